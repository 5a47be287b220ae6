/*
 * Shows the user's D-day entries from SQLite in a sortable, searchable list and serves three
 * callers: plain browsing, where a tap opens the editor; widget setup (isAdd), where a tap binds
 * the chosen entry to a home-screen widget; and custom-main editing (isCustomMainEdit), where
 * entries are multi-selected and saved as sub-item rows, or one is picked and returned
 * (isSmallItem). onCreate reads the launch extras, wires the views and builds the adapter with
 * mHandler, then getDdayList queries, marks the selected entries and refreshes the adapter. The
 * adapter reports checks, taps, pin toggles and detail requests back through mHandler, which
 * updates ddayItemArr and ddaySelectIdxArr. Saving diffs or writes the selection through
 * SQLiteProc and finishes with a result Intent. After data changes, widgetUpdate broadcasts
 * refreshes to every widget provider.
 */
package kr.co.cysaria.schmemo.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.adapter.DdayListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * The list, the selection and the sort/search state live in fields shared by the click listeners,
 * mHandler and the result callback, all of which run on the main thread.
 */
public class DdayListActivity extends BaseActivity {
    private SchMemoApplication m_app;
    private ListView lv_info;
    private RelativeLayout rl_back, rl_sort, rl_add, rl_add_menu, rl_search, rl_ad;
    private TextView tv_title, tv_empty;
    private ImageView iv_back, iv_search, iv_sort, iv_add;
    private LinearLayout ll_title, ll_root;

    private DdayListAdapter listAdapter;
    private SQLiteProc sqliteProc;
    private AdView adview;

    /**
     * Holds the rows from the last query. getDdayList replaces the reference on each reload, so
     * the adapter has to be given the new list every time.
     */
    private ArrayList<MultiItem> ddayItemArr = new ArrayList<MultiItem>();
    private ActivityResultLauncher<Intent> launcher_DdaySearch;

    /**
     * Set from CommonUtil.paymentCheck in adPaymentCheck and onResume. When true, the ad container
     * stays hidden and the AdView lifecycle calls are skipped.
     */
    private boolean isPayment = false;
    /**
     * One of "IDX", "ASC" or "DESC". getDdayList turns it into sortQuery, and the sort dialog and
     * search result change it.
     */
    private String sort = "IDX";
    private String sortQuery = "ORDER BY idx DESC";
    /**
     * The search text passed to the query. It is empty until the search screen returns a term, and
     * it goes back to empty when that screen reports isAll.
     */
    private String keyword = "";

    /**
     * When either flag is set in the launch Intent, the tracked activity stack is finished in
     * onCreate and the back button opens MainActivity instead of simply closing.
     */
    private boolean isNoti = false;
    private boolean stackClear = false;
    /**
     * The entry to scroll to after each load. 0 means no target.
     */
    private int idx = 0;

    /**
     * In widget-setup mode, the key under which the chosen entry idx is stored in the "widgetDday"
     * preferences.
     */
    private int appWidgetId = 0;
    private boolean isAdd = false;
    private boolean isWidget = false;

    private int alertDialogColor = 0;
    private int textColor = 0;
    private int bgColor = 0;

    private boolean isCustomMainEdit = false;
    private boolean isSmallItem = false;
    /**
     * The entry idx values currently checked in custom-main mode, kept in the order they were
     * checked. customMemoAdd turns that order into order numbers.
     */
    private ArrayList<Integer> ddaySelectIdxArr = new ArrayList<Integer>();
    /**
     * A snapshot of the selection as it was at launch, filled only when isCustomMemoUpdate is set.
     * customMemoUpdate diffs against it to find what was added and what was removed.
     */
    private ArrayList<Integer> lastDdaySelectIdxArr = new ArrayList<Integer>();
    private TextView tv_save, tv_count;
    private RelativeLayout rl_save, rl_setting;
    private LinearLayout ll_bottom_menu;
    private ImageView iv_setting;
    /**
     * These three are written into every sub-item row as data3, data4 and data5. itemIdx is also
     * used to find the current highest order number.
     */
    private int groupIdx = 0;
    private int contentIdx = 0;
    private int itemIdx = 0;

    private boolean isNewAdd = false;
    private boolean isCustomMemoUpdate = false;

    /**
     * Reads all mode flags and ids from the launch Intent before any view is set up.
     * setDdayItemArr, setFontStyle and the ad check depend on those flags. The result launcher is
     * registered here because registerForActivityResult has to be called before the activity is
     * started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dday_list);

        m_app = (SchMemoApplication) this.getApplication();

        Intent intent = getIntent();
        idx = intent.getIntExtra("idx", 0);
        isAdd = intent.getBooleanExtra("isAdd", false);
        isWidget = intent.getBooleanExtra("isWidget", false);
        appWidgetId = intent.getIntExtra("appWidgetId", 0);
        groupIdx = intent.getIntExtra("groupIdx", 0);
        contentIdx = intent.getIntExtra("contentIdx", 0);
        itemIdx = intent.getIntExtra("itemIdx", 0);
        isCustomMainEdit = intent.getBooleanExtra("isCustomMainEdit", false);
        isSmallItem = intent.getBooleanExtra("isSmallItem", false);
        isNewAdd = intent.getBooleanExtra("isNewAdd", false);
        isCustomMemoUpdate = intent.getBooleanExtra("isCustomMemoUpdate", false);

        if(intent.hasExtra("ddaySelectIdxArr")) {
            // The deserialized list replaces the empty default list, so later checks and unchecks
            // change this same list object.
            ArrayList<Integer> tmpDdaySelectIdxArr = (ArrayList<Integer>) intent.getSerializableExtra("ddaySelectIdxArr");

            ddaySelectIdxArr = tmpDdaySelectIdxArr;

            // addAll copies the elements into a separate list, so later changes to
            // ddaySelectIdxArr leave the launch-time snapshot untouched.
            if(isCustomMemoUpdate) {
                lastDdaySelectIdxArr.addAll(tmpDdaySelectIdxArr);
            }
        }

        isNoti = intent.getBooleanExtra("isNoti", false);

        // Finishes every activity tracked in the application-wide list and keeps only this one, so
        // this screen becomes the root. Any exception while finishing is ignored, which can leave
        // the list as it was.
        if(isNoti) {
            try{
                for(int actCount=0; actCount < m_app.actArr.size(); actCount++) {
                    m_app.actArr.get(actCount).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception ex) {}
        }

        stackClear = intent.getBooleanExtra("stackClear", false);

        // Does the same stack reset as the isNoti branch, for callers that pass stackClear.
        if(stackClear) {
            try{
                for(int actCount=0; actCount < m_app.actArr.size(); actCount++) {
                    m_app.actArr.get(actCount).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception ex) {}
        }

        lv_info = (ListView) findViewById(R.id.lv_info);
        tv_empty = findViewById(R.id.tv_empty);
        
        rl_back = findViewById(R.id.rl_back);
        rl_sort = findViewById(R.id.rl_sort);
        tv_title = findViewById(R.id.tv_title);
        rl_add = findViewById(R.id.rl_add);
        rl_add_menu = findViewById(R.id.rl_add_menu);
        rl_search = findViewById(R.id.rl_search);
        iv_back = findViewById(R.id.iv_back);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        iv_search = findViewById(R.id.iv_search);
        iv_sort = findViewById(R.id.iv_sort);
        iv_add = findViewById(R.id.iv_add);
        rl_setting = findViewById(R.id.rl_setting);
        iv_setting = findViewById(R.id.iv_setting);

        ll_bottom_menu = findViewById(R.id.ll_bottom_menu);
        rl_save = findViewById(R.id.rl_save);
        tv_save = findViewById(R.id.tv_save);
        tv_count = findViewById(R.id.tv_count);

        rl_ad = findViewById(R.id.rl_ad);
        adview = findViewById(R.id.adview);

        // Adds padding for the system bars to the root layout so content isn't drawn under the
        // status and navigation bars.
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);
        // The adapter starts with the empty field list and gets the real data through
        // setDdayItemArr once getDdayList runs. mHandler is the channel for its item events.
        listAdapter = new DdayListAdapter(this, ddayItemArr, mHandler, isAdd, isWidget);
        lv_info.setAdapter(listAdapter);//연동

        setOnClickEvent();

        ll_bottom_menu.setVisibility(View.GONE);

        // Custom-main mode hides the add button and never loads ads. The bottom save bar appears
        // only for multi-select; single-pick mode returns as soon as an entry is tapped.
        if(isCustomMainEdit) {
            rl_add_menu.setVisibility(View.GONE);

            if(!isSmallItem) {
                ll_bottom_menu.setVisibility(View.VISIBLE);
            }
        } else {
            adPaymentCheck();
        }

        // Loads without forcing a scroll to the top. A positive idx extra still scrolls the list
        // to that entry.
        getDdayList(false);//디데이 정보 조회

        setFontStyle();

        setResultLauncher();
    }

    /**
     * Applies fonts and the user's theme colours from UserManager. bgColor, textColor and
     * alertDialogColor are stored in fields; the other colours are only read here.
     */
    private void setFontStyle()
    {
        CommonUtil.setFontTypeBold(DdayListActivity.this, tv_title, 16);

        CommonUtil.setFontType(DdayListActivity.this, tv_empty, 15);
        CommonUtil.setFontTypeBold(DdayListActivity.this, tv_save, 16);
        CommonUtil.setFontTypeBold(DdayListActivity.this, tv_count, 16);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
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
        int nextBgColor = UserManager.getInstance().nextBgColor;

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

        try{
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar takes the page background colour so it blends in with the screen.
            window.setStatusBarColor(bgColor);

            // A statusTextColor of 0 asks for the light-status-bar appearance, which uses dark
            // icons. API 30 and above use WindowInsetsController, API 23 to 29 use the older
            // system UI flag, and older versions leave the status bar as it is.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();

                    if(statusTextColor == 0) {
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // Passing 0 as the value with the light-status-bar mask clears that
                        // appearance bit, which gives light icons.
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception ex) {}

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);

        tv_empty.setTextColor(textColor);

        tv_save.setTextColor(color13);
        tv_count.setTextColor(textColor);

        tv_save.setText(getResources().getString(R.string.save_btn));

        if(isCustomMainEdit) {
            tv_empty.setText(getResources().getString(R.string.custom_dday_empty));
        } else {
            tv_empty.setText(getResources().getString(R.string.dday_empty));
        }

        // In any of these entry modes the back button leads home, so it shows a home icon and the
        // settings shortcut is shown. Otherwise the shortcut is INVISIBLE, which keeps its layout
        // space.
        if(isWidget || isNoti || stackClear || isAdd) {
            iv_back.setImageResource(R.drawable.home_svg);
            iv_setting.setImageResource(R.drawable.setting_svg);
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            rl_setting.setVisibility(View.INVISIBLE);
        }

        iv_back.setColorFilter(color9);
        iv_search.setColorFilter(color9);
        iv_sort.setColorFilter(color9);
        iv_setting.setColorFilter(color9);

        // Theme values 1 to 12 each pick their own add-button drawable. Any other value, 0
        // included, falls back to the default circle_add.
        if(isDarkMode == 1) {
            iv_add.setImageResource(R.drawable.circle_add5);
        } else if(isDarkMode == 2) {
            iv_add.setImageResource(R.drawable.circle_add1);
        } else if(isDarkMode == 3) {
            iv_add.setImageResource(R.drawable.circle_add2);
        } else if(isDarkMode == 4) {
            iv_add.setImageResource(R.drawable.circle_add3);
        } else if(isDarkMode == 5) {
            iv_add.setImageResource(R.drawable.circle_add4);
        } else if(isDarkMode == 6) {
            iv_add.setImageResource(R.drawable.circle_add6);
        } else if(isDarkMode == 7) {
            iv_add.setImageResource(R.drawable.circle_add7);
        } else if(isDarkMode == 8) {
            iv_add.setImageResource(R.drawable.circle_add8);
        } else if(isDarkMode == 9) {
            iv_add.setImageResource(R.drawable.circle_add9);
        } else if(isDarkMode == 10) {
            iv_add.setImageResource(R.drawable.circle_add10);
        } else if(isDarkMode == 11) {
            iv_add.setImageResource(R.drawable.circle_add11);
        } else if(isDarkMode == 12) {
            iv_add.setImageResource(R.drawable.circle_add12);
        } else {
            iv_add.setImageResource(R.drawable.circle_add);
        }

        ll_title.setBackgroundColor(color2);

        try{
            // mutate() gives this screen its own copy of the drawable, so recolouring it doesn't
            // change other views that use the same resource. If the layers aren't
            // GradientDrawables, the cast fails and the menu keeps its default look.
            LayerDrawable editDrawable = (LayerDrawable)ContextCompat.getDrawable(this, R.drawable.memo_edit_menu).mutate();

            GradientDrawable shape0 = (GradientDrawable)editDrawable.getDrawable(0);
            GradientDrawable shape1 = (GradientDrawable)editDrawable.getDrawable(1);

            // The outer layer gets a 1-pixel stroke in color7 and the page background fill. The
            // inner layer gets the same fill.
            shape0.setStroke(1, color7);
            shape0.setColor(bgColor);

            shape1.setColor(bgColor);

            ll_bottom_menu.setBackground(editDrawable);
        } catch (Exception ex) {}

        try{
            // Recolours the save button's shape background in place. If that background isn't a
            // GradientDrawable, the catch leaves it unchanged.
            GradientDrawable shape0 = (GradientDrawable)tv_save.getBackground();

            shape0.setColor(color8);
        } catch (Exception ex) {}
    }

    /**
     * Re-runs the query with the current keyword and sort, marks the selected entries in custom
     * multi-select mode, pushes the new list to the adapter and switches between the list and the
     * empty message. isScrollTop is true after a sort or search change.
     */
    private void getDdayList(boolean isScrollTop) {
        // Empties the list that the adapter may still hold before the field is pointed at the new
        // query result.
        ddayItemArr.clear();

        // Maps sort to an ORDER BY clause. For example, "ASC" gives "ORDER BY data6 ASC". Any
        // other value keeps the previous sortQuery.
        if(CommonUtil.nvl(sort).equals("IDX")) {
            sortQuery = "ORDER BY idx DESC";
        } else if(CommonUtil.nvl(sort).equals("ASC")) {
            sortQuery = "ORDER BY data6 ASC";
        } else if(CommonUtil.nvl(sort).equals("DESC")) {
            sortQuery = "ORDER BY data6 DESC";
        }

        ddayItemArr = sqliteProc.getDdayList(keyword, sortQuery);

        // Sets data20 to "Y" on every row whose idx is in the selection, so the adapter shows it
        // as checked. Selected ids that aren't in the result, for example because a search
        // filtered them out, stay in the selection but don't appear.
        if(isCustomMainEdit && !isSmallItem) {
            for(int actCount=0; actCount < ddayItemArr.size(); actCount++) {
                for(int actCount2=0; actCount2 < ddaySelectIdxArr.size(); actCount2++) {
                    if(ddayItemArr.get(actCount).idx == ddaySelectIdxArr.get(actCount2)) {
                        ddayItemArr.get(actCount).data20 = "Y";
                        break;
                    }
                }
            }

            // Shows the number of selected entries in the count label, for example 3 selections
            // fill the format string with "3". An empty selection clears the label.
            if(ddaySelectIdxArr.size() > 0) {
                String countStr = String.format(getResources().getString(R.string.custom_memo_add_count), ddaySelectIdxArr.size() + "");

                tv_count.setText(countStr);
            } else {
                tv_count.setText("");
            }
        }

        listAdapter.setDdayItemArr(ddayItemArr, isCustomMainEdit, isSmallItem);

        listAdapter.notifyDataSetChanged();

        // Scrolling to the top happens first, so a positive idx below overrides it and wins.
        if(isScrollTop) {
            lv_info.setSelection(0);
        }

        // Scrolls to the row whose idx matches. If no row matches, selectPosition stays 0 and the
        // list goes to the top.
        if(idx > 0) {
            int selectPosition = 0;

            for(int actCount=0; actCount < ddayItemArr.size(); actCount++) {
                if(idx == ddayItemArr.get(actCount).idx) {
                    selectPosition = actCount;
                    break;
                }
            }

            lv_info.setSelection(selectPosition);
        }

        // An empty result, including an empty search, hides the ListView and shows the
        // mode-specific empty text.
        if(ddayItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A paid user gets the ad container hidden. An unpaid user gets an ad loaded only when the
     * UserManager ad setting is 1; for any other value the container keeps its layout default.
     */
    private void adPaymentCheck() {
        isPayment = CommonUtil.paymentCheck(this); //결제 여부 확인

        if(isPayment) {
            rl_ad.setVisibility(View.GONE);
        } else {
            int ad = UserManager.getInstance().ad;

            if(ad == 1) {
                setAds();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The payment check runs again on every resume, so a purchase made on another screen hides
        // the banner on return. A non-paid result doesn't reload ads here.
        isPayment = CommonUtil.paymentCheck(this);

        if(isPayment) {
            rl_ad.setVisibility(View.GONE);
        }

        if(m_app != null) {
            // The flag is cleared before reloading, so one request triggers exactly one reload and
            // one widget refresh.
            if(m_app.isDdayReload) {
                m_app.isDdayReload = false;

                getDdayList(false);//디데이 정보 조회
                widgetUpdate();
            }
        }

        // Uses the same condition as onPause and onDestroy, so the AdView is only resumed, paused
        // or destroyed when the banner could have been loaded.
        if(!isCustomMainEdit && !isPayment) {
            try {
                int ad = UserManager.getInstance().ad;

                if(ad == 1) {
                    if(adview != null) {
                        adview.resume();
                    }
                }
            } catch (Exception ex) {}
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(!isCustomMainEdit && !isPayment) {
            try {
                int ad = UserManager.getInstance().ad;

                if(ad == 1) {
                    if(adview != null) {
                        adview.pause();
                    }
                }
            } catch (Exception ex) {}
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        if(!isCustomMainEdit && !isPayment) {
            try {
                int ad = UserManager.getInstance().ad;

                if(ad == 1) {
                    if(adview != null) {
                        adview.destroy();
                    }
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * Shows the ad container and starts one banner load. A load failure is only logged with its
     * error code, and any exception while building the request is ignored.
     */
    private void setAds() {
        rl_ad.setVisibility(View.VISIBLE);

        try{
            AdRequest request = new AdRequest.Builder().build();

            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.d("myLog", "onAdFailedToLoad :: errorCode = "
                            + adError.getCode());
                }
            });

            adview.loadAd(request);
        } catch (Exception ex) {}
    }

    private void setOnClickEvent() {
        // The save bar is visible only in custom multi-select mode. An update diffs against the
        // launch selection; otherwise every selected entry is inserted.
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isCustomMemoUpdate) {
                    customMemoUpdate();
                } else {
                    customMemoAdd();
                }
            }
        });

        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DdayListActivity.this, SettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        // Starts the search screen through the registered launcher so that its result comes back
        // to the callback in setResultLauncher.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DdayListActivity.this, DdaySearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_DdaySearch.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Opens the editor with no extras, for creating a new entry. Newly created entries come
        // back to this list through the isDdayReload flag checked in onResume.
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DdayListActivity.this, DdayEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        // After a stack reset, the back button has to recreate MainActivity. From a notification,
        // MainActivity is started without flags. Otherwise it is started only when the application
        // reports isMainAct as false, or when an error occurs; in the other cases this screen just
        // finishes.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isNoti) {
                    if(stackClear) {
                        Intent intent = new Intent(DdayListActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0 , 0);
                    } else {
                        try{
                            if(m_app != null) {
                                if(m_app.isMainAct == false) {
                                    Intent intent = new Intent(DdayListActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(0 , 0);
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } catch (Exception ex) {
                            finish();
                        }
                    }

                } else {
                    Intent intent = new Intent(DdayListActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0 , 0);
                }
            }
        });

        // The dialog offers three sort options plus cancel. Each option sets sort and reloads
        // scrolled to the top, and the fourth button and cancel change nothing.
        rl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectOptionDialog optionDialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.dday_sort_title_v2), getResources().getString(R.string.dday_sort_msg_v2), getResources().getString(R.string.dday_sort1), getResources().getString(R.string.dday_sort2), getResources().getString(R.string.dday_sort3), getResources().getString(R.string.cancel), 4);

                optionDialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                    @Override
                    public void onSelectBtn1() {
                        sort = "IDX";

                        getDdayList(true);
                    }

                    @Override
                    public void onSelectBtn2() {
                        sort = "ASC";

                        getDdayList(true);
                    }

                    @Override
                    public void onSelectBtn3() {
                        sort = "DESC";

                        getDdayList(true);
                    }

                    @Override
                    public void onSelectBtn4() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                optionDialog.show(getSupportFragmentManager(), "SelectOptionDialog");
            }
        });
    }

    /**
     * Inserts one sub-item row per selected entry, numbered in the order the entries were checked.
     * For example, a selection of [7, 3] gives rows with data7 "7" and order 1, and data7 "3" and
     * order 2. The caller then gets result code 1.
     */
    private void customMemoAdd() {
        for(int actCount=0; actCount < ddaySelectIdxArr.size(); actCount++) {
            int orderNum = actCount + 1;
            MultiItem multiItem = new MultiItem();

            multiItem.data1 = "MAIN_CUSTOM_SUB_ITEM";
            multiItem.data2 = "MAIN_CUSTOM_SUB_ITEM_INFO";
            multiItem.data3 = groupIdx + "";
            multiItem.data4 = contentIdx + "";
            multiItem.data5 = itemIdx + "";
            multiItem.data6 = "DDAY";
            multiItem.data7 = ddaySelectIdxArr.get(actCount) + "";
            multiItem.data8 = "";
            multiItem.data9 = orderNum + "";

            sqliteProc.setMultiInfo(multiItem);
        }

        Intent intent = new Intent();
        intent.putExtra("code", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Compares the current selection with the launch snapshot. New ids are inserted after the
     * item's highest existing order number, and removed ids are only reported back, not deleted
     * here. For example, last [1, 2, 3] and current [2, 3, 4] give add [4] and delete [1].
     */
    private void customMemoUpdate() {
        ArrayList<Integer> addDdayIdxArr = new ArrayList<Integer>();

        for(int actCount=0; actCount < ddaySelectIdxArr.size(); actCount++) {
            // An id is added only if it isn't in the snapshot. The inner loop doesn't stop early,
            // but that doesn't change the outcome.
            boolean insertYn = true;

            for(int actCount2=0; actCount2 < lastDdaySelectIdxArr.size(); actCount2++) {
                if(Objects.equals(ddaySelectIdxArr.get(actCount), lastDdaySelectIdxArr.get(actCount2))) {
                    insertYn = false;
                }
            }

            if(insertYn) {
                addDdayIdxArr.add(ddaySelectIdxArr.get(actCount));
            }
        }

        ArrayList<Integer> delDdayIdxArr = new ArrayList<Integer>();

        for(int actCount=0; actCount < lastDdaySelectIdxArr.size(); actCount++) {
            boolean deleteYn = true;

            for(int actCount2=0; actCount2 < ddaySelectIdxArr.size(); actCount2++) {
                if(Objects.equals(lastDdaySelectIdxArr.get(actCount), ddaySelectIdxArr.get(actCount2))) {
                    deleteYn = false;
                }
            }

            if(deleteYn) {
                delDdayIdxArr.add(lastDdaySelectIdxArr.get(actCount));
            }
        }

        // Joins the removed ids with commas and no spaces, for example [1, 5] gives "1,5". With
        // nothing removed, the string stays empty.
        String delDdayIdx = "";

        for(int actCount=0; actCount < delDdayIdxArr.size(); actCount++) {
            if(!CommonUtil.nvl(delDdayIdx).equals("")) {
                delDdayIdx = delDdayIdx + ",";
            }

            delDdayIdx = delDdayIdx + delDdayIdxArr.get(actCount);
        }

        // New rows continue numbering after the existing ones. With a current maximum of 5, the
        // first added entry gets order 6 and the next gets 7.
        int customItemSubMaxOrderNum = sqliteProc.getCustomItemSubMaxOrderNum(itemIdx);

        for(int actCount=0; actCount < addDdayIdxArr.size(); actCount++) {
            int orderNum = (actCount + 1) + customItemSubMaxOrderNum;

            MultiItem multiItem = new MultiItem();

            multiItem.data1 = "MAIN_CUSTOM_SUB_ITEM";
            multiItem.data2 = "MAIN_CUSTOM_SUB_ITEM_INFO";
            multiItem.data3 = groupIdx + "";
            multiItem.data4 = contentIdx + "";
            multiItem.data5 = itemIdx + "";
            multiItem.data6 = "DDAY";
            multiItem.data7 = addDdayIdxArr.get(actCount) + "";
            multiItem.data8 = "";
            multiItem.data9 = orderNum + "";

            sqliteProc.setMultiInfo(multiItem);
        }

        Intent intent = new Intent();
        intent.putExtra("code", 1);
        // The caller gets the removed ids through "delDdayIdx" and is responsible for removing
        // those sub-item rows.
        intent.putExtra("delDdayIdx", delDdayIdx);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Receives item events from the adapter on the main looper. msg.arg1 is the row position, and
     * for checks and detail requests msg.obj carries a String flag.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2022) {
                // item checked or unchecked for the custom main selection
                int position = msg.arg1;
                String chk = (String)msg.obj;
                int idx = 0;

                // Looks up the entry idx at the given position. If the position is past the end of
                // the list, idx stays 0.
                for (int actCount = 0; actCount < ddayItemArr.size(); actCount++) {
                    if (ddayItemArr.size() > position) {
                        if (actCount == position) {
                            idx = ddayItemArr.get(actCount).idx;
                            break;
                        }
                    } else {
                        idx = 0;
                        break;
                    }
                }

                // Stores the check state on the row itself, so rebinding keeps the checkbox in
                // sync without running a new query.
                for (int actCount = 0; actCount < ddayItemArr.size(); actCount++) {
                    if (ddayItemArr.get(actCount).idx == idx) {
                        ddayItemArr.get(actCount).data20 = CommonUtil.nvl(chk);
                        break;
                    }
                }

                // A check adds the id only if it isn't already selected, so the selection has no
                // duplicates and keeps its check order. An uncheck rebuilds the list without that
                // id.
                if (CommonUtil.nvl(chk).equals("Y")) {
                    boolean addYn = true;

                    for(int actCount=0; actCount < ddaySelectIdxArr.size(); actCount++) {
                        if(ddaySelectIdxArr.get(actCount) == idx) {
                            addYn = false;
                            break;
                        }
                    }

                    if(addYn) {
                        ddaySelectIdxArr.add(idx);
                    }
                } else {
                    ArrayList<Integer> tmpSelectArr = new ArrayList<Integer>();
                    tmpSelectArr.addAll(ddaySelectIdxArr);

                    ddaySelectIdxArr.clear();

                    for(int actCount=0; actCount < tmpSelectArr.size(); actCount++) {
                        if(tmpSelectArr.get(actCount) != idx) {
                            ddaySelectIdxArr.add(tmpSelectArr.get(actCount));
                        }
                    }
                }

                // Recomputes the count label in the same way getDdayList does.
                if(ddaySelectIdxArr.size() > 0) {
                    String countStr = String.format(getResources().getString(R.string.custom_memo_add_count), ddaySelectIdxArr.size() + "");

                    tv_count.setText(countStr);
                } else {
                    tv_count.setText("");
                }
            } else if (msg.what == 2006) {
                // item touched
                int position = msg.arg1;

                // In single-pick custom mode, a tap returns result code 2 with the entry idx,
                // itemIdx and isNewAdd, and closes the screen. In the other modes the tap goes to
                // ddayTouchEvent.
                if(isCustomMainEdit) {
                    if(isSmallItem) {
                        if (ddayItemArr.size() > position) {
                            int idx = ddayItemArr.get(position).idx;

                            Intent intent = new Intent();
                            intent.putExtra("code", 2);
                            intent.putExtra("ddayIdx", idx);
                            intent.putExtra("itemIdx", itemIdx);
                            intent.putExtra("isNewAdd", isNewAdd);

                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        ddayTouchEvent(position);
                    }
                } else {
                    ddayTouchEvent(position);
                }
            } else if (msg.what == 2007) {
                // pin toggled
                int position = msg.arg1;
                // Flips the pin flag: "Y" becomes "N", and any other value, including empty,
                // becomes "Y". The database is written first, then the row in memory is changed to
                // match.
                String chk = CommonUtil.nvl(ddayItemArr.get(position).data14).equals("Y") ? "N" : "Y";

                sqliteProc.setDdayPin(ddayItemArr.get(position).idx, chk);
                ddayItemArr.get(position).data14 = chk;

                listAdapter.setDdayItemArr(ddayItemArr, isCustomMainEdit, isSmallItem);

                listAdapter.notifyDataSetChanged();

                // Marks the main screen for reloading and refreshes the widgets, since both show
                // pin state.
                if(m_app != null) {
                    m_app.mainReload = true;
                }

                widgetUpdate();
            } else if (msg.what == 2008) {
                // open the detail list
                int position = msg.arg1;
                String moreFlag = (String)msg.obj;

                // Opens the detail list, passing the adapter position under the "idx" key together
                // with the moreFlag string from the message.
                Intent intent = new Intent(DdayListActivity.this, DdayDetailListActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", position);
                intent.putExtra("moreFlag", moreFlag);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
            }
        }
    };

    /**
     * Does nothing when the position is out of range. In widget-setup mode it binds the entry to
     * the widget and closes the app's task; otherwise it opens the editor filled with the entry's
     * fields.
     */
    private void ddayTouchEvent(int startPosition) {
        if(ddayItemArr.size() > startPosition) {
            if (isAdd) {
                // commit() writes the appWidgetId-to-idx mapping synchronously, so it is already
                // saved when the update broadcast below is handled.
                SharedPreferences.Editor edit = getSharedPreferences("widgetDday", Context.MODE_PRIVATE).edit();
                edit.putInt(appWidgetId + "", ddayItemArr.get(startPosition).idx);
                edit.commit();

                try {
                    // Asks every D-day widget instance to redraw, including the one that was just
                    // configured.
                    Intent intent = new Intent(this, WidgetDdayProvider.class);
                    intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

                    AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
                    ComponentName cn = new ComponentName(getApplication(), WidgetDdayProvider.class);

                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                            mgr.getAppWidgetIds(cn));

                    sendBroadcast(intent);
                } catch (Exception ex) {
                }

                if (m_app != null) {
                    m_app.isMainAct = false;
                }

                // finishAffinity closes every activity in this task, so widget setup leaves no
                // screens behind. If it throws, only this activity is finished.
                try {
                    finishAffinity();

                    System.runFinalization();
                } catch (Exception ex) {
                    finish();
                }
            } else {
                Intent intent = new Intent(this, DdayEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("calendarDate", ddayItemArr.get(startPosition).data5);
                intent.putExtra("idx", ddayItemArr.get(startPosition).idx);
                intent.putExtra("ddayFlag", ddayItemArr.get(startPosition).data4);
                intent.putExtra("ddayStartFlag", ddayItemArr.get(startPosition).data8);
                intent.putExtra("content", ddayItemArr.get(startPosition).data3);
                intent.putExtra("count", ddayItemArr.get(startPosition).data7);
                // An empty tag index is passed as 0. A non-empty one has to be a valid integer, or
                // parseInt throws.
                intent.putExtra("tagIdx", CommonUtil.nvl(ddayItemArr.get(startPosition).data9).equals("") ? 0 : Integer.parseInt(ddayItemArr.get(startPosition).data9));
                intent.putExtra("tag", ddayItemArr.get(startPosition).data10);
                intent.putExtra("tagColor", ddayItemArr.get(startPosition).data11);
                intent.putExtra("tagTextColor", ddayItemArr.get(startPosition).data12);
                intent.putExtra("iconName", ddayItemArr.get(startPosition).data13);
                intent.putExtra("pinYn", ddayItemArr.get(startPosition).data14);
                startActivity(intent);
            }
        }
    }

    /**
     * Sends an update broadcast to each of the seven widget providers, with all of their current
     * widget ids. Each provider has its own try block, so one failure doesn't stop the others.
     */
    private void widgetUpdate() {
        try {
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr = AppWidgetManager.getInstance(this);
            ComponentName cn = new ComponentName(this, WidgetProvider.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mgr.getAppWidgetIds(cn));

            sendBroadcast(intent);
        } catch (Exception ex) {
        }

        // 가로형 위젯
        try {
            Intent intent = new Intent(this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr = AppWidgetManager.getInstance(this);
            ComponentName cn = new ComponentName(this, WidgetProviderLine.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mgr.getAppWidgetIds(cn));

            sendBroadcast(intent);
        } catch (Exception ex) {
        }

        // 오늘 일정
        try {
            Intent intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetTodayProvider.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    mgr.getAppWidgetIds(cn));

            sendBroadcast(intent);
        } catch (Exception ex) {
        }

        // 메모
        try {
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetMemoProvider.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    mgr.getAppWidgetIds(cn));

            sendBroadcast(intent);
        } catch (Exception ex) {
        }

        // D-Day위젯
        try {
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetDdayProvider.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    mgr.getAppWidgetIds(cn));

            sendBroadcast(intent);
        } catch (Exception ex) {
        }

        // 주간 세로형 위젯
        try {
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetProviderWeekLine.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mgr.getAppWidgetIds(cn));

            sendBroadcast(intent);
        } catch (Exception ex) {
        }

        // 2주 세로형 위젯
        try {
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mgr.getAppWidgetIds(cn));

            sendBroadcast(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * Handles the search screen's result. On RESULT_OK the keyword is replaced (or cleared when
     * isAll is true), the sort goes back to "IDX" and the list reloads scrolled to the top. Any
     * other result leaves keyword and sort as they were.
     */
    public void setResultLauncher(){
        launcher_DdaySearch = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            // A missing "search" extra makes keyword null. getDdayList passes
                            // keyword to the query as it is.
                            keyword = intent.getStringExtra("search");
                            boolean chk = intent.getBooleanExtra("isAll", false);

                            if(chk) {
                                keyword = "";
                            }

                            sort = "IDX";

                            getDdayList(true);
                        }
                    }
                });
    }
}
