/*
 * Lets the user pick a country whose holiday database feeds the calendar and widgets, or clear the
 * choice. A tap stores the country in countryCode and copies the matching bundled asset into
 * holidayDB under holiday_databases. It then saves countryCode and the asset name in the
 * holidayDbNmae preferences. When online it asks the version API for a server file name; a
 * non-empty name is downloaded on an io thread into the external files image folder. mHandler runs
 * the next steps on the main thread: 1000 starts the download, and 100 copies the download over
 * holidayDB. Paths that complete the change set m_app.mainReload and broadcast widget updates, so
 * the other screens redraw with the new data.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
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
import java.util.HashMap;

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
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.JsonUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class HolidayActivity extends BaseActivity {
    private SchMemoApplication m_app;
    private LinearLayout ll_root, ll_us, ll_kr, ll_th, ll_jp, ll_gb, ll_sg, ll_ca, ll_au, ll_ru, ll_in, ll_id, ll_my, ll_ph, ll_not_set, ll_title;
    private RelativeLayout rl_back, rl_root;
    private TextView tv_title, tv_us, tv_kr, tv_th, tv_jp, tv_gb, tv_sg, tv_ca, tv_au, tv_ru, tv_in, tv_id, tv_my, tv_ph, tv_not_set;
    private ImageView iv_back, iv_us, iv_kr, iv_th, iv_jp, iv_gb, iv_sg, iv_ca, iv_au, iv_ru, iv_in, iv_id, iv_my, iv_ph, iv_not_set;
    private int topBgIcon = 0;
    private int bgIcon = 0;
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    /**
     * Name of the asset under databases that matched countryCode in setLocalDbName. assetCopyDB
     * reads it, and so does serverCopyDB when it falls back after a failed copy. It is never
     * reset, so it keeps the last match made in this activity.
     */
    private String holidayLocalDbName = "";
    /**
     * Set by each row's click listener before anything else runs. setLocalDbName and Version read
     * it afterwards, so it always describes the most recent tap.
     */
    private String countryCode = "";
    /**
     * File name returned by the version API under HOLIDAY_DB_NAME. It is used as the download's
     * file name and as the name saved after a successful copy. When it is empty, the bundled asset
     * is kept.
     */
    private String holidayDbName = "";

    /**
     * Holds whichever Rx chain is current. Version and DbFileDownLoad both assign it, and each
     * success callback disposes it when it finishes.
     */
    private Disposable backgroundTask;
    /**
     * Only one dialog is tracked; progressShow dismisses the previous one before replacing it.
     */
    private MyProgressDialog mProgressDialog;
    private SQLiteProc sqliteProc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday);

        m_app = (SchMemoApplication) getApplication();
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);

        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);

        iv_back = findViewById(R.id.iv_back);

        ll_us = findViewById(R.id.ll_us);
        ll_kr = findViewById(R.id.ll_kr);
        ll_jp = findViewById(R.id.ll_jp);
        ll_gb = findViewById(R.id.ll_gb);
        ll_sg = findViewById(R.id.ll_sg);
        ll_ca = findViewById(R.id.ll_ca);
        ll_au = findViewById(R.id.ll_au);
        ll_ru = findViewById(R.id.ll_ru);
        ll_in = findViewById(R.id.ll_in);
        ll_id = findViewById(R.id.ll_id);
        ll_my = findViewById(R.id.ll_my);
        ll_ph = findViewById(R.id.ll_ph);
        ll_not_set = findViewById(R.id.ll_not_set);

        tv_us = findViewById(R.id.tv_us);
        tv_kr = findViewById(R.id.tv_kr);
        tv_jp = findViewById(R.id.tv_jp);
        tv_gb = findViewById(R.id.tv_gb);
        tv_sg = findViewById(R.id.tv_sg);
        tv_ca = findViewById(R.id.tv_ca);
        tv_au = findViewById(R.id.tv_au);
        tv_ru = findViewById(R.id.tv_ru);
        tv_in = findViewById(R.id.tv_in);
        tv_id = findViewById(R.id.tv_id);
        tv_my = findViewById(R.id.tv_my);
        tv_ph = findViewById(R.id.tv_ph);
        tv_not_set = findViewById(R.id.tv_not_set);

        iv_us = findViewById(R.id.iv_us);
        iv_kr = findViewById(R.id.iv_kr);
        iv_jp = findViewById(R.id.iv_jp);
        iv_gb = findViewById(R.id.iv_gb);
        iv_sg = findViewById(R.id.iv_sg);
        iv_ca = findViewById(R.id.iv_ca);
        iv_au = findViewById(R.id.iv_au);
        iv_ru = findViewById(R.id.iv_ru);
        iv_in = findViewById(R.id.iv_in);
        iv_id = findViewById(R.id.iv_id);
        iv_my = findViewById(R.id.iv_my);
        iv_ph = findViewById(R.id.iv_ph);
        iv_not_set = findViewById(R.id.iv_not_set);

        ll_th = findViewById(R.id.ll_th);
        tv_th = findViewById(R.id.tv_th);
        iv_th = findViewById(R.id.iv_th);

        rl_root = findViewById(R.id.rl_root);
        // Pads the root by the system bar insets, so content is not drawn under the status or
        // navigation bars.
        InsetUtil.applySystemBarsPadding(rl_root);

        sqliteProc = new SQLiteProc(this);

        // Both calls use the views looked up above, so they must stay after the findViewById
        // block.
        setFontStyle();
        setOnClickEvent();
    }

    /**
     * Applies the theme values held by the UserManager singleton: background and status bar
     * colour, text colour, the title bar colour color2, and the icon tint color9. Only a few of
     * the values read here are used. alertDialogColor, iconType and textColor are kept in fields.
     */
    private void   setFontStyle(){
        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        int color9 = UserManager.getInstance().color9;
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        int color13 = UserManager.getInstance().color13;
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17 = UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_us, 14);
        CommonUtil.setFontType(this, tv_kr, 14);
        CommonUtil.setFontType(this, tv_jp, 14);
        CommonUtil.setFontType(this, tv_gb, 14);
        CommonUtil.setFontType(this, tv_sg, 14);
        CommonUtil.setFontType(this, tv_ca, 14);
        CommonUtil.setFontType(this, tv_au, 14);
        CommonUtil.setFontType(this, tv_ru, 14);
        CommonUtil.setFontType(this, tv_in, 14);
        CommonUtil.setFontType(this, tv_id, 14);
        CommonUtil.setFontType(this, tv_my, 14);
        CommonUtil.setFontType(this, tv_ph, 14);
        CommonUtil.setFontType(this, tv_not_set, 14);
        CommonUtil.setFontType(this, tv_th, 14);

        // Status bar styling is best effort; any exception from the window calls is ignored and
        // the rest of the theming still runs.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // Below API 23 only the bar colour is set, because neither light-status-bar mechanism
            // used here exists there.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)){
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
                    // A statusTextColor of 0 requests the light status bar appearance, which draws
                    // dark icons. Any other value clears that flag, which gives light icons. On
                    // API 30 and up this goes through WindowInsetsController.
                    if(statusTextColor == 0) controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS , WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    else controller.setSystemBarsAppearance(0 , WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }else{
                    // API 23 to 29 use the older decor view flags for the same 0 or non-zero
                    // choice.
                    if(statusTextColor == 0) getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        }catch (Exception e){}

        // ll_root and rl_root both get bgColor, so no part of the screen shows the default window
        // background.
        ll_root.setBackgroundColor(bgColor);

        rl_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);
        tv_title.setTextColor(textColor);

        tv_us.setTextColor(textColor);
        tv_kr.setTextColor(textColor);
        tv_jp.setTextColor(textColor);
        tv_gb.setTextColor(textColor);
        tv_sg.setTextColor(textColor);
        tv_ca.setTextColor(textColor);
        tv_au.setTextColor(textColor);
        tv_ru.setTextColor(textColor);
        tv_in.setTextColor(textColor);
        tv_id.setTextColor(textColor);
        tv_my.setTextColor(textColor);
        tv_ph.setTextColor(textColor);
        tv_not_set.setTextColor(textColor);
        tv_th.setTextColor(textColor);

        // color9 tints the back arrow and every country icon the same way.
        iv_back.setColorFilter(color9);

        iv_us.setColorFilter(color9);
        iv_kr.setColorFilter(color9);
        iv_jp.setColorFilter(color9);
        iv_gb.setColorFilter(color9);
        iv_sg.setColorFilter(color9);
        iv_ca.setColorFilter(color9);
        iv_au.setColorFilter(color9);
        iv_ru.setColorFilter(color9);
        iv_in.setColorFilter(color9);
        iv_id.setColorFilter(color9);
        iv_my.setColorFilter(color9);
        iv_ph.setColorFilter(color9);
        iv_th.setColorFilter(color9);
        iv_not_set.setColorFilter(color9);
    }

    @Override
    public void onResume(){
        super.onResume();

    }

    /**
     * Wires the back row, the "not set" row and one row for each of the 13 countries. Every
     * country row uses the same handler shape.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Clears the holiday selection without asking for any permission.
        ll_not_set.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "NONE";
                SharedPreferences prev = getApplicationContext().getSharedPreferences("holidayDbNmae", MODE_PRIVATE);
                SharedPreferences pref = getApplicationContext().getSharedPreferences("holidayDbNmae", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();

                // Reads the same holidayDbNmae store through prev. The reset only happens when a
                // database name is currently saved; otherwise the tap does nothing, with no toast.
                String name = CommonUtil.nvl(prev.getString("name", ""));
                if(!name.equals("")) {
                    // Removes the installed holidayDB file. The saved name is then emptied and
                    // countryCode becomes "NONE", so later readers see no active holiday data.
                    CommonUtil.fileDelete("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");

                    editor.putString("countryCode",countryCode);
                    editor.putString("name","");
                    editor.commit();

                    CommonUtil.showToast(HolidayActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

                    widgetUpdate();

                    // Together with widgetUpdate, this tells the main screen and the widgets to
                    // redraw without holidays.
                    if (m_app != null) {
                        m_app.mainReload = true;
                    }
                }
            }
        });

        // Each country row first records its lower-case code in countryCode, then proceeds only
        // when checkPermission returns true. If the user grants the permission later, they must
        // tap the row again.
        ll_us.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "us";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_kr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "kr";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_jp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "jp";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_gb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "gb";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_sg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "sg";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_ca.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "ca";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_au.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "au";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_ru.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "ru";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_in.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "in";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_id.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "id";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_my.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "my";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_ph.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "ph";
                if(checkPermission())
                    setLocalDbName();
            }
        });

        ll_th.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countryCode = "th";
                if(checkPermission())
                    setLocalDbName();
            }
        });
    }

    /**
     * Finds the bundled asset for countryCode, installs it, and persists the choice. It then
     * either starts the online version check or finishes offline with a reload.
     */
    private void setLocalDbName() {
        try {
            // getAssets().list returns the entry names under the databases asset folder. If it
            // throws, the loop is skipped and the earlier holidayLocalDbName, if any, is used.
            String[] fileList = getAssets().list("databases");

            for (int i=0; i<fileList.length; i++) {
                // Matches the first name containing the code wrapped in underscores. For "kr", a
                // name like a_kr_b matches but akr_b does not, so a code cannot match inside a
                // longer word.
                if(CommonUtil.nvl(fileList[i]).indexOf("_"+countryCode+"_") > -1) {
                    holidayLocalDbName = fileList[i];
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With no match on the first tap, holidayLocalDbName stays empty and nothing is deleted,
        // saved or shown.
        if(!CommonUtil.nvl(holidayLocalDbName).equals("")) {
            // The old holidayDB is removed before assetCopyDB, so the installed file always comes
            // from the newly chosen asset.
            CommonUtil.fileDelete("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");
            assetCopyDB();

            // countryCode and the asset name are committed now. The offline branch and a later
            // failed download both rely on this already being saved. serverCopyDB only overwrites
            // name.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("holidayDbNmae", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("countryCode", countryCode);
            editor.putString("name", holidayLocalDbName);
            editor.commit();

            // Online, Version takes over, and the reload and widget update happen at the end of
            // the download chain. Offline, the bundled file is final and they happen here.
            if (isDeviceOnline()) {
                Version("A", countryCode);
            } else {
                CommonUtil.showToast(HolidayActivity.this, getString(R.string.holiday_down_network_err), Toast.LENGTH_LONG);

                if (m_app != null) {
                    m_app.mainReload = true;
                }

                widgetUpdate();
            }
        }
    }

    /**
     * Delegates to CommonUtil so that setLocalDbName reads as a simple branch.
     */
    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    /**
     * Copies assets/databases/holidayLocalDbName into holidayDB in 1024-byte chunks. It runs on
     * the calling thread, which is the UI thread in every call shown. An IOException is swallowed,
     * which can leave holidayDB partly written or absent.
     */
    public void assetCopyDB() {
        AssetManager assetManager = getAssets();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        // The directory must exist before FileOutputStream can create holidayDB inside it, which
        // is why mkdirs runs first.
        File assetDir = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases");
        File copyFile = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");

        try {
            inputStream = assetManager.open("databases/"+holidayLocalDbName);
            bufferedInputStream = new BufferedInputStream(inputStream);

            if(!assetDir.exists()) assetDir.mkdirs();
            // An existing file is replaced with an empty one. FileOutputStream would truncate it
            // anyway.
            if(copyFile.exists()) {
                copyFile.delete();
                copyFile.createNewFile();
            }

            fileOutputStream = new FileOutputStream(copyFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

            int read = -1;
            byte[] buffer = new byte[1024];

            // read returns -1 at the end of the asset. Each chunk writes only the read bytes, so a
            // short final chunk, for example 300 of 1024, adds no padding.
            while ((read = bufferedInputStream.read(buffer, 0, 1024)) != -1) {
                bufferedOutputStream.write(buffer, 0, read);
            }

            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            fileOutputStream.close();
            bufferedInputStream.close();
            inputStream.close();
        } catch (IOException e) {}
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE, with each provider's own widget ids, to each of eight widget
     * provider classes. Each broadcast has its own try block, so a failure for one provider does
     * not stop the others.
     */
    private void widgetUpdate(){
        try {
            Intent intent = new Intent(HolidayActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The ids come from AppWidgetManager for that exact provider class, so only widgets
            // placed on the home screen for that provider are listed in the broadcast.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(),WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            HolidayActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        try {
            //위젯 다시 그리기
            Intent intent = new Intent(HolidayActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(),WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            HolidayActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        try {
            //위젯 다시 그리기
            Intent intent = new Intent(HolidayActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(),WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            HolidayActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        try {
            //위젯 다시 그리기
            Intent intent = new Intent(HolidayActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(),WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            HolidayActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        try {
            //위젯 다시 그리기
            Intent intent = new Intent(HolidayActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(),WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            HolidayActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        try {
            //위젯 다시 그리기
            Intent intent = new Intent(HolidayActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(),WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            HolidayActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        try {
            //위젯 다시 그리기
            Intent intent = new Intent(HolidayActivity.this, WidgetLedgerProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(),WidgetLedgerProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            HolidayActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        try {
            //위젯 다시 그리기
            Intent intent = new Intent(HolidayActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(),WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            HolidayActivity.this.sendBroadcast(intent);
        }catch (Exception e){}
    }

    /**
     * Asks the version API for the holiday file name for os and code on an io thread, with the
     * progress dialog shown meanwhile. The answer is handled on the main thread.
     */
    private void Version(String os, String code) {
        // The dialog is dismissed in both the success and error callbacks below, so it never
        // outlives the request.
        progressShow();

        backgroundTask = Observable.fromCallable(() -> { // 백그라운드 스레드에서 실행
                    HashMap<String, String> information = new HashMap<>();
                    information.put("os", os);
                    information.put("code", code);
                    information.put("orderId", "");
                    information.put("token", "");

                    // orderId and token are sent empty. ApiClient.connect does the network call
                    // off the UI thread because of subscribeOn(io) below.
                    return new ApiClient("https://api-host.example/api/version_V2.php", information).connect();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // UI 업데이트는 메인 스레드에서
                .subscribe(jsonObject -> {
                    // UI 업데이트를 여기서 처리
                    progressDismiss();

                    // A null response, a non-"00" RESULT_CODE, or an exception while reading the
                    // JSON all end with the same network error toast. In those cases the bundled
                    // copy from setLocalDbName stays installed, and no reload or widget update is
                    // sent.
                    if(jsonObject != null){
                        try{
                            if(JsonUtil.getString(jsonObject, "RESULT_CODE").equals("00")){
                                holidayDbName = JsonUtil.getString(jsonObject, "HOLIDAY_DB_NAME");
                                // The download is started through mHandler with what 1000 instead
                                // of being called directly. The handler case reads holidayDbName,
                                // which is set just above.
                                Message message = mHandler.obtainMessage();
                                message.what = 1000;
                                mHandler.sendMessage(message);
                            }else{
                                CommonUtil.showToast(HolidayActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                            }
                        }catch (Exception e){
                            CommonUtil.showToast(HolidayActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                        }
                    }else{
                        CommonUtil.showToast(HolidayActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                    }

                    // Disposing after the single emission releases the subscription. This only
                    // happens on the success path.
                    backgroundTask.dispose(); // 작업 완료 후 dispose 호출
                }, throwable -> {
                    // A thrown error from the callable only dismisses the dialog and shows a
                    // toast; backgroundTask is left as is.
                    progressDismiss();
                    CommonUtil.showToast(HolidayActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                });
    }

    /**
     * Downloads fileNm from urlIn into the external files image folder on an io thread. It then
     * reports the result to mHandler, with 100 meaning success. An empty holidayDbName skips the
     * download and accepts the bundled file.
     */
    private void DbFileDownLoad(String urlIn, String fileNm) {
        // The server named no file, so the asset copied in setLocalDbName is final. The success
        // toast, reload flag and widget update are issued here instead of in serverCopyDB.
        if(CommonUtil.nvl(holidayDbName).equals("")){
            CommonUtil.showToast(HolidayActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

            if (m_app != null) {
                m_app.mainReload = true;
            }

            widgetUpdate();
            Log.d("myLog", "local holiday");

            return;
        }

        // getExternalFilesDir(null) is app-specific storage, so these writes need no storage
        // permission on the API levels where checkPermission returns true directly.
        String appPath = getExternalFilesDir(null).getAbsolutePath() + "/image";
        File dir = new File(appPath);
        if(!dir.exists()){
            dir.mkdirs();
        }

        backgroundTask = Observable.fromCallable(() -> { // 백그라운드 스레드에서 실행
                    int conYn = -1;
                    try {
                        File downloadDir = new File(appPath);
                        if(!downloadDir.exists()) downloadDir.mkdirs();

                        File outFile = new File(downloadDir, fileNm);
                        // Rejects names that resolve outside the download folder, such as ../x,
                        // before any connection is made. The IOException is caught below, so conYn
                        // stays -1.
                        if(!isInsideDir(downloadDir, outFile)) {
                            throw new IOException("Invalid file name: " + fileNm);
                        }

                        int count;
                        // ApiHost.rewrite may change the host of the final URL; fileName is sent
                        // as a query parameter.
                        URL url = new URL(kr.co.cysaria.schmemo.api.ApiHost.rewrite(urlIn + "?fileName=" + fileNm));
                        URLConnection conexion = url.openConnection();
                        InputStream input = null;
                        OutputStream output = null;
                        try {
                            conexion.connect();

                            // 웹 상의 db 파일 사이즈를 가져옴
                            conexion.getContentLength();

                            input = new BufferedInputStream(conexion.getInputStream());

                            // 다운로드할 경로
                            output = new FileOutputStream(outFile);

                            byte data[] = new byte[1024];

                            // Streams the body to outFile in 1024-byte reads until the end of the
                            // stream. The content length is not checked against what arrives.
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }

                            output.flush();
                            output.close();
                            input.close();
                            // Only reached when the copy loop ends without an exception, so 0
                            // means the whole stream was written.
                            conYn = 0;
                        } finally {
                            // The finally block closes again whatever is still open, and
                            // disconnects HTTP connections, even when the transfer threw. Close
                            // errors are ignored.
                            try { if (output != null) output.close(); } catch (IOException ignored) { }
                            try { if (input != null) input.close(); } catch (IOException ignored) { }
                            if (conexion instanceof HttpURLConnection) {
                                ((HttpURLConnection) conexion).disconnect();
                            }
                        }
                    }catch (Exception e){}

                    return conYn;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // UI 업데이트는 메인 스레드에서
                .subscribe(conYn -> {
                    // UI 업데이트를 여기서 처리
                    Message message = mHandler.obtainMessage();
                    // On failure, what keeps the default 0 from obtainMessage. mHandler has no
                    // case for 0, so nothing further happens.
                    if(conYn == 0){
                        message.what = 100;
                    }

                    // Going through mHandler keeps serverCopyDB on the main looper, the same as
                    // the 1000 step.
                    mHandler.sendMessage(message);
                    backgroundTask.dispose(); // 작업 완료 후 dispose 호출
                }, throwable -> {

                });
    }

    /**
     * Bound to the main looper, it sequences the steps: 1000 from Version starts DbFileDownLoad,
     * and 100 from DbFileDownLoad runs serverCopyDB. Exceptions in either step are ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Copying runs here so that it follows a download that completed fully.
                case 100: {
                    try {
                        serverCopyDB();
                    } catch (Exception e) {
                    }
                }
                break;

                // holidayDbName was set by Version just before this message was sent.
                case 1000: {
                    try {
                        String urlIn = "https://api-host.example/api/holidayFile.php"; //DB 파일 위치
                        DbFileDownLoad(urlIn, holidayDbName);
                    } catch (Exception e) {

                    }
                }
                break;
            }
        }
    };

    /**
     * Deletes each file directly inside holiday_databases, including holidayDB. Subdirectories
     * that are not empty would not be removed.
     */
    public void deleteDB(){
        String path = "/data/data/kr.co.cysaria.schmemo/holiday_databases";
        File fileList = new File(path);

        // Both checks must pass before anything is deleted, the length() of the directory File and
        // a non-empty listFiles result.
        if(fileList.length() > 0) {
            if(fileList.listFiles().length > 0) {
                for(File fIndex : fileList.listFiles()) fIndex.delete();
            }
        }
    }

    /**
     * Tests whether target resolves to a path strictly below baseDir after canonicalising both,
     * which resolves .. and symbolic links.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = target.getCanonicalPath();
            // Appending the separator rejects siblings and the directory itself. With base
            // /a/image, /a/image/x.db passes, while /a/image2/x.db and /a/image fail, so an empty
            // file name fails too.
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Replaces holidayDB with the downloaded file, deletes the download, and saves the server file
     * name once the copy succeeded.
     */
    public void serverCopyDB(){
        // The same image folder that DbFileDownLoad wrote into, recreated if missing so that the
        // path checks below work.
        String appPath = getExternalFilesDir(null).getAbsolutePath() + "/image";
        File dir = new File(appPath);
        if(!dir.exists()){
            dir.mkdirs();
        }

        String downDbPath = appPath + "/" + holidayDbName;

        int bufferSize = 1024;
        File fileInput = new File(downDbPath);

        // This check runs before deleteDB, so a rejected name leaves the installed database
        // untouched.
        if(!isInsideDir(dir, fileInput)) {
            return;
        }

        // All current holiday files are removed before the copy. From here on, holidayDB exists
        // again only through the copy below or through the assetCopyDB fallback.
        deleteDB();

        try {
            if(fileInput.isFile()) Log.d("myLog", "holiday update length: "+fileInput.length());
        } catch (Exception e){}

        FileInputStream fis = null;
        FileOutputStream fos = null;
        boolean isCopied = false;
        try {
            fis = new FileInputStream(fileInput);
            // A new FileOutputStream creates holidayDB, because the directory still exists after
            // deleteDB.
            fos = new FileOutputStream("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");

            int read = -1;
            byte[] buffer = new byte[bufferSize];

            // Same chunked copy as in assetCopyDB. isCopied becomes true only after the whole loop
            // and both closes succeed.
            while ((read = fis.read(buffer, 0, bufferSize)) != -1){
                fos.write(buffer, 0, read);
            }

            fos.close();
            fis.close();
            isCopied = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { if (fos != null) fos.close(); } catch (IOException e) { }
            try { if (fis != null) fis.close(); } catch (IOException e) { }
        }

        // The downloaded file is removed whether or not the copy succeeded, so each update
        // downloads again.
        CommonUtil.fileDelete(downDbPath);
        CommonUtil.showToast(HolidayActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

        if (m_app != null) {
            m_app.mainReload = true;
        }

        // Only name is updated, and only after a successful copy. countryCode was already saved by
        // setLocalDbName before the version request; after a failed copy the bundled file is put
        // back and its name, saved there too, stays.
        if (isCopied) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("holidayDbNmae", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("name",holidayDbName);
            editor.commit();
        } else {
            // Reinstalls the asset named by holidayLocalDbName, which still holds the match from
            // setLocalDbName in this activity.
            assetCopyDB();
        }

        widgetUpdate();
        Log.d("myLog", "holiday update success");
    }

    /**
     * Safe to call repeatedly; a null dialog or an exception during dismiss is ignored.
     */
    private void progressDismiss(){
        try {
            if(mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }catch (Exception e){}
    }

    /**
     * Dismissing first keeps two spinners from stacking when a new request starts before the last
     * one finished.
     */
    private void progressShow(){
        progressDismiss();
        try {
            // Empty title and message, so only the spinner shows. The two true flags and the null
            // listener are passed straight to MyProgressDialog.show.
            mProgressDialog = MyProgressDialog.show(HolidayActivity.this, "", "", true, true, null);
        }catch (Exception e){}
    }

    /**
     * Decides whether a country tap may continue. API 29 and up return true at once. Below that,
     * true means WRITE_EXTERNAL_STORAGE is granted or the rationale flag is set. When the
     * permission is missing, a dialog also offers the request with code 3000.
     */
    public boolean checkPermission(){
        boolean status = false;

        int sdk = Build.VERSION.SDK_INT;
        if(sdk >= Build.VERSION_CODES.TIRAMISU) { //안드로이드 13 이상
            return true;
        }else if(sdk >= Build.VERSION_CODES.Q){ //안드로이드 10 ~ 12
            return true;
        }else{
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // When the permission is not granted, the returned status is this rationale flag,
                // not the grant state.
                status = ActivityCompat.shouldShowRequestPermissionRationale(HolidayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                try {
                    // Whichever way the rationale flag falls, the same title, message and buttons
                    // are shown.
                    if(status) {
                        SelectYnDialog popupYn = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_alert_title), getResources().getString(R.string.file_write_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        popupYn.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                // The answer arrives in onRequestPermissionsResult with code 3000.
                                // Cancel does nothing, so the tap is simply dropped.
                                ActivityCompat.requestPermissions(HolidayActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                            }

                            @Override
                            public void onSelectCancel() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        popupYn.show(getSupportFragmentManager(), "SelectYnDialog");
                    }else{
                        SelectYnDialog popupYn = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_alert_title), getResources().getString(R.string.file_write_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        popupYn.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                ActivityCompat.requestPermissions(HolidayActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                            }

                            @Override
                            public void onSelectCancel() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        popupYn.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                } catch (Exception e) {}

            }else{
                status = true;
            }
        }

        return status;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made from checkPermission is handled. Permissions and grantResults are
        // read pairwise by index.
        if(requestCode == 3000){
            for(int i=0; i<permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A granted result does nothing here; the user taps the country row again to
                    // continue.
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        try {
                            SelectYnDialog popupYn = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_title_v2), getResources().getString(R.string.file_write_permi_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));
                            popupYn.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {
                                    // Opens this app's system details page through a package URI,
                                    // where the permission can be turned on by hand.
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onSelectCancel() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            popupYn.show(getSupportFragmentManager(), "SelectYnDialog");
                        } catch (Exception e) {}
                    }
                }
            }
        }
    }
}
