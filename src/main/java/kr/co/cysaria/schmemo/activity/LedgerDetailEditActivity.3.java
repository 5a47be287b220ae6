package kr.co.cysaria.schmemo.activity;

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
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Edit screen for one ledger entry. Colours, icon set and fonts come from the UserManager theme
 * values, so the look follows the user's theme.
 */
public class LedgerDetailEditActivity extends BaseActivity {
    private LinearLayout ll_root;
    private LinearLayout ll_bottom_menu;
    private ImageView iv_back;
    private ImageView iv_delete;
    private ImageView iv_repeat;
    private ImageView iv_comment;
    private ImageView iv_deduct;
    private ImageView iv_installment;
    private EditText et_comment;
    private ImageView iv_photo;
    private TextView tv_date;
    private TextView tv_save;
    private ImageView iv_date;
    private ImageView iv_comment_title;
    private TextView tv_comment_title;
    private ImageView iv_comment_del;
    private TextView tv_tag;
    private TextView tv_inout_title;
    private TextView tv_pay_title;
    private TextView tv_total;
    private ImageView iv_inout_title;
    private ImageView iv_pay_title;
    private BackPressEditText et_title;
    private BackPressEditText et_money;
    private ImageView iv_date_next;
    private ImageView iv_inout_next;
    private ImageView iv_pay_next;
    private ImageView iv_installment_title;
    private TextView tv_installment_title;
    private TextView tv_name_filter_close;
    private TextView tv_installment;
    private ImageView iv_installment_del;
    private TextView tv_deduct_title;
    private ImageView iv_deduct_title;
    private TextView tv_deduct;
    private ImageView iv_deduct_del;
    private ImageView iv_copy;
    private ScrollView sv_name_filter;

    private SQLiteProc sqliteProc;
    private ArrayList<MultiItem> inoutItemArr = new ArrayList<>();
    private ArrayList<MultiItem> payItemArr = new ArrayList<>();

    /**
     * Refreshed in onResume, so a purchase made while this screen was in the background is picked
     * up on return.
     */
    private boolean isPayment = false;

    private int bgColor = 0;
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int isDarkMode = 0;
    private int focusTextColor = 0;
    private int color1 = 0;
    private int color9 = 0;

    private int dateNotiType = 0;

    private String language = "";

    private boolean isNoti = false;
    /**
     * Every view field must already be bound before this runs, because each one is dereferenced
     * without a null check. isNoti must also be set beforehand, since it decides the back icon.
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
        int disableTextColor = UserManager.getInstance().disableTextColor;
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

        // This runs after the fixed size of 24 above, so any size it sets wins.
        CommonUtil.setContentTitleFontSizeEditText(this, et_title, contentTitleFontSize);


        // A failure anywhere in this block leaves the status bar partly styled, and the rest of
        // the styling still runs.
        try {
            //상태바 색상
            Window window = this.getWindow();
            // Without this flag, setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // Light status-bar icons exist only from M. R and later use WindowInsetsController; M
            // to Q use the older visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // A statusTextColor of 0 asks for dark icons on a light bar. Any other value
                    // clears that appearance.
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // The mask limits the change to the light-status bit, leaving other
                        // appearance bits alone.
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        // setSystemUiVisibility replaces all flags, so any other UI visibility
                        // flags are cleared here and in the branch below.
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

        // Dark-mode values 1 and 5 share the dark palette. The total is always drawn in the
        // outgoing colour.
        if (isDarkMode == 1 || isDarkMode == 5) {
            tv_total.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_out_color));
        } else {
            tv_total.setTextColor(CommonUtil.getColor(this, R.color.ledger_out_color));
        }

        // When opened from a notification, back shows a home icon instead.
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

        // The filter panel keeps its layout colour if its background is missing or is not a
        // GradientDrawable.
        try {
            ((GradientDrawable) sv_name_filter.getBackground()).setColor(nextBgColor);
        } catch (Exception e) {
        }

        try {
            // 메모장 네비 테두리
            Drawable background = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
            // mutate() gives this screen its own drawable state, so recolouring does not change
            // other users of memo_edit_menu. Both layers must be GradientDrawable; if a cast
            // fails, the menu keeps its layout background.
            LayerDrawable mainLayer = (LayerDrawable) background.mutate();
            GradientDrawable layerInLayer = (GradientDrawable) mainLayer.getDrawable(0);
            GradientDrawable layerInLayer2 = (GradientDrawable) mainLayer.getDrawable(1);
            // The stroke width is 1 pixel, not dp.
            layerInLayer.setStroke(1, color7);
            layerInLayer.setColor(bgColor);
            layerInLayer2.setColor(bgColor);
            ll_bottom_menu.setBackground(mainLayer);
        } catch (Exception e) {
        }

        try {
            ((GradientDrawable) tv_save.getBackground()).setColor(color8);
        } catch (Exception e) {
        }
    }

    /**
     * Reloads the category list from the database on every call and replaces inoutItemArr. The
     * first entry whose idx matches supplies data7 for the icon.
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
        // Each setImageResource call needs a tint, so the tint is applied after both the match and
        // the fallback.
        iv_inout_title.setColorFilter(color9);

        // With no match, only an exact, case-sensitive "IN" shows the income icon. Every other
        // value shows the outgoing icon.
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
     * Same lookup as setInoutIcon for payment methods. An unknown idx falls back to the generic
     * pay icon.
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

    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume rather than once at creation, so this value can change during
        // the screen's lifetime.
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
        photoTmpDelete();
    }
}
