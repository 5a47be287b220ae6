package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for creating or editing a schedule. Saved rows go through SQLiteProc, and related reload
 * flags are set on SchMemoApplication.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;

    private CalendarItem calendarItem = null;

    private boolean isNoti = false;//알림 팝업에서 이동한 경우 이동후 처리.
    private boolean isSync = false;//동기화된 일정인지

    private String data3 = "";//동기화된 메모 고유값

    private LinearLayout ll_name_filter, ll_name_filter_item;
    private TextView tv_name_filter_close;
    private EditText et_title, et_comment;

    private int tagIdx = 0;
    private String tagColor = "";
    private String tagTextColor = "";
    private String tag = "";
    private String schNotiType = "";

    private boolean isAutocomplete = false;
    private String syncMemo = "";
    private int syncInsertIdx = 0;

    private int type = 0;

    private CalendarItem item = null;

    /**
     * Saves a copy of a schedule into the calendarItem field, not into the item parameter. Title,
     * comment and tag come from the screen's inputs and fields. Dates, repeat, alarm settings and
     * data5–data10 except data8 come from item. memoIdx is not copied from item, so the value
     * calendarItem already holds decides which branch runs. calendarItem and item must be
     * non-null.
     */
    private void setSchMemoCopySave(CalendarItem item){

        calendarItem.tagIdx = this.tagIdx;
        calendarItem.title = CommonUtil.nvl(et_title.getText().toString());
        calendarItem.tag = tag;
        calendarItem.tagColor = tagColor;
        calendarItem.tagTextColor = tagTextColor;
        calendarItem.comment = CommonUtil.nvl(et_comment.getText().toString());
        calendarItem.eventStartTime = item.eventStartTime;
        calendarItem.eventEndTime = item.eventEndTime;
        calendarItem.eventWeek = item.eventWeek;
        calendarItem.repeat_yn = item.repeat_yn;
        calendarItem.eventStartDate = item.eventStartDate;
        calendarItem.eventEndDate = item.eventEndDate;
        calendarItem.oriEventStartDate = item.oriEventStartDate;
        calendarItem.oriEventEndDate = item.oriEventEndDate;
        calendarItem.eventFlag = item.eventFlag;
        calendarItem.startAlarmYn = item.startAlarmYn;
        calendarItem.startAlarmBefore = item.startAlarmBefore;
        calendarItem.startAlarmRepeatYn = item.startAlarmRepeatYn;
        calendarItem.startAlarmRepeatMinute = item.startAlarmRepeatMinute;
        calendarItem.startAlarmRepeatCount = item.startAlarmRepeatCount;
        calendarItem.endAlarmYn = item.endAlarmYn;
        calendarItem.endAlarmBefore = item.endAlarmBefore;
        calendarItem.endAlarmRepeatYn = item.endAlarmRepeatYn;
        calendarItem.endAlarmRepeatMinute = item.endAlarmRepeatMinute;
        calendarItem.endAlarmRepeatCount = item.endAlarmRepeatCount;
        calendarItem.beforeAlarmYn = item.beforeAlarmYn;
        calendarItem.beforeAlarmType = item.beforeAlarmType;
        calendarItem.beforeAlarmTime = item.beforeAlarmTime;
        calendarItem.calNotiYn = item.calNotiYn;
        calendarItem.regDate = CommonUtil.dtCurrent();
        calendarItem.checkYn = 0;
        calendarItem.data5 = item.data5;
        calendarItem.data6 = item.data6;
        calendarItem.data7 = item.data7;
        calendarItem.data9 = item.data9;
        calendarItem.data10 = item.data10;

        // memo is only dereferenced inside the memoIdx > 0 branch, so a lookup for an unlinked
        // schedule is never used.
        MemoItem memo = sqliteProc.getMemoDetail(calendarItem.memoIdx);

        // The copy starts with data1–data3 empty and data4 set to "N" instead of inheriting the
        // values from calendarItem.
        calendarItem.data1 = "";
        calendarItem.data2 = "";
        calendarItem.data3 = "";
        calendarItem.data4 = "N";

        // A linked memo is copied along with its photo files, and the new memo is passed to the
        // save call. The else branch saves the schedule alone with a null memo.
        if(calendarItem.memoIdx > 0){//연결된 메모가있는경우기때문에 메모에 연결

            String content = memo.content;
            try{
                // If the editor replacement throws, the raw stored content is used unchanged.
                content = RichEditorSetting.richEditContentReplace(this, content);
            }catch (Exception e){}
            ArrayList<String> photoList = new ArrayList<String>();
            Document doc = Jsoup.parse(content);
            Elements elements;
            elements = doc.getElementsByTag("img");
            for(Element el : elements) {
                String imgPath = el.attr("src");
                // Images served from the editor's asset URL are not local files, so they are
                // skipped here and again in schAddPhotoInsert.
                if(imgPath.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){//에셋폴더일경우 제외처리
                }else{
                    photoList.add(RichEditorSetting.urlToLocalPhoto(imgPath));
                }
            }

            for(int i=0;i<photoList.size();i++){
                try{
                    String path = photoList.get(i);
                    File f = new File(path);
                    f.getName();
                    // exp[1] is the text after the first dot. "a.b.jpg" yields "b". A name with no
                    // dot throws, and the catch at the end of this iteration skips only that
                    // photo.
                    String[] exp = f.getName().split("[.]");
                    // New name is epoch seconds, then the 1-based photo index, then the extension.
                    // For example, time "1000", i=0 and "jpg" give "10001.jpg". Adding the index
                    // keeps names distinct within the same second.
                    String time = System.currentTimeMillis()/1000+"";
                    String setName = time+""+(i+1)+"."+exp[1];
                    String cPath = path.replaceAll(f.getName(), setName);
                    File copyFile = new File(path);

                    try {
                        FileInputStream inFs = new FileInputStream(copyFile);
                        FileOutputStream outFs = new FileOutputStream(cPath);
                        byte[] buf = new byte[1024];
                        int readLen = 0;
                        // Copies in 1024-byte chunks until read returns -1. A failure is only
                        // printed, and the loop goes on to the URL rewrite below.
                        while((readLen = inFs.read(buf, 0, 1024)) != -1) {
                            outFs.write(buf, 0, readLen);
                        }
                        outFs.close();
                        inFs.close();
                    } catch(Exception e) {
                        try {
                            e.printStackTrace();
                        }catch (Exception ex){}
                    }

                    try{
                        // The URL in the content is only rewritten when the source file exists, so
                        // a missing photo keeps its old reference.
                        if(copyFile.isFile()){
                            content = content.replaceAll(RichEditorSetting.getUrlPhotoPath(path), RichEditorSetting.getUrlPhotoPath(cPath));
                        }
                    }catch (Exception e){}

                }catch (Exception e){}
            }

            // Single quotes are doubled before storage. From here on, memoItem, syncMemo and the
            // photo scan in schAddPhotoInsert all receive this escaped form.
            content = content.replaceAll("'","''");

            MemoItem memoItem = new MemoItem();
            memoItem.title = calendarItem.title;
            memoItem.content = content;
            memoItem.tag = "";
            memoItem.tagColor = "";
            memoItem.tagTextColor = "";
            memoItem.tagIdx = 0;
            memoItem.favoriteYn = 0;
            memoItem.textColor = memo.textColor;
            memoItem.bgColor = memo.bgColor;
            memoItem.capture = "";
            memoItem.memoYn = 0;
            memoItem.pTagIdx = 0;
            memoItem.regDate = CommonUtil.dtCurrent();
                    try{
                        // Plain-text form of the content for data1. Tags are stripped and "&nbsp;"
                        // is removed, so "<p>hi&nbsp;</p>" becomes "hi". If this throws, data1 is
                        // left unset.
                        memoItem.data1 = content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "").replaceAll("&nbsp;","");
                    }catch (Exception e){}
                    // Kept for SyncInsert, which runs below when isSync is set.
                    syncMemo = CommonUtil.nvl(content);



            int result = -1;
            // eventFlag must be non-null. A value other than the six handled leaves result at -1,
            // and the save-fail branch runs.
            if(calendarItem.eventFlag.equals("ONE_DAY")) {//하루일정
                result = CommonUtil.setSchOneday(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , memoItem
                        , false
                );
            }else if(calendarItem.eventFlag.equals("WEEK")) {//주간일정
                result = CommonUtil.setSchWeek(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , memoItem
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DAY")) {//요일일정
                result = CommonUtil.setSchDay(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , memoItem
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DAY_YEAR")) {//연일정
                // data6 equal to "1" selects setSchDayLunarYear. Any other value, including null,
                // falls through to setSchDayYear.
                if(CommonUtil.nvl(calendarItem.data6).equals("1")){
                    result = CommonUtil.setSchDayLunarYear(
                            calendarItem
                            , calendarItem.tag
                            , 0
                            , calendarItem.tagIdx
                            , calendarItem.title
                            , calendarItem.tagColor
                            , calendarItem.tagTextColor
                            , ""
                            , calendarItem.comment
                            , calendarItem.locationYn
                            , calendarItem.photoYn
                            , calendarItem.linkYn
                            , calendarItem.checkboxYn
                            , sqliteProc
                            , memoItem
                            , false
                    );
                }else{
                    result = CommonUtil.setSchDayYear(
                            calendarItem
                            , calendarItem.tag
                            , 0
                            , calendarItem.tagIdx
                            , calendarItem.title
                            , calendarItem.tagColor
                            , calendarItem.tagTextColor
                            , ""
                            , calendarItem.comment
                            , calendarItem.locationYn
                            , calendarItem.photoYn
                            , calendarItem.linkYn
                            , calendarItem.checkboxYn
                            , sqliteProc
                            , memoItem
                            , false
                    );
                }
            }else if(calendarItem.eventFlag.equals("SECTION")) {//기간일정
                result = CommonUtil.setSchSction(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , memoItem
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DATE")) {//날짜일정
                result = CommonUtil.setSchDate(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , memoItem
                        , false
                );
            }

            // Read right after the save, on the assumption that the last schedule index is the row
            // just written. The photo rows, alarm info and sync index below are all keyed on it,
            // so this read must stay after the save call.
            int schLastIdx = sqliteProc.getSchLastSchIdx();

            // Uses the content whose image URLs already point at the copied files, so the photo
            // rows name the copies.
            schAddPhotoInsert(content, schLastIdx);

            setAlarmInfo(schLastIdx);//노티 알림정보 업데이트
            if (isSync) {
                syncInsertIdx = schLastIdx;
            }
            // Only a result of 1 counts as success. The reload flags, shape record and widget
            // refresh happen only then.
            if (result == 1) {
                // Flags let other screens reload their schedule data. m_app may be null, in which
                // case they are skipped.
                if (m_app != null) {
                    m_app.schDateUpdate = true;
                    m_app.mainReload = true;
                    m_app.isCalendarReload = true;
                    m_app.schUpdateNewIdx =-1;
                }
                // Stores schNotiType against the new schedule index, with all unused slots set to
                // empty strings.
                MultiItem multiItem = new MultiItem();
                multiItem.data1 = "TYPE";
                multiItem.data2 = "TYPE_SHAPE";
                multiItem.data3 = (schLastIdx)+"";
                multiItem.data4 = schNotiType;
                multiItem.data5 = "";
                multiItem.data6 = "";
                multiItem.data7 = "";
                multiItem.data8 = "";
                multiItem.data9 = "";
                multiItem.data10 = "";
                multiItem.data11 = "";
                multiItem.data12 = "";
                multiItem.data13 = "";
                multiItem.data14 = "";
                multiItem.data15 = "";
                multiItem.data16 = "";
                multiItem.data17 = "";
                multiItem.data18 = "";
                multiItem.data19 = "";
                multiItem.data20 = "";
                sqliteProc.setMultiInfo4(multiItem);

                widgetUpdate();//위젯 업데이트.
                // In the sync path, SyncInsert takes over. This method neither dismisses the
                // progress nor finishes the screen there.
                if (isSync) {
                    SyncInsert();//동기화 수행
                } else {
                    // A non-empty data3 with type other than 4 queues a MEMO_UPDATE sync record
                    // stamped with the current time.
                    if (!CommonUtil.nvl(data3).equals("") && type != 4) {
                        //동기화된 데이터이므로 동기화작업.
                        MultiItem sync3 = new MultiItem();
                        sync3.data1 = "NAVI_SYNC";
                        sync3.data2 = "MEMO_UPDATE";
                        sync3.data3 = data3;
                        sync3.data4 = CommonUtil.dtCurrent();//등록후 동기화데이터 업데이트
                        sqliteProc.setMultiInfo(sync3);
                    }
                    circleProgressDismiss();
                    finishProc();
                }
            } else {
                CommonUtil.showToast(this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
                // Failure dismisses whichever progress indicator the current mode shows: the sync
                // one when isSync is set, the circle one otherwise.
                if (isSync) {
                    syncProgressDismiss();
                } else {
                    circleProgressDismiss();
                }
            }

        }else{
            // Same flow as the linked-memo branch, but with a null memo and no photo rows. An
            // unhandled eventFlag leaves result at 0 and is treated as a failure.
            int result = 0;
            if(calendarItem.eventFlag.equals("ONE_DAY")) {//하루일정
                result = CommonUtil.setSchOneday(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , null
                        , false
                );
            }else if(calendarItem.eventFlag.equals("WEEK")) {//주간일정
                result = CommonUtil.setSchWeek(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , null
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DAY")) {//요일일정
                result = CommonUtil.setSchDay(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , null
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DAY_YEAR")) {//연일정
                if(CommonUtil.nvl(calendarItem.data6).equals("1")){
                    result = CommonUtil.setSchDayLunarYear(
                            calendarItem
                            , calendarItem.tag
                            , 0
                            , calendarItem.tagIdx
                            , calendarItem.title
                            , calendarItem.tagColor
                            , calendarItem.tagTextColor
                            , ""
                            , calendarItem.comment
                            , calendarItem.locationYn
                            , calendarItem.photoYn
                            , calendarItem.linkYn
                            , calendarItem.checkboxYn
                            , sqliteProc
                            , null
                            , false
                    );
                }else{
                    result = CommonUtil.setSchDayYear(
                            calendarItem
                            , calendarItem.tag
                            , 0
                            , calendarItem.tagIdx
                            , calendarItem.title
                            , calendarItem.tagColor
                            , calendarItem.tagTextColor
                            , ""
                            , calendarItem.comment
                            , calendarItem.locationYn
                            , calendarItem.photoYn
                            , calendarItem.linkYn
                            , calendarItem.checkboxYn
                            , sqliteProc
                            , null
                            , false
                    );
                }
            }else if(calendarItem.eventFlag.equals("SECTION")) {//기간일정
                result = CommonUtil.setSchSction(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , null
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DATE")) {//날짜일정
                result = CommonUtil.setSchDate(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , null
                        , false
                );
            }

            int schLastIdx = sqliteProc.getSchLastSchIdx();

            setAlarmInfo(schLastIdx);//노티 알림정보 업데이트
            if (isSync) {
                syncInsertIdx = schLastIdx;
            }
            if (result == 1) {
                if (m_app != null) {
                    m_app.schDateUpdate = true;
                    m_app.mainReload = true;
                    m_app.isCalendarReload = true;
                    m_app.schUpdateNewIdx =-1;
                }
                MultiItem multiItem = new MultiItem();
                multiItem.data1 = "TYPE";
                multiItem.data2 = "TYPE_SHAPE";
                multiItem.data3 = (schLastIdx)+"";
                multiItem.data4 = schNotiType;
                multiItem.data5 = "";
                multiItem.data6 = "";
                multiItem.data7 = "";
                multiItem.data8 = "";
                multiItem.data9 = "";
                multiItem.data10 = "";
                multiItem.data11 = "";
                multiItem.data12 = "";
                multiItem.data13 = "";
                multiItem.data14 = "";
                multiItem.data15 = "";
                multiItem.data16 = "";
                multiItem.data17 = "";
                multiItem.data18 = "";
                multiItem.data19 = "";
                multiItem.data20 = "";
                sqliteProc.setMultiInfo4(multiItem);

                widgetUpdate();//위젯 업데이트.
                if (isSync) {
                    SyncInsert();//동기화 수행
                } else {
                    if (!CommonUtil.nvl(data3).equals("") && type != 4) {
                        //동기화된 데이터이므로 동기화작업.
                        MultiItem sync3 = new MultiItem();
                        sync3.data1 = "NAVI_SYNC";
                        sync3.data2 = "MEMO_UPDATE";
                        sync3.data3 = data3;
                        sync3.data4 = CommonUtil.dtCurrent();//등록후 동기화데이터 업데이트
                        sqliteProc.setMultiInfo(sync3);
                    }
                    circleProgressDismiss();
                    finishProc();
                }
            } else {
                CommonUtil.showToast(this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
                if (isSync) {
                    syncProgressDismiss();
                } else {
                    circleProgressDismiss();
                }
            }

        }

    }

    /**
     * Adds one photo row per non-asset img tag in content, in document order. Duplicate sources
     * give duplicate rows. Content with no images adds nothing.
     */
    private void schAddPhotoInsert(String content, int schIdx){

        ArrayList<String> photoList = new ArrayList<String>();
        Document doc = Jsoup.parse(content);
        Elements elements;
        elements = doc.getElementsByTag("img");
        for(Element el : elements){
            String imgPath = el.attr("src");
            if(imgPath.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){//에셋폴더일경우 제외처리
            }else{
                photoList.add(RichEditorSetting.urlToLocalPhoto(imgPath));
            }
        }

        for(int i=0;i<photoList.size();i++){
            sqliteProc.setSchPhoto(schIdx, photoList.get(i), "", "", "", "", "");
        }
    }

    /**
     * When the screen was opened from a notification popup, MainActivity is started before
     * finishing. The zero transition suppresses the close animation.
     */
    private void finishProc(){
        if(!isNoti) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Records a title/comment pair for autocomplete. An empty title does nothing. Any exception is
     * swallowed, so a failure here never blocks the caller.
     */
    private void setTitleAutoFilter(String title, String comment){
        try{

            if(CommonUtil.nvl(title).equals("")){
                return;
            }

            // Quotes in the comment are doubled before both the count query and the insert, so
            // both use the same form.
            comment = CommonUtil.nvl(comment).replaceAll("'", "''");
            int autoCheck = sqliteProc.getTitleAutoFilterCount(CommonUtil.nvl(title), CommonUtil.nvl(comment));
            // Inserts only when no matching entry exists, so repeated saves do not add duplicates.
            if(autoCheck == 0){
                //동일한 타이틀 쓰지않았을경우에만 타이틀입력.
                MultiItem info = new MultiItem();
                info.data1 = "INPUT_AUTO";
                info.data2 = "INPUT_AUTO_TITLE";
                info.data3 = CommonUtil.nvl(title);
                info.data4 = CommonUtil.nvl(comment);
                info.data5 = "";
                info.data6 = "";
                info.data7 = "";
                info.data8 = "";
                info.data9 = "";
                info.data10 = "";
                sqliteProc.setMultiInfo3(info);
            }
        }catch (Exception e){}
    }

    /**
     * Closes the suggestion list only when autocomplete is on, the panel is visible and it holds
     * items. The comment hint is restored at the same time. Exceptions are swallowed.
     */
    private void nameFilterClose(){
        try{
            if(isAutocomplete){
                if(ll_name_filter.getVisibility() == View.VISIBLE){
                    if(ll_name_filter_item != null){
                        if(ll_name_filter_item.getChildCount()>0){
                            ll_name_filter_item.removeAllViews();
                            tv_name_filter_close.setVisibility(View.GONE);
                            ll_name_filter.setVisibility(View.GONE);
                            et_comment.setHint(getResources().getString(R.string.comment_msg));
                        }
                    }
                }
            }
        }catch (Exception e){}
    }

}
