package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import pub.devrel.easypermissions.EasyPermissions;

public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private SchMemoApplication m_app;

    private EditText et_title, et_comment;

    private SQLiteProc sqliteProc;

    private ArrayList<Integer> multiSelectIdx = new ArrayList<Integer>();
    private CalendarItem calendarItem = null;

    boolean isNotiUpdate = false;

    private boolean isSync = false;
    private String data3="";

    private int multiDateCount = 0;
    private int multiInsertCount = 0;
    private boolean schInsert = false;
    private boolean schMultiInsert = false;
    private String schNotiType = "";

    private int syncInsertIdx=0;

    private int type = 0;

    /**
     * Sends an ACTION_APPWIDGET_UPDATE broadcast to each widget provider in turn. Each provider
     * has its own try block, so one failing lookup or broadcast does not stop the others. If no
     * widget of a kind is placed, its id array is simply empty.
     */
    private void widgetUpdate() {
        // 위젯 업데이트
        if(isNotiUpdate) {
            // Only raises the application flag; it is set only when isNotiUpdate is true, and only
            // if m_app exists.
            if(m_app!=null) m_app.isWidgetSchUpdate = true;
        }

        // 기본 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // 한줄보기 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // 오늘 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // 메모 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // D-DAY 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // 주간 한줄 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // 2주 한줄 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}
    }

    /**
     * Any exception is swallowed, including a null et_title or et_comment, so a missing view never
     * blocks saving.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_title.getWindowToken(),0);
            imm.hideSoftInputFromWindow(et_comment.getWindowToken(),0);
        } catch (Exception e) {}
    }

    /**
     * Saves one date of a multi-date schedule. Each call counts toward multiDateCount, and only
     * the call that makes multiInsertCount equal multiDateCount refreshes widgets, starts the sync
     * or closes the progress dialog. With 3 dates, only the third call does this. If the counts
     * never meet, the dialog is not closed here.
     */
    private void setMultiSchSave(CalendarItem calItem) {
        schInsert = true;
        schMultiInsert = true;

        int resultInt = setSchSaveProc(calItem);

        // The index is read back as the newest schedule row, so it must follow the insert. It is
        // read, recorded and given an alarm even when the save result is not 1.
        int lastIdx = sqliteProc.getSchLastSchIdx();
        multiSelectIdx.add(lastIdx);

        // 알람설정
        setAlarmInfo(lastIdx);

        multiInsertCount++;
        boolean isLast = false;
        // A failure on an earlier date shows a toast but leaves the progress open; only the last
        // call closes it.
        if(multiDateCount==multiInsertCount) isLast = true;

        // setSchSaveProc returns 1 on success; 0, including for an unknown eventFlag, counts as
        // failure.
        if(resultInt==1) {
            if(m_app!=null) {
                m_app.schDateUpdate = true;
                m_app.mainReload = true;
                m_app.isCalendarReload = true;
                m_app.schUpdateNewIdx = -1;
            }

            // Stores the notification type of the new schedule, keyed by its index in data3. The
            // unused fields are set to empty strings rather than left null.
            MultiItem item1In = new MultiItem();
            item1In.data1 = "TYPE";
            item1In.data2 = "TYPE_SHAPE";
            item1In.data3 = lastIdx+"";
            item1In.data4 = schNotiType;
            item1In.data5 = "";
            item1In.data6 = "";
            item1In.data7 = "";
            item1In.data8 = "";
            item1In.data9 = "";
            item1In.data10 = "";
            item1In.data11 = "";
            item1In.data12 = "";
            item1In.data13 = "";
            item1In.data14 = "";
            item1In.data15 = "";
            item1In.data16 = "";
            item1In.data17 = "";
            item1In.data18 = "";
            item1In.data19 = "";
            item1In.data20 = "";

            sqliteProc.setMultiInfo4(item1In);

            if(isLast) widgetUpdate();

            if(isSync) {
                if(isLast) {
                    SyncInsert();
                }
            } else {
                if(isLast) {
                    circleProgressDismiss();

                    finishProc();
                }
            }
        } else {
            CommonUtil.showToast(SchEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

            if(isSync) {
                if(isLast) syncProgressDismiss();
            } else {
                if(isLast) circleProgressDismiss();
            }
        }
    }

    /**
     * Saves a single schedule. It follows the same order as the multi save: insert, read back the
     * index, set the alarm, then branch on the result.
     */
    private void setSchSave(CalendarItem calItem) {
        schInsert = true;

        int resultInt = setSchSaveProc(calItem);

        int lastIdx = sqliteProc.getSchLastSchIdx();

        // 알람설정
        setAlarmInfo(lastIdx);

        // Set before the result check, so it holds the new index even if the save failed.
        // SyncInsert runs afterwards, on the success path.
        if(isSync) {
            syncInsertIdx = lastIdx;
        }

        if(resultInt==1) {
            if(m_app!=null) {
                m_app.schDateUpdate = true;
                m_app.mainReload = true;
                m_app.isCalendarReload = true;
                m_app.schUpdateNewIdx = -1;
            }

            MultiItem item1In = new MultiItem();
            item1In.data1 = "TYPE";
            item1In.data2 = "TYPE_SHAPE";
            item1In.data3 = lastIdx+"";
            item1In.data4 = schNotiType;
            item1In.data5 = "";
            item1In.data6 = "";
            item1In.data7 = "";
            item1In.data8 = "";
            item1In.data9 = "";
            item1In.data10 = "";
            item1In.data11 = "";
            item1In.data12 = "";
            item1In.data13 = "";
            item1In.data14 = "";
            item1In.data15 = "";
            item1In.data16 = "";
            item1In.data17 = "";
            item1In.data18 = "";
            item1In.data19 = "";
            item1In.data20 = "";

            sqliteProc.setMultiInfo4(item1In);

            widgetUpdate();

            if(isSync) {
                SyncInsert();
            } else {
                // Records a memo update only when data3 is non-empty and type is not 4, and never
                // on the sync path. nvl keeps a null data3 from throwing here.
                if(!CommonUtil.nvl(data3).equals("") && type!=4) {
                    MultiItem item2In = new MultiItem();
                    item2In.data1 = "NAVI_SYNC";
                    item2In.data2 = "MEMO_UPDATE";
                    item2In.data3 = data3;
                    item2In.data4 = CommonUtil.dtCurrent();

                    sqliteProc.setMultiInfo(item2In);
                }

                circleProgressDismiss();
                finishProc();
            }
        } else {
            CommonUtil.showToast(SchEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

            if(isSync) {
                syncProgressDismiss();
            } else {
                circleProgressDismiss();
            }
        }
    }

    /**
     * Builds a fresh calendarItem from calItem and stores it through the helper that matches
     * eventFlag. The field is replaced on every call, so after a multi save it holds the last date
     * saved.
     */
    private int setSchSaveProc(CalendarItem calItem) {

        int result = 0;

        // locationYn, photoYn and linkYn are not copied below, so the helpers receive this new
        // item's own values for them.
        calendarItem = new CalendarItem(); // 입력한 내용으로 다시 세팅

        calendarItem.tagIdx = calItem.tagIdx;
        calendarItem.title = calItem.title;
        calendarItem.tag = calItem.tag;
        calendarItem.tagColor = calItem.tagColor;
        calendarItem.tagTextColor = calItem.tagTextColor;

        calendarItem.comment = calItem.comment;
        calendarItem.eventStartTime = calItem.eventStartTime;
        calendarItem.eventEndTime = calItem.eventEndTime;

        calendarItem.eventWeek = calItem.eventWeek;
        calendarItem.repeat_yn = calItem.repeat_yn;
        calendarItem.eventStartDate = calItem.eventStartDate;
        calendarItem.eventEndDate = calItem.eventEndDate;
        calendarItem.oriEventStartDate = calItem.oriEventStartDate;
        calendarItem.oriEventEndDate = calItem.oriEventEndDate;
        calendarItem.eventFlag = calItem.eventFlag; // ONE_DAY, WEEK, DAY, DAY_YEAR, SECTION, DATE

        calendarItem.startAlarmYn = calItem.startAlarmYn;
        calendarItem.startAlarmBefore = calItem.startAlarmBefore; // 시작
        calendarItem.startAlarmRepeatYn = calItem.startAlarmRepeatYn;
        calendarItem.startAlarmRepeatMinute = calItem.startAlarmRepeatMinute;
        calendarItem.startAlarmRepeatCount = calItem.startAlarmRepeatCount;
        calendarItem.endAlarmYn = calItem.endAlarmYn;
        calendarItem.endAlarmBefore = calItem.endAlarmBefore; // 끝
        calendarItem.endAlarmRepeatYn = calItem.endAlarmRepeatYn;
        calendarItem.endAlarmRepeatMinute = calItem.endAlarmRepeatMinute;
        calendarItem.endAlarmRepeatCount = calItem.endAlarmRepeatCount;
        calendarItem.beforeAlarmYn = calItem.beforeAlarmYn;
        calendarItem.beforeAlarmType = calItem.beforeAlarmType;
        calendarItem.beforeAlarmTime = calItem.beforeAlarmTime;
        calendarItem.calNotiYn = calItem.calNotiYn;


        // These values come from here, not from calItem: the registration time is the moment of
        // saving, checkYn is 0, data1 to data3 are empty and data4 is "N".
        calendarItem.regDate = CommonUtil.dtCurrent();
        calendarItem.checkYn = 0;

        calendarItem.data5 = calItem.data5;
        calendarItem.data6 = calItem.data6;
        calendarItem.data7 = calItem.data7;
        calendarItem.data8 = calItem.data8;
        calendarItem.data9 = calItem.data9;
        calendarItem.data10 = calItem.data10;
        calendarItem.data1 = "";
        calendarItem.data2 = "";
        calendarItem.data3 = "";
        calendarItem.data4 = "N";

        // eventFlag must not be null; equals is called on it directly. A flag outside the six
        // handled values leaves result at 0.
        if (calendarItem.eventFlag.equals("ONE_DAY")) {
            result = CommonUtil.setSchOneday(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                    calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                    calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                    calendarItem.checkYn, sqliteProc, null, false);
        } else if (calendarItem.eventFlag.equals("WEEK")) {
            result = CommonUtil.setSchWeek(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                    calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                    calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                    calendarItem.checkYn, sqliteProc, null, false);
        } else if (calendarItem.eventFlag.equals("DAY")) {
            result = CommonUtil.setSchDay(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                    calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                    calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                    calendarItem.checkYn, sqliteProc, null, false);
        } else if (calendarItem.eventFlag.equals("DAY_YEAR")) {
            // Only the exact string "1" in data6 selects the lunar yearly save; null or any other
            // value uses the solar one.
            if (CommonUtil.nvl(calendarItem.data6).equals("1")) {// 음력
                result = CommonUtil.setSchDayLunarYear(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                        calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                        calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                        calendarItem.checkYn, sqliteProc, null, false);
            } else {
                result = CommonUtil.setSchDayYear(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                        calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                        calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                        calendarItem.checkYn, sqliteProc, null, false);
            }
        } else if (calendarItem.eventFlag.equals("SECTION")) {
            result = CommonUtil.setSchSction(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                    calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                    calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                    calendarItem.checkYn, sqliteProc, null, false);
        } else if (calendarItem.eventFlag.equals("DATE")) {
            result = CommonUtil.setSchDate(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                    calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                    calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                    calendarItem.checkYn, sqliteProc, null, false);


        }

        return result;
    }
}
