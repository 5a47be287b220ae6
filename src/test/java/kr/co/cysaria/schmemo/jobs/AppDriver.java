package kr.co.cysaria.schmemo.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.AppGuideActivity;
import kr.co.cysaria.schmemo.activity.MainActivity;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import localserver.LocalServers;

/** What the tests do as the host and the user: servers, timers, taps, following started screens. */
public final class AppDriver {
    private AppDriver() {}

    /** The app's premium purchase, as the store knows it. */
    static final String PRODUCT = "kr.co.cysaria.schmemo_payment_3000";

    /** Starts the local replacement servers once; the app's clients are pointed at them. */
    public static void servers() {
        try {
            if (LocalServers.app == null) LocalServers.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's due messages. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's handlers and timers run for the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts an activity as Android would for this intent, up to resumed and visible. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Taps a view of the screen and runs what the tap posts. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        idle();
    }

    /** The next screen the given one started, started in turn; null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        try {
            return start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a result back to the screen that asked for it, as Android does when the other one finishes. */
    public static void result(Activity to, Activity finished) {
        Intent request = shadowOf(to).peekNextStartedActivityForResult() != null
                ? shadowOf(to).getNextStartedActivityForResult().intent : null;
        shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * As result(), the request found by the finished screen's own intent: right also when other
     * screens were started since (Robolectric keeps one list of started screens for all).
     */
    public static void resultOf(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * The program's start as a new user meets it: startMainWithGuide(), then the first-run guide
     * Main opens is skipped as the user does. Main is returned with no other screen started.
     */
    public static MainActivity startMain() {
        MainActivity main = startMainWithGuide();
        Intent next = shadowOf(main).peekNextStartedActivity();
        if (next != null && next.getComponent().getClassName().equals(AppGuideActivity.class.getName())) {
            tap(follow(main), R.id.tv_skip);
        }
        return main;
    }

    /**
     * Servers up, the launcher activity started from the launcher intent, the permission guide's
     * button tapped, then the screens it starts followed (waiting for the version check's answer,
     * else its 3-second fallback) up to Main, whose timers then run. What Main started itself
     * (the first-run guide) is left to follow.
     */
    public static MainActivity startMainWithGuide() {
        servers();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) throw new AssertionError("no launcher activity");
        Activity screen = launch(launch);
        idleFor(200);
        if (screen.findViewById(R.id.ll_permi).getVisibility() == View.VISIBLE) tap(screen, R.id.tv_permi);
        for (int waited = 0; !(screen instanceof MainActivity); waited += 50) {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            if (next != null) {
                screen = follow(screen);
                if (screen == null) throw new AssertionError("started " + next + ", not a screen");
                continue;
            }
            if (waited >= 10_000) throw new AssertionError("stuck on " + screen.getClass().getSimpleName());
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
            if (waited >= 5_000) idleFor(3000);
        }
        idleFor(500);
        return (MainActivity) screen;
    }

    /** Starts the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    private static Activity launch(Intent next) {
        try {
            return start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the local replacement servers anew, with fresh data: no Drive files or calendars left by earlier tests. */
    public static void freshServers() {
        if (LocalServers.app != null) LocalServers.stop();
        try {
            LocalServers.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (work on other threads: Rx, HTTP); fails after the given time. */
    public static void until(java.util.function.BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the screen's request for a result with this action and answers it, as the system
     * screen it asked for would (document picker, account chooser, sign-in); returns the request.
     */
    public static Intent answer(Activity to, String action, int resultCode, Intent data) {
        Intent[] request = new Intent[1];
        until(() -> {
            while (request[0] == null && shadowOf(to).peekNextStartedActivityForResult() != null) {
                Intent next = shadowOf(to).getNextStartedActivityForResult().intent;
                if (action.equals(next.getAction())) request[0] = next;
            }
            return request[0] != null;
        }, 10_000);
        shadowOf(to).receiveResult(request[0], resultCode, data);
        idle();
        return request[0];
    }

    /**
     * The user comes back to a screen left open beneath others (the ones above closed, or the app
     * returned to the front): Android pauses and resumes it, and what its resume does runs.
     */
    public static void resume(Activity screen) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        idle();
    }

    /** Taps a view of the dialog shown last; its buttons act after a 100 ms touch effect. */
    public static void tapDialog(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View view = dialog == null ? null : dialog.findViewById(id);
        if (view == null) throw new AssertionError("no dialog view " + id);
        view.performClick();
        idleFor(200);
    }

    /**
     * The app names its data folder by the device path /data/data/<package> (backup, restore);
     * Robolectric keeps it in a temporary folder. Until close(), the app's databases live in
     * <device path>/databases, its database folder linking there, as on a device; a lock keeps
     * test processes apart meanwhile.
     */
    public static java.io.Closeable deviceDataPath(android.content.Context context) throws java.io.IOException {
        java.io.File dir = new java.io.File("/data/data/" + context.getPackageName());
        java.io.File device = new java.io.File(dir, "databases");
        java.io.File databases = context.getDatabasePath("localDB").getParentFile();
        dir.mkdirs();
        java.nio.channels.FileChannel channel = java.nio.channels.FileChannel.open(new java.io.File(dir, ".databases.lock").toPath(),
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE);
        java.nio.channels.FileLock lock = channel.lock();
        clear(device);
        device.mkdirs();
        databases.mkdirs();
        for (java.io.File file : databases.listFiles()) {
            java.nio.file.Files.copy(file.toPath(), new java.io.File(device, file.getName()).toPath());
        }
        clear(databases);
        java.nio.file.Files.createSymbolicLink(databases.toPath(), device.toPath());
        return () -> {
            java.nio.file.Files.delete(databases.toPath());
            clear(device);
            lock.release();
            channel.close();
        };
    }

    /** Taps the shown slot of Main's bottom menu labelled with the given text and follows the screen it starts. */
    public static Activity slot(Activity main, int label) {
        shadowOf(main).clearNextStartedActivities();
        int[] slots = {R.id.ll_menu_view1, R.id.ll_menu_view2, R.id.ll_menu_view3, R.id.ll_menu_view4, R.id.ll_menu_view5};
        int[] texts = {R.id.tv_menu_view1, R.id.tv_menu_view2, R.id.tv_menu_view3, R.id.tv_menu_view4, R.id.tv_menu_view5};
        for (int i = 0; i < slots.length; i++) {
            TextView text = main.findViewById(texts[i]);
            if (text.isShown() && main.getString(label).contentEquals(text.getText())) {
                tap(main, slots[i]);
                return follow(main);
            }
        }
        throw new AssertionError("no slot " + main.getString(label));
    }

    /** Settings, from Main's bottom menu. */
    public static Activity settings(Activity main) {
        return slot(main, R.string.main_setting_menu);
    }

    /** Settings → the given row: the screen it opens. */
    public static Activity settingsRow(Activity main, int row) {
        Activity settings = settings(main);
        tap(settings, row);
        return follow(settings);
    }

    /** Shown and laid out with a height: not hidden, not squashed to nothing. */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getHeight() > 0;
    }

    /** The first visible text view under the view showing exactly the text; null when none. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A one-day schedule row, an hour from the given time, as the schedule editor writes it: default tag,
     * shown on the calendar, "check" notification on (a todo). Returns its idx.
     */
    public static int schedule(String title, String date, String time) {
        SQLiteProc proc = new SQLiteProc(RuntimeEnvironment.getApplication());
        CalendarItem sch = new CalendarItem();
        sch.title = title;
        sch.tag = "Personal";
        sch.tagIdx = 1;
        sch.tagColor = "#4A90E2";
        sch.tagTextColor = "#FFFFFF";
        sch.calNotiYn = 1;
        sch.eventStartDate = sch.eventEndDate = sch.oriEventStartDate = sch.oriEventEndDate = date;
        sch.eventStartTime = time;
        sch.eventEndTime = String.format("%02d%s", Integer.parseInt(time.substring(0, 2)) + 1, time.substring(2));
        sch.eventFlag = "ONE_DAY";
        sch.data7 = "";
        sch.regDate = CommonUtil.dtCurrent();
        proc.setSchedule(sch);
        int idx = proc.getSchLastIdx();
        proc.setSchIdx(idx, idx);
        return idx;
    }

    private static void clear(java.io.File dir) {
        java.io.File[] files = dir.listFiles();
        if (files != null) for (java.io.File file : files) file.delete();
        dir.delete();
    }
}
