/*
 * Shows the user's saved custom-layout rows from SQLite as a list, where each row holds one or two
 * item slots, and lets the user change an item only after watching a rewarded ad. Tapping a slot
 * makes the adapter post a message to mHandler, which opens RewardCustomSettingActivity through
 * the result launcher. When that screen returns an edited item, the item is kept in
 * updateCustomItem and a confirm dialog offers the ad. Loading and showing the ad run through
 * asynchronous callbacks that set isAdLoadFailed and isRewardSuccess. Only an earned reward writes
 * the item back and broadcasts a main-screen rebuild, and every result dialog ends by finishing
 * the activity after a one-second spinner.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.RewardCustomAdapter;
import kr.co.cysaria.schmemo.model.CustomContentItem;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.RewardProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class RewardCustomActivity extends BaseActivity {

    private SchMemoApplication m_app;


    private ListView lv_info;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_root;
    private ImageView iv_back;
    private LinearLayout ll_title;
    private TextView tv_empty;

    private MyProgressDialog mProgressDialog;


    private RewardedAd mRewardedAd;

    private RewardProgressDialog rewardProgressDialog;


    private SQLiteProc sqliteProc;
    private RewardCustomAdapter adapter;
    /**
     * Rows and items for the current custom group. listViewReload replaces both lists with fresh
     * query results, so the adapter must be handed the new content list each time.
     */
    private ArrayList<CustomContentItem> customContentArr = new ArrayList<>();
    private ArrayList<CustomItemItem> customItemArr = new ArrayList<>();


    /**
     * Flags driven by the ad callbacks. isAdLoadFailed stays true for the rest of this instance
     * because nothing here resets it, and isRewardSuccess is read when the ad closes to decide
     * whether to save.
     */
    private boolean isLoading = false;
    private boolean isAdLoadFailed = false;
    private boolean isRewardSuccess = false;

    /**
     * Theme colours copied from UserManager by setFontStyle so that the dialogs built later can
     * reuse them without reading the singleton again.
     */
    private int alertDialogColor = 0, textColor = 0, bgColor = 0, nextBgColor = 0;


    /**
     * Launcher for the settings screen, registered in onCreate. updateCustomItem holds the edited
     * item returned by that screen until an earned reward saves it.
     */
    private ActivityResultLauncher<Intent> launcher_RewardCustomSetting;
    private CustomItemItem updateCustomItem = new CustomItemItem();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_custom);

        m_app = (SchMemoApplication) getApplication();
        lv_info = (ListView) findViewById(R.id.lv_info);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        // Pads the root layout by the system bar insets, so content drawn behind the status and
        // navigation bars is not covered.
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(RewardCustomActivity.this);

        setFontStyle();


        // Uses the real display size, navigation bar included, so the card widths below come from
        // the full physical width rather than the usable app area.
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();

        // include navigation bar
        display.getRealSize(outPoint);

        int new_width = outPoint.x;

        float margin = CommonUtil.dpToPixel(RewardCustomActivity.this, 15);
        // Example with margin at 45 px on a 1080 px screen: sideMargin is 90, viewWidth is 990,
        // and setWidth subtracts three margins, giving 945 for the two cards.
        float sideMargin = margin + margin; //목록외 좌우 마진
        int viewWidth = (int) (new_width - sideMargin);

        int setWidth = new_width - (int) (margin + sideMargin); // 카드 들어갈 넓이

        int leftItemWidth = setWidth / 2;
        int rightItemWidth = (setWidth / 2);

        int total = leftItemWidth + rightItemWidth;
        if(setWidth < total){
            rightItemWidth -= total - setWidth;
        }

        // Integer halving drops a pixel when setWidth is odd. For 945, both halves are 472 (total
        // 944), so this check gives the missing pixel to the right card, which becomes 473.
        total = leftItemWidth + rightItemWidth;
        if(setWidth > total){
            rightItemWidth += setWidth - total;
        }

        // Cards are square: the row height equals the left card width, 472 in the example above.
        int viewHeight = leftItemWidth; // 높이

        this.leftWidth = leftItemWidth;
        this.rightWidth = rightItemWidth;
        this.height = viewHeight;
        this.width = viewWidth;


        // The computed sizes and the handler are passed to the adapter, which lays out the cards
        // and reports slot taps back through mHandler.
        adapter = new RewardCustomAdapter(RewardCustomActivity.this, customContentArr, mHandler, leftWidth, rightWidth, height, width);
        lv_info.setAdapter(adapter);

        // The list is loaded before setResultLauncher runs. Registration still happens inside
        // onCreate, which keeps it before the activity is started, as registerForActivityResult
        // requires.
        listViewReload();
        // 클릭 이벤트
        setOnClickEvent();

        setResultLauncher();
    }

    /**
     * Applies fonts and theme colours. It reads many UserManager values but uses only a few here,
     * and stores four of them in fields for the dialogs.
     */
    private void setFontStyle(){
        CommonUtil.setFontTypeBold(RewardCustomActivity.this, tv_title, 16);
        CommonUtil.setFontType(RewardCustomActivity.this, tv_empty, 15);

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

        int nextBgColor = UserManager.getInstance().nextBgColor;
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



        this.alertDialogColor = alertDialogColor;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.nextBgColor = nextBgColor;

        // Status bar colouring is wrapped in a try because any failure there should leave the
        // screen usable with default bars.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // The mask touches only the light-status-bar appearance bit. statusTextColor 0 sets it for dark status icons; any other value clears
                    // it for light icons.
                    if(statusTextColor == 0)
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    else
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    // On M through Q, setSystemUiVisibility replaces the whole flag set, so the
                    // else branch also clears any other visibility flags that were set on the
                    // decor view.
                    if(statusTextColor == 0)
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        } catch (Exception e) {

        }

        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);

        // The back arrow is tinted with color9 and the title bar filled with color2 from the
        // user's theme.
        iv_back.setColorFilter(color9);

        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);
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

    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * For each row, this scans every item and copies the matching items' id, title, colour and
     * icon into the row's slot fields. The cost is rows times items. An item with no matching row
     * is ignored, and a row with no items keeps its default slot values.
     */
    private void listViewReload(){
        int customGroupIdx = sqliteProc.getCustomGroupIdx();
        customContentArr = sqliteProc.getCustomContent(customGroupIdx);
        customItemArr = sqliteProc.getCustomItem(customGroupIdx);


        for (int i = 0; i < customContentArr.size(); i++) {
            // CUSTOM_ONE rows have a single slot filled from the left fields. If several items
            // point at the row, the last match wins. A TAG item marks the slot with 100, the same
            // value mHandler treats in arg2 as "no reward setting".
            if (customContentArr.get(i).type.equals("CUSTOM_ONE")) {
                for (int j = 0; j < customItemArr.size(); j++) {
                    if (customContentArr.get(i).idx == customItemArr.get(j).contentIdx) {
                        customContentArr.get(i).leftIdx = customItemArr.get(j).idx;
                        customContentArr.get(i).leftTitle = getItemTitle(
                                CommonUtil.nvl(customItemArr.get(j).type),
                                CommonUtil.nvl(customItemArr.get(j).itemTitle)
                        );
                        customContentArr.get(i).leftColor = getItemColor(CommonUtil.nvl(customItemArr.get(j).type));
                        customContentArr.get(i).leftIcon = CommonUtil.nvl(customItemArr.get(j).itemTitleIcon);
                        customContentArr.get(i).itemType = CommonUtil.nvl(customItemArr.get(j).type);
                        customContentArr.get(i).typeOption = CommonUtil.nvl(customItemArr.get(j).typeOption);
                        if(CommonUtil.nvl(customItemArr.get(j).type).equals("TAG")){
                            customContentArr.get(i).leftSetting = 100;
                        }
                    }
                }
            } else {
                for (int j = 0; j < customItemArr.size(); j++) {
                    if (customContentArr.get(i).idx == customItemArr.get(j).contentIdx) {
                        // Two-slot rows put orderNum 1 on the left and any other orderNum on the
                        // right. DDAY and PHOTO slots get the 100 marker.
                        if (customItemArr.get(j).orderNum == 1) {
                            customContentArr.get(i).leftIdx = customItemArr.get(j).idx;
                            customContentArr.get(i).leftTitle = getItemTitle(
                                    CommonUtil.nvl(customItemArr.get(j).type),
                                    CommonUtil.nvl(customItemArr.get(j).itemTitle)
                            );
                            customContentArr.get(i).leftColor = getItemColor(CommonUtil.nvl(customItemArr.get(j).type));
                            customContentArr.get(i).leftIcon = CommonUtil.nvl(customItemArr.get(j).itemTitleIcon);
                            if(CommonUtil.nvl(customItemArr.get(j).type).equals("DDAY")){
                                customContentArr.get(i).leftSetting = 100;
                            }
                            else if(CommonUtil.nvl(customItemArr.get(j).type).equals("PHOTO")){
                                customContentArr.get(i).leftSetting = 100;
                            }
                        } else {
                            customContentArr.get(i).rightIdx = customItemArr.get(j).idx;
                            customContentArr.get(i).rightTitle = getItemTitle(
                                    CommonUtil.nvl(customItemArr.get(j).type),
                                    CommonUtil.nvl(customItemArr.get(j).itemTitle)
                            );
                            customContentArr.get(i).rightColor = getItemColor(CommonUtil.nvl(customItemArr.get(j).type));
                            customContentArr.get(i).rightIcon = CommonUtil.nvl(customItemArr.get(j).itemTitleIcon);
                            if (CommonUtil.nvl(customItemArr.get(j).type).equals("DDAY")) {
                                customContentArr.get(i).rightSetting = 100;
                            } else if (CommonUtil.nvl(customItemArr.get(j).type).equals("PHOTO")) {
                                customContentArr.get(i).rightSetting = 100;
                            }
                        }
                        // itemType and typeOption are only meaningful for single-slot rows, so
                        // two-slot rows blank them on every match.
                        customContentArr.get(i).itemType = "";
                        customContentArr.get(i).typeOption = "";
                    }

                }
            }

        }


        // An empty group hides the list and shows the empty-state text instead.
        if (customContentArr.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        }

        // The adapter still holds the list it was built with, so the new list from the query has
        // to be handed over before the data change is announced.
        adapter.setCustomContentArr(customContentArr);
        adapter.notifyDataSetChanged();
    }
    // 아이템 설정 화면 열기
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                int itemIdx = msg.arg1;
                int type = msg.arg2;
                if(type == 100){
                    CommonUtil.showToast(RewardCustomActivity.this, getResources().getString(R.string.reward_custom_no_reawrd_setting), Toast.LENGTH_SHORT);
                } else {
                    // If no item matches itemIdx, a fresh empty item is sent instead. In that case
                    // itemCount is set only if some row's idx equals that empty item's contentIdx.
                    CustomItemItem customItem = new CustomItemItem();
                    for(int i = 0 ; i < customItemArr.size() ; i++){
                        if(customItemArr.get(i).idx == itemIdx){
                            customItem = customItemArr.get(i);
                            break;
                        }
                    }

                    // itemCount tells the settings screen whether the owning row has one slot or
                    // two. Any type other than CUSTOM_ONE counts as 2. If no row matches, it stays
                    // 0.
                    int itemCount = 0;
                    for(int i = 0 ; i < customContentArr.size() ; i++){
                        if(customContentArr.get(i).idx == customItem.contentIdx){
                            if(!CommonUtil.nvl(customContentArr.get(i).type).equals("CUSTOM_ONE"))
                                itemCount = 2;
                            else
                                itemCount = 1;
                        }
                    }

                    Intent intent = new Intent(RewardCustomActivity.this, RewardCustomSettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP) ;
                    intent.putExtra("itemCount", itemCount);
                    intent.putExtra("itemIdx", itemIdx);
                    intent.putExtra("customItem", customItem);

                    // The result comes back to the callback registered in setResultLauncher, which
                    // triggers the reward prompt.
                    launcher_RewardCustomSetting.launch(intent);

                }
            }
        }
    };

    /**
     * Card sizes computed in onCreate and passed to the adapter: left and right card widths,
     * square height, and list width.
     */
    private int leftWidth = 0, rightWidth = 0, height = 0, width = 0;
    /**
     * Returns the stored title when it is non-empty, otherwise a localized default chosen by type,
     * with custom_no_title for any unknown type. Example: type MEMO with an empty title gives the
     * custom_title_memo_title string.
     */
    private String getItemTitle(String type, String itemTitle) {
        return !CommonUtil.nvl(itemTitle).equals("") ?
                CommonUtil.nvl(itemTitle)
                : CommonUtil.nvl(type).equals("CALENDAR") ?
                getResources().getString(R.string.custom_item_cal_group_title)
                : CommonUtil.nvl(type).equals("WEEK_CALENDAR") ?
                getResources().getString(R.string.custom_title_week_calendar)
                : CommonUtil.nvl(type).equals("TWO_WEEK_CALENDAR") ?
                getResources().getString(R.string.custom_title_2week_calendar)
                : CommonUtil.nvl(type).equals("EVENT_LIST") ?
                getResources().getString(R.string.custom_title_event)
                : CommonUtil.nvl(type).equals("EVENT_TITLE_LIST") ?
                getResources().getString(R.string.custom_title_event_title)
                : CommonUtil.nvl(type).equals("MEMO") ?
                getResources().getString(R.string.custom_title_memo_title)
                : CommonUtil.nvl(type).equals("DDAY") ?
                getResources().getString(R.string.custom_title_dday_title)
                : CommonUtil.nvl(type).equals("SEARCH") ?
                getResources().getString(R.string.custom_title_search)
                : CommonUtil.nvl(type).equals("TAG") ?
                getResources().getString(R.string.custom_title_tag)
                : CommonUtil.nvl(type).equals("LEDGER") ?
                getResources().getString(R.string.custom_title_ledger)
                : CommonUtil.nvl(type).equals("PHOTO") ?
                getResources().getString(R.string.custom_title_photo)
                : CommonUtil.nvl(type).equals("EVENT_TIME_TABLE") ?
                getResources().getString(R.string.custom_item_event_time_table)
                : CommonUtil.nvl(type).equals("EVENT_NOT_COMP_TITLE_LIST") ?
                getResources().getString(R.string.custom_title_event_not_comp_title)
                : CommonUtil.nvl(type).equals("LEDGER_CALENDAR") ?
                getResources().getString(R.string.custom_title_ledger_calendar)
                : CommonUtil.nvl(type).equals("LEDGER_LIST") ?
                getResources().getString(R.string.custom_title_ledger_list) :
                getResources().getString(R.string.custom_no_title);
    }

    /**
     * Returns the type's colour as "#RRGGBB". The 0xFFFFFF mask drops the alpha byte and %06X pads
     * to six uppercase hex digits, so 0xFF3A7BD5 becomes "#3A7BD5". Calendar types share one
     * colour, event lists share another, ledger types share a third, and unknown types give an
     * empty string.
     */
    private String getItemColor(String type) {
        return CommonUtil.nvl(type).equals("CALENDAR") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_calendar))
                : CommonUtil.nvl(type).equals("WEEK_CALENDAR") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_calendar))
                : CommonUtil.nvl(type).equals("TWO_WEEK_CALENDAR") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_calendar))
                : CommonUtil.nvl(type).equals("EVENT_LIST") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_event))
                : CommonUtil.nvl(type).equals("EVENT_TITLE_LIST") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_event))
                : CommonUtil.nvl(type).equals("MEMO") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_memo))
                : CommonUtil.nvl(type).equals("DDAY") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_dday))
                : CommonUtil.nvl(type).equals("SEARCH") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_search))
                : CommonUtil.nvl(type).equals("TAG") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_tag))
                : CommonUtil.nvl(type).equals("LEDGER") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_ledger))
                : CommonUtil.nvl(type).equals("PHOTO") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_photo))
                : CommonUtil.nvl(type).equals("EVENT_TIME_TABLE") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_time_table))
                : CommonUtil.nvl(type).equals("EVENT_NOT_COMP_TITLE_LIST") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_event))
                : CommonUtil.nvl(type).equals("LEDGER_CALENDAR") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_ledger))
                : CommonUtil.nvl(type).equals("LEDGER_LIST") ?
                String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.custom_main_ledger)) : "";
    }

    /**
     * Does nothing after a failed load, because the load-failure path has already shown its own
     * message dialog.
     */
    private void rewardAdShow(){
        if(isAdLoadFailed){
            return;
        }
        //Rewarded ad 보여주기
        showRewardedVideo();
    }

    /**
     * The save counter is increased before the DB write, and it is counted even when there is no
     * item to write.
     */
    private void rewardSave() {
        // 리워드 저장 횟수 증가
        setRewardSaveCount();

        // Only an item with a positive idx is written, so a missing or empty updateCustomItem
        // saves nothing and sends no broadcast.
        if(updateCustomItem != null && updateCustomItem.idx > 0){
            sqliteProc.updateCustomItem(updateCustomItem);

            try {
                LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
                Intent intent2 = new Intent();
                // Local broadcast asking listeners of this action to rebuild the custom main
                // screen. The flags request a replace with no scroll to bottom, no edit mode and
                // no single-item update.
                intent2.setAction("kr.co.cysaria.schmemo.br_custom_main_replace");
                intent2.putExtra("isMainActReplaceFlag", true);
                intent2.putExtra("isBottomScrollFlag", false);
                intent2.putExtra("isEditModeFlag", false);
                intent2.putExtra("isItemUpdate", false);
                intent2.putExtra("itemIdx", 0);
                intent2.putExtra("isSubItemUpdate", false);

                bManager.sendBroadcast(intent2);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Guarded so that both load callbacks can call it whether or not the dialog was ever shown.
     */
    private void rewardProgressDismiss() {
        if (rewardProgressDialog != null && rewardProgressDialog.isShowing()) {
            rewardProgressDialog.dismiss();
        }
    }

    private void rewardProgressShow() {
        try {
            rewardProgressDialog = new RewardProgressDialog(RewardCustomActivity.this, getResources().getString(R.string.reward_ad_load_msg));
            rewardProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rewardProgressDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Starts an asynchronous load only when no ad is held. The callbacks arrive later, and both of
     * them dismiss the loading spinner that showRewardAd put up.
     */
    private void loadRewardedAd() {
        if (mRewardedAd == null) {
            isLoading = true;

            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(this, getResources().getString(R.string.reward_ad),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            Log.d("myLog", loadAdError.getMessage());
                            // On a failed load, the flag blocks later show attempts, and the
                            // message dialog that follows finishes the activity when it closes.
                            mRewardedAd = null;
                            isLoading = false;
                            isAdLoadFailed = true;
                            rewardProgressDismiss();

                            showRewardMsgAlert(getResources().getString(R.string.reward_ad_load_fail));
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            Log.d("myLog", "onAdLoaded");

                            mRewardedAd = rewardedAd;
                            isLoading = false;
                            rewardProgressDismiss();
                            // A loaded ad is shown at once, so the user goes straight from the
                            // spinner into the ad.
                            rewardAdShow();
                        }
                    });
        }
    }

    /**
     * The content callback is attached before show() so that dismiss and failure events are not
     * missed. The ad reference is cleared in both end callbacks because a rewarded ad can be shown
     * only once.
     */
    private void showRewardedVideo() {

        if (mRewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("myLog", "onAdShowedFullScreenContent");
                // Called when ad is shown.
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("myLog", "onAdFailedToShowFullScreenContent");

                // Called when ad fails to show.
                mRewardedAd = null;
                showRewardMsgAlert(getResources().getString(R.string.reward_ad_show_fail));
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                mRewardedAd = null;

                Log.d("myLog", "onAdDismissedFullScreenContent");

                rewardAdDismissed();
            }
        });

        Activity activityContext = RewardCustomActivity.this;
        mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Handle the reward.
                isRewardSuccess = true;
            }
        });
    }

    /**
     * Chooses the outcome when the ad closes. An earned reward saves the item and shows success,
     * and closing early shows the cancel message without saving.
     */
    private void rewardAdDismissed(){
        if(isRewardSuccess){
            rewardSave();

            showRewardMsgAlert(getResources().getString(R.string.reward_ad_success));
        }
        else{
            showRewardMsgAlert(getResources().getString(R.string.reward_ad_show_cancel));
        }
    }
    /**
     * Result message dialog. Every way out of it (tapping outside the card, tapping OK, or a
     * back-press cancel) runs finishProc, so each ad outcome ends by closing this screen.
     */
    private void showRewardMsgAlert(String msg){

        final AlertDialog.Builder builder = new AlertDialog.Builder(RewardCustomActivity.this, R.style.AppDialog);

        View view = getLayoutInflater().inflate(R.layout.reward_alert_select_yn, null);

        builder.setView(view);
        final AlertDialog dialog = builder.create();

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {

        }
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        LinearLayout ll_body = (LinearLayout) view.findViewById(R.id.ll_body);
        LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        LinearLayout ll_save = (LinearLayout) view.findViewById(R.id.ll_save);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);


        try {
            ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
        } catch (Exception e) {

        }

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishProc();
            }
        });

        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishProc();
            }
        });
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishProc();
            }
        });
        // An empty listener makes the card clickable, so taps on it are consumed here instead of
        // falling through to ll_root and closing the dialog.
        ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishProc();
            }
        });


        tv_msg.setTextColor(textColor);
        tv_save.setTextColor(textColor);


        CommonUtil.setFontType(RewardCustomActivity.this, tv_msg, 15);
        CommonUtil.setFontType(RewardCustomActivity.this, tv_save, 15);


        tv_msg.setText(msg);
        tv_save.setText(getResources().getString(R.string.ok));

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel( DialogInterface arg0 )
            {
                arg0.dismiss();
                finishProc();
            }
        });

        dialog.show();
    }

    /**
     * Shows a spinner and finishes one second later. A Runnable posted through mHandler runs its
     * own code and never reaches handleMessage, so it cannot be mistaken for message 1000.
     */
    private void finishProc(){
        progressShow();
        try {

            mHandler.postDelayed(new Runnable() {
                public void run() {
                    progressDismiss();
                    finish();
                } // run ()
            }, 1000);
        } catch (Exception e1) {
        }
    }

    // Reward Ad 저장 횟수 체크
    private void setRewardSaveCount() {
        SharedPreferences shared_rewardAdStatus = getSharedPreferences("rewardAdStatus", MODE_PRIVATE);

        int saveCount = shared_rewardAdStatus.getInt("saveCount", 0) + 1;

        SharedPreferences.Editor tryCountEditor = shared_rewardAdStatus.edit();
        tryCountEditor.putInt("saveCount", saveCount);
        tryCountEditor.commit();

        if(m_app != null)
            m_app.isRewardSaveCountCheck = saveCount;
    }
    /**
     * Same pattern as the save counter, using the tryCount key. It is called once per ad attempt,
     * whether or not the ad later loads.
     */
    private void setRewardTryCount() {
        SharedPreferences shared_rewardAdStatus = getSharedPreferences("rewardAdStatus", MODE_PRIVATE);

        int tryCount = shared_rewardAdStatus.getInt("tryCount", 0) + 1;

        SharedPreferences.Editor tryCountEditor = shared_rewardAdStatus.edit();
        tryCountEditor.putInt("tryCount", tryCount);
        tryCountEditor.commit();

        if(m_app != null)
            m_app.isRewardTryCountCheck = tryCount;
    }

    private void progressDismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Dismisses any earlier spinner first, so that repeated calls never stack two dialogs.
     */
    private void progressShow() {
        progressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(RewardCustomActivity.this, "", "", true, true, null);
        } catch (Exception e) {

        }
    }

    /**
     * The order is: loading spinner, then try count, then the asynchronous load, whose callbacks
     * remove the spinner.
     */
    private void showRewardAd(){
        rewardProgressShow();
        setRewardTryCount();
        loadRewardedAd();
    }

    /**
     * Confirmation dialog for watching the ad. Only the agree button starts the ad. Cancel and
     * outside taps just close the dialog, and updateCustomItem stays pending until the next
     * settings result replaces it.
     */
    private void showRewardAlert(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(RewardCustomActivity.this, R.style.AppDialog);

        View view = getLayoutInflater().inflate(R.layout.activity_reward_agree, null);

        builder.setView(view);
        final AlertDialog dialog = builder.create();

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {

        }
        RelativeLayout rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        LinearLayout ll_body = (LinearLayout) view.findViewById(R.id.ll_body);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        TextView tv_reward_cancel = (TextView) view.findViewById(R.id.tv_reward_cancel);
        TextView tv_reward_agree = (TextView) view.findViewById(R.id.tv_reward_agree);
        LinearLayout ll_reward_cancel = (LinearLayout) view.findViewById(R.id.ll_reward_cancel);
        LinearLayout ll_reward_agree = (LinearLayout) view.findViewById(R.id.ll_reward_agree);

        try {
            ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
        } catch (Exception e) {

        }

        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ll_reward_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad flow starts before this dialog closes. The spinner it opens is a separate
                // dialog, so dismissing this one does not affect it.
                showRewardAd();

                dialog.dismiss();
            }
        });
        ll_reward_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        try {
            ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
        } catch (Exception e) {

        }


        try {
            ((GradientDrawable) ll_reward_cancel.getBackground()).setColor(nextBgColor);
        } catch (Exception e) {

        }

        try {
            ((GradientDrawable) ll_reward_agree.getBackground()).setColor(nextBgColor);
        } catch (Exception e) {

        }

        // The outer layer is fully transparent, so only the card is visible over the activity.
        rl_root.setBackgroundColor(Color.parseColor("#00000000"));
        tv_msg.setTextColor(textColor);
        tv_reward_agree.setTextColor(textColor);
        tv_reward_cancel.setTextColor(textColor);



        CommonUtil.setFontType(RewardCustomActivity.this, tv_msg, 15);
        CommonUtil.setFontType(RewardCustomActivity.this, tv_reward_agree, 14);
        CommonUtil.setFontType(RewardCustomActivity.this, tv_reward_cancel, 14);


        tv_msg.setText(getResources().getString(R.string.reward_item_msg3));
        tv_reward_agree.setText(getResources().getString(R.string.ok));
        tv_reward_cancel.setText(getResources().getString(R.string.cancel));

        dialog.show();
    }
    // 런처
    private void setResultLauncher(){
        launcher_RewardCustomSetting =  registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){
                            CustomItemItem updateItem = (CustomItemItem) result.getData().getSerializableExtra("updateItem");

                            if(updateItem != null && updateItem.idx > 0){
                                updateCustomItem = updateItem;

                                showRewardAlert();
                            }
                        }
                    }
                });
    }
}
