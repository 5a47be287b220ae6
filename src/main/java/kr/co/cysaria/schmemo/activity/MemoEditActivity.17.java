package kr.co.cysaria.schmemo.activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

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
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.api.services.calendar.model.Events;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private Disposable backgroundTask;
    private GoogleAccountCredential mCredential;
    private com.google.api.services.calendar.Calendar mService = null;
    private SQLiteProc sqliteProc;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ArrayList<Integer> multiSelectIdx = new ArrayList<>();
    private boolean schMultiInsert = false;
    private boolean isGalleryPermissionCheck = false;
    private int type=0;
    private Exception mLastError = null;
    private int idx=0;

    private static final String[] SCOPES = { CalendarScopes.CALENDAR };
    private String NAVI_ID="";

    /**
     * A new credential has no account selected, so getResultsFromApi always goes through
     * chooseAccount first.
     */
    private void SyncInsert(){
        mCredential = GoogleAccountCredential.usingOAuth2(
               this, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        sqliteProc = new SQLiteProc(this);
        getResultsFromApi();
    }

    private void SyncUpdate(int type) {
        this.type = type;
        mCredential = GoogleAccountCredential.usingOAuth2(
                this, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        sqliteProc = new SQLiteProc(this);
        getResultsFromApi();
    }

    private String getResultsFromApi() {
        if (!isGooglePlayServicesAvailable()) {
            // The progress dialog is dismissed before any Play Services dialog or picker appears,
            // because each of those branches leaves the sync unfinished.
            syncProgressDismiss();
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (! isDeviceOnline()) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
            syncProgressDismiss();
        } else {
            // A positive idx means an existing memo is updated; otherwise the memo is inserted.
            if (idx > 0){
                UpdateTask(mCredential);
            }else{
                InsertTask(mCredential);
            }

        }
        return null;
    }

    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }

    /**
     * 1002 is the request code passed with the Play Services error dialog.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(
            final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(
                this,
                connectionStatusCode,
                1002);
        dialog.show();
    }

    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    /**
     * EasyPermissions calls this method again once GET_ACCOUNTS is granted for request code 1003,
     * the same code used in requestPermissions below.
     */
    @AfterPermissionGranted(1003)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS)) {
            // A saved account name skips the picker; the recursive getResultsFromApi call now
            // passes the account check.
            SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
            String accountName = settings.getString("accountName", "");
            if (!CommonUtil.nvl(accountName).equals("")) {
                mCredential.setSelectedAccountName(accountName);
                getResultsFromApi();
            } else {
                syncProgressDismiss();
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            syncProgressDismiss();
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.calendar_sync_permi),
                    1003,
                    Manifest.permission.GET_ACCOUNTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag decides whether this result belongs to the gallery request or to
        // EasyPermissions. It is cleared after every result, so later results fall back to
        // EasyPermissions.
        if (isGalleryPermissionCheck) {
            String permissionCheckStr = "";
            if (requestCode == 1) { // 전체사진
                permissionCheckStr = Manifest.permission.READ_MEDIA_IMAGES;
            } else if (requestCode == 2) { // 선택된 이미지만
                permissionCheckStr = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
            } else if (requestCode == 3) { // 읽기
                permissionCheckStr = Manifest.permission.READ_EXTERNAL_STORAGE;
            } else if (requestCode == 4) { // 쓰기
                permissionCheckStr = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
            if (!CommonUtil.nvl(permissionCheckStr).equals("")) {
                // permissions and grantResults are parallel arrays, indexed together.
                for (int i=0;i<permissions.length;i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(permissionCheckStr)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            try {
                                showGalleryActivity();
                            } catch (Exception e) {}
                        } else {
                            checkPermissionAlert();
                        }
                    }
                }
            }
        } else {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MemoEditActivity.this);
        }
        isGalleryPermissionCheck = false;
    }

    private void InsertTask(GoogleAccountCredential googleAccountCredential) {
        this.mLastError = null;

        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = new com.google.api.services.calendar.Calendar.Builder(
                transport, jsonFactory, googleAccountCredential)
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();
        // The sync work runs on the io scheduler, and its integer result is delivered on the main
        // thread.
        backgroundTask = Observable.fromCallable(() -> {
            int result = 0;
            try {
                if(schMultiInsert){ // 멀티=======================
                    result = syncMultiInsertProc();
                }else{ // 싱글===========================
                    result = syncInsertProc();
                }
            } catch (Exception e) {
                this.mLastError = e;
                // -999999 marks a thrown exception. The main-thread consumer then reads mLastError
                // to pick a dialog, a re-authorization intent or a toast.
                result = -999999;
            }
            return result;
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer results) throws Throwable {
                    syncProgressDismiss();
                    if (results == -999999) {
                        if (MemoEditActivity.this.mLastError != null) {
                            if (MemoEditActivity.this.mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                showGooglePlayServicesAvailabilityErrorDialog(((GooglePlayServicesAvailabilityIOException) mLastError).getConnectionStatusCode());
                            } else if (MemoEditActivity.this.mLastError instanceof UserRecoverableAuthIOException) {
                                launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError).getIntent());
                            } else {
                                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n" + MemoEditActivity.this.mLastError.getMessage());
                            }
                        } else {
                            Log.d("myLog", "-44->요청 취소됨.");
                        }
                    } else { // 정상종료
                        // A normal result reaches mHandler as what 1000, with the count in arg1.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1000;
                        msg.arg1 = results;
                        mHandler.sendMessage(msg);
                    }
                    backgroundTask.dispose();
                }
            }, e -> {
                // When the stream itself errors, the activity finishes with RESULT_OK after
                // showing the failure toast.
                syncProgressDismiss();
                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                try {
                    Intent itMessage = new Intent();
                    setResult(RESULT_OK, itMessage);
                    finish();
                } catch (Exception e2) {
                }
            });
    }

    private int syncMultiInsertProc() {
        setProgressMsg(getResources().getString(R.string.sync_step_item2));
        String calendarId;
        SharedPreferences settings = getSharedPreferences("googleAccount",
                Context.MODE_PRIVATE);
        // A cached calendar ID is used first; the lookup by NAVI_ID runs only when none is saved.
        calendarId = settings.getString("NAVI_CALENDAR_ID", "");
        if (CommonUtil.nvl(calendarId).equals("")) {
            calendarId = getCalendarNameID(NAVI_ID);
        }

        try {
            for (int i = 0; i < multiSelectIdx.size(); i++) {
                CalendarItem itemInof = sqliteProc.getSycnInsertInfo(multiSelectIdx.get(i));
                if (itemInof != null) {
                    String comment = "";
                    if(!CommonUtil.nvl(itemInof.memo).equals("")){
                        // br variants become newlines before the general tag strip, so the memo
                        // keeps its line breaks. The regex then drops every remaining tag, and
                        // &nbsp; is removed rather than turned into a space.
                        comment = itemInof.memo.replaceAll("</br>", "\n")
                                .replaceAll("<br>", "\n")
                                .replaceAll("<br/>", "\n");
                        try {
                            comment = comment.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", ""); // 태그 제거
                            comment = comment.replaceAll("&nbsp;",""); // 공백제거
                        } catch (Exception e) {
                        }
                    }
                    // The description is the item comment, a blank line, then the cleaned memo.
                    // Either part may be empty.
                    Event event = new Event()
                            .setSummary(CommonUtil.nvl(itemInof.title))
                            .setDescription( CommonUtil.nvl(CommonUtil.nvl(itemInof.comment)) + "\n\n" + CommonUtil.nvl(comment) );

                    TimeZone timeZone = TimeZone.getDefault();
                    TimeZone timeZoneTmp = TimeZone.getTimeZone(timeZone.getID());
                    Date date = new Date();
                    DateFormat dateFormat = new SimpleDateFormat("Z");
                    dateFormat.setTimeZone(timeZoneTmp);
                    String myFormatString = dateFormat.format(date);
                    // SimpleDateFormat "Z" yields an offset like "+0900"; splitting it after three
                    // characters gives "+09:00", the RFC 3339 form that DateTime needs after a
                    // local "yyyy-MM-dd'T'HH:mm:ss" string. The offset is taken for the current
                    // moment, not for the event's own date.
                    String mValue = myFormatString.substring(0,3) + ":" + myFormatString.substring(3,5);
                    // An empty override list together with setUseDefault(false) means the event is
                    // created with no reminders at all.
                    EventReminder[] reminderOverrides = new EventReminder[]{};
                    event.setReminders(new Event.Reminders()
                            .setUseDefault(false)
                            .setOverrides(Arrays.asList(reminderOverrides)));

                    // 기간일정 설정
                    if (itemInof.eventFlag.equals("ONE_DAY") || itemInof.eventFlag.equals("SECTION")) {
                        // Only ONE_DAY and SECTION items get a start and an end. Any other
                        // eventFlag is inserted without them, and its local rows are not updated
                        // afterwards.
                        String startDate = itemInof.oriEventStartDate;
                        String endDate = itemInof.oriEventEndDate;
                        // A start time makes this a timed event built with setDateTime. Without
                        // one it is an all-day event built with setDate.
                        if (!CommonUtil.nvl(itemInof.eventStartTime).equals("")) { // 시간설정
                            SimpleDateFormat stdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                            String startDT = stdf.format(CommonUtil.getDateTimeCal(startDate + " " + itemInof.eventStartTime).getTime());
                            String endDT = stdf.format(CommonUtil.getDateTimeCal(endDate + " " + itemInof.eventEndTime).getTime());

                            DateTime startDateTime = new DateTime(startDT + mValue);
                            event.setStart(new EventDateTime().setDateTime(startDateTime).setTimeZone(timeZone.getID()));

                            DateTime endDateTime = new DateTime(endDT + mValue);
                            event.setEnd(new EventDateTime().setDateTime(endDateTime).setTimeZone(timeZone.getID()));
                        } else { // 날짜만설정
                            // Google Calendar treats the end date of an all-day event as
                            // exclusive, so one day is added to the stored end date. A one-day
                            // event therefore has an end date one day after its start.
                            String nextDay = "";
                            try {
                                Date dateTmp = new SimpleDateFormat("yyyy-MM-dd").parse(endDate);
                                java.util.Calendar c = java.util.Calendar.getInstance();
                                c.setTime(dateTmp);
                                c.add(java.util.Calendar.DATE, 1);
                                // Calendar.MONTH is zero-based, hence the +1.
                                nextDay = c.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(c.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(c.get(java.util.Calendar.DATE));
                            } catch (Exception e) {
                                // A bad end date stops the whole batch. Events inserted for
                                // earlier items stay in Google Calendar and their local rows stay
                                // updated.
                                return -10;
                            }
                            SimpleDateFormat stdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String startDT = stdf.format(CommonUtil.getDateCal(startDate).getTime());
                            String endDT = stdf.format(CommonUtil.getDateCal(nextDay).getTime());

                            DateTime startDateTime = new DateTime(startDT);
                            event.setStart(new EventDateTime().setDate(startDateTime).setTimeZone(timeZone.getID()));

                            DateTime endDateTime = new DateTime(endDT);
                            event.setEnd(new EventDateTime().setDate(endDateTime).setTimeZone(timeZone.getID()));
                        }
                    }
                    setProgressMsg(getResources().getString(R.string.sync_step_item3));
                    String eventId = "";
                    String updateTime = "";
                    try {
                        Event e = mService.events().insert(calendarId, event).execute();
                        eventId = e.getId();
                        SimpleDateFormat partitionDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        try {
                            String updated = partitionDateFormat.format(new Date(e.getUpdated().getValue()));
                            String[] tmp = updated.split(" ");
                            // updateTime stays "" when the event has no usable updated value.
                            updateTime = tmp[0] + " " + tmp[1];
                        } catch (Exception e2) {
                        }
                    } catch (Exception e) {
                        Log.d("myLog","wd--->"+e.getMessage());
                        // An insert failure also stops the batch. Earlier items are already
                        // inserted and mapped locally, so running the batch again inserts those
                        // items a second time.
                        return -20; // 입력 중 에러발생
                    }

                    // Every local row returned for this idx is mapped to the same Google eventId.
                    ArrayList<CalendarItem> list = sqliteProc.getSycnInsertInfoArr(multiSelectIdx.get(i));
                    // DB넣기 - 일반정보
                    if (itemInof.eventFlag.equals("ONE_DAY") || itemInof.eventFlag.equals("SECTION")) {
                        for (int j = 0; j < list.size(); j++) {
                            sqliteProc.updateGoogleCalendarInInfo(list.get(j).idx, calendarId, eventId, eventId, updateTime);
                        }
                    }
                }
            }
            ArrayList<String> cancelList = new ArrayList<String>();
            List<Event> items = new ArrayList<Event>();
            // 구글 캘린더 동기화
            try {
                String syncToken = "";
                Events events = null;
                SharedPreferences settings2 = getSharedPreferences("googleAccount",
                        Context.MODE_PRIVATE);
                // Sync tokens are stored in the "googleAccount" preferences under the calendar ID
                // itself. With no stored token the request lists the full calendar.
                syncToken = settings2.getString(calendarId, "");

                Calendar.Events.List request = mService.events().list(calendarId);
                if (!CommonUtil.nvl(syncToken).equals("")) {
                    request.setSyncToken(syncToken);
                }
                String pageToken = null;
                do {
                    // Pages hold up to 200 events, and setSingleEvents expands recurring events
                    // into their instances.
                    request.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);
                    try {
                        events = request.execute();
                    } catch (GoogleJsonResponseException e) {
                    }
                    if (events.getItems().size() != 0) {
                        for (int i = 0; i < events.getItems().size(); i++) {
                            // Cancelled events only collect their IDs for local deletion. All
                            // other events are tagged with the calendar ID under
                            // "calendar_id_7280".
                            if (CommonUtil.nvl(events.getItems().get(i).getStatus()).equals("cancelled")) {
                                cancelList.add(events.getItems().get(i).getId());
                            } else {
                                events.getItems().get(i).set("calendar_id_7280", calendarId);
                                items.add(events.getItems().get(i));
                            }
                        }
                    }
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);
                // Only the last page carries nextSyncToken, which is why this runs after the loop.
                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    try {
                        SharedPreferences.Editor editor = getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit();
                        editor.putString(calendarId, events.getNextSyncToken());
                        editor.commit();
                    } catch (Exception e1) {
                    }
                }
            } catch (Exception e) {
            }

            // 구글 일정 삭제하기
            for (int i = 0; i < cancelList.size(); i++) {
                boolean isDelMapping = false;
                // isDelMapping is true only when no local row still refers to this Google event
                // ID.
                if (sqliteProc.getGoogleCalendarIdCount(cancelList.get(i)) == 0) {
                    isDelMapping = true;
                }
                sqliteProc.deleteGoogleCalendar(cancelList.get(i), isDelMapping);
            }
            // Errors in the sync part above are swallowed, so a successful insert loop still
            // returns 1.
            return 1; // 정상적 종료
        } catch (Exception e) {
            return -10;
        }
    }

}
