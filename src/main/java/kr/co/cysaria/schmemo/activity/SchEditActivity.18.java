package kr.co.cysaria.schmemo.activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.Events;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 항목 등록/수정 Activity
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    private EditText et_title;
    private EditText et_comment;      // 메모

    private SQLiteProc sqliteProc;      // DB

    /**
     * Expected as "yyyy-MM-dd". It is parsed and split on "-" during type 2.
     */
    private String currentDate = "";
    private String updateDate = "";


    /**
     * 구글 캘린더 업데이트 용 변수들
     * // data1 : 구글 캘린더 아이디
     * // data2 : 구글 캘린더 이벤트 아이디
     * // data3 : 현재 선택한 이벤트로 정확하게 매칭하기 위한 구글 캘린더 이벤트 아이디
     */
    private String data1 = "";
    private String data2 = "";
    private String data3 = "";


    /**
     * Old occurrences of the schedule. Each entry's data3 is the event id deleted, and its
     * eventStartDate is compared with the dates above.
     */
    private ArrayList<CalendarItem> eventIdArr = new ArrayList<CalendarItem>();       // 구글캘린더 이벤트 배열

    private String lastTitle = "";      // 기존 제목
    private String lastComment = "";    // 기존 설명
    private String lastMemo = "";       // 기존 메모

    /**
     * Must be set before syncUpdateProc runs. A null service makes the first call throw, and the
     * method returns -10.
     */
    private Calendar mService = null;

    private int syncSchIdx = 0;
    /**
     * 1 edits the fetched event in place. 2 deletes instances and inserts a new repeat starting
     * from currentDate. 3 inserts a new event and deletes all old instances. Any other value skips
     * straight to the local sync step.
     */
    private int type = 0;   // 싱크 구분자
    private CalendarItem item = null;



    // google 싱크 스케줄 업데이트
    // 성공 1, 매칭되는 이벤트 없음 -1, 실 작업 중 에러 -10
    private int syncUpdateProc() {

        // Returns 1 on success, -1 when there is no item, and -10 when a Google call or date
        // handling fails. On -10 the local records are not updated.
        if (item == null) {
            return -1;
        }

        try{

            setProgressMsg(getResources().getString(R.string.sync_step_item2));

            // 구글 캘린더에서 해당 이벤트 가져오기
            Event event = mService.events().get(data1,data3).execute();

            TimeZone tz = TimeZone.getDefault();
            TimeZone tz2 = TimeZone.getTimeZone(tz.getID());

            Date now = new Date();
            SimpleDateFormat sdfTimezToday = new SimpleDateFormat("Z");
            sdfTimezToday.setTimeZone(tz2);
            String timezToday = sdfTimezToday.format(now);
            // Turns the "Z" offset into RFC 3339 form, e.g. "+0900" becomes "+09:00", so that a
            // local "yyyy-MM-dd'T'HH:mm:ss" string plus this suffix parses as a DateTime. The
            // offset is the one in effect now, and every timed start and end below uses it.
            String timeDiff = timezToday.substring(0, 3)+":"+timezToday.substring(3, 5);

            String strSDate = "";
            String strEDate = "";
            String newSDate = "";
            String newEDate = "";
            DateTime start;
            DateTime end;

            // 로컬 DB에 저장할 이벤트 아이디, 수정일
            String insertEventArrIdx = "";
            String googleEventUpdateDate = "";

            // type에 따라서..

            // 기존 이벤트의 일시, 제목, 설명을 변경 후 업데이트
            if (type == 1) {

                // 시간 정보가 존재한다면..
                if(!CommonUtil.nvl(item.eventStartTime).equals("")){

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    newSDate = sdf.format(CommonUtil.getDateTimeCal(item.eventStartDate + " " +
                            item.eventStartTime).getTime());
                    newEDate = sdf.format(CommonUtil.getDateTimeCal(item.eventStartDate + " " +
                            item.eventEndTime).getTime());

                    start = new DateTime(newSDate+timeDiff);
                    event.setStart(new EventDateTime().setDateTime(start).setTimeZone(tz.getID()));

                    end = new DateTime(newEDate+timeDiff);
                    event.setEnd(new EventDateTime().setDateTime(end).setTimeZone(tz.getID()));

                }  // 시간 정보가 존재하지 않는다면.. => 당일 일정..
                else{

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    newSDate = sdf.format(CommonUtil.getDateCal(item.eventStartDate).getTime());
                    newEDate = sdf.format(CommonUtil.getDateCal(item.eventStartDate).getTime());

                    start = new DateTime(newSDate);
                    event.setStart(new EventDateTime().setDate(start).setTimeZone(tz.getID()));

                    end = new DateTime(newEDate);
                    event.setEnd(new EventDateTime().setDate(end).setTimeZone(tz.getID()));

                }

                String memoText = "";

                try{

                    setProgressMsg(getResources().getString(R.string.sync_step_item3));

                    // The summary is sent only when the title differs from lastTitle. Otherwise
                    // the value fetched from Google is kept.
                    if(!CommonUtil.nvl(lastTitle).equals(CommonUtil.nvl(et_title.getText().toString()))){
                        event.setSummary(et_title.getText().toString());
                    }

                    // The description is rewritten only when the comment text changed. It becomes
                    // the new comment, a blank line, then the previous memo as plain text: br tags
                    // turn into line breaks, other tags and "&nbsp;" are removed. The previous
                    // memo comes from lastMemo, not from the screen.
                    if(!CommonUtil.nvl(lastComment).equals(CommonUtil.nvl(et_comment.getText().toString()))){
                        memoText = CommonUtil.nvl(lastMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
                        try{
                            // Matches opening, closing and self-closing tags, with optional
                            // attributes.
                            memoText = memoText.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                            memoText = memoText.replaceAll("&nbsp;", "");
                        }catch(Exception err){}
                        event.setDescription(et_comment.getText().toString()+"\n\n"+CommonUtil.nvl(memoText));
                    }

                }catch(Exception e){
                    return -10;
                }

                try{

                    mService.events().update(data1, data3, event).execute();
                    // Type 1 updates the existing event in place, so the local record keeps data2
                    // as its event id.
                    insertEventArrIdx = data2;

                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                    try{
                        // The update time is written in the device zone as "yyyy-MM-dd HH:mm:ss".
                        // A missing update time throws and leaves the value empty.
                        String strBeforeDate = simpleDate.format(new Date(event.getUpdated().getValue())).split(" ")[0];
                        String strBeforeTime = simpleDate.format(new Date(event.getUpdated().getValue())).split(" ")[1];

                        googleEventUpdateDate = strBeforeDate+" "+strBeforeTime;
                    }catch(Exception err){
                        googleEventUpdateDate = "";
                    }

                }catch(Exception e){
                    return -10;
                }

            }  // 기준일 이후 일정을 삭제하고 새 반복 이벤트로 다시 등록
            else if (type == 2) {

                // Result 1 is read as "later than", matching the comment on the other branch. When
                // the repeat ends after currentDate, only the instances dated on the repeat end
                // date are deleted here.
                if (CommonUtil.dateCompare(item.oriEventEndDate, currentDate) == 1) {
                    for (int i = 0; i < eventIdArr.size(); i++) {

                        // 반복 종료일과 같은 날짜의 이벤트만 삭제
                        if (CommonUtil.dateCompare(eventIdArr.get(i).eventStartDate, item.oriEventEndDate) == 0) {
                            // Delete failures are ignored, so one missing or already-deleted
                            // instance does not stop the loop.
                            try {
                                mService.events().delete(data1, eventIdArr.get(i).data3).execute();
                            } catch (Exception e) {}
                        }

                        if (eventIdArr.size() > 1) {
                            setProgressMsg(getResources().getString(R.string.sync_step_item3) + "(" + (i + 1) + "/" + eventIdArr.size() + ")");
                        } else {
                            setProgressMsg(getResources().getString(R.string.sync_step_item3));
                        }

                    }
                } else {
                    // When the repeat has already ended by currentDate, every instance on or
                    // before currentDate is deleted.
                    for (int i = 0; i < eventIdArr.size(); i++) {

                        // 현재 날짜 이후가 아닌 이벤트 삭제
                        if (CommonUtil.dateCompare(eventIdArr.get(i).eventStartDate, currentDate) != 1) {
                            try {
                                mService.events().delete(data1, eventIdArr.get(i).data3).execute();
                            } catch (Exception e) {}
                        }

                        if (eventIdArr.size() > 1) {
                            setProgressMsg(getResources().getString(R.string.sync_step_item3) + "(" + (i + 1) + "/" + eventIdArr.size() + ")");
                        } else {
                            setProgressMsg(getResources().getString(R.string.sync_step_item3));
                        }

                    }
                }

                // 시작일을 현재 날짜 기준으로 변경 (월/연 반복은 일자 유지)
                if (!item.eventFlag.equals("DAY") && !item.eventFlag.equals("DAY_YEAR")) {
                    item.eventStartDate = currentDate;
                    item.oriEventStartDate = currentDate;
                } else {
                    String[] arrCurrentDate = currentDate.split("-");
                    String[] arrStartDate = item.eventStartDate.split("-");
                    String strTempDate = arrCurrentDate[0] + "-" + arrCurrentDate[1] + "-" + arrStartDate[2];
                    item.eventStartDate = strTempDate;
                    item.oriEventStartDate = strTempDate;
                }

                int diffDay = 0;

                // 주 반복이 아닌 경우 종료일까지의 반복 횟수 계산
                if(!item.eventFlag.equals("WEEK")){
                    try{
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date beginDate = sdf.parse(currentDate);
                        Date endDate = sdf.parse(item.eventEndDate);

                        java.util.Calendar beginCal = java.util.Calendar.getInstance();
                        java.util.Calendar endCal = java.util.Calendar.getInstance();

                        beginCal.setTime(beginDate);
                        endCal.setTime(endDate);

                        while (beginCal.compareTo(endCal) != 1) {
                            diffDay++;

                            if(item.eventFlag.equals("DATE")){
                                beginCal.add(java.util.Calendar.DATE, 1);
                            }else if(item.eventFlag.equals("DAY")){
                                beginCal.add(java.util.Calendar.MONTH, 1);
                            }else if(item.eventFlag.equals("DAY_YEAR")){
                                beginCal.add(java.util.Calendar.YEAR, 1);
                            }

                        }

                    }catch(Exception err){}
                }

                // 시간 정보가 존재한다면..
                if(!CommonUtil.nvl(item.eventStartTime).equals("")){

                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

                    if(item.eventFlag.equals("WEEK")){
                        // Weekly repeats take their first date from the local database rather than
                        // from currentDate.
                        String strTempDate = sqliteProc.getWeekNextStartDate(syncSchIdx, item.eventStartDate);
                        newSDate = sdf2.format(CommonUtil.getDateTimeCal(strTempDate + " " +
                                item.eventStartTime).getTime());
                        newEDate = sdf2.format(CommonUtil.getDateTimeCal(strTempDate + " " +
                                item.eventEndTime).getTime());
                    }else{
                        newSDate = sdf2.format(CommonUtil.getDateTimeCal(item.oriEventStartDate + " " +
                                item.eventStartTime).getTime());
                        newEDate = sdf2.format(CommonUtil.getDateTimeCal(item.oriEventStartDate + " " +
                                item.eventEndTime).getTime());
                    }

                    start = new DateTime(newSDate + timeDiff);
                    event.setStart(new EventDateTime().setDateTime(start).setTimeZone(tz.getID()));

                    end = new DateTime(newEDate + timeDiff);
                    event.setEnd(new EventDateTime().setDateTime(end).setTimeZone(tz.getID()));

                } else {

                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    if (item.eventFlag.equals("WEEK")) {
                        String strTempDate = sqliteProc.getWeekNextStartDate(syncSchIdx, item.eventStartDate);
                        newSDate = sdf2.format(CommonUtil.getDateCal(strTempDate).getTime());
                        newEDate = sdf2.format(CommonUtil.getDateCal(strTempDate).getTime());
                    } else {
                        newSDate = sdf2.format(CommonUtil.getDateCal(item.oriEventStartDate).getTime());
                        newEDate = sdf2.format(CommonUtil.getDateCal(item.oriEventStartDate).getTime());
                    }

                    start = new DateTime(newSDate);
                    event.setStart(new EventDateTime().setDate(start).setTimeZone(tz.getID()));

                    end = new DateTime(newEDate);
                    event.setEnd(new EventDateTime().setDate(end).setTimeZone(tz.getID()));

                }

                if(item.eventFlag.equals("DATE")){
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT="+diffDay));
                }else if(item.eventFlag.equals("DAY")){
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=MONTHLY;COUNT="+diffDay));
                }else if(item.eventFlag.equals("DAY_YEAR")){
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=YEARLY;COUNT="+diffDay));
                }else if(item.eventFlag.equals("WEEK")){

                    String tempBy = "";

                    // Each comma-separated token maps to a BYDAY code by substring, e.g. "mon,wed"
                    // gives "MO,WE". Codes keep the input order. Tokens with no day name are
                    // skipped.
                    String[] arrWeek = item.eventWeek.split(",");

                    for(int i = 0; i < arrWeek.length; i++){
                        if(arrWeek[i].indexOf("sun") > -1){ // 일
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="SU";
                        }
                        else if(arrWeek[i].indexOf("mon") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="MO";
                        }
                        else if(arrWeek[i].indexOf("tue") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="TU";
                        }
                        else if(arrWeek[i].indexOf("wed") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="WE";
                        }
                        else if(arrWeek[i].indexOf("thu") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="TH";
                        }
                        else if(arrWeek[i].indexOf("fri") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="FR";
                        }
                        else if(arrWeek[i].indexOf("sat") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="SA";
                        }
                    }

                    String strGoogleRepeatEndDate = item.oriEventEndDate;
                    // UNTIL is the repeat end date without dashes plus "T235959Z". Example:
                    // 2024-06-30 becomes 20240630T235959Z. The Z marks UTC, so the cutoff is the
                    // end of that day in UTC, not in the device zone.
                    strGoogleRepeatEndDate = strGoogleRepeatEndDate.replace("-", "") + "T235959Z";

                    event.setRecurrence(Arrays.asList(("RRULE:FREQ=WEEKLY;UNTIL="+strGoogleRepeatEndDate+";BYDAY=")+tempBy));
                }

                // 남은 반복 일정이 없으면 새로 등록하지 않음
                if (!item.eventFlag.equals("WEEK") && diffDay <= 0) {
                    insertEventArrIdx = "";
                    googleEventUpdateDate = "";
                } else {

                    // A new Event is built from selected fields instead of inserting the fetched
                    // one. Its id, recurringEventId and timestamps are therefore not sent, and the
                    // insert creates a separate event. The recurrence is the rule set just above.
                    Event copyEvent = new Event()
                            .setSummary(event.getSummary())
                            .setDescription(event.getDescription())
                            .setAnyoneCanAddSelf(event.getAnyoneCanAddSelf())
                            .setAttachments(event.getAttachments())
                            .setAttendees(event.getAttendees())
                            .setAttendeesOmitted(event.getAttendeesOmitted())
                            .setColorId(event.getColorId())
                            .setEtag(event.getEtag())
                            .setGadget(event.getGadget())
                            .setExtendedProperties(event.getExtendedProperties())
                            .setGuestsCanInviteOthers(event.getGuestsCanInviteOthers())
                            .setGuestsCanModify(event.getGuestsCanModify())
                            .setGuestsCanSeeOtherGuests(event.getGuestsCanSeeOtherGuests())
                            .setHangoutLink(event.getHangoutLink())
                            .setLocation(event.getLocation())
                            .setOrganizer(event.getOrganizer())
                            .setPrivateCopy(event.getPrivateCopy())
                            .setStart(event.getStart())
                            .setEnd(event.getEnd())
                            .setRecurrence(event.getRecurrence())
                            .setReminders(event.getReminders())
                    ;

                    String memoText = "";

                    try{

                        if(!CommonUtil.nvl(lastTitle).equals(CommonUtil.nvl(et_title.getText().toString()))){
                            copyEvent.setSummary(et_title.getText().toString());
                        }

                        if(!CommonUtil.nvl(lastComment).equals(CommonUtil.nvl(et_comment.getText().toString()))){
                            memoText = CommonUtil.nvl(lastMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
                            try{
                                memoText = memoText.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                                memoText = memoText.replaceAll("&nbsp;", "");
                            }catch(Exception err){}
                            copyEvent.setDescription(et_comment.getText().toString()+"\n\n"+CommonUtil.nvl(memoText));
                        }

                        Event addEvent = mService.events().insert(data1, copyEvent).execute();
                        insertEventArrIdx = addEvent.getId();

                        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                        try{
                            String strBeforeDate = simpleDate.format(new Date(addEvent.getUpdated().getValue())).split(" ")[0];
                            String strBeforeTime = simpleDate.format(new Date(addEvent.getUpdated().getValue())).split(" ")[1];

                            googleEventUpdateDate = strBeforeDate+" "+strBeforeTime;
                        }catch(Exception err){
                            googleEventUpdateDate = "";
                        }

                    }catch(Exception e){
                        Log.d("myLog", "--sq->"+e.getMessage());
                        return -10;
                    }
                }

            }  // 새 이벤트로 등록 후 기존 이벤트 삭제
            else if (type == 3) {

                if (!item.eventFlag.equals("ONE_DAY") && !item.eventFlag.equals("SECTION")) {

                    // 시간 정보가 존재한다면..
                    if(!CommonUtil.nvl(item.eventStartTime).equals("")){

                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

                        if(item.eventFlag.equals("WEEK")){
                            // Weekly repeats take their start date from the local database for
                            // this schedule.
                            String strTempDate = sqliteProc.getWeekStartDate(syncSchIdx);
                            newSDate = sdf2.format(CommonUtil.getDateTimeCal(strTempDate + " " +
                                    item.eventStartTime).getTime());
                            newEDate = sdf2.format(CommonUtil.getDateTimeCal(strTempDate + " " +
                                    item.eventEndTime).getTime());
                        }else{
                            newSDate = sdf2.format(CommonUtil.getDateTimeCal(item.oriEventStartDate + " " +
                                    item.eventStartTime).getTime());
                            newEDate = sdf2.format(CommonUtil.getDateTimeCal(item.oriEventStartDate + " " +
                                    item.eventEndTime).getTime());
                        }


                        start = new DateTime(newSDate + timeDiff);
                        event.setStart(new EventDateTime().setDateTime(start).setTimeZone(tz.getID()));

                        end = new DateTime(newEDate + timeDiff);
                        event.setEnd(new EventDateTime().setDateTime(end).setTimeZone(tz.getID()));


                    } else {

                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                        if (item.eventFlag.equals("WEEK")) {
                            String strTempDate = sqliteProc.getWeekStartDate(syncSchIdx);
                            newSDate = sdf2.format(CommonUtil.getDateCal(strTempDate).getTime());
                            newEDate = sdf2.format(CommonUtil.getDateCal(strTempDate).getTime());
                        } else {
                            newSDate = sdf2.format(CommonUtil.getDateCal(item.oriEventStartDate).getTime());
                            newEDate = sdf2.format(CommonUtil.getDateCal(item.oriEventStartDate).getTime());
                        }

                        start = new DateTime(newSDate);
                        event.setStart(new EventDateTime().setDate(start).setTimeZone(tz.getID()));

                        end = new DateTime(newEDate);
                        event.setEnd(new EventDateTime().setDate(end).setTimeZone(tz.getID()));


                    }


                    if(item.eventFlag.equals("DATE")){

                        // The occurrence count for the rule comes from setLocalSyncSchCount for
                        // this schedule.
                        int countCount = sqliteProc.setLocalSyncSchCount(item.schIdx);

                        int localSpan = 1;

                        // 반복 간격
                        if(!CommonUtil.nvl(item.data10).equals("")){
                            // data10 is the repeat interval. A non-numeric value throws and the
                            // outer catch returns -10.
                            localSpan = Integer.parseInt(item.data10);
                        }

                        // INTERVAL is added only above 1, since 1 is the rule's default.
                        if(localSpan > 1){ // 1일 간격 반복일정이 아닌 경우..
                            event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT="+countCount+";INTERVAL="+localSpan));
                        }else{
                            event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT="+countCount));
                        }

                    }else{

                        if(item.eventFlag.equals("DAY")){

                            int countCount = sqliteProc.setLocalSyncSchCount(item.schIdx);

                            event.setRecurrence(Arrays.asList("RRULE:FREQ=MONTHLY;COUNT="+countCount));
                        }

                        else if(item.eventFlag.equals("DAY_YEAR")){

                            int countCount = sqliteProc.setLocalSyncSchCount(item.schIdx);

                            event.setRecurrence(Arrays.asList("RRULE:FREQ=YEARLY;COUNT="+countCount));
                        }

                        else if(item.eventFlag.equals("WEEK")){

                            String tempBy = "";

                            String[] arrWeek = item.eventWeek.split(",");

                            for(int i = 0; i < arrWeek.length; i++){
                                if(arrWeek[i].indexOf("sun") > -1){ // 일
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="SU";
                                }
                                else if(arrWeek[i].indexOf("mon") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="MO";
                                }
                                else if(arrWeek[i].indexOf("tue") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="TU";
                                }
                                else if(arrWeek[i].indexOf("wed") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="WE";
                                }
                                else if(arrWeek[i].indexOf("thu") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="TH";
                                }
                                else if(arrWeek[i].indexOf("fri") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="FR";
                                }
                                else if(arrWeek[i].indexOf("sat") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="SA";
                                }
                            }

                            int localSpan = 1;

                            // 반복 간격
                            if(!CommonUtil.nvl(item.data10).equals("")){
                                localSpan = Integer.parseInt(item.data10);
                            }

                            // Both branches use the same UNTIL form. The interval is appended only
                            // when it is above 1.
                            if(localSpan > 1){ // 1주 간격 반복일정이 아닌 경우..
                                String strGoogleRepeatEndDate = item.oriEventEndDate;
                                strGoogleRepeatEndDate = strGoogleRepeatEndDate.replace("-", "") + "T235959Z";

                                event.setRecurrence(Arrays.asList(("RRULE:FREQ=WEEKLY;UNTIL="+strGoogleRepeatEndDate+";BYDAY=")+tempBy+";INTERVAL="+localSpan));
                            }else{
                                String strGoogleRepeatEndDate = item.oriEventEndDate;
                                strGoogleRepeatEndDate = strGoogleRepeatEndDate.replace("-", "") + "T235959Z";

                                event.setRecurrence(Arrays.asList(("RRULE:FREQ=WEEKLY;UNTIL="+strGoogleRepeatEndDate+";BYDAY=")+tempBy));
                            }

                        }

                    }

                } else {      // 원데이, 구간 일정

                    // ONE_DAY and SECTION use the original start and end dates as given, with no
                    // recurrence.
                    strSDate = item.oriEventStartDate;
                    strEDate = item.oriEventEndDate;

                    // 시간 정보가 존재한다면..
                    if(!CommonUtil.nvl(item.eventStartTime).equals("")){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                        newSDate = sdf.format(CommonUtil.getDateTimeCal(strSDate + " " +
                                item.eventStartTime).getTime());
                        newEDate = sdf.format(CommonUtil.getDateTimeCal(strEDate + " " +
                                item.eventEndTime).getTime());
                        start = new DateTime(newSDate+timeDiff);
                        event.setStart(new EventDateTime().setDateTime(start).setTimeZone(tz.getID()));
                        end = new DateTime(newEDate+timeDiff);
                        event.setEnd(new EventDateTime().setDateTime(end).setTimeZone(tz.getID()));
                    }
                    else{

                        // 종일 일정의 종료일은 다음날로 지정
                        String startOnedayEventDate = "";

                        try{

                            // The Calendar API treats an all-day end date as exclusive, so the end
                            // is moved one day past the last day. Example: a section ending on the
                            // 10th is sent with end date the 11th. A parse failure returns -10.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date parsedDate = dateFormat.parse(strEDate);
                            java.util.Calendar calendar = java.util.Calendar.getInstance();
                            calendar.setTime(parsedDate);
                            calendar.add(java.util.Calendar.DATE, 1);

                            startOnedayEventDate = calendar.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calendar.get(java.util.Calendar.MONTH)+1) + "-" +
                                    CommonUtil.dateNotiFormat(calendar.get(java.util.Calendar.DATE));

                        }catch(Exception e){
                            return -10;
                        }

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                        newSDate = sdf.format(CommonUtil.getDateCal(strSDate).getTime());
                        newEDate = sdf.format(CommonUtil.getDateCal(startOnedayEventDate).getTime());

                        start = new DateTime(newSDate);
                        event.setStart(new EventDateTime().setDate(start).setTimeZone(tz.getID()));
                        end = new DateTime(newEDate);
                        event.setEnd(new EventDateTime().setDate(end).setTimeZone(tz.getID()));
                    }

                }


                Event copyEvent = new Event()
                        .setSummary(event.getSummary())
                        .setDescription(event.getDescription())
                        .setAnyoneCanAddSelf(event.getAnyoneCanAddSelf())
                        .setAttachments(event.getAttachments())
                        .setAttendees(event.getAttendees())
                        .setAttendeesOmitted(event.getAttendeesOmitted())
                        .setColorId(event.getColorId())
                        .setEtag(event.getEtag())
                        .setGadget(event.getGadget())
                        .setExtendedProperties(event.getExtendedProperties())
                        .setGuestsCanInviteOthers(event.getGuestsCanInviteOthers())
                        .setGuestsCanModify(event.getGuestsCanModify())
                        .setGuestsCanSeeOtherGuests(event.getGuestsCanSeeOtherGuests())
                        .setHangoutLink(event.getHangoutLink())
                        .setLocation(event.getLocation())
                        .setOrganizer(event.getOrganizer())
                        .setPrivateCopy(event.getPrivateCopy())
                        .setStart(event.getStart())
                        .setEnd(event.getEnd())
                        .setReminders(event.getReminders())
                ;

                // Only repeating schedules keep the rule. ONE_DAY and SECTION are inserted as
                // single events even if the fetched event repeated.
                if(!item.eventFlag.equals("ONE_DAY") && !item.eventFlag.equals("SECTION")){
                    copyEvent.setRecurrence(event.getRecurrence());
                }


                String memoText = "";

                try{

                    if(!CommonUtil.nvl(lastTitle).equals(CommonUtil.nvl(et_title.getText().toString()))){
                        copyEvent.setSummary(et_title.getText().toString());
                    }

                    if(!CommonUtil.nvl(lastComment).equals(CommonUtil.nvl(et_comment.getText().toString()))){
                        memoText = CommonUtil.nvl(lastMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
                        try{
                            memoText = memoText.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                            memoText = memoText.replaceAll("&nbsp;", "");
                        }catch(Exception err){}
                        copyEvent.setDescription(et_comment.getText().toString()+"\n\n"+CommonUtil.nvl(memoText));
                    }

                }catch(Exception e){
                    return -10;
                }

                // The new event is inserted before the old ones are deleted. If the insert fails,
                // the method returns -10 and the old events stay in place.
                try{

                    Event addEvent = mService.events().insert(data1, copyEvent).execute();
                    insertEventArrIdx = addEvent.getId();

                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


                    try{
                        String strBeforeDate = simpleDate.format(new Date(addEvent.getUpdated().getValue())).split(" ")[0];
                        String strBeforeTime = simpleDate.format(new Date(addEvent.getUpdated().getValue())).split(" ")[1];

                        googleEventUpdateDate = strBeforeDate+" "+strBeforeTime;
                    }catch(Exception err){
                        googleEventUpdateDate = "";
                    }

                }catch(Exception e){
                    return -10;
                }

                // 기존 이벤트 삭제
                ArrayList<String> delEventIdArr = new ArrayList<String>();

                for(int i = 0; i < eventIdArr.size(); i++){
                    delEventIdArr.add(eventIdArr.get(i).data3);
                }

                // Duplicate event ids among the old items are deleted only once. The HashSet does
                // not keep the original order.
                HashSet<String> hashSet = new HashSet<String>(delEventIdArr);
                ArrayList<String> firstDelEventIdArr = new ArrayList<String>(hashSet);

                // The try wraps the whole loop, so the first failed delete ends all remaining
                // deletes without failing the method.
                try{

                    if (firstDelEventIdArr.size() > 0) {
                        for (int i = 0; i < firstDelEventIdArr.size(); i++) {
                            mService.events().delete(data1,firstDelEventIdArr.get(i)).execute();
                            // The counter is shown whenever eventIdArr has more than one entry,
                            // even if deduplication left a single id.
                            if(eventIdArr.size() > 1){
                                setProgressMsg(getResources().getString(R.string.sync_step_item3)+"("+(i+1)+"/"+firstDelEventIdArr.size()+")");
                            }else{
                                setProgressMsg(getResources().getString(R.string.sync_step_item3));
                            }

                        }
                    }

                }catch(Exception err){}

            }

            // ** 여기서 로컬에 저장 등 처리해야함

            String googleCalId = "";
            String googleEventID = "";

            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            // 캘린더 정보 내역
            List<Event> items = new ArrayList<Event>();
            ArrayList<String> delEventIdArr = new ArrayList<String>();
            String nextSyncToken = "";

            try{

                SharedPreferences prefs = getSharedPreferences("googleAccount", 0);
                String nextToken = prefs.getString(data1, "");

                Calendar.Events.List eventReq = mService.events().list(data1);

                if(!CommonUtil.nvl(nextToken).equals("")){
                    eventReq.setSyncToken(nextToken);
                }

                String pageToken = null;
                Events events = null;

                // singleEvents=true makes the listing return each occurrence of a recurring event
                // as its own item. With a saved sync token only changes since the last sync are
                // returned. The next sync token comes only with the last page.
                do {
                    eventReq.setPageToken(pageToken)
                            .setMaxResults(200)
                            .setSingleEvents(true);

                    // A failed page leaves events as it was. On the first page that is null, so
                    // the next line throws, the listing ends in the catch below, and no token is
                    // saved.
                    try{
                        events = eventReq.execute();
                    }catch(GoogleJsonResponseException e){}

                    if(events.getItems().size() != 0){
                        for(int i = 0; i < events.getItems().size(); i++){
                            if(CommonUtil.nvl(events.getItems().get(i).getStatus()).equals("cancelled")){ // 캘린더나 이벤트에서 삭제되었을 경우
                                delEventIdArr.add(events.getItems().get(i).getId());
                            }else { // 업데이트 되었거나 추가된 경우
                                // Tags each kept event with the calendar it came from under a
                                // custom key.
                                events.getItems().get(i).set("calendar_id_7280", data1);
                                items.add(events.getItems().get(i));
                            }
                        }
                    }

                    pageToken = events.getNextPageToken();
                } while (pageToken != null);

                // 마지막 토큰 저장
                nextSyncToken = events.getNextSyncToken();

                // The token is saved per calendar id, and only when one was returned, so a failed
                // listing keeps the previous token.
                if(!CommonUtil.nvl(nextSyncToken).equals("")){
                    SharedPreferences.Editor editor = getSharedPreferences("googleAccount", 0).edit();
                    editor.putString(data1, nextSyncToken);
                    editor.commit();
                }

            }catch(Exception err){}

            // Events reported cancelled are removed locally unless they share a group id with
            // data2. Those belong to the series this method has just replaced.
            for(int i = 0; i < delEventIdArr.size(); i++){

                // 아이디가 같지 않다면.. => 삭제
                if(!CommonUtil.getEventGroupId(data2).equals(
                        CommonUtil.getEventGroupId(delEventIdArr.get(i)))){

                    // 삭제
                    boolean bRealDelete = false;
                    // Passes true to deleteGoogleCalendar only when getGoogleCalendarIdCount
                    // returns 0 for that id.
                    if(sqliteProc.getGoogleCalendarIdCount(delEventIdArr.get(i)) == 0){
                        bRealDelete = true;
                    }
                    sqliteProc.deleteGoogleCalendar(delEventIdArr.get(i), bRealDelete);
                }

            }

            ArrayList<CalendarItem> sycnInsertInfoArr = sqliteProc.getSycnInsertInfoArr(syncSchIdx);

            // 원데이, 구간 일정인 경우는 반복 구분이 없기 때문에
            if(item.eventFlag.equals("ONE_DAY") || item.eventFlag.equals("SECTION")){
                for(int k = 0; k < sycnInsertInfoArr.size(); k++){
                    sqliteProc.updateGoogleCalendarInInfo(sycnInsertInfoArr.get(k).idx, data1, insertEventArrIdx, insertEventArrIdx, googleEventUpdateDate);
                }
            }else{

                String tempStartDay = "";
                int matchCount = 0;

                // For each local row, the first listed event whose start day equals the row's
                // eventStartDate is linked. The row gets the new event id from this sync and that
                // event's own instance id. matchCount stops the inner loop after one match and is
                // reset for the next row.
                for(int i = 0; i < sycnInsertInfoArr.size(); i++){

                    for(int j = 0; j < items.size(); j++){

                        tempStartDay = "";

                        // 값이 있는 경우
                        if(items.get(j).getStart().getDateTime() != null){
                            // Timed events are reduced to the local calendar day of their start,
                            // so they compare with eventStartDate in "yyyy-MM-dd" form.
                            tempStartDay = simpleDate.format(new Date(items.get(j).getStart().getDateTime().getValue())).split(" ")[0];
                        }else{
                            // All-day events carry only a date, whose string form is already
                            // "yyyy-MM-dd".
                            tempStartDay = items.get(j).getStart().getDate().toString();
                        }

                        googleCalId = data1;
                        googleEventID = insertEventArrIdx;

                        try{
                            String strBeforeDate = simpleDate.format(new Date(items.get(j).getUpdated().getValue())).split(" ")[0];
                            String strBeforeTime = simpleDate.format(new Date(items.get(j).getUpdated().getValue())).split(" ")[1];

                            // updateDate is a field and ends up holding the last listed event's
                            // update time.
                            updateDate = strBeforeDate+" "+strBeforeTime;
                        }catch(Exception err){
                            updateDate = "";
                        }

                        if(sycnInsertInfoArr.get(i).eventStartDate.equals(tempStartDay)){ // 동일한 날짜라면
                            matchCount++;
                            // 일정 매칭
                            sqliteProc.updateGoogleCalendarInInfo(sycnInsertInfoArr.get(i).idx, googleCalId, googleEventID, items.get(j).getId(), updateDate);
                        }

                        if(matchCount > 0){
                            break;
                        }

                    }

                    matchCount = 0;

                }

            }

        }catch(Exception err){
            Log.d("myLog", "--->"+err.getMessage());
            return -10;
        }


        return 1;

    }

}
