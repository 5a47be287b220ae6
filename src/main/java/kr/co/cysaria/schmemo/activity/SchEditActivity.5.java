package kr.co.cysaria.schmemo.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for editing one stored schedule. getSchInfo copies the database row into both the views
 * and the editable fields.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /* 변수선언 start */
    //날짜
    private int E_DATE;
    /**
     * E_* and S_* hold the end and start date parts from java.util.Calendar. The months are
     * zero-based.
     */
    private int E_MONTH;
    private int E_YEAR;
    private int S_DATE;
    private int S_MONTH;
    private int S_YEAR;

    //레이아웃
    private EditText et_title; //제목
    private EditText et_comment; //내용
    private ImageView iv_allday; //종일
    private ImageView iv_before_alarm; //간단알림옵션설정
    private ImageView iv_end_alarm;
    private ImageView iv_end_repeat;
    private ImageView iv_icon; //특수일아이콘선택
    private ImageView iv_repeat1;
    private ImageView iv_repeat2;
    private ImageView iv_repeat3;
    private ImageView iv_repeat4;
    private ImageView iv_start_alarm;
    private ImageView iv_start_repeat;
    private ImageView iv_tag; //태그
    private LinearLayout ll_before_alarm;
    private LinearLayout ll_end_alarm;
    private LinearLayout ll_end_repeat;
    private LinearLayout ll_end_repeat_setting;
    private LinearLayout ll_interval;
    private LinearLayout ll_start_alarm;
    private LinearLayout ll_start_repeat;
    private LinearLayout ll_start_repeat_setting;
    private LinearLayout ll_update_interval;
    private LinearLayout ll_week;
    private RelativeLayout rl_tag; //태그색션
    private TextView tv_before_alarm;
    private TextView tv_before_date;
    private TextView tv_before_time;
    private TextView tv_e_time;
    private TextView tv_end_alarm;
    private TextView tv_end_repeat_count;
    private TextView tv_end_repeat_min;
    private TextView tv_fri;
    private TextView tv_interval;
    private TextView tv_interval_select;
    private TextView tv_mon;
    private TextView tv_repeat_comment;
    private TextView tv_s_time;
    private TextView tv_sat;
    private TextView tv_start_alarm;
    private TextView tv_start_repeat_count;
    private TextView tv_start_repeat_min;
    private TextView tv_sun;
    private TextView tv_tag;
    private TextView tv_thu;
    private TextView tv_tue;
    private TextView tv_wed;

    private SQLiteProc sqliteProc;
    private Typeface bold;

    //변수
    private boolean isRepeat1 = false; //반복1
    private boolean isRepeat2 = false; //반복2
    private boolean isRepeat3 = false; //반복3
    private boolean isRepeat4 = false; //반복4
    private boolean isMon = false;
    private boolean isTue = false;
    private boolean isWed = false;
    private boolean isThu = false;
    private boolean isFri = false;
    private boolean isSat = false;
    private boolean isSun = false;
    private String startDate = ""; //시작일자
    private String endDate = ""; //종료일자
    private String startTime = ""; //시작시간
    private String endTime = ""; //종료시간
    private boolean isAllday = true; //종일여부
    private boolean isBeforeAlarm = false;
    private String repeatType = ""; //반복타입
    private String beforeAlarmTime = ""; //알람 시간
    /**
     * Alarm codes are read as stored. beforeType 1 to 7 selects a before_section label.
     * start/endBeforeType 0 means no alarm, and 1 to 11 select a lead time.
     */
    private int beforeType = 1; //사전 알림 옵션
    private int startBeforeType = 0; //시작 재알림
    private boolean isStartRepeat = false; //시작 재알림 사용 여부
    private int startBeforeMinType = 1; //시작 재알림 시간
    private int startBeforeCountType = 1; //시작 재알림 회수
    private int endBeforeType = 0; //종료 재알림
    private boolean isEndRepeat = false; //종료 재알림 사용 여부
    private int endBeforeMinType = 1; //종료 재알림 시간
    private int endBeforeCountType = 1; //종료 재알림 회수
    private boolean isCalNoti = true; //달력 알림여부
    private String oriStartDate = ""; //원본시작일자
    private String oriEndDate = ""; //원본종료일자
    private boolean oriCalNoti = true; //원본달력알림 활성/비활성
    private String oriEventWeek = ""; //원본 요일 (일정)
    private boolean isCheckNoti = true; //점검알림 설정
    private boolean oriCheckNoti = true; //원본 점검알림 설정
    private String oriEventFlag = ""; //원본 이벤트플래그
    private int lunarUse = 0;
    /**
     * Key of the schedule loaded by getSchInfo. If no row matches, the activity finishes.
     */
    private int idx = 0;

    private CalendarItem calendarItem = null;
    private String data1 = "";
    private String data2 = "";
    private String data3 = "";
    private String data4 = "";
    private String iconName = "";
    private int tagIdx = 0;
    private String tagColor = "";
    private String tagTextColor = "";
    private String tag = "";
    private int color9 = 0;
    private int iconType = 0; //특수일아이콘 타입
    private int textColor = 0;
    private int disableTextColor = 0;
    private int isDarkMode = 0; //다크모드
    private String lastTitle = "";
    private String lastComment = "";
    private String lastMemo = "";
    private String alarmTimeInput = "";
    /**
     * For WEEK and DATE repeats, getSchInfo sets this to the stored interval or falls back to 1.
     */
    private int interval = 0;
    private int lastInterval = 0;
    private String schNotiType = "";
    private int dateNotiType = 0;
    private int timeNotiType = 0;
    private String language = "";
    /* 변수선언 end */

    //저장된 일정 정보를 화면에 불러옴
    private void getSchInfo() {
        calendarItem = sqliteProc.getSchItem(idx);

        // finish() does not stop this method, so the return is what keeps the rest from
        // dereferencing a null item.
        if (calendarItem == null) {
            finish();
            return;
        }

        data1 = calendarItem.data1;
        data2 = calendarItem.data2;
        data3 = calendarItem.data3;
        data4 = calendarItem.data4;

        //기본정보 설정
        if(!CommonUtil.nvl(calendarItem.oriEventStartDate).equals("")) {
            // Start date strings are "yyyy-MM-dd" as used by the splits below. Calendar.MONTH is
            // zero-based, so a month part "03" gives S_MONTH 2.
            startDate = calendarItem.oriEventStartDate;
            oriStartDate = calendarItem.oriEventStartDate;
            setStartDate();
            java.util.Calendar calendar = CommonUtil.getDateCal(startDate);
            S_YEAR = calendar.get(java.util.Calendar.YEAR);
            S_MONTH = calendar.get(java.util.Calendar.MONTH);
            S_DATE = calendar.get(java.util.Calendar.DATE);
        }

        //해당날짜 매년 뜨는 이벤트의 경우 날짜가 변경되지 않도록 수정
        if(!CommonUtil.nvl(calendarItem.data6).equals("1")
                && (CommonUtil.nvl(calendarItem.eventFlag).equals("DAY_YEAR")
                || CommonUtil.nvl(calendarItem.eventFlag).equals("DAY"))) {
            // For yearly or monthly events that are not lunar (data6 is not "1"), the day of month
            // is taken from eventStartDate, while the year and month stay those of startDate. If
            // the original day part is "31" and the current one is "28", both startDate and
            // oriStartDate end in "-31". The check is a plain string compare, so "05" and "5"
            // count as different. Both dates must have three "-"-separated parts, or the split
            // index throws. This block runs after the oriEventStartDate block on purpose, so it
            // overrides that date and the S_* fields.
            if(!CommonUtil.nvl(calendarItem.eventStartDate).equals("") && !CommonUtil.nvl(startDate).equals("")) {
                String originalDate = calendarItem.eventStartDate.split("-")[2];
                String currentDate = startDate.split("-")[2];

                if(!CommonUtil.nvl(originalDate).equals(currentDate)) {
                    String[] sDates = startDate.split("-");
                    String changedDate = sDates[0] + "-" + sDates[1] + "-" + originalDate;

                    oriStartDate = changedDate;
                    startDate = changedDate;

                    setStartDate();

                    java.util.Calendar calendar = CommonUtil.getDateCal(startDate);
                    S_YEAR = calendar.get(java.util.Calendar.YEAR);
                    S_MONTH = calendar.get(java.util.Calendar.MONTH);
                    S_DATE = calendar.get(java.util.Calendar.DATE);
                }
            }
        }

        // Same as the start date: E_MONTH is zero-based. The block is skipped when oriEventEndDate
        // is empty, which leaves endDate as "".
        if(!CommonUtil.nvl(calendarItem.oriEventEndDate).equals("")) {
            endDate = calendarItem.oriEventEndDate;
            oriEndDate = calendarItem.oriEventEndDate;
            setEndDate();
            java.util.Calendar calendar = CommonUtil.getDateCal(endDate);
            E_YEAR = calendar.get(java.util.Calendar.YEAR);
            E_MONTH = calendar.get(java.util.Calendar.MONTH);
            E_DATE = calendar.get(java.util.Calendar.DATE);
        }

        //종일여부 설정
        if(CommonUtil.nvl(calendarItem.eventStartTime).equals("") && CommonUtil.nvl(calendarItem.eventEndTime).equals("")) {
            isAllday = true;
            iv_allday.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_allday.setColorFilter(color9);
            tv_s_time.setTextColor(disableTextColor);
            tv_e_time.setTextColor(disableTextColor);
        } else {
            isAllday = false;
            iv_allday.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
            iv_allday.setColorFilter(color9);
            tv_s_time.setTextColor(textColor);
            tv_e_time.setTextColor(textColor);
            tv_start_alarm.setTextColor(textColor);

            ll_start_alarm.setVisibility(View.VISIBLE);

            if (!CommonUtil.nvl(calendarItem.eventStartTime).equals("")) {
                startTime = calendarItem.eventStartTime;
                // Times are stored as "HH:mm". A value without a ':' or with non-numeric parts
                // throws from the index or parseInt, and nothing here catches it.
                String[] sTimes = calendarItem.eventStartTime.split("[:]");
                tv_s_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, Integer.parseInt(sTimes[0])
                        , Integer.parseInt(sTimes[1]), timeNotiType));
            }

            if(!CommonUtil.nvl(calendarItem.eventEndTime).equals("")) {
                endTime = calendarItem.eventEndTime;
                String[] eTimes = calendarItem.eventEndTime.split("[:]");
                tv_e_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, Integer.parseInt(eTimes[0])
                        , Integer.parseInt(eTimes[1]), timeNotiType));
            }
        }

        //달력알림 여부
        if(calendarItem.calNotiYn == 1) {
            isCalNoti = true;
        } else {
            isCalNoti = false;
        }
        setCalNotiOnOff();
        oriCalNoti = isCalNoti;

        // data7 works inversely: "1" turns the check notification off, and any other value,
        // including null, turns it on.
        if(CommonUtil.nvl(calendarItem.data7).equals("1")) {
            isCheckNoti = false;
        } else {
            isCheckNoti = true;
        }
        setCheckNotiOnOff();
        oriCheckNoti = isCheckNoti;

        //반복타입 설정
        oriEventFlag = CommonUtil.nvl(calendarItem.eventFlag);

        if(calendarItem.eventFlag.equals("WEEK")) {
            ll_week.setVisibility(View.VISIBLE);
            repeatType = calendarItem.eventFlag;
            ll_week.setVisibility(View.VISIBLE);

            //매주 해당 요일
            isRepeat2 = true;
            iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_repeat2.setColorFilter(color9);

            // Weekdays are stored as comma-separated lowercase three-letter tokens. Unknown tokens
            // are skipped, and a repeated token just sets the same day again.
            String[] weeks = calendarItem.eventWeek.split(",");
            oriEventWeek = calendarItem.eventWeek;

            for(int i=0;i<weeks.length;i++) {
                if(weeks[i].equals("mon")) {
                    isMon = true;
                    tv_mon.setTextColor(textColor);
                    tv_mon.setTypeface(bold);
                } else if(weeks[i].equals("tue")) {
                    isTue = true;
                    tv_tue.setTextColor(textColor);
                    tv_tue.setTypeface(bold);
                } else if(weeks[i].equals("wed")) {
                    isWed = true;
                    tv_wed.setTextColor(textColor);
                    tv_wed.setTypeface(bold);
                } else if(weeks[i].equals("thu")) {
                    isThu = true;
                    tv_thu.setTextColor(textColor);
                    tv_thu.setTypeface(bold);
                } else if(weeks[i].equals("fri")) {
                    isFri = true;
                    tv_fri.setTextColor(textColor);
                    tv_fri.setTypeface(bold);
                } else if(weeks[i].equals("sat")) {
                    isSat = true;
                    tv_sat.setTextColor(textColor);
                    tv_sat.setTypeface(bold);
                } else if(weeks[i].equals("sun")) {
                    isSun = true;
                    tv_sun.setTextColor(textColor);
                    tv_sun.setTypeface(bold);
                }
            }

            //반복간격수정
            interval = 1;

            try {
                if (!CommonUtil.nvl(calendarItem.data10).equals("")) {
                    interval = Integer.parseInt(calendarItem.data10);
                }
            } catch (Exception e) {}

            lastInterval = interval;

            // isRepeat2 was set true just above, so this branch always picks the week strings. 1
            // uses the singular string and anything else the plural one, so data10 "2" shows "2"
            // followed by sch_interval_week2.
            if(isRepeat2) {
                if (interval == 1) {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_week));
                } else {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_week2));
                }
            } else {
                if (interval == 1) {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_day));
                } else {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_day2));
                }
            }

            ll_interval.setVisibility(View.VISIBLE);
            ll_update_interval.setVisibility(View.VISIBLE);
            tv_interval.setText(getResources().getString(R.string.repeat_interval_week));

            tv_repeat_comment.setVisibility(View.GONE);
        } else if(calendarItem.eventFlag.equals("DAY_YEAR")) {
            //매년 해당 날짜

            if(CommonUtil.nvl(calendarItem.data6).equals("1")) {
                // data6 == "1" marks a lunar yearly event. It is the same flag that skipped the
                // day-of-month correction above.
                lunarUse = 1;
                setLunarNotiOnOff(true);
            }

            repeatType = calendarItem.eventFlag;

            //반복4
            isRepeat4 = true;
            iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_repeat4.setColorFilter(color9);

            // Needs a non-empty startDate with three parts. If oriEventStartDate was empty,
            // startDate is still "" and index 1 throws. parseInt drops a leading zero, so a month
            // part "03" becomes "3".
            String month = "" + Integer.parseInt(startDate.split("-")[1]);
            String date = "" + Integer.parseInt(startDate.split("-")[2]);

            String compareDate = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this, language, month, date, dateNotiType);

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), compareDate));

            // For lunar yearly events, this overwrites the solar-date comment set just above, so
            // the order of these two setText calls matters.
            if (CommonUtil.nvl(calendarItem.data6).equals("1")) {
                tv_repeat_comment.setText(getResources().getString(R.string.repeat_lunar_yearly_comment));
            }

            tv_repeat_comment.setVisibility(View.VISIBLE);
        } else if(calendarItem.eventFlag.equals("DAY")) {
            //매달 해당 날짜

            repeatType = calendarItem.eventFlag;

            //반복3
            isRepeat3 = true;
            iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_repeat3.setColorFilter(color9);

            String date = "" + Integer.parseInt(startDate.split("-")[2]); //한 자리 수인 경우 '0'을 지워주기 위함

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), date));
            tv_repeat_comment.setVisibility(View.VISIBLE);
        } else if(calendarItem.eventFlag.equals("DATE")) {
            repeatType = calendarItem.eventFlag;

            isRepeat1 = true;
            iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_repeat1.setColorFilter(color9);

            tv_repeat_comment.setVisibility(View.GONE);

            //반복간격수정
            interval = 1;

            try {
                if (!CommonUtil.nvl(calendarItem.data10).equals("")) {
                    interval = Integer.parseInt(calendarItem.data10);
                }
            } catch (Exception e) {}

            lastInterval = interval;

            // This method sets isRepeat2 only in the WEEK branch, so on this path the day strings
            // are chosen unless the field was already true.
            if(isRepeat2) {
                if (interval == 1) {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_week));
                } else {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_week2));
                }
            } else {
                if (interval == 1) {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_day));
                } else {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_day2));
                }
            }

            ll_interval.setVisibility(View.VISIBLE);
            ll_update_interval.setVisibility(View.VISIBLE);
            tv_interval.setText(getResources().getString(R.string.repeat_interval));
        }

        //알림 사용여부
        if (calendarItem.beforeAlarmYn == 1) {
            beforeType = calendarItem.beforeAlarmType;

            isBeforeAlarm = true;
            ll_before_alarm.setVisibility(View.VISIBLE);
            iv_before_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_before_alarm.setColorFilter(color9);
            tv_before_alarm.setText(R.string.setting);

            // Alarm codes 1 to 7 map to before_section1 to 7. Other codes leave the label
            // unchanged while still keeping beforeType.
            if (beforeType == 1) {
                tv_before_date.setText(getResources().getString(R.string.before_section1));
            } else if (beforeType == 2) {
                tv_before_date.setText(getResources().getString(R.string.before_section2));
            } else if (beforeType == 3) {
                tv_before_date.setText(getResources().getString(R.string.before_section3));
            } else if (beforeType == 4) {
                tv_before_date.setText(getResources().getString(R.string.before_section4));
            } else if (beforeType == 5) {
                tv_before_date.setText(getResources().getString(R.string.before_section5));
            } else if (beforeType == 6) {
                tv_before_date.setText(getResources().getString(R.string.before_section6));
            } else if (beforeType == 7) {
                tv_before_date.setText(getResources().getString(R.string.before_section7));
            }

            beforeAlarmTime = calendarItem.beforeAlarmTime;
            // beforeAlarmTime must be "HH:mm" whenever beforeAlarmYn is 1, since it is split and
            // parsed without a guard.
            String[] aTimes = calendarItem.beforeAlarmTime.split("[:]");
            tv_before_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, Integer.parseInt(aTimes[0])
                    , Integer.parseInt(aTimes[1]), timeNotiType));
        }
        // 오늘날짜와 달라야 하고 alarmYn true
        if (CommonUtil.dateCompare(CommonUtil.currentDate(), startDate) != 1 && calendarItem.beforeAlarmYn == 1) {
        }

        // Hidden first so the start-repeat row shows only when a lead-time start alarm, a custom
        // time with data9, or startAlarmRepeatYn == 1 turns it back on.
        ll_start_repeat.setVisibility(View.GONE);

        //시작알림 사용여부
        if (calendarItem.startAlarmYn == 1) {
            ll_start_alarm.setVisibility(View.VISIBLE);
            iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_start_alarm.setColorFilter(color9);

            startBeforeType = calendarItem.startAlarmBefore;

            // Lead-time codes 1 to 11 each show their own label and reveal the repeat row. Code 0
            // shows the "no alarm" label and keeps the row hidden. Any other code leaves the label
            // and the row as they were.
            if(startBeforeType == 1) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section1));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 2) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section2));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 3) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section3));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 4) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section4));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 5) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section5));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 6) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section6));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 7) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section7));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 8) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section8));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 9) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section9));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 10) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section10));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 11) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section11));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 0) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_no));
            } else if(startBeforeType == -100) {
                alarmTimeInput = calendarItem.data9;

                if(!CommonUtil.nvl(calendarItem.data9).equals("")) {
                    String[] saCals = calendarItem.data9.split(":");

                    tv_start_alarm.setText(CommonUtil.getNotiTime(SchEditActivity.this, Integer.parseInt(saCals[0])
                            , Integer.parseInt(saCals[1]), timeNotiType));

                    ll_start_repeat.setVisibility(View.VISIBLE);
                    iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_start_alarm.setColorFilter(color9);
                }
            }
        }

        //시작알람 재알림사용여부
        if(calendarItem.startAlarmRepeatYn == 1) {
            isStartRepeat = true;
            ll_start_repeat.setVisibility(View.VISIBLE);
            iv_start_repeat.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_start_repeat.setColorFilter(color9);

            ll_start_repeat_setting.setVisibility(View.VISIBLE);

            startBeforeMinType = calendarItem.startAlarmRepeatMinute;
            startBeforeCountType = calendarItem.startAlarmRepeatCount;

            // Minute codes other than 1 or 2 and count codes other than 1 to 3 leave the layout's
            // default text, while the raw codes are still kept in the fields.
            if(startBeforeMinType == 1) {
                tv_start_repeat_min.setText(getResources().getString(R.string.alarm_before_min1));
            } else if(startBeforeMinType == 2) {
                tv_start_repeat_min.setText(getResources().getString(R.string.alarm_before_min2));
            }

            if(startBeforeCountType == 1) {
                tv_start_repeat_count.setText(getResources().getString(R.string.alarm_before_count1));
            } else if(startBeforeCountType == 2) {
                tv_start_repeat_count.setText(getResources().getString(R.string.alarm_before_count2));
            } else if(startBeforeCountType == 3) {
                tv_start_repeat_count.setText(getResources().getString(R.string.alarm_before_count3));
            }
        } else {
            isStartRepeat = false;
        }

        // Hidden first for the same reason as the start-repeat row. The end alarm has no -100
        // custom-time case.
        ll_end_repeat.setVisibility(View.GONE);

        //종료알림 사용여부
        if (calendarItem.endAlarmYn == 1) {
            ll_end_alarm.setVisibility(View.VISIBLE);
            iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_end_alarm.setColorFilter(color9);

            endBeforeType = calendarItem.endAlarmBefore;

            if(endBeforeType == 1) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section1));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 2) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section2));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 3) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section3));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 4) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section4));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 5) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section5));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 6) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section6));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 7) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section7));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 8) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section8));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 9) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section9));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 10) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section10));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 11) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section11));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 0) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_no));
            }
        } else {
            // With no end alarm stored, the end-alarm row still appears whenever start and end
            // times differ. For an all-day item, both are "" and the row stays hidden. "09:00" and
            // "10:00" show it.
            if(!startTime.equals(endTime)) {
                ll_end_alarm.setVisibility(View.VISIBLE);
            }
        }

        //종료알람 재알림사용여부
        if(calendarItem.endAlarmRepeatYn == 1) {
            isEndRepeat = true;
            ll_end_repeat.setVisibility(View.VISIBLE);
            iv_end_repeat.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_end_repeat.setColorFilter(color9);

            ll_end_repeat_setting.setVisibility(View.VISIBLE);

            endBeforeMinType = calendarItem.endAlarmRepeatMinute;
            endBeforeCountType = calendarItem.endAlarmRepeatCount;

            if(endBeforeMinType == 1) {
                tv_end_repeat_min.setText(getResources().getString(R.string.alarm_before_min1));
            } else if(endBeforeMinType == 2) {
                tv_end_repeat_min.setText(getResources().getString(R.string.alarm_before_min2));
            }

            if(endBeforeCountType == 1) {
                tv_end_repeat_count.setText(getResources().getString(R.string.alarm_before_count1));
            } else if(endBeforeCountType == 2) {
                tv_end_repeat_count.setText(getResources().getString(R.string.alarm_before_count2));
            } else if(endBeforeCountType == 3) {
                tv_end_repeat_count.setText(getResources().getString(R.string.alarm_before_count3));
            }
        } else {
            isEndRepeat = false;
        }

        iconName = CommonUtil.nvl(calendarItem.data5);

        // An empty icon name shows the "off" icon with the theme tint. A later match still
        // replaces it.
        if (iconName.equals("")) {
            iv_icon.setImageResource(R.drawable.special_off_svg);
            iv_icon.setColorFilter(color9);
        }

        String schIconName = CommonUtil.getSchIconName(CommonUtil.nvl(iconName));

        int sResourceId = 0;

        if (!CommonUtil.nvl(schIconName).equals("")) {
            sResourceId = CommonUtil.getSpecialIcon(this, CommonUtil.nvl(schIconName), iconType);
        }

        // A resource id of 0 means no icon was resolved, so the current image stays. When one is
        // found, the tint is cleared so the icon keeps its own colors.
        if (sResourceId != 0) {
            try {
                iv_icon.setImageResource(sResourceId);
            } catch (Exception e) {}

            try {
                iv_icon.setColorFilter(null);
            } catch (Exception e) {}
        }

        // An empty title or comment leaves both the text field and lastTitle/lastComment at their
        // previous values, which default to "".
        if (!CommonUtil.nvl(calendarItem.title).equals("")) {
            et_title.setText(calendarItem.title);
            lastTitle = calendarItem.title;
        }

        if(!CommonUtil.nvl(calendarItem.comment).equals("")) {
            et_comment.setText(calendarItem.comment);
            lastComment = calendarItem.comment;
        }

        tv_tag.setText(CommonUtil.nvl(calendarItem.tag));

        //태그정보
        if(!calendarItem.tag.equals("")) {
            tv_tag.setText(calendarItem.tag);
        }

        if(!CommonUtil.nvl(calendarItem.tagColor).equals("")) {
            // Theme 1 uses the dark clear-tag drawable. Themes 2 to 12 use clear_tag1 to
            // clear_tag11, one less than the theme number, so 5 gives clear_tag4. Every other
            // value uses clear_tag.
            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            } else {
                if(isDarkMode == 2) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag1);
                } else if(isDarkMode == 3) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag2);
                } else if(isDarkMode == 4) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag3);
                } else if(isDarkMode == 5) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag4);
                } else if(isDarkMode == 6) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag5);
                } else if(isDarkMode == 7) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag6);
                } else if(isDarkMode == 8) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag7);
                } else if(isDarkMode == 9) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag8);
                } else if(isDarkMode == 10) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag9);
                } else if(isDarkMode == 11) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag10);
                } else if(isDarkMode == 12) {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag11);
                } else {
                    iv_tag.setBackgroundResource(R.drawable.clear_tag);
                }
            }

            if(!CommonUtil.nvl(calendarItem.tagColor).equals("")) {
                try {
                    // Color.parseColor throws IllegalArgumentException on an unknown string. The
                    // catch leaves the section's previous background in place.
                    rl_tag.setBackgroundColor(Color.parseColor(calendarItem.tagColor));
                } catch (Exception e) {}
            }
        }

        tag = calendarItem.tag;
        tagIdx = calendarItem.tagIdx;
        tagColor = calendarItem.tagColor;
        tagTextColor = calendarItem.tagTextColor;

        // Memo ids of 0 or less mean no linked memo, and lastMemo keeps its default.
        if(calendarItem.memoIdx > 0) {
            lastMemo = sqliteProc.getMemoContent(calendarItem.memoIdx);
        }

        // The schedule index is passed as a string through concatenation.
        schNotiType = sqliteProc.getCalShapeItem("" + calendarItem.schIdx);
    }



}
