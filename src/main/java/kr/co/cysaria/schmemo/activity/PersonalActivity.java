/*
 * Shows the app's privacy policy page in a WebView, choosing a Korean or an English page from the
 * device language. onCreate picks the address and configures the WebView through init_webView. It
 * then posts the load to a main-looper Handler with a 100 ms delay. The inner WebViewClient shows
 * a progress dialog when a page starts and dismisses it when the page finishes. It sends mailto
 * links to an ACTION_SENDTO intent and loads every other link in the same WebView. progressShow
 * always dismisses the previous dialog first, so mProgressDialog refers to at most one open
 * dialog.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.AppsItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class PersonalActivity extends BaseActivity {
	
	private WebView wv_content;
	private Handler mHandler;
	private MyProgressDialog mProgressDialog;
	/**
	 * Set in onCreate before the delayed load runs; the Runnable reads this field when it fires,
	 * not when it is posted.
	 */
	private String url = "";
	private ArrayList<AppsItem> appsItemArr = new ArrayList<AppsItem>();
	private RelativeLayout rl_back;
	private TextView tv_title;
	private LinearLayout ll_root, ll_title;
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		
		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		wv_content = (WebView) findViewById(R.id.wv_content);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);

		// 시스템 바 Insets를 ll_root 패딩으로 적용
		InsetUtil.applySystemBarsPadding(ll_root);

		String lang = CommonUtil.getLocalesLanguage(PersonalActivity.this);
		CommonUtil.getLocalesCountry(PersonalActivity.this);

		// Only "ko" selects the Korean page; any other language, including an empty one, gets the
		// English page.
		if (CommonUtil.nvl(lang).equals("ko")) {
			url = "https://memo.example/privacy_policy.html";
		} else {
			url = "https://memo.example/privacy_policy_en.html";
		}

		// Settings and clients must be installed before the first loadUrl, or the first page would
		// load without the custom client and its progress handling.
		init_webView();

		mHandler = new Handler(Looper.getMainLooper());

		// The load runs on the main thread 100 ms after onCreate, not synchronously.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The address passes through urlToSSL and then ApiHost.rewrite before it is
				// loaded.
				wv_content.loadUrl(kr.co.cysaria.schmemo.api.ApiHost.rewrite(CommonUtil.urlToSSL(url)));
			}
		}, 100);

		setOnClickEvent();
		setFontStyle();
	}
	
	/**
	 * Unlike the other screens, this one colours only the root and the title bar; the page content
	 * keeps its own colours.
	 */
	private void setFontStyle() {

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
		int statusTextColor = UserManager.getInstance().statusTextColor;
		int nextBgColor = UserManager.getInstance().nextBgColor;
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
		int dateNotiType = UserManager.getInstance().dateNotiType;

		CommonUtil.setFontTypeBold(PersonalActivity.this, tv_title, 16);
		ll_title.setBackgroundColor(color2);
		ll_root.setBackgroundColor(bgColor);

		try {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(bgColor);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
					// A statusTextColor of 0 requests dark status bar icons; any other value
					// clears the light-status-bar appearance.
					if (statusTextColor == 0) {
						insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					} else {
						insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
				} else {
					if (statusTextColor == 0) {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					} else {
						getWindow().getDecorView().setSystemUiVisibility(0);
					}
				}
			}
		} catch (Exception e) {}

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
		//WebView 설정
		wv_content.getSettings().setBuiltInZoomControls(true);
		wv_content.getSettings().setSupportZoom(true);
		// A 1 percent initial scale, together with overview mode and a wide viewport, opens the
		// page fully zoomed out to fit the screen width.
		wv_content.setInitialScale(1);
		wv_content.getSettings().setLoadWithOverviewMode(true);
		wv_content.getSettings().setUseWideViewPort(true);

		try {
		   // Reflection calls setDisplayZoomControls(false), so pinch zoom keeps working without
		   // the on-screen zoom buttons. If the lookup or call throws one of the caught
		   // exceptions, the stack trace is printed and setup continues.
		   Method m2 = wv_content.getSettings ().getClass ().getMethod ("setDisplayZoomControls", boolean.class);
		   m2.invoke (wv_content.getSettings (), false);
		} catch (IllegalArgumentException e) {
		   e.printStackTrace ();
		} catch (SecurityException e) {
		   e.printStackTrace ();
		} catch (IllegalAccessException e) {
		   e.printStackTrace ();
		} catch (InvocationTargetException e) {
		   e.printStackTrace ();
		} catch (NoSuchMethodException e) {
		   e.printStackTrace ();
		}

		wv_content.setWebChromeClient(new WebChromeClient());
		wv_content.setWebViewClient(new webViewClientClass());

	}
	
	/**
	 * Ties page loading to the progress dialog and decides where tapped links go.
	 */
	private class webViewClientClass extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// This fires for every navigation, including redirects and link taps, so a dialog is
			// shown each time.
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
				if (url.toString().startsWith("mailto:")) {
					startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
				} else {
					view.loadUrl(url);
				}
			} catch (Exception e) {}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError errorResponse) {
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		}
	}
	
	private void progressDismiss() {
		try {
			// Null before the first page start; exceptions during dismissal are swallowed.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	private void progressShow() {

		// Dismissing first keeps repeated page starts from stacking dialogs that this field could
		// no longer reach.
		progressDismiss();

		try {
			// If show throws, the field keeps the previously dismissed dialog.
			mProgressDialog = MyProgressDialog.show(PersonalActivity.this, "", "", true, true, null);
		} catch (Exception e) {
		}
	}
}
