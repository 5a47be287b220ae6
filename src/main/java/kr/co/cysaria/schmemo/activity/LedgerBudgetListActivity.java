/*
 * Shows the budgets of one ledger, whose index comes from the launching Intent, and lets the user
 * delete them. onCreate binds the views, applies theme colors from UserManager, loads the list
 * through SQLiteProc and gives it to the adapter together with mHandler. The handler reacts to
 * message 2015, taking the budget index from arg1: it asks for confirmation, deletes the row,
 * reloads the list into the adapter and sets update flags on the application object. When the
 * reloaded list is empty the screen closes itself, and tapping the top or bottom bar also closes
 * it.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.LedgerBudgetListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerBudgetListActivity extends BaseActivity {

    private SchMemoApplication m_app;

	private SQLiteProc sqliteProc;

	/**
	 * Replaced by a fresh query after every delete, so the adapter must be handed the new list
	 * each time.
	 */
	private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();

	/**
	 * Stays 0 when the Intent carries no "ledgerIdx" extra.
	 */
	private int ledgerIdx = 0;

	//테마 설정
	private int alertDialogColor = 0;
	private int textColor = 0;
	private int iconType = 0;
	private int pointTextColor = 0;
	private int pointBgColor = 0;
	private int isDarkMode = 0;

	//레이아웃 설정
	private LinearLayout ll_root, ll_top, ll_body, ll_bottom;

	//textView
	private TextView tv_title;


	private ListView lv_info;

	private LedgerBudgetListAdapter adapter;

	/**
	 * Bound to the main looper, so the dialogs and list refresh run on the UI thread whichever
	 * thread sends the message.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()){
		public void handleMessage(Message msg) {
			//예산 삭제 처리
			if (msg.what == 2015) {
				// Final so the dialog listeners below can capture it.
				final int idx = msg.arg1;

				// The ledger's last budget decides which dialog appears; if it cannot be loaded
				// the delete request is dropped with nothing shown.
				int ledgerBudgetLastIdx = sqliteProc.ledgerBudgetLastIdx(ledgerIdx);

				MultiItem budgetItem = sqliteProc.getBudgetInfo(ledgerBudgetLastIdx);

				if(budgetItem == null)
					return;

				// With data10 "Y" on the last budget and the tapped budget being that same one,
				// the repeat-delete strings are shown and confirming also clears the ledger's
				// repeat setting. Any other budget, or a last budget without "Y", gets the plain
				// delete dialog.
				if(CommonUtil.nvl(budgetItem.data10).equals("Y")){
					if(ledgerBudgetLastIdx == idx){

						SelectDeleteYnDialog cd = SelectDeleteYnDialog.newInstance(1,
								"",
								getResources().getString(R.string.ledger_budget_repeat_delete_title),
								getResources().getString(R.string.ledger_budget_repeat_delete_msg),
								getResources().getString(R.string.ok),
								getResources().getString(R.string.cancel)
						);
						cd.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
							@Override
							public void onSelectOk() {

								// Runs before the row is deleted and takes the ledger index as a
								// string.
								sqliteProc.setBudgetRepeatClear(ledgerIdx + "");

								sqliteProc.budgetDelete(idx);
								CommonUtil.showToast(LedgerBudgetListActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);

								// Reloading from the database rather than removing one item keeps
								// the adapter in step with what was actually stored.
								multiItemArr = sqliteProc.getBudgetList(ledgerIdx);
								adapter.setMultiItemArr(multiItemArr);
								adapter.notifyDataSetChanged();

								// Flags on the shared application object mark the monthly view and
								// ledger list as changed and record which budget was removed.
								if(m_app != null){
									m_app.isLedgerMonthUpdate = true;
									m_app.ledgerBudgetDeleteIdx = idx;
									m_app.isLedgerListUpdate = true;
								}

								//목록을 다 지워버린경우 창을 닫는다.
								if(multiItemArr.size() == 0){
									// Closes with no transition once the last budget is gone.
									finish();
									overridePendingTransition(0, 0);
								}

							}
							@Override
							public void onCancel() {
							}
							@Override
							public void onSelectCancel() {

							}
						});

						cd.show(getSupportFragmentManager(), "SelectDeleteYnDialog");

					}else{

						//예산삭제
						SelectDeleteYnDialog cd = SelectDeleteYnDialog.newInstance(1,
								"",
								getResources().getString(R.string.ledger_budget_delete_title),
								getResources().getString(R.string.ledger_budget_delete_msg),
								getResources().getString(R.string.ok),
								getResources().getString(R.string.cancel)
						);
						cd.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
							@Override
							public void onSelectOk() {

								// Plain delete: unlike the repeat case, no repeat setting is
								// cleared.
								sqliteProc.budgetDelete(idx);
								CommonUtil.showToast(LedgerBudgetListActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);

								multiItemArr = sqliteProc.getBudgetList(ledgerIdx);
								adapter.setMultiItemArr(multiItemArr);
								adapter.notifyDataSetChanged();

								if(m_app != null){
									m_app.isLedgerMonthUpdate = true;
									m_app.ledgerBudgetDeleteIdx = idx;
									m_app.isLedgerListUpdate = true;
								}

								//목록을 다 지워버린경우 창을 닫는다.
								if(multiItemArr.size() == 0){
									finish();
									overridePendingTransition(0, 0);
								}

							}

							@Override
							public void onCancel() {
							}

							@Override
							public void onSelectCancel() {

							}
						});

						cd.show(getSupportFragmentManager(), "SelectDeleteYnDialog");


					}

				}else{

					//예산삭제
					SelectDeleteYnDialog cd = SelectDeleteYnDialog.newInstance(1,
							"",
							getResources().getString(R.string.ledger_budget_delete_title),
							getResources().getString(R.string.ledger_budget_delete_msg),
							getResources().getString(R.string.ok),
							getResources().getString(R.string.cancel)
					);
					cd.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
						@Override
						public void onSelectOk() {

							// Same steps as the branch above, reached when the last budget is not
							// marked "Y".
							sqliteProc.budgetDelete(idx);
							CommonUtil.showToast(LedgerBudgetListActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);

							multiItemArr = sqliteProc.getBudgetList(ledgerIdx);
							adapter.setMultiItemArr(multiItemArr);
							adapter.notifyDataSetChanged();

							if(m_app != null){
								m_app.isLedgerMonthUpdate = true;
								m_app.ledgerBudgetDeleteIdx = idx;
								m_app.isLedgerListUpdate = true;
							}

							//목록을 다 지워버린경우 창을 닫는다.
							if(multiItemArr.size() == 0){
								finish();
								overridePendingTransition(0, 0);
							}

						}

						@Override
						public void onCancel() {
						}

						@Override
						public void onSelectCancel() {

						}
					});

					cd.show(getSupportFragmentManager(), "SelectDeleteYnDialog");

				}

			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below or they return null.
		setContentView(R.layout.activity_ledger_budget_list);

        m_app = (SchMemoApplication) getApplication();

		Intent intent = getIntent();

		// Default 0 when the extra is missing.
		ledgerIdx = intent.getIntExtra("ledgerIdx", 0);

		//기본 레이아웃 설정
		tv_title = (TextView) findViewById(R.id.tv_title);

		ll_body = (LinearLayout) findViewById(R.id.ll_body);

		lv_info = (ListView) findViewById(R.id.lv_info);

		ll_top = (LinearLayout) findViewById(R.id.ll_top);

		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		// Pads the root so content does not sit under the status or navigation bar.
		InsetUtil.applySystemBarsPadding(ll_root);

		sqliteProc = new SQLiteProc(LedgerBudgetListActivity.this);

		// Must follow the view lookups, since it styles tv_title and ll_body.
		setThema();

		// Needs sqliteProc created first; the same list object is passed to the adapter on the
		// next line.
		multiItemArr = sqliteProc.getBudgetList(ledgerIdx);

		adapter = new LedgerBudgetListAdapter(LedgerBudgetListActivity.this, multiItemArr, mHandler);
		lv_info.setAdapter(adapter);

		setOnClickEvent();
	}


	private void setThema() {

		isDarkMode = UserManager.getInstance().isDarkMode;
		iconType = UserManager.getInstance().iconType;
		int mainBgColor = UserManager.getInstance().bgColor;
		textColor = UserManager.getInstance().textColor;
		pointTextColor = UserManager.getInstance().pointTextColor;
		int mainPointBgColor = UserManager.getInstance().pointBgColor;
		int mainDisableTextColor = UserManager.getInstance().disableTextColor;
		int   mainSatTextColor = UserManager.getInstance().satTextColor;
		int   mainSunTextColor = UserManager.getInstance().sunTextColor;
		alertDialogColor = UserManager.getInstance().alertDialogColor;
		int mainLineColor = UserManager.getInstance().lineColor;
		int   mainFocusTextColor = UserManager.getInstance().focusTextColor;
		int   mainStatusTextColor = UserManager.getInstance().statusTextColor;
		int	  mainDialogBgColor = UserManager.getInstance().dialogBgColor;


		// Only the title text and the body background are themed here; the other colors are read
		// into fields or locals.
		CommonUtil.setFontTypeBold(this, tv_title, 16);
		tv_title.setTextColor(textColor);

		// The cast fails if the body background is not a GradientDrawable; the exception is
		// swallowed and the background keeps its layout color.
		try{
			GradientDrawable gradientDrawable = (GradientDrawable) ll_body.getBackground();
			gradientDrawable.setColor(mainBgColor); //정해진 컬러코드를 입력해 배경색을 변경합니다.
		} catch(Exception e){}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Top and bottom bars both close the screen with a fade.
	 */
	private void setOnClickEvent(){
		//닫기
		ll_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
				overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			}
		});

		//닫기
		ll_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
				overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, the exit transition is set to none.
		super.onBackPressed();

		finish();
		overridePendingTransition(0, 0);

	}

}
