/*
 * Shows the memos of one tag folder, of all memos or of favourites, as a two-column grid or as a
 * single list, and routes taps to the memo screen, a password check or a home-screen widget
 * assignment. onCreate reads the intent, builds both views over the shared memoItemArr and loads
 * once. Each load queries SQLiteProc, and a reload method then puts folder rows built from
 * tagMainArr in front and refreshes the adapter in use. The flag extra switches between normal
 * browsing and two pick modes, "memoAdd" and "widgetMemoAdd", which end the activity once a memo
 * is chosen. Sort order, view type and the all-memo toggle are kept in fields or
 * SharedPreferences, and the application object carries reload and search signals between screens.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.adapter.MemoGridSubAdapter;
import kr.co.cysaria.schmemo.adapter.MemoListSubAdapter;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectOptionFiveDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Both adapters show memoItemArr, which holds folder rows (itemType 9999) followed by memos. Any
 * position that a tap reports therefore indexes this combined list, not the memos alone.
 */
public class MemoListActivity extends BaseActivity {
    private LinearLayout ll_root, ll_title, ll_space;
    private RelativeLayout rl_back, rl_add, rl_ad, rl_daum_ad, rl_more, rl_search, rl_tag;
    private TextView tv_title, tv_empty;
    private ImageView iv_search, iv_add, iv_back, iv_more, iv_tag;
    private RecyclerView recycler_view;
    private ListView lv_info;
    /**
     * Each query replaces this list with a new one rather than refilling it. The reload methods
     * then pass the new list to the adapter through setMemoItemArr, so the adapter shows the
     * latest query.
     */
    private ArrayList<MemoItem> memoItemArr = new ArrayList<>();
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;
    /**
     * Child tags of the current folder, each with its memo count. getFolderListProc fills it, and
     * setFolderList turns it into folder rows on each reload.
     */
    private ArrayList<TagItem> tagMainArr = new ArrayList<>();
    private GridLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private MemoListSubAdapter listAdapter;
    /**
     * idx is the folder being shown: -1 for favourites, 0 for all memos, and a tag id above 0.
     * touchIdx keeps the id of a memo that is waiting on a password check. folderCount is the
     * number of folder rows given to the adapters, and it is 0 while the all-memo view is on.
     * oriFolderCount keeps the real count so the toggle can bring it back.
     */
    private int idx = 0, appWidgetId, touchIdx, folderCount, oriFolderCount;
    private AlertDialog ad;
    /**
     * isGridType names the mode currently shown. getMemoList flips it before loading, so onCreate
     * seeds it with the opposite of the saved mode. isFavorite tracks the favourites toggle of the
     * pick modes, and isAllMemo turns off the folder rows.
     */
    private boolean isPayment = false, isFavorite = false, isGridType = true, isAllMemo = false;
    /**
     * sort is the chosen order key. getMemo maps it to sortQuery, the order text passed to
     * SQLiteProc.getMemoList.
     */
    private String sort = "DESC", flag = "", sortQuery = "idx DESC";
    private PopupWindow popMenu;
    /**
     * Theme colours are cached here by setFontStyle so that showMorePopupView can reuse them each
     * time the menu opens.
     */
    private int iconType = 0, alertDialogColor = 0, textColor = 0, bgColor = 0, cardBgColor = 0, lineColor = 0, color9 = 0;
    private AdView adview;
    /**
     * isSubTagList marks a list opened from a folder row. isMemoDetailAct is set when a memo
     * screen opens, and it makes the next reload keep its scroll position. isPhotoPreview comes
     * from the stored preview setting and is passed to both adapters.
     */
    private boolean isSubTagList = false, isMemoDetailAct = false, isPhotoPreview = false;
    /**
     * All three launchers are registered in setResultLauncher during onCreate.
     */
    private ActivityResultLauncher<Intent> launcher_Tag;
    private ActivityResultLauncher<Intent> launcher_MemoDetail;
    private ActivityResultLauncher<Intent> launcher_PwdCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_list);

        Intent intent = getIntent();
        // flag selects the mode. "memoAdd" and "widgetMemoAdd" are pick modes; any other value,
        // null included, means normal browsing. Every comparison goes through CommonUtil.nvl.
        flag = intent.getStringExtra("flag");
        idx = intent.getIntExtra("idx", 0);
        // Only the widget pick mode uses this value, as the preference key written in
        // newMemoWidgetAdd.
        appWidgetId = intent.getIntExtra("appWidgetId", 0);
        isSubTagList = intent.getBooleanExtra("isSubTagList", false);

        m_app = ((SchMemoApplication) getApplication());
        lv_info = (ListView) findViewById(R.id.lv_info);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_space = (LinearLayout) findViewById(R.id.ll_space);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
        adview = (AdView) findViewById(R.id.adview);
        rl_daum_ad = (RelativeLayout) findViewById(R.id.rl_daum_ad);

        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);

        setOnClickEvent();

        // 카테고리 이름 출력
        String tagName = getResources().getString(R.string.memo_list);
        // Favourites (-1) are a filter rather than a folder, so the add button is hidden in that
        // view.
        if (idx == -1) {
            tagName = getResources().getString(R.string.favorite_memo);
            rl_add.setVisibility(View.GONE);
        } else if (idx == 0) {
            tagName = getResources().getString(R.string.all_memo);
        } else {
            tagName = sqliteProc.getTagName(idx);
        }
        tv_title.setText(tagName);

        // 메모 사진 미리보기 설정 정보 불러오기
        MultiItem memoListPreviewSettingItem = sqliteProc.getMemoListPreviewSetting();
        // A data3 of "N" turns photo previews off. A missing setting row or any other value leaves
        // them on.
        if (memoListPreviewSettingItem != null) {
            if (CommonUtil.nvl(memoListPreviewSettingItem.data3).equals("N")) {
                isPhotoPreview = false;
            } else {
                isPhotoPreview = true;
            }
        } else {
            isPhotoPreview = true;
        }

        // Both views are built before any load because the reload methods call into their
        // adapters. getMemoList then makes only one of them visible.
        setRecyclerView();
        setListView();

        // 페이 체크하기
        paymentCheck();

        setFontStyle();

        // Result launchers have to be registered before the activity is started, so this call must
        // stay in onCreate.
        setResultLauncher();

        // getFolderList sets folderCount first, and a saved all-memo choice then overrides it with
        // 0. Reversing the order would bring the folder rows back. Sub-tag lists skip folders
        // entirely by forcing isAllMemo.
        if (!isSubTagList) {
            getFolderList();
            SharedPreferences shared = getSharedPreferences("memoFolderList", MODE_PRIVATE);
            isAllMemo = shared.getBoolean("isAllMemo", false);
            if (isAllMemo) {
                folderCount = 0;
            }
        } else {
            isAllMemo = true;
        }

        // 설정값 가져오기
        SharedPreferences pref = getSharedPreferences("listType", MODE_PRIVATE);
        String listTypeStr = pref.getString("list", "LIST");

        // The field is seeded with the opposite of the saved mode because getMemoList toggles it
        // before loading. A saved "LIST" sets true, the toggle turns it false and the list is
        // shown. A saved "GRID", or any other value, ends in the grid.
        if (CommonUtil.nvl(listTypeStr).equals("LIST")) {
            isGridType = true;
        } else {
            isGridType = false;
        }

        getMemoList();

        // The pick modes swap the add button for the tag picker, whose result changes the folder
        // through launcher_Tag.
        if (CommonUtil.nvl(flag).equals("memoAdd") || CommonUtil.nvl(flag).equals("widgetMemoAdd")) {
            rl_add.setVisibility(View.GONE);
            rl_tag.setVisibility(View.VISIBLE);
        } else {
            rl_tag.setVisibility(View.GONE);
        }
    }

    /**
     * Applies fonts and the theme values held by UserManager. The status bar takes bgColor and
     * gets dark icons when statusTextColor is 0. Header icons take color9, and the add button
     * picks one of thirteen drawables by isDarkMode.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 15);
        CommonUtil.setFontType(this, tv_empty, 15);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        lineColor = UserManager.getInstance().lineColor;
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

        // The try keeps a failure while styling the window from stopping the colours set below.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 30 and later use WindowInsetsController. API 23 to 29 use
                // setSystemUiVisibility, which replaces any other visibility flags on the decor
                // view. Below 23 only the bar colour is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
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

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        iv_more.setColorFilter(color9);
        iv_search.setColorFilter(color9);
        iv_back.setColorFilter(color9);
        iv_tag.setColorFilter(color9);
        // isDarkMode values 1 to 12 select themed add icons. Any other value, 0 included, keeps
        // the default icon.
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
        ll_title.setBackgroundColor(color2);
    }

    // 리스트뷰셋팅
    private void setListView(){
        // The list adapter receives mHandler, the same handler the grid adapter gets. Row taps
        // arrive through itemClickListener.
        listAdapter = new MemoListSubAdapter(this, memoItemArr, mHandler, false);
        lv_info.setAdapter(listAdapter);
        lv_info.setOnItemClickListener(itemClickListener);
    }

    /**
     * Handles row taps in list mode, and its branches match handler case 2002, which the grid
     * relies on. position indexes memoItemArr, which can begin with folder rows.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In memoAdd mode a memo with a non-empty data2 cannot be picked. A toast is shown and
            // nothing opens.
            if (CommonUtil.nvl(flag).equals("memoAdd")) {
                if (!CommonUtil.nvl(memoItemArr.get(position).data2).equals("")) {
                    CommonUtil.showToast(MemoListActivity.this, getString(R.string.pwd_memo_add_msg), Toast.LENGTH_SHORT);
                    return;
                }
                // Opened for a result: launcher_MemoDetail passes the chosen idx and title back to
                // this activity's caller.
                Intent intent = new Intent(MemoListActivity.this, MemoDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", memoItemArr.get(position).idx);
                intent.putExtra("flag", flag);
                launcher_MemoDetail.launch(intent);
            } else if (CommonUtil.nvl(flag).equals("widgetMemoAdd")) {
                // Widget mode assigns the tapped memo to the widget and then closes the whole
                // task.
                newMemoWidgetAdd(memoItemArr.get(position).idx);
            } else {
                // A non-empty data2 is sent as the password and data3 as the hint. touchIdx
                // records the memo so that launcher_PwdCheck can open it after a successful check.
                if (!CommonUtil.nvl(memoItemArr.get(position).data2).equals("")) {
                    touchIdx = memoItemArr.get(position).idx;
                    Intent intent = new Intent(MemoListActivity.this, PwdCheckActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pwd", memoItemArr.get(position).data2);
                    intent.putExtra("hint", memoItemArr.get(position).data3);
                    intent.putExtra("idx", memoItemArr.get(position).idx);
                    intent.putExtra("capture", CommonUtil.nvl(memoItemArr.get(position).capture));
                    launcher_PwdCheck.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    Intent intent = new Intent(MemoListActivity.this, MemoDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("idx", memoItemArr.get(position).idx);
                    startActivity(intent);
                    // Keeps the next reload from scrolling back to the top when the user returns
                    // from the memo.
                    isMemoDetailAct = true;
                }
            }
        }
    };

    // 리사이클러뷰 셋팅
    private void setRecyclerView(){
        recycler_view.setHasFixedSize(true);

        // Two columns. Folder rows (itemType 9999) span both columns and memos take one cell each.
        // The size check returns 1 for any position beyond the current list, so the lookup never
        // reads past its end.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (memoItemArr.size() <= position) {
                    return 1;
                } else {
                    if (memoItemArr.get(position).itemType == 9999) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            }
        });
        recycler_view.setLayoutManager(layoutManager);
        adapter = new MemoGridSubAdapter(this, memoItemArr, mHandler);
        recycler_view.setAdapter(adapter);
    }

    /**
     * Puts folder rows in front unless all-memo mode is on, passes the list to the grid adapter,
     * and shows the empty text in place of the grid if nothing is left. For example, 3 tags and 5
     * memos give 8 items, of which the first 3 span the full width. The empty check runs after the
     * folder rows are added, so a folder that has subfolders but no memos still shows the grid.
     */
    private void recyclerViewReload() {
        if (!isAllMemo) {
            setFolderList();
        }

        ((MemoGridSubAdapter) adapter).setMemoItemArr(memoItemArr, false, isPhotoPreview, folderCount);
        adapter.notifyDataSetChanged();
        // After a return from a memo screen the scroll position is kept once. Any other reload
        // scrolls to the top.
        if (!isMemoDetailAct) {
            recycler_view.scrollToPosition(0);
        }
        isMemoDetailAct = false;

        try {
            // Grid updates appear without item animations. The try stops a failure here from
            // ending the reload early.
            recycler_view.setItemAnimator(null);
        } catch (Exception e) {
        }

        if (memoItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            ll_space.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            ll_space.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same steps as recyclerViewReload but for the ListView, where setSelection(0) is
     * the scroll to the top.
     */
    private void listViewReload() {
        if (!isAllMemo) {
            setFolderList();
        }

        listAdapter.setMemoItemArr(memoItemArr, false, isPhotoPreview, folderCount);
        listAdapter.notifyDataSetChanged();
        if (!isMemoDetailAct) {
            lv_info.setSelection(0);
        }
        isMemoDetailAct = false;

        if (memoItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
            ll_space.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
            ll_space.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the current folder in the current view mode, using sort. When isMove is true an
     * empty result closes the activity, which the reload in onResume relies on. When it is false
     * an empty result shows the empty text.
     */
    private void getMemo(boolean isMove) {
        memoItemArr.clear();

        // 정렬
        if (CommonUtil.nvl(sort).equals("DESC")) {
            sortQuery = "idx DESC";
        } else if (CommonUtil.nvl(sort).equals("ASC")) {
            sortQuery = "idx ASC";
        } else if (CommonUtil.nvl(sort).equals("UPDATE")) {
            sortQuery = "reg_date DESC";
        } else if (CommonUtil.nvl(sort).equals("WORD")) {
            sortQuery = "title ASC";
        }

        // The third argument is true exactly when folder rows will be shown, that is, when
        // isAllMemo is off.
        memoItemArr = sqliteProc.getMemoList(idx, sortQuery, !isAllMemo);
        if (isMove && memoItemArr.size() == 0) {
            finish();
        } else {
            if (isGridType) {
                recyclerViewReload();
            } else {
                listViewReload();
            }
        }
    }

    /**
     * Paying users get both ad containers hidden. Other users get the Google Mobile Ads banner
     * when UserManager.ad is 1.
     */
    private void paymentCheck(){
        if(CommonUtil.paymentCheck(this)){
            isPayment = true;
            rl_ad.setVisibility(View.GONE);
            rl_daum_ad.setVisibility(View.GONE);
        }else{
            isPayment = false;
            if(UserManager.getInstance().ad == 1){
                //구글애드
                setAds();
            }else if(UserManager.getInstance().ad == 2){
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Payment is checked again so that a purchase made on another screen hides the ads when
        // this one returns.
        if(CommonUtil.paymentCheck(this)){
            isPayment = true;
            rl_ad.setVisibility(View.GONE);
            rl_daum_ad.setVisibility(View.GONE);
        }

        if (m_app != null) {
            // A search result chosen on another screen is returned as this activity's result, and
            // the activity closes without animation. The fields are cleared afterwards so the
            // signal acts only once.
            if (m_app.searchIdx > 0 && !CommonUtil.nvl(m_app.searchTitle).equals("")) {
                Intent intent = new Intent();
                intent.putExtra("idx", m_app.searchIdx);
                intent.putExtra("title", m_app.searchTitle);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, 0);

                m_app.searchIdx = 0;
                m_app.searchTitle = "";

                return;
            }

            // memoReload asks for a fresh load after changes made elsewhere. A sub-tag list leaves
            // the flag set, so the next list to resume that is not a sub-tag list also reloads and
            // then clears it.
            if (m_app.memoReload) {
                if (!isSubTagList) {
                    m_app.memoReload = false;
                }

                sortQuery = "idx DESC";
                // Folder counts are rebuilt before the memos, and all-memo mode zeroes them again.
                // getMemo(true) closes this screen if the folder is now empty.
                getFolderList();
                if (isAllMemo) {
                    folderCount = 0;
                }
                getMemo(true);
            }
        }

        // The early return on a null adview skips only the banner resume, because it is the
        // method's last step.
        if (!isPayment) {
            try {
                if (UserManager.getInstance().ad == 1) {
                    if (adview == null) {
                        return;
                    }
                    adview.resume();
                } else if (UserManager.getInstance().ad == 2) {
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the banner for users who have not paid. It pairs with resume in onResume and
        // destroy in onDestroy, and all three check the same isPayment and ad values.
        if (!isPayment) {
            try {
                if (UserManager.getInstance().ad == 1) {
                    if (adview == null) {
                        return;
                    }
                    adview.pause();
                } else if (UserManager.getInstance().ad == 2) {
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isPayment) {
            try {
                if (UserManager.getInstance().ad == 1) {
                    if (adview == null) {
                        return;
                    }
                    adview.destroy();
                } else if (UserManager.getInstance().ad == 2) {
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows the Google container, hides the other one and starts an ad request. Load failures are
     * only logged with their error code. Any exception leaves the container visible with no ad in
     * it.
     */
    private void setAds(){
        rl_ad.setVisibility(View.VISIBLE);
        rl_daum_ad.setVisibility(View.GONE);
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // 광고가 로드되면 호출됨
                    super.onAdLoaded();
                }
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    Log.d("myLog", "onAdFailedToLoad :: errorCode = " + adError.getCode());
                }
            });
            adview.loadAd(adRequest);
        }catch (Exception e){
        }
    }

    private void setOnClickEvent(){
        rl_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only visible in the pick modes. The picker's result changes the folder through
                // launcher_Tag.
                Intent intent = new Intent(MemoListActivity.this, TagActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_Tag.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to the button's top-left corner on screen. If the lookup
                // fails it opens from 0,0 instead.
                int mX=0,mY=0;
                try {
                    int[] posXY = new int[2];
                    view.getLocationOnScreen(posXY);
                    mX = posXY[0];
                    mY = posXY[1];
                }catch (Exception e){

                }

                // A second tap on the button closes the open menu instead of stacking another one.
                if (popMenu != null && popMenu.isShowing()) {
                    popMenu.dismiss();
                } else {
                    showMorePopupView(new Point(mX, mY));
                }
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // defaultIdx carries the current folder id, which is 0 for all memos.
                Intent intent = new Intent(MemoListActivity.this, MemoEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag", "memo");
                intent.putExtra("defaultIdx", idx);
                startActivity(intent);
            }
        });

        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search is scoped by tagIdx, and flag is forwarded too. onResume reads
                // m_app.searchIdx and searchTitle when this screen comes back to the front.
                Intent intent = new Intent(MemoListActivity.this, MemoSearchListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("tagIdx", idx);
                intent.putExtra("flag", flag);
                startActivity(intent);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds the overflow menu again each time it opens. It offers sort, view type, and either the
     * favourites toggle (pick modes) or the all-memo/folder toggle (browsing). Each entry acts and
     * then dismisses popMenu, which is assigned below before the menu is shown, so it is never
     * null when an entry is tapped.
     */
    private void showMorePopupView(Point clickPoint) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupLayout = inflater.inflate(R.layout.memo_list_menu_pop, null);
        LinearLayout ll_bg_view = (LinearLayout) popupLayout.findViewById(R.id.ll_bg_view);
        LinearLayout ll_sort = (LinearLayout) popupLayout.findViewById(R.id.ll_sort);
        ImageView iv_sort = (ImageView) popupLayout.findViewById(R.id.iv_sort);
        TextView tv_sort = (TextView) popupLayout.findViewById(R.id.tv_sort);
        LinearLayout ll_type = (LinearLayout) popupLayout.findViewById(R.id.ll_type);
        ImageView iv_type = (ImageView) popupLayout.findViewById(R.id.iv_type);
        TextView tv_type = (TextView) popupLayout.findViewById(R.id.tv_type);
        LinearLayout ll_favorite = (LinearLayout) popupLayout.findViewById(R.id.ll_favorite);
        ImageView iv_favorite = (ImageView) popupLayout.findViewById(R.id.iv_favorite);
        TextView tv_favorite = (TextView) popupLayout.findViewById(R.id.tv_favorite);
        LinearLayout ll_memo = (LinearLayout) popupLayout.findViewById(R.id.ll_memo);
        ImageView iv_memo = (ImageView) popupLayout.findViewById(R.id.iv_memo);
        TextView tv_memo = (TextView) popupLayout.findViewById(R.id.tv_memo);

        tv_sort.setTextColor(textColor);
        tv_type.setTextColor(textColor);
        tv_favorite.setTextColor(textColor);
        tv_memo.setTextColor(textColor);
        try {
            // Recolours the shape background to match the theme. If the background is not a
            // GradientDrawable, the cast fails inside the try and the default look stays.
            GradientDrawable drawable = (GradientDrawable) ll_bg_view.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            drawable.setColor(bgColor);
        } catch (Exception e) {
        }

        CommonUtil.setFontType(this, tv_sort, 15);
        CommonUtil.setFontType(this, tv_type, 15);
        CommonUtil.setFontType(this, tv_favorite, 15);
        CommonUtil.setFontType(this, tv_memo, 15);
        iv_sort.setColorFilter(color9);

        // The favourites entry names the action a tap will take, so while favourites are shown it
        // offers to leave them.
        if (CommonUtil.nvl(flag).equals("memoAdd") || CommonUtil.nvl(flag).equals("widgetMemoAdd")) {
            if (isFavorite) {
                iv_favorite.setImageResource(R.drawable.favorite_off_svg);
                iv_favorite.setColorFilter(color9);
                tv_favorite.setText(getResources().getString(R.string.memo_favorite_off));
            } else {
                iv_favorite.setImageResource(R.drawable.favorite_on_svg);
                iv_favorite.setColorFilter(color9);
                tv_favorite.setText(getResources().getString(R.string.memo_favorite_on));
            }
            ll_favorite.setVisibility(View.VISIBLE);
            ll_memo.setVisibility(View.GONE);
        } else {
            if (isAllMemo) {
                iv_memo.setImageResource(R.drawable.folder_svg);
                iv_memo.setColorFilter(color9);
                tv_memo.setText(getResources().getString(R.string.memo_main_folder));
            } else {
                iv_memo.setImageResource(R.drawable.all_memo_svg);
                iv_memo.setColorFilter(color9);
                tv_memo.setText(getResources().getString(R.string.memo_main_all));
            }
            ll_favorite.setVisibility(View.GONE);
            ll_memo.setVisibility(View.VISIBLE);
        }

        // This overrides the choice above: with no child folders the toggle is hidden. In the pick
        // modes getFolderList never loads anything, so oriFolderCount stays 0 and the toggle stays
        // hidden.
        if (oriFolderCount == 0) {
            ll_memo.setVisibility(View.GONE);
        } else {
            ll_memo.setVisibility(View.VISIBLE);
        }

        // The entry shows the mode a tap switches to, so in grid mode it offers the list.
        if (isGridType) {
            iv_type.setImageResource(R.drawable.list_type_svg);
            iv_type.setColorFilter(color9);
            tv_type.setText(getResources().getString(R.string.memo_main_type));
        } else {
            iv_type.setImageResource(R.drawable.grid_type_svg);
            iv_type.setColorFilter(color9);
            tv_type.setText(getResources().getString(R.string.memo_main_type2));
        }

        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getMemoList toggles the mode, reloads and saves the new choice.
                getMemoList();
                popMenu.dismiss();
            }
        });

        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                memoSort();
                popMenu.dismiss();
            }
        });

        ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favourites in the pick modes need the paid state. Other users get the purchase
                // prompt instead.
                if (isPayment) {
                    favoriteList();
                } else {
                    showPremiumAlert();
                }
                popMenu.dismiss();
            }
        });

        ll_memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to all memos sets folderCount to 0, and switching back restores
                // oriFolderCount. The choice is stored under isAllMemo and read again by the next
                // onCreate.
                if (isAllMemo) {
                    isAllMemo = false;
                    folderCount = oriFolderCount;
                } else {
                    isAllMemo = true;
                    folderCount = 0;
                }

                SharedPreferences shared = getSharedPreferences("memoFolderList", MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putBoolean("isAllMemo", isAllMemo);
                editor.commit();

                // isMove is false, so an empty result shows the empty text instead of closing the
                // screen.
                getMemo(false);
                popMenu.dismiss();
            }
        });

        popMenu = new PopupWindow(this);
        popMenu.setContentView(popupLayout);
        popMenu.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popMenu.setFocusable(true);

        // The menu opens 45 dp below the top edge of the button, at the same x.
        int yOffset = (int) CommonUtil.convertDpToPixel(45f, this);
        try {
            popMenu.setBackgroundDrawable(null);
        } catch (Exception e) {
        }
        popMenu.setAnimationStyle(R.style.PopupAnimation);
        popMenu.showAtLocation(popupLayout, Gravity.NO_GRAVITY, clickPoint.x, clickPoint.y+yOffset);
    }

    /**
     * Offers four orders plus cancel, and each order choice sets sort and reloads without closing
     * on an empty result. Button 1 sorts newest first by idx, 2 oldest first, 3 by reg_date
     * descending and 4 by title. Button 5 and cancel do nothing.
     */
    private void memoSort() {
        SelectOptionFiveDialog dialog = SelectOptionFiveDialog.newInstance(2, "", getResources().getString(R.string.sort_title_v2), getResources().getString(R.string.sort_msg_v2), getResources().getString(R.string.reg_date_sort_desc), getResources().getString(R.string.reg_date_sort_asc), getResources().getString(R.string.sort_2), getResources().getString(R.string.sort_3), getResources().getString(R.string.cancel), 5);
        dialog.setListener(new SelectOptionFiveDialog.SelectOptionFiveDialogListener() {
            @Override
            public void onSelectBtn1() {
                sort = "DESC";
                getMemo(false);
            }

            @Override
            public void onSelectBtn2() {
                sort = "ASC";
                getMemo(false);
            }

            @Override
            public void onSelectBtn3() {
                sort = "UPDATE";
                getMemo(false);
            }

            @Override
            public void onSelectBtn4() {
                sort = "WORD";
                getMemo(false);
            }

            @Override
            public void onSelectBtn5() {
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectOptionFiveDialog");
    }

    /**
     * Acts only in the pick modes. It switches between favourites (getMemoList with -1) and all
     * memos (with 0), both newest first, and updates the title. Unlike getMemo it adds no folder
     * rows and changes neither ll_space nor isMemoDetailAct.
     */
    private void favoriteList() {
        if (CommonUtil.nvl(flag).equals("memoAdd") || CommonUtil.nvl(flag).equals("widgetMemoAdd")) {
            memoItemArr.clear();
            if (!isFavorite) {
                memoItemArr = sqliteProc.getMemoList(-1, "idx DESC", false);
                String favoriteStr = getResources().getString(R.string.favorite_memo);
                tv_title.setText(favoriteStr);
                isFavorite = true;
            } else {
                memoItemArr = sqliteProc.getMemoList(0, "idx DESC", false);
                String allStr = getResources().getString(R.string.all_memo);
                tv_title.setText(allStr);
                isFavorite = false;
            }

            if (isGridType) {
                ((MemoGridSubAdapter) adapter).setMemoItemArr(memoItemArr, false, isPhotoPreview, folderCount);
                adapter.notifyDataSetChanged();
                recycler_view.scrollToPosition(0);

                try {
                    recycler_view.setItemAnimator(null);
                } catch (Exception e) {
                }

                if (memoItemArr.size() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    recycler_view.setVisibility(View.VISIBLE);
                }
            } else {
                listAdapter.setMemoItemArr(memoItemArr, false, isPhotoPreview, folderCount);
                listAdapter.notifyDataSetChanged();
                lv_info.setSelection(0);

                if (memoItemArr.size() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_info.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    lv_info.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Folders are loaded only while browsing. The pick modes never load them, so tagMainArr stays
     * empty and both counts stay 0.
     */
    private void getFolderList() {
        if (!CommonUtil.nvl(flag).equals("memoAdd") && !CommonUtil.nvl(flag).equals("widgetMemoAdd")) {
            getFolderListProc();
        }
    }

    /**
     * Loads the child tags of idx and the memos under them, then counts the memos per tag by
     * matching tagIdx. For example, tags 5 and 7 with memos tagged 5, 5 and 7 get counts 2 and 1.
     * folderCount and oriFolderCount are both reset to the number of tags. The nested loop makes
     * tags × memos comparisons.
     */
    private void getFolderListProc() {
        tagMainArr.clear();
        tagMainArr = sqliteProc.getTagInfoFilter(idx, 2, "MEMO");
        ArrayList<MemoItem> memoArr = sqliteProc.getMemoListSubTag(idx);

        for (int i = 0; i < tagMainArr.size(); i++) {
            int count = 0;
            for (int j = 0; j < memoArr.size(); j++) {
                if (memoArr.get(j).tagIdx == tagMainArr.get(i).idx) {
                    count += 1;
                }
            }
            tagMainArr.get(i).count = count;
        }

        folderCount = tagMainArr.size();
        oriFolderCount = folderCount;
    }

    /**
     * Adds one row per tag at the front, in tag order, so the memos move down by the number of
     * tags. The rows reuse MemoItem fields: idx holds the tag id, favoriteYn the memo count, and
     * memoYn is 1 only on the last folder row. Each caller runs it just after a fresh query has
     * replaced memoItemArr, so rows are not added twice.
     */
    private void setFolderList() {
        for (int i = 0; i < tagMainArr.size(); i++) {
            boolean isLast = false;
            if (i == tagMainArr.size() - 1) {
                isLast = true;
            }

            MemoItem item = new MemoItem();
            item.itemType = 9999;
            item.idx = tagMainArr.get(i).idx;
            item.tag = CommonUtil.nvl(tagMainArr.get(i).tag);
            item.tagColor = CommonUtil.nvl(tagMainArr.get(i).color);
            item.favoriteYn = tagMainArr.get(i).count;
            if (isLast) {
                item.memoYn = 1;
            } else {
                item.memoYn = 0;
            }

            memoItemArr.add(i, item);
        }
    }

    /**
     * Switches between list and grid, hides the other view, reloads with the current sortQuery and
     * saves the new mode under listType. m_app.memoListTypeBR is set after every switch, including
     * the first call from onCreate.
     */
    private void getMemoList() {
        memoItemArr.clear();
        if (isGridType) {
            isGridType = false;
            recycler_view.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
            memoItemArr = sqliteProc.getMemoList(idx, sortQuery, !isAllMemo);
            listViewReload();

            SharedPreferences shared = getSharedPreferences("listType", MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString("list", "LIST");
            editor.commit();
            if (m_app != null) {
                m_app.memoListTypeBR = true;
            }
        } else {
            isGridType = true;
            recycler_view.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
            memoItemArr = sqliteProc.getMemoList(idx, sortQuery, !isAllMemo);

            recyclerViewReload();

            SharedPreferences shared = getSharedPreferences("listType", MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString("list", "GRID");
            editor.commit();
            if (m_app != null) {
                m_app.memoListTypeBR = true;
            }
        }
    }

    //페이안내
    private void showPremiumAlert(){
        // OK opens PaymentActivity. When this screen returns, onResume checks payment again and
        // hides the ads if it now passes.
        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.premium_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {
                Intent intent = new Intent(MemoListActivity.this, PaymentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void onSelectCancel() {
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Registers the three launchers. Each callback reads the result extras only when the result is
     * RESULT_OK.
     */
    public void setResultLauncher(){
        launcher_Tag = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){
                            Intent data = result.getData();
                            // -1 and 0 are the favourites and all-memo pseudo-folders, as in
                            // onCreate. isFavorite follows idx so the menu label matches, and
                            // getMemo(false) reloads without closing on an empty result.
                            idx = data.getIntExtra("tagIdx", 0);
                            isFavorite = idx == -1;
                            if (idx == -1) {
                                tv_title.setText(getResources().getString(R.string.favorite_memo));
                            } else if (idx == 0) {
                                tv_title.setText(getResources().getString(R.string.all_memo));
                            } else {
                                tv_title.setText(sqliteProc.getTagName(idx));
                            }
                            getMemo(false);
                        }
                    }
                });

        launcher_MemoDetail = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){
                            Intent data = result.getData();
                            // This local idx shadows the folder field, which stays unchanged. The
                            // picked memo's idx and title are passed on to whichever screen opened
                            // this list, and the list closes without animation.
                            int idx = data.getIntExtra("idx", 0);
                            String title = data.getStringExtra("title");

                            Intent intent = new Intent();
                            intent.putExtra("idx", idx);
                            intent.putExtra("title", title);
                            setResult(RESULT_OK, intent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                });

        launcher_PwdCheck = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){
                            Intent data = result.getData();
                            // The memo opens only on a positive check, using the touchIdx saved
                            // when it was tapped.
                            boolean check = data.getBooleanExtra("check", false);
                            if (check) {
                                Intent intent = new Intent(MemoListActivity.this, MemoDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("idx", touchIdx);
                                startActivity(intent);
                                isMemoDetailAct = true;
                            }
                        }
                    }
                });
    }

    /**
     * Stores the memo id under the widget id turned into a string key. For example, widget 42
     * picking memo 7 writes the key "42" with the value 7 in widgetMemo. commit writes
     * synchronously, so the value is stored before the update broadcast below reaches
     * WidgetMemoProvider.
     */
    private void newMemoWidgetAdd(int widgetIdx) {
        SharedPreferences pref = getSharedPreferences("widgetMemo", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt(appWidgetId+"", widgetIdx);
        editor.commit();

        try {
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The broadcast lists every widget id of WidgetMemoProvider, not just appWidgetId.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        if (m_app != null) {
            // isMainAct on the application object is cleared before the whole task closes. If
            // finishAffinity throws, only this activity finishes.
            m_app.isMainAct = false;
        }

        try {
            finishAffinity();
            System.runFinalization();
        } catch (Exception e) {
            finish();
        }
    }

    // 핸들러
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Receives messages posted through mHandler, which both adapters were given. what 2002
            // carries a list position in arg1, and 2032 carries a tag id.
            switch (msg.what) {
                case 2002://커스텀 아이템 클릭
                    // arg1 indexes memoItemArr, folder rows included. The branches below match
                    // itemClickListener step for step.
                    int idx = msg.arg1;
                    if (CommonUtil.nvl(flag).equals("memoAdd")) {
                        if (!CommonUtil.nvl(memoItemArr.get(idx).data2).equals("")) {
                            CommonUtil.showToast(MemoListActivity.this, getString(R.string.pwd_memo_add_msg), Toast.LENGTH_SHORT);
                            return;
                        }

                        Intent intent = new Intent(MemoListActivity.this, MemoDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("idx", memoItemArr.get(idx).idx);
                        intent.putExtra("flag", flag);
                        launcher_MemoDetail.launch(intent);
                    } else if (CommonUtil.nvl(flag).equals("widgetMemoAdd")) {
                        newMemoWidgetAdd(memoItemArr.get(idx).idx);
                    } else {
                        if (!CommonUtil.nvl(memoItemArr.get(idx).data2).equals("")) {
                            touchIdx = memoItemArr.get(idx).idx;
                            Intent intent = new Intent(MemoListActivity.this, PwdCheckActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("pwd", memoItemArr.get(idx).data2);
                            intent.putExtra("hint", memoItemArr.get(idx).data3);
                            intent.putExtra("idx", memoItemArr.get(idx).idx);
                            intent.putExtra("capture", CommonUtil.nvl(memoItemArr.get(idx).capture));
                            launcher_PwdCheck.launch(intent);
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else {
                            Intent intent = new Intent(MemoListActivity.this, MemoDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("idx", memoItemArr.get(idx).idx);
                            startActivity(intent);
                            isMemoDetailAct = true;
                        }
                    }
                    break;
                case 2032://폴더 클릭
                    int tagIdx = msg.arg1;
                    // Only real tags open. The sub list gets isSubTagList, so it shows that tag's
                    // memos without folder rows. It also gets the current flag, so a pick mode
                    // stays active there.
                    if (tagIdx > 0) {
                        Intent intent = new Intent(MemoListActivity.this, MemoListActivity.class);
                        intent.putExtra("idx", tagIdx);
                        intent.putExtra("isSubTagList", true);
                        intent.putExtra("flag", flag);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
}
