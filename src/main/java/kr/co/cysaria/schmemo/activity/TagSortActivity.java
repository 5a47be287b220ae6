/*
 * Lists either all main tags or the sub tags of one parent, and lets the user reorder them by
 * dragging. onCreate chooses the list from the subTag and idx extras, loads it through SQLiteProc,
 * and binds it with TagSortAdapter to a DragSortListView, or shows an empty message when there are
 * no tags. After each drop, onDrop moves the item in tagItemArr, renumbers data1 from 1 in list
 * order, saves the whole list with setTagSort, and sets isTagSort on the application object.
 * setFontStyle applies the user's theme colors to the status bar, the background, the title bar
 * and the back icon.
 */
package kr.co.cysaria.schmemo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.TagSortAdapter;
import kr.co.cysaria.schmemo.dslv.DragSortListView;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class TagSortActivity extends BaseActivity{

    private LinearLayout ll_root, ll_title;
    private RelativeLayout rl_back;
    private TextView tv_title, tv_empty;
    private DragSortListView lv_info;
    private ImageView iv_back;
    /**
     * Tags in display order. After a drop, each item's list position becomes its saved sort value.
     */
    private ArrayList<TagItem> tagItemArr = new ArrayList<>();
    private TagSortAdapter adapter;
    /**
     * false selects main tags, and true selects the sub tags under idx.
     */
    private boolean subTag = false;
    private int idx = 0;
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_sort);

        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        subTag = intent.getBooleanExtra("subTag", false);
        idx = intent.getIntExtra("idx", 0);
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        lv_info = findViewById(R.id.lv_info);
        tv_empty = findViewById(R.id.tv_empty);
        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);

        // onDrop is a field initializer, so it already exists when the listener is registered
        // here.
        lv_info.setDropListener(onDrop);

        // 시스템바(상태/내비게이션) 영역만큼 ll_root에 패딩 자동 적용
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);
        // Only the sub-tag query passes the parent idx. The main-tag query passes -1 in its place.
        if(!subTag){
            // mainTag
            tagItemArr = sqliteProc.getTagInfo(-1, 1);
        }else{
            // subTag
            tagItemArr = sqliteProc.getTagInfo(idx, 2);
        }
        adapter = new TagSortAdapter(this, tagItemArr, mHandler);
        lv_info.setAdapter(adapter);
        // Exactly one of the empty message and the list is visible. An empty result leaves nothing
        // to drag.
        if(tagItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        }else{
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setFontStyle();
    }

    private void setFontStyle() {
        // 폰트스타일 변경
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 14);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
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

        // The status bar takes bgColor. statusTextColor picks dark or light icons: through
        // WindowInsetsController on R and later, and through system UI flags on M to Q. Any
        // failure, such as a null insets controller, is swallowed and the bar keeps its defaults.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // A statusTextColor of 0 turns on APPEARANCE_LIGHT_STATUS_BARS, which draws
                    // dark icons. Any other value clears that bit and gives light icons.
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(
                                0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else {
                        // Passing 0 clears every system UI visibility flag on the decor view, not
                        // only the light-status-bar flag.
                        window.getDecorView().setSystemUiVisibility(0);
                    }
                }
            }

        }catch (Exception e){}

        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);

        // The back icon and the title bar use fixed palette slots from the user's theme rather
        // than textColor and bgColor.
        iv_back.setColorFilter(color9);
        ll_title.setBackgroundColor(color2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        public void drop(int from, int to) {
            // The item is read by its old index before the list changes, because from refers to
            // the order before the drag.
            TagItem item = adapter.getItem(from);

            // Remove, then insert at to. For example, [A,B,C,D] with drop(0,2) becomes [B,C,D] and
            // then [B,C,A,D].
            tagItemArr.remove(item);
            tagItemArr.add(to, item);
            adapter.notifyDataSetChanged();

            // 변경된 순서를 1부터 다시 매겨 저장
            for(int i = 0; i < tagItemArr.size(); i++){
                tagItemArr.get(i).data1 = (i + 1) + "";
            }
            // The full list is saved after every single drop. The stored order therefore matches
            // the screen even if the user leaves right away.
            sqliteProc.setTagSort(tagItemArr);
            // Records on the shared application object that tag order changed. This class only
            // ever sets it to true and never clears it.
            if (m_app != null) {
                m_app.isTagSort = true;
            }
        }
    };
}
