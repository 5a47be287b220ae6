/*
 * Robolectric tests back up to Google Drive and restore from it. Before each test the local
 * servers are reset and a "user@localhost" account is added to the shadow AccountManager. A test's
 * first cloud action passes a consent screen and an answered Google sign-in. After that, each
 * backup or restore waits up to 15 seconds for the app's confirmation dialog and then for its
 * result toast. Some tests also upload files named nabiDriveBackup straight to Drive through a
 * client built with GoogleApiRoot, as a second device would. dataPath is opened in setUp and
 * closed in tearDown.
 */
package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Closeable;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.GoogleApiRoot;
import kr.co.cysaria.schmemo.util.SQLiteProc;

@RunWith(RobolectricTestRunner.class)
public class DriveJobsTest {
    private Application app;
    /**
     * Handle returned by deviceDataPath; tearDown closes it after every test, pass or fail.
     */
    private Closeable dataPath;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDriver.freshServers();
        // The tests later expect this account's address on the backup and cloud settings screens.
        shadowOf(AccountManager.get(app)).addAccount(new Account("user@localhost", "com.google"));
        dataPath = AppDriver.deviceDataPath(app);
    }

    @After
    public void tearDown() throws Exception {
        dataPath.close();
    }

    /** Taps a Settings cloud row the first time: consent, then Google sign-in with the device's account. */
    private void firstDriveUse(Activity setting, int row) {
        AppDriver.tap(setting, row);
        // The first use opens a consent screen; its result must reach Settings before sign-in is
        // asked for.
        Activity agree = AppDriver.follow(setting);
        AppDriver.tap(agree, R.id.tv_agree);
        AppDriver.result(setting, agree);
        // Answers the sign-in request with RESULT_OK and an empty Intent, standing for a completed
        // sign-in.
        AppDriver.answer(setting, GoogleSignInClient.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent());
    }

    /** Taps OK on the confirmation the app asks once its Drive listing is back. */
    private static void confirm() {
        // An older dialog without ll_save, or one already dismissed, does not end the wait.
        AppDriver.until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.ll_save) != null;
        }, 15_000);
        AppDriver.tapDialog(R.id.ll_save);
    }

    private void awaitToast(int message) {
        // Compares with the latest toast only, so a leftover toast with the same text would end
        // the wait at once; the photo test resets toasts before its third restore for that reason.
        AppDriver.until(() -> app.getString(message).equals(ShadowToast.getTextOfLatestToast()), 15_000);
    }

    @Test
    public void backUpToDriveAndRestoreFromIt() {
        // One memo exists when the backup is made and another is added after it, so the restore
        // must bring the count back to 1.
        BackupJobsTest.addMemo(app, "kept");
        Activity setting = BackupJobsTest.settings();
        firstDriveUse(setting, R.id.ll_cloud_up);
        confirm();
        awaitToast(R.string.cloud_up_success);

        BackupJobsTest.addMemo(app, "added after the backup");
        AppDriver.tap(setting, R.id.ll_cloud_down);
        confirm();
        awaitToast(R.string.cloud_down_success);
        assertEquals(1, new SQLiteProc(app).getMemoCount());

        // Cleared so the next started activity read is the backup screen, not one queued by the
        // sign-in flow.
        shadowOf(setting).clearNextStartedActivities();
        AppDriver.tap(setting, R.id.ll_backup);
        Activity backup = AppDriver.follow(setting);
        // Both the Drive account row and the quick-backup row must be on screen.
        for (int row : new int[] {R.id.ll_drive_email, R.id.ll_drive_quick}) assertTrue(AppDriver.onScreen(backup.findViewById(row)));
        assertEquals("user@localhost", ((TextView) backup.findViewById(R.id.tv_drive_email)).getText().toString());
    }

    @Test
    public void driveRestoreOfABackupWithoutPhotosKeepsThePhotos() throws Exception {
        // A photo placed in the app's photo folder before any backup; the finally block deletes
        // it.
        java.io.File photo = new java.io.File("/data/data/" + app.getPackageName() + "/photo", "NABI_1.jpg");
        photo.getParentFile().mkdirs();
        java.nio.file.Files.write(photo.toPath(), "a photo".getBytes());
        try {
            Activity setting = BackupJobsTest.settings();
            // A first round trip, which puts this device's own backup on Drive.
            firstDriveUse(setting, R.id.ll_cloud_up);
            confirm();
            awaitToast(R.string.cloud_up_success);
            AppDriver.tap(setting, R.id.ll_cloud_down);
            confirm();
            awaitToast(R.string.cloud_down_success);

            // Another device's backup, made with no photo folder.
            java.io.File zip = new java.io.File(app.getCacheDir(), "noPhotos.zip");
            // This zip holds only the databases folder, with no photo folder.
            new net.lingala.zip4j.ZipFile(zip).addFolder(new java.io.File("/data/data/" + app.getPackageName() + "/databases"));
            Drive otherDevice = GoogleApiRoot.apply(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), null)).build();
            // Uploaded under the file name the app's Drive backups use, so the next restore picks
            // it up.
            otherDevice.files().create(new File().setName("nabiDriveBackup"),
                    new ByteArrayContent("application/octet-stream", java.nio.file.Files.readAllBytes(zip.toPath()))).execute();
            ShadowToast.reset();
            AppDriver.tap(setting, R.id.ll_cloud_down);
            confirm();
            awaitToast(R.string.cloud_down_success);
            // A restore from a backup with no photo folder must leave the existing photo in place.
            assertTrue(photo.isFile());
        } finally {
            photo.delete();
        }
    }

    @Test
    public void newBackupAlertOffersABackupAnotherDeviceMade() throws Exception {
        Activity setting = BackupJobsTest.settings();
        // Here sign-in goes through the new-backup alert row of the cloud settings screen, not a
        // backup or restore row.
        AppDriver.tap(setting, R.id.ll_cloud_set);
        Activity cloud = AppDriver.follow(setting);
        AppDriver.tap(cloud, R.id.rl_new_alarm);
        Activity agree = AppDriver.follow(cloud);
        AppDriver.tap(agree, R.id.tv_agree);
        AppDriver.result(cloud, agree);
        AppDriver.answer(cloud, GoogleSignInClient.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent());
        assertEquals("user@localhost", ((TextView) cloud.findViewById(R.id.tv_sync_email)).getText().toString());

        // The content is arbitrary bytes; only the file's presence on Drive should raise the
        // alert.
        Drive otherDevice = GoogleApiRoot.apply(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), null)).build();
        otherDevice.files().create(new File().setName("nabiDriveBackup"),
                new ByteArrayContent("application/octet-stream", "another device's backup".getBytes())).execute();
        shadowOf(cloud).clearNextStartedActivities();
        AppDriver.startMain();
        // On restart, waits up to 15 seconds for a dialog whose title is the new-backup message.
        AppDriver.until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView title = dialog == null ? null : dialog.findViewById(R.id.tv_title);
            return title != null && app.getString(R.string.cloud_new_version_msg).equals(title.getText().toString());
        }, 15_000);
    }

    @Test
    public void driveRestoreWithoutABackupSaysSo() {
        // The freshly reset server holds no backup, so the restore ends with the no-file toast and
        // no confirmation is awaited.
        firstDriveUse(BackupJobsTest.settings(), R.id.ll_cloud_down);
        awaitToast(R.string.cloud_no_file_err);
    }
}
