/*
 * Shows the stored temporary memos in a list, with rows whose data10 is "Y" placed first, and lets
 * the user open them or delete several at once. onCreate loads rows from SQLiteProc through
 * getMemoTempListProc, hands the reordered list to MemoTempListAdapter, and wires the row click,
 * back and delete handlers. Rows are ticked through mHandler, which flips a marker field that the
 * delete button later counts and memoDeleteProc acts on. Rows with a password go through
 * PwdCheckActivity and reach the detail screen only through the result launcher, which finds the
 * row again by touchPos. onResume reacts to two flags on the application object: it reloads after
 * a delete made elsewhere, or finishes with a result after an add.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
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

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.MemoTempListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class MemoTempListActivity extends BaseActivity {

    private SchMemoApplication m_app;
    private ListView lv_info;
    private TextView tv_empty;
    private RelativeLayout rl_back, rl_delete;
    private LinearLayout ll_root, ll_title;
    private ImageView iv_back, iv_delete;
    private MemoTempListAdapter listAdapter;
    private TextView tv_title, tv_msg;
    private SQLiteProc sqliteProc;
    /**
     * Current rows in display order; getMemoTempListProc replaces this reference on every reload,
     * so the adapter must be handed the new list through setMemoItemArr afterwards.
     */
    private ArrayList<MultiItem> memoItemArr = new ArrayList<>();
    /**
     * touchPos remembers the row tapped before the password check so the launcher callback can
     * find it again; memoIdx comes from the launching intent and only matters together with status
     * "add".
     */
    private int touchPos = 0, memoIdx = 0;
    private boolean isPayment = false;
    private int alertDialogColor = 0;
    private String status = "";
    private int bgColor = 0;
    private int textColor = 0;

    /**
     * Registered in onCreate through setResultLauncher, because AndroidX requires registration
     * before the activity is started, so it cannot be moved into a click handler.
     */
    private ActivityResultLauncher<Intent> launcher_PwdCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_temp_list);

        Intent intent = getIntent();
        // status is passed on to the adapter and to the detail screen, and together with memoIdx
        // it decides whether getMemoTempListProc drops a row.
        status = intent.getStringExtra("status");
        memoIdx = intent.getIntExtra("memoIdx", 0);

        m_app = (SchMemoApplication) getApplication();
        lv_info = findViewById(R.id.lv_info);
        tv_empty = findViewById(R.id.tv_empty);
        tv_title = findViewById(R.id.tv_title);
        rl_back = findViewById(R.id.rl_back);
        rl_delete = findViewById(R.id.rl_delete);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        iv_delete = findViewById(R.id.iv_delete);
        iv_back = findViewById(R.id.iv_back);
        tv_msg = findViewById(R.id.tv_msg);

        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(MemoTempListActivity.this);

        setFontStyle();
        setResultLauncher();

        // get memo data from sqlite
        getMemoTempListProc();

        // set adapter
        listAdapter = new MemoTempListAdapter(MemoTempListActivity.this, memoItemArr, mHandler, status);

        lv_info.setAdapter(listAdapter);
        lv_info.setOnItemClickListener(itemClickListener);
        // Passing the list again after construction keeps the adapter on the current reference,
        // the same call that every reload path makes.
        listAdapter.setMemoItemArr(memoItemArr);
        listAdapter.notifyDataSetChanged();
        lv_info.setSelection(0);

        // An empty list hides the ListView and shows the empty-state text instead; the same toggle
        // is repeated after each reload in onResume and memoDeleteProc.
        if (memoItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }

        setOnClickEvent();

        paymentCheck();
    }

    /**
     * Reads the theme colours held by UserManager and applies them to the root, the title bar, the
     * texts, the status bar and the two header icons.
     */
    private void setFontStyle() {
        // title 설정
        CommonUtil.setFontTypeBold(MemoTempListActivity.this, tv_title, 16);
        // empty 설정
        CommonUtil.setFontType(MemoTempListActivity.this, tv_empty, 15);
        CommonUtil.setFontType(MemoTempListActivity.this, tv_msg, 13);

        int isDark = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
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

        // Window styling runs inside a try whose catch ignores any exception, so the view
        // colouring below still happens if it fails.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar takes the same colour as the page background, so its icon colour is
            // chosen from statusTextColor to stay readable against it.
            window.setStatusBarColor(bgColor);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // From Android 11 the appearance is set through WindowInsetsController; on Android
                // 6 to 10 the older setSystemUiVisibility flags are used, and below 6 the icon
                // colour is left unchanged.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 selects the light status bar appearance, which draws dark
                    // icons; any other value clears that bit so the icons are light. The mask
                    // argument limits the change to that one bit.
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    //noinspection deprecation
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears the light-status-bar flag
                        // together with any other UI visibility flags.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_msg.setTextColor(disableTextColor);

        ll_title.setBackgroundColor(color2);

        iv_back.setColorFilter(color9);
        iv_delete.setColorFilter(color9);
    }

    /**
     * Reloads rows from SQLite and reorders them so that rows whose data10 is "Y" come first, each
     * group keeping the order returned by getMemoTempList. For example, rows A(N), B(Y), C(N),
     * D(Y) become B, D, A, C.
     */
    private void getMemoTempListProc() {
        memoItemArr = sqliteProc.getMemoTempList();

        ArrayList<MultiItem> yArr = new ArrayList<>();
        ArrayList<MultiItem> nArr = new ArrayList<>();

        for (int i = 0; i < memoItemArr.size(); i++) {
            if (CommonUtil.nvl(memoItemArr.get(i).data10).equals("Y")) {
                yArr.add(memoItemArr.get(i));
            } else {
                nArr.add(memoItemArr.get(i));
            }
        }

        // When opened with status "add" and a positive memoIdx, the first non-"Y" row is left out
        // of the display; in the example above that drops A, giving B, D, C. With no non-"Y" rows
        // nothing is removed.
        if (CommonUtil.nvl(status).equals("add") && memoIdx > 0 && nArr.size() > 0) {
            nArr.remove(0);
        }

        // The list returned by SQLiteProc is cleared and refilled in place, so memoItemArr ends up
        // as the same object getMemoTempList returned, not the one from before the reload.
        memoItemArr.clear();
        for (int i = 0; i < yArr.size(); i++) {
            memoItemArr.add(yArr.get(i));
        }
        for (int i = 0; i < nArr.size(); i++) {
            memoItemArr.add(nArr.get(i));
        }
    }

    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(MemoTempListActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isMemoTempDelete is a flag on the application object; when it is set, the list is
        // reloaded and the empty state recomputed. This also runs right after onCreate, since
        // onResume follows it.
        if (m_app != null) {
            if (m_app.isMemoTempDelete) {
                // 삭제 후 데이테 갱신
                getMemoTempListProc();
                listAdapter.setMemoItemArr(memoItemArr);
                listAdapter.notifyDataSetChanged();

                if (memoItemArr.size() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_info.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    lv_info.setVisibility(View.VISIBLE);
                }
            }

            // Reset on every resume, so each raised flag causes a single reload.
            m_app.isMemoTempDelete = false;
        }

        if (m_app != null) {
            // When isMemoTempAdd is set, this screen closes itself with RESULT_OK and an
            // isMemoTempAdd extra so the caller learns of the add; overridePendingTransition(0, 0)
            // removes the closing animation.
            if (m_app.isMemoTempAdd) {
                // 추가 후
                Intent intent = new Intent();
                intent.putExtra("isMemoTempAdd", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
                overridePendingTransition(0, 0);
            }

            // Reset even while this activity is finishing, so the flag does not fire again on a
            // later resume.
            m_app.isMemoTempAdd = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A non-empty data7 is sent as the pwd extra: the row is opened only after
            // PwdCheckActivity returns, and touchPos keeps the position for the launcher callback.
            // Otherwise the detail screen opens at once.
            if (!CommonUtil.nvl(memoItemArr.get(position).data7).equals("")) {
                // 비밀번호 체크
                touchPos = position;
                Intent intent = new Intent(MemoTempListActivity.this, PwdCheckActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already on the back
                // stack, finishing the activities above it, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("pwd", memoItemArr.get(position).data7);
                intent.putExtra("hint", memoItemArr.get(position).data8);
                intent.putExtra("idx", memoItemArr.get(position).idx);
                intent.putExtra("capture", "");
                intent.putExtra("isMemoTemp", true);
                launcher_PwdCheck.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                // 상세보기로 이동
                Intent intent = new Intent(MemoTempListActivity.this, MemoTempDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // These extras match the ones sent from the launcher callback after a successful
                // password check, so both paths open the detail screen the same way.
                intent.putExtra("idx", memoItemArr.get(position).idx);
                intent.putExtra("title", memoItemArr.get(position).data4);
                intent.putExtra("photoArr", memoItemArr.get(position).data6);
                intent.putExtra("pin", memoItemArr.get(position).data10);
                intent.putExtra("status", status);
                startActivity(intent);
            }
        }
    };

    /**
     * Receives messages from the adapter, which gets this handler in its constructor; it is bound
     * to the main looper, so it may touch the list and the adapter directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 2030 carries a row position in arg1 and toggles that row's data20
                // between "check" and empty; this marker is what the delete button counts. Tapping
                // the same row twice leaves it unticked.
                case 2030:
                    int pos = msg.arg1;

                    if (CommonUtil.nvl(memoItemArr.get(pos).data20).equals("check")) {
                        memoItemArr.get(pos).data20 = "";
                    } else {
                        memoItemArr.get(pos).data20 = "check";
                    }
                    listAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Counts rows whose data20 is "check". With none, a toast asks the user to select items;
        // otherwise a confirmation dialog is shown and only its OK callback deletes, while cancel
        // and dismissal change nothing.
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 삭제
                int selectYnCnt = 0;
                for (int i = 0; i < memoItemArr.size(); i++) {
                    if (CommonUtil.nvl(memoItemArr.get(i).data20).equals("check")) {
                        selectYnCnt++;
                    }
                }

                if (selectYnCnt > 0) {
                    SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "",
                            getResources().getString(R.string.memo_temp_title_v2),
                            getResources().getString(R.string.memo_temp_msg_v2),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            // 삭제 프로세스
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
                } else {
                    CommonUtil.showToast(MemoTempListActivity.this, getString(R.string.memo_del_item_check_msg), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * For each ticked row, deletes the SQLite record by idx and then the files listed in data6,
     * shows one toast, and reloads the list so deleted rows disappear and the empty state updates.
     */
    private void memoDeleteProc() {
        // 삭제 프로세스
        for (int i = 0; i < memoItemArr.size(); i++) {
            if (CommonUtil.nvl(memoItemArr.get(i).data20).equals("check")) {
                // sqlite 삭제
                sqliteProc.memoTempDelete(memoItemArr.get(i).idx);
                // 이미지 파일 삭제
                memoPhotoDelete(memoItemArr.get(i).data6);
            }
        }

        CommonUtil.showToast(MemoTempListActivity.this, getString(R.string.memo_physical_delete), Toast.LENGTH_SHORT);

        // 삭제 후 데이테 갱신
        getMemoTempListProc();
        listAdapter.setMemoItemArr(memoItemArr);
        listAdapter.notifyDataSetChanged();

        if (memoItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * data6 holds a comma-separated list of file paths, and empty entries are skipped. For example
     * "a.jpg,,b.jpg" deletes a.jpg and b.jpg, while an empty value splits to a single empty entry,
     * so nothing is deleted.
     */
    private void memoPhotoDelete(String photo) {
        String[] arr = CommonUtil.nvl(photo).split(",");

        for (int i = 0; i < arr.length; i++) {
            if (!CommonUtil.nvl(arr[i]).equals("")) {
                // 파일 삭제
                CommonUtil.fileDelete(arr[i]);
            }
        }
    }

    /**
     * Only a RESULT_OK result whose check extra is true opens the detail screen, for the row at
     * touchPos; any other outcome leaves the user on the list.
     */
    public void setResultLauncher() {
        launcher_PwdCheck = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData().getBooleanExtra("check", false)) {
                        Intent intent = new Intent(MemoTempListActivity.this, MemoTempDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("idx", memoItemArr.get(touchPos).idx);
                        intent.putExtra("title", memoItemArr.get(touchPos).data4);
                        intent.putExtra("photoArr", memoItemArr.get(touchPos).data6);
                        intent.putExtra("pin", memoItemArr.get(touchPos).data10);
                        intent.putExtra("status", status);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
