package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Hop opened by a schedule-alarm notification (AlarmReceiver) with the "schIdx" extra. A schedule
 * that still exists opens in SchMemoDetailActivity; the daily summary (schIdx 0), or a schedule
 * deleted since, opens today's schedules. The lock screen follows when a lock password is stored,
 * then this activity finishes.
 */
public class DummyActivity extends BaseActivity {
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy);

        m_app = (SchMemoApplication) getApplication();
        int schIdx = getIntent().getIntExtra("schIdx", 0);

        sqliteProc = new SQLiteProc(this);

        setThemaSetting();
        editorFileCheck();

        showActivity(schIdx);
    }

    private void showActivity(int schIdx) {
        Intent intent;
        if (schIdx > 0 && sqliteProc.getSchItem(schIdx) != null) {
            intent = new Intent(DummyActivity.this, SchMemoDetailActivity.class);
            intent.putExtra("idx", schIdx);
        } else {
            intent = new Intent(DummyActivity.this, SchDetailWidgetActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("date", CommonUtil.currentDate());

        // While the main screen is running the target gets "stackClear"; otherwise, or if that
        // start throws, it is started with "isNoti".
        if (m_app != null && m_app.isMainAct) {
            try {
                startActivity(new Intent(intent).putExtra("stackClear", true));
            } catch (Exception e) {
                startActivity(intent.putExtra("isNoti", true));
            }
        } else {
            startActivity(intent.putExtra("isNoti", true));
        }

        lockCheck();

        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Starts the lock screen after the target when a lock password is stored.
     */
    private void lockCheck() {
        String pwd = "";
        try {
            MultiItem mi = sqliteProc.getLockInfo();
            if (mi != null)
                pwd = CommonUtil.nvl(mi.data3);
        } catch (Exception ignored) { }
        try {
            if (!CommonUtil.nvl(pwd).equals("")) {
                Intent intent = new Intent(DummyActivity.this, UnLockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        } catch (Exception ignored) { }
    }

    /**
     * Same theme loading as the other notification and widget hops: the dark-mode row (created as
     * "N" when missing), then a 9-character title-line colour, then the saved colours.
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

            CommonUtil.setThemeColor(DummyActivity.this, mi.data3);

            try {
                String lineColor = sqliteProc.getTitleLineColor();
                if (!CommonUtil.nvl(lineColor).equals("") && CommonUtil.nvl(lineColor).length() == 9) {
                    UserManager.getInstance();
                    UserManager.color2 = Color.parseColor(lineColor);
                }
            } catch (Exception ignored) { }

            CommonUtil.setThemeColorSave(DummyActivity.this);
        } catch (Exception ignored) { }
    }

    /**
     * Copies all editor files only when validation fails; errors are swallowed.
     */
    private void editorFileCheck() {
        try {
            boolean result = RichEditorSetting.RichEditorFileValidate(this);
            if (!result) {
                RichEditorSetting.RichEditorAllFileCopy(this);
            }
        } catch (Exception ignored) { }
    }
}
