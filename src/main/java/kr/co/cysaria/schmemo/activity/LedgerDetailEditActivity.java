/*
 * Edits one household-ledger entry and writes it through SQLiteProc. The entry has a title,
 * amount, category, payment method, comment, up to three photos, and optionally one deduction, an
 * installment plan or a weekly, monthly or yearly repeat. onCreate reads the intent and either
 * loads the stored row (idx > 0) or prefills the last used category and payment method, then
 * registers the result launchers and click handlers. Pickers report back through those launchers,
 * which update shared fields such as currentDate, the repeat range, the installment fields and the
 * photo lists. The save button routes on isRepeatSetting, monthlyTotalPrice and
 * lastMonthlyTotalPrice to an insert or to one of several update paths, and every completed save
 * or delete path ends with widgetUpdate() and finish(). Photo files still listed in delPhotoTemp
 * are deleted in onDestroy.
 */
package kr.co.cysaria.schmemo.activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.UserManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import java.util.Calendar;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import java.io.File;
import java.util.Iterator;
import kr.co.cysaria.schmemo.Gallery.GalleryActivity;
import kr.co.cysaria.schmemo.util.RadiusImageView;
import kr.co.cysaria.schmemo.util.SelectDeleteOptionDialog;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import java.io.IOException;
import java.math.BigDecimal;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;




/**
 * 수입/지출등 가계부 수정 화면
 */


public class LedgerDetailEditActivity extends BaseActivity {

    /**
     * Application object holding actArr, the list of open activities. That list is emptied down to
     * this screen when it is opened with isNoti or stackClear. After a copy is saved,
     * ledgerCopyInserDate receives the saved date.
     */
    private SchMemoApplication m_app = null;
    /********************************** Util **********************************/
    private SQLiteProc sqliteProc = null;
    /**
     * Progress dialog shown while the long repeat inserts and rewrites run. circleProgressShow
     * dismisses any earlier dialog before it creates a new one, so at most one is kept here.
     */
    private MyProgressDialog mProgressDialog = null;
    /**
     * Row index of the entry being edited; 0 means a new entry. A copy loads its source with the
     * intent's index and then resets this to 0, so saving takes the insert branch instead of
     * updating the source.
     */
    private int idx = 0;
    /**
     * Row loaded by getLedgerDetailItem. oneItemUpdate writes the form into this same object and
     * hands it to ledgerDetailUpdate, so the update paths expect it to have been loaded.
     */
    private MultiItem multiItem = null;
    //선택된 날짜
    private String currentDate = "";
    /**
     * This differs from currentDate only when a stored repeating entry is edited, and it is set
     * only by the repeat popup.
     */
    //선택된 디비의 날짜(저장된 전체 반복 일정에서 선택한 날짜)
    private String currentNewDate = "";
    //결제수단(입금) 이름
    private String inoutName = "";
    //결제수단(입금) 인덱스
    private int inoutIdx = 0;
    //결제수단(지출) 이름
    private String payName = "";
    //결제수단(지출) 인덱스
    private int payIdx = 0;
    private String ledgerName = "";
    /**
     * Ledger the entry belongs to. It comes from the intent, then from the first ledger for a
     * status-notification entry, then from the stored row's data2 when editing, and finally from
     * the ledger picker. If it is still 0 before the stored row is read, onCreate closes the
     * screen.
     */
    private int ledgerIdx = 0;
    /**
     * Directory and base file name joined by createImageFile into a .jpg path.
     */
    private String photoPath = "";
    private String imageName = "";
    /********************************** Photo **********************************/
    //사진과 연결된 데이터 이외에 삭제할 사진
    private ArrayList<String> delPhotoTemp = new ArrayList<String>();
    //크롭을 진행한 사진들
    private ArrayList<String> editCropPhoto = new ArrayList<String>();
    //사진 배열
    private ArrayList<String> photoArr = new ArrayList<String>();
    //사진 배열
    private ArrayList<PhotoItem> photoItemArr = new ArrayList<PhotoItem>();
    /**
     * Set by any add, crop or removal in the photo strip, so editCheck treats the screen as
     * changed.
     */
    private boolean isPhotoUpdate = false;
    /**
     * Position in photoArr of the photo handed to the cropper. The cropper result replaces the
     * entry at this position.
     */
    private int editCropIdx = 0;
    /**
     * Title, amount and comment as stored when the row was loaded. editCheck compares the current
     * fields with these; lastMoney is kept in the plain form that localizedNumberStringInput
     * produces.
     */
    private String lastTitle = "";
    private String lastMoney = "";
    private String lastComment = "";
    //결제수단(수입) 구분자
    private String inoutFlag = "";
    /**
     * Follows the soft-keyboard callbacks of sk_layout. The title autocomplete only runs while
     * this is true, so a setText made while the keyboard is hidden does not open the name popup.
     */
    private boolean isShowKeyboard = false;


    /**
     * View references are all assigned in onCreate before setFontStyle colors them and
     * setOnClickEvent attaches listeners. Each optional section pairs an ll_ title row and an ll_
     * content row with rl_ buttons that open or clear it.
     */
    private LinearLayout ll_root = null;
    private LinearLayout ll_total = null;
    private LinearLayout ll_date = null;
    private LinearLayout ll_inout_title = null;
    private LinearLayout ll_pay_title = null;
    private LinearLayout ll_ledger = null;
    private LinearLayout ll_installment = null;
    private LinearLayout ll_deduct = null;
    private LinearLayout ll_comment = null;
    private LinearLayout ll_bottom_menu = null;
    private LinearLayout ll_photo_layout = null;
    private LinearLayout ll_photo = null;
    //할부 레이아웃
    private LinearLayout ll_installment_title = null;
    //계산 레이아웃
    private LinearLayout ll_deduct_title = null;
    private LinearLayout ll_comment_title = null;
    private RelativeLayout rl_installment = null;
    private RelativeLayout rl_installment_del = null;
    private RelativeLayout rl_deduct = null;
    private RelativeLayout rl_deduct_del = null;
    private RelativeLayout rl_comment = null;
    //가계부
    private RelativeLayout rl_tag = null;
    private ImageView iv_tag = null;
    private TextView tv_tag = null;

    private RelativeLayout rl_comment_del = null;
    private ImageView iv_comment = null;
    private EditText et_comment = null;


    private ImageView iv_date = null;
    private TextView tv_date = null;
    //계산 결과
    private TextView tv_total = null;
    private TextView tv_save = null;
    private ImageView iv_inout_title = null;
    //결제수단(수입)
    //수입
    private TextView tv_inout_title = null;

    private ImageView iv_inout_next = null;
    private ImageView iv_pay_title = null;
    //결제수단(지출)
    //지출
    private TextView tv_pay_title = null;

    private ImageView iv_pay_next = null;
    private BackPressEditText et_title = null;
    //백프레스 에디트 텍스트
    private BackPressEditText et_money = null;
    private ImageView iv_installment = null;
    //할부
    private TextView tv_installment = null;

    private RelativeLayout rl_delete = null;
    private ImageView iv_installment_del = null;
    private ImageView iv_deduct = null;
    //계산
    //값
    private TextView tv_deduct = null;

    private ImageView iv_deduct_del = null;
    private ImageView iv_comment_title = null;
    private TextView tv_installment_title = null;

    private TextView tv_deduct_title = null;
    private TextView tv_comment_title = null;
    private RelativeLayout rl_photo = null;
    private RelativeLayout rl_save = null;
    private RelativeLayout rl_copy = null;
    private ImageView iv_copy = null;
    private ImageView iv_photo = null;
    private ImageView iv_delete = null;
    private HorizontalScrollView hs_photo = null;

    private RelativeLayout rl_repeat = null;
    private ImageView iv_repeat = null;
    private ImageView iv_date_next = null;
    /**
     * Name autocomplete popup for the title. ll_name_filter_item holds one inflated row per
     * matching name. Every close path empties that container and hides both the popup and
     * tv_name_filter_close, and onKeyDown uses a non-zero child count to mean the popup is open.
     */
    private LinearLayout ll_name_filter = null;
    private LinearLayout ll_name_filter_item = null;
    private TextView tv_name_filter_close = null;

    private ScrollView sv_name_filter = null;
    private RelativeLayout rl_back = null;
    /**
     * Root layout that reports when the keyboard is shown, with its height, and when it is hidden.
     */
    private SoftKeyboardLsnedRelativeLayout sk_layout = null;
    //할부 개월
    private String monthly = "";
    //할부 업데이트 여부 상황
    private boolean isInstallmentUpdate = false;
    //할부 구간(시작)
    private String startDate = "";
    //할부 구간(종료)
    private String endDate = "";
    //반복 타입
    private String repeatType = "";
    // 같은거끼리의 idx (수정이나 삭제사용)
    private String repeatIdx = "";
    // 월별기록 전체기록의 금액
    //할부 설정 총 금액
    //총 금액
    private String monthlyTotalPrice = "";
    /**
     * A non-empty value means an installment plan is set. It then holds the whole amount, while
     * et_money shows the per-month amount from the installment editor. While it is set, the repeat
     * and deduction buttons refuse to open their editors.
     */
    private int disableTextColor = 0;
    /**
     * Turned on when data3 of the ledger setting is "Y". Save turns it off before filling an empty
     * title, so that setText does not rebuild the name popup.
     */
    private boolean isAutocomplete = false;
    /**
     * Installment total as loaded. On save, comparing it with monthlyTotalPrice chooses between
     * adding an installment, rewriting one, cancelling one or a plain update.
     */
    private String lastMonthlyTotalPrice = "";
    /**
     * Category list reloaded by setInoutIcon on every call so the icon matches the current
     * database; payItemArr does the same for setPayIcon.
     */
    private ArrayList<MultiItem> inoutItemArr = new ArrayList<MultiItem>();
    private ArrayList<MultiItem> payItemArr = new ArrayList<MultiItem>();
    /**
     * Result of CommonUtil.paymentCheck, refreshed in onCreate and again in onResume.
     */
    private boolean isPayment = false;
    // -- 선택된날 부터 업데이트 된, 저장된 항목들의 idx배열
    private ArrayList<Integer> repeatNextUpdateIdxArr = new ArrayList<Integer>();
    // -- 반복될 날짜들
    private ArrayList<String> repeatDateArr = new ArrayList<String>();
    // -- 반복 저장된 항목들의 idx들
    private ArrayList<Integer> repeatIdxArr = new ArrayList<Integer>();
    /**
     * Index of the row written by oneItemInsert, or idx when oneItemUpdate handles a deduction.
     * Save resets it to 0, so deductInsertProc and deductUpdateProc write nothing when no single
     * row was written.
     */
    private int newIdx = 0;
    /**
     * Mirrors et_money focus. The amount watcher only rejects invalid text while this is true, so
     * formatting applied after focus leaves is never rejected.
     */
    private boolean isMoneyEditFocus = false;

    /**
     * Raised by the Done key or the back key just before setMoneyFormat. The next afterTextChanged
     * consumes it: it lowers the flag, clears focus and skips validation of the formatted text.
     */
    private boolean isMoneyEditEventEnterKey = false;
    private int bgColor = 0;
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    /**
     * Theme number from UserManager. Values 1 to 12 each select a tag drawable, and 1 or 5 select
     * the dark color for the deducted total.
     */
    private int isDarkMode = 0;
    private int focusTextColor = 0;

    private int color1 = 0;
    /**
     * Tint applied to every icon on the screen, including name-filter rows built later.
     */
    private int color9 = 0;

    /**
     * Ledger index recorded the first time the ledger picker is opened. monthlyItemUpdate blanks
     * its single-entry option when the current ledger differs from it.
     */
    private int lastLedgerIdx = 0;
    private String lastStartDate = "";
    /**
     * Set by the copy button's intent. The source row is loaded, but the screen saves a new entry
     * dated by the intent, and saveFinish stores that date in m_app.ledgerCopyInserDate.
     */
    private boolean isCopy = false;
    //날짜 표시 타입
    private int dateNotiType = 0;
    private String language = "";

    //반복 시작일
    private String repeatStartDate = "";
    //반복 종료일
    private String repeatEndDate = "";
    // -- 반복설정이 뭔가 설정되었는지 여부
    private boolean isRepeatSetting = false;

    // -- 이 항목 DB에 기록될때 당시 이전디비에 기록된 반복설정 여부
    private boolean isLastRepeatSetting = false;
    // -- 이 항목 DB에 기록될때 당시 이전디비에 기록된 repeatStartDate 값
    private String lastRepeatStartDate = "";
    // -- 이 항목 DB에 기록될때 당시 이전디비에 기록된 repeatEndDate 값
    private String lastRepeatEndDate = "";
    // -- 이 항목 DB에 기록될때 당시 이전디비에 기록된 repeatType 값
    private String lastRepeatType = "";
    /**
     * Opened from a notification. Other tracked activities are finished, the back icon becomes
     * home, and leaving unchanged or saving opens MainActivity instead of returning a result.
     */
    private boolean isNoti = false;


    /**
     * Finishes the other tracked activities just like isNoti, and makes saveFinish open
     * MainActivity with the saved date.
     */
    private boolean stackClear = false;

    /**
     * Index of the stored deduction row. deductUpdateProc and deductDeleteProc do nothing while it
     * is 0.
     */
    private int deductIdx = 0;
    //차감 날짜
    private String deductDate = "";
    //차감 금액 구분값
    private String deductType = "";
    // 공제금액
    //차감 금액
    private String deductPrice = "";
    //차감 사유
    private String deductComment = "";
    // 이전 공제금액
    private String lastDeductPrice = "";
    /**
     * Marks that the deduction changed in this session. The update paths only touch the deduction
     * row when this is true.
     */
    private boolean isDeductUpdate = false;


    /**
     * Set for rows whose stored category index is -100. Such rows disable the amount field and
     * refuse the category and payment pickers with a toast.
     */
    private boolean isForward = false;
    //갤러리 전체 사진 권한 여부
    private boolean isGalleryAllPhoto = true;

    /**
     * 금액 입력창에서 백키 입력 시 금액 포맷 적용
     */
    // The back key is treated like the enter key. The flag is raised first, then the
    // amount is reformatted, so leaving the field by back still yields a formatted amount.
    private BackPressEditText.OnBackPressListener onBackPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            isMoneyEditEventEnterKey = true;


            setMoneyFormat();
        }
    };
    /**
     * Back pressed in the title field closes the name popup the same way as its close button.
     */
    private BackPressEditText.OnBackPressListener onBackPressListener2 = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            ll_name_filter_item.removeAllViews();
            tv_name_filter_close.setVisibility(View.GONE);
            ll_name_filter.setVisibility(View.GONE);

        }
    };
    //크로퍼
    private ActivityResultLauncher<Intent> launcher_Cropper;
    //결제수단(수입) 선택 팝업
    private ActivityResultLauncher<Intent> launcher_LedgerInoutSelect;

    //결제수단(지출) 선택 팝업
    /** 결제수단 설정 */
    private ActivityResultLauncher<Intent> launcher_LedgerPaySelect;
    /**
     * All launchers are registered in setResultLauncher, which onCreate calls before
     * setOnClickEvent so every handler finds its launcher set.
     */
    private ActivityResultLauncher<Intent> launcher_LedgerTag;
    //반복일정 설정
    /** 가계부 반복등록 */
    private ActivityResultLauncher<Intent> launcher_Repeat;

    //갤러리
    /** 갤러리 */
    private ActivityResultLauncher<Intent> launcher_Gallery;
    //계산 팝업
    private ActivityResultLauncher<Intent> launcher_Deduct;
    //할부기능 편집 팝업
    private ActivityResultLauncher<Intent> launcher_InstallmentEdit;

    //달력 팝업
    private ActivityResultLauncher<Intent> launcher_CalendarPop;


    /**
     * Main-looper handler used here for postDelayed runnables, namely keyboard display and the
     * progress-wrapped repeat work.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    }; /* End of mHandler */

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
        // idx defaults to 0, which opens a new entry. A missing or empty currentDate falls back to
        // today just below.
        idx = intent.getIntExtra("idx", 0);
        currentDate = intent.getStringExtra("currentDate");
        ledgerName = intent.getStringExtra("ledgerName");
        ledgerIdx = intent.getIntExtra("ledgerIdx", 0);
        // A status-notification entry ignores the intent's ledger and uses the first one from
        // getLedgerList.
        boolean isStatusNoti = intent.getBooleanExtra("isStatusNoti", false);
        isCopy = intent.getBooleanExtra("isCopy", false);

        if(CommonUtil.nvl(currentDate).equals("")){
            currentDate = CommonUtil.currentDate();
        }

        /**
         * 기존에 열린 화면을 모두 종료하고 이 화면만 남김
         */
        isNoti = intent.getBooleanExtra("isNoti", false);
        // Finishes every activity tracked in actArr and leaves this screen as the list's only
        // entry. Exceptions in the loop are swallowed.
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
        // Same clearing as for isNoti, triggered by the stackClear extra.
        if(stackClear){
            try {
                for(int i=0; i<m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }

                m_app.actArr.clear();
                m_app.actArr.add(this);
            }catch (Exception e){}
        }

        // Created here because the ledger lookups below need it.
        sqliteProc = new SQLiteProc(this);

        /**
         * 상태바 알림에서 진입한 경우 첫 번째 가계부를 사용
         */
        if(isStatusNoti){
            // With an empty list the ledger from the intent is kept.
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
            // Leaving without a ledger also wipes ledgerEditInfo, which saveFinish otherwise fills
            // with the last saved ledger. The screen closes without animation and onCreate returns
            // before any view is looked up.
            SharedPreferences prefs = getSharedPreferences("ledgerEditInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.clear();
            editor.commit();

            finish();
            overridePendingTransition(0, 0);

            return;
        }

        // Every view is looked up before setFontStyle, which colors these references directly, so
        // a new view must be added to this list first.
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

        // Pads the root layout by the system bar insets.
        InsetUtil.applySystemBarsPadding(ll_root);

        // Back in the title closes the name popup; back in the amount formats it.
        et_title.setOnBackPressListener(onBackPressListener2);
        et_money.setOnBackPressListener(onBackPressListener);

        // A null setting leaves isAutocomplete at its false default.
        MultiItem setting = sqliteProc.getLedgerSetting();
        if(setting != null){
            if(CommonUtil.nvl(setting.data3).equals("Y")){
                isAutocomplete = true;
            }else{
                isAutocomplete = false;
            }
        }

        paymentCheck();

        // On API 35 and later the bottom menu's bottom margin follows the reported keyboard height
        // while the keyboard is open and returns to 0 when it hides; isShowKeyboard is tracked on
        // every version.
        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int diff) {
                isShowKeyboard = true;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ll_bottom_menu.getLayoutParams();
                    lp.bottomMargin = diff;
                    ll_bottom_menu.setLayoutParams(lp);
                }
            }

            @Override
            public void onSoftKeyboardHide() {
                isShowKeyboard = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)ll_bottom_menu.getLayoutParams();
                    lp.bottomMargin = 0;
                    ll_bottom_menu.setLayoutParams(lp);
                }
            }
        });

        // Order matters. setFontStyle stores textColor, color9 and the date style that the loading
        // code below uses. setResultLauncher must run inside onCreate because
        // registerForActivityResult has to be called before the activity is started, and before
        // setOnClickEvent installs the handlers that launch.
        setFontStyle();
        setResultLauncher();
        setOnClickEvent();

        /**
         * 기존 내역 수정
         */
        if(idx > 0){
            // The stored row uses MultiItem slots as follows: data2/data3 ledger, data4/data5
            // category, data6/data7 payment, data8 amount, data9 title, data10 comment, data11
            // repeat type, data13/data14 range, data15 group key, data16 date, data18 IN/OUT flag,
            // data19/data20 installment months and total.
            multiItem = sqliteProc.getLedgerDetailItem(idx);

            if(multiItem != null){
                // Any exception while loading shows the date error toast and closes the screen,
                // for example when Integer.parseInt meets a non-numeric data2, data4 or data6.
                try {
                    /**
                     * 내역 설정
                     */
                    et_title.setText(CommonUtil.nvl(multiItem.data9));
                    et_money.setText(CommonUtil.nvl(multiItem.data8));
                    // The stored amount is formatted for display with toMoneyFormat. lastMoney
                    // below keeps a plain form for editCheck.
                    setMoneyFormatFromUsType();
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

                    // Load-time baseline that save uses to choose between adding, rewriting and
                    // cancelling an installment.
                    lastMonthlyTotalPrice = monthlyTotalPrice;

                    try {
                        // valueToDecimalLimetOutput gives the plain form that editCheck compares
                        // with localizedNumberStringInput of the field. If it throws, lastMoney
                        // stays empty.
                        lastMoney = LocalizedNumberFormatter.getInstance().valueToDecimalLimetOutput(CommonUtil.nvl(multiItem.data8));
                    }catch (Exception e){}

                    // A copy keeps the date from the intent, which the copy button sets to today;
                    // an edit shows the stored date.
                    if(!isCopy){
                        currentDate = multiItem.data16;
                    }

                    lastStartDate = startDate;

                    // Icons are chosen after the indices are parsed, because setInoutIcon and
                    // setPayIcon look them up by index.
                    setInoutIcon(inoutIdx, inoutFlag);
                    setPayIcon(payIdx);

                    // An installment row shows the formatted total, " / ", the month count and the
                    // month label, for example a total of 120000 with monthly "3". The repeat and
                    // deduction buttons are hidden because they cannot be combined with it.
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
                        // Only the three REPEAT_ types count as a repeat. For them the installment
                        // and deduction buttons are hidden and the loaded range becomes the repeat
                        // range.
                        isRepeatSetting = true;
                        isLastRepeatSetting = true;
                        repeatStartDate = CommonUtil.nvl(startDate);
                        repeatEndDate = CommonUtil.nvl(endDate);

                        rl_installment.setVisibility(View.GONE);
                        rl_deduct.setVisibility(View.GONE);
                    }

                    // Snapshot of the loaded repeat state. repeatItemUpdate compares the current
                    // values against it to decide which update scopes to offer.
                    lastRepeatStartDate = CommonUtil.nvl(repeatStartDate);
                    lastRepeatEndDate = CommonUtil.nvl(repeatEndDate);
                    lastRepeatType = CommonUtil.nvl(repeatType);

                    /**
                     * 사진 설정
                     */
                    ArrayList<MultiItem> photoList = sqliteProc.getLedgerPhotoList(idx);

                    // Each stored photo becomes a PhotoItem carrying its photo-row idx, and its
                    // path is copied into photoArr so both lists start equal. getAddPhotoArr later
                    // compares them to find added and removed photos.
                    for(int i=0; i<photoList.size(); i++){
                        PhotoItem item = new PhotoItem();
                        item.idx = photoList.get(i).idx;
                        item.photo = photoList.get(i).data4;
                        item.regDate = photoList.get(i).data5;

                        photoItemArr.add(item);
                    }

                    for(int i=0; i<photoItemArr.size(); i++){
                        photoArr.add(photoItemArr.get(i).photo);
                    }

                    setPhoto();

                    // Delete and copy are offered only for a stored entry; the copy branch below
                    // hides them again.
                    rl_delete.setVisibility(View.VISIBLE);
                    rl_copy.setVisibility(View.VISIBLE);

                    /**
                     * 복제하기가 true 일 경우
                     */
                    if(isCopy){
                        // A copy clears idx and every group, installment, repeat and photo field,
                        // so save inserts one plain new row. Title, amount, comment, category,
                        // payment and ledger carry over from the source.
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

                    // Drawn after the copy reset, so a copy shows its single date rather than the
                    // source's repeat range.
                    setDate(currentDate);

                    /**
                     * 분류 idx 가 -100 인 내역은 금액, 분류, 결제수단 변경 불가
                     */
                    if(CommonUtil.nvl(multiItem.data4).equals("-100")){
                        // isForward is checked by the category and payment click handlers. The
                        // locked amount is shown in UserManager's disabled color.
                        isForward = true;
                        et_money.setEnabled(false);

                        try {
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

                    // For a copy idx is already 0 at this point, so the lookup receives 0 rather
                    // than the source entry's index.
                    if(deduct != null){
                        deductIdx = deduct.idx;
                        deductType = CommonUtil.nvl(deduct.data4);
                        deductPrice = CommonUtil.nvl(deduct.data5);
                        deductComment = CommonUtil.nvl(deduct.data6);
                        deductDate = CommonUtil.nvl(deduct.data7);
                        // The loaded price is kept so oneItemUpdate can tell insert, update and
                        // delete apart.
                        lastDeductPrice = deductPrice;

                        try {
                            tv_deduct.setText(CommonUtil.toMoneyFormat(this, deductPrice));
                        }catch (Exception e){};

                        ll_deduct_title.setVisibility(View.VISIBLE);
                        ll_deduct.setVisibility(View.VISIBLE);
                        ll_total.setVisibility(View.VISIBLE);

                        // The total shown is the stored amount minus the deduction; for example
                        // 10000 and 2500 show the formatted 7500.
                        setDeductTotalPrice(CommonUtil.nvl(multiItem.data8), CommonUtil.nvl(deductPrice));
                    }
                }catch (Exception e){
                    CommonUtil.showToast(this, getString(R.string.ledger_date_error), Toast.LENGTH_SHORT);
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

            // A new entry starts with the category and payment method written to ledgerOption by
            // the last save. A stored index whose name is empty is dropped back to 0, so the field
            // stays unset.
            SharedPreferences prefs = getSharedPreferences("ledgerOption", Context.MODE_PRIVATE);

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

            // Focuses the title and asks for the keyboard 100 ms later.
            showEditKeyboard();
            setDate(currentDate);

            // The repeat range starts as the single selected day, so choosing no repeat still
            // compares as a one-day range in the deduction check.
            repeatStartDate = CommonUtil.nvl(currentDate);
            repeatEndDate = CommonUtil.nvl(currentDate);
        }

        CommonUtil.getTitleDateFormat(this, language, currentDate, 2, dateNotiType);

        // The ledger's stored color fills rl_tag. An unparsable color string is ignored and the
        // layout keeps its default background.
        String tagColor = sqliteProc.getLedgerColor(ledgerIdx);

        // The tag overlay drawable is chosen per theme number 1 to 12, with clear_tag for any
        // other value. The ledger picker result repeats the same mapping.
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
            try {
                rl_tag.setBackgroundColor(Color.parseColor(tagColor));
            }catch (Exception e){}
        }

        tv_tag.setText(CommonUtil.nvl(ledgerName));
    }
    /**
     * Declared after onCreate but assigned in its lookup block like the other views.
     */
    private ImageView iv_back;
    private ImageView iv_comment_del;
    private ImageView iv_installment_title;
    private ImageView iv_deduct_title;
    /**
     * Reads language, theme colors and date style from UserManager, sets fonts and text colors on
     * every view, and themes the status bar, the name popup, the bottom menu and the save button.
     * It runs right after the view lookups and before any icon or text is set, because later code
     * reads the textColor, color9, iconType and dateNotiType stored here.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);
        String country = CommonUtil.getLocalesCountry(this);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int cardBgColor = UserManager.getInstance().cardBgColor;
        color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;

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
        int nextBgColor = UserManager.getInstance().nextBgColor;

        // dateNotiType and language feed every getTitleDateFormat call in setDate.
        dateNotiType = UserManager.getInstance().dateNotiType;

        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
        CommonUtil.setFontTypeBold(this, et_title, 24);
        CommonUtil.setFontTypeBold(this, et_money, 18);
        CommonUtil.setFontTypeBold(this, tv_comment_title, 15);
        CommonUtil.setFontType(this, et_comment, 15);
        CommonUtil.setFontTypeBold(this, tv_inout_title, 15);
        CommonUtil.setFontTypeBold(this, tv_pay_title, 15);
        CommonUtil.setFontType(this, tv_name_filter_close, 13);
        CommonUtil.setFontType(this, tv_installment, 15);
        CommonUtil.setFontTypeBold(this, tv_installment_title, 15);
        CommonUtil.setFontType(this, tv_tag, 15);
        CommonUtil.setFontTypeBold(this, tv_date, 15);
        CommonUtil.setFontTypeBold(this, tv_save, 16);
        CommonUtil.setFontType(this, tv_deduct, 15);
        CommonUtil.setFontTypeBold(this, tv_deduct_title, 15);
        CommonUtil.setFontTypeBold(this, tv_total, 18);

        // The title's size is then overridden by the user's content title size, replacing the bold
        // 24 set above.
        CommonUtil.setContentTitleFontSizeEditText(this, et_title, contentTitleFontSize);


        try {
            //상태바 색상
            Window window = this.getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // statusTextColor 0 selects the light status bar appearance, which draws dark icons;
            // any other value clears it. API 30 and later use WindowInsetsController, API 23 to 29
            // use the older system UI visibility flag, and older versions keep the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(bgColor);
        et_title.setTextColor(textColor);
        tv_comment_title.setTextColor(textColor);
        et_comment.setTextColor(textColor);
        et_money.setTextColor(textColor);
        tv_name_filter_close.setTextColor(textColor);
        tv_installment.setTextColor(textColor);
        tv_installment_title.setTextColor(textColor);
        tv_tag.setTextColor(textColor);
        tv_inout_title.setTextColor(textColor);
        tv_pay_title.setTextColor(textColor);
        tv_date.setTextColor(textColor);
        tv_save.setTextColor(color13);
        tv_deduct.setTextColor(textColor);
        tv_deduct_title.setTextColor(textColor);

        et_title.setHintTextColor(disableTextColor);
        et_money.setHintTextColor(disableTextColor);
        et_comment.setHintTextColor(disableTextColor);

        // Themes 1 and 5 use the dark-mode color for the deducted total.
        if (isDarkMode == 1 || isDarkMode == 5) {
            tv_total.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_out_color));
        } else {
            tv_total.setTextColor(CommonUtil.getColor(this, R.color.ledger_out_color));
        }

        // From a notification the back button shows home, matching finishCheck, which opens
        // MainActivity in that case.
        if (isNoti) {
            iv_back.setImageResource(R.drawable.home_svg);
        }
        iv_back.setColorFilter(color9);

        iv_date_next.setColorFilter(color9);
        iv_inout_next.setColorFilter(color9);
        iv_pay_next.setColorFilter(color9);
        iv_comment_title.setColorFilter(color9);
        iv_installment_title.setColorFilter(color9);

        iv_delete.setColorFilter(color9);
        iv_comment.setColorFilter(color9);
        iv_photo.setColorFilter(color9);
        iv_installment.setColorFilter(color9);
        iv_repeat.setColorFilter(color9);
        iv_deduct_title.setColorFilter(color9);
        iv_deduct.setColorFilter(color9);
        iv_copy.setColorFilter(color9);

        iv_date.setColorFilter(color9);
        iv_comment_del.setColorFilter(color9);
        iv_installment_del.setColorFilter(color9);
        iv_deduct_del.setColorFilter(color9);
        iv_inout_title.setColorFilter(color9);
        iv_pay_title.setColorFilter(color9);

        // The popup background is tinted only when it is a GradientDrawable; any other drawable
        // type throws the cast and is skipped.
        try {
            ((GradientDrawable) sv_name_filter.getBackground()).setColor(nextBgColor);
        } catch (Exception e) {
        }

        try {
            // 메모장 네비 테두리
            Drawable background = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
            // mutate() gives this view its own copy of the drawable's state, so the stroke and
            // fill changes do not alter other places that use the same resource. Layer 0 gets a
            // 1-pixel stroke in color7, and both layers take the screen background color.
            LayerDrawable mainLayer = (LayerDrawable) background.mutate();
            GradientDrawable layerInLayer = (GradientDrawable) mainLayer.getDrawable(0);
            GradientDrawable layerInLayer2 = (GradientDrawable) mainLayer.getDrawable(1);
            layerInLayer.setStroke(1, color7);
            layerInLayer.setColor(bgColor);
            layerInLayer2.setColor(bgColor);
            ll_bottom_menu.setBackground(mainLayer);
        } catch (Exception e) {
        }

        // The save button's shape is filled with color8, behind its color13 text.
        try {
            ((GradientDrawable) tv_save.getBackground()).setColor(color8);
        } catch (Exception e) {
        }
    }

    /**
     * Finds the category row with the given index in a freshly loaded list and sets the icon
     * derived from its data7 and the IN/OUT flag. Without a match, the flag alone picks a generic
     * icon: "IN" gives the income icon, anything else (including empty) the outcome icon. The tint
     * is reapplied after every change.
     */
    private void setInoutIcon(int idx, String inout) {
        inoutItemArr = sqliteProc.getLedgerInoutList("");
        boolean b = false;
        for (int i = 0; i < inoutItemArr.size(); i++) {
            if (idx == inoutItemArr.get(i).idx) {
                b = true;
                iv_inout_title.setImageResource(CommonUtil.setLedgerInoutIcon(
                        LedgerDetailEditActivity.this, CommonUtil.nvl(inoutItemArr.get(i).data7), iconType, CommonUtil.nvl(inout)));
                break;
            }
        }
        iv_inout_title.setColorFilter(color9);

        if (!b) {
            if (CommonUtil.nvl(inout).equals("IN")) {
                iv_inout_title.setImageResource(R.drawable.income_svg);
                iv_inout_title.setColorFilter(color9);
            } else {
                iv_inout_title.setImageResource(R.drawable.outcome_svg);
                iv_inout_title.setColorFilter(color9);
            }
        }
    }

    /**
     * Same lookup for payment methods: the matching row's data7 picks the icon, and an unknown
     * index falls back to the generic pay icon, always tinted with color9.
     */
    private void setPayIcon(int idx) {
        payItemArr = sqliteProc.getLedgerPayList();
        boolean b = false;
        for (int i = 0; i < payItemArr.size(); i++) {
            if (idx == payItemArr.get(i).idx) {
                b = true;
                iv_pay_title.setImageResource(CommonUtil.setLedgerPayIcon(
                        LedgerDetailEditActivity.this, CommonUtil.nvl(payItemArr.get(i).data7), iconType));
                break;
            }
        }
        iv_pay_title.setColorFilter(color9);

        if (!b) {
            iv_pay_title.setImageResource(R.drawable.pay_svg);
            iv_pay_title.setColorFilter(color9);
        }
    }

    /**
     * Stores CommonUtil.paymentCheck in isPayment; onResume repeats the check each time the screen
     * comes back.
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 액티비티가 종료되면 임시로 저장된 사진들을 삭제합니다.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit. Save paths empty delPhotoTemp once the paths are stored, so only
        // files picked or cropped in an unsaved session are removed here.
        photoTmpDelete();
    }

    /**
     * Installs every click, editor, text and focus listener. The handlers share the activity
     * fields. Most first hide the keyboard and clear amount focus, which formats the amount, so
     * the typed value is committed before a picker opens or a dialog decides.
     */
    private void setOnClickEvent() {
        rl_deduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEditKeyboard();
                moneyEditClearFocus();

                // A deduction cannot be combined with an installment or with a repeat range longer
                // than one day; each case shows its own notice instead of opening the editor.
                if (!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                    deductSettingNoAlert(getResources().getString(R.string.ledger_deduct_use_msg3));
                    return;
                }

                if (!CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(repeatEndDate))) {
                    deductSettingNoAlert(getResources().getString(R.string.ledger_deduct_use_msg2));
                    return;
                }

                // A deduction without its own date defaults to the entry date.
                if (CommonUtil.nvl(deductDate).equals("")) {
                    deductDate = CommonUtil.nvl(currentDate);
                }

                Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerDeductEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The current deduction fields are sent so the editor opens prefilled;
                // launcher_Deduct receives the result.
                intent.putExtra("idx", idx);
                intent.putExtra("deductDate", deductDate);
                intent.putExtra("deductType", deductType);
                intent.putExtra("deductPrice", deductPrice);
                intent.putExtra("deductComment", deductComment);
                launcher_Deduct.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // The deduction title and content rows forward taps to the deduction button, so all entry
        // points share its checks.
        ll_deduct_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_deduct.performClick();
            }
        });

        ll_deduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_deduct.performClick();
            }
        });

        rl_deduct_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();
                deductDeleteAlert();
            }
        });

        rl_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();

                // The repeat picker opens only when neither an installment nor a deduction is set.
                // Otherwise the matching cancel dialog appears, and after confirming it the user
                // taps again to open the picker.
                if (!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                    monthlySettingCancelAlert();
                } else {
                    if (!CommonUtil.nvl(deductPrice).equals("")) {
                        deductSettingCancelAlert();
                    } else {
                        // A missing end of the range collapses both ends to the current day.
                        if (CommonUtil.nvl(repeatStartDate).equals("") || CommonUtil.nvl(repeatEndDate).equals("")) {
                            repeatStartDate = CommonUtil.nvl(currentDate);
                            repeatEndDate = CommonUtil.nvl(currentDate);
                        }
                        String moneyValue = CommonUtil.nvl(et_money.getText().toString());
                        Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerRepeatEditActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("price", moneyValue);
                        intent.putExtra("repeatType", repeatType);
                        intent.putExtra("repeatStartDate", repeatStartDate);
                        intent.putExtra("repeatEndDate", repeatEndDate);
                        // idx, repeatIdx and currentDate describe the stored group to the picker.
                        // For a stored entry the launcher reads currentNewDate from its result.
                        intent.putExtra("idx", idx);
                        intent.putExtra("repeatIdx", repeatIdx);
                        intent.putExtra("currentDate", currentDate);
                        launcher_Repeat.launch(intent);
                        LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            }
        });

        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens this screen as a copy dated today and closes this one. The copy reloads
                // the stored row by idx, so unsaved edits made here are not carried over.
                Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerDetailEditActivity.class);
                intent.putExtra("currentDate", CommonUtil.currentDate());
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("ledgerName", ledgerName);
                intent.putExtra("idx", idx);
                intent.putExtra("isCopy", true);
                startActivity(intent);
                finish();
            }
        });

        ll_ledger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyEditClearFocus();

                // Records the ledger in use before the first change, so monthlyItemUpdate can tell
                // whether the ledger was switched.
                if (lastLedgerIdx == 0) lastLedgerIdx = ledgerIdx;

                hideEditKeyboard();
                Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerTagActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcher_LedgerTag.launch(intent);
                LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCheck();
            }
        });

        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();

                // With a repeat set, the date row goes through rl_repeat and its checks, instead
                // of the one-day calendar.
                if (isRepeatSetting) {
                    rl_repeat.performClick();
                } else {
                    Intent intent = new Intent(LedgerDetailEditActivity.this, CalendarPopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("date", CommonUtil.nvl(currentDate));
                    intent.putExtra("repeatType", "ONE_DAY");
                    launcher_CalendarPop.launch(intent);
                    LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        rl_installment_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();
                installmentDeleteAlert();
            }
        });

        // Tapping the popup's backdrop closes it.
        ll_name_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_name_filter_item.removeAllViews();
                tv_name_filter_close.setVisibility(View.GONE);
                ll_name_filter.setVisibility(View.GONE);
            }
        });

        rl_installment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();

                // The installment editor is blocked by a deduction (offering to cancel it) and
                // needs an amount unless an installment already exists. With a REPEAT_ type it
                // first asks to cancel the repeat.
                if (!CommonUtil.nvl(deductPrice).equals("")) {
                    deductSettingCancelAlert();
                } else {
                    if (CommonUtil.nvl(et_money.getText().toString()).equals("") && CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                        CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.ledger_detail_edit_money_msg), Toast.LENGTH_SHORT);
                    } else {
                        if (CommonUtil.nvl(repeatType).equals("REPEAT_WEEKLY") || CommonUtil.nvl(repeatType).equals("REPEAT_MONTHLY") || CommonUtil.nvl(repeatType).equals("REPEAT_YEARLY")) {
                            repeatSettingCancelAlert();
                        } else {
                            Intent intent = new Intent(LedgerDetailEditActivity.this, InstallmentEditActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // For an existing installment the editor gets the stored total plus
                            // the field's per-month amount; otherwise the field's amount becomes
                            // the total to split.
                            if (!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                                intent.putExtra("monthlyTotalPrice", monthlyTotalPrice);
                                intent.putExtra("monthlyPrice", CommonUtil.nvl(et_money.getText().toString()));
                            } else {
                                intent.putExtra("monthlyTotalPrice", CommonUtil.nvl(et_money.getText().toString()));
                                intent.putExtra("monthlyPrice", "");
                            }
                            intent.putExtra("monthly", CommonUtil.nvl(monthly));

                            // A stored entry with an installment start date reopens from that
                            // start; new entries and plain rows start on the selected day.
                            if (idx > 0) {
                                if (!CommonUtil.nvl(startDate).equals("")) {
                                    intent.putExtra("date", CommonUtil.nvl(startDate));
                                } else {
                                    intent.putExtra("date", CommonUtil.nvl(currentDate));
                                }
                            } else {
                                intent.putExtra("date", CommonUtil.nvl(currentDate));
                            }
                            launcher_InstallmentEdit.launch(intent);
                            LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }
                }
            }
        });

        ll_installment_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_installment.performClick();
            }
        });

        ll_installment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_installment.performClick();
            }
        });

        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                moneyEditClearFocus();

                // Each entry holds at most three photos; the fourth pick is refused with a toast.
                if (photoArr.size() >= 3) {
                    CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.ledger_photo_max_msg), Toast.LENGTH_SHORT);
                } else {
                    photoProc();
                }
            }
        });

        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Per-save collections are cleared, so a save retried after a validation stop does
                // not reuse rows or indices from the earlier attempt.
                repeatDateArr.clear();
                repeatIdxArr.clear();
                newIdx = 0;

                hideEditKeyboard();

                try {
                    // Closes the name popup through its backdrop handler.
                    ll_name_filter.performClick();
                } catch (Exception ignored) {
                }

                // An empty title takes the category name. Autocomplete is turned off first, so
                // this setText does not rebuild the name popup.
                if (CommonUtil.nvl(et_title.getText().toString()).equals("")) {
                    isAutocomplete = false;
                    et_title.setText(CommonUtil.nvl(inoutName));
                }

                // An empty amount is saved as 0.
                if (CommonUtil.nvl(et_money.getText().toString()).equals(""))
                    et_money.setText("0");

                // A missing category or payment method is shown in the error color and nothing is
                // saved. The category is checked first, so only one of the two is marked per tap.
                if (inoutIdx == 0) {
                    tv_inout_title.setTextColor(CommonUtil.getColor(LedgerDetailEditActivity.this, R.color.errorNotiColor));
                } else {
                    if (payIdx == 0) {
                        tv_pay_title.setTextColor(CommonUtil.getColor(LedgerDetailEditActivity.this, R.color.errorNotiColor));
                    } else {
                        try {
                            // The localized amount must convert to text that Double.parseDouble
                            // accepts; otherwise a toast is shown and save stops. An exception
                            // from the conversion itself is swallowed and save goes on.
                            String resultMoney = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
                            try {
                                Double.parseDouble(resultMoney);
                            } catch (Exception EE) {
                                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.number_check_msg), Toast.LENGTH_SHORT);
                                return;
                            }
                        } catch (Exception ignored) {
                        }

                        // Stored entries: with a repeat, repeatItemUpdate; with an installment now
                        // but none at load, monthlyAddItemUpdate; with one now and at load,
                        // monthlyItemUpdate; with one at load but not now,
                        // monthlyCancelItemUpdate; otherwise oneItemUpdate. Each of them finishes
                        // the screen itself once completed or confirmed.
                        if (idx > 0) {
                            if (isRepeatSetting) {
                                repeatItemUpdate();
                            } else {
                                if (!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                                    if (CommonUtil.nvl(lastMonthlyTotalPrice).equals("")) {
                                        monthlyAddItemUpdate();
                                    } else {
                                        monthlyItemUpdate();
                                    }
                                } else {
                                    if (!CommonUtil.nvl(lastMonthlyTotalPrice).equals("")) {
                                        monthlyCancelItemUpdate();
                                    } else {
                                        oneItemUpdate();
                                    }
                                }
                            }
                        } else {
                            // A new repeat shows the progress dialog and runs 100 ms later on the
                            // main looper, which lets the dialog draw before the inserts hold the
                            // thread. A deduction is attached only for a one-day range, where
                            // oneItemInsert has set newIdx.
                            if (isRepeatSetting) {
                                circleProgressShow();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For a new entry photoItemArr is empty, so getAddPhotoArr
                                        // reports every path as new and the photos are attached
                                        // without isInsertPhoto.
                                        repeatItemInsert(repeatStartDate, repeatEndDate, false, false);
                                        if (CommonUtil.nvl(repeatStartDate).equals(repeatEndDate) && !CommonUtil.nvl(deductPrice).equals("")) {
                                            deductInsertProc();
                                        }
                                        circleProgressDismiss();
                                        saveFinish();
                                    }
                                }, 100L);
                            } else {
                                // A new installment or plain entry is written at currentDate. Only
                                // the plain entry gets a deduction, linked to the newIdx that
                                // oneItemInsert just set.
                                if (!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                                    monthlyItemInsert(currentDate, false);
                                } else {
                                    oneItemInsert(currentDate, false);
                                    if (!CommonUtil.nvl(deductPrice).equals("")) {
                                        deductInsertProc();
                                    }
                                }
                                saveFinish();
                            }
                        }
                    }
                }
            }
        });

        // With no repeat type or no group key, one row is deleted. With a REPEAT_ type still
        // active, all, following or this one can be deleted. Otherwise, for example an installment
        // row, all or this one can be deleted. A repeat cancelled in this session has an empty
        // type and takes the single-row path.
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEditKeyboard();
                if (CommonUtil.nvl(repeatType).equals("") || CommonUtil.nvl(repeatIdx).equals("")) {
                    oneItemDelete();
                } else {
                    if (isRepeatSetting) {
                        repeatTypeItemDelete();
                    } else {
                        repeatItemDelete();
                    }
                }
            }
        });

        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEditKeyboard();
                moneyEditClearFocus();

                ll_comment.setVisibility(View.VISIBLE);
                ll_comment_title.setVisibility(View.VISIBLE);
                et_comment.requestFocus();
                // The keyboard request is posted so it runs after the field's visibility change
                // and focus request have been handled.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(et_comment, 0);
                    }
                }, 0L);
            }
        });

        rl_comment_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEditKeyboard();
                // A comment with text asks before clearing. An empty one is hidden at once and
                // focus goes back to the title.
                if (!CommonUtil.nvl(et_comment.getText().toString()).equals("")) {
                    commentDeleteAlert();
                } else {
                    et_comment.setText("");
                    ll_comment.setVisibility(View.GONE);
                    ll_comment_title.setVisibility(View.GONE);
                    et_title.requestFocus();
                }
            }
        });

        ll_inout_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyEditClearFocus();

                // Rows with category -100 refuse category and payment changes with a toast.
                // Otherwise the amount is formatted before the picker opens.
                if (isForward) {
                    CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.ledger_forward_item_change_msg), Toast.LENGTH_SHORT);
                } else {
                    hideEditKeyboard();
                    setMoneyFormat();
                    Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerInoutSelectActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launcher_LedgerInoutSelect.launch(intent);
                    LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        ll_pay_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyEditClearFocus();

                if (isForward) {
                    CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.ledger_forward_item_change_msg), Toast.LENGTH_SHORT);
                } else {
                    hideEditKeyboard();
                    setMoneyFormat();
                    Intent intent = new Intent(LedgerDetailEditActivity.this, LedgerPaySelectActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launcher_LedgerPaySelect.launch(intent);
                    LedgerDetailEditActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        et_money.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key raises the enter flag before formatting, so the watcher consumes
                // the formatted text instead of validating it. Returning false leaves the
                // keyboard's default Done handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isMoneyEditEventEnterKey = true;
                    setMoneyFormat();
                }
                return false;
            }
        });

        et_title.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ll_name_filter_item.removeAllViews();
                    tv_name_filter_close.setVisibility(View.GONE);
                    ll_name_filter.setVisibility(View.GONE);

                    // For a new entry that has a title but no amount, Done moves focus to the
                    // amount field and shows the keyboard.
                    if (idx == 0 && CommonUtil.nvl(et_money.getText().toString()).equals("") && !CommonUtil.nvl(et_title.getText().toString()).equals("")) {
                        showEditKeyboard2();
                    }
                }
                return false;
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence keyword, int start, int before, int count) {
                // Every change to the title resets its hint color; the popup work below only runs
                // with autocomplete on and the keyboard shown.
                et_title.setHintTextColor(disableTextColor);

                if (!isAutocomplete)
                    return;

                if (!isShowKeyboard)
                    return;

                try {
                    if (keyword.toString().length() > 0) {
                        // Each change rebuilds the popup from getLedgerDetailNameFilter. An empty
                        // keyword or an empty result hides it.
                        final ArrayList<String> nameArr = sqliteProc.getLedgerDetailNameFilter(keyword.toString());

                        if (nameArr.size() > 0) {
                            ll_name_filter_item.removeAllViews();
                            tv_name_filter_close.setVisibility(View.VISIBLE);
                            ll_name_filter.setVisibility(View.VISIBLE);
                        } else {
                            ll_name_filter_item.removeAllViews();
                            tv_name_filter_close.setVisibility(View.GONE);
                            ll_name_filter.setVisibility(View.GONE);
                        }

                        for (int i = 0; i < nameArr.size(); i++) {
                            View view = getLayoutInflater().inflate(R.layout.name_filter_item, null);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            LinearLayout ll_name = view.findViewById(R.id.ll_name);
                            ImageView iv_del = view.findViewById(R.id.iv_del);
                            RelativeLayout rl_del = view.findViewById(R.id.rl_del);
                            tv_name.setTextColor(textColor);
                            CommonUtil.setFontType(LedgerDetailEditActivity.this, tv_name, 14);
                            iv_del.setImageResource(R.drawable.delete2_svg);
                            iv_del.setColorFilter(color9);
                            tv_name.setText(nameArr.get(i));

                            // pos pins this row's index for its two listeners.
                            final int pos = i;
                            tv_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // setText runs this watcher again and rebuilds the popup, so
                                    // the popup is cleared after the setText, not before it.
                                    et_title.setText(nameArr.get(pos));
                                    ll_name_filter_item.removeAllViews();
                                    tv_name_filter_close.setVisibility(View.GONE);
                                    ll_name_filter.setVisibility(View.GONE);

                                    try {
                                        et_title.setSelection(CommonUtil.nvl(nameArr.get(pos)).length());
                                    } catch (Exception ignored) {
                                    }
                                }
                            });

                            rl_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removing a suggestion writes one LEDGER_KEYWORD/LEDGER_AUTO
                                    // record through setMultiInfo3 for every index returned for
                                    // the name, then removes only this row from the popup.
                                    ArrayList<Integer> delArr = sqliteProc.getLedgerDetailNameFilterIdx(nameArr.get(pos));
                                    for (int i = 0; i < delArr.size(); i++) {
                                        MultiItem moveItem = new MultiItem();
                                        moveItem.data1 = "LEDGER_KEYWORD";
                                        moveItem.data2 = "LEDGER_AUTO";
                                        moveItem.data3 = delArr.get(i) + "";
                                        sqliteProc.setMultiInfo3(moveItem);
                                    }

                                    try {
                                        // view is the inflated row captured from the loop, not the
                                        // tapped child v.
                                        ll_name_filter_item.removeView(view);
                                    } catch (Exception eee) {
                                    }
                                }
                            });

                            ll_name_filter_item.addView(view);
                        }
                    } else {
                        ll_name_filter_item.removeAllViews();
                        tv_name_filter_close.setVisibility(View.GONE);
                        ll_name_filter.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the field's text from before each change, so a rejected entry can be put
                // back.
                text = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // lastFailText holds the last rejected value. setText inside afterTextChanged runs
            // this watcher again, and the check against lastFailText stops the nested pass from
            // restoring again when it meets that same rejected value.
            String text, lastFailText = "";

            // Restores the previous text when the new input is not a valid decimal entry
            @Override
            public void afterTextChanged(Editable s) {
                et_money.setHintTextColor(disableTextColor);

                // The flag raised by Done or back is consumed by the first text change after
                // formatting. Focus is cleared, and validation is skipped for that text.
                if (isMoneyEditEventEnterKey) {
                    isMoneyEditEventEnterKey = false;
                    et_money.clearFocus();
                    return;
                }

                try {
                    String muneyValue = CommonUtil.nvl(s.toString());

                    // Only typed input is checked. Text set while the field is unfocused, such as
                    // formatted amounts, passes through.
                    if (isMoneyEditFocus) {
                        boolean isDecimalFormat = LocalizedNumberFormatter.getInstance().DecimalFormatEditCheck(muneyValue);
                        if (isDecimalFormat) {
                            lastFailText = "";
                        } else {
                            if (CommonUtil.nvl(lastFailText).equals("") || !CommonUtil.nvl(text).equals(lastFailText)) {
                                lastFailText = muneyValue;
                                et_money.setText(text);
                                // This puts the cursor at the end of the restored text.
                                et_money.setSelection(text.length());
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // Gaining focus swaps the grouped display for an ungrouped one for editing; for
                // example, a locale that groups thousands shows 1,234,567 as 1234567. Losing focus
                // formats it again, and an empty field is left alone.
                isMoneyEditFocus = isFocus;
                if (CommonUtil.nvl(et_money.getText().toString()).equals(""))
                    return;

                try {
                    if (isFocus) {
                        String result = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
                        if (!CommonUtil.nvl(result).equals("")) {
                            String resultMoney = LocalizedNumberFormatter.getInstance().localizedNumberStringOutput_NoGrouping(LedgerDetailEditActivity.this, result);
                            if (!CommonUtil.nvl(resultMoney).equals(""))
                                et_money.setText(resultMoney);
                        }
                    } else {
                        setMoneyFormat();
                    }
                } catch (Exception ee) {
                }
            }
        });

        tv_name_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Closes the popup only when it has rows.
                    if (ll_name_filter_item != null && ll_name_filter_item.getChildCount() > 0) {
                        ll_name_filter_item.removeAllViews();
                        tv_name_filter_close.setVisibility(View.GONE);
                        ll_name_filter.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });

    }



    /**
     * Common end of the new-entry save paths. It stores category, payment and ledger in
     * ledgerOption and ledgerEditInfo for the next new entry and refreshes the widget. It then
     * either opens MainActivity with the saved date (notification or stackClear entry) or returns
     * RESULT_OK with date and ledgerSaveIdx to the caller.
     */
    private void saveFinish(){

        SharedPreferences.Editor editoroption = getSharedPreferences("ledgerOption", MODE_PRIVATE).edit();
        editoroption.putInt("inoutIdx", inoutIdx);
        editoroption.putInt("payIdx", payIdx);
        editoroption.putString("inoutName", inoutName);
        editoroption.putString("payName", payName);
        editoroption.putString("inoutFlag", inoutFlag);
        editoroption.commit();

        SharedPreferences.Editor editorledgerInfo = getSharedPreferences("ledgerEditInfo", MODE_PRIVATE).edit();
        editorledgerInfo.putInt("ledgerIdx", ledgerIdx);
        editorledgerInfo.putString("ledgerName", ledgerName);
        editorledgerInfo.commit();

        if (idx > 0){
            CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
        }

        widgetUpdate();

        if(isNoti == true || stackClear == true){
            Intent intent = new Intent(LedgerDetailEditActivity.this, MainActivity.class);
            intent.putExtra("isNotiLedgerAdd", true);
            intent.putExtra("ledgerDate", currentDate);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }else{
            // A saved copy leaves its date in m_app.ledgerCopyInserDate.
            if(isCopy == true){
                if(m_app != null) m_app.ledgerCopyInserDate = currentDate;
            }

            Intent intent = new Intent();
            intent.putExtra("date", currentDate);
            intent.putExtra("ledgerSaveIdx", ledgerIdx);
            setResult(RESULT_OK, intent);
            finish();
        }

    }


    /**
     * Writes the form into the loaded row and saves it with ledgerDetailUpdate, applies a changed
     * deduction, stores photos added since load, and closes with RESULT_OK. The repeat and group
     * slots data11 to data15 keep their loaded values, so an entry updated on its own stays in its
     * group. It is also reached from the single-entry options of repeatItemUpdate and
     * monthlyItemUpdate.
     */
    private void oneItemUpdate(){
        String priceTemp = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

        multiItem.data2 = ledgerIdx+"";
        multiItem.data3 = ledgerName;
        multiItem.data4 = inoutIdx+"";
        multiItem.data5 = inoutName;
        multiItem.data6 = payIdx+"";
        multiItem.data7 = payName;
        multiItem.data8 = priceTemp;
        multiItem.data9 = CommonUtil.nvl(et_title.getText().toString());
        multiItem.data10 = CommonUtil.nvl(et_comment.getText().toString());
        multiItem.data16 = currentDate;
        multiItem.data18 = inoutFlag;
        multiItem.data19 = CommonUtil.nvl(monthly);
        multiItem.data20 = CommonUtil.nvl(monthlyTotalPrice);
        sqliteProc.ledgerDetailUpdate(multiItem);

        // The deduction is touched only if it changed this session. The three cases follow
        // lastDeductPrice and deductPrice, and insert and update link to idx through newIdx.
        if(isDeductUpdate){
            if(!CommonUtil.nvl(lastDeductPrice).equals("") && CommonUtil.nvl(deductPrice).equals("")){
                deductDeleteProc();
            }
            if(CommonUtil.nvl(lastDeductPrice).equals("") && !CommonUtil.nvl(deductPrice).equals("")){
                newIdx = idx;
                deductInsertProc();
            }
            if(!CommonUtil.nvl(lastDeductPrice).equals("") && !CommonUtil.nvl(deductPrice).equals("")){
                newIdx = idx;
                deductUpdateProc();
            }
        }

        // Besides returning the new paths, getAddPhotoArr removes the rows of stored photos taken
        // out of the strip and deletes their files when this entry was their only user.
        ArrayList<String> photoAddArr = getAddPhotoArr();
        for(int i=0; i<photoAddArr.size(); i++){
            MultiItem multiItem = new MultiItem();
            multiItem.data1 = "LEDGER_PHOTO";
            multiItem.data2 = "LEDGER_PHOTO_INFO";
            multiItem.data3 = idx+"";
            multiItem.data4 = photoAddArr.get(i);
            multiItem.data5 = CommonUtil.dtCurrent();
            sqliteProc.setMultiInfo3(multiItem);
        }

        // Emptying the list keeps this session's new files, so onDestroy does not delete photos
        // the saved rows now point to.
        delPhotoTemp.clear();

        SharedPreferences.Editor editoroption = getSharedPreferences("ledgerOption", MODE_PRIVATE).edit();
        editoroption.putInt("inoutIdx", inoutIdx);
        editoroption.putInt("payIdx", payIdx);
        editoroption.putString("inoutName", inoutName);
        editoroption.putString("payName", payName);
        editoroption.putString("inoutFlag", inoutFlag);
        editoroption.commit();

        // Category and payment are stored for the next new entry above, and the caller gets
        // RESULT_OK without extras.
        CommonUtil.showToast(this, getString(R.string.save_success), Toast.LENGTH_SHORT);
        widgetUpdate();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    // 할부 항목 삭제
    private void monthlyCancelItemUpdate(){

        // After confirmation this turns an installment back into one entry. The group's row
        // indices are captured, the group is deleted, and a single row is inserted at the
        // installment start with every current photo. Only then are the old photo rows removed and
        // each file deleted whose use count reached 0, so files reused by the new row survive.
        SelectYnDialog syDiag = SelectYnDialog.newInstance(2, "", getResources().getString(R.string.installment_item_delete_title), getResources().getString(R.string.installment_item_delete_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        syDiag.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {

                // 지출 삭제
                ArrayList<Integer> ledgerRepeatIdxArr = sqliteProc.getLedgerRepeatIdxArr(repeatIdx);
                // The indices are captured before this delete, because they are looked up by group
                // key.
                sqliteProc.ledgerDetailAllDelete(repeatIdx);

                // 지출 등록
                for(int i=0; i<photoArr.size(); i++){
                    // Marking every current path as already stored makes getAddPhotoArr report
                    // nothing new; photoCheck then attaches the whole photoArr once.
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.photo = photoArr.get(i);
                    photoItemArr.add(photoItem);
                }
                oneItemInsert(startDate, true);

                for(int i=0; i<ledgerRepeatIdxArr.size(); i++){
                    ArrayList<MultiItem> photoList =  sqliteProc.getLedgerPhotoList(ledgerRepeatIdxArr.get(i));
                    for(int j=0; j<photoList.size(); j++){
                        sqliteProc.deleteLedgerPhoto(photoList.get(j).idx);
                        if(sqliteProc.getUseLedgerPhotoCount(photoList.get(j).data4) == 0){
                            CommonUtil.fileDelete(photoList.get(j).data4);
                        }
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                widgetUpdate();
                syDiag.dismiss();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onSelectCancel() {
            }
        });
        syDiag.show(getSupportFragmentManager(), "SelectYnDialog");
    }
    // 할부 항목 추가
    private void monthlyAddItemUpdate(){

        // After confirmation this turns a single entry into an installment. The old row is
        // deleted, the installment is inserted from currentDate with every current photo, the old
        // photo rows are cleaned up, and a deduction removed this session is deleted.
        SelectYnDialog syDiag = SelectYnDialog.newInstance(2, "", getResources().getString(R.string.installment_item_add_title), getResources().getString(R.string.installment_item_add_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        syDiag.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {

                // 지출 삭제
                ArrayList<MultiItem> photoList =  sqliteProc.getLedgerPhotoList(idx);
                // The old photo list is read before this delete, and its rows are removed only
                // after the new rows reference the same paths, so shared files keep a non-zero use
                // count.
                sqliteProc.ledgerDetailDelete(idx);

                // 지출 등록
                for(int i=0; i<photoArr.size(); i++){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.photo = photoArr.get(i);
                    photoItemArr.add(photoItem);
                }
                monthlyItemInsert(currentDate, true);

                for(int i=0; i<photoList.size(); i++){
                    sqliteProc.deleteLedgerPhoto(photoList.get(i).idx);
                    if(sqliteProc.getUseLedgerPhotoCount(photoList.get(i).data4) == 0){
                        CommonUtil.fileDelete(photoList.get(i).data4);
                    }
                }

                if(isDeductUpdate){
                    if(!CommonUtil.nvl(lastDeductPrice).equals("") && CommonUtil.nvl(deductPrice).equals("")){
                        deductDeleteProc();
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                widgetUpdate();
                syDiag.dismiss();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onSelectCancel() {
            }
        });
        syDiag.show(getSupportFragmentManager(), "SelectYnDialog");
    }
    // 할부 업데이트
    private void monthlyItemUpdate(){

        // Offers two choices: rewrite the whole installment from the selected date (button 1) or
        // update only this row (button 2). startDate is moved to currentDate first, so a rewrite
        // restarts the schedule on the day being edited.
        String selectDateBtnTitle = "(" + getResources().getString(R.string.ledger_monthly_start_date_update) + ": " + CommonUtil.getDateFormat_ENG(currentDate, LedgerDetailEditActivity.this) + ")";
        startDate = currentDate;
        String updateBtnText = getResources().getString(R.string.installment_all_update);
        String updateAllText = getResources().getString(R.string.installment_update);
        String cancelBtnText = getResources().getString(R.string.cancel);
        // After a ledger switch the single-row option gets an empty label.
        if(lastLedgerIdx > 0 && lastLedgerIdx != ledgerIdx){
            updateAllText = "";
        }

        SelectOptionDialog soDiag = SelectOptionDialog.newInstance(2, selectDateBtnTitle, getResources().getString(R.string.installment_item_update_title), getResources().getString(R.string.installment_item_update_msg), updateBtnText, updateAllText, cancelBtnText, "", 3);
        soDiag.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
            @Override
            public void onSelectBtn1() {

                // 지출 삭제
                ArrayList<Integer> ledgerRepeatIdxArr = sqliteProc.getLedgerRepeatIdxArr(repeatIdx);
                // The group is deleted after its indices are captured, for the photo cleanup
                // below.
                sqliteProc.ledgerDetailAllDelete(repeatIdx);


                // 지출 등록
                for(int i=0; i<photoArr.size(); i++){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.photo = photoArr.get(i);
                    photoItemArr.add(photoItem);
                }
                // The schedule is rebuilt from startDate, now the selected date, with every
                // current photo. The old photo rows are cleaned afterwards, as in
                // monthlyCancelItemUpdate.
                monthlyItemInsert(startDate, true);

                for(int i=0; i<ledgerRepeatIdxArr.size(); i++){
                    ArrayList<MultiItem> photoList =  sqliteProc.getLedgerPhotoList(ledgerRepeatIdxArr.get(i));
                    for(int j=0; j<photoList.size(); j++){
                        sqliteProc.deleteLedgerPhoto(photoList.get(j).idx);
                        if(sqliteProc.getUseLedgerPhotoCount(photoList.get(j).data4) == 0){
                            CommonUtil.fileDelete(photoList.get(j).data4);
                        }
                    }
                }



                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn2() {
                oneItemUpdate();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSelectBtn3() {

            }

            @Override
            public void onSelectBtn4() {

            }
        });
        soDiag.show(getSupportFragmentManager(), "SelectOptionDialog");

    }

    /**
     * Inserts one plain row dated selDate with empty group and repeat slots, then reads its index
     * back into newIdx for deductInsertProc. With photoCheck every path in photoArr is attached;
     * otherwise only the paths getAddPhotoArr reports as new.
     */
    private void oneItemInsert(String selDate, boolean photoCheck){
        // The row's order is the day's highest order plus one, so it sorts last on that day; a
        // highest order of 4 gives 5.
        int myMaxOrder = sqliteProc.getLedgerDetailMaxOrder(selDate);
        String priceTemp = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

        MultiItem multiItem = new MultiItem();
        multiItem.data1 = "LEDGER_DETAIL_INFO";
        multiItem.data2 = ledgerIdx+"";
        multiItem.data3 = ledgerName;
        multiItem.data4 = inoutIdx+"";
        multiItem.data5 = inoutName;
        multiItem.data6 = payIdx+"";
        multiItem.data7 = payName;
        multiItem.data8 = priceTemp;
        multiItem.data9 = CommonUtil.nvl(et_title.getText().toString());
        multiItem.data10 = CommonUtil.nvl(et_comment.getText().toString());
        multiItem.data11 = "";
        multiItem.data12 = "";
        multiItem.data13 = "";
        multiItem.data14 = "";
        multiItem.data15 = "";
        multiItem.data16 = selDate;
        multiItem.data17 = (myMaxOrder + 1)+"";
        multiItem.data18 = inoutFlag;
        multiItem.data19 = CommonUtil.nvl(monthly);
        multiItem.data20 = CommonUtil.nvl(monthlyTotalPrice);
        // Text slots pass through setSinglequoteReplace_String before the insert.
        multiItem.data3 = CommonUtil.setSinglequoteReplace_String(multiItem.data3);
        multiItem.data5 = CommonUtil.setSinglequoteReplace_String(multiItem.data5);
        multiItem.data7 = CommonUtil.setSinglequoteReplace_String(multiItem.data7);
        multiItem.data9 = CommonUtil.setSinglequoteReplace_String(multiItem.data9);
        multiItem.data10 = CommonUtil.setSinglequoteReplace_String(multiItem.data10);
        sqliteProc.setMultiInfo3(multiItem);
        newIdx = sqliteProc.getLedgerDetailLastIdx();

        ArrayList<String> photoAddArr = getAddPhotoArr();
        if(photoCheck){
            for(int i=0; i<photoArr.size(); i++){
                photoAddArr.add(photoArr.get(i));
            }
        }
        for(int i=0; i<photoAddArr.size(); i++) {
            MultiItem multiItemPhoto = new MultiItem();
            multiItemPhoto.data1 = "LEDGER_PHOTO";
            multiItemPhoto.data2 = "LEDGER_PHOTO_INFO";
            multiItemPhoto.data3 = newIdx+"";
            multiItemPhoto.data4 = photoAddArr.get(i);
            multiItemPhoto.data5 = CommonUtil.dtCurrent();
            sqliteProc.setMultiInfo3(multiItemPhoto);
        }

        delPhotoTemp.clear();
    }

    // repeat Month 날짜별로 insert
    private void monthlyItemInsert(String selDate, boolean photoCheck){
        // Inserts the installment's first row at selDate and marks it as the MONTHLY group head
        // with ledgerDetailGroupInfoUpdate. It then adds monthly − 1 follower rows at startDate
        // plus 1, 2, … months, each with data15 pointing at the head. For example, monthly "3"
        // adds two followers. Followers receive the head's photos, with their own date as the
        // photo regDate.
        int myMaxOrder = sqliteProc.getLedgerDetailMaxOrder(selDate);
        String priceTemp = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

        MultiItem multiItem = new MultiItem();
        multiItem.data1 = "LEDGER_DETAIL_INFO";
        multiItem.data2 = ledgerIdx+"";
        multiItem.data3 = ledgerName;
        multiItem.data4 = inoutIdx+"";
        multiItem.data5 = inoutName;
        multiItem.data6 = payIdx+"";
        multiItem.data7 = payName;
        multiItem.data8 = priceTemp;
        multiItem.data9 = CommonUtil.nvl(et_title.getText().toString());
        multiItem.data10 = CommonUtil.nvl(et_comment.getText().toString());
        multiItem.data11 = "";
        multiItem.data12 = "";
        multiItem.data13 = "";
        multiItem.data14 = "";
        multiItem.data15 = "";
        multiItem.data16 = selDate;
        multiItem.data17 = (myMaxOrder + 1)+"";
        multiItem.data18 = inoutFlag;
        multiItem.data19 = CommonUtil.nvl(monthly);
        multiItem.data20 = CommonUtil.nvl(monthlyTotalPrice);
        multiItem.data3 = CommonUtil.setSinglequoteReplace_String(multiItem.data3);
        multiItem.data5 = CommonUtil.setSinglequoteReplace_String(multiItem.data5);
        multiItem.data7 = CommonUtil.setSinglequoteReplace_String(multiItem.data7);
        multiItem.data9 = CommonUtil.setSinglequoteReplace_String(multiItem.data9);
        multiItem.data10 = CommonUtil.setSinglequoteReplace_String(multiItem.data10);
        sqliteProc.setMultiInfo3(multiItem);
        // The head's index is read back right after its insert and becomes the followers' group
        // key.
        int lastIdx = sqliteProc.getLedgerDetailLastIdx();

        try{
            String monthlyTotalPriceTemp = CommonUtil.nvl(monthlyTotalPrice);
            String monthlyTemp = CommonUtil.nvl(monthly);
            // The followers and the group marking need both a total and a month count; without
            // them only the plain head row is written.
            if(!monthlyTotalPriceTemp.equals("") && !monthlyTemp.equals("")){

                sqliteProc.ledgerDetailGroupInfoUpdate(lastIdx, "MONTHLY", startDate, endDate);

                int monthTemp = Integer.parseInt(monthly);
                monthTemp = monthTemp - 1;
                for (int i = 0; i < monthTemp; i++) {
                    // Each month is computed afresh from startDate. Calendar.add pins an
                    // overflowing day to the month's last day, so a day-31 start gives the end of
                    // a 30-day month for one follower and day 31 again for the next 31-day month.
                    Calendar cal = CommonUtil.getDateCal(startDate);
                    cal.add(Calendar.MONTH, i + 1);
                    String selDateTemp = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.DATE));
                    try {
                        // If the built string fails validationDate, the day is replaced by the
                        // month's last day from getMonthLastDay.
                        if (CommonUtil.validationDate(selDateTemp) == false) {
                            selDateTemp = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1) + "-" + CommonUtil.getMonthLastDay(cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1));
                        }
                    } catch (Exception e) {
                    }
                    int myMaxOrderTemp = sqliteProc.getLedgerDetailMaxOrder(selDateTemp);

                    MultiItem multiItemTemp = new MultiItem();
                    multiItemTemp.data1 = "LEDGER_DETAIL_INFO";
                    multiItemTemp.data2 = ledgerIdx + "";
                    multiItemTemp.data3 = ledgerName;
                    multiItemTemp.data4 = inoutIdx + "";
                    multiItemTemp.data5 = inoutName;
                    multiItemTemp.data6 = payIdx + "";
                    multiItemTemp.data7 = payName;
                    multiItemTemp.data8 = priceTemp;
                    multiItemTemp.data9 = CommonUtil.nvl(et_title.getText().toString());
                    multiItemTemp.data10 = CommonUtil.nvl(et_comment.getText().toString());
                    multiItemTemp.data11 = "MONTHLY";
                    multiItemTemp.data12 = "";
                    multiItemTemp.data13 = startDate;
                    multiItemTemp.data14 = endDate;
                    multiItemTemp.data15 = lastIdx + "";
                    multiItemTemp.data16 = selDateTemp;
                    multiItemTemp.data17 = (myMaxOrderTemp + 1) + "";
                    multiItemTemp.data18 = inoutFlag;
                    multiItemTemp.data19 = CommonUtil.nvl(monthly);
                    multiItemTemp.data20 = CommonUtil.nvl(monthlyTotalPrice);
                    multiItemTemp.data3 = CommonUtil.setSinglequoteReplace_String(multiItemTemp.data3);
                    multiItemTemp.data5 = CommonUtil.setSinglequoteReplace_String(multiItemTemp.data5);
                    multiItemTemp.data7 = CommonUtil.setSinglequoteReplace_String(multiItemTemp.data7);
                    multiItemTemp.data9 = CommonUtil.setSinglequoteReplace_String(multiItemTemp.data9);
                    multiItemTemp.data10 = CommonUtil.setSinglequoteReplace_String(multiItemTemp.data10);
                    sqliteProc.setMultiInfo3(multiItemTemp);
                    int newIdxTemp = sqliteProc.getLedgerDetailLastIdx();
                    // Index and date are appended together, so the photo copy below can pair them
                    // by position.
                    repeatIdxArr.add(newIdxTemp);
                    repeatDateArr.add(selDateTemp);
                }
            }
        }catch(Exception e){}

        // The head's photos are written even when the follower loop stopped early on a parse
        // failure.
        ArrayList<String> photoAddArr = getAddPhotoArr();
        if(photoCheck){
            for(int i=0; i<photoArr.size(); i++){
                photoAddArr.add(photoArr.get(i));
            }
        }
        for(int i=0; i<photoAddArr.size(); i++) {
            MultiItem multiItemPhoto = new MultiItem();
            multiItemPhoto.data1 = "LEDGER_PHOTO";
            multiItemPhoto.data2 = "LEDGER_PHOTO_INFO";
            multiItemPhoto.data3 = lastIdx+"";
            multiItemPhoto.data4 = photoAddArr.get(i);
            multiItemPhoto.data5 = CommonUtil.dtCurrent();
            sqliteProc.setMultiInfo3(multiItemPhoto);
        }

        // Followers get the same photo paths as the head, but only when the index and date lists
        // line up.
        if(repeatDateArr.size() > 0){
            if(repeatDateArr.size() == repeatIdxArr.size()){
                for(int i=0; i<repeatDateArr.size(); i++) {
                    for (int j = 0; j < photoAddArr.size(); j++) {
                        MultiItem multiItemPhoto = new MultiItem();
                        multiItemPhoto.data1 = "LEDGER_PHOTO";
                        multiItemPhoto.data2 = "LEDGER_PHOTO_INFO";
                        multiItemPhoto.data3 = repeatIdxArr.get(i)+"";
                        multiItemPhoto.data4 = photoAddArr.get(j);
                        multiItemPhoto.data5 = repeatDateArr.get(i);
                        sqliteProc.setMultiInfo3(multiItemPhoto);
                    }
                }
            }
        }
        delPhotoTemp.clear();
    }

    /**
     * Chooses which update scopes to offer for a stored repeat entry, based on what changed
     * against the loaded repeat state. The scopes are this entry only, this and the following
     * entries, or the whole series. The two series paths run behind the progress dialog.
     */
    private void repeatItemUpdate() { // 반복 아이템 수정

        String btn1 = getResources().getString(R.string.ledger_repeat_update_btn1);
        String btn2 = getResources().getString(R.string.ledger_repeat_update_btn2);
        String btn3 = getResources().getString(R.string.ledger_repeat_update_btn3);
        String btn4 = getResources().getString(R.string.cancel);

        // type 0: type, start and end unchanged. 1: only the whole-series option remains. 2: the
        // single-entry option is withheld. 3: the start moved on a later entry, and the
        // single-entry option moves it to currentNewDate.
        int type = 0;


        if (CommonUtil.nvl(repeatType).equals(lastRepeatType)) { // 반복설정이 이전과 같은 경우

            // A changed end date gives type 1 when dateCompare(currentDate, repeatEndDate) returns
            // 0, and type 2 otherwise.
            if (!CommonUtil.nvl(repeatEndDate).equals(lastRepeatEndDate)) { // 반복의 종료일이 달라졌는지
                // 오늘날짜가 종료일보다 크거나 같으면 위 1번이 필요없음 = 1
                // 오늘날짜가 종료일보다 작으면 1번이 필요함 = 2

                if (CommonUtil.dateCompare(CommonUtil.nvl(currentDate), CommonUtil.nvl(repeatEndDate)) == 0) { // 오늘날짜가 종료일보다 크거나 같은경우 1번이 필요없음
                    type = 1;
                } else {
                    type = 2;
                }
            }


            // A changed start overrides the end-date result: type 3 for a later entry, type 1 for
            // the group's first entry.
            if (!CommonUtil.nvl(repeatStartDate).equals(lastRepeatStartDate)) { // 반복의 시작일이 달라졌는지

                if (!CommonUtil.nvl(repeatIdx).equals(Integer.toString(idx))) { // 두번째 이상에서 시작일 수정하려고 한경우 = 3 / 첫번째에서 시작일 수정하려고 한경우 = 1


                    CommonUtil.getDateFormat_ENG(currentDate, this);
                    CommonUtil.getDateFormat_ENG(currentNewDate, this);
                    type = 3;
                    btn1 = getResources().getString(R.string.ledger_repeat_update_btn1); // -- 이건 Ok수정
                } else {
                    type = 1;
                }
            }
        } else { // 반복설정이 바뀐 경우
            type = 1;
        }

        // Labels of withheld options are emptied before the dialog is built.
        if (type == 1) { // 1번과 2번 모두 필요없음
            btn1 = "";
            btn2 = "";
        } else if (type == 2) { // 1번만 필요없음
            btn1 = "";
        }

        // Turning a single entry into a repeat always reaches here with type 1, because the type
        // changed from empty, so the only remaining option, button 3, is labelled OK.
        if (!isLastRepeatSetting && isRepeatSetting) { // -- 단일에서 반복설정으로 변경한경우 3번에 '확인' 출력
            btn3 = getResources().getString(R.string.ok);
        }


        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.ledger_repeat_update_title), getResources().getString(R.string.ledger_repeat_update_msg),
                btn1, btn2, btn3, btn4, 4);
        // Copied into a final local for use inside the listener.
        final int finalType = type;
        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectBtn1() { // 하나씩 수정
                // For type 3 the single update also moves this entry to the date chosen in the
                // repeat picker.
                if (finalType == 3) { // -- 시작일이 바뀐 경우 새 날짜로 변경
                    currentDate = CommonUtil.nvl(currentNewDate);
                }
                oneItemUpdate();
            }

            @Override
            public void onSelectBtn2() { // 다음 항목부터 수정 (해당 항목은 포함되는거임)
                // For types 0 and 2 the split starts at the selected date. For type 3
                // currentNewDate from the picker is kept.
                if (finalType == 0 || finalType == 2) { // -- 시작일이 바뀌지 않은 경우 선택된 날짜부터
                    currentNewDate = CommonUtil.nvl(currentDate);
                }
                // The series work is posted 100 ms after the dialog is shown, leaving time for it
                // to draw.
                circleProgressShow();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        repeatNextUpdate();
                    }
                }, 100);
            }

            @Override
            public void onSelectBtn3() { // 모두 수정 (기존 반복분 DB에서 삭제, 사진파일도 제거)
                circleProgressShow();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        repeatAllUpdate();
                    }
                }, 100);
            }

            @Override
            public void onSelectBtn4() { // 취소버튼

            }
        });
        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");

    }

    private void repeatAllUpdate() {
        // Rewrites the whole series. The old group indices are captured, the group is deleted when
        // there is a key, every occurrence of repeatStartDate..repeatEndDate is reinserted with
        // every current photo, and the old photo rows and unshared files are removed afterwards.
        ArrayList<Integer> oldRepeatIdxArr = sqliteProc.getLedgerRepeatIdxArr(repeatIdx); // -- 반복분들에 대한 idx들
        // -- 기존 batch된거 있으면 다 지움
        if (!CommonUtil.nvl(repeatIdx).equals("")) {
            sqliteProc.ledgerDetailAllDelete(repeatIdx);
        }

        // -- photoArr으로 photoItemArr를 채움
        for (int i = 0; i < photoArr.size(); i++) {
            // Marking every current path as stored means only isInsertPhoto attaches photos, once
            // per occurrence.
            PhotoItem item = new PhotoItem();
            item.photo = photoArr.get(i);
            photoItemArr.add(item);
        }

        // A range of one day becomes a single plain row through oneItemInsert.
        repeatItemInsert(repeatStartDate, repeatEndDate, true, false); // -- 이제 새로운 항목들을 처리, 첫번째 idx가 반복idx로 셋팅됨
        // -- 나머지 이전 repeatIdxArr에 있던 이미지들 1개씩 카운트 확인
        for (int i = 0; i < oldRepeatIdxArr.size(); i++) {
            // The old photo rows are removed only after the new rows reference the same paths, so
            // files still in use keep a non-zero count.
            ArrayList<MultiItem> photoArr = sqliteProc.getLedgerPhotoList(oldRepeatIdxArr.get(i));
            for (int j = 0; j < photoArr.size(); j++) {
                sqliteProc.deleteLedgerPhoto(photoArr.get(j).idx);
                // 같은 사진을 쓰는 항목이 없으면 파일 지움
                if (sqliteProc.getUseLedgerPhotoCount(photoArr.get(j).data4) == 0) {
                    CommonUtil.fileDelete(photoArr.get(j).data4);
                }
            }
        }

        // A single entry has no group for the delete above, so its own row, photos and a deduction
        // removed this session are deleted here.
        if (!isLastRepeatSetting && isRepeatSetting) { // -- 단일에서 반복으로 변경된 경우 기존 단일 항목은 지움
            sqliteProc.ledgerDetailDelete(idx);

            // 사진 지우기
            ArrayList<MultiItem> photoArr = sqliteProc.getLedgerPhotoList(idx);
            for (int j = 0; j < photoArr.size(); j++) { // 파일삭제
                sqliteProc.deleteLedgerPhoto(photoArr.get(j).idx);
                // 같은 사진을 쓰는 항목이 없으면 파일 지움
                if (sqliteProc.getUseLedgerPhotoCount(photoArr.get(j).data4) == 0) {
                    CommonUtil.fileDelete(photoArr.get(j).data4);
                }
            }

            if (isDeductUpdate) { // 공제 업데이트
                if (!CommonUtil.nvl(lastDeductPrice).equals("")) { // 기존에 공제금액이 있는지 여부
                    if (CommonUtil.nvl(deductPrice).equals("")) {
                        deductDeleteProc();
                    }
                }
            }
        }


        // The dialog is dismissed and category and payment are stored for the next new entry
        // before closing with RESULT_OK.
        circleProgressDismiss();

        SharedPreferences pref = getSharedPreferences("ledgerOption", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("inoutIdx", inoutIdx);
        editor.putInt("payIdx", payIdx);
        editor.putString("inoutName", inoutName);
        editor.putString("payName", payName);
        editor.putString("inoutFlag", inoutFlag);
        editor.commit();

        CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);


        widgetUpdate();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void repeatNextUpdate() { // 선택된날 부터 업데이트

        // -- 시작일은 이전 시작일로 되돌림
        repeatStartDate = CommonUtil.nvl(lastRepeatStartDate);
        // The field is first reset to the loaded start so the earlier part keeps its start date.
        // The rows on or after currentDate are captured and then deleted, and are reinserted below
        // from currentNewDate, which repeatItemInsert receives as its own start parameter.
        ArrayList<Integer> oldRepeatIdxArr = sqliteProc.getLedgerRepeatIdxArr_NextDate(repeatIdx, currentDate); // -- 반복분들에 대한 idx들

        // -- 기존 batch된거 중 선택된날부터의 것들 다 지움
        sqliteProc.ledgerDetailAllDelete_NextDate(repeatIdx, currentDate);

        // -- photoArr으로 photoItemArr를 채움
        for (int i = 0; i < photoArr.size(); i++) {
            // As in repeatAllUpdate, the current paths are marked stored so isInsertPhoto attaches
            // each photo once per new row.
            PhotoItem item = new PhotoItem();
            item.photo = photoArr.get(i);
            photoItemArr.add(item);
        }

        // Cleared so that only this insert's rows are regrouped below.
        repeatNextUpdateIdxArr.clear();
        repeatItemInsert(currentNewDate, repeatEndDate, true, true); // -- 이제 새로운 항목들을 처리, 첫번째 idx가 반복idx로 셋팅됨

        // -- 나머지 이전 repeatIdxArr에 있던 이미지들 1개씩 카운트 확인
        for (int i = 0; i < oldRepeatIdxArr.size(); i++) {
            ArrayList<MultiItem> photoArr = sqliteProc.getLedgerPhotoList(oldRepeatIdxArr.get(i));
            for (int j = 0; j < photoArr.size(); j++) {
                sqliteProc.deleteLedgerPhoto(photoArr.get(j).idx);
                // 같은 사진을 쓰는 항목이 없으면 파일 지움
                if (sqliteProc.getUseLedgerPhotoCount(photoArr.get(j).data4) == 0) {
                    CommonUtil.fileDelete(photoArr.get(j).data4);
                }
            }
        }

        try {
            int repeatIdxInt = 0;
            if (!CommonUtil.nvl(repeatIdx).equals("")) {
                repeatIdxInt = Integer.parseInt(repeatIdx);
            }
            // When the split is not at the series start, the new rows are moved back under the old
            // group key with the old start, so the series stays one group. A split at the start
            // leaves the new rows under their own new head.
            if (!CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(currentDate))) { // 시작날짜가 선택된 날짜와 다른 경우 새 항목들을 기존 반복 그룹에 묶음
                for (int i = 0; i < repeatNextUpdateIdxArr.size(); i++) {
                    sqliteProc.ledgerDetailGroupInfoUpdate_NextDate(repeatNextUpdateIdxArr.get(i), repeatIdxInt, CommonUtil.nvl(repeatType), CommonUtil.nvl(repeatStartDate), CommonUtil.nvl(repeatEndDate));
                }
            }
        } catch (Exception e) {

        }


        circleProgressDismiss();

        SharedPreferences pref = getSharedPreferences("ledgerOption", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("inoutIdx", inoutIdx);
        editor.putInt("payIdx", payIdx);
        editor.putString("inoutName", inoutName);
        editor.putString("payName", payName);
        editor.putString("inoutFlag", inoutFlag);
        editor.commit();

        CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);


        widgetUpdate();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Inserts every occurrence of the current repeat type between the two dates; the parameters
     * shadow the fields of the same name. The first occurrence becomes the group head, marked with
     * ledgerDetailGroupInfoUpdate, and every later row stores the head's index in data15. Photos
     * are copied to each occurrence at the end. A parse failure in the weekly branch ends that
     * branch with no rows written.
     */
    private void repeatItemInsert(String repeatStartDate, String repeatEndDate, boolean isInsertPhoto, boolean isNextUpdate) { // 반복 아이템 저장

        if (CommonUtil.nvl(repeatType).equals("REPEAT_WEEKLY")) { // 일주일 반복의 모든 날
            try {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date strStartDate = dateFormat.parse(CommonUtil.nvl(repeatStartDate));
                Date strEndDate = dateFormat.parse(CommonUtil.nvl(repeatEndDate));

                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();
                startCal.setTime(strStartDate);
                endCal.setTime(strEndDate);


                // A one-day range becomes one plain row instead of a group.
                if (CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(repeatEndDate))) { // 시작일과 종료일이 같으면 단일 아이템으로 입력
                    oneItemInsert(CommonUtil.nvl(repeatStartDate), isInsertPhoto);
                } else { // 그 외에는 기간 동안 반복 입력
                    boolean isFirst = true;
                    int groupMaster = 0;
                    // Calendar.compareTo returns 1 only when startCal is later, so the walk
                    // includes the end date.
                    while (startCal.compareTo(endCal) != 1) { // 하루씩 종료일까지
                        String nextStartDate = "";
                        nextStartDate = startCal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(startCal.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(startCal.get(Calendar.DAY_OF_MONTH));

                        // 일단 첫번째 아이템의 date와 아이템을 추가할 date값의 요일값이 같아야 함
                        if (CommonUtil.getDateDayNum(repeatStartDate) == CommonUtil.getDateDayNum(nextStartDate)) {
                            // Walks day by day and inserts only on days whose weekday number
                            // matches the start's. A range of 21 days counted from the start
                            // (start + 0 … 20) gives rows on days 0, 7 and 14.
                            repeatItemInsertProc(nextStartDate, repeatStartDate, repeatEndDate, groupMaster, isFirst);

                            // The head's index is taken right after its insert and becomes
                            // groupMaster for the rest.
                            if (groupMaster == 0 && isFirst) { // 첫번째 반복아이템의 idx가 groupMaster가 된다
                                groupMaster = sqliteProc.getLedgerDetailLastIdx();
                                sqliteProc.ledgerDetailGroupInfoUpdate(groupMaster, CommonUtil.nvl(repeatType), CommonUtil.nvl(repeatStartDate), CommonUtil.nvl(repeatEndDate));
                                isFirst = false;
                            }

                            // 이제 해당 idx를 가져와 idxArr에 추가
                            int idx = sqliteProc.getLedgerDetailLastIdx();
                            repeatIdxArr.add(idx);
                            repeatDateArr.add(nextStartDate);

                            // Rows from a split update are also collected for regrouping in
                            // repeatNextUpdate.
                            if (isNextUpdate) { // 선택된날부터 업데이트이면 여기에 추가하자
                                repeatNextUpdateIdxArr.add(idx);
                            }
                        }

                        startCal.add(Calendar.DATE, 1);
                    }
                }
            } catch (Exception e) {

            }
        } else if (CommonUtil.nvl(repeatType).equals("REPEAT_MONTHLY")) { // 월 반복의 모든 날
            if (CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(repeatEndDate))) { // 시작일과 종료일이 같으면 단일 아이템으로 입력
                oneItemInsert(CommonUtil.nvl(repeatStartDate), isInsertPhoto);
            } else { // 그 외에는 기간 동안 반복 입력
                int roopCnt = 1;

                try {
                    int startDateYear = Integer.parseInt(repeatStartDate.split("-")[0]);
                    int startDateMonth = Integer.parseInt(repeatStartDate.split("-")[1]);
                    int startDateDay = Integer.parseInt(repeatStartDate.split("-")[2]);
                    int endDateYear = Integer.parseInt(repeatEndDate.split("-")[0]);
                    int endDateMonth = Integer.parseInt(repeatEndDate.split("-")[1]);
                    int endDateDay = Integer.parseInt(repeatEndDate.split("-")[2]);

                    // Occurrences equal the month difference plus one, minus one when the start
                    // day is later than the end day. Start in month 1 on day 31 and end in month 4
                    // on day 15 of the same year: 0 × 12 + 1 + 3 = 4, and 31 > 15 gives 3.
                    roopCnt = ((endDateYear - startDateYear) * 12) + 1 + (endDateMonth - startDateMonth);
                    // If the dates do not split into numbers, roopCnt stays 1 and only the head is
                    // written.
                    if (startDateDay > endDateDay) {
                        roopCnt--;
                    }
                } catch (Exception e) {
                    //
                }


                boolean isFirst = true;
                int groupMaster = 0;
                for (int i = 0; i < roopCnt; i++) {
                    // Each occurrence adds i months to the start, so a short month pins only that
                    // occurrence and does not shift the later ones.
                    Calendar calMonthly = CommonUtil.getDateCal(repeatStartDate);
                    calMonthly.add(Calendar.MONTH, i);

                    String nextStartDate = "";
                    nextStartDate = calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.DAY_OF_MONTH));

                    try {
                        // A built date that fails validationDate falls back to the last day of
                        // that month.
                        if (!CommonUtil.validationDate(nextStartDate)) {
                            String lastDay = "" + CommonUtil.getMonthLastDay(calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1));
                            nextStartDate = calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1) + "-" + lastDay;
                        }
                    } catch (Exception e) {

                    }

                    repeatItemInsertProc(nextStartDate, repeatStartDate, repeatEndDate, groupMaster, isFirst);

                    if (groupMaster == 0 && isFirst) { // 첫번째 반복아이템의 idx가 groupMaster가 된다
                        groupMaster = sqliteProc.getLedgerDetailLastIdx();
                        sqliteProc.ledgerDetailGroupInfoUpdate(groupMaster, CommonUtil.nvl(repeatType), CommonUtil.nvl(repeatStartDate), CommonUtil.nvl(repeatEndDate));
                        isFirst = false;
                    }

                    // 이제 해당 idx를 가져와 idxArr에 추가
                    int idx = sqliteProc.getLedgerDetailLastIdx();
                    repeatIdxArr.add(idx);
                    repeatDateArr.add(nextStartDate);

                    if (isNextUpdate) { // 선택된날부터 업데이트이면 여기에 추가하자
                        repeatNextUpdateIdxArr.add(idx);
                    }
                }
            }
        } else if (CommonUtil.nvl(repeatType).equals("REPEAT_YEARLY")) { // 년 반복의 모든 날
            if (CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(repeatEndDate))) { // 시작일과 종료일이 같으면 단일 아이템으로 입력
                oneItemInsert(CommonUtil.nvl(repeatStartDate), isInsertPhoto);
            } else { // 그 외에는 기간 동안 반복 입력
                int roopCnt = 1;

                try {
                    int startDateYear = Integer.parseInt(repeatStartDate.split("-")[0]);
                    String startDateMonth = repeatStartDate.split("-")[1];
                    String startDateDay = repeatStartDate.split("-")[2];
                    int endDateYear = Integer.parseInt(repeatEndDate.split("-")[0]);
                    String endDateMonth = repeatEndDate.split("-")[1];
                    String endDateDay = repeatEndDate.split("-")[2];

                    // Occurrences equal the year difference plus one, minus one when the start's
                    // month and day come later in the year than the end's.
                    roopCnt = (endDateYear - startDateYear) + 1;

                    int startWithDayInt = 0;
                    int endWithDayInt = 0;
                    try {
                        // Month and day strings are joined before parsing, so "03" + "15" gives
                        // 315 and "01" + "10" gives 110. With 315 > 110, a three-year span yields
                        // 2 rows.
                        startWithDayInt = Integer.parseInt(startDateMonth + startDateDay);
                    } catch (Exception e) {
                        //
                    }
                    try {
                        endWithDayInt = Integer.parseInt(endDateMonth + endDateDay);
                    } catch (Exception e) {
                        //
                    }
                    if (startWithDayInt > endWithDayInt) {
                        roopCnt--;
                    }
                } catch (Exception e) {
                    //
                }


                boolean isFirst = true;
                int groupMaster = 0;
                for (int i = 0; i < roopCnt; i++) {
                    Calendar calMonthly = CommonUtil.getDateCal(repeatStartDate);
                    // Years are added to the original start each time; a day missing in a given
                    // year falls back to that month's last day below.
                    calMonthly.add(Calendar.YEAR, i);

                    String nextStartDate = "";
                    nextStartDate = calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.DAY_OF_MONTH));

                    try {
                        if (!CommonUtil.validationDate(nextStartDate)) {
                            String lastDay = "" + CommonUtil.getMonthLastDay(calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1));
                            nextStartDate = calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1) + "-" + lastDay;
                        }
                    } catch (Exception e) {

                    }

                    repeatItemInsertProc(nextStartDate, repeatStartDate, repeatEndDate, groupMaster, isFirst);

                    if (groupMaster == 0 && isFirst) { // 첫번째 반복아이템의 idx가 groupMaster가 된다
                        groupMaster = sqliteProc.getLedgerDetailLastIdx();
                        sqliteProc.ledgerDetailGroupInfoUpdate(groupMaster, CommonUtil.nvl(repeatType), CommonUtil.nvl(repeatStartDate), CommonUtil.nvl(repeatEndDate));
                        isFirst = false;
                    }

                    // 이제 해당 idx를 가져와 idxArr에 추가
                    int idx = sqliteProc.getLedgerDetailLastIdx();
                    repeatIdxArr.add(idx);
                    repeatDateArr.add(nextStartDate);

                    if (isNextUpdate) { // 선택된날부터 업데이트이면 여기에 추가하자
                        repeatNextUpdateIdxArr.add(idx);
                    }
                }
            }
        }
        // 반복되는 아이템들의 photo추가 (isInsertPhoto == true일 경우 기존 사진도 포함)
        ArrayList<String> addPhotoArr = getAddPhotoArr();
        // With isInsertPhoto every path in photoArr is added to the new ones; each pair of
        // occurrence and path gets a photo row dated with the occurrence date.
        if (isInsertPhoto) {
            for (int i = 0; i < photoArr.size(); i++) {
                addPhotoArr.add(photoArr.get(i));
            }
        }


        if (repeatDateArr.size() > 0 && repeatDateArr.size() == repeatIdxArr.size()) {
            for (int i = 0; i < repeatDateArr.size(); i++) {
                for (int j = 0; j < addPhotoArr.size(); j++) {
                    MultiItem item = new MultiItem();
                    item.data1 = "LEDGER_PHOTO";
                    item.data2 = "LEDGER_PHOTO_INFO";
                    item.data3 = "" + repeatIdxArr.get(i);
                    item.data4 = addPhotoArr.get(j);
                    item.data5 = repeatDateArr.get(i);

                    sqliteProc.setMultiInfo3(item);
                }
            }
        }

        // Clearing keeps this session's files from deletion in onDestroy.
        delPhotoTemp.clear();
    }

    /**
     * Builds and inserts one occurrence row. Its order is the day's highest plus one, data11/13/14
     * hold the type and range, and data15 holds groupMaster for followers. The head (groupMaster 0
     * or isFirst) gets an empty data15, which the caller then fills through
     * ledgerDetailGroupInfoUpdate. Text slots pass through setSinglequoteReplace_String.
     */
    private void repeatItemInsertProc(String date, String repeatStartDate, String repeatEndDate, int groupMaster, boolean isFirst) {
        int maxOrder = sqliteProc.getLedgerDetailMaxOrder(date);

        String price = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(this, CommonUtil.nvl(et_money.getText().toString()));

        MultiItem item = new MultiItem();
        item.data1 = "LEDGER_DETAIL_INFO";
        item.data2 = "" + ledgerIdx;
        item.data3 = ledgerName;
        item.data4 = "" + inoutIdx;
        item.data5 = inoutName;
        item.data6 = "" + payIdx;
        item.data7 = payName;
        item.data8 = price;
        item.data9 = CommonUtil.nvl(et_title.getText().toString());
        item.data10 = CommonUtil.nvl(et_comment.getText().toString());
        item.data11 = CommonUtil.nvl(repeatType);
        item.data12 = "";
        item.data13 = CommonUtil.nvl(repeatStartDate);
        item.data14 = CommonUtil.nvl(repeatEndDate);
        if (groupMaster > 0 && !isFirst) { // 반복 그룹의 멤버는 groupMaster idx를 가짐
            item.data15 = "" + groupMaster;
        } else { // 첫번째 반복 아이템
            item.data15 = "";
        }
        item.data16 = date;
        item.data17 = "" + (maxOrder + 1);
        item.data18 = inoutFlag;

        item.data19 = CommonUtil.nvl(monthly);
        item.data20 = CommonUtil.nvl(monthlyTotalPrice);

        item.data3 = CommonUtil.setSinglequoteReplace_String(item.data3);
        item.data5 = CommonUtil.setSinglequoteReplace_String(item.data5);
        item.data7 = CommonUtil.setSinglequoteReplace_String(item.data7);
        item.data9 = CommonUtil.setSinglequoteReplace_String(item.data9);
        item.data10 = CommonUtil.setSinglequoteReplace_String(item.data10);
        sqliteProc.setMultiInfo3(item);
    }

    /**
     * After confirmation deletes this row, then each of its photo rows and every file whose use
     * count drops to 0. A deduction that existed at load is deleted too.
     */
    private void oneItemDelete() {
        SelectDeleteYnDialog selectDeleteYnDialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_itme_del_title), getResources().getString(R.string.ledger_itme_del_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectDeleteYnDialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                // Photo rows are looked up by the entry index, which still works after the entry
                // row is gone.
                sqliteProc.ledgerDetailDelete(idx);
                ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(idx);
                for (int i = 0; i < ldList.size(); i++) {
                    sqliteProc.deleteLedgerPhoto(ldList.get(i).idx);
                    if (sqliteProc.getUseLedgerPhotoCount(ldList.get(i).data4) == 0) {
                        CommonUtil.fileDelete(ldList.get(i).data4);
                    }
                }

                if (!CommonUtil.nvl(lastDeductPrice).equals("")) {
                    deductDeleteProc();
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectCancel() {
            }

            @Override
            public void onCancel() {
            }
        });
        selectDeleteYnDialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * Delete options for a REPEAT_ series: button 1 the whole group, button 2 the rows on or after
     * currentDate, button 3 only this row. Each one removes the photo rows of the deleted rows and
     * files no longer used.
     */
    private void repeatTypeItemDelete() {
        SelectDeleteOptionDialog selectDeleteOptionDialog = SelectDeleteOptionDialog.newInstance(1, "", getResources().getString(R.string.repeat_delete_alert_title), getResources().getString(R.string.repeat_delete_alert_msg), getResources().getString(R.string.ledger_repeat_all_delete), getResources().getString(R.string.ledger_repeat_next_delete), getResources().getString(R.string.installment_delete), getResources().getString(R.string.cancel), 4);
        selectDeleteOptionDialog.setListener(new SelectDeleteOptionDialog.SelectDeleteOptionDialogListener() {
            @Override
            public void onSelectBtn1() {
                // The indices are captured before the group delete so their photo rows can still
                // be found.
                ArrayList<Integer> repeatIdxArr = sqliteProc.getLedgerRepeatIdxArr(repeatIdx);
                sqliteProc.ledgerDetailAllDelete(repeatIdx);
                for (int i = 0; i < repeatIdxArr.size(); i++) {
                    ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(repeatIdxArr.get(i));
                    for (int k = 0; k < ldList.size(); k++) {
                        sqliteProc.deleteLedgerPhoto(ldList.get(k).idx);
                        if (sqliteProc.getUseLedgerPhotoCount(ldList.get(k).data4) == 0) {
                            CommonUtil.fileDelete(ldList.get(k).data4);
                        }
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn2() {
                // Only rows dated on or after the selected day are removed; earlier occurrences
                // stay.
                ArrayList<Integer> repeatIdxArr = sqliteProc.getLedgerRepeatIdxArr_NextDate(repeatIdx, currentDate);
                sqliteProc.ledgerDetailAllDelete_NextDate(repeatIdx, currentDate);
                for (int i = 0; i < repeatIdxArr.size(); i++) {
                    ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(repeatIdxArr.get(i));
                    for (int k = 0; k < ldList.size(); k++) {
                        sqliteProc.deleteLedgerPhoto(ldList.get(k).idx);
                        if (sqliteProc.getUseLedgerPhotoCount(ldList.get(k).data4) == 0) {
                            CommonUtil.fileDelete(ldList.get(k).data4);
                        }
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn3() {
                sqliteProc.ledgerDetailDelete(idx);
                ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(idx);
                for (int i = 0; i < ldList.size(); i++) {
                    sqliteProc.deleteLedgerPhoto(ldList.get(i).idx);
                    if (sqliteProc.getUseLedgerPhotoCount(ldList.get(i).data4) == 0) {
                        CommonUtil.fileDelete(ldList.get(i).data4);
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn4() {
            }

            @Override
            public void onCancel() {
            }
        });
        selectDeleteOptionDialog.show(getSupportFragmentManager(), "SelectDeleteOptionDialog");
    }

    /**
     * Delete options for other grouped rows, such as an installment: button 1 the whole group,
     * button 2 only this row.
     */
    private void repeatItemDelete() {
        SelectDeleteOptionDialog selectDeleteOptionDialog = SelectDeleteOptionDialog.newInstance(1, "", getResources().getString(R.string.installment_delete_alert_title), getResources().getString(R.string.installment_delete_alert_msg), getResources().getString(R.string.installment_all_delete), getResources().getString(R.string.installment_delete), getResources().getString(R.string.cancel), "", 3);
        selectDeleteOptionDialog.setListener(new SelectDeleteOptionDialog.SelectDeleteOptionDialogListener() {
            @Override
            public void onSelectBtn1() {
                ArrayList<Integer> repeatIdxArr = sqliteProc.getLedgerRepeatIdxArr(repeatIdx);
                sqliteProc.ledgerDetailAllDelete(repeatIdx);
                for (int i = 0; i < repeatIdxArr.size(); i++) {
                    ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(repeatIdxArr.get(i));
                    for (int k = 0; k < ldList.size(); k++) {
                        sqliteProc.deleteLedgerPhoto(ldList.get(k).idx);
                        if (sqliteProc.getUseLedgerPhotoCount(ldList.get(k).data4) == 0) {
                            CommonUtil.fileDelete(ldList.get(k).data4);
                        }
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn2() {
                sqliteProc.ledgerDetailDelete(idx);
                ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(idx);
                for (int i = 0; i < ldList.size(); i++) {
                    sqliteProc.deleteLedgerPhoto(ldList.get(i).idx);
                    if (sqliteProc.getUseLedgerPhotoCount(ldList.get(i).data4) == 0) {
                        CommonUtil.fileDelete(ldList.get(i).data4);
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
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
        selectDeleteOptionDialog.show(getSupportFragmentManager(), "SelectDeleteOptionDialog");
    }

    /**
     * Links the current deduction to newIdx; with newIdx 0 nothing is written. The deduction row
     * stores its own date, type, price and comment, plus the entry date, ledger, IN/OUT flag,
     * category and payment of the entry.
     */
    private void deductInsertProc() {
        if (newIdx == 0) return;

        MultiItem item = new MultiItem();
        item.data1 = "LEDGER_DEDUCT";
        item.data2 = "LEDGER_DEDUCT_INFO";
        item.data3 = newIdx + "";
        item.data4 = CommonUtil.nvl(deductType);
        item.data5 = CommonUtil.nvl(deductPrice);
        item.data6 = CommonUtil.nvl(deductComment);
        item.data7 = CommonUtil.nvl(deductDate);
        item.data8 = CommonUtil.nvl(currentDate);
        item.data9 = ledgerIdx + "";
        item.data10 = CommonUtil.nvl(inoutFlag);
        item.data11 = inoutIdx + "";
        item.data12 = payIdx + "";

        item.data6 = CommonUtil.setSinglequoteReplace_String(item.data6);
        sqliteProc.setMultiInfo3(item);
    }

    /**
     * Rewrites the stored deduction row deductIdx with the current values; it needs both a linked
     * entry and a stored deduction.
     */
    private void deductUpdateProc() {
        if (newIdx == 0) return;
        if (deductIdx == 0) return;

        MultiItem item = new MultiItem();
        item.idx = deductIdx;
        item.data1 = "LEDGER_DEDUCT";
        item.data2 = "LEDGER_DEDUCT_INFO";
        item.data3 = newIdx + "";
        item.data4 = CommonUtil.nvl(deductType);
        item.data5 = CommonUtil.nvl(deductPrice);
        item.data6 = CommonUtil.nvl(deductComment);
        item.data7 = CommonUtil.nvl(deductDate);
        item.data8 = CommonUtil.nvl(currentDate);
        item.data9 = ledgerIdx + "";
        item.data10 = CommonUtil.nvl(inoutFlag);
        item.data11 = inoutIdx + "";
        item.data12 = payIdx + "";

        item.data6 = CommonUtil.setSinglequoteReplace_String(item.data6);
        sqliteProc.updateLedgerDeduct(item);
    }

    /**
     * Deletes the stored deduction; without a stored row there is nothing to delete.
     */
    private void deductDeleteProc() {
        if (deductIdx == 0) return;
        sqliteProc.ledgerDeductDelete(deductIdx);
    }

    /**
     * Clearing focus fires the focus listener, which formats when the field had focus;
     * setMoneyFormat then runs again directly, and any exception is swallowed.
     */
    private void moneyEditClearFocus() {
        try {
            et_money.clearFocus();
            setMoneyFormat();
        } catch (Exception e) {}
    }

    /**
     * Converts the localized entry to plain form, reformats it with toMoneyFormatEdit, and writes
     * it back only when both steps give non-empty text. It then refreshes the deduction section so
     * the total follows the new amount.
     */
    private void setMoneyFormat() {
        if (CommonUtil.nvl(et_money.getText().toString()).equals("")) return;

        String moneyTxt = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
        if (!CommonUtil.nvl(moneyTxt).equals("")) {
            moneyTxt = CommonUtil.toMoneyFormatEdit(LedgerDetailEditActivity.this, moneyTxt);
            if (!CommonUtil.nvl(moneyTxt).equals("")) {
                et_money.setText(moneyTxt);
            }
        }

        // With a deduction present, deductSettingResult also sets isDeductUpdate, so formatting
        // the amount marks the deduction for saving.
        if (!CommonUtil.nvl(deductPrice).equals("")) {
            deductSettingResult();
        }
    }

    /**
     * Formats the plain stored amount with toMoneyFormat; called when a stored row is loaded.
     */
    private void setMoneyFormatFromUsType() {
        String moneyTxt = CommonUtil.nvl(et_money.getText().toString());
        if (!CommonUtil.nvl(moneyTxt).equals("")) {
            moneyTxt = CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, moneyTxt);
            if (!CommonUtil.nvl(moneyTxt).equals("")) {
                et_money.setText(moneyTxt);
            }
        }
    }

    // Returns true when nothing has been entered or changed on the screen
    private boolean editCheck() {
        // A new entry counts as changed when it has any title, amount or comment, or a photo or
        // installment change. A stored entry compares title and comment with the load snapshot and
        // the amount in plain form. Category, payment, date, repeat and deduction are outside this
        // check.
        boolean isDoCheck = true;
        if (idx == 0) {
            if (!CommonUtil.nvl(et_title.getText().toString()).equals("")) isDoCheck = false;
            if (!CommonUtil.nvl(et_money.getText().toString()).equals("")) isDoCheck = false;
            if (!CommonUtil.nvl(et_comment.getText().toString()).equals("")) isDoCheck = false;
            if (isPhotoUpdate) isDoCheck = false;
            if (isInstallmentUpdate) isDoCheck = false;
        } else {
            if (!CommonUtil.nvl(et_title.getText().toString()).equals(CommonUtil.nvl(lastTitle))) isDoCheck = false;
            String moneyEditTxt = CommonUtil.nvl(et_money.getText().toString());
            moneyEditTxt = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(moneyEditTxt));
            if (!CommonUtil.nvl(moneyEditTxt).equals(CommonUtil.nvl(lastMoney))) isDoCheck = false;
            if (!CommonUtil.nvl(et_comment.getText().toString()).equals(CommonUtil.nvl(lastComment))) isDoCheck = false;
            if (isPhotoUpdate) isDoCheck = false;
            if (isInstallmentUpdate) isDoCheck = false;
        }
        return isDoCheck;
    }

    /**
     * Opens the gallery for one cropped pick only when checkPermission reports access. Otherwise
     * checkPermission has shown its request dialog, and a granted result calls this method again.
     */
    private void photoProc() {
        if (checkPermission()) {
            Intent galleryIt = new Intent(this, GalleryActivity.class);
            galleryIt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            galleryIt.putExtra("isLedger", true);
            galleryIt.putExtra("isCrop", true);
            galleryIt.putExtra("cropType", "");
            galleryIt.putExtra("isCameraMenu", true);
            galleryIt.putExtra("isSizeMenu", false);
            galleryIt.putExtra("isGalleryAllPhoto", isGalleryAllPhoto);
            launcher_Gallery.launch(galleryIt);
        }
    }

    /**
     * Rebuilds the strip from photoArr on every change, with one 100×90 dp tile per path loaded by
     * Glide at 300×300. An empty list hides the whole section. A tap opens the viewer or the
     * cropper, and the delete button removes the path and rebuilds.
     */
    private void setPhoto() {
        ll_photo.removeAllViews();
        if (photoArr.size() > 0) {
            ll_photo_layout.setVisibility(View.VISIBLE);
        } else {
            ll_photo_layout.setVisibility(View.GONE);
        }

        for (int i = 0; i < photoArr.size(); i++) {
            String photoFile = photoArr.get(i);
            View view = getLayoutInflater().inflate(R.layout.add_photo_item, null);
            RelativeLayout rl_photo = (RelativeLayout) view.findViewById(R.id.rl_photo);
            RadiusImageView iv_photo = (RadiusImageView) view.findViewById(R.id.iv_photo);
            RelativeLayout rl_del = (RelativeLayout) view.findViewById(R.id.rl_del);
            ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
            rl_photo.setLayoutParams(new LinearLayout.LayoutParams((int) CommonUtil.convertDpToPixel(100, this), (int) CommonUtil.convertDpToPixel(90, this)));
            Glide.with(LedgerDetailEditActivity.this).load("file://" + photoFile).apply(new RequestOptions().dontAnimate().override(300, 300).dontTransform()).into(iv_photo);
            // The tile's delete button keeps its path as the tag, which its listener reads back.
            rl_del.setTag(photoArr.get(i));

            final int pos = i;
            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Painted images open in the viewer, other photos in the cropper
                    if (CommonUtil.nvl(photoFile).indexOf("PAINT_") > -1) {
                        editCropIdx = 0;
                        ArrayList<PhotoItem> photoArr = new ArrayList<>();
                        PhotoItem item = new PhotoItem();
                        item.photo = photoFile;
                        photoArr.add(item);

                        Intent intent = new Intent(LedgerDetailEditActivity.this, PhotoDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("photoItemArr", photoArr);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    } else {
                        // Remembers which entry the cropper result will replace.
                        editCropIdx = pos;
                        Uri sourceUri = Uri.fromFile(new File(photoFile));
                        Intent intent = new Intent(LedgerDetailEditActivity.this, CropperActivitry.class);
                        intent.putExtra("photoUri", sourceUri);
                        intent.putExtra("orientation", 0);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("isLedger", true);
                        intent.putExtra("isSizeMenu", false);
                        launcher_Cropper.launch(intent);
                    }
                }
            });

            rl_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String deleteFile = "";
                    // A missing tag leaves deleteFile empty, and only entries that are themselves
                    // empty would then match.
                    if (rl_del.getTag() != null && !CommonUtil.nvl(rl_del.getTag().toString()).equals("")) {
                        deleteFile = rl_del.getTag().toString();
                    }
                    try {
                        // Every entry equal to the path is removed, duplicates included. The file
                        // and any stored row are handled at save by getAddPhotoArr, or in
                        // onDestroy when the file came from this session.
                        Iterator<String> iter = photoArr.iterator();
                        while(iter.hasNext()){
                            if(CommonUtil.nvl(iter.next()).equals(deleteFile)) {
                                iter.remove();
                            }
                        }
                    } catch (Exception e) {}

                    setPhoto();
                    isPhotoUpdate = true;
                }
            });
            ll_photo.addView(view);
        }
    }

    //새로 추가된 사진 목록을 구하고, 더 이상 쓰지 않는 사진은 정리한다
    private ArrayList<String> getAddPhotoArr(){
        // Four passes. Paths in photoArr that are missing from photoItemArr are returned as new.
        // Stored photos missing from photoArr lose their row, and their file when the use count is
        // 1. Session files neither new nor still listed are deleted. Replaced crop sources with a
        // use count of 1 are deleted. Example: stored [a, b] and strip [b, c] return [c] and
        // remove a.
        ArrayList<String> list = new ArrayList<>();
        ArrayList<Integer> delIdxArr = new ArrayList<>();
        ArrayList<String> photoDelArr = new ArrayList<>();
        ArrayList<String> tempPhotoArr = new ArrayList<>();
        ArrayList<String> delPhotoTemp2 = new ArrayList<>();
        try{
            for(int i=0; i<photoArr.size(); i++){
                boolean chk = true;
                for(int j=0; j< photoItemArr.size(); j++){
                    if(photoArr.get(i).equals(photoItemArr.get(j).photo)) {
                        chk = false;
                        break;
                    }
                }
                if(chk){
                    list.add(photoArr.get(i));
                }
            }

            for(int i=0; i<photoItemArr.size(); i++){
                boolean chk = true;
                for(int j=0; j<photoArr.size(); j++){
                    if(photoItemArr.get(i).photo.equals(photoArr.get(j))) {
                        chk = false;
                        break;
                    }
                }
                if(chk){
                    delIdxArr.add(photoItemArr.get(i).idx);
                    photoDelArr.add(photoItemArr.get(i).photo);
                }
            }

            for(int i=0; i<delPhotoTemp.size(); i++){
                boolean chk = true;
                for(int j=0; j<list.size(); j++){
                    if(delPhotoTemp.get(i).equals(list.get(j))) {
                        chk = false;
                        break;
                    }
                }
                if(chk){
                    delPhotoTemp2.add(delPhotoTemp.get(i));
                }
            }

            for(int i=0; i<delIdxArr.size(); i++){
                //삭제전 해당 사진을 사용하는 데이터가 있는지 먼저 체크
                int tempCount = sqliteProc.getUseLedgerPhotoCount(photoDelArr.get(i));
                // Counted before the row delete, so 1 means this entry was the only user of the
                // file.
                if(tempCount == 1)  //유일하게 사용하는 사진 파일만 삭제처리한다
                    CommonUtil.fileDelete(photoDelArr.get(i));
                sqliteProc.deleteLedgerPhoto(delIdxArr.get(i));
            }

            for(int i=0; i<delPhotoTemp2.size(); i++){
                boolean chk2 = false;
                //temp에 쌓여있던 사진데이터 중 선택한 사진 배열에 데이터가 없으면 삭제해준다
                for(int k=0; k<photoArr.size(); k++) {
                    if(CommonUtil.nvl(delPhotoTemp2.get(i)).equals(CommonUtil.nvl(photoArr.get(k)))){
                        chk2 = true;
                    }

                }
                if(!chk2){
                    CommonUtil.fileDelete(delPhotoTemp2.get(i));
                }
            }

            //크롭 작업한 사진들은 수정 후 사용하지 않을 경우 삭제처리 해준다
            for(int i=0; i<editCropPhoto.size(); i++){
                // A crop source counted once is used only by the row being saved, so its replaced
                // file is deleted.
                int tempCount = sqliteProc.getUseLedgerPhotoCount(editCropPhoto.get(i));
                if(tempCount == 1) {
                    CommonUtil.fileDelete(editCropPhoto.get(i));
                }
            }


        }catch (Exception e){

        }
        // Any exception ends the passes and returns what was collected so far.
        return list;
    }

    /**
     * Deletes every file in delPhotoTemp. Save paths empty the list first, so here it holds only
     * picks that were never saved.
     */
    private void photoTmpDelete(){
        if(delPhotoTemp.size() > 0){
            for(int i=0; i<delPhotoTemp.size(); i++){
                CommonUtil.fileDelete(delPhotoTemp.get(i));
            }
        }
    }


    //뒤로 나가기 처리
    private void finishCheck(){
        // When something changed, leaving asks first and the confirmed exit simply finishes. When
        // nothing changed, a notification entry opens MainActivity and the others just finish.
        if(!editCheck()){
            SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_edit_back_title), getResources().getString(R.string.ledger_edit_back_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                public void onSelectOk() {
                    finish();
                }
                public void onSelectCancel(){}

                @Override
                public void onCancel() {

                }
            });
            selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
        }else{
            if(!isNoti){
                finish();
            }else{
                startActivity(new Intent(LedgerDetailEditActivity.this, MainActivity.class));
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    //반복 설정 취소 확인 팝업
    private void repeatSettingCancelAlert(){
        // Confirming drops the repeat: the type is cleared, the range collapses to currentDate,
        // isRepeatSetting goes off and the date row is redrawn. After that the installment editor
        // can be opened.
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_repeat_title1), getResources().getString(R.string.ledger_repeat_msg1), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            public void onSelectOk() {
                repeatType = "";
                repeatStartDate = CommonUtil.nvl(currentDate);
                repeatEndDate = CommonUtil.nvl(currentDate);
                isRepeatSetting = false;
                setDate(CommonUtil.nvl(currentDate));
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Confirming puts the full total back into the amount field and clears the installment. A
     * stored installment then saves through monthlyCancelItemUpdate, because lastMonthlyTotalPrice
     * is set while monthlyTotalPrice is empty.
     */
    private void monthlySettingCancelAlert(){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_repeat_title2), getResources().getString(R.string.ledger_repeat_msg2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            public void onSelectOk() {
                et_money.setText(CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, monthlyTotalPrice)); //할부 설정이 되어 있었다면 원래값으로 대체
                monthlyTotalPrice = "";
                monthly = "";
                ll_installment_title.setVisibility(View.GONE);
                ll_installment.setVisibility(View.GONE);
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void deductSettingCancelAlert(){
        // Confirming clears the deduction fields and hides its section and total, which unblocks
        // the repeat and installment editors.
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_deduct_use_title), getResources().getString(R.string.ledger_deduct_use_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            public void onSelectOk() {
                ll_total.setVisibility(View.GONE);
                tv_total.setText("");
                tv_deduct.setText("");
                ll_deduct_title.setVisibility(View.GONE);
                ll_deduct.setVisibility(View.GONE);
                deductDate = "";
                deductType = "";
                deductPrice = "";
                deductComment = "";
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void deductSettingNoAlert(String msg){
        // A one-button notice used when the deduction cannot be combined with the current setting.
        SelectDoneDialog selectDoneDialog = SelectDoneDialog.newInstance(1, "", CommonUtil.nvl(msg), getResources().getString(R.string.ok));
        selectDoneDialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            public void onSelectOk() {

            }

            @Override
            public void onCancel() {

            }
        });

        selectDoneDialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
    {
        // The menu key is consumed and does nothing.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        // Back first closes an open name popup; otherwise it goes through finishCheck. Returning
        // true keeps the default back handling from finishing the screen directly.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            try{
                if(ll_name_filter_item != null && ll_name_filter_item.getChildCount() > 0){
                    ll_name_filter_item.removeAllViews();
                    tv_name_filter_close.setVisibility(View.GONE);
                    ll_name_filter.setVisibility(View.GONE);
                    return true;
                }
            }catch(Exception e){}

            finishCheck();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showEditKeyboard() {
        // The keyboard is requested 100 ms after focusing the title; showEditKeyboard2 does the
        // same for the amount field without delay.
        et_title.requestFocus();
        try {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(et_title, 0);
                }
            }, 100);
        } catch (Exception e) {

        }
    }

    private void showEditKeyboard2() {
        et_money.requestFocus();
        try {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(et_money, 0);
                }
            }, 0);
        } catch (Exception e) {

        }
    }

    private void hideEditKeyboard(){
        // Clears title focus and hides the keyboard through the title and comment window tokens;
        // amount focus is cleared separately by moneyEditClearFocus.
        et_title.clearFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);  //문자 일경우 처리..
    }

    private File createImageFile() throws IOException {
        // Creates the photoPath directory when missing and returns a File named imageName + ".jpg"
        // inside it, or null if building it throws.
        File dir = new File(photoPath);
        if(!dir.exists()){
            dir.mkdirs();
        }

        File photoFile = null;

        try{
            photoFile = new File(dir, imageName+".jpg");
        }catch (Exception e){

        }
        return photoFile;
    }

    /**
     * Reports whether photos can be read, and when they cannot, shows a dialog that requests the
     * right permission with request code 1 to 4. API 33 requests READ_MEDIA_IMAGES, API 34 and
     * later also accept user-selected access, API 29 to 32 requests READ_EXTERNAL_STORAGE, and
     * older versions request WRITE_EXTERNAL_STORAGE.
     */
    public boolean checkPermission() {

        int storagePermiCode;
        boolean storagePermi = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {  //안드로이드 버전 33 이상일때.
            boolean allPhotoPermi;
            int cameraPermission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            if(cameraPermission1 == PackageManager.PERMISSION_GRANTED){
                storagePermi = true;
                allPhotoPermi = true;
            }else{
                storagePermi = false;
                allPhotoPermi = false;
            }

            // On API 34 and later either permission grants access, and isGalleryAllPhoto records
            // whether full access (READ_MEDIA_IMAGES) was among them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                int cameraPermission2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
                if(cameraPermission2 == PackageManager.PERMISSION_GRANTED){
                    storagePermi = true;
                }

                if(storagePermi){
                    if(allPhotoPermi) {
                        isGalleryAllPhoto = true;
                    }else{
                        isGalleryAllPhoto = false;
                    }
                }
                storagePermiCode = 2;
            }else{
                storagePermiCode = 1;
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            storagePermiCode = 3;
            int storagePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            storagePermi = storagePermission == PackageManager.PERMISSION_GRANTED;
        } else{
            storagePermiCode = 4;
            int storagePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            storagePermi = storagePermission == PackageManager.PERMISSION_GRANTED;
        }

        if(!storagePermi){
            final int permiCode = storagePermiCode;
            SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",  getResources().getString(R.string.ledger_gallery_permi_alert_title), getResources().getString(R.string.ledger_gallery_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                public void onSelectOk() {
                    // The request code carries the branch, so onRequestPermissionsResult knows
                    // which permission to check.
                    if(permiCode == 1) {
                        ActivityCompat.requestPermissions(LedgerDetailEditActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, permiCode);
                    }else if(permiCode == 2){
                        ActivityCompat.requestPermissions(LedgerDetailEditActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, permiCode);

                    }else if(permiCode == 3){
                        ActivityCompat.requestPermissions(LedgerDetailEditActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permiCode);
                    }else if(permiCode == 4){
                        ActivityCompat.requestPermissions(LedgerDetailEditActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permiCode);
                    }
                }
                public void onCancel(){}
                public void onSelectCancel(){}
            });
            selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
        }

        return storagePermi;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Maps the request code back to the permission to check: code 2 checks
        // READ_MEDIA_VISUAL_USER_SELECTED. If granted, the gallery opens; if denied, a dialog
        // offers the app settings screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        String permiChkCode = "";

        if(requestCode == 1){
            permiChkCode = Manifest.permission.READ_MEDIA_IMAGES;
        }else if(requestCode == 2){
            permiChkCode = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
        }else if(requestCode == 3){
            permiChkCode = Manifest.permission.READ_EXTERNAL_STORAGE;
        }else if(requestCode == 4){
            permiChkCode = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        if(!CommonUtil.nvl(permiChkCode).equals("")){
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if(permission.equals(permiChkCode)){
                    if(grantResult == PackageManager.PERMISSION_GRANTED){
                        try{
                            photoProc();
                        }catch (Exception e){

                        }
                    }else{
                        checkPermissionAlert();
                    }
                }
            }
        }

    }

    private void checkPermissionAlert(){
        // The confirm button opens this app's details page in system settings, where access can be
        // granted by hand.
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",  getResources().getString(R.string.photo_read_permi_title_v2), getResources().getString(R.string.photo_read_permi_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            public void onSelectOk() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
            public void onCancel(){}
            public void onSelectCancel(){}
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void widgetUpdate(){
        //위젯 업데이트 구문
        try {
            // Sends ACTION_APPWIDGET_UPDATE with every WidgetLedgerProvider widget id, so the
            // widgets reload after a save or delete; failures are ignored.
            Intent appIntent = new Intent(this, WidgetLedgerProvider.class);
            appIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetLedgerProvider.class));
            appIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(appIntent);
        } catch (Exception ignored) {

        }
    }

    private void setDate(String date){
        // With a repeat, the date row shows the range, or just the start when both ends are equal;
        // otherwise it shows the given date.
        if(isRepeatSetting){  //반복설정 조회 처리
            if(CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(repeatEndDate))){  //시작날짜와 종료 날짜가 같을경우 종료날짜는 표시해주지 않는다.
                String titleTime1 = CommonUtil.getTitleDateFormat(this, language, repeatStartDate, 0, dateNotiType);
                tv_date.setText(titleTime1);
            }else{  //날짜가 다를경우 구분자로 표시해준다.
                String titleTime1 = CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(repeatStartDate), 0, dateNotiType);
                String titleTime2 = CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(repeatEndDate), 0, dateNotiType);
                tv_date.setText(titleTime1+" - "+titleTime2);
            }
        }else{
            String titleTime = CommonUtil.getTitleDateFormat(this, language, date,0, dateNotiType);
            tv_date.setText(titleTime);
        }
    }

    private void commentDeleteAlert(){
        // Confirming empties and hides the comment section and returns focus to the title.
        SelectDeleteYnDialog selectYnDialog = SelectDeleteYnDialog.newInstance(1, "",  getResources().getString(R.string.comment_cancel_title_v2), getResources().getString(R.string.comment_cancel_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            public void onSelectOk() {

                et_comment.setText("");
                ll_comment.setVisibility(View.GONE);
                ll_comment_title.setVisibility(View.GONE);

                et_title.requestFocus();
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });

        selectYnDialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    private void installmentDeleteAlert(){
        // Same reset as monthlySettingCancelAlert, reached from the installment section's delete
        // button.
        SelectDeleteYnDialog selectYnDialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.installment_item_cancel_title), getResources().getString(R.string.installment_item_cancel_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            public void onSelectOk() {
                et_money.setText(CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, monthlyTotalPrice)); //할부 설정이 되어 있었다면 원래값으로 대체
                monthlyTotalPrice = "";
                monthly = "";
                ll_installment_title.setVisibility(View.GONE);
                ll_installment.setVisibility(View.GONE);
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });

        selectYnDialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    private void deductDeleteAlert(){
        SelectDeleteYnDialog selectYnDialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.deduct_item_delete_title), getResources().getString(R.string.deduct_item_delete_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            public void onSelectOk() {
                ll_total.setVisibility(View.GONE);
                tv_total.setText("");

                deductType = "";
                deductDate = "";
                deductPrice = "";
                deductComment = "";
                ll_deduct_title.setVisibility(View.GONE);
                ll_deduct.setVisibility(View.GONE);
                // Marks the deduction changed so oneItemUpdate deletes the stored row when
                // lastDeductPrice was set.
                isDeductUpdate = true;
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * Shows text1 minus text2, computed as doubles, in tv_total; an empty amount or an empty
     * deduction leaves the total untouched, and parse errors are swallowed. For example 10000 and
     * 2500 give "7500" before formatting.
     */
    private void setDeductTotalPrice(String text1, String text2){
        try{
            if(!CommonUtil.nvl(text1).equals("")) {
                double tempPrice = Double.parseDouble(text1);
                if(!CommonUtil.nvl(text2).equals("")){
                    tempPrice -= Double.parseDouble(text2);
                    String tempPriceText =  new BigDecimal(tempPrice).toString();
                    if(!CommonUtil.nvl(tempPriceText).equals("")){
                        tv_total.setText(CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, tempPriceText));
                    }
                }
            }

        }catch (Exception e){

        }
    }

    /**
     * With a deduction price, shows it and the recomputed total from the plain amount; without
     * one, clears every deduction field and hides the section. isDeductUpdate is set in both
     * cases.
     */
    private void deductSettingResult() {
        //계산기 데이터 셋팅
        if(!CommonUtil.nvl(deductPrice).equals("")) {
            try {
                tv_deduct.setText(CommonUtil.toMoneyFormat(this, deductPrice));
            } catch (Exception e){
            }
            //금액 부분 아래 레이아웃 보이게
            ll_deduct_title.setVisibility(View.VISIBLE);
            ll_deduct.setVisibility(View.VISIBLE);

            //기존에 적었던 금액 가져오기
            String price = et_money.getText().toString();
            price = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(this, CommonUtil.nvl(price));

            //총 금액 합계 레이아웃 보이게
            ll_total.setVisibility(View.VISIBLE);

            //계산기 계산결과 값 셋팅(기존 금액과 편집한 금액 계산)
            setDeductTotalPrice(CommonUtil.nvl(price), CommonUtil.nvl(deductPrice));
        } else {
            ll_total.setVisibility(View.GONE);
            tv_total.setText("");

            tv_deduct.setText("");
            ll_deduct_title.setVisibility(View.GONE);
            ll_deduct.setVisibility(View.GONE);
            deductDate = "";
            deductType = "";
            deductPrice = "";
            deductComment = "";
        }
        isDeductUpdate = true;
    }

    public void setResultLauncher() {
        //스케쥴 시작, 종료 날짜 팝업
        launcher_CalendarPop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            String date = result.getData().getStringExtra("date");
                            // The picked date becomes both startDate and currentDate.
                            startDate = CommonUtil.nvl(date);
                            currentDate = startDate;

                            // Only a new entry moves its repeat range with the picked date; a
                            // stored entry keeps the loaded range.
                            if(idx == 0) {
                                repeatStartDate = currentDate;  //반복 시작일
                                repeatEndDate = currentDate;
                            }
                            setDate(currentDate);

                            //계산기 상세내역 날짜둘 변경
                            if(!CommonUtil.nvl(deductPrice).equals("")) {
                                // The deduction row stores the entry date, so a date change marks
                                // it for update.
                                isDeductUpdate = true;
                            }
                        }
                    }
                });

        launcher_Deduct = registerForActivityResult(//금액창
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            deductDate = data.getStringExtra("deductDate");
                            deductType = data.getStringExtra("deductType");
                            deductPrice = data.getStringExtra("deductPrice");
                            deductComment = data.getStringExtra("deductComment");

                            // deductSettingResult shows the new values, recomputes the total and
                            // marks the deduction changed.
                            deductSettingResult();

                        }
                    }
                });

        launcher_Repeat = registerForActivityResult(//반복 설정창
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            repeatStartDate = data.getStringExtra("repeatStartDate");  //반복 시작일
                            repeatEndDate = data.getStringExtra("repeatEndDate"); //반복 종료일

                            repeatType = data.getStringExtra("repeatType");

                            // An empty type from the picker turns the repeat off.
                            if(!CommonUtil.nvl(repeatType).equals("")){
                                isRepeatSetting = true;
                            } else {
                                isRepeatSetting = false;
                            }


                            // For a stored entry currentDate stays, and the picker's chosen date
                            // goes to currentNewDate for repeatItemUpdate; a new entry moves
                            // currentDate to the repeat start.
                            if(idx > 0) {
                                //선택된 디비의 날짜(저장된 전체 반복 일정에서 선택한 날짜)
                                currentNewDate = data.getStringExtra("currentNewDate");
                            } else {
                                currentDate = repeatStartDate;
                            }
                            setDate(currentDate);
                        }
                    }
                });

        launcher_LedgerTag = registerForActivityResult(//가계부 선택
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            // The picker's ledger index, name and color replace the current
                            // ledger; the tag drawable follows the same theme mapping as in
                            // onCreate.
                            ledgerIdx = data.getIntExtra("ledgerIdx", 0);
                            ledgerName = data.getStringExtra("ledger");
                            String ledgerColor = data.getStringExtra("ledgerColor");

                            if(isDarkMode == 1){
                                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
                            } else if(isDarkMode == 2) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
                            } else if(isDarkMode == 3) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
                            } else if(isDarkMode == 4) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
                            } else if(isDarkMode == 5) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
                            } else if(isDarkMode == 6) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
                            } else if(isDarkMode == 7) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
                            } else if(isDarkMode == 8) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
                            } else if(isDarkMode == 9) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
                            } else if(isDarkMode == 10) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
                            } else if(isDarkMode == 11) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
                            } else if(isDarkMode == 12) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
                            }else {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag);
                            }
                            if(!CommonUtil.nvl(ledgerColor).equals("")) {
                                try{
                                    rl_tag.setBackgroundColor(Color.parseColor(ledgerColor));
                                }catch(Exception e){
                                }
                            }
                            tv_tag.setText(CommonUtil.nvl(ledgerName));

                            if(lastLedgerIdx == ledgerIdx){
                            } else {
                            }
                        }
                    }
                });


        launcher_InstallmentEdit = registerForActivityResult(//할부 설정창
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            // monthlyTotalPrice receives the total, et_money the per-month amount
                            // from monthlyPrice, and startDate and endDate the span that
                            // monthlyItemInsert uses.
                            monthlyTotalPrice = data.getStringExtra("monthlyTotalPrice");
                            monthly = data.getStringExtra("monthly");
                            String resultPrice = data.getStringExtra("monthlyPrice");

                            startDate = data.getStringExtra("startDate");
                            endDate = data.getStringExtra("endDate");

                            et_money.setText(CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, resultPrice));
                            if(!CommonUtil.nvl(monthlyTotalPrice).equals("")){
                                String tx = CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, monthlyTotalPrice) + " / " + monthly + getResources().getString(R.string.monthly);
                                tv_installment.setText(tx);

                                ll_installment_title.setVisibility(View.VISIBLE);
                                ll_installment.setVisibility(View.VISIBLE);
                            }

                            // Marks the screen changed for editCheck even when the returned total
                            // is empty.
                            isInstallmentUpdate = true;
                        }
                    }
                });

        launcher_LedgerInoutSelect = registerForActivityResult(//결제수단(수입) 선택
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            // A category pick replaces its index, name and IN/OUT flag together,
                            // and the icon is looked up again.
                            inoutIdx = data.getIntExtra("idx", 0);
                            inoutName = data.getStringExtra("name");
                            inoutFlag = data.getStringExtra("inoutFlag");

                            tv_inout_title.setText(CommonUtil.nvl(inoutName));
                            tv_inout_title.setTextColor(textColor);

                            setInoutIcon(inoutIdx, inoutFlag);
                        }
                    }
                });

        launcher_LedgerPaySelect = registerForActivityResult(//결제수단(지출) 선택
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            // A payment pick replaces its index and name, and the icon is looked
                            // up again.
                            payIdx = data.getIntExtra("idx", 0);
                            payName = data.getStringExtra("name");

                            tv_pay_title.setText(CommonUtil.nvl(payName));
                            tv_pay_title.setTextColor(textColor);

                            setPayIcon(payIdx);
                        }
                    }
                });

        //크로퍼 편집하고 나서 결과
        launcher_Cropper = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){
                            Intent data = result.getData();

                            String imagePath = data.getStringExtra("imagePath");
                            boolean isEdit = data.getBooleanExtra("isEdit", false);

                            try{
                                // An edit replaces the entry in place and remembers the old path
                                // for cleanup. For example, [a, b, c] with editCropIdx 1 and
                                // result n becomes [a, n, b, c] after add, then [a, n, c] after
                                // remove(2).
                                if(isEdit) {
                                    editCropPhoto.add(photoArr.get(editCropIdx));
                                    photoArr.add(editCropIdx, imagePath);
                                    photoArr.remove(editCropIdx + 1);
                                } else {
                                    photoArr.add(imagePath);
                                }
                            } catch (Exception e) {
                            }

                            // The cropped file counts as a session file until a save keeps it.
                            delPhotoTemp.add(imagePath);
                            setPhoto();
                            isPhotoUpdate = true;
                        }
                    }
                });

        //갤러리한테서 결과
        launcher_Gallery = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){
                            Intent data = result.getData();

                            String imagePath = data.getStringExtra("imagePath");
                            boolean isEdit = data.getBooleanExtra("isEdit", false);

                            // Gallery results are appended and tracked as session files, then the
                            // strip is rebuilt.
                            photoArr.add(imagePath);
                            delPhotoTemp.add(imagePath);

                            setPhoto();
                            isPhotoUpdate = true;
                        }
                    }
                });
    }

    /**
     * Dismisses the current progress dialog if one exists; errors are ignored.
     */
    private void circleProgressDismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void circleProgressShow() {
        // Any earlier dialog is dismissed first, so repeated calls do not stack dialogs.
        circleProgressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch(Exception e){
        }
    }
}
