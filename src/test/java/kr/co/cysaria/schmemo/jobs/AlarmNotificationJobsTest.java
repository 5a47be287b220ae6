package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import com.android.billingclient.api.BillingClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.activity.DummyActivity;
import kr.co.cysaria.schmemo.activity.MainActivity;
import kr.co.cysaria.schmemo.activity.NotiDummyActivity;
import kr.co.cysaria.schmemo.activity.SchDetailWidgetActivity;
import kr.co.cysaria.schmemo.activity.SchMemoDetailActivity;
import kr.co.cysaria.schmemo.activity.SettingActivity;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/** Schedule alarms, the daily summary, the midnight refresh, alarms after a reboot, the status-bar panel. */
@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationJobsTest {

    /** The user allows exact alarms ("Alarms & reminders") in the system settings. */
    @Before
    public void allowAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** The user allows the app's notifications (asked on API 33+). */
    static void allowNotifications() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void clearPurchases() {
        BillingClient.clearPurchasesForTest();
    }

    /** A schedule with a start alarm arms AlarmManager; when it fires, a notification opens the schedule. */
    @Test
    public void scheduleAlarmPostsANotificationThatOpensTheSchedule() throws InterruptedException {
        allowNotifications();
        MainActivity main = AppDriver.startMain();
        AppDriver.tap(main, R.id.rl_add);
        Activity edit = AppDriver.follow(main);
        ((EditText) edit.findViewById(R.id.et_title)).setText("Dentist");
        while (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 23 && Calendar.getInstance().get(Calendar.MINUTE) == 59)
            Thread.sleep(1000); // the next minute would be tomorrow's
        Calendar ring = Calendar.getInstance(); // in a minute, today: past alarms are not stored, and the receiver shows only today's
        ring.add(Calendar.MINUTE, 1);
        Calendar start = (Calendar) ring.clone();
        start.add(Calendar.HOUR_OF_DAY, 4);
        HolidayLunarJobsTest.pickStart(edit, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DATE));
        AppDriver.tap(edit, R.id.tv_s_time);
        Activity picker = AppDriver.follow(edit);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setHour(start.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) picker.findViewById(R.id.time_picker)).setMinute(start.get(Calendar.MINUTE));
        AppDriver.tap(picker, R.id.tv_ok);
        AppDriver.result(edit, picker);
        AppDriver.tap(edit, R.id.rl_start_alarm);
        ListView offsets = ShadowDialog.getLatestDialog().findViewById(R.id.lv_info);
        offsets.performItemClick(null, 8, 8); // code 9
        AppDriver.idle();
        assertEquals("4 hours before", ((TextView) edit.findViewById(R.id.tv_start_alarm)).getText().toString());
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.idleFor(500);

        ShadowAlarmManager.ScheduledAlarm alarm = alarm("S");
        assertEquals(new SimpleDateFormat("HH:mm").format(ring.getTime()), new SimpleDateFormat("HH:mm").format(new Date(alarm.triggerAtTime)));
        Notification posted = fire(alarm);
        assertEquals("Dentist", posted.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(DummyActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(SchMemoDetailActivity.class, AppDriver.follow(AppDriver.start(DummyActivity.class, tap)).getClass());
    }

    /** Settings → Today's alarm on: at its time a notification counts today's schedules, and it re-arms itself. */
    @Test
    public void dailyAlarmSummarisesTodaysSchedules() {
        allowNotifications();
        AppDriver.startMain();
        AppDriver.schedule("Dentist", CommonUtil.currentDate(), "09:00");
        Activity setting = AppDriver.start(SettingActivity.class, new Intent());
        AppDriver.tap(setting, R.id.ll_alarm);
        AppDriver.tap(AppDriver.follow(setting), R.id.rl_use);
        ShadowAlarmManager.ScheduledAlarm alarm = alarm("TODAY");
        assertEquals("08:00", new SimpleDateFormat("HH:mm").format(new Date(alarm.triggerAtTime)));

        Notification posted = fire(alarm);
        assertEquals(app().getString(R.string.today_alarm_title), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(String.format(app().getString(R.string.today_alarm_msg), "1"), posted.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(alarm("TODAY"));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SchDetailWidgetActivity.class, AppDriver.follow(AppDriver.start(DummyActivity.class, tap)).getClass());
    }

    /** The midnight alarm brings a widget left on another month back to the current one, and re-arms for 00:00. */
    @Test
    public void midnightAlarmResetsTheWidgets() {
        allowNotifications();
        AppDriver.startMain();
        int id = WidgetJobsTest.place(WidgetProvider.class, R.xml.widget_provider);
        String month = WidgetJobsTest.label(id);
        WidgetJobsTest.view(id).findViewById(R.id.next_month).performClick();
        AppDriver.idle();
        assertNotEquals(month, WidgetJobsTest.label(id));

        fire(alarm("MIDNIGHT"));
        assertEquals(month, WidgetJobsTest.label(id));
        assertEquals("00:00", new SimpleDateFormat("HH:mm").format(new Date(alarm("MIDNIGHT").triggerAtTime)));
    }

    /** After a reboot (the system drops every alarm) BOOT_COMPLETED re-arms the stored future alarm, drops the past one, and re-arms midnight. */
    @Test
    public void rebootRearmsFutureAlarmsAndDropsPastOnes() {
        allowNotifications();
        storeAlarms();
        ((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancelAll();

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppDriver.idle();
        ShadowAlarmManager.ScheduledAlarm dentist = alarm("S");
        assertEquals(2, shadowOf(dentist.operation).getSavedIntent().getIntExtra("schIdx", 0));
        assertEquals("08:55", new SimpleDateFormat("HH:mm").format(new Date(dentist.triggerAtTime)));
        assertNotNull(alarm("MIDNIGHT"));
        List<AlarmItem> kept = new SQLiteProc(app()).getAllAlarm();
        assertEquals(1, kept.size());
        assertEquals(2, kept.get(0).schIdx);
    }

    /** Without the notification permission (API 33+) the boot broadcast re-arms nothing. */
    @Test
    public void rebootWithoutNotificationPermissionArmsNothing() {
        storeAlarms();
        ((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancelAll();

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppDriver.idle();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(2, new SQLiteProc(app()).getAllAlarm().size());
    }

    /** After an app update (the system drops the app's alarms and notifications) the panel is pinned again and the alarms re-armed. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void appUpdateRestoresAlarmsAndThePanel() {
        BillingClient.recordPurchaseForTest(AppDriver.PRODUCT, "GPA.6969-0001", "token-69");
        allowNotifications();
        AppDriver.startMain();
        SQLiteProc db = new SQLiteProc(app());
        db.setStatusNotiUpdate(db.getStatusNoti().idx, 1);
        storeAlarms();
        ((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancelAll();
        notifications().cancelAll();

        app().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        AppDriver.idle();
        assertNotNull(alarm("S"));
        assertNotNull(alarm("MIDNIGHT"));
        assertNotNull(shadowOf(notifications()).getNotification(-1));
    }

    /** Two start alarms as the schedule editor stores them: yesterday's (past) and tomorrow's at 08:55. */
    private static void storeAlarms() {
        ArrayList<AlarmItem> rows = new ArrayList<>();
        for (int day : new int[]{-1, 1}) {
            AlarmItem a = new AlarmItem();
            a.schIdx = a.schGroupIdx = day < 0 ? 1 : 2;
            a.alarmFlag = "S";
            a.alarmDate = CommonUtil.getNextDate_More(CommonUtil.currentDate(), day);
            a.alarmTime = "08:55";
            a.regDate = CommonUtil.dtCurrent();
            rows.add(a);
        }
        new SQLiteProc(app()).setAlarm(rows);
    }

    /** Premium: Settings → Status bar lists the panel's slots, each row with its label and drag handle in sight; switching it on pins the quick-launch panel; its "Today" slot opens today's schedules. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void statusBarPanelOpensItsSlots() {
        BillingClient.recordPurchaseForTest(AppDriver.PRODUCT, "GPA.7070-0001", "token-70");
        allowNotifications();
        AppDriver.startMain();
        Activity setting = AppDriver.start(SettingActivity.class, new Intent());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_noti).getVisibility());
        AppDriver.tap(setting, R.id.ll_noti);
        Activity panelSettings = AppDriver.follow(setting);
        AppDriver.tap(panelSettings, R.id.rl_use);
        ListView rows = panelSettings.findViewById(R.id.lv_info);
        assertTrue(rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++)
            for (int id : new int[] {R.id.tv_title, R.id.iv_handle}) {
                View shown = rows.getChildAt(i).findViewById(id);
                assertTrue(AppDriver.onScreen(shown) && shown.getGlobalVisibleRect(new Rect()));
            }
        Notification pinned = shadowOf(notifications()).getNotification(-1);
        View panel = pinned.contentView.apply(app(), new FrameLayout(app()));
        assertEquals(app().getString(R.string.noti_item_today_sch3), ((TextView) panel.findViewById(R.id.tv_title1)).getText().toString());

        panel.findViewById(R.id.ll_icon1).performClick();
        AppDriver.idle();
        Activity hop = WidgetJobsTest.opened();
        assertEquals(NotiDummyActivity.class, hop.getClass());
        assertEquals(SchDetailWidgetActivity.class, AppDriver.follow(hop).getClass());
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The armed alarm with the given flag (its broadcast's "alarmFlag"), or null. */
    static ShadowAlarmManager.ScheduledAlarm alarm(String flag) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms())
            if (flag.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("alarmFlag"))) return a;
        return null;
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Fires an armed alarm as Android does at its time (it leaves the armed list, its broadcast goes out); returns the last notification. */
    static Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        alarms().fireAlarm(alarm);
        AppDriver.idle();
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
