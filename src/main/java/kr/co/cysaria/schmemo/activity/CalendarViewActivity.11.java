package kr.co.cysaria.schmemo.activity;
import android.app.Dialog;
import android.os.Message;
import android.widget.Toast;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.util.ExponentialBackOff;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SchPhotoItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import pub.devrel.easypermissions.EasyPermissions;

public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/calendar"};
    private GoogleAccountCredential mCredential;
    private SQLiteProc sqliteProc;
    /**
     * true when the current delete goes through sync. In that case SyncDelete replaces the local
     * reload and deleteSchInsert records nothing.
     */
    private boolean isSync = false; //sync를 진행할 경우 true

    /**
     * Read by getResultsFromApi to pick the task.
     */
    private String syncFlag = ""; //INSERT , DELETE

    /**
     * Rebuilds alarm rows for every schedule in the group. Each schedule can add a start alarm "S"
     * with repeats "SR", an end alarm "E" with repeats "ER", and a days-before alarm "B".
     */
    private void setAlarmInfo(int schGroupIdx) {
        ArrayList<AlarmItem> alarmTemp = new ArrayList<AlarmItem>();
        ArrayList<CalendarItem> calendarItemArr = sqliteProc.getSchList("", "SCH", schGroupIdx);


        ArrayList<AlarmItem> alarmItemArr = new ArrayList<AlarmItem>();
        for (int i = 0; i < calendarItemArr.size(); i++) {
            if (calendarItemArr.get(i).startAlarmYn == 1) {

                AlarmItem item = new AlarmItem();
                item.schIdx = calendarItemArr.get(i).idx;
                item.schGroupIdx = calendarItemArr.get(i).schIdx;
                item.alarmFlag = "S";

                int diffTime = 0;
                // startAlarmBefore is a code, not minutes. Codes 2 to 11 map to 5, 10, 15, 30, 60,
                // 120, 180, 240, 300 and 360 minutes before the start. Code 1 means no offset.
                if (calendarItemArr.get(i).startAlarmBefore == 1) {
                    diffTime = 0;
                } else if (calendarItemArr.get(i).startAlarmBefore == 2) {
                    diffTime = -5;
                } else if (calendarItemArr.get(i).startAlarmBefore == 3) {
                    diffTime = -10;
                } else if (calendarItemArr.get(i).startAlarmBefore == 4) {
                    diffTime = -15;
                } else if (calendarItemArr.get(i).startAlarmBefore == 5) {
                    diffTime = -30;
                } else if (calendarItemArr.get(i).startAlarmBefore == 6) {
                    diffTime = -60;
                } else if (calendarItemArr.get(i).startAlarmBefore == 7) {
                    diffTime = -120;
                } else if (calendarItemArr.get(i).startAlarmBefore == 8) {
                    diffTime = -180;
                } else if (calendarItemArr.get(i).startAlarmBefore == 9) {
                    diffTime = -240;
                } else if (calendarItemArr.get(i).startAlarmBefore == 10) {
                    diffTime = -300;
                } else if (calendarItemArr.get(i).startAlarmBefore == 11) {
                    diffTime = -360;
                }

                // Code -100 means a user-entered time (data9) on the event's start date, with no
                // offset. For any code outside 1 to 11, diffTime stays 0 and the alarm fires at
                // the event start.
                if (calendarItemArr.get(i).startAlarmBefore == -100) { //입력한 시간으로
                    item.alarmDate = calendarItemArr.get(i).eventStartDate;
                    item.alarmTime = calendarItemArr.get(i).data9;
                    item.regDate = CommonUtil.dtCurrent();
                    alarmItemArr.add(item);

                } else {
                    String alarmDate = calendarItemArr.get(i).eventStartDate;
                    String alarmTime = calendarItemArr.get(i).eventStartTime;

                    if (diffTime != 0) {
                        String tempDtCurrent = alarmDate + " " + alarmTime;

                        // Rule: the start time must parse as "yyyy-MM-dd HH:mm". On ParseException
                        // the alarm keeps the event's own date and time with no offset applied.
                        // Example: 09:00 with code 4 gives 08:45, and 00:10 with code 4 gives
                        // 23:55 on the day before, because Calendar rolls the date back.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date compreCurrentDate;
                        try {
                            compreCurrentDate = dateFormat.parse(tempDtCurrent);
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(compreCurrentDate);

                            cal.add(java.util.Calendar.MINUTE, diffTime);
                            alarmDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                            alarmTime = CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    item.alarmDate = alarmDate;
                    item.alarmTime = alarmTime;
                    item.regDate = CommonUtil.dtCurrent();
                    alarmItemArr.add(item);
                }


                if (calendarItemArr.get(i).startAlarmRepeatYn == 1) {
                    int diff = 0;
                    if (calendarItemArr.get(i).startAlarmRepeatMinute == 1) {
                        diff = 5;
                    } else if (calendarItemArr.get(i).startAlarmRepeatMinute == 2) {
                        diff = 10;
                    }

                    int repeatCount = calendarItemArr.get(i).startAlarmRepeatCount;

                    String repeatDate = "";
                    String repeatTime = "";

                    // The repeats start from the already shifted start alarm, not from the raw
                    // event start.
                    repeatDate = item.alarmDate;
                    repeatTime = item.alarmTime;

                    String tempDtCurrent = repeatDate + " " + repeatTime;
                    // Each repeat is offset from the same fixed base (tempDtCurrent), not from the
                    // previous repeat, so repeat j lands at base + diff*(j+1). Example: a base of
                    // 08:45, diff 5 and a count of 3 give 08:50, 08:55 and 09:00. A repeat-minute
                    // code other than 1 or 2 leaves diff at 0, so every repeat lands on the base
                    // time. A count of 0 or less adds no repeats.
                    for (int j = 0; j < repeatCount; j++) {

                        diffTime = diff * (j + 1);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date compreCurrentDate;
                        try {
                            compreCurrentDate = dateFormat.parse(tempDtCurrent);
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(compreCurrentDate);

                            cal.add(java.util.Calendar.MINUTE, diffTime);
                            repeatDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                            repeatTime = CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        AlarmItem itemRepeat = new AlarmItem();
                        itemRepeat.schIdx = calendarItemArr.get(i).idx;
                        itemRepeat.schGroupIdx = calendarItemArr.get(i).schIdx;
                        itemRepeat.alarmFlag = "SR";
                        itemRepeat.alarmDate = repeatDate;
                        itemRepeat.alarmTime = repeatTime;
                        itemRepeat.regDate = CommonUtil.dtCurrent();
                        alarmItemArr.add(itemRepeat);
                    }
                }
            }

            if (calendarItemArr.get(i).endAlarmYn == 1) {

                AlarmItem item = new AlarmItem();
                item.schIdx = calendarItemArr.get(i).idx;
                item.schGroupIdx = calendarItemArr.get(i).schIdx;
                item.alarmFlag = "E";

                int diffTime = 0;
                // Same code table as the start alarm, but applied to the event's end date and
                // time. There is no -100 branch here.
                if (calendarItemArr.get(i).endAlarmBefore == 1) {
                    diffTime = 0;
                } else if (calendarItemArr.get(i).endAlarmBefore == 2) {
                    diffTime = -5;
                } else if (calendarItemArr.get(i).endAlarmBefore == 3) {
                    diffTime = -10;
                } else if (calendarItemArr.get(i).endAlarmBefore == 4) {
                    diffTime = -15;
                } else if (calendarItemArr.get(i).endAlarmBefore == 5) {
                    diffTime = -30;
                } else if (calendarItemArr.get(i).endAlarmBefore == 6) {
                    diffTime = -60;
                } else if (calendarItemArr.get(i).endAlarmBefore == 7) {
                    diffTime = -120;
                } else if (calendarItemArr.get(i).endAlarmBefore == 8) {
                    diffTime = -180;
                } else if (calendarItemArr.get(i).endAlarmBefore == 9) {
                    diffTime = -240;
                } else if (calendarItemArr.get(i).endAlarmBefore == 10) {
                    diffTime = -300;
                } else if (calendarItemArr.get(i).endAlarmBefore == 11) {
                    diffTime = -360;
                }

                String alarmDate = calendarItemArr.get(i).eventEndDate;
                String alarmTime = calendarItemArr.get(i).eventEndTime;

                if (diffTime != 0) {
                    String tempDtCurrent = alarmDate + " " + alarmTime;

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date compreCurrentDate;
                    try {
                        compreCurrentDate = dateFormat.parse(tempDtCurrent);
                        java.util.Calendar cal = java.util.Calendar.getInstance();
                        cal.setTime(compreCurrentDate);

                        cal.add(java.util.Calendar.MINUTE, diffTime);
                        alarmDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                        alarmTime = CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                item.alarmDate = alarmDate;
                item.alarmTime = alarmTime;
                item.regDate = CommonUtil.dtCurrent();
                alarmItemArr.add(item);

                if (calendarItemArr.get(i).endAlarmRepeatYn == 1) {
                    int diff = 0;
                    if (calendarItemArr.get(i).endAlarmRepeatMinute == 1) {
                        diff = 5;
                    } else if (calendarItemArr.get(i).endAlarmRepeatMinute == 2) {
                        diff = 10;
                    }

                    int repeatCount = calendarItemArr.get(i).endAlarmRepeatCount;

                    String repeatDate = "";
                    String repeatTime = "";

                    repeatDate = item.alarmDate;
                    repeatTime = item.alarmTime;

                    String tempDtCurrent = repeatDate + " " + repeatTime;
                    for (int j = 0; j < repeatCount; j++) {

                        diffTime = diff * (j + 1);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date compreCurrentDate;
                        try {
                            compreCurrentDate = dateFormat.parse(tempDtCurrent);
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(compreCurrentDate);

                            cal.add(java.util.Calendar.MINUTE, diffTime);
                            repeatDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                            repeatTime = CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        AlarmItem itemRepeat = new AlarmItem();
                        itemRepeat.schIdx = calendarItemArr.get(i).idx;
                        itemRepeat.schGroupIdx = calendarItemArr.get(i).schIdx;
                        itemRepeat.alarmFlag = "ER";
                        itemRepeat.alarmDate = repeatDate;
                        itemRepeat.alarmTime = repeatTime;
                        itemRepeat.regDate = CommonUtil.dtCurrent();
                        alarmItemArr.add(itemRepeat);
                    }
                }
            }

            if (calendarItemArr.get(i).beforeAlarmYn == 1) {
                AlarmItem item = new AlarmItem();
                item.schIdx = calendarItemArr.get(i).idx;
                item.schGroupIdx = calendarItemArr.get(i).schIdx;
                item.alarmFlag = "B";

                int beforeDays = 0;
                // beforeAlarmType 1 to 7 is the number of days before the start date. Any other
                // value means the same day. The time is always beforeAlarmTime. If parsing fails,
                // alarmDate is never assigned for this item.
                if (calendarItemArr.get(i).beforeAlarmType == 1) {
                    beforeDays = -1;
                } else if (calendarItemArr.get(i).beforeAlarmType == 2) {
                    beforeDays = -2;
                } else if (calendarItemArr.get(i).beforeAlarmType == 3) {
                    beforeDays = -3;
                } else if (calendarItemArr.get(i).beforeAlarmType == 4) {
                    beforeDays = -4;
                } else if (calendarItemArr.get(i).beforeAlarmType == 5) {
                    beforeDays = -5;
                } else if (calendarItemArr.get(i).beforeAlarmType == 6) {
                    beforeDays = -6;
                } else if (calendarItemArr.get(i).beforeAlarmType == 7) {
                    beforeDays = -7;
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date compreCurrentDate;
                try {
                    String tempDtCurrent = calendarItemArr.get(i).eventStartDate + " " + calendarItemArr.get(i).beforeAlarmTime;
                    compreCurrentDate = dateFormat.parse(tempDtCurrent);
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(compreCurrentDate);

                    cal.add(java.util.Calendar.DATE, beforeDays);
                    item.alarmDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                item.alarmTime = calendarItemArr.get(i).beforeAlarmTime;
                item.regDate = CommonUtil.dtCurrent();
                alarmItemArr.add(item);
            }

        }

        /*지금 날짜 보다 큰 것만 리턴*/
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Drops alarms that are already past. An alarm in the current minute is kept because the
        // check is strict "<". An item whose date fails to parse is kept.
        for (Iterator<AlarmItem> iterator = alarmItemArr.iterator(); iterator.hasNext(); ) {
            AlarmItem item = iterator.next();
            try {
                Date compreCurrentDate = dateFormat.parse(CommonUtil.dtCurrent());

                String mAlarmDate = item.alarmDate;
                String mAlarmTime = item.alarmTime;
                String tempAlarmDate = mAlarmDate + " " + mAlarmTime;
                Date alarmDate = dateFormat.parse(tempAlarmDate);

                if (alarmDate.getTime() < compreCurrentDate.getTime()) {
                    iterator.remove();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // The filtered list is stored first. System alarms are then registered only for rows read
        // back from storage for the index returned by getDefaultAlarmSchIdx, not from the
        // in-memory list.
        sqliteProc.setAlarm(alarmItemArr);

        int defaultAlarmIdx = sqliteProc.getDefaultAlarmSchIdx(schGroupIdx);
        alarmTemp = sqliteProc.getAlarmSch(defaultAlarmIdx);

        for (int k = 0; k < alarmTemp.size(); k++) {
            CommonUtil.setAlarm(CalendarViewActivity.this, alarmTemp.get(k));
        }
    }

    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<>(); //삭제 리스트
    private String data3 = "";

    //하나 삭제
    private void deleteRepeatOneEvent(int schIdx, int schGroupIdx, int memoIdx, String addMemoIdxs) {
        // Captured before anything is deleted, so the group's rows are still readable afterwards.
        delCalendarItemArr = sqliteProc.getNewSchInfo(schGroupIdx);
        sqliteProc.deleteMemo(memoIdx); //메모 삭제

        if (!CommonUtil.nvl(addMemoIdxs).equals("")) {
            String[] addMemoIdxArr = addMemoIdxs.split(",");
            for (int i = 0; i < addMemoIdxArr.length; i++) {
                sqliteProc.deleteAddMemo(addMemoIdxArr[i]); //추가 메모 삭제
            }
        }

        int returnValue = sqliteProc.schItemDelete(schIdx); //일정 아이템 삭제
        // Everything below runs only when exactly one schedule row was deleted. Any other return
        // value leaves alarms, photos and the group untouched.
        if (returnValue == 1) {
            //일정 그룹에 일정이 하나도 없다면 일정 그룹 삭제
            int schGroupCount = sqliteProc.getSchCount(schGroupIdx);
            // The group is removed only once its last schedule is gone.
            if (schGroupCount == 0) {
                sqliteProc.calShapeDelete("" + schGroupIdx);
            }

            // System alarms are cancelled using ids read from the alarm rows. This must happen
            // before alarmItemDelete removes those rows.
            ArrayList<AlarmItem> arrayAlarm = sqliteProc.getAlarmSch(schIdx);
            for (int i = 0; i < arrayAlarm.size(); i++) {
                CommonUtil.alarmCancel(CalendarViewActivity.this, arrayAlarm.get(i).idx);
            }

            sqliteProc.alarmItemDelete(schIdx); //알람 아이템 삭제

            schMemoPhotoDelete(schGroupIdx);
            widgetUpdate();
            deleteSchInsert(0);
            if (isSync) {
                SyncDelete(); //sync DELETE
            } else {
                calendarMoveCopyReload();
            }
        }
    }

    //전부 삭제
    private void deleteOneEvent(int schIdx, int schGroupIdx, int memoIdx, String calendarType) {
        delCalendarItemArr = sqliteProc.getNewSchInfo(schGroupIdx);
        // For SECTION schedules the memo and item are not deleted here. Only deleteAddMemoGroup
        // removes them together with the rest of the group.
        if (!calendarType.equals("SECTION")) {
            sqliteProc.deleteMemo(memoIdx); //일정과 메모 삭제(구간 일정이 아닐때)

            sqliteProc.schItemDelete(schIdx); //일정 아이템 삭제
        }

        //그걸 포함 전부 삭제
        int returnValue = sqliteProc.deleteAddMemoGroup(schGroupIdx + ""); //추가 메모, 일정 삭제
        // The group, alarm and photo cleanup runs only when deleteAddMemoGroup returns 1.
        if (returnValue == 1) {
            sqliteProc.calShapeDelete("" + schGroupIdx); //일정 그룹 삭제

            // As in the single delete, alarms are cancelled before their rows are removed.
            ArrayList<AlarmItem> arrayAlarm = sqliteProc.getAlarmGroup(schGroupIdx);
            for (int i = 0; i < arrayAlarm.size(); i++) {
                CommonUtil.alarmCancel(CalendarViewActivity.this, arrayAlarm.get(i).idx);
            }
            sqliteProc.alarmAllDelete(schGroupIdx); //알람 삭제

            schMemoPhotoDelete(schGroupIdx);
            widgetUpdate();
            deleteSchInsert(0);
            if (isSync) {
                SyncDelete(); //sync DELETE
            } else {
                calendarMoveCopyReload();
            }
        }
    }

    /**
     * Deletes a photo's row and file unless some memo in the group still references it through an
     * img src. If no memo references any image, every photo of the group is deleted.
     */
    private void schMemoPhotoDelete(int schGroupIdx) {
        ArrayList<SchPhotoItem> photoItemArr = sqliteProc.getSchPhoto(schGroupIdx);
        ArrayList<Integer> memoArr = sqliteProc.getMemoIdx(schGroupIdx);

        ArrayList<String> imgArr = new ArrayList<>();
        for (int i = 0; i < memoArr.size(); i++) {
            String content = sqliteProc.getMemoContent(memoArr.get(i));
            Document doc = Jsoup.parse(content);
            Elements ee = doc.getElementsByTag("img");

            for (Element elem : ee) {
                String addUrl = elem.attr("src");
                // Built-in editor asset images are skipped. They are not schedule photos.
                if (addUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                    continue;
                }
                String imageFile = RichEditorSetting.urlToLocalPhoto(addUrl);
                imgArr.add(imageFile);
            }
        }

        if (imgArr.size() == 0 && photoItemArr.size() > 0) { //전부 삭제
            for (int j = 0; j < photoItemArr.size(); j++) {
                sqliteProc.schPhotoDelete(photoItemArr.get(j).idx);
                CommonUtil.fileDelete(photoItemArr.get(j).photo);
            }
        } else { //하나 하나 비교해서 같지 않으면 삭제
            for (int j = 0; j < photoItemArr.size(); j++) {
                boolean isDelete = true;
                for (int k = 0; k < imgArr.size(); k++) {
                    String phto = CommonUtil.nvl(imgArr.get(k));
                    if (!CommonUtil.nvl(phto).equals("")) {
                        phto = phto.replaceAll("file://", "");
                    }

                    if (photoItemArr.get(j).photo.equals(phto)) {
                        isDelete = false;
                        break;
                    }
                }
                if (isDelete) {
                    sqliteProc.schPhotoDelete(photoItemArr.get(j).idx);
                    CommonUtil.fileDelete(photoItemArr.get(j).photo);
                }
            }
        }
    }

    /**
     * Runs only when not syncing and data3 is non-empty. It records NAVI_SYNC/DELETE entries in
     * the multi-info table. A flag of 0 uses the single data3 field. Any other flag writes one
     * entry per row saved in delCalendarItemArr.
     */
    private void deleteSchInsert(int flag) {
        if (!isSync) {
            if (!CommonUtil.nvl(data3).equals("")) {
                if (flag == 0) { //하나삭제
                    MultiItem item = new MultiItem();
                    item.data1 = "NAVI_SYNC";
                    item.data2 = "DELETE";
                    item.data3 = data3;
                    item.data4 = CommonUtil.dtCurrent();
                    sqliteProc.setMultiInfo(item);

                } else { //전부삭제
                    for (int i = 0; i < delCalendarItemArr.size(); i++) {
                        MultiItem item = new MultiItem();
                        item.data1 = "NAVI_SYNC";
                        item.data2 = "DELETE";
                        item.data3 = delCalendarItemArr.get(i).data3;
                        item.data4 = CommonUtil.dtCurrent();
                        sqliteProc.setMultiInfo(item);
                    }
                }
            }
        }
    }

    private void SyncInsert() {
        // syncFlag must be set before getResultsFromApi, which chooses InsertTask or DeleteTask
        // from it.
        syncFlag = "INSERT";
        // Initialize credentials and service object.
        mCredential = GoogleAccountCredential.usingOAuth2(
                this, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        sqliteProc = new SQLiteProc(CalendarViewActivity.this);

        getResultsFromApi();
    }

    private void SyncDelete() {
        // Same setup as SyncInsert. Only the flag differs.
        syncFlag = "DELETE";
        // Initialize credentials and service object.
        mCredential = GoogleAccountCredential.usingOAuth2(
                this, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        sqliteProc = new SQLiteProc(CalendarViewActivity.this);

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
        if (!isGooglePlayServicesAvailable()) {
            syncProgressDismiss();
            // Message 3000 is sent on both failure paths after the progress dialog is dismissed.
            // The account-chooser path sends neither.
            Message message = mHandler.obtainMessage();
            message.what = 3000;
            mHandler.sendMessage(message);

            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (!isDeviceOnline()) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
            syncProgressDismiss();
            Message message = mHandler.obtainMessage();
            message.what = 3000;
            mHandler.sendMessage(message);
        } else {
            // A syncFlag other than INSERT or DELETE makes no call.
            if (CommonUtil.nvl(syncFlag).equals("INSERT")) {
                InsertTask(mCredential);
            } else if (CommonUtil.nvl(syncFlag).equals("DELETE")) {
                DeleteTask(mCredential);
            }
        }
        return null;
    }

    /**
     * Check that Google Play services APK is installed and up to date.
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
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }


    /**
     * Display an error dialog showing that Google Play Services is missing
     * or out of date.
     *
     * @param connectionStatusCode code describing the presence (or lack of)
     *                             Google Play Services on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // 1002 is the request code the dialog's result comes back under.
        Dialog dialog = apiAvailability.getErrorDialog(this, connectionStatusCode, 1002);
        dialog.show();
    }

}
