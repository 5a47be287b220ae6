package kr.co.cysaria.schmemo.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * This screen edits a memo and receives permission results through EasyPermissions.
 */
public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private TextView tv_title;
    private LinearLayout ll_root, ll_title;
    private ImageView iv_back;
    private TextView tv_tag, tv_empty, tv_memo_add, tv_memo_add1, tv_memo_add2, tv_memo_add3, tv_edit_save, tv_align_save, tv_font_save, tv_edit_hint, tv_font_size, tv_sch_memo_add;
    private EditText et_title, et_comment;
    private LinearLayout ll_font_menu, ll_menu, ll_memo_add, ll_align_menu;
    private ImageView iv_menu, iv_text_color, iv_sch_memo_add, iv_memo_add_icon, iv_menu1, iv_menu2, iv_menu3, iv_menu4, iv_menu5, iv_menu6, iv_memo_restore, iv_menu8;
    private ImageView iv_bold, iv_underline, iv_strike_through, iv_bg_color, iv_font_cancel, iv_font_back;
    private ImageView iv_indent, iv_outdent, iv_align_left, iv_align_center, iv_align_right, iv_align_back;
    private ImageView iv_memo_add1, iv_memo_add2, iv_memo_add3, iv_memo_add_del1, iv_memo_add_del2, iv_memo_add_del3, iv_font_size_old, iv_font_size_down, iv_font_size_up, iv_font_log;
    private SyncProgressDialog syncProgressDialog;

    private SchMemoApplication m_app;
    private RelativeLayout rl_memo_type;
    private ImageView iv_memo_type;

    private int idx = 0;
    private String flag = "";
    private int memoLastIdx = 0;
    private SQLiteProc sqliteProc;
    private String addIdx = "";
    private boolean isNoti = false;
    private int dateNotiType = 0;
    private int iconType = 0;
    private int color6 = 0;
    private int color7 = 0;
    private int color9 = 0;
    private int color10 = 0;
    private int currentFontType = 0;
    private int isDarkMode = 0;
    private int cardBgColor = 0;
    private int lineColor = 0;
    private int bgColor = 0;
    private int textColor = 0;
    private String memoDarkModeYn = "";
    private String saveMemoDarkModeYn = "";
    private int memoDarkModeIdx = 0;
    private boolean isUpdate = false;

    private int alertDialogColor = 0;
    private int dialogBgColor = 0;
    private int nextBgColor = 0;

    private boolean isPayment = false;

    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;

    private boolean isOldMemo = false;


    /**
     * Applies fonts, theme colors, status bar style and menu backgrounds, then picks this memo's
     * own dark mode setting if it has one. The views, sqliteProc, flag, idx, addIdx, memoLastIdx
     * and isNoti must already be set, and flag must not be null. It also caches bgColor, color7
     * and other theme values that setMenuVisible relies on later.
     */
    private void setFontStyle() {

        CommonUtil.setFontTypeBold(this, tv_title, 15);
        CommonUtil.setFontType(this, tv_tag, 14);
        CommonUtil.setFontTypeBold(this, et_title, 24);
        CommonUtil.setFontType(this, tv_empty, 14);
        CommonUtil.setFontType(this, et_comment, 16);

        CommonUtil.setFontType(this, tv_memo_add, 14);
        CommonUtil.setFontType(this, tv_memo_add1, 14);
        CommonUtil.setFontType(this, tv_memo_add2, 14);
        CommonUtil.setFontType(this, tv_memo_add3, 14);

        CommonUtil.setFontTypeBold(this, tv_edit_save, 16);
        CommonUtil.setFontTypeBold(this, tv_align_save, 16);
        CommonUtil.setFontTypeBold(this, tv_font_save, 16);
        CommonUtil.setFontType(this, tv_edit_hint, 16);

        CommonUtil.setFontTypeBold(this, tv_font_size, 17);
        CommonUtil.setFontType(this, tv_sch_memo_add, 17);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        dialogBgColor = UserManager.getInstance().dialogBgColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        lineColor = UserManager.getInstance().lineColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;

        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        color6 = UserManager.getInstance().color6;
        color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
        color10 = UserManager.getInstance().color10;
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
        int focusTextColor = UserManager.getInstance().focusTextColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        nextBgColor = UserManager.getInstance().nextBgColor;

        currentFontType = UserManager.getInstance().fontType;

        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;

        CommonUtil.setContentTitleFontSizeEditText(this, et_title, contentTitleFontSize);

        int memoFontSize = UserManager.getInstance().memoFontSize;

        // A stored size of 0 means no size was saved, so 15 is used. The hint is then drawn one
        // step larger: 0 becomes 16, and 18 becomes 19.
        if (memoFontSize == 0) {
            memoFontSize = 15;
        }

        memoFontSize = memoFontSize + 1;

        CommonUtil.setFontType(this, tv_edit_hint, memoFontSize);

        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar color takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
            // is added above.
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // API 30 and later use WindowInsetsController. The mask argument limits the change
                // to the light-status-bar bit, and a value of 0 clears it.
                if (Build.VERSION.SDK_INT >= 30) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // A statusTextColor of 0 selects light status bar appearance, which means dark
                    // status icons.
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    View decor = getWindow().getDecorView();
                    if (statusTextColor == 0) {
                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Passing 0 here clears every system UI visibility flag on the decor view,
                        // not only the light status bar flag.
                        decor.setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        tv_title.setTextColor(textColor);
        tv_tag.setTextColor(textColor);
        et_title.setTextColor(textColor);
        tv_empty.setTextColor(focusTextColor);
        et_comment.setTextColor(textColor);
        tv_memo_add.setTextColor(disableTextColor);
        tv_memo_add1.setTextColor(textColor);
        tv_memo_add2.setTextColor(textColor);
        tv_memo_add3.setTextColor(textColor);
        tv_edit_save.setTextColor(color13);
        tv_align_save.setTextColor(color13);
        tv_font_save.setTextColor(color13);
        tv_font_size.setTextColor(textColor);
        tv_sch_memo_add.setTextColor(color1);

        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);

        // A screen opened from a notification shows a home icon instead of back. It is tinted
        // below like the other icons.
        if (isNoti) {
            iv_back.setImageResource(R.drawable.home_svg);
        }

        iv_back.setColorFilter(color9);
        iv_text_color.setColorFilter(color9);
        iv_bg_color.setColorFilter(color9);
        iv_bold.setColorFilter(color9);
        iv_underline.setColorFilter(color9);
        iv_strike_through.setColorFilter(color9);
        iv_font_cancel.setColorFilter(color9);
        iv_font_back.setColorFilter(color9);
        iv_menu1.setColorFilter(color9);
        iv_menu2.setColorFilter(color9);
        iv_menu3.setColorFilter(color9);
        iv_menu4.setColorFilter(color9);
        iv_menu5.setColorFilter(color9);
        iv_menu6.setColorFilter(color9);
        iv_menu8.setColorFilter(color9);
        iv_memo_restore.setColorFilter(color9);
        iv_align_back.setColorFilter(color9);
        iv_outdent.setColorFilter(color9);
        iv_indent.setColorFilter(color9);
        iv_align_left.setColorFilter(color9);
        iv_align_center.setColorFilter(color9);
        iv_align_right.setColorFilter(color9);
        iv_font_size_up.setColorFilter(color9);
        iv_font_size_down.setColorFilter(color9);
        iv_menu.setColorFilter(color9);
        iv_text_color.setColorFilter(color9);
        iv_sch_memo_add.setColorFilter(color1);

        iv_memo_add_icon.setColorFilter(disableTextColor);
        iv_memo_add1.setColorFilter(color9);
        iv_memo_add2.setColorFilter(color9);
        iv_memo_add3.setColorFilter(color9);

        iv_memo_add_del1.setColorFilter(color9);
        iv_memo_add_del2.setColorFilter(color9);
        iv_memo_add_del3.setColorFilter(color9);

        iv_font_size_old.setColorFilter(color9);
        iv_font_log.setColorFilter(color9);

        try {
            Drawable background = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
            // mutate() gives this copy its own state, so changing the stroke and fill does not
            // change other drawables loaded from memo_edit_menu. Each menu loads its own copy
            // below for the same reason.
            LayerDrawable layerDrawable = (LayerDrawable) background.mutate();
            // This assumes the resource is a layer list of two GradientDrawables. Any other shape
            // throws, the catch skips it, and the menu keeps the background it already had.
            GradientDrawable shape1 = (GradientDrawable) layerDrawable.getDrawable(0);
            GradientDrawable shape2 = (GradientDrawable) layerDrawable.getDrawable(1);
            // Only layer 0 gets the 1px color7 border. Both layers are filled with bgColor.
            shape1.setStroke(1, color7);
            shape1.setColor(bgColor);
            shape2.setColor(bgColor);

            ll_menu.setBackground(layerDrawable);
        } catch (Exception e) {
        }

        try {
            Drawable background = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
            LayerDrawable layerDrawable = (LayerDrawable) background.mutate();
            GradientDrawable shape1 = (GradientDrawable) layerDrawable.getDrawable(0);
            GradientDrawable shape2 = (GradientDrawable) layerDrawable.getDrawable(1);
            shape1.setStroke(1, color7);
            shape1.setColor(bgColor);
            shape2.setColor(bgColor);

            ll_font_menu.setBackground(layerDrawable);
        } catch (Exception e) {
        }

        try {
            Drawable background = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
            LayerDrawable layerDrawable = (LayerDrawable) background.mutate();
            GradientDrawable shape1 = (GradientDrawable) layerDrawable.getDrawable(0);
            GradientDrawable shape2 = (GradientDrawable) layerDrawable.getDrawable(1);
            shape1.setStroke(1, color7);
            shape1.setColor(bgColor);
            shape2.setColor(bgColor);

            ll_align_menu.setBackground(layerDrawable);
        } catch (Exception e) {
        }

        try {
            final GradientDrawable drawable = (GradientDrawable) tv_edit_save.getBackground();
            drawable.setColor(color8);
        } catch (Exception e) {
        }

        try {
            final GradientDrawable drawable = (GradientDrawable) tv_font_save.getBackground();
            drawable.setColor(color8);
        } catch (Exception e) {
        }

        try {
            final GradientDrawable drawable = (GradientDrawable) tv_align_save.getBackground();
            drawable.setColor(color8);
        } catch (Exception e) {
        }

        try {
            final GradientDrawable drawable = (GradientDrawable) ll_memo_add.getBackground();
            drawable.setColor(nextBgColor);
        } catch (Exception e) {
        }

        // Use the memo's own saved dark mode setting when one is stored
        boolean isExist = false;

        // The row that holds the memo's dark mode setting is looked up by a different key for each
        // flag: idx for "memo", addIdx for "schMemoAdd", and memoLastIdx otherwise. When no row is
        // found, memoDarkModeIdx stays 0.
        if (flag.equals("memo")) {
            if (idx > 0) {
                MultiItem multiItem = sqliteProc.getDarkModeMemo(idx + "");

                if (multiItem != null) {
                    memoDarkModeIdx = multiItem.idx;
                    memoDarkModeYn = multiItem.data4;
                    // This keeps the value as loaded, separate from memoDarkModeYn.
                    saveMemoDarkModeYn = memoDarkModeYn;
                }
                // This is set even when no row was found. The check below then falls back to the
                // global setting through memoDarkModeIdx.
                isUpdate = true;
                isExist = true;

            }
        } else if (flag.equals("schMemoAdd")) {
            if (!CommonUtil.nvl(addIdx).equals("")) {
                MultiItem multiItem = sqliteProc.getDarkModeMemo(addIdx);

                if (multiItem != null) {
                    memoDarkModeIdx = multiItem.idx;
                    memoDarkModeYn = multiItem.data4;
                    saveMemoDarkModeYn = memoDarkModeYn;
                }
                isUpdate = true;
                isExist = true;
            }
        } else {
            if (memoLastIdx > 0) {
                MultiItem multiItem = sqliteProc.getDarkModeMemo(memoLastIdx + "");

                if (multiItem != null) {
                    memoDarkModeIdx = multiItem.idx;
                    memoDarkModeYn = multiItem.data4;
                    saveMemoDarkModeYn = memoDarkModeYn;
                }
                isUpdate = true;

                if (memoLastIdx > 0) {
                    isExist = true;
                }
            }
        }

        // The memo's own Y/N value is used only when a row with a positive idx was loaded. Every
        // other case uses the app-wide isDarkMode.
        if (isUpdate && isExist) {
            if (memoDarkModeIdx > 0) {
                setBgIcon(memoDarkModeYn);
            } else {
                setBgIconInt(isDarkMode);
            }
        }else{
            setBgIconInt(isDarkMode);
        }

        // The memo type badge is shown only for old memos. Its background tint uses lineColor.
        if(isOldMemo) {
            rl_memo_type.setVisibility(View.VISIBLE);

            try {
                final GradientDrawable drawable = (GradientDrawable) iv_memo_type.getBackground();
                drawable.setColor(lineColor);
            } catch (Exception e) {

            }
        }else{
            rl_memo_type.setVisibility(View.GONE);
        }

    }

    /**
     * The payment state is checked again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPayment = CommonUtil.paymentCheck(this);

        if (m_app != null) {
            // The flag is read once and then cleared, even if reloading the added memos fails, so
            // the reload runs at most once per set.
            if (m_app.memoAddUpdate) {
                try {
                    getSchAddMemo();
                } catch (Exception e) {
                }
            }
            m_app.memoAddUpdate = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * The receiver is unregistered only when both the filter and the receiver exist. Any
     * exception, such as one for a receiver that was never registered, is ignored.
     */
    @Override
    protected void onDestroy() {
        try {
            if(intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            }
        }catch(Exception e){}

        try {
            // A dialog still showing is dismissed before super.onDestroy() so it does not outlive
            // the activity's window.
            if (syncProgressDialog != null) {
                if (syncProgressDialog.isShowing()) {
                    syncProgressDismiss();
                }
            }
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * Showing the menu builds a fresh mutated copy of memo_edit_menu from the cached color7 and
     * bgColor. Hiding it removes the background entirely. setFontStyle must have run first, or
     * both colors are still 0.
     */
    private void setMenuVisible(boolean isVisible) {

        try {
            if (isVisible) {
                Drawable background = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
                LayerDrawable layerDrawable = (LayerDrawable) background.mutate();
                GradientDrawable shape1 = (GradientDrawable) layerDrawable.getDrawable(0);
                GradientDrawable shape2 = (GradientDrawable) layerDrawable.getDrawable(1);
                shape1.setStroke(1, color7);
                shape1.setColor(bgColor);
                shape2.setColor(bgColor);

                ll_menu.setBackground(layerDrawable);
            } else {
                ll_menu.setBackground(null);
            }
        } catch (Exception e) {
        }

    }

}
