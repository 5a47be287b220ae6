package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for adding a new schedule or editing or copying an existing one. An idx above 0 loads the
 * stored schedule; otherwise a new one is prepared with a tag and default options.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /***********************************************************************************************
     * value
     **********************************************************************************************/
    /* view */
    private SoftKeyboardLsnedRelativeLayout sk_layout;
    private LinearLayout ll_root;
    private RelativeLayout rl_back, rl_save, rl_repeat1, rl_repeat2, rl_repeat3, rl_repeat4;
    private ImageView iv_back;
    private TextView tv_s_date, tv_e_date, tv_s_time, tv_e_time, tv_repeat1,tv_repeat2, tv_repeat3, tv_repeat4, tv_sc3, tv_sc4, tv_sc5;
    private TextView tv_mon, tv_fri, tv_sat;
    private RelativeLayout rl_allday, rl_before_alarm, rl_start_alarm, rl_end_alarm, rl_start_repeat, rl_end_repeat;
    private TextView tv_start_alarm_title, tv_start_alarm, tv_end_alarm, tv_end_alarm_title, tv_start_repeat_title, tv_end_repeat_title;
    private LinearLayout ll_week, ll_time, ll_icon, ll_event_cal, ll_event_check, ll_lunar_event;
    private LinearLayout ll_time_more, ll_interval, ll_interval_select, ll_update_interval;
    private ImageView iv_repeat1, iv_repeat2, iv_repeat3, iv_repeat4, iv_icon, iv_time_more;
    private ImageView iv_allday, iv_before_alarm, iv_start_alarm, iv_end_alarm, iv_event_cal, iv_event_check, iv_lunar_event;
    private LinearLayout ll_before_alarm, ll_start_alarm, ll_end_alarm;
    private TextView tv_before_date, tv_before_time, tv_allday, tv_before_alarm;
    private LinearLayout ll_start_repeat, ll_end_repeat;
    private ImageView iv_start_repeat, iv_end_repeat;
    private LinearLayout ll_start_repeat_setting, ll_end_repeat_setting;
    private TextView tv_start_repeat, tv_end_repeat, tv_start_repeat_min, tv_end_repeat_min, tv_start_repeat_count, tv_end_repeat_count;
    private EditText et_title, et_comment;
    private ImageView iv_memo;
    private TextView tv_repeat_comment, tv_save, tv_before_title;
    private TextView tv_before_section;
    private TextView tv_start_repeat_count_title, tv_end_repeat_count_title;
    private ImageView iv_tag;
    private RelativeLayout rl_memo, rl_tag;
    private LinearLayout ll_title_bottom, ll_tag, ll_title, ll_repeat, ll_more_item;
    private LinearLayout ll_before_alarm_p, ll_multi_date, ll_date_line, ll_more_item_line, ll_type, ll_type_sample;

    private RelativeLayout rl_option_more;
    private ImageView iv_option_more;

    private TextView tv_date_error, tv_multi_date;
    private LinearLayout ll_bottom_menu;
    /* 이름 필터 */
    private LinearLayout ll_name_filter, ll_name_filter_item;
    private ScrollView sv_name_filter;
    private TextView tv_empty, tv_name_filter_close;
    private LinearLayout ll_filter_bottom;
    /* 스크롤 */
    private ScrollView scroll;

    /* 기본 변수 */
    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;
    private Typeface normal;
    private Typeface bold;
    private TextView tv_interval, tv_interval_select;
    private ImageView iv_interval_select;
    /* 변수 */
    private int S_YEAR, S_MONTH, S_DATE, S_HOUR, S_MINUTE, E_YEAR, E_MONTH, E_DATE, E_HOUR, E_MINUTE, B_ALARM_HOUR, B_ALARM_MINUTE;
    /***********************************************************************************************
     * on create
     **********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_edit);
        m_app = (SchMemoApplication) getApplication();
        /* 전달 받은 변수 */
        Intent intent = getIntent();
        // 0 is the default when the extra is absent, and it takes the new-schedule branch below.
        idx = intent.getIntExtra("idx", 0);
        selectDate = intent.getStringExtra("selectDate");
        isNotiUpdate = intent.getBooleanExtra("isNotiUpdate", false);
        schCopy = intent.getBooleanExtra("schCopy", false);
        isNoti = intent.getBooleanExtra("isNoti", false);
        // When opened from a notification, every activity tracked in actArr is finished and this
        // one becomes the only entry. Any exception is swallowed, so the list can be left partly
        // cleared.
        if(isNoti) {
            try {
                for (int i = 0; i < m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e) {
            }
        }
        stackClear = intent.getBooleanExtra("stackClear", false);
        /* 폰트 설정 */
        try{
            // If either custom font fails to load, both fall back to the platform defaults so
            // normal and bold stay a matching pair.
            normal = CommonUtil.getFontTypeface(this);
            bold = CommonUtil.getFontTypefaceBold(this);
        } catch (Exception e){
            normal = Typeface.DEFAULT;
            bold = Typeface.DEFAULT_BOLD;
        }
        /* DB open */
        sqliteProc = new SQLiteProc(this);
        /* view */
        rl_back = findViewById(R.id.rl_back);
        rl_save = findViewById(R.id.rl_save);
        tv_s_date = findViewById(R.id.tv_s_date);
        tv_e_date = findViewById(R.id.tv_e_date);
        rl_allday = findViewById(R.id.rl_allday);
        ll_time = findViewById(R.id.ll_time);
        tv_s_time = findViewById(R.id.tv_s_time);
        tv_e_time = findViewById(R.id.tv_e_time);
        rl_repeat1 = findViewById(R.id.rl_repeat1);
        rl_repeat2 = findViewById(R.id.rl_repeat2);
        rl_repeat3 = findViewById(R.id.rl_repeat3);
        rl_repeat4 = findViewById(R.id.rl_repeat4);
        tv_repeat1 = findViewById(R.id.tv_repeat1);
        tv_repeat2 = findViewById(R.id.tv_repeat2);
        tv_repeat3 = findViewById(R.id.tv_repeat3);
        tv_repeat4 = findViewById(R.id.tv_repeat4);
        ll_week = findViewById(R.id.ll_week);
        tv_mon = findViewById(R.id.tv_mon);
        tv_tue = findViewById(R.id.tv_tue);
        tv_wed = findViewById(R.id.tv_wed);
        tv_thu = findViewById(R.id.tv_thu);
        tv_fri = findViewById(R.id.tv_fri);
        tv_sat = findViewById(R.id.tv_sat);
        tv_sun = findViewById(R.id.tv_sun);
        rl_before_alarm = findViewById(R.id.rl_before_alarm);
        tv_before_alarm = findViewById(R.id.tv_before_alarm);
        rl_start_alarm = findViewById(R.id.rl_start_alarm);
        tv_start_alarm = findViewById(R.id.tv_start_alarm);
        rl_end_alarm = findViewById(R.id.rl_end_alarm);
        tv_end_alarm = findViewById(R.id.tv_end_alarm);
        iv_allday = findViewById(R.id.iv_allday);
        iv_repeat1 = findViewById(R.id.iv_repeat1);
        iv_repeat2 = findViewById(R.id.iv_repeat2);
        iv_repeat3 = findViewById(R.id.iv_repeat3);
        iv_repeat4 = findViewById(R.id.iv_repeat4);
        iv_before_alarm = findViewById(R.id.iv_before_alarm);
        iv_start_alarm = findViewById(R.id.iv_start_alarm);
        iv_end_alarm = findViewById(R.id.iv_end_alarm);
        ll_before_alarm = findViewById(R.id.ll_before_alarm);
        tv_before_date = findViewById(R.id.tv_before_date);
        tv_before_time = findViewById(R.id.tv_before_time);
        ll_start_repeat = findViewById(R.id.ll_start_repeat);
        rl_start_repeat = findViewById(R.id.rl_start_repeat);
        iv_start_repeat = findViewById(R.id.iv_start_repeat);
        ll_start_repeat_setting = findViewById(R.id.ll_start_repeat_setting);
        tv_start_repeat_min = findViewById(R.id.tv_start_repeat_min);
        tv_start_repeat_count = findViewById(R.id.tv_start_repeat_count);
        ll_end_repeat = findViewById(R.id.ll_end_repeat);
        rl_end_repeat = findViewById(R.id.rl_end_repeat);
        iv_end_repeat = findViewById(R.id.iv_end_repeat);
        ll_end_repeat_setting = findViewById(R.id.ll_end_repeat_setting);
        tv_end_repeat_min = findViewById(R.id.tv_end_repeat_min);
        tv_end_repeat_count = findViewById(R.id.tv_end_repeat_count);
        tv_allday = findViewById(R.id.tv_allday);
        tv_start_repeat = findViewById(R.id.tv_start_repeat);
        tv_end_repeat = findViewById(R.id.tv_end_repeat);
        ll_start_alarm = findViewById(R.id.ll_start_alarm);
        ll_end_alarm = findViewById(R.id.ll_end_alarm);
        scroll = findViewById(R.id.scroll);
        tv_repeat_comment = findViewById(R.id.tv_repeat_comment);
        tv_week_empty = findViewById(R.id.tv_week_empty);
        tv_title = findViewById(R.id.tv_title);
        ll_title = findViewById(R.id.ll_title);
        tv_date_error = findViewById(R.id.tv_date_error);
        ll_repeat = findViewById(R.id.ll_repeat);
        ll_before_alarm_p = findViewById(R.id.ll_before_alarm_p);
        ll_more_item = findViewById(R.id.ll_more_item);
        tv_before_title = findViewById(R.id.tv_before_title);
        tv_before_section = findViewById(R.id.tv_before_section);
        tv_time2 = findViewById(R.id.tv_time2);
        tv_start_alarm_title = findViewById(R.id.tv_start_alarm_title);
        tv_start_repeat_title = findViewById(R.id.tv_start_repeat_title);
        tv_start_repeat_count_title = findViewById(R.id.tv_start_repeat_count_title);
        tv_end_alarm_title = findViewById(R.id.tv_end_alarm_title);
        tv_end_repeat_count_title = findViewById(R.id.tv_end_repeat_count_title);
        tv_end_repeat_title = findViewById(R.id.tv_end_repeat_title);
        tv_save = findViewById(R.id.tv_save);
        iv_tag = findViewById(R.id.iv_tag);
        tv_tag = findViewById(R.id.tv_tag);
        rl_memo = findViewById(R.id.rl_memo);
        et_title = findViewById(R.id.et_title);
        et_comment = findViewById(R.id.et_comment);
        tv_empty = findViewById(R.id.tv_empty);
        ll_title_bottom = findViewById(R.id.ll_title_bottom);
        iv_back = findViewById(R.id.iv_back);
        ll_tag = findViewById(R.id.ll_tag);
        rl_tag = findViewById(R.id.rl_tag);
        ll_root = findViewById(R.id.ll_root);
        iv_memo = findViewById(R.id.iv_memo);
        tv_sc3 = findViewById(R.id.tv_sc3);
        tv_sc4 = findViewById(R.id.tv_sc4);
        tv_sc5 = findViewById(R.id.tv_sc5);
        ll_interval = findViewById(R.id.ll_interval);
        tv_interval = findViewById(R.id.tv_interval);
        ll_interval_select = findViewById(R.id.ll_interval_select);
        tv_interval_select = findViewById(R.id.tv_interval_select);
        iv_interval_select = findViewById(R.id.iv_interval_select);
        ll_update_interval = findViewById(R.id.ll_update_interval);
        ll_type = findViewById(R.id.ll_type);
        ll_type_sample = findViewById(R.id.ll_type_sample);
        tv_type_sample = findViewById(R.id.tv_type_sample);
        ll_name_filter = findViewById(R.id.ll_name_filter);
        ll_name_filter_item = findViewById(R.id.ll_name_filter_item);
        sv_name_filter = findViewById(R.id.sv_name_filter);
        tv_name_filter_close = findViewById(R.id.tv_name_filter_close);
        ll_filter_bottom = findViewById(R.id.ll_filter_bottom);
        ll_bottom_menu = findViewById(R.id.ll_bottom_menu);

        rl_option_more = findViewById(R.id.rl_option_more);
        iv_option_more = findViewById(R.id.iv_option_more);
        ll_icon = findViewById(R.id.ll_icon);
        iv_icon = findViewById(R.id.iv_icon);

        ll_time_more = findViewById(R.id.ll_time_more);
        iv_time_more = findViewById(R.id.iv_time_more);
        ll_multi_date = findViewById(R.id.ll_multi_date);
        tv_multi_date = findViewById(R.id.tv_multi_date);
        ll_date_line = findViewById(R.id.ll_date_line);

        ll_event_cal = findViewById(R.id.ll_event_cal);
        ll_event_check = findViewById(R.id.ll_event_check);
        ll_lunar_event = findViewById(R.id.ll_lunar_event);
        iv_event_cal = findViewById(R.id.iv_event_cal);
        iv_event_check = findViewById(R.id.iv_event_check);
        iv_lunar_event = findViewById(R.id.iv_lunar_event);
        ll_more_item_line = findViewById(R.id.ll_more_item_line);
        
        sk_layout = findViewById(R.id.sk_layout);

        /* 에지투에지 - 노치 영역 패딩 강제 부여 */
        InsetUtil.applySystemBarsPadding(ll_root);

        /* 소프트키보드 레스너 */
        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int keyboardHeight) {
                // Only the flag changes below Android 15; from that level on, the bottom menu is
                // also lifted by the keyboard height.
                isShowKeyboard = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // Android 15 and above
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
                    // A bottom margin equal to the reported keyboard height keeps the menu
                    // directly above the keyboard.
                    params.bottomMargin = keyboardHeight;
                    ll_bottom_menu.setLayoutParams(params);
                }
            }

            @Override
            public void onSoftKeyboardHide() {
                // This must mirror onSoftKeyboardShow: the margin goes back to 0, or the menu
                // would stay raised after the keyboard closes.
                isShowKeyboard = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // Android 15 and above
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
                    params.bottomMargin = 0;
                    ll_bottom_menu.setLayoutParams(params);
                }
            }
        });

        /* 폰트 설정 */
        setFontStyle();
        /* 런처 설정 */
        setResultLauncher();
        /* 변수값 적용 */
        Calendar cal = Calendar.getInstance();
        // A passed selectDate keeps that day but takes the current hour and minute, so the new
        // schedule starts at the present clock time on the chosen day.
        if(!CommonUtil.nvl(selectDate).equals("")) {
            cal = CommonUtil.getDateTimeCal(selectDate + " " + CommonUtil.dateNotiFormat(cal.get(Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(cal.get(Calendar.MINUTE)) );
        } else{
            // With no selectDate, the current date is stored so later code always has a non-empty
            // value.
            selectDate = CommonUtil.currentDate();
        }
        S_YEAR = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the date strings below add 1. For example, a MONTH
        // value of 0 becomes month 1.
        S_MONTH = cal.get(Calendar.MONTH);
        S_DATE = cal.get(Calendar.DATE);
        S_HOUR = cal.get(Calendar.HOUR_OF_DAY);
        S_MINUTE = cal.get(Calendar.MINUTE);

        // End and before-alarm times start as the same instant as the start time. The user then
        // moves them apart.
        E_YEAR = cal.get(Calendar.YEAR);
        E_MONTH = cal.get(Calendar.MONTH);
        E_DATE = cal.get(Calendar.DATE);
        E_HOUR = cal.get(Calendar.HOUR_OF_DAY);
        E_MINUTE = cal.get(Calendar.MINUTE);
        B_ALARM_HOUR = cal.get(Calendar.HOUR_OF_DAY);
        B_ALARM_MINUTE = cal.get(Calendar.MINUTE);
        /* 시작날짜 시간 설정 */
        startDate = S_YEAR + "-" + CommonUtil.dateNotiFormat(S_MONTH + 1) + "-" + CommonUtil.dateNotiFormat(S_DATE);
        setStartDate();
        endDate = E_YEAR + "-" + CommonUtil.dateNotiFormat(E_MONTH+1) + "-" + CommonUtil.dateNotiFormat(E_DATE);
        setEndDate();
        tv_s_time.setText(CommonUtil.getNotiTime(this, S_HOUR, S_MINUTE, timeNotiType));
        tv_e_time.setText(CommonUtil.getNotiTime(this, E_HOUR, E_MINUTE, timeNotiType));
        tv_before_time.setText(CommonUtil.getNotiTime(this, B_ALARM_HOUR, B_ALARM_MINUTE, timeNotiType));

        // The same hour and minute values are kept both as display text (above) and as the
        // HH:mm-style strings below. Change them together.
        startTime = CommonUtil.dateNotiFormat(S_HOUR) + ":" + CommonUtil.dateNotiFormat(S_MINUTE);
        endTime = CommonUtil.dateNotiFormat(E_HOUR) + ":" + CommonUtil.dateNotiFormat(E_MINUTE);
        beforeAlarmTime = CommonUtil.dateNotiFormat(B_ALARM_HOUR) + ":" + CommonUtil.dateNotiFormat(B_ALARM_MINUTE);
        
        /* 음양력 기본값 false */
        setLunarNotiOnOff(false);

        /* NAVI 명칭 변경 */
        setCalNotiOnOff();
        NAVI_ID = getResources().getString(R.string.app_calendar_name);

        /********************************************************************************************
         * 데이터 로드
         *******************************************************************************************/
        /* 인덱스가 있으면 내용을, 없는 경우 공백을 입력 */
        if(idx > 0){
            /* 수정 대상 날짜 조회 */
            updateDate = sqliteProc.getUpdateSelectedDate(idx);

            // The repeat section is shown only when copying.
            if(schCopy){
                ll_repeat.setVisibility(View.VISIBLE);
            }
            rl_memo.setVisibility(View.INVISIBLE);
            // calendarItem is read right after this call, so keep the call ahead of the
            // assignments below.
            getSchInfo();
            currentDate = calendarItem.eventStartDate;
            // The schedule's original identity (schIdx, original start date, event flag) is
            // recorded before any edits.
            lastSchIdx = calendarItem.schIdx;
            lastStartDate = calendarItem.oriEventStartDate;
            lastEventFlag = calendarItem.eventFlag;

            // A copy gets the fixed copy title. A plain edit shows the schedule's start date as
            // the title.
            if(schCopy){
                tv_title.setText(R.string.sch_copy);
            } else {
                String titleDate = CommonUtil.getTitleDateFormat(SchEditActivity.this, language, currentDate, 2, dateNotiType);

                tv_title.setText(titleDate);
            }

            boolean isAlarm = false;
            // Only the value 1 counts as on. Any other value leaves that alarm off.
            if(calendarItem.beforeAlarmYn == 1) isAlarm = true;
            if(calendarItem.startAlarmYn == 1) isAlarm = true;
            if(calendarItem.endAlarmYn == 1) isAlarm = true;

            // If any of the three alarms is on, the extra options section opens expanded so the
            // alarms are visible. The same colour filter is used in both states; only the icon
            // changes.
            if(isAlarm){
                ll_more_item.setVisibility(View.VISIBLE);
                isMore = true;
                iv_time_more.setImageResource(R.drawable.noti_s_on_svg);
                iv_time_more.setColorFilter(color9);
            } else {
                isMore = false;
                iv_time_more.setImageResource(R.drawable.noti_s_off_svg);
                iv_time_more.setColorFilter(color9);
            }

            // A stored block type that is empty falls back to "RECT" before the sample is drawn.
            if(CommonUtil.nvl(schNotiType).equals("")){
                schNotiType = "RECT";
            }
            setOndayTypeSample(schNotiType);
        } else {
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);

            String currentDate = CommonUtil.currentDate();
            CommonUtil.dateCompare(currentDate, CommonUtil.nvl(selectDate));

            // 태그 기본값 조회
            TagItem defaultTag = sqliteProc.getDefaultTag();
            // Without a default tag a schedule cannot be added. The screen closes, and the return
            // skips the rest of onCreate, including the click listeners and the sync setting.
            if (defaultTag == null) {
                CommonUtil.showToast(this, getString(R.string.sch_add_no_tag), Toast.LENGTH_SHORT);
                finish();
                return;
            }
            tag = defaultTag.tag;
            tagIdx = defaultTag.idx;
            tagColor = defaultTag.color;
            tagTextColor = defaultTag.textColor;

            // 일정 추가 중, 마지막으로 선택한 태그 정보 조회
            try{
                // The last chosen tag replaces the default only when lastTag is 0 and a positive
                // lastTagIdx exists. If the lookup returns null or throws, the default tag stays.
                if(UserManager.getInstance().lastTag == 0 && UserManager.getInstance().lastTagIdx > 0){
                    // 마지막으로 선택한 태그 정보 조회
                    TagItem lastTag = sqliteProc.getTagInfo(UserManager.getInstance().lastTagIdx);
                    if(lastTag != null){
                        tag = lastTag.tag;
                        tagIdx = lastTag.idx;
                        tagColor = lastTag.color;
                        tagTextColor = lastTag.textColor;
                    }
                }
            } catch (Exception e){
            }

            // 태그 기본값 조회
            if(tagIdx == 0){
                defaultTag = sqliteProc.getDefaultTag();
                if (defaultTag == null) {
                    CommonUtil.showToast(this, getString(R.string.sch_add_no_tag), Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                tag = defaultTag.tag;
                tagIdx = defaultTag.idx;
                tagColor = defaultTag.color;
                tagTextColor = defaultTag.textColor;
            }
            // Values 1 to 12 each select a matching clear_tag background. Any other value uses
            // clear_tag.
            if(isDarkMode == 1){
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            } else if(isDarkMode == 2){
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            } else if(isDarkMode == 3){
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            } else if(isDarkMode == 4){
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            } else if(isDarkMode == 5){
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            } else if(isDarkMode == 6){
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            } else if(isDarkMode == 7){
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            } else if(isDarkMode == 8){
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            } else if(isDarkMode == 9){
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            } else if(isDarkMode == 10){
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            } else if(isDarkMode == 11){
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            } else if(isDarkMode == 12){
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            } else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }
            // An empty colour leaves the tag background untouched. Color.parseColor throws on text
            // it cannot parse, and that is ignored, so the previous background stays.
            if(!CommonUtil.nvl(tagColor).equals("")){
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                } catch (Exception e){

                }
            }
            tv_tag.setText(tag);

            /* 일정체크 기본 설정값 가져오기 */
            SharedPreferences statusPref = getSharedPreferences("adCountInfo", MODE_PRIVATE);
            // With no stored value, the default is 1, so the schedule check option starts on.
            if(statusPref.getInt("schCheckDefaultStatus", 1) == 1){
                isCheckNoti = true;
            } else {
                isCheckNoti = false;
            }
            setCheckNotiOnOff();

            /* 일정블록 하단 설정 */
            schNotiType = "RECT";
            try{
                if(UserManager.getInstance().blockTypeSave == 0){
                    schNotiType = UserManager.getInstance().schNotiType;
                }
                if(CommonUtil.nvl(schNotiType).equals("")) {
                    schNotiType = "RECT";
                }
            } catch (Exception e){
            }
            setOndayTypeSample(schNotiType);

            // 신규 일정 추가인 경우 에디트 포커스 전환
            showEditKeyboard();
        }
        /* 제목 자동완성 */
        if(CommonUtil.nvl(sqliteProc.getTitleAutoSetting()).equals("Y")){
            isAutocomplete = true;
        } else {
            isAutocomplete = false;
        }

        /* 이벤트 적용 */
        setOnClickEvent();
        /* 외부 달력 동기화 설정값 가져오기 */
        SharedPreferences googlePref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        // With no stored setting, autoSync reads as false and sync stays off.
        if(googlePref.getBoolean("autoSync", false)){
            isSync = true;
        } else {
            isSync = false;
        }
    }
}
