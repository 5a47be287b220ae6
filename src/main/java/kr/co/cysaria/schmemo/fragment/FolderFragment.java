/*
 * Shows one folder card per top-level memo tag, up to 21 cards in fixed slots numbered 2 to 22,
 * plus a favorites card, a memo count on each card and a total, and opens the memo list for
 * whichever card is tapped. onViewCreated binds every view, applies the user's font and colors
 * from UserManager, loads the counts through getMemoInfo, wires the click listeners and finally
 * registers a local broadcast receiver. getMemoInfo reads tags and memos through SQLiteProc, adds
 * memos filed under each tag's direct sub-tags to that tag's count, and stores each tag's idx on
 * its slot view so the click listener can pass it on. A reload broadcast re-runs getMemoInfo until
 * onDestroyView unregisters the receiver, and the host must be MemoMainActivity because it is cast
 * to that type and given a reference to this fragment.
 */
package kr.co.cysaria.schmemo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.activity.MemoListActivity;
import kr.co.cysaria.schmemo.activity.MemoMainActivity;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Slot views are kept as numbered fields rather than arrays, so every per-slot step below is
 * written out once per slot, and a change to one slot has to be repeated for all 21 slots.
 */
public class FolderFragment extends Fragment {

    /**
     * Clickable row of each slot; getMemoInfo stores the slot's tag idx as this view's tag, and
     * the click listener reads it back, so slot n holds tagMainArr index n minus 2.
     */
    private LinearLayout ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10;
    private LinearLayout ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20;
    private LinearLayout ll_tag21, ll_tag22;

    /**
     * ll_favorite opens the memo list with idx -1 instead of a tag idx, and ll_root receives the
     * user's background color in setFontStyle.
     */
    private LinearLayout ll_favorite, ll_root;
    /**
     * Per-slot tag icons, whose drawable setTagColor picks from the isDarkMode value once the
     * slot's tag color has parsed.
     */
    private ImageView iv_tag_color2, iv_tag_color3, iv_tag_color4, iv_tag_color5, iv_tag_color6, iv_tag_color7, iv_tag_color8, iv_tag_color9, iv_tag_color10;
    private ImageView iv_tag_color11, iv_tag_color12, iv_tag_color13, iv_tag_color14, iv_tag_color15, iv_tag_color16, iv_tag_color17, iv_tag_color18, iv_tag_color19, iv_tag_color20;
    private ImageView iv_tag_color21, iv_tag_color22;
    private ImageView iv_favorite_color;
    /**
     * Per-slot tag name labels, filled from TagItem.tag in getMemoInfo and styled bold at size 16
     * in setFontStyle.
     */
    private TextView tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10;
    private TextView tv_tag11, tv_tag12, tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18, tv_tag19, tv_tag20;
    private TextView tv_tag21, tv_tag22;
    /**
     * Per-slot count labels, showing the tag's own memos plus the memos of its direct sub-tags,
     * styled bold at size 15.
     */
    private TextView tv_count2, tv_count3, tv_count4, tv_count5, tv_count6, tv_count7, tv_count8, tv_count9, tv_count10;
    private TextView tv_count11, tv_count12, tv_count13, tv_count14, tv_count15, tv_count16, tv_count17, tv_count18, tv_count19, tv_count20;
    private TextView tv_count21, tv_count22;

    /**
     * Favorites card label and the count that getMemoInfo reads from getFavoriteMemo.
     */
    private TextView tv_favorite, tv_favorite_count;
    /**
     * Outer frame of the favorites card; hidden when CommonUtil.paymentCheck is false, and its
     * background must be a GradientDrawable for setFontStyle to restyle it.
     */
    private LinearLayout ll_favorite_bg;
    /**
     * Outer frame of each slot; its visibility decides which slots are shown, and its background
     * is cast to GradientDrawable by setFolderColor to draw the tag-colored stroke.
     */
    private LinearLayout ll_tag_bg2, ll_tag_bg3, ll_tag_bg4, ll_tag_bg5, ll_tag_bg6, ll_tag_bg7, ll_tag_bg8, ll_tag_bg9, ll_tag_bg10;
    private LinearLayout ll_tag_bg11, ll_tag_bg12, ll_tag_bg13, ll_tag_bg14, ll_tag_bg15, ll_tag_bg16, ll_tag_bg17, ll_tag_bg18, ll_tag_bg19, ll_tag_bg20;
    private LinearLayout ll_tag_bg21, ll_tag_bg22;
    /**
     * Total count label, set to the localized "total" string followed by the sum of every shown
     * tag's count.
     */
    private TextView tv_count;
    private RelativeLayout rl_favorite;
    /**
     * Per-slot header areas that setFolderColor fills with the tag's own color, while the frame
     * below keeps bgColor.
     */
    private RelativeLayout rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10;
    private RelativeLayout rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20;
    private RelativeLayout rl_tag21, rl_tag22;

    /**
     * Top-level tags in display order; getMemoInfo replaces the list on every load, and list
     * position decides which numbered slot shows each tag.
     */
    private ArrayList<TagItem> tagMainArr = new ArrayList<>();

    /**
     * Created in onViewCreated before getMemoInfo runs, so no query can happen before the view
     * exists.
     */
    private SQLiteProc sqliteProc;
    /**
     * Copied from UserManager in setFontStyle and read by setTagColor; setFontStyle therefore has
     * to run before getMemoInfo, or every icon falls back to the default drawable chosen for 0.
     */
    private int isDarkMode = 0;
    /**
     * Also copied in setFontStyle; setFolderColor uses it as the fill of every tag card, so it
     * shares the ordering rule of isDarkMode.
     */
    private int bgColor = 0;

    /**
     * Host activity kept after the cast in onViewCreated.
     */
    private MemoMainActivity act;
    private SchMemoApplication m_app;

    /**
     * Both are built in BroadcastReceiver(); onDestroyView unregisters the receiver and sets it to
     * null, which onDestroy checks before unregistering.
     */
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Empty public constructor that the fragment framework needs to recreate the fragment from its
     * saved state.
     */
    public FolderFragment() {}
    /**
     * Builds the fragment with the given position stored under the key "position" in its arguments
     * Bundle, which survives recreation, unlike a constructor field.
     */
    public static FolderFragment newInstance(int position){
        FolderFragment fragment = new FolderFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates fragment_folder with attachToRoot false, because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_folder, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs once the view exists: binds views, styles them, loads data, then wires clicks and the
     * receiver. Each step relies on views that the earlier lookups filled.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast throws ClassCastException if the fragment is hosted by any other activity; the
        // activity also receives this fragment through setFolderFragment.
        act = (MemoMainActivity)getActivity();
        ((MemoMainActivity) getActivity()).setFolderFragment(this);
        // One SQLiteProc per view creation, built on the host activity as context and used by
        // every later getMemoInfo call.
        sqliteProc = new SQLiteProc(getActivity());

        // getView() returns the view passed in here, so each lookup searches the fragment_folder
        // hierarchy; an id missing from the layout leaves its field null and causes a
        // NullPointerException later in styling.
        ll_tag2 = getView().findViewById(R.id.ll_tag2);
        ll_tag3 = getView().findViewById(R.id.ll_tag3);
        ll_tag4 = getView().findViewById(R.id.ll_tag4);
        ll_tag5 = getView().findViewById(R.id.ll_tag5);
        ll_tag6 = getView().findViewById(R.id.ll_tag6);
        ll_tag7 = getView().findViewById(R.id.ll_tag7);
        ll_tag8 = getView().findViewById(R.id.ll_tag8);
        ll_tag9 = getView().findViewById(R.id.ll_tag9);
        ll_tag10 = getView().findViewById(R.id.ll_tag10);
        ll_tag11 = getView().findViewById(R.id.ll_tag11);
        ll_tag12 = getView().findViewById(R.id.ll_tag12);
        ll_tag13 = getView().findViewById(R.id.ll_tag13);
        ll_tag14 = getView().findViewById(R.id.ll_tag14);
        ll_tag15 = getView().findViewById(R.id.ll_tag15);
        ll_tag16 = getView().findViewById(R.id.ll_tag16);
        ll_tag17 = getView().findViewById(R.id.ll_tag17);
        ll_tag18 = getView().findViewById(R.id.ll_tag18);
        ll_tag19 = getView().findViewById(R.id.ll_tag19);
        ll_tag20 = getView().findViewById(R.id.ll_tag20);
        ll_tag21 = getView().findViewById(R.id.ll_tag21);
        ll_tag22 = getView().findViewById(R.id.ll_tag22);

        ll_favorite = getView().findViewById(R.id.ll_favorite);
        ll_root = getView().findViewById(R.id.ll_root);
        iv_tag_color2 = (ImageView) getView().findViewById(R.id.iv_tag_color2);
        iv_tag_color3 = (ImageView) getView().findViewById(R.id.iv_tag_color3);
        iv_tag_color4 = (ImageView) getView().findViewById(R.id.iv_tag_color4);
        iv_tag_color5 = (ImageView) getView().findViewById(R.id.iv_tag_color5);
        iv_tag_color6= getView().findViewById(R.id.iv_tag_color6);
        iv_tag_color7 = getView().findViewById(R.id.iv_tag_color7);
        iv_tag_color8 = getView().findViewById(R.id.iv_tag_color8);
        iv_tag_color9 = getView().findViewById(R.id.iv_tag_color9);
        iv_tag_color10 = getView().findViewById(R.id.iv_tag_color10);
        iv_tag_color11 = getView().findViewById(R.id.iv_tag_color11);
        iv_tag_color12 = getView().findViewById(R.id.iv_tag_color12);
        iv_tag_color13 = getView().findViewById(R.id.iv_tag_color13);
        iv_tag_color14 = getView().findViewById(R.id.iv_tag_color14);
        iv_tag_color15 = getView().findViewById(R.id.iv_tag_color15);
        iv_tag_color16 = getView().findViewById(R.id.iv_tag_color16);
        iv_tag_color17 = getView().findViewById(R.id.iv_tag_color17);
        iv_tag_color18 = getView().findViewById(R.id.iv_tag_color18);
        iv_tag_color19 = getView().findViewById(R.id.iv_tag_color19);
        iv_tag_color20 = getView().findViewById(R.id.iv_tag_color20);
        iv_tag_color21 = getView().findViewById(R.id.iv_tag_color21);
        iv_tag_color22 = getView().findViewById(R.id.iv_tag_color22);

        iv_favorite_color = (ImageView) getView().findViewById(R.id.iv_favorite_color);
        tv_tag2 = (TextView) getView().findViewById(R.id.tv_tag2);
        tv_tag3 = (TextView) getView().findViewById(R.id.tv_tag3);
        tv_tag4 = (TextView) getView().findViewById(R.id.tv_tag4);
        tv_tag5 = (TextView) getView().findViewById(R.id.tv_tag5);
        tv_tag6 = (TextView) getView().findViewById(R.id.tv_tag6);
        tv_tag7 = (TextView) getView().findViewById(R.id.tv_tag7);
        tv_tag8 = (TextView) getView().findViewById(R.id.tv_tag8);
        tv_tag9 = (TextView) getView().findViewById(R.id.tv_tag9);
        tv_tag10 = (TextView) getView().findViewById(R.id.tv_tag10);
        tv_tag11 = (TextView) getView().findViewById(R.id.tv_tag11);
        tv_tag12 = (TextView) getView().findViewById(R.id.tv_tag12);
        tv_tag13 = (TextView) getView().findViewById(R.id.tv_tag13);
        tv_tag14 = (TextView) getView().findViewById(R.id.tv_tag14);
        tv_tag15 = (TextView) getView().findViewById(R.id.tv_tag15);
        tv_tag16 = (TextView) getView().findViewById(R.id.tv_tag16);
        tv_tag17 = (TextView) getView().findViewById(R.id.tv_tag17);
        tv_tag18 = (TextView) getView().findViewById(R.id.tv_tag18);
        tv_tag19 = (TextView) getView().findViewById(R.id.tv_tag19);
        tv_tag20 = (TextView) getView().findViewById(R.id.tv_tag20);
        tv_tag21 = (TextView) getView().findViewById(R.id.tv_tag21);
        tv_tag22 = (TextView) getView().findViewById(R.id.tv_tag22);
        tv_count2 = (TextView) getView().findViewById(R.id.tv_count2);
        tv_count3 = (TextView) getView().findViewById(R.id.tv_count3);
        tv_count4 = (TextView) getView().findViewById(R.id.tv_count4);
        tv_count5 = (TextView) getView().findViewById(R.id.tv_count5);
        tv_count6 = (TextView) getView().findViewById(R.id.tv_count6);
        tv_count7 = (TextView) getView().findViewById(R.id.tv_count7);
        tv_count8 = (TextView) getView().findViewById(R.id.tv_count8);
        tv_count9 = (TextView) getView().findViewById(R.id.tv_count9);
        tv_count10 = (TextView) getView().findViewById(R.id.tv_count10);
        tv_count11 = (TextView) getView().findViewById(R.id.tv_count11);
        tv_count12 = (TextView) getView().findViewById(R.id.tv_count12);
        tv_count13 = (TextView) getView().findViewById(R.id.tv_count13);
        tv_count14 = (TextView) getView().findViewById(R.id.tv_count14);
        tv_count15 = (TextView) getView().findViewById(R.id.tv_count15);
        tv_count16 = (TextView) getView().findViewById(R.id.tv_count16);
        tv_count17 = (TextView) getView().findViewById(R.id.tv_count17);
        tv_count18 = (TextView) getView().findViewById(R.id.tv_count18);
        tv_count19 = (TextView) getView().findViewById(R.id.tv_count19);
        tv_count20 = (TextView) getView().findViewById(R.id.tv_count20);
        tv_count21 = (TextView) getView().findViewById(R.id.tv_count21);
        tv_count22 = (TextView) getView().findViewById(R.id.tv_count22);

        tv_favorite_count = (TextView) getView().findViewById(R.id.tv_favorite_count);
        tv_favorite = (TextView) getView().findViewById(R.id.tv_favorite);
        ll_favorite_bg = (LinearLayout) getView().findViewById(R.id.ll_favorite_bg);
        ll_tag_bg2 = (LinearLayout) getView().findViewById(R.id.ll_tag_bg2);
        ll_tag_bg3 = (LinearLayout) getView().findViewById(R.id.ll_tag_bg3);
        ll_tag_bg4 = (LinearLayout) getView().findViewById(R.id.ll_tag_bg4);
        ll_tag_bg5 = (LinearLayout) getView().findViewById(R.id.ll_tag_bg5);
        ll_tag_bg6 = (LinearLayout) getView().findViewById(R.id.ll_tag_bg6);
        ll_tag_bg7 = (LinearLayout) getView().findViewById(R.id.ll_tag_bg7);
        ll_tag_bg8 = (LinearLayout) getView().findViewById(R.id.ll_tag_bg8);
        ll_tag_bg9 = (LinearLayout) getView().findViewById(R.id.ll_tag_bg9);
        ll_tag_bg10 = getView().findViewById(R.id.ll_tag_bg10);
        ll_tag_bg11 = getView().findViewById(R.id.ll_tag_bg11);
        ll_tag_bg12 = getView().findViewById(R.id.ll_tag_bg12);
        ll_tag_bg13 = getView().findViewById(R.id.ll_tag_bg13);
        ll_tag_bg14 = getView().findViewById(R.id.ll_tag_bg14);
        ll_tag_bg15 = getView().findViewById(R.id.ll_tag_bg15);
        ll_tag_bg16 = getView().findViewById(R.id.ll_tag_bg16);
        ll_tag_bg17 = getView().findViewById(R.id.ll_tag_bg17);
        ll_tag_bg18 = getView().findViewById(R.id.ll_tag_bg18);
        ll_tag_bg19 = getView().findViewById(R.id.ll_tag_bg19);
        ll_tag_bg20 = getView().findViewById(R.id.ll_tag_bg20);
        ll_tag_bg21 = getView().findViewById(R.id.ll_tag_bg21);
        ll_tag_bg22 = getView().findViewById(R.id.ll_tag_bg22);

        tv_count = (TextView) getView().findViewById(R.id.tv_count);
        rl_favorite = getView().findViewById(R.id.rl_favorite);
        rl_tag2 = getView().findViewById(R.id.rl_tag2);
        rl_tag3 = getView().findViewById(R.id.rl_tag3);
        rl_tag4 = getView().findViewById(R.id.rl_tag4);
        rl_tag5 = getView().findViewById(R.id.rl_tag5);
        rl_tag6 = getView().findViewById(R.id.rl_tag6);
        rl_tag7 = getView().findViewById(R.id.rl_tag7);
        rl_tag8 = getView().findViewById(R.id.rl_tag8);
        rl_tag9 = getView().findViewById(R.id.rl_tag9);
        rl_tag10 = getView().findViewById(R.id.rl_tag10);
        rl_tag11 = getView().findViewById(R.id.rl_tag11);
        rl_tag12 = getView().findViewById(R.id.rl_tag12);
        rl_tag13 = getView().findViewById(R.id.rl_tag13);
        rl_tag14 = getView().findViewById(R.id.rl_tag14);
        rl_tag15 = getView().findViewById(R.id.rl_tag15);
        rl_tag16 = getView().findViewById(R.id.rl_tag16);
        rl_tag17 = getView().findViewById(R.id.rl_tag17);
        rl_tag18 = getView().findViewById(R.id.rl_tag18);
        rl_tag19 = getView().findViewById(R.id.rl_tag19);
        rl_tag20 = getView().findViewById(R.id.rl_tag20);
        rl_tag21 = getView().findViewById(R.id.rl_tag21);
        rl_tag22 = getView().findViewById(R.id.rl_tag22);

        // Order matters: setFontStyle stores isDarkMode and bgColor, which getMemoInfo reads
        // through setFolderColor, and the listeners read each slot's view tag only at click time,
        // so wiring them after the data load is enough.
        setFontStyle();
        getMemoInfo();
        setOnClickEvent();

        // Hides the whole favorites card, frame included, when the payment check fails; its count
        // is still computed and set in getMemoInfo.
        if (!CommonUtil.paymentCheck(getActivity())) ll_favorite_bg.setVisibility(View.GONE);

        //데이터 처리할 브로드캐스트리시버 등록.
        BroadcastReceiver();
    }

    /**
     * Applies font, size and the user's colors to the fixed labels; called once from
     * onViewCreated, so later theme changes show only when the view is rebuilt.
     */
    private void setFontStyle() {
        // Total label uses the regular face at size 14; each name uses bold 16 and each count bold
        // 15.
        CommonUtil.setFontType(getActivity(), tv_count, 14);
        CommonUtil.setFontTypeBold(getActivity(), tv_favorite, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_favorite_count, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag2, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count2, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag3, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count3, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag4, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count4, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag5, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count5, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag6, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count6, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag7, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count7, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag8, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count8, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag9, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count9, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag10, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count10, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag11, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count11, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag12, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count12, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag13, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count13, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag14, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count14, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag15, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count15, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag16, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count16, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag17, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count17, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag18, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count18, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag19, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count19, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag20, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count20, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag21, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count21, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_tag22, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_count22, 15);

        // Stored in the field because setTagColor reads it later for every slot icon.
        isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;

        // bgColor goes into the field, not a local, since setFolderColor fills every tag card with
        // it.
        bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int cardBgColor = UserManager.getInstance().cardBgColor;

        // Every name and count label below gets the same textColor; only the tag cards take their
        // own colors, in setFolderColor.
        ll_root.setBackgroundColor(bgColor);
        tv_count.setTextColor(textColor);
        tv_favorite.setTextColor(textColor);
        tv_favorite_count.setTextColor(textColor);
        tv_tag2.setTextColor(textColor);
        tv_count2.setTextColor(textColor);
        tv_tag3.setTextColor(textColor);
        tv_count3.setTextColor(textColor);
        tv_tag4.setTextColor(textColor);
        tv_count4.setTextColor(textColor);
        tv_tag5.setTextColor(textColor);
        tv_count5.setTextColor(textColor);
        tv_tag6.setTextColor(textColor);
        tv_count6.setTextColor(textColor);
        tv_tag7.setTextColor(textColor);
        tv_count7.setTextColor(textColor);
        tv_tag8.setTextColor(textColor);
        tv_count8.setTextColor(textColor);
        tv_tag9.setTextColor(textColor);
        tv_count9.setTextColor(textColor);
        tv_tag10.setTextColor(textColor);
        tv_count10.setTextColor(textColor);
        tv_tag11.setTextColor(textColor);
        tv_count11.setTextColor(textColor);
        tv_tag12.setTextColor(textColor);
        tv_count12.setTextColor(textColor);
        tv_tag13.setTextColor(textColor);
        tv_count13.setTextColor(textColor);
        tv_tag14.setTextColor(textColor);
        tv_count14.setTextColor(textColor);
        tv_tag15.setTextColor(textColor);
        tv_count15.setTextColor(textColor);
        tv_tag16.setTextColor(textColor);
        tv_count16.setTextColor(textColor);
        tv_tag17.setTextColor(textColor);
        tv_count17.setTextColor(textColor);
        tv_tag18.setTextColor(textColor);
        tv_count18.setTextColor(textColor);
        tv_tag19.setTextColor(textColor);
        tv_count19.setTextColor(textColor);
        tv_tag20.setTextColor(textColor);
        tv_count20.setTextColor(textColor);
        tv_tag21.setTextColor(textColor);
        tv_count21.setTextColor(textColor);
        tv_tag22.setTextColor(textColor);
        tv_count22.setTextColor(textColor);

        // The favorites frame must have a GradientDrawable background; otherwise the cast throws,
        // the catch swallows it, and the stroke, fill and icon are all left as the layout defines
        // them.
        try {
            GradientDrawable drawable = (GradientDrawable) ll_favorite_bg.getBackground();
            // Stroke width is 2 dp converted to pixels, so it looks the same on every screen
            // density.
            drawable.setStroke((int)CommonUtil.dpToPixel(getActivity(), 2), textColor);
            drawable.setColor(bgColor);
            // The favorites icon is always all_tag, whatever the isDarkMode value, unlike the tag
            // icons.
            iv_favorite_color.setBackgroundResource(R.drawable.all_tag);
        } catch (Exception e) {

        }
    }

    /**
     * No reload here; counts refresh only through the reload broadcast or a rebuilt view.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The receiver is registered in onViewCreated and stays active until onDestroyView. Broadcasts
     * arriving in between reach folderReload.
     */
    @Override
    public void onDestroyView() {
        // Unregisters as soon as the view goes away, so a broadcast can no longer reach
        // getMemoInfo and touch detached views.
        super.onDestroyView();

        try {
            if (broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
                // Clearing the field stops onDestroy from unregistering the same receiver a second
                // time.
                broadcastReceiver = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Second chance to unregister, used only when the receiver is still set, that is when
     * onDestroyView's attempt did not complete.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // intentFilter stays non-null after registration, so in practice the receiver field
            // alone decides this check.
            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Wires one listener per card; each opens MemoListActivity with the card's tag idx in the
     * "idx" extra.
     */
    private void setOnClickEvent() {
        ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SINGLE_TOP with CLEAR_TOP means that if MemoListActivity is already in the task,
                // the activities above it are closed and that instance receives the new intent
                // instead of a second copy being started.
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The favorites card passes -1 in place of a tag idx.
                intent.putExtra("idx", -1);
                startActivity(intent);
            }
        });

        ll_tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Unboxes the Integer that getMemoInfo stored with setTag; the cast needs that tag
                // to be present, and only slots filled by getMemoInfo are visible and clickable.
                intent.putExtra("idx", (int) ll_tag2.getTag());
                startActivity(intent);
            }
        });

        // Same as slot 2, for the tag at tagMainArr index 1.
        ll_tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag3.getTag());
                startActivity(intent);
            }
        });

        // Same pattern for index 2; each listener reads its own view's tag when clicked, so a
        // reload that reorders tags takes effect without rewiring.
        ll_tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag4.getTag());
                startActivity(intent);
            }
        });

        ll_tag5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag5.getTag());
                startActivity(intent);
            }
        });

        ll_tag6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag6.getTag());
                startActivity(intent);
            }
        });

        ll_tag7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag7.getTag());
                startActivity(intent);
            }
        });

        ll_tag8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag8.getTag());
                startActivity(intent);
            }
        });

        ll_tag9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag9.getTag());
                startActivity(intent);
            }
        });

        ll_tag10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag10.getTag());
                startActivity(intent);
            }
        });

        ll_tag11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag11.getTag());
                startActivity(intent);
            }
        });

        // Slot 12 serves tagMainArr index 10; the offset of two applies to every slot.
        ll_tag12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag12.getTag());
                startActivity(intent);
            }
        });

        ll_tag13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag13.getTag());
                startActivity(intent);
            }
        });

        ll_tag14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag14.getTag());
                startActivity(intent);
            }
        });

        ll_tag15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag15.getTag());
                startActivity(intent);
            }
        });

        ll_tag16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag16.getTag());
                startActivity(intent);
            }
        });

        ll_tag17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag17.getTag());
                startActivity(intent);
            }
        });

        ll_tag18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag18.getTag());
                startActivity(intent);
            }
        });

        ll_tag19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag19.getTag());
                startActivity(intent);
            }
        });

        ll_tag20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag20.getTag());
                startActivity(intent);
            }
        });

        ll_tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag21.getTag());
                startActivity(intent);
            }
        });

        // Last slot, index 20; a tag at index 21 or later gets no slot and no listener.
        ll_tag22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemoListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", (int) ll_tag22.getTag());
                startActivity(intent);
            }
        });
    }

    /*
      메모 정보 조회
    */
    private void getMemoInfo() {
        // Empties the previous list before the reference is replaced with the fresh query result.
        tagMainArr.clear();
        // The order of this result sets the slot order on screen; the first tag fills slot 2.
        tagMainArr = sqliteProc.getTagInfoFilter(-1, 1, "MEMO");

        // Sub-tags of every parent; a sub-tag is linked to its parent through pTag equal to the
        // parent's idx.
        ArrayList<TagItem> tagSubArr = sqliteProc.getAllSubTagFilter("MEMO");
        // Every memo with its tagIdx, counted against tags in memory below rather than with one
        // query per tag.
        ArrayList<MemoItem> arr =sqliteProc.getMemoListTag();
        sqliteProc.getMemoFavoriteListTag();
        ArrayList<TagItem> tagArrTmp = new ArrayList<>();

        // totalNum sums the counts of all top-level tags; totalFavoriteNum stays 0 unless
        // getFavoriteMemo succeeds.
        int totalNum = 0;
        int totalFavoriteNum = 0;
        int mainTagCount = 0;
        int subTagCount = 0;
        // For each top-level tag, collect its direct sub-tags, then count memos filed under the
        // tag itself and under each collected sub-tag. Example: tag idx 3 with sub-tags 7 and 9,
        // memos with tagIdx 3, 7, 7, 9, 12 give 1 plus 3, so a count of 4; memo 12 is not counted
        // here.
        for (int i=0; i<tagMainArr.size(); i++) {
            // The temp list and both counters are reset per top-level tag so one tag's sub-tags
            // never add to the next tag's count.
            tagArrTmp.clear();
            mainTagCount = 0;
            subTagCount = 0;

            for (int k = 0; k<tagSubArr.size(); k++) {
                // Only one level is matched: a tag whose pTag points at a sub-tag is not
                // collected, so memos filed under it are not counted for the top-level tag.
                if (tagMainArr.get(i).idx == tagSubArr.get(k).pTag) {
                    tagArrTmp.add(tagSubArr.get(k));
                }
            }

            // An exception part way through leaves the counts gathered so far; the loop moves on
            // to the next tag without stopping the load.
            try {
                for (int k = 0; k<arr.size(); k++) {
                    if (arr.get(k).tagIdx == tagMainArr.get(i).idx) mainTagCount ++;

                    for (int j=0; j<tagArrTmp.size(); j++) {
                        // Each matching entry adds one, so a sub-tag listed twice in tagArrTmp
                        // would count its memos twice.
                        if (arr.get(k).tagIdx == tagArrTmp.get(j).idx) subTagCount ++;
                    }
                }
            } catch (Exception e) {

            }

            // A memo filed under a tag outside every listed top-level tag and its direct sub-tags
            // never reaches the total.
            totalNum += (mainTagCount + subTagCount);

            // Every branch stores the same sum; indexes 0 to 20 get a count, and from index 21 on
            // the TagItem keeps whatever count it already had.
            if (i == 0) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 1) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 2) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 3) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 4) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 5) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 6) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 7) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 8) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 9) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 10) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 11) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 12) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 13) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 14) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 15) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 16) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 17) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 18) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 19) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            } else if (i == 20) {
                tagMainArr.get(i).count = (mainTagCount + subTagCount);
            }
        }

        // Fetched once, whether or not there are top-level tags. On failure, the count stays 0.
        try {
            // getFavoriteMemo supplies the favorites total as an int; the catch leaves 0 if the
            // query throws.
            totalFavoriteNum = sqliteProc.getFavoriteMemo();
        } catch (Exception e) {

        }

        //전체 카운트
        tv_count.setText(getResources().getString(R.string.total) + ": " + totalNum);
        // Concatenating with an empty string turns the int into text, so it is shown as a number
        // rather than looked up as a string resource id.
        tv_favorite_count.setText(""+totalFavoriteNum);

        // All tag cards are hidden first, on every load. The loop below makes visible only as many
        // as there are top-level tags, so with 3 tags only slots 2 to 4 appear.
        ll_tag_bg2.setVisibility(View.GONE);
        ll_tag_bg3.setVisibility(View.GONE);
        ll_tag_bg4.setVisibility(View.GONE);
        ll_tag_bg5.setVisibility(View.GONE);
        ll_tag_bg6.setVisibility(View.GONE);
        ll_tag_bg7.setVisibility(View.GONE);
        ll_tag_bg8.setVisibility(View.GONE);
        ll_tag_bg9.setVisibility(View.GONE);
        ll_tag_bg10.setVisibility(View.GONE);
        ll_tag_bg11.setVisibility(View.GONE);
        ll_tag_bg12.setVisibility(View.GONE);
        ll_tag_bg13.setVisibility(View.GONE);
        ll_tag_bg14.setVisibility(View.GONE);
        ll_tag_bg15.setVisibility(View.GONE);
        ll_tag_bg16.setVisibility(View.GONE);
        ll_tag_bg17.setVisibility(View.GONE);
        ll_tag_bg18.setVisibility(View.GONE);
        ll_tag_bg19.setVisibility(View.GONE);
        ll_tag_bg20.setVisibility(View.GONE);
        ll_tag_bg21.setVisibility(View.GONE);
        ll_tag_bg22.setVisibility(View.GONE);

        //카운트 입력
        for (int i=0; i<tagMainArr.size(); i++) {
            // Index i fills slot i+2. All slots are hidden just above, so after a reload only
            // slots holding a current tag are visible.
            if (i == 0) {
                ll_tag_bg2.setVisibility(View.VISIBLE);

                // Applies the tag's color to the frame, header and icon; a color string that fails
                // to parse leaves the slot with the layout's colors while the name and count are
                // still set.
                setFolderColor(ll_tag_bg2, rl_tag2, tagMainArr.get(i).color,  iv_tag_color2, tagMainArr.get(i).textColor);

                tv_tag2.setText(tagMainArr.get(i).tag);
                tv_count2.setText(""+tagMainArr.get(i).count);
                // The idx goes in as an Integer view tag, which the slot's click listener unboxes
                // at tap time.
                ll_tag2.setTag(tagMainArr.get(i).idx);
            } else if (i == 1) {
                ll_tag_bg3.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg3, rl_tag3, tagMainArr.get(i).color,  iv_tag_color3, tagMainArr.get(i).textColor);

                tv_tag3.setText(tagMainArr.get(i).tag);
                tv_count3.setText(""+tagMainArr.get(i).count);
                // From here on each branch repeats slot 2's steps, one slot higher per index.
                ll_tag3.setTag(tagMainArr.get(i).idx);
            } else if (i == 2) {
                ll_tag_bg4.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg4, rl_tag4, tagMainArr.get(i).color,  iv_tag_color4, tagMainArr.get(i).textColor);

                tv_tag4.setText(tagMainArr.get(i).tag);
                tv_count4.setText(""+tagMainArr.get(i).count);
                ll_tag4.setTag(tagMainArr.get(i).idx);
            } else if (i == 3) {
                ll_tag_bg5.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg5, rl_tag5, tagMainArr.get(i).color,  iv_tag_color5, tagMainArr.get(i).textColor);

                tv_tag5.setText(tagMainArr.get(i).tag);
                tv_count5.setText(""+tagMainArr.get(i).count);
                ll_tag5.setTag(tagMainArr.get(i).idx);
            } else if (i == 4) {
                ll_tag_bg6.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg6, rl_tag6, tagMainArr.get(i).color,  iv_tag_color6, tagMainArr.get(i).textColor);

                tv_tag6.setText(tagMainArr.get(i).tag);
                tv_count6.setText(""+tagMainArr.get(i).count);
                ll_tag6.setTag(tagMainArr.get(i).idx);
            } else if (i == 5) {
                ll_tag_bg7.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg7, rl_tag7, tagMainArr.get(i).color,  iv_tag_color7, tagMainArr.get(i).textColor);

                tv_tag7.setText(tagMainArr.get(i).tag);
                tv_count7.setText(""+tagMainArr.get(i).count);
                ll_tag7.setTag(tagMainArr.get(i).idx);
            } else if (i == 6) {
                ll_tag_bg8.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg8, rl_tag8, tagMainArr.get(i).color,  iv_tag_color8, tagMainArr.get(i).textColor);

                tv_tag8.setText(tagMainArr.get(i).tag);
                tv_count8.setText(""+tagMainArr.get(i).count);
                ll_tag8.setTag(tagMainArr.get(i).idx);
            } else if (i == 7) {
                ll_tag_bg9.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg9, rl_tag9, tagMainArr.get(i).color,  iv_tag_color9, tagMainArr.get(i).textColor);

                tv_tag9.setText(tagMainArr.get(i).tag);
                tv_count9.setText(""+tagMainArr.get(i).count);
                ll_tag9.setTag(tagMainArr.get(i).idx);
            } else if (i == 8) {
                ll_tag_bg10.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg10, rl_tag10, tagMainArr.get(i).color,  iv_tag_color10, tagMainArr.get(i).textColor);

                tv_tag10.setText(tagMainArr.get(i).tag);
                tv_count10.setText(""+tagMainArr.get(i).count);
                ll_tag10.setTag(tagMainArr.get(i).idx);
            } else if (i == 9) {
                ll_tag_bg11.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg11, rl_tag11, tagMainArr.get(i).color,  iv_tag_color11, tagMainArr.get(i).textColor);

                tv_tag11.setText(tagMainArr.get(i).tag);
                tv_count11.setText(""+tagMainArr.get(i).count);
                ll_tag11.setTag(tagMainArr.get(i).idx);
            } else if (i == 10) {
                ll_tag_bg12.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg12, rl_tag12, tagMainArr.get(i).color,  iv_tag_color12, tagMainArr.get(i).textColor);

                tv_tag12.setText(tagMainArr.get(i).tag);
                tv_count12.setText(""+tagMainArr.get(i).count);
                ll_tag12.setTag(tagMainArr.get(i).idx);
            } else if (i == 11) {
                ll_tag_bg13.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg13, rl_tag13, tagMainArr.get(i).color,  iv_tag_color13, tagMainArr.get(i).textColor);

                tv_tag13.setText(tagMainArr.get(i).tag);
                tv_count13.setText(""+tagMainArr.get(i).count);
                ll_tag13.setTag(tagMainArr.get(i).idx);
            } else if (i == 12) {
                ll_tag_bg14.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg14, rl_tag14, tagMainArr.get(i).color,  iv_tag_color14, tagMainArr.get(i).textColor);

                tv_tag14.setText(tagMainArr.get(i).tag);
                tv_count14.setText(""+tagMainArr.get(i).count);
                ll_tag14.setTag(tagMainArr.get(i).idx);
            } else if (i == 13) {
                ll_tag_bg15.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg15, rl_tag15, tagMainArr.get(i).color,  iv_tag_color15, tagMainArr.get(i).textColor);

                tv_tag15.setText(tagMainArr.get(i).tag);
                tv_count15.setText(""+tagMainArr.get(i).count);
                ll_tag15.setTag(tagMainArr.get(i).idx);
            } else if (i == 14) {
                ll_tag_bg16.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg16, rl_tag16, tagMainArr.get(i).color,  iv_tag_color16, tagMainArr.get(i).textColor);

                tv_tag16.setText(tagMainArr.get(i).tag);
                tv_count16.setText(""+tagMainArr.get(i).count);
                ll_tag16.setTag(tagMainArr.get(i).idx);
            } else if (i == 15) {
                ll_tag_bg17.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg17, rl_tag17, tagMainArr.get(i).color,  iv_tag_color17, tagMainArr.get(i).textColor);

                tv_tag17.setText(tagMainArr.get(i).tag);
                tv_count17.setText(""+tagMainArr.get(i).count);
                ll_tag17.setTag(tagMainArr.get(i).idx);
            } else if (i == 16) {
                ll_tag_bg18.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg18, rl_tag18, tagMainArr.get(i).color,  iv_tag_color18, tagMainArr.get(i).textColor);

                tv_tag18.setText(tagMainArr.get(i).tag);
                tv_count18.setText(""+tagMainArr.get(i).count);
                ll_tag18.setTag(tagMainArr.get(i).idx);
            } else if (i == 17) {
                ll_tag_bg19.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg19, rl_tag19, tagMainArr.get(i).color,  iv_tag_color19, tagMainArr.get(i).textColor);

                tv_tag19.setText(tagMainArr.get(i).tag);
                tv_count19.setText(""+tagMainArr.get(i).count);
                ll_tag19.setTag(tagMainArr.get(i).idx);
            } else if (i == 18) {
                ll_tag_bg20.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg20, rl_tag20, tagMainArr.get(i).color,  iv_tag_color20, tagMainArr.get(i).textColor);

                tv_tag20.setText(tagMainArr.get(i).tag);
                tv_count20.setText(""+tagMainArr.get(i).count);
                ll_tag20.setTag(tagMainArr.get(i).idx);
            } else if (i == 19) {
                ll_tag_bg21.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg21, rl_tag21, tagMainArr.get(i).color,  iv_tag_color21, tagMainArr.get(i).textColor);

                tv_tag21.setText(tagMainArr.get(i).tag);
                tv_count21.setText(""+tagMainArr.get(i).count);
                ll_tag21.setTag(tagMainArr.get(i).idx);
            } else if (i == 20) {
                ll_tag_bg22.setVisibility(View.VISIBLE);

                setFolderColor(ll_tag_bg22, rl_tag22, tagMainArr.get(i).color,  iv_tag_color22, tagMainArr.get(i).textColor);

                tv_tag22.setText(tagMainArr.get(i).tag);
                tv_count22.setText(""+tagMainArr.get(i).count);
                // The last branch covers index 20; any tag beyond the 21st stays hidden because
                // every slot was set to GONE above.
                ll_tag22.setTag(tagMainArr.get(i).idx);
            }
        }
    }

    /*
     폴더의 색상 설정
     */
    private void setFolderColor(LinearLayout li, RelativeLayout rl, String tagColor,  ImageView iv_tag_color, String tagTextColor) {
        // Needs li's background to be a GradientDrawable and tagColor to be parseable; a failure
        // in either stops at the first throwing step, so the frame, header and icon stay as the
        // layout draws them.
        try {
            GradientDrawable drawable = (GradientDrawable) li.getBackground();
            // Color.parseColor accepts forms such as "#FF8800" or "#80FF8800" and throws on null,
            // empty or malformed strings, which the catch absorbs; the 2 dp stroke uses the tag
            // color.
            drawable.setStroke((int)CommonUtil.dpToPixel(getActivity(), 2), Color.parseColor(tagColor));
            // The frame is filled with the screen background and only outlined in the tag color.
            drawable.setColor(bgColor);

            // The header area gets the full tag color, parsed a second time from the same string.
            rl.setBackgroundColor(Color.parseColor(tagColor));

            // The icon is set only if both parses above succeeded.
            setTagColor(iv_tag_color);
        } catch (Exception e) {

        }
    }

    /*
    폴더의 태그 아이콘 설정.
    */
    private void setTagColor(ImageView tag) {
        // Maps isDarkMode values 1 to 12 to fixed drawables; any other value, including 0, uses
        // clear_tag. Example: 4 selects clear_tag3, since from value 2 on the drawable number is
        // one lower than the value.
        if (isDarkMode == 1) {
            tag.setBackgroundResource(R.drawable.clear_tag_dark);
        } else if (isDarkMode == 2) {
            tag.setBackgroundResource(R.drawable.clear_tag1);
        } else if (isDarkMode == 3) {
            tag.setBackgroundResource(R.drawable.clear_tag2);
        } else if (isDarkMode == 4) {
            tag.setBackgroundResource(R.drawable.clear_tag3);
        } else if (isDarkMode == 5) {
            tag.setBackgroundResource(R.drawable.clear_tag4);
        } else if (isDarkMode == 6) {
            tag.setBackgroundResource(R.drawable.clear_tag5);
        } else if (isDarkMode == 7) {
            tag.setBackgroundResource(R.drawable.clear_tag6);
        } else if (isDarkMode == 8) {
            tag.setBackgroundResource(R.drawable.clear_tag7);
        }  else if (isDarkMode == 9) {
            tag.setBackgroundResource(R.drawable.clear_tag8);
        } else if (isDarkMode == 10) {
            tag.setBackgroundResource(R.drawable.clear_tag9);
        } else if (isDarkMode == 11) {
            tag.setBackgroundResource(R.drawable.clear_tag10);
        } else if (isDarkMode == 12) {
            tag.setBackgroundResource(R.drawable.clear_tag11);
        } else {
            tag.setBackgroundResource(R.drawable.clear_tag);
        }
    }


    /*
    폴더 화면 재 조회.
     */
    public void folderReload() {
        // Re-queries and redraws every card using the isDarkMode and bgColor values stored when
        // the view was created; it must run on the main thread because it touches views directly.
        getMemoInfo();
    }

    /*
   데이터 처리할 브로드캐스트리시버 등록.
    */
    private void BroadcastReceiver() {
        // Creates a new receiver each time it is called; onViewCreated calls it once per view,
        // matching the single unregister in onDestroyView.
        try {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The filter already limits delivery to this action, so the check only guards
                    // the reload; an intent without an action would throw here.
                    if (intent.getAction().equals("kr.co.cysaria.memo.main_reload_br")) {
                        folderReload();
                    }
                }
            };
            // One action is registered, the same string that onReceive compares against.
            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.memo.main_reload_br");

            if (intentFilter != null && broadcastReceiver != null) {
                // Registration uses the activity obtained here. onDestroyView unregisters through
                // the same LocalBroadcastManager instance.
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch (Exception e) {

        }
    }



    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread, whichever thread
     * sends the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    int btnNo = msg.arg1;

                    break;
            }
        }
    };
}
