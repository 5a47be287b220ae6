/*
 * Screen offering two actions for synced calendar data: deleting it after a confirmation dialog,
 * or opening BackupActivity. onCreate binds the views, applies theme colors through setFontStyle
 * and wires the click listeners. Only the dialog's OK callback reaches syncDataDelete. That method
 * clears the synced rows and sync info through SQLiteProc, turns off the autoSync preference, sets
 * the application's mainReload flag and shows a toast, calling these in sequence from the dialog
 * callback. The screen is kept on while this activity's window is visible.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.rxjava3.disposables.Disposable;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.CustomProgressDialog;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class CalendarSyncDeleteActivity extends BaseActivity {

    private ImageView iv_back, iv_backup_title, iv_sync, iv_backup_title_arrow, iv_sync_arrow;
    private LinearLayout ll_sync, ll_backup, ll_title, ll_root;
    private TextView tv_sync_title, tv_sync_msg2, tv_backup_title, tv_backup_msg2, tv_title;
    private RelativeLayout rl_back;
    private CustomProgressDialog customProgressDialog;
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;
    private Disposable backgroundTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is shown. It is
        // set before the content view is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_calendar_sync_delete);

        // Cast to SchMemoApplication so that syncDataDelete can set its mainReload field.
        m_app = (SchMemoApplication) getApplication();
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        iv_back  = findViewById(R.id.iv_back);
        ll_title  = findViewById(R.id.ll_title);
        ll_sync  = findViewById(R.id.ll_sync);
        tv_sync_title  = findViewById(R.id.tv_sync_title);
        iv_sync = findViewById(R.id.iv_sync);
        ll_backup  = findViewById(R.id.ll_backup);
        tv_backup_title  = findViewById(R.id.tv_backup_title);
        iv_backup_title = findViewById(R.id.iv_backup_title);
        tv_sync_msg2 = findViewById(R.id.tv_sync_msg2);
        tv_backup_msg2 = findViewById(R.id.tv_backup_msg2);
        iv_backup_title_arrow  = findViewById(R.id.iv_backup_title_arrow);
        iv_sync_arrow = findViewById(R.id.iv_sync_arrow);

        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);

        setFontStyle();


        ll_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation before deleting. Only onSelectOk runs syncDataDelete; the cancel
                // and dismiss callbacks are empty, so no data changes unless OK is chosen.
                SelectDeleteYnDialog deleteYnDialog = SelectDeleteYnDialog.newInstance(1 ,"", "", getResources().getString(R.string.calendar_sync_delete_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                deleteYnDialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                    @Override
                    public void onSelectOk() {

                        syncDataDelete();
                    }
                    @Override
                    public void onSelectCancel() {

                    }
                    @Override
                    public void onCancel() {

                    }
                });
                // Shown through the support fragment manager under the tag "SelectDeleteYnDialog".
                deleteYnDialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
            }
        });

        ll_backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent backupIntent = new Intent(CalendarSyncDeleteActivity.this, BackupActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, if a BackupActivity is already in the task, the
                // activities above it are finished and that instance receives the intent through
                // onNewIntent instead of a new one being created.
                backupIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(backupIntent);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * Theme values kept as fields rather than locals. Both are filled in by setFontStyle.
     */
    private int alertDialogColor = 0;
    private int iconType = 0;
    /**
     * Sets bold titles and regular message fonts, then colors from UserManager: bgColor for the
     * status bar and root, textColor for all five texts, color9 for the five icons and color2 for
     * the title bar.
     */
    private void setFontStyle(){
        CommonUtil.setFontTypeBold(this , tv_title, 16);
        CommonUtil.setFontTypeBold(this , tv_sync_title, 15);
        CommonUtil.setFontType(this , tv_sync_msg2, 12);
        CommonUtil.setFontTypeBold(this , tv_backup_title, 15);
        CommonUtil.setFontType(this , tv_backup_msg2, 12);

        int isDarkMode   = UserManager.getInstance().isDarkMode;                 // 다크 모드 여부
        iconType     = UserManager.getInstance().iconType;                   // 아이콘 타입
        int bgColor      = UserManager.getInstance().bgColor;                    // 배경 색상
        int textColor    = UserManager.getInstance().textColor;                  // 텍스트 색상
        int pointTextColor    = UserManager.getInstance().pointTextColor;        // 강조 텍스트 색상
        int pointBgColor    = UserManager.getInstance().pointBgColor;            // 강조 배경 색상
        int disableTextColor    = UserManager.getInstance().disableTextColor;    // 비활성 텍스트 색상
        int satTextColor    = UserManager.getInstance().satTextColor;            // 토요일 텍스트 색상
        int sunTextColor    = UserManager.getInstance().sunTextColor;            // 일요일 텍스트 색상

        alertDialogColor    = UserManager.getInstance().alertDialogColor;    // 다이얼로그 배경 색상
        int lineColor    = UserManager.getInstance().lineColor;                  // 구분선 색상
        int focusTextColor   =  UserManager.getInstance().focusTextColor;        // 포커스 텍스트 색상
        int statusTextColor =  UserManager.getInstance().statusTextColor;        // 상태바 글자 색상
        int cardBgColor =  UserManager.getInstance().cardBgColor;    // 카드 배경 색상

        int color1    = UserManager.getInstance().color1;
        int color2    = UserManager.getInstance().color2;
        int color3    = UserManager.getInstance().color3;
        int color4    = UserManager.getInstance().color4;
        int color5    = UserManager.getInstance().color5;
        int color6    = UserManager.getInstance().color6;
        int color7    = UserManager.getInstance().color7;
        int color8    = UserManager.getInstance().color8;
        int color9    = UserManager.getInstance().color9;
        int color10    = UserManager.getInstance().color10;
        int color11    = UserManager.getInstance().color11;
        int color12    = UserManager.getInstance().color12;

        int color13    = UserManager.getInstance().color13;
        int color14    = UserManager.getInstance().color14;
        int color15    = UserManager.getInstance().color15;
        int color16    = UserManager.getInstance().color16;
        int color17    = UserManager.getInstance().color17;
        int color18    = UserManager.getInstance().color18;
        int color19    = UserManager.getInstance().color19;
        int color20    = UserManager.getInstance().color20;


        // The status bar background follows bgColor. statusTextColor 0 sets the light-status-bar
        // appearance, which draws dark icons, and any other value clears it. This uses
        // WindowInsetsController on API 30 and up and the system UI flag on API 23 to 29. Failures
        // are ignored so the view colors below are still applied.
        try{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.R) { //Android 11
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0){
                        wic.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        wic.setSystemBarsAppearance(
                                0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }

        }catch (Exception e){

        }

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_sync_title.setTextColor(textColor);
        tv_sync_msg2.setTextColor(textColor);
        tv_backup_title.setTextColor(textColor);
        tv_backup_msg2.setTextColor(textColor);

        iv_back.setColorFilter(color9);
        iv_backup_title.setColorFilter(color9);
        iv_sync.setColorFilter(color9);
        iv_backup_title_arrow.setColorFilter(color9);
        iv_sync_arrow.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);
    }

    /**
     * Runs only after OK in the confirmation dialog. The synced calendar rows are deleted first,
     * then the stored sync info, both through SQLiteProc, and after that the autoSync preference
     * is turned off.
     */
    private void syncDataDelete(){
        sqliteProc.googleSyncDateAllDelete();
        sqliteProc.deleteSyncInfo();
        // 자동 동기화 해제
        SharedPreferences account = getSharedPreferences("googleAccount", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = account.edit();
        editor.putBoolean("autoSync", false);
        editor.commit();              // 완료 한다.

        // mainReload is set only when the application reference is non-null. The toast below is
        // shown either way.
        if(m_app != null){
            m_app.mainReload = true;
        }

        // The success toast uses the application context and does not depend on any result from
        // the delete calls above.
        CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_delete_success), Toast.LENGTH_SHORT);
    }

}
