/*
 * Shows one saved memo read-only in a rich-text WebView editor. The memo comes from the memo table
 * by idx or, when the flag extra is "schDetail", from a schedule-attached memo by addIdx. onCreate
 * reads the extras, then styles the screen and resolves the per-memo theme code (memoDarkModeYn),
 * then loads the content, and only then configures the editor, because each step reads fields the
 * step before it set. Editor events arrive as local broadcasts: image taps, map taps, link taps,
 * checkbox toggles that write the changed HTML back to the database, and delete notices from other
 * screens. An overflow popup offers favorite, status-bar pin, share-as-image and delete, and a
 * theme popup stores a per-memo theme. Flags on the shared application object tell other screens
 * to reload after changes.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

import kr.co.cysaria.schmemo.Gallery.ImageUtil;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LoadingProgressDialog;
import kr.co.cysaria.schmemo.util.MemoMetaDataUtil;
import kr.co.cysaria.schmemo.util.MemoTextColorUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import kr.co.cysaria.schmemo.util.StatusBarNotification;
import kr.co.cysaria.schmemo.util.UserManager;

import lee.whdghks913.WebViewAllCapture.WebViewAllCapture;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 
 * 메모 상세 화면
 *
 */
public class MemoDetailActivity extends BaseActivity {

	//editor asset icon urls
	private static final String img_url = "https://appassets.androidplatform.net/editor/asset7280Image";
	/**
	 * Each checkbox and map-marker icon exists as a base address and an "_t1" variant, and the
	 * content is switched between the pairs with replaceAll. A base pattern never matches inside
	 * its "_t1" variant, because the two differ right after the icon name, so repeating a
	 * conversion leaves the content unchanged.
	 */
	private static final String check_on = "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png";
	private static final String check_on_t1 = "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png";
	private static final String check_off = "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png";
	private static final String check_off_t1 = "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png";
	private static final String map_addressUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png";
	private static final String map_addressUrl_t1 = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png";

	private LinearLayout ll_root, ll_memo_add;
	/**
	 * Theme popup opened from rl_dark. It is kept in a field so a second tap on rl_dark dismisses
	 * it instead of stacking another; menuPop, declared further down, does the same for the
	 * overflow menu.
	 */
	private PopupWindow popMenu;//배경관련  팝업
	private RelativeLayout rl_update, rl_back, rl_tag, rl_memo_add, rl_menu, rl_dark, rl_ad, rl_daum_ad;
	private EditText et_title;
	private TextView tv_select_tag, tv_memo_add;
	private HorizontalScrollView hs_tag;
	private ImageView iv_update, iv_tag, iv_back, iv_dark, iv_menu;
	private RichEditor rich_editor;

	
	private SQLiteProc sqliteProc;
	private AdView adview;

	/**
	 * Colors and text of the loaded memo record, overwritten by getMemo. baseBgColor and
	 * baseFontColor reach Color.parseColor in the light branch of memoDarkSetting, so they must be
	 * color strings such as "#ffffff". capture holds the file path of the memo's stored snapshot
	 * image.
	 */
	private String baseFontColor = "#000000",    
	        		baseBgColor = "#ffffff",
	        		content = "", title = "", capture = "";
	/**
	 * idx is the memo row key from the "idx" extra, or 0 when absent. favorite is 1 or 0 and is
	 * toggled from the overflow menu.
	 */
	private int idx = 0, favorite = 0;
	/**
	 * isCheckUpdate is raised by the checkbox handler after it stores new HTML, and onPause
	 * consumes it to rebuild the snapshot image once. isPayment caches CommonUtil.paymentCheck and
	 * is refreshed in onResume.
	 */
	private boolean isCheckUpdate = false, isPayment = false;
	private String tag = "", flag = "", tagColor = "", tagTextColor = "";
	private int tagIdx = 0;
	
	private SchMemoApplication m_app;
	
	/**
	 * True when opened with the "isNoti" extra. It changes both the toolbar back button and the
	 * hardware back key, and it is forwarded when onResume restarts the activity.
	 */
	private boolean isNoti = false;

	private NotificationManager notificationManager;
	private NotificationManager notificationManager_memo;
	private Notification notification;
	private Notification notification_memo;

	private RemoteViews rView, rView_memo;
	
	/**
	 * Set to idx just before this screen broadcasts its own delete notice, so its own receiver can
	 * tell that notice apart from one sent by another screen.
	 */
	private int deleteMemoIdx = 0;
	private LoadingProgressDialog loadingProgressDialog;
	
	/**
	 * App-wide theme number copied from UserManager: 0 is the default light look, 1 is dark, and 2
	 * to 12 are the themed looks named in memoDarkSetting. The other palette fields here are
	 * filled from the same source in setFontStyle.
	 */
	private int isDarkMode = 0;
	private int    bgColor = 0, 
				   textColor = 0, 
				   cardBgColor = 0, 
				   iconType = 0, 
				   lineColor = 0, 
				   color9 = 0;
	/**
	 * Editor colors as "#RRGGBB" strings, computed by memoDarkSetting and parsed with
	 * Color.parseColor before they reach the editor. memoDarkModeYn is the per-memo theme code
	 * ("N", "Y" or "T1" to "T11"); while it is empty, later steps fall back to the app theme.
	 */
	private String richBgColor = "#ffffff", 
				   richFontColor = "#292939",
				   memoDarkModeYn = "";
	/**
	 * Row key of the stored per-memo theme setting. A value of 0 means no row exists yet, so
	 * memoBgChange inserts one instead of updating.
	 */
	private int memoDarkModeIdx = 0;
	
	/**
	 * Font type from UserManager. getMemo passes it to MemoMetaDataUtil.getMemoFontSizeUpdate when
	 * the content carries font metadata.
	 */
	private int currentFontType = 0;
	private int alertDialogColor = 0;
	
	private ActivityResultLauncher<Intent> launcher_PhotoDetail;
	/**
	 * Set in getMemo when the content has no font metadata (getFontTypeFromMeta returns -1). It
	 * selects the older editor page and CSS, forces font size 14, skips the text-color rewrite and
	 * changes how the checkbox handler treats the Enter key.
	 */
	private boolean isOldMemo = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Whole-document drawing has to be enabled before any WebView exists, so this runs before
		// setContentView inflates the editor. It lets the share capture draw page content outside
		// the visible area. The check admits API 22 and up, and any exception is swallowed.
		try {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) { // Lollipop
				WebView.enableSlowWholeDocumentDraw();
			}
		} catch(Exception e) {
		}
		setContentView(R.layout.activity_memo_detail);	

		m_app = (SchMemoApplication)getApplication();
		
		Intent intent = getIntent();
		// flag selects the data source and mode. "schDetail" reads a schedule memo by addIdx;
		// "memoAdd" turns the screen into a picker that returns this memo; any other value, null
		// included through CommonUtil.nvl, reads the memo table by idx.
		flag = intent.getStringExtra("flag");
		
		isNoti = intent.getBooleanExtra("isNoti", false);
		
		// Opened from the status bar: onMemoNotiIdx finishes every activity tracked in
		// m_app.actArr and leaves this one as the only entry.
		if(isNoti){//노티바에서 링크를 통해 들어왔을 경우
			onMemoNotiIdx();
		}

		sqliteProc = new SQLiteProc(this);
		
		rich_editor = (RichEditor) findViewById(R.id.editor);
		rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		et_title = (EditText) findViewById(R.id.et_title);
		hs_tag = (HorizontalScrollView) findViewById(R.id.hs_tag);
		tv_select_tag = (TextView) findViewById(R.id.tv_select_tag);
		iv_update = (ImageView) findViewById(R.id.iv_update);
		iv_tag = (ImageView) findViewById(R.id.iv_tag);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
		rl_dark = (RelativeLayout) findViewById(R.id.rl_dark);
		iv_dark = (ImageView) findViewById(R.id.iv_dark);

		ll_root = (LinearLayout) findViewById(R.id.ll_root);
	
		rl_menu = (RelativeLayout) findViewById(R.id.rl_menu);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);

		ll_memo_add = (LinearLayout) findViewById(R.id.ll_memo_add);
		rl_memo_add = (RelativeLayout) findViewById(R.id.rl_memo_add);
		tv_memo_add = (TextView) findViewById(R.id.tv_memo_add);

		rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
		adview = (AdView) findViewById(R.id.adview);
		rl_daum_ad = (RelativeLayout) findViewById(R.id.rl_daum_ad);

		InsetUtil.applySystemBarsPadding(ll_root);

		// idx and addIdx must be read before setFontStyle, because the memoDarkModeSetting call
		// inside it looks up the per-memo theme by one of them.
		idx = intent.getIntExtra("idx", 0);
		addIdx = intent.getStringExtra("addIdx");
		et_title.setVisibility(View.VISIBLE);
		
		// Order matters here. setFontStyle sets isDarkMode and memoDarkModeYn; getMemo uses both
		// and sets content and isOldMemo; richEditorSetting needs all of them. setResultLauncher
		// runs here because an activity-result launcher must be registered before the activity is
		// started.
		setFontStyle();
		setResultLauncher();
		getMemo();//set memo's info(idx, title, content, background color, text color...etc)

		// In picker mode the edit, menu and theme buttons are hidden and the add bar is shown
		// instead. Tapping the bar returns idx and title with RESULT_OK.
		if(CommonUtil.nvl(flag).equals("memoAdd")){//메모 추가에서 메모 클릭 시
			rl_update.setVisibility(View.INVISIBLE);
			rl_menu.setVisibility(View.GONE);
			rl_dark.setVisibility(View.GONE);
			ll_memo_add.setVisibility(View.VISIBLE);
		} else {
			ll_memo_add.setVisibility(View.GONE);
		}

		richEditorSetting();//set rich editor's info
		BroadcastReceiver();//register broadcast
		setOnClickEvent();//handle click event
		paymentCheck();//payment check(only USE ad)
	}
	
	/**
	 * Applies fonts and the app-wide palette from UserManager to the toolbar, title and status
	 * bar, then resolves the per-memo theme. lineColor, cardBgColor, iconType and alertDialogColor
	 * are kept in fields for later use. Of the locals, only color8, color13 and statusTextColor
	 * are applied in this method.
	 */
	private void setFontStyle(){
		
		CommonUtil.setFontType(this, tv_select_tag, 14);
		CommonUtil.setFontTypeBold(this, et_title, 24);
		CommonUtil.setFontTypeBold(this, tv_memo_add, 16);
		
		isDarkMode = UserManager.getInstance().isDarkMode;
		iconType = UserManager.getInstance().iconType;
		bgColor = UserManager.getInstance().bgColor;
		textColor = UserManager.getInstance().textColor;
		int pointTextColor = UserManager.getInstance().pointTextColor;
		int pointBgColor = UserManager.getInstance().pointBgColor;
		int disableTextColor = UserManager.getInstance().disableTextColor;
		int satTextColor = UserManager.getInstance().satTextColor;
		int sunTextColor = UserManager.getInstance().sunTextColor;
		alertDialogColor = UserManager.getInstance().alertDialogColor;
		lineColor = UserManager.getInstance().lineColor;
		int statusTextColor = UserManager.getInstance().statusTextColor;
		
		cardBgColor = UserManager.getInstance().cardBgColor;
		int color1 = UserManager.getInstance().color1;
		int color2 = UserManager.getInstance().color2;
		int color3 = UserManager.getInstance().color3;
		int color4 = UserManager.getInstance().color4;
		int color5 = UserManager.getInstance().color5;
		int color6 = UserManager.getInstance().color6;
		int color7 = UserManager.getInstance().color7;
		int color8 = UserManager.getInstance().color8;
		color9 = UserManager.getInstance().color9;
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
		int nextBgColor = UserManager.getInstance().nextBgColor;
		currentFontType = UserManager.getInstance().fontType;
		
		// The title size follows the user's content-title font size setting.
		int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
		CommonUtil.setContentTitleFontSizeEditText(this, et_title, contentTitleFontSize);
		
		//set status bar color
		try {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(bgColor);

			// statusTextColor 0 selects the light-status-bar appearance, which gives dark icons on
			// a light bar; any other value clears it. API 30 and up use WindowInsetsController,
			// API 23 to 29 use the older system-UI flag, and below 23 the icons are left as they
			// are. Any exception is ignored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
					if(statusTextColor == 0){
						insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					} else {
						insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
				} else {
					if(statusTextColor == 0){
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					} else {
						getWindow().getDecorView().setSystemUiVisibility(0);
					}
				}
			}
		} catch(Exception e){
		}
		
		ll_root.setBackgroundColor(bgColor);
		tv_select_tag.setTextColor(textColor);
		et_title.setTextColor(textColor);
		tv_memo_add.setTextColor(color13);

		// When opened from the notification, the back button shows a home icon, because rl_back
		// then starts MainActivity.
		if(isWidget || isNoti){
			iv_back.setImageResource(R.drawable.home_svg);
		}
		iv_back.setColorFilter(color9);
		iv_update.setColorFilter(color9);
		iv_menu.setColorFilter(color9);
		
		// The add bar's background is expected to be a GradientDrawable. If the cast fails, its
		// color is left unchanged.
		try {
			GradientDrawable bg_memo_add = (GradientDrawable) tv_memo_add.getBackground();
			bg_memo_add.setColor(color8);
		} catch(Exception e){}

		// Runs last because it reads flag, idx and addIdx and paints iv_dark, which must already
		// have been found.
		memoDarkModeSetting();
	}
	
	
	//메모 다크모드 설정
	private void memoDarkModeSetting(){
		
		// Looks up the stored per-memo theme row: schedule memos key it by addIdx, others by idx.
		// With no key (an empty addIdx or idx <= 0), the method returns before touching the theme
		// swatch or rl_dark, so memoDarkModeYn stays empty and later steps use the app theme.
		if(CommonUtil.nvl(flag).equals("schDetail")){
			if(CommonUtil.nvl(addIdx).equals("")){
				return;
			}
			MultiItem inerItem = sqliteProc.getDarkModeMemo(addIdx);
			if(inerItem != null){
				memoDarkModeIdx = inerItem.idx;
				memoDarkModeYn = inerItem.data4;
			}
		} else {
			if(idx <= 0){
				return;
			}
			MultiItem inerItem = sqliteProc.getDarkModeMemo(idx+"");
			if(inerItem != null){
				memoDarkModeIdx = inerItem.idx;
				memoDarkModeYn = inerItem.data4;
			}
		}
		
		// A stored row wins. Otherwise setBgIconInt turns the app theme number into a code; for
		// example, isDarkMode 3 becomes "T2". Either way setBgIcon writes the code into
		// memoDarkModeYn.
		if(memoDarkModeIdx > 0){//멤버 다크모드 설정이 되어 있을 경우에는 멤버 다크모드에 따라가도록 처리
			setBgIcon(memoDarkModeYn);
		} else {//멤버 다크모드 설정이 안되어 있을 경우에는 기본적으로 메인에서 선택한 다크모드에 따라 텍스트 데이터 색상 변환
			setBgIconInt(isDarkMode);
		}
		
		rl_dark.setVisibility(View.VISIBLE);
	}
	
	
	//메모 다크모드 설정에 따라 컨텐츠 배경색, 텍스트 색상 설정
	private void memoDarkSetting(){
		
	    // Works on a local copy so the field keeps the app theme. A recognised per-memo code
	    // overrides it: "N" maps to 0, "Y" to 1, and "T1" to "T11" to 2 to 12. An empty or unknown
	    // code keeps the app theme number.
	    int isDarkMode = this.isDarkMode;
	    
		if(CommonUtil.nvl(memoDarkModeYn).equals("N")){
		    isDarkMode = 0;//기본
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("Y")){
		    isDarkMode = 1;//다크
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T1")){
		    isDarkMode = 2;//아늑한 침실
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T2")){
		    isDarkMode = 3;//거실과 주방
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T3")){
		    isDarkMode = 4;//모던한 침실
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T4")){
		    isDarkMode = 5;//아늑한 거실
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T5")){
		    isDarkMode = 6;//아늑한 화장실
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T6")){
		    isDarkMode = 7;//러블리한 스타일
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T7")){
		    isDarkMode = 8;//빈티지한 방
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T8")){
		    isDarkMode = 9;//카페같은 집
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T9")){
		    isDarkMode = 10;//크리스마스에 놀러가고 싶어라
			} else if(CommonUtil.nvl(memoDarkModeYn).equals("T10")){
			    isDarkMode = 11;//심플한 방
			} else if(CommonUtil.nvl(memoDarkModeYn).equals("T11")){
			    isDarkMode = 12;//한 눈에 들어오는 방
			}
		
		// Each theme number picks a background and a text color resource, masks it to RGB and
		// formats it as six hex digits. For example, a resource value 0xFF1E1E2E becomes
		// "#1E1E2E"; the alpha byte is dropped.
		if (isDarkMode == 1){
		    //다크모드
		    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.dark_mode_bg_color) & 0xFFFFFF));//다크모드
		    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.dark_mode_text_color) & 0xFFFFFF));//다크모드
		} else if (isDarkMode == 2){
		    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color1) & 0xFFFFFF));
		    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color1) & 0xFFFFFF));
		} else if (isDarkMode == 3){
		    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color2) & 0xFFFFFF));
		    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color2) & 0xFFFFFF));
		} else if (isDarkMode == 4){
		    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color3) & 0xFFFFFF));
		    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color3) & 0xFFFFFF));
		} else if (isDarkMode == 5){
		    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color4) & 0xFFFFFF));
		    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color4) & 0xFFFFFF));
		} else if (isDarkMode == 6){
		    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color5) & 0xFFFFFF));
		    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color5) & 0xFFFFFF));
		} else if (isDarkMode == 7){
		    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color6) & 0xFFFFFF));
		    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color6) & 0xFFFFFF));
		} else if (isDarkMode == 8){
		    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color7) & 0xFFFFFF));
		    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color7) & 0xFFFFFF));
		} else if (isDarkMode == 9){
		    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color8) & 0xFFFFFF));
		    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color8) & 0xFFFFFF));
		} else if (isDarkMode == 10){
		    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color9) & 0xFFFFFF));
		    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color9) & 0xFFFFFF));
			} else if (isDarkMode == 11){
			    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color10) & 0xFFFFFF));
			    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color10) & 0xFFFFFF));
			} else if (isDarkMode == 12){
			    richBgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color11) & 0xFFFFFF));
			    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color11) & 0xFFFFFF));
			} else {//라이트모드
		    // Theme 0, or any number outside 1 to 12, uses the memo's own stored colors,
		    // reformatted the same way. For example, "#ffffff" becomes "#FFFFFF".
		    richBgColor = String.format("#%06X", (Color.parseColor(baseBgColor) & 0xFFFFFF));
		    richFontColor = String.format("#%06X", (Color.parseColor(baseFontColor) & 0xFFFFFF));
		}
		
		// For theme numbers 1, 5, 11 and 12, the text color is set again to that theme's text
		// resource, but only when the memo's base font color is exactly one of the three listed
		// strings. The comparison is case-sensitive, so "#4D4D4D" does not match "#4d4d4d".
		if(isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12){//다크모드 일때
			
			if(CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000")){//기본 글자 색상일경우에만 다크모드에 맞게 글자 색상 설정
				
				if(isDarkMode == 1){
				    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.dark_mode_text_color) & 0xFFFFFF));//다크모드
				} else if(isDarkMode == 5){
				    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color4) & 0xFFFFFF));
				} else if(isDarkMode == 11){
				    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color10) & 0xFFFFFF));
				} else if(isDarkMode == 12){
				    richFontColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_text_color11) & 0xFFFFFF));
				}

			}
		}
		
	}
	
	/**
	 * Rewrites icon addresses inside the content field before it is loaded. Types 1, 5, 11 and 12
	 * switch base icons to their "_t1" variants; every other value switches "_t1" icons back to
	 * base, the same split setEditorBgUpdate uses. For example, type 5 turns a checked box into
	 * its "_t1" icon, and a later call with type 2 turns it back. An exception leaves content
	 * unchanged.
	 */
	private void richIconTypeChange(int iconType){
		try {
			if(iconType == 1){
				String tempContent = content.replaceAll(check_on, check_on_t1);
				tempContent = tempContent.replaceAll(check_off, check_off_t1);
				tempContent = tempContent.replaceAll(map_addressUrl, map_addressUrl_t1);
				content = tempContent;
			} else if(iconType == 2){
				String tempContent = content.replaceAll(check_on_t1, check_on);
				tempContent = tempContent.replaceAll(check_off_t1, check_off);
				tempContent = tempContent.replaceAll(map_addressUrl_t1, map_addressUrl);
				content = tempContent;
			} else if(iconType == 3){
				String tempContent = content.replaceAll(check_on_t1, check_on);
				tempContent = tempContent.replaceAll(check_off_t1, check_off);
				tempContent = tempContent.replaceAll(map_addressUrl_t1, map_addressUrl);
				content = tempContent;
			} else if(iconType == 4){
				String tempContent = content.replaceAll(check_on_t1, check_on);
				tempContent = tempContent.replaceAll(check_off_t1, check_off);
				tempContent = tempContent.replaceAll(map_addressUrl_t1, map_addressUrl);
				content = tempContent;
			} else if(iconType == 5){
				String tempContent = content.replaceAll(check_on, check_on_t1);
				tempContent = tempContent.replaceAll(check_off, check_off_t1);
				tempContent = tempContent.replaceAll(map_addressUrl, map_addressUrl_t1);
				content = tempContent;
			} else if(iconType == 6){
				String tempContent = content.replaceAll(check_on_t1, check_on);
				tempContent = tempContent.replaceAll(check_off_t1, check_off);
				tempContent = tempContent.replaceAll(map_addressUrl_t1, map_addressUrl);
				content = tempContent;
			} else if(iconType == 7){
				String tempContent = content.replaceAll(check_on_t1, check_on);
				tempContent = tempContent.replaceAll(check_off_t1, check_off);
				tempContent = tempContent.replaceAll(map_addressUrl_t1, map_addressUrl);
				content = tempContent;
			} else if(iconType == 8){
				String tempContent = content.replaceAll(check_on_t1, check_on);
				tempContent = tempContent.replaceAll(check_off_t1, check_off);
				tempContent = tempContent.replaceAll(map_addressUrl_t1, map_addressUrl);
				content = tempContent;
			} else if(iconType == 9){
				String tempContent = content.replaceAll(check_on_t1, check_on);
				tempContent = tempContent.replaceAll(check_off_t1, check_off);
				tempContent = tempContent.replaceAll(map_addressUrl_t1, map_addressUrl);
				content = tempContent;
			} else if(iconType == 10){
				String tempContent = content.replaceAll(check_on_t1, check_on);
				tempContent = tempContent.replaceAll(check_off_t1, check_off);
				tempContent = tempContent.replaceAll(map_addressUrl_t1, map_addressUrl);
				content = tempContent;
			} else if(iconType == 11){
				String tempContent = content.replaceAll(check_on, check_on_t1);
				tempContent = tempContent.replaceAll(check_off, check_off_t1);
				tempContent = tempContent.replaceAll(map_addressUrl, map_addressUrl_t1);
				content = tempContent;
			} else if(iconType == 12){
				String tempContent = content.replaceAll(check_on, check_on_t1);
				tempContent = tempContent.replaceAll(check_off, check_off_t1);
				tempContent = tempContent.replaceAll(map_addressUrl, map_addressUrl_t1);
				content = tempContent;
			} else {
				String tempContent = content.replaceAll(check_on_t1, check_on);
				tempContent = tempContent.replaceAll(check_off_t1, check_off);
				tempContent = tempContent.replaceAll(map_addressUrl_t1, map_addressUrl);
				content = tempContent;
			}
		} catch(Exception e){
		}
		
	}
	
	//set editor style(rich editor)
	private void richEditorSetting(){
		
		// Configures and loads the editor. It is called from onCreate and again from onResume
		// after another screen changed the theme. memoDarkSetting runs first so richBgColor and
		// richFontColor are current before they are parsed below. The view stays invisible until
		// the load listener or the 1000 ms fallback shows it.
		memoDarkSetting();
		//richEditor visibility invisible until loaded
		rich_editor.setVisibility(View.INVISIBLE);
		
		// The icon set follows the per-memo code when it is "N", "Y" or "T1" to "T11", mapped to
		// 0, 1 and 2 to 12. Otherwise the app theme number is used directly, with anything outside
		// 1 to 12 treated as 0. The content and the editor's own icon type always get the same
		// number.
		if(CommonUtil.nvl(memoDarkModeYn).equals("N")){//개별 메모 다크모드 일경우(기본)
			richIconTypeChange(0);
			rich_editor.setIconType(0);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("Y")){//다크
		    richIconTypeChange(1);
			rich_editor.setIconType(1);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T1")){//아늑한 침실
		    richIconTypeChange(2);
			rich_editor.setIconType(2);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T2")){//거실과 주방
		    richIconTypeChange(3);
			rich_editor.setIconType(3);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T3")){//모던한 침실
		    richIconTypeChange(4);
			rich_editor.setIconType(4);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T4")){//아늑한 거실
		    richIconTypeChange(5);
			rich_editor.setIconType(5);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T5")){//아늑한 화장실
		    richIconTypeChange(6);
			rich_editor.setIconType(6);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T6")){//러블리한 스타일
		    richIconTypeChange(7);
			rich_editor.setIconType(7);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T7")){//빈티지한 방
		    richIconTypeChange(8);
			rich_editor.setIconType(8);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T8")){//카페같은 집
		    richIconTypeChange(9);
			rich_editor.setIconType(9);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T9")){//크리스마스에 놀러가고 싶어라
		    richIconTypeChange(10);
			rich_editor.setIconType(10);
			} else if(CommonUtil.nvl(memoDarkModeYn).equals("T10")){//심플한 방
			    richIconTypeChange(11);
				rich_editor.setIconType(11);
			} else if(CommonUtil.nvl(memoDarkModeYn).equals("T11")){//한 눈에 들어오는 방
			    richIconTypeChange(12);
				rich_editor.setIconType(12);
			} else {
			if(isDarkMode == 1){//메인에서 다크모드
			    richIconTypeChange(1);
				rich_editor.setIconType(1);
			} else if(isDarkMode == 2){//아늑한 침실
			    richIconTypeChange(2);
				rich_editor.setIconType(2);
			} else if(isDarkMode == 3){//거실과 주방
			    richIconTypeChange(3);
				rich_editor.setIconType(3);
			} else if(isDarkMode == 4){//모던한 침실
			    richIconTypeChange(4);
				rich_editor.setIconType(4);
			} else if(isDarkMode == 5){//아늑한 거실
			    richIconTypeChange(5);
				rich_editor.setIconType(5);
			} else if(isDarkMode == 6){//아늑한 화장실
			    richIconTypeChange(6);
				rich_editor.setIconType(6);
			} else if(isDarkMode == 7){//러블리한 스타일
			    richIconTypeChange(7);
				rich_editor.setIconType(7);
			} else if(isDarkMode == 8){//빈티지한 방
			    richIconTypeChange(8);
				rich_editor.setIconType(8);
			} else if(isDarkMode == 9){//카페같은 집
			    richIconTypeChange(9);
				rich_editor.setIconType(9);
			} else if(isDarkMode == 10){//크리스마스에 놀러가고 싶어라
			    richIconTypeChange(10);
				rich_editor.setIconType(10);
			} else if(isDarkMode == 11){//심플한 방
			    richIconTypeChange(11);
				rich_editor.setIconType(11);
			} else if(isDarkMode == 12){//한 눈에 들어오는 방
			    richIconTypeChange(12);
				rich_editor.setIconType(12);
			} else {//라이트모드
			    richIconTypeChange(0);
				rich_editor.setIconType(0);
			}
		}
		
		// Font size resolution: the UserManager value comes first. If it is 0, the "memoFontSize"
		// entry of the "adCountInfo" preferences is used (default 15) and cached back into
		// UserManager; if that is still 0, 15 is used. Old memos always use 14. The result is
		// scaled by CommonUtil.getFontScaleRichEdit, and if that throws, the unscaled number is
		// kept.
		int memoFontSize = UserManager.getInstance().memoFontSize;
		if(memoFontSize == 0){
			SharedPreferences settings = getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
			memoFontSize =  settings.getInt("memoFontSize", 15);
			UserManager.getInstance().memoFontSize = memoFontSize;
		}
		
		if(memoFontSize == 0){
			memoFontSize = 15;
		}
		
		if(isOldMemo){
			memoFontSize = 14;	
		}
		
		try {
			memoFontSize = (int) CommonUtil.getFontScaleRichEdit(memoFontSize);
		} catch(Exception e){}
		
		// loadEditorUri picks the editor page by isOldMemo, and the matching CSS variant is loaded
		// for each case.
		rich_editor.loadEditorUri(isOldMemo);
		rich_editor.setEditorFontSize(memoFontSize);
		if(isOldMemo){
			rich_editor.loadCSS(CommonUtil.setFontTypeCss_v1());
		} else {
			rich_editor.loadCSS(CommonUtil.setFontTypeCss());
		}
        rich_editor.setPadding(16, 10, 16, 10);
        // Input stays disabled in this view; only the checkbox broadcast handler enables it,
        // around its focus calls. The view's own background is set as well as the editor's, so
        // both show the same color.
        rich_editor.setInputEnabled(false);
        rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
        rich_editor.setEditorBackgroundColor(Color.parseColor(richBgColor));
        rich_editor.setBackgroundColor(Color.parseColor(richBgColor));
        rich_editor.setHtml(content);
        
        
        try {
            // After the page's first load, the editor is shown 150 ms later. If posting or
            // registering the listener throws, it is shown at once.
            rich_editor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
                @Override
                public void onAfterInitialLoad(boolean isReady) {
                    
                	try {
                    	mHandler.postDelayed(new Runnable() {
                            public void run() {
                            	rich_editor.setVisibility(View.VISIBLE);
                            }
                        }, 150);
                	} catch(Exception e){
                		rich_editor.setVisibility(View.VISIBLE);
                    }
                }
            });
		} catch(Exception e){
			rich_editor.setVisibility(View.VISIBLE);
		}
        
        // Fallback: the editor becomes visible after 1000 ms even if the load listener never
        // fires. Setting VISIBLE a second time changes nothing.
        try {
        	mHandler.postDelayed(new Runnable() {
                public void run() {
                	rich_editor.setVisibility(View.VISIBLE);
                }
            }, 1000);
    	} catch(Exception e){
    		rich_editor.setVisibility(View.VISIBLE);
        }

        
	}

	//get memo info from sqlLite
	private void getMemo(){
		
		//if flag is schDetail, get the memo attached to the schedule
		if (CommonUtil.nvl(flag).equals("schDetail")) {//일정에서 열때

			// Schedule memos come from the add-memo table by addIdx. Their columns map as follows:
			// data3 is the title, data4 the content, data5 the font color, data6 the background,
			// data7 the tag index, data8 the tag, and data9 and data10 the tag colors. They have
			// no capture image and no favorite. A missing record finishes the activity.
			MemoAddItem item = sqliteProc.getAddMemo(addIdx);
				
			if(item == null){
				finish();
				return;
			}
			
			content = item.data4;
			baseBgColor = item.data6;
			baseFontColor = item.data5;
			title = item.data3;
			capture = "";
			favorite = 0;
			
			tag = item.data8;
			// data7 holds the tag index as text. An empty or null value leaves tagIdx at 0, and
			// non-numeric text makes Integer.parseInt throw.
			if(!CommonUtil.nvl(item.data7).equals("")){
				tagIdx = Integer.parseInt(item.data7);
			}
			tagColor = item.data9;
			tagTextColor = item.data10;

		} else {//메모 리스트에서 열때
			
			// Regular memos come from the memo table by idx, and a missing row finishes without an
			// exit animation. data2 and data3 are kept for the edit screen, for pinning and for
			// the delete archive.
			MemoItem item = sqliteProc.getMemoDetail(idx);
			if(item == null){
				finish();
				overridePendingTransition(0,0);//enter, exit  : 엑티비티 실행할때와 종료할때의 적용할 애니메이션 효과
				return;
			}
			
			content = item.content;
			baseBgColor = item.bgColor;
			baseFontColor = item.textColor;
			title = item.title;
			capture = item.capture;
			favorite = item.favoriteYn;
			
			tag = item.tag;
			tagIdx = item.tagIdx;
			tagColor = item.tagColor;
			tagTextColor = item.tagTextColor;
			data2 = item.data2;
			data3 = item.data3;
			
			// pinIdx is the key of this memo's status-bar pin row. A positive value marks the memo
			// as pinned for the menu's pin toggle.
			pinIdx = sqliteProc.getStatusBarNotiUse(""+idx);
			if(pinIdx > 0){
				isPin = true;
			}
		}
		
		// Stored content has its single quotes doubled, and this undoes that; for example, "it''s"
		// becomes "it's". Writers in this class double the quotes again before storing.
		try {
			if(!CommonUtil.nvl(content).equals("")){
				content = content.replaceAll("''", "'");
			}
		} catch(Exception e){}
		
		// The content then passes through RichEditorSetting.richEditContentReplace; an exception
		// keeps it unchanged.
		try {
			if(!CommonUtil.nvl(content).equals("")){
				content = RichEditorSetting.richEditContentReplace(this, content);
			}
		} catch(Exception e){}
		
		// The tag clear icon follows the app theme number only, not the per-memo code. Theme 1
		// uses the dark icon, themes 2 to 12 use the numbered icons 1 to 11, and anything else
		// uses the default.
		if(isDarkMode == 1){
			iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
		} else if(isDarkMode == 2){
			iv_tag.setBackgroundResource(R.drawable.clear_tag1);
		} else if(isDarkMode == 3){
			iv_tag.setBackgroundResource(R.drawable.clear_tag2);
		} else if(isDarkMode == 4){
			iv_tag.setBackgroundResource(R.drawable.clear_tag3);
		} else if(isDarkMode == 5){
			iv_tag.setBackgroundResource(R.drawable.clear_tag4);
		} else if(isDarkMode == 6){
			iv_tag.setBackgroundResource(R.drawable.clear_tag5);
		} else if(isDarkMode == 7){
			iv_tag.setBackgroundResource(R.drawable.clear_tag6);
		} else if(isDarkMode == 8){
			iv_tag.setBackgroundResource(R.drawable.clear_tag7);
		} else if(isDarkMode == 9){
			iv_tag.setBackgroundResource(R.drawable.clear_tag8);
		} else if(isDarkMode == 10){
			iv_tag.setBackgroundResource(R.drawable.clear_tag9);
			} else if(isDarkMode == 11){
				iv_tag.setBackgroundResource(R.drawable.clear_tag10);
			} else if(isDarkMode == 12){
				iv_tag.setBackgroundResource(R.drawable.clear_tag11);
			} else {
			iv_tag.setBackgroundResource(R.drawable.clear_tag);
		}
		
		// The tag background color is applied only when it is non-empty; an unparsable color
		// string is ignored.
		if(!CommonUtil.nvl(tagColor).equals("")){
			try {
				rl_tag.setBackgroundColor(Color.parseColor(tagColor));
			} catch(Exception e){}
		}
		
		tv_select_tag.setText(tag);
		et_title.setText(title);

		if(!CommonUtil.nvl(content).equals("")){

			// Content without font metadata (-1) is treated as an old memo. Only newer content has
			// its font-size metadata rewritten for currentFontType, and only a non-empty result
			// replaces it.
			int contentFontType = MemoMetaDataUtil.getFontTypeFromMeta(content); //-1 OLD
			if(contentFontType == -1){
				isOldMemo = true;
			}
			
			if(!isOldMemo){//개별 메모 폰트 싸이즈 설정 메타 데이터가 없으면 글자 크기 표시 안함(기존 메모의 경우)
				try {
					String checkContent = MemoMetaDataUtil.getMemoFontSizeUpdate(content, currentFontType);
					if(!CommonUtil.nvl(checkContent).equals("")){
						content = CommonUtil.nvl(checkContent);
					}
				} catch(Exception e){}
			}
			
		}

		// Newer memos get their text colors adjusted by MemoTextColorUtil for the app theme and
		// the per-memo code, which setFontStyle has already resolved. An empty result keeps the
		// content.
		if(!isOldMemo){
			String checkContent = MemoTextColorUtil.memoTextColorCheck(this, this.isDarkMode, memoDarkModeYn, content);
			if(!CommonUtil.nvl(checkContent).equals("")){
				content = CommonUtil.nvl(checkContent);
			}
		}
	
	}

	//결제 유저 여부 확인
	private void paymentCheck(){
		// Paid users see no ads here, because both containers are hidden. For others, ads load
		// only when UserManager.ad is 1; otherwise the containers keep their layout visibility.
		isPayment = CommonUtil.paymentCheck(this);
		if(isPayment){
			rl_ad.setVisibility(View.GONE);
			rl_daum_ad.setVisibility(View.GONE);
		} else {
			if(UserManager.getInstance().ad == 1){
				setAds();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Payment is checked again, so a purchase made on another screen hides the ads on return.
		isPayment = CommonUtil.paymentCheck(this);
		if(isPayment){
			rl_ad.setVisibility(View.GONE);
			rl_daum_ad.setVisibility(View.GONE);
		}
		
		// Another screen set isDarkMemoUpdate. The flag is cleared first, then the per-memo theme
		// is re-read and the editor rebuilt with the new colors.
		if(m_app != null){
			if(m_app.isDarkMemoUpdate){
				
				m_app.isDarkMemoUpdate = false;
				memoDarkModeSetting();
				richEditorSetting();
				rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
		        rich_editor.setEditorBackgroundColor(Color.parseColor(richBgColor));
			}
		}
		
		if(m_app != null){
			// When the memo was edited elsewhere, the activity restarts itself with the same four
			// extras and finishes without animation, so getMemo reads the saved data again.
			// isCheckUpdate is cleared, so the onPause that follows does not rebuild a snapshot.
			if(m_app.memoUpdate){
				m_app.memoUpdate = false;
				isCheckUpdate = false;

				Intent intent = new Intent(this, MemoDetailActivity.class);
				intent.putExtra("flag", flag );
				intent.putExtra("isNoti", isNoti);
				intent.putExtra("idx", idx);
				intent.putExtra("addIdx", addIdx);
				startActivity(intent);

				finish();
				overridePendingTransition(0,0);
			}
		}
		
		// The ad view lifecycle is forwarded only when ads were configured (unpaid and ad == 1). A
		// null adview returns early from the method.
		if(!isPayment){
			try {
				if(UserManager.getInstance().ad == 1){
					if(adview == null) return;
					adview.resume();
				}
			} catch(Exception e){}
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// After a checkbox change on a regular memo, the snapshot image is rebuilt: the old file
		// is deleted, a new capture is saved and its path is stored with setCaptureUpdate. The
		// flag is cleared first, so this runs once per batch of changes. Schedule memos skip this
		// and keep capture empty.
		if(isCheckUpdate && !CommonUtil.nvl(flag).equals("schDetail")){
			
			isCheckUpdate = false;
			
			// Scrolled to the top because capture draws only the view's current area, so the
			// snapshot shows the start of the memo.
			rich_editor.scrollTo(0, 0);
			//기존 사진 삭제
			CommonUtil.fileDelete(capture);   
			//생성 사진명 변환
			String newPhotoName = capture();
			sqliteProc.setCaptureUpdate(idx, newPhotoName);
			capture = newPhotoName;
		}

		if(!isPayment){
			
			try {
				if(UserManager.getInstance().ad == 1){
					if(adview == null) return;
					adview.pause();
				}
			} catch(Exception e){}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		//공유할 때 추가한 임시 이미지 파일 삭제   
		for(int i = 0; i < sharePhotoArr.size(); i++){
			// Deletes the temporary share images made during this visit. Empty entries and paths
			// that are no longer regular files are skipped.
			if(!CommonUtil.nvl(sharePhotoArr.get(i)).equals("")){
				File file = new File(sharePhotoArr.get(i));
		    	if (file.isFile()) {
		    		file.delete();
		    	}
			}
		}
		
	    // Unregisters the receiver set up in BroadcastReceiver(). The null check covers a setup
	    // that never assigned the fields.
	    try {
	    	if(intentFilter != null && br != null){
	    		LocalBroadcastManager.getInstance(this).unregisterReceiver(br);
	    	}
	    } catch (Exception e){
	    }
		
		if(!isPayment){
			try {
				if(UserManager.getInstance().ad == 1){
					if(adview == null) return;
					adview.destroy();
				}
			} catch(Exception e){}
		}
		
	}
	
	//set Ads 
	private void setAds(){
		
	    // Shows the ad container, hides the other one, then loads a banner. A failed load is only
	    // logged with its error code, and setup exceptions are swallowed.
	    rl_ad.setVisibility(View.VISIBLE);
	    rl_daum_ad.setVisibility(View.GONE);

	    try {
		    AdRequest retreiveAdRequest = new AdRequest.Builder().build();
		    adview.setAdListener(new AdListener() {
		        @Override
		        public void onAdLoaded() {
		            // Code to be executed when an ad finishes loading.
		            super.onAdLoaded();
		        }
	
		        @Override
		        public void onAdFailedToLoad(LoadAdError adError) {
		            // Code to be executed when an ad request fails.
		            Log.d("myLog", "onAdFailedToLoad :: errorCode = " + adError.getCode());
		        }
		    });
	
		    adview.loadAd(retreiveAdRequest);
	    } catch(Exception e){}
	}

	//init Click event
	private void setOnClickEvent() {

		// Picker-mode result: the caller receives this memo's idx and title with RESULT_OK.
		rl_memo_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("idx", idx);
				intent.putExtra("title", title);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// Toggles the overflow menu. When opening it, the button's on-screen top-left corner
		// anchors the popup.
		rl_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (menuPop != null && menuPop.isShowing()) {
					menuPop.dismiss();
				} else {
					int[] topLeftLocationBtn = new int[2];
					view.getLocationOnScreen(topLeftLocationBtn);
					Point p = new Point();
					p.x = topLeftLocationBtn[0];
					p.y = topLeftLocationBtn[1];
					showMenuPopup(p);
				}
			}
		});

		rl_dark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The button position defaults to 0,0 if reading its location fails, so the theme
				// popup still opens.
				int x = 0;
				int y = 0;
				try {
					int[] topLeftLocationBtn = new int[2];
					v.getLocationOnScreen(topLeftLocationBtn);
					x = topLeftLocationBtn[0];
					y = topLeftLocationBtn[1];
				} catch(Exception e){}
				bgColorMenuPop(x, y);
			}
		});
		
		rl_update.setOnClickListener(new View.OnClickListener() {// 메모 편집
			@Override
			public void onClick(View v) {

				// Schedule memos open the editor with flag "schMemoAdd" and addIdx. Regular memos
				// use flag "memo" with single-top and clear-top, and also pass data2 and data3.
				// Both pass isOldMemo and the current colors, title, tag and favorite state.
				if (CommonUtil.nvl(flag).equals("schDetail")) {//일정 추가 내 메모 상세

					Intent intent = new Intent(MemoDetailActivity.this, MemoEditActivity.class);
					intent.putExtra("flag", "schMemoAdd");
					intent.putExtra("isOldMemo", isOldMemo);
					intent.putExtra("idx", idx);
					intent.putExtra("baseFontColor", baseFontColor);
					intent.putExtra("baseBgColor", baseBgColor);
					intent.putExtra("title", title);
					intent.putExtra("capture", capture);
					intent.putExtra("favorite", favorite);

					intent.putExtra("tag", tag);
					intent.putExtra("tagIdx", tagIdx);
					intent.putExtra("tagColor", tagColor);
					intent.putExtra("tagTextColor", tagTextColor);
					intent.putExtra("addIdx", addIdx);
					startActivity(intent);

				} else {

					Intent intent = new Intent(MemoDetailActivity.this, MemoEditActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("flag", "memo");
					intent.putExtra("isOldMemo", isOldMemo);
					intent.putExtra("idx", idx);
					intent.putExtra("baseFontColor", baseFontColor);
					intent.putExtra("baseBgColor", baseBgColor);
					intent.putExtra("title", title);
					intent.putExtra("capture", capture);
					intent.putExtra("favorite", favorite);

					intent.putExtra("tag", tag);
					intent.putExtra("tagIdx", tagIdx);
					intent.putExtra("tagColor", tagColor);
					intent.putExtra("tagTextColor", tagTextColor);
					
					intent.putExtra("data2", data2);
					intent.putExtra("data3", data3);

					startActivity(intent);
				}
			}
		});
		
		rl_back.setOnClickListener(new View.OnClickListener() { // 뒤로가기
			@Override
			public void onClick(View v) {
				
				// Normal exit: if the main screen is not alive (m_app.isMainAct is false), it is
				// started with clear-top before finishing, so back lands on the main screen.
				// Otherwise the activity just finishes, and any failure also falls back to
				// finish().
				if(!isNoti){
					try {
						if(m_app != null){
							if(!m_app.isMainAct){
								Intent intent = new Intent(MemoDetailActivity.this, MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

								startActivity(intent);
								finish();
								overridePendingTransition(0,0);
							} else {
								finish();
							}
						} else {
							finish();
						}
					} catch(Exception e){
						finish();
					}
				} else {//노티바 클릭 시 이동한 경우 뒤로 가기시 메인으로 이동
					// Opened from the notification: MainActivity is always started before
					// finishing, whatever is on the stack.
					Intent intent = new Intent(MemoDetailActivity.this, MainActivity.class);
					startActivity(intent);

					finish();
					overridePendingTransition(0,0);
				}
			}
		});
	}

	//delete memo
	private void memoDelete(){
		
		// Asks for confirmation first. Only the OK choice deletes; cancel and dismissal do
		// nothing.
		SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.memo_del_title_v2), getResources().getString(R.string.memo_del_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
		dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
			@Override
			public void onSelectOk() {
				deleteProc();
			}

			@Override
			public void onCancel() {}

			@Override
			public void onSelectCancel() {}
		});
		dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");

	}

	//delete memo to sqlLite
	private void deleteProc(){

		// With an empty flag, custom main-screen items linked to this memo are removed first. If
		// the main screen is in CUSTOM mode, the application is told to rebuild it. Errors in
		// either step are ignored, and deleteProc2 always runs.
		try {//커스텀 및 메인에서 삭제된 경우

			//디바이스 내 메모(일정, 기기 연동)가 아닌 경우(즉, 메모 메인에서 삭제 시)
			if(CommonUtil.nvl(flag).equals("")){
				sqliteProc.deleteCustomItemSubOriIdx("MEMO", idx);
			}

			String planIndex = CommonUtil.getCustomMainType(this);
			if(CommonUtil.nvl(planIndex).equals("CUSTOM")){//커스텀 인 경우
				if(m_app != null){
					m_app.isMainActReplaceUpdate = true;
				}
			}

		} catch(Exception e){
		}

		deleteProc2();

	}

	//삭제 메모 정보 보관 후 메모 삭제
	private void deleteProc2(){

		// Before deleting, the full record is archived as a MEMO_DELETE / MEMO_INFO row. If the
		// record is null or archiving throws, the delete still goes ahead.
		MemoItem item = sqliteProc.getMemoAllDetail(idx);
		if(item != null){

			try {

				// JSON snapshot of the record's columns, with nulls turned into empty strings by
				// nvl. Its data1 key holds the plain-text version of the content instead of the
				// stored data1 column.
				JSONObject jo = new JSONObject();
				String data1 = "";
				try {
					// Strips tags of the form <name attr=...>, then &nbsp;. For example, "<div
					// class="a">Hi</div>&nbsp;" becomes "Hi".
					data1 = item.content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");//html tag 제거
					data1 = data1.replaceAll("&nbsp;", "");//html tag 제거
				} catch (Exception e){}
				jo.put("idx", item.idx);
				jo.put("title",  CommonUtil.nvl(item.title));
				jo.put("favorite_yn", item.favoriteYn);
				jo.put("tag_idx", item.tagIdx);
				jo.put("tag", CommonUtil.nvl(item.tag));
				jo.put("tag_color", CommonUtil.nvl(item.tagColor));
				jo.put("text_color", CommonUtil.nvl(item.textColor));
				jo.put("bg_color", CommonUtil.nvl(item.bgColor));
				jo.put("capture", CommonUtil.nvl(item.capture));
				jo.put("tag_text_color", CommonUtil.nvl(item.tagTextColor));
				jo.put("p_tag_idx", item.pTagIdx);
				jo.put("reg_date", CommonUtil.nvl(item.regDate));
				jo.put("data1",  CommonUtil.nvl(data1));
				jo.put("data2",  CommonUtil.nvl(item.data2));
				jo.put("data3",  CommonUtil.nvl(item.data3));
				jo.put("data4",  CommonUtil.nvl(item.data4));
				jo.put("data5",  CommonUtil.nvl(item.data5));
				jo.put("data6",  CommonUtil.nvl(item.data6));
				jo.put("data7",  CommonUtil.nvl(item.data7));
				jo.put("data8",  CommonUtil.nvl(item.data8));
				jo.put("data9",  CommonUtil.nvl(item.data9));
				jo.put("data10",  CommonUtil.nvl(item.data10));

				// The JSON, the content and data3 are stored with single quotes doubled, the same
				// escaping used for memo content elsewhere; for example, "it's" becomes "it''s".
				String data5 = jo.toString();
				String data3 = item.content.replaceAll("'", "''");
				// this.data3 is the field loaded in getMemo, not the local data3 declared above,
				// which already holds the escaped content. data6 below likewise takes the data2
				// field.
				String data7 = this.data3.replaceAll("'", "''");
				data5 = data5.replaceAll("'", "''");//quote escape
				
				MultiItem multiItem = new MultiItem();
				multiItem.data1 = "MEMO_DELETE";
				multiItem.data2 = "MEMO_INFO";
				multiItem.data3 = data3;//content
				multiItem.data4 = item.capture;
				multiItem.data5 = data5;//memo json
				multiItem.data6 = data2;
				multiItem.data7 = data7;
				sqliteProc.setMultiInfo(multiItem);

			} catch (Exception e){}

		}

		// Everything after this runs only when deleteMemo returns exactly 1. Any other result
		// leaves the screen open with no message.
		if(sqliteProc.deleteMemo(idx) == 1){

			CommonUtil.showToast(this, getString(R.string.memo_select_delete_success), Toast.LENGTH_SHORT);

			// If this memo is shown in the status-bar notification row, that row's text fields are
			// blanked and data12 is set before the notification is rebuilt.
			int statusBarMemoIdx = sqliteProc.getCustomStatusBarMemoIdx(idx);
			//노티바에 메모(꼬리표)가 고정 되어 있을 경우 삭제 처리
			if(statusBarMemoIdx > 0) {

				MultiItem statusItem = new MultiItem();
				statusItem.idx = statusBarMemoIdx;//현재 표시된 아이디
				statusItem.data3 = "";
				statusItem.data4 = "";
				statusItem.data5 = "";
				statusItem.data6 = "";
				statusItem.data7 = "";
				statusItem.data8 = "";
				statusItem.data9 = "";
				statusItem.data10 = "";
				statusItem.data12 = "999";//메모(꼬리표) 삭제
				sqliteProc.setNotiItemUpdate(statusItem);
				setNotification();
			}
			
			// Removes this memo's pin and re-reads pinIdx. Then it either refreshes the
			// pinned-memo notification or, with no pins left, cancels the notification with id
			// -10.
			if(pinIdx > 0){
				sqliteProc.deleteStatusBarNoti(pinIdx);

				pinIdx = sqliteProc.getStatusBarNotiUse(""+idx);

				int memoCount = sqliteProc.getStatusBarNotiCount();
				if(memoCount > 0) {
					setMemoNotification();
				} else {
					NotificationManager notimanager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
					notimanager.cancel(-10);
				}
			}

			// Other screens are told about the delete only when the one-line memo notification
			// setting is "Y" and at least one pin remains. deleteMemoIdx is set before sending, so
			// this activity's own receiver ignores the notice while another detail screen showing
			// the same idx closes.
			try {
				MultiItem notiItem = sqliteProc.getMemoNotiStatus();
				String memoNotiUse = "N";
				if(notiItem != null){
					if(!CommonUtil.nvl(notiItem.data3).equals("")){
						memoNotiUse = notiItem.data3;
					}
				}
				if(memoNotiUse.equals("Y")){
					int memoCount = sqliteProc.getStatusBarNotiCount();
					if(memoCount > 0) {

						deleteMemoIdx = idx;

						LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
						Intent intent2 = new Intent();
						intent2.setAction("kr.co.cysaria.schmemo.br_delete_memo_finish");
						intent2.putExtra("memoIdx", idx);
						mLocalBroadcastManager.sendBroadcast(intent2);
					}
				}
			} catch(Exception e){}

			// Removes this memo from the home-screen widget settings and asks the widgets to
			// redraw.
			widgetUpdate();
			
			// Flags that other screens read to reload memo lists, tags and search results.
			if(m_app != null){
				m_app.memoReload = true;
				m_app.memoTagReload = true;
				m_app.memoSearchUpdate = true;
				m_app.memoReloadBR = true;
			}
			
			finish();
			
		}

	}
	
	//메모에 첨부된 사진 중 다른 곳에서 쓰지 않는 사진 삭제
	private void memoPhotoDelete(){
		
		// Finds the images in content and deletes each file that no memo or schedule memo still
		// references. img tags whose src contains the editor asset prefix are skipped, and the
		// other srcs are mapped to local paths. A file counts as used if the two counts are
		// positive for its local path or, failing that, for its form from getUrlPhotoPath; only a
		// total of 0 deletes it.
		ArrayList<String> photoArr = new ArrayList<>();
		
		org.jsoup.nodes.Document doc = Jsoup.parse(content);
		Elements imgs = doc.getElementsByTag("img");

		ArrayList<String> urlImgArr = new ArrayList<String>();
		
		for (Element el : imgs) {
		    String src = el.attr("src");
		    if(src.indexOf(img_url) > -1){
		    	continue;
		    }
		    urlImgArr.add(RichEditorSetting.urlToLocalPhoto(src));
		}
		
		for(int i = 0; i < urlImgArr.size(); i++){
			photoArr.add(urlImgArr.get(i));
		}

		for(int i = 0; i < photoArr.size(); i++){
			
			int colorPhotoCount = sqliteProc.getAddMemoPhotoCount(photoArr.get(i));
			colorPhotoCount += sqliteProc.getMemoPhotoCount(photoArr.get(i));
			
			if(colorPhotoCount == 0){
				colorPhotoCount = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoArr.get(i)));
				colorPhotoCount += sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoArr.get(i)));
			}
			if(colorPhotoCount == 0){
				CommonUtil.fileDelete(photoArr.get(i));
			}
		}
		
		
	}

    /**
     * Receiver and filter set up in BroadcastReceiver(), kept so onDestroy can unregister them.
     */
    private BroadcastReceiver br;
    private IntentFilter intentFilter;
    private boolean isWidget = false;
    /**
     * Paths of share images written during this visit, deleted in onDestroy.
     */
    private ArrayList<String> sharePhotoArr = new ArrayList<>();//share this memo as image
    /**
     * Key of the schedule-attached memo, used instead of idx when flag is "schDetail".
     */
    private String addIdx = "";
    
    /**
     * Extra memo columns from the memo table. They are passed to the editor, copied into pin rows
     * and archived on delete, and stay empty for schedule memos.
     */
    private String data2 = "", data3 = "";
    
    /**
     * isPin tells whether this memo is pinned. It is set from pinIdx in getMemo and changed by the
     * pin toggle.
     */
    private boolean isPin = false;
	private int pinIdx = 0;

	/**
	 * Main-looper handler used for every delayed runnable in this class, so the posted code
	 * touches views on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int total;
            if (msg.what == 11) {
                total = msg.arg1;
            }

        }
    };

    //broadcast init(register) and action
    private void BroadcastReceiver(){
    	
		// Registers one LocalBroadcastManager receiver for five actions raised by the editor page
		// and by other screens. Only senders inside this app can reach a local receiver. Setup
		// errors are swallowed and leave the screen without these reactions.
		try {

            //브로드 케스트 설정(로컬 브로드 케스트)
            br = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // Image tap: opens PhotoDetailActivity through the result launcher with the
                    // tapped image's url and element id.
                    if (intent.getAction().equals("kr.co.cysaria.schmemo.br_show_image")) {//이미지 상세

                        final String id = intent.getStringExtra("id");
                        final String url = intent.getStringExtra("url");

                        Intent intentImage = new Intent(MemoDetailActivity.this, PhotoDetailActivity.class);
						intentImage.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intentImage.putExtra("photoPath", url);
						intentImage.putExtra("id", id);
						launcher_PhotoDetail.launch(intentImage);

                    } else if (intent.getAction().equals("kr.co.cysaria.schmemo.br_address_map_touch")) {//지도 아이콘 터치(주소 검색 아이콘)
                    	
                    	final String address = intent.getStringExtra("address");
                    	final String lat = intent.getStringExtra("lat");
                    	final String lon = intent.getStringExtra("lon");

                    	try {
                    		// Map tap: a missing latitude or longitude does nothing. Non-numeric
                    		// values make parseDouble throw, which is caught, so they also do
                    		// nothing.
                    		if(CommonUtil.nvl(lat).equals("") || CommonUtil.nvl(lon).equals("")){
                    			return;
                    		}
                    		
                    		Intent intent2 = new Intent(MemoDetailActivity.this, MapActivity.class);
							intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent2.putExtra("address", address);
							intent2.putExtra("lat", Double.parseDouble(lat));
                    		intent2.putExtra("lon", Double.parseDouble(lon));
                    		
                    		startActivity(intent2);
                    	} catch(Exception e){
                    	}
                    	
                    } else if (intent.getAction().equals("kr.co.cysaria.schmemo.br_check_event")) {//체크박스 터치

                    	
                    	//for check update
                    	rich_editor.setInputEnabled(true);
                    	// Input is enabled only for these focus and Enter-key calls and disabled
                    	// again right after, so the view stays non-editable. Old memos pass 1 to
                    	// setEnterKey instead of calling saveEnterCheck.
                    	rich_editor.editRequestFocus();//포커스 재설정[마지막 저장 시점 보존]
                        rich_editor.focusEditor();//포커스를 메모 제일 상단으로 이동
                        
                        if(isOldMemo){//기존 글은 엔터키를 p 태그로 쓰기에 px 보정값을 반환해 줘야함(현 버전은 div 로 셋팅)
	                        rich_editor.setEnterKey(1);
                        } else {
                        	rich_editor.saveEnterCheck();
                        }
                        
                    	rich_editor.setInputEnabled(false);

                    	
                    	// Runs 100 ms later on the main looper. It stores the normalised HTML by
                    	// addIdx for schedule memos or by idx otherwise, then raises the reload
                    	// flags and isCheckUpdate.
                    	mHandler.postDelayed(new Runnable() {
                            public void run() {
                            	// The stored content has its single quotes doubled and every icon
                            	// reset to the base (non-"_t1") URL. The database therefore never
                            	// holds theme-specific icons. The field keeps the unescaped form;
                            	// quotes are doubled only when it is written.
                            	content = rich_editor.getHtml();//content update
                            	content = content.replaceAll(check_on_t1, check_on);
                            	content = content.replaceAll(check_off_t1, check_off);
                            	content = content.replaceAll(map_addressUrl_t1, map_addressUrl);
                            	if(CommonUtil.nvl(flag).equals("schDetail")){
                                   	sqliteProc.setSchAddMemoContentUpdate(content.replaceAll("'", "''"), addIdx);//check update
                            	} else {
                            		sqliteProc.setCheckUpdate(idx, content.replaceAll("'", "''"));//memo content update
                            	}
                                
                                // List and search screens are told to reload, and isCheckUpdate
                                // makes onPause rebuild the snapshot for regular memos.
                                if(m_app != null){
                    				m_app.memoReload = true;
                    				m_app.memoSearchUpdate = true;
                    				m_app.memoReloadBR = true;
                    			}
                                isCheckUpdate = true;//content update
                            }
                        }, 100);
                    
                     
                    } else if (intent.getAction().equals("kr.co.cysaria.schmemo.br_link_event")) {//링크 터치

                    	
                    	final String url = intent.getStringExtra("url");
                    	
                    	SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.url_link_title_v2), getResources().getString(R.string.url_link_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
    					dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
    						@Override
    						public void onSelectOk() {

    							try {
			                         Intent i;
			                         i = new Intent("android.intent.action.VIEW");
			                         i.setData(Uri.parse(url));
			                         startActivity(i);
			                    } catch(Exception e){
			                         Intent i;
			                         i = new Intent("android.intent.action.VIEW");
			                         i.setData(Uri.parse("http://"+url));
			                         startActivity(i);
			                    }
    						}

    						@Override
    						public void onCancel() {}

    						@Override
    						public void onSelectCancel() {}
    					});
    					dialog.show(getSupportFragmentManager(), "SelectYnDialog");

                    	
                    } else if (intent.getAction().equals("kr.co.cysaria.schmemo.br_delete_memo_finish")) {//메모 삭제 완료
                    	
                    	// Delete notice: it is ignored when deleteMemoIdx equals the sent idx,
                    	// meaning this screen sent it; otherwise the screen closes if the deleted
                    	// memo is the one shown. For example, screen A deletes memo 7 and sets
                    	// deleteMemoIdx to 7, so A ignores the notice, while screen B showing memo
                    	// 7 with deleteMemoIdx 0 finishes.
                    	final int memoIdx = intent.getIntExtra("memoIdx", 0);
                    	if(deleteMemoIdx != memoIdx){//다른 화면에서 삭제된 메모인 경우
                    		if(memoIdx == idx){//삭제된 메모가 현재 보고 있는 메모라면 화면 닫기
                    			finish();
                    			overridePendingTransition(0,0);
                    		}
                    	}
                    }
                    
                }
            };
    
            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.schmemo.br_show_image");//이미지 상세
            intentFilter.addAction("kr.co.cysaria.schmemo.br_address_map_touch");//지도 아이콘 터치(주소 검색 아이콘)
            intentFilter.addAction("kr.co.cysaria.schmemo.br_check_event");//체크박스 터치
            intentFilter.addAction("kr.co.cysaria.schmemo.br_link_event");//링크 터치
            intentFilter.addAction("kr.co.cysaria.schmemo.br_delete_memo_finish");//메모 삭제 완료
            
            if(intentFilter != null && br != null){
	            //브로드 케스트 리시버
	            LocalBroadcastManager.getInstance(this).registerReceiver(br, intentFilter);
            }
		} catch(Exception e){
		}
		
    }

	
	//capture webview
	public String capture(){

		// Draws the editor's visible area into a bitmap and saves it as a temporary JPEG at
		// quality 80. ImageUtil then writes the optimised file under the final name, and the
		// temporary file is removed. Returns the final path inside the app's private photo folder.
		WebView wv = rich_editor;
		int width = wv.getWidth();
		int height = wv.getHeight();

		// Focus and pressed state are cleared and a redraw is requested before drawing, so no
		// focus or press highlight appears in the snapshot.
		wv.clearFocus();
		wv.setPressed(false);
		wv.invalidate();

		// The size comes from the view's current layout. A view with zero width or height makes
		// Bitmap.createBitmap throw.
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);

		Drawable dr = wv.getBackground();

		if (dr != null){
		    dr.draw(canvas);
		} else {
		    // if there is no background drawable, fill the canvas white
		    // otherwise capture image may have black canvas
		    canvas.drawColor(Color.WHITE);
		}
		wv.draw(canvas);

						
		String saveFolderName = "/data/data/"+ getPackageName() +"/photo";

		// The name uses whole seconds; for example, 12345678 ms gives "capture_12345.jpg". The
		// temporary file adds a "TEMP_" prefix in the same folder.
		String photoName = "capture_"+(System.currentTimeMillis()/1000)+ ".jpg";
		String resultPhoto = saveFolderName +"/"+photoName;
		String tempPhotoName = "TEMP_" + photoName;
		String tempResultPhoto = saveFolderName +"/"+tempPhotoName;
		
		File fileDir = new File(saveFolderName);
		if (!fileDir.exists())
			fileDir.mkdirs();
		
		File f = new File(saveFolderName, tempPhotoName);
		try {
			OutputStream fout=null;
			fout= new FileOutputStream(f);
			b.compress(Bitmap.CompressFormat.JPEG, 80, fout);
			fout.close();
		} catch (FileNotFoundException e){
		   e.printStackTrace();
		} catch (IOException e) {
		   e.printStackTrace();
		} finally {
			b.recycle();
		}
		
		//이미지 최적화
		ImageUtil.SaveThumbBitmapToFileCacheRotate(tempResultPhoto, saveFolderName, photoName, 0, 1280, false);
		CommonUtil.fileDelete(tempResultPhoto);//임시 파일 삭제
		return resultPhoto;
    }
	
	//for progress
	private void progressDismiss() {
		try {
			if(loadingProgressDialog != null){
				loadingProgressDialog.dismiss();
			}
		} catch(Exception e){}
	}
	private void progressShow() {
		
		// Any dialog still showing is dismissed first, so at most one progress dialog is kept in
		// the field.
		progressDismiss();
		try {
			loadingProgressDialog = new LoadingProgressDialog(this);
			loadingProgressDialog.setMessage(getResources().getString(R.string.loading));
			loadingProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			loadingProgressDialog.setCanceledOnTouchOutside(false);
			loadingProgressDialog.show();
		} catch(Exception e){}
	}	

	//for status bar(memo)
	private void setMemoNotification() {

		// Only paid users get the pinned-memo notification, and only when the one-line setting is
		// "Y" and at least one pin exists. Otherwise nothing changes here, so callers cancel the
		// notification themselves when no pins remain.
		if(CommonUtil.paymentCheck(this)){

			try {

				MultiItem item = sqliteProc.getMemoNotiStatus();
				String memoNotiUse = "N";//메모한줄 사용유무
				if(item != null){
					if(!CommonUtil.nvl(item.data3).equals("")){
						memoNotiUse = item.data3;
					}
				}

				if(memoNotiUse.equals("Y")){

					int memoCount = sqliteProc.getStatusBarNotiCount();
					if(memoCount > 0) {

						StatusBarMemoNotification.setNotification(this, rView_memo, notification_memo, notificationManager_memo);

					}
				}

			} catch(Exception e){}
		}
		
		
	}
	
	//for status bar
	private void setNotification() {

		try {
			// The general status-bar notification is rebuilt only when its stored notiUse is 1. A
			// null status row throws, and the exception is ignored.
			if(sqliteProc.getStatusNoti().notiUse == 1) {
				StatusBarNotification.setNotification(this, rView, notification, notificationManager);		
			}
		} catch(Exception e){}
		
	}
	
	//handle keyEvent(여기서는 back key)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Hardware back: a normal visit just finishes. A visit from the notification calls
		// finishAffinity, closing this activity and those below it that share its affinity, and
		// falls back to finish(). Unlike rl_back, this key never starts MainActivity. The menu key
		// is consumed and does nothing.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(!isNoti){
				finish();
			} else {
				try {
					finishAffinity();
				} catch(Exception e){
					finish();
				}
			}
			return true;
		} else if(keyCode == KeyEvent.KEYCODE_MENU){
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}

	}
	
	private void widgetUpdate(){
		
		try {

			//위젯 추가 되어있는지 확인 후 삭제 처리
			SharedPreferences sharedPref = getSharedPreferences("widgetMemo", Context.MODE_PRIVATE);
			// Widget settings map widget keys to memo idx values stored as Integer or String,
			// compared here as text. For example, entries w1 = 7 and w2 = "9" with idx 7 remove
			// only w1.
			SharedPreferences.Editor editor = sharedPref.edit();

			Map<String, ?> allEntries = sharedPref.getAll();
			String startWidget = "";
			for(Map.Entry<String, ?> entry : allEntries.entrySet()) {

				String data = "";
				Object obj = entry.getValue();

				if(obj instanceof Integer) {
					data =  obj +"";
				} else{
					data =  (String) obj;
				}

				// Every widget key that points to this memo is removed.
				if(CommonUtil.nvl(data).equals(idx+"")){
					editor.remove(entry.getKey());
					startWidget = entry.getKey();
				}
			}

			// Changes are committed only if at least one key matched.
			if(!CommonUtil.nvl(startWidget).equals("")){
				editor.remove(startWidget);
				editor.commit();
			}

		} catch (Exception e){}

		try {
			//widget update
			Intent intent = new Intent(this, WidgetMemoProvider.class);
			// The intent action must be an app widget update.
			intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			// Include the AppWidget IDs to update.
			AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
			// The update broadcast carries every widget id of WidgetMemoProvider, so all its
			// widgets redraw, not just those that showed this memo.
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
					mgr.getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class)));
			sendBroadcast(intent);
		} catch(Exception e){}
	}
	
	//close other activities and keep only this one
	private void onMemoNotiIdx() {
		
    	// Finishes each activity tracked in m_app.actArr, then leaves this activity as the only
    	// tracked entry. Any exception, such as a null m_app, is ignored.
    	try {
   		    for(int i = 0; i < m_app.actArr.size(); i++){
				m_app.actArr.get(i).finish();   							
			}
			m_app.actArr.clear();
			m_app.actArr.add(this);
    	 } catch(Exception e){
    	 }
		
	}
	
	
	//memo menu popup
	private PopupWindow menuPop;
	

	//background color for current memo(일정도 포함)
	private void bgColorMenuPop(int _x, int _y) {

		// A second tap while the theme popup is open closes it instead of opening another.
		if (popMenu != null && popMenu.isShowing()) {
			popMenu.dismiss();
		} else {
			Point p = new Point();
			p.x = _x;
			p.y = _y;
			showEditPopupView(p);
		}
	}
	
	private void showEditPopupView(final Point p) {

		// Builds the theme picker. The frame uses the app background with a 0.7 dp line-color
		// outline, and thirteen swatches each show one theme background with a 1 dp outline.
		// Swatch order matches the codes "N", "Y" and "T1" to "T11" set by the click handlers
		// below.
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.bg_popup_menu, null);
		LinearLayout ll_bg_view = (LinearLayout) popupView.findViewById(R.id.ll_bg_view);
		
		LinearLayout ll_bg1 = (LinearLayout) popupView.findViewById(R.id.ll_bg1);
		LinearLayout ll_bg2 = (LinearLayout) popupView.findViewById(R.id.ll_bg2);
		LinearLayout ll_bg3 = (LinearLayout) popupView.findViewById(R.id.ll_bg3);
		LinearLayout ll_bg4 = (LinearLayout) popupView.findViewById(R.id.ll_bg4);
		LinearLayout ll_bg5 = (LinearLayout) popupView.findViewById(R.id.ll_bg5);
		LinearLayout ll_bg6 = (LinearLayout) popupView.findViewById(R.id.ll_bg6);
		LinearLayout ll_bg7 = (LinearLayout) popupView.findViewById(R.id.ll_bg7);
		LinearLayout ll_bg8 = (LinearLayout) popupView.findViewById(R.id.ll_bg8);
		LinearLayout ll_bg9 = (LinearLayout) popupView.findViewById(R.id.ll_bg9);
		LinearLayout ll_bg10 = (LinearLayout) popupView.findViewById(R.id.ll_bg10);
		LinearLayout ll_bg11 = (LinearLayout) popupView.findViewById(R.id.ll_bg11);
		LinearLayout ll_bg12 = (LinearLayout) popupView.findViewById(R.id.ll_bg12);
		LinearLayout ll_bg13 = (LinearLayout) popupView.findViewById(R.id.ll_bg13);
		
        try {
			GradientDrawable bg = (GradientDrawable) ll_bg_view.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(0.7f, this), lineColor);
			bg.setColor(bgColor);
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg1.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.baseBgColor));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg2.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.dark_mode_bg_color));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg3.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color1));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg4.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color2));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg5.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color3));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg6.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color4));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg7.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color5));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg8.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color6));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg9.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color7));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg10.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color8));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg11.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color9));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg12.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color10));
		} catch(Exception e){}
		
		try {
			GradientDrawable bg = (GradientDrawable) ll_bg13.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(CommonUtil.getColor(this, R.color.theme_bg_color11));
		} catch(Exception e){}
		
		//bg color for memo
		ll_bg1.setOnClickListener(new View.OnClickListener() {
			// Each swatch applies its code through memoBgChange and then closes the popup.
			@Override
			public void onClick(View v) {
				memoBgChange("N");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("Y");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T1");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T2");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T3");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T4");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T5");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T6");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T7");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T8");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T9");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T10");
				popMenu.dismiss();
			}
		});
		
		//bg color for memo
		ll_bg13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoBgChange("T11");
				popMenu.dismiss();
			}
		});
		
		
		// Focusable, so the popup takes key input such as back. The null background removes the
		// default frame, so the layout's own rounded drawable is what shows.
		popMenu = new PopupWindow(this);
		popMenu.setContentView(popupView);
		popMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popMenu.setFocusable(true);

		// Placed at the button's x and 45 dp below its top. For example, if 45 dp converts to 90
		// px, a button at y = 200 puts the popup at y = 290.
		int OFFSET_X = p.x;
		int OFFSET_Y = p.y;
		final int dp_45 = (int) CommonUtil.convertDpToPixel(45, this);
		int yPos = OFFSET_Y + dp_45;

		try {
			popMenu.setBackgroundDrawable(null);
		} catch(Exception e){}
		
		popMenu.setAnimationStyle(R.style.PopupAnimation);
		popMenu.showAtLocation(popupView, Gravity.NO_GRAVITY, OFFSET_X, yPos);

	}
	
	private void memoBgChange(String yn) {//yn : N, Y, T1 ~ T11
		
		// setBgIcon must run first, because it stores the new code in memoDarkModeYn, which
		// memoDarkSetting reads to recompute richBgColor and richFontColor. The editor is then
		// recoloured, its icons and text colours are rewritten by setEditorBgUpdate, and the code
		// is saved.
		setBgIcon(yn);
		memoDarkSetting();

		// Code to icon type: "Y" is 1, "T1" to "T11" are 2 to 12, and "N" or anything else is 0,
		// the same numbering richEditorSetting uses.
		rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
		rich_editor.setEditorBackgroundColor(Color.parseColor(richBgColor));
		
		//update webView icon
        if(CommonUtil.nvl(memoDarkModeYn).equals("Y")){
        	setEditorBgUpdate(1);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T1")){
        	setEditorBgUpdate(2);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T2")){
			setEditorBgUpdate(3);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T3")){
			setEditorBgUpdate(4);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T4")){
			setEditorBgUpdate(5);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T5")){
			setEditorBgUpdate(6);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T6")){
			setEditorBgUpdate(7);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T7")){
			setEditorBgUpdate(8);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T8")){
			setEditorBgUpdate(9);
		} else if(CommonUtil.nvl(memoDarkModeYn).equals("T9")){
			setEditorBgUpdate(10);
			} else if(CommonUtil.nvl(memoDarkModeYn).equals("T10")){
				setEditorBgUpdate(11);
			} else if(CommonUtil.nvl(memoDarkModeYn).equals("T11")){
				setEditorBgUpdate(12);
			} else {
			setEditorBgUpdate(0);
		}

		if (CommonUtil.nvl(flag).equals("schDetail")) {
			
			// An existing theme row is updated in place. Otherwise a DARK_MODE_MEMO row keyed by
			// addIdx is inserted and memoDarkModeIdx is read back with getDarkModeMemoIdx, so the
			// next change updates instead of inserting again.
			if(memoDarkModeIdx > 0){//메모별 다크모드 설정이 있으면 업데이트로 다크모드 설정
				sqliteProc.setDarkModeMemo(memoDarkModeYn, memoDarkModeIdx);
			} else {//없을 경우에만 추가해 주도록 처리
				MultiItem multiItem = new MultiItem();
				multiItem.data1 = "DARK_MODE_MEMO";
				multiItem.data2 = "DARK_MODE_MEMO_SETTING";
				multiItem.data3 = addIdx;
				multiItem.data4 = memoDarkModeYn;
				sqliteProc.setMultiInfo(multiItem);
				//update memoDarkModeIdx
				memoDarkModeIdx = sqliteProc.getDarkModeMemoIdx();
			}
			
		} else {
			
			// Same as the branch above, but keyed by idx for regular memos.
			if(memoDarkModeIdx > 0){//메모별 다크모드 설정이 있으면 업데이트로 다크모드 설정
				sqliteProc.setDarkModeMemo(memoDarkModeYn, memoDarkModeIdx);
			} else {//없을 경우에만 추가해 주도록 처리
				MultiItem multiItem = new MultiItem();
				multiItem.data1 = "DARK_MODE_MEMO";
				multiItem.data2 = "DARK_MODE_MEMO_SETTING";
				multiItem.data3 = idx+"";
				multiItem.data4 = memoDarkModeYn;
				sqliteProc.setMultiInfo(multiItem);
				//update memoDarkModeIdx
				memoDarkModeIdx = sqliteProc.getDarkModeMemoIdx();
			}
		}
		
	}
	
	//웹뷰 icon 다른 타입 적용(update check icon) type(0,1,2...)
	private void setEditorBgUpdate(int type){
		// Rewrites the HTML already in the editor for a new icon type without reloading the page.
		// Quotes are un-doubled, text colours are re-checked for newer memos, and icons are
		// switched: types 1, 5, 11 and 12 use the "_t1" icons, all others the base ones. An empty
		// editor is left alone; setIconType is applied either way.
		try {
			rich_editor.setIconType(type);

			if(!CommonUtil.nvl(rich_editor.getHtml()).equals("")){

				String tempContent = rich_editor.getHtml().replaceAll("''", "'");

				if(!isOldMemo){
					String checkContent = MemoTextColorUtil.memoTextColorCheck(this, this.isDarkMode, memoDarkModeYn, tempContent);
					if(!CommonUtil.nvl(checkContent).equals("")){
						tempContent = CommonUtil.nvl(checkContent);
					}
				}
				
				if(type == 1 || type == 5 || type == 11 || type == 12){
					tempContent = tempContent.replaceAll(check_on, check_on_t1);
					tempContent = tempContent.replaceAll(check_off, check_off_t1);
					tempContent = tempContent.replaceAll(map_addressUrl, map_addressUrl_t1);
				} else {
					tempContent = tempContent.replaceAll(check_on_t1, check_on);
					tempContent = tempContent.replaceAll(check_off_t1, check_off);
					tempContent = tempContent.replaceAll(map_addressUrl_t1, map_addressUrl);
				}
				rich_editor.setHtml(tempContent);
			}
		} catch(Exception e){}
	}
	
	private void setBgIconInt(int bgColor){
		
	    // Inverse of the code-to-number mapping in memoDarkSetting: 0 is "N", 1 is "Y", and 2 to
	    // 12 are "T1" to "T11". Out-of-range numbers become "N".
	    if(bgColor == 0){
			setBgIcon("N");//basic
		} else if(bgColor == 1){
			setBgIcon("Y");//다크
		} else if(bgColor == 2){
			setBgIcon("T1");//아늑한 침실
		} else if(bgColor == 3){
			setBgIcon("T2");//거실과 주방
		} else if(bgColor == 4){
			setBgIcon("T3");//모던한 침실
		} else if(bgColor == 5){
			setBgIcon("T4");//아늑한 거실
		} else if(bgColor == 6){
			setBgIcon("T5");//아늑한 화장실 
		} else if(bgColor == 7){
			setBgIcon("T6");//러블리한 스타일
		} else if(bgColor == 8){
			setBgIcon("T7");//빈티지한 방
		} else if(bgColor == 9){
			setBgIcon("T8");//카페같은 집
		} else if(bgColor == 10){
			setBgIcon("T9");//크리스마스에 놀러가고 싶어라
			} else if(bgColor == 11){
				setBgIcon("T10");//심플한 방
			} else if(bgColor == 12){
				setBgIcon("T11");//한 눈에 들어오는 방
			} else {
			setBgIcon("N");//basic
		}

	}
	
	private void setBgIcon(String yn){
		
		// Stores the code, then paints the theme button's swatch with that theme's background
		// resource, keeping a 1 dp line-colour outline. An unknown or null code uses the basic
		// background.
		memoDarkModeYn = yn;
		
		String prev_bgColor = String.format("#%06X", (CommonUtil.getColor(this, R.color.baseBgColor) & 0xFFFFFF));
		
		prev_bgColor = CommonUtil.nvl(yn).equals("N") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.baseBgColor) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("Y") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.dark_mode_bg_color) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T1") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color1) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T2") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color2) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T3") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color3) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T4") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color4) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T5") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color5) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T6") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color6) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T7") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color7) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T8") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color8) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T9") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color9) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T10") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color10) & 0xFFFFFF)) : 
			CommonUtil.nvl(yn).equals("T11") ? String.format("#%06X", (CommonUtil.getColor(this, R.color.theme_bg_color11) & 0xFFFFFF)) : 
			String.format("#%06X", (CommonUtil.getColor(this, R.color.baseBgColor) & 0xFFFFFF));
		
		try {
			GradientDrawable bg = (GradientDrawable) iv_dark.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(1f, this), lineColor);
			bg.setColor(Color.parseColor(prev_bgColor));
		} catch(Exception e){}
		
	}
	
	private void showMenuPopup(Point p){

		// Builds the overflow menu with favorite, pin, share and delete rows styled from the app
		// palette. Schedule memos get only share, because the other three handlers work on the
		// memo table by idx.
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.memo_detail_popup_menu, null);

		LinearLayout ll_bg_view = (LinearLayout) popupView.findViewById(R.id.ll_bg_view);
		LinearLayout ll_favorite = (LinearLayout) popupView.findViewById(R.id.ll_favorite);
		LinearLayout ll_pin = (LinearLayout) popupView.findViewById(R.id.ll_pin);
		LinearLayout ll_share = (LinearLayout) popupView.findViewById(R.id.ll_share);
		LinearLayout ll_delete = (LinearLayout) popupView.findViewById(R.id.ll_delete);

		TextView tv_favorite = (TextView) popupView.findViewById(R.id.tv_favorite);
		TextView tv_pin = (TextView) popupView.findViewById(R.id.tv_pin);
		TextView tv_share = (TextView) popupView.findViewById(R.id.tv_share);
		TextView tv_delete = (TextView) popupView.findViewById(R.id.tv_delete);

		ImageView iv_favorite = (ImageView) popupView.findViewById(R.id.iv_favorite);
		ImageView iv_pin = (ImageView) popupView.findViewById(R.id.iv_pin);
		ImageView iv_share = (ImageView) popupView.findViewById(R.id.iv_share);
		ImageView iv_delete = (ImageView) popupView.findViewById(R.id.iv_delete);
		
        try {
			GradientDrawable bg = (GradientDrawable) ll_bg_view.getBackground();
			bg.setStroke((int)CommonUtil.convertDpToPixel(0.7f, this), lineColor);
			bg.setColor(bgColor);
		} catch(Exception e){}
		
		tv_favorite.setTextColor(textColor);
		tv_pin.setTextColor(textColor);
		tv_share.setTextColor(textColor);
		tv_delete.setTextColor(textColor);

		iv_favorite.setColorFilter(color9);
		iv_pin.setColorFilter(color9);
		iv_share.setColorFilter(color9);
		iv_delete.setColorFilter(color9);
		
		CommonUtil.setFontType(this, tv_favorite, 15);
		CommonUtil.setFontType(this, tv_pin, 15);
		CommonUtil.setFontType(this, tv_share, 15);
		CommonUtil.setFontType(this, tv_delete, 15);
		
		if (CommonUtil.nvl(flag).equals("schDetail")) {//일정 추가 내 메모 상세
			ll_favorite.setVisibility(View.GONE);
			ll_pin.setVisibility(View.GONE);
			ll_delete.setVisibility(View.GONE);
		}
		
		// The icons reflect the current isPin and favorite state each time the menu is built.
		if(isPin){
			iv_pin.setImageResource(R.drawable.pin_on_svg);
			iv_pin.setColorFilter(color9);
		} else {
			iv_pin.setImageResource(R.drawable.pin_off_svg);
			iv_pin.setColorFilter(color9);
		}
		
		if(favorite == 1){
			iv_favorite.setImageResource(R.drawable.favorite_on_svg);
			iv_favorite.setColorFilter(color9);
		} else {
			iv_favorite.setImageResource(R.drawable.favorite_off_svg);
			iv_favorite.setColorFilter(color9);
		}
		
		ll_favorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Favorite needs a paid account. Unpaid users get an offer to open
				// PaymentActivity, and the handler returns before the menu is dismissed.
				if(!isPayment){//프리미엄 유저가 아니면 결제 안내 팝업 표시

					SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.premium_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
					dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
						@Override
						public void onSelectOk() {
							Intent intent = new Intent(MemoDetailActivity.this, PaymentActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}

						@Override
						public void onCancel() {}

						@Override
						public void onSelectCancel() {}
					});
					dialog.show(getSupportFragmentManager(), "SelectYnDialog");
					return;
				}
				
				//즐겨 찾기 여부 설정
				if(favorite == 0){
					favorite = 1;
					iv_favorite.setImageResource(R.drawable.favorite_on_svg);
					iv_favorite.setColorFilter(color9);
				} else {
					favorite = 0;
					iv_favorite.setImageResource(R.drawable.favorite_off_svg);
					iv_favorite.setColorFilter(color9);
				}

				// The new value is saved by idx, and the list, tag, search and main screens are
				// flagged to reload.
				sqliteProc.setFavoriteUpdate(idx, favorite);
				if(m_app != null){
					m_app.memoReload = true;
					m_app.memoTagReload = true;
					m_app.mainReload = true;//일정 메인 새로 그리기 설정
					m_app.memoSearchUpdate = true;
				}

				CommonUtil.showToast(MemoDetailActivity.this, getString(R.string.memo_favorite_set), Toast.LENGTH_SHORT);

				menuPop.dismiss();

			}
		});
		
		
		ll_pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				//노티바 고정 설정
				if(isPayment){

					// Unpin: the pin row is deleted by pinIdx, then the pinned-memo notification
					// is refreshed, or cancelled when no pins remain.
					if(isPin){
						isPin = false;

						sqliteProc.deleteStatusBarNoti(pinIdx);

						iv_pin.setImageResource(R.drawable.pin_off_svg);
						iv_pin.setColorFilter(color9);

						CommonUtil.showToast(MemoDetailActivity.this, getString(R.string.memo_noti_unset), Toast.LENGTH_SHORT);

						int memoCount = sqliteProc.getStatusBarNotiCount();
						if(memoCount > 0) {
							setMemoNotification();
						} else {
							NotificationManager notimanager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
							notimanager.cancel(-10);
						}

					} else {

						// With 5 pins already stored, a toast explains the limit and the handler
						// returns before dismissing the menu.
						int memoCount = sqliteProc.getStatusBarNotiCount();//최대 5개 까지만 설정 가능
						if(memoCount >= 5){
							CommonUtil.showToast(MemoDetailActivity.this, getString(R.string.memo_noti_max_msg), Toast.LENGTH_SHORT);
							return;
						}

						SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.memo_noti_title_v2), getResources().getString(R.string.memo_noti_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
						dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
							@Override
							public void onSelectOk() {
								// On confirmation, a MEMO_NOTI / MEMO_DETAIL row is stored with
								// the title, idx, data2, data3, content, capture path, tag colour
								// and tag index, with quotes doubled in the text fields. pinIdx is
								// then re-read, so a later unpin deletes this row.
								isPin = true;

								String data1 = content.replaceAll("'", "''");//content
								String data3 = title.replaceAll("'", "''");//title
								String data6 = MemoDetailActivity.this.data3.replaceAll("'", "''");
								
								MultiItem multiItem = new MultiItem();
								multiItem.data1 = "MEMO_NOTI";//타입
								multiItem.data2 = "MEMO_DETAIL";//카테고리
								multiItem.data3 = data3;//title
								multiItem.data4 = idx+"";//idx
								multiItem.data5 = data2;
								multiItem.data6 = data6;
								multiItem.data7 = data1;//content
								multiItem.data8 = capture;//capture
								multiItem.data9 = tagColor;
								multiItem.data10 = tagIdx+"";
								sqliteProc.setMultiInfo(multiItem);

								iv_pin.setImageResource(R.drawable.pin_on_svg);
								iv_pin.setColorFilter(color9);
								
								CommonUtil.showToast(MemoDetailActivity.this, getString(R.string.memo_noti_set), Toast.LENGTH_SHORT);

								pinIdx = sqliteProc.getStatusBarNotiUse(""+idx);

								int memoCount = sqliteProc.getStatusBarNotiCount();
								if(memoCount > 0){
									setMemoNotification();
								} else {
									NotificationManager notimanager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
									notimanager.cancel(-10);
								}
							}

							@Override
							public void onCancel() {
							}

							@Override
							public void onSelectCancel() {
							}
						});
						dialog.show(getSupportFragmentManager(), "SelectYnDialog");
					}

				} else {//결제 유저가 아니면 결제가 필요 하다는 팝업 표시

					// Unpaid users get an offer to open PaymentActivity instead of pinning.
					SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.pin_payment_title_v2), getResources().getString(R.string.pin_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
					dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
						@Override
						public void onSelectOk() {
							Intent intent = new Intent(MemoDetailActivity.this, PaymentActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}

						@Override
						public void onCancel() {}

						@Override
						public void onSelectCancel() {}
					});
					dialog.show(getSupportFragmentManager(), "SelectYnDialog");

				}
				
				menuPop.dismiss();

			}
		});
		
		
		ll_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The progress dialog is shown first and the capture is posted 100 ms later on the
				// main looper. This lets the click handler return so the dialog can draw before
				// the capture runs on the same thread.
				progressShow();//open progress
				mHandler.postDelayed(new Runnable() {
		            public void run() {
		            	
		            	// Images go to an "image" folder in the app's external files directory,
		            	// which is created if missing. The file name carries the current time in
		            	// milliseconds.
		            	String basePath = getExternalFilesDir(null).getAbsolutePath()+"/image";//image 등록
		    			File file = new File(basePath);
		    			if(!file.exists()){
		    				file.mkdirs();
		    			}
		    			basePath = basePath+"/";
						String fileName = "SCH_MEMO7280_memo_"+System.currentTimeMillis()+".png";

						WebViewAllCapture wv = new WebViewAllCapture();
						boolean isCap = wv.onWebViewAllCapture(rich_editor, basePath, fileName);

		    			
		    			progressDismiss();//close progress
		    			
		    			// Only a successful capture is shared, and its path is recorded so
		    			// onDestroy deletes the file.
		    			if(isCap){
							sharePhotoArr.add(basePath+fileName);
		    				try {
		    					
		    					Uri uri;
		    					// API 24 and up need a FileProvider content URI, because passing a
		    					// file URI to another app throws there. Older versions share the
		    					// file path directly.
		    					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		    				         uri = FileProvider.getUriForFile(MemoDetailActivity.this, "kr.co.cysaria.schmemo.provider", new File(basePath+fileName));
		    				    } else {
		    				         uri = Uri.fromFile(new File(basePath+fileName));
		    				    }
		    				    // A chooser lets the user pick the target app; failures to start
		    				    // it are ignored.
		    				    Intent intent = new Intent(Intent.ACTION_SEND);
		    				    intent.addCategory(Intent.CATEGORY_DEFAULT);
		    				    intent.setType("image/*");
		    				    intent.putExtra(Intent.EXTRA_STREAM, uri);
		    				    startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_title)));
		    				} catch (Exception e1) { 
		    					
		    				}
		    			}
		            	
		            }
		        }, 100);
				
				menuPop.dismiss();
				
			}
		});
		
		ll_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				memoDelete();
				menuPop.dismiss();
			}
		});

		// Same placement as the theme popup: the button's x and 45 dp below its top.
		menuPop = new PopupWindow(this);
		menuPop.setContentView(popupView);
		menuPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPop.setFocusable(true);

		int OFFSET_X = p.x;
		int OFFSET_Y = p.y;
		final int dp_45 = (int) CommonUtil.convertDpToPixel(45, this);
		int yPos = OFFSET_Y + dp_45;

		try {
			menuPop.setBackgroundDrawable(null);
		} catch(Exception e){}

		menuPop.setAnimationStyle(R.style.PopupAnimation);
		menuPop.showAtLocation(popupView, Gravity.NO_GRAVITY, OFFSET_X, yPos);
		
	}
	
	
	
	/*
	 * 사진 상세 화면 결과 처리
	 */ 
    //this function should be called inside onCreate()
    public void setResultLauncher() {
       
       // Registers the launcher that the image-tap handler uses for PhotoDetailActivity.
       // registerForActivityResult must be called before the activity reaches the STARTED state,
       // which is why onCreate calls this method.
       launcher_PhotoDetail = registerForActivityResult(
               new ActivityResultContracts.StartActivityForResult(),
               new ActivityResultCallback<ActivityResult>() {
                   @Override
                   public void onActivityResult(ActivityResult result) {

                       if(result.getResultCode() == RESULT_OK) {
                    	   result.getData();
                       }
                   }
               });

   }
    
}
