/*
 * Acts as a pass-through screen for the ledger widget. It resets the application's password-check
 * flags, reads "flag" and "date", applies the stored theme and checks the rich editor files. It
 * then opens either the ledger main screen or the ledger entry editor. UnLockActivity follows if a
 * lock password is stored, and the activity finishes with no animation. As with the other widget
 * screens, "stackClear" is sent when isMainAct is true, and "isNoti" when it is false or the first
 * start throws.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class WidgetLedgerDummyActivity extends BaseActivity {
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;
    private String flag = "";
    /**
     * Passed through nvl once in onCreate, so both branches forward an already normalized date.
     */
    private String date = "";
    private boolean isPwd = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; any exception it raises is
        // ignored.
        try { requestWindowFeature(Window.FEATURE_NO_TITLE); } catch (Exception ignored) { }
        setContentView(R.layout.activity_ledger_dummy);

        m_app = (SchMemoApplication) getApplication();
        // Resets the application-wide password-check flags on every launch;
        // WidgetMemoDummyActivity reads these same flags in its onResume.
        m_app.isPwdCheckFinish = false;
        m_app.isPwdCheckOk = false;
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        date = CommonUtil.nvl(intent.getStringExtra("date"));

        sqliteProc = new SQLiteProc(this);

        setThemaSetting();
        editorFileCheck();
        // Runs after the theme and editor steps, because showActivity finishes the activity.
        showActivity();
    }

    /**
     * "LEDGER_MAIN" opens LedgerMainActivity with "date". "LEDGER_ADD" opens
     * LedgerDetailEditActivity with "currentDate" and "isStatusNoti". Any other flag opens neither
     * screen but still reaches the lock check and finish.
     */
    private void showActivity() {
        if(CommonUtil.nvl(flag).equals("LEDGER_MAIN")) {
            if(m_app != null && m_app.isMainAct)  {
                try {
                    Intent intent = new Intent(WidgetLedgerDummyActivity.this, LedgerMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("stackClear", true);
                    intent.putExtra("date", date);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(WidgetLedgerDummyActivity.this, LedgerMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("date", date);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(WidgetLedgerDummyActivity.this, LedgerMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                intent.putExtra("date", date);
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(flag).equals("LEDGER_ADD")) {
            if(m_app != null && m_app.isMainAct)  {
                try {
                    Intent intent = new Intent(WidgetLedgerDummyActivity.this, LedgerDetailEditActivity.class);
                    // CLEAR_TOP with SINGLE_TOP means that if the editor is already in the task,
                    // the activities above it are removed and that instance receives the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("stackClear", true);
                    intent.putExtra("currentDate", date);
                    intent.putExtra("isStatusNoti", true);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(WidgetLedgerDummyActivity.this, LedgerDetailEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("currentDate", date);
                    intent.putExtra("isStatusNoti", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(WidgetLedgerDummyActivity.this, LedgerDetailEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                intent.putExtra("currentDate", date);
                intent.putExtra("isStatusNoti", true);
                startActivity(intent);
            }
        }

        // pwd stays empty when the lock row is null or the lookup throws; in that case no unlock
        // screen is shown.
        String pwd = "";
        try {
            MultiItem mi = sqliteProc.getLockInfo();
            if(mi != null)
                pwd = CommonUtil.nvl(mi.data3);
        } catch (Exception ignored) { }
        try {
            if (!CommonUtil.nvl(pwd).equals("")) {
                // Started after the ledger screen, so it is launched above it.
                Intent intent = new Intent(WidgetLedgerDummyActivity.this, UnLockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        } catch (Exception ignored) { }

        // Always reached; the zero transition hides this screen's exit.
        finish();
        overridePendingTransition(0, 0);

    }

    /**
     * After the default back handling, finish is called again with no transition, so leaving shows
     * no animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Makes sure a dark mode row exists, inserting one with data3 "N" when missing, then applies
     * its data3. The title line color is applied only when it is exactly 9 characters long. Any
     * exception is ignored.
     */
    private void setThemaSetting() {
        try {
            MultiItem mi = sqliteProc.getDarkMode();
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

            CommonUtil.setThemeColor(WidgetLedgerDummyActivity.this, mi.data3);

            try {
                String lineColor = sqliteProc.getTitleLineColor();
                if(!CommonUtil.nvl(lineColor).equals("") && CommonUtil.nvl(lineColor).length() == 9) {
                    UserManager.getInstance();
                    UserManager.color2 = Color.parseColor(lineColor);
                }
            } catch (Exception ignored) { }

            CommonUtil.setThemeColorSave(WidgetLedgerDummyActivity.this);
        } catch (Exception ignored) { }
    }

    /**
     * Recopies the rich editor files when validation fails; errors are ignored.
     */
    private void editorFileCheck() {
        try {
            boolean result = RichEditorSetting.RichEditorFileValidate(this);
            if(!result) {
                RichEditorSetting.RichEditorAllFileCopy(this);
            }
        } catch (Exception ignored) { }
    }
}
