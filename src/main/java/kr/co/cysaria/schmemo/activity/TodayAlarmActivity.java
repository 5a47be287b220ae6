/*
 * Screen for the single daily alarm: it loads the stored row through SQLiteProc, shows its on/off
 * icon and its "HH:MM" time, and lets the user switch the alarm on or off or pick a new time.
 * setFontStyle must run before the row is applied, because the icon tints and the time format come
 * from fields it fills. A toggle first passes checkAlarmPermission; turning on cancels alarm 0 and
 * schedules a TODAY AlarmItem, while turning off only cancels it. A picked time returns through
 * the launcher registered in setResultLauncher and is rescheduled if the alarm is on. Each change
 * is written back with setTodayAlarmUpdate and confirmed with a toast.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog.SelectYnDialogListener;
import kr.co.cysaria.schmemo.util.UserManager;

public class TodayAlarmActivity extends BaseActivity {

	
	/**
	 * Registered in setResultLauncher during onCreate, since an AndroidX result launcher has to be
	 * registered before the activity is started.
	 */
	private ActivityResultLauncher<Intent> launcher_TimePicker;
	
	private SQLiteProc sqliteProc;
	
	/**
	 * Stored "HH:MM" string; it is split into hour and minute on load and rebuilt from them after
	 * a pick.
	 */
	private String alarmTime = "";
	/**
	 * Key of the stored row, passed back unchanged to every setTodayAlarmUpdate call.
	 */
	private int idx = 0;
	/**
	 * 1 means the alarm is on; any other value is shown and handled as off.
	 */
	private int alarmUse = 0;
	private int hour = 0;
	private int minute = 0;
	
	//테마
	private int iconType = 0; 
	/**
	 * Tint for the "on" icon and for all texts; disableTextColor tints the "off" icon.
	 */
	private int textColor = 0;
	private int disableTextColor = 0;
	private int color9 = 0;
	/**
	 * Passed to CommonUtil.getNotiTime to choose how hour and minute are shown.
	 */
	private int timeNotiType = 0;
	
	//알림 다이얼로그
	private int alertDialogColor = 0;
	
	
	private RelativeLayout rl_back;
	private RelativeLayout rl_use;
	private ImageView iv_use;
	private TextView tv_time;
	private TextView tv_title;
	private TextView tv_use;
	private TextView tv_time_title;
	private LinearLayout ll_root;
	private ImageView iv_back;
	private LinearLayout ll_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_today_alarm);
		
		rl_back = findViewById(R.id.rl_back);
		rl_use = findViewById(R.id.rl_use);
		iv_use = findViewById(R.id.iv_use);
		tv_time = findViewById(R.id.tv_time);
		tv_title = findViewById(R.id.tv_title);
		tv_use = findViewById(R.id.tv_use);
		tv_time_title = findViewById(R.id.tv_time_title);
		ll_root = findViewById(R.id.ll_root);
		iv_back = findViewById(R.id.iv_back);
		ll_title = findViewById(R.id.ll_title);
		
		InsetUtil.applySystemBarsPadding(ll_root);
		
		sqliteProc = new SQLiteProc(this);
		
		// Must run before the row is read, because textColor, disableTextColor and timeNotiType
		// are still 0 until it sets them.
		setFontStyle();
		
		setResultLauncher();
		
		SettingItem reqEdit = sqliteProc.getTodayAlarm();
		
		idx = reqEdit.idx;
		alarmTime = reqEdit.alarmTime;
		alarmUse = reqEdit.alarmUse;
		if (alarmUse == 1) { 
			iv_use.setImageResource(R.drawable.push_on_svg);
			iv_use.setColorFilter(textColor);
		} else {
			iv_use.setImageResource(R.drawable.push_off_svg);
			iv_use.setColorFilter(disableTextColor);
		}
		
		String notiTime = alarmTime;
		// Splits on the colon, so "07:30" gives hour 7 and minute 30; a stored value without a
		// colon or with non-numeric parts throws here and stops onCreate.
		String[] notiTime_split = notiTime.split("[:]");
		hour = Integer.parseInt(notiTime_split[0]);
		minute = Integer.parseInt(notiTime_split[1]);
		
		tv_time.setText(CommonUtil.getNotiTime(this, hour, minute, timeNotiType));
		
		rl_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		rl_use.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Without the permission a dialog is shown and nothing changes, so the user has to
				// tap again after granting it.
				if(checkAlarmPermission()) {		
					if (alarmUse == 1) {
						alarmUse = 0;
						iv_use.setImageResource(R.drawable.push_off_svg);
						iv_use.setColorFilter(disableTextColor);
						
						// Id 0 is the one used for this alarm by every cancel call in this class.
						CommonUtil.alarmCancel(TodayAlarmActivity.this, 0);
					} else {
						alarmUse = 1;
						iv_use.setImageResource(R.drawable.push_on_svg);
						iv_use.setColorFilter(textColor);
						
						// Only alarmTime and the "TODAY" flag carry data; the ids are 0 and the
						// date is empty.
						AlarmItem alarmItem = new AlarmItem();
						alarmItem.idx = 0;
						alarmItem.alarmDate = "";
						alarmItem.alarmTime = alarmTime;
						alarmItem.schIdx = 0;
						alarmItem.schGroupIdx = 0;
						alarmItem.alarmFlag = "TODAY";
						
						// Any alarm under id 0 is cancelled before the new one is scheduled.
						CommonUtil.alarmCancel(TodayAlarmActivity.this, 0);
						CommonUtil.setAlarm(TodayAlarmActivity.this, alarmItem);
					}
					
					// Runs for both branches, storing the new on/off state together with the
					// current time.
					sqliteProc.setTodayAlarmUpdate(idx, alarmUse, alarmTime);
					
					CommonUtil.showToast(TodayAlarmActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
				}
			}
		});
		
		tv_time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(TodayAlarmActivity.this, TimePickerActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				// The picker opens at the current time; its answer arrives in the callback from
				// setResultLauncher.
				intent.putExtra("hour", hour);
				intent.putExtra("minute", minute);
				launcher_TimePicker.launch(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
	}
	
	private void setFontStyle() {
		CommonUtil.setFontTypeBold(TodayAlarmActivity.this, tv_title, 16);
		CommonUtil.setFontType(TodayAlarmActivity.this, tv_use, 14);
		CommonUtil.setFontType(TodayAlarmActivity.this, tv_time_title, 14);
		CommonUtil.setFontType(TodayAlarmActivity.this, tv_time, 14);
		
		int darkModeYn = UserManager.getInstance().isDarkMode;
		
		//앱상단 컬러
		iconType = UserManager.getInstance().iconType;
		int topFnColor = UserManager.getInstance().bgColor;
		//기본
		textColor = UserManager.getInstance().textColor;
		int subTextColor = UserManager.getInstance().pointTextColor;
		int btnColor = UserManager.getInstance().pointBgColor;
		disableTextColor = UserManager.getInstance().disableTextColor;
		int satColor = UserManager.getInstance().satTextColor;
		int sunColor = UserManager.getInstance().sunTextColor;
		alertDialogColor = UserManager.getInstance().alertDialogColor;
		//라인
		int lineColor = UserManager.getInstance().lineColor;
		//포커스
		int searchColor = UserManager.getInstance().focusTextColor;
		
		int fButten = UserManager.getInstance().statusTextColor;
		
		int memColor1 = UserManager.getInstance().color1;
		int memColor2 = UserManager.getInstance().color2;
		int memColor3 = UserManager.getInstance().color3;
		int memColor4 = UserManager.getInstance().color4;
		int memColor5 = UserManager.getInstance().color5;
		int memColor6 = UserManager.getInstance().color6;
		int memColor7 = UserManager.getInstance().color7;
		int memColor8 = UserManager.getInstance().color8;
		color9 = UserManager.getInstance().color9;
		int liveColor1 = UserManager.getInstance().color10;
		int liveColor2 = UserManager.getInstance().color11;
		int liveColor3 = UserManager.getInstance().color12;
		int liveColor4 = UserManager.getInstance().color13;
		
		int liveColor5 = UserManager.getInstance().color14;
		int liveColor6 = UserManager.getInstance().color15;
		int liveColor7 = UserManager.getInstance().color16;
		int liveColor8 = UserManager.getInstance().color17;
		int liveColor9 = UserManager.getInstance().color18;
		int liveColor10 = UserManager.getInstance().color19;
		int liveColor11 = UserManager.getInstance().color20;
		timeNotiType = UserManager.getInstance().timeNotiType;
		
		// Failures while styling the window are ignored, so the view colors below are still
		// applied.
		try {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(topFnColor);
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Marshmallow
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // R
					WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
					// fButten 0 selects a light status bar with dark icons; any other value gives
					// light icons. Android R and later use WindowInsetsController, 6.0 to 10 use
					// the older visibility flags, and older versions only get the bar color.
					if (fButten == 0) { // Light status bar with dark texts
						// The first argument is the value and the second the mask, so passing the
						// flag twice sets it and passing 0 with it clears it.
						controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					} else { // Light texts
						controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
				} else { // Android 6.0 ~ 10
					if (fButten == 0) {  // Light status bar with dark texts
						// setSystemUiVisibility replaces all visibility flags with just this one.
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					} else { // Light texts
						getWindow().getDecorView().setSystemUiVisibility(0);
					}
				}
			}
		} catch (Exception e) {}
		
		//앱상단 컬러
		ll_root.setBackgroundColor(topFnColor);
		
		//기본설정 앱타이틀 텍스트 컬러
		tv_title.setTextColor(textColor);
		tv_use.setTextColor(textColor);
		tv_time_title.setTextColor(textColor);
		tv_time.setTextColor(textColor);
		
		//기본설정 공통아이콘 컬러
		iv_back.setColorFilter(color9);
		//기본설정 라인 컬러
		ll_title.setBackgroundColor(memColor2);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Returns true below Android 13 or when POST_NOTIFICATIONS is already granted. Otherwise it
	 * shows an explanation dialog whose OK requests the permission with code 9000, and it returns
	 * false at once without waiting for the answer.
	 */
	public boolean checkAlarmPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
		    	boolean permissionResult = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS);
		    	try {
			    	// Whether or not a rationale should be shown, the dialog built is the same.
			    	if (permissionResult) {
		            	SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.alarm_permi_alert_title), getResources().getString(R.string.alarm_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
						selectYnDialog.setListener(new SelectYnDialogListener() {
							
							@Override
							public void onSelectOk() {
								ActivityCompat.requestPermissions(TodayAlarmActivity.this, 
										new String[]{Manifest.permission.POST_NOTIFICATIONS}, 9000);
							}
							
							@Override
							public void onSelectCancel() {
								
							}
							
							@Override
							public void onCancel() {
								
							}
						});
						selectYnDialog.show(this.getSupportFragmentManager(), "SelectYnDialog");
		    		} else {
		    			SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.alarm_permi_alert_title), getResources().getString(R.string.alarm_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
						selectYnDialog.setListener(new SelectYnDialogListener() {
							
							@Override
							public void onSelectOk() {
								ActivityCompat.requestPermissions(TodayAlarmActivity.this, 
										new String[]{Manifest.permission.POST_NOTIFICATIONS}, 9000);
							}
							
							@Override
							public void onSelectCancel() {
								
							}
							
							@Override
							public void onCancel() {
								
							}
						});
						selectYnDialog.show(this.getSupportFragmentManager(), "SelectYnDialog");
		            }
		    	} catch (Exception e) {
		    		
		    	}
		    	// The dialog's outcome arrives later in onRequestPermissionsResult, not through
		    	// this return value.
		    	return false;
		    } else {
		    	return true;
		    } 
		} else {
			return true;
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		super.onRequestPermissionsResult(requestCode, permissions, results);
		
		if (requestCode == 9000) {
			// permissions and results are parallel arrays, so index i pairs each name with its
			// grant result.
			for (int i=0;i<permissions.length;i++) {
				String permission = permissions[i];
				int grantResult = results[i];
				
				if (permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
					if(grantResult != PackageManager.PERMISSION_GRANTED) {
						try {
							SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.alarm_permission_title_v2), getResources().getString(R.string.alarm_permission_msg_v2), getResources().getString(R.string.alarm_permi_btn), getResources().getString(R.string.cancel));
							selectYnDialog.setListener(new SelectYnDialogListener() {
								
								@Override
								public void onSelectOk() {
									Intent intent = new Intent();
									intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
									// A "package:" URI with this app's package name points the
									// settings screen at this app.
									Uri uri = Uri.fromParts("package", getPackageName(), null);
									intent.setData(uri);
									startActivity(intent);
								}
								
								@Override
								public void onSelectCancel() {
									
								}
								
								@Override
								public void onCancel() {
									
								}
							});
							selectYnDialog.show(this.getSupportFragmentManager(), "SelectYnDialog");
						} catch (Exception e) {
							
						}
					}
				}
			}
		}
	}
	
	public void setResultLauncher() {
		launcher_TimePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), 
				new ActivityResultCallback<ActivityResult>() {
					
					@Override
					public void onActivityResult(ActivityResult result) {
						
						// A cancelled picker leaves hour, minute and the stored row unchanged.
						if (result.getResultCode() == RESULT_OK) {
							Intent intent = result.getData();
							// A missing extra falls back to 0, which gives midnight.
							hour = intent.getIntExtra("hour", 0);
							minute = intent.getIntExtra("minute", 0);
							
							String notiHour =CommonUtil.dateNotiFormat(hour);
							String notiMinute =CommonUtil.dateNotiFormat(minute);
							
							// The formatted parts are joined with a colon to rebuild the string
							// that onCreate splits on the next load.
							alarmTime = notiHour + ":" + notiMinute;
							
							tv_time.setText(CommonUtil.getNotiTime(TodayAlarmActivity.this, hour, minute, timeNotiType));
							
							// When the alarm is off only the new time is saved; nothing is
							// scheduled.
							if (alarmUse == 1) {
								AlarmItem alarmItem = new AlarmItem();
								alarmItem.idx = 0;
								alarmItem.alarmDate = "";
								alarmItem.alarmTime = alarmTime;
								alarmItem.schIdx = 0;
								alarmItem.schGroupIdx = 0;
								alarmItem.alarmFlag = "TODAY";
								
								CommonUtil.alarmCancel(TodayAlarmActivity.this, 0);
								CommonUtil.setAlarm(TodayAlarmActivity.this, alarmItem);
							}
							
							sqliteProc.setTodayAlarmUpdate(idx, alarmUse, alarmTime);
							
							CommonUtil.showToast(TodayAlarmActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
						}
					}
				});
	}
}
