package kr.co.cysaria.schmemo.activity;
import android.os.Build;
import android.view.KeyEvent;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;
    private String customMainType = "";
    private String selectedDate = "";

    /**
     * Seeds the five default tags, the 08:00 today alarm and, below API 33, the backup notice, but
     * only when no tags exist and data8 of the app version row is empty. Returns true only when
     * the tags were inserted.
     */
    private boolean setDefaultTag() {
        boolean bSuccess = false;
        // The count is read before the try, so a failing getAppVersion still falls through to
        // seeding.
        int tagCount = sqliteProc.getTagCount();
        try {
            SettingItem settingItem = sqliteProc.getAppVersion();
            if (settingItem != null) {
                // A non-empty data8 skips seeding even if the tag table is empty.
                if (!CommonUtil.nvl(settingItem.data8).equals("")) {
                    return false;
                }
            }
        } catch (Exception e) {

        }

        if (tagCount == 0) {
            ArrayList<TagItem> tagItemArrayList = new ArrayList<TagItem>();
            TagItem item = new TagItem();
            item.tag = getString(R.string.default_tag1);
            item.level = 1;
            item.pTag = 0;
            // The mask drops the alpha byte and %06X pads to six uppercase hex digits, e.g.
            // 0xFF3366CC gives "#3366CC".
            item.color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_color1)));
            item.textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_w_color)));
            item.regDate = CommonUtil.dtCurrent();
            tagItemArrayList.add(item);

            item = new TagItem();
            item.tag = getString(R.string.default_tag2);
            item.level = 1;
            item.pTag = 0;
            item.color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_color2)));
            item.textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_b_color)));
            item.regDate = CommonUtil.dtCurrent();
            tagItemArrayList.add(item);

            item = new TagItem();
            item.tag = getString(R.string.default_tag3);
            item.level = 1;
            item.pTag = 0;
            item.color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_color3)));
            item.textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_b_color)));
            item.regDate = CommonUtil.dtCurrent();
            tagItemArrayList.add(item);

            item = new TagItem();
            item.tag = getString(R.string.default_tag4);
            item.level = 1;
            item.pTag = 0;
            item.color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_color4)));
            item.textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_b_color)));
            item.regDate = CommonUtil.dtCurrent();
            tagItemArrayList.add(item);

            item = new TagItem();
            item.tag = getString(R.string.default_tag5);
            item.level = 1;
            item.pTag = 0;
            item.color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_color5)));
            item.textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_w_color)));
            item.regDate = CommonUtil.dtCurrent();
            // Only the fifth default tag sets data2.
            item.data2 = "Y";
            tagItemArrayList.add(item);

            sqliteProc.setDefaultTag(tagItemArrayList);

            bSuccess = true;
            // Called after setDefaultTag so the menu is built from the stored tags.
            setMainMenuItem();

            // The row is inserted first because the API 33+ branch reads it back with
            // getTodayAlarm and updates it by idx.
            sqliteProc.setTodayAlarm(1, "08:00", 0, "", "", "", "", "", "", "", "", "", "");
            // 안드로이드 버전 체크
            if (Build.VERSION.SDK_INT >= 33) {    // 안드로이드 13 버전
                try {
                    SettingItem todayAlarmItem = sqliteProc.getTodayAlarm();
                    if (todayAlarmItem != null) {
                        if (todayAlarmItem.idx > 0) {
                            sqliteProc.setTodayAlarmUpdate(todayAlarmItem.idx, 0, "08:00");
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                // Below API 33 the today alarm is scheduled right away at 08:00.
                AlarmItem alarmItem = new AlarmItem();
                alarmItem.idx = 0;
                alarmItem.alarmDate = "";
                alarmItem.alarmTime = "08:00";
                alarmItem.schIdx = 0;
                alarmItem.schGroupIdx = 0;
                alarmItem.alarmFlag = "TODAY";
                CommonUtil.setAlarm(MainActivity.this, alarmItem);
            }

            // 백업데이터 알림 설정
            if (Build.VERSION.SDK_INT < 33) {
                try {
                    MultiItem multiItem = new MultiItem();
                    multiItem.data1 = "BACKUP_NOTI";
                    multiItem.data2 = "BACKUP_NOTI_SETTING";
                    multiItem.data3 = "Y";   // 백업데이터알림사용여부(Y/N)
                    multiItem.data4 = "08:00";   // 백업데이터알림시간
                    multiItem.data5 = "7";   // 백업데이터 주기
                    sqliteProc.setMultiInfo3(multiItem);

                    AlarmItem alarmItem = new AlarmItem();
                    // This idx differs from the today alarm's 0, so the two alarms carry different
                    // idx values.
                    alarmItem.idx = -10;
                    alarmItem.alarmDate = "";
                    alarmItem.alarmTime = "08:00";
                    alarmItem.schIdx = 0;
                    alarmItem.schGroupIdx = 0;
                    alarmItem.alarmFlag = "BACKUP_NOTI_ALARM";
                    CommonUtil.setAlarm(MainActivity.this, alarmItem);
                } catch (Exception e) {

                }
            }
        }
        return bSuccess;
    }

    private void versionCheck() {
        SettingItem settingItem = sqliteProc.getAppVersion();
        if (settingItem != null) {
            if (CommonUtil.nvl(settingItem.data8).equals("")) {
                // NAVI_FLAG 업데이트
                sqliteProc.setNaviFlagUpdate();

                // The version code is stored as a decimal string, and only when data8 is empty.
                sqliteProc.setAppVersion(settingItem.idx, "" + CommonUtil.getAppVersionCode(MainActivity.this));
            }
        }
    }

    /**
     * Fills missing memo keywords with the content minus HTML tags and "&nbsp;". Any exception
     * stops the loop and leaves later rows unfilled.
     */
    private void memoKeywordCheck() {
        int nullCnt = sqliteProc.getMemoKeywordNullCount();
        if (nullCnt > 0) {
            try {
                ArrayList<MemoItem> getItems = sqliteProc.getMemoContentCheck();
                for (int i = 0; i < getItems.size(); i++) {
                    String memoContent = getItems.get(i).content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                    // "&nbsp;" is removed, not turned into a space, so "a&nbsp;b" becomes "ab".
                    memoContent = memoContent.replaceAll("&nbsp;", "");
                    sqliteProc.setMemoKeyword(getItems.get(i).idx, memoContent);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same as memoKeywordCheck, for schedule memos.
     */
    private void schMemoKeywordCheck() {
        int nullCnt = sqliteProc.getSchMemoKeywordNullCount();
        if (nullCnt > 0) {
            try {
                ArrayList<MemoItem> getItems = sqliteProc.getSchMemoContentCheck();
                for (int i = 0; i < getItems.size(); i++) {
                    String memoContent = getItems.get(i).content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                    memoContent = memoContent.replaceAll("&nbsp;", "");
                    sqliteProc.setSchMemoKeyword(getItems.get(i).idx, memoContent);
                }
            } catch (Exception e) {

            }
        }
    }

    // 종료했을때 처리...
    @Override
    public void backFinish() {
        // 메인 액티비티 종료시 공통으로 체크
        if (m_app != null) {
            // The app flags are cleared before the activities finish.
            m_app.isUMPCheck = false;
        }
        if (m_app != null) {
            m_app.isMainAct = false;
        }

        try {
            // 액티비티 전부 종료
            finishAffinity();
            System.runFinalization();
        } catch (Exception e) {
            // If finishAffinity throws, only this activity is closed.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 메뉴 버튼
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed and does nothing.
            return true;
        }
        // 백버튼
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Outside CUSTOM mode, back while schedule sort is on clears the flag and returns
                // to the selected date instead of exiting.
                if (!CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                    if (UserManager.getInstance().isSchSort) {
                        UserManager.getInstance().isSchSort = false;
                        gotoSchYearMonthDay(selectedDate);
                        return true;
                    }
                }


            } catch (Exception e) {

            }
            // Every other back press goes to the close handler, and the key is always consumed.
            BackPressCloseHandler.getInstance().onBackPressed(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
