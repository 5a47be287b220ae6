/*
 * Shows a guide web page in a WebView, choosing the page address from a list that a server
 * returns. onCreate binds the views and starts the list request on an IO thread. It also schedules
 * the WebView setup 100 ms later. A successful reply goes to a main-looper Handler as message
 * 1000, which parses the LIST array, picks the entry that matches the device country and loads its
 * URL. Any failure ends in a toast, and a missing guide or a parse error also closes the screen. A
 * progress dialog covers the request and each page load, and the back key steps through WebView
 * history before leaving.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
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

public class MemoGuideActivity extends BaseActivity {
    private TextView tv_title;
    private RelativeLayout rl_back;
    private WebView wv_content;
    /**
     * Filled from the LIST array in the Handler; this code only appends to it and never clears it.
     */
    private ArrayList<AppsItem> appsItemArr = new ArrayList<>();
    /**
     * Set in onCreate; the value "kr" selects the Korean guide entry, and any other value selects
     * the generic one.
     */
    private String country = "";
    private LinearLayout ll_root;
    /**
     * Holds the one dialog on screen; progressShow dismisses the previous dialog before replacing
     * this reference.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Kept so onDestroy can dispose the request and no callback reaches a destroyed activity.
     */
    private Disposable backgroundTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_guide);

        rl_back = findViewById(R.id.rl_back);
        wv_content = findViewById(R.id.wv_content);
        tv_title = findViewById(R.id.tv_title);

        ll_root = findViewById(R.id.ll_root);
        // Apply safe area insets
        InsetUtil.applySystemBarsPadding(ll_root);

        CommonUtil.getLocalesLanguage(this);
        country = CommonUtil.getLocalesCountry(this);

        // Posted to the main looper, so the WebView settings are applied after onCreate has
        // returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                init_webView();
            }
        }, 100);

        setOnClickEvent();

        // The request starts at once and runs in parallel with the delayed WebView setup.
        AppsTask();

        setFontStyle();
    }

    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 15);

        // The same user background colour paints the root layout and the status bar, so the header
        // and the bar match.
        int bgColor = UserManager.getInstance().bgColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        ll_root.setBackgroundColor(bgColor);

        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // A nonzero statusTextColor clears the light-status-bar appearance so the icons are
            // light; zero sets it so the icons are dark. API 30+ uses WindowInsetsController, API
            // 23–29 uses the system UI flag, and below 23 only the colour is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor != 0) {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor != 0) {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void init_webView() {
        wv_content.getSettings().setBuiltInZoomControls(true);
        wv_content.getSettings().setSupportZoom(true);
        // A scale of 1 together with overview mode and a wide viewport opens the page fitted to
        // the screen width, while pinch zoom stays enabled.
        wv_content.setInitialScale(1);
        wv_content.getSettings().setLoadWithOverviewMode(true);
        wv_content.getSettings().setUseWideViewPort(true);

        try {
            // Calls setDisplayZoomControls(false) by reflection to hide the on-screen zoom
            // buttons; if the call fails, the trace is printed and setup continues.
            Method method = wv_content.getSettings().getClass().getMethod("setDisplayZoomControls", boolean.class);
            method.invoke(wv_content.getSettings(), false);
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

        wv_content.setWebChromeClient(new WebChromeClient());
        wv_content.setWebViewClient(new webViewClientClass());
    }

    private void AppsTask() {

        progressShow();

        // The API call runs on Schedulers.io(), and its JSONObject reply is delivered on the main
        // thread.
        backgroundTask = Observable.fromCallable(() -> {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("flag", "");

            ApiClient api = new ApiClient("https://memo-server.example/api/STEApps.php", hashMap);
            return api.connect();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject json) {
                if (json != null) {
                    try {
                        // RESULT_CODE "00" means success, and the whole reply is forwarded to the
                        // Handler. Any other code shows the server's "message" text if it is
                        // non-empty. A missing "message" key makes JSONObject.getString throw,
                        // which ends in the network error toast.
                        if (JsonUtil.getString(json, "RESULT_CODE").equals("00")) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1000;
                            msg.obj = json;
                            mHandler.sendMessage(msg);
                        } else {
                            String message = json.getString("message");
                            if (!CommonUtil.nvl(message).equals("")) {
                                CommonUtil.showToast(MemoGuideActivity.this, message, Toast.LENGTH_SHORT);
                            }
                        }
                    } catch (Exception ignored) {
                        CommonUtil.showToast(MemoGuideActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                    }

                } else {
                    CommonUtil.showToast(MemoGuideActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                }

                // Reached on each path through this consumer, so the dialog shown by AppsTask is
                // always closed here.
                progressDismiss();
                backgroundTask.dispose();
            }
        }, throwable -> {
            progressDismiss();
            CommonUtil.showToast(this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
        });
    }

    /**
     * Shows the progress dialog from page start to page finish, so each navigation inside the
     * guide gets its own spinner.
     */
    private class webViewClientClass extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressShow();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDismiss();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }

        /**
         * mailto links are handed to an e-mail app through ACTION_SENDTO, and every other URL is
         * loaded in this same WebView. Returning true tells the WebView the navigation was handled
         * here. An exception, such as no app for mailto, is swallowed and the page stays where it
         * is.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.toString().startsWith("mailto:")) {
                    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(i);
                } else {
                    view.loadUrl(url);
                }
            } catch (Exception e) {
            }
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // When the WebView has history, back goes one page back and consumes the key;
            // otherwise the default handling closes the activity.
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if (wv_content.canGoBack()) {
                    wv_content.goBack();
                    return true;
                }
            }
        } catch (Exception e) {
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check covers teardown before AppsTask has assigned the subscription.
        if (backgroundTask != null) {
            backgroundTask.dispose();
        }
        super.onDestroy();
    }

    /**
     * Exceptions are swallowed because this also runs from WebView callbacks that may fire after
     * the dialog's window is gone.
     */
    private void progressDismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void progressShow() {
        progressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on the main looper, so it can touch the WebView and show toasts; only message 1000 is
     * handled.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    JSONObject arr = (JSONObject) msg.obj;
                    try {
                        JSONArray jsonArray = arr.getJSONArray("LIST");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            AppsItem item = new AppsItem();
                            item.app = JsonUtil.getString(obj, "APP");
                            item.url = JsonUtil.getString(obj, "URL");
                            appsItemArr.add(item);
                        }

                        String url = "";
                        // There is no break, so the last matching entry wins. For example, with
                        // entries sch_memo_guide→A and sch_memo_guide_kr→B, country "kr" loads B
                        // and "us" loads A.
                        for (int i = 0; i < appsItemArr.size(); i++) {
                            if (CommonUtil.nvl(country).equals("kr")) {
                                if (CommonUtil.nvl(appsItemArr.get(i).app).equals("sch_memo_guide_kr")) {
                                    url = appsItemArr.get(i).url;
                                }
                            } else {
                                if (CommonUtil.nvl(appsItemArr.get(i).app).equals("sch_memo_guide")) {
                                    url = appsItemArr.get(i).url;
                                }
                            }
                        }

                        if (!CommonUtil.nvl(url).equals("")) {
                            // The chosen URL goes through urlToSSL and then ApiHost.rewrite before
                            // it is loaded.
                            wv_content.loadUrl(kr.co.cysaria.schmemo.api.ApiHost.rewrite(CommonUtil.urlToSSL(url)));
                        } else {
                            // When no entry matches, the screen cannot show anything, so it shows
                            // app_guide_empty and closes.
                            CommonUtil.showToast(MemoGuideActivity.this, getResources().getString(R.string.app_guide_empty), Toast.LENGTH_SHORT);
                            finish();
                        }
                    } catch (Exception ignored) {
                        CommonUtil.showToast(MemoGuideActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                        finish();
                    }
                    break;
            }

        }
    };
}
