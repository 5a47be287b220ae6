package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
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
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.Event;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SchEditActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks {

    private static final String[] SCOPES = {CalendarScopes.CALENDAR};
    /**
     * 0 deletes the single event data3; any other value deletes every event id held in
     * delCalendarItemArr.
     */
    private int delSchIdx = 0;
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<>();
    private String data1 = "";
    private String data3 = "";
    private SQLiteProc sqliteProc;
    private MyProgressDialog mProgressDialog;
    private GoogleAccountCredential mCredential;
    private Disposable backgroundTask;
    private Calendar mService = null;
    private SyncProgressDialog syncProgressDialog;
    private Exception mLastError3 = null;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;

    private void SyncDelete(int delSchIdx) {
        this.delSchIdx = delSchIdx;
        // The exponential back-off makes token requests retry with growing delays instead of
        // failing on the first error.
        mCredential = GoogleAccountCredential.usingOAuth2(
                SchEditActivity.this, Arrays.asList(SCOPES)).setBackOff(
                new ExponentialBackOff());
        sqliteProc = new SQLiteProc(this);
        getResultsFromApi();
    }

    private void DeleteTask(GoogleAccountCredential credential) {
        // Cleared before each run so an error from an earlier run is not reported for this one.
        mLastError3 = null;
        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = new Calendar.Builder(transport, jsonFactory, credential).setApplicationName(getResources().getString(R.string.app_name)).build();

        // The network calls run on the io scheduler; the result and any error are delivered on the
        // main thread, where dialogs and the handler are touched.
        backgroundTask = Observable.fromCallable(() -> {
            int val;
            try {
                val = syncDeleteProc();
            } catch (Exception e) {
                mLastError3 = e;
                // A failure is reported as -999999 rather than thrown, so the main-thread handler
                // can tell an API error apart from a normal result and still see the cause in
                // mLastError3.
                val = -999999;
            }
            return val;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        // syncDeleteProc returns 1 on every path that doesn't throw, even when
                        // single deletes were swallowed, so 1 means "delete pass finished", not
                        // "every event deleted".
                        if (integer == 1) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 2000;
                            msg.arg1 = integer;
                            mHandler.sendMessage(msg);
                        } else if (integer == -999999) {
                            syncProgressDismiss();
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3000;
                            mHandler.sendMessage(msg);
                            if (mLastError3 != null) {
                                if (mLastError3 instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(
                                            ((GooglePlayServicesAvailabilityIOException) mLastError3)
                                                    .getConnectionStatusCode());
                                } else if (mLastError3 instanceof UserRecoverableAuthIOException) {
                                    // The exception carries the consent screen intent; the
                                    // launcher's result decides whether the delete is retried.
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError3).getIntent());
                                } else {
                                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n"
                                            + mLastError3.getMessage());
                                }
                            } else {
                                Log.d("myLog", "-44->" + "요청 취소됨.");
                            }
                        } else {  //여기는 실행되면 안되는 부분임.
                            syncProgressDismiss();
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3000;
                            mHandler.sendMessage(msg);
                        }
                        // Disposed once the single emission has been handled.
                        backgroundTask.dispose();
                    }
                }, e -> {
                    syncProgressDismiss();
                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                    try {
                        // Exceptions thrown while finishing after a stream error are ignored.
                        finishProc();
                    } catch (Exception e2) {
                    }
                });
    }

    //구글 캘린더에서 이벤트를 삭제한 뒤 다시 조회하여, 서버에서 삭제된 경우 내부DB도 삭제
    private int syncDeleteProc() {
        // LocalBroadcastManager delivers to receivers on the main thread, so this can be called
        // from the background task.
        setProgressMsg(getResources().getString(R.string.sync_step_item3));
        if (delSchIdx == 0) {  //1개 아이템 삭제
            try {
                // A failed delete is ignored so that the re-query below still runs and brings the
                // local DB in line with what the server actually holds.
                mService.events().delete(data1, data3).execute();
            } catch (Exception e) {
            }
        } else { //반복 아이템 삭제 (중복 id 제외)
            // Repeated items can share one event id, so ids are collected once each, keeping
            // first-seen order, to avoid deleting the same event twice.
            ArrayList<String> delIdList = new ArrayList<>();
            for (int i = 0; i < delCalendarItemArr.size(); i++) {
                boolean idxOk3 = true;
                for (int k = 0; k < delIdList.size(); k++) {
                    if (CommonUtil.nvl(delCalendarItemArr.get(i).data2)
                            .equals(delIdList.get(k))) {
                        idxOk3 = false;
                        break;
                    }
                }
                if (idxOk3) {  //새로운 값만 추가
                    delIdList.add(delCalendarItemArr.get(i).data2);
                }
            }
            if (delIdList.size() > 0) {
                for (int i = 0; i < delIdList.size(); i++) {
                    try {
                        mService.events().delete(data1, delIdList.get(i)).execute();
                    } catch (Exception e) {
                    }
                }
            } else {
                for (int i = 0; i < delCalendarItemArr.size(); i++) {
                    try {
                        mService.events().delete(data1, delCalendarItemArr.get(i).data2).execute();
                    } catch (Exception e) {
                    }
                }
            }
        }
        /////삭제 완료 후 다시 조회 : 조회시작
        try {
            ArrayList<String> googleCalendar_eventIdArr = new ArrayList<>();
            List<Event> allItems_string = new ArrayList<>();
            try {
                SharedPreferences auto = getSharedPreferences("googleAccount", Activity.MODE_PRIVATE);
                // The sync token is stored per calendar id; with no token the list is a full
                // listing instead of an incremental one.
                String nextSyncToken = auto.getString(data1, "");
                String pageToken = null;
                com.google.api.services.calendar.Calendar.Events.List request = mService.events().list(data1);
                if (!CommonUtil.nvl(nextSyncToken).equals(""))
                    request.setSyncToken(nextSyncToken);
                com.google.api.services.calendar.model.Events events = null;
                do {
                    // Single events expands recurring events into instances, up to 200 per page;
                    // paging goes on until the server returns no next page token.
                    request.setPageToken(pageToken).setMaxResults(200)
                            .setSingleEvents(true);
                    try {
                        events = request.execute();
                    } catch (GoogleJsonResponseException gjre) {
                    }
                    if (events.getItems().size() != 0) {
                        //삭제된 이벤트 리스트, 신규이벤트 리스트
                        for (int i = 0; i < events.getItems().size(); i++) {
                            // Items with status "cancelled" are deletions on the server; every
                            // other item is tagged with its calendar id under a custom key.
                            if (CommonUtil.nvl(events.getItems().get(i).getStatus()).equals("cancelled")) {
                                googleCalendar_eventIdArr.add(events.getItems().get(i).getId());
                            } else {
                                events.getItems().get(i).set("calendar_id_7280", data1);
                                allItems_string.add(events.getItems().get(i));
                            }
                        }
                    }
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);
                // 조회 끝날때 마다  nextSyncToken prgerence에 저장
                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor autoLogin = getSharedPreferences("googleAccount", Activity.MODE_PRIVATE).edit();
                    autoLogin.putString(data1, events.getNextSyncToken());
                    // commit writes synchronously, which is acceptable here because this runs on
                    // the io thread.
                    autoLogin.commit();
                }
            } catch (Exception e) {
            }
            //삭제된 이벤트 처리
            for (int i = 0; i < googleCalendar_eventIdArr.size(); i++) {
                boolean all_del = false;
                // With no remaining rows for this id, the schedule data tied to it is removed as
                // well.
                if (sqliteProc.getGoogleCalendarIdCount(googleCalendar_eventIdArr.get(i)) == 0) {  //반복의 경우, 1개만 남은 경우임. 그래서 일정과 테이블 데이터 삭제해야함(일정데이터id 삭제에 따라)
                    all_del = true;
                }
                sqliteProc.deleteGoogleCalendar(googleCalendar_eventIdArr.get(i), all_del);
            }
        } catch (Exception e) {
        }
        return 1;
    }

    private void setProgressMsg(String msg) {
        try {
            LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(SchEditActivity.this);
            Intent intent = new Intent();
            // Receivers must register this exact action string to get progress text.
            intent.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            intent.putExtra("msg", msg);
            mLocalBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    private void syncProgressDismiss() {
        if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
    }

    private void syncProgressShow() {
        try {
            syncProgressDialog = new SyncProgressDialog(SchEditActivity.this);
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            syncProgressDialog.setCancelable(false);  //false면 취소 불가
            syncProgressDialog.show();
        } catch (Exception e) {
        }
    }

    private void circleProgressDismiss() {
        try {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void circleProgressShow() {
        // Dismissed first so that only one circle dialog is ever held in mProgressDialog.
        circleProgressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }

}
