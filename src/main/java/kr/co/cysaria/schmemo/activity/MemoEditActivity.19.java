package kr.co.cysaria.schmemo.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private SQLiteProc sqliteProc;

    private String data1 = "";                      // 구글 계정
    private String data3 = "";                      // Google Event ID

    private Calendar mService = null;
    private int type = 0;   // 동기화 타입 : 1: 현재 일정, 2: 이후 일정, 3: 구간 전체 일정

    private String syncTitle = "";
    private String syncComment = "";
    private String syncMemo = "";

    private String colorAction = "";
    private ActivityResultLauncher<Intent> launcher_ColorSelect;

    private PopupWindow popMenu;

    private MyProgressDialog mProgressDialog;
    private SyncProgressDialog syncProgressDialog;

    private RemoteViews rView_memo;
    private Notification notification_memo;
    private NotificationManager notificationManager_memo;

    private CalendarItem calendarItem;

    /**
     * 넘어온 타입 별로 동기화를 진행한다.
     * @return : 동기화 시 오류가 발생할 경우 -10, 아닐 경우 1
     */
    private int syncUpdateProc() {
        // 현재 일정 동기화
        if(type == 1) {
            setProgressMsg(getResources().getString(R.string.sync_step_item3));

            String replaceValue;
            try {
                // A failure here aborts the sync with -10 before anything is sent to the calendar.
                replaceValue = CommonUtil.nvl(syncMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
            } catch (Exception e) {
                return -10;
            }
            try {
                // Line-break tags must become newlines before this tag strip runs, or the strip
                // would delete them and run the memo's lines together. If stripping fails, the
                // method still goes on and sends the text with its tags in it.
                replaceValue = replaceValue.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                replaceValue = replaceValue.replaceAll("&nbsp;", "");
            } catch (Exception e) {}

            Event event;
            try {
                event = mService.events().get(data1, data3).execute();
                // The whole fetched event is sent back with only the title and description
                // changed, so every other field keeps its server value. The description is the
                // comment, a blank line, then the plain memo text.
                event.setSummary(syncTitle).setDescription(syncComment + "\n\n" + replaceValue);
                event = mService.events().update(data1, data3, event).execute();
            } catch (Exception e) {
                return -10;
            }

            // sqlite 업데이트
            String updateDate = "";
            try {
                // If the event has no update time or formatting fails, updateDate stays empty and
                // that empty value is still written to SQLite. The time is formatted in the
                // device's default time zone and locale.
                long millisecond = event.getUpdated().getValue();
                SimpleDateFormat format    = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String formtedDate = format.format ( new Date ( millisecond ) );
                String[] split = formtedDate.split(" ");
                updateDate = split[0] + " " + split[1];
            } catch(Exception e) { }

            try {
                // By this point the server event has already been updated, so a failure here
                // leaves the server and the local row out of step.
                sqliteProc.updateGoogleCalendarUpdateDate(data3, updateDate);
            } catch (Exception e) {
                return -10;
            }
        } else if(type == 2) {
            // 이후 일정 동기화
            setProgressMsg(getResources().getString(R.string.sync_step_item2));

            String replaceValue;
            try {
                replaceValue = CommonUtil.nvl(syncMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
            } catch (Exception e) {
                return -10;
            }
            try {
                replaceValue = replaceValue.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                replaceValue = replaceValue.replaceAll("&nbsp;", "");
            } catch (Exception e) {}

            Event event;

            try {
                SimpleDateFormat format    = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Only the rows this query returns for the schedule index and this event's start
                // date are updated, and each one is fetched and updated one at a time.
                ArrayList arrayList = sqliteProc.getSectionNextMemo(calendarItem.schIdx, calendarItem.eventStartDate);
                // Any failure inside this loop stops the remaining items and returns -10. Events
                // already updated stay changed, both on the server and in SQLite.
                for(int i = 0; arrayList.size() > i; i++) {
                    event = mService.events().get(data1, ((CalendarItem) arrayList.get(i)).data3).execute();
                    event.setSummary(syncTitle).setDescription(syncComment + "\n\n" + replaceValue);
                    event = mService.events().update(data1, ((CalendarItem) arrayList.get(i)).data3, event).execute();

                    String updateDate = "";
                    try {
                        long millisecond = event.getUpdated().getValue();
                        String formtedDate = format.format ( new Date ( millisecond ) );
                        String[] split = formtedDate.split(" ");
                        updateDate = split[0] + " " + split[1];
                    } catch(Exception e) {}

                    sqliteProc.updateGoogleCalendarUpdateDate(((CalendarItem) arrayList.get(i)).data3, updateDate);

                    // The counter appears only when there are several items. With 3 items, the
                    // message ends in (1/3), (2/3), then (3/3), each shown after that item is
                    // saved.
                    if(arrayList.size() > 1) {
                        setProgressMsg(getResources().getString(R.string.sync_step_item3) + "(" + (i+1) + "/" + arrayList.size() + ")");
                    } else {
                        setProgressMsg(getResources().getString(R.string.sync_step_item3));
                    }
                }
            } catch (Exception e) {
                return -10;
            }
        } else if(type == 3) {
            // 구간 전체 일정 동기화
            setProgressMsg(getResources().getString(R.string.sync_step_item2));

            String replaceValue;
            try {
                replaceValue = CommonUtil.nvl(syncMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
            } catch (Exception e) {
                return -10;
            }
            try {
                replaceValue = replaceValue.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                replaceValue = replaceValue.replaceAll("&nbsp;", "");
            } catch (Exception e) {}

            try {
                SimpleDateFormat format    = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                ArrayList arrayList = sqliteProc.getSectionEventMemo(calendarItem.schIdx);
                for(int i = 0; arrayList.size() > i; i++) {

                    Event event = mService.events().get(data1, ((CalendarItem) arrayList.get(i)).data3).execute();
                    event.setSummary(syncTitle).setDescription(syncComment + "\n\n" + replaceValue);
                    event = mService.events().update(data1, ((CalendarItem) arrayList.get(i)).data3, event).execute();

                    String updateDate = "";
                    try {
                        long millisecond = event.getUpdated().getValue();
                        String formtedDate = format.format ( new Date ( millisecond ) );
                        String[] split = formtedDate.split(" ");
                        updateDate = split[0] + " " + split[1];
                    } catch(Exception e) {}

                    sqliteProc.updateGoogleCalendarUpdateDate(((CalendarItem) arrayList.get(i)).data3, updateDate);

                    if(arrayList.size() > 1) {
                        setProgressMsg(getResources().getString(R.string.sync_step_item3) + "(" + (i+1) + "/" + arrayList.size() + ")");
                    } else {
                        setProgressMsg(getResources().getString(R.string.sync_step_item3));
                    }
                }

            } catch (Exception e) {
                return -10;
            }
        }

        // This step runs for every type, including one outside 1 to 3 where nothing was updated.
        // It lists events with the token stored for the account and saves the new token. An error
        // response from the listing is swallowed, so the old token stays and the method still
        // returns 1.
        try {
            SharedPreferences prefLogin = this.getSharedPreferences("googleAccount", 0);
            String nextToken = prefLogin.getString(data1, "");

            com.google.api.services.calendar.Calendar.Events.List eventList = mService.events().list(data1);

            eventList.setSyncToken(nextToken);

            try {
                Events events = eventList.execute();

                // A blank next token never overwrites the stored one.
                if(!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor prefEditor = this.getSharedPreferences("googleAccount", 0).edit();
                    prefEditor.putString(data1, events.getNextSyncToken());
                    prefEditor.commit();
                }
            } catch (GoogleJsonResponseException e) {}
        } catch (Exception e) {
            return -10;
        }
        return 1;
    }

    /**
     * 동기화 시 프로그래스 바에 메시지를 셋한다.
     * @param msg : 셋할 메시지
     */
    private void setProgressMsg(String msg) {
        try {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            Intent br = new Intent();
            // This action string must match the one the progress dialog registers for, or the
            // messages are never shown.
            br.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            br.putExtra("msg", msg);
            localBroadcastManager.sendBroadcast(br);
        } catch (Exception e) {}
    }

    /**
     * 동기화 진행 프로그래스 바를 닫는다.
     */
    private void syncProgressDismiss() {
        if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
    }

    /**
     * 동기화 시 프로그래스 바를 생성 및 보여준다.
     */
    private void syncProgressShow() {
        try {
            syncProgressDialog = new SyncProgressDialog(this);
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the dialog stays up until the sync code closes it.
            syncProgressDialog.setCancelable(false);
            syncProgressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 무한 로딩중 바를 닫는다.
     */
    private void circleProgressDismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) { }
    }

    /**
     * 무한 로딩중 바를 생성 및 보여준다.
     */
    private void circleProgressShow() {
        // Any earlier dialog is closed first, so only the newest one is held in mProgressDialog.
        circleProgressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch (Exception e) { }
    }

    /**
     * 상태바에 메모노티 설정 처리
     */
    private void setMemoNotification() {
        if(CommonUtil.paymentCheck(this)) {
            try {
                MultiItem multiItem = sqliteProc.getMemoNotiStatus();
                // A missing row or an empty value counts as "N", so the notification stays off.
                String memoNotiStatus = (multiItem != null && !CommonUtil.nvl(multiItem.data3).equals("")) ? multiItem.data3 : "N";
                if(CommonUtil.nvl(memoNotiStatus).equals("Y")) {
                    int statusBarNotiCount = sqliteProc.getStatusBarNotiCount();
                    // The notification is set only when there is at least one memo to show.
                    if(statusBarNotiCount > 0) {
                        StatusBarMemoNotification.setNotification(MemoEditActivity.this, rView_memo, notification_memo, notificationManager_memo);
                    }
                }
            } catch (Exception e) { }

        }
    }

    /**
     * 칼라 선택 화면으로 이동
     * @param action : 호출 구분. ('bgColor', 'baseEditBgColor' 일 때 색상 지우기 메뉴 표시)
     */
    private void showColorSelectPicker(String action) {
        // Kept so the result callback knows which caller opened the picker.
        colorAction = CommonUtil.nvl(action);

        Intent colorSelect = new Intent(this, ColorSelectActivity.class);
        colorSelect.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        colorSelect.putExtra("isClearColor", false);
        colorSelect.putExtra("isTextColor", false);
        colorSelect.putExtra("titleName", "");              // 타이틀 명
        colorSelect.putExtra("saveName", getResources().getString(R.string.ok));              // 저장 버튼 명
        colorSelect.putExtra("color", "");
        colorSelect.putExtra("textColor", "");
        colorSelect.putExtra("isBgAndTextColorCustom", false);
        colorSelect.putExtra("pageFlag", "");

        // Only 'bgColor' and 'baseEditBgColor' show the clear-color menu.
        if(CommonUtil.nvl(action).equals("bgColor")) {
            colorSelect.putExtra("isClearMenu", true);
        } else if(CommonUtil.nvl(action).equals("baseEditBgColor")) {
            colorSelect.putExtra("isClearMenu", true);
        } else {
            colorSelect.putExtra("isClearMenu", false);
        }

        launcher_ColorSelect.launch(colorSelect);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 팝업 메뉴가 열려 있으면 닫고, 아니면 지정 좌표에 편집 팝업을 연다.
     * @param xPos : 좌표
     * @param yPos : 좌표
     */
    private void bgColorMenuPop(int xPos, int yPos) {
        // Calling this while the popup is open only closes it, so repeated taps toggle the popup.
        if(popMenu != null && popMenu.isShowing()) {
            popMenu.dismiss();
            return;
        }

        Point point = new Point();
        point.x = xPos;
        point.y = yPos;
        showEditPopupView(point);
    }
}
