/*
 * Shows the user's custom tags, read from SQLite through SQLiteProc, in a drag-sortable list
 * driven by CustomTagAdapter, with the full tag list passed to the adapter for lookups. Each
 * custom tag row carries a comma-separated list of member tag indexes in data3. Add, edit and
 * member-selection screens return through result launchers, and every change is written to the
 * database before the list is reloaded. A successful add, edit, reorder, member change or member
 * removal also sets the application's isCustomTagUpdate flag. Row menu actions reach this screen
 * as messages on mHandler, which the adapter receives at construction.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.CustomTagAdapter;
import kr.co.cysaria.schmemo.dslv.DragSortListView;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomTagActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private DragSortListView lv_info;
    private LinearLayout ll_root;
    private ImageView iv_back;
    private LinearLayout ll_title;
    private RelativeLayout rl_order;
    private ImageView iv_order;
    private TextView tv_empty;
    private RelativeLayout rl_add;
    private ImageView iv_add;
    private LinearLayout ll_tag_edit;
    private TextView tv_tag_edit;

    /**
     * Opened once in onCreate and used for every read and write on this screen, so it must exist
     * before the handler, drop listener or result callbacks run.
     */
    private SQLiteProc sqliteProc;
    private CustomTagAdapter adapter;
    /**
     * Can be null only if the cast fails; each write to isCustomTagUpdate is guarded with a null
     * check anyway.
     */
    private SchMemoApplication m_app;
    /**
     * Rows shown in the list; replaced wholesale by listReload and re-handed to the adapter with
     * setTagItemArr, so this field and the adapter's data are kept in step after each reload.
     */
    private ArrayList<MultiItem> tagItemArr = new ArrayList<MultiItem>();
    /**
     * Loaded once in onCreate and never reloaded on this screen, so tags created elsewhere while
     * it is open are not in the adapter's lookup list.
     */
    private ArrayList<TagItem> allTagItemArr = new ArrayList<TagItem>();
    /**
     * Drag mode flag, toggled by the order button and pushed to the adapter; starts off, so rows
     * open in normal mode.
     */
    private boolean isDrag = false;

    // result
    private ActivityResultLauncher<Intent> launcher_CustomTagEdit;
    /**
     * Registered in setResultLauncher during onCreate, which keeps registration before the
     * activity is started as the Activity Result API requires; click and menu handlers only launch
     * later.
     */
    private ActivityResultLauncher<Intent> launcher_TagSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_tag);

        m_app = (SchMemoApplication) getApplication();

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_info = (DragSortListView) findViewById(R.id.lv_info);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        rl_order = (RelativeLayout) findViewById(R.id.rl_order);
        iv_order = (ImageView) findViewById(R.id.iv_order);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        ll_tag_edit = (LinearLayout) findViewById(R.id.ll_tag_edit);
        tv_tag_edit = (TextView) findViewById(R.id.tv_tag_edit);

        InsetUtil.applySystemBarsPadding(ll_root);

        // Sort Drag Drop Listener
        lv_info.setDropListener(onDrop);

        // DB Open
        sqliteProc = new SQLiteProc(this);

        tagItemArr = sqliteProc.getCustomTag();
        // 기존 태그 선택 리스트
        allTagItemArr = sqliteProc.getTagInfo(0, 0);

        // The handler passed here is how the adapter's row menu sends delete, member-setting and
        // edit requests back (message codes 2023, 2024, 2025).
        adapter = new CustomTagAdapter(this, tagItemArr, allTagItemArr, mHandler);
        lv_info.setAdapter(adapter);

        // An empty list hides the list view and shows the empty text; the same toggle is repeated
        // in listReload.
        if (tagItemArr.size() == 0) {
            lv_info.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            lv_info.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        }

        // Back
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Drag
        rl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips drag mode; notifyDataSetChanged forces rows to redraw in the new mode.
                if (isDrag) isDrag = false;
                else isDrag = true;

                adapter.setDrag(isDrag);
                adapter.notifyDataSetChanged();
            }
        });

        // 태그 추가 버튼
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomTagActivity.this, CustomTagEditActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing editor instance on the back stack
                // instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_CustomTagEdit.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 태그 설정
        ll_tag_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomTagActivity.this, TagSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Started without a launcher, so returning from this screen triggers no reload
                // here.
                startActivity(intent);
            }
        });

        setFontStyle();

        // Must stay inside onCreate: calling registerForActivityResult after the activity has
        // started throws.
        setResultLauncher();
    }

    // 폰트 스타일 설정
    private void setFontStyle() {
        // Sizes are passed as plain numbers to CommonUtil; the unit is whatever CommonUtil
        // applies.
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 15);
        CommonUtil.setFontTypeBold(this, tv_tag_edit, 16);

        // Theme values are read from the UserManager singleton each time this runs, so colors
        // reflect settings at onCreate.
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

        // Status bar icons: statusTextColor 0 selects light-bar appearance (dark icons), any other
        // value clears it; API R and up use WindowInsetsController, M through Q use system UI
        // visibility flags, and below M only the bar color is set. Exceptions are swallowed so
        // theming never stops startup.
        try {
            // status bar color change
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        // 밝은 색상
                        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // 어두운 색상
                        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        // 밝은 색상
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // 어두운 색상
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        // background color
        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_tag_edit.setTextColor(textColor);

        // The three toolbar icons share color9 as a tint.
        iv_back.setColorFilter(color9);
        iv_order.setColorFilter(color9);
        iv_add.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);

        // The cast only succeeds when the button's background drawable is a GradientDrawable;
        // otherwise the exception is caught and the default background color stays.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) tv_tag_edit.getBackground();
            gradientDrawable.setColor(color8);
        } catch (Exception e) {
        }
    }

    /**
     * Nothing is reloaded on resume; the list refreshes only through listReload from the result
     * callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Bound to the main looper so list and view changes made here run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            int position;
            int tagIdx;

            // arg1 is the row position for every code; only 2023 also uses arg2, the member tag
            // index to remove.
            switch (msg.what) {
                case 2023: // 선택 컨텍스트 메뉴
                    // Out-of-range positions are dropped: with 3 rows, position 3 gives 2 < 3 and
                    // the message is ignored.
                    position = msg.arg1;
                    tagIdx = msg.arg2;

                    //////////////////////////////////////////////////////
                    // 선택 태그 삭제
                    if (tagItemArr.size() - 1 < position) return;

                    // 1. 리스트에서 삭제
                    tagRemove(position, tagIdx);

                    // 2. DB 업데이트
                    String tagArr = tagItemArr.get(position).data3;
                    try {
                        // Strips one trailing comma before saving, e.g. "3,9," becomes "3,9"; an
                        // empty string is skipped, and any exception leaves the value as is.
                        if (!CommonUtil.nvl(tagArr).equals("") && tagArr.substring(tagArr.length() - 1, tagArr.length()).equals(",")) {
                            tagArr = tagArr.substring(0, tagArr.length() - 1);
                        }
                    } catch (Exception e) {
                    }

                    // Writes the edited member list for this row's idx; the flag below then
                    // signals the change to other screens.
                    sqliteProc.updateCustomTagIdx(tagArr, tagItemArr.get(position).idx);

                    // 3. Adapter Notify
                    adapter.setTagItemArr(tagItemArr);
                    adapter.notifyDataSetChanged();

                    if (m_app != null) m_app.isCustomTagUpdate = true;
                    //////////////////////////////////////////////////////

                    break;

                case 2024: // 선택 컨텍스트 메뉴 - 설정 변경
                    // Opens the member selection screen with the row's idx and current data3; the
                    // answer comes back in launcher_TagSelect.
                    position = msg.arg1;

                    if (tagItemArr.size() - 1 < position) return;

                    // 태그 설정
                    intent = new Intent(CustomTagActivity.this, TagSelectActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("idx", tagItemArr.get(position).idx);
                    intent.putExtra("tagArr", tagItemArr.get(position).data3);
                    launcher_TagSelect.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    break;

                case 2025: // 선택 컨텍스트 메뉴 - 수정
                    // Opens the editor prefilled with idx, color (data4), name (data5) and members
                    // (data3); the rows with no extras from the add button use the same editor.
                    position = msg.arg1;

                    if (tagItemArr.size() - 1 < position) return;

                    // 커스텀 태그 수정
                    intent = new Intent(CustomTagActivity.this, CustomTagEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("idx", tagItemArr.get(position).idx);
                    intent.putExtra("color", tagItemArr.get(position).data4);
                    intent.putExtra("name", tagItemArr.get(position).data5);

                    // 추가되어있는 태그 항목들
                    intent.putExtra("tagArr", tagItemArr.get(position).data3);
                    launcher_CustomTagEdit.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Called after a drag ends with the item's old and new positions.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // The item is taken from the adapter, then removed from tagItemArr by object and
            // reinserted at the target, e.g. from 0 to 2 in [A,B,C] gives [B,C,A].
            MultiItem item = adapter.getItem(from);

            tagItemArr.remove(item);
            tagItemArr.add(to, item);

            adapter.notifyDataSetChanged();

            // update
            int i = 0;
            // Renumbers data6 as a 1-based order string over the whole list ([B,C,A] gets
            // "1","2","3") and saves every row, not only the moved one.
            for (MultiItem taskItem : tagItemArr) {
                i++;
                taskItem.data6 = "" + i;
            }
            sqliteProc.updateCustomTagSort(tagItemArr);

            if (m_app != null) m_app.isCustomTagUpdate = true;
        }
    };

    /**
     * Rebuilds data3 without the given index, comparing each comma-separated piece as text:
     * "3,7,9" with tagIdx 7 gives "3,9", and removing the only member gives "". Any exception,
     * such as data3 being null, is swallowed and leaves data3 unchanged.
     */
    private void tagRemove(int position, int tagIdx) {
        try {
            String[] tagArr = tagItemArr.get(position).data3.split(",");

            String tagStr = "";
            for (int j = 0; j < tagArr.length; j++) {
                if (!CommonUtil.nvl(tagArr[j]).equals("" + tagIdx)) {
                    // Adds a separator only once something is already in the result, so the
                    // rebuilt string has no leading comma.
                    if (!CommonUtil.nvl(tagStr).equals("")) tagStr += ",";
                    tagStr += tagArr[j];
                }
            }
            tagItemArr.get(position).data3 = tagStr;
        } catch (Exception e) {
        }
    }

    // 리스트 새로고침
    private void listReload() {
        tagItemArr = sqliteProc.getCustomTag();
        adapter.setTagItemArr(tagItemArr);
        adapter.notifyDataSetChanged();

        if (tagItemArr.size() == 0) {
            lv_info.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            lv_info.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        }
    }

    // registerForActivityResult()
    public void setResultLauncher() {
        // The editor handles both adding and editing; any RESULT_OK sets the update flag and
        // reloads from the database, and the returned Intent is not read.
        launcher_CustomTagEdit = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), // StartActivityForResult() 계약사항을 사용.
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // 작업이 완료된 이후 호출되는 메서드.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // 액티비티에서 돌아온 RESULT_OK에 대한 처리 가능.
                            Intent intent = result.getData(); // 액티비티(보내는 쪽)에서 보내준 값.

                            if (m_app != null) m_app.isCustomTagUpdate = true;
                            listReload();
                        }
                    }
                });

        // The selection screen returns the custom tag idx and its new member string; this callback
        // stores them, then reloads.
        launcher_TagSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), // StartActivityForResult() 계약사항을 사용.
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // 작업이 완료된 이후 호출되는 메서드.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // 액티비티에서 돌아온 RESULT_OK에 대한 처리 가능.
                            Intent intent = result.getData(); // 액티비티(보내는 쪽)에서 보내준 값.

                            // A missing idx defaults to 0, and only idx > 0 triggers the database
                            // update, reload and flag.
                            int idx = intent.getIntExtra("idx", 0);
                            String tagArr = intent.getStringExtra("tagArr");

                            if (idx > 0) {
                                // DB 데이터 업데이트
                                sqliteProc.updateCustomTagIdx(tagArr, idx);
                                listReload();
                                if (m_app != null) m_app.isCustomTagUpdate = true;
                            }
                        }
                    }
                });
    }

}
