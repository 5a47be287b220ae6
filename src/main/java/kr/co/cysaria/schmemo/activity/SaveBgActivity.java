/*
 * Shows the saved backgrounds as a drag-sortable list inside a panel that slides in, and returns
 * the one the user taps to the caller. Rows are loaded from SQLite by SQLiteProc using the ORDER
 * BY fragment held in order. The adapter receives mHandler and reports row actions as messages
 * with the row position in arg1. The handler edits saveBgItemArr in place, then hands the list
 * back to the adapter. Deleting, changing the sort order, or dropping a dragged row goes back to
 * the database, and listReload re-queries with the current order.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.SaveBgAdapter;
import kr.co.cysaria.schmemo.dslv.DragSortListView;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class SaveBgActivity extends BaseActivity {

    private SchMemoApplication m_app;

    private SQLiteProc sqliteProc;

    private LinearLayout ll_root;
    /**
     * Rows behind the list. Flags live in string fields: data20 "1" marks a row for deletion,
     * data8 "1" marks a favourite, and data7 holds the drag position. listReload replaces this
     * reference, so code must read the field each time and not keep an old copy.
     */
    private ArrayList<MultiItem> saveBgItemArr = new ArrayList<>();
    private DragSortListView lv_info;
    private SaveBgAdapter adapter;

    private int alertDialogColor = 0;
    /**
     * Drag mode on or off. It is switched by rl_order and passed to the adapter, which decides how
     * rows respond.
     */
    private boolean isDrag = false;
    private LinearLayout ll_main_root;

    private RelativeLayout rl_back, rl_delete, rl_sort, rl_order;
    private ImageView iv_back, iv_delete, iv_sort, iv_order;
    private PopupWindow menuPop;
    private TextView tv_empty;

    /**
     * These are filled by setFontStyle and reused later by showMenuPopup. setFontStyle must run
     * first, which onCreate guarantees.
     */
    private int cardBgColor = 0, textColor = 0, iconType = 0, lineColor = 0, bgColor = 0, color9 = 0;

    /**
     * ORDER BY fragment passed to getSaveBgInfo. The default sorts by stored drag position
     * ascending, and ties put the highest idx first. The popup menu changes it, and every later
     * listReload keeps using the chosen order.
     */
    private String order = " data7 ASC, idx DESC";

    /**
     * Runs on the main looper so the adapter can post row actions that touch views. Each case
     * takes the row index from arg1 and ignores it when it is past the end of the list.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 선택 삭제 여부 변경
                case 2026:
                    int posSelect = msg.arg1;
                    // For example, with 3 rows and arg1 = 3, size - 1 = 2 is less than 3, so the
                    // message is dropped.
                    if(saveBgItemArr.size() - 1 < posSelect) return;
                    // The deletion mark exists only in memory. Nothing is written until the delete
                    // button is confirmed.
                    if(CommonUtil.nvl(saveBgItemArr.get(posSelect).data20).equals("1")) {
                        // 선택삭제 선택해제
                        saveBgItemArr.get(posSelect).data20 = "";
                    } else {
                        // 선택삭제 선택
                        saveBgItemArr.get(posSelect).data20 = "1";
                    }
                    adapter.setSaveBgArr(saveBgItemArr);
                    adapter.notifyDataSetChanged();
                    break;
                // 즐겨찾기 변경
                case 2027:
                    int pos = msg.arg1;
                    if(saveBgItemArr.size() - 1 < pos) return;
                    // The favourite flag is written to the database right away by idx, but the
                    // list is not re-queried. A row therefore keeps its place, even under the
                    // favourite order, until the next reload.
                    if(CommonUtil.nvl(saveBgItemArr.get(pos).data8).equals("1")) {
                        // 즐겨찾기 해제
                        saveBgItemArr.get(pos).data8 = "";
                        sqliteProc.updateSaveBgFavorite("", saveBgItemArr.get(pos).idx);
                    } else {
                        // 즐겨찾기
                        saveBgItemArr.get(pos).data8 = "1";
                        sqliteProc.updateSaveBgFavorite("1", saveBgItemArr.get(pos).idx);
                    }
                    adapter.setSaveBgArr(saveBgItemArr);
                    adapter.notifyDataSetChanged();
                    break;
                // 배경 선택
                case 2028:
                    int posSelect2 = msg.arg1;
                    if(saveBgItemArr.size() - 1 < posSelect2) return;
                    // Returns the chosen background's data3 to data6 as string extras, then
                    // finishes with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("bgType", CommonUtil.nvl(saveBgItemArr.get(posSelect2).data3));
                    intent.putExtra("bgRange", CommonUtil.nvl(saveBgItemArr.get(posSelect2).data4));
                    intent.putExtra("oriPickColor", CommonUtil.nvl(saveBgItemArr.get(posSelect2).data5));
                    intent.putExtra("alpha", CommonUtil.nvl(saveBgItemArr.get(posSelect2).data6));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_bg);
        m_app = (SchMemoApplication)getApplication();

        sqliteProc = new SQLiteProc(this);

        rl_back = findViewById(R.id.rl_back);
        rl_delete = findViewById(R.id.rl_delete);
        rl_sort = findViewById(R.id.rl_sort);
        rl_order = findViewById(R.id.rl_order);
        iv_back = findViewById(R.id.iv_back);
        iv_delete = findViewById(R.id.iv_delete);
        iv_sort = findViewById(R.id.iv_sort);
        iv_order = findViewById(R.id.iv_order);
        tv_empty = findViewById(R.id.tv_empty);
        lv_info = findViewById(R.id.lv_info);
        ll_root = findViewById(R.id.ll_root);
        ll_main_root = findViewById(R.id.ll_main_root);
        InsetUtil.applySystemBarsPadding(ll_main_root);

        // The drop listener is what saves drag reordering. It needs adapter and saveBgItemArr to
        // be set, which happens just below and before any drag can start.
        lv_info.setDropListener(onDrop);

        // 저장된 배경 정보 가져오기
        saveBgItemArr = sqliteProc.getSaveBgInfo(order);
        adapter = new SaveBgAdapter(this, saveBgItemArr, mHandler);
        lv_info.setAdapter(adapter);

        // 데이터가 없을 경우
        if(saveBgItemArr.size() == 0) {
            lv_info.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            lv_info.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        }

        setFontStyle();
        setOnClickEvent();

        // Slides the panel in. If the animation fails to load, the panel is still made visible so
        // the screen is not left blank.
        try {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move);
            ll_root.setVisibility(View.VISIBLE);
            ll_root.startAnimation(animation);
        } catch (Exception e) {
            ll_root.setVisibility(View.VISIBLE);
        }
    }

    private void setFontStyle() {

        CommonUtil.setFontType(this, tv_empty, 15);

        // Only some of these theme values are used here. The ones stored in fields are also needed
        // by the sort popup.
        int themeNum = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        lineColor = UserManager.getInstance().lineColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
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
        int dateNotiType = UserManager.getInstance().dateNotiType;


        // The cast works only when the layout background is a GradientDrawable. Otherwise the
        // exception is swallowed and the layout's own background stays.
        try {
            ((GradientDrawable)ll_root.getBackground()).setColor(bgColor);
        } catch (Exception e) {}

        tv_empty.setTextColor(textColor);
        iv_back.setColorFilter(color9);
        iv_delete.setColorFilter(color9);
        iv_sort.setColorFilter(color9);
        iv_order.setColorFilter(color9);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 이벤트 설정
    private void setOnClickEvent() {

        // 바깥 영역 닫기 이벤트가 전달되지 않도록 클릭을 소비
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // 전체화면 선택 -> 종료
        ll_main_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
            }
        });

        // 뒤로가기
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
            }
        });

        // 선택 삭제
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 선택 삭제
                ArrayList<Integer> delItemArr = new ArrayList<>();
                // Collects the idx of every row whose data20 is "1".
                for(int i=0; i<saveBgItemArr.size(); i++) {
                    if(CommonUtil.nvl(saveBgItemArr.get(i).data20).equals("1")) {
                        delItemArr.add(saveBgItemArr.get(i).idx);
                    }
                }

                // With nothing marked, no dialog opens and only a hint toast is shown.
                if(delItemArr.size() > 0) {
                    SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", "", getResources().getString(R.string.save_bg_save_delete), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            // The success toast appears only when saveBgDelete returns exactly 1.
                            // The list is reloaded whatever the count.
                            int delCnt = sqliteProc.saveBgDelete(delItemArr);
                            if (delCnt == 1) CommonUtil.showToast(SaveBgActivity.this, getString(R.string.save_bg_save_delete_msg), Toast.LENGTH_SHORT);
                            listReload();
                        }
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectCancel() {
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
                } else {
                    CommonUtil.showToast(SaveBgActivity.this, getString(R.string.save_bg_save_delete_check), Toast.LENGTH_SHORT);
                }

            }
        });

        // 정렬 메뉴 (즐겨찾기 / 순서)
        rl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same button opens the popup and, when it is already showing, closes it.
                if(menuPop != null && menuPop.isShowing()) {
                    menuPop.dismiss();
                } else {
                    // Takes the button's position on screen, which showMenuPopup uses as the
                    // popup's top-left corner.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    Point pt = new Point();
                    pt.x = location[0];
                    pt.y = location[1];
                    showMenuPopup(pt);
                }

            }
        });

        // 드래그 정렬 모드 전환
        rl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isDrag) {
                    isDrag = false;
                } else {
                    isDrag = true;
                }
                // Pushes the new mode to the adapter and redraws so every row reflects it.
                adapter.setDrag(isDrag);
                adapter.notifyDataSetChanged();

            }
        });

    }


    // 리스트를 다시 로드시킨다
    private void listReload() {
        // Re-queries with the current order and gives the new list to the adapter. Views are
        // toggled so exactly one of the list and the empty text is visible.
        saveBgItemArr = sqliteProc.getSaveBgInfo(order);
        adapter.setSaveBgArr(saveBgItemArr);
        adapter.notifyDataSetChanged();
        lv_info.setVisibility(saveBgItemArr.size() == 0 ? View.GONE : View.VISIBLE);
        tv_empty.setVisibility(saveBgItemArr.size() == 0 ? View.VISIBLE : View.GONE);
    }

    // 메뉴 팝업을 보여준다
    private void showMenuPopup(Point selectedPostion) {
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The menu view is inflated without a parent because the PopupWindow becomes its
        // container.
        final View mainMenuView = inflater.inflate(R.layout.save_bg_popup_menu, null);

        LinearLayout ll_bg_view = mainMenuView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_favorite = mainMenuView.findViewById(R.id.ll_favorite);
        LinearLayout ll_sort = mainMenuView.findViewById(R.id.ll_sort);
        TextView tv_favorite = mainMenuView.findViewById(R.id.tv_favorite);
        TextView tv_sort = mainMenuView.findViewById(R.id.tv_sort);
        ImageView iv_favorite = mainMenuView.findViewById(R.id.iv_favorite);
        ImageView iv_sort = mainMenuView.findViewById(R.id.iv_sort);

        try {
            // Styles the popup frame with a 0.7dp border in lineColor and fills it with bgColor.
            // Failures are ignored, as in setFontStyle.
            GradientDrawable drawable = (GradientDrawable) ll_bg_view.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            drawable.setColor(bgColor);
        } catch(Exception e) {

        }
        tv_favorite.setTextColor(textColor);
        tv_sort.setTextColor(textColor);
        iv_favorite.setColorFilter(color9);
        iv_sort.setColorFilter(color9);

        CommonUtil.setFontType(this, tv_favorite, 15);
        CommonUtil.setFontType(this, tv_sort, 15);

        ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With data8 DESC, rows whose flag is "1" sort above those with an empty flag, and
                // within each group the highest idx comes first.
                order = " data8 DESC, idx DESC";
                listReload();
                menuPop.dismiss();
            }
        });

        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the default drag-position order.
                order = " data7 ASC, idx DESC";
                listReload();
                menuPop.dismiss();
            }
        });

        // A new PopupWindow is built on every open, and menuPop always refers to the latest one,
        // which the sort button checks.
        menuPop = new PopupWindow(this);
        menuPop.setContentView(mainMenuView);

        menuPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPop.setFocusable(true);

        int x = selectedPostion.x;
        int y = selectedPostion.y;

        try {
            menuPop.setBackgroundDrawable(null);
        } catch (Exception e) {
        }

        menuPop.setAnimationStyle(R.style.PopupAnimation);

        // With NO_GRAVITY, x and y are used as absolute screen coordinates, so the menu opens at
        // the sort button's top-left.
        menuPop.showAtLocation(mainMenuView, Gravity.NO_GRAVITY, x, y);
    }


    // 드래그 드롭 이벤트
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // Moves the dragged row inside saveBgItemArr, then renumbers data7 from 1 along the
            // whole list. For example, with rows A, B, C, dropping C (from = 2) at to = 0 gives C,
            // A, B with data7 1, 2, 3. The new numbers follow the list as currently shown, so
            // under the favourite order the stored positions become that view's order.
            MultiItem item = adapter.getItem(from);
            saveBgItemArr.remove(item);
            saveBgItemArr.add(to, item);
            adapter.notifyDataSetChanged();

            // 다른 아이템 순서도 함께 저장
            int cnt = 0;
            for(MultiItem info : saveBgItemArr) {
                cnt++;
                info.data7 = cnt + "";
            }

            // Saves every row's data7 at once, not only the moved row.
            sqliteProc.updateSaveBgSort(saveBgItemArr);
        }
    };

}
