package kr.co.cysaria.schmemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.cysaria.schmemo.jobs.AppDriver;

/**
 * The start command (README, "Start the program"); not a test, so the normal test run skips it.
 * It does the host's part: starts the replacement servers, starts the app from its launcher
 * intent, lets its handlers and timers run, taps the permission guide's button as a new user
 * does, follows each screen the app starts and writes a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        AppDriver.servers();
        Context context = RuntimeEnvironment.getApplication();
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; next != null; n++) {
            Activity screen = AppDriver.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            for (int i = 0; i < 10; i++) {
                Thread.sleep(30);
                AppDriver.idleFor(50);
            }
            File png = new File(dir, String.format("%02d-%s.png", n, screen.getClass().getSimpleName()));
            shot(screen, png);
            System.out.println(png.getPath() + "  " + screen.getClass().getName());
            View permission = screen.findViewById(R.id.tv_permi);
            if (permission != null && permission.isShown()) {
                permission.performClick();
            }
            next = nextStarted(screen);
        }
    }

    /** The intent of the next screen the given one starts, waiting for its timers and replies. */
    private static Intent nextStarted(Activity screen) throws InterruptedException {
        for (int waited = 0; waited <= 5000; waited += 50) {
            AppDriver.idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(50);
        }
        AppDriver.idleFor(3000);
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next != null && next.getComponent() != null ? next : null;
    }

    private static void shot(Activity screen, File png) throws IOException {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
