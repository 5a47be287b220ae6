/*
 * Acts as an invisible relay screen opened from notification or widget intents: it reads string
 * extras, checks in SQLite that the targeted memo or D-day still qualifies, and forwards to the
 * matching screen. onCreate applies the stored theme, registers the password result launcher,
 * verifies the rich editor files, then dispatches on the "flag" extra through showActivity.
 * showActivity either starts the target and finishes this activity, or, for a password-protected
 * memo, launches PwdCheckActivity and stays alive. The application-wide isPwdCheckFinish and
 * isPwdCheckOk flags are reset in onCreate and read in onResume, which closes the relay or opens
 * the memo once the password screen returns.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.RemoteViews;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class NotiDummyActivity extends BaseActivity {

    /**
     * Created in onCreate before setThemaSetting and the existence checks, which both read the
     * database through it.
     */
    private SQLiteProc sqliteProc;
    /**
     * Application object shared with other screens; carries the password flags, isMainAct and the
     * actArr list of tracked activities.
     */
    private SchMemoApplication m_app;

    /**
     * Parsed from the "idx" extra only when flag and itemType are both "0"; otherwise stays 0 and
     * is still the value sent to MemoDetailActivity and PwdCheckActivity.
     */
    private int memoIdx = 0;
    /**
     * Parsed from "idx" only on the flag "0", non-memo itemType path, and read only by the "100"
     * branch of showActivity.
     */
    private int ddayIdx = 0;
    private NotificationManager notificationManager_memo;
    private Notification notification_memo;
    private RemoteViews rView_memo;

    /**
     * Set true only when PwdCheckActivity is launched, so the end of showActivity skips finish()
     * and this activity remains to receive the result and the onResume that follows.
     */
    private boolean isPwd = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Must be registered during onCreate, before the activity is started, which is why
     * setResultLauncher runs ahead of any dispatch that may call launch().
     */
    private ActivityResultLauncher<Intent> launcher_PwdCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature is only allowed before content is added, so it has to come before
        // setContentView; any exception it throws is ignored so the relay still opens.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {}

        setContentView(R.layout.activity_dummy);

        m_app = ((SchMemoApplication) getApplication());
        // Clears results left over from an earlier password check, so the first onResume after
        // this onCreate does neither the finish nor the memo-opening branch.
        m_app.isPwdCheckFinish = false;
        m_app.isPwdCheckOk = false;

        // Extras arrive as strings: idx, pwd, hint, content, capture, flag and itemType; they are
        // passed positionally, so param6 (flag) becomes showActivity's first argument.
        Intent intent = getIntent();
        String param1 = intent.getStringExtra("idx");
        String param2 = intent.getStringExtra("pwd");
        String param3 = intent.getStringExtra("hint");
        String param4 = intent.getStringExtra("content");
        String param5 = intent.getStringExtra("capture");
        String param6 = intent.getStringExtra("flag");
        String param7 = intent.getStringExtra("itemType");

        sqliteProc = new SQLiteProc(this);

        // Runs before any screen is started so the theme colors are in place for this activity and
        // for the ones it launches.
        setThemaSetting();

        setResultLauncher();

        //editor file check
        editorFileCheck();

        // Flag "0" opens a single item; itemType "0" selects a memo, any other itemType selects a
        // D-day. For example flag "0" with itemType "1" and idx "12" checks D-day 12 and routes to
        // the "100" branch.
        if(CommonUtil.nvl(param6).equals("0")) {
            if(CommonUtil.nvl(param7).equals("0")) {
                if (!CommonUtil.nvl(param1).equals("")) {
                    // idx must be a decimal integer string here; an empty idx takes the else
                    // branch and closes the relay instead.
                    memoIdx = Integer.parseInt(param1);
                    // A positive count lets the memo open; a zero count closes the relay with no
                    // transition animation.
                    if (sqliteProc.getDeleteMemoCheck(memoIdx) > 0) {
                        //goto memo detail
                        showActivity(param6, param2, param3, param4, param5);
                    } else {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                } else {
                    finish();
                    overridePendingTransition(0, 0);
                }
            } else {
                if (!CommonUtil.nvl(param1).equals("")) {
                    ddayIdx = Integer.parseInt(param1);
                    if (sqliteProc.getDeleteDdayCheck(ddayIdx) > 0) {
                        //goto dday list
                        showActivity("100", param2, param3, param4, param5);
                    } else {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                } else {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        } else {
            // Codes 10 to 70 are forwarded unchanged. Any other non-"0" value, such as "5",
            // reaches the final else of showActivity, which finishes the tracked activities and
            // restarts MainActivity.
            if(CommonUtil.nvl(param6).equals("10")) {
                //메모 작성하기
               showActivity(param6, param2, param3, param4, param5);
            } else if(CommonUtil.nvl(param6).equals("20")) {
                //스케쥴 작성하기
                showActivity(param6, param2, param3, param4, param5);
            } else if(CommonUtil.nvl(param6).equals("30")) {
                //전체 메모 보기
                showActivity(param6, param2, param3, param4, param5);
            } else if(CommonUtil.nvl(param6).equals("40")) {
                //달력 보기
                showActivity(param6, param2, param3, param4, param5);
            } else if(CommonUtil.nvl(param6).equals("50")) {
                //스케쥴 보기
                showActivity(param6, param2, param3, param4, param5);
            } else if(CommonUtil.nvl(param6).equals("60")) {
                //할일
                showActivity(param6, param2, param3, param4, param5);
            } else if(CommonUtil.nvl(param6).equals("70")) {
                //가계부
                showActivity(param6, param2, param3, param4, param5);
            } else {
                //SchMemo 실행
                showActivity(param6, param2, param3, param4, param5);
            }
        }
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, when both flags are false and nothing happens; the
        // branches matter when returning from PwdCheckActivity.
        super.onResume();

        // isPwdCheckFinish is checked first, so when both flags are set the relay simply closes
        // and the memo is not opened.
        if(m_app != null && m_app.isPwdCheckFinish) {
            m_app.isPwdCheckFinish = false;
            finish();
            overridePendingTransition(0, 0);
        } else if (m_app != null && m_app.isPwdCheckOk) {

            // Cleared before the memo screen is started so a later resume of another instance does
            // not open the memo a second time.
            m_app.isPwdCheckOk = false;

            // When isMainAct is true the intent omits "isNoti"; if startActivity throws, it is
            // retried with "isNoti" added. When false, "isNoti" is always sent.
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(NotiDummyActivity.this, MemoDetailActivity.class);
                    intent.putExtra("idx", memoIdx);
                    intent.putExtra("isWidget", true);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                } catch (Exception e) {
                    Intent intent = new Intent(NotiDummyActivity.this, MemoDetailActivity.class);
                    intent.putExtra("idx", memoIdx);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("isWidget", true);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            } else {
                Intent intent = new Intent(NotiDummyActivity.this, MemoDetailActivity.class);
                intent.putExtra("idx", memoIdx);
                intent.putExtra("isNoti", true);
                intent.putExtra("isWidget", true);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * param1 is the flag code, param2 the memo password, param3 its hint and param5 the capture
     * value; param4 is not read. Every branch is followed by the lock check below.
     */
    private void showActivity(String param1, String param2, String param3, String param4, String param5) {
        if(CommonUtil.nvl(param1).equals("0")) {
            //goto memo detail
            if(!CommonUtil.nvl(param2).equals("")) {
                isPwd = true;

                //goto pwd check activity
                Intent intent = new Intent(NotiDummyActivity.this, PwdCheckActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing PwdCheckActivity at the top of the
                // task rather than stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("pwd", param2);
                intent.putExtra("hint", param3);
                intent.putExtra("idx", memoIdx);
                intent.putExtra("capture", param5);
                launcher_PwdCheck.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                // Same pattern as the other branches: without isNoti when the main screen is
                // flagged, with isNoti on the retry or when it is not.
                if(m_app != null && m_app.isMainAct) {
                    try {
                        Intent intent = new Intent(NotiDummyActivity.this, MemoDetailActivity.class);
                        intent.putExtra("idx", memoIdx);
                        intent.putExtra("isWidget", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(NotiDummyActivity.this, MemoDetailActivity.class);
                        intent.putExtra("idx", memoIdx);
                        intent.putExtra("isNoti", true);
                        intent.putExtra("isWidget", true);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(NotiDummyActivity.this, MemoDetailActivity.class);
                    intent.putExtra("idx", memoIdx);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("isWidget", true);
                    startActivity(intent);
                }
            }

        } else if(CommonUtil.nvl(param1).equals("10")) {
            //메모 작성하기
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(NotiDummyActivity.this, MemoEditActivity.class);
                    // Each editor and list screen uses CLEAR_TOP and SINGLE_TOP so an instance
                    // already in the task is brought forward and the screens above it are removed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("flag", "memo");
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(NotiDummyActivity.this, MemoEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("flag", "memo");
                    intent.putExtra("isNoti", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(NotiDummyActivity.this, MemoEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag", "memo");
                intent.putExtra("isNoti", true);
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(param1).equals("20")) {
            //스케쥴 작성하기
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(NotiDummyActivity.this, SchEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(NotiDummyActivity.this, SchEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(NotiDummyActivity.this, SchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(param1).equals("30")) {
            //전체 메모 목록보기
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(NotiDummyActivity.this, MemoMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(NotiDummyActivity.this, MemoMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(NotiDummyActivity.this, MemoMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(param1).equals("40")) {
            //달력 보기
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(NotiDummyActivity.this, CalendarViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(NotiDummyActivity.this, CalendarViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(NotiDummyActivity.this, CalendarViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(param1).equals("50")) {
            //스케쥴 보기
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(NotiDummyActivity.this, SchDetailWidgetActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The schedule screen is opened on today's date from CommonUtil.currentDate().
                    intent.putExtra("date", CommonUtil.currentDate());
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(NotiDummyActivity.this, SchDetailWidgetActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("date", CommonUtil.currentDate());
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(NotiDummyActivity.this, SchDetailWidgetActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                intent.putExtra("date", CommonUtil.currentDate());
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(param1).equals("60")) {
            //할일 보기
            Intent intent = new Intent(NotiDummyActivity.this, SchTodoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if(CommonUtil.nvl(param1).equals("70")) {
            //가계부 보기
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(NotiDummyActivity.this, LedgerDetailEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // "stackClear" is sent only on the first attempt, when the main screen is
                    // flagged; the retry and the not-flagged path send "isNoti" instead.
                    intent.putExtra("stackClear", true);
                    intent.putExtra("currentDate", CommonUtil.currentDate());
                    intent.putExtra("isStatusNoti", true);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(NotiDummyActivity.this, LedgerDetailEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("currentDate", CommonUtil.currentDate());
                    intent.putExtra("isStatusNoti", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(NotiDummyActivity.this, LedgerDetailEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isNoti", true);
                intent.putExtra("currentDate", CommonUtil.currentDate());
                intent.putExtra("isStatusNoti", true);
                startActivity(intent);
            }
        } else if(CommonUtil.nvl(param1).equals("100")) {
            //dday 상세 보기
            if(m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(NotiDummyActivity.this, DdayListActivity.class);
                    // The D-day list receives the index parsed in onCreate together with the
                    // isWidget marker.
                    intent.putExtra("idx", ddayIdx);
                    intent.putExtra("isWidget", true);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(NotiDummyActivity.this, DdayListActivity.class);
                    intent.putExtra("idx", ddayIdx);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("isWidget", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(NotiDummyActivity.this, DdayListActivity.class);
                intent.putExtra("idx", ddayIdx);
                intent.putExtra("isNoti", true);
                intent.putExtra("isWidget", true);
                startActivity(intent);
            }
        } else {
            try {
                // Finishes every tracked activity, then empties the list so those references are
                // dropped; an exception, for example a null m_app, is ignored and MainActivity is
                // still started.
                for(int i = 0; i < m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }

                m_app.actArr.clear();
            } catch (Exception e) {}

            Intent intent = new Intent(NotiDummyActivity.this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh task, and
            // "isSplash" is passed along.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isSplash", true);
            startActivity(intent);
        }

        //unlock check
        String lockInfo = "";
        try {
            MultiItem item = sqliteProc.getLockInfo();

            if(item != null) {
                lockInfo = CommonUtil.nvl(item.data3);
            }
        } catch (Exception e) {}

        try {
            if (!CommonUtil.nvl(lockInfo).equals("")) {
                Intent intent2 = new Intent(NotiDummyActivity.this, UnLockActivity.class);
                // SINGLE_TOP keeps a second UnLockActivity from being created when one is already
                // at the top.
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
            }
        } catch (Exception e) {}

        // Closes the relay right away unless the password check is pending; in that case the
        // launcher callback or onResume closes it later.
        if(!isPwd) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() after super is repeated so the closing transition can be overridden with no
        // animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Reads the dark-mode row; when it is missing, a row with data3 "N" is written first and then
     * read back, so item.data3 is taken from the stored row.
     */
    private void setThemaSetting() {
        try {
            MultiItem item = sqliteProc.getDarkMode();
            if (item == null) {
                item = new MultiItem();
                item.data1 = "DARK_MODE";
                item.data2 = "DARK_MODE_SETTING";
                item.data3 = "N";
                item.data4 = "";
                item.data5 = "";
                item.data6 = "";
                item.data7 = "";
                item.data8 = "";
                item.data9 = "";
                item.data10 = "";
                item.data11 = "";
                item.data12 = "";
                sqliteProc.setMultiInfo(item);
                item = sqliteProc.getDarkMode();
            }
            CommonUtil.setThemeColor(NotiDummyActivity.this, item.data3);

            try {
                String titleLineColor = sqliteProc.getTitleLineColor();
                // Only a 9-character value is parsed, that is '#' followed by eight hex digits in
                // Android's #AARRGGBB form; other lengths leave UserManager.color2 unchanged.
                if (!CommonUtil.nvl(titleLineColor).equals("") && CommonUtil.nvl(titleLineColor).length() == 9) {
                    // The instance returned is discarded; color2 is assigned through the class.
                    UserManager.getInstance();
                    UserManager.color2 = Color.parseColor(titleLineColor);
                }
            } catch (Exception e) {}

            //custom thema color
            CommonUtil.setThemeColorSave(NotiDummyActivity.this);
        } catch(Exception e) {}
    }

    /**
     * Validates the rich editor files and copies the full set only when validation reports false;
     * exceptions are ignored so the relay still dispatches.
     */
    private void editorFileCheck() {
        try {
            boolean isFileCheck = RichEditorSetting.RichEditorFileValidate(NotiDummyActivity.this);
            if(!isFileCheck) {
                RichEditorSetting.RichEditorAllFileCopy(NotiDummyActivity.this);
            }
        }catch(Exception e){}
    }

    /**
     * Handles only the outcome of PwdCheckActivity. A RESULT_OK result does nothing here and
     * opening the memo is left to onResume, which acts on isPwdCheckOk. Any other result code
     * clears isPwdCheckFinish and closes the relay. Activity results are delivered before
     * onResume, so on a cancel the relay is already finishing when onResume runs.
     */
    public void setResultLauncher() {
        // PwdCheckActivity
        launcher_PwdCheck = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult result) {

                    if (result.getResultCode() == RESULT_OK) {

                        Intent resultData = result.getData();

                    } else {

                        // Cleared here because the finish below already closes the relay, so
                        // onResume does not need to act on the flag again.
                        if(m_app != null) {
                            m_app.isPwdCheckFinish = false;
                        }

                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            });
    }
}
