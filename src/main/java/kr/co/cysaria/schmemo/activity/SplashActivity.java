/*
 * Startup screen that prepares shared app state and then opens MainActivity. onCreate copies
 * editor and icon assets, reschedules alarms, loads preferences and SQLite rows into the
 * UserManager singleton, and seeds default rows when they are missing. After 200 ms it either
 * shows the permission-notice panel, when the stored notice version is below PERMI_VERSION, or
 * calls versionCheck. versionCheck sends the server request through RxJava and arms a 3-second
 * fallback on delayHandler; the server answer reaches mHandler as message 1000, which may show an
 * update dialog before goMainActivity runs. goMainActivity calls holidaySetting, which can start a
 * download of a newer holiday database; a finished download posts message 100, and serverCopyDB
 * copies the file and opens MainActivity itself. The isGotoMain flag and the isFinishing checks
 * stop the fallback timer and later callbacks from navigating after the screen has already moved
 * on.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.api.ApiClient;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.JsonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

import org.json.JSONObject;

/**
 * Every callback here (both handlers, the Rx consumers after observeOn, the dialog buttons and the
 * click listeners) runs on the main thread, so the mutable fields below are only read and written
 * from that thread; the background callables use locals and preferences only.
 */
public class SplashActivity extends BaseActivity {
    private TextView tv_permi, tv_personal;
    private LinearLayout ll_splash, ll_permi, ll_title, ll_logo_top, ll_comp_bottom, ll_top_menu;
    private FrameLayout fl_root;
    private TextView tv_title, tv_comment, tv_permi1, tv_permi2, tv_msg4, tv_msg5, tv_msg7, tv_msg8, tv_msg9, tv_comp;
    private RelativeLayout rl_personal;
    /**
     * Set only by the OK button of the update dialog, just before the store page is opened;
     * onResume checks it so that returning from the store continues to MainActivity.
     */
    private boolean goUpdate = false;
    /**
     * Compared with "permiVer" in the "permiCheck" preferences; goMainActivity stores this value,
     * so raising it makes the notice panel appear once more on the next launch.
     */
    private int PERMI_VERSION = 1;
    private SQLiteProc sqliteProc;
    /**
     * File name from the server's HOLIDAY_DB_NAME field. It stays empty when the server did not
     * answer with RESULT_CODE "00", and DbFileDownLoad clears it after a failed download;
     * holidaySetting reads empty as "keep the local database".
     */
    private String holidayDbName = "";
    /**
     * Asset file under "databases" whose name contains "_" + code + "_", found by getCountryCode;
     * empty means no bundled database matches the country, and holidaySetting then skips all
     * holiday work.
     */
    private String holidayLocalDbName = "";
    /**
     * Country code chosen by getCountryCode and sent to the server as the "code" parameter.
     */
    private String code = "";
    /**
     * Holds whichever Rx subscription started last, the version request or the file download;
     * onDestroy disposes it so no callback lands on a destroyed activity.
     */
    private Disposable backgroundTask;
    private SchMemoApplication m_app;
    /**
     * VERSION from the server, compared with the installed version code in mHandler's message
     * 1000.
     */
    private int version = 0;
    private ImageView iv_menu3, iv_camera, iv_backup;
    /**
     * Set once MainActivity has been started; the 3-second fallback in versionCheck checks it so
     * it does not navigate a second time.
     */
    private boolean isGotoMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        m_app = (SchMemoApplication) getApplication();
        if(m_app != null) {
            m_app.initLockAct = true;
        }

        // When the validation fails every editor file is copied, otherwise RichEditorFileCopy
        // runs; any exception is swallowed so a copy problem never blocks the splash.
        try {
            if(!RichEditorSetting.RichEditorFileValidate(SplashActivity.this)) {
                RichEditorSetting.RichEditorAllFileCopy(SplashActivity.this);
            } else {
                RichEditorSetting.RichEditorFileCopy(SplashActivity.this);
            }
        } catch (Exception e) {

        }

        try {
            // Copies favicon.ico into the app files folder only when it is not there yet.
            faviconCopy();
        } catch (Exception e) {

        }

        RichEditorSetting.urlTempPhotoDelete(SplashActivity.this);

        tv_permi = findViewById(R.id.tv_permi);
        ll_splash = findViewById(R.id.ll_splash);
        ll_permi = findViewById(R.id.ll_permi);

        tv_title = findViewById(R.id.tv_title);
        tv_comment = findViewById(R.id.tv_comment);
        tv_permi1 = findViewById(R.id.tv_permi1);
        tv_permi2 = findViewById(R.id.tv_permi2);
        tv_msg4 = findViewById(R.id.tv_msg4);
        tv_msg5 = findViewById(R.id.tv_msg5);
        tv_msg7 = findViewById(R.id.tv_msg7);
        tv_msg8 = findViewById(R.id.tv_msg8);
        tv_msg9 = findViewById(R.id.tv_msg9);

        fl_root = findViewById(R.id.fl_root);
        iv_menu3 = findViewById(R.id.iv_menu3);
        iv_camera = findViewById(R.id.iv_camera);
        iv_backup = findViewById(R.id.iv_backup);
        ll_title = findViewById(R.id.ll_title);
        tv_comp = findViewById(R.id.tv_comp);

        rl_personal = findViewById(R.id.rl_personal);
        tv_personal = findViewById(R.id.tv_personal);

        ll_logo_top = findViewById(R.id.ll_logo_top);
        ll_comp_bottom = findViewById(R.id.ll_comp_bottom);
        ll_top_menu = findViewById(R.id.ll_top_menu);

        // ll_logo_top and ll_comp_bottom are made visible only on API 35 and above; on lower
        // versions they keep the visibility set in activity_splash.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ll_logo_top.setVisibility(View.VISIBLE);
            ll_comp_bottom.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            try {
                // Pushes the top menu down by the status bar height and lifts tv_permi by the
                // navigation bar height, e.g. a 63 px status bar becomes a 63 px top margin on
                // ll_top_menu. The listener fires again whenever insets change, and each call sets
                // the margins outright rather than adding to them.
                ViewCompat.setOnApplyWindowInsetsListener(fl_root, (v, insets) -> {
                    Insets statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars());       // 상단 status bar
                    Insets navigationBarInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()); // 하단 navigation bar

                    int statusBarTop = statusBarInset.top;
                    int navBarBottom = navigationBarInset.bottom;

                    // Both casts require ll_top_menu and tv_permi to sit inside LinearLayout
                    // parents in activity_splash.
                    LinearLayout.LayoutParams topLP = (LinearLayout.LayoutParams) ll_top_menu.getLayoutParams();
                    topLP.topMargin = statusBarTop;
                    ll_top_menu.setLayoutParams(topLP);

                    LinearLayout.LayoutParams bottomLP = (LinearLayout.LayoutParams) tv_permi.getLayoutParams();
                    bottomLP.bottomMargin = navBarBottom;
                    tv_permi.setLayoutParams(bottomLP);
                    // The insets are returned unconsumed so child views still receive them.
                    return insets;
                });
            } catch (Exception e) {

            }
        }

        try {
            // The window has to draw the system bar backgrounds itself for the light status bar
            // appearance below to take effect.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Setting APPEARANCE_LIGHT_STATUS_BARS in both the value and the mask gives dark
                    // status bar icons, which matches the API 23 to 29 flag in the else branch.
                    this.getWindow().getDecorView().getWindowInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    // On API 23 to 29 the legacy flag asks for dark status bar icons; below API 23
                    // nothing is changed.
                    this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } catch (Exception e) {

        }

        // Must run before versionCheck and goMainActivity, since it fills code and
        // holidayLocalDbName, which Version and holidaySetting read.
        getCountryCode();

        // sqliteProc is created before setAlarmSetting and before every set* method that follows,
        // each of which queries or writes through it.
        sqliteProc = new SQLiteProc(this);
        setAlarmSetting();

        // The branch runs 200 ms later on the main looper through mHandler; onDestroy removes it
        // if the activity goes away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //권한 필요 화면 분기
                //권한 안내 화면 버전을 아직 확인하지 않았을 때만 화면 보이기
                SharedPreferences sPreferences = getApplicationContext().getSharedPreferences("permiCheck", Activity.MODE_PRIVATE);
                int permiVer = sPreferences.getInt("permiVer", 0);
                // On a first launch permiVer falls back to 0, which is below PERMI_VERSION (1), so
                // the panel appears; once goMainActivity has stored 1, later launches go straight
                // to versionCheck.
                if(permiVer<PERMI_VERSION) {
                    ll_splash.setVisibility(View.GONE);
                    ll_permi.setVisibility(View.VISIBLE);
                } else {
                    versionCheck();
                }
            }
        }, 200);

        // Tapping tv_permi on the notice panel turns on the guide flag and then asks for
        // permissions; permissionCheck leads to versionCheck whether the permission is granted or
        // not.
        tv_permi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //인트로 가이드 화면 표시 설정
                try {
                    SharedPreferences sPref = getSharedPreferences("showAppGuideInfo", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sPref.edit();
                    editor.putBoolean("showGuide", true);
                    // commit writes synchronously, so the flag is on disk before MainActivity can
                    // read it.
                    editor.commit();
                } catch (Exception e) {

                }
                permissionCheck();
            }
        });

        rl_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, PersonalActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing PersonalActivity on top of the
                // stack instead of stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        //설치시 언어 설정
        setLanguage();
        // Runs after setLanguage, so a fontType just filled from the locale can still be replaced
        // when the stored system language differs from the current one.
        systemLanguageCheck(); //시스템 언어 변경되면 폰트 처리하기 위함

        // setThemaSetting also detects the first launch, by a missing dark-mode row, and seeds the
        // first-run preferences before loading them into UserManager.
        setThemaSetting();
        setFontStyle();

        //예산 반복 설정
        setLedgerBudgetRepeat();

        //등록할 알림 설정 - notiItem
        setDefaultNotiItem();

        //위젯 최초 설정
        setWidgetDefaultSetting();

        //동기화 캘린더 태그 설정
        setSyncCalendarTag();

        //할일 설정 - 완료항목 아래로 정렬
        setTodoSetting();

        //공유하기용 image 폴더에 남아있는 파일 삭제 처리
        shareFileDelete();
    }

    /**
     * Copies assets/favicon.ico into getFilesDir() once; later launches find the file and skip the
     * copy. Any failure is swallowed and the file is simply missing.
     */
    private void faviconCopy() {
        try {
            File assetFile = new File(getFilesDir(), "");
            if(assetFile.exists()) {
                String dir = assetFile.getAbsolutePath();
                File file = new File(dir+"/favicon.ico");
                // isFile is false both when nothing exists at the path and when something other
                // than a regular file is there; either way the copy runs.
                if(!file.isFile()) { //파일이 없을 때 에셋에서 파일 가져오기
                    AssetManager assetManager = getAssets();

                    File folder = new File(dir);
                    File outFile = new File(file.getAbsolutePath());
                    InputStream in = null;
                    String filename = "favicon.ico";
                    try {
                        in = assetManager.open(filename);
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(in);

                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        if (outFile.exists()) {
                            outFile.delete();
                            outFile.createNewFile();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

                        int read;

                        byte[] buff = new byte[1024];
                        // Copies in 1024-byte chunks and writes only the number of bytes read,
                        // e.g. a 2348-byte file goes out as 1024 + 1024 + 300 bytes; read returns
                        // -1 at the end of the asset.
                        while ((read = bufferedInputStream.read(buff, 0, 1024)) != -1) {
                            bufferedOutputStream.write(buff, 0, read);
                        }
                        bufferedOutputStream.flush();

                        bufferedOutputStream.close();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        in.close();
                    } catch (IOException e) {

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears files whose names contain "SCH_MEMO7280_" from the external "image" folder; other
     * files in that folder, such as a holiday database DbFileDownLoad may write there, are left
     * alone.
     */
    private void shareFileDelete() {
        //external image 폴더 내용 삭제하기
        try {
            // If getExternalFilesDir returns null, the resulting exception lands in the catch and
            // nothing is deleted.
            String dir = this.getExternalFilesDir(null).getAbsolutePath()+"/image";

            File folder = new File(dir);
            if(!folder.exists()) {
                // Creating the folder first means listFiles returns an array, possibly empty,
                // rather than null for a missing directory.
                folder.mkdirs();
            }

            File dirFile = new File(dir);
            File fileList[] = dirFile.listFiles();
            for (int i=0 ; i<fileList.length ; i++) {
                File tempFile = fileList[i];
                String filename = CommonUtil.nvl(tempFile.getName());
                // indexOf matches the marker anywhere in the name, not only as a prefix.
                if(filename.indexOf("SCH_MEMO7280_")>-1) {
                    //공유하기 용 파일
                    CommonUtil.fileDelete(tempFile.getPath());
                }
            }
        } catch (Exception e) {

        }
    }

    private void setLedgerBudgetRepeat() {
        // Runs on every launch; which budget entries get repeated is decided inside SQLiteProc.
        sqliteProc.setBudgerRepeatUpdate();
    }

    /**
     * Reached only from setThemaSetting when the dark-mode row is missing. It seeds preferences
     * that setThemaSetting reads back right after, so on a first launch weekCalendarStartItem and
     * ledgerWeekCalendarStartItem load as 1 instead of the usual default of 0.
     */
    private void setAppInitSetting() {
        //앱 설치 후 사용자 설정을 한번도 하지 않은 상태

        //adcount
        SharedPreferences sPreferences = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt("weekCalendarStartItem", 1);
        editor.putInt("ledgerWeekCalendarStartItem", 1);
        editor.commit();

        SharedPreferences sPreferences2 = getSharedPreferences("widgetLineOption", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sPreferences2.edit();
        editor2.putBoolean("isShowLine", true);
        editor2.commit();

        SharedPreferences sPreferences3 = getSharedPreferences("contentTitleFontOption", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor3 = sPreferences3.edit();
        editor3.putInt("contentTitleFontSize", 0);
        editor3.commit();
        // The singleton is set together with the preference so both agree even before
        // setThemaSetting reads "contentTitleFontOption" again.
        UserManager.getInstance().contentTitleFontSize = 0;
    }

    /**
     * Makes sure a DARK_MODE row exists (inserting one with data3 "N" on the first launch),
     * applies its theme value, then copies many "adCountInfo" preferences into UserManager. Keys
     * never written fall back to 0, except schNotiType ("RECT") and memoFontSize (15).
     */
    private void setThemaSetting() {
        try {
            MultiItem multiItem = sqliteProc.getDarkMode();
            if(multiItem==null) {
                MultiItem multi = new MultiItem();
                multi.data1 = "DARK_MODE";
                multi.data2 = "DARK_MODE_SETTING";
                multi.data3 = "N";
                multi.data4 = "";
                multi.data5 = "";
                multi.data6 = "";
                multi.data7 = "";
                multi.data8 = "";
                multi.data9 = "";
                multi.data10 = "";
                multi.data11 = "";
                multi.data12 = "";

                sqliteProc.setMultiInfo(multi);
                // The row is read back so multiItem holds the stored record; if it is still null,
                // the exception jumps to the outer catch, skipping the theme color, while the
                // preference loading after that try still runs.
                multiItem = sqliteProc.getDarkMode();

                try {
                    //앱 설치 후 최초 실행 시점
                    setAppInitSetting();
                } catch (Exception e) {

                }
            }

            CommonUtil.setThemeColor(this, multiItem.data3);
            try {
                String color = sqliteProc.getTitleLineColor();

                // Only the 9-character #AARRGGBB form is applied, e.g. "#FF3366CC"; any other
                // length leaves color2 unchanged.
                if(!CommonUtil.nvl(color).equals("") && CommonUtil.nvl(color).length()==9) {
                    UserManager.getInstance().color2 = Color.parseColor(color);
                }
            } catch (Exception e) {

            }

            CommonUtil.setThemeColorSave(this);
        } catch (Exception e) {

        }

        SharedPreferences preferences = getSharedPreferences("adCountInfo", MODE_PRIVATE);
        int weekCalendarStartItem = preferences.getInt("weekCalendarStartItem", 0);
        int ledgerWeekCalendarStartItem = preferences.getInt("ledgerWeekCalendarStartItem", 0);

        // Normalized to 0 or 1: any nonzero stored value, say 7, becomes 1.
        if(weekCalendarStartItem==0) {
            UserManager.getInstance().weekCalendarStartItem = 0;
        } else {
            UserManager.getInstance().weekCalendarStartItem = 1;
        }

        if(ledgerWeekCalendarStartItem==0) {
            UserManager.getInstance().ledgerWeekCalendarStartItem = 0;
        } else {
            UserManager.getInstance().ledgerWeekCalendarStartItem = 1;
        }

        int dateNotiType = preferences.getInt("dateNotiType", 0);
        UserManager.getInstance().dateNotiType = dateNotiType;

        //정렬 리스트
        int schSort = preferences.getInt("schSort", 0);
        UserManager.getInstance().schSort = schSort;

        int memoPhotoSizeUp = preferences.getInt("memoPhotoSizeUp", 0);
        UserManager.getInstance().memoPhotoSizeUp = memoPhotoSizeUp;

        int timeNotiType = preferences.getInt("timeNotiType", 0);
        UserManager.getInstance().timeNotiType = timeNotiType;


        int blockTypeSave = preferences.getInt("blockTypeSave", 0);
        UserManager.getInstance().blockTypeSave = blockTypeSave;

        String schNotiType = preferences.getString("schNotiType", "RECT");
        UserManager.getInstance().schNotiType = schNotiType;   //default -> "RECT"

        //최신 설정 태그 정보
        int lastTag = preferences.getInt("lastTag", 0);
        UserManager.getInstance().lastTag = lastTag;
        int lastTagIdx = preferences.getInt("lastTagIdx", 0);
        UserManager.getInstance().lastTagIdx = lastTagIdx;

        //현재 백업 파일 최신 여부
        int isNewBackupAlarm = preferences.getInt("isNewBackupAlarm", 0);
        UserManager.getInstance().isNewBackupAlarm= isNewBackupAlarm;

        //adcount 내부 설정값
        int fontScaleFlag = preferences.getInt("fontScaleFlag", 0);
        UserManager.getInstance().fontScaleFlag = fontScaleFlag;

        int decimalLimit = preferences.getInt("decimalLimit", 0);
        UserManager.getInstance().decimalLimit = decimalLimit;



        // The home menu type comes from SQLite, not from preferences; it is copied into
        // UserManager (empty when none is set) and then mirrored into "adCountInfo" under
        // customMainType, replacing any older preference value.
        String customMainType = sqliteProc.getHomeMenuType();
        if(!CommonUtil.nvl(customMainType).equals("")) {
            UserManager.getInstance().customMainType = CommonUtil.nvl(customMainType);
        } else {
            UserManager.getInstance().customMainType = "";
        }

        SharedPreferences sPreferences3 = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor3 = sPreferences3.edit();
        editor3.putString("customMainType", UserManager.getInstance().customMainType);
        editor3.commit();

        int schDeleteButtonFlag = preferences.getInt("schDeleteButtonFlag", 0);
        UserManager.getInstance().schDeleteButtonFlag = schDeleteButtonFlag;

        //롱클릭 동작
        int schLongClickEvent = preferences.getInt("schLongClickEvent", 0);
        UserManager.getInstance().schLongClickEvent = schLongClickEvent;

        int memoFontSize = preferences.getInt("memoFontSize", 15);
        UserManager.getInstance().memoFontSize = memoFontSize;

        // contentTitleFontSize lives in its own "contentTitleFontOption" file, which
        // setAppInitSetting seeds with 0.
        SharedPreferences preferences2 = getSharedPreferences("contentTitleFontOption", MODE_PRIVATE);
        int contentTitleFontSize = preferences2.getInt("contentTitleFontSize", 0);
        UserManager.getInstance().contentTitleFontSize = contentTitleFontSize;
    }

    private void setTodoSetting() {
        //0:정렬 안함, 1:완료항목 아래로 //데이터 없는 경우 -> 0으로 저장 하기
        //todoCheckSort
        try {
            MultiItem multi = sqliteProc.getTodoSetting();
            if (multi != null) {
                if (CommonUtil.nvl(multi.data3).equals("Y")) {
                    UserManager.getInstance().todoCheckSort = 1;
                } else {
                    UserManager.getInstance().todoCheckSort = 0;
                }

                if(CommonUtil.nvl(multi.data4).equals("N")) {
                    UserManager.getInstance().schCheckDefaultStatus = 0; //기본값 OFF
                } else {
                    UserManager.getInstance().schCheckDefaultStatus = 1; //기본값 ON
                }
            } else {
                UserManager.getInstance().todoCheckSort = 0;
                UserManager.getInstance().schCheckDefaultStatus = 1; //기본값 ON
            }
        } catch(Exception e) {

        }

        // Written even when reading the row threw, in which case the values are whatever
        // UserManager already held.
        SharedPreferences sPreferences = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt("todoCheckSort", UserManager.getInstance().todoCheckSort);
        editor.putInt("schCheckDefaultStatus", UserManager.getInstance().schCheckDefaultStatus);
        editor.commit();
    }

    /**
     * When getSyncTagCount reports no sync tag, the tag found by getSyncTag_old, if any, is passed
     * by idx to setSyncTagUpdate; errors there are ignored.
     */
    private void setSyncCalendarTag() {
        int syncTagCount = sqliteProc.getSyncTagCount();
        if(syncTagCount>0) {
            //이미 추가되어 있음
            return;
        }

        try {
            TagItem item = sqliteProc.getSyncTag_old();
            if(item!=null) {
                int idx = item.idx;
                sqliteProc.setSyncTagUpdate(idx);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Runs only while the widget settings table is empty. It gathers values from the
     * getWidgetTrans row, the "widgetFontColor" and "optionData" preferences and two more SQLite
     * rows, writes five WIDGET_SETTING rows (LINE, DOT, TODAY, DDAY, MEMO), then asks every widget
     * provider to redraw.
     */
    private void setWidgetDefaultSetting() {
        //* 위젯 커스터마이징
        //widget table 데이터가 있다면 입력하지 않는다.
        int settingCount = sqliteProc.getWidgetSettingCount();
        if(settingCount>0) {
            return;
        }

        SharedPreferences sPref = getSharedPreferences("optionData", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        // Stored before the try, so calTextCenter is on even if building the rows fails.
        editor.putBoolean("calTextCenter", true);
        editor.commit();

        try {
            //위젯 기본값 처리
            //모든 위젯 정보를 DB로 저장한다.

            String dotBaseColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.foreground_full))); //앱에서 사용하는 기본 색상
            String dotOtherColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.foreground_full_black)));  //앱에서 사용하는 기본 색상

            String dotBaseColor2 = String.format("#%08X", CommonUtil.getColor(this, R.color.widget_today_bg));
            String todayFontB = String.format("#%08X", CommonUtil.getColor(this, R.color.foreground_full));
            String todayFontW = String.format("#%08X", CommonUtil.getColor(this, R.color.foreground_full_black));

            // Defaults used when getWidgetTrans has no row, has empty fields, or throws: font size
            // "13", oldDotCount "N", maxMemoCount "4", maxDayCount "W".
            String dotFontSize = "13";
            String oldDotCount = "N";
            String maxMemoCount = "4";
            String maxDayCount = "W";

            String lineFontSize;

            try {
                // Field mapping from that row: data3 is the font size, data4 oldDotCount, data5
                // maxMemoCount and data7 maxDayCount; data6 is not read.
                SettingItem entity = sqliteProc.getWidgetTrans();
                if (entity == null) {
                    lineFontSize = "13";
                } else {
                    if (!CommonUtil.nvl(entity.data3).equals("")) {
                        lineFontSize = entity.data3;
                    } else {
                        lineFontSize = "13";
                    }

                    if (!CommonUtil.nvl(entity.data4).equals("")) {
                        oldDotCount = entity.data4;
                    } else {
                        oldDotCount = "N";
                    }

                    if (!CommonUtil.nvl(entity.data5).equals("")) {
                        maxMemoCount = entity.data5;
                    } else {
                        maxMemoCount = "4";
                    }

                    if (!CommonUtil.nvl(entity.data7).equals("")) {
                        maxDayCount = entity.data7;
                    } else {
                        maxDayCount = "W";
                    }
                }
            } catch (Exception e) {
                lineFontSize = "13";
                oldDotCount = "N";
                maxMemoCount = "4";
                maxDayCount = "W";
            }

            //각 위젯별 설정을 저장한다.

            //스케쥴 위젯
            {


                SharedPreferences preferences = getSharedPreferences("widgetFontColor", MODE_PRIVATE);
                // "#%06X" on (0xFFFFFF & color) drops the alpha byte, e.g. 0xFF212121 becomes
                // "#212121"; the color resource is used only when the preference key is absent.
                String fontColor_b = preferences.getString("fontColor_b", String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.foreground_full))));
                String fontColor_w = preferences.getString("fontColor_w", String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.foreground_full_black))));

                // "#%08X" keeps all four bytes, e.g. 0x80FFFFFF becomes "#80FFFFFF", so the today
                // colors keep their transparency.
                String today_bg = preferences.getString("today_bg", String.format("#%08X", CommonUtil.getColor(this, R.color.widget_today_bg)));
                String today_text_b = preferences.getString("today_text_b", String.format("#%08X", CommonUtil.getColor(this, R.color.foreground_full)));
                String today_text_w = preferences.getString("today_text_w", String.format("#%08X", CommonUtil.getColor(this, R.color.foreground_full_black)));

                SharedPreferences optionPref = getSharedPreferences("optionData", MODE_PRIVATE);

                // Booleans are stored in the rows as "Y"/"N" and ints as decimal strings, e.g. the
                // lineTypeHoliday default 1 becomes "1".
                String isSectionLine = optionPref.getBoolean("isSectionLine", true)?"Y":"N";
                String isSectionLineStart = optionPref.getBoolean("isSectionLineStart", false)?"Y":"N";

                String calFontSize_w = optionPref.getInt("calFontSize_w", 0)+"";
                String lineTypeHoliday = optionPref.getInt("lineTypeHoliday", 1)+"";

                String isUseShowType;
                try {
                    // The line-control row's data3 becomes isUseShowType; a missing row or a
                    // failed read gives "0".
                    MultiItem item = sqliteProc.getWidgetLineControl();
                    if(item!=null) {
                        isUseShowType = CommonUtil.nvl(item.data3);
                    } else {
                        isUseShowType = "0";
                    }
                } catch (Exception e) {
                    isUseShowType = "0";
                }

                // Unlike the lookup above, this read has no local try, so an exception here skips
                // all five rows through the outer catch.
                MultiItem item = sqliteProc.getWidgetDotAppCall();
                String isNewActApp;
                if(item!=null) {
                    isNewActApp = item.data3;
                } else {
                    isNewActApp = "Y";
                }

                //위젯 설정 기본값 설정
                if(CommonUtil.nvl(lineFontSize).equals("")) {
                    lineFontSize = "13";
                }
                if(CommonUtil.nvl(oldDotCount).equals("")) {
                    oldDotCount = "N";
                }
                if(CommonUtil.nvl(maxMemoCount).equals("")) {
                    maxMemoCount = "4";
                }
                if(CommonUtil.nvl(maxDayCount).equals("")) {
                    maxDayCount = "W";
                }
                if(CommonUtil.nvl(fontColor_b).equals("")) {
                    fontColor_b = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.foreground_full)));
                }
                if(CommonUtil.nvl(fontColor_w).equals("")) {
                    fontColor_w = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.foreground_full_black)));
                }
                if(CommonUtil.nvl(today_bg).equals("")) {
                    today_bg = String.format("#%08X", CommonUtil.getColor(this, R.color.widget_today_bg));
                }
                if(CommonUtil.nvl(today_text_b).equals("")) {
                    today_text_b = String.format("#%08X", CommonUtil.getColor(this, R.color.foreground_full));
                }
                if(CommonUtil.nvl(today_text_w).equals("")) {
                    today_text_w = String.format("#%08X", CommonUtil.getColor(this, R.color.foreground_full_black));
                }
                if(CommonUtil.nvl(isSectionLine).equals("")) {
                    isSectionLine = "Y";
                }
                if(CommonUtil.nvl(isSectionLineStart).equals("")) {
                    isSectionLineStart = "N";
                }
                if(CommonUtil.nvl(calFontSize_w).equals("")) {
                    calFontSize_w = "0";
                }
                if(CommonUtil.nvl(lineTypeHoliday).equals("")) {
                    lineTypeHoliday = "1";
                }
                if(CommonUtil.nvl(isUseShowType).equals("")) {
                    isUseShowType = "0";
                }
                if(CommonUtil.nvl(isNewActApp).equals("")) {
                    isNewActApp = "Y";
                }

                // LINE row layout: data3 font size, data5 max memo count, data6 max day count,
                // data7/data8 the two font colors, data9 to data11 the today colors, data12 to
                // data16 the line options; data4 and data17 to data20 stay empty.
                MultiItem multi = new MultiItem();
                multi.data1 = "WIDGET_SETTING";
                multi.data2 = "LINE";
                multi.data3 = lineFontSize;
                multi.data4 = "";
                multi.data5 = maxMemoCount;
                multi.data6 = maxDayCount;
                multi.data7 = fontColor_b;
                multi.data8 = fontColor_w;
                multi.data9 = today_bg;
                multi.data10 = today_text_b;
                multi.data11 = today_text_w;

                multi.data12 = isSectionLine;
                multi.data13 = isSectionLineStart;
                multi.data14 = calFontSize_w;
                multi.data15 = lineTypeHoliday;
                multi.data16 = isUseShowType;

                multi.data17 = "";
                multi.data18 = "";
                multi.data19 = "";
                multi.data20 = "";

                sqliteProc.setMultiInfo(multi);

                //도트 위젯
                //위젯 도트 설정값
                MultiItem multi2 = new MultiItem();
                multi2.data1 = "WIDGET_SETTING";
                multi2.data2 = "DOT";
                multi2.data3 = lineFontSize;
                multi2.data4 = oldDotCount;
                multi2.data5 = "";
                multi2.data6 = maxDayCount;
                multi2.data7 = fontColor_b;
                multi2.data8 = fontColor_w;
                multi2.data9 = today_bg;
                multi2.data10 = today_text_b;
                multi2.data11 = today_text_w;

                multi2.data12 = "";
                multi2.data13 = "";
                multi2.data14 = "";
                multi2.data15 = "";
                multi2.data16 = "";

                multi2.data17 = isNewActApp;
                multi2.data18 = "";
                multi2.data19 = "";
                multi2.data20 = "";

                sqliteProc.setMultiInfo(multi2);

                //오늘일정 위젯
                MultiItem multi3 = new MultiItem();
                multi3.data1 = "WIDGET_SETTING";
                multi3.data2 = "TODAY";
                multi3.data3 = lineFontSize;
                multi3.data4 = "";
                multi3.data5 = "";
                multi3.data6 = maxDayCount;
                multi3.data7 = fontColor_b;
                multi3.data8 = fontColor_w;
                multi3.data9 = "";
                multi3.data10 = "";
                multi3.data11 = "";

                multi3.data12 = "";
                multi3.data13 = "";
                multi3.data14 = "";
                multi3.data15 = "";
                multi3.data16 = "";

                multi3.data17 = "";
                multi3.data18 = "";
                multi3.data19 = "";
                multi3.data20 = "";

                sqliteProc.setMultiInfo(multi3);

                //디데이 위젯
                MultiItem multi4 = new MultiItem();
                multi4.data1 = "WIDGET_SETTING";
                multi4.data2 = "DDAY";
                multi4.data3 = lineFontSize;
                multi4.data4 = "";
                multi4.data5 = "";
                multi4.data6 = maxDayCount;
                multi4.data7 = fontColor_b;
                multi4.data8 = fontColor_w;
                multi4.data9 = "";
                multi4.data10 = "";
                multi4.data11 = "";

                multi4.data12 = "";
                multi4.data13 = "";
                multi4.data14 = "";
                multi4.data15 = "";
                multi4.data16 = "";

                multi4.data17 = "";
                multi4.data18 = "";
                multi4.data19 = "";
                multi4.data20 = "";

                sqliteProc.setMultiInfo(multi4);


                //메모 위젯
                //기본 설정
                MultiItem multi6 = new MultiItem();
                multi6.data1 = "WIDGET_SETTING";
                multi6.data2 = "MEMO";
                multi6.data3 = lineFontSize;
                multi6.data4 = "";
                multi6.data5 = "";
                multi6.data6 = maxDayCount;
                multi6.data7 = fontColor_b;
                multi6.data8 = fontColor_w;
                multi6.data9 = "";
                multi6.data10 = "";
                multi6.data11 = "";

                multi6.data12 = "";
                multi6.data13 = "";
                multi6.data14 = "";
                multi6.data15 = "";
                multi6.data16 = "";

                multi6.data17 = "";
                multi6.data18 = "";
                multi6.data19 = "";
                multi6.data20 = "";

                sqliteProc.setMultiInfo(multi6);
            }

            // Inside the same try as the inserts, so widgets are refreshed only when every row was
            // written without an exception.
            widgetUpdate();
        } catch (Exception e) {

        }
    }

    /**
     * Seeds five NOTI_CUSTOM rows when neither the list nor the count shows any existing rows.
     * data11 holds the order 1 to 5 and data12 the values 50, 10, 20, 30 and 40 in that order.
     */
    private void setDefaultNotiItem() {
        ArrayList<MultiItem> arrayList = sqliteProc.getNotiItemList();
        int count = sqliteProc.getNotiItemCount();
        if(arrayList.size()>0 || count!=0) {
            //이미 데이터가 존재한다.
            return;
        }

        //NOTI_CUSTOM 해당 enum 구분으로 데이터가 저장되어 있다(데이터 구분용)
        MultiItem item1 = new MultiItem();
        item1.data1 = "NOTI_CUSTOM";
        item1.data2 = "NOTI_CUSTOM_ITEM"; //notiItem 구분값
        item1.data11 = "1"; //notiItem 순서값
        item1.data12 = "50";
        arrayList.add(item1);

        MultiItem item2 = new MultiItem();
        item2.data1 = "NOTI_CUSTOM";
        item2.data2 = "NOTI_CUSTOM_ITEM"; //notiItem 구분값
        item2.data11 = "2"; //notiItem 순서값
        item2.data12 = "10";
        arrayList.add(item2);

        MultiItem item3 = new MultiItem();
        item3.data1 = "NOTI_CUSTOM";
        item3.data2 = "NOTI_CUSTOM_ITEM"; //notiItem 구분값
        item3.data11 = "3"; //notiItem 순서값
        item3.data12 = "20";
        arrayList.add(item3);

        MultiItem item4 = new MultiItem();
        item4.data1 = "NOTI_CUSTOM";
        item4.data2 = "NOTI_CUSTOM_ITEM"; //notiItem 구분값
        item4.data11 = "4"; //notiItem 순서값
        item4.data12 = "30";
        arrayList.add(item4);

        MultiItem item5 = new MultiItem();
        item5.data1 = "NOTI_CUSTOM";
        item5.data2 = "NOTI_CUSTOM_ITEM"; //notiItem 구분값
        item5.data11 = "5"; //notiItem 순서값
        item5.data12 = "40";
        arrayList.add(item5);

        // arrayList is the list returned by getNotiItemList, which the check above shows is empty,
        // so exactly the five new items are inserted.
        for(int i=0; i<arrayList.size(); i++) {
            sqliteProc.setMultiInfo(arrayList.get(i));
        }
    }

    //시스템 언어 변경 확인 앱 폰트 스타일 변경 유도
    private void systemLanguageCheck() {
        // Compares the current locale language with the one saved on the previous launch; when
        // they differ, fontType is reset from the new language ("ko" and "en" give 2, "ja" gives
        // 8, any other gives 1) and saved in "appSetting". For example, saved "ko" and current
        // "ja" give 8. An empty saved value, as on a first launch, skips the reset.
        String l = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);
        SharedPreferences sPreferences = getSharedPreferences("systemLanguage", Activity.MODE_PRIVATE);
        String systemLanguage = sPreferences.getString("language", "");
        if(!CommonUtil.nvl(systemLanguage).equals("")) {
            //최초 설치 한 번도 실행하지 않았을 때는 데이터가 존재하지 않는다.
            //-> systemLanguage 기본값과 다를 때는 현재 사용자의 시스템 언어가 다르다고 생각한다.
            if(systemLanguage.equals(CommonUtil.nvl(l))==false) {
                if(CommonUtil.nvl(l).equals("ko")) {
                    //korean
                    UserManager.getInstance().fontType = 2;
                } else if(CommonUtil.nvl(l).equals("en")) {
                    //english
                    UserManager.getInstance().fontType = 2;
                } else if(CommonUtil.nvl(l).equals("ja")) {
                    //japan
                    UserManager.getInstance().fontType = 8;
                } else {
                    UserManager.getInstance().fontType = 1;
                }

                SharedPreferences sPreferences2 = getSharedPreferences("appSetting", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sPreferences2.edit();
                editor2.putInt("fontType", UserManager.getInstance().fontType); //font save
                editor2.commit();
            }
        }

        //언어 값 무조건 업데이트
        SharedPreferences.Editor editor = sPreferences.edit();
        // The language is saved on every launch, so a change resets fontType only on the first
        // launch after it.
        editor.putString("language", l);
        editor.commit();
    }

    private void setLanguage() {
        // Runs after CommonUtil.loadUserData; a fontType still 0 means none has been chosen, and
        // it is filled from the locale with the same mapping as systemLanguageCheck and saved in
        // "adCountInfo".
        CommonUtil.loadUserData(this);
        if(UserManager.getInstance().fontType==0) {
            //default
            String l = CommonUtil.getLocalesLanguage(this);
            CommonUtil.getLocalesCountry(this);
            if(CommonUtil.nvl(l).equals("ko")) {
                //korean
                UserManager.getInstance().fontType = 2;
            } else if(CommonUtil.nvl(l).equals("en")) {
                //english
                UserManager.getInstance().fontType = 2;
            } else if(CommonUtil.nvl(l).equals("ja")) {
                //japan
                UserManager.getInstance().fontType = 8;
            } else {
                UserManager.getInstance().fontType = 1;
            }

            SharedPreferences sPreferences2 = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = sPreferences2.edit();
            editor2.putInt("fontType", UserManager.getInstance().fontType); //font save
            editor2.commit();
        }
    }

    private void setFontStyle() {
        // The number passed with each view is the size given to the CommonUtil font helpers; the
        // Bold variants are used for headings and the tv_permi button.
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_comment, 14);
        CommonUtil.setFontTypeBold(this, tv_permi1, 14);

        CommonUtil.setFontType(this, tv_permi2, 13);
        CommonUtil.setFontTypeBold(this, tv_permi, 18);

        CommonUtil.setFontTypeBold(this, tv_msg4, 14);
        CommonUtil.setFontType(this, tv_msg5, 13);
        CommonUtil.setFontType(this, tv_msg7, 13);
        CommonUtil.setFontTypeBold(this, tv_msg8, 14);
        CommonUtil.setFontType(this, tv_msg9, 13);

        CommonUtil.setFontType(this, tv_comp, 15);
        CommonUtil.setFontType(this, tv_personal, 15);
    }

    @Override
    public void onResume() {
        super.onResume();

        // goUpdate is true only after the store page was opened from the update dialog, so this
        // resume comes from returning to the app; on the normal first resume it is false and
        // nothing happens.
        if(goUpdate) {
            //스토어 이동 후 돌아오면 메인 화면으로 이동
            goMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes the pending 200 ms branch, any queued mHandler message and the 3-second
            // fallback, and disposes the running request or download so none of them acts after
            // destruction.
            delayHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacksAndMessages(null);
            if (backgroundTask != null && !backgroundTask.isDisposed()) {
                backgroundTask.dispose();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The country code is read from the "holidayDbNmae" preferences and taken from the locale only
     * when empty, so the first launch's country sticks even if the locale later changes. The
     * assets "databases" list is then searched for a name containing "_" + code + "_"; with code
     * "KR", "h_KR_v.db" matches, and the first match wins.
     */
    private void getCountryCode() {
        SharedPreferences sPreferences = getApplicationContext().getSharedPreferences("holidayDbNmae", MODE_PRIVATE);
        String code = sPreferences.getString("countryCode", "");
        if(CommonUtil.nvl(code).equals("")) {
            CommonUtil.getLocalesLanguage(this);
            String c = CommonUtil.getLocalesCountry(this);
            code = c;

            SharedPreferences.Editor editor = sPreferences.edit();
            editor.putString("countryCode", code);
            editor.commit();
        }
        this.code = code;

        AssetManager assetManager = getAssets();
        try {
            String[] fileList = assetManager.list("databases");
            for (int i = 0; i < fileList.length; i++) {
                //asset에 로컬 db 체크하기
                //파일 구분은 _ 문자열을 사용해서 구분하도록 한다.
                String fileName = CommonUtil.nvl(fileList[i]);
                // With an empty code the pattern is "__", which matches only names containing two
                // adjacent underscores.
                if(fileName.indexOf("_"+code+"_")>-1) {
                    holidayLocalDbName = fileList[i];
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("myLog", "getCountryCode-->"+code+","+holidayLocalDbName);
    }

    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    //로딩시에만 check하기
    private void permissionCheck() {
        // Denial also continues to versionCheck, so the app never stops at the permission step;
        // holidaySetting later checks the permission again through checkPermission.
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                versionCheck();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                versionCheck();
            }
        };
        // From API 29 no storage permission is requested; below it TedPermission asks for
        // WRITE_EXTERNAL_STORAGE and either answer reaches versionCheck.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            versionCheck();
        } else {
            TedPermission.create()
                    .setPermissionListener(permissionListener)
                    .setDeniedMessage("")
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .check();
        }
    }

    /**
     * Offline, defaults are applied and the app moves on at once. Online, the server request
     * starts, and a 3-second timer is armed as a fallback: if the server has not answered by then
     * and the activity is not finishing, default ad values are stored and navigation proceeds.
     */
    private void versionCheck() {
        //internet check
        if(isDeviceOnline()) {
            //server
            Log.d("myLog", "ver check");
            // Version only subscribes and returns at once, so the fallback timer is always armed
            // after the request has been sent off.
            Version("A", code);
            try {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The server path removes this runnable when it answers, and this
                            // check covers navigation that happened through other paths first.
                            if(isGotoMain) {
                                return;
                            }

                            try {
                                if (isFinishing()) {
                                    return;
                                }
                            } catch (Exception e) {

                            }

                            defaultAd();
                            goMainActivity();
                        } catch (Exception e) {

                        }
                    }
                }, 3000);
            } catch (Exception e) {
                // If the timer could not be posted, the app does not wait for the server and moves
                // on with the defaults.
                defaultAd();
                goMainActivity();
            }
        } else {
            defaultAd();
            goMainActivity();
        }
    }

    /**
     * The callable runs on an io thread: it reads orderId and purchaseToken from "orderInfo",
     * posts them with the OS type and country code, and returns the JSON answer. On the main
     * thread RESULT_CODE "00" stores VERSION, GOOGLE_CALENDAR_YN, GOOGLE_DRIVE (Y gives 1,
     * otherwise 0), AD_COUNT and AD, keeps HOLIDAY_DB_NAME and posts message 1000; any other
     * result falls back to defaultAd and goMainActivity.
     */
    private void Version(String os_type, String country) {
        backgroundTask = Observable.fromCallable(() -> {
            //서버 통신 진행
            SharedPreferences sp = getSharedPreferences("orderInfo", MODE_PRIVATE);
            String orderId = sp.getString("orderId", "");
            String token = sp.getString("purchaseToken", "");

            HashMap<String, String> params = new HashMap<>();
            params.put("os", os_type);
            params.put("code", country);
            params.put("orderId", CommonUtil.nvl(orderId));
            params.put("token", CommonUtil.nvl(token));

            ApiClient client = new ApiClient("https://app-server.example/api/version_V2.php", params);
            // An exception thrown here, or a null result (RxJava 3 does not allow null from
            // fromCallable), goes to the empty error consumer, and the 3-second fallback timer
            // then handles navigation.
            return client.connect();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject object) {
                try {
                    // Once the activity is finishing, nothing is stored and no navigation is
                    // started.
                    if (isFinishing()) {
                        //더이상 메인 스레드 내용이 바뀌면 안될 때, return 처리한다.
                        return;
                    }
                } catch (Exception e) {

                }

                // The server answered, so this result drives navigation from here on.
                delayHandler.removeCallbacksAndMessages(null);

                JSONObject json = object;
                if(json!=null) {
                    try {
                        String code = JsonUtil.getString(json, "RESULT_CODE");
                        if(code.equals("00")) {
                            //result version name
                            version = JsonUtil.getInt(json, "VERSION");

                            //세팅 작업
                            UserManager.getInstance().googleCalendarYn = JsonUtil.getString(json, "GOOGLE_CALENDAR_YN");

                            //google drive
                            try {
                                if (CommonUtil.nvl(JsonUtil.getString(json, "GOOGLE_DRIVE")).equals("Y")) {
                                    UserManager.getInstance().googleDriveYn = 1;
                                } else {
                                    UserManager.getInstance().googleDriveYn = 0;
                                }
                            } catch (Exception e) {

                            }

                            UserManager.getInstance().adCount = JsonUtil.getInt(json, "AD_COUNT");
                            UserManager.getInstance().ad = JsonUtil.getInt(json, "AD");

                            //서버 설정 저장
                            SharedPreferences sPreferences = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sPreferences.edit();
                            // These values overwrite the ones saved by an earlier launch or by
                            // defaultAd, and are kept for later launches.
                            editor.putInt("adCount", UserManager.getInstance().adCount); //ad count save
                            editor.putInt("googleDriveYn", UserManager.getInstance().googleDriveYn); //google drive save
                            editor.putString("googleCalendarYn", UserManager.getInstance().googleCalendarYn); //google calendar save
                            editor.putInt("ad", UserManager.getInstance().ad); //ad save
                            editor.commit();

                            holidayDbName = JsonUtil.getString(json, "HOLIDAY_DB_NAME");
                            // The version comparison is posted to mHandler rather than called
                            // directly, so it runs after this consumer returns, once
                            // backgroundTask has been disposed.
                            Message message = mHandler.obtainMessage();
                            message.what = 1000;
                            mHandler.sendMessage(message);
                        } else {
                            defaultAd();
                            goMainActivity();
                        }
                    } catch (Exception e) {
                        defaultAd();
                        goMainActivity();
                    }
                } else {
                    defaultAd();
                    goMainActivity();
                }

                // The single result has been handled, so the subscription is ended here.
                backgroundTask.dispose();
            }
        }, throwable -> {

        });
    }

    /**
     * Runs on the main looper. Message 100 comes from a finished holiday download and starts
     * serverCopyDB; message 1000 comes from a successful version answer.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message m) {
            switch (m.what) {
                case 100: //copy db end
                    try {
                        serverCopyDB();
                    } catch (Exception e) {
                    }
                    break;

                case 1000: //result version name and show version notification
                    int Version = CommonUtil.getAppVersionCode(SplashActivity.this);
                    // Example: server version 120 with installed 118 shows the dialog; OK opens
                    // the store page and onResume continues later, Cancel goes straight on. With
                    // an installed version of 120 or more, goMainActivity runs directly.
                    if(version>Version) {
                        new AlertDialog.Builder(SplashActivity.this).setMessage(getString(R.string.new_version_msg)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goUpdate = true;
                                // Opens this package's store page with an ACTION_VIEW intent; the
                                // splash stays open until onResume sees goUpdate.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName()));
                                startActivity(intent);
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goMainActivity();
                            }
                        }).show();
                    } else {
                        goMainActivity();
                    }
                    break;
            }
        }
    };

    /**
     * Stores adCount 5 and ad 2 in UserManager and "adCountInfo", replacing values kept from an
     * earlier server answer; it does nothing once the activity is finishing.
     */
    private void defaultAd() {
        try {
            if(isFinishing()) {
                return;
            }
        } catch (Exception e) {

        }

        //fail -> 해당 처리 안하면 이전 데이터가 저장되어 있다.
        UserManager.getInstance().adCount = 5;
        UserManager.getInstance().ad = 2;

        SharedPreferences sPreferences = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt("adCount", UserManager.getInstance().adCount); //ad count save
        editor.putInt("ad", UserManager.getInstance().ad); //ad save
        editor.commit();
    }

    private void goMainActivity() {
        try {
            // After finish() this check makes later calls return at once, which is what stops the
            // fallback timer, the server answer and the dialog buttons from opening MainActivity
            // twice.
            if(isFinishing()) {
                return;
            }
        } catch (Exception e) {

        }

        // true means the holiday data is ready and navigation happens now; false means a download
        // has started and navigation is left to serverCopyDB, or to DbFileDownLoad's failure
        // branch, which calls this method again with holidayDbName cleared.
        boolean isComplete = holidaySetting();

        SharedPreferences sPreferences = getApplicationContext().getSharedPreferences("permiCheck", Activity.MODE_PRIVATE);
        SharedPreferences.Editor permiEditor = sPreferences.edit();
        // Saved whether or not navigation happens now, so the notice panel is not shown again on
        // later launches.
        permiEditor.putInt("permiVer", PERMI_VERSION);
        permiEditor.commit();

        //Splash activity 종료 처리
        if(isComplete) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isSplash", true);
            startActivity(intent);
            finish();
            // Passing 0 for both animations switches to MainActivity without a transition.
            overridePendingTransition(0, 0);

            isGotoMain = true;
        }
    }

    /**
     * Kept apart from mHandler so the server answer can cancel just the fallback timer with
     * removeCallbacksAndMessages(null) without dropping mHandler's pending messages.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper());

    /**
     * Deletes alarms whose time has passed, re-registers the remaining schedule alarms, and then
     * registers the fixed alarms for the start of the day, auto backup, midnight and the backup
     * notice.
     */
    private void setAlarmSetting() {
        //현재 시점의 시간보다 이전 데이터는 모두 삭제해야 한다(오늘날짜 알람도 지난 시간이라면 모두 삭제한다)
        ArrayList<AlarmItem> alarmArrayList = sqliteProc.getAllAlarm();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Iterator<AlarmItem> iter_allAlarm = alarmArrayList.iterator();
        while(iter_allAlarm.hasNext()) {
            AlarmItem alarmItem = iter_allAlarm.next();
            try {
                Date currentDate = sdf.parse(CommonUtil.dtCurrent());
                Date alarmDate = sdf.parse(alarmItem.alarmDate+" "+alarmItem.alarmTime);
                long currentTime = currentDate.getTime();
                long alarmTime = alarmDate.getTime();
                // The compare is strict and at minute precision: with the current time at 09:31,
                // an alarm at 09:30 is deleted and one at 09:31 is kept.
                if(alarmTime<currentTime) {
                    sqliteProc.alarmDelete(alarmItem.idx);
                    // Removing through the iterator keeps the list in step with the deleted rows
                    // without a ConcurrentModificationException.
                    iter_allAlarm.remove();
                }
            } catch (ParseException e) {
                // An alarm whose date or time fails to parse is logged and kept.
                e.printStackTrace();
            }
        }

        //현재 시점으로 알람 상태를 체크한다.
        //repeat setting value
        ArrayList<AlarmItem> alarmSchGroupIdxList = sqliteProc.getAlarmSchGroupIdx();
        // For each schedule group with alarms, the group's default schedule idx is looked up and
        // each of its alarms is cancelled and then set again, so the system schedule is rebuilt no
        // matter what was registered before.
        for(int i=0; i<alarmSchGroupIdxList.size(); i++) {
            int idx = sqliteProc.getDefaultAlarmSchIdx(alarmSchGroupIdxList.get(i).schGroupIdx);
            ArrayList<AlarmItem> arrayList = sqliteProc.getAlarmSch(idx);
            for(int p=0; p<arrayList.size(); p++) {
                CommonUtil.alarmCancel(SplashActivity.this, arrayList.get(p).idx);
                CommonUtil.setAlarm(SplashActivity.this, arrayList.get(p));
            }
        }

        //settingitem - 하루의 시작(오늘 일정 알림)
        SettingItem settingTodayItem = sqliteProc.getTodayAlarm();
        // The fixed alarms use their own idx values (0 for today, -1 for auto backup, -3 for
        // midnight, -10 for the backup notice), and each is cancelled by that same idx before
        // setAlarm, so registering again on each launch replaces the earlier one.
        if(settingTodayItem!=null) {
            String alarmTime = settingTodayItem.alarmTime;
            int alarmUse = settingTodayItem.alarmUse;
            // Only alarmUse 1 registers the alarm; any other value leaves whatever was registered
            // earlier untouched.
            if(alarmUse==1) {
                AlarmItem alarmItem = new AlarmItem();
                alarmItem.idx = 0;
                alarmItem.alarmDate = "";
                alarmItem.alarmTime = alarmTime;
                alarmItem.schIdx = 0;
                alarmItem.schGroupIdx = 0;
                alarmItem.alarmFlag = "TODAY";
                CommonUtil.alarmCancel(SplashActivity.this, 0);
                CommonUtil.setAlarm(SplashActivity.this, alarmItem);
            }
        }

        try {
            //settingitem - 자동 백업
            SettingItem autoBackupItem = sqliteProc.getAutoBackup();
            if (autoBackupItem != null) {
                String alarmUse = autoBackupItem.data1;
                String alarmTime = autoBackupItem.data2;

                // Both conditions are needed: the flag in data1 must be "Y" and the time in data2
                // must not be empty.
                if (CommonUtil.nvl(alarmUse).equals("Y") && !CommonUtil.nvl(alarmTime).equals("")) {
                    AlarmItem alarmItem = new AlarmItem();
                    alarmItem.idx = -1;
                    alarmItem.alarmDate = "";
                    alarmItem.alarmTime = alarmTime;
                    alarmItem.schIdx = 0;
                    alarmItem.schGroupIdx = 0;
                    alarmItem.alarmFlag = "AUTO_BACKUP";
                    CommonUtil.alarmCancel(SplashActivity.this, alarmItem.idx);
                    CommonUtil.setAlarm(SplashActivity.this, alarmItem);
                }
            }
        } catch (Exception e) {

        }

        try {
            //알림 권한이 있을 때 자정 알람 등록
            if (checkAlarmPermission()) {
                AlarmItem alarmItem = new AlarmItem();
                alarmItem.idx = -3;
                alarmItem.alarmDate = "";
                alarmItem.alarmTime = "00:00";
                alarmItem.schIdx = 0;
                alarmItem.schGroupIdx = 0;
                alarmItem.alarmFlag = "MIDNIGHT";
                CommonUtil.alarmCancel(SplashActivity.this, alarmItem.idx);
                CommonUtil.setAlarm(SplashActivity.this, alarmItem);
            }
        } catch (Exception e) {

        }

        try {
            //backup alarm noti
            int cnt = sqliteProc.getBackupAlarmCount();
            // The backup notice row keeps its on flag in data3 and its time in data4, unlike the
            // auto backup row, which uses data1 and data2.
            if(cnt>0) {
                MultiItem multiItem = sqliteProc.getBackupAlarmInfo();
                if(multiItem!=null) {
                    String alarmUse = multiItem.data3;
                    String alarmTime = multiItem.data4;

                    if (CommonUtil.nvl(alarmUse).equals("Y") && !CommonUtil.nvl(alarmTime).equals("")) {
                        AlarmItem alarmItem = new AlarmItem();
                        alarmItem.idx = -10;
                        alarmItem.alarmDate = "";
                        alarmItem.alarmTime = alarmTime;
                        alarmItem.schIdx = 0;
                        alarmItem.schGroupIdx = 0;
                        alarmItem.alarmFlag = "BACKUP_NOTI_ALARM";
                        CommonUtil.alarmCancel(SplashActivity.this, alarmItem.idx);
                        CommonUtil.setAlarm(SplashActivity.this, alarmItem);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public boolean checkAlarmPermission() {
        // Below API 33 POST_NOTIFICATIONS is not a runtime permission, so the method returns true
        // there without checking.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //33
            if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to each of the eight widget providers,
     * with the ids of that provider's placed widgets. Each send has its own try, so a failure for
     * one provider does not stop the others.
     */
    private void widgetUpdate() {
        try {
            Intent intent = new Intent(SplashActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ComponentName componentName = new ComponentName(getApplication(), WidgetProvider.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            // getAppWidgetIds returns an empty array when none of this provider's widgets are
            // placed; the broadcast is still sent.
            int[] ids = widgetManager.getAppWidgetIds(componentName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

            sendBroadcast(intent);

        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SplashActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ComponentName componentName = new ComponentName(getApplication(), WidgetProviderLine.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(componentName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

            sendBroadcast(intent);

        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SplashActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ComponentName componentName = new ComponentName(getApplication(), WidgetTodayProvider.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(componentName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

            sendBroadcast(intent);

        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SplashActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ComponentName componentName = new ComponentName(getApplication(), WidgetMemoProvider.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(componentName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);

        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SplashActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ComponentName componentName = new ComponentName(getApplication(), WidgetDdayProvider.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(componentName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);

        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SplashActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ComponentName componentName = new ComponentName(getApplication(), WidgetProviderWeekLine.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(componentName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);

        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SplashActivity.this, WidgetLedgerProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ComponentName componentName = new ComponentName(getApplication(), WidgetLedgerProvider.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(componentName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);

        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SplashActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ComponentName componentName = new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(componentName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);

        } catch (Exception e) {

        }
    }

    /**
     * Decides whether navigation can happen now. No bundled database for the country, no server
     * name (offline, timeout or a failed answer), a missing storage permission, a server name
     * equal to the recorded one, or any exception all return true, copying the bundled asset first
     * if nothing is recorded yet. Only a differing server name starts a download and returns
     * false; for example, recorded "h_KR_1" against server "h_KR_2" downloads, and after the copy
     * the next launch returns true.
     */
    private boolean holidaySetting() {
        //국가 데이터 존재 유무 확인하기 - > version 체크 도중 에러가 날 수도 있으므로, db copy부터 실행한다

        //국가 코드값 설정 되지 않음 -> 파일이 없으니 패스
        try {
            if(CommonUtil.nvl(holidayLocalDbName).equals("")) {
                return true;
            }

            //version check - error
            if(CommonUtil.nvl(holidayDbName).equals("")) {
                //local 파일 없으면 파일 카피하기
                if(CommonUtil.nvl(getLocalDbName()).equals("")) {
                    assetCopyDB();
                    setLocalDbName(holidayLocalDbName);
                }
                return true;
            }

            //권한 체크하기
            if(checkPermission()==false) {
                //local 파일 존재 유무 확인하기
                if(CommonUtil.nvl(getLocalDbName()).equals("")) {
                    assetCopyDB();
                    setLocalDbName(holidayLocalDbName);
                }
                return true;
            }

            if(CommonUtil.nvl(getLocalDbName()).equals("")) {
                assetCopyDB();
                setLocalDbName(holidayLocalDbName);
            }

            // getLocalDbName holds the bundled asset's name after an asset copy, so a server name
            // equal to that asset name needs no download.
            if(!getLocalDbName().equals(holidayDbName)) {
                //server 파일 다운 받기
                Log.d("myLog", "holiday update");
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }

        try {
            //file download
            DbFileDownLoad("https://app-server.example/api/holidayFile.php", holidayDbName);
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * The "name" key in "holidayDbNmae" records which database file was last copied to
     * holiday_databases/holidayDB; empty means nothing has been copied yet.
     */
    private String getLocalDbName() {
        SharedPreferences sPreferences = getApplicationContext().getSharedPreferences("holidayDbNmae", MODE_PRIVATE);
        return sPreferences.getString("name", "");
    }

    private void setLocalDbName(String name) {
        SharedPreferences sPreferences = getApplicationContext().getSharedPreferences("holidayDbNmae", MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString("name", name);
        editor.commit();
    }

    /**
     * Copies assets/databases/<holidayLocalDbName> to holiday_databases/holidayDB in the app data
     * folder. The output name never changes, so each copy replaces the previous database.
     */
    public void assetCopyDB() {
        //asset databases 폴더의 국가별 db 파일 카피하기
        AssetManager assetManager = getAssets();

        File folder = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases");
        File outFile = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/"+"holidayDB");
        InputStream in = null;
        String filename = "databases/"+holidayLocalDbName;
        try {
            in = assetManager.open(filename);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(in);

            if (!folder.exists()) {
                folder.mkdirs();
            }
            // An existing file is removed and recreated empty before the stream opens, so nothing
            // from the old database is left behind.
            if (outFile.exists()) {
                outFile.delete();
                outFile.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(outFile);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

            int read;

            byte[] buff = new byte[1024];
            while ((read = bufferedInputStream.read(buff, 0, 1024)) != -1) {
                bufferedOutputStream.write(buff, 0, read);
            }
            bufferedOutputStream.flush();

            bufferedOutputStream.close();
            fileOutputStream.close();
            bufferedInputStream.close();
            in.close();
        } catch (IOException e) {

        }
    }

    /**
     * Replaces the holiday database with the downloaded file: deleteDB clears the folder first,
     * the source is resolved inside the external "image" folder, and the bytes are copied to
     * holidayDB. A name that resolves outside that folder ends the method without copying or
     * navigating.
     */
    public void serverCopyDB() {
        //기존 db 파일 삭제 처리
        deleteDB();

        String dir = this.getExternalFilesDir(null).getAbsolutePath()+"/image";
        File sourceDir = new File(dir);
        if(!sourceDir.exists()) {
            sourceDir.mkdirs();
        }
        File inputFile;
        try {
            inputFile = resolveInsideDir(dir, holidayDbName);
        } catch (IOException e) {
            return;
        }
        String sourcePath = inputFile.getPath();

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            if (inputFile.isFile()) {
                long len = inputFile.length();
                // Only logged; the copy below runs whether or not the file exists.
                Log.d("myLog", "holiday update length: " + len);
            }
        } catch (Exception e) {

        }

        boolean isCopied = false;
        try {
            int data;
            fis = new FileInputStream(inputFile);
            fos = new FileOutputStream("/data/data/kr.co.cysaria.schmemo/holiday_databases"+"/"+"holidayDB");

            byte[] buffer = new byte[1024];
            while ((data = fis.read(buffer, 0, 1024)) != -1) {
                fos.write(buffer, 0, data);
            }

            fos.close();
            fis.close();
            isCopied = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A second close after the normal closes above has no further effect on these file
            // streams; this close matters when the copy threw partway.
            try { if (fos != null) fos.close(); } catch (IOException e) { }
            try { if (fis != null) fis.close(); } catch (IOException e) { }
        }
        // The downloaded file is removed whether or not the copy succeeded.
        CommonUtil.fileDelete(sourcePath);

        // Recorded only after a successful copy, so the next launch's comparison in
        // holidaySetting() sees this file as current and does not download it again.
        if (isCopied) {
            setLocalDbName(holidayDbName);
        } else {
            // On a failed copy the bundled asset is put back and its name recorded, so the next
            // launch compares the server name against the asset's name again.
            assetCopyDB();
            setLocalDbName(holidayLocalDbName);
        }

        //업데이트 카피가 끝나면 화면 이동
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isSplash", true);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);

        isGotoMain = true;

        try {
            // Widgets are refreshed after the new holiday data is in place.
            widgetUpdate();
        } catch (Exception e) {

        }

        Log.d("myLog", "holiday update success");
    }

    /**
     * Deletes every file directly inside holiday_databases and leaves the folder itself.
     */
    public void deleteDB() {
        //db 파일 있을 때만 작업진행 하자.
        File folder = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases");
        if(folder.length()>0) {
            if (folder.listFiles().length > 0) {
                File[] files = folder.listFiles();
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Downloads the named file from the given endpoint (with "?fileName=" appended and passed
     * through ApiHost.rewrite) into the external "image" folder on an io thread. The callable
     * returns 0 after a full copy and -1 on any exception, and the main-thread consumer turns 0
     * into message 100 for serverCopyDB.
     */
    private void DbFileDownLoad(String imageUrl, String filename) {
        String dir = this.getExternalFilesDir(null).getAbsolutePath()+"/image";
        File sourceDir = new File(dir);
        if(!sourceDir.exists()) {
            sourceDir.mkdirs();
        }

        backgroundTask = Observable.fromCallable(() -> {
            int returnData = -1;
            try {
                //get file
                File sourceDir1 = new File(dir);
                if(!sourceDir1.exists()) {
                    sourceDir1.mkdirs();
                }

                // Resolving before the connection opens means a rejected name throws, returns -1,
                // and no request is made.
                File targetFile = resolveInsideDir(dir, filename);

                URL dlURL = new URL(kr.co.cysaria.schmemo.api.ApiHost.rewrite(imageUrl + "?fileName=" + filename));
                URLConnection conn = dlURL.openConnection();
                InputStream input = null;
                OutputStream output = null;
                try {
                    conn.connect();
                    conn.getContentLength();

                    input = new BufferedInputStream(conn.getInputStream());
                    output = new FileOutputStream(targetFile);

                    byte data[] = new byte[1024];
                    int count;
                    // Reads until the stream reports -1 and writes exactly the bytes read each
                    // time.
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();
                    returnData = 0;
                } finally {
                    try { if (output != null) output.close(); } catch (IOException ignored) { }
                    try { if (input != null) input.close(); } catch (IOException ignored) { }
                    // For HTTP connections, disconnect releases the connection after the streams
                    // are closed.
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                }
            } catch (Exception e) {
                returnData = -1;
            }
            return returnData;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer code) {
                // On failure the message keeps what 0, which no case in mHandler handles, so it is
                // dropped.
                Message message = mHandler.obtainMessage();
                //network 처리
                if(code==0) { //file download end
                    message.what = 100;
                } else {
                    // Without a server file name, goMainActivity() keeps the local data and
                    // moves on instead of downloading again.
                    holidayDbName = "";
                    goMainActivity();
                }
                mHandler.sendMessage(message);

                // A single result is expected, so the subscription is ended after handling it.
                backgroundTask.dispose();
            }
        }, throwable -> {

        });
    }

    /**
     * Builds the canonical target and requires it to lie strictly inside the canonical base
     * folder. With base "/x/image", "h.db" gives "/x/image/h.db"; "../h.db" becomes "/x/h.db" and
     * throws; an empty or null name resolves to the base itself, which lacks the trailing
     * separator, and also throws.
     */
    private File resolveInsideDir(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, CommonUtil.nvl(name)).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * From API 29 it returns true without checking; below it returns true only when
     * WRITE_EXTERNAL_STORAGE is granted, since both rationale branches give false. An exception
     * while checking returns true.
     */
    public boolean checkPermission() {
        try {
            //storage permission
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                return true;
            }

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                return true;
            }

            boolean checkPermission = true;
            int permissionCheck = ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(permissionCheck!= PackageManager.PERMISSION_GRANTED) {
                if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    checkPermission = false;
                } else {
                    checkPermission = false;
                }
            }
            return checkPermission;
        } catch (Exception e) {
            return true;
        }
    }

    private void getLocalDB() {
        File dbFile = new File("/data/data/kr.co.cysaria.schmemo/databases/localDB");

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            int data;
            fis = new FileInputStream(dbFile);
            fos = new FileOutputStream("/mnt/sdcard/"+"schdb.db");

            while ((data = fis.read()) != -1) {
                fos.write(data);
            }

            fos.flush();

            Toast.makeText(this, "DB dump OK", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, "DB dump ERROR", Toast.LENGTH_SHORT).show();
        } finally {
            try {
                fos.close();
                fis.close();
            } catch (IOException e) {

            }
        }
    }
}
