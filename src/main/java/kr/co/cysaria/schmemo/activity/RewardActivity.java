/*
 * Shows the reward screen, whose three entries each open another reward screen. onCreate hides the
 * entries, then getDateTask asks a server for the current date on an io thread. A successful reply
 * reaches mHandler on the main thread as message 1000. setRewardUseCheck then compares that date
 * and the counters in the "rewardAdStatus" preferences to decide between the entries and a no-item
 * message. Each failure path instead calls showRewardItem(false, ...). setThema applies colors
 * from the UserManager singleton, and onResume may reapply them or hide the entries based on flags
 * and counters held on the application object.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.api.ApiClient;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.JsonUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

import org.json.JSONObject;

/** 리워드 화면 **/
public class RewardActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private ImageView iv_back;
    private TextView tv_title;
    private LinearLayout ll_reward_item1;
    private LinearLayout ll_reward_item2;
    private LinearLayout ll_reward_item3;
    private TextView tv_reward_item1;
    private TextView tv_reward_item2;
    private TextView tv_reward_item3;
    private ImageView iv_reward_item_icon1;
    private ImageView iv_reward_item_icon2;
    private ImageView iv_reward_item_icon3;
    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private LinearLayout ll_reward_msg;
    private TextView tv_reward_msg;
    private TextView tv_reward_msg_sub;
    private TextView tv_reward_no_item;
    private ImageView iv_reward_item_next1;
    private ImageView iv_reward_item_next2;
    private ImageView iv_reward_item_next3;

    /**
     * Application object whose isMainThemaReload flag and
     * isRewardSaveCountCheck/isRewardTryCountCheck counters are read, and the counters reset, in
     * onResume.
     */
    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;

    /**
     * Current loading dialog; progressShow replaces it and progressDismiss closes it, including
     * from onDestroy.
     */
    private MyProgressDialog mProgressDialog;

    /**
     * Subscription of the date request, kept so onDestroy can dispose it and the result callback
     * never touches views of a destroyed screen.
     */
    private Disposable backgroundTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);

        m_app = (SchMemoApplication) this.getApplication();

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_reward_item1 = (LinearLayout) findViewById(R.id.ll_reward_item1);
        ll_reward_item2 = (LinearLayout) findViewById(R.id.ll_reward_item2);
        ll_reward_item3 = (LinearLayout) findViewById(R.id.ll_reward_item3);
        tv_reward_item1 = (TextView) findViewById(R.id.tv_reward_item1);
        tv_reward_item2 = (TextView) findViewById(R.id.tv_reward_item2);
        tv_reward_item3 = (TextView) findViewById(R.id.tv_reward_item3);
        iv_reward_item_icon1 = (ImageView) findViewById(R.id.iv_reward_item_icon1);
        iv_reward_item_icon2 = (ImageView) findViewById(R.id.iv_reward_item_icon2);
        iv_reward_item_icon3 = (ImageView) findViewById(R.id.iv_reward_item_icon3);
        ll_reward_msg = (LinearLayout) findViewById(R.id.ll_reward_msg);
        tv_reward_msg = (TextView) findViewById(R.id.tv_reward_msg);
        tv_reward_msg_sub = (TextView) findViewById(R.id.tv_reward_msg_sub);
        tv_reward_no_item = (TextView) findViewById(R.id.tv_reward_no_item);
        iv_reward_item_next1 = (ImageView) findViewById(R.id.iv_reward_item_next1);
        iv_reward_item_next2 = (ImageView) findViewById(R.id.iv_reward_item_next2);
        iv_reward_item_next3 = (ImageView) findViewById(R.id.iv_reward_item_next3);

        /** 상태바 영역 Padding **/
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);

        setOnClickEvent();
        // setThema dereferences the view fields, so it has to run after the findViewById lookups
        // above.
        setThema();

        // The entries start hidden so nothing is selectable until the server date has been
        // checked; the result of getDateTask either reveals them or shows the no-item text.
        ll_reward_item1.setVisibility(View.GONE);
        ll_reward_item2.setVisibility(View.GONE);
        ll_reward_item3.setVisibility(View.GONE);
        tv_reward_no_item.setVisibility(View.GONE);

        getDateTask();
    }

    /** 배경색,글자색 테마적용 **/
    private void setThema() {
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;

        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int textSubColor = UserManager.getInstance().textSubColor;
        int cardBgColor = UserManager.getInstance().cardBgColor;
        int lineColor = UserManager.getInstance().lineColor;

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

        int color25 = UserManager.getInstance().color25;

        // The status bar takes bgColor, and its icon shade follows statusTextColor; any exception
        // here is swallowed so the rest of the theming still runs.
        try{
            Window window = getWindow();
            //상태바 배경
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            //상태바 아이콘색 설정 (statusTextColor 0: 어두운 아이콘)
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                // API 30+ uses WindowInsetsController, while API 23–29 uses the deprecated
                // setSystemUiVisibility flag; below API 23 only the bar color is set.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ){
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor==0){
                        // With statusTextColor 0, the value and the mask are both
                        // APPEARANCE_LIGHT_STATUS_BARS, which turns the flag on and gives dark
                        // icons on a light bar.
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        // A value of 0 under the same mask clears only the light-status-bar bit,
                        // giving light icons.
                        wic.setSystemBarsAppearance(0,WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }else{
                    if(statusTextColor==0){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        // Passing 0 clears every system UI visibility flag, not just the
                        // light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch(Exception err){
        }

        ll_root.setBackgroundColor(bgColor);

        ll_title.setBackgroundColor(color2);

        CommonUtil.setFontTypeBold(RewardActivity.this,tv_title,16);
        CommonUtil.setFontType(RewardActivity.this,tv_reward_item1,15);
        CommonUtil.setFontType(RewardActivity.this,tv_reward_item2,15);
        CommonUtil.setFontType(RewardActivity.this,tv_reward_item3,15);
        CommonUtil.setFontType(RewardActivity.this,tv_reward_msg,15);
        CommonUtil.setFontType(RewardActivity.this,tv_reward_no_item,15);
        CommonUtil.setFontTypeBold(RewardActivity.this,tv_reward_msg_sub,17);

        tv_title.setTextColor(textColor);
        tv_reward_item1.setTextColor(textColor);
        tv_reward_item2.setTextColor(textColor);
        tv_reward_item3.setTextColor(textColor);
        tv_reward_msg.setTextColor(textColor);
        tv_reward_no_item.setTextColor(textColor);
        tv_reward_msg_sub.setTextColor(textColor);

        // color9 tints the back arrow and every entry icon and arrow alike.
        iv_back.setColorFilter(color9);
        iv_reward_item_icon1.setColorFilter(color9);
        iv_reward_item_icon2.setColorFilter(color9);
        iv_reward_item_icon3.setColorFilter(color9);
        iv_reward_item_next1.setColorFilter(color9);
        iv_reward_item_next2.setColorFilter(color9);
        iv_reward_item_next3.setColorFilter(color9);

        try{
            // The cast works only when the message box background is a GradientDrawable; any other
            // background throws, the exception is swallowed, and the layout's own color stays.
            GradientDrawable drawable = (GradientDrawable) ll_reward_msg.getBackground();
            drawable.setColor(color25);
        }catch(Exception ex){
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so these checks happen before the server date
        // has arrived.
        if(m_app!=null){
            if(m_app.isMainThemaReload){
                //배경,글자 테마 다시 읽어오기
                setThema();
            }

            // A save counter of 2 or more hides the entries. The counter is then reset to 0, so
            // one value triggers this only once, and this method only ever hides the entries,
            // never shows them.
            if(m_app.isRewardSaveCountCheck>=2){
                //무료테마 이미 선택했음.
                showRewardItem(false,getResources().getString(R.string.reward_today_no_item));
            }
            m_app.isRewardSaveCountCheck = 0;

            //10회이상 시도한경우 오늘은 이용 불가
            if(m_app.isRewardTryCountCheck>=10){
                showRewardItem(false,getResources().getString(R.string.reward_today_no_item));
            }
            m_app.isRewardTryCountCheck=0;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending network result from reaching the subscriber after the
        // activity is gone.
        if(backgroundTask!=null && !backgroundTask.isDisposed()){
            backgroundTask.dispose();
        }
        // Drops a queued message 1000 so handleMessage cannot run setRewardUseCheck against
        // destroyed views; dismissing the dialog avoids leaving its window attached.
        mHandler.removeCallbacksAndMessages(null);
        progressDismiss();
        super.onDestroy();
    }

    //클릭 이벤트 처리
    private void setOnClickEvent(){
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task,
        // clearing activities above it and delivering the intent to that instance instead of
        // stacking a new one; the same flags are used for all three entries.
        ll_reward_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //테마 리스트
                Intent itemDetail = new Intent(RewardActivity.this, RewardThemeActivity.class);
                itemDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(itemDetail);
            }
        });

        ll_reward_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //색상 설정
                Intent itemDetail = new Intent(RewardActivity.this, RewardLineColorActivity.class);
                itemDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(itemDetail);
            }
        });

        ll_reward_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //배경이미지 등록
                Intent itemDetail = new Intent(RewardActivity.this, RewardCustomActivity.class);
                itemDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(itemDetail);
            }
        });
    }

    /**
     * Starts a new day's record: stores the server date and resets both counters to 0. An empty
     * date returns without touching preferences, so the previous record survives.
     */
    private void setRewardDateInit(String rewardDate) {
        if(CommonUtil.nvl(rewardDate).equals("")){
            //서버시간 읽어오기 실패
            return;
        }

        SharedPreferences pref = getSharedPreferences("rewardAdStatus",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("rewardDate",CommonUtil.nvl(rewardDate));
        editor.putInt("saveCount",0);
        editor.putInt("tryCount",0);
        // commit writes synchronously, so the reset values are stored before setRewardUseCheck
        // shows the entries.
        editor.commit();
    }

    //리워드 광고로 획득한 기능이 있는지 확인 (1일2회)
    private void setRewardUseCheck(String rewardDate) {
        // Missing keys read as "" and 0, so on first use the stored date never matches a non-empty
        // server date and the record is initialised.
        SharedPreferences pref = getSharedPreferences("rewardAdStatus",Context.MODE_PRIVATE);
        String savedRewardDate = pref.getString("rewardDate","");
        int saveCount = pref.getInt("saveCount",0);
        int tryCount = pref.getInt("tryCount",0);
        // Dates are compared as exact strings. With the same date: saveCount 2 hides the entries;
        // saveCount 1 with tryCount 10 hides them; saveCount 1 with tryCount 3 shows them. A
        // different date resets the counters and shows them.
        if(CommonUtil.nvl(rewardDate).equals(CommonUtil.nvl(savedRewardDate))){
            if(saveCount>=2){
                //무료테마 이미 선택했음.
                showRewardItem(false,getResources().getString(R.string.reward_today_no_item));
            }else{
                if(tryCount>=10){
                    //10회이상 시도함.
                    showRewardItem(false,getResources().getString(R.string.reward_today_no_item));
                }else{
                    showRewardItem(true,"");
                }
            }
        }else{
            //새로운날짜이므로 초기화
            setRewardDateInit(rewardDate);

            showRewardItem(true,"");
        }
    }

    /**
     * isAction true shows all three entries and hides the message, and false does the reverse. An
     * empty noItemStr leaves whatever text the message view already holds.
     */
    private void showRewardItem(boolean isAction,String noItemStr){
        if(isAction){
            ll_reward_item1.setVisibility(View.VISIBLE);
            ll_reward_item2.setVisibility(View.VISIBLE);
            ll_reward_item3.setVisibility(View.VISIBLE);
            tv_reward_no_item.setVisibility(View.GONE);
        }else{
            ll_reward_item1.setVisibility(View.GONE);
            ll_reward_item2.setVisibility(View.GONE);
            ll_reward_item3.setVisibility(View.GONE);
            tv_reward_no_item.setVisibility(View.VISIBLE);

            if(!CommonUtil.nvl(noItemStr).equals("")){
                tv_reward_no_item.setText(CommonUtil.nvl(noItemStr));
            }
        }
    }

    /**
     * 서버의 현재 날짜정보 얻기
     *
     */
    private void getDateTask() {
        // 조회 조건
        final Map<String, String> m = new HashMap<>();

        //알림창 호출
        progressShow();

        // Observable을 생성하고 작업을 정의합니다.
        Observable<JSONObject> observable = Observable.fromCallable(() -> {
            // Background 스레드에서 실행할 작업 (네트워크 호출 등)
            String locales_country = CommonUtil.getLocalesCountry(RewardActivity.this);
            // This callable runs on an io thread via subscribeOn below, so the blocking network
            // call does not stall the UI.
            String locales_language = CommonUtil.getLocalesLanguage(RewardActivity.this);

            HashMap<String, String> postData = new HashMap<>();

            // Request body: the platform code "A" plus the key parameter.
            postData.put("os", "A");
            postData.put("key", "YOUR_API_KEY");

            //서버 날짜 읽어오기
            ApiClient pinfApiClient = new ApiClient("https://memo.example/api/getDate.php", postData);
            // connect blocks until the response is parsed. In RxJava 3, a null return from
            // fromCallable is signalled as a NullPointerException to the error handler below.
            JSONObject pinfApiJson = pinfApiClient.connect();

            return pinfApiJson;
        });

        // Observable에 작업을 실행할 스케줄러와 결과를 처리할 스케줄러를 지정하고 구독합니다.
        backgroundTask = observable
                .subscribeOn(Schedulers.io()) // Background 스레드에서 작업 실행
                .observeOn(AndroidSchedulers.mainThread()) // UI 스레드에서 결과 처리
                .subscribe(
                        // 작업이 성공적으로 완료되었을 때의 처리
                        pinfApiJson -> {
                            if(pinfApiJson!=null){
                                // RESULT_CODE "00" marks success. The JSON is handed to mHandler
                                // as message 1000 so the date is parsed in handleMessage on the
                                // main looper.
                                try{
                                    //성공
                                    if(JsonUtil.getString(pinfApiJson,"RESULT_CODE").equals("00")){
                                        Message message = mHandler.obtainMessage();
                                        message.what = 1000;
                                        message.obj = pinfApiJson;
                                        mHandler.sendMessage(message);
                                    }else{ //에러
                                        // getString throws if "message" is absent, which lands in
                                        // the catch below and shows the network error toast
                                        // instead.
                                        String apiMsg = pinfApiJson.getString("message");
                                        if(!CommonUtil.nvl(apiMsg).equals("")){
                                            CommonUtil.showToast(RewardActivity.this, apiMsg, Toast.LENGTH_SHORT);
                                        }

                                        // Any non-"00" code hides the entries and shows the
                                        // generic no-item text.
                                        showRewardItem(false,getResources().getString(R.string.reward_no_item));
                                    }
                                }catch(Exception e){
                                    showRewardItem(false,getResources().getString(R.string.reward_no_item));
                                    //api호출 오류 - 사용자 안내(네트워크)
                                    CommonUtil.showToast(RewardActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                                }
                            }else{
                                showRewardItem(false,getResources().getString(R.string.reward_no_item));
                                //api호출 오류 - 사용자 안내(네트워크)
                                CommonUtil.showToast(RewardActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                            }

                            // Runs after each branch of the success path, so the dialog closes
                            // whether the reply was accepted or rejected.
                            progressDismiss();

                            // The request is single-shot, so the subscription is released as soon
                            // as its one result is handled.
                            backgroundTask.dispose();

                        },
                        // 작업 중 예외가 발생했을 때의 처리
                        throwable -> {
                            // Covers exceptions thrown in the callable, including a null result
                            // from connect. The dialog is closed and the no-item state is shown
                            // with a network error toast.
                            progressDismiss();
                            showRewardItem(false,getResources().getString(R.string.reward_no_item));
                            //api호출 오류 - 사용자 안내(네트워크)
                            CommonUtil.showToast(RewardActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                        }
                );
    }

    private void progressDismiss() {
        // Exceptions from dismiss are ignored so the cleanup in onDestroy and the result paths
        // cannot crash.
        try {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        }catch(Exception ex) {
        }
    }

    private void progressShow() {
        // Closes any earlier dialog first so repeated calls never stack two dialogs.
        progressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(RewardActivity.this,"","",true, true, null);
        } catch (Exception e) {
        }
    }

    /**
     * Bound to the main looper so handleMessage always runs on the UI thread; only what == 1000 is
     * acted on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if(msg.what==1000){
                JSONObject json = (JSONObject)msg.obj;
                // DATE is the string later compared with the stored "rewardDate"; an empty value
                // shows the no-item text without touching preferences.
                String rewardDate = JsonUtil.getString(json, "DATE");
                Log.d("myLog","date-->"+rewardDate);

                if(!CommonUtil.nvl(rewardDate).equals("")){
                    //서버 날짜로 오늘 리워드 사용 여부 확인 (1일2회)
                    setRewardUseCheck(rewardDate);
                }else{
                    showRewardItem(false,getResources().getString(R.string.reward_no_item));
                }
            }
        }
    };
}
