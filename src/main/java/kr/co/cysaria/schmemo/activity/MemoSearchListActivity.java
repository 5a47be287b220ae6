/*
 * Searches stored memos by keyword, optionally limited to one tag or to favorites, and lists the
 * matches for opening. onCreate reads the starting keyword, tag and caller flag from the intent,
 * wires the views, themes the screen, registers the two result launchers and, when a keyword
 * arrived, runs the search at once. Tapping a row either opens the memo, asks for its password
 * first, or, in memoAdd mode, returns the chosen memo to the app object and closes. onResume
 * reloads the results when another screen has set the application's memoSearchUpdate flag.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import kr.co.cysaria.schmemo.adapter.MemoListAdapter;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class MemoSearchListActivity extends BaseActivity {

    private RelativeLayout rl_back, rl_search;
    private ListView lv_info;
    private TextView tv_empty, tv_title, tv_input_empty;
    private EditText et_keyword;
    /**
     * Current search results; getMemo replaces this reference with a fresh list on every search,
     * and the item click listener indexes it by the tapped position.
     */
    private ArrayList<MemoItem> memoItemArr = new ArrayList<>();
    private MemoListAdapter adapter;
    private SQLiteProc sqliteProc;
    private boolean isPayment = false;
    private SchMemoApplication m_app;
    /**
     * flag comes from the launching intent and switches row taps into memoAdd mode; keyword is the
     * last submitted search text.
     */
    private String keyword = "", flag = "";
    /**
     * tagIdx selects the search scope in getMemo (positive = one tag, -1 = favorites, anything
     * else = all memos); touchIdx keeps the tapped locked memo's idx while the password screen is
     * open.
     */
    private int tagIdx = 0, touchIdx = 0;
    private LinearLayout ll_root, ll_title, ll_search_bg;
    private ImageView iv_back, iv_search;
    /**
     * Whether the adapter shows photo previews, read from the stored preview setting in onCreate.
     */
    private boolean isPhotoPreview = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_memo_search_list);

        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        tagIdx = intent.getIntExtra("tagIdx", 0);
        keyword = intent.getStringExtra("keyword");

        m_app = (SchMemoApplication) this.getApplication();

        lv_info = (ListView) findViewById(R.id.lv_info);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        tv_input_empty = (TextView) findViewById(R.id.tv_input_empty);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);
        iv_search = findViewById(R.id.iv_search);
        ll_search_bg = findViewById(R.id.ll_search_bg);

        // 시스템 바 inset만큼 패딩
        InsetUtil.applySystemBarsPadding(ll_root);

        memoItemArr.clear();

        sqliteProc = new SQLiteProc(this);

        // The adapter gets the main-thread handler and starts with the empty list; getMemo later
        // hands it each new result list.
        adapter = new MemoListAdapter(this, memoItemArr, mHandler, true);
        lv_info.setAdapter(adapter);

        lv_info.setOnItemClickListener(itemClickListener);

        tv_empty.setText(R.string.memo_search_empty);

        setOnClickEvent();

        paymentCheck();

        // With no starting keyword the screen waits for input, so the keyboard is opened after a
        // 100 ms delay on the main handler, giving the EditText time to be laid out before focus
        // is requested.
        if (!CommonUtil.nvl(keyword).equals("")) {

        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    et_keyword.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_keyword, 0);

                }
            }, 100);
        }

        // A missing setting counts as previews on; only a data3 value of exactly "N" turns them
        // off.
        MultiItem multiItem = sqliteProc.getMemoListPreviewSetting();
        if (multiItem != null) {
            if (CommonUtil.nvl(multiItem.data3).equals("N")) {
                isPhotoPreview = false;
            } else {
                isPhotoPreview = true;
            }
        } else {
            isPhotoPreview = true;
        }

        // Theming and launcher registration happen before the automatic search below;
        // registerForActivityResult has to run while the activity is still being created.
        setFontStyle();
        setResultLauncher();

        // A keyword passed in the intent is typed into the box and submitted through the search
        // button's own click handler, so it goes through the same empty check and query path as a
        // manual search.
        if (!CommonUtil.nvl(keyword).equals("")) {
            et_keyword.setText(CommonUtil.nvl(keyword));
            rl_search.performClick();
        }

    }

    private void setFontStyle() {

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, et_keyword, 15);
        CommonUtil.setFontType(this, tv_input_empty, 13);
        CommonUtil.setFontType(this, tv_empty, 15);

        // All colors come from the UserManager singleton, so this screen follows the app-wide
        // theme.
        int statusBarColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int boxColor = UserManager.getInstance().lineColor;

        // Status bar styling goes through WindowInsetsController on API 30 and up and through
        // setSystemUiVisibility on API 23 to 29; below 23 only the bar color is set. A
        // statusTextColor of 0 asks for the light-status-bar appearance, meaning dark icons. Any
        // exception is swallowed so theming never stops the screen from opening.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
                    if (UserManager.getInstance().statusTextColor == 0) {
                        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (UserManager.getInstance().statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(statusBarColor);
        tv_title.setTextColor(textColor);

        et_keyword.setTextColor(textColor);
        tv_input_empty.setTextColor(textColor);
        tv_empty.setTextColor(textColor);

        et_keyword.setHintTextColor(disableTextColor);

        iv_back.setColorFilter(UserManager.getInstance().color9);
        iv_search.setColorFilter(UserManager.getInstance().color9);

        ll_title.setBackgroundColor(UserManager.getInstance().color2);

        // The search box background is recolored only when it is a GradientDrawable; any other
        // drawable throws ClassCastException here, which is caught, and the original color stays.
        try {
            GradientDrawable drawable = (GradientDrawable) ll_search_bg.getBackground();
            drawable.setColor(UserManager.getInstance().color25);
        } catch (Exception e) {
        }

    }

    /**
     * Runs the query for the current keyword within the tagIdx scope and shows either the list or
     * the empty message. For example, tagIdx 3 runs the tag query with keyword and 3, while tagIdx
     * 0 searches all memos. When isFinish is true and nothing matches, the activity closes instead
     * of showing an empty list.
     */
    private void getMemo(boolean isFinish) {

        memoItemArr.clear();

        if (tagIdx > 0) {
            memoItemArr = sqliteProc.getMemoSearchListTag(keyword, tagIdx);
        } else if (tagIdx == -1) {
            memoItemArr = sqliteProc.getMemoSearchListFavorite(keyword);
        } else {
            memoItemArr = sqliteProc.getMemoSearchList(keyword);
        }

        if (isFinish) {
            if (memoItemArr.size() == 0) {
                finish();
                return;
            }
        }

        // The adapter must receive the new list reference because memoItemArr was just reassigned,
        // not refilled; the preview flag is passed along with it.
        adapter.setMemoItemArr(memoItemArr, false, isPhotoPreview);
        adapter.notifyDataSetChanged();

        if (memoItemArr.size() > 0) {
            lv_info.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            lv_info.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }

    }

    private void paymentCheck() {

        isPayment = CommonUtil.paymentCheck(this);
    }

    /**
     * A non-empty data2 marks a row as password-locked, and the data2 value is sent to the
     * password screen as "pwd".
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            // In memoAdd mode locked memos cannot be picked and only show a toast; unlocked ones
            // open through launcher_MemoDetail so that its result can close this screen.
            if (CommonUtil.nvl(flag).equals("memoAdd")) {
                if (!CommonUtil.nvl(memoItemArr.get(position).data2).equals("")) {
                    CommonUtil.showToast(MemoSearchListActivity.this, getString(R.string.pwd_memo_add_msg), Toast.LENGTH_SHORT);
                } else {

                    Intent intent = new Intent(MemoSearchListActivity.this, MemoDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("idx", memoItemArr.get(position).idx);
                    intent.putExtra("flag", flag);
                    launcher_MemoDetail.launch(intent);
                }
            } else {
                if (!CommonUtil.nvl(memoItemArr.get(position).data2).equals("")) {
                    // touchIdx is stored because the password result callback gets only a check
                    // flag back and needs to know which memo to open.
                    touchIdx = memoItemArr.get(position).idx;
                    
                        Intent intent = new Intent(MemoSearchListActivity.this, PwdCheckActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    
                        intent.putExtra("pwd", memoItemArr.get(position).data2);
                        intent.putExtra("hint", memoItemArr.get(position).data3);
                        intent.putExtra("idx", memoItemArr.get(position).idx);
                        intent.putExtra("capture", CommonUtil.nvl(memoItemArr.get(position).capture));
    
                        launcher_PwdCheck.launch(intent);
                        // Replaces the default transition with a fade for the password screen.
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {

                    // Unlocked memos outside memoAdd mode open with plain startActivity, so no
                    // result comes back to this screen.
                    Intent intent = new Intent(MemoSearchListActivity.this, MemoDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("idx", memoItemArr.get(position).idx);
                    intent.putExtra("flag", flag);
                    startActivity(intent);
                }
            }


        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Payment status is re-read on every resume, since it can change while other screens are
        // in front.
        isPayment = CommonUtil.paymentCheck(this);

        if (m_app != null) {
            // The flag is reset before reloading so each update request causes one reload;
            // getMemo(true) closes this screen when the edit left no matches.
            if (m_app.memoSearchUpdate) {
                m_app.memoSearchUpdate = false;

                getMemo(true);
            }

        }

    }


    /**
     * Bound to the main looper and handed to the adapter; only messages with what == 11 are looked
     * at.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 11) {
                int idx = msg.arg1;
            }

        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    private void setOnClickEvent() {



        // Hides the keyboard first, then either shows the empty-input warning or saves the typed
        // text as keyword and searches without the close-on-empty behavior.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_keyword.getWindowToken(), 0);

                if (CommonUtil.nvl(et_keyword.getText().toString()).equals("")) {
                    tv_input_empty.setVisibility(View.VISIBLE);
                } else {
                    keyword = et_keyword.getText().toString();
                    tv_input_empty.setVisibility(View.GONE);

                    getMemo(false);
                }

            }
        });

        // Any IME action, whatever its actionId, submits the search, and returning true consumes
        // the event so the keyboard's default handling does not run.
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                rl_search.performClick();
                return true;
            }
        });

        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                tv_input_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    ActivityResultLauncher<Intent> launcher_MemoDetail;
    ActivityResultLauncher<Intent> launcher_PwdCheck;

    /**
     * Registers the launchers used by the item click listener; they must exist before any row can
     * be tapped, which is why onCreate calls this during creation.
     */
    public void setResultLauncher() {
        launcher_MemoDetail = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // On success the detail screen's idx and title are stored on the
                        // application object for another screen to read, and this screen closes
                        // without an animation.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            int idx = intent.getIntExtra("idx", 0);
                            String title = intent.getStringExtra("title");

                            if (m_app != null) {
                                m_app.searchIdx = idx;
                                m_app.searchTitle = title;
                            }

                            finish();
                            overridePendingTransition(0, 0);

                        }
                    }
                });

        launcher_PwdCheck = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Opens the memo only when the password screen reports check as true; a
                        // cancelled or failed check leaves the list as it was.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            boolean check = intent.getBooleanExtra("check", false);
                            if (check) {
                                Intent newIntent = new Intent(MemoSearchListActivity.this, MemoDetailActivity.class);
                                newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Uses the idx saved at tap time, since the tapped position may no
                                // longer be valid after the round trip.
                                newIntent.putExtra("idx", touchIdx);

                                startActivity(newIntent);

                            }
                        }
                    }
                });

    }


}
