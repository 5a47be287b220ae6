/*
 * Shows a help page in a WebView. Its address is looked up from a server list, chosen by the
 * intent's "flag" extra and the device locale language. onCreate styles the window from
 * UserManager colours, posts the WebView setup to the main-thread handler with a 100 ms delay, and
 * starts AppsTask, which fetches the list on an RxJava io thread. A successful response reaches
 * the same handler as message 1000; the handler parses the entries, picks one URL and loads it, or
 * shows a toast and closes the screen. Page loads and the fetch share one progress dialog field,
 * and onDestroy disposes the fetch and clears every pending handler callback and message.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.api.ApiClient;
import kr.co.cysaria.schmemo.model.AppsItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.JsonUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchGuideActivity extends BaseActivity {
    private WebView wv_content;
    private ImageView iv_back;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_root;
    private LinearLayout ll_title;

    /**
     * Filled only by the handler's message 1000 from the LIST array; entries are appended, so it
     * holds one response's items per fetch.
     */
    private ArrayList<AppsItem> appsItemArr = new ArrayList<>();//가이드 url

    /**
     * Locale language code from CommonUtil; "ko" and "ja" select their own list entries, and any
     * other value, including empty, falls back to the English entry.
     */
    private String language = "";
    private String flag = "";//어느 메뉴에서 진입했는지 구분: SCH, MEMO, 그 외는 가이드

    /**
     * Subscription of the one-shot list fetch; it is disposed after a successful result or in
     * onDestroy so a late result does not touch a finished activity.
     */
    private Disposable backgroundTask;
    /**
     * Single dialog reference shared by the fetch and by page loads; progressShow replaces it, so
     * at most one dialog is tracked at a time.
     */
    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_guide);
        flag = getIntent().getStringExtra("flag");
        rl_back = findViewById(R.id.rl_back);
        wv_content = findViewById(R.id.wv_content);
        tv_title = findViewById(R.id.tv_title);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.iv_back);
        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        language = CommonUtil.getLocalesLanguage(this);

        //해당 url 에 해당하는 가이드 웹뷰 설정
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper about 100 ms after onCreate; onDestroy removes it if the
                // activity closes before it fires.
                init_webView();
            }
        }, 100);

        setOnClickEvent();

        AppsTask();

        setFontStyle();
    }

    private void setFontStyle(){
        // A statusTextColor of 0 requests dark status bar icons (light-status-bar appearance); any
        // other value clears that appearance.
        int navigationBarTextColor = UserManager.getInstance().statusTextColor;
        int bgColor = UserManager.getInstance().bgColor;
        ll_root.setBackgroundColor(bgColor);
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            // Below API 23 only the background colour is set, because light status bar icons are
            // not available there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 30 and up use WindowInsetsController; the mask argument limits the change to
                // the status bar appearance bit.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (navigationBarTextColor == 0) {
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        windowInsetsController.setSystemBarsAppearance(0,WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }else{
                    if (navigationBarTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Passing 0 here clears every system UI visibility flag on the decor view,
                        // not only the light status bar flag.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e){}

        int tColor = UserManager.getInstance().color2;
        ll_title.setBackgroundColor(tColor);
        // The back icon is always tinted black, whatever the title bar colour from color2 is.
        iv_back.setColorFilter(Color.BLACK);
        //타이틀 폰트
        CommonUtil.setFontTypeBold(this, tv_title, 16);
    }

    private void setOnClickEvent(){
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void init_webView() {
        wv_content.getSettings().setBuiltInZoomControls(true);
        wv_content.getSettings().setSupportZoom(true);
        // With overview mode and a wide viewport, the smallest initial scale lets the WebView zoom
        // out so a wide page first fits the screen width.
        wv_content.setInitialScale(1);
        wv_content.getSettings().setLoadWithOverviewMode(true);
        wv_content.getSettings().setUseWideViewPort(true);

        try {// 하단의 내장형 줌 숨기도록 처리 : setDisplayZoomControls(false);
            // Called through reflection so a settings class without this method only prints a
            // stack trace instead of failing setup.
            Method m = wv_content.getSettings().getClass().getMethod("setDisplayZoomControls", new Class[]{boolean.class});
            m.invoke(wv_content.getSettings(), new Object[]{false});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // The client below must be installed before any loadUrl for its progress and link handling
        // to apply.
        wv_content.setWebChromeClient(new WebChromeClient());
        wv_content.setWebViewClient(new webViewClientClass());
    }

    /**
     * 웹뷰 클라이언트
     */
    private class webViewClientClass extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start replaces the current dialog through progressShow, so redirects do
            // not stack dialogs.
            progressShow();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDismiss();
        }
        /**
         * HTTP and network errors are ignored; the dialog is dismissed only when onPageFinished
         * runs.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any exception, such as no app able to handle the mail intent, is swallowed and the
            // link is still reported as handled.
            try {
                // mailto links go to an external ACTION_SENDTO activity; every other link is
                // loaded in this same WebView so it joins its back history.
                if (url.toString().startsWith("mailto:")) {
                    // 메일을 보내는 경우
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                }  else {
                    view.loadUrl(url);
                }
            }catch (Exception e){}

            // Returning true tells the WebView the app handled the URL itself, which is why the
            // else branch must call loadUrl.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }
    }

    /**
     * Apps 가이드 URL Task
     *
     */
    private void AppsTask(){
        // The dialog shown here is dismissed in both subscribe branches, before the WebView loads
        // anything.
        progressShow();

        // The request runs on an io thread and its result is observed on the main thread; the
        // callable sends an empty flag field, so the server list does not depend on this screen's
        // flag.
        backgroundTask = Observable.fromCallable(() -> {
                    HashMap<String, String> sendData = new HashMap<>();
                    sendData.put("flag", "");
                    ApiClient apiClient = new ApiClient("https://sch.guide.example/api/STEApps.php", sendData);
                    return apiClient.connect();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // 백그라운드 작업 완료 후 실행됨
                            if (result != null) {
                                try {
                                    String resultCode = JsonUtil.getString(result, "RESULT_CODE");
                                    // Only the result code "00" counts as success; the parsed JSON
                                    // is forwarded as message 1000 instead of being handled
                                    // inline.
                                    if (resultCode.equals("00")) {
                                        Message message = mHandler.obtainMessage();
                                        message.what = 1000;
                                        message.obj = result;
                                        mHandler.sendMessage(message);
                                    } else {
                                        // On a failure code the server's message is shown only
                                        // when nvl makes it non-empty; the screen stays open with
                                        // nothing loaded.
                                        String resultMsg = result.getString("message");
                                        if (!CommonUtil.nvl(resultMsg).equals("")) {
                                            CommonUtil.showToast(SchGuideActivity.this, resultMsg, Toast.LENGTH_SHORT);
                                        }
                                    }
                                } catch (Exception e) {
                                    CommonUtil.showToast(SchGuideActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                                }
                            } else {
                                CommonUtil.showToast(SchGuideActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                            }
                            // sendMessage only queues message 1000, so this dismissal runs before
                            // the handler starts loading the page.
                            progressDismiss();
                            // Dispose the disposable stream
                            backgroundTask.dispose();
                        },
                        error -> {
                            // 예외 처리
                            progressDismiss();
                            // A thrown callable, for example a connection failure, lands here and
                            // leaves the screen open and empty.
                            CommonUtil.showToast(SchGuideActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                        }
                );
    }

    /**
     * Bound to the main looper so parsing and loadUrl run on the UI thread; it also carries the
     * delayed WebView setup from onCreate.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000: {//APPS 정보 RESPONSE
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    try {
                        // A missing LIST or a malformed item throws, which goes to the catch below
                        // and closes the screen.
                        JSONArray elements = jsonObject.getJSONArray("LIST");
                        for (int i = 0; i < elements.length(); i++) {
                            JSONObject object = elements.getJSONObject(i);
                            AppsItem item = new AppsItem();
                            item.app = JsonUtil.getString(object,"APP");
                            item.url = JsonUtil.getString(object,"URL");
                            appsItemArr.add(item);
                        }

                        //해당 스케줄 언어에 맞게 설정
                        String url = "";
                        // Every entry is checked and a later match overwrites url, so the last
                        // matching entry wins; for flag "MEMO" and language "ja" with two
                        // memo-Japanese entries, the second one's URL is loaded.
                        for(int i=0; i<appsItemArr.size(); i++){
                            // nvl makes a null flag equal "", so a missing extra falls into the
                            // final guide branch.
                            if(CommonUtil.nvl(flag).equals("SCH")){
                                if(CommonUtil.nvl(language).equals("ko")){/*한국어*/
                                    if(CommonUtil.nvl(appsItemArr.get(i).app).equals("nabi_event_kr")){
                                        url = appsItemArr.get(i).url;
                                    }
                                }else if(CommonUtil.nvl(language).equals("ja")){/*일본어*/
                                    if(CommonUtil.nvl(appsItemArr.get(i).app).equals("nabi_event_jp")){
                                        url = appsItemArr.get(i).url;
                                    }
                                }else{/*영어*/
                                    if(CommonUtil.nvl(appsItemArr.get(i).app).equals("nabi_event_en")){
                                        url = appsItemArr.get(i).url;
                                    }
                                }
                            }else if(CommonUtil.nvl(flag).equals("MEMO")){
                                if(CommonUtil.nvl(language).equals("ko")){/*한국어*/
                                    if(CommonUtil.nvl(appsItemArr.get(i).app).equals("nabi_memo_kr")){
                                        url = appsItemArr.get(i).url;
                                    }
                                }else if(CommonUtil.nvl(language).equals("ja")){/*일본어*/
                                    if(CommonUtil.nvl(appsItemArr.get(i).app).equals("nabi_memo_jp")){
                                        url = appsItemArr.get(i).url;
                                    }
                                }else{/*영어*/
                                    if(CommonUtil.nvl(appsItemArr.get(i).app).equals("nabi_memo_en")){
                                        url = appsItemArr.get(i).url;
                                    }
                                }
                            }else{
                                if(CommonUtil.nvl(language).equals("ko")){/*한국어*/
                                    if(CommonUtil.nvl(appsItemArr.get(i).app).equals("nabi_guide_kr")){
                                        url = appsItemArr.get(i).url;
                                    }
                                }else if(CommonUtil.nvl(language).equals("ja")){/*일본어*/
                                    if(CommonUtil.nvl(appsItemArr.get(i).app).equals("nabi_guide_jp")){
                                        url = appsItemArr.get(i).url;
                                    }
                                }else{/*영어*/
                                    if(CommonUtil.nvl(appsItemArr.get(i).app).equals("nabi_guide_en")){
                                        url = appsItemArr.get(i).url;
                                    }
                                }
                            }
                        }
                        // An empty url means no entry matched the flag and language pair, or the
                        // matching entry had no URL.
                        if(!CommonUtil.nvl(url).equals("")){
                            //웹뷰 설정
                            wv_content.loadUrl(kr.co.cysaria.schmemo.api.ApiHost.rewrite(CommonUtil.urlToSSL(url)));
                        }else{
                            //가이드 url empty
                            CommonUtil.showToast(SchGuideActivity.this,getResources().getString(R.string.app_guide_empty),Toast.LENGTH_SHORT);
                            // The screen is closed because there is nothing to show without a
                            // matching URL.
                            finish();
                        }
                    }catch (Exception e){
                        //json parsing error
                        CommonUtil.showToast(SchGuideActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                        // Parse errors close the screen, unlike a failed fetch, which leaves it
                        // open.
                        finish();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Exceptions are swallowed so a dialog whose window is already gone cannot crash a callback.
     */
    private void progressDismiss() {
        try{
            if(mProgressDialog!=null){
                mProgressDialog.dismiss();
            }
        }catch (Exception e){}
    }
    private void progressShow(){
        // Dismissing first keeps a dialog from being orphaned when the field is overwritten; the
        // dialog is cancelable and has an empty title and message.
        progressDismiss();
        try{
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        }catch (Exception e){}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back first steps through the WebView history; only when there is none does the
            // default handling close the activity.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_content.canGoBack()) {//뒤로가기
                wv_content.goBack();
                return true;
            }
        }catch (Exception e){}
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a fetch still in flight, so its callbacks never run after destroy.
        if (backgroundTask != null) {
            backgroundTask.dispose();
        }
        // A null token removes all callbacks and messages, including the delayed init_webView and
        // any queued message 1000, so neither runs against destroyed views.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
