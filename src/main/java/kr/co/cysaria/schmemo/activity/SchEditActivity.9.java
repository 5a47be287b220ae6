package kr.co.cysaria.schmemo.activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Schedule edit screen. Holds the schedule being edited in calendarItem and shows an options popup
 * for calendar display, check notification and lunar repeat.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks  {

    private SQLiteProc sqliteProc;

    private String startDate = "";
    private String repeatType = "";

    private TextView tv_repeat_comment;

    private PopupWindow menuPop; // 메뉴 팝업

    private boolean isCalNoti = true;
    private boolean isCheckNoti = true;

    /**
     * 1 means lunar yearly repeat is on and 0 means off. The popup tests only for 1, so any other
     * value shows as off.
     */
    private int lunarUse = 0;

    private CalendarItem calendarItem = null;

    private int lineColor = 0;
    private int color9  = 0;
    private int textColor  = 0;
    private int dateNotiType = 0;

    private int bgColor = 0;

    private String language = "";

    /**
     * 일정 편집 메뉴 팝업
     */
    private void showMenuPopup(Point point) {
        LayoutInflater chooseLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View chooseMenuView = chooseLayoutInflater.inflate(R.layout.sch_edit_popup_menu, null);

        LinearLayout ll_bg = (LinearLayout) chooseMenuView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_guide = (LinearLayout) chooseMenuView.findViewById(R.id.ll_guide);
        LinearLayout ll_cal_noti = (LinearLayout) chooseMenuView.findViewById(R.id.ll_cal_noti);
        LinearLayout ll_check_noti = (LinearLayout) chooseMenuView.findViewById(R.id.ll_check_noti);
        LinearLayout ll_lunar = (LinearLayout) chooseMenuView.findViewById(R.id.ll_lunar);

        TextView tv_guide = (TextView) chooseMenuView.findViewById(R.id.tv_guide);
        TextView tv_cal_noti = (TextView) chooseMenuView.findViewById(R.id.tv_cal_noti);
        TextView tv_check_noti = (TextView) chooseMenuView.findViewById(R.id.tv_check_noti);
        TextView tv_lunar = (TextView) chooseMenuView.findViewById(R.id.tv_lunar);

        ImageView iv_guide = (ImageView) chooseMenuView.findViewById(R.id.iv_guide);
        ImageView iv_cal_noti = (ImageView) chooseMenuView.findViewById(R.id.iv_cal_noti);
        ImageView iv_check_noti = (ImageView) chooseMenuView.findViewById(R.id.iv_check_noti);
        ImageView iv_lunar = (ImageView) chooseMenuView.findViewById(R.id.iv_lunar);

        // If the background is not a GradientDrawable, the cast fails and the layout's own
        // background is kept without the theme stroke and fill.
        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg.getBackground();
            // The 0.7dp stroke is truncated to whole pixels, so 2.1px at density 3 becomes 2px and
            // 0.7px at density 1 becomes 0px.
            int side = (int) CommonUtil.convertDpToPixel((float) 0.7, SchEditActivity.this);
            drawable.setStroke(side, lineColor);
            drawable.setColor(bgColor);
        } catch(Exception e) {}

        tv_guide.setTextColor(textColor);
        tv_cal_noti.setTextColor(textColor);
        tv_check_noti.setTextColor(textColor);
        tv_lunar.setTextColor(textColor);

        iv_guide.setColorFilter(color9);
        iv_cal_noti.setColorFilter(color9);
        iv_check_noti.setColorFilter(color9);
        iv_lunar.setColorFilter(color9);

        // repeatType goes through nvl before equals, so equals is never called on a null field.
        if(CommonUtil.nvl(repeatType).equals("DAY_YEAR")) {

        } else {
            // 매년 반복일 때만 음력 옵션 보여주기
            ll_lunar.setVisibility(View.GONE);
        }

        // The icons start in their layout state and switch to the "on" drawable only here. Each
        // icon is retinted with color9 right after its image is set, in every state.
        if(isCalNoti) { iv_cal_noti.setImageResource(R.drawable.eventview_on_svg); iv_cal_noti.setColorFilter(color9); }
        if(isCheckNoti) { iv_check_noti.setImageResource(R.drawable.eventcheck_on_svg); iv_check_noti.setColorFilter(color9); }
        if(lunarUse == 1) { iv_lunar.setImageResource(R.drawable.luna_on_svg); iv_lunar.setColorFilter(color9); }

        CommonUtil.setFontType(SchEditActivity.this, tv_guide, 15);
        CommonUtil.setFontType(SchEditActivity.this, tv_cal_noti, 15);
        CommonUtil.setFontType(SchEditActivity.this, tv_check_noti, 15);
        CommonUtil.setFontType(SchEditActivity.this, tv_lunar, 15);

        ll_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                Intent intent = new Intent(SchEditActivity.this, SchGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag", "SCH");
                startActivity(intent);
                // The guide screen opens before the popup closes. CLEAR_TOP with SINGLE_TOP reuses
                // an existing SchGuideActivity instead of stacking a new one.
                menuPop.dismiss();
            }
        });

        ll_cal_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCalNoti) {
                    // The flag is flipped before setCalNotiOnOff runs, so that call sees the new
                    // state.
                    isCalNoti = false;
                    iv_cal_noti.setImageResource(R.drawable.eventview_off_svg);
                    iv_cal_noti.setColorFilter(color9);
                } else {
                    isCalNoti = true;
                    iv_cal_noti.setImageResource(R.drawable.eventview_on_svg);
                    iv_cal_noti.setColorFilter(color9);
                }
                setCalNotiOnOff();
                // The 200 ms delay keeps the popup open long enough to show the changed icon. It
                // dismisses whatever menuPop holds when the delay ends.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuPop.dismiss();
                    }
                }, 200);
            }
        });
        ll_check_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCheckNoti) {
                    isCheckNoti = false;
                    iv_check_noti.setImageResource(R.drawable.eventcheck_off_svg);
                    iv_check_noti.setColorFilter(color9);
                } else {
                    isCheckNoti = true;
                    iv_check_noti.setImageResource(R.drawable.eventcheck_on_svg);
                    iv_check_noti.setColorFilter(color9);
                }
                setCheckNotiOnOff();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuPop.dismiss();
                    }
                }, 200);
            }
        });
        ll_lunar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lunarUse == 1) {
                    // Turning lunar off rebuilds the solar yearly comment from startDate.
                    lunarUse = 0;
                    iv_lunar.setImageResource(R.drawable.luna_off_svg);
                    iv_lunar.setColorFilter(color9);

                    try {
                        // startDate is expected as year-month-day separated by "-". parseInt drops
                        // leading zeros, so "YYYY-03-07" gives month "3" and day "7".
                        String start_month = (Integer.parseInt(startDate.split("-")[1]) + "");
                        String start_day = (Integer.parseInt(startDate.split("-")[2]) + "");

                        String start_text = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this, language, start_month, start_day, dateNotiType);

                        tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), start_text));
                    } catch(Exception e) {}
                    tv_repeat_comment.setVisibility(View.VISIBLE);
                } else {
                    // Turning lunar on calls getDefaultDate() before the lunar comment replaces
                    // the solar one.
                    lunarUse = 1;
                    iv_lunar.setImageResource(R.drawable.luna_on_svg);
                    iv_lunar.setColorFilter(color9);

                    getDefaultDate();

                    tv_repeat_comment.setText(getResources().getString(R.string.repeat_lunar_yearly_comment));
                    tv_repeat_comment.setVisibility(View.VISIBLE);
                }
                // This runs after lunarUse has changed, so setLunarNotiOnOff gets the new value.
                setLunarNotiOnOff(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuPop.dismiss();
                    }
                }, 200);
            }
        });

        // A new PopupWindow is built on every call, and the click handlers above reach it through
        // the menuPop field. menuPop is assigned before the popup is shown, so it is set by the
        // time any click comes in.
        menuPop = new PopupWindow(SchEditActivity.this);
        menuPop.setContentView(chooseMenuView);
        menuPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPop.setFocusable(true);

        // 45dp vertical offset, for example 90px at density 2, so the popup opens below the tapped
        // point.
        int y = (int) CommonUtil.convertDpToPixel((float) 45, SchEditActivity.this);

        // 팝업 기본 배경 제거
        try {
            menuPop.setBackgroundDrawable(null);
        } catch(Exception e){}
        menuPop.setAnimationStyle(R.style.PopupAnimation);    //애니매이션 설정
        // With NO_GRAVITY, point.x and point.y + y are measured from the window's top-left.
        menuPop.showAtLocation(chooseMenuView, Gravity.NO_GRAVITY, point.x, point.y+y);    //위치설정

    }

    // 스케쥴 업데이트
    private void schUpdate(CalendarItem calendarItem, int setMemoIdx ) {

        /******************************************************************************
        스케쥴 삭제하고 새로 집어넣기
        ******************************************************************************/
        sqliteProc.schDelete(this.calendarItem.schIdx);

        // Only the fields listed here come from the argument. memoAdd, locationYn, photoYn,
        // linkYn, checkboxYn and data6 keep the values this.calendarItem already holds.
        this.calendarItem.eventStartTime = calendarItem.eventStartTime;
        this.calendarItem.eventEndTime = calendarItem.eventEndTime;
        this.calendarItem.eventWeek = calendarItem.eventWeek;

        this.calendarItem.repeat_yn = calendarItem.repeat_yn;

        this.calendarItem.eventStartDate = calendarItem.eventStartDate;
        this.calendarItem.eventEndDate = calendarItem.eventEndDate;
        this.calendarItem.oriEventStartDate = calendarItem.oriEventStartDate;
        this.calendarItem.oriEventEndDate = calendarItem.oriEventEndDate;

        this.calendarItem.eventFlag = calendarItem.eventFlag;

        this.calendarItem.startAlarmYn = calendarItem.startAlarmYn;
        this.calendarItem.startAlarmBefore = calendarItem.startAlarmBefore;
        this.calendarItem.startAlarmRepeatYn = calendarItem.startAlarmRepeatYn;
        this.calendarItem.startAlarmRepeatMinute = calendarItem.startAlarmRepeatMinute;
        this.calendarItem.startAlarmRepeatCount = calendarItem.startAlarmRepeatCount;
        this.calendarItem.endAlarmYn = calendarItem.endAlarmYn;
        this.calendarItem.endAlarmBefore = calendarItem.endAlarmBefore;
        this.calendarItem.endAlarmRepeatYn = calendarItem.endAlarmRepeatYn;
        this.calendarItem.endAlarmRepeatMinute = calendarItem.endAlarmRepeatMinute;
        this.calendarItem.endAlarmRepeatCount = calendarItem.endAlarmRepeatCount;
        this.calendarItem.beforeAlarmYn = calendarItem.beforeAlarmYn;
        this.calendarItem.beforeAlarmType = calendarItem.beforeAlarmType;
        this.calendarItem.beforeAlarmTime = calendarItem.beforeAlarmTime;

        this.calendarItem.calNotiYn = calendarItem.calNotiYn;

        // regDate is always reset to the current time instead of copied.
        this.calendarItem.regDate = CommonUtil.dtCurrent();
        // memoIdx comes from the setMemoIdx parameter, not from the argument item.
        this.calendarItem.memoIdx = setMemoIdx;
        this.calendarItem.data1 = calendarItem.data1;
        this.calendarItem.data2 = calendarItem.data2;
        this.calendarItem.data3 = calendarItem.data3;
        this.calendarItem.data4 = calendarItem.data4;
        this.calendarItem.data5 = calendarItem.data5;
        this.calendarItem.data7 = calendarItem.data7;
        this.calendarItem.data8 = calendarItem.data8;
        this.calendarItem.data9 = calendarItem.data9;
        this.calendarItem.data10 = calendarItem.data10;

        // 체크 해제
        this.calendarItem.checkYn = 0;

        this.calendarItem.tagIdx = calendarItem.tagIdx;
        this.calendarItem.title = calendarItem.title;
        this.calendarItem.tag = calendarItem.tag;
        this.calendarItem.tagColor = calendarItem.tagColor;
        this.calendarItem.tagTextColor = calendarItem.tagTextColor;

        this.calendarItem.comment = calendarItem.comment;

        // eventFlag must be non-null here, because equals is called on it directly.
        if(this.calendarItem.eventFlag.equals("ONE_DAY")) {
            CommonUtil.setSchOneday(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                    this.calendarItem.title,
                    this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                    this.calendarItem.memoAdd, this.calendarItem.comment,
                    this.calendarItem.locationYn, this.calendarItem.photoYn,
                    this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                    sqliteProc, null, true);

        } else if(this.calendarItem.eventFlag.equals("WEEK")) {

            CommonUtil.setSchWeek(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                    this.calendarItem.title,
                    this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                    this.calendarItem.memoAdd, this.calendarItem.comment,
                    this.calendarItem.locationYn, this.calendarItem.photoYn,
                    this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                    sqliteProc, null, true);

        } else if(this.calendarItem.eventFlag.equals("DAY")) {

            CommonUtil.setSchDay(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                    this.calendarItem.title,
                    this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                    this.calendarItem.memoAdd, this.calendarItem.comment,
                    this.calendarItem.locationYn, this.calendarItem.photoYn,
                    this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                    sqliteProc, null, true);
        } else if(this.calendarItem.eventFlag.equals("DAY_YEAR")) {
            // The lunar choice reads this.calendarItem.data6. This method does not copy data6 from
            // the argument, so only "1" already held on the activity's item picks the lunar yearly
            // save.
            if(CommonUtil.nvl(this.calendarItem.data6).equals("1")) {   // 음력인 경우
                CommonUtil.setSchDayLunarYear(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                        this.calendarItem.title,
                        this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                        this.calendarItem.memoAdd, this.calendarItem.comment,
                        this.calendarItem.locationYn, this.calendarItem.photoYn,
                        this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                        sqliteProc, null, true);
            } else {
                CommonUtil.setSchDayYear(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                        this.calendarItem.title,
                        this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                        this.calendarItem.memoAdd, this.calendarItem.comment,
                        this.calendarItem.locationYn, this.calendarItem.photoYn,
                        this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                        sqliteProc, null, true);
            }

        } else if(this.calendarItem.eventFlag.equals("SECTION")) {
            CommonUtil.setSchSction(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                    this.calendarItem.title,
                    this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                    this.calendarItem.memoAdd, this.calendarItem.comment,
                    this.calendarItem.locationYn, this.calendarItem.photoYn,
                    this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                    sqliteProc, null, true);
        } else if(this.calendarItem.eventFlag.equals("DATE")) {
            CommonUtil.setSchDate(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                    this.calendarItem.title,
                    this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                    this.calendarItem.memoAdd, this.calendarItem.comment,
                    this.calendarItem.locationYn, this.calendarItem.photoYn,
                    this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                    sqliteProc, null, true);
        }
    }

}
