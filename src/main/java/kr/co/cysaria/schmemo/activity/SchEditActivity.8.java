package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for creating and editing a schedule. Form state lives in the fields below, and
 * schInfoSaveProc turns it into a CalendarItem.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;
    private TextView tv_empty, tv_week_empty;
    private AlertDialog ad;
    private ActivityResultLauncher<Intent> launcher_MemoEdit;

    private EditText et_comment, et_title;
    /**
     * Weekday picks, joined into eventWeek in order from mon to sun.
     */
    private boolean isMon = false;
    private boolean isTue = false;
    private boolean isWed = false;
    private boolean isThu = false;
    private boolean isFri = false;
    private boolean isSat = false;
    private boolean isSun = false;

    //선택날짜, 시간
    private String startDate = "", endDate = "", startTime = "", endTime = "";
    /**
     * All-day is on by default; while it is on, start and end times are saved blank.
     */
    private boolean isAllday = true, isBeforeAlarm = false;
    /**
     * "" means no repeat, and "WEEK" needs at least one weekday. Any other value becomes eventFlag
     * as it is.
     */
    private String repeatType = "", beforeAlarmTime = "";
    private int beforeType = 1;
    private int startBeforeType = 0;// 0:알람 없음, -100:사용자입력(alarmTimeInput)
    private boolean isStartRepeat = false;//일정 시작 반복 알람 설정
    private int startBeforeMinType = 1;//일정 시작 반복 알람 설정
    private int startBeforeCountType = 1;//일정 시작 반복 알람 설정
    private int endBeforeType = 0;// 0:알람 없음
    private boolean isEndRepeat = false;//일정 종료 반복 알람 설정
    private int endBeforeMinType = 1;//일정 종료 반복 알람 설정
    private int endBeforeCountType = 1;//일정 종료 반복 알람 설정
    private boolean isCalNoti = true;
    /**
     * false stores data7 as "1"; true stores "".
     */
    private boolean isCheckNoti = true;
    /**
     * Only forwarded to MemoEditActivity here.
     */
    private int calendarTouchFlag = 0;
    private ArrayList<String> multiSelectDate = new ArrayList<String>();

    //음력 사용
    private int lunarUse = 0;

    /**
     * 0 for a new schedule, above 0 for an existing row.
     */
    private int idx=0;
    private CalendarItem calendarItem=null;

    /**
     * The DAY and DAY_YEAR rules of type 2 take its first 7 and 4 characters.
     */
    private String currentDate = "";
    private int lastSchIdx = 0;
    /**
     * newIdx becomes -1 when no row matches updateDate; newOneIdx holds the new group's schIdx.
     */
    private int newIdx = 0, newOneIdx = 0;
    private String updateDate = "";

    //캘린더 Sync
    private boolean isSync=false;
    /**
     * Copied onto the item. When not syncing, a non-blank data3 also queues a NAVI_SYNC record.
     */
    private String data1="", data2="", data3="", data4="";
    private ArrayList<CalendarItem> eventIdArr = new ArrayList<>();//일정 업데이트시 이벤트 아이디 유지
    private String iconName="";
    //tag
    private int tagIdx = 0;
    private String tagColor = "", tagTextColor = "";
    private String tag = "";
    /**
     * For type 200, this gates only the progress view.
     */
    private boolean multiSaveStart=false;
    private String alarmTimeInput = "";
    /**
     * Stored only when above 1.
     */
    private int interval = 0;
    private String schNotiType = "";
    /**
     * Set only by type 1 for a DAY repeat.
     */
    private String monthOneChangeDate="";


    /**
     * Applies the form to a schedule. For an existing item (idx > 0), type 1 lays the form over
     * the stored row, types 2 and 3 rebuild the group through schUpdate, 4 runs setSchMemoCopySave
     * and 5 runs setSchEventFlagChange. For a new item, 100 saves one schedule, 200 saves over
     * several selected dates, and any other type moves the content to MemoEditActivity. Any other
     * type with idx > 0 does nothing beyond the shared steps before the branch.
     */
    private void schInfoSaveProc(int type) {

        // Any open dialog is closed first; a failure there is ignored so the save goes on.
        try {
            if (ad != null) {
                if (ad.isShowing()) {
                    ad.dismiss();
                }
            }
        } catch (Exception e) {
        }

        // A true result from either check stops the save.
        if (dateInputCheck()) return;
        if (timeInputCheck()) return;

        // Days are joined with commas in fixed order from mon to sun, so Mon, Wed and Sun give
        // "mon,wed,sun"; no days give "".
        String schWeek = "";

        if (isMon) {
            schWeek += "" + "mon";
        }
        if (isTue) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "tue";
        }
        if (isWed) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "wed";
        }
        if (isThu) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "thu";
        }
        if (isFri) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "fri";
        }
        if (isSat) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "sat";
        }
        if (isSun) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "sun";
        }

        //요일 반복일경우 요일 선택 필수
        if (repeatType.equals("WEEK")) {
            // Nothing is saved here; only the hint is shown.
            if (CommonUtil.nvl(schWeek).equals("")) {
                tv_week_empty.setVisibility(View.VISIBLE);
                return;
            }
        }


        // Built fresh from the form. Type 1 copies parts of it onto the stored row, and the other
        // paths pass it on whole.
        CalendarItem calendarInfo = new CalendarItem();
        //startTime,endtime,요일 설정//
        if (isAllday) {
            calendarInfo.eventStartTime = "";
            calendarInfo.eventEndTime = "";
        } else {
            calendarInfo.eventStartTime = startTime;
            calendarInfo.eventEndTime = endTime;
        }
        calendarInfo.eventWeek = schWeek;

        if (!CommonUtil.nvl(repeatType).equals("")) {
            calendarInfo.repeat_yn = 1;
        } else {
            calendarInfo.repeat_yn = 0;
        }

        // Start and end are also kept as the original dates, which the WEEK pass of type 2
        // compares old rows against.
        calendarInfo.eventStartDate = startDate;
        calendarInfo.eventEndDate = endDate;

        //원래 시작/종료일 저장
        calendarInfo.oriEventStartDate = startDate;
        calendarInfo.oriEventEndDate = endDate;

        calendarInfo.eventFlag = repeatType;

        // Without a repeat type, equal start and end dates give ONE_DAY; otherwise the flag is
        // SECTION.
        if (calendarInfo.eventFlag.equals("")) {
            if (startDate.equals(endDate)) {
                calendarInfo.eventFlag = "ONE_DAY";
            } else {
                calendarInfo.eventFlag = "SECTION";
            }
        }
        // 0 means no start alarm. Any other value, including -100 for a typed time, is stored as
        // startAlarmBefore.
        if (startBeforeType == 0) {
            calendarInfo.startAlarmYn = 0;
            calendarInfo.startAlarmBefore = 0;
        } else {
            calendarInfo.startAlarmYn = 1;
            calendarInfo.startAlarmBefore = startBeforeType;
        }
        // Repeat minute and count are zeroed whenever repeat is off, so the item carries 0 rather
        // than the picker values.
        if (isStartRepeat) {
            calendarInfo.startAlarmRepeatYn = 1;
            calendarInfo.startAlarmRepeatMinute = startBeforeMinType;
            calendarInfo.startAlarmRepeatCount = startBeforeCountType;
        } else {
            calendarInfo.startAlarmRepeatYn = 0;
            calendarInfo.startAlarmRepeatMinute = 0;
            calendarInfo.startAlarmRepeatCount = 0;
        }
        if (endBeforeType == 0) {
            calendarInfo.endAlarmYn = 0;
            calendarInfo.endAlarmBefore = 0;
        } else {
            calendarInfo.endAlarmYn = 1;
            calendarInfo.endAlarmBefore = endBeforeType;
        }
        if (isEndRepeat) {
            calendarInfo.endAlarmRepeatYn = 1;
            calendarInfo.endAlarmRepeatMinute = endBeforeMinType;
            calendarInfo.endAlarmRepeatCount = endBeforeCountType;
        } else {
            calendarInfo.endAlarmRepeatYn = 0;
            calendarInfo.endAlarmRepeatMinute = 0;
            calendarInfo.endAlarmRepeatCount = 0;
        }

        if (isBeforeAlarm) {
            calendarInfo.beforeAlarmYn = 1;
            calendarInfo.beforeAlarmType = beforeType;
            calendarInfo.beforeAlarmTime = beforeAlarmTime;
        } else {
            calendarInfo.beforeAlarmYn = 0;
            calendarInfo.beforeAlarmType = 0;
            calendarInfo.beforeAlarmTime = "";
        }

        if(isCalNoti){
            calendarInfo.calNotiYn = 1;
        }else{
            calendarInfo.calNotiYn = 0;
        }

        // This flag is stored inverted: checked stores "" and unchecked stores "1".
        if (isCheckNoti) {
            calendarInfo.data7 = "";
        } else {
            calendarInfo.data7 = "1";
        }
        // With no icon name, data5 keeps the CalendarItem default.
        if(CommonUtil.nvl(iconName).equals("")==false) {
            calendarInfo.data5 = iconName;
        }
        //음력 반복
        calendarInfo.data6 = ""+lunarUse;
        calendarInfo.data1 = data1;
        calendarInfo.data2 = data2;
        calendarInfo.data3 = data3;
        calendarInfo.data4 = data4;

        calendarInfo.tagIdx = tagIdx;
        calendarInfo.title = et_title.getText().toString();
        calendarInfo.tag = tag;
        calendarInfo.tagColor = tagColor;
        calendarInfo.tagTextColor = tagTextColor;
        calendarInfo.comment = CommonUtil.nvl(et_comment.getText().toString());

        // This must stay after the repeat block. A typed-time alarm (-100) with no time entered
        // clears the start alarm and the repeat values set above.
        if(startBeforeType==-100&&CommonUtil.nvl(alarmTimeInput).equals("")){
            calendarInfo.startAlarmYn = 0;
            calendarInfo.startAlarmBefore = 0;
            calendarInfo.startAlarmRepeatYn = 0;
            calendarInfo.startAlarmRepeatMinute = 0;
            calendarInfo.startAlarmRepeatCount = 0;
        }
        // data9 is always set, as an empty string when nothing was typed.
        calendarInfo.data9 = CommonUtil.nvl(alarmTimeInput);

        //반복 간격
        if(interval>1){
            // Only intervals above 1 reach here, e.g. 3 becomes "3"; 0 or 1 leave data10 at its
            // default. Type 1 copies data10 either way.
            calendarInfo.data10 = ""+interval;
        }

        // Preferences are written only for positive types, and any failure there is ignored.
        if(type>0) {
            try {
                // With blockTypeSave at 0, the chosen notification type is kept in memory and
                // under "schNotiType" in "adCountInfo".
                if (UserManager.getInstance().blockTypeSave == 0) {
                    UserManager.getInstance().schNotiType = CommonUtil.nvl(schNotiType);
                    SharedPreferences preference = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putString("schNotiType", CommonUtil.nvl(schNotiType));
                    editor.commit();

                }
            }catch(Exception e){

            }
            try {
                // Only a new schedule records its tag, and only while lastTag is 0.
                if (idx == 0) {
                    if (UserManager.getInstance().lastTag == 0) {
                        UserManager.getInstance().lastTagIdx = tagIdx;
                        SharedPreferences preference = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preference.edit();
                        editor.putInt("lastTagIdx", tagIdx);
                        editor.commit();
                    }
                }
            }catch(Exception e){

            }
        }
        // This runs for every path that passed validation, before any branch.
        setTitleAutoFilter("SCH", CommonUtil.nvl(calendarInfo.title));
        // An idx above 0 means an existing schedule; 0 means a new one.
        if(idx>0) {
            if (type == 1) {//모든 일정 변경을 선택 했을경우(지난 일정 포함)
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }
                // Type 1 reloads the stored row and lays the form values over it. The stored
                // dates, eventFlag, eventWeek, repeat_yn and data6 are kept; only a DAY repeat
                // changes the date below.
                calendarItem = sqliteProc.getSchItem(idx);

                calendarItem.eventStartTime = calendarInfo.eventStartTime;
                calendarItem.eventEndTime = calendarInfo.eventEndTime;

                calendarItem.startAlarmYn = calendarInfo.startAlarmYn;
                calendarItem.startAlarmBefore = calendarInfo.startAlarmBefore;
                calendarItem.startAlarmRepeatYn = calendarInfo.startAlarmRepeatYn;
                calendarItem.startAlarmRepeatMinute = calendarInfo.startAlarmRepeatMinute;
                calendarItem.startAlarmRepeatCount = calendarInfo.startAlarmRepeatCount;

            calendarItem.endAlarmYn = calendarInfo.endAlarmYn;
            calendarItem.endAlarmBefore = calendarInfo.endAlarmBefore;
            calendarItem.endAlarmRepeatYn = calendarInfo.endAlarmRepeatYn;
            calendarItem.endAlarmRepeatMinute = calendarInfo.endAlarmRepeatMinute;
            calendarItem.endAlarmRepeatCount = calendarInfo.endAlarmRepeatCount;

                calendarItem.beforeAlarmYn = calendarInfo.beforeAlarmYn;
                calendarItem.beforeAlarmType = calendarInfo.beforeAlarmType;
                calendarItem.beforeAlarmTime = calendarInfo.beforeAlarmTime;

                calendarItem.calNotiYn = calendarInfo.calNotiYn;
                calendarItem.data1 = calendarInfo.data1;
                calendarItem.data2 = calendarInfo.data2;
                calendarItem.data3 = calendarInfo.data3;
                calendarItem.data4 = calendarInfo.data4;
                calendarItem.data5 = calendarInfo.data5;
                calendarItem.data7 = calendarInfo.data7;
                calendarItem.data9 = calendarInfo.data9;

                //반복 간격
                calendarItem.data10 = calendarInfo.data10;

                //tag 저장
                calendarItem.tagIdx = calendarInfo.tagIdx;
                calendarItem.title = calendarInfo.title;
                calendarItem.tag = calendarInfo.tag;
                calendarItem.tagColor = calendarInfo.tagColor;
                calendarItem.tagTextColor = calendarInfo.tagTextColor;
                calendarItem.comment = calendarInfo.comment;

                // This flag comes from repeatType. For a month repeat, year and month stay from
                // the stored start, only the day comes from the entered start, and the end date is
                // set equal to the new start. If either date does not split into exactly three
                // parts, both dates stay unchanged; non-numeric parts make parseInt throw.
                if (calendarInfo.eventFlag.equals("DAY")) {
                    //월 반복: 기존 일정의 년/월에 새로 입력한 일자를 적용
                    String[] calArr = calendarItem.eventStartDate.split("-");
                    String[] calInfoArr = calendarInfo.eventStartDate.split("-");
                    if (calArr.length == 3 && calInfoArr.length == 3) {
                        int year = Integer.parseInt(calArr[0]);
                        int month = Integer.parseInt(calArr[1]);
                        int day = Integer.parseInt(calInfoArr[2]);
                        calendarItem.eventStartDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(day);
                        calendarItem.eventEndDate = calendarItem.eventStartDate;
                        monthOneChangeDate = calendarItem.eventStartDate;
                    }
                }
                sqliteProc.setSchDateUpdate(calendarItem);
                setAlarmInfo(calendarItem.schIdx);
                // These reload flags are set, and schUpdateNewIdx points at the edited row's idx.
                if (m_app != null) {
                    m_app.schDateUpdate = true;
                    m_app.mainReload = true;
                    m_app.schUpdateNewIdx = idx;
                    m_app.isCalendarReload = true;
                }
                setCalTypeUpdate(calendarItem.schIdx, calendarItem.schIdx,schNotiType);
                widgetUpdate();
                // With sync, finishing is left to SyncUpdate; this branch shows no toast and does
                // not call finishProc.
                if(isSync){
                    SyncUpdate(calendarItem, type, idx);
                }else {
                    //멀티 동기화
                    if (CommonUtil.nvl(data3).equals("") == false) {
                        // When data3 is set, a NAVI_SYNC UPDATE record holding the schIdx and the
                        // current time is queued through setMultiInfo.
                        MultiItem multiItem = new MultiItem();
                        multiItem.data1 = "NAVI_SYNC";
                        multiItem.data2 = "UPDATE";
                        multiItem.data3 = "" + calendarItem.schIdx;
                        multiItem.data4 = CommonUtil.dtCurrent();
                        sqliteProc.setMultiInfo(multiItem);
                    }
                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                    circleProgressDismiss();
                    finishProc();
                }
            } else if (type == 2) {//이후 일정 변경을 선택 했을경우
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //업데이트 시 기존 메모 키값
                        int memoIdx = calendarItem.memoIdx;
                        // memoIdx and these comma-separated add-memo keys come from calendarItem
                        // as it was already loaded; this branch does not reload it.
                        String addMemoIdxs = calendarItem.memoAdd;
                        //이벤트 유지를 위한
                        ArrayList<CalendarItem> oldArr = sqliteProc.getSchList("", "SCH", calendarItem.schIdx);
                        // These snapshots, with oldArr above, are taken before schUpdate runs so
                        // they can be matched by date against the rows it writes.
                        ArrayList<CalendarItem> memoArr = sqliteProc.getSectionMemo(calendarItem.schIdx);
                        //추가메모 유지를 위한
                        ArrayList<MemoAddItem> addArr = sqliteProc.getAddMemoSchIdx(Integer.toString(calendarItem.schIdx));

                        schUpdate(calendarInfo, 0);

                        // The group written by schUpdate is taken to be the one with the highest
                        // schIdx. Everything below depends on no other schedule being inserted in
                        // between.
                        int schLastSchIdx = sqliteProc.getSchLastSchIdx();
                        ArrayList<CalendarItem> newArr = sqliteProc.getSchList("", "SCH", schLastSchIdx);

                        // A result of 0 becomes -1 to mark that no row was found for updateDate;
                        // the ONE_DAY fallback further down checks for -1.
                        newIdx = sqliteProc.getUpdateNewIdx(schLastSchIdx, updateDate);
                        if(newIdx==0){
                            newIdx = -1;
                        }
                        newOneIdx = schLastSchIdx;

                        // Under sync, each old row's data3 and start date are appended to
                        // eventIdArr for SyncUpdate. The list is not cleared in this method, so a
                        // second save appends again.
                        if(isSync){
                            for(int i=0;i<oldArr.size();i++){
                                CalendarItem eventIdItem = new CalendarItem();
                                eventIdItem.data3 = oldArr.get(i).data3;
                                eventIdItem.eventStartDate = oldArr.get(i).eventStartDate;
                                eventIdArr.add(eventIdItem);
                            }
                        }

                        //메모 동일한 날짜에 업데이트
                        for (int i = 0; i < newArr.size(); i++) {
                            // Each new row first reuses the memo of an old section row with the
                            // same start date. Without one, and only when the item had a memo
                            // (memoIdx > 0), a fresh copy is inserted per row and linked through
                            // getMemoLastIdx, so three unmatched rows get three separate copies.
                            int updMemoIdx = -1;
                            for (int k = 0; k < memoArr.size(); k++) {
                                if (memoArr.get(k).eventStartDate.equals(newArr.get(i).eventStartDate)) {
                                    updMemoIdx = memoArr.get(k).memoIdx;
                                    break;
                                }
                            }
                            if (updMemoIdx > -1) {
                                sqliteProc.setSchMemoIdx(newArr.get(i).idx, updMemoIdx);
                            } else {//기존 메모가 있는경우 복사
                                if (memoIdx > 0) {
                                    MemoItem memo = sqliteProc.getMemoDetail(memoIdx);
                                    // Single quotes are doubled, as in an SQL string literal,
                                    // before the copy is inserted.
                                    memo.content = memo.content.replaceAll("'","''");
                                    sqliteProc.setMemo(memo);
                                    int lastIndex = sqliteProc.getMemoLastIdx();
                                    sqliteProc.setSchMemoIdx(newArr.get(i).idx,lastIndex);
                                }
                            }
                        }
                        //새로변경된 추가메모 동일한 날짜에 업데이트 /기존 추가메모중 동일한 날짜에 모두 메모 업데이트
                        for (int i = 0; i < newArr.size(); i++) {
                            // Add memos follow the same rule. Keys of old add memos whose data12
                            // equals the row's start date are joined with commas and linked.
                            // Otherwise each original key is copied under a new key made of the
                            // row idx, an underscore and its position, so row idx 57 with two add
                            // memos gets "57_1,57_2".
                            String newAddMemoIdxs = "";
                            for (int k = 0; k < addArr.size(); k++) {
                                if (addArr.get(k).data12.equals(newArr.get(i).eventStartDate)) {
                                    if (CommonUtil.nvl(newAddMemoIdxs).equals("") == false) {
                                        newAddMemoIdxs += ",";
                                    }
                                    newAddMemoIdxs += addArr.get(k).data1;
                                }
                            }
                            if (CommonUtil.nvl(newAddMemoIdxs).equals("") == false) {
                                sqliteProc.setSchAddMemoUpdate(newArr.get(i).idx, newAddMemoIdxs);
                            }else{
                                //추가메모 복사
                                if(CommonUtil.nvl(addMemoIdxs).equals("")==false){
                                    String[] arr = addMemoIdxs.split(",");
                                    String updAddMemoIdxs = "";
                                    for(int k=0;k<arr.length;k++){
                                        MemoAddItem memoItem = sqliteProc.getAddMemo(arr[k]);
                                        memoItem.data1 = newArr.get(i).idx+"_"+(k+1);
                                        memoItem.data2 = ""+newArr.get(i).idx;
                                        memoItem.data12 = newArr.get(i).eventStartDate;
                                        memoItem.data13 = ""+newArr.get(i).schIdx;
                                        memoItem.data4 = memoItem.data4.replaceAll("'","''");
                                        sqliteProc.setAddMemo(memoItem);

                                        if(CommonUtil.nvl(updAddMemoIdxs).equals("")==false){
                                            updAddMemoIdxs+=",";
                                        }
                                        updAddMemoIdxs+=memoItem.data1;
                                    }
                                    // The copies are inserted even when idx is not positive, but
                                    // the row is linked to them only when idx > 0.
                                    if(newArr.get(i).idx>0){
                                        sqliteProc.setSchAddMemoUpdate(newArr.get(i).idx,updAddMemoIdxs);
                                    }
                                }
                            }
                        }
                        // Monthly groups are matched on the first seven characters of the start
                        // date, the year-month prefix, so currentDate and every start date must be
                        // at least seven characters long or substring throws. isMate is never
                        // reset inside the loop. Once one new row falls in currentDate's month,
                        // that row and every later one take only the kept fields of the old row in
                        // the same month. Earlier rows are overwritten with the whole old row,
                        // re-keyed to the new idx and schIdx, or deleted when no old row shares
                        // their month.
                        if (calendarItem.eventFlag.equals("DAY")) {
                            String currDateArr = currentDate.substring(0, 7);
                            boolean isMate = false;
                            for (int i = 0; i < newArr.size(); i++) {
                                if (currDateArr.equals(newArr.get(i).eventStartDate.substring(0, 7))) {
                                    isMate = true;
                                }
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.substring(0, 7).equals(newArr.get(i).eventStartDate.substring(0, 7))) {
                                        matchDate = newArr.get(i).eventStartDate.substring(0, 7);
                                        break;
                                    }
                                }
                                if (isMate) {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.substring(0, 7).equals(matchDate)) {
                                                CalendarItem oldItem = new CalendarItem();
                                                oldItem.memoAdd = oldArr.get(k).memoAdd;
                                                oldItem.memoIdx = oldArr.get(k).memoIdx;
                                                oldItem.locationYn = oldArr.get(k).locationYn;
                                                oldItem.photoYn = oldArr.get(k).photoYn;
                                                oldItem.linkYn = oldArr.get(k).linkYn;
                                                oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                                oldItem.checkYn = oldArr.get(k).checkYn;
                                                oldItem.idx = newArr.get(i).idx;
                                                oldItem.data1 = oldArr.get(k).data1;
                                                oldItem.data2 = oldArr.get(k).data2;
                                                oldItem.data3 = oldArr.get(k).data3;
                                                oldItem.data4 = oldArr.get(k).data4;
                                                oldItem.data8 = oldArr.get(k).data8;
                                                oldItem.regDate = oldArr.get(k).regDate;
                                                sqliteProc.setSchUpdateNew(oldItem);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.substring(0, 7).equals(matchDate)) {
                                                oldArr.get(k).idx = newArr.get(i).idx;
                                                oldArr.get(k).schIdx = newArr.get(i).schIdx;
                                                sqliteProc.setSchAllUpdate(oldArr.get(k));
                                                break;
                                            }
                                        }
                                    } else {//해당 idx 케린더 이벤트 삭제
                                        sqliteProc.schItemDelete(newArr.get(i).idx);
                                    }
                                }
                            }

                        } else if (calendarItem.eventFlag.equals("DAY_YEAR")) {
                            // Yearly groups follow the same rule as the monthly one, matched on
                            // the four-character year prefix.
                            String currDateArr = currentDate.substring(0, 4);
                            boolean isMate = false;
                            for (int i = 0; i < newArr.size(); i++) {
                                if (currDateArr.equals(newArr.get(i).eventStartDate.substring(0, 4))) {
                                    isMate = true;
                                }
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.substring(0, 4).equals(newArr.get(i).eventStartDate.substring(0, 4))) {
                                        matchDate = newArr.get(i).eventStartDate.substring(0, 4);
                                        break;
                                    }
                                }
                                if (isMate) {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.substring(0, 4).equals(matchDate)) {
                                                CalendarItem oldItem = new CalendarItem();
                                                oldItem.memoAdd = oldArr.get(k).memoAdd;
                                                oldItem.memoIdx = oldArr.get(k).memoIdx;
                                                oldItem.locationYn = oldArr.get(k).locationYn;
                                                oldItem.photoYn = oldArr.get(k).photoYn;
                                                oldItem.linkYn = oldArr.get(k).linkYn;
                                                oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                                oldItem.checkYn = oldArr.get(k).checkYn;
                                                oldItem.idx = newArr.get(i).idx;
                                                oldItem.data1 = oldArr.get(k).data1;
                                                oldItem.data2 = oldArr.get(k).data2;
                                                oldItem.data3 = oldArr.get(k).data3;
                                                oldItem.data4 = oldArr.get(k).data4;
                                                oldItem.data8 = oldArr.get(k).data8;
                                                oldItem.regDate = oldArr.get(k).regDate;
                                                sqliteProc.setSchUpdateNew(oldItem);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.substring(0, 4).equals(matchDate)) {
                                                oldArr.get(k).idx = newArr.get(i).idx;
                                                oldArr.get(k).schIdx = newArr.get(i).schIdx;
                                                sqliteProc.setSchAllUpdate(oldArr.get(k));
                                                break;
                                            }
                                        }
                                    } else {//해당 idx 케린더 이벤트 삭제
                                        sqliteProc.schItemDelete(newArr.get(i).idx);
                                    }
                                }
                            }
                        } else if (calendarItem.eventFlag.equals("DATE")) {
                            // Same rule on exact start dates, except that isMate also latches when
                            // dateCompare(currentDate, start) returns 1, not only on an equal
                            // date.
                            boolean isMate = false;
                            for (int i = 0; i < newArr.size(); i++) {
                                if (currentDate.equals(newArr.get(i).eventStartDate)) {
                                    isMate = true;
                                }
                                if (CommonUtil.dateCompare(currentDate, newArr.get(i).eventStartDate) == 1) {
                                    isMate = true;
                                }
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.equals(newArr.get(i).eventStartDate)) {
                                        matchDate = newArr.get(i).eventStartDate;
                                        break;
                                    }
                                }
                                if (isMate) {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.equals(matchDate)) {
                                                CalendarItem oldItem = new CalendarItem();
                                                oldItem.memoAdd = oldArr.get(k).memoAdd;
                                                oldItem.memoIdx = oldArr.get(k).memoIdx;
                                                oldItem.locationYn = oldArr.get(k).locationYn;
                                                oldItem.photoYn = oldArr.get(k).photoYn;
                                                oldItem.linkYn = oldArr.get(k).linkYn;
                                                oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                                oldItem.checkYn = oldArr.get(k).checkYn;
                                                oldItem.idx = newArr.get(i).idx;
                                                oldItem.data1 = oldArr.get(k).data1;
                                                oldItem.data2 = oldArr.get(k).data2;
                                                oldItem.data3 = oldArr.get(k).data3;
                                                oldItem.data4 = oldArr.get(k).data4;
                                                oldItem.data8 = oldArr.get(k).data8;
                                                oldItem.regDate = oldArr.get(k).regDate;
                                                sqliteProc.setSchUpdateNew(oldItem);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.equals(matchDate)) {
                                                oldArr.get(k).idx = newArr.get(i).idx;
                                                oldArr.get(k).schIdx = newArr.get(i).schIdx;
                                                sqliteProc.setSchAllUpdate(oldArr.get(k));
                                                break;
                                            }
                                        }
                                    } else {//해당 idx 케린더 이벤트 삭제
                                        sqliteProc.schItemDelete(newArr.get(i).idx);
                                    }
                                }
                            }
                        } else {
                            // Every other flag uses the exact-date rule, with only equality
                            // latching isMate. Unmatched new rows before the latch are deleted
                            // here unless the group is WEEK, which the pass after this chain
                            // handles.
                            boolean isMate = false;
                            for (int i = 0; i < newArr.size(); i++) {
                                if (currentDate.equals(newArr.get(i).eventStartDate)) {
                                    isMate = true;
                                }
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.equals(newArr.get(i).eventStartDate)) {
                                        matchDate = newArr.get(i).eventStartDate;
                                        break;
                                    }
                                }
                                if (isMate) {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.equals(matchDate)) {
                                                CalendarItem oldItem = new CalendarItem();
                                                oldItem.memoAdd = oldArr.get(k).memoAdd;
                                                oldItem.memoIdx = oldArr.get(k).memoIdx;
                                                oldItem.locationYn = oldArr.get(k).locationYn;
                                                oldItem.photoYn = oldArr.get(k).photoYn;
                                                oldItem.linkYn = oldArr.get(k).linkYn;
                                                oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                                oldItem.checkYn = oldArr.get(k).checkYn;
                                                oldItem.idx = newArr.get(i).idx;
                                                oldItem.data1 = oldArr.get(k).data1;
                                                oldItem.data2 = oldArr.get(k).data2;
                                                oldItem.data3 = oldArr.get(k).data3;
                                                oldItem.data4 = oldArr.get(k).data4;
                                                oldItem.data8 = oldArr.get(k).data8;
                                                oldItem.regDate = oldArr.get(k).regDate;
                                                sqliteProc.setSchUpdateNew(oldItem);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.equals(matchDate)) {
                                                oldArr.get(k).idx = newArr.get(i).idx;
                                                oldArr.get(k).schIdx = newArr.get(i).schIdx;
                                                sqliteProc.setSchAllUpdate(oldArr.get(k));
                                                break;
                                            }
                                        }
                                    } else {//해당 idx 케린더 이벤트 삭제
                                        //주간 반복은 제외
                                        if(calendarItem.eventFlag.equals("WEEK")==false) {
                                            sqliteProc.schItemDelete(newArr.get(i).idx);
                                        }
                                    }
                                }
                            }
                        }
                        // Weekly groups get a second pass. A dateCompare result of 1 latches
                        // isOver and a result of 2 skips the row. A new row is deleted only when
                        // it comes before the first result of 1 and its own result is not 2.
                        // Because the flag latches, every row after the first 1 is kept, even rows
                        // that compare as 0.
                        if(calendarItem.eventFlag.equals("WEEK")){
                            boolean isOver = false;
                            for(int i=0;i<newArr.size();i++){
                                int compare = CommonUtil.dateCompare(currentDate, newArr.get(i).eventStartDate);
                                if(compare==1){
                                    isOver = true;
                                }else if(compare==2){
                                    continue;
                                }
                                if(isOver==false){
                                    sqliteProc.schItemDelete(newArr.get(i).idx);
                                }
                            }
                            // The old rows get the same walk with isOver reset. Each old row
                            // before the latch whose start differs from the entered original start
                            // is written back through setSchedule under the new schIdx, carrying
                            // the new original start and end dates. The row object in oldArr is
                            // changed in place.
                            isOver = false;
                            for(int i=0;i<oldArr.size();i++){
                                int compare = CommonUtil.dateCompare(currentDate, oldArr.get(i).eventStartDate);
                                if(compare==1){
                                    isOver = true;
                                }else if(compare==2){
                                    continue;
                                }
                                if(isOver==false){
                                    if(CommonUtil.dateCompare(calendarInfo.oriEventStartDate, oldArr.get(i).eventStartDate)!=0) {
                                        CalendarItem updateItem = oldArr.get(i);
                                        updateItem.schIdx = schLastSchIdx;
                                        updateItem.oriEventStartDate = calendarInfo.oriEventStartDate;
                                        updateItem.oriEventEndDate = calendarInfo.oriEventEndDate;
                                        sqliteProc.setSchedule(updateItem);
                                    }
                                }
                            }
                        }
                        // newArr is reloaded because rows were deleted or overwritten above, and
                        // the cleanup must see the final set.
                        newArr.clear();
                        newArr = sqliteProc.getSchList("", "SCH", schLastSchIdx);
                        //해당 메모 삭제
                        for (int i = 0; i < memoArr.size(); i++) {
                            // A section memo is deleted when no remaining row points at its
                            // memoIdx. Its detail is read before deleteMemo because the content is
                            // still needed to find its images.
                            boolean isDel = true;
                            for (int k = 0; k < newArr.size(); k++) {
                                if (memoArr.get(i).memoIdx == newArr.get(k).memoIdx) {
                                    isDel = false;
                                    break;
                                }
                            }
                            if (isDel) {
                                MemoItem delMemo = sqliteProc.getMemoDetail(memoArr.get(i).memoIdx);
                                sqliteProc.deleteMemo(memoArr.get(i).memoIdx);
                                ArrayList<String> imgList = new ArrayList<>();
                                if(delMemo!=null) {
                                    Document doc = Jsoup.parse(delMemo.content);
                                    Elements ele = doc.getElementsByTag("img");

                                    for (Element img : ele) {
                                        String url = img.attr("src");
                                        // Images under the editor's built-in asset URL are never
                                        // collected, so those files are never deleted here.
                                        if(url.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){
                                            continue;
                                        }
                                        imgList.add(RichEditorSetting.urlToLocalPhoto(url));
                                    }
                                }
                                // A file is deleted only when nothing references it. The three
                                // counts are taken for the local path and, if they sum to 0, again
                                // for the getUrlPhotoPath form; only a total of 0 after both
                                // deletes the file.
                                for (int k = 0; k < imgList.size(); k++) {
                                    int photoCount = sqliteProc.getMemoPhotoCount(imgList.get(k));
                                    photoCount += sqliteProc.getMemoAddPhotoCount(imgList.get(k));
                                    photoCount += sqliteProc.getAddMemoPhotoCount(imgList.get(k));
                                    if(photoCount==0) {
                                        photoCount += sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        photoCount += sqliteProc.getMemoAddPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        photoCount += sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                    }

                                    if (photoCount==0) {
                                        CommonUtil.fileDelete(imgList.get(k));
                                    }
                                }
                            }
                        }

                        // Every add-memo key of the remaining rows is regrouped under that row's
                        // schIdx and remembered. An empty memoAdd splits into one empty key, which
                        // is passed on and listed too.
                        ArrayList<String> exAddIdxArr = new ArrayList<>();
                        for(int i=0;i<newArr.size();i++){
                            String[] arr = newArr.get(i).memoAdd.split(",");
                            for(int k=0;k<arr.length;k++){
                                sqliteProc.setSchAddMemoGroupUpdate(""+newArr.get(i).schIdx,arr[k]);
                                exAddIdxArr.add(arr[k]);
                            }
                        }

                        // Old add memos whose data1 is not among the remaining keys are deleted,
                        // and their images follow the same reference-count rule.
                        for(int i=0;i<addArr.size();i++){
                            boolean isMatch = false;
                            for(int k=0;k<exAddIdxArr.size();k++){
                                if(addArr.get(i).data1.equals(exAddIdxArr.get(k))){
                                    isMatch = true;
                                    break;
                                }
                            }
                            if(isMatch==false){
                                MemoAddItem addMemoItem = sqliteProc.getAddMemo(addArr.get(i).data1);
                                sqliteProc.deleteAddMemo(addArr.get(i).data1);
                                ArrayList<String> imgList = new ArrayList<>();
                                if(addMemoItem!=null) {
                                    Document doc = Jsoup.parse(addMemoItem.data4);
                                    Elements ele = doc.getElementsByTag("img");
                                    for (Element img : ele) {
                                        String url = img.attr("src");
                                        if(url.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){
                                            continue;
                                        }
                                        imgList.add(RichEditorSetting.urlToLocalPhoto(url));
                                    }
                                }
                                for (int k = 0; k < imgList.size(); k++) {
                                    int addPhotoCount = sqliteProc.getMemoPhotoCount(imgList.get(k));
                                    addPhotoCount += sqliteProc.getMemoAddPhotoCount(imgList.get(k));
                                    addPhotoCount += sqliteProc.getAddMemoPhotoCount(imgList.get(k));
                                    //local photo
                                    if(addPhotoCount==0) {
                                        addPhotoCount += sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        addPhotoCount += sqliteProc.getMemoAddPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        addPhotoCount += sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                    }
                                    if (addPhotoCount==0) {
                                        CommonUtil.fileDelete(imgList.get(k));
                                    }
                                }

                            }
                        }

                        setAlarmInfo(schLastSchIdx);
                        if (m_app != null) {
                            m_app.schDateUpdate = true;
                            m_app.mainReload = true;
                            m_app.schUpdateNewIdx = newIdx;
                            m_app.isCalendarReload = true;
                        }
                        //일일 일정의 경우 최신 으로 교체
                        if(calendarItem.eventFlag.equals("ONE_DAY")){
                            // For a one-day item with no row found for updateDate, the reload
                            // target falls back to the new group's schIdx.
                            if(newIdx==-1){
                                m_app.schUpdateNewIdx = newOneIdx;
                            }
                        }

                        // The old group id is the field lastSchIdx and the new one is
                        // schLastSchIdx, whereas type 1 passes the same schIdx for both.
                        setCalTypeUpdate(lastSchIdx, schLastSchIdx,schNotiType);
                        widgetUpdate();
                        // With sync, SyncUpdate gets the new group's schIdx, and this branch
                        // neither shows the toast nor calls finishProc.
                        if(isSync){
                            SyncUpdate(calendarItem, type, newOneIdx);
                        }else {
                            if (CommonUtil.nvl(data3).equals("") == false) {
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "NAVI_SYNC";
                                multiItem.data2 = "UPDATE";
                                multiItem.data3 = "" + calendarItem.schIdx;
                                multiItem.data4 = CommonUtil.dtCurrent();
                                sqliteProc.setMultiInfo(multiItem);
                            }
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                            circleProgressDismiss();
                            finishProc();
                        }
                    }
                }, 200);
            } else if (type == 3) {
                // Type 3 runs the same snapshot, rewrite, memo and cleanup sequence as type 2;
                // only the restore step below differs.
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //업데이트 시 기존 메모 키값
                        int memoIdx = calendarItem.memoIdx;
                        String addMemoIdxs = calendarItem.memoAdd;
                        //이벤트 유지를 위한
                        ArrayList<CalendarItem> oldArr = sqliteProc.getSchList("", "SCH", calendarItem.schIdx);
                        ArrayList<CalendarItem> memoArr = sqliteProc.getSectionMemo(calendarItem.schIdx);
                        //추가메모 유지를 위한
                        ArrayList<MemoAddItem> addArr = sqliteProc.getAddMemoSchIdx(Integer.toString(calendarItem.schIdx));

                        schUpdate(calendarInfo, 0);

                        // As in type 2, the highest schIdx is taken as the group schUpdate just
                        // wrote.
                        int schLastSchIdx = sqliteProc.getSchLastSchIdx();
                        ArrayList<CalendarItem> newArr = sqliteProc.getSchList("", "SCH", schLastSchIdx);

                        newIdx = sqliteProc.getUpdateNewIdx(schLastSchIdx, updateDate);
                        if(newIdx==0){
                            newIdx = -1;
                        }
                        newOneIdx = schLastSchIdx;

                        // eventIdArr grows here the same way as in type 2.
                        if(isSync){
                            for(int i=0;i<oldArr.size();i++){
                                CalendarItem eventIdItem = new CalendarItem();
                                eventIdItem.data3 = oldArr.get(i).data3;
                                eventIdItem.eventStartDate = oldArr.get(i).eventStartDate;
                                eventIdArr.add(eventIdItem);
                            }
                        }

                        //메모 동일한 날짜에 업데이트
                        for (int i = 0; i < newArr.size(); i++) {
                            int updMemoIdx = -1;
                            for (int k = 0; k < memoArr.size(); k++) {
                                if (memoArr.get(k).eventStartDate.equals(newArr.get(i).eventStartDate)) {
                                    updMemoIdx = memoArr.get(k).memoIdx;
                                    break;
                                }
                            }
                            if (updMemoIdx > -1) {
                                sqliteProc.setSchMemoIdx(newArr.get(i).idx, updMemoIdx);
                            } else {//기존 메모가 있는경우 복사
                                if (memoIdx > 0) {
                                    MemoItem memo = sqliteProc.getMemoDetail(memoIdx);
                                    memo.content = memo.content.replaceAll("'","''");
                                    sqliteProc.setMemo(memo);
                                    int lastIndex = sqliteProc.getMemoLastIdx();
                                    sqliteProc.setSchMemoIdx(newArr.get(i).idx,lastIndex);
                                }
                            }
                        }
                        //새로변경된 추가메모 동일한 날짜에 업데이트 /기존 추가메모 중 동일한 날짜에 모두 메모 업데이트
                        for (int i = 0; i < newArr.size(); i++) {
                            String newAddMemoIdxs = "";
                            for (int k = 0; k < addArr.size(); k++) {
                                if (addArr.get(k).data12.equals(newArr.get(i).eventStartDate)) {
                                    if (CommonUtil.nvl(newAddMemoIdxs).equals("") == false) {
                                        newAddMemoIdxs += ",";
                                    }
                                    newAddMemoIdxs += addArr.get(k).data1;
                                }
                            }
                            if (CommonUtil.nvl(newAddMemoIdxs).equals("") == false) {
                                sqliteProc.setSchAddMemoUpdate(newArr.get(i).idx, newAddMemoIdxs);
                            }else{
                                //추가메모 복사
                                if(CommonUtil.nvl(addMemoIdxs).equals("")==false){
                                    String[] arr = addMemoIdxs.split(",");
                                    String updAddMemoIdxs = "";
                                    for(int k=0;k<arr.length;k++){
                                        MemoAddItem memoItem = sqliteProc.getAddMemo(arr[k]);
                                        memoItem.data1 = newArr.get(i).idx+"_"+(k+1);
                                        memoItem.data2 = ""+newArr.get(i).idx;
                                        memoItem.data12 = newArr.get(i).eventStartDate;
                                        memoItem.data13 = ""+newArr.get(i).schIdx;
                                        memoItem.data4 = memoItem.data4.replaceAll("'","''");
                                        sqliteProc.setAddMemo(memoItem);

                                        if(CommonUtil.nvl(updAddMemoIdxs).equals("")==false){
                                            updAddMemoIdxs+=",";
                                        }
                                        updAddMemoIdxs+=memoItem.data1;
                                    }
                                    if(newArr.get(i).idx>0){
                                        sqliteProc.setSchAddMemoUpdate(newArr.get(i).idx,updAddMemoIdxs);
                                    }
                                }
                            }
                        }

                        // Unlike type 2, there is no split around currentDate and nothing is
                        // deleted. Every new row whose month has an old row takes that old row's
                        // kept fields, and unmatched rows stay as schUpdate wrote them. There is
                        // no separate WEEK pass.
                        if (calendarItem.eventFlag.equals("DAY")) {
                            for (int i = 0; i < newArr.size(); i++) {
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.substring(0, 7).equals(newArr.get(i).eventStartDate.substring(0, 7))) {
                                        matchDate = newArr.get(i).eventStartDate.substring(0, 7);
                                        break;
                                    }
                                }
                                if (matchDate.equals("") == false) {
                                    for (int k = 0; k < oldArr.size(); k++) {
                                        if (oldArr.get(k).eventStartDate.substring(0, 7).equals(matchDate)) {
                                            CalendarItem oldItem = new CalendarItem();
                                            oldItem.memoAdd = oldArr.get(k).memoAdd;
                                            oldItem.memoIdx = oldArr.get(k).memoIdx;
                                            oldItem.locationYn = oldArr.get(k).locationYn;
                                            oldItem.photoYn = oldArr.get(k).photoYn;
                                            oldItem.linkYn = oldArr.get(k).linkYn;
                                            oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                            oldItem.checkYn = oldArr.get(k).checkYn;
                                            oldItem.idx = newArr.get(i).idx;
                                            oldItem.data1 = oldArr.get(k).data1;
                                            oldItem.data2 = oldArr.get(k).data2;
                                            oldItem.data3 = oldArr.get(k).data3;
                                            oldItem.data4 = oldArr.get(k).data4;
                                            oldItem.data8 = oldArr.get(k).data8;
                                            oldItem.regDate = oldArr.get(k).regDate;
                                            sqliteProc.setSchUpdateNew(oldItem);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (calendarItem.eventFlag.equals("DAY_YEAR")) {
                            // Yearly version of the rule above, matched on the year prefix.
                            for (int i = 0; i < newArr.size(); i++) {
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.substring(0, 4).equals(newArr.get(i).eventStartDate.substring(0, 4))) {
                                        matchDate = newArr.get(i).eventStartDate.substring(0, 4);
                                        break;
                                    }
                                }
                                if (matchDate.equals("") == false) {
                                    for (int k = 0; k < oldArr.size(); k++) {
                                        if (oldArr.get(k).eventStartDate.substring(0, 4).equals(matchDate)) {
                                            CalendarItem oldItem = new CalendarItem();
                                            oldItem.memoAdd = oldArr.get(k).memoAdd;
                                            oldItem.memoIdx = oldArr.get(k).memoIdx;
                                            oldItem.locationYn = oldArr.get(k).locationYn;
                                            oldItem.photoYn = oldArr.get(k).photoYn;
                                            oldItem.linkYn = oldArr.get(k).linkYn;
                                            oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                            oldItem.checkYn = oldArr.get(k).checkYn;
                                            oldItem.idx = newArr.get(i).idx;
                                            oldItem.data1 = oldArr.get(k).data1;
                                            oldItem.data2 = oldArr.get(k).data2;
                                            oldItem.data3 = oldArr.get(k).data3;
                                            oldItem.data4 = oldArr.get(k).data4;
                                            oldItem.data8 = oldArr.get(k).data8;
                                            oldItem.regDate = oldArr.get(k).regDate;
                                            sqliteProc.setSchUpdateNew(oldItem);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Other flags match on the exact start date, and unmatched rows are
                            // left alone.
                            for (int i = 0; i < newArr.size(); i++) {
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.equals(newArr.get(i).eventStartDate)) {
                                        matchDate = newArr.get(i).eventStartDate;
                                        break;
                                    }
                                }
                                if (matchDate.equals("") == false) {
                                    for (int k = 0; k < oldArr.size(); k++) {
                                        if (oldArr.get(k).eventStartDate.equals(matchDate)) {
                                            CalendarItem oldItem = new CalendarItem();
                                            oldItem.memoAdd = oldArr.get(k).memoAdd;
                                            oldItem.memoIdx = oldArr.get(k).memoIdx;
                                            oldItem.locationYn = oldArr.get(k).locationYn;
                                            oldItem.photoYn = oldArr.get(k).photoYn;
                                            oldItem.linkYn = oldArr.get(k).linkYn;
                                            oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                            oldItem.checkYn = oldArr.get(k).checkYn;
                                            oldItem.idx = newArr.get(i).idx;
                                            oldItem.data1 = oldArr.get(k).data1;
                                            oldItem.data2 = oldArr.get(k).data2;
                                            oldItem.data3 = oldArr.get(k).data3;
                                            oldItem.data4 = oldArr.get(k).data4;
                                            oldItem.data8 = oldArr.get(k).data8;
                                            oldItem.regDate = oldArr.get(k).regDate;
                                            sqliteProc.setSchUpdateNew(oldItem);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The reload happens before cleanup so memos are judged against the final
                        // rows.
                        newArr.clear();
                        newArr = sqliteProc.getSchList("", "SCH", schLastSchIdx);
                        //해당 메모 삭제
                        for (int i = 0; i < memoArr.size(); i++) {
                            boolean isDel = true;
                            for (int k = 0; k < newArr.size(); k++) {
                                if (memoArr.get(i).memoIdx == newArr.get(k).memoIdx) {
                                    isDel = false;
                                    break;
                                }
                            }
                            if (isDel) {
                                MemoItem delMemo = sqliteProc.getMemoDetail(memoArr.get(i).memoIdx);
                                sqliteProc.deleteMemo(memoArr.get(i).memoIdx);
                                ArrayList<String> imgList = new ArrayList<>();
                                if(delMemo!=null) {
                                    Document doc = Jsoup.parse(delMemo.content);
                                    Elements ele = doc.getElementsByTag("img");
                                    for (Element img : ele) {
                                        String url = img.attr("src");
                                        if(url.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){
                                            continue;
                                        }
                                        imgList.add(RichEditorSetting.urlToLocalPhoto(url));
                                    }
                                }
                                for (int k = 0; k < imgList.size(); k++) {
                                    int photoCount = sqliteProc.getMemoPhotoCount(imgList.get(k));
                                    photoCount += sqliteProc.getMemoAddPhotoCount(imgList.get(k));
                                    photoCount += sqliteProc.getAddMemoPhotoCount(imgList.get(k));
                                    if (photoCount==0) {
                                        photoCount += sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        photoCount += sqliteProc.getMemoAddPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        photoCount += sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                    }
                                    if(photoCount==0) {
                                        CommonUtil.fileDelete(imgList.get(k));
                                    }
                                }
                            }
                        }

                        ArrayList<String> exAddIdxArr = new ArrayList<>();
                        for(int i=0;i<newArr.size();i++){
                            String[] arr = newArr.get(i).memoAdd.split(",");
                            for(int k=0;k<arr.length;k++){
                                sqliteProc.setSchAddMemoGroupUpdate(""+newArr.get(i).schIdx,arr[k]);
                                exAddIdxArr.add(arr[k]);
                            }
                        }

                        for(int i=0;i<addArr.size();i++){
                            boolean isMatch = false;
                            for(int k=0;k<exAddIdxArr.size();k++){
                                if(addArr.get(i).data1.equals(exAddIdxArr.get(k))){
                                    isMatch = true;
                                    break;
                                }
                            }
                            if(isMatch==false){
                                MemoAddItem addMemoItem = sqliteProc.getAddMemo(addArr.get(i).data1);
                                sqliteProc.deleteAddMemo(addArr.get(i).data1);
                                ArrayList<String> imgList = new ArrayList<>();
                                if(addMemoItem!=null) {
                                    Document doc = Jsoup.parse(addMemoItem.data4);
                                    Elements ele = doc.getElementsByTag("img");
                                    for (Element img : ele) {
                                        String url = img.attr("src");
                                        if(url.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){
                                            continue;
                                        }
                                        imgList.add(RichEditorSetting.urlToLocalPhoto(url));
                                    }
                                }
                                for (int k = 0; k < imgList.size(); k++) {
                                    int addPhotoCount = sqliteProc.getMemoPhotoCount(imgList.get(k));
                                    addPhotoCount += sqliteProc.getMemoAddPhotoCount(imgList.get(k));
                                    addPhotoCount += sqliteProc.getAddMemoPhotoCount(imgList.get(k));
                                    //local photo
                                    if(addPhotoCount==0) {
                                        addPhotoCount += sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        addPhotoCount += sqliteProc.getMemoAddPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        addPhotoCount += sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                    }
                                    if (addPhotoCount==0) {
                                        CommonUtil.fileDelete(imgList.get(k));
                                    }
                                }

                            }
                        }

                        setAlarmInfo(schLastSchIdx);
                        if (m_app != null) {
                            m_app.schDateUpdate = true;
                            m_app.mainReload = true;
                            m_app.schUpdateNewIdx = newIdx;
                            m_app.isCalendarReload = true;
                        }
                        //일일 일정의 경우 최신 으로 교체
                        if(calendarItem.eventFlag.equals("ONE_DAY")){
                            if(newIdx==-1){
                                m_app.schUpdateNewIdx = newOneIdx;
                            }
                        }

                        setCalTypeUpdate(lastSchIdx, schLastSchIdx,schNotiType);
                        widgetUpdate();
                        if(isSync){
                            SyncUpdate(calendarItem, type, newOneIdx);
                        }else {
                            if (CommonUtil.nvl(data3).equals("") == false) {
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "NAVI_SYNC";
                                multiItem.data2 = "UPDATE";
                                multiItem.data3 = "" + calendarItem.schIdx;
                                multiItem.data4 = CommonUtil.dtCurrent();
                                sqliteProc.setMultiInfo(multiItem);
                            }
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                            circleProgressDismiss();
                            finishProc();
                        }
                    }
                }, 200);
            } else if (type==4){//일지와 복사인경우(지난 일지 복사)
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSchMemoCopySave(calendarInfo);
                    }
                }, 200);
            }else if (type==5){//일정을 반복 일정으로 변경
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSchEventFlagChange(calendarInfo);
                    }
                }, 200);
            }
        }else {
            // Only new schedules reach this branch.
            if(type==100){
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSchSave(calendarInfo);
                    }
                }, 200);
            }else if(type==200){
                if(isSync){
                    // The progress view is shown only when multiSaveStart is set, but
                    // setMultiSchSave is scheduled either way.
                    if(multiSaveStart) {
                        syncProgressShow();
                        setProgressMsg(getResources().getString(R.string.sync_step_item1));
                    }
                }else {
                    if(multiSaveStart) {
                        circleProgressShow();
                    }
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setMultiSchSave(calendarInfo);
                    }
                }, 200);

            }else {
                //일정 내용 이동
                calendarInfo.data4 = "N";
                // data4 was just set to "N", replacing the data4 value copied earlier. Title and
                // comment extras are added only when non-blank, and multiSelectDate is sent as a
                // Serializable extra.
                Intent intent = new Intent(SchEditActivity.this, MemoEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("item", calendarInfo);
                intent.putExtra("flag", "sch");
                if(CommonUtil.nvl(et_title.getText().toString()).equals("")==false){
                    intent.putExtra("title", et_title.getText().toString());
                }
                if(CommonUtil.nvl(et_comment.getText().toString()).equals("")==false){
                    intent.putExtra("comment", et_comment.getText().toString());
                }
                intent.putExtra("tagIdx",tagIdx);
                intent.putExtra("tag",tag);
                intent.putExtra("tagColor",tagColor);
                intent.putExtra("tagTextColor",tagTextColor);
                intent.putExtra("schNotiType",schNotiType);
                intent.putExtra("calendarTouchFlag",calendarTouchFlag);
                intent.putExtra("multiSelectDate",multiSelectDate);
                // The result comes back through launcher_MemoEdit; the empty hint is hidden once
                // the editor is launched.
                launcher_MemoEdit.launch(intent);
                tv_empty.setVisibility(View.GONE);
            }
        }
    }
}
