package kr.co.cysaria.schmemo.activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.BackTaskStarter;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedLinearLayout;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Main screen. onCreate binds every view first and only then runs setup steps that read the
 * database, preferences and intent. Several of those steps read fields filled by earlier ones, so
 * their order matters.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    /** 뷰 페이저 부분 **/
    private LinearLayout ll_event_basic, ll_custom_basic;
    private SoftKeyboardLsnedLinearLayout ll_custom_main;
    private LinearLayout ll_custom_main_menu, ll_custom_main_edit;
    private ImageView iv_custom_main_edit;
    private RelativeLayout rl_custom_main_add, rl_custom_main_setting;
    private ImageView iv_custom_main_add, iv_custom_main_setting;


    private RelativeLayout rl_add, rl_sync;
    private ImageView iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10,
            iv_tag11, iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20, iv_tag21,
            iv_sync, iv_add, iv_drive_sync;
    private RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10,
            rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21;
    private LinearLayout ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10,
            ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21,
            ll_drive_sync, ll_tmp1, ll_tmp2, ll_tmp3, ll_tmp4, ll_tmp5, ll_tmp6;
    private HorizontalScrollView hs_tag;
    private RelativeLayout rl_date;
    private ProgressBar progress;

    private ImageView iv_menu_view1, iv_menu_view2, iv_menu_view3, iv_menu_view4, iv_menu_view5;
    private LinearLayout ll_menu_view1, ll_menu_view2, ll_menu_view3, ll_menu_view4, ll_menu_view5, ll_top_menu_right;
    private LinearLayout ll_root, ll_title;

    /** 자동 백업 설정 부분 */
    private LinearLayout ll_main_backup, ll_main_backup_tag, ll_main_backup_move, ll_main_backup_drive, ll_main_backup_cancel;
    private ImageView iv_main_backup_char;
    private CardView cv_main_backup;

    /** 메인 타입 선택 부분 */
    private LinearLayout ll_main_type_select, ll_new_type, ll_old_type;

    /* 배너 광고 */
    private LinearLayout ll_ad_bg, ll_ad_top_line, ll_ad, ll_ad_bottom_line;

    /** 스플래시 부분 **/
    private LinearLayout ll_splash;
    private TextView tv_comp;
    private LinearLayout ll_logo_top, ll_comp_bottom;

    private LinearLayout ll_bottom_menu;
    private SchMemoApplication m_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        // A missing extra counts as false. That means the splash-only steps near the end
        // (background work, widget update) are skipped, and the final background styling runs
        // instead unless isDarkMode is non-zero.
        boolean isSplash = intent.getBooleanExtra("isSplash", false);

        /** 알림 바에서 가계부 기록이 넘어온 것인지 구분 **/
        boolean isNotiLedgerAdd = intent.getBooleanExtra("isNotiLedgerAdd", false);
        // May be null when the extra is absent. It is passed on unchanged as the "date" extra of
        // the ledger screen.
        String ledgerDate = intent.getStringExtra("ledgerDate");

        // 로컬 DB 설정
        m_app = (SchMemoApplication) getApplication();
        m_app.isMainAct = true;
        // Created before setDefaultTag() and the other startup steps, and before getLunarUse()
        // below reads settings through it.
        sqliteProc = new SQLiteProc(this);

        // 설치 후 처음 실행인지 판단후 로컬 DB 에 카테고리를 초기화 한다.
        boolean isVer2 = setDefaultTag();

        // 버전 판단하여 데이터 변경
        versionCheck();

        // (일기) 메모 검색어 초기화
        memoKeywordCheck();

        // 메인 화면 검색창에 검색어 초기화
        schMemoKeywordCheck();

        // view pager
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPagerList = (ViewPager) findViewById(R.id.viewPagerList);

        tv_date = (TextView) findViewById(R.id.tv_date); // 중간의 날짜 부분

        // The 21 tag slots share one index across iv_tag, tv_tag, ll_tag and rl_tag. Keep the four
        // groups the same length when adding or removing a tag.
        iv_tag1 = (ImageView) findViewById(R.id.iv_tag1);
        tv_tag1 = (TextView) findViewById(R.id.tv_tag1);
        iv_tag2 = (ImageView) findViewById(R.id.iv_tag2);
        tv_tag2 = (TextView) findViewById(R.id.tv_tag2);
        iv_tag3 = (ImageView) findViewById(R.id.iv_tag3);
        tv_tag3 = (TextView) findViewById(R.id.tv_tag3);
        iv_tag4 = (ImageView) findViewById(R.id.iv_tag4);
        tv_tag4 = (TextView) findViewById(R.id.tv_tag4);
        iv_tag5 = (ImageView) findViewById(R.id.iv_tag5);
        tv_tag5 = (TextView) findViewById(R.id.tv_tag5);
        iv_tag6 = (ImageView) findViewById(R.id.iv_tag6);
        tv_tag6 = (TextView) findViewById(R.id.tv_tag6);
        iv_tag7 = (ImageView) findViewById(R.id.iv_tag7);
        tv_tag7 = (TextView) findViewById(R.id.tv_tag7);
        iv_tag8 = (ImageView) findViewById(R.id.iv_tag8);
        tv_tag8 = (TextView) findViewById(R.id.tv_tag8);
        iv_tag9 = (ImageView) findViewById(R.id.iv_tag9);
        tv_tag9 = (TextView) findViewById(R.id.tv_tag9);
        iv_tag10 = (ImageView) findViewById(R.id.iv_tag10);
        tv_tag10 = (TextView) findViewById(R.id.tv_tag10);
        iv_tag11 = (ImageView) findViewById(R.id.iv_tag11);
        tv_tag11 = (TextView) findViewById(R.id.tv_tag11);
        iv_tag12 = (ImageView) findViewById(R.id.iv_tag12);
        tv_tag12 = (TextView) findViewById(R.id.tv_tag12);
        iv_tag13 = (ImageView) findViewById(R.id.iv_tag13);
        tv_tag13 = (TextView) findViewById(R.id.tv_tag13);
        iv_tag14 = (ImageView) findViewById(R.id.iv_tag14);
        tv_tag14 = (TextView) findViewById(R.id.tv_tag14);
        iv_tag15 = (ImageView) findViewById(R.id.iv_tag15);
        tv_tag15 = (TextView) findViewById(R.id.tv_tag15);
        iv_tag16 = (ImageView) findViewById(R.id.iv_tag16);
        tv_tag16 = (TextView) findViewById(R.id.tv_tag16);
        iv_tag17 = (ImageView) findViewById(R.id.iv_tag17);
        tv_tag17 = (TextView) findViewById(R.id.tv_tag17);
        iv_tag18 = (ImageView) findViewById(R.id.iv_tag18);
        tv_tag18 = (TextView) findViewById(R.id.tv_tag18);
        iv_tag19 = (ImageView) findViewById(R.id.iv_tag19);
        tv_tag19 = (TextView) findViewById(R.id.tv_tag19);
        iv_tag20 = (ImageView) findViewById(R.id.iv_tag20);
        tv_tag20 = (TextView) findViewById(R.id.tv_tag20);
        iv_tag21 = (ImageView) findViewById(R.id.iv_tag21);
        tv_tag21 = (TextView) findViewById(R.id.tv_tag21);

        /** 추가 메뉴 버튼 **/
        ll_menu_view1 = (LinearLayout) findViewById(R.id.ll_menu_view1);
        ll_menu_view2 = (LinearLayout) findViewById(R.id.ll_menu_view2);
        ll_menu_view3 = (LinearLayout) findViewById(R.id.ll_menu_view3);
        ll_menu_view4 = (LinearLayout) findViewById(R.id.ll_menu_view4);
        ll_menu_view5 = (LinearLayout) findViewById(R.id.ll_menu_view5);

        // 오늘 버튼
        tv_today = (TextView) findViewById(R.id.tv_today);

        ll_tag1 = (LinearLayout) findViewById(R.id.ll_tag1);
        ll_tag2 = (LinearLayout) findViewById(R.id.ll_tag2);
        ll_tag3 = (LinearLayout) findViewById(R.id.ll_tag3);
        ll_tag4 = (LinearLayout) findViewById(R.id.ll_tag4);
        ll_tag5 = (LinearLayout) findViewById(R.id.ll_tag5);
        ll_tag6 = (LinearLayout) findViewById(R.id.ll_tag6);
        ll_tag7 = (LinearLayout) findViewById(R.id.ll_tag7);
        ll_tag8 = (LinearLayout) findViewById(R.id.ll_tag8);
        ll_tag9 = (LinearLayout) findViewById(R.id.ll_tag9);
        ll_tag10 = (LinearLayout) findViewById(R.id.ll_tag10);
        ll_tag11 = (LinearLayout) findViewById(R.id.ll_tag11);
        ll_tag12 = (LinearLayout) findViewById(R.id.ll_tag12);
        ll_tag13 = (LinearLayout) findViewById(R.id.ll_tag13);
        ll_tag14 = (LinearLayout) findViewById(R.id.ll_tag14);
        ll_tag15 = (LinearLayout) findViewById(R.id.ll_tag15);
        ll_tag16 = (LinearLayout) findViewById(R.id.ll_tag16);
        ll_tag17 = (LinearLayout) findViewById(R.id.ll_tag17);
        ll_tag18 = (LinearLayout) findViewById(R.id.ll_tag18);
        ll_tag19 = (LinearLayout) findViewById(R.id.ll_tag19);
        ll_tag20 = (LinearLayout) findViewById(R.id.ll_tag20);
        ll_tag21 = (LinearLayout) findViewById(R.id.ll_tag21);

        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        rl_date = (RelativeLayout) findViewById(R.id.rl_date);

        tv_lunar = (TextView) findViewById(R.id.tv_lunar);
        progress = (ProgressBar) findViewById(R.id.progress);

        rl_sync = (RelativeLayout) findViewById(R.id.rl_sync);
        iv_sync = (ImageView) findViewById(R.id.iv_sync);
        iv_add = (ImageView) findViewById(R.id.iv_add);

        rl_tag1 = (RelativeLayout) findViewById(R.id.rl_tag1);
        rl_tag2 = (RelativeLayout) findViewById(R.id.rl_tag2);
        rl_tag3 = (RelativeLayout) findViewById(R.id.rl_tag3);
        rl_tag4 = (RelativeLayout) findViewById(R.id.rl_tag4);
        rl_tag5 = (RelativeLayout) findViewById(R.id.rl_tag5);
        rl_tag6 = (RelativeLayout) findViewById(R.id.rl_tag6);
        rl_tag7 = (RelativeLayout) findViewById(R.id.rl_tag7);
        rl_tag8 = (RelativeLayout) findViewById(R.id.rl_tag8);
        rl_tag9 = (RelativeLayout) findViewById(R.id.rl_tag9);
        rl_tag10 = (RelativeLayout) findViewById(R.id.rl_tag10);
        rl_tag11 = (RelativeLayout) findViewById(R.id.rl_tag11);
        rl_tag12 = (RelativeLayout) findViewById(R.id.rl_tag12);
        rl_tag13 = (RelativeLayout) findViewById(R.id.rl_tag13);
        rl_tag14 = (RelativeLayout) findViewById(R.id.rl_tag14);
        rl_tag15 = (RelativeLayout) findViewById(R.id.rl_tag15);
        rl_tag16 = (RelativeLayout) findViewById(R.id.rl_tag16);
        rl_tag17 = (RelativeLayout) findViewById(R.id.rl_tag17);
        rl_tag18 = (RelativeLayout) findViewById(R.id.rl_tag18);
        rl_tag19 = (RelativeLayout) findViewById(R.id.rl_tag19);
        rl_tag20 = (RelativeLayout) findViewById(R.id.rl_tag20);
        rl_tag21 = (RelativeLayout) findViewById(R.id.rl_tag21);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        hs_tag = (HorizontalScrollView) findViewById(R.id.hs_tag);

        iv_menu_view1 = (ImageView) findViewById(R.id.iv_menu_view1);
        iv_menu_view2 = (ImageView) findViewById(R.id.iv_menu_view2);
        iv_menu_view3 = (ImageView) findViewById(R.id.iv_menu_view3);
        iv_menu_view4 = (ImageView) findViewById(R.id.iv_menu_view4);
        iv_menu_view5 = (ImageView) findViewById(R.id.iv_menu_view5);

        ll_drive_sync = (LinearLayout) findViewById(R.id.ll_drive_sync);
        iv_drive_sync = (ImageView) findViewById(R.id.iv_drive_sync);

        ll_tmp1 = (LinearLayout) findViewById(R.id.ll_tmp1);
        ll_tmp2 = (LinearLayout) findViewById(R.id.ll_tmp2);
        ll_tmp3 = (LinearLayout) findViewById(R.id.ll_tmp3);
        ll_tmp4 = (LinearLayout) findViewById(R.id.ll_tmp4);
        ll_tmp5 = (LinearLayout) findViewById(R.id.ll_tmp5);
        ll_tmp6 = (LinearLayout) findViewById(R.id.ll_tmp6);

        ll_top_menu_right = (LinearLayout) findViewById(R.id.ll_top_menu_right);

        // 자동 백업 설정 부분
        ll_main_backup = (LinearLayout) findViewById(R.id.ll_main_backup);
        tv_main_backup = (TextView) findViewById(R.id.tv_main_backup);
        iv_main_backup_char = (ImageView) findViewById(R.id.iv_main_backup_char);

        ll_main_backup_move = (LinearLayout) findViewById(R.id.ll_main_backup_move);
        tv_main_backup_move = (TextView) findViewById(R.id.tv_main_backup_move);

        ll_main_backup_drive = (LinearLayout) findViewById(R.id.ll_main_backup_drive);
        tv_main_backup_drive = (TextView) findViewById(R.id.tv_main_backup_drive);

        ll_main_backup_cancel = (LinearLayout) findViewById(R.id.ll_main_backup_cancel);
        tv_main_backup_cancel = (TextView) findViewById(R.id.tv_main_backup_cancel);

        cv_main_backup = (CardView) findViewById(R.id.cv_main_backup);
        ll_main_backup_tag = (LinearLayout) findViewById(R.id.ll_main_backup_tag);


        ll_main_type_select = (LinearLayout) findViewById(R.id.ll_main_type_select);
        tv_msg = (TextView) findViewById(R.id.tv_msg);

        ll_new_type = (LinearLayout) findViewById(R.id.ll_new_type);
        tv_new_type = (TextView) findViewById(R.id.tv_new_type);
        tv_new_msg_type = (TextView) findViewById(R.id.tv_new_msg_type);

        ll_old_type = (LinearLayout) findViewById(R.id.ll_old_type);
        tv_old_type = (TextView) findViewById(R.id.tv_old_type);
        tv_old_msg_type = (TextView) findViewById(R.id.tv_old_msg_type);

        /** 뷰 페이저 부분 **/
        ll_event_basic = (LinearLayout) findViewById(R.id.ll_event_basic);
        ll_custom_basic = (LinearLayout) findViewById(R.id.ll_custom_basic);
        sv_custom_basic = (ScrollView) findViewById(R.id.sv_custom_basic);

        ll_custom_main = (SoftKeyboardLsnedLinearLayout) findViewById(R.id.ll_custom_main);
        ll_custom_main_menu = (LinearLayout) findViewById(R.id.ll_custom_main_menu);
        ll_custom_main_edit = (LinearLayout) findViewById(R.id.ll_custom_main_edit);
        iv_custom_main_edit = (ImageView) findViewById(R.id.iv_custom_main_edit);
        tv_custom_main_edit = (TextView) findViewById(R.id.tv_custom_main_edit);

        rl_custom_main_add = (RelativeLayout) findViewById(R.id.rl_custom_main_add);
        iv_custom_main_add = (ImageView) findViewById(R.id.iv_custom_main_add);
        rl_custom_main_setting = (RelativeLayout) findViewById(R.id.rl_custom_main_setting);
        iv_custom_main_setting = (ImageView) findViewById(R.id.iv_custom_main_setting);


        /* 배너 광고 */
        ll_ad_bg = (LinearLayout) findViewById(R.id.ll_ad_bg);
        ll_ad_top_line = (LinearLayout) findViewById(R.id.ll_ad_top_line);
        ll_ad = (LinearLayout) findViewById(R.id.ll_ad);
        ll_ad_bottom_line = (LinearLayout) findViewById(R.id.ll_ad_bottom_line);

        /** 스플래시 부분 **/
        ll_splash = (LinearLayout) findViewById(R.id.ll_splash);
        tv_comp = (TextView) findViewById(R.id.tv_comp);
        ll_bottom_menu = (LinearLayout) findViewById(R.id.ll_bottom_menu);

        tv_menu_view1 = (TextView) findViewById(R.id.tv_menu_view1);
        tv_menu_view2 = (TextView) findViewById(R.id.tv_menu_view2);
        tv_menu_view3 = (TextView) findViewById(R.id.tv_menu_view3);
        tv_menu_view4 = (TextView) findViewById(R.id.tv_menu_view4);
        tv_menu_view5 = (TextView) findViewById(R.id.tv_menu_view5);

        ll_logo_top = (LinearLayout) findViewById(R.id.ll_logo_top);
        ll_comp_bottom = (LinearLayout) findViewById(R.id.ll_comp_bottom);

        // Pads the root layout for the system bars before any visibility changes below.
        InsetUtil.applySystemBarsPadding(ll_root);

        // The top logo and bottom company rows are made visible only on API level 35 and above. On
        // lower levels they keep their layout visibility.
        if (Build.VERSION.SDK_INT >= 35) {
            ll_logo_top.setVisibility(View.VISIBLE);
            ll_comp_bottom.setVisibility(View.VISIBLE);
        }


        // Must be set before setCurrentDate(selectedDate) further down, which receives this value.
        selectedDate = CommonUtil.currentDate();

        setFontStyle();
        setResultLauncher();

        // A failure while building the main menu is swallowed so the rest of startup still runs.
        try {
            // 메인 메뉴 설정
            mainMemuSetting();
        } catch (Exception ignored) {
        }

        // If no setting row exists, lunarUse is left at the value it already has. A row whose
        // data6 is anything other than "1" sets it to 0.
        SettingItem item = sqliteProc.getLunarUse();
        if (item != null) {
            if (CommonUtil.nvl(item.data6).equals("1")) {
                lunarUse = 1;
            } else {
                lunarUse = 0;
            }
        }

        // 기존에 음력을 사용하고 있다면 적용
        SharedPreferences sharedPref = getSharedPreferences("optionData", MODE_PRIVATE);
        // The older "lunar15" preference can only switch lunar display on. It never turns off a
        // setting the database enabled.
        boolean enableLunarOld = sharedPref.getBoolean("lunar15", false);
        if (lunarUse == 0) {
            if (enableLunarOld) {
                lunarUse = 1;
            }
        }

        /** 알림 메뉴 설정 **/
        showAlarmContent();

        // 리스너 설정
        setOnClickEvent();

        // 현재 날짜 설정
        setCurrentDate(selectedDate);

        // 커스텀 메인 타입
        customMainType = CommonUtil.getCustomMainType(this);

        getMainBackupNoti();

        // 인앱 결재 여부 가져오기
        paymentCheck();

        // 스플래시 화면 보이기 처리
        splashViewProc(isSplash);

        // 메인화면 초기화 부분
        mainInitSetting();

        // 처음 실행일 때 초기 보기 형식 설정
        if (isVer2) {
            // Only when setDefaultTag() returned true. It runs after mainInitSetting() so the
            // first-run view type is applied on top of the normal initial setup.
            appInitViewTypeSetting();
        }

        /** BroadcastReceiver 설정 부분 **/
        BroadcastReceiver();

        // Set after the broadcast setup and before the ad consent check.
        NAVI_ID = getResources().getString(R.string.app_calendar_name);

        // Reads isPayment as it stands after paymentCheck(). The consent check runs at most once
        // per application object, because isUMPCheck is held on the application, not the activity.
        // If adUMP() throws, the flag stays false and the next onCreate tries again.
        try {
            if (!isPayment) {
                if (m_app != null) {
                    if (!m_app.isUMPCheck) {
                        this.adUMP();
                        m_app.isUMPCheck = true;
                    }
                }
            }
        } catch (Exception ignore) {
        }

        // 앱 가이드를 보여주지 않을 때 공지 확인
        if (!showAppGuide()) {
            // 공지 조회 중 오류가 나도 동작이 중단되지 않도록 처리
            try {
                // Notices are fetched only when showAppGuide() returns false, so the guide and a
                // notice are never both triggered from here.
                NoticeInfo();
            } catch (Exception ignore) {
            }
        }

        // 캘린더 초기 로드
        initCalLoad(isSplash, setPwdCheck());

        // Read after initCalLoad(), so the calendar load above does not depend on this flag.
        SharedPreferences sPref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        isSync = sPref.getBoolean("autoSync", false);

        // 신규 백업 알림 처리
        if (isNewBackupAlarm == 1) {
            isBackupSyncCheck = true;
            driveAction = 10;
            driveAccount();
        }
        // 자동 동기화 설정 시 동기화 한다.
        else if (isSync) {
            // A failed sync is swallowed so it cannot stop the rest of startup.
            try {
                calendarSync();
            } catch (Exception e) {
            }
        }

        // 프리미엄 결제 정보 화면 노출
        setPaymentInfo();


        // 가계부 알림처리
        if (isNotiLedgerAdd) {
            // Opened on top of the main screen after all main setup has run. Pressing back from
            // the ledger therefore returns to an initialized main screen.
            Intent intent2 = new Intent(this, LedgerMainActivity.class);
            intent2.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | // 이 액티비티 위에 존재하는 모든 액티비티를 제거하고, 자신을 최상위로 올리고 싶을 때 사용하는 속성
                            Intent.FLAG_ACTIVITY_SINGLE_TOP // 호출되려는 액티비티가 singleTop으로 지정되어 있을 때 이미 태스크 백 스택 내에 존재한다면 인스턴스를 재사용하는 속성
            );
            // Forwarded as-is, including null.
            intent2.putExtra("date", ledgerDate);
            startActivity(intent2);
        }

        // 구글 드라이브 미사용 시 드라이브 계정 정보 삭제
        UserManager um = UserManager.getInstance();
        // When Drive use is off (googleDriveYn == 0), every stored Drive account value is cleared.
        // This happens before driveSyncBtnCheck() runs.
        if (um.googleDriveYn == 0) {
            SharedPreferences sharedPreferences = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // commit() writes synchronously on the calling thread and returns only after the write
            // is done.
            editor.commit();
        }

        // 동기화 버튼 설정
        driveSyncBtnCheck();

        // Background work is scheduled only on launches flagged as coming from the splash path. A
        // failure to schedule it does not stop startup.
        if (isSplash) {
            try {
                BackTaskStarter.startWork(this);
            } catch (Exception ignore) {
            }
        }

        // 위젯 업데이트
        if (isSplash) {
            try {
                // Widgets are refreshed only on splash launches. Errors are ignored so startup can
                // finish.
                widgetUpdate();
            } catch (Exception ignore) {
            }
        }

        // This is the last styling step in onCreate, so anything it sets overrides earlier
        // styling. It calls setFontStyle() a second time after the call near the top. It is
        // skipped on splash launches and whenever isDarkMode is not 0.
        if (!isSplash && isDarkMode == 0) {
            // 다크모드 아닐때 백그라운드 설정
            setFontStyle();
            setMainBgColor();
        }
    }
}
