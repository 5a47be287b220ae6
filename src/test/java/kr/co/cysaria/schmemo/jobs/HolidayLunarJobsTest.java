package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.HolidayActivity;
import kr.co.cysaria.schmemo.api.ApiHost;
import kr.co.cysaria.schmemo.activity.MainActivity;
import kr.co.cysaria.schmemo.activity.SchEditActivity;
import kr.co.cysaria.schmemo.activity.SettingActivity;
import kr.co.cysaria.schmemo.calendar.CalendarPopOneday;
import kr.co.cysaria.schmemo.custommain.CustomCalendarWeekMain;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteHelper;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import localserver.LocalServers;

/** The holiday country and its database; lunar dates and lunar repeats. */
@RunWith(RobolectricTestRunner.class)
public class HolidayLunarJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Settings → Holidays → Korea copies the bundled file, then installs the newer one the server names. */
    @Test
    public void choosingACountryInstallsItsNewestHolidayDatabase() throws Exception {
        AppDriver.servers();
        LocalServers.app.putHolidayFile("holiday_kr_v2.db", newerKoreanDb("2028-05-05", "어린이날"));
        Activity setting = AppDriver.start(SettingActivity.class, new Intent());
        AppDriver.tap(setting, R.id.ll_holiday);
        Activity holiday = AppDriver.follow(setting);
        assertEquals(HolidayActivity.class, holiday.getClass());

        choose(holiday, R.id.ll_kr);

        assertEquals("holiday_kr_v2.db", name());
        ArrayList<HolidayItem> may = new SQLiteProc_Holiday(context).getHoliday("2028-05");
        assertEquals(1, may.size());
        assertEquals("어린이날", may.get(0).name);
    }

    /** The server cannot be reached when a country is chosen: the wait ends with the network error. */
    @Test
    public void unreachableServerEndsTheWaitWithANetworkError() {
        AppDriver.servers();
        Activity holiday = AppDriver.start(HolidayActivity.class, new Intent());
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:9");
        try {
            ShadowToast.reset();
            AppDriver.tap(holiday, R.id.ll_kr);
            AppDriver.until(() -> context.getString(R.string.network_error_msg).equals(ShadowToast.getTextOfLatestToast()), 10_000);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty(ApiHost.PROPERTY, LocalServers.appUrl());
        }
    }

    /** The holidays read are those of the country chosen last; "not set" removes them. */
    @Test
    public void holidayLookupFollowsTheChosenCountry() {
        AppDriver.servers();
        Activity holiday = AppDriver.start(HolidayActivity.class, new Intent());
        choose(holiday, R.id.ll_jp);
        List<String> february = new ArrayList<>();
        for (HolidayItem h : new SQLiteProc_Holiday(context).getHoliday("2026-02")) february.add(h.name);
        assertEquals(Arrays.asList("建国記念の日", "天皇誕生日"), february);

        AppDriver.tap(holiday, R.id.ll_not_set);
        assertEquals("", name());
        assertTrue(new SQLiteProc_Holiday(context).getHoliday("2026-02").isEmpty());
    }

    /** A holiday of the chosen country is named on its day in the home's week calendar. */
    @Test
    public void chosenHolidayIsNamedInTheHomeWeekCalendar() throws Exception {
        MainActivity main = MainScreenJobsTest.customHome();
        String today = CommonUtil.currentDate();
        LocalServers.app.putHolidayFile("holiday_kr_v2.db", newerKoreanDb(today, "대체공휴일"));
        choose(AppDriver.settingsRow(main, R.id.ll_holiday), R.id.ll_kr);
        AppDriver.resume(main);
        AppDriver.idleFor(500);

        View week = MainScreenJobsTest.find(main.findViewById(R.id.ll_custom_main), CustomCalendarWeekMain.class);
        List<String> names = new ArrayList<>(); // today may be a bundled holiday too
        for (HolidayItem h : new SQLiteProc_Holiday(context).getHolidayDate(today)) names.add(h.name);
        assertTrue(names.contains("대체공휴일"));
        assertTrue(names.toString(), names.contains(MainScreenJobsTest.day(week, today).getTextAct()));
    }

    /** Taps a country and waits for its database to be installed (the "saved" message). */
    private void choose(Activity holiday, int country) {
        ShadowToast.reset();
        AppDriver.tap(holiday, country);
        AppDriver.until(() -> context.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    /** A yearly schedule on lunar 1/1 with lunar repeat is saved on each lunar new year's solar date. */
    @Test
    public void lunarYearlyScheduleLandsOnEachLunarNewYear() {
        MainActivity main = AppDriver.startMain();
        AppDriver.tap(main, R.id.rl_add);
        Activity edit = AppDriver.follow(main);
        ((EditText) edit.findViewById(R.id.et_title)).setText("Seollal");
        AppDriver.tap(edit, R.id.rl_repeat4);
        AppDriver.tap(edit, R.id.ll_lunar_event);
        pickStart(edit, 2027, Calendar.JANUARY, 1);
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.idleFor(500);

        List<String> dates = schDates("Seollal");
        assertEquals(Arrays.asList("2027-02-07", "2028-01-27", "2029-02-13"), dates.subList(0, Math.min(3, dates.size())));
        assertEquals(24, dates.size()); // lunar 2027 .. 2050
    }

    /** Lunar turned on in the editor of a solar yearly schedule, saved for all its days, moves them to the lunar dates. */
    @Test
    public void lunarTurnedOnInTheEditorIsSaved() {
        MainActivity main = AppDriver.startMain();
        AppDriver.tap(main, R.id.rl_add);
        Activity add = AppDriver.follow(main);
        ((EditText) add.findViewById(R.id.et_title)).setText("Seollal");
        AppDriver.tap(add, R.id.rl_repeat4);
        pickStart(add, 2027, Calendar.JANUARY, 1);
        AppDriver.tap(add, R.id.rl_save);
        AppDriver.idleFor(500);
        assertEquals("2027-01-01", schDates("Seollal").get(0));

        Activity edit = AppDriver.start(SchEditActivity.class, new Intent().putExtra("idx", new SQLiteProc(context).getSchLastIdx()));
        AppDriver.tap(edit, R.id.ll_lunar_event);
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.tapDialog(R.id.tv_btn2); // "Save"
        AppDriver.idleFor(500);

        List<String> dates = schDates("Seollal");
        assertEquals(Arrays.asList("2027-02-07", "2028-01-27", "2029-02-13"), dates.subList(0, Math.min(3, dates.size())));
    }

    /** The editor opened for a schedule that is gone closes without failing. */
    @Test
    public void editorOfAMissingScheduleCloses() {
        AppDriver.servers();
        Activity edit = AppDriver.start(SchEditActivity.class, new Intent().putExtra("idx", 999));
        assertTrue(edit.isFinishing());
    }

    /** A lunar-yearly day that some years lack (the 30th of a 29-day 12th month) is skipped in those years. */
    @Test
    public void lunarDayMissingInAYearIsSkipped() {
        CalendarItem item = new CalendarItem();
        item.eventStartDate = "2026-12-30";
        item.eventEndDate = "2030-12-30";
        item.eventFlag = "DAY_YEAR";
        item.data6 = "1";
        CommonUtil.setSchDayLunarYear(item, "Personal", 0, 1, "Gosa", "#4A90E2", "#FFFFFF", "", "", 0, 0, 0, 0,
                new SQLiteProc(context), null, false);
        assertEquals(Arrays.asList("2027-02-06", "2028-01-26", "2030-02-02"), schDates("Gosa"));
    }

    /** A lunar-yearly 30th of the 2nd month, a day no solar February has, is saved in each year that has it. */
    @Test
    public void lunarSecondMonthThirtiethIsSaved() {
        CalendarItem item = new CalendarItem();
        item.eventStartDate = "2027-02-30";
        item.eventEndDate = "2030-02-30";
        item.eventFlag = "DAY_YEAR";
        item.data6 = "1";
        CommonUtil.setSchDayLunarYear(item, "Personal", 0, 1, "Memorial", "#4A90E2", "#FFFFFF", "", "", 0, 0, 0, 0,
                new SQLiteProc(context), null, false);
        assertEquals(Arrays.asList("2027-04-06", "2028-03-25", "2029-04-13", "2030-04-02"), schDates("Memorial"));
    }

    /** Taps the day in the editor's date pop-up, paging to its month first. */
    static void pickStart(Activity edit, int year, int month, int day) {
        AppDriver.tap(edit, R.id.tv_s_date);
        Activity pop = AppDriver.follow(edit);
        Calendar now = Calendar.getInstance();
        for (int n = (year - now.get(Calendar.YEAR)) * 12 + month - now.get(Calendar.MONTH); n != 0; n -= Integer.signum(n))
            AppDriver.tap(pop, n > 0 ? R.id.ll_next : R.id.ll_prev);
        cell(pop.getWindow().getDecorView(), year, month, day).performClick();
        AppDriver.idle();
        AppDriver.result(edit, pop);
    }

    private static View cell(View v, int year, int month, int day) {
        if (v instanceof CalendarPopOneday) {
            CalendarPopOneday c = (CalendarPopOneday) v;
            if (c.isShown() && c.getYear() == year && c.getMonth() == month && c.getDay() == day) return c;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = cell(((ViewGroup) v).getChildAt(i), year, month, day);
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<String> schDates(String title) {
        List<String> dates = new ArrayList<>();
        try (Cursor c = new SQLiteHelper(context).getReadableDatabase()
                .rawQuery("SELECT start_date FROM SCH_T WHERE title = ? ORDER BY start_date", new String[]{title})) {
            while (c.moveToNext()) dates.add(c.getString(0));
        }
        return dates;
    }

    private String name() {
        return context.getSharedPreferences("holidayDbNmae", Context.MODE_PRIVATE).getString("name", "");
    }

    /** A newer Korean holiday file as the server hands out: the bundled one with a holiday added. */
    private byte[] newerKoreanDb(String date, String name) throws Exception {
        File file = File.createTempFile("holiday", ".db");
        try (InputStream in = context.getAssets().open("databases/holiday_kr_v1.db")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO HOLIDAY_T (code, date, name) VALUES ('KO', ?, ?)", new Object[]{date, name});
        db.close();
        return Files.readAllBytes(file.toPath());
    }
}
