/*
 * Acts as a pass-through screen opened from a widget. It reads the "flag", "date" and "idx"
 * extras, applies the stored theme and checks the rich editor files. It then starts one target
 * screen chosen by the flag, starts UnLockActivity if a lock password is stored, and finishes with
 * no exit animation. Each flag branch sends "stackClear" when the application's isMainAct is true.
 * Otherwise, or when that first start throws, it sends "isNoti" instead. An unknown or missing
 * flag starts no target, but the lock check and finish still run.
 */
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

public class WidgetDummyActivity extends BaseActivity {
    /**
     * Created in onCreate before setThemaSetting and showActivity, because both read dark mode,
     * title line color and lock info through it.
     */
    private SQLiteProc sqliteProc;
    /**
     * The application object; showActivity reads its isMainAct field to choose between the
     * "stackClear" and "isNoti" extras.
     */
    private SchMemoApplication m_app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy);

        m_app = (SchMemoApplication) getApplication();
        Intent intent = getIntent();
        // Compared only through CommonUtil.nvl in showActivity, so that method never calls equals
        // on the raw extra.
        String flag = intent.getStringExtra("flag");
        String date = intent.getStringExtra("date");
        // getIntExtra returns 0 when the extra is absent. Only the "itemTouch" and "dday" branches
        // forward idx.
        int idx = intent.getIntExtra("idx", 0);

        sqliteProc = new SQLiteProc(this);

        // Theme and editor files are prepared before showActivity, because showActivity finishes
        // this activity at its end.
        setThemaSetting();
        editorFileCheck();

        showActivity(flag, date, idx);
    }

    /**
     * Starts the screen for the given flag, then the unlock screen if needed, then finishes. Every
     * branch follows the same three-way pattern: "stackClear" when isMainAct is true, and "isNoti"
     * when it is false or when the first startActivity throws.
     */
    private void showActivity(String flag, String date, int idx) {
        // "selectDate" opens SchDetailWidgetActivity with the date.
        if(CommonUtil.nvl(flag).equals("selectDate")) {
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(WidgetDummyActivity.this, SchDetailWidgetActivity.class);
                    // With FLAG_ACTIVITY_SINGLE_TOP, a target already at the top of its task gets
                    // onNewIntent instead of a second instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("stackClear", true);
                    intent.putExtra("date", date);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(WidgetDummyActivity.this, SchDetailWidgetActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("date", date);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(WidgetDummyActivity.this, SchDetailWidgetActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                intent.putExtra("date", date);
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(flag).equals("selectMonth")) {
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(WidgetDummyActivity.this, CalendarViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("stackClear", true);
                    intent.putExtra("date", date);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(WidgetDummyActivity.this, CalendarViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("date", date);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(WidgetDummyActivity.this, CalendarViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                intent.putExtra("date", date);
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(flag).equals("itemTouch")) {
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(WidgetDummyActivity.this, SchMemoDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("stackClear", true);
                    intent.putExtra("idx", idx);
                    intent.putExtra("date", date);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(WidgetDummyActivity.this, SchMemoDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("idx", idx);
                    intent.putExtra("date", date);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(WidgetDummyActivity.this, SchMemoDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                intent.putExtra("idx", idx);
                intent.putExtra("date", date);
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(flag).equals("sch")) {
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(WidgetDummyActivity.this, SchEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("stackClear", true);
                    intent.putExtra("selectDate", CommonUtil.nvl(date));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(WidgetDummyActivity.this, SchEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("selectDate", CommonUtil.nvl(date));
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(WidgetDummyActivity.this, SchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                intent.putExtra("selectDate", CommonUtil.nvl(date));
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(flag).equals("dday")) {
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(WidgetDummyActivity.this, DdayListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("stackClear", true);
                    intent.putExtra("idx", idx);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(WidgetDummyActivity.this, DdayListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("idx", idx);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(WidgetDummyActivity.this, DdayListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                intent.putExtra("idx", idx);
                startActivity(intent);
            }
        }

        // pwd starts empty, so a null lock row or a failed lookup skips the unlock screen.
        String pwd = "";
        try {
            // The lock password is taken from data3 of the lock info row.
            MultiItem mi = sqliteProc.getLockInfo();
            if(mi != null)
                pwd = CommonUtil.nvl(mi.data3);
        } catch (Exception ignored) { }
        try {
            // UnLockActivity is started after the target screen, so it is launched above it.
            if (!CommonUtil.nvl(pwd).equals("")) {
                Intent intent = new Intent(WidgetDummyActivity.this, UnLockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        } catch (Exception ignored) { }

        // Runs whichever branch was taken. overridePendingTransition(0, 0) removes the exit
        // animation, so this screen never visibly appears.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Reads the dark mode row and, if none exists, stores a default row with data3 "N" and reads
     * it again. data3 then goes to setThemeColor. Any exception is swallowed, so theme problems
     * never stop navigation.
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
                // If this second read is still null, mi.data3 throws and the outer catch skips the
                // rest, including setThemeColorSave.
                mi = sqliteProc.getDarkMode();
            }

            CommonUtil.setThemeColor(WidgetDummyActivity.this, mi.data3);

            try {
                String lineColor = sqliteProc.getTitleLineColor();
                // Only a 9-character value is accepted, which is the #AARRGGBB form
                // Color.parseColor takes; other lengths leave color2 unchanged. A parse failure is
                // caught here, so setThemeColorSave still runs.
                if(!CommonUtil.nvl(lineColor).equals("") && CommonUtil.nvl(lineColor).length() == 9) {
                    UserManager.getInstance();
                    // color2 is a static field; the getInstance call above discards its result.
                    UserManager.color2 = Color.parseColor(lineColor);
                }
            } catch (Exception ignored) { }

            CommonUtil.setThemeColorSave(WidgetDummyActivity.this);
        } catch (Exception ignored) { }
    }

    /**
     * Copies all rich editor files when RichEditorFileValidate returns false; any failure in
     * either call is ignored.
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
