/*
 * Settings screen with one on/off switch, stored as "isFilterGroup" in the "filterOption"
 * preferences. onCreate binds the views and applies the theme through setFontStyle. It then shows
 * the saved switch state and wires the clicks. When the user-manager ad flag is 1, it may also
 * show a full-screen ad behind a loading overlay. On that path, fullSizeAdCheck counts visits,
 * setFullSizeAd shows the overlay and schedules a load and a timeout, and showFullSizeAd loads the
 * ad. The ad listener and the timeout share two flags to decide which of them hides the overlay.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class FilterSettingActivity extends BaseActivity{

	private SQLiteProc sqliteProc;

	private RelativeLayout rl_back,rl_group;
	private ImageView iv_group,iv_back,iv_loading;
	private LinearLayout ll_group,ll_title,ll_line,ll_root,ll_loading;
	private TextView tv_group,tv_title,tv_loading;
	
	/**
	 * 0 selects the default icon set and any other value the _t1 variants; it stays 0 until
	 * setFontStyle copies it from UserManager.
	 */
	private int iconType = 0;
	
	/**
	 * Created with the activity on the main thread, so the runnables posted to it run there and
	 * may touch views.
	 */
	private Handler mHandler = new Handler();
	
	private SchMemoApplication m_app;
	/**
	 * notiTouchShow turns true once the ad is shown, and notiTouchCancel turns true when the
	 * 4-second timeout fires. setFullSizeAd resets both, so each ad attempt starts clean.
	 */
	private boolean isPayment = false,notiTouchShow=false,notiTouchCancel = false;
	/**
	 * In-memory copy of the saved switch, flipped on each tap and written back right away.
	 */
	private boolean isFilterGroup = false;
	private InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_setting);
        
        m_app = (SchMemoApplication)this.getApplication();
        
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        ll_group = (LinearLayout)findViewById(R.id.ll_group);
        tv_group = (TextView)findViewById(R.id.tv_group);
        rl_group = (RelativeLayout)findViewById(R.id.rl_group);
        iv_group = (ImageView)findViewById(R.id.iv_group);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        ll_title = (LinearLayout)findViewById(R.id.ll_title);
        tv_title = (TextView)findViewById(R.id.tv_title);
        ll_line = (LinearLayout)findViewById(R.id.ll_line);
        ll_loading = (LinearLayout)findViewById(R.id.ll_loading);
		tv_loading = (TextView)findViewById(R.id.tv_loading);
		iv_loading = (ImageView)findViewById(R.id.iv_loading);
        
        sqliteProc = new SQLiteProc(FilterSettingActivity.this);
        
	    // Must run before the icon choice below, because it sets iconType; called later, the
	    // default icons would always be chosen here.
	    setFontStyle();
	    
	    SharedPreferences sharedPref = getSharedPreferences("filterOption", MODE_PRIVATE);
        
	    // False when the switch has never been saved.
	    isFilterGroup = sharedPref.getBoolean("isFilterGroup", false);
	    
	    if( isFilterGroup ){
	    	
	    	if( iconType == 0 ){
	    		
	    		iv_group.setImageResource(R.drawable.push_on);
	    		
	    	}else{
	    		
	    		iv_group.setImageResource(R.drawable.push_on_t1);
	    	}
	    	
	    }else{
	    	
	    	if( iconType == 0 ){
	    		
	    		iv_group.setImageResource(R.drawable.push_off);
	    		
	    	}else{
	    		
	    		iv_group.setImageResource(R.drawable.push_off_t1);
	    	}
	    }
	       
	    setOnClickEvent();
	    
	    // With any other ad value, fullSizeAdCheck is never called, so the overlay stays as the
	    // layout defines it.
	    if(UserManager.getInstance().ad == 1){
			
			fullSizeAdCheck();
		}
	}
	
	/**
	 * Reads theme values from the UserManager singleton and sets the screen's colours from them.
	 * The status bar gets the background colour on API 21+ and dark icons on API 23+ when
	 * statusTextColor is 0. The root, the overlay, the title bar and the texts are also coloured,
	 * and the divider gets a dashed stroke.
	 */
	private void setFontStyle() {

		CommonUtil.setFontTypeBold(FilterSettingActivity.this,tv_title, 16);
		CommonUtil.setFontType(FilterSettingActivity.this,tv_group, 14);
		CommonUtil.setFontTypeBold(FilterSettingActivity.this,tv_loading, 14);
		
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
		ll_loading.setBackgroundColor(bgColor);
		
		if( iconType == 0 ){
			
			iv_back.setImageResource(R.drawable.back);
			
		}else{
			
			iv_back.setImageResource(R.drawable.back_t1);
		}

		tv_title.setTextColor(textColor);
		tv_group.setTextColor(textColor);
		tv_loading.setTextColor(textColor);
	
		ll_title.setBackgroundColor(pointBgColor);
		
		try {

			// If the divider's background is not a GradientDrawable, the cast throws and is
			// swallowed, and the divider keeps its own look; otherwise it gets a 1 dp stroke in
			// lineColor with 3 dp dashes and 3 dp gaps.
			GradientDrawable drawable2 = (GradientDrawable) ll_line.getBackground();
			drawable2.setStroke((int)CommonUtil.convertDpToPixel(1, FilterSettingActivity.this), lineColor,(int)CommonUtil.convertDpToPixel(3, FilterSettingActivity.this), (int)CommonUtil.convertDpToPixel(3, FilterSettingActivity.this));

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

				FilterSettingActivity.this.finish();
			}
		});
		
		rl_group.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Flips the flag and its icon first, then saves the new value, so the screen and
				// the stored value always match after a tap.
				if( isFilterGroup ){
					
					isFilterGroup = false;
					
					if( iconType == 0 ){
						
						iv_group.setImageResource(R.drawable.push_off);
						
					}else{
						
						iv_group.setImageResource(R.drawable.push_off_t1);
					}
					
				}else{
					
					isFilterGroup = true;
					
					if( iconType == 0 ){
						
						iv_group.setImageResource(R.drawable.push_on);
						
					}else{
						
						iv_group.setImageResource(R.drawable.push_on_t1);
					}
				}
				
				SharedPreferences sharedPref = getSharedPreferences("filterOption", MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPref.edit();
			
				editor.putBoolean("isFilterGroup",isFilterGroup);
				// commit writes synchronously on the UI thread before the click returns.
				editor.commit();
			}
		});
		
	}
	
	/**
	 * Paid users, and an adCount of 0, skip the ad and hide the overlay at once. Otherwise a
	 * stored visit counter decides. With adCount 3 and a stored 0, the first visit stores 1 and
	 * the second stores 2, and both hide the overlay. The third visit reaches 3, shows the ad and
	 * stores 0 again.
	 */
	private void fullSizeAdCheck() {

		isPayment = CommonUtil.paymentCheck(FilterSettingActivity.this);
		
		if (isPayment) {

			ll_loading.setVisibility(View.GONE);

		} else {
			
			int adCount = (int) UserManager.getInstance().adCount;
			
			if( adCount == 0 ){
				
				ll_loading.setVisibility(View.GONE);
				
				return;
			}

			// the interstitial is shown once every adCount visits
			SharedPreferences sharedPref = getSharedPreferences("adNotiCount", MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();

			// The counter lives under the key "ThemaSettingActivity" in the "adNotiCount"
			// preferences.
			int fullCatCount = sharedPref.getInt("ThemaSettingActivity", 0);

			fullCatCount++;
		
			if( fullCatCount >= adCount ){
				
				setFullSizeAd();

				fullCatCount = 0;
				
			}else{
				
				ll_loading.setVisibility(View.GONE);
			}

			editor.putInt("ThemaSettingActivity", fullCatCount);
			editor.commit();
		}
	}
	
	/**
	 * Shows the loading overlay and starts the ad load 100 ms later. It also arms a timeout 4000
	 * ms out that hides the overlay if no ad has been shown by then.
	 */
	private void setFullSizeAd() {

		CommonUtil.setLoadingImage(FilterSettingActivity.this, iv_loading);
		
		try{
			
			notiTouchShow = false;
			notiTouchCancel = false;
			
			if(UserManager.getInstance().ad == 1){
				
				ll_loading.setVisibility(View.VISIBLE);
			}
			
		}catch(Exception e){}

		
		try{
			
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					if(UserManager.getInstance().ad == 1){
						
						showFullSizeAd();
					}
				}
			}, 100);

		} catch (Exception e) {}
		
		if(UserManager.getInstance().ad == 1){
			
			try{
				
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						try{
							
							// Set before the check so an ad that finishes loading after this point
							// is not shown.
							notiTouchCancel = true;
							
							if( !notiTouchShow ){
							
								ll_loading.setVisibility(View.GONE);
							}
						
						}catch(Exception e){}
					}
				}, 4000);

			} catch (Exception e) {}
			
		}
		
	}
	
/**
 * Builds a new interstitial with the unit id from resources, starts a load and attaches the
 * listener. Every failure inside is swallowed, and then the overlay is left for the timeout to
 * hide.
 */
private void showFullSizeAd() {
		
		try{
			
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.full_ad));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					
					boolean isLoaded = interstitialAd.isLoaded();

					if (isLoaded) {
						
						try{
							
							// The activity is closing, so the ad is not shown.
							if( isFinishing() ){
								
								return;
							}
							
						}catch(Exception e){}
						
						
						// The timeout already fired and the overlay may be gone, so a late load is
						// dropped instead of appearing on its own.
						if( notiTouchCancel ){
							
							return;
						}
						
						
						interstitialAd.show();
						// Marks the ad as shown so the timeout leaves the overlay alone; this
						// handler hides it 200 ms after show is called.
						notiTouchShow = true;
					
						try{
							
							mHandler.postDelayed(new Runnable() {
			        			
		        				@Override
			        			public void run() {
		        					
			        				try{
			        					
			        					ll_loading.setVisibility(View.GONE);
			        					
			        				}catch(Exception e){}
			        				
			        			}
			        		}, 200);
							
							
						}catch(Exception e){}
						
					}else{
						
						ll_loading.setVisibility(View.GONE);
					}

				}

				@Override
				public void onAdClosed() {

				}
			});

		}catch(Exception e){}
		
		
	}

}
