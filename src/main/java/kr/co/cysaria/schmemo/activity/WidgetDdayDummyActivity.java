/*
 * Invisible trampoline opened from a d-day widget: it clears the application's password-check
 * flags, applies stored theme colors, makes sure the rich editor's files are present, then routes.
 * An "idx" extra above zero opens DdayListActivity for that d-day if it still exists and closes
 * otherwise; no idx opens DdayListActivity in add mode for the passed widget id. If a lock is
 * stored, UnLockActivity is started too, and onResume acts on the password-check flags held on the
 * application object. Each close uses zero-duration transitions.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class WidgetDdayDummyActivity extends BaseActivity {

	private SQLiteProc sqliteProc;
	private SchMemoApplication m_app;

	private int ddyIdx = 0;
	private int appWidgetId = 0;
	private boolean isPwd = false;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		
		try {
			this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		} catch (Exception e) {}
		
		setContentView(R.layout.activity_dday_dummy);
		
		m_app = (SchMemoApplication) this.getApplication();
		// Cleared on each launch so that results from an earlier check cannot trigger routing in
		// onResume.
		m_app.isPwdCheckFinish = false;
		m_app.isPwdCheckOk = false;

		Intent intent = getIntent();
		int widgetIdx = intent.getIntExtra("idx", 0);
		appWidgetId = intent.getIntExtra("appWidgetId", 0);
		
		sqliteProc = new SQLiteProc(WidgetDdayDummyActivity.this);
		
		setThemaSetting();

		editorFileCheck();
		
		//위젯동작
		if(widgetIdx > 0) {
			ddyIdx = widgetIdx;
			// A count of 0 means the d-day no longer exists, so the activity just closes.
			int cnt = sqliteProc.getDdayCountCheck(ddyIdx);
			if(cnt > 0) {
				showActivity();
			} else {
				finish();
				overridePendingTransition(0, 0);
			}
		} else {
			Intent intent2 = new Intent(WidgetDdayDummyActivity.this, DdayListActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent2.putExtra("isAdd", true);
			intent2.putExtra("appWidgetId", appWidgetId);
			startActivity(intent2);
			
			finish();
			overridePendingTransition(0, 0);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		if(m_app != null) {
			// Each flag is reset as soon as it is read so that it acts only once; isPwdCheckFinish
			// closes the activity, isPwdCheckOk opens the d-day.
			if(m_app.isPwdCheckFinish){
				m_app.isPwdCheckFinish = false;
				finish();
				overridePendingTransition(0, 0);
			} else if(m_app.isPwdCheckOk){
				m_app.isPwdCheckOk = false;

				// When the main activity is flagged as running the d-day opens without the isNoti
				// extra; otherwise, or if that start throws, isNoti is added.
				if(m_app != null && m_app.isMainAct) {
					try {
						Intent intent = new Intent(WidgetDdayDummyActivity.this, DdayListActivity.class);
						intent.putExtra("idx", ddyIdx);
						intent.putExtra("isWidget", true);
						startActivity(intent);
						
						finish();
						overridePendingTransition(0, 0);
					} catch (Exception e) {
						Intent intent2 = new Intent(WidgetDdayDummyActivity.this, DdayListActivity.class);
						intent2.putExtra("idx", ddyIdx);
						intent2.putExtra("isNoti", true);
						intent2.putExtra("isWidget", true);
						startActivity(intent2);
						
						finish();
						overridePendingTransition(0, 0);
					}
				} else {
					Intent intent2 = new Intent(WidgetDdayDummyActivity.this, DdayListActivity.class);
					intent2.putExtra("idx", ddyIdx);
					intent2.putExtra("isNoti", true);
					intent2.putExtra("isWidget", true);
					startActivity(intent2);
					
					finish();
					overridePendingTransition(0, 0);
				}
			}
		}
		
	}
	
	private void showActivity() {
		if(m_app != null && m_app.isMainAct) {
			try {
				Intent intent = new Intent(WidgetDdayDummyActivity.this, DdayListActivity.class);
				intent.putExtra("idx", ddyIdx);
				intent.putExtra("isWidget", true);
				startActivity(intent);
			} catch (Exception e) {
				Intent intent2 = new Intent(WidgetDdayDummyActivity.this, DdayListActivity.class);
				intent2.putExtra("idx", ddyIdx);
				intent2.putExtra("isNoti", true);
				intent2.putExtra("isWidget", true);
				startActivity(intent2);
			}
		} else {
			Intent intent2 = new Intent(WidgetDdayDummyActivity.this, DdayListActivity.class);
			intent2.putExtra("idx", ddyIdx);
			intent2.putExtra("isNoti", true);
			intent2.putExtra("isWidget", true);
			startActivity(intent2);
		}
		
		String lockYn = "";
		try {
			MultiItem reqEdit = sqliteProc.getLockInfo();
	        
	        if(reqEdit != null){
	        	lockYn = CommonUtil.nvl(reqEdit.data3);
	        }
		} catch (Exception e) {}
        
        try {
        	// A non-empty data3 in the lock row means a lock is set, so the unlock screen is
        	// started on top.
        	if(!CommonUtil.nvl(lockYn).equals("")){
				Intent intent = new Intent(WidgetDdayDummyActivity.this, UnLockActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		} catch (Exception e) {}
        
        if(!isPwd) {
        	finish();
			overridePendingTransition(0, 0);
        }
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(0, 0);
	}
	
	private void setThemaSetting() {
		try {
			MultiItem reqEdit = sqliteProc.getDarkMode();
			
			// On first run a dark-mode row with "N" is inserted and read back, so that data3 below
			// is not read from null.
			if(reqEdit == null) {
				MultiItem info = new MultiItem();
				info.data1 = "DARK_MODE";
				info.data2 = "DARK_MODE_SETTING";
				info.data3 = "N"; //darkMode
				info.data4 = "";
				info.data5 = "";
				info.data6 = "";
				info.data7 = "";
				info.data8 = "";
				info.data9 = "";
				info.data10 = "";
				info.data11 = "";
				info.data12 = "";
				sqliteProc.setMultiInfo(info);
				reqEdit = sqliteProc.getDarkMode();
			}
			CommonUtil.setThemeColor(WidgetDdayDummyActivity.this, reqEdit.data3);
			
			try {
				String color = sqliteProc.getTitleLineColor();
				if(!CommonUtil.nvl(color).equals("")) {
					// Only 9-character values such as "#AARRGGBB" are used, a form
					// Color.parseColor accepts; any other stored value keeps the current color2.
					if(CommonUtil.nvl(color).length() == 9) {
						UserManager.getInstance().color2 = Color.parseColor(color);
					}
				}
			} catch (Exception e) {}
			
			CommonUtil.setThemeColorSave(WidgetDdayDummyActivity.this);
			
		} catch (Exception e) {}
	}
	
	// 리치에디터 파일체크
	private void editorFileCheck() {
		try {
			// If validation fails every editor file is copied again; errors in either step are
			// ignored.
			boolean isValidate = RichEditorSetting.RichEditorFileValidate(this);
			if(!isValidate) {
				RichEditorSetting.RichEditorAllFileCopy(this);
			}
		} catch (Exception e) {
			
		}
	}
}
