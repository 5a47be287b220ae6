/*
 * Shows a calendar sync settings screen that holds either a consent guide or the sync menu,
 * whichever a stored boolean flag in private SharedPreferences selects. onCreate binds every view,
 * wires the click handlers, applies fonts and theme colors taken from the UserManager singleton,
 * and only then picks which panel is visible. Agreeing writes the flag and swaps the panels in
 * place without restarting the screen. Each menu row opens another activity with CLEAR_TOP and
 * SINGLE_TOP. Theme values are read once, during onCreate, so a theme change made elsewhere shows
 * here only after the activity is recreated.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * 구글 캘린더 설정 메뉴 화면
 * 
 */
public class CalendarSyncMainActivity extends BaseActivity {

	/**
	 * Whole back-button area; tapping it finishes the activity without touching the agreement
	 * flag.
	 */
	private RelativeLayout rl_back;

	private LinearLayout ll_sync_upload;
	private LinearLayout ll_sync_down;
	private LinearLayout ll_sync;
	private TextView tv_title;

	private ImageView iv_back;
	
	/**
	 * Root container; it receives the system-bar padding and the theme background color.
	 */
	private LinearLayout ll_root;
	private LinearLayout ll_title;


	private LinearLayout ll_sync_key_upload;
	private TextView tv_sync_key_upload_title;
	private TextView tv_sync_key_upload_msg1;

	private TextView tv_guide_1;
	private TextView tv_guide_2;
	private TextView tv_guide_3;
	/**
	 * Link, cancel and agree buttons; their backgrounds are recolored as GradientDrawable in
	 * setFontStyle.
	 */
	private LinearLayout ll_guide_link;
	private TextView tv_guide_link;
	private TextView tv_guide_cancel;
	private TextView tv_guide_agree;
	private LinearLayout ll_guide_cancel;
	private LinearLayout ll_guide_agree;

	/**
	 * Guide panel and menu panel; onCreate and the agree handler keep exactly one of them VISIBLE
	 * and the other GONE.
	 */
	private LinearLayout ll_sync_guide;
	private LinearLayout ll_sync_menu;
	private LinearLayout ll_sync_delete;
	private TextView tv_sync_delete_title;

	private TextView tv_auto_sync_title;

	private TextView tv_auto_sync_msg1;

	private TextView tv_auto_sync_msg2;

	private TextView tv_sync_down_title;

	private TextView tv_sync_down_msg2;

	private TextView tv_sync_upload_title;

	private TextView tv_sync_upload_msg2;

	private TextView tv_sync_delete_msg2;

	/**
	 * Row arrows and the row icons below are all tinted with the same theme color, color9.
	 */
	private ImageView iv_auto_sync_title_arrow;

	private ImageView iv_sync_key_upload_title_arrow;

	private ImageView iv_sync_down_title_arrow;

	private ImageView iv_sync_upload_title_arrow;

	private ImageView iv_sync_delete_title_arrow;
	
	private ImageView iv_auto_sync_title;

	private ImageView iv_sync_key_upload_title;

	private ImageView iv_sync_down_title;

	private ImageView iv_sync_upload_title;

	private ImageView iv_sync_delete_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or every lookup returns null and
		// the later setup calls throw.
		setContentView(R.layout.activity_calendar_main);

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		ll_sync_upload = (LinearLayout) findViewById(R.id.ll_sync_upload);
		ll_sync_down = (LinearLayout) findViewById(R.id.ll_sync_down);
		ll_sync = (LinearLayout) findViewById(R.id.ll_sync);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_auto_sync_title = (TextView) findViewById(R.id.tv_auto_sync_title);
		tv_auto_sync_msg1 = (TextView) findViewById(R.id.tv_auto_sync_msg1);
		tv_auto_sync_msg2 = (TextView) findViewById(R.id.tv_auto_sync_msg2);
		tv_sync_down_title = (TextView) findViewById(R.id.tv_sync_down_title);
		tv_sync_down_msg2 = (TextView) findViewById(R.id.tv_sync_down_msg2);
		tv_sync_upload_title = (TextView) findViewById(R.id.tv_sync_upload_title);
		tv_sync_upload_msg2 = (TextView) findViewById(R.id.tv_sync_upload_msg2);

		iv_back = (ImageView) findViewById(R.id.iv_back);

		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);

		ll_sync_key_upload = (LinearLayout) findViewById(R.id.ll_sync_key_upload);
		tv_sync_key_upload_title = (TextView) findViewById(R.id.tv_sync_key_upload_title);
		tv_sync_key_upload_msg1= (TextView) findViewById(R.id.tv_sync_key_upload_msg1);

		tv_guide_1= (TextView) findViewById(R.id.tv_guide_1);
		tv_guide_2= (TextView) findViewById(R.id.tv_guide_2);
		tv_guide_3= (TextView) findViewById(R.id.tv_guide_3);
		ll_guide_link= (LinearLayout) findViewById(R.id.ll_guide_link);
		tv_guide_link= (TextView) findViewById(R.id.tv_guide_link);
		//取消
		tv_guide_cancel= (TextView) findViewById(R.id.tv_guide_cancel);
		tv_guide_agree= (TextView) findViewById(R.id.tv_guide_agree);

		ll_guide_cancel= (LinearLayout) findViewById(R.id.ll_guide_cancel);
		ll_guide_agree= (LinearLayout) findViewById(R.id.ll_guide_agree);

		ll_sync_guide= (LinearLayout) findViewById(R.id.ll_sync_guide);
		ll_sync_menu= (LinearLayout) findViewById(R.id.ll_sync_menu);
		ll_sync_delete= (LinearLayout) findViewById(R.id.ll_sync_delete);
		tv_sync_delete_title= (TextView) findViewById(R.id.tv_sync_delete_title);
		tv_sync_delete_msg2= (TextView) findViewById(R.id.tv_sync_delete_msg2);


		iv_auto_sync_title_arrow= (ImageView) findViewById(R.id.iv_auto_sync_title_arrow);
		iv_sync_key_upload_title_arrow= (ImageView) findViewById(R.id.iv_sync_key_upload_title_arrow);
		iv_sync_down_title_arrow= (ImageView) findViewById(R.id.iv_sync_down_title_arrow);
		iv_sync_upload_title_arrow= (ImageView) findViewById(R.id.iv_sync_upload_title_arrow);
		iv_sync_delete_title_arrow= (ImageView) findViewById(R.id.iv_sync_delete_title_arrow);

		iv_auto_sync_title= (ImageView) findViewById(R.id.iv_auto_sync_title);
		iv_sync_key_upload_title= (ImageView) findViewById(R.id.iv_sync_key_upload_title);
		iv_sync_down_title= (ImageView) findViewById(R.id.iv_sync_down_title);
		iv_sync_upload_title= (ImageView) findViewById(R.id.iv_sync_upload_title);
		iv_sync_delete_title= (ImageView) findViewById(R.id.iv_sync_delete_title);

		//状态栏用着适应状态栏区域
		InsetUtil.applySystemBarsPadding(ll_root);

		// Handlers are attached only after all fields are bound, because the agree handler toggles
		// ll_sync_guide and ll_sync_menu through these fields.
		setOnClickEvent();

		setFontStyle();

		// The file name and key must match the ones written in the agree
		// handler, or agreement is never seen on the next launch.
		SharedPreferences pref = getSharedPreferences("googleCalendarAgree", MODE_PRIVATE);

		// The default of false means a first launch, or cleared app data, shows the guide rather
		// than the menu.
		boolean isAgree = pref.getBoolean("isAgree", false);

		if(isAgree){
			ll_sync_guide.setVisibility(View.GONE);
			ll_sync_menu.setVisibility(View.VISIBLE);
		}else{
			ll_sync_guide.setVisibility(View.VISIBLE);
			ll_sync_menu.setVisibility(View.GONE);
		}

	}

	/**
	 * Sets each text view's font through CommonUtil with a size argument (16 for the title, 15 for
	 * row titles, 12 to 14 for messages and buttons), then applies the theme colors to the window,
	 * texts, icons and button backgrounds.
	 */
	private void setFontStyle() {

		CommonUtil.setFontTypeBold(this, tv_title, 16);
		CommonUtil.setFontTypeBold(this, tv_auto_sync_title, 15);
		CommonUtil.setFontType(this, tv_auto_sync_msg1, 12);
		CommonUtil.setFontType(this, tv_auto_sync_msg2, 12);
		CommonUtil.setFontTypeBold(this, tv_sync_down_title, 15);
		CommonUtil.setFontType(this, tv_sync_down_msg2, 12);
		CommonUtil.setFontTypeBold(this, tv_sync_upload_title, 15);
		CommonUtil.setFontType(this, tv_sync_upload_msg2, 12);

		CommonUtil.setFontTypeBold(this, tv_sync_key_upload_title, 15);
		CommonUtil.setFontType(this, tv_sync_key_upload_msg1, 12);

		CommonUtil.setFontType(this, tv_guide_1, 13);
		CommonUtil.setFontType(this, tv_guide_2, 13);
		CommonUtil.setFontType(this, tv_guide_3, 13);
		CommonUtil.setFontType(this, tv_guide_link, 13);
		//취소
		CommonUtil.setFontType(this, tv_guide_cancel, 14);
		CommonUtil.setFontType(this, tv_guide_agree, 14);

		CommonUtil.setFontTypeBold(this, tv_sync_delete_title, 15);
		CommonUtil.setFontType(this, tv_sync_delete_msg2, 12);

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
		int cardBgColor = UserManager.getInstance().cardBgColor;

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
		int color25 = UserManager.getInstance().color25;

		int nextBgColor = UserManager.getInstance().nextBgColor;

		try {
			Window window = getWindow(); //statusBar 색 변경
			// setStatusBarColor takes effect only while this window flag is set, so the flag is
			// added first.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(bgColor);

			// Light status bar appearance exists only from API 23, so older devices get the
			// background color but keep their default icon style.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

					WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();

					// A statusTextColor of 0 selects the light-status-bar appearance (dark icons);
					// any other value clears just that bit, since the second argument is the mask
					// of bits being changed.
					if (statusTextColor == 0) {
						wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
								WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					} else {
						wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}

				} else {
					// Before API 30, setSystemUiVisibility replaces the decor view's whole flag
					// set, so SYSTEM_UI_FLAG_VISIBLE (0) also clears any other UI flags set
					// earlier.
					if (statusTextColor == 0) {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					} else {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
					}
				}
			}
		}catch (Exception e){

		}

		ll_root.setBackgroundColor(bgColor);

		tv_title.setTextColor(textColor);
		tv_auto_sync_title.setTextColor(textColor);
		tv_auto_sync_msg1.setTextColor(textColor);
		tv_auto_sync_msg2.setTextColor(textColor);
		tv_sync_down_msg2.setTextColor(textColor);
		tv_sync_upload_title.setTextColor(textColor);
		tv_sync_upload_msg2.setTextColor(textColor);
		tv_sync_down_title.setTextColor(textColor);
		tv_sync_key_upload_title.setTextColor(textColor);
		tv_sync_key_upload_msg1.setTextColor(textColor);

		tv_guide_1.setTextColor(textColor);
		tv_guide_2.setTextColor(textColor);
		tv_guide_3.setTextColor(textColor);


		tv_sync_delete_title.setTextColor(textColor);
		tv_sync_delete_msg2.setTextColor(textColor);

		tv_guide_agree.setTextColor(textColor);
		tv_guide_link.setTextColor(textColor);
		tv_guide_cancel.setTextColor(textColor);

		// Back icon, row icons and row arrows share color9; the title bar uses color2 and the
		// three guide buttons use color25.
		iv_back.setColorFilter(color9);

		iv_auto_sync_title.setColorFilter(color9);
		iv_sync_key_upload_title.setColorFilter(color9);
		iv_sync_down_title.setColorFilter(color9);
		iv_sync_upload_title.setColorFilter(color9);

		iv_sync_delete_title.setColorFilter(color9);

		iv_auto_sync_title_arrow.setColorFilter(color9);
		iv_sync_key_upload_title_arrow.setColorFilter(color9);
		iv_sync_down_title_arrow.setColorFilter(color9);
		iv_sync_upload_title_arrow.setColorFilter(color9);
		iv_sync_delete_title_arrow.setColorFilter(color9);

		ll_title.setBackgroundColor(color2);

		// The cast throws if the background from the layout is not a GradientDrawable, and the
		// call throws if it is null; either way the exception is caught and the button keeps its
		// layout color.
		try {
			GradientDrawable gd = (GradientDrawable) ll_guide_link.getBackground();
			gd.setColor(color25);
		}catch (Exception e){

		}

		// Each button has its own try block so a failure on one does not skip recoloring the
		// others.
		try {
			GradientDrawable gd = (GradientDrawable) ll_guide_cancel.getBackground();
			gd.setColor(color25);
		}catch (Exception e){

		}


		try {
			GradientDrawable gd = (GradientDrawable) ll_guide_agree.getBackground();
			gd.setColor(color25);
		}catch (Exception e){

		}

	}


	/**
	 * Nothing is refreshed here, so the panel choice and the colors stay as set in onCreate.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Every row handler builds an explicit Intent with CLEAR_TOP and SINGLE_TOP: if the target
	 * activity already exists in the task, the activities above it are removed and that instance
	 * receives onNewIntent instead of being created again.
	 */
	private void setOnClickEvent() {
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// The delete row opens CalendarSyncDeleteActivity.
		ll_sync_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CalendarSyncMainActivity.this ,CalendarSyncDeleteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});


		// The upload row opens CalendarSyncActivity2 and the download row below opens
		// CalendarSyncActivity, so keep these pairings if either row is renamed.
		ll_sync_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CalendarSyncMainActivity.this ,CalendarSyncActivity2.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		ll_sync_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CalendarSyncMainActivity.this ,CalendarSyncActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		// The whole ll_sync row opens CalendarAutoSyncActivity.
		ll_sync.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CalendarSyncMainActivity.this ,CalendarAutoSyncActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});


		// The key-upload row opens CalendarReSyncActivity.
		ll_sync_key_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CalendarSyncMainActivity.this ,CalendarReSyncActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});

		//연결
		ll_guide_link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens PersonalActivity without recording agreement, so the guide is still shown
				// when this screen is opened again.
				Intent intent = new Intent(CalendarSyncMainActivity.this,PersonalActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);


			}
		});

		ll_guide_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishing here stores nothing, so the guide appears again on the next launch.
				finish();
			}
		});

		ll_guide_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The file name and key must match the ones read in onCreate; once true, nothing
				// in this class sets the flag back to false.
				SharedPreferences pref = getSharedPreferences("googleCalendarAgree", MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean("isAgree", true);

				// commit() writes synchronously on the UI thread before the panels swap; its
				// boolean result is not checked, so a failed write leaves the menu visible now but
				// brings the guide back next time.
				editor.commit();

				// Swaps the panels directly, because onCreate does not run again while this
				// instance stays alive.
				ll_sync_guide.setVisibility(View.GONE);
				ll_sync_menu.setVisibility(View.VISIBLE);
			}
		});
	}
}
