/*
 * Screen for creating, editing, copying and deleting a ledger transfer between two payment
 * methods. A transfer is saved as two detail rows, an outgoing TRANSFER_OUT row and an incoming
 * TRANSFER_IN row whose data20 holds the outgoing row's idx; when one side is set to "other", a
 * single row is saved instead. onCreate reads the intent, loads any existing record through
 * SQLiteProc, and wires the listeners and result launchers. The date, ledger, payment, gallery and
 * cropper screens report back through those launchers, which update the fields. Save validates the
 * input, then oneItemInsert or oneItemUpdate writes the rows, reconciles photos through
 * getAddPhotoArr, refreshes the ledger widget and finishes.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kr.co.cysaria.schmemo.Gallery.GalleryActivity;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.RadiusImageView;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerTransFerEditActivity extends BaseActivity {
    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;
    
    /**
     * Row id of the record opened for editing, or 0 for a new entry. Copy mode resets it to 0 so
     * that save inserts. For a paired transfer it is the outgoing row, and the incoming row is
     * looked up from it.
     */
    private int idx = 0;
    /**
     * Row id of the paired incoming row. It is set only when getLedgerTransferInDetailItem finds
     * one for idx; oneItemUpdate and oneItemDelete act on it only while isTransFerInout is true.
     */
    private int inIdx = 0;
    /**
     * True when the loaded record has both an outgoing and an incoming row, so update and delete
     * must touch both.
     */
    private boolean isTransFerInout = false;
    /**
     * Date string of the entry. It falls back to CommonUtil.currentDate() when the intent has
     * none, is replaced by the calendar picker result, and is written to data16 on save.
     */
    private String currentDate = "";
    private String inPayName = "";
    private int inPayIdx = 0;
    private int lastInPayIdx = 0;
    private String outPayName = "";
    private int outPayIdx = 0;
    private String ledgerName = "";
    private int ledgerIdx = 0;
    
    /**
     * Order value read from data17 of the loaded row and written back unchanged by
     * oneItemUpdateProc. Inserts compute their own order from getLedgerDetailMaxOrder instead.
     */
    private String orderNum = "";
    /**
     * Directory and base file name that createImageFile joins into "<photoPath>/<imageName>.jpg".
     */
    private String photoPath = "";
    private String imageName = "";
    /**
     * Paths of images returned by the gallery or cropper during this session. onDestroy deletes
     * them unless a save has cleared the list, and getAddPhotoArr uses them to find replaced
     * temporary files.
     */
    private ArrayList<String> delPhotoTemp = new ArrayList<>();
    /**
     * Original paths of photos that were replaced by an edit-crop. getAddPhotoArr deletes their
     * files at save time when getUseLedgerPhotoCount reports exactly one use.
     */
    private ArrayList<String> editCropPhoto = new ArrayList<>();
    /**
     * Working list of photo paths shown in the strip, in display order. The photo button refuses
     * new ones once it holds three.
     */
    private ArrayList<String> photoArr = new ArrayList<>();
    /**
     * Photo rows as loaded from the database (row idx plus path), used as the baseline that
     * getAddPhotoArr diffs photoArr against. For a paired transfer it comes from the outgoing row
     * only.
     */
    private ArrayList<PhotoItem> photoItemArr = new ArrayList<>();
    /**
     * Set by any photo add, crop or removal so that editCheck reports unsaved changes even when
     * the text fields match.
     */
    private boolean isPhotoUpdate = false;
    /**
     * Position in photoArr of the photo sent to the cropper; the crop result replaces the entry at
     * this position.
     */
    private int editCropIdx = 0;
    /**
     * Title, money and comment as loaded, compared by editCheck. lastMoney is held in the
     * formatter's plain decimal form, not the grouped display text.
     */
    private String lastTitle = "";
    private String lastMoney = "";
    private String lastComment = "";

    private SoftKeyboardLsnedRelativeLayout sk_layout;

    /**
     * Tracks the soft keyboard through sk_layout's listener; title autocomplete suggestions are
     * built only while it is true.
     */
    private boolean isShowKeyboard = false;

    private int disableTextColor = 0;

    /**
     * Enabled when the ledger setting's data3 is "Y". When getLedgerSetting returns null it stays
     * false.
     */
    private boolean isAutocomplete = false;

    /**
     * isInOther means the outgoing side is "other", so only a TRANSFER_IN row is saved. isOutOther
     * means the incoming side is "other", so only a TRANSFER_OUT row is saved. Both false means a
     * paired transfer. The pay-picker callbacks clear one flag whenever they set the other.
     */
    private boolean isInOther = false;
    private boolean isOutOther = false;

    /**
     * Values of the two "other" flags at load time. When they differ from the current flags,
     * oneItemUpdate deletes the old rows and reinserts the entry instead of updating it.
     */
    private boolean isLastInOther = false;
    private boolean isLastOutOther = false;

    private ArrayList<MultiItem> payItemArr = new ArrayList<>();
    private boolean isPayment = false;

    /**
     * Passed to GalleryActivity. On API 34 and up, checkPermission sets it to false when only
     * user-selected photo access is granted.
     */
    private boolean isGalleryAllPhoto = true;
    
    /**
     * Mirrors et_money focus. The money TextWatcher validates keystrokes only while it is true, so
     * formatted text set programmatically while unfocused is not rejected.
     */
    private boolean isMoneyEditFocus = false;
    /**
     * One-shot flag set just before setMoneyFormat on Done or back. The next afterTextChanged
     * consumes it and clears focus instead of validating the reformatted text.
     */
    private boolean isMoneyEditEventEnterKey = false;

    /**
     * Theme values copied from UserManager in setFontStyle. isDarkMode is an int theme index that
     * selects the tag drawable, and color9 tints every icon.
     */
    private int bgColor = 0;
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int isDarkMode = 0;
    private int focusTextColor = 0;
    private int color9 = 0;

    /**
     * Ledger selected before the ledger picker was first opened. It is compared with the picker's
     * result to set m_app.isLedgerMonthUpdate.
     */
    private int lastLedgerIdx = 0;

    private boolean isCopy = false;

    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private ImageView iv_back;
	private TextView tv_title;
	private RelativeLayout rl_save;
    private TextView tv_save;
    private LinearLayout ll_bottom_menu;
	private RelativeLayout rl_comment;
	private ImageView iv_comment;
	private RelativeLayout rl_delete;
	private ImageView iv_delete;
	private BackPressEditText et_title;
	private BackPressEditText et_money;
    private LinearLayout ll_comment_title;
    private ImageView iv_comment_title;
    private TextView tv_comment_title;
    private RelativeLayout rl_comment_del;
    private ImageView iv_comment_del;
    private LinearLayout ll_comment;
	private EditText et_comment;
    private LinearLayout ll_in_pay_title;
    private ImageView iv_in_pay_title;
    private TextView tv_in_pay_title;
    private ImageView iv_in_pay_next;
    private LinearLayout ll_out_pay_title;
    private ImageView iv_out_pay_title;
    private TextView tv_out_pay_title;
    private ImageView iv_out_pay_next;
    private LinearLayout ll_photo_layout;
    private HorizontalScrollView hs_photo;
	private LinearLayout ll_photo;
	private RelativeLayout rl_photo;
	private ImageView iv_photo;
    private LinearLayout ll_name_filter;
    private LinearLayout ll_name_filter_item;
    private ScrollView sv_name_filter;
    private TextView tv_name_filter_close;
    private RelativeLayout rl_tag;
	private ImageView iv_tag;
	private TextView tv_tag;
    private LinearLayout ll_ledger;
    private RelativeLayout rl_back;
    private LinearLayout ll_date;
    private ImageView iv_date;
    private ImageView iv_date_next;
    private TextView tv_date;
    private RelativeLayout rl_copy;
    private ImageView iv_copy;

    /**
     * Result launchers registered by setResultLauncher from onCreate; AndroidX requires
     * registration before the activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> launcher_CalendarPop;
    private ActivityResultLauncher<Intent> launcher_Cropper;
    private ActivityResultLauncher<Intent> launcher_Gallery;
    private ActivityResultLauncher<Intent> launcher_LedgerInPaySelect;
    private ActivityResultLauncher<Intent> launcher_LedgerOutPaySelect;
    private ActivityResultLauncher<Intent> launcher_LedgerTag;

    /**
     * Locale language used by setDate to format the date title.
     */
    private String language = "";

    /**
     * Launched from a notification: onCreate finishes every tracked activity, the back icon
     * becomes a home icon, and closing or saving opens MainActivity instead of returning a result.
     */
    private boolean isNoti = false;

    private boolean stackClear = false;

    /**
     * Reads the extras, resolves the ledger, builds the views, then either loads an existing
     * record (edit or copy) or prepares an empty entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_transfer_edit);

        m_app = ((SchMemoApplication)getApplication());

        Intent _intent = getIntent();
        idx = _intent.getIntExtra("idx", 0);
        currentDate = _intent.getStringExtra("currentDate");
        ledgerName = _intent.getStringExtra("ledgerName");
        ledgerIdx = _intent.getIntExtra("ledgerIdx", 0);
        
        // A status-notification launch ignores the intent's ledger and uses the first ledger from
        // getLedgerList.
        boolean isStatusNoti = _intent.getBooleanExtra("isStatusNoti", false);
        isCopy = _intent.getBooleanExtra("isCopy", false);

        if (CommonUtil.nvl(currentDate).equals("")) {
            currentDate = CommonUtil.currentDate();
        }

        // Finishes every activity tracked in m_app.actArr and leaves this one as the only entry.
        // Any exception is swallowed so startup continues.
        isNoti = _intent.getBooleanExtra("isNoti", false);
        if (isNoti) {
            try {
                for (int j = 0; j < m_app.actArr.size(); j++) {
                    m_app.actArr.get(j).finish();
                }

                m_app.actArr.clear();
                m_app.actArr.add(this);

            } catch (Exception e) {
            }
        }
        // Same stack reset as the notification launch, requested explicitly by the caller.
        stackClear = _intent.getBooleanExtra("stackClear", false);
        if (stackClear) {
            try {
                for (int j = 0; j < m_app.actArr.size(); j++) {
                    m_app.actArr.get(j).finish();
                }

                m_app.actArr.clear();
                m_app.actArr.add(this);

            } catch (Exception e) {
            }
        }

        // Created before the isStatusNoti lookup because that lookup already queries the database.
        sqliteProc = new SQLiteProc(this);

        if (isStatusNoti) {
            ArrayList<MultiItem> ledgerListArr = sqliteProc.getLedgerList("", false);
            if(ledgerListArr.size() > 0) {
                ledgerIdx = ledgerListArr.get(0).idx;
                ledgerName = ledgerListArr.get(0).data3;
            }
        }
        
        // Without a ledger nothing can be saved, so the screen closes without animation. The
        // return skips every view lookup below.
        if (ledgerIdx == 0) {
            CommonUtil.showToast(LedgerTransFerEditActivity.this, getString(R.string.ledger_list_empty), Toast.LENGTH_SHORT);

            finish();
            overridePendingTransition(0, 0);
            return;
        }

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
	    tv_title = (TextView) findViewById(R.id.tv_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_save = (RelativeLayout) findViewById(R.id.rl_save);
	    tv_save = (TextView) findViewById(R.id.tv_save);
	    ll_bottom_menu = (LinearLayout) findViewById(R.id.ll_bottom_menu);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        et_title = (BackPressEditText) findViewById(R.id.et_title);
        et_money = (BackPressEditText) findViewById(R.id.et_money);
        ll_comment_title = (LinearLayout) findViewById(R.id.ll_comment_title);
        iv_comment_title = (ImageView) findViewById(R.id.iv_comment_title);
        tv_comment_title = (TextView) findViewById(R.id.tv_comment_title);
        rl_comment_del = (RelativeLayout) findViewById(R.id.rl_comment_del);
        iv_comment_del = (ImageView) findViewById(R.id.iv_comment_del);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        et_comment = (EditText) findViewById(R.id.et_comment);
        ll_in_pay_title = (LinearLayout) findViewById(R.id.ll_in_pay_title);
        iv_in_pay_title = (ImageView) findViewById(R.id.iv_in_pay_title);
        tv_in_pay_title = (TextView) findViewById(R.id.tv_in_pay_title);
        iv_in_pay_next = (ImageView) findViewById(R.id.iv_in_pay_next);
        ll_out_pay_title = (LinearLayout) findViewById(R.id.ll_out_pay_title);
        iv_out_pay_title = (ImageView) findViewById(R.id.iv_out_pay_title);
        tv_out_pay_title = (TextView) findViewById(R.id.tv_out_pay_title);
        iv_out_pay_next = (ImageView) findViewById(R.id.iv_out_pay_next);
        ll_photo_layout = (LinearLayout) findViewById(R.id.ll_photo_layout);
        hs_photo = (HorizontalScrollView) findViewById(R.id.hs_photo);
        ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
        rl_photo = (RelativeLayout) findViewById(R.id.rl_photo);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        sk_layout = (SoftKeyboardLsnedRelativeLayout) findViewById(R.id.sk_layout);
        ll_name_filter = (LinearLayout) findViewById(R.id.ll_name_filter);
        ll_name_filter_item = (LinearLayout) findViewById(R.id.ll_name_filter_item);
        sv_name_filter = (ScrollView) findViewById(R.id.sv_name_filter);
        tv_name_filter_close = (TextView) findViewById(R.id.tv_name_filter_close);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        ll_ledger = (LinearLayout) findViewById(R.id.ll_ledger);
        tv_date = (TextView) findViewById(R.id.tv_date);
        rl_copy = (RelativeLayout) findViewById(R.id.rl_copy);
        iv_copy = (ImageView) findViewById(R.id.iv_copy);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        iv_date = (ImageView) findViewById(R.id.iv_date);
        iv_date_next = (ImageView) findViewById(R.id.iv_date_next);

        // Back on the money field formats the amount; back on the title closes the suggestion
        // list.
        et_title.setOnBackPressListener(onBackPressListener2);
        et_money.setOnBackPressListener(onBackPressListener);

        InsetUtil.applySystemBarsPadding(ll_root);

        // Only data3 of the ledger setting is read here, to decide title autocomplete.
        MultiItem data = sqliteProc.getLedgerSetting();
        if (data != null) {
            if (CommonUtil.nvl(data.data3).equals("Y")) {
                isAutocomplete = true;
            } else {
                isAutocomplete = false;
            }
        }

        paymentCheck();

        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            // Only API 35 and up moves the bottom menu by the reported keyboard height; on lower
            // versions just the flag changes.
            @Override
            public void onSoftKeyboardShow(int keyboardHeight) {
                isShowKeyboard = true;

                // NOTE: 키보드가 올라오면 하단 메뉴를 키보드 높이만큼 올린다
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
		            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
		            p.bottomMargin = keyboardHeight;
		            ll_bottom_menu.setLayoutParams(p);
	            }
            }

            // Mirrors the show handler, dropping the bottom margin back to 0 on API 35 and up.
            @Override
            public void onSoftKeyboardHide() {
                isShowKeyboard = false;

	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
		            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
		            p.bottomMargin = 0;
		            ll_bottom_menu.setLayoutParams(p);
	            }
            }
        });

        // Order matters: setFontStyle fills textColor and color9, which the load branch below
        // applies, and the listeners are attached before setText. The title watcher then exits
        // early because the keyboard flag is false, and the money watcher skips validation because
        // the field is unfocused.
        setFontStyle();
        setResultLauncher();
        setOnClickEvent();
        
        // Loads the stored row. Any exception, such as parseInt on a non-numeric data6 or data2,
        // is caught below, shows the date error toast and finishes.
        if (idx > 0) {
            MultiItem data1 = sqliteProc.getLedgerDetailItem(idx);
            if (data1 != null) {
                try {
                    // A linked incoming row marks a paired transfer; its pay method fills the
                    // incoming side.
                    MultiItem inData = sqliteProc.getLedgerTransferInDetailItem(idx);
                    if(inData != null) {
                        inIdx = inData.idx;
                        inPayIdx = Integer.parseInt(inData.data6);
                        inPayName = CommonUtil.nvl(inData.data7);
                        isTransFerInout = true;
                    }

                    // The stored row's ledger overrides the one passed in the intent.
                    ledgerIdx = Integer.parseInt(data1.data2);
                    ledgerName = CommonUtil.nvl(data1.data3);

                    et_title.setText(CommonUtil.nvl(data1.data9));
                    // data8 holds the plain stored number, so it is formatted for display directly
                    // rather than parsed as localized input.
                    et_money.setText(CommonUtil.nvl(data1.data8));
                    setMoneyFormatFromUsType();
                    
                    // The comment panel opens only for a non-empty stored comment; otherwise it
                    // stays hidden until the comment button is tapped.
                    if (!CommonUtil.nvl(data1.data10).equals("")) {
                        et_comment.setText(data1.data10);
                        ll_comment_title.setVisibility(View.VISIBLE);
                        ll_comment.setVisibility(View.VISIBLE);
                    }

                    lastTitle = CommonUtil.nvl(data1.data9);
                    lastComment = CommonUtil.nvl(data1.data10);
                    orderNum = CommonUtil.nvl(data1.data17);

                    String payType = CommonUtil.nvl(data1.data18);

                    try {
                        // Normalizes the stored amount to the same plain form that editCheck
                        // derives from the field. On failure lastMoney stays empty.
                        lastMoney = LocalizedNumberFormatter.getInstance().valueToDecimalLimetOutput(CommonUtil.nvl(data1.data8));
                    } catch (Exception e) {
                    }

                    // A copy keeps the date from the intent, which the copy button sets to today.
                    if (!isCopy) {
                        currentDate = data1.data16;
                    }

                    // Paired transfer: the outgoing method comes from this row, the incoming one
                    // from the linked row.
                    if (isTransFerInout) {
                        outPayIdx = Integer.parseInt(data1.data6);
                        outPayName = CommonUtil.nvl(data1.data7);

                        tv_in_pay_title.setText(CommonUtil.nvl(inPayName));
                        tv_in_pay_title.setTextColor(textColor);

                        tv_out_pay_title.setText(CommonUtil.nvl(outPayName));
                        tv_out_pay_title.setTextColor(textColor);

                        setPayIcon(outPayIdx, "TRANSFER_OUT");
                        setPayIcon(inPayIdx, "TRANSFER_IN");
                    } else {
                        // Single TRANSFER_IN row: the outgoing side is shown as "other" with the
                        // "other" icon, and both current and load-time flags are set.
                        if (CommonUtil.nvl(payType).equals("TRANSFER_IN")) {
                            isInOther = true;
                            isLastInOther = true;

                            inPayIdx = Integer.parseInt(data1.data6);
                            inPayName = CommonUtil.nvl(data1.data7);

                            tv_in_pay_title.setText(CommonUtil.nvl(inPayName));
                            tv_in_pay_title.setTextColor(textColor);

                            tv_out_pay_title.setText(getResources().getString(R.string.ledger_move_other_inout));
                            tv_out_pay_title.setTextColor(textColor);

                            setPayIcon(inPayIdx, "TRANSFER_IN");

                            iv_out_pay_title.setImageResource(R.drawable.move_other_in_svg);
                            iv_out_pay_title.setColorFilter(color9);
                        } else if (CommonUtil.nvl(payType).equals("TRANSFER_OUT")) {
                            isOutOther = true;
                            isLastOutOther = true;

                            outPayIdx = Integer.parseInt(data1.data6);
                            outPayName = CommonUtil.nvl(data1.data7);

                            tv_in_pay_title.setText(getResources().getString(R.string.ledger_move_other_inout));
                            tv_in_pay_title.setTextColor(textColor);

                            tv_out_pay_title.setText(outPayName);
                            tv_out_pay_title.setTextColor(textColor);

                            setPayIcon(outPayIdx, "TRANSFER_OUT");

                            iv_in_pay_title.setImageResource(R.drawable.move_other_out_svg);
                            iv_in_pay_title.setColorFilter(color9);
                        }
                    }
                    
                    // Builds the photo baseline (photoItemArr) and the working list (photoArr)
                    // from the same rows, so an unchanged list produces an empty diff on save.
                    ArrayList<MultiItem> photoListArr = sqliteProc.getLedgerPhotoList(idx);
                    for (int i = 0; i < photoListArr.size(); i++) {
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.idx = photoListArr.get(i).idx;
                        photoItem.photo = photoListArr.get(i).data4;
                        photoItem.regDate = photoListArr.get(i).data5;
                        photoItemArr.add(photoItem);
                    }

                    for (int i = 0; i < photoItemArr.size(); i++) {
                        photoArr.add(photoItemArr.get(i).photo);
                    }

                    setPhoto();

                    rl_delete.setVisibility(View.VISIBLE);
                    rl_copy.setVisibility(View.VISIBLE);

                    // Copy mode: with idx at 0 save inserts a new entry. Photos are dropped, so
                    // the copy starts without any, and delete and copy are hidden.
                    if (isCopy) {
                        idx = 0;

                        rl_delete.setVisibility(View.GONE);
                        rl_copy.setVisibility(View.GONE);

                        photoItemArr.clear();
                        photoArr.clear();

                        ll_photo.removeAllViews();

                        ll_photo_layout.setVisibility(View.GONE);
                    }

                    setDate(currentDate);
                } catch (Exception e) {
                    CommonUtil.showToast(LedgerTransFerEditActivity.this, getString(R.string.ledger_date_error), Toast.LENGTH_SHORT);

                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        } else {
            rl_copy.setVisibility(View.GONE);

            showEditKeyboard();
            setDate(currentDate);
        }
        
        // Tag strip: isDarkMode chooses the tag drawable and the ledger color from the database
        // fills rl_tag. A color string that Color.parseColor rejects leaves the background
        // unchanged.
        String colorBarT = sqliteProc.getLedgerColor(ledgerIdx);
        if (isDarkMode ==1) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
        } else if (isDarkMode ==2) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag1);
        } else if (isDarkMode ==3) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag2);
        } else if (isDarkMode ==4) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag3);
        } else if (isDarkMode ==5) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag4);
        } else if (isDarkMode ==6) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag5);
        } else if (isDarkMode ==7) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag6);
        } else if (isDarkMode ==8) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag7);
        } else if (isDarkMode ==9) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag8);
        } else if (isDarkMode ==10) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag9);
        } else if (isDarkMode ==11) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag10);
        } else if (isDarkMode ==12) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag11);
        } else {
            iv_tag.setBackgroundResource(R.drawable.clear_tag);
        }

        if (!CommonUtil.nvl(colorBarT).equals("")) {
            try {
                rl_tag.setBackgroundColor(Color.parseColor(colorBarT));
            } catch (Exception e) {
            }
        }

        tv_tag.setText(CommonUtil.nvl(ledgerName));
    }

    /**
     * Keyboard dismissal on the money field: the flag makes the resulting text change clear focus
     * instead of being validated.
     */
    private BackPressEditText.OnBackPressListener onBackPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            isMoneyEditEventEnterKey = true;
            setMoneyFormat();
        }
    };

    /**
     * Keyboard dismissal on the title closes the autocomplete list.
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
     * Main-looper handler used for postDelayed keyboard runnables; the what == 0 case does
     * nothing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    break;
                }
            }
        }
    };

    /**
     * Date title style from UserManager, passed to getTitleDateFormat in setDate.
     */
    private int dateNotiType = 0;

    /**
     * Copies theme colors and settings from the UserManager singleton into fields, then applies
     * fonts, status bar appearance and colors to the views.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);
        String country = CommonUtil.getLocalesCountry(this);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;

        int cardBgColor = UserManager.getInstance().cardBgColor;

        textColor = UserManager.getInstance().textColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;

        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        
        int color1 = UserManager.getInstance().color1;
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
        
        dateNotiType = UserManager.getInstance().dateNotiType;
        
        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;

        CommonUtil.setFontTypeBold(LedgerTransFerEditActivity.this, tv_title, 16);
        CommonUtil.setFontTypeBold(LedgerTransFerEditActivity.this, et_title, 24);
        CommonUtil.setFontTypeBold(LedgerTransFerEditActivity.this, et_money, 18);
        CommonUtil.setFontTypeBold(LedgerTransFerEditActivity.this, tv_comment_title, 15);
        CommonUtil.setFontType(LedgerTransFerEditActivity.this, et_comment, 15);
        CommonUtil.setFontTypeBold(LedgerTransFerEditActivity.this, tv_in_pay_title, 15);
        CommonUtil.setFontTypeBold(LedgerTransFerEditActivity.this, tv_out_pay_title, 15);
        CommonUtil.setFontType(LedgerTransFerEditActivity.this, tv_name_filter_close, 13);
        CommonUtil.setFontType(LedgerTransFerEditActivity.this, tv_tag, 15);
        CommonUtil.setFontTypeBold(LedgerTransFerEditActivity.this, tv_date, 15);
	    CommonUtil.setFontTypeBold(LedgerTransFerEditActivity.this, tv_save, 16);
        // Applies the user's content title size on top of the bold font size set just above.
        CommonUtil.setContentTitleFontSizeEditText(this, et_title, contentTitleFontSize);

        // A statusTextColor of 0 selects light status bar appearance (dark icons). API 30 and up
        // use WindowInsetsController, API 23 to 29 the legacy system UI flag.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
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
        } catch (Exception e) {}

        ll_root.setBackgroundColor(bgColor);
	    ll_title.setBackgroundColor(color2);
        ll_bottom_menu.setBackgroundColor(nextBgColor);

        tv_title.setTextColor(textColor);
        et_title.setTextColor(textColor);
        tv_comment_title.setTextColor(textColor);
        et_comment.setTextColor(textColor);
        et_money.setTextColor(textColor);
        tv_name_filter_close.setTextColor(textColor);
        tv_tag.setTextColor(textColor);
        tv_in_pay_title.setTextColor(textColor);
        tv_out_pay_title.setTextColor(textColor);
        tv_date.setTextColor(textColor);

	    tv_save.setTextColor(color13);

        et_title.setHintTextColor(disableTextColor);
        et_money.setHintTextColor(disableTextColor);
        et_comment.setHintTextColor(disableTextColor);

        if (isNoti) {
            iv_back.setImageResource(R.drawable.home_svg);
        }

        iv_back.setColorFilter(color9);
        iv_date_next.setColorFilter(color9);
        iv_comment_title.setColorFilter(color9);
        iv_comment_del.setColorFilter(color9);

        iv_in_pay_title.setColorFilter(color9);
        iv_out_pay_title.setColorFilter(color9);
        iv_in_pay_next.setColorFilter(color9);
        iv_out_pay_next.setColorFilter(color9);

        iv_delete.setColorFilter(color9);
        iv_comment.setColorFilter(color9);
        iv_photo.setColorFilter(color9);
        iv_copy.setColorFilter(color9);
        iv_date.setColorFilter(color9);
        
        try {
            // Recolors the suggestion box only if its background is a GradientDrawable; a
            // ClassCastException is swallowed.
            final GradientDrawable gradientDrawable = (GradientDrawable) sv_name_filter.getBackground();
            gradientDrawable.setColor(nextBgColor);
        } catch (Exception e) {}

        try {
            // mutate() gives this screen its own drawable state, so recoloring does not change
            // other users of memo_edit_menu. Layer 0 gets a 1px color7 stroke and bgColor fill,
            // layer 1 bgColor fill, and this replaces the nextBgColor background set earlier.
            Drawable myDrawable = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu).mutate();
            LayerDrawable gd = (LayerDrawable) myDrawable;
            
            GradientDrawable gradientDrawable1 = (GradientDrawable) gd.getDrawable(0);
            GradientDrawable gradientDrawable2 = (GradientDrawable) gd.getDrawable(1);
            
            gradientDrawable1.setStroke(1, color7);
            gradientDrawable1.setColor(bgColor);
            gradientDrawable2.setColor(bgColor);
            
            ll_bottom_menu.setBackground(gd);
        } catch (Exception e) {}
        
        try {
            final GradientDrawable gradientDrawble1 = (GradientDrawable) tv_save.getBackground();
            gradientDrawble1.setColor(color8);
        } catch (Exception e) {}
    }
    
    /**
     * Reloads the pay list on each call and looks up payIdx. status "TRANSFER_OUT" targets the
     * outgoing icon, any other value the incoming one. Without a match, for example payIdx 0, the
     * "other" icon is shown.
     */
    private void setPayIcon(int payIdx, String status) {
        payItemArr = sqliteProc.getLedgerPayList();
        boolean iconCheck = false;
        for (int i = 0; i < payItemArr.size(); i++) {
            if (payIdx == payItemArr.get(i).idx) {
                if (CommonUtil.nvl(status).equals("TRANSFER_OUT")) {
                    iv_out_pay_title.setImageResource(CommonUtil.setLedgerPayIcon(LedgerTransFerEditActivity.this, CommonUtil.nvl(payItemArr.get(i).data7), iconType));
                } else {
                    iv_in_pay_title.setImageResource(CommonUtil.setLedgerPayIcon(LedgerTransFerEditActivity.this, CommonUtil.nvl(payItemArr.get(i).data7), iconType));
                }
                iconCheck = true;
                break;
            }
        }

        // Both icons are re-tinted because setImageResource does not reset the color filter.
        iv_out_pay_title.setColorFilter(color9);
        iv_in_pay_title.setColorFilter(color9);

        if (!iconCheck) {
            if (CommonUtil.nvl(status).equals("TRANSFER_OUT")) {
                iv_out_pay_title.setImageResource(R.drawable.move_other_out_svg);
                iv_out_pay_title.setColorFilter(color9);
            } else {
                iv_in_pay_title.setImageResource(R.drawable.move_other_in_svg);
                iv_in_pay_title.setColorFilter(color9);
            }
        }
    }

    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
    }

    /**
     * Re-reads the payment state each time the screen returns to the foreground.
     */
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
     * Deletes temporary images from this session. A save clears delPhotoTemp before finishing, so
     * saved images are kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 사진이 삭제할 파일이 있는지 확인
        photoTmpDelete();
    }

    private void setOnClickEvent() {
        // Copy: restarts this screen with isCopy and the same idx, so the new instance loads this
        // record, drops its id and photos, and saves it as a new entry dated today.
        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedgerTransFerEditActivity.this, LedgerTransFerEditActivity.class);
                intent.putExtra("currentDate", CommonUtil.currentDate());
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("ledgerName", ledgerName);
                intent.putExtra("idx", idx);
                intent.putExtra("isCopy", true);
                startActivity(intent);
                finish();
            }
        });

        // Records the ledger only on the first picker visit, so the returned ledger is compared
        // with the original one even after several picks.
        ll_ledger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyEditClearFocus();

                if (lastLedgerIdx == 0) {
                    lastLedgerIdx = ledgerIdx;
                }
                
                hideEditKeyboard();

                Intent intent = new Intent(LedgerTransFerEditActivity.this, LedgerTagActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_LedgerTag.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCheck();
            }
        });

        // Passes the current date so the calendar opens on it; "ONE_DAY" is the only repeat type
        // sent from here.
        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEditKeyboard();
                moneyEditClearFocus();

                Intent intent = new Intent(LedgerTransFerEditActivity.this, CalendarPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", CommonUtil.nvl(currentDate));
                intent.putExtra("repeatType", "ONE_DAY");
                launcher_CalendarPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        
        ll_name_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_name_filter_item.removeAllViews();
                tv_name_filter_close.setVisibility(View.GONE);
                ll_name_filter.setVisibility(View.GONE);
            }
        });
        
        // Three photos at most: with photoArr holding 3 paths, a tap shows the limit toast instead
        // of opening the gallery.
        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyEditClearFocus();

                if (photoArr.size() >= 3) {
                    CommonUtil.showToast(LedgerTransFerEditActivity.this, getString(R.string.ledger_photo_max_msg), Toast.LENGTH_SHORT);
                } else {
                    photoProc();
                }
            }
        });

        // Validates in order — title, amount, outgoing method, incoming method, numeric amount —
        // and each failure highlights its field and returns without saving. Suggestions are closed
        // first through ll_name_filter's click handler.
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ll_name_filter.performClick();
                } catch (Exception e) {}

                if (CommonUtil.nvl(et_title.getText().toString()).equals("")) {
                    if (isDarkMode == 1) {
                        et_title.setHintTextColor(CommonUtil.getColor(LedgerTransFerEditActivity.this, R.color.dark_mode_sun_color));
                    } else {
                        et_title.setHintTextColor(CommonUtil.getColor(LedgerTransFerEditActivity.this, R.color.errorNotiColor));
                    }

                    showEditKeyboard();
                    return;
                }
                
                if (CommonUtil.nvl(et_money.getText().toString()).equals("")) {
                    if (isDarkMode == 1) {
                        et_money.setHintTextColor(CommonUtil.getColor(LedgerTransFerEditActivity.this, R.color.dark_mode_sun_color));
                    } else {
                        et_money.setHintTextColor(CommonUtil.getColor(LedgerTransFerEditActivity.this, R.color.errorNotiColor));
                    }

                    showEditKeyboard2();
                    return;
                }
                
                // The outgoing method is required unless the outgoing side is "other" (isInOther);
                // the incoming check below mirrors this with isOutOther.
                if (!isInOther && outPayIdx == 0) {
                    tv_out_pay_title.setTextColor(CommonUtil.getColor(LedgerTransFerEditActivity.this, R.color.errorNotiColor));
                    return;
                }

                if (!isOutOther && inPayIdx == 0) {
                    tv_in_pay_title.setTextColor(CommonUtil.getColor(LedgerTransFerEditActivity.this, R.color.errorNotiColor));
                    return;
                }

                try {
                    // Converts the localized text to a plain number and rejects the save when
                    // Double.parseDouble fails.
                    String tempValue = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerTransFerEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
                    try {
                        double chkdVal = Double.parseDouble(tempValue);
                    } catch (Exception e) {
                        CommonUtil.showToast(LedgerTransFerEditActivity.this, getString(R.string.number_check_msg), Toast.LENGTH_SHORT);
                        
                        return;
                    }
                } catch (Exception e) {
                }

                // An existing id updates in place (or reinserts); otherwise a new entry is
                // inserted.
                if (idx > 0) {
                    oneItemUpdate();
                } else {
                    oneItemInsert(false);
                }
            }
        });

        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneItemDelete();
            }
        });

        // Shows the comment panel and focuses it. The keyboard request is posted so it runs after
        // the focus change has been processed.
        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyEditClearFocus();

                ll_comment.setVisibility(View.VISIBLE);
                ll_comment_title.setVisibility(View.VISIBLE);

                et_comment.requestFocus();

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_comment, 0);
                    }
                }, 0);
            }
        });

        // A non-empty comment needs confirmation before it is cleared; an empty one is hidden at
        // once.
        rl_comment_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Formats the amount and hides the keyboard before leaving. transferInoutFlag 2 asks the
        // picker for the incoming side; the outgoing picker below sends 1.
        ll_in_pay_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyEditClearFocus();
                hideEditKeyboard();
                setMoneyFormat();

                Intent intent = new Intent(LedgerTransFerEditActivity.this, LedgerPaySelectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isTransfer", true);
                intent.putExtra("transferInoutFlag", 2);
                intent.putExtra("isInOther", isInOther);
                launcher_LedgerInPaySelect.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_out_pay_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyEditClearFocus();
                hideEditKeyboard();
                setMoneyFormat();

                Intent intent = new Intent(LedgerTransFerEditActivity.this, LedgerPaySelectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isTransfer", true);
                intent.putExtra("transferInoutFlag", 1);
                intent.putExtra("isOutOther", isOutOther);
                launcher_LedgerOutPaySelect.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Done on the amount formats it; the flag makes the resulting change clear focus.
        // Returning false keeps the default IME handling.
        et_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isMoneyEditEventEnterKey = true;
                    setMoneyFormat();
                }
                return false;
            }
        });

        // Done on the title closes suggestions and, for a new entry with a title but no amount,
        // moves focus to the amount.
        et_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ll_name_filter_item.removeAllViews();
                    tv_name_filter_close.setVisibility(View.GONE);
                    ll_name_filter.setVisibility(View.GONE);

                    if (idx == 0) {
                        if (CommonUtil.nvl(et_money.getText().toString()).equals("") && !CommonUtil.nvl(et_title.getText().toString()).equals("")) {
                            showEditKeyboard2();
                        }
                    }
                }

                return false;
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            // Resets the hint color that a failed save turned red, then rebuilds the suggestion
            // list from getLedgerDetailNameFilter on every change while autocomplete is on and the
            // keyboard is shown.
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                et_title.setHintTextColor(disableTextColor);

                if (!isAutocomplete) {
                    return;
                }

                if (!isShowKeyboard) {
                    return;
                }

                try {
                    if (s.toString().length() > 0) {
                        ArrayList<String> nameArr = sqliteProc.getLedgerDetailNameFilter(s.toString());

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
                            final int pos = i;

                            final View v = getLayoutInflater().inflate(R.layout.name_filter_item, null);
                            final TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                            final LinearLayout ll_name = (LinearLayout) v.findViewById(R.id.ll_name);
                            final ImageView iv_del = (ImageView) v.findViewById(R.id.iv_del);
	                        final RelativeLayout rl_del = (RelativeLayout) v.findViewById(R.id.rl_del);

                            tv_name.setTextColor(textColor);
                            CommonUtil.setFontType(LedgerTransFerEditActivity.this, tv_name, 14);

                            iv_del.setImageResource(R.drawable.delete2_svg);
                            iv_del.setColorFilter(color9);

                            tv_name.setText(nameArr.get(i));
                            // setText triggers this watcher again, which may rebuild the list; the
                            // removals after it run last, so the list ends up closed. The caret is
                            // then moved to the end of the chosen name.
                            tv_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    et_title.setText(nameArr.get(pos));
                                    ll_name_filter_item.removeAllViews();
                                    tv_name_filter_close.setVisibility(View.GONE);
                                    ll_name_filter.setVisibility(View.GONE);

                                    try {
                                        et_title.setSelection(CommonUtil.nvl(nameArr.get(pos)).length());
                                    } catch (Exception e) {}
                                }
                            });
	                        
	                        // Writes one LEDGER_KEYWORD / LEDGER_AUTO record for each detail idx
	                        // matching the name, then removes only this suggestion view.
	                        rl_del.setOnClickListener(new View.OnClickListener() {
		                        @Override
		                        public void onClick(View view) {
			                        ArrayList<Integer> delIdxArr = sqliteProc.getLedgerDetailNameFilterIdx(nameArr.get(pos));
			                        for (int j = 0; j < delIdxArr.size(); j++) {
				                        MultiItem item = new MultiItem();
				                        item.data1 = "LEDGER_KEYWORD";
				                        item.data2 = "LEDGER_AUTO";
				                        item.data3 = delIdxArr.get(j) + "";
				                        sqliteProc.setMultiInfo3(item);
			                        }

			                        try {
				                        ll_name_filter_item.removeView(v);
			                        } catch (Exception e) {}
		                        }
	                        });

                            ll_name_filter_item.addView(v);
                        }
                    } else {
                        ll_name_filter_item.removeAllViews();
                        tv_name_filter_close.setVisibility(View.GONE);
                        ll_name_filter.setVisibility(View.GONE);
                    }
                } catch (Exception e) {}
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });

        // text keeps the content before each edit so that an invalid keystroke can be undone.
        et_money.addTextChangedListener(new TextWatcher() {
            String text;

            private String lastFailText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                text = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // While focused, each edit is checked with DecimalFormatEditCheck and an invalid one
            // is reverted to the previous text with the caret at the end. If the restored text
            // also fails, the nested call sees text equal to lastFailText and stops, so the revert
            // cannot recurse endlessly.
            @Override
            public void afterTextChanged(Editable editable) {
                et_money.setHintTextColor(disableTextColor);

                if (isMoneyEditEventEnterKey) {
                    isMoneyEditEventEnterKey = false;
                    et_money.clearFocus();
                    return;
                }
                
                try {
                    String inputString = CommonUtil.nvl(editable.toString());

                    if (isMoneyEditFocus) {
                        boolean chkChkd = LocalizedNumberFormatter.getInstance().DecimalFormatEditCheck(inputString);
                        if (chkChkd) {
                            lastFailText = "";
                        } else {
                            if (CommonUtil.nvl(lastFailText).equals("") || !CommonUtil.nvl(text).equals(lastFailText)) {
                                lastFailText = inputString;

                                et_money.setText(text);
                                et_money.setSelection(text.length());
                            }
                        }
                    }
                } catch (Exception e) {}
            }
        });

        // Gaining focus swaps the grouped display text for an ungrouped one to edit; losing focus
        // regroups it through setMoneyFormat. An empty field is left alone.
        et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isMoneyEditFocus = hasFocus;

                if (CommonUtil.nvl(et_money.getText().toString()).equals("")) {
                    return;
                }

                try {
                    if (hasFocus) {
                        String tempValue = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerTransFerEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
                        if (!CommonUtil.nvl(tempValue).equals("")) {
                            String outValue = LocalizedNumberFormatter.getInstance().localizedNumberStringOutput_NoGrouping(LedgerTransFerEditActivity.this, tempValue);

                            if (!CommonUtil.nvl(outValue).equals("")) {
                                et_money.setText(outValue);
                            }
                        }
                    } else {
                        setMoneyFormat();
                    }
                } catch (Exception e) {}
            }
        });

        tv_name_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ll_name_filter_item != null) {
                        if (ll_name_filter_item.getChildCount() > 0) {
                            ll_name_filter_item.removeAllViews();
                            tv_name_filter_close.setVisibility(View.GONE);
                            ll_name_filter.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {}
            }
        });
    }
    
    /**
     * Saves edits to an existing entry. getAddPhotoArr runs first: it returns the new photo paths
     * and has already deleted the rows and files of removed photos.
     */
    private void oneItemUpdate() {
        String tempValue = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerTransFerEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

        ArrayList<String> addPhotoArr = getAddPhotoArr();

        /**
         * 기타 입출금 여부가 처음 불러온 값과 달라졌다면
         * 기존 데이터를 지우고 새로 추가하도록 한다
         */
        boolean isChk = false;
        // A change of either "other" flag means the number or kind of rows differs from what was
        // loaded, so the old rows are deleted and the entry is reinserted.
        if (isInOther != isLastInOther) {
            isChk = true;
        }

        if (isOutOther != isLastOutOther) {
            isChk = true;
        }

        if (isChk) {
            // 기존 메모의 사진이 있다면 temp 배열로 만들어 새로만들어질 메모에서 중복 방지를 하도록 한다
            if (photoArr.size() > 0) {
                // Adding the current paths to the baseline makes getAddPhotoArr inside
                // oneItemInsert(true) treat them as existing. That insert then attaches each path
                // once, through its chk branch, instead of twice.
                for (int i = 0; i < photoArr.size(); i++) {
                    PhotoItem item = new PhotoItem();
                    item.photo = photoArr.get(i);
                    photoItemArr.add(item);
                }
            }

            sqliteProc.ledgerDetailDelete(idx);
            ArrayList<MultiItem> photoArr2 = sqliteProc.getLedgerPhotoList(idx);
            for (int j = 0; j < photoArr2.size(); j++) {
                sqliteProc.deleteLedgerPhoto(photoArr2.get(j).idx);
            }

            if (isTransFerInout) {
                if (inIdx > 0) {
                    sqliteProc.ledgerDetailDelete(inIdx);
                    ArrayList<MultiItem> photoArr3 = sqliteProc.getLedgerPhotoList(inIdx);
                    for (int j = 0; j < photoArr3.size(); j++) {
                        sqliteProc.deleteLedgerPhoto(photoArr3.get(j).idx);
                    }
                }
            }

            oneItemInsert(true);
            return;
        }

        // Single-row cases update the one row and attach new photos to it. The paired case updates
        // both rows, linking the incoming row to idx through data20.
        int idx2;
        if (isInOther) {
            oneItemUpdateProc(idx, inPayIdx + "", inPayName, tempValue, "TRANSFER_IN", "");

            if (addPhotoArr.size() > 0) {
                photoUpdateProc(addPhotoArr, idx);
            }
        } else if (isOutOther) {
            oneItemUpdateProc(idx, outPayIdx + "", outPayName, tempValue, "TRANSFER_OUT", "");

            if (addPhotoArr.size() > 0) {
                photoUpdateProc(addPhotoArr, idx);
            }
        } else {
            // NOTE: 출금
            oneItemUpdateProc(idx, outPayIdx + "", outPayName, tempValue, "TRANSFER_OUT", "");

            if (addPhotoArr.size() > 0) {
                photoUpdateProc(addPhotoArr, idx);
            }

            // NOTE: 입금
            oneItemUpdateProc(inIdx, inPayIdx + "", inPayName, tempValue, "TRANSFER_IN", idx + "");

            if (addPhotoArr.size() > 0) {
                photoUpdateProc(addPhotoArr, inIdx);
            }

            // NOTE: 사진 중복체크 (데이터를 지워도 파일이 남아있을 경우 삭제)
            ArrayList<MultiItem> outPhotoListArr = sqliteProc.getLedgerPhotoList(idx);
            ArrayList<MultiItem> inPhotoListArr = sqliteProc.getLedgerPhotoList(inIdx);
            try {
                for (int i = 0; i < inPhotoListArr.size(); i++) {
                    boolean chkChk = false;
                    for (int j = 0; j < outPhotoListArr.size(); j++) {
                        if (CommonUtil.nvl(inPhotoListArr.get(i).data4).equals(CommonUtil.nvl(outPhotoListArr.get(j).data4))) {
                            chkChk = true;
                            break;
                        }
                    }

                    if (!chkChk) {
                        sqliteProc.deleteLedgerPhoto(inPhotoListArr.get(i).idx);

                        idx2 = sqliteProc.getUseLedgerPhotoCount(CommonUtil.nvl(inPhotoListArr.get(i).data4));
                        if (idx2 == 0) {
                            CommonUtil.fileDelete(CommonUtil.nvl(inPhotoListArr.get(i).data4));
                        }
                    }
                }
            } catch (Exception e) {}
        }

        // Clearing the temp list keeps onDestroy from deleting images that are now saved.
        delPhotoTemp.clear();
        CommonUtil.showToast(LedgerTransFerEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

        widgetUpdate();

        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
    
    /**
     * Updates row idx1 with the current form values. The String parameter idx shadows the field;
     * it is the link written to data20 ("" for the outgoing or single row).
     */
    private void oneItemUpdateProc(int idx1, String payIdx, String payName, String money, String status, String idx) {
        MultiItem data = new MultiItem();
        data.idx = idx1;
        data.data1 = "LEDGER_DETAIL_INFO";
        data.data2 = ledgerIdx + "";
        data.data3 = ledgerName;
        data.data4 = "";
        data.data5 = "";
        data.data6 = payIdx;
        data.data7 = payName;
        data.data8 = money;
        data.data9 = CommonUtil.nvl(et_title.getText().toString());
        data.data10 = CommonUtil.nvl(et_comment.getText().toString());
        data.data11 = "";
        data.data12 = "";
        data.data13 = "";
        data.data14 = "";
        data.data15 = "";
        data.data16 = currentDate;
        data.data17 = orderNum;
        data.data18 = status;
        data.data19 = "";
        data.data20 = idx;
        sqliteProc.ledgerDetailUpdate(data);
    }
    
    /**
     * Adds one LEDGER_PHOTO row per path, attached to row idx1 and stamped with the current time.
     */
    private void photoUpdateProc(ArrayList<String> arr, int idx1) {
        for (int i = 0; i < arr.size(); i++) {
            MultiItem photoData = new MultiItem();
            photoData.data1 = "LEDGER_PHOTO";
            photoData.data2 = "LEDGER_PHOTO_INFO";
            photoData.data3 = idx1 + "";
            photoData.data4 = arr.get(i);
            photoData.data5 = CommonUtil.dtCurrent();
            sqliteProc.setMultiInfo3(photoData);
        }
    }
    
    /**
     * Inserts the entry with an order one past the day's maximum, shared by both rows; a maximum
     * of 4 gives "5". chk is true when oneItemUpdate reinserts an edited entry; then every current
     * photo is attached, not just new ones.
     */
    private void oneItemInsert(boolean chk) {
        int idx2 = sqliteProc.getLedgerDetailMaxOrder(currentDate);
        
        String tempValue = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerTransFerEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

        ArrayList<String> addPhotoArr = getAddPhotoArr();
        if (chk) {
            if (photoArr.size() > 0) {
                for (int i = 0; i < photoArr.size(); i++) {
                    addPhotoArr.add(photoArr.get(i));
                }
            }
        }

        int idx3;
        if (isInOther) {
            oneItemInsertProc(inPayIdx + "", inPayName, tempValue, idx2, "TRANSFER_IN", "");

            // The new row's id is read back with getLedgerDetailLastIdx right after each insert,
            // and the outgoing row's id becomes the incoming row's data20.
            idx3 = sqliteProc.getLedgerDetailLastIdx();
            if (addPhotoArr.size() > 0) {
                photoInsertProc(addPhotoArr, idx3);
            }
        } else if (isOutOther) {
            oneItemInsertProc(outPayIdx + "", outPayName, tempValue, idx2, "TRANSFER_OUT", "");

            idx3 = sqliteProc.getLedgerDetailLastIdx();
            if (addPhotoArr.size() > 0) {
                photoInsertProc(addPhotoArr, idx3);
            }
        } else {
            // NOTE: 출금
            oneItemInsertProc(outPayIdx + "", outPayName, tempValue, idx2, "TRANSFER_OUT", "");

            idx3 = sqliteProc.getLedgerDetailLastIdx();
            if (addPhotoArr.size() > 0) {
                photoInsertProc(addPhotoArr, idx3);
            }

            // NOTE: 입금
            oneItemInsertProc(inPayIdx + "", inPayName, tempValue, idx2, "TRANSFER_IN", idx3 + "");

            idx3 = sqliteProc.getLedgerDetailLastIdx();
            if (addPhotoArr.size() > 0) {
                photoInsertProc(addPhotoArr, idx3);
            }
        }

        delPhotoTemp.clear();

        widgetUpdate();

        // A reinsert returns like an update. A fresh insert remembers the ledger in the
        // "ledgerEditInfo" preferences (commit writes synchronously) and returns the date and
        // ledger to the caller.
        if (chk) {
            CommonUtil.showToast(LedgerTransFerEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // NOTE: 마지막으로 저장한 가계부 정보를 따로 담아 놓는다
            SharedPreferences pref = getSharedPreferences("ledgerEditInfo", MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putInt("ledgerIdx", ledgerIdx);
            edit.putString("ledgerName", ledgerName);
            edit.commit();

            // After a notification or stack-clear launch the previous activities were finished in
            // onCreate, so MainActivity is started with the saved date instead of returning a
            // result.
            if (!isNoti && !stackClear) {
                if (isCopy) {
                    if (m_app != null) {
                        m_app.ledgerCopyInserDate = currentDate;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("date", currentDate);
                intent.putExtra("ledgerSaveIdx", ledgerIdx);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(LedgerTransFerEditActivity.this, MainActivity.class);
                intent.putExtra("isNotiLedgerAdd", true);
                intent.putExtra("ledgerDate", currentDate);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }
    
    /**
     * Builds an insert record; idx here is the day's maximum order and idx2 the data20 link.
     * Single quotes in the ledger name, pay name, title and comment are replaced before
     * setMultiInfo3.
     */
    private void oneItemInsertProc(String payIdx, String payName, String money, int idx, String status, String idx2) {
        MultiItem data = new MultiItem();
        data.data1 = "LEDGER_DETAIL_INFO";
        data.data2 = ledgerIdx + "";
        data.data3 = ledgerName;
        data.data4 = "";
        data.data5 = "";
        data.data6 = payIdx;
        data.data7 = payName;
        data.data8 = money;
        data.data9 = CommonUtil.nvl(et_title.getText().toString());
        data.data10 = CommonUtil.nvl(et_comment.getText().toString());
        data.data11 = "";
        data.data12 = "";
        data.data13 = "";
        data.data14 = "";
        data.data15 = "";
        data.data16 = currentDate;
        data.data17 = (idx + 1) + "";
        data.data18 = status;
        data.data19 = "";
        data.data20 = idx2;

        data.data3 = CommonUtil.setSinglequoteReplace_String(data.data3);
        data.data7 = CommonUtil.setSinglequoteReplace_String(data.data7);
        data.data9 = CommonUtil.setSinglequoteReplace_String(data.data9);
        data.data10 = CommonUtil.setSinglequoteReplace_String(data.data10);
        sqliteProc.setMultiInfo3(data);
    }
    
    /**
     * Same photo row layout as photoUpdateProc, used for newly inserted rows.
     */
    private void photoInsertProc(ArrayList<String> arr, int idx1) {
        for (int i = 0; i < arr.size(); i++) {
            MultiItem photoData = new MultiItem();
            photoData.data1 = "LEDGER_PHOTO";
            photoData.data2 = "LEDGER_PHOTO_INFO";
            photoData.data3 = idx1 + "";
            photoData.data4 = arr.get(i);
            photoData.data5 = CommonUtil.dtCurrent();
            sqliteProc.setMultiInfo3(photoData);
        }
    }
    
    /**
     * After confirmation deletes the outgoing (or single) row and, for a paired transfer, the
     * incoming row with their photo rows.
     */
    private void oneItemDelete() {
        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_transfer_del_title), getResources().getString(R.string.ledger_transfer_del_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                // NOTE: 출금 삭제
                sqliteProc.ledgerDetailDelete(idx);

                ArrayList<MultiItem> photoArr2 = sqliteProc.getLedgerPhotoList(idx);
                for (int j = 0; j < photoArr2.size(); j++) {
                    sqliteProc.deleteLedgerPhoto(photoArr2.get(j).idx);

                    // The use count is checked after each photo row is removed. A path shared by
                    // both rows survives the first deletion with a count of 1 and is deleted after
                    // the second, when the count reaches 0.
                    if (sqliteProc.getUseLedgerPhotoCount(photoArr2.get(j).data4) == 0) {
                        CommonUtil.fileDelete(photoArr2.get(j).data4);
                    }
                }

                if (isTransFerInout) {
                    // NOTE: 입금 삭제
                    if (inIdx > 0) {
                        sqliteProc.ledgerDetailDelete(inIdx);

                        ArrayList<MultiItem> photoArr3 = sqliteProc.getLedgerPhotoList(inIdx);
                        for (int j = 0; j < photoArr3.size(); j++) {
                            sqliteProc.deleteLedgerPhoto(photoArr3.get(j).idx);

                            if (sqliteProc.getUseLedgerPhotoCount(photoArr3.get(j).data4) == 0) {
                                CommonUtil.fileDelete(photoArr3.get(j).data4);
                            }
                        }
                    }
                }

                CommonUtil.showToast(LedgerTransFerEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);

                widgetUpdate();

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
        dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * Clearing focus already triggers formatting through the focus listener when the field had
     * focus; the explicit call covers the case where it did not.
     */
    private void moneyEditClearFocus() {
        try {
            et_money.clearFocus();
            setMoneyFormat();
        } catch (Exception e) {}
    }
    
    /*가격 포맷설정 관련*/
    private void setMoneyFormat() {
        // Converts the localized text to a plain number and shows it formatted by
        // toMoneyFormatEdit. An empty field or an empty result leaves the text unchanged.
        if (CommonUtil.nvl(et_money.getText().toString()).equals("")) {
            return;
        }

        String tempValue = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerTransFerEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
        if (!CommonUtil.nvl(tempValue).equals("")) {
            String outValue = CommonUtil.toMoneyFormatEdit(LedgerTransFerEditActivity.this, tempValue);
            if (!CommonUtil.nvl(outValue).equals("")) {
                et_money.setText(outValue);
            }
        }
    }
    
    private void setMoneyFormatFromUsType() {
        // Formats a value that is already in stored plain form, as read from data8, without
        // localized parsing.
        String value = CommonUtil.nvl(et_money.getText().toString());
        if (!CommonUtil.nvl(value).equals("")) {
            String outValue = CommonUtil.toMoneyFormat(LedgerTransFerEditActivity.this, value);
            if (!CommonUtil.nvl(outValue).equals("")) {
                et_money.setText(outValue);
            }
        }
    }

    /**
     * 현재 데이터가 변경된건지 아닌지 체크해서 리턴 (변경 없으면 true)
     */
    private boolean editCheck() {
        // New entry: true only when title, amount and comment are all empty and no photo changed.
        // Existing entry: true only when title, normalized amount and comment match the loaded
        // values and no photo changed.
        boolean rtValue = false;
        if (idx == 0) {
            rtValue = CommonUtil.nvl(et_title.getText().toString()).equals("");

            rtValue = CommonUtil.nvl(et_money.getText().toString()).equals("") ? rtValue : false;

            rtValue = CommonUtil.nvl(et_comment.getText().toString()).equals("") ? rtValue : false;

            if (isPhotoUpdate) {
                return false;
            }
        } else {
            rtValue = CommonUtil.nvl(et_title.getText().toString()).equals(CommonUtil.nvl(lastTitle));

	        String tempValue = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerTransFerEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
	        tempValue = CommonUtil.nvl(tempValue);
	        rtValue = tempValue.equals(CommonUtil.nvl(lastMoney)) ? rtValue : false;

            rtValue = CommonUtil.nvl(et_comment.getText().toString()).equals(CommonUtil.nvl(lastComment)) ? rtValue : false;

            if (isPhotoUpdate) {
                return false;
            }
        }

        return rtValue;
    }

    /**
     * Opens the gallery with cropping on only when checkPermission reports access. Otherwise
     * checkPermission has already shown its dialog, and photoProc runs again from
     * onRequestPermissionsResult.
     */
    private void photoProc() {
        if (checkPermission()) {
            hideEditKeyboard();

            Intent intent = new Intent(LedgerTransFerEditActivity.this, GalleryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isLedger", true);
            intent.putExtra("isCrop", true);
            intent.putExtra("cropType", "");
            intent.putExtra("isCameraMenu", false);
            intent.putExtra("isSizeMenu", false);
            intent.putExtra("isGalleryAllPhoto", isGalleryAllPhoto);
            launcher_Gallery.launch(intent);
        }
    }

    private void setPhoto() {
        // Rebuilds the whole strip from photoArr after each change; the strip is hidden when the
        // list is empty.
        ll_photo.removeAllViews();

        if (photoArr.size() > 0) {
            ll_photo_layout.setVisibility(View.VISIBLE);
        } else {
            ll_photo_layout.setVisibility(View.GONE);
        }
        for (int i = 0; i < photoArr.size(); i++) {
            final String scPath = photoArr.get(i);
            final int pos = i;

            View v = getLayoutInflater().inflate(R.layout.add_photo_item, null);
            // These locals shadow the fields of the same name and refer to this item's own views.
            RelativeLayout rl_photo = (RelativeLayout) v.findViewById(R.id.rl_photo);
            RadiusImageView iv_photo = (RadiusImageView) v.findViewById(R.id.iv_photo);
            RelativeLayout rl_del = (RelativeLayout) v.findViewById(R.id.rl_del);
            ImageView iv_del = (ImageView) v.findViewById(R.id.iv_del);

            rl_photo.setLayoutParams(new LinearLayout.LayoutParams((int) CommonUtil.convertDpToPixel(100, this), (int) CommonUtil.convertDpToPixel(90, this)));

            // Loads from a file URI at a fixed 300x300 px target without animation or
            // transformation.
            Glide.with(LedgerTransFerEditActivity.this)
                    .load("file://" + scPath)
                    .apply(new RequestOptions().dontAnimate().override(300, 300).dontTransform())
                    .into(iv_photo);

            // The tag carries the path so the delete handler knows which entry to remove.
            rl_del.setTag(photoArr.get(i));

            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtil.nvl(scPath).indexOf("PAINT_") > -1) {
                        // NOTE: 그림판을 통해 만들어진 사진
                        editCropIdx = 0;

                        ArrayList<PhotoItem> photoItemArrs = new ArrayList<>();
                        PhotoItem item = new PhotoItem();
                        item.photo = scPath;
                        photoItemArrs.add(item);

                        Intent intent = new Intent(LedgerTransFerEditActivity.this, PhotoDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("photoItemArr", photoItemArrs);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    } else {
                        // Other photos go to the cropper in edit mode; the result then replaces
                        // the photo at this position in photoArr.
                        editCropIdx = pos;

                        Uri photoUri = Uri.fromFile(new File(scPath));

                        // 크로퍼
                        Intent intent = new Intent(LedgerTransFerEditActivity.this, CropperActivitry.class);
                        intent.putExtra("photoUri", photoUri);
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
                    String filePath = "";
                    if (rl_del.getTag() == null) {
                        filePath = "";
                    } else if (CommonUtil.nvl(rl_del.getTag().toString()).equals("")) {
                        filePath = "";
                    } else {
                        filePath = rl_del.getTag().toString();
                    }

                    try {
                        // Iterator.remove is used because the list is modified while it is being
                        // iterated; every entry equal to the path is dropped.
                        for (Iterator<String> i = photoArr.iterator(); i.hasNext(); ) {
                            String str = i.next();

                            if (CommonUtil.nvl(str).equals(filePath)) {
                                i.remove();
                            }
                        }
                    } catch (Exception e) {}

                    setPhoto();

                    isPhotoUpdate = true;
                }
            });

            ll_photo.addView(v);
        }
    }
    
    /**
     * 추가될 사진만 가져온다 (빠진 사진과 임시 파일은 정리한다)
     */
    private ArrayList<String> getAddPhotoArr() {
        // Diffs photoArr against the baseline. Paths missing from the baseline are returned as
        // additions; baseline rows missing from photoArr are deleted, together with their file
        // when the use count is 1. Temp files and replaced crop originals that are no longer shown
        // are deleted as well.
        ArrayList<String> addPhotoArr = new ArrayList<>();
        ArrayList<Integer> uncludePhotoIdx = new ArrayList<>();
        ArrayList<String> uncludePhotoPath = new ArrayList<>();
        ArrayList<String> uncludePhotoTempPath = new ArrayList<>();
        
        try {
            boolean chkChk = false;
            
            for (int i = 0; i < photoArr.size(); i++) {
                chkChk = false;
                for (int j = 0; j < photoItemArr.size(); j++) {
                    if (photoArr.get(i).equals(photoItemArr.get(j).photo)) {
                        chkChk = true;
                        break;
                    }
                }

                if (!chkChk) {
                    addPhotoArr.add(photoArr.get(i));
                }
            }

            for (int i = 0; i < photoItemArr.size(); i++) {
                chkChk = false;
                for (int j = 0; j < photoArr.size(); j++) {
                    if (photoItemArr.get(i).photo.equals(photoArr.get(j))) {
                        chkChk = true;
                        break;
                    }
                }

                if (!chkChk) {
                    uncludePhotoIdx.add(photoItemArr.get(i).idx);

                    uncludePhotoPath.add(photoItemArr.get(i).photo);
                }
            }

            // Temp images that are not additions become deletion candidates, but below a file
            // still present in photoArr is kept.
            for (int i = 0; i < delPhotoTemp.size(); i++) {
                chkChk = false;
                for (int j = 0; j < addPhotoArr.size(); j++) {
                    if (delPhotoTemp.get(i).equals(addPhotoArr.get(j))) {
                        chkChk = true;
                        break;
                    }
                }

                if (!chkChk) {
                    uncludePhotoTempPath.add(delPhotoTemp.get(i));
                }
            }

            for (int i = 0; i < uncludePhotoIdx.size(); i++) {
                // The count is taken before the row is deleted, so 1 means this row was the only
                // user. A path still used by another entry keeps its file.
                if (sqliteProc.getUseLedgerPhotoCount(uncludePhotoPath.get(i)) == 1) {
                    CommonUtil.fileDelete(uncludePhotoPath.get(i));
                }

                sqliteProc.deleteLedgerPhoto(uncludePhotoIdx.get(i));
            }

            for (int i = 0; i < uncludePhotoTempPath.size(); i++) {
                chkChk = false;
                for (int j = 0; j < photoArr.size(); j++) {
                    if (CommonUtil.nvl(uncludePhotoTempPath.get(i)).equals(CommonUtil.nvl(photoArr.get(j)))) {
                        chkChk = true;
                    }
                }

                if (!chkChk) {
                    CommonUtil.fileDelete(uncludePhotoTempPath.get(i));
                }
            }

            for (int i = 0; i < editCropPhoto.size(); i++) {
                if (sqliteProc.getUseLedgerPhotoCount(editCropPhoto.get(i)) == 1) {
                    CommonUtil.fileDelete(editCropPhoto.get(i));
                }
            }
        } catch (Exception e) {}

        return addPhotoArr;
    }
    
    /**
     * 수정 후 적용되지 않은 데이터들 삭제
     */
    private void photoTmpDelete() {
        // Deletes every temporary image still listed; after a save the list is empty, so nothing
        // is removed.
        if (delPhotoTemp.size() > 0) {
            for (int i = 0; i < delPhotoTemp.size(); i++) {
                CommonUtil.fileDelete(delPhotoTemp.get(i));
            }
        }
    }
    
    // 작성중알림
    private void finishCheck() {
        // Unsaved changes ask for confirmation before closing. With no changes the screen closes
        // directly, or opens MainActivity after a notification launch.
        boolean rtValue = editCheck();

        if (!rtValue) {
            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_edit_back_title), getResources().getString(R.string.ledger_edit_back_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    finish();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onSelectCancel() {

                }
            });
            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
        } else {
            if (!isNoti) {
                finish();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open suggestion list and consumes the key; only a second press goes
        // through finishCheck. The menu key is consumed without action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // NOTE: 디바이스 백버튼 눌렀을떄 처리
            // NOTE: 작성중 알림 확인
            try {
                if (ll_name_filter_item != null) {
                    if (ll_name_filter_item.getChildCount() > 0) {
                        ll_name_filter_item.removeAllViews();
                        tv_name_filter_close.setVisibility(View.GONE);
                        ll_name_filter.setVisibility(View.GONE);
                        return true;
                    }
                }
            } catch (Exception e) {}

            finishCheck();

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // NOTE: 디바이스 메뉴버튼 눌렀을때 처리

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title is focused first and the keyboard shown 100 ms later, through the main handler.
     */
    private void showEditKeyboard() {
        et_title.requestFocus();

        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_title, 0);
                }
            }, 100);
        } catch (Exception e) {}
    }

    private void showEditKeyboard2() {
        et_money.requestFocus();

        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_money, 0);
                }
            }, 0);
        } catch (Exception e) {}
    }

    /**
     * Hides the keyboard through the title and comment window tokens.
     */
    private void hideEditKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
    }

    /**
     * Creates photoPath if needed and returns a File for imageName + ".jpg". An exception from the
     * File constructor leaves the result null.
     */
    private File createImageFile() throws IOException {
        File storageDir = new File(photoPath);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = null;
        try {
            image = new File(storageDir, imageName + ".jpg");
        } catch (Exception e) {}

        return image;
    }
    
    /**
     * 권한 체크 (요청 코드 1: 이미지, 2: 이미지+선택 사진, 3: 외부 저장소 읽기, 4: 외부 저장소 쓰기)
     */
    public boolean checkPermission() {
        // Checks the photo permission for the running API level and returns true only when it is
        // granted now. On denial it shows an explanation and, on OK, requests the matching
        // permission under request code permiCode.
        int permiCode;
        boolean permission = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean hasReadMedia;

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                permission = true;
                hasReadMedia = true;
            } else {
                permission = false;
                hasReadMedia = false;
            }

            // On API 34 and up, access limited to user-selected photos also counts as granted, and
            // the gallery is told to show only those: isGalleryAllPhoto becomes false when
            // READ_MEDIA_IMAGES itself is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED) {
                    permission = true;
                }

                if (permission) {
                    if (hasReadMedia) {
                        isGalleryAllPhoto = true;
                    } else {
                        isGalleryAllPhoto = false;
                    }
                }

                permiCode = 2;
            } else {
                permiCode = 1;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permiCode = 3;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permission = false;
            }
        } else {
            permiCode = 4;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permission = false;
            }
        }

        if (!permission) {
            final int requestCode = permiCode;

            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_gallery_permi_alert_title), getResources().getString(R.string.ledger_gallery_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    if (requestCode == 1) {
                        ActivityCompat.requestPermissions(LedgerTransFerEditActivity.this,
                                new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                                requestCode
                        );
                    } else if (requestCode == 2) {
                        ActivityCompat.requestPermissions(LedgerTransFerEditActivity.this,
                                new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"},
                                requestCode
                        );
                    } else if (requestCode == 3) {
                        ActivityCompat.requestPermissions(LedgerTransFerEditActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                requestCode
                        );
                    } else if (requestCode == 4) {
                        ActivityCompat.requestPermissions(LedgerTransFerEditActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                requestCode
                        );
                    }
                }

                @Override
                public void onCancel() {}

                @Override
                public void onSelectCancel() {}
            });
            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
        }

        return permission;
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Maps the request code back to the permission to check. A grant reruns photoProc, which
        // checks again before opening the gallery; a denial offers the app settings screen.
        // Unknown codes are ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        String compareKind = "";
        if (requestCode == 1) {
            compareKind = Manifest.permission.READ_MEDIA_IMAGES;
        } else if (requestCode == 2) {
            compareKind = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
        } else if (requestCode == 3) {
            compareKind = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else if (requestCode == 4) {
            compareKind = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        if (!CommonUtil.nvl(compareKind).equals("")) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(compareKind)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        try {
                            photoProc();
                        } catch (Exception e) {}
                    } else {
                        checkPermissionAlert();
                    }
                }
            }
        }
    }

    private void checkPermissionAlert() {
        // Sends the user to this app's system settings page to grant the permission by hand.
        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.photo_read_permi_title_v2), getResources().getString(R.string.photo_read_permi_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    // 위젯업데이트
    private void widgetUpdate() {
        // Broadcasts APPWIDGET_UPDATE with every WidgetLedgerProvider widget id so the widgets
        // redraw with the new data; failures are ignored.
        try {
            Intent intent = new Intent(LedgerTransFerEditActivity.this, WidgetLedgerProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetLedgerProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    private void setDate(String currentDate) {
        // The parameter shadows the field; the formatted title depends on language and
        // dateNotiType.
        String tempDate = CommonUtil.getTitleDateFormat(LedgerTransFerEditActivity.this, language, currentDate, 0, dateNotiType);

        tv_date.setText(tempDate);
    }

    public void setResultLauncher() {
        // Each launcher acts only on RESULT_OK. A cancelled picker leaves the fields unchanged.
        launcher_CalendarPop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            currentDate = intent.getStringExtra("date");
                            setDate(currentDate);
                        }
                    }
                });

        launcher_LedgerTag = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            // Updates the ledger, tag drawable, tag color and name. A ledger
                            // different from the one held before the first picker visit sets
                            // m_app.isLedgerMonthUpdate.
                            ledgerIdx = intent.getIntExtra("ledgerIdx", 0);
                            ledgerName = intent.getStringExtra("ledger");

                            String colorBarT = intent.getStringExtra("ledgerColor");
                            if (isDarkMode ==1) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
                            } else if (isDarkMode ==2) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
                            } else if (isDarkMode ==3) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
                            } else if (isDarkMode ==4) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
                            } else if (isDarkMode ==5) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
                            } else if (isDarkMode ==6) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
                            } else if (isDarkMode ==7) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
                            } else if (isDarkMode ==8) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
                            } else if (isDarkMode ==9) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
                            } else if (isDarkMode ==10) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
                            } else if (isDarkMode ==11) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
                            } else if (isDarkMode ==12) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
                            } else {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag);
                            }

                            if (!CommonUtil.nvl(colorBarT).equals("")) {
                                try {
                                    rl_tag.setBackgroundColor(Color.parseColor(colorBarT));
                                } catch (Exception e) {}
                            }
                            
                            tv_tag.setText(CommonUtil.nvl(ledgerName));
                            
                            if (lastLedgerIdx != ledgerIdx) {
                                if (m_app != null) {
                                    m_app.isLedgerMonthUpdate = true;
                                }
                            }
                        }
                    }
                });

        launcher_LedgerInPaySelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            inPayIdx = intent.getIntExtra("idx", 0);
                            inPayName = intent.getStringExtra("name");

                            // idx 0 with name "TRANSFER" is the picker's "other" choice. The
                            // incoming side becomes "other", so only a TRANSFER_OUT row will be
                            // saved and isOutOther is set.
                            if (inPayIdx == 0 && CommonUtil.nvl(inPayName).equals("TRANSFER")) {
                                inPayIdx = 0;
                                inPayName = "";
                                isOutOther = true;
                                isInOther = false;

                                iv_in_pay_title.setImageResource(R.drawable.move_other_out_svg);
                                iv_in_pay_title.setColorFilter(color9);

                                tv_in_pay_title.setText(getResources().getString(R.string.ledger_move_other_inout));
                            } else {
                                // A real method clears isOutOther, restores the normal text color
                                // that a failed save may have changed, and shows the method's
                                // icon.
                                isOutOther = false;

                                tv_in_pay_title.setText(CommonUtil.nvl(inPayName));
                                tv_in_pay_title.setTextColor(textColor);

                                setPayIcon(inPayIdx, "TRANSFER_IN");
                            }
                        }
                    }
                });

        launcher_LedgerOutPaySelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            outPayIdx = intent.getIntExtra("idx", 0);
                            outPayName = intent.getStringExtra("name");

                            // Mirror of the incoming case: "other" on the outgoing side sets
                            // isInOther, so only a TRANSFER_IN row will be saved.
                            if (outPayIdx == 0 && CommonUtil.nvl(outPayName).equals("TRANSFER")) {
                                outPayIdx = 0;
                                outPayName = "";
                                isInOther = true;
                                isOutOther = false;

                                iv_out_pay_title.setImageResource(R.drawable.move_other_in_svg);
                                iv_out_pay_title.setColorFilter(color9);

                                tv_out_pay_title.setText(getResources().getString(R.string.ledger_move_other_inout));
                            } else {
                                isInOther = false;

                                tv_out_pay_title.setText(CommonUtil.nvl(outPayName));
                                tv_out_pay_title.setTextColor(textColor);

                                setPayIcon(outPayIdx, "TRANSFER_OUT");
                            }
                        }
                    }
                });

        launcher_Cropper = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            String scImg = intent.getStringExtra("imagePath");
                            boolean isEdit = intent.getBooleanExtra("isEdit", false);

                            // An edit replaces the photo in place. With [a, b, c], editCropIdx 1
                            // and result x, the add gives [a, x, b, c] and the removal leaves [a,
                            // x, c]; the original b is remembered in editCropPhoto.
                            if (isEdit) {
                                editCropPhoto.add(photoArr.get(editCropIdx));

                                photoArr.add(editCropIdx, scImg);
                                photoArr.remove(editCropIdx + 1);
                            } else {
                                photoArr.add(scImg);
                            }

                            // Each returned image is recorded as temporary until a save clears the
                            // list.
                            delPhotoTemp.add(scImg);

                            setPhoto();

                            isPhotoUpdate = true;
                        }
                    }
                });

        launcher_Gallery = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            String scImg = intent.getStringExtra("imagePath");
                            boolean isEdit = intent.getBooleanExtra("isEdit", false);

                            // Handled the same way as a cropper result: an edit replaces the entry
                            // at editCropIdx, anything else is appended.
                            if (isEdit) {
                                editCropPhoto.add(photoArr.get(editCropIdx));

                                photoArr.add(editCropIdx, scImg);
                                photoArr.remove(editCropIdx + 1);
                            } else {
                                photoArr.add(scImg);
                            }

                            delPhotoTemp.add(scImg);

                            setPhoto();

                            isPhotoUpdate = true;
                        }
                    }
                });
    }

    // NOTE: 댓글삭제 알림
    private void commentDeleteAlert() {
        // Confirms before clearing a non-empty comment; on OK the panel is hidden and focus
        // returns to the title.
        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.comment_cancel_title_v2), getResources().getString(R.string.comment_cancel_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                et_comment.setText("");
                ll_comment.setVisibility(View.GONE);
                ll_comment_title.setVisibility(View.GONE);
                et_title.requestFocus();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }
}
