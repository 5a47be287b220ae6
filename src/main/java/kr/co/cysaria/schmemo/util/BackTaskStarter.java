/*
 * startWork hands WorkManager a unique periodic request, and WorkManager later builds
 * WidgetRefreshWorker and calls doWork on its own schedule. doWork goes through every widget
 * provider the system knows of, keeps only this package's providers that have placed instances,
 * and sends each one an explicit update broadcast carrying all of its widget ids. The two classes
 * share no state; the unique work name is their only link.
 */
package kr.co.cysaria.schmemo.util;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the app's background work with WorkManager: every six hours the placed home-screen
 * widgets of this app get an APPWIDGET_UPDATE, so date-dependent widgets move on to the new day
 * without the app being opened. Scheduling again keeps the existing schedule.
 */
public class BackTaskStarter {
    private static final String WORK_NAME = "widgetRefresh";

    public static void startWork(Context context) {
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(WidgetRefreshWorker.class, 6, TimeUnit.HOURS).build();
        // Under KEEP a second startWork while the work is queued leaves the existing period
        // running, so its timer is not reset.
        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public static class WidgetRefreshWorker extends Worker {

        public WidgetRefreshWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            Context context = getApplicationContext();
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
                // getInstalledProviders lists the widget providers of every installed app, so all
                // other packages are skipped here.
                if (!context.getPackageName().equals(info.provider.getPackageName())) continue;
                int[] ids = manager.getAppWidgetIds(info.provider);
                // Providers with no placed widget get no broadcast.
                if (ids == null || ids.length == 0) continue;
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                // The explicit component makes the broadcast reach only this provider's onUpdate.
                intent.setComponent(info.provider);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                context.sendBroadcast(intent);
            }
            // Success is returned whether or not any widget was found, so the period simply
            // continues.
            return Result.success();
        }
    }
}
