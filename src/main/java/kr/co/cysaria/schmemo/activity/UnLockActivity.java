/*
 * Shows a four-digit PIN lock screen and closes it once the entered digits match the PIN read from
 * SQLite through SQLiteProc.getLockInfo. onCreate first checks shared state on SchMemoApplication
 * (isLockNoti and lockActArr), so a new instance closes itself while another lock screen is marked
 * as showing. It then binds views, loads the PIN and hint, wires the listeners and applies theme
 * colors from UserManager. Digits tapped on the on-screen keypad build up in inputPwd and are
 * copied into et_pwd. The match check runs from the text watcher, the keypad, the editor action
 * and the submit button. On a match the screen either just closes or, when the application flagged
 * it as the launch lock, first opens the calendar or main screen; a local broadcast can also close
 * it.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Implements BackPressCloseHandler.FinishListener so that handler can call backFinish, which ends
 * the whole process from this screen.
 */
public class UnLockActivity extends BaseActivity implements BackPressCloseHandler.FinishListener {
	
	/**
	 * Application object whose initLockAct, isLockNoti and lockActArr are shared by every lock
	 * screen instance; onCreate reads and updates them before any view is bound.
	 */
	private SchMemoApplication m_app;
	
	private TextView tv_title;
	private TextView tv_hint;
	private TextView tv_error;
	private EditText et_pwd;

	private LinearLayout ll_bg;
	private LinearLayout ll_title;
	private RelativeLayout rl_hint;
	
	private TextView tv_1;
	private TextView tv_2;
	private TextView tv_3;
	private TextView tv_4;
	private TextView tv_5;
	private TextView tv_6;
	private TextView tv_7;
	private TextView tv_8;
	private TextView tv_9;
	private TextView tv_0;

	private LinearLayout ll_back;
	private LinearLayout ll_submit;
	private ImageView iv_back;
	private ImageView iv_submit;
	private ImageView iv_hint;


    /**
     * PIN taken from the lock record's data3. Every unlock check compares et_pwd's current text
     * against it, passed through CommonUtil.nvl. It stays empty when no lock record exists.
     */
    private String pwd = "";
	/**
	 * Hint text from the lock record's data4; it is shown only when rl_hint is tapped.
	 */
	private String hint = "";

	@SuppressWarnings("unused")
	private boolean isPayment = false;
	
	private SQLiteProc sqliteProc;

	private BroadcastReceiver broadcastReceiver;
	private IntentFilter intentFilter;

	/**
	 * Digits entered with the on-screen keypad. setInputPwd caps it at four and ll_back removes
	 * the last one. Each keypad change writes it into et_pwd, which triggers the text watcher.
	 */
	private String inputPwd = "";

	@SuppressWarnings("unused")
	private int color = 0;
	
	/**
	 * True when the application had flagged this lock as the launch lock. On a successful unlock
	 * it decides whether a screen is opened before finishing. It is set only in onCreate.
	 */
	public boolean initLockAct = false;
	
	/**
	 * Kept as fields rather than locals because the press-feedback runnables posted by the key
	 * handlers need these colors after setFontStyle returns. pointBgColor is the pressed fill and
	 * stroke; bgColor is the resting fill.
	 */
	private int pointBgColor = 0;
	private int bgColor = 0;
	
	/**
	 * Main-looper handler used only as a queue for the delayed runnables below. Its handleMessage
	 * has no cases, so any sent Message is ignored.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			switch (what) {
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlock);

		m_app = (SchMemoApplication) getApplication();
		// Copies the application's launch-lock flag into this instance and clears it at once, so
		// only this instance acts on it and a later lock screen starts with false.
		if(m_app != null) {
			if(m_app.initLockAct)
				initLockAct = true;
			m_app.initLockAct = false;
		}

		// When no lock screen is showing, closes every one still registered from earlier and
		// empties the list. Any exception here is swallowed, and onCreate continues.
		try {
	         for(int i=0; !m_app.isLockNoti && i<m_app.lockActArr.size(); i++){
	         	m_app.lockActArr.get(i).finish();
	         	m_app.lockActArr.get(i).overridePendingTransition(0, 0);
	         }

	         if(!m_app.isLockNoti)
	         	m_app.lockActArr.clear();
	    } catch (Exception e) {}
		
		// Runs after the cleanup above. If a lock screen is still marked as showing, this instance
		// finishes without animation and skips all setup. Otherwise it marks one as showing and
		// adds itself to lockActArr, so a later instance can close it.
		if(m_app.isLockNoti) {
			UnLockActivity.this.finish();
			this.overridePendingTransition(0, 0);
			return;
		} else {
			m_app.isLockNoti = true;
			m_app.lockActArr.add(this);
		}
		
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		tv_hint = (TextView) this.findViewById(R.id.tv_hint);
		et_pwd  = (EditText) this.findViewById(R.id.et_pwd);
		ll_bg = (LinearLayout) this.findViewById(R.id.ll_bg);
		
		rl_hint = (RelativeLayout) this.findViewById(R.id.rl_hint);
		iv_hint = (ImageView) this.findViewById(R.id.iv_hint);
		tv_error = (TextView) this.findViewById(R.id.tv_error);
		
		tv_1= (TextView) this.findViewById(R.id.tv_1);
		tv_2= (TextView) this.findViewById(R.id.tv_2);
		tv_3= (TextView) this.findViewById(R.id.tv_3);
		tv_4= (TextView) this.findViewById(R.id.tv_4);
		tv_5= (TextView) this.findViewById(R.id.tv_5);
		tv_6= (TextView) this.findViewById(R.id.tv_6);
		tv_7= (TextView) this.findViewById(R.id.tv_7);
		tv_8= (TextView) this.findViewById(R.id.tv_8);
		tv_9= (TextView) this.findViewById(R.id.tv_9);
		tv_0= (TextView) this.findViewById(R.id.tv_0);
		
		ll_back = (LinearLayout) this.findViewById(R.id.ll_back);
		iv_back = (ImageView) this.findViewById(R.id.iv_back);
		ll_submit = (LinearLayout) this.findViewById(R.id.ll_submit);
		iv_submit = (ImageView) this.findViewById(R.id.iv_submit);
		
		ll_title = (LinearLayout) this.findViewById(R.id.ll_title);
		
		/** Edge-to-Edge 대응 - 최상위 레이아웃에 시스템바 패딩 적용 */
		InsetUtil.applySystemBarsPadding(ll_bg);
        
		sqliteProc = new SQLiteProc(this);
		
		 // sqlite 호출
		MultiItem item = sqliteProc.getLockInfo();
        
        // With no lock record the activity finishes, but setup below still runs. pwd and hint keep
        // their empty defaults.
        if(item == null){
    		finish();
    		overridePendingTransition(0, 0);
    	} else {
    		pwd = item.data3;
    		hint = item.data4;
    	}
        
        // 클릭이벤트 set
        setOnClickEvent();

		// Shows each typed character as a filled dot while the real digits stay in the field's
		// text, which the checks compare against pwd.
		et_pwd.setTransformationMethod(new AsteriskPasswordTransformationMethod());

		paymentCheck();

		/** Hide the soft keyboard on the lock screen */
		try {
			// Posted 10 ms later instead of being called directly, so it runs after onCreate
			// returns. Any failure, including a missing input service, is swallowed.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(et_pwd.getWindowToken(), 0);
				}
			}, 10);
		} catch (Exception e) {}

		// Registers the local close receiver. onDestroy unregisters it when both the receiver and
		// the filter were created.
		BroadcastReceiver();
		
		setFontStyle();

	}

	
	/**
	 * Applies fonts and then theme colors from the UserManager singleton to the title, PIN field,
	 * keypad, hint and error labels. It also stores bgColor and pointBgColor in fields for later
	 * press feedback. Each step that touches the window or a key background is wrapped in its own
	 * try, so one failure does not stop the rest.
	 */
	private void setFontStyle() {
		CommonUtil.setFontTypeBold(this, tv_title, 16);
		CommonUtil.setFontType(this, et_pwd, 18);
		
		CommonUtil.setFontType(this, tv_1, 20);
		CommonUtil.setFontType(this, tv_2, 20);
		CommonUtil.setFontType(this, tv_3, 20);
		CommonUtil.setFontType(this, tv_4, 20);
		CommonUtil.setFontType(this, tv_5, 20);
		CommonUtil.setFontType(this, tv_6, 20);
		CommonUtil.setFontType(this, tv_7, 20);
		CommonUtil.setFontType(this, tv_8, 20);
		CommonUtil.setFontType(this, tv_9, 20);
		CommonUtil.setFontType(this, tv_0, 20);
		
		CommonUtil.setFontType(this, tv_hint, 15);
		CommonUtil.setFontType(this, tv_error, 15);
		

		// Theme values are read from UserManager each time this method runs; only bgColor,
		// pointBgColor, textColor, statusTextColor, color2 and color9 are applied below.
		int isDarkMode = UserManager.getInstance().isDarkMode;
		int iconType = UserManager.getInstance().iconType;
		bgColor = UserManager.getInstance().bgColor;
		int textColor = UserManager.getInstance().textColor;
		int pointTextColor = UserManager.getInstance().pointTextColor;
		pointBgColor = UserManager.getInstance().pointBgColor;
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
		    Window window = getWindow();
			// Lets the window draw the status bar background so setStatusBarColor can paint it
			// with the screen's background color.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(bgColor);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
	        		WindowInsetsController ic = getWindow().getDecorView().getWindowInsetsController();
	    			
	        		// On Android R and later, statusTextColor 0 sets the light-status-bar
	        		// appearance bit and any other value clears it. The mask limits the change to
	        		// that single bit.
	        		if(statusTextColor == 0)
	        			ic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS , WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
	        		else
	        			ic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
	        	} else {
	        	    // For API levels M through Q the same choice is made with
	        	    // setSystemUiVisibility, using the raw flag value or 0. Below M the status bar
	        	    // appearance is left unchanged.
	        	    if(statusTextColor == 0)
	                    getWindow().getDecorView().setSystemUiVisibility(8192);
	                else
	                    getWindow().getDecorView().setSystemUiVisibility(0);
	        	}
	        }
        } catch(Exception ex) {}
 
		tv_title.setTextColor(textColor);
		et_pwd.setTextColor(textColor);
		
		tv_1.setTextColor(textColor);
		tv_2.setTextColor(textColor);
		tv_3.setTextColor(textColor);
		tv_4.setTextColor(textColor);
		tv_5.setTextColor(textColor);
		tv_6.setTextColor(textColor);
		tv_7.setTextColor(textColor);
		tv_8.setTextColor(textColor);
		tv_9.setTextColor(textColor);
		tv_0.setTextColor(textColor);
		tv_hint.setTextColor(textColor);
		tv_error.setTextColor(textColor);
		
		// Tints the back, submit and hint icons with the theme's color9.
		iv_back.setColorFilter(color9);
		iv_submit.setColorFilter(color9);
		iv_hint.setColorFilter(color9);
		
		// Each key background is cast to GradientDrawable and given a bgColor fill with a 1 dp
		// pointBgColor stroke. The try makes a key whose background is not a GradientDrawable keep
		// its own look instead of stopping the method.
		try {
			GradientDrawable shape =  (GradientDrawable) tv_0.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) tv_1.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) tv_2.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) tv_3.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) tv_4.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) tv_5.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) tv_6.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) tv_7.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) tv_8.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) tv_9.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) ll_back.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		try {
			GradientDrawable shape =  (GradientDrawable) ll_submit.getBackground();
			shape.setColor(bgColor);
			shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), pointBgColor);
		} catch(Exception ex) {}
		
		// The root gets the same bgColor as the keys and the status bar; the title strip uses
		// color2.
		ll_bg.setBackgroundColor(bgColor);
		ll_title.setBackgroundColor(color2);
		
	}
	
	/**
	 * Stores the result of CommonUtil.paymentCheck in isPayment. onResume repeats this, so the
	 * value is refreshed each time the screen comes back.
	 */
	private void paymentCheck() {
		isPayment = CommonUtil.paymentCheck(this);
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		
		isPayment = CommonUtil.paymentCheck(this);
	}
	

	@Override
	public void onPause() {
		super.onPause();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// Unregisters only when BroadcastReceiver() created both objects; any exception during
			// unregistering is swallowed.
			if (intentFilter != null && broadcastReceiver != null) {
				LocalBroadcastManager.getInstance(UnLockActivity.this).unregisterReceiver(broadcastReceiver);
			}
		} catch (Exception e) {}
	}


	/**
	 * 클릭이벤트 set
	 */
	private void setOnClickEvent() {

		// Checks the PIN whenever the field reaches exactly four characters. setInputPwd and
		// ll_back change the text with setText, so this watcher runs synchronously inside those
		// calls.
		et_pwd.addTextChangedListener(new TextWatcher() {
            // 텍스트가 변화되기 전 호출
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            	
            }
            // 텍스트가 변화되는 시점에서 호출
            @Override
            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {

            	if(s.equals("")) {
                } else {
                	
                	// Example: pwd "1234". After taps 1, 2, 3 the length is 3 and nothing happens.
                	// Tap 4 gives "1234", which matches and unlocks. "1235" shows tv_error
                	// instead.
                	if(s.length() == 4) {
                		if(CommonUtil.nvl(pwd).equals(et_pwd.getText().toString()))
        				{
        					// Launch-lock case: another screen is opened before this one finishes;
        					// otherwise finishing just uncovers whatever lies beneath.
        					if(initLockAct)
        					{
        						// The "initCalLoad" option in the "optionData" preferences decides
        						// the target and defaults to false, so MainActivity is opened
        						// unless the option is set.
        						boolean initCalLoad = getSharedPreferences("optionData", Activity.MODE_PRIVATE).getBoolean("initCalLoad", false);
        						if(initCalLoad)
        						{
        							// CLEAR_TOP with SINGLE_TOP reuses an existing calendar
        							// instance above which the stack is cleared. The "unlock"
        							// extra tells the calendar it was opened by this screen.
        							Intent intent = new Intent(UnLockActivity.this, CalendarViewActivity.class);
                					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                					intent.putExtra("unlock", true);
                					startActivity(intent);
                					
            						finish();
            						overridePendingTransition(0, 0);
        						}
        						else
        						{
        							Intent intent = new Intent(UnLockActivity.this, MainActivity.class);
                					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            						startActivity(intent);
            						
            						finish();
            						overridePendingTransition(0, 0);
        						}
        					}
        					else
        					{
        						finish();
        						overridePendingTransition(0, 0);
        					}
        				}
        				else
        				{
        					// On a four-character mismatch the error label is shown; the entered
        					// digits stay as they are.
        					tv_error.setVisibility(View.VISIBLE);
        					return;
        				}
                	}
                }
            }
            // 텍스트가 변화된 이후 호출
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
		
		// Reveals the stored hint on tap. nvl guards the text when the hint is null.
		rl_hint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_hint.setVisibility(View.VISIBLE);
				tv_hint.setText(CommonUtil.nvl(hint));
			}
		});
		
		et_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only editor action id 6 runs the PIN check, with the same outcomes as the text
				// watcher but for any length. Returning true consumes every editor action,
				// including those that do nothing here.
				if(actionId == 6)
				{
					if(CommonUtil.nvl(pwd).equals(et_pwd.getText().toString()))
					{
						if(initLockAct)
        				{
        					boolean initCalLoad = getSharedPreferences("optionData", Activity.MODE_PRIVATE).getBoolean("initCalLoad", false);
    						if(initCalLoad)
    						{
    							Intent intent = new Intent(UnLockActivity.this, CalendarViewActivity.class);
            					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            					intent.putExtra("unlock", true);
            					startActivity(intent);
            					
        						finish();
        						overridePendingTransition(0, 0);
    						}
    						else
    						{
    							Intent intent = new Intent(UnLockActivity.this, MainActivity.class);
            					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        						startActivity(intent);
        						
        						finish();
        						overridePendingTransition(0, 0);
    						}
    						
        				}
        				else
        				{
        					finish();
        					overridePendingTransition(0, 0);
        				}
					}
					else
					{
						tv_error.setVisibility(View.VISIBLE);
					}
				}
				
				return true;
			}
		});
			
		// Each digit key appends its digit through setInputPwd and then flashes. The fill switches
		// to pointBgColor at once and a runnable restores bgColor and the stroke 100 ms later.
		// Keys 1 to 9 below repeat this pattern with their own digit.
		tv_0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputPwd("0");
				
				try {
					GradientDrawable shape =  (GradientDrawable) tv_0.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) tv_0.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
				
			}
		});
		
		tv_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputPwd("1");
				
				try {
					GradientDrawable shape =  (GradientDrawable) tv_1.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) tv_1.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
			}
		});
		
		tv_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputPwd("2");
				
				try {
					GradientDrawable shape =  (GradientDrawable) tv_2.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) tv_2.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
			}
		});
		
		tv_3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputPwd("3");
				
				try {
					GradientDrawable shape =  (GradientDrawable) tv_3.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) tv_3.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
			}
		});
		
		tv_4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputPwd("4");
				
				try {
					GradientDrawable shape =  (GradientDrawable) tv_4.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) tv_4.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
			}
		});
		
		tv_5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputPwd("5");
				
				try {
					GradientDrawable shape =  (GradientDrawable) tv_5.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) tv_5.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
			}
		});
		
		tv_6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputPwd("6");
				
				try {
					GradientDrawable shape =  (GradientDrawable) tv_6.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) tv_6.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
			}
		});
		
		tv_7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputPwd("7");
				
				try {
					GradientDrawable shape =  (GradientDrawable) tv_7.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) tv_7.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
			}
		});
		
		tv_8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputPwd("8");
				
				try {
					GradientDrawable shape =  (GradientDrawable) tv_8.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) tv_8.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
			}
		});
		
		tv_9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputPwd("9");
				
				try {
					GradientDrawable shape =  (GradientDrawable) tv_9.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) tv_9.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
			}
		});

		// Submit flashes like a digit key and then runs the same match check as the text watcher,
		// but at any input length. With pwd "1234" and "12" entered it shows tv_error.
		ll_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					GradientDrawable shape =  (GradientDrawable) ll_submit.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) ll_submit.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
				
				if(CommonUtil.nvl(pwd).equals(et_pwd.getText().toString()))
				{
					if(initLockAct)
    				{
    					boolean initCalLoad = getSharedPreferences("optionData", Activity.MODE_PRIVATE).getBoolean("initCalLoad", false);
						if(initCalLoad)
						{
							Intent intent = new Intent(UnLockActivity.this, CalendarViewActivity.class);
        					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        					intent.putExtra("unlock", true);
        					startActivity(intent);
        					
    						finish();
    						overridePendingTransition(0, 0);
						}
						else
						{
							Intent intent = new Intent(UnLockActivity.this, MainActivity.class);
        					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    						startActivity(intent);
    						
    						finish();
    						overridePendingTransition(0, 0);
						}
						
    				}
    				else
    				{
    					finish();
    					overridePendingTransition(0, 0);
    				}
				}
				else
				{
					tv_error.setVisibility(View.VISIBLE);
				}
			}
		});
		
		ll_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					GradientDrawable shape =  (GradientDrawable) ll_back.getBackground();
					shape.setColor(pointBgColor);
				} catch(Exception ex) {}
				
				try {
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								GradientDrawable shape =  (GradientDrawable) ll_back.getBackground();
								shape.setColor(bgColor);
								shape.setStroke((int) CommonUtil.convertDpToPixel(1, UnLockActivity.this), pointBgColor);
							} catch(Exception ex) {}
						}
					}, 100);
				} catch(Exception ex) {}
				
				// Removes the last keypad digit and rewrites et_pwd. Example: "1235" becomes
				// "123", after which a new digit can be appended. With nothing entered it does
				// nothing.
				if(!CommonUtil.nvl(inputPwd).equals("") && inputPwd.length() > 0)
				{
					inputPwd = inputPwd.substring(0, inputPwd.length()-1);	
					et_pwd.setText(inputPwd);
				}
			}
		});
	}
	
	
	/**
	 * Appends one keypad digit while fewer than four are entered, so extra taps after the fourth
	 * are ignored until ll_back removes one. A null inputPwd makes it return at once, and any
	 * exception is swallowed.
	 */
	private void setInputPwd(String num) {
		if(inputPwd == null)
			return;
		else {
			try {
				if(inputPwd.length() < 4) {
					inputPwd += num;
					// setText runs the text watcher synchronously, so at four digits the watcher's
					// check, including any screen launch, has already happened before the check
					// below.
					et_pwd.setText(inputPwd);

					// This second check only finishes on a match; the watcher above has already
					// handled opening the calendar or main screen.
					if(inputPwd.length() >= 4)
					{
						if(CommonUtil.nvl(pwd).equals(et_pwd.getText().toString()))
						{
							finish();
							overridePendingTransition(0, 0);
						}
						else
						{
							// On a mismatch the four digits stay in inputPwd, so only ll_back lets
							// new digits be entered.
							tv_error.setVisibility(View.VISIBLE);
						}
					}
				}
			} catch (Exception e) {}
		}
	}

	
	@Override
	public void backFinish() {
		try {
			finishAffinity();
			System.runFinalization();
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
		} catch (Exception ex) {
			finish();
		}
	}
	
	
	/**
	 * 브로드캐스트리시버  등록
	 */
	private void BroadcastReceiver() {
		// Creates a receiver that finishes this screen when the app broadcasts the
		// PIN-check-finish action through LocalBroadcastManager. It registers the receiver for
		// that one action, so only in-process local broadcasts reach it. Failures are swallowed,
		// leaving the screen without this close path.
		try {
			broadcastReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Compares the action against the same string registered in the filter below,
					// so any other action reaching this receiver is ignored.
					if (intent.getAction().equals("kr.co.cysaria.schmemo.br_pwd_check_finish")) {

						UnLockActivity.this.finish();

					}
				}
			};

			intentFilter = new IntentFilter();
			intentFilter.addAction("kr.co.cysaria.schmemo.br_pwd_check_finish");
			if (intentFilter != null && broadcastReceiver != null) {
				LocalBroadcastManager.getInstance(UnLockActivity.this).registerReceiver(broadcastReceiver, intentFilter);
			}
		} catch (Exception e) {}
	}
	
	
	/**
	 * Masks the PIN field by wrapping its text so each position reads as a filled dot while the
	 * length stays the same. Example: "1234" is shown as four dots.
	 */
	public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
		@Override
		public CharSequence getTransformation(CharSequence source, View view) {
			return new PasswordCharSequence(source);
		}

		/**
		 * Read-only view over the field's text. charAt returns the dot for every index, length
		 * follows the source, and subSequence returns the source's unmasked characters.
		 */
		private class PasswordCharSequence implements CharSequence {
			private CharSequence mSource;
			public PasswordCharSequence(CharSequence source) {
				mSource = source; // Store char sequence
			}
			public char charAt(int index) {
				return '●'; // This is the important part
			}
			public int length() {
				return mSource.length(); // Return default
			}
			public CharSequence subSequence(int start, int end) {
				return mSource.subSequence(start, end); // Return default
			}
		}
	}
	

	/**
	 * Back is routed to BackPressCloseHandler, which may call backFinish, so the lock cannot be
	 * dismissed by going back. Menu is consumed and does nothing; every other key gets default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			BackPressCloseHandler.getInstance().onBackPressed(this);
			return true;
		} else if(keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
