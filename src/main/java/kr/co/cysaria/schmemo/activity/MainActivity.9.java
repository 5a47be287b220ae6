package kr.co.cysaria.schmemo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Main screen that lays out up to five configurable menu slots (ll_menu_view1..5) from saved menu
 * settings and binds each slot's click handler.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {

	private RelativeLayout rl_add;
	private LinearLayout ll_top_menu_right, ll_menu_view1, ll_menu_view2, ll_menu_view3, ll_menu_view4, ll_menu_view5, ll_tmp1, ll_tmp2
			, ll_tmp3, ll_tmp4, ll_tmp5, ll_tmp6;
	private ImageView iv_menu_view1, iv_menu_view2, iv_menu_view3, iv_menu_view4, iv_menu_view5;
	private TextView tv_menu_view1, tv_menu_view2, tv_menu_view3, tv_menu_view4, tv_menu_view5;
	private SQLiteProc sqliteProc;

	/**
	 * Tint applied to every slot icon through setColorFilter.
	 */
	private int menuColor = 0;

	/**
	 * Rebuilds the whole menu bar; it can be called again because every slot is hidden first and
	 * each shown slot's listener is replaced.
	 */
	private void mainMemuSetting(){
		try{

			// Hide all slots first so a slot from an earlier, longer layout does not stay visible
			// when fewer items are shown now.
			ll_menu_view1.setVisibility(View.GONE);
			ll_menu_view2.setVisibility(View.GONE);
			ll_menu_view3.setVisibility(View.GONE);
			ll_menu_view4.setVisibility(View.GONE);
			ll_menu_view5.setVisibility(View.GONE);

			// Default order and visibility, used as is when nothing has been saved.
			ArrayList<MultiItem> mainMenuItems  = new ArrayList<>();
			MultiItem memoAdd = new MultiItem();
			memoAdd.idx = 0;
			memoAdd.data3 = "MEMO_ADD";
			memoAdd.data4 = "";		// "" : 보이기, "N" : 안보이기
			mainMenuItems.add(memoAdd);
			MultiItem memoMain = new MultiItem();
			memoMain.idx = 0;
			memoMain.data3 = "MEMO_MAIN";
			memoMain.data4 = "";
			mainMenuItems.add(memoMain);
			MultiItem calendar = new MultiItem();
			calendar.idx = 0;
			calendar.data3 = "CALENDAR";
			calendar.data4 = "";
			mainMenuItems.add(calendar);
			MultiItem ledger = new MultiItem();
			ledger.idx = 0;
			ledger.data3 = "LEDGER";
			ledger.data4 = "";
			mainMenuItems.add(ledger);
			MultiItem setting = new MultiItem();
			setting.idx = 0;
			setting.data3 = "SETTING";
			setting.data4 = "";
			mainMenuItems.add(setting);
			MultiItem cloud = new MultiItem();
			cloud.idx = 0;
			cloud.data3 = "CLOUD";
			cloud.data4 = "";		// "" : 안보이기, "N" : 보이기
			mainMenuItems.add(cloud);
			MultiItem calAdd = new MultiItem();
			calAdd.idx = 0;
			calAdd.data3 = "CALENDAR_ADD";
			calAdd.data4 = "";		// "" : 안보이기, "N" : 보이기
			mainMenuItems.add(calAdd);

			// 설정된 메뉴 값들 가져오기
			if(sqliteProc.getMainMenuCount() > 0) {
				// A saved row only overrides the default when its data3 matches a built-in key;
				// unknown keys are ignored.
				ArrayList<MultiItem> menuSetItems = sqliteProc.getMainMenu();
				if (menuSetItems.size() > 0) {
					for(int i = 0; i < mainMenuItems.size(); i++) {
						for(int j = 0; j < menuSetItems.size(); j++) {
							if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals(CommonUtil.nvl(menuSetItems.get(j).data3))){
								mainMenuItems.get(i).idx = menuSetItems.get(j).idx;
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("MEMO_ADD") && CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("MEMO_MAIN") && CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("CALENDAR") && CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("LEDGER") && CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
								// The in-memory flag is inverted for CLOUD here: a saved value
								// other than "N" turns into "N", which means shown. With no saved
								// row, CLOUD keeps "" and stays hidden.
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("CLOUD") && !CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
								// Same inversion as CLOUD: any saved value other than "N" makes
								// CALENDAR_ADD shown.
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("CALENDAR_ADD") && !CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
							}
						}
					}
				}
			}

			// 정렬 순서대로 가져오기
			ArrayList<MultiItem> menuSortItems = sqliteProc.getMainMenuSort();
			// After reordering, an item is kept only if its data3 appears in the saved sort list.
			// Items missing from that list drop out of the menu entirely.
			if(menuSortItems.size() > 0){
				ArrayList<MultiItem> tmpItems  = new ArrayList<>();
				for(int i = 0; i < mainMenuItems.size(); i++){
					tmpItems.add(mainMenuItems.get(i));
				}
				mainMenuItems.clear();
				for(int i = 0; i < menuSortItems.size(); i++) {
					for (int j = 0; j < tmpItems.size(); j++) {
						if (CommonUtil.nvl(menuSortItems.get(i).data3).equals(CommonUtil.nvl(tmpItems.get(j).data3))) {
							mainMenuItems.add(tmpItems.get(j));
							break;
						}
					}
				}
			}

			// 총 메뉴 갯수
			int menuCnt = 0;
			// setPos is SETTING's 1-based position among the items that will be shown. menuCnt
			// counts only the visible items before it, because SETTING has no visibility check of
			// its own.
			int setPos = 0;
			// Any exception here is swallowed, so the layout below continues with the list as it
			// stood.
			try{
				for(int i = 0; i < mainMenuItems.size(); i++){
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_ADD") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_MAIN") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("LEDGER") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CLOUD") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("N")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR_ADD") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("N")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("SETTING")){
						setPos = menuCnt+1;
					}
				}
				// SETTING을 넣기
				if(setPos > 5){
					ArrayList<MultiItem> tmpItems  = new ArrayList<>();
					MultiItem setItem = new MultiItem();
					for(int i = 0; i < mainMenuItems.size(); i++){
						if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("SETTING")){
							setItem = mainMenuItems.get(i);
						}else{
							tmpItems.add(mainMenuItems.get(i));
						}
					}
					tmpItems.add(0, setItem);
					mainMenuItems.clear();
					mainMenuItems.addAll(tmpItems);
				}
			}catch (Exception e){
			}

			// pos counts only items that pass the visibility check. Hidden items skip the pos++
			// and leave no gap. Items at pos 5 or above get no slot and no listener, but they
			// still advance pos.
			int pos = 0;
			boolean isCalAdd = false;
			for(int i = 0; i < mainMenuItems.size(); i++){
				int imgId = 0;
				String txt = "";
				// isMemoTyp selects the visibility rule. True items ("", or any value other than
				// "N") are shown and hidden on "N". CLOUD and CALENDAR_ADD are the reverse: shown
				// only on "N".
				boolean isMemoTyp = false;

				if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_ADD")){
					isMemoTyp = true;
					imgId = R.drawable.main_memo_add_svg;
					txt = getResources().getString(R.string.main_memo_add_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_MAIN")){
					isMemoTyp = true;
					imgId = R.drawable.main_memo_svg;
					txt = getResources().getString(R.string.main_memo_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR")){
					isMemoTyp = true;
					imgId = R.drawable.main_calendar_svg;
					txt = getResources().getString(R.string.main_calendar_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("LEDGER")){
					isMemoTyp = true;
					imgId = R.drawable.main_ledger_svg;
					txt = getResources().getString(R.string.main_ledger_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CLOUD")){
					imgId = R.drawable.main_drive_svg;
					txt = getResources().getString(R.string.main_drive_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR_ADD")){
					imgId = R.drawable.main_calendar_add_svg;
					txt = getResources().getString(R.string.main_event_add_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("SETTING")){
					isMemoTyp = true;
					imgId = R.drawable.main_setting_svg;
					txt = getResources().getString(R.string.main_setting_menu);
				}

				if(isMemoTyp){
					if(CommonUtil.nvl(mainMenuItems.get(i).data4).equals("N")){
						// 안보이기
						continue;
					}
					if(pos == 0){
						ll_menu_view1.setVisibility(View.VISIBLE);
						iv_menu_view1.setImageResource(imgId);
						iv_menu_view1.setColorFilter(menuColor);
						tv_menu_view1.setText(txt);
					}else if(pos == 1){
						ll_menu_view2.setVisibility(View.VISIBLE);
						iv_menu_view2.setImageResource(imgId);
						iv_menu_view2.setColorFilter(menuColor);
						tv_menu_view2.setText(txt);
					}else if(pos == 2){
						ll_menu_view3.setVisibility(View.VISIBLE);
						iv_menu_view3.setImageResource(imgId);
						iv_menu_view3.setColorFilter(menuColor);
						tv_menu_view3.setText(txt);
					}else if(pos == 3){
						ll_menu_view4.setVisibility(View.VISIBLE);
						iv_menu_view4.setImageResource(imgId);
						iv_menu_view4.setColorFilter(menuColor);
						tv_menu_view4.setText(txt);
					}else if(pos == 4){
						ll_menu_view5.setVisibility(View.VISIBLE);
						iv_menu_view5.setImageResource(imgId);
						iv_menu_view5.setColorFilter(menuColor);
						tv_menu_view5.setText(txt);
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_ADD")){
						memoAddTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_MAIN")){
						memoMainTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR")){
						calendarTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("LEDGER")){
						ledgerTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CLOUD")){
						cloudTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR_ADD")){
						calAddTouch(pos);
						// Set whenever CALENDAR_ADD passes its visibility check, even when pos is
						// already past the fifth slot.
						isCalAdd = true;
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("SETTING")){
						settingTouch(pos);
					}
				}else{
					if(!CommonUtil.nvl(mainMenuItems.get(i).data4).equals("N")){
						// 안보이기
						continue;
					}
					if(pos == 0){
						ll_menu_view1.setVisibility(View.VISIBLE);
						iv_menu_view1.setImageResource(imgId);
						iv_menu_view1.setColorFilter(menuColor);
						tv_menu_view1.setText(txt);
					}else if(pos == 1){
						ll_menu_view2.setVisibility(View.VISIBLE);
						iv_menu_view2.setImageResource(imgId);
						iv_menu_view2.setColorFilter(menuColor);
						tv_menu_view2.setText(txt);
					}else if(pos == 2){
						ll_menu_view3.setVisibility(View.VISIBLE);
						iv_menu_view3.setImageResource(imgId);
						iv_menu_view3.setColorFilter(menuColor);
						tv_menu_view3.setText(txt);
					}else if(pos == 3){
						ll_menu_view4.setVisibility(View.VISIBLE);
						iv_menu_view4.setImageResource(imgId);
						iv_menu_view4.setColorFilter(menuColor);
						tv_menu_view4.setText(txt);
					}else if(pos == 4){
						ll_menu_view5.setVisibility(View.VISIBLE);
						iv_menu_view5.setImageResource(imgId);
						iv_menu_view5.setColorFilter(menuColor);
						tv_menu_view5.setText(txt);
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_ADD")){
						memoAddTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_MAIN")){
						memoMainTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR")){
						calendarTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("LEDGER")){
						ledgerTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CLOUD")){
						cloudTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR_ADD")){
						calAddTouch(pos);
						isCalAdd = true;
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("SETTING")){
						settingTouch(pos);
					}
				}
				pos++;
			}

			// ll_tmp1 and ll_tmp6 are always visible. ll_tmp2..ll_tmp5 become visible according to
			// the number of shown items: pos 3 gives ll_tmp2 and ll_tmp3. With pos 0, 1 or above
			// 5, only ll_tmp1 and ll_tmp6 remain.
			ll_tmp1.setVisibility(View.GONE);
			ll_tmp2.setVisibility(View.GONE);
			ll_tmp3.setVisibility(View.GONE);
			ll_tmp4.setVisibility(View.GONE);
			ll_tmp5.setVisibility(View.GONE);
			ll_tmp6.setVisibility(View.GONE);
			ll_tmp1.setVisibility(View.VISIBLE);
			ll_tmp6.setVisibility(View.VISIBLE);
			if(pos == 1){

			}else if(pos == 2){
				ll_tmp2.setVisibility(View.VISIBLE);
			}else if(pos == 3){
				ll_tmp2.setVisibility(View.VISIBLE);
				ll_tmp3.setVisibility(View.VISIBLE);
			}else if(pos == 4){
				ll_tmp2.setVisibility(View.VISIBLE);
				ll_tmp3.setVisibility(View.VISIBLE);
				ll_tmp4.setVisibility(View.VISIBLE);
			}else if(pos == 5){
				ll_tmp2.setVisibility(View.VISIBLE);
				ll_tmp3.setVisibility(View.VISIBLE);
				ll_tmp4.setVisibility(View.VISIBLE);
				ll_tmp5.setVisibility(View.VISIBLE);
			}

			// rl_add and ll_top_menu_right are mutually exclusive; which one is visible depends
			// only on whether CALENDAR_ADD passed its visibility check.
			if(isCalAdd){
				rl_add.setVisibility(View.GONE);
				ll_top_menu_right.setVisibility(View.VISIBLE);
			}else{
				rl_add.setVisibility(View.VISIBLE);
				ll_top_menu_right.setVisibility(View.GONE);
			}

		}catch (Exception e){
		}
	}

	/**
	 * Binds the slot at pos (0..4) to memoAddTouchProc, replacing that slot's previous listener.
	 * Any other pos does nothing.
	 */
	private void memoAddTouch(final int pos){
		if(pos == 0){
			ll_menu_view1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoAddTouchProc();
				}
			});
		}else if(pos == 1){
			ll_menu_view2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoAddTouchProc();
				}
			});
		}else if(pos == 2){
			ll_menu_view3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoAddTouchProc();
				}
			});
		}else if(pos == 3){
			ll_menu_view4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoAddTouchProc();
				}
			});
		}else if(pos == 4){
			ll_menu_view5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoAddTouchProc();
				}
			});
		}
	}

	/**
	 * Same slot binding as memoAddTouch, but it goes to memoMainTouchProc.
	 */
	private void memoMainTouch(final int pos){
		if(pos == 0){
			ll_menu_view1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoMainTouchProc();
				}
			});
		}else if(pos == 1){
			ll_menu_view2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoMainTouchProc();
				}
			});
		}else if(pos == 2){
			ll_menu_view3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoMainTouchProc();
				}
			});
		}else if(pos == 3){
			ll_menu_view4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoMainTouchProc();
				}
			});
		}else if(pos == 4){
			ll_menu_view5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoMainTouchProc();
				}
			});
		}
	}

	/**
	 * Same slot binding as memoAddTouch, but it goes to calendarTouchProc.
	 */
	private void calendarTouch(final int pos){
		if(pos == 0){
			ll_menu_view1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calendarTouchProc();
				}
			});
		}else if(pos == 1){
			ll_menu_view2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calendarTouchProc();
				}
			});
		}else if(pos == 2){
			ll_menu_view3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calendarTouchProc();
				}
			});
		}else if(pos == 3){
			ll_menu_view4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calendarTouchProc();
				}
			});
		}else if(pos == 4){
			ll_menu_view5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calendarTouchProc();
				}
			});
		}
	}
}
