package kr.co.cysaria.schmemo.util;

import android.app.Activity;
import android.widget.Toast;

import kr.co.cysaria.schmemo.R;

/**
 * Two-press exit. The first back press shows a hint; a second one within two seconds calls the
 * activity's backFinish. The activity passed in must implement FinishListener.
 */
public class BackPressCloseHandler {

    public interface FinishListener {
        void backFinish();
    }

    private static final long EXIT_INTERVAL = 2000;
    private static BackPressCloseHandler instance;

    private long backKeyPressedTime = 0;
    private Toast toast;

    public static synchronized BackPressCloseHandler getInstance() {
        if (instance == null) instance = new BackPressCloseHandler();
        return instance;
    }

    public void onBackPressed(Activity activity) {
        long now = System.currentTimeMillis();
        if (now > backKeyPressedTime + EXIT_INTERVAL) {
            backKeyPressedTime = now;
            toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.app_back_msg), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        backKeyPressedTime = 0;
        if (toast != null) toast.cancel();
        ((FinishListener) activity).backFinish();
    }
}
