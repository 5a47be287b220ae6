/*
 * Shows the stored ledgers in a list and returns the one the user taps to the activity that
 * started this screen. onCreate finds the views and pads the root for the system bars. It then
 * loads the ledgers from SQLiteProc, colors the title, empty text and body from the UserManager
 * theme, and binds LedgerSelectAdapter to the loaded list. A tap on a row sends back its idx, its
 * data3 as "name" and its position with RESULT_OK. Taps on the edge areas or Back only finish with
 * a fade, so the caller gets no result data.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.LedgerSelectAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Theme values read in setFontStyle are kept in fields, while the ledger rows live in
 * multiItemArr, which both the adapter and the item click handler index into.
 */
public class LedgerSelectActivity extends BaseActivity {
	/*상수 데이터 영역*/
	private final static int LEDGER_INOUT_EDIT_ACT = 100;
	/*뷰 선언영역*/
	private LinearLayout ll_root, ll_top, ll_left, ll_right, ll_bottom, ll_body;
	private ListView lv_info;
	private TextView tv_empty, tv_title;
	
	private LedgerSelectAdapter adapter;
	
	/*클래스 선언영역*/
	private SQLiteProc sqliteProc;

	/*전역변수 선언영역*/
	private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
	private int alertDialogColor = 0;
	private int textColor = 0;//텍스트컬러
	private int iconType = 0;//타입
	private int pointTextColor = 0;//볼드텍스트 컬러
	private int pointBgColor = 0;//배경포인트 컬러
	/**
	 * The adapter is given this main-looper handler, so anything it posts runs on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The window feature has to be requested before setContentView; any exception it
			// throws is swallowed and the layout is still set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {

		}
		setContentView(R.layout.activity_ledger_select);

		// 뷰 초기화
		ll_top = (LinearLayout)findViewById(R.id.ll_top);
		ll_left = (LinearLayout)findViewById(R.id.ll_top);
		ll_right = (LinearLayout)findViewById(R.id.ll_top);
		ll_bottom = (LinearLayout)findViewById(R.id.ll_bottom);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		tv_title = (TextView) findViewById(R.id.tv_title);
		lv_info = (ListView) findViewById(R.id.lv_info);
		ll_body = (LinearLayout)findViewById(R.id.ll_body);

		// 엣지-투-엣지 대응
		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		// Padding the root by the system bar insets keeps the content clear of the status and
		// navigation bars in edge-to-edge mode.
		InsetUtil.applySystemBarsPadding(ll_root);

		// 클래스 초기화
		sqliteProc = new SQLiteProc(this);
		// The loaded list replaces the empty one built at field init, and the adapter below is
		// built on this same instance, so row positions match list indexes.
		multiItemArr = sqliteProc.getLedgerList("", false);
		/*클래스 초기화 endregion*/

		/*데이터 초기화 region*/
		setFontStyle();
		// setFontStyle has already run above, so the views it colors exist and are styled before
		// the list is filled.
		adapter = new LedgerSelectAdapter(this, multiItemArr, mHandler);
		lv_info.setAdapter(adapter);
		lv_info.setOnItemClickListener(itemClickListener);
		/*데이터 초기화 endregion*/

		if(multiItemArr.size() == 0){
			lv_info.setVisibility(View.GONE);
			tv_empty.setVisibility(View.VISIBLE);
		} else {
			lv_info.setVisibility(View.VISIBLE);
			tv_empty.setVisibility(View.GONE);
		}

		setOnClickEvent();//클릭이벤트
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void setOnClickEvent(){
		ll_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing without setResult leaves the caller's result as RESULT_CANCELED with
				// no data.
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
	}

	/*폰트스타일*/
	private void setFontStyle(){
		// Of the theme values read here, textColor goes to the title and empty text and bgColor to
		// the body background.
		int isDarkMode = UserManager.getInstance().isDarkMode;
		iconType = UserManager.getInstance().iconType;
		int bgColor = UserManager.getInstance().bgColor;
		textColor = UserManager.getInstance().textColor;
		pointTextColor = UserManager.getInstance().pointTextColor;
		int pointBgColor = UserManager.getInstance().pointBgColor;
		int disableTextColor = UserManager.getInstance().disableTextColor;
		int satTextColor = UserManager.getInstance().satTextColor;
		int sunTextColor = UserManager.getInstance().sunTextColor;
		alertDialogColor = UserManager.getInstance().alertDialogColor;
		int lineColor = UserManager.getInstance().lineColor;
		int focusTextColor = UserManager.getInstance().focusTextColor;
		int statusTextColor = UserManager.getInstance().statusTextColor;
		int dialogBgColor = UserManager.getInstance().dialogBgColor;

		CommonUtil.setFontTypeBold(this, tv_title,16);
		CommonUtil.setFontType(this,tv_empty,14);

		tv_title.setTextColor(textColor);
		tv_empty.setTextColor(textColor);

		try{
			// The cast only works when ll_body's background is a GradientDrawable; if it fails,
			// the exception is swallowed and the body keeps its layout color.
			GradientDrawable gd_bg = (GradientDrawable) ll_body.getBackground();
			gd_bg.setColor(bgColor);
		}catch (Exception e)
		{

		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {// 선택
			Intent intent = new Intent();
			intent.putExtra("idx", multiItemArr.get(arg2).idx);
			intent.putExtra("name", multiItemArr.get(arg2).data3);
			intent.putExtra("position", arg2);
			setResult(RESULT_OK, intent);
			finish();
			// Passing 0,0 turns off the exit animation for a selection, unlike the fade used on
			// the other exits.
			overridePendingTransition(0,0);
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The fade is applied after finishing, the same as on the other exits.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
