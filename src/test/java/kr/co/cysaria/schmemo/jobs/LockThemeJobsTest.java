package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.ColorSelectActivity;
import kr.co.cysaria.schmemo.activity.MainActivity;
import kr.co.cysaria.schmemo.activity.UnLockActivity;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/** The app lock and the theme, title line and font, with the PIN check and the premium gates of themes. */
@RunWith(RobolectricTestRunner.class)
public class LockThemeJobsTest {

    @After
    public void clearPurchases() {
        BillingClient.clearPurchasesForTest();
    }

    /** Settings → lock stores a PIN; back in the app after leaving it, the lock screen asks it. */
    @Test
    public void pinLocksAppOnReturn() {
        Activity lock = lockWithPin(AppDriver.startMain(), "2580");
        assertEquals("2580", new SQLiteProc(lock).getLockInfo().data3);
        assertEquals("door", new SQLiteProc(lock).getLockInfo().data4);

        Activity unlock = leaveAndReturn(lock);
        for (int key : new int[] {R.id.tv_2, R.id.tv_5, R.id.tv_8, R.id.tv_0}) AppDriver.tap(unlock, key);
        assertTrue(unlock.isFinishing());
    }

    /** Launched again, the locked app asks the PIN first: a wrong one is refused with an error, the right one opens Main. */
    @Test
    public void lockedLaunchChecksPin() {
        lockWithPin(AppDriver.startMain(), "2580");
        MainActivity main = AppDriver.startMainWithGuide();
        Activity unlock = AppDriver.follow(main);
        assertTrue(unlock instanceof UnLockActivity);
        for (int key : new int[] {R.id.tv_1, R.id.tv_1, R.id.tv_1, R.id.tv_1}) AppDriver.tap(unlock, key);
        assertFalse(unlock.isFinishing());
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.tv_error).getVisibility());
        AppDriver.tap(unlock, R.id.rl_hint);
        assertEquals("door", ((TextView) unlock.findViewById(R.id.tv_hint)).getText().toString());

        for (int i = 0; i < 4; i++) AppDriver.tap(unlock, R.id.ll_back);
        for (int key : new int[] {R.id.tv_2, R.id.tv_5, R.id.tv_8, R.id.tv_0}) AppDriver.tap(unlock, key);
        assertTrue(unlock.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    /** Once the lock is removed, coming back to the app opens no lock screen. */
    @Test
    public void removedLockAsksNothing() {
        Activity lock = lockWithPin(AppDriver.startMain(), "2580");
        AppDriver.tap(lock, R.id.tv_unlock_set);
        AppDriver.tapDialog(R.id.ll_save);
        assertNull(new SQLiteProc(lock).getLockInfo());

        lock.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        AppDriver.resume(lock);
        AppDriver.idleFor(100);
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    /** Reopened, removed and then set anew on the same screen, the lock is stored with the new PIN. */
    @Test
    public void lockSetAgainAfterRemovalIsStored() {
        MainActivity main = AppDriver.startMain();
        lockWithPin(main, "2580");
        Activity lock = AppDriver.settingsRow(main, R.id.ll_lock);
        AppDriver.tap(lock, R.id.tv_unlock_set);
        AppDriver.tapDialog(R.id.ll_save);
        ((EditText) lock.findViewById(R.id.et_pwd)).setText("1357");
        ((EditText) lock.findViewById(R.id.et_hint)).setText("gate");
        AppDriver.tap(lock, R.id.tv_lock_set);
        AppDriver.tapDialog(R.id.ll_save);
        assertNotNull(new SQLiteProc(lock).getLockInfo());
        assertEquals("1357", new SQLiteProc(lock).getLockInfo().data3);
    }

    /** On return every open screen starts a lock screen: the second one closes, the first stays up asking the PIN. */
    @Test
    public void secondLockScreenLeavesTheFirstShown() {
        MainActivity main = AppDriver.startMain();
        Activity unlock = leaveAndReturn(lockWithPin(main, "2580"));
        Activity second = AppDriver.follow(main);
        assertTrue(second instanceof UnLockActivity);
        assertTrue(second.isFinishing());
        assertFalse(unlock.isFinishing());
    }

    /** Settings → theme saves dark mode and restarts Main in it; Settings → font keeps the picked font. */
    @Test
    public void darkThemeAndFontApplied() {
        MainActivity main = AppDriver.startMain();
        Activity setting = AppDriver.settings(main);
        AppDriver.tap(setting, R.id.ll_thema);
        Activity theme = AppDriver.follow(setting);
        AppDriver.tap(theme, R.id.ll_dark_mode);
        AppDriver.tap(theme, R.id.rl_save);

        assertEquals("Y", new SQLiteProc(theme).getDarkMode().data3);
        assertEquals(1, UserManager.getInstance().isDarkMode);
        assertTrue(AppDriver.follow(theme) instanceof MainActivity);

        AppDriver.tap(setting, R.id.ll_font);
        Activity font = AppDriver.follow(setting);
        String name = font.getString(R.string.scr_font_name, 3);
        ViewGroup fonts = font.findViewById(R.id.ll_font);
        for (int i = 0; i < fonts.getChildCount(); i++) {
            TextView row = (TextView) fonts.getChildAt(i);
            if (row.getText().toString().trim().equals(name)) row.performClick();
        }
        AppDriver.tap(font, R.id.rl_back);
        assertEquals(4, prefs("adCountInfo").getInt("fontType", 0));
        assertEquals(4, UserManager.getInstance().fontType);
        assertTrue(AppDriver.follow(font) instanceof MainActivity);
    }

    /** Unpaid: a colour theme, the title-line colour and Main's quick theme popup each offer premium and change nothing. */
    @Test
    public void unpaidColourThemesRefused() {
        MainActivity main = AppDriver.startMain();
        Activity theme = openTheme(main);
        AppDriver.tap(theme, R.id.ll_theme3);
        AppDriver.tap(theme, R.id.rl_save);
        assertEquals(theme.getString(R.string.theme_payment_msg_v2), dialogMessage());
        assertEquals("N", new SQLiteProc(theme).getDarkMode().data3);
        assertNull(shadowOf(theme).getNextStartedActivity());

        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.tap(theme, R.id.rl_color);
        assertEquals(theme.getString(R.string.theme_payment_msg_v2), dialogMessage());
        assertNull(shadowOf(theme).getNextStartedActivity());

        AppDriver.tap(main, R.id.ll_old_type);
        AppDriver.idleFor(500);
        main.findViewById(R.id.tv_today).performLongClick();
        AppDriver.idle();
        assertEquals(main.getString(R.string.thema_quick_change_msg), dialogMessage());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** Paid: a colour theme with a picked title-line colour is saved, and Main's quick theme popup changes the theme. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void paidColourThemeAndTitleLineSaved() {
        BillingClient.recordPurchaseForTest(AppDriver.PRODUCT, "GPA.7777-0001", "token-77");
        MainActivity main = AppDriver.startMain();
        Activity theme = openTheme(main);
        AppDriver.tap(theme, R.id.rl_color);
        Activity colors = AppDriver.follow(theme);
        assertEquals(ColorSelectActivity.class, colors.getClass());
        AppDriver.tap(colors, R.id.ll_color1);
        AppDriver.tap(colors, R.id.rl_save);
        AppDriver.result(theme, colors);
        AppDriver.tap(theme, R.id.ll_theme3);
        AppDriver.tap(theme, R.id.rl_save);

        SQLiteProc proc = new SQLiteProc(theme);
        assertEquals("T3", proc.getDarkMode().data3);
        String picked = String.format("%06X", 0xFFFFFF & CommonUtil.getColor(theme, R.color.sample_color1));
        assertEquals("#88" + picked, proc.getTitleLineColor());

        AppDriver.tap(main, R.id.ll_old_type);
        AppDriver.idleFor(500);
        main.findViewById(R.id.tv_today).performLongClick();
        AppDriver.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_bg2).performClick();
        AppDriver.idle();
        assertEquals("Y", proc.getDarkMode().data3);
    }

    /** Settings → lock: PIN and hint typed, set, confirmed. */
    static Activity lockWithPin(MainActivity main, String pin) {
        Activity lock = AppDriver.settingsRow(main, R.id.ll_lock);
        ((EditText) lock.findViewById(R.id.et_pwd)).setText(pin);
        ((EditText) lock.findViewById(R.id.et_hint)).setText("door");
        AppDriver.tap(lock, R.id.tv_lock_set);
        AppDriver.tapDialog(R.id.ll_save);
        return lock;
    }

    /** The user leaves the app (all its screens hidden) and comes back to the screen: the lock screen it opens. */
    static Activity leaveAndReturn(Activity screen) {
        screen.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        AppDriver.resume(screen);
        AppDriver.idleFor(100);
        Activity unlock = AppDriver.follow(screen);
        assertTrue(unlock instanceof UnLockActivity);
        return unlock;
    }

    static Activity openTheme(MainActivity main) {
        return AppDriver.settingsRow(main, R.id.ll_thema);
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
