/*
 * Shows the stored memos from a local SQLite helper in one of two views: a two-column grid
 * (RecyclerView) or a plain list (ListView), with only one visible at a time. onViewCreated finds
 * the views and builds both adapters. It then reads the photo-preview setting and the saved
 * display type, and calls setListType, which flips into the saved mode and loads the rows. The
 * last chosen sort, kept in shared preferences, is turned into an ORDER BY fragment held in
 * sortQuery, which both reload methods pass to the query. Local broadcasts trigger reloads or
 * display switches. Clicks from either view open the detail screen and set isMemoDetailAct, so the
 * next reload keeps its scroll position.
 */
package kr.co.cysaria.schmemo.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.MemoMainActivity;
import kr.co.cysaria.schmemo.adapter.MemoGridAdapter;
import kr.co.cysaria.schmemo.adapter.MemoListAdapter;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class MemoFragment extends Fragment {
    /**
     * Each reload replaces this reference with a fresh query result and hands the new list to the
     * visible adapter; the click handlers index into it, so positions match the most recent
     * reload.
     */
    private ArrayList<MemoItem> memoItemArr = new ArrayList<MemoItem>();
    /**
     * After setListType runs, true means the grid is the visible view and false means the list is.
     */
    private boolean isGridType = false;

    private boolean isSelectMode = false;
    private boolean isPhotoPreview = false;
    /**
     * While true, reloads skip scrolling back to the first row. It is set after a detail screen is
     * opened and cleared by the main_add_br broadcast.
     */
    private boolean isMemoDetailAct = false;
    /**
     * ORDER BY text passed to getMemoList; the default puts the newest idx first.
     */
    private String sortQuery = "idx DESC";

    private LinearLayout ll_root;
    private TextView tv_empty;
    private ListView lv_info;
    private TextView tv_count;
    private RecyclerView recycler_view;
    /**
     * Always holds a MemoGridAdapter, which recyclerViewReload relies on when it casts.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private MemoListAdapter listAdapter;

    private SQLiteProc sqliteProc;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;

    private MemoMainActivity act;

    /**
     * Stores the page position in the arguments bundle; nothing in this class reads it back.
     */
    public static MemoFragment newInstance(int position) {
        MemoFragment fragment = new MemoFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_memo, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws if the host activity is not MemoMainActivity, so this fragment works
        // only inside that activity.
        act = (MemoMainActivity)getActivity();
        ((MemoMainActivity)getActivity()).setMemoFragment(this);

        recycler_view = (RecyclerView)getView().findViewById(R.id.recycler_view);
        lv_info = (ListView)getView().findViewById(R.id.lv_info);
        tv_empty = (TextView)getView().findViewById(R.id.tv_empty);
        tv_count = (TextView)getView().findViewById(R.id.tv_count);
        ll_root = (LinearLayout)getView().findViewById(R.id.ll_root);

        // The database helper must exist before any reload, because both reload methods return
        // early while it is null.
        sqliteProc = new SQLiteProc(getActivity());

        // Both adapters start with the initial empty list; real rows arrive only through the
        // reload methods.
        setRecyclerView();
        setListView();

        // The comparison is case-sensitive, so a stored data3 of "n" still turns preview on.
        MultiItem mi = sqliteProc.getMemoListPreviewSetting();
        if (mi!=null) {     // photo preview is on unless explicitly disabled
            if (CommonUtil.nvl(mi.data3).equals("N")) {
                isPhotoPreview = false;
            } else {
                isPhotoPreview = true;
            }
        } else {
            isPhotoPreview = true;
        }

        SharedPreferences sf_viewType = getActivity().getSharedPreferences("listType", Context.MODE_PRIVATE);

        // setListType() toggles, so the flag is set to the opposite of the saved type
        if (CommonUtil.nvl(sf_viewType.getString("list", "LIST")).equals("LIST")) {
            isGridType = true;
        } else {
            isGridType = false;
        }
        // Example: saved "GRID" sets isGridType to false, so setListType flips it to true, shows
        // the grid, reloads it and saves "GRID" again.
        setListType();

        // Registered only after the views and helper exist, because the receiver's actions call
        // the reload methods.
        BroadcastReceiver();

        // The total comes from a separate count query, so it is shown even when the loaded list is
        // empty.
        int oriTotalCount = sqliteProc.getOriMemoCount();
        tv_count.setText(getResources().getString(R.string.total)+": "+oriTotalCount);

        setFontStyle();

    }

    /**
     * Applies font sizes 14 and 15 and the theme's text and background colours from the
     * UserManager singleton; it must run after the views have been found.
     */
    private void setFontStyle() {
        CommonUtil.setFontType(getActivity(), tv_count, 14);
        CommonUtil.setFontType(getActivity(), tv_empty, 15);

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
        int cardBgColor = UserManager.getInstance().cardBgColor;

        tv_count.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        ll_root.setBackgroundColor(bgColor);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters only when both objects were created by BroadcastReceiver(); any exception is
        // swallowed so teardown continues.
        super.onDestroy();
        try {
            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The grid has a fixed item size and two columns.
     */
    private void setRecyclerView() {
        recycler_view.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new MemoGridAdapter(getActivity(), memoItemArr, mHandler);
        recycler_view.setAdapter(adapter);
    }

    /**
     * Loads rows in the current sortQuery order, refreshes the total label and pushes the list to
     * the grid adapter together with the select-mode and preview flags.
     */
    private void recyclerViewReload() {
        if (sqliteProc == null) return;

        memoItemArr = sqliteProc.getMemoList(0, sortQuery, false);
        int oriTotalCount = sqliteProc.getOriMemoCount();
        tv_count.setText(getResources().getString(R.string.total)+": "+oriTotalCount);

        ((MemoGridAdapter)adapter).setMemoItemArr(memoItemArr, isSelectMode, isPhotoPreview);
        adapter.notifyDataSetChanged();

        // Returning from a detail screen or toggling select mode keeps the scroll position; any
        // other reload jumps to the top.
        if (!isMemoDetailAct) recycler_view.scrollToPosition(0);
        try {
            // Removing the item animator on each reload stops change animations when the whole
            // data set is replaced.
            recycler_view.setItemAnimator(null);
        } catch (Exception e) {

        }
        // An empty result hides the grid and shows the empty label; a later non-empty reload shows
        // the grid again.
        if (memoItemArr.size()==0) {
            tv_empty.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }
    }

    private void setListView() {
        listAdapter = new MemoListAdapter(getActivity(), memoItemArr, mHandler, false);
        lv_info.setAdapter(listAdapter);

        lv_info.setOnItemClickListener(itemClickListener);
    }

    /**
     * Same steps as recyclerViewReload, but for the ListView; setSelection(0) plays the role of
     * scrolling to the top.
     */
    private void listViewReload() {
        if (sqliteProc == null) return;

        memoItemArr = sqliteProc.getMemoList(0, sortQuery, false);
        int oriTotalCount = sqliteProc.getOriMemoCount();
        tv_count.setText(getResources().getString(R.string.total)+": "+oriTotalCount);

        listAdapter.setMemoItemArr(memoItemArr, isSelectMode, isPhotoPreview);
        listAdapter.notifyDataSetChanged();

        if (!isMemoDetailAct) lv_info.setSelection(0);

        if (memoItemArr.size()==0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ListView position indexes memoItemArr directly. Failures such as an out-of-range index
     * are swallowed, but isMemoDetailAct is set either way.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            try {
                ((MemoMainActivity)getActivity()).gotoMemoDetailActivity(memoItemArr.get(position));
            } catch (Exception e) {

            }

            isMemoDetailAct = true;
        }
    };

    /**
     * Opens the memo detail screen for a grid item clicked in the adapter.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so it may touch views. Only what 2002 is handled, with arg1 as
        // the index into memoItemArr; every other message is ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==2002) {
                int position = msg.arg1;

                try {
                    ((MemoMainActivity)getActivity()).gotoMemoDetailActivity(memoItemArr.get(position));
                } catch (Exception e) {

                }

                isMemoDetailAct = true;
            }
        }
    };

    public void setOnClickEvent() {

    }

    /**
     * Switches between list and grid display and saves the chosen type.
     */
    public boolean setListType() {
        // sort types: DESC, ASC, UPDATE, WORD
        String lastSort = "";
        // Reads the last sort under the key "ALL", defaulting to DESC; any failure, such as a
        // missing activity, also falls back to DESC.
        try {
            SharedPreferences sf = getActivity().getSharedPreferences("memoLastSort", Context.MODE_PRIVATE);
            lastSort = sf.getString("ALL", "DESC");
        } catch (Exception e) {
            lastSort = "DESC";
        }

        // Example: "UPDATE" gives "reg_date DESC". A value matching none of the four leaves
        // sortQuery as it was.
        if (CommonUtil.nvl(lastSort).equals("DESC")) {
            sortQuery = "idx DESC";
        } else if (CommonUtil.nvl(lastSort).equals("ASC")) {
            sortQuery = "idx ASC";
        } else if (CommonUtil.nvl(lastSort).equals("UPDATE")) {
            sortQuery = "reg_date DESC";
        } else if (CommonUtil.nvl(lastSort).equals("WORD")) {
            sortQuery = "title ASC";
        }

        // Flips the mode, swaps which view is visible, reloads only that view and saves the new
        // type with a synchronous commit.
        if (isGridType) {
            isGridType = false;

            recycler_view.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
            listViewReload();

            SharedPreferences sf_viewType = getActivity().getSharedPreferences("listType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sf_viewType.edit();
            editor.putString("list", "LIST");
            editor.commit();
        } else {
            isGridType = true;

            recycler_view.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
            recyclerViewReload();

            SharedPreferences sf_viewType = getActivity().getSharedPreferences("listType", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sf_viewType.edit();
            editor.putString("list", "GRID");
            editor.commit();
        }

        // Returns the new mode: true when the grid is now shown.
        return isGridType;
    }

    /**
     * Reloads the memo list with the given sort type and saves it.
     * @param sortType
     */
    public void listReload(String sortType) {
        // Null or empty input is treated as DESC.
        if (CommonUtil.nvl(sortType).equals("")) sortType = "DESC";

        // An unknown sort type keeps the previous sortQuery, yet it is still saved as is below, so
        // setListType will later ignore it as well.
        if (CommonUtil.nvl(sortType).equals("DESC")) {
            sortQuery = "idx DESC";
        } else if (CommonUtil.nvl(sortType).equals("ASC")) {
            sortQuery = "idx ASC";
        } else if (CommonUtil.nvl(sortType).equals("UPDATE")) {
            sortQuery = "reg_date DESC";
        } else if (CommonUtil.nvl(sortType).equals("WORD")) {
            sortQuery = "title ASC";
        }

        // Only the visible view is reloaded; the hidden one keeps stale rows until the next
        // switch.
        if (isGridType) {
            recyclerViewReload();
        } else {
            listViewReload();
        }

        try {
            SharedPreferences sf = getActivity().getSharedPreferences("memoLastSort", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sf.edit();
            editor.putString("ALL", CommonUtil.nvl(sortType));
            editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * Drops any earlier receiver first, so repeated calls do not register duplicates. All errors
     * are swallowed, which leaves the fragment without broadcasts if setup fails.
     */
    private void BroadcastReceiver() {
        try {
            if (broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
            }
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A reload broadcast always resets the sort to DESC and saves that choice.
                    if (intent.getAction().equals("kr.co.cysaria.memo.main_reload_br")) {
                        listReload("DESC");
                    } else if (intent.getAction().equals("kr.co.cysaria.memo.main_delete_reload_br")) {
                    } else if (intent.getAction().equals("kr.co.cysaria.memo.main_list_type_br")) {
                        // Uses the same inverted-flag trick as onViewCreated, so setListType ends
                        // up in the type saved in preferences.
                        SharedPreferences sf_viewType = getActivity().getSharedPreferences("listType", Context.MODE_PRIVATE);

                        if (CommonUtil.nvl(sf_viewType.getString("list", "LIST")).equals("LIST")) {
                            isGridType = true;
                        } else {
                            isGridType = false;
                        }
                        // setListType overwrites this whenever the saved sort is one of the four
                        // known values.
                        sortQuery = "idx DESC";
                        setListType();
                    } else if (intent.getAction().equals("kr.co.cysaria.memo.main_add_br")) {
                        // Clearing the flag makes the next reload scroll back to the top.
                        isMemoDetailAct = false;
                    }
                }
            };

            // Only these three actions reach the receiver.
            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.memo.main_reload_br");
            intentFilter.addAction("kr.co.cysaria.memo.main_list_type_br");
            intentFilter.addAction("kr.co.cysaria.memo.main_add_br");

            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets isMemoDetailAct for the duration of the reload so toggling select mode keeps the scroll
     * position. It is cleared afterwards even if it was set before.
     */
    public void setSelectMode(boolean flag) {
        isSelectMode = flag;
        isMemoDetailAct = true;
        if (isGridType) {
            recyclerViewReload();
        } else {
            listViewReload();
        }
        isMemoDetailAct = false;
    }

    /**
     * Returns the selected items themselves rather than a number; the list is empty when nothing
     * is selected.
     */
    public ArrayList<MemoItem> getSelectedCount() {
        ArrayList<MemoItem> selectArr = new ArrayList<MemoItem>();

        for (int i = 0; i < memoItemArr.size(); i++) {
            if (memoItemArr.get(i).isSelected) {
                selectArr.add(memoItemArr.get(i));
            }
        }

        return selectArr;
    }
}
