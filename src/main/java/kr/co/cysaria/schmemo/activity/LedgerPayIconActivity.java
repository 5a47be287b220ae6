/*
 * Lets the user pick one of sixteen icon codes, "I2" through "I17", and returns the choice to the
 * activity that started it. onCreate reads the current code from the intent, builds the theme with
 * setFontStyle, resets every row with iconClear and then checks the row that matches. A tap on a
 * row checks it and calls iconTouch. After a short delay, iconTouch sends RESULT_OK with the code
 * and a drawable id, then closes. Taps on the four edge areas or the back key close the screen
 * without setting a result, so the caller gets RESULT_CANCELED.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerPayIconActivity extends BaseActivity
{
	/**
	 * Root view that InsetUtil.applySystemBarsPadding pads, so the content clears the system bars.
	 */
	private LinearLayout ll_root;

	/**
	 * Edge areas around ll_body; each one closes the screen when tapped.
	 */
	private LinearLayout ll_top;
	private LinearLayout ll_left;
	private LinearLayout ll_right;
	private LinearLayout ll_bottom;
	/**
	 * Holds the rows; setFontStyle fills its background with the theme's bgColor.
	 */
	private LinearLayout ll_body;

	/**
	 * Tap targets for the rows, one per code from "I2" to "I17"; the number in each name is the
	 * number in the code.
	 */
	private RelativeLayout rl_s_icon2;
	private RelativeLayout rl_s_icon3;
	private RelativeLayout rl_s_icon4;
	private RelativeLayout rl_s_icon5;
	private RelativeLayout rl_s_icon6;
	private RelativeLayout rl_s_icon7;
	private RelativeLayout rl_s_icon8;
	private RelativeLayout rl_s_icon9;
	private RelativeLayout rl_s_icon10;
	private RelativeLayout rl_s_icon11;
	private RelativeLayout rl_s_icon12;
	private RelativeLayout rl_s_icon13;
	private RelativeLayout rl_s_icon14;
	private RelativeLayout rl_s_icon15;
	private RelativeLayout rl_s_icon16;
	private RelativeLayout rl_s_icon17;

	/**
	 * Check marks for the rows, swapped between check_off_svg and check_on_svg.
	 */
	private ImageView iv_s_icon2;
	private ImageView iv_s_icon3;
	private ImageView iv_s_icon4;
	private ImageView iv_s_icon5;
	private ImageView iv_s_icon6;
	private ImageView iv_s_icon7;
	private ImageView iv_s_icon8;
	private ImageView iv_s_icon9;
	private ImageView iv_s_icon10;
	private ImageView iv_s_icon11;
	private ImageView iv_s_icon12;
	private ImageView iv_s_icon13;
	private ImageView iv_s_icon14;
	private ImageView iv_s_icon15;
	private ImageView iv_s_icon16;
	private ImageView iv_s_icon17;

	/**
	 * Second image in each row; iconClear only tints it with color9 and never changes its
	 * drawable.
	 */
	private ImageView iv_s_icon2_2;
	private ImageView iv_s_icon3_2;
	private ImageView iv_s_icon4_2;
	private ImageView iv_s_icon5_2;
	private ImageView iv_s_icon6_2;
	private ImageView iv_s_icon7_2;
	private ImageView iv_s_icon8_2;
	private ImageView iv_s_icon9_2;
	private ImageView iv_s_icon10_2;
	private ImageView iv_s_icon11_2;
	private ImageView iv_s_icon12_2;
	private ImageView iv_s_icon13_2;
	private ImageView iv_s_icon14_2;
	private ImageView iv_s_icon15_2;
	private ImageView iv_s_icon16_2;
	private ImageView iv_s_icon17_2;

	/**
	 * Code passed in by the caller, compared in onCreate to pick the row to check. It is null when
	 * the intent has no "iconName" extra.
	 */
	private String iconName = "";

	/**
	 * Selection flags; because iconClear clears all of them before one is set, at most one is true
	 * at any time.
	 */
	private boolean isIcon2 = false;
	private boolean isIcon3 = false;
	private boolean isIcon4 = false;
	private boolean isIcon5 = false;
	private boolean isIcon6 = false;
	private boolean isIcon7 = false;
	private boolean isIcon8 = false;
	private boolean isIcon9 = false;
	private boolean isIcon10 = false;
	private boolean isIcon11 = false;
	private boolean isIcon12 = false;
	private boolean isIcon13 = false;
	private boolean isIcon14 = false;
	private boolean isIcon15 = false;
	private boolean isIcon16 = false;
	private boolean isIcon17 = false;

	/**
	 * Set again by CommonUtil.paymentCheck on every onResume, so it follows changes made while
	 * this screen was in the background.
	 */
	boolean isPayment = false;
	/**
	 * Kept from UserManager in setFontStyle; stays 0 until that runs.
	 */
	private int alertDialogColor = 0x00000000;

	private int iconType = 0;
	/**
	 * Tint for every icon. It holds 0 until setFontStyle loads it, which is why setFontStyle must
	 * run before iconClear.
	 */
	private int color9 = 0x00000000;

	/**
	 * Index from the caller's intent; it is 0 when the "idx" extra is absent.
	 */
	private int idx = 0;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// requestWindowFeature has to run before setContentView, or Android throws; any failure is
		// swallowed and the default window is kept.
		try
		{
			requestWindowFeature( Window.FEATURE_NO_TITLE );
		} catch( Exception e ){}

		setContentView( R.layout.activity_ledger_pay_icon );

		Intent intent = getIntent();

		// Both extras must be read before the code below the findViewById calls compares iconName.
		iconName = intent.getStringExtra( "iconName" );
		idx = intent.getIntExtra( "idx", 0 );

		ll_top = findViewById( R.id.ll_top );
		ll_left = findViewById( R.id.ll_left );
		ll_right = findViewById( R.id.ll_right );
		ll_bottom = findViewById( R.id.ll_bottom );

		rl_s_icon2 = findViewById( R.id.rl_s_icon2 );
		rl_s_icon3 = findViewById( R.id.rl_s_icon3 );
		rl_s_icon4 = findViewById( R.id.rl_s_icon4 );
		rl_s_icon5 = findViewById( R.id.rl_s_icon5 );
		rl_s_icon6 = findViewById( R.id.rl_s_icon6 );
		rl_s_icon7 = findViewById( R.id.rl_s_icon7 );
		rl_s_icon8 = findViewById( R.id.rl_s_icon8 );
		rl_s_icon9 = findViewById( R.id.rl_s_icon9 );
		rl_s_icon10 = findViewById( R.id.rl_s_icon10 );
		rl_s_icon11 = findViewById( R.id.rl_s_icon11 );
		rl_s_icon12 = findViewById( R.id.rl_s_icon12 );
		rl_s_icon13 = findViewById( R.id.rl_s_icon13 );
		rl_s_icon14 = findViewById( R.id.rl_s_icon14 );
		rl_s_icon15 = findViewById( R.id.rl_s_icon15 );
		rl_s_icon16 = findViewById( R.id.rl_s_icon16 );
		rl_s_icon17 = findViewById( R.id.rl_s_icon17 );

		iv_s_icon2 = findViewById( R.id.iv_s_icon2 );
		iv_s_icon3 = findViewById( R.id.iv_s_icon3 );
		iv_s_icon4 = findViewById( R.id.iv_s_icon4 );
		iv_s_icon5 = findViewById( R.id.iv_s_icon5 );
		iv_s_icon6 = findViewById( R.id.iv_s_icon6 );
		iv_s_icon7 = findViewById( R.id.iv_s_icon7 );
		iv_s_icon8 = findViewById( R.id.iv_s_icon8 );
		iv_s_icon9 = findViewById( R.id.iv_s_icon9 );
		iv_s_icon10 = findViewById( R.id.iv_s_icon10 );
		iv_s_icon11 = findViewById( R.id.iv_s_icon11 );
		iv_s_icon12 = findViewById( R.id.iv_s_icon12 );
		iv_s_icon13 = findViewById( R.id.iv_s_icon13 );
		iv_s_icon14 = findViewById( R.id.iv_s_icon14 );
		iv_s_icon15 = findViewById( R.id.iv_s_icon15 );
		iv_s_icon16 = findViewById( R.id.iv_s_icon16 );
		iv_s_icon17 = findViewById( R.id.iv_s_icon17 );

		iv_s_icon2_2 = findViewById( R.id.iv_s_icon2_2 );
		iv_s_icon3_2 = findViewById( R.id.iv_s_icon3_2 );
		iv_s_icon4_2 = findViewById( R.id.iv_s_icon4_2 );
		iv_s_icon5_2 = findViewById( R.id.iv_s_icon5_2 );
		iv_s_icon6_2 = findViewById( R.id.iv_s_icon6_2 );
		iv_s_icon7_2 = findViewById( R.id.iv_s_icon7_2 );
		iv_s_icon8_2 = findViewById( R.id.iv_s_icon8_2 );
		iv_s_icon9_2 = findViewById( R.id.iv_s_icon9_2 );
		iv_s_icon10_2 = findViewById( R.id.iv_s_icon10_2 );
		iv_s_icon11_2 = findViewById( R.id.iv_s_icon11_2 );
		iv_s_icon12_2 = findViewById( R.id.iv_s_icon12_2 );
		iv_s_icon13_2 = findViewById( R.id.iv_s_icon13_2 );
		iv_s_icon14_2 = findViewById( R.id.iv_s_icon14_2 );
		iv_s_icon15_2 = findViewById( R.id.iv_s_icon15_2 );
		iv_s_icon16_2 = findViewById( R.id.iv_s_icon16_2 );
		iv_s_icon17_2 = findViewById( R.id.iv_s_icon17_2 );

		ll_body = findViewById( R.id.ll_body );

		ll_root = findViewById( R.id.ll_root );
		// Padding is applied to ll_root only, so the edge areas and ll_body still lay out inside
		// it as usual.
		InsetUtil.applySystemBarsPadding( ll_root );

		// setFontStyle has to come before iconClear, because iconClear tints with color9. If the
		// order were swapped, every icon would get a filter of color 0.
		setFontStyle();
		setOnClickEvent();

		// Sets every row to unchecked first, so the chain below only has to turn one row on. If
		// iconName matches no code, every row stays unchecked.
		iconClear();

		// Compares the incoming code with each code in turn; for example, "I5" sets isIcon5 and
		// checks iv_s_icon5. CommonUtil.nvl wraps iconName before each equals call.
		if( CommonUtil.nvl( iconName ).equals( "I2" ) )
		{
			isIcon2 = true;

			iv_s_icon2.setImageResource( R.drawable.check_on_svg );

			// Sets the tint again after the new drawable is set; each branch below repeats this
			// three-step pattern for its own row.
			iv_s_icon2.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I3" ) )
		{
			isIcon3 = true;

			iv_s_icon3.setImageResource( R.drawable.check_on_svg );

			iv_s_icon3.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I4" ) )
		{
			isIcon4 = true;

			iv_s_icon4.setImageResource( R.drawable.check_on_svg );

			iv_s_icon4.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I5" ) )
		{
			isIcon5 = true;

			iv_s_icon5.setImageResource( R.drawable.check_on_svg );

			iv_s_icon5.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I6" ) )
		{
			isIcon6 = true;

			iv_s_icon6.setImageResource( R.drawable.check_on_svg );

			iv_s_icon6.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I7" ) )
		{
			isIcon7 = true;

			iv_s_icon7.setImageResource( R.drawable.check_on_svg );

			iv_s_icon7.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I8" ) )
		{
			isIcon8 = true;

			iv_s_icon8.setImageResource( R.drawable.check_on_svg );

			iv_s_icon8.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I9" ) )
		{
			isIcon9 = true;

			iv_s_icon9.setImageResource( R.drawable.check_on_svg );

			iv_s_icon9.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I10" ) )
		{
			isIcon10 = true;

			iv_s_icon10.setImageResource( R.drawable.check_on_svg );

			iv_s_icon10.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I11" ) )
		{
			isIcon11 = true;

			iv_s_icon11.setImageResource( R.drawable.check_on_svg );

			iv_s_icon11.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I12" ) )
		{
			isIcon12 = true;

			iv_s_icon12.setImageResource( R.drawable.check_on_svg );

			iv_s_icon12.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I13" ) )
		{
			isIcon13 = true;

			iv_s_icon13.setImageResource( R.drawable.check_on_svg );

			iv_s_icon13.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I14" ) )
		{
			isIcon14 = true;

			iv_s_icon14.setImageResource( R.drawable.check_on_svg );

			iv_s_icon14.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I15" ) )
		{
			isIcon15 = true;

			iv_s_icon15.setImageResource( R.drawable.check_on_svg );

			iv_s_icon15.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I16" ) )
		{
			isIcon16 = true;

			iv_s_icon16.setImageResource( R.drawable.check_on_svg );

			iv_s_icon16.setColorFilter( color9 );
		}
		else if( CommonUtil.nvl( iconName ).equals( "I17" ) )
		{
			isIcon17 = true;

			iv_s_icon17.setImageResource( R.drawable.check_on_svg );

			iv_s_icon17.setColorFilter( color9 );
		}
	}


	@Override
	protected void onResume()
	{
		super.onResume();

		// Called on every resume, not only the first, so the stored flag always reflects the most
		// recent paymentCheck result.
		isPayment = CommonUtil.paymentCheck( this );
	}


	private void setFontStyle()
	{
		// Reads the theme from the UserManager singleton. Only iconType, alertDialogColor and
		// color9 are kept in fields; bgColor is applied to ll_body below.
		int isDarkMode = UserManager.getInstance().isDarkMode;
		iconType = UserManager.getInstance().iconType;
		int bgColor = UserManager.getInstance().bgColor;
		int textColor = UserManager.getInstance().textColor;
		int pointTextColor = UserManager.getInstance().pointTextColor;
		int pointBgColor = UserManager.getInstance().pointBgColor;
		int disableTextColor = UserManager.getInstance().disableTextColor;
		int satTextColor = UserManager.getInstance().satTextColor;
		int sunTextColor = UserManager.getInstance().sunTextColor;
		alertDialogColor = UserManager.getInstance().alertDialogColor;
		int lineColor = UserManager.getInstance().lineColor;
		int focusTextColor = UserManager.getInstance().focusTextColor;
		int dialogBgColor = UserManager.getInstance().dialogBgColor;
		color9 = UserManager.getInstance().color9;

		try
		{
			// The cast only works if ll_body's background is a GradientDrawable. If the cast fails
			// or the background is null, the exception is caught and the background keeps its
			// layout color.
			GradientDrawable back = ( GradientDrawable ) ll_body.getBackground();

			back.setColor( bgColor );
		} catch( Exception e ){}
	}


	/**
	 * Resets every row at once: all sixteen check marks go back to check_off_svg, both images in
	 * each row are tinted with color9, and all sixteen flags go back to false. Every selection
	 * path calls this before it checks its own row, so only one row looks checked.
	 */
	private void iconClear()
	{
		iv_s_icon2.setImageResource( R.drawable.check_off_svg );
		iv_s_icon3.setImageResource( R.drawable.check_off_svg );
		iv_s_icon4.setImageResource( R.drawable.check_off_svg );
		iv_s_icon5.setImageResource( R.drawable.check_off_svg );
		iv_s_icon6.setImageResource( R.drawable.check_off_svg );
		iv_s_icon7.setImageResource( R.drawable.check_off_svg );
		iv_s_icon8.setImageResource( R.drawable.check_off_svg );
		iv_s_icon9.setImageResource( R.drawable.check_off_svg );
		iv_s_icon10.setImageResource( R.drawable.check_off_svg );
		iv_s_icon11.setImageResource( R.drawable.check_off_svg );
		iv_s_icon12.setImageResource( R.drawable.check_off_svg );
		iv_s_icon13.setImageResource( R.drawable.check_off_svg );
		iv_s_icon14.setImageResource( R.drawable.check_off_svg );
		iv_s_icon15.setImageResource( R.drawable.check_off_svg );
		iv_s_icon16.setImageResource( R.drawable.check_off_svg );
		iv_s_icon17.setImageResource( R.drawable.check_off_svg );

		// Tints the second image in each row; nothing else here changes these views.
		iv_s_icon2_2.setColorFilter( color9 );
		iv_s_icon3_2.setColorFilter( color9 );
		iv_s_icon4_2.setColorFilter( color9 );
		iv_s_icon5_2.setColorFilter( color9 );
		iv_s_icon6_2.setColorFilter( color9 );
		iv_s_icon7_2.setColorFilter( color9 );
		iv_s_icon8_2.setColorFilter( color9 );
		iv_s_icon9_2.setColorFilter( color9 );
		iv_s_icon10_2.setColorFilter( color9 );
		iv_s_icon11_2.setColorFilter( color9 );
		iv_s_icon12_2.setColorFilter( color9 );
		iv_s_icon13_2.setColorFilter( color9 );
		iv_s_icon14_2.setColorFilter( color9 );
		iv_s_icon15_2.setColorFilter( color9 );
		iv_s_icon16_2.setColorFilter( color9 );
		iv_s_icon17_2.setColorFilter( color9 );

		// The check marks are tinted after their drawables are swapped, so the new check_off_svg
		// images are drawn in color9.
		iv_s_icon2.setColorFilter( color9 );
		iv_s_icon3.setColorFilter( color9 );
		iv_s_icon4.setColorFilter( color9 );
		iv_s_icon5.setColorFilter( color9 );
		iv_s_icon6.setColorFilter( color9 );
		iv_s_icon7.setColorFilter( color9 );
		iv_s_icon8.setColorFilter( color9 );
		iv_s_icon9.setColorFilter( color9 );
		iv_s_icon10.setColorFilter( color9 );
		iv_s_icon11.setColorFilter( color9 );
		iv_s_icon12.setColorFilter( color9 );
		iv_s_icon13.setColorFilter( color9 );
		iv_s_icon14.setColorFilter( color9 );
		iv_s_icon15.setColorFilter( color9 );
		iv_s_icon16.setColorFilter( color9 );
		iv_s_icon17.setColorFilter( color9 );

		isIcon2 = false;
		isIcon3 = false;
		isIcon4 = false;
		isIcon5 = false;
		isIcon6 = false;
		isIcon7 = false;
		isIcon8 = false;
		isIcon9 = false;
		isIcon10 = false;
		isIcon11 = false;
		isIcon12 = false;
		isIcon13 = false;
		isIcon14 = false;
		isIcon15 = false;
		isIcon16 = false;
		isIcon17 = false;
	}


	/**
	 * Bound to the main looper, so the delayed runnable in iconTouch runs on the UI thread, where
	 * setResult and finish are called.
	 */
	private Handler mHandler = new Handler( Looper.getMainLooper() );


	/**
	 * Builds the result for a chosen row and closes the screen. The iconName parameter shadows the
	 * field, so the extra holds the tapped row's code, not the code the screen was opened with.
	 */
	private void iconTouch( String iconName, int icon )
	{
		// The 100 ms delay lets the check mark drawn just before this call appear before the
		// screen fades out.
		mHandler.postDelayed( new Runnable()
		{
			public void run()
			{
				Intent intent = new Intent();

				// The caller reads two extras: "iconName", the code string such as "I5", and
				// "icon", an R.drawable id such as R.drawable.coins_svg.
				intent.putExtra( "iconName", iconName );
				intent.putExtra( "icon", icon );

				// The result must be set before finish so that it reaches the caller with
				// RESULT_OK.
				setResult( Activity.RESULT_OK, intent );

				finish();
				// Applied right after finish, so the closing screen fades out instead of using the
				// default transition.
				overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
			}
		}, 100 );
	}


	private void setOnClickEvent()
	{
		// Each edge area finishes without calling setResult, so the caller receives
		// RESULT_CANCELED and no extras.
		ll_top.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				finish();
				overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
			}
		} );

		ll_left.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				finish();
				overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
			}
		} );

		ll_right.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				finish();
				overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
			}
		} );

		ll_bottom.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				finish();
				overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
			}
		} );

		// For example, a tap on the first row clears every row, sets isIcon2, checks iv_s_icon2,
		// and after 100 ms returns "I2" with R.drawable.award_svg. Each row listener below has the
		// same four steps and differs only in the code and drawable it passes.
		rl_s_icon2.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Clearing must come first; otherwise the row checked before would keep its check
				// mark and its flag.
				iconClear();

				isIcon2 = true;

				// No setColorFilter call follows here, unlike onCreate; the tint set by iconClear
				// just before is the one in effect.
				iv_s_icon2.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I2", R.drawable.award_svg );
			}
		} );

		rl_s_icon3.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon3 = true;

				iv_s_icon3.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I3", R.drawable.bank_svg );
			}
		} );

		rl_s_icon4.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon4 = true;

				iv_s_icon4.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I4", R.drawable.card_svg );
			}
		} );

		rl_s_icon5.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon5 = true;

				iv_s_icon5.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I5", R.drawable.coins_svg );
			}
		} );

		rl_s_icon6.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon6 = true;

				iv_s_icon6.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I6", R.drawable.coupon_svg );
			}
		} );

		rl_s_icon7.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon7 = true;

				iv_s_icon7.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I7", R.drawable.currency_svg );
			}
		} );

		rl_s_icon8.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon8 = true;

				iv_s_icon8.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I8", R.drawable.funds_svg );
			}
		} );

		rl_s_icon9.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon9 = true;

				iv_s_icon9.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I9", R.drawable.mastercard_svg );
			}
		} );

		rl_s_icon10.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon10 = true;

				iv_s_icon10.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I10", R.drawable.money_svg );
			}
		} );

		rl_s_icon11.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon11 = true;

				iv_s_icon11.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I11", R.drawable.paypal_svg );
			}
		} );

		rl_s_icon12.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon12 = true;

				iv_s_icon12.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I12", R.drawable.qr_svg );
			}
		} );

		rl_s_icon13.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon13 = true;

				iv_s_icon13.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I13", R.drawable.refund_svg );
			}
		} );

		rl_s_icon14.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon14 = true;

				iv_s_icon14.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I14", R.drawable.transfer_svg );
			}
		} );

		rl_s_icon15.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon15 = true;

				iv_s_icon15.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I15", R.drawable.visa_svg );
			}
		} );

		rl_s_icon16.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon16 = true;

				iv_s_icon16.setImageResource( R.drawable.check_on_svg );

				iconTouch( "I16", R.drawable.wallet_svg );
			}
		} );

		rl_s_icon17.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				iconClear();

				isIcon17 = true;

				iv_s_icon17.setImageResource( R.drawable.check_on_svg );

				// The last row follows the same pattern and passes R.drawable.none_svg as its
				// drawable id.
				iconTouch( "I17", R.drawable.none_svg );
			}
		} );
	}


	/**
	 * Back closes the screen directly instead of going through super, so no result is set and the
	 * caller sees RESULT_CANCELED, with the same fade as the other exits.
	 */
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			finish();
			overridePendingTransition( R.anim.fade_in, R.anim.fade_out );

			// Returns false even though the screen is already finishing; any key other than back
			// falls through to the superclass below.
			return false;
		}

		return super.onKeyDown( keyCode, event );
	}
}
