/*
 * Runs a freehand drawing screen where a DrawingView sits over a background image, and movable
 * sticker images can sit either above the drawing (rl_external) or below it (rl_internal). The
 * isCalendarAdd extra picks one of two parallel sets of container, drawing, layer and background
 * views, and every later step works through the chosen set. Toolbar clicks change pen color,
 * width, eraser, undo/redo and clear, or start other activities through four
 * ActivityResultLaunchers whose callbacks update the canvas, the background or the stickers. Each
 * sticker is tracked twice, as a child view tagged with an int and as a PhotoEditItem in
 * photoEditItemArr with the same tag, and the code keeps the two in step by searching for matching
 * tags. Saving takes a snapshot of the visible container, writes it as a PNG on an io thread, and
 * then mHandler resizes it into the final file and returns its path as the activity result.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kr.co.cysaria.schmemo.Gallery.GalleryActivity;
import kr.co.cysaria.schmemo.Gallery.ImageUtil;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.PhotoEditAlertListAdapter;
import kr.co.cysaria.schmemo.model.PhotoEditItem;
import kr.co.cysaria.schmemo.util.CharUtil;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.DrawingView;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog.SelectDeleteYnDialogListener;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.SelectOptionDialog.SelectOptionDialogListener;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog.SelectYnDialogListener;
import kr.co.cysaria.schmemo.util.UserManager;
import kr.co.cysaria.schmemo.util.Utils;

public class PlayActivity extends BaseActivity {
	
	/**
	 * Subscription for the PNG write started by SaveTask; the success callback disposes it once
	 * the write has finished.
	 */
	private Disposable backgroundTask;

	private RelativeLayout rl_save, rl_back, rl_external, rl_internal, rl_rect, rl_rect2;

	private LinearLayout ll_action_eraser, ll_action_cancel, ll_action_color, ll_action_width, ll_bg, ll_photo, ll_title, ll_action_bg_color, ll_action_undo, ll_action_redo, ll_add_internal, ll_add_external, ll_bottome_menu;
	
	private TextView tv_title, tv_save;
	
	private ImageView iv_back, iv_action_eraser, iv_photo, iv_action_color, iv_action_width, iv_action_cancel, iv_action_bg_color, iv_action_undo, iv_action_redo, iv_back_img,  iv_add_internal, iv_add_external;
	
	private DrawingView mDrawingView;
	
	/**
	 * True while the DrawingView is in eraser mode. The eraser button toggles it, and picking a
	 * pen color sets it back to false.
	 */
	private boolean isEarser = false;

	/**
	 * textColor and bgColor are the current pen and canvas colors as ARGB ints. paintWidth and
	 * eraserWidth are stroke widths in pixels converted from dp. mDistanceX/Y hold the offset from
	 * the finger to the dragged sticker's top-left corner and are shared by every sticker, so only
	 * one drag is tracked at a time.
	 */
	private int textColor = 0, bgColor = 0, paintWidth = 0, 
			eraserWidth = 0, mDistanceX, mDistanceY, mTouchDownX, mTouchDownY;

	private AlertDialog widthAd, colorAd, ad;
	
	/**
	 * Set by the save button just before SaveTask, then read by the background callable (dir,
	 * tempName) and by mHandler (all three). They must be assigned before the save starts.
	 */
	private String dir = "", tempName = "", name = "";

	/**
	 * isPayment comes from paymentCheck and controls whether the photo button opens the gallery.
	 * isCalendarAdd is read from the launching intent and selects the second view set.
	 */
	private boolean isPayment = false, isCalendarAdd = false;
	
	/**
	 * Either "PEN" or "BG". showColorSelect stores it so the color result callback knows which
	 * color to change.
	 */
	private String colorAction = "";
	
	private MyProgressDialog mProgressDialog;

	/**
	 * Size of the drawing view once it has been laid out. Both stay 0 until the one-shot layout
	 * listener runs, and the photo button does nothing while either is 0.
	 */
	private int drawWidth = 0, drawHeight = 0;

	/**
	 * Paths of cropped background images returned by the gallery; onDestroy deletes each one.
	 */
	private ArrayList<String> delPhotoTemp = new ArrayList<>();
	
	private int alertDialogColor = 0;

	/**
	 * Icon style from UserManager; a value of 1 makes widthDialog recolor its width swatches.
	 */
	private int iconType = 0;
	/**
	 * Normal icon tint. It is applied to the toolbar icons and restored on the eraser icon
	 * whenever eraser mode ends.
	 */
	private int color9;

	/**
	 * Tint for the eraser icon while eraser mode is on.
	 */
	private int pointBgColor ;

	/**
	 * One entry per live sticker, matched to its view by tag. An entry is removed only by the
	 * delete option; moving a sticker between layers keeps it.
	 */
	private ArrayList<PhotoEditItem> photoEditItemArr = new ArrayList<>();

	/**
	 * Last sticker tag handed out. It is incremented before use, so the first sticker gets tag 1.
	 */
	private int lastPhotoTag = 0;
	
	/**
	 * All four are registered in setResultLauncher during onCreate. The ActivityResult API
	 * requires registration before the activity reaches STARTED, so this call cannot be moved to a
	 * click handler.
	 */
	private ActivityResultLauncher<Intent> launcher_ColorSelect, launcher_Gallery, launcher_CustomPhotoSelect, launcher_PlayPhotoEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Gives the window a checkerboard background, which shows wherever the views above it draw
		// nothing.
		this.getWindow().setBackgroundDrawable(Utils.createCheckerBoard(getResources(), 16));
		setContentView(R.layout.activity_play);
		
		// Read before any view lookup because it decides which of the paired view ids
		// (drawing_view or drawing_view2, and so on) the fields below bind to.
		isCalendarAdd = getIntent().getBooleanExtra("isCalendarAdd", false);
		rl_rect = (RelativeLayout) findViewById(R.id.rl_rect);
		rl_rect2 = (RelativeLayout) findViewById(R.id.rl_rect2);
		
		if (isCalendarAdd){

			mDrawingView = (DrawingView) findViewById(R.id.drawing_view2);
			rl_internal = (RelativeLayout) findViewById(R.id.rl_internal2);
			rl_external = (RelativeLayout) findViewById(R.id.rl_external2);
			iv_back_img = (ImageView) findViewById(R.id.iv_back_img2);

			// Only the chosen container is visible, and the save handler takes its snapshot from
			// that same container.
			rl_rect.setVisibility(View.GONE);
			rl_rect2.setVisibility(View.VISIBLE);

		}else{

			mDrawingView = (DrawingView) findViewById(R.id.drawing_view);
			rl_internal = (RelativeLayout) findViewById(R.id.rl_internal);
			rl_external = (RelativeLayout) findViewById(R.id.rl_external);
			iv_back_img = (ImageView) findViewById(R.id.iv_back_img);

			rl_rect.setVisibility(View.VISIBLE);
			rl_rect2.setVisibility(View.GONE);
		}

		// The starting pen color comes from a color resource, while the textColor field is set
		// separately below. The eraser toggle restores textColor when eraser mode ends.
		mDrawingView.setDrawingColor(CommonUtil.getColor(this, R.color.baseTextColor));
		
		rl_save = (RelativeLayout) findViewById(R.id.rl_save);
		
		ll_action_eraser = (LinearLayout) findViewById(R.id.ll_action_eraser);
		ll_action_cancel = (LinearLayout) findViewById(R.id.ll_action_cancel);
		ll_action_color = (LinearLayout) findViewById(R.id.ll_action_color);
		ll_action_width = (LinearLayout) findViewById(R.id.ll_action_width);
		
		iv_action_eraser = (ImageView) findViewById(R.id.iv_action_eraser);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_save = (TextView) findViewById(R.id.tv_save);
		iv_action_color = (ImageView) findViewById(R.id.iv_action_color);
		iv_action_width = (ImageView) findViewById(R.id.iv_action_width);
		iv_action_cancel = (ImageView) findViewById(R.id.iv_action_cancel);
		ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		ll_action_bg_color = (LinearLayout) findViewById(R.id.ll_action_bg_color);
		iv_action_bg_color = (ImageView) findViewById(R.id.iv_action_bg_color);
		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		ll_action_undo = (LinearLayout) findViewById(R.id.ll_action_undo);
		ll_action_redo = (LinearLayout) findViewById(R.id.ll_action_redo);
		iv_action_undo = (ImageView) findViewById(R.id.iv_action_undo);
		iv_action_redo = (ImageView) findViewById(R.id.iv_action_redo);
		ll_add_internal = (LinearLayout) findViewById(R.id.ll_add_internal);
		ll_add_external = (LinearLayout) findViewById(R.id.ll_add_external);
		iv_add_external = (ImageView) findViewById(R.id.iv_add_external);
		iv_add_internal = (ImageView) findViewById(R.id.iv_add_internal);

		ll_bottome_menu = (LinearLayout) findViewById(R.id.ll_bottome_menu);

		// Pads the root view by the system bar insets so the header and bottom menu are not drawn
		// under the bars.
		InsetUtil.applySystemBarsPadding(ll_bg);

		textColor = Color.parseColor("#000000");
		bgColor = Color.parseColor("#FFFFFF");

		// The pen starts at 2 dp and the eraser at 15 dp. Both are stored in pixels, because
		// DrawingView receives the values as they are.
		paintWidth = (int)CommonUtil.convertDpToPixel(2f, this);
		mDrawingView.setDrawingStroke(paintWidth);
		eraserWidth = (int)CommonUtil.convertDpToPixel(15f, this);

		// setResultLauncher must run here in onCreate for registration to succeed. setOnClickEvent
		// only uses the launchers later, when clicks happen.
		setFontStyle();
		setResultLauncher();
		setOnClickEvent();
		
		paymentCheck();
	}

	/**
	 * Theme text and background colors cached by setFontStyle so that dialogs built later (the
	 * width picker and the sticker list) can reuse them.
	 */
	private int textColor2;
	private int themeBgColor;

	/**
	 * Reads the theme from the UserManager singleton and applies it to the status bar, header,
	 * toolbar icon tints, save button fill and bottom menu background. It also stores iconType,
	 * color9, pointBgColor, alertDialogColor and the two cached colors in fields for later use.
	 */
	private void setFontStyle() {

		CommonUtil.setFontTypeBold(this, tv_title, 16);
		CommonUtil.setFontTypeBold(this, tv_save, 16);

		int isDarkMode = UserManager.getInstance().isDarkMode;

		iconType = UserManager.getInstance().iconType;

		themeBgColor = UserManager.getInstance().bgColor;

		textColor2 = UserManager.getInstance().textColor;

		int pointTextColor = UserManager.getInstance().pointTextColor;

		pointBgColor = UserManager.getInstance().pointBgColor;

		int disableTextColor = UserManager.getInstance().disableTextColor;

		int satTextColor = UserManager.getInstance().satTextColor;

		int sunTextColor = UserManager.getInstance().sunTextColor;

		alertDialogColor = UserManager.getInstance().alertDialogColor;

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

		color9 = UserManager.getInstance().color9;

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
		int nextBgColor = UserManager.getInstance().nextBgColor;
		// Status바 글씨색 지정
		try {
			Window window = getWindow();
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// 상태바 색상 지정
			window.setStatusBarColor(themeBgColor);

			// API 30 and later use WindowInsetsController, API 23 to 29 use the light-status-bar
			// UI flag, and older versions leave the icon color alone. A statusTextColor of 0
			// selects dark status icons on a light bar.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
					if (statusTextColor == 0) {
						windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					} else {
						windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}
				} else {
					if (statusTextColor == 0) {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					} else {
						// Passing 0 clears every system UI visibility flag on the decor view, not
						// only the light-status-bar flag.
						getWindow().getDecorView().setSystemUiVisibility(0);
					}

				}
			}
		} catch (Exception e4) {
		}


		//배경색
		this.ll_bg.setBackgroundColor(themeBgColor);

		// The title uses the theme text color, and the save label uses color13.
		tv_title.setTextColor(textColor2);
		tv_save.setTextColor(color13);

		this.iv_back.setColorFilter(color9);
		this.iv_action_color.setColorFilter(color9);
		this.iv_action_bg_color.setColorFilter(color9);
		this.iv_action_width.setColorFilter(color9);
		this.iv_action_eraser.setColorFilter(color9);
		this.iv_photo.setColorFilter(color9);
		this.iv_action_cancel.setColorFilter(color9);
		this.iv_action_undo.setColorFilter(color9);
		this.iv_action_redo.setColorFilter(color9);
		this.iv_add_internal.setColorFilter(color9);
		// The header strip uses color2, which differs from the ll_bg background set above.
		this.ll_title.setBackgroundColor(color2);

		try {
			//반투명버튼색상
			GradientDrawable back = (GradientDrawable) tv_save.getBackground();
			back.setColor(color8);
		}catch (Exception ignore){}

		try {
			// 배경 Drawable 불러오기
			Drawable baseBg = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu).mutate();
			LayerDrawable layers = (LayerDrawable) baseBg;
			// Expects the drawable to be a LayerDrawable with two GradientDrawable layers. The top
			// layer gets a 1-pixel color7 stroke, and both layers get the theme background.
			GradientDrawable topShape = (GradientDrawable) layers.getDrawable(0);
			GradientDrawable bottomShape = (GradientDrawable) layers.getDrawable(1);

			topShape.setStroke(1, color7); // 두께 1, 색상
			topShape.setColor(themeBgColor);
			bottomShape.setColor(themeBgColor);
			this.ll_bottome_menu.setBackground(layers);
		} catch (Exception ignore) {
		}



	}

	private void paymentCheck() {
		
		// Evaluated only once, in onCreate; the photo button reads the stored result.
		isPayment = CommonUtil.paymentCheck(this);
	}

	@Override
	protected void onDestroy() {
		// Deletes only the temporary gallery crops listed in delPhotoTemp. The saved drawing is
		// left in place, because it is handed back to the caller.
		super.onDestroy();

		for (int i=0; i<delPhotoTemp.size(); i++){

			CommonUtil.fileDelete(delPhotoTemp.get(i));
		}
	}

	private void setOnClickEvent() {
		
		// Catches the first layout pass to learn the drawing view's real size. The listener
		// removes itself so it runs only once; later size changes are not picked up.
		mDrawingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				
				mDrawingView.getViewTreeObserver().removeOnGlobalLayoutListener( this );
				
				drawWidth = mDrawingView.getWidth();
				drawHeight = mDrawingView.getHeight();
				
				// Gives DrawingView its canvas size; the same numbers are later sent as the crop
				// size for background photos.
				mDrawingView.setDrawSize(drawWidth, drawHeight);
			}
		});
		
		ll_photo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {


				// For users without payment, shows an upsell dialog whose OK opens PaymentActivity
				// instead of the gallery.
				if( !isPayment) {

					SelectYnDialog frag = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.pen_photo_payment_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
					frag.setListener(new SelectYnDialogListener() {
						@Override
						public void onCancel() {
						}

						@Override
						public void onSelectOk() {
							Intent intent = new Intent(PlayActivity.this, PaymentActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
						}

						@Override
						public void onSelectCancel() {
						}
					});
					frag.show(getSupportFragmentManager(), "SelectYnDialog");

				} else {


					// The crop size equals the drawing area, so the returned background image
					// matches the canvas pixel for pixel. Before the first layout the click is
					// silently ignored.
					if( drawWidth > 0 && drawHeight > 0 ) {

						Intent intent = new Intent(PlayActivity.this, GalleryActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("isCrop", true);
						intent.putExtra("cropType", "self");
						intent.putExtra("cropWidth", drawWidth);
						intent.putExtra("cropHeight", drawHeight);
						intent.putExtra("isLedger", true);
						intent.putExtra("isSizeMenu", false);
						intent.putExtra("isCameraMenu", false);

						// launcher_Gallery receives the crop result and loads it into iv_back_img.
						launcher_Gallery.launch(intent);
					}
				}
			}
		});
		
		rl_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Same path as the hardware back key, so unsaved strokes prompt for confirmation
				// in both cases.
				finishProc();
			}
		});
		
		ll_action_color.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The "PEN" and "BG" strings must match the checks in showColorSelect and in the
				// color result callback.
				showColorSelect("PEN");
			}
		});
		
		ll_action_bg_color.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showColorSelect("BG");
			}
		});
		
		ll_action_width.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				widthDialog();
			}
		});
		
		ll_action_eraser.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Leaving eraser mode restores the pen width and textColor. Entering it hands
				// eraserWidth to enableEraser. The icon image stays the same, and only its tint
				// shows which mode is active.
				if( isEarser ) {
					
					isEarser = false;
					
					mDrawingView.setDrawingStroke(paintWidth);
					mDrawingView.setDrawingColor(textColor);
					
					iv_action_eraser.setImageResource(R.drawable.eraser_svg);
					iv_action_eraser.setColorFilter(color9);
				} else {
					
					isEarser = true;
					
					mDrawingView.enableEraser(eraserWidth);
					iv_action_eraser.setImageResource(R.drawable.eraser_svg);
					iv_action_eraser.setColorFilter(pointBgColor);
				}
			}
		});

		ll_action_undo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Undo and redo are handled entirely by DrawingView's own operation history.
				mDrawingView.undoOperation();
			}
		});
		ll_action_redo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mDrawingView.redoOperation();
			}
		});
		
		rl_save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (isCalendarAdd) {

					// In the calendar layout the background image view's own background is made
					// transparent before the snapshot, so only its bitmap and the layers above it
					// are captured.
					iv_back_img.setBackgroundColor(Color.parseColor("#00000000"));

					// The drawing cache renders the whole container (background image, both
					// sticker layers and the strokes) into one bitmap. The bitmap is copied before
					// the cache is disabled, because disabling the cache releases the cached
					// bitmap.
					rl_rect2.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
					rl_rect2.setDrawingCacheEnabled(true);
					rl_rect2.buildDrawingCache();

					Bitmap bitmap = rl_rect2.getDrawingCache();
					Bitmap returnedBitmap = bitmap.copy(bitmap.getConfig(), false);
					rl_rect2.setDrawingCacheEnabled(false);

					Bitmap bx = ImageUtil.cropBitmap(returnedBitmap);

					// Names use whole seconds. For example, a clock reading of 5,000,999 ms gives
					// PAINT_TEMP_5000.png and PAINT_5000.png, so two saves in the same second
					// reuse the same names.
					dir = "/data/data/" + getPackageName() + "/photo";
					tempName = "PAINT_TEMP_" + (System.currentTimeMillis() / 1000) + ".png";
					name = "PAINT_" + (System.currentTimeMillis() / 1000) + ".png";

					// SaveTask writes bx to dir/tempName; mHandler then turns it into dir/name.
					SaveTask(bx);

				} else {

					rl_rect.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
					rl_rect.setDrawingCacheEnabled(true);
					rl_rect.buildDrawingCache();

					Bitmap bitmap = rl_rect.getDrawingCache();
					Bitmap returnedBitmap = bitmap.copy(bitmap.getConfig(), false);
					rl_rect.setDrawingCacheEnabled(false);

					Bitmap bx = ImageUtil.cropBitmap(returnedBitmap);

					dir = "/data/data/" + getPackageName() + "/photo";
					tempName = "PAINT_TEMP_" + (System.currentTimeMillis() / 1000) + ".png";
					name = "PAINT_" + (System.currentTimeMillis() / 1000) + ".png";

					SaveTask(bx);
				}

			}
		});
		
		ll_action_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				SelectDeleteYnDialog frag = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.draw_delete_title_v2), getResources().getString(R.string.draw_delete_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
				frag.setListener(new SelectDeleteYnDialogListener() {
					@Override
					public void onCancel() {
					}

					@Override
					public void onSelectOk() {

						// After clearing, a click is simulated on the eraser button if eraser mode
						// is on, so the next stroke uses the pen again.
						mDrawingView.clearDrawing();
						
						if( isEarser ) {
							
							ll_action_eraser.performClick();
						}
					}

					@Override
					public void onSelectCancel() {
					}
				});
				frag.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
			}
		});
		
		// Lists the stickers currently in the lower layer. Choosing one moves it to the upper
		// layer at the same coordinates; if the lower layer is empty, a toast is shown instead.
		ll_add_internal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				try {
					final ArrayList<PhotoEditItem> inPhotoEditItemArr = new ArrayList<>();

					for (int i = 0; i < rl_internal.getChildCount(); i++) {

						// Only tagged children count, so other views inside rl_internal are
						// skipped.
						if (rl_internal.getChildAt(i).getTag() != null) {

							int tag = (int) rl_internal.getChildAt(i).getTag();

							PhotoEditItem p = new PhotoEditItem();

							// Finds the PhotoEditItem with the same tag. If none matches, p stays
							// a new empty item and is still listed.
							for (int j = 0; j < photoEditItemArr.size(); j++) {

								if (photoEditItemArr.get(j).tag == tag) {

									p = photoEditItemArr.get(j);
									break;
								}
							}

							if (p != null) {
								inPhotoEditItemArr.add(p);
							}
						}
					}

					if( inPhotoEditItemArr.size() > 0 ) {

						AlertDialog.Builder customAlert;
						customAlert = new AlertDialog.Builder(PlayActivity.this, R.style.AppDialog);

						final LayoutInflater inflater2 = getLayoutInflater();
						final View v2 = inflater2.inflate(R.layout.alert_list_view, null);
						customAlert.setView(v2);
						final AlertDialog dialog = customAlert.create();
						try {

							// Transparent window background so only the rounded ll_body shape is
							// visible, and the dialog animation style is applied before show.
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
							dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
						} catch (Exception e4) {
						}

						final ListView lv_info = (ListView) v2.findViewById(R.id.lv_info);
						final TextView tv_title = (TextView) v2.findViewById(R.id.tv_title);
						final LinearLayout ll_body = (LinearLayout) v2.findViewById(R.id.ll_body);
						final LinearLayout ll_top = (LinearLayout) v2.findViewById(R.id.ll_top);
						final LinearLayout ll_bottom = (LinearLayout) v2.findViewById(R.id.ll_bottom);

						// Taps on the area around the body (ll_top, ll_bottom, ll_root) close the
						// dialog.
						ll_top.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						ll_bottom.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						LinearLayout ll_root = (LinearLayout) v2.findViewById(R.id.ll_root);

						tv_title.setTextColor(textColor2);


						try {
							// Works only if ll_body's background is a GradientDrawable; otherwise
							// the body keeps its layout color.
							GradientDrawable back = (GradientDrawable) ll_body.getBackground();
							back.setColor(themeBgColor);
						}catch (Exception e4){}

						ll_root.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								dialog.dismiss();
							}
						});

						// 본문 터치 시 닫히지 않도록 클릭을 소비
						ll_body.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {


							}
						});

						CommonUtil.setFontTypeBold(PlayActivity.this, tv_title, 17);

						tv_title.setText(getResources().getString(R.string.draw_photo_front_msg));

						// mHandler is passed in, but it acts only on message 1000, the save
						// completion.
						PhotoEditAlertListAdapter falad = new PhotoEditAlertListAdapter(PlayActivity.this, inPhotoEditItemArr, mHandler);
						lv_info.setAdapter(falad);
						lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {

								// Uses the tag and photoId of the chosen row to find the matching
								// view in the lower layer.
								int tag = inPhotoEditItemArr.get(position).tag;
								int strID = inPhotoEditItemArr.get(position).photoId;

								for (int i = 0; i < rl_internal.getChildCount(); i++) {

									if (rl_internal.getChildAt(i).getTag() != null) {

										if ((int)rl_internal.getChildAt(i).getTag() == tag) {

											// Reuses the sticker's current bitmap, including any
											// earlier edit. A new view is built because a view
											// cannot have two parents, and getNewPhotoImageView
											// attaches drag and tap handling bound to that new
											// view.
											ImageView tempPhotoEdit = (ImageView)rl_internal.getChildAt(i);
											Bitmap loadedImage = ((BitmapDrawable) tempPhotoEdit.getDrawable()).getBitmap();

											float tempX = tempPhotoEdit.getX();
											float tempY = tempPhotoEdit.getY();

											ImageView iv_add_photo = getNewPhotoImageView(strID);
											iv_add_photo.setTag(tag);
											iv_add_photo.setImageBitmap(loadedImage);
											// CENTER draws the bitmap at its own size, without
											// scaling it to the view.
											iv_add_photo.setScaleType(ImageView.ScaleType.CENTER);
											rl_external.addView(iv_add_photo);
											// X and Y are copied after addView so the sticker
											// keeps the same coordinates inside its new parent.
											iv_add_photo.setX(tempX);
											iv_add_photo.setY(tempY);

											// Index i still refers to the old view, because the
											// new view was added to a different container.
											rl_internal.removeViewAt(i);

											break;
										}
									}
								}

								dialog.dismiss();

							}
						});

						dialog.show();

					} else {

						CommonUtil.showToast(PlayActivity.this, getString(R.string.draw_photo_back_empty), Toast.LENGTH_SHORT);
					}
				} catch (Exception ignore) { }
			}

		});

		ll_add_external.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The selected sticker comes back through launcher_CustomPhotoSelect, which places
				// it in the upper layer.
				Intent intent = new Intent(PlayActivity.this, CustomPhotoSelectActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_CustomPhotoSelect.launch(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
	}
	
	/**
	 * Builds a sticker view from a drawable resource and wires dragging and a tap menu to it. The
	 * caller must set a positive int tag, because the menu and every layer search go through that
	 * tag.
	 */
	private ImageView getNewPhotoImageView(int photoId ) {
		
		final ImageView iv_add_photo = new ImageView(this);
		iv_add_photo.setImageResource(photoId);
		iv_add_photo.setOnTouchListener(new OnTouchListener() {
			
			// Each sticker gets its own GestureDetector, so a tap is detected separately from the
			// raw drag handling in onTouch.
			private GestureDetector gestureDetector = new GestureDetector(PlayActivity.this, new SimpleOnGestureListener() {
				
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					
					try {
						
						if(iv_add_photo.getTag() != null && (int) iv_add_photo.getTag() > 0) {

							// The menu offers edit (zoom/rotate), move below the drawing, and
							// delete, mapped to buttons 1 to 3.
							SelectOptionDialog frag = SelectOptionDialog.newInstance(1, "", getResources().getString(R.string.draw_photo_setting), "", getResources().getString(R.string.draw_photo_zoom), getResources().getString(R.string.draw_photo_back), getResources().getString(R.string.draw_photo_delete), getResources().getString(R.string.cancel), 4);
							frag.setListener(new SelectOptionDialogListener() {
								@Override
								public void onCancel() {
								}

								@Override
								public void onSelectBtn1() {

									// Finds this sticker's saved transform by tag. It is sent to
									// the edit screen so editing continues from the previous
									// matrix and values.
									PhotoEditItem p = null;
									for(int i=0; i<photoEditItemArr.size(); i++) {

										if(photoEditItemArr.get(i).tag == (int)iv_add_photo.getTag()) {

											p = photoEditItemArr.get(i);
											break;
										}
									}

									Intent intent = new Intent(PlayActivity.this, PlayPhotoEditActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									intent.putExtra("photoId", p.photoId);
									intent.putExtra("photoScale", p.photoScale);
									intent.putExtra("photoRotation", p.photoRotation);
									intent.putExtra("isEdit", p.isEdit);
									intent.putExtra("tag", p.tag);
									intent.putExtra("matrixValues", p.values);

									// The edit result returns through launcher_PlayPhotoEdit,
									// which rebuilds the sticker bitmap from the returned matrix.
									launcher_PlayPhotoEdit.launch(intent);
								}

								@Override
								public void onSelectBtn2() {

									// Moves the sticker from the upper layer to the lower one,
									// mirroring the list choice in the ll_add_internal dialog.
									// Only rl_external is searched.
									int tag = (int)iv_add_photo.getTag();

									int strImage = 0;
									for(int j=0; j<photoEditItemArr.size(); j++) {

										if(photoEditItemArr.get(j).tag == tag) {
											strImage = photoEditItemArr.get(j).photoId;
											break;
										}
									}

									for(int i=0; i<rl_external.getChildCount(); i++) {

										if(rl_external.getChildAt(i).getTag() != null) {

											if((int)rl_external.getChildAt(i).getTag() == tag) {

												ImageView tempPhotoEdit = (ImageView)rl_external.getChildAt(i);
												Bitmap loadedImage = ((BitmapDrawable) tempPhotoEdit.getDrawable()).getBitmap();

												float tempX = tempPhotoEdit.getX();
												float tempY = tempPhotoEdit.getY();

												// This local iv_add_photo shadows the outer one. The
												// new view receives the same tag and the current
												// bitmap, so edits carry over.
												ImageView iv_add_photo = getNewPhotoImageView(strImage);
												iv_add_photo.setTag(tag);
												iv_add_photo.setImageBitmap(loadedImage);
												iv_add_photo.setScaleType(ImageView.ScaleType.CENTER);
												rl_internal.addView(iv_add_photo);
												iv_add_photo.setX(tempX);
												iv_add_photo.setY(tempY);

												rl_external.removeViewAt(i);

												break;
											}
										}
									}
								}

								@Override
								public void onSelectBtn3() {

									SelectDeleteYnDialog frag = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.draw_photo_delete_title_v2), getResources().getString(R.string.draw_photo_delete_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
									frag.setListener(new SelectDeleteYnDialogListener() {
										@Override
										public void onCancel() {
										}

										@Override
										public void onSelectOk() {
											// Deletion removes both the PhotoEditItem and the view
											// in rl_external. Iterator.remove allows removal while
											// iterating without a ConcurrentModificationException.
											int tag = (int)iv_add_photo.getTag();
											for(Iterator<PhotoEditItem> it = photoEditItemArr.iterator(); it.hasNext();) {
												PhotoEditItem p = it.next();
												if( p.tag == tag ) {
													it.remove();
												}
											}

											for(int i=0; i<rl_external.getChildCount(); i++) {

												if(rl_external.getChildAt(i).getTag() != null) {

													if((int)rl_external.getChildAt(i).getTag() == tag) {

														rl_external.removeViewAt(i);
														break;
													}
												}
											}
										}

										@Override
										public void onSelectCancel() {
										}
									});
									frag.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
								}

								@Override
								public void onSelectBtn4() {
								}
							});
							frag.show(getSupportFragmentManager(), "SelectOptionDialog");
						}
					} catch (Exception e4){}

					// Every tap is handled above, so the return value of the super call does not
					// change the outcome.
					return super.onSingleTapUp(e);
				}
				
				@Override
				public void onLongPress(MotionEvent e) {
					
					super.onLongPress(e);
				}
			});
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Each event goes to the gesture detector first so a tap still opens the menu, and
				// the same event is then used for dragging.
				gestureDetector.onTouchEvent(event);
				switch (event.getAction()) {
				
					case MotionEvent.ACTION_DOWN :
						
						// On DOWN, stores the offset between the finger's screen position and the
						// view's X. For example, a raw X of 300 with the view at X 100 gives a
						// distance of 200.
						mTouchDownX = (int) event.getRawX();
						mDistanceX = mTouchDownX - (int) iv_add_photo.getX();
						
						mTouchDownY = (int) event.getRawY();
						mDistanceY = mTouchDownY - (int) iv_add_photo.getY();
						break;
					
					case MotionEvent.ACTION_MOVE :
						
						// On MOVE, the view is placed so the offset stays constant. With a
						// distance of 200 and a finger at 350, X becomes 150. Raw coordinates work
						// here because only the difference matters while the parent does not move.
						iv_add_photo.setX(event.getRawX() - mDistanceX);
						iv_add_photo.setY(event.getRawY() - mDistanceY);
						break;
					
				}

				// Returning true consumes the DOWN event, which is needed for this view to receive
				// the following MOVE and UP events.
				return true;
			}
		});
		
		return iv_add_photo;
	}
	
	
	/**
	 * Shows ten swatches; swatch n calls setPaintWidth(n), so the choice is 1 to 10 dp. The
	 * created dialog is stored in widthAd so setPaintWidth can dismiss it.
	 */
	private void widthDialog() {
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View v = inflater.inflate(R.layout.paint_width_dialog, (ViewGroup) findViewById(R.id.popup_root));
		
		LinearLayout ll_width1 = (LinearLayout) v.findViewById(R.id.ll_width1);
		LinearLayout ll_width2 = (LinearLayout) v.findViewById(R.id.ll_width2);
		LinearLayout ll_width3 = (LinearLayout) v.findViewById(R.id.ll_width3);
		LinearLayout ll_width4 = (LinearLayout) v.findViewById(R.id.ll_width4);
		LinearLayout ll_width5 = (LinearLayout) v.findViewById(R.id.ll_width5);
		LinearLayout ll_width6 = (LinearLayout) v.findViewById(R.id.ll_width6);
		LinearLayout ll_width7 = (LinearLayout) v.findViewById(R.id.ll_width7);
		LinearLayout ll_width8 = (LinearLayout) v.findViewById(R.id.ll_width8);
		LinearLayout ll_width9 = (LinearLayout) v.findViewById(R.id.ll_width9);
		LinearLayout ll_width10 = (LinearLayout) v.findViewById(R.id.ll_width10);

		LinearLayout ll_body = (LinearLayout) v.findViewById(R.id.ll_body);
		TextView tv_title = (TextView) v.findViewById(R.id.tv_title);

		View v_width1 = v.findViewById(R.id.v_width1);
		View v_width2 = v.findViewById(R.id.v_width2);
		View v_width3 = v.findViewById(R.id.v_width3);
		View v_width4 = v.findViewById(R.id.v_width4);
		View v_width5 = v.findViewById(R.id.v_width5);
		View v_width6 = v.findViewById(R.id.v_width6);
		View v_width7 = v.findViewById(R.id.v_width7);
		View v_width8 = v.findViewById(R.id.v_width8);
		View v_width9 = v.findViewById(R.id.v_width9);
		View v_width10 = v.findViewById(R.id.v_width10);

		// Icon style 1 gives all ten swatch bars a fixed light color instead of the layout's
		// color.
		if (iconType == 1) {

			v_width1.setBackgroundColor(Color.parseColor("#f3f3f3"));
			v_width2.setBackgroundColor(Color.parseColor("#f3f3f3"));
			v_width3.setBackgroundColor(Color.parseColor("#f3f3f3"));
			v_width4.setBackgroundColor(Color.parseColor("#f3f3f3"));
			v_width5.setBackgroundColor(Color.parseColor("#f3f3f3"));
			v_width6.setBackgroundColor(Color.parseColor("#f3f3f3"));
			v_width7.setBackgroundColor(Color.parseColor("#f3f3f3"));
			v_width8.setBackgroundColor(Color.parseColor("#f3f3f3"));
			v_width9.setBackgroundColor(Color.parseColor("#f3f3f3"));
			v_width10.setBackgroundColor(Color.parseColor("#f3f3f3"));

		}
		AlertDialog.Builder customAlert;
		customAlert = new AlertDialog.Builder(PlayActivity.this, R.style.AppDialog);

		try {
			// Recolors the dialog body if its background is a GradientDrawable; any other type
			// keeps the layout's color.
			GradientDrawable back = (GradientDrawable) ll_body.getBackground();
			back.setColor(themeBgColor);
		}catch (Exception e4){}

		CommonUtil.setFontTypeBold(this, tv_title, 16);
		tv_title.setTextColor(textColor2);
		
		customAlert.setView(v);
		
		widthAd = customAlert.create();
		widthAd.show();
		widthAd.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		try {
			
			// Makes the window background transparent so the rounded body shows; any failure here
			// is ignored and leaves the default window look.
			widthAd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			widthAd.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		} catch (Exception e4){}





		
		ll_width1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				setPaintWidth(1);
			}
		});
		
		ll_width2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				setPaintWidth(2);
			}
		});
		
		ll_width3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				setPaintWidth(3);
			}
		});
		
		ll_width4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				setPaintWidth(4);
			}
		});
		
		ll_width5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				setPaintWidth(5);
			}
		});
		
		ll_width6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				setPaintWidth(6);
			}
		});
		
		ll_width7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				setPaintWidth(7);
			}
		});

		ll_width8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				setPaintWidth(8);
			}
		});

		ll_width9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				setPaintWidth(9);
			}
		});

		ll_width10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				setPaintWidth(10);
			}
		});
	}
	
	/**
	 * Converts the chosen dp value to pixels and sends it to the DrawingView; for example, value 4
	 * becomes the pixel size of 4 dp. It dismisses widthAd, so it relies on widthDialog having
	 * created that dialog first.
	 */
	public void setPaintWidth(int value) {
		
		paintWidth = (int)CommonUtil.convertDpToPixel(value, this);
		mDrawingView.setDrawingStroke(paintWidth);

		widthAd.dismiss();
		
		// The eraser icon returns to its normal tint.
		iv_action_eraser.setImageResource(R.drawable.eraser_svg);
		iv_action_eraser.setColorFilter(color9);
	}

	/**
	 * Shows the progress dialog, then writes bm as a PNG to dir/tempName on an io thread and waits
	 * one second before returning. On the main thread the result only triggers message 1000, and
	 * mHandler does the rest.
	 */
	private void SaveTask(Bitmap bm){

		circleProgressShow();

		backgroundTask = Observable.fromCallable(() -> {

			File result = null;

			File file = new File(dir, tempName);
			File directory = new File(dir);
			// mkdirs creates any missing parent folders of dir; its result is not checked, and a
			// failure shows up as a FileNotFoundException caught below.
			if (!directory.exists()) {
				directory.mkdirs();
			}
			FileOutputStream fileOutputStream = null;
			try{
				File compressed;
				try {
					fileOutputStream = new FileOutputStream(file);
					// PNG is lossless, so the quality value 90 has no effect. A false return from
					// compress leaves the result null.
					compressed = bm.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream) ? file : null;
				} catch (RuntimeException | Error e) {
					// 스트림을 닫은 뒤 예외를 다시 던짐
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					throw e;
				}
				// Reached only after a successful or false compress; runtime errors have already
				// closed the stream and been rethrown in the catch above.
				fileOutputStream.close();
				result = compressed;
			}catch (IOException e) {
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			// In RxJava 3, a null result from fromCallable is delivered to the error consumer as a
			// NullPointerException. A failed write therefore only dismisses the progress dialog
			// and leaves the screen open.
			return result;

		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<File>() {
					@Override
					public void accept(File result) throws Exception{

						// The message is queued on the main looper, so handleMessage runs after
						// this callback has returned.
						Message msg = mHandler.obtainMessage();
						msg.what = 1000;
						mHandler.sendMessage(msg);

						circleProgressDismiss();
						// The task has completed by this point, so disposing it only releases the
						// subscription reference.
						backgroundTask.dispose();
					}
				}, throwable -> {
					circleProgressDismiss();
				});
	}

	/**
	 * Runs on the main looper and acts only on what == 1000. It converts the temp PNG into the
	 * final file, deletes the temp file, and finishes with RESULT_OK.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

				case 1000:
					try {

						String path = dir + "/" + tempName;

						// Passes 1280 as the size argument and returns the resulting width, which
						// the caller receives as widthSize.
						int photoWidthSize = ImageUtil.SaveBitmapToFileCache_PNG_SIZE(path, dir, name, 1280);

						CommonUtil.fileDelete(path);

						Intent intent = new Intent();
						// The caller receives the absolute path of the final PNG, for example dir
						// + "/PAINT_5000.png".
						intent.putExtra("imagePath", dir + "/" + name);
						intent.putExtra("widthSize", photoWidthSize);
						setResult(RESULT_OK, intent);
						finish();

					} catch (Exception e4) {
					}
					// If any step throws, the exception is swallowed, no result is set, and the
					// activity stays open.
					break;

			}
		}
	};
	
	private void circleProgressDismiss() {

		try {
			// Null-safe, so it can run before any dialog has been shown.
			if( mProgressDialog != null )
				mProgressDialog.dismiss();

		} catch (Exception e) {
		}
	}

	private void circleProgressShow() {
		// Closes any dialog still showing so that only one progress dialog is open at a time.
		circleProgressDismiss();

		try {
			mProgressDialog = MyProgressDialog.show(PlayActivity.this, "", "", true, true, null);
		} catch (Exception e4){}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back goes through finishProc for the discard confirmation, and the menu key is consumed
		// without any action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			finishProc();
			
			return true;
			
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			
			return true;
			
		} 
		
		return super.onKeyDown(keyCode, event);
	}
	
	private void finishProc() {
		
		// Only strokes in mDrawOps count as unsaved work; stickers and a background photo alone do
		// not trigger the confirmation.
		if( mDrawingView.mDrawOps.size() > 0 ) {

			SelectYnDialog frag = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.draw_cancel_title_v2), getResources().getString(R.string.draw_cancel_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
			frag.setListener(new SelectYnDialogListener() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onSelectOk() {

					finish();
				}

				@Override
				public void onSelectCancel() {
				}
			});
			frag.show(getSupportFragmentManager(), "SelectYnDialog");
		} else {
			
			finish();
		}
	}

	/**
	 * Remembers which color is being edited in colorAction and opens ColorSelectActivity with the
	 * current value as #RRGGBB. Alpha is masked off, so 0xFF000000 becomes "#000000" and
	 * 0xFFFFFFFF becomes "#FFFFFF".
	 */
	private void showColorSelect(String temp) {

		colorAction = CommonUtil.nvl(temp);

		String titleName = "";
		String color = "";
		if( CommonUtil.nvl(temp).equals("PEN")) {

			titleName = getResources().getString(R.string.pen_color);

			try {
				color = String.format("#%06X", (0xFFFFFF & textColor));
			} catch (Exception e) { }

		} else {

			titleName = getResources().getString(R.string.bg_color);

			try {
				color = String.format("#%06X", (0xFFFFFF & bgColor));
			} catch (Exception e) { }

		}

		Intent intent = new Intent(PlayActivity.this, ColorSelectActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("isClearColor", false);
		intent.putExtra("isTextColor", false);
		intent.putExtra("isClearMenu", false);
		intent.putExtra("titleName", CommonUtil.nvl(titleName));
		intent.putExtra("saveName", getResources().getString(R.string.ok));
		intent.putExtra("color", CommonUtil.nvl(color));
		intent.putExtra("textColor", "");
		intent.putExtra("isBgAndTextColorCustom", false);
		intent.putExtra("pageFlag", "");

		launcher_ColorSelect.launch(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}

	/**
	 * Registers the four result callbacks. It must be called from onCreate, before the activity
	 * starts.
	 */
	public void setResultLauncher() {

		// 결과값 처리를 해줌
		launcher_ColorSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						if (result.getResultCode() == Activity.RESULT_OK) {
							Intent intent = result.getData();

							// The returned string goes to Color.parseColor, which accepts forms
							// such as #RRGGBB and #AARRGGBB.
							String color = intent.getStringExtra("color");

							if (CommonUtil.nvl(colorAction).equals("PEN")) {

								int drawColor = Color.parseColor(color);
								// Picking a pen color also leaves eraser mode, restoring
								// paintWidth and the new color; the icon tint is reset below for
								// both branches.
								mDrawingView.setDrawingStroke(paintWidth);
								mDrawingView.setDrawingColor(drawColor);
								isEarser = false;

								textColor = drawColor;

							} else if (CommonUtil.nvl(colorAction).equals("BG")) {

								int drawColor = Color.parseColor(color);
								// The canvas background is set on the DrawingView, and bgColor is
								// stored so the next picker opens on it.
								mDrawingView.setBgColor(drawColor);

								bgColor = drawColor;
							}

							iv_action_eraser.setImageResource(R.drawable.eraser_svg);
							iv_action_eraser.setColorFilter(color9);
						}
					}
				});

		launcher_Gallery = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						if (result.getResultCode() == Activity.RESULT_OK) {
							Intent intent = result.getData();

							String imagePath = intent.getStringExtra("imagePath");

							boolean isEdit = intent.getBooleanExtra("isEdit", false);

							// The cropped image's path is recorded so onDestroy can delete it.
							// dontTransform shows it as it is, since it was already cropped to the
							// canvas size.
							delPhotoTemp.add(imagePath);

							Glide.with(PlayActivity.this).load(imagePath)
									.apply(new RequestOptions().dontAnimate().dontTransform())
									.into(iv_back_img);
						}
					}
				});

		launcher_CustomPhotoSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						if (result.getResultCode() == Activity.RESULT_OK) {
							Intent intent = result.getData();

							String imageName = intent.getStringExtra("imagePath");

							// Maps the returned name to a drawable resource id, which is later
							// used both for the view and for BitmapFactory when edits are applied.
							int strId = CharUtil.getCharImage(PlayActivity.this, imageName);

							// A new tag is one more than the last tag handed out, so tags are
							// never reused. Tags start at 1, which onSingleTapUp relies on by ignoring
							// a tag of 0 or below.
							int newTag = ++lastPhotoTag;

							final ImageView iv_add_photo = getNewPhotoImageView(strId);
							iv_add_photo.setTag(newTag);

							// A new sticker starts with no transform: rotation and scale are 0,
							// isEdit is left at its default, and values stays unset until the
							// first edit.
							PhotoEditItem p = new PhotoEditItem();
							p.tag = newTag;
							p.photoId = strId;
							p.photoRotation = 0.0f;
							p.photoScale = 0.0f;
							photoEditItemArr.add(p);

							// New stickers go into the upper layer, above the drawing.
							rl_external.addView(iv_add_photo);

							// The layout params exist only after addView, which gives the child
							// RelativeLayout params, so the centering rule is added afterwards.
							final RelativeLayout.LayoutParams iv_add_photo_lp = (RelativeLayout.LayoutParams) iv_add_photo.getLayoutParams();

							iv_add_photo_lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
							iv_add_photo.setLayoutParams(iv_add_photo_lp);
						}
					}
				});

		launcher_PlayPhotoEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						if (result.getResultCode() == Activity.RESULT_OK) {
							Intent intent = result.getData();

							// Rebuilds the edited sticker from its original resource and the
							// returned 3x3 matrix instead of transforming the current bitmap, so
							// repeated edits do not lose quality.
							float photoScale = intent.getFloatExtra("photoScale", 0f);
							float photoRotation = intent.getFloatExtra("photoRotation", 0f);
							int photoId = intent.getIntExtra("photoId", 0);
							int tag = intent.getIntExtra("tag", 0);
							float[] values = intent.getFloatArrayExtra("matrixValues");

							try {

								for (int i = 0; i < rl_external.getChildCount(); i++) {

									if (rl_external.getChildAt(i).getTag() != null) {

										if ((int) rl_external.getChildAt(i).getTag() == tag) {

											ImageView tempPhotoEdit = (ImageView) rl_external.getChildAt(i);
											Bitmap loadedImage = BitmapFactory.decodeResource(getResources(), photoId);

											int w1 = loadedImage.getWidth();
											int h1 = loadedImage.getHeight();

											Matrix mtx=new Matrix();
											// setValues reads the first nine floats. For example,
											// an identity matrix yields an unchanged copy, and a
											// 90° rotation turns a 100x50 bitmap into a 50x100
											// one.
											mtx.setValues(values);

											loadedImage = Bitmap.createBitmap(loadedImage , 0 , 0 , w1  , h1  , mtx , true);

											Drawable currentImage = new BitmapDrawable(getResources(), loadedImage);

											float tempX = tempPhotoEdit.getX();
											float tempY = tempPhotoEdit.getY();

											// The old view is removed and a new one is appended,
											// so an edited sticker ends up last among its siblings
											// and is drawn above the other stickers.
											rl_external.removeViewAt(i);

											ImageView iv_add_photo = getNewPhotoImageView(photoId);
											iv_add_photo.setTag(tag);
											iv_add_photo.setImageDrawable(currentImage);
											iv_add_photo.setScaleType(ImageView.ScaleType.CENTER);
											rl_external.addView(iv_add_photo);
											iv_add_photo.setX(tempX);
											iv_add_photo.setY(tempY);



											// Stores the new transform and sets isEdit, so the
											// next edit of this sticker starts from these values.
											for( int j=0; j<photoEditItemArr.size(); j++ ) {

												if( photoEditItemArr.get(j).tag == tag ) {

													photoEditItemArr.get(j).isEdit = true;
													photoEditItemArr.get(j).photoScale = photoScale;
													photoEditItemArr.get(j).photoRotation = photoRotation;
													photoEditItemArr.get(j).values = values;
													break;
												}
											}

											// Stops after the first matching view; the index would
											// no longer be valid after the removal above anyway.
											break;
										}
									}
								}

							} catch (Exception e4) {	}

						}
					}
				});
	}
}
