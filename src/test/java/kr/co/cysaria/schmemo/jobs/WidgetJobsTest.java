package kr.co.cysaria.schmemo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static kr.co.cysaria.schmemo.jobs.AppDriver.withText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.cysaria.schmemo.CalendarRemoteViewsService;
import kr.co.cysaria.schmemo.CalendarRemoteViewsTodayService;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.activity.LedgerDetailEditActivity;
import kr.co.cysaria.schmemo.activity.SchDetailWidgetActivity;
import kr.co.cysaria.schmemo.activity.SchEditActivity;
import kr.co.cysaria.schmemo.activity.SettingActivity;
import kr.co.cysaria.schmemo.activity.WidgetLineSettingActivity;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MemoMetaDataUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/** Each home-screen widget placed and drawn with the user's data; the appearance settings. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {
    @After
    public void clearPurchases() {
        BillingClient.clearPurchasesForTest();
    }

    /**
     * The month widget shows the month, lists the day's schedule, and its arrow moves to the next month;
     * a February of 28 days not starting on Sunday shows all its days, its last week included.
     */
    @Test
    public void monthWidgetShowsTheMonthAndTheDaysSchedules() {
        AppDriver.schedule("Dentist", CommonUtil.currentDate(), "09:00");
        int id = place(WidgetProvider.class, R.xml.widget_provider);
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(new Date()), label(id));
        assertTrue(listRows(CalendarRemoteViewsService.class).contains("Dentist"));

        view(id).findViewById(R.id.next_month).performClick();
        AppDriver.idle();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(next.getTime()), label(id));

        next.set(Calendar.DAY_OF_MONTH, 1);
        while (next.get(Calendar.MONTH) != Calendar.FEBRUARY || next.getActualMaximum(Calendar.DAY_OF_MONTH) != 28
                || next.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) next.add(Calendar.MONTH, 1);
        String february = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(next.getTime());
        for (int i = 0; i < 48 && !label(id).equals(february); i++) {
            view(id).findViewById(R.id.next_month).performClick();
            AppDriver.idle();
        }
        assertEquals(february, label(id));
        List<String> days = new ArrayList<>();
        dayNumbers(view(id), days);
        List<String> expected = new ArrayList<>();
        for (int d = 1; d <= 28; d++) expected.add(String.valueOf(d));
        int first = days.indexOf("1");
        assertEquals(expected, days.subList(first, Math.min(days.size(), first + 28)));
    }

    /** In the month widget's day list, a schedule without a tag shows its check ring too. */
    @Test
    public void monthWidgetListRingsAScheduleWithoutATag() {
        int gym = AppDriver.schedule("Gym", CommonUtil.currentDate(), "18:00");
        new SQLiteProc(app()).setSchTagUpdate(gym, 0, "", "", "");
        place(WidgetProvider.class, R.xml.widget_provider);
        Context context = app();
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(CalendarRemoteViewsService.class).onGetViewFactory(new Intent(context, CalendarRemoteViewsService.class));
        factory.onCreate();
        factory.onDataSetChanged();
        View row = null;
        for (int i = 0; i < factory.getCount() && row == null; i++) {
            View v = factory.getViewAt(i).apply(context, new FrameLayout(context));
            if (withText(v, "Gym") != null) row = v;
        }
        assertNotNull(((ImageView) row.findViewById(R.id.iv_sch_check)).getDrawable());
    }

    /** The line month widget writes the schedule in its day; a tap on the day opens that day's schedules. */
    @Test
    public void lineWidgetWritesTheScheduleInItsDay() {
        AppDriver.schedule("Dentist", CommonUtil.currentDate(), "09:00");
        int id = place(WidgetProviderLine.class, R.xml.widget_provider_line);
        tapAround(view(id), "Dentist", R.id.ll_root);
        Activity day = AppDriver.follow(opened());
        assertEquals(SchDetailWidgetActivity.class, day.getClass());
        assertNotNull(withText(day.getWindow().getDecorView(), "Dentist"));
    }

    /** The one-week widget writes this week's schedule; its "+" opens the editor on the widget's date. */
    @Test
    public void weekWidgetWritesTheWeeksScheduleAndAddsOne() {
        AppDriver.schedule("Dentist", CommonUtil.currentDate(), "09:00");
        int id = place(WidgetProviderWeekLine.class, R.xml.widget_provider_week_line);
        assertNotNull(withText(view(id), "Dentist"));

        view(id).findViewById(R.id.cal_add).performClick();
        AppDriver.idle();
        Intent edit = shadowOf(opened()).getNextStartedActivity();
        assertEquals(SchEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(CommonUtil.currentDate(), edit.getStringExtra("selectDate"));
    }

    /** The two-week widget writes its fortnight's schedules; its arrow moves it by 14 days. */
    @Test
    public void twoWeekWidgetMovesByAFortnight() {
        AppDriver.schedule("Dentist", CommonUtil.currentDate(), "09:00");
        AppDriver.schedule("Dinner", CommonUtil.getNextDate_More(CommonUtil.currentDate(), 14), "09:00");
        int id = place(WidgetProviderTwoWeeksLine.class, R.xml.widget_provider_two_weeks_line);
        assertNotNull(withText(view(id), "Dentist"));
        assertNull(withText(view(id), "Dinner"));

        view(id).findViewById(R.id.next_month).performClick();
        AppDriver.idle();
        assertNull(withText(view(id), "Dentist"));
        assertNotNull(withText(view(id), "Dinner"));
    }

    /** The today widget lists today's schedules, one without a tag too, and steps to the next day's. */
    @Test
    public void todayWidgetListsTheDaysSchedules() {
        AppDriver.schedule("Dentist", CommonUtil.currentDate(), "09:00");
        int gym = AppDriver.schedule("Gym", CommonUtil.currentDate(), "18:00");
        new SQLiteProc(app()).setSchTagUpdate(gym, 0, "", "", "");
        AppDriver.schedule("Dinner", CommonUtil.getNextDate_More(CommonUtil.currentDate(), 1), "09:00");
        int id = place(WidgetTodayProvider.class, R.xml.widget_today_provider);
        List<String> rows = listRows(CalendarRemoteViewsTodayService.class);
        assertTrue(rows.contains("Dentist"));
        assertTrue(rows.contains("Gym"));
        assertFalse(rows.contains("Dinner"));

        view(id).findViewById(R.id.next_month).performClick();
        AppDriver.idle();
        rows = listRows(CalendarRemoteViewsTodayService.class);
        assertTrue(rows.contains("Dinner"));
        assertFalse(rows.contains("Dentist"));
    }

    /** The D-day widget's "+" lets the user pick a D-day, which the widget then counts down. */
    @Test
    public void ddayWidgetShowsThePickedDday() {
        AppDriver.startMain();
        MultiItem exam = new MultiItem();
        exam.data1 = "DDAY";
        exam.data2 = "DDAY_INFO";
        exam.data3 = "Exam";
        exam.data4 = "D";
        exam.data5 = CommonUtil.currentDate();
        exam.data6 = CommonUtil.getNextDate_More(CommonUtil.currentDate(), 10);
        exam.data7 = "10";
        exam.data15 = CommonUtil.currentDate();
        new SQLiteProc(app()).setMultiInfo(exam);
        int id = place(WidgetDdayProvider.class, R.xml.widget_dday_provider);
        assertNull(withText(view(id), "Exam"));

        view(id).findViewById(R.id.tv_new).performClick();
        AppDriver.idle();
        Activity list = AppDriver.follow(opened());
        tapAround(list.getWindow().getDecorView(), "Exam", R.id.ll_touch);
        assertNotNull(withText(view(id), "Exam"));
        assertNotNull(withText(view(id), "10 days left"));
    }

    /** The ledger widget totals the day's expenses; its "Add" opens the ledger entry editor; its month view steps from the month shown. */
    @Test
    public void ledgerWidgetTotalsTheDay() {
        AppDriver.startMain();
        MultiItem lunch = new MultiItem();
        lunch.data1 = "LEDGER_DETAIL_INFO";
        lunch.data8 = "12000";
        lunch.data16 = CommonUtil.currentDate();
        lunch.data18 = "OUT";
        new SQLiteProc(app()).setMultiInfo3(lunch);
        int id = place(WidgetLedgerProvider.class, R.xml.widget_ledger_provider);
        assertEquals("12,000", ((TextView) view(id).findViewById(R.id.tv_out)).getText().toString());
        assertEquals("-12,000", ((TextView) view(id).findViewById(R.id.tv_sum)).getText().toString());

        view(id).findViewById(R.id.rl_add).performClick();
        AppDriver.idle();
        Intent edit = shadowOf(opened()).getNextStartedActivity();
        assertEquals(LedgerDetailEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(CommonUtil.currentDate(), edit.getStringExtra("currentDate"));

        // Browsed back by days into last month, then switched to months: the arrow steps from last month.
        widgetTap(id, R.id.ll_month_check);
        String thisMonth = ((TextView) view(id).findViewById(R.id.tv_date)).getText().toString();
        widgetTap(id, R.id.ll_day_check);
        for (int i = Calendar.getInstance().get(Calendar.DAY_OF_MONTH); i > 0; i--) widgetTap(id, R.id.prev_month);
        widgetTap(id, R.id.ll_month_check);
        widgetTap(id, R.id.next_month);
        assertEquals(thisMonth, ((TextView) view(id).findViewById(R.id.tv_date)).getText().toString());
    }

    /** Premium: the memo widget lets the user pick a memo, then shows it. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void memoWidgetShowsThePickedMemo() {
        BillingClient.recordPurchaseForTest(AppDriver.PRODUCT, "GPA.6464-0001", "token-64");
        AppDriver.startMain();
        MemoItem memo = new MemoItem();
        memo.title = "Shopping";
        memo.content = MemoMetaDataUtil.insertMemoMetaTag("<div>milk, eggs</div>", 0, 0);
        memo.data1 = "milk, eggs";
        memo.memoYn = 1;
        memo.regDate = CommonUtil.dtCurrent();
        memo.capture = memo.data2 = memo.data3 = "";
        new SQLiteProc(app()).setMemo(memo);
        int id = place(WidgetMemoProvider.class, R.xml.widget_memo_provider);
        assertNull(withText(view(id), "Shopping"));

        view(id).findViewById(R.id.ll_root).performClick();
        AppDriver.idle();
        Activity list = AppDriver.follow(opened());
        View row = withText(list.getWindow().getDecorView(), "Shopping");
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> rows = (AdapterView<?>) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        AppDriver.idle();
        assertNotNull(withText(view(id), "Shopping"));
    }

    /** Unpaid, a tap on the memo widget offers the premium purchase and opens no memo list. */
    @Test
    public void memoWidgetAsksUnpaidUsersToBuy() {
        AppDriver.startMain();
        int id = place(WidgetMemoProvider.class, R.xml.widget_memo_provider);
        view(id).findViewById(R.id.ll_root).performClick();
        AppDriver.idle();
        Activity hop = opened();
        assertNull(shadowOf(hop).getNextStartedActivity());
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(R.string.premium_payment_msg)));
    }

    /** Settings → Widgets: choosing the dark background redraws the placed line widget with light text. */
    @Test
    public void widgetSettingsRedrawThePlacedWidget() {
        AppDriver.startMain();
        int id = place(WidgetProviderLine.class, R.xml.widget_provider_line);
        assertEquals(Color.BLACK, ((TextView) view(id).findViewById(R.id.month_label)).getCurrentTextColor());
        Activity setting = AppDriver.start(SettingActivity.class, new Intent());
        AppDriver.tap(setting, R.id.ll_widget);
        ActivityController<WidgetLineSettingActivity> widgets =
                Robolectric.buildActivity(WidgetLineSettingActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
        AppDriver.tap(widgets.get(), R.id.rl_widget_b);
        widgets.pause(); // the settings screen redraws the widgets when it is left
        AppDriver.idle();
        assertEquals(Color.WHITE, ((TextView) view(id).findViewById(R.id.month_label)).getCurrentTextColor());
    }

    /** Taps the view with the given id that holds the text (a list row, a day cell). */
    static void tapAround(View root, String text, int id) {
        View v = withText(root, text);
        while (v.getId() != id) v = (View) v.getParent();
        v.performClick();
        AppDriver.idle();
    }

    static void widgetTap(int id, int viewId) {
        view(id).findViewById(viewId).performClick();
        AppDriver.idle();
    }

    static View view(int id) {
        return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
    }

    static String label(int id) {
        return ((TextView) view(id).findViewById(R.id.month_label)).getText().toString();
    }

    /** The screen a widget or notification tap started, as Android starts it. */
    @SuppressWarnings("unchecked")
    static Activity opened() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return AppDriver.start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int nextId = 1;

    /**
     * Places a widget as a launcher does, 4×4 cells (320×400 dp): binds an id to the provider with its declared
     * info and the size, then sends its update. Robolectric hands an explicit broadcast also to every receiver
     * whose filter has its action; the other widget providers (none of them placed) are taken off that list,
     * so the app's explicit widget updates reach their one provider, as on a device.
     */
    static int place(Class<? extends AppWidgetProvider> provider, int infoXml) {
        Context context = app();
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.broadcastReceiver instanceof AppWidgetProvider && w.broadcastReceiver.getClass() != provider)
                context.unregisterReceiver(w.broadcastReceiver);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, provider);
        try (XmlResourceParser xml = context.getResources().getXml(infoXml)) {
            while (xml.next() != XmlResourceParser.START_TAG) { }
            TypedArray a = context.getResources().obtainAttributes(xml, new int[]{android.R.attr.minWidth, android.R.attr.minHeight});
            info.minWidth = a.getDimensionPixelSize(0, 0);
            info.minHeight = a.getDimensionPixelSize(1, 0);
            a.recycle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        int id = nextId++;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        shadowOf(manager).addBoundWidget(id, info);
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 320);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 400);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 400);
        manager.updateAppWidgetOptions(id, size);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        AppDriver.idle();
        return id;
    }

    /** The texts of a list widget's rows, as the launcher gets them from the widget's list service. */
    static List<String> listRows(Class<? extends RemoteViewsService> service) {
        Context context = app();
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(service).onGetViewFactory(new Intent(context, service));
        factory.onCreate();
        factory.onDataSetChanged();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) texts(factory.getViewAt(i).apply(context, new FrameLayout(context)), texts);
        return texts;
    }

    /** The day numbers of a month grid's cells, row by row. */
    static void dayNumbers(View v, List<String> out) {
        if (v.getId() == R.id.tv_day && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dayNumbers(((ViewGroup) v).getChildAt(i), out);
    }

    static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
