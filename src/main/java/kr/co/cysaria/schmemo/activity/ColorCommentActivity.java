/*
 * Lets the user create, edit or delete one colored comment entry: a title plus a background color
 * and a text color, both kept as "#RRGGBB" strings in color_2 and textColor and previewed live in
 * ll_display and tv_display. Colors come from three sources. A 50-swatch grid in lv_info arrives
 * through mHandler into colorViewTouch. An HSB wheel dialog and a hex/RGB dialog write into
 * whichever color lastFlag names, and each dialog can hand off to the other through a 200 ms
 * delayed post on mHandler. lastColorFlag remembers which dialog was used last, so the next
 * color-button tap reopens that one. Saving writes the entry through SQLiteProc, as an update when
 * idx > 0 and an insert otherwise, then returns flag "ADD" with the title and colors. Deleting
 * removes row idx and returns flag "DELETE". Colors chosen in the custom dialogs are applied only
 * when isPayment is true; otherwise the premium message is shown instead.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.BasicColorAdapter;
import kr.co.cysaria.schmemo.colorpicker.ColorPickerView;
import kr.co.cysaria.schmemo.colorpicker.OnColorCodeListener;
import kr.co.cysaria.schmemo.colorpicker.OnColorSelectedListener;
import kr.co.cysaria.schmemo.colorpicker.OnColorSubmitListener;
import kr.co.cysaria.schmemo.colorpicker.builder.ColorPickerDialogBuilder;
import kr.co.cysaria.schmemo.materialcolorpicker.ColorPicker;
import kr.co.cysaria.schmemo.materialcolorpicker.ColorPickerCallback;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.UserColorItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Popup-style screen whose whole state lives in the fields below. onCreate must read the intent
 * extras before setTheme runs, because setTheme seeds the colors and the title from them.
 */
public class ColorCommentActivity extends BaseActivity {

	private LinearLayout ll_root;
	private LinearLayout ll_top;
	private LinearLayout ll_pop;
	private LinearLayout ll_top_round;
	private LinearLayout ll_body;
	private LinearLayout ll_top_bg;
	private TextView tv_title;
	private ImageView iv_close;
	private RelativeLayout rl_close;
	private EditText et_title;
	private LinearLayout ll_line;
	private LinearLayout ll_display;
	private ListView lv_info;
	private LinearLayout ll_bottom_color;
	private LinearLayout ll_bg_color;
	private ImageView iv_bg_color;
	private TextView tv_bg_color;
	private LinearLayout ll_text_color;
	private ImageView iv_text_color;
	private TextView tv_text_color;
	private LinearLayout ll_bottom_save;
	private TextView tv_save;
	private TextView tv_display;
	private RelativeLayout rl_delete;
	private ImageView iv_delete;
	private RelativeLayout rl_save;

	private BasicColorAdapter basicColorAdapter;

	private SQLiteProc sqliteProc;

	/**
	 * Set to true only when the user actually touches the HSB wheel, and reset each time the wheel
	 * opens. onColorCode checks it so that switching to the hex picker without touching the wheel
	 * does not overwrite the stored color with the wheel's initial white.
	 */
	private boolean isHsbColorTouch = false;
	private int themeBgColor = 0;
	private int themeTextColor = 0;
	/**
	 * Stroke color of the preview box, chosen from a dark or light resource in setTheme and used
	 * by setDisplayViewColor.
	 */
	private int lineColor2 = 0;

	private int iconType = 0;
	/**
	 * Hint color applied to the title field when save is attempted with an empty title; the text
	 * watcher puts the theme color back on the next edit.
	 */
	private int errorColor=0;
	private String sThemeBgColor = "";
	private String sThemeTextColor = "";

	private SchMemoApplication m_app;

	/**
	 * The most recently built wheel dialog, kept so that its own callbacks can dismiss it once a
	 * color is submitted or a hand-off to the hex picker begins.
	 */
	private AlertDialog hsbDialog;

	/**
	 * Background color of the entry as a "#RRGGBB" string, or whatever string the hex picker
	 * returned. It is written to data3 on save and returned as the "color" extra.
	 */
	private String color_2 = "";
	/**
	 * Text color of the entry in the same string form. It is written to data4 and returned as the
	 * "textColor" extra.
	 */
	private String textColor = "";
	/**
	 * Row id of an existing entry taken from the "idx" extra. A value above 0 means edit mode,
	 * which shows the delete button and saves with an update; 0, the default when the extra is
	 * absent, means a new entry that is inserted.
	 */
	private int idx = 0;

	/**
	 * Raw intent extras. They may be null when absent, so every read of them goes through
	 * CommonUtil.nvl.
	 */
	private String comment = "";
	private String commentBgColor = "";
	private String commentTextColor = "";

	/**
	 * Which color the open picker edits: "BG" selects color_2, and any other value, in practice
	 * "TEXT", selects textColor. Callbacks read this field when they fire rather than reading
	 * their captured flag.
	 */
	private String lastFlag = "";
	/**
	 * 0 means the HSB wheel was opened last and 1 means the hex picker was. Both color buttons
	 * consult it, so the user stays in the picker style they last used.
	 */
	private int lastColorFlag = 0;

	/**
	 * Refreshed in onCreate and again in onResume. The picker callbacks gate every custom color
	 * choice on it.
	 */
	private boolean isPayment = false;

	/**
	 * Inflates the popup, captures the extras and views, then runs paymentCheck, setTheme and
	 * setOnClickEvent in that order before building and filling the swatch grid.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView. Any exception it throws is
		// swallowed so the screen still opens with whatever window decor the theme gives.
		try{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}catch(Exception ignored){}

        setContentView(R.layout.activity_color_comment);

		Intent intent = getIntent();

		// With no "idx" extra this is 0, which puts the screen in new-entry mode.
		idx = intent.getIntExtra("idx", 0);
		comment = intent.getStringExtra("comment");
		commentBgColor = intent.getStringExtra("color");
		commentTextColor = intent.getStringExtra("textColor");

		m_app = (SchMemoApplication) getApplication();

		ll_top = findViewById(R.id.ll_top);
		ll_pop = findViewById(R.id.ll_pop);
		ll_top_round = findViewById(R.id.ll_top_round);
		ll_body = findViewById(R.id.ll_body);
		ll_top_bg = findViewById(R.id.ll_top_bg);
		tv_title = findViewById(R.id.tv_title);
		rl_close = findViewById(R.id.rl_close);
		iv_close = findViewById(R.id.iv_close);
		et_title = findViewById(R.id.et_title);
		ll_line = findViewById(R.id.ll_line);
		ll_display = findViewById(R.id.ll_display);
		lv_info = findViewById(R.id.lv_info);
		ll_bottom_color = findViewById(R.id.ll_bottom_color);
		ll_bg_color = findViewById(R.id.ll_bg_color);
		iv_bg_color = findViewById(R.id.iv_bg_color);
		tv_bg_color = findViewById(R.id.tv_bg_color);
		ll_text_color = findViewById(R.id.ll_text_color);
		iv_text_color = findViewById(R.id.iv_text_color);
		tv_text_color = findViewById(R.id.tv_text_color);
		ll_bottom_save = findViewById(R.id.ll_bottom_save);
		tv_save = findViewById(R.id.tv_save);
		tv_display = findViewById(R.id.tv_display);
		rl_delete = findViewById(R.id.rl_delete);
		iv_delete = findViewById(R.id.iv_delete);
		rl_save = findViewById(R.id.rl_save);

		ll_root = findViewById(R.id.ll_root);

		InsetUtil.applySystemBarsPadding(ll_root);
		
		sqliteProc = new SQLiteProc(ColorCommentActivity.this);

		paymentCheck();
		setTheme();
		setOnClickEvent();
		
		// The adapter starts with an empty list and receives mHandler. mHandler is a field
		// initializer, so it already exists at this point, and it is the channel through which
		// swatch selections reach colorViewTouch.
		basicColorAdapter = new BasicColorAdapter(ColorCommentActivity.this, new ArrayList<UserColorItem>(), mHandler);

		// Fills the adapter with the 50 preset swatches; this has to follow the adapter's
		// construction on the line above.
		basicTableReplace();

        try {
            // Slides the popup in; a failure to load or start the animation only skips the effect.
            Animation popupanimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move_b);
            ll_pop.startAnimation(popupanimation);
        }catch(Exception ignored){}
	}

	/**
	 * Checks payment again so that a purchase made in PaymentActivity, opened from premiumMsg,
	 * unlocks the custom pickers as soon as the user comes back.
	 */
	@Override
    protected void onResume(){
        super.onResume();
		paymentCheck();
	}

	@Override
    protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Applies the user's theme from the UserManager singleton to fonts, text, icons and drawable
	 * backgrounds, then seeds color_2, textColor and the title from the intent values, falling
	 * back to default swatch colors.
	 */
	private void setTheme() {
		iconType = UserManager.getInstance().iconType;
		themeBgColor = UserManager.getInstance().bgColor;
		themeTextColor = UserManager.getInstance().textColor;
		errorColor = UserManager.getInstance().sunTextColor;
		int lineColor = UserManager.getInstance().lineColor;
		int dark = UserManager.getInstance().isDarkMode;
		int clr_btn = UserManager.getInstance().color8;
		int clr_font = UserManager.getInstance().color9;
		int save_btn_text = UserManager.getInstance().color13;

		// lineColor2 starts as the theme line color and is normally replaced below; if the
		// resource lookup throws, the theme line color is kept.
		lineColor2 = lineColor;

		try {
			// Only these isDarkMode values select the dark preview stroke; every other value gets
			// the light one.
			if(dark==1 || dark==5 || dark==11 || dark==12){
				//DARK 모드
				lineColor2 = CommonUtil.getColor(ColorCommentActivity.this, R.color.color_select_dark_line2);
			}else{
				//LIGHT 모드
				lineColor2 = CommonUtil.getColor(ColorCommentActivity.this, R.color.color_select_line2);
			}
		}catch (Exception ignored){}

		// Masking with 0xffffff drops the alpha byte so the output is always six hex digits. For
		// example, 0xFF1A2B3C becomes "#1A2B3C", while the unmasked negative int would format as
		// eight digits, "FF1A2B3C".
		sThemeBgColor = String.format("#%06X", (themeBgColor & 0xffffff));
		sThemeTextColor = String.format("#%06X", (themeTextColor & 0xffffff));
		
		CommonUtil.setFontTypeBold(ColorCommentActivity.this, tv_save, 16);
		CommonUtil.setFontType(ColorCommentActivity.this, tv_display, 13);
		CommonUtil.setFontType(ColorCommentActivity.this, et_title, 16);
		CommonUtil.setFontType(ColorCommentActivity.this, tv_title, 16);
		CommonUtil.setFontType(ColorCommentActivity.this, tv_bg_color, 12);
		CommonUtil.setFontType(ColorCommentActivity.this, tv_text_color, 12);

		tv_save.setTextColor(save_btn_text);
		
		et_title.setTextColor(themeTextColor);
		tv_title.setTextColor(themeTextColor);
		tv_bg_color.setTextColor(themeTextColor);
		tv_text_color.setTextColor(themeTextColor);
		
		tv_text_color.setText(getResources().getString(R.string.color_text_custom));
		tv_bg_color.setText(getResources().getString(R.string.color_bg_custom));
		tv_display.setText(getResources().getString(R.string.color_sample_text));
		tv_save.setText(getResources().getString(R.string.save_btn));
		
		ll_body.setBackgroundColor(themeBgColor);
		ll_line.setBackgroundColor(lineColor);

		// Incoming colors are adopted only when non-empty, so a missing extra leaves the field's
		// current value in place.
		if(!CommonUtil.nvl(commentBgColor).equals("")){color_2 = CommonUtil.nvl(commentBgColor);}
		if(!CommonUtil.nvl(commentTextColor).equals("")){textColor = CommonUtil.nvl(commentTextColor);}

		// If either incoming color is missing, both are reset to the first swatch's pair
		// (sample_color1 with sample_w_color), so a lone background or text color is not kept. The
		// preview is painted in either branch.
		if(CommonUtil.nvl(color_2).equals("") || CommonUtil.nvl(textColor).equals("")) {
			try {
				color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color1) & 0xffffff));
				textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
				setDisplayViewColor(color_2);
				// Color.parseColor throws on a malformed string. The catch leaves tv_display with
				// its layout text color.
				tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
			}catch (Exception ignored){}
		}else{
			try {
				setDisplayViewColor(color_2);
				tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
			}catch (Exception ignored){}
		}

		// Again puts the default background into color_2 when no background extra came in,
		// matching the value the block above sets.
		if(CommonUtil.nvl(commentBgColor).equals("")) {
			try {
				color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color1) & 0xffffff));
			}catch (Exception ignored){}
		}

		// Again puts the default text color into textColor when no text color extra came in.
		if(CommonUtil.nvl(commentTextColor).equals("")) {
			try {
				textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
			}catch (Exception ignored){}
		}

		// These backgrounds are assumed to be GradientDrawable shapes; if a layout background is
		// some other type, the cast throws and that view keeps its layout styling.
		try {
			GradientDrawable drawable = (GradientDrawable) ll_top_round.getBackground();
			drawable.setColor(themeBgColor);
		}catch(Exception ignored){}

		try {
			GradientDrawable drawable = (GradientDrawable) ll_text_color.getBackground();
			// Both color buttons get a stroke of 1 dp, rounded to whole pixels, in the theme line
			// color.
			drawable.setStroke(Math.round(CommonUtil.dpToPixel(ColorCommentActivity.this, 1)), lineColor);
			drawable.setColor(themeBgColor);
		}catch(Exception ignored){}

		try {
			GradientDrawable drawable = (GradientDrawable) ll_bg_color.getBackground();
			drawable.setStroke(Math.round(CommonUtil.dpToPixel(ColorCommentActivity.this, 1)), lineColor);
			drawable.setColor(themeBgColor);
		}catch(Exception ignored){}


		iv_close.setColorFilter(clr_font);
		iv_bg_color.setColorFilter(clr_font);
		iv_text_color.setColorFilter(clr_font);
		iv_delete.setColorFilter(clr_font);


		
		// Delete is offered only for an entry that already exists in the database.
		if(idx > 0) {
			rl_delete.setVisibility(View.VISIBLE);
		}else{
			rl_delete.setVisibility(View.GONE);
		}
		
		// Pre-fills the title in edit mode; an empty or null comment leaves the hint visible.
		if(!CommonUtil.nvl(comment).equals("")){
			et_title.setText(comment);
		}
		
		try {
			GradientDrawable drawable = (GradientDrawable) tv_save.getBackground();
			drawable.setColor(clr_btn);
		}catch(Exception ignored){}
	}


	private void paymentCheck(){
		isPayment = CommonUtil.paymentCheck(ColorCommentActivity.this);
	}


	/**
	 * Wires every tap target. Save and delete end the activity with RESULT_OK and a "flag" extra,
	 * while close and the area outside the popup end it without setting a result.
	 */
	private void setOnClickEvent(){
		
		rl_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Deletion needs confirmation; only onSelectOk reaches memoDeleteProc, and both
				// cancel paths do nothing.
				SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1,"", getResources().getString(R.string.color_comment_delete_title_v2), getResources().getString(R.string.color_comment_delete_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));    	        
    	        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
					
					@Override
					public void onSelectOk() {
						memoDeleteProc();
					}

					@Override
					public void onCancel() {
						
					}

					@Override
					public void onSelectCancel() {
						
					}
				});    	        
    	        dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
			}
		});
		
		rl_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// An empty title blocks saving entirely and only recolors the hint with
				// errorColor. The TextWatcher below restores the theme hint color on the next
				// keystroke.
				if(CommonUtil.nvl(et_title.getText().toString()).equals("")){
					et_title.setHintTextColor(errorColor);
					return;
				}else{
					
					// Edit mode updates the existing row, identified by idx, with the current
					// colors, a timestamp from dtCurrent and the title.
					if(idx > 0){
						MultiItem multiItem = new MultiItem();
						
						multiItem.idx = idx;
						multiItem.data3 = CommonUtil.nvl(color_2);
						multiItem.data4 = CommonUtil.nvl(textColor);
						multiItem.data5 = CommonUtil.dtCurrent();
						multiItem.data6 = CommonUtil.nvl(et_title.getText().toString());
						
						sqliteProc.updateCommentColor(multiItem);
					}else{
						// New entries take their order number from getCommentColorMaxOrderNum and
						// store it as text in data7. data1 and data2 fix the category under which
						// setMultiInfo4 files the row.
						int color_order_num = sqliteProc.getCommentColorMaxOrderNum();
						
						MultiItem multiItem = new MultiItem();
						multiItem.data1 = "COMMENT_COLOR";
						multiItem.data2 = "COMMENT_COLOR_INFO";
						multiItem.data3 = CommonUtil.nvl(color_2);
						multiItem.data4 = CommonUtil.nvl(textColor);
						multiItem.data5 = CommonUtil.dtCurrent();
						multiItem.data6 = CommonUtil.nvl(et_title.getText().toString());
						multiItem.data7 = color_order_num+"";
						
						sqliteProc.setMultiInfo4(multiItem);
					}
                    
                    // Both insert and update return flag "ADD" together with the title and both
                    // colors, so the caller can apply the result without reading the database
                    // again.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("flag", "ADD");
                    resultIntent.putExtra("title", CommonUtil.nvl(et_title.getText().toString()));
                    resultIntent.putExtra("color", CommonUtil.nvl(color_2));
                    resultIntent.putExtra("textColor", CommonUtil.nvl(textColor));
                    setResult(RESULT_OK, resultIntent);
                    
                    finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
			}
		});
		
		// Only onTextChanged matters here: it undoes the error hint color set by a failed save.
		et_title.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				et_title.setHintTextColor(themeTextColor);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		ll_bg_color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bgColorButtonTouch();
			}
		});
		
		ll_text_color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				textColorButtonTouch();
			}
		});
		
		rl_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		
		// Tapping the area outside the popup closes it like the close button. No setResult call is
		// made, so the caller receives RESULT_CANCELED.
		ll_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
	}
	
	
	/**
	 * Deletes row idx and returns only flag "DELETE", with no title or colors. It is reachable
	 * only through the confirmation dialog, whose button is shown only when idx > 0.
	 */
	private void memoDeleteProc() {
		sqliteProc.commentColorDelete(idx);
    	        
		Intent resultIntent = new Intent();
		resultIntent.putExtra("flag", "DELETE");
		setResult(RESULT_OK, resultIntent);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
	
	
	/**
	 * Builds the preset grid: the 50 sample colors become "#RRGGBB" strings, which are packed five
	 * per UserColorItem row, and each slot gets a running number 1..50.
	 */
	private void basicTableReplace() {
		ArrayList<String> userColorArray = new ArrayList <>();
		ArrayList<UserColorItem> basicColorTableRows = new ArrayList <>();
		UserColorItem userColorItem = new UserColorItem();

		// One try covers all 50 lookups, so if any lookup throws, the list stops at the colors
		// read before that point and the grid simply has fewer swatches.
		try {
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color1) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color2) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color3) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color4) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color5) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color6) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color7) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color8) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color9) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color10) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color11) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color12) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color13) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color14) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color15) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color16) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color17) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color18) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color19) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color20) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color21) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color22) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color23) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color24) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color25) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color26) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color27) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color28) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color29) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color30) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color31) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color32) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color33) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color34) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color35) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color36) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color37) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color38) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color39) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color40) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color41) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color42) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color43) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color44) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color45) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color46) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color47) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color48) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color49) & 0xffffff)));
			userColorArray.add(String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color50) & 0xffffff)));
		}catch(Exception ignored){}

		// num counts slots within the current row, from 1 to 5; num_idx counts swatches across the
		// whole grid and is never reset.
		int num = 0;
		int num_idx = 0;

		// Worked example: with all 50 colors, i = 4 gives num = 5, which closes row one with
		// idx1..idx5 = 1..5. The next row gets 6..10, and so on, for 10 rows. With only 12 colors,
		// the last row holds idx 11 and 12 and is added by the size check when i = 11.
		for(int i=0; i<userColorArray.size(); i++){
			num++;

			if(num == 1){
				userColorItem.color1 = CommonUtil.nvl(userColorArray.get(i));
				num_idx++;
				userColorItem.idx1 = num_idx;
			}else if(num == 2){
				userColorItem.color2 = CommonUtil.nvl(userColorArray.get(i));
				num_idx++;
				userColorItem.idx2 = num_idx;
			}else if(num == 3){
				userColorItem.color3 = CommonUtil.nvl(userColorArray.get(i));
				num_idx++;
				userColorItem.idx3 = num_idx;
			}else if(num == 4){
				userColorItem.color4 = CommonUtil.nvl(userColorArray.get(i));
				num_idx++;
				userColorItem.idx4 = num_idx;
			}else if(num == 5){
				userColorItem.color5 = CommonUtil.nvl(userColorArray.get(i));
				num_idx++;
				userColorItem.idx5 = num_idx;
			}

			// A full row is stored and a fresh item started. The else-if stores a partial final
			// row, and it cannot add a row twice because a full row has already reset num to 0.
			if(num >= 5) {
				basicColorTableRows.add(userColorItem);
				userColorItem = new UserColorItem();
				num = 0;
			}else if(userColorArray.size() == (i+1)){
				basicColorTableRows.add(userColorItem);
			}
		}


		// The running numbers match the sample_colorN order, so they line up with the flag values
		// that colorViewTouch expects.
		lv_info.setVisibility(View.VISIBLE);
		basicColorAdapter.setColorItem(basicColorTableRows);
		lv_info.setAdapter(basicColorAdapter);
		basicColorAdapter.notifyDataSetChanged();
	}
	
	
	private void bgColorButtonTouch(){
		bgColorProc();
	}
	
	
	/**
	 * Opens the HSB wheel when it was used last, or was never switched away from (lastColorFlag
	 * starts at 0), and the hex picker otherwise, both targeting the background.
	 */
	private void bgColorProc(){
		
		if(lastColorFlag == 0){
			hsbColorPicker("BG", false);
		}else{
			hexColorPicker("BG", false);
		}
	}
	
	
	/**
	 * Same choice as bgColorProc, but targeting the text color.
	 */
	private void textColorButtonTouch(){
		
		if(lastColorFlag == 0){
			hsbColorPicker("TEXT", false);
		}else{
			hexColorPicker("TEXT", false);
		}
	}
	
	
	/**
	 * Opens the hex/RGB picker seeded with the current target color and records that hex was the
	 * last style used. isUseAlpha is not read by this dialog itself; it is only passed on when
	 * handing off back to the wheel.
	 */
	private void hexColorPicker(final String flag, final boolean isUseAlpha){
		lastColorFlag = 1;
		lastFlag = CommonUtil.nvl(flag);
		
		final ColorPicker colorPicker;
		boolean isAlphaColor = false;
		
        // With an empty target color, every channel stays 0 and the picker opens on black.
        int alpha = 0, red = 0, green = 0, blue = 0;
		int color = 0;
        
        // Splits the stored string into channels, for example "#3366CC" into red 0x33 = 51, green
        // 0x66 = 102 and blue 0xCC = 204. Alpha is extracted only when isAlphaColor accepts the
        // string.
        if(CommonUtil.nvl(flag).equals("BG")){
        	if(!CommonUtil.nvl(color_2).equals("")){
				isAlphaColor = CommonUtil.isAlphaColor(CommonUtil.nvl(color_2));
				
				if(isAlphaColor){
					color = Color.parseColor(color_2);
					alpha = Color.alpha(color);
					red = Color.red(color);
	                green = Color.green(color);
	                blue = Color.blue(color);
				}else{
					color = Color.parseColor(color_2);
					red = Color.red(color);
	                green = Color.green(color);
	                blue = Color.blue(color);
				}
        	}
        }else{
        	if(!CommonUtil.nvl(textColor).equals("")){
				isAlphaColor = CommonUtil.isAlphaColor(CommonUtil.nvl(textColor));
				
				if(isAlphaColor){
					color = Color.parseColor(textColor);
					alpha = Color.alpha(color);
					red = Color.red(color);
	                green = Color.green(color);
	                blue = Color.blue(color);
				}else{
					color = Color.parseColor(textColor);
					red = Color.red(color);
	                green = Color.green(color);
	                blue = Color.blue(color);
				}
        	}
        }
		
		// The four-argument constructor carries the stored alpha; otherwise only RGB is passed.
		if(isAlphaColor){
			colorPicker = new ColorPicker(ColorCommentActivity.this, alpha, red, green, blue);
		}else{
			colorPicker = new ColorPicker(ColorCommentActivity.this, red, green, blue);
		}

		// The dialog is configured without an alpha slider, so colors chosen here normally come
		// back without alpha.
		colorPicker.setDialogButtonText(getString(R.string.ok)).setCloseOnBackPressed(true)
				.showButtonAsTransparent(true).setCloseOnDialogButtonPressed(true).showButtonAsTransparent(true)
				.setWithAlpha(false);
		
		colorPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
	         @Override
	         public void onDismiss(DialogInterface dialog) {
	        	 
	         }
	    });
		
		colorPicker.show();
		
		colorPicker.setCallback(new ColorPickerCallback() {
	           @Override
	           public void onColorChosen(int color, String alphaColor, String rgbColor) {

        		   // Users who have not paid see the premium prompt, and their choice is
        		   // discarded; neither color nor the preview changes.
        		   if (!isPayment) {
					   premiumMsg();
					   return;
				   }

        		   // Prefers the alpha form when isAlphaColor accepts it, and falls back to the
        		   // plain RGB string otherwise.
        		   String changeColor = CommonUtil.nvl(alphaColor);
        		   
        		   if(!CommonUtil.isAlphaColor(changeColor)){
        			   changeColor = CommonUtil.nvl(rgbColor);
        		   }

        		   // Applies the choice to the color that lastFlag names. A background change
        		   // repaints the preview box, while a text change recolors tv_display, and an
        		   // unparsable string there leaves its previous color.
        		   if(!CommonUtil.nvl(changeColor).equals("")){
        			   if(CommonUtil.nvl(lastFlag).equals("BG")){
						   color_2 = changeColor;
						   setDisplayViewColor(color_2);
        			   }else{
        				   textColor = changeColor;
        				   try{
        					   tv_display.setTextColor(Color.parseColor(changeColor));
        				   }catch(Exception ignored){}
        			   }
        		   }
	           }

			// Hand-off to the HSB wheel. The picker's current RGB string is stored into the target
			// without a payment check, and the wheel opens 200 ms later through mHandler with the
			// same target.
			@Override
			public void onColorPicker(int color, String alphaColor, String rgbColor) {
				if(CommonUtil.nvl(lastFlag).equals("BG")){
					color_2 = String.valueOf(rgbColor);
				}else{
					textColor = String.valueOf(rgbColor);
				}
				
				mHandler.postDelayed(new Runnable() {
		    		@Override
		    		public void run() {
		    			hsbColorPicker("" + CommonUtil.nvl(flag), isUseAlpha);
		    		}
		    	}, 200);		//0.2초후..
			}

			@Override
			public void onColorChanged(int color, String alphaColor, String rgbColor) {

			}
	       });
	}
	
	
	/**
	 * Builds and shows the HSB wheel for the target named by flag and records that the wheel is
	 * now the last-used style. The wheel always starts at white rather than at the stored color.
	 */
	private void hsbColorPicker(final String flag, final boolean isUseAlpha){
		lastColorFlag = 0;
		lastFlag = CommonUtil.nvl(flag);
		// Cleared before each opening so that only a touch in this dialog instance counts.
		isHsbColorTouch = false;
		
		hsbDialog = ColorPickerDialogBuilder
                .with(ColorCommentActivity.this)
                .initialColor(Color.WHITE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .showAlphaSlider(false)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
					
					@Override
					public void onColorSelected(int selectedColor) {
						isHsbColorTouch = true;
					}
				})
                .setOnColorSubmitListener(new OnColorSubmitListener() {
					
					@Override
					public void onColorSubmit(int selectedColor) {

						// Without payment, the premium prompt appears and the wheel closes,
						// discarding the selection.
						if (!isPayment) {
							premiumMsg();

							if (hsbDialog != null) {
								hsbDialog.dismiss();
							}
							return;
						}

                        // The wheel color is reduced to six-digit hex; for example, 0xFF3366CC
                        // becomes "#3366CC".
                        String changeColor = String.format("#%06X", (selectedColor & 0xffffff));
                        
       		   		    if(!CommonUtil.nvl(changeColor).equals("")){
       		   		    	if(CommonUtil.nvl(lastFlag).equals("BG")){
							   color_2 = changeColor;
							   setDisplayViewColor(color_2);
       		   		    	}else{
       		   		    		textColor = changeColor;
       		   		    		try{
       		   		    			tv_display.setTextColor(Color.parseColor(changeColor));
       		   		    		}catch(Exception ignored){}
       		   		    	}
       		   		    }

       		   		    // The wheel closes after the color has been applied.
       		   		    if(hsbDialog != null){
       		   		    	hsbDialog.dismiss();
       		   		    }
					}
				})
                .setOnColorCodeListener(new OnColorCodeListener() {
					
					// Hand-off to the hex picker. The wheel color is copied into the target only
					// if the user touched the wheel, and the hex picker opens 200 ms later, seeded
					// from the target, while the wheel is dismissed at once.
					@Override
					public void onColorCode(int colorCode) {
						
						if(isHsbColorTouch){
							if(CommonUtil.nvl(lastFlag).equals("BG")){
								color_2 = String.format("#%06X", (colorCode & 0xffffff));
							}else{
								textColor = String.format("#%06X", (colorCode & 0xffffff));
							}
						}
						
						mHandler.postDelayed(new Runnable() {
				    		@Override
				    		public void run() {
				    			hexColorPicker(""+CommonUtil.nvl(flag), isUseAlpha);
				    		}
				    	}, 200);		//0.2초후..
						
						if(hsbDialog != null){
   		   		    	hsbDialog.dismiss();
   		   		    }
					}
				})
                .build();

		// Makes the dialog window background transparent. Failures here only affect appearance,
		// and the dialog is still shown.
		try {
			hsbDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			hsbDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}catch(Exception ignored){}
        
		hsbDialog.show();
	}
	
	
	/**
	 * Paints the preview box with the given color and a 1 dp lineColor2 stroke. Here the pixel
	 * width is truncated by an int cast, whereas setTheme rounds. Empty input does nothing, and a
	 * parse failure or a background of another type leaves the previous look.
	 */
	private void setDisplayViewColor(String color){
		if(!CommonUtil.nvl(color).equals("")){
			try {
				GradientDrawable drawable = (GradientDrawable) ll_display.getBackground();
				drawable.setStroke((int) CommonUtil.dpToPixel(ColorCommentActivity.this, 1), lineColor2);
				drawable.setColor(Color.parseColor("" + color));
			}catch(Exception ignored){}
		}
	}
	
	
	/**
	 * Offers the payment screen. CLEAR_TOP together with SINGLE_TOP reuses an existing
	 * PaymentActivity instance in the task instead of stacking a new one, and the payment state is
	 * read again in onResume when the user returns.
	 */
	private void premiumMsg(){
        String title = getResources().getString(R.string.premium_payment_title_v2);
        String msg = getResources().getString(R.string.premium_payment_msg_v2);

        SelectYnDialog dialog = SelectYnDialog.newInstance(1,"", title, msg, getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {
                Intent intent = new Intent(ColorCommentActivity.this, PaymentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void onCancel() {}

            @Override
            public void onSelectCancel() {}
        });
        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
	}
	
	
    /**
     * Bound to the main looper, so the posted picker hand-offs and swatch messages run on the UI
     * thread. The same handler is given to BasicColorAdapter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
		@Override
    	public void handleMessage(Message msg){
			
			// arg1 carries the swatch number expected by colorViewTouch; messages with any other
			// what value are ignored.
			if(msg.what == 1000){ // 배경색 바꾸기
				int flag = msg.arg1;
				colorViewTouch(flag);
			}
		}
    };
    
    
    /**
     * Applies a preset swatch: flag N selects sample_colorN as the background and a paired text
     * color fixed per swatch, either sample_w_color or sample_b_color. For example, 1 pairs with
     * sample_w_color and 3 with sample_b_color. Swatches need no payment, and the change stays in
     * memory until save.
     */
    private void colorViewTouch(int flag){
    	
    	try {
    		// A flag outside 1..50 matches no branch and leaves both colors as they were, but the
    		// preview below is still repainted.
    		if(flag == 1){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color1) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 2){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color2) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 3){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color3) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 4){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color4) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 5){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color5) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 6){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color6) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 7){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color7) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 8){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color8) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 9){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color9) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 10){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color10) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 11){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color11) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 12){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color12) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 13){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color13) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 14){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color14) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 15){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color15) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 16){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color16) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 17){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color17) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 18){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color18) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 19){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color19) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 20){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color20) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 21){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color21) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 22){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color22) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 23){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color23) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 24){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color24) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 25){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color25) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 26){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color26) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 27){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color27) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 28){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color28) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 29){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color29) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 30){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color30) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 31){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color31) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 32){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color32) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 33){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color33) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 34){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color34) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 35){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color35) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 36){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color36) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 37){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color37) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 38){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color38) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 39){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color39) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 40){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color40) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 41){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color41) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 42){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color42) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 43){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color43) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 44){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color44) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 45){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color45) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 46){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color46) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 47){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color47) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 48){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color48) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_b_color) & 0xffffff));
    		}else if(flag == 49){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color49) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}else if(flag == 50){
    			color_2 = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_color50) & 0xffffff));
    			textColor = String.format("#%06X", (CommonUtil.getColor(ColorCommentActivity.this, R.color.sample_w_color) & 0xffffff));
    		}
    	}catch(Exception ignored){}
    	
    	// Repaints the preview box and the sample text with the new pair; a text color that fails
    	// to parse keeps the previous text color.
    	try {
			setDisplayViewColor(color_2);
			tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
		}catch(Exception ignored){}

    }
}
