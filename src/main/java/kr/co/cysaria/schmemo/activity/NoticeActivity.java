/*
 * Shows a notice either as a web page loaded from the url extra or, when no url is given, as plain
 * text from the comment extra, with an optional button that leads to the app's Play Store page.
 * onCreate binds the views, picks which of the two panes is visible, records the notice's idx in
 * the noticeInfo preferences and wires the click handlers. init_webView sets up zoom and layout
 * before the page loads, and the inner WebViewClient ties page start and finish to a progress
 * dialog while keeping link navigation inside the WebView, except for mailto links.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class NoticeActivity extends Activity {
    private WebView wv_notice;
    private LinearLayout ll_root, ll_top, ll_bottom, ll_comment, ll_down;
    private RelativeLayout rl_close, rl_read;
    private MyProgressDialog mProgressDialog;
    private TextView tv_title, tv_down, tv_close, tv_comment;
    /**
     * Notice index from the idx extra, 0 when absent; it is written to SharedPreferences under
     * noticeIdx.
     */
    private int idx = 0;
    /**
     * Dialog color read from UserManager in setFontStyle and turned into a dialog theme when the
     * update prompt is shown.
     */
    private int alertDialogColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch(Exception e){
        }
        setContentView(R.layout.activity_notice);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String comment = intent.getStringExtra("comment");
        String downBtn = intent.getStringExtra("downBtn");
        idx = intent.getIntExtra("idx", 0);

        rl_close = (RelativeLayout)findViewById(R.id.rl_close);
        rl_read = (RelativeLayout)findViewById(R.id.rl_read);
        ll_comment = (LinearLayout)findViewById(R.id.ll_comment);
        wv_notice = (WebView) findViewById(R.id.wv_notice);
        tv_comment = (TextView)findViewById(R.id.tv_comment);
        ll_bottom = (LinearLayout)findViewById(R.id.ll_bottom);
        ll_top = (LinearLayout)findViewById(R.id.ll_top);

        ll_down = (LinearLayout)findViewById(R.id.ll_down);
        tv_down = (TextView)findViewById(R.id.tv_down);
        tv_close = (TextView)findViewById(R.id.tv_close);
        tv_title = (TextView)findViewById(R.id.tv_title);

        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        // Both panes start hidden and exactly one is shown below: a non-empty url shows the
        // WebView, while null or "" shows the comment text.
        wv_notice.setVisibility(View.GONE);
        ll_comment.setVisibility(View.GONE);

        if(!CommonUtil.nvl(url).equals("")) {
            wv_notice.setVisibility(View.VISIBLE);
            // init_webView must run before loadUrl so the zoom settings and the client that drives
            // the progress dialog are in place for the first page; the url goes through
            // CommonUtil.urlToSSL and then ApiHost.rewrite before loading.
            init_webView();
            wv_notice.loadUrl(kr.co.cysaria.schmemo.api.ApiHost.rewrite(CommonUtil.urlToSSL(url)));
        }else{
            ll_comment.setVisibility(View.VISIBLE);
            tv_comment.setText(comment);
        }

        // Only the exact value "Y" shows the update button; null or any other value hides it.
        if(CommonUtil.nvl(downBtn).equals("Y")){
            ll_down.setVisibility(View.VISIBLE);
        }else{
            ll_down.setVisibility(View.GONE);
        }

        // commit writes synchronously, so the index is stored as soon as the notice is displayed;
        // the read button writes the same value again under the same key.
        SharedPreferences pref_noticeIdx = getSharedPreferences("noticeInfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor_noticeIdx = pref_noticeIdx.edit();
        editor_noticeIdx.putInt("noticeIdx", idx);
        editor_noticeIdx.commit();

        setOnClickEvent();
        setFontStyle();
    }

    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 15);
        CommonUtil.setFontType(this, tv_comment, 16);
        CommonUtil.setFontType(this, tv_close, 12);
        CommonUtil.setFontType(this, tv_down, 15);
        alertDialogColor = UserManager.getInstance().alertDialogColor;
    }

    private void setOnClickEvent(){
        // Tapping the top area, the bottom area or the close button each just finish with a fade.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref_noticeIdx = getSharedPreferences("noticeInfo", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor_noticeIdx = pref_noticeIdx.edit();
                editor_noticeIdx.putInt("noticeIdx", idx);
                editor_noticeIdx.commit();

                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int alertTheme = CommonUtil.getAlertTheme(alertDialogColor);

                    new AlertDialog.Builder(NoticeActivity.this, alertTheme).setMessage(getString(R.string.app_update_play_store))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                                    startActivity(it);
                                }
                            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) { }
                    }).show();
                }catch (Exception e){
                }
            }
        });
    }

    public void init_webView() {
        wv_notice.getSettings().setBuiltInZoomControls(true);
        wv_notice.getSettings().setSupportZoom(true);
        // Initial scale 1, together with overview mode and a wide viewport, starts the page zoomed
        // out to fit the screen width, while built-in zoom still allows pinching.
        wv_notice.setInitialScale(1);

        wv_notice.getSettings().setLoadWithOverviewMode(true);
        wv_notice.getSettings().setUseWideViewPort(true);

        try{
            // setDisplayZoomControls is called through reflection so the on-screen zoom buttons
            // are hidden while pinch zoom stays; if the method cannot be found or invoked, the
            // stack trace is printed and the buttons remain.
            Method m1 = wv_notice.getSettings().getClass().getMethod("setDisplayZoomControls", new Class[] { boolean.class } );
            m1.invoke(wv_notice.getSettings(), false);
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

        wv_notice.setWebChromeClient(new WebChromeClient()); // 경고창이나 alert 같은 등의 경고창을 위해서..
        wv_notice.setWebViewClient(new webViewClientClass());
    }

    /*웹뷰 클라이언트 클래스*/
    private class webViewClientClass extends WebViewClient {
        /**
         * Every page start, including redirects and followed links, opens a new progress dialog;
         * progressShow first dismisses any open one so dialogs do not pile up.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressShow();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // mailto 링크는 메일 앱으로 넘김
                if (url.toString().startsWith("mailto:")) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(emailIntent);
                } else {
                    //웹뷰 불러오기
                    view.loadUrl(url);
                    return true;
                }
            } catch (Exception e) {
            }

            return true;
        }

        /**
         * Both onReceivedError signatures and onReceivedHttpError have empty bodies, so load
         * errors produce no message of their own.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }
    }

    /**
     * Guarded by a null check and a catch so it can be called before any dialog has been created.
     */
    private void progressDismiss() {
        try {
            if(mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch(Exception e) {
        }
    }

    private void progressShow() {
        progressDismiss();

        try {
            // Creation failures are swallowed, leaving mProgressDialog pointing at whatever dialog
            // it held before.
            mProgressDialog = MyProgressDialog.show(NoticeActivity.this, "", "", true, true, null);
        }catch (Exception e){
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


}
