/*
 * Lets the user pick memos from the memo list and attach them to a custom item, either as a new
 * set or as an edit of a set saved earlier. onCreate reads the group, content and item indexes and
 * any preselected memo indexes from the intent. It then styles the screen from UserManager colours
 * and loads memos from SQLiteProc into a MemoListSubAdapter. The adapter gets mHandler, whose
 * messages either open a memo (through PwdCheckActivity when it has a password) or change
 * memoSelectIdxArr and the count label. Search and sort only set keyword or sortQuery and call
 * memoListViewReload, which fetches the list again and re-marks selections from memoSelectIdxArr.
 * Save writes a MAIN_CUSTOM_SUB_ITEM row for each newly picked memo and finishes with RESULT_OK
 * and code 1.
 */
package kr.co.cysaria.schmemo.custommainactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.activity.BaseActivity;
import kr.co.cysaria.schmemo.activity.MemoDetailActivity;
import kr.co.cysaria.schmemo.activity.PwdCheckActivity;
import kr.co.cysaria.schmemo.adapter.MemoListSubAdapter;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectOptionFiveDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class MemoAddListActivity extends BaseActivity {

    private ListView lv_info;
    private TextView tv_empty;
    private RecyclerView.Adapter adapter;
    private GridLayoutManager layoutManager;
    private RelativeLayout rl_back;
    private ImageView iv_back,iv_more,iv_search;
    private TextView tv_title,tv_save,tv_input_empty,tv_count;
    private EditText et_keyword;
    private LinearLayout ll_root,ll_title,ll_bottom_menu,ll_search_bg;
    private RelativeLayout rl_more,rl_save,rl_search;
    /**
     * Current more-menu popup, built fresh each time it opens; the more button checks it so a
     * second tap closes the popup instead of opening another.
     */
    private PopupWindow popMenu;
    private AlertDialog ad;

    private SchMemoApplication m_app = null;
    private SQLiteProc sqliteProc;
    private MemoListSubAdapter listAdapter;

    /**
     * Memos now shown. Each reload replaces this with a new list object from SQLiteProc, so
     * adapter positions always index into the list loaded last.
     */
    private ArrayList<MemoItem> memoItemArr = new ArrayList<>();
    private ArrayList<TagItem> tagMainArr = new ArrayList<>();
    /**
     * Memo idx values the user has ticked, in the order they were ticked. It outlives reloads,
     * searches and sorts, and it decides each row's isSelected.
     */
    private ArrayList<Integer> memoSelectIdxArr = new ArrayList<>();
    /**
     * Selection as it stood when the screen opened for an edit. It is filled only when
     * isCustomMemoUpdate is true, and it is compared with memoSelectIdxArr on save to find
     * additions and removals.
     */
    private ArrayList<Integer> lastMemoSelectIdxArr = new ArrayList<>();

    /**
     * Passed unchanged to getMemoList whenever no search keyword is set.
     */
    private int idx = 0;
    private String flag = "";
    /**
     * These three indexes are written as data3, data4 and data5 of every saved row; itemIdx also
     * keys getCustomItemSubMaxOrderNum.
     */
    private int groupIdx = 0;
    private int contentIdx = 0;
    private int itemIdx = 0;
    /**
     * When true, at most four memos may be selected.
     */
    private boolean isSmallItem = false;
    private boolean isCustomMemoUpdate = false;
    private boolean isPayment = false;
    /**
     * idx of the locked memo last sent to PwdCheckActivity. It is kept here because the result
     * intent only carries a check flag.
     */
    private int touchIdx = 0;

    /**
     * Sort label chosen in the sort dialog; setMemoSort turns it into sortQuery, the ordering
     * string passed to getMemoList.
     */
    private String sort = "DESC";
    private String sortQuery = "idx DESC";

    private int iconType = 0;
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int bgColor = 0;
    private int cardBgColor = 0;
    private int lineColor = 0;
    private int color9 = 0;
    /**
     * Empty means the full list is shown. Any other value makes reloads use getMemoSearchList,
     * which takes no ordering argument.
     */
    private String keyword = "";
    /**
     * Set when a memo detail screen is opened, so the next list reload keeps the scroll position
     * instead of jumping to the top.
     */
    private boolean isMemoDetailAct = false;
    private boolean isPhotoPreview = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_add_list);

        //전달받은 인텐트의 데이터를 저장한다.
        Intent intent = getIntent();
        // Missing extras fall back to 0 or false; flag falls back to null.
        idx = intent.getIntExtra("idx", 0);
        flag = intent.getStringExtra("flag");
        groupIdx = intent.getIntExtra("groupIdx",0);//대메뉴 홈 인덱스
        contentIdx = intent.getIntExtra("contentIdx",0);//대메뉴 인덱스
        itemIdx = intent.getIntExtra("itemIdx",0);//아이템 인덱스
        isSmallItem = intent.getBooleanExtra("isSmallItem",false);//추가 타입 - 작은타입여부
        isCustomMemoUpdate = intent.getBooleanExtra("isCustomMemoUpdate",false);
        if(intent.hasExtra("memoSelectIdxArr")) {
            memoSelectIdxArr = (ArrayList<Integer>) intent.getSerializableExtra("memoSelectIdxArr");//선택한 메모 인덱스리스트
            // addAll copies the elements, so this baseline stays fixed while memoSelectIdxArr
            // changes with later ticks.
            if(isCustomMemoUpdate) {
                lastMemoSelectIdxArr.addAll(memoSelectIdxArr);
            }
        }

        m_app = (SchMemoApplication) getApplication();

        lv_info = (ListView) findViewById(R.id.lv_info);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        ll_bottom_menu = (LinearLayout) findViewById(R.id.ll_bottom_menu);
        rl_save = (RelativeLayout) findViewById(R.id.rl_save);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_count = (TextView) findViewById(R.id.tv_count);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        tv_input_empty = (TextView) findViewById(R.id.tv_input_empty);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        ll_search_bg = (LinearLayout) findViewById(R.id.ll_search_bg);

        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);

        // Must run before the popup can open, because it fills textColor, bgColor, lineColor and
        // color9, which showMorePopupView reads.
        setFontStyle();
        setOnClickEvent();

        //메모 리스트 프리뷰 시작 설정 조회 .
        MultiItem mainCustomPreview = sqliteProc.getMemoListPreviewSetting();
        // A missing setting, or any data3 other than "N", turns photo previews on. This must be
        // decided before the first load, because listViewReload hands isPhotoPreview to the
        // adapter.
        if(mainCustomPreview != null) {
            if(CommonUtil.nvl(mainCustomPreview.data3).equals("N")) {
                isPhotoPreview = false;
            }else{
                isPhotoPreview = true;
            }
        }else{
            //default setting
            isPhotoPreview = true;
        }

        // The adapter has to exist before memoListViewReload uses it. The launcher is registered
        // here in onCreate, since registerForActivityResult must be called before the activity
        // starts.
        setListView();
        paymentCheck();
        setResultLauncher();
        memoListViewReload();
    }
    //폰트 적용
    private void setFontStyle(){

        // Applies fonts, then copies theme colours from UserManager static fields. Of these,
        // iconType, bgColor, textColor, cardBgColor, alertDialogColor, lineColor and color9 are
        // kept in fields for later use.
        CommonUtil.setFontTypeBold(this,tv_title,16);
        CommonUtil.setFontType(this,tv_empty,15);
        CommonUtil.setFontTypeBold(this,tv_save,16);
        CommonUtil.setFontTypeBold(this,tv_count,15);
        CommonUtil.setFontType(this,et_keyword,15);
        CommonUtil.setFontType(this,tv_input_empty,13);

        //컬러 조회 (글씨, 배경색)
        UserManager.getInstance();
        int is_dark = UserManager.isDarkMode;
        UserManager.getInstance();
        iconType = UserManager.iconType;
        UserManager.getInstance();
        bgColor = UserManager.bgColor;// 배경색
        UserManager.getInstance();
        textColor = UserManager.textColor;// 글씨색
        UserManager.getInstance();
        int pointTextColor = UserManager.pointTextColor;
        UserManager.getInstance();
        int pointBgColor = UserManager.pointBgColor;
        UserManager.getInstance();
        int disableTextColor = UserManager.disableTextColor;
        UserManager.getInstance();
        int satTextColor = UserManager.satTextColor;
        UserManager.getInstance();
        int sunTextColor = UserManager.sunTextColor;
        UserManager.getInstance();
        cardBgColor = UserManager.cardBgColor;
        UserManager.getInstance();
        alertDialogColor = UserManager.alertDialogColor;
        UserManager.getInstance();
        int statusTextColor = UserManager.statusTextColor;
        UserManager.getInstance();
        int nextBgColor = UserManager.nextBgColor;
        UserManager.getInstance();
        lineColor = UserManager.lineColor;
        UserManager.getInstance();
        int color1 = UserManager.color1;
        UserManager.getInstance();
        int color2= UserManager.color2;
        UserManager.getInstance();
        int color3 = UserManager.color3;
        UserManager.getInstance();
        int color4= UserManager.color4;
        UserManager.getInstance();
        int color5= UserManager.color5;
        UserManager.getInstance();
        int color6= UserManager.color6;
        UserManager.getInstance();
        int color7 = UserManager.color7;
        UserManager.getInstance();
        int color8 = UserManager.color8;
        UserManager.getInstance();
        color9 = UserManager.color9;
        UserManager.getInstance();
        int color10 = UserManager.color10;
        UserManager.getInstance();
        int color11 = UserManager.color11;
        UserManager.getInstance();
        int color12 = UserManager.color12;
        UserManager.getInstance();
        int color13 = UserManager.color13;
        UserManager.getInstance();
        int color14 = UserManager.color14;
        UserManager.getInstance();
        int color15 = UserManager.color15;
        UserManager.getInstance();
        int color16 = UserManager.color16;
        UserManager.getInstance();
        int color17 = UserManager.color17;
        UserManager.getInstance();
        int color18 = UserManager.color18;
        UserManager.getInstance();
        int color19 = UserManager.color19;
        UserManager.getInstance();
        int color20 = UserManager.color20;
        UserManager.getInstance();
        int color25 = UserManager.color25;

        // A statusTextColor of 0 requests the light status bar look (dark icons). Android R and
        // above use WindowInsetsController, M to Q use the older system UI flag, and earlier
        // versions leave the bar as it is. Any exception is swallowed so styling cannot stop
        // onCreate.
        try{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController windowInsetsController =
                            getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        windowInsetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    } else {
                        windowInsetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e){}

        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_save.setTextColor(color13);
        tv_count.setTextColor(textColor);
        et_keyword.setTextColor(textColor);
        tv_input_empty.setTextColor(textColor);

        tv_title.setText(getResources().getString(R.string.all_memo));
        tv_empty.setText(getResources().getString(R.string.memo_list_empty));
        tv_save.setText(getResources().getString(R.string.save_btn));
        tv_input_empty.setText(getResources().getString(R.string.memo_search_input_empty));

        iv_more.setColorFilter(color9);
        iv_back.setColorFilter(color9);
        iv_search.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);
        try{
            // The cast succeeds only when the layout gives this view a GradientDrawable
            // background; otherwise the catch keeps the default colour.
            GradientDrawable shape = (GradientDrawable)tv_save.getBackground();
            shape.setColor(color8);
        }catch (Exception e){}
        try{
            GradientDrawable shape = (GradientDrawable)ll_search_bg.getBackground();
            shape.setColor(color25);
        }catch (Exception e){}

        try {
            // mutate gives this screen its own copy of the layer drawable, so recolouring it
            // leaves other users of the same resource untouched. Layer 0 gets the border and the
            // fill; layer 1 gets only the fill.
            LayerDrawable bottomSheet = (LayerDrawable) ContextCompat.getDrawable(this,R.drawable.memo_edit_menu).mutate();
            GradientDrawable shapeMenu = (GradientDrawable) bottomSheet.getDrawable(0);
            GradientDrawable shapeImage = (GradientDrawable) bottomSheet.getDrawable(1);
            shapeMenu.setStroke(1,color7);
            shapeMenu.setColor(bgColor);
            shapeImage.setColor(bgColor);
            ll_bottom_menu.setBackground(bottomSheet);
        } catch (Exception e) {

        }
    }
    //리스트 생성
    private void setListView() {
        // mHandler goes to the adapter, so row events come back as messages 2002 and 2022.
        listAdapter = new MemoListSubAdapter(this, memoItemArr, mHandler, true);
        lv_info.setAdapter(listAdapter);
        // Plain list item clicks take the same open-memo path as message 2002.
        lv_info.setOnItemClickListener(itemClickListener);
    }
    //리스트 리로드
    private void listViewReload() {
        lv_info.setVisibility(View.VISIBLE);
        // The current list is handed over again on every reload, because memoListViewReload
        // replaces memoItemArr with a new object each time.
        listAdapter.setMemoItemArr(memoItemArr,true,isPhotoPreview,0);
        listAdapter.notifyDataSetChanged();
        // Jumps to the top unless the user just came back from a detail screen. The flag is then
        // cleared, so only the first reload after that keeps its position.
        if(!isMemoDetailAct) {
            lv_info.setSelection(0);
        }
        isMemoDetailAct = false;
    }
    //메모 리스트 로드 프로세스
    private void memoListViewReloadProc() {
        // An empty result hides the list. The message tells a failed search apart from an empty
        // memo list by whether keyword is set.
        if (memoItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
            if (!CommonUtil.nvl(keyword).equals("")) {
                tv_empty.setText(getResources().getString(R.string.memo_search_empty));
            } else {
                tv_empty.setText(getResources().getString(R.string.memo_list_empty));
            }
        } else {
            tv_empty.setVisibility(View.GONE);
            listViewReload();
        }
    }
    //리스트 처리
    private void memoListViewReload() {
        memoItemArr.clear();

        // While a keyword is set the search query runs and sortQuery is not used, so the chosen
        // sort has no effect on search results.
        if (!CommonUtil.nvl(keyword).equals("")) {
            memoItemArr = sqliteProc.getMemoSearchList(keyword);
        } else {
            memoItemArr = sqliteProc.getMemoList(idx, sortQuery, false);
        }

        // Marks each loaded memo whose idx is in memoSelectIdxArr, so ticks survive a reload. For
        // example, a selection of [4, 9] with memos 9, 7 and 4 loaded marks the first and third
        // rows.
        for(int i=0; i<memoItemArr.size(); i++){
            for(int j=0; j<memoSelectIdxArr.size(); j++) {
                if(memoItemArr.get(i).idx == memoSelectIdxArr.get(j)) {
                    memoItemArr.get(i).isSelected = true;
                    break;
                }
            }
        }

        // Shows the selection size through the custom_memo_add_count format; an empty selection
        // clears the label.
        if(memoSelectIdxArr.size() > 0) {
            String msg = String.format(getResources().getString(R.string.custom_memo_add_count),memoSelectIdxArr.size()+"");
            tv_count.setText(msg);
        }else{
            tv_count.setText("");
        }

        memoListViewReloadProc();
    }
    //메모 리스트 정렬
    private void setMemoSort() {
        // Maps the label to an ordering string. An unknown label leaves sortQuery as it was, but
        // the list is still reloaded.
        if (CommonUtil.nvl(sort).equals("DESC")) {
            sortQuery = "idx DESC";
        } else if (CommonUtil.nvl(sort).equals("ASC")) {
            sortQuery = "idx ASC";
        } else if (CommonUtil.nvl(sort).equals("UPDATE")) {
            sortQuery = "reg_date DESC";
        } else if (CommonUtil.nvl(sort).equals("WORD")) {
            sortQuery = "title ASC";
        }
        memoListViewReload();
    }
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this); //결제 여부 확인
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Payment status is read again on every resume, so a purchase made on another screen shows
        // up here.
        isPayment = CommonUtil.paymentCheck(this); //결제 여부 확인

        // memoReload is a flag shared on the application object. It is cleared before the reload
        // so the reload happens once, mainReload is set to true, and sortQuery goes back to idx
        // DESC.
        if(m_app != null) {
            if(m_app.memoReload) {
                m_app.memoReload = false;//함수 동작은 한번만 처리하게끔 false 해야함.
                m_app.mainReload = true;
                sortQuery = "idx DESC";
                memoListViewReload();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //버튼 이벤트
    private void setOnClickEvent() {
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save button writes a diff when the screen was opened to edit a saved set,
                // and a full set of rows otherwise.
                if(isCustomMemoUpdate) {
                    customMemoUpdate();
                }else{
                    customMemoAdd();
                }
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before searching.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_keyword.getWindowToken(), 0);
                // Blank input shows a hint and keeps the previous keyword, so an earlier search
                // stays applied. Otherwise the keyword is stored, sort is set to DESC and the list
                // is reloaded.
                if(CommonUtil.nvl(et_keyword.getText().toString()).equals("")){
                    tv_input_empty.setVisibility(View.VISIBLE);
                }else{
                    keyword = et_keyword.getText().toString();
                    tv_input_empty.setVisibility(View.GONE);
                    sort = "DESC";
                    memoListViewReload();
                }
            }
        });
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the blank-input hint.
                tv_input_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, whatever its id, runs the search button and is consumed.
                rl_search.performClick();
                return true;
            }
        });
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the button cannot be located, the popup opens at the 0,0 corner plus the
                // vertical offset.
                int x_axis = 0;//X좌표
                int y_axis = 0;//Y좌표
                try {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    x_axis = location[0];
                    y_axis = location[1];
                } catch (Exception e) {}
                // A tap while the popup is showing only closes it.
                if (popMenu != null && popMenu.isShowing()) {
                    popMenu.dismiss();
                } else {
                    Point p = new Point();
                    p.x = x_axis;
                    p.y = y_axis;
                    showMorePopupView(p);
                }
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //새로운 메모 추가
    private void customMemoAdd() {
        // Writes one row per selected memo in tick order, numbering from 1. For example, a
        // selection of [12, 5] saves memo 12 with order 1 and memo 5 with order 2. An empty
        // selection writes nothing but still returns RESULT_OK.
        for(int i=0; i<memoSelectIdxArr.size(); i++) {
            MultiItem sub = new MultiItem();
            sub.data1 = "MAIN_CUSTOM_SUB_ITEM";
            sub.data2 = "MAIN_CUSTOM_SUB_ITEM_INFO";
            sub.data3 = groupIdx+"";//대메뉴 홈
            sub.data4 = contentIdx+"";//대메뉴
            sub.data5 = itemIdx+"";//아이템
            sub.data6 = "MEMO";//아이템 타입
            sub.data7 = memoSelectIdxArr.get(i)+"";//아디템 타입별 인덱스
            sub.data8 = "";//예비1
            sub.data9 = (i+1)+"";//순서
            sqliteProc.setMultiInfo(sub);
        }

        Intent intent = new Intent();
        intent.putExtra("code",1);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    //저장된 메모 수정(삭제, 추가)
    private void customMemoUpdate() {

        //새로 추가한 인덱스
        ArrayList<Integer> addIdx = new ArrayList<>();
        // Ids now ticked that are not in the baseline, compared by value with Integer.equals. A
        // baseline of [3, 5, 7] and a selection of [5, 7, 9] give addIdx [9].
        for(int i=0; i<memoSelectIdxArr.size(); i++){
            boolean isAdd = true;

            for(int j=0; j<lastMemoSelectIdxArr.size(); j++) {
                if(memoSelectIdxArr.get(i).equals(lastMemoSelectIdxArr.get(j))){
                    isAdd = false;
                }
            }
            //직전 리스트에 없는 메모인덱스
            if(isAdd) {
                addIdx.add(memoSelectIdxArr.get(i));
            }
        }

        //삭제된 인덱스
        ArrayList<Integer> delIdx = new ArrayList<>();
        // The reverse difference: baseline ids that are no longer ticked. With the same example,
        // delIdx is [3].
        for(int i=0; i<lastMemoSelectIdxArr.size(); i++){
            boolean isDel = true;
           for(int j=0; j<memoSelectIdxArr.size(); j++) {
               if(lastMemoSelectIdxArr.get(i).equals(memoSelectIdxArr.get(j))) {
                   isDel = false;
               }
           }

           if(isDel) {
                delIdx.add(lastMemoSelectIdxArr.get(i));
           }
       }

        // Joined with commas and no spaces, so [3, 8] becomes "3,8"; the string is empty when
        // nothing was removed. No rows are deleted in this method; the string goes back to the
        // caller as delMemoIdx.
        String delMemoIdx = "";
        for(int i=0; i<delIdx.size(); i++) {
            if(!CommonUtil.nvl(delMemoIdx).equals("")) {
                delMemoIdx += ",";
            }
            delMemoIdx += delIdx.get(i);
        }
        // New rows continue after the highest order number already stored for itemIdx. With a
        // maximum of 2 and addIdx [9, 11], they get orders 3 and 4.
        int maxOrderNum = sqliteProc.getCustomItemSubMaxOrderNum(itemIdx);

        for(int i=0; i<addIdx.size(); i++) {
            MultiItem sub = new MultiItem();
            sub.data1 = "MAIN_CUSTOM_SUB_ITEM";
            sub.data2 = "MAIN_CUSTOM_SUB_ITEM_INFO";
            sub.data3 = groupIdx+"";//대메뉴 홈
            sub.data4 = contentIdx+"";//대메뉴
            sub.data5 = itemIdx+"";//아이템
            sub.data6 = "MEMO";//아이템 타입
            sub.data7 = addIdx.get(i)+"";//아디템 타입별 인덱스
            sub.data8 = "";//예비1
            sub.data9 = (maxOrderNum+i+1)+"";//순서
            sqliteProc.setMultiInfo(sub);
        }

        Intent intent = new Intent();
        intent.putExtra("code",1);
        intent.putExtra("delMemoIdx",delMemoIdx);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A memo with a non-empty data2 is locked: data2 and data3 go to PwdCheckActivity as pwd and
     * hint, and its idx is kept in touchIdx for the result. Other memos open MemoDetailActivity
     * directly and set isMemoDetailAct so the list keeps its scroll position.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            if (!CommonUtil.nvl(memoItemArr.get(position).data2).equals("")) {
                touchIdx = memoItemArr.get(position).idx;
                Intent intent = new Intent(MemoAddListActivity.this, PwdCheckActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("pwd",memoItemArr.get(position).data2);
                intent.putExtra("hint",memoItemArr.get(position).data3);
                intent.putExtra("idx",memoItemArr.get(position).idx);
                intent.putExtra("capture", CommonUtil.nvl(memoItemArr.get(position).capture));
                launcher_PwdCheck.launch(intent);
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            } else {
                Intent intent = new Intent(MemoAddListActivity.this, MemoDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", memoItemArr.get(position).idx);
                startActivity(intent);
                isMemoDetailAct = true;
            }
        }
    };

    private void showMorePopupView(Point p) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The popup layout is inflated again on each opening, so its colours and listeners are set
        // up fresh every time.
        View view = layoutInflater.inflate(R.layout.memo_list_menu_pop, null);

        LinearLayout ll_bg_view = view.findViewById(R.id.ll_bg_view);
        LinearLayout ll_sort = view.findViewById(R.id.ll_sort);
        ImageView iv_sort = view.findViewById(R.id.iv_sort);
        TextView tv_sort = view.findViewById(R.id.tv_sort);
        LinearLayout ll_type = view.findViewById(R.id.ll_type);
        ImageView iv_type = view.findViewById(R.id.iv_type);
        TextView tv_type = view.findViewById(R.id.tv_type);
        LinearLayout ll_favorite = view.findViewById(R.id.ll_favorite);
        ImageView iv_favorite = view.findViewById(R.id.iv_favorite);
        TextView tv_favorite = view.findViewById(R.id.tv_favorite);
        LinearLayout ll_memo = view.findViewById(R.id.ll_memo);
        ImageView iv_memo = view.findViewById(R.id.iv_memo);
        TextView tv_memo = view.findViewById(R.id.tv_memo);

        tv_sort.setTextColor(textColor);
        tv_type.setTextColor(textColor);
        tv_favorite.setTextColor(textColor);
        tv_memo.setTextColor(textColor);

        try {
            GradientDrawable gd = (GradientDrawable)ll_bg_view.getBackground();
            // The border is 0.7dp in lineColor and the fill is bgColor; a background that is not a
            // GradientDrawable is left as it is.
            gd.setStroke((int)CommonUtil.convertDpToPixel(0.7f,this), lineColor);
            gd.setColor(bgColor);
        } catch (Exception e) {}

        CommonUtil.setFontType(this,tv_sort,15);
        CommonUtil.setFontType(this,tv_type,15);
        CommonUtil.setFontType(this,tv_favorite,15);
        CommonUtil.setFontType(this,tv_memo,15);

        //즐겨찾기 비활성
        ll_favorite.setVisibility(View.GONE);
        //메모만 비활성
        ll_memo.setVisibility(View.GONE);
        //종류 비활성
        ll_type.setVisibility(View.GONE);


        iv_sort.setColorFilter(color9);

        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog buttons 1 to 4 set sort to DESC, ASC, UPDATE and WORD; button 5 and
                // cancel do nothing. The popup is closed as soon as the dialog is shown.
                SelectOptionFiveDialog dialog = SelectOptionFiveDialog.newInstance(2, "", getResources().getString(R.string.sort_title_v2), getResources().getString(R.string.sort_msg_v2),
                        getResources().getString(R.string.reg_date_sort_desc), getResources().getString(R.string.reg_date_sort_asc), getResources().getString(R.string.sort_2), getResources().getString(R.string.sort_3), getResources().getString(R.string.cancel),5);
                dialog.setListener(new SelectOptionFiveDialog.SelectOptionFiveDialogListener() {
                    @Override
                    public void onSelectBtn1() { //최신 등록 순
                        sort = "DESC";
                        setMemoSort();
                    }

                    @Override
                    public void onSelectBtn2() { //등록 순
                        sort = "ASC";
                        setMemoSort();
                    }

                    @Override
                    public void onSelectBtn3() {//최신 수정 순
                        sort = "UPDATE";
                        setMemoSort();
                    }

                    @Override
                    public void onSelectBtn4() {//가나다 순
                        sort = "WORD";
                        setMemoSort();
                    }

                    @Override
                    public void onSelectBtn5() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectOptionFiveDialog");
                popMenu.dismiss();
            }
        });

        popMenu = new PopupWindow(this);
        popMenu.setContentView(view);
        // 너비 높이 지정
        popMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 바깥쪽 터치 가능하게 하기
        popMenu.setFocusable(true);

        // The popup opens at the more button's top-left screen position, moved 45dp down.
        int adjust = (int)CommonUtil.convertDpToPixel(45,this);

        try {
            popMenu.setBackgroundDrawable(null);
        } catch (Exception e) {}
        popMenu.setAnimationStyle(R.style.PopupAnimation);
        popMenu.showAtLocation(view, Gravity.NO_GRAVITY, p.x, p.y+adjust);
    }

    //선택한 메모 리스트로 관리
    private void memoSelectAdd(int memoIdx,boolean isselect) {
        // A duplicate pick is ignored; the check compares values, because memoIdx is an int.
        if(isselect) {//추가해야할경우
            boolean isAdd = true;
            //같은 인덱스가 있는지 검사
            for(int i=0; i<memoSelectIdxArr.size(); i++) {
                if(memoSelectIdxArr.get(i) == memoIdx) {
                    isAdd = false;
                    break;
                }
            }

            if(isAdd) {
                // In the small type, a fifth pick is refused with a toast and the list is
                // reloaded. The reload redraws the row from memoSelectIdxArr, which does not hold
                // the refused idx. The early return also skips the count update.
                if(isSmallItem) {
                    if(memoSelectIdxArr.size() >= 4) {//작은 타입 메모형의 경우 4개만 추가 가능.
                        CommonUtil.showToast(this,getString(R.string.custom_item_memo_max_msg),Toast.LENGTH_SHORT);
                        memoListViewReload();
                        return;
                    }else{
                        memoSelectIdxArr.add(memoIdx);
                    }
                }else{
                    memoSelectIdxArr.add(memoIdx);
                }
            }
        } else {
            // Deselecting rebuilds the list without any copy of memoIdx and keeps the remaining
            // ids in their order.
            ArrayList<Integer> currArr = new ArrayList<>();
            currArr.addAll(memoSelectIdxArr);

            memoSelectIdxArr.clear();

            for(int i=0; i<currArr.size(); i++){
                if(currArr.get(i) != memoIdx){
                    memoSelectIdxArr.add(currArr.get(i));
                }
            }
        }

        // Same count label logic as in memoListViewReload, run after every change to the
        // selection.
        if(memoSelectIdxArr.size() > 0) {
            String msg = String.format(getResources().getString(R.string.custom_memo_add_count),memoSelectIdxArr.size()+"");
            tv_count.setText(msg);
        }else{
            tv_count.setText("");
        }
    }
    //핸들러
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int arg1 = msg.arg1;
            int arg2 = msg.arg2;

            // arg1 is read as a position in memoItemArr. Message 2002 opens the memo the same way
            // as itemClickListener. Message 2022 is a tick change, with arg2 equal to 1 meaning
            // selected and any other value meaning cleared.
            switch (msg.what) {
                case 2002://메모 클릭
                    if (!CommonUtil.nvl(memoItemArr.get(arg1).data2).equals("")) {
                        touchIdx = memoItemArr.get(arg1).idx;
                        Intent intent = new Intent(MemoAddListActivity.this, PwdCheckActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("pwd",memoItemArr.get(arg1).data2);
                        intent.putExtra("hint",memoItemArr.get(arg1).data3);
                        intent.putExtra("idx",memoItemArr.get(arg1).idx);
                        intent.putExtra("capture", CommonUtil.nvl(memoItemArr.get(arg1).capture));
                        launcher_PwdCheck.launch(intent);
                        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                    } else {
                        Intent intent = new Intent(MemoAddListActivity.this, MemoDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("idx", memoItemArr.get(arg1).idx);
                        startActivity(intent);
                        isMemoDetailAct = true;
                    }
                    break;
                case 2022://메모 선택
                    // For a valid position the loop just reads memoItemArr.get(arg1).idx. If arg1
                    // is out of range, clickIdx stays 0 and 0 is passed on to memoSelectAdd.
                    int clickIdx = 0;

                    if(memoItemArr.size() > arg1) {
                        for(int i=0; i<memoItemArr.size(); i++) {
                            if(i == arg1) {
                                clickIdx = memoItemArr.get(i).idx;
                                break;
                            }
                        }
                    }

                    boolean isSelect = false;
                    if(arg2 == 1) {
                        isSelect = true;
                    }else{
                        isSelect = false;
                    }
                    memoSelectAdd(clickIdx,isSelect);
                    break;
            }
        }
    };
    private ActivityResultLauncher<Intent> launcher_PwdCheck;
    //결과 수신
    public void setResultLauncher() {
        // On RESULT_OK with a check extra of true, opens the detail screen for touchIdx, the memo
        // sent to the password check. Any other result leaves the screen unchanged.
        launcher_PwdCheck = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            boolean isCheck = data.getBooleanExtra("check",false);

                            if(isCheck) {
                                Intent intent = new Intent(MemoAddListActivity.this, MemoDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("idx", touchIdx);
                                startActivity(intent);
                                isMemoDetailAct = true;
                            }
                        }
                    }
                });
    }

}
