package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MemoMetaDataUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import pub.devrel.easypermissions.EasyPermissions;

public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private RelativeLayout rl_editor;
    private RichEditor rich_editor;
    private EditText et_title;
    private EditText et_comment;
    private TextView tv_memo_add1;
    private TextView tv_memo_add2;
    private TextView tv_memo_add3;

    private SQLiteProc sqliteProc;

    private String baseFontColor = "#4d4d4d";
    private String baseBgColor = "#ffffff";

    private CalendarItem calendarItem;
    private String tag = "";

    private ArrayList<String> multiSelectDate = new ArrayList<>();
    private ArrayList<Integer> multiSelectIdx = new ArrayList<>();
    private ArrayList<String> multiPhotoList = new ArrayList<>();

    private boolean multiSaveStart = false;
    private int multiDateCount = 0;
    private int multiInsertCount = 0;
    private boolean schMultiInsert = false;


    private int idx = 0;

    private int tagIdx = 0;
    private String tagColor = "";
    private String tagTextColor = "";
    private String inputEditText = "";
    private boolean isSaveLock = false;
    private String saveContent = "";

    private int isCheckBox = 0;
    private int isPhoto = 0;
    private int isLink = 0;
    private int isLocation = 0;
    private String memoAdd = "";

    private int memoLastIdx = 0;

    private ArrayList<String> delPhotoTemp = new ArrayList<>();
    private boolean isSync = false;
    private String syncTitle = "";
    private String syncComment = "";
    private String syncMemo = "";

    private int currentFontType = 0;

    private String saveMemoDarkModeYn = "";

    private String schNotiType = "";
    private boolean isOldMemo = false;

    /**
     * 선택한 날짜마다 일정을 각각 저장
     */
    private void setSchMultiMemoSaveAction(){

        // Each selected date becomes its own schedule. The same calendarItem is reused, so after
        // the loop it holds the last date's values. multiSaveStart is true only while the first
        // date is being saved.
        for(int i = 0;i < multiSelectDate.size();i++){
            if (i == 0){
                multiSaveStart = true;
            }else{
                multiSaveStart = false;
            }

            // Start and end are both set to this date, so every copy is a single-day entry on its
            // own date.
            calendarItem.eventStartDate = multiSelectDate.get(i);
            calendarItem.eventEndDate = multiSelectDate.get(i);
            calendarItem.oriEventStartDate = multiSelectDate.get(i);
            calendarItem.oriEventEndDate = multiSelectDate.get(i);

            setSchMultiMemoSaveProc(i);

        }

    }

    /**
     * Saves one schedule for the date at position i of multiSelectDate. i is added to the names of
     * copied photos, and when it equals multiDateCount - 1 the temporary photos are cleaned up.
     * The finishing steps run only once multiInsertCount reaches multiDateCount, so that count
     * must match the number of dates.
     */
    private void setSchMultiMemoSaveProc(int i){
        int result = 0;


        // The notice type and last tag are stored only when idx is 0, and only when the matching
        // UserManager flag is 0. Failures are ignored so the save still goes ahead.
        if (idx == 0){
            try {
                if (UserManager.getInstance().blockTypeSave == 0){
                    UserManager.getInstance().schNotiType = CommonUtil.nvl(schNotiType);

                    // commit() writes synchronously, so the value is on disk before the inserts
                    // that follow.
                    SharedPreferences pref = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("schNotiType", CommonUtil.nvl(schNotiType));
                    editor.commit();
                }
            }catch (Exception e){}
            try {
                if (UserManager.getInstance().lastTag == 0){
                    UserManager.getInstance().lastTagIdx = tagIdx;
                    SharedPreferences pref = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("lastTagIdx", tagIdx);
                    editor.commit();
                }
            }catch (Exception e){}
        }


        memoAdd = "";
        ArrayList<String> memoAddList = new ArrayList<String>();
        // Only add-item views that show text contribute their tag. The tags are joined with
        // commas, e.g. views 1 and 3 filled with tags "A" and "C" give "A,C".
        if(!tv_memo_add1.getText().toString().equals("")) memoAddList.add((String)tv_memo_add1.getTag());
        if(!tv_memo_add2.getText().toString().equals("")) memoAddList.add((String)tv_memo_add2.getTag());
        if(!tv_memo_add3.getText().toString().equals("")) memoAddList.add((String)tv_memo_add3.getTag());

        for(int ta = 0 ; ta < memoAddList.size() ; ta++){
            if(!memoAdd.equals("")){
                memoAdd += ",";
            }

            memoAdd += memoAddList.get(ta);
        }

        syncTitle = et_title.getText().toString();
        syncComment = CommonUtil.nvl(et_comment.getText().toString());

        if(rl_editor.getVisibility() == View.VISIBLE){
            // Single quotes are doubled (it's becomes it''s), and this doubled form is what ends
            // up in saveContent.
            String strHtml = rich_editor.getHtml().replaceAll("'", "''");
            String strHtmlSpace = strHtml;
            String strInputSpace = inputEditText;

            try {
                // Tags and &nbsp; are stripped on both sides so that only the visible text lengths
                // are compared. A regex failure leaves that side unstripped.
                strHtmlSpace = strHtmlSpace.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                try {
                    strHtmlSpace = strHtmlSpace.replaceAll("&nbsp;", "");
                }catch (Exception e){}
            }catch (Exception e){}

            try {
                strInputSpace = strInputSpace.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                strInputSpace = strInputSpace.replaceAll("&nbsp;", "");
            }catch (Exception e){}

            // If the visible lengths differ, inputEditText replaces the editor HTML, both in the
            // view and in what is saved. For example, editor text "abc" (3) against input "abcd"
            // (4) saves the input.
            if (CommonUtil.nvl(strHtmlSpace).length() != CommonUtil.nvl(strInputSpace).length()){
                rich_editor.setHtml(CommonUtil.nvl(inputEditText));
                strHtml = CommonUtil.nvl(inputEditText).replaceAll("'", "''");
            }

            saveContent = strHtml;


            // The meta tag with currentFontType is added only to memos that are not old. If that
            // call returns empty, the content falls back to the plain HTML.
            if (!isOldMemo){
                saveContent = MemoMetaDataUtil.insertMemoMetaTag(CommonUtil.nvl(strHtml), currentFontType, 0);

                if (CommonUtil.nvl(saveContent).equals("")){
                    saveContent = strHtml;
                }
            }

            saveContent = RichEditorSetting.getRichEditorPath(saveContent);
            // The _t1 variants of the check and marker icons are saved under their base image
            // names.
            saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
            saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
            saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            // &amp; is decoded last. That way "&amp;lt;" becomes the literal "&lt;" and not "<".
            saveContent = saveContent.replaceAll("&lt;", "<");
            saveContent = saveContent.replaceAll("&gt;", ">");
            saveContent = saveContent.replaceAll("&amp;", "&");

            try{
                Document doc = Jsoup.parse(saveContent);
                Elements list = doc.getElementsByTag("img");
                // Images outside the editor's asset path are user photos. Each one is copied once
                // per date so that every schedule owns its own file.
                for (Element temp : list) {
                    String imgSrc = temp.attr("src");

                    if (imgSrc.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){
                    }else {
                        //사진 복사, 정보 변경
                        String localPath = RichEditorSetting.urlToLocalPhoto(imgSrc);
                        try {
                            File rFile = new File(localPath);

                            rFile.getName();
                            String originalFileName = CommonUtil.nvl(rFile.getName());

                            // The name is split on dots, and the date index goes before the
                            // extension, e.g. "photo.jpg" with i = 2 gives "photo2.jpg". A name
                            // with no dot throws here, the outer catch absorbs it, and that
                            // image's src stays unchanged.
                            String[] fileNameInfo = originalFileName.split("[.]");

                            String newFileName = fileNameInfo[0] + "" + i + "." + fileNameInfo[1];
                            String newPath = localPath.replaceAll(rFile.getName(), newFileName);

                            File originFile = new File(localPath);
                            FileOutputStream outputStream = null;
                            FileInputStream fileInputStream = null;

                            try {
                                fileInputStream = new FileInputStream(originFile);
                                outputStream = new FileOutputStream(newPath);
                                int read = 0;
                                byte[] bytes = new byte[1024];

                                try {
                                    // The file is copied in 1024-byte chunks until read returns
                                    // -1.
                                    while ((read = fileInputStream.read(bytes, 0, 1024)) != -1) {
                                        outputStream.write(bytes, 0, read);
                                    }
                                    outputStream.close();
                                    fileInputStream.close();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }


                            try {
                                // The src is rewritten and the copy is recorded only if the
                                // original file exists. The copy goes into both delPhotoTemp and
                                // multiPhotoList.
                                if (originFile.isFile()){
                                    saveContent = saveContent.replaceAll(RichEditorSetting.getUrlPhotoPath(imgSrc), RichEditorSetting.getUrlPhotoPath(newPath));
                                    delPhotoTemp.add(newPath);
                                    multiPhotoList.add(newPath);
                                }
                            }catch (Exception e){}
                        }catch (Exception e){
                        }

                    }
                }
            }catch (Exception e){}


            // Tag, favorite and memo flags are fixed defaults here. The colors come from the base
            // font and background settings.
            MemoItem memoItem = new MemoItem();
            memoItem.title = et_title.getText().toString();
            memoItem.content = saveContent;
            memoItem.tag = "";
            memoItem.tagColor = "";
            memoItem.tagTextColor = "";
            memoItem.tagIdx = 0;
            memoItem.favoriteYn = 0;
            memoItem.textColor = baseFontColor;
            memoItem.bgColor = baseBgColor;
            memoItem.capture = "";
            memoItem.memoYn = 0;
            memoItem.pTagIdx = 0;
            memoItem.regDate = CommonUtil.dtCurrent();

            try {
                // data1 holds the tag-stripped text of the saved content.
                memoItem.data1 = saveContent.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                memoItem.data1 = memoItem.data1.replaceAll("&nbsp;", "");
            }catch (Exception e){}

            syncMemo = CommonUtil.nvl(saveContent);
            getAttachItem(saveContent);

            // An eventFlag that matches none of these branches leaves result at 0, and that date
            // follows the save-failure path.
            if(calendarItem.eventFlag.equals("ONE_DAY")){
                result = CommonUtil.setSchOneday(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
            }else if(calendarItem.eventFlag.equals("WEEK")){
                result = CommonUtil.setSchWeek(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
            }else if(calendarItem.eventFlag.equals("DAY")){
                result = CommonUtil.setSchDay(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
            }else if(calendarItem.eventFlag.equals("DAY_YEAR")){
                if (CommonUtil.nvl(calendarItem.data6).equals("1")){
                    result = CommonUtil.setSchDayLunarYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                }else{
                    result = CommonUtil.setSchDayYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                }
            }else if(calendarItem.eventFlag.equals("SECTION")){
                result = CommonUtil.setSchSction(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
            }else if(calendarItem.eventFlag.equals("DATE")){
                result = CommonUtil.setSchDate(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
            }

            boolean multiLastInsert = true;
            // The last schedule idx is read immediately after the insert and taken as the idx of
            // the schedule just written. Alarms, photos and settings are all keyed to it.
            int schLastSchIdx = sqliteProc.getSchLastSchIdx();

            multiSelectIdx.add(schLastSchIdx);

            schMultiAddPhotoInsert(saveContent, schLastSchIdx);
            // Temporary photos are deleted only after the last date's photos have been inserted.
            if (i == multiDateCount - 1){
                schMultiTempPhotoDelete();
            }

            //알람등록
            setAlarmInfo(schLastSchIdx);


            schMultiInsert = true;
            // multiInsertCount persists across calls. multiLastInsert becomes true only on the
            // call that brings it up to multiDateCount.
            multiInsertCount++;
            if (multiDateCount == multiInsertCount){
                multiLastInsert = true;
            }else{
                multiLastInsert = false;
            }

            // The type-shape row and the title auto-filter entry are written for each date, but
            // only for new schedules.
            if (idx == 0){
                try{
                    MultiItem data = new MultiItem();
                    data.data1 = "TYPE";
                    data.data2 = "TYPE_SHAPE";
                    data.data3 = schLastSchIdx + "";
                    data.data4 = CommonUtil.nvl(schNotiType);
                    data.data5 = "";
                    data.data6 = "";
                    data.data7 = "";
                    data.data8 = "";
                    data.data9 = "";
                    data.data10 = "";
                    data.data11 = "";
                    data.data12 = "";
                    data.data13 = "";
                    data.data14 = "";
                    data.data15 = "";
                    data.data16 = "";
                    data.data17 = "";
                    data.data18 = "";
                    data.data19 = "";
                    data.data20 = "";
                    sqliteProc.setMultiInfo4(data);
                }catch (Exception e){}

                setTitleAutoFilter("SCH", CommonUtil.nvl(et_title.getText().toString()));
            }

            // A dark-mode row is written for every memo that getNewSchMemoIdx returns for the new
            // schedule. Nothing is written when saveMemoDarkModeYn is empty.
            if (!CommonUtil.nvl(saveMemoDarkModeYn).equals("")){
                ArrayList<MemoItem> newScheIdList = sqliteProc.getNewSchMemoIdx(schLastSchIdx);

                ArrayList<MultiItem> list = new ArrayList<>();
                for (int t = 0;t < newScheIdList.size();t++){
                    MultiItem m = new MultiItem();
                    m.data1 = "DARK_MODE_MEMO";
                    m.data2 = "DARK_MODE_MEMO_SETTING";
                    m.data3 = "" + newScheIdList.get(t).idx;
                    m.data4 = saveMemoDarkModeYn;
                    list.add(m);
                }

                if (list.size() > 0){
                    sqliteProc.setMultiInfoArr(list);
                }
            }

            // A result of 1 means the insert succeeded. Cleanup, widget update and closing happen
            // once, on the last insert.
            if (result == 1){
                if (multiLastInsert){
                    schAddMemoDelete();
                    widgetUpdate();
                    delPhotoTemp.clear();
                }

                if (isSync){
                    if (multiLastInsert){
                        SyncInsert();
                    }
                }else{
                    if (multiLastInsert){
                        circleProgressDismiss();
                        Intent intentRes = new Intent();
                        setResult(RESULT_OK, intentRes);
                        // The activity finishes only after the last date, so earlier dates never
                        // leave the loop early.
                        finish();
                    }
                }
            }else{
                // On failure the save lock is released and a toast appears for each failing date.
                // The progress indicator is dismissed only on the last insert.
                isSaveLock = false;
                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

                if (isSync){
                    if (multiLastInsert){
                        syncProgressDismiss();
                    }
                }else{
                    if (multiLastInsert){
                        circleProgressDismiss();
                    }
                }
            }
        }else{

            if(calendarItem.eventFlag.equals("ONE_DAY")){
                // With the editor hidden, no memo item is attached and memo idx 0 is passed. The
                // lunar-year branch passes memoLastIdx.
                result = CommonUtil.setSchOneday(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
            }else if(calendarItem.eventFlag.equals("WEEK")){
                result = CommonUtil.setSchWeek(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
            }else if(calendarItem.eventFlag.equals("DAY")){
                result = CommonUtil.setSchDay(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
            }else if(calendarItem.eventFlag.equals("DAY_YEAR")){
                if (CommonUtil.nvl(calendarItem.data6).equals("1")){
                    result = CommonUtil.setSchDayLunarYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                }else{
                    result = CommonUtil.setSchDayYear(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                }
            }else if(calendarItem.eventFlag.equals("SECTION")){
                result = CommonUtil.setSchSction(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
            }else if(calendarItem.eventFlag.equals("DATE")){
                result = CommonUtil.setSchDate(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
            }

            boolean multiLastInsert = true;

            int schLastSchIdx = sqliteProc.getSchLastSchIdx();

            multiSelectIdx.add(schLastSchIdx);

            setAlarmInfo(schLastSchIdx);

            schMultiInsert = true;
            multiInsertCount++;
            if (multiDateCount == multiInsertCount){
                multiLastInsert = true;
            }else{
                multiLastInsert = false;
            }

            if (idx == 0){
                try{
                    MultiItem data = new MultiItem();
                    data.data1 = "TYPE";
                    data.data2 = "TYPE_SHAPE";
                    data.data3 = schLastSchIdx + "";
                    data.data4 = CommonUtil.nvl(schNotiType);
                    data.data5 = "";
                    data.data6 = "";
                    data.data7 = "";
                    data.data8 = "";
                    data.data9 = "";
                    data.data10 = "";
                    data.data11 = "";
                    data.data12 = "";
                    data.data13 = "";
                    data.data14 = "";
                    data.data15 = "";
                    data.data16 = "";
                    data.data17 = "";
                    data.data18 = "";
                    data.data19 = "";
                    data.data20 = "";
                    sqliteProc.setMultiInfo4(data);
                }catch (Exception e){}

                setTitleAutoFilter("SCH", CommonUtil.nvl(et_title.getText().toString()));
            }


            if (result == 1){
                if (multiLastInsert){
                    schAddMemoDelete();
                    widgetUpdate();
                    delPhotoTemp.clear();
                }

                if (isSync){
                    if (multiLastInsert){
                        SyncInsert();
                    }
                }else{
                    if (multiLastInsert){
                        circleProgressDismiss();
                        Intent intentRes = new Intent();
                        setResult(RESULT_OK, intentRes);
                        finish();
                    }
                }
            }else{
                isSaveLock = false;
                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

                if (isSync){
                    if (multiLastInsert){
                        syncProgressDismiss();
                    }
                }else{
                    if (multiLastInsert){
                        circleProgressDismiss();
                    }
                }
            }
        }
    }

    /**
     * Deletes the entries of delPhotoTemp that are not also in multiPhotoList. Copies made for
     * each date are added to both lists, so they are always kept.
     */
    private void schMultiTempPhotoDelete(){
        ArrayList<String> schMultiPhotoList = new ArrayList<>();


        for (int pd = 0;pd < delPhotoTemp.size();pd++){
            boolean isDel = true;
            for (int p = 0;p < multiPhotoList.size();p++){
                if (delPhotoTemp.get(pd).equals(multiPhotoList.get(p))){
                    isDel = false;
                    break;
                }
            }

            if (isDel){
                schMultiPhotoList.add(delPhotoTemp.get(pd));
            }
        }

        for (int p = 0;p < schMultiPhotoList.size();p++){
            CommonUtil.fileDelete(schMultiPhotoList.get(p));
        }
    }
}
