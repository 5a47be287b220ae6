/*
 * Drives the month calendar opened from Main's third bottom-menu slot under Robolectric. It covers
 * paging months, colouring a date, the month picker, premium memory pictures, capture to the media
 * store, day and month schedule lists with drag-moving, and the Monday week start. Views are
 * located by walking the view tree: day() matches a shown Oneday by year, month and date, and
 * row() matches a shown view by id. DeviceMedia is a small content provider standing in for the
 * media store, holding inserted rows in a static map that the capture test clears first.
 * clearPurchases runs after every test, so a purchase recorded in one test does not carry into the
 * next.
 */
package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.MainActivity;
import kr.co.cysaria.schmemo.calendar.Oneday;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/** The month calendar, its decorations, memories, capture, day and month lists, settings. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    /** The month calendar from Main's "Calendar" slot. */
    private static Activity calendar() {
        // Checks the third slot is labelled Calendar before tapping it, so a reordered menu fails
        // here instead of opening another screen.
        MainActivity main = ScheduleJobsTest.main();
        assertEquals(main.getString(R.string.main_calendar_menu),
                ((TextView) main.findViewById(R.id.tv_menu_view3)).getText().toString());
        AppDriver.tap(main, R.id.ll_menu_view3);
        Activity cal = AppDriver.follow(main);
        // Idles 500 ms so the pager lays out its months before tests look for day cells.
        AppDriver.idleFor(500);
        return cal;
    }

    /** The shown day cell of the given date. */
    static View day(View v, Calendar date) {
        if (v instanceof Oneday) {
            Oneday c = (Oneday) v;
            if (c.isShown() && c.getYear() == date.get(Calendar.YEAR) && c.getMonth() == date.get(Calendar.MONTH)
                    && c.getDay() == date.get(Calendar.DATE)) return c;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = day(((ViewGroup) v).getChildAt(i), date);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void browseMonthsAndColourADate() {
        Activity cal = calendar();
        TextView title = cal.findViewById(R.id.tv_month);
        String thisMonth = title.getText().toString();
        androidx.viewpager.widget.ViewPager pager = cal.findViewById(R.id.vviewPager);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false); // a swipe to the next month
        AppDriver.idleFor(500);
        // The title must change once the next month is shown.
        assertTrue(!thisMonth.equals(title.getText().toString()));

        // The 10th of next month. Setting the day before adding a month keeps a 31st today from
        // being clamped to a shorter month's end.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DATE, 10);
        date.add(Calendar.MONTH, 1);
        day(pager, date).performLongClick();
        AppDriver.idle();
        // Opens the background entry of the day's pop-up menu.
        ScheduleJobsTest.tapInPopup(R.id.ll_bg);
        AppDriver.tap(cal, R.id.rl_bg_color);
        Activity colours = AppDriver.follow(cal);
        colours.findViewById(R.id.ll_color1).performClick();
        AppDriver.tap(colours, R.id.rl_save);
        // The picked colour is read from the result intent before result() delivers it to the
        // calendar.
        String colour = shadowOf(colours).getResultIntent().getStringExtra("color");
        AppDriver.result(cal, colours);
        ((LinearLayout) cal.findViewById(R.id.ll_pattern_sample)).getChildAt(0).performClick(); // "FILL"
        day(pager, date).performClick();
        AppDriver.idle();

        String ymd = new java.text.SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
        // Background patterns are queried per month by the yyyy-MM prefix, which substring(0, 7)
        // takes from the formatted date.
        ArrayList<MultiItem> bgs = new SQLiteProc(cal).getCalBgPattern(ymd.substring(0, 7));
        assertEquals(1, bgs.size());
        assertEquals(ymd, bgs.get(0).data3);
        assertEquals("FILL", bgs.get(0).data5);
        // The stored colour is the picked one with 77 inserted after the '#': a pick of #AABBCC is
        // stored as #77AABBCC.
        assertEquals("#77" + colour.replace("#", ""), bgs.get(0).data6);
    }

    /** January 2020 picked from the month title; the picker opens on it again. */
    @Test
    public void monthPickerOpensOnTheShownJanuary() {
        Activity cal = calendar();
        AppDriver.tap(cal, R.id.tv_month);
        // Sets year 2020 and month 1 on the two number pickers, then confirms.
        android.app.Dialog picker = monthPicker(cal);
        ((NumberPicker) picker.findViewById(R.id.picker_year)).setValue(2020);
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(1);
        picker.findViewById(R.id.btn_confirm).performClick();
        AppDriver.idleFor(500);

        // Reopening must show the last confirmed month, not the current one.
        AppDriver.tap(cal, R.id.tv_month);
        picker = monthPicker(cal);
        assertEquals(2020, ((NumberPicker) picker.findViewById(R.id.picker_year)).getValue());
        assertEquals(1, ((NumberPicker) picker.findViewById(R.id.picker_month)).getValue());
    }

    /** The month title's year and month picker. */
    private static android.app.Dialog monthPicker(Activity cal) {
        // Finds the DialogFragment added under the tag datePicker and returns its Dialog. If no
        // such fragment exists, this throws a NullPointerException.
        return ((DialogFragment) ((FragmentActivity) cal).getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
    }

    @After
    public void clearPurchases() {
        // Clears purchases recorded through the billing client, so the next test starts unpaid.
        BillingClient.clearPurchasesForTest();
    }

    /** The day's pop-up menu entry, opened by a long press on the date. */
    private static void dateMenu(Activity cal, Calendar date, int entry) {
        day(cal.findViewById(R.id.vviewPager), date).performLongClick();
        AppDriver.idle();
        ScheduleJobsTest.tapInPopup(entry);
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void premiumMemoryPictureOnADate() {
        // The premium product is recorded as bought before the calendar opens, so the screens see
        // a paid user.
        BillingClient.recordPurchaseForTest(AppDriver.PRODUCT, "GPA.1717-0001", "token-17");
        Activity cal = calendar();
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DATE, 10);
        dateMenu(cal, date, R.id.ll_image);
        Activity add = AppDriver.follow(cal);
        AppDriver.tap(add, R.id.rl_image);
        Activity pictures = AppDriver.follow(add);
        // Taps the first shown photo. Its result intent carries the imagePath the memory must
        // store.
        row(pictures.getWindow().getDecorView(), R.id.iv_photo1).performClick();
        String picture = shadowOf(pictures).getResultIntent().getStringExtra("imagePath");
        AppDriver.result(add, pictures);
        AppDriver.tap(add, R.id.tv_save);

        String ymd = new java.text.SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
        // Memories are read back for the exact yyyy-MM-dd: exactly one row, holding the picked
        // path in data4.
        ArrayList<MultiItem> memories = new SQLiteProc(cal).getCalendarAddItem(ymd);
        assertEquals(1, memories.size());
        assertEquals(picture, memories.get(0).data4);
        AppDriver.result(cal, add);
        AppDriver.idleFor(500);
        // Once the result reaches the calendar, the day cell is flagged as having a photo.
        assertTrue(((Oneday) day(cal.findViewById(R.id.vviewPager), date)).isPhoto);
    }

    /** Unpaid, adding a photo from the gallery offers the purchase and opens no gallery. */
    @Test
    public void memoryPhotoFromGalleryNeedsPremium() {
        Activity cal = calendar();
        dateMenu(cal, Calendar.getInstance(), R.id.ll_image);
        Activity add = AppDriver.follow(cal);
        AppDriver.tap(add, R.id.rl_photo);
        assertEquals(add.getString(R.string.calendar_photo_payment_msg),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        // No started activity means no gallery was opened.
        assertEquals(null, shadowOf(add).getNextStartedActivity());
    }

    /** The first shown view with the given id. */
    static View row(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    /** The device's media store, as far as the capture uses it: rows with their values and files. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Insertion-ordered and static, so it is shared across instances and tests; the capture
         * test clears it before installing the provider.
         */
        static final java.util.Map<Long, ContentValues> rows = new java.util.LinkedHashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Ids are size + 1, giving 1, 2, 3 and so on. Since delete never removes a row, ids
            // stay unique as long as the map is cleared only between tests.
            long id = rows.size() + 1;
            rows.put(id, new ContentValues(values));
            return ContentUris.withAppendedId(uri, id);
        }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) {
            // An id that was never inserted makes rows.get return null and throws. Otherwise it
            // always reports one row changed.
            rows.get(ContentUris.parseId(uri)).putAll(values);
            return 1;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // parseMode turns a mode string such as "w" or "rw" into descriptor flags. The same
            // file receives the capture's write and is later decoded by the test.
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }
        static java.io.File file(long id) {
            // The first inserted row maps to the file media1 in the cache directory.
            return new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "media" + id);
        }
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
    }

    @Test
    public void captureTheMonthAsAPicture() {
        DeviceMedia.rows.clear();
        // Installs DeviceMedia under the media store authority, so the capture's insert lands in
        // rows.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        Activity cal = calendar();
        AppDriver.tap(cal, R.id.rl_more);
        ScheduleJobsTest.tapInPopup(R.id.ll_capture);
        Activity capture = AppDriver.follow(cal);
        AppDriver.tap(capture, R.id.tv_capture);
        AppDriver.idleFor(200);

        // Exactly one row, id 1: a NABI_ plus digits .jpg name under DCIM/Camera, with IS_PENDING
        // back at 0.
        assertEquals(1, DeviceMedia.rows.size());
        ContentValues saved = DeviceMedia.rows.get(1L);
        assertTrue(saved.getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME).matches("NABI_\\d+\\.jpg"));
        assertEquals("DCIM/Camera", saved.getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH));
        assertEquals(0, (int) saved.getAsInteger(MediaStore.Images.ImageColumns.IS_PENDING));
        android.graphics.Bitmap picture = android.graphics.BitmapFactory.decodeFile(DeviceMedia.file(1).getPath());
        View month = ((ViewGroup) capture.findViewById(R.id.sv_scroll)).getChildAt(0);
        // The picture is the size of the scroll view's first child, which holds the month.
        assertEquals(month.getWidth(), picture.getWidth());
        assertEquals(month.getHeight(), picture.getHeight());
    }

    @Test
    public void daysAndMonthsScheduleList() {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DATE, 10);
        String ymd = new java.text.SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
        // Dentist on the 10th and Gym on the 20th of this month. substring(0, 8) keeps "yyyy-MM-",
        // so appending 20 gives the 20th.
        AppDriver.schedule("Dentist", ymd, "09:00");
        AppDriver.schedule("Gym", ymd.substring(0, 8) + "20", "09:00");
        Activity cal = calendar();
        day(cal.findViewById(R.id.vviewPager), date).performClick();
        AppDriver.idle();
        Activity list = AppDriver.follow(cal);
        View shown = list.findViewById(R.id.viewPagerList);
        // The day list shows only the 10th's schedule.
        assertNotNull(ScheduleJobsTest.row(shown, R.id.tv_title, "Dentist"));
        assertEquals(null, ScheduleJobsTest.row(shown, R.id.tv_title, "Gym"));

        AppDriver.tap(list, R.id.rl_more);
        ScheduleJobsTest.tapInPopup(R.id.ll_type); // the month's list
        AppDriver.idleFor(300);
        // The month list shows both schedules.
        assertNotNull(ScheduleJobsTest.row(shown, R.id.tv_title, "Dentist"));
        assertNotNull(ScheduleJobsTest.row(shown, R.id.tv_title, "Gym"));
        AppDriver.tap(list, R.id.rl_more);
        ScheduleJobsTest.tapInPopup(R.id.ll_sort);
        AppDriver.idleFor(300);
        ScheduleJobsTest.row(shown, R.id.ll_touch, "Gym").performLongClick(); // sorting is refused in the month list
        AppDriver.idle();
        assertEquals("Schedules can't be reordered in the month list.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppDriver.tap(list, R.id.rl_more);
        ScheduleJobsTest.tapInPopup(R.id.ll_sort); // picking on again
        AppDriver.idleFor(300);

        // Picked by a long press (unpaid, the server's AD 2: ads off), the schedule is dragged to the 15th and moved there.
        ScheduleJobsTest.row(shown, R.id.ll_touch, "Dentist").performLongClick();
        AppDriver.idle();
        AppDriver.result(cal, list);
        AppDriver.idleFor(300);
        // The picked schedule now shows on the calendar as a movable item.
        View item = cal.findViewById(R.id.rl_move_item);
        assertTrue(AppDriver.onScreen(item));
        date.set(Calendar.DATE, 15);
        View target = day(cal.findViewById(R.id.vviewPager), date);
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        // Sends down, move and up to the item, all at the screen centre of the 15th's cell. A cell
        // at (100, 300) that is 60 by 80 is hit at (130, 340).
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP})
            item.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2, 0));
        AppDriver.idle();
        // Confirms the move in the pop-up the drop opens.
        ScheduleJobsTest.tapInPopup(R.id.ll_move);
        AppDriver.idleFor(500);
        SQLiteProc proc = new SQLiteProc(cal);
        // The schedule at getSchLastIdx must now start on the 15th of the same month.
        assertEquals(ymd.substring(0, 8) + "15", proc.getSchItem(proc.getSchLastIdx()).eventStartDate);
    }

    @Test
    public void weekStartsOnMondayAfterCalendarSetting() {
        MainActivity main = ScheduleJobsTest.main();
        assertEquals(main.getString(R.string.main_setting_menu),
                ((TextView) main.findViewById(R.id.tv_menu_view1)).getText().toString());
        AppDriver.tap(main, R.id.ll_menu_view1);
        Activity settings = AppDriver.follow(main);
        AppDriver.tap(settings, R.id.ll_calendar_setting);
        Activity calendarSettings = AppDriver.follow(settings);
        AppDriver.tap(calendarSettings, R.id.rl_calendar_monday);
        // The Monday setting is stored in the optionData preferences under calMonday.
        assertTrue(calendarSettings.getSharedPreferences("optionData", 0).getBoolean("calMonday", false));

        AppDriver.tap(main, R.id.ll_menu_view3);
        Activity cal = AppDriver.follow(main);
        ViewGroup grid = ((ViewGroup) cal.findViewById(R.id.vviewPager)).findViewById(R.id.tl_calendar_monthly);
        // The first cell of the grid's first row is the first day shown. Rebuilding its date and
        // reading DAY_OF_WEEK checks that the grid starts on Monday.
        Oneday first = (Oneday) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        Calendar firstDay = Calendar.getInstance();
        firstDay.set(first.getYear(), first.getMonth(), first.getDay());
        assertEquals(Calendar.MONDAY, firstDay.get(Calendar.DAY_OF_WEEK));
    }
}
