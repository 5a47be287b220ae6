package kr.co.cysaria.schmemo.activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Schedule edit screen that also receives EasyPermissions callbacks.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The month fields hold Calendar's zero-based month, and their string forms add 1.
     */
    private int S_YEAR = 0;
    private int S_MONTH = 0;
    private int S_DATE = 0;
    private int E_YEAR = 0;
    private int E_MONTH = 0;
    private int E_DATE = 0;

    private String startDate = "";
    private String endDate = "";

    private String repeatType = "";
    private String oriStartDate = "";

    private SQLiteProc sqliteProc;
    private int lunarUse = 0;

    private int idx = 0;
    private CalendarItem calendarItem = null;
    private int lastSchIdx = 0;
    private String lastStartDate = "";

    private SchMemoApplication m_app;

    private int newIdx = 0;
    private String updateDate = "";

    private LinearLayout ll_name_filter;
    private TextView tv_name_filter_close;
    private LinearLayout ll_name_filter_item;
    private boolean isAutocomplete = false;

    /**
     * Upper bound for the end of a lunar yearly repeat, used by getDefaultDate.
     */
    private String MAX_LUNAR_DATE = "2050-12-31";

    private String monthOneChangeDate = "";

    private boolean schCopy = false;

    private CalendarItem item = null;

    private void setAlarmInfo(int returnSchIdx) {

        // Unless this is a copy, the alarms of lastSchIdx are cancelled with the system and
        // deleted first, so the rebuilt list does not stack on the old ones. A copy leaves the
        // source's alarms in place.
        if (!schCopy) {
            //알람설정
            //기존설정이 있을경우 삭제
            if (lastSchIdx > 0) {
                ArrayList<AlarmItem> alarmList = sqliteProc.getAlarmGroup(lastSchIdx);
                for(int a = 0; a< alarmList.size(); a++){
                    CommonUtil.alarmCancel(this,alarmList.get(a).idx);
                }
                sqliteProc.alarmAllDelete(lastSchIdx);
            }
        }


        ArrayList<CalendarItem> alarmSchList = new ArrayList<CalendarItem>();

        alarmSchList = sqliteProc.getSchList("", "SCH",returnSchIdx);

        ArrayList<AlarmItem> alarmList = new ArrayList<AlarmItem>();

        for (int a = 0; a < alarmSchList.size(); a++) {
            if (alarmSchList.get(a).startAlarmYn == 1) {
                AlarmItem item = new AlarmItem();
                item.schIdx = alarmSchList.get(a).idx;
                item.schGroupIdx = alarmSchList.get(a).schIdx;
                item.alarmFlag = "S";

                // startAlarmBefore codes 1 to 11 become minutes before start. An unlisted code
                // leaves 0, so the alarm fires at the start time.
                int minusMinutes = 0;
                if (alarmSchList.get(a).startAlarmBefore == 1) {
                    //정시
                    minusMinutes = 0;
                } else if (alarmSchList.get(a).startAlarmBefore == 2) {
                    //5분전
                    minusMinutes = -5;
                } else if (alarmSchList.get(a).startAlarmBefore == 3) {
                    //10분전
                    minusMinutes = -10;
                } else if (alarmSchList.get(a).startAlarmBefore == 4) {
                    //15분전
                    minusMinutes = -15;
                } else if (alarmSchList.get(a).startAlarmBefore == 5) {
                    //30분전
                    minusMinutes = -30;
                } else if (alarmSchList.get(a).startAlarmBefore == 6) {
                    //1시간전
                    minusMinutes = -60;
                } else if (alarmSchList.get(a).startAlarmBefore == 7) {
                    //2시간전
                    minusMinutes = -120;
                } else if (alarmSchList.get(a).startAlarmBefore == 8) {
                    //3시간전
                    minusMinutes = -180;
                } else if (alarmSchList.get(a).startAlarmBefore == 9) {
                    //4시간전
                    minusMinutes = -240;
                } else if (alarmSchList.get(a).startAlarmBefore == 10) {
                    //5시간전
                    minusMinutes = -300;
                } else if (alarmSchList.get(a).startAlarmBefore == 11) {
                    //6시간전
                    minusMinutes = -360;
                }

                // -100 bypasses the offset table. The start date is used with data9 as the time
                // instead of eventStartTime, and no offset is applied.
                if (alarmSchList.get(a).startAlarmBefore == -100) {
                    item.alarmDate = alarmSchList.get(a).eventStartDate;
                    item.alarmTime = alarmSchList.get(a).data9;
                    item.regDate = CommonUtil.dtCurrent();
                    alarmList.add(item);
                } else {
                    String min_date = alarmSchList.get(a).eventStartDate;
                    String min_time = alarmSchList.get(a).eventStartTime;
                    // The offset goes through Calendar so it can cross midnight: 00:10 with code 4
                    // becomes 23:55 of the previous day. If parsing fails, the date and time stay
                    // the event's own.
                    if (minusMinutes != 0) {
                        String min_date_time = min_date + " " + min_time;
                        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date oriDate = null;
                        try {
                            oriDate = dtFormat.parse(min_date_time);
                            java.util.Calendar regCal = java.util.Calendar.getInstance();
                            regCal.setTime(oriDate);

                            regCal.add(java.util.Calendar.MINUTE, minusMinutes);
                            min_date = regCal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.DATE));
                            min_time = CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    item.alarmDate = min_date;
                    item.alarmTime = min_time;
                    item.regDate = CommonUtil.dtCurrent();
                    alarmList.add(item);
                }

                if (alarmSchList.get(a).startAlarmRepeatYn == 1) {
                    // Interval code 1 is 5 minutes and 2 is 10. Any other code leaves 0, so every
                    // repeat lands on the base alarm's time.
                    int titleMinute = 0;
                    if (alarmSchList.get(a).startAlarmRepeatMinute == 1) {
                        titleMinute = 5;
                    } else if (alarmSchList.get(a).startAlarmRepeatMinute == 2) {
                        titleMinute = 10;
                    }

                    int loopCnt = alarmSchList.get(a).startAlarmRepeatCount;

                    String min_date = item.alarmDate;
                    String min_time = item.alarmTime;
                    String min_date_time = min_date + " " + min_time;
                    // Each repeat is offset from the base alarm, not from the previous repeat,
                    // because min_date_time is fixed before the loop. Base 09:00, interval 5,
                    // count 3 gives 09:05, 09:10 and 09:15. A count of zero or less adds nothing.
                    // If the base cannot be parsed, every repeat carries the base date and time.
                    for (int c = 0; c < loopCnt; c++) {
                        int repeatMinus = titleMinute * (c + 1);
                        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date oriDate = null;
                        try {
                            oriDate = dtFormat.parse(min_date_time);
                            java.util.Calendar regCal = java.util.Calendar.getInstance();
                            regCal.setTime(oriDate);
                            regCal.add(java.util.Calendar.MINUTE, repeatMinus);
                            min_date = regCal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.DATE));
                            min_time = CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MINUTE));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        AlarmItem repeatItem = new AlarmItem();
                        repeatItem.schIdx = alarmSchList.get(a).idx;
                        repeatItem.schGroupIdx = alarmSchList.get(a).schIdx;
                        repeatItem.alarmFlag = "SR";
                        repeatItem.alarmDate = min_date;
                        repeatItem.alarmTime = min_time;
                        repeatItem.regDate = CommonUtil.dtCurrent();
                        alarmList.add(repeatItem);
                    }

                }
            }

            // End alarms use the same offset codes as start alarms, against eventEndDate and
            // eventEndTime, and have no -100 case.
            if (alarmSchList.get(a).endAlarmYn == 1) {
                AlarmItem item = new AlarmItem();
                item.schIdx = alarmSchList.get(a).idx;
                item.schGroupIdx = alarmSchList.get(a).schIdx;
                item.alarmFlag = "E";

                int minusMinutes = 0;
                if (alarmSchList.get(a).endAlarmBefore == 1) {
                    //정시
                    minusMinutes = 0;
                } else if (alarmSchList.get(a).endAlarmBefore == 2) {
                    //5분전
                    minusMinutes = -5;
                } else if (alarmSchList.get(a).endAlarmBefore == 3) {
                    //10분전
                    minusMinutes = -10;
                } else if (alarmSchList.get(a).endAlarmBefore == 4) {
                    //15분전
                    minusMinutes = -15;
                } else if (alarmSchList.get(a).endAlarmBefore == 5) {
                    //30분전
                    minusMinutes = -30;
                } else if (alarmSchList.get(a).endAlarmBefore == 6) {
                    //1시간전
                    minusMinutes = -60;
                } else if (alarmSchList.get(a).endAlarmBefore == 7) {
                    //2시간전
                    minusMinutes = -120;
                } else if (alarmSchList.get(a).endAlarmBefore == 8) {
                    //3시간전
                    minusMinutes = -180;
                } else if (alarmSchList.get(a).endAlarmBefore == 9) {
                    //4시간전
                    minusMinutes = -240;
                } else if (alarmSchList.get(a).endAlarmBefore == 10) {
                    //5시간전
                    minusMinutes = -300;
                } else if (alarmSchList.get(a).endAlarmBefore == 11) {
                    //6시간전
                    minusMinutes = -360;
                }

                String min_date = alarmSchList.get(a).eventEndDate;
                String min_time = alarmSchList.get(a).eventEndTime;
                if (minusMinutes != 0) {
                    String min_date_time = min_date + " " + min_time;
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date oriDate = null;
                    try {
                        oriDate = dtFormat.parse(min_date_time);
                        java.util.Calendar regCal = java.util.Calendar.getInstance();
                        regCal.setTime(oriDate);
                        regCal.add(java.util.Calendar.MINUTE, minusMinutes);
                        min_date = regCal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.DATE));
                        min_time = CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MINUTE));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                item.alarmDate = min_date;
                item.alarmTime = min_time;
                item.regDate = CommonUtil.dtCurrent();
                alarmList.add(item);


                if (alarmSchList.get(a).endAlarmRepeatYn == 1) {
                    int titleMinute = 0;
                    if (alarmSchList.get(a).endAlarmRepeatMinute == 1) {
                        titleMinute = 5;
                    } else if (alarmSchList.get(a).endAlarmRepeatMinute == 2) {
                        titleMinute = 10;
                    }

                    int loopCnt = alarmSchList.get(a).endAlarmRepeatCount;
                    min_date = item.alarmDate;
                    min_time = item.alarmTime;
                    String min_date_time = min_date + " " + min_time;
                    // Same repeat rule as for start alarms: each repeat is offset from the end
                    // alarm's own time, not from the previous repeat.
                    for (int c = 0; c < loopCnt; c++) {
                        int repeatMinus = titleMinute * (c + 1);
                        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date oriDate = null;
                        try {
                            oriDate = dtFormat.parse(min_date_time);
                            java.util.Calendar regCal = java.util.Calendar.getInstance();
                            regCal.setTime(oriDate);

                            regCal.add(java.util.Calendar.MINUTE, repeatMinus);
                            min_date = regCal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.DATE));
                            min_time = CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        AlarmItem repeatItem = new AlarmItem();
                        repeatItem.schIdx = alarmSchList.get(a).idx;
                        repeatItem.schGroupIdx = alarmSchList.get(a).schIdx;
                        repeatItem.alarmFlag = "ER";
                        repeatItem.alarmDate = min_date;
                        repeatItem.alarmTime = min_time;
                        repeatItem.regDate = CommonUtil.dtCurrent();
                        alarmList.add(repeatItem);
                    }

                }
            }

            if (alarmSchList.get(a).beforeAlarmYn == 1) {
                AlarmItem item = new AlarmItem();
                item.schIdx = alarmSchList.get(a).idx;
                item.schGroupIdx = alarmSchList.get(a).schIdx;
                item.alarmFlag = "B";

                // beforeAlarmType 1 to 7 is days before start. The alarm time is beforeAlarmTime,
                // not the event time. Any other code keeps the alarm on the start day.
                int minusDay = 0;
                if (alarmSchList.get(a).beforeAlarmType == 1) {
                    //1일전
                    minusDay = -1;
                } else if (alarmSchList.get(a).beforeAlarmType == 2) {
                    //2일전
                    minusDay = -2;
                } else if (alarmSchList.get(a).beforeAlarmType == 3) {
                    //3일전
                    minusDay = -3;
                } else if (alarmSchList.get(a).beforeAlarmType == 4) {
                    //4일전
                    minusDay = -4;
                } else if (alarmSchList.get(a).beforeAlarmType == 5) {
                    //5일전
                    minusDay = -5;
                } else if (alarmSchList.get(a).beforeAlarmType == 6) {
                    //6일전
                    minusDay = -6;
                } else if (alarmSchList.get(a).beforeAlarmType == 7) {
                    //7일전
                    minusDay = -7;
                }

                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date oriDate = null;
                // Only the date comes from this parse. If it fails, alarmDate is not assigned
                // here, while alarmTime still is.
                try {
                    oriDate = dtFormat.parse(alarmSchList.get(a).eventStartDate + " " + alarmSchList.get(a).beforeAlarmTime);
                    java.util.Calendar regCal = java.util.Calendar.getInstance();
                    regCal.setTime(oriDate);

                    regCal.add(java.util.Calendar.DATE, minusDay);
                    item.alarmDate = regCal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.DATE));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                item.alarmTime = alarmSchList.get(a).beforeAlarmTime;
                item.regDate = CommonUtil.dtCurrent();
                alarmList.add(item);
            }
        }

        // Past alarms are dropped before saving. The comparison is strict, so an alarm for the
        // current minute is kept. An entry whose date or time cannot be parsed is kept as is. The
        // Iterator lets entries be removed during the walk without a
        // ConcurrentModificationException. SimpleDateFormat.parse reads only the leading
        // "yyyy-MM-dd HH:mm" of dtCurrent().
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Iterator<AlarmItem> it = alarmList.iterator();
        while (it.hasNext()) {
            AlarmItem alarmItem = it.next();

            try {
                Date todayDate = dtFormat.parse(CommonUtil.dtCurrent());
                Date alarmDate = dtFormat.parse(alarmItem.alarmDate + " " + alarmItem.alarmTime);
                long todayTime = todayDate.getTime();
                long alarmTime = alarmDate.getTime();

                if (alarmTime < todayTime) {
                    it.remove();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // alarm save
        sqliteProc.setAlarm(alarmList);

        //set
        int alarmSchIdx = sqliteProc.getDefaultAlarmSchIdx(returnSchIdx);
        // Alarms are registered with the system only after the whole list is saved, and only those
        // returned for the default alarm schedule index.
        ArrayList<AlarmItem> alarmBindList = sqliteProc.getAlarmSch(alarmSchIdx);
        for (int b = 0; b < alarmBindList.size(); b++) {
            CommonUtil.setAlarm(this, alarmBindList.get(b));
        }
        // schUpdateDate moves only when the start date changed. The WEEK and DAY branches below
        // run afterwards and override it. calendarItem must be non-null here.
        if (m_app != null) {
            if (!CommonUtil.nvl(lastStartDate).equals(startDate)) {
                try {
                    if (lunarUse == 1) {
                        // A lunar start is converted to solar. A result of "0000-00-00" counts as
                        // failed and keeps the previous value, and any exception also leaves it
                        // unchanged.
                        String solarDate = CommonUtil.convertLunarToSolar(this.startDate);

                        if (!CommonUtil.nvl(solarDate).equals("0000-00-00")) {
                            m_app.schUpdateDate = solarDate;
                        }
                    } else {
                        m_app.schUpdateDate = this.startDate;
                    }
                } catch (Exception e) {

                }
            }

            // 캘린더 이동 처리 - 조건에따라 다르게 이동처리
            if(calendarItem.eventFlag.equals("WEEK")){
                // A newIdx of -1 sends the calendar to the start date. Any other value sends it to
                // updateDate.
                if(newIdx == -1){
                    m_app.schUpdateDate = startDate;
                }else{
                    m_app.schUpdateDate = updateDate;
                }
            }else if(calendarItem.eventFlag.equals("DAY")){
                // For DAY, only a non-empty monthOneChangeDate overrides the date.
                if(!CommonUtil.nvl(monthOneChangeDate).equals("")){
                    m_app.schUpdateDate = monthOneChangeDate;
                }
            }
        }

    }

    /**
     * Updates the shape row for schIdx if one exists. Otherwise it inserts a TYPE / TYPE_SHAPE
     * record with shapeType in data3 and type in data4, and sets every other data field to an
     * empty string.
     */
    private void setCalTypeUpdate(int schIdx, int shapeType, String type) {
        int shapeCheck = sqliteProc.getCalShapeCount(schIdx + "");
        if (shapeCheck > 0) {
            sqliteProc.calShapeUpdate(schIdx + "", shapeType + "", type);
        } else {
            MultiItem item = new MultiItem();
            item.data1 = "TYPE";
            item.data2 = "TYPE_SHAPE";
            item.data3 = shapeType + "";
            item.data4 = type;
            item.data5 = "";
            item.data6 = "";
            item.data7 = "";
            item.data8 = "";
            item.data9 = "";
            item.data10 = "";
            item.data11 = "";
            item.data12 = "";
            item.data13 = "";
            item.data14 = "";
            item.data15 = "";
            item.data16 = "";
            item.data17 = "";
            item.data18 = "";
            item.data19 = "";
            item.data20 = "";
            sqliteProc.setMultiInfo4(item);
        }
    }

    /**
     * Sets default start and end dates from repeatType. Edits (idx > 0) anchor on oriStartDate,
     * new schedules on startDate. DATE adds 7 days, WEEK one month, DAY two years, and DAY_YEAR 30
     * years, or MAX_LUNAR_DATE when lunar. Any other type leaves end equal to start.
     */
    private void getDefaultDate() {
        String date;
        if (idx > 0) {
            date = oriStartDate;
        } else {
            date = startDate;
        }
        // Any exception abandons the rest silently. A failure after startDate is set leaves the
        // end date untouched.
        try {
            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date oriDate = dtFormat.parse(date);
            java.util.Calendar regCal = java.util.Calendar.getInstance();
            regCal.setTime(oriDate);
            if (repeatType.equals("DATE")) {
                regCal.add(java.util.Calendar.DATE, 7);
            } else if (repeatType.equals("WEEK")) {
                // Calendar clamps the day, so a start on 31 January ends on the last day of
                // February.
                regCal.add(java.util.Calendar.MONTH, 1);
            } else if (repeatType.equals("DAY")) {
                regCal.add(java.util.Calendar.YEAR, 2);
            } else if (repeatType.equals("DAY_YEAR")) {
                // 음력은 최대 2050-12-31 까지 제한
                if (lunarUse == 1) {
                    regCal = CommonUtil.getDateCal(MAX_LUNAR_DATE);
                } else {
                    regCal.add(java.util.Calendar.YEAR, 30);
                }
            }

            // startDate is rebuilt from the parse so it is zero-padded before setStartDate runs.
            // Calendar months are zero-based, hence the +1.
            Date startOriDate = dtFormat.parse(date);
            java.util.Calendar startCal = java.util.Calendar.getInstance();
            startCal.setTime(startOriDate);
            S_YEAR = startCal.get(java.util.Calendar.YEAR);
            S_MONTH = startCal.get(java.util.Calendar.MONTH);
            S_DATE = startCal.get(java.util.Calendar.DATE);
            startDate = S_YEAR + "-" + CommonUtil.dateNotiFormat(S_MONTH + 1) + "-" + CommonUtil.dateNotiFormat(S_DATE);
            setStartDate();

            E_YEAR = regCal.get(java.util.Calendar.YEAR);
            E_MONTH = regCal.get(java.util.Calendar.MONTH);
            E_DATE = regCal.get(java.util.Calendar.DATE);
            endDate = E_YEAR + "-" + CommonUtil.dateNotiFormat(E_MONTH + 1) + "-" + CommonUtil.dateNotiFormat(E_DATE);
            setEndDate();

        } catch (Exception e) {

        }

    }

    /**
     * Only request 1002 is handled. RESULT_OK calls getResultsFromApi, and any other result shows
     * the sync error toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                getResultsFromApi();
            }
        } else if (requestCode == 1002) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_err1), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Back first closes the autocomplete panel when it is visible and has items, and consumes the
     * key. Any exception there, such as unset views, falls through to finish(). Menu is consumed
     * and ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //자동완성 이벤트 있는경우 자동완성 닫기
                try {
                    if(isAutocomplete){
                        if(ll_name_filter.getVisibility() == View.VISIBLE && ll_name_filter_item != null && ll_name_filter_item.getChildCount() > 0){
                            tv_name_filter_close.performClick();
                            return true;
                        }
                    }
                } catch (Exception e) {

                }
                finish();
                return true;
            case KeyEvent.KEYCODE_MENU:
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
