/*
 * Lets the user switch a persistent status-bar notification on or off, choose one of five
 * notification icons, and pick and reorder the items it shows. On creation the screen is themed
 * from UserManager colors, reads the on/off state from SQLiteProc, reads the saved icon index from
 * the "statusNotiIcon" preferences, and loads the item list once the row width is known. Each
 * change (toggle, icon, item selection through StatusBarItemSelectActivity, drag reorder) is
 * stored first. Then, while notiUse is 1, the notification is rebuilt through
 * StatusBarNotification.setNotification; turning the toggle off cancels it instead. List rows
 * reach back through mHandler, which opens the selection screen, and that screen's result arrives
 * in the callback registered in setResultLauncher.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.NotiItemAdapter;
import kr.co.cysaria.schmemo.dslv.DragSortListView;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.StatusBarNotification;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Screen state is split three ways: the database holds the on/off flag and the item list,
 * SharedPreferences hold the icon index, and the fields below mirror both for the life of the
 * screen.
 */
public class StatusBarNotiActivity extends BaseActivity
{
    /**
     * Created in onCreate before any listener can fire. Every read and write of the notification
     * setting and the item list goes through this one instance.
     */
    private SQLiteProc sqliteProc;

    /**
     * Handed, together with notification and notificationManager, to each
     * StatusBarNotification.setNotification call made here.
     */
    private RemoteViews rView;
    private Notification notification;
    /**
     * Fetched again from getSystemService right before each use, rather than once in onCreate.
     */
    private NotificationManager notificationManager;

    /**
     * Registered in setResultLauncher during onCreate and launched from mHandler to open
     * StatusBarItemSelectActivity.
     */
    private ActivityResultLauncher<Intent> launcher_StatusBarItemSelect;

    private RelativeLayout rl_back;
    private RelativeLayout rl_memo_size;
    private ImageView iv_back;
    private TextView tv_icon;
    private RelativeLayout rl_use;
    private LinearLayout ll_icon1;
    private LinearLayout ll_icon2;
    private LinearLayout ll_icon3;
    private LinearLayout ll_icon4;
    private LinearLayout ll_icon5;
    private ImageView iv_check1;
    private ImageView iv_check2;
    private ImageView iv_check3;
    private ImageView iv_check4;
    private ImageView iv_check5;

    private ImageView iv_noti_icon1;
    private ImageView iv_noti_icon2;
    private ImageView iv_noti_icon3;
    private ImageView iv_noti_icon4;
    private ImageView iv_noti_icon5;


    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private LinearLayout ll_line;
    private ImageView iv_use;
    private TextView tv_title;
    private TextView tv_msg1;
    private TextView tv_msg2;
    private TextView tv_msg3;
    private TextView tv_use;



    /**
     * Drag-sortable list of notification items. Its drop listener is set in onCreate and rewrites
     * the stored order.
     */
    private DragSortListView lv_info;

    /**
     * Assigned in getNotiList only after the first layout pass, so it stays null until then. The
     * result callback and the drop listener both use it.
     */
    private NotiItemAdapter adapter;

    // 전역변수 //////////////////////////////
    private int notiUse = 0;
    /**
     * Key of the status-notification setting row returned by getStatusNoti. It is passed back with
     * every setStatusNotiUpdate so the same row is written.
     */
    private int idx = 0;
    /**
     * In-memory copy of getNotiItemList. It is replaced wholesale after each selection result and
     * reordered in place on a drop.
     */
    private ArrayList<MultiItem> notiItemArr = new ArrayList<>();


    // 사용자 색상
    private int color9 = 0; // 메인 색상




    /**
     * Chooses between the two icon drawable sets in setFontStyle: 0 uses the noti_iconN images,
     * any other value uses the noti_iconN_t1 images.
     */
    private int iconType = 0;
    /**
     * Tint for the "on" toggle image. It is read in setFontStyle, so setFontStyle has to run
     * before onCreate sets the toggle image.
     */
    private int textColor = 0;
    /**
     * Tint for the "off" toggle image, filled by the same setFontStyle call.
     */
    private int disableTextColor = 0;
    private int alertDialogColor = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_bar_noti);

        rl_back = findViewById(R.id.rl_back);
        rl_use = findViewById(R.id.rl_use);
        iv_use = findViewById(R.id.iv_use);
        tv_title = findViewById(R.id.tv_title);
        tv_msg1 = findViewById(R.id.tv_msg1);
        tv_msg2 = findViewById(R.id.tv_msg2);
        tv_msg3 = findViewById(R.id.tv_msg3);
        tv_use = findViewById(R.id.tv_use);

        lv_info = findViewById(R.id.lv_info);
        rl_memo_size = findViewById(R.id.rl_memo_size);
        ll_icon1 = findViewById(R.id.ll_icon1);
        ll_icon2 = findViewById(R.id.ll_icon2);
        ll_icon3 = findViewById(R.id.ll_icon3);
        ll_icon4 = findViewById(R.id.ll_icon4);
        ll_icon5 = findViewById(R.id.ll_icon5);
        iv_check1 = findViewById(R.id.iv_check1);
        iv_check2 = findViewById(R.id.iv_check2);
        iv_check3 = findViewById(R.id.iv_check3);
        iv_check4 = findViewById(R.id.iv_check4);
        iv_check5 = findViewById(R.id.iv_check5);
        tv_icon = findViewById(R.id.tv_icon);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.iv_back);
        ll_root = findViewById(R.id.ll_root);
        ll_line = findViewById(R.id.ll_line);

        iv_noti_icon1 = findViewById(R.id.iv_noti_icon1);
        iv_noti_icon2 = findViewById(R.id.iv_noti_icon2);
        iv_noti_icon3 = findViewById(R.id.iv_noti_icon3);
        iv_noti_icon4 = findViewById(R.id.iv_noti_icon4);
        iv_noti_icon5 = findViewById(R.id.iv_noti_icon5);

        InsetUtil.applySystemBarsPadding(ll_root);


        lv_info.setDropListener(onDrop);



        // 함수 ////////////////////////////////////////
        setFontStyle();
        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is registered here in onCreate. setFontStyle runs just above because it fills
        // textColor, disableTextColor and color9, which the toggle image and setIconCheck below
        // depend on.
        setResultLauncher();



        // 알림항목 정보
        sqliteProc = new SQLiteProc(StatusBarNotiActivity.this);
        // Reads the single setting row and caches its idx and notiUse in fields for the toggle
        // handler.
        SettingItem settingItem = sqliteProc.getStatusNoti();

        idx = settingItem.idx;
        notiUse = settingItem.notiUse;


        // Only 1 counts as on; any other stored value shows the off image.
        if (notiUse == 1)
        {
            iv_use.setImageResource(R.drawable.push_on_svg);
            iv_use.setColorFilter(textColor);
        }
        else
        {
            iv_use.setImageResource(R.drawable.push_off_svg);
            iv_use.setColorFilter(disableTextColor);
        }







        // UI 세팅 ////////////////////////////////////////


        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        rl_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // On API 33 and above with the permission missing, checkAlarmPermission shows a
                // dialog and returns false. The state is then left untouched, and the user has to
                // tap again after granting.
                if (checkAlarmPermission())
                {
                    if (notiUse == 1)
                    {
                        // The flag is written to the database before the cancel call. If cancel
                        // throws, the exception is swallowed and the stored state is still off.
                        notiUse = 0;

                        iv_use.setImageResource(R.drawable.push_off_svg);
                        iv_use.setColorFilter(disableTextColor);

                        sqliteProc.setStatusNotiUpdate(idx, notiUse);

                        try {

                            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            // Cancels the notification posted under id -1 for this app.
                            notificationManager.cancel(-1);
                        }
                        catch (Exception e)
                        {

                        }
                    }
                    else
                    {
                        // Turning on follows the same order: store 1, then build and post through
                        // StatusBarNotification. Exceptions there are swallowed, so the toggle
                        // shows on even if posting fails.
                        notiUse = 1;

                        iv_use.setImageResource(R.drawable.push_on_svg);
                        iv_use.setColorFilter(textColor);

                        sqliteProc.setStatusNotiUpdate(idx, notiUse);

                        try
                        {
                            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            StatusBarNotification.setNotification(StatusBarNotiActivity.this, rView, notification, notificationManager);
                        }
                        catch (Exception e)
                        {

                        }
                    }
                }
            }



        });

        rl_memo_size.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                // Removed straight away so the list is built only once. Without this, every later
                // layout pass would reload from the database and create a new adapter.
                rl_memo_size.getViewTreeObserver().removeOnGlobalLayoutListener(this);    //OnGlobalLayoutListener 삭제
                // Width in pixels after layout. Before the first layout pass getWidth returns 0,
                // which is why the list is loaded here and not directly in onCreate.
                int width = rl_memo_size.getWidth();
                getNotiList(width);
            }
        });

        ll_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The icon choice lives in preferences, not the database. The five icon handlers
                // differ only in the stored index, 0 to 4.
                SharedPreferences notiIcon = getSharedPreferences("statusNotiIcon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = notiIcon.edit();
                editor.putInt("icon", 0);
                // commit writes synchronously, so the new index is already stored when
                // setIconCheck rebuilds the notification.
                editor.commit();

                setIconCheck(0);
            }
        });

        ll_icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                SharedPreferences notiIcon = getSharedPreferences("statusNotiIcon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = notiIcon.edit();
                editor.putInt("icon", 1);
                editor.commit();

                setIconCheck(1);
            }
        });

        ll_icon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                SharedPreferences notiIcon = getSharedPreferences("statusNotiIcon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = notiIcon.edit();
                editor.putInt("icon", 2);
                editor.commit();

                setIconCheck(2);
            }
        });

        ll_icon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                SharedPreferences notiIcon = getSharedPreferences("statusNotiIcon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = notiIcon.edit();
                editor.putInt("icon", 3);
                editor.commit();

                setIconCheck(3);
            }
        });

        ll_icon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                SharedPreferences notiIcon = getSharedPreferences("statusNotiIcon", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = notiIcon.edit();
                editor.putInt("icon", 4);
                editor.commit();

                setIconCheck(4);
            }
        });


        // Restores the saved icon index, defaulting to 0 when nothing is stored. setIconCheck also
        // reposts the notification when notiUse is 1, so opening this screen refreshes the
        // notification.
        SharedPreferences notiIcon = getSharedPreferences("statusNotiIcon", Context.MODE_PRIVATE);
        int iconIdx = notiIcon.getInt("icon", 0);
        setIconCheck(iconIdx);
    }

    /**
     * Besides fonts, reads the user's theme from the UserManager singleton, colors the status bar
     * and views, and picks the icon drawable set. A few of the colors are copied into fields for
     * later handlers.
     */
    private void setFontStyle()
    {
        CommonUtil.setFontTypeBold(StatusBarNotiActivity.this, tv_title, 16);
        CommonUtil.setFontType(StatusBarNotiActivity.this, tv_msg1, 14);
        CommonUtil.setFontType(StatusBarNotiActivity.this, tv_msg2, 13);
        CommonUtil.setFontType(StatusBarNotiActivity.this, tv_msg3, 13);
        CommonUtil.setFontType(StatusBarNotiActivity.this, tv_use, 14);
        CommonUtil.setFontType(StatusBarNotiActivity.this, tv_icon, 14);


        int isdarkmode = UserManager.getInstance().isDarkMode;

        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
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
        color9 = UserManager.getInstance().color9;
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
        int color25 = UserManager.getInstance().color25;

        try
        {
            Window w = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(bgColor);

            // Below API 23 only the bar color is set, because light status-bar icons need API 23.
            // From API 30 the control moved to WindowInsetsController, hence the inner split.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                {
                    WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 sets APPEARANCE_LIGHT_STATUS_BARS, which draws dark
                    // status-bar icons for a light background; any other value clears it. The
                    // second argument is the mask, so only that one appearance flag changes.
                    if (statusTextColor == 0)
                    {
                        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                    else
                    {
                        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }
                else
                {
                    if (statusTextColor == 0)
                    {
                        // setSystemUiVisibility replaces the whole flag set, so the else branch
                        // passing 0 also clears any other system UI flags on the decor view.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    else
                    {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }
        catch (Exception e)
        {

        }


        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_msg1.setTextColor(textColor);
        tv_msg2.setTextColor(textColor);
        tv_msg3.setTextColor(color1);
        tv_use.setTextColor(textColor);
        tv_icon.setTextColor(textColor);


        // color9 tints the back arrow and all five check marks, and setIconCheck reapplies it
        // whenever it switches a check image.
        iv_back.setColorFilter(color9);
        iv_check1.setColorFilter(color9);
        iv_check2.setColorFilter(color9);
        iv_check3.setColorFilter(color9);
        iv_check4.setColorFilter(color9);
        iv_check5.setColorFilter(color9);

        if (iconType == 0)
        {
            iv_noti_icon1.setImageResource(R.drawable.noti_icon1);
            iv_noti_icon2.setImageResource(R.drawable.noti_icon2);
            iv_noti_icon3.setImageResource(R.drawable.noti_icon3);
            iv_noti_icon4.setImageResource(R.drawable.noti_icon4);
            iv_noti_icon5.setImageResource(R.drawable.noti_icon5);
        }
        else
        {
            iv_noti_icon1.setImageResource(R.drawable.noti_icon1_t1);
            iv_noti_icon2.setImageResource(R.drawable.noti_icon2_t1);
            iv_noti_icon3.setImageResource(R.drawable.noti_icon3_t1);
            iv_noti_icon4.setImageResource(R.drawable.noti_icon4_t1);
            iv_noti_icon5.setImageResource(R.drawable.noti_icon5_t1);
        }


        ll_title.setBackgroundColor(color2);
        ll_line.setBackgroundColor(color25);
    }


    @Override
    public void onResume()
    {
        super.onResume();

    }

    /**
     * Marks the chosen icon index with a check and, when the notification is on, rebuilds it. All
     * five checks are reset first so only one can be on. An index outside 0 to 4 leaves every
     * check off, e.g. 5 matches no branch.
     */
    private void setIconCheck(int iconIdx)
    {
        iv_check1.setImageResource(R.drawable.check_off_svg);
        iv_check2.setImageResource(R.drawable.check_off_svg);
        iv_check3.setImageResource(R.drawable.check_off_svg);
        iv_check4.setImageResource(R.drawable.check_off_svg);
        iv_check5.setImageResource(R.drawable.check_off_svg);

        if (iconIdx == 0)
        {
            iv_check1.setImageResource(R.drawable.check_on_svg);
            iv_check1.setColorFilter(color9);
        }
        else if (iconIdx == 1)
        {
            iv_check2.setImageResource(R.drawable.check_on_svg);
            iv_check2.setColorFilter(color9);
        }
        else if (iconIdx == 2)
        {
            iv_check3.setImageResource(R.drawable.check_on_svg);
            iv_check3.setColorFilter(color9);
        }
        else if (iconIdx == 3)
        {
            iv_check4.setImageResource(R.drawable.check_on_svg);
            iv_check4.setColorFilter(color9);
        }
        else if (iconIdx == 4)
        {
            iv_check5.setImageResource(R.drawable.check_on_svg);
            iv_check5.setColorFilter(color9);
        }

        // Runs from the five icon handlers and once at the end of onCreate, so this refresh also
        // happens every time the screen opens with the notification on.
        if (notiUse == 1)
        {
            try
            {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                StatusBarNotification.setNotification(StatusBarNotiActivity.this, rView, notification, notificationManager);
            }
            catch (Exception e)
            {

            }
        }
    }


    /**
     * size is the pixel width of rl_memo_size measured in the layout listener. The adapter also
     * receives mHandler, whose 2009 message opens the selection screen.
     */
    private void getNotiList(int size)
    {
        notiItemArr = sqliteProc.getNotiItemList();

        adapter = new NotiItemAdapter(StatusBarNotiActivity.this, notiItemArr, mHandler, size);
        lv_info.setAdapter(adapter);
    }

    ////////// user function //////////
    public boolean checkAlarmPermission()
    {
        // 알림 권한 체크
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // The runtime notification permission exists only from API 33 (TIRAMISU), so older
            // versions skip straight to returning true.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            {
                // Both branches show the same dialog whatever the rationale flag says. Pressing OK
                // requests POST_NOTIFICATIONS with request code 9000, which
                // onRequestPermissionsResult matches.
                boolean deny = ActivityCompat.shouldShowRequestPermissionRationale(StatusBarNotiActivity.this, Manifest.permission.POST_NOTIFICATIONS);

                try
                {
                    if (deny)
                    {
                        SelectYnDialog yesNoDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.noti_alarm_permi_alert_title), getResources().getString(R.string.noti_alarm_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        yesNoDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk()
                            {

                                ActivityCompat.requestPermissions(StatusBarNotiActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 9000);


                            }

                            @Override
                            public void onSelectCancel()
                            {

                            }

                            @Override
                            public void onCancel()
                            {

                            }
                        });
                        yesNoDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                    else
                    {
                        SelectYnDialog yesNoDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.noti_alarm_permi_alert_title), getResources().getString(R.string.noti_alarm_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        yesNoDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk()
                            {
                                ActivityCompat.requestPermissions(StatusBarNotiActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 9000);
                            }

                            @Override
                            public void onSelectCancel()
                            {

                            }

                            @Override
                            public void onCancel()
                            {

                            }
                        });
                        yesNoDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                }
                catch (Exception e)
                {

                }

                // Returns false without waiting for the dialog, so the caller does nothing on this
                // tap. The permission result arrives later in onRequestPermissionsResult.
                return false;

            }
        }

        // Reached when the permission is already granted or the API level is below 33.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 9000 from checkAlarmPermission is handled. permissions and
        // grantResults are parallel arrays walked by the same index.
        if (requestCode == 9000)
        {
            for (int i = 0; i < permissions.length; i++)
            {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals("android.permission.POST_NOTIFICATIONS"))
                {
                    // A grant needs no action here; the user taps the toggle again, and it now
                    // passes checkAlarmPermission. A denial offers this app's system details page,
                    // where notifications can be enabled by hand.
                    if (grantResult != PackageManager.PERMISSION_GRANTED)
                    {
                        // 알림 권한이 거부될 때 설정 화면 안내

                        try
                        {
                            SelectYnDialog yesNoDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.alarm_permission_noti_title_v2), getResources().getString(R.string.alarm_permission_noti_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));
                            yesNoDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk()
                                {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package" URI carrying this app's package name tells
                                    // ACTION_APPLICATION_DETAILS_SETTINGS which app's page to
                                    // open.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);

                                }

                                @Override
                                public void onSelectCancel()
                                {

                                }

                                @Override
                                public void onCancel()
                                {

                                }
                            });
                            yesNoDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                        }
                        catch (Exception e)
                        {

                        }
                    }
                }
            }
        }
    }

    public void setResultLauncher()
    {
        // Turns the MemoItem returned by StatusBarItemSelectActivity into a MultiItem for list
        // slot idx, saves it, reloads the list and refreshes the notification.
        launcher_StatusBarItemSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result)
                    {
                        // Cancelled or failed results change nothing.
                        if (result.getResultCode() == RESULT_OK)
                        {
                            Intent intent = result.getData();

                            // idx names the list slot to overwrite and falls back to 0 when the
                            // extra is missing.
                            int idx = intent.getIntExtra("idx", 0);
                            int pos = intent.getIntExtra("pos", 0);
                            MemoItem memoItem = (MemoItem)intent.getSerializableExtra("item");

                            // A null item skips the update, but the list is still reloaded and the
                            // notification refreshed below.
                            if (memoItem != null)
                            {
                                MultiItem setNotiItem = new MultiItem();

                                // data12 stores the item type as text. Types 0 and 100 also copy
                                // content fields, while 10 through 70 and 999 store only the slot
                                // and the type.
                                if (memoItem.itemType == 0)
                                {
                                    String content = memoItem.content;
                                    // Doubles each single quote, the SQL string-literal escape:
                                    // it's becomes it''s. Title and color get the same treatment.
                                    content = content.replaceAll("'", "''");

                                    String title = memoItem.title;
                                    title = title.replaceAll("'", "''");

                                    String color = memoItem.data3;
                                    color = color.replaceAll("'", "''");

                                    setNotiItem.idx = idx;
                                    setNotiItem.data3 = title;
                                    // Memo idx and tag index are stored as strings, e.g. memo idx
                                    // 42 becomes "42".
                                    setNotiItem.data4 = memoItem.idx +"";
                                    setNotiItem.data5 = memoItem.data2;
                                    setNotiItem.data6 = color;
                                    setNotiItem.data7 = content;
                                    setNotiItem.data8 = memoItem.capture;
                                    setNotiItem.data9 = memoItem.tagColor;
                                    setNotiItem.data10 = memoItem.tagIdx +"";
                                    setNotiItem.data12 = "0";
                                }
                                else if (memoItem.itemType == 10)
                                {
                                    setNotiItem.idx = idx;
                                    setNotiItem.data12 = "10";
                                }
                                else if (memoItem.itemType == 20)
                                {
                                    setNotiItem.idx = idx;
                                    setNotiItem.data12 = "20";
                                }
                                else if (memoItem.itemType == 30)
                                {
                                    setNotiItem.idx = idx;
                                    setNotiItem.data12 = "30";
                                }
                                else if (memoItem.itemType == 40)
                                {
                                    setNotiItem.idx = idx;
                                    setNotiItem.data12 = "40";
                                }
                                else if (memoItem.itemType == 50)
                                {
                                    setNotiItem.idx = idx;
                                    setNotiItem.data12 = "50";
                                }
                                else if (memoItem.itemType == 60)
                                {
                                    setNotiItem.idx = idx;
                                    setNotiItem.data12 = "60";
                                }
                                else if (memoItem.itemType == 70)
                                {
                                    setNotiItem.idx = idx;
                                    setNotiItem.data12 = "70";
                                }
                                else if (memoItem.itemType == 100)
                                {
                                    setNotiItem.idx = idx;
                                    // Type 100 shifts the memo's data6 to data8 onto data5 to
                                    // data7 and stores an empty data8.
                                    setNotiItem.data3 = memoItem.title;
                                    setNotiItem.data4 = memoItem.idx +"";
                                    setNotiItem.data5 = memoItem.data6;
                                    setNotiItem.data6 = memoItem.data7;
                                    setNotiItem.data7 = memoItem.data8;
                                    setNotiItem.data8 = "";
                                    setNotiItem.data9 = memoItem.tagColor;
                                    setNotiItem.data10 = memoItem.tagIdx +"";
                                    setNotiItem.data12 = "100";
                                }
                                else if (memoItem.itemType == 999)
                                {
                                    setNotiItem.idx = idx;
                                    setNotiItem.data12 = "999";
                                }

                                sqliteProc.setNotiItemUpdate(setNotiItem);
                            }



                            // Reloaded from the database rather than patched in memory, so the
                            // list shows what was stored. It is then handed to the existing
                            // adapter before notifyDataSetChanged.
                            notiItemArr = sqliteProc.getNotiItemList();

                            adapter.setNotiiItemArr(notiItemArr);
                            adapter.notifyDataSetChanged();

                            // Same refresh as after a toggle or icon change, and only while the
                            // notification is on.
                            if (notiUse == 1)
                            {
                                try
                                {
                                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                    StatusBarNotification.setNotification(StatusBarNotiActivity.this, rView, notification, notificationManager);
                                }
                                catch (Exception e)
                                {

                                }
                            }
                        }


                    }
                });
    }


    // 목록 항목 선택 시 항목 선택 화면을 연다 (arg1: 위치, arg2: idx)
    private Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message m)
        {
            // Only message 2009 is handled. arg1 and arg2 are read as position and slot idx and
            // forwarded as the "pos" and "idx" extras. The result callback reads extras under
            // those names from the returned intent.
            if (m.what == 2009)
            {
                int pos = m.arg1;
                int idx = m.arg2;

                Intent intent = new Intent(StatusBarNotiActivity.this, StatusBarItemSelectActivity.class);
                // If the selection screen is already in the task, the screens above it are cleared
                // and that instance receives the intent, instead of a new one being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("pos", pos);
                intent.putExtra("idx", idx);
                launcher_StatusBarItemSelect.launch(intent);

                // Called right after the launch so the fade applies to this transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }


        }
    };


    /**
     * Moves the dragged item, renumbers every item's data11 starting from 1, saves the order and
     * refreshes the notification. Example: [A,B,C] with from 0 and to 2 becomes [B,C,A], with
     * data11 set to "1", "2" and "3".
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // remove(Object) takes out the first element equal to item, so the insert at to goes
            // into the shortened list.
            MultiItem item = adapter.getItem(from); // 위치가 바뀔 아이템을 가져온다
            notiItemArr.remove(item);               // 원본배열에서 해당 아이템 삭제
            notiItemArr.add(to, item);              // 재배치될 위치에 해당 아이템 삽입
            adapter.notifyDataSetChanged();

            // 1부터 증가시키면서 재정렬
            int index = 0;
            // Every item is renumbered, not only the moved ones, so after each drop the stored
            // order runs densely from 1 to n.
            for (MultiItem itemStatus : notiItemArr)
            {
                index++;
                itemStatus.data11 = index +"";
            }

            // The whole reordered list is written back in one call.
            sqliteProc.setNotiItemSort(notiItemArr);


            if (notiUse == 1)
            {
                try
                {
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    StatusBarNotification.setNotification(StatusBarNotiActivity.this, rView, notification, notificationManager);
                }
                catch (Exception e)
                {

                }
            }
        }
    };
}
