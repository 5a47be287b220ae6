/*
 * Shows notices fetched from a remote API in a list. onCreate wires the views, binds an adapter to
 * a list shared with the rest of the class, starts the fetch and applies theme colors from
 * UserManager. The fetch runs on an IO thread through RxJava. A "00" result code posts the JSON
 * response to a main-looper Handler, which parses the LIST array into NoticeItem objects and
 * switches between the list and the empty text. Tapping a row opens a confirm dialog, and OK opens
 * the row's Korean or English URL, chosen by the locale language stored in setFontStyle. onDestroy
 * disposes the pending task and clears queued handler messages.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.NoticeListAdapter;
import kr.co.cysaria.schmemo.api.ApiClient;
import kr.co.cysaria.schmemo.model.NoticeItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.JsonUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * noticeItemArr is the one list shared by the adapter, the handler that fills it and the click
 * listener that reads it by position.
 */
public class NoticeBoardListActivity extends BaseActivity {
    private LinearLayout ll_root;
    private RelativeLayout rl_back;
    private ImageView iv_back;
    private SchMemoApplication m_app;
    private TextView tv_title, tv_empty;
    private ListView lv_info;
    /**
     * The adapter is given this same list, so rows the handler appends appear only after
     * notifyDataSetChanged. Indexes match ListView positions because no header view is added here.
     */
    private ArrayList<NoticeItem> noticeItemArr = new ArrayList<>();
    /**
     * Kept so onDestroy can dispose a fetch still in flight and stop its callbacks from reaching a
     * destroyed activity.
     */
    private Disposable backgroundTask;
    private MyProgressDialog mProgressDialog;
    private NoticeListAdapter adapter;
    private LinearLayout ll_title;
    /**
     * Empty until setFontStyle runs. The click listener compares it with "ko", so any other value,
     * including empty, selects url_eng.
     */
    private String language = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board_list);

        m_app = (SchMemoApplication) getApplication();

        //UI
        lv_info=findViewById(R.id.lv_info);
        tv_empty=findViewById(R.id.tv_empty);
        rl_back=findViewById(R.id.rl_back);
        tv_title=findViewById(R.id.tv_title);
        ll_root=findViewById(R.id.ll_root);
        iv_back=findViewById(R.id.iv_back);
        ll_title=findViewById(R.id.ll_title);

        //System Bar padding
        InsetUtil.applySystemBarsPadding(ll_root);

        //adapter
        adapter = new NoticeListAdapter(this, noticeItemArr,mHandler);
        lv_info.setAdapter(adapter);
        lv_info.setOnItemClickListener(itemClickListener);

        //set onclick
        setOnClickEvent();
        // The fetch starts before theming, but its result comes back through the main looper. So
        // handleMessage runs only after onCreate returns and the views are already colored.
        NoticeTask();
        setFontStyle();
    }

    /**
     * set font style
     * */
    private void setFontStyle() {
        // The language is stored for link selection; the country lookup's return value is not
        // kept.
        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);
        CommonUtil.setFontTypeBold(this,tv_title,16);
        CommonUtil.setFontType(this,tv_empty,15);

        // All theme values come from the UserManager singleton; only bgColor, textColor,
        // statusTextColor, color2 and color9 are applied below.
        int settingBgColor = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int alertLineColor = UserManager.getInstance().lineColor;
        int overlayFocusTextColor = UserManager.getInstance().focusTextColor;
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

        // The status bar is painted with bgColor. A statusTextColor of 0 selects a light status
        // bar with dark icons, and any other value a dark one. Exceptions are swallowed so a
        // theming failure does not abort onCreate.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            // Below API 23 only the bar color is set, because the light status bar flag does not
            // exist on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // >= API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // API 30 이상
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    // The mask argument limits the change to APPEARANCE_LIGHT_STATUS_BARS, so
                    // other appearance bits are left as they were.
                    if (statusTextColor == 0) {
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS); // 라이트 상태 바
                    } else {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS); // 다크 상태 바
                    }
                } else {
                    // API 23~29
                    if (statusTextColor == 0) {
                        // 라이트 모드
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // 다크 모드
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e){}


        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);

        iv_back.setColorFilter(color9);
        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps the subscribe callbacks from touching views after destruction, and
        // clearing the handler drops any queued 1000 message.
        if (backgroundTask != null) backgroundTask.dispose();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();;
    }

    /*------------------------------------------------------
     * setOnClickEvent
     * View click event method
     * ----------------------------------------------------*/
    private void setOnClickEvent(){
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * notice board task
     * */
    private void NoticeTask(){
        // Replaces any earlier progress dialog before the request starts; every result callback
        // dismisses it.
        progressShow();
        // The callable runs api.connect on an IO thread, and its return value becomes the response
        // seen by the success callback.
        backgroundTask = Observable.fromCallable(() -> {
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("flag", "");

                    String url = "https://notice.example/api/noticeBoardList.php";

                      //API 호출
                    ApiClient api = new ApiClient(url, param);
                    return api.connect();
                })

                // 네트워크 호출 -> 백그라운드(IO) -> 결과처리 UI 스레드
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                // success
                .subscribe(response -> {
                    try {
                        if (response != null) {
                            String  sResult = JsonUtil.getString(response, "RESULT_CODE");
                            // Only result code "00" hands the response to the handler. Any other
                            // code shows the server's message field as a toast when it is
                            // non-empty.
                            if (sResult.equals("00")) {
                                // Parsing is posted to mHandler rather than done inline, so list
                                // updates run as a separate main-thread message after this
                                // callback finishes.
                                Message message = mHandler.obtainMessage();
                                message.what = 1000;
                                message.obj = response;
                                mHandler.sendMessage(message);
                            }else{
                                // JSONObject.getString throws if message is missing, which falls
                                // into the catch and shows the generic network error toast
                                // instead.
                                String message = response.getString("message");
                                if(!CommonUtil.nvl(message).equals(""))
                                    CommonUtil.showToast(NoticeBoardListActivity.this, message, Toast.LENGTH_SHORT);
                            }
                        }else{
                            CommonUtil.showToast(NoticeBoardListActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                        }
                    }catch(Exception e){
                        CommonUtil.showToast(NoticeBoardListActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                    }

                    // Reached on every success path, including the toast branches, so the dialog
                    // is closed before the subscription is released.
                    progressDismiss();
                    backgroundTask.dispose();
                },

                 // fail
                 throwable -> {
                     // Errors from connect reach here. The handler gets no message, so the list
                     // keeps whatever it held and the empty text keeps its layout visibility.
                     progressDismiss();
                     CommonUtil.showToast(NoticeBoardListActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                 });
    }

    /**
     * The null check covers the case where show failed or never ran. Exceptions from dismissing,
     * for example after the window is gone, are ignored.
     */
    private void progressDismiss(){
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }catch(Exception e){}
    }

    /**
     * Calling progressDismiss first means repeated calls leave only the newest dialog referenced
     * by mProgressDialog.
     */
    private void progressShow(){
        //이전에 떠있던 거 있으면 없애기
        progressDismiss();

        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        }catch(Exception e){}
    }


    /**
     * position is captured as final so the OK callback reads noticeItemArr at the tapped row.
     */
    private AdapterView.OnItemClickListener itemClickListener= new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            // 추가로 확인이 필요한 dialog
            SelectYnDialog dialog = null;

            // Each tap builds a new dialog showing url_link_msg with OK and Cancel labels.
            dialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.url_link_msg)
                    , getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    try {
                        // Only the link for the current language is checked. Example: with
                        // language "ko", url "" and url_eng set, nothing opens.
                        if(CommonUtil.nvl(language).equals("ko")){

                            if(!CommonUtil.nvl(noticeItemArr.get(position).url).equals("")){
                                // ACTION_VIEW with the parsed Uri lets the system choose a viewer.
                                // If no activity matches, startActivity throws and the catch below
                                // swallows it, as it does an out-of-range position.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(noticeItemArr.get(position).url));
                                startActivity(intent);
                            }

                        }else{
                            if(!CommonUtil.nvl(noticeItemArr.get(position).url_eng).equals("")){
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(noticeItemArr.get(position).url_eng));
                                startActivity(intent);
                            }
                        }
                    }catch (Exception e){

                    }
                }

                // Cancel and dismissal do nothing; the dialog simply closes.
                @Override
                public void onSelectCancel() {

                }

                @Override
                public void onCancel() {

                }
            });

            // Shown through the support fragment manager under the tag "SelectYnDialog".
            dialog.show(getSupportFragmentManager(), "SelectYnDialog");


        }
    };


    // 처리 handler
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        // Runs on the main looper, so noticeItemArr and the views are changed only on the UI
        // thread. Rows are appended rather than replaced, so a second 1000 message would add the
        // same notices again.
        public void handleMessage(Message msg){
            switch(msg.what){
                case 1000:
                    JSONObject response = (JSONObject) msg.obj;
                    try {
                        // getJSONArray throws if LIST is missing. A failure partway through keeps
                        // the items already added before the bad element.
                        JSONArray jsonArray = response.getJSONArray("LIST");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataJsonObject = jsonArray.getJSONObject(i);
                            NoticeItem item = new NoticeItem();

                            item.idx = JsonUtil.getInt(dataJsonObject, "IDX");
                            item.title = JsonUtil.getString(dataJsonObject, "TITLE");
                            item.title_eng = JsonUtil.getString(dataJsonObject, "TITLE_ENG");
                            item.content = JsonUtil.getString(dataJsonObject, "CONTENT");
                            item.contnet_eng = JsonUtil.getString(dataJsonObject, "CONTENT_ENG");
                            item.url = JsonUtil.getString(dataJsonObject, "URL");
                            item.url_eng = JsonUtil.getString(dataJsonObject, "URL_ENG");
                            item.regDate = JsonUtil.getString(dataJsonObject, "REG_DATE");

                            noticeItemArr.add(item);
                        }

                    } catch (Exception e) {
                    }

                    // The refresh and visibility switch also run after a parse failure. Example: a
                    // LIST with 0 entries gives size 0, so tv_empty is shown and lv_info is
                    // hidden.
                    adapter.notifyDataSetChanged();
                    if(noticeItemArr.size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_info.setVisibility(View.GONE);
                    }else{
                        tv_empty.setVisibility(View.GONE);
                        lv_info.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }
    };
}
