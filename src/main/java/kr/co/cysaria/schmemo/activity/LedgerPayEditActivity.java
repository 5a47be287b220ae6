/*
 * Lets the user create or edit one ledger payment-method record, made up of a name, an optional
 * comment and an icon. onCreate reads "idx" and "iconName" from the launching intent and applies
 * theme colors from UserManager. It then registers the icon-picker launcher and either loads the
 * existing record through SQLiteProc (positive idx) or starts a blank form with a default icon.
 * Saving happens only from tv_ok: an existing record is updated after the user picks one of two
 * options in a dialog, and a new record is inserted with the next order value. Both save paths set
 * RESULT_OK and finish with a fade transition.
 */
package kr.co.cysaria.schmemo.activity;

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

public class LedgerPayEditActivity extends BaseActivity {

    // 메모 전체
    private LinearLayout ll_root;
    // 메모 상단 백버튼 터치영역
    private LinearLayout ll_top;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private LinearLayout ll_bottom;
    private TextView tv_ok;
    private TextView tv_title;
    // 메모 본문
    private LinearLayout ll_body;
    private RelativeLayout rl_icon;
    private ImageView iv_icon;
    private RelativeLayout rl_comment;
    private ImageView iv_comment;
    private EditText et_name;
    private LinearLayout ll_comment;
    private EditText et_comment;

    private LinearLayout ll_comment_title;
    private ImageView iv_comment_title;
    private TextView tv_comment_title;

    private RelativeLayout rl_comment_del;
    private ImageView iv_comment_del;

    /**
     * Record key taken from the intent; 0, the default when the extra is absent, means add mode
     * and any positive value means edit mode.
     */
    private int idx = 0;
    /**
     * Record loaded in edit mode; stays null in add mode or when the lookup finds nothing, and in
     * the latter case tapping tv_ok closes the screen without saving.
     */
    private MultiItem multiItem = null;
    /**
     * Icon key sent to the icon picker and written to data7 on save; replaced by whatever key the
     * picker returns.
     */
    private String iconName = "";

    private SQLiteProc sqliteProc;

    private int alertDialogColor = 0;
    private int textColor = 0;
    /**
     * Filled by setFontStyle, so setFontStyle has to run before any icon is drawn.
     */
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;

    private int isDarkMode = 0;
    private int bgColor = 0;
    /**
     * Tint applied to the icons; like iconType it is only valid after setFontStyle has run.
     */
    private int color9 = 0;

    // 메인 스레드에서 지연 작업을 하기 위한 핸들러
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private SchMemoApplication m_app;

    // 아이콘 편집 화면 전환을 위한 변수
    private ActivityResultLauncher<Intent> launcher_LedgerPayIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView; if it throws, the exception
        // is swallowed and the layout is still set.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_ledger_pay_edit);

        Intent intent = getIntent();
        // A missing "idx" extra yields 0, which routes the screen into add mode below.
        idx = intent.getIntExtra("idx", 0);
        iconName = intent.getStringExtra("iconName");

        m_app = (SchMemoApplication) getApplication();

        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_top);
        ll_right = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_body = findViewById(R.id.ll_body);
        rl_icon = findViewById(R.id.rl_icon);
        iv_icon = findViewById(R.id.iv_icon);
        rl_comment = findViewById(R.id.rl_comment);
        iv_comment = findViewById(R.id.iv_comment);
        et_name = findViewById(R.id.et_name);
        tv_ok = findViewById(R.id.tv_ok);
        tv_title = findViewById(R.id.tv_title);

        ll_comment_title = findViewById(R.id.ll_comment_title);
        iv_comment_title = findViewById(R.id.iv_comment_title);
        tv_comment_title = findViewById(R.id.tv_comment_title);

        rl_comment_del = findViewById(R.id.rl_comment_del);
        iv_comment_del = findViewById(R.id.iv_comment_del);
        ll_comment = findViewById(R.id.ll_comment);
        et_comment = findViewById(R.id.et_comment);

        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(LedgerPayEditActivity.this);
        // Order matters here: setFontStyle fills iconType and color9 before the icon is drawn.
        // setResultLauncher registers the launcher while the activity is still being created,
        // which registerForActivityResult requires.
        setFontStyle();
        setResultLauncher();

        if (idx > 0) {
            multiItem = sqliteProc.getLedgerPayItem(idx);
            if(multiItem != null) {
                // data3 holds the payment name and data8 the comment; the comment section is only
                // revealed when the stored comment is non-empty.
                et_name.setText(CommonUtil.nvl(multiItem.data3));
                if (!CommonUtil.nvl(multiItem.data8).equals("")) {
                    et_comment.setText(multiItem.data8);
                    ll_comment_title.setVisibility(View.VISIBLE);
                    ll_comment.setVisibility(View.VISIBLE);
                }
                // In edit mode the icon comes from the intent's iconName rather than from the
                // record's data7.
                iv_icon.setImageResource(CommonUtil.setLedgerPayIcon(LedgerPayEditActivity.this, CommonUtil.nvl(iconName), iconType));
                iv_icon.setColorFilter(color9);
            }
        } else {
            // With no record, a fixed default key is stored so that a save without ever opening
            // the picker still writes an icon into data7.
            iconName = "I16";
            iv_icon.setImageResource(CommonUtil.setLedgerPayIcon(LedgerPayEditActivity.this, CommonUtil.nvl("I16"), iconType));
            iv_icon.setColorFilter(color9);
        }

        et_name.requestFocus();

        try {
            // The keyboard is shown 100 ms later on the main thread, after focus has moved to the
            // name field; any exception from posting is ignored.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mInputMethodManager.showSoftInput(et_name, 0);
                }
            }, 100);
        } catch (Exception e) {
        }

        setOnClickEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard using et_name's window token each time the screen is paused.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
    }

    /**
     * Wires every click and text listener; it runs last in onCreate, after the views are bound and
     * the launcher is registered.
     */
    private void setOnClickEvent(){
        rl_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerPayEditActivity.this, LedgerPayIconActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses an existing picker instance instead of stacking
                // a new one. The current idx and iconName are passed so the picker can show the
                // current choice.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("idx", idx);
                intent.putExtra("iconName", iconName);
                launcher_LedgerPayIcon.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Tapping these outer areas closes the screen without saving and without calling
        // setResult, so the caller gets the default canceled result.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty name blocks saving: the hint is recolored as a warning, and focus and
                // the keyboard go back to the name field.
                if(CommonUtil.nvl(et_name.getText().toString()).equals("")){
                    if(isDarkMode == 1){
                        // Dark mode uses a different warning color; the text watcher below resets
                        // the hint color on the next edit.
                        et_name.setHintTextColor(CommonUtil.getColor(LedgerPayEditActivity.this, R.color.dark_mode_sun_color));
                    } else {
                        et_name.setHintTextColor(CommonUtil.getColor(LedgerPayEditActivity.this, R.color.errorNotiColor));
                    }
                    et_name.requestFocus();
                    try {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                mInputMethodManager.showSoftInput(et_name, 0);
                            }
                        }, 0);
                    } catch (Exception e) {
                    }

                } else {
                    // Edit mode: changes are saved only after the user chooses an option in the
                    // dialog.
                    if(idx > 0){
                        if(multiItem == null){
                            finish();
                            return;
                        }
                        String dialogSubTitle = getResources().getString(R.string.ledger_inout_update_btn1);
                        String dialogBtn1 = getResources().getString(R.string.ledger_inout_update_btn2);
                        String dialogBtn2 = getResources().getString(R.string.cancel);
                        // The dialog shows the update title and message, two choice buttons and a
                        // cancel button; the listener set below performs the actual save.
                        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.ledger_inout_update_title), getResources().getString(R.string.ledger_inout_update_msg),
                                dialogSubTitle, dialogBtn1,dialogBtn2, "", 3);

                        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                            @Override
                            public void onSelectBtn1() {
                                // Name goes into data3, the current time from dtCurrent into
                                // data5, the icon key into data7 and the comment into data8. The
                                // second choice writes the same fields and differs only in the
                                // flag passed to ledgerPayUpdate.
                                multiItem.data3 = CommonUtil.nvl(et_name.getText().toString());
                                multiItem.data5 = CommonUtil.dtCurrent();
                                multiItem.data7 = CommonUtil.nvl(iconName);
                                multiItem.data8 = CommonUtil.nvl(et_comment.getText().toString());
                                sqliteProc.ledgerPayUpdate(multiItem, false);
                                // If this record is the one stored as payIdx in the ledgerOption
                                // preferences, its cached payName is rewritten to the new name.
                                // commit writes the change synchronously.
                                SharedPreferences sharedPref = LedgerPayEditActivity.this.getSharedPreferences("ledgerOption", Context.MODE_PRIVATE);
                                SharedPreferences.Editor sharedPref_editor = sharedPref.edit();
                                if(multiItem.idx == sharedPref.getInt("payIdx", 0)){
                                    sharedPref_editor.putString("payName", multiItem.data3);
                                    sharedPref_editor.commit();
                                }

                                // 하단 월별 데이터 업데이트 처리를 하기 위해 설정
                                if(m_app != null) {
                                    m_app.isLedgerMonthUpdate = true;
                                }

                                // The result is set and the screen finished 300 ms after the
                                // update, through the main-thread handler.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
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
                                multiItem.data7 = CommonUtil.nvl(iconName);
                                multiItem.data8 = CommonUtil.nvl(et_comment.getText().toString());

                                // Same save as the first choice, except that ledgerPayUpdate
                                // receives true.
                                sqliteProc.ledgerPayUpdate(multiItem, true);
                                SharedPreferences sharedPref = LedgerPayEditActivity.this.getSharedPreferences("ledgerOption", Context.MODE_PRIVATE);
                                SharedPreferences.Editor sharedPref_editor = sharedPref.edit();
                                if(multiItem.idx == sharedPref.getInt("payIdx", 0)){
                                    sharedPref_editor.putString("payName", multiItem.data3);
                                    sharedPref_editor.commit();
                                }

                                // 하단 월별 데이터 업데이트 처리를 하기 위해 설정
                                if(m_app != null) {
                                    m_app.isLedgerMonthUpdate = true;
                                }

                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    }
                                }, 300);
                            }

                            // The remaining choices and cancel leave the record unchanged and keep
                            // the screen open.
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

                        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");

                    } else {
                        // 새 결제수단 추가
                        int order = sqliteProc.getLedgerPayMaxOrder();

                        MultiItem item = new MultiItem();
                        // data1 and data2 are fixed tags stored with every payment-method record
                        // inserted from here.
                        item.data1 = "PAY_CATEGORY";
                        item.data2 = "PAY_INFO";
                        item.data3 = CommonUtil.nvl(et_name.getText().toString());
                        item.data4 = (order+1)+"";
                        item.data5 = CommonUtil.dtCurrent();
                        item.data7 = CommonUtil.nvl(iconName);
                        item.data8 = CommonUtil.nvl(et_comment.getText().toString());
                        // Only this insert path passes the name and comment through
                        // setSinglequoteReplace_String before handing the item to setMultiInfo3.
                        item.data3 = CommonUtil.setSinglequoteReplace_String(item.data3);
                        item.data8 = CommonUtil.setSinglequoteReplace_String(item.data8);
                        sqliteProc.setMultiInfo3(item);
                        Intent intent = new Intent();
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
                // Any change to the name, including the first typed character, restores the hint
                // to the normal disabled color after an empty-name warning.
                et_name.setHintTextColor(CommonUtil.getColor(LedgerPayEditActivity.this, R.color.disableTextColor));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reveals the comment section, then focuses the comment field and shows the
                // keyboard for it.
                ll_comment.setVisibility(View.VISIBLE);
                ll_comment_title.setVisibility(View.VISIBLE);
                et_comment.requestFocus();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        mInputMethodManager.showSoftInput(et_comment, 0);
                    }
                }, 0);
            }
        });

        rl_comment_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty comment needs confirmation before it is cleared; an empty one is
                // hidden at once.
                if(!CommonUtil.nvl(et_comment.getText().toString()).equals("")){
                    SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.comment_cancel_title_v2), getResources().getString(R.string.comment_cancel_msg_v2),
                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            // Clearing the text matters because save reads et_comment even when it
                            // is hidden, so an empty comment is stored as "".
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
                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                } else {
                    et_comment.setText("");
                    ll_comment.setVisibility(View.GONE);
                    ll_comment_title.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setFontStyle(){
        // Copies theme values from the UserManager singleton. Only isDarkMode, iconType, bgColor,
        // textColor, pointTextColor, alertDialogColor and color9 are kept in fields; the other
        // values live only for this call.
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
        int color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, et_name, 16);
        CommonUtil.setFontTypeBold(this, tv_ok, 15);
        CommonUtil.setFontType(this, tv_comment_title, 14);
        CommonUtil.setFontType(this, et_comment, 14);

        tv_title.setTextColor(textColor);
        et_name.setTextColor(textColor);
        tv_ok.setTextColor(textColor);
        // The comment title uses color1, while the text fields and tv_ok use textColor.
        tv_comment_title.setTextColor(color1);
        et_comment.setTextColor(textColor);
        iv_comment.setColorFilter(color9);
        iv_comment_title.setColorFilter(color9);
        iv_comment_del.setColorFilter(color9);

        try {
            // The body background is recolored only when it is a GradientDrawable; a failed cast
            // is swallowed and the layout's own background stays.
            GradientDrawable gradrawable = (GradientDrawable) ll_body.getBackground();
            gradrawable.setColor(bgColor);
        } catch (Exception e){
        }
    }

    @Override
    public void onBackPressed() {
        // Closes with the same fade as the other exits; no result is set here.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // 아이콘 편집 액티비티 전환을 위한 onResultActivity 함수
    public void setResultLauncher() {
        // The callback updates the icon only on RESULT_OK; any other result keeps the previous
        // iconName and image.
        launcher_LedgerPayIcon = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            // 아이콘 변경한 경우 해당 아이콘을 변경하도록 수정 처리
                            Intent intent = result.getData();
                            // The returned key is what gets saved to data7; the "icon" extra is
                            // used only to display the image.
                            iconName = intent.getStringExtra("iconName");
                            // Defaults to 0 when the picker sends no "icon" extra.
                            int icon = intent.getIntExtra("icon", 0);
                            iv_icon.setImageResource(icon);
                        }
                    }
                });
    }
}
