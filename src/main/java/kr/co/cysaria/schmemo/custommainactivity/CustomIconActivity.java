/*
 * Shows a full-screen picker of icons in four categories and returns the chosen icon to the
 * calling screen through the activity result. onCreate reads the current icon code and a reward
 * flag from the intent, decides whether picking is allowed, fills four in-memory icon lists,
 * applies theme colours from UserManager and then draws the first category. showPhoto rebuilds the
 * scrolling strip as rows of three slots for one category and gives each slot a tap handler that
 * toggles the selection. The exits handled here (top area, back key, slot tap) all set RESULT_OK
 * with an isSave extra, which is true only when a user allowed to pick taps a slot. The iconName
 * field is shared by drawing, clearing and tapping, so the selection mark follows it.
 */
package kr.co.cysaria.schmemo.custommainactivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.activity.BaseActivity;
import kr.co.cysaria.schmemo.activity.PaymentActivity;
import kr.co.cysaria.schmemo.model.calIconItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Activity that hosts the icon picker; the caller reads isSave, iconName and icon from the result
 * intent it sets before finishing.
 */
public class CustomIconActivity extends BaseActivity {
    
	/**
	 * View references looked up once in onCreate; showPhoto, iconClear and setFontStyle all use
	 * them, so they must be assigned before any of those methods runs.
	 */
	private LinearLayout ll_root;
	private LinearLayout ll_top;
	private LinearLayout ll_top_bg;
	private LinearLayout ll_pop;
	private LinearLayout ll_body;
	private LinearLayout ll_photo;
	private LinearLayout ll_menu1;
	private LinearLayout ll_menu2;
	private LinearLayout ll_menu3;
	private LinearLayout ll_menu4;
	
	private LinearLayout ll_top_round;
	
	private TextView tv_msg;
	private ImageView iv_menu1;
	private ImageView iv_menu2;
	private ImageView iv_menu3;
	private ImageView iv_menu4;

	/**
	 * Application object cast from getApplication in onCreate.
	 */
	private SchMemoApplication m_app;
	/**
	 * Whether slot taps may change the icon; false routes every tap to showPaymentDialog. Set only
	 * in onCreate, from CommonUtil.paymentCheck or forced true by the reward flag.
	 */
	private boolean isPayment = false;

	/**
	 * Strip that scrolls the icon rows sideways; the category buttons reset its scroll position to
	 * the left edge.
	 */
	private HorizontalScrollView hs_scroll;

	/**
	 * Icon catalogue for the four categories, filled once by setIconType1 to setIconType4;
	 * showPhoto copies from these lists and never changes them. Each setter appends, so calling
	 * one twice would duplicate its icons.
	 */
	private ArrayList<calIconItem> iconTypeArr1 = new ArrayList<calIconItem>();
	private ArrayList<calIconItem> iconTypeArr2 = new ArrayList<calIconItem>();
	private ArrayList<calIconItem> iconTypeArr3 = new ArrayList<calIconItem>();
	private ArrayList<calIconItem> iconTypeArr4 = new ArrayList<calIconItem>();

	/**
	 * Theme colour read in setFontStyle and turned into a dialog theme by showPaymentDialog, so
	 * setFontStyle must run before the dialog is shown.
	 */
	private int alertDialogColor = 0;
	/**
	 * Picks which drawable of each calIconItem is drawn: 0 uses id, any other value uses id2. Read
	 * from UserManager in setFontStyle, which must run before showPhoto.
	 */
	private int iconType = 0;
	
	/**
	 * Code of the currently selected icon, first taken from the intent (may be null, hence the nvl
	 * calls wherever it is compared). An empty string means no icon is selected.
	 */
	private String iconName= "";
	/**
	 * When true the picker is unlocked regardless of the payment check.
	 */
	private boolean isRewardIcon = false;
	/**
	 * Tint applied to the selection mark; read in setFontStyle before any row is drawn.
	 */
	private int color9 = 0;

    // 터치 이벤트 핸들러
	private Handler mHandler;
    /**
     * Builds the screen in a fixed order: views, payment state, icon lists, colours, click
     * handlers, then the first category, because showPhoto depends on the lists, iconType and
     * color9 being ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; any exception is ignored so the
        // layout still loads.
        try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
		}
		setContentView(R.layout.activity_custom_icon);
		
		Intent intent = getIntent();
		// Code of the icon already chosen by the caller; used to place the selection mark when
		// rows are drawn.
		iconName = intent.getStringExtra("iconName");
		isRewardIcon = intent.getBooleanExtra("isRewardIcon",false);

        // Handler bound to the main looper so the delayed result in iconTouch runs on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());


		m_app = (SchMemoApplication) getApplication();

		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		ll_pop = (LinearLayout) findViewById(R.id.ll_pop);
		ll_body = (LinearLayout) findViewById(R.id.ll_body);
		ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		ll_menu1 = (LinearLayout) findViewById(R.id.ll_menu1);
		ll_menu2 = (LinearLayout) findViewById(R.id.ll_menu2);
		iv_menu1 = (ImageView) findViewById(R.id.iv_menu1);
		iv_menu2 = (ImageView) findViewById(R.id.iv_menu2);
		hs_scroll = (HorizontalScrollView) findViewById(R.id.hs_scroll);
		
		ll_top_bg = (LinearLayout) findViewById(R.id.ll_top_bg);
		ll_menu3 = (LinearLayout) findViewById(R.id.ll_menu3);
		iv_menu3 = (ImageView) findViewById(R.id.iv_menu3);
		ll_menu4 = (LinearLayout) findViewById(R.id.ll_menu4);
		iv_menu4 = (ImageView) findViewById(R.id.iv_menu4);
		
		ll_top_round = (LinearLayout) findViewById(R.id.ll_top_round);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        // Pads the root layout by the system bar insets so content is not drawn under the status
        // or navigation bars.
        InsetUtil.applySystemBarsPadding(ll_root);
		// 유료 확인
		isPayment = CommonUtil.paymentCheck(CustomIconActivity.this);
		// Three outcomes: not paid and no reward shows the icon_msg2 text and keeps taps locked;
		// paid hides the text; a reward icon clears the text and forces isPayment true, so taps
		// are unlocked even without payment.
		if(isPayment == false){
			tv_msg.setText(R.string.icon_msg2);
			tv_msg.setVisibility(View.VISIBLE);
		}
		else{
			tv_msg.setText("");
		}
		if(isRewardIcon == true){
			tv_msg.setText("");
			isPayment=true;
		}
		if(isPayment){
			tv_msg.setVisibility(View.GONE);
		}

		// The four lists must be filled before showPhoto copies from them; setFontStyle must run
		// before showPhoto because it sets iconType and color9.
		setIconType1();
		setIconType2();
		setIconType3();
		setIconType4();
		setFontStyle();
		setOnClickEvent();
		// The first category is shown on entry; later switches come from the four menu buttons.
		showPhoto("TYPE1");

		// Slide-in animation for the popup body; if loading or starting it throws, the screen is
		// shown without it.
		try{
			Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move_b);
			ll_pop.startAnimation(myAnim);
		}
		catch (Exception e){

		}
    }
    
    /**
     * Only delegates to the superclass; isPayment is not re-read here, so it keeps the value
     * computed in onCreate.
     */
    @Override
	protected void onResume(){
		super.onResume();
	}

	@Override
	protected void onPause(){
		super.onPause();
	}

    @Override
        protected void onDestroy() {
        super.onDestroy();
    }

	/**
	 * Reads the theme from the UserManager singleton, stores iconType, alertDialogColor and color9
	 * in fields for later use, colours the popup, message, strip and top bar, and chooses the
	 * artwork of the four category buttons.
	 */
	private void setFontStyle(){
		int isDarkMode		=  UserManager.getInstance().isDarkMode;
		iconType			=  UserManager.getInstance().iconType;
		int bgColor			=  UserManager.getInstance().bgColor;
		int textColor		=  UserManager.getInstance().textColor;
		int pointTextColor	=  UserManager.getInstance().pointTextColor;
		int pointBgColor	=  UserManager.getInstance().pointBgColor;
		int disableTextColor=  UserManager.getInstance().disableTextColor;
		int satTextColor 	=  UserManager.getInstance().satTextColor;
		int sunTextColor 	=  UserManager.getInstance().sunTextColor;
		alertDialogColor 	=  UserManager.getInstance().alertDialogColor;
		int lineColor 	=  UserManager.getInstance().lineColor;
		int focusTextColor 	=  UserManager.getInstance().focusTextColor;
		int statusTextColor =  UserManager.getInstance().statusTextColor;
		int dialogBgColor 	=  UserManager.getInstance().dialogBgColor;
		int nextBgColor 	=  UserManager.getInstance().nextBgColor;
		color9 					= UserManager.getInstance().color9;

		// Applies the app font to the message text at size 12.
		CommonUtil.setFontType(this, tv_msg, 12);

		ll_body.setBackgroundColor(dialogBgColor);
		tv_msg.setTextColor(focusTextColor);

		hs_scroll.setBackgroundColor(bgColor);
		ll_top_bg.setBackgroundColor(nextBgColor);
		// The rounded top piece is recoloured only when its background is a GradientDrawable; any
		// other background type throws, and the exception is ignored so the piece keeps its layout
		// colour.
		try{
			((GradientDrawable)ll_top_round.getBackground()).setColor(nextBgColor);
		}catch (Exception e){

		}

		// The first button uses setting_5 in both branches; the other three switch to their _t1
		// drawables when iconType is not 0, matching the id2 choice made in showPhoto.
		if(iconType == 0){
			iv_menu1.setImageResource(R.drawable.setting_5);
			iv_menu2.setImageResource(R.drawable.s_icon76);
			iv_menu3.setImageResource(R.drawable.s_icon104);
			iv_menu4.setImageResource(R.drawable.cake);
		}
		else{
			iv_menu1.setImageResource(R.drawable.setting_5);
			iv_menu2.setImageResource(R.drawable.s_icon76_t1);
			iv_menu3.setImageResource(R.drawable.s_icon104_t1);
			iv_menu4.setImageResource(R.drawable.cake_t1);
		}


	}

	/**
	 * Wires the top area and the four category buttons; called once from onCreate after the views
	 * are found.
	 */
	private void setOnClickEvent(){
		// Tapping the top area leaves without a change: the result carries isSave false, the same
		// as the back key.
		ll_top.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("isSave", false);
				CustomIconActivity.this.setResult(RESULT_OK, intent);
				CustomIconActivity.this.finish();
				CustomIconActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		
		// Each category button redraws the strip from its list and scrolls back to the first row
		// so the new category starts at the left.
		ll_menu1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhoto("TYPE1");
				hs_scroll.setScrollX(0);
			}
		});
		
		ll_menu2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhoto("TYPE2");
				hs_scroll.setScrollX(0);
			}
		});
		
		ll_menu3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhoto("TYPE3");
				hs_scroll.setScrollX(0);
			}
		});
		
		ll_menu4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhoto("TYPE4");
				hs_scroll.setScrollX(0);
			}
		});


	}

	/**
	 * Clears the strip and rebuilds it from one category as rows of three slots, inflating one
	 * icon_photo_item per row. A type other than TYPE1 to TYPE4 leaves the copy empty, so the
	 * strip stays blank. The selection mark is shown on the slot whose code equals iconName, and
	 * each slot gets a click handler that captures its own code and drawable id.
	 */
	private void showPhoto(String type) {

		// Old rows and their listeners are removed first, so switching category never stacks rows
		// from two lists.
		ll_photo.removeAllViews();

		// Works on a copy so the category lists themselves are not touched.
		ArrayList<calIconItem> iconItemArr = new ArrayList<calIconItem>();
		LayoutInflater inflater = LayoutInflater.from(this);

		int resourceId1 = 0 ;
		int resourceId2 = 0 ;
		int resourceId3 = 0 ;
		String photoName1 = "";
		String photoName2 = "";
		String photoName3 = "";
		
		if(CommonUtil.nvl(type).equals("TYPE1")){
			iconItemArr.addAll(iconTypeArr1);
		}
		else if(CommonUtil.nvl(type).equals("TYPE2")){
			iconItemArr.addAll(iconTypeArr2);
		}
		else if(CommonUtil.nvl(type).equals("TYPE3")){
			iconItemArr.addAll(iconTypeArr3);
		}
		else if(CommonUtil.nvl(type).equals("TYPE4")){
			iconItemArr.addAll(iconTypeArr4);
		}

		// 사진3개씩 리스트생성
		
		int cnt = 1;
		for(int i=0; i<iconItemArr.size(); i++){
			if(cnt == 1){
				// Slot 1 of the current row; iconType 0 picks id, otherwise id2. Slots 2 and 3
				// below follow the same rule.
				resourceId1 = iconType == 0 ? iconItemArr.get(i).id : iconItemArr.get(i).id2;
				photoName1 = iconItemArr.get(i).code;
			}
			else if(cnt == 2){
				resourceId2 = iconType == 0 ? iconItemArr.get(i).id : iconItemArr.get(i).id2;
				photoName2 = iconItemArr.get(i).code;
			}
			else if(cnt == 3){
				resourceId3 = iconType == 0 ? iconItemArr.get(i).id : iconItemArr.get(i).id2;
				photoName3 = iconItemArr.get(i).code;
			}
			// cnt counts the next free slot in the row; it goes past 3 once a row is full.
			cnt ++;

			// A row is emitted when it is full or the list has ended. With TYPE1's 16 items, rows
			// close at i = 2, 5, 8, 11, 14 (cnt reaches 4) and at i = 15 (last item) with only
			// slot 1 filled; slots 2 and 3 of that row keep resource id 0 and an empty name.
			if(cnt > 3 || i+1 == iconItemArr.size()){
				View view = inflater.inflate(R.layout.icon_photo_item, null);

				// The views are final because the click handlers below change the mark of their
				// own slot.
				final ImageView iv_photo1 = (ImageView) view.findViewById(R.id.iv_photo1);
				final ImageView iv_photo2 = (ImageView) view.findViewById(R.id.iv_photo2);
				final ImageView iv_photo3 = (ImageView) view.findViewById(R.id.iv_photo3);

				RelativeLayout rl_photo1 = (RelativeLayout) view.findViewById(R.id.rl_photo1);
				RelativeLayout rl_photo2 = (RelativeLayout) view.findViewById(R.id.rl_photo2);
				RelativeLayout rl_photo3 = (RelativeLayout) view.findViewById(R.id.rl_photo3);

				final ImageView iv_photo_select1 = (ImageView) view.findViewById(R.id.iv_photo_select1);
				final ImageView iv_photo_select2 = (ImageView) view.findViewById(R.id.iv_photo_select2);
				final ImageView iv_photo_select3 = (ImageView) view.findViewById(R.id.iv_photo_select3);

				// Only filled slots get a tag; iconClear matches the tag against iconName to find
				// the mark to hide.
				if(!CommonUtil.nvl(photoName1).equals("")){
					iv_photo_select1.setTag(photoName1);
				}
				if(!CommonUtil.nvl(photoName2).equals("")){
					iv_photo_select2.setTag(photoName2);
				}
				if(!CommonUtil.nvl(photoName3).equals("")){
					iv_photo_select3.setTag(photoName3);
				}

				// All marks start hidden, so only a slot whose code matches iconName shows one.
				iv_photo_select1.setVisibility(View.GONE);
				iv_photo_select2.setVisibility(View.GONE);
				iv_photo_select3.setVisibility(View.GONE);
				
				// An empty slot never shows the mark, even when iconName is empty, because its
				// name must be non-empty to match.
				if(!CommonUtil.nvl(photoName1).equals("") && CommonUtil.nvl(iconName).equals(photoName1)){
					iv_photo_select1.setVisibility(View.VISIBLE);
					iv_photo_select1.setImageResource(R.drawable.save_svg);
					iv_photo_select1.setColorFilter(color9);
				}
				if(!CommonUtil.nvl(photoName2).equals("") && CommonUtil.nvl(iconName).equals(photoName2)){
					iv_photo_select2.setVisibility(View.VISIBLE);
					iv_photo_select2.setImageResource(R.drawable.save_svg);
					iv_photo_select2.setColorFilter(color9);
				}
				if(!CommonUtil.nvl(photoName3).equals("") && CommonUtil.nvl(iconName).equals(photoName3)){
					iv_photo_select3.setVisibility(View.VISIBLE);
					iv_photo_select3.setImageResource(R.drawable.save_svg);
					iv_photo_select3.setColorFilter(color9);
				}

				// Empty slots receive resource id 0 here.
				iv_photo1.setImageResource(resourceId1);
				iv_photo2.setImageResource(resourceId2);
				iv_photo3.setImageResource(resourceId3);

				// Copies the row's values into final locals, because the shared variables are
				// reset after the row is added and the listener must keep the values of its own
				// slot.
				final String rePhotoName1 = photoName1;
				final int rePhotoId1 = resourceId1;
				// Slot tap: without payment the purchase dialog opens. Otherwise the old mark is
				// hidden first, then tapping the selected icon clears the choice and returns an
				// empty name with icon 0, while tapping another icon marks it and returns its code
				// and drawable id. An empty slot has an empty name, so tapping it also returns an
				// empty name with icon 0.
				rl_photo1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!isPayment){
							showPaymentDialog();
						}
						else{
							// iconClear looks up the old mark by the current iconName, so it has
							// to run before iconName is changed below.
							iconClear();
							if(CommonUtil.nvl(iconName).equals(CommonUtil.nvl(rePhotoName1))){
								iconName = "";
								iv_photo_select1.setVisibility(View.GONE);
								iconTouch(CommonUtil.nvl(iconName), 0);
							}
							else{
								iconName = CommonUtil.nvl(rePhotoName1);
								iv_photo_select1.setVisibility(View.VISIBLE);
								iv_photo_select1.setImageResource(R.drawable.save_svg);
								iv_photo_select1.setColorFilter(color9);
								iconTouch(CommonUtil.nvl(iconName), rePhotoId1);
							}
						}
					}
				});

				// Same toggle as slot 1, using slot 2's captured code, id and mark.
				final String rePhotoName2 = photoName2;
				final int rePhotoId2 = resourceId2;
				rl_photo2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!isPayment){
							showPaymentDialog();
						}
						else{
							iconClear();
							if(CommonUtil.nvl(iconName).equals(CommonUtil.nvl(rePhotoName2))){
								iconName = "";
								iv_photo_select2.setVisibility(View.GONE);
								iconTouch(CommonUtil.nvl(iconName), 0);
							}
							else{
								iconName = CommonUtil.nvl(rePhotoName2);
								iv_photo_select2.setVisibility(View.VISIBLE);
								iv_photo_select2.setImageResource(R.drawable.save_svg);
								iv_photo_select2.setColorFilter(color9);
								iconTouch(CommonUtil.nvl(iconName), rePhotoId2);
							}
						}
					}
				});

				// Same toggle as slot 1, using slot 3's captured code, id and mark.
				final String rePhotoName3 = photoName3;
				final int rePhotoId3 = resourceId3;
				rl_photo3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!isPayment){
							showPaymentDialog();
						}
						else{
							iconClear();
							if(CommonUtil.nvl(iconName).equals(CommonUtil.nvl(rePhotoName3))){
								iconName = "";
								iv_photo_select3.setVisibility(View.GONE);
								iconTouch(CommonUtil.nvl(iconName), 0);
							}
							else{
								iconName = CommonUtil.nvl(rePhotoName3);
								iv_photo_select3.setVisibility(View.VISIBLE);
								iv_photo_select3.setImageResource(R.drawable.save_svg);
								iv_photo_select3.setColorFilter(color9);
								iconTouch(CommonUtil.nvl(iconName), rePhotoId3);
							}
						}
					}
				});

				// Rows are appended in list order, so the strip shows the category in the order
				// its setter added the items.
				ll_photo.addView(view);

				// Resets the row state so the next row starts at slot 1; without this, a final
				// partial row would repeat icons from the previous row in its unused slots.
				cnt = 1;
				resourceId1 = 0 ;
				resourceId2 = 0 ;
				resourceId3 = 0 ;
				photoName1 = "";
				photoName2 = "";
				photoName3 = "";
			}

		}
	}

	/**
	 * Returns the choice after 100 ms so the updated mark is visible briefly before the screen
	 * closes. The parameter shadows the field, so the intent carries the value passed in, not a
	 * later change to the field.
	 */
	private void iconTouch(String iconName, int icon){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                intent = new Intent();
                // isSave true tells the caller to store iconName and icon; an empty name with icon
                // 0 means the selection was cleared.
                intent.putExtra("isSave", true);
                intent.putExtra("iconName", iconName);
                intent.putExtra("icon", icon);
                CustomIconActivity.this.setResult(RESULT_OK, intent);
                CustomIconActivity.this.finish();
                CustomIconActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }, 100);
    }

	/**
	 * Hides the mark of the currently selected icon by walking every row and comparing each mark's
	 * tag with iconName. Any exception during the walk, including a failed cast or a slot without
	 * a tag, ends it silently and leaves the remaining marks as they are.
	 */
	private void iconClear(){
		try{
			for(int i=0; i<ll_photo.getChildCount(); i++){
				// Each row is expected to be a LinearLayout, the root of icon_photo_item as
				// inflated in showPhoto.
				LinearLayout ll = (LinearLayout) ll_photo.getChildAt(i);
				// findViewById finds the same three marks on every pass, so in practice the first
				// matching mark in the row is hidden and the break leaves this row.
				for(int z=0; z<ll.getChildCount(); z++){
					ImageView iv_photo_select1 = (ImageView) ll.findViewById(R.id.iv_photo_select1);
					ImageView iv_photo_select2 = (ImageView) ll.findViewById(R.id.iv_photo_select2);
					ImageView iv_photo_select3 = (ImageView) ll.findViewById(R.id.iv_photo_select3);

					// The null check covers a row that lacks a mark id; the tag comparison uses
					// nvl so a null iconName compares as an empty string.
					if(iv_photo_select1 != null && iv_photo_select1.getTag().equals(CommonUtil.nvl(iconName))){
						iv_photo_select1.setVisibility(View.GONE);
						break;
					}
					if(iv_photo_select2 != null && iv_photo_select2.getTag().equals(CommonUtil.nvl(iconName))){
						iv_photo_select2.setVisibility(View.GONE);
						break;
					}
					if(iv_photo_select3 != null && iv_photo_select3.getTag().equals(CommonUtil.nvl(iconName))){
						iv_photo_select3.setVisibility(View.GONE);
						break;
					}
				}
			}
		}
		catch (Exception e){

		}

	}
	/**
	 * Back closes the picker with isSave false and a fade, like tapping the top area; the menu key
	 * is consumed and does nothing; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				Intent intent = new Intent();
				intent.putExtra("isSave", false);
				this.setResult(RESULT_OK, intent);
				this.finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				return true;
			case KeyEvent.KEYCODE_MENU:
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Fills the first category with 16 items. The first item's code is CUSTOM_MAIN_CLEAR and uses
	 * icon_no. id and id2 are the same drawable in every item here, so iconType does not change
	 * how this category looks.
	 */
	private void setIconType1(){
		
		calIconItem iconItem = null;
        iconItem = new calIconItem();
        iconItem.id = R.drawable.icon_no;
        iconItem.id2 = R.drawable.icon_no;
        iconItem.code = "CUSTOM_MAIN_CLEAR";
        // Each item is a new calIconItem, so the list holds distinct objects even though the
        // variable is reused.
        iconTypeArr1.add(iconItem);
        
        iconItem = new calIconItem();
        iconItem.id = R.drawable.setting_5;
        iconItem.id2 = R.drawable.setting_5;
        iconItem.code = "CUSTOM_MAIN1";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.calendar;
        iconItem.id2 = R.drawable.calendar;
        iconItem.code = "CUSTOM_MAIN2";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.period_off;
        iconItem.id2 = R.drawable.period_off;
        iconItem.code = "CUSTOM_MAIN3";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.period_on;
        iconItem.id2 = R.drawable.period_on;
        iconItem.code = "CUSTOM_MAIN4";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.setting_6;
        iconItem.id2 = R.drawable.setting_6;
        iconItem.code = "CUSTOM_MAIN5";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.today_sch;
        iconItem.id2 = R.drawable.today_sch;
        iconItem.code = "CUSTOM_MAIN6";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.eventview_on;
        iconItem.id2 = R.drawable.eventview_on;
        iconItem.code = "CUSTOM_MAIN7";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.memolist;
        iconItem.id2 = R.drawable.memolist;
        iconItem.code = "CUSTOM_MAIN8";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.setting_25;
        iconItem.id2 = R.drawable.setting_25;
        iconItem.code = "CUSTOM_MAIN9";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.memo_edit;
        iconItem.id2 = R.drawable.memo_edit;
        iconItem.code = "CUSTOM_MAIN10";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.setting_2;
        iconItem.id2 = R.drawable.setting_2;
        iconItem.code = "CUSTOM_MAIN11";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.setting_11;
        iconItem.id2 = R.drawable.setting_11;
        iconItem.code = "CUSTOM_MAIN12";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.ledger_noti;
        iconItem.id2 = R.drawable.ledger_noti;
        iconItem.code = "CUSTOM_MAIN13";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.ledger_main_pay;
        iconItem.id2 = R.drawable.ledger_main_pay;
        iconItem.code = "CUSTOM_MAIN14";
        iconTypeArr1.add(iconItem);

        iconItem = new calIconItem();
        iconItem.id = R.drawable.main_search;
        iconItem.id2 = R.drawable.main_search;
        iconItem.code = "CUSTOM_MAIN15";
        iconTypeArr1.add(iconItem);

	}

	
	/**
	 * Fills the second category; each item pairs a base drawable (id) with its _t1 counterpart
	 * (id2) under a short code. The code is what gets returned to the caller and compared with
	 * iconName, so the codes within one list should not repeat, or several slots would show the
	 * mark.
	 */
	private void setIconType2(){
		
        calIconItem iconItem2 = null;
        iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.star;
        iconItem2.id2 = R.drawable.star_t1;
        iconItem2.code = "F";
        iconTypeArr2.add(iconItem2);

        iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.heart;
        iconItem2.id2 = R.drawable.heart_t1;
        iconItem2.code = "H";
        iconTypeArr2.add(iconItem2);

        iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.flower;
        iconItem2.id2 = R.drawable.flower_t1;
        iconItem2.code = "FL";
        iconTypeArr2.add(iconItem2);

        iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon20;
        iconItem2.id2 = R.drawable.s_icon20_t1;
        iconItem2.code = "I20";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon23;
        iconItem2.id2 = R.drawable.s_icon23_t1;
        iconItem2.code = "I23";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon28;
        iconItem2.id2 = R.drawable.s_icon28_t1;
        iconItem2.code = "I28";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon35;
        iconItem2.id2 = R.drawable.s_icon35_t1;
        iconItem2.code = "I35";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon36;
        iconItem2.id2 = R.drawable.s_icon36_t1;
        iconItem2.code = "I36";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon37;
        iconItem2.id2 = R.drawable.s_icon37_t1;
        iconItem2.code = "I37";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon38;
        iconItem2.id2 = R.drawable.s_icon38_t1;
        iconItem2.code = "I38";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon39;
        iconItem2.id2 = R.drawable.s_icon39_t1;
        iconItem2.code = "I39";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon54;
        iconItem2.id2 = R.drawable.s_icon54_t1;
        iconItem2.code = "I54";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon55;
        iconItem2.id2 = R.drawable.s_icon55_t1;
        iconItem2.code = "I55";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon56;
        iconItem2.id2 = R.drawable.s_icon56_t1;
        iconItem2.code = "I56";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon57;
        iconItem2.id2 = R.drawable.s_icon57_t1;
        iconItem2.code = "I57";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon58;
        iconItem2.id2 = R.drawable.s_icon58_t1;
        iconItem2.code = "I58";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon59;
        iconItem2.id2 = R.drawable.s_icon59_t1;
        iconItem2.code = "I59";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon60;
        iconItem2.id2 = R.drawable.s_icon60_t1;
        iconItem2.code = "I60";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon61;
        iconItem2.id2 = R.drawable.s_icon61_t1;
        iconItem2.code = "I61";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon62;
        iconItem2.id2 = R.drawable.s_icon62_t1;
        iconItem2.code = "I62";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon63;
        iconItem2.id2 = R.drawable.s_icon63_t1;
        iconItem2.code = "I63";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon64;
        iconItem2.id2 = R.drawable.s_icon64_t1;
        iconItem2.code = "I64";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon65;
        iconItem2.id2 = R.drawable.s_icon65_t1;
        iconItem2.code = "I65";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon66;
        iconItem2.id2 = R.drawable.s_icon66_t1;
        iconItem2.code = "I66";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon67;
        iconItem2.id2 = R.drawable.s_icon67_t1;
        iconItem2.code = "I67";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon68;
        iconItem2.id2 = R.drawable.s_icon68_t1;
        iconItem2.code = "I68";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon69;
        iconItem2.id2 = R.drawable.s_icon69_t1;
        iconItem2.code = "I69";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon70;
        iconItem2.id2 = R.drawable.s_icon70_t1;
        iconItem2.code = "I70";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon71;
        iconItem2.id2 = R.drawable.s_icon71_t1;
        iconItem2.code = "I71";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon72;
        iconItem2.id2 = R.drawable.s_icon72_t1;
        iconItem2.code = "I72";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon74;
        iconItem2.id2 = R.drawable.s_icon74_t1;
        iconItem2.code = "I74";
        iconTypeArr2.add(iconItem2);
        
		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon75;
        iconItem2.id2 = R.drawable.s_icon75_t1;
        iconItem2.code = "I75";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon76;
        iconItem2.id2 = R.drawable.s_icon76_t1;
        iconItem2.code = "I76";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon77;
        iconItem2.id2 = R.drawable.s_icon77_t1;
        iconItem2.code = "I77";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon78;
        iconItem2.id2 = R.drawable.s_icon78_t1;
        iconItem2.code = "I78";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon79;
        iconItem2.id2 = R.drawable.s_icon79_t1;
        iconItem2.code = "I79";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon80;
        iconItem2.id2 = R.drawable.s_icon80_t1;
        iconItem2.code = "I80";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon81;
        iconItem2.id2 = R.drawable.s_icon81_t1;
        iconItem2.code = "I81";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon82;
        iconItem2.id2 = R.drawable.s_icon82_t1;
        iconItem2.code = "I82";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon83;
        iconItem2.id2 = R.drawable.s_icon83_t1;
        iconItem2.code = "I83";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon84;
        iconItem2.id2 = R.drawable.s_icon84_t1;
        iconItem2.code = "I84";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon85;
        iconItem2.id2 = R.drawable.s_icon85_t1;
        iconItem2.code = "I85";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon86;
        iconItem2.id2 = R.drawable.s_icon86_t1;
        iconItem2.code = "I86";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon87;
        iconItem2.id2 = R.drawable.s_icon87_t1;
        iconItem2.code = "I87";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon88;
        iconItem2.id2 = R.drawable.s_icon88_t1;
        iconItem2.code = "I88";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon89;
        iconItem2.id2 = R.drawable.s_icon89_t1;
        iconItem2.code = "I89";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon90;
        iconItem2.id2 = R.drawable.s_icon90_t1;
        iconItem2.code = "I90";
        iconTypeArr2.add(iconItem2);

		iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon91;
        iconItem2.id2 = R.drawable.s_icon91_t1;
        iconItem2.code = "I91";
        iconTypeArr2.add(iconItem2);
        
        // Added last, so it appears after I91 at the end of the second category rather than in
        // numeric order.
        iconItem2 = new calIconItem();
        iconItem2.id = R.drawable.s_icon73;
        iconItem2.id2 = R.drawable.s_icon73_t1;
        iconItem2.code = "I73";
        iconTypeArr2.add(iconItem2);

	}
	
	/**
	 * Fills the third category with paired base and _t1 drawables under their codes; order here is
	 * the order of slots on screen.
	 */
	private void setIconType3(){
        calIconItem iconItem3 = null;

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon14;
        iconItem3.id2 = R.drawable.s_icon14_t1;
        iconItem3.code = "I14";
        iconTypeArr3.add(iconItem3);
        
		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon15;
        iconItem3.id2 = R.drawable.s_icon15_t1;
        iconItem3.code = "I15";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon16;
        iconItem3.id2 = R.drawable.s_icon16_t1;
        iconItem3.code = "I16";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon17;
        iconItem3.id2 = R.drawable.s_icon17_t1;
        iconItem3.code = "I17";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon18;
        iconItem3.id2 = R.drawable.s_icon18_t1;
        iconItem3.code = "I18";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon47;
        iconItem3.id2 = R.drawable.s_icon47_t1;
        iconItem3.code = "I47";
        iconTypeArr3.add(iconItem3);

        iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon52;
        iconItem3.id2 = R.drawable.s_icon52_t1;
        iconItem3.code = "I52";
        iconTypeArr3.add(iconItem3);

        iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon103;
        iconItem3.id2 = R.drawable.s_icon103_t1;
        iconItem3.code = "I103";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon104;
        iconItem3.id2 = R.drawable.s_icon104_t1;
        iconItem3.code = "I104";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon105;
        iconItem3.id2 = R.drawable.s_icon105_t1;
        iconItem3.code = "I105";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon106;
        iconItem3.id2 = R.drawable.s_icon106_t1;
        iconItem3.code = "I106";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon107;
        iconItem3.id2 = R.drawable.s_icon107_t1;
        iconItem3.code = "I107";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon108;
        iconItem3.id2 = R.drawable.s_icon108_t1;
        iconItem3.code = "I108";
        iconTypeArr3.add(iconItem3);

        iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon109;
        iconItem3.id2 = R.drawable.s_icon109_t1;
        iconItem3.code = "I109";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon110;
        iconItem3.id2 = R.drawable.s_icon110_t1;
        iconItem3.code = "I110";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon111;
        iconItem3.id2 = R.drawable.s_icon111_t1;
        iconItem3.code = "I111";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon112;
        iconItem3.id2 = R.drawable.s_icon112_t1;
        iconItem3.code = "I112";
        iconTypeArr3.add(iconItem3);

        iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon113;
        iconItem3.id2 = R.drawable.s_icon113_t1;
        iconItem3.code = "I113";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon114;
        iconItem3.id2 = R.drawable.s_icon114_t1;
        iconItem3.code = "I114";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon115;
        iconItem3.id2 = R.drawable.s_icon115_t1;
        iconItem3.code = "I115";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon116;
        iconItem3.id2 = R.drawable.s_icon116_t1;
        iconItem3.code = "I116";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon117;
        iconItem3.id2 = R.drawable.s_icon117_t1;
        iconItem3.code = "I117";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon118;
        iconItem3.id2 = R.drawable.s_icon118_t1;
        iconItem3.code = "I118";
        iconTypeArr3.add(iconItem3);

        iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon119;
        iconItem3.id2 = R.drawable.s_icon119_t1;
        iconItem3.code = "I119";
        iconTypeArr3.add(iconItem3);

		iconItem3 = new calIconItem();
        iconItem3.id = R.drawable.s_icon120;
        iconItem3.id2 = R.drawable.s_icon120_t1;
        iconItem3.code = "I120";
        iconTypeArr3.add(iconItem3);

	}
	
	/**
	 * Fills the fourth category in the same way; the order mixes named codes (C, HO, A, R) with
	 * numbered ones, and that order is the order of slots on screen.
	 */
	private void setIconType4(){
		
        calIconItem iconItem4 = null;
        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon10;
        iconItem4.id2 = R.drawable.s_icon10_t1;
        iconItem4.code = "I10";
        iconTypeArr4.add(iconItem4);
        
		iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon11;
        iconItem4.id2 = R.drawable.s_icon11_t1;
        iconItem4.code = "I11";
        iconTypeArr4.add(iconItem4);
        
		iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon92;
        iconItem4.id2 = R.drawable.s_icon92_t1;
        iconItem4.code = "I92";
        iconTypeArr4.add(iconItem4);
        
		iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon93;
        iconItem4.id2 = R.drawable.s_icon93_t1;
        iconItem4.code = "I93";
        iconTypeArr4.add(iconItem4);
        
		iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon94;
        iconItem4.id2 = R.drawable.s_icon94_t1;
        iconItem4.code = "I94";
        iconTypeArr4.add(iconItem4);
        
		iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon95;
        iconItem4.id2 = R.drawable.s_icon95_t1;
        iconItem4.code = "I95";
        iconTypeArr4.add(iconItem4);
        
		iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon96;
        iconItem4.id2 = R.drawable.s_icon96_t1;
        iconItem4.code = "I96";
        iconTypeArr4.add(iconItem4);
        
		iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon97;
        iconItem4.id2 = R.drawable.s_icon97_t1;
        iconItem4.code = "I97";
        iconTypeArr4.add(iconItem4);
        
		iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon98;
        iconItem4.id2 = R.drawable.s_icon98_t1;
        iconItem4.code = "I98";
        iconTypeArr4.add(iconItem4);

		iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon99;
        iconItem4.id2 = R.drawable.s_icon99_t1;
        iconItem4.code = "I99";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon100;
        iconItem4.id2 = R.drawable.s_icon100_t1;
        iconItem4.code = "I100";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon101;
        iconItem4.id2 = R.drawable.s_icon101_t1;
        iconItem4.code = "I101";
        iconTypeArr4.add(iconItem4);

		iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon102;
        iconItem4.id2 = R.drawable.s_icon102_t1;
        iconItem4.code = "I102";
        iconTypeArr4.add(iconItem4);
        
        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.cake;
        iconItem4.id2 = R.drawable.cake_t1;
        iconItem4.code = "C";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.hospital;
        iconItem4.id2 = R.drawable.hospital_t1;
        iconItem4.code = "HO";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.airport;
        iconItem4.id2 = R.drawable.airport_t1;
        iconItem4.code = "A";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.restaurant;
        iconItem4.id2 = R.drawable.restaurant_t1;
        iconItem4.code = "R";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon1;
        iconItem4.id2 = R.drawable.s_icon1_t1;
        iconItem4.code = "I1";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon2;
        iconItem4.id2 = R.drawable.s_icon2_t1;
        iconItem4.code = "I2";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon3;
        iconItem4.id2 = R.drawable.s_icon3_t1;
        iconItem4.code = "I3";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon4;
        iconItem4.id2 = R.drawable.s_icon4_t1;
        iconItem4.code = "I4";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon5;
        iconItem4.id2 = R.drawable.s_icon5_t1;
        iconItem4.code = "I5";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon6;
        iconItem4.id2 = R.drawable.s_icon6_t1;
        iconItem4.code = "I6";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon7;
        iconItem4.id2 = R.drawable.s_icon7_t1;
        iconItem4.code = "I7";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon8;
        iconItem4.id2 = R.drawable.s_icon8_t1;
        iconItem4.code = "I8";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon9;
        iconItem4.id2 = R.drawable.s_icon9_t1;
        iconItem4.code = "I9";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon12;
        iconItem4.id2 = R.drawable.s_icon12_t1;
        iconItem4.code = "I12";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon13;
        iconItem4.id2 = R.drawable.s_icon13_t1;
        iconItem4.code = "I13";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon19;
        iconItem4.id2 = R.drawable.s_icon19_t1;
        iconItem4.code = "I19";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon21;
        iconItem4.id2 = R.drawable.s_icon21_t1;
        iconItem4.code = "I21";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon22;
        iconItem4.id2 = R.drawable.s_icon22_t1;
        iconItem4.code = "I22";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon24;
        iconItem4.id2 = R.drawable.s_icon24_t1;
        iconItem4.code = "I24";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon25;
        iconItem4.id2 = R.drawable.s_icon25_t1;
        iconItem4.code = "I25";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon26;
        iconItem4.id2 = R.drawable.s_icon26_t1;
        iconItem4.code = "I26";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon27;
        iconItem4.id2 = R.drawable.s_icon27_t1;
        iconItem4.code = "I27";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon29;
        iconItem4.id2 = R.drawable.s_icon29_t1;
        iconItem4.code = "I29";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon30;
        iconItem4.id2 = R.drawable.s_icon30_t1;
        iconItem4.code = "I30";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon31;
        iconItem4.id2 = R.drawable.s_icon31_t1;
        iconItem4.code = "I31";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon32;
        iconItem4.id2 = R.drawable.s_icon32_t1;
        iconItem4.code = "I32";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon33;
        iconItem4.id2 = R.drawable.s_icon33_t1;
        iconItem4.code = "I33";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon34;
        iconItem4.id2 = R.drawable.s_icon34_t1;
        iconItem4.code = "I34";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon40;
        iconItem4.id2 = R.drawable.s_icon40_t1;
        iconItem4.code = "I40";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon41;
        iconItem4.id2 = R.drawable.s_icon41_t1;
        iconItem4.code = "I41";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon42;
        iconItem4.id2 = R.drawable.s_icon42_t1;
        iconItem4.code = "I42";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon43;
        iconItem4.id2 = R.drawable.s_icon43_t1;
        iconItem4.code = "I43";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon44;
        iconItem4.id2 = R.drawable.s_icon44_t1;
        iconItem4.code = "I44";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon45;
        iconItem4.id2 = R.drawable.s_icon45_t1;
        iconItem4.code = "I45";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon46;
        iconItem4.id2 = R.drawable.s_icon46_t1;
        iconItem4.code = "I46";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon48;
        iconItem4.id2 = R.drawable.s_icon48_t1;
        iconItem4.code = "I48";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon49;
        iconItem4.id2 = R.drawable.s_icon49_t1;
        iconItem4.code = "I49";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon50;
        iconItem4.id2 = R.drawable.s_icon50_t1;
        iconItem4.code = "I50";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon51;
        iconItem4.id2 = R.drawable.s_icon51_t1;
        iconItem4.code = "I51";
        iconTypeArr4.add(iconItem4);

        iconItem4 = new calIconItem();
        iconItem4.id = R.drawable.s_icon53;
        iconItem4.id2 = R.drawable.s_icon53_t1;
        iconItem4.code = "I53";
        iconTypeArr4.add(iconItem4);

	}
	
	/**
	 * Explains that picking is locked and offers to open PaymentActivity. The dialog theme comes
	 * from alertDialogColor, set in setFontStyle.
	 */
	private void showPaymentDialog(){
        int theme = 0;
        theme = CommonUtil.getAlertTheme(alertDialogColor);

        new AlertDialog.Builder(CustomIconActivity.this, theme)
                .setMessage(getString(R.string.icon_msg))
                .setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        Intent intent_paymethod = new Intent(CustomIconActivity.this, PaymentActivity.class);
                        // SINGLE_TOP with CLEAR_TOP reuses an existing PaymentActivity instance at
                        // the top of the task instead of stacking a new one.
                        intent_paymethod.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // This screen stays open behind the payment screen; isPayment is not
                        // recalculated when the user returns, so taps stay locked until onCreate
                        // runs again.
                        CustomIconActivity.this.startActivity(intent_paymethod);
                    }
                })
                .setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

	
}
