/*
 * Drives the backup screen from Main's settings slot under Robolectric: backup to a file, restore
 * from it, automatic backup, and the weekly reminder. It then checks the memo count, toasts, files
 * and alarms that result. setUp builds a fresh SQLiteProc over the test application and opens a
 * device data path that tearDown closes. A document the system picker would return is faked by
 * registering stream suppliers and a cursor for a content Uri on the shadow content resolver, so
 * the app reads and writes a real file in the cache directory. Every restore test first writes the
 * file it later restores from.
 */
package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.BackupActivity;
import kr.co.cysaria.schmemo.activity.DummyBackupActivity;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {
    private Application app;
    private SQLiteProc db;
    private Closeable dataPath;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = new SQLiteProc(app);
        // Kept open for the whole test; tearDown's close is the only place it is released.
        dataPath = AppDriver.deviceDataPath(app);
    }

    @After
    public void tearDown() throws Exception {
        dataPath.close();
    }

    /**
     * Stores one memo through a new SQLiteProc on the given context, with the text as both title
     * and content and empty strings for the tag and the three data fields. It is static, so other
     * test classes can seed memos without an instance.
     */
    static void addMemo(Context context, String title) {
        MemoItem memo = new MemoItem();
        memo.title = title;
        memo.content = title;
        memo.tag = memo.data1 = memo.data2 = memo.data3 = "";
        new SQLiteProc(context).setMemo(memo);
    }

    /** A document as the system picker hands it out: a content Uri whose streams read and write the file. */
    private Uri document(File file) {
        // The Uri is built from the file name alone, so two files with the same name map to one
        // registration.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F" + file.getName());
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // Each supplier opens a new stream on every request, so the app can write the backup and
        // later read it back through the same Uri.
        resolver.registerOutputStreamSupplier(uri, () -> stream(() -> new FileOutputStream(file)));
        resolver.registerInputStreamSupplier(uri, () -> stream(() -> new FileInputStream(file)));
        // The cursor reports one row while the file exists and none otherwise, so a query on the
        // document reflects whether it has been written. close is overridden to do nothing.
        resolver.setCursor(uri, new BaseCursor() {
            @Override
            public int getCount() {
                return file.exists() ? 1 : 0;
            }

            @Override
            public void close() {
            }
        });
        return uri;
    }

    /**
     * Rethrows any checked exception from opening the file as an IllegalStateException, because
     * the supplier lambdas cannot throw checked exceptions.
     */
    private static <T> T stream(java.util.concurrent.Callable<T> open) {
        try {
            return open.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settings, reached from the program's start through Main's bottom menu. */
    static Activity settings() {
        return mainSlot(R.string.main_setting_menu);
    }

    /** The screen the Main bottom-menu slot with this label opens, from the program's start. */
    static Activity mainSlot(int label) {
        // Clears the queue of started activities first, so the slot lookup sees only intents
        // launched from this new start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return AppDriver.slot(AppDriver.startMain(), label);
    }

    /**
     * Opens Settings, taps its backup row, and returns the activity that tap started.
     */
    private Activity backupScreen() {
        Activity setting = settings();
        AppDriver.tap(setting, R.id.ll_backup);
        return AppDriver.follow(setting);
    }

    /**
     * Taps restore, confirms the first dialog button, answers the open-document request with the
     * file's Uri, then confirms the save button of the dialog that follows.
     */
    private void restoreFrom(Activity backup, File file) {
        AppDriver.tap(backup, R.id.ll_restore);
        AppDriver.tapDialog(R.id.tv_btn1);
        AppDriver.answer(backup, Intent.ACTION_OPEN_DOCUMENT, Activity.RESULT_OK, new Intent().setData(document(file)));
        AppDriver.tapDialog(R.id.ll_save);
    }

    @Test
    public void backUpToAFileAndRestoreFromIt() {
        addMemo(app, "kept");
        Activity backup = backupScreen();
        AppDriver.tap(backup, R.id.ll_backup);
        Activity select = AppDriver.follow(backup);
        AppDriver.tap(select, R.id.ll_download);
        // Hands the selection screen's result back to the backup screen, which is then answered as
        // a create-document request.
        AppDriver.result(backup, select);
        File saved = new File(app.getCacheDir(), "mybackup.zip");
        AppDriver.answer(backup, Intent.ACTION_CREATE_DOCUMENT, Activity.RESULT_OK, new Intent().setData(document(saved)));
        assertEquals(app.getString(R.string.backup_success_msg), ShadowToast.getTextOfLatestToast());
        // A non-empty file shows the app wrote through the registered output stream.
        assertTrue(saved.length() > 0);

        // A memo added after the backup raises the count to 2. A restore that brings it back to 1
        // shows the table was replaced rather than merged.
        addMemo(app, "added after the backup");
        assertEquals(2, db.getMemoCount());
        restoreFrom(backup, saved);
        // Restore completes asynchronously, so the test polls up to 10 000 ms for the success
        // toast before counting.
        AppDriver.until(() -> app.getString(R.string.restore_success_msg).equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(1, db.getMemoCount());
    }

    @Test
    public void restoreDisarmsTheAlarmsOfTheSchedulesItReplaces() {
        // Lets the shadow AlarmManager accept exact alarms, so the start alarm can be armed.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        addMemo(app, "kept");
        Activity backup = backupScreen();
        AppDriver.tap(backup, R.id.ll_backup);
        Activity select = AppDriver.follow(backup);
        AppDriver.tap(select, R.id.ll_download);
        AppDriver.result(backup, select);
        File saved = new File(app.getCacheDir(), "mybackup.zip");
        AppDriver.answer(backup, Intent.ACTION_CREATE_DOCUMENT, Activity.RESULT_OK, new Intent().setData(document(saved)));

        // A schedule with a start alarm, added after the backup, as the schedule editor stores and arms it.
        String tomorrow = CommonUtil.getNextDate_More(CommonUtil.currentDate(), 1);
        // A start alarm, flagged S, set five minutes before a 09:00 schedule tomorrow. The
        // schedule index doubles as the group index.
        AlarmItem start = new AlarmItem();
        start.schIdx = start.schGroupIdx = AppDriver.schedule("Dentist", tomorrow, "09:00");
        start.alarmFlag = "S";
        start.alarmDate = tomorrow;
        start.alarmTime = "08:55";
        start.regDate = CommonUtil.dtCurrent();
        db.setAlarm(new java.util.ArrayList<>(java.util.List.of(start)));
        // The row read back with getAllAlarm is what gets armed, so it carries whatever the
        // database stored.
        CommonUtil.setAlarm(app, db.getAllAlarm().get(0));
        // The alarm must be armed before the restore, so the later null check proves the restore
        // cancelled it.
        assertNotNull(AlarmNotificationJobsTest.alarm("S"));

        restoreFrom(backup, saved);
        AppDriver.until(() -> app.getString(R.string.restore_success_msg).equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertNull(AlarmNotificationJobsTest.alarm("S"));
    }

    @Test
    public void autoBackupAndWeeklyReminderRunFromTheirAlarms() throws Exception {
        addMemo(app, "kept");
        // Granting notification permission and exact alarms lets the reminder post and both alarms
        // be scheduled.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity backup = backupScreen();
        AppDriver.tap(backup, R.id.rl_use);
        // Turning auto backup on schedules the alarm flagged AUTO_BACKUP; the test fires it at
        // once instead of waiting for its time.
        alarm("AUTO_BACKUP").send();
        File auto = new File(app.getExternalFilesDir(null), "nabiBackup");
        AppDriver.until(() -> auto.length() > 0, 10_000);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). (today + 5) % 7 turns it into a list
        // position: Tuesday, 3, gives 1, and Saturday, 7, gives 5.
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        AppDriver.tap(backup, R.id.ll_back_week);
        ListView days = ShadowDialog.getLatestDialog().findViewById(R.id.lv_info);
        days.performItemClick(null, (today + 5) % 7, 0);
        AppDriver.tap(backup, R.id.rl_back_alarm);
        alarm("BACKUP_NOTI_ALARM").send();
        AppDriver.idle();
        // The reminder is posted under id -10. Its content intent is started by hand to check that
        // it passes through DummyBackupActivity to BackupActivity.
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(-10);
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        Activity dummy = AppDriver.start(DummyBackupActivity.class, open);
        assertTrue(AppDriver.follow(dummy) instanceof BackupActivity);
    }

    /** The scheduled alarm whose intent carries this flag. */
    private PendingIntent alarm(String flag) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (flag.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("alarmFlag"))) return alarm.operation;
        }
        throw new AssertionError("no alarm " + flag);
    }

    @Test
    public void restoreRefusesAFileThatIsNoBackup() throws Exception {
        addMemo(app, "kept");
        File text = new File(app.getCacheDir(), "notes.txt");
        // Plain text stands in as the picked file, so restore gets a document that is not a backup
        // archive.
        java.nio.file.Files.write(text.toPath(), "not a backup".getBytes());
        restoreFrom(backupScreen(), text);
        AppDriver.until(() -> app.getString(R.string.restore_fail_msg).equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // A count still at 1 shows the refused restore left the existing memo in place.
        assertEquals(1, db.getMemoCount());
    }
}
