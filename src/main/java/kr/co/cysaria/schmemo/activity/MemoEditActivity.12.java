package kr.co.cysaria.schmemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.api.services.calendar.Calendar;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Edits a memo and saves it against one or more schedule dates. It also rebuilds the related
 * attachment rows and alarms.
 */
public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 변수
    /////////////////////////////////////////////////////////////////////////////////////////////
    private SQLiteProc sqliteProc;

    private int idx = 0;

    private RichEditor rich_editor; // 메모 에디터
    private RelativeLayout rl_editor;
    private RelativeLayout rl_empty_space;
    private EditText et_title;

    private String editText = ""; // 메모창에 입력한 텍스트
    private TextView tv_empty;
    private LinearLayout ll_sch_memo_add;

    private SchMemoApplication m_app;
    /////////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 여러건의 일정 저장 시 변수
    /////////////////////////////////////////////////////////////////////////////////////////////
    private CalendarItem calendarItem;
    private ArrayList<String> multiSelectDate = new ArrayList<>();
    private ArrayList<Integer> multiSelectIdx = new ArrayList<>();
    private ArrayList<String> multiPhotoList = new ArrayList<>();
    private boolean multiSaveStart = false;
    private int multiDateCount = 0;
    private int multiInsertCount = 0;
    /**
     * memoAdd and lastMemoAdd are comma-separated attachment lists. Comparing the current list
     * with the previous one decides whether attachments are deleted, rewritten or left as they
     * are.
     */
    private String memoAdd = "";
    private String lastMemoAdd = "";
    private boolean isSync = false;
    /////////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 첨부메모 핸들링
    /////////////////////////////////////////////////////////////////////////////////////////////
    private ArrayList<MemoAddItem> getMemoAddUpdateTarget() {
        // memoAdd is a comma-separated list that can mix two kinds of entry. Each entry becomes
        // one MemoAddItem, in list order. An empty or null memoAdd gives an empty list.
        ArrayList<MemoAddItem> tmpList = new ArrayList<>();
        if(!CommonUtil.nvl(memoAdd).equals("")){
            String[] tmpArr = memoAdd.split(",");
            for(int i=0; i<tmpArr.length; i++){
                // Entries containing "_" are existing attachment rows keyed "schIdx_n", as written
                // by setAllMemoAddUpdate. Any other entry must be a plain numeric memo idx, or
                // parseInt throws NumberFormatException.
                if(tmpArr[i].indexOf("_") > -1){
                    MemoAddItem memoAddItem = sqliteProc.getAddMemo(tmpArr[i]);
                    // Single quotes are doubled here because the content is later used as a SQL
                    // string literal. Escaping the same text again elsewhere would store doubled
                    // quotes.
                    memoAddItem.data4 = memoAddItem.data4.replaceAll("'", "''");
                    memoAddItem.data13 = calendarItem.schIdx + "";
                    tmpList.add(memoAddItem);
                }else{
                    MemoItem memoAddItem = sqliteProc.getMemoDetail(Integer.parseInt(tmpArr[i]));
                    MemoAddItem tmpAddItem = new MemoAddItem();
                    tmpAddItem.data3 = memoAddItem.title;
                    tmpAddItem.data4 = memoAddItem.content.replaceAll("'", "''");
                    tmpAddItem.data5 = memoAddItem.textColor;
                    tmpAddItem.data6 = memoAddItem.bgColor;
                    tmpAddItem.data7 = memoAddItem.tagIdx+"";
                    tmpAddItem.data8 = memoAddItem.tag;
                    tmpAddItem.data9 = memoAddItem.tagColor;
                    tmpAddItem.data10 = memoAddItem.tagTextColor;
                    tmpAddItem.data11 = memoAddItem.pTagIdx+"";
                    tmpAddItem.data13 = calendarItem.schIdx + "";
                    // data14 keeps the idx of the source memo the copy was made from.
                    tmpAddItem.data14 = tmpArr[i];
                    tmpList.add(tmpAddItem);
                }
            }
        }
        return tmpList;
    }

    private String setAllMemoAddUpdate(int schIdx, ArrayList<MemoAddItem> memoList, String eventDate){
        String tmpArrStr = "";
        for(int i=0;i<memoList.size();i++){
            // Keys are 1-based in list order. With schIdx 42 and three memos, the keys are 42_1,
            // 42_2 and 42_3, and the method returns "42_1,42_2,42_3".
            memoList.get(i).data1 = schIdx+"_"+(i+1);// 일정스케쥴 IDX_인덱스
            memoList.get(i).data2 = schIdx+""; // 일정의 인덱스
            memoList.get(i).data12 = eventDate; // 일정의 대표일자
            sqliteProc.setAddMemo(memoList.get(i)); // DB 저장
            // A separator goes before every key except the first. An empty list returns "".
            if(!CommonUtil.nvl(tmpArrStr).equals("")){
                tmpArrStr += ",";
            }
            tmpArrStr += memoList.get(i).data1;
        }
        return tmpArrStr;
    }

    private String setMemoAddUpdate() {
        // Returns the comma-separated attachment keys to store with the schedule. The result is ""
        // when there were no attachments before and none now.
        String tmpArrStr = "";

        // 이전 메모첨부 데이터값이 없는 경우
        if(CommonUtil.nvl(lastMemoAdd).equals("")){
            if(!CommonUtil.nvl(memoAdd).equals("")){
                // The first time attachments are added, the work is handed to
                // CommonUtil.schMemoAddUpdateProc with both the group schIdx and idx.
                tmpArrStr = CommonUtil.schMemoAddUpdateProc(sqliteProc, memoAdd,  calendarItem.eventStartDate, calendarItem.schIdx, idx);
            }
        }else{
            // 이전에는 첨부데이터가 있었는데 이번에는 첨부데이터가 없는 경우
            if(CommonUtil.nvl(memoAdd).equals("")){
                // When every attachment is removed, each old key is deleted one by one. The next
                // block still runs because lastMemoAdd differs from memoAdd. It gets an empty
                // target list, so the result is "".
                String[] tmpArr = lastMemoAdd.split(",");
                for(int i=0;i<tmpArr.length;i++){
                    sqliteProc.deleteAddMemo(tmpArr[i]);
                }
            }
            // 전체 초기화 후 삽입
            if(!CommonUtil.nvl(lastMemoAdd).equals(memoAdd)){
                // This must run before deleteAddMemoSch. It reloads every kept "_" entry through
                // getAddMemo, and those rows no longer exist once the schedule's attachments are
                // deleted.
                ArrayList<MemoAddItem> memoList = getMemoAddUpdateTarget();
                // All attachment rows for idx are wiped and rewritten with fresh keys numbered
                // from 1. A kept attachment can therefore change key, for example from "7_3" to
                // "7_1".
                sqliteProc.deleteAddMemoSch(idx+"");
                tmpArrStr = setAllMemoAddUpdate(idx, memoList, calendarItem.eventStartDate);
            }

            // If the list is unchanged, nothing is written to the DB and the same comma list is
            // returned.
            if(CommonUtil.nvl(lastMemoAdd).equals(memoAdd)){
                tmpArrStr = memoAdd;
            }
        }
        return tmpArrStr;
    }
    /////////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 알람 처리
    /////////////////////////////////////////////////////////////////////////////////////////////
    private void setAlarmInfo(int schIdx){

        // 그룹 고유번호로 입력된 데이터 모두 읽어오기
        ArrayList<CalendarItem> calendarItemsTmp = sqliteProc.getSchList("", "SCH", schIdx);

        // Builds every start ("S"/"SR"), end ("E"/"ER") and before ("B") alarm for all
        // sub-schedules of group schIdx. It drops the ones already in the past, stores them, and
        // then registers the alarms read back from the DB.
        SimpleDateFormat simpleDateFormat = null;
        Date fmtDate = null;

        ArrayList<AlarmItem> alarmItems = new ArrayList<>();

        // 서브 일정만큼 루프를 돌면서 데이터 조회
        for(int i=0;i<calendarItemsTmp.size();i++){

            //------------------------------------------------------------------------------
            // 시작 알람인 경우
            //------------------------------------------------------------------------------
            if(calendarItemsTmp.get(i).startAlarmYn==1) {

                // 모델 데이터 클래스 객체 생성
                AlarmItem alarmItem = new AlarmItem();

                // 알람 IDX 설정하기
                alarmItem.schIdx = calendarItemsTmp.get(i).idx;
                alarmItem.schGroupIdx = calendarItemsTmp.get(i).schIdx;
                alarmItem.alarmFlag = "S";

                // -------------------------------------------------------------------
                // 알람일자 계산하기
                // -------------------------------------------------------------------
                int alarmMinute = 0;
                // Offset codes 2 to 11 mean minutes before the event. Code 1 and any unknown code
                // give 0, so the alarm fires at the event time.
                if(calendarItemsTmp.get(i).startAlarmBefore==1){
                    alarmMinute = 0;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==2){
                    alarmMinute = -5;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==3){
                    alarmMinute = -10;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==4){
                    alarmMinute = -15;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==5){
                    alarmMinute = -30;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==6){
                    alarmMinute = -60;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==7){
                    alarmMinute = -120;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==8){
                    alarmMinute = -180;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==9){
                    alarmMinute = -240;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==10){
                    alarmMinute = -300;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==11){
                    alarmMinute = -360;
                }

                // -100 means a fixed time. The event start date is paired with data9 as the time,
                // and the offset table above is ignored.
                if(calendarItemsTmp.get(i).startAlarmBefore==-100){ // 지정시간인 경우

                    String calDateTmp = calendarItemsTmp.get(i).eventStartDate;
                    String calTimeTmp = calendarItemsTmp.get(i).data9;

                    alarmItem.alarmDate = calDateTmp;
                    alarmItem.alarmTime = calTimeTmp;

                    alarmItem.regDate = CommonUtil.dtCurrent(); // 등록일
                    alarmItems.add(alarmItem);

                }else{

                    String calDate = calendarItemsTmp.get(i).eventStartDate;
                    String calTime = calendarItemsTmp.get(i).eventStartTime;

                    // A zero offset skips parsing and keeps the stored strings as they are.
                    // Otherwise 09:10 with code 5 (-30) gives 08:40, and 00:10 with the same code
                    // rolls back to 23:40 on the previous day.
                    if(!(alarmMinute==0)) {
                        String eventDate = calDate+" "+calTime;
                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // calDate and calTime are reset only after a successful parse. On
                        // ParseException the alarm keeps the unshifted event date and time.
                        try {
                            fmtDate = simpleDateFormat.parse(eventDate);

                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(fmtDate);
                            cal.add(java.util.Calendar.MINUTE, alarmMinute);
                            calDate = "";
                            calDate += cal.get(java.util.Calendar.YEAR)+"-";
                            // Calendar.MONTH is 0-based, hence the +1.
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH)+1)+"-";
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

                            calTime = "";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY))+":";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    alarmItem.alarmDate = calDate;
                    alarmItem.alarmTime = calTime;

                    alarmItem.regDate = CommonUtil.dtCurrent(); // 등록일
                    alarmItems.add(alarmItem);

                }
                // -------------------------------------------------------------------

                // 반복여부
                if(calendarItemsTmp.get(i).startAlarmRepeatYn==1){

                    int repeatMinute = 0;
                    // Interval code 1 means 5 minutes and code 2 means 10. Any other code gives 0,
                    // which puts every repeat at the base alarm time.
                    if(calendarItemsTmp.get(i).startAlarmRepeatMinute==1){
                        repeatMinute = 5;
                    }else if(calendarItemsTmp.get(i).startAlarmRepeatMinute==2){
                        repeatMinute = 10;
                    }

                    int repeatTime = calendarItemsTmp.get(i).startAlarmRepeatCount; // 반복횟수

                    String calDate = alarmItem.alarmDate; // 알람일자
                    String calTime = alarmItem.alarmTime; // 알람시간

                    // Repeats are anchored to the base alarm time after the offset, not to the
                    // event time.
                    String eventDate = calDate + " " + calTime;
                    int repeat = 0;

                    // 반복설정
                    while (repeat < repeatTime) {
                        repeat++;

                        // The n-th repeat is n times the interval after the base. A base of 08:40
                        // with 5 minutes and a count of 3 gives 08:45, 08:50 and 08:55. A count of
                        // 0 or less adds nothing.
                        int resultMinute = repeat * repeatMinute;

                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                        try {

                            fmtDate = simpleDateFormat.parse(eventDate);

                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(fmtDate);
                            cal.add(java.util.Calendar.MINUTE, resultMinute);

                            calDate = "";
                            calDate += cal.get(java.util.Calendar.YEAR)+"-";
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH)+1)+"-";
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

                            calTime = "";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY))+":";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // ------------------------------------------------------------------------------
                        // 모델 데이터 클래스 객체 생성
                        // ------------------------------------------------------------------------------
                        AlarmItem alarmItemDetail = new AlarmItem();

                        // 알람 IDX 설정하기
                        alarmItemDetail.schIdx = calendarItemsTmp.get(i).idx;
                        alarmItemDetail.schGroupIdx = calendarItemsTmp.get(i).schIdx;
                        alarmItemDetail.alarmFlag = "SR";

                        alarmItemDetail.alarmDate = calDate;
                        alarmItemDetail.alarmTime = calTime;

                        alarmItemDetail.regDate = CommonUtil.dtCurrent(); // 등록일
                        // ------------------------------------------------------------------------------

                        alarmItems.add(alarmItemDetail);
                    }
                }
            }

            //------------------------------------------------------------------------------
            // 종료 알람인 경우
            //------------------------------------------------------------------------------
            if(calendarItemsTmp.get(i).endAlarmYn==1) {

                // 모델 데이터 클래스 객체 생성
                AlarmItem alarmItem = new AlarmItem();

                // 알람 IDX 설정하기
                alarmItem.schIdx = calendarItemsTmp.get(i).idx;
                alarmItem.schGroupIdx = calendarItemsTmp.get(i).schIdx;
                alarmItem.alarmFlag = "E";

                // -------------------------------------------------------------------
                // 알람일자 계산하기
                // -------------------------------------------------------------------
                int alarmMinute = 0;
                if(calendarItemsTmp.get(i).endAlarmBefore==1){
                    alarmMinute = 0;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==2){
                    alarmMinute = -5;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==3){
                    alarmMinute = -10;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==4){
                    alarmMinute = -15;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==5){
                    alarmMinute = -30;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==6){
                    alarmMinute = -60;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==7){
                    alarmMinute = -120;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==8){
                    alarmMinute = -180;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==9){
                    alarmMinute = -240;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==10){
                    alarmMinute = -300;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==11){
                    alarmMinute = -360;
                }

                // End alarms use the same offset table against the end date and time. There is no
                // fixed-time (-100) case here.
                String calDate = calendarItemsTmp.get(i).eventEndDate;
                String calTime = calendarItemsTmp.get(i).eventEndTime;

                if(!(alarmMinute==0)) {
                    String eventDate = calDate+" "+calTime;
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        fmtDate = simpleDateFormat.parse(eventDate);

                        java.util.Calendar cal = java.util.Calendar.getInstance();
                        cal.setTime(fmtDate);
                        cal.add(java.util.Calendar.MINUTE, alarmMinute);
                        calDate = "";
                        calDate += cal.get(java.util.Calendar.YEAR)+"-";
                        calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH)+1)+"-";
                        calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

                        calTime = "";
                        calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY))+":";
                        calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                alarmItem.alarmDate = calDate;
                alarmItem.alarmTime = calTime;

                alarmItem.regDate = CommonUtil.dtCurrent(); // 등록일
                alarmItems.add(alarmItem);
                // -------------------------------------------------------------------

                // 반복여부
                if(calendarItemsTmp.get(i).endAlarmRepeatYn==1){

                    int repeatMinute = 0;
                    if(calendarItemsTmp.get(i).endAlarmRepeatMinute==1){
                        repeatMinute = 5;
                    }else if(calendarItemsTmp.get(i).endAlarmRepeatMinute==2){
                        repeatMinute = 10;
                    }

                    int repeatTime = calendarItemsTmp.get(i).endAlarmRepeatCount; // 반복횟수

                    calDate = alarmItem.alarmDate; // 알람일자
                    calTime = alarmItem.alarmTime; // 알람시간

                    String eventDate = calDate + " " + calTime;
                    int repeat = 0;

                    // 반복설정
                    while (repeat < repeatTime) {
                        repeat++;

                        int resultMinute = repeat * repeatMinute;

                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                        try {

                            fmtDate = simpleDateFormat.parse(eventDate);

                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(fmtDate);
                            cal.add(java.util.Calendar.MINUTE, resultMinute);

                            calDate = "";
                            calDate += cal.get(java.util.Calendar.YEAR)+"-";
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH)+1)+"-";
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

                            calTime = "";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY))+":";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // ------------------------------------------------------------------------------
                        // 모델 데이터 클래스 객체 생성
                        // ------------------------------------------------------------------------------
                        AlarmItem alarmItemDetail = new AlarmItem();

                        // 알람 IDX 설정하기
                        alarmItemDetail.schIdx = calendarItemsTmp.get(i).idx;
                        alarmItemDetail.schGroupIdx = calendarItemsTmp.get(i).schIdx;
                        alarmItemDetail.alarmFlag = "ER";

                        alarmItemDetail.alarmDate = calDate;
                        alarmItemDetail.alarmTime = calTime;

                        alarmItemDetail.regDate = CommonUtil.dtCurrent(); // 등록일

                        alarmItems.add(alarmItemDetail);
                        // ------------------------------------------------------------------------------
                    }
                }
            }

            //------------------------------------------------------------------------------
            // 이전 알람인 경우
            // 이전 알람의 경우 이전 일자를 기준으로 계산
            //------------------------------------------------------------------------------
            if(calendarItemsTmp.get(i).beforeAlarmYn==1) {

                // 모델 데이터 클래스 객체 생성
                AlarmItem alarmItem = new AlarmItem();

                // 알람 IDX 설정하기
                alarmItem.schIdx = calendarItemsTmp.get(i).idx;
                alarmItem.schGroupIdx = calendarItemsTmp.get(i).schIdx;
                alarmItem.alarmFlag = "B";

                // -------------------------------------------------------------------
                // 알람일자 계산하기
                // -------------------------------------------------------------------
                int alarmDay = 0;
                // Types 1 to 7 mean that many days before the start date. Any other type gives 0,
                // which is the start date itself.
                if(calendarItemsTmp.get(i).beforeAlarmType==1){
                    alarmDay = -1;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==2){
                    alarmDay = -2;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==3){
                    alarmDay = -3;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==4){
                    alarmDay = -4;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==5){
                    alarmDay = -5;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==6){
                    alarmDay = -6;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==7){
                    alarmDay = -7;
                }

                String calDate = calendarItemsTmp.get(i).eventStartDate;
                // Only the date is shifted for a before alarm. The time always comes from
                // beforeAlarmTime, not from the event start time.
                String calTime = calendarItemsTmp.get(i).beforeAlarmTime;

                String eventDate = calDate+" "+calTime;
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    fmtDate = simpleDateFormat.parse(eventDate);

                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(fmtDate);
                    cal.add(java.util.Calendar.DATE, alarmDay);
                    calDate = "";
                    calDate += cal.get(java.util.Calendar.YEAR)+"-";
                    calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH)+1)+"-";
                    calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

                    alarmItem.alarmDate = calDate; // 변경된 이전 알람 일자 설정

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                alarmItem.alarmTime = calendarItemsTmp.get(i).beforeAlarmTime;

                alarmItem.regDate = CommonUtil.dtCurrent(); // 등록일
                alarmItems.add(alarmItem);
                // -------------------------------------------------------------------
            }
        }
        //------------------------------------------------------------
        // 알람시간보다 이전인 경우 삭제
        //------------------------------------------------------------
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Removal goes through the iterator because removing from the list inside a for-each would
        // throw ConcurrentModificationException.
        Iterator<AlarmItem> iteratorDate = alarmItems.iterator();

        // 이전시간 처리하기 위해서 iterator 사용함
        while(iteratorDate.hasNext()){
            AlarmItem alarmItem = iteratorDate.next();
            try {
                String curDate = CommonUtil.dtCurrent();
                // DateFormat.parse reads only the leading "yyyy-MM-dd HH:mm" text, so the
                // comparison is to the minute. An alarm in the current minute is kept, and an item
                // whose date fails to parse is also kept.
                Date d = simpleDateFormat.parse(curDate);

                String alarmDate = alarmItem.alarmDate+" "+alarmItem.alarmTime;
                Date alarmDateTime = simpleDateFormat.parse(alarmDate);
                if(alarmDateTime.getTime() < d.getTime()){ // 알람시간보다 이전이면 알람 추가하지 않음
                    iteratorDate.remove();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // 알람정보 저장하기
        sqliteProc.setAlarm(alarmItems);

        // 기본캘린더의 알람정보 가져오기
        int defaultSchIdx = sqliteProc.getDefaultAlarmSchIdx(schIdx); // 기본 알람정보

        // DB의 알람정보 가져오기
        ArrayList<AlarmItem> alarmItemList = sqliteProc.getAlarmSch(defaultSchIdx);

        //------------------------------------------------------------
        // 알람 설정하기
        //------------------------------------------------------------
        for(int i=0; i<alarmItemList.size();i++){
            // The alarms registered here are the rows read back for the default schedule idx, not
            // the local alarmItems list.
            CommonUtil.setAlarm(this, alarmItemList.get(i));
        }
        //------------------------------------------------------------

        //------------------------------------------------------------
        // 알람정보 캘린더 데이터 업데이트 하기
        //------------------------------------------------------------
        if (m_app!=null){
            // Any exception here is swallowed. schUpdateDate then keeps its old value, while the
            // alarms registered above stay in place.
            try {

                // 음력인 경우
                if (CommonUtil.nvl(calendarItem.data6).equals("1")) {

                    String lunarDate = calendarItem.oriEventStartDate;

                    String solarDate = CommonUtil.convertLunarToSolar(lunarDate);
                    // For lunar schedules (data6 "1"), the start date is converted to solar first.
                    // A result of "0000-00-00" leaves schUpdateDate unchanged.
                    if(!CommonUtil.nvl(solarDate).equals("0000-00-00")){
                        // 해당일자를 변경하기
                        m_app.schUpdateDate = solarDate;
                    }

                } else {

                    // 해당일자를 변경하기
                    m_app.schUpdateDate = calendarItem.oriEventStartDate;

                }
            } catch (Exception e) {
            }
        }
        //------------------------------------------------------------
    }
    /////////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 여러건의 일정 저장 시 - 저장 메소드 처리
    /////////////////////////////////////////////////////////////////////////////////////////////
    private void setSchMultiMemoSave(){

        // 타이틀 입력 여부 판단
        if(CommonUtil.nvl(et_title.getText().toString()).equals("")){
            // A title is required. Without one, the method returns before any counter is reset or
            // the dialog is shown.
            tv_empty.setVisibility(View.VISIBLE);
            setEditorMenu(false);
            return;
        }

        if(rl_editor.getVisibility()==View.VISIBLE){ // 에디터 화면인경우
            // If no text has been captured yet, the editor's current input is re-read and written
            // back as HTML before saving.
            if(hasRealUserInput(editText)==false) { // 값이 없는 경우

                String text = rich_editor.getEditInput();
                editText = CommonUtil.nvl(text);
                rich_editor.setHtml(CommonUtil.nvl(text));

                // If there is still no real input, the editor is hidden and the empty placeholder
                // is shown instead.
                if (hasRealUserInput(editText) == false) {
                    rl_editor.setVisibility(View.GONE);
                    rl_empty_space.setVisibility(View.VISIBLE);
                    ll_sch_memo_add.setVisibility(View.GONE);
                }
            }
        }

        // The counters and lists are reset on every attempt, even if the dialog is later
        // cancelled. multiSelectDate is left untouched because it holds the chosen dates.
        multiSaveStart = false;
        multiDateCount = 0;
        multiInsertCount = 0;
        multiPhotoList.clear();
        multiSelectIdx.clear();

        // One schedule is expected per selected date, so multiDateCount starts at the number of
        // selected dates.
        multiDateCount = multiSelectDate.size();

        // 선택된 리스트 갯수에 따라 멀티일정 저장하기
        String msg = String.format(getResources().getString(R.string.multi_sch_save_msg_v2), (multiSelectDate.size()+""));

        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.multi_sch_save_title_v2),
                                          CommonUtil.nvl(msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel), "", "", 2);
        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
            @Override
            public void onSelectBtn1() {

                // 로딩 다이어로그 띄우기
                if(isSync) {
                    // Sync mode shows the step-based sync progress. Otherwise a plain circular
                    // progress is shown.
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else{
                    circleProgressShow();
                }

                // 0.2초 후에 여러건 일정 저장 실행
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs 200 ms after the progress was requested, so the indicator can
                        // appear before the save starts.
                        setSchMultiMemoSaveAction();
                    }
                }, 200);
            }

            // Only the first button (OK) acts. The other buttons and cancel leave everything as it
            // is apart from the counters reset above.
            @Override
            public void onSelectBtn2() {

            }

            @Override
            public void onSelectBtn3() {

            }

            @Override
            public void onSelectBtn4() {

            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
    }
    /////////////////////////////////////////////////////////////////////////////////////////////

}
