/*
 * Shows the content rows of one custom group, chosen by the "groupIdx" intent extra, and lets the
 * user reorder them by dragging or delete one after confirming. listViewReload reads the group's
 * content rows and item rows from SQLiteProc. It gives each row a left and right title and color
 * from its items, then hands the list to the adapter. A drop renumbers every row, saves the order,
 * and reloads from the database. A delete arrives as message 1000 on the handler passed to the
 * adapter, opens a confirm dialog, and on OK removes the content with its items, sub-rows and
 * photo files. Both paths set RESULT_OK with "code" 1.
 */
package kr.co.cysaria.schmemo.custommainactivity;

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
import kr.co.cysaria.schmemo.activity.BaseActivity;
import kr.co.cysaria.schmemo.dslv.DragSortListView;
import kr.co.cysaria.schmemo.model.CustomContentItem;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomGroupSortActivity extends BaseActivity {
    private SchMemoApplication m_app;

    private SQLiteProc sqliteProc;

    private LinearLayout ll_root;

    private LinearLayout ll_title;
    private RelativeLayout rl_back;
    private ImageView iv_back;
    private TextView tv_title;

    private TextView tv_empty;
    private DragSortListView lv_info;
    private CustomGroupSortAdapter adapter;

    /**
     * The list the adapter shows. listViewReload replaces this reference with a fresh list from
     * the database and passes the new one to the adapter through setCustomContentArr, so both stay
     * on the same object.
     */
    private ArrayList<CustomContentItem> customContentArr = new ArrayList<CustomContentItem>();
    /**
     * Falls back to 0 when the launching intent has no "groupIdx" extra; every database read and
     * delete here is scoped by it.
     */
    private int groupIdx =0;

    /**
     * Filled from UserManager in setFontStyle.
     */
    private int bgColor= 0;
    private int textColor = 0;

    /**
     * Runs on the main looper, so dialog display in customItemDelete happens on the UI thread.
     * Only what == 1000 is handled, with arg1 carrying the content idx to delete; other codes are
     * ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    int idx = msg.arg1;
                    customItemDelete(idx);
                    break;
            }
        }
    };

    /**
     * Example: rows [A,B,C] and A dragged from 0 to 2. Removing A gives [B,C]; inserting at 2
     * gives [B,C,A]; renumbering sets orderNum 1, 2, 3.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int srcPos, int dstPos) {
            // The row is removed by object and then inserted, so dstPos indexes the list after
            // removal, which matches the drag position the list view reports.
            CustomContentItem item = adapter.getItem(srcPos);

            customContentArr.remove(item);
            customContentArr.add(dstPos, item);
            adapter.notifyDataSetChanged();

            // The counter is bumped before assignment, so orders run 1..n with no zero.
            int no = 0;
            for (int i = 0; i < customContentArr.size(); i++) {
                no++;
                customContentArr.get(i).orderNum = no;
            }

            // The whole list is saved, not just the moved row. The reload that follows re-reads
            // titles and colors from the stored state.
            sqliteProc.setMainContentSort(customContentArr);

            listViewReload();

            // Set on every drop so the caller learns the group changed even if the user leaves
            // with the back button.
            Intent intent = new Intent();
            intent.putExtra("code", 1);
            setResult(RESULT_OK, intent);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_group_sort);

        Intent intent = getIntent();
        groupIdx = intent.getIntExtra("groupIdx", 0);

        ll_root = findViewById(R.id.ll_root);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_empty = (TextView) findViewById(R.id.tv_empty);

        lv_info = (DragSortListView) findViewById(R.id.lv_info);
        // The listener is attached before the adapter so a drop can never reach a null onDrop.
        lv_info.setDropListener(onDrop);

        InsetUtil.applySystemBarsPadding(ll_root);

        // Must exist before listViewReload below, which reads through it.
        sqliteProc = new SQLiteProc(CustomGroupSortActivity.this);

        adapter = new CustomGroupSortAdapter(CustomGroupSortActivity.this, customContentArr, mHandler);
        lv_info.setAdapter(adapter);

        // Runs only after the adapter and tv_empty are assigned, since it uses both.
        listViewReload();

        setFontStyle();
        setOnClickEvent();
    }

    private void listViewReload() {
        // Empties the old list object that the adapter still holds until setCustomContentArr runs
        // further down.
        customContentArr.clear();

        customContentArr = sqliteProc.getCustomContent(groupIdx);

        ArrayList<CustomItemItem> customItemArr = sqliteProc.getCustomItem(groupIdx);

        // A "CUSTOM_ONE" row takes only its first matching item, and copies that item's type and
        // typeOption. Any other row takes every matching item: orderNum 1 fills the left side and
        // any other orderNum fills the right side. A later match on the same side overwrites an
        // earlier one.
        for (int i = 0; i < customContentArr.size(); i++) {
            if (customContentArr.get(i).type.equals("CUSTOM_ONE")) {
                for (int j = 0; j < customItemArr.size(); j++) {
                    // Rows are joined to items by comparing contentIdx with the content idx,
                    // scanning all group items for each row.
                    if (customContentArr.get(i).idx == customItemArr.get(j).contentIdx) {
                        customContentArr.get(i).leftTitle = getItemTitle(CommonUtil.nvl(customItemArr.get(j).type), CommonUtil.nvl(customItemArr.get(j).itemTitle));
                        customContentArr.get(i).leftColor = getItemColor(CommonUtil.nvl(customItemArr.get(j).type));
                        customContentArr.get(i).itemType = CommonUtil.nvl(customItemArr.get(j).type);
                        customContentArr.get(i).typeOption = CommonUtil.nvl(customItemArr.get(j).typeOption);
                        break;
                    }
                }
            } else {
                for (int j = 0; j < customItemArr.size(); j++) {
                    if (customContentArr.get(i).idx == customItemArr.get(j).contentIdx) {
                        // Example: a row with items of orderNum 1 (MEMO) and 2 (DDAY) shows the
                        // memo title on the left and the D-day title on the right.
                        if (customItemArr.get(j).orderNum == 1) {
                            customContentArr.get(i).leftTitle = getItemTitle(CommonUtil.nvl(customItemArr.get(j).type), CommonUtil.nvl(customItemArr.get(j).itemTitle));
                            customContentArr.get(i).leftColor = getItemColor(CommonUtil.nvl(customItemArr.get(j).type));
                        } else {
                            customContentArr.get(i).rightTitle = getItemTitle(CommonUtil.nvl(customItemArr.get(j).type), CommonUtil.nvl(customItemArr.get(j).itemTitle));
                            customContentArr.get(i).rightColor = getItemColor(CommonUtil.nvl(customItemArr.get(j).type));
                        }

                        // Multi-item rows carry no single item type, so both fields are blanked
                        // for the adapter.
                        customContentArr.get(i).itemType = "";
                        customContentArr.get(i).typeOption = "";
                    }
                }
            }
        }

        // An empty group hides the list and shows tv_empty instead.
        if (customContentArr.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        }

        adapter.setCustomContentArr(customContentArr);
        adapter.notifyDataSetChanged();
    }

    /**
     * A non-empty stored title always wins. Otherwise the item type picks a string resource, and
     * an unrecognised or empty type falls to custom_no_title. Example: type "MEMO" with title ""
     * gives the custom_title_memo_title string, while title "Work" gives "Work".
     */
    private String getItemTitle(String type, String title) {
        if (!CommonUtil.nvl(title).equals("")) {
            title = CommonUtil.nvl(title);
        } else if (CommonUtil.nvl(type).equals("CALENDAR")) {
            title = getResources().getString(R.string.custom_item_cal_group_title);
        } else if (CommonUtil.nvl(type).equals("WEEK_CALENDAR")) {
            title = getResources().getString(R.string.custom_title_week_calendar);
        } else if (CommonUtil.nvl(type).equals("TWO_WEEK_CALENDAR")) {
            title = getResources().getString(R.string.custom_title_2week_calendar);
        } else if (CommonUtil.nvl(type).equals("EVENT_LIST")) {
            title = getResources().getString(R.string.custom_title_event);
        } else if (CommonUtil.nvl(type).equals("EVENT_TITLE_LIST")) {
            title = getResources().getString(R.string.custom_title_event_title);
        } else if (CommonUtil.nvl(type).equals("MEMO")) {
            title = getResources().getString(R.string.custom_title_memo_title);
        } else if (CommonUtil.nvl(type).equals("DDAY")) {
            title = getResources().getString(R.string.custom_title_dday_title);
        } else if (CommonUtil.nvl(type).equals("SEARCH")) {
            title = getResources().getString(R.string.custom_title_search);
        } else if (CommonUtil.nvl(type).equals("TAG")) {
            title = getResources().getString(R.string.custom_title_tag);
        } else if (CommonUtil.nvl(type).equals("LEDGER")) {
            title = getResources().getString(R.string.custom_title_ledger);
        } else if (CommonUtil.nvl(type).equals("PHOTO")) {
            title = getResources().getString(R.string.custom_title_photo);
        } else if (CommonUtil.nvl(type).equals("EVENT_TIME_TABLE")) {
            title = getResources().getString(R.string.custom_item_event_time_table);
        } else if (CommonUtil.nvl(type).equals("EVENT_NOT_COMP_TITLE_LIST")) {
            title = getResources().getString(R.string.custom_title_event_not_comp_title);
        } else if (CommonUtil.nvl(type).equals("LEDGER_CALENDAR")) {
            title = getResources().getString(R.string.custom_title_ledger_calendar);
        } else if (CommonUtil.nvl(type).equals("LEDGER_LIST")) {
            title = getResources().getString(R.string.custom_title_ledger_list);
        } else {
            title = getResources().getString(R.string.custom_no_title);
        }

        return title;
    }

    /**
     * Returns a "#RRGGBB" string for the type's color resource. Masking with 0xFFFFFF drops the
     * alpha byte, so 0xFF3366CC becomes "#3366CC". Calendar types share one color, as do event
     * types and ledger types. Any other type returns "".
     */
    private String getItemColor(String type) {
        String color = "";

        if (CommonUtil.nvl(type).equals("CALENDAR")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_calendar)));
        } else if (CommonUtil.nvl(type).equals("WEEK_CALENDAR")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_calendar)));
        } else if (CommonUtil.nvl(type).equals("TWO_WEEK_CALENDAR")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_calendar)));
        } else if (CommonUtil.nvl(type).equals("EVENT_LIST")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_event)));
        } else if (CommonUtil.nvl(type).equals("EVENT_TITLE_LIST")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_event)));
        } else if (CommonUtil.nvl(type).equals("MEMO")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_memo)));
        } else if (CommonUtil.nvl(type).equals("DDAY")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_dday)));
        } else if (CommonUtil.nvl(type).equals("SEARCH")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_search)));
        } else if (CommonUtil.nvl(type).equals("TAG")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_tag)));
        } else if (CommonUtil.nvl(type).equals("LEDGER")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_ledger)));
        } else if (CommonUtil.nvl(type).equals("PHOTO")) {
            color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomGroupSortActivity.this, R.color.custom_main_photo)));
        } else if (CommonUtil.nvl(type).equals("EVENT_TIME_TABLE")) {
            color = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.custom_main_event)));
        } else if (CommonUtil.nvl(type).equals("EVENT_NOT_COMP_TITLE_LIST")) {
            color = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.custom_main_event)));
        } else if (CommonUtil.nvl(type).equals("LEDGER_CALENDAR")) {
            color = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.custom_main_ledger)));
        } else if (CommonUtil.nvl(type).equals("LEDGER_LIST")) {
            color = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.custom_main_ledger)));
        }

        return color;
    }

    /**
     * Reads the theme values from the UserManager singleton. It applies bgColor to the status bar
     * and root, textColor to the title and empty text, statusTextColor to the status bar icons,
     * color9 to the back icon and color2 to the title bar.
     */
    private void setFontStyle() {
        int isDarkMode = UserManager.getInstance().isDarkMode;

        int iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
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

        // Exceptions from the window calls are caught and ignored, so the view coloring after this
        // block still runs.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // When statusTextColor is 0 the status bar gets the light appearance, with dark icons;
            // otherwise it is cleared. API 30 and up use WindowInsetsController, API 23–29 use
            // system UI flags, and below 23 the icons are left alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController ic = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        ic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        ic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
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

        // Sizes 16 and 14 are passed to CommonUtil along with the bold or regular style.
        CommonUtil.setFontTypeBold(CustomGroupSortActivity.this, tv_title, 16);
        CommonUtil.setFontType(CustomGroupSortActivity.this, tv_empty, 14);

        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);

        iv_back.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);
    }

    /**
     * Back only finishes the activity. Any result already set by a drop or delete stays in place,
     * and with neither the activity returns without RESULT_OK.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The database is changed only when OK is chosen; the cancel button and dismissing the dialog
     * both do nothing. idx is final so the listener can capture it.
     */
    private void customItemDelete(final int idx) {
        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.custom_item_delete_title_v2), getResources().getString(R.string.custom_item_delete_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                contentDeleteProc(idx);
            }

            @Override
            public void onSelectCancel() {

            }

            @Override
            public void onCancel() {

            }
        });

        dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * Loads all items of the group and handles those whose contentIdx matches. For each one it
     * deletes the item row, any photo files, and its sub-rows. The content row is deleted
     * afterwards, then the list reloads and the changed-result is set.
     */
    private void contentDeleteProc(int contentIdx) {
        ArrayList<CustomItemItem> customItemArr = sqliteProc.getCustomItem(groupIdx);
        for (int j = 0; j < customItemArr.size(); j++) {
            if (customItemArr.get(j).contentIdx == contentIdx) {
                sqliteProc.deleteCustomItem(customItemArr.get(j).idx);

                if (CommonUtil.nvl(customItemArr.get(j).type).equals("PHOTO")) {
                    //사진일때 파일삭제 처리
                    ArrayList<CustomItemSubItem> customItemSubArr = sqliteProc.getCustomItemSub(groupIdx);
                    for (int s = 0; s < customItemSubArr.size(); s++) {
                        if (customItemSubArr.get(s).itemIdx == customItemArr.get(j).idx) {
                            // The path in typeOption is deleted unless it contains the
                            // "ste_7280_char" marker and has no "."; only a value meeting both of
                            // those conditions is kept.
                            if (!CommonUtil.nvl(customItemSubArr.get(s).typeOption).contains("ste_7280_char") || CommonUtil.nvl(customItemSubArr.get(s).typeOption).contains(".")) {
                                CommonUtil.fileDelete(CommonUtil.nvl(customItemSubArr.get(s).typeOption));
                            }
                        }
                    }
                }

                // Sub-rows are removed only when the count shows some exist.
                if (sqliteProc.getCustomItemSubCount(customItemArr.get(j).idx) > 0) {
                    sqliteProc.deleteCustomItemSub(customItemArr.get(j).idx);
                }
            }
        }

        // Runs even when no item matched, so a content row without items is still removed.
        sqliteProc.deleteCustomContent(contentIdx);
        listViewReload();

        Intent intent = new Intent();
        intent.putExtra("code", 1);
        setResult(RESULT_OK, intent);
    }
}
