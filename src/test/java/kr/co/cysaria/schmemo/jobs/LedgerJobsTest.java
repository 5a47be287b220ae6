/*
 * Robolectric tests cover the ledger: books, entries, transfers, categories, payment methods,
 * budgets, reports, CSV export and settings. Most tests seed data straight through SQLiteProc,
 * filling MultiItem fields as the app's editors do. They then open LedgerMainActivity from Main's
 * bottom bar and follow the activity each tap starts, handing results back with AppDriver.result.
 * Checks read rows back from the database or walk the view tree with shows, dayPage and
 * calendarCell. Before each test the static FileProvider root cache is cleared, and after it
 * recorded purchases are cleared. Date expectations are derived from the today field rather than
 * fixed dates, except in tests that pass their own dates.
 */
package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.LedgerBalanceActivity;
import kr.co.cysaria.schmemo.activity.LedgerBudgetListActivity;
import kr.co.cysaria.schmemo.activity.LedgerDetailEditActivity;
import kr.co.cysaria.schmemo.activity.LedgerMainActivity;
import kr.co.cysaria.schmemo.activity.LedgerRepeatEditActivity;
import kr.co.cysaria.schmemo.activity.LedgerTransFerEditActivity;
import kr.co.cysaria.schmemo.calendar.LedgerOneDayView;
import kr.co.cysaria.schmemo.calendar.LedgerOneday;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/** The ledger, opened from Main's LEDGER slot. */
@RunWith(RobolectricTestRunner.class)
public class LedgerJobsTest {
    /**
     * Read once per test instance in yyyy-MM-dd form; tests slice it: substring(0, 7) is the
     * month, e.g. "2025-04" from "2025-04-10", and substring(5, 7) is the month number.
     */
    private final String today = CommonUtil.currentDate();

    /** The app, created on first use (createBooksAndSwitch records a purchase before it starts). */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new SQLiteProc per call on the current application; helpers and checks all go through it.
     */
    private static SQLiteProc db() {
        return new SQLiteProc(context());
    }

    @Before
    public void freshFileProviderRoots() {
        // FileProvider keeps each authority's roots in a static map; each test has a new cache dir.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void clearPurchases() {
        // Without this a purchase recorded by createBooksAndSwitch would carry into later tests,
        // such as secondBookNeedsPremium, which must run unpaid.
        BillingClient.clearPurchasesForTest();
    }

    /** The program's start, then the LEDGER slot of Main's bottom bar. */
    private LedgerMainActivity home() {
        // The slot is found by its label resource, and the started screen is cast to the ledger
        // home.
        return (LedgerMainActivity) AppDriver.slot(AppDriver.startMain(), R.string.main_ledger_menu);
    }

    /** A book as LedgerEditActivity stores it. */
    private void book(String name) {
        MultiItem item = new MultiItem();
        // data1 and data2 mark the row as a ledger book; data3 is its name, data5 its order, data6
        // its creation time, data7 and data8 its colours.
        item.data1 = "LEDGER_CATEGORY";
        item.data2 = "LEDGER_INFO";
        item.data3 = name;
        item.data4 = "";
        // One past the highest order stored; newBookIsOrderedAfterTheLast expects this to give 1
        // for the first book and 2 for the next.
        item.data5 = "" + (db().getLedgerMaxOrder() + 1);
        item.data6 = CommonUtil.dtCurrent();
        item.data7 = "#FF8800";
        item.data8 = "#FFFFFF";
        db().setMultiInfo3(item);
    }

    /** An entry of the first book as LedgerDetailEditActivity stores it; category and payment by list position. */
    private void entry(String flag, int cat, int pay, String price, String date, String title) {
        // The entry always goes to the first book in getLedgerList order.
        MultiItem book = db().getLedgerList("", false).get(0);
        // cat and pay are list positions, not ids: in the flag's category list and in the payment
        // list. For example, recordExpense expects OUT position 0 to be Food and payment position
        // 1 to be Cash.
        MultiItem c = db().getLedgerInoutList(flag).get(cat), p = db().getLedgerPayList().get(pay);
        MultiItem item = new MultiItem();
        item.data1 = "LEDGER_DETAIL_INFO";
        item.data2 = book.idx + "";
        item.data3 = book.data3;
        item.data4 = c.idx + "";
        item.data5 = c.data3;
        item.data6 = p.idx + "";
        item.data7 = p.data3;
        item.data8 = price;
        item.data9 = title;
        // Unused text fields are set to "" rather than left null.
        item.data10 = item.data11 = item.data12 = item.data13 = item.data14 = item.data15 = item.data19 = item.data20 = "";
        item.data16 = date;
        item.data17 = "1";
        // data16 is the entry date and data18 the kind (IN, OUT, or the TRANSFER_OUT that
        // csvWholeYearSkipsTransfersAndSplitsDeductions writes).
        item.data18 = flag;
        db().setMultiInfo3(item);
    }

    private ArrayList<MultiItemExtend> entriesOn(String date) {
        // Entries of all books on one date, with no other filter; tests use it to read back what a
        // save stored.
        return db().getLedgerDetailList("", "", date, 0, false, "", "");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps row `position` of a picker's list, which hands its choice back to `to`. */
    private static void pick(Activity to, Activity picker, int position) {
        // Clicks through the shadow ListView, then passes the picker's result to the calling
        // screen.
        shadowOf((ListView) picker.findViewById(R.id.lv_info)).performItemClick(position);
        AppDriver.result(to, picker);
    }

    /** Picks row `position` of the list dialog the screen opened last. */
    private static void pickInDialog(int position) {
        // Reads the latest dialog, so it must be called straight after the tap that opened the
        // list.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_info)).performItemClick(position);
        AppDriver.idle();
    }

    /** Taps an item of the menu the screen popped up last. */
    private static void tapInPopup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Touches row `position` of a ledger list as a finger does (these rows take taps through a gesture detector). */
    private static void touchRow(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.lv_info);
        // The row must already be bound, since findViewHolderForAdapterPosition gives null for a
        // position with no view holder.
        View v = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.drag_view);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A down and an up at the same point, 30 ms apart, which reads as a single tap rather than
        // a long press or a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 5, 5, 0));
        AppDriver.idle();
    }

    /** The day page the ledger home shows. */
    private static LedgerOneDayView dayPage(LedgerMainActivity main, String date) {
        // Only pages the ViewPager has created are its children, so only dates near the shown page
        // can be found.
        ViewGroup pager = main.findViewById(R.id.viewPagerList);
        for (int i = 0; i < pager.getChildCount(); i++) {
            LedgerOneDayView page = (LedgerOneDayView) pager.getChildAt(i);
            if (page.getCurrentDate().equals(date)) return page;
        }
        throw new AssertionError("no page for " + date);
    }

    /** Whether a shown text of the screen contains s. */
    static boolean shows(View root, String s) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there.
        if (root.getVisibility() != View.VISIBLE) return false;
        // A substring match, so "Coffee" would also match "Coffee beans"; the search test relies
        // on "Tea" appearing nowhere else.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    /** The lines of the CSV a share intent carries (FileProvider's cache-path root is getCacheDir()). */
    private static String[] csvLines(Uri uri) throws java.io.IOException {
        // A FileProvider URI for this file begins with "/cache/", the path name the provider uses
        // for the cache root.
        assertEquals("/cache/", uri.getPath().substring(0, 7));
        File file = new File(context().getCacheDir(), uri.getLastPathSegment());
        // Splits on "\n" only; String.split drops trailing empty strings, so a final newline adds
        // no line to the count.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n");
    }

    /** The amounts the ledger calendar draws in a day's cell. */
    @SuppressWarnings("unchecked")
    private static ArrayList<MultiItem> calendarCell(Activity calendar, String date) {
        // Breadth-first walk over every view in the calendar window.
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(calendar.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof LedgerOneday) {
                LedgerOneday day = (LedgerOneday) v;
                // The cell's month is zero-based, hence the +1; month and day go through
                // dateNotiFormat so the result compares with a yyyy-MM-dd date.
                String d = day.getYear() + "-" + CommonUtil.dateNotiFormat(day.getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(day.getDay());
                // The cell's item list is read by reflection; reports expects the income amount at
                // index 0 and the expense at index 1.
                if (d.equals(date)) return ReflectionHelpers.getField(day, "ledgerItemArr");
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no cell for " + date);
    }

    /** The standard day as the ledger settings store it. */
    private static void standardDay(String day) {
        MultiItem setting = db().getLedgerSetting();
        // data5 of the ledger settings row holds the standard day, as ledgerSettings checks after
        // picking 25.
        setting.data5 = day;
        db().LedgerSettingUpdate(setting);
    }

    /** A budget of the first book as BudgetEditActivity stores it. */
    private static void budget(String start, String end, String repeatDay) {
        MultiItem b = new MultiItem();
        b.data1 = "BUDGET";
        b.data2 = "BUDGET_INFO";
        // Attached to the first book by its idx; data4 is the budget name, data5 the amount, data6
        // and data7 the period.
        b.data3 = db().getLedgerList("", false).get(0).idx + "";
        b.data4 = "Food";
        b.data5 = "300000";
        b.data6 = start;
        b.data7 = end;
        b.data8 = b.data9 = CommonUtil.dtCurrent();
        // Only a non-empty repeat day makes the budget repeat: data10 "Y", data11 "MONTH" and
        // data12 the day.
        b.data10 = repeatDay.isEmpty() ? "" : "Y";
        b.data11 = repeatDay.isEmpty() ? "" : "MONTH";
        b.data12 = repeatDay;
        db().setMultiInfo3(b);
    }

    /** The rows of the balance report the home menu opens. */
    private static MultiItem[] balanceRows(LedgerMainActivity main) {
        AppDriver.tap(main, R.id.rl_more);
        tapInPopup(R.id.ll_total);
        // Opens the report through the home menu and reads its list adapter directly rather than
        // the drawn rows.
        Adapter rows = ((ListView) AppDriver.follow(main).findViewById(R.id.lv_info)).getAdapter();
        MultiItem[] out = new MultiItem[rows.getCount()];
        // Each row is a MultiItem; standardDayShiftsWhichEntriesCountInAMonth reads data2 income,
        // data3 expense and data4 net, and data19 and data20 as the period bounds.
        for (int i = 0; i < out.length; i++) out[i] = (MultiItem) rows.getItem(i);
        return out;
    }

    /** The first book is made from the empty home; a second (premium) too; a tab switches the book new entries go to. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void createBooksAndSwitch() {
        // Recorded before home() first touches the lazily created application, so the second book
        // is allowed.
        BillingClient.recordPurchaseForTest(AppDriver.PRODUCT, "GPA.35", "t35");
        LedgerMainActivity main = home();
        // With no books the home shows the empty view; tapping it opens the book list, which
        // starts the book editor at once.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty).getVisibility());
        AppDriver.tap(main, R.id.ll_empty);
        Activity books = AppDriver.follow(main);
        Activity edit = AppDriver.follow(books);
        type(edit, R.id.et_title, "Home");
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.result(books, edit);
        AppDriver.tap(books, R.id.rl_add);
        edit = AppDriver.follow(books);
        type(edit, R.id.et_title, "Trip");
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.result(books, edit);
        // Both saves must have stored a book.
        assertEquals(2, db().getLedgerCount());

        main = home();
        // The tab strip is the first child of the tabs view on today's page.
        ViewGroup strip = (ViewGroup) ((ViewGroup) dayPage(main, today).findViewById(R.id.tabs)).getChildAt(0);
        // Two books give three tabs, with "Trip" last.
        assertEquals(3, strip.getChildCount());
        assertEquals("Trip", ((TextView) strip.getChildAt(2)).getText().toString());
        strip.getChildAt(2).performClick();
        AppDriver.idle();
        AppDriver.tap(main, R.id.ll_menu_view5);
        // The "+" intent is read instead of followed; its ledgerName shows that the tapped tab
        // chose the book.
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(LedgerDetailEditActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("Trip", add.getStringExtra("ledgerName"));
    }

    /** A new book takes the order number after the last one. */
    @Test
    public void newBookIsOrderedAfterTheLast() {
        book("Home");
        book("Trip");
        ArrayList<MultiItem> books = db().getLedgerList("", false);
        // data5 holds each book's order number.
        assertEquals("Home 1|Trip 2", books.get(0).data3 + " " + books.get(0).data5 + "|" + books.get(1).data3 + " " + books.get(1).data5);
    }

    /** Creating a second book is premium: unpaid, the book list offers the purchase instead of the editor. */
    @Test
    public void secondBookNeedsPremium() {
        book("Home");
        LedgerMainActivity main = home();
        AppDriver.tap(main, R.id.rl_more);
        tapInPopup(R.id.ll_ledger);
        Activity books = AppDriver.follow(main);
        AppDriver.tap(books, R.id.rl_add);
        // Unpaid, "+" starts no editor; a dialog with the premium message appears and the book
        // count stays at 1.
        assertNull(shadowOf(books).getNextStartedActivity());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), context().getString(R.string.ledger_add_premium_msg)));
        assertEquals(1, db().getLedgerCount());
    }

    /** "+" → amount, title, category, payment → save; the entry is stored and the home shows it. */
    @Test
    public void recordExpense() {
        book("Home");
        LedgerMainActivity main = home();
        AppDriver.tap(main, R.id.ll_menu_view5);
        Activity edit = AppDriver.follow(main);
        type(edit, R.id.et_money, "12000");
        type(edit, R.id.et_title, "Lunch");
        AppDriver.tap(edit, R.id.ll_inout_title);
        Activity cat = AppDriver.follow(edit);
        // The category picker is switched to the OUT tab before row 0 is taken.
        AppDriver.tap(cat, R.id.ll_out);
        pick(edit, cat, 0);
        AppDriver.tap(edit, R.id.ll_pay_title);
        pick(edit, AppDriver.follow(edit), 1);
        AppDriver.tap(edit, R.id.rl_save);
        AppDriver.result(main, edit);

        ArrayList<MultiItemExtend> rows = entriesOn(today);
        assertEquals(1, rows.size());
        MultiItemExtend row = rows.get(0);
        // OUT row 0 is Food and payment row 1 is Cash; data18 keeps the OUT flag.
        assertEquals("Home|Food|Cash|12000|Lunch|OUT", row.data3 + "|" + row.data5 + "|" + row.data7 + "|" + row.data8 + "|" + row.data9 + "|" + row.data18);
        LedgerOneDayView page = dayPage(main, today);
        // The day total is shown with a thousands separator.
        assertEquals("12,000", ((TextView) page.findViewById(R.id.tv_out_today)).getText().toString());
        assertTrue(shows(page, "Lunch"));
    }

    /** Home menu → transfer → title, amount, from and to accounts → save; an out and an in row, linked. */
    @Test
    public void transfer() {
        book("Home");
        LedgerMainActivity main = home();
        AppDriver.tap(main, R.id.rl_more);
        tapInPopup(R.id.ll_move);
        Activity edit = AppDriver.follow(main);
        assertTrue(edit instanceof LedgerTransFerEditActivity);
        type(edit, R.id.et_title, "To savings");
        type(edit, R.id.et_money, "50000");
        AppDriver.tap(edit, R.id.ll_out_pay_title);
        pick(edit, AppDriver.follow(edit), 1);
        AppDriver.tap(edit, R.id.ll_in_pay_title);
        pick(edit, AppDriver.follow(edit), 2);
        AppDriver.tap(edit, R.id.rl_save);
        assertTrue(edit.isFinishing());

        ArrayList<MultiItemExtend> rows = entriesOn(today);
        assertEquals(2, rows.size());
        // The two rows come back in no fixed order, so the out row is found by its flag.
        MultiItemExtend out = rows.get(0).data18.equals("TRANSFER_OUT") ? rows.get(0) : rows.get(1);
        MultiItemExtend in = out == rows.get(0) ? rows.get(1) : rows.get(0);
        assertEquals("Cash|50000|TRANSFER_OUT", out.data7 + "|" + out.data8 + "|" + out.data18);
        // Payment rows 1 and 2 are Cash and Credit card; the in row's data20 holds the out row's
        // idx, which links the pair.
        assertEquals("Credit card|50000|TRANSFER_IN|" + out.idx, in.data7 + "|" + in.data8 + "|" + in.data18 + "|" + in.data20);
    }

    /** Categories → OUT tab → add "Pets"; the tab totals its entries; a row opens the category's year totals. */
    @Test
    public void categoriesAndTotals() {
        book("Home");
        LedgerMainActivity main = home();
        // Two Food expenses, 7,000 + 3,000, give the 10,000 the tab and the year screen must show.
        entry("OUT", 0, 1, "7000", today, "Bread");
        entry("OUT", 0, 1, "3000", today, "Milk");
        AppDriver.tap(main, R.id.ll_menu_view1);
        Activity cats = AppDriver.follow(main);
        AppDriver.tap(cats, R.id.ll_out);
        AppDriver.tap(cats, R.id.rl_add);
        Activity edit = AppDriver.follow(cats);
        type(edit, R.id.et_name, "Pets");
        AppDriver.tap(edit, R.id.tv_ok);
        AppDriver.result(cats, edit);

        // The new category takes OUT position 6, after positions 0 to 5; data6 stores the tab it
        // was saved to.
        MultiItem pets = db().getLedgerInoutList("OUT").get(6);
        assertEquals("Pets|OUT", pets.data3 + "|" + pets.data6);
        assertEquals(context().getString(R.string.ledger_total) + " 10,000", text(cats, R.id.tv_total));
        // Row 0 is Food, so its year totals are the same 10,000.
        touchRow(cats, 0);
        Activity year = AppDriver.follow(cats);
        assertEquals("10,000", text(year, R.id.tv_total));
    }

    /** Payment methods → add "Wallet"; the balance sums in and out; a method's row opens its balances. */
    @Test
    public void paymentMethodsAndBalances() {
        book("Home");
        LedgerMainActivity main = home();
        // Both entries use payment row 1 (Cash): 50,000 in minus 20,000 out gives a balance of
        // 30,000.
        entry("IN", 0, 1, "50000", today, "Salary");
        entry("OUT", 0, 1, "20000", today, "Rent");
        AppDriver.tap(main, R.id.ll_menu_view2);
        Activity pays = AppDriver.follow(main);
        AppDriver.tap(pays, R.id.rl_add);
        Activity edit = AppDriver.follow(pays);
        type(edit, R.id.et_name, "Wallet");
        AppDriver.tap(edit, R.id.tv_ok);
        AppDriver.result(pays, edit);

        // The new method takes payment position 5.
        assertEquals("Wallet", db().getLedgerPayList().get(5).data3);
        assertEquals(context().getString(R.string.ledger_balance) + " 30,000", text(pays, R.id.tv_total));
        // Row 1 is Cash, the method both entries used.
        touchRow(pays, 1);
        Activity bal = AppDriver.follow(pays);
        assertEquals("30,000", text(bal, R.id.tv_total));
    }

    /** Book → budget → name, amount, monthly repeat → save; stored for the book and listed. */
    @Test
    public void repeatingBudget() {
        book("Home");
        LedgerMainActivity main = home();
        AppDriver.tap(main, R.id.rl_more);
        tapInPopup(R.id.ll_ledger);
        Activity books = AppDriver.follow(main);
        // Touching the book's row opens its editor, which holds the budget row.
        touchRow(books, 0);
        Activity edit = AppDriver.follow(books);
        AppDriver.tap(edit, R.id.rl_budget);
        Activity budget = AppDriver.follow(edit);
        type(budget, R.id.et_name, "Monthly");
        type(budget, R.id.et_budget, "300000");
        // Turns on the monthly repeat before OK.
        AppDriver.tap(budget, R.id.rl_check);
        AppDriver.tap(budget, R.id.tv_ok);
        AppDriver.result(edit, budget);

        int bookIdx = db().getLedgerList("", false).get(0).idx;
        MultiItem saved = db().getBudgetList(bookIdx).get(0);
        // The start is the 1st of this month ("yyyy-MM-" plus "01", e.g. 2025-04-01 for
        // 2025-04-10), with repeat Y, MONTH, on day 1.
        assertEquals("Monthly|300000|" + today.substring(0, 8) + "01|Y|MONTH|1", saved.data4 + "|" + saved.data5 + "|" + saved.data6 + "|" + saved.data10 + "|" + saved.data11 + "|" + saved.data12);
        assertEquals("Monthly / 300,000", text(edit, R.id.tv_budget));
        assertEquals("(1 of every month)", text(edit, R.id.tv_repeat));
        AppDriver.tap(edit, R.id.rl_budget);
        budget = AppDriver.follow(edit);
        AppDriver.tap(budget, R.id.rl_list);
        Activity list = AppDriver.follow(budget);
        assertTrue(list instanceof LedgerBudgetListActivity);
        assertTrue(shows(list, "Monthly"));
    }

    /** The balance report, the chart and the ledger calendar show this month's entries. */
    @Test
    public void reports() {
        book("Home");
        LedgerMainActivity main = home();
        entry("IN", 0, 1, "50000", today, "Salary");
        entry("OUT", 0, 1, "20000", today, "Rent");
        AppDriver.tap(main, R.id.rl_more);
        tapInPopup(R.id.ll_total);
        Activity bal = AppDriver.follow(main);
        // The report shows 50,000 in, 20,000 out and 30,000 net for this month.
        assertEquals("50,000|20,000|30,000", text(bal, R.id.tv_in) + "|" + text(bal, R.id.tv_out) + "|" + text(bal, R.id.tv_total));
        AppDriver.tap(main, R.id.ll_menu_view4);
        Activity chart = AppDriver.follow(main);
        View detail = chart.findViewById(R.id.ll_chart_detail);
        // The chart detail lists the expense category and amount, not the income.
        assertTrue(shows(detail, "Food") && shows(detail, "20,000") && !shows(detail, "50,000"));
        AppDriver.tap(main, R.id.ll_menu_view3);
        ArrayList<MultiItem> cell = calendarCell(AppDriver.follow(main), today);
        // Today's calendar cell carries the income first, then the expense.
        assertEquals("50,000|20,000", cell.get(0).data2 + "|" + cell.get(1).data2);
    }

    /** Balance report → year picker open while the screen is rebuilt (a rotation) → OK: the picker closes, no crash. */
    @Test
    public void yearPickerConfirmedAfterRotation() {
        book("Home");
        LedgerMainActivity main = home();
        AppDriver.tap(main, R.id.rl_more);
        tapInPopup(R.id.ll_total);
        // Built through a controller from the started intent, so that recreate can rebuild it the
        // way a rotation does.
        ActivityController<LedgerBalanceActivity> bal = Robolectric.buildActivity(LedgerBalanceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppDriver.tap(bal.get(), R.id.ll_info);
        // Rebuilds the activity while the year picker is open; the fragment manager restores the
        // picker under the "datePicker" tag.
        bal.recreate();
        AppDriver.idle();
        DialogFragment picker = (DialogFragment) bal.get().getSupportFragmentManager().findFragmentByTag("datePicker");
        // Confirms on the restored picker's dialog; afterwards no fragment with that tag may
        // remain.
        picker.getDialog().findViewById(R.id.btn_confirm).performClick();
        AppDriver.idle();
        assertNull(bal.get().getSupportFragmentManager().findFragmentByTag("datePicker"));
    }

    /** Ledger calendar → search "coffee" → the matching entry only. */
    @Test
    public void search() {
        book("Home");
        LedgerMainActivity main = home();
        entry("OUT", 0, 1, "4500", today, "Coffee beans");
        entry("OUT", 0, 1, "9000", today, "Tea");
        AppDriver.tap(main, R.id.ll_menu_view3);
        Activity cal = AppDriver.follow(main);
        AppDriver.tap(cal, R.id.rl_search);
        Activity search = AppDriver.follow(cal);
        type(search, R.id.et_keyword, "coffee");
        AppDriver.tap(search, R.id.rl_search);
        AppDriver.idleFor(100);
        ListView list = search.findViewById(R.id.lv_info);
        // Results arrive after the search tap, so the test waits up to 5 seconds for a non-empty
        // adapter.
        AppDriver.until(() -> list.getAdapter().getCount() > 0, 5000);
        // The adapter holds two rows, but only the coffee entry's title may be shown and "Tea"
        // must not appear.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shows(search, "Coffee beans"));
        assertFalse(shows(search, "Tea"));
    }

    /** Home menu → CSV → this month → send: a CSV in the cache dir, shared through the FileProvider. */
    @Test
    public void exportCsv() throws Exception {
        book("Home");
        LedgerMainActivity main = home();
        String month = today.substring(0, 7);
        // A day in another month of the same year: January unless this is January, then February,
        // on the 10th. For example, 2025-04-20 gives 2025-01-10 and 2025-01-20 gives 2025-02-10.
        String other = today.substring(0, 5) + (month.endsWith("-01") ? "02" : "01") + "-10";
        entry("OUT", 0, 1, "4500", today, "Coffee");
        // Income in the other month must not appear in this month's CSV.
        entry("IN", 0, 2, "90000", other, "Refund");
        AppDriver.tap(main, R.id.rl_more);
        tapInPopup(R.id.ll_csv);
        Activity csv = AppDriver.follow(main);
        AppDriver.tap(csv, R.id.ll_month_title);
        // Month m is row m of the month list, e.g. row 4 for April.
        pickInDialog(Integer.parseInt(today.substring(5, 7)));
        AppDriver.tap(csv, R.id.ll_send);

        Intent share = shadowOf(csv).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(month + ".csv", share.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("kr.co.cysaria.schmemo.provider", uri.getAuthority());
        assertTrue(uri.getLastPathSegment().startsWith(month));
        String[] lines = csvLines(uri);
        assertEquals("Date,Ledger,Item,Amount,Deduction,Net amount,Type,Category,Payment method,Memo,Deduction type,Deduction memo", lines[0]);
        // The header plus the one expense of this month.
        assertEquals(2, lines.length);
        // Deduction empty, net equal to the amount, and the OUT flag written as "Expense".
        assertEquals(today + ",Home,Coffee,4500,,4500,Expense,Food,Cash,,,", lines[1]);
    }

    /** Main → Settings → ledger settings: auto input off, standard day 25; ledger calendar settings: no commas. */
    @Test
    public void ledgerSettings() {
        Activity settings = AppDriver.settings(AppDriver.startMain());
        AppDriver.tap(settings, R.id.ll_ledger_setting);
        Activity ledger = AppDriver.follow(settings);
        // Turns auto input off, stored as "N" in data3.
        AppDriver.tap(ledger, R.id.rl_auto);
        AppDriver.tap(ledger, R.id.ll_standard_value);
        // Row 24 gives day 25, as rows count from day 1.
        pickInDialog(24);
        assertEquals("25", text(ledger, R.id.tv_standard_value));
        MultiItem saved = db().getLedgerSetting();
        assertEquals("N|25", saved.data3 + "|" + saved.data5);
        assertEquals("25", db().getStandardDay());

        AppDriver.tap(settings, R.id.ll_ledger_calendar_setting);
        Activity calendar = AppDriver.follow(settings);
        // Read before the tap so the test only needs the value to change, whatever it was before.
        String before = CommonUtil.nvl(db().getLedgerCalendarSetting().data8);
        AppDriver.tap(calendar, R.id.rl_use_comma);
        assertNotEquals(before, db().getLedgerCalendarSetting().data8);
    }

    /** The standard day moves the month bounds: 25 makes "March" run from Feb 25 to Mar 24 in the balance report. */
    @Test
    public void standardDayShiftsWhichEntriesCountInAMonth() {
        book("Home");
        String y = today.substring(0, 4);
        LedgerMainActivity main = home();
        // March entries: 1,000 in on the 24th, 200 in on the 25th, and 50 out on the 10th.
        entry("IN", 0, 1, "1000", y + "-03-24", "A");
        entry("IN", 0, 1, "200", y + "-03-25", "B");
        entry("OUT", 0, 1, "50", y + "-03-10", "C");
        MultiItem[] rows = balanceRows(main);
        // With the default standard day, March (rows[2]) has 1,200 in and 50 out, and April
        // (rows[3]) shows "-" for no income.
        assertEquals("1200|50|-", rows[2].data2 + "|" + rows[2].data3 + "|" + rows[3].data2);

        // From day 25, March runs Feb 25 to Mar 24, so the 200 on the 25th moves to April: March
        // has 1,000 in, 50 out, 950 net.
        standardDay("25");
        // home() restarts Main so the new standard day is read.
        rows = balanceRows(home());
        assertEquals(y + "-02-25|" + y + "-03-24", rows[2].data19 + "|" + rows[2].data20);
        assertEquals("1000|50|950|200", rows[2].data2 + "|" + rows[2].data3 + "|" + rows[2].data4 + "|" + rows[3].data2);
    }

    /** The start (Splash) extends a repeating budget month by month up to now, once; a one-off budget is not repeated. */
    @Test
    public void launchExtendsRepeatingBudgets() {
        LocalDate t = LocalDate.parse(today);
        // yyyy-MM of three, two and one months back; e.g. 2025-06-20 gives 2025-03, 2025-04 and
        // 2025-05.
        String m3 = t.minusMonths(3).toString().substring(0, 7), m2 = t.minusMonths(2).toString().substring(0, 7), m1 = t.minusMonths(1).toString().substring(0, 7);
        book("Home");
        // One repeating budget from the 15th three months back to the 14th two months back,
        // repeating on day 15.
        budget(m3 + "-15", m2 + "-14", "15");
        AppDriver.startMain();
        int home = db().getLedgerList("", false).get(0).idx;
        ArrayList<String> periods = new ArrayList<>();
        // Each period is written as start~end with "!" marking a one-off, then sorted so the
        // comparison does not depend on row order.
        for (MultiItem b : db().getBudgetList(home)) periods.add(b.data6 + "~" + b.data7 + (b.data10.equals("Y") ? "" : "!"));
        Collections.sort(periods);
        ArrayList<String> expected = new ArrayList<>(Arrays.asList(m3 + "-15~" + m2 + "-14", m2 + "-15~" + m1 + "-14", m1 + "-15~" + today.substring(0, 7) + "-14"));
        // From the 15th on, this month's period has begun as well; e.g. on 2025-06-20 the expected
        // periods end with Jun 15 to Jul 14.
        if (t.getDayOfMonth() >= 15) expected.add(today.substring(0, 7) + "-15~" + t.plusMonths(1).toString().substring(0, 7) + "-14");
        assertEquals(expected, periods);

        budget(m3 + "-01", m3 + "-28", "");
        AppDriver.startMain();
        // After a second start only the new one-off is added: the repeating budget is not extended
        // again and the one-off is not repeated.
        assertEquals(expected.size() + 1, db().getBudgetList(home).size());
    }

    /** The budget for a day is the one whose period holds that day. */
    @Test
    public void budgetForADayIsTheOneCoveringIt() {
        book("Home");
        budget("2025-03-01", "2025-03-31", "");
        budget("2025-04-01", "2025-04-30", "");
        int home = db().getLedgerList("", false).get(0).idx;
        // 2025-03-15 falls only in the March period, so that budget is returned.
        assertEquals("2025-03-01", db().getBudgetInfo_Date(home, "2025-03-15").data6);
    }

    /** A whole-year CSV: every month of the year, no transfers, commas in text made spaces, a deduction split out. */
    @Test
    public void csvWholeYearSkipsTransfersAndSplitsDeductions() throws Exception {
        book("Home");
        String y = today.substring(0, 4);
        LedgerMainActivity main = home();
        // The comma in this title must become a space in the CSV.
        entry("IN", 0, 1, "10000", y + "-02-03", "Pay, bonus");
        MultiItem deduct = new MultiItem();
        deduct.data1 = "LEDGER_DEDUCT";
        deduct.data2 = "LEDGER_DEDUCT_INFO";
        // Linked by idx to the entry just saved, "Pay, bonus", with type TYPE1, 1,000 and the note
        // "withheld".
        deduct.data3 = db().getLedgerDetailLastIdx() + "";
        deduct.data4 = "TYPE1";
        deduct.data5 = "1000";
        deduct.data6 = "withheld";
        db().setMultiInfo3(deduct);
        entry("OUT", 0, 1, "300", y + "-07-09", "Stamps");
        entry("OUT", 0, 1, "999", (Integer.parseInt(y) - 1) + "-12-31", "Last year");
        // The last-year entry is re-saved as a TRANSFER_OUT dated inside this year, which the CSV
        // must leave out.
        MultiItem transfer = db().getLedgerDetailItem(db().getLedgerDetailLastIdx());
        transfer.data16 = y + "-05-05";
        transfer.data18 = "TRANSFER_OUT";
        db().setMultiInfo3(transfer);
        AppDriver.tap(main, R.id.rl_more);
        tapInPopup(R.id.ll_csv);
        Activity csv = AppDriver.follow(main);
        // With no month picked, the export covers the whole year.
        AppDriver.tap(csv, R.id.ll_send);

        Intent share = shadowOf(csv).getNextStartedActivity();
        assertEquals(y + ".csv", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String[] lines = csvLines(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The header plus the February and July rows only.
        assertEquals(3, lines.length);
        // The comma became a space ("Pay  bonus"), 1,000 is split out of 10,000 to give 9,000 net,
        // and TYPE1 is written as "Tax".
        assertEquals(y + "-02-03,Home,Pay  bonus,10000,1000,9000,Income," + db().getLedgerInoutList("IN").get(0).data3 + ",Cash,,Tax,withheld", lines[1]);
        assertTrue(lines[2].startsWith(y + "-07-09,Home,Stamps,300,"));
    }

    /** An instalment purchase is stored once per month with the monthly share; without an amount none can be set. */
    @Test
    public void instalmentsSplitAnEntryOverMonths() {
        book("Home");
        LedgerMainActivity main = home();
        AppDriver.tap(main, R.id.ll_menu_view5);
        Activity edit = AppDriver.follow(main);
        AppDriver.tap(edit, R.id.rl_installment);
        // Without an amount, the instalment row starts nothing.
        assertNull(shadowOf(edit).getNextStartedActivity());

        type(edit, R.id.et_money, "90000");
        type(edit, R.id.et_title, "Laptop");
        AppDriver.tap(edit, R.id.rl_installment);
        Activity months = AppDriver.follow(edit);
        AppDriver.tap(months, R.id.ll_monthly);
        // Row 1 of the month-count dialog, asserted below as 3 months.
        pickInDialog(1);
        AppDriver.tap(months, R.id.tv_ok);
        AppDriver.result(edit, months);
        AppDriver.tap(edit, R.id.ll_inout_title);
        Activity cat = AppDriver.follow(edit);
        AppDriver.tap(cat, R.id.ll_out);
        pick(edit, cat, 0);
        AppDriver.tap(edit, R.id.ll_pay_title);
        pick(edit, AppDriver.follow(edit), 2);
        AppDriver.tap(edit, R.id.rl_save);

        LocalDate t = LocalDate.parse(today);
        for (int i = 0; i < 3; i++) {
            ArrayList<MultiItemExtend> rows = entriesOn(t.plusMonths(i).toString());
            assertEquals(1, rows.size());
            MultiItemExtend r = rows.get(0);
            // 90,000 over 3 months gives one 30,000 row per month. Each row keeps MONTHLY, this
            // entry's date as the start and two months later as the end, the count 3 and the full
            // 90,000.
            assertEquals("30000|MONTHLY|" + today + "|" + t.plusMonths(2) + "|3|90000", r.data8 + "|" + r.data11 + "|" + r.data13 + "|" + r.data14 + "|" + r.data19 + "|" + r.data20);
        }
    }

    /** A payment's month list of income: a search finding nothing hides the total; one finding rows shows it again. */
    @Test
    public void payMonthIncomeTotalShowsAgainAfterAnEmptySearch() {
        book("Home");
        LedgerMainActivity main = home();
        entry("IN", 0, 1, "50000", today, "Salary");
        AppDriver.tap(main, R.id.ll_menu_view2);
        Activity pays = AppDriver.follow(main);
        touchRow(pays, 1);
        Activity bal = AppDriver.follow(pays);
        ListView months = bal.findViewById(R.id.lv_info);
        // Month rows start at 0 for January; each row's data1 is the 1st of its month.
        int row = Integer.parseInt(today.substring(5, 7)) - 1;
        assertEquals(today.substring(0, 8) + "01", ((MultiItem) months.getAdapter().getItem(row)).data1);
        // A row view is built from the adapter and its income title clicked; the list it opens is
        // then followed.
        months.getAdapter().getView(row, null, months).findViewById(R.id.ll_in_title).performClick();
        AppDriver.idle();
        Activity list = AppDriver.follow(bal);
        // A search that finds nothing comes first, then one that finds the salary; the total must
        // be visible again at the end.
        for (String keyword : new String[] {"Nothing", "Salary"}) {
            AppDriver.tap(list, R.id.rl_more);
            tapInPopup(R.id.ll_search);
            Activity search = AppDriver.follow(list);
            type(search, R.id.et_name, keyword);
            AppDriver.tap(search, R.id.tv_ok);
            AppDriver.result(list, search);
        }
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_in_total).getVisibility());
        assertEquals("50,000", text(list, R.id.tv_in_total));
    }

    /** One month of a monthly repeat edited: day 31 picked for a shorter month gives that month's last day, not an impossible date. */
    @Test
    public void repeatDayPastMonthEndGivesTheLastDay() {
        // Edits the 2025-04-10 occurrence of a monthly repeat that runs from 2025-02-10 to
        // 2025-06-10.
        Intent in = new Intent(context(), LedgerRepeatEditActivity.class);
        in.putExtra("price", "10000");
        in.putExtra("repeatType", "REPEAT_MONTHLY");
        in.putExtra("repeatStartDate", "2025-02-10");
        in.putExtra("repeatEndDate", "2025-06-10");
        in.putExtra("idx", 12);
        in.putExtra("repeatIdx", "10");
        in.putExtra("currentDate", "2025-04-10");
        Activity repeat = AppDriver.start(LedgerRepeatEditActivity.class, in);
        AppDriver.tap(repeat, R.id.tv_s_date);
        // Row 30 of the day list is day 31.
        pickInDialog(30);
        AppDriver.tap(repeat, R.id.tv_ok);
        Intent back = shadowOf(repeat).getResultIntent();
        // Day 31 becomes Feb 28 for the start (2025 is not a leap year) and Apr 30 for the edited
        // occurrence.
        assertEquals("2025-02-28|2025-04-30", back.getStringExtra("repeatStartDate") + "|" + back.getStringExtra("currentNewDate"));
    }

    /** With one book, "+" and transfer after moving to another day still open the editor for the book last saved to. */
    @Test
    public void oneBookAddAfterDaySwipeKeepsTheBook() {
        book("Home");
        int home = db().getLedgerList("", false).get(0).idx;
        // Stores "Home" as the book last saved to, where the add screen looks for its default.
        context().getSharedPreferences("ledgerEditInfo", 0).edit().putInt("ledgerIdx", home).putString("ledgerName", "Home").commit();
        LedgerMainActivity main = home();
        ViewPager days = main.findViewById(R.id.viewPagerList);
        // Moves to the next day page before "+" is tapped.
        days.setCurrentItem(days.getCurrentItem() + 1);
        AppDriver.idle();
        AppDriver.tap(main, R.id.ll_menu_view5);
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(LedgerDetailEditActivity.class.getName(), add.getComponent().getClassName());
        // The add intent carries the stored book's idx and name.
        assertEquals(home + "|Home", add.getIntExtra("ledgerIdx", 0) + "|" + add.getStringExtra("ledgerName"));

        // A second swipe, then the same check on the transfer editor opened from the home menu.
        days.setCurrentItem(days.getCurrentItem() + 1);
        AppDriver.idle();
        AppDriver.tap(main, R.id.rl_more);
        tapInPopup(R.id.ll_move);
        Intent move = shadowOf(main).getNextStartedActivity();
        assertEquals(LedgerTransFerEditActivity.class.getName(), move.getComponent().getClassName());
        assertEquals(home + "|Home", move.getIntExtra("ledgerIdx", 0) + "|" + move.getStringExtra("ledgerName"));
    }

    /** A category saved to OUT from the IN tab moves the screen to OUT: the next "+" starts on OUT too. */
    @Test
    public void categorySavedToTheOtherTabMovesTheTab() {
        book("Home");
        LedgerMainActivity main = home();
        AppDriver.tap(main, R.id.ll_menu_view1);
        Activity cats = AppDriver.follow(main);
        AppDriver.tap(cats, R.id.rl_add);
        Activity edit = AppDriver.follow(cats);
        // OUT is picked in the editor while the list still shows the IN tab.
        AppDriver.tap(edit, R.id.ll_out);
        type(edit, R.id.et_name, "Pets");
        AppDriver.tap(edit, R.id.tv_ok);
        AppDriver.result(cats, edit);
        AppDriver.tap(cats, R.id.rl_add);
        // The next add must start on OUT, the tab the list moved to.
        assertEquals("OUT", shadowOf(cats).getNextStartedActivity().getStringExtra("inoutFlag"));
    }
}
