package kr.co.cysaria.schmemo.activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.ads.AdView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import kr.co.cysaria.schmemo.util.StatusBarNotification;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks,
                                                            SimplePointGestureListener
{
    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;
    private LinearLayout ll_custom_main_menu;
    private RelativeLayout rl_sync;
    boolean isReload = false;
    private int lunarUse = 0;
    private Notification notification;
    private NotificationManager notificationManager;
    private RemoteViews rView;
    private Notification notification_memo;
    private NotificationManager notificationManager_memo;
    private RemoteViews rView_memo;
    private boolean isPayment = false;
    private String selectedDate = "";
    private String today = "";
    private boolean isSync = false;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;
    private AdView adview;
    private int dateNotiType = 0;
    private boolean weekCalFontUpdate = false;
    private int isNewBackupAlarm = 0;
    private boolean isCalendarNewAlarmShow = false;
    private boolean isMainActReplace = false;
    private boolean isAdShow = false;
    private String customMainType = "";
    private int groupIdx = 0;
    private boolean isTopScroll = false;

    @Override
    protected void onResume() {
        super.onResume();

        isPayment = CommonUtil.paymentCheck(this);

        try {
            // The sort-update flag is consumed here. Any failure reading it leaves isReload
            // unchanged.
            if(UserManager.getInstance().isSchSortUpdate) {
                UserManager.getInstance().isSchSortUpdate = false;
                isReload = true;
            }
        } catch (Exception e){}

        //에디터 파일 체크
        editorFileCheck();

        // Each app-wide update flag below is read once and then reset to false, so a change
        // signalled by another screen takes effect on exactly one resume.
        if(m_app != null) {
            m_app.schDateUpdate = false;
            m_app.memoTagReload = false;
            m_app.isWidgetSchUpdate = false;
            m_app.schDetailFinish = false;
            m_app.isCalendarReload = false;
            m_app.isDdayReload = false;
            m_app.isDarkMemoUpdate = false;
            m_app.isLedgerListUpdate = false;
            m_app.isLedgerUpdate = false;
            m_app.isLedgerMonthUpdate = false;
            m_app.ledgerBudgetDeleteIdx = 0;
            m_app.ledgerCopyInserDate = "";
            m_app.isLedgerPayReload = false;
            m_app.isLedgerPayBalanceReload = false;
            m_app.isLedgerInoutReload = false;
            m_app.isLedgerInoutBalanceReload = false;
            m_app.isLedgerBalanceReload = false;
            m_app.isSchEventFlagChange = false;
            m_app.isSchCheckUpdate = false;

            // A non-empty schUpdateDate moves the main screen to that date and forces a reload. It
            // is cleared afterwards so the jump happens only once.
            if(!CommonUtil.nvl(m_app.schUpdateDate).equals("")) {
                selectedDate = m_app.schUpdateDate;

                setCurrentDate(selectedDate);
                m_app.mainReload = true;
            }

            m_app.schUpdateDate = "";

            if(m_app.mainReload) isReload = true;
            m_app.mainReload = false;

            if(m_app.isWeekCalFontUpdate) weekCalFontUpdate = true;
            m_app.isWeekCalFontUpdate = false;

            if(m_app.isMainWeekReload) setWeekCalendar();
            m_app.isMainWeekReload = false;

            if(m_app.isMainThemaReload) setFontStyle();
            m_app.isMainThemaReload = false;

            if(m_app.isMainDriveStatusUpdate) driveSyncBtnCheck();
            m_app.isMainDriveStatusUpdate = false;

            // The date display is redrawn with the new notification type, and a reload is forced.
            if(m_app.isDateNotiUpdate) {
                dateNotiType = UserManager.getInstance().dateNotiType;
                setCurrentDate(selectedDate);
                isReload = true;
            }
            m_app.isDateNotiUpdate = false;

            if(m_app.memoReload) isReload = true;
            m_app.memoReload = false;

            if(m_app.isCustomGroupIdxClear) groupIdx = 0;
            m_app.isCustomGroupIdxClear = false;

            if(m_app.isHomeMenuTypeUpdate) {
                customMainType = CommonUtil.getCustomMainType(MainActivity.this);
                getHomeMenuType(true);
                setStatusBarColor();
            }
            m_app.isHomeMenuTypeUpdate = false;

            // The main view is replaced only when the home type is CUSTOM. Otherwise the flag is
            // just cleared.
            if(m_app.isMainActReplaceUpdate && CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                isTopScroll = true;
                isMainActReplace = true;
            }
            m_app.isMainActReplaceUpdate = false;

            if(m_app.isCustomMainMenuGone) ll_custom_main_menu.setVisibility(View.GONE);
            m_app.isCustomMainMenuGone = false;

            if(m_app.isMainMenuUpdate) {
                // A failure while rebuilding the menu is ignored so the rest of onResume still
                // runs.
                try {
                    mainMemuSetting();
                } catch (Exception e) {}
            }
            m_app.isMainMenuUpdate = false;

            if(m_app.isNewBackupAlarmUpdate) isNewBackupAlarm = UserManager.getInstance().isNewBackupAlarm;
            m_app.isNewBackupAlarmUpdate = false;
        }

        today = CommonUtil.currentDate();

        // Data is reloaded only when some flag above asked for it. Tag info is fetched only for
        // non-CUSTOM home types.
        if(isReload) {
            if(!CommonUtil.nvl(customMainType).equals("CUSTOM")) getMainTagInfo();

            // Lunar use is on when the stored setting's data6 is "1". If there is no setting row,
            // the previous value is kept. The lunar15 preference can still turn it on when the
            // result is 0.
            SettingItem settingItem = sqliteProc.getLunarUse();
            if(settingItem != null) {
                if(CommonUtil.nvl(settingItem.data6).equals("1")) lunarUse = 1;
                else lunarUse = 0;
            }
            if(lunarUse == 0) {
                SharedPreferences optionData = getSharedPreferences("optionData", 0);
                if(optionData.getBoolean("lunar15", false)) lunarUse = 1;
            }

            mainReplace();
        }

        // Reset so the next resume does not reload unless a new flag is raised.
        isReload = false;

        SharedPreferences pref = getSharedPreferences("googleAccount", 0);
        isSync = pref.getBoolean("autoSync", false);
        if(isSync) rl_sync.setVisibility(View.VISIBLE);
        else rl_sync.setVisibility(View.GONE);

        if(isNewBackupAlarm == 1) newBackupCheck();

        //광고
        if(!isPayment && isAdShow) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null) return;

                    adview.resume();
                }
            } catch (Exception e) {}
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        //광고
        if(!isPayment && isAdShow) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null) return;

                    adview.pause();
                }
            } catch (Exception e) {}
        }

        hideCustomMainKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // The receiver is unregistered only if both it and its filter were created. Errors
            // from unregistering are ignored.
            if(intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {}

        //광고
        if(!isPayment && isAdShow) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null) return;

                    adview.destroy();
                }
            } catch (Exception e) {}
        }
    }

    /**
     * 캘린더 초기상태 로드
     */
    private void initCalLoad(boolean isPwdCheck, boolean isReturn) {
        SharedPreferences optionData = getSharedPreferences("optionData", 0);
        boolean initCalLoad = optionData.getBoolean("initCalLoad", false);

        // The option is read before this check, but with isReturn nothing else happens.
        if(isReturn) return;

        // The calendar screen opens on start only after the password check step and only when the
        // initCalLoad option is on.
        if(isPwdCheck && initCalLoad) {
            if(isNewBackupAlarm == 1) isCalendarNewAlarmShow = true;

            Intent intent = new Intent(this, CalendarViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * 암호 체크
     */
    private boolean setPwdCheck() {
        // Returns true only when a non-empty password is stored and the unlock screen was started.
        // A failure reading lock info counts as no password.
        boolean isChk = false;
        String pwd = "";
        try {
            MultiItem lockInfo = new SQLiteProc(MainActivity.this).getLockInfo();
            if(lockInfo != null) pwd = CommonUtil.nvl(lockInfo.data3);
        } catch (Exception e) {}

        try {
            if(!CommonUtil.nvl(pwd).equals("")) {
                Intent intent = new Intent(this, UnLockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                isChk = true;
            }
        } catch (Exception e) {
            isChk = false;
        }

        return isChk;
    }

    private void setNotification() {
        // The status bar notification is shown only for paid users whose stored setting has
        // notiUse equal to 1. Any error, including a missing setting, is ignored.
        boolean isPm = CommonUtil.paymentCheck(this);
        if(isPm) { //결제했다면
            try {
                if(sqliteProc.getStatusNoti().notiUse == 1) {
                    StatusBarNotification.setNotification(MainActivity.this, rView, notification, notificationManager);
                }
            } catch (Exception e) {}
        }
    }

    private void setMemoNotification() {
        boolean isPm = CommonUtil.paymentCheck(this);
        if(isPm) { //결제했다면
            try {
                MultiItem memoStatusNoti = sqliteProc.getMemoNotiStatus();
                // Defaults to "N" when no row exists or data3 is empty.
                String memoNotiYN = "N";
                if(memoStatusNoti != null && !CommonUtil.nvl(memoStatusNoti.data3).equals("")) {
                    memoNotiYN = CommonUtil.nvl(memoStatusNoti.data3);
                }

                if(memoNotiYN.equals("Y")) {//상태바 메모
                    int count = sqliteProc.getStatusBarNotiCount();
                    // The memo notification is posted only when at least one memo is marked for
                    // the status bar.
                    if(count > 0) {
                        StatusBarMemoNotification.setNotification(MainActivity.this, rView_memo, notification_memo, notificationManager_memo);
                    }
                }
            } catch (Exception e) {}
        }
    }

    private void showAlarmContent() {
        SharedPreferences pref = getSharedPreferences("alarmReceiveInfo", 0);

        // A missing or zero schIdx means no alarm is pending, so nothing opens.
        int idx = pref.getInt("schIdx", 0);
        if(idx > 0) {
            int contentIdx = sqliteProc.getSchMemoIdx(idx);//일정
            // A schedule with a linked memo opens the full detail screen with no animation.
            // Otherwise the popup opens with a fast fade.
            if(contentIdx > 0) {//일정 메모 있음
                Intent intent = new Intent(MainActivity.this, SchMemoDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                Intent intent = new Intent(MainActivity.this, SchMemoDetailPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
            }
        }

        // The alarm info is cleared in every case, so the same alarm content is never opened
        // twice. commit writes synchronously.
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }


}
