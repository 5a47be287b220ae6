package kr.co.cysaria.schmemo.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.fragment.MonthlyFragment;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hosts a MonthlyFragment, applies the theme colours held by UserManager to its views, and lets an
 * event be dragged to another date through rl_move_item.
 */
public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private MonthlyFragment mf;

    private RelativeLayout rl_root;
    private LinearLayout ll_root;
    private ImageView iv_back;
    private ImageView iv_more;
    private TextView tv_month;
    private LinearLayout ll_month;
    private ImageView iv_add;
    private ImageView iv_tag0;
    private TextView tv_tag0;
    private TextView tv_today;

    private LinearLayout ll_month_edit;
    private ImageView iv_edit_close;
    private TextView tv_month_edit;
    private TextView tv_tag1;
    private TextView tv_tag2;
    private TextView tv_tag3;
    private TextView tv_tag4;
    private TextView tv_tag5;
    private TextView tv_tag6;
    private TextView tv_tag7;
    private TextView tv_tag8;
    private TextView tv_tag9;
    private TextView tv_tag10;
    private TextView tv_tag11;
    private TextView tv_tag12;
    private TextView tv_tag13;
    private TextView tv_tag14;
    private TextView tv_tag15;
    private TextView tv_tag16;
    private TextView tv_tag17;
    private TextView tv_tag18;
    private TextView tv_tag19;
    private TextView tv_tag20;
    private TextView tv_tag21;

    private LinearLayout ll_bg_edit;
    private TextView tv_bg_alpha1;
    private TextView tv_bg_alpha2;
    private TextView tv_bg_alpha3;

    private HorizontalScrollView hs_custom_tag;
    private ImageView iv_custom_filter;
    private TextView tv_custom_tag_setting;
    private ImageView iv_custom_tag_setting;
    private ImageView iv_custom_filter_close;
    private ImageView iv_bg_save;
    private ImageView iv_bg_setting;

    private RelativeLayout rl_move_item;
    private LinearLayout ll_move_item;
    private TextView tv_move_title;

    private PopupWindow popMenu;

    /**
     * Passed to the fragment with every drag update and cancel, so it must hold the month being
     * shown before a drag starts.
     */
    private String currentDate = "";
    private String oriPickColor = "";
    private String pickColor = "";
    /**
     * Alpha byte put in front of the stored "#RRGGBB" to build an "#AARRGGBB" string for
     * Color.parseColor.
     */
    private String alpah3 = "77";
    private int alertDialogColor = 0;

    /**
     * Reads color9, which setFontStyle fills in. If this runs first, the filter colour is still 0.
     * showCustomTag runs whatever the saved flag is; only the value 1 makes the tag row visible
     * here.
     */
    private void customTagInit() {
        int customTagUse = getSharedPreferences("customFilterTag", MODE_PRIVATE).getInt("customTagUse", 0);
        if (customTagUse == 1) {
            hs_custom_tag.setVisibility(View.VISIBLE);
            iv_custom_filter.setImageResource(R.drawable.custom_tag_on_svg);
            iv_custom_filter.setColorFilter(color9);
        }
        showCustomTag();
    }

    /**
     * These theme fields stay 0 until setFontStyle copies them from UserManager.
     */
    private int cardBgColor = 0;
    private int iconType = 0;
    private int bgColor = 0;
    private int pointBgColor = 0;
    private int lineColor = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int fontScaleFlag = 0;
    private int fontType = 0;
    private int color9 = 0;

    /**
     * Only a stored value that is non-empty, contains '#' and is 7 characters long produces a
     * pickColor. For example "#1A2B3C" gives "#771A2B3C". If either parse fails, both fields are
     * cleared so no half-built colour is kept.
     */
    private void getShapeColor() {
        oriPickColor = getSharedPreferences("shapeColor", MODE_PRIVATE).getString("lastShapeColor", "");

        try {
            if(!CommonUtil.nvl(oriPickColor).equals("") && CommonUtil.nvl(oriPickColor).indexOf("#") > -1 && CommonUtil.nvl(oriPickColor).length() == 7 ) {
                try {
                    Color.parseColor(oriPickColor);
                } catch (Exception e) {
                    oriPickColor = "";
                    pickColor = "";
                    return;
                }
                if (!CommonUtil.nvl(oriPickColor).equals("")) {
                    // Strips '#' so the alpha byte can be placed directly after the new leading
                    // '#'.
                    String resultColor = oriPickColor.replaceAll("#", "");
                    pickColor = "#" + alpah3 + resultColor;
                }
                try {
                    Color.parseColor(pickColor);
                } catch (Exception e) {
                    oriPickColor = "";
                    pickColor = "";
                    return;
                }
            }
        } catch (Exception e) {
            oriPickColor = "";
            pickColor = "";
            return;
        }
    }

    private boolean isPayment = false;
    private boolean isNoti = false;
    private boolean stackClear = false;

    private String language = "";
    private int dateNotiType = 0;

    /**
     * Applies fonts first, then copies the theme from UserManager and recolours the views. Every
     * view field must already be bound before this is called.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);

        CommonUtil.getLocalesCountry(this);
        CommonUtil.setFontTypeBold(CalendarViewActivity.this, tv_month, 16);
        CommonUtil.setFontTypeBold(CalendarViewActivity.this, tv_month_edit, 16);
        CommonUtil.setFontTypeBold(CalendarViewActivity.this, tv_today, 14);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag0, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag1, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag2, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag3, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag4, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag5, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag6, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag7, 13);

        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag8, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag9, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag10, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag11, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag12, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag13, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag14, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag15, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag16, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag17, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag18, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag19, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag20, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag21, 13);

        CommonUtil.setFontType(CalendarViewActivity.this, tv_bg_alpha1, 10);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_bg_alpha2, 10);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_bg_alpha3, 10);

        CommonUtil.setFontType(CalendarViewActivity.this, tv_custom_tag_setting, 13);

        CommonUtil.setFontType(CalendarViewActivity.this, tv_move_title, 15);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int nextBgColor = UserManager.getInstance().nextBgColor;
        lineColor = UserManager.getInstance().lineColor;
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
        int color22 = UserManager.getInstance().color22;

        dateNotiType = UserManager.getInstance().dateNotiType;
        isNewBackupAlarm = UserManager.getInstance().isNewBackupAlarm;
        cardBgColor = UserManager.getInstance().cardBgColor;
        fontScaleFlag = UserManager.getInstance().fontScaleFlag;
        fontType = UserManager.getInstance().fontType;

        // Failures while styling the status bar are swallowed so the view colouring below still
        // runs.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // Light status-bar icons can only be requested from API 23. Below that, only the bar
            // colour is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 30 the insets controller is used. A statusTextColor of 0 asks for dark
                // icons on a light bar.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // A value of 0 under this mask clears only the light-status-bar bit and
                        // leaves other appearance bits alone.
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // setSystemUiVisibility replaces the whole flag set, so this also clears
                        // any other UI flags on the decor view.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);
        tv_month.setTextColor(textColor);
        tv_month_edit.setTextColor(textColor);
        tv_today.setTextColor(textColor);
        tv_tag1.setTextColor(textColor);
        tv_tag2.setTextColor(textColor);
        tv_tag3.setTextColor(textColor);
        tv_tag4.setTextColor(textColor);
        tv_tag5.setTextColor(textColor);
        tv_tag6.setTextColor(textColor);
        tv_tag7.setTextColor(textColor);

        tv_tag8.setTextColor(textColor);
        tv_tag9.setTextColor(textColor);
        tv_tag10.setTextColor(textColor);
        tv_tag11.setTextColor(textColor);
        tv_tag12.setTextColor(textColor);
        tv_tag13.setTextColor(textColor);
        tv_tag14.setTextColor(textColor);
        tv_tag15.setTextColor(textColor);
        tv_tag16.setTextColor(textColor);
        tv_tag17.setTextColor(textColor);
        tv_tag18.setTextColor(textColor);
        tv_tag19.setTextColor(textColor);
        tv_tag20.setTextColor(textColor);
        tv_tag21.setTextColor(textColor);

        tv_tag0.setTextColor(textColor);

        tv_bg_alpha1.setTextColor(textColor);
        tv_bg_alpha2.setTextColor(textColor);
        tv_bg_alpha3.setTextColor(textColor);

        tv_custom_tag_setting.setTextColor(textColor);

        tv_move_title.setTextColor(textColor);

        // isNoti and stackClear must be set before this runs for the home icon to replace the back
        // icon.
        if (isNoti || stackClear) {
            iv_back.setImageResource(R.drawable.home_svg);
        }

        iv_back.setColorFilter(color9);
        iv_more.setColorFilter(color9);
        iv_edit_close.setColorFilter(color9);
        iv_custom_filter.setColorFilter(color9);
        iv_custom_tag_setting.setColorFilter(color9);
        iv_custom_filter_close.setColorFilter(color9);
        iv_bg_save.setColorFilter(color9);
        iv_bg_setting.setColorFilter(color9);

        if(iconType == 0) {
            iv_tag0.setImageResource(R.drawable.all_tag);
        } else {
            iv_tag0.setImageResource(R.drawable.all_tag_t1);
        }

        // Values 1 to 12 each pick their own add button. Any other value, including 0, uses the
        // default drawable.
        if (isDarkMode == 1) {
            iv_add.setImageResource(R.drawable.circle_add5);
        } else if (isDarkMode == 2) {
            iv_add.setImageResource(R.drawable.circle_add1);
        } else if (isDarkMode == 3) {
            iv_add.setImageResource(R.drawable.circle_add2);
        } else if (isDarkMode == 4) {
            iv_add.setImageResource(R.drawable.circle_add3);
        } else if (isDarkMode == 5) {
            iv_add.setImageResource(R.drawable.circle_add4);
        } else if (isDarkMode == 6) {
            iv_add.setImageResource(R.drawable.circle_add6);
        } else if (isDarkMode == 7) {
            iv_add.setImageResource(R.drawable.circle_add7);
        } else if (isDarkMode == 8) {
            iv_add.setImageResource(R.drawable.circle_add8);
        } else if (isDarkMode == 9) {
            iv_add.setImageResource(R.drawable.circle_add9);
        } else if (isDarkMode == 10) {
            iv_add.setImageResource(R.drawable.circle_add10);
        } else if (isDarkMode == 11) {
            iv_add.setImageResource(R.drawable.circle_add11);
        } else if (isDarkMode == 12) {
            iv_add.setImageResource(R.drawable.circle_add12);
        } else {
            iv_add.setImageResource(R.drawable.circle_add);
        }

        ll_month.setBackgroundColor(color2);
        ll_month_edit.setBackgroundColor(color2);
        ll_bg_edit.setBackgroundColor(bgColor);
    }

    /**
     * Drag limits in raw screen pixels. While adTop is still 0 and isPayment is false, every move
     * is ignored, because rawY is then always above the limit.
     */
    private int topMenuHeight = 0;
    private int adTop = 0;

    /**
     * The drag view starts hidden. Its touch listener moves it with the finger and reports each
     * position to the fragment.
     */
    private void setEventDragMoveAction() {
        rl_move_item.setVisibility(View.GONE);

        rl_move_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Stores the offset between the view's position and the finger so the view does
                // not jump under the finger. For example, view x 100 and touch rawX 130 give -30;
                // moving the finger to 200 puts the view at 170.
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    itemMoveX = rl_move_item.getX() - event.getRawX();
                    itemMoveY = rl_move_item.getY() - event.getRawY();
                }

                if(event.getActionMasked() == MotionEvent.ACTION_MOVE){
                    // Moves above the top menu are consumed but ignored. The view and the fragment
                    // keep the last accepted point.
                    if(event.getRawY() < topMenuHeight) {
                        return true;
                    }
                    // Without payment, the view may not go lower than adTop minus
                    // moveViewHeight/1.3. For example, adTop 1800 and height 130 give a limit of
                    // 1700.
                    if(!isPayment && event.getRawY() > adTop-(moveViewHeight/1.3f)) {
                        return true;
                    }

                    moveX = event.getRawX();
                    moveY = event.getRawY();

                    rl_move_item.setX(event.getRawX() + itemMoveX);
                    rl_move_item.setY(event.getRawY() + itemMoveY);

                    // The fragment receives raw screen coordinates together with topMenuHeight.
                    mf.setDragPoint(currentDate, moveX, moveY, topMenuHeight);
                }

                if(event.getActionMasked() == MotionEvent.ACTION_UP){
                    // On release, the popup opens only if a target date has been set. Otherwise a
                    // toast tells the user no date was hit.
                    if(!CommonUtil.nvl(moveFocusDate).equals("")) {
                        eventDragPopupOpen();
                    } else {
                        CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.calendar_move_no_date), Toast.LENGTH_SHORT);
                    }
                }
                // Always consumes the event so this view keeps receiving the rest of the gesture.
                return true;
            }
        });
    }

    /**
     * Cancels the fragment's drag marking and resets every piece of drag state so the next drag
     * starts from zero offsets.
     */
    private void eventMoveViewClear() {
        mf.setDragPointCancel(currentDate, true);
        moveFocusDate = "";
        moveFocusIdx = 0;
        moveFocusEventFlag = "";
        moveX = 0.0f;
        moveY = 0.0f;
        itemMoveX = 0.0f;
        itemMoveY = 0.0f;
        rl_move_item.setVisibility(View.GONE);
    }

    private String moveFocusDate = "";
    private int moveFocusIdx = 0;
    private String moveFocusEventFlag = "";
    private float moveX = 0.0f;
    private float moveY = 0.0f;
    private float itemMoveX = 0.0f;
    private float itemMoveY = 0.0f;
    private int moveViewHeight = 0;

    private void eventDragPopupOpen() {
        if(CommonUtil.nvl(moveFocusDate) == "") return;

        int x = 0;
        int y = 0;

        // If the location cannot be read, the popup is anchored at 0,0.
        try {
            int[] locations = new int[2];
            ll_move_item.getLocationOnScreen(locations);
            x = locations[0];
            y = locations[1];
        } catch (Exception e) {}

        // A popup that is already showing is only dismissed, and no new one opens, so a second
        // call acts as a toggle.
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.dismiss();
            return;
        }
        Point p = new Point();
        p.x = x;
        p.y = y;

        showEventMovePopupView(p);
    }

    private int isNewBackupAlarm = 0;
    private int textColor = 0;
    private int isDarkMode = 0;
}
