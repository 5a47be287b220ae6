/*
 * Shows every stored ledger as a colored chip in a FlowLayout inside a panel that slides in, and
 * returns the tapped ledger to the caller. onCreate finds the views, pads ll_top for the system
 * bars, loads the font and scales the chip text size. It then wires the close areas, applies the
 * theme and calls getTagInfo, which builds one TextView chip per ledger. Each chip's listener
 * passes its ledger to setTagSelect. That returns the ledger's idx, data3 name, data7 background
 * color and data8 text color with RESULT_OK. Taps on ll_top or ll_top2, and Back, finish with a
 * fade and return no data.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.FlowLayout;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * multiItemArr is filled by getTagInfo, and each chip's click listener reads from it by index, so
 * the list has to stay as loaded while the chips are shown.
 */
public class LedgerTagActivity extends BaseActivity {
	/*뷰 선언영역*/
	private LinearLayout ll_top, ll_top2, ll_top_round, ll_pop, ll_root_main1, ll_tmp1, ll_tmp2;
	private ScrollView sv_tag;
	private FlowLayout chip_main_cloud1;
	private TextView tv_tag;

	/*클래스 선언영역*/
	private SQLiteProc sqliteProc;
	private Typeface normal;

	/*전역변수 선언영역*/
	private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
	/**
	 * Holds the chip text size in dip units, set once in onCreate before getTagInfo uses it.
	 */
	private int tagTextSize = 0;

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 11) {
				int nextPage = msg.arg1;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {

		}
		setContentView(R.layout.activity_ledger_tag);

		// 뷰 초기화
		ll_top2 = (LinearLayout) findViewById(R.id.ll_top2);
		ll_root_main1 = (LinearLayout) findViewById(R.id.ll_root_main1);
		chip_main_cloud1 = (FlowLayout) findViewById(R.id.chip_main_cloud1);
		ll_top_round = (LinearLayout) findViewById(R.id.ll_top_round);
		ll_pop = (LinearLayout) findViewById(R.id.ll_pop);
		tv_tag = (TextView) findViewById(R.id.tv_tag);
		sv_tag = (ScrollView) findViewById(R.id.sv_tag);
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		ll_tmp1 = (LinearLayout) findViewById(R.id.ll_tmp1);
		ll_tmp2 = (LinearLayout) findViewById(R.id.ll_tmp2);

		// 엣지-투-엣지 대응
		InsetUtil.applySystemBarsPadding(ll_top);

		// 클래스 초기화
		sqliteProc = new SQLiteProc(this);
		try {
			// If the custom font can't be loaded, chips fall back to Typeface.DEFAULT so they
			// still render.
			normal = CommonUtil.getFontTypeface(this);
		} catch (Exception e) {
			normal = Typeface.DEFAULT;
		}

		tagTextSize = 15;
		// The base size of 15 is passed through CommonUtil's resize, and the cast to int drops any
		// fraction of the result.
		tagTextSize = (int) CommonUtil.setFotTypeReSize(tagTextSize);
		/*클래스 초기화 endregion*/

		/*데이터 초기화 region*/
		setOnClickEvent();//클릭이벤트
		// Theme colors are applied before the chips are built; the chips take their own colors
		// from each ledger, not from the theme.
		setFontStyle();
		getTagInfo();

		try {
			// Any failure loading or starting the slide-in animation is ignored, so the panel
			// still appears without it.
			Animation popup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move);
			ll_pop.startAnimation(popup);
		}catch (Exception e){}
	}

	/*폰트스타일*/
	private void setFontStyle() {
		CommonUtil.setFontTypeBold(this, tv_tag, 16);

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
		tv_tag.setTextColor(textColor);

		// ll_tmp1 and ll_tmp2 take the plain theme background, while ll_top_round's background is
		// recolored in place.
		ll_tmp1.setBackgroundColor(bgColor);
		ll_tmp2.setBackgroundColor(bgColor);

		try {
			// The cast needs ll_top_round's background to be a GradientDrawable; otherwise the
			// exception is swallowed and the layout color stays.
			GradientDrawable gd_bg = (GradientDrawable) ll_top_round.getBackground();
			gd_bg.setColor(bgColor);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void setOnClickEvent() {
		// Setting a listener, even an empty one, makes these views clickable, so taps on them are
		// handled here and do nothing.
		ll_tmp1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		ll_tmp2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		ll_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		ll_top2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
	}

	/*태그가져오기*/
	private void getTagInfo() {
		// Re-reads the ledger list into the field the chip listeners use, so a chip's captured
		// index always points into this list.
		multiItemArr = sqliteProc.getLedgerList("", false);

		for (int j = 0; j < multiItemArr.size(); j++) {
			// 레이아웃
			int height = (int) CommonUtil.convertDpToPixel(35, LedgerTagActivity.this);
			final ViewGroup.MarginLayoutParams tp = new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, height);
			tp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, LedgerTagActivity.this), 0);

			TextView tv_noti = new TextView(LedgerTagActivity.this);

			// 15dp of padding on the left and right keeps the label off the edges of the chip's
			// background.
			tv_noti.setPadding((int) CommonUtil.convertDpToPixel(15, LedgerTagActivity.this),
					0, (int) CommonUtil.convertDpToPixel(15, LedgerTagActivity.this), 0);
			// data8 here and data7 below must be strings Color.parseColor accepts, such as
			// #RRGGBB; otherwise it throws, and since nothing here catches it, the exception
			// leaves onCreate.
			tv_noti.setTextColor(Color.parseColor(multiItemArr.get(j).data8));
			// The scaled tagTextSize is applied in dip units, matching the dp-based chip height.
			tv_noti.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
			tv_noti.setText(multiItemArr.get(j).data3);
			tv_noti.setGravity(Gravity.CENTER_VERTICAL);
			tv_noti.setLines(1);
			tv_noti.setTypeface(normal);
			tv_noti.setBackgroundResource(R.drawable.cloud_bg_tag);
			// The chip's tag carries the ledger idx, although selection reads the item through the
			// captured index.
			tv_noti.setTag(multiItemArr.get(j).idx);

			// The cast relies on cloud_bg_tag inflating to a GradientDrawable, whose fill is then
			// set to the ledger's own background color.
			GradientDrawable gd_bg = (GradientDrawable) tv_noti.getBackground();
			gd_bg.setColor(Color.parseColor(multiItemArr.get(j).data7));

			// The loop index is copied into a final local so the anonymous listener can capture
			// the value for this chip.
			final int pos = j;
			tv_noti.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setTagSelect(multiItemArr.get(pos));
				}
			});

			chip_main_cloud1.addView(tv_noti, tp);
		}
	}

	/*태그선택*/
	private void setTagSelect(MultiItem item) {
		// Builds the result from the tapped ledger: idx as ledgerIdx, data3 as ledger, data7 as
		// ledgerColor and data8 as ledgerTextColor, returned with RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("ledgerIdx", item.idx);
		intent.putExtra("ledger", item.data3);
		intent.putExtra("ledgerColor", item.data7);
		intent.putExtra("ledgerTextColor", item.data8);

		setResult(RESULT_OK, intent);
		finish();

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
