package kr.co.cysaria.schmemo.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import com.google.api.services.drive.Drive;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.calendar.CalWeekView;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.DriveBackUpManager;
import kr.co.cysaria.schmemo.util.DriveProgressDialog;
import kr.co.cysaria.schmemo.util.DriveRestoreListener;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.util.SimplePointGestureFilter;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedLinearLayout;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity
        implements BackPressCloseHandler.FinishListener, MyEventListener,
        EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    /**
     * Each view counter starts at its own base: 0, 100000, 200000, 250000, 300000, 400000, 450000
     * and 500000. customMainTagClear resets them to the same literals, so a base changed here must
     * be changed there too.
     */
    private int lastContentViewTag = 0;
    private int lastItemViewTag = 100000; //아이템 백그라운드 뷰 tag
    private int lastCustomViewTag = 200000; //커스텀 아이템 뷰 tag
    private int lastCustomViewHintTag = 250000; //커스텀 아이템 힌트 뷰 tag
    private int lastCustomViewBgTag = 300000; //커스텀 아이템 백그라운드 뷰 tag
    private int lastBaseViewTag = 400000; //기본 아이템 뷰 tag
    private int lastBaseViewHintTag = 450000; //기본 아이템 힌트 뷰 tag
    private int lastBaseViewBgTag = 500000; //기본 아이템 백그라운드 뷰 tag
    private String selectedDate = "";//달력선택일자
    private boolean weekCalFontUpdate = false;
    private int cardBgColor = 0;
    private boolean isDriveFileMaker = false;
    private boolean driveCalendarReload = false;
    private boolean isCalendarNewAlarmShow = false;
    private MyProgressDialog mProgressDialog;
    private DriveProgressDialog driveProgressDialog;

    private void driveFileDownloadProc(String fileId, String date) {

        DriveBackUpManager manager = new DriveBackUpManager(googleDriveService, this);

        manager.setRestoreEventListener(new DriveRestoreListener() {
            @Override
            public void onRestoreEvent(int resultCode) {
                // Result code 0 is success. Any other code shows the error toast and leaves every
                // setting and view as it was.
                if (resultCode == 0) {
                    manager.setDriveDownloadDate(date);

                    CommonUtil.showToast(getApplicationContext(),
                            getString(R.string.cloud_down_success), Toast.LENGTH_SHORT);

                    // A restore that did not make the backup file turns off auto sync. It sets the
                    // sync date back to 1900-01-01 and blanks the stored account, so sync has to
                    // be set up again.
                    if (!isDriveFileMaker) {
                        if (isSync) {
                            isSync = false;

                            SharedPreferences.Editor edit = getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit();
                            edit.putBoolean("autoSync", false);
                            edit.putString("NAVI_SYNC_DATE", "1900-01-01");
                            edit.commit();

                            // This writes to the same "googleAccount" file as the editor above but
                            // commits separately, so each of the two commits applies alone.
                            SharedPreferences.Editor accountEdit = getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit();
                            accountEdit.putString("accountName", "");
                            accountEdit.commit();

                            try {
                                rl_sync.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }
                        }
                    }

                    /*-----------------------*
                     * DEFAULT DATE SETTING  *
                     *-----------------------*/
                    selectedDate = CommonUtil.currentDate();

                    setFontStyle();
                    try {
                        mainMemuSetting();
                    } catch (Exception e) {
                    }

                    /*-------------*
                     * 달력 설정	 *
                     *-------------*/
                    getMainTagInfo();
                    //음력사용 체크
                    String lunarUse = CommonUtil.nvl(sqliteProc.getLunarUse().data6);
                    // Lunar dates are on when the restored database says "1". Otherwise they are
                    // still on if the "lunar15" option preference is set.
                    if (lunarUse.equals("1")) {
                        MainActivity.this.lunarUse = 1;
                    } else {
                        MainActivity.this.lunarUse = 0;
                    }
                    if (MainActivity.this.lunarUse == 0) {
                        SharedPreferences option = getSharedPreferences("optionData", Context.MODE_PRIVATE);
                        if (option.getBoolean("lunar15", false)) {
                            MainActivity.this.lunarUse = 1;
                        }
                    }

                    weekCalFontUpdate = true;
                    // The home type read from the restored database is copied into UserManager and
                    // the "adCountInfo" preferences. A null or empty value is stored as "" in
                    // both.
                    customMainType = sqliteProc.getHomeMenuType();
                    if (!CommonUtil.nvl(customMainType).equals("")) {
                        UserManager.getInstance().customMainType = CommonUtil.nvl(customMainType);
                    } else {
                        UserManager.getInstance().customMainType = "";
                    }

                    SharedPreferences countInfo = getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor countInfoEdit = countInfo.edit();
                    countInfoEdit.putString("customMainType", UserManager.getInstance().customMainType);
                    countInfoEdit.commit();

                    // For the custom home, groupIdx is always read again from the database.
                    // getGroupIdx only reads it while it is 0, so a stale index from before the
                    // restore would survive otherwise. Forcing a full replace makes the next
                    // custom load rebuild instead of updating items.
                    if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                        groupIdx = sqliteProc.getCustomGroupIdx();
                        isMainActReplace = true;
                        ll_custom_main_menu.setVisibility(View.GONE);
                    }

                    // Passing true clears the custom container when the restored home type is not
                    // custom, so old custom views do not stay behind.
                    getHomeMenuType(true);

                    driveSyncBtnCheck();

                    widgetUpdate();
                    if (driveCalendarReload) {
                        try {
                            LocalBroadcastManager.getInstance(MainActivity.this)
                                    .sendBroadcast(new Intent().setAction("kr.co.cysaria.schmemo.br_calendar_new_backup_reload")
                                            .putExtra("code", 200));
                        } catch (Exception e) {
                        }
                    }

                } else {
                    CommonUtil.showToast(getApplicationContext(),
                            getString(R.string.cloud_file_err), Toast.LENGTH_SHORT);
                }

                // Reached on both success and failure, so the drive progress dialog closes either
                // way.
                progressDismiss();
            }
        });

        manager.driveRestoreAsync(fileId);

    }

    private void showDriveRePremiAlert(String msg) {

        // Both callbacks do nothing, so this dialog only shows the message.
        SelectDoneDialog newFragment = SelectDoneDialog.newInstance(1, getResources().getString(R.string.main_cloud), CommonUtil.nvl(msg),getResources().getString(R.string.ok));
        newFragment.setListener(new SelectDoneDialog.SelectDoneDialogListener() {

            @Override
            public void onSelectOk() {

            }

            @Override
            public void onCancel() {

            }

        });

        newFragment.show(getSupportFragmentManager(), "SelectDoneDialog");

    }

    private void progressDismiss() {
        try {
            if (driveProgressDialog != null && driveProgressDialog.isShowing()) {
                driveProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    private void progressShow(String msg) {
        try {
            driveProgressDialog = new DriveProgressDialog(this, msg);
            driveProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog cannot be dismissed by the user. It closes only through progressDismiss.
            driveProgressDialog.setCancelable(false);
            driveProgressDialog.show();

        } catch (Exception e) {

        }
    }

    private void circleProgressDismiss() {
        try {
            if (mProgressDialog != null) mProgressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void circleProgressShow() {
        // Any earlier circle dialog is dismissed first, so repeated calls never leave two on
        // screen.
        circleProgressDismiss();

        try {
            mProgressDialog = MyProgressDialog.show(MainActivity.this, "", "", true, true, null);
        } catch (Exception e) {
        }
    }

    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;

    private void BroadcastReceiver() {
        try {
                broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Code 100 means a downloadable backup exists. It records that the alarm
                        // was shown and starts the account step with action 10.
                        if (intent.getAction().equals("kr.co.cysaria.schmemo.br_calendar_new_backup_alarm")) {
                            int code = intent.getIntExtra("code", 0);
                            if (code == 100) {
                                //다운로드 가능한 백업이 있는경우
                                isCalendarNewAlarmShow = true;
                                driveAction = 10;
                                driveAccount();
                            }
                        } else if (intent.getAction().equals("kr.co.cysaria.schmemo.br_calendar_new_backup_download")) {
                            int code = intent.getIntExtra("code", 0);
                            // Code 400 with result 1 tells the calendar side to show loading (code
                            // 300) before the download starts. Code 500 with result 2 only records
                            // the date as downloaded and goes on to sync without downloading. Code
                            // 600 syncs directly.
                            if (code == 400) {
                                int resultCode = intent.getIntExtra("resultCode", 0);
                                String fileId = intent.getStringExtra("fileId");
                                String date = intent.getStringExtra("date");
                                if (resultCode == 1) {

                                    try {
                                        LocalBroadcastManager.getInstance(MainActivity.this)
                                                .sendBroadcast(new Intent().setAction("kr.co.cysaria.schmemo.br_calendar_new_backup_loading")
                                                        .putExtra("code", 300));
                                    } catch (Exception e) {
                                    }

                                    driveFileDownload(fileId, date);

                                }
                            } else if (code == 500) {
                                int resultCode = intent.getIntExtra("resultCode", 0);
                                String fileId = intent.getStringExtra("fileId");
                                String date = intent.getStringExtra("date");
                                if (resultCode == 2) {
                                    new DriveBackUpManager(googleDriveService, MainActivity.this)
                                            .setDriveDownloadDate(date);
                                    calendarSyncProc();
                                }
                            }else if(code == 600) {
                                calendarSyncProc();
                            }
                        } else if (intent.getAction().equals("kr.co.cysaria.schmemo.br_custom_main_replace")) {
                            boolean isMainActReplaceFlag = intent.getBooleanExtra("isMainActReplaceFlag", false);
                            boolean isBottomScrollFlag = intent.getBooleanExtra("isBottomScrollFlag", false);
                            boolean isEditModeFlag = intent.getBooleanExtra("isEditModeFlag", false);
                            boolean isItemUpdate = intent.getBooleanExtra("isItemUpdate", false);
                            int itemIdx = intent.getIntExtra("itemIdx", 0);
                            boolean isSubItemUpdate = intent.getBooleanExtra("isSubItemUpdate", false);

                            // An item update takes precedence over the replace flags. An itemIdx
                            // of 0 or less is ignored. The sub item refresh, when asked for, runs
                            // before the item itself is updated.
                            if (isItemUpdate) {
                                if (itemIdx > 0) {
                                    if (isSubItemUpdate) customItemSubReplace();
                                    itemSettingUpdate(itemIdx);
                                }
                            } else {
                                // These flags are only ever set to true here, never cleared, so a
                                // false extra leaves an earlier true in place.
                                if (isMainActReplaceFlag) isMainActReplace = true;
                                if (isBottomScrollFlag) isBottomScroll = true;
                                if (isEditModeFlag) {
                                    isEditMode = true;
                                    ll_custom_main_menu.setVisibility(View.VISIBLE);
                                }

                                customMainReplace();
                            }
                        }
                    }
                };

            intentFilter = new IntentFilter();
            // The backup alarm and download actions join the filter only if isNewBackupAlarm is 1
            // when this runs. Changing the flag later does not add or remove them, because the
            // receiver is registered once with this filter.
            if (isNewBackupAlarm == 1) {
                intentFilter.addAction("kr.co.cysaria.schmemo.br_calendar_new_backup_alarm");
                intentFilter.addAction("kr.co.cysaria.schmemo.br_calendar_new_backup_download");
            }

            intentFilter.addAction("kr.co.cysaria.schmemo.br_custom_main_replace");

            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(
                        broadcastReceiver, intentFilter);
            }
        } catch (Exception e) {
        }
    }

    private void calendarSyncProc() {
        // Sync runs only when sync is on and the back-to-foreground drive check is not set. Errors
        // from it are dropped.
        if (!isBackToForeDriveCheck && isSync) {
            try {
                calendarSync();
            } catch (Exception e) {
            }
        }
    }

    private LinearLayout ll_root;
    private LinearLayout ll_event_basic;
    private LinearLayout ll_main_type_select;
    private SoftKeyboardLsnedLinearLayout ll_custom_main;
    private LinearLayout ll_custom_main_menu;
    private LinearLayout ll_custom_basic;
    private HorizontalScrollView hs_tag;
    private RelativeLayout rl_sync;
    private LinearLayout ll_splash;
    private LinearLayout ll_ad_bg;
    private ViewPager viewPager;
    private CalWeekView[] monthViews;
    private SimplePointGestureFilter detector;
    private boolean isBackToForeDriveCheck = false;
    private int lunarUse = 0;
    private boolean isPayment = false;
    private boolean pagerScroll = false;
    private int isDarkMode = 0; //0:라이트모드 1:다크모드
    private int bgColor = 0; //배경색
    private int mainBgColor = 0; // 메인배경색
    private int mainCardColor = 0; // 결과 카드뷰 배경색
    private Drive googleDriveService;
    private boolean isSync = false;
    private int isNewBackupAlarm = 0;
    private int driveAction = 0;
    private boolean isMainActReplace = false;
    private boolean isBottomScroll = false;
    private boolean isAdShow = false;
    private String customMainType = "";
    private boolean isEditMode = false;
    private boolean showCustomMainBackup = false;
    private String customMainBackupMsg = "";
    private boolean closeCustomMainBackup = false;
    private int groupIdx = 0;
    private boolean isShowKeyboard = false;

    private SQLiteProc sqliteProc;

    private void splashViewProc(boolean showFlag) {
        try {
            // The splash is shown only for the custom home. It hides 200 ms after the custom
            // layout first lays out. Any failure hides it at once, so it cannot stay on screen.
            if (showFlag) {
                if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                    setStatusBarColorProc(CommonUtil.getColor(MainActivity.this, R.color.baseBgColor));
                    ll_splash.setVisibility(View.VISIBLE);
                    ll_custom_basic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //두번 호출되므로 삭제
                            ll_custom_basic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setStatusBarColor();
                                    ll_splash.setVisibility(View.GONE);
                                }
                            }, 200);
                        }
                    });
                } else {
                    ll_splash.setVisibility(View.GONE);
                }
            } else {
                ll_splash.setVisibility(View.GONE);
            }
        } catch (Exception e){
            ll_splash.setVisibility(View.GONE);
        }
    }

    private void mainInitSetting() {
        ll_ad_bg.setVisibility(View.GONE);
        //--- 홈화면 타입 선택 관련 ---//
        ll_main_type_select.setVisibility(View.GONE);
        //--- 커스텀 관련 ---//
        ll_custom_main_menu.setVisibility(View.GONE);
        /*-------------*
         * 달력 설정	 *
         *-------------*/
        viewPageChangeListener();
        //공지사항 노티 설정
        setNotification();
        //리마인더 노티 설정
        setMemoNotification();
        //커스텀 관련
        isMainActReplace = true;
        detector = new SimplePointGestureFilter(this, this);
        ll_custom_main.addSoftKeyboardLsner(new SoftKeyboardLsnedLinearLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int visibleHeight) {
                isShowKeyboard = true;
            }

            @Override
            public void onSoftKeyboardHide() {
                isShowKeyboard = false;
            }
        });

        getHomeMenuType(false);
    }

    private void getHomeMenuType(boolean disableSystemFlag) {
        if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {

            //커스텀
            ll_custom_basic.setVisibility(View.VISIBLE);
            getBasicScaleSize();
            setSizeSetting();

            ll_event_basic.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            hs_tag.setVisibility(View.GONE);
            isEditMode = false;
            //배경색
            setMainBgColor();
            customMainTagClear();
            getGroupIdx();

            mainCustomViewLoad();
        } else {

            // Only a call with true empties the custom container. Initial setup passes false.
            if (disableSystemFlag) {
                ll_custom_main.removeAllViews();
            }
            //일반
            ll_event_basic.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            hs_tag.setVisibility(View.VISIBLE);

            ll_custom_basic.setVisibility(View.GONE);
            ll_custom_main_menu.setVisibility(View.GONE);

            //배경색
            setMainBgColor();
            getMainTagInfo();
            eventMainReplace();
            if (!isPayment && isAdShow) adViewHide();
        }
    }

    private void setMainBgColor() {
        mainBgColor = bgColor;
        mainCardColor = cardBgColor;

        // In light mode the custom home swaps the two colors: the card color becomes the page
        // background and the background color fills the cards. Dark mode and the normal home keep
        // them as they are.
        if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
            if (isDarkMode == 0) {//라이트모드
                mainBgColor = cardBgColor;
                mainCardColor = bgColor;
            } else {//다크모드
                mainBgColor = bgColor;
                mainCardColor = cardBgColor;
            }
        } else {
            mainBgColor = bgColor;
            mainCardColor = cardBgColor;
        }

        ll_root.setBackgroundColor(mainBgColor);
        ll_custom_basic.setBackgroundColor(mainBgColor);
    }

    private int contentCount = 0;

    /**
     * Runs before every full custom rebuild, so tags in the rebuilt layout start again from the
     * bases declared in the fields.
     */
    private void customMainTagClear() {
        contentCount = 0;
        lastContentViewTag = 0;
        lastItemViewTag = 100000; //아이템 백그라운드 뷰 tag
        lastCustomViewTag = 200000; //커스텀 아이템 뷰 tag
        lastCustomViewHintTag = 250000; //커스텀 아이템 힌트 뷰 tag
        lastCustomViewBgTag = 300000; //커스텀 아이템 백그라운드 뷰 tag
        lastBaseViewTag = 400000; //기본 아이템 뷰 tag
        lastBaseViewHintTag = 450000; //기본 아이템 힌트 뷰 tag
        lastBaseViewBgTag = 500000; //기본 아이템 백그라운드 뷰 tag
    }

    private void getGroupIdx() {
        if (groupIdx == 0) {
            groupIdx = sqliteProc.getCustomGroupIdx();
        }
    }

    /**
     * Marks the backup notice as closed and forces a full rebuild so the notice view is removed.
     */
    private void customMainBackupClear() {
        showCustomMainBackup = false;
        customMainBackupMsg = "";
        closeCustomMainBackup = true;
        isMainActReplace = true;
        customMainReplace();
    }

    private void customMainBackupMoveViewTouch() {
        //로컬 백업 보기
        setMainBackupNextDate();
        try {
            // Here the notice is cleared 500 ms later, after the backup screen has opened. The
            // drive variant below clears it before opening drive backup.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    customMainBackupClear();
                }
            }, 500);
        } catch (Exception e) {
        }

        showBackupView();
    }

    private void customMainBackupDriveViewTouch() {
        setMainBackupNextDate();
        customMainBackupClear();
        showDriveBackup();
    }

    private void customMainBackupCancelViewTouch() {
        setMainBackupNextDate();
        customMainBackupClear();
    }

    /**
     * Both home types first move to selectedDate, then redraw their own view.
     */
    private void mainReplace() {
        if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
            setCurrentDate(selectedDate);
            customMainReplace();
        } else {
            setCurrentDate(selectedDate);
            eventMainReplace();
        }
    }

    private void eventMainReplace() {
        // pagerScroll is cleared before the week calendar is set, so this redraw is not treated as
        // a user scroll. Touch marks are then cleared on every week view. A null or failing view
        // array is ignored.
        gotoSchYearMonthDay(selectedDate);
        pagerScroll = false;
        setWeekCalendar();
        try {
            for (int i = 0; i < monthViews.length; i++) {
                monthViews[i].touchImageClear();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A full rebuild resets tags and reloads all views. Otherwise only the existing items are
     * refreshed in place.
     */
    private void customMainReplace() {
        if (isMainActReplace) {
            customMainTagClear();
            mainCustomViewLoad();
        } else {
            customMainItemAllReplace();
        }
    }

}
