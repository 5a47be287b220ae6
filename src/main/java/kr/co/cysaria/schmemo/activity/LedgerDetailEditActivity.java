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

public class LedgerDetailEditActivity extends BaseActivity {

    private SchMemoApplication m_app = null;
    private SQLiteProc sqliteProc = null;
    private MyProgressDialog mProgressDialog = null;
    private int idx = 0;
    private MultiItem multiItem = null;
    /**
     * Text state starts as an empty string rather than null, so comparisons and length checks on
     * these fields need no null guard before they are first assigned.
     */
    private String currentDate = "";
    private String currentNewDate = "";
    private String inoutName = "";
    private int inoutIdx = 0;
    private String payName = "";
    private int payIdx = 0;
    private String ledgerName = "";
    private int ledgerIdx = 0;
    private String photoPath = "";
    private String imageName = "";
    /**
     * The photo lists are created with the activity and are never null at construction. An empty
     * list means there is no photo work of that kind yet.
     */
    private ArrayList<String> delPhotoTemp = new ArrayList<String>();
    private ArrayList<String> editCropPhoto = new ArrayList<String>();
    private ArrayList<String> photoArr = new ArrayList<String>();
    private ArrayList<PhotoItem> photoItemArr = new ArrayList<PhotoItem>();
    private boolean isPhotoUpdate = false;
    private int editCropIdx = 0;
    /**
     * These fields hold an earlier value of the title, money and comment, kept apart from the live
     * EditText contents so the two can be compared.
     */
    private String lastTitle = "";
    private String lastMoney = "";
    private String lastComment = "";
    private String inoutFlag = "";
    private boolean isShowKeyboard = false;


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
    private LinearLayout ll_installment_title = null;
    private LinearLayout ll_deduct_title = null;
    private LinearLayout ll_comment_title = null;
    private RelativeLayout rl_installment = null;
    private RelativeLayout rl_installment_del = null;
    private RelativeLayout rl_deduct = null;
    private RelativeLayout rl_deduct_del = null;
    private RelativeLayout rl_comment = null;
    private RelativeLayout rl_tag = null;
    private ImageView iv_tag = null;
    private TextView tv_tag = null;

    private RelativeLayout rl_comment_del = null;
    private ImageView iv_comment = null;
    private EditText et_comment = null;


    private ImageView iv_date = null;
    private TextView tv_date = null;
    private TextView tv_total = null;
    private TextView tv_save = null;
    private ImageView iv_inout_title = null;
    private TextView tv_inout_title = null;

    private ImageView iv_inout_next = null;
    private ImageView iv_pay_title = null;
    private TextView tv_pay_title = null;

    private ImageView iv_pay_next = null;
    private BackPressEditText et_title = null;
    private BackPressEditText et_money = null;
    private ImageView iv_installment = null;
    private TextView tv_installment = null;

    private RelativeLayout rl_delete = null;
    private ImageView iv_installment_del = null;
    private ImageView iv_deduct = null;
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
    private LinearLayout ll_name_filter = null;
    private LinearLayout ll_name_filter_item = null;
    private TextView tv_name_filter_close = null;

    private ScrollView sv_name_filter = null;
    private RelativeLayout rl_back = null;
    private SoftKeyboardLsnedRelativeLayout sk_layout = null;
    private String monthly = "";
    private boolean isInstallmentUpdate = false;
    private String startDate = "";
    private String endDate = "";
    private String repeatType = "";
    private String repeatIdx = "";
    private String monthlyTotalPrice = "";
    private int disableTextColor = 0;
    private boolean isAutocomplete = false;
    private String lastMonthlyTotalPrice = "";
    private ArrayList<MultiItem> inoutItemArr = new ArrayList<MultiItem>();
    private ArrayList<MultiItem> payItemArr = new ArrayList<MultiItem>();
    private boolean isPayment = false;
    /**
     * These three lists are filled and read separately. If an entry at one position is meant to
     * match the same position in another list, every add and remove has to be made to all of them
     * together.
     */
    private ArrayList<Integer> repeatNextUpdateIdxArr = new ArrayList<Integer>();
    private ArrayList<String> repeatDateArr = new ArrayList<String>();
    private ArrayList<Integer> repeatIdxArr = new ArrayList<Integer>();
    private int newIdx = 0;
    private boolean isMoneyEditFocus = false;

    private boolean isMoneyEditEventEnterKey = false;
    private int bgColor = 0;
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int isDarkMode = 0;
    private int focusTextColor = 0;

    private int color1 = 0;
    private int color9 = 0;

    private int lastLedgerIdx = 0;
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
    private boolean isDeductUpdate = false;


    private boolean isForward = false;
    /**
     * This starts as true, unlike the other flags in this class, which start as false.
     */
    private boolean isGalleryAllPhoto = true;

    /**
     * Back on the money field raises the Enter-key flag before setMoneyFormat runs, so formatting
     * sees the flag already set for this back press.
     */
    private BackPressEditText.OnBackPressListener onBackPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            isMoneyEditEventEnterKey = true;


            setMoneyFormat();
        }
    };
    /**
     * Back on this field closes the name filter. Its rows are removed rather than only hidden, so
     * the list starts empty when the panel is next shown, and the close label and panel are hidden
     * together.
     */
    private BackPressEditText.OnBackPressListener onBackPressListener2 = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            ll_name_filter_item.removeAllViews();
            tv_name_filter_close.setVisibility(View.GONE);
            ll_name_filter.setVisibility(View.GONE);

        }
    };
    /**
     * Result launchers must be registered through registerForActivityResult before the activity
     * reaches STARTED, because registering later throws. Calling launch while a field is still
     * null fails with a NullPointerException.
     */
    private ActivityResultLauncher<Intent> launcher_Cropper;
    private ActivityResultLauncher<Intent> launcher_LedgerInoutSelect;

    /** 결제수단 설정 */
    private ActivityResultLauncher<Intent> launcher_LedgerPaySelect;
    private ActivityResultLauncher<Intent> launcher_LedgerTag;
    /** 가계부 반복등록 */
    private ActivityResultLauncher<Intent> launcher_Repeat;

    /** 갤러리 */
    private ActivityResultLauncher<Intent> launcher_Gallery;
    private ActivityResultLauncher<Intent> launcher_Deduct;
    private ActivityResultLauncher<Intent> launcher_InstallmentEdit;

    private ActivityResultLauncher<Intent> launcher_CalendarPop;


    /**
     * The handler is bound to the main looper, so handleMessage always runs on the UI thread and
     * may touch the views below.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    }; /* End of mHandler */

}
