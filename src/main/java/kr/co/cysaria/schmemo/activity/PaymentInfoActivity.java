/*
 * Shows the stored order id followed by the order ids of locally saved payment records, one per
 * line, on a screen styled with the user's theme colours. onCreate reads the order id from the
 * "orderInfo" preferences and loads the records through SQLiteProc. It builds the text from both,
 * then wires the back button and applies fonts and colours. setFontStyle and setOnClickEvent use
 * the view fields, so they run only after every findViewById call.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class PaymentInfoActivity extends BaseActivity {
	
	private SQLiteProc sqliteProc;
	/**
	 * Starts as an empty list but is replaced by whatever getPaymentOrderInfo returns, so the loop
	 * below reads that returned list.
	 */
	private ArrayList<MultiItem> paymentArr = new ArrayList<MultiItem>();
	private RelativeLayout rl_back;
	private TextView tv_order_id, tv_order_title, tv_title;
	private LinearLayout ll_root, ll_title;
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_info);
		
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		tv_order_id = (TextView) findViewById(R.id.tv_order_id);
		tv_order_title = (TextView) findViewById(R.id.tv_order_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);

		// 시스템 바 Insets를 ll_root 패딩으로 적용
		InsetUtil.applySystemBarsPadding(ll_root);

		SharedPreferences orderPref = getSharedPreferences("orderInfo", 0);
		String orderId = orderPref.getString("orderId", "");
		orderPref.getString("purchaseToken", "");

		// A stored id of "FREE" is blanked. The first line of the text is then empty, and records
		// whose data4 compares equal to "" are left out by the filter below.
		if (CommonUtil.nvl(orderId).equals("FREE")) {
			orderId = "";
		}

		sqliteProc = new SQLiteProc(PaymentInfoActivity.this);

		paymentArr = sqliteProc.getPaymentOrderInfo();
		
		Log.d("myLog", "-count->" + paymentArr.size());
		
		// The text always starts with the stored id and a newline, so a trailing newline remains
		// after the last line.
		String info = orderId + "\n";
		for (int i = 0; i < paymentArr.size(); i++) {
			// Only entries equal to the stored id are dropped; repeats among the records stay. For
			// example, with id "A1" and records "A1", "B2", "B2", the text is "A1\nB2\nB2\n".
			if (!CommonUtil.nvl(paymentArr.get(i).data4).equals(orderId)) {
				info += paymentArr.get(i).data4 + "\n";
			}
		}

		tv_order_id.setText(CommonUtil.nvl(info));

		setOnClickEvent();
		setFontStyle();
	}
	
	private void setFontStyle() {
		CommonUtil.setFontTypeBold(PaymentInfoActivity.this, tv_title, 16);
		CommonUtil.setFontType(PaymentInfoActivity.this, tv_order_title, 15);
		CommonUtil.setFontType(PaymentInfoActivity.this, tv_order_id, 14);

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

		// Any exception while styling the system bars is swallowed, so the screen still gets its
		// colours below.
		try {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(bgColor);
			// Below M only the status bar colour is set; the icon appearance is left as it is.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
					// A statusTextColor of 0 selects the light status bar appearance (dark icons);
					// any other value clears that flag.
					if (statusTextColor == 0) {
						insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					} else {
						insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
				} else {
					if (statusTextColor == 0) {
						// setSystemUiVisibility replaces every visibility flag on the decor view,
						// not just the light-status-bar one.
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					} else {
						getWindow().getDecorView().setSystemUiVisibility(0);
					}
				}
			}
		} catch (Exception e) {}

		// The root takes bgColor, the three texts take textColor, the back icon is tinted with
		// color9, and the title bar uses color2.
		ll_root.setBackgroundColor(bgColor);
		tv_title.setTextColor(textColor);
		tv_order_title.setTextColor(textColor);
		tv_order_id.setTextColor(textColor);
		iv_back.setColorFilter(color9);
		ll_title.setBackgroundColor(color2);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setOnClickEvent() {
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the activity is the back button's only action.
				finish();
			}
		});
	}

}
