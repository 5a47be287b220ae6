/*
 * Builds the list of photos attached to one calendar date and saves it when the user confirms.
 * Rows for the date are read through SQLiteProc into photoItemArr, which is the same list object
 * the pager adapter shows. Adding, replacing, deleting, reordering and choosing a position only
 * change that list and a few fields in memory. Save writes new rows, updates replaced ones, stores
 * the order and position, deletes removed rows and deletes files queued in delPhotoTemp. The
 * result launchers are registered in onCreate and must exist before any click can launch another
 * screen.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import kr.co.cysaria.schmemo.Gallery.GalleryActivity;
import kr.co.cysaria.schmemo.Gallery.ImageUtil;
import kr.co.cysaria.schmemo.Gallery.MediaScanner;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CharUtil;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.ExtendedViewPager;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class CalendarAddActivity extends BaseActivity {

    private String photoPath = "";
    private String imageName = "";

    /**
     * Each launcher is registered in setResultLauncher; its RESULT_OK callback changes
     * photoItemArr and then rebuilds the pager.
     */
    private ActivityResultLauncher<Intent> launcher_CustomPhotoSelect;
    private ActivityResultLauncher<Intent> launcher_Gallery;
    private ActivityResultLauncher<Intent> launcher_Sort;
    private ActivityResultLauncher<Intent> launcher_Play;

    private SQLiteProc sqliteProc;

    private SchMemoApplication m_app;

    private LinearLayout ll_root;
    private LinearLayout ll_top;
    private LinearLayout ll_top_round;
    private LinearLayout ll_body;
    private LinearLayout ll_pop;
    private RelativeLayout rl_photo;
    private RelativeLayout rl_more;
    private RelativeLayout rl_image;
    private RelativeLayout rl_pen;
    private TextView tv_title;
    private TextView tv_msg;
    private TextView tv_save;
    private ImageView iv_photo_select;
    private ImageView iv_image_select;
    private ImageView iv_pen;
    private ImageView iv_more;

    private ExtendedViewPager view_pager;

    /**
     * Replaced with a new instance in viewPagerReplace each time the list changes, so always read
     * the current field rather than keeping a reference.
     */
    private ImagePagerAdapter adapter;

    /**
     * Key for every SQLite read and write in this screen, taken from the "date" extra.
     */
    private String date = "";
    /**
     * The intent value is overwritten in onCreate by the stored value. An empty value means no
     * position, otherwise "T" or "B" as picked in the position dialog; it reaches the database
     * only through setCalendarPhotoPosition on save.
     */
    private String photoPosition = "";
    /**
     * Path from the most recent gallery or drawing result; on save, a path containing "PAINT_" is
     * also exported as a PNG to the device gallery.
     */
    private String imagePath = "";

    /**
     * Both sizes must be above 0, otherwise showGallery silently opens nothing after the payment
     * and permission checks.
     */
    private int drawWidth = 0;  //달력 이미지 영역 너비
    private int drawHeight = 0; //달력 이미지 영역 높이

    private PopupWindow popMenu;

    private String updateImagePath = "";

    /**
     * Besides save, onDestroy deletes every path still listed here, so files created this session
     * are removed when the screen is left without saving.
     */
    private ArrayList<String> delPhotoTemp; //기존 이미지와 새로 추가된 이미지에서 최종 중복 제거된 이미지 목록
    /**
     * File paths of the rows loaded at open, not counting character images; on save they are
     * merged into delPhotoTemp so that files no longer used by any item get deleted.
     */
    private ArrayList<String> lastPhotoTemp;

    private int idx = 0;
    /**
     * Working list shared with the adapter by reference, so it is changed in place and never
     * reassigned after onCreate; an idx of 0 marks an item with no database row yet.
     */
    private ArrayList<MultiItem> photoItemArr;
    /**
     * Removed items that already had a row (idx above 0); their rows are deleted only on save.
     */
    private ArrayList<MultiItem> delPhotoItemArr;

    /**
     * -1 means the next gallery result is appended; 0 or more means it replaces the item at that
     * index. Set by tapping a page, reset by the add-photo button and by viewPagerReplace.
     */
    private int updatePos = -1;
    private int currentPos = 0;

    /**
     * Refreshed in every onResume; when false, gallery and drawing open the payment prompt
     * instead.
     */
    private boolean isPayment = false;
    private AlertDialog ad;

    //COMMON COLOR START
    private int alertDialogColor = 0;
    private int cardBgColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointBgColor = 0;
    private int bgColor = 0;
    private int nextBgColor = 0;
    private int lineColor = 0;
    private int color9 = 0;
    //COMMON COLOR END

    private boolean isGalleryAllPhoto = true;

    /**
     * Reads the extras, loads the date's rows, sets up the pager, then wires clicks, colors and
     * result launchers in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature has to be requested before setContentView; any failure is ignored so
        // the screen still opens.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch(Exception e) {}

        setContentView(R.layout.activity_calendar_add);

        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        photoPosition = intent.getStringExtra("photoPosition");
        // A missing extra gives 0, which later blocks showGallery.
        drawWidth = intent.getIntExtra("drawWidth",0);
        drawHeight = intent.getIntExtra("drawHeight",0);

        delPhotoTemp = new ArrayList<>();
        lastPhotoTemp = new ArrayList<>();
        idx = 0;
        photoItemArr = new ArrayList<>();
        delPhotoItemArr = new ArrayList<>();

        sqliteProc = new SQLiteProc(this);

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        rl_photo = (RelativeLayout) findViewById(R.id.rl_photo);
        rl_pen = (RelativeLayout) findViewById(R.id.rl_pen);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_top_round = (LinearLayout) findViewById(R.id.ll_top_round);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        ll_pop = (LinearLayout) findViewById(R.id.ll_pop);
        iv_pen = (ImageView) findViewById(R.id.iv_pen);
        iv_photo_select = (ImageView) findViewById(R.id.iv_photo_select);
        iv_image_select = (ImageView) findViewById(R.id.iv_image_select);
        rl_image = (RelativeLayout) findViewById(R.id.rl_image);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_save = (TextView) findViewById(R.id.tv_save);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        view_pager = (ExtendedViewPager) findViewById(R.id.view_pager);

        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        //중앙 미리보기 이미지 정가운데로 배치
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int dpWidth = (int) CommonUtil.convertPixelsToDp(screenWidth, this);
        float marginWidth = (dpWidth - 216) / 2.0F;
        int space = (int) CommonUtil.convertDpToPixel(marginWidth, this);
        // Without this, the padding area would clip the neighbouring pages instead of showing
        // them.
        view_pager.setClipToPadding(false);
        view_pager.setPadding( space, 0, space, 0);
        view_pager.setPageMargin(0);

        // Replaces the position passed in the intent with the one stored for this date.
        photoPosition = CommonUtil.nvl(sqliteProc.getCalendarPhotoPosition(date));
        photoItemArr = sqliteProc.getCalendarAddItem(date);

        // Keeps every loaded path except character images, which are entries whose data4 contains
        // "ste_7280_char" and has no "."; those are not files, so they must never reach the delete
        // list.
        for (int i = 0; i < photoItemArr.size(); i++) {
            if (CommonUtil.nvl(photoItemArr.get(i).data4).indexOf("ste_7280_char") <= -1 || CommonUtil.nvl(photoItemArr.get(i).data4).indexOf(".") != -1) {
                lastPhotoTemp.add(CommonUtil.nvl(photoItemArr.get(i).data4));
            }
        }

        showPhotoViewCheck();

        // The adapter receives photoItemArr itself, not a copy, so in-place edits from the delete
        // button reach both.
        adapter = new ImagePagerAdapter(this, photoItemArr);
        view_pager.setAdapter(adapter);
        // Keeps up to three pages on each side alive, so peeking neighbours are not rebuilt while
        // swiping.
        view_pager.setOffscreenPageLimit(3);

        setOnClickEvent();
        setFontStyle();
        // registerForActivityResult has to be called before the activity starts, which is why this
        // runs in onCreate and not on first use.
        setResultLauncher();

        try {
            Animation pushDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move_b);
            ll_pop.startAnimation(pushDownAnim);
        } catch (Exception e) {}
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume so that coming back from PaymentActivity unlocks gallery and
        // drawing without reopening the screen.
        isPayment = CommonUtil.paymentCheck(this);

        if(m_app != null) {
            // Clears the application's isLockCancel flag each time this screen comes to the front.
            m_app.isLockCancel = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After a save the list has just been cleared, so nothing more is deleted; after back or
        // the top area it still holds the gallery and drawing outputs of this session, and those
        // files are removed.
        for(int i=0;i<delPhotoTemp.size();i++) {
            CommonUtil.fileDelete(delPhotoTemp.get(i) );
        }
    }

    private void setOnClickEvent() {
        rl_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image is appended by launcher_CustomPhotoSelect; its path is not
                // queued for deletion.
                Intent intent = new Intent(CalendarAddActivity.this, CustomPhotoSelectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcher_CustomPhotoSelect.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Leaves without saving, like the back key: RESULT_OK with isSave false, and onDestroy
        // then deletes this session's new files.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isSave", false);
                CalendarAddActivity.this.setResult(Activity.RESULT_OK, intent);
                CalendarAddActivity.this.finish();
                CalendarAddActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Toggles the more popup under the tapped view; if the screen location can't be read, the
        // popup is placed from (0, 0).
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mOriginalX = 0;
                int mOriginalY = 0;

                try {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);

                    mOriginalX = location[0];
                    mOriginalY = location[1];
                } catch (Exception e) {}

                // popMenu is null until the popup is first opened.
                if(popMenu == null || !popMenu.isShowing()) {
                    Point point = new Point();
                    point.x = mOriginalX;
                    point.y = mOriginalY;
                    showMorePopupView(point);
                } else {
                    popMenu.dismiss();
                }
            }
        });

        // Saves everything in one pass: file cleanup list, row inserts and updates, idx backfill,
        // order, position, row deletes, file deletes, optional export, then returns isSave true.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every original file becomes a delete candidate here; the next block removes the
                // ones still in use.
                if(lastPhotoTemp.size() > 0) {  //기존 이미지 중 최종 이미지 목록과 중복되는 이미지 제거
                    for(int i=0;i<lastPhotoTemp.size();i++) {
                        delPhotoTemp.add(lastPhotoTemp.get(i) );
                    }
                }

                // Skipped when the list is empty, so then every original file and every new file
                // of this session stays in delPhotoTemp and gets deleted.
                if(photoItemArr.size() > 0) {   //최종 이미지 목록에서 최종 중복 제거된 이미지 목록을 매치하여 중복 제거 목록에 없을 경우 기존 중복 제거 목록에서 삭제
                    // The HashSet drops duplicate paths; order is lost, which does not matter for
                    // deletion.
                    Set<String> set = new HashSet<>(delPhotoTemp);
                    ArrayList<String> newDelPhotoTemp = new ArrayList<>(set);
                    delPhotoTemp.clear();

                    // Keeps only paths that no final item uses; for example, originals A and B
                    // with B replaced by a new gallery file C give candidates {A, B, C}, and with
                    // final items A and C only B is deleted.
                    for(int i=0;i<newDelPhotoTemp.size();i++) {
                        boolean inCheck = true;

                        for(int j=0;j<photoItemArr.size();j++) {
                            if(newDelPhotoTemp.get(i).equals(CommonUtil.nvl(photoItemArr.get(j).data4))) {  //최종 중복 제거된 이미지 목록과 최종 이미지 목록이 같은 경우는 중복 제거 목록에서 제거
                                inCheck = false;
                                break;
                            }
                        }

                        if (inCheck) {
                            delPhotoTemp.add(newDelPhotoTemp.get(i)); //최종 중복 제거된 이미지 목록과 최종 이미지 목록이 다른 경우는 중복 제거 목록에 추가
                        }
                    }

                    // New items (idx 0) are inserted with data5 set to their 1-based place; saved
                    // items are written again only when a gallery replace marked them "UPDATE",
                    // which stores the new path under the same idx.
                    for(int i=0;i<photoItemArr.size();i++) {    //최종 이미지 목록이 기존 이미지 리스트와 다를 경우 재 저장
                        if(photoItemArr.get(i).idx == 0) {
                            MultiItem item = new MultiItem();
                            item.data1 = "CALENDAR_ADD";
                            item.data2 = "CALENDAR_PHOTO";
                            item.data3 = date;
                            item.data4 = CommonUtil.nvl(photoItemArr.get(i).data4);
                            item.data5 = Integer.toString(i + 1);
                            sqliteProc.setMultiInfo(item);
                        } else {
                            if(CommonUtil.nvl(photoItemArr.get(i).data20).equals("UPDATE")) {   //이미지 변경건에 대해서는 업데이트 처리
                                MultiItem item = new MultiItem();
                                item.data1 = "CALENDAR_ADD";
                                item.data2 = "CALENDAR_PHOTO";
                                item.data3 = date;
                                item.data4 = CommonUtil.nvl(photoItemArr.get(i).data4);
                                item.idx = photoItemArr.get(i).idx;
                                sqliteProc.setCalendarAddUpdate(item);
                            }
                        }
                    }

                    // Reloads the rows to learn the idx of the items just inserted, matching by
                    // path. Ids already owned by kept or removed items are skipped, so a new item
                    // whose path equals an existing row's, or two new items with one path, each
                    // get a different row.
                    ArrayList<MultiItem> newMultiItem = sqliteProc.getCalendarAddItem(date);
                    Set<Integer> usedIdx = new HashSet<>();
                    for(MultiItem m : photoItemArr) if(m.idx > 0) usedIdx.add(m.idx);
                    // Removed rows are still in the table at this point, so their ids must be
                    // excluded too.
                    for(MultiItem m : delPhotoItemArr) if(m.idx > 0) usedIdx.add(m.idx);
                    for(int i=0;i<photoItemArr.size();i++) {
                        if(photoItemArr.get(i).idx == 0) {
                            for(int j=0;j<newMultiItem.size();j++) {
                                if(CommonUtil.nvl(photoItemArr.get(i).data4).equals(CommonUtil.nvl(newMultiItem.get(j).data4))
                                        && !usedIdx.contains(newMultiItem.get(j).idx)) {
                                    photoItemArr.get(i).idx = newMultiItem.get(j).idx;
                                    usedIdx.add(newMultiItem.get(j).idx);
                                    break;
                                }
                            }
                        }
                    }

                    // Renumbers data5 as 1..n in the current list order; this runs after the idx
                    // backfill so new items carry their row idx when the order is stored.
                    for (int i = 0; i < photoItemArr.size(); i++) {   //최종 이미지 목록 재 정렬 정보 저장
                        photoItemArr.get(i).data5 = Integer.toString((i + 1));
                    }
                    sqliteProc.setCalendarAddSort(photoItemArr);
                }

                // Runs even when the list is empty, so a position change is saved on its own.
                setCalendarPhotoPosition();

                // Rows are deleted only after the sort write, so none of the earlier steps see a
                // missing row.
                for(int i=0;i<delPhotoItemArr.size();i++) {
                    if(delPhotoItemArr.get(i).idx > 0 ) {
                        sqliteProc.calendarAddDelete(delPhotoItemArr.get(i).idx);
                    }
                }

                // Deletes the files of removed or replaced photos and of new images that ended up
                // unused.
                for(int i=0;i<delPhotoTemp.size();i++) {
                    CommonUtil.fileDelete(delPhotoTemp.get(i) );
                }

                delPhotoTemp.clear();

                // When the last gallery or drawing result is a drawing (path contains "PAINT_"), a
                // PNG copy named "nabi_" plus the current Unix seconds plus ".png" is added to the
                // device gallery.
                if (CommonUtil.nvl(imagePath).indexOf("PAINT_") >-1) {
                    int apiVersion = android.os.Build.VERSION.SDK_INT;
                    try {
                        // API 29 and above decodes the bitmap and hands it to ImageUtil.saveImage;
                        // older versions copy the file into CommonUtil.getPhotoPath and run
                        // MediaScanner on it. Any failure is ignored so the save still finishes.
                        if (apiVersion >= 29) {
                            Bitmap bmp = ImageUtil.getBitmapImage(imagePath, 1920);
                            String image_init = "nabi_";
                            long lastModTime = System.currentTimeMillis() / 1000;
                            String image_name = image_init + lastModTime + ".png";
                            ImageUtil.saveImage(CalendarAddActivity.this, bmp, image_name, "image/png");
                        } else {
                            String sdcardPath = CommonUtil.getPhotoPath();
                            String image_init = "nabi_";
                            long lastModTime = System.currentTimeMillis()/1000;
                            String image_name = image_init + lastModTime + ".png";
                            ImageUtil.SaveBitmapToFile_PNG(imagePath, sdcardPath, image_name,1920);// 원본이미지 Gallery 에 등록
                            new MediaScanner(getApplicationContext(), new File(sdcardPath +"/"+ image_name));
                        }
                    } catch (Exception e) {}
                }

                for(int i=0; i<delPhotoTemp.size(); i++) {
                    if (CommonUtil.nvl(imagePath).equals(delPhotoTemp.get(i))) {
                        delPhotoTemp.remove(i);
                        break;
                    }
                }

                if(m_app != null) {
                    // Raises the application's isCalendarReload flag after the database has been
                    // changed.
                    m_app.isCalendarReload = true;
                }

                Intent intent = new Intent();
                intent.putExtra("isSave", true);
                CalendarAddActivity.this.setResult(Activity.RESULT_OK, intent);
                CalendarAddActivity.this.finish();
                CalendarAddActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 makes the gallery result append a new item instead of replacing one.
                updatePos = -1;
                showGallery();
            }
        });

        rl_pen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drawing needs payment; without it a prompt offers PaymentActivity, and onResume
                // rechecks payment on return.
                if(!isPayment) {
                    SelectYnDialog dialog = SelectYnDialog.newInstance(1, "",
                            getResources().getString(R.string.premium_payment_title_v2),
                            getResources().getString(R.string.calendar_photo_payment_msg),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(CalendarAddActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            CalendarAddActivity.this.startActivity(intent);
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
                    Intent intent = new Intent(CalendarAddActivity.this, PlayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("isCalendarAdd", true);
                    // The drawing screen's result is appended by launcher_Play.
                    launcher_Play.launch(intent);
                }
            }
        });
    }



    /**
     * Applies fonts and theme colors and copies the shared colors into the fields the adapter and
     * popup read later. Each GradientDrawable cast sits in its own try, so a background of another
     * type is left as it is.
     */
    private void setFontStyle() {

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_save, 16);
        CommonUtil.setFontType(this, tv_msg, 15);

        //COMMON COLOR START
        UserManager userManager = UserManager.getInstance();
        int isDarkMode = userManager.isDarkMode;
        iconType = userManager.iconType;
        bgColor = userManager.bgColor;
        textColor = userManager.textColor;
        int pointTextColor = userManager.pointTextColor;
        pointBgColor = userManager.pointBgColor;
        int disableTextColor = userManager.disableTextColor;
        int satTextColor = userManager.satTextColor;
        int sunTextColor = userManager.sunTextColor;
        alertDialogColor = userManager.alertDialogColor;
        lineColor = userManager.lineColor;
        int focusTextColor = userManager.focusTextColor;
        int statusTextColor = userManager.statusTextColor;
        int dialogBgColor = userManager.dialogBgColor;
        cardBgColor = userManager.cardBgColor;
        nextBgColor = userManager.nextBgColor;
        int color8 = userManager.color8;
        color9 = userManager.color9;
        int color13 = userManager.color13;
        //COMMON COLOR END

        //중앙 팝업 배경색
        ll_body.setBackgroundColor(dialogBgColor);

        //중앙 팝업 상단 라운드 색상
        try {
            GradientDrawable drawable = (GradientDrawable) ll_top_round.getBackground();
            drawable.setColor(dialogBgColor);
        } catch (Exception e) {}

        //사진추가
        try {
            GradientDrawable drawable = (GradientDrawable) rl_photo.getBackground();
            drawable.setColor(cardBgColor);
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, this), cardBgColor);
        } catch (Exception e) {}

        //이미지추가
        try {
            GradientDrawable drawable = (GradientDrawable) rl_image.getBackground();
            drawable.setColor(cardBgColor);
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, this), cardBgColor);
        } catch (Exception e) {}

        //낙서추가
        try {
            GradientDrawable drawable = (GradientDrawable) rl_pen.getBackground();
            drawable.setColor(cardBgColor);
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, this), cardBgColor);
        } catch (Exception e) {}

        tv_title.setTextColor(textColor);
        tv_save.setTextColor(color13);
        tv_msg.setTextColor(textColor);

        iv_more.setColorFilter(color9);
        iv_photo_select.setColorFilter(color9);
        iv_pen.setColorFilter(color9);

        try {
            GradientDrawable drawable = (GradientDrawable) tv_save.getBackground();
            drawable.setColor(color8);
        } catch (Exception e) {}

    }
    /**
     * Must follow every change in the list's length: an empty list shows the message and hides the
     * pager.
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
     * Builds a new adapter over the same list instead of only notifying, because the default
     * PagerAdapter.getItemPosition keeps existing pages, which would show stale images. The
     * listeners on each page capture their position at creation, so rebuilding also gives them
     * current positions.
     */
    private void viewPagerReplace(int position) {

        // Clears any pending replace target so a later gallery result can't overwrite an index
        // that no longer refers to the same item.
        updatePos = -1;
        adapter = new ImagePagerAdapter(this, photoItemArr);
        view_pager.setAdapter(adapter);
        view_pager.setOffscreenPageLimit(3);

        adapter.notifyDataSetChanged();

        view_pager.setCurrentItem(position);
    }

    /**
     * Shows one page per item of the activity's list and reads the activity's color fields and
     * updatePos.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private Context mContext;
        /**
         * The empty list set here is replaced by the constructor argument.
         */
        private ArrayList<MultiItem> photoItemArr = new ArrayList<>();

        public ImagePagerAdapter(Context context, ArrayList<MultiItem> items) {
            mContext = context;
            photoItemArr = items;
        }

        @Override
        public int getCount() {
            return photoItemArr.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's key object is its own view, because instantiateItem returns the view
            // itself.
            return view == ((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and added to the container below, as PagerAdapter
            // requires.
            View view = inflater.inflate(R.layout.calendar_add_pager_item, null);

            ImageView iv_photo = view.findViewById(R.id.iv_photo);
            RelativeLayout rl_delete = view.findViewById(R.id.rl_delete);
            LinearLayout ll_rect = view.findViewById(R.id.ll_rect);

            ImageView iv_delete = view.findViewById(R.id.iv_delete);
            iv_delete.setColorFilter(color9);

            try {
                GradientDrawable drawable = (GradientDrawable) ll_rect.getBackground();
                drawable.setColor(bgColor);
                drawable.setStroke((int) CommonUtil.convertDpToPixel(1, mContext), lineColor);
            } catch (Exception e) {}

            try {
                GradientDrawable drawable = (GradientDrawable) rl_delete.getBackground();
                drawable.setColor(nextBgColor);
                drawable.setStroke(1, lineColor);
            } catch (Exception e) {}

            boolean isCharImage = false;
            if (CommonUtil.nvl(photoItemArr.get(position).data4).indexOf("ste_7280_char") > -1
                    && CommonUtil.nvl(photoItemArr.get(position).data4).indexOf(".") == -1) {

                Glide.with(CalendarAddActivity.this)
                        .load(CharUtil.getCharImage(CalendarAddActivity.this, CommonUtil.nvl(photoItemArr.get(position).data4)))
                        .apply(new RequestOptions().centerCrop().dontAnimate().dontTransform())
                        .into(iv_photo);
                isCharImage = true;
            } else {
                Glide.with(CalendarAddActivity.this)
                        .load("file://" + CommonUtil.nvl(photoItemArr.get(position).data4))
                        .apply(new RequestOptions().dontAnimate().dontTransform())
                        .into(iv_photo);
            }

            final boolean isCharImageFinal = isCharImage;
            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position can point past the end once the list has shrunk, so
                    // the tap is ignored then.
                    if(photoItemArr.size() <= position) return;

                    // Tapping a file image opens the gallery to replace that item. A character
                    // image only records the index and opens nothing.
                    updatePos = position;
                    if(!isCharImageFinal) {
                        showGallery();
                    }
                }
            });

            rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same stale-position guard as the tap handler.
                    if(photoItemArr.size() <= position) return;

                    // Only items that already have a row need a delete on save; unsaved items are
                    // just dropped.
                    if(photoItemArr.get(position).idx > 0) {
                        delPhotoItemArr.add(photoItemArr.get(position));
                    }

                    // Copies the items, clears the list and refills it without the removed index,
                    // so the list object shared with the adapter stays the same.
                    ArrayList<MultiItem> tempArr = new ArrayList<>();

                    for(int i=0;i<photoItemArr.size();i++) {
                        tempArr.add(photoItemArr.get(i));
                    }

                    photoItemArr.clear();

                    for(int i=0;i<tempArr.size();i++) {
                        if(i != position) {
                            photoItemArr.add(tempArr.get(i));
                        }
                    }

                    showPhotoViewCheck();

                    // Moves to the previous page; deleting index 2 of 4 shows index 1, deleting
                    // index 0 stays on 0.
                    int temp_pos = position;
                    if(temp_pos > 0) {
                        temp_pos--;
                    }

                    if(temp_pos < 0) {
                        temp_pos = 0;
                    }

                    viewPagerReplace(temp_pos);
                }
            });

            // The page must be added to the container before it is returned.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Builds a fresh popup on each open with two actions, reorder and position, and shows it 45dp
     * below the tapped view's top-left point on screen.
     */
    private void showMorePopupView(Point point) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.calendar_add_menu_pop, null);

        LinearLayout ll_bg_view = (LinearLayout) popupView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_sort = (LinearLayout) popupView.findViewById(R.id.ll_sort);
        ImageView iv_sort = (ImageView) popupView.findViewById(R.id.iv_sort);
        TextView tv_sort = (TextView) popupView.findViewById(R.id.tv_sort);
        LinearLayout ll_position = (LinearLayout) popupView.findViewById(R.id.ll_position);
        ImageView iv_position = (ImageView) popupView.findViewById(R.id.iv_position);
        TextView tv_position = (TextView) popupView.findViewById(R.id.tv_position);

        try {
            GradientDrawable bottomDrawable = (GradientDrawable) ll_bg_view.getBackground();
            bottomDrawable.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            bottomDrawable.setColor( bgColor );
        } catch (Exception e) {}

        tv_sort.setTextColor(textColor);
        tv_position.setTextColor(textColor);

        CommonUtil.setFontType(this,tv_sort, 15);
        CommonUtil.setFontType(this,tv_position, 15);
        iv_sort.setColorFilter(color9);
        iv_position.setColorFilter(color9);

        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalendarAddActivity.this, CalendarAddSortActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Sends the current list as a Serializable extra; the sort screen's answer is
                // merged back by path in launcher_Sort.
                intent.putExtra("photoItemArr",photoItemArr);
                intent.putExtra("date",date);
                launcher_Sort.launch(intent);

                // popMenu is set whenever this popup is showing, so the dismiss can't meet null
                // here.
                popMenu.dismiss();
            }
        });

        ll_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.calendar_photo_position_title_v2),
                        getResources().getString(R.string.calendar_photo_position_msg_v2),
                        getResources().getString(R.string.calendar_photo_position_btn1),
                        getResources().getString(R.string.calendar_photo_position_btn2),
                        getResources().getString(R.string.calendar_photo_position_btn3),
                        getResources().getString(R.string.cancel), 4);

                // The choice only changes photoPosition: button 1 clears it, 2 sets "T", 3 sets
                // "B". It is stored on save.
                dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                    @Override
                    public void onSelectBtn1() {
                        photoPosition = "";
                    }
                    @Override
                    public void onSelectBtn2() {
                        photoPosition = "T";
                    }
                    @Override
                    public void onSelectBtn3() {
                        photoPosition = "B";
                    }
                    @Override
                    public void onSelectBtn4() {
                    }
                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectOptionDialog");

                popMenu.dismiss();
            }
        });

        // Each open replaces the previous PopupWindow reference, which the toggle in rl_more
        // relies on.
        popMenu = new PopupWindow(this);
        popMenu.setContentView(popupView);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        popMenu.setWidth(width);
        popMenu.setHeight(height);
        popMenu.setFocusable(true);

        int offsetY = (int) CommonUtil.convertDpToPixel(45, this);

        try {
            // A null background leaves the inflated layout's own drawable as the visible frame.
            popMenu.setBackgroundDrawable(null);
        } catch (Exception e) {}

        popMenu.setAnimationStyle(R.style.PopupAnimation);
        popMenu.showAtLocation(popupView, Gravity.NO_GRAVITY, point.x, point.y + offsetY);
    }

    /**
     * Keeps at most one position row per date: an existing row is deleted when the position is
     * empty and updated otherwise; without a row, one is inserted only for a non-empty position.
     */
    private void setCalendarPhotoPosition() {
        // This local idx hides the field of the same name.
        int idx = sqliteProc.calendarPhotoPositionIdx(date);

        if(idx > 0) {
            if(CommonUtil.nvl(photoPosition).equals("")) {
                sqliteProc.calendarPhotoPositionDelete(idx);
            } else {
                MultiItem item = new MultiItem();
                item.idx = idx;
                item.data1 = "CALENDAR_POSITION";
                item.data2 = "CALENDAR_PHOTO_POSITION";
                item.data3 = CommonUtil.nvl(date);
                item.data4 = CommonUtil.nvl(photoPosition);
                sqliteProc.setCalendarPhotoPositionUpdate(item);
            }
        } else {
            if(!CommonUtil.nvl(photoPosition).equals("")) {
                MultiItem item = new MultiItem();
                item.data1 = "CALENDAR_POSITION";
                item.data2 = "CALENDAR_PHOTO_POSITION";
                item.data3 = CommonUtil.nvl(date);
                item.data4 = CommonUtil.nvl(photoPosition);
                sqliteProc.setMultiInfo(item);
            }
        }
    }

    /**
     * Opens the cropping gallery only after three gates in order: payment, storage permission, and
     * a known drawing area size.
     */
    private void showGallery() {

        if(!isPayment) {
            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "",
                    getResources().getString(R.string.premium_payment_title_v2),
                    getResources().getString(R.string.calendar_photo_payment_msg),
                    getResources().getString(R.string.ok),
                    getResources().getString(R.string.cancel));
            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    Intent intent = new Intent(CalendarAddActivity.this, PaymentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    CalendarAddActivity.this.startActivity(intent);
                }
                @Override
                public void onCancel() {
                }
                @Override
                public void onSelectCancel() {
                }
            });
            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            return;
        }

        // When permission is missing, checkPermission shows its own dialog and returns false; a
        // later grant calls this method again from onRequestPermissionsResult.
        if(checkPermission()) {
            if(drawWidth > 0 && drawHeight > 0) {
                Intent intent = new Intent(this, GalleryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Asks for a crop of exactly the calendar image area's size, so the returned file
                // matches that area.
                intent.putExtra("isCrop", true);
                intent.putExtra("cropType", "self");
                intent.putExtra("cropWidth", drawWidth);
                intent.putExtra("cropHeight", drawHeight);
                intent.putExtra("isLedger", true);
                intent.putExtra("isCameraMenu", false);
                intent.putExtra("isSizeMenu", false);
                intent.putExtra("isGalleryAllPhoto",isGalleryAllPhoto);
                launcher_Gallery.launch(intent);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves without saving, with RESULT_OK and isSave false, and the menu key is
        // consumed without effect.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isSave", false);
            CalendarAddActivity.this.setResult(Activity.RESULT_OK, intent);
            CalendarAddActivity.this.finish();
            CalendarAddActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns whether photos can be read and picks a request code for each API level: 1 on API 33
     * (READ_MEDIA_IMAGES), 2 on API 34 and above (that plus READ_MEDIA_VISUAL_USER_SELECTED), 3 on
     * API 29 to 32 (READ_EXTERNAL_STORAGE), and 4 below API 29 (WRITE_EXTERNAL_STORAGE).
     */
    public boolean checkPermission() {
        //권한 체크
        int apiVersion = android.os.Build.VERSION.SDK_INT;
        int permiCode;
        boolean isCheckPermission = true;

        int permiCheckOk = PackageManager.PERMISSION_GRANTED;   //0

        if (apiVersion >= 33) {
            boolean isAllPhoto;
            if(ActivityCompat.checkSelfPermission(CalendarAddActivity.this,
                    Manifest.permission.READ_MEDIA_IMAGES) == permiCheckOk) {
                isCheckPermission = true;
                isAllPhoto = true;
            } else {
                isCheckPermission = false;
                isAllPhoto = false;
            }
            // On API 34 and above, access to user-selected photos also counts as granted; for
            // example, with only that permission isCheckPermission is true and isAllPhoto false,
            // so the gallery opens limited to those photos. On API 33 isGalleryAllPhoto is left
            // unchanged.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (ActivityCompat.checkSelfPermission(CalendarAddActivity.this,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == permiCheckOk) {
                    isCheckPermission = true;
                }
                if (isCheckPermission) {
                    if (isAllPhoto) isGalleryAllPhoto = true; //전체 허용
                    else isGalleryAllPhoto = false;	//부분 허용
                }
                permiCode = 2;
            } else {
                permiCode = 1;
            }
        } else if (apiVersion >= 29) {
            permiCode = 3;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == permiCheckOk) {
                isCheckPermission = true;
            } else {
                isCheckPermission = false;
            }
        } else {
            permiCode = 4;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == permiCheckOk) {
                isCheckPermission = true;
            } else {
                isCheckPermission = false;
            }
        }

        // Before asking the system, a dialog explains the need; OK requests the permissions with
        // permiCode as the request code, so the result handler can tell which set was asked for.
        if(!isCheckPermission) {
            //권한체크 실패
            final int finalPermiCode = permiCode;
            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "",
                    getResources().getString(R.string.calendar_gallery_permi_alert_title),
                    getResources().getString(R.string.calendar_gallery_permi_alert_msg),
                    getResources().getString(R.string.ok),
                    getResources().getString(R.string.cancel));
            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    if(finalPermiCode == 1) {
                        ActivityCompat.requestPermissions(CalendarAddActivity.this,
                                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, finalPermiCode);
                    } else if (finalPermiCode == 2) {
                        ActivityCompat.requestPermissions(CalendarAddActivity.this,
                                new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, finalPermiCode);
                    } else if (finalPermiCode == 3) {
                        ActivityCompat.requestPermissions(CalendarAddActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, finalPermiCode);
                    } else if (finalPermiCode == 4) {
                        ActivityCompat.requestPermissions(CalendarAddActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, finalPermiCode);
                    }
                }
                @Override
                public void onCancel() {}
                @Override
                public void onSelectCancel() {}
            });
            dialog.show(this.getSupportFragmentManager(), "SelectYnDialog");
        }
        return isCheckPermission;
    }

    /**
     * Maps the request code back to the one permission whose answer decides the outcome; for code
     * 2 only READ_MEDIA_VISUAL_USER_SELECTED is checked. A grant retries showGallery, which runs
     * all its checks again; a denial offers the app settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        String permiText = "";
        if(requestCode == 1) {
            permiText = Manifest.permission.READ_MEDIA_IMAGES;
        } else if(requestCode == 2) {
            permiText = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
        } else if(requestCode == 3) {
            permiText = Manifest.permission.READ_EXTERNAL_STORAGE;

        } else if (requestCode == 4) {
            permiText = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        // Unknown request codes leave permiText empty and are ignored.
        if(!CommonUtil.nvl(permiText).equals("")) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(permiText)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        try {
                            showGallery();
                        } catch (Exception ignored) {}
                    } else {
                        checkPermissionAlert();
                    }
                }
            }
        }

    }

    /**
     * Shown after a denial, because the request may not be shown again; OK opens this app's
     * details page in system settings, built from the package name.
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
                //확인 선택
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
                //취소 선택
            }
        });
        dialog.show(this.getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Registers the four result handlers; each reacts only to RESULT_OK and updates photoItemArr
     * before rebuilding the pager.
     */
    public void setResultLauncher() {
        launcher_CustomPhotoSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();
                            // The custom selector's path is not added to delPhotoTemp, so leaving
                            // without saving doesn't delete it.
                            String selectImagePath = data.getStringExtra("imagePath");

                            MultiItem item = new MultiItem();
                            item.idx = 0;
                            item.data1 = "CALENDAR_ADD";
                            item.data2 = "CALENDAR_PHOTO";
                            item.data3 = CommonUtil.nvl(date);
                            item.data4 = CommonUtil.nvl(selectImagePath);

                            photoItemArr.add(item);
                            showPhotoViewCheck();
                            viewPagerReplace(photoItemArr.size()-1);
                        }
                    }
                }
        );
        launcher_Gallery = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();
                            // The gallery output is queued for deletion at once; it survives only
                            // if a save finds an item still using it.
                            imagePath = data.getStringExtra("imagePath");
                            Boolean isEdit = data.getBooleanExtra("isEdit",false);

                            delPhotoTemp.add(imagePath);

                            int pos = 0;

                            // Replaces the target item's path and marks data20 "UPDATE", so a
                            // saved row is rewritten on save while an unsaved one is inserted with
                            // the new path; otherwise the image is appended and shown. If
                            // updatePos is past the end, nothing is replaced but the pager still
                            // moves to it.
                            if(updatePos > -1) {
                                for (int i = 0; i < photoItemArr.size(); i++) {
                                    if (i == updatePos) {
                                        photoItemArr.get(i).data4 = CommonUtil.nvl(imagePath);
                                        photoItemArr.get(i).data20 = "UPDATE";
                                        break;
                                    }
                                }
                                pos = updatePos;
                            } else {
                                MultiItem item = new MultiItem();
                                item.idx = 0;
                                item.data1 = "CALENDAR_ADD";
                                item.data2 = "CALENDAR_PHOTO";
                                item.data3 = CommonUtil.nvl(date);
                                item.data4 = CommonUtil.nvl(imagePath);

                                photoItemArr.add(item);
                                pos = photoItemArr.size()-1;
                            }

                            showPhotoViewCheck();
                            viewPagerReplace(pos);
                        }
                    }
                }
        );
        launcher_Play = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();
                            // The drawing output is queued for deletion like gallery files and
                            // kept in imagePath for the gallery export on save.
                            imagePath = data.getStringExtra("imagePath");
                            int widthSize = data.getIntExtra("widthSize",0);
                            delPhotoTemp.add(imagePath);

                            MultiItem item = new MultiItem();
                            item.idx = 0;
                            item.data1 = "CALENDAR_ADD";
                            item.data2 = "CALENDAR_PHOTO";
                            item.data3 = CommonUtil.nvl(date);
                            item.data4 = CommonUtil.nvl(imagePath);

                            photoItemArr.add(item);
                            showPhotoViewCheck();
                            viewPagerReplace(photoItemArr.size()-1);
                        }
                    }
                }
        );
        launcher_Sort = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Merges the new order into the existing items instead of taking the
                        // returned objects, so idx and data20 set here are kept.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();
                            if(!data.hasExtra("photoItemArr")) return;
                            ArrayList<MultiItem> sortItemArr = (ArrayList<MultiItem>) data.getSerializableExtra("photoItemArr");

                            if(sortItemArr != null) {
                                for (int i = 0; i < photoItemArr.size(); i++) {
                                    for (int j = 0; j < sortItemArr.size(); j++) {
                                        // Copies each item's order number from the first returned
                                        // entry with the same path; an item with no match keeps
                                        // its old data5.
                                        if (CommonUtil.nvl(photoItemArr.get(i).data4).equals(sortItemArr.get(j).data4)) {
                                            photoItemArr.get(i).data5 = sortItemArr.get(j).data5;
                                            break;
                                        }
                                    }
                                }

                                // Empty numbers become "0" so those items sort to the front.
                                for (int i = 0; i < photoItemArr.size(); i++) {
                                    if (CommonUtil.nvl(photoItemArr.get(i).data5).equals("")) {
                                        photoItemArr.get(i).data5 = "0";
                                    }
                                }
                                // Collections.sort is stable, so equal numbers keep their current
                                // order; returned numbers C=1, A=2, B=3 turn A, B, C into C, A, B.
                                // The new order is stored only on save, when data5 is renumbered.
                                Collections.sort(photoItemArr, new NoAscCompare());

                                viewPagerReplace(0);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Orders items by data5 read as an integer, so "10" comes after "9"; a null or non-numeric
     * value counts as 0.
     */
    static class NoAscCompare implements Comparator<MultiItem> {
        @Override
        public int compare(MultiItem item1, MultiItem item2) {
            int no1 = 0;
            int no2 = 0;
            try { no1 = Integer.parseInt(item1.data5); } catch (Exception e) {}
            try { no2 = Integer.parseInt(item2.data5); } catch (Exception e) {}
            if(no1 < no2) return -1;
            if(no1 > no2) return 1;
            return 0;
        }
    }
}
