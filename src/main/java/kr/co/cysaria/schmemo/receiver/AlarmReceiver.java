/*
 * Handles every alarm broadcast for the schedule and memo app: it reads the alarm's extras, then
 * branches on alarmFlag. Four recurring system jobs each cancel and re-arm their own alarm through
 * CommonUtil.setAlarm and then do their work: the backup reminder, the daily "today" summary, auto
 * backup and the midnight widget refresh. Schedule alarms whose date is not today are re-armed
 * from the database. Otherwise the alarm row is deleted, the next alarm of a repeating group is
 * armed, and a notification is built from the schedule item. The instance fields carry values from
 * onReceive to the helpers it calls, so onReceive must set them before any helper runs.
 */
package kr.co.cysaria.schmemo.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.activity.DummyActivity;
import kr.co.cysaria.schmemo.activity.DummyBackupActivity;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.StatusBarNotification;
import kr.co.cysaria.schmemo.util.UserManager;
import kr.co.cysaria.schmemo.util.ZipUtil;

/**
 * Each onReceive call reassigns the per-broadcast fields below before it calls any helper; the
 * helpers read them instead of taking parameters.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private SQLiteProc sqliteProc;
    private Context context;
    /**
     * Alarm row key taken from the intent. It is also the notification id and the PendingIntent
     * request code in setNotification, so two deliveries with the same idx replace each other's
     * notification. The re-armed system alarms use fixed keys: 0 for TODAY, -1 for AUTO_BACKUP, -3
     * for MIDNIGHT and -10 for the backup reminder.
     */
    private int idx = 0; // item idx
    private int schIdx = 0;
    private int schGroupIdx = 0;
    /**
     * Last notification built by setNotification(int, String, String, String); the no-argument
     * setNotification passes it on to StatusBarNotification.
     */
    private Notification notification;
    /**
     * Channel for schedule and today alarms on Android O and above; setNotification registers it
     * again before every notify.
     */
    private final String CHANNEL_ID = "schmemo_alarm_channel";
    private NotificationManager notificationManager;
    /**
     * Flag values handled are S, SR, E, ER and B for schedule alarms, plus the system flags
     * BACKUP_NOTI_ALARM, TODAY, AUTO_BACKUP and MIDNIGHT.
     */
    private String alarmFlag = "";

    /**
     * User preference passed to CommonUtil.getNotiTime to choose how hours and minutes are
     * formatted; it stays 0 if loading user data throws.
     */
    private int timeNotiType = 0;
    /**
     * Set only on the pre-O branch of setNotification; the no-argument setNotification passes it
     * to StatusBarNotification.
     */
    private RemoteViews rView;
    private Notification notification_Backup;

    private RemoteViews rView_Backup;
    private NotificationManager notificationManager_Backup;
    /**
     * Separate channel so backup reminders can be controlled apart from schedule alarms.
     */
    private final String CHANNEL_ID_BACKUP = "schmemo_alarm_backup_channel";

    /**
     * Handle to the running backup task; the success callback disposes it.
     */
    private Disposable backgroundTask;
    /**
     * Control passes through these steps in order: read the extras, load user settings, dispatch
     * the system flags, then handle schedule alarms. For a schedule alarm the steps are
     * re-arm-if-not-today, cancel, SR/ER/S/E bookkeeping, row delete, arming of the next repeat,
     * and finally the notification.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        idx = intent.getIntExtra("idx", 0);
        schIdx = intent.getIntExtra("schIdx", 0);
        schGroupIdx = intent.getIntExtra("schGroupIdx", 0);
        alarmFlag = intent.getStringExtra("alarmFlag");
        String alarmDate = intent.getStringExtra("alarmDate");
        Log.d("myLog", "AlarmReceiver-->" + idx + "," + alarmFlag + "," + schGroupIdx + "," + schIdx + "," + alarmDate);
        // A failure here is ignored, so the alarm still fires with the default time format.
        try {
            CommonUtil.loadUserData(context);
            timeNotiType = UserManager.getInstance().timeNotiType;
        } catch (Exception e){}
        // An empty flag, as normalised by CommonUtil.nvl, ends handling before any database is
        // opened.
        if (CommonUtil.nvl(alarmFlag).equals("")) {
            return;
        }
        sqliteProc = new SQLiteProc(context);

        // Each system flag is handled by its own helper and returns at once. Exceptions are
        // swallowed so that one broken job does not crash the receiver.
        if(alarmFlag.equals("BACKUP_NOTI_ALARM")) {
            try {
                setBackupAlarm();
            } catch(Exception e) {}
            return;
        }
        //오늘알림
        if(alarmFlag.equals("TODAY")) {
            try {
                setTodayAlarm();
            } catch(Exception e) {}
            return;
        }
        //자동 백업
        if(alarmFlag.equals("AUTO_BACKUP")) {
            try {
                setAutoBackup();
            } catch(Exception e) {}
            return;
        }
        //자정 알람
        if(alarmFlag.equals("MIDNIGHT")) {
            try {
                setMidnightAlarm();
            } catch(Exception e) {}
            return;
        }
        //오늘날짜가 아니면 알람 다시 세팅
        if(!alarmDate.equals(CommonUtil.currentDate())){
            setAlarmSetting(idx);
            return;
        } else {
            // A today-dated delivery with key 0 has no alarm row to process, so nothing more is
            // done.
            if(idx == 0){
                return;
            }
        }

        // Cancels the pending system alarm for this key before its row is deleted below.
        CommonUtil.alarmCancel(context, idx);

        // SR only continues if the startAlarmIdx preference still names this schedule. The S
        // branch below writes that preference. Example: an S alarm idx 12 for schIdx 5 stores
        // idx=12 and schIdx=5. An SR alarm idx 13 for schIdx 5 then cancels notification 12 and
        // stores idx=13. An SR alarm for schIdx 6 is only rescheduled.
        if(CommonUtil.nvl(alarmFlag).equals("SR")){
            SharedPreferences pref = context.getSharedPreferences("startAlarmIdx", Context.MODE_PRIVATE);
            int preIdx = pref.getInt("schIdx", 0);
            if(preIdx != schIdx){
                setAlarmSetting(idx);
                return;
            } else {
                // Removes the notification posted by the previous start alarm of this schedule, so
                // only the latest one stays visible.
                canceltNotification(pref.getInt("idx", 0));
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("idx", idx);
                // commit writes synchronously, so the new key is stored before the receiver
                // returns.
                editor.commit();
            }
        } else if(CommonUtil.nvl(alarmFlag).equals("ER")){
            SharedPreferences pref = context.getSharedPreferences("endAlarmIdx", Context.MODE_PRIVATE);
            int preIdx = pref.getInt("schIdx", 0);
            if(preIdx != schIdx){
                setAlarmSetting(idx);
                return;
            } else {
                canceltNotification(pref.getInt("idx", 0));
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("idx", idx);
                editor.commit();
            }
        } else if(CommonUtil.nvl(alarmFlag).equals("S")){
            SharedPreferences pref = context.getSharedPreferences("startAlarmIdx", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("idx", idx);
            editor.putInt("schIdx", schIdx);
            editor.commit();
        } else if(CommonUtil.nvl(alarmFlag).equals("E")){
            SharedPreferences pref = context.getSharedPreferences("endAlarmIdx", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("idx", idx);
            editor.putInt("schIdx", schIdx);
            editor.commit();
        }

        //반복알람일 경우 처리
        sqliteProc.alarmDelete(idx);
        int nextAlarmSchIdx = sqliteProc.getNextAlarmSchIdx(schGroupIdx, schIdx);
        // A positive result is the next schedule to arm. Each of its alarms is cancelled before it
        // is set, so arming it twice does not leave duplicate pending alarms.
        if(nextAlarmSchIdx > 0) {
            ArrayList<AlarmItem> tempAlarmList = sqliteProc.getAlarmSch(nextAlarmSchIdx);
            for(int i=0; i<tempAlarmList.size(); i++){
                CommonUtil.alarmCancel(context, tempAlarmList.get(i).idx);
                CommonUtil.setAlarm(context, tempAlarmList.get(i));
            }
        }

        CalendarItem schItem = sqliteProc.getSchItem(schIdx);
        // A missing schedule means nothing is posted, although the alarm row above is already
        // deleted.
        if (schItem == null) {
            return;
        }

        String alarmString = setAlarmTime(schItem);
        try {
            // A schedule key is passed, so on Android O and above the notification text is the
            // time string rather than the comment.
            setNotification(schItem.idx, schItem.title, schItem.comment, alarmString);
        } catch (Exception e){}
    }

    /**
     * Builds the notification time text. The flag picks the base time and the label source: S and
     * SR use eventStartTime and startAlarmBefore 1–11; E and ER use eventEndTime and
     * endAlarmBefore 1–11; B uses beforeAlarmTime and beforeAlarmType 1–7. Example: start "09:30"
     * with startAlarmBefore 2 gives getNotiTime(9, 30) + " (" + section2 text + " " + alarm text +
     * ")".
     */
    private String setAlarmTime(CalendarItem item){
        String alarmTime = "";
        String alarmTimeStr = "";
        boolean bTimeType = false;

        try {
            //시작,종료,전 구분
            if(CommonUtil.nvl(alarmFlag).equals("S") || CommonUtil.nvl(alarmFlag).equals("SR")) {
                alarmTime = item.eventStartTime;
                if(item.startAlarmBefore == 1) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section1);
                } else if(item.startAlarmBefore == 2) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section2);
                } else if(item.startAlarmBefore == 3) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section3);
                } else if(item.startAlarmBefore == 4) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section4);
                } else if(item.startAlarmBefore == 5) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section5);
                } else if(item.startAlarmBefore == 6) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section6);
                } else if(item.startAlarmBefore == 7) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section7);
                } else if(item.startAlarmBefore == 8) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section8);
                } else if(item.startAlarmBefore == 9) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section9);
                } else if(item.startAlarmBefore == 10) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section10);
                } else if(item.startAlarmBefore == 11) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section11);
                } else if(item.startAlarmBefore == -100) {
                    //data9에 저장된 시간으로 표시
                    alarmTime = item.data9;
                    bTimeType = true;
                }
            } else if(CommonUtil.nvl(alarmFlag).equals("E") || CommonUtil.nvl(alarmFlag).equals("ER")){
                alarmTime = item.eventEndTime;
                if(item.endAlarmBefore == 1) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section1);
                } else if(item.endAlarmBefore == 2) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section2);
                } else if(item.endAlarmBefore == 3) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section3);
                } else if(item.endAlarmBefore == 4) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section4);
                } else if(item.endAlarmBefore == 5) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section5);
                } else if(item.endAlarmBefore == 6) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section6);
                } else if(item.endAlarmBefore == 7) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section7);
                } else if(item.endAlarmBefore == 8) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section8);
                } else if(item.endAlarmBefore == 9) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section9);
                } else if(item.endAlarmBefore == 10) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section10);
                } else if(item.endAlarmBefore == 11) {
                    alarmTimeStr = context.getResources().getString(R.string.alarm_before_section11);
                }
            } else if(CommonUtil.nvl(alarmFlag).equals("B")){
                alarmTime = item.beforeAlarmTime;
                if(item.beforeAlarmType == 1) {
                    alarmTimeStr = context.getResources().getString(R.string.before_section1);
                } else if(item.beforeAlarmType == 2) {
                    alarmTimeStr = context.getResources().getString(R.string.before_section2);
                } else if(item.beforeAlarmType == 3) {
                    alarmTimeStr = context.getResources().getString(R.string.before_section3);
                } else if(item.beforeAlarmType == 4) {
                    alarmTimeStr = context.getResources().getString(R.string.before_section4);
                } else if(item.beforeAlarmType == 5) {
                    alarmTimeStr = context.getResources().getString(R.string.before_section5);
                } else if(item.beforeAlarmType == 6) {
                    alarmTimeStr = context.getResources().getString(R.string.before_section6);
                } else if(item.beforeAlarmType == 7) {
                    alarmTimeStr = context.getResources().getString(R.string.before_section7);
                }
            }

            String time = alarmTime;
            // An unmatched before value leaves the label empty, which gives "( " + alarm text +
            // ")".
            String typeStr = bTimeType ? context.getString(R.string.alarm) : "(" + alarmTimeStr + " " + context.getString(R.string.alarm) + ")";
            // Expects "H:mm" or "HH:mm". Example: "9:05" splits into 9 and 5. A value with no
            // colon or with non-digits throws, and the raw, unformatted time is returned.
            String[] timeArr = time.split(":");
            alarmTime = CommonUtil.getNotiTime(context, Integer.parseInt(timeArr[0]), Integer.parseInt(timeArr[1]), timeNotiType) + " " + typeStr;
        } catch (Exception e) {}

        return alarmTime;
    }

    /**
     * Re-arms the next auto backup before the backup runs. A backup that throws later therefore
     * still leaves the next run scheduled. A null auto-backup row throws here and is swallowed by
     * onReceive.
     */
    private void setAutoBackup(){
        CommonUtil.alarmCancel(context, idx);
        MultiItem item = sqliteProc.getAutoBackup();
        // The stored backup time for the next run; it is re-armed with key -1 and no date.
        String initTime = item.data2;

        AlarmItem alarmItem = new AlarmItem();
        alarmItem.idx = -1;
        alarmItem.alarmDate = "";
        alarmItem.alarmTime = initTime;
        alarmItem.schIdx = 0;
        alarmItem.schGroupIdx = 0;
        alarmItem.alarmFlag = "AUTO_BACKUP";
        CommonUtil.setAlarm(context, alarmItem);

        int sdkInt = Build.VERSION.SDK_INT;
        try {
            // API 29 and above zips the app-specific external folder; older versions zip the
            // shared external storage folder. checkPermission returns true for API 29 and above,
            // so only the older path actually checks a permission.
            if(sdkInt >= 29){
                if(checkPermission()){
                    NewBackupAsync();
                }
            } else {
                if (checkPermission()) {
                    backupAsync();
                }
            }
        } catch(Exception e){}
    }

    /**
     * Re-arms tomorrow's summary with key 0 at the stored time, then posts how many items today's
     * schedule list holds.
     */
    private void setTodayAlarm() {
        // Uses the key from the intent to cancel the current pending alarm before it is set again.
        CommonUtil.alarmCancel(context, idx);
        String alarmTime = sqliteProc.getTodayAlarm().alarmTime;

        AlarmItem alarmItem = new AlarmItem();
        alarmItem.idx = 0;
        alarmItem.alarmDate = "";
        alarmItem.alarmTime = alarmTime;
        alarmItem.schIdx = 0;
        alarmItem.schGroupIdx = 0;
        alarmItem.alarmFlag = "TODAY";
        CommonUtil.setAlarm(context, alarmItem);

        int schIdx = 0;
        String title = context.getResources().getString(R.string.today_alarm_title);
        String comment = "";
        String currentDate = CommonUtil.currentDate();
        ArrayList<CalendarItem> items = sqliteProc.getSchList(currentDate, "LIST", 0);
        // The count is passed as a string. Example: three items give
        // String.format(today_alarm_msg, "3"). An empty list uses a separate message.
        if(items.size() > 0){
            comment = String.format(context.getResources().getString(R.string.today_alarm_msg), items.size() + "");
        } else {
            comment = context.getResources().getString(R.string.today_alarm_empty_msg);
        }

        String timeStr = "";
        // If the stored time cannot be parsed, the notification is posted with an empty time
        // string.
        try {
            String time = alarmTime;
            String[] timeArr = time.split(":");
            timeStr = CommonUtil.getNotiTime(context, Integer.parseInt(timeArr[0]), Integer.parseInt(timeArr[1]), timeNotiType);
        } catch(Exception e){}
        // Schedule key 0 makes setNotification show the comment as the text on Android O and
        // above.
        setNotification(schIdx, title, comment, timeStr);

    }

    /**
     * Re-arms itself for "00:00" with key -3, then moves every widget to the new day and refreshes
     * the status bar notification.
     */
    private void setMidnightAlarm() {
        CommonUtil.alarmCancel(context, idx);

        AlarmItem alarmItem = new AlarmItem();
        alarmItem.idx = -3;
        alarmItem.alarmDate = "";
        alarmItem.alarmTime = "00:00";
        alarmItem.schIdx = 0;
        alarmItem.schGroupIdx = 0;
        alarmItem.alarmFlag = "MIDNIGHT";
        CommonUtil.setAlarm(context, alarmItem);

        widgetUpdate();
        setNotification();
    }

    /**
     * Moves each widget to the current date. It writes today's date into three widget preference
     * files, resets the stored month, year and day keys to now, then sends an update broadcast to
     * each widget provider.
     */
    private void widgetUpdate() {
        SharedPreferences widgetPref = context.getSharedPreferences("widgetInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor3 = widgetPref.edit();
        editor3.putString("date", CommonUtil.currentDate());
        editor3.commit();

        SharedPreferences widgetPrefToday = context.getSharedPreferences("widgetInfoToday", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor4 = widgetPrefToday.edit();
        editor4.putString("date", CommonUtil.currentDate());
        editor4.commit();

        SharedPreferences widgetLedgerPref = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor5 = widgetLedgerPref.edit();
        editor5.putString("date", CommonUtil.currentDate());
        editor5.commit();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar currentCalendarData = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March is stored as 2. The keys are stored in the same
        // form the widgets read them back.
        pref.edit().putInt("month", currentCalendarData.get(Calendar.MONTH)).putInt("year", currentCalendarData.get(Calendar.YEAR)).apply();
        pref.edit().putInt("month_line", currentCalendarData.get(Calendar.MONTH)).putInt("year_line", currentCalendarData.get(Calendar.YEAR)).apply();
        pref.edit().putInt("month_today", currentCalendarData.get(Calendar.MONTH)).putInt("year_today", currentCalendarData.get(Calendar.YEAR)).putInt("day_today", currentCalendarData.get(Calendar.DATE)).apply();
        pref.edit().putInt("month_week_line", currentCalendarData.get(Calendar.MONTH)).putInt("year_week_line", currentCalendarData.get(Calendar.YEAR))
                .putInt("day_week_line", currentCalendarData.get(Calendar.DATE)).apply();
        pref.edit().putInt("ledger_widget_day", currentCalendarData.get(Calendar.DATE))
                .putInt("ledger_widget_month", currentCalendarData.get(Calendar.MONTH)).putInt("ledger_widget_year", currentCalendarData.get(Calendar.YEAR)).apply();

        // Each provider has its own try block, so a failure for one widget type does not stop the
        // updates for the others.
        try {
            Intent intent = new Intent(context, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Ids are only those of widgets currently placed for this provider; the array is empty
            // when there are none.
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(context, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch(Exception e){}

        try {
            Intent intent = new Intent(context, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch(Exception e){}

        try {
            Intent intent = new Intent(context, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(context, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(context, WidgetLedgerProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetLedgerProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(context, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Builds and posts the alarm notification under id idx. Android O and above use a channel with
     * standard title and text. Older versions use the notification_layout RemoteViews, which
     * carries title, comment and time in separate views.
     */
    public void setNotification(int schIdx, String title, String comment, String time){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent notificationIntent = new Intent(context, DummyActivity.class);
            notificationIntent.putExtra("schIdx", schIdx);
            notificationIntent.putExtra("idx", idx);
            notificationIntent.putExtra("alarmFlag", alarmFlag);

            // The request code idx keeps alarms with different keys on separate PendingIntents.
            // FLAG_UPDATE_CURRENT refreshes the extras when the same key is reused, and newer
            // Android versions require a mutability flag such as FLAG_IMMUTABLE.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, idx, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Key 0, used by the today summary, shows the comment; schedule alarms show the
            // formatted time instead.
            String msg = schIdx == 0 ? comment : time;
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.push_icon)
                    .setContentTitle(CommonUtil.nvl(title))
                    .setContentText(CommonUtil.nvl(msg))
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setTicker("TICKER");
            // Hides the post timestamp, because the time is already in the text.
            mBuilder.setShowWhen(false);

            notification = mBuilder.build();

            // Registering a channel that already exists does not reset the importance the user
            // chose; only name and description are refreshed.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(context.getString(R.string.alarm_name));
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            // Posting under idx replaces any notification already shown with the same key.
            notificationManager.notify(idx, notification);

        } else {
            Intent notificationIntent = new Intent(context, DummyActivity.class);
            notificationIntent.putExtra("schIdx", schIdx);
            notificationIntent.putExtra("idx", idx);
            notificationIntent.putExtra("alarmFlag", alarmFlag);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, idx, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(context);

            builder.setSmallIcon(R.drawable.push_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL);

            rView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            rView.setTextViewText(R.id.tv_title, title);
            rView.setTextViewText(R.id.tv_sub, comment);
            rView.setTextViewText(R.id.tv_time, time);

            // Collapses the subtitle view when there is no comment, so no empty line is left.
            if(CommonUtil.nvl(comment).equals("")){
                rView.setViewVisibility(R.id.tv_sub, View.GONE);
            }

            // Below Android N the layout root is given an explicit white background.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                rView.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#ffffff"));
            }

            builder.setContent(rView);

            notification = builder.build();

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(idx, notification);
        }
    }

    /**
     * Removes a posted notification by its id. onReceive passes the key stored in the preferences,
     * which is 0 when none was saved.
     */
    private void canceltNotification(int idx){
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(idx);

    }

    /**
     * Cancels and then re-arms the alarm from its database row. The parameter shadows the idx
     * field.
     */
    private void setAlarmSetting(int idx){
        CommonUtil.alarmCancel(context, idx);
        AlarmItem item = sqliteProc.getAlarm(idx);
        CommonUtil.setAlarm(context, item);
    }

    /**
     * Re-arms the daily backup reminder under fixed key -10. The reminder is posted only when
     * data5 matches the current day number, for example data5 "3" when getDateDayNum returns 3.
     */
    private void setBackupAlarm(){
        try {
            int idx = -10;
            CommonUtil.alarmCancel(context, idx);
            MultiItem item = sqliteProc.getBackupAlarmInfo();

            if(item != null) {
                String time = item.data4;
                String lastBackUpDay = item.data5;
                AlarmItem alarmItem = new AlarmItem();
                alarmItem.idx = idx;
                alarmItem.alarmDate = "";
                alarmItem.alarmTime = time;
                alarmItem.schIdx = 0;
                alarmItem.schGroupIdx = 0;
                alarmItem.alarmFlag = "BACKUP_NOTI_ALARM";
                CommonUtil.setAlarm(context, alarmItem);

                int currentDay = CommonUtil.getDateDayNum(CommonUtil.currentDate());
                if (CommonUtil.nvl(lastBackUpDay).equals(currentDay + "")) {
                    setBackupNotification();
                }
            }
        } catch(Exception e){}
    }

    /**
     * Posts the backup reminder under id -10 on its own channel; tapping it opens
     * DummyBackupActivity. From Android S the newer backup layout is used and the timestamp is
     * hidden. Any exception is swallowed and nothing is posted.
     */
    public void setBackupNotification(){
        try {
            int idx = -10;
            String title = context.getString(R.string.app_name);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent notificationIntent = new Intent(context, DummyBackupActivity.class);

                PendingIntent pendingIntent = PendingIntent.getActivity(context, idx, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID_BACKUP)
                        .setSmallIcon(R.drawable.push_icon)
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setTicker("TICKER");

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    rView_Backup = new RemoteViews(context.getPackageName(), R.layout.notification_backup_new_layout);
                    mBuilder.setShowWhen(false);
                } else {
                    rView_Backup = new RemoteViews(context.getPackageName(), R.layout.notification_backup_layout);
                }

                rView_Backup.setTextViewText(R.id.tv_title, context.getResources().getString(R.string.backup_noti_msg));
                rView_Backup.setTextViewText(R.id.tv_sub, context.getResources().getString(R.string.backup_noti_sub_msg));
                mBuilder.setContent(rView_Backup);
                notification_Backup = mBuilder.build();

                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_BACKUP, context.getString(R.string.backup_noti_channel), NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(context.getString(R.string.alarm_name));
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationManager.notify(idx, notification_Backup);
            } else {
                Intent notificationIntent = new Intent(context, DummyBackupActivity.class);

                PendingIntent pendingIntent = PendingIntent.getActivity(context, idx, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Builder mBuilder = new Notification.Builder(context);

                mBuilder.setSmallIcon(R.drawable.push_icon)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_ALL);

                // Below O the generic notification_layout is reused with the backup texts.
                rView_Backup = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
                rView_Backup.setTextViewText(R.id.tv_title, context.getResources().getString(R.string.backup_noti_msg));
                rView_Backup.setTextViewText(R.id.tv_sub, context.getResources().getString(R.string.backup_noti_sub_msg));
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                    rView_Backup.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#ffffff"));
                }

                mBuilder.setContent(rView_Backup);
                notification_Backup = mBuilder.build();

                notificationManager_Backup = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager_Backup.notify(idx, notification_Backup);
            }
        } catch(Exception e) {
            
        }

    }

    /**
     * Runs backUp on the io scheduler and receives the result on the main thread. The success
     * callback disposes the task, and the empty error handler drops any failure.
     */
    private void backupAsync(){
        backgroundTask = Observable.fromCallable(() -> {
            int conditionToDo = backUp();
            Log.d("myLog", "backup success");
            return conditionToDo + "";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // Disposes the task once the single result has arrived, so the subscription does
                // not outlive its work.
                backgroundTask.dispose();
            }
        }, throwable -> {
        });
    }

    /**
     * Zips the SchMemoBackup folder under shared external storage into an archive named "backup",
     * creating the folder first if it is absent. Returns -1 when ZipUtil throws, otherwise
     * whatever folderZip returns.
     */
    private int backUp() {
        int result = -1;
        String inputPath = Environment.getExternalStorageDirectory() + "/SchMemoBackup";
        String zipFileNm = "backup";
        File f = new File(inputPath);
        if(!f.exists()){
            f.mkdirs();
        }

        try {
            ZipUtil zipUtil = new ZipUtil(context);
            result = zipUtil.folderZip(inputPath, zipFileNm, false);
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return result;
    }

    /**
     * Same flow as backupAsync, but it runs newBackUp for API 29 and above.
     */
    private void NewBackupAsync(){
        backgroundTask = Observable.fromCallable(() -> {
            int conditionToDo = newBackUp();
            Log.d("myLog", "backup success q");
            return conditionToDo + "";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                backgroundTask.dispose();
            }
        }, throwable -> {
        });
    }
    
    /**
     * Zips the app-specific external files directory under the name nabiBackup. Returns -1 if
     * zipping throws.
     */
    private int newBackUp() {
        int result = -1;
        String inputPath = context.getExternalFilesDir(null).getAbsolutePath();
        String zipFileNm = "nabiBackup";
        File f = new File(inputPath);
        if(!f.exists()){
            f.mkdirs();
        }

        try {
            ZipUtil zipUtil = new ZipUtil(context);
            result = zipUtil.folderZip(inputPath, zipFileNm, false);
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return result;
    }

    /**
     * Returns true on Android Q and above, the TIRAMISU branch included. Below Q it returns true
     * only if WRITE_EXTERNAL_STORAGE is granted.
     */
    public boolean checkPermission(){
        boolean bPermission = false;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            bPermission = true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bPermission = true;
            } else {
                if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    bPermission = false;
                } else {
                    bPermission = true;
                }
            }
        }

        return bPermission;
    }

    /**
     * Hands the notification fields to StatusBarNotification only when CommonUtil.paymentCheck
     * passes and the stored status setting has notiUse equal to 1. Exceptions, for example from a
     * missing status row, are ignored.
     */
    private void setNotification() {
        if(CommonUtil.paymentCheck(context)) {
            try {
                if (sqliteProc.getStatusNoti().notiUse == 1) {
                    StatusBarNotification.setNotification(context, rView, notification, notificationManager);
                }
            } catch(Exception e){
            }
        }
    }
}
