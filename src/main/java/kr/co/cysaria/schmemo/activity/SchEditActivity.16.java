package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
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
import kr.co.cysaria.schmemo.util.SelectYnDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Schedule edit screen that pushes inserted, copied, updated or deleted schedules to Google
 * Calendar. It handles Play Services, account and permission prompts before any network call.
 */
public class SchEditActivity extends BaseActivity
implements EasyPermissions.PermissionCallbacks{

    private static final String[] SCOPES = {CalendarScopes.CALENDAR};
    private GoogleAccountCredential mCredential;
    private Calendar mService = null;
    private boolean isCalNoti = true;
    private boolean isCheckNoti = true;
    private ArrayList<Integer> multiSelectIdx = new ArrayList<>();
    private int lunarUse = 0;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization; //구글캘린더 권한요청
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker; //계정선택요청
    private Disposable backgroundTask;
    private Exception mLastError = null;

    private ImageView iv_event_cal;
    private ImageView iv_event_check;
    private ImageView iv_lunar_event;
    private LinearLayout ll_lunar_event;
    private int color9 = 0;

    private boolean schInsert = false;
    private boolean schMultiInsert = false;
    private boolean eventFlagChange = false;
    private int eventFlagChangeSync = 0;

    private boolean schCopy = false;

    private int type;
    private CalendarItem item = null;
    private int syncSchIdx = 0;

    private SQLiteProc sqliteProc;
    private String NAVI_ID = "";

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
                1002);
        dialog.show();
    }

    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    /**
     * EasyPermissions calls this method again once request 1003 (GET_ACCOUNTS) is granted, so the
     * code must match the one passed in requestPermissions below.
     */
    @AfterPermissionGranted(1003)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences settings =
                    getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
            String accountName = settings.getString("accountName","");

            // A saved account name is applied and the flow re-entered; getResultsFromApi now
            // passes the account check.
            if (!CommonUtil.nvl(accountName).equals("")) {
                mCredential.setSelectedAccountName(accountName);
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
                    1003,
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
        mService = new Calendar
                .Builder(transport, jsonFactory, mCredential)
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
    private int syncMultiInsertProc(){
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
                    TimeZone timeZone;
                    timeZone = TimeZone.getTimeZone(timezone.getID());
                    String offsetTime = "";
                    {
                        // The "Z" pattern yields an offset such as "+0900", which is reshaped to
                        // "+09:00" so that the local time plus this suffix forms an RFC 3339 value
                        // for DateTime.
                        Date date = new Date();   // 시스템 시간을 가져옴.
                        @SuppressLint("SimpleDateFormat") DateFormat offsetFormat = new SimpleDateFormat("Z"); // 포맷형식을 정의
                        offsetFormat.setTimeZone(timeZone);
                        String this_tz = offsetFormat.format(date);
                        offsetTime = this_tz.substring(0, 3) + ":" + this_tz.substring(3, 5);
                    }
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
                            DateTime startDateTime = new DateTime(startTime + offsetTime);
                            EventDateTime eventStartTime = new EventDateTime()
                                    .setDateTime(startDateTime)
                                    .setTimeZone(timezone.getID());
                            newEvent.setStart(eventStartTime);

                            String endTime = form.format(CommonUtil.getDateTimeCal(endDate + " " + info.eventEndTime).getTime());
                            DateTime endDateTime = new DateTime(endTime + offsetTime);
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
                Calendar.Events.List list = mService.events().list(calendarID);
                if(!CommonUtil.nvl(nextSyncToken).equals("")){
                    list.setSyncToken(nextSyncToken);
                }
                do {
                    list.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);
                    try {
                        events = list.execute();
                    }
                    catch (GoogleJsonResponseException e){ }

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

}
