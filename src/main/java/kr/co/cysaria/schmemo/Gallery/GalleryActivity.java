/*
 * Shows the device's photos in a grid so the caller can get back one tapped photo, several ticked
 * photos re-saved into app storage, or one photo passed through the crop screen. onCreate reads
 * the caller's options, attaches the adapter to mRenewThumbImageArr and starts a background load.
 * On Android Q and later the load queries MediaStore by id and builds content Uris. Below Q it
 * joins the photo table with the thumbnail table by file path. Either way the list is sorted
 * newest first, copied into a backup list, and LISTVIEW_RELOAD is posted to mHandler so the grid
 * is drawn on the main thread. Ticks arrive at the same handler as message 1000, the album button
 * filters the list from the backup, and the camera button sends a new capture straight to
 * cropping.
 */
package kr.co.cysaria.schmemo.Gallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.provider.MediaStore.Video;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.activity.BaseActivity;
import kr.co.cysaria.schmemo.activity.CropperActivitry;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class GalleryActivity extends BaseActivity {

    /**
     * Message code each loader posts to mHandler once the image list is filled; the handler then
     * shows the grid, hides the loading text and redraws.
     */
    public static final int LISTVIEW_RELOAD = 111;
    private LinearLayout ll_root, ll_title, ll_photo_select, ll_photo_select_edit;
    private RelativeLayout rl_back, rl_save, rl_album, rl_camera;
    private ImageView iv_back, iv_save, iv_album, iv_camera;
    private TextView tv_title, tv_loading, tv_photo_select, tv_photo_select_edit;
    /**
     * Content Uri of the MediaStore row inserted before a camera launch on Q and later; the camera
     * writes into it, the crop step reads it, and the row is deleted when the capture is not
     * confirmed.
     */
    private Uri cameraUri;
    /**
     * All three are registered in setResultLauncher during onCreate, because AndroidX only accepts
     * registration before the activity is started; the click handlers only call launch on them.
     */
    private ActivityResultLauncher<Intent> launcher_Cropper, launcher_Bucket, launcher_ReqCodeCameraImage;
    private MyProgressDialog mProgressDialog;
    /**
     * The adapter draws this list directly, so grid positions index into it and not into the
     * backup; it is emptied and refilled in place when an album is chosen.
     */
    private ArrayList<ImageData> mRenewThumbImageArr = new ArrayList<>();                  // 썸네일 이미지 array
    /**
     * Filled once after loading; the album filter rebuilds the visible list from it instead of
     * querying MediaStore again.
     */
    private ArrayList<ImageData> mRenewThumbImageArr_ALL_BACKUP = new ArrayList<>();      // 앨범 리스트 전체보기 보여주기 위한 백업 데이터
    /**
     * Items the user has ticked, in tick order; the save button walks this list, and unticking
     * removes every entry with the same ImageId.
     */
    private ArrayList<ImageData> mSelectImageArr = new ArrayList<>();                      // 체크된 이미지 array
    /**
     * Entries to preselect after loading: one that starts with "/" is compared with OriImagePath,
     * any other with ImageId.
     */
    private ArrayList<String> mPhotoSelectArr = new ArrayList<>();
    /**
     * sourceUri is the images table both loaders read; thumbUri is the thumbnails table that only
     * the below-Q join reads, since getNewThumbImage declares its own local of the same name.
     */
    private final Uri sourceUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private final Uri thumbUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
    private GridView gridview;
    /**
     * Subscription of the running load; its success callback disposes it once the single result
     * has arrived.
     */
    private Disposable backgroundTask;
    private GalleryAdapter mAdapter;
    private int selectImageCount = 0;
    /**
     * Set in onPause; the below-Q loader checks it before generating each missing thumbnail, so
     * that work stops once the screen is left.
     */
    private boolean thumbImageStop = false;

    /**
     * Count of preselected photos not yet matched in the gallery; each match lowers it by one but
     * not below 0, and the tick limit adds it to the number already ticked.
     */
    public int mPhotoSelectCount = 0;
    public int mPhotoUploadTargetCount = -1;
    /**
     * Upper limit on ticked photos, set to 10 in onCreate; the toggle handler refuses a new tick
     * once ticked items plus mPhotoSelectCount reach it.
     */
    public int MAX_COUNT = 0;

    /**
     * Album id returned by BucketActivity: "ALL" restores the full list, any other value is parsed
     * as a long and compared with BucketImageId.
     */
    private String bucketId = "";
    /**
     * When true a tap on a tile opens the crop screen; when false the tapped photo is returned to
     * the caller at once.
     */
    private boolean isCrop = false;
    private boolean isLedger = false;


    /**
     * Longer side in pixels of the photo last sent to cropping from the grid, e.g. 4032 for a
     * 3024x4032 photo; forwarded as "photoMaxSize" with the crop result.
     */
    private int photoMaxSize = 0;

    /**
     * Sent to the crop screen only when cropType is "self"; the fixed-size crop passes isLedger
     * instead.
     */
    private int cropWidth = 0;       // 자르는 이미지 넓이 사이즈
    private int cropHeight = 0;      // 자르는 이미지 높이 사이즈
    private String cropType = "";      // 크롭 타입

    /**
     * Directory for pre-Q camera files; after a capture it is replaced by the full file path read
     * back from the "cameraInfo" preferences.
     */
    private String photoPath = "";
    /**
     * Millisecond timestamp used as the base name of a camera file, e.g. "1234" becomes
     * "1234.jpg".
     */
    private String imageName = "";
    /**
     * File paths of below-Q photos that had no thumbnail row; MediaAsync asks MediaStore to
     * generate one for each after the grid has been posted.
     */
    private ArrayList<String> createThumbImageArr = new ArrayList<>();
    /**
     * Size passed to ImageUtil when the save button re-saves ticked photos; set once in onCreate
     * from the user's setting.
     */
    private int PHOTO_SIZE = 0;

    private SchMemoApplication m_app;

    /**
     * isCameraMenu decides whether the camera button is shown; isSizeMenu is forwarded to the crop
     * screen.
     */
    private boolean isCameraMenu = true;
    private boolean isSizeMenu = true;

    private int bgColor = 0, textColor = 0;

    /**
     * When false on Android 14 and later, a bar is shown whose button opens this app's system
     * settings page and closes the gallery.
     */
    private boolean isGalleryAllPhoto = true;

    /**
     * Loading starts before the listeners and launchers are set, but its reload message is handled
     * on the main looper, so it cannot run before onCreate returns and every view and launcher
     * exists by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);


        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        isCrop = intent.getBooleanExtra("isCrop", false);
        cropType = intent.getStringExtra("cropType");
        cropWidth = intent.getIntExtra("cropWidth", 0);
        cropHeight = intent.getIntExtra("cropHeight", 0);
        isLedger = intent.getBooleanExtra("isLedger", false);
        isCameraMenu = intent.getBooleanExtra("isCameraMenu", true);
        isSizeMenu = intent.getBooleanExtra("isSizeMenu", true);
        isGalleryAllPhoto = intent.getBooleanExtra("isGalleryAllPhoto", true);

        // The target count starts at 0 and the tick limit at 10; mPhotoSelectCount starts at the
        // size of the preselect list, which is still empty at this point.
        mPhotoUploadTargetCount = 0;
        MAX_COUNT = 10;
        mPhotoSelectCount = mPhotoSelectArr.size();

        // memoPhotoSizeUp equal to 1 selects 1920, anything else 1280; if reading UserManager
        // throws, 1280 is used as well.
        try {
            UserManager manager = UserManager.getInstance();
            if(manager.memoPhotoSizeUp == 1){
                PHOTO_SIZE = 1920;
            }else{
                PHOTO_SIZE = 1280;
            }
        }catch (Exception e){
            PHOTO_SIZE = 1280;
        }


        gridview = findViewById(R.id.gridview);
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        rl_save = findViewById(R.id.rl_save);
        rl_album = findViewById(R.id.rl_album);
        tv_loading        = findViewById(R.id.tv_loading);
        rl_camera         = findViewById(R.id.rl_camera);
        ll_title        = findViewById(R.id.ll_title);
        iv_back           = findViewById(R.id.iv_back);
        ll_root            = findViewById(R.id.ll_root);
        iv_camera        = findViewById(R.id.iv_camera);
        iv_album = findViewById(R.id.iv_album);
        iv_save           = findViewById(R.id.iv_save);
        ll_photo_select = findViewById(R.id.ll_photo_select);
        tv_photo_select         = findViewById(R.id.tv_photo_select);
        ll_photo_select_edit = findViewById(R.id.ll_photo_select_edit);
        tv_photo_select_edit   = findViewById(R.id.tv_photo_select_edit);

        InsetUtil.applySystemBarsPadding(ll_root);


        // The adapter shares mRenewThumbImageArr by reference, so changing that list's contents
        // and calling notifyDataSetChanged is enough to redraw; message 1000 handled by mHandler
        // expects a grid position in arg1 and the tile view in obj.
        mAdapter = new GalleryAdapter(this, R.layout.gridview_item, mRenewThumbImageArr, mHandler, isLedger);
        gridview.setAdapter(mAdapter);
        // An empty StateListDrawable has no state images, so pressed or focused tiles get no
        // selector highlight.
        gridview.setSelector(new StateListDrawable());

        if (MAX_COUNT == 1) {   // 단일선택 일때는 이미지 선택 완료 버튼 안보여야함
            rl_save.setVisibility(View.GONE);
        }


        // From Q on the loader reads ids and builds content Uris and never touches file paths;
        // below Q it reads file paths, joins the thumbnails table and later generates missing
        // thumbnails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NewMediaAsync();


        } else {   // Q 버전 미만
            MediaAsync();
        }


        if (!isCameraMenu) {
            rl_camera.setVisibility(View.GONE);
        } else {
            rl_camera.setVisibility(View.VISIBLE);
        }


        setOnClickEvent();
        setFontStyle();
        setResultLauncher();


        // The settings bar is hidden by default and shown only when the caller asked for limited
        // access and the device runs Android 14 or later.
        ll_photo_select.setVisibility(View.GONE);
        if (!isGalleryAllPhoto){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ll_photo_select.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Sets fonts, then reads the user's theme colours from UserManager and paints the status bar,
     * title bar, texts and icons with them.
     */
    private void setFontStyle(){

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_loading, 15);
        CommonUtil.setFontType(this, tv_photo_select, 13);
        CommonUtil.setFontType(this, tv_photo_select_edit, 15);

        UserManager manager = UserManager.getInstance();
        int isDarkMode          = manager.isDarkMode;
        int iconType                = manager.iconType;
        bgColor                     = manager.bgColor;
        textColor                   = manager.textColor;
        int pointTextColor      = manager.pointTextColor;
        int pointBgColor        = manager.pointBgColor;
        int disableTextColor    = manager.disableTextColor;
        int satTextColor        = manager.satTextColor;
        int sunTextColor        = manager.sunTextColor;
        int alertDialogColor    = manager.alertDialogColor;
        int lineColor               = manager.lineColor;
        int focusTextColor      = manager.focusTextColor;
        int statusTextColor     = manager.statusTextColor;
        int nextBgColor             = manager.nextBgColor;

        int color1 = manager.color1;
        int color2 = manager.color2;
        int color3 = manager.color3;
        int color4 = manager.color4;
        int color5 = manager.color5;
        int color6 = manager.color6;
        int color7 = manager.color7;
        int color8 = manager.color8;
        int color9 = manager.color9;
        int color10 = manager.color10;
        int color11 = manager.color11;
        int color12 = manager.color12;
        int color13 = manager.color13;
        int color14 = manager.color14;
        int color15 = manager.color15;
        int color16 = manager.color16;
        int color17 = manager.color17;
        int color18 = manager.color18;
        int color19 = manager.color19;
        int color20 = manager.color20;

        // Status bar colouring is wrapped in a try, so a failure there leaves the default look
        // instead of stopping the screen from opening.
        try{
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 sets APPEARANCE_LIGHT_STATUS_BARS, which gives dark status
                    // icons on a light bar; any other value clears that flag. R and later use
                    // WindowInsetsController, M up to Q use the visibility flag, and below M icons
                    // are left as they are.
                    if (statusTextColor == 0) {
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        // Passing 0 clears every system UI visibility flag on the decor view, not
                        // only the light status bar one.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e){}


        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_loading.setTextColor(textColor);
        tv_photo_select.setTextColor(textColor);
        tv_photo_select_edit.setTextColor(textColor);
        iv_back.setColorFilter(color9);
        iv_save.setColorFilter(color9);
        iv_camera.setColorFilter(color9);
        iv_album.setColorFilter(color9);
        ll_title.setBackgroundColor(color2);

        // The bar's background must be a GradientDrawable for its fill colour to change; any other
        // drawable makes the cast throw and the layout's colour stays.
        try{
            GradientDrawable bgShape1 = (GradientDrawable)ll_photo_select_edit.getBackground();
            bgShape1.setColor(nextBgColor);
        }catch (Exception e){}



    }


    // 화면 이동시 thumbImageStop 변수 true 값으로 바꿔줌
    @Override
    public void onPause() {
        // Set before super so a below-Q loader still running on the io thread skips the thumbnails
        // it has not yet generated.
        thumbImageStop = true;
        super.onPause();
    }

    /**
     * Q 버전 이상
     */
    private void NewMediaAsync() {

        // Runs getNewThumbImage on an io thread. An exception is caught and stored as "FAIL", so
        // the Observable still emits; in that case no reload message was posted and the loading
        // text stays on screen. The subscriber ignores the map's contents and only disposes the
        // subscription.
        final HashMap<String, String> map = new HashMap<>();

        backgroundTask = Observable.fromCallable(() -> {

            try{
                getNewThumbImage();
                map.put("RESULT", "SUCCESS");
            }catch (Exception e) {
                map.put("RESULT", "FAIL");
                Log.d("myLog", "--->" + e.getMessage());
            }

            return map;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> result) {
                        // fromCallable emits a single value, so disposing here ends the
                        // subscription without losing anything.
                        backgroundTask.dispose();
                    }
                }, throwable -> {
                })
        ;
    }

    /**
     * Q 버전 이상
     */
    private void getNewThumbImage() {
        // This local points at the images table, so each ImageUri is a content Uri for the full
        // photo and not a thumbnail.
        Uri thumbUri = Images.Media.EXTERNAL_CONTENT_URI;
        // An empty selection with no arguments selects every image row, newest DATE_TAKEN first;
        // the list is sorted again below.
        final Cursor cursor = getContentResolver().query(sourceUri, new String[]{Media._ID, Media.DISPLAY_NAME, Media.ORIENTATION, Media.WIDTH, Media.HEIGHT, Media.SIZE, Media.BUCKET_ID
                , Media.BUCKET_DISPLAY_NAME, Media.DATE_TAKEN, Media.DATE_ADDED}, "", null, Media.DATE_TAKEN+ " DESC");

        final ArrayList<ImageData> resultList = new ArrayList<>();
        ImageData mData;
        // Rows with a null SIZE are skipped entirely.
        while (cursor.moveToNext()) {
            if (cursor.getString(cursor.getColumnIndexOrThrow(Media.SIZE)) == null) {
                continue;
            }

            mData = new ImageData();
            mData.ImageId = cursor.getString(cursor.getColumnIndexOrThrow(Media._ID));                  // 사진 ID
            // Kind 0 marks an item without a thumbnail row; on this path nothing changes it.
            mData.Kind = 0;
            mData.ImageName = cursor.getString(cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME));      // 이미지 이름
            mData.Orientation = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.ORIENTATION));    // 회전값
            mData.Width = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.WIDTH));
            mData.Height = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.HEIGHT));
            mData.BucketImageName = cursor.getString(cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME));
            mData.BucketImageId = cursor.getLong(cursor.getColumnIndexOrThrow(Media.BUCKET_ID));
            // "Y" marks the entry as the original photo rather than a thumbnail file.
            mData.OriImage = "Y";
            mData.OriImageDate = cursor.getLong(cursor.getColumnIndexOrThrow(Media.DATE_TAKEN));
            mData.ImageUri = Uri.withAppendedPath(thumbUri, cursor.getString(cursor.getColumnIndexOrThrow(Media._ID)));
            try {
                // When DATE_TAKEN is 0, DATE_ADDED, which is in seconds, is turned into
                // milliseconds by appending "000" to its digits, e.g. 12345 becomes 12345000, so
                // both kinds of date sort on the same scale.
                if (mData.OriImageDate == 0){
                    mData.OriImageDate = Long.parseLong(cursor.getLong(cursor.getColumnIndexOrThrow(Media.DATE_ADDED)) + "000");
                }
            }catch(Exception e){}

            resultList.add(mData);
        }
        cursor.close();


        // addAll appends without clearing first, so the list only holds each photo once when the
        // loader runs once per activity.
        mRenewThumbImageArr.addAll(resultList);
        // Sort merges everything into newest-first order by OriImageDate.
        Collections.sort(mRenewThumbImageArr, new NoDescCompare());


        // Preselection pass: for each gallery item, the first matching preselect entry ticks it,
        // gives it a fresh ImageCheckId, adds it to mSelectImageArr and lowers mPhotoSelectCount,
        // then the inner loop stops.
        for (int nSelectLoop = 0; nSelectLoop < mRenewThumbImageArr.size(); nSelectLoop++) {

            for (int lopQ = 0; lopQ < mPhotoSelectArr.size(); lopQ++) {

                // A preselect entry whose nvl value is empty makes substring(0, 1) throw, which
                // ends the load in the FAIL branch.
                if (CommonUtil.nvl(mPhotoSelectArr.get(lopQ)).substring(0, 1).equals("/")) {   // 기기에 저장된 로컬 이미지일 경우
                    if (CommonUtil.nvl(mRenewThumbImageArr.get(nSelectLoop).OriImagePath).equals(mPhotoSelectArr.get(lopQ))) {
                        mRenewThumbImageArr.get(nSelectLoop).Check = 1;
                        // long plus String concatenates, e.g. time 1000 and id "42" give "100042".
                        String ImageCheckId = System.currentTimeMillis() + mRenewThumbImageArr.get(nSelectLoop).ImageId;   // ImageId 랑 중복 방지
                        mRenewThumbImageArr.get(nSelectLoop).ImageCheckId = ImageCheckId;
                        mSelectImageArr.add(mRenewThumbImageArr.get(nSelectLoop));
                        if (mPhotoSelectCount > 0) {
                            mPhotoSelectCount = mPhotoSelectCount - 1;
                        }
                        break;
                    }

                } else {

                    if (CommonUtil.nvl(mRenewThumbImageArr.get(nSelectLoop).ImageId).equals(mPhotoSelectArr.get(lopQ))) {
                        mRenewThumbImageArr.get(nSelectLoop).Check = 1;
                        String ImageCheckId = System.currentTimeMillis() + mRenewThumbImageArr.get(nSelectLoop).ImageId;   // ImageId 랑 중복 방지
                        mRenewThumbImageArr.get(nSelectLoop).ImageCheckId = ImageCheckId;
                        mSelectImageArr.add(mRenewThumbImageArr.get(nSelectLoop));
                        if (mPhotoSelectCount > 0) {
                            mPhotoSelectCount = mPhotoSelectCount - 1;
                        }
                        break;
                    }
                }

            }

        }

        // The backup holds the same ImageData objects, so Check flags set later are seen through
        // both lists.
        mRenewThumbImageArr_ALL_BACKUP.addAll(mRenewThumbImageArr);

        // This runs on an io thread, so the grid is updated by posting to the main-looper handler
        // instead of touching views here.
        final Message message = mHandler.obtainMessage();
        message.what = LISTVIEW_RELOAD;
        mHandler.sendMessage(message);

        return;
    }

    /**
     * Q 버전 미만
     */
    private void MediaAsync() {

        // Below Q the list is loaded and posted first, then the same io thread asks MediaStore to
        // create a micro thumbnail for each photo that had none. The grid is therefore shown
        // before those thumbnails exist. Any exception is recorded as "FAIL", and the subscriber
        // only disposes the subscription.
        final HashMap<String, String> map = new HashMap<>();

        backgroundTask = Observable.fromCallable(() -> {

            try {

                getThumbImage();
                // Each remaining path is skipped once onPause has set thumbImageStop; the loop
                // itself still runs to its end.
                for (int i = 0; i < createThumbImageArr.size(); i++) {
                    if (!thumbImageStop) {
                        setThumbNailImage(this, createThumbImageArr.get(i), 1);
                    }
                }

                map.put("RESULT", "SUCCESS");
            }catch (Exception e) {
                map.put("RESULT", "FAIL");
            }

            return map;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> result) {
                        backgroundTask.dispose();
                    }
                }, throwable -> {
                })
        ;
    }


    /**
     * Orders by OriImageDate, newest first.
     */
    static class NoDescCompare implements Comparator<ImageData> {
        @Override
        public int compare(ImageData lhs, ImageData rhs) {
            // Compares with > and < instead of subtracting, so millisecond values cannot overflow
            // the int result; equal dates return 0, and Collections.sort is stable, so they keep
            // their query order.
            return lhs.OriImageDate > rhs.OriImageDate ? -1 : lhs.OriImageDate < rhs.OriImageDate ? 1:0;
        }
    }

    /**
     * Q 버전 미만
     */
    private void getThumbImage() {
        // Builds the grid list below Q from two queries. Every original goes into arrayImage. Each
        // thumbnail that matches an original becomes an entry showing the thumbnail file.
        // Originals without a thumbnail are then added with their own file. Preselection, backup
        // and the reload message follow as on Q.
        ArrayList<ImageData> arrayImage = new ArrayList<>();

        // 사진 전체를 가져오는 부분
        final Cursor cursor;
        final Cursor cursor_2;

        // Unlike the Q path, this query reads DATA, the file path, which becomes both ImagePath
        // and OriImagePath.
        cursor = getContentResolver().query(sourceUri, new String[]{Media._ID, Media.DATA, Media.DISPLAY_NAME, Media.ORIENTATION, Media.WIDTH, Media.HEIGHT, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.DATE_TAKEN}, "", null, Media.DATE_TAKEN+ " DESC");
        // Thumbnail order does not matter, since the merged list is sorted by date afterwards.
        cursor_2 = getContentResolver().query(thumbUri, new String[]{Thumbnails.IMAGE_ID, Thumbnails.DATA}, "", null, Thumbnails.IMAGE_ID + " DESC");

        final ArrayList<ImageData> resultList = new ArrayList<>();       // 전체 사진 리스트를 담는 array

        ImageData mData;

        // 사진 전체를 담는부분
        while (cursor.moveToNext()) {
            mData = new ImageData();
            mData.ImageId = cursor.getString(cursor.getColumnIndexOrThrow(Media._ID));                  // 사진 ID
            mData.Kind = 0;
            mData.ImageName = cursor.getString(cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME));      // 이미지 이름
            mData.ImagePath = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));           // 이미지 경로
            mData.Orientation = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.ORIENTATION));    // 회전값
            mData.Width = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.WIDTH));
            mData.Height = cursor.getString(cursor.getColumnIndexOrThrow(Images.Media.HEIGHT));
            mData.BucketImageName = cursor.getString(cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME));
            mData.BucketImageId = cursor.getLong(cursor.getColumnIndexOrThrow(Media.BUCKET_ID));
            mData.OriImage = "Y";
            mData.OriImagePath = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));      // 원본 이미지 경로
            mData.OriImageDate = cursor.getLong(cursor.getColumnIndexOrThrow(Media.DATE_TAKEN));

            arrayImage.add(mData);
        }

        // thumb 이미지를 담기위한 부분
        while (cursor_2.moveToNext()) {
            // Each thumbnail row becomes its own entry. ImagePath is the thumbnail file, and the
            // other fields, including OriImagePath, are copied from the matching original. A
            // thumbnail whose IMAGE_ID matches no original is dropped. A second thumbnail row for
            // the same IMAGE_ID is skipped.
            mData = new ImageData();
            mData.ImageId = cursor_2.getString(cursor_2.getColumnIndexOrThrow(Thumbnails.IMAGE_ID));
            mData.Kind = 1;
            mData.ImageName = "";
            mData.ImagePath = cursor_2.getString(cursor_2.getColumnIndexOrThrow(Thumbnails.DATA));
            mData.Orientation = "";  // 회전값
            mData.OriImage = "N";  // 원 사진인지 판단
            mData.Width = "";
            mData.Height = "";

            // Linear scan per thumbnail, so the cost grows with photos times thumbnails.
            for (int i = 0; i < arrayImage.size(); i++) {       // 중복일 경우 사진 전체를 담고있는 arrayImage 에서 데이터를 가져온다.
                if (arrayImage.get(i).ImageId.equals(mData.ImageId)) {
                    if (arrayImage.get(i).Kind == 1) {
                        break;
                    }
                    // Setting Kind 1 on the original marks it as covered, which both skips a
                    // second thumbnail for it and keeps the original itself out of the final list.
                    arrayImage.get(i).Kind = 1;
                    mData.ImageName = arrayImage.get(i).ImageName;
                    mData.Orientation = arrayImage.get(i).Orientation;
                    mData.Width = arrayImage.get(i).Width;
                    mData.Height = arrayImage.get(i).Height;
                    mData.BucketImageName = arrayImage.get(i).BucketImageName;
                    mData.BucketImageId = arrayImage.get(i).BucketImageId;
                    mData.OriImagePath = arrayImage.get(i).ImagePath;
                    mData.OriImageDate = arrayImage.get(i).OriImageDate;

                    resultList.add(mData);
                    break;
                }
            }
        }
        cursor.close();
        cursor_2.close();


        // thumb 에서 중복되는것 제외하고 나머지 담기
        for (int i = 0; i < arrayImage.size(); i++) {
            // Originals still at Kind 0 had no thumbnail; they are shown through their full file.
            if (arrayImage.get(i).Kind == 0) {
                resultList.add(arrayImage.get(i));
                createThumbImageArr.add(arrayImage.get(i).ImagePath);  // thumb 이미지 없을경우 이미지 path 담음
            }
        }


        // 중복 제거된 이미지를 담음
        mRenewThumbImageArr.addAll(resultList);
        // Thumbnail entries and originals are merged into one newest-first order here.
        Collections.sort(mRenewThumbImageArr, new NoDescCompare());


        // Same preselection pass as on Q; here path entries can match, because every entry carries
        // OriImagePath.
        for (int nSelectLoop = 0; nSelectLoop < mRenewThumbImageArr.size(); nSelectLoop++) {

            for (int lopQ = 0; lopQ < mPhotoSelectArr.size(); lopQ++) {

                if (CommonUtil.nvl(mPhotoSelectArr.get(lopQ)).substring(0, 1).equals("/")) {   // 기기에 저장된 로컬 이미지일 경우
                    if (CommonUtil.nvl(mRenewThumbImageArr.get(nSelectLoop).OriImagePath).equals(mPhotoSelectArr.get(lopQ))) {
                        mRenewThumbImageArr.get(nSelectLoop).Check = 1;
                        String ImageCheckId = System.currentTimeMillis() + mRenewThumbImageArr.get(nSelectLoop).ImageId;   // ImageId 랑 중복 방지
                        mRenewThumbImageArr.get(nSelectLoop).ImageCheckId = ImageCheckId;
                        mSelectImageArr.add(mRenewThumbImageArr.get(nSelectLoop));
                        if (mPhotoSelectCount > 0) {
                            mPhotoSelectCount = mPhotoSelectCount - 1;
                        }
                        break;
                    }

                } else {

                    if (CommonUtil.nvl(mRenewThumbImageArr.get(nSelectLoop).ImageId).equals(mPhotoSelectArr.get(lopQ))) {
                        mRenewThumbImageArr.get(nSelectLoop).Check = 1;
                        String ImageCheckId = System.currentTimeMillis() + mRenewThumbImageArr.get(nSelectLoop).ImageId;   // ImageId 랑 중복 방지
                        mRenewThumbImageArr.get(nSelectLoop).ImageCheckId = ImageCheckId;
                        mSelectImageArr.add(mRenewThumbImageArr.get(nSelectLoop));
                        if (mPhotoSelectCount > 0) {
                            mPhotoSelectCount = mPhotoSelectCount - 1;
                        }
                        break;
                    }
                }

            }

        }

        // The backup shares the same objects, as on Q.
        mRenewThumbImageArr_ALL_BACKUP.addAll(mRenewThumbImageArr);

        // Thumbnail generation in MediaAsync continues after this, so tiles for those photos draw
        // from the full file at first.
        final Message message = mHandler.obtainMessage();
        message.what = LISTVIEW_RELOAD;
        mHandler.sendMessage(message);

        return;
    }


    /**
     * 섬네일 이미지 생성
     *
     * @param context
     * @param image_path    이미지 경로
     * @param kind          0: 비디오, 1: 이미지
     * */
    public void setThumbNailImage(Context context, String image_path, int kind) {
        // kind must be 0 or 1, otherwise cursor stays null and moveToFirst throws. The path is
        // looked up in the chosen MediaStore table. getThumbnail then makes MediaStore build and
        // store a micro thumbnail for the row's id; the bitmap it returns is not kept.
        Cursor cursor = null;
        // 비디오
        if (kind == 0) { // 파일 경로로 쿼리
            String[] projection = {Media._ID, Media.DISPLAY_NAME, Media.DATA};

            cursor = context.getContentResolver().query(
                    Video.Media.EXTERNAL_CONTENT_URI, projection, Video.Media.DATA + "=?",
                    new String[]{image_path}, null);
        }
        // 이미지
        else if (kind == 1) { // 파일 경로로 쿼리
            String[] projection = {Media._ID, Media.DISPLAY_NAME, Media.DATA};
            cursor = context.getContentResolver().query(
                    Images.Media.EXTERNAL_CONTENT_URI, projection, Images.Media.DATA + "=?",
                    new String[]{image_path}, null);
        }

        cursor.moveToFirst();

        if (cursor.getCount() == 0) {
            cursor.close();
            return;  // 파일 경로에 없으면 그냥 리턴
        }

        // Only the first matching row is used when several rows share the path.
        long posid = 0;
        if (kind == 0) {
            posid = cursor.getLong(cursor
                    .getColumnIndexOrThrow(Video.Media._ID));
            Video.Thumbnails.getThumbnail(context.getContentResolver(), posid,
                    Video.Thumbnails.MICRO_KIND, null); // 여기에서 데이터베이스에 썸네일 이미지를 생성
        }else if (kind == 1) {
            posid = cursor.getLong(cursor
                    .getColumnIndexOrThrow(Images.Media._ID));
            Images.Thumbnails.getThumbnail(context.getContentResolver(), posid,
                    Images.Thumbnails.MICRO_KIND, null); // 여기에서 데이터베이스에 썸네일 이미지를 생성
        }
        cursor.close();
    }



    /**
     * Wires every button and the grid; it needs the views found in onCreate, so it is called after
     * them.
     */
    private void setOnClickEvent(){

        // Opens this app's system settings page and then finishes the gallery, so leaving settings
        // returns to the caller instead of this screen.
        ll_photo_select_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try{

                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(i);

                    finish();

                }catch (Exception e){}

            }
        });

        // A tap on a tile picks that single photo. Without crop it is returned at once as a
        // one-item list under "selectImageArr". With crop it goes to the crop screen, and the
        // result comes back through launcher_Cropper.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // ImageCheckId is cleared before the item is sent, so the caller does not receive
                // the id written when it was ticked.
                final ArrayList<ImageData> tempSelectImageArr = new ArrayList<>();
                mRenewThumbImageArr.get(position).ImageCheckId = "";
                tempSelectImageArr.add(mRenewThumbImageArr.get(position));

                if (!isCrop) {

                    Intent intent = new Intent();
                    intent.putExtra("selectImageArr", tempSelectImageArr);
                    setResult(RESULT_OK, intent);
                    finish();

                } else {

                    // "self" passes cropWidth and cropHeight to the crop screen; any other
                    // cropType passes isLedger instead.
                    if (CommonUtil.nvl(cropType).equals("self")) {

                        if (tempSelectImageArr.size() > 0) {

                            //  자유 사이즈 잘라내기
                            Uri photoUri;
                            // On Q the content Uri is used; below Q a file Uri of OriImagePath,
                            // which for thumbnail entries is the original photo, so cropping works
                            // on the full image.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                photoUri = tempSelectImageArr.get(0).ImageUri;
                            } else {
                                String ImagePath = tempSelectImageArr.get(0).OriImagePath;
                                photoUri = Uri.fromFile(new File(ImagePath));
                            }

                            // An empty orientation becomes "0"; any text that is not an integer
                            // makes the parseInt below throw.
                            String mOrientation = "0";
                            if (!CommonUtil.nvl(tempSelectImageArr.get(0).Orientation).equals("")) {
                                mOrientation = tempSelectImageArr.get(0).Orientation;
                            }

                            // If either size fails to parse, the values parsed so far stay and the
                            // rest stay 0; the longer side wins, e.g. 3024x4032 gives 4032, and
                            // equal sides take the height.
                            int photoWidth = 0, photoHeight = 0;

                            try {
                                photoWidth = Integer.parseInt(tempSelectImageArr.get(0).Width);
                                photoHeight = Integer.parseInt(tempSelectImageArr.get(0).Height);
                            } catch (Exception e) {
                            }

                            if (photoWidth > photoHeight) {
                                photoMaxSize = photoWidth;
                            } else {
                                photoMaxSize = photoHeight;
                            }

                            Intent intent = new Intent(GalleryActivity.this, CropperActivitry.class);
                            intent.putExtra("photoUri", photoUri);
                            intent.putExtra("orientation", Integer.parseInt(mOrientation));
                            intent.putExtra("imgWidth", cropWidth);
                            intent.putExtra("imgHeight", cropHeight);
                            intent.putExtra("isSizeMenu", isSizeMenu);
                            launcher_Cropper.launch(intent);

                        }


                    } else {

                        // 사전 정해진 고정 사이즈 잘라내기
                        if (tempSelectImageArr.size() > 0) {

                            // Same Uri, orientation and size steps as the "self" branch; only the
                            // extras sent to the crop screen differ.
                            Uri photoUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                photoUri = tempSelectImageArr.get(0).ImageUri;
                            } else {
                                String ImagePath = tempSelectImageArr.get(0).OriImagePath;
                                photoUri = Uri.fromFile(new File(ImagePath));
                            }

                            String mOrientation = "0";
                            if (!CommonUtil.nvl(tempSelectImageArr.get(0).Orientation).equals("")) {
                                mOrientation = tempSelectImageArr.get(0).Orientation;
                            }

                            int photoWidth = 0, photoHeight = 0;

                            try {
                                photoWidth = Integer.parseInt(tempSelectImageArr.get(0).Width);
                                photoHeight = Integer.parseInt(tempSelectImageArr.get(0).Height);
                            } catch (Exception e) {
                            }

                            if (photoWidth > photoHeight) {
                                photoMaxSize = photoWidth;
                            } else {
                                photoMaxSize = photoHeight;
                            }

                            Intent intent = new Intent(GalleryActivity.this, CropperActivitry.class);
                            intent.putExtra("photoUri", photoUri);
                            intent.putExtra("orientation", Integer.parseInt(mOrientation));
                            intent.putExtra("isLedger", isLedger);
                            intent.putExtra("isSizeMenu", isSizeMenu);
                            launcher_Cropper.launch(intent);

                        }


                    }
                }

            }
        });

        // Shows the progress dialog, then does the work 100 ms later on the main thread through
        // mHandler, so the dialog can be drawn before the re-saving starts. Each ticked photo is
        // written by ImageUtil with its orientation and PHOTO_SIZE into the app's private photo
        // folder. The new file paths are returned under "selectImageArr", and the gallery closes.
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressShow();

                try{

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            ArrayList<String> afterImagePathArr = new ArrayList<>();
                            for (int i = 0; i < mSelectImageArr.size(); i++) {

                                String orientation = "0";
                                if (CommonUtil.nvl(mSelectImageArr.get(i).Orientation).equals("")) {
                                    orientation = "0";
                                } else {
                                    orientation = mSelectImageArr.get(i).Orientation;
                                }

                                String mFilePath = mSelectImageArr.get(i).OriImagePath;

                                // Target folder is the app's own data directory plus "/photo",
                                // built from the package name.
                                String dirPath = "/data/data/" + getPackageName() + "/photo";

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                    // Defaults to "jpg" when the extension lookup throws.
                                    String extension = "jpg";

                                    try{
                                        extension = ImageUtil.getfileExtension(GalleryActivity.this, mSelectImageArr.get(i).ImageUri);
                                    }catch (Exception e){}

                                    try {

                                        // Anything other than png or jpg, ignoring case, becomes
                                        // jpg, e.g. "heic" is saved as ".jpg" while "PNG" goes
                                        // through the PNG writer.
                                        if (CommonUtil.nvl(extension).equals("") || (!extension.toLowerCase().equals("png") && !extension.toLowerCase().equals("jpg"))){
                                            extension = "jpg";
                                        }

                                        // The seconds value and i are summed as numbers before the
                                        // text is joined, e.g. 1000 seconds and i 2 give
                                        // "1002.jpg", not "10002.jpg".
                                        String fileName = (System.currentTimeMillis() / 1000) + i + "." + extension;

                                        if (CommonUtil.nvl(extension).toLowerCase().equals("png")){
                                            ImageUtil.SaveBitmapToFileCacheRotate_PNG(GalleryActivity.this, mSelectImageArr.get(i).ImageUri, dirPath, fileName, Integer.parseInt(orientation), PHOTO_SIZE);
                                        }else{
                                            ImageUtil.SaveBitmapToFileCacheRotate(GalleryActivity.this, mSelectImageArr.get(i).ImageUri, dirPath, fileName, Integer.parseInt(orientation), PHOTO_SIZE);
                                        }

                                        mFilePath = dirPath + "/" + fileName;

                                    } catch (Exception e) {
                                        // On any failure the photo is written again through the
                                        // JPEG writer under a ".jpg" name.
                                        String fileName = (System.currentTimeMillis() / 1000) + i + ".jpg";
                                        ImageUtil.SaveBitmapToFileCacheRotate(GalleryActivity.this, mSelectImageArr.get(i).ImageUri, dirPath, fileName, Integer.parseInt(orientation), PHOTO_SIZE);
                                        mFilePath = dirPath + "/" + fileName;
                                    }
                                    afterImagePathArr.add(mFilePath);

                                } else {

                                    // Q 버전 미만
                                    try {

                                        // Below Q the extension is the text after the last dot of
                                        // the path; a path with no dot yields the whole path,
                                        // which is not "png", so the JPEG writer is used.
                                        String extension = mFilePath.substring(mFilePath.lastIndexOf(".")+1);
                                        String fileName = (System.currentTimeMillis() / 1000) + i + "." + extension;
                                        if (CommonUtil.nvl(extension).toLowerCase().equals("png")){
                                            ImageUtil.SaveBitmapToFileCacheRotate_PNG(mFilePath, dirPath, fileName, Integer.parseInt(orientation), PHOTO_SIZE);
                                        }else{
                                            ImageUtil.SaveBitmapToFileCacheRotate(mFilePath, dirPath, fileName, Integer.parseInt(orientation), PHOTO_SIZE);
                                        }
                                        mFilePath = dirPath + "/" + fileName;


                                    } catch (Exception e) {
                                        String fileName = (System.currentTimeMillis() / 1000) + i + ".jpg";
                                        ImageUtil.SaveBitmapToFileCacheRotate(mFilePath, dirPath, fileName, Integer.parseInt(orientation), PHOTO_SIZE);
                                        mFilePath = dirPath + "/" + fileName;
                                    }
                                    afterImagePathArr.add(mFilePath);

                                }


                            }

                            // The dialog is dismissed before the result is set and the gallery
                            // closes.
                            try{
                                progressDismiss();
                            }catch (Exception e){}

                            Intent intent = new Intent();
                            intent.putExtra("selectImageArr", afterImagePathArr);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, 100);


                }catch (Exception e){}

            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The album picker returns the chosen bucket through launcher_Bucket, which
                // refilters the grid. CLEAR_TOP with SINGLE_TOP reuses an existing BucketActivity
                // in the task instead of stacking a new one.
                Intent intent = new Intent(GalleryActivity.this, BucketActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_Bucket.launch(intent);

            }
        });

        rl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Goes on only when CAMERA is already granted; otherwise a dialog asks for it, and
                // a later grant clicks this button again from onRequestPermissionsResult.
                if (checkPermissionCamera()){

                    imageName = "" + System.currentTimeMillis();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        try{

                            // On Q an empty row in DCIM/Camera is inserted first and its Uri given
                            // to the camera as EXTRA_OUTPUT; launcher_ReqCodeCameraImage later
                            // crops it, or deletes the row on cancel. Any exception skips the
                            // launch.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            ContentResolver resolver = getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName + ".jpg");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
                            cameraUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            launcher_ReqCodeCameraImage.launch(intent);

                        }catch (Exception e){}

                    }else{

                        File dirFolder = new File(photoPath);
                        if (!dirFolder.exists()) {
                            dirFolder.mkdirs();
                        }

                        // createImageFile builds its path from this value and creates the folder
                        // if it is missing.
                        photoPath = CommonUtil.getPhotoPath();

                        // From N on a file Uri given to another app throws
                        // FileUriExposedException, so a FileProvider content Uri is used; below N
                        // a plain file Uri is passed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            File photoFile = null;
                            try {
                                photoFile = createImageFile();
                            } catch (IOException e) {}

                            // 사진 저장
                            SharedPreferences mPrefs = getSharedPreferences("cameraInfo", MODE_PRIVATE);
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.putString("photo", photoPath + "/" + photoFile.getName());
                            editor.commit();

                            Uri photoURI = FileProvider.getUriForFile(GalleryActivity.this, "kr.co.cysaria.schmemo.provider", photoFile);
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            launcher_ReqCodeCameraImage.launch(takePictureIntent);

                            if (m_app != null) {
                                m_app.isLockCancel = true;
                            }

                        } else {

                            // 사진 저장
                            String photoPath_1 = photoPath + "/" + imageName + ".jpg";

                            SharedPreferences mPrefs = getSharedPreferences("cameraInfo", MODE_PRIVATE);
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.putString("photo", photoPath_1);
                            editor.commit();

                            File photoFile = new File(photoPath_1);

                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            launcher_ReqCodeCameraImage.launch(takePictureIntent);

                            if (m_app != null) {
                                m_app.isLockCancel = true;
                            }

                        }

                    }

                }

            }
        });

    }




    // 카메라 퍼미션 체크
    public boolean checkPermissionCamera() {
        // 카메라
        boolean isPermission = true;
        // Returns true only when CAMERA is already granted. Otherwise it returns false at once and
        // shows a dialog whose OK requests the permission with request code 3000. A failure while
        // showing the dialog is ignored.
        if (ActivityCompat.checkSelfPermission(GalleryActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            isPermission = false;

            try{
                SelectYnDialog tSelectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.camera_permi_alert_title), getResources().getString(R.string.camera_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                tSelectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        ActivityCompat.requestPermissions(GalleryActivity.this, new String[]{Manifest.permission.CAMERA}, 3000);
                    }

                    @Override
                    public void onCancel() {}

                    @Override
                    public void onSelectCancel() {}
                });

                tSelectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }catch (Exception e){}

        }


        return isPermission;
    }

    //Callback 받을 부분
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request 3000 each CAMERA entry is checked: a grant clicks the camera button again so
        // the capture carries on, a refusal points the user to settings. If the request was
        // interrupted the arrays are empty and nothing happens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 3000) {

            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.CAMERA)) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {

                        try{
                            rl_camera.performClick();
                        }catch (Exception e){}

                    } else {
                        checkPermissionAlert();
                    }
                }

            }

        }

    }

    /**
     * Shown after a refused camera request; OK opens this app's settings page while the gallery
     * stays open, unlike the settings bar button.
     */
    private void checkPermissionAlert() {

        SelectYnDialog tSelectYnDialog = SelectYnDialog.newInstance(
                1,
                "",
                getResources().getString(R.string.caemra_permi_title),
                getResources().getString(R.string.permi_msg_sub2),
                getResources().getString(R.string.file_write_permi_btn),
                getResources().getString(R.string.cancel)
        );
        tSelectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {

                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(i);

            }

            @Override
            public void onCancel() {}

            @Override
            public void onSelectCancel() {}
        });

        tSelectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Creates photoPath if missing and returns a File named after imageName with ".jpg"; no file
     * is written here, the camera creates it.
     */
    private File createImageFile() throws IOException {

        File dir = new File(photoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File photoFile = null;
        try {
            photoFile = new File(dir, imageName + ".jpg");
        } catch (Exception e) {
        }

        return photoFile;
    }


    /**
     * Null check and swallowed exceptions let this be called when no dialog was ever shown or the
     * window is already gone.
     */
    private void progressDismiss() {

        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Any earlier dialog is dismissed first, so mProgressDialog refers to the only one on screen.
     */
    private void progressShow() {

        progressDismiss();

        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch (Exception e) {
        }

    }


    /**
     * Bound to the main looper, so messages posted from the io thread and runnables posted from
     * click handlers both run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the grid, hides the loading text, resyncs selectImageCount with the ticked
                // list and redraws.
                case LISTVIEW_RELOAD:

                    gridview.setVisibility(View.VISIBLE);
                    tv_loading.setVisibility(View.GONE);

                    selectImageCount = mSelectImageArr.size();
                    mAdapter.notifyDataSetChanged();

                    break;

                // Toggle for one tile: arg1 is its position in mRenewThumbImageArr and obj is the
                // tile view, whose check icon is switched here.
                case 1000:

                    int position = msg.arg1;
                    View view = (View) msg.obj;
                    final int Check;
                    String ImageId = mRenewThumbImageArr.get(position).ImageId;

                    final ImageView select_img = view.findViewById(R.id.select_img);
                    if (mRenewThumbImageArr.get(position).Check == 0) {
                        Check = 1;

                        rl_save.setVisibility(View.VISIBLE);

                        // e.g. with 10 ticked and mPhotoSelectCount 0, 10 <= 10 refuses an 11th
                        // tick with a toast and returns before Check or ImageCheckId change.
                        if (MAX_COUNT <= mSelectImageArr.size() + mPhotoSelectCount) {    // 최대 선택 개수 초과
                            Toast.makeText(getApplicationContext(),  MAX_COUNT + getResources().getString(R.string.gallery_photo_select_max), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        select_img.setImageResource(R.drawable.photo_check_on);
                        selectImageCount++;
                        try {
                            mRenewThumbImageArr.get(position).ImageCheckId = "";
                            mSelectImageArr.add(mRenewThumbImageArr.get(position));
                        }catch(Exception e){}

                    } else {
                        Check = 0;
                        select_img.setImageResource(R.drawable.photo_check_off);
                        try {
                            // Every entry with this ImageId is removed through the iterator, which
                            // avoids a ConcurrentModificationException while removing during the
                            // loop.
                            Iterator<ImageData> iterator = mSelectImageArr.iterator();
                            while (iterator.hasNext()) {
                                ImageData mData = iterator.next();
                                if (mData.ImageId.equals(ImageId)) {
                                    iterator.remove();
                                }
                            }
                        }catch(Exception e){}
                        selectImageCount--;

                    }

                    // Refused ticks never reach this point; every accepted toggle stores a fresh
                    // time-plus-id ImageCheckId.
                    String ImageCheckId = System.currentTimeMillis() + mRenewThumbImageArr.get(position).ImageId;   // ImageId 랑 중복 방지
                    mRenewThumbImageArr.get(position).ImageCheckId = ImageCheckId;

                    mRenewThumbImageArr.get(position).Check = Check;

                    // The save button is hidden again once nothing is ticked.
                    if (mSelectImageArr.size() == 0) {
                        rl_save.setVisibility(View.GONE);
                    }


                    break;
            }
        }
    };


    /**
     * Registers the three result launchers; called from onCreate so registration happens before
     * the activity is started.
     */
    public void setResultLauncher(){

        launcher_Cropper = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A confirmed crop is forwarded to the caller with photoMaxSize, and the
                        // gallery closes; a cancelled crop leaves the gallery open.
                        if (result.getResultCode() == Activity.RESULT_OK) {

                            Intent data = result.getData();
                            String imagePath = data.getStringExtra("imagePath");
                            String align = data.getStringExtra("align");
                            int widthSize = data.getIntExtra("widthSize", 0);
                            boolean isEdit = data.getBooleanExtra("isEdit", false);
                            int sizePercent = data.getIntExtra("sizePercent", 0);

                            Intent intent = new Intent();
                            intent.putExtra("imagePath", imagePath);
                            intent.putExtra("align", align);
                            intent.putExtra("widthSize", widthSize);
                            // photoMaxSize is the value recorded when a grid tile was sent to
                            // cropping; the camera path does not set it.
                            intent.putExtra("photoMaxSize", photoMaxSize);
                            intent.putExtra("isEdit", isEdit);
                            intent.putExtra("sizePercent", sizePercent);
                            setResult(RESULT_OK, intent);
                            finish();

                        }
                    }
                });

        // The album choice clears the current selection and rebuilds the visible list from the
        // backup.
        launcher_Bucket = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            gridview.setVisibility(View.GONE);
                            tv_loading.setVisibility(View.VISIBLE);

                            bucketId = data.getExtras().getString("bucketId");
                            selectImageCount = 0;
                            mSelectImageArr.clear();
                            rl_save.setVisibility(View.GONE);

                            // The backup holds the same objects as the grid, so clearing Check
                            // here also unticks every tile drawn.
                            for (int nLoop = 0; nLoop < mRenewThumbImageArr_ALL_BACKUP.size(); nLoop++) {
                                mRenewThumbImageArr_ALL_BACKUP.get(nLoop).Check = 0;
                            }

                            // "ALL" restores every photo; any other id is parsed with
                            // Long.parseLong, so a non-numeric id makes this callback throw.
                            if (CommonUtil.nvl(bucketId).equals("ALL")) {     // 버킷 아이디가 ALL 일경우에는 전체보기

                                mRenewThumbImageArr.clear();
                                mRenewThumbImageArr.addAll(mRenewThumbImageArr_ALL_BACKUP);

                            } else {

                                mRenewThumbImageArr.clear();
                                for (int nLoop = 0; nLoop < mRenewThumbImageArr_ALL_BACKUP.size(); nLoop++) {

                                    if (mRenewThumbImageArr_ALL_BACKUP.get(nLoop).BucketImageId == Long.parseLong(bucketId)) {
                                        mRenewThumbImageArr.add(mRenewThumbImageArr_ALL_BACKUP.get(nLoop));
                                    }

                                }

                            }
                            mAdapter.notifyDataSetChanged();


                            // The grid is hidden while the list is rebuilt and shown 100 ms later,
                            // scrolled back to the first item of the new list.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gridview.setVisibility(View.VISIBLE);
                                    tv_loading.setVisibility(View.GONE);
                                    gridview.smoothScrollToPosition(0);
                                }
                            }, 100);

                        }
                    }
                });


        // A confirmed capture goes straight to the crop screen with orientation 0; on Q it uses
        // cameraUri, below Q the file path saved in preferences before launch.
        launcher_ReqCodeCameraImage = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                Intent intent = new Intent(GalleryActivity.this, CropperActivitry.class);
                                intent.putExtra("photoUri", cameraUri);
                                intent.putExtra("orientation", Integer.parseInt("0"));
                                // Ledger mode opens the crop screen in edit mode with the size
                                // menu hidden.
                                if (isLedger) {
                                    intent.putExtra("isEdit", true);
                                    intent.putExtra("isLedger", true);
                                    intent.putExtra("isSizeMenu", false);
                                }
                                launcher_Cropper.launch(intent);

                            } else {

                                SharedPreferences mPrefs = getSharedPreferences("cameraInfo", MODE_PRIVATE);
                                photoPath = mPrefs.getString("photo", "");

                                // The name is the text after the last "/", e.g. "/a/b/123.jpg"
                                // gives "123.jpg".
                                imageName = photoPath.substring(photoPath.lastIndexOf("/") + 1);

                                MediaScanner mScanner = new MediaScanner(getApplicationContext(), new File(photoPath));
                                String ImagePath = photoPath;
                                Uri photoUri = Uri.fromFile(new File(ImagePath));

                                Intent intent = new Intent(GalleryActivity.this, CropperActivitry.class);
                                intent.putExtra("photoUri", photoUri);
                                intent.putExtra("orientation", Integer.parseInt("0"));
                                if (isLedger) {
                                    intent.putExtra("isEdit", true);
                                    intent.putExtra("isLedger", true);
                                    intent.putExtra("isSizeMenu", false);
                                }
                                launcher_Cropper.launch(intent);

                                // Any ticked photos are dropped after the capture is sent to
                                // cropping.
                                mSelectImageArr.clear();

                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cameraUri != null) {
                            try{
                                getContentResolver().delete(cameraUri, null, null);
                            }catch (Exception e){}
                            cameraUri = null;
                        }
                    }
                });

    }


}
