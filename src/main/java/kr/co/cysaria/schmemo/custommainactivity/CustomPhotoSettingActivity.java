/*
 * Lets the user build and order a set of photos for one custom item, identified by the group,
 * content and item indexes passed in the launching intent, and writes the set to SQLite only when
 * save is tapped. onCreate loads the item's rows into photoItemArr, and the pager adapter, the
 * three result callbacks and the save handler all share that same list. Picks from the photo
 * select screen, the gallery or the drawing screen either append an entry or replace the one at
 * updatePos, and viewPagerReplace then rebuilds the pager. Removed rows wait in delPhotoItemArr
 * and file paths wait in delPhotoTemp until save or onDestroy acts on them. The gallery and
 * drawing screens need a paid state, and the gallery also needs media read permission.
 */
package kr.co.cysaria.schmemo.custommainactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;

import kr.co.cysaria.schmemo.Gallery.GalleryActivity;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.activity.BaseActivity;
import kr.co.cysaria.schmemo.activity.CustomPhotoSelectActivity;
import kr.co.cysaria.schmemo.activity.PaymentActivity;
import kr.co.cysaria.schmemo.activity.PlayActivity;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CharUtil;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.ExtendedViewPager;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomPhotoSettingActivity extends BaseActivity {
    private SchMemoApplication m_app;
    
    private LinearLayout ll_root, ll_title;
    
    private TextView tv_title, tv_msg, tv_save, tv_photo;

    private ImageView iv_pen, iv_back, iv_image_select, iv_photo_select;
    
    private RelativeLayout rl_back, rl_photo, rl_image, rl_pen, rl_save;
    
    private SQLiteProc sqliteProc;

    private ExtendedViewPager view_pager;
    private ImagePagerAdapter adapter;

    private String photoPath = "";
    private String imageName = "";
    /**
     * Path of the last file returned by the gallery or drawing screen. The callback also queues it
     * in delPhotoTemp, so the file is removed unless a save keeps it in the list.
     */
    private String imagePath = "";

    private String date = "";

    /**
     * Crop size in pixels for a 175 dp square, the same width as one pager page. showGallery opens
     * the gallery only when both values are above zero.
     */
    private int drawWidth = 0;
    private int drawHeight = 0;

    private String updateImagePath = "";

    /**
     * File paths that are candidates for deletion. onDestroy deletes every path still here, so a
     * picked file is discarded if the screen closes without saving. The save handler keeps only
     * the paths that no remaining item references, deletes those files, and then clears the list.
     */
    private ArrayList<String> delPhotoTemp = new ArrayList<String>();
    /**
     * Paths of the files loaded at creation, with character images left out. On save they join the
     * deletion candidates, so an original file that was replaced or removed is deleted, while one
     * that is still in photoItemArr survives the filter.
     */
    private ArrayList<String> lastPhotoTemp = new ArrayList<String>();

    private int idx = 0;

    /**
     * Working list of the item's photos in display order. Each ImagePagerAdapter receives this
     * same instance, so edits made here show in the pager once it is rebuilt. An entry with idx 0
     * has no database row yet.
     */
    private ArrayList<CustomItemSubItem> photoItemArr = new ArrayList<>();
    /**
     * Removed entries that already had a database row (idx above 0). Their rows are deleted only
     * when save is tapped; going back leaves them in the database.
     */
    private ArrayList<CustomItemSubItem> delPhotoItemArr = new ArrayList<>();

    /**
     * Index of the pager entry that the next returned result should replace. -1 means the result
     * is appended. Tapping a photo sets it, and the pen button, viewPagerReplace and each result
     * callback reset it.
     */
    private int updatePos = -1;
    private int currentPos = 0;

    /**
     * Starts false and is refreshed from CommonUtil.paymentCheck in every onResume. onCreate
     * therefore always shows tv_photo first, and onResume corrects it right after.
     */
    private boolean isPayment = false;

    /**
     * These theme values are filled by setFontStyle and reused later by setBgColor and the pager
     * pages. onResume runs after onCreate, so bgColor is already set when onResume calls
     * setBgColor.
     */
    private int alertDialogColor = 0;
    private int cardBgColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointBgColor = 0;
    private int bgColor = 0;
    private int nextBgColor = 0;
    private int lineColor = 0;
    private int statusTextColor = 0;
    private int color9 = 0;
    private int groupIdx = 0;
    private int contentIdx = 0;
    private int itemIdx = 0;
    private boolean isSmallItem = false;

    /**
     * Passed to the gallery. It becomes false only on Android 14 and later when the user granted
     * only selected-photo access and not full image access.
     */
    private boolean isGalleryAllPhoto = true;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered in setResultLauncher. The gallery and drawing launchers share one callback, and
     * the photo select launcher has its own.
     */
    private ActivityResultLauncher<Intent> launcher_Gallery;
    private ActivityResultLauncher<Intent> launcher_CustomPhotoSelect;
    private ActivityResultLauncher<Intent> launcher_Play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_photo_setting);

        m_app = (SchMemoApplication)getApplication();

        Intent intent = getIntent();
        // Missing int extras default to 0 and isSmallItem defaults to false. The three indexes
        // choose which rows are loaded and which rows a save writes.
        date = intent.getStringExtra("date");
        groupIdx = intent.getIntExtra("groupIdx", 0);
        contentIdx = intent.getIntExtra("contentIdx", 0);
        itemIdx = intent.getIntExtra("itemIdx", 0);
        isSmallItem = intent.getBooleanExtra("isSmallItem", false);

        sqliteProc = new SQLiteProc(this);
        
        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        
        rl_photo = (RelativeLayout)findViewById(R.id.rl_photo);
        rl_pen = (RelativeLayout)findViewById(R.id.rl_pen);

        tv_title = (TextView)findViewById(R.id.tv_title);

        ll_title = (LinearLayout)findViewById(R.id.ll_title);

        iv_pen = (ImageView)findViewById(R.id.iv_pen);
        iv_photo_select = (ImageView)findViewById(R.id.iv_photo_select);

        iv_image_select = (ImageView)findViewById(R.id.iv_image_select);
        rl_image = (RelativeLayout)findViewById(R.id.rl_image);

        tv_msg = (TextView)findViewById(R.id.tv_msg);

        rl_save = (RelativeLayout)findViewById(R.id.rl_save);
        tv_save = (TextView)findViewById(R.id.tv_save);

        tv_photo = (TextView)findViewById(R.id.tv_photo);

        view_pager = (ExtendedViewPager)findViewById(R.id.view_pager);
        
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        iv_back = (ImageView)findViewById(R.id.iv_back);

        InsetUtil.applySystemBarsPadding(ll_root);

        // Side padding that centres a 175 dp page. For example, a 375 dp wide screen gives (375 -
        // 175) / 2 = 100 dp on each side. Because clipToPadding is off, the pages next to the
        // centre one show inside that padding.
        int screenWidth = (int) CommonUtil.convertPixelsToDp(getResources().getDisplayMetrics().widthPixels, this);

        float argumentDp = (screenWidth - 175) / 2.0f;
        int argument = (int) CommonUtil.convertDpToPixel(argumentDp, this);

        view_pager.setClipToPadding(false);
        view_pager.setPadding(argument, 0, argument, 0);
        view_pager.setPageMargin(0);

        // Must run before the loop below and before the adapter is built, because both read
        // photoItemArr.
        getSubItemArr();

        boolean isSt = false;

        // isSt becomes true when at least one row is loaded, and in that case the two add buttons
        // are hidden. Only paths that contain a dot or lack the character marker go into
        // lastPhotoTemp.
        for(int i=0; i<photoItemArr.size(); i++) {
            // Built-in character images have no file extension; only real photo files are remembered
            if(CommonUtil.nvl(photoItemArr.get(i).typeOption).indexOf("ste_7280_char") > -1 && CommonUtil.nvl(photoItemArr.get(i).typeOption).indexOf(".") == -1) {

            } else {
                lastPhotoTemp.add(CommonUtil.nvl(photoItemArr.get(i).typeOption));
            }

            isSt = true;
        }

        if(isSt) {
            rl_photo.setVisibility(View.GONE);
            rl_image.setVisibility(View.GONE);
        }

        showPhotoViewCheck();

        // Uses the same 175 dp as the page width in the padding sum above, so a cropped gallery
        // image fits one page.
        drawWidth = (int)CommonUtil.dpToPixel(this, 175);
        drawHeight = (int)CommonUtil.dpToPixel(this, 175);

        adapter = new ImagePagerAdapter(this, photoItemArr);
        view_pager.setAdapter(adapter);
        view_pager.setOffscreenPageLimit(3);

        // setResultLauncher must run during onCreate, because registerForActivityResult must be
        // called before the activity reaches the started state.
        setOnClickEvent();
        setFontStyle();
        setResultLauncher();

        if(!isPayment) {
            tv_photo.setVisibility(View.VISIBLE);
        } else {
            tv_photo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the photo select screen brings the activity back here, and this call
        // clears the dimming that showPhotoSelect applied.
        setBgColor(false);

        // Checked again on every resume, so a purchase made in PaymentActivity takes effect as
        // soon as this screen returns.
        isPayment = CommonUtil.paymentCheck(this);

        if(!isPayment) {
            tv_photo.setVisibility(View.VISIBLE);
        } else {
            tv_photo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // After a save this list is empty. After a back press it still holds the files picked
        // during this visit, and those files are deleted here.
        for(int i=0; i<delPhotoTemp.size(); i++) {
            CommonUtil.fileDelete(delPhotoTemp.get(i));
        }
    }

    private void setOnClickEvent() {
        rl_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoSelect();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the original files to the deletion candidates. The filter below then spares
                // every path that an item still uses.
                if(lastPhotoTemp.size() > 0) {
                    for(int i=0; i<lastPhotoTemp.size(); i++) {
                        delPhotoTemp.add(lastPhotoTemp.get(i));
                    }
                }

                // When every photo has been removed, this block is skipped. The database deletes
                // and file deletes further down still run, so every candidate, originals included,
                // is deleted.
                if(photoItemArr.size() > 0) {
                    // The HashSet drops duplicate paths, such as the same file picked twice. Their
                    // order is lost, which does not matter for deletion.
                    HashSet hs = new HashSet(delPhotoTemp);
                    ArrayList<String> delArr = new ArrayList<>(hs);

                    delPhotoTemp.clear();

                    // Keeps a path only if no remaining item's typeOption equals it. For example,
                    // with candidates {a, b} and items using b, only a is deleted.
                    for(int i=0; i<delArr.size(); i++) {
                        boolean isTemp = false;

                        for(int j=0; j<photoItemArr.size(); j++) {
                            if(delArr.get(i).equals(CommonUtil.nvl(photoItemArr.get(j).typeOption))) {
                                isTemp = true;
                                break;
                            }
                        }
                        if(!isTemp) {
                            delPhotoTemp.add(delArr.get(i));
                        }
                    }

                    // Items with idx 0 are inserted, and their data9 holds their 1-based position.
                    // Existing rows are updated only when a result callback set isUpdate on them.
                    for(int i=0; i<photoItemArr.size(); i++) {
                        if(photoItemArr.get(i).idx == 0) {
                            MultiItem item = new MultiItem();
                            item.data1 = "MAIN_CUSTOM_SUB_ITEM";
                            item.data2 = "MAIN_CUSTOM_SUB_ITEM_INFO";
                            item.data3 = groupIdx + "";
                            item.data4 = contentIdx + "";
                            item.data5 = itemIdx + "";
                            item.data6 = "PHOTO";
                            item.data7 = CommonUtil.nvl(photoItemArr.get(i).typeOption);
                            item.data8 = "";
                            item.data9 = (i + 1) + "";

                            sqliteProc.setMultiInfo(item);

                        } else if(photoItemArr.get(i).isUpdate) {
                            sqliteProc.updateCustomItemSub(photoItemArr.get(i).idx, CommonUtil.nvl(photoItemArr.get(i).typeOption), CommonUtil.nvl(photoItemArr.get(i).typeSubOption));
                        }
                    }

                    // Reads the group's rows again and keeps this item's rows, so the new entries
                    // can learn the idx values the insert gave them. Entries are matched by path,
                    // so two new entries with the same path both take the first matching idx.
                    ArrayList<CustomItemSubItem> itemArr3 = sqliteProc.getCustomItemSub(groupIdx);

                    ArrayList<CustomItemSubItem> subItemArr = new ArrayList<>();

                    for(int i=0; i<itemArr3.size(); i++) {
                        if(itemArr3.get(i).itemIdx == itemIdx) {
                            subItemArr.add(itemArr3.get(i));
                        }
                    }

                    for(int i=0; i<photoItemArr.size(); i++) {
                        if(photoItemArr.get(i).idx == 0) {
                            for(int j=0; j<subItemArr.size(); j++) {
                                if(CommonUtil.nvl(photoItemArr.get(i).typeOption).equals(CommonUtil.nvl(subItemArr.get(j).typeOption))) {
                                    photoItemArr.get(i).idx = subItemArr.get(j).idx;
                                    break;
                                }
                            }
                        }
                    }

                    // Renumbers the whole list 1..n in pager order before the sort order is
                    // written, so the database order follows the order shown on screen.
                    for(int i=0; i<photoItemArr.size(); i++) {
                        photoItemArr.get(i).orderNum = i+1;
                    }

                    sqliteProc.setCustomItemSubSort(photoItemArr);
                }

                // Runs even when the list is empty, so removing every photo still deletes all
                // their rows.
                for(int i=0; i<delPhotoItemArr.size(); i++) {
                    if(delPhotoItemArr.get(i).idx > 0) {
                        sqliteProc.deleteCustomItemSubIdx(delPhotoItemArr.get(i).idx);
                    }
                }

                for(int i=0; i<delPhotoTemp.size(); i++) {
                    CommonUtil.fileDelete(delPhotoTemp.get(i));
                }
                delPhotoTemp.clear();

                for(int i=0; i<delPhotoTemp.size(); i++) {
                    String imgPath = CommonUtil.nvl(imagePath);

                    if(imgPath.equals(delPhotoTemp.get(i))) {
                        delPhotoTemp.remove(i);
                        break;
                    }
                }

                // Code 1 tells the caller that data was saved. The back key returns code 0, and
                // rl_back finishes without setting a result here.
                Intent intent = new Intent();
                intent.putExtra("code", 1);
                setResult(RESULT_OK, intent);

                finish();
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGallery();
            }
        });

        // When unpaid, the pen button offers the payment screen instead. When paid, it opens the
        // drawing screen and resets updatePos, so the drawing is appended rather than replacing a
        // tapped photo.
        rl_pen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isPayment) {
                    int theme = CommonUtil.getAlertTheme(alertDialogColor);
                    new AlertDialog.Builder(CustomPhotoSettingActivity.this, theme)
                            .setMessage(getString(R.string.calendar_photo_payment_msg))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(CustomPhotoSettingActivity.this, PaymentActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                } else {
                    Intent intent = new Intent(CustomPhotoSettingActivity.this, PlayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isCalendarAdd", true);
                    updatePos = -1;
                    launcher_Play.launch(intent);
                }
            }
        });
    }

    /**
     * Applies fonts and reads the theme colours from UserManager. Colours that later methods need
     * are kept in fields, and the rest are used only within this method.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_save, 16);

        CommonUtil.setFontType(this, tv_msg, 15);

        CommonUtil.setFontType(this, tv_photo, 10);

        UserManager manager = UserManager.getInstance();
        int isDarkMode = manager.isDarkMode;
        iconType = manager.iconType;
        bgColor = manager.bgColor;
        textColor = manager.textColor;
        manager.getInstance();
        int pointTextColor = manager.pointTextColor;
        pointBgColor = manager.pointBgColor;
        manager.getInstance();
        int disableTextColor = manager.disableTextColor;
        manager.getInstance();
        int satTextColor = manager.satTextColor;
        manager.getInstance();
        int sunTextColor = manager.sunTextColor;
        alertDialogColor = manager.alertDialogColor;
        lineColor = manager.lineColor;
        manager.getInstance();
        int focusTextColor = manager.focusTextColor;
        statusTextColor = manager.statusTextColor;
        manager.getInstance();
        int dialogBgColor = manager.dialogBgColor;
        cardBgColor = manager.cardBgColor;
        nextBgColor = manager.nextBgColor;
        manager.getInstance();
        int bg1 = manager.color2;
        manager.getInstance();
        int bg8 = manager.color8;
        color9 = manager.color9;
        manager.getInstance();
        int bg13 = manager.color13;

        ll_root.setBackgroundColor(bgColor);

        // Each tint assumes the view's background is a GradientDrawable. With any other background
        // the cast throws and that view simply keeps its original look.
        try {
            GradientDrawable shape = (GradientDrawable) rl_photo.getBackground();
            shape.setColor(cardBgColor);
            shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), cardBgColor);
        } catch (Exception e) {

        }

        try {
            GradientDrawable shape = (GradientDrawable) rl_image.getBackground();
            shape.setColor(cardBgColor);
            shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), cardBgColor);
        } catch (Exception e) {

        }

        try {
            GradientDrawable shape = (GradientDrawable) rl_pen.getBackground();
            shape.setColor(cardBgColor);
            shape.setStroke((int) CommonUtil.convertDpToPixel(1, this), cardBgColor);
        } catch (Exception e) {

        }

        tv_title.setTextColor(textColor);
        tv_save.setTextColor(bg13);

        tv_msg.setTextColor(textColor);
        tv_photo.setTextColor(focusTextColor);

        iv_back.setColorFilter(color9);

        iv_photo_select.setColorFilter(color9);

        iv_pen.setColorFilter(color9);

        ll_title.setBackgroundColor(bg1);

        try {
            GradientDrawable shape = (GradientDrawable) tv_save.getBackground();
            shape.setColor(bg8);
        } catch (Exception e) {

        }
    }

    /**
     * Loads all sub-rows of the group and keeps only those for itemIdx, in the order
     * getCustomItemSub returns them. Clearing first makes the method safe to call again.
     */
    private void getSubItemArr() {
        photoItemArr.clear();

        ArrayList<CustomItemSubItem> arr = sqliteProc.getCustomItemSub(groupIdx);

        for(int i=0; i<arr.size(); i++) {
            if(arr.get(i).itemIdx == itemIdx) {
                photoItemArr.add(arr.get(i));
            }
        }
    }

    /**
     * An empty list shows the message text in place of the pager.
     */
    private void showPhotoViewCheck() {
        if(photoItemArr.size() == 0) {
            tv_msg.setVisibility(View.VISIBLE);
            view_pager.setVisibility(View.GONE);
        } else {
            tv_msg.setVisibility(View.GONE);
            view_pager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter rather than only notifying the old one, because a PagerAdapter that
     * keeps the default getItemPosition does not redraw pages that already exist. It also gives
     * every page click listeners tied to its new position.
     */
    private void viewPagerReplace(int pos) {
        updatePos = -1;

        adapter = new ImagePagerAdapter(this, photoItemArr);
        view_pager.setAdapter(adapter);
        view_pager.setOffscreenPageLimit(3);

        adapter.notifyDataSetChanged();

        view_pager.setCurrentItem(pos);
    }

    /**
     * true dims the status bar and root view with translucent black while the select screen is on
     * top, and false restores bgColor. statusTextColor 0 selects dark status bar icons. Android 11
     * and later use WindowInsetsController, Android 6 to 10 use the system UI flag, and older
     * versions keep their default icons. Any exception leaves the window as it was.
     */
    private void setBgColor(boolean isGallery) {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (isGallery) {
                window.setStatusBarColor(Color.parseColor("#88000000"));
            } else {
                window.setStatusBarColor(bgColor);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController windowInsetsController =
                            getWindow().getDecorView().getWindowInsetsController();

                    if (statusTextColor == 0) {
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }

            }

            // With an empty list, the message is hidden while the screen is dimmed and shown again
            // once it is restored.
            if (isGallery) {
                ll_root.setBackgroundColor(Color.parseColor("#88000000"));

                if (photoItemArr.size() == 0) {
                    tv_msg.setVisibility(View.GONE);
                }
            } else {
                ll_root.setBackgroundColor(bgColor);

                if (photoItemArr.size() == 0) {
                    tv_msg.setVisibility(View.VISIBLE);
                }
            }
        } catch(Exception e) {

        }
    }

    /**
     * Dims the screen and hides the buttons while the select screen fades in over it. After 300 ms
     * the buttons get their earlier visibility back on the UI thread.
     */
    private void showPhotoSelect() {
        setBgColor(true);

        // The previous visibility is saved because the add buttons may already be hidden when
        // photos exist. The save button, in contrast, is always made visible again.
        final int imageVisibility = rl_image.getVisibility();
        final int photoVisibility = rl_photo.getVisibility();

        rl_image.setVisibility(View.INVISIBLE);
        rl_photo.setVisibility(View.INVISIBLE);
        rl_save.setVisibility(View.INVISIBLE);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_image.setVisibility(imageVisibility);
                rl_photo.setVisibility(photoVisibility);
                rl_save.setVisibility(View.VISIBLE);
            }
        }, 300);

        // The result arrives in the launcher_CustomPhotoSelect callback. The fade transition fits
        // the dimmed background set above.
        Intent intent = new Intent(this, CustomPhotoSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launcher_CustomPhotoSelect.launch(intent);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * When unpaid, the method offers the payment screen and returns. Otherwise the gallery opens
     * only if permission is granted. If permission is missing, checkPermission shows its request
     * dialog, and a later grant retries through rl_photo.
     */
    private void showGallery() {
        if(!isPayment) {
            int theme = CommonUtil.getAlertTheme(alertDialogColor);

            new AlertDialog.Builder(this, theme).setMessage(getString(R.string.calendar_photo_payment_msg))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CustomPhotoSettingActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();

            return ;
        }

        boolean chk = checkPermission();

        if(chk && drawWidth > 0 && drawHeight > 0) {
            // The gallery is asked for a square crop of drawWidth by drawHeight pixels. Its camera
            // and size menus are turned off, and the all-photos flag from checkPermission is
            // passed on.
            Intent intent = new Intent(this, GalleryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isCrop", true);
            intent.putExtra("cropType", "self");
            intent.putExtra("cropWidth", drawWidth);
            intent.putExtra("cropHeight", drawHeight);

            intent.putExtra("isLedger", true);
            intent.putExtra("isCameraMenu", false);
            intent.putExtra("isSizeMenu", false);
            intent.putExtra("isGalleryAllPhoto", isGalleryAllPhoto);

            launcher_Gallery.launch(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns code 0 and ends the screen, so only picked files are deleted in onDestroy
        // and the database stays unchanged. The menu key is consumed and does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("code", 0);
            setResult(RESULT_OK, intent);

            finish();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns whether the gallery may open now. Android 13 checks READ_MEDIA_IMAGES with code 1.
     * Android 14 and later also accept selected-photo access with code 2. Android 10 to 12 check
     * READ_EXTERNAL_STORAGE with code 3, and older versions check WRITE_EXTERNAL_STORAGE with code
     * 4. When the check fails, the method shows a dialog whose OK button requests that code's
     * permissions, using the code as the request code.
     */
    public boolean checkPermission() {
        boolean result = true;
        int is = 0;

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int is1 = 0;

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                result = true;
                is1 = 1;
            } else {
                result = false;
                is1 = 0;
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Partial (user-selected) access also counts as granted
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                }

                // On Android 14 and later, full access keeps isGalleryAllPhoto true, and
                // selected-only access (is1 still 0 while result is true) sets it to false.
                if(result) {
                    if(is1 == 1) {
                        isGalleryAllPhoto = true;
                    } else {
                        isGalleryAllPhoto = false;
                    }
                }

                is = 2;
            } else {
                is = 1;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
            }

            is = 3;
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
            }

            is = 4;
        }

        if(!result) {
            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "",
                    getResources().getString(R.string.main_photo_gallery_permi_alert_title),
                    getResources().getString(R.string.main_photo_gallery_permi_alert_msg),
                    getResources().getString(R.string.ok),
                    getResources().getString(R.string.cancel));

            final int permiCode = is;

            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    if(permiCode == 1) {
                        ActivityCompat.requestPermissions(CustomPhotoSettingActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, permiCode);
                    } else if(permiCode == 2) {
                        ActivityCompat.requestPermissions(CustomPhotoSettingActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, permiCode);
                    } else if (permiCode == 3) {
                        ActivityCompat.requestPermissions(CustomPhotoSettingActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permiCode);
                    } else if (permiCode == 4) {
                        ActivityCompat.requestPermissions(CustomPhotoSettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permiCode);
                    }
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

        return result;
    }

    /**
     * Maps the request code back to the single permission it watches. For code 2 that is the
     * selected-photo permission. A grant clicks rl_photo to run showGallery again, leaving
     * updatePos as it was so a pending replacement still targets the tapped photo. A denial opens
     * the settings prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        String permiStr = "";

        if(requestCode == 1) {
            permiStr = Manifest.permission.READ_MEDIA_IMAGES;
        } else if(requestCode == 2) {
            permiStr = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
        } else if(requestCode == 3) {
            permiStr = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else if(requestCode == 4) {
            permiStr = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        if(!CommonUtil.nvl(permiStr).equals("")) {
            for(int i=0; i<permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if(permission.equals(permiStr)) {
                    if(grantResult == PackageManager.PERMISSION_GRANTED) {
                        try {
                            rl_photo.performClick();
                        } catch(Exception e) {

                        }
                    } else {
                        checkPermissionAlert();
                    }
                }
            }
        }
    }

    /**
     * Its OK button opens this app's system details page, where the user can grant the permission
     * by hand.
     */
    private void checkPermissionAlert() {
        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "",
                getResources().getString(R.string.photo_read_permi_title_v2),
                getResources().getString(R.string.photo_read_permi_msg_v2),
                getResources().getString(R.string.file_write_permi_btn),
                getResources().getString(R.string.cancel));

        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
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

    public void setResultLauncher() {
        launcher_CustomPhotoSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == RESULT_OK) {
                    // This callback does not add the returned path to delPhotoTemp, so files named
                    // by the select screen are never deleted by this activity.
                    String photoPath = result.getData().getStringExtra("imagePath");
                    int pos = 0;

                    // Replaces the entry at updatePos and marks it isUpdate, so save updates its
                    // row if it has one. For example, with three photos and the second one tapped,
                    // updatePos 1 is replaced and the pager reopens on page 1. An index past the
                    // end changes nothing, but it is still used as the page.
                    if(updatePos > -1) {
                        for(int i=0; i<photoItemArr.size(); i++) {
                            if(i == updatePos) {
                                photoItemArr.get(i).typeOption = CommonUtil.nvl(photoPath);
                                photoItemArr.get(i).isUpdate = true;
                                break;
                            }
                        }

                        pos = updatePos;
                    } else {
                        // Appends a new entry with idx 0, which save later inserts, and the pager
                        // opens on it as the last page.
                        CustomItemSubItem item = new CustomItemSubItem();
                        item.idx = 0;
                        item.groupIdx = groupIdx;
                        item.contentIdx = contentIdx;
                        item.itemIdx = itemIdx;
                        item.type = "PHOTO";
                        item.typeOption = CommonUtil.nvl(photoPath);
                        item.typeSubOption = "";
                        item.orderNum = 0;

                        photoItemArr.add(item);

                        pos = photoItemArr.size() - 1;
                    }

                    showPhotoViewCheck();

                    viewPagerReplace(pos);

                    updatePos = -1;

                    // The add buttons stay hidden after any pick, and only the delete handler
                    // shows them again.
                    rl_photo.setVisibility(View.GONE);
                    rl_image.setVisibility(View.GONE);
                }
            }
        });

        // A drawing from PlayActivity is handled as a gallery pick: both return a file of this screen's own.
        ActivityResultCallback<ActivityResult> photoFileResult = new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    imagePath = data.getStringExtra("imagePath");

                    boolean isEdit = data.getBooleanExtra("isEdit", false);

                    // Queued at once so the file is removed if the screen closes without saving.
                    // Save spares it while an item still uses it. If it is replaced before saving,
                    // the old picked file is no longer referenced and is deleted.
                    delPhotoTemp.add(imagePath);

                    int pos = 0;

                    if(updatePos > -1) {
                        for(int i=0; i<photoItemArr.size(); i++) {
                            if(i == updatePos) {
                                photoItemArr.get(i).typeOption = CommonUtil.nvl(imagePath);
                                photoItemArr.get(i).isUpdate = true;
                                break;
                            }
                        }

                        pos = updatePos;
                    } else {
                        CustomItemSubItem item = new CustomItemSubItem();
                        item.idx = 0;
                        item.groupIdx = groupIdx;
                        item.contentIdx = contentIdx;
                        item.itemIdx = itemIdx;
                        item.type = "PHOTO";
                        item.typeOption = CommonUtil.nvl(imagePath);
                        item.typeSubOption = "";
                        item.orderNum = 0;

                        photoItemArr.add(item);

                        pos = photoItemArr.size() - 1;
                    }

                    showPhotoViewCheck();

                    viewPagerReplace(pos);

                    updatePos = -1;

                    rl_photo.setVisibility(View.GONE);
                    rl_image.setVisibility(View.GONE);
                }
            }
        };
        launcher_Gallery = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), photoFileResult);
        launcher_Play = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), photoFileResult);
    }

    /**
     * Shows one page per entry of the activity's shared list. Each page reads the activity's
     * colour fields and updates updatePos, delPhotoItemArr and the add buttons directly.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<CustomItemSubItem> photoItemArr = new ArrayList<>();

        public ImagePagerAdapter(Context context, ArrayList<CustomItemSubItem> photoItemArr) {
            // Keeps the caller's list instance rather than a copy, so in-place edits to
            // photoItemArr change what getCount and the pages see.
            this.photoItemArr = photoItemArr;
        }

        @Override
        public int getCount() {
            return photoItemArr.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == ((View) obj);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.calendar_add_pager_item, null);

            ImageView iv_photo = (ImageView)view.findViewById(R.id.iv_photo);
            RelativeLayout rl_delete = (RelativeLayout)view.findViewById(R.id.rl_delete);
            ImageView iv_delete = (ImageView)view.findViewById(R.id.iv_delete);

            LinearLayout ll_rect = (LinearLayout)view.findViewById(R.id.ll_rect);

            iv_delete.setColorFilter(color9);

            boolean isFCharImage = false;

            try {
                GradientDrawable shape = (GradientDrawable) ll_rect.getBackground();
                shape.setColor(bgColor);
                shape.setStroke((int) CommonUtil.convertDpToPixel(1.0f, CustomPhotoSettingActivity.this), lineColor);
            } catch(Exception e) {

            }

            try {
                GradientDrawable shape = (GradientDrawable) rl_delete.getBackground();
                shape.setColor(nextBgColor);
                shape.setStroke(1, lineColor);
            } catch(Exception e) {

            }

            // A value that contains the character marker and has no dot is loaded as a built-in
            // image through CharUtil and centre-cropped. Any other value is loaded as a local file
            // path.
            if(CommonUtil.nvl(photoItemArr.get(position).typeOption).indexOf("ste_7280_char") > -1 && CommonUtil.nvl(photoItemArr.get(position).typeOption).indexOf(".") == -1) {
                Glide.with(CustomPhotoSettingActivity.this)
                        .load(CharUtil.getCharImage(CustomPhotoSettingActivity.this, CommonUtil.nvl(photoItemArr.get(position).typeOption)))
                        .apply(new RequestOptions().centerCrop().dontAnimate().dontTransform())
                        .into(iv_photo);

                isFCharImage = true;
            } else {
                Glide.with(CustomPhotoSettingActivity.this)
                        .load("file://"+ CommonUtil.nvl(photoItemArr.get(position).typeOption))
                        .apply(new RequestOptions().dontAnimate().dontTransform())
                        .into(iv_photo);

                isFCharImage = false;
            }

            boolean finalIsFCharImage = isFCharImage;
            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position was fixed when the page was created, so the guard ignores taps that
                    // come after deletions have shortened the list.
                    if(photoItemArr.size() <= position) {
                        return ;
                    }

                    updatePos = position;

                    // A character image is replaced through the photo select screen. A photo file
                    // is replaced through the gallery, which again checks payment and permission.
                    if(finalIsFCharImage) {
                        if(updatePos > -1) {
                            showPhotoSelect();
                        }
                    } else {
                        if(updatePos > -1) {
                            showGallery();
                        }
                    }
                }
            });

            rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(photoItemArr.size() <= position) {
                        return ;
                    }

                    // Only entries that already have a row are queued for deletion from the
                    // database. An unsaved entry is simply dropped, and its file is already in
                    // delPhotoTemp.
                    if(photoItemArr.get(position).idx > 0) {
                        delPhotoItemArr.add(photoItemArr.get(position));
                    }

                    // Rebuilds the list in place instead of assigning a new one, so every holder
                    // of this instance keeps seeing the same list.
                    ArrayList<CustomItemSubItem> tempArr = new ArrayList<>();

                    for(int i=0; i<photoItemArr.size(); i++) {
                        tempArr.add(photoItemArr.get(i));
                    }

                    photoItemArr.clear();

                    for(int i=0; i<tempArr.size(); i++) {
                        if(i != position) {
                            photoItemArr.add(tempArr.get(i));
                        }
                    }

                    showPhotoViewCheck();

                    // Moves the pager to the previous page. Deleting page 2 shows page 1, and
                    // deleting page 0 stays on 0.
                    int pprPos = position;

                    if(pprPos > 0) {
                        pprPos = pprPos - 1;
                    }

                    if(pprPos < 0) {
                        pprPos = 0;
                    }

                    viewPagerReplace(pprPos);

                    // After a delete both add buttons are shown, even when other photos remain.
                    rl_photo.setVisibility(View.VISIBLE);
                    rl_image.setVisibility(View.VISIBLE);
                }
            });

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }
    }

    /**
     * Orders MultiItem values by data5 read as an integer, from smallest to largest. If the first
     * value fails to parse, both count as 0 and compare equal. If only the second fails, the
     * second counts as 0.
     */
    static class NoAscCompare implements Comparator<MultiItem> {

        @Override
        public int compare(MultiItem obj1, MultiItem obj2) {
            int ret = 0;

            int st = 0;
            int st2 = 0;

            try {
                st = Integer.parseInt(obj1.data5);
                st2 = Integer.parseInt(obj2.data5);
            } catch(Exception e) {
                st2 = 0;
            }

            if (st < st2) {
                ret = -1;
            } else if (st > st2) {
                ret = 1;
            } else {
                ret = 0;
            }

            return ret;
        }
    }

}
