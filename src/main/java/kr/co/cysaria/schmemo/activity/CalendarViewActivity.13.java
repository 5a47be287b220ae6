package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import java.util.ArrayList;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private SQLiteProc sqliteProc; //DB관련된 클래스 객체 생성

    private String data1 = "";
    private String data3 = "";


    private Exception mLastError2 = null;
    private com.google.api.services.calendar.Calendar mService = null;
    private Disposable backgroundTask;
    private MyProgressDialog mProgressDialog;

    private SyncProgressDialog syncProgressDialog;

    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;

    private void syncProgressShow(){
        try {
            syncProgressDialog = new SyncProgressDialog(this);
            // The transparent window background leaves only the dialog's own layout visible.
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the sync dialog closes only through syncProgressDismiss.
            syncProgressDialog.setCancelable(false);
            syncProgressDialog.show();
        }catch (Exception ex){
        }
    }
    private void syncProgressDismiss(){
        if( syncProgressDialog != null && syncProgressDialog.isShowing() ){
            syncProgressDialog.dismiss();
        }
    }

    private void circleProgressShow(){
        try {
            // Dismissing first keeps more than one circle dialog from being shown at once.
            circleProgressDismiss();
            mProgressDialog = mProgressDialog.show(this,"", "",true,true, null);
        }catch (Exception ex){}
    }
    private void circleProgressDismiss(){
        try {
            if( mProgressDialog != null)
                mProgressDialog.dismiss();
        }catch (Exception ex){}
    }

    //Calendar
    private void DeleteTask(GoogleAccountCredential credential){
        // Clearing the error first keeps a failure from an earlier run from being reported for
        // this one.
        mLastError2 = null;

        NetHttpTransport transport = new NetHttpTransport();
        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, credential)
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        backgroundTask = Observable.fromCallable(() -> {
            int r=0;
            try{
                //이벤트 삭제
                r=  syncDeleteProc();
            } catch ( Exception ex ){
                // The sentinel -999999 marks a thrown exception so the subscriber can tell it
                // apart from a normal result and look at mLastError2.
                r = -999999;
                // This is set on the io thread and read in the subscriber after observeOn moves to
                // the main thread.
                mLastError2 = ex;
            }
            return r;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // syncDeleteProc catches its own exceptions and returns 1 whenever it returns,
                    // so this is the usual path. Only this branch posts 2000; every other outcome
                    // posts 3000.
                    if(result == 1) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 2000;
                        msg.arg1 = result;
                        mHandler.sendMessage(msg);
                    }else{
                        if(result == -999999){
                            syncProgressDismiss();
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3000;
                            mHandler.sendMessage(msg);
                            if (mLastError2 != null) {
                                if (mLastError2 instanceof GooglePlayServicesAvailabilityIOException) {
                                    int sc = ( (GooglePlayServicesAvailabilityIOException) mLastError2).getConnectionStatusCode();
                                    showGooglePlayServicesAvailabilityErrorDialog(sc);
                                } else if (mLastError2 instanceof UserRecoverableAuthIOException) {
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError2).getIntent());
                                } else {
                                    CommonUtil.showToast(this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n"
                                            + mLastError2.getMessage());
                                }
                            } else {
                                Log.d("myLog", "-44->요청 취소됨.");
                            }
                        }else{
                            syncProgressDismiss();
                            CommonUtil.showToast(this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3000;
                            mHandler.sendMessage(msg);
                        }
                    }
                    // The error callback below does not dispose the task.
                    backgroundTask.dispose();
                },ex ->{
                    syncProgressDismiss();
                    CommonUtil.showToast(this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 3000;
                    mHandler.sendMessage(msg);
                });
    }

    private int syncDeleteProc() {
        setProgressMsg(getResources().getString(R.string.sync_step_item3));
        try {
            // The delete runs first, and its errors are swallowed so the incremental listing still
            // runs.
            mService.events().delete(data1
                    , data3).execute();
        } catch (Exception e) {
        }

        try {
            List<String> delgoogleEventId = new ArrayList<String>();
            List<Event> items = new ArrayList<Event>();
            try {
                // Sync tokens are stored per calendar id in the googleAccount preferences. An
                // empty token means a full listing with no sync token set.
                String syncToken = this.getSharedPreferences("googleAccount", MODE_PRIVATE).getString(data1, "");
                com.google.api.services.calendar.Calendar.Events.List request = mService.events().list(data1);
                if (!(CommonUtil.nvl(syncToken).equals("")))
                    request.setSyncToken(syncToken);
                String pageToken = null;
                Events events = null;
                do {
                    request.setPageToken(pageToken);
                    // Up to 200 events per page. Recurring events are returned as single
                    // instances.
                    request.setMaxResults(200);
                    request.setSingleEvents(true);
                    try {
                        events = request.execute();
                    } catch (GoogleJsonResponseException ge) {
                    }

                    if (events.getItems().size() != 0) {
                        for (int j = 0; j < events.getItems().size(); j++) {
                            // 취소된 이벤트는 로컬에서 지울 대상으로 모은다
                            if (CommonUtil.nvl(events.getItems().get(j).getStatus()).equals("cancelled")) {
                                delgoogleEventId.add(events.getItems().get(j).getId());
                            } else {
                                events.getItems().get(j).set("calendar_id_7280", data1);
                                items.add(events.getItems().get(j));
                            }
                        }
                    }
                } while ((pageToken = events.getNextPageToken()) != null);
                if (CommonUtil.nvl(events.getNextSyncToken()).equals("") == false) {
                    SharedPreferences.Editor editor = this.getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    editor.putString(data1, events.getNextSyncToken());
                    // commit writes synchronously, so the new token is stored before the local
                    // deletes start.
                    editor.commit();
                }
            } catch (Exception e) {
            }

            // This sits outside the listing try, so ids gathered before a listing failure are
            // still deleted.
            for (int j = 0; j < delgoogleEventId.size(); j++) {
                // isConvEvent is true when getGoogleCalendarIdCount returns zero for the id.
                boolean isConvEvent = (sqliteProc.getGoogleCalendarIdCount(delgoogleEventId.get(j)) == 0);
                sqliteProc.deleteGoogleCalendar(delgoogleEventId.get(j), isConvEvent);
            }

        } catch (Exception e) {
        }

        return 1;
    }

    /**
     * Walks every page of the calendar list. It returns the id of the last entry whose summary
     * equals _calName, or null if none match.
     */
    private String getCalendarNameID(String _calName){
        List<CalendarListEntry> items = null;
        String pageToken = null;
        String _calID = null;
        do {
            CalendarList calendarList = null;
            try {
                calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            }catch (UserRecoverableAuthIOException e) {
                // Launches the consent intent the auth exception carries.
                launcher_RequestAuthorization.launch(e.getIntent());
            }catch (IOException e) {
                e.printStackTrace();
            }
            items = calendarList.getItems();

            for (CalendarListEntry calendarListEntry : items) {
                if (calendarListEntry.getSummary().toString().equals(_calName)) {
                    _calID =  calendarListEntry.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);

        return _calID;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    private void setProgressMsg(String _msg){
        try {
            LocalBroadcastManager local = LocalBroadcastManager.getInstance(this);
            Intent setIntent = new Intent();
            // Sends the step text under the "msg" extra with this action, through the local
            // broadcast manager only.
            setIntent.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            setIntent.putExtra("msg",_msg);
            local.sendBroadcast(setIntent);
        }catch (Exception ex){}
    }
}
