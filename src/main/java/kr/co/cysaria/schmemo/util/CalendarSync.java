/*
 * Looks up, or creates, the app's own Google Calendar and loads one local schedule row for
 * syncing. Building an instance at once runs a chain of checks: Play Services must be usable, an
 * account must be selected, and the device must be online. A failed check shows a dialog, starts
 * the account picker or a permission request through the given activity, or only logs. When every
 * check passes and flag is 1, an UpdateTask does the calendar work on a background thread. Its
 * errors are stored there and handled on the UI thread in onCancelled.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CalendarSync {

    private Context context;
    private Activity activity;
    private Handler handler;

    /**
     * These codes go to startActivityForResult, getErrorDialog and requestPermissions, so the
     * activity's result handlers get them back and can tell the flows apart; they must stay
     * distinct.
     */
    static final int REQUEST_ACCOUNT_PICKER = 1000;
    static final int REQUEST_AUTHORIZATION = 1001;
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;

    private static final String PREF_ACCOUNT_NAME = "accountName";

    private static final String[] SCOPES = { CalendarScopes.CALENDAR };
    private GoogleAccountCredential mCredential;// 계정 관리 객체

    private Calendar mService = null;// 캘랜더 api 서비스 객체

    /**
     * Any value other than 1 lets getResultsFromApi pass every check and then start nothing.
     */
    private int flag =0;//1: 단건 업데이트
    private int schIdx =0;

    private SQLiteProc sqliteProc;//SQL 실행
    /**
     * Set from a string resource in the constructor and used both to search for the calendar and
     * to name a new one, so a calendar this class creates is found by the next lookup.
     */
    private String NAVI_ID = "";

    public CalendarSync(Context paramContext, Activity paramActivity, Handler handler, int flag, int schIdx) {
        this.context = paramContext;
        this.activity = paramActivity;
        this.handler =handler;
        this.flag =flag;
        this.schIdx =schIdx;
        this.NAVI_ID = paramContext.getResources().getString(R.string.app_calendar_name);

        // The back-off object spaces out retried token requests when they fail.
        this.mCredential = GoogleAccountCredential
                .usingOAuth2(this.context,
                        Arrays.asList(SCOPES))//인증 범위
                .setBackOff(new ExponentialBackOff());//오류시 요청시간 계산하는 클래스
        this.sqliteProc = new SQLiteProc(this.context);
        // Starting the flow from the constructor means creating an instance can show a dialog,
        // open the picker or start network work.
        getResultsFromApi();//초기 진입시 실행
    }
    //실행 시, 조건 판단
    private String getResultsFromApi() {
        // The checks stop at the first failure, so each call raises at most one prompt or starts
        // at most one task.
        if (!isGooglePlayServicesAvailable())
            acquireGooglePlayServices();
        else if (this.mCredential.getSelectedAccountName() == null)
            chooseAccount();
        else if (!isDeviceOnline())
            Log.d("myLog", "-->No network connection available.");
        else
        {
            if(this.flag ==1){//단건 업데이트
                new UpdateTask(this.mCredential).execute();
            }
        }
        // Always returns null, so callers learn nothing from the result.
        return null;
    }
    //구글서비스 사용가능 여부
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this.context);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }
    //구글 서비스 업데이트 권유
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this.context);
        // A code the user cannot resolve shows nothing, and no task runs.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }
    //에러창 만들기
    void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(this.activity, connectionStatusCode, REQUEST_GOOGLE_PLAY_SERVICES);

        dialog.show();
    }
    //네트워크 연결상태 확인
    private boolean isDeviceOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return (networkInfo != null && networkInfo.isConnected());
    }
    //단말기 계정 선택

    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(this.context, "android.permission.GET_ACCOUNTS")) {
            // The name is read from this activity's own preferences.
            SharedPreferences settings = this.activity.getPreferences(Context.MODE_PRIVATE);
            String accountName = settings.getString("accountName", null);
            // A saved name skips the picker. Re-entering getResultsFromApi then passes the account
            // check and goes on to the network check.
            if (accountName != null) {
                this.mCredential.setSelectedAccountName(accountName);
                getResultsFromApi();
            } else {
                this.activity.startActivityForResult(this.mCredential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
            }
        } else {
            EasyPermissions.requestPermissions(this.activity, context.getResources().getString(R.string.calendar_sync_permi), REQUEST_PERMISSION_GET_ACCOUNTS, "android.permission.GET_ACCOUNTS");
        }
    }

    //단건 업데이트
    private class UpdateTask extends AsyncTask<Void, Void, String>
    {
        /**
         * Holds the first exception seen on the background thread for onCancelled to inspect.
         */
        private Exception mLastError =null;

        private List<Event> eventGroupItems = new ArrayList<Event>();
        private CalendarItem item =null;

        public UpdateTask(GoogleAccountCredential param){

            // This runs on the thread that creates the task. It replaces the outer mService, which
            // getCalendarID and createCalendar use later on the background thread.
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            //Calendar객체 생성
            mService = GoogleApiRoot.apply(new Calendar.Builder(transport,jsonFactory,param))
                    .setApplicationName("Google Calendar API Android Quickstart")
                    .build();
        }

        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(Void... param){
            try{
                syncUpdate();
                return "";
            }catch (Exception e){
                // getCalendarID stores the raw IOException before wrapping it in a
                // RuntimeException. This guard keeps that first one, so the type checks in
                // onCancelled see the real cause and not the wrapper.
                if (this.mLastError == null) {
                    this.mLastError = e;
                }
                // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, which
                // moves error handling onto the UI thread.
                cancel(true);
                return null;
            }
        }
        @Override
        protected void onPostExecute(String resultYN){
        }

        @Override
        protected void onCancelled(){
            if(this.mLastError != null){
                if(this.mLastError instanceof GooglePlayServicesAvailabilityIOException){
                    showGooglePlayServicesAvailabilityErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) mLastError).getConnectionStatusCode());
                }else if(this.mLastError instanceof UserRecoverableAuthIOException){
                    // The auth intent asks the user to grant access; the result comes back to the
                    // activity under REQUEST_AUTHORIZATION.
                    activity.startActivityForResult(
                            ((UserRecoverableAuthIOException)this.mLastError).getIntent(),
                            CalendarSync.REQUEST_AUTHORIZATION);
                }else{
                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n"
                            + this.mLastError.getMessage());
                }
            }else{
                // Reached when the task was cancelled without an error being stored here.
                Log.d("myLog", "-44->요청 취소됨.");
            }
        }
        /**
         * Returns "" if the calendar is still missing after a create attempt, "-1" if no local row
         * exists for schIdx, and "1" if a row was found. doInBackground does not use this value.
         */
        private String syncUpdate() {
            CalendarItem item = null;

            String id = getCalendarID(NAVI_ID);

            //캘린더 검색 후 없으면 캘린더 생성

            if (id == null) {
                // createCalendar swallows its own errors, so only the second lookup decides
                // whether the calendar now exists.
                createCalendar();
                id = getCalendarID(NAVI_ID);
                if(id == null){

                    return "";
                }
            }

            //동기화 DB에 조회하여 사용함.
            item =sqliteProc.getSchItem(schIdx);
            if(item ==null){
                return "-1";
            }
            Log.d("myLog", "wd---->"+ item.data1+","+ item.data2+","+ item.data3);

            return "1";

        }


        //google calendar id 조회
        private String getCalendarID(String calendarTitle) {

            String id = null;

            // Iterate through entries in calendar list
            String pageToken = null;
            // A do-while sends the first request with a null token. For example, page one returns
            // token T, page two returns no token, and the loop stops after two requests.
            do {
                CalendarList calendarList = null;
                try {
                    // Both catch blocks store the exception and rethrow it unchecked, so the whole
                    // sync stops at the first failed page.
                    calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
                } catch (UserRecoverableAuthIOException e) {
                    mLastError = e;
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    mLastError = e;
                    throw new RuntimeException(e);
                }
                List<CalendarListEntry> items = calendarList.getItems();


                for (CalendarListEntry calendarListEntry : items) {
                    // A later match overwrites an earlier one, so when several calendars share the
                    // title, the id listed last is returned.
                    if (calendarListEntry.getSummary().toString().equals(calendarTitle)) {
                        id = calendarListEntry.getId().toString();
                    }
                }
                pageToken = calendarList.getNextPageToken();
            } while (pageToken != null);

            return id;

        }

        private void createCalendar() {
            try{

                com.google.api.services.calendar.model.Calendar c= new com.google.api.services.calendar.model.Calendar();

                c.setSummary(NAVI_ID);
                TimeZone tz = TimeZone.getDefault();
                c.setTimeZone(tz.getID());

                // The calendar is created with the device's default time zone. Its colour is a
                // per-user calendar-list setting, so the new list entry is fetched next.
                com.google.api.services.calendar.model.Calendar returnedCal = mService.calendars().insert(c).execute();

                String returnedCalID = returnedCal.getId();
                CalendarListEntry calendarListEntry = mService.calendarList().get(returnedCalID).execute();

                calendarListEntry.setBackgroundColor("#ffce4d");
                // setColorRgbFormat(true) makes the API take the hex backgroundColor; the Calendar
                // API then picks the closest colorId itself.
                CalendarListEntry updateCalendar = mService.calendarList().update(calendarListEntry.getId(), calendarListEntry).setColorRgbFormat(true).execute();

            }catch (Exception e){

            }
        }



    }


}
