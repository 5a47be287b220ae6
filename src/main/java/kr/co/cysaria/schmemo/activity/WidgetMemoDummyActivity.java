/*
 * Acts as a pass-through screen for the memo widget. After the theme, result launcher and editor
 * setup, it colors the status bar and then checks CommonUtil.paymentCheck. If that check fails, a
 * dialog offers PaymentActivity, and the activity finishes when the dialog is dismissed. If it
 * passes, an idx above 0 opens that memo, and idx 0 opens MemoListActivity to add a memo for
 * appWidgetId. A memo with its own password goes through PwdCheckActivity, and this activity stays
 * open until the launcher callback or onResume, driven by the application's isPwdCheckFinish and
 * isPwdCheckOk flags, closes it or opens MemoDetailActivity.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class WidgetMemoDummyActivity extends BaseActivity {
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;
    /**
     * Registered in onCreate through setResultLauncher. registerForActivityResult must run before
     * the activity starts, so it cannot be moved into a later callback.
     */
    private ActivityResultLauncher<Intent> launcher_PwdCheck;
    /**
     * Set only when payment passes and idx is above 0; onResume reuses it to open
     * MemoDetailActivity after the password check.
     */
    private int memoIdx = 0;
    private int appWidgetId = 0;
    /**
     * Set true when the memo password screen is launched, which stops showActivity from finishing
     * so the result callback and onResume can still run.
     */
    private boolean isPwd = false;
    private boolean isPayment = false;
    /**
     * Picks the AlertDialog theme through CommonUtil.getAlertTheme for the payment prompt.
     */
    private int alertDialogColor = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try { requestWindowFeature(Window.FEATURE_NO_TITLE); } catch (Exception ignored) { }
        setContentView(R.layout.activity_memo_dummy);

        m_app = (SchMemoApplication) getApplication();
        // Cleared on every launch, so the onResume that follows this onCreate does nothing until
        // one of these flags is set again.
        m_app.isPwdCheckFinish = false;
        m_app.isPwdCheckOk = false;
        Intent intent = getIntent();
        int idx = intent.getIntExtra("idx", 0);
        // Defaults to 0 when absent, and is forwarded only to MemoListActivity.
        appWidgetId = intent.getIntExtra("appWidgetId", 0);

        sqliteProc = new SQLiteProc(this);

        setThemaSetting();
        // Must come before showActivity, which may call launcher_PwdCheck.launch.
        setResultLauncher();
        editorFileCheck();

        UserManager.getInstance();
        int iconType = UserManager.iconType;
        UserManager.getInstance();
        int bgColor = UserManager.bgColor;
        UserManager.getInstance();
        int textColor = UserManager.textColor;
        UserManager.getInstance();
        int pointTextColor = UserManager.pointTextColor;
        UserManager.getInstance();
        int pointBgColor = UserManager.pointBgColor;
        UserManager.getInstance();
        int disableTextColor = UserManager.disableTextColor;
        UserManager.getInstance();
        int satTextColor = UserManager.satTextColor;
        UserManager.getInstance();
        int sunTextColor = UserManager.sunTextColor;
        UserManager.getInstance();
        alertDialogColor = UserManager.alertDialogColor;
        UserManager.getInstance();
        int statusTextColor = UserManager.statusTextColor;
        // Paints the status bar with bgColor. A statusTextColor of 0 turns on the light-status-bar
        // appearance (dark icons), and any other value turns it off. API 30+ uses
        // WindowInsetsController, API 23 to 29 uses setSystemUiVisibility, and below 23 only the
        // color is set.
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // The second argument is the mask, so only the light-status-bar bit changes; a
                    // value of 0 clears it.
                    if(statusTextColor == 0)
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    else
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    if(statusTextColor == 0)
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        } catch (Exception ignored) { }

        // Without payment, the memo is never opened from the widget.
        isPayment = CommonUtil.paymentCheck(this);
        if(!isPayment) {
            int style = CommonUtil.getAlertTheme(alertDialogColor);
            // Both buttons close the dialog, as do back and outside taps. The dismiss listener
            // then finishes the activity whichever way the dialog closed; only OK first starts
            // PaymentActivity.
            new AlertDialog.Builder(WidgetMemoDummyActivity.this, style)
                    .setMessage(getString(R.string.premium_payment_msg))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(WidgetMemoDummyActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    })
                    .show();
        } else {
            if (idx > 0) {
                memoIdx = idx;
                // Only a result above 0 leads to the memo; 0 or less finishes at once.
                if(sqliteProc.getDeleteMemoCheck(memoIdx) > 0) {
                    MemoItem mi = sqliteProc.getMemoDetail(memoIdx);
                    // data2 is passed as the memo password and data3 as its hint.
                    showActivity(CommonUtil.nvl(mi.data2), CommonUtil.nvl(mi.data3), mi.content, mi.capture);
                } else {
                    finish();
                    overridePendingTransition(0, 0);
                }
            } else {
                // An idx of 0 or less (including a missing extra) opens the memo list in
                // "widgetMemoAdd" mode for this widget, then finishes.
                Intent intent1 = new Intent(WidgetMemoDummyActivity.this, MemoListActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("flag", "widgetMemoAdd");
                intent1.putExtra("appWidgetId", appWidgetId);
                startActivity(intent1);

                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(m_app != null) {
            if (m_app.isPwdCheckFinish) {
                m_app.isPwdCheckFinish = false;
                finish();
                overridePendingTransition(0, 0);
            } else if (m_app.isPwdCheckOk) {
                m_app.isPwdCheckOk = false;
                if (m_app != null && m_app.isMainAct) {
                    try {
                        Intent intent = new Intent(WidgetMemoDummyActivity.this, MemoDetailActivity.class);
                        intent.putExtra("idx", memoIdx);
                        intent.putExtra("isWidget", true);
                        startActivity(intent);

                        finish();
                        overridePendingTransition(0, 0);
                    } catch (Exception e) {
                        Intent intent = new Intent(WidgetMemoDummyActivity.this, MemoDetailActivity.class);
                        intent.putExtra("idx", memoIdx);
                        intent.putExtra("isNoti", true);
                        intent.putExtra("isWidget", true);
                        startActivity(intent);

                        finish();
                        overridePendingTransition(0, 0);
                    }
                } else {
                    Intent intent = new Intent(WidgetMemoDummyActivity.this, MemoDetailActivity.class);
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

    /**
     * A non-empty memo password launches PwdCheckActivity through the launcher, passing pwd, hint,
     * idx and capture. Otherwise MemoDetailActivity opens directly, with "isNoti" added when
     * isMainAct is false or the first start throws.
     */
    private void showActivity(String pwd, String hint, String content, String capture) {
        if (!CommonUtil.nvl(pwd).equals("")) {
            isPwd = true;
            Intent intent = new Intent(WidgetMemoDummyActivity.this, PwdCheckActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing PwdCheckActivity in the task instead of
            // stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("pwd", pwd);
            intent.putExtra("hint", hint);
            intent.putExtra("idx", memoIdx);
            intent.putExtra("capture", capture);
            launcher_PwdCheck.launch(intent);
            // Fades into the password screen, unlike the zero transitions used when finishing.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            if (m_app != null && m_app.isMainAct) {
                try {
                    Intent intent = new Intent(WidgetMemoDummyActivity.this, MemoDetailActivity.class);
                    intent.putExtra("idx", memoIdx);
                    intent.putExtra("isWidget", true);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(WidgetMemoDummyActivity.this, MemoDetailActivity.class);
                    intent.putExtra("idx", memoIdx);
                    intent.putExtra("isNoti", true);
                    intent.putExtra("isWidget", true);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(WidgetMemoDummyActivity.this, MemoDetailActivity.class);
                intent.putExtra("idx", memoIdx);
                intent.putExtra("isNoti", true);
                intent.putExtra("isWidget", true);
                startActivity(intent);
            }
        }

        // This is the app-wide lock from the lock info row's data3, separate from the memo's own
        // password, and it is checked even when a password screen was just launched.
        String pwd1 = "";
        try {
            MultiItem mi = sqliteProc.getLockInfo();
            if(mi != null)
                pwd1 = CommonUtil.nvl(mi.data3);
        } catch (Exception ignored) { }
        try {
            if (!CommonUtil.nvl(pwd1).equals("")) {
                // Started last, so it is launched above the memo or password screen.
                Intent intent = new Intent(WidgetMemoDummyActivity.this, UnLockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        } catch (Exception ignored) { }

        // With a password screen pending, the activity stays alive so the result callback and
        // onResume can decide what happens next.
        if(!isPwd) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Calls finish again after the default handling and removes the exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Ensures a dark mode row exists, inserting one with data3 "N", and applies it. It also sets
     * UserManager.color2 from a 9-character title line color. Any exception is ignored, so
     * onCreate continues.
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

            CommonUtil.setThemeColor(WidgetMemoDummyActivity.this, mi.data3);

            try {
                String lineColor = sqliteProc.getTitleLineColor();
                if(!CommonUtil.nvl(lineColor).equals("") && CommonUtil.nvl(lineColor).length() == 9) {
                    UserManager.getInstance();
                    UserManager.color2 = Color.parseColor(lineColor);
                }
            } catch (Exception ignored) { }

            CommonUtil.setThemeColorSave(WidgetMemoDummyActivity.this);
        } catch (Exception ignored) { }
    }

    /**
     * Copies all rich editor files when RichEditorFileValidate returns false; errors are ignored.
     */
    private void editorFileCheck() {
        try {
            boolean result = RichEditorSetting.RichEditorFileValidate(this);
            if(!result) {
                RichEditorSetting.RichEditorAllFileCopy(this);
            }
        } catch (Exception ignored) { }
    }

    /**
     * On RESULT_OK the callback only reads the result data, leaving onResume to act on the
     * application flags. Any other result code clears isPwdCheckFinish and finishes with no
     * transition.
     */
    public void setResultLauncher() {
        launcher_PwdCheck = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            result.getData();
                        } else {
                            if (m_app != null) {
                                // Cleared so the flag does not remain set on the shared
                                // application object after this activity closes.
                                m_app.isPwdCheckFinish = false;
                            }
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                });
    }
}
