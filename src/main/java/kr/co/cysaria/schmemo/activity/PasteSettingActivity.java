/*
 * Settings screen with one on/off switch, stored as "isPastePopup" in the "pasteOption"
 * preferences. onCreate binds the views and applies the theme through setFontStyle, which also
 * sets the icon set. It then shows the saved state as an on or off icon and wires the back button
 * and the switch row. Each tap flips the value, updates the icon, saves it synchronously and shows
 * a short confirmation toast.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class PasteSettingActivity extends BaseActivity{

	private SQLiteProc sqliteProc;

	private RelativeLayout rl_back,rl_paste_setting;
	private ImageView iv_paste_setting,iv_back;
	private LinearLayout ll_paste_setting,ll_title,ll_line,ll_root;
	private TextView tv_paste_setting,tv_title;
	
	/**
	 * iconType 0 selects the default icon set and any other value the _t1 variants; it stays 0
	 * until setFontStyle copies it from UserManager.
	 */
	private int idx=0,iconType = 0;
	/**
	 * In-memory copy of the saved switch, flipped on each tap and written back at once.
	 */
	private boolean isPastePopup = false;
	
	private SchMemoApplication m_app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paste_setting);
        
        m_app = (SchMemoApplication)this.getApplication();
        
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        ll_paste_setting = (LinearLayout)findViewById(R.id.ll_paste_setting);
        tv_paste_setting = (TextView)findViewById(R.id.tv_paste_setting);
        rl_paste_setting = (RelativeLayout)findViewById(R.id.rl_paste_setting);
        iv_paste_setting = (ImageView)findViewById(R.id.iv_paste_setting);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        ll_title = (LinearLayout)findViewById(R.id.ll_title);
        tv_title = (TextView)findViewById(R.id.tv_title);
        ll_line = (LinearLayout)findViewById(R.id.ll_line);
        
	    // Must run before the icon choice below, since it sets iconType; called later, the default
	    // icons would always be chosen here.
	    setFontStyle();
        
        SharedPreferences sharedPref = getSharedPreferences("pasteOption", MODE_PRIVATE);
        
        // False when the switch has never been saved.
        isPastePopup = sharedPref.getBoolean("isPastePopup", false);
        
        if( isPastePopup ){
        	
        	if( iconType == 0 ){
        		
        		iv_paste_setting.setImageResource(R.drawable.push_on);
        		
        	}else{
        		
        		iv_paste_setting.setImageResource(R.drawable.push_on_t1);
        	}
        	
        }else{
        	
        	if( iconType == 0 ){
        		
        		iv_paste_setting.setImageResource(R.drawable.push_off);
        		
        	}else{
        		
        		iv_paste_setting.setImageResource(R.drawable.push_off_t1);
        	}
        }
        
        setOnClickEvent();
	}
	
	/**
	 * Reads theme values from the UserManager singleton and sets the colours of the status bar,
	 * the root, the title bar, the texts and the dashed divider. Some values read here are never
	 * used.
	 */
	private void setFontStyle() {

		CommonUtil.setFontTypeBold(PasteSettingActivity.this,tv_title, 16);
		CommonUtil.setFontType(PasteSettingActivity.this,tv_paste_setting, 14);
		
		int isDarkMode = UserManager.getInstance().isDarkMode;		
		iconType = UserManager.getInstance().iconType;		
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
		
		try {
			// Status-bar colour needs API 21 and the light-status-bar flag needs API 23; any
			// exception here is ignored and the rest of the theming still runs.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(bgColor);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

					if(statusTextColor == 0){
						
						// statusTextColor 0 requests dark status-bar icons; any other value sets
						// the flags to View.VISIBLE, which is 0 and clears them.
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
						
					}else{
						
						getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
					}
				}
			}
		} catch (Exception e) {}
		
		ll_root.setBackgroundColor(bgColor);
		
		if( iconType == 0 ){
			
			iv_back.setImageResource(R.drawable.back);
			
		}else{
			
			iv_back.setImageResource(R.drawable.back_t1);
		}

		tv_title.setTextColor(textColor);
		tv_paste_setting.setTextColor(textColor);
	
		ll_title.setBackgroundColor(pointBgColor);
		
		try {

			// If the divider's background is not a GradientDrawable, the cast throws and is
			// swallowed; otherwise it gets a 1 dp stroke in lineColor with 3 dp dashes and 3 dp
			// gaps.
			GradientDrawable drawable2 = (GradientDrawable) ll_line.getBackground();
			drawable2.setStroke((int)CommonUtil.convertDpToPixel(1, PasteSettingActivity.this), lineColor,(int)CommonUtil.convertDpToPixel(3, PasteSettingActivity.this), (int)CommonUtil.convertDpToPixel(3, PasteSettingActivity.this));

		} catch (Exception e) {

		}
		
		
	}
	
	@Override
	public void onResume(){
	    super.onResume();
	   
	}
	
	private void setOnClickEvent() {
		
		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				PasteSettingActivity.this.finish();
			}
		});
		
		rl_paste_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Flips the flag and its icon first and saves afterwards, so the screen and the
				// stored value match after each tap.
				if( isPastePopup ){
					
					isPastePopup = false;
					
					if( iconType == 0 ){
						
						iv_paste_setting.setImageResource(R.drawable.push_off);
						
					}else{
						
						iv_paste_setting.setImageResource(R.drawable.push_off_t1);
					}
					
				}else{
					
					isPastePopup = true;
					
					if( iconType == 0 ){
						
						iv_paste_setting.setImageResource(R.drawable.push_on);
						
					}else{
						
						iv_paste_setting.setImageResource(R.drawable.push_on_t1);
					}
				}
				
				SharedPreferences sharedPref = getSharedPreferences("pasteOption", MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPref.edit();
			
				editor.putBoolean("isPastePopup",isPastePopup);
				// commit writes synchronously, so the value is on disk before the toast appears.
				editor.commit();
				
				// The toast is shown on every tap, whichever way the switch moved and whatever
				// commit returned.
				CommonUtil.showToast(PasteSettingActivity.this,getString(R.string.save_success),Toast.LENGTH_SHORT);
			}
		});
		
	}
	
}
