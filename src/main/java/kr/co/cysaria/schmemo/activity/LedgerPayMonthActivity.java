/*
 * Lists ledger entries for one payment, in one of two modes: a whole year with a ledger tag bar
 * and a year picker, or a single period that can be swiped month by month. Every reload goes
 * through getLedgerList. Year mode runs the query on an io thread and comes back through handler
 * message 100, while month mode queries on the main thread. Both paths end in getLedgerListProc,
 * which sums the totals, links transfer rows and rebuilds the sectioned list the adapter shows.
 * The filter fields (ledgerIdx, year, startDate, endDate, sort, keyword, payFlag) are the shared
 * state that taps, swipes, the popup menu and the result launchers change before calling
 * getLedgerList.
 */
package kr.co.cysaria.schmemo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.LedgerMonthAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.MyYearPickerDialog;
import kr.co.cysaria.schmemo.util.PinnedSectionListView;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimpleGestureFilter;
import kr.co.cysaria.schmemo.util.SimpleGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Implements SimpleGestureListener so that swipes, fed in through dispatchTouchEvent, step to the
 * next or previous year or period.
 */
public class LedgerPayMonthActivity extends BaseActivity implements SimpleGestureListener {
	/**
	 * Created once in onCreate over multiItemArr. It is given mHandler, whose case 2013 opens the
	 * edit screen for a row position.
	 */
	private LedgerMonthAdapter adapter;
	/**
	 * Built at the end of onCreate; dispatchTouchEvent passes it every touch before normal
	 * dispatch.
	 */
	private SimpleGestureFilter detector;

	private LinearLayout ll_root,ll_title,ll_empty;
	private RelativeLayout rl_back,rl_tag1,rl_tag2,rl_tag3,rl_tag4,rl_tag5,rl_tag6,rl_tag7,rl_tag8,
			rl_tag9,rl_tag10,rl_tag11,rl_tag12,rl_tag13,rl_tag14,rl_tag15,rl_tag16,rl_tag17,rl_tag18,rl_tag19,rl_tag20,rl_tag21;
	private LinearLayout ll_tag0,ll_tag1,ll_tag2,ll_tag3,ll_tag4,ll_tag5,ll_tag6,ll_tag7,ll_tag8,
			ll_tag9,ll_tag10,ll_tag11,ll_tag12,ll_tag13,ll_tag14,ll_tag15,ll_tag16,ll_tag17,ll_tag18,ll_tag19,ll_tag20,ll_tag21;
	private TextView tv_title,tv_empty,tv_in_total,tv_out_total,tv_in_total_title,tv_out_total_title,
			tv_tag1,tv_tag2,tv_tag3,tv_tag4,tv_tag5,tv_tag6,tv_tag7,tv_tag8,tv_tag9,tv_tag10,tv_tag11,
			tv_tag12,tv_tag13,tv_tag14,tv_tag15,tv_tag16,tv_tag17,tv_tag18,tv_tag19,tv_tag20,tv_tag21,tv_tag0,tv_date;
	private TextView tv_range_date, tv_start_date;
	private ImageView iv_back,iv_more,iv_date;
	private PinnedSectionListView lv_info;
	private SQLiteProc sqliteProc;
	private ImageView iv_tag0,iv_tag1,iv_tag2,iv_tag3,iv_tag4,iv_tag5,iv_tag6,iv_tag7,iv_tag8,iv_tag9,
			iv_tag10,iv_tag11,iv_tag12,iv_tag13,iv_tag14,iv_tag15,iv_tag16,iv_tag17,iv_tag18,iv_tag19,iv_tag20,iv_tag21;
	private LinearLayout ll_total,
			ll_sum_menu,ll_list_menu,ll_list_menu_bottom,ll_date,ll_tab,ll_body;
	private TextView tv_sum_menu,tv_list_menu;
	private HorizontalScrollView hs_tag;
	private SchMemoApplication m_app;
	private MyProgressDialog mProgressDialog;
	private Disposable backgroundTask;
	private RelativeLayout rl_more;

	private ActivityResultLauncher<Intent> launcher_CalendarMonthPop;
	private ActivityResultLauncher<Intent> launcher_LedgerDetailEdit;
	private ActivityResultLauncher<Intent> launcher_LedgerSearchEdit;
	private ActivityResultLauncher<Intent> launcher_LedgerTransferEdit;

	/**
	 * The list the adapter shows: header items (itemType 0, carrying only data16) interleaved with
	 * entry rows (itemType 1). Case 2013 indexes into this list, headers included.
	 */
	private ArrayList<MultiItemExtend> multiItemArr = new ArrayList<>();
	/**
	 * Raw query result in query order, without headers. It is replaced on each reload and
	 * annotated in place by getLedgerListProc before its items are added by reference to
	 * multiItemArr.
	 */
	private ArrayList<MultiItemExtend> multiItemArrTmp = new ArrayList<>();
	private int topBgIcon = 0;
	private int bgIcon = 0;
	/**
	 * Empty until the first swipe or month pick. showNextPrevList copies selectDate into it, and
	 * setMonthDate then cuts it to its first seven characters.
	 */
	private String currentDate = "";
	/**
	 * data16 of the most recent section header, compared row by row to decide where a new header
	 * starts.
	 */
	private String lastYearMonth = "";

	/**
	 * Ledger filter passed to the query, where 0 means all ledgers. Tag taps set it from the idx
	 * stored on the tag view, and getGroupSetting sets it when only one ledger exists.
	 */
	private int ledgerIdx = 0;
	private String ledgerName = "";
	/**
	 * true gives the single-period view with swipes and no tag bar; false gives the year view with
	 * tags and the year picker.
	 */
	private boolean month = false;
	/**
	 * Values above 1 show the period as a "start ~ end" range label, while 0 or 1 show a single
	 * start label. In month mode it is also passed to CommonUtil.getSelectDate to compute
	 * startDate and endDate.
	 */
	private int standardDay = 0;	/*기간보기 설정*/

	/**
	 * payName is shown as the title, and both payIdx and payName are passed on to the balance
	 * screen and into every query.
	 */
	private String payIdx = "";
	private String payName = "";
	/**
	 * Bounds of the queried period. They come from the intent and, in month mode, are recomputed
	 * by setMonthDate on each swipe or month pick.
	 */
	private String startDate = "";
	private String endDate = "";

	private String date = "";
	/**
	 * Year queried in year mode. It is derived from date in onCreate, stepped by swipes and set by
	 * the year picker.
	 */
	private int year = 0;
	private int payFlag = 0;		/*0:전체 1:입금만 2:출금만*/
	private String sort = "";		/*검색 기능에서 사용(DESC:내림차순 오름차순: ASC))*/
	private String keyword = "";	/*검색 기능에서 사용*/

	/**
	 * Kept so that rl_more can dismiss the popup while it is showing; each new open replaces it.
	 */
	private PopupWindow menuPop;
	/* theme */
	private int cardBgColor = 0;
	private int alertDialogColor = 0;

	private int textColor = 0;
	private int iconType = 0;
	private int pointTextColor = 0;
	private int pointBgColor = 0;
	// 선택한 태그 글자색
	private int focusTextColor = 0;
	private int lineColor = 0;
	private int bgColor = 0;
	private int color9 = 0;
	private String language = "";
	private int isDarkMode = 0;
	private int dateNotiType = 0;

	/**
	 * A day of the period to move to in month mode, starting from endDate. Swipes step it by one
	 * month, and the month picker sets it to the first day of the chosen month.
	 */
	private String selectDate = "";
	private boolean isPayment = false;


	/**
	 * Runs on the main looper, so both cases touch views and multiItemArr on the UI thread.
	 * Message 100 is sent after the background query delivers; message 2013 carries a row position
	 * in arg1.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					try {
						// Exceptions from rebuilding the list are swallowed so the progress dialog
						// below is still dismissed.
						getLedgerListProc();
					} catch (Exception e) {
					}

					circleProgressDismiss();
					break;

				case 2013: {

					// arg1 is an index into multiItemArr, the list that includes headers, not into
					// multiItemArrTmp.
					int selectPosition = msg.arg1;
					if (multiItemArr.get(selectPosition) != null) {
						int ledgerIdx = 0;
						try {
							// This local ledgerIdx shadows the field and comes from the row's
							// data2; an unparsable value leaves it at 0.
							ledgerIdx = Integer.parseInt(multiItemArr.get(selectPosition).data2);
						} catch (Exception e) {
						}

						// Transfer rows open the transfer editor and all other rows open the
						// detail editor. Both results come back through launchers that reload the
						// list.
						if (CommonUtil.nvl(multiItemArr.get(selectPosition).data18).equals("TRANSFER_OUT")
								|| CommonUtil.nvl(multiItemArr.get(selectPosition).data18).equals("TRANSFER_IN")) {
							int transferIdx = 0;
							// An incoming transfer with a data20 link opens the editor on that
							// idx, the same value getLedgerListProc matches against outgoing rows'
							// idx. Outgoing transfers, and incoming ones without data20, use their
							// own idx. An unparsable data20 leaves transferIdx at 0.
							if ( CommonUtil.nvl(multiItemArr.get(selectPosition).data18).equals("TRANSFER_IN")
									&& !CommonUtil.nvl(multiItemArr.get(selectPosition).data20).equals("")) {
								if (!CommonUtil.nvl(multiItemArr.get(selectPosition).data20).equals("")) {
									try {
										transferIdx = Integer.parseInt(multiItemArr.get(selectPosition).data20);
									} catch (Exception e) {
									}
								}
							} else {
								transferIdx = multiItemArr.get(selectPosition).idx;
							}

							Intent intent = new Intent(LedgerPayMonthActivity.this, LedgerTransFerEditActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent.putExtra("ledgerIdx", ledgerIdx);
							intent.putExtra("ledgerName", multiItemArr.get(selectPosition).data10);
							intent.putExtra("idx", transferIdx);
							launcher_LedgerTransferEdit.launch(intent);
						} else {
							Intent intent = new Intent(LedgerPayMonthActivity.this, LedgerDetailEditActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent.putExtra("ledgerIdx", ledgerIdx);
							intent.putExtra("ledgerName", multiItemArr.get(selectPosition).data10);
							intent.putExtra("idx", multiItemArr.get(selectPosition).idx);
							launcher_LedgerDetailEdit.launch(intent);
						}
					}
				}
				break;
			}
		}
	};

	/**
	 * Order matters here. Views are bound first, and setFontStyle loads the colors and theme
	 * number that getGroupSetting and the tag handlers use. setResultLauncher registers the
	 * launchers during creation, since AndroidX requires registerForActivityResult before the
	 * activity is started.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_ledger_month);

		m_app = (SchMemoApplication)getApplication();
		
		Intent  intent	=	getIntent();
		startDate		= intent.getStringExtra("startDate");
		endDate			= intent.getStringExtra("endDate");
		ledgerIdx		= intent.getIntExtra("ledgerIdx", 0);
		payIdx			= intent.getStringExtra("payIdx");
		payName			= intent.getStringExtra("payName");
		date			= intent.getStringExtra("date");
		month			= intent.getBooleanExtra("month",false);
		payFlag			= intent.getIntExtra("payFlag", 0);
		standardDay		= intent.getIntExtra("standardDay", 0);
		
		// page move
		if(month){
			// In month mode, swipes and the month picker step from the intent's endDate.
			selectDate = CommonUtil.nvl(endDate);
		}

		if(!month) {
			// Year mode records "month" under payInfo in the ledgerLastViewPage preferences;
			// commit writes it synchronously.
			SharedPreferences pref = getSharedPreferences("ledgerLastViewPage", MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("payInfo", "month");
			editor.commit();
		}
		
		rl_back 		= (RelativeLayout) findViewById(R.id.rl_back);
		tv_title		= (TextView) findViewById(R.id.tv_title);
		ll_root 		= (LinearLayout) findViewById(R.id.ll_root);
		ll_title  		= (LinearLayout) findViewById(R.id.ll_title);
		iv_back 		= (ImageView) findViewById(R.id.iv_back);
		tv_empty 		= (TextView) findViewById(R.id.tv_empty);
		ll_empty 		= (LinearLayout) findViewById(R.id.ll_empty);
		lv_info 		= (PinnedSectionListView) findViewById(R.id.lv_info);
		
		ll_total		= (LinearLayout) findViewById(R.id.ll_total);
		tv_in_total		= (TextView) findViewById(R.id.tv_in_total);
		tv_out_total	= (TextView) findViewById(R.id.tv_out_total);
		tv_in_total_title	= (TextView) findViewById(R.id.tv_in_total_title);
		tv_out_total_title	= (TextView) findViewById(R.id.tv_out_total_title);

		iv_tag0 		= (ImageView) findViewById(R.id.iv_tag0);
		tv_tag0			= (TextView) findViewById(R.id.tv_tag0);
		iv_tag1 		= (ImageView) findViewById(R.id.iv_tag1);
		tv_tag1			= (TextView) findViewById(R.id.tv_tag1);
		iv_tag2 		= (ImageView) findViewById(R.id.iv_tag2);
		tv_tag2			= (TextView) findViewById(R.id.tv_tag2);
		iv_tag3 		= (ImageView) findViewById(R.id.iv_tag3);
		tv_tag3			= (TextView) findViewById(R.id.tv_tag3);
		iv_tag4 		= (ImageView) findViewById(R.id.iv_tag4);
		tv_tag4			= (TextView) findViewById(R.id.tv_tag4);
		iv_tag5 		= (ImageView) findViewById(R.id.iv_tag5);
		tv_tag5			= (TextView) findViewById(R.id.tv_tag5);
		iv_tag6 		= (ImageView) findViewById(R.id.iv_tag6);
		tv_tag6			= (TextView) findViewById(R.id.tv_tag6);
		iv_tag7 		= (ImageView) findViewById(R.id.iv_tag7);
		tv_tag7			= (TextView) findViewById(R.id.tv_tag7);
		iv_tag8 		= (ImageView) findViewById(R.id.iv_tag8);
		tv_tag8			= (TextView) findViewById(R.id.tv_tag8);
		iv_tag9 		= (ImageView) findViewById(R.id.iv_tag9);
		tv_tag9			= (TextView) findViewById(R.id.tv_tag9);
		iv_tag10 		= (ImageView) findViewById(R.id.iv_tag10);
		tv_tag10		= (TextView) findViewById(R.id.tv_tag10);
		iv_tag11 		= (ImageView) findViewById(R.id.iv_tag11);
		tv_tag11		= (TextView) findViewById(R.id.tv_tag11);
		iv_tag12 		= (ImageView) findViewById(R.id.iv_tag12);
		tv_tag12		= (TextView) findViewById(R.id.tv_tag12);
		iv_tag13 		= (ImageView) findViewById(R.id.iv_tag13);
		tv_tag13		= (TextView) findViewById(R.id.tv_tag13);
		iv_tag14 		= (ImageView) findViewById(R.id.iv_tag14);
		tv_tag14		= (TextView) findViewById(R.id.tv_tag14);
		iv_tag15 		= (ImageView) findViewById(R.id.iv_tag15);
		tv_tag15		= (TextView) findViewById(R.id.tv_tag15);
		iv_tag16 		= (ImageView) findViewById(R.id.iv_tag16);
		tv_tag16		= (TextView) findViewById(R.id.tv_tag16);
		iv_tag17 		= (ImageView) findViewById(R.id.iv_tag17);
		tv_tag17		= (TextView) findViewById(R.id.tv_tag17);
		iv_tag18 		= (ImageView) findViewById(R.id.iv_tag18);
		tv_tag18		= (TextView) findViewById(R.id.tv_tag18);
		iv_tag19 		= (ImageView) findViewById(R.id.iv_tag19);
		tv_tag19		= (TextView) findViewById(R.id.tv_tag19);
		iv_tag20 		= (ImageView) findViewById(R.id.iv_tag20);
		tv_tag20		= (TextView) findViewById(R.id.tv_tag20);
		iv_tag21 		= (ImageView) findViewById(R.id.iv_tag21);
		tv_tag21		= (TextView) findViewById(R.id.tv_tag21);
		ll_tag0 		= (LinearLayout) findViewById(R.id.ll_tag0);
		ll_tag1 		= (LinearLayout) findViewById(R.id.ll_tag1);
		ll_tag2 		= (LinearLayout) findViewById(R.id.ll_tag2);
		ll_tag3 		= (LinearLayout) findViewById(R.id.ll_tag3);
		ll_tag4 		= (LinearLayout) findViewById(R.id.ll_tag4);
		ll_tag5 		= (LinearLayout) findViewById(R.id.ll_tag5);
		ll_tag6 		= (LinearLayout) findViewById(R.id.ll_tag6);
		ll_tag7 		= (LinearLayout) findViewById(R.id.ll_tag7);
		ll_tag8 		= (LinearLayout) findViewById(R.id.ll_tag8);
		ll_tag9 		= (LinearLayout) findViewById(R.id.ll_tag9);
		ll_tag10 		= (LinearLayout) findViewById(R.id.ll_tag10);
		ll_tag11 		= (LinearLayout) findViewById(R.id.ll_tag11);
		ll_tag12 		= (LinearLayout) findViewById(R.id.ll_tag12);
		ll_tag13 		= (LinearLayout) findViewById(R.id.ll_tag13);
		ll_tag14 		= (LinearLayout) findViewById(R.id.ll_tag14);
		ll_tag15 		= (LinearLayout) findViewById(R.id.ll_tag15);
		ll_tag16 		= (LinearLayout) findViewById(R.id.ll_tag16);
		ll_tag17 		= (LinearLayout) findViewById(R.id.ll_tag17);
		ll_tag18 		= (LinearLayout) findViewById(R.id.ll_tag18);
		ll_tag19 		= (LinearLayout) findViewById(R.id.ll_tag19);
		ll_tag20 		= (LinearLayout) findViewById(R.id.ll_tag20);
		ll_tag21 		= (LinearLayout) findViewById(R.id.ll_tag21);
		rl_tag1 		= (RelativeLayout) findViewById(R.id.rl_tag1);
		rl_tag2 		= (RelativeLayout) findViewById(R.id.rl_tag2);
		rl_tag3 		= (RelativeLayout) findViewById(R.id.rl_tag3);
		rl_tag4 		= (RelativeLayout) findViewById(R.id.rl_tag4);
		rl_tag5 		= (RelativeLayout) findViewById(R.id.rl_tag5);
		rl_tag6 		= (RelativeLayout) findViewById(R.id.rl_tag6);
		rl_tag7 		= (RelativeLayout) findViewById(R.id.rl_tag7);
		rl_tag8 		= (RelativeLayout) findViewById(R.id.rl_tag8);
		rl_tag9 		= (RelativeLayout) findViewById(R.id.rl_tag9);
		rl_tag10 		= (RelativeLayout) findViewById(R.id.rl_tag10);
		rl_tag11 		= (RelativeLayout) findViewById(R.id.rl_tag11);
		rl_tag12 		= (RelativeLayout) findViewById(R.id.rl_tag12);
		rl_tag13 		= (RelativeLayout) findViewById(R.id.rl_tag13);
		rl_tag14 		= (RelativeLayout) findViewById(R.id.rl_tag14);
		rl_tag15 		= (RelativeLayout) findViewById(R.id.rl_tag15);
		rl_tag16 		= (RelativeLayout) findViewById(R.id.rl_tag16);
		rl_tag17 		= (RelativeLayout) findViewById(R.id.rl_tag17);
		rl_tag18 		= (RelativeLayout) findViewById(R.id.rl_tag18);
		rl_tag19 		= (RelativeLayout) findViewById(R.id.rl_tag19);
		rl_tag20 		= (RelativeLayout) findViewById(R.id.rl_tag20);
		rl_tag21 		= (RelativeLayout) findViewById(R.id.rl_tag21);
		hs_tag 			= (HorizontalScrollView) findViewById(R.id.hs_tag);
		ll_sum_menu		= (LinearLayout) findViewById(R.id.ll_sum_menu);
		tv_sum_menu		= (TextView) findViewById(R.id.tv_sum_menu);
		ll_list_menu	= (LinearLayout) findViewById(R.id.ll_list_menu);
		tv_list_menu	= (TextView) findViewById(R.id.tv_list_menu);
		ll_list_menu_bottom	= (LinearLayout) findViewById(R.id.ll_list_menu_bottom);
		ll_tab			= (LinearLayout) findViewById(R.id.ll_tab);
		ll_date 		= (LinearLayout) findViewById(R.id.ll_date);
		tv_date 		= (TextView) findViewById(R.id.tv_date);
		iv_date 		= (ImageView) findViewById(R.id.iv_date);
		rl_more			= (RelativeLayout) findViewById(R.id.rl_more);
		iv_more			= (ImageView) findViewById(R.id.iv_more);
		ll_body 		= (LinearLayout) findViewById(R.id.ll_body);

		tv_range_date = (TextView) findViewById(R.id.tv_range_date);
		tv_start_date = (TextView) findViewById(R.id.tv_start_date);

		InsetUtil.applySystemBarsPadding(ll_root);

		lv_info.initShadow(false);	// top shadow removing
		sqliteProc	= new SQLiteProc(this);

		tv_title.setText(payName);

		paymentCheck();
		// The adapter's fourth argument is true only when the intent carried no ledger idx, which
		// leaves ledgerIdx at 0.
		if(ledgerIdx == 0) {
			/*그룹 없음*/
			adapter = new LedgerMonthAdapter(this, multiItemArr, mHandler, true, false);
		} else {
			adapter = new LedgerMonthAdapter(this, multiItemArr, mHandler, false, false);
		}
		lv_info.setAdapter(adapter);
		
		setFontStyle();		/*폰트 설정하기*/
		setResultLauncher();

		// A missing date falls back to the current date, so year mode below has a value to take
		// its year from.
		if(CommonUtil.nvl(date).equals("")) {
			date = CommonUtil.currentDate();
		}

		if(!month) {
			/*년단위*/
			year = CommonUtil.getDateCal(date).get(Calendar.YEAR);
			tv_date.setText(year+"");
			getGroupSetting();			/*그룹 값 설정*/

			ll_tab.setVisibility(View.VISIBLE);

			tv_range_date.setVisibility(View.GONE);
			tv_start_date.setVisibility(View.GONE);
		} else {
			/*월단위(Tag 숨김)*/
			hs_tag.setVisibility(View.GONE);
			ll_tab.setVisibility(View.GONE);
			ll_date.setVisibility(View.GONE);
			// Example: standardDay 25 shows the range label, while 1 or 0 shows the single start
			// label. setMonthDate fills whichever label is used.
			if(standardDay > 1) {
				tv_start_date.setVisibility(View.GONE);
				tv_range_date.setVisibility(View.VISIBLE);
			} else {
				tv_start_date.setVisibility(View.VISIBLE);
				tv_range_date.setVisibility(View.GONE);
			}
		}

		// currentDate is still empty here, so setMonthDate only formats the labels from the
		// intent's startDate and endDate without recomputing them.
		setMonthDate();

		getLedgerList();			/*리스트 가져오기*/

		setOnClickEvent();			/*이벤트 등록*/
		
		// dispatchTouchEvent dereferences detector, so it has to be set before touches reach the
		// activity; creating it at the end of onCreate is still early enough.
		detector = new SimpleGestureFilter(this,this);
	}

	/**
	 * Copies theme values from UserManager's static fields and applies fonts, text colors, the
	 * all-tag icon and status bar styling. textColor, focusTextColor, lineColor, bgColor, color9,
	 * isDarkMode and dateNotiType are kept in fields because tag, popup and date code read them
	 * later; the other values stay local.
	 */
	private void setFontStyle() {
		language = CommonUtil.getLocalesLanguage(this);
		String country = CommonUtil.getLocalesCountry(this);

		// Theme 설정하기
		UserManager userManager = UserManager.getInstance();
		isDarkMode = UserManager.isDarkMode;

		userManager = UserManager.getInstance();
		iconType = UserManager.iconType;

		userManager = UserManager.getInstance();
		bgColor = UserManager.bgColor;

		userManager = UserManager.getInstance();
		textColor = UserManager.textColor;

		userManager = UserManager.getInstance();
		pointTextColor = UserManager.pointTextColor;

		userManager = UserManager.getInstance();
		int pointBgColor = UserManager.pointBgColor;

		userManager = UserManager.getInstance();
		int disableTextColor = UserManager.disableTextColor;

		userManager = UserManager.getInstance();
		int satTextColor = UserManager.satTextColor;

		userManager = UserManager.getInstance();
		int sunTextColor = UserManager.sunTextColor;

		userManager = UserManager.getInstance();
		alertDialogColor = UserManager.alertDialogColor;

		userManager = UserManager.getInstance();
		lineColor = UserManager.lineColor;

		userManager = UserManager.getInstance();
		focusTextColor = UserManager.focusTextColor;

		userManager = UserManager.getInstance();
		int statusTextColor = UserManager.statusTextColor;

		userManager = UserManager.getInstance();
		cardBgColor = UserManager.cardBgColor;

		userManager = UserManager.getInstance();
		int color1 = UserManager.color1;

		userManager = UserManager.getInstance();
		int color2 = UserManager.color2;

		userManager = UserManager.getInstance();
		int color3 = UserManager.color3;

		userManager = UserManager.getInstance();
		int color4 = UserManager.color4;

		userManager = UserManager.getInstance();
		int color5 = UserManager.color5;

		userManager = UserManager.getInstance();
		int color6 = UserManager.color6;

		userManager = UserManager.getInstance();
		int color7 = UserManager.color7;

		userManager = UserManager.getInstance();
		int color8 = UserManager.color8;

		userManager = UserManager.getInstance();
		this.color9 = UserManager.color9;

		userManager = UserManager.getInstance();
		int color10 = UserManager.color10;

		userManager = UserManager.getInstance();
		int color11 = UserManager.color11;

		userManager = UserManager.getInstance();
		int color12 = UserManager.color12;

		userManager = UserManager.getInstance();
		int color13 = UserManager.color13;

		userManager = UserManager.getInstance();
		int color14 = UserManager.color14;

		userManager = UserManager.getInstance();
		int color15 = UserManager.color15;

		userManager = UserManager.getInstance();
		int color16 = UserManager.color16;

		userManager = UserManager.getInstance();
		int color17 = UserManager.color17;

		userManager = UserManager.getInstance();
		int color18 = UserManager.color18;

		userManager = UserManager.getInstance();
		int color19 = UserManager.color19;

		userManager = UserManager.getInstance();
		int color20 = UserManager.color20;

		userManager = UserManager.getInstance();
		dateNotiType = UserManager.dateNotiType;

		CommonUtil.setFontTypeBold(this, tv_title,16);
		CommonUtil.setFontType(this, tv_empty,15);
		CommonUtil.setFontTypeBold(this, tv_in_total,13);
		CommonUtil.setFontTypeBold(this, tv_out_total,13);
		CommonUtil.setFontTypeBold(this, tv_in_total_title,13);
		CommonUtil.setFontTypeBold(this, tv_out_total_title,13);
		CommonUtil.setFontType(this, tv_tag0,13);
		CommonUtil.setFontType(this, tv_tag1,13);
		CommonUtil.setFontType(this, tv_tag2,13);
		CommonUtil.setFontType(this, tv_tag3,13);
		CommonUtil.setFontType(this, tv_tag4,13);
		CommonUtil.setFontType(this, tv_tag5,13);
		CommonUtil.setFontType(this, tv_tag6,13);
		CommonUtil.setFontType(this, tv_tag7,13);
		CommonUtil.setFontType(this, tv_tag8,13);
		CommonUtil.setFontType(this, tv_tag9,13);
		CommonUtil.setFontType(this, tv_tag10,13);
		CommonUtil.setFontType(this, tv_tag11,13);
		CommonUtil.setFontType(this, tv_tag12,13);
		CommonUtil.setFontType(this, tv_tag13,13);
		CommonUtil.setFontType(this, tv_tag14,13);
		CommonUtil.setFontType(this, tv_tag15,13);
		CommonUtil.setFontType(this, tv_tag16,13);
		CommonUtil.setFontType(this, tv_tag17,13);
		CommonUtil.setFontType(this, tv_tag18,13);
		CommonUtil.setFontType(this, tv_tag19,13);
		CommonUtil.setFontType(this, tv_tag20,13);
		CommonUtil.setFontType(this, tv_tag21,13);
		CommonUtil.setFontTypeBold(this, tv_sum_menu,15);
		CommonUtil.setFontTypeBold(this, tv_list_menu,15);
		CommonUtil.setFontTypeBold(this, tv_date,14);

		CommonUtil.setFontTypeBold(this, tv_range_date, 14);
		CommonUtil.setFontTypeBold(this, tv_start_date, 14);

		// 폰트 색상 설정하기
		tv_title.setTextColor(textColor);
		tv_empty.setTextColor(textColor);
		tv_in_total_title.setTextColor(color1);
		tv_out_total_title.setTextColor(color1);
		tv_tag1.setTextColor(textColor);
		tv_tag2.setTextColor(textColor);
		tv_tag3.setTextColor(textColor);
		tv_tag4.setTextColor(textColor);
		tv_tag5.setTextColor(textColor);
		tv_tag6.setTextColor(textColor);
		tv_tag7.setTextColor(textColor);
		tv_tag8.setTextColor(textColor);
		tv_tag9.setTextColor(textColor);
		tv_tag10.setTextColor(textColor);
		tv_tag11.setTextColor(textColor);
		tv_tag12.setTextColor(textColor);
		tv_tag13.setTextColor(textColor);
		tv_tag14.setTextColor(textColor);
		tv_tag15.setTextColor(textColor);
		tv_tag16.setTextColor(textColor);
		tv_tag17.setTextColor(textColor);
		tv_tag18.setTextColor(textColor);
		tv_tag19.setTextColor(textColor);
		tv_tag20.setTextColor(textColor);
		tv_tag21.setTextColor(textColor);
		tv_tag0.setTextColor(textColor);
		tv_sum_menu.setTextColor(textColor);
		tv_list_menu.setTextColor(textColor);
		tv_date.setTextColor(textColor);

		tv_range_date.setTextColor(color1);
		tv_start_date.setTextColor(color1);

		// Image
		if(iconType == 0) {
			iv_tag0.setImageResource(R.drawable.all_tag);
		} else {
			iv_tag0.setImageResource(R.drawable.all_tag_t1);
		}


		// 상단 총합계
		if (isDarkMode == 1 || isDarkMode == 5) {
			// Themes 1 and 5 use the dark-mode in and out colors; every other theme number uses
			// the regular ones.
			tv_in_total.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_in_color));
		} else {
			tv_in_total.setTextColor(CommonUtil.getColor(this, R.color.ledger_in_color));
		}

		if (isDarkMode == 1 || isDarkMode == 5) {
			tv_out_total.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_out_color));
		} else {
			tv_out_total.setTextColor(CommonUtil.getColor(this, R.color.ledger_out_color));
		}

		// The status bar is painted with bgColor. A statusTextColor of 0 selects the
		// light-status-bar appearance (dark icons), and any other value clears it. API 30 and
		// later use WindowInsetsController, API 23 to 29 use system UI flags, and below 23 only
		// the color is set. Any failure is ignored.
		try {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(bgColor);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();

					if (statusTextColor == 0x00000000) {
						wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					} else {

						wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
					}

				} else {
					if (statusTextColor == 0x00000000) {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);    //status bar font to dark
					} else {
						// STATUS_BAR_VISIBLE is 0, so this clears every system UI flag, including
						// the light-status-bar one.
						getWindow().getDecorView().setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
					}
				}
			}
		} catch (Exception e) {
		}

		ll_root.setBackgroundColor(bgColor);

		ll_title.setBackgroundColor(color2);
		ll_list_menu_bottom.setBackgroundColor(color2);

		iv_back.setColorFilter(color9);
		iv_date.setColorFilter(color9);
		iv_more.setColorFilter(color9);
	}

	private void paymentCheck() {
		isPayment = CommonUtil.paymentCheck(this);
	}

	/**
	 * Reloads only when the application object holds a non-empty ledgerCopyInserDate, and then
	 * also raises the app-wide isLedgerPayBalanceReload and isLedgerPayReload flags.
	 */
	@Override
	public void onResume() {
		super.onResume();
		paymentCheck();
		try {
			if(m_app != null && !CommonUtil.nvl(m_app.ledgerCopyInserDate).equals("")) {
				m_app.isLedgerPayBalanceReload = true;
				m_app.isLedgerPayReload = true;
				getLedgerList();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Disposing the query and clearing the handler keep a pending message 100 or a delayed
	 * runnable from touching views after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (backgroundTask != null) {
			backgroundTask.dispose();
		}
		mHandler.removeCallbacksAndMessages(null);
		circleProgressDismiss();
	}

	/**
	 * Resets all 22 tag labels, tv_tag0 included, to textColor; callers then give the selected tag
	 * focusTextColor.
	 */
	private void tagFocusColorClear() {
		tv_tag1.setTextColor(textColor);
		tv_tag2.setTextColor(textColor);
		tv_tag3.setTextColor(textColor);
		tv_tag4.setTextColor(textColor);
		tv_tag5.setTextColor(textColor);
		tv_tag6.setTextColor(textColor);
		tv_tag7.setTextColor(textColor);
		tv_tag8.setTextColor(textColor);
		tv_tag9.setTextColor(textColor);
		tv_tag10.setTextColor(textColor);
		tv_tag11.setTextColor(textColor);
		tv_tag12.setTextColor(textColor);
		tv_tag13.setTextColor(textColor);
		tv_tag14.setTextColor(textColor);
		tv_tag15.setTextColor(textColor);
		tv_tag16.setTextColor(textColor);
		tv_tag17.setTextColor(textColor);
		tv_tag18.setTextColor(textColor);
		tv_tag19.setTextColor(textColor);
		tv_tag20.setTextColor(textColor);
		tv_tag21.setTextColor(textColor);
		tv_tag0.setTextColor(textColor);
	}
	
	/**
	 * Every touch goes to the gesture detector first and then through normal dispatch. The
	 * detector's result is ignored, so swipes are seen even over the list without consuming the
	 * event.
	 */
	@Override
    public boolean dispatchTouchEvent(MotionEvent me){
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

	/**
	 * A left swipe moves forward and a right swipe moves back. In month mode only selectDate
	 * changes, and showNextPrevList recomputes the period and reloads. In year mode setYearDate
	 * already starts a reload through the all tag, and showNextPrevList starts another. The later
	 * deferred query disposes the earlier one if it is still running.
	 */
	@Override
	public void onSwipe(int direction) {
		switch (direction) {
			case SimpleGestureFilter.SWIPE_LEFT:
				/*다음*/
				if (month) {
					selectDate = CommonUtil.getNextMonthDate(selectDate);
				} else {
					/*년단위*/
					year++;
					setYearDate();
					tv_in_total_title.setText("");
					tv_in_total.setText("");
					tv_out_total_title.setText("");
					tv_out_total.setText("");
					tv_empty.setVisibility(View.GONE);
					// multiItemArr is emptied and handed back so the old year's rows disappear
					// while the new query runs.
					multiItemArr.clear();
					adapter.setMultiItemArr(multiItemArr);
					adapter.notifyDataSetChanged();
				}
				showNextPrevList(true);
				break;
			case SimpleGestureFilter.SWIPE_RIGHT:
				/*이전*/
				if(month){
					selectDate = CommonUtil.getPrevMonthDate(selectDate);
				} else {
					/*년단위*/
					year--;
					setYearDate();
					tv_in_total_title.setText("");
					tv_in_total.setText("");
					tv_out_total_title.setText("");
					tv_out_total.setText("");
					tv_empty.setVisibility(View.GONE);
					multiItemArr.clear();
					adapter.setMultiItemArr(multiItemArr);
					adapter.notifyDataSetChanged();
				}
				showNextPrevList(false);
				break;
		}
	}
	
	@Override
	public void onDoubleTap() {
	}

	private void setOnClickEvent() {
		// Both period labels open the month picker for the year of selectDate, and this local year
		// shadows the field. The chosen month returns through launcher_CalendarMonthPop.
		tv_range_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int year = CommonUtil.getDateCal(selectDate).get(Calendar.YEAR);

				Intent intent = new Intent(LedgerPayMonthActivity.this, CalendarMonthPopActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("year", year);
				launcher_CalendarMonthPop.launch(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		tv_start_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int year = CommonUtil.getDateCal(selectDate).get(Calendar.YEAR);

				Intent intent = new Intent(LedgerPayMonthActivity.this, CalendarMonthPopActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("year", year);
				launcher_CalendarMonthPop.launch(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Toggles the filter popup. When opening, it passes the button's on-screen position so the
		// popup appears just below it.
		rl_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (menuPop != null && menuPop.isShowing()) {
					menuPop.dismiss();
				} else {
					int location[] = new int[2];
					v.getLocationOnScreen(location);
					int pointX = location[0];
					int pointY = location[1];
					Point point = new Point();
					point.x = pointX;
					point.y = pointY;
					showMenuPopup(point);
				}
			}
		});

		// Opens the year picker at the current year; datePickerListener uses only the selected
		// year.
		ll_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtil.loadUserData(LedgerPayMonthActivity.this);
				MyYearPickerDialog datePicker = new MyYearPickerDialog();
				datePicker.setBaseDate(year);
				datePicker.setListener(datePickerListener);
				datePicker.show(getSupportFragmentManager(), "datePicker");
			}
		});

		// Switches to the balance view for the same date, ledger and payment and finishes this
		// screen, with no transition animation.
		ll_sum_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*결제 월별 */
				Intent intent = new Intent(LedgerPayMonthActivity.this, LedgerPayBalanceActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("date", date);
				intent.putExtra("ledgerIdx", ledgerIdx);
				intent.putExtra("payIdx", payIdx);
				intent.putExtra("payName", payName);
				startActivity(intent);
				finish();
				overridePendingTransition(0, 0);
			}
		});

		// The all tag clears the ledger filter; setYearDate also reaches this handler through
		// performClick.
		ll_tag0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/*전체*/
				ledgerIdx = 0;
				ledgerName = "";

				getLedgerList();

				tagFocusColorClear();
				tv_tag0.setTextColor(focusTextColor);
			}
		});

		// Each numbered tag holds its ledger idx as its view tag, set in getGroupSetting. For a
		// tag never set, the tag is null, the unboxing cast throws, and the filter falls back to 0
		// (all ledgers). The label text becomes ledgerName. Tags 2 to 21 below follow the same
		// pattern.
		ll_tag1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag1.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag1.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag1.setTextColor(focusTextColor);
			}
		});

		ll_tag2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag2.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag2.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag2.setTextColor(focusTextColor);
			}
		});

		ll_tag3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag3.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag3.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag3.setTextColor(focusTextColor);
			}
		});

		ll_tag4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag4.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag4.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag4.setTextColor(focusTextColor);
			}
		});

		ll_tag5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag5.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag5.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag5.setTextColor(focusTextColor);
			}
		});

		ll_tag6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag6.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag6.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag6.setTextColor(focusTextColor);
			}
		});

		ll_tag7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag7.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag7.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag7.setTextColor(focusTextColor);
			}
		});

		ll_tag8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag8.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag8.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag8.setTextColor(focusTextColor);
			}
		});

		ll_tag9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag9.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag9.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag9.setTextColor(focusTextColor);
			}
		});

		ll_tag10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag10.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag10.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag10.setTextColor(focusTextColor);
			}
		});

		ll_tag11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag11.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag11.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag11.setTextColor(focusTextColor);
			}
		});

		ll_tag12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag12.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag12.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag12.setTextColor(focusTextColor);
			}
		});

		ll_tag13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag13.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag13.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag13.setTextColor(focusTextColor);
			}
		});

		ll_tag14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag14.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag14.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag14.setTextColor(focusTextColor);
			}
		});

		ll_tag15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag15.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag15.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag15.setTextColor(focusTextColor);
			}
		});

		ll_tag16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag16.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag16.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag16.setTextColor(focusTextColor);
			}
		});

		ll_tag17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag17.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag17.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag17.setTextColor(focusTextColor);
			}
		});


		ll_tag18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag18.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag18.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag18.setTextColor(focusTextColor);
			}
		});

		ll_tag19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag19.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag19.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag19.setTextColor(focusTextColor);
			}
		});

		ll_tag20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag20.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag20.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag20.setTextColor(focusTextColor);
			}
		});

		ll_tag21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int newLedgerIdx = 0;
				try {
					newLedgerIdx = (int)ll_tag21.getTag();
				} catch (Exception e) {
				}
				ledgerIdx = newLedgerIdx;
				ledgerName = tv_tag21.getText().toString();

				getLedgerList();

				tagFocusColorClear();
				tv_tag21.setTextColor(focusTextColor);
			}
		});

	}

	/**
	 * Builds the year-mode tag bar. Tag 0 is "all" and focused by default, and tags 1 to 21 are
	 * hidden and then filled in query order. With at most one ledger the bar is hidden instead,
	 * and that ledger, if there is one, becomes the filter.
	 */
	private void getGroupSetting() {

		tv_tag0.setText(getResources().getString(R.string.ledger_cal_total));

		tagFocusColorClear();
		tv_tag0.setTextColor(focusTextColor);

		ll_tag1.setVisibility(View.GONE);
		ll_tag2.setVisibility(View.GONE);
		ll_tag3.setVisibility(View.GONE);
		ll_tag4.setVisibility(View.GONE);
		ll_tag5.setVisibility(View.GONE);
		ll_tag6.setVisibility(View.GONE);
		ll_tag7.setVisibility(View.GONE);
		ll_tag8.setVisibility(View.GONE);
		ll_tag9.setVisibility(View.GONE);
		ll_tag10.setVisibility(View.GONE);
		ll_tag11.setVisibility(View.GONE);
		ll_tag12.setVisibility(View.GONE);
		ll_tag13.setVisibility(View.GONE);
		ll_tag14.setVisibility(View.GONE);
		ll_tag15.setVisibility(View.GONE);
		ll_tag16.setVisibility(View.GONE);
		ll_tag17.setVisibility(View.GONE);
		ll_tag18.setVisibility(View.GONE);
		ll_tag19.setVisibility(View.GONE);
		ll_tag20.setVisibility(View.GONE);
		ll_tag21.setVisibility(View.GONE);

        int ledgerCnt = sqliteProc.getLedgerCount();
		// Example: with ledgerCnt 1, ledgerIdx becomes the only ledger's idx, so a screen opened
		// with ledgerIdx 0 still filters by that ledger.
		if(ledgerCnt == 0 || ledgerCnt == 1) {
			ArrayList<MultiItem> ledgerArrTmp   = sqliteProc.getLedgerList("",false);
			if(ledgerArrTmp.size() > 0 ) {
				ledgerIdx = ledgerArrTmp.get(0).idx;
				ledgerName = ledgerArrTmp.get(0).data3;
			}
			hs_tag.setVisibility(View.GONE);
		} else {


			ArrayList<MultiItem> ledgerArrTmp   = sqliteProc.getLedgerList("",false);
			// At most 21 ledgers get a tag, in list order; a 22nd or later ledger has no branch
			// and gets no tag. data7 must be a string Color.parseColor accepts, such as "#FF8800",
			// because these calls are not inside a try.
			for (int i = 0; i < ledgerArrTmp.size(); i++) {
				if (i == 0) {
					setTagColor(iv_tag1);
					rl_tag1.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag1.setText(ledgerArrTmp.get(i).data3);
					ll_tag1.setVisibility(View.VISIBLE);
					ll_tag1.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 1) {
					setTagColor(iv_tag2);
					rl_tag2.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag2.setText(ledgerArrTmp.get(i).data3);
					ll_tag2.setVisibility(View.VISIBLE);
					ll_tag2.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 2) {
					setTagColor(iv_tag3);
					rl_tag3.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag3.setText(ledgerArrTmp.get(i).data3);
					ll_tag3.setVisibility(View.VISIBLE);
					ll_tag3.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 3) {
					setTagColor(iv_tag4);
					rl_tag4.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag4.setText(ledgerArrTmp.get(i).data3);
					ll_tag4.setVisibility(View.VISIBLE);
					ll_tag4.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 4) {
					setTagColor(iv_tag5);
					rl_tag5.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag5.setText(ledgerArrTmp.get(i).data3);
					ll_tag5.setVisibility(View.VISIBLE);
					ll_tag5.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 5) {
					setTagColor(iv_tag6);
					rl_tag6.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag6.setText(ledgerArrTmp.get(i).data3);
					ll_tag6.setVisibility(View.VISIBLE);
					ll_tag6.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 6) {
					setTagColor(iv_tag7);
					rl_tag7.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag7.setText(ledgerArrTmp.get(i).data3);
					ll_tag7.setVisibility(View.VISIBLE);
					ll_tag7.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 7) {
					setTagColor(iv_tag8);
					rl_tag8.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag8.setText(ledgerArrTmp.get(i).data3);
					ll_tag8.setVisibility(View.VISIBLE);
					ll_tag8.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 8) {
					setTagColor(iv_tag9);
					rl_tag9.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag9.setText(ledgerArrTmp.get(i).data3);
					ll_tag9.setVisibility(View.VISIBLE);
					ll_tag9.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 9) {
					setTagColor(iv_tag10);
					rl_tag10.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag10.setText(ledgerArrTmp.get(i).data3);
					ll_tag10.setVisibility(View.VISIBLE);
					ll_tag10.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 10) {
					setTagColor(iv_tag11);
					rl_tag11.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag11.setText(ledgerArrTmp.get(i).data3);
					ll_tag11.setVisibility(View.VISIBLE);
					ll_tag11.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 11) {
					setTagColor(iv_tag12);
					rl_tag12.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag12.setText(ledgerArrTmp.get(i).data3);
					ll_tag12.setVisibility(View.VISIBLE);
					ll_tag12.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 12) {
					setTagColor(iv_tag13);
					rl_tag13.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag13.setText(ledgerArrTmp.get(i).data3);
					ll_tag13.setVisibility(View.VISIBLE);
					ll_tag13.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 13) {
					setTagColor(iv_tag14);
					rl_tag14.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag14.setText(ledgerArrTmp.get(i).data3);
					ll_tag14.setVisibility(View.VISIBLE);
					ll_tag14.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 14) {
					setTagColor(iv_tag15);
					rl_tag15.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag15.setText(ledgerArrTmp.get(i).data3);
					ll_tag15.setVisibility(View.VISIBLE);
					ll_tag15.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 15) {
					setTagColor(iv_tag16);
					rl_tag16.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag16.setText(ledgerArrTmp.get(i).data3);
					ll_tag16.setVisibility(View.VISIBLE);
					ll_tag16.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 16) {
					setTagColor(iv_tag17);
					rl_tag17.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag17.setText(ledgerArrTmp.get(i).data3);
					ll_tag17.setVisibility(View.VISIBLE);
					ll_tag17.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 17) {
					setTagColor(iv_tag18);
					rl_tag18.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag18.setText(ledgerArrTmp.get(i).data3);
					ll_tag18.setVisibility(View.VISIBLE);
					ll_tag18.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 18) {
					setTagColor(iv_tag19);
					rl_tag19.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag19.setText(ledgerArrTmp.get(i).data3);
					ll_tag19.setVisibility(View.VISIBLE);
					ll_tag19.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 19) {
					setTagColor(iv_tag20);
					rl_tag20.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag20.setText(ledgerArrTmp.get(i).data3);
					ll_tag20.setVisibility(View.VISIBLE);
					ll_tag20.setTag(ledgerArrTmp.get(i).idx);
				} else if (i == 20) {
					setTagColor(iv_tag21);
					rl_tag21.setBackgroundColor(Color.parseColor(ledgerArrTmp.get(i).data7));
					tv_tag21.setText(ledgerArrTmp.get(i).data3);
					ll_tag21.setVisibility(View.VISIBLE);
					ll_tag21.setTag(ledgerArrTmp.get(i).idx);
				}
			}


			/*선택 ledgerIdx에 따른 색변경*/
			if(ledgerIdx > 0 ) {

				// When a ledger idx is set, the tag whose stored idx equals it takes the focus
				// color and tag 0 loses it; if no tag matches, tag 0 stays focused. The null
				// checks avoid unboxing a tag that was never set, and any other failure is
				// ignored.
				try {
					tv_tag1.setTextColor(textColor);
					tv_tag2.setTextColor(textColor);
					tv_tag3.setTextColor(textColor);
					tv_tag4.setTextColor(textColor);
					tv_tag5.setTextColor(textColor);
					tv_tag6.setTextColor(textColor);
					tv_tag7.setTextColor(textColor);
					tv_tag8.setTextColor(textColor);
					tv_tag9.setTextColor(textColor);
					tv_tag10.setTextColor(textColor);
					tv_tag11.setTextColor(textColor);
					tv_tag12.setTextColor(textColor);
					tv_tag13.setTextColor(textColor);
					tv_tag14.setTextColor(textColor);
					tv_tag15.setTextColor(textColor);
					tv_tag16.setTextColor(textColor);
					tv_tag17.setTextColor(textColor);
					tv_tag18.setTextColor(textColor);
					tv_tag19.setTextColor(textColor);
					tv_tag20.setTextColor(textColor);
					tv_tag21.setTextColor(textColor);

					if(ll_tag1.getTag() != null && (int)ll_tag1.getTag() == ledgerIdx ) {
						tv_tag1.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}

					if(ll_tag2.getTag()  != null && (int)ll_tag2.getTag() == ledgerIdx ) {
						tv_tag2.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag3.getTag()  != null && (int)ll_tag3.getTag() == ledgerIdx ) {
						tv_tag3.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag4.getTag()  != null && (int)ll_tag4.getTag() == ledgerIdx ) {
						tv_tag4.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag5.getTag()  != null && (int)ll_tag5.getTag() == ledgerIdx ) {
						tv_tag5.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag6.getTag()  != null && (int)ll_tag6.getTag() == ledgerIdx ) {
						tv_tag6.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag7.getTag()  != null && (int)ll_tag7.getTag() == ledgerIdx ) {
						tv_tag7.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag8.getTag()  != null && (int)ll_tag8.getTag() == ledgerIdx ) {
						tv_tag8.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag9.getTag()  != null && (int)ll_tag9.getTag() == ledgerIdx ) {
						tv_tag9.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag10.getTag()  != null && (int)ll_tag10.getTag() == ledgerIdx ) {
						tv_tag10.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag11.getTag()  != null && (int)ll_tag11.getTag() == ledgerIdx ) {
						tv_tag11.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag12.getTag()  != null && (int)ll_tag12.getTag() == ledgerIdx ) {
						tv_tag12.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag13.getTag()  != null && (int)ll_tag13.getTag() == ledgerIdx ) {
						tv_tag13.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag14.getTag()  != null && (int)ll_tag14.getTag() == ledgerIdx ) {
						tv_tag14.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag15.getTag()  != null && (int)ll_tag15.getTag() == ledgerIdx ) {
						tv_tag15.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag16.getTag()  != null && (int)ll_tag16.getTag() == ledgerIdx ) {
						tv_tag16.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag17.getTag()  != null && (int)ll_tag17.getTag() == ledgerIdx ) {
						tv_tag17.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag18.getTag()  != null && (int)ll_tag18.getTag() == ledgerIdx ) {
						tv_tag18.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag19.getTag()  != null && (int)ll_tag19.getTag() == ledgerIdx ) {
						tv_tag19.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag20.getTag()  != null && (int)ll_tag20.getTag() == ledgerIdx ) {
						tv_tag20.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
					if(ll_tag21.getTag()  != null && (int)ll_tag21.getTag() == ledgerIdx ) {
						tv_tag21.setTextColor(focusTextColor);
						tv_tag0.setTextColor(textColor);
					}
				} catch (Exception e) {}
			}

		}
	}

	/**
	 * Picks the tag icon background by theme number: 1 to 12 map to their own drawables, and any
	 * other value, 0 included, gets the default clear_tag.
	 */
	private void setTagColor(ImageView iv){
		// theme 설정하기
		if(isDarkMode == 1){
			iv.setBackgroundResource(R.drawable.clear_tag_dark);
		}else if(isDarkMode == 2){
			iv.setBackgroundResource(R.drawable.clear_tag1);
		}else if(isDarkMode == 3){
			iv.setBackgroundResource(R.drawable.clear_tag2);
		}else if(isDarkMode == 4){
			iv.setBackgroundResource(R.drawable.clear_tag3);
		}else if(isDarkMode == 5){
			iv.setBackgroundResource(R.drawable.clear_tag4);
		}else if(isDarkMode == 6){
			iv.setBackgroundResource(R.drawable.clear_tag5);
		}else if(isDarkMode == 7){
			iv.setBackgroundResource(R.drawable.clear_tag6);
		}else if(isDarkMode == 8){
			iv.setBackgroundResource(R.drawable.clear_tag7);
		}else if(isDarkMode == 9){
			iv.setBackgroundResource(R.drawable.clear_tag8);
		}else if(isDarkMode == 10){
			iv.setBackgroundResource(R.drawable.clear_tag9);
		}else if(isDarkMode == 11){
			iv.setBackgroundResource(R.drawable.clear_tag10);
		}else if(isDarkMode == 12){
			iv.setBackgroundResource(R.drawable.clear_tag11);
		} else {
			iv.setBackgroundResource(R.drawable.clear_tag);
		}
	}
	
	/**
	 * Single entry point for reloads. Year mode shows the progress dialog and posts the query 20
	 * ms later, so fields changed right after this call, such as sort and keyword in setYearDate,
	 * still reach the query. Month mode queries synchronously on the main thread and rebuilds the
	 * list at once, without a dialog.
	 */
	private void getLedgerList(){

		if(!month) {
			/*연단위*/
			circleProgressShow();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getLedgerListAsyncTask();
				}
			}, 20);
		} else {
			/*월단위*/
			multiItemArrTmp.clear();
			// clear() empties the old result list before the field points to the new one. Entries
			// already in multiItemArr stay there, because multiItemArr holds its own references.
			multiItemArrTmp = sqliteProc.getLedgerDetailList_Filter(startDate, endDate, ledgerIdx, month, "PAY", payIdx, year, payFlag, sort, keyword);
			getLedgerListProc();
		}
	}

	private void getLedgerListAsyncTask() {
		// The query runs on an io thread. multiItemArrTmp is replaced on the main thread, and
		// the main thread reads that list only after message 100 arrives.
		if (backgroundTask != null) {
			// Only the latest request may deliver: disposing the previous subscription drops its
			// result if that result has not yet arrived.
			backgroundTask.dispose();
		}
		backgroundTask = Observable.fromCallable(() -> {
			return sqliteProc.getLedgerDetailList_Filter(startDate, endDate, ledgerIdx, month, "PAY", payIdx, year, payFlag, sort, keyword);
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ArrayList<MultiItemExtend>>() {
					@Override
					public void accept(ArrayList<MultiItemExtend> result) {

						// The result replaces multiItemArrTmp on the main thread, and the list is
						// rebuilt through message 100, which also dismisses the progress dialog.
						// The error consumer does nothing, so a failed query sends no message.
						multiItemArrTmp = result;
						Message msg = mHandler.obtainMessage();
						msg.what = 100;
						msg.arg1 = 1;
						mHandler.sendMessage(msg);

						backgroundTask.dispose();
					}
				}, error -> {});
	}

	/**
	 * Rebuilds multiItemArr from multiItemArrTmp in three passes: sum the totals, annotate
	 * transfer rows with their linked data, then insert section headers. It ends by refreshing the
	 * adapter and showing either the empty state or the totals that payFlag allows.
	 */
	private void getLedgerListProc() {

		try {

			// The scroll to the top runs 50 ms later, after this method has refreshed the adapter.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					lv_info.setSelection(0);
				}
			}, 50);
		} catch (Exception e) {
		}

		// multiItemArr is the list the adapter holds, so it is cleared and refilled in place
		// rather than replaced.
		multiItemArr.clear();

		double in_price = 0;
		double out_price = 0;

		double in_price_tmp = 0;
		double out_price_tmp = 0;

		String inTransMemo = "";	/*내부이체 입금의 연결 idx 목록*/
		String outTransMemo = "";	/*내부이체 출금의 idx 목록*/
		boolean inTransYn   = false;
		boolean outTransYn   = false;
		if(multiItemArrTmp.size() > 0) {
			try {
				// Rows are summed by data18: IN and TRANSFER_IN go to income, OUT and TRANSFER_OUT
				// to expense, and an empty data8 adds nothing. Because the catch sits outside the
				// loop, a data8 that does not parse ends the loop at that row. The memos build
				// comma lists, for example "12,15".
				for (int i = 0; i < multiItemArrTmp.size(); i++) {
					if (CommonUtil.nvl(multiItemArrTmp.get(i).data18).equals("IN")) {
						if (!CommonUtil.nvl(multiItemArrTmp.get(i).data8).equals("")) {
							in_price += Double.parseDouble(multiItemArrTmp.get(i).data8);
						}
					} else if (CommonUtil.nvl(multiItemArrTmp.get(i).data18).equals("OUT")) {
						if (!CommonUtil.nvl(multiItemArrTmp.get(i).data8).equals("")) {
							out_price += Double.parseDouble(multiItemArrTmp.get(i).data8);
						}
					} else if (CommonUtil.nvl(multiItemArrTmp.get(i).data18).equals("TRANSFER_IN")) {
						/*내부이체 입금*/
						if (!CommonUtil.nvl(multiItemArrTmp.get(i).data8).equals("")) {
							in_price_tmp += Double.parseDouble(multiItemArrTmp.get(i).data8);
						}
						if (!CommonUtil.nvl(multiItemArrTmp.get(i).data20).equals("")) {

							if (!CommonUtil.nvl(inTransMemo).equals("")) {
								inTransMemo = inTransMemo + ",";
							}
							inTransMemo = inTransMemo + CommonUtil.nvl(multiItemArrTmp.get(i).data20);
							inTransYn = true;
						}
					} else if (CommonUtil.nvl(multiItemArrTmp.get(i).data18).equals("TRANSFER_OUT")) {
						/*내부이체 출금*/
						if (!CommonUtil.nvl(multiItemArrTmp.get(i).data8).equals("")) {
							out_price_tmp += Double.parseDouble(multiItemArrTmp.get(i).data8);
						}

						if (!CommonUtil.nvl(outTransMemo).equals("")) {
							outTransMemo = outTransMemo + ",";
						}
						outTransMemo = outTransMemo + multiItemArrTmp.get(i).idx;
						outTransYn = true;
					}
				}

			} catch (Exception e) {
			}

			/*총합 계산하기(외부 입/출금과 내부이체 입/출금 합치기)*/
			in_price = in_price + in_price_tmp;
			out_price = out_price + out_price_tmp;

			try {
				// Example: IN 1000 plus TRANSFER_IN 500 gives 1500, and new
				// BigDecimal(1500.0).toString() passes "1500" to toMoneyFormat.
				String in_price_str = new BigDecimal(in_price).toString();
				String out_price_str = new BigDecimal(out_price).toString();

				tv_in_total_title.setText(getResources().getString(R.string.new_ledger_in_total));
				tv_out_total_title.setText(getResources().getString(R.string.new_ledger_out_total));

				tv_in_total.setText(CommonUtil.toMoneyFormat(this, in_price_str));
				tv_out_total.setText(CommonUtil.toMoneyFormat(this, out_price_str));
				ll_total.setVisibility(View.VISIBLE);


				// With a period range, the range label is shown again whenever there are results.
				if(month && standardDay > 1) {
					tv_range_date.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
			}
		} else {

			// With no rows the totals read "0", but the empty-state branch below then hides them.
			tv_in_total_title.setText(getResources().getString(R.string.new_ledger_in_total));
			tv_out_total_title.setText(getResources().getString(R.string.new_ledger_out_total));

			tv_in_total.setText("0");
			tv_out_total.setText("0");

		}



		// Linked rows for every incoming transfer are fetched in one query with inTransMemo. Each
		// TRANSFER_IN row whose data20 equals a returned idx copies that item's data7 into
		// subData4 and is marked "INOUT"; the first match wins.
		if(inTransYn) {
			try {

				if(!CommonUtil.nvl(inTransMemo).equals("")) {

					ArrayList<MultiItem> multiItemInTransArr = sqliteProc.getLedgerTransferPayNameArr(inTransMemo);

					for(int i = 0; i < multiItemArrTmp.size(); i++ ) {

						if(CommonUtil.nvl(multiItemArrTmp.get(i).data18).equals("TRANSFER_IN") ) {
							String orgIdx = "";

							for(int k = 0; k < multiItemInTransArr.size(); k++) {

								if( CommonUtil.nvl(multiItemArrTmp.get(i).data20).equals(CommonUtil.nvl(multiItemInTransArr.get(k).idx+""))) {
									orgIdx = CommonUtil.nvl(multiItemInTransArr.get(k).data7);
									break;
								}
							}
							if(!CommonUtil.nvl(orgIdx).equals("")) {
								multiItemArrTmp.get(i).subData4 = CommonUtil.nvl(orgIdx);
								multiItemArrTmp.get(i).subData5 = "INOUT";
							}
						}
					}
				}

			} catch (Exception e) {
			}
		}


		// Outgoing transfers use returned items whose data20 equals the row's own idx. This inner
		// loop does not break, so the last match wins. The annotated objects are the ones added to
		// multiItemArr below, so the adapter sees subData4 and subData5.
		if(outTransYn) {
			try {

				if(!CommonUtil.nvl(outTransMemo).equals("")) {

					ArrayList<MultiItem> multiItemInTransArr = sqliteProc.getLedgerTransferInPayNameArr(outTransMemo);

					for(int i = 0; i < multiItemArrTmp.size(); i++ ) {
						if(CommonUtil.nvl(multiItemArrTmp.get(i).data18).equals("TRANSFER_OUT") ) {
							String orgIdx = "";

							for(int k = 0; k < multiItemInTransArr.size(); k++) {

								if( CommonUtil.nvl(multiItemArrTmp.get(i).idx+"").equals(CommonUtil.nvl(multiItemInTransArr.get(k).data20))) {
									orgIdx = CommonUtil.nvl(multiItemInTransArr.get(k).data7);
								}
							}

							if(!CommonUtil.nvl(orgIdx).equals("")) {
								multiItemArrTmp.get(i).subData4 = CommonUtil.nvl(orgIdx);
								multiItemArrTmp.get(i).subData5 = "INOUT";
							}
						}
					}
				}

			} catch (Exception e) {
			}
		}

		// A header is added only where data16 differs from the previous row, so rows are expected
		// to arrive grouped by data16. Example: A, A, B gives header A, row, row, header B, row
		// (five items), while A, B, A would produce three headers.
		for(int i = 0; i < multiItemArrTmp.size(); i++) {
			if(i == 0) {
				lastYearMonth = multiItemArrTmp.get(i).data16;
				MultiItemExtend multiItemHead = new MultiItemExtend();
				multiItemHead.itemType = 0;
				multiItemHead.data16 = lastYearMonth;
				multiItemArr.add(multiItemHead);

				multiItemArrTmp.get(i).itemType = 1;
				multiItemArr.add(multiItemArrTmp.get(i));
			} else {
				if(!CommonUtil.nvl(lastYearMonth).equals(multiItemArrTmp.get(i).data16)) {
					lastYearMonth = multiItemArrTmp.get(i).data16;
					MultiItemExtend multiItemHead = new MultiItemExtend();
					multiItemHead.itemType = 0;
					multiItemHead.data16 = lastYearMonth;
					multiItemArr.add(multiItemHead);

					multiItemArrTmp.get(i).itemType = 1;
					multiItemArr.add(multiItemArrTmp.get(i));
				} else {
					multiItemArrTmp.get(i).itemType = 1;
					multiItemArr.add(multiItemArrTmp.get(i));
				}
			}
		}
		
		adapter.setMultiItemArr(multiItemArr);
		adapter.notifyDataSetChanged();

		// No rows hides the list and all totals and shows both empty views.
		if(multiItemArr.size() == 0) {
			tv_empty.setVisibility(View.VISIBLE);
			ll_empty.setVisibility(View.VISIBLE);
			lv_info.setVisibility(View.GONE);

			// 총합계
			tv_in_total_title.setVisibility(View.GONE);
			tv_out_total_title.setVisibility(View.GONE);
			tv_in_total.setVisibility(View.GONE);
			tv_out_total.setVisibility(View.GONE);
		} else {
			// Totals follow payFlag: 0 shows both, 1 shows only income and 2 shows only expense.
			// Any other value leaves their visibility unchanged.
			tv_empty.setVisibility(View.GONE);
			ll_empty.setVisibility(View.GONE);
			lv_info.setVisibility(View.VISIBLE);

			// 총합계
			if(payFlag == 0) {
				/*모두 보여주기*/
				tv_in_total.setVisibility(View.VISIBLE);
				tv_out_total.setVisibility(View.VISIBLE);
				tv_in_total_title.setVisibility(View.VISIBLE);
				tv_out_total_title.setVisibility(View.VISIBLE);
			} else if(payFlag == 1) {
				/*입금만 조회*/
				tv_in_total.setVisibility(View.VISIBLE);
				tv_in_total_title.setVisibility(View.VISIBLE);
				tv_out_total.setVisibility(View.GONE);
				tv_out_total_title.setVisibility(View.GONE);
			} else if(payFlag == 2) {
				/*출금만 조회*/
				tv_out_total.setVisibility(View.VISIBLE);
				tv_out_total_title.setVisibility(View.VISIBLE);
				tv_in_total.setVisibility(View.GONE);
				tv_in_total_title.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds a new filter popup on each open, with search, ascending and descending entries in the
	 * current theme colors. It is shown 45 dp below the top-left of the more button and stored in
	 * menuPop so the button can dismiss it.
	 */
	private void showMenuPopup(Point point){

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View viewGroup = inflater.inflate(R.layout.ledger_filter_menu, null);
		LinearLayout ll_bg_view = (LinearLayout) viewGroup.findViewById(R.id.ll_bg_view);
		LinearLayout ll_search = (LinearLayout) viewGroup.findViewById(R.id.ll_search);
		LinearLayout ll_asc = (LinearLayout) viewGroup.findViewById(R.id.ll_asc);
		LinearLayout ll_desc = (LinearLayout) viewGroup.findViewById(R.id.ll_desc);
		TextView tv_search = (TextView) viewGroup.findViewById(R.id.tv_search);
		TextView tv_asc = (TextView) viewGroup.findViewById(R.id.tv_asc);
		TextView tv_desc = (TextView) viewGroup.findViewById(R.id.tv_desc);
		ImageView iv_search = (ImageView) viewGroup.findViewById(R.id.iv_search);
		ImageView iv_asc = (ImageView) viewGroup.findViewById(R.id.iv_asc);
		ImageView iv_desc = (ImageView) viewGroup.findViewById(R.id.iv_desc);

		tv_search.setTextColor(textColor);
		tv_asc.setTextColor(textColor);
		tv_desc.setTextColor(textColor);
		
		// The background is expected to be a GradientDrawable; if the cast fails, the popup keeps
		// the layout's own background.
		try {
			GradientDrawable shape =   (GradientDrawable) ll_bg_view.getBackground();
			shape.setStroke((int)CommonUtil.convertDpToPixel(0.7f, this), lineColor);
			shape.setColor(bgColor);

		} catch (Exception e) {
		}

		iv_search.setColorFilter(color9);
		iv_asc.setColorFilter(color9);
		iv_desc.setColorFilter(color9);

		CommonUtil.setFontType(this, tv_search, 15);
		CommonUtil.setFontType(this, tv_asc, 15);
		CommonUtil.setFontType(this, tv_desc, 15);

		ll_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LedgerPayMonthActivity.this, LedgerSearchEditActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_LedgerSearchEdit.launch(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				menuPop.dismiss();
			}
		});

		// Sorting reloads in the new order and scrolls to the top. sort stays set until
		// setYearDate clears it.
		ll_asc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sort = "ASC";
				getLedgerList();
				lv_info.setSelection(0);
				menuPop.dismiss();
			}
		});

		ll_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sort = "DESC";
				getLedgerList();
				lv_info.setSelection(0);
				menuPop.dismiss();
			}
		});

		menuPop = new PopupWindow(this);
		menuPop.setContentView(viewGroup);
		menuPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPop.setFocusable(true);

		// Example: with the button at screen y 100 px on a 3x-density screen, 45 dp is 135 px, so
		// the popup's top lands at y 235 px.
		int point_x = 0;
		int point_y = (int)CommonUtil.convertDpToPixel(45, this);

		try {
			menuPop.setBackgroundDrawable(null);
		} catch (Exception e) {
		}

		menuPop.setAnimationStyle(R.style.PopupAnimation);
		menuPop.showAtLocation(viewGroup, Gravity.NO_GRAVITY,point.x + point_x,point.y + point_y);
	}
	
	/**
	 * Only selectedYear is used; the picker's month and day are ignored.
	 */
	DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
			year = selectedYear;
			setYearDate();
			getLedgerList();
		}
	};
	
	/*일정 년도로 날짜 설정하기*/
	private void setYearDate(){
		// Resets the filters for the new year: date becomes the first day of year, the all tag's
		// handler clears the ledger filter and starts a reload, and sort and keyword are cleared.
		// The reload reads those fields later, so it uses the cleared values.
		tv_date.setText(year+"");
		date = year+"-01-01";
		ll_tag0.performClick();
		sort = "";		/*정렬값 초기화*/
		keyword = "";	/*검색값 초기화*/
	}
	

	/*result launcher*/
	public void setResultLauncher(){
		/*lunch in keyword set activity*/
		launcher_LedgerSearchEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {

						// The keyword from the search screen replaces the previous one and the
						// list reloads; setYearDate clears it again.
						if (result.getResultCode() == Activity.RESULT_OK) {
							// There are no request codes
							Intent data = result.getData();

							keyword = CommonUtil.nvl(data.getStringExtra("keyword"));
							getLedgerList();
						}
					}
				});

		/*lunch in detail edit activity*/
		launcher_LedgerDetailEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {

						if (result.getResultCode() == Activity.RESULT_OK) {
							// There are no request codes
							Intent data = result.getData();
							// After a saved edit, the list reloads here and three app-wide flags,
							// including isLedgerMonthUpdate, are raised. The transfer launcher
							// below does the same.
							getLedgerList();

							if(m_app != null) {
								m_app.isLedgerMonthUpdate = true;
								m_app.isLedgerPayReload = true;
								m_app.isLedgerPayBalanceReload = true;
							}
						}
					}
				});

		launcher_LedgerTransferEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {

						if (result.getResultCode() == Activity.RESULT_OK) {
							// There are no request codes
							Intent data = result.getData();
							getLedgerList();

							if(m_app != null) {
								m_app.isLedgerMonthUpdate = true;
								m_app.isLedgerPayReload = true;
								m_app.isLedgerPayBalanceReload = true;
							}
						}
					}
				});

		launcher_CalendarMonthPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						if (result.getResultCode() == Activity.RESULT_OK) {
							// There are no request codes
							Intent data = result.getData();

							// These locals shadow the year and month fields, so neither the year
							// field nor the view mode changes here.
							int year = data.getIntExtra("year", 0);
							int month = data.getIntExtra("month", 0);


							// The day is fixed at 01 and passed on as the new period's date.
							// showNextPrevList runs 300 ms later with the forward slide animation,
							// whichever month was picked.
							selectDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-01";

							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									showNextPrevList(true);
								}
							}, 300);

						}
					}
				});
	}

	/**
	 * The first call, while currentDate is still empty, only formats the labels from the existing
	 * startDate and endDate. Later calls in month mode overwrite startDate and endDate from
	 * CommonUtil.getSelectDate(currentDate, standardDay), format the label that is used, and
	 * shorten currentDate. Outside month mode the non-empty branch changes nothing.
	 */
	private void setMonthDate() {

		if(CommonUtil.nvl(currentDate).equals("")){

			if(standardDay > 1) {
				String start = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
				String end = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);

				tv_range_date.setText(start + " ~ " + end);
			} else {
				String date = CommonUtil.getTitleDateShortFormat(this, language, startDate, dateNotiType);
				tv_start_date.setText(date);
			}

		} else {
			if(month) {
				HashMap<String, String> hashMap = CommonUtil.getSelectDate(currentDate, standardDay);
				startDate = hashMap.get("startDate");
				endDate = hashMap.get("endDate");

				if(standardDay > 1) {
					String start = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
					String end = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);

					tv_range_date.setText(start + " ~ " + end);
				} else {
					String date = CommonUtil.getTitleDateShortFormat(this, language, currentDate, dateNotiType);
					tv_start_date.setText(date);
				}
				// substring(0, 7) needs at least seven characters; for a yyyy-MM-dd value it keeps
				// the year and month.
				currentDate = currentDate.substring(0, 7);
			}
		}
	}

	/*리스트갱신*/
	private void showNextPrevList(boolean isNext){

		// Makes selectDate the current period, recomputes its bounds and labels, reloads, and
		// slides ll_body left for forward or right for back.
		currentDate = selectDate;

		setMonthDate();
		getLedgerList();

		Animation slide;
		if (isNext){
			slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_left);
			ll_body.startAnimation(slide);
		}else{
			slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_right);
			ll_body.startAnimation(slide);
		}
	}

	private void circleProgressDismiss(){
		try{
			if(mProgressDialog != null)
				mProgressDialog.dismiss();
		}catch(Exception e){}
	}

	/**
	 * Dismissing first means mProgressDialog refers to the only dialog shown, since each year-mode
	 * reload creates a new one.
	 */
	private void circleProgressShow(){
		circleProgressDismiss();
		try {
			mProgressDialog = MyProgressDialog.show(this, "", "", true, true,null);
		}catch(Exception e){}
	}
}
