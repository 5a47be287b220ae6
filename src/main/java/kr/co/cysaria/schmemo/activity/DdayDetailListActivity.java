/*
 * Lists one row per calendar day for a single D-day record, which is loaded by its "idx" extra
 * through SQLiteProc. The "moreFlag" extra decides whether the range starts today or at the D-day.
 * The range end is then pushed 3650 days further, and each row gets a label from
 * CommonUtil.getddayType. The adapter receives mHandler, and a 2006 message carrying a date opens
 * SchEditActivity for that day. Before opening it, the handler saves and clears the application's
 * schUpdateDate. On return, onResume checks whether schUpdateDate was filled: if so, it restarts
 * MainActivity in a fresh task; if not, it restores the saved value.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.DdayDetailListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class DdayDetailListActivity extends BaseActivity {
    private ArrayList<MultiItem> ddayItemArr = new ArrayList<MultiItem>();    
    private LinearLayout ll_root, ll_top, ll_bottom, ll_body, ll_pop;
    private RelativeLayout rl_back;
    private ImageView iv_back;
    private ListView lv_info;
    private TextView tv_title, tv_empty;
    private DdayDetailListAdapter listAdapter;
    private SQLiteProc sqliteProc;
    private int idx = 0;
    private SchMemoApplication m_app;
    private boolean gotoSchEdit = false;
    private String moreFlag="", lastSchUpdateDate="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
        	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	} catch (Exception e) {}
        setContentView(R.layout.activity_dday_detail_list);
        m_app = (SchMemoApplication) getApplication();
        Intent intent = getIntent();
        // Without an "idx" extra, record 0 is requested.
        idx = intent.getIntExtra("idx", 0);
        moreFlag = intent.getStringExtra("moreFlag");
        lv_info = (ListView) findViewById(R.id.lv_info);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        ll_pop = (LinearLayout) findViewById(R.id.ll_pop);
		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		InsetUtil.applySystemBarsPadding(ll_root);
        sqliteProc = new SQLiteProc(this);
		// data6 is treated as the D-day in yyyy-MM-dd form, and a data8 of "1" moves the boundary
		// one day earlier.
		MultiItem item = sqliteProc.getDdayItem(idx);
		String startDate = "", endDate = "";
		// "Y": from today up to the D-day; otherwise from the D-day up to today
		if(CommonUtil.nvl(moreFlag).equals("Y")) {
			startDate = CommonUtil.currentDate();
			// For a data8 of "1", the day before the D-day becomes the end. If data6 does not
			// parse, endDate stays empty and, through the catches below, the list ends up empty.
			if(CommonUtil.nvl(item.data8).equals("1")) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(sdf.parse(item.data6));
					calendar.add(Calendar.DAY_OF_MONTH, -1);
					endDate = sdf.format(calendar.getTime());
				} catch(Exception e) {}
			} else {
				endDate = CommonUtil.nvl(item.data6);
			}
		} else {
			// In this branch the range runs from the D-day (or the day before it when data8 is
			// "1") up to today.
			endDate = CommonUtil.currentDate();
			if(CommonUtil.nvl(item.data8).equals("1")) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(sdf.parse(item.data6));
					calendar.add(Calendar.DAY_OF_MONTH, -1);
					startDate = sdf.format(calendar.getTime());
				} catch(Exception e) {}
			} else {
				startDate = CommonUtil.nvl(item.data6);
			}
		}
		// Whichever branch ran, the end is extended by 3650 days. When the start and end are the
		// same day, the loop below therefore produces 3651 rows.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(sdf.parse(endDate));
			calendar.add(Calendar.DAY_OF_MONTH, 3650);
			endDate = sdf.format(calendar.getTime());
		} catch(Exception e) {}
		try {
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date1 = dateFormat.parse(startDate);
			Date date2 = dateFormat.parse(endDate);
			Calendar cal1 = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();
			cal1.setTime(date1);
			cal2.setTime(date2);
			// Calendar.compareTo returns 1 only when cal1 is later than cal2, so the loop includes
			// both ends. Both calendars come from date-only parses, so their times of day match.
			while(cal1.compareTo(cal2)!=1) {
				// The month is 1-based here, so Calendar.MONTH 0 is written as month 1.
				String selectDate = cal1.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat(cal1.get(Calendar.MONTH)+1)+"-"+CommonUtil.dateNotiFormat(cal1.get(Calendar.DAY_OF_MONTH));
				MultiItem data = new MultiItem();
				// Each row copies the record's D-day and type and keeps its own date in data7.
				data.data6 = item.data6;
				data.data7 = selectDate;
				data.data8 = item.data8;
				ddayItemArr.add(data);
				cal1.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch(Exception e) {}
		// data20 holds the label that getddayType computes from the D-day and the row date. Both
		// branches make the same call.
		for(int i=0;i<ddayItemArr.size();i++) {
			if(CommonUtil.nvl(ddayItemArr.get(i).data8).equals("1")) {
				ddayItemArr.get(i).data20 = CommonUtil.getddayType(this, CommonUtil.nvl(ddayItemArr.get(i).data6), ddayItemArr.get(i).data7);
			} else {
				ddayItemArr.get(i).data20 = CommonUtil.getddayType(this, CommonUtil.nvl(ddayItemArr.get(i).data6), ddayItemArr.get(i).data7);
			}
		}
		// The adapter gets mHandler so a row can post message 2006 with its date.
		listAdapter = new DdayDetailListAdapter(this, ddayItemArr, mHandler);
		lv_info.setAdapter(listAdapter);
        setOnClickEvent();
        setFontStyle();
        // The popup slides in with the top_move animation. If the animation cannot be loaded, the
        // popup is still made visible.
        try {
			Animation 	horizontal_mover = 	AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top_move);
			ll_pop.setVisibility(View.VISIBLE);
			ll_pop.startAnimation(horizontal_mover);
		} catch (Exception e) {
			ll_pop.setVisibility(View.VISIBLE);
		}
    }
    
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 2006:			// 일정추가
                	// The message object must be the selected date string, and it is passed to
                	// SchEditActivity as "selectDate".
                	String selectDate = (String)msg.obj;
                	Intent intent = new Intent(DdayDetailListActivity.this, SchEditActivity.class);
                	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			intent.putExtra("selectDate", selectDate);
                    startActivity(intent);
                    // schUpdateDate is saved and then cleared, so that onResume can tell whether
                    // the edit screen set a new value while it was open.
                    gotoSchEdit = true;
                    if(m_app!=null) {
						lastSchUpdateDate = m_app.schUpdateDate;
	                    m_app.schUpdateDate = "";
                    }
					break;
            }
        }
    };

    /**
     * Applies the fonts, textColor to both text views, bgColor to the body and color9 to the back
     * icon. The other values are read but not applied.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 15);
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
		int dialogBgColor = UserManager.getInstance().dialogBgColor;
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
		tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        try {
            GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
            drawable.setColor(bgColor);
        } catch (Exception e) {}
		iv_back.setColorFilter(color9);
    }
    
    /**
     * These steps run only on a return from SchEditActivity. A non-empty schUpdateDate means a
     * schedule was stored, so a toast is shown and MainActivity is rebuilt in a cleared task.
     * Otherwise the value cleared by the handler is put back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
	        if(m_app!=null) {
	        	if(!CommonUtil.nvl(m_app.schUpdateDate).equals("") && gotoSchEdit) {
	            	CommonUtil.showToast(this, getString(R.string.dday_sch_insert), Toast.LENGTH_SHORT);
	        		Intent intent = new Intent(this, MainActivity.class);
	        		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		            startActivity(intent);
	            } else if(gotoSchEdit) m_app.schUpdateDate = CommonUtil.nvl(lastSchUpdateDate);
	        }
        } catch (Exception e) {}
        // The flag is reset so that later resumes skip the check above.
        gotoSchEdit = false;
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
     * The back button and the top and bottom margin areas all close the list with a fade.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ll_top.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}	
        });
        ll_bottom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after closing the screen, and the menu key is swallowed so that it does
        // nothing here.
        if(keyCode==KeyEvent.KEYCODE_BACK) {
            finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        } else if(keyCode==KeyEvent.KEYCODE_MENU) return true;
        return super.onKeyDown(keyCode, event);
    }
}
