/*
 * Shows the memos kept in the deleted-memo list, lets the user tick some and remove them for good
 * along with their image files, and opens a detail screen for a tapped memo. onCreate loads the
 * list from SQLiteProc.getDeleteMemoList into memoItemArr and gives it to MemoDeleteListAdapter.
 * The adapter reports checkbox taps to mHandler, which toggles each item's data20 mark. The delete
 * button counts marked items, asks for confirmation and then runs memoDeleteProc, which deletes
 * rows and files and reloads the list. A tap on a memo with a password goes through
 * PwdCheckActivity, and touchPos carries the tapped position until that result returns.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.MemoDeleteListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MemoDeleteListActivity extends BaseActivity {

    /**
     * Built over memoItemArr and mHandler; after every reload the new list is pushed in with
     * setMemoItemArr before notifyDataSetChanged.
     */
    private MemoDeleteListAdapter listAdapter;

    private SchMemoApplication m_app;

    private ListView lv_info;
    private TextView tv_empty;
    private TextView tv_title;
    private RelativeLayout rl_back;
    private LinearLayout ll_root;
    private LinearLayout ll_title;

    private ImageView iv_delete;
    private ImageView iv_back;

    private RelativeLayout rl_delete;

    private SQLiteProc sqliteProc;
    /**
     * Current list of deleted memos; an item is ticked when its data20 equals "check". Each reload
     * replaces this list with fresh items, so every tick is cleared.
     */
    private ArrayList<MultiItem> memoItemArr = new ArrayList<>();

    /**
     * Position of the memo waiting on a password check; the launcher callback reads it back, and
     * it is saved in onSaveInstanceState.
     */
    private int touchPos = 0;
    private RelativeLayout rl_ad; //광고
    private AdView adview; //광고
    /**
     * Set by paymentCheck and set again in onResume; when true, the ad lifecycle calls are
     * skipped.
     */
    private boolean isPayment = false; //유료결제 여부
    /**
     * alertDialogColor, bgColor and textColor are filled from UserManager in setFontStyle.
     */
    private int alertDialogColor = 0;
    private int bgColor = 0;
    private int textColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores touchPos so that a password result arriving after the activity is recreated
        // still opens the memo that was tapped.
        if (savedInstanceState != null) {
            touchPos = savedInstanceState.getInt("touchPos", 0);
        }

        setContentView(R.layout.activity_memo_delete_list);

        m_app = (SchMemoApplication) getApplication();

        lv_info = (ListView) findViewById(R.id.lv_info);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        rl_ad = findViewById(R.id.rl_ad);
        adview = (AdView) findViewById(R.id.adview);

        // Pads the root layout by the system bar insets so content stays clear of the status and
        // navigation bars.
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);

        setFontStyle();
        // Must run during onCreate: registerForActivityResult has to be called before the activity
        // is started, and a later call throws IllegalStateException.
        setResultLauncher();

        memoItemArr = sqliteProc.getDeleteMemoList();
        listAdapter = new MemoDeleteListAdapter(this, memoItemArr,mHandler);
        lv_info.setAdapter(listAdapter);
        lv_info.setOnItemClickListener(itemClickListener);
        // Passes the same list the constructor already received, then forces a redraw.
        listAdapter.setMemoItemArr(memoItemArr);
        listAdapter.notifyDataSetChanged();

        lv_info.setSelection(0);

        // Empty-state toggle: with zero items the empty text replaces the list. onResume and
        // memoDeleteProc repeat the same rule after each reload.
        if (memoItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }

        setOnClickEvent();

        // Runs last, after the views and the list are set up, and decides whether the ad area is
        // shown.
        paymentCheck();
    }

    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 15);

        // Of these theme values, only bgColor, textColor, color2, color9, statusTextColor and
        // alertDialogColor are used below.
        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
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

        // Any exception here is swallowed, leaving the status bar as it was, and the view
        // colouring below still runs.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // API 30 and later use WindowInsetsController, API 23 to 29 use the system UI
            // visibility flags, and older versions leave the status bar text as it is.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();

                    // statusTextColor 0 selects dark status bar icons for a light background; any
                    // other value selects light icons.
                    if(statusTextColor == 0){
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, // 텍스트 변경할 status bar 설정
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS); // 검정색 텍스트
                    }else{
                        // Passing 0 as the value with APPEARANCE_LIGHT_STATUS_BARS as the mask
                        // clears the light-bar appearance.
                        wic.setSystemBarsAppearance(0, // 텍스트 변경할 status bar 설정
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS); // 흰색 텍스트
                    }
                } else {
                    if(statusTextColor == 0){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears the light status bar flag.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        }catch(Exception e){
        }

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        // The title bar uses color2, and both icons are tinted with color9.
        ll_title.setBackgroundColor(color2);
        iv_back.setColorFilter(color9);
        iv_delete.setColorFilter(color9);
    }

    /**
     * 유료 버전 체크
     */
    private void paymentCheck() {
        //유료 결제 여부에 따라.....광고 활성화 여부
        isPayment = CommonUtil.paymentCheck(this);

        // Paid users get the ad area hidden. Otherwise ads load only when UserManager's ad is 1;
        // with 0 nothing is done and rl_ad keeps its layout visibility.
        if (isPayment) {
            //유로 결제 회원 - 광고 비활성화
            rl_ad.setVisibility(View.GONE);
        } else {
            //광고 노출
            if(UserManager.getInstance().ad==1){
                setAds();
            }else if(UserManager.getInstance().ad==0){
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked again so that a payment made while away hides the ad area on return; this only
        // hides it and never loads an ad.
        isPayment = CommonUtil.paymentCheck(this);
        if (isPayment) {
            //광고 비활성화
            rl_ad.setVisibility(View.GONE);
        }

        if (m_app != null) {
            //메모 삭제했을때
            if (m_app.isMemoDelete) {
                memoItemArr = sqliteProc.getDeleteMemoList();

                listAdapter.setMemoItemArr(memoItemArr);
                listAdapter.notifyDataSetChanged();

                if (memoItemArr.size() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_info.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    lv_info.setVisibility(View.VISIBLE);
                }
            }

            // Cleared on every resume, whether or not a reload happened, so each flag raise causes
            // at most one reload.
            m_app.isMemoDelete = false;
        }

        //광고
        if (!isPayment) {
            try {
                // The ad view's resume, pause and destroy are called only when ads were enabled
                // (ad == 1); the early return is harmless because it is the method's last step.
                if (UserManager.getInstance().ad == 1) {
                    if (adview == null) {
                        return;
                    }
                    // Resumes the ad view paused in onPause.
                    adview.resume();
                } else if (UserManager.getInstance().ad == 0) {

                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        //광고
        if (!isPayment) {
            try {
                if (UserManager.getInstance().ad == 1) {
                    if (adview == null) {
                        return;
                    }
                    // Pauses the ad view while the screen is hidden.
                    adview.pause();
                } else if (UserManager.getInstance().ad == 0) {

                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that the password flow can find its memo after recreation.
        outState.putInt("touchPos", touchPos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //광고
        if (!isPayment) {
            try {
                if (UserManager.getInstance().ad == 1) {
                    if (adview == null) {
                        return;
                    }
                    // Frees the ad view when the activity is destroyed.
                    adview.destroy();
                } else if (UserManager.getInstance().ad == 0) {

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 광고 관련 세팅
     */
    private void setAds() {
        // The ad area is made visible before the load, so it stays shown even if the load fails.
        rl_ad.setVisibility(View.VISIBLE);

        try {
            AdRequest adRequest = new AdRequest.Builder().build();

            // Only a failure is acted on, by logging its error code; a successful load needs no
            // extra step.
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.d("myLog", "onAdFailedToLoad :: errorCode = " + adError.getCode());
                }
            });

            adview.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(); //돌아가기
            }
        });
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts ticked items. For example, five memos with two marked "check" give cnt 2,
                // so the confirmation dialog opens; with 0 a toast asks the user to select memos.
                int cnt = 0;
                for (int i = 0; i < memoItemArr.size(); i++) {
                    String chk = CommonUtil.nvl(memoItemArr.get(i).data20);
                    if (chk.equals("check")) {
                        cnt++;
                    }
                }
                if (cnt > 0) {
                    // The type 1, the empty string and the four resource strings are handed to the
                    // dialog as they are.
                    SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(
                            1,
                            "",
                            getResources().getString(R.string.del_memo_del_title),
                            getResources().getString(R.string.del_memo_del_msg),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel)
                    );
                    dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            // Deletion runs only on OK; cancel or dismiss leaves the ticks in
                            // place.
                            memoDeleteProc();
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
                } else {
                    CommonUtil.showToast(MemoDeleteListActivity.this, getString(R.string.memo_del_item_check_msg), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 메모 삭제 처리
     */
    private void memoDeleteProc() {
        // For each ticked memo, deletes its database row by idx, then the images referenced in its
        // data3 content, then its cover image file in data4. The list is not changed during the
        // loop, because it is reloaded only afterwards.
        for (int i = 0; i < memoItemArr.size(); i++) {
            String chk = CommonUtil.nvl(memoItemArr.get(i).data20);
            if (chk.equals("check")) {
                //DATA삭제
                sqliteProc.memoPhysicalDelete(memoItemArr.get(i).idx);

                //사진 삭제 체크
                memoPhotoDelete(memoItemArr.get(i).data3);

                //대표 이미지 삭제
                CommonUtil.fileDelete(memoItemArr.get(i).data4);
            }
        }

        // One toast for the whole batch, shown after all ticked memos are processed.
        CommonUtil.showToast(this, getString(R.string.memo_physical_delete), Toast.LENGTH_SHORT);

        // Reloads from the database so that deleted memos drop out; the fresh items carry no
        // ticks.
        memoItemArr = sqliteProc.getDeleteMemoList();
        listAdapter.setMemoItemArr(memoItemArr);
        listAdapter.notifyDataSetChanged();

        if (memoItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 메모 삭제시 파일 삭제 포함
     *
     * @param json
     */
    private void memoPhotoDelete(String json) {
        // Turns the stored content into HTML, parses it with Jsoup and collects the src of every
        // img tag as a local file path.
        String html = RichEditorSetting.getRichEditorPath(json);

        ArrayList<String> urlArr = new ArrayList<>();
        ArrayList<String> imgArr = new ArrayList<>();

        org.jsoup.nodes.Document doc = Jsoup.parse(html);

        Elements select = doc.getElementsByTag("img");

        for (Element element : select) {
            // 기본 제공 이미지는 삭제 대상에서 제외
            String s = element.attr("src");
            // Images served from the editor's built-in asset address are bundled with the app and
            // are never deleted.
            if(s.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){
                continue;
            }
            String localPhotoPath = RichEditorSetting.urlToLocalPhoto(s);
            urlArr.add(localPhotoPath);
        }

        // Copies the paths one by one into imgArr, which the loop below walks.
        for (int i = 0; i < urlArr.size(); i++) {
            imgArr.add(urlArr.get(i));
        }

        // A file is deleted only if no memo in either table refers to it, first by local path and
        // then by its URL form. For example, a path with count 0 locally but 1 as a URL is kept.
        for (int i = 0; i < imgArr.size(); i++) {
            int cnt = 0;

            //전체 메모에서 사진이 있는지 체크, 만약 없으면 파일 삭제 처리
            cnt = sqliteProc.getAddMemoPhotoCount(imgArr.get(i));
            cnt += sqliteProc.getMemoPhotoCount(imgArr.get(i));

            if(cnt==0){
                //URL 형식 경로로도 사용 여부 다시 체크
                String urlPhotoPath = RichEditorSetting.getUrlPhotoPath(imgArr.get(i));

                cnt = sqliteProc.getAddMemoPhotoCount(urlPhotoPath);
                cnt += sqliteProc.getMemoPhotoCount(urlPhotoPath);

                if(cnt==0){
                    //어떤 메모에서도 사용하지 않는 사진 삭제
                    CommonUtil.fileDelete(imgArr.get(i));
                }
            }
        }
    }

    /**
     * Launcher for PwdCheckActivity; its callback opens the detail screen for memoItemArr at
     * touchPos.
     */
    private ActivityResultLauncher<Intent> launcher_PwdCheck;


    public void setResultLauncher() {
        launcher_PwdCheck = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Opens the detail only for RESULT_OK with the boolean extra "check" true;
                        // any other result leaves the list screen as it is.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            boolean check = intent.getBooleanExtra("check", false);
                            if (check) {
                                Intent intent_ = new Intent(MemoDeleteListActivity.this, MemoDeleteDetailActivity.class);
                                // CLEAR_TOP with SINGLE_TOP reuses an existing detail screen
                                // instead of stacking a second one.
                                intent_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // Sends the same extras as the no-password path in
                                // itemClickListener: data5 as json, data4 as capture and idx.
                                intent_.putExtra("json", memoItemArr.get(touchPos).data5);
                                intent_.putExtra("capture", memoItemArr.get(touchPos).data4);
                                intent_.putExtra("idx", memoItemArr.get(touchPos).idx); //key_index
                                startActivity(intent_); //메모 삭제 상세
                            }
                        }
                    }
                });
    }


    private ListView.OnItemClickListener itemClickListener = new ListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // data6 holds the memo's password; an empty value after nvl means the detail screen
            // opens directly without a check.
            String pwd = CommonUtil.nvl(memoItemArr.get(i).data6);

            if (pwd.equals("")) { //비밀번호 없음
                Intent intent = new Intent(MemoDeleteListActivity.this, MemoDeleteDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("json", memoItemArr.get(i).data5);
                intent.putExtra("capture", memoItemArr.get(i).data4);
                intent.putExtra("idx", memoItemArr.get(i).idx); //key_index
                startActivity(intent); //메모 삭제 상세
            } else {
                // Saved before launching so the result callback knows which memo was tapped.
                touchPos = i;
                Intent intent = new Intent(MemoDeleteListActivity.this, PwdCheckActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("pwd", memoItemArr.get(i).data6);
                intent.putExtra("hint", memoItemArr.get(i).data7);
                intent.putExtra("idx", memoItemArr.get(i).idx);
                intent.putExtra("capture", CommonUtil.nvl(memoItemArr.get(i).data4)); //대표 이미지 경로
                // Tells PwdCheckActivity that the check comes from the deleted-memo list; data4 is
                // passed through nvl so the extra is not null.
                intent.putExtra("isMemoDelete", true);
                launcher_PwdCheck.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    };


    /**
     * Runs on the main looper, so the list changes and the redraw happen on the UI thread even
     * when the adapter posts messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Message 2003 carries the tapped row in arg1 and toggles its mark. For example,
                // pos 3 with empty data20 becomes "check", and a second tap clears it back to "".
                case 2003: //체크박스
                    int pos = msg.arg1;

                    String chk = CommonUtil.nvl(memoItemArr.get(pos).data20);

                    if (chk.equals("check")) {
                        memoItemArr.get(pos).data20 = "";
                    } else {
                        memoItemArr.get(pos).data20 = "check";
                    }

                    listAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
