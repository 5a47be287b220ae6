package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Add/edit screen for one ledger entry. idx > 0 edits an existing entry; idx 0 or isCopy=true
 * leads to saving a new one. Installment, repeat and deduct are kept mutually exclusive by hiding
 * the other buttons.
 */
public class LedgerDetailEditActivity extends BaseActivity {
    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;
    private int idx = 0;
    private MultiItem multiItem = null;
    private String currentDate = "";
    private String inoutName = "";
    private int inoutIdx = 0;
    private String payName = "";
    private int payIdx = 0;
    private String ledgerName = "";
    private int ledgerIdx = 0;
    private ArrayList<String> photoArr = new ArrayList<>();
    private ArrayList<PhotoItem> photoItemArr = new ArrayList<>();
    private String lastTitle = "";
    private String lastMoney = "";
    private String lastComment = "";
    private String inoutFlag = "";
    private boolean isShowKeyboard = false;
    private String monthly = "";
    private String startDate = "";
    private String endDate = "";
    private String repeatType = "";
    private String repeatIdx = "";
    private String monthlyTotalPrice = "";
    private int disableTextColor = 0;
    private boolean isAutocomplete = false;
    private String lastMonthlyTotalPrice = "";
    private int textColor = 0;
    private int isDarkMode = 0;
    private String lastStartDate = "";
    private boolean isCopy = false;
    private int dateNotiType = 0;
    private String language = "";
    private String repeatStartDate = "";
    private String repeatEndDate = "";
    private boolean isRepeatSetting = false;
    private boolean isLastRepeatSetting = false;
    private String lastRepeatStartDate = "";
    private String lastRepeatEndDate = "";
    private String lastRepeatType = "";
    private boolean isNoti = false;
    private boolean stackClear = false;
    private int deductIdx = 0;
    private String deductDate = "";
    private String deductType = "";
    private String deductPrice = "";
    private String deductComment = "";
    private String lastDeductPrice = "";
    private boolean isForward = false;

    private RelativeLayout rl_back, rl_copy, rl_delete, rl_save, rl_repeat, rl_installment_del, rl_comment_del, rl_photo, rl_comment, rl_installment, rl_deduct, rl_deduct_del;
    private LinearLayout ll_inout_title, ll_pay_title, ll_photo_layout, ll_comment_title, ll_comment, ll_ledger, ll_installment_title, ll_installment, ll_name_filter, ll_name_filter_item, ll_deduct_title, ll_deduct, ll_total, ll_date;
    private BackPressEditText et_title, et_money;
    private EditText et_comment;
    private ImageView iv_comment, iv_back, iv_installment_title, iv_installment, iv_installment_del, iv_tag, iv_delete, iv_comment_del, iv_comment_title, iv_photo, iv_repeat, iv_copy, iv_inout_title, iv_inout_next, iv_pay_title, iv_pay_next, iv_date, iv_date_next, iv_deduct_title, iv_deduct, iv_deduct_del;
    private TextView tv_tag, tv_date;
    private LinearLayout ll_bottom_menu, ll_photo, ll_root;
    private HorizontalScrollView hs_photo;
    private SoftKeyboardLsnedRelativeLayout sk_layout;
    private RelativeLayout rl_tag;
    private ScrollView sv_name_filter;
    private TextView tv_inout_title, tv_pay_title, tv_comment_title, tv_save, tv_installment_title, tv_installment, tv_name_filter_close, tv_deduct_title, tv_deduct, tv_total;

    /**
     * 금액 입력창에서 백키 입력 시 금액 포맷 적용
     */
    private BackPressEditText.OnBackPressListener onBackPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            // The back key is treated like the enter key. The flag is raised first, then the
            // amount is reformatted, so leaving the field by back still yields a formatted amount.
            isMoneyEditEventEnterKey = true;
            setMoneyFormat();
        }
    };

    /**
     * 화면 생성 및 초기 데이터 설정
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ledger_detail_edit);

        m_app = (SchMemoApplication)getApplication();

        Intent intent = getIntent();
        idx = intent.getIntExtra("idx", 0);
        currentDate = intent.getStringExtra("currentDate");
        ledgerName = intent.getStringExtra("ledgerName");
        ledgerIdx = intent.getIntExtra("ledgerIdx", 0);
        boolean isStatusNoti = intent.getBooleanExtra("isStatusNoti", false);
        isCopy = intent.getBooleanExtra("isCopy", false);

        // A missing or empty currentDate falls back to today. For existing entries it is replaced
        // later by the stored date unless copying.
        if(CommonUtil.nvl(currentDate).equals("")){
            currentDate = CommonUtil.currentDate();
        }

        /**
         * 기존에 열린 화면을 모두 종료하고 이 화면만 남김
         */
        isNoti = intent.getBooleanExtra("isNoti", false);
        // Finishes every tracked screen, then resets the list to hold only this one, so later
        // stack clears start from here. Any exception is ignored and the screen still opens.
        if(isNoti){
            try {
                for(int i=0; i<m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }

                m_app.actArr.clear();
                m_app.actArr.add(this);
            }catch (Exception e){}
        }

        stackClear = intent.getBooleanExtra("stackClear", false);
        if(stackClear){
            try {
                for(int i=0; i<m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }

                m_app.actArr.clear();
                m_app.actArr.add(this);
            }catch (Exception e){}
        }

        sqliteProc = new SQLiteProc(this);

        /**
         * 상태바 알림에서 진입한 경우 첫 번째 가계부를 사용
         */
        if(isStatusNoti){
            // Entry from the status bar ignores the ledger passed in and takes the first ledger in
            // the list. If there are no ledgers, ledgerIdx keeps the intent value, defaulting to
            // 0, and the screen closes below.
            ArrayList<MultiItem> ledgerList = sqliteProc.getLedgerList("", false);

            if(ledgerList.size() > 0){
                ledgerIdx = ledgerList.get(0).idx;
                ledgerName = ledgerList.get(0).data3;
            }
        }

        /**
         * 가계부 정보가 없을 경우 수정화면 종료
         */
        if(ledgerIdx == 0){
            // With no ledger the saved edit state in "ledgerEditInfo" is wiped. commit() writes it
            // synchronously before the screen closes.
            SharedPreferences prefs = getSharedPreferences("ledgerEditInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.clear();
            editor.commit();

            finish();
            overridePendingTransition(0, 0);

            // Returning here matters because no view has been looked up yet. Every later step
            // would hit null views.
            return;
        }

        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        rl_save = (RelativeLayout)findViewById(R.id.rl_save);
        tv_save = (TextView)findViewById(R.id.tv_save);
        ll_bottom_menu = (LinearLayout)findViewById(R.id.ll_bottom_menu);
        rl_comment = (RelativeLayout)findViewById(R.id.rl_comment);
        iv_comment = (ImageView)findViewById(R.id.iv_comment);
        rl_delete = (RelativeLayout)findViewById(R.id.rl_delete);
        iv_delete = (ImageView)findViewById(R.id.iv_delete);
        et_title = (BackPressEditText) findViewById(R.id.et_title);
        et_money = (BackPressEditText) findViewById(R.id.et_money);
        ll_comment_title = (LinearLayout)findViewById(R.id.ll_comment_title);
        iv_comment_title = (ImageView)findViewById(R.id.iv_comment_title);
        tv_comment_title = (TextView)findViewById(R.id.tv_comment_title);
        rl_comment_del = (RelativeLayout)findViewById(R.id.rl_comment_del);
        iv_comment_del = (ImageView)findViewById(R.id.iv_comment_del);
        ll_comment = (LinearLayout)findViewById(R.id.ll_comment);
        et_comment = (EditText)findViewById(R.id.et_comment);
        ll_inout_title = (LinearLayout)findViewById(R.id.ll_inout_title);
        iv_inout_title = (ImageView)findViewById(R.id.iv_inout_title);
        tv_inout_title = (TextView)findViewById(R.id.tv_inout_title);
        iv_inout_next = (ImageView)findViewById(R.id.iv_inout_next);
        ll_pay_title = (LinearLayout)findViewById(R.id.ll_pay_title);
        iv_pay_title = (ImageView)findViewById(R.id.iv_pay_title);
        tv_pay_title = (TextView)findViewById(R.id.tv_pay_title);
        iv_pay_next = (ImageView)findViewById(R.id.iv_pay_next);
        ll_photo_layout = (LinearLayout)findViewById(R.id.ll_photo_layout);
        hs_photo = (HorizontalScrollView)findViewById(R.id.hs_photo);
        ll_photo = (LinearLayout)findViewById(R.id.ll_photo);
        rl_photo = (RelativeLayout)findViewById(R.id.rl_photo);
        iv_photo = (ImageView)findViewById(R.id.iv_photo);
        rl_deduct = (RelativeLayout)findViewById(R.id.rl_deduct);
        iv_deduct = (ImageView)findViewById(R.id.iv_deduct);
        sk_layout = (SoftKeyboardLsnedRelativeLayout)findViewById(R.id.sk_layout);
        ll_name_filter = (LinearLayout)findViewById(R.id.ll_name_filter);
        ll_name_filter_item = (LinearLayout)findViewById(R.id.ll_name_filter_item);
        sv_name_filter = (ScrollView)findViewById(R.id.sv_name_filter);
        tv_name_filter_close = (TextView)findViewById(R.id.tv_name_filter_close);
        rl_installment = (RelativeLayout)findViewById(R.id.rl_installment);
        iv_installment = (ImageView)findViewById(R.id.iv_installment);
        ll_installment_title = (LinearLayout)findViewById(R.id.ll_installment_title);
        iv_installment_title = (ImageView)findViewById(R.id.iv_installment_title);
        tv_installment_title = (TextView)findViewById(R.id.tv_installment_title);
        ll_installment = (LinearLayout)findViewById(R.id.ll_installment);
        tv_installment = (TextView)findViewById(R.id.tv_installment);
        rl_installment_del = (RelativeLayout)findViewById(R.id.rl_installment_del);
        iv_installment_del = (ImageView)findViewById(R.id.iv_installment_del);
        rl_tag = (RelativeLayout)findViewById(R.id.rl_tag);
        iv_tag = (ImageView)findViewById(R.id.iv_tag);
        tv_tag = (TextView)findViewById(R.id.tv_tag);
        ll_ledger = (LinearLayout)findViewById(R.id.ll_ledger);
        tv_date = (TextView)findViewById(R.id.tv_date);
        rl_copy = (RelativeLayout)findViewById(R.id.rl_copy);
        iv_copy = (ImageView)findViewById(R.id.iv_copy);
        rl_repeat = (RelativeLayout)findViewById(R.id.rl_repeat);
        iv_repeat = (ImageView)findViewById(R.id.iv_repeat);
        ll_deduct_title = (LinearLayout)findViewById(R.id.ll_deduct_title);
        iv_deduct_title = (ImageView)findViewById(R.id.iv_deduct_title);
        tv_deduct_title = (TextView)findViewById(R.id.tv_deduct_title);
        rl_deduct_del = (RelativeLayout)findViewById(R.id.rl_deduct_del);
        iv_deduct_del = (ImageView)findViewById(R.id.iv_deduct_del);
        ll_deduct = (LinearLayout)findViewById(R.id.ll_deduct);
        tv_deduct = (TextView)findViewById(R.id.tv_deduct);
        ll_total = (LinearLayout)findViewById(R.id.ll_total);
        tv_total = (TextView)findViewById(R.id.tv_total);
        ll_date = (LinearLayout)findViewById(R.id.ll_date);
        iv_date = (ImageView)findViewById(R.id.iv_date);
        iv_date_next = (ImageView)findViewById(R.id.iv_date_next);

        InsetUtil.applySystemBarsPadding(ll_root);

        // The title field gets its own back handler. Only the money field reformats on back.
        et_title.setOnBackPressListener(onBackPressListener2);
        et_money.setOnBackPressListener(onBackPressListener);

        MultiItem setting = sqliteProc.getLedgerSetting();
        // Autocomplete is on only when the setting's data3 is exactly "Y". With no setting row it
        // stays at its false default.
        if(setting != null){
            if(CommonUtil.nvl(setting.data3).equals("Y")){
                isAutocomplete = true;
            }else{
                isAutocomplete = false;
            }
        }

        paymentCheck();

        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int diff) {
                isShowKeyboard = true;

                // From API 35 apps draw edge to edge and the window is not resized for the
                // keyboard. The bottom menu is lifted by the reported keyboard height diff and
                // dropped back to 0 on hide.
                if (Build.VERSION.SDK_INT >= 35) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ll_bottom_menu.getLayoutParams();
                    lp.bottomMargin = diff;
                    ll_bottom_menu.setLayoutParams(lp);
                }
            }

            @Override
            public void onSoftKeyboardHide() {
                isShowKeyboard = false;

                if (Build.VERSION.SDK_INT >= 35) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ll_bottom_menu.getLayoutParams();
                    lp.bottomMargin = 0;
                    ll_bottom_menu.setLayoutParams(lp);
                }
            }
        });

        // textColor, isDarkMode, language and dateNotiType are never assigned in onCreate itself.
        // They keep their defaults of 0 and "" unless these calls set them, and they are read only
        // after this point.
        setFontStyle();
        setResultLauncher();
        setOnClickEvent();

        /**
         * 기존 내역 수정
         */
        if(idx > 0){
            multiItem = sqliteProc.getLedgerDetailItem(idx);

            // If the entry is not found, the form stays empty. Delete and copy stay hidden, and
            // nothing else is loaded.
            if(multiItem != null){
                // Any failure while loading shows an error toast and finishes. finish() does not
                // end onCreate, so the tag setup after this block still runs.
                try {
                    /**
                     * 내역 설정
                     */
                    et_title.setText(CommonUtil.nvl(multiItem.data9));
                    et_money.setText(CommonUtil.nvl(multiItem.data8));
                    setMoneyFormatFromUsType();
                    // parseInt throws on a null or non-numeric data2, data4 or data6. That lands
                    // in the catch below and closes the screen.
                    ledgerIdx = Integer.parseInt(multiItem.data2);
                    ledgerName = CommonUtil.nvl(multiItem.data3);
                    inoutIdx = Integer.parseInt(multiItem.data4);
                    inoutName = CommonUtil.nvl(multiItem.data5);
                    payIdx = Integer.parseInt(multiItem.data6);
                    payName = CommonUtil.nvl(multiItem.data7);

                    if(!CommonUtil.nvl(multiItem.data10).equals("")){
                        et_comment.setText(multiItem.data10);
                        ll_comment_title.setVisibility(View.VISIBLE);
                        ll_comment.setVisibility(View.VISIBLE);
                    }

                    tv_inout_title.setText(CommonUtil.nvl(inoutName));
                    tv_inout_title.setTextColor(textColor);
                    tv_pay_title.setText(CommonUtil.nvl(payName));
                    tv_pay_title.setTextColor(textColor);

                    lastTitle = CommonUtil.nvl(multiItem.data9);
                    lastComment = CommonUtil.nvl(multiItem.data10);

                    inoutFlag = CommonUtil.nvl(multiItem.data18);
                    monthly = CommonUtil.nvl(multiItem.data19);
                    monthlyTotalPrice = CommonUtil.nvl(multiItem.data20);
                    repeatType = CommonUtil.nvl(multiItem.data11);
                    repeatIdx =  CommonUtil.nvl(multiItem.data15);
                    startDate = CommonUtil.nvl(multiItem.data13);
                    endDate = CommonUtil.nvl(multiItem.data14);

                    // The last* fields keep the values as loaded. Nothing in this method changes
                    // them after the user edits.
                    lastMonthlyTotalPrice = monthlyTotalPrice;

                    try {
                        // lastMoney holds the formatted form of the stored amount. If formatting
                        // fails it stays "".
                        lastMoney = LocalizedNumberFormatter.getInstance().valueToDecimalLimetOutput(CommonUtil.nvl(multiItem.data8));
                    }catch (Exception e){}

                    // A copy keeps the date it was opened with rather than the original entry's
                    // date (data16).
                    if(!isCopy){
                        currentDate = multiItem.data16;
                    }

                    lastStartDate = startDate;

                    setInoutIcon(inoutIdx, inoutFlag);
                    setPayIcon(payIdx);

                    // An installment entry cannot also repeat or have a deduction. Example
                    // display: "<formatted total> / 3" followed by the monthly label.
                    if(!CommonUtil.nvl(monthlyTotalPrice).equals("")){
                        String installmentInfo = CommonUtil.toMoneyFormat(this, monthlyTotalPrice) + " / " + monthly + getResources().getString(R.string.monthly);

                        tv_installment.setText(installmentInfo);

                        ll_installment_title.setVisibility(View.VISIBLE);
                        ll_installment.setVisibility(View.VISIBLE);

                        rl_repeat.setVisibility(View.GONE);
                        rl_deduct.setVisibility(View.GONE);
                    }

                    /**
                     * 일정반복 설정
                     */
                    if(CommonUtil.nvl(repeatType).equals("REPEAT_WEEKLY") || CommonUtil.nvl(repeatType).equals("REPEAT_MONTHLY") || CommonUtil.nvl(repeatType).equals("REPEAT_YEARLY")){
                        isRepeatSetting = true;
                        isLastRepeatSetting = true;
                        repeatStartDate = CommonUtil.nvl(startDate);
                        repeatEndDate = CommonUtil.nvl(endDate);

                        rl_installment.setVisibility(View.GONE);
                        rl_deduct.setVisibility(View.GONE);
                    }

                    // Taken after the repeat block, so non-repeating entries snapshot empty dates.
                    lastRepeatStartDate = CommonUtil.nvl(repeatStartDate);
                    lastRepeatEndDate = CommonUtil.nvl(repeatEndDate);
                    lastRepeatType = CommonUtil.nvl(repeatType);

                    /**
                     * 사진 설정
                     */
                    ArrayList<MultiItem> photoList = sqliteProc.getLedgerPhotoList(idx);

                    for(int i=0; i<photoList.size(); i++){
                        PhotoItem item = new PhotoItem();
                        item.idx = photoList.get(i).idx;
                        item.photo = photoList.get(i).data4;
                        item.regDate = photoList.get(i).data5;

                        photoItemArr.add(item);
                    }

                    // photoArr mirrors photoItemArr's paths in the same order. Both lists must be
                    // changed together.
                    for(int i=0; i<photoItemArr.size(); i++){
                        photoArr.add(photoItemArr.get(i).photo);
                    }

                    setPhoto();

                    rl_delete.setVisibility(View.VISIBLE);
                    rl_copy.setVisibility(View.VISIBLE);

                    /**
                     * 복제하기가 true 일 경우
                     */
                    if(isCopy){
                        idx = 0;
                        rl_delete.setVisibility(View.GONE);
                        rl_copy.setVisibility(View.GONE);

                        monthly = "";
                        monthlyTotalPrice = "";
                        repeatType = "";
                        repeatIdx = "";
                        startDate = "";
                        endDate = "";
                        lastStartDate = "";

                        isRepeatSetting = false;
                        isLastRepeatSetting = false;
                        repeatStartDate = "";
                        repeatEndDate = "";
                        lastRepeatType = "";
                        lastRepeatStartDate = "";
                        lastRepeatEndDate = "";

                        tv_installment.setText("");
                        ll_installment_title.setVisibility(View.GONE);
                        ll_installment.setVisibility(View.GONE);

                        tv_deduct.setText("");
                        ll_deduct_title.setVisibility(View.GONE);
                        ll_deduct.setVisibility(View.GONE);
                        ll_total.setVisibility(View.GONE);
                        tv_total.setText("");

                        photoItemArr.clear();
                        photoArr.clear();

                        ll_photo.removeAllViews();
                        ll_photo_layout.setVisibility(View.GONE);
                    }

                    // Runs after the copy reset so the shown date is the one the copy will use.
                    setDate(currentDate);

                    /**
                     * 분류 idx 가 -100 인 내역은 금액, 분류, 결제수단 변경 불가
                     */
                    if(CommonUtil.nvl(multiItem.data4).equals("-100")){
                        isForward = true;
                        et_money.setEnabled(false);

                        try {
                            // getInstance() is called first and its result is unused. The colour
                            // comes from a static field.
                            UserManager.getInstance();
                            et_money.setTextColor(UserManager.disableTextColor);
                        }catch (Exception e){}

                        iv_inout_next.setVisibility(View.GONE);
                        iv_pay_next.setVisibility(View.GONE);
                    }

                    /**
                     * 차감내역 설정
                     */
                    MultiItem deduct = sqliteProc.getLedgerDeduct(idx);

                    if(deduct != null){
                        deductIdx = deduct.idx;
                        deductType = CommonUtil.nvl(deduct.data4);
                        deductPrice = CommonUtil.nvl(deduct.data5);
                        deductComment = CommonUtil.nvl(deduct.data6);
                        deductDate = CommonUtil.nvl(deduct.data7);
                        lastDeductPrice = deductPrice;

                        try {
                            tv_deduct.setText(CommonUtil.toMoneyFormat(this, deductPrice));
                        }catch (Exception e){};

                        ll_deduct_title.setVisibility(View.VISIBLE);
                        ll_deduct.setVisibility(View.VISIBLE);
                        ll_total.setVisibility(View.VISIBLE);

                        // The total uses the stored raw amount (data8), not the formatted text in
                        // et_money.
                        setDeductTotalPrice(CommonUtil.nvl(multiItem.data8), CommonUtil.nvl(deductPrice));
                    }
                }catch (Exception e){
                    CommonUtil.showToast(this, getString(R.string.ledger_date_error), 0);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        }
        /**
         * 신규 등록
         */
        else{
            rl_copy.setVisibility(View.GONE);

            SharedPreferences prefs = getSharedPreferences("ledgerOption", Context.MODE_PRIVATE);

            // A new entry reuses the last chosen category and payment from "ledgerOption". A
            // stored idx is taken only if it is above 0 and its name is non-empty; otherwise the
            // idx goes back to 0.
            if(prefs.getInt("inoutIdx", 0) > 0){
                inoutIdx = prefs.getInt("inoutIdx", 0);
                inoutName = prefs.getString("inoutName", "");
                inoutFlag = prefs.getString("inoutFlag", "");

                if(!CommonUtil.nvl(inoutName).equals("")){
                    tv_inout_title.setText(CommonUtil.nvl(inoutName));
                    tv_inout_title.setTextColor(textColor);
                    setInoutIcon(inoutIdx, inoutFlag);
                }else{
                    inoutIdx = 0;
                    inoutFlag = "";
                }
            }

            if(prefs.getInt("payIdx", 0) > 0){
                payIdx = prefs.getInt("payIdx", 0);
                payName = prefs.getString("payName", "");
                if(!CommonUtil.nvl(payName).equals("")){
                    tv_pay_title.setText(CommonUtil.nvl(payName));
                    tv_pay_title.setTextColor(textColor);
                    setPayIcon(payIdx);
                }else{
                    payIdx = 0;
                }
            }

            // The keyboard opens automatically only for new entries.
            showEditKeyboard();
            setDate(currentDate);

            // A new entry's repeat range starts as the single day currentDate.
            repeatStartDate = CommonUtil.nvl(currentDate);
            repeatEndDate = CommonUtil.nvl(currentDate);
        }

        CommonUtil.getTitleDateFormat(this, language, currentDate, 2, dateNotiType);

        // For edited entries ledgerIdx now comes from the stored record, not the intent.
        String tagColor = sqliteProc.getLedgerColor(ledgerIdx);

        // Values 1 to 12 pick a specific tag drawable. Any other value, including the default 0,
        // uses clear_tag.
        if(isDarkMode == 1){
            iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
        }else if(isDarkMode == 2){
            iv_tag.setBackgroundResource(R.drawable.clear_tag1);
        }else if(isDarkMode == 3){
            iv_tag.setBackgroundResource(R.drawable.clear_tag2);
        }else if(isDarkMode == 4){
            iv_tag.setBackgroundResource(R.drawable.clear_tag3);
        }else if(isDarkMode == 5){
            iv_tag.setBackgroundResource(R.drawable.clear_tag4);
        }else if(isDarkMode == 6){
            iv_tag.setBackgroundResource(R.drawable.clear_tag5);
        }else if(isDarkMode == 7){
            iv_tag.setBackgroundResource(R.drawable.clear_tag6);
        }else if(isDarkMode == 8){
            iv_tag.setBackgroundResource(R.drawable.clear_tag7);
        }else if(isDarkMode == 9){
            iv_tag.setBackgroundResource(R.drawable.clear_tag8);
        }else if(isDarkMode == 10){
            iv_tag.setBackgroundResource(R.drawable.clear_tag9);
        }else if(isDarkMode == 11){
            iv_tag.setBackgroundResource(R.drawable.clear_tag10);
        }else if(isDarkMode == 12){
            iv_tag.setBackgroundResource(R.drawable.clear_tag11);
        }else{
            iv_tag.setBackgroundResource(R.drawable.clear_tag);
        }

        if(!CommonUtil.nvl(tagColor).equals("")){
            // Color.parseColor throws on a malformed value. The error is ignored and the layout
            // keeps its own background.
            try {
                rl_tag.setBackgroundColor(Color.parseColor(tagColor));
            }catch (Exception e){}
        }

        tv_tag.setText(CommonUtil.nvl(ledgerName));
    }

}
