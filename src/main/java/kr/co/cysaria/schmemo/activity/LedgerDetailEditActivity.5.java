package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.Calendar;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;

public class LedgerDetailEditActivity extends BaseActivity{

    private EditText et_comment;
    private BackPressEditText et_money;
    private BackPressEditText et_title;
    private SchMemoApplication m_app;

    /********************************** Util **********************************/
    private SQLiteProc sqliteProc;

    private int idx = 0;
    private MultiItem multiItem = null;

    private String currentDate = "";

    private String inoutName = "";
    private int inoutIdx = 0;
    private String payName = "";
    private int payIdx = 0;
    private String ledgerName = "";
    private int ledgerIdx = 0;

    /********************************** Photo **********************************/
    private ArrayList<String> delPhotoTemp = new ArrayList<>();

    private ArrayList<String> photoArr = new ArrayList<String>();
    private ArrayList<PhotoItem> photoItemArr = new ArrayList<PhotoItem>();

    private String inoutFlag = "";
    private String monthly = "";

    private String startDate = "";
    private String endDate = "";
    private String repeatIdx = "";
    private String monthlyTotalPrice = "";
    private ArrayList<String> repeatDateArr = new ArrayList<String>();
    private ArrayList<Integer> repeatIdxArr = new ArrayList<Integer>();

    private int newIdx = 0;
    private int lastLedgerIdx = 0;
    private boolean isCopy = false;
    private boolean isNoti = false;

    private boolean stackClear = false;

    private String deductPrice = "";
    private String lastDeductPrice = "";
    private boolean isDeductUpdate = false;



    /**
     * Runs after a save. It stores the chosen in/out and payment options and the ledger, so the
     * next entry can start from them, then leaves the screen.
     */
    private void saveFinish(){

        SharedPreferences.Editor editoroption = getSharedPreferences("ledgerOption", 0).edit();
        editoroption.putInt("inoutIdx", inoutIdx);
        editoroption.putInt("payIdx", payIdx);
        editoroption.putString("inoutName", inoutName);
        editoroption.putString("payName", payName);
        editoroption.putString("inoutFlag", inoutFlag);
        // commit() writes synchronously, so the values are on disk before finish() below.
        editoroption.commit();

        SharedPreferences.Editor editorledgerInfo = getSharedPreferences("ledgerEditInfo", 0).edit();
        editorledgerInfo.putInt("ledgerIdx", ledgerIdx);
        editorledgerInfo.putString("ledgerName", ledgerName);
        editorledgerInfo.commit();

        // The toast is shown only when an existing row (idx > 0) was edited.
        if (idx > 0){
            CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), 0);
        }

        widgetUpdate();

        // Opened from a notification or with the stack to be cleared, there is no caller waiting
        // for a result, so MainActivity is started with the saved date instead.
        if(isNoti == true || stackClear == true){
            Intent intent = new Intent(LedgerDetailEditActivity.this, MainActivity.class);
            intent.putExtra("isNotiLedgerAdd", true);
            intent.putExtra("ledgerDate", currentDate);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }else{
            if(isCopy == true){
                // After a copy, the inserted date is kept on the application object for other
                // screens to read.
                if(m_app != null) m_app.ledgerCopyInserDate = currentDate;
            }

            Intent intent = new Intent();
            intent.putExtra("date", currentDate);
            intent.putExtra("ledgerSaveIdx", ledgerIdx);
            setResult(RESULT_OK, intent);
            finish();
        }

    }


    /**
     * Rewrites only the row being edited. The row keeps its idx, so its existing photo links stay
     * and only newly added photos are linked below.
     */
    private void oneItemUpdate(){
        String priceTemp = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

        multiItem.data2 = ledgerIdx+"";
        multiItem.data3 = ledgerName;
        multiItem.data4 = inoutIdx+"";
        multiItem.data5 = inoutName;
        multiItem.data6 = payIdx+"";
        multiItem.data7 = payName;
        multiItem.data8 = priceTemp;
        multiItem.data9 = CommonUtil.nvl(et_title.getText().toString());
        multiItem.data10 = CommonUtil.nvl(et_comment.getText().toString());
        multiItem.data16 = currentDate;
        multiItem.data18 = inoutFlag;
        multiItem.data19 = CommonUtil.nvl(monthly);
        multiItem.data20 = CommonUtil.nvl(monthlyTotalPrice);
        sqliteProc.ledgerDetailUpdate(multiItem);

        // The three cases are: deduction removed, deduction added where none existed, and
        // deduction changed. When both values are empty, nothing is done.
        if(isDeductUpdate){
            if(!CommonUtil.nvl(lastDeductPrice).equals("") && CommonUtil.nvl(deductPrice).equals("")){
                deductDeleteProc();
            }
            if(CommonUtil.nvl(lastDeductPrice).equals("") && !CommonUtil.nvl(deductPrice).equals("")){
                // newIdx is pointed at the edited row before the deduct insert, because no new row
                // was created.
                newIdx = idx;
                deductInsertProc();
            }
            if(!CommonUtil.nvl(lastDeductPrice).equals("") && !CommonUtil.nvl(deductPrice).equals("")){
                newIdx = idx;
                deductUpdateProc();
            }
        }

        ArrayList<String> photoAddArr = getAddPhotoArr();
        for(int i=0; i<photoAddArr.size(); i++){
            MultiItem multiItem = new MultiItem();
            multiItem.data1 = "LEDGER_PHOTO";
            multiItem.data2 = "LEDGER_PHOTO_INFO";
            multiItem.data3 = idx+"";
            multiItem.data4 = photoAddArr.get(i);
            multiItem.data5 = CommonUtil.dtCurrent();
            sqliteProc.setMultiInfo3(multiItem);
        }

        delPhotoTemp.clear();

        SharedPreferences.Editor editoroption = getSharedPreferences("ledgerOption", 0).edit();
        editoroption.putInt("inoutIdx", inoutIdx);
        editoroption.putInt("payIdx", payIdx);
        editoroption.putString("inoutName", inoutName);
        editoroption.putString("payName", payName);
        editoroption.putString("inoutFlag", inoutFlag);
        editoroption.commit();

        CommonUtil.showToast(this, getString(R.string.save_success), 0);
        widgetUpdate();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    // 할부 항목 삭제
    private void monthlyCancelItemUpdate(){

        SelectYnDialog syDiag = SelectYnDialog.newInstance(2, "", getResources().getString(R.string.installment_item_delete_title), getResources().getString(R.string.installment_item_delete_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        syDiag.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {

                // 지출 삭제
                ArrayList<Integer> ledgerRepeatIdxArr = sqliteProc.getLedgerRepeatIdxArr(repeatIdx);
                sqliteProc.ledgerDetailAllDelete(repeatIdx);

                // 지출 등록
                for(int i=0; i<photoArr.size(); i++){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.photo = photoArr.get(i);
                    photoItemArr.add(photoItem);
                }
                // photoCheck = true re-links the existing photos to the new row, since the old row
                // is gone.
                oneItemInsert(startDate, true);

                // Old photo links are removed only after the new row is linked to the same files.
                // As a result, getUseLedgerPhotoCount still counts the new link and only files no
                // row uses any more are deleted. Reversing the order would delete files the new
                // row points to.
                for(int i=0; i<ledgerRepeatIdxArr.size(); i++){
                    ArrayList<MultiItem> photoList =  sqliteProc.getLedgerPhotoList(ledgerRepeatIdxArr.get(i));
                    for(int j=0; j<photoList.size(); j++){
                        sqliteProc.deleteLedgerPhoto(photoList.get(j).idx);
                        if(sqliteProc.getUseLedgerPhotoCount(photoList.get(j).data4) == 0){
                            CommonUtil.fileDelete(photoList.get(j).data4);
                        }
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), 0);
                widgetUpdate();
                syDiag.dismiss();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onSelectCancel() {
            }
        });
        syDiag.show(getSupportFragmentManager(), "SelectYnDialog");
    }
    // 할부 항목 추가
    private void monthlyAddItemUpdate(){

        SelectYnDialog syDiag = SelectYnDialog.newInstance(2, "", getResources().getString(R.string.installment_item_add_title), getResources().getString(R.string.installment_item_add_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        syDiag.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {

                // 지출 삭제
                ArrayList<MultiItem> photoList =  sqliteProc.getLedgerPhotoList(idx);
                sqliteProc.ledgerDetailDelete(idx);

                // 지출 등록
                for(int i=0; i<photoArr.size(); i++){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.photo = photoArr.get(i);
                    photoItemArr.add(photoItem);
                }
                monthlyItemInsert(currentDate, true);

                // As in the cancel case, a file is deleted only when no remaining link uses it,
                // after the new rows have been linked.
                for(int i=0; i<photoList.size(); i++){
                    sqliteProc.deleteLedgerPhoto(photoList.get(i).idx);
                    if(sqliteProc.getUseLedgerPhotoCount(photoList.get(i).data4) == 0){
                        CommonUtil.fileDelete(photoList.get(i).data4);
                    }
                }

                // Only a removed deduction is handled here; an added or changed one is not.
                if(isDeductUpdate){
                    if(!CommonUtil.nvl(lastDeductPrice).equals("") && CommonUtil.nvl(deductPrice).equals("")){
                        deductDeleteProc();
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), 0);
                widgetUpdate();
                syDiag.dismiss();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onSelectCancel() {
            }
        });
        syDiag.show(getSupportFragmentManager(), "SelectYnDialog");
    }
    // 할부 업데이트
    private void monthlyItemUpdate(){

        String selectDateBtnTitle = "(" + getResources().getString(R.string.ledger_monthly_start_date_update) + ": " + CommonUtil.getDateFormat_ENG(currentDate, LedgerDetailEditActivity.this) + ")";
        // The rebuilt series is anchored on the date being edited, not on the series' old start.
        startDate = currentDate;
        String updateBtnText = getResources().getString(R.string.installment_all_update);
        String updateAllText = getResources().getString(R.string.installment_update);
        String cancelBtnText = getResources().getString(R.string.cancel);
        // When the item was moved to a different ledger, the second button gets an empty label.
        // Only the whole-series rewrite keeps a label.
        if(lastLedgerIdx > 0 && lastLedgerIdx != ledgerIdx){
            updateAllText = "";
        }

        SelectOptionDialog soDiag = SelectOptionDialog.newInstance(2, selectDateBtnTitle, getResources().getString(R.string.installment_item_update_title), getResources().getString(R.string.installment_item_update_msg), updateBtnText, updateAllText, cancelBtnText, "", 3);
        soDiag.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
            @Override
            public void onSelectBtn1() {

                // 지출 삭제
                ArrayList<Integer> ledgerRepeatIdxArr = sqliteProc.getLedgerRepeatIdxArr(repeatIdx);
                sqliteProc.ledgerDetailAllDelete(repeatIdx);


                // 지출 등록
                for(int i=0; i<photoArr.size(); i++){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.photo = photoArr.get(i);
                    photoItemArr.add(photoItem);
                }
                monthlyItemInsert(startDate, true);

                for(int i=0; i<ledgerRepeatIdxArr.size(); i++){
                    ArrayList<MultiItem> photoList =  sqliteProc.getLedgerPhotoList(ledgerRepeatIdxArr.get(i));
                    for(int j=0; j<photoList.size(); j++){
                        sqliteProc.deleteLedgerPhoto(photoList.get(j).idx);
                        if(sqliteProc.getUseLedgerPhotoCount(photoList.get(j).data4) == 0){
                            CommonUtil.fileDelete(photoList.get(j).data4);
                        }
                    }
                }



                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.save_success), 0);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn2() {
                oneItemUpdate();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSelectBtn3() {

            }

            @Override
            public void onSelectBtn4() {

            }
        });
        soDiag.show(getSupportFragmentManager(), "SelectOptionDialog");

    }

    /**
     * Inserts one row on selDate with no MONTHLY group fields (data11 to data15 empty).
     */
    private void oneItemInsert(String selDate, boolean photoCheck){
        int myMaxOrder = sqliteProc.getLedgerDetailMaxOrder(selDate);
        String priceTemp = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

        MultiItem multiItem = new MultiItem();
        multiItem.data1 = "LEDGER_DETAIL_INFO";
        multiItem.data2 = ledgerIdx+"";
        multiItem.data3 = ledgerName;
        multiItem.data4 = inoutIdx+"";
        multiItem.data5 = inoutName;
        multiItem.data6 = payIdx+"";
        multiItem.data7 = payName;
        multiItem.data8 = priceTemp;
        multiItem.data9 = CommonUtil.nvl(et_title.getText().toString());
        multiItem.data10 = CommonUtil.nvl(et_comment.getText().toString());
        multiItem.data11 = "";
        multiItem.data12 = "";
        multiItem.data13 = "";
        multiItem.data14 = "";
        multiItem.data15 = "";
        multiItem.data16 = selDate;
        // Order = current max for that day + 1, so the new row goes after the day's existing rows.
        multiItem.data17 = (myMaxOrder + 1)+"";
        multiItem.data18 = inoutFlag;
        multiItem.data19 = CommonUtil.nvl(monthly);
        multiItem.data20 = CommonUtil.nvl(monthlyTotalPrice);
        // Text fields get their single quotes replaced before being stored.
        multiItem.data3 = CommonUtil.setSinglequoteReplace_String(multiItem.data3);
        multiItem.data5 = CommonUtil.setSinglequoteReplace_String(multiItem.data5);
        multiItem.data7 = CommonUtil.setSinglequoteReplace_String(multiItem.data7);
        multiItem.data9 = CommonUtil.setSinglequoteReplace_String(multiItem.data9);
        multiItem.data10 = CommonUtil.setSinglequoteReplace_String(multiItem.data10);
        sqliteProc.setMultiInfo3(multiItem);
        // The last inserted idx is read right after the insert, so it refers to this row; the
        // photo rows below point at it.
        newIdx = sqliteProc.getLedgerDetailLastIdx();

        ArrayList<String> photoAddArr = getAddPhotoArr();
        if(photoCheck){
            for(int i=0; i<photoArr.size(); i++){
                photoAddArr.add(photoArr.get(i));
            }
        }
        for(int i=0; i<photoAddArr.size(); i++) {
            MultiItem multiItemPhoto = new MultiItem();
            multiItemPhoto.data1 = "LEDGER_PHOTO";
            multiItemPhoto.data2 = "LEDGER_PHOTO_INFO";
            multiItemPhoto.data3 = newIdx+"";
            multiItemPhoto.data4 = photoAddArr.get(i);
            multiItemPhoto.data5 = CommonUtil.dtCurrent();
            sqliteProc.setMultiInfo3(multiItemPhoto);
        }

        delPhotoTemp.clear();
    }

    // repeat Month 날짜별로 insert
    private void monthlyItemInsert(String selDate, boolean photoCheck){
        int myMaxOrder = sqliteProc.getLedgerDetailMaxOrder(selDate);
        String priceTemp = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));

        MultiItem multiItem = new MultiItem();
        multiItem.data1 = "LEDGER_DETAIL_INFO";
        multiItem.data2 = ledgerIdx+"";
        multiItem.data3 = ledgerName;
        multiItem.data4 = inoutIdx+"";
        multiItem.data5 = inoutName;
        multiItem.data6 = payIdx+"";
        multiItem.data7 = payName;
        multiItem.data8 = priceTemp;
        multiItem.data9 = CommonUtil.nvl(et_title.getText().toString());
        multiItem.data10 = CommonUtil.nvl(et_comment.getText().toString());
        multiItem.data11 = "";
        multiItem.data12 = "";
        multiItem.data13 = "";
        multiItem.data14 = "";
        multiItem.data15 = "";
        multiItem.data16 = selDate;
        multiItem.data17 = (myMaxOrder + 1)+"";
        multiItem.data18 = inoutFlag;
        multiItem.data19 = CommonUtil.nvl(monthly);
        multiItem.data20 = CommonUtil.nvl(monthlyTotalPrice);
        multiItem.data3 = CommonUtil.setSinglequoteReplace_String(multiItem.data3);
        multiItem.data5 = CommonUtil.setSinglequoteReplace_String(multiItem.data5);
        multiItem.data7 = CommonUtil.setSinglequoteReplace_String(multiItem.data7);
        multiItem.data9 = CommonUtil.setSinglequoteReplace_String(multiItem.data9);
        multiItem.data10 = CommonUtil.setSinglequoteReplace_String(multiItem.data10);
        sqliteProc.setMultiInfo3(multiItem);
        int lastIdx = sqliteProc.getLedgerDetailLastIdx();

        try{
            String monthlyTotalPriceTemp = CommonUtil.nvl(monthlyTotalPrice);
            String monthlyTemp = CommonUtil.nvl(monthly);
            if(!monthlyTotalPriceTemp.equals("") && !monthlyTemp.equals("")){

                // The first row gets its group fields here, after its idx is known, since it was
                // inserted with them empty.
                sqliteProc.ledgerDetailGroupInfoUpdate(lastIdx, "MONTHLY", startDate, endDate);

                // A non-numeric monthly throws here and is swallowed by the outer catch. The first
                // row then keeps its group info and no extra rows are added. With monthly = "1",
                // no extra rows are added either.
                int monthTemp = Integer.parseInt(monthly);
                monthTemp = monthTemp - 1;
                for (int i = 0; i < monthTemp; i++) {
                    Calendar cal = CommonUtil.getDateCal(startDate);
                    // Offsets are i + 1 from startDate. For example, monthly = "3" and startDate
                    // 2024-01-15 give extra rows on 2024-02-15 and 2024-03-15.
                    cal.add(Calendar.MONTH, i + 1);
                    // Calendar.MONTH is zero-based, hence the + 1.
                    String selDateTemp = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.DATE));
                    try {
                        // When the built date is not valid, the last day of that month is used
                        // instead.
                        if (CommonUtil.validationDate(selDateTemp) == false) {
                            selDateTemp = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1) + "-" + CommonUtil.getMonthLastDay(cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1));
                        }
                    } catch (Exception e) {
                    }
                    int myMaxOrderTemp = sqliteProc.getLedgerDetailMaxOrder(selDateTemp);

                    MultiItem multiItemTemp = new MultiItem();
                    multiItemTemp.data1 = "LEDGER_DETAIL_INFO";
                    multiItemTemp.data2 = ledgerIdx + "";
                    multiItemTemp.data3 = ledgerName;
                    multiItemTemp.data4 = inoutIdx + "";
                    multiItemTemp.data5 = inoutName;
                    multiItemTemp.data6 = payIdx + "";
                    multiItemTemp.data7 = payName;
                    multiItemTemp.data8 = priceTemp;
                    multiItemTemp.data9 = CommonUtil.nvl(et_title.getText().toString());
                    multiItemTemp.data10 = CommonUtil.nvl(et_comment.getText().toString());
                    multiItemTemp.data11 = "MONTHLY";
                    multiItemTemp.data12 = "";
                    multiItemTemp.data13 = startDate;
                    multiItemTemp.data14 = endDate;
                    multiItemTemp.data15 = lastIdx + "";
                    multiItemTemp.data16 = selDateTemp;
                    multiItemTemp.data17 = (myMaxOrderTemp + 1) + "";
                    multiItemTemp.data18 = inoutFlag;
                    multiItemTemp.data19 = CommonUtil.nvl(monthly);
                    multiItemTemp.data20 = CommonUtil.nvl(monthlyTotalPrice);
                    multiItemTemp.data3 = CommonUtil.setSinglequoteReplace_String(multiItemTemp.data3);
                    multiItemTemp.data5 = CommonUtil.setSinglequoteReplace_String(multiItemTemp.data5);
                    multiItemTemp.data7 = CommonUtil.setSinglequoteReplace_String(multiItemTemp.data7);
                    multiItemTemp.data9 = CommonUtil.setSinglequoteReplace_String(multiItemTemp.data9);
                    multiItemTemp.data10 = CommonUtil.setSinglequoteReplace_String(multiItemTemp.data10);
                    sqliteProc.setMultiInfo3(multiItemTemp);
                    int newIdxTemp = sqliteProc.getLedgerDetailLastIdx();
                    // The idx and the date are added at the same step, so the two lists stay
                    // paired by position. They are not cleared in this method.
                    repeatIdxArr.add(newIdxTemp);
                    repeatDateArr.add(selDateTemp);
                }
            }
        }catch(Exception e){}

        ArrayList<String> photoAddArr = getAddPhotoArr();
        if(photoCheck){
            for(int i=0; i<photoArr.size(); i++){
                photoAddArr.add(photoArr.get(i));
            }
        }
        for(int i=0; i<photoAddArr.size(); i++) {
            MultiItem multiItemPhoto = new MultiItem();
            multiItemPhoto.data1 = "LEDGER_PHOTO";
            multiItemPhoto.data2 = "LEDGER_PHOTO_INFO";
            multiItemPhoto.data3 = lastIdx+"";
            multiItemPhoto.data4 = photoAddArr.get(i);
            multiItemPhoto.data5 = CommonUtil.dtCurrent();
            sqliteProc.setMultiInfo3(multiItemPhoto);
        }

        // Every repeated row gets the same photo files. The photo date here is the row's own date
        // rather than the current time. This runs only when both lists are the same length, so
        // each idx has its date.
        if(repeatDateArr.size() > 0){
            if(repeatDateArr.size() == repeatIdxArr.size()){
                for(int i=0; i<repeatDateArr.size(); i++) {
                    for (int j = 0; j < photoAddArr.size(); j++) {
                        MultiItem multiItemPhoto = new MultiItem();
                        multiItemPhoto.data1 = "LEDGER_PHOTO";
                        multiItemPhoto.data2 = "LEDGER_PHOTO_INFO";
                        multiItemPhoto.data3 = repeatIdxArr.get(i)+"";
                        multiItemPhoto.data4 = photoAddArr.get(j);
                        multiItemPhoto.data5 = repeatDateArr.get(i);
                        sqliteProc.setMultiInfo3(multiItemPhoto);
                    }
                }
            }
        }
        delPhotoTemp.clear();
    }


}
