/*
 * Provides a popup-style screen for editing one extra-expense entry. The entry's date, type code,
 * price and comment arrive as Intent extras and are copied into fields. The fields and views are
 * then kept in step as the user changes them. The type is chosen from a five-item list dialog, and
 * the date comes back from CalendarPopActivity through an activity-result launcher. The amount
 * field switches between an ungrouped editing form while focused and a grouped display form
 * otherwise, and two boolean flags coordinate the text watcher, the focus listener and the IME and
 * back-key handlers. Confirming validates the amount and returns the four values with RESULT_OK;
 * every other way out finishes without setting a result.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.UserManager;

/********************************************************************************
 * schmemo - LedgerDeductEditActivity                                           *
 * 추가지출 세부 수정 화면                                                        *
 ********************************************************************************/

public class LedgerDeductEditActivity extends BaseActivity {

    /**
     * The ll_top, ll_left, ll_right and ll_bottom layouts are the margins around the popup body; a
     * click on any of them closes the screen.
     */
    private LinearLayout ll_root, ll_top, ll_left, ll_right, ll_bottom, ll_body, ll_type;
    private TextView tv_title, tv_ok, tv_date, tv_type;
    private BackPressEditText et_money;
    private BackPressEditText et_comment;
    private ImageView iv_type;

    /**
     * Registered in setResultLauncher during onCreate, because registerForActivityResult has to be
     * called before the activity is started. It is launched when the date text is tapped.
     */
    private ActivityResultLauncher<Intent> launcher_CalendarPop;

    // =============================================================================================
    //   변수 선언
    // =============================================================================================

    private String language = "";
    /**
     * Theme values copied from the UserManager singleton by setFontStyle. They are read later by
     * the text watcher (disableTextColor), the list dialog (bgColor, textColor), setDate
     * (dateNotiType) and the confirm handler (isDarkMode, which is treated as dark only when it
     * equals 1).
     */
    private int alertDialogColor = 0,
            textColor = 0,
            iconType = 0,
            pointTextColor = 0,
            pointBgColor = 0,
            bgColor = 0,
            dateNotiType = 0,
            disableTextColor = 0,
            isDarkMode = 0;

    /**
     * Read from the "idx" extra, defaulting to 0 when the extra is absent.
     */
    private int idx = 0;
    /**
     * Working copy of the entry being edited. The dialog, the calendar result and the confirm
     * handler overwrite these fields, and the confirm handler sends them back in the result
     * Intent.
     */
    private String deductDate = "",
            deductType = "",
            deductPrice = "",
            deductComment = "";

    private boolean isMoneyEditFocus = false,        // 금액 EditText 포커스 여부
            isMoneyEditEventEnterKey = false;   // EditText의 ImeOptions 이밴트 무한루프에 빠지지 않도록 사용

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread. It is used to defer
     * showing the keyboard and is also handed to AlertListAdapter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    // =============================================================================================
    //   Create Activity
    // =============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title request is wrapped in a try because requestWindowFeature throws once
        // content has been added to the window. That is also why it runs before setContentView.
        super.onCreate(savedInstanceState);

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch(Exception e){}

        // The findViewById calls below need this layout set first. setFontStyle must run before
        // setDate, because setDate formats the date with dateNotiType, which setFontStyle loads,
        // and with language, which is read just before.
        setContentView(R.layout.activity_ledger_deduct_edit);

        // =========================================================================================
        //   정의
        // =========================================================================================

        // Intent 데이터 세팅
        Intent _intent = getIntent();
        idx = _intent.getIntExtra("idx", 0);
        // The string extras can be null when the caller omits them, which is why every later read
        // goes through CommonUtil.nvl.
        deductDate = _intent.getStringExtra("deductDate");
        deductType = _intent.getStringExtra("deductType");
        deductPrice = _intent.getStringExtra("deductPrice");
        deductComment = _intent.getStringExtra("deductComment");

        // 팝업 Layout
        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_left);
        ll_right = findViewById(R.id.ll_right);
        ll_bottom = findViewById(R.id.ll_bottom);

        // 타이틀
        tv_ok = findViewById(R.id.tv_ok);
        tv_title = findViewById(R.id.tv_title);

        // 바디
        ll_body = findViewById(R.id.ll_body);

        // 날짜
        tv_date = findViewById(R.id.tv_date);

        // 지출 타입
        ll_type = findViewById(R.id.ll_type);
        tv_type = findViewById(R.id.tv_type);
        iv_type = findViewById(R.id.iv_type);

        // 코멘트
        et_comment = findViewById(R.id.et_comment);

        // 금액
        et_money = findViewById(R.id.et_money);

        // =========================================================================================
        //   객체 정의
        // =========================================================================================

        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        // 이벤트 등록
        et_comment.setOnBackPressListener(onBackPressListener2);
        // Only the amount field reacts to the back key. onBackPressListener2, used for the comment
        // field, is empty.
        et_money.setOnBackPressListener(onBackPressListener);

        // ---------------------------------------------------------------------------------------------
        //   각종 로케일(통화단위, 언어) 체크
        // ---------------------------------------------------------------------------------------------

        // 현재 언어 얻기
        language = CommonUtil.getLocalesLanguage(LedgerDeductEditActivity.this);

        // 현재 국가(통화) 얻기
        CommonUtil.getLocalesCountry(LedgerDeductEditActivity.this);

        // =========================================================================================
        //   옵션 세팅
        // =========================================================================================

        // FONT 세팅
        setFontStyle();

        // ---------------------------------------------------------------------------------------------
        //   상세 날짜
        // ---------------------------------------------------------------------------------------------

        // 상세 날짜
        setDate();

        // ---------------------------------------------------------------------------------------------
        //   추가 지출 타입
        // ---------------------------------------------------------------------------------------------

        if(CommonUtil.nvl(deductType).equals("TYPE2")) {
            // Maps the stored type code to its label. For example "TYPE3" shows
            // ledger_deduct_type3, while null, "" or any unknown code such as "TYPE9" falls to the
            // else branch and shows the type-1 label.
            tv_type.setText(getResources().getString(R.string.ledger_deduct_type2));

        }else if(CommonUtil.nvl(deductType).equals("TYPE3")) {
            tv_type.setText(getResources().getString(R.string.ledger_deduct_type3));

        }else if(CommonUtil.nvl(deductType).equals("TYPE4")) {
            tv_type.setText(getResources().getString(R.string.ledger_deduct_type4));

        }else if(CommonUtil.nvl(deductType).equals("TYPE5")) {
            tv_type.setText(getResources().getString(R.string.ledger_deduct_type5));

        }else{
            // The fallback label matches the "TYPE1" default that the confirm handler writes when
            // deductType is still empty.
            tv_type.setText(getResources().getString(R.string.ledger_deduct_type1));
        }

        // ---------------------------------------------------------------------------------------------
        //   코멘트
        // ---------------------------------------------------------------------------------------------

        if(!CommonUtil.nvl(deductComment).equals("")) {
            // A missing or empty comment leaves the field blank so that its hint stays visible.
            et_comment.setText(CommonUtil.nvl(deductComment));
        }

        // ---------------------------------------------------------------------------------------------
        //   금액
        // ---------------------------------------------------------------------------------------------

        if(!CommonUtil.nvl(deductPrice).equals("")) {
            // The incoming price is placed in the field as received and then grouped for display.
            et_money.setText(CommonUtil.nvl(deductPrice));
            // Uses the US-type path, which hands the raw text straight to toMoneyFormat.
            // setMoneyFormat instead first converts the text back from the user's locale with
            // localizedNumberStringInput. The incoming price is not treated as user-typed
            // localized text.
            setMoneyFormatFromUsType();
        }

        // =========================================================================================
        //   옵션 세팅
        // =========================================================================================

        // ActivityResultLauncher 세팅
        setResultLauncher();

        // 클릭 이벤트 등록
        setOnClickEvent();
    }

    @Override
    protected void onPause() {
        // Hiding the keyboard here keeps it from staying open while another screen, such as the
        // calendar popup, comes to the front.
        super.onPause();

        // 키보드 감추기
        hideEditKeyboard();
    }

    // =============================================================================================
    //   클릭 이벤트 등록
    // =============================================================================================

    private void setOnClickEvent() {

        // 타이틀 클릭
        ll_top.setOnClickListener(new View.OnClickListener() {
            // These four margin handlers are identical. They finish without calling setResult, so
            // the caller receives RESULT_CANCELED and none of the edits.
            @Override
            public void onClick(View view) {

                // 현재 화면 닫기
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 좌 클릭
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 현재 화면 닫기
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 우측 클릭
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 현재 화면 닫기
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 하단 클릭
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 현재 화면 닫기
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Pressing Done on the keyboard regroups the amount. Returning false lets the default Done
        // handling continue as well.
        et_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // Set before setMoneyFormat, because its setText fires afterTextChanged
                    // synchronously. The flag makes that one callback clear focus and return
                    // instead of checking the grouped text as if the user had typed it.
                    isMoneyEditEventEnterKey = true;

                    setMoneyFormat();
                }
                return false;
            }
        });

        // EditText 가 텍스트 변경 체크
        et_money.addTextChangedListener(new TextWatcher() {

            // Holds the last rejected text. When the restored previous text is itself rejected,
            // setText fires the watcher again, and this value lets that nested call stop instead
            // of looping.
            String lastFailText = "";
            // Snapshot of the field before each change, taken in beforeTextChanged, so a rejected
            // edit can be undone.
            String text;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                // 적기 전에 글자 받기 위함
                text = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // 에러 노티 감추기
                et_money.setHintTextColor(disableTextColor);

                // Consumes the flag set by the Done key or the back key. Clearing focus makes the
                // focus listener set isMoneyEditFocus to false, so the further setText from
                // setMoneyFormat is not validated.
                if(isMoneyEditEventEnterKey) {
                    isMoneyEditEventEnterKey = false;

                    // 현재 포커싱 상태가 금액 자리라면 포커싱 해제
                    et_money.clearFocus();

                    return;
                }

                try {
                    String nvlStr = CommonUtil.nvl(s.toString());

                    // Input is checked only while the user is editing. Programmatic formatting
                    // done while unfocused, which adds grouping, would otherwise be rejected by
                    // the edit check.
                    if (isMoneyEditFocus) {

                        // A passing check clears lastFailText, so a later rejection starts a fresh
                        // guard.
                        if (LocalizedNumberFormatter.getInstance().DecimalFormatEditCheck(nvlStr)) {

                            // 문자 검수해서 통과되면, 실패 문자 지우기
                            lastFailText = "";

                        } else {

                            // 같은 글자를 반복해서 적으려 한다면,(강제로 입력시)
                            if (!CommonUtil.nvl(lastFailText).equals("") && CommonUtil.nvl(text).equals(lastFailText)) {
                                // Trace: text "A" is accepted, then the user's edit makes "B",
                                // which fails. lastFailText becomes "B" and setText("A") fires the
                                // watcher with a before-text of "B". If "A" now fails too, the
                                // before-text equals lastFailText and the call stops here rather
                                // than restoring forever.
                                return;
                            }

                            // 마지막 입력 실패 문자 적용
                            lastFailText = nvlStr;

                            // 적지 않고 적기 전의 문자열로 세팅
                            et_money.setText(text);
                            // Restoring text moves the cursor to the start, so it is placed at the
                            // end where typing continues.
                            et_money.setSelection(et_money.getText().length());
                        }
                    }

                } catch (Exception e) { }
            }
        });

        // EditText 의 포커스 이벤트 패치
        et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Recorded before the early return so that the text watcher always knows the
                // current focus state, even for an empty field.
                isMoneyEditFocus = hasFocus;

                // An empty field is left alone in both directions, so focusing it or leaving it
                // never writes formatted text into it.
                if(CommonUtil.nvl(et_money.getText().toString()).equals("")){
                    return;
                }

                try {
                    if (hasFocus) {

                        // On gaining focus, the grouped display text is turned into a plain value
                        // and shown without grouping, so the user edits bare digits. If either
                        // conversion returns empty, the text stays as it is.
                        String decimalFormatValue = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDeductEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

                        if (!CommonUtil.nvl(decimalFormatValue).equals("")) {

                            // 금액 출력(그루핑 숫자 X)
                            String localizedNumberStr = LocalizedNumberFormatter.getInstance().localizedNumberStringOutput_NoGrouping(LedgerDeductEditActivity.this, decimalFormatValue);

                            // Because isMoneyEditFocus is already true here, this setText passes
                            // through the watcher's edit check.
                            if (!CommonUtil.nvl(localizedNumberStr).equals(""))
                                et_money.setText(localizedNumberStr);
                        }

                    } else {
                        // 금액 체크
                        setMoneyFormat();
                    }
                }catch (Exception e) {}
            }
        });

        // 수정 완료 클릭
        tv_ok.setOnClickListener(new View.OnClickListener() {
            // The keyboard is hidden first so that it is closed before either validation branch or
            // the finish.
            @Override
            public void onClick(View view) {

                // 키보드 감추기
                hideEditKeyboard();

                // 금액 유효성 체크
                if(CommonUtil.nvl(et_money.getText().toString()).equals("")){

                    // An empty amount is signalled by recoloring the field's hint. Any later edit
                    // resets that color to disableTextColor in afterTextChanged.
                    if(isDarkMode == 1) {
                        et_money.setHintTextColor(CommonUtil.getColor(LedgerDeductEditActivity.this, R.color.dark_mode_sun_color));
                    }else{
                        et_money.setHintTextColor(CommonUtil.getColor(LedgerDeductEditActivity.this, R.color.errorNotiColor));
                    }

                    // Focuses the amount field and raises the keyboard so the user can type the
                    // missing value at once.
                    showEditKeyboard2();
                    return;
                }

                // 숫자 체크
                try {
                    // The converted text must parse as a double, otherwise a toast is shown and
                    // the screen stays open. If the conversion itself throws, the outer catch
                    // swallows it and the handler continues.
                    String decimalFormatValue = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDeductEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

                    try {
                        // 숫자 변환 가능 여부
                        Double.parseDouble(decimalFormatValue);

                    }catch (Exception e){

                        CommonUtil.showToast(LedgerDeductEditActivity.this, LedgerDeductEditActivity.this.getString(R.string.number_check_msg), Toast.LENGTH_SHORT);

                        return;
                    }

                }catch(Exception e) {}

                // 추가 금액
                deductPrice = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDeductEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

                // 지출 타입
                if(CommonUtil.nvl(deductType).equals("")){
                    // An entry saved without any type selection is stored as "TYPE1", which
                    // matches the label shown for an empty type in onCreate.
                    deductType = "TYPE1";
                }

                // 코멘트
                if(!CommonUtil.nvl(et_comment.getText().toString()).equals("")){
                    // A blank comment field is saved as "" rather than keeping the comment that
                    // was passed in.
                    deductComment = CommonUtil.nvl(et_comment.getText().toString());
                }else{
                    deductComment = "";
                }

                // The result carries the date, type, price and comment. The price is the
                // locale-neutral value from localizedNumberStringInput, not the grouped display
                // text.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("deductDate", deductDate);
                resultIntent.putExtra("deductType", deductType);
                resultIntent.putExtra("deductPrice", deductPrice);
                resultIntent.putExtra("deductComment", deductComment);

                // The result must be set before finish() for the caller to receive it.
                setResult(RESULT_OK, resultIntent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 타입 클릭
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each item pairs a localized label (data1) with the type code that gets stored
                // (data2). Their order fixes the mapping used in onItemClick, so position 0 gives
                // "TYPE1" and position 4 gives "TYPE5".
                ArrayList<MultiItem> nameItemArr = new ArrayList<>();

                MultiItem nameItem = new MultiItem();
                nameItem.idx = 1;
                nameItem.data1 = getResources().getString(R.string.ledger_deduct_type1);
                nameItem.data2 = "TYPE1";
                nameItemArr.add(nameItem);

                nameItem = new MultiItem();
                nameItem.idx = 2;
                nameItem.data1 = getResources().getString(R.string.ledger_deduct_type2);
                nameItem.data2 = "TYPE2";
                nameItemArr.add(nameItem);

                nameItem = new MultiItem();
                nameItem.idx = 3;
                nameItem.data1 = getResources().getString(R.string.ledger_deduct_type3);
                nameItem.data2 = "TYPE3";
                nameItemArr.add(nameItem);

                nameItem = new MultiItem();
                nameItem.idx = 4;
                nameItem.data1 = getResources().getString(R.string.ledger_deduct_type4);
                nameItem.data2 = "TYPE4";
                nameItemArr.add(nameItem);

                nameItem = new MultiItem();
                nameItem.idx = 5;
                nameItem.data1 = getResources().getString(R.string.ledger_deduct_type5);
                nameItem.data2 = "TYPE5";
                nameItemArr.add(nameItem);

                // Create AlertDialog
                AlertDialog.Builder alert = new AlertDialog.Builder(LedgerDeductEditActivity.this, R.style.AppDialog);

                // AlertDialog inflater
                LayoutInflater inflater = LedgerDeductEditActivity.this.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.alert_list_view, null);

                // AlertDialog 정의
                alert.setView(dialogView);

                // The window changes below are made on the created dialog before show().
                // requestFeature is only allowed before the dialog's content is installed.
                final AlertDialog dialog = alert.create();

                // A transparent window background lets the rounded body background from the layout
                // define the visible shape.
                try {
                    //팝업 전체 레이아웃 백그라운드 색상 설정
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // 타이틀 제거 및 애니메이션 적용
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                } catch (Exception e) { }

                ListView lv_info = (ListView) dialogView.findViewById(R.id.lv_info);
                TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
                LinearLayout ll_body = (LinearLayout) dialogView.findViewById(R.id.ll_body);
                LinearLayout ll_top = (LinearLayout) dialogView.findViewById(R.id.ll_top);
                LinearLayout ll_bottom = (LinearLayout) dialogView.findViewById(R.id.ll_bottom);
                LinearLayout ll_root = (LinearLayout) dialogView.findViewById(R.id.ll_root);

                // 다이얼로그 배경 컬러
                try {
                    // The cast is guarded because the body background may not be a
                    // GradientDrawable. If it is not, the ClassCastException is ignored and the
                    // layout's own color stays.
                    GradientDrawable mainLayoutGradientDrawable = (GradientDrawable) ll_body.getBackground();
                    mainLayoutGradientDrawable.setColor(bgColor);
                } catch (Exception e) {
                }

                // The root and the top and bottom margins act as the outside area, so any tap
                // there closes the list without changing the type.
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ll_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ll_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // 팝업 터치 먹통 설정
                ll_body.setOnClickListener(new View.OnClickListener() {
                    // The body takes its own clicks so that a tap inside the list frame does not
                    // dismiss the dialog.
                    @Override
                    public void onClick(View view) {
                        // Do Nothing
                    }
                });

                tv_title.setTextColor(textColor);
                CommonUtil.setFontTypeBold(LedgerDeductEditActivity.this, tv_title, 17);

                // The list is shown without a heading. Its styling above is still applied to the
                // hidden view.
                tv_title.setText("");
                tv_title.setVisibility(View.GONE);

                // AlertListAdapter 데이터 전달(Context, NameItemData)
                AlertListAdapter AlertListAdapter = new AlertListAdapter(LedgerDeductEditActivity.this, nameItemArr, mHandler);

                // ListView 에 어댑터 등록
                lv_info.setAdapter(AlertListAdapter);

                lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Both the stored code and the visible label come from the same item, so
                        // they cannot disagree. The choice is only kept in memory until the
                        // confirm button returns it.
                        deductType = CommonUtil.nvl(nameItemArr.get(position).data2);
                        tv_type.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // 날짜 클릭
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The calendar's reply arrives in the callback registered by setResultLauncher,
                // not in this handler.
                Intent intent = new Intent(LedgerDeductEditActivity.this, CalendarPopActivity.class);

                // CLEAR_TOP with SINGLE_TOP reuses an existing CalendarPopActivity at the top of
                // the task instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The current date is passed in, presumably so the calendar opens on it; nvl turns
                // a missing date into "".
                intent.putExtra("date", CommonUtil.nvl(deductDate));
                intent.putExtra("repeatType", "ONE_DAY");
                launcher_CalendarPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    // =============================================================================================
    //   Dynamic Set Font Style
    // =============================================================================================

    private void setFontStyle() {

        // ---------------------------------------------------------------------------------------------
        //   상태 값 체크
        // ---------------------------------------------------------------------------------------------

        // 다크 모드 여부
        isDarkMode = (UserManager.getInstance()).isDarkMode;

        // 아이콘 컬러
        iconType = (UserManager.getInstance()).iconType;

        // 1.메인 화면 배경색
        bgColor = (UserManager.getInstance()).bgColor;

        // 2.텍스트 컬러
        textColor = (UserManager.getInstance()).textColor;

        // 3.포인트 텍스트 컬러
        pointTextColor = (UserManager.getInstance()).pointTextColor;

        // 4.포인트 배경색
        int pointBgColor = (UserManager.getInstance()).pointBgColor;

        // 5.비활성화 색상
        disableTextColor = (UserManager.getInstance()).disableTextColor;

        // 6.토요일 컬러
        int satTextColor = (UserManager.getInstance()).satTextColor;

        // 7.일요일 컬러
        int sunTextColor = (UserManager.getInstance()).sunTextColor;

        // 8.확인창 컬러
        alertDialogColor = (UserManager.getInstance()).alertDialogColor;

        // 9.구분선 색상
        int lineColor = (UserManager.getInstance()).lineColor;

        // 10.포커싱 컬러
        int focusTextColor = (UserManager.getInstance()).focusTextColor;

        // 11.상태 팝업에서 컬러
        int statusTextColor = (UserManager.getInstance()).statusTextColor;

        // 12.다이얼로그 배경색
        int dialogBgColor = (UserManager.getInstance()).dialogBgColor;

        // 13. 날짜 표기 함수
        dateNotiType = (UserManager.getInstance()).dateNotiType;

        // 14. 배경 대비 요소 배경
        int nextBgColor = (UserManager.getInstance()).nextBgColor;

        // 15. (공통)회색 9 컬러
        int color9 = (UserManager.getInstance()).color9;

        // 16. (공통)회색 25 컬러
        int color25 = (UserManager.getInstance()).color25;

        // ---------------------------------------------------------------------------------------------
        //   색상, 폰트 세팅
        // ---------------------------------------------------------------------------------------------

        // 타이틀
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        // The theme values read above are stored in fields for later handlers. Several of them are
        // read into locals here and not used in this method.
        tv_title.setTextColor(textColor);

        // 수정 완료
        CommonUtil.setFontTypeBold(this, tv_ok, 15);
        tv_ok.setTextColor(textColor);

        // 날짜
        CommonUtil.setFontType(this, tv_date, 14);
        tv_date.setTextColor(textColor);

        // 지출 타입
        CommonUtil.setFontType(this, tv_type, 14);
        tv_type.setTextColor(textColor);

        // 코멘트
        CommonUtil.setFontType(this, et_comment, 14);
        et_comment.setTextColor(textColor);
        et_comment.setHintTextColor(disableTextColor);

        // 금액
        CommonUtil.setFontTypeBold(this, et_money, 17);
        et_money.setTextColor(textColor);
        et_money.setHintTextColor(disableTextColor);

        // 바디 배경색
        try {
            // Recolors the body's shape background with the theme background; the cast is guarded
            // as in the dialog.
            GradientDrawable gradientDrawable = (GradientDrawable) ll_body.getBackground();
            gradientDrawable.setColor(bgColor);
        }catch(Exception e){}

        // 추가 지출 타입 - 백그라운드
        try {
            // The type selector gets the color25 gray background and its icon the color9 tint,
            // both from the theme.
            GradientDrawable gradientDrawable = (GradientDrawable) ll_type.getBackground();
            gradientDrawable.setColor(color25);
        }catch(Exception e){}

        // 추가 지출 타입 - 이미지
        iv_type.setColorFilter(color9);
    }

    // =============================================================================================
    //   설정한 날짜 뷰 적용
    // =============================================================================================

    private void setDate() {

        // 상세 날짜
        String deductDate2 = CommonUtil.getTitleDateFormat(LedgerDeductEditActivity.this, language, deductDate, 0, dateNotiType);

        // 상세 날짜 적용
        tv_date.setText(deductDate2);
    }

    // =============================================================================================
    //   금액 입력 포커스 해제
    // =============================================================================================

    private void moneyEditClearFocus() {

        try {

            et_money.clearFocus();

            // 금액 포멧 적용
            setMoneyFormat();

        }catch(Exception e) {}
    }

    // =============================================================================================
    //   금액 포멧 적용(사용자 로케일)
    // =============================================================================================

    private BackPressEditText.OnBackPressListener onBackPressListener = new BackPressEditText.OnBackPressListener() {

        @Override
        public void onBackPress() {
            // EditText 위에서 뒤로가기 키가 눌렸을 때 입력 종료
            isMoneyEditEventEnterKey = true;
            LedgerDeductEditActivity.this.setMoneyFormat();
        }
    };

    /**
     * Parses the field as localized input and writes it back grouped for display. It is used on
     * Done, on the back key and when focus is lost. Each call rewrites the text, so callers that
     * must not have that text checked by the watcher set isMoneyEditEventEnterKey first or run
     * while the field is unfocused.
     */
    private void setMoneyFormat() {

        // An empty field is left empty rather than being turned into a formatted zero or an empty
        // string.
        if (CommonUtil.nvl(et_money.getText().toString()).equals("")) return;

        // 서버로 전송 형태의 데이터 값(로케일 변환 형태로 -> 로케일 언더 변환 형태로)
        String decimalFormatValue = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDeductEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

        // If the localized parse yields nothing, the typed text is kept unchanged instead of being
        // cleared.
        if (!CommonUtil.nvl(decimalFormatValue).equals("")) {

            // 금액 출력(그루핑 숫자 표시
            String localizedNumberStr = CommonUtil.toMoneyFormatEdit(LedgerDeductEditActivity.this, decimalFormatValue);

            // Unlike the focus-gain path, this output uses toMoneyFormatEdit and keeps grouping.
            if (!CommonUtil.nvl(localizedNumberStr).equals(""))
                et_money.setText(localizedNumberStr);
        }
    }

    // =============================================================================================
    //   금액 포멧 적용(미국 로케일)
    // =============================================================================================

    private void setMoneyFormatFromUsType() {

        // Only called from onCreate, where the field still holds the price extra as the caller
        // supplied it.
        String decimalFormatValue = CommonUtil.nvl(et_money.getText().toString());

        if (!CommonUtil.nvl(decimalFormatValue).equals("")) {

            // 금액 출력(그루핑 숫자 표시
            String localizedNumberStr = CommonUtil.toMoneyFormat(LedgerDeductEditActivity.this, decimalFormatValue);

            if (!CommonUtil.nvl(localizedNumberStr).equals(""))
                et_money.setText(localizedNumberStr);
        }
    }

    // =============================================================================================
    //   에딧 키보드 감추기
    // =============================================================================================

    private void hideEditKeyboard() {
        // Any view's window token identifies this activity's window, so using the comment field's
        // token hides the keyboard whichever field opened it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
    }

    // =============================================================================================
    //   ActivityResultLauncher (데이터 수신부)
    // =============================================================================================

    public void setResultLauncher(){

        // The callback only acts on RESULT_OK. A cancelled calendar keeps the previous deductDate
        // and the date text.
        launcher_CalendarPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                // 액티비티의 대한 응답을 여기서 처리
                new ActivityResultCallback<ActivityResult>() {
                    // On OK, the "date" extra replaces deductDate and setDate reformats tv_date
                    // with the current language and dateNotiType.
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // 결과 코드가 OK 일 경우
                        if(result.getResultCode() == RESULT_OK) {

                            // 수신 받은 데이터 세팅
                            Intent data = result.getData();

                            // 선택한 날짜
                            deductDate = data.getStringExtra("date");

                            // 설정한 날짜 뷰 적용
                            setDate();
                        }
                    }
                });
    }

    // =============================================================================================
    //   EditText 키보드 올리기(일정한 딜레이 사용)
    // =============================================================================================

    private void showEditKeyboard2(){

        // Requesting focus first is required for showSoftInput to target this field. It also fires
        // the focus listener, which returns early here because the field is empty.
        et_money.requestFocus();

        try {
            // Posting with zero delay runs showSoftInput after the current click has been handled,
            // once the focus change has taken effect.
            mHandler.postDelayed(new Runnable() {
                public void run() {

                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(et_money, 0);
                }

            }, 0);
        }catch(Exception e){}
    }

    // =============================================================================================
    //   BackPress Event
    // =============================================================================================

    private BackPressEditText.OnBackPressListener onBackPressListener2 = new BackPressEditText.OnBackPressListener() {

        // Back on the comment field has no extra handling; the key is left to the normal back
        // behaviour.
        @Override
        public void onBackPress() {}
    };

    // =============================================================================================
    //   BackPress Event
    // =============================================================================================

    @Override
    public void onBackPressed() {

        // After the default back handling, the screen finishes with the same fade used elsewhere
        // and without setting a result.
        super.onBackPressed();

        // 현재 화면 닫기
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
