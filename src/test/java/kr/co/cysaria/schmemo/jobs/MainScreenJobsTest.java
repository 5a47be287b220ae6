package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static kr.co.cysaria.schmemo.jobs.AppDriver.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.CustomPhotoSelectActivity;
import kr.co.cysaria.schmemo.activity.MainActivity;
import kr.co.cysaria.schmemo.activity.PlayActivity;
import kr.co.cysaria.schmemo.activity.SchMemoDetailPopActivity;
import kr.co.cysaria.schmemo.custommain.CustomCalendarWeekMain;
import kr.co.cysaria.schmemo.custommain.CustomOneday;
import kr.co.cysaria.schmemo.custommain.CustomPhotoSmall;
import kr.co.cysaria.schmemo.custommain.CustomSearch;
import kr.co.cysaria.schmemo.custommain.CustomTimeTable;
import kr.co.cysaria.schmemo.custommainactivity.CustomItemSelectActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomPhotoSettingActivity;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/** The home screen (custom dashboard or schedule view), its editing, photo card, home type and bottom menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @After
    public void clearPurchases() {
        BillingClient.clearPurchasesForTest();
    }

    /** The custom home lists today's schedule in its card; tapping the row opens it. */
    @Test
    public void customHomeShowsTodaysScheduleAndOpensIt() {
        AppDriver.schedule("Dentist", CommonUtil.currentDate(), "09:00");
        MainActivity main = customHome();
        View home = main.findViewById(R.id.ll_custom_main);
        assertNotNull(withText(home, main.getString(R.string.custom_title_week_calendar)));
        assertNotNull(withText(home, main.getString(R.string.custom_title_event)));
        View row = withText(home, "Dentist");
        while (row.getId() != R.id.ll_touch) row = (View) row.getParent();

        touch(main, row);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SchMemoDetailPopActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(new SQLiteProc(main).getSchLastIdx(), opened.getIntExtra("idx", 0));
    }

    /** The home's week calendar counts each span on its days, also one that starts on the week's last day. */
    @Test
    public void weekCalendarShowsSpansUpToTheWeeksEnd() {
        String sunday = CommonUtil.weekStartDate(CommonUtil.currentDate(), false);
        String saturday = CommonUtil.getNextDate_More(sunday, 6);
        span("Trip", sunday, CommonUtil.getNextDate_More(sunday, 1));
        span("Camp", saturday, CommonUtil.getNextDate_More(sunday, 7));
        MainActivity main = customHome();
        View week = find(main.findViewById(R.id.ll_custom_main), CustomCalendarWeekMain.class);

        assertEquals(1, day(week, sunday).getEventCount());
        assertEquals(1, day(week, saturday).getEventCount());
    }

    /** In edit mode the add button lists the cards; the picked one is stored and shown. */
    @Test
    public void editModeAddsPickedCard() {
        MainActivity main = customHome();
        int cards = cardCount(main);
        addCard(main, main.getString(R.string.custom_item_search));

        assertEquals(cards + 1, cardCount(main));
        assertNotNull(find(main.findViewById(R.id.ll_custom_main), CustomSearch.class));
    }

    /** A timetable's range: 23 typed as the start (the end shows 23) and confirmed at once is refused as equal, nothing stored. */
    @Test
    public void timetableRangeTypedStartEqualToEndIsRefused() {
        MainActivity main = customHome();
        addCard(main, main.getString(R.string.custom_item_event_time_table));
        find(main.findViewById(R.id.ll_custom_main), CustomTimeTable.class).findViewById(R.id.rl_setting).performClick();
        AppDriver.idle();
        Activity setting = AppDriver.follow(main);
        tapRow(setting.findViewById(R.id.lv_info), main.getString(R.string.custom_item_time_table_range));
        Dialog picker = ((DialogFragment) ((FragmentActivity) setting).getSupportFragmentManager().findFragmentByTag("timeTablePicker")).getDialog();
        EditText start = find(picker.findViewById(R.id.picker_start), EditText.class);
        assertTrue(start.requestFocus());
        start.setText("23");
        picker.findViewById(R.id.btn_confirm).performClick();
        AppDriver.idle();

        assertEquals(main.getString(R.string.custom_item_time_table_same_msg), ShadowToast.getTextOfLatestToast());
        for (CustomItemItem item : new SQLiteProc(main).getCustomItem(new SQLiteProc(main).getCustomGroupIdx()))
            assertFalse(item.typeOption, "23,23".equals(item.typeOption));
    }

    /** A photo card gets a built-in picture from the photo settings; the card shows it. */
    @Test
    public void photoCardShowsPickedPicture() {
        MainActivity main = customHome();
        addCard(main, main.getString(R.string.custom_item_photo));
        Activity setting = openPhotoSetting(main);

        AppDriver.tap(setting, R.id.rl_image);
        Activity pick = AppDriver.follow(setting);
        assertEquals(CustomPhotoSelectActivity.class, pick.getClass());
        String picture = pick.findViewById(R.id.ll_photo1).getTag().toString();
        AppDriver.tap(pick, R.id.iv_photo1);
        AppDriver.result(setting, pick);
        showsPicture(setting.findViewById(R.id.iv_photo));
        AppDriver.tap(setting, R.id.tv_save);
        AppDriver.result(main, setting);

        assertEquals(picture, cardPhoto(main));
    }

    /** Settings → home picks the schedule view; Main shows it on return. */
    @Test
    public void homeTypeSwitchesMainToScheduleView() {
        MainActivity main = customHome();
        Activity home = AppDriver.settingsRow(main, R.id.ll_home);
        AppDriver.tap(home, R.id.ll_old_type);

        assertEquals("EVENT", new SQLiteProc(home).getHomeMenuType());
        AppDriver.resume(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_event_basic).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_custom_basic).getVisibility());
    }

    /** Settings → main menu switches Ledger off and Cloud on; Main's bottom menu follows. */
    @Test
    public void bottomMenuFollowsMenuSetting() {
        MainActivity main = AppDriver.startMain();
        Activity menu = AppDriver.settingsRow(main, R.id.ll_main_menu);
        // Touched on the names, away from the rows' drag handles.
        touch(menu, withText(menu.findViewById(R.id.lv_info), main.getString(R.string.ledger_main)));
        touch(menu, withText(menu.findViewById(R.id.lv_info), main.getString(R.string.main_cloud)));

        AppDriver.resume(main);
        List<String> slots = bottomMenu(main);
        assertTrue(slots.contains(main.getString(R.string.main_drive_menu)));
        assertFalse(slots.contains(main.getString(R.string.main_ledger_menu)));
        assertEquals(5, slots.size());
    }

    /** With five menus on, switching another on is refused and nothing is stored. */
    @Test
    public void bottomMenuRefusesMoreThanFiveMenus() {
        MainActivity main = AppDriver.startMain();
        assertEquals(5, bottomMenu(main).size());
        Activity menu = AppDriver.settingsRow(main, R.id.ll_main_menu);
        int rows = new SQLiteProc(menu).getMainMenu().size();
        tapRow(menu.findViewById(R.id.lv_info), main.getString(R.string.main_cloud));

        assertEquals(main.getString(R.string.main_menu_max_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(rows, new SQLiteProc(menu).getMainMenu().size());
    }

    /** Unpaid, the home holds five cards: the sixth pick offers premium and adds nothing. */
    @Test
    public void unpaidHomeStopsAtFiveCards() {
        MainActivity main = customHome();
        addCard(main, main.getString(R.string.custom_item_search));
        addCard(main, main.getString(R.string.custom_item_search));
        Activity select = openCardList(main);
        tapRow(select.findViewById(R.id.lv_info), main.getString(R.string.custom_item_search));

        assertEquals(main.getString(R.string.custom_content_premium_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(select.isFinishing());
        assertEquals(5, cardCount(main));
    }

    /** Drawing on a photo card is premium: unpaid it offers payment, paid it opens the drawing pad. */
    @Test
    public void photoCardDrawingNeedsPremium() {
        Activity setting = openPhotoSetting(addPhotoCard());
        AppDriver.tap(setting, R.id.rl_pen);
        assertEquals(setting.getString(R.string.calendar_photo_payment_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    /** Paid: the pen opens the drawing pad; the saved drawing is stored and shown on the card. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON) // the store knows the purchase before the app starts
    public void photoCardDrawingGoesOnCardForPaidUser() {
        BillingClient.recordPurchaseForTest(AppDriver.PRODUCT, "GPA.8080-1010", "token-8");
        MainActivity main = addPhotoCard();
        Activity setting = openPhotoSetting(main);
        AppDriver.tap(setting, R.id.rl_pen);
        Activity play = AppDriver.follow(setting);
        assertEquals(PlayActivity.class, play.getClass());
        touch(play, play.findViewById(R.id.drawing_view2));
        AppDriver.tap(play, R.id.rl_save);
        AppDriver.until(play::isFinishing, 10_000);
        AppDriver.resultOf(setting, play);
        showsPicture(setting.findViewById(R.id.iv_photo));
        AppDriver.tap(setting, R.id.tv_save);
        AppDriver.resultOf(main, setting);

        String drawing = cardPhoto(main);
        assertEquals(shadowOf(play).getResultIntent().getStringExtra("imagePath"), drawing);
        assertTrue(new java.io.File(drawing).exists());
    }

    /** Paid: a picture's page tapped and its pick cancelled; the add buttons stay hidden, the pen's drawing is added beside it. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void photoCardDrawingAfterCancelledPickIsAdded() {
        BillingClient.recordPurchaseForTest(AppDriver.PRODUCT, "GPA.8080-1011", "token-9");
        MainActivity main = addPhotoCard();
        Activity setting = openPhotoSetting(main);
        AppDriver.tap(setting, R.id.rl_image);
        Activity pick = AppDriver.follow(setting);
        String picture = pick.findViewById(R.id.ll_photo1).getTag().toString();
        AppDriver.tap(pick, R.id.iv_photo1);
        AppDriver.result(setting, pick);
        AppDriver.tap(setting, R.id.iv_photo);
        Activity again = AppDriver.follow(setting);
        AppDriver.tap(again, R.id.ll_top);
        AppDriver.result(setting, again);
        AppDriver.idleFor(300);
        assertFalse(setting.findViewById(R.id.rl_image).isShown());

        AppDriver.tap(setting, R.id.rl_pen);
        Activity play = AppDriver.follow(setting);
        touch(play, play.findViewById(R.id.drawing_view2));
        AppDriver.tap(play, R.id.rl_save);
        AppDriver.until(play::isFinishing, 10_000);
        AppDriver.resultOf(setting, play);
        AppDriver.tap(setting, R.id.tv_save);
        AppDriver.resultOf(main, setting);

        ArrayList<CustomItemSubItem> subs = new SQLiteProc(main).getCustomItemSub(new SQLiteProc(main).getCustomGroupIdx());
        assertEquals(2, subs.size());
        assertTrue(picture.equals(subs.get(0).typeOption) || picture.equals(subs.get(1).typeOption));
    }

    /** The one picture stored for the photo card, which Main shows; its path. */
    private static String cardPhoto(MainActivity main) {
        ArrayList<CustomItemSubItem> subs = new SQLiteProc(main).getCustomItemSub(new SQLiteProc(main).getCustomGroupIdx());
        assertEquals(1, subs.size());
        assertEquals("PHOTO", subs.get(0).type);
        showsPicture(find(main.findViewById(R.id.ll_custom_main), CustomPhotoSmall.class).findViewById(R.id.iv_photo));
        return subs.get(0).typeOption;
    }

    /** The image view is shown and holds its picture, once Glide's loading in the background is done. */
    static void showsPicture(View image) {
        AppDriver.until(() -> ((ImageView) image).getDrawable() != null, 10_000);
        assertTrue(image.isShown());
    }

    // ---- the user's way around the screens ----

    /** Main with the custom home, as picked on the first-run panel. */
    static MainActivity customHome() {
        MainActivity main = AppDriver.startMain();
        AppDriver.tap(main, R.id.ll_new_type);
        AppDriver.idleFor(500);
        return main;
    }

    /** A schedule over several days, as the schedule editor writes it: one row a day, default tag, shown on the calendar. */
    static void span(String title, String from, String to) {
        CalendarItem sch = new CalendarItem();
        sch.calNotiYn = 1;
        sch.eventStartDate = sch.oriEventStartDate = from;
        sch.eventEndDate = sch.oriEventEndDate = to;
        sch.eventStartTime = sch.eventEndTime = "";
        sch.eventFlag = "SECTION";
        sch.data7 = "";
        CommonUtil.setSchSction(sch, "Personal", 0, 1, title, "#4A90E2", "#FFFFFF", "", "", 0, 0, 0, 0,
                new SQLiteProc(RuntimeEnvironment.getApplication()), null, false);
    }

    /** The shown day cell of the week calendar for the date. */
    static CustomOneday day(View v, String date) {
        if (v instanceof CustomOneday && v.isShown() && date.equals(((CustomOneday) v).getDate())) return (CustomOneday) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CustomOneday found = day(((ViewGroup) v).getChildAt(i), date);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The names shown in the bottom menu, left to right. */
    static List<String> bottomMenu(MainActivity main) {
        int[] texts = {R.id.tv_menu_view1, R.id.tv_menu_view2, R.id.tv_menu_view3, R.id.tv_menu_view4, R.id.tv_menu_view5};
        List<String> shown = new ArrayList<>();
        for (int text : texts) {
            TextView view = main.findViewById(text);
            if (view.isShown()) shown.add(view.getText().toString());
        }
        return shown;
    }

    /** Edit mode on (the home's own edit button, then its add button): the card list. */
    static Activity openCardList(MainActivity main) {
        if (!main.findViewById(R.id.rl_custom_main_add).isShown()) AppDriver.tap(main, R.id.ll_edit);
        AppDriver.tap(main, R.id.rl_custom_main_add);
        Activity select = AppDriver.follow(main);
        assertEquals(CustomItemSelectActivity.class, select.getClass());
        return select;
    }

    static void addCard(MainActivity main, String name) {
        Activity select = openCardList(main);
        tapRow(select.findViewById(R.id.lv_info), name);
        assertTrue(select.isFinishing());
        AppDriver.idleFor(300);
    }

    static MainActivity addPhotoCard() {
        MainActivity main = customHome();
        addCard(main, main.getString(R.string.custom_item_photo));
        return main;
    }

    /** The photo card's "add photo" button: its settings. */
    static Activity openPhotoSetting(MainActivity main) {
        CustomPhotoSmall card = find(main.findViewById(R.id.ll_custom_main), CustomPhotoSmall.class);
        card.findViewById(R.id.ll_add).performClick();
        AppDriver.idle();
        Activity setting = AppDriver.follow(main);
        assertEquals(CustomPhotoSettingActivity.class, setting.getClass());
        return setting;
    }

    static int cardCount(MainActivity main) {
        return new SQLiteProc(main).getCustomContentCount(new SQLiteProc(main).getCustomGroupIdx());
    }

    /** A finger's tap on the view, brought into sight first, through the screen's touch dispatch. */
    static void touch(Activity screen, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppDriver.idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        AppDriver.idleFor(50);
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idleFor(300);
    }

    /** Scrolls the list to the row showing the text and taps it. */
    static void tapRow(ListView list, String text) {
        for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
            View found = withText(list.getAdapter().getView(pos, null, list), text);
            if (found != null) {
                while (!found.hasOnClickListeners()) found = (View) found.getParent();
                found.performClick();
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
