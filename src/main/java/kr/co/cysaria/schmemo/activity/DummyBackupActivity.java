/*
 * Opens the backup screen from a notification, with this activity as a hop that never shows
 * itself. onCreate first loads the theme through setThemaSetting, then starts BackupActivity, then
 * checks the lock password, then finishes. The order matters: the lock screen is started after the
 * backup screen, so it lands on top of it. Every database read here is wrapped in a try block. A
 * failure skips that step but never stops the hop from reaching finish.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Hop opened by the backup-reminder notification (AlarmReceiver). It opens BackupActivity, then
 * the lock screen when a lock password is stored, and finishes.
 */
public class DummyBackupActivity extends BaseActivity {
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy);

        m_app = (SchMemoApplication) getApplication();
        sqliteProc = new SQLiteProc(this);

        // Runs before BackupActivity starts, so theme values such as UserManager.color2 are
        // already set when that screen draws.
        setThemaSetting();

        // While the main screen is running the backup screen opens as usual; otherwise, or if that
        // start throws, it gets "isNoti" (its back button then shows as a close button).
        Intent intent = new Intent(DummyBackupActivity.this, BackupActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a BackupActivity already in the task and closes the
        // screens above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (m_app != null && m_app.isMainAct) {
            try {
                // Starting a copy leaves the original intent free of extras, so the fallback below
                // adds only "isNoti".
                startActivity(new Intent(intent));
            } catch (Exception e) {
                startActivity(intent.putExtra("isNoti", true));
            }
        } else {
            startActivity(intent.putExtra("isNoti", true));
        }

        // pwd stays "" when there is no lock row or the read fails, and in that case no lock
        // screen is started.
        String pwd = "";
        try {
            MultiItem mi = sqliteProc.getLockInfo();
            if (mi != null)
                pwd = CommonUtil.nvl(mi.data3);
        } catch (Exception ignored) { }
        try {
            if (!CommonUtil.nvl(pwd).equals("")) {
                Intent lockIntent = new Intent(DummyBackupActivity.this, UnLockActivity.class);
                lockIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(lockIntent);
            }
        } catch (Exception ignored) { }

        // Finishing with no transition keeps this hop from ever appearing on screen.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Same theme loading as the other notification and widget hops.
     */
    private void setThemaSetting() {
        // Any failure in this block leaves the stored theme unapplied, but onCreate still goes on.
        try {
            MultiItem mi = sqliteProc.getDarkMode();
            // On the first run there is no dark-mode row. One is stored with data3 "N" and then
            // read back, so mi is not null below.
            if (mi == null) {
                MultiItem mi2 = new MultiItem();
                mi2.data1 = "DARK_MODE";
                mi2.data2 = "DARK_MODE_SETTING";
                mi2.data3 = "N";
                mi2.data4 = "";
                mi2.data5 = "";
                mi2.data6 = "";
                mi2.data7 = "";
                mi2.data8 = "";
                mi2.data9 = "";
                mi2.data10 = "";
                mi2.data11 = "";
                mi2.data12 = "";
                sqliteProc.setMultiInfo(mi2);
                mi = sqliteProc.getDarkMode();
            }

            // data3 holds the dark-mode flag stored in the row.
            CommonUtil.setThemeColor(DummyBackupActivity.this, mi.data3);

            try {
                String lineColor = sqliteProc.getTitleLineColor();
                // Only a 9-character value, such as "#AARRGGBB", is parsed. An empty value, any
                // other length or a parse error caught below leaves color2 unchanged.
                if (!CommonUtil.nvl(lineColor).equals("") && CommonUtil.nvl(lineColor).length() == 9) {
                    UserManager.getInstance();
                    UserManager.color2 = Color.parseColor(lineColor);
                }
            } catch (Exception ignored) { }

            // Runs last, after the dark-mode colours and color2 are both set.
            CommonUtil.setThemeColorSave(DummyBackupActivity.this);
        } catch (Exception ignored) { }
    }
}
