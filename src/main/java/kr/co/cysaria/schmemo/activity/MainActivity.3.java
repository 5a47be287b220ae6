package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Main screen. It recolors its views from the theme values held by UserManager.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {

    private LinearLayout ll_root, ll_title,  ll_custom_basic, ll_main_backup_tag, ll_drive_sync;
    private TextView tv_msg, tv_new_msg_type, tv_old_msg_type, tv_main_backup, tv_main_backup_move,
            tv_today, tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8,
            tv_tag9, tv_tag10, tv_tag11, tv_tag12, tv_tag13, tv_tag14, tv_tag15, tv_tag16,
            tv_tag17, tv_tag18, tv_tag19, tv_tag20, tv_tag21, tv_menu_view1, tv_menu_view2,
            tv_menu_view3, tv_menu_view4, tv_menu_view5, tv_date, tv_lunar,
            tv_main_backup_drive, tv_main_backup_cancel, tv_custom_main_edit, tv_comp;
    private ImageView iv_sync, iv_drive_sync, iv_add, iv_custom_main_setting, iv_custom_main_add, iv_custom_main_edit;
    private LinearLayout ll_bottom_menu, ll_main_type_select, ll_old_type, ll_new_type;
    private TextView tv_old_type, tv_new_type;
    private RelativeLayout rl_custom_main_setting, rl_custom_main_add;
    private ProgressBar progress;
    private CardView cv_main_backup;
    private LinearLayout ll_custom_main_edit;
    private PopupWindow popMenu;


    private String language = "";
    private int isDarkMode = 0;
    private int alertDialogColor = 0;
    private int statusTextColor = 0;
    private int dateNotiType = 0;
    private int timeNotiType = 0;
    private int bgColor = 0;
    private int iconType = 0;
    private int disableTextColor = 0;
    private int textColor = 0;
    private int focusTextColor = 0;
    private int color9 = 0;
    private int menuColor = 0;
    private int cardBgColor = 0;
    private int nextBgColor = 0;
    private int lineColor = 0;
    private int isNewBackupAlarm = 0;

    /**
     * Compared against "CUSTOM" when choosing the status bar color.
     */
    private String customMainType = "";
    private int itemViewFocusColor = 0;


    /**
     * drive 백업/복구 버튼 표시 여부 확인
     */
    private void driveSyncBtnCheck() {
        SharedPreferences pref = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
        boolean isDriveQuick = pref.getBoolean("isDriveQuick", false);
        String accountName = pref.getString("accountName", "");
        // Both the quick flag and a non-empty account name are needed. Missing keys default to
        // false and "", which hides the row.
        if (isDriveQuick && !CommonUtil.nvl(accountName).equals("")) {
            ll_drive_sync.setVisibility(View.VISIBLE);
        } else {
            ll_drive_sync.setVisibility(View.GONE);
        }
    }

    /**
     * 프리미엄 유료 회원 확인
     */
    private boolean isPayment = false;
    /**
     * isPayment changes only when this runs, so it can lag a purchase made after the last call.
     */
    private void paymentCheck(){
        isPayment = CommonUtil.paymentCheck(this);
    }

    /**
     * 어플 가이드 표시 여부 확인
     */
    private boolean showAppGuide() {
        boolean check = false;
        try {
            SharedPreferences pref = getSharedPreferences("showAppGuideInfo", MODE_PRIVATE);
            check = pref.getBoolean("showGuide", false);
            if (check) {
                Intent intent = new Intent(this, AppGuideActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing guide instance instead of stacking
                // a new one. The zero transition turns off the animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
            // The flag is cleared whether or not the guide was shown, so the guide opens at most
            // once per time the flag is set. commit() writes synchronously before returning.
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("showGuide", false);
            editor.commit();
        } catch (Exception e) {
        }
        // An exception after the read still returns the value read. In that case the flag may not
        // have been cleared.
        return check;
    }

    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(MainActivity.this);
        String country = CommonUtil.getLocalesCountry(MainActivity.this);

        CommonUtil.setFontTypeBold(this, tv_date, 17);
        CommonUtil.setFontTypeBold(this, tv_today, 14);
        CommonUtil.setFontType(this, tv_lunar, 12);
        CommonUtil.setFontType(this, tv_tag1, 13);
        CommonUtil.setFontType(this, tv_tag2, 13);
        CommonUtil.setFontType(this, tv_tag3, 13);
        CommonUtil.setFontType(this, tv_tag4, 13);
        CommonUtil.setFontType(this, tv_tag5, 13);
        CommonUtil.setFontType(this, tv_tag6, 13);
        CommonUtil.setFontType(this, tv_tag7, 13);
        CommonUtil.setFontType(this, tv_tag8, 13);
        CommonUtil.setFontType(this, tv_tag9, 13);
        CommonUtil.setFontType(this, tv_tag10, 13);
        CommonUtil.setFontType(this, tv_tag11, 13);
        CommonUtil.setFontType(this, tv_tag12, 13);
        CommonUtil.setFontType(this, tv_tag13, 13);
        CommonUtil.setFontType(this, tv_tag14, 13);
        CommonUtil.setFontType(this, tv_tag15, 13);
        CommonUtil.setFontType(this, tv_tag16, 13);
        CommonUtil.setFontType(this, tv_tag17, 13);
        CommonUtil.setFontType(this, tv_tag18, 13);
        CommonUtil.setFontType(this, tv_tag19, 13);
        CommonUtil.setFontType(this, tv_tag20, 13);
        CommonUtil.setFontType(this, tv_tag21, 13);

        CommonUtil.setFontType(this, tv_main_backup, 15);
        CommonUtil.setFontType(this, tv_main_backup_move, 14);
        CommonUtil.setFontType(this, tv_main_backup_drive, 14);
        CommonUtil.setFontType(this, tv_main_backup_cancel, 14);

        CommonUtil.setFontTypeBold(this, tv_new_type, 16);
        CommonUtil.setFontType(this, tv_new_msg_type, 13);
        CommonUtil.setFontTypeBold(this, tv_old_type, 16);
        CommonUtil.setFontType(this, tv_old_msg_type, 13);

        CommonUtil.setFontType(this, tv_comp, 15);
        CommonUtil.setFontTypeBold(this, tv_msg, 20);

        if (CommonUtil.nvl(language).equals("ko")) { //  한국

        } else if (CommonUtil.nvl(language).equals("ja")) { //  일본

        } else {    //  etc

        }
        CommonUtil.setFontType(this, tv_menu_view1, 10);
        CommonUtil.setFontType(this, tv_menu_view2, 10);
        CommonUtil.setFontType(this, tv_menu_view3, 10);
        CommonUtil.setFontType(this, tv_menu_view4, 10);
        CommonUtil.setFontType(this, tv_menu_view5, 10);

        // These values are copied once per call. Fields keep the ones other methods read, and
        // locals are used only here.
        this.isDarkMode = UserManager.getInstance().isDarkMode;
        this.iconType = UserManager.getInstance().iconType;
        this.bgColor = UserManager.getInstance().bgColor;
        this.textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        this.disableTextColor = UserManager.getInstance().disableTextColor;
        int redTextColor = UserManager.getInstance().satTextColor;
        int blueTextColor = UserManager.getInstance().sunTextColor;
        this.alertDialogColor = UserManager.getInstance().alertDialogColor;
        this.statusTextColor = UserManager.getInstance().statusTextColor;
        int textSubColor = UserManager.getInstance().textSubColor;
        this.cardBgColor = UserManager.getInstance().cardBgColor;
        this.lineColor = UserManager.getInstance().lineColor;
        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        this.color9 = UserManager.getInstance().color9;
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
        this.nextBgColor = UserManager.getInstance().nextBgColor;
        this.dateNotiType = UserManager.getInstance().dateNotiType;
        this.timeNotiType = UserManager.getInstance().timeNotiType;
        this.focusTextColor = UserManager.getInstance().focusTextColor;
        this.isNewBackupAlarm = UserManager.getInstance().isNewBackupAlarm;
        // Menu labels always use color9, which is the same tint as the add, sync and custom-main
        // icons.
        this.menuColor = this.color9;
        // itemViewFocusColor falls back to cardBgColor when lineColor is 0.
        this.itemViewFocusColor = this.cardBgColor;
        if (this.lineColor != 0) {
            this.itemViewFocusColor = this.lineColor;
        }
        // This must run after isDarkMode, bgColor, cardBgColor and statusTextColor are loaded
        // above, because it reads those fields.
        setStatusBarColor();

        // Modes 1, 5, 11 and 12 count as dark for the sync progress tint. Every other value uses
        // the normal color.
        if (this.isDarkMode == 1 || this.isDarkMode == 5 || this.isDarkMode == 11 || this.isDarkMode == 12) {
            // 다크 모드
            try {
                // Masking with 0xFFFFFF drops the alpha byte, so the tint is always opaque. For
                // example, 0x80336699 becomes "#336699", which parseColor reads back as
                // 0xFF336699.
                String hex = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(MainActivity.this, R.color.cal_sync_progress_color_dark)));
                if (!CommonUtil.nvl(hex).equals("")) {
                    // MULTIPLY tints the indeterminate spinner. The same color is used for iv_sync
                    // so the two match.
                    progress.getIndeterminateDrawable().setColorFilter
                            (Color.parseColor(hex), PorterDuff.Mode.MULTIPLY);
                    iv_sync.setColorFilter(Color.parseColor(hex));
                }
            } catch (Exception e) {
            }
        } else {
            //  일반 모드
            try {
                String hex = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(MainActivity.this, R.color.cal_sync_progress_color)));
                if (!CommonUtil.nvl(hex).equals("")) {
                    progress.getIndeterminateDrawable().setColorFilter
                            (Color.parseColor(hex), PorterDuff.Mode.MULTIPLY);
                    iv_sync.setColorFilter(Color.parseColor(hex));
                }
            } catch (Exception e) {
            }
        }

        ll_root.setBackgroundColor(this.bgColor);
        ll_custom_basic.setBackgroundColor(this.bgColor);
        ll_main_type_select.setBackgroundColor(this.bgColor);

        tv_date.setTextColor(this.textColor);
        tv_today.setTextColor(this.textColor);
        tv_tag1.setTextColor(this.textColor);
        tv_tag2.setTextColor(this.textColor);
        tv_tag3.setTextColor(this.textColor);
        tv_tag4.setTextColor(this.textColor);
        tv_tag5.setTextColor(this.textColor);
        tv_tag6.setTextColor(this.textColor);
        tv_tag7.setTextColor(this.textColor);
        tv_tag8.setTextColor(this.textColor);
        tv_tag9.setTextColor(this.textColor);
        tv_tag10.setTextColor(this.textColor);
        tv_tag11.setTextColor(this.textColor);
        tv_tag12.setTextColor(this.textColor);
        tv_tag13.setTextColor(this.textColor);
        tv_tag14.setTextColor(this.textColor);
        tv_tag15.setTextColor(this.textColor);
        tv_tag16.setTextColor(this.textColor);
        tv_tag17.setTextColor(this.textColor);
        tv_tag18.setTextColor(this.textColor);
        tv_tag19.setTextColor(this.textColor);
        tv_tag20.setTextColor(this.textColor);
        tv_tag21.setTextColor(this.textColor);
        tv_lunar.setTextColor(color1);
        tv_main_backup.setTextColor(this.textColor);
        tv_main_backup_move.setTextColor(color1);
        tv_main_backup_drive.setTextColor(color1);
        tv_main_backup_cancel.setTextColor(color1);
        tv_new_type.setTextColor(this.textColor);
        tv_old_type.setTextColor(this.textColor);
        tv_msg.setTextColor(this.textColor);
        tv_new_msg_type.setTextColor(this.textColor);
        tv_old_msg_type.setTextColor(this.textColor);

        iv_add.setColorFilter(this.color9);
        iv_drive_sync.setColorFilter(this.color9);

        ll_title.setBackgroundColor(color2);
        tv_menu_view1.setTextColor(this.menuColor);
        tv_menu_view2.setTextColor(this.menuColor);
        tv_menu_view3.setTextColor(this.menuColor);
        tv_menu_view4.setTextColor(this.menuColor);
        tv_menu_view5.setTextColor(this.menuColor);

        cv_main_backup.setCardBackgroundColor(this.cardBgColor);
        ll_main_backup_tag.setBackgroundColor(pointBgColor);

        // In mode 0 the edit, setting and add buttons blend into the page background. In every
        // other mode they take the card color.
        int eBgColor = 0;
        if (this.isDarkMode == 0) {
            eBgColor = this.bgColor;
        } else {
            eBgColor = this.cardBgColor;
        }

        try {
            // The background must be a GradientDrawable. Any other type throws, the catch swallows
            // it, and the view keeps its layout look.
            GradientDrawable eBg = (GradientDrawable) ll_custom_main_edit.getBackground();
            // The 1dp stroke is converted to pixels and truncated to int. For example, density
            // 2.75 gives 2px.
            eBg.setStroke((int) CommonUtil.convertDpToPixel(1, MainActivity.this), this.lineColor);
            eBg.setColor(eBgColor);
        } catch (Exception e) {
        }
        CommonUtil.setFontTypeBold(MainActivity.this, tv_custom_main_edit, 16);
        tv_custom_main_edit.setTextColor(this.textColor);

        try {
            // 설정
            GradientDrawable sBg = (GradientDrawable) rl_custom_main_setting.getBackground();
            sBg.setStroke((int) CommonUtil.convertDpToPixel(1, MainActivity.this), this.lineColor);
            sBg.setColor(eBgColor);
        } catch (Exception e) {
        }

        try {
            GradientDrawable addBg = (GradientDrawable) rl_custom_main_add.getBackground();
            addBg.setStroke((int) CommonUtil.convertDpToPixel(1, MainActivity.this), this.lineColor);
            addBg.setColor(eBgColor);
        } catch (Exception e) {
        }

        iv_custom_main_edit.setColorFilter(this.color9);
        iv_custom_main_setting.setColorFilter(this.color9);
        iv_custom_main_add.setColorFilter(this.color9);

        try {
            // mutate() gives this copy its own state, so recoloring it leaves other users of
            // memo_edit_menu unchanged.
            LayerDrawable bgDraw = (LayerDrawable) ContextCompat.getDrawable(MainActivity.this, R.drawable.memo_edit_menu).mutate();
            GradientDrawable layer0 = (GradientDrawable) bgDraw.getDrawable(0);
            GradientDrawable layer1 = (GradientDrawable) bgDraw.getDrawable(1);
            // This stroke width is 1 raw pixel, while the edit, setting and add buttons convert
            // 1dp to pixels.
            layer0.setStroke(1, color7);
            layer0.setColor(this.bgColor);
            layer1.setColor(this.bgColor);
            ll_bottom_menu.setBackground(bgDraw);
        } catch (Exception e) {
        }

        try {
            GradientDrawable bgDraw = (GradientDrawable) ll_new_type.getBackground();
            bgDraw.setColor(color25);
        } catch (Exception e) {
        }

        try {
            GradientDrawable bgDraw = (GradientDrawable) ll_old_type.getBackground();
            bgDraw.setColor(color25);
        } catch (Exception e) {
        }
    }

    /**
     * 상태바 색상 변경
     */
    private void setStatusBarColor() {
        try {
            int bColor = this.bgColor;
            // Only an exact, case-sensitive "CUSTOM" in light mode (isDarkMode 0) uses the card
            // color. Every other case uses bgColor.
            if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                if (isDarkMode == 0) {
                    bColor = this.cardBgColor;
                }
            } else {
                bColor = this.bgColor;
            }
            setStatusBarColorProc(bColor);
        } catch (Exception e) {
        }
    }

    /**
     * The parameter hides the bgColor field, so the color passed in is the one applied.
     */
    private void setStatusBarColorProc(int bgColor) {
        try {
            Window w = getWindow();
            // The window only paints the status bar color while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // is set.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(bgColor);
            // Below API 23 only the bar color is set, and the icon color is left to the system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 asks for dark status icons on a light bar. Any other value
                    // asks for light icons.
                    if (statusTextColor == 0) {
                        // The mask limits the change to the light-status-bar bit, so other
                        // appearance bits are kept.
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    } else {
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }
                } else {
                    if (statusTextColor == 0) {
                        // setSystemUiVisibility replaces every visibility flag on the decor view,
                        // not only the light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 팝업 메뉴가 열려 있으면 닫고, 아니면 (x, y) 위치에 편집 팝업 표시
     */
    private void darkModeChangePop(final int x, final int y) {
        // Calling this again while the popup is open closes it instead of opening a second one.
        if(popMenu!=null&&popMenu.isShowing()) {
            popMenu.dismiss();
        }else {
            Point p = new Point();
            p.x = x;
            p.y = y;
            showEditPopupView(p);
        }
    }
}
