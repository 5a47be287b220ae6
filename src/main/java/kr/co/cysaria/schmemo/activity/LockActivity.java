/*
 * Lets the user set or remove a numeric lock password together with a hint, kept as one lock
 * record through SQLiteProc. onCreate styles the screen, loads any stored record to prefill both
 * fields and sets isLockInfo, which the set button later uses to choose between updating that
 * record and inserting a new one. Setting needs a non-empty numeric password and a non-empty hint,
 * then a confirmation dialog; removal asks for confirmation, deletes the record and clears the
 * fields. Both confirmed actions update isLockInfo along with the database, so repeated set and
 * remove taps in one visit pick the right operation. The paid-version flag is refreshed on
 * creation and on every resume.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.UserManager;

public class LockActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private ImageView iv_back;
    private TextView tv_title, tv_lock, tv_hint, tv_msg1, tv_msg2, tv_msg3, tv_lock_set, tv_unlock_set;
    private EditText et_pwd, et_hint;
    private LinearLayout ll_root, ll_title, ll_hint_line, ll_top_line;
    private SoftKeyboardLsnedRelativeLayout sk_layout;

    private SQLiteProc sqliteProc;

    /**
     * Set from CommonUtil.paymentCheck in onCreate and again in each onResume.
     */
    private boolean isPayment = false;      // 유료버전 및 프로모션 여부
    /**
     * True once a lock record is known to exist, either loaded in onCreate or inserted by a
     * confirmed set; it decides update versus insert on the next confirmed set and is reset by a
     * confirmed removal.
     */
    private boolean isLockInfo = false;     // 잠금 정보 존재 여부

    // 다이얼로그 색상
    private int alertDialogColor = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lock);

        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_lock = findViewById(R.id.tv_lock);
        tv_hint = findViewById(R.id.tv_hint);
        et_pwd = findViewById(R.id.et_pwd);
        et_hint = findViewById(R.id.et_hint);
        ll_root = findViewById(R.id.ll_root);
        tv_lock_set = findViewById(R.id.tv_lock_set);
        tv_unlock_set = findViewById(R.id.tv_unlock_set);
        sk_layout = findViewById(R.id.sk_layout);
        tv_msg1 = findViewById(R.id.tv_msg1);
        tv_msg2 = findViewById(R.id.tv_msg2);
        tv_msg3 = findViewById(R.id.tv_msg3);
        ll_title = findViewById(R.id.ll_title);
        ll_hint_line = findViewById(R.id.ll_hint_line);

        InsetUtil.applySystemBarsPadding(ll_root);

        // 폰트 스타일 지정
        setFontStyle();

        // 리스너 - 소프트 키보드 표시/숨김
        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int keyboardHeight) {

            }

            @Override
            public void onSoftKeyboardHide() {

            }
        });

        // Created before the lookup below; the same instance serves the set and remove dialogs for
        // the rest of the visit.
        sqliteProc = new SQLiteProc(this);

        // 기존에 입력된 잠금 비밀번호, 잠금 힌트가 있으면 자동 입력
        MultiItem miInfo = sqliteProc.getLockInfo();
        // A null result means no lock record exists, so isLockInfo stays false and both fields
        // keep their layout defaults.
        if (miInfo != null) {
            isLockInfo = true;
            String pwd = CommonUtil.nvl(miInfo.data3);
            // A stored column may hold the literal text "null", which is treated as empty so it is
            // never shown; e.g. data3 = "null" leaves the password field blank.
            if (CommonUtil.nvl(pwd).equals("null")) pwd = "";    // 기본값이 null
            String hist = CommonUtil.nvl(miInfo.data4);
            if (CommonUtil.nvl(hist).equals("null")) hist = "";  // 기본값이 null

            // Fields are only written for non-empty values, so an empty stored value leaves that
            // field as the layout set it.
            if (!pwd.equals("")) et_pwd.setText(pwd);
            if (!hist.equals("")) et_hint.setText(hist);
        }

        // 버튼 클릭 리스너 정의
        setOnClickEvent();

        // 유료 버전 여부 검증
        paymentCheck();
    }

    // 폰트 스타일 및 색상 설정
    private void setFontStyle() {
        // Fonts are applied first, then the theme colors below are read from UserManager and
        // applied to the window, texts, icon and borders.
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_lock, 14);
        CommonUtil.setFontType(this, et_pwd, 18);
        CommonUtil.setFontType(this, tv_hint, 14);
        CommonUtil.setFontType(this, et_hint, 15);
        CommonUtil.setFontType(this, tv_msg1, 13);
        CommonUtil.setFontType(this, tv_msg2, 13);
        CommonUtil.setFontType(this, tv_msg3, 13);
        CommonUtil.setFontTypeBold(this, tv_lock_set, 16);
        CommonUtil.setFontTypeBold(this, tv_unlock_set, 16);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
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
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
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
        int color25 = UserManager.getInstance().color25;

        // The status bar takes the screen background color; statusTextColor 0 selects the
        // light-status-bar appearance, which draws dark icons, and any other value drops it. API
        // 30 and above use WindowInsetsController, 23 to 29 the decor view flags, and older
        // releases only get the bar color. Any exception is swallowed so the rest of the styling
        // still runs.
        try {   // 상태바 색상 + 상태바 글자 색상 변경
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set for setStatusBarColor to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0)
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    else
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else {
                    // setSystemUiVisibility replaces the whole flag set, so the non-zero branch
                    // clears every decor flag, not just the light-status-bar one.
                    if (statusTextColor == 0)
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        // tv_lock, tv_hint and tv_msg3 use the accent color1, while the inputs and the remaining
        // texts use textColor.
        tv_lock.setTextColor(color1);
        et_pwd.setTextColor(textColor);
        tv_hint.setTextColor(color1);
        et_hint.setTextColor(textColor);
        tv_msg1.setTextColor(textColor);
        tv_msg2.setTextColor(textColor);
        tv_msg3.setTextColor(color1);
        tv_lock_set.setTextColor(textColor);
        tv_unlock_set.setTextColor(textColor);
        // The back arrow is tinted with color9 through a color filter, so only its color changes,
        // not its drawable shape.
        iv_back.setColorFilter(color9);
        ll_hint_line.setBackgroundColor(lineColor);

        // The stroke width is cast to int, dropping the fraction of the converted pixel value: 1.4
        // becomes 1 and 0.9 becomes 0. If the field background is not a GradientDrawable, the cast
        // throws and the catch keeps the layout's border.
        try {   // 비밀번호 입력창 테두리 색상
            GradientDrawable background;
            background = (GradientDrawable) et_pwd.getBackground();
            background.setStroke((int) (CommonUtil.convertDpToPixel(0.7f, this)), lineColor);
            background.setColor(bgColor);
        } catch (Exception e) {
        }

        // The title bar gets its own color2 background, separate from the bgColor used for the
        // root and the status bar.
        ll_title.setBackgroundColor(color2);
    }

    // 유료 버전 및 프로모션 여부 확인
    private void paymentCheck() {
        // Same check as in onResume; the flag is stored but nothing on this screen branches on it.
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-checked on each resume so a change made while this screen was hidden is picked up on
        // return.
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 버튼 클릭 리스너 정의
    private void setOnClickEvent() {
        // 뒤로가기 버튼 클릭
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen without saving; any unsaved edits in the fields are
                // discarded.
                finish();
            }
        });

        // 암호 설정 클릭
        tv_lock_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields' keyboards are closed first, whichever validation outcome follows.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_pwd.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(et_hint.getWindowToken(), 0);

                // Checks run in order and stop at the first failure: empty password, empty hint,
                // then non-numeric password; e.g. password "12a" with an empty hint reports the
                // empty hint. Nothing is written until the dialog's OK.
                if (CommonUtil.nvl(et_pwd.getText().toString()).equals("")) {
                    CommonUtil.showToast(LockActivity.this, getString(R.string.lock_pwd_empty), Toast.LENGTH_SHORT);
                } else if (CommonUtil.nvl(et_hint.getText().toString()).equals("")) {
                    CommonUtil.showToast(LockActivity.this, getString(R.string.lock_hint_empty), Toast.LENGTH_SHORT);
                } else if (!CommonUtil.isNumeric(et_pwd.getText().toString())) {
                    CommonUtil.showToast(LockActivity.this, getString(R.string.pwd_number_check), Toast.LENGTH_SHORT);
                } else {
                    // The database is changed only in onSelectOk; choosing cancel or pressing back
                    // in the dialog leaves the record and the fields as they are.
                    SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.lock_set_msg_title),
                            getResources().getString(R.string.lock_set_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            // 예 버튼 클릭

                            // 설정 클릭 - 처음 설정이면 insert, 변경이면 update
                            if (isLockInfo) {
                                // An existing record is updated in place with the current texts of
                                // both fields.
                                sqliteProc.setLockUpdate(et_pwd.getText().toString(), et_hint.getText().toString());
                            } else {
                                String hint = et_hint.getText().toString();
                                // On the insert path single quotes are doubled, as in an SQL
                                // string literal: a hint of it's is stored as it''s.
                                hint = hint.replaceAll("'", "''");

                                MultiItem miInfo = new MultiItem();
                                // These two keys mark the record as the lock entry; data3 holds
                                // the password and data4 the hint, the same columns read back in
                                // onCreate.
                                miInfo.data1 = "NAVI_LOCK";
                                miInfo.data2 = "LOCK_INFO";
                                miInfo.data3 = et_pwd.getText().toString();
                                miInfo.data4 = hint;
                                sqliteProc.setMultiInfo(miInfo);
                                // Flipping the flag makes a second confirmed set during the same
                                // visit update this record instead of inserting another one.
                                isLockInfo = true;
                            }

                            // The success toast follows either branch.
                            CommonUtil.showToast(LockActivity.this, getString(R.string.lock_set_success), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onSelectCancel() {
                            // 아니오 버튼 클릭
                        }

                        @Override
                        public void onCancel() {
                            // 백버튼 클릭
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }
            }
        });

        // 암호 해제 클릭
        tv_unlock_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_pwd.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(et_hint.getWindowToken(), 0);

                // Unlike setting, removal checks no fields and asks for confirmation even when no
                // record is stored.
                SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.lock_set_msg_title),
                        getResources().getString(R.string.lock_unset_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        // 예 버튼 클릭 - 기존 암호 삭제
                        sqliteProc.deleteLockInfo();
                        // Resetting the flag makes the next confirmed set insert a fresh record;
                        // clearing both fields keeps the screen matching the now empty store.
                        isLockInfo = false;
                        et_pwd.setText("");
                        et_hint.setText("");
                        CommonUtil.showToast(LockActivity.this, getString(R.string.lock_unset_success), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSelectCancel() {
                        // 아니오 버튼 클릭
                    }

                    @Override
                    public void onCancel() {
                        // 백버튼 클릭
                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });
    }    // setOnClickEvent() END
}
