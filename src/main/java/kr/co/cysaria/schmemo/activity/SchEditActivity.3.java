package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private LinearLayout ll_root, ll_title, ll_bottom_menu,  ll_date_line, ll_more_item_line;
    private ImageView iv_icon, iv_memo, iv_time_more, iv_back, iv_option_more,  iv_lunar_event,iv_allday, iv_before_alarm, iv_start_alarm,iv_start_repeat,iv_end_alarm, iv_end_repeat, iv_repeat1, iv_repeat2, iv_repeat3, iv_repeat4;

    private ImageView iv_event_cal;
    private ImageView iv_event_check;
    private TextView tv_title, tv_s_date, tv_e_date, tv_s_time, tv_e_time, tv_allday, tv_before_alarm, tv_repeat1, tv_repeat2, tv_repeat3, tv_repeat4, tv_before_title, tv_start_alarm_title,  tv_end_alarm_title;
    private TextView tv_mon, tv_tue, tv_wed, tv_thu, tv_fri, tv_sat, tv_sun,tv_week_empty, tv_repeat_comment, tv_date_error,tv_before_section, tv_before_date, tv_time2, tv_before_time, tv_start_alarm,tv_start_repeat,tv_end_alarm, tv_end_repeat,tv_tag,tv_start_repeat_title, tv_start_repeat_min, tv_start_repeat_count_title,tv_start_repeat_count, tv_end_repeat_count_title,tv_end_repeat_min, tv_end_repeat_title,tv_end_repeat_count;
    private EditText et_title, et_comment;
    private TextView tv_empty;

    private boolean isNoti = false;
    private int lineColor=0,color9 = 0,iconType=0, focusTextColor=0, sunTextColor=0, textColor=0, cardBgColor=0, disableTextColor=0,  alertDialogColor=0, dialogBgColor=0, isDarkMode =0;

    private boolean stackClear = false;

    private int dateNotiType = 0;
    private int bgColor = 0;
    private int timeNotiType = 0;
    private String language = "";

    private TextView tv_interval, tv_interval_select;

    private ImageView iv_interval_select;

    private TextView tv_sc3,tv_sc4,tv_sc5;

    private ScrollView sv_name_filter;
    private TextView tv_name_filter_close;
    private TextView tv_save;
    private TextView tv_multi_date;
    private TextView tv_type_sample;

    /*****************************************
     * font & color & layout setting
     ****************************************/

    private void setFontStyle(){

        /************************************************
         * font type
         ************************************************/
        CommonUtil.setFontTypeBold(this, tv_title, 15);
        // Every view field used in this method must already be bound before it is called. None of
        // them are null-checked.
        CommonUtil.setFontTypeBold(this, tv_s_date, 16);
        CommonUtil.setFontTypeBold(this, tv_e_date, 16);
        CommonUtil.setFontTypeBold(this, tv_s_time, 16);
        CommonUtil.setFontTypeBold(this, tv_e_time, 16);
        CommonUtil.setFontTypeBold(this, tv_before_title, 16);
        CommonUtil.setFontTypeBold(this, tv_start_alarm_title, 16);
        CommonUtil.setFontTypeBold(this,  tv_end_alarm_title, 16);

        CommonUtil.setFontType(this, tv_repeat1, 15);
        CommonUtil.setFontType(this, tv_repeat2, 15);
        CommonUtil.setFontType(this, tv_repeat3, 15);
        CommonUtil.setFontType(this, tv_repeat4, 15);

        CommonUtil.setFontType(this, tv_mon, 15);
        CommonUtil.setFontType(this, tv_tue, 15);
        CommonUtil.setFontType(this, tv_wed, 15);
        CommonUtil.setFontType(this, tv_thu, 15);
        CommonUtil.setFontType(this, tv_fri, 15);
        CommonUtil.setFontType(this, tv_sat, 15);
        CommonUtil.setFontType(this, tv_sun, 15);
        CommonUtil.setFontType(this, tv_week_empty, 14);

        CommonUtil.setFontType(this, tv_repeat_comment, 14);
        CommonUtil.setFontType(this, tv_date_error, 14);

        CommonUtil.setFontType(this, tv_allday, 15);

        CommonUtil.setFontType(this, tv_before_alarm, 15);
        CommonUtil.setFontType(this, tv_before_section, 14);
        CommonUtil.setFontType(this, tv_before_date, 16);
        CommonUtil.setFontType(this, tv_time2, 14);
        CommonUtil.setFontType(this, tv_before_time, 15);

        CommonUtil.setFontType(this, tv_start_alarm, 16);

        CommonUtil.setFontType(this,  tv_start_repeat, 15);
        CommonUtil.setFontType(this,  tv_start_repeat_title, 14);
        CommonUtil.setFontType(this, tv_start_repeat_min, 15);
        CommonUtil.setFontType(this, tv_start_repeat_count_title, 14);
        CommonUtil.setFontType(this, tv_start_repeat_count, 15);

        CommonUtil.setFontType(this,  tv_end_alarm, 16);

        CommonUtil.setFontType(this,  tv_end_repeat, 15);
        CommonUtil.setFontType(this, tv_end_repeat_count_title, 14);
        CommonUtil.setFontType(this, tv_end_repeat_min, 15);
        CommonUtil.setFontType(this, tv_end_repeat_title, 14);
        CommonUtil.setFontType(this, tv_end_repeat_count, 15);

        CommonUtil.setFontType(this, tv_tag, 14);
        CommonUtil.setFontTypeBold(this,  et_title,24);

        CommonUtil.setFontType(this,  tv_empty,14);
        CommonUtil.setFontType(this,  et_comment,16);

        CommonUtil.setFontType(this,  tv_interval,15);

        CommonUtil.setFontType(this, tv_interval_select, 15);

        CommonUtil.setFontType(this,  tv_type_sample,13);

        CommonUtil.setFontType(this,  tv_name_filter_close,14);

        CommonUtil.setFontTypeBold(this, tv_save, 16);

        CommonUtil.setFontType(this, tv_multi_date, 14);


        /*****************************************
         * get global Variable
         *****************************************/
        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        // This also fills the colour and type fields that other parts of the activity read. Those
        // reads are only valid after this method has run.
        isDarkMode = UserManager.getInstance().isDarkMode;

        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int selectColor = UserManager.getInstance().pointBgColor;
        int selectTextColor= UserManager.getInstance().pointTextColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor =  UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;

        alertDialogColor = UserManager.getInstance().alertDialogColor;
        lineColor = UserManager.getInstance().lineColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor= UserManager.getInstance().statusTextColor;

        dialogBgColor = UserManager.getInstance().dialogBgColor;

        cardBgColor = UserManager.getInstance().cardBgColor;

        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8= UserManager.getInstance().color8;
        color9= UserManager.getInstance().color9;
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        int color13 = UserManager.getInstance().color13;
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17= UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;
        int color25= UserManager.getInstance().color25;

        dateNotiType = UserManager.getInstance().dateNotiType;
        timeNotiType = UserManager.getInstance().timeNotiType;

        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
        // This runs after the bold size 24 set on et_title above, so any size it applies replaces
        // that one.
        CommonUtil.setContentTitleFontSizeEditText(this, et_title, contentTitleFontSize);

        /*****************************************
         * status bar color change
         ****************************************/

        try {
            // Any failure in status bar theming is swallowed, so the view colouring below still
            // runs.
            Window window = getWindow();

            // setStatusBarColor only takes effect when the window draws its own system bar
            // backgrounds, so this flag must be added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(bgColor);
            // When statusTextColor is 0, the status bar uses dark icons (the light-status-bar
            // appearance); any other value clears it. Below API 23, only the bar background colour
            // changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        // The mask argument limits the change to the light-status-bar bit, so
                        // other system bar appearance bits stay as they were.
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    // SDK_INT 23 ~ 29
                    if (statusTextColor == 0) {
                        // On API 23 to 29, setSystemUiVisibility replaces the whole flag set.
                        // Passing 0 in the else branch clears every flag, not only the
                        // light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) { }

        /************************************************
         * color
         ************************************************/

        ll_root.setBackgroundColor(bgColor);
        // The title bar uses color2 instead of bgColor, which keeps it distinct from the page
        // background.
        ll_title.setBackgroundColor(color2);
        tv_title.setTextColor(textColor);
        tv_s_date.setTextColor(textColor);
        tv_e_date.setTextColor(textColor);
        // Times and weekday labels start in disableTextColor.
        tv_s_time.setTextColor(disableTextColor);
        tv_e_time.setTextColor(disableTextColor);
        tv_before_title.setTextColor(textColor);
        tv_start_alarm_title.setTextColor(textColor);
        tv_end_alarm_title.setTextColor(textColor);

        tv_repeat1.setTextColor(textColor);
        tv_repeat2.setTextColor(textColor);
        tv_repeat3.setTextColor(textColor);
        tv_repeat4.setTextColor(textColor);

        tv_mon.setTextColor(disableTextColor);
        tv_tue.setTextColor(disableTextColor);
        tv_wed.setTextColor(disableTextColor);
        tv_thu.setTextColor(disableTextColor);
        tv_fri.setTextColor(disableTextColor);
        tv_sat.setTextColor(disableTextColor);
        tv_sun.setTextColor(disableTextColor);

        // The empty-week notice and the date error both use sunTextColor.
        tv_week_empty.setTextColor(sunTextColor);

        tv_repeat_comment.setTextColor(disableTextColor);
        tv_date_error.setTextColor(sunTextColor);

        tv_allday.setTextColor(textColor);

        tv_before_alarm.setTextColor(textColor);
        tv_before_section.setTextColor(textColor);
        tv_before_date.setTextColor(textColor);
        tv_time2.setTextColor(textColor);
        tv_before_time.setTextColor(textColor);

        tv_start_alarm.setTextColor(textColor);

        tv_start_repeat.setTextColor(textColor);
        tv_start_repeat_title.setTextColor(textColor);
        tv_start_repeat_min.setTextColor(textColor);
        tv_start_repeat_title.setTextColor(textColor);
        tv_start_repeat_count_title.setTextColor(textColor);
        tv_start_repeat_count.setTextColor(textColor);

        tv_end_alarm.setTextColor(textColor);

        tv_end_repeat.setTextColor(textColor);
        tv_end_repeat_count_title.setTextColor(textColor);
        tv_end_repeat_min.setTextColor(textColor);
        tv_end_repeat_title.setTextColor(textColor);
        tv_end_repeat_count.setTextColor(textColor);
        tv_tag.setTextColor(textColor);

        et_title.setTextColor(textColor);

        tv_empty.setTextColor(focusTextColor);
        et_comment.setTextColor(textColor);

        tv_sc3.setTextColor(textColor);
        tv_sc4.setTextColor(textColor);
        tv_sc5.setTextColor(textColor);

        tv_interval.setTextColor(textColor);
        tv_interval_select.setTextColor(textColor);
        tv_type_sample.setTextColor(textColor);
        tv_name_filter_close.setTextColor(textColor);
        tv_save.setTextColor(color13);

        tv_multi_date.setTextColor(textColor);


        // menu icon.
        if (isNoti || stackClear) {
            // When isNoti or stackClear is set, the back button shows the home image instead.
            iv_back.setImageResource(R.drawable.home_svg);
        }

        // The tint is applied after the image swap above, so it also covers the home image.
        iv_back.setColorFilter(color9);
        iv_memo.setColorFilter(color9);
        iv_option_more.setColorFilter(color9);
        iv_icon.setColorFilter(color9);
        iv_time_more.setColorFilter(color9);
        iv_event_cal.setColorFilter(color9);
        iv_event_check.setColorFilter(color9);
        iv_lunar_event.setColorFilter(color9);
        iv_repeat1.setColorFilter(color9);
        iv_repeat2.setColorFilter(color9);
        iv_repeat3.setColorFilter(color9);
        iv_repeat4.setColorFilter(color9);
        iv_allday.setColorFilter(color9);
        iv_before_alarm.setColorFilter(color9);
        iv_start_alarm.setColorFilter(color9);
        iv_start_repeat.setColorFilter(color9);
        iv_end_alarm.setColorFilter(color9);
        iv_end_repeat.setColorFilter(color9);
        iv_interval_select.setColorFilter(color9);

        // The date divider uses textColor, while the divider under the extra items uses lineColor.
        ll_date_line.setBackgroundColor(textColor);
        ll_more_item_line.setBackgroundColor(lineColor);

        /*****************************************
         * search layout
         *****************************************/
        int nextBgColor = UserManager.getInstance().nextBgColor;
        try{
            // This only works when the background is a GradientDrawable. Any other type throws,
            // the exception is swallowed, and the filter keeps its original colour.
            GradientDrawable nextDrawable = (GradientDrawable) sv_name_filter.getBackground();
            nextDrawable.setColor(nextBgColor);
        }catch (Exception e){}

        /*****************************************
         * bottom menu layout
         *****************************************/
        try {
            // mutate() gives this LayerDrawable its own state, so recolouring it does not change
            // other drawables loaded from memo_edit_menu. The casts expect layer 0 and layer 1 to
            // be shape drawables. Layer 0 gets a 1px color7 border and layer 1 gets a bgColor
            // fill. If the casts fail, the exception is swallowed and the bottom menu keeps its
            // layout background.
            LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.memo_edit_menu).mutate();
            GradientDrawable mLineBorderBG_layer_1st  = (GradientDrawable) layerDrawable.getDrawable(0);
            GradientDrawable mLineBG_layer_2nd = (GradientDrawable) layerDrawable.getDrawable(1);
            mLineBorderBG_layer_1st.setStroke(1, color7);
            mLineBorderBG_layer_1st.setColor(bgColor);
            mLineBG_layer_2nd.setColor(bgColor);
            ll_bottom_menu.setBackground(layerDrawable);
        }catch (Exception e){}
        try {
            // The same rule applies here. The save background must be a shape drawable, so the
            // button ends up as color13 text on a color8 fill.
            GradientDrawable mLineBG = (GradientDrawable) tv_save.getBackground();
            mLineBG.setColor(color8);
        }catch (Exception e){}


        // Focus is cleared first so that no field holds the input connection when the keyboard is
        // hidden.
        et_title.clearFocus();
        et_comment.clearFocus();

        // The keyboard is hidden 100 ms later, after this method has returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 100);

    }


    /**
     * The 200 ms delay is longer than the 100 ms hide posted in setFontStyle. If both are posted
     * together, the keyboard ends up shown.
     */
    private void showEditKeyboard(){
        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // focus must come before showSoftInput, which only opens the keyboard for the
                    // view that currently has focus.
                    et_title.requestFocus();
                    // This try only wraps the posting. Code inside run() executes later, outside
                    // it.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_title, 0);
                }
            }, 200);
        }catch (Exception e){}
    }

}
