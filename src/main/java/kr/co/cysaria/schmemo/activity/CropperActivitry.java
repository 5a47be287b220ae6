/*
 * Lets the user rotate an image given by URI, optionally crop it, pick an alignment and a size
 * percentage, then writes the result under the app's photo directory and returns its path.
 * onCreate reads the launch extras, applies theme colors through setFontStyle and wires the click
 * listeners; the save button then branches on isCrop. In crop mode cropResult saves the cropped
 * bitmap to a temporary file, resamples it to PHOTO_SIZE and deletes the temporary; otherwise the
 * original URI is resaved with the view's rotation applied. Both paths return the path, align,
 * widthSize, isEdit and sizePercent in a RESULT_OK intent.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Toast;

import com.canhub.cropper.CropImageView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.cysaria.schmemo.Gallery.ImageUtil;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Hosts a CanHub CropImageView and registers itself as that view's crop-window-changed and
 * overlay-moved listener.
 */
public class CropperActivitry extends BaseActivity implements CropImageView.OnSetCropWindowChangeListener, CropImageView.OnSetCropOverlayMovedListener {

    private RelativeLayout rl_back, rl_rotate, rl_save;
    private LinearLayout ll_crop_menu, ll_root;
    private ImageView iv_left, iv_center, iv_right;
    private ImageView iv_back, iv_rotate, iv_crop, iv_crop2, iv_crop3, iv_crop4;
    private CropImageView cropImageView;
    /**
     * Source image URI from the photoUri extra; its path also drives the navi_ check and the
     * extension detection on pre-Q devices.
     */
    private Uri mCropImageUri;
    private TextView tv_save, tv_crop, tv_crop2, tv_crop3, tv_crop4;
    /**
     * Set on the first crop-mode save and never cleared, so repeated taps on save in crop mode do
     * not start a second crop and write.
     */
    private boolean b_Save = false;
    /**
     * Rotation in degrees; starts from the orientation extra and, in a non-crop save, is replaced
     * by the view's current rotated degrees before being handed to ImageUtil.
     */
    private int orientation = 0;
    /**
     * Alignment key returned to the caller; one of img_left, img_center or img_right, set by the
     * three alignment buttons, default center.
     */
    private String align = "img_center";
    /**
     * True when saving should crop the overlay region; starts true only when the caller supplies
     * both target dimensions, and any crop preset tap sets it true.
     */
    private boolean isCrop = false;
    private int iconType = 0;
    private boolean isLedger = false;
    /**
     * Passed back unchanged in every result intent that carries extras.
     */
    private boolean isEdit = false;

    /**
     * Limit handed to ImageUtil when resaving; 1920 or 1280 depending on the user's
     * memoPhotoSizeUp setting.
     */
    private int PHOTO_SIZE = 0;

    private int textColor = 0, bgColor = 0;

    private RelativeLayout rl_size;
    private TextView tv_size;
    /**
     * Other values are 100, 80, 60, 40 or 20 from the size dialog, returned as the sizePercent
     * extra.
     */
    private int sizePercent = 0; // 0: value 유지(변경X)
    private AlertDialog ad;


    private boolean isSizeMenu = true; // default true

    /**
     * Default theme icon tint; unselected alignment and crop icons are reset to it.
     */
    private int color9 = 0;
    private int cropFocusColor = 0; // 관련 텍스트, 아이콘색

    /**
     * setFontStyle must run after every findViewById below, since it colors those views and fills
     * color9 and cropFocusColor, which the listeners read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropper);


        cropImageView = findViewById(R.id.cropImageView);

        rl_back = findViewById(R.id.rl_back);
        rl_rotate = findViewById(R.id.rl_rotate);
        rl_save = findViewById(R.id.rl_save);

        LinearLayout ll_left = findViewById(R.id.ll_left);
        LinearLayout ll_center = findViewById(R.id.ll_center);
        LinearLayout ll_right = findViewById(R.id.ll_right);

        LinearLayout ll_crop = findViewById(R.id.ll_crop);
        LinearLayout ll_crop2 = findViewById(R.id.ll_crop2);
        LinearLayout ll_crop3 = findViewById(R.id.ll_crop3);
        LinearLayout ll_crop4 = findViewById(R.id.ll_crop4);

        iv_left = findViewById(R.id.iv_left);
        iv_center = findViewById(R.id.iv_center);
        iv_right = findViewById(R.id.iv_right);


        iv_crop = findViewById(R.id.iv_crop);
        iv_crop2 = findViewById(R.id.iv_crop2);
        iv_crop3 = findViewById(R.id.iv_crop3);
        iv_crop4 = findViewById(R.id.iv_crop4);

        ll_crop_menu = findViewById(R.id.ll_crop_menu);

        LinearLayout ll_left_w = findViewById(R.id.ll_left_w);
        LinearLayout ll_center_w = findViewById(R.id.ll_center_w);
        LinearLayout ll_right_w = findViewById(R.id.ll_right_w);

        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        iv_rotate = findViewById(R.id.iv_rotate);
        tv_save = findViewById(R.id.tv_save);

        tv_crop = findViewById(R.id.tv_crop);
        tv_crop2 = findViewById(R.id.tv_crop2);
        tv_crop3 = findViewById(R.id.tv_crop3);
        tv_crop4 = findViewById(R.id.tv_crop4);

        rl_size = findViewById(R.id.rl_size);
        tv_size = findViewById(R.id.tv_size);

        InsetUtil.applySystemBarsPadding(ll_root);

        Intent intent = getIntent();
        mCropImageUri = intent.getParcelableExtra("photoUri");
        orientation = intent.getIntExtra("orientation", 0);
        // When both imgWidth and imgHeight are positive they fix the crop aspect ratio; missing
        // extras default to 0 and leave cropping free.
        int dispaly_width = intent.getIntExtra("imgWidth", 0);
        int dispaly_height = intent.getIntExtra("imgHeight", 0);
        isLedger = intent.getBooleanExtra("isLedger", false); //가계부에서 왔을때 align 설정불가. 정렬작업 안함.
        isEdit = intent.getBooleanExtra("isEdit", false);
        isSizeMenu = intent.getBooleanExtra("isSizeMenu", true); // default true. false면 rl_size menu 보이지않음

        setFontStyle();

        // 이미지 저장시 2가지 모드. (photo_size )
        try {
            // Any failure reading the user setting falls back to the smaller 1280 limit.
            if (UserManager.getInstance().memoPhotoSizeUp == 1) {
                PHOTO_SIZE = 1920;
            } else {
                PHOTO_SIZE = 1280;
            }
        } catch (Exception e) {
            PHOTO_SIZE = 1280;
        }

        cropImageView.setOnCropWindowChangedListener(this);
        cropImageView.setOnSetCropOverlayMovedListener(this);
        cropImageView.setShowCropOverlay(true);


        // Loading is asynchronous; errors thrown while starting it are swallowed, so the screen
        // still opens without an image.
        try {
            cropImageView.setImageUriAsync(mCropImageUri);
            cropImageView.setScaleType(CropImageView.ScaleType.FIT_CENTER);

        } catch (Exception e) {

        }


        // A source path containing navi_ hides the crop presets and zeroes the dimensions, so the
        // fixed-ratio branch below is skipped and the overlay is hidden.
        if (CommonUtil.nvl(mCropImageUri.getPath()).indexOf("navi_") > -1) {
            ll_crop_menu.setVisibility(View.GONE);
            dispaly_width = 0;
            dispaly_height = 0;
        }


        // With both dimensions, e.g. 600 by 400, the overlay is locked to 3:2 and crop mode starts
        // on with the preset menu hidden; otherwise the overlay enabled above is turned off until
        // a preset is picked.
        if (dispaly_width > 0 && dispaly_height > 0) {
            isCrop = true;
            cropImageView.setAspectRatio(dispaly_width, dispaly_height);
            ll_crop_menu.setVisibility(View.GONE);

        } else {
            cropImageView.setShowCropOverlay(false);
        }

        // 가계부일때
        if (isLedger) {
            ll_left.setVisibility(View.GONE);
            ll_center.setVisibility(View.GONE);
            ll_right.setVisibility(View.GONE);

            ll_left_w.setVisibility(View.GONE);
            ll_center_w.setVisibility(View.GONE);
            ll_right_w.setVisibility(View.GONE);

        }


        if (isSizeMenu == false) {
            rl_size.setVisibility(View.GONE);
        } else {
            rl_size.setVisibility(View.VISIBLE);
        }
        setOnClickEvent();


        // Each preset listener first clears crop mode and resets every crop icon to color9 if it
        // was on; the next test then always sees false, so a tap always ends with crop mode on,
        // this preset's icon highlighted and the overlay shown. This one frees the aspect ratio.
        ll_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCrop == true) {
                    isCrop = false;
                    iv_crop.setColorFilter(color9);
                    iv_crop2.setColorFilter(color9);
                    iv_crop3.setColorFilter(color9);
                    iv_crop4.setColorFilter(color9);
                }

                if (isCrop == true) {
                    isCrop = false;
                    iv_crop.setColorFilter(color9);
                    cropImageView.setShowCropOverlay(false);
                } else {
                    isCrop = true;
                    iv_crop.setColorFilter(cropFocusColor);
                    cropImageView.setShowCropOverlay(true);
                    cropImageView.clearAspectRatio();
                }
            }
        });

        // Square preset: 100:100 is a 1:1 ratio.
        ll_crop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCrop == true) {
                    isCrop = false;
                    iv_crop.setColorFilter(color9);
                    iv_crop2.setColorFilter(color9);
                    iv_crop3.setColorFilter(color9);
                    iv_crop4.setColorFilter(color9);
                }

                if (isCrop == true) {
                    isCrop = false;
                    iv_crop2.setColorFilter(color9);
                    cropImageView.setShowCropOverlay(false);
                } else {
                    isCrop = true;
                    iv_crop2.setColorFilter(cropFocusColor);
                    cropImageView.setShowCropOverlay(true);
                    cropImageView.setAspectRatio(100, 100);
                }
            }
        });

        // Portrait preset: 300:400 reduces to 3:4.
        ll_crop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCrop == true) {
                    isCrop = false;
                    iv_crop.setColorFilter(color9);
                    iv_crop2.setColorFilter(color9);
                    iv_crop3.setColorFilter(color9);
                    iv_crop4.setColorFilter(color9);
                }

                if (isCrop == true) {
                    isCrop = false;
                    iv_crop3.setColorFilter(color9);
                    cropImageView.setShowCropOverlay(false);
                } else {
                    isCrop = true;
                    iv_crop3.setColorFilter(cropFocusColor);
                    cropImageView.setShowCropOverlay(true);
                    cropImageView.setAspectRatio(300, 400);
                }
            }
        });

        // Widescreen preset: 1600:900 reduces to 16:9.
        ll_crop4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCrop == true) {
                    isCrop = false;
                    iv_crop.setColorFilter(color9);
                    iv_crop2.setColorFilter(color9);
                    iv_crop3.setColorFilter(color9);
                    iv_crop4.setColorFilter(color9);
                }

                if (isCrop == true) {
                    isCrop = false;
                    iv_crop4.setColorFilter(color9);
                    cropImageView.setShowCropOverlay(false);
                } else {
                    isCrop = true;
                    iv_crop4.setColorFilter(cropFocusColor);
                    cropImageView.setShowCropOverlay(true);
                    cropImageView.setAspectRatio(1600, 900);
                }
            }
        });

        // 좌 배치 눌렀을때
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the returned align value and the three icon tints change; the preview image
                // itself is not moved.
                align = "img_left";

                iv_left.setColorFilter(cropFocusColor);
                iv_center.setColorFilter(color9);
                iv_right.setColorFilter(color9);
            }
        });

        // 중 배치 눌렀을때
        ll_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                align = "img_center";
                iv_left.setColorFilter(color9);
                iv_center.setColorFilter(cropFocusColor);
                iv_right.setColorFilter(color9);
            }
        });

        // 우 배치 눌렀을때
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                align = "img_right";

                iv_left.setColorFilter(color9);
                iv_center.setColorFilter(color9);
                iv_right.setColorFilter(cropFocusColor);
            }
        });


        // 사진 size 설정.
        rl_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // alert
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflates the six-button selection dialog; buttons 1 to 5 become size choices and
                // button 6 cancels.
                View layout = inflater.inflate(R.layout.select_dialog2, (ViewGroup) findViewById(R.id.popup_root));

                TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
                TextView tv_btn1 = (TextView) layout.findViewById(R.id.tv_btn1);
                TextView tv_btn2 = (TextView) layout.findViewById(R.id.tv_btn2);
                TextView tv_btn3 = (TextView) layout.findViewById(R.id.tv_btn3);
                TextView tv_btn4 = (TextView) layout.findViewById(R.id.tv_btn4);
                TextView tv_btn5 = (TextView) layout.findViewById(R.id.tv_btn5);
                TextView tv_btn6 = (TextView) layout.findViewById(R.id.tv_btn6);
                LinearLayout ll_body = (LinearLayout) layout.findViewById(R.id.ll_body);

                CommonUtil.setFontTypeBold(CropperActivitry.this, tv_title, 17);
                CommonUtil.setFontType(CropperActivitry.this, tv_btn1, 15);
                CommonUtil.setFontType(CropperActivitry.this, tv_btn2, 15);
                CommonUtil.setFontType(CropperActivitry.this, tv_btn3, 15);
                CommonUtil.setFontType(CropperActivitry.this, tv_btn4, 15);
                CommonUtil.setFontType(CropperActivitry.this, tv_btn5, 15);
                CommonUtil.setFontType(CropperActivitry.this, tv_btn6, 15);

                tv_title.setText(getResources().getText(R.string.crop_photo_size_default));

                tv_btn1.setText("100%");
                tv_btn2.setText("80%");
                tv_btn3.setText("60%");
                tv_btn4.setText("40%");
                tv_btn5.setText("20%");

                tv_btn6.setText(getResources().getText(R.string.cancel));

                tv_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);
                tv_btn5.setTextColor(textColor);
                tv_btn6.setTextColor(textColor);

                int style = R.style.AppDialog;

                // The body background is cast to GradientDrawable; if that cast fails the dialog
                // keeps its layout background.
                try {
                    GradientDrawable gd = (GradientDrawable) ll_body.getBackground();
                    gd.setColor(bgColor);
                } catch (Exception e) {

                }

                AlertDialog.Builder builder = new AlertDialog.Builder(CropperActivitry.this, style);
                builder.setView(layout);
                ad = builder.create();

                // Window tweaks are best-effort: a failure here still lets the dialog show with
                // default styling.
                try {
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                } catch (Exception e2) {

                }
                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


                // Each size choice updates the label, stores the percentage for the result intent,
                // shows a notice and closes the dialog; cancel leaves sizePercent unchanged.
                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_size.setText("100%");
                        sizePercent = 100;
                        CommonUtil.showToast(CropperActivitry.this, getString(R.string.crop_photo_size_msg), Toast.LENGTH_SHORT);
                        ad.dismiss();
                    }
                });

                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_size.setText("80%");
                        sizePercent = 80;
                        CommonUtil.showToast(CropperActivitry.this, getString(R.string.crop_photo_size_msg), Toast.LENGTH_SHORT);
                        ad.dismiss();
                    }
                });

                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_size.setText("60%");
                        sizePercent = 60;
                        CommonUtil.showToast(CropperActivitry.this, getString(R.string.crop_photo_size_msg), Toast.LENGTH_SHORT);
                        ad.dismiss();
                    }
                });

                tv_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_size.setText("40%");
                        sizePercent = 40;
                        CommonUtil.showToast(CropperActivitry.this, getString(R.string.crop_photo_size_msg), Toast.LENGTH_SHORT);
                        ad.dismiss();
                    }
                });

                tv_btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_size.setText("20%");
                        sizePercent = 20;
                        CommonUtil.showToast(CropperActivitry.this, getString(R.string.crop_photo_size_msg), Toast.LENGTH_SHORT);
                        ad.dismiss();
                    }
                });

                tv_btn6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
            }
        });
    }


    /**
     * Applies fonts and theme colors read from UserManager, colors the status bar, and stores
     * color9 and cropFocusColor in fields for the click listeners to reuse.
     */
    private void setFontStyle() {
        CommonUtil.setFontType(this, tv_crop, 11);
        CommonUtil.setFontType(this, tv_crop2, 11);
        CommonUtil.setFontType(this, tv_crop3, 11);
        CommonUtil.setFontType(this, tv_crop4, 11);
        CommonUtil.setFontTypeBold(this, tv_size, 15);
        CommonUtil.setFontTypeBold(this, tv_save, 16);


        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        // 테마컬러 셋팅
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;// 전체 아이콘색 (배경에 따라)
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

        // Selected icons are tinted with the theme's point background color.
        cropFocusColor      = pointBgColor;

        //status bar icon color
        try {
            // Any failure while styling the system bars is ignored, leaving the default bar look.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // statusTextColor 0 selects dark status-bar icons. API 30 and up use the
            // light-status-bar appearance of WindowInsetsController; API 23 to 29 use the
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR flag; below 23 only the bar color is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Marshmallow+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11+
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        // dark icons
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // light icons
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }

                } else {
                    if (statusTextColor == 0) {
                        // dark icons
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                    } else {
                        // light icons
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {

        }

        ll_root.setBackgroundColor(bgColor);

        tv_crop.setTextColor(textColor);
        tv_crop2.setTextColor(textColor);
        tv_crop3.setTextColor(textColor);
        tv_crop4.setTextColor(textColor);
        tv_size.setTextColor(textColor);
        // The save label uses color13 on the color8 background tinted below.
        tv_save.setTextColor(color13);

        iv_back.setColorFilter(color9);
        iv_rotate.setColorFilter(color9);
        iv_left.setColorFilter(color9);
        iv_center.setColorFilter(color9);
        iv_right.setColorFilter(color9);

        iv_crop.setColorFilter(color9);
        iv_crop2.setColorFilter(color9);
        iv_crop3.setColorFilter(color9);
        iv_crop4.setColorFilter(color9);

        // Tints only when the save label's background is a GradientDrawable; otherwise it stays as
        // laid out.
        try {
            GradientDrawable gd = (GradientDrawable) tv_save.getBackground();
            gd.setColor(color8);
        } catch (Exception e) {

        }

    }

    /**
     * Wires back, rotate and save; back finishes without setting a result.
     */
    private void setOnClickEvent() {

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds 90 degrees to the view's rotation; a non-crop save reads the total
                // back through getRotatedDegrees.
                cropImageView.rotateImage(90);
            }
        });

        // 저장버튼 눌렀을때
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCrop == true) { //크롭모드 일때만 크롭후 저장.
                    if (b_Save == false) {
                        b_Save = true;
                        // getCroppedImage returns the overlay region as a bitmap; cropResult also
                        // handles a null result.
                        final Bitmap cropped = cropImageView.getCroppedImage();
                        cropResult(cropped);
                    }

                } else {
                    // Non-crop save: the whole source image is resaved with the current rotation,
                    // e.g. two rotate taps give 180.
                    orientation = cropImageView.getRotatedDegrees();
                    String path = mCropImageUri.getPath();
                    // Output goes to a photo folder inside the app's private data directory.
                    String dir_Path = "/data/data/" + getPackageName() + "/photo";
                    String FileNail = "";
                    String Ex = "jpg";

                    // Milliseconds are cut to seconds for the file name, e.g. 1234567890123
                    // becomes 1234567890 and the file 1234567890.jpg.
                    long now = System.currentTimeMillis();
                    now = now / 1000;

                    try {
                        String fileEx;
                        // From API 29 the extension comes from ImageUtil for the URI; earlier it
                        // is the text after the last dot of the path, or the whole path when there
                        // is no dot. Only png or jpg in any case is kept, so photo.PNG keeps PNG
                        // while photo.jpeg falls back to jpg; an empty result instead takes the
                        // path's suffix as is.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            fileEx = ImageUtil.getfileExtension(CropperActivitry.this, mCropImageUri);
                        } else {
                            fileEx = path.substring(path.lastIndexOf(".") + 1);
                        }

                        if (!CommonUtil.nvl(fileEx).equals("")) {
                            if (fileEx.toLowerCase().equals("png") || fileEx.toLowerCase().equals("jpg")) {
                                Ex = fileEx;
                            }
                        } else {
                            if (!CommonUtil.nvl(path).equals("") && CommonUtil.nvl(path).indexOf(".") > -1) {
                                Ex = path.substring(path.lastIndexOf(".") + 1);
                            }
                        }
                    } catch (Exception e) {

                    }

                    // The case-insensitive png test picks the PNG writer; every other extension
                    // goes through the general writer. If either writer throws, the save is
                    // retried once as jpg, and an exception from that retry is not caught.
                    try {
                        FileNail = now + "." + Ex;

                        if (CommonUtil.nvl(Ex).toLowerCase().equals("png")) {
                            //png 처리
                            ImageUtil.SaveBitmapToFileCacheRotate_PNG(CropperActivitry.this, mCropImageUri, dir_Path, FileNail, orientation, PHOTO_SIZE);
                        } else {
                            //그 외 처리
                            ImageUtil.SaveBitmapToFileCacheRotate(CropperActivitry.this, mCropImageUri, dir_Path, FileNail, orientation, PHOTO_SIZE);
                        }

                        // FileNail ends as the full path returned to the caller.
                        FileNail = dir_Path + "/" + FileNail;
                    } catch (Exception e) {
                        //에러발생하면 jpg 처리
                        Ex = "jpg";
                        FileNail = now + "." + Ex;

                        //그 외 처리
                        ImageUtil.SaveBitmapToFileCacheRotate(CropperActivitry.this, mCropImageUri, dir_Path, FileNail, orientation, PHOTO_SIZE);

                        FileNail = dir_Path + "/" + FileNail;
                    }


                    Intent mIntent = new Intent();
                    mIntent.putExtra("imagePath", FileNail);
                    mIntent.putExtra("align", align);
                    // widthSize is 0 here; only cropResult sends a real width.
                    mIntent.putExtra("widthSize", 0);
                    mIntent.putExtra("isEdit", isEdit);
                    mIntent.putExtra("sizePercent", sizePercent);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });


    }

    /**
     * Both listener callbacks have empty bodies, so overlay moves and crop-window changes trigger
     * nothing here.
     */
    @Override
    public void onCropOverlayMoved(Rect rect) {

    }

    @Override
    public void onCropWindowChanged() {

    }

    /**
     * Saves a cropped bitmap in two passes: it writes the bitmap to a TEMP_ file, resamples that
     * file under the final seconds-based name with rotation 0 and the PHOTO_SIZE limit, deletes
     * the temporary, then returns the final path and the cropped width.
     */
    private void cropResult(Bitmap cropped) {
        if (cropped != null) {
            String Ex = "jpg";
            String FileNail = "";
            String path = mCropImageUri.getPath();

            // Extension choice matches the non-crop save: png or jpg from the source is kept,
            // anything else falls back to jpg.
            try {
                String fileEx;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fileEx = ImageUtil.getfileExtension(CropperActivitry.this, mCropImageUri);
                } else {
                    fileEx = path.substring(path.lastIndexOf(".") + 1);
                }

                if (!CommonUtil.nvl(fileEx).equals("")) {
                    if (fileEx.toLowerCase().equals("png") || fileEx.toLowerCase().equals("jpg")) {
                        Ex = fileEx;
                    }
                } else {
                    if (!CommonUtil.nvl(path).equals("") && CommonUtil.nvl(path).indexOf(".") > -1) {
                        Ex = path.substring(path.lastIndexOf(".") + 1);
                    }
                }
            } catch (Exception e) {
                //확장자 찾기 오류
            }

            long now = System.currentTimeMillis();
            now = now / 1000;

            FileNail = now + "." + Ex;
            int displayWidth = 0;

            // Example: with now 1234567890 and Ex png, the temporary is photo/TEMP_1234567890.png
            // and the returned file is photo/1234567890.png.
            if (CommonUtil.nvl(Ex).toLowerCase().equals("png")) {
                //PNG 처리
                String dir_Path = "/data/data/" + getPackageName() + "/photo";
                //크롭된 파일명
                FileNail = dir_Path + "/" + FileNail;
                //재저장 파일명
                String reFileNail = "TEMP_" + now + "." + Ex;
                //재저장 파일 전체 path
                String reImagePath = dir_Path + "/" + reFileNail;

                //1. 저장
                ImageUtil.saveImageFile_PNG(cropped, dir_Path, reFileNail);

                //2. 저장된 파일 샘플링해서 회전한 상태로 재저장
                ImageUtil.SaveBitmapToFileCacheRotate_PNG(reImagePath, dir_Path, now + "." + Ex, 0, PHOTO_SIZE);

                //3. 첫번쨰 file 삭제 (reImage)
                CommonUtil.fileDelete(reImagePath);

                // displayWidth is the width of the cropped bitmap itself, e.g. 800 for an
                // 800-by-600 crop, not of the resaved file.
                try {
                    int BitmapWidth = cropped.getWidth();
                    displayWidth = BitmapWidth;
                } catch (Exception e) {

                }
            } else {
                //JPG 처리
                String dir_Path = "/data/data/" + getPackageName() + "/photo";
                //크롭된 파일명
                FileNail = dir_Path + "/" + FileNail;
                //재저장 파일명
                String reFileNail = "TEMP_" + now + "." + Ex;
                //재저장 파일 전체 path
                String reImagePath = dir_Path + "/" + reFileNail;

                //1. 저장
                ImageUtil.saveImageFile(cropped, dir_Path, reFileNail);

                //2. 저장된 파일 샘플링해서 회전한 상태로 재저장
                ImageUtil.SaveBitmapToFileCacheRotate(reImagePath, dir_Path, now + "." + Ex, 0, PHOTO_SIZE);

                //3. 첫번쨰 file 삭제 (reImage)
                CommonUtil.fileDelete(reImagePath);

                // Same width capture as in the PNG branch.
                try {
                    int BitmapWidth = cropped.getWidth();
                    displayWidth = BitmapWidth;
                } catch (Exception e) {

                }
            }

            // The result points at the resampled file, not the temporary, which has already been
            // deleted.
            Intent mIntent = new Intent();
            mIntent.putExtra("imagePath", FileNail);
            mIntent.putExtra("align", align);
            mIntent.putExtra("widthSize", displayWidth);
            mIntent.putExtra("isEdit", isEdit);
            mIntent.putExtra("sizePercent", sizePercent);
            setResult(RESULT_OK, mIntent);
            finish();

        } else {
            // With no cropped bitmap the caller still gets RESULT_OK, but with no imagePath or
            // other extras.
            Intent mIntent = new Intent();
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }


    /**
     * Writes bmp as JPEG at quality 70 into the app's private files directory under filepath and
     * returns that absolute location. Open or write errors are printed and swallowed, and the same
     * path string is returned either way; filepath must be a plain name because openFileOutput
     * rejects path separators.
     */
    public String saveBitmapinternal(Bitmap bmp, String filepath) {
        try {
            FileOutputStream out = openFileOutput(filepath, Context.MODE_PRIVATE);
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return getFilesDir().getAbsolutePath() + "/" + filepath;
    }
}
