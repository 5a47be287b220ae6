/*
 * Robolectric tests that launch the app and follow its startup and settings paths against local
 * replacement servers, then check what it stored and which screens or intents it started. Each
 * test first sets values on LocalServers.app, such as ad counts, version, notices, board posts or
 * holiday files, and then starts activities through AppDriver. Results are read from shared
 * preferences, the SQLite helper, a web view's last loaded URL, or the shadow's queue of started
 * intents. Some tests point ApiHost.PROPERTY at another address partway through, so that later
 * server calls fail.
 */
package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.AppGuideActivity;
import kr.co.cysaria.schmemo.activity.LicenceActivity;
import kr.co.cysaria.schmemo.activity.MainActivity;
import kr.co.cysaria.schmemo.activity.NoticeActivity;
import kr.co.cysaria.schmemo.activity.NoticeBoardListActivity;
import kr.co.cysaria.schmemo.activity.PersonalActivity;
import kr.co.cysaria.schmemo.activity.SchGuideActivity;
import kr.co.cysaria.schmemo.activity.SettingActivity;
import kr.co.cysaria.schmemo.activity.SplashActivity;
import kr.co.cysaria.schmemo.activity.TermsOfUseActivity;
import kr.co.cysaria.schmemo.api.ApiHost;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import localserver.LocalServers;

/** Start and configure from the server, guides, privacy policy, notices, version and contact. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    /** The replacement servers keep their data across tests: start them afresh. */
    @After
    public void freshServers() throws Exception {
        // When LocalServers.app is null the servers were never started, so there is nothing to
        // restart.
        if (LocalServers.app == null) return;
        LocalServers.stop();
        LocalServers.start();
    }

    /**
     * The intent a launcher sends for this package; the splash tests start from it so the splash
     * sees a real launch.
     */
    private static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * The cast assumes the activity AppDriver.settings opens from Main is the settings screen.
     */
    private static SettingActivity settings() {
        return (SettingActivity) AppDriver.settings(AppDriver.startMain());
    }

    /**
     * Waits up to 5000 ms for a start to be recorded. peek leaves the queue unchanged, so the wait
     * does not use up the intent that get then removes and returns.
     */
    private static Intent nextStarted(Activity from) {
        AppDriver.until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void launcherStartsMainWithDefaultsAndServerSettings() {
        AppDriver.servers();
        LocalServers.app.adCount = 7;
        LocalServers.app.ad = 3;
        LocalServers.app.googleDrive = "N";
        MainActivity main = AppDriver.startMain();
        SQLiteProc db = new SQLiteProc(main);
        // A first launch is expected to seed five notification rows and five widget-setting rows.
        assertEquals(5, db.getNotiItemCount());
        assertEquals(5, db.getWidgetSettingCount());
        assertNotNull(db.getDarkMode());
        assertTrue(db.getTagCount() > 0);
        SharedPreferences ad = main.getSharedPreferences("adCountInfo", 0);
        assertEquals(7, ad.getInt("adCount", 0));
        assertEquals(3, ad.getInt("ad", 0));
        // The default of -1 tells a missing key apart from the 0 that the server's "N" should
        // become.
        assertEquals(0, ad.getInt("googleDriveYn", -1));
        assertEquals(1, main.getSharedPreferences("permiCheck", 0).getInt("permiVer", 0));
    }

    @Test
    public void firstRunGuideOpensOverMainAndCloses() {
        MainActivity main = AppDriver.startMainWithGuide();
        Activity guide = AppDriver.follow(main);
        assertTrue(guide instanceof AppGuideActivity);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        // Pages are 0-based, so item 5 is the last of the six, where the skip label turns into the
        // close text.
        pager.setCurrentItem(5);
        TextView skip = guide.findViewById(R.id.tv_skip);
        assertEquals(guide.getString(R.string.app_guide_close), skip.getText().toString());
        AppDriver.tap(guide, R.id.tv_skip);
        assertTrue(guide.isFinishing());
        // The default here is true, so reading false proves the guide wrote the flag when it
        // closed.
        assertFalse(main.getSharedPreferences("showAppGuideInfo", 0).getBoolean("showGuide", true));
    }

    @Test
    public void privacyPolicyFromSplashAndSettingsLoadsTheServersPage() throws Exception {
        AppDriver.servers();
        Activity splash = AppDriver.start(SplashActivity.class, launcher());
        AppDriver.tap(splash, R.id.rl_personal);
        Activity policy = AppDriver.follow(splash);
        assertTrue(policy instanceof PersonalActivity);
        // Lets the web view record its load before the URL is read.
        AppDriver.idleFor(100);
        String url = shadowOf((WebView) policy.findViewById(R.id.wv_content)).getLastLoadedUrl();
        assertEquals(LocalServers.appUrl() + "/privacy_policy_en.html", url);
        // The shadow web view only records the URL, so the page is fetched directly to check that
        // the server serves it.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("Privacy policy"));

        // Second route to the same policy screen, this time from Settings.
        SettingActivity settings = settings();
        AppDriver.tap(settings, R.id.ll_privacy_policy);
        assertTrue(AppDriver.follow(settings) instanceof PersonalActivity);
    }

    @Test
    public void newNoticeOpensOnTheNextLaunchOnce() throws Exception {
        // This first launch runs before any notice exists, so the notice set next is new to the
        // following launch.
        AppDriver.startMain();
        String page = "https://memo.example/notice.html";
        LocalServers.app.setNotice(7, page, page, "공지", "Notice", "N");
        MainActivity main = AppDriver.startMain();
        Intent next = nextStarted(main);
        // The shadow only records the start, so the notice screen is started by hand with the
        // recorded intent.
        Activity notice = AppDriver.start(NoticeActivity.class, next);
        String url = shadowOf((WebView) notice.findViewById(R.id.wv_notice)).getLastLoadedUrl();
        assertEquals(LocalServers.appUrl() + "/notice.html", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("공지"));
        // Stored index 7 is what should stop the same notice from opening again on the next
        // launch.
        assertEquals(7, notice.getSharedPreferences("noticeInfo", 0).getInt("noticeIdx", 0));
        AppDriver.tap(notice, R.id.rl_close);

        main = AppDriver.startMain();
        // Twenty rounds of 50 ms sleep plus idle, about one second, give background work time to
        // post a start before asserting none came.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            AppDriver.idle();
        }
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void noticeBoardListsTheServersPostsAndOpensTheLink() {
        AppDriver.servers();
        // Korean and English versions of each field; the assertions below expect the English title
        // and link.
        LocalServers.app.addBoardPost("점검 안내", "Maintenance", "내용", "Tonight", "https://notice.example/kr", "https://notice.example/en");
        SettingActivity settings = settings();
        AppDriver.tap(settings, R.id.ll_notice_board);
        Activity board = AppDriver.follow(settings);
        assertTrue(board instanceof NoticeBoardListActivity);
        ListView list = board.findViewById(R.id.lv_info);
        // The list fills asynchronously; waits up to 5000 ms for exactly the one server post.
        AppDriver.until(() -> list.getAdapter().getCount() == 1, 5000);
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title);
        assertEquals("Maintenance", title.getText().toString());
        // Clicking the row opens a dialog; its ll_save button should send ACTION_VIEW to the
        // English link.
        list.performItemClick(null, 0, 0);
        AppDriver.idle();
        AppDriver.tapDialog(R.id.ll_save);
        Intent open = shadowOf(board).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://notice.example/en", open.getDataString());
    }

    @Test
    public void usageGuideFromSettingsLoadsTheUrlTheServerLists() throws Exception {
        SettingActivity settings = settings();
        AppDriver.tap(settings, R.id.ll_guide);
        Activity guide = AppDriver.follow(settings);
        assertTrue(guide instanceof SchGuideActivity);
        WebView web = guide.findViewById(R.id.wv_content);
        // The URL comes from the server's list, so it appears asynchronously; waits up to 5000 ms.
        AppDriver.until(() -> shadowOf(web).getLastLoadedUrl() != null, 5000);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(LocalServers.appUrl() + "/apps/nabi_guide_en.html", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("How to use"));
    }

    @Test
    public void settingsOpenStoreMailTermsAndLicence() {
        SettingActivity settings = settings();
        AppDriver.tap(settings, R.id.ll_version);
        // The version row's dialog confirm should open the store page for this package.
        AppDriver.tapDialog(R.id.ll_save);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=kr.co.cysaria.schmemo", store.getDataString());

        AppDriver.tap(settings, R.id.ll_dev_mail);
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail intent must carry exactly one recipient, this address.
        assertArrayEquals(new String[]{"developer@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        AppDriver.tap(settings, R.id.ll_terms_of_use);
        Activity terms = AppDriver.follow(settings);
        assertTrue(terms instanceof TermsOfUseActivity);
        // Only checks that the terms text is not empty, not its content.
        assertFalse(((TextView) terms.findViewById(R.id.tv_content)).getText().toString().isEmpty());
        AppDriver.tap(settings, R.id.ll_licence);
        assertTrue(AppDriver.follow(settings) instanceof LicenceActivity);
    }

    // Rule: the version check falls back to the default ad values when the server fails.
    @Test
    public void versionCheckFailureAppliesDefaultAd() {
        AppDriver.servers();
        LocalServers.app.adCount = 9;
        LocalServers.app.ad = 4;
        // This launch succeeds and stores 9 and 4, so the defaults asserted below must overwrite
        // real values.
        AppDriver.startMain();
        // From here server calls go to this address, so the second launch's version check fails.
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:9");
        MainActivity main = AppDriver.startMain();
        SharedPreferences ad = main.getSharedPreferences("adCountInfo", 0);
        // Defaults expected on failure: adCount 5 and ad 2, not the 9 and 4 stored earlier.
        assertEquals(5, ad.getInt("adCount", 0));
        assertEquals(2, ad.getInt("ad", 0));
    }

    // Rule: a higher version on the server offers the update; back from the store, Main follows.
    @Test
    public void higherServerVersionOffersTheStoreThenGoesOn() {
        AppDriver.servers();
        LocalServers.app.version = 2;
        // The controller is kept so the test can pause and resume the splash, as when the user
        // comes back from the store.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        SplashActivity splash = controller.get();
        AppDriver.idleFor(200);
        // Tapping tv_permi moves the splash on to the version check, which should raise the update
        // dialog.
        AppDriver.tap(splash, R.id.tv_permi);
        AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=kr.co.cysaria.schmemo", store.getDataString());
        // A pause then resume stands for the return from the store, after which Main should be the
        // next start.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    // Rule: while the update offer waits for the user, the 3-second fallback neither opens Main nor resets the server's ad values.
    @Test
    public void updateOfferWaitsForTheUserThenMainOpensOnce() {
        AppDriver.servers();
        LocalServers.app.version = 2;
        LocalServers.app.adCount = 7;
        Activity splash = AppDriver.start(SplashActivity.class, launcher());
        AppDriver.idleFor(200);
        AppDriver.tap(splash, R.id.tv_permi);
        AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        // 3000 ms covers the fallback delay from the rule; nothing may start and adCount must stay
        // at the server's 7.
        AppDriver.idleFor(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(7, splash.getSharedPreferences("adCountInfo", 0).getInt("adCount", 0));
        // Declining the update should start Main once; the second poll at 253 must be empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idleFor(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    // Rule: the holiday file the server names cannot be fetched: Main still opens, once, on the bundled file.
    @Test
    public void failedHolidayDownloadStillOpensMainOnce() throws Exception {
        AppDriver.servers();
        Context context = RuntimeEnvironment.getApplication();
        // Country code kr is stored before the splash starts so that the kr holiday file is the
        // one checked.
        context.getSharedPreferences("holidayDbNmae", 0).edit().putString("countryCode", "kr").commit();
        // The server offers a one-byte file under a v2 name; the download below is made to fail.
        LocalServers.app.putHolidayFile("holiday_kr_v2.db", new byte[]{1});
        Activity splash = AppDriver.start(SplashActivity.class, launcher());
        AppDriver.idleFor(200);
        splash.findViewById(R.id.tv_permi).performClick();
        // The version answer is in; then the server is gone before the file is fetched.
        for (int waited = 0; shadowOf(Looper.getMainLooper()).isIdle() && waited < 5000; waited += 10) Thread.sleep(10);
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:9");
        AppDriver.until(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A further 3000 ms with no second start shows the fallback did not open Main again.
        AppDriver.idleFor(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The stored name stays on the v1 file because the v2 file never arrived.
        assertEquals("holiday_kr_v1.db", context.getSharedPreferences("holidayDbNmae", 0).getString("name", ""));
    }
}
