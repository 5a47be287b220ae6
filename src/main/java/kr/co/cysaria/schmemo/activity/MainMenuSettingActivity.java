/*
 * Lets the user pick which shortcuts appear on the main screen and in what order, keeping every
 * choice in the database through SQLiteProc. Each reload starts from seven built-in entries keyed
 * by data3, overlays stored on/off rows with the same key (copying their idx and data4 flag), then
 * reorders the entries by stored sort rows before refreshing the adapter. Toggles come in as what
 * 2031 messages on the handler given to the adapter, reordering comes through the drag list's drop
 * callback, and the restore button deletes both kinds of stored rows. Each path that writes rows
 * then sets the application's isMainMenuUpdate flag. A limit of four enabled entries is checked
 * against stored rows, not against the in-memory list.
 */
package kr.co.cysaria.schmemo.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.MainMenuSettingAdapter;
import kr.co.cysaria.schmemo.dslv.DragSortListView;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class MainMenuSettingActivity extends BaseActivity{
	
	private RelativeLayout rl_back;
	private RelativeLayout rl_restore;

	private ImageView iv_back;
	private ImageView iv_restore;
	private TextView tv_msg;
	private TextView tv_title;

	
	private LinearLayout ll_root;	
	private LinearLayout ll_title;
	
	/**
	 * Created in setView before listReload runs; every read and write of menu and sort rows below
	 * goes through it.
	 */
	private SQLiteProc sqliteProc;
	
	private MainMenuSettingAdapter adapter;			
	/**
	 * Backing list shared with the adapter; it is cleared and refilled or reordered in place
	 * rather than replaced. In each entry data3 is the menu key, idx is the matching stored row's
	 * idx (0 when there is none) and data4 is the display flag.
	 */
	private ArrayList<MultiItem> menuItemArr = new ArrayList<>();
	private SchMemoApplication m_app;
	
	private DragSortListView lv_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu_setting);

        m_app = (SchMemoApplication)getApplication();
		
		setView();
	}
	
	private void setView() {
		
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		rl_restore = (RelativeLayout) findViewById(R.id.rl_restore);
		iv_restore = (ImageView) findViewById(R.id.iv_restore);
		tv_msg = (TextView) findViewById(R.id.tv_msg);

		
		lv_info = (DragSortListView) findViewById(R.id.lv_info);  
		// Drag reorders are written to the database by onDrop, which replaces every sort row.
		lv_info.setDropListener(onDrop);

		InsetUtil.applySystemBarsPadding(ll_root);

		sqliteProc = new SQLiteProc(this);
		
		// The adapter gets the same list instance plus mHandler, whose what 2031 messages toggle a
		// row by position.
		adapter = new MainMenuSettingAdapter(this, menuItemArr, mHandler);
		lv_info.setAdapter(adapter);
		
    	setFontStyle();
		setOnClickEvent();	
		// Must come after sqliteProc and adapter are set, since it reads rows and ends with
		// adapter calls.
		listReload();
	}
	
	private void setFontStyle() {
		CommonUtil.setFontTypeBold(this, tv_title, 16);
		CommonUtil.setFontTypeBold(this, tv_msg, 20);

		// Theme values come from the UserManager singleton. Below, bgColor paints the status bar
		// and root, color2 the title bar, color9 the icon tints and textColor both labels.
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
		try {
			Window window = this.getWindow();
			// setStatusBarColor only takes effect while the window draws its own system bar
			// backgrounds, so this flag is set first.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(bgColor);
			// A statusTextColor of 0 asks for light-status-bar appearance (dark icons), and any
			// other value clears it. API 30 and up use WindowInsetsController, 23 to 29 use
			// setSystemUiVisibility, and below 23 only the colour is set.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
					final WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
					if(statusTextColor == 0){
						controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					} else {
						controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
				} else {
					if(statusTextColor == 0){
						getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					} else {
						getWindow().getDecorView().setSystemUiVisibility(0);
					}
				}
			}
		} catch(Exception e){}

		iv_back.setColorFilter(color9);
		iv_restore.setColorFilter(color9);

		ll_root.setBackgroundColor(bgColor);

		tv_title.setTextColor(textColor);
		tv_msg.setTextColor(textColor);
		ll_title.setBackgroundColor(color2);
	}

	
	@Override
	public void onResume() {
		super.onResume();

	}
	
	/**
	 * Every default entry starts with idx 0 and empty data4, the state of a key with no stored
	 * row. The toggle handler never writes a row for SETTING.
	 */
	private void getMainDefaultMenu() {
		/*
		0 메모작성
	    1 메모보기
		2 캘린더
		3 가계부
		4 설정
		5 클라우드
		6 일정작성
		
		 * */
		menuItemArr.clear();

		MultiItem main0 = new MultiItem();
		main0.idx = 0;
		main0.data3 = "MEMO_ADD";
		main0.data4 = "";
		menuItemArr.add(main0);
		
		MultiItem main1 = new MultiItem();
		main1.idx = 0;
		main1.data3 = "MEMO_MAIN";
		main1.data4 = "";
		menuItemArr.add(main1);
		
		MultiItem main2 = new MultiItem();
		main2.idx = 0;
		main2.data3 = "CALENDAR";
		main2.data4 = "";
		menuItemArr.add(main2);
		
		MultiItem main3 = new MultiItem();
		main3.idx = 0;
		main3.data3 = "LEDGER";
		main3.data4 = "";
		menuItemArr.add(main3);
		
		MultiItem main4 = new MultiItem();
		main4.idx = 0;
		main4.data3 = "SETTING";
		main4.data4 = "";
		menuItemArr.add(main4);
		
		MultiItem main5 = new MultiItem();
		main5.idx = 0;
		main5.data3 = "CLOUD";
		main5.data4 = "";
		menuItemArr.add(main5);
		
		MultiItem main6 = new MultiItem();
		main6.idx = 0;
		main6.data3 = "CALENDAR_ADD";
		main6.data4 = "";
		menuItemArr.add(main6);
	}
	
	private void listReload() {
		
		getMainDefaultMenu();
	
		// One stored row per key the user has toggled away from its default.
		ArrayList<MultiItem> menuItem = sqliteProc.getMainMenu();  // 선택된 메뉴들..
		
		if(menuItem.size() > 0) {  // 선택된 메뉴들이 있으면..
			// 메뉴 전체 정보에서 선택된 메뉴들만 세팅..
			for(int i = 0; i < menuItemArr.size(); i++) {
				for(int j = 0; j < menuItem.size(); j++) {
					if(CommonUtil.nvl(menuItemArr.get(i).data3).equals(CommonUtil.nvl(menuItem.get(j).data3))) {
						// Keeping the stored idx lets the handler delete exactly this row on the
						// next toggle.
						menuItemArr.get(i).idx = menuItem.get(j).idx;
						if(CommonUtil.nvl(menuItem.get(j).data3).equals("MEMO_ADD")) {
							if(CommonUtil.nvl(menuItem.get(j).data4).equals("N")) {
								menuItemArr.get(i).data4 = "N";
							}
						}
						if(CommonUtil.nvl(menuItem.get(j).data3).equals("MEMO_MAIN")) {
							if(CommonUtil.nvl(menuItem.get(j).data4).equals("N")) {
								menuItemArr.get(i).data4 = "N";
							}
						}
						if(CommonUtil.nvl(menuItem.get(j).data3).equals("CALENDAR")) {
							if(CommonUtil.nvl(menuItem.get(j).data4).equals("N")) {
								menuItemArr.get(i).data4 = "N";
							}
						}
						if(CommonUtil.nvl(menuItem.get(j).data3).equals("LEDGER")) {
							if(CommonUtil.nvl(menuItem.get(j).data4).equals("N")) {
								menuItemArr.get(i).data4 = "N";
							}
						}
						if(CommonUtil.nvl(menuItem.get(j).data3).equals("CLOUD")) {
							if(!CommonUtil.nvl(menuItem.get(j).data4).equals("N")) {								
								menuItemArr.get(i).data4 = "N";								
							}
						}
						if(CommonUtil.nvl(menuItem.get(j).data3).equals("CALENDAR_ADD")) {
							if(!CommonUtil.nvl(menuItem.get(j).data4).equals("N")) {								
								menuItemArr.get(i).data4 = "N";								
							}
						}
					}
				}
			}			
		} 
		
		// Sort rows are written by onDrop with data4 holding the 1-based position.
		ArrayList<MultiItem> menuSort = sqliteProc.getMainMenuSort();
		if(menuSort.size() > 0) {
			
			// Copy kept because menuItemArr is cleared next but still has to be searched.
			ArrayList<MultiItem> menuItemArrTemp = new ArrayList<MultiItem>();
			for(int i = 0; i < menuItemArr.size(); i++) {
				menuItemArrTemp.add(menuItemArr.get(i));
			}			
			menuItemArr.clear();

			// Rebuilt in the order the sort rows come back, taking the first entry with the same
			// key for each row. An entry whose key has no sort row is not re-added, and a key
			// listed twice adds that entry twice.
			for(int i = 0; i < menuSort.size(); i++) {
				for(int j = 0; j < menuItemArrTemp.size(); j++) {
					if(CommonUtil.nvl(menuSort.get(i).data3).equals(CommonUtil.nvl(menuItemArrTemp.get(j).data3))) {
						menuItemArr.add(menuItemArrTemp.get(j));
						break;
					}
				}
			}			
			
		} else {
			menuSort.clear();
			for(int i = 0; i < menuItemArr.size(); i++) {
				menuSort.add(menuItemArr.get(i));
			}
		}
		
		adapter.setMenuItemArr(menuItemArr);			
    	adapter.notifyDataSetChanged();	
	}
	
	private void setOnClickEvent() {
		
		// Nothing is pending on exit, because every change is written to the database when it is
		// made.
		rl_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {					
					MainMenuSettingActivity.this.finish();
				}
			});		
		
		// Deleting every stored menu row and every sort row makes listReload fall back to the
		// seven defaults, in built-in order and with empty flags.
		rl_restore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//조회!
				ArrayList<MultiItem> menuItem = sqliteProc.getMainMenu();
				for(int i = 0; i < menuItem.size(); i++) {
					sqliteProc.deleteMainMenuSetting(menuItem.get(i).idx, CommonUtil.nvl(menuItem.get(i).data3));
				}
				
				
				ArrayList<MultiItem> menuSort = sqliteProc.getMainMenuSort();
				for(int i = 0; i < menuSort.size(); i++) {
					sqliteProc.mainMenuSortDelete(menuSort.get(i).idx, CommonUtil.nvl(menuSort.get(i).data3));
				}
				
				listReload();
				CommonUtil.showToast(MainMenuSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
				if(m_app != null) {
					m_app.isMainMenuUpdate = true;
				}
			}
		});
	}	

    /**
     * Bound to the main looper, so database writes and the list refresh both run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override  //어댑터에 적용할 핸들러 리스너입니다.
        public void handleMessage(Message msg) {
			if(msg.what == 2031){
				int pos = msg.arg1;
				
				// Guards against a position that is past the end of the list after a reload.
				if(menuItemArr.size() > pos){
					int idx = menuItemArr.get(pos).idx;
					String data3 = CommonUtil.nvl(menuItemArr.get(pos).data3);
					String data4 = CommonUtil.nvl(menuItemArr.get(pos).data4);

					// For MEMO_ADD, MEMO_MAIN, CALENDAR and LEDGER, no stored row counts as
					// enabled. Inserting a row with data4 "N" disables the key and needs no limit
					// check. Deleting that row re-enables it, so the delete is refused when
					// menuMaxCountCheck reports the limit is reached.
					if(CommonUtil.nvl(data3).equals("MEMO_ADD")) {
						if(sqliteProc.getMainMenuCheckCount("MEMO_ADD") == 0 && idx == 0) {
							MultiItem mi = new MultiItem();
							mi.data1 = "MAIN_ICON";
							mi.data2 = "MAIN_ICON_SETTING";
							mi.data3 = "MEMO_ADD";
							mi.data4 = "N";
							mi.data5 = "";
							mi.data6 = "";
							mi.data7 = "";
							mi.data8 = "";
							mi.data9 = "";
							mi.data10 = "";
							sqliteProc.setMultiInfo3(mi);
						} else {
							if(menuMaxCountCheck()) {
								CommonUtil.showToast(MainMenuSettingActivity.this, getString(R.string.main_menu_max_msg), Toast.LENGTH_SHORT);
								// Returning here skips the success toast, the update flag and the
								// reload, so nothing changes.
								return;
							}							
							sqliteProc.deleteMainMenuSetting(idx, "MEMO_ADD");
						}
					} else if(CommonUtil.nvl(data3).equals("MEMO_MAIN")) {
						if(sqliteProc.getMainMenuCheckCount("MEMO_MAIN") == 0 && idx == 0) {
							MultiItem mi = new MultiItem();
							mi.data1 = "MAIN_ICON";
							mi.data2 = "MAIN_ICON_SETTING";
							mi.data3 = "MEMO_MAIN";
							mi.data4 = "N";
							mi.data5 = "";
							mi.data6 = "";
							mi.data7 = "";
							mi.data8 = "";
							mi.data9 = "";
							mi.data10 = "";
							sqliteProc.setMultiInfo3(mi);		
						} else {
							if(menuMaxCountCheck()) {
								CommonUtil.showToast(MainMenuSettingActivity.this, getString(R.string.main_menu_max_msg), Toast.LENGTH_SHORT);
								return;
							}							
							sqliteProc.deleteMainMenuSetting(idx, "MEMO_MAIN");
						}
					} else if(CommonUtil.nvl(data3).equals("CALENDAR")) {					
						if(sqliteProc.getMainMenuCheckCount("CALENDAR") == 0 && idx == 0) {
							MultiItem mi = new MultiItem();
							mi.data1 = "MAIN_ICON";
							mi.data2 = "MAIN_ICON_SETTING";
							mi.data3 = "CALENDAR";
							mi.data4 = "N";
							mi.data5 = "";
							mi.data6 = "";
							mi.data7 = "";
							mi.data8 = "";
							mi.data9 = "";
							mi.data10 = "";
							sqliteProc.setMultiInfo3(mi);		
						} else {						
							if(menuMaxCountCheck()) {
								CommonUtil.showToast(MainMenuSettingActivity.this, getString(R.string.main_menu_max_msg), Toast.LENGTH_SHORT);
								return;
							}
							sqliteProc.deleteMainMenuSetting(idx, "CALENDAR");			
						}
					} else if(CommonUtil.nvl(data3).equals("LEDGER")) {
						if(sqliteProc.getMainMenuCheckCount("LEDGER") == 0 && idx == 0) {
							MultiItem mi = new MultiItem();
							mi.data1 = "MAIN_ICON";
							mi.data2 = "MAIN_ICON_SETTING";
							mi.data3 = "LEDGER";
							mi.data4 = "N";
							mi.data5 = "";
							mi.data6 = "";
							mi.data7 = "";
							mi.data8 = "";
							mi.data9 = "";
							mi.data10 = "";
							sqliteProc.setMultiInfo3(mi);		
						} else {						
							if(menuMaxCountCheck()) {
								CommonUtil.showToast(MainMenuSettingActivity.this, getString(R.string.main_menu_max_msg), Toast.LENGTH_SHORT);
								return;
							}
							sqliteProc.deleteMainMenuSetting(idx, "LEDGER");			
						}
					} else if(CommonUtil.nvl(data3).equals("CLOUD")) {
						// For CLOUD and CALENDAR_ADD the sense is reversed: no row means disabled.
						// The limit is therefore checked before inserting a row with empty data4,
						// and deleting the row is always allowed.
						if(sqliteProc.getMainMenuCheckCount("CLOUD") == 0 && idx == 0) {
							if(menuMaxCountCheck()) {
								CommonUtil.showToast(MainMenuSettingActivity.this, getString(R.string.main_menu_max_msg), Toast.LENGTH_SHORT);
								return;
							}	
							MultiItem mi = new MultiItem();
							mi.data1 = "MAIN_ICON";
							mi.data2 = "MAIN_ICON_SETTING";
							mi.data3 = "CLOUD";
							mi.data4 = "";
							mi.data5 = "";
							mi.data6 = "";
							mi.data7 = "";
							mi.data8 = "";
							mi.data9 = "";
							mi.data10 = "";
							sqliteProc.setMultiInfo3(mi);		
						} else {
							sqliteProc.deleteMainMenuSetting(idx, "CLOUD");			
						}
					} else if(CommonUtil.nvl(data3).equals("CALENDAR_ADD")) {						
						if(sqliteProc.getMainMenuCheckCount("CALENDAR_ADD") == 0 && idx == 0) {
							if(menuMaxCountCheck()) {
								CommonUtil.showToast(MainMenuSettingActivity.this, getString(R.string.main_menu_max_msg), Toast.LENGTH_SHORT);
								return;
							}	
							MultiItem mi = new MultiItem();
							mi.data1 = "MAIN_ICON";
							mi.data2 = "MAIN_ICON_SETTING";
							mi.data3 = "CALENDAR_ADD";
							mi.data4 = "";
							mi.data5 = "";
							mi.data6 = "";
							mi.data7 = "";
							mi.data8 = "";
							mi.data9 = "";
							mi.data10 = "";
							sqliteProc.setMultiInfo3(mi);		
						} else {
							sqliteProc.deleteMainMenuSetting(idx, "CALENDAR_ADD");			
						}
					} else if(CommonUtil.nvl(data3).equals("SETTING")) {				
						CommonUtil.showToast(MainMenuSettingActivity.this, getString(R.string.main_setting_off_msg), Toast.LENGTH_SHORT);
					}	
						
					
					// Reached by every toggle that wrote a row; the reload picks up the new idx
					// and flag.
					if(!CommonUtil.nvl(data3).equals("SETTING")) {
						CommonUtil.showToast(MainMenuSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
						if(m_app != null) {						
							m_app.isMainMenuUpdate = true;
						}
						
						listReload();
					}					
				}		
			}
			
        }
    };

	/**
	 * Counts enabled entries from stored rows, starting at MENU_MAX_COUNT for the four keys that
	 * are on by default. It subtracts one per "N" row of those keys and adds one per CLOUD or
	 * CALENDAR_ADD row not marked "N", then reports whether the count is at least the limit.
	 * Example: with no rows the count is 4, so CLOUD cannot be enabled. After MEMO_ADD is disabled
	 * the count is 3, so CLOUD can be enabled and the count is back to 4; re-enabling MEMO_ADD is
	 * then refused.
	 */
	private boolean menuMaxCountCheck() {
		int cnt = MENU_MAX_COUNT;
		ArrayList<MultiItem> menuItem = sqliteProc.getMainMenu();
		for(int i = 0; i < menuItem.size(); i++) {			
			if(CommonUtil.nvl(menuItem.get(i).data3).equals("MEMO_ADD")) {
				if(CommonUtil.nvl(menuItem.get(i).data4).equals("N")) {
					cnt = cnt - 1;
				}
			}
			if(CommonUtil.nvl(menuItem.get(i).data3).equals("MEMO_MAIN")) {
				if(CommonUtil.nvl(menuItem.get(i).data4).equals("N")) {
					cnt = cnt - 1;
				}
			}
			if(CommonUtil.nvl(menuItem.get(i).data3).equals("CALENDAR")) {
				if(CommonUtil.nvl(menuItem.get(i).data4).equals("N")) {
					cnt = cnt - 1;
				}
			}
			if(CommonUtil.nvl(menuItem.get(i).data3).equals("LEDGER")) {
				if(CommonUtil.nvl(menuItem.get(i).data4).equals("N")) {
					cnt = cnt - 1;
				}
			}			
		}
		for(int i = 0; i < menuItem.size(); i++) {
			if(CommonUtil.nvl(menuItem.get(i).data3).equals("CLOUD")) {
				if(!CommonUtil.nvl(menuItem.get(i).data4).equals("N")) {
					cnt++;
				}
			}
			if(CommonUtil.nvl(menuItem.get(i).data3).equals("CALENDAR_ADD")) {
				if(!CommonUtil.nvl(menuItem.get(i).data4).equals("N")) {
					cnt++;
				}
			}
			
			
		}
		if(cnt >= MENU_MAX_COUNT){
			return true;
		}		
		return false;
	}

	/**
	 * Serves both as the limit and as the starting count for the four keys that are enabled by
	 * default.
	 */
	private int MENU_MAX_COUNT = 4;
	/**
	 * Persists a drag by replacing all sort rows with one row per entry, holding the key in data3
	 * and the 1-based position in data4. Example: dragging entry 0 to 2 in [MEMO_ADD, MEMO_MAIN,
	 * CALENDAR] stores MEMO_MAIN "1", CALENDAR "2", MEMO_ADD "3".
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() 
    {   
        @Override
        public void drop(int from, int to)
        {        	
        	// The item is fetched by its pre-move index before removal, then inserted at the
        	// target index of the shortened list.
        	MultiItem item = adapter.getItem(from);
        	menuItemArr.remove(item);
        	menuItemArr.add(to, item);
        	adapter.notifyDataSetChanged();
    
        	for(int i = 0; i < menuItemArr.size(); i++) {
        		menuItemArr.get(i).data1 = (i+1) + "";
        	}
        	
        	// The old sort rows are deleted first, so the loop below replaces the stored order
        	// instead of adding to it.
        	ArrayList<MultiItem> menuSort = sqliteProc.getMainMenuSort();
        	for(int i = 0; i < menuSort.size(); i++) {
        		sqliteProc.mainMenuSortDelete(menuSort.get(i).idx, CommonUtil.nvl(menuSort.get(i).data3));
        	}
        	
        	for(int i = 0; i < menuItemArr.size(); i++) {
        		MultiItem mi = new MultiItem();
        		mi.data1 = "MAIN_ICON_SORT";
        		mi.data2 = "MAIN_ICON_SORT_SETTING";
        		mi.data3 =  CommonUtil.nvl(menuItemArr.get(i).data3);
        		mi.data4 =  (i+1) + "";
        		sqliteProc.setMultiInfo3(mi);
        	}        	

			// Set only after the new sort rows are written.
			if(m_app != null) {
				m_app.isMainMenuUpdate = true;
			}
        }
    }; 	
	
}
