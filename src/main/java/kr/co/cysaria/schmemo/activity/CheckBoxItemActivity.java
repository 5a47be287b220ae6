/*
 * Lets the user build a checklist of text rows and hand it back to the calling screen. Each row is
 * inflated from checkbox_item into ll_check_body and tagged with a rising number, which its delete
 * button uses to find it again. The add button and the keyboard's action key append a new row only
 * when the row being checked is not blank. The save button returns every row's text as an
 * ArrayList extra named checkItemArr with RESULT_OK. setFontStyle must run before the first
 * addCheckBoxItem, because each row takes textColor, lineColor and color9 from fields that
 * setFontStyle fills.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.UserManager;

public class CheckBoxItemActivity extends BaseActivity{

    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private LinearLayout ll_check_body;
    private LinearLayout ll_add;
    private LinearLayout ll_bottom_menu;

    private ImageView iv_back;
    private ImageView iv_add;
    private RelativeLayout rl_back;
    private RelativeLayout rl_save;
    private TextView tv_save;
    private TextView tv_title;

    /**
     * Counter for row tags. It is pre-incremented in addCheckBoxItem, so the first row gets tag 1,
     * and a tag is not reused while the activity lives, even after rows are deleted.
     */
    private int index = 0;
    private int iconType = 0;
    private int pointBgColor = 0;
    /**
     * textColor, lineColor and color9 are copied from UserManager in setFontStyle and read later
     * each time a row is styled. They stay 0 until setFontStyle has run.
     */
    private int textColor = 0;
    private int lineColor = 0;
    private int color9 = 0;

    private SoftKeyboardLsnedRelativeLayout sk_layout;
    private boolean isShowKeyboard = false; //키보드가 올라가 있는지 여부
    /**
     * Main-thread handler, used here only to delay showing the keyboard after a row is added.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_checkbox_item);

        ll_check_body = findViewById(R.id.ll_check_body);
        ll_add = findViewById(R.id.ll_add);
        rl_back = findViewById(R.id.rl_back);
        rl_save = findViewById(R.id.rl_save);
        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);
        iv_add = findViewById(R.id.iv_add);
        tv_save = findViewById(R.id.tv_save);
        tv_title = findViewById(R.id.tv_title);
        ll_bottom_menu = findViewById(R.id.ll_bottom_menu);

        sk_layout = findViewById(R.id.sk_layout); //SoftKeyboardLsnedRelativeLayout

        InsetUtil.applySystemBarsPadding(ll_root);

        rl_back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_add.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                checkItemAdd();
            }
        });

        rl_save.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                getCheckItem();
            }
        });

        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int bottomMargin) {
                isShowKeyboard = true;
                // On API 35 (VANILLA_ICE_CREAM) and above, the bottom menu is lifted by the bottom
                // margin the layout reports for the keyboard. Older versions leave the menu's
                // layout params untouched. The cast assumes the menu sits inside a LinearLayout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
                    params.bottomMargin = bottomMargin;
                    ll_bottom_menu.setLayoutParams(params);
                }
            }

            @Override
            public void onSoftKeyboardHide() {
                isShowKeyboard = false;

                // Setting the margin back to 0 undoes the lift applied in onSoftKeyboardShow, so
                // the menu returns to the bottom edge.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
                    params.bottomMargin = 0;
                    ll_bottom_menu.setLayoutParams(params);
                }
            }
        });

        // Order matters: setFontStyle fills the colour fields before the first row reads them. The
        // first row starts with its empty notice hidden (isAdd false).
        setFontStyle();
        addCheckBoxItem(false);
    }
    
    /**
     * Applies the user's theme. It reads colours from UserManager's static fields, styles the
     * status bar, title, icons, bottom menu and save button, and keeps in fields the colours that
     * rows need later.
     */
    private void setFontStyle(){

        // 글꼴 스타일 - 폰트
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_save, 16);

        // 네이티브 앱 글꼴 스타일 - 앱 상태바, 앱바 적용
        UserManager.getInstance();
        int isDarkMode =  UserManager.isDarkMode;
        UserManager.getInstance();
        iconType =  UserManager.iconType;

        UserManager.getInstance();
        int bgColor =  UserManager.bgColor;
        UserManager.getInstance();
        textColor =  UserManager.textColor;
        UserManager.getInstance();
        int pointTextColor =  UserManager.pointTextColor;
        UserManager.getInstance();
        pointBgColor =  UserManager.pointBgColor;
        UserManager.getInstance();
        int disableTextColor =  UserManager.disableTextColor;
        UserManager.getInstance();
        int satTextColor =  UserManager.satTextColor;
        UserManager.getInstance();
        int sunTextColor =  UserManager.sunTextColor;
        UserManager.getInstance();
        int alertDialogColor =  UserManager.alertDialogColor;
        UserManager.getInstance();
        lineColor =  UserManager.lineColor;
        UserManager.getInstance();
        int focusTextColor =  UserManager.focusTextColor;
        UserManager.getInstance();
        int statusTextColor =  UserManager.statusTextColor;
        UserManager.getInstance();
        int color1 = UserManager.color1;
        UserManager.getInstance();
        int color2 = UserManager.color2;
        UserManager.getInstance();
        int color3 = UserManager.color3;
        UserManager.getInstance();
        int color4 = UserManager.color4;
        UserManager.getInstance();
        int color5 = UserManager.color5;
        UserManager.getInstance();
        int color6 = UserManager.color6;
        UserManager.getInstance();
        int color7 = UserManager.color7;
        UserManager.getInstance();
        int color8 = UserManager.color8;
        UserManager.getInstance();
        color9 = UserManager.color9;
        UserManager.getInstance();
        int color10 = UserManager.color10;
        UserManager.getInstance();
        int color11 = UserManager.color11;
        UserManager.getInstance();
        int color12 = UserManager.color12;
        UserManager.getInstance();
        int color13 = UserManager.color13;
        UserManager.getInstance();
        int color14 = UserManager.color14;

        UserManager.getInstance();
        int color15 = UserManager.color15;
        UserManager.getInstance();
        int color16 = UserManager.color16;
        UserManager.getInstance();
        int color17 = UserManager.color17;
        UserManager.getInstance();
        int color18 = UserManager.color18;
        UserManager.getInstance();
        int color19 = UserManager.color19;
        UserManager.getInstance();
        int color20 = UserManager.color20;

        UserManager.getInstance();
        int nextBgColor = UserManager.nextBgColor;

        // 상태 바 글자 색, 배경 색
        try {
            Window window = getWindow();
    
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            // Any exception in this block is swallowed and the bar keeps its default look.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
    
            // 글자 색 변경
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Build.VERSION_CODES 6.0 이상인 경우
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Build.VERSION_CODES.R = 30
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 selects the light-status-bar appearance, which draws dark
                    // icons, and any other value clears it for light icons. API 30 and above use
                    // WindowInsetsController, API 23–29 use the older system UI visibility flags,
                    // and below API 23 nothing changes.
                    if(statusTextColor == 0) {
                        windowInsetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        ); // 진한 글자색
                    } else {
                        windowInsetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        ); // 연한 글자색
                    }
                } else {
                    if(statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        );
                    } else {
                        // setSystemUiVisibility replaces the whole flag set, so passing 0 clears
                        // every visibility flag, not just the light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } else {
                // Build.VERSION_CODES 6.0 미만인 경우
                // 기본값
            }
        } catch(Exception e) {

        }
        
        // 전체 배경
        ll_root.setBackgroundColor(bgColor);
        // 타이틀
        tv_title.setTextColor(textColor);
        tv_save.setTextColor(color13);

        // 메뉴 아이콘
        iv_back.setColorFilter(color9);
        iv_add.setColorFilter(color9);

        // 타이틀 배경
        ll_title.setBackgroundColor(color2);

        // 메모 작성된 내용 메뉴 작성 (따로 bgColor가 있는 곳은 전부 여기서 해결)
        try {
            // memo_edit_menu must be a LayerDrawable whose layers 0 and 1 are GradientDrawables.
            // If a cast fails, the catch skips the rest of the block and the bottom menu keeps its
            // layout background. The stroke width passed to setStroke is 1 pixel, not dp.
            Drawable dr = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
            LayerDrawable ld = (LayerDrawable) dr;
    
            GradientDrawable backgroundShape = (GradientDrawable) ld.getDrawable(0);
            GradientDrawable backgroundShapeIn = (GradientDrawable) ld.getDrawable(1);
    
            // 테두리 값
    
            backgroundShape.setStroke(1, color7);
    
            // 배경 색
            backgroundShape.setColor(bgColor);
            backgroundShapeIn.setColor(bgColor);
    
            // 하단 메뉴 배경
            ll_bottom_menu.setBackground(ld);
        } catch (Exception e){

        }

        // tv_save's background must be a GradientDrawable. Otherwise the cast throws and the
        // button keeps its layout colour.
        try {
            // 버튼 색상
            GradientDrawable shape = (GradientDrawable) tv_save.getBackground();
            shape.setColor(color8);
        } catch (Exception e){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 체크 항목 가져오기
    private void getCheckItem(){
        // Collects every row's raw text in screen order, blank rows included. It also hides the
        // keyboard using each row's window token.
        ArrayList<String> checkItemArr = new ArrayList<>();
        String item = "";
        for(int i=0; i<ll_check_body.getChildCount(); i++){
            View ll = ll_check_body.getChildAt(i);
            EditText et_check = (EditText)ll.findViewById(R.id.et_check);
            checkItemArr.add(et_check.getText().toString());

            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_check.getWindowToken(), 0);

            // item joins the untrimmed texts only to test whether any content exists. A row
            // holding only spaces counts as content here, whereas checkItemAdd trims before
            // testing.
            item += et_check.getText().toString();
        }
        // When all rows are empty, the list is replaced by one fresh row with its empty notice
        // shown, and the screen stays open. Otherwise the texts are returned; for example, rows
        // "milk" and "" return ["milk", ""].
        if(CommonUtil.nvl(item).equals("")) {
            ll_check_body.removeAllViews();
            addCheckBoxItem(true);
        } else {
            Intent intent = new Intent();
            intent.putExtra("checkItemArr", checkItemArr);

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Inflates one checklist row and styles it with the colours from setFontStyle. It tags the
     * row, wires its text watcher, keyboard action and delete button, then appends it to
     * ll_check_body and asks for the keyboard 100 ms later. isAdd true starts the row with its
     * empty notice visible.
     */
    private void addCheckBoxItem(boolean isAdd){
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View body = inflater.inflate(R.layout.checkbox_item, null);

        EditText et_check = (EditText)body.findViewById(R.id.et_check);

        LinearLayout ll_check_btn = (LinearLayout)body.findViewById(R.id.ll_check_btn);
        ImageView iv_check_btn = (ImageView)body.findViewById(R.id.iv_check_btn);
        TextView tv_empty = (TextView)body.findViewById(R.id.tv_empty);
        LinearLayout ll_line = (LinearLayout)body.findViewById(R.id.ll_line);

        // 폰트 스타일
        CommonUtil.setFontTypeBold(this, et_check, 17);
        CommonUtil.setFontType(this, tv_empty, 13);

        // 색상 설정
        et_check.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        iv_check_btn.setColorFilter(color9);
        ll_line.setBackgroundColor(lineColor);

        et_check.requestFocus(); // 포커스

        // Pre-incrementing gives tags 1, 2, 3… in creation order. After the row tagged 2 is
        // deleted, the next row gets 4, so the delete loop still matches exactly one row.
        body.setTag(++index);

        // empty view check
        if(isAdd) tv_empty.setVisibility(View.VISIBLE);

        // 입력 시 빈 항목 안내 숨김
        et_check.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, even deleting characters, hides this row's empty notice.
                tv_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // If the trimmed input is blank, the handler shows this row's notice, keeps focus and
        // returns true to consume the action. Otherwise it appends a new row and returns false,
        // letting the default action continue. Only this row is checked here, while checkItemAdd
        // scans all rows.
        et_check.setOnEditorActionListener(new EditText.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // keyboard done btn click
                if(CommonUtil.nvl(et_check.getText().toString().trim()).equals("")) {
                    tv_empty.setVisibility(View.VISIBLE);
                    // 트리거 실행, 키보드에서 다음버튼이 작동되지않게
                    et_check.requestFocus();
                    return true;
                } else {
                    addCheckBoxItem(false);
                }

                return false;
            }
        });

        // 항목 삭제
        ll_check_btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The tag is read from this row's own inflated body. Matching by tag instead of by
                // position keeps working after earlier rows are removed.
                int tag = (int)body.getTag();

                for(int i=0; i<ll_check_body.getChildCount(); i++){
                    View view = ll_check_body.getChildAt(i);

                    if(view.getTag() != null){
                        int viewTag = (int)view.getTag();
                        if(viewTag == tag){
                            ll_check_body.removeViewAt(i);
                            break;
                        }
                    }
                }

                // Clears focus from every remaining row after the removal.
                reomveFocus();
            }
        });

        // 키보드 올리기
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runnable is posted before the addView below, so by the time it runs the row
                // is already in the layout.
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_check, 0);
            }
        }, 100);

        // Rows are appended at the bottom, so save returns texts in creation order, minus any
        // deleted rows.
        ll_check_body.addView(body);
    }

    // 항목 확인
    private void checkItemAdd(){
        // Stops at the first row whose trimmed text is blank, shows that row's notice and focuses
        // it, and adds nothing. For rows "a" and " ", the second row is flagged.
        for(int i=0; i<ll_check_body.getChildCount(); i++){
            View ll = ll_check_body.getChildAt(i);
            EditText et_check = (EditText) ll.findViewById(R.id.et_check);
            TextView tv_empty = (TextView) ll.findViewById(R.id.tv_empty);

            if(CommonUtil.nvl(et_check.getText().toString().trim()).equals("")) {
                tv_empty.setVisibility(View.VISIBLE);
                et_check.requestFocus();
                return;
            }
        }
        // This point is reached only when every row has text: a row is appended, then every empty
        // notice is hidden, including notices shown on rows earlier.
        addCheckBoxItem(false);
        emptyClear();
    }

    // 항목 TEXT View Empty Clear
    private void emptyClear(){
        for(int i=0; i<ll_check_body.getChildCount(); i++){
            View ll = ll_check_body.getChildAt(i);
            TextView tv_empty = (TextView) ll.findViewById(R.id.tv_empty);

            tv_empty.setVisibility(View.GONE);
        }
    }

    // 항목 포커스 해제
    private void reomveFocus(){
        for(int i=0; i<ll_check_body.getChildCount(); i++){
            View ll = ll_check_body.getChildAt(i);
            EditText et = (EditText)ll.findViewById(R.id.et_check);

            et.clearFocus();
        }
    }
}
