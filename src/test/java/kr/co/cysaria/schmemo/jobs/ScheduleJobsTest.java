/*
 * Drives the schedule screens end to end under Robolectric, the way a user would, and then checks
 * what the app left behind: rows read back through SQLiteProc, alarms held by the shadow
 * AlarmManager, broadcasts sent, notifications posted. Every test starts from main(), taps its way
 * through editors, pop-ups and dialogs with AppDriver, and uses AppDriver.follow to reach the
 * screen a tap opened and AppDriver.result to hand a child screen's answer back to its caller
 * before checking. The view helpers row, holds, cell and titles walk a view tree depth-first,
 * because the rows they look for sit inside lists and pagers with no fixed path. The dialog and
 * pop-up helpers act only on whatever the most recent tap opened, so each must be called right
 * after that tap.
 */
package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.activity.MainActivity;
import kr.co.cysaria.schmemo.activity.NotiDummyActivity;
import kr.co.cysaria.schmemo.activity.SchTodoActivity;
import kr.co.cysaria.schmemo.activity.SchMemoDetailPopActivity;
import kr.co.cysaria.schmemo.calendar.CalendarPopOneday;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/** Schedules written, shown, postponed, searched, commented; todos; and the editor's rules. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    /** Main, reached from the launcher, with the schedule home the first-run panel offers. */
    static MainActivity main() {
        MainActivity main = AppDriver.startMain();
        // Picks the first-run panel's schedule home; the one-second idle lets Main finish loading
        // before callers search its lists.
        AppDriver.tap(main, R.id.ll_old_type);
        AppDriver.idleFor(1000);
        return main;
    }

    /** The schedule editor from Main's "Add schedule" slot. */
    private static Activity newSchedule(String title) {
        MainActivity main = main();
        // Checks that the fifth bottom slot really is "Add schedule" before tapping it, so a
        // layout with a different slot there fails here instead of opening the wrong screen.
        assertEquals(main.getString(R.string.main_event_add_menu),
                ((TextView) main.findViewById(R.id.tv_menu_view5)).getText().toString());
        AppDriver.tap(main, R.id.ll_menu_view5);
        Activity edit = AppDriver.follow(main);
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        return edit;
    }

    /** Picks the 15th of next month as the start date in the editor's date pop-up. */
    private static String pickStartNextMonth15(Activity edit) {
        AppDriver.tap(edit, R.id.tv_s_date);
        Activity pop = AppDriver.follow(edit);
        // Moves the pop-up forward one month, because cell only matches day cells that are shown.
        AppDriver.tap(pop, R.id.ll_next);
        Calendar next = Calendar.getInstance();
        // The 15th exists in every month, so adding a month never clamps the day; for example,
        // 2025-01-31 becomes 2025-02-15.
        next.set(Calendar.DATE, 15);
        next.add(Calendar.MONTH, 1);
        // cell returns null when no shown cell matches, which makes this click fail the test at
        // once.
        cell(pop.getWindow().getDecorView(), next).performClick();
        AppDriver.idle();
        AppDriver.result(edit, pop);
        // Uses the yyyy-MM-dd form that the tests compare with eventStartDate.
        return new SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
    }

    /**
     * Returns the first shown CalendarPopOneday in depth-first order whose year, month and day
     * equal the Calendar's. The month is compared straight against Calendar.MONTH, so it counts
     * from zero. The search does not look inside a CalendarPopOneday, and it returns null when
     * nothing matches.
     */
    private static View cell(View v, Calendar day) {
        if (v instanceof CalendarPopOneday) {
            CalendarPopOneday c = (CalendarPopOneday) v;
            if (c.isShown() && c.getYear() == day.get(Calendar.YEAR) && c.getMonth() == day.get(Calendar.MONTH)
                    && c.getDay() == day.get(Calendar.DATE)) return c;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = cell(((ViewGroup) v).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Sets a time through the editor's time picker screen. */
    private static void pickTime(Activity edit, int field, int hour, int minute) {
        AppDriver.tap(edit, field);
        Activity picker = AppDriver.follow(edit);
        TimePicker tp = picker.findViewById(R.id.time_picker);
        // The hour and minute are set on the picker itself; the chosen time reaches the editor
        // only through the OK tap and the result handed back after it.
        tp.setHour(hour);
        tp.setMinute(minute);
        AppDriver.tap(picker, R.id.tv_ok);
        AppDriver.result(edit, picker);
    }

    /** A shown view with the given id whose rows hold the given text (a list row, a menu entry). */
    static View row(View v, int id, String text) {
        // The view itself is checked before its children, so the outermost match wins. The text
        // must equal a TextView's text exactly, which means "Dentist" does not match a row showing
        // "Dentist check-up".
        if (v.getId() == id && v.isShown() && holds(v, text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * True when v, or any TextView below it, shows exactly the given text; a partial match does
     * not count.
     */
    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps a view of the pop-up menu the last tap opened. */
    static void tapInPopup(int id) {
        // Uses the latest pop-up window the shadow application recorded; if the id is missing,
        // findViewById gives null and the click fails.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Presses OK in the confirmation dialog the last tap opened. */
    static void confirm() {
        AppDriver.idle();
        // ll_save is the OK view of the app's confirmation dialog; the half-second idle lets the
        // confirmed action finish before callers check the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_save).performClick();
        AppDriver.idleFor(500);
    }

    /** Chooses an entry of the list dialog the last tap opened. */
    static void chooseInDialog(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_info);
        // getChildAt counts only rows that have been laid out, so the position must be a row
        // already on screen.
        list.performItemClick(list.getChildAt(position), position, position);
        AppDriver.idle();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp-xhdpi") // a phone tall enough for the editor's rows to fit
    public void createScheduleWithStartAlarm() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user allows "alarms & reminders"
        Activity edit = newSchedule("Dentist");
        // Each key row must be laid out on the tall phone configured above, not merely present in
        // the layout.
        for (int id : new int[] {R.id.et_title, R.id.tv_s_date, R.id.tv_s_time, R.id.rl_allday, R.id.rl_repeat2, R.id.rl_save})
            assertTrue(AppDriver.onScreen(edit.findViewById(id)));
        String date = pickStartNextMonth15(edit);
        // Notification permission is granted before the alarm row is tapped, so the alarm choice
        // dialog can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        AppDriver.tap(edit, R.id.rl_start_alarm);
        chooseInDialog(1); // "5 minutes before"
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.idleFor(1000);

        SQLiteProc proc = new SQLiteProc(edit);
        // getSchLastIdx gives the most recently written schedule row, which is the one just saved.
        CalendarItem item = proc.getSchItem(proc.getSchLastIdx());
        assertEquals("Dentist", item.title);
        assertEquals(date, item.eventStartDate);
        assertEquals("ONE_DAY", item.eventFlag);
        ArrayList<AlarmItem> alarms = proc.getAlarmGroup(item.schIdx);
        assertEquals(1, alarms.size());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Worked case: a start of 2025-04-15 09:00 expects an alarm at 2025-04-15 08:55.
        // Calendar.add rolls across midnight, so a 00:03 start would expect 23:58 on the previous
        // day.
        Calendar at = Calendar.getInstance();
        at.setTime(f.parse(date + " " + item.eventStartTime));
        at.add(Calendar.MINUTE, -5);
        assertEquals("S", alarms.get(0).alarmFlag);
        assertEquals(f.format(at.getTime()), alarms.get(0).alarmDate + " " + alarms.get(0).alarmTime);
        boolean armed = false; // the system alarm, set for the alarm's time of day and carrying its date
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) edit.getSystemService(android.content.Context.ALARM_SERVICE);
        // Any scheduled alarm counts if its PendingIntent's saved intent carries this alarm's date
        // as the alarmDate extra; alarms set without an operation are skipped.
        for (ShadowAlarmManager.ScheduledAlarm set : shadowOf(alarmManager).getScheduledAlarms())
            armed |= set.operation != null && alarms.get(0).alarmDate.equals(shadowOf(set.operation).getSavedIntent().getStringExtra("alarmDate"));
        assertTrue(armed);
        assertTrue(edit.isFinishing());
        boolean widgetAsked = false;
        // Only an APPWIDGET_UPDATE broadcast addressed to WidgetProvider by class name counts as
        // the widget being asked to refresh.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            widgetAsked |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())
                    && sent.getComponent() != null && sent.getComponent().getClassName().equals(WidgetProvider.class.getName());
        assertTrue(widgetAsked);
    }

    @Test
    public void emptyTitleIsRefusedAndNothingWritten() {
        Activity edit = newSchedule("");
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.idleFor(1000);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_empty).getVisibility());
        // The test expects getSchLastIdx to return 0 while the schedule table holds no rows.
        assertEquals(0, new SQLiteProc(edit).getSchLastIdx());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void weeklyRepeatWritesEachChosenWeekdayForAMonth() throws Exception {
        Activity edit = newSchedule("Gym");
        AppDriver.tap(edit, R.id.rl_repeat2);
        AppDriver.tap(edit, R.id.tv_mon);
        AppDriver.tap(edit, R.id.tv_thu);
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.idleFor(1000);

        SQLiteProc proc = new SQLiteProc(edit);
        // Reads every row written under the group index of the last save, which is one row per
        // repeat date.
        ArrayList<CalendarItem> rows = proc.getSchList("", "SCH", proc.getSchLastSchIdx());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Expected dates run from today through the same date next month, inclusive. Because day
        // is created just before end, its time of day is never later, so the last date is kept.
        // From Thursday 2025-03-13 this gives Mar 13, 17, 20, 24, 27, 31 and Apr 3, 7, 10: nine
        // dates.
        Calendar day = Calendar.getInstance(), end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        ArrayList<String> expected = new ArrayList<>(), written = new ArrayList<>();
        for (; !day.after(end); day.add(Calendar.DATE, 1))
            if (day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY)
                expected.add(f.format(day.getTime()));
        for (CalendarItem row : rows) {
            assertEquals("WEEK", row.eventFlag);
            assertEquals("mon,thu", row.eventWeek);
            written.add(row.eventStartDate);
        }
        // The read order is not relied on; sorting makes the list comparable with the ascending
        // expected list.
        java.util.Collections.sort(written);
        assertEquals(expected, written);
    }

    @Test
    public void lunarYearlyRepeatWritesTheLunarDayOfEachYearTo2050() {
        Activity edit = newSchedule("Grandma's birthday");
        AppDriver.tap(edit, R.id.rl_repeat4);
        AppDriver.tap(edit, R.id.ll_lunar_event);
        String lunar = pickStartNextMonth15(edit);
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.idleFor(1000);

        SQLiteProc proc = new SQLiteProc(edit);
        ArrayList<CalendarItem> rows = proc.getSchList("", "SCH", proc.getSchLastSchIdx());
        // The picked solar month stands in as the lunar month the app records. A pick of
        // 2025-04-15 expects each row to convert back to "4.15", and expects 2050 - 2025 + 1 = 26
        // rows.
        int firstYear = Integer.parseInt(lunar.substring(0, 4)), month = Integer.parseInt(lunar.substring(5, 7));
        int lastYear = month == 12 ? 2049 : 2050; // lunar dates convert up to 2050-11-18
        // With month 12 the count ends one year earlier; for example, a first year of 2025 gives
        // 25 rows.
        assertEquals(lastYear - firstYear + 1, rows.size());
        String monthDay = month + ".15";
        for (CalendarItem row : rows) {
            assertEquals("DAY_YEAR", row.eventFlag);
            assertEquals("1", row.data6);
            assertEquals(monthDay, CommonUtil.converSolarToLunar(row.eventStartDate));
        }
    }

    @Test
    public void startAndEndAlarmsAreWrittenTheChosenMinutesBefore() {
        Activity edit = newSchedule("Meeting");
        String date = pickStartNextMonth15(edit);
        pickTime(edit, R.id.tv_s_time, 9, 0);
        pickTime(edit, R.id.tv_e_time, 10, 30);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        AppDriver.tap(edit, R.id.rl_start_alarm);
        chooseInDialog(0); // at start time
        AppDriver.tap(edit, R.id.rl_end_alarm);
        chooseInDialog(4); // 30 minutes before
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.idleFor(1000);

        SQLiteProc proc = new SQLiteProc(edit);
        ArrayList<AlarmItem> alarms = proc.getAlarmGroup(proc.getSchLastSchIdx());
        // Rows come back with the start alarm first and the end alarm second. The end alarm is
        // 10:30 minus 30 minutes, which is 10:00; the start alarm stays at 09:00.
        assertEquals(2, alarms.size());
        assertEquals("S " + date + " 09:00", alarms.get(0).alarmFlag + " " + alarms.get(0).alarmDate + " " + alarms.get(0).alarmTime);
        assertEquals("E " + date + " 10:00", alarms.get(1).alarmFlag + " " + alarms.get(1).alarmDate + " " + alarms.get(1).alarmTime);
    }

    /** Main's day list with the given schedule tapped: its detail screen. */
    private static Activity openDetail(String title) {
        MainActivity main = main();
        // The schedule must already show in Main's day pager; otherwise row returns null and the
        // click fails.
        row(main.findViewById(R.id.viewPagerList), R.id.ll_touch, title).performClick();
        AppDriver.idle();
        return AppDriver.follow(main);
    }

    @Test
    public void viewScheduleFromMainAndDeleteIt() {
        // AppDriver.schedule writes the schedule directly and returns its row index for the checks
        // that follow.
        int idx = AppDriver.schedule("Dentist", CommonUtil.currentDate(), "09:00");
        Activity detail = openDetail("Dentist");
        assertEquals(SchMemoDetailPopActivity.class, detail.getClass());
        assertNotNull(row(detail.getWindow().getDecorView(), R.id.tv_title, "Dentist"));

        AppDriver.tap(detail, R.id.rl_menu);
        tapInPopup(R.id.ll_delete);
        confirm();
        // A deleted index reads back as null from getSchItem.
        assertEquals(null, new SQLiteProc(detail).getSchItem(idx));
        assertTrue(detail.isFinishing());
    }

    /** Deleting only today's occurrence of a weekly schedule removes that occurrence's alarm and keeps the others'. */
    @Test
    public void deletingOneOccurrenceRemovesOnlyItsAlarm() {
        Activity edit = newSchedule("Gym");
        AppDriver.tap(edit, R.id.rl_repeat2);
        int[] weekdays = {R.id.tv_sun, R.id.tv_mon, R.id.tv_tue, R.id.tv_wed, R.id.tv_thu, R.id.tv_fri, R.id.tv_sat};
        // DAY_OF_WEEK runs from SUNDAY as 1, so subtracting one indexes the array; a Friday (6)
        // picks tv_fri. This makes today one of the occurrences, so Main's day list shows it.
        AppDriver.tap(edit, weekdays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        AppDriver.tap(edit, R.id.rl_start_alarm);
        chooseInDialog(0); // at start time
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.idleFor(1000);

        SQLiteProc proc = new SQLiteProc(edit);
        int group = proc.getSchLastSchIdx(), today = 0;
        // Finds today's occurrence row; today stays 0 if the save wrote none for today.
        for (CalendarItem row : proc.getSchList("", "SCH", group))
            if (row.eventStartDate.equals(CommonUtil.currentDate())) today = row.idx;
        int alarms = proc.getAlarmGroup(group).size();
        Activity detail = openDetail("Gym");
        AppDriver.tap(detail, R.id.rl_menu);
        tapInPopup(R.id.ll_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn3).performClick(); // "only this one"
        AppDriver.idleFor(500);
        // Today's occurrence keeps no alarms, and the group loses exactly one, so the other
        // occurrences keep theirs.
        assertEquals(0, proc.getAlarmSch(today).size());
        assertEquals(alarms - 1, proc.getAlarmGroup(group).size());
    }

    /** Postpones a schedule from its detail screen's menu, taking the postpone screen's OK. */
    private Activity postpone(String title) {
        Activity detail = openDetail(title);
        AppDriver.tap(detail, R.id.rl_menu);
        tapInPopup(R.id.ll_defer);
        Activity defer = AppDriver.follow(detail);
        AppDriver.tap(defer, R.id.tv_ok);
        AppDriver.idleFor(500);
        return defer;
    }

    @Test
    public void postponeScheduleToTheNextDay() {
        String today = CommonUtil.currentDate();
        int idx = AppDriver.schedule("Dentist", today, "09:00");
        Activity defer = postpone("Dentist");

        SQLiteProc proc = new SQLiteProc(defer);
        // Postponing writes a new row for the next day, at the same time, and removes the old
        // index.
        assertEquals(null, proc.getSchItem(idx));
        CalendarItem moved = proc.getSchItem(proc.getSchLastIdx());
        assertEquals("Dentist", moved.title);
        assertEquals(CommonUtil.getNextDate(today), moved.eventStartDate);
        assertEquals("09:00", moved.eventStartTime);
        assertTrue(defer.isFinishing());
    }

    /** A schedule still naming an extra memo that is gone is postponed whole. */
    @Test
    public void postponeScheduleNamingAMissingExtraMemo() {
        String today = CommonUtil.currentDate();
        int idx = AppDriver.schedule("Dentist", today, "09:00");
        SQLiteProc proc = new SQLiteProc(RuntimeEnvironment.getApplication());
        // Points the schedule at an extra memo key built from its own index that no memo row
        // holds.
        proc.setSchAddMemoUpdate(idx, idx + "_1");
        Activity defer = postpone("Dentist");

        assertEquals(null, proc.getSchItem(idx));
        assertEquals(CommonUtil.getNextDate(today), proc.getSchItem(proc.getSchLastIdx()).eventStartDate);
        assertTrue(defer.isFinishing());
    }

    @Test
    public void searchSchedulesFromTheCalendar() {
        String today = CommonUtil.currentDate();
        AppDriver.schedule("Dentist", today, "09:00");
        // The second match sits on the next day, so the search must reach beyond today. Gym is the
        // non-matching control.
        AppDriver.schedule("Dentist check-up", CommonUtil.getNextDate(today), "09:00");
        AppDriver.schedule("Gym", today, "09:00");
        MainActivity main = main();
        AppDriver.tap(main, R.id.ll_menu_view3);
        Activity cal = AppDriver.follow(main);
        AppDriver.tap(cal, R.id.rl_more);
        tapInPopup(R.id.ll_search);
        Activity search = AppDriver.follow(cal);
        ((EditText) search.findViewById(R.id.et_keyword)).setText("Dent");
        AppDriver.tap(search, R.id.rl_search);

        ListView results = search.findViewById(R.id.lv_info);
        assertEquals(2, results.getAdapter().getCount());
        // The exact-text match picks the check-up row rather than plain "Dentist".
        View found = row(results, R.id.ll_touch, "Dentist check-up");
        assertEquals(null, row(results, R.id.ll_touch, "Gym"));
        found.performClick();
        AppDriver.idle();
        Activity detail = AppDriver.follow(search);
        assertNotNull(row(detail.getWindow().getDecorView(), R.id.tv_title, "Dentist check-up"));
    }

    @Test
    public void commentOnAScheduleShape() {
        Activity edit = newSchedule("Exam");
        ((ViewGroup) edit.findViewById(R.id.ll_type_sample)).getChildAt(0).performClick();
        AppDriver.idle();
        ListView shapes = ShadowDialog.getLatestDialog().findViewById(R.id.lv_info);
        shapes.getChildAt(0).findViewById(R.id.rl_setting).performClick();
        AppDriver.idle();
        Activity comment = AppDriver.follow(edit);
        ((EditText) comment.findViewById(R.id.et_memo)).setText("Exam days");
        AppDriver.tap(comment, R.id.tv_ok);
        AppDriver.result(edit, comment);

        ArrayList<MultiItem> comments = new SQLiteProc(edit).getSchTypeComment();
        assertEquals(1, comments.size());
        // The first shape in the list is stored as "RECT", together with the comment typed for it.
        assertEquals("RECT", comments.get(0).data3);
        assertEquals("Exam days", comments.get(0).data4);
    }

    @Test
    public void checkOffTodayFromTheStatusBarTodoButton() {
        int idx = AppDriver.schedule("Dentist", CommonUtil.currentDate(), "09:00");
        MainActivity main = main();
        AppDriver.tap(main, R.id.ll_menu_view1);
        Activity settings = AppDriver.follow(main);
        AppDriver.tap(settings, R.id.ll_noti);
        Activity panel = AppDriver.follow(settings);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        AppDriver.tap(panel, R.id.rl_use);
        ((ListView) panel.findViewById(R.id.lv_info)).getChildAt(0).findViewById(R.id.ll_touch).performClick();
        AppDriver.idle();
        Activity items = AppDriver.follow(panel);
        AppDriver.tap(items, R.id.ll_other_menu);
        ListView other = items.findViewById(R.id.lv_info);
        other.performItemClick(other.getChildAt(1), 1, 1); // "todo"
        AppDriver.result(panel, items);

        // The user taps the panel's first slot: Android starts what its PendingIntent holds.
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The status-bar panel is posted under notification id -1.
        assertNotNull(shadowOf((android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(-1));
        // This builds an intent with the same action and component as the slot's, then asks for
        // the PendingIntent under request code -1001 with FLAG_NO_CREATE. That returns the panel's
        // existing PendingIntent, or null if the panel never made one, which fails the shadowOf
        // call. Its saved intent still carries the panel's extras.
        Intent slot = new Intent(context, NotiDummyActivity.class).setAction("android.intent.action.MAIN");
        android.app.PendingIntent tap = android.app.PendingIntent.getActivity(context, -1001, slot,
                android.app.PendingIntent.FLAG_NO_CREATE | android.app.PendingIntent.FLAG_IMMUTABLE);
        Activity dummy = AppDriver.start(NotiDummyActivity.class, shadowOf(tap).getSavedIntent());
        Activity todo = AppDriver.follow(dummy);
        assertEquals(SchTodoActivity.class, todo.getClass());
        row(todo.findViewById(R.id.lv_info), R.id.ll_touch, "Dentist").findViewById(R.id.rl_sch_check).performClick();
        AppDriver.idle();
        assertEquals(1, new SQLiteProc(todo).getSchItem(idx).checkYn);
    }

    /** The titles of Main's day list, in the order shown. */
    private static void titles(View v, ArrayList<String> out) {
        // Collects item titles from every ListView with an adapter in the tree, reading adapter
        // items rather than child rows, so rows scrolled off screen count too. It does not descend
        // into a ListView's children, and each item must be a CalendarItem.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null)
            for (int i = 0; i < ((ListView) v).getAdapter().getCount(); i++)
                out.add(((CalendarItem) ((ListView) v).getAdapter().getItem(i)).title);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) titles(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void doneTodosSortLastAfterTodoSetting() {
        String today = CommonUtil.currentDate();
        int dentist = AppDriver.schedule("Dentist", today, "09:00");
        AppDriver.schedule("Gym", today, "10:00");
        // Dentist is marked done before Main loads, yet without the setting it still lists first
        // because 09:00 comes before 10:00.
        new SQLiteProc(RuntimeEnvironment.getApplication()).setSchCheck(dentist, 1);
        MainActivity main = main();
        ArrayList<String> before = new ArrayList<>();
        titles(main.findViewById(R.id.viewPagerList), before);
        assertEquals(java.util.Arrays.asList("Dentist", "Gym"), before);

        AppDriver.tap(main, R.id.ll_menu_view1);
        Activity settings = AppDriver.follow(main);
        AppDriver.tap(settings, R.id.ll_todo);
        Activity todoSettings = AppDriver.follow(settings);
        AppDriver.tap(todoSettings, R.id.rl_check_sort);
        assertEquals("Y", new SQLiteProc(todoSettings).getTodoSetting().data3);
        // Main is resumed so it reloads its day list under the new sort.
        AppDriver.resume(main);
        AppDriver.idleFor(500);
        ArrayList<String> after = new ArrayList<>();
        titles(main.findViewById(R.id.viewPagerList), after);
        assertEquals(java.util.Arrays.asList("Gym", "Dentist"), after);
    }
}
