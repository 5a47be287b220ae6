/*
 * Shows one photo full-screen, loaded with Glide from a local path resolved from the "photoPath"
 * extra, and themes the screen with colours read from the UserManager singleton. A save tap first
 * calls checkPermission. On Q and later it passes at once. Below Q it passes only when write
 * access is already granted; otherwise it shows a dialog that can start the request and drops the
 * tap. A passed tap goes through the confirm dialog in photoSaveAlert to photoFileSave, which
 * decodes the image and writes it through CaptureUtil. A denied permission result leads to a
 * dialog offering the app's system settings page.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import kr.co.cysaria.schmemo.Gallery.ImageUtil;
import kr.co.cysaria.schmemo.Gallery.MediaScanner;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CaptureUtil;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.PhotoView;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class PhotoDetailActivity extends BaseActivity {

    private String id_2 = "";
    /**
     * bgColor and textColor are filled by setFontStyle from UserManager and stay 0 until it runs.
     */
    private int bgColor = 0;
    private int textColor = 0;

    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private RelativeLayout rl_back;
    private RelativeLayout rl_save;
    private ImageView iv_back;
    private ImageView iv_save;
    private TextView tv_title;
    private PhotoView iv_photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);

        Intent in = getIntent();
        // The raw path is kept as given; it is resolved to a local path here for display and again
        // on every save tap.
        String path = in.getStringExtra("photoPath");
        in.getStringExtra("id");

        iv_photo = findViewById(R.id.iv_photo);
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);

        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.iv_back);
        rl_save = findViewById(R.id.rl_save);
        iv_save = findViewById(R.id.iv_save);

        InsetUtil.applySystemBarsPadding(ll_root);


        String localPath = RichEditorSetting.getLocalPhotoPath(path);

        // Glide is started only when the resolved path is non-empty; otherwise the photo view
        // keeps whatever the layout gives it.
        if(!CommonUtil.nvl(localPath).equals("")) {
            Glide.with(this)
                    .load(localPath)
                    .apply(new RequestOptions().centerCrop().dontAnimate()
                            .dontTransform()
                    )
                    .into(iv_photo);
        }

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener below reads this captured copy, and its own local named path holds the
        // resolved value.
        String finalPath = path;
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing below Q, checkPermission has already shown its dialog
                // and returns false, so this tap ends here; the user has to tap save again after
                // granting.
                if(!checkPermission()) return;

                // The path is resolved again on each tap rather than reusing localPath from
                // onCreate.
                String path = RichEditorSetting.getLocalPhotoPath(finalPath);

                photoSaveAlert(path);
            }
        });

        // This runs last because it recolours views that must already be bound above.
        setFontStyle();
    }

    /**
     * Of the many UserManager values loaded, bgColor, textColor, statusTextColor, color2 and
     * color9 are applied in this method.
     */
    private void setFontStyle(){
        CommonUtil.setFontTypeBold(this, tv_title, 16);

        int isDarkMode =  UserManager.getInstance().isDarkMode;
        int iconType =  UserManager.getInstance().iconType;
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
        int color9 = UserManager.getInstance().color9;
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


        // Any exception in status-bar styling is swallowed, so the view colouring after this block
        // still runs.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();

                    // A statusTextColor of 0 asks for dark status-bar icons via the
                    // light-status-bar appearance, and any other value clears it. API 30 and up
                    // use WindowInsetsController, API 23 to 29 use the older system UI flag, and
                    // below 23 only the bar colour is set.
                    if (statusTextColor == 0) {
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Passing 0 clears every system UI visibility flag, not only the
                        // light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {}


        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);

        // Both title-bar icons are tinted color9 on a color2 bar, while the root behind them takes
        // bgColor.
        iv_back.setColorFilter(color9);
        iv_save.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);
    }

    /**
     * Only OK continues to photoFileSave; cancel and dismiss close the dialog with no action.
     */
    private void photoSaveAlert(String path) {
        SelectYnDialog dia = SelectYnDialog.newInstance(2, "", getResources().getString(R.string.photo_gallery_save_title), getResources().getString(R.string.photo_gallery_save_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dia.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectCancel() {}

            @Override
            public void onSelectOk() {
                photoFileSave(path);
            }

            @Override
            public void onCancel() {}
        });
        dia.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void photoFileSave(String path) {
        // The name comes from the current time in milliseconds, e.g. 12345 gives NABI_12345.jpg.
        String fileNm = "NABI_" + System.currentTimeMillis() + ".jpg";

        try {

            if (CommonUtil.nvl(path).indexOf("file://") > -1) {
                path = path.replaceAll("file://", "");
            }

            Bitmap bitmap = ImageUtil.getBitmapImage(path, 1920);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A false return is turned into an IOException so it reaches the same fail toast
                // as any other exception.
                if (!CaptureUtil.saveImage(this, bitmap, fileNm, "image/*")) {
                    throw new java.io.IOException(fileNm);
                }
            } else {
                CaptureUtil.saveImageFile(bitmap, CommonUtil.getPhotoPath(), fileNm);

                // The File is rebuilt from the same directory and name passed to saveImageFile, so
                // MediaScanner is given the file just written.
                File file = new File(CommonUtil.getPhotoPath() + "/" + fileNm);
                MediaScanner ms = new MediaScanner(this, file);
            }

            // The success toast appears only when nothing above threw. Failures show the fail toast.
            CommonUtil.showToast(this, getString(R.string.save_success), Toast.LENGTH_SHORT);
        } catch (Exception e) {
            CommonUtil.showToast(this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
        }
    }


    /**
     * Q and later, TIRAMISU included, return true with no check. Below Q the result is true only
     * if WRITE_EXTERNAL_STORAGE is already granted. Otherwise a dialog is shown and false is
     * returned at once, before the user answers. Its OK requests the permission with code 3000,
     * which onRequestPermissionsResult matches.
     */
    public boolean checkPermission(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }else {

            if(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                boolean isFirst = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                SelectYnDialog dia = null;
                try{
                    // Both values of the rationale flag build the same dialog with the same
                    // listener.
                    if (isFirst) {
                        dia = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_alert_title), getResources().getString(R.string.file_write_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                        dia.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectCancel() {
                            }

                            @Override
                            public void onSelectOk() {
                                ActivityCompat.requestPermissions(PhotoDetailActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dia.show(getSupportFragmentManager(), "SelectYnDialog");
                    }else {
                        dia = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_alert_title), getResources().getString(R.string.file_write_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        dia.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectCancel() {
                            }

                            @Override
                            public void onSelectOk() {
                                ActivityCompat.requestPermissions(PhotoDetailActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        dia.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                }catch(Exception e) {}

                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 3000 is handled, which is the code used by the requests in checkPermission.
        if(requestCode==3000){

            // permissions and grantResults are parallel arrays, so index k in one matches index k
            // in the other.
            for(int k=0; k<permissions.length; k++) {
                String permission = permissions[k];
                int tmpNo = grantResults[k];
                if(permission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // A grant shows nothing here; the user repeats the save tap to continue.
                    if(tmpNo!=PackageManager.PERMISSION_GRANTED){

                        try {
                            SelectYnDialog dia = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_title_v2), getResources().getString(R.string.file_write_permi_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));
                            dia.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectCancel() {
                                }

                                @Override
                                public void onSelectOk() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A package URI naming this app makes the settings screen open
                                    // this app's own details page.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            dia.show(getSupportFragmentManager(), "SelectYnDialog");
                        }catch (Exception e){}
                    }
                }
            }
        }
    }
}
