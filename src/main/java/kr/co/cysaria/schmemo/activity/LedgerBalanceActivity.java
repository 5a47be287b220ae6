/*
 * Shows a yearly ledger balance: the selected year is split into twelve accounting periods, and
 * each period row holds its income, expense, net and carried-over amounts, with year totals shown
 * above the list. getSelectDateInfo derives the period bounds from year and standardDay,
 * SQLiteProc sums the entries for those periods, and getTotalList folds the results into the
 * MultiItem rows it hands to LedgerBalanceAdapter. The tag bar changes ledgerIdx to filter by
 * ledger, and the year picker changes year; both then reload through getTotalList. The adapter
 * sends row actions back to mHandler, which either books a carried balance through
 * showForwardAlert or opens LedgerMonthActivity. setFontStyle must run before the first label and
 * reload because it loads the locale, date style and colours, and getGroupSetting must run before
 * the first getTotalList because it may pin ledgerIdx.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.LedgerBalanceAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyYearPickerDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * The tag slots are fixed in the layout: slot 0 is the all-ledgers entry and slots 1 to 21 map to
 * ledgers by list position, so each per-slot field comes in matching ll_, rl_, iv_ and tv_ sets.
 */
public class LedgerBalanceActivity extends BaseActivity {
	private LinearLayout ll_root;
	private RelativeLayout rl_back;
	private LinearLayout ll_title, ll_info, ll_tag0, ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10,
			ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21;
	private RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10,
			rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21;
	private ImageView iv_back, iv_tag0, iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10,
			iv_tag11, iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20, iv_tag21;
	private TextView tv_title, tv_empty, tv_tag0, tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10,
			tv_tag11, tv_tag12, tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18, tv_tag19, tv_tag20, tv_tag21,
			tv_month, tv_in_title, tv_in, tv_out_title, tv_out, tv_total_title, tv_total;
	private LinearLayout ll_balance, ll_inout_line, ll_inout_line2;
	private ListView lv_info;
	private HorizontalScrollView hs_tag;
	/**
	 * Holds one row per period of the selected year and is refilled by getTotalList. The adapter
	 * receives this list, and mHandler reads rows from it by the position the message carries in
	 * arg1.
	 */
	private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
	private SQLiteProc sqliteProc;
	/**
	 * year is the year on display and changes with the picker. currentYear and month (1-based) are
	 * taken once in onCreate from CommonUtil.currentDate() and only steer the scroll position
	 * after each reload.
	 */
	private int year = 0, currentYear = 0, month = 0;
	/**
	 * A value of 0 means no single ledger is selected, so totals cover all ledgers and booking a
	 * carried balance is refused. Any other value is one ledger's idx, passed to getInoutTotal and
	 * getForwardTotal. ledgerName is that ledger's label, stored when a carried balance is booked.
	 */
	private int ledgerIdx = 0;
	private String ledgerName = "";
	private LedgerBalanceAdapter adapter;
	private int dateNotiType = 0, alertDialogColor = 0, textColor = 0, iconType = 0, pointTextColor = 0, pointBgColor = 0
			, isDarkMode = 0, focusTextColor = 0, bgColor = 0;
	private String language = "";
	private SchMemoApplication m_app;
	private boolean isPayment = false;
	/**
	 * The day on which each accounting period starts, read from the launching Intent, or 0 when
	 * the extra is absent. A value of 1 selects plain calendar months. Any other value, 0
	 * included, goes through the shifted-period branches of getSelectDateInfo and getTotalList.
	 */
	private int standardDay = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ledger_balance);
		m_app = (SchMemoApplication) getApplication();
		standardDay = getIntent().getIntExtra("standardDay", 0);

		tv_title = findViewById(R.id.tv_title);
		ll_root = findViewById(R.id.ll_root);
		rl_back = findViewById(R.id.rl_back);
		lv_info = findViewById(R.id.lv_info);
		ll_title = findViewById(R.id.ll_title);
		iv_back = findViewById(R.id.iv_back);
		tv_empty = findViewById(R.id.tv_empty);
		iv_tag0 = findViewById(R.id.iv_tag0);
		tv_tag0 = findViewById(R.id.tv_tag0);
		iv_tag1 = findViewById(R.id.iv_tag1);
		tv_tag1 = findViewById(R.id.tv_tag1);
		iv_tag2 = findViewById(R.id.iv_tag2);
		tv_tag2 = findViewById(R.id.tv_tag2);
		iv_tag3 = findViewById(R.id.iv_tag3);
		tv_tag3 = findViewById(R.id.tv_tag3);
		iv_tag4 = findViewById(R.id.iv_tag4);
		tv_tag4 = findViewById(R.id.tv_tag4);
		iv_tag5 = findViewById(R.id.iv_tag5);
		tv_tag5 = findViewById(R.id.tv_tag5);
		iv_tag6 = findViewById(R.id.iv_tag6);
		tv_tag6 = findViewById(R.id.tv_tag6);
		iv_tag7 = findViewById(R.id.iv_tag7);
		tv_tag7 = findViewById(R.id.tv_tag7);
		iv_tag8 = findViewById(R.id.iv_tag8);
		tv_tag8 = findViewById(R.id.tv_tag8);
		iv_tag9 = findViewById(R.id.iv_tag9);
		tv_tag9 = findViewById(R.id.tv_tag9);
		iv_tag10 = findViewById(R.id.iv_tag10);
		tv_tag10 = findViewById(R.id.tv_tag10);
		iv_tag11 = findViewById(R.id.iv_tag11);
		tv_tag11 = findViewById(R.id.tv_tag11);
		iv_tag12 = findViewById(R.id.iv_tag12);
		tv_tag12 = findViewById(R.id.tv_tag12);
		iv_tag13 = findViewById(R.id.iv_tag13);
		tv_tag13 = findViewById(R.id.tv_tag13);
		iv_tag14 = findViewById(R.id.iv_tag14);
		tv_tag14 = findViewById(R.id.tv_tag14);
		iv_tag15 = findViewById(R.id.iv_tag15);
		tv_tag15 = findViewById(R.id.tv_tag15);
		iv_tag16 = findViewById(R.id.iv_tag16);
		tv_tag16 = findViewById(R.id.tv_tag16);
		iv_tag17 = findViewById(R.id.iv_tag17);
		tv_tag17 = findViewById(R.id.tv_tag17);
		iv_tag18 = findViewById(R.id.iv_tag18);
		tv_tag18 = findViewById(R.id.tv_tag18);
		iv_tag19 = findViewById(R.id.iv_tag19);
		tv_tag19 = findViewById(R.id.tv_tag19);
		iv_tag20 = findViewById(R.id.iv_tag20);
		tv_tag20 = findViewById(R.id.tv_tag20);
		iv_tag21 = findViewById(R.id.iv_tag21);
		tv_tag21 = findViewById(R.id.tv_tag21);
		ll_tag0 = findViewById(R.id.ll_tag0);
		ll_tag1 = findViewById(R.id.ll_tag1);
		ll_tag2 = findViewById(R.id.ll_tag2);
		ll_tag3 = findViewById(R.id.ll_tag3);
		ll_tag4 = findViewById(R.id.ll_tag4);
		ll_tag5 = findViewById(R.id.ll_tag5);
		ll_tag6 = findViewById(R.id.ll_tag6);
		ll_tag7 = findViewById(R.id.ll_tag7);
		ll_tag8 = findViewById(R.id.ll_tag8);
		ll_tag9 = findViewById(R.id.ll_tag9);
		ll_tag10 = findViewById(R.id.ll_tag10);
		ll_tag11 = findViewById(R.id.ll_tag11);
		ll_tag12 = findViewById(R.id.ll_tag12);
		ll_tag13 = findViewById(R.id.ll_tag13);
		ll_tag14 = findViewById(R.id.ll_tag14);
		ll_tag15 = findViewById(R.id.ll_tag15);
		ll_tag16 = findViewById(R.id.ll_tag16);
		ll_tag17 = findViewById(R.id.ll_tag17);
		ll_tag18 = findViewById(R.id.ll_tag18);
		ll_tag19 = findViewById(R.id.ll_tag19);
		ll_tag20 = findViewById(R.id.ll_tag20);
		ll_tag21 = findViewById(R.id.ll_tag21);
		rl_tag1 = findViewById(R.id.rl_tag1);
		rl_tag2 = findViewById(R.id.rl_tag2);
		rl_tag3 = findViewById(R.id.rl_tag3);
		rl_tag4 = findViewById(R.id.rl_tag4);
		rl_tag5 = findViewById(R.id.rl_tag5);
		rl_tag6 = findViewById(R.id.rl_tag6);
		rl_tag7 = findViewById(R.id.rl_tag7);
		rl_tag8 = findViewById(R.id.rl_tag8);
		rl_tag9 = findViewById(R.id.rl_tag9);
		rl_tag10 = findViewById(R.id.rl_tag10);
		rl_tag11 = findViewById(R.id.rl_tag11);
		rl_tag12 = findViewById(R.id.rl_tag12);
		rl_tag13 = findViewById(R.id.rl_tag13);
		rl_tag14 = findViewById(R.id.rl_tag14);
		rl_tag15 = findViewById(R.id.rl_tag15);
		rl_tag16 = findViewById(R.id.rl_tag16);
		rl_tag17 = findViewById(R.id.rl_tag17);
		rl_tag18 = findViewById(R.id.rl_tag18);
		rl_tag19 = findViewById(R.id.rl_tag19);
		rl_tag20 = findViewById(R.id.rl_tag20);
		rl_tag21 = findViewById(R.id.rl_tag21);
		ll_info = findViewById(R.id.ll_info);
		tv_month = findViewById(R.id.tv_month);
		tv_in_title = findViewById(R.id.tv_in_title);
		tv_in = findViewById(R.id.tv_in);
		ll_inout_line = findViewById(R.id.ll_inout_line);
		tv_out_title = findViewById(R.id.tv_out_title);
		tv_out = findViewById(R.id.tv_out);
		ll_inout_line2 = findViewById(R.id.ll_inout_line2);
		tv_total_title = findViewById(R.id.tv_total_title);
		tv_total = findViewById(R.id.tv_total);
		ll_balance = findViewById(R.id.ll_balance);
		hs_tag = findViewById(R.id.hs_tag);

		InsetUtil.applySystemBarsPadding(ll_root);

		// This one SQLiteProc serves the ledger count, the ledger list, both total queries and the
		// insert made in showForwardAlert.
		sqliteProc = new SQLiteProc(this);

		// The order matters: setFontStyle fills language, dateNotiType, textColor and
		// focusTextColor, which the year label below, getGroupSetting and getTotalList all read.
		paymentCheck();
		setFontStyle();

		Calendar cal = Calendar.getInstance();
		// Only the Calendar returned here is used. Calendar.MONTH is 0-based, so month becomes
		// 1-based; in July it holds 7, which the scroll logic in getTotalList relies on.
		cal = CommonUtil.getDateCal(CommonUtil.currentDate());
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH) + 1;
		currentYear = year;

		// Korean and Japanese labels get the localized year suffix from R.string.year, except for
		// dateNotiType 3, 4, 8 and 9, which show the bare number as every other language does.
		// datePickerListener repeats this same rule when the year changes.
		if(CommonUtil.nvl(language).equals("ko") || CommonUtil.nvl(language).equals("ja")) {
			tv_month.setText(year + getResources().getString(R.string.year));

			if(dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9) {
				tv_month.setText(year + "");
			}
		} else {
			tv_month.setText(year + "");
		}

		// The adapter shares multiItemArr and gets mHandler, through which it can post the 2016
		// and 2021 messages handled below, along with standardDay.
		adapter = new LedgerBalanceAdapter(this, multiItemArr, mHandler, standardDay);
		lv_info.setAdapter(adapter);

		// getGroupSetting runs first because, with zero or one ledger, it pins ledgerIdx to that
		// ledger, and the first getTotalList must query with that value.
		getGroupSetting();
		getTotalList();
		setOnClickEvent();
	}

	/**
	 * Caches the purchase state; onResume reads it again every time the screen comes back to the
	 * foreground.
	 */
	private void paymentCheck() {
		isPayment = CommonUtil.paymentCheck(this);
	}

	/**
	 * Loads the locale and the theme values from the UserManager singleton, applies fonts and
	 * colours to the fixed views, and styles the status bar. textColor, focusTextColor and
	 * isDarkMode are kept in fields because the tag highlighting and setTagColor reuse them later.
	 */
	private void setFontStyle() {
		language = CommonUtil.getLocalesLanguage(this);
		CommonUtil.getLocalesCountry(this);
		UserManager userManager = UserManager.getInstance();
		isDarkMode = userManager.isDarkMode;
		userManager = UserManager.getInstance();
		iconType = userManager.iconType;
		userManager = UserManager.getInstance();
		bgColor = userManager.bgColor;
		userManager = UserManager.getInstance();
		textColor = userManager.textColor;
		userManager = UserManager.getInstance();
		pointTextColor = userManager.pointTextColor;
		userManager = UserManager.getInstance();
		int pointBgColor = userManager.pointBgColor;
		userManager = UserManager.getInstance();
		int disableTextColor = userManager.disableTextColor;
		userManager = UserManager.getInstance();
		int saturdayTextColor = userManager.satTextColor;
		userManager = UserManager.getInstance();
		int sundayTextColor = userManager.sunTextColor;
		userManager = UserManager.getInstance();
		alertDialogColor = userManager.alertDialogColor;
		userManager = UserManager.getInstance();
		int lineColor = userManager.lineColor;
		userManager = UserManager.getInstance();
		focusTextColor = userManager.focusTextColor;
		userManager = UserManager.getInstance();
		int statusTextColor = userManager.statusTextColor;
		userManager = UserManager.getInstance();
		int color1 = userManager.color1;
		userManager = UserManager.getInstance();
		int color2 = userManager.color2;
		userManager = UserManager.getInstance();
		int color3 = userManager.color3;
		userManager = UserManager.getInstance();
		int color4 = userManager.color4;
		userManager = UserManager.getInstance();
		int color5 = userManager.color5;
		userManager = UserManager.getInstance();
		int color6 = userManager.color6;
		userManager = UserManager.getInstance();
		int color7 = userManager.color7;
		userManager = UserManager.getInstance();
		int color8 = userManager.color8;
		userManager = UserManager.getInstance();
		int color9 = userManager.color9;
		userManager = UserManager.getInstance();
		int color10 = userManager.color10;
		userManager = UserManager.getInstance();
		int color11 = userManager.color11;
		userManager = UserManager.getInstance();
		int color12 = userManager.color12;
		userManager = UserManager.getInstance();
		int color13 = userManager.color13;
		userManager = UserManager.getInstance();
		int color14 = userManager.color14;
		userManager = UserManager.getInstance();
		int color15 = userManager.color15;
		userManager = UserManager.getInstance();
		int color16 = userManager.color16;
		userManager = UserManager.getInstance();
		int color17 = userManager.color17;
		userManager = UserManager.getInstance();
		int color18 = userManager.color18;
		userManager = UserManager.getInstance();
		int color19 = userManager.color19;
		userManager = UserManager.getInstance();
		int color20 = userManager.color20;
		userManager = UserManager.getInstance();
		dateNotiType = userManager.dateNotiType;

		// Sizes are written as a base plus one, so the title gets 15 + 1 = 16 and the tags 13; the
		// unit is left to CommonUtil.setFontType and setFontTypeBold.
		CommonUtil.setFontTypeBold(this, tv_title, 15 + 1);
		CommonUtil.setFontType(this, tv_empty, 15);
		CommonUtil.setFontType(this, tv_tag0, 12 + 1);
		CommonUtil.setFontType(this, tv_tag1, 12 + 1);
		CommonUtil.setFontType(this, tv_tag2, 12 + 1);
		CommonUtil.setFontType(this, tv_tag3, 12 + 1);
		CommonUtil.setFontType(this, tv_tag4, 12 + 1);
		CommonUtil.setFontType(this, tv_tag5, 12 + 1);
		CommonUtil.setFontType(this, tv_tag6, 12 + 1);
		CommonUtil.setFontType(this, tv_tag7, 12 + 1);
		CommonUtil.setFontType(this, tv_tag8, 12 + 1);
		CommonUtil.setFontType(this, tv_tag9, 12 + 1);
		CommonUtil.setFontType(this, tv_tag10, 12 + 1);
		CommonUtil.setFontType(this, tv_tag11, 12 + 1);
		CommonUtil.setFontType(this, tv_tag12, 12 + 1);
		CommonUtil.setFontType(this, tv_tag13, 12 + 1);
		CommonUtil.setFontType(this, tv_tag14, 12 + 1);
		CommonUtil.setFontType(this, tv_tag15, 12 + 1);
		CommonUtil.setFontType(this, tv_tag16, 12 + 1);
		CommonUtil.setFontType(this, tv_tag17, 12 + 1);
		CommonUtil.setFontType(this, tv_tag18, 12 + 1);
		CommonUtil.setFontType(this, tv_tag19, 12 + 1);
		CommonUtil.setFontType(this, tv_tag20, 12 + 1);
		CommonUtil.setFontType(this, tv_tag21, 12 + 1);
		CommonUtil.setFontTypeBold(this, tv_month, 13 + 1);

		CommonUtil.setFontTypeBold(this, tv_in_title, 12 + 1);
		CommonUtil.setFontType(this, tv_in, 12 + 1);
		CommonUtil.setFontTypeBold(this, tv_out_title, 12 + 1);
		CommonUtil.setFontType(this, tv_out, 12 + 1);
		CommonUtil.setFontType(this, tv_total, 12 + 1);
		CommonUtil.setFontTypeBold(this, tv_total_title, 12 + 1);

		tv_title.setTextColor(textColor);
		tv_empty.setTextColor(textColor);
		tv_tag1.setTextColor(textColor);
		tv_tag2.setTextColor(textColor);
		tv_tag3.setTextColor(textColor);
		tv_tag4.setTextColor(textColor);
		tv_tag5.setTextColor(textColor);
		tv_tag6.setTextColor(textColor);
		tv_tag7.setTextColor(textColor);
		tv_tag8.setTextColor(textColor);
		tv_tag9.setTextColor(textColor);
		tv_tag10.setTextColor(textColor);
		tv_tag11.setTextColor(textColor);
		tv_tag12.setTextColor(textColor);
		tv_tag13.setTextColor(textColor);
		tv_tag14.setTextColor(textColor);
		tv_tag15.setTextColor(textColor);
		tv_tag16.setTextColor(textColor);
		tv_tag17.setTextColor(textColor);
		tv_tag18.setTextColor(textColor);
		tv_tag19.setTextColor(textColor);
		tv_tag20.setTextColor(textColor);
		tv_tag21.setTextColor(textColor);
		tv_tag0.setTextColor(textColor);
		tv_month.setTextColor(textColor);
		tv_in_title.setTextColor(textColor);
		tv_in.setTextColor(textColor);
		tv_out_title.setTextColor(textColor);
		tv_out.setTextColor(textColor);
		tv_total.setTextColor(textColor);
		tv_total_title.setTextColor(textColor);

		// An iconType of 0 uses the default all-tags icon; every other value uses the _t1 variant.
		if (iconType == 0) {
			iv_tag0.setImageResource(R.drawable.all_tag);
		} else {
			iv_tag0.setImageResource(R.drawable.all_tag_t1);
		}

		// The income and expense totals get their own colours, with dark variants for isDarkMode 1
		// and 5. These calls override the textColor set just above, so they must stay after it.
		if(isDarkMode == 1 || isDarkMode == 5) {
			tv_in.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_in_color));
		} else {
			tv_in.setTextColor(CommonUtil.getColor(this, R.color.ledger_in_color));
		}

		if(isDarkMode == 1 || isDarkMode == 5) {
			tv_out.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_out_color));
		} else {
			tv_out.setTextColor(CommonUtil.getColor(this, R.color.ledger_out_color));
		}

		// Any failure while styling the window is swallowed so the screen still opens; the status
		// bar then keeps whatever look it had.
		try {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(bgColor);

			// Light status bar icons can only be requested from Android M on. From R the
			// WindowInsetsController API is used, and below it the older decor-view flags are
			// used.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
					WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
					// The second argument is the mask, so only the light-status-bar bit changes
					// and any other appearance bits stay as they were.
					if(statusTextColor == 0) {
						//어두운 아이콘을 사용
						controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					} else {
						//밝은 아이콘을 사용
						controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
				} else {
					// Before R, setSystemUiVisibility replaces the whole flag set, so the else
					// branch clears every system UI flag, not only the light-status-bar one.
					if(statusTextColor == 0) {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					} else {
						getWindow().getDecorView().setSystemUiVisibility(0);
					}
				}
			}
		} catch (Exception e) {}

		// The root uses bgColor, the same value given to the status bar above, while the title bar
		// and summary box take color2 from the theme.
		ll_root.setBackgroundColor(bgColor);
		ll_title.setBackgroundColor(color2);
		// The recolouring works only while ll_info's background is a GradientDrawable. With any
		// other drawable the cast throws, the exception is caught, and the box keeps its layout
		// colour.
		try {
			GradientDrawable gradientDrawable = (GradientDrawable) ll_info.getBackground();
			gradientDrawable.setColor(color2);
		} catch (Exception e) {}
		// The divider lines between the income, expense and total figures follow the text colour,
		// so they stay visible on any theme background.
		ll_inout_line.setBackgroundColor(textColor);
		ll_inout_line2.setBackgroundColor(textColor);
		iv_back.setColorFilter(color9);
	}

	/**
	 * Reloads only when another screen has raised m_app.isLedgerBalanceReload. The flag is cleared
	 * right after, so each raise causes exactly one reload, and ordinary returns keep the current
	 * list and scroll position.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(m_app != null) {
			if (m_app.isLedgerBalanceReload) {
				getTotalList();
			}
			m_app.isLedgerBalanceReload = false;
		}

		isPayment = CommonUtil.paymentCheck(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Resets every tag label, tag 0 included, to the normal text colour. Callers then paint the
	 * chosen tag with focusTextColor, so at most one tag is highlighted at a time.
	 */
	private void tagFocusColorClear() {
		tv_tag1.setTextColor(textColor);
		tv_tag2.setTextColor(textColor);
		tv_tag3.setTextColor(textColor);
		tv_tag4.setTextColor(textColor);
		tv_tag5.setTextColor(textColor);
		tv_tag6.setTextColor(textColor);
		tv_tag7.setTextColor(textColor);
		tv_tag8.setTextColor(textColor);
		tv_tag9.setTextColor(textColor);
		tv_tag10.setTextColor(textColor);
		tv_tag11.setTextColor(textColor);
		tv_tag12.setTextColor(textColor);
		tv_tag13.setTextColor(textColor);
		tv_tag14.setTextColor(textColor);
		tv_tag15.setTextColor(textColor);
		tv_tag16.setTextColor(textColor);
		tv_tag17.setTextColor(textColor);
		tv_tag18.setTextColor(textColor);
		tv_tag19.setTextColor(textColor);
		tv_tag20.setTextColor(textColor);
		tv_tag21.setTextColor(textColor);
		tv_tag0.setTextColor(textColor);
	}

	private void setOnClickEvent() {
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Tapping the summary box opens the year picker seeded with the year on display; the
		// chosen value comes back through datePickerListener.
		ll_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.loadUserData(LedgerBalanceActivity.this);
				MyYearPickerDialog yearPickerDialog = new MyYearPickerDialog();
				yearPickerDialog.setBaseDate(year);
				yearPickerDialog.setListener(datePickerListener);
				yearPickerDialog.show(getSupportFragmentManager(), "datePicker"); //다이얼로그 표시
			}
		});

		// Tag 0 is the all-ledgers view: ledgerIdx 0 with an empty name, so the totals span every
		// ledger and a 2016 message shows the select-a-ledger notice instead of booking.
		ll_tag0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ledgerIdx = 0;
				ledgerName = "";
				getTotalList();
				tagFocusColorClear();
				tv_tag0.setTextColor(focusTextColor);
			}
		});

		// Tags 1 to 21 share one pattern. The ledger idx stored by getGroupSetting through setTag
		// is read back and unboxed; if the tag is missing or is not an Integer, the exception is
		// caught and ledgerIdx falls back to 0, the all-ledgers value, while ledgerName still
		// takes the label text.
		ll_tag1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag1.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag1.getText().toString();

				// The reload runs synchronously on the main thread before the recolouring, so the
				// highlight moves only after the new rows are in place.
				getTotalList();
				tagFocusColorClear();
				tv_tag1.setTextColor(focusTextColor);
			}
		});

		ll_tag2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag2.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag2.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag2.setTextColor(focusTextColor);
			}
		});

		ll_tag3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag3.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag3.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag3.setTextColor(focusTextColor);
			}
		});

		ll_tag4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag4.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag4.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag4.setTextColor(focusTextColor);
			}
		});

		ll_tag5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag5.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag5.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag5.setTextColor(focusTextColor);
			}
		});

		ll_tag6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag6.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag6.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag6.setTextColor(focusTextColor);
			}
		});

		ll_tag7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag7.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag7.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag7.setTextColor(focusTextColor);
			}
		});

		ll_tag8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag8.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag8.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag8.setTextColor(focusTextColor);
			}
		});

		ll_tag9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag9.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag9.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag9.setTextColor(focusTextColor);
			}
		});

		ll_tag10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag10.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag10.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag10.setTextColor(focusTextColor);
			}
		});

		ll_tag11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag11.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag11.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag11.setTextColor(focusTextColor);
			}
		});

		ll_tag12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag12.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag12.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag12.setTextColor(focusTextColor);
			}
		});

		ll_tag13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag13.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag13.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag13.setTextColor(focusTextColor);
			}
		});

		ll_tag14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag14.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag14.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag14.setTextColor(focusTextColor);
			}
		});

		ll_tag15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag15.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag15.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag15.setTextColor(focusTextColor);
			}
		});

		ll_tag16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag16.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag16.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag16.setTextColor(focusTextColor);
			}
		});

		ll_tag17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag17.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag17.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag17.setTextColor(focusTextColor);
			}
		});

		ll_tag18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag18.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag18.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag18.setTextColor(focusTextColor);
			}
		});

		ll_tag19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag19.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag19.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag19.setTextColor(focusTextColor);
			}
		});

		ll_tag20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag20.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag20.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag20.setTextColor(focusTextColor);
			}
		});

		// Slot 21 is the last one, so ledgers after the 21st in getLedgerList order have no tag of
		// their own.
		ll_tag21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tmpGroupIdx = 0;
				try {
					tmpGroupIdx = (int) ll_tag21.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = tmpGroupIdx;
				ledgerName = tv_tag21.getText().toString();

				getTotalList();
				tagFocusColorClear();
				tv_tag21.setTextColor(focusTextColor);
			}
		});
	}

	/**
	 * Bound to the main looper, so the messages it handles and the scroll Runnable that
	 * getTotalList posts to it all run on the UI thread and can touch views directly.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Message 2016 asks to carry a period's net balance forward. arg1 is the row
				// position in multiItemArr, data5 is that row's end date, and data4 is its net
				// total as the plain string written by getTotalList.
				case 2016: {
					int listIdx = msg.arg1;
					String endDate = multiItemArr.get(listIdx).data5;
					String forwardMsg = multiItemArr.get(listIdx).data4;

					// The booking goes ahead only when the row has an end date and a net amount. A
					// zero net shows as "-" and is ignored, while a negative net such as "-300"
					// passes and is carried as it is.
					if(!CommonUtil.nvl(endDate).equals("") && !CommonUtil.nvl(forwardMsg).equals("-") && !CommonUtil.nvl(forwardMsg).equals("")) {
						// In the all-ledgers view there is no single ledger to book into, so only
						// a notice is shown.
						if(ledgerIdx == 0) {
							showForwardSelectAlert();
						} else {
							// The booking date is CommonUtil.getNextDate applied to the period
							// end, and that date is also what getLedgerDetailMaxOrder is queried
							// with.
							endDate = CommonUtil.getNextDate(endDate);
							showForwardAlert(endDate, forwardMsg);
						}
					}
					break;
				}
				// Message 2021 opens the detail list for one row. arg1 is the row position, and
				// arg2 picks the side: 100 for income, 200 for expense, and any other value keeps
				// "ALL".
				case 2021: {
					int listIdx = msg.arg1;
					int inoutType = msg.arg2;
					String inoutFlag = "ALL";

					if(inoutType == 100) {
						inoutFlag = "IN";
					} else if(inoutType == 200) {
						inoutFlag = "OUT";
					}

					Intent intent = new Intent(LedgerBalanceActivity.this, LedgerMonthActivity.class);
					// CLEAR_TOP together with SINGLE_TOP reuses a LedgerMonthActivity already in
					// the task instead of stacking a second one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("currentDate", "");
					// The period bounds come from data19 and data20, the raw start and end dates,
					// not from the display label in data1; ledgerIdx 0 passes the all-ledgers view
					// on.
					intent.putExtra("startDate", multiItemArr.get(listIdx).data19);
					intent.putExtra("endDate", multiItemArr.get(listIdx).data20);
					intent.putExtra("ledgerIdx", ledgerIdx);
					intent.putExtra("month", true);
					intent.putExtra("standardDay", standardDay);
					intent.putExtra("inoutFlag", inoutFlag);
					startActivity(intent);
					break;
				}
			}
		}
	};

	/**
	 * Rebuilds the tag bar from the ledgers in the database. Tag 0 is labelled and focused first,
	 * and slots 1 to 21 start hidden, so only the slots filled below become visible.
	 */
	private void getGroupSetting() {
		tv_tag0.setText(getResources().getString(R.string.ledger_cal_total));

		tagFocusColorClear();
		tv_tag0.setTextColor(focusTextColor);

		ll_tag1.setVisibility(View.GONE);
		ll_tag2.setVisibility(View.GONE);
		ll_tag3.setVisibility(View.GONE);
		ll_tag4.setVisibility(View.GONE);
		ll_tag5.setVisibility(View.GONE);
		ll_tag6.setVisibility(View.GONE);
		ll_tag7.setVisibility(View.GONE);
		ll_tag8.setVisibility(View.GONE);
		ll_tag9.setVisibility(View.GONE);
		ll_tag10.setVisibility(View.GONE);
		ll_tag11.setVisibility(View.GONE);
		ll_tag12.setVisibility(View.GONE);
		ll_tag13.setVisibility(View.GONE);
		ll_tag14.setVisibility(View.GONE);
		ll_tag15.setVisibility(View.GONE);
		ll_tag16.setVisibility(View.GONE);
		ll_tag17.setVisibility(View.GONE);
		ll_tag18.setVisibility(View.GONE);
		ll_tag19.setVisibility(View.GONE);
		ll_tag20.setVisibility(View.GONE);
		ll_tag21.setVisibility(View.GONE);

		// With zero or one ledger, the single ledger, if there is one, becomes the fixed selection
		// and the bar is hidden. Because hs_tag is then GONE, datePickerListener keeps this pinned
		// idx. With zero ledgers, ledgerIdx stays 0.
		int multiCount = sqliteProc.getLedgerCount();

		if(multiCount == 0 || multiCount == 1) {
			ArrayList<MultiItem> arrayList = sqliteProc.getLedgerList("", false);

			if(arrayList.size() > 0) {
				ledgerIdx = arrayList.get(0).idx;
				ledgerName = arrayList.get(0).data3;
			}

			hs_tag.setVisibility(View.GONE);
		} else {
			// Ledger i fills slot i + 1: data3 is its label, data7 its tag colour, and idx is
			// stored as the view tag for the click handlers. Color.parseColor throws on text it
			// cannot parse, so data7 must be in a form it accepts, such as "#RRGGBB". The loop
			// visits every ledger, but only positions 0 to 20 have a branch.
			ArrayList<MultiItem> arrayList = sqliteProc.getLedgerList("", false);
			for(int i=0; i<arrayList.size(); i++) {
				if(i == 0) {
					setTagColor(iv_tag1);
					rl_tag1.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag1.setText(arrayList.get(i).data3);
					ll_tag1.setVisibility(View.VISIBLE);
					ll_tag1.setTag(arrayList.get(i).idx);
				} else if(i == 1) {
					setTagColor(iv_tag2);
					rl_tag2.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag2.setText(arrayList.get(i).data3);
					ll_tag2.setVisibility(View.VISIBLE);
					ll_tag2.setTag(arrayList.get(i).idx);
				} else if(i == 2) {
					setTagColor(iv_tag3);
					rl_tag3.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag3.setText(arrayList.get(i).data3);
					ll_tag3.setVisibility(View.VISIBLE);
					ll_tag3.setTag(arrayList.get(i).idx);
				} else if(i == 3) {
					setTagColor(iv_tag4);
					rl_tag4.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag4.setText(arrayList.get(i).data3);
					ll_tag4.setVisibility(View.VISIBLE);
					ll_tag4.setTag(arrayList.get(i).idx);
				} else if(i == 4) {
					setTagColor(iv_tag5);
					rl_tag5.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag5.setText(arrayList.get(i).data3);
					ll_tag5.setVisibility(View.VISIBLE);
					ll_tag5.setTag(arrayList.get(i).idx);
				} else if(i == 5) {
					setTagColor(iv_tag6);
					rl_tag6.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag6.setText(arrayList.get(i).data3);
					ll_tag6.setVisibility(View.VISIBLE);
					ll_tag6.setTag(arrayList.get(i).idx);
				} else if(i == 6) {
					setTagColor(iv_tag7);
					rl_tag7.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag7.setText(arrayList.get(i).data3);
					ll_tag7.setVisibility(View.VISIBLE);
					ll_tag7.setTag(arrayList.get(i).idx);
				} else if(i == 7) {
					setTagColor(iv_tag8);
					rl_tag8.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag8.setText(arrayList.get(i).data3);
					ll_tag8.setVisibility(View.VISIBLE);
					ll_tag8.setTag(arrayList.get(i).idx);
				} else if(i == 8) {
					setTagColor(iv_tag9);
					rl_tag9.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag9.setText(arrayList.get(i).data3);
					ll_tag9.setVisibility(View.VISIBLE);
					ll_tag9.setTag(arrayList.get(i).idx);
				} else if(i == 9) {
					setTagColor(iv_tag10);
					rl_tag10.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag10.setText(arrayList.get(i).data3);
					ll_tag10.setVisibility(View.VISIBLE);
					ll_tag10.setTag(arrayList.get(i).idx);
				} else if(i == 10) {
					setTagColor(iv_tag11);
					rl_tag11.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag11.setText(arrayList.get(i).data3);
					ll_tag11.setVisibility(View.VISIBLE);
					ll_tag11.setTag(arrayList.get(i).idx);
				} else if(i == 11) {
					setTagColor(iv_tag12);
					rl_tag12.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag12.setText(arrayList.get(i).data3);
					ll_tag12.setVisibility(View.VISIBLE);
					ll_tag12.setTag(arrayList.get(i).idx);
				} else if(i == 12) {
					setTagColor(iv_tag13);
					rl_tag13.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag13.setText(arrayList.get(i).data3);
					ll_tag13.setVisibility(View.VISIBLE);
					ll_tag13.setTag(arrayList.get(i).idx);
				} else if(i == 13) {
					setTagColor(iv_tag14);
					rl_tag14.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag14.setText(arrayList.get(i).data3);
					ll_tag14.setVisibility(View.VISIBLE);
					ll_tag14.setTag(arrayList.get(i).idx);
				} else if(i == 14) {
					setTagColor(iv_tag15);
					rl_tag15.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag15.setText(arrayList.get(i).data3);
					ll_tag15.setVisibility(View.VISIBLE);
					ll_tag15.setTag(arrayList.get(i).idx);
				} else if(i == 15) {
					setTagColor(iv_tag16);
					rl_tag16.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag16.setText(arrayList.get(i).data3);
					ll_tag16.setVisibility(View.VISIBLE);
					ll_tag16.setTag(arrayList.get(i).idx);
				} else if(i == 16) {
					setTagColor(iv_tag17);
					rl_tag17.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag17.setText(arrayList.get(i).data3);
					ll_tag17.setVisibility(View.VISIBLE);
					ll_tag17.setTag(arrayList.get(i).idx);
				} else if(i == 17) {
					setTagColor(iv_tag18);
					rl_tag18.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag18.setText(arrayList.get(i).data3);
					ll_tag18.setVisibility(View.VISIBLE);
					ll_tag18.setTag(arrayList.get(i).idx);
				} else if(i == 18) {
					setTagColor(iv_tag19);
					rl_tag19.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag19.setText(arrayList.get(i).data3);
					ll_tag19.setVisibility(View.VISIBLE);
					ll_tag19.setTag(arrayList.get(i).idx);
				} else if(i == 19) {
					setTagColor(iv_tag20);
					rl_tag20.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag20.setText(arrayList.get(i).data3);
					ll_tag20.setVisibility(View.VISIBLE);
					ll_tag20.setTag(arrayList.get(i).idx);
				} else if(i == 20) {
					setTagColor(iv_tag21);
					rl_tag21.setBackgroundColor(Color.parseColor(arrayList.get(i).data7));
					tv_tag21.setText(arrayList.get(i).data3);
					ll_tag21.setVisibility(View.VISIBLE);
					ll_tag21.setTag(arrayList.get(i).idx);
				}
			}
		}
	}

	/**
	 * Picks the tag icon background for the theme code in isDarkMode. Code 1 gives clear_tag_dark,
	 * and codes 2 to 12 give clear_tag1 to clear_tag11, that is, the code minus one, so 5 gives
	 * clear_tag4. Any other value, 0 included, gives the plain clear_tag.
	 */
	private void setTagColor(ImageView imageView) {
		if(isDarkMode == 1) {
			imageView.setBackgroundResource(R.drawable.clear_tag_dark);
		} else if(isDarkMode == 2) {
			imageView.setBackgroundResource(R.drawable.clear_tag1);
		} else if(isDarkMode == 3) {
			imageView.setBackgroundResource(R.drawable.clear_tag2);
		} else if(isDarkMode == 4) {
			imageView.setBackgroundResource(R.drawable.clear_tag3);
		} else if(isDarkMode == 5) {
			imageView.setBackgroundResource(R.drawable.clear_tag4);
		} else if(isDarkMode == 6) {
			imageView.setBackgroundResource(R.drawable.clear_tag5);
		} else if(isDarkMode == 7) {
			imageView.setBackgroundResource(R.drawable.clear_tag6);
		} else if(isDarkMode == 8) {
			imageView.setBackgroundResource(R.drawable.clear_tag7);
		} else if(isDarkMode == 9) {
			imageView.setBackgroundResource(R.drawable.clear_tag8);
		} else if(isDarkMode == 10) {
			imageView.setBackgroundResource(R.drawable.clear_tag9);
		} else if(isDarkMode == 11) {
			imageView.setBackgroundResource(R.drawable.clear_tag10);
		} else if(isDarkMode == 12) {
			imageView.setBackgroundResource(R.drawable.clear_tag11);
		} else {
			imageView.setBackgroundResource(R.drawable.clear_tag);
		}
	}

	/**
	 * Handles the year picked in the dialog opened from ll_info. The label is rebuilt with the
	 * same language and dateNotiType rule as in onCreate.
	 */
	DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			if(hs_tag.getVisibility() == View.VISIBLE) ledgerIdx = 0;
			year = selectedYear;

			if(CommonUtil.nvl(language).equals("ko") || CommonUtil.nvl(language).equals("ja")) {
				tv_month.setText(year + getResources().getString(R.string.year));

				if(dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9) {
					tv_month.setText(year + "");
				}
			} else {
				tv_month.setText(year + "");
			}

			// While the tag bar is shown, picking a year returns to the all-ledgers view; a pinned
			// single ledger is kept. The tag 0 click handler resets ledgerIdx, reloads and moves
			// the focus colour back to tag 0. Only selectedYear is used from the picker.
			if(hs_tag.getVisibility() == View.VISIBLE) ll_tag0.performClick();

			// When the tag bar is visible, the tag 0 click above has already reloaded with the new
			// year, because year is assigned before it. This call reloads once more in that case
			// and is the only reload when a single ledger is pinned.
			getTotalList();
		}
	};

	/**
	 * Rebuilds the period rows and the year totals for year and ledgerIdx, then refreshes the list
	 * and scrolls it. Each row holds the period label in data1; income, expense and net in data2
	 * to data4 as plain numbers or "-"; the period end used by message 2016 in data5; the carried
	 * amount in data6 when it is not zero; and the raw bounds used by message 2021 in data19 and
	 * data20.
	 */
	private void getTotalList() {
		ArrayList<MultiItem> selectDateInfo = getSelectDateInfo();
		// Both queries take the same period list. Index i of arrList is paired with index i of
		// selectDateInfo below, and multiItemArr gets exactly one row per element of arrList.
		ArrayList<ArrayList<MultiItem>> arrList = sqliteProc.getInoutTotal(selectDateInfo, ledgerIdx);
		ArrayList<MultiItem> forwardList = sqliteProc.getForwardTotal(selectDateInfo, ledgerIdx);

		// The same list object is reused: it is handed to the adapter again after filling, and
		// mHandler reads rows from it by position.
		multiItemArr.clear();

		double readTotalIn = 0, readTotalOut = 0, readTotal = 0;
		for(int i=0; i<arrList.size(); i++) {
			ArrayList<MultiItem> arrayList = arrList.get(i);

			MultiItem multiItem = new MultiItem();

			// With standardDay 1 the label comes from the loop index, with row 0 as January: row i
			// gets the 01st of month i + 1, and data5 gets that month's last day from
			// CommonUtil.getMonthLastDay. For example, i = 1 gives month 02 and its last day.
			if(standardDay == 1) {
				multiItem.data1 = year + "-"+CommonUtil.dateNotiFormat(i+1)+"-01";
				multiItem.data5 = year + "-"+CommonUtil.dateNotiFormat(i+1)+"-"+CommonUtil.getMonthLastDay(year + "-"+CommonUtil.dateNotiFormat(i+1));

				try {
					multiItem.data19 = selectDateInfo.get(i).data1;
					multiItem.data20 = selectDateInfo.get(i).data2;
				} catch (Exception e) {
					multiItem.data19 = "";
					multiItem.data20 = "";
				}
			} else {
				// For shifted periods the label joins the short formatted start and end with " ~
				// ", and data5 holds the raw end date. If the period is missing for this index,
				// both fall back to empty text, which also makes message 2016 ignore the row.
				try {
					String tmpStartDate = CommonUtil.getTitleDateShortFormat(this, language, selectDateInfo.get(i).data1, dateNotiType);
					String tmpEndDate = CommonUtil.getTitleDateShortFormat(this, language, selectDateInfo.get(i).data2, dateNotiType);

					multiItem.data1 = tmpStartDate + " ~ " + tmpEndDate;
					multiItem.data5 = selectDateInfo.get(i).data2;
				} catch (Exception e) {
					multiItem.data1 = "";
					multiItem.data5 = "";
				}

				try {
					multiItem.data19 = selectDateInfo.get(i).data1;
					multiItem.data20 = selectDateInfo.get(i).data2;
				} catch (Exception e) {
					multiItem.data19 = "";
					multiItem.data20 = "";
				}
			}

			multiItem.data2 = "0";
			multiItem.data3 = "0";
			multiItem.data4 = "0";

			// Entries are split by data3: "IN" amounts add to itemIn, "OUT" amounts add to
			// itemOut, and any other type is skipped. data2 must be empty or parse as a double,
			// because a parse error is not caught here.
			double itemIn = 0.0, itemOut = 0.0, itemTotal = 0.0, itemForward = 0.0;
			for(int j=0; j<arrayList.size(); j++) {
				if(CommonUtil.nvl(arrayList.get(j).data3).equals("IN")) {
					if(!CommonUtil.nvl(arrayList.get(j).data2).equals("")) {
						itemIn += Double.parseDouble(arrayList.get(j).data2);
					}

					// For each income entry the forward rows are scanned. A forward row counts
					// only when its data1 equals both this entry's data1 and the year-month key
					// CommonUtil.getYearMonthType takes from the period start in data19; its
					// amount then adds to itemForward once for every matching income entry.
					if(forwardList.size() > 0) {
						for(int k=0; k <forwardList.size(); k++){
							if(CommonUtil.nvl(arrayList.get(j).data1)
									.equals(CommonUtil.nvl(forwardList.get(k).data1))) {
								if(CommonUtil.nvl(CommonUtil.getYearMonthType(CommonUtil.nvl(multiItem.data19)))
										.equals(CommonUtil.nvl(forwardList.get(k).data1))) {
									if(!CommonUtil.nvl(forwardList.get(k).data2).equals("")) {
										itemForward += Double.parseDouble(forwardList.get(k).data2);
									}
								}
							}
						}
					}
				} else if(CommonUtil.nvl(arrayList.get(j).data3).equals("OUT")) {
					if(!CommonUtil.nvl(arrayList.get(j).data2).equals("")) {
						itemOut += Double.parseDouble(arrayList.get(j).data2);
					}
				}
			}

			multiItem.data2 = itemIn + "";
			multiItem.data3 = itemOut + "";
			// The net is income minus expense, so a period with 1500 in and 300 out gets 1200, and
			// one with 0 in and 300 out gets -300.
			itemTotal = itemIn - itemOut;

			// toAmountString prints whole values without a decimal point: 1500.0 becomes
			// "1500" and 0.0 becomes "0", which the lines below turn into "-".
			multiItem.data2 = toAmountString(itemIn);
			multiItem.data3 = toAmountString(itemOut);
			multiItem.data4 = toAmountString(itemTotal);

			// data6 is written only for a non-zero carried amount; other rows leave it untouched.
			if(itemForward != 0) {
				multiItem.data6 = toAmountString(itemForward);
			}

			// Zero amounts are shown as "-". This relies on toAmountString returning exactly "0"
			// for zero, so itemIn 0.0 becomes "0" and then "-".
			if(CommonUtil.nvl(multiItem.data2).equals("0")) multiItem.data2 = "-";
			if(CommonUtil.nvl(multiItem.data3).equals("0")) multiItem.data3 = "-";
			if(CommonUtil.nvl(multiItem.data4).equals("0")) multiItem.data4 = "-";

			multiItemArr.add(multiItem);

			// Year totals add up every row, then take the carried amount back out of income and
			// net. For example, a period with 1500 in, including 500 carried, and 300 out shows a
			// net of 1200 but adds 1000, 300 and 700 to the year totals.
			readTotalIn += itemIn;
			readTotalOut += itemOut;
			readTotal += itemTotal;

			if(itemForward != 0) {
				readTotalIn -= itemForward;
				readTotal -= itemForward;
			}
		}


		// The year totals follow the same formatting and zero-to-"-" rule as the rows.
		String strTotalIn = toAmountString(readTotalIn);
		String strTotalOut = toAmountString(readTotalOut);
		String strTotal = toAmountString(readTotal);

		if(CommonUtil.nvl(strTotalIn).equals("0")) strTotalIn = "-";
		if(CommonUtil.nvl(strTotalOut).equals("0")) strTotalOut = "-";
		if(CommonUtil.nvl(strTotal).equals("0")) strTotal = "-";

		// Only real numbers go through CommonUtil.toMoneyFormat; the "-" placeholder is shown as
		// it is.
		if(CommonUtil.nvl(strTotalIn).equals("-")) {
			tv_in.setText(strTotalIn);
		} else {
			tv_in.setText(CommonUtil.toMoneyFormat(this, strTotalIn));
		}

		if(CommonUtil.nvl(strTotalOut).equals("-")) {
			tv_out.setText(strTotalOut);
		} else {
			tv_out.setText(CommonUtil.toMoneyFormat(this, strTotalOut));
		}

		if(CommonUtil.nvl(strTotal).equals("-")) {
			tv_total.setText(strTotal);
		} else {
			tv_total.setText(CommonUtil.toMoneyFormat(this, strTotal));
		}

		adapter.setMultiItemArr(multiItemArr);
		adapter.notifyDataSetChanged();

		// If arrList came back empty, for example because getSelectDateInfo could not build any
		// periods, the list is swapped for the empty message.
		if(multiItemArr.size() == 0) {
			tv_empty.setVisibility(View.VISIBLE);
			lv_info.setVisibility(View.GONE);
		} else {
			tv_empty.setVisibility(View.GONE);
			lv_info.setVisibility(View.VISIBLE);
		}

		// The scroll is posted to mHandler with a 10 ms delay, so it runs after this call has
		// returned and the data change has reached the ListView. For the current year the list
		// starts one row before the current month: month 7 gives row 5, the row for month 6, with
		// month 7 just below, and January gives -1, which is clamped to 0. Any other year scrolls
		// to the top.
		try {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(currentYear == year) {
						try {
							int tmpMonth = month - 2;
							if(tmpMonth < 0) {
								tmpMonth = 0;
							}

							lv_info.setSelection(tmpMonth);
						} catch (Exception e) {
						}
					} else {
						lv_info.setSelection(0);
					}
				}
			}, 10);
		} catch (Exception e) {}
	}

	/**
	 * Renders an amount without a trailing ".0". BigDecimal.valueOf goes through the double's
	 * shortest decimal text, stripTrailingZeros drops the zero fraction, and toPlainString avoids
	 * exponent form, so 1500.0 gives "1500", 12.50 gives "12.5" and -300.0 gives "-300". Zero,
	 * -0.0 included, is caught first so it always yields exactly "0", which callers compare
	 * against.
	 */
	private static String toAmountString(double value) {
		if(value == 0) return "0";
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	/**
	 * Builds the twelve accounting periods of year as MultiItems, with the start date text in
	 * data1 and the end date text in data2. Any parse or formatting exception ends the walk, and
	 * the periods built so far are returned, possibly none.
	 */
	private ArrayList<MultiItem> getSelectDateInfo() {
		ArrayList<MultiItem> arrList = new ArrayList<>();

		try {
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date startDate, endDate;

			// Both anchors fall on the 1st, so adding one month per pass never clamps into a short
			// month. compareTo != 1 keeps the pass where the two are equal, which makes December
			// the twelfth and last period.
			startDate = dateFormat.parse(year + "-01-01");
			endDate = dateFormat.parse(year + "-12-01");

			Calendar startCal = Calendar.getInstance();
			Calendar endCal = Calendar.getInstance();

			startCal.setTime(startDate);
			endCal.setTime(endDate);
			while (startCal.compareTo(endCal) != 1) {
				String strStartDate, strEndDate;
				// standardDay 1 yields the calendar month, from day 01 to the last day that
				// CommonUtil.getMonthLastDay returns for that month.
				if(standardDay == 1) {
					strStartDate = startCal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(startCal.get(Calendar.MONTH) + 1) +
							"-" + CommonUtil.dateNotiFormat(standardDay);
					strEndDate = startCal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(startCal.get(Calendar.MONTH) + 1) + "-" +
							CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(strStartDate));
				} else {
					// Otherwise the period starts on standardDay of the month
					// CommonUtil.getPrevMonth derives from the current one and ends on standardDay
					// - 1 of the current month. With standardDay 25, the March period runs from
					// the 25th of getPrevMonth's month to March 24th.
					strStartDate = CommonUtil.getPrevMonth(startCal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(startCal.get(Calendar.MONTH) + 1)) +
							"-" + CommonUtil.dateNotiFormat(standardDay);
					strEndDate = startCal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(startCal.get(Calendar.MONTH) + 1) + "-" +
							CommonUtil.dateNotiFormat((standardDay - 1));
				}

				MultiItem multiItem = new MultiItem();
				multiItem.data1 = strStartDate;
				multiItem.data2 = strEndDate;

				arrList.add(multiItem);
				startCal.add(Calendar.MONTH, 1);
			}
		} catch (Exception e) { }

		return arrList;
	}

	/**
	 * Asks for confirmation and, on OK, books amount as one income entry dated startDate in the
	 * selected ledger, then reloads. Both cancel paths do nothing.
	 */
	private void showForwardAlert(String startDate, String amount) {
		SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_balance_forward_title)
				, getResources().getString(R.string.ledger_balance_forward_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
		selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
			@Override
			public void onCancel() {}

			@Override
			public void onSelectOk() {
				// The new entry takes an order one higher than getLedgerDetailMaxOrder returns for
				// that date, so a returned 3 gives order 4.
				int tmpOrder = sqliteProc.getLedgerDetailMaxOrder(startDate);

				MultiItem nonePayInfo = sqliteProc.getPayNoneInfo();
				// If getPayNoneInfo returns no record, nothing is saved. Otherwise its idx and
				// data3 fill data6 and data7 of the new entry.
				if(nonePayInfo == null) return;

				MultiItem multiItem = new MultiItem();
				multiItem.data1 = "LEDGER_DETAIL_INFO";
				multiItem.data2 = ledgerIdx + "";
				multiItem.data3 = ledgerName;
				multiItem.data4 = "-100";
				multiItem.data5 = getResources().getString(R.string.ledger_balance_name);
				multiItem.data6 = nonePayInfo.idx +"";
				multiItem.data7 = nonePayInfo.data3;
				multiItem.data8 = amount;
				multiItem.data9 = getResources().getString(R.string.ledger_balance_name);
				multiItem.data10 = "";
				multiItem.data11 = "";
				multiItem.data12 = "";
				multiItem.data13 = "";
				multiItem.data14 = "";
				multiItem.data15 = "";
				multiItem.data16 = startDate;
				multiItem.data17 = (tmpOrder+1)+"";
				// "IN" makes the carried amount count as income in the period it lands in, which
				// is the amount getTotalList later takes back out of the year totals.
				multiItem.data18 = "IN";
				multiItem.data19 = "";
				multiItem.data20 = "";

				// The free-text fields pass through setSinglequoteReplace_String before the
				// insert; the amount and date come from values built by this Activity.
				multiItem.data3 = CommonUtil.setSinglequoteReplace_String(multiItem.data3);
				multiItem.data5 = CommonUtil.setSinglequoteReplace_String(multiItem.data5);
				multiItem.data7 = CommonUtil.setSinglequoteReplace_String(multiItem.data7);
				multiItem.data9 = CommonUtil.setSinglequoteReplace_String(multiItem.data9);
				multiItem.data10 = CommonUtil.setSinglequoteReplace_String(multiItem.data10);

				// After setMultiInfo3 stores the record, getTotalList re-reads so the new entry
				// shows up, and m_app.isLedgerMonthUpdate is raised for the screen that reads that
				// flag.
				sqliteProc.setMultiInfo3(multiItem);

				getTotalList();

				if(m_app != null) {
					m_app.isLedgerMonthUpdate = true;
				}
			}

			@Override
			public void onSelectCancel() {}
		});

		selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
	}

	/**
	 * Shown instead of booking when a carry is requested in the all-ledgers view. Both callbacks
	 * are empty, so the dialog only informs.
	 */
	private void showForwardSelectAlert() {
		SelectDoneDialog selectDoneDialog = SelectDoneDialog.newInstance(1, getResources().getString(R.string.ledger_balance_forward_select_title)
				, getResources().getString(R.string.ledger_balance_forward_select_msg), getResources().getString(R.string.ok));

		selectDoneDialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
			@Override
			public void onCancel() {}

			@Override
			public void onSelectOk() {}
		});

		selectDoneDialog.show(getSupportFragmentManager(), "SelectDoneDialog");
	}
}
