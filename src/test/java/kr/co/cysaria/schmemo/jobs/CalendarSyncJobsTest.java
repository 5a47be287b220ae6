/*
 * Drives Google Calendar sync from the settings screen against the calendar server held by
 * LocalServers. It covers importing events, exporting schedules, two-way auto sync, removing
 * synced data and renewing sync keys, recovering from a refused sync token, and importing public
 * holidays. setUp resets the servers, adds the primary account as a com.google account on the
 * device and grants GET_ACCOUNTS, so every test starts from that one account. The test plays the
 * other client through the Calendar object google() builds, and reads the app's side straight from
 * SCH_T or the holiday store. Sync finishes asynchronously, so tests wait for completion toasts or
 * poll a condition for up to 15 000 ms.
 */
package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.CalendarSyncActivity;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.util.GoogleApiRoot;
import kr.co.cysaria.schmemo.util.SQLiteHelper;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import localserver.CalendarServer;
import localserver.LocalServers;

@RunWith(RobolectricTestRunner.class)
public class CalendarSyncJobsTest {
    /**
     * The server's primary calendar id doubles as the device account name, so the account picked
     * on the device and the server's calendar match.
     */
    private static final String ACCOUNT = CalendarServer.PRIMARY_ID;
    /**
     * Action of the account chooser the sync screens start; tests answer it instead of showing a
     * chooser.
     */
    private static final String CHOOSE_ACCOUNT = "com.google.android.gms.common.account.CHOOSE_ACCOUNT";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppDriver.freshServers();
        shadowOf(AccountManager.get(app)).addAccount(new Account(ACCOUNT, "com.google"));
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
    }

    /** The user's Google Calendar as another client (the web, a phone) sees and edits it. */
    private static Calendar google() {
        // Built anew on each call: the builder passes through GoogleApiRoot.apply before build and
        // has a null request initializer.
        return GoogleApiRoot.apply(new Calendar.Builder(new NetHttpTransport(), new GsonFactory(), null)).build();
    }

    /**
     * A timed event. Start and end are RFC 3339 strings, where Z means UTC.
     */
    private static Event event(String title, String start, String end) {
        return new Event().setSummary(title)
                .setStart(new EventDateTime().setDateTime(new DateTime(start)))
                .setEnd(new EventDateTime().setDateTime(new DateTime(end)));
    }

    private List<String> scheduleTitles() {
        List<String> titles = new ArrayList<>();
        // Reads every title in SCH_T, duplicates included, so tests can count repeats.
        // try-with-resources closes the cursor.
        try (Cursor c = new SQLiteHelper(app).getReadableDatabase().rawQuery("SELECT title FROM SCH_T", null)) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        return titles;
    }

    private void awaitToast(int message) {
        // Polls up to 15 000 ms for the latest toast to equal the given string resource.
        AppDriver.until(() -> app.getString(message).equals(ShadowToast.getTextOfLatestToast()), 15_000);
    }

    /** Settings → Google Calendar sync, agreeing to the terms on the first visit. */
    private Activity syncMenu() {
        Activity setting = BackupJobsTest.settings();
        AppDriver.tap(setting, R.id.ll_calendar_sync);
        Activity menu = AppDriver.follow(setting);
        // The terms are agreed to only while the guide is visible, so later visits go straight to
        // the menu.
        if (menu.findViewById(R.id.ll_sync_guide).getVisibility() == View.VISIBLE) AppDriver.tap(menu, R.id.ll_guide_agree);
        return menu;
    }

    /** Confirms the screen's sync button and picks the device's Google account in the chooser. */
    private void runSync(Activity screen, int button) {
        AppDriver.tap(screen, button);
        AppDriver.tapDialog(R.id.ll_save);
        AppDriver.answer(screen, CHOOSE_ACCOUNT, Activity.RESULT_OK, chosenAccount());
    }

    /** The account chooser's answer: the device's Google account. */
    private static Intent chosenAccount() {
        // Carries the account name and type extras the chooser result is expected to hold.
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, ACCOUNT).putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google");
    }

    /** A schedule for today, written in the editor opened from Main's "Add schedule" slot. */
    private static void newSchedule(String title) {
        Activity edit = BackupJobsTest.mainSlot(R.string.main_event_add_menu);
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        AppDriver.tap(edit, R.id.rl_save);
        // Idles a second so the save, and anything it starts, runs before the next step.
        AppDriver.idleFor(1000);
    }

    /** Titles of the events in the app's own calendar on Google. */
    private List<String> appCalendarOnGoogle() throws Exception {
        List<String> titles = new ArrayList<>();
        for (CalendarListEntry entry : google().calendarList().list().execute().getItems()) {
            // Only calendars whose summary equals app_calendar_name are read, so the primary
            // calendar's events are skipped. Titles from several matching calendars are collected
            // into one list.
            if (!app.getString(R.string.app_calendar_name).equals(entry.getSummary())) continue;
            for (Event e : google().events().list(entry.getId()).execute().getItems()) titles.add(e.getSummary());
        }
        return titles;
    }

    @Test
    public void agreeToTheTermsAndOpenTheSyncMenu() {
        Activity setting = BackupJobsTest.settings();
        AppDriver.tap(setting, R.id.ll_calendar_sync);
        Activity menu = AppDriver.follow(setting);
        // Before agreement, the sync menu stays hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_sync_menu).getVisibility());
        AppDriver.tap(menu, R.id.ll_guide_agree);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_sync_menu).getVisibility());
        // Agreement is stored as isAgree in the googleCalendarAgree preferences.
        assertTrue(app.getSharedPreferences("googleCalendarAgree", 0).getBoolean("isAgree", false));
        AppDriver.tap(menu, R.id.ll_sync_down);
        assertTrue(AppDriver.follow(menu) instanceof CalendarSyncActivity);
    }

    @Test
    public void importEventsFromGoogleCalendar() throws Exception {
        // A one-hour event on the primary calendar, put there before any sync.
        google().events().insert("primary", event("Dentist", "2025-06-10T09:00:00Z", "2025-06-10T10:00:00Z")).execute();
        Activity menu = syncMenu();
        AppDriver.tap(menu, R.id.ll_sync_down);
        Activity sync = AppDriver.follow(menu);
        runSync(sync, R.id.ll_sync);
        awaitToast(R.string.calendar_sync_complete);
        assertTrue(scheduleTitles().contains("Dentist"));
    }

    /** A weekly event whose rule names its week start after the day list lands on its own weekday. */
    @Test
    public void importedWeeklyEventKeepsItsWeekday() throws Exception {
        // Weekly on Tuesday, week start Sunday, three occurrences. The start is a Tuesday, so the
        // expected dates are that day and the two Tuesdays seven and fourteen days later.
        google().events().insert("primary", event("Yoga", "2025-06-10T09:00:00Z", "2025-06-10T10:00:00Z")
                .setRecurrence(List.of("RRULE:FREQ=WEEKLY;BYDAY=TU;WKST=SU;COUNT=3"))).execute();
        Activity menu = syncMenu();
        AppDriver.tap(menu, R.id.ll_sync_down);
        runSync(AppDriver.follow(menu), R.id.ll_sync);
        awaitToast(R.string.calendar_sync_complete);
        List<String> dates = new ArrayList<>();
        // Ordered by start_date; yyyy-MM-dd strings sort in date order.
        try (Cursor c = new SQLiteHelper(app).getReadableDatabase().rawQuery("SELECT start_date FROM SCH_T WHERE title = 'Yoga' ORDER BY start_date", null)) {
            while (c.moveToNext()) dates.add(c.getString(0));
        }
        assertEquals(List.of("2025-06-10", "2025-06-17", "2025-06-24"), dates);
    }

    @Test
    public void anAccountNoLongerOnTheDeviceIsPickedAgain() throws Exception {
        google().events().insert("primary", event("Dentist", "2025-06-10T09:00:00Z", "2025-06-10T10:00:00Z")).execute();
        // A stored account name that is not on the device. Sync still has to go through the
        // chooser and finish.
        app.getSharedPreferences("googleAccount", 0).edit().putString("accountName", "removed@localhost").commit();
        Activity menu = syncMenu();
        AppDriver.tap(menu, R.id.ll_sync_down);
        runSync(AppDriver.follow(menu), R.id.ll_sync);
        awaitToast(R.string.calendar_sync_complete);
        assertTrue(scheduleTitles().contains("Dentist"));
    }

    @Test
    public void exportSchedulesToGoogleCalendar() throws Exception {
        newSchedule("Team lunch");
        Activity menu = syncMenu();
        AppDriver.tap(menu, R.id.ll_sync_upload);
        Activity upload = AppDriver.follow(menu);
        runSync(upload, R.id.ll_sync);
        awaitToast(R.string.calendar_sync_complete);
        assertTrue(appCalendarOnGoogle().contains("Team lunch"));
    }

    @Test
    public void exportKeepsTheTimeOfSchedulesInEitherDaylightSavingPeriod() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // In New York the offset is -5 hours in winter and -4 in summer, so two 10:00 local
        // schedules must map to instants whose UTC times differ by an hour. finally restores the
        // original default zone for the tests that follow.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            AppDriver.schedule("Winter meeting", "2025-01-15", "10:00");
            AppDriver.schedule("Summer meeting", "2025-07-15", "10:00");
            Activity menu = syncMenu();
            AppDriver.tap(menu, R.id.ll_sync_upload);
            runSync(AppDriver.follow(menu), R.id.ll_sync);
            awaitToast(R.string.calendar_sync_complete);
            Map<String, Long> starts = new HashMap<>();
            for (CalendarListEntry entry : google().calendarList().list().execute().getItems()) {
                if (!app.getString(R.string.app_calendar_name).equals(entry.getSummary())) continue;
                // Start instants by title in epoch milliseconds; if a title repeats, the last one
                // wins.
                for (Event e : google().events().list(entry.getId()).execute().getItems()) starts.put(e.getSummary(), e.getStart().getDateTime().getValue());
            }
            assertEquals(Long.valueOf(new DateTime("2025-01-15T10:00:00-05:00").getValue()), starts.get("Winter meeting"));
            assertEquals(Long.valueOf(new DateTime("2025-07-15T10:00:00-04:00").getValue()), starts.get("Summer meeting"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void autoSyncMergesBothWaysThenPushesEachEdit() throws Exception {
        google().events().insert("primary", event("Dentist", "2025-06-10T09:00:00Z", "2025-06-10T10:00:00Z")).execute();
        newSchedule("Team lunch");
        Activity menu = syncMenu();
        // ll_sync on the menu opens the auto sync screen, and ll_sync there runs the sync.
        AppDriver.tap(menu, R.id.ll_sync);
        Activity auto = AppDriver.follow(menu);
        runSync(auto, R.id.ll_sync);
        awaitToast(R.string.calendar_sync_complete);
        // Auto sync is recorded as autoSync in the googleAccount preferences.
        assertTrue(app.getSharedPreferences("googleAccount", 0).getBoolean("autoSync", false));
        assertTrue(scheduleTitles().contains("Dentist"));
        assertTrue(appCalendarOnGoogle().contains("Team lunch"));

        // A schedule saved after auto sync is on must reach Google with no manual sync. API errors
        // are rethrown unchecked inside the polled condition.
        newSchedule("Gym");
        AppDriver.until(() -> {
            try {
                return appCalendarOnGoogle().contains("Gym");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 15_000);
    }

    @Test
    public void removeSyncDataThenRenewTheSyncKeys() throws Exception {
        google().events().insert("primary", event("Dentist", "2025-06-10T09:00:00Z", "2025-06-10T10:00:00Z")).execute();
        newSchedule("Team lunch");
        Activity menu = syncMenu();
        AppDriver.tap(menu, R.id.ll_sync_down);
        runSync(AppDriver.follow(menu), R.id.ll_sync);
        awaitToast(R.string.calendar_sync_complete);

        AppDriver.tap(menu, R.id.ll_sync_delete);
        Activity delete = AppDriver.follow(menu);
        AppDriver.tap(delete, R.id.ll_sync);
        AppDriver.tapDialog(R.id.ll_save);
        // Removing sync data drops the imported Dentist and keeps the locally written Team lunch.
        assertEquals(List.of("Team lunch"), scheduleTitles());

        // The sync key is stored in googleAccount under the account name; it is empty when absent.
        String oldKey = app.getSharedPreferences("googleAccount", 0).getString(ACCOUNT, "");
        google().events().insert("primary", event("Haircut", "2025-06-11T09:00:00Z", "2025-06-11T10:00:00Z")).execute();
        AppDriver.tap(menu, R.id.ll_sync_key_upload);
        Activity keys = AppDriver.follow(menu);
        AppDriver.tap(keys, R.id.tv_re_sync);
        AppDriver.tapDialog(R.id.ll_save);
        awaitToast(R.string.calendar_sync_key_update_success);
        String newKey = app.getSharedPreferences("googleAccount", 0).getString(ACCOUNT, "");
        // Re-sync must store a non-empty key that differs from the old one.
        assertTrue(!newKey.isEmpty() && !newKey.equals(oldKey));
    }

    /** A sync token Google no longer takes (expired): Main's sync lists the calendar afresh, once, instead of failing every time. */
    @Test
    public void mainSyncListsAfreshWhenGoogleRefusesTheSyncToken() throws Exception {
        google().events().insert("primary", event("Dentist", "2025-06-10T09:00:00Z", "2025-06-10T10:00:00Z")).execute();
        Activity menu = syncMenu();
        AppDriver.tap(menu, R.id.ll_sync);
        runSync(AppDriver.follow(menu), R.id.ll_sync);
        awaitToast(R.string.calendar_sync_complete);

        // Overwrites the stored sync token with a value the server refuses, then adds an event, so
        // Main's start-up sync must fall back to a full listing to pick it up.
        app.getSharedPreferences("googleAccount", 0).edit().putString(ACCOUNT, "999999").commit();
        google().events().insert("primary", event("Haircut", "2025-06-11T09:00:00Z", "2025-06-11T10:00:00Z")).execute();
        shadowOf(app).clearNextStartedActivities();
        AppDriver.startMain();
        AppDriver.until(() -> scheduleTitles().contains("Haircut"), 15_000);
        AppDriver.idleFor(1000);
        // The full relisting must not store the already imported Dentist a second time.
        assertEquals(1, java.util.Collections.frequency(scheduleTitles(), "Dentist"));
    }

    /** Main's sync button tapped while the start's auto sync still waits on Google: no second sync runs over the first one's lists. */
    @Test
    public void mainSyncButtonWaitsForTheRunningAutoSync() throws Exception {
        Activity menu = syncMenu();
        AppDriver.tap(menu, R.id.ll_sync);
        runSync(AppDriver.follow(menu), R.id.ll_sync);
        awaitToast(R.string.calendar_sync_complete);

        google().events().insert("primary", event("Haircut", "2025-06-11T09:00:00Z", "2025-06-11T10:00:00Z")).execute();
        shadowOf(app).clearNextStartedActivities();
        Activity main;
        // Main's start and the sync button tap both happen inside a block synchronized on
        // LocalServers.calendar, so the button is tapped while the start's sync is still pending.
        synchronized (LocalServers.calendar) {
            main = AppDriver.startMain();
            AppDriver.tap(main, R.id.rl_sync);
        }
        AppDriver.until(() -> scheduleTitles().contains("Haircut"), 15_000);
        AppDriver.idleFor(2000);
        // Haircut stored once shows the second sync did not add it again.
        assertEquals(1, java.util.Collections.frequency(scheduleTitles(), "Haircut"));
    }

    /** An all-day event as Google's holiday calendars hold them. */
    private static Event allDay(String name, String date, String next) {
        return new Event().setSummary(name)
                .setStart(new EventDateTime().setDate(new DateTime(date)))
                .setEnd(new EventDateTime().setDate(new DateTime(next)));
    }

    /** The holiday rows stored on a date (beside the bundled ones the start copies), as "code name". */
    private List<String> holidaysOn(String date) {
        // Rows SQLiteProc_Holiday returns for the date, each formatted as code, a space, and name.
        List<String> rows = new ArrayList<>();
        for (HolidayItem h : new SQLiteProc_Holiday(app).getHolidayDate(date)) rows.add(h.code + " " + h.name);
        return rows;
    }

    @Test
    public void importPublicHolidaysFromGoogleCalendar() throws Exception {
        String holidays = "en.south_korea#holiday@group.v.calendar.google.com";
        // Registers a holiday calendar with the server under this id, alongside the primary
        // calendar.
        LocalServers.calendar.addCalendar(holidays, "Holidays in South Korea");
        Event liberation = google().events().insert(holidays, allDay("Liberation Day", "2025-08-15", "2025-08-16")).execute();
        Activity setting = BackupJobsTest.settings();
        AppDriver.tap(setting, R.id.ll_holiday_setting);
        Activity holiday = AppDriver.follow(setting);
        AppDriver.tap(holiday, R.id.rl_auto);
        // Turning on automatic holidays asks for an account first; the chooser is answered with
        // the device account.
        AppDriver.answer(holiday, CHOOSE_ACCOUNT, Activity.RESULT_OK, chosenAccount());
        awaitToast(R.string.calendar_sync_complete);
        // Exactly one row for that date, with code EN and the event's name.
        assertEquals(List.of("EN Liberation Day"), holidaysOn("2025-08-15"));

        // A second run stores what it fetches, not the first run's events again.
        google().events().delete(holidays, liberation.getId()).execute();
        google().events().insert(holidays, allDay("Hangul Day", "2025-10-09", "2025-10-10")).execute();
        // Clears toasts so the second wait cannot be satisfied by the first run's toast.
        ShadowToast.reset();
        AppDriver.tap(holiday, R.id.rl_auto);
        awaitToast(R.string.calendar_sync_complete);
        // The row from the first run stays once, even though the event was deleted on the server,
        // and the new event appears once.
        assertEquals(List.of("EN Liberation Day"), holidaysOn("2025-08-15"));
        assertEquals(List.of("EN Hangul Day"), holidaysOn("2025-10-09"));
    }
}
