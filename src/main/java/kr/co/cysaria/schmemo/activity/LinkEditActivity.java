/*
 * Asks for a URL in a small dialog-style screen and returns it to the caller. onCreate finds the
 * views, pads the root for the system bars and wires the listeners; setFontStyle is called at the
 * end of setOnClickEvent. After a 200 ms delay the field gets focus and the soft keyboard. OK
 * returns the typed text as "url" with RESULT_OK, or shows tv_empty when the field is empty. Any
 * edit hides tv_empty again. Taps on the edge areas or Back finish without a result, and onPause
 * always hides the keyboard.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LinkEditActivity extends BaseActivity {
	/*뷰 선언영역*/
	private LinearLayout ll_root, ll_top, ll_left, ll_right, ll_bottom, ll_body;
	private EditText et_url;
	private TextView tv_ok, tv_empty, tv_title;

	/*전역변수 선언영역*/
	private Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {

		}
		// The window feature is requested before this call, as required; any failure to request it
		// is swallowed.
		setContentView(R.layout.activity_link_edit);

		// 뷰 초기화
		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		ll_top = (LinearLayout)findViewById(R.id.ll_top);
		ll_left = (LinearLayout)findViewById(R.id.ll_top);
		ll_right = (LinearLayout)findViewById(R.id.ll_top);
		ll_bottom = (LinearLayout)findViewById(R.id.ll_bottom);
		et_url = (EditText)findViewById(R.id.et_url);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_body = (LinearLayout)findViewById(R.id.ll_body);

		// 엣지-투-엣지 대응
		InsetUtil.applySystemBarsPadding(ll_root);

		/*데이터 초기화 region*/
		setOnClickEvent();
		// 키패드
		try {
			// The 200 ms delay lets the window finish laying out, so the field can take focus
			// before showSoftInput is called.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					et_url.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(et_url, 0);
				}
			}, 200);
		}catch (Exception e){

		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding the keyboard on pause keeps it from staying on screen after this window closes or
		// loses focus.
		imm.hideSoftInputFromWindow(et_url.getWindowToken(), 0);
	}


	/*클릭이벤트 설정*/
	private void setOnClickEvent(){
		ll_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		ll_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		ll_right.setOnClickListener(new View.OnClickListener() {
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

		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty result from CommonUtil.nvl counts as missing; any other text is
				// accepted without further checks.
				if(CommonUtil.nvl(et_url.getText().toString()).equals("")){
					tv_empty.setVisibility(View.VISIBLE);
				} else {
					Intent intent = new Intent();
					// The raw field text is returned as typed, not the nvl-processed value.
					intent.putExtra("url", et_url.getText().toString());
					setResult(RESULT_OK, intent);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
			}
		});

		et_url.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any change to the text hides the empty warning until OK is pressed on an empty
				// field again.
				tv_empty.setVisibility(View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Styling runs here at the end of the wiring step, so setFontStyle needs every view field
		// to be assigned already.
		setFontStyle();
	}

	/*글꼴설정*/
	private void setFontStyle(){
		// Sets a bold 16 for the title, 15 for the input and OK, and 13 for the warning, all
		// through CommonUtil.
		CommonUtil.setFontTypeBold(this, tv_title,16);
		CommonUtil.setFontType(this,et_url,15);
		CommonUtil.setFontType(this,tv_ok,15);
		CommonUtil.setFontType(this,tv_empty,13);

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
		int dialogBgColor = UserManager.getInstance().dialogBgColor;

		try{
			// The cast needs ll_body's background to be a GradientDrawable; if it isn't, the
			// exception is swallowed and the body keeps its layout color.
			GradientDrawable gd_bg = (GradientDrawable) ll_body.getBackground();
			gd_bg.setColor(bgColor);
		}catch (Exception e)
		{

		}

		// All four text views share the theme's textColor, the warning included.
		tv_title.setTextColor(textColor);
		et_url.setTextColor(textColor);
		tv_ok.setTextColor(textColor);
		tv_empty.setTextColor(textColor);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The fade is applied after finishing, matching the other close paths.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
