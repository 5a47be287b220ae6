/*
 * Shows a picker screen of calendar icons split into five categories and hands the chosen icon
 * back to the screen that opened it as an activity result. onCreate reads the current icon code
 * from the intent, checks payment state, fills the five category lists, applies theme colors,
 * wires the tab clicks and draws the first category. showPhoto rebuilds the grid three cells per
 * row from one list, marking the cell whose code equals iconName; tapping a cell either opens the
 * payment prompt or toggles the selection and posts a delayed result with isSave true. The fields
 * iconName, iconType, isPayment and color9 are shared by all of these steps. The background tap
 * and the back key return isSave false instead.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import kr.co.cysaria.schmemo.model.calIconItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class IconActivity extends BaseActivity {
	private SchMemoApplication m_app;
	/**
	 * View references are looked up once in onCreate with findViewById, so every other method
	 * relies on onCreate having run before it touches them.
	 */
	private LinearLayout ll_top, ll_pop, ll_body, ll_photo, ll_menu1, ll_menu2, ll_menu3, ll_menu4, ll_menu5, ll_root, ll_top_bg, ll_top_round;
	private TextView tv_msg;
	private ImageView iv_menu1, iv_menu2, iv_menu3, iv_menu4, iv_menu5;
	private HorizontalScrollView hs_scroll;
	/**
	 * Set in onCreate and read again in onResume; every cell click checks it to choose between the
	 * payment prompt and changing the selection.
	 */
	private boolean isPayment = false;
	/**
	 * The five category lists are filled once in onCreate by setIconType1 through setIconType5.
	 * Those methods only append, so each list holds every entry exactly once only because each is
	 * called exactly once; showPhoto copies one list into a local list and never modifies these.
	 */
	private ArrayList<calIconItem> iconTypeArr1 = new ArrayList<calIconItem>();
	private ArrayList<calIconItem> iconTypeArr2 = new ArrayList<calIconItem>();
	private ArrayList<calIconItem> iconTypeArr3 = new ArrayList<calIconItem>();
	private ArrayList<calIconItem> iconTypeArr4 = new ArrayList<calIconItem>();
	private ArrayList<calIconItem> iconTypeArr5 = new ArrayList<calIconItem>();
	
	/**
	 * Copied from UserManager in setFontStyle and passed by showPaymentDialog to
	 * CommonUtil.getAlertTheme, so the prompt uses the theme loaded when the screen was created.
	 */
	private int alertDialogColor = 0;
	/**
	 * A value of 0 makes showPhoto use each item's id drawable and setFontStyle use the plain tab
	 * images; any other value switches both to the id2 and _t1 drawables. It is loaded in
	 * setFontStyle, which runs before the first showPhoto call.
	 */
	private int iconType = 0;
	/**
	 * Holds the code of the selected icon. It starts from the "iconName" intent extra, is changed
	 * by cell clicks, and is returned to the caller. Every comparison wraps it in CommonUtil.nvl.
	 */
	private String iconName = "";
	/**
	 * Tint applied to the checkmark image on the selected cell; loaded from UserManager in
	 * setFontStyle.
	 */
	private int color9 = 0;
	
	/**
	 * Bound to the main looper so the delayed result posted by iconTouch runs on the UI thread,
	 * where setResult and finish are called.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Setup order matters here: the lists must be filled before showPhoto reads them, and
	 * setFontStyle must run before showPhoto because it loads iconType and color9, which showPhoto
	 * uses to pick drawables and tint the checkmark.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// requestWindowFeature only takes effect before setContentView, which is why it comes
			// first; any exception it throws is ignored and the layout loads anyway.
			requestWindowFeature(Window.FEATURE_NO_TITLE);//타이틀바 삭제
		} catch(Exception e) {
			
		}
		setContentView(R.layout.activity_icon);

		Intent intent = getIntent(); // 인텐트 받기
		// The caller passes the currently chosen code so the matching cell is shown as checked; if
		// the extra is absent the field is null, which the nvl calls elsewhere are there to
		// handle.
		iconName = intent.getStringExtra("iconName");//아이콘명
	
		//애플리케이션 객체 생성
		m_app = (SchMemoApplication)getApplication();

		ll_top = (LinearLayout)findViewById(R.id.ll_top);//최상위 레이아웃
		ll_pop = (LinearLayout)findViewById(R.id.ll_pop);//중앙 레이아웃
		ll_body = (LinearLayout)findViewById(R.id.ll_body);//메인 레이아웃
		ll_photo = (LinearLayout)findViewById(R.id.ll_photo);//사진들
		tv_msg = (TextView)findViewById(R.id.tv_msg);//메세지
		
		ll_menu1 = (LinearLayout)findViewById(R.id.ll_menu1);//메뉴1
		ll_menu2 = (LinearLayout)findViewById(R.id.ll_menu2);//메뉴2
		iv_menu1 = (ImageView)findViewById(R.id.iv_menu1);//메뉴1 이미지
		iv_menu2 = (ImageView)findViewById(R.id.iv_menu2);//메뉴2 이미지
		hs_scroll = (HorizontalScrollView)findViewById(R.id.hs_scroll);//가로 스크롤
		ll_top_bg = (LinearLayout)findViewById(R.id.ll_top_bg);//상단 배경
		
		ll_menu3 = (LinearLayout)findViewById(R.id.ll_menu3);//메뉴3
		iv_menu3 = (ImageView)findViewById(R.id.iv_menu3);//메뉴3 이미지
		
		ll_menu4 = (LinearLayout)findViewById(R.id.ll_menu4);//메뉴4
		iv_menu4 = (ImageView)findViewById(R.id.iv_menu4);//메뉴4 이미지
		
		ll_menu5 = (LinearLayout)findViewById(R.id.ll_menu5);//메뉴5
		iv_menu5 = (ImageView)findViewById(R.id.iv_menu5);//메뉴5 이미지
		
		ll_top_round = (LinearLayout)findViewById(R.id.ll_top_round);
		
		ll_root = (LinearLayout)findViewById(R.id.ll_root);

		// Pads the root layout by the system bar insets so the content does not draw under the
		// status or navigation bars.
		InsetUtil.applySystemBarsPadding(ll_root);
		
		// The payment state is read once here and again in onResume; between those calls cell taps
		// use the cached value.
		isPayment = CommonUtil.paymentCheck(IconActivity.this);
		
		// When not paid, a notice is shown above the grid; when paid the text is blanked, and the
		// view's visibility is left as the layout defines it.
		if(!isPayment) {
			tv_msg.setText(R.string.icon_msg2);
			tv_msg.setVisibility(View.VISIBLE);
		} else {
			tv_msg.setText("");
		}
		
		// Each list is filled in display order, and that order is exactly the cell order showPhoto
		// lays out, left to right and row by row.
		setIconType1();//아이콘배열 생성(자주 사용)
		setIconType2();//아이콘배열 생성(아웃도어)
		setIconType3();//아이콘배열 생성(나태)
		setIconType4();//아이콘배열 생성(기념일)
		setIconType5();//아이콘배열 생성(기타)
		
		setFontStyle();//화면에서 사용하는 폰트 스타일 설정
		setOnClickEvent();//이벤트
		// The first category is shown on open, which matches the first tab's image set in
		// setFontStyle.
		showPhoto("TYPE1");//자주사용 사진 표시
		
		// The pop-in animation is cosmetic; if loading or starting it throws, the screen simply
		// appears without it.
		try {
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move_b);//애니메이션 설정
			ll_pop.startAnimation(animation);//레이아웃에 애니메이션 적용
		} catch (Exception e) {
		}
	}

	/**
	 * Rechecking here means that after the user returns from PaymentActivity (opened from
	 * showPaymentDialog) cell taps are unlocked without rebuilding the screen. The notice is only
	 * ever hidden here, never shown again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isPayment = CommonUtil.paymentCheck(IconActivity.this);
		if(isPayment) {
			tv_msg.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	//화면에서 사용하는 폰트 스타일 설정
	private void setFontStyle() {
		// All theme values come from the UserManager singleton. This method applies dialogBgColor,
		// focusTextColor, bgColor and nextBgColor to views, and keeps iconType, alertDialogColor
		// and color9 in fields for showPhoto and showPaymentDialog.
		int isDarkMode = UserManager.getInstance().isDarkMode;
		iconType = UserManager.getInstance().iconType;
		int bgColor = UserManager.getInstance().bgColor;
		int textColor = UserManager.getInstance().textColor;
		int pointTextColor = UserManager.getInstance().pointTextColor;//포인트 글자 색상
		int pointBgColor = UserManager.getInstance().pointBgColor;//포인트 배경 색상
		int disableTextColor = UserManager.getInstance().disableTextColor;//비활성화된 글자 색상
		int satTextColor = UserManager.getInstance().satTextColor;//토요일
		int sunTextColor = UserManager.getInstance().sunTextColor;//일요일
		alertDialogColor = UserManager.getInstance().alertDialogColor;
		int lineColor = UserManager.getInstance().lineColor;//선색상
		int focusTextColor = UserManager.getInstance().focusTextColor;//포커스 글자
		int statusTextColor = UserManager.getInstance().statusTextColor;//상태바 글자
		int dialogBgColor = UserManager.getInstance().dialogBgColor;
		int nextBgColor = UserManager.getInstance().nextBgColor;
		color9 = UserManager.getInstance().color9;
		
		// Applies the shared font setup to the notice text at size 12.
		CommonUtil.setFontType(IconActivity.this, tv_msg, 12);
		
		ll_body.setBackgroundColor(dialogBgColor);//다이얼로그 배경색상
		tv_msg.setTextColor(focusTextColor);
		hs_scroll.setBackgroundColor(bgColor);
		ll_top_bg.setBackgroundColor(nextBgColor);
		
		// The rounded top strip gets its color by recoloring its background drawable in place. If
		// the background is not a GradientDrawable the cast throws, the exception is ignored, and
		// the strip keeps its original color.
		try {
			GradientDrawable shape = (GradientDrawable) ll_top_round.getBackground();
			shape.setColor(nextBgColor);
		} catch(Exception e) {
			
		}

		
		// Each tab image is one of the icons in that tab's own category, so both the tabs and the
		// grid switch between the plain and _t1 sets by the same iconType rule.
		if(iconType == 0) {
			iv_menu1.setImageResource(R.drawable.s_icon76);
			iv_menu2.setImageResource(R.drawable.s_icon104);
			iv_menu3.setImageResource(R.drawable.s_icon101);
			iv_menu4.setImageResource(R.drawable.cake);
			iv_menu5.setImageResource(R.drawable.s_icon157);
		} else {
			iv_menu1.setImageResource(R.drawable.s_icon76_t1);
			iv_menu2.setImageResource(R.drawable.s_icon104_t1);
			iv_menu3.setImageResource(R.drawable.s_icon101_t1);
			iv_menu4.setImageResource(R.drawable.cake_t1);
			iv_menu5.setImageResource(R.drawable.s_icon157_t1);
		}

	}
	
	/**
	 * Only wires listeners; no view changes until a tap happens.
	 */
	private void setOnClickEvent() {
		//전체(배경)
		ll_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the outer background closes the picker without a selection. The result
				// code is RESULT_OK in this case and when a cell is chosen, so the caller has to
				// read the isSave extra to tell the two apart.
				Intent intent = new Intent();
				intent.putExtra("isSave", false);
				setResult(RESULT_OK, intent);
				finish();
				// Called right after finish so the closing transition uses the fade animations
				// instead of the default one.
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}		
		});
		
		//이벤트(메뉴1)
		ll_menu1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab rebuilds the grid from scratch and then scrolls back to the left edge,
				// so a new category always starts at its first row rather than at the previous
				// tab's offset.
				showPhoto("TYPE1");
				hs_scroll.setScrollX(0);
			}		
		});
		
		//이벤트(메뉴2)
		ll_menu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhoto("TYPE2");
				hs_scroll.setScrollX(0);
			}		
		});
		
		//이벤트(메뉴3)
		ll_menu3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhoto("TYPE3");
				hs_scroll.setScrollX(0);
			}		
		});
		
		//이벤트(메뉴4)
		ll_menu4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhoto("TYPE4");
				hs_scroll.setScrollX(0);
			}		
		});
		
		//이벤트(메뉴5)
		ll_menu5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhoto("TYPE5");
				hs_scroll.setScrollX(0);
			}		
		});
	}//setOnClickEvent
	
	//사진 표시
	private void showPhoto(String type) {
		// Old rows are removed first. iconClear walks the children of ll_photo, so after this only
		// the current category's cells can be searched or cleared.
		ll_photo.removeAllViews();
		
		// A local copy is filled so the loop below reads one list whatever the category. An
		// unrecognised type leaves it empty, so the loop adds no rows and the grid is left blank.
		ArrayList<calIconItem> iconTypeArr = new ArrayList<calIconItem>();
		LayoutInflater inflater = LayoutInflater.from(IconActivity.this);
		
		if(CommonUtil.nvl(type).equals("TYPE1")) {//자주사용
			iconTypeArr.addAll(iconTypeArr1);
		} else if(CommonUtil.nvl(type).equals("TYPE2")) {//아웃도어
			iconTypeArr.addAll(iconTypeArr2);
		} else if(CommonUtil.nvl(type).equals("TYPE3")) {//나태
			iconTypeArr.addAll(iconTypeArr3);
		} else if(CommonUtil.nvl(type).equals("TYPE4")) {//기념일
			iconTypeArr.addAll(iconTypeArr4);
		} else if(CommonUtil.nvl(type).equals("TYPE5")) {//기타
			iconTypeArr.addAll(iconTypeArr5);
		}
		
		// colIndex is the next slot (1 to 3) of the row being built. photo1-3 and code1-3 collect
		// that row's drawable ids and codes until the row is flushed.
		int colIndex = 1;
		int photo1 = 0, photo2 = 0, photo3 = 0;
		ImageView iv_photo1, iv_photo2, iv_photo3;
		RelativeLayout rl_photo1, rl_photo2, rl_photo3;
		
		String code1 = "", code2 = "", code3 = "";
		
		// Example with the 13-item TYPE3 list: rows are flushed at k = 2, 5, 8 and 11 because
		// colIndex reaches 3, and once more at k = 12 because it is the last item. That gives 5
		// rows, the last of which has only slot 1 filled while slots 2 and 3 keep drawable 0 and
		// code "".
		for(int k = 0; k < iconTypeArr.size(); k++) {
			
			if(colIndex == 1) {
				// The drawable for each slot is chosen by iconType: id when it is 0, id2
				// otherwise. The same chosen id is what a tap on this cell sends back as the
				// "icon" extra.
				photo1 = iconType == 0 ? iconTypeArr.get(k).id : iconTypeArr.get(k).id2;
				code1 = iconTypeArr.get(k).code;
			} else if(colIndex == 2) {
				photo2 = iconType == 0 ? iconTypeArr.get(k).id : iconTypeArr.get(k).id2;
				code2 = iconTypeArr.get(k).code;
			} else if(colIndex == 3) {
				photo3 = iconType == 0 ? iconTypeArr.get(k).id : iconTypeArr.get(k).id2;
				code3 = iconTypeArr.get(k).code;
			}
			
			// A row is flushed either when all three slots are filled or when the last item has
			// been placed, so a list whose size is not a multiple of 3 still shows its final items
			// in a short row.
			if(colIndex >= 3 || (k + 1) == iconTypeArr.size()) {
				// The row is inflated with no parent, so layout attributes on the row's root are
				// not applied until it is attached by addView below.
				View pView = inflater.inflate(R.layout.icon_photo_item, null);

				iv_photo1 = (ImageView)pView.findViewById(R.id.iv_photo1);//사진
				iv_photo2 = (ImageView)pView.findViewById(R.id.iv_photo2);//사진
				iv_photo3 = (ImageView)pView.findViewById(R.id.iv_photo3);//사진
				
				rl_photo1 = (RelativeLayout)pView.findViewById(R.id.rl_photo1);//사진
				rl_photo2 = (RelativeLayout)pView.findViewById(R.id.rl_photo2);//사진
				rl_photo3 = (RelativeLayout)pView.findViewById(R.id.rl_photo3);//사진
				
				// These three views are final because the click listeners below capture them to
				// show or hide the checkmark of their own cell.
				final ImageView iv_photo_select1 = (ImageView)pView.findViewById(R.id.iv_photo_select1);//선택
				final ImageView iv_photo_select2 = (ImageView)pView.findViewById(R.id.iv_photo_select2);//선택
				final ImageView iv_photo_select3 = (ImageView)pView.findViewById(R.id.iv_photo_select3);//선택
				
				// A tag is set only for slots that hold an item. iconClear later finds the visible
				// checkmark by comparing these tags to iconName.
				if(!CommonUtil.nvl(code1).equals("")) {
					iv_photo_select1.setTag(code1);
				}
				
				if(!CommonUtil.nvl(code2).equals("")) {
					iv_photo_select2.setTag(code2);
				}
				
				if(!CommonUtil.nvl(code3).equals("")) {
					iv_photo_select3.setTag(code3);
				}
				
				// All checkmarks start hidden, and at most the slot whose code equals iconName is
				// turned on below.
				iv_photo_select1.setVisibility(View.GONE);
				iv_photo_select2.setVisibility(View.GONE);
				iv_photo_select3.setVisibility(View.GONE);
				
				// Slot 1 needs no empty check because every flushed row has had an item placed in
				// slot 1 first: colIndex starts at 1 and only advances after a slot is filled.
				if(CommonUtil.nvl(iconName).equals(code1)) {
					iv_photo_select1.setVisibility(View.VISIBLE);
					iv_photo_select1.setImageResource(R.drawable.save_svg);
					iv_photo_select1.setColorFilter(color9);
				}
				
				// Slots 2 and 3 can be blank in a short final row, where their code is "". The
				// extra check keeps a blank cell from being marked when iconName is empty.
				if(!CommonUtil.nvl(code2).equals("") && CommonUtil.nvl(iconName).equals(code2)) {
					iv_photo_select2.setVisibility(View.VISIBLE);
					iv_photo_select2.setImageResource(R.drawable.save_svg);
					iv_photo_select2.setColorFilter(color9);
				}
				
				if(!CommonUtil.nvl(code3).equals("") && CommonUtil.nvl(iconName).equals(code3)) {
					iv_photo_select3.setVisibility(View.VISIBLE);
					iv_photo_select3.setImageResource(R.drawable.save_svg);
					iv_photo_select3.setColorFilter(color9);
				}

				// Blank slots in a short row are given resource id 0 because the photo variables
				// were reset after the previous row.
				iv_photo1.setImageResource(photo1);
				iv_photo2.setImageResource(photo2);
				iv_photo3.setImageResource(photo3);
				
				// The row variables are reset once the row is added, so each listener gets its own
				// final snapshot of its slot's code and drawable id taken at this point.
				final String rePhotoName1 = code1;
				final int rePhotoId1 = photo1;
				
				// A tap does nothing but prompt for payment until isPayment is true. Once paid,
				// iconClear first hides the current checkmark while iconName still holds the old
				// code, then the tap toggles: tapping the already selected cell clears the
				// selection, and tapping any other cell selects it. For example, with iconName
				// "H", tapping the "H" cell returns name "" and icon 0, while tapping the "F" cell
				// returns "F" with the star drawable chosen by iconType.
				rl_photo1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(!isPayment) {
							showPaymentDialog();
						} else {
							// This must run before iconName is reassigned below, because iconClear
							// finds the checkmark to hide by matching the old value.
							iconClear();
		
							// Selecting the same cell again counts as removal: the name becomes
							// empty and icon id 0 is sent, so the caller receives a cleared icon
							// instead of the same one.
							if(CommonUtil.nvl(iconName).equals(CommonUtil.nvl(rePhotoName1))) {//제거
								iconName = "";
								iv_photo_select1.setVisibility(View.GONE);
								iconTouch(CommonUtil.nvl(iconName),0);
							} else {
								iconName = CommonUtil.nvl(rePhotoName1);
								iv_photo_select1.setVisibility(View.VISIBLE);
								iv_photo_select1.setImageResource(R.drawable.save_svg);
								iv_photo_select1.setColorFilter(color9);
								iconTouch(CommonUtil.nvl(iconName),rePhotoId1);
							}
						}
					}
				});
				
				// Same snapshot as slot 1; in a short final row these hold "" and 0.
				final String rePhotoName2 = code2;
				final int rePhotoId2 = photo2;
				
				// Same toggle flow as slot 1, applied to the middle cell and its own checkmark.
				rl_photo2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(!isPayment) {
							showPaymentDialog();
						} else {
							iconClear();
							
							if(CommonUtil.nvl(iconName).equals(CommonUtil.nvl(rePhotoName2))) {//제거
								iconName = "";
								iv_photo_select2.setVisibility(View.GONE);
								iconTouch(CommonUtil.nvl(iconName),0);
							} else {
								iconName = CommonUtil.nvl(rePhotoName2);
								iv_photo_select2.setVisibility(View.VISIBLE);
								iv_photo_select2.setImageResource(R.drawable.save_svg);
								iv_photo_select2.setColorFilter(color9);
								iconTouch(CommonUtil.nvl(iconName),rePhotoId2);
							}
						}
					}
				});//rl_photo2
				
				final String rePhotoName3 = code3;
				final int rePhotoId3 = photo3;
				
				// Same toggle flow as slot 1, applied to the right-hand cell and its own
				// checkmark.
				rl_photo3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(!isPayment) {
							showPaymentDialog();
						} else {
							iconClear();
							
							if(CommonUtil.nvl(iconName).equals(CommonUtil.nvl(rePhotoName3))) {//제거
								iconName = "";
								iv_photo_select3.setVisibility(View.GONE);
								iconTouch(CommonUtil.nvl(iconName),0);
							} else {
								iconName = CommonUtil.nvl(rePhotoName3);
								iv_photo_select3.setVisibility(View.VISIBLE);
								iv_photo_select3.setImageResource(R.drawable.save_svg);
								iv_photo_select3.setColorFilter(color9);
								iconTouch(CommonUtil.nvl(iconName),rePhotoId3);
							}
						}
					}
				});//rl_photo3

				// After the row is attached, the slot index, image ids and codes are reset. This
				// keeps a short final row from reusing the images or codes of the row before it.
				ll_photo.addView(pView);
				colIndex = 1;
				photo1 = 0;
				photo2 = 0;
				photo3 = 0;
				code1 = "";
				code2 = "";
				code3 = "";
			} else {
				// The row is not full yet and items remain, so the next item goes into the next
				// slot of the same row.
				colIndex++;
			}
		}
	}//showPhoto end
	
	//선택된 아이콘 이름
	private void iconTouch(final String iconName, final int icon) {
		// Finishing is posted 100 ms later on the main looper, which gives the checkmark change
		// made just before this call a chance to draw before the screen closes. The runnable reads
		// this method's parameters, which shadow the fields, so it sends the values passed in even
		// if the field changes during the delay. The result carries isSave true, the code, and the
		// drawable id.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.putExtra("isSave", true);
				intent.putExtra("iconName", iconName);//사용자가 선택한 아이콘명 전달
				intent.putExtra("icon", icon);//사용자가 선택한 아이콘 전달
				setResult(RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		}, 100);
	}
	
	//아이콘 체크 해지
	private void iconClear() {
		// Hides the checkmark of the cell whose tag equals the current iconName. Any exception
		// from the walk is ignored, so a tap continues on to the toggle either way.
		try {
			LinearLayout photoRow;
			ImageView select1, select2, select3;
			
			// Each direct child of ll_photo is a row inflated by showPhoto and is cast to
			// LinearLayout; only the current category's rows exist because showPhoto clears the
			// container first.
			for(int i = 0; i < ll_photo.getChildCount(); i++) {
				photoRow = (LinearLayout)ll_photo.getChildAt(i);
				
				// Within a row the inner loop repeats the same three lookups once for each child;
				// break stops the inner loop after the first checkmark is hidden, and the search
				// moves on to the next row.
				for(int j = 0; j < photoRow.getChildCount(); j++) {
					select1 = photoRow.findViewById(R.id.iv_photo_select1);
					select2 = photoRow.findViewById(R.id.iv_photo_select2);
					select3 = photoRow.findViewById(R.id.iv_photo_select3);
					
					// A checkmark is hidden only when its tag equals the current code. With at
					// most one cell shown as checked, this hides the single visible mark.
					if(select1 != null && select1.getTag().equals(CommonUtil.nvl(iconName))) {
						select1.setVisibility(View.GONE);
						break;
					}
					
					if(select2 != null && select2.getTag().equals(CommonUtil.nvl(iconName))) {
						select2.setVisibility(View.GONE);
						break;
					}
					
					if(select3 != null && select3.getTag().equals(CommonUtil.nvl(iconName))) {
						select3.setVisibility(View.GONE);
						break;
					}
				}
			}
		} catch(Exception e) {
		}
	}

	//핸드폰 백버튼을 클릭 시
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves exactly like tapping the background: RESULT_OK with isSave false, followed
		// by the fade transition. Returning true consumes the key so the default back handling
		// does not also run.
		if(keyCode == KeyEvent.KEYCODE_BACK) {//뒤로가기(백버튼)
			Intent intent = new Intent();
			intent.putExtra("isSave", false);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_MENU)) {
			// The menu key is consumed so that it has no effect on this screen.
			return true;//이벤트 발생시키지 않음
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//아이콘배열 생성
	private void setIconType1() {//자주사용
		// Each entry pairs a default drawable (id), an alternate drawable (id2) chosen when
		// iconType is not 0, and the code that is compared against iconName and returned to the
		// caller. Changing a code changes which cell a returned or incoming name matches. This
		// list has 49 entries, which makes 16 full rows plus one row with a single cell.
		calIconItem iconItem1 = new calIconItem();
		iconItem1.id = R.drawable.star;
		iconItem1.id2 = R.drawable.star_t1;
		iconItem1.code = "F";
		iconTypeArr1.add(iconItem1);
		
		calIconItem iconItem2 = new calIconItem();
		iconItem2.id = R.drawable.heart;
		iconItem2.id2 = R.drawable.heart_t1;
		iconItem2.code = "H";
		iconTypeArr1.add(iconItem2);
		
		calIconItem iconItem3 = new calIconItem();
		iconItem3.id = R.drawable.flower;
		iconItem3.id2 = R.drawable.flower_t1;
		iconItem3.code = "FL";
		iconTypeArr1.add(iconItem3);
		
		calIconItem iconItem4 = new calIconItem();
		iconItem4.id = R.drawable.s_icon20;
		iconItem4.id2 = R.drawable.s_icon20_t1;
		iconItem4.code = "I20";
		iconTypeArr1.add(iconItem4);
		
		calIconItem iconItem5 = new calIconItem();
		iconItem5.id = R.drawable.s_icon23;
		iconItem5.id2 = R.drawable.s_icon23_t1;
		iconItem5.code = "I23";
		iconTypeArr1.add(iconItem5);
		
		calIconItem iconItem6 = new calIconItem();
		iconItem6.id = R.drawable.s_icon28;
		iconItem6.id2 = R.drawable.s_icon28_t1;
		iconItem6.code = "I28";
		iconTypeArr1.add(iconItem6);
		
		calIconItem iconItem7 = new calIconItem();
		iconItem7.id = R.drawable.s_icon35;
		iconItem7.id2 = R.drawable.s_icon35_t1;
		iconItem7.code = "I35";
		iconTypeArr1.add(iconItem7);
		
		calIconItem iconItem8 = new calIconItem();
		iconItem8.id = R.drawable.s_icon36;
		iconItem8.id2 = R.drawable.s_icon36_t1;
		iconItem8.code = "I36";
		iconTypeArr1.add(iconItem8);
		
		calIconItem iconItem9 = new calIconItem();
		iconItem9.id = R.drawable.s_icon37;
		iconItem9.id2 = R.drawable.s_icon37_t1;
		iconItem9.code = "I37";
		iconTypeArr1.add(iconItem9);
		
		calIconItem iconItem10 = new calIconItem();
		iconItem10.id = R.drawable.s_icon38;
		iconItem10.id2 = R.drawable.s_icon38_t1;
		iconItem10.code = "I38";
		iconTypeArr1.add(iconItem10);
		
		calIconItem iconItem11 = new calIconItem();
		iconItem11.id = R.drawable.s_icon39;
		iconItem11.id2 = R.drawable.s_icon39_t1;
		iconItem11.code = "I39";
		iconTypeArr1.add(iconItem11);
		
		calIconItem iconItem12 = new calIconItem();
		iconItem12.id = R.drawable.s_icon54;
		iconItem12.id2 = R.drawable.s_icon54_t1;
		iconItem12.code = "I54";
		iconTypeArr1.add(iconItem12);
		
		calIconItem iconItem13 = new calIconItem();
		iconItem13.id = R.drawable.s_icon55;
		iconItem13.id2 = R.drawable.s_icon55_t1;
		iconItem13.code = "I55";
		iconTypeArr1.add(iconItem13);
		
		calIconItem iconItem14 = new calIconItem();
		iconItem14.id = R.drawable.s_icon56;
		iconItem14.id2 = R.drawable.s_icon56_t1;
		iconItem14.code = "I56";
		iconTypeArr1.add(iconItem14);
		
		calIconItem iconItem15 = new calIconItem();
		iconItem15.id = R.drawable.s_icon57;
		iconItem15.id2 = R.drawable.s_icon57_t1;
		iconItem15.code = "I57";
		iconTypeArr1.add(iconItem15);
		
		calIconItem iconItem16 = new calIconItem();
		iconItem16.id = R.drawable.s_icon58;
		iconItem16.id2 = R.drawable.s_icon58_t1;
		iconItem16.code = "I58";
		iconTypeArr1.add(iconItem16);
		
		calIconItem iconItem17 = new calIconItem();
		iconItem17.id = R.drawable.s_icon59;
		iconItem17.id2 = R.drawable.s_icon59_t1;
		iconItem17.code = "I59";
		iconTypeArr1.add(iconItem17);
		
		calIconItem iconItem18 = new calIconItem();
		iconItem18.id = R.drawable.s_icon60;
		iconItem18.id2 = R.drawable.s_icon60_t1;
		iconItem18.code = "I60";
		iconTypeArr1.add(iconItem18);
		
		calIconItem iconItem19 = new calIconItem();
		iconItem19.id = R.drawable.s_icon61;
		iconItem19.id2 = R.drawable.s_icon61_t1;
		iconItem19.code = "I61";
		iconTypeArr1.add(iconItem19);
		
		calIconItem iconItem20 = new calIconItem();
		iconItem20.id = R.drawable.s_icon62;
		iconItem20.id2 = R.drawable.s_icon62_t1;
		iconItem20.code = "I62";
		iconTypeArr1.add(iconItem20);
		
		calIconItem iconItem21 = new calIconItem();
		iconItem21.id = R.drawable.s_icon63;
		iconItem21.id2 = R.drawable.s_icon63_t1;
		iconItem21.code = "I63";
		iconTypeArr1.add(iconItem21);
		
		calIconItem iconItem22 = new calIconItem();
		iconItem22.id = R.drawable.s_icon64;
		iconItem22.id2 = R.drawable.s_icon64_t1;
		iconItem22.code = "I64";
		iconTypeArr1.add(iconItem22);
		
		calIconItem iconItem23 = new calIconItem();
		iconItem23.id = R.drawable.s_icon65;
		iconItem23.id2 = R.drawable.s_icon65_t1;
		iconItem23.code = "I65";
		iconTypeArr1.add(iconItem23);
		
		calIconItem iconItem24 = new calIconItem();
		iconItem24.id = R.drawable.s_icon66;
		iconItem24.id2 = R.drawable.s_icon66_t1;
		iconItem24.code = "I66";
		iconTypeArr1.add(iconItem24);
		
		calIconItem iconItem25 = new calIconItem();
		iconItem25.id = R.drawable.s_icon67;
		iconItem25.id2 = R.drawable.s_icon67_t1;
		iconItem25.code = "I67";
		iconTypeArr1.add(iconItem25);
		
		calIconItem iconItem26 = new calIconItem();
		iconItem26.id = R.drawable.s_icon68;
		iconItem26.id2 = R.drawable.s_icon68_t1;
		iconItem26.code = "I68";
		iconTypeArr1.add(iconItem26);
		
		calIconItem iconItem27 = new calIconItem();
		iconItem27.id = R.drawable.s_icon69;
		iconItem27.id2 = R.drawable.s_icon69_t1;
		iconItem27.code = "I69";
		iconTypeArr1.add(iconItem27);
		
		calIconItem iconItem28 = new calIconItem();
		iconItem28.id = R.drawable.s_icon70;
		iconItem28.id2 = R.drawable.s_icon70_t1;
		iconItem28.code = "I70";
		iconTypeArr1.add(iconItem28);
		
		calIconItem iconItem29 = new calIconItem();
		iconItem29.id = R.drawable.s_icon71;
		iconItem29.id2 = R.drawable.s_icon71_t1;
		iconItem29.code = "I71";
		iconTypeArr1.add(iconItem29);
		
		calIconItem iconItem30 = new calIconItem();
		iconItem30.id = R.drawable.s_icon72;
		iconItem30.id2 = R.drawable.s_icon72_t1;
		iconItem30.code = "I72";
		iconTypeArr1.add(iconItem30);
		
		calIconItem iconItem31 = new calIconItem();
		iconItem31.id = R.drawable.s_icon74;
		iconItem31.id2 = R.drawable.s_icon74_t1;
		iconItem31.code = "I74";
		iconTypeArr1.add(iconItem31);
		
		calIconItem iconItem32 = new calIconItem();
		iconItem32.id = R.drawable.s_icon75;
		iconItem32.id2 = R.drawable.s_icon75_t1;
		iconItem32.code = "I75";
		iconTypeArr1.add(iconItem32);
		
		calIconItem iconItem33 = new calIconItem();
		iconItem33.id = R.drawable.s_icon76;
		iconItem33.id2 = R.drawable.s_icon76_t1;
		iconItem33.code = "I76";
		iconTypeArr1.add(iconItem33);
		
		calIconItem iconItem34 = new calIconItem();
		iconItem34.id = R.drawable.s_icon77;
		iconItem34.id2 = R.drawable.s_icon77_t1;
		iconItem34.code = "I77";
		iconTypeArr1.add(iconItem34);
		
		calIconItem iconItem35 = new calIconItem();
		iconItem35.id = R.drawable.s_icon78;
		iconItem35.id2 = R.drawable.s_icon78_t1;
		iconItem35.code = "I78";
		iconTypeArr1.add(iconItem35);
		
		calIconItem iconItem36 = new calIconItem();
		iconItem36.id = R.drawable.s_icon79;
		iconItem36.id2 = R.drawable.s_icon79_t1;
		iconItem36.code = "I79";
		iconTypeArr1.add(iconItem36);
		
		calIconItem iconItem37 = new calIconItem();
		iconItem37.id = R.drawable.s_icon80;
		iconItem37.id2 = R.drawable.s_icon80_t1;
		iconItem37.code = "I80";
		iconTypeArr1.add(iconItem37);
		
		calIconItem iconItem38 = new calIconItem();
		iconItem38.id = R.drawable.s_icon81;
		iconItem38.id2 = R.drawable.s_icon81_t1;
		iconItem38.code = "I81";
		iconTypeArr1.add(iconItem38);
		
		calIconItem iconItem39 = new calIconItem();
		iconItem39.id = R.drawable.s_icon82;
		iconItem39.id2 = R.drawable.s_icon82_t1;
		iconItem39.code = "I82";
		iconTypeArr1.add(iconItem39);
		
		calIconItem iconItem40 = new calIconItem();
		iconItem40.id = R.drawable.s_icon83;
		iconItem40.id2 = R.drawable.s_icon83_t1;
		iconItem40.code = "I83";
		iconTypeArr1.add(iconItem40);
		
		calIconItem iconItem41 = new calIconItem();
		iconItem41.id = R.drawable.s_icon84;
		iconItem41.id2 = R.drawable.s_icon84_t1;
		iconItem41.code = "I84";
		iconTypeArr1.add(iconItem41);
		
		calIconItem iconItem42 = new calIconItem();
		iconItem42.id = R.drawable.s_icon85;
		iconItem42.id2 = R.drawable.s_icon85_t1;
		iconItem42.code = "I85";
		iconTypeArr1.add(iconItem42);
		
		calIconItem iconItem43 = new calIconItem();
		iconItem43.id = R.drawable.s_icon86;
		iconItem43.id2 = R.drawable.s_icon86_t1;
		iconItem43.code = "I86";
		iconTypeArr1.add(iconItem43);
		
		calIconItem iconItem44 = new calIconItem();
		iconItem44.id = R.drawable.s_icon87;
		iconItem44.id2 = R.drawable.s_icon87_t1;
		iconItem44.code = "I87";
		iconTypeArr1.add(iconItem44);
		
		calIconItem iconItem45 = new calIconItem();
		iconItem45.id = R.drawable.s_icon88;
		iconItem45.id2 = R.drawable.s_icon88_t1;
		iconItem45.code = "I88";
		iconTypeArr1.add(iconItem45);
		
		calIconItem iconItem46 = new calIconItem();
		iconItem46.id = R.drawable.s_icon89;
		iconItem46.id2 = R.drawable.s_icon89_t1;
		iconItem46.code = "I89";
		iconTypeArr1.add(iconItem46);
		
		calIconItem iconItem47 = new calIconItem();
		iconItem47.id = R.drawable.s_icon90;
		iconItem47.id2 = R.drawable.s_icon90_t1;
		iconItem47.code = "I90";
		iconTypeArr1.add(iconItem47);
		
		calIconItem iconItem48 = new calIconItem();
		iconItem48.id = R.drawable.s_icon91;
		iconItem48.id2 = R.drawable.s_icon91_t1;
		iconItem48.code = "I91";
		iconTypeArr1.add(iconItem48);
		
		calIconItem iconItem49 = new calIconItem();
		// This entry is added last, so it appears at the end of the grid rather than in numeric
		// position between I72 and I74; grid order follows list order only.
		iconItem49.id = R.drawable.s_icon73;
		iconItem49.id2 = R.drawable.s_icon73_t1;
		iconItem49.code = "I73";
		iconTypeArr1.add(iconItem49);
	}//setIconType1 end
	
	/**
	 * 25 entries, so showPhoto builds 8 full rows and a final row with only its first cell filled.
	 */
	private void setIconType2() {//아웃도어
		calIconItem iconItem1 = new calIconItem();
		iconItem1.id = R.drawable.s_icon14;
		iconItem1.id2 = R.drawable.s_icon14_t1;
		iconItem1.code = "I14";
		iconTypeArr2.add(iconItem1);
		
		calIconItem iconItem2 = new calIconItem();
		iconItem2.id = R.drawable.s_icon15;
		iconItem2.id2 = R.drawable.s_icon15_t1;
		iconItem2.code = "I15";
		iconTypeArr2.add(iconItem2);
		
		calIconItem iconItem3 = new calIconItem();
		iconItem3.id = R.drawable.s_icon16;
		iconItem3.id2 = R.drawable.s_icon16_t1;
		iconItem3.code = "I16";
		iconTypeArr2.add(iconItem3);
		
		calIconItem iconItem4 = new calIconItem();
		iconItem4.id = R.drawable.s_icon17;
		iconItem4.id2 = R.drawable.s_icon17_t1;
		iconItem4.code = "I17";
		iconTypeArr2.add(iconItem4);
		
		calIconItem iconItem5 = new calIconItem();
		iconItem5.id = R.drawable.s_icon18;
		iconItem5.id2 = R.drawable.s_icon18_t1;
		iconItem5.code = "I18";
		iconTypeArr2.add(iconItem5);
		
		calIconItem iconItem6 = new calIconItem();
		iconItem6.id = R.drawable.s_icon47;
		iconItem6.id2 = R.drawable.s_icon47_t1;
		iconItem6.code = "I47";
		iconTypeArr2.add(iconItem6);
		
		calIconItem iconItem7 = new calIconItem();
		iconItem7.id = R.drawable.s_icon52;
		iconItem7.id2 = R.drawable.s_icon52_t1;
		iconItem7.code = "I52";
		iconTypeArr2.add(iconItem7);
		
		calIconItem iconItem8 = new calIconItem();
		iconItem8.id = R.drawable.s_icon103;
		iconItem8.id2 = R.drawable.s_icon103_t1;
		iconItem8.code = "I103";
		iconTypeArr2.add(iconItem8);
		
		calIconItem iconItem9 = new calIconItem();
		iconItem9.id = R.drawable.s_icon104;
		iconItem9.id2 = R.drawable.s_icon104_t1;
		iconItem9.code = "I104";
		iconTypeArr2.add(iconItem9);
		
		calIconItem iconItem10 = new calIconItem();
		iconItem10.id = R.drawable.s_icon105;
		iconItem10.id2 = R.drawable.s_icon105_t1;
		iconItem10.code = "I105";
		iconTypeArr2.add(iconItem10);
		
		calIconItem iconItem11 = new calIconItem();
		iconItem11.id = R.drawable.s_icon106;
		iconItem11.id2 = R.drawable.s_icon106_t1;
		iconItem11.code = "I106";
		iconTypeArr2.add(iconItem11);
		
		
		calIconItem iconItem12 = new calIconItem();
		iconItem12.id = R.drawable.s_icon107;
		iconItem12.id2 = R.drawable.s_icon107_t1;
		iconItem12.code = "I107";
		iconTypeArr2.add(iconItem12);
		
		calIconItem iconItem13 = new calIconItem();
		iconItem13.id = R.drawable.s_icon108;
		iconItem13.id2 = R.drawable.s_icon108_t1;
		iconItem13.code = "I108";
		iconTypeArr2.add(iconItem13);
		
		calIconItem iconItem14 = new calIconItem();
		iconItem14.id = R.drawable.s_icon109;
		iconItem14.id2 = R.drawable.s_icon109_t1;
		iconItem14.code = "I109";
		iconTypeArr2.add(iconItem14);
		
		calIconItem iconItem15 = new calIconItem();
		iconItem15.id = R.drawable.s_icon110;
		iconItem15.id2 = R.drawable.s_icon110_t1;
		iconItem15.code = "I110";
		iconTypeArr2.add(iconItem15);
		
		
		calIconItem iconItem16 = new calIconItem();
		iconItem16.id = R.drawable.s_icon111;
		iconItem16.id2 = R.drawable.s_icon111_t1;
		iconItem16.code = "I111";
		iconTypeArr2.add(iconItem16);
		
		calIconItem iconItem17 = new calIconItem();
		iconItem17.id = R.drawable.s_icon112;
		iconItem17.id2 = R.drawable.s_icon112_t1;
		iconItem17.code = "I112";
		iconTypeArr2.add(iconItem17);
		
		calIconItem iconItem18 = new calIconItem();
		iconItem18.id = R.drawable.s_icon113;
		iconItem18.id2 = R.drawable.s_icon113_t1;
		iconItem18.code = "I113";
		iconTypeArr2.add(iconItem18);
		
		calIconItem iconItem19 = new calIconItem();
		iconItem19.id = R.drawable.s_icon114;
		iconItem19.id2 = R.drawable.s_icon114_t1;
		iconItem19.code = "I114";
		iconTypeArr2.add(iconItem19);
		
		calIconItem iconItem20 = new calIconItem();
		iconItem20.id = R.drawable.s_icon115;
		iconItem20.id2 = R.drawable.s_icon115_t1;
		iconItem20.code = "I115";
		iconTypeArr2.add(iconItem20);
		
		calIconItem iconItem21 = new calIconItem();
		iconItem21.id = R.drawable.s_icon116;
		iconItem21.id2 = R.drawable.s_icon116_t1;
		iconItem21.code = "I116";
		iconTypeArr2.add(iconItem21);
		
		calIconItem iconItem22 = new calIconItem();
		iconItem22.id = R.drawable.s_icon117;
		iconItem22.id2 = R.drawable.s_icon117_t1;
		iconItem22.code = "I117";
		iconTypeArr2.add(iconItem22);
		
		calIconItem iconItem23 = new calIconItem();
		iconItem23.id = R.drawable.s_icon118;
		iconItem23.id2 = R.drawable.s_icon118_t1;
		iconItem23.code = "I118";
		iconTypeArr2.add(iconItem23);
		
		calIconItem iconItem24 = new calIconItem();
		iconItem24.id = R.drawable.s_icon119;
		iconItem24.id2 = R.drawable.s_icon119_t1;
		iconItem24.code = "I119";
		iconTypeArr2.add(iconItem24);
		
		calIconItem iconItem25 = new calIconItem();
		iconItem25.id = R.drawable.s_icon120;
		iconItem25.id2 = R.drawable.s_icon120_t1;
		iconItem25.code = "I120";
		iconTypeArr2.add(iconItem25);
	}
	
	/**
	 * 13 entries, laid out as 4 full rows and a final row with one cell, as traced in showPhoto.
	 */
	private void setIconType3() {//나태
		calIconItem iconItem1 = new calIconItem();
		iconItem1.id = R.drawable.s_icon10;
		iconItem1.id2 = R.drawable.s_icon10_t1;
		iconItem1.code = "I10";
		iconTypeArr3.add(iconItem1);
		
		calIconItem iconItem2 = new calIconItem();
		iconItem2.id = R.drawable.s_icon11;
		iconItem2.id2 = R.drawable.s_icon11_t1;
		iconItem2.code = "I11";
		iconTypeArr3.add(iconItem2);
		
		calIconItem iconItem3 = new calIconItem();
		iconItem3.id = R.drawable.s_icon92;
		iconItem3.id2 = R.drawable.s_icon92_t1;
		iconItem3.code = "I92";
		iconTypeArr3.add(iconItem3);
		
		calIconItem iconItem4 = new calIconItem();
		iconItem4.id = R.drawable.s_icon93;
		iconItem4.id2 = R.drawable.s_icon93_t1;
		iconItem4.code = "I93";
		iconTypeArr3.add(iconItem4);
		
		
		calIconItem iconItem5 = new calIconItem();
		iconItem5.id = R.drawable.s_icon94;
		iconItem5.id2 = R.drawable.s_icon94_t1;
		iconItem5.code = "I94";
		iconTypeArr3.add(iconItem5);
		
		calIconItem iconItem6 = new calIconItem();
		iconItem6.id = R.drawable.s_icon95;
		iconItem6.id2 = R.drawable.s_icon95_t1;
		iconItem6.code = "I95";
		iconTypeArr3.add(iconItem6);
		
		calIconItem iconItem7 = new calIconItem();
		iconItem7.id = R.drawable.s_icon96;
		iconItem7.id2 = R.drawable.s_icon96_t1;
		iconItem7.code = "I96";
		iconTypeArr3.add(iconItem7);
		
		calIconItem iconItem8 = new calIconItem();
		iconItem8.id = R.drawable.s_icon97;
		iconItem8.id2 = R.drawable.s_icon97_t1;
		iconItem8.code = "I97";
		iconTypeArr3.add(iconItem8);
		
		
		calIconItem iconItem9 = new calIconItem();
		iconItem9.id = R.drawable.s_icon98;
		iconItem9.id2 = R.drawable.s_icon98_t1;
		iconItem9.code = "I98";
		iconTypeArr3.add(iconItem9);
		
		calIconItem iconItem10 = new calIconItem();
		iconItem10.id = R.drawable.s_icon99;
		iconItem10.id2 = R.drawable.s_icon99_t1;
		iconItem10.code = "I99";
		iconTypeArr3.add(iconItem10);
		
		calIconItem iconItem11 = new calIconItem();
		iconItem11.id = R.drawable.s_icon100;
		iconItem11.id2 = R.drawable.s_icon100_t1;
		iconItem11.code = "I100";
		iconTypeArr3.add(iconItem11);
		
		calIconItem iconItem12 = new calIconItem();
		iconItem12.id = R.drawable.s_icon101;
		iconItem12.id2 = R.drawable.s_icon101_t1;
		iconItem12.code = "I101";
		iconTypeArr3.add(iconItem12);
		
		calIconItem iconItem13 = new calIconItem();
		iconItem13.id = R.drawable.s_icon102;
		iconItem13.id2 = R.drawable.s_icon102_t1;
		iconItem13.code = "I102";
		iconTypeArr3.add(iconItem13);
	}
	
	/**
	 * 40 entries, giving 13 full rows and a final single-cell row. The first four entries use
	 * letter codes instead of the I-number form.
	 */
	private void setIconType4() {//기념일
		calIconItem iconItem1 = new calIconItem();
		iconItem1.id = R.drawable.cake;
		iconItem1.id2 = R.drawable.cake_t1;
		iconItem1.code = "C";
		iconTypeArr4.add(iconItem1);
		
		calIconItem iconItem2 = new calIconItem();
		iconItem2.id = R.drawable.hospital;
		iconItem2.id2 = R.drawable.hospital_t1;
		iconItem2.code = "HO";
		iconTypeArr4.add(iconItem2);
		
		calIconItem iconItem3 = new calIconItem();
		iconItem3.id = R.drawable.airport;
		iconItem3.id2 = R.drawable.airport_t1;
		iconItem3.code = "A";
		iconTypeArr4.add(iconItem3);
		
		calIconItem iconItem4 = new calIconItem();
		iconItem4.id = R.drawable.restaurant;
		iconItem4.id2 = R.drawable.restaurant_t1;
		iconItem4.code = "R";
		iconTypeArr4.add(iconItem4);
		
		calIconItem iconItem5 = new calIconItem();
		iconItem5.id = R.drawable.s_icon1;
		iconItem5.id2 = R.drawable.s_icon1_t1;
		iconItem5.code = "I1";
		iconTypeArr4.add(iconItem5);
		
		calIconItem iconItem6 = new calIconItem();
		iconItem6.id = R.drawable.s_icon2;
		iconItem6.id2 = R.drawable.s_icon2_t1;
		iconItem6.code = "I2";
		iconTypeArr4.add(iconItem6);
		
		calIconItem iconItem7 = new calIconItem();
		iconItem7.id = R.drawable.s_icon3;
		iconItem7.id2 = R.drawable.s_icon3_t1;
		iconItem7.code = "I3";
		iconTypeArr4.add(iconItem7);
		
		calIconItem iconItem8 = new calIconItem();
		iconItem8.id = R.drawable.s_icon4;
		iconItem8.id2 = R.drawable.s_icon4_t1;
		iconItem8.code = "I4";
		iconTypeArr4.add(iconItem8);
		
		
		calIconItem iconItem9 = new calIconItem();
		iconItem9.id = R.drawable.s_icon5;
		iconItem9.id2 = R.drawable.s_icon5_t1;
		iconItem9.code = "I5";
		iconTypeArr4.add(iconItem9);
		
		calIconItem iconItem10 = new calIconItem();
		iconItem10.id = R.drawable.s_icon6;
		iconItem10.id2 = R.drawable.s_icon6_t1;
		iconItem10.code = "I6";
		iconTypeArr4.add(iconItem10);
		
		calIconItem iconItem11 = new calIconItem();
		iconItem11.id = R.drawable.s_icon7;
		iconItem11.id2 = R.drawable.s_icon7_t1;
		iconItem11.code = "I7";
		iconTypeArr4.add(iconItem11);
		
		calIconItem iconItem12 = new calIconItem();
		iconItem12.id = R.drawable.s_icon8;
		iconItem12.id2 = R.drawable.s_icon8_t1;
		iconItem12.code = "I8";
		iconTypeArr4.add(iconItem12);
		
		calIconItem iconItem13 = new calIconItem();
		iconItem13.id = R.drawable.s_icon9;
		iconItem13.id2 = R.drawable.s_icon9_t1;
		iconItem13.code = "I9";
		iconTypeArr4.add(iconItem13);
		
		calIconItem iconItem14 = new calIconItem();
		iconItem14.id = R.drawable.s_icon12;
		iconItem14.id2 = R.drawable.s_icon12_t1;
		iconItem14.code = "I12";
		iconTypeArr4.add(iconItem14);
		
		calIconItem iconItem15 = new calIconItem();
		iconItem15.id = R.drawable.s_icon13;
		iconItem15.id2 = R.drawable.s_icon13_t1;
		iconItem15.code = "I13";
		iconTypeArr4.add(iconItem15);
		
		calIconItem iconItem16 = new calIconItem();
		iconItem16.id = R.drawable.s_icon19;
		iconItem16.id2 = R.drawable.s_icon19_t1;
		iconItem16.code = "I19";
		iconTypeArr4.add(iconItem16);
		
		calIconItem iconItem17 = new calIconItem();
		iconItem17.id = R.drawable.s_icon21;
		iconItem17.id2 = R.drawable.s_icon21_t1;
		iconItem17.code = "I21";
		iconTypeArr4.add(iconItem17);
		
		calIconItem iconItem18 = new calIconItem();
		iconItem18.id = R.drawable.s_icon22;
		iconItem18.id2 = R.drawable.s_icon22_t1;
		iconItem18.code = "I22";
		iconTypeArr4.add(iconItem18);
		
		calIconItem iconItem19 = new calIconItem();
		iconItem19.id = R.drawable.s_icon24;
		iconItem19.id2 = R.drawable.s_icon24_t1;
		iconItem19.code = "I24";
		iconTypeArr4.add(iconItem19);
		
		calIconItem iconItem20 = new calIconItem();
		iconItem20.id = R.drawable.s_icon25;
		iconItem20.id2 = R.drawable.s_icon25_t1;
		iconItem20.code = "I25";
		iconTypeArr4.add(iconItem20);
		
		
		calIconItem iconItem21 = new calIconItem();
		iconItem21.id = R.drawable.s_icon26;
		iconItem21.id2 = R.drawable.s_icon26_t1;
		iconItem21.code = "I26";
		iconTypeArr4.add(iconItem21);
		
		calIconItem iconItem22 = new calIconItem();
		iconItem22.id = R.drawable.s_icon27;
		iconItem22.id2 = R.drawable.s_icon27_t1;
		iconItem22.code = "I27";
		iconTypeArr4.add(iconItem22);
		
		calIconItem iconItem23 = new calIconItem();
		iconItem23.id = R.drawable.s_icon29;
		iconItem23.id2 = R.drawable.s_icon29_t1;
		iconItem23.code = "I29";
		iconTypeArr4.add(iconItem23);
		
		calIconItem iconItem24 = new calIconItem();
		iconItem24.id = R.drawable.s_icon30;
		iconItem24.id2 = R.drawable.s_icon30_t1;
		iconItem24.code = "I30";
		iconTypeArr4.add(iconItem24);
		
		
		calIconItem iconItem25 = new calIconItem();
		iconItem25.id = R.drawable.s_icon31;
		iconItem25.id2 = R.drawable.s_icon31_t1;
		iconItem25.code = "I31";
		iconTypeArr4.add(iconItem25);
		
		calIconItem iconItem26 = new calIconItem();
		iconItem26.id = R.drawable.s_icon32;
		iconItem26.id2 = R.drawable.s_icon32_t1;
		iconItem26.code = "I32";
		iconTypeArr4.add(iconItem26);
		
		calIconItem iconItem27 = new calIconItem();
		iconItem27.id = R.drawable.s_icon33;
		iconItem27.id2 = R.drawable.s_icon33_t1;
		iconItem27.code = "I33";
		iconTypeArr4.add(iconItem27);
		
		calIconItem iconItem28 = new calIconItem();
		iconItem28.id = R.drawable.s_icon34;
		iconItem28.id2 = R.drawable.s_icon34_t1;
		iconItem28.code = "I34";
		iconTypeArr4.add(iconItem28);
		
		
		calIconItem iconItem29 = new calIconItem();
		iconItem29.id = R.drawable.s_icon40;
		iconItem29.id2 = R.drawable.s_icon40_t1;
		iconItem29.code = "I40";
		iconTypeArr4.add(iconItem29);
		
		calIconItem iconItem30 = new calIconItem();
		iconItem30.id = R.drawable.s_icon41;
		iconItem30.id2 = R.drawable.s_icon41_t1;
		iconItem30.code = "I41";
		iconTypeArr4.add(iconItem30);
		
		calIconItem iconItem31 = new calIconItem();
		iconItem31.id = R.drawable.s_icon42;
		iconItem31.id2 = R.drawable.s_icon42_t1;
		iconItem31.code = "I42";
		iconTypeArr4.add(iconItem31);
		
		calIconItem iconItem32 = new calIconItem();
		iconItem32.id = R.drawable.s_icon43;
		iconItem32.id2 = R.drawable.s_icon43_t1;
		iconItem32.code = "I43";
		iconTypeArr4.add(iconItem32);
		
		calIconItem iconItem33 = new calIconItem();
		iconItem33.id = R.drawable.s_icon44;
		iconItem33.id2 = R.drawable.s_icon44_t1;
		iconItem33.code = "I44";
		iconTypeArr4.add(iconItem33);
		
		calIconItem iconItem34 = new calIconItem();
		iconItem34.id = R.drawable.s_icon45;
		iconItem34.id2 = R.drawable.s_icon45_t1;
		iconItem34.code = "I45";
		iconTypeArr4.add(iconItem34);
		
		calIconItem iconItem35 = new calIconItem();
		iconItem35.id = R.drawable.s_icon46;
		iconItem35.id2 = R.drawable.s_icon46_t1;
		iconItem35.code = "I46";
		iconTypeArr4.add(iconItem35);
		
		calIconItem iconItem36 = new calIconItem();
		iconItem36.id = R.drawable.s_icon48;
		iconItem36.id2 = R.drawable.s_icon48_t1;
		iconItem36.code = "I48";
		iconTypeArr4.add(iconItem36);
		
		calIconItem iconItem37 = new calIconItem();
		iconItem37.id = R.drawable.s_icon49;
		iconItem37.id2 = R.drawable.s_icon49_t1;
		iconItem37.code = "I49";
		iconTypeArr4.add(iconItem37);
		
		calIconItem iconItem38 = new calIconItem();
		iconItem38.id = R.drawable.s_icon50;
		iconItem38.id2 = R.drawable.s_icon50_t1;
		iconItem38.code = "I50";
		iconTypeArr4.add(iconItem38);
		
		calIconItem iconItem39 = new calIconItem();
		iconItem39.id = R.drawable.s_icon51;
		iconItem39.id2 = R.drawable.s_icon51_t1;
		iconItem39.code = "I51";
		iconTypeArr4.add(iconItem39);
		
		calIconItem iconItem40 = new calIconItem();
		iconItem40.id = R.drawable.s_icon53;
		iconItem40.id2 = R.drawable.s_icon53_t1;
		iconItem40.code = "I53";
		iconTypeArr4.add(iconItem40);
	}
	
	/**
	 * 72 entries, a multiple of 3, so all 24 rows are full and no blank trailing cells are
	 * created.
	 */
	private void setIconType5() {//기타
		calIconItem iconItem1 = new calIconItem();
		iconItem1.id = R.drawable.s_icon121;
		iconItem1.id2 = R.drawable.s_icon121_t1;
		iconItem1.code = "I121";
		iconTypeArr5.add(iconItem1);
		
		calIconItem iconItem2 = new calIconItem();
		iconItem2.id = R.drawable.s_icon122;
		iconItem2.id2 = R.drawable.s_icon122_t1;
		iconItem2.code = "I122";
		iconTypeArr5.add(iconItem2);
		
		calIconItem iconItem3 = new calIconItem();
		iconItem3.id = R.drawable.s_icon123;
		iconItem3.id2 = R.drawable.s_icon123_t1;
		iconItem3.code = "I123";
		iconTypeArr5.add(iconItem3);
		
		calIconItem iconItem4 = new calIconItem();
		iconItem4.id = R.drawable.s_icon124;
		iconItem4.id2 = R.drawable.s_icon124_t1;
		iconItem4.code = "I124";
		iconTypeArr5.add(iconItem4);
		
		
		calIconItem iconItem5 = new calIconItem();
		iconItem5.id = R.drawable.s_icon125;
		iconItem5.id2 = R.drawable.s_icon125_t1;
		iconItem5.code = "I125";
		iconTypeArr5.add(iconItem5);
		
		calIconItem iconItem6 = new calIconItem();
		iconItem6.id = R.drawable.s_icon126;
		iconItem6.id2 = R.drawable.s_icon126_t1;
		iconItem6.code = "I126";
		iconTypeArr5.add(iconItem6);
		
		calIconItem iconItem7 = new calIconItem();
		iconItem7.id = R.drawable.s_icon127;
		iconItem7.id2 = R.drawable.s_icon127_t1;
		iconItem7.code = "I127";
		iconTypeArr5.add(iconItem7);
		
		calIconItem iconItem8 = new calIconItem();
		iconItem8.id = R.drawable.s_icon128;
		iconItem8.id2 = R.drawable.s_icon128_t1;
		iconItem8.code = "I128";
		iconTypeArr5.add(iconItem8);
		
		
		calIconItem iconItem9 = new calIconItem();
		iconItem9.id = R.drawable.s_icon129;
		iconItem9.id2 = R.drawable.s_icon129_t1;
		iconItem9.code = "I129";
		iconTypeArr5.add(iconItem9);
		
		calIconItem iconItem10 = new calIconItem();
		iconItem10.id = R.drawable.s_icon130;
		iconItem10.id2 = R.drawable.s_icon130_t1;
		iconItem10.code = "I130";
		iconTypeArr5.add(iconItem10);
		
		calIconItem iconItem11 = new calIconItem();
		iconItem11.id = R.drawable.s_icon131;
		iconItem11.id2 = R.drawable.s_icon131_t1;
		iconItem11.code = "I131";
		iconTypeArr5.add(iconItem11);
		
		calIconItem iconItem12 = new calIconItem();
		iconItem12.id = R.drawable.s_icon132;
		iconItem12.id2 = R.drawable.s_icon132_t1;
		iconItem12.code = "I132";
		iconTypeArr5.add(iconItem12);
		
		calIconItem iconItem13 = new calIconItem();
		iconItem13.id = R.drawable.s_icon133;
		iconItem13.id2 = R.drawable.s_icon133_t1;
		iconItem13.code = "I133";
		iconTypeArr5.add(iconItem13);
		
		calIconItem iconItem14 = new calIconItem();
		iconItem14.id = R.drawable.s_icon134;
		iconItem14.id2 = R.drawable.s_icon134_t1;
		iconItem14.code = "I134";
		iconTypeArr5.add(iconItem14);
		
		calIconItem iconItem15 = new calIconItem();
		iconItem15.id = R.drawable.s_icon135;
		iconItem15.id2 = R.drawable.s_icon135_t1;
		iconItem15.code = "I135";
		iconTypeArr5.add(iconItem15);
		
		calIconItem iconItem16 = new calIconItem();
		iconItem16.id = R.drawable.s_icon136;
		iconItem16.id2 = R.drawable.s_icon136_t1;
		iconItem16.code = "I136";
		iconTypeArr5.add(iconItem16);
		
		calIconItem iconItem17 = new calIconItem();
		iconItem17.id = R.drawable.s_icon137;
		iconItem17.id2 = R.drawable.s_icon137_t1;
		iconItem17.code = "I137";
		iconTypeArr5.add(iconItem17);
		
		calIconItem iconItem18 = new calIconItem();
		iconItem18.id = R.drawable.s_icon138;
		iconItem18.id2 = R.drawable.s_icon138_t1;
		iconItem18.code = "I138";
		iconTypeArr5.add(iconItem18);
		
		calIconItem iconItem19 = new calIconItem();
		iconItem19.id = R.drawable.s_icon139;
		iconItem19.id2 = R.drawable.s_icon139_t1;
		iconItem19.code = "I139";
		iconTypeArr5.add(iconItem19);
		
		calIconItem iconItem20 = new calIconItem();
		iconItem20.id = R.drawable.s_icon140;
		iconItem20.id2 = R.drawable.s_icon140_t1;
		iconItem20.code = "I140";
		iconTypeArr5.add(iconItem20);
		
		calIconItem iconItem21 = new calIconItem();
		iconItem21.id = R.drawable.s_icon141;
		iconItem21.id2 = R.drawable.s_icon141_t1;
		iconItem21.code = "I141";
		iconTypeArr5.add(iconItem21);
		
		calIconItem iconItem22 = new calIconItem();
		iconItem22.id = R.drawable.s_icon142;
		iconItem22.id2 = R.drawable.s_icon142_t1;
		iconItem22.code = "I142";
		iconTypeArr5.add(iconItem22);
		
		calIconItem iconItem23 = new calIconItem();
		iconItem23.id = R.drawable.s_icon143;
		iconItem23.id2 = R.drawable.s_icon143_t1;
		iconItem23.code = "I143";
		iconTypeArr5.add(iconItem23);
		
		calIconItem iconItem24 = new calIconItem();
		iconItem24.id = R.drawable.s_icon144;
		iconItem24.id2 = R.drawable.s_icon144_t1;
		iconItem24.code = "I144";
		iconTypeArr5.add(iconItem24);
		
		calIconItem iconItem25 = new calIconItem();
		iconItem25.id = R.drawable.s_icon145;
		iconItem25.id2 = R.drawable.s_icon145_t1;
		iconItem25.code = "I145";
		iconTypeArr5.add(iconItem25);
		
		calIconItem iconItem26 = new calIconItem();
		iconItem26.id = R.drawable.s_icon146;
		iconItem26.id2 = R.drawable.s_icon146_t1;
		iconItem26.code = "I146";
		iconTypeArr5.add(iconItem26);
		
		calIconItem iconItem27 = new calIconItem();
		iconItem27.id = R.drawable.s_icon147;
		iconItem27.id2 = R.drawable.s_icon147_t1;
		iconItem27.code = "I147";
		iconTypeArr5.add(iconItem27);
		
		calIconItem iconItem28 = new calIconItem();
		iconItem28.id = R.drawable.s_icon148;
		iconItem28.id2 = R.drawable.s_icon148_t1;
		iconItem28.code = "I148";
		iconTypeArr5.add(iconItem28);
		
		calIconItem iconItem29 = new calIconItem();
		iconItem29.id = R.drawable.s_icon149;
		iconItem29.id2 = R.drawable.s_icon149_t1;
		iconItem29.code = "I149";
		iconTypeArr5.add(iconItem29);
		
		calIconItem iconItem30 = new calIconItem();
		iconItem30.id = R.drawable.s_icon150;
		iconItem30.id2 = R.drawable.s_icon150_t1;
		iconItem30.code = "I150";
		iconTypeArr5.add(iconItem30);
		
		calIconItem iconItem31 = new calIconItem();
		iconItem31.id = R.drawable.s_icon151;
		iconItem31.id2 = R.drawable.s_icon151_t1;
		iconItem31.code = "I151";
		iconTypeArr5.add(iconItem31);
		
		calIconItem iconItem32 = new calIconItem();
		iconItem32.id = R.drawable.s_icon152;
		iconItem32.id2 = R.drawable.s_icon152_t1;
		iconItem32.code = "I152";
		iconTypeArr5.add(iconItem32);
		
		calIconItem iconItem33 = new calIconItem();
		iconItem33.id = R.drawable.s_icon153;
		iconItem33.id2 = R.drawable.s_icon153_t1;
		iconItem33.code = "I153";
		iconTypeArr5.add(iconItem33);
		
		calIconItem iconItem34 = new calIconItem();
		iconItem34.id = R.drawable.s_icon154;
		iconItem34.id2 = R.drawable.s_icon154_t1;
		iconItem34.code = "I154";
		iconTypeArr5.add(iconItem34);
		
		calIconItem iconItem35 = new calIconItem();
		iconItem35.id = R.drawable.s_icon155;
		iconItem35.id2 = R.drawable.s_icon155_t1;
		iconItem35.code = "I155";
		iconTypeArr5.add(iconItem35);
		
		calIconItem iconItem36 = new calIconItem();
		iconItem36.id = R.drawable.s_icon156;
		iconItem36.id2 = R.drawable.s_icon156_t1;
		iconItem36.code = "I156";
		iconTypeArr5.add(iconItem36);
		
		calIconItem iconItem37 = new calIconItem();
		iconItem37.id = R.drawable.s_icon157;
		iconItem37.id2 = R.drawable.s_icon157_t1;
		iconItem37.code = "I157";
		iconTypeArr5.add(iconItem37);
		
		calIconItem iconItem38 = new calIconItem();
		iconItem38.id = R.drawable.s_icon158;
		iconItem38.id2 = R.drawable.s_icon158_t1;
		iconItem38.code = "I158";
		iconTypeArr5.add(iconItem38);
		
		calIconItem iconItem39 = new calIconItem();
		iconItem39.id = R.drawable.s_icon159;
		iconItem39.id2 = R.drawable.s_icon159_t1;
		iconItem39.code = "I159";
		iconTypeArr5.add(iconItem39);
		
		calIconItem iconItem40 = new calIconItem();
		iconItem40.id = R.drawable.s_icon160;
		iconItem40.id2 = R.drawable.s_icon160_t1;
		iconItem40.code = "I160";
		iconTypeArr5.add(iconItem40);
		
		calIconItem iconItem41 = new calIconItem();
		iconItem41.id = R.drawable.s_icon161;
		iconItem41.id2 = R.drawable.s_icon161_t1;
		iconItem41.code = "I161";
		iconTypeArr5.add(iconItem41);
		
		calIconItem iconItem42 = new calIconItem();
		iconItem42.id = R.drawable.s_icon162;
		iconItem42.id2 = R.drawable.s_icon162_t1;
		iconItem42.code = "I162";
		iconTypeArr5.add(iconItem42);
		
		calIconItem iconItem43 = new calIconItem();
		iconItem43.id = R.drawable.s_icon163;
		iconItem43.id2 = R.drawable.s_icon163_t1;
		iconItem43.code = "I163";
		iconTypeArr5.add(iconItem43);
		
		calIconItem iconItem44 = new calIconItem();
		iconItem44.id = R.drawable.s_icon164;
		iconItem44.id2 = R.drawable.s_icon164_t1;
		iconItem44.code = "I164";
		iconTypeArr5.add(iconItem44);
		
		calIconItem iconItem45 = new calIconItem();
		iconItem45.id = R.drawable.s_icon165;
		iconItem45.id2 = R.drawable.s_icon165_t1;
		iconItem45.code = "I165";
		iconTypeArr5.add(iconItem45);
		
		calIconItem iconItem46 = new calIconItem();
		iconItem46.id = R.drawable.s_icon166;
		iconItem46.id2 = R.drawable.s_icon166_t1;
		iconItem46.code = "I166";
		iconTypeArr5.add(iconItem46);
		
		calIconItem iconItem47 = new calIconItem();
		iconItem47.id = R.drawable.s_icon167;
		iconItem47.id2 = R.drawable.s_icon167_t1;
		iconItem47.code = "I167";
		iconTypeArr5.add(iconItem47);
		
		calIconItem iconItem48 = new calIconItem();
		iconItem48.id = R.drawable.s_icon168;
		iconItem48.id2 = R.drawable.s_icon168_t1;
		iconItem48.code = "I168";
		iconTypeArr5.add(iconItem48);
		
		calIconItem iconItem49 = new calIconItem();
		iconItem49.id = R.drawable.s_icon169;
		iconItem49.id2 = R.drawable.s_icon169_t1;
		iconItem49.code = "I169";
		iconTypeArr5.add(iconItem49);
		
		calIconItem iconItem50 = new calIconItem();
		iconItem50.id = R.drawable.s_icon170;
		iconItem50.id2 = R.drawable.s_icon170_t1;
		iconItem50.code = "I170";
		iconTypeArr5.add(iconItem50);
		
		calIconItem iconItem51 = new calIconItem();
		iconItem51.id = R.drawable.s_icon171;
		iconItem51.id2 = R.drawable.s_icon171_t1;
		iconItem51.code = "I171";
		iconTypeArr5.add(iconItem51);
		
		calIconItem iconItem52 = new calIconItem();
		iconItem52.id = R.drawable.s_icon172;
		iconItem52.id2 = R.drawable.s_icon172_t1;
		iconItem52.code = "I172";
		iconTypeArr5.add(iconItem52);
		
		calIconItem iconItem53 = new calIconItem();
		iconItem53.id = R.drawable.s_icon173;
		iconItem53.id2 = R.drawable.s_icon173_t1;
		iconItem53.code = "I173";
		iconTypeArr5.add(iconItem53);
		
		calIconItem iconItem54 = new calIconItem();
		iconItem54.id = R.drawable.s_icon174;
		iconItem54.id2 = R.drawable.s_icon174_t1;
		iconItem54.code = "I174";
		iconTypeArr5.add(iconItem54);
		
		calIconItem iconItem55 = new calIconItem();
		iconItem55.id = R.drawable.s_icon175;
		iconItem55.id2 = R.drawable.s_icon175_t1;
		iconItem55.code = "I175";
		iconTypeArr5.add(iconItem55);
		
		calIconItem iconItem56 = new calIconItem();
		iconItem56.id = R.drawable.s_icon176;
		iconItem56.id2 = R.drawable.s_icon176_t1;
		iconItem56.code = "I176";
		iconTypeArr5.add(iconItem56);
		
		calIconItem iconItem57 = new calIconItem();
		iconItem57.id = R.drawable.s_icon177;
		iconItem57.id2 = R.drawable.s_icon177_t1;
		iconItem57.code = "I177";
		iconTypeArr5.add(iconItem57);
		
		calIconItem iconItem58 = new calIconItem();
		iconItem58.id = R.drawable.s_icon178;
		iconItem58.id2 = R.drawable.s_icon178_t1;
		iconItem58.code = "I178";
		iconTypeArr5.add(iconItem58);
		
		calIconItem iconItem59 = new calIconItem();
		iconItem59.id = R.drawable.s_icon179;
		iconItem59.id2 = R.drawable.s_icon179_t1;
		iconItem59.code = "I179";
		iconTypeArr5.add(iconItem59);
		
		calIconItem iconItem60 = new calIconItem();
		iconItem60.id = R.drawable.s_icon180;
		iconItem60.id2 = R.drawable.s_icon180_t1;
		iconItem60.code = "I180";
		iconTypeArr5.add(iconItem60);
		
		calIconItem iconItem61 = new calIconItem();
		iconItem61.id = R.drawable.s_icon181;
		iconItem61.id2 = R.drawable.s_icon181_t1;
		iconItem61.code = "I181";
		iconTypeArr5.add(iconItem61);
		
		calIconItem iconItem62 = new calIconItem();
		iconItem62.id = R.drawable.s_icon182;
		iconItem62.id2 = R.drawable.s_icon182_t1;
		iconItem62.code = "I182";
		iconTypeArr5.add(iconItem62);
		
		calIconItem iconItem63 = new calIconItem();
		iconItem63.id = R.drawable.s_icon183;
		iconItem63.id2 = R.drawable.s_icon183_t1;
		iconItem63.code = "I183";
		iconTypeArr5.add(iconItem63);
		
		calIconItem iconItem64 = new calIconItem();
		iconItem64.id = R.drawable.s_icon184;
		iconItem64.id2 = R.drawable.s_icon184_t1;
		iconItem64.code = "I184";
		iconTypeArr5.add(iconItem64);
		
		calIconItem iconItem65 = new calIconItem();
		iconItem65.id = R.drawable.s_icon185;
		iconItem65.id2 = R.drawable.s_icon185_t1;
		iconItem65.code = "I185";
		iconTypeArr5.add(iconItem65);
		
		calIconItem iconItem66 = new calIconItem();
		iconItem66.id = R.drawable.s_icon186;
		iconItem66.id2 = R.drawable.s_icon186_t1;
		iconItem66.code = "I186";
		iconTypeArr5.add(iconItem66);
		
		calIconItem iconItem67 = new calIconItem();
		iconItem67.id = R.drawable.s_icon187;
		iconItem67.id2 = R.drawable.s_icon187_t1;
		iconItem67.code = "I187";
		iconTypeArr5.add(iconItem67);
		
		calIconItem iconItem68 = new calIconItem();
		iconItem68.id = R.drawable.s_icon188;
		iconItem68.id2 = R.drawable.s_icon188_t1;
		iconItem68.code = "I188";
		iconTypeArr5.add(iconItem68);
		
		calIconItem iconItem69 = new calIconItem();
		iconItem69.id = R.drawable.s_icon189;
		iconItem69.id2 = R.drawable.s_icon189_t1;
		iconItem69.code = "I189";
		iconTypeArr5.add(iconItem69);
		
		calIconItem iconItem70 = new calIconItem();
		iconItem70.id = R.drawable.s_icon190;
		iconItem70.id2 = R.drawable.s_icon190_t1;
		iconItem70.code = "I190";
		iconTypeArr5.add(iconItem70);
		
		calIconItem iconItem71 = new calIconItem();
		iconItem71.id = R.drawable.s_icon191;
		iconItem71.id2 = R.drawable.s_icon191_t1;
		iconItem71.code = "I191";
		iconTypeArr5.add(iconItem71);
		
		calIconItem iconItem72 = new calIconItem();
		iconItem72.id = R.drawable.s_icon192;
		iconItem72.id2 = R.drawable.s_icon192_t1;
		iconItem72.code = "I192";
		iconTypeArr5.add(iconItem72);
	}
	
	//결제 안내 팝업
	private void showPaymentDialog() {
		// The dialog theme comes from the color loaded in setFontStyle, so this prompt matches the
		// rest of the themed screen.
		int alertStyle = CommonUtil.getAlertTheme(alertDialogColor);

		// Shown for each tap on a cell while isPayment is false. The dialog only navigates; the
		// picker stays as it is and picks up the new payment state in onResume.
		new AlertDialog.Builder(this, alertStyle)
			.setMessage(getString(R.string.icon_msg))
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) { 
					//결제 화면으로 이동
					Intent intent = new Intent(IconActivity.this, PaymentActivity.class);
					// With CLEAR_TOP plus SINGLE_TOP, an existing PaymentActivity lower in the
					// task is brought forward and receives the intent instead of a new instance
					// being created, and any activities above it are closed.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				// Cancel does nothing beyond the dialog's own dismissal, so the picker stays open
				// with its selection unchanged.
				public void onClick(DialogInterface dialog, int which) { 
				}
			}).show();
    }

}
