package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MemoMetaDataUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private RelativeLayout rl_editor;
    private RichEditor rich_editor;
    private EditText et_comment, et_title;
    private TextView tv_memo_add1, tv_memo_add2, tv_memo_add3;

    // 기본 글자색 / 배경색
    private String baseFontColor = "#4d4d4d";
    private String baseBgColor = "#ffffff";

    // 공통 Item
    private CalendarItem calendarItem = null;
    private SQLiteProc sqliteProc = null;
    private SchMemoApplication m_app = null;

    private String tag = "";
    private int idx = 0;
    private String content = "";
    private String title = "";
    private int tagIdx = 0;
    private String tagColor = "";
    private String tagTextColor = "";
    private String inputEditText = "";
    private AlertDialog ad;
    private boolean isSaveLock = false;
    private String saveContent = "";

    private int isCheckBox = 0;
    private int isPhoto = 0;
    private int isLink = 0;
    private int isLocation = 0;
    private String memoAdd = "";
    private int memoLastIdx = 0;
    private String comment = "";
    private String lastTag = "";
    private ArrayList<String> delPhotoTemp = new ArrayList<String>();

    private boolean isSync = false;
    private String data1 = "", data2 = "", data3 = "", data4 = "", syncTitle = "", syncComment = "", syncMemo = "";
    private int syncInsertIdx = 0;

    private int currentFontType = 0;
    private int bgColor = 0;
    private int textColor = 0;
    private String saveMemoDarkModeYn = "";

    private String schNotiType = "";

    private boolean isOldMemo = false;

    private void setSchMemoSave(final int type) {
        try {
            if (ad != null) {
                if (ad.isShowing()) {
                    ad.dismiss();
                }
            }
        } catch (Exception e) {
        }

        if (idx == 0) {
            // 알림 타입 값 저장(최초 저장시에만 저장)
            try {
                if(UserManager.getInstance().blockTypeSave == 0){
                    UserManager.getInstance().schNotiType = CommonUtil.nvl(schNotiType);

                    SharedPreferences prefs = getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();

                    edit.putString("schNotiType", CommonUtil.nvl(schNotiType));
                    edit.commit();
                }
            } catch(Exception e){}

            // 마지막 사용된 태그 저장
            try {
                if(UserManager.getInstance().lastTag == 0){
                    UserManager.getInstance().lastTagIdx = tagIdx;

                    SharedPreferences prefs = getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();

                    edit.putInt("lastTagIdx", tagIdx);
                    edit.commit();
                }
            } catch(Exception e){}
        }

        memoAdd = "";
        ArrayList<String> noArr = new ArrayList<>();
        if(!tv_memo_add1.getText().toString().equals("")){
            noArr.add((String)tv_memo_add1.getTag());
        }
        if(!tv_memo_add2.getText().toString().equals("")){
            noArr.add((String)tv_memo_add2.getTag());
        }
        if(!tv_memo_add3.getText().toString().equals("")){
            noArr.add((String)tv_memo_add3.getTag());
        }

        for(int i=0; i<noArr.size(); i++){
            if(!memoAdd.equals("")){
                memoAdd += ",";
            }
            memoAdd += noArr.get(i);
        }

        syncTitle = et_title.getText().toString();
        syncComment = CommonUtil.nvl(et_comment.getText().toString());

        if (rl_editor.getVisibility() == View.VISIBLE) {
            if(isSync){
                syncProgressShow();
                setProgressMsg(getResources().getString(R.string.sync_step_item1));
            } else{
                circleProgressShow();
            }

            String editorContent = rich_editor.getHtml().replaceAll("'","''");
            // 에디터 내용과 편집 대상 텍스트의 길이가 다르면 editor html 초기화
            String nbspContent = inputEditText;
            String strippedContent = editorContent;
            try {
                strippedContent = editorContent.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>","");
                strippedContent = strippedContent.replaceAll("&nbsp;","");
            } catch(Exception e){ }
            try {
                nbspContent = nbspContent.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>","");
                nbspContent = nbspContent.replaceAll("&nbsp;","");
            } catch(Exception e){ }
            if(CommonUtil.nvl(strippedContent).length() != CommonUtil.nvl(nbspContent).length()){
                rich_editor.setHtml(CommonUtil.nvl(inputEditText));
                editorContent = CommonUtil.nvl(inputEditText).replaceAll("'", "''");
            }

            saveContent = editorContent;

            if(!isOldMemo){
                String memoMetaStr = MemoMetaDataUtil.insertMemoMetaTag(CommonUtil.nvl(editorContent), currentFontType, 0);
                if(!CommonUtil.nvl(memoMetaStr).equals("")){
                    saveContent = CommonUtil.nvl(memoMetaStr);
                }
            }


            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 그림 경로 수정
                    saveContent = RichEditorSetting.getRichEditorPath(saveContent);
                    saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                    saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                    saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");

                    saveContent = saveContent.replaceAll("&lt;","<");
                    saveContent = saveContent.replaceAll("&gt;",">");
                    saveContent = saveContent.replaceAll("&amp;","&");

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
                        memoItem.data1 = saveContent.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>","");
                        memoItem.data1 = memoItem.data1.replaceAll("&nbsp;","");
                    } catch(Exception e){ }

                    syncMemo = CommonUtil.nvl(saveContent);

                    getAttachItem(saveContent);
                    int sch_idx = -1;
                    if (idx > 0) {
                        if(type == 1){
                            int tmpOldIdx = memoLastIdx;
                            // 메모 수정
                            if(calendarItem.memoIdx > 0){
                                memoItem.idx = calendarItem.memoIdx;
                                sqliteProc.setMemoUpdate(memoItem);
                            } else{
                                sqliteProc.setMemo(memoItem);
                                memoLastIdx = sqliteProc.getMemoLastIdx();
                                calendarItem.memoIdx = memoLastIdx;
                            }

                            String tmpMemoAdd = setMemoAddUpdate();

                            comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'","''");
                            calendarItem.tagIdx = tagIdx;
                            calendarItem.title = et_title.getText().toString();
                            calendarItem.tag = tag;
                            calendarItem.tagColor = tagColor;
                            calendarItem.tagTextColor = tagTextColor;
                            calendarItem.memoAdd = tmpMemoAdd;
                            calendarItem.regDate = CommonUtil.dtCurrent();
                            calendarItem.comment = CommonUtil.nvl(comment);
                            calendarItem.locationYn = isLocation;
                            calendarItem.photoYn = isPhoto;
                            calendarItem.linkYn = isLink;
                            calendarItem.checkboxYn = isCheckBox;

                            sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);

                            // 다크 모드 메모 적용 저장
                            MultiItem multiItem = new MultiItem();
                            multiItem.data3 = tmpOldIdx+"";
                            multiItem.data10 = memoLastIdx+"";
                            multiItem.data4 = saveMemoDarkModeYn;
                            ArrayList<MultiItem> multiArr = new ArrayList<>();
                            multiArr.add(multiItem);
                            sqliteProc.setDarkModeMemoNewIdx(multiArr);
                        }
                        else if(type == 2){
                            // 이후 반복 일정 모두 저장
                            ArrayList<CalendarItem> sectionCalendarItemArr = null;
                            sectionCalendarItemArr = sqliteProc.getSectionNextMemo(calendarItem.schIdx, calendarItem.eventStartDate);

                            // 메모 모두 제거
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                if(sectionCalendarItemArr.get(i).memoIdx > 0){
                                    sqliteProc.deleteMemo_Update(sectionCalendarItemArr.get(i).memoIdx);
                                }
                            }

                            ArrayList tmpList = getMemoAddUpdateTarget();
                            sqliteProc.deleteAddMemoNextGroup(calendarItem.schIdx+"", calendarItem.eventStartDate);

                            comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'", "''");

                            sch_idx = -1;
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                sqliteProc.setMemo(memoItem);
                                memoLastIdx = sqliteProc.getMemoLastIdx();
                                calendarItem.memoIdx = memoLastIdx;

                                String tmpMemoAdd = "";
                                if(!CommonUtil.nvl(memoAdd).equals("")){
                                    tmpMemoAdd = setAllMemoAddUpdate(sectionCalendarItemArr.get(i).idx, tmpList, sectionCalendarItemArr.get(i).eventStartDate);
                                }

                                calendarItem.tagIdx = tagIdx;
                                calendarItem.title = et_title.getText().toString();
                                calendarItem.tag = tag;
                                calendarItem.tagColor = tagColor;
                                calendarItem.tagTextColor = tagTextColor;
                                calendarItem.memoAdd = tmpMemoAdd;
                                calendarItem.regDate = CommonUtil.dtCurrent();
                                calendarItem.comment = CommonUtil.nvl(comment);
                                calendarItem.locationYn = isLocation;
                                calendarItem.photoYn = isPhoto;
                                calendarItem.linkYn = isLink;
                                calendarItem.checkboxYn = isCheckBox;
                                calendarItem.idx = sectionCalendarItemArr.get(i).idx;

                                sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);

                                // 다크 모드 메모 적용 저장
                                MultiItem multiItem = new MultiItem();
                                multiItem.data3 = sectionCalendarItemArr.get(i).memoIdx+"";
                                multiItem.data10 = memoLastIdx+"";
                                multiItem.data4 = saveMemoDarkModeYn;
                                ArrayList<MultiItem> multiArr = new ArrayList<>();
                                multiArr.add(multiItem);
                                sqliteProc.setDarkModeMemoNewIdx(multiArr);
                            }

                            sqliteProc.setSchTagUpdate(calendarItem.schIdx, tagIdx, tagColor, tag, tagTextColor);
                        } else if(type == 3){
                            // 모두 저장
                            ArrayList<CalendarItem> sectionCalendarItemArr = null;
                            sectionCalendarItemArr = sqliteProc.getSectionMemo(calendarItem.schIdx);

                            // 메모 모두 제거
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                if(sectionCalendarItemArr.get(i).memoIdx > 0){
                                    sqliteProc.deleteMemo_Update(sectionCalendarItemArr.get(i).memoIdx);
                                }
                            }

                            ArrayList tmpList = getMemoAddUpdateTarget();
                            sqliteProc.deleteAddMemoGroup(calendarItem.schIdx+"");

                            comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'", "''");

                            sch_idx = -1;
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                sqliteProc.setMemo(memoItem);
                                memoLastIdx = sqliteProc.getMemoLastIdx();
                                calendarItem.memoIdx = memoLastIdx;

                                String tmpMemoAdd = "";
                                if(!CommonUtil.nvl(memoAdd).equals("")){
                                    tmpMemoAdd = setAllMemoAddUpdate(sectionCalendarItemArr.get(i).idx, tmpList, sectionCalendarItemArr.get(i).eventStartDate);
                                }

                                calendarItem.tagIdx = tagIdx;
                                calendarItem.title = et_title.getText().toString();
                                calendarItem.tag = tag;
                                calendarItem.tagColor = tagColor;
                                calendarItem.tagTextColor = tagTextColor;
                                calendarItem.memoAdd = tmpMemoAdd;
                                calendarItem.regDate = CommonUtil.dtCurrent();
                                calendarItem.comment = CommonUtil.nvl(comment);
                                calendarItem.locationYn = isLocation;
                                calendarItem.photoYn = isPhoto;
                                calendarItem.linkYn = isLink;
                                calendarItem.checkboxYn = isCheckBox;
                                calendarItem.idx = sectionCalendarItemArr.get(i).idx;

                                sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);

                                // 다크 모드 메모 적용 저장
                                MultiItem multiItem = new MultiItem();
                                multiItem.data3 = sectionCalendarItemArr.get(i).memoIdx+"";
                                multiItem.data10 = memoLastIdx+"";
                                multiItem.data4 = saveMemoDarkModeYn;
                                ArrayList<MultiItem> multiArr = new ArrayList<>();
                                multiArr.add(multiItem);
                                sqliteProc.setDarkModeMemoNewIdx(multiArr);
                            }
                        } else if(type == 4){
                            // 태그만 변경 저장
                            sch_idx = sqliteProc.setSchTagUpdate(calendarItem.schIdx, tagIdx, tagColor, tag, tagTextColor);
                        } else if(type == 5){
                            // 추가 메모만 변경
                            String tmpMemoAdd = setMemoAddUpdate();

                            sch_idx = sqliteProc.setSchAddMemoUpdate(idx, tmpMemoAdd);
                        } else{
                            sch_idx = -1;
                        }

                        // 사진첨부 저장
                        schAddPhotoInsert(saveContent, calendarItem.schIdx);

                        // 사진 파일 삭제
                        schMemoPhotoDelete(calendarItem.schIdx);

                        if (m_app != null) {
                            m_app.schDateUpdate = true;
                            m_app.memoUpdate = true;
                            m_app.memoReload = true;
                            m_app.mainReload = true;
                            m_app.schUpdateNewIdx = idx;
                            m_app.isCalendarReload = true;
                        }
                    }
                    else{
                        if (calendarItem.eventFlag.equals("ONE_DAY")) {
                            sch_idx = CommonUtil.setSchOneday(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                        } else if (calendarItem.eventFlag.equals("WEEK")) {
                            sch_idx = CommonUtil.setSchWeek(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                        } else if (calendarItem.eventFlag.equals("DAY")) {
                            sch_idx = CommonUtil.setSchDay(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                        } else if (calendarItem.eventFlag.equals("DAY_YEAR")) {
                            if(CommonUtil.nvl(calendarItem.data6).equals("1")){
                                // 음력 반복 일정 저장 구분 처리
                                sch_idx = CommonUtil.setSchDayLunarYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                            } else{
                                sch_idx = CommonUtil.setSchDayYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                            }
                        } else if (calendarItem.eventFlag.equals("SECTION")) {
                            sch_idx = CommonUtil.setSchSction(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                        } else if (calendarItem.eventFlag.equals("DATE")) {
                            sch_idx = CommonUtil.setSchDate(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                        }

                        // 마지막 등록번호 가져옴
                        int lastIdx = sqliteProc.getSchLastSchIdx();

                        // 사진첨부 저장
                        schAddPhotoInsert(saveContent, lastIdx);

                        setAlarmInfo(lastIdx);

                        if(isSync){
                            syncInsertIdx = lastIdx;
                        }
                        if (idx == 0) {
                            try {
                                // 등록한 일정/메모 알림 설정값 멀티 테이블에 저장
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "TYPE";
                                multiItem.data2 = "TYPE_SHAPE";
                                multiItem.data3 = lastIdx+"";
                                multiItem.data4 = CommonUtil.nvl(schNotiType);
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
                            } catch (Exception e) {
                            }

                            // 일정 자동 필터 단어 저장
                            setTitleAutoFilter("SCH", CommonUtil.nvl(et_title.getText().toString()));
                        }

                        // 다크 테마용 메모 값 업데이트
                        if(!CommonUtil.nvl(saveMemoDarkModeYn).equals("")){
                            ArrayList<MemoItem> memoArr = sqliteProc.getNewSchMemoIdx(lastIdx);
                            ArrayList<MultiItem> multiArr = new ArrayList<>();

                            for(int i=0; i<memoArr.size(); i++){
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "DARK_MODE_MEMO";
                                multiItem.data2 = "DARK_MODE_MEMO_SETTING";
                                multiItem.data3 = memoArr.get(i).idx+"";
                                multiItem.data4 = saveMemoDarkModeYn;
                                multiArr.add(multiItem);
                            }

                            if(multiArr.size() > 0){
                                sqliteProc.setMultiInfoArr(multiArr);
                            }
                        }
                    }

                    if (sch_idx == 1) {
                        schAddMemoDelete();
                        widgetUpdate();
                        delPhotoTemp.clear();

                        if(isSync && type != 4){
                            if (idx > 0) {
                                SyncUpdate(type);
                            } else {
                                SyncInsert();
                            }
                        } else{
                            if(!CommonUtil.nvl(data3).equals("") && type != 4){
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "NAVI_SYNC";
                                multiItem.data2 = "MEMO_UPDATE";
                                multiItem.data3 = data3;
                                multiItem.data4 = CommonUtil.dtCurrent();
                                sqliteProc.setMultiInfo(multiItem);
                            }

                            if (idx > 0) {
                                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                            }

                            circleProgressDismiss();
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        isSaveLock = false;
                        CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
                        if(isSync){
                            syncProgressDismiss();
                        } else{
                            circleProgressDismiss();
                        }
                    }
                }
            }, 200);
        } else {
            // 에디터가 보이지 않는 경우 메모 삭제처리 후 저장
            if(isSync){
                syncProgressShow();
                setProgressMsg(getResources().getString(R.string.sync_step_item1));
            } else{
                circleProgressShow();
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int sch_idx = 0;
                    if (idx > 0) {
                        if(type == 1){
                            if(calendarItem.memoIdx > 0){
                                // 메모 삭제 처리
                                sqliteProc.deleteMemo(calendarItem.memoIdx);

                                calendarItem.memoIdx = 0;
                                isLocation = 0;
                                isPhoto = 0;
                                isLink = 0;
                                isCheckBox = 0;
                            }

                            String tmpMemoAdd = setMemoAddUpdate();

                            comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'","''");
                            calendarItem.tagIdx = tagIdx;
                            calendarItem.title = et_title.getText().toString();
                            calendarItem.tag = tag;
                            calendarItem.tagColor = tagColor;
                            calendarItem.tagTextColor = tagTextColor;
                            calendarItem.memoAdd = tmpMemoAdd;
                            calendarItem.regDate = CommonUtil.dtCurrent();
                            calendarItem.comment = CommonUtil.nvl(comment);
                            calendarItem.locationYn = isLocation;
                            calendarItem.photoYn = isPhoto;
                            calendarItem.linkYn = isLink;
                            calendarItem.checkboxYn = isCheckBox;

                            sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);
                        } else if(type == 2){
                            // 이후 반복 일정 모두 저장
                            ArrayList<CalendarItem> sectionCalendarItemArr = null;
                            sectionCalendarItemArr = sqliteProc.getSectionNextMemo(calendarItem.schIdx, calendarItem.eventStartDate);

                            // 메모 모두 제거
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                if(sectionCalendarItemArr.get(i).memoIdx > 0){
                                    sqliteProc.deleteMemo(sectionCalendarItemArr.get(i).memoIdx);
                                }
                            }

                            ArrayList tmpList = getMemoAddUpdateTarget();
                            sqliteProc.deleteAddMemoNextGroup(calendarItem.schIdx+"", calendarItem.eventStartDate);

                            sch_idx = 0;
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                calendarItem.memoIdx = 0;
                                isLocation = 0;
                                isPhoto = 0;
                                isLink = 0;
                                isCheckBox = 0;

                                String tmpMemoAdd = "";
                                if(!CommonUtil.nvl(memoAdd).equals("")){
                                    tmpMemoAdd = setAllMemoAddUpdate(sectionCalendarItemArr.get(i).idx, tmpList, sectionCalendarItemArr.get(i).eventStartDate);
                                }

                                comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'", "''");
                                calendarItem.tagIdx = tagIdx;
                                calendarItem.title = et_title.getText().toString();
                                calendarItem.tag = tag;
                                calendarItem.tagColor = tagColor;
                                calendarItem.tagTextColor = tagTextColor;
                                calendarItem.memoAdd = tmpMemoAdd;
                                calendarItem.regDate = CommonUtil.dtCurrent();
                                calendarItem.comment = CommonUtil.nvl(comment);
                                calendarItem.locationYn = isLocation;
                                calendarItem.photoYn = isPhoto;
                                calendarItem.linkYn = isLink;
                                calendarItem.checkboxYn = isCheckBox;
                                calendarItem.idx = sectionCalendarItemArr.get(i).idx;

                                sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);
                            }
                        } else if(type == 3){
                            // 모두 저장
                            ArrayList<CalendarItem> sectionCalendarItemArr = null;
                            sectionCalendarItemArr = sqliteProc.getSectionMemo(calendarItem.schIdx);

                            // 메모 모두 제거
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                if(sectionCalendarItemArr.get(i).memoIdx > 0){
                                    sqliteProc.deleteMemo(sectionCalendarItemArr.get(i).memoIdx);
                                }
                            }

                            ArrayList tmpList = getMemoAddUpdateTarget();
                            sqliteProc.deleteAddMemoGroup(calendarItem.schIdx+"");

                            sch_idx = 0;
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                calendarItem.memoIdx = 0;
                                isLocation = 0;
                                isPhoto = 0;
                                isLink = 0;
                                isCheckBox = 0;

                                String tmpMemoAdd = "";
                                if(!CommonUtil.nvl(memoAdd).equals("")){
                                    tmpMemoAdd = setAllMemoAddUpdate(sectionCalendarItemArr.get(i).idx, tmpList, sectionCalendarItemArr.get(i).eventStartDate);
                                }

                                comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'", "''");
                                calendarItem.tagIdx = tagIdx;
                                calendarItem.title = et_title.getText().toString();
                                calendarItem.tag = tag;
                                calendarItem.tagColor = tagColor;
                                calendarItem.tagTextColor = tagTextColor;
                                calendarItem.memoAdd = tmpMemoAdd;
                                calendarItem.regDate = CommonUtil.dtCurrent();
                                calendarItem.comment = CommonUtil.nvl(comment);
                                calendarItem.locationYn = isLocation;
                                calendarItem.photoYn = isPhoto;
                                calendarItem.linkYn = isLink;
                                calendarItem.checkboxYn = isCheckBox;
                                calendarItem.idx = sectionCalendarItemArr.get(i).idx;

                                sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);
                            }
                        } else if(type == 4){
                            // 태그만 변경 저장
                            sch_idx = sqliteProc.setSchTagUpdate(calendarItem.schIdx, tagIdx, tagColor, tag, tagTextColor);
                        } else if(type == 5){
                            // 추가 메모만 변경
                            String tmpMemoAdd = setMemoAddUpdate();

                            sch_idx = sqliteProc.setSchAddMemoUpdate(idx, tmpMemoAdd);
                        } else{
                            sch_idx = 0;
                        }

                        // 사진 파일 삭제
                        schMemoPhotoDelete(calendarItem.schIdx);

                        if (m_app != null) {
                            m_app.schDateUpdate = true;
                            m_app.memoUpdate = true;
                            m_app.memoReload = true;
                            m_app.mainReload = true;
                            m_app.schUpdateNewIdx = idx;
                            m_app.isCalendarReload = true;
                        }
                    }
                    else{
                        if (calendarItem.eventFlag.equals("ONE_DAY")) {
                            sch_idx = CommonUtil.setSchOneday(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                        } else if (calendarItem.eventFlag.equals("WEEK")) {
                            sch_idx = CommonUtil.setSchWeek(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                        } else if (calendarItem.eventFlag.equals("DAY")) {
                            sch_idx = CommonUtil.setSchDay(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                        } else if (calendarItem.eventFlag.equals("DAY_YEAR")) {
                            if(CommonUtil.nvl(calendarItem.data6).equals("1")){
                                // 음력 반복 일정 저장 구분 처리
                                sch_idx = CommonUtil.setSchDayLunarYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                            } else{
                                sch_idx = CommonUtil.setSchDayYear(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                            }
                        } else if (calendarItem.eventFlag.equals("SECTION")) {
                            sch_idx = CommonUtil.setSchSction(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                        } else if (calendarItem.eventFlag.equals("DATE")) {
                            sch_idx = CommonUtil.setSchDate(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                        }

                        // 마지막 등록번호 가져옴
                        int lastIdx = sqliteProc.getSchLastSchIdx();

                        setAlarmInfo(lastIdx);

                        if(isSync){
                            syncInsertIdx = lastIdx;
                        }

                        if (idx == 0) {
                            try {
                                // 등록한 일정/메모 알림 설정값 멀티 테이블에 저장
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "TYPE";
                                multiItem.data2 = "TYPE_SHAPE";
                                multiItem.data3 = lastIdx+"";
                                multiItem.data4 = CommonUtil.nvl(schNotiType);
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
                            } catch (Exception e) {
                            }

                            // 일정 자동 필터 단어 저장
                            setTitleAutoFilter("SCH", CommonUtil.nvl(et_title.getText().toString()));
                        }
                    }

                    if (sch_idx == 1) {
                        schAddMemoDelete();
                        widgetUpdate();
                        delPhotoTemp.clear();

                        if(isSync && type != 4){
                            if (idx > 0) {
                                SyncUpdate(type);
                            } else {
                                SyncInsert();
                            }
                        } else{
                            if(!CommonUtil.nvl(data3).equals("") && type != 4){
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "NAVI_SYNC";
                                multiItem.data2 = "MEMO_UPDATE";
                                multiItem.data3 = data3;
                                multiItem.data4 = CommonUtil.dtCurrent();
                                sqliteProc.setMultiInfo(multiItem);
                            }

                            if (idx > 0) {
                                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                            }

                            circleProgressDismiss();
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        isSaveLock = false;
                        CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
                        if(isSync){
                            syncProgressDismiss();
                        } else{
                            circleProgressDismiss();
                        }
                    }
                }
            }, 200);
        }
    }

}
