/*
 * A picker screen that shows one of three lists (all memos, status-bar D-day entries, or a fixed
 * set of extra item types) and hands the tapped entry back to the screen that started it. onCreate
 * reads the "pos" and "idx" extras, binds the views, colours them from UserManager and wires the
 * tab listeners. It then loads every memo as the first list. Each tab handler replaces memoItemArr
 * and pushes the new reference into the shared adapter, and the item click listener reads from
 * that same field. A row tap returns pos, idx and the item with RESULT_OK; back, the top strip or
 * the back key finish without setting a result.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.StatusBarSelectAdapter;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class StatusBarItemSelectActivity extends BaseActivity {
    private SchMemoApplication m_app;

    /**
     * Database helper that each tab queries for its list; it is created in onCreate before the
     * first query runs.
     */
    private SQLiteProc sqliteProc;

    private LinearLayout ll_root;
    private LinearLayout ll_body;
    private LinearLayout ll_pop;
    private ImageView iv_back;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_empty;

    private LinearLayout ll_top;
    /**
     * Each tab has a pair of lines: menuClear hides every "line" and shows every "line2", and the
     * chosen tab then swaps its own pair, so "line" visible marks the selected tab.
     */
    private LinearLayout ll_memo_menu; // 메모
    private TextView tv_memo_menu;
    private LinearLayout ll_memo_menu_line;
    private LinearLayout ll_memo_menu_line2;
    private LinearLayout ll_dday_menu; // 디데이
    private TextView tv_dday_menu;
    private LinearLayout ll_dday_menu_line;
    private LinearLayout ll_dday_menu_line2;
    private LinearLayout ll_other_menu; // 기타
    private TextView tv_other_menu;
    private LinearLayout ll_other_menu_line;
    private LinearLayout ll_other_menu_line2;

    private ListView lv_info;

    private StatusBarSelectAdapter listAdapter;
    /**
     * Backs both the adapter and the click listener. The tabs reassign it rather than refill it,
     * so every reassignment must be followed by setMemoItemArr, or taps would index a list that
     * differs from the one on screen.
     */
    private ArrayList<MemoItem> memoItemArr = new ArrayList<>();

    /**
     * Both come from the launching intent, defaulting to 0, and are sent back unchanged in the
     * result intent.
     */
    private int pos = 0;
    private int idx = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature has to run before setContentView; any exception it throws is
            // swallowed and the screen falls back to the layout's default window.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignored) { }
        setContentView(R.layout.activity_status_bar_select);

        Intent intent = getIntent();
        pos = intent.getIntExtra("pos", 0);
        idx = intent.getIntExtra("idx", 0);

        m_app = (SchMemoApplication) getApplication();

        lv_info = findViewById(R.id.lv_info);
        tv_empty = findViewById(R.id.tv_empty);
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);

        ll_top = findViewById(R.id.ll_top);
        ll_memo_menu = findViewById(R.id.ll_memo_menu);
        tv_memo_menu = findViewById(R.id.tv_memo_menu);
        ll_memo_menu_line = findViewById(R.id.ll_memo_menu_line);
        ll_memo_menu_line2 = findViewById(R.id.ll_memo_menu_line2);

        ll_dday_menu = findViewById(R.id.ll_dday_menu);
        tv_dday_menu = findViewById(R.id.tv_dday_menu);
        ll_dday_menu_line = findViewById(R.id.ll_dday_menu_line);
        ll_dday_menu_line2 = findViewById(R.id.ll_dday_menu_line2);

        ll_other_menu = findViewById(R.id.ll_other_menu);
        tv_other_menu = findViewById(R.id.tv_other_menu);
        ll_other_menu_line = findViewById(R.id.ll_other_menu_line);
        ll_other_menu_line2 = findViewById(R.id.ll_other_menu_line2);

        ll_body = findViewById(R.id.ll_body);
        iv_back = findViewById(R.id.iv_back);
        ll_pop = findViewById(R.id.ll_pop);
        ll_root = findViewById(R.id.ll_root);
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);

        // 글자체 설정
        setFontStyle();
        // 이벤트 설정
        setOnClickEvent();

        // 전체 리스트 가져오기
        memoItemArr = sqliteProc.getAllMemoList();
        // Mirrors the memo tab's handler: with no memos the empty message replaces the list view.
        if (memoItemArr.size() == 0) {
            tv_empty.setText(R.string.memo_list_empty);
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
        // mHandler is an instance field initialised at construction, so it is already non-null
        // when the adapter receives it here.
        listAdapter = new StatusBarSelectAdapter(this, memoItemArr, mHandler);
        lv_info.setAdapter(listAdapter);
        // itemClickListener is likewise a field initialiser and already set when registered.
        lv_info.setOnItemClickListener(itemClickListener);
    }


    // 글자체 설정
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 15);
        CommonUtil.setFontTypeBold(this, tv_memo_menu, 14);
        CommonUtil.setFontTypeBold(this, tv_dday_menu, 14);
        CommonUtil.setFontTypeBold(this, tv_other_menu, 14);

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
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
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
        // The cast fails if the body background is not a GradientDrawable, and the call fails if
        // it is null; either exception is ignored and the layout's own background stays.
        try {
            ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
        } catch (Exception ignored) { }
        // Only bgColor, textColor, color2 and color9 are applied below: the back icon gets color9,
        // all text gets textColor, and all six tab lines get color2.
        iv_back.setColorFilter(color9);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_memo_menu.setTextColor(textColor);
        tv_dday_menu.setTextColor(textColor);
        tv_other_menu.setTextColor(textColor);
        ll_memo_menu_line.setBackgroundColor(color2);
        ll_memo_menu_line2.setBackgroundColor(color2);
        ll_dday_menu_line.setBackgroundColor(color2);
        ll_dday_menu_line2.setBackgroundColor(color2);
        ll_other_menu_line.setBackgroundColor(color2);
        ll_other_menu_line2.setBackgroundColor(color2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 이벤트 설정
    private void setOnClickEvent() {
        // The back area and the top strip both close the screen with no result.
        // overridePendingTransition runs after finish so the fade applies to this exit.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 메모
        ll_memo_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the list the adapter currently holds before a new one is fetched, so the
                // adapter never keeps the previous tab's rows.
                memoItemArr.clear();
                menuClear();
                ll_memo_menu_line.setVisibility(View.VISIBLE);
                ll_memo_menu_line2.setVisibility(View.GONE);
                // A fresh query on every tap, so reselecting this tab reloads the memos from the
                // database.
                memoItemArr = sqliteProc.getAllMemoList();
                listAdapter.setMemoItemArr(memoItemArr);
                listAdapter.notifyDataSetChanged();
                if (memoItemArr.size() == 0) {
                    tv_empty.setText(R.string.memo_list_empty);
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_info.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    lv_info.setVisibility(View.VISIBLE);
                }
            }
        });

        ll_dday_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoItemArr.clear();
                menuClear();
                ll_dday_menu_line.setVisibility(View.VISIBLE);
                ll_dday_menu_line2.setVisibility(View.GONE);
                // The D-day tab uses its own query and, when that query returns nothing, its own
                // empty message (dday_empty).
                memoItemArr = sqliteProc.getStatusAddDdayList();
                listAdapter.setMemoItemArr(memoItemArr);
                listAdapter.notifyDataSetChanged();
                if (memoItemArr.size() == 0) {
                    tv_empty.setText(R.string.dday_empty);
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_info.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    lv_info.setVisibility(View.VISIBLE);
                }
            }
        });

        ll_other_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoItemArr.clear();
                menuClear();
                ll_other_menu_line.setVisibility(View.VISIBLE);
                ll_other_menu_line2.setVisibility(View.GONE);

                // Entries for this tab are not read from the database. Eight placeholder items
                // carry only an itemType and are added in the order 50, 60, 10, 20, 30, 40, 70,
                // 999. A tap returns the placeholder object itself.
                MemoItem item = new MemoItem();
                item.itemType = 50;
                memoItemArr.add(item );

                MemoItem item2 = new MemoItem();
                item2.itemType = 60;
                memoItemArr.add(item2 );

                MemoItem item4 = new MemoItem();
                item4.itemType = 10;
                memoItemArr.add(item4 );

                MemoItem item5 = new MemoItem();
                item5.itemType = 20;
                memoItemArr.add(item5 );

                MemoItem item6 = new MemoItem();
                item6.itemType = 30;
                memoItemArr.add(item6 );

                MemoItem item7 = new MemoItem();
                item7.itemType = 40;
                memoItemArr.add(item7 );

                MemoItem item8 = new MemoItem();
                item8.itemType = 70;
                memoItemArr.add(item8 );

                MemoItem item9 = new MemoItem();
                item9.itemType = 999;
                memoItemArr.add(item9 );

                listAdapter.setMemoItemArr(memoItemArr);
                listAdapter.notifyDataSetChanged();
                // The placeholder list always has eight entries, so the empty message is hidden
                // without a size check.
                tv_empty.setVisibility(View.GONE);
                lv_info.setVisibility(View.VISIBLE);
            }
        });

    }

    // 메뉴 클리어
    private void menuClear() {
        // Puts all three tabs in the unselected state; each tab handler calls this first and then
        // flips only its own line pair.
        ll_memo_menu_line.setVisibility(View.GONE);
        ll_dday_menu_line.setVisibility(View.GONE);
        ll_other_menu_line.setVisibility(View.GONE);
        ll_memo_menu_line2.setVisibility(View.VISIBLE);
        ll_dday_menu_line2.setVisibility(View.VISIBLE);
        ll_other_menu_line2.setVisibility(View.VISIBLE);
    }

    //키보드 BACK버튼 이벤트
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the on-screen back area. The menu key is consumed by
        // returning true, so no options menu opens.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 리스트 클릭 이벤트
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is taken as an index into memoItemArr, which is the list last given to the
            // adapter, so the returned item matches the tapped row. The Serializable cast throws
            // at runtime if MemoItem does not implement Serializable.
            Intent intent = new Intent();
            intent.putExtra("pos", pos);
            intent.putExtra("idx", idx);
            intent.putExtra("item", (Serializable) memoItemArr.get(position));
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    };


    /**
     * Runs on the main looper. The switch on msg.what has no cases, so any message the adapter
     * sends causes no action here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
            }
        }
    };

}
