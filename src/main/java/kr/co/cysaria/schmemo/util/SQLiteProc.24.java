package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * Each method opens its own helper and closes it before returning. On failure the error is logged
 * and the method's default is returned: 0, "", null, an empty list, or -1 where noted.
 */
public class SQLiteProc extends Object {
    private Context mContext;

    public String ledgerBudgetStartDate(int ledger_idx) {
        String date = "";
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Sorting data6 as text returns the earliest start date, provided dates are stored as
            // yyyy-MM-dd. Returns "" when the ledger has no budget.
            Cursor cursor = db.rawQuery("SELECT data6 FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledger_idx + "' ORDER BY data6 ASC LIMIT 1",null);
            while (cursor.moveToNext()) {
                date = cursor.getString(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return date;
    }

    public int budgetUseCount(int ledger_idx) {
        int cnt = 0;
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Counts only repeating budgets (data10 = 'Y') of the given ledger.
            Cursor cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledger_idx + "' AND data10 = 'Y' ",null);
            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    /**
     * Takes the most recently inserted budget by idx, not by date. Returns null when the ledger
     * has none.
     */
    public MultiItem getLastBudgetRepeatDate(int ledger_idx) {
        MultiItem item = null;
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT data6, data7 FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledger_idx + "' ORDER BY idx DESC LIMIT 1 ",null);
            while (cursor.moveToNext()) {
                item = new MultiItem();
                item.data1 = cursor.getString(0);
                item.data2 = cursor.getString(1);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    public int budgetCount_budgetIdx(int budget_idx) {
        int cnt = 0;
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Matches by primary idx, so the result works as an existence check for a budget row.
            Cursor cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND idx = " + budget_idx + " ",null);
            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    /**
     * Returns 0 when the run completes and -1 when the outer block fails. A budget that fails
     * inside the inner catch is skipped without changing the result.
     */
    public int setBudgerRepeatUpdate() { //가계부 리스트에서 업데이트.. 매월 처리 및 가장 최근날
        Calendar calendar_for_now = CommonUtil.getDateCal(CommonUtil.currentDate());
        // The current month as year plus month, the same shape as forDate, so the two can be
        // compared with equals.
        String for_currentDate = calendar_for_now.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((calendar_for_now.get(Calendar.MONTH) + 1));
        String currentDate = CommonUtil.currentDate();

        ArrayList<MultiItem> ledgerItems = new ArrayList<>();
        ArrayList<MultiItem> items = new ArrayList<>();

        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = null;

            cursor = db.rawQuery("SELECT idx FROM TABLE_3 WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ",null);
            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = cursor.getInt(0);
                ledgerItems.add(item);
            }
            cursor.close();

            for(int i = 0; i < ledgerItems.size(); i++) {
                // Only the newest repeating budget (data10 = 'Y') of each ledger serves as the
                // template for new months.
                cursor = db.rawQuery("SELECT data3, data4, data5, data6, data7, data8, data9, data10, data11, data12 FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledgerItems.get(i).idx + "' AND data10 = 'Y' ORDER BY idx DESC LIMIT 1 ",null);
                while (cursor.moveToNext()) {
                    MultiItem item = new MultiItem();
                    item.data3 = cursor.getString(0);
                    item.data4 = cursor.getString(1);
                    item.data5 = cursor.getString(2);
                    item.data6 = cursor.getString(3);
                    item.data7 = cursor.getString(4);
                    item.data8 = cursor.getString(5);
                    item.data9 = cursor.getString(6);
                    item.data10 = cursor.getString(7);
                    item.data11 = cursor.getString(8);
                    item.data12 = cursor.getString(9);
                    items.add(item);
                }
            }
            cursor.close();
//------------------------------------여기서 부터 예산 tag별로 nested if 로 달력 for문 돌리자
            for(int i = 0; i < items.size(); i++) {
                String oldBudgetDate = CommonUtil.nvl(items.get(i).data6);
                String startDate = "";
                // Only a full yyyy-MM-dd start date (10 characters) is used; any other length
                // skips this budget entirely.
                if(oldBudgetDate.length() == 10) {
                    startDate = oldBudgetDate.substring(0, 7);
                }else {
                    continue;
                }

                try {
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date endDateformat = formatter.parse(startDate + "-01");
                    Date currentDate_dateType = formatter.parse(for_currentDate + "-01");

                    Calendar beginCalendar = Calendar.getInstance();
                    Calendar finishCalendar = Calendar.getInstance();
                    beginCalendar.setTime(endDateformat);
                    finishCalendar.setTime(currentDate_dateType);

                    // Both calendars are pinned to day 01, so this walks whole months from the
                    // budget's start month through the current month, inclusive. A start three
                    // months back visits four months.
                    while(beginCalendar.compareTo(finishCalendar) != 1){
                        String forDate = beginCalendar.get(Calendar.YEAR) + "-"+ CommonUtil.dateNotiFormat(beginCalendar.get(Calendar.MONTH) + 1);
                        // The month is advanced before any continue below, so skipping a month can
                        // never stall the loop.
                        beginCalendar.add(Calendar.MONTH, 1);
                        // The start month itself is skipped because the newest repeating row
                        // already covers it; only the following months get new rows.
                        if(!forDate.equals(startDate)) {
                            //시작 이전의 날짜들은 무조건 다 돌리면 되고
                            int setDate = 0;
                            if(!CommonUtil.nvl(items.get(i).data12).equals("")){
                                setDate = Integer.parseInt(items.get(i).data12);
                            }
                            // An empty or "0" repeat day means the budget does not repeat. A
                            // non-numeric value throws and the inner catch skips the whole budget.
                            if(setDate == 0){ continue; }
                            // In the current month, a repeat day that compares equal to today is
                            // not generated here.
                            if(forDate.equals(for_currentDate)) {
                                if(CommonUtil.dateCompare(forDate + "-" + CommonUtil.dateNotiFormat(items.get(i).data12), currentDate) == 0){                                    continue;
                                }
                            }

                            int filter_cnt = 0;
                            // A row with the same ledger and start date means this month was
                            // already generated. This keeps repeated runs from inserting
                            // duplicates.
                            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = ? AND data6 = ? ",
                                    new String[]{String.valueOf(items.get(i).data3), forDate + "-" +  CommonUtil.dateNotiFormat(items.get(i).data12)});
                            while (cursor.moveToNext()) {
                                filter_cnt = cursor.getInt(0);
                            }
                            cursor.close();
                            if(filter_cnt > 0) { continue; }

                            String newEndDate = "";
                            // Repeat day 1 ends the period on the month's last day. Any other day
                            // ends the period on the day before the repeat day (15 gives 14),
                            // passed through getNextMonthDate.
                            if(setDate == 1) {
                                newEndDate = forDate + "-"
                                        + CommonUtil.getMonthLastDay(forDate);
                            }else {
                                newEndDate = forDate + "-" + CommonUtil.dateNotiFormat(setDate-1);
                                newEndDate = CommonUtil.getNextMonthDate(newEndDate);
                            }

                            MultiItem newItems = new MultiItem();
                            newItems.data1 = "BUDGET";
                            newItems.data2 = "BUDGET_INFO";
                            newItems.data3 = items.get(i).data3;
                            newItems.data4 = items.get(i).data4;
                            newItems.data5 = items.get(i).data5;
                            newItems.data6 = forDate + "-" + CommonUtil.dateNotiFormat(items.get(i).data12);
                            newItems.data7 = newEndDate;
                            newItems.data8 = CommonUtil.dtCurrent();
                            newItems.data9 = CommonUtil.dtCurrent();
                            newItems.data10 = "Y";  // 반복 여부(항상 Y)
                            newItems.data11 = "MONTH"; // 반복 단위
                            newItems.data12 = items.get(i).data12; // 반복 날자
                            Log.d("myLog", "-repeat->" + newItems.data6 + "," + newItems.data7 );
                            // The leading null is passed for idx, followed by twenty values for
                            // data1 to data20. The column order must match TABLE_3.
                            db.execSQL("INSERT INTO TABLE_3 VALUES (null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                    new Object[]{
                                            String.valueOf(newItems.data1), String.valueOf(newItems.data2), String.valueOf(newItems.data3),
                                            String.valueOf(newItems.data4), String.valueOf(newItems.data5), String.valueOf(newItems.data6), String.valueOf(newItems.data7),
                                            String.valueOf(newItems.data8), String.valueOf(newItems.data9), String.valueOf(newItems.data10), String.valueOf(newItems.data11),
                                            String.valueOf(newItems.data12), String.valueOf(newItems.data13), String.valueOf(newItems.data14), String.valueOf(newItems.data15),
                                            String.valueOf(newItems.data16), String.valueOf(newItems.data17), String.valueOf(newItems.data18), String.valueOf(newItems.data19),
                                            String.valueOf(newItems.data20)});
                        }
                    }
                }catch(Exception e) { // 처리 중 오류가 난 예산은 건너뜀
                }
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
            return -1;
        }
        return 0;
    }

    public ArrayList<MultiItem> getBudgetList(int ledger_idx) {
        ArrayList<MultiItem> items = new ArrayList<>();
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Newest budgets first, ordered by idx.
            Cursor cursor = db.rawQuery("SELECT idx, data4, data5, data6, data7, data10, data11, data12 FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledger_idx + "' ORDER BY idx DESC ",null);
            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data4 = cursor.getString(1);
                item.data5 = cursor.getString(2);
                item.data6 = cursor.getString(3);
                item.data7 = cursor.getString(4);
                item.data10 = cursor.getString(5);
                item.data11 = cursor.getString(6);
                item.data12 = cursor.getString(7);
                items.add(item);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return items;
    }

    /**
     * A ledger_idx of 0 or less totals every ledger; a positive value limits income and expense to
     * that ledger.
     */
    public ArrayList<ArrayList<MultiItem>> getInoutTotal(ArrayList<MultiItem> budget_month_list_array, int ledger_idx) {
        ArrayList<ArrayList<MultiItem>> items = new ArrayList<>();
        ArrayList<MultiItem> tempItem = new ArrayList<>();
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = null;

            for(int i = 0; i < budget_month_list_array.size(); i++) {
                //입금
                tempItem = new ArrayList<>();
                if(ledger_idx > 0) {
                    // Income is grouped by the first seven characters of data16 and by tag data18.
                    // The range bounds come from data1 and data2 of each element and are compared
                    // as text, inclusive.
                    cursor = db.rawQuery("SELECT data16, SUM(data8), data18 FROM(SELECT substr(data16,1,7) AS data16 , data8 AS data8, data18 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = '" + ledger_idx + "' AND data16 >= ? AND data16 <= ? )AS A GROUP BY data16, data18  ",
                            new String[]{String.valueOf(budget_month_list_array.get(i).data1), String.valueOf(budget_month_list_array.get(i).data2)});
                }else {
                    cursor = db.rawQuery("SELECT data16, SUM(data8), data18 FROM(SELECT substr(data16,1,7) AS data16 , data8 AS data8, data18 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 >= ? AND data16 <= ? )AS A GROUP BY data16, data18  ",
                            new String[]{String.valueOf(budget_month_list_array.get(i).data1), String.valueOf(budget_month_list_array.get(i).data2)});
                }

                while (cursor.moveToNext()) {
                    MultiItem item = new MultiItem();
                    item.data1 = cursor.getString(0);
                    // new BigDecimal(double) keeps the exact binary value. A sum of 0.1 prints as
                    // 0.1000000000000000055511151231257827021181583404541015625, not 0.1.
                    BigDecimal bd = new BigDecimal(cursor.getDouble(1));
                    item.data2 = bd.toString();
                    item.data3 = cursor.getString(2);
                    tempItem.add(item);
                }
                cursor.close();


                //출금
                ArrayList<MultiItem> tempItem2 = new ArrayList<>();
                try {
                    if(ledger_idx > 0) {
                        cursor = db.rawQuery("SELECT data8, SUM(data5), data10 FROM(SELECT substr(data8,1,7) AS data8 , data5 AS data5, data10 FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '"+ ledger_idx +"' AND data8 >= ? AND data8 <= ? )AS A GROUP BY data8, data10  ",
                                new String[]{String.valueOf(budget_month_list_array.get(i).data1), String.valueOf(budget_month_list_array.get(i).data2)});
                    }else {
                        cursor = db.rawQuery("SELECT data8, SUM(data5), data10 FROM(SELECT substr(data8,1,7) AS data8 , data5 AS data5, data10 FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data8 >= ? AND data8 <= ? )AS A GROUP BY data8, data10  ",
                                new String[]{String.valueOf(budget_month_list_array.get(i).data1), String.valueOf(budget_month_list_array.get(i).data2)});
                    }
                    while (cursor.moveToNext()) {
                        MultiItem item = new MultiItem();
                        item.data1 = cursor.getString(0);
                        BigDecimal bd = new BigDecimal(cursor.getDouble(1));
                        item.data2 = bd.toString();
                        item.data3 = cursor.getString(2);
                        tempItem2.add(item);
                    }

                    //같은 항목끼리 입금 합계에서 출금 합계를 뺌
                    for(int i1 = 0; i1 < tempItem.size(); i1++) {
                        for(int i2 = 0; i2 < tempItem2.size(); i2++) {
                            String tag_code_in = CommonUtil.nvl(tempItem.get(i1).data3);
                            String tag_code_out = CommonUtil.nvl(tempItem2.get(i2).data3);
                            if(tag_code_in.equals(tag_code_out)) {
                                String beforevalue = CommonUtil.nvl(tempItem.get(i1).data2);
                                if(!beforevalue.equals("")) {
                                    double returnData = 0.0, inData = 0.0, outData = 0.0;
                                    inData = Double.parseDouble(tempItem.get(i1).data2);

                                    if(!CommonUtil.nvl(tempItem2.get(i2).data2).equals("")) {
                                        outData = Double.parseDouble(tempItem2.get(i2).data2);
                                        returnData = inData - outData;
                                        BigDecimal bd = new BigDecimal(returnData);
                                        tempItem.get(i1).data2 = bd.toString();
                                        // Stops after the first match, so a second expense row
                                        // with the same tag is ignored.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // 출금 집계에 실패하면 입금 합계만 담음
                }
                cursor.close();

                // One list per requested range, in the same order as the input. A range with no
                // income yields an empty list.
                items.add(tempItem);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return items;
    }

    public MultiItem getPayNoneInfo(){
        MultiItem items = null;
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Returns null when no row has data6 = 'NONE'. If several match, the last one read is
            // returned.
            Cursor cursor = db.rawQuery("SELECT idx, data3 FROM TABLE_3 WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' AND data6 = 'NONE' ",null);
            while (cursor.moveToNext()) {
                items = new MultiItem();
                items.idx = cursor.getInt(0);
                items.data3 = cursor.getString(1);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return items;
    }

    public String getStandardDay(){
        String day = "";
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT data5 FROM TABLE_3 WHERE data1 = 'LEDGER_SETTING' AND data2 = 'LEDGER_SETTING_INFO' ",null);
            while (cursor.moveToNext()) {
                day = cursor.getString(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        // With no setting row, or an empty value, the standard day falls back to "1". If several
        // setting rows exist, the last one read wins.
        if(CommonUtil.nvl(day).equals("")) {
            day = "1";
        }
        return day;
    }

    /**
     * Returns 1 even when no alarm matched sch_idx; -1 only when the delete throws.
     */
    public int alarmItemDelete(int sch_idx) {
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            String query = "DELETE FROM ALARM_T WHERE sch_idx = " + sch_idx;
            db.execSQL(query);
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
            return -1;
        }
        return 1;
    }

    public ArrayList<AlarmItem> getAlarmItem(int sch_idx){
        ArrayList<AlarmItem> items = new ArrayList<>();
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // All alarms of one schedule; an empty list when there are none or the query fails.
            Cursor cursor = db.rawQuery("SELECT idx, sch_idx, sch_group_idx, alarm_flag, alarm_date, alarm_time, reg_date FROM ALARM_T WHERE sch_idx = " + sch_idx,null);
            while (cursor.moveToNext()) {
                AlarmItem item = new AlarmItem();
                item.idx = cursor.getInt(0);
                item.schIdx = cursor.getInt(1);
                item.schGroupIdx = cursor.getInt(2);
                item.alarmFlag = cursor.getString(3);
                item.alarmDate = cursor.getString(4);
                item.alarmTime = cursor.getString(5);
                item.regDate = cursor.getString(6);
                items.add(item);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return items;
    }

    public int getTable4Count() {
        int cnt = 0;
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Counts every row of TABLE_3, whatever its data1 type.
            Cursor cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 ",null);
            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    // 태그 하위 데이터 모두 업데이트(폰트 포함)
    public int setAllSubTagColor(int p_tag_idx, String color_code, String text_color_code) {
        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int flag = 1;
        try {
            db.beginTransaction();
            String query = "UPDATE TAG_T " +
                    "SET color = ?, text_color = ? " +
                    "WHERE p_tag = " + p_tag_idx ;
            db.execSQL(query, new Object[]{color_code, text_color_code});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            flag = -1;
        } finally {
            // Ending the transaction without setTransactionSuccessful rolls the update back. The
            // lock check keeps endTransaction from being called on a database that is closed or
            // not in this thread's transaction.
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread())
                db.endTransaction();
        }

        if(db != null) {
            db.close();
        }
        dbHelper.close();
        return flag;
    }
}
