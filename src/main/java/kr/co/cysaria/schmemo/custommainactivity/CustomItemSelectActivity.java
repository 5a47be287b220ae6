/*
 * Shows the block types a user can add to one group of a customizable main screen, and writes the
 * chosen one into the local database. onCreate reads the target group and mode from the launching
 * Intent and fills mainItemTypeArr. In one mode it holds the full catalog, for a new content row;
 * in the other, only CUSTOM_TWO entries, for an existing row. It then gives that list and mHandler
 * to CustomItemSelectAdapter, and selections are handled as message 1000 on mHandler. That handler
 * applies the paid or free count limit and the per-calendar caps, and then customItemSelectProc
 * inserts rows through SQLiteProc, broadcasts a main-screen refresh and closes. setFontStyle has
 * to run before any dialog appears, because both dialogs read the colour fields it stores.
 */
package kr.co.cysaria.schmemo.custommainactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.activity.BaseActivity;
import kr.co.cysaria.schmemo.activity.PaymentActivity;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomItemSelectActivity extends BaseActivity {
	
	private LinearLayout ll_root;
	
	private RelativeLayout rl_back;
	private ImageView iv_back;
	private LinearLayout ll_title;
	private TextView tv_title;
	private ListView lv_info;
	
	/**
	 * Created in onCreate before the adapter exists. Every count check and every insert goes
	 * through this one instance.
	 */
	private SQLiteProc sqliteProc;
	
	/**
	 * Each entry describes one selectable block type in its data1 to data11 slots. This same list
	 * object is handed to the adapter, so entries are appended before the adapter is built.
	 */
	private ArrayList<MultiItem> mainItemTypeArr = new ArrayList<MultiItem>();
	private CustomItemSelectAdapter adapter;
	private SchMemoApplication m_app;
	
	/**
	 * Selects the 30-item paid path or the 5-item free path in mHandler. It is set in onCreate and
	 * read again in onResume, so a purchase made in PaymentActivity counts once the user comes
	 * back.
	 */
	private boolean isPayment = false;
	
	/**
	 * Copied from UserManager by setFontStyle. premiumMsg turns it into a dialog theme through
	 * CommonUtil.getAlertTheme.
	 */
	private int alertDialogColor = 0;
	
	/**
	 * textColor and bgColor are copied from UserManager by setFontStyle and reused by alertMsg for
	 * the message text, the button text and the body fill.
	 */
	private int textColor = 0;
	private int bgColor = 0;
	
	/**
	 * Main-screen group being edited, taken from the Intent extra "groupIdx" with a default of 0.
	 * Every count query and every inserted row is keyed by it.
	 */
	private int groupIdx = 0;
	/**
	 * True when the caller adds a block into an existing content row. The list then offers only
	 * CUSTOM_TWO entries, and a selection inserts just an item row under contentIdx. False builds
	 * the full catalog, and a selection creates a new content row first.
	 */
	private boolean isSmallItemAdd = false;
	/**
	 * Existing content row passed in by the caller and read only by contentAddItme. contentNewItme
	 * declares a local with the same name that holds the row it has just inserted.
	 */
	private int contentIdx = 0;
	/**
	 * Read only by getSmallItem. A value of 3 aligns every offered entry RIGHT; any other value,
	 * including the default 0, aligns them LEFT.
	 */
	private int itemPosition = 0;
	
	/**
	 * Defaults written into catalog entries as strings. VIEW_TYPE becomes "0" in data8 of the
	 * three calendars and the event list. The event counts become "3" and "5" in data9, and
	 * EVENT_LIST_HEIGHT becomes "400" in data9 of the EVENT_LIST entry.
	 */
	private int VIEW_TYPE = 0;
	private int CALENDAR_EVENT_COUNT = 3;
	private int WEEK_CALENDAR_EVENT_COUNT = 5;
	private int EVENT_LIST_HEIGHT = 400;
	
	/**
	 * Same kind of defaults for LEDGER_CALENDAR, which gets "0" in data8 and "3" in data9.
	 * EVENT_NOT_COMP_DAY_NUM gives "1" in data9 of EVENT_NOT_COMP_TITLE_LIST.
	 */
	private int LEDGER_VIEW_TYPE = 0;
	private int LEDGER_CALENDAR_EVENT_COUNT = 3;
	private int EVENT_NOT_COMP_DAY_NUM = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so this call stays above it.
		// The empty catch ignores a failed request, and the screen still opens.
		try
		{
			//타이틀바 제거
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		catch (Exception e)
		{
		
		}
		
		setContentView(R.layout.activity_custom_item_select);
		
		m_app = (SchMemoApplication) getApplication();
		
		Intent intent = getIntent();
		// Missing extras fall back to 0 and false, which means a new content row in group 0 with
		// LEFT alignment.
		groupIdx = intent.getIntExtra("groupIdx", 0);
		isSmallItemAdd = intent.getBooleanExtra("isSmallItemAdd", false);
		contentIdx = intent.getIntExtra("contentIdx", 0);
		itemPosition = intent.getIntExtra("itemPosition", 0);
		
		lv_info = (ListView) findViewById(R.id.lv_info);
		
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		
		//엣지투엣지 대응
		InsetUtil.applySystemBarsPadding(ll_root);
		
		// Read before any selection can arrive; mHandler uses it to pick the item limit.
		isPayment = CommonUtil.paymentCheck(CustomItemSelectActivity.this);
		
		// Must exist before getCustomItem and before any tap, because the count checks and inserts
		// all call it.
		sqliteProc = new SQLiteProc(this);
		
		//리스트 생성
		getCustomItem();
		
		// The list is already filled when the adapter is built. mHandler is passed in, and its
		// case 1000 is where selections are handled.
		adapter = new CustomItemSelectAdapter(CustomItemSelectActivity.this, mainItemTypeArr, mHandler);
		lv_info.setAdapter(adapter);
		
		adapter.notifyDataSetChanged();
		
		setOnClickEvent();
		
		// Theme colours are applied last. Until this runs, bgColor, textColor and alertDialogColor
		// stay 0, and the dialogs would use those zeros.
		setFontStyle();
	}
	
	/**
	 * Reads the user's theme values from the UserManager singleton and stores the three colours
	 * the dialogs need in fields. It then paints the status bar, root, title bar, title text and
	 * back icon.
	 */
	private void setFontStyle()
	{
		CommonUtil.setFontTypeBold(CustomItemSelectActivity.this, tv_title, 16);
		
		UserManager userManaget = UserManager.getInstance();
		
		int isDarkMode = userManaget.isDarkMode;
		int iconType = userManaget.iconType;
		
		userManaget = UserManager.getInstance();
		int bgColor = userManaget.bgColor;
		
		userManaget = UserManager.getInstance();
		int textColor = userManaget.textColor;
		
		userManaget = UserManager.getInstance();
		int pointTextColor = userManaget.pointTextColor;
		
		userManaget = UserManager.getInstance();
		int pointBgColor = userManaget.pointBgColor;
		
		userManaget = UserManager.getInstance();
		int disableTextColor = userManaget.disableTextColor;
		
		userManaget = UserManager.getInstance();
		int satTextColor = userManaget.satTextColor;
		
		userManaget = UserManager.getInstance();
		int sunTextColor = userManaget.sunTextColor;
		
		userManaget = UserManager.getInstance();
		int alertDialogColor = userManaget.alertDialogColor;
		
		userManaget = UserManager.getInstance();
		int lineColor = userManaget.lineColor;
		
		userManaget = UserManager.getInstance();
		int focusTextColor = userManaget.focusTextColor;
		
		userManaget = UserManager.getInstance();
		int statusTextColor = userManaget.statusTextColor;
		
		userManaget = UserManager.getInstance();
		int color1 = userManaget.color1;
		
		userManaget = UserManager.getInstance();
		int color2 = userManaget.color2;
		
		userManaget = UserManager.getInstance();
		int color3 = userManaget.color3;
		
		userManaget = UserManager.getInstance();
		int color4 = userManaget.color4;
		
		userManaget = UserManager.getInstance();
		int color5 = userManaget.color5;
		
		userManaget = UserManager.getInstance();
		int color6 = userManaget.color6;
		
		userManaget = UserManager.getInstance();
		int color7 = userManaget.color7;
		
		userManaget = UserManager.getInstance();
		int color8 = userManaget.color8;
		
		userManaget = UserManager.getInstance();
		int color9 = userManaget.color9;
		
		userManaget = UserManager.getInstance();
		int color10 = userManaget.color10;
		
		userManaget = UserManager.getInstance();
		int color11 = userManaget.color11;
		
		userManaget = UserManager.getInstance();
		int color12 = userManaget.color12;
		
		userManaget = UserManager.getInstance();
		int color13 = userManaget.color13;
		
		userManaget = UserManager.getInstance();
		int color14 = userManaget.color14;
		
		userManaget = UserManager.getInstance();
		int color15 = userManaget.color15;
		
		userManaget = UserManager.getInstance();
		int color16 = userManaget.color16;
		
		userManaget = UserManager.getInstance();
		int color17 = userManaget.color17;
		
		userManaget = UserManager.getInstance();
		int color18 = userManaget.color18;
		
		userManaget = UserManager.getInstance();
		int color19 = userManaget.color19;
		
		userManaget = UserManager.getInstance();
		int color20 = userManaget.color20;
		
		// The locals above have the same names as the fields, so these this-qualified assignments
		// are what let alertMsg and premiumMsg see the values.
		this.bgColor = bgColor;
		this.textColor = textColor;
		this.alertDialogColor = alertDialogColor;
		
		try
		{
			//상단 상태바 배경 및 폰트색상변경
			Window window = getWindow();
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to have any
			// effect. The bar gets the page background, so it matches ll_root.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(bgColor);
			
			// Below API 23 only the bar colour changes. API 30 and above use
			// WindowInsetsController, and API 23 to 29 use the older system UI visibility flag.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				{
					WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
					
					// A statusTextColor of 0 sets APPEARANCE_LIGHT_STATUS_BARS, which gives dark
					// icons; any other value clears that bit for light icons. Passing the same
					// constant as the mask limits the change to that one flag.
					if(statusTextColor == 0)
					{
						//검정
						windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
					else
					{
						//하양
						windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
				}
				else
				{
					// setSystemUiVisibility replaces the whole flag set. The dark-icon case
					// therefore sets only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and the other case
					// clears every flag.
					if(statusTextColor == 0)
					{
						//검정
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					}
					else
					{
						//하양
						getWindow().getDecorView().setSystemUiVisibility(0);
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		
		// The title bar uses color2 and the back arrow is tinted color9, apart from the page
		// background and title text colours.
		ll_root.setBackgroundColor(bgColor);
		ll_title.setBackgroundColor(color2);
		tv_title.setTextColor(textColor);
		tv_title.setText(getResources().getString(R.string.custom_item_add_title));
		iv_back.setColorFilter(color9);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Checked again each time the screen comes to the front, for example after returning from
		// PaymentActivity. The next selection then gets the limit that matches the current status.
		isPayment = CommonUtil.paymentCheck(CustomItemSelectActivity.this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * The back area closes the screen with no insert and no broadcast. The empty listener on
	 * ll_root makes the root clickable, so taps that reach it are consumed and do nothing.
	 */
	private void setOnClickEvent() {
		
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ll_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	
	/**
	 * Chooses the catalog by mode. Both builders append to mainItemTypeArr without clearing it, so
	 * calling this a second time would list every entry twice.
	 */
	private void getCustomItem()
	{
		if(isSmallItemAdd)
		{
			getSmallItem();
		}
		else
		{
			getMediumAndSmallItem();
		}
	}
	
	/**
	 * Appends 21 fixed entries in display order: three calendars, the event views, memo, D-day,
	 * tag, search, photo and the ledger views. In each entry, data1 is the item type, data2 the
	 * visible label, data3 CUSTOM_ONE or CUSTOM_TWO, data4 the alignment, data5 the title text,
	 * data6 the main type, data7 the sub-type, data8 the view type, data9 a count or height,
	 * data10 a group title and data11 the colour code.
	 */
	private void getMediumAndSmallItem()
	{
		// Colour for the calendar entries. It is reassigned before each later group, and several
		// event entries read their own colour resource directly instead.
		int MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_calendar);
		String ITEM_TYPE = "";
		String MULTI_TYPE = "";
		String ALIGN_TYPE = "";
		String TITLE_TYPE = "";
		String MAIN_TYPE = "";
		String VIEW_TYPE_CUSTOM = "";
		String VIEW_TYPE_CUSTOM_SUB = "";
		String EVENT_COUNT = "";
		String COLOR_CODE = "";
		
		//캘린더(CALENDAR)
		ITEM_TYPE = "CALENDAR";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_calendar);
		MAIN_TYPE = "CUSTOM_MAIN1";
		VIEW_TYPE_CUSTOM = "Y";
		// VIEW_TYPE is 0, so data8 becomes "0"; CALENDAR_EVENT_COUNT gives data9 the value "3".
		VIEW_TYPE_CUSTOM_SUB = VIEW_TYPE+"";
		EVENT_COUNT = CALENDAR_EVENT_COUNT+"";
		// Masking with 0xFFFFFF drops the alpha byte, and %06X pads the result to six upper-case
		// hex digits. For example, 0xFF3366CC becomes "#3366CC", and 0xFF00000A becomes "#00000A",
		// keeping its leading zeros.
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem = new MultiItem();
		
		multiItem.setData1(ITEM_TYPE);
		multiItem.setData2(getResources().getString(R.string.custom_item_calendar));
		multiItem.setData3(MULTI_TYPE);
		multiItem.setData4(ALIGN_TYPE);
		multiItem.setData5(TITLE_TYPE);
		multiItem.setData6(MAIN_TYPE);
		multiItem.setData7(VIEW_TYPE_CUSTOM);
		multiItem.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem.setData9(EVENT_COUNT);
		// data10 is non-empty only on CALENDAR, EVENT_LIST, the GRID memo, the GRID D-day, TAG and
		// LEDGER_CALENDAR. Every other entry passes an empty string.
		multiItem.setData10(getResources().getString(R.string.custom_item_cal_group_title));
		multiItem.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem);
		
		//주간캘린더(WEEK_CALENDAR)
		ITEM_TYPE = "WEEK_CALENDAR";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_week_calendar);
		MAIN_TYPE = "CUSTOM_MAIN1";
		VIEW_TYPE_CUSTOM = "Y";
		VIEW_TYPE_CUSTOM_SUB = VIEW_TYPE+"";
		// The week calendar stores "5" from WEEK_CALENDAR_EVENT_COUNT, where the month calendar
		// stores "3".
		EVENT_COUNT = WEEK_CALENDAR_EVENT_COUNT+"";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem2 = new MultiItem();
		
		multiItem2.setData1(ITEM_TYPE);
		multiItem2.setData2(getResources().getString(R.string.custom_item_week_calendar));
		multiItem2.setData3(MULTI_TYPE);
		multiItem2.setData4(ALIGN_TYPE);
		multiItem2.setData5(TITLE_TYPE);
		multiItem2.setData6(MAIN_TYPE);
		multiItem2.setData7(VIEW_TYPE_CUSTOM);
		multiItem2.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem2.setData9(EVENT_COUNT);
		multiItem2.setData10("");
		multiItem2.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem2);
		
		//2주간캘린더(TWO_WEEK_CALENDAR)
		ITEM_TYPE = "TWO_WEEK_CALENDAR";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_2week_calendar);
		MAIN_TYPE = "CUSTOM_MAIN1";
		VIEW_TYPE_CUSTOM = "Y";
		VIEW_TYPE_CUSTOM_SUB = VIEW_TYPE+"";
		// The two-week calendar reuses WEEK_CALENDAR_EVENT_COUNT, so its data9 is also "5".
		EVENT_COUNT = WEEK_CALENDAR_EVENT_COUNT+"";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem3 = new MultiItem();
		
		multiItem3.setData1(ITEM_TYPE);
		multiItem3.setData2(getResources().getString(R.string.custom_item_2week_calendar));
		multiItem3.setData3(MULTI_TYPE);
		multiItem3.setData4(ALIGN_TYPE);
		multiItem3.setData5(TITLE_TYPE);
		multiItem3.setData6(MAIN_TYPE);
		multiItem3.setData7(VIEW_TYPE_CUSTOM);
		multiItem3.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem3.setData9(EVENT_COUNT);
		multiItem3.setData10("");
		multiItem3.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem3);
		
		// Colour for the event group. EVENT_LIST reads it through MAIN_TITLE_COLOR, while the
		// title-list entries fetch the same resource themselves.
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_event);
		
		//일정(EVENT_LIST)
		ITEM_TYPE = "EVENT_LIST";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_event);
		MAIN_TYPE = "CUSTOM_MAIN5";
		// EVENT_LIST has the sub-type WEEK_CALENDAR_USE. Its data9 holds EVENT_LIST_HEIGHT, "400",
		// instead of an event count, and on insert it lands in the same listCount column the
		// calendars fill with counts.
		VIEW_TYPE_CUSTOM = "WEEK_CALENDAR_USE";
		VIEW_TYPE_CUSTOM_SUB = VIEW_TYPE+"";
		EVENT_COUNT = EVENT_LIST_HEIGHT+"";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem4 = new MultiItem();
		
		multiItem4.setData1(ITEM_TYPE);
		multiItem4.setData2(getResources().getString(R.string.custom_item_event));
		multiItem4.setData3(MULTI_TYPE);
		multiItem4.setData4(ALIGN_TYPE);
		multiItem4.setData5(TITLE_TYPE);
		multiItem4.setData6(MAIN_TYPE);
		multiItem4.setData7(VIEW_TYPE_CUSTOM);
		multiItem4.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem4.setData9(EVENT_COUNT);
		multiItem4.setData10(getResources().getString(R.string.custom_item_event_group_title));
		multiItem4.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem4);
		
		//시간표(EVENT_TIME_TABLE)
		ITEM_TYPE = "EVENT_TIME_TABLE";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_item_event_time_table);
		MAIN_TYPE = "CUSTOM_MAIN5";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		// The time table takes its colour from custom_main_time_table rather than the event
		// colour. Its data5 is set from the label resource, the same string TITLE_TYPE holds here.
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_time_table)));
		
		MultiItem multiItem5 = new MultiItem();
		
		multiItem5.setData1(ITEM_TYPE);
		multiItem5.setData2(getResources().getString(R.string.custom_item_event_time_table));
		multiItem5.setData3(MULTI_TYPE);
		multiItem5.setData4(ALIGN_TYPE);
		multiItem5.setData5(getResources().getString(R.string.custom_item_event_time_table));
		multiItem5.setData6(MAIN_TYPE);
		multiItem5.setData7(VIEW_TYPE_CUSTOM);
		multiItem5.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem5.setData9(EVENT_COUNT);
		multiItem5.setData10("");
		multiItem5.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem5);
		
		//일정표(EVENT_TITLE_LIST)
		ITEM_TYPE = "EVENT_TITLE_LIST";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_event_title);
		MAIN_TYPE = "CUSTOM_MAIN5";
		// EVENT_TITLE_LIST is offered three times, with only the layout differing: GRID and LIST
		// as CUSTOM_ONE, then a LEFT-aligned CUSTOM_TWO with an empty sub-type.
		VIEW_TYPE_CUSTOM = "GRID";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_event)));
		
		MultiItem multiItem6 = new MultiItem();
		
		multiItem6.setData1(ITEM_TYPE);
		multiItem6.setData2(getResources().getString(R.string.custom_item_event_title));
		multiItem6.setData3(MULTI_TYPE);
		multiItem6.setData4(ALIGN_TYPE);
		multiItem6.setData5(TITLE_TYPE);
		multiItem6.setData6(MAIN_TYPE);
		multiItem6.setData7(VIEW_TYPE_CUSTOM);
		multiItem6.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem6.setData9(EVENT_COUNT);
		multiItem6.setData10("");
		multiItem6.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem6);
		
		// Here the MultiItem is created before the variables are assigned. The order is harmless
		// because the setters below run after every assignment.
		MultiItem multiItem7 = new MultiItem();
		ITEM_TYPE = "EVENT_TITLE_LIST";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_event_title);
		MAIN_TYPE = "CUSTOM_MAIN5";
		VIEW_TYPE_CUSTOM = "LIST";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_event)));
		
		multiItem7.setData1(ITEM_TYPE);
		multiItem7.setData2(getResources().getString(R.string.custom_item_event_title));
		multiItem7.setData3(MULTI_TYPE);
		multiItem7.setData4(ALIGN_TYPE);
		multiItem7.setData5(TITLE_TYPE);
		multiItem7.setData6(MAIN_TYPE);
		multiItem7.setData7(VIEW_TYPE_CUSTOM);
		multiItem7.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem7.setData9(EVENT_COUNT);
		multiItem7.setData10("");
		multiItem7.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem7);
		
		MultiItem multiItem8 = new MultiItem();
		ITEM_TYPE = "EVENT_TITLE_LIST";
		// CUSTOM_TWO with LEFT becomes LAYOUT_POSITION 1 in contentNewItme.
		MULTI_TYPE = "CUSTOM_TWO";
		ALIGN_TYPE = "LEFT";
		TITLE_TYPE = getResources().getString(R.string.custom_title_event_title);
		MAIN_TYPE = "CUSTOM_MAIN5";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_event)));
		
		multiItem8.setData1(ITEM_TYPE);
		multiItem8.setData2(getResources().getString(R.string.custom_item_event_title));
		multiItem8.setData3(MULTI_TYPE);
		multiItem8.setData4(ALIGN_TYPE);
		multiItem8.setData5(TITLE_TYPE);
		multiItem8.setData6(MAIN_TYPE);
		multiItem8.setData7(VIEW_TYPE_CUSTOM);
		multiItem8.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem8.setData9(EVENT_COUNT);
		multiItem8.setData10("");
		multiItem8.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem8);
		
		//미완료일정표(EVENT_NOT_COMP_TITLE_LIST)
		ITEM_TYPE = "EVENT_NOT_COMP_TITLE_LIST";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_event_not_comp_title);
		MAIN_TYPE = "CUSTOM_MAIN5";
		VIEW_TYPE_CUSTOM = "LIST";
		VIEW_TYPE_CUSTOM_SUB = "";
		// EVENT_NOT_COMP_DAY_NUM gives data9 the value "1", which becomes the listCount column on
		// insert.
		EVENT_COUNT = EVENT_NOT_COMP_DAY_NUM+"";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_event)));
		
		MultiItem multiItem9 = new MultiItem();
		
		multiItem9.setData1(ITEM_TYPE);
		multiItem9.setData2(getResources().getString(R.string.custom_item_event_not_comp_title));
		multiItem9.setData3(MULTI_TYPE);
		multiItem9.setData4(ALIGN_TYPE);
		multiItem9.setData5(TITLE_TYPE);
		multiItem9.setData6(MAIN_TYPE);
		multiItem9.setData7(VIEW_TYPE_CUSTOM);
		multiItem9.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem9.setData9(EVENT_COUNT);
		multiItem9.setData10("");
		multiItem9.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem9);
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_memo);
		
		//메모(MEMO)
		ITEM_TYPE = "MEMO";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_memo_title);
		MAIN_TYPE = "CUSTOM_MAIN8";
		// MEMO follows the same GRID, LIST and LEFT CUSTOM_TWO pattern as the event title list.
		// Only its GRID entry carries the memo group title.
		VIEW_TYPE_CUSTOM = "GRID";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem10 = new MultiItem();
		
		multiItem10.setData1(ITEM_TYPE);
		multiItem10.setData2(getResources().getString(R.string.custom_item_memo_title));
		multiItem10.setData3(MULTI_TYPE);
		multiItem10.setData4(ALIGN_TYPE);
		multiItem10.setData5(TITLE_TYPE);
		multiItem10.setData6(MAIN_TYPE);
		multiItem10.setData7(VIEW_TYPE_CUSTOM);
		multiItem10.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem10.setData9(EVENT_COUNT);
		multiItem10.setData10(getResources().getString(R.string.custom_item_memo_group_title));
		multiItem10.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem10);
		
		MultiItem multiItem11 = new MultiItem();
		ITEM_TYPE = "MEMO";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_memo_title);
		MAIN_TYPE = "CUSTOM_MAIN8";
		VIEW_TYPE_CUSTOM = "LIST";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		multiItem11.setData1(ITEM_TYPE);
		multiItem11.setData2(getResources().getString(R.string.custom_item_memo_title));
		multiItem11.setData3(MULTI_TYPE);
		multiItem11.setData4(ALIGN_TYPE);
		multiItem11.setData5(TITLE_TYPE);
		multiItem11.setData6(MAIN_TYPE);
		multiItem11.setData7(VIEW_TYPE_CUSTOM);
		multiItem11.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem11.setData9(EVENT_COUNT);
		multiItem11.setData10("");
		multiItem11.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem11);
		
		MultiItem multiItem12 = new MultiItem();
		ITEM_TYPE = "MEMO";
		MULTI_TYPE = "CUSTOM_TWO";
		ALIGN_TYPE = "LEFT";
		TITLE_TYPE = getResources().getString(R.string.custom_title_memo_title);
		MAIN_TYPE = "CUSTOM_MAIN8";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		multiItem12.setData1(ITEM_TYPE);
		multiItem12.setData2(getResources().getString(R.string.custom_item_memo_title));
		multiItem12.setData3(MULTI_TYPE);
		multiItem12.setData4(ALIGN_TYPE);
		multiItem12.setData5(TITLE_TYPE);
		multiItem12.setData6(MAIN_TYPE);
		multiItem12.setData7(VIEW_TYPE_CUSTOM);
		multiItem12.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem12.setData9(EVENT_COUNT);
		multiItem12.setData10("");
		multiItem12.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem12);
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_dday);
		
		//디데이(DDAY)
		ITEM_TYPE = "DDAY";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_dday_title);
		// The GRID and LIST D-day entries share the title custom_title_dday_title and the main
		// type CUSTOM_MAIN11.
		MAIN_TYPE = "CUSTOM_MAIN11";
		VIEW_TYPE_CUSTOM = "GRID";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem13 = new MultiItem();
		
		multiItem13.setData1(ITEM_TYPE);
		multiItem13.setData2(getResources().getString(R.string.custom_item_dday));
		multiItem13.setData3(MULTI_TYPE);
		multiItem13.setData4(ALIGN_TYPE);
		multiItem13.setData5(TITLE_TYPE);
		multiItem13.setData6(MAIN_TYPE);
		multiItem13.setData7(VIEW_TYPE_CUSTOM);
		multiItem13.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem13.setData9(EVENT_COUNT);
		multiItem13.setData10(getResources().getString(R.string.custom_item_dday_group_title));
		multiItem13.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem13);
		
		MultiItem multiItem14 = new MultiItem();
		ITEM_TYPE = "DDAY";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_dday_title);
		MAIN_TYPE = "CUSTOM_MAIN11";
		VIEW_TYPE_CUSTOM = "LIST";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		multiItem14.setData1(ITEM_TYPE);
		multiItem14.setData2(getResources().getString(R.string.custom_item_dday));
		multiItem14.setData3(MULTI_TYPE);
		multiItem14.setData4(ALIGN_TYPE);
		multiItem14.setData5(TITLE_TYPE);
		multiItem14.setData6(MAIN_TYPE);
		multiItem14.setData7(VIEW_TYPE_CUSTOM);
		multiItem14.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem14.setData9(EVENT_COUNT);
		multiItem14.setData10("");
		multiItem14.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem14);
		
		MultiItem multiItem15 = new MultiItem();
		ITEM_TYPE = "DDAY";
		MULTI_TYPE = "CUSTOM_TWO";
		ALIGN_TYPE = "LEFT";
		// This CUSTOM_TWO D-day entry leaves the title and main type empty, so its inserted item
		// row stores empty titleText and mainType.
		TITLE_TYPE = "";
		MAIN_TYPE = "";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		multiItem15.setData1(ITEM_TYPE);
		multiItem15.setData2(getResources().getString(R.string.custom_item_dday));
		multiItem15.setData3(MULTI_TYPE);
		multiItem15.setData4(ALIGN_TYPE);
		multiItem15.setData5(TITLE_TYPE);
		multiItem15.setData6(MAIN_TYPE);
		multiItem15.setData7(VIEW_TYPE_CUSTOM);
		multiItem15.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem15.setData9(EVENT_COUNT);
		multiItem15.setData10("");
		multiItem15.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem15);
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_tag);
		
		//분류(TAG)
		ITEM_TYPE = "TAG";
		// TAG is a single CUSTOM_ONE entry with empty title, main type and sub-type. It carries
		// the "other" group title in data10.
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = "";
		MAIN_TYPE = "";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem16 = new MultiItem();
		
		multiItem16.setData1(ITEM_TYPE);
		multiItem16.setData2(getResources().getString(R.string.custom_item_tag));
		multiItem16.setData3(MULTI_TYPE);
		multiItem16.setData4(ALIGN_TYPE);
		multiItem16.setData5(TITLE_TYPE);
		multiItem16.setData6(MAIN_TYPE);
		multiItem16.setData7(VIEW_TYPE_CUSTOM);
		multiItem16.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem16.setData9(EVENT_COUNT);
		multiItem16.setData10(getResources().getString(R.string.custom_item_other_group_title));
		multiItem16.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem16);
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_search);
		
		//검색(SEARCH)
		ITEM_TYPE = "SEARCH";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_search);
		MAIN_TYPE = "CUSTOM_MAIN15";
		// SEARCH uses the sub-type EVENT and the main type CUSTOM_MAIN15, with no count.
		VIEW_TYPE_CUSTOM = "EVENT";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem17 = new MultiItem();
		
		multiItem17.setData1(ITEM_TYPE);
		multiItem17.setData2(getResources().getString(R.string.custom_item_search));
		multiItem17.setData3(MULTI_TYPE);
		multiItem17.setData4(ALIGN_TYPE);
		multiItem17.setData5(TITLE_TYPE);
		multiItem17.setData6(MAIN_TYPE);
		multiItem17.setData7(VIEW_TYPE_CUSTOM);
		multiItem17.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem17.setData9(EVENT_COUNT);
		multiItem17.setData10("");
		multiItem17.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem17);
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_photo);
		
		//사진(PHOTO)
		ITEM_TYPE = "PHOTO";
		// PHOTO appears only as a LEFT-aligned CUSTOM_TWO entry with empty title and main type.
		MULTI_TYPE = "CUSTOM_TWO";
		ALIGN_TYPE = "LEFT";
		TITLE_TYPE = "";
		MAIN_TYPE = "";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem18 = new MultiItem();
		
		multiItem18.setData1(ITEM_TYPE);
		multiItem18.setData2(getResources().getString(R.string.custom_item_photo));
		multiItem18.setData3(MULTI_TYPE);
		multiItem18.setData4(ALIGN_TYPE);
		multiItem18.setData5(TITLE_TYPE);
		multiItem18.setData6(MAIN_TYPE);
		multiItem18.setData7(VIEW_TYPE_CUSTOM);
		multiItem18.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem18.setData9(EVENT_COUNT);
		multiItem18.setData10("");
		multiItem18.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem18);
		
		//가계부 캘린더
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_ledger);
		// LEDGER_CALENDAR mirrors CALENDAR with the ledger defaults: data8 "0" from
		// LEDGER_VIEW_TYPE and data9 "3" from LEDGER_CALENDAR_EVENT_COUNT. Its type string is not
		// one of the three that calendarMaxCountCheck tests, so no calendar cap applies to it.
		ITEM_TYPE = "LEDGER_CALENDAR";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_ledger_calendar);
		MAIN_TYPE = "CUSTOM_MAIN1";
		VIEW_TYPE_CUSTOM = "Y";
		VIEW_TYPE_CUSTOM_SUB = LEDGER_VIEW_TYPE+"";
		EVENT_COUNT = LEDGER_CALENDAR_EVENT_COUNT+"";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem19 = new MultiItem();
		
		multiItem19.setData1(ITEM_TYPE);
		multiItem19.setData2(getResources().getString(R.string.custom_item_ledger_calendar));
		multiItem19.setData3(MULTI_TYPE);
		multiItem19.setData4(ALIGN_TYPE);
		multiItem19.setData5(TITLE_TYPE);
		multiItem19.setData6(MAIN_TYPE);
		multiItem19.setData7(VIEW_TYPE_CUSTOM);
		multiItem19.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem19.setData9(EVENT_COUNT);
		multiItem19.setData10(getResources().getString(R.string.custom_item_ledger_group_title));
		multiItem19.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem19);
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_ledger);
		
		//가계부 목록
		ITEM_TYPE = "LEDGER_LIST";
		MULTI_TYPE = "CUSTOM_ONE";
		ALIGN_TYPE = "";
		TITLE_TYPE = getResources().getString(R.string.custom_title_ledger_list);
		// LEDGER_LIST is the CUSTOM_ONE ledger entry under CUSTOM_MAIN12, and the next entry is
		// the LEFT CUSTOM_TWO form with the same main type.
		MAIN_TYPE = "CUSTOM_MAIN12";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem20 = new MultiItem();
		
		multiItem20.setData1(ITEM_TYPE);
		multiItem20.setData2(getResources().getString(R.string.custom_item_ledger_list));
		multiItem20.setData3(MULTI_TYPE);
		multiItem20.setData4(ALIGN_TYPE);
		multiItem20.setData5(TITLE_TYPE);
		multiItem20.setData6(MAIN_TYPE);
		multiItem20.setData7(VIEW_TYPE_CUSTOM);
		multiItem20.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem20.setData9(EVENT_COUNT);
		multiItem20.setData10("");
		multiItem20.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem20);
		
		//가계부
		ITEM_TYPE = "LEDGER";
		MULTI_TYPE = "CUSTOM_TWO";
		ALIGN_TYPE = "LEFT";
		TITLE_TYPE = getResources().getString(R.string.custom_title_ledger);
		MAIN_TYPE = "CUSTOM_MAIN12";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem21 = new MultiItem();
		
		multiItem21.setData1(ITEM_TYPE);
		multiItem21.setData2(getResources().getString(R.string.custom_item_ledger));
		multiItem21.setData3(MULTI_TYPE);
		multiItem21.setData4(ALIGN_TYPE);
		multiItem21.setData5(TITLE_TYPE);
		multiItem21.setData6(MAIN_TYPE);
		multiItem21.setData7(VIEW_TYPE_CUSTOM);
		multiItem21.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem21.setData9(EVENT_COUNT);
		multiItem21.setData10("");
		multiItem21.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem21);
	}
	
	/**
	 * Appends five CUSTOM_TWO entries for adding into an existing row: event title list, memo,
	 * D-day, ledger and photo. All of them share one ALIGN_TYPE taken from itemPosition and leave
	 * data7 to data9 empty, so the inserted item rows get an empty sub-type, view type and count.
	 */
	private void getSmallItem()
	{
		int MAIN_TITLE_COLOR = 0;
		String ITEM_TYPE = "";
		String MULTI_TYPE = "";
		String ALIGN_TYPE = "";
		String TITLE_TYPE = "";
		String MAIN_TYPE = "";
		String VIEW_TYPE_CUSTOM = "";
		String VIEW_TYPE_CUSTOM_SUB = "";
		String EVENT_COUNT = "";
		String COLOR_CODE = "";
		
		// itemPosition 3 gives RIGHT, which contentAddItme turns into LAYOUT_POSITION 2. Every
		// other value, the default 0 included, gives LEFT and position 1.
		if(itemPosition == 3)
		{
			ALIGN_TYPE = "RIGHT";
		}
		else
		{
			ALIGN_TYPE = "LEFT";
		}
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_event);
		
		//일정표(EVENT_TITLE_LIST)
		ITEM_TYPE = "EVENT_TITLE_LIST";
		MULTI_TYPE = "CUSTOM_TWO";
		TITLE_TYPE = getResources().getString(R.string.custom_title_event_title);
		MAIN_TYPE = "CUSTOM_MAIN5";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		// The event colour is read straight from its resource here, so the value fetched into
		// MAIN_TITLE_COLOR just above gives the same result.
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_event)));
		
		MultiItem multiItem = new MultiItem();
		
		multiItem.setData1(ITEM_TYPE);
		multiItem.setData2(getResources().getString(R.string.custom_item_event_title));
		multiItem.setData3(MULTI_TYPE);
		multiItem.setData4(ALIGN_TYPE);
		multiItem.setData5(TITLE_TYPE);
		multiItem.setData6(MAIN_TYPE);
		multiItem.setData7(VIEW_TYPE_CUSTOM);
		multiItem.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem.setData9(EVENT_COUNT);
		// In this mode the event, memo and D-day entries carry their own group titles, the ledger
		// entry carries the "other" group title, and photo has none.
		multiItem.setData10(getResources().getString(R.string.custom_item_event_group_title));
		multiItem.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem);
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_memo);
		
		//메모(MEMO)
		ITEM_TYPE = "MEMO";
		MULTI_TYPE = "CUSTOM_TWO";
		TITLE_TYPE = getResources().getString(R.string.custom_title_memo_title);
		MAIN_TYPE = "CUSTOM_MAIN8";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem2 = new MultiItem();
		
		multiItem2.setData1(ITEM_TYPE);
		multiItem2.setData2(getResources().getString(R.string.custom_item_memo_title));
		multiItem2.setData3(MULTI_TYPE);
		multiItem2.setData4(ALIGN_TYPE);
		multiItem2.setData5(TITLE_TYPE);
		multiItem2.setData6(MAIN_TYPE);
		multiItem2.setData7(VIEW_TYPE_CUSTOM);
		multiItem2.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem2.setData9(EVENT_COUNT);
		multiItem2.setData10(getResources().getString(R.string.custom_item_memo_group_title));
		multiItem2.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem2);
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_dday);
		
		//디데이(DDAY)
		ITEM_TYPE = "DDAY";
		MULTI_TYPE = "CUSTOM_TWO";
		// As in the full catalog, the CUSTOM_TWO D-day and photo entries keep an empty title and
		// main type.
		TITLE_TYPE = "";
		MAIN_TYPE = "";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem3 = new MultiItem();
		
		multiItem3.setData1(ITEM_TYPE);
		multiItem3.setData2(getResources().getString(R.string.custom_item_dday));
		multiItem3.setData3(MULTI_TYPE);
		multiItem3.setData4(ALIGN_TYPE);
		multiItem3.setData5(TITLE_TYPE);
		multiItem3.setData6(MAIN_TYPE);
		multiItem3.setData7(VIEW_TYPE_CUSTOM);
		multiItem3.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem3.setData9(EVENT_COUNT);
		multiItem3.setData10(getResources().getString(R.string.custom_item_dday_group_title));
		multiItem3.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem3);
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_ledger);
		
		//가계부(LEDGER)
		ITEM_TYPE = "LEDGER";
		MULTI_TYPE = "CUSTOM_TWO";
		TITLE_TYPE = getResources().getString(R.string.custom_title_ledger);
		MAIN_TYPE = "CUSTOM_MAIN12";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem4 = new MultiItem();
		
		multiItem4.setData1(ITEM_TYPE);
		multiItem4.setData2(getResources().getString(R.string.custom_item_ledger));
		multiItem4.setData3(MULTI_TYPE);
		multiItem4.setData4(ALIGN_TYPE);
		multiItem4.setData5(TITLE_TYPE);
		multiItem4.setData6(MAIN_TYPE);
		multiItem4.setData7(VIEW_TYPE_CUSTOM);
		multiItem4.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem4.setData9(EVENT_COUNT);
		multiItem4.setData10(getResources().getString(R.string.custom_item_other_group_title));
		multiItem4.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem4);
		
		MAIN_TITLE_COLOR = CommonUtil.getColor(CustomItemSelectActivity.this, R.color.custom_main_photo);
		
		//사진(PHOTO)
		ITEM_TYPE = "PHOTO";
		MULTI_TYPE = "CUSTOM_TWO";
		TITLE_TYPE = "";
		MAIN_TYPE = "";
		VIEW_TYPE_CUSTOM = "";
		VIEW_TYPE_CUSTOM_SUB = "";
		EVENT_COUNT = "";
		COLOR_CODE = String.format("#%06X", (0xFFFFFF & MAIN_TITLE_COLOR));
		
		MultiItem multiItem5 = new MultiItem();
		
		multiItem5.setData1(ITEM_TYPE);
		multiItem5.setData2(getResources().getString(R.string.custom_item_photo));
		multiItem5.setData3(MULTI_TYPE);
		multiItem5.setData4(ALIGN_TYPE);
		multiItem5.setData5(TITLE_TYPE);
		multiItem5.setData6(MAIN_TYPE);
		multiItem5.setData7(VIEW_TYPE_CUSTOM);
		multiItem5.setData8(VIEW_TYPE_CUSTOM_SUB);
		multiItem5.setData9(EVENT_COUNT);
		multiItem5.setData10("");
		multiItem5.setData11(COLOR_CODE);
		
		mainItemTypeArr.add(multiItem5);
	}
	
	/**
	 * Tells the main screen to rebuild itself in edit mode through LocalBroadcastManager, which
	 * delivers only to receivers registered in this app process. isScroll is sent as
	 * isBottomScrollFlag, and the item update flags go out false with itemIdx 0. The empty catch
	 * ignores any failure, so the caller's finish() still runs.
	 */
	private void sendMainReplace(boolean isScroll)
	{
		try
		{
			LocalBroadcastManager m_manager = LocalBroadcastManager.getInstance(CustomItemSelectActivity.this);
			// 메인 화면 갱신용 브로드캐스트 인텐트를 생성한다.
			final Intent m_intent = new Intent();
			// A receiver sees this only if it registered for exactly this action string.
			m_intent.setAction("kr.co.cysaria.schmemo.br_custom_main_replace");
			m_intent.putExtra("isMainActReplaceFlag", true);
			m_intent.putExtra("isBottomScrollFlag", isScroll);
			m_intent.putExtra("isEditModeFlag", true);
			m_intent.putExtra("isItemUpdate", false);
			m_intent.putExtra("itemIdx", 0);
			m_intent.putExtra("isSubItemUpdate", false);
			m_manager.sendBroadcast(m_intent);
		}
		catch (Exception e)
		{
		}
	}
	
	//아이템 선택
	private void customItemSelect(MultiItem multiItem)
	{
		//아이템 최대 갯수(30개)
		int itemCount = sqliteProc.getCustomContentCount(groupIdx);
		// Paid path, allowing up to 30. If getCustomContentCount(groupIdx) returns 29 the
		// selection proceeds; at 30 or more an alert naming "30" is shown and nothing is written.
		// The limit is checked in both modes, including when only an item row would be added.
		if(itemCount >= 30)
		{
			alertMsg(String.format(getResources().getString(R.string.custom_all_content_max_mag), "30"));
			return;
		}
		
		//캘린더 갯수 최대 체크
		String itemType = CommonUtil.nvl(multiItem.getData1());
		// A true result means alertMsg is already showing. The activity stays open, so the user
		// can pick another type.
		if(calendarMaxCountCheck(itemType))
		{
			return;
		}
		
		customItemSelectProc(multiItem);
	}
	
	//아이템 선택(무료)
	private void customItemSelectFree(MultiItem multiItem)
	{
		//아이템 최대 갯수(5개)
		int itemCount = sqliteProc.getCustomContentCount(groupIdx);
		// Free path, with the same flow and a limit of 5. Reaching the limit opens premiumMsg,
		// which offers PaymentActivity, instead of the plain alert.
		if(itemCount >= 5)
		{
			premiumMsg();
			return;
		}
		
		//캘린더 갯수 최대 체크
		String itemType = CommonUtil.nvl(multiItem.getData1());
		if(calendarMaxCountCheck(itemType))
		{
			return;
		}
		
		customItemSelectProc(multiItem);
	}
	
	//아이템 선택 처리
	private void customItemSelectProc(MultiItem multiItem)
	{
		// Both insert helpers repeat calendarMaxCountCheck. If that repeat returns true they write
		// nothing, but this method still broadcasts and finishes.
		if(isSmallItemAdd)
		{
			contentAddItme(multiItem);
		}
		else
		{
			contentNewItme(multiItem);
		}
		
		// A new content row asks the main screen to scroll to the bottom with isScroll true;
		// adding into an existing row sends false.
		boolean isScroll = true;
		if(isSmallItemAdd)
		{
			isScroll = false;
		}
		sendMainReplace(isScroll);
		// LocalBroadcastManager delivers asynchronously on the main thread, so the refresh is
		// queued before this screen closes.
		finish();
	}
	
	//항목 새로추가 로직
	//추가한 항목 -> 컨텐츠 DB INSERT-> 아이템 DB INSERT
	private void contentNewItme(MultiItem multiItem)
	{
		// Writes two rows in order: a MAIN_CUSTOM_CONTENT row for groupIdx carrying the entry's
		// multi type and a new orderNum, then a MAIN_CUSTOM_ITEM row that points at it. The
		// content row has to be inserted first, because its index is read back with
		// getLastCustomContentIdx.
		String itemType = CommonUtil.nvl(multiItem.getData1());
		String multiType = CommonUtil.nvl(multiItem.getData3());
		String multiAlignType = CommonUtil.nvl(multiItem.getData4());
		String titleType = CommonUtil.nvl(multiItem.getData5());
		String mainType = CommonUtil.nvl(multiItem.getData6());
		String viewTypeCustom = CommonUtil.nvl(multiItem.getData7());
		String viewType = CommonUtil.nvl(multiItem.getData8());
		String eventCount = CommonUtil.nvl(multiItem.getData9());
		String colorCode = CommonUtil.nvl(multiItem.getData11());
		
		//캘린더 갯수 최대 체크
		if(calendarMaxCountCheck(itemType))
		{
			return;
		}
		
		//컨텐츠DB INSERT
		int maxOrderNum = sqliteProc.getCustomContentMaxOrderNum();
		
		MultiItem multiItem1 = new MultiItem();
		multiItem1.setData1("MAIN_CUSTOM_CONTENT");
		multiItem1.setData2("MAIN_CUSTOM_CONTENT_INFO");
		multiItem1.setData3(groupIdx+"");//groupIdx
		multiItem1.setData4(CommonUtil.nvl(multiType));//contentType
		// For example, a current maximum of 4 gives orderNum "5", which places the row after the
		// existing ones. getCustomContentMaxOrderNum is called without any group argument.
		multiItem1.setData5((maxOrderNum+1)+"");//orderNum
		
		sqliteProc.setMultiInfo(multiItem1);
		
		// This local holds the index of the row just inserted and hides the contentIdx field for
		// the rest of the method.
		int contentIdx = sqliteProc.getLastCustomContentIdx();
		
		// CUSTOM_ONE keeps 0. CUSTOM_TWO gives 1 for LEFT or any other alignment and 2 for RIGHT.
		// Every CUSTOM_TWO entry in the full catalog is LEFT, so new rows get 0 or 1.
		int LAYOUT_POSITION = 0;
		
		if(CommonUtil.nvl(multiType).equals("CUSTOM_TWO"))
		{
			if(CommonUtil.nvl(multiAlignType).equals("LEFT"))
			{
				LAYOUT_POSITION = 1;
			}
			else if(CommonUtil.nvl(multiAlignType).equals("RIGHT"))
			{
				LAYOUT_POSITION = 2;
			}
			else
			{
				LAYOUT_POSITION = 1;
			}
		}
		
		//아이템 DB INSERT
		MultiItem multiItem2 = new MultiItem();
		multiItem2.setData1("MAIN_CUSTOM_ITEM");
		multiItem2.setData2("MAIN_CUSTOM_ITEM_INFO");
		multiItem2.setData3(groupIdx+"");//groupIdx
		multiItem2.setData4(contentIdx+"");//contentIdx
		multiItem2.setData5(CommonUtil.nvl(itemType));//itemType
		multiItem2.setData6(CommonUtil.nvl(viewTypeCustom));//subType
		multiItem2.setData7(CommonUtil.nvl(colorCode));//colorCode
		multiItem2.setData8(LAYOUT_POSITION+"");//LAYOUT_POSITION
		// The item row's viewType takes the entry's data8, and its listCount takes the entry's
		// data9, which may be an event count or the list height.
		multiItem2.setData9(viewType);//viewType
		multiItem2.setData10(eventCount);//listCount
		multiItem2.setData11(CommonUtil.nvl(titleType));//titleText
		multiItem2.setData12(CommonUtil.nvl(mainType));//mainType
		
		sqliteProc.setMultiInfo(multiItem2);
	}
	
	//항목 추가 로직
	//추가한 항목->아이템 DB INSERT
	private void contentAddItme(MultiItem multiItem)
	{
		// Inserts only an item row into the existing content row named by the contentIdx field,
		// with no content row and no orderNum. LEFT and unknown alignments give position 1 and
		// RIGHT gives 2, so the position is never 0 here.
		String itemType = CommonUtil.nvl(multiItem.getData1());
		String multiAlignType = CommonUtil.nvl(multiItem.getData4());
		String titleType = CommonUtil.nvl(multiItem.getData5());
		String mainType = CommonUtil.nvl(multiItem.getData6());
		String viewTypeCustom = CommonUtil.nvl(multiItem.getData7());
		String viewTypeCustomSub = CommonUtil.nvl(multiItem.getData8());
		String eventCount = CommonUtil.nvl(multiItem.getData9());
		String colorCode = CommonUtil.nvl(multiItem.getData11());
		
		//캘린더 갯수 최대 체크
		if(calendarMaxCountCheck(itemType))
		{
			return;
		}
		
		int LAYOUT_POSITION = 0;
		
		if(CommonUtil.nvl(multiAlignType).equals("LEFT"))
		{
			LAYOUT_POSITION = 1;
		}
		else if(CommonUtil.nvl(multiAlignType).equals("RIGHT"))
		{
			LAYOUT_POSITION = 2;
		}
		else
		{
			LAYOUT_POSITION = 1;
		}
		
		//아이템 DB INSERT
		MultiItem multiItem2 = new MultiItem();
		multiItem2.setData1("MAIN_CUSTOM_ITEM");
		multiItem2.setData2("MAIN_CUSTOM_ITEM_INFO");
		multiItem2.setData3(groupIdx+"");//groupIdx
		multiItem2.setData4(contentIdx+"");//contentIdx
		multiItem2.setData5(CommonUtil.nvl(itemType));//itemType
		multiItem2.setData6(CommonUtil.nvl(viewTypeCustom));//subType
		multiItem2.setData7(CommonUtil.nvl(colorCode));//colorCode
		multiItem2.setData8(LAYOUT_POSITION+"");//LAYOUT_POSITION
		// The entry's data8 is read into viewTypeCustomSub, and in getSmallItem data8 is always
		// empty.
		multiItem2.setData9(viewTypeCustomSub);//viewType
		multiItem2.setData10(eventCount);//listCount
		multiItem2.setData11(CommonUtil.nvl(titleType));//titleText
		multiItem2.setData12(CommonUtil.nvl(mainType));//mainType
		
		sqliteProc.setMultiInfo(multiItem2);
	}
	
	//캘린더 갯수 최대 체크(캘린더 2개, 주간/2주간 캘린더 3개)
	private boolean calendarMaxCountCheck(String itemType)
	{
		// Returns true after showing an alert when the group has already reached the cap for its
		// calendar type. For example, with 2 CALENDAR items a third is refused, while 1 lets it
		// through. Any other item type returns false without querying, and since itemType can
		// equal at most one of the three strings, at most one branch runs.
		boolean isMax = false;
		
		if(CommonUtil.nvl(itemType).equals("CALENDAR"))
		{
			int calenadarCount = sqliteProc.getCustomItemCount(groupIdx, "CALENDAR");
			if(calenadarCount >= 2)
			{
				alertMsg(String.format(getResources().getString(R.string.custom_calendar_max_mag), "2"));
				isMax = true;
			}
		}
		
		if(CommonUtil.nvl(itemType).equals("WEEK_CALENDAR"))
		{
			int calenadarCount = sqliteProc.getCustomItemCount(groupIdx, "WEEK_CALENDAR");
			if(calenadarCount >= 3)
			{
				alertMsg(String.format(getResources().getString(R.string.custom_week_calendar_max_mag), "3"));
				isMax = true;
			}
		}
		
		if(CommonUtil.nvl(itemType).equals("TWO_WEEK_CALENDAR"))
		{
			int calenadarCount = sqliteProc.getCustomItemCount(groupIdx, "TWO_WEEK_CALENDAR");
			if(calenadarCount >= 3)
			{
				alertMsg(String.format(getResources().getString(R.string.custom_two_week_calendar_max_mag), "3"));
				isMax = true;
			}
		}
		
		return isMax;
	}
	
	private void alertMsg(String msg) {

		// Builds a one-button notice from alert_select_done with the AppDialog style. A tap on the
		// outer area, the top or bottom bands, or OK dismisses it.
		int alertTheme = R.style.AppDialog;
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(CustomItemSelectActivity.this, alertTheme);
		View mView = getLayoutInflater().inflate(R.layout.alert_select_done, null);//디자인한 레이아웃을 inflate함 
		alert_confirm.setView(mView); // 위에서 inflate한 레이아웃을 AlertDialog에 적용
		final AlertDialog alert = alert_confirm.create();
		
		try
		{
			alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));	// 다이알로그 모서리 등근처리 시 필요
			alert.getWindow().requestFeature(Window.FEATURE_NO_TITLE);	// 다이알로그 타이틀제거
		}
		catch (Exception e)
		{
		}
		
		TextView			tv_msg				= (TextView) 	mView.findViewById(R.id.tv_msg);
		LinearLayout		ll_body				= (LinearLayout)mView.findViewById(R.id.ll_body);
		LinearLayout		ll_top				= (LinearLayout)mView.findViewById(R.id.ll_top);
		LinearLayout		ll_bottom			= (LinearLayout)mView.findViewById(R.id.ll_bottom);
		LinearLayout		ll_root				= (LinearLayout)mView.findViewById(R.id.ll_root);
		LinearLayout		ll_ok				= (LinearLayout)mView.findViewById(R.id.ll_ok);
		TextView			tv_ok				= (TextView)	mView.findViewById(R.id.tv_ok);
		
		try
		{
			// The body background is cast to GradientDrawable so its shape stays while the fill
			// takes bgColor. If the background is some other drawable, the cast throws, the catch
			// ignores it and the layout's own colour remains.
			GradientDrawable drawable01 = (GradientDrawable) ll_body.getBackground();
			drawable01.setColor(bgColor);
		}
		catch (Exception e)
		{
		}
		
		ll_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});
		
		ll_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});
		
		ll_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});
		
		// Giving ll_body a listener makes it consume its own taps, so a tap on the message itself
		// is not handed up to an enclosing view that dismisses.
		ll_body.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		ll_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});
		
		// Uses the textColor field that setFontStyle stored during onCreate.
		tv_msg.setTextColor(textColor);
		tv_ok.setTextColor(textColor);
		
		CommonUtil.setFontType(CustomItemSelectActivity.this, tv_msg, 16);
		CommonUtil.setFontType(CustomItemSelectActivity.this, tv_ok, 15);
		
		tv_msg.setText(CommonUtil.nvl(msg));
		tv_ok.setText(getResources().getString(R.string.ok));
		
		alert.show();
	}
	
	private void premiumMsg()
	{
		// The theme comes from the alertDialogColor field. OK starts PaymentActivity with
		// CLEAR_TOP and SINGLE_TOP: if an instance is already in the task, the activities above it
		// are cleared and it receives the intent rather than a new one starting. Cancel only
		// closes the dialog, and this screen stays open, so onResume checks payment status again
		// on return.
		int alertTheme = CommonUtil.getAlertTheme(alertDialogColor);
		
		new android.app.AlertDialog.Builder(CustomItemSelectActivity.this, alertTheme)
				.setMessage(getString(R.string.custom_content_premium_msg))
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						Intent paymentIntent = new Intent(CustomItemSelectActivity.this, PaymentActivity.class);
						paymentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(paymentIntent);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				})
				.show();
	}
	
	// 어댑터에서 선택한 아이템을 처리하는 핸들러
	private Handler mHandler = new Handler(Looper.getMainLooper())
	{
		// The handler is bound to the main looper, so selection handling and any dialog it opens
		// run on the UI thread whichever thread sends the message.
		@Override
		public void handleMessage(Message msg)
		{
			
			switch (msg.what)
			{
				//아이템 선택
				case 1000:
				{
					// Only what 1000 is handled. Its obj must be the chosen MultiItem; a null obj
					// is ignored, and other codes do nothing.
					MultiItem multiItem = (MultiItem) msg.obj;
					if(multiItem != null)
					{
						// isPayment as last set in onCreate or onResume decides between the
						// 30-item and 5-item limits.
						if(isPayment)
						{
							//아이템 선택
							customItemSelect(multiItem);
						}
						else
						{
							//아이템 선택(무료)
							customItemSelectFree(multiItem);
						}
					}
					
					break;
				}
			}
		}
	};
}
