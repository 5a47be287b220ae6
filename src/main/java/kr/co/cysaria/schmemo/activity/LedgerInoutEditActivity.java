/*
 * Runs the form for adding or editing one ledger income/expense entry, which holds a name, an
 * IN/OUT flag, an icon key and an optional comment, stored through SQLiteProc. onCreate reads idx,
 * inoutFlag and iconName from the launching intent. A positive idx loads an existing row for
 * editing, while 0 starts a new entry with icon "I7". setFontStyle must run before the form is
 * filled, because it loads color9 and iconType, which are used for tinting and the icon lookup.
 * The confirm button checks the name, then either updates the row through a two-choice dialog or
 * inserts it with the next sort order, returning inoutFlag with RESULT_OK.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/***************************************************************************************************
 * 함수이름		: LedgerInoutEditActivity
 * 설명		: 수입, 지출처 추가/수정
 *
 */
public class LedgerInoutEditActivity extends BaseActivity {

	/**
	 * Application object, used only to raise isLedgerMonthUpdate after an edit is saved.
	 */
	private SchMemoApplication m_app;

	private LinearLayout ll_top;
	private LinearLayout ll_left;
	private LinearLayout ll_right;
	private LinearLayout ll_bottom;
	private EditText     et_name;
	private TextView     tv_ok;

	private TextView    tv_in;
	private ImageView   iv_in;
	private LinearLayout ll_in;

	private TextView    tv_out;
	private ImageView   iv_out;
	private LinearLayout ll_out;

	private RelativeLayout rl_icon;
	private ImageView iv_icon;

	private TextView tv_title;
	private LinearLayout ll_body;

	private RelativeLayout rl_comment;
	private ImageView iv_comment;
	private LinearLayout ll_comment_title;
	private ImageView iv_comment_title;
	private TextView tv_comment_title;
	private RelativeLayout rl_comment_del;
	private ImageView iv_comment_del;
	private LinearLayout ll_comment;
	private EditText et_comment;

	/**
	 * 0 means add mode; a positive value is the key of the row loaded in onCreate and sent to the
	 * icon picker.
	 */
	private int idx = 0;
	/**
	 * The loaded row in edit mode; it stays null in add mode or when the lookup returns nothing,
	 * and in that case the confirm handler in edit mode just finishes without saving.
	 */
	private MultiItem multiItem = null;
	/**
	 * Holds "IN" or "OUT" once set by the toggles or the stored row; string comparisons on it go
	 * through CommonUtil.nvl, so a missing extra is treated as "".
	 */
	private String inoutFlag = "IN";
	/**
	 * Icon key passed to CommonUtil.setLedgerInoutIcon and the picker, and saved as data7; the
	 * picker result replaces it.
	 */
	private String iconName = "";

	private SQLiteProc sqliteProc;

	// Font컬러
	private int alertDialogColor  = 0;
	/**
	 * These stay 0 until setFontStyle copies them from UserManager; color9 tints the check,
	 * comment and icon images everywhere in this screen.
	 */
	private int textColor         = 0;
	private int iconType          = 0;
	private int pointTextColor    = 0;
	private int pointBgColor      = 0;
	private int isDarkMode		  = 0;
	private int bgColor           = 0;
	private int color9            = 0;

	/**
	 * Registered in setResultLauncher during onCreate; launched by the icon area click.
	 */
	private ActivityResultLauncher<Intent> launcher_LedgerInoutIcon;

	private LinearLayout ll_root;

	/**
	 * Main-looper handler used to delay showing the keyboard and to delay finishing after an
	 * update.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any exception from requesting the no-title feature is ignored, so the layout is still
		// set.
		try { requestWindowFeature(Window.FEATURE_NO_TITLE); } catch (Exception e) {}
		setContentView(R.layout.activity_ledger_inout_edit);

		// In edit mode the stored data6 later overrides this inoutFlag extra.
		Intent intent = getIntent();
		idx = intent.getIntExtra("idx", 0);
		inoutFlag = intent.getStringExtra("inoutFlag");
		iconName = intent.getStringExtra("iconName");

		m_app = (SchMemoApplication) getApplication();

		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		ll_left = (LinearLayout) findViewById(R.id.ll_top);
		ll_right = (LinearLayout) findViewById(R.id.ll_top);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		et_name = (EditText) findViewById(R.id.et_name);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_title = (TextView) findViewById(R.id.tv_title);

		ll_in = (LinearLayout) findViewById(R.id.ll_in);
		iv_in = (ImageView) findViewById(R.id.iv_in);
		tv_in = (TextView) findViewById(R.id.tv_in);

		ll_out = (LinearLayout) findViewById(R.id.ll_out);
		iv_out = (ImageView) findViewById(R.id.iv_out);
		tv_out = (TextView) findViewById(R.id.tv_out);

		ll_body = (LinearLayout) findViewById(R.id.ll_body);

		rl_icon = (RelativeLayout) findViewById(R.id.rl_icon);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);

		rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
		iv_comment = (ImageView) findViewById(R.id.iv_comment);
		ll_comment_title = (LinearLayout) findViewById(R.id.ll_comment_title);
		iv_comment_title = (ImageView) findViewById(R.id.iv_comment_title);
		tv_comment_title = (TextView) findViewById(R.id.tv_comment_title);
		rl_comment_del = (RelativeLayout) findViewById(R.id.rl_comment_del);
		iv_comment_del = (ImageView) findViewById(R.id.iv_comment_del);
		ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
		et_comment = (EditText) findViewById(R.id.et_comment);

		// 최신디바이스 include한 View Padding처리
		ll_root = findViewById(R.id.ll_root);
		InsetUtil.applySystemBarsPadding(ll_root);

		sqliteProc = new SQLiteProc(LedgerInoutEditActivity.this);

		// Must come before the form is filled: the tints and setLedgerInoutIcon calls below read
		// color9 and iconType, which are 0 before this call.
		setFontStyle();

		// AndroidX requires result launchers to be registered before the activity is started, so
		// this happens in onCreate.
		setResultLauncher();

		if (idx > 0) {
			multiItem = sqliteProc.getLedgerInoutItem(idx);
			if (multiItem != null) {
				et_name.setText(CommonUtil.nvl(multiItem.data3));
				// The stored flag wins over the flag from the intent.
				inoutFlag = CommonUtil.nvl(multiItem.data6);

				// The comment section is made visible only when the stored comment is non-empty;
				// otherwise it keeps its layout visibility until rl_comment is tapped.
				if (!CommonUtil.nvl(multiItem.data8).equals("")) {
					et_comment.setText(multiItem.data8);
					ll_comment_title.setVisibility(View.VISIBLE);
					ll_comment.setVisibility(View.VISIBLE);
				}

				// Any value other than "IN", including "", shows OUT as checked.
				if (CommonUtil.nvl(inoutFlag).equals("IN")) {
					iv_in.setImageResource(R.drawable.check_on_svg);
					iv_out.setImageResource(R.drawable.check_off_svg);
				} else {
					iv_in.setImageResource(R.drawable.check_off_svg);
					iv_out.setImageResource(R.drawable.check_on_svg);
				}
				iv_in.setColorFilter(color9);
				iv_out.setColorFilter(color9);

				// The preview uses iconName from the intent extra together with the stored flag,
				// e.g. ("I3", iconType, "OUT").
				iv_icon.setImageResource(CommonUtil.setLedgerInoutIcon(LedgerInoutEditActivity.this, CommonUtil.nvl(iconName), iconType, inoutFlag));
				iv_icon.setColorFilter(color9);
			}
		}
		else {
			// Add mode always starts with icon "I7"; any iconName extra is discarded.
			iconName = "I7";
			// When no flag was passed, the check marks and icon preview are left as the layout
			// defines them.
			if (!CommonUtil.nvl(inoutFlag).equals("")) {
				if (CommonUtil.nvl(inoutFlag).equals("IN")) {
					iv_in.setImageResource(R.drawable.check_on_svg);
					iv_out.setImageResource(R.drawable.check_off_svg);
				}
				else if (CommonUtil.nvl(inoutFlag).equals("OUT")) {
					iv_in.setImageResource(R.drawable.check_off_svg);
					iv_out.setImageResource(R.drawable.check_on_svg);
				}
				iv_in.setColorFilter(color9);
				iv_out.setColorFilter(color9);

				iv_icon.setImageResource(CommonUtil.setLedgerInoutIcon(LedgerInoutEditActivity.this, CommonUtil.nvl(iconName), iconType, inoutFlag));
				iv_icon.setColorFilter(color9);
			}
		}

		// The keyboard is shown from a 100 ms delayed post instead of directly, so the focus
		// request has time to take effect first; any exception from posting is ignored.
		et_name.requestFocus();
		try {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(et_name, 0);
				}
			}, 100);
		} catch (Exception e1) {
		}

		setOnClickEvent();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Hides the keyboard whenever the screen leaves the foreground.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
	}

	private void setOnClickEvent() {
		// Opens the icon picker with the current idx and iconName; the chosen icon comes back
		// through the launcher callback.
		rl_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LedgerInoutEditActivity.this, LedgerInoutIconActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("idx", idx);
				intent.putExtra("iconName", iconName);
				launcher_LedgerInoutIcon.launch(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		// Taps on these outer areas close the screen without saving anything.
		ll_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 취소
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		ll_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 취소
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		ll_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 취소
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		ll_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 취소
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		// The toggles only change inoutFlag and the check marks; the icon preview is not
		// recomputed for the new flag.
		ll_in.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_in.setImageResource(R.drawable.check_on_svg);
				iv_out.setImageResource(R.drawable.check_off_svg);
				iv_in.setColorFilter(color9);
				iv_out.setColorFilter(color9);
				inoutFlag = "IN";
			}
		});
		ll_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_in.setImageResource(R.drawable.check_off_svg);
				iv_out.setImageResource(R.drawable.check_on_svg);
				iv_in.setColorFilter(color9);
				iv_out.setColorFilter(color9);
				inoutFlag = "OUT";
			}
		});

		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty name saves nothing: the hint turns the error color (the sun color in
				// dark mode), and focus and the keyboard return to the name field.
				if (CommonUtil.nvl(et_name.getText().toString()).equals("")) {
					if (isDarkMode == 1) {
						et_name.setHintTextColor(CommonUtil.getColor(LedgerInoutEditActivity.this, R.color.dark_mode_sun_color));
					} else {
						et_name.setHintTextColor(CommonUtil.getColor(LedgerInoutEditActivity.this, R.color.errorNotiColor));
					}
					et_name.requestFocus();
					try {
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(et_name, 0);
							}
						}, 0);
					} catch (Exception e) {
					}
				}
				else {
					// Edit path: the save waits for a choice in the option dialog.
					if (idx > 0) {
						if (multiItem == null) {
							finish();
							return;
						}
						// The two active buttons differ only in the boolean passed to
						// ledgerInoutUpdate; buttons 3 and 4 and cancel leave the form open.
						SelectOptionDialog dlg = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.ledger_inout_update_title), getResources().getString(R.string.ledger_inout_update_msg),
								getResources().getString(R.string.ledger_inout_update_btn1), getResources().getString(R.string.ledger_inout_update_btn2), getResources().getString(R.string.cancel), "",3);
						dlg.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
							@Override
							public void onSelectBtn1() {
								// Column mapping used throughout: data3 name, data5 current
								// timestamp, data6 flag, data7 icon key, data8 comment (empty when
								// the comment box was cleared).
								multiItem.data3 = CommonUtil.nvl(et_name.getText().toString());
								multiItem.data5 = CommonUtil.dtCurrent();
								multiItem.data6 = inoutFlag;
								multiItem.data7 = CommonUtil.nvl(iconName);
								multiItem.data8 = CommonUtil.nvl(et_comment.getText().toString());
								sqliteProc.ledgerInoutUpdate(multiItem, false);

								SharedPreferences optPref = getSharedPreferences("ledgerOption", MODE_PRIVATE);
								SharedPreferences.Editor optEdt = optPref.edit();
								// 수정항목 대표아이템이면
								if (multiItem.idx == optPref.getInt("inoutIdx", 0)) {
									optEdt.putString("inoutName", multiItem.data3);
									optEdt.commit();
								}

								if (m_app != null) {
									// Raises the application-wide flag isLedgerMonthUpdate after
									// the row is saved.
									m_app.isLedgerMonthUpdate = true;
								}

								// Finishing waits 300 ms after the dialog choice; the caller
								// receives the saved inoutFlag as extra "inoutFlag" with
								// RESULT_OK.
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										Intent intent = new Intent();
										intent.putExtra("inoutFlag", inoutFlag);
										setResult(RESULT_OK, intent);
										finish();
										overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
									}
								}, 300);
							}
							@Override
							public void onSelectBtn2() {
								multiItem.data3 = CommonUtil.nvl(et_name.getText().toString());
								multiItem.data5 = CommonUtil.dtCurrent();
								multiItem.data6 = inoutFlag;
								multiItem.data7 = CommonUtil.nvl(iconName);
								multiItem.data8 = CommonUtil.nvl(et_comment.getText().toString());
								// Same as the first choice except that true is passed to
								// ledgerInoutUpdate.
								sqliteProc.ledgerInoutUpdate(multiItem, true);

								SharedPreferences optPref = getSharedPreferences("ledgerOption", MODE_PRIVATE);
								SharedPreferences.Editor optEdt = optPref.edit();
								// 수정항목 대표아이템이면
								if (multiItem.idx == optPref.getInt("inoutIdx", 0)) {
									optEdt.putString("inoutName", multiItem.data3);
									optEdt.commit();
								}

								if (m_app != null) {
									m_app.isLedgerMonthUpdate = true;
								}

								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										Intent intent = new Intent();
										intent.putExtra("inoutFlag", inoutFlag);
										setResult(RESULT_OK, intent);
										finish();
										overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
									}
								}, 300);
							}
							@Override
							public void onSelectBtn3() {
							}
							@Override
							public void onSelectBtn4() {
							}
							@Override
							public void onCancel() {
							}
						});
						dlg.show(getSupportFragmentManager(), "SelectOptionDialog");
					}
					else {
						// Add path: the new row's order is one past the current maximum, e.g. a
						// max of 4 gives data4 = "5".
						int maxOrder = sqliteProc.getLedgerInoutMaxOrder();
						MultiItem item = new MultiItem();
						// Fixed data1/data2 values mark the row as an income/expense entry for
						// setMultiInfo3.
						item.data1 = "INOUT_CATEGORY";
						item.data2 = "INOUT_INFO";
						item.data3 = CommonUtil.nvl(et_name.getText().toString());
						item.data4 = "" + (maxOrder + 1);
						item.data5 = CommonUtil.dtCurrent();
						item.data6 = inoutFlag;
						item.data7 = CommonUtil.nvl(iconName);
						item.data8 = CommonUtil.nvl(et_comment.getText().toString());
						// The name and comment go through setSinglequoteReplace_String before the
						// insert.
						item.data3 = CommonUtil.setSinglequoteReplace_String(item.data3);
						item.data8 = CommonUtil.setSinglequoteReplace_String(item.data8);
						// After the insert the screen finishes at once, with no delay and without
						// touching isLedgerMonthUpdate or the preferences.
						sqliteProc.setMultiInfo3(item);

						Intent intent = new Intent();
						intent.putExtra("inoutFlag", inoutFlag);
						setResult(RESULT_OK, intent);
						finish();
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					}
				}
			}
		});

		et_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Any edit to the name puts the hint back to disableTextColor, undoing the error
				// color set by a failed confirm.
				et_name.setHintTextColor(CommonUtil.getColor(LedgerInoutEditActivity.this, R.color.disableTextColor));
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		rl_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reveals the comment box and title, then moves focus and the keyboard to the
				// comment field.
				ll_comment.setVisibility(View.VISIBLE);
				ll_comment_title.setVisibility(View.VISIBLE);
				et_comment.requestFocus();

				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(et_comment, 0);
					}
				}, 0);
			}
		});

		rl_comment_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A non-empty comment asks for confirmation before it is cleared; an empty one is
				// hidden at once.
				if (!CommonUtil.nvl(et_comment.getText().toString()).equals("")) {
					SelectDeleteYnDialog ynDlg = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.comment_cancel_title_v2), getResources().getString(R.string.comment_cancel_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
					ynDlg.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
						@Override
						public void onSelectOk() {
							// Clearing the text means a later save stores "" as data8.
							et_comment.setText("");
							ll_comment.setVisibility(View.GONE);
							ll_comment_title.setVisibility(View.GONE);
						}
						@Override
						public void onSelectCancel() {
						}
						@Override
						public void onCancel() {
						}
					});
					ynDlg.show(getSupportFragmentManager(), "SelectYnDialog");
				}
				else {
					et_comment.setText("");
					ll_comment.setVisibility(View.GONE);
					ll_comment_title.setVisibility(View.GONE);
				}
			}
		});
	}

	private void setFontStyle() {
		// 내부환경설정
		isDarkMode = UserManager.getInstance().isDarkMode;
		iconType         = UserManager.getInstance().iconType;

		bgColor                     = UserManager.getInstance().bgColor;          // 배경색
		textColor                   = UserManager.getInstance().textColor;        // 기본 텍스트
		pointTextColor              = UserManager.getInstance().pointTextColor;   // 강조 텍스트
		int pointBgColor            = UserManager.getInstance().pointBgColor;     // 강조 배경
		int disableTextColor        = UserManager.getInstance().disableTextColor;
		int satTextColor            = UserManager.getInstance().satTextColor;
		int sunTextColor            = UserManager.getInstance().sunTextColor;
		alertDialogColor            = UserManager.getInstance().alertDialogColor;
		int lineColor               = UserManager.getInstance().lineColor;
		int focusTextColor 			= UserManager.getInstance().focusTextColor;
		int statusTextColor         = UserManager.getInstance().statusTextColor;  // 상태 텍스트
		int dialogBgColor           = UserManager.getInstance().dialogBgColor;
		int color1                  = UserManager.getInstance().color1;
		// color9 is the tint reused by every toggle and icon update in this screen.
		color9                      = UserManager.getInstance().color9;

		// 폰트세팅
		CommonUtil.setFontTypeBold(LedgerInoutEditActivity.this, tv_title, 16);
		CommonUtil.setFontType(LedgerInoutEditActivity.this, et_name, 16);
		CommonUtil.setFontTypeBold(LedgerInoutEditActivity.this, tv_ok, 15);

		CommonUtil.setFontType(LedgerInoutEditActivity.this, tv_in, 15);
		CommonUtil.setFontType(LedgerInoutEditActivity.this, tv_out, 15);

		CommonUtil.setFontType(LedgerInoutEditActivity.this, tv_comment_title, 14);
		CommonUtil.setFontType(LedgerInoutEditActivity.this, et_comment, 14);

		// 텍스트 컬러 세팅
		tv_title.setTextColor(textColor);
		et_name.setTextColor(textColor);
		tv_ok.setTextColor(textColor);
		tv_in.setTextColor(textColor);
		tv_out.setTextColor(textColor);
		tv_comment_title.setTextColor(color1);
		et_comment.setTextColor(textColor);

		// 아이콘 컬러세팅
		iv_in.setColorFilter(color9);
		iv_out.setColorFilter(color9);
		iv_comment.setColorFilter(color9);
		iv_comment_title.setColorFilter(color9);
		iv_comment_del.setColorFilter(color9);

		// 백그라운드 세팅
		try {
			// The body background is recolored only when it is a GradientDrawable; otherwise the
			// cast fails and the exception is ignored.
			GradientDrawable border = (GradientDrawable) ll_body.getBackground();
			border.setColor(bgColor);
		} catch (Exception e) {}
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, finish is called again so the fade transition is
		// applied.
		super.onBackPressed();

		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/***************************************************************************************************
	 * 함수이름		: setResultLauncher
	 * 설명			: 아이콘 선택 화면 결과 리스너
	 */
	public void setResultLauncher() {
		launcher_LedgerInoutIcon = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						// Only RESULT_OK is handled: iconName takes the returned key, and the
						// preview shows the returned drawable id "icon" directly, without calling
						// setLedgerInoutIcon.
						if(result.getResultCode() == Activity.RESULT_OK){
							Intent intent = result.getData();
							iconName = intent.getStringExtra("iconName");
							int icon = intent.getIntExtra("icon", 0);
							iv_icon.setImageResource(icon);
						}
					}
				});
	}
}
