package kr.co.cysaria.schmemo.activity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SchPhotoItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 일정 편집
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    // region Declaration
    private SQLiteProc sqliteProc; //Sqlite Class
    private int idx = 0; //일정 idx
    private CalendarItem calendarItem = null; //일정 정보 클래스

    private boolean isSync = false; //동기화 일정 저장 여부 체크용 변수
    private SchMemoApplication m_app;

    private String data3 = "";
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<CalendarItem>(); //삭제 처리 된일정 정보 담는 리스트
    private ArrayList<String> addMemoDelArr = new ArrayList<String>();
    private String schNotiType = "";
    private boolean eventFlagChange = false;
    private int eventFlagChangeSync = 0;
    private int syncInsertIdx = 0;

    private CalendarItem item = null;

    //endregion

    /*
     * @param item 새로 저장할 일정 정보
     * @return void
     * @description 일정 이벤트 플래그에 메모가 지정되어있어 변경시 메모를 풀어준다. 그에 대한 모든 처리를 하는 함수
     */
    private void setSchEventFlagChange(final CalendarItem item) {
        ArrayList<CalendarItem> schList, schListNew;
        ArrayList<CalendarItem> memoListNew;
        ArrayList<MemoAddItem> addMemoListOld;

        eventFlagChange = true;

        // These copies of the old schedule's index, memo, attached-memo list and flags are taken
        // before setSchSaveProc runs. Every later step uses these copies and does not read
        // calendarItem again.
        int tempIdx = calendarItem.schIdx;
        int tempMemoIdx = calendarItem.memoIdx;
        String tempMemoAddList = CommonUtil.nvl(calendarItem.memoAdd);
        int tempLocationYn = calendarItem.locationYn;
        int tempPhotoYn = calendarItem.photoYn;
        int tempLinkYn = calendarItem.linkYn;
        int tempCheckboxYn = calendarItem.checkboxYn;
        int resList = setSchSaveProc(item);

        // Only a save result of 1 continues. Any other result returns without deleting or changing
        // the old schedule.
        if (resList == 1) {
            int result, idx = 0;

            // The new schedule's index is read as the last stored index right after the save. This
            // local idx hides the field of the same name.
            idx = sqliteProc.getSchLastSchIdx();
            result = idx;

            setAlarmInfo(idx);

            if (isSync) {
                syncInsertIdx = idx;
            }

            if(m_app != null) {
                m_app.schDateUpdate = true;
                m_app.mainReload = true;
                m_app.isCalendarReload = true;
                m_app.isSchEventFlagChange = true;
            }

            MultiItem multiItem = new MultiItem();

            multiItem.data1 = "TYPE";
            multiItem.data2 = "TYPE_SHAPE";
            // At this point result holds the new schedule index. It is reused below for the result
            // of schDelete.
            multiItem.data3 = result + "";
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

            // 1. 이벤트 플래그가 풀린 일정정보를 모두 가져오는 리스트
            schList = sqliteProc.getSchList("", "SCH", tempIdx);
            // 2. 새롭게 저장된 이벤트 플래그가 적용된 일정 리스트
            schListNew = sqliteProc.getSchList("", "SCH", idx);
            // 3. 이벤트 플래그가 바뀌었던 일정에서 써놓은 메모 리스트를 가져오는 리스트
            memoListNew = sqliteProc.getSectionMemo(tempIdx);
            // 4. 이벤트 플래그가 바뀌었던 일정의 추가 메모 리스트
            addMemoListOld = sqliteProc.getAddMemoSchIdx(Integer.toString(tempIdx));

            //1. schList 를 돌면서 memoListNew 의 이벤트 시작일과 같은 일정이 있으면 메모를 초기화해주고
            for(int i = 0; i < schList.size(); i ++) {
                // Only the first memo whose start date matches is handled. Its old row gets its
                // memo cleared, and the first new row with the same date receives the old row's
                // location, photo, link and checkbox flags.
                for(int j = 0; j < memoListNew.size(); j ++) {
                    //이벤트 시작일이 동일하다면?
                    if(memoListNew.get(j).eventStartDate.equals(schList.get(i).eventStartDate)) {
                        sqliteProc.schEventFlagUpdateMemoClear(schList.get(i).idx);
                        for(int k = 0; k < schListNew.size(); k ++) {
                            //새롭게 만들어진 일정 정보와 이벤트 변경된 날짜가 동일하다면 이벤트 플래그 정보를 업데이트 해준다.
                            if(CommonUtil.nvl(schList.get(i).eventStartDate).equals(CommonUtil.nvl(schListNew.get(k).eventStartDate))) {
                                sqliteProc.schEventFlagInfoUpdate(schListNew.get(k).idx, schList.get(i).locationYn, schList.get(i).photoYn, schList.get(i).linkYn, schList.get(i).checkboxYn);
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            //2. 새롭게 만들어진 schListNew 정보에서 memoList 정보를 가져와서 메모를 업데이트 해주고
            for(int i = 0; i < schListNew.size(); i ++) {
                int result2 = -1;
                boolean isBreak = false;

                //memoList 를 먼저 돌고 동일한 이벤트 시작일을 갖는 memoIdx를 저장해놓는다. 아닐 때는 -1
                for(int j = 0; j < memoListNew.size(); j ++) {
                    //동일한 이벤트 시작일일 때,
                    if(memoListNew.get(j).eventStartDate.equals(schListNew.get(i).eventStartDate)) {
                        result2 = memoListNew.get(j).memoIdx;
                        isBreak = true;
                    }
                    if(isBreak) {
                        break;
                    }
                }

                //memoList 중 동일한 이벤트 시작일을 가진 일정이 있었다면
                if(result2 > -1) {
                    sqliteProc.setSchMemoIdx(schListNew.get(i).idx, result2);
                } else { //result2가 -1이면
                    // A new row that has no memo for its date gets its own stored copy of the old
                    // schedule's memo, plus the old flags. A memoIdx of 0 or less means there was
                    // no memo to copy.
                    if(tempMemoIdx > 0) {
                        //일정에 있던 메모 번호로 메모 정보 가져온다.
                        MemoItem getMemoItem = sqliteProc.getMemoDetail(tempMemoIdx);
                        getMemoItem.content = getMemoItem.content.replaceAll("'", "''");
                        //그 정보를 저장시켜놓고
                        sqliteProc.setMemo(getMemoItem);
                        //방금 저장한 메모의 IDX 가져온다
                        int lastMemoIdx = sqliteProc.getMemoLastIdx();
                        //그 메모 번호를 현재 일정의 메모번호로 넣어주고
                        sqliteProc.setSchMemoIdx(schListNew.get(i).idx, lastMemoIdx);
                        //같이 로케이션, 사진, 링크, 체크박스도 넣어준다.
                        sqliteProc.schEventFlagInfoUpdate(schListNew.get(i).idx, tempLocationYn, tempPhotoYn, tempLinkYn, tempCheckboxYn);
                    }
                }
            }

            //3. 새롭게 만들어진 일정에 추가 메모를 연결해준다.
            for(int i = 0; i < schListNew.size(); i ++) {
                ArrayList<Integer> addMemoList = new ArrayList<>();
                // This holds the comma-joined data1 names of the old attached memos dated on this
                // row, for example "57_1,57_2".
                String memoAddLists = "";
                for(int j = 0; j < addMemoListOld.size(); j ++) {
                    if(addMemoListOld.get(j).data12.equals(schListNew.get(i).eventStartDate)) {
                        addMemoList.add(addMemoListOld.get(j).idx);

                        if(!CommonUtil.nvl(memoAddLists).equals("")) {
                            memoAddLists += ",";
                        }

                        memoAddLists += addMemoListOld.get(j).data1;
                    }
                }
                // The old attached memos are copied only when none matched by date and no old row
                // shares this start date.
                if(CommonUtil.nvl(memoAddLists).equals("")) {
                    //기존 일정 중 이벤트 시작일이 같은 일정이 없을 때만 기존 추가 메모를 복사한다.
                    boolean isSameDate = false;
                    for (int k = 0; k < schList.size(); k++) {
                        if (CommonUtil.nvl(schListNew.get(i).eventStartDate).equals(CommonUtil.nvl(schList.get(k).eventStartDate))) {
                            isSameDate = true;
                            break;
                        }
                    }
                    if (!isSameDate) {
                        if (!CommonUtil.nvl(tempMemoAddList).equals("")) {
                            String[] memoAddTemp = tempMemoAddList.split(",");
                            String addMemoNames = "";
                            for (int l = 0; l < memoAddTemp.length; l++) {
                                MemoAddItem memoAddItem = sqliteProc.getAddMemo(memoAddTemp[l]);

                                // Copied attached memos are named "<new row idx>_<n>" with n
                                // starting at 1. For row 57 with two memos, the result is
                                // "57_1,57_2".
                                memoAddItem.data1 = schListNew.get(i).idx + "_" + (l + 1);
                                memoAddItem.data2 = schListNew.get(i).idx + "";
                                memoAddItem.data12 = schListNew.get(i).eventStartDate;
                                memoAddItem.data13 = schListNew.get(i).schIdx + "";

                                memoAddItem.data4 = memoAddItem.data4.replaceAll("'", "''");

                                sqliteProc.setAddMemo(memoAddItem);

                                if (!CommonUtil.nvl(addMemoNames).equals("")) {
                                    addMemoNames += ",";
                                }

                                addMemoNames += memoAddItem.data1;
                            }
                            if (schListNew.get(i).idx > 0) {
                                sqliteProc.setSchAddMemoUpdate(schListNew.get(i).idx, addMemoNames);
                            }
                        }
                    }
                } else {
                    sqliteProc.setSchAddMemoUpdate(schListNew.get(i).idx, memoAddLists);
                    for(int k = 0; k < addMemoList.size(); k ++) {
                        sqliteProc.addMemoEventFlagUpdate(addMemoList.get(k), schListNew.get(i).idx, schListNew.get(i).schIdx, tempIdx);
                    }
                }
            }

            //동기화 삭제용으로 기존 일정 정보 보관
            delCalendarItemArr = sqliteProc.getNewSchInfo(tempIdx);

            //이벤트 플래그 바뀌었던 일정의 메모를 모두 삭제한다.
            ArrayList<CalendarItem> memoList = sqliteProc.getSectionMemo(tempIdx);

            // A memoIdx of 0 means the row had no memo, so there is nothing to delete.
            for (int i = 0; i < memoList.size(); i ++) {
                if (memoList.get(i).memoIdx > 0) {
                    sqliteProc.deleteMemo(memoList.get(i).memoIdx);
                }
            }

            //추가 메모에서 사용한 사진 경로 수집
            getAddMemoPhotoName(tempIdx);

            //추가 메모 삭제
            sqliteProc.deleteAddMemoGroup(tempIdx + "");

            //이벤트 플래그 바뀌는 기존 일정 삭제하기
            result = sqliteProc.schDelete(tempIdx);

            if (result == 1) {
                sqliteProc.calShapeDelete(tempIdx + "");

                /*알람 취소 시작*/
                //현재 등록된 알람 목록을 가져와서 서비스 취소
                ArrayList<AlarmItem> alarmItemGroup = sqliteProc.getAlarmGroup(tempIdx);
                for (int i = 0; i < alarmItemGroup.size(); i++) {
                    CommonUtil.alarmCancel(this, alarmItemGroup.get(i).idx);
                }

                sqliteProc.alarmAllDelete(tempIdx);
                /*알람 취소 끝*/

                schAddMemoDelete();

                // Photo cleanup runs while both schedule indexes still own their photos. Only
                // afterwards are the old schedule's remaining photos moved to the new index.
                schMemoPhotoDelete(tempIdx, idx);

                ArrayList<SchPhotoItem> arr = sqliteProc.getSchPhoto(tempIdx);
                // Only the photos left after cleanup are moved to the new schedule index.
                if (arr.size() > 0) {
                    sqliteProc.updatePhotoSchIdx(tempIdx, idx);
                }

                widgetUpdate();

                deleteSchInsert(tempIdx);

                if (isSync) {
                    eventFlagChangeSync = 1;

                    // In the sync path the toast, progress dismissal and finish are not done here.
                    SyncDelete(tempIdx);
                } else {
                    CommonUtil.showToast(this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                    circleProgressDismiss();
                    finishProc();
                }
            }
        }
    }

    private void getAddMemoPhotoName(final int schIdx) {
        ArrayList<MemoAddItem> addMemoList =  sqliteProc.getAddMemoSchIdx(schIdx + "");

        for(int i = 0; i < addMemoList.size(); i ++) {
            Document d = Jsoup.parse(addMemoList.get(i).data4);
            Elements els = d.getElementsByTag("img");

            for (Element e : els) {
                String src = e.attr("src");
                //에디터 기본 이미지는 제외
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

                } else {
                    String localPhoto = RichEditorSetting.urlToLocalPhoto(src);
                    addMemoDelArr.add(localPhoto);
                }
            }
        }
    }

    private void schAddMemoDelete() {
        // The HashSet drops duplicate paths, and the order of the paths is not kept.
        List<String> photoList = new ArrayList<>(new HashSet<>(addMemoDelArr));

        for (int i = 0; i < photoList.size(); i++) {
            int cnt = sqliteProc.getAddMemoPhotoCount(photoList.get(i)) + sqliteProc.getMemoPhotoCount(photoList.get(i)) + sqliteProc.getDelMemoPhotoCount(photoList.get(i));

            // If the stored-path form is not referenced anywhere, the URL form of the same path is
            // counted before deciding.
            if(cnt == 0) {
                cnt = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoList.get(i))) + sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoList.get(i))) + sqliteProc.getDelMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoList.get(i)));
            }

            //어디에서도 사용하지 않는 사진만 삭제
            if(cnt == 0) {
                CommonUtil.fileDelete(photoList.get(i));
            }
        }
    }

    private void schMemoPhotoDelete(final int tempIdx, final int idx) {
        ArrayList<String> photoDelArr = new ArrayList<>();

        //1. 기존 일정과 새 일정의 모든 일정사진 받아오기
        ArrayList<SchPhotoItem> schPhotoList = new ArrayList<>();
        ArrayList<SchPhotoItem> schPhotoList1 = sqliteProc.getSchPhoto(tempIdx);
        ArrayList<SchPhotoItem> schPhotoList2 = sqliteProc.getSchPhoto(idx);

        for(int i = 0; i < schPhotoList1.size(); i ++) {
            schPhotoList.add(schPhotoList1.get(i));
        }

        for(int i = 0; i < schPhotoList2.size(); i ++) {
            schPhotoList.add(schPhotoList2.get(i));
        }

        //2. 모든 메모정보를 담을 배열 준비
        ArrayList<Integer> allMemoList = new ArrayList<>();
        //3. 해당 일정이 적은 메모번호 들을 받아오고
        ArrayList<Integer> memoIdxList1 = sqliteProc.getMemoIdx(tempIdx);
        ArrayList<Integer> memoIdxList2 = sqliteProc.getMemoIdx(idx);

        //4. 모든 메모 번호를 allMemoList 에 넣는다.
        for(int i = 0; i < memoIdxList1.size(); i ++) {
            allMemoList.add(memoIdxList1.get(i));
        }

        for(int i = 0; i < memoIdxList2.size(); i ++) {
            allMemoList.add(memoIdxList2.get(i));
        }

        //5. 해당 메모에서 사용하고있던 이미지들을 파싱해서
        for(int i = 0; i < allMemoList.size(); i ++) {
            //타겟이 되는 메모 값을 빼내온다.
            Document d = Jsoup.parse(sqliteProc.getMemoContent(allMemoList.get(i)));
            Elements els = d.getElementsByTag("img");

            for (Element e : els) {
                String src = e.attr("src");
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

                } else {
                    String localPhoto = RichEditorSetting.urlToLocalPhoto(src);
                    photoDelArr.add(localPhoto);
                }
            }
        }

        // Duplicates are dropped here so that each photo path is compared only once.
        if(photoDelArr.size() > 0) {
            Set<String> hashSet = new HashSet<>(photoDelArr);
            photoDelArr = new ArrayList<>(hashSet);
        }

        //6. 메모에서 사용하지 않는 일정 사진은 삭제한다.
        if(photoDelArr.size() == 0 && schPhotoList.size() > 0) {
            for (int k = 0; k < schPhotoList.size(); k++) {
                sqliteProc.schPhotoDelete(schPhotoList.get(k).idx);
                CommonUtil.fileDelete(schPhotoList.get(k).photo);
            }
        } else {
            for (int k = 0; k < schPhotoList.size(); k++) {
                for (int l = 0; l < photoDelArr.size(); l++) {
                    String tempPhoto = CommonUtil.nvl(photoDelArr.get(l));
                    if(!CommonUtil.nvl(tempPhoto).equals("")) {
                        tempPhoto = tempPhoto.replaceAll("file://", "");
                    }
                    if (schPhotoList.get(k).photo.equals(tempPhoto)) {
                        break;
                    } else {
                        // A photo is deleted only after the last referenced path has been checked
                        // without a match.
                        if (l == photoDelArr.size() - 1) {
                            sqliteProc.schPhotoDelete(schPhotoList.get(k).idx);
                            CommonUtil.fileDelete(schPhotoList.get(k).photo);
                        } else {
                            continue;
                        }
                    }
                }
            }
        }
    }
    private void deleteSchInsert(final int tempIdx) {
        MultiItem item;
        //싱크 진행중일 때는 사용하지 않는다.
        if(!isSync) {
            if(!CommonUtil.nvl(data3).equals("")) {
                if(tempIdx == 0) {
                    item = new MultiItem();
                    item.data1 = "NAVI_SYNC";
                    item.data2 = "DELETE";
                    item.data3 = data3;
                    item.data4 = CommonUtil.dtCurrent();

                    sqliteProc.setMultiInfo(item);
                } else {
                    for(int i = 0; i < delCalendarItemArr.size(); i ++) {
                        item = new MultiItem();
                        item.data1 = "NAVI_SYNC";
                        item.data2 = "DELETE";
                        item.data3 = delCalendarItemArr.get(i).data3;
                        item.data4 = CommonUtil.dtCurrent();
                        sqliteProc.setMultiInfo(item);
                    }
                }
            }
        }
    }
}
