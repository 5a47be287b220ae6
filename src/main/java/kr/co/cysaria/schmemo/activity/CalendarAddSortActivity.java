/*
 * Lets the user reorder a list of items by drag and drop and hands the new order back to the
 * caller. The list arrives as a serializable "photoItemArr" extra and is shown in a
 * DragSortListView through CalendarAddSortAdapter. Each drop rewrites every item's data5 as its
 * 1-based position and marks the order as changed. Leaving through the back button or the Back key
 * returns the reordered list with RESULT_OK only if a drop happened; otherwise the screen closes
 * with no result. setFontStyle applies the user's theme colors to the window, status bar and
 * views.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.CalendarAddSortAdapter;
import kr.co.cysaria.schmemo.dslv.DragSortListView;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CalendarAddSortActivity extends BaseActivity{
    /**
     * onCreate replaces this with the list from the launching intent. The drop handler then edits
     * it in place, and this list is the one sent back.
     */
    private ArrayList<MultiItem> photoItemArr = new ArrayList<MultiItem>();
    
    private DragSortListView lv_info;
    private TextView tv_empty;
    
    private RelativeLayout rl_back;
    private TextView tv_title;
    
    private ImageView iv_back;
    private LinearLayout ll_root;
    private LinearLayout ll_title;
    
    private SchMemoApplication m_app;
    
    private CalendarAddSortAdapter adapter;
    private String date = "";
    
    /**
     * The first drop sets this flag and nothing clears it; it decides whether closing returns the
     * list.
     */
    private boolean isSortUpdate = false;
    
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			   
				default :
					break;
			}
		}
    };
    
    //Drag and drop reorder; renumbers sort order (data5) from 1
    private DragSortListView.DropListener onDrop =
        new DragSortListView.DropListener()
        {
            // Moves the dragged item and then renumbers the whole list. Example: for [A, B, C],
            // drop(0, 2) takes A, removing it leaves [B, C], inserting at index 2 gives [B, C, A],
            // and data5 becomes "1", "2" and "3" for B, C and A. Because every item is renumbered,
            // data5 matches list order after any drop, whatever values it held before.
            public void drop(int from, int to)
            {
	                MultiItem item = adapter.getItem(from);
	            	
	                // remove(Object) drops the first element equal to item, and add then puts it
	                // at the target index of the shortened list.
	                photoItemArr.remove(item);
	            	photoItemArr.add(to, item);
	            	
	                adapter.notifyDataSetChanged();
	                
	                int num = 0;
	                for(MultiItem photoItem:photoItemArr){
	                	num++;
	                	photoItem.data5 = num+"";
	                }
	                
	                isSortUpdate = true;
            }
        };
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_add_sort);

        m_app = (SchMemoApplication)getApplication();
    
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        // The launching intent must carry photoItemArr, because its size is read below.
        photoItemArr = (ArrayList<MultiItem>)intent.getSerializableExtra("photoItemArr");

        
        rl_back         = (RelativeLayout)findViewById(R.id.rl_back);
        tv_title		= (TextView)findViewById(R.id.tv_title);
        lv_info = (DragSortListView)findViewById(R.id.lv_info);
        tv_empty = (TextView)findViewById(R.id.tv_empty);
        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        ll_title = (LinearLayout)findViewById(R.id.ll_title);
        
	    // Drops are reported to onDrop, which reorders photoItemArr and notifies the adapter.
	    lv_info.setDropListener(onDrop);
	    
        // 탑 영역
        InsetUtil.applySystemBarsPadding(ll_root);
        
        
        adapter = new CalendarAddSortAdapter(this, photoItemArr, mHandler);
        lv_info.setAdapter(adapter);
        
        // An empty list shows tv_empty in place of the list view.
        if(photoItemArr.size() == 0)
        {
        	tv_empty.setVisibility(View.VISIBLE);
        	lv_info.setVisibility(View.GONE);
        }
        else
        {
        	tv_empty.setVisibility(View.GONE);
        	lv_info.setVisibility(View.VISIBLE);
        }
        
        rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only a changed order is returned. An untouched list closes without setResult, so
				// the caller gets RESULT_CANCELED.
				if(isSortUpdate)
				{
					Intent intent = new Intent();
					intent.putExtra("photoItemArr", photoItemArr);
	                
					setResult(RESULT_OK, intent);
	                
	                finish();
				}
				else
				{
					finish();
				}
				
			}
		});
        
        setFontStyle();
    }
    
    private void setFontStyle()
    {
    	CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 14);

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

		try
		{
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(bgColor);

            // The status bar color has already been set to bgColor. A statusTextColor of 0 asks
            // for dark status-bar icons for a light background, and any other value asks for light
            // icons. API 30 and up uses WindowInsetsController, API 23 to 29 uses the older system
            // UI flag, and below 23 only the bar color is set.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    final WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        this.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
		}catch(Exception e){}
		
        // The page background takes bgColor, both texts take textColor, the back icon is tinted
        // color9 and the title bar takes color2.
        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        
        iv_back.setColorFilter(color9);
        
        ll_title.setBackgroundColor(color2);
    }
    
	/**
	 * BaseActivity.onResume reloads user data, but the colors that setFontStyle applied in
	 * onCreate are not applied again here.
	 */
	@Override
	public void onResume(){
		super.onResume();
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back mirrors the rl_back handler, so both exits give the same result; returning true
		// stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isSortUpdate)
			{
				Intent intent = new Intent();
				intent.putExtra("photoItemArr", photoItemArr);
                
				setResult(RESULT_OK, intent);
                
                finish();
			}
			else
			{
				finish();
			}
			
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key is consumed and does nothing.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
