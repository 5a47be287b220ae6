/*
 * Robolectric tests drive the app's D-day and tag screens through AppDriver and check what the
 * screens show and what SQLiteProc returns. Each test starts from the main screen or a new memo
 * editor and follows the activity each tap starts. When a screen returns a result, the test hands
 * it back before checking. The recursive tapDay helper picks a date in the picker by walking its
 * view tree rather than relying on its layout.
 */
package kr.co.cysaria.schmemo.jobs;

import static kr.co.cysaria.schmemo.jobs.MemoJobsTest.shown;
import static kr.co.cysaria.schmemo.jobs.MemoJobsTest.tapText;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.calendar.CalendarPopOneday;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/** D-days and tags. */
@RunWith(RobolectricTestRunner.class)
public class DdayTagJobsTest {
    /**
     * Built on the Robolectric application the screens under test also run in, so the test reads
     * back the rows the screens saved.
     */
    private final SQLiteProc sqliteProc = new SQLiteProc(RuntimeEnvironment.getApplication());

    /** Taps the day cell of the month shown in the date picker. */
    static void tapDay(View v, int day) {
        // Only a cell whose month equals Calendar's zero-based current MONTH matches, so cells of
        // neighbouring months with the same day number are passed over; if nothing matches,
        // nothing is clicked.
        if (v instanceof CalendarPopOneday && ((CalendarPopOneday) v).getDay() == day
                && ((CalendarPopOneday) v).getMonth() == Calendar.getInstance().get(Calendar.MONTH)) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            // Depth-first walk that does not stop after a click, so every matching cell in the
            // tree would be clicked.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapDay(((ViewGroup) v).getChildAt(i), day);
        }
    }

    @Test
    public void ddayCreatedIsListedAndCounted() {
        Activity list = AppDriver.settingsRow(AppDriver.startMain(), R.id.ll_dday);
        AppDriver.tap(list, R.id.rl_add);
        Activity edit = AppDriver.follow(list);
        // Saving with an empty title must leave the editor open and show the title error checked
        // next.
        AppDriver.tap(edit, R.id.rl_save);
        TextView titleErr = edit.findViewById(R.id.tv_dday_err);
        assertTrue(titleErr.isShown() && titleErr.getText().toString().equals("Enter a title"));
        ((TextView) edit.findViewById(R.id.et_dday)).setText("Exam");
        AppDriver.tap(edit, R.id.ll_flag_start_cal_touch);
        Activity picker = AppDriver.follow(edit);
        tapDay(picker.getWindow().getDecorView(), 1);
        // Gives the picker time to close after the click before isFinishing is checked.
        AppDriver.idleFor(300);
        assertTrue(picker.isFinishing());
        // Hands the picker's result back so the editor has the start date before the second save.
        AppDriver.resultOf(edit, picker);
        AppDriver.tap(edit, R.id.rl_save);
        assertTrue(edit.isFinishing());

        // Counted from the 1st of this month, that day being day 1.
        AppDriver.resume(list);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // With the 1st as day 1, the count equals today's day of month, e.g. "Day 15" on the 15th;
        // the failure message is the whole shown text.
        assertTrue(shown(list), shown(list).contains("|Exam|") && shown(list).contains("|Day " + today + "|"));
        AppDriver.tap(list, R.id.ll_dday_more);
        String days = shown(AppDriver.follow(list));
        // The detail screen must list the days from day 1 onward.
        assertTrue(days, days.contains("|Day 1|2 ") && days.contains("|Day 2|"));
    }

    @Test
    public void tagRenamedEverywhere() {
        Activity tags = AppDriver.settingsRow(AppDriver.startMain(), R.id.ll_tag);
        // Position 1 of the MEMO tag list is taken as "Work"; its idx is read before the rename so
        // the name can be checked by id afterwards.
        int work = sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(1).idx;
        tapText(tags, "Work");
        Activity menu = AppDriver.follow(tags);
        // The first menu item opens the name dialog, which is followed once the menu's result is
        // back.
        AppDriver.tap(menu, R.id.ll_free_menu1);
        AppDriver.resultOf(tags, menu);
        Activity name = AppDriver.follow(tags);
        ((TextView) name.findViewById(R.id.et_name)).setText("Office");
        AppDriver.tap(name, R.id.tv_ok);
        AppDriver.resultOf(tags, name);
        assertEquals("Office", sqliteProc.getTagName(work));
        // No row may still read "Work" once the new name is shown.
        assertTrue(shown(tags), shown(tags).contains("|Office|") && !shown(tags).contains("|Work|"));
    }

    /** The no-tag takes over a removed tag's schedule memos as well. */
    @Test
    public void scheduleMemoOfARemovedTagMovesToTheNoTag() {
        AppDriver.startMain();
        int work = sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(1).idx;
        MemoAddItem item = new MemoAddItem();
        item.data1 = "M1";
        // The memo is filed under Work by both idx and name, the two fields the move must rewrite.
        item.data7 = work + "";
        item.data8 = "Work";
        sqliteProc.setAddMemo(item);
        // Reassigns memos of the Work idx to idx 99 with the no-tag name and colours.
        sqliteProc.setSchAddMemoNoTagUpdate(work + "", "No tag", "#EEEEEE", "#000000", "99");
        MemoAddItem moved = sqliteProc.getAddMemo("M1");
        // data7, data8 and data9 hold the tag idx, name and colour after the move.
        assertEquals("99|No tag|#EEEEEE", moved.data7 + "|" + moved.data8 + "|" + moved.data9);
    }

    @Test
    public void addingAMainTagIsPremium() {
        Activity tags = AppDriver.settingsRow(AppDriver.startMain(), R.id.ll_tag);
        // Counted before the tap so the test can show that saving the add dialog adds no tag.
        int count = sqliteProc.getTagCount();
        AppDriver.tap(tags, R.id.rl_add);
        AppDriver.tapDialog(R.id.ll_save);
        // Unpaid, saving starts PaymentActivity instead of creating the tag.
        assertEquals(kr.co.cysaria.schmemo.activity.PaymentActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(tags).getNextStartedActivity().getComponent().getClassName());
        assertEquals(count, sqliteProc.getTagCount());
    }

    @Test
    public void tagPickedInTheEditorIsSaved() {
        kr.co.cysaria.schmemo.activity.MemoEditActivity edit = MemoJobsTest.newMemo("Ch3");
        AppDriver.tap(edit, R.id.tv_tag);
        Activity picker = AppDriver.follow(edit);
        tapText(picker, "Study");
        AppDriver.resultOf(edit, picker);
        assertEquals("Study", ((TextView) edit.findViewById(R.id.tv_tag)).getText().toString());

        // save returns the new memo's idx, which getMemoDetail reads back.
        kr.co.cysaria.schmemo.model.MemoItem saved = sqliteProc.getMemoDetail(MemoJobsTest.save(edit, "<div>chapter 3</div>"));
        assertEquals("Study", saved.tag);
        // "Study" is expected at position 3 of the MEMO tag list, and the memo must store that
        // tag's idx.
        assertEquals(sqliteProc.getTagInfoFilter(-1, 1, "MEMO").get(3).idx, saved.tagIdx);
    }
}
