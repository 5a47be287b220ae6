package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.activity.MainActivity;
import kr.co.cysaria.schmemo.activity.PaymentActivity;
import kr.co.cysaria.schmemo.activity.RewardActivity;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import localserver.LocalServers;

/** Rewards, ads and premium, and the purchase, refund and daily-limit rules behind them. */
@RunWith(RobolectricTestRunner.class)
public class RewardPaymentJobsTest {

    @After
    public void resetServerAndStore() {
        BillingClient.clearPurchasesForTest();
        if (LocalServers.app != null) {
            LocalServers.app.ad = 2;
            LocalServers.app.clock = Clock.systemDefaultZone();
        }
    }

    /** Settings → reward → theme → agree → rewarded ad; the earned reward saves the theme and counts the day's use. */
    @Test
    public void watchingRewardedAdUnlocksTheme() {
        serverDay(2025, 3, 14);
        Activity reward = AppDriver.settingsRow(AppDriver.startMain(), R.id.ll_reward);
        await(() -> reward.findViewById(R.id.ll_reward_item1).getVisibility() == View.VISIBLE);
        assertEquals("2025-03-14", prefs("rewardAdStatus").getString("rewardDate", ""));

        AppDriver.tap(reward, R.id.ll_reward_item1);
        Activity theme = AppDriver.follow(reward);
        AppDriver.tap(theme, R.id.ll_theme2);
        AppDriver.tap(theme, R.id.rl_save);
        Activity agree = AppDriver.follow(theme);
        AppDriver.tap(agree, R.id.ll_reward_agree);
        AppDriver.result(theme, agree);
        AppDriver.idle();

        assertEquals("T2", new SQLiteProc(theme).getDarkMode().data3);
        assertEquals(1, prefs("rewardAdStatus").getInt("tryCount", 0));
        assertEquals(1, prefs("rewardAdStatus").getInt("saveCount", 0));
    }

    /** For an unpaid user consent is asked and a banner shows only while the server's AD is 1. */
    @Test
    public void bannerFollowsServerAdSettingForUnpaidUser() {
        MainActivity main = AppDriver.startMain();
        assertTrue(((SchMemoApplication) main.getApplication()).isUMPCheck);
        assertFalse(calendarBanner(main));

        LocalServers.app.ad = 1;
        assertTrue(calendarBanner(AppDriver.startMain()));
    }

    /** Settings → payment shows the guide and price; restoring an earlier purchase records it; payment info lists it. */
    @Test
    public void restorePurchaseAndSeePurchaseInfo() throws Exception {
        Activity setting = AppDriver.settings(AppDriver.startMain());
        BillingClient.recordPurchaseForTest(AppDriver.PRODUCT, "GPA.1111-2222", "token-1");
        PaymentActivity payment = openPayment(setting);
        String guide = shadowOf((WebView) payment.findViewById(R.id.wv_content)).getLastLoadedUrl();
        assertTrue(guide.startsWith(LocalServers.appUrl() + "/guide/payment"));
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(guide).openConnection()).getResponseCode());
        assertTrue(((TextView) payment.findViewById(R.id.tv_payment)).getText().toString().startsWith("₩3,000 "));

        AppDriver.tap(payment, R.id.rl_purchase_check);
        await(() -> LocalServers.app.payments().containsKey("GPA.1111-2222"));
        assertEquals("GPA.1111-2222", prefs("orderInfo").getString("orderId", ""));
        assertTrue(CommonUtil.paymentCheck(payment));

        AppDriver.tap(setting, R.id.ll_payment_info);
        TextView orders = AppDriver.follow(setting).findViewById(R.id.tv_order_id);
        assertTrue(orders.getText().toString().startsWith("GPA.1111-2222\n"));
    }

    /** The store finds no purchase on a fresh install: the app ends unpaid, and the purchase flow the user leaves writes nothing. */
    @Test
    public void unpaidByDefaultAndPurchaseFlowEndsUnpaid() {
        Activity setting = AppDriver.settings(AppDriver.startMain());
        assertEquals("FREE", prefs("orderInfo").getString("orderId", ""));
        assertFalse(CommonUtil.paymentCheck(setting));

        PaymentActivity payment = openPayment(setting);
        AppDriver.tap(payment, R.id.ll_payment);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Buy premium?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog()); // left unpaid: no failure message
        assertEquals("FREE", prefs("orderInfo").getString("orderId", ""));
        assertTrue(prefs("paymentSendInfo").getAll().isEmpty());
        assertTrue(LocalServers.app.payments().isEmpty());
    }

    /** A purchase on the store's record makes the app paid at start, with no banner or consent; a refunded order id revokes it. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void recordedPurchasePaysUntilRefunded() {
        BillingClient.recordPurchaseForTest(AppDriver.PRODUCT, "GPA.3333-4444", "token-3");
        AppDriver.servers();
        LocalServers.app.ad = 1;
        MainActivity main = AppDriver.startMain();
        assertEquals("GPA.3333-4444", prefs("orderInfo").getString("orderId", ""));
        assertTrue(CommonUtil.paymentCheck(main));
        assertFalse(((SchMemoApplication) main.getApplication()).isUMPCheck);
        assertFalse(calendarBanner(main));

        LocalServers.app.addRefund("GPA.3333-4444");
        AppDriver.startMain();
        await(() -> "FREE".equals(prefs("orderInfo").getString("orderId", "")));
        assertFalse(CommonUtil.paymentCheck(main));
    }

    /** The server's date is the day: two saves or ten tries that day refuse; a new day resets the counts. */
    @Test
    public void rewardDailyLimitsByServerDate() {
        serverDay(2025, 3, 14);
        prefs("rewardAdStatus").edit().putString("rewardDate", "2025-03-14").putInt("saveCount", 2).commit();
        assertFalse(rewardItemsOffered());
        prefs("rewardAdStatus").edit().putInt("saveCount", 1).putInt("tryCount", 10).commit();
        assertFalse(rewardItemsOffered());

        prefs("rewardAdStatus").edit().putString("rewardDate", "2025-03-13").putInt("saveCount", 2).putInt("tryCount", 10).commit();
        assertTrue(rewardItemsOffered());
        assertEquals("2025-03-14", prefs("rewardAdStatus").getString("rewardDate", ""));
        assertEquals(0, prefs("rewardAdStatus").getInt("saveCount", -1) + prefs("rewardAdStatus").getInt("tryCount", -1));
    }

    /** getDate.php answers this day. */
    private static void serverDay(int year, int month, int day) {
        AppDriver.servers();
        ZoneId zone = ZoneId.systemDefault();
        LocalServers.app.clock = Clock.fixed(LocalDate.of(year, month, day).atStartOfDay(zone).toInstant(), zone);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Whether the calendar screen, opened from the third bottom-menu slot, shows a banner: its ad bar on screen with a height. */
    private static boolean calendarBanner(MainActivity main) {
        shadowOf(main).clearNextStartedActivities();
        AppDriver.tap(main, R.id.ll_menu_view3);
        View ad = AppDriver.follow(main).findViewById(R.id.rl_ad);
        AppDriver.idle();
        return AppDriver.onScreen(ad);
    }

    private static PaymentActivity openPayment(Activity setting) {
        AppDriver.tap(setting, R.id.ll_payment);
        PaymentActivity payment = (PaymentActivity) AppDriver.follow(setting);
        await(() -> payment.findViewById(R.id.ll_payment).getVisibility() == View.VISIBLE
                && shadowOf((WebView) payment.findViewById(R.id.wv_content)).getLastLoadedUrl() != null);
        return payment;
    }

    /** Opens the reward screen as Settings does and tells whether it offers the reward items after the server's date. */
    private static boolean rewardItemsOffered() {
        RewardActivity reward = AppDriver.start(RewardActivity.class, new Intent());
        await(() -> reward.findViewById(R.id.ll_reward_item1).getVisibility() == View.VISIBLE
                || reward.findViewById(R.id.tv_reward_no_item).getVisibility() == View.VISIBLE);
        return reward.findViewById(R.id.ll_reward_item1).getVisibility() == View.VISIBLE;
    }

    /** Lets the main looper run until the condition holds (answers from the local servers arrive on other threads). */
    private static void await(BooleanSupplier condition) {
        for (int waited = 0; !condition.getAsBoolean(); waited += 50) {
            if (waited > 10_000) throw new AssertionError("timed out");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            AppDriver.idleFor(100);
        }
    }
}
