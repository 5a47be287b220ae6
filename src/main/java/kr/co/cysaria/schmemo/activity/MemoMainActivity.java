/*
 * Hosts a two-page ViewPager2, with folders at page 0 and memos at page 1, and a toolbar whose
 * search and more buttons appear only on the memo page. The selected page is saved to the
 * "mainType" preferences and restored on the next start. The more popup leads to sorting,
 * switching the list type, or a slide-in edit bar that puts the memo fragment into select mode.
 * Confirming a delete copies each memo into a MEMO_DELETE record, deletes it through SQLiteProc,
 * clears its status-bar and widget links, and refreshes the notifications. onResume consumes
 * reload flags on the shared SchMemoApplication and sends local broadcasts. The fragments call
 * back through setMemoFragment, setFolderFragment and gotoMemoDetailActivity.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.adapter.MemoPagerAdapter;
import kr.co.cysaria.schmemo.fragment.FolderFragment;
import kr.co.cysaria.schmemo.fragment.MemoFragment;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectOptionFiveDialog;
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import kr.co.cysaria.schmemo.util.StatusBarNotification;
import kr.co.cysaria.schmemo.util.UserManager;

import org.json.JSONObject;

/**
 * Views are looked up in onCreate. The theme values that setFontStyle copies into fields are
 * reused by showMorePopupView, so setFontStyle has to run before the popup can be built.
 */
public class MemoMainActivity extends BaseActivity {


    private LinearLayout ll_root;
    private RelativeLayout rl_root;


    private SQLiteProc sqliteProc;
    private RelativeLayout rl_ad, rl_search, rl_back, rl_add, rl_edit_close;
    private ImageView iv_search, iv_back, iv_add, iv_edit_close, iv_more;
    private ViewPager2 pager;
    private MemoPagerAdapter adapter;
    private Fragment memoFragment, folderFragment;
    private TextView tv_memo, tv_folder, tv_tag_change, tv_tag_change_btn;
    private AlertDialog ad;
    private PopupWindow popMenu;
    private RelativeLayout rl_more;
    private LinearLayout ll_memo, ll_folder, ll_memo_line, ll_folder_line, ll_edit;
    /**
     * isPayment is refreshed by paymentCheck and onResume. When it is true, the ad containers are
     * hidden and every ad lifecycle call is skipped. isNoti comes from the launching intent's
     * "isNoti" extra and changes both the back button icon and what the back button does.
     */
    private boolean isPayment = false, isNoti;
    /**
     * Tracks the visible page: "LIST" for the memo page at position 1 and "FOLDER" for position 0.
     * onResume reads it to decide which fragment reloads at once.
     */
    private String type = "";
    /**
     * Both flags are set by onResume when the app requests a main reload. Each is cleared once its
     * fragment reloads, either directly in onResume or 100 ms after its page is selected.
     */
    private boolean isFolderReload = false, isMemoReload = false;
    private SchMemoApplication m_app;
    /**
     * Handed unchanged to StatusBarNotification and StatusBarMemoNotification when notifications
     * are rebuilt after a delete.
     */
    private RemoteViews rView, rView_memo;
    private Notification notification, notification_memo;
    private NotificationManager notificationManager, notificationManager_memo;
    private RelativeLayout rl_daum_ad;
    /**
     * isEditShow is set to true by editShow and back to false by editClose.
     */
    private boolean isEditShow = false, isEditShowAct = false;
    /**
     * Becomes true only when the edit bar's slide-in transition ends, and false as soon as
     * editClose runs. The back key reads it to choose between closing the edit bar and finishing.
     */
    private boolean isSelectMode = false;

    /**
     * Registered in onCreate through setResultLauncher. touchIdx holds the idx of the protected
     * memo being opened, because the result callback receives only the check flag and has to know
     * which memo to show.
     */
    private ActivityResultLauncher<Intent> launcher_PwdCheck;
    private int touchIdx = 0;


    /**
     * Theme values copied from UserManager in setFontStyle. They are kept as fields because the
     * popup menu and its icons are colored with them later.
     */
    private int iconType = 0;
    private int pointBgColor = 0;
    private int textColor = 0;
    private int alertDialogColor = 0;
    private int bgColor = 0;
    private int cardBgColor = 0;
    private int lineColor = 0;
    private int color9 = 0;


    /**
     * Bound to the main looper and used only for postDelayed page reloads. handleMessage has no
     * cases, so posted messages are ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_main);


        // Runs before any view setup, so user data is loaded ahead of the UserManager reads in
        // setFontStyle and paymentCheck.
        CommonUtil.loadUserData(MemoMainActivity.this);

        m_app = ((SchMemoApplication) getApplication());
        // Marks on the shared application object that this activity has been created.
        m_app.isMainAct = true;

        isNoti = getIntent().getBooleanExtra("isNoti", false);

        // When opened from a notification, every activity tracked in m_app.actArr is finished and
        // this one becomes the list's only entry. An exception partway through is swallowed, which
        // leaves the list uncleared.
        if (isNoti) {
            try {
                for (int i = 0; i < m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }
                m_app.actArr.clear();

                m_app.actArr.add(this);
            } catch (Exception e) {

            }
        }
        pager = findViewById(R.id.pager);
        tv_folder = findViewById(R.id.tv_folder);
        tv_memo = findViewById(R.id.tv_memo);
        tv_tag_change = findViewById(R.id.tv_tag_change);
        tv_tag_change_btn = findViewById(R.id.tv_tag_change_btn);
        ll_folder_line = findViewById(R.id.ll_folder_line);
        ll_folder = findViewById(R.id.ll_folder);
        ll_memo = findViewById(R.id.ll_memo);
        ll_memo_line = findViewById(R.id.ll_memo_line);
        rl_search = findViewById(R.id.rl_search);
        iv_search = findViewById(R.id.iv_search);
        rl_more = findViewById(R.id.rl_more);
        iv_more = findViewById(R.id.iv_more);
        rl_add = findViewById(R.id.rl_add);
        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);
        iv_add = findViewById(R.id.iv_add);
        ll_root = findViewById(R.id.ll_root);
        ll_edit = findViewById(R.id.ll_edit);
        rl_edit_close = findViewById(R.id.rl_edit_close);
        iv_edit_close = findViewById(R.id.iv_edit_close);
        rl_root = findViewById(R.id.rl_root);



        // Pads rl_root by the system bar insets so content is not drawn under the status or
        // navigation bars.
        InsetUtil.applySystemBarsPadding(rl_root);

        final ArrayList<Fragment> fragments = new ArrayList<>();

        // The order is fixed: folders at index 0 and memos at index 1. onPageSelected, the saved
        // "type" and the restore code below all depend on these positions.
        fragments.add(FolderFragment.newInstance(0));
        fragments.add(MemoFragment.newInstance(1));


        adapter = new MemoPagerAdapter(MemoMainActivity.this, fragments);
        pager.setAdapter(adapter);


        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);


                if (position == 1) {
                    try {


                        // Guards adapter.getFragment against a position beyond the fragment list.
                        // If the guard fails, the previously stored fragment reference is kept.
                        if ((fragments.size() > position)) {
                            memoFragment = adapter.getFragment(position);
                        }
                        ll_folder_line.setVisibility(View.INVISIBLE);
                        ll_memo_line.setVisibility(View.VISIBLE);

                        rl_search.setVisibility(View.VISIBLE);
                        rl_more.setVisibility(View.VISIBLE);

                        type = "LIST";

                        // The reload is posted 100 ms after selection. The flag is cleared right
                        // away, so an exception inside the runnable is not retried on the next
                        // selection.
                        if (isMemoReload) {
                            try {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ((MemoFragment) memoFragment).listReload("DESC");

                                        } catch (Exception e) {
                                        }
                                    }
                                }, 100);
                            } catch (Exception e) {
                            }

                            isMemoReload = false;

                        }
                        SharedPreferences pref = getSharedPreferences("mainType", MODE_PRIVATE);
                        SharedPreferences.Editor edit = pref.edit();
                        edit.putString("type", "LIST");
                        // commit writes synchronously, so the saved page is on disk before the
                        // callback returns.
                        edit.commit();
                    } catch (Exception e) {
                    }
                } else {
                    try {


                        // Leaving the memo page closes the edit bar and clears select mode, so the
                        // memo fragment is not still selecting when the user returns to it.
                        editClose();
                        setDeleteMenu(false);
                    } catch (Exception e) {
                    }
                    try {


                        if ((fragments.size() > position)) {
                            folderFragment = adapter.getFragment(position);
                        }

                        ll_folder_line.setVisibility(View.VISIBLE);
                        ll_memo_line.setVisibility(View.INVISIBLE);
                        rl_search.setVisibility(View.GONE);
                        rl_more.setVisibility(View.GONE);

                        type = "FOLDER";

                        if (isFolderReload) {


                            try {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ((FolderFragment) folderFragment).folderReload();

                                        } catch (Exception e) {
                                        }
                                    }
                                }, 100);
                            } catch (Exception e) {
                            }
                            isFolderReload = false;


                        }
                        SharedPreferences pref = getSharedPreferences("mainType", MODE_PRIVATE);
                        SharedPreferences.Editor edit = pref.edit();
                        edit.putString("type", "FOLDER");
                        edit.commit();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // With no stored value the default is "FOLDER", so a first launch opens folders. A stored
        // "LIST" jumps to page 1 without animation. The toolbar and underline visibility is also
        // set directly here instead of waiting for the page callback.
        SharedPreferences pref = getSharedPreferences("mainType", MODE_PRIVATE);
        type = pref.getString("type", "FOLDER");

        if (CommonUtil.nvl(type).equals("LIST")) {

            pager.setCurrentItem(1, false);
            rl_search.setVisibility(View.VISIBLE);
            rl_more.setVisibility(View.VISIBLE);
            ll_folder_line.setVisibility(View.INVISIBLE);
            ll_memo_line.setVisibility(View.VISIBLE);


        } else {


            pager.setCurrentItem(0, false);
            rl_search.setVisibility(View.GONE);
            rl_more.setVisibility(View.GONE);

            ll_folder_line.setVisibility(View.VISIBLE);
            ll_memo_line.setVisibility(View.INVISIBLE);


        }
        // Must follow the findViewById calls above, because it colors and sizes those views.
        setFontStyle();

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it runs in onCreate.
        setResultLauncher();
        rl_ad = findViewById(R.id.rl_ad);
        // adview is assigned before paymentCheck, which may call setAds and use it.
        adview = findViewById(R.id.adview);

        rl_daum_ad = findViewById(R.id.rl_daum_ad);

        sqliteProc = new SQLiteProc(MemoMainActivity.this);
        // Click listeners are attached last, once every view and sqliteProc exist.
        setOnClickEvent();
        paymentCheck();
    }


    /**
     * Copies theme values from UserManager's static fields. It then colors the status bar, the
     * labels, the backgrounds and the icons, and picks the add button drawable by isDarkMode.
     */
    private void setFontStyle() {


        int isDarkMode = 0;

        int maincolor1 = 0;
        int maincolor2 = 0;
        int maincolor3 = 0;
        int maincolor4 = 0;
        int maincolor5 = 0;
        int maincolor6 = 0;
        int maincolor7 = 0;
        int maincolor8 = 0;
        int maincolor9 = 0;
        int maincolor10 = 0;
        int maincolor11 = 0;
        int maincolor12 = 0;
        int maincolor13 = 0;
        int maincolor14 = 0;
        int maincolor15 = 0;
        int maincolor16 = 0;
        int maincolor17 = 0;
        int maincolor18 = 0;
        int maincolor19 = 0;
        int maincolor20 = 0;


        int nextBgColor = 0;


        int pointTextColor = 0;
        int disableTextColor = 0;
        int statusTextColor = 0;


        int sunTextColor = 0;
        int satTextColor = 0;


        UserManager.getInstance();


        isDarkMode = UserManager.isDarkMode;

        UserManager.getInstance();


        iconType = UserManager.iconType;

        UserManager.getInstance();


        bgColor = UserManager.bgColor;

        UserManager.getInstance();


        textColor = UserManager.textColor;

        UserManager.getInstance();


        pointTextColor = UserManager.pointTextColor;

        UserManager.getInstance();


        pointBgColor = UserManager.pointBgColor;

        UserManager.getInstance();


        disableTextColor = UserManager.disableTextColor;

        UserManager.getInstance();


        satTextColor = UserManager.satTextColor;

        UserManager.getInstance();


        sunTextColor = UserManager.sunTextColor;

        UserManager.getInstance();


        cardBgColor = UserManager.cardBgColor;

        UserManager.getInstance();


        alertDialogColor = UserManager.alertDialogColor;

        UserManager.getInstance();


        statusTextColor = UserManager.statusTextColor;

        UserManager.getInstance();


        maincolor1 = UserManager.color1;

        UserManager.getInstance();


        maincolor2 = UserManager.color2;

        UserManager.getInstance();


        maincolor3 = UserManager.color3;

        UserManager.getInstance();


        maincolor4 = UserManager.color4;

        UserManager.getInstance();


        maincolor5 = UserManager.color5;

        UserManager.getInstance();


        maincolor6 = UserManager.color6;

        UserManager.getInstance();


        maincolor7 = UserManager.color7;

        UserManager.getInstance();


        maincolor8 = UserManager.color8;

        UserManager.getInstance();


        maincolor9 = UserManager.color9;

        UserManager.getInstance();


        maincolor10 = UserManager.color10;

        UserManager.getInstance();


        maincolor11 = UserManager.color11;

        UserManager.getInstance();


        maincolor12 = UserManager.color12;

        UserManager.getInstance();


        maincolor13 = UserManager.color13;

        UserManager.getInstance();


        maincolor14 = UserManager.color14;

        UserManager.getInstance();


        maincolor15 = UserManager.color15;

        UserManager.getInstance();


        maincolor16 = UserManager.color16;

        UserManager.getInstance();


        maincolor17 = UserManager.color17;

        UserManager.getInstance();


        maincolor18 = UserManager.color18;

        UserManager.getInstance();


        maincolor19 = UserManager.color19;

        UserManager.getInstance();


        maincolor20 = UserManager.color20;

        UserManager.getInstance();


        lineColor = UserManager.lineColor;

        UserManager.getInstance();


        nextBgColor = UserManager.nextBgColor;


        // Stored in a field because the toolbar icons here and the popup menu icons later are all
        // tinted with it.
        color9 = maincolor9;


        try {


            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            // Relies on FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set just above, without which the status
            // bar color is not applied.
            window.setStatusBarColor(bgColor);


            // A statusTextColor of 0 asks for light-status-bar appearance, meaning dark icons; any
            // other value clears it. API 30 and up uses WindowInsetsController, API 23–29 uses
            // setSystemUiVisibility, which replaces all UI flags, and older versions are left
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {


                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();

                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }

            }
        } catch (Exception e) {

        }


        CommonUtil.setFontTypeBold(MemoMainActivity.this, tv_tag_change_btn, 16);

        CommonUtil.setFontType(MemoMainActivity.this, tv_tag_change, 15);
        CommonUtil.setFontTypeBold(MemoMainActivity.this, tv_folder, 17);
        CommonUtil.setFontTypeBold(MemoMainActivity.this, tv_memo, 17);


        tv_tag_change_btn.setTextColor(maincolor13);
        tv_tag_change.setTextColor(textColor);
        tv_folder.setTextColor(textColor);
        tv_memo.setTextColor(textColor);


        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);


        ll_folder_line.setBackgroundColor(maincolor2);
        ll_memo_line.setBackgroundColor(maincolor2);

        // From a notification, back opens MainActivity instead of returning, so the back icon
        // becomes a home icon.
        if (isNoti) {
            iv_back.setImageResource(R.drawable.home_svg);
        }
        iv_more.setColorFilter(color9);
        iv_back.setColorFilter(color9);
        iv_search.setColorFilter(color9);


        iv_edit_close.setColorFilter(color9);


        // The mapping does not follow the numbers in order: 1 maps to circle_add5, 2 to
        // circle_add1, 3 to circle_add2, 4 to circle_add3, 5 to circle_add4, and 6 to 12 map to
        // the drawable with the same number. Any other value, including 0, uses circle_add.
        if (isDarkMode == 1) {


            iv_add.setImageResource(R.drawable.circle_add5);


        } else if (isDarkMode == 2) {


            iv_add.setImageResource(R.drawable.circle_add1);


        } else if (isDarkMode == 3) {
            iv_add.setImageResource(R.drawable.circle_add2);


        } else if (isDarkMode == 4) {


            iv_add.setImageResource(R.drawable.circle_add3);


        } else if (isDarkMode == 5) {
            iv_add.setImageResource(R.drawable.circle_add4);


        } else if (isDarkMode == 6) {
            iv_add.setImageResource(R.drawable.circle_add6);


        } else if (isDarkMode == 7) {
            iv_add.setImageResource(R.drawable.circle_add7);


        } else if (isDarkMode == 8) {
            iv_add.setImageResource(R.drawable.circle_add8);


        } else if (isDarkMode == 9) {
            iv_add.setImageResource(R.drawable.circle_add9);


        } else if (isDarkMode == 10) {
            iv_add.setImageResource(R.drawable.circle_add10);


        } else if (isDarkMode == 11) {
            iv_add.setImageResource(R.drawable.circle_add11);


        } else if (isDarkMode == 12) {
            iv_add.setImageResource(R.drawable.circle_add12);


        } else {
            iv_add.setImageResource(R.drawable.circle_add);


        }

        ll_edit.setBackgroundColor(bgColor);


        try {
            // Works only if the button's background is a GradientDrawable. A ClassCastException is
            // swallowed, and the layout's own color stays.
            GradientDrawable gd = (GradientDrawable) tv_tag_change_btn.getBackground();
            gd.setColor(maincolor8);
        } catch (Exception e) {

        }

    }


    /**
     * When paid, both ad containers are hidden. When unpaid and UserManager.ad is 1, the banner is
     * shown and loaded. Any other ad value leaves the containers as the layout defines them.
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(MemoMainActivity.this);

        if (isPayment) {
            rl_ad.setVisibility(View.GONE);
            rl_daum_ad.setVisibility(View.GONE);

        } else {

            UserManager.getInstance();

            if (UserManager.ad == 1) {
                setAds();
            } else if (UserManager.ad == 2) {
            }


        }
    }

    @Override
    protected void onResume() {

        // User data and payment are re-read on every resume, so a purchase made elsewhere hides
        // the ads when the user comes back. Nothing here re-shows hidden ads.
        super.onResume();
        CommonUtil.loadUserData(MemoMainActivity.this);

        isPayment = CommonUtil.paymentCheck(MemoMainActivity.this);

        if (isPayment) {
            rl_ad.setVisibility(View.GONE);
            rl_daum_ad.setVisibility(View.GONE);

        }

        if (m_app != null) {

            // Both flags are set, and only the visible fragment reloads now. For example, with
            // type "LIST" the memo list reloads with "DESC" while isFolderReload stays true until
            // the folder page is selected.
            if (m_app.mainReload) {
                isFolderReload = true;
                isMemoReload = true;
                try {
                    if (CommonUtil.nvl(type).equals("LIST")) {
                        if (memoFragment != null) {
                            ((MemoFragment) memoFragment).listReload("DESC");
                            isMemoReload = false;
                        }
                    } else {
                        if (folderFragment != null) {
                            ((FolderFragment) folderFragment).folderReload();
                            isFolderReload = false;
                        }
                    }
                } catch (Exception e) {

                }
            }
            // Reset even when neither fragment exists yet, so one request is consumed by one
            // resume.
            m_app.mainReload = false;


            // Read into a local and reset on the application, so the insert flag is consumed by
            // this resume.
            boolean isMemoInsert = m_app.isMemoInsert;

            m_app.isMemoInsert = false;


            // Forwards the app-level request as a local broadcast for receivers registered
            // elsewhere. The flag is reset afterwards so each request fires once.
            if (m_app.memoReloadBR) {
                try {
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                    Intent intent = new Intent();
                    intent.setAction("kr.co.cysaria.memo.main_reload_br");
                    localBroadcastManager.sendBroadcast(intent);
                } catch (Exception e) {
                }

            }
            m_app.memoReloadBR = false;


            // Same pattern as above, for list-type changes, using the main_list_type_br action.
            if (m_app.memoListTypeBR) {
                try {
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                    Intent intent = new Intent();
                    intent.setAction("kr.co.cysaria.memo.main_list_type_br");
                    localBroadcastManager.sendBroadcast(intent);
                } catch (Exception e) {
                }

            }
            m_app.memoListTypeBR = false;

        }


        // Ad lifecycle calls apply only to the banner path, where UserManager.ad is 1. The early
        // return on a null adview is the final step, so it skips nothing else.
        if (!isPayment) {
            try {

                UserManager.getInstance();

                if (UserManager.ad == 1) {
                    if (adview == null) return;
                    adview.resume();
                } else if (UserManager.ad == 2) {
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Pauses the banner on the same conditions that onResume uses to resume it.
        if (!isPayment) {
            try {

                UserManager.getInstance();

                if (UserManager.ad == 1) {
                    if (adview == null) return;
                    adview.pause();
                } else if (UserManager.ad == 2) {
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the banner on the same conditions. super.onDestroy has already run by this
        // point.
        if (!isPayment) {
            try {

                UserManager.getInstance();

                if (UserManager.ad == 1) {
                    if (adview == null) return;
                    adview.destroy();
                } else if (UserManager.ad == 2) {
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Bound in onCreate and used by setAds and the three lifecycle methods.
     */
    private AdView adview;


    /**
     * Shows the banner container and hides rl_daum_ad, then issues a single ad request. A load
     * failure is only logged with its error code, and any exception during setup is swallowed.
     */
    private void setAds() {
        rl_ad.setVisibility(View.VISIBLE);
        rl_daum_ad.setVisibility(View.GONE);


        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.d("myLog", "onAdFailedToLoad :: errorCode = " + adError.getCode());
                }
            });

            adview.loadAd(adRequest);


        } catch (Exception e) {
        }
    }


    /**
     * Lets the memo fragment register itself. The field is also refreshed from the adapter in
     * onPageSelected, and it stays null until one of the two happens.
     */
    public void setMemoFragment(Fragment memoFragment) {
        this.memoFragment = memoFragment;

    }

    /**
     * Folder counterpart of setMemoFragment. onResume and the delayed reload depend on it.
     */
    public void setFolderFragment(Fragment folderFragment) {
        this.folderFragment = folderFragment;

    }


    private void setOnClickEvent() {


        // Tapping the more button toggles the popup. It closes an open popup, or opens one
        // anchored at the button's screen position.
        rl_more.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                int x = 0;
                int y = 0;

                try {
                    int[] locations = new int[2];

                    // If reading the location fails, x and y stay 0 and the popup opens near the
                    // top-left corner.
                    view.getLocationOnScreen(locations);

                    x = locations[0];
                    y = locations[1];

                } catch (Exception e) {
                }

                if (popMenu != null && popMenu.isShowing()) {
                    popMenu.dismiss();
                } else {


                    Point point = new Point();
                    point.x = x;
                    point.y = y;


                    showMorePopupView(point);
                }
            }
        });

        // Switching the page this way animates and fires onPageSelected, which updates the toolbar
        // and the saved type.
        ll_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pager.setCurrentItem(0);
            }
        });


        ll_memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(1);
            }
        });


        tv_tag_change_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (memoFragment != null) {


                        // The selection is read once at tap time. The confirm dialog deletes
                        // exactly this list even if the selection changes while the dialog is
                        // open.
                        final ArrayList<MemoItem> selectedItemArr = ((MemoFragment) memoFragment).getSelectedCount();

                        // With nothing selected, only a toast appears and no dialog is shown.
                        if (selectedItemArr.size() == 0) {
                            CommonUtil.showToast(MemoMainActivity.this, getString(R.string.memo_select_delete_check_msg), Toast.LENGTH_SHORT);

                            return;
                        }


                        SelectDeleteYnDialog selectDeleteYnDialog = SelectDeleteYnDialog.newInstance(
                                1
                                , ""
                                , getResources().getString(R.string.memo_del_title_v2)
                                , getResources().getString(R.string.memo_del_msg_v2)
                                , getResources().getString(R.string.ok)
                                , getResources().getString(R.string.cancel)

                        );
                        selectDeleteYnDialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {


                            @Override
                            public void onSelectOk() {
                                // Runs only on OK. Cancel and dismissal leave the memos and the
                                // select mode unchanged.
                                setMemoDeleteProc(selectedItemArr);
                            }

                            @Override
                            public void onSelectCancel() {

                            }


                            @Override
                            public void onCancel() {

                            }
                        });
                        selectDeleteYnDialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
                    }
                } catch (Exception e) {


                }

            }
        });


        // Consumes clicks so they don't reach the views below the edit bar
        ll_edit.setOnClickListener(v -> {

        });

        // Closing the edit bar also turns off select mode through editClose.
        rl_edit_close.setOnClickListener(v -> editClose());


        rl_back.setOnClickListener(v -> {


            // In a normal launch, back just finishes. From a notification it starts MainActivity
            // first and suppresses the transition animation.
            if (!isNoti) {
                finish();
            } else {
                Intent intent = new Intent(MemoMainActivity.this, MainActivity.class);
                startActivity(intent);
                finish();


                overridePendingTransition(0, 0);

            }
        });

        rl_search.setOnClickListener(v -> {

            Intent intent = new Intent(MemoMainActivity.this, MemoSearchListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A tagIdx of 0 is passed to the search screen.
            intent.putExtra("tagIdx", 0);
            startActivity(intent);

        });


        // Opens the editor with flag "memo", then sends main_add_br so local receivers learn that
        // an add was started.
        rl_add.setOnClickListener(v -> {
            Intent intent = new Intent(MemoMainActivity.this, MemoEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag", "memo");
            startActivity(intent);

            try {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                Intent addIntent = new Intent();
                addIntent.setAction("kr.co.cysaria.memo.main_add_br");
                localBroadcastManager.sendBroadcast(addIntent);
            } catch (Exception e) {
            }

        });


    }

    /**
     * Deletes each selected memo, then refreshes the general notification. The memo notification
     * is rebuilt while status-bar rows remain; otherwise notification id -10 is cancelled. An
     * exception partway aborts the remaining deletes and skips the success toast.
     */
    private void setMemoDeleteProc(ArrayList<MemoItem> selectedItemArr) {
        try {


            for (int j = 0; j < selectedItemArr.size(); j++) {
                memoDelete(selectedItemArr.get(j).idx);
            }
            setNotification();

            if (sqliteProc.getStatusBarNotiCount() > 0) {
                setMemoNotification();
            } else {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(-10);
            }


            try {
                // Leaves select mode after deleting, so the list returns to its normal state.
                editClose();
            } catch (Exception e) {

            }

            CommonUtil.showToast(MemoMainActivity.this, getString(R.string.memo_select_delete_success), Toast.LENGTH_SHORT);

        } catch (Exception e) {

        }
    }


    /**
     * Buttons 1 to 4 reload the memo list with "DESC", "ASC", "UPDATE" and "WORD". Button 5 and
     * cancel do nothing. The cast assumes a memo fragment, and the popup that leads here is only
     * shown on the memo page.
     */
    private void memoSort() {


        SelectOptionFiveDialog selectOptionDialog = SelectOptionFiveDialog.newInstance(
                2
                , ""
                , getResources().getString(R.string.sort_title_v2)
                , getResources().getString(R.string.sort_msg_v2)
                , getResources().getString(R.string.reg_date_sort_desc)
                , getResources().getString(R.string.reg_date_sort_asc)
                , getResources().getString(R.string.sort_2)
                , getResources().getString(R.string.sort_3)
                , getResources().getString(R.string.cancel)
                , 5
        );
        selectOptionDialog.setListener(new SelectOptionFiveDialog.SelectOptionFiveDialogListener() {

            @Override
            public void onSelectBtn1() {
                ((MemoFragment) memoFragment).listReload("DESC");

            }

            @Override
            public void onSelectBtn2() {
                ((MemoFragment) memoFragment).listReload("ASC");

            }

            @Override
            public void onSelectBtn3() {
                ((MemoFragment) memoFragment).listReload("UPDATE");

            }

            @Override
            public void onSelectBtn4() {
                ((MemoFragment) memoFragment).listReload("WORD");

            }

            @Override
            public void onSelectBtn5() {
            }

            @Override
            public void onCancel() {

            }
        });

        selectOptionDialog.show(getSupportFragmentManager(), "SelectOptionFiveDialog");
    }


    /**
     * Inflates the more menu, themes it with the stored colors, and shows it 45 dp below the top
     * of the tapped view. For example, with the view at y = 300 px and 45 dp converting to 135 px,
     * the popup appears at y = 435.
     */
    private void showMorePopupView(Point p) {


        LayoutInflater layoutInflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);


        View popupView = layoutInflater.inflate(R.layout.memo_main_menu_pop, null);

        LinearLayout ll_bg_view = popupView.findViewById(R.id.ll_bg_view);

        LinearLayout ll_sort = popupView.findViewById(R.id.ll_sort);
        ImageView iv_sort = popupView.findViewById(R.id.iv_sort);
        TextView tv_sort = popupView.findViewById(R.id.tv_sort);

        LinearLayout ll_type = popupView.findViewById(R.id.ll_type);
        ImageView iv_type = popupView.findViewById(R.id.iv_type);
        TextView tv_type = popupView.findViewById(R.id.tv_type);

        LinearLayout ll_delete = popupView.findViewById(R.id.ll_delete);
        ImageView iv_delete = popupView.findViewById(R.id.iv_delete);
        TextView tv_delete = popupView.findViewById(R.id.tv_delete);

        try {
            GradientDrawable gd = (GradientDrawable) ll_bg_view.getBackground();
            // The border is 0.7 dp wide in lineColor, and the fill matches the page background.
            gd.setStroke((int) CommonUtil.convertDpToPixel(0.7f, MemoMainActivity.this), lineColor);
            gd.setColor(bgColor);
        } catch (Exception e) {
        }


        tv_sort.setTextColor(textColor);
        tv_type.setTextColor(textColor);
        tv_delete.setTextColor(textColor);

        CommonUtil.setFontType(MemoMainActivity.this, tv_sort, 15);
        CommonUtil.setFontType(MemoMainActivity.this, tv_type, 15);
        CommonUtil.setFontType(MemoMainActivity.this, tv_delete, 15);


        iv_sort.setColorFilter(color9);
        iv_delete.setColorFilter(color9);


        // The menu offers the other layout. The default "LIST" shows the memo_main_type2 label
        // with the grid icon, and any other stored value shows the list icon.
        SharedPreferences pref = getSharedPreferences("listType", MODE_PRIVATE);
        String listType = CommonUtil.nvl(pref.getString("list", "LIST"));


        if (listType.equals("LIST")) {


            tv_type.setText(getResources().getString(R.string.memo_main_type2));
            iv_type.setImageResource(R.drawable.grid_type_svg);
            iv_type.setColorFilter(color9);

        } else {


            tv_type.setText(getResources().getString(R.string.memo_main_type));
            iv_type.setImageResource(R.drawable.list_type_svg);
            iv_type.setColorFilter(color9);

        }

        // The actual list-type change is left to the memo fragment, and the menu closes
        // afterwards.
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ((MemoFragment) memoFragment).setListType();

                popMenu.dismiss();
            }
        });


        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                memoSort();
                popMenu.dismiss();
            }
        });

        // Delete does not remove anything yet. It opens the edit bar, which enables selection once
        // its slide finishes.
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editShow();
                popMenu.dismiss();


            }
        });


        popMenu = new PopupWindow(MemoMainActivity.this);

        popMenu.setContentView(popupView);
        popMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting the popup focusable lets it take focus from the activity while it is open.
        popMenu.setFocusable(true);


        int y = (int) CommonUtil.convertDpToPixel(45.0f, MemoMainActivity.this);

        try {
            // Clears the window's default background, so only the rounded ll_bg_view drawable is
            // visible.
            popMenu.setBackgroundDrawable(null);
        } catch (Exception e) {
        }

        popMenu.setAnimationStyle(R.style.PopupAnimation);

        // popMenu is assigned before it is shown, which the item listeners rely on when they call
        // dismiss.
        popMenu.showAtLocation(popupView, Gravity.NO_GRAVITY, p.x, p.y + y);


    }


    public void gotoMemoDetailActivity(MemoItem item) {


        // A memo with a password has to pass the password check first
        if (!CommonUtil.nvl(item.data2).equals("")) {

            // Remembered for the result callback, which opens this memo's detail only after a
            // successful password check.
            touchIdx = item.idx;
            Intent intent = new Intent(MemoMainActivity.this, PwdCheckActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtra("pwd", CommonUtil.nvl(item.data2));
            intent.putExtra("hint", CommonUtil.nvl(item.data3));

            intent.putExtra("idx", item.idx);
            intent.putExtra("capture", CommonUtil.nvl(item.capture));

            // Goes through the registered launcher so the check result returns to
            // setResultLauncher's callback. The screens cross-fade.
            launcher_PwdCheck.launch(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return;
        }


        // A memo without a password opens its detail directly, keyed by idx.
        Intent intent = new Intent(MemoMainActivity.this, MemoDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("idx", item.idx);


        startActivity(intent);
    }

    /**
     * Slides the edit bar down from the top over 500 ms. Select mode turns on only when the
     * transition ends, so a back press during the slide still finishes the activity.
     */
    private void editShow() {
        isEditShow = true;

        Transition slide = new Slide(Gravity.TOP);
        slide.setDuration(500);
        slide.addTarget(ll_edit);

        slide.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {


            }

            @Override
            public void onTransitionEnd(Transition transition) {
                try {
                    isSelectMode = true;
                    setDeleteMenu(isSelectMode);
                } catch (Exception e) {
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });


        // beginDelayedTransition has to precede the visibility change, or the bar would appear
        // without animation.
        TransitionManager.beginDelayedTransition(ll_root, slide);

        ll_edit.setVisibility(View.VISIBLE);

    }

    /**
     * Slides the edit bar up over 600 ms but clears select mode immediately, without waiting for
     * the animation to end.
     */
    private void editClose() {
        isEditShow = false;


        Transition slide = new Slide(Gravity.TOP);
        slide.setDuration(600);
        slide.addTarget(ll_edit);

        TransitionManager.beginDelayedTransition(ll_root, slide);

        ll_edit.setVisibility(View.GONE);

        isSelectMode = false;
        setDeleteMenu(isSelectMode);

    }

    /**
     * Updates the field and the fragment only when a memo fragment is known. With none, both stay
     * as they were.
     */
    private void setDeleteMenu(boolean isSelectMode) {
        try {
            if (memoFragment != null) {
                this.isSelectMode = isSelectMode;
                ((MemoFragment) memoFragment).setSelectMode(isSelectMode);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies the full memo into an archive row first, then deletes it. The status-bar,
     * notification and widget cleanup runs only when deleteMemo returns 1.
     */
    private void memoDelete(int idx) {


        MemoItem item = sqliteProc.getMemoAllDetail(idx);


        // Keep a copy of the deleted memo as a MEMO_DELETE record
        if (item != null) {

            try {
                JSONObject object = new JSONObject();
                String noTagData1 = "";

                // Strip HTML tags from the memo content
                try {
                    // Example: "<b>Hi</b>&nbsp;there" becomes "Hithere" in the copy's data1.
                    noTagData1 = item.content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                    noTagData1 = noTagData1.replaceAll("&nbsp;", "");
                } catch (Exception e) {
                }

                object.put("idx", item.idx);
                object.put("title", CommonUtil.nvl(item.title));
                object.put("favorite_yn", item.favoriteYn);
                object.put("tag_idx", item.tagIdx);
                object.put("tag", CommonUtil.nvl(item.tag));
                object.put("tag_color", CommonUtil.nvl(item.tagColor));
                object.put("text_color", CommonUtil.nvl(item.textColor));
                object.put("bg_color", CommonUtil.nvl(item.bgColor));
                object.put("capture", CommonUtil.nvl(item.capture));
                object.put("tag_text_color", CommonUtil.nvl(item.tagTextColor));
                object.put("p_tag_idx", item.pTagIdx);
                object.put("reg_date", CommonUtil.nvl(item.regDate));
                object.put("data1", CommonUtil.nvl(noTagData1));
                object.put("data2", CommonUtil.nvl(item.data2));
                object.put("data3", CommonUtil.nvl(item.data3));
                object.put("data4", CommonUtil.nvl(item.data4));
                object.put("data5", CommonUtil.nvl(item.data5));
                object.put("data6", CommonUtil.nvl(item.data6));
                object.put("data7", CommonUtil.nvl(item.data7));
                object.put("data8", CommonUtil.nvl(item.data8));
                object.put("data9", CommonUtil.nvl(item.data9));
                object.put("data10", CommonUtil.nvl(item.data10));

                // Single quotes are doubled for the SQL string literals
                String dataInfo = object.toString();
                // For example, "it's" becomes "it''s". If content or data3 is null, replaceAll
                // throws, the catch skips the archive row, and the memo is still deleted below.
                String memo = item.content.replaceAll("'", "''");
                String data3 = item.data3.replaceAll("'", "''");
                dataInfo = dataInfo.replaceAll("'", "''");


                // Archive layout: data1 "MEMO_DELETE", data2 "MEMO_INFO", data3 the escaped
                // content, data4 capture, data5 the escaped JSON, data6 the memo's pwd value,
                // data7 its escaped hint.
                MultiItem insertItem = new MultiItem();
                insertItem.data1 = "MEMO_DELETE";
                insertItem.data2 = "MEMO_INFO";
                insertItem.data3 = memo;
                insertItem.data4 = item.capture;
                insertItem.data5 = dataInfo;
                insertItem.data6 = item.data2;
                insertItem.data7 = data3;

                sqliteProc.setMultiInfo(insertItem);

            } catch (Exception e) {
            }
        }


        if (sqliteProc.deleteMemo(idx) == 1) {
            // A custom status-bar slot that points at this memo has its fields blanked and data12
            // set to "999" through setNotiItemUpdate.
            int statusIdx = sqliteProc.getCustomStatusBarMemoIdx(idx);

            if (statusIdx > 0) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = statusIdx;

                multiItem.data3 = "";
                multiItem.data4 = "";
                multiItem.data5 = "";
                multiItem.data6 = "";
                multiItem.data7 = "";
                multiItem.data8 = "";
                multiItem.data9 = "";
                multiItem.data10 = "";
                multiItem.data12 = "999";

                sqliteProc.setNotiItemUpdate(multiItem);

            }

            // The memo's status-bar notification row, looked up by idx as a string, is deleted
            // when one exists.
            int notiIdx = sqliteProc.getStatusBarNotiUse("" + idx);
            if (notiIdx > 0) {
                sqliteProc.deleteStatusBarNoti(notiIdx);
            }

            widgetUpdate(idx);

        }

    }

    private void setNotification() {
        try {


            // Rebuilds the general status-bar notification only when its setting has notiUse equal
            // to 1. An exception, such as getStatusNoti returning null, is swallowed.
            if (sqliteProc.getStatusNoti().notiUse == 1) {
                StatusBarNotification.setNotification(MemoMainActivity.this, rView, notification, notificationManager);
            }

        } catch (Exception e) {
        }
    }

    private void setMemoNotification() {

        // Only paid users get the memo notification. The stored switch in data3 defaults to "N",
        // and the notification is rebuilt only for "Y" with at least one status-bar row.
        boolean _isPayment = CommonUtil.paymentCheck(MemoMainActivity.this);


        if (_isPayment) {

            try {


                MultiItem sqliteMemoStatusNoti = sqliteProc.getMemoNotiStatus();
                String memoStatusNoti = "N";

                if (sqliteMemoStatusNoti != null && !CommonUtil.nvl(sqliteMemoStatusNoti.data3).equals("")) {


                    memoStatusNoti = CommonUtil.nvl(sqliteMemoStatusNoti.data3);

                }


                if (CommonUtil.nvl(memoStatusNoti).equals("Y") && sqliteProc.getStatusBarNotiCount() > 0) {
                    StatusBarMemoNotification.setNotification(MemoMainActivity.this, rView_memo, notification_memo, notificationManager_memo);
                }

            } catch (Exception e) {
            }
        }

    }


    /**
     * Clears every widget link to the deleted memo, then asks the widget provider to redraw all of
     * its instances.
     */
    private void widgetUpdate(int memoIdx) {


        // Remove the widget entry that shows the deleted memo
        try {


            SharedPreferences pref = getSharedPreferences("widgetMemo", MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();


            @SuppressWarnings("unchecked")

            Map<String, Object> obj = (Map<String, Object>) pref.getAll();
            Set ks = obj.keySet();
            Iterator iterator = ks.iterator();
            String key = "";
            while (iterator.hasNext()) {
                Object tmpKey = iterator.next();

                Object data = obj.get(tmpKey);

                String appWidgetId = "";

                // Stored values may be Integer or String, and both are compared as text. For
                // example, a stored Integer 7 becomes "7" and matches memoIdx 7.
                if (data instanceof Integer) {
                    appWidgetId = "" + (Integer) data;
                } else {
                    // A value of any other type makes this cast throw. The outer catch then skips
                    // the commit, so no removal is saved.
                    appWidgetId = (String) data;
                }

                if (CommonUtil.nvl(appWidgetId).equals("" + memoIdx)) {
                    // Every matching key is removed; key keeps the last match so the commit below runs.
                    edit.remove("" + tmpKey);
                    key = "" + tmpKey;
                }
            }


            if (!CommonUtil.nvl(key).equals("")) {
                edit.remove(key);
                edit.commit();

            }
        } catch (Exception e) {


        }


        try {


            Intent intent = new Intent(MemoMainActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);


            // Sends every WidgetMemoProvider instance id with ACTION_APPWIDGET_UPDATE, so each
            // widget refreshes, not only the one that showed the memo.
            int[] idArray = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, idArray);
            sendBroadcast(intent);


        } catch (Exception e) {
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is always consumed: it closes the edit bar while select mode is on, and otherwise
        // finishes. The menu key is consumed and ignored, and other keys go to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:


                if (isSelectMode) {
                    setDeleteMenu(false);
                    editClose();
                } else {
                    finish();
                }


                return true;

            case KeyEvent.KEYCODE_MENU:


                return true;


        }


        return super.onKeyDown(keyCode, event);
    }


    public void setResultLauncher() {
        launcher_PwdCheck = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK with a true "check" extra opens the detail for touchIdx.
                        // Any other result leaves the user on this screen.
                        if (result.getResultCode() == RESULT_OK) {

                            boolean check = result.getData().getBooleanExtra("check", false);


                            if (check) {
                                Intent intent = new Intent(MemoMainActivity.this, MemoDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                intent.putExtra("idx", touchIdx);


                                startActivity(intent);
                            }


                        }
                    }
                }
        );
    }


}
