package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;

/**
 * 수입/지출등 가계부 수정 화면
 */
public class LedgerDetailEditActivity extends BaseActivity {

    private SQLiteProc sqliteProc;

    private int idx = 0;
    private String currentDate = "";
    private String currentNewDate = "";
    private String inoutName = "";
    private int inoutIdx = 0;
    private String payName = "";
    private int payIdx = 0;
    private String ledgerName = "";
    private int ledgerIdx = 0;

    private BackPressEditText et_title;
    private BackPressEditText et_money;
    private EditText et_comment;

    private ArrayList<String> delPhotoTemp = new ArrayList<String>();
    private ArrayList<String> photoArr = new ArrayList<String>();
    private ArrayList<PhotoItem> photoItemArr = new ArrayList<PhotoItem>();

    private String inoutFlag = "";

    private String monthly = "";

    private String repeatType = "";
    private String repeatIdx = ""; // 같은거끼리의 idx (수정이나 삭제사용)
    private String monthlyTotalPrice = ""; // 월별기록 전체기록의 금액
    private ArrayList<Integer> repeatNextUpdateIdxArr = new ArrayList<Integer>(); // -- 선택된날 부터 업데이트 된, 저장된 항목들의 idx배열
    private ArrayList<String> repeatDateArr = new ArrayList<String>(); // -- 반복될 날짜들
    private ArrayList<Integer> repeatIdxArr = new ArrayList<Integer>(); // -- 반복 저장된 항목들의 idx들
    private String repeatStartDate = "";
    private String repeatEndDate = "";
    private boolean isRepeatSetting = false; // -- 반복설정이 뭔가 설정되었는지 여부

    private boolean isLastRepeatSetting = false; // -- 이 항목 DB에 기록될때 당시 이전디비에 기록된 반복설정 여부
    private String lastRepeatStartDate = ""; // -- 이 항목 DB에 기록될때 당시 이전디비에 기록된 repeatStartDate 값
    private String lastRepeatEndDate = ""; // -- 이 항목 DB에 기록될때 당시 이전디비에 기록된 repeatEndDate 값
    private String lastRepeatType = ""; // -- 이 항목 DB에 기록될때 당시 이전디비에 기록된 repeatType 값


    private String deductPrice = ""; // 공제금액
    private String lastDeductPrice = ""; // 이전 공제금액

    private boolean isDeductUpdate = false;

    /**
     * Handles no messages; it only posts delayed work on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };

    private void repeatItemUpdate() { // 반복 아이템 수정

        String btn1 = getResources().getString(R.string.ledger_repeat_update_btn1);
        String btn2 = getResources().getString(R.string.ledger_repeat_update_btn2);
        String btn3 = getResources().getString(R.string.ledger_repeat_update_btn3);
        String btn4 = getResources().getString(R.string.cancel);

        int type = 0;


        // Decides which dialog choices keep their labels. type 0 means type, start and end are
        // unchanged, and every label is kept. type 1 applies when the repeat type changed, the
        // start changed on the group's first row, or the end changed and dateCompare returned 0;
        // btn1 and btn2 are blanked. type 2 applies when the end changed otherwise; btn1 is
        // blanked. type 3 applies when the start changed on a later row, and "one" moves this row
        // to the new date. The start check runs after the end check, so its result wins.
        if (CommonUtil.nvl(repeatType).equals(lastRepeatType)) { // 반복설정이 이전과 같은 경우

            if (!CommonUtil.nvl(repeatEndDate).equals(lastRepeatEndDate)) { // 반복의 종료일이 달라졌는지
                // 오늘날짜가 종료일보다 크거나 같으면 위 1번이 필요없음 = 1
                // 오늘날짜가 종료일보다 작으면 1번이 필요함 = 2

                if (CommonUtil.dateCompare(CommonUtil.nvl(currentDate), CommonUtil.nvl(repeatEndDate)) == 0) { // 오늘날짜가 종료일보다 크거나 같은경우 1번이 필요없음
                    type = 1;
                } else {
                    type = 2;
                }
            }


            if (!CommonUtil.nvl(repeatStartDate).equals(lastRepeatStartDate)) { // 반복의 시작일이 달라졌는지

                // A repeatIdx equal to this row's own idx means this row is the group's first row.
                if (!CommonUtil.nvl(repeatIdx).equals(Integer.toString(idx))) { // 두번째 이상에서 시작일 수정하려고 한경우 = 3 / 첫번째에서 시작일 수정하려고 한경우 = 1


                    CommonUtil.getDateFormat_ENG(currentDate, this);
                    CommonUtil.getDateFormat_ENG(currentNewDate, this);
                    type = 3;
                    btn1 = getResources().getString(R.string.ledger_repeat_update_btn1); // -- 이건 Ok수정
                } else {
                    type = 1;
                }
            }
        } else { // 반복설정이 바뀐 경우
            type = 1;
        }

        if (type == 1) { // 1번과 2번 모두 필요없음
            btn1 = "";
            btn2 = "";
        } else if (type == 2) { // 1번만 필요없음
            btn1 = "";
        }

        // When a single item becomes a repeat, btn3 is labeled OK.
        if (!isLastRepeatSetting && isRepeatSetting) { // -- 단일에서 반복설정으로 변경한경우 3번에 '확인' 출력
            btn3 = getResources().getString(R.string.ok);
        }


        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.ledger_repeat_update_title), getResources().getString(R.string.ledger_repeat_update_msg),
                btn1, btn2, btn3, btn4, 4);
        // Copied to a final local so the listener can read it.
        final int finalType = type;
        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectBtn1() { // 하나씩 수정
                // For type 3 the single edited row is saved under the new start date.
                if (finalType == 3) { // -- 시작일이 바뀐 경우 새 날짜로 변경
                    currentDate = CommonUtil.nvl(currentNewDate);
                }
                oneItemUpdate();
            }

            @Override
            public void onSelectBtn2() { // 다음 항목부터 수정 (해당 항목은 포함되는거임)
                // The start date is unchanged here, so the rebuild starts on the selected day. For
                // type 3, currentNewDate is kept and the rebuild starts on the new date.
                if (finalType == 0 || finalType == 2) { // -- 시작일이 바뀌지 않은 경우 선택된 날짜부터
                    currentNewDate = CommonUtil.nvl(currentDate);
                }
                // The progress is shown first and the work is posted 100 ms later on the main
                // looper, so the dialog can draw before the DB work occupies the main thread.
                circleProgressShow();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        repeatNextUpdate();
                    }
                }, 100);
            }

            @Override
            public void onSelectBtn3() { // 모두 수정 (기존 반복분 DB에서 삭제, 사진파일도 제거)
                circleProgressShow();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        repeatAllUpdate();
                    }
                }, 100);
            }

            @Override
            public void onSelectBtn4() { // 취소버튼

            }
        });
        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");

    }

    private void repeatAllUpdate() {
        // Read before ledgerDetailAllDelete, because afterwards the old rows' idx values can no
        // longer be found through repeatIdx.
        ArrayList<Integer> oldRepeatIdxArr = sqliteProc.getLedgerRepeatIdxArr(repeatIdx); // -- 반복분들에 대한 idx들
        // -- 기존 batch된거 있으면 다 지움
        if (!CommonUtil.nvl(repeatIdx).equals("")) {
            sqliteProc.ledgerDetailAllDelete(repeatIdx);
        }

        // -- photoArr으로 photoItemArr를 채움
        for (int i = 0; i < photoArr.size(); i++) {
            PhotoItem item = new PhotoItem();
            item.photo = photoArr.get(i);
            photoItemArr.add(item);
        }

        repeatItemInsert(repeatStartDate, repeatEndDate, true, false); // -- 이제 새로운 항목들을 처리, 첫번째 idx가 반복idx로 셋팅됨
        // -- 나머지 이전 repeatIdxArr에 있던 이미지들 1개씩 카운트 확인
        for (int i = 0; i < oldRepeatIdxArr.size(); i++) {
            // The old rows' photo rows are removed only after the new rows have theirs, so
            // getUseLedgerPhotoCount still counts the new references and a file reused by the new
            // series is kept. This local photoArr holds DB rows and hides the field of the same
            // name.
            ArrayList<MultiItem> photoArr = sqliteProc.getLedgerPhotoList(oldRepeatIdxArr.get(i));
            for (int j = 0; j < photoArr.size(); j++) {
                sqliteProc.deleteLedgerPhoto(photoArr.get(j).idx);
                // 같은 사진을 쓰는 항목이 없으면 파일 지움
                if (sqliteProc.getUseLedgerPhotoCount(photoArr.get(j).data4) == 0) {
                    CommonUtil.fileDelete(photoArr.get(j).data4);
                }
            }
        }

        // The former single row and its photo rows are removed separately. This also happens after
        // the new series has its photos, so shared files survive.
        if (!isLastRepeatSetting && isRepeatSetting) { // -- 단일에서 반복으로 변경된 경우 기존 단일 항목은 지움
            sqliteProc.ledgerDetailDelete(idx);

            // 사진 지우기
            ArrayList<MultiItem> photoArr = sqliteProc.getLedgerPhotoList(idx);
            for (int j = 0; j < photoArr.size(); j++) { // 파일삭제
                sqliteProc.deleteLedgerPhoto(photoArr.get(j).idx);
                // 같은 사진을 쓰는 항목이 없으면 파일 지움
                if (sqliteProc.getUseLedgerPhotoCount(photoArr.get(j).data4) == 0) {
                    CommonUtil.fileDelete(photoArr.get(j).data4);
                }
            }

            // The deduction is deleted only if one existed before and the new amount is empty.
            if (isDeductUpdate) { // 공제 업데이트
                if (!CommonUtil.nvl(lastDeductPrice).equals("")) { // 기존에 공제금액이 있는지 여부
                    if (CommonUtil.nvl(deductPrice).equals("")) {
                        deductDeleteProc();
                    }
                }
            }
        }


        circleProgressDismiss();

        // Stores the chosen inout and pay values under ledgerOption, the same keys
        // repeatNextUpdate writes. commit writes synchronously before finish.
        SharedPreferences pref = getSharedPreferences("ledgerOption", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("inoutIdx", inoutIdx);
        editor.putInt("payIdx", payIdx);
        editor.putString("inoutName", inoutName);
        editor.putString("payName", payName);
        editor.putString("inoutFlag", inoutFlag);
        editor.commit();

        CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), 0);


        widgetUpdate();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void repeatNextUpdate() { // 선택된날 부터 업데이트

        // -- 시작일은 이전 시작일로 되돌림
        repeatStartDate = CommonUtil.nvl(lastRepeatStartDate);
        ArrayList<Integer> oldRepeatIdxArr = sqliteProc.getLedgerRepeatIdxArr_NextDate(repeatIdx, currentDate); // -- 반복분들에 대한 idx들

        // -- 기존 batch된거 중 선택된날부터의 것들 다 지움
        sqliteProc.ledgerDetailAllDelete_NextDate(repeatIdx, currentDate);

        // -- photoArr으로 photoItemArr를 채움
        for (int i = 0; i < photoArr.size(); i++) {
            PhotoItem item = new PhotoItem();
            item.photo = photoArr.get(i);
            photoItemArr.add(item);
        }

        // Cleared so that only rows created by this call are regrouped afterwards.
        repeatNextUpdateIdxArr.clear();
        repeatItemInsert(currentNewDate, repeatEndDate, true, true); // -- 이제 새로운 항목들을 처리, 첫번째 idx가 반복idx로 셋팅됨

        // -- 나머지 이전 repeatIdxArr에 있던 이미지들 1개씩 카운트 확인
        for (int i = 0; i < oldRepeatIdxArr.size(); i++) {
            ArrayList<MultiItem> photoArr = sqliteProc.getLedgerPhotoList(oldRepeatIdxArr.get(i));
            for (int j = 0; j < photoArr.size(); j++) {
                sqliteProc.deleteLedgerPhoto(photoArr.get(j).idx);
                // 같은 사진을 쓰는 항목이 없으면 파일 지움
                if (sqliteProc.getUseLedgerPhotoCount(photoArr.get(j).data4) == 0) {
                    CommonUtil.fileDelete(photoArr.get(j).data4);
                }
            }
        }

        try {
            int repeatIdxInt = 0;
            if (!CommonUtil.nvl(repeatIdx).equals("")) {
                repeatIdxInt = Integer.parseInt(repeatIdx);
            }
            // If the selected day is not the group's original start, the rebuilt rows are
            // re-pointed at the old group idx with the original start date, keeping one series.
            // repeatItemInsert had made them their own group, headed by their first row. If the
            // dates are equal, every row from the start was replaced and the new group stands
            // alone. A non-numeric repeatIdx makes parseInt throw, which skips this regrouping.
            if (!CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(currentDate))) { // 시작날짜가 선택된 날짜와 다른 경우 새 항목들을 기존 반복 그룹에 묶음
                for (int i = 0; i < repeatNextUpdateIdxArr.size(); i++) {
                    sqliteProc.ledgerDetailGroupInfoUpdate_NextDate(repeatNextUpdateIdxArr.get(i), repeatIdxInt, CommonUtil.nvl(repeatType), CommonUtil.nvl(repeatStartDate), CommonUtil.nvl(repeatEndDate));
                }
            }
        } catch (Exception e) {

        }


        circleProgressDismiss();

        SharedPreferences pref = getSharedPreferences("ledgerOption", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("inoutIdx", inoutIdx);
        editor.putInt("payIdx", payIdx);
        editor.putString("inoutName", inoutName);
        editor.putString("payName", payName);
        editor.putString("inoutFlag", inoutFlag);
        editor.commit();

        CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), 0);


        widgetUpdate();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * The start and end parameters hide the fields of the same names, and every generated row uses
     * the parameters. Rows are appended to repeatIdxArr and repeatDateArr in the same order, and
     * the photo step below pairs them by position.
     */
    private void repeatItemInsert(String repeatStartDate, String repeatEndDate, boolean isInsertPhoto, boolean isNextUpdate) { // 반복 아이템 저장

        if (CommonUtil.nvl(repeatType).equals("REPEAT_WEEKLY")) { // 일주일 반복의 모든 날
            try {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date strStartDate = dateFormat.parse(CommonUtil.nvl(repeatStartDate));
                Date strEndDate = dateFormat.parse(CommonUtil.nvl(repeatEndDate));

                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();
                startCal.setTime(strStartDate);
                endCal.setTime(strEndDate);


                // Equal start and end dates save one plain item through oneItemInsert, and this
                // method adds nothing to repeatIdxArr or repeatDateArr here.
                if (CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(repeatEndDate))) { // 시작일과 종료일이 같으면 단일 아이템으로 입력
                    oneItemInsert(CommonUtil.nvl(repeatStartDate), isInsertPhoto);
                } else { // 그 외에는 기간 동안 반복 입력
                    boolean isFirst = true;
                    int groupMaster = 0;
                    // Steps one day at a time up to and including the end date. Only days with the
                    // start date's weekday get a row; a 15-day span gives rows on days 1, 8 and
                    // 15.
                    while (startCal.compareTo(endCal) != 1) { // 하루씩 종료일까지
                        String nextStartDate = "";
                        nextStartDate = startCal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(startCal.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(startCal.get(Calendar.DAY_OF_MONTH));

                        // 일단 첫번째 아이템의 date와 아이템을 추가할 date값의 요일값이 같아야 함
                        if (CommonUtil.getDateDayNum(repeatStartDate) == CommonUtil.getDateDayNum(nextStartDate)) {
                            repeatItemInsertProc(nextStartDate, repeatStartDate, repeatEndDate, groupMaster, isFirst);

                            // The first row is inserted with an empty group column. Its own idx,
                            // read back with getLedgerDetailLastIdx, then becomes the group idx
                            // stored on it and on every later row. This relies on no other insert
                            // happening between the insert and the read.
                            if (groupMaster == 0 && isFirst) { // 첫번째 반복아이템의 idx가 groupMaster가 된다
                                groupMaster = sqliteProc.getLedgerDetailLastIdx();
                                sqliteProc.ledgerDetailGroupInfoUpdate(groupMaster, CommonUtil.nvl(repeatType), CommonUtil.nvl(repeatStartDate), CommonUtil.nvl(repeatEndDate));
                                isFirst = false;
                            }

                            // 이제 해당 idx를 가져와 idxArr에 추가
                            int idx = sqliteProc.getLedgerDetailLastIdx();
                            repeatIdxArr.add(idx);
                            repeatDateArr.add(nextStartDate);

                            if (isNextUpdate) { // 선택된날부터 업데이트이면 여기에 추가하자
                                repeatNextUpdateIdxArr.add(idx);
                            }
                        }

                        startCal.add(Calendar.DATE, 1);
                    }
                }
            } catch (Exception e) {

            }
        } else if (CommonUtil.nvl(repeatType).equals("REPEAT_MONTHLY")) { // 월 반복의 모든 날
            if (CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(repeatEndDate))) { // 시작일과 종료일이 같으면 단일 아이템으로 입력
                oneItemInsert(CommonUtil.nvl(repeatStartDate), isInsertPhoto);
            } else { // 그 외에는 기간 동안 반복 입력
                int roopCnt = 1;

                try {
                    int startDateYear = Integer.parseInt(repeatStartDate.split("-")[0]);
                    int startDateMonth = Integer.parseInt(repeatStartDate.split("-")[1]);
                    int startDateDay = Integer.parseInt(repeatStartDate.split("-")[2]);
                    int endDateYear = Integer.parseInt(repeatEndDate.split("-")[0]);
                    int endDateMonth = Integer.parseInt(repeatEndDate.split("-")[1]);
                    int endDateDay = Integer.parseInt(repeatEndDate.split("-")[2]);

                    // Counts months inclusive and drops the last one when its day comes before the
                    // start day. Starting on the 31st of month 1 and ending on the 15th of month 4
                    // of the same year gives 0*12 + 1 + 3 = 4, then 3 because 31 > 15. If parsing
                    // fails the count stays 1.
                    roopCnt = ((endDateYear - startDateYear) * 12) + 1 + (endDateMonth - startDateMonth);
                    if (startDateDay > endDateDay) {
                        roopCnt--;
                    }
                } catch (Exception e) {
                    //
                }


                boolean isFirst = true;
                int groupMaster = 0;
                for (int i = 0; i < roopCnt; i++) {
                    // Rebuilt from the start date on each pass and moved by i months, so a day
                    // shortened in one month does not carry into later months.
                    Calendar calMonthly = CommonUtil.getDateCal(repeatStartDate);
                    calMonthly.add(Calendar.MONTH, i);

                    String nextStartDate = "";
                    nextStartDate = calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.DAY_OF_MONTH));

                    try {
                        // If the built string is not a valid date, the day is replaced with that
                        // month's last day.
                        if (!CommonUtil.validationDate(nextStartDate)) {
                            String lastDay = CommonUtil.getMonthLastDay(calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1));
                            nextStartDate = calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1) + "-" + lastDay;
                        }
                    } catch (Exception e) {

                    }

                    repeatItemInsertProc(nextStartDate, repeatStartDate, repeatEndDate, groupMaster, isFirst);

                    if (groupMaster == 0 && isFirst) { // 첫번째 반복아이템의 idx가 groupMaster가 된다
                        groupMaster = sqliteProc.getLedgerDetailLastIdx();
                        sqliteProc.ledgerDetailGroupInfoUpdate(groupMaster, CommonUtil.nvl(repeatType), CommonUtil.nvl(repeatStartDate), CommonUtil.nvl(repeatEndDate));
                        isFirst = false;
                    }

                    // 이제 해당 idx를 가져와 idxArr에 추가
                    int idx = sqliteProc.getLedgerDetailLastIdx();
                    repeatIdxArr.add(idx);
                    repeatDateArr.add(nextStartDate);

                    if (isNextUpdate) { // 선택된날부터 업데이트이면 여기에 추가하자
                        repeatNextUpdateIdxArr.add(idx);
                    }
                }
            }
        } else if (CommonUtil.nvl(repeatType).equals("REPEAT_YEARLY")) { // 년 반복의 모든 날
            if (CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(repeatEndDate))) { // 시작일과 종료일이 같으면 단일 아이템으로 입력
                oneItemInsert(CommonUtil.nvl(repeatStartDate), isInsertPhoto);
            } else { // 그 외에는 기간 동안 반복 입력
                int roopCnt = 1;

                try {
                    int startDateYear = Integer.parseInt(repeatStartDate.split("-")[0]);
                    String startDateMonth = repeatStartDate.split("-")[1];
                    String startDateDay = repeatStartDate.split("-")[2];
                    int endDateYear = Integer.parseInt(repeatEndDate.split("-")[0]);
                    String endDateMonth = repeatEndDate.split("-")[1];
                    String endDateDay = repeatEndDate.split("-")[2];

                    // Counts years inclusive and drops the last one when the end month-day comes
                    // before the start month-day. Month and day strings are joined and compared as
                    // numbers, so "12"+"01" = 1201 against "03"+"15" = 315 drops one.
                    roopCnt = (endDateYear - startDateYear) + 1;

                    int startWithDayInt = 0;
                    int endWithDayInt = 0;
                    try {
                        startWithDayInt = Integer.parseInt(startDateMonth + startDateDay);
                    } catch (Exception e) {
                        //
                    }
                    try {
                        endWithDayInt = Integer.parseInt(endDateMonth + endDateDay);
                    } catch (Exception e) {
                        //
                    }
                    if (startWithDayInt > endWithDayInt) {
                        roopCnt--;
                    }
                } catch (Exception e) {
                    //
                }


                boolean isFirst = true;
                int groupMaster = 0;
                for (int i = 0; i < roopCnt; i++) {
                    Calendar calMonthly = CommonUtil.getDateCal(repeatStartDate);
                    calMonthly.add(Calendar.YEAR, i);

                    String nextStartDate = "";
                    nextStartDate = calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.DAY_OF_MONTH));

                    try {
                        if (!CommonUtil.validationDate(nextStartDate)) {
                            String lastDay = CommonUtil.getMonthLastDay(calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1));
                            nextStartDate = calMonthly.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calMonthly.get(Calendar.MONTH) + 1) + "-" + lastDay;
                        }
                    } catch (Exception e) {

                    }

                    repeatItemInsertProc(nextStartDate, repeatStartDate, repeatEndDate, groupMaster, isFirst);

                    if (groupMaster == 0 && isFirst) { // 첫번째 반복아이템의 idx가 groupMaster가 된다
                        groupMaster = sqliteProc.getLedgerDetailLastIdx();
                        sqliteProc.ledgerDetailGroupInfoUpdate(groupMaster, CommonUtil.nvl(repeatType), CommonUtil.nvl(repeatStartDate), CommonUtil.nvl(repeatEndDate));
                        isFirst = false;
                    }

                    // 이제 해당 idx를 가져와 idxArr에 추가
                    int idx = sqliteProc.getLedgerDetailLastIdx();
                    repeatIdxArr.add(idx);
                    repeatDateArr.add(nextStartDate);

                    if (isNextUpdate) { // 선택된날부터 업데이트이면 여기에 추가하자
                        repeatNextUpdateIdxArr.add(idx);
                    }
                }
            }
        }
        // 반복되는 아이템들의 photo추가 (isInsertPhoto == true일 경우 기존 사진도 포함)
        ArrayList<String> addPhotoArr = getAddPhotoArr();
        // The item's existing photos are added on top of those from getAddPhotoArr only when
        // isInsertPhoto is true.
        if (isInsertPhoto) {
            for (int i = 0; i < photoArr.size(); i++) {
                addPhotoArr.add(photoArr.get(i));
            }
        }


        // Every photo goes onto every generated row, so 3 dates and 2 photos make 6 photo rows,
        // each carrying its row idx and date. Nothing is written unless the date and idx lists
        // have the same length.
        if (repeatDateArr.size() > 0 && repeatDateArr.size() == repeatIdxArr.size()) {
            for (int i = 0; i < repeatDateArr.size(); i++) {
                for (int j = 0; j < addPhotoArr.size(); j++) {
                    MultiItem item = new MultiItem();
                    item.data1 = "LEDGER_PHOTO";
                    item.data2 = "LEDGER_PHOTO_INFO";
                    item.data3 = "" + repeatIdxArr.get(i);
                    item.data4 = addPhotoArr.get(j);
                    item.data5 = repeatDateArr.get(i);

                    sqliteProc.setMultiInfo3(item);
                }
            }
        }

        delPhotoTemp.clear();
    }

    private void repeatItemInsertProc(String date, String repeatStartDate, String repeatEndDate, int groupMaster, boolean isFirst) {
        // The new row's order is one past the highest order already on that date, so it sorts last
        // for the day.
        int maxOrder = sqliteProc.getLedgerDetailMaxOrder(date);

        String price = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(this, CommonUtil.nvl(et_money.getText().toString()));

        MultiItem item = new MultiItem();
        item.data1 = "LEDGER_DETAIL_INFO";
        item.data2 = "" + ledgerIdx;
        item.data3 = ledgerName;
        item.data4 = "" + inoutIdx;
        item.data5 = inoutName;
        item.data6 = "" + payIdx;
        item.data7 = payName;
        item.data8 = price;
        item.data9 = CommonUtil.nvl(et_title.getText().toString());
        item.data10 = CommonUtil.nvl(et_comment.getText().toString());
        item.data11 = CommonUtil.nvl(repeatType);
        item.data12 = "";
        item.data13 = CommonUtil.nvl(repeatStartDate);
        item.data14 = CommonUtil.nvl(repeatEndDate);
        // Group members store the first row's idx. The first row stores an empty value and gets
        // its group info from ledgerDetailGroupInfoUpdate.
        if (groupMaster > 0 && !isFirst) { // 반복 그룹의 멤버는 groupMaster idx를 가짐
            item.data15 = "" + groupMaster;
        } else { // 첫번째 반복 아이템
            item.data15 = "";
        }
        item.data16 = date;
        item.data17 = "" + (maxOrder + 1);
        item.data18 = inoutFlag;

        item.data19 = CommonUtil.nvl(monthly);
        item.data20 = CommonUtil.nvl(monthlyTotalPrice);

        // Only the name, title and comment fields go through the single-quote replacement. Price,
        // dates and codes are stored as built.
        item.data3 = CommonUtil.setSinglequoteReplace_String(item.data3);
        item.data5 = CommonUtil.setSinglequoteReplace_String(item.data5);
        item.data7 = CommonUtil.setSinglequoteReplace_String(item.data7);
        item.data9 = CommonUtil.setSinglequoteReplace_String(item.data9);
        item.data10 = CommonUtil.setSinglequoteReplace_String(item.data10);
        sqliteProc.setMultiInfo3(item);
    }

}
