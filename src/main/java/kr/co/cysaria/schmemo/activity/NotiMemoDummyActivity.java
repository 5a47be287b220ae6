/*
 * Routes a tap on a memo notification or widget entry to the right screen without a visible UI of
 * its own. onCreate resets the shared password flags on SchMemoApplication, applies the theme,
 * registers the password launcher and checks the rich editor files, then looks the memo up by the
 * idx extra. When that lookup count is positive, showActivity opens PwdCheckActivity or
 * MemoDetailActivity; otherwise the memo's status bar record is removed, the status bar
 * notification is refreshed and the activity closes. In the password case the activity stays alive
 * so that the launcher callback and onResume can act on the result and flags the password screen
 * leaves behind.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import kr.co.cysaria.schmemo.util.UserManager;

public class NotiMemoDummyActivity extends BaseActivity {
    /**
     * Index of the memo being opened, parsed from the idx extra; it stays 0 when the extra is
     * missing or empty, and in that case the activity finishes at once.
     */
    private int memoIdx = 0;
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;
    /**
     * Set once the password screen has been launched; showActivity then skips its own finish so
     * the activity survives to get the launcher result and the onResume flag check.
     */
    private boolean isPwd = false;
    private ActivityResultLauncher<Intent> launcher_PwdCheck;
    private RemoteViews rView_memo;
    private Notification notification_memo;
    private NotificationManager notificationManager_memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch(Exception e) {
        }

        this.setContentView(R.layout.activity_memo_dummy);
        m_app = (SchMemoApplication) this.getApplication();
        // Both flags live on the shared application object and are read in onResume; clearing them
        // here keeps a value left over from an earlier password check from closing or redirecting
        // this new launch.
        m_app.isPwdCheckFinish = false;
        m_app.isPwdCheckOk = false;

        Intent intent = getIntent();
        String data_idx = intent.getStringExtra("idx");
        String data_pwd = intent.getStringExtra("pwd");
        String data_pwdHint = intent.getStringExtra("hint");
        String data_content = intent.getStringExtra("content");
        String data_capture = intent.getStringExtra("capture");

        // The database helper must exist before the setup calls below, since setThemaSetting reads
        // the dark mode row through it; the launcher is registered during onCreate because
        // AndroidX requires registerForActivityResult before the activity is started, and
        // showActivity may launch it right away.
        sqliteProc = new SQLiteProc(this);
        //테마 설정
        setThemaSetting();
        //런쳐 셋팅
        setResultLauncher();
        //에디터 파일 유효성 검증
        editorFileCheck();

        // CommonUtil.nvl makes a null extra compare like an empty one; with no index there is
        // nothing to open and the activity closes.
        if (!CommonUtil.nvl(data_idx).equals("")) {
            memoIdx = Integer.parseInt(data_idx);
            // A count above zero sends the memo to showActivity; zero takes the other branch,
            // which drops the memo's status bar record (looked up by the string index) and
            // rebuilds the status bar notification before closing.
            int delCnt = sqliteProc.getDeleteMemoCheck(memoIdx);
            if(delCnt > 0){
                showActivity(data_pwd, data_pwdHint, data_content, data_capture);
            }else {
                int statusBarNotiDelIdx = sqliteProc.getStatusBarNotiUse(data_idx);
                if (statusBarNotiDelIdx > 0) {
                    sqliteProc.deleteStatusBarNoti(statusBarNotiDelIdx);
                }
                //상태바에 긴급메모 띄우기
                setMemoNotification();

                // finish followed by overridePendingTransition(0, 0) closes this invisible
                // activity with no transition, the same pattern used at every exit here.
                finish();
                overridePendingTransition(0, 0);
            }
        }else{
            finish();
            overridePendingTransition(0, 0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if(m_app!=null) {
            // isPwdCheckFinish is checked before isPwdCheckOk, so if both were set the close path
            // wins; each flag is cleared before acting so a later resume does not repeat the
            // action.
            if (m_app.isPwdCheckFinish) {                       //CLOSE 버튼 클릭
                m_app.isPwdCheckFinish = false;
                finish();
                overridePendingTransition(0, 0);
            }else if(m_app.isPwdCheckOk){                       //OK 버튼 클릭
                m_app.isPwdCheckOk = false;

                // When isMainAct is set, the first attempt omits the isNoti extra and only a
                // thrown exception rebuilds the intent with isNoti; when isMainAct is false,
                // isNoti is always sent. showActivity makes the same three-way choice.
                if (m_app != null && m_app.isMainAct) {
                    try {
                        Intent intent2 = new Intent(this, MemoDetailActivity.class);
                        intent2.putExtra("idx", memoIdx);

                        intent2.putExtra("isWidget", true);
                        startActivity(intent2);
                        finish();
                        overridePendingTransition(0, 0);
                    } catch (Exception e) {
                        Intent intent = new Intent(this, MemoDetailActivity.class);
                        intent.putExtra("idx", memoIdx);
                        intent.putExtra("isNoti", true);
                        intent.putExtra("isWidget", true);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                } else {
                    Intent intent = new Intent(this, MemoDetailActivity.class);
                    intent.putExtra("idx", memoIdx);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("isWidget", true);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }
    }

    private void showActivity(String data_pwd, String data_pwdHint, String data_content, String data_capture){
        if (!CommonUtil.nvl(data_pwd).equals("")) {  //패스워드 있으면 패스워드 페이지 출력
            isPwd = true;
            // CLEAR_TOP together with SINGLE_TOP means a PwdCheckActivity already in the task gets
            // this intent, with the activities above it cleared, rather than a second copy being
            // created; launching through launcher_PwdCheck routes its result to the callback
            // registered in setResultLauncher.
            Intent intent = new Intent(this, PwdCheckActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("pwd", data_pwd);
            intent.putExtra("hint", data_pwdHint);
            intent.putExtra("idx", memoIdx);
            intent.putExtra("capture", data_capture);
            launcher_PwdCheck.launch(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            if (m_app != null && m_app.isMainAct) {
                try {
                    Intent intent2 = new Intent(this, MemoDetailActivity.class);
                    intent2.putExtra("idx", memoIdx);

                    intent2.putExtra("isWidget", true);
                    startActivity(intent2);

                } catch (Exception e) {
                    Intent intent = new Intent(this, MemoDetailActivity.class);
                    intent.putExtra("idx", memoIdx);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("isWidget", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, MemoDetailActivity.class);
                intent.putExtra("idx", memoIdx);
                intent.putExtra("isNoti", true);
                intent.putExtra("isWidget", true);
                startActivity(intent);
            }
        }

        // The lock check runs after the memo or password screen has been started, so
        // UnLockActivity is opened on top of it; a non-empty data3 in the lock row starts it, and
        // any database or start failure is swallowed so the memo still opens.
        String lockStatus = "";
        try {
            MultiItem multiItem = sqliteProc.getLockInfo();
            if (multiItem != null) {
                lockStatus = CommonUtil.nvl(multiItem.data3);
            }
        }catch (Exception e){
        }
        try {
            if (!CommonUtil.nvl(lockStatus).equals("")) {
                Intent intent = new Intent(this, UnLockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        } catch (Exception e) {
        }

        // Without a password nothing more comes back to this activity, so it closes; with one it
        // must stay to receive the launcher result.
        if(!isPwd) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Closes with no animation as well, so a back press leaves no transition behind.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Refreshes the status bar memo notification only when CommonUtil.paymentCheck passes, the
     * stored memo-notification setting in data3 is exactly "Y", and at least one status bar record
     * remains; a missing row or empty data3 counts as "N". Exceptions are swallowed so the caller
     * still goes on to finish.
     */
    private void setMemoNotification(){
        if(CommonUtil.paymentCheck(this)) {
            try {
                String memoUse = "N";
                MultiItem multiItem = sqliteProc.getMemoNotiStatus();
                if (multiItem != null && !CommonUtil.nvl(multiItem.data3).equals("")) {
                    memoUse = multiItem.data3;
                }
                memoUse = CommonUtil.nvl(memoUse);
                if (memoUse.equals("Y")) {
                    if (sqliteProc.getStatusBarNotiCount() > 0) {
                        StatusBarMemoNotification.setNotification(this, rView_memo, notification_memo, notificationManager_memo);
                    }
                }
            }catch (Exception e){
            }
        }
    }

    /**
     * Loads the dark mode row, creating a default row with data3 "N" when none exists and reading
     * it back so the stored row is what gets applied, then applies data3 as the theme.
     */
    private void setThemaSetting() {
        try {
            MultiItem multiItem = sqliteProc.getDarkMode();

            if (multiItem == null) {
                multiItem = new MultiItem();
                multiItem.data1 = "DARK_MODE";
                multiItem.data2 = "DARK_MODE_SETTING";
                multiItem.data3 = "N";
                multiItem.data4 = "";
                multiItem.data5 = "";
                multiItem.data6 = "";
                multiItem.data7 = "";
                multiItem.data8 = "";
                multiItem.data9 = "";
                multiItem.data10 = "";
                multiItem.data11 = "";
                multiItem.data12 = "";
                sqliteProc.setMultiInfo(multiItem);

                multiItem = sqliteProc.getDarkMode();
            }
            CommonUtil.setThemeColor(this, multiItem.data3);
            try {
                String titleLineColor = sqliteProc.getTitleLineColor();
                // Only a 9-character value, the #AARRGGBB form, is accepted: "#FF336699" becomes
                // color2, while "#336699" (length 7) is ignored and color2 keeps its current
                // value. A parse failure is swallowed so the theme is still saved below.
                if(!CommonUtil.nvl(titleLineColor).equals("") && CommonUtil.nvl(titleLineColor).length() == 9) {
                    UserManager.getInstance().color2 = Color.parseColor(titleLineColor);
                }
            }catch (Exception e){
            }
            CommonUtil.setThemeColorSave(this);
        } catch (Exception e) {
        }
    }

    /**
     * Copies all rich editor files again whenever RichEditorSetting reports them invalid; errors
     * are ignored so a failed copy does not stop the memo from opening.
     */
    private void editorFileCheck(){
        try {
            if (!RichEditorSetting.RichEditorFileValidate(this)) {
                RichEditorSetting.RichEditorAllFileCopy(this);
            }
        }catch (Exception e){
        }
    }

    public void setResultLauncher() {
        // Any result other than RESULT_OK clears isPwdCheckFinish and closes this activity; on
        // RESULT_OK the activity stays open and the next onResume decides from the flags whether
        // to open the memo.
        launcher_PwdCheck = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = null;
                        if(result.getResultCode() == Activity.RESULT_OK) {
                            data = result.getData();
                        }else{
                            if (m_app != null) {
                                m_app.isPwdCheckFinish = false;
                            }
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                });
    }

}
