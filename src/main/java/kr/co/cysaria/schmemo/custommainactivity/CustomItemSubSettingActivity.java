/*
 * Shows and edits the sub-items of one custom main-screen item, which link either to memos (flag
 * 1) or to D-Days (any other flag when loading, flag 2 when adding). listViewReload reads the rows
 * from SQLite, filters them by item, attaches the linked titles and tag colours, and hands the
 * shared list to the adapter. The user can change the list in three ways: drag to reorder
 * (onDrop), delete through the adapter's handler message and a confirm dialog, or pick items in
 * MemoAddListActivity or DdayListActivity through the result launchers. Each change writes to
 * SQLite, then reloads the list, then sends a local broadcast so the main screen rebuilds.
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.activity.BaseActivity;
import kr.co.cysaria.schmemo.activity.DdayListActivity;
import kr.co.cysaria.schmemo.dslv.DragSortListView;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomItemSubSettingActivity extends BaseActivity {
    /**
     * Backs lv_info. It gets the same subItemArr instance at construction and again on each
     * reload, and it sends delete requests back through mHandler.
     */
    private CustomItemSubSettingAdapter adapter;
    private ActivityResultLauncher<Intent> launcher_DdayList;
    private ActivityResultLauncher<Intent> launcher_MemoAddList;
    private SQLiteProc sqliteProc;
    /**
     * The one list shared with the adapter and rebuilt in place by listViewReload. It holds only
     * rows whose itemIdx matches this screen's itemIdx, and after a drop its order is the saved
     * orderNum order.
     */
    private ArrayList<CustomItemSubItem> subItemArr = new ArrayList<>();

    private DragSortListView lv_info;
    private LinearLayout ll_title;
    private LinearLayout ll_root;

    private TextView tv_title;
    private TextView tv_empty;
    private ImageView iv_back;
    private ImageView iv_add;

    private RelativeLayout rl_back;
    private RelativeLayout rl_add;

    /**
     * Together with itemIdx, this selects which sub rows belong to this screen. contentIdx is only
     * passed on to the picker activities.
     */
    private int groupIdx = 0;
    private int contentIdx = 0;
    private int itemIdx = 0;
    private boolean isSmallItem = false;

    /**
     * 1 shows memo links. Any other value loads D-Day links, but addSubItem acts only on 1 and 2.
     */
    private int flag = 0;

    private SchMemoApplication m_app;

    /**
     * Filled from UserManager in setFontStyle and used for the status bar and root background.
     */
    private int bgColor = 0;
    private int textColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_item_sub_setting);

        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        groupIdx = intent.getIntExtra("groupIdx", 0);
        contentIdx = intent.getIntExtra("contentIdx", 0);
        itemIdx = intent.getIntExtra("itemIdx", 0);
        isSmallItem = intent.getBooleanExtra("isSmallItem", false);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        tv_title = findViewById(R.id.tv_title);
        ll_title = findViewById(R.id.ll_title);
        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);
        tv_empty = findViewById(R.id.tv_empty);
        rl_add = findViewById(R.id.rl_add);
        iv_add = findViewById(R.id.iv_add);

        lv_info = findViewById(R.id.lv_info);
        lv_info.setDropListener(onDrop);

        // Pads the root for the system bars, so content does not sit under the status or
        // navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);

        //초기 설정 및 리스트 뷰 adpater설정
        adapter = new CustomItemSubSettingAdapter(this, subItemArr, mHandler);
        // The adapter has to be attached before listViewReload, which ends by notifying this
        // adapter.
        lv_info.setAdapter(adapter);
        listViewReload();

        setFontStyle();
        setOnClickEvent();
        // registerForActivityResult must run before the activity reaches STARTED, so this call has
        // to stay in onCreate. The launchers are used only from the add button, which fires after
        // the activity starts.
        setResultLauncher();
    }

    /**
     * Rebuilds subItemArr from the database. It keeps rows for this itemIdx, collects their linked
     * ids (typeOption) into a comma-separated string, then fetches those memos or D-Days to fill
     * in each row's title and tag colour. Every edit path ends by calling this method, so the
     * screen always reflects stored state.
     */
    private void listViewReload(){
        subItemArr.clear();

        ArrayList<CustomItemSubItem> refreshRawArr = sqliteProc.getCustomItemSub(groupIdx);

        for(int i=0; i<refreshRawArr.size(); i++){
            if(refreshRawArr.get(i).itemIdx == itemIdx){
                subItemArr.add(refreshRawArr.get(i));
            }
        }

        // Builds the id list used by the lookup query. For typeOptions "5" and "12", the first
        // pass adds no comma because selectStr is still empty and appends 5; the second pass adds
        // a comma and appends 12, giving "5,12".
        String selectStr = "";
        int checkIdx = 0;

        for(int i=0; i<subItemArr.size(); i++){
            if(!CommonUtil.nvl(selectStr).equals("")) {
                selectStr += ",";
            }

            checkIdx = 0;
            // A typeOption that is blank or not an integer leaves checkIdx at 0, and ids that are
            // not positive are not appended.
            if(!CommonUtil.nvl(subItemArr.get(i).typeOption).equals("")) {
                try {
                    checkIdx = Integer.parseInt(CommonUtil.nvl(subItemArr.get(i).typeOption));
                } catch (Exception e) {}
            }

            if(checkIdx > 0){
                selectStr += checkIdx;
            }
        }

        ArrayList<MultiItem> refreshRawArr2 = new ArrayList<MultiItem>();
        if(flag == 1){ //메모
            refreshRawArr2 = sqliteProc.getMemoAndTag(CommonUtil.nvl(selectStr));
        }else{ //D-Day
            refreshRawArr2 = sqliteProc.getDdayAndTag(CommonUtil.nvl(selectStr));
        }

        for(int i=0; i<subItemArr.size(); i++){
            for(int j=0; j<refreshRawArr2.size(); j++){
                // Rows match by comparing the stored typeOption string with the fetched idx turned
                // into a string. The first match wins, and a row with no match keeps its previous
                // title and tagColor.
                if(CommonUtil.nvl(subItemArr.get(i).typeOption).equals(refreshRawArr2.get(j).idx+"")){ //해당 idx인 항목 존재
                    subItemArr.get(i).tagColor = CommonUtil.nvl(refreshRawArr2.get(j).data1);
                    subItemArr.get(i).title = CommonUtil.nvl(refreshRawArr2.get(j).data2);
                    break;
                }
            }
        }

        // An empty result hides the list and shows the message for the current type instead.
        if(subItemArr.size() > 0){
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        }

        adapter.setSubItemArr(subItemArr);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on return only while the application's mainReload flag is set. This method reads
        // the flag but does not clear it.
        if(m_app != null) {
            if (m_app.mainReload) {
                listViewReload();
            }
        }
    }

    /**
     * Applies the theme values from UserManager: status bar colour and icon contrast, background,
     * fonts, title and empty-message text for the current flag, and the add icon chosen by
     * isDarkMode. Most of the colour locals read here are not used below.
     */
    private void setFontStyle(){
        UserManager.getInstance();
        int isDarkMode = UserManager.isDarkMode;
        int iconType = UserManager.iconType;
        bgColor = UserManager.bgColor;
        textColor = UserManager.textColor;
        int pointTextColor = UserManager.pointTextColor;
        int pointBgColor = UserManager.pointBgColor;
        int disableTextColor = UserManager.disableTextColor;
        int satTextColor = UserManager.satTextColor;
        int sunTextColor = UserManager.sunTextColor;
        int alertDialogColor = UserManager.alertDialogColor;
        int lineColor = UserManager.lineColor;
        int focusTextColor = UserManager.focusTextColor;
        int statusTextColor = UserManager.statusTextColor;
        int color1 = UserManager.color1;
        int color2 = UserManager.color2;
        int color3 = UserManager.color3;
        int color4 = UserManager.color4;
        int color5 = UserManager.color5;
        int color6 = UserManager.color6;
        int color7 = UserManager.color7;
        int color8 = UserManager.color8;
        int color9 = UserManager.color9;
        int color10 = UserManager.color10;
        int color11 = UserManager.color11;
        int color12 = UserManager.color12;
        int color13 = UserManager.color13;
        int color14 = UserManager.color14;
        int color15 = UserManager.color15;
        int color16 = UserManager.color16;
        int color17 = UserManager.color17;
        int color18 = UserManager.color18;
        int color19 = UserManager.color19;
        int color20 = UserManager.color20;

        //Status Bar 설정
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // On API 30+ the bar appearance goes through WindowInsetsController. On API 23–29
                // it uses the older system UI visibility flag, and below 23 the icon contrast is
                // left as is. A statusTextColor of 0 asks for dark status icons on a light bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();

                    if (statusTextColor == 0)
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    else
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    if (statusTextColor == 0)
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }

        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(bgColor);

        CommonUtil.setFontTypeBold(CustomItemSubSettingActivity.this, tv_title, 15);
        CommonUtil.setFontType(CustomItemSubSettingActivity.this, tv_empty, 14);

        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);

        if(flag == 1){
            tv_title.setText(getResources().getString(R.string.custom_item_memo_setting));
            tv_empty.setText(getResources().getString(R.string.memo_list_empty));
        }else{
            tv_title.setText(getResources().getString(R.string.custom_item_dday_setting));
            tv_empty.setText(getResources().getString(R.string.dday_empty));
        }

        iv_back.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);

        // isDarkMode values 1 to 12 each select a coloured add icon. Any other value, including 0,
        // falls back to the default circle_add.
        if(isDarkMode == 1){
            iv_add.setImageResource(R.drawable.circle_add5);
        }else if(isDarkMode == 2){
            iv_add.setImageResource(R.drawable.circle_add1);
        }else if(isDarkMode == 3){
            iv_add.setImageResource(R.drawable.circle_add2);
        }else if(isDarkMode == 4){
            iv_add.setImageResource(R.drawable.circle_add3);
        }else if(isDarkMode == 5){
            iv_add.setImageResource(R.drawable.circle_add4);
        }else if(isDarkMode == 6){
            iv_add.setImageResource(R.drawable.circle_add6);
        }else if(isDarkMode == 7){
            iv_add.setImageResource(R.drawable.circle_add7);
        }else if(isDarkMode == 8){
            iv_add.setImageResource(R.drawable.circle_add8);
        }else if(isDarkMode == 9){
            iv_add.setImageResource(R.drawable.circle_add9);
        }else if(isDarkMode == 10){
            iv_add.setImageResource(R.drawable.circle_add10);
        }else if(isDarkMode == 11){
            iv_add.setImageResource(R.drawable.circle_add11);
        }else if(isDarkMode == 12){
            iv_add.setImageResource(R.drawable.circle_add12);
        }else{
            iv_add.setImageResource(R.drawable.circle_add);
        }
    }

    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSubItem();
            }
        });
    }

    /**
     * Opens the picker for the current type and passes the ids already linked, so the picker can
     * mark them. Results come back through the launchers registered in setResultLauncher.
     */
    private void addSubItem(){
        if(flag == 1){
            ArrayList<Integer> memoSelectIdxArr = new ArrayList<Integer>();
            int checkIdx = 0;

            for(int i=0; i<subItemArr.size(); i++){
                checkIdx = 0;
                // Unlike listViewReload, this keeps unparseable or blank typeOptions as 0 instead
                // of skipping them, so the array has one entry per sub-item.
                if(!CommonUtil.nvl(subItemArr.get(i).typeOption).equals("")) {
                    try {
                        checkIdx = Integer.parseInt(CommonUtil.nvl(subItemArr.get(i).typeOption));
                    } catch (Exception e) {}
                }
                memoSelectIdxArr.add(checkIdx);
            }

            Intent intent = new Intent(CustomItemSubSettingActivity.this, MemoAddListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("idx", 0);
            intent.putExtra("flag", "");
            intent.putExtra("groupIdx", groupIdx);
            intent.putExtra("contentIdx", contentIdx);
            intent.putExtra("itemIdx", itemIdx);

            // The memo picker receives this screen's isSmallItem, while the D-Day picker below is
            // always sent false.
            intent.putExtra("isSmallItem", isSmallItem);

            intent.putExtra("memoSelectIdxArr", memoSelectIdxArr);
            intent.putExtra("isCustomMemoUpdate", true);
            launcher_MemoAddList.launch(intent);
        }else if(flag == 2){
            ArrayList<Integer> ddaySelectIdxArr = new ArrayList<Integer>();
            int checkIdx = 0;

            for(int i=0; i<subItemArr.size(); i++){
                checkIdx = 0;
                if(!CommonUtil.nvl(subItemArr.get(i).typeOption).equals("")) {
                    try {
                        checkIdx = Integer.parseInt(CommonUtil.nvl(subItemArr.get(i).typeOption));
                    } catch (Exception e) {}
                }
                ddaySelectIdxArr.add(checkIdx);
            }

            Intent intent = new Intent(CustomItemSubSettingActivity.this, DdayListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isCustomMainEdit", true);
            intent.putExtra("groupIdx", groupIdx);
            intent.putExtra("contentIdx", contentIdx);
            intent.putExtra("itemIdx", itemIdx);
            intent.putExtra("isSmallItem", false);
            intent.putExtra("ddaySelectIdxArr", ddaySelectIdxArr);
            intent.putExtra("isCustomMemoUpdate", true);
            launcher_DdayList.launch(intent);
        }
    }

    /**
     * Built on the main looper, so the adapter's messages are handled on the UI thread, where
     * showing the dialog and touching the list are allowed. Message 1000 carries the sub-item row
     * idx in arg1.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1000) {
                final int idx = msg.arg1;
                subItemDelete(idx);
            }
        }
    };


    /**
     * Asks for confirmation before deleting. Cancel and dismiss change nothing.
     */
    private void subItemDelete(final int idx){
        final SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, ""
                , getResources().getString(R.string.custom_item_delete_title_v2), getResources().getString(R.string.custom_item_delete_msg_v2)
                , getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                sqliteProc.deleteCustomItemSubIdx(idx);
                // The reload has to come before the size check, because the empty test must see
                // the list after the delete.
                listViewReload();
                boolean isMainActReplaceFlag = false;

                if(subItemArr.size() == 0){
                    isMainActReplaceFlag = true;
                }

                sendMainReplace(isMainActReplaceFlag);
            }

            @Override
            public void onSelectCancel() {
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(CustomItemSubSettingActivity.this.getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * Tells the main screen, through a local broadcast, to refresh this item. When no sub-items
     * are left, it asks for a full replace instead of an item update, because isItemUpdate is the
     * opposite of isSubEmpty. Any exception while sending is swallowed.
     */
    private void sendMainReplace(boolean isSubEmpty){
        //메인 리로드
        try {
            boolean isMainActReplaceFlag = isSubEmpty; //하위 아이템이 없는 경우 true
            boolean isBottomScrollFlag = false;
            boolean isEditModeFlag = false;
            boolean isItemUpdate = true;

            if(isMainActReplaceFlag) {
                isItemUpdate = false;
            }
            int selectItemIdx = itemIdx;
            LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(CustomItemSubSettingActivity.this);
            Intent it = new Intent();
            // The receiver on the main screen is matched by this action string, so both sides must
            // keep the same value.
            it.setAction("kr.co.cysaria.schmemo.br_custom_main_replace"); // Action
            it.putExtra("isMainActReplaceFlag", isMainActReplaceFlag);
            it.putExtra("isBottomScrollFlag", isBottomScrollFlag);
            it.putExtra("isEditModeFlag", isEditModeFlag);
            it.putExtra("isItemUpdate", isItemUpdate);
            it.putExtra("itemIdx", selectItemIdx); //아이템 인덱스
            it.putExtra("isSubItemUpdate", true);
            localBroadcast.sendBroadcast(it); // 인덱스 넣어서 send
        }catch (Exception e){}
    }

    /**
     * Moves the dragged row and renumbers orderNum from 1 by list position, then saves and
     * reloads. For example, [A,B,C] with drop(0,2) becomes [B,C,A] with orderNum B=1, C=2, A=3.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            CustomItemSubItem item = adapter.getItem(from);
            // Removing the object first and then inserting at "to" places the item exactly at the
            // target position, because indices after removal already count without it.
            subItemArr.remove(item);
            subItemArr.add(to, item);
            adapter.notifyDataSetChanged();

            int sortCnt = 0;
            for(CustomItemSubItem subItem : subItemArr){
                sortCnt++;
                subItem.orderNum = sortCnt;
            }

            // The sort order is stored before the reload, since listViewReload rebuilds the list
            // from the database and would otherwise undo the move.
            sqliteProc.setCustomItemSubSort(subItemArr);
            listViewReload();
            // A reorder never empties the list, so the main screen is always told to update the
            // item rather than replace it.
            sendMainReplace(false);
        }

    };
    
    /**
     * Registers both picker launchers. Each handles only RESULT_OK with code 1: it deletes the sub
     * rows whose typeOption appears in the returned comma-separated id list, then reloads and
     * notifies the main screen.
     */
    public void setResultLauncher() {
        launcher_MemoAddList = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            int returnCode = intent.getIntExtra("code", 0);
                            String delMemoIdx = intent.getStringExtra("delMemoIdx");
                            if (returnCode == 1) {

                                if(!CommonUtil.nvl(delMemoIdx).equals("")) {
                                    // For delMemoIdx "3,7", each sub row whose typeOption is "3"
                                    // or "7" is deleted by its own row idx.
                                    String[] memoIdxArr = delMemoIdx.split(",");

                                    for (int i = 0; i < memoIdxArr.length; i++) {
                                        for (int j = 0; j < subItemArr.size(); j++) {
                                            if (subItemArr.get(j).typeOption.equals(memoIdxArr[i] + "")) {
                                                sqliteProc.deleteCustomItemSubIdx(subItemArr.get(j).idx);
                                            }
                                        }
                                    }
                                }

                                // This reload runs even when nothing was deleted, so rows added by
                                // the picker are picked up from the database as well.
                                listViewReload();

                                boolean isSubEmpty = false;
                                if(subItemArr.size() == 0){
                                    isSubEmpty = true;
                                }

                                sendMainReplace(isSubEmpty);
                            }
                        }
                    }
                });

        launcher_DdayList = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            int returnCode = intent.getIntExtra("code", 0);
                            String delDdayIdx = intent.getStringExtra("delDdayIdx");
                            if (returnCode == 1) {

                                if(!CommonUtil.nvl(delDdayIdx).equals("")) {
                                    // Works the same way as the memo branch, using the D-Day ids
                                    // returned in delDdayIdx.
                                    String[] ddayIdxArr = delDdayIdx.split(",");

                                    for (int i = 0; i < ddayIdxArr.length; i++) {
                                        for (int j = 0; j < subItemArr.size(); j++) {
                                            if (subItemArr.get(j).typeOption.equals(ddayIdxArr[i] + "")) {
                                                sqliteProc.deleteCustomItemSubIdx(subItemArr.get(j).idx);
                                            }
                                        }
                                    }
                                }

                                // The reload has to come before the empty check, so the broadcast
                                // reflects the rows left after the deletes and any additions.
                                listViewReload();

                                boolean isSubEmpty = false;
                                if(subItemArr.size() == 0){
                                    isSubEmpty = true;
                                }

                                sendMainReplace(isSubEmpty);
                            }
                        }
                    }
                });
    }
}
