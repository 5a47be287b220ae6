package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;

/**
 * Each method opens its own helper and database and closes both before returning. Read failures
 * are logged and return whatever was built so far.
 */
public class SQLiteProc {

    private Context mContext;

    /**
     * 느낌 및 컬러라벨 순서 변경
     */
    public int updateCommentColorSort(ArrayList<MultiItem> list) {
        boolean isSuccess = true;
        SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getWritableDatabase();
        try {
            oSQLiteDatabase.beginTransaction();

            for (int i = 0; i < list.size(); i++) {
                // Items with idx 0 are skipped and never updated.
                if (list.get(i).idx != 0) {
                    oSQLiteDatabase.execSQL("UPDATE TABLE_4 SET data7 = ? WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' AND idx = " + list.get(i).idx,
                            new Object[]{CommonUtil.nvl(list.get(i).data7)});
                }
            }
            // Without this mark, endTransaction rolls back every update made in the loop.
            oSQLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            isSuccess = false;
        } finally {
            if (oSQLiteDatabase != null) {
                // Only the thread that began the transaction may end it, so endTransaction is
                // skipped otherwise.
                if (oSQLiteDatabase.isOpen() && oSQLiteDatabase.isDbLockedByCurrentThread()) {
                    oSQLiteDatabase.endTransaction();
                }
            }
        }

        if (oSQLiteDatabase != null) {
            oSQLiteDatabase.close();
        }
        oSQLiteHelper.close();

        if (!isSuccess) {
            return -1;
        }
        return 1;
    }

    /**
     * 느낌 및 컬러라벨 정보 가져오기
     */
    public ArrayList<MultiItem> getCommentColor() {
        ArrayList<MultiItem> list = new ArrayList<>();

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            // Casting data7 to INTEGER makes ORDER BY sort by number, because the alias data7
            // shadows the text column. For example, values "2" and "10" come back as 2 then 10,
            // where a text sort would give "10" first.
            Cursor cursor = oSQLiteDatabase.rawQuery("SELECT idx, data3, data4, data5, data6, CAST(data7 as INTEGER) AS 'data7' FROM TABLE_4 WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' ORDER BY data7 ASC ", null);

            while (cursor.moveToNext()) {
                MultiItem oItem = new MultiItem();
                oItem.idx = cursor.getInt(0);
                oItem.data3 = cursor.getString(1);
                oItem.data4 = cursor.getString(2);
                oItem.data5 = cursor.getString(3);
                oItem.data6 = cursor.getString(4);
                oItem.data7 = cursor.getString(5);

                list.add(oItem);
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return list;
    }

    /**
     * 느낌 갯수 가져오기
     */
    public int getColorCommentCount() {
        int iCount = 0;

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            // COUNT always returns exactly one row, so iCount is 0 when no rows match or when the
            // query fails.
            Cursor cursor = oSQLiteDatabase.rawQuery("SELECT COUNT(idx) FROM TABLE_4 WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' ", null);

            iCount = 0;
            while (cursor.moveToNext()) {
                iCount = cursor.getInt(0);
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return iCount;
    }

    /**
     * 타임테이블 목록
     */
    public ArrayList<CalendarItem> getTimeTableList(String cur_date, String sT) {
        UserManager.getInstance();
        int nTodoCheckSort = UserManager.todoCheckSort;
        ArrayList<CalendarItem> list = new ArrayList<>();

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            UserManager.getInstance();
            int schSort = UserManager.schSort;

            String[] dateArgs = new String[]{String.valueOf(cur_date)};
            Cursor cursor;
            // "TIME" selects only rows that have a start time, ordered by that time. Any other
            // value selects rows without one.
            if (sT.equals("TIME")) {
                cursor = oSQLiteDatabase.rawQuery("SELECT idx, sch_idx, title, tag_idx, tag, tag_color, event_s_time, event_e_time, start_date, end_date, tag_text_color, check_yn, memo_idx FROM SCH_T WHERE start_date = ? AND IFNULL(event_s_time, '') <> '' ORDER BY event_s_time ASC", dateArgs);
            } else {
                String sortQuery;
                if (nTodoCheckSort == 0) {
                    sortQuery = "ORDER BY data8, event_s_time, reg_date ASC";
                    if (schSort == 1) {
                        sortQuery = "ORDER BY data8, reg_date ASC";
                    } else if (schSort == 2) {
                        sortQuery = "ORDER BY data8 ASC, reg_date DESC";
                    }
                } else {
                    sortQuery = "ORDER BY check_yn, data8, event_s_time, reg_date ASC";
                    if (schSort == 1) {
                        sortQuery = "ORDER BY check_yn, data8, reg_date ASC";
                    } else if (schSort == 2) {
                        sortQuery = "ORDER BY check_yn, data8 ASC, reg_date DESC";
                    }
                }

                cursor = oSQLiteDatabase.rawQuery("SELECT idx, sch_idx, title, tag_idx, tag, tag_color, event_s_time, event_e_time, start_date, end_date, tag_text_color, check_yn, memo_idx FROM SCH_T WHERE start_date = ? AND IFNULL(event_s_time, '') = '' " + sortQuery + " ", dateArgs);
            }

            while (cursor.moveToNext()) {
                CalendarItem oItem = new CalendarItem();
                oItem.idx = cursor.getInt(0);
                oItem.schIdx = cursor.getInt(1);
                oItem.title = cursor.getString(2);
                oItem.tagIdx = cursor.getInt(3);
                oItem.tag = cursor.getString(4);
                oItem.tagColor = cursor.getString(5);
                oItem.eventStartTime = cursor.getString(6);
                oItem.eventEndTime = cursor.getString(7);
                oItem.eventStartDate = cursor.getString(8);
                oItem.eventEndDate = cursor.getString(9);
                oItem.tagTextColor = cursor.getString(10);
                oItem.checkYn = cursor.getInt(11);
                oItem.memoIdx = cursor.getInt(12);

                list.add(oItem);
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return list;
    }

    /**
     * 일별 합계 가져오기
     */
    public MultiItem getLedgerDayTotal(int nLedgerIdx, String cur_date) {
        MultiItem item = new MultiItem();

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            String[] dateArgs = new String[]{String.valueOf(cur_date)};
            Cursor cursor;
            if (nLedgerIdx == 0) {
                cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'IN' AND data16 = ? ", dateArgs);
                while (cursor.moveToNext()) {
                    // SUM over no matching rows yields NULL, which getDouble reads as 0.0, so the
                    // result is "0" rather than null. BigDecimal(double) writes the exact binary
                    // value, so 0.1 would come out as
                    // 0.1000000000000000055511151231257827021181583404541015625.
                    item.data1 = new BigDecimal(cursor.getDouble(0)).toString();
                }
                cursor.close();
                cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'OUT' AND data16 = ? ", dateArgs);
                while (cursor.moveToNext()) {
                    item.data2 = new BigDecimal(cursor.getDouble(0)).toString();
                }
            } else {
                cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'IN' AND data2 = '" + nLedgerIdx + "' AND data16 = ? ", dateArgs);

                while (cursor.moveToNext()) {
                    item.data1 = new BigDecimal(cursor.getDouble(0)).toString();
                }

                cursor.close();
                cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'OUT' AND data2 = '" + nLedgerIdx + "' AND data16 = ? ", dateArgs);
                while (cursor.moveToNext()) {
                    item.data2 = new BigDecimal(cursor.getDouble(0)).toString();
                }
            }

            // A failed close skips the deduction step but still releases the database below
            try {
                cursor.close();

                try {
                    double nDeductIn = 0.0;
                    double nDeductOut = 0.0;

                    if (nLedgerIdx == 0) {
                        // Deduction rows store their date in data8, their ledger in data9, the
                        // direction in data10 and the amount in data5. For example, an income of
                        // 10000 with a 1500 IN deduction becomes "8500".
                        cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data10 = 'IN' AND data8 = ? ", dateArgs);
                        while (cursor.moveToNext())
                            nDeductIn = cursor.getDouble(0);

                        // A bad data1 value leaves the income untouched and moves on to the
                        // expense. A failure in the expense part ends the whole deduction step,
                        // leaving data2 without its deduction.
                        try {
                            if (!CommonUtil.nvl(item.data1).equals("")) {
                                double nTmpValue = Double.parseDouble(item.data1);
                                nTmpValue -= nDeductIn;
                                item.data1 = new BigDecimal(nTmpValue).toString();
                            }
                        } catch (Exception e1) {
                        }

                        cursor.close();

                        cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data10 = 'OUT' AND data8 = ? ", dateArgs);
                        while (cursor.moveToNext())
                            nDeductOut = cursor.getDouble(0);

                        if (!CommonUtil.nvl(item.data2).equals("")) {
                            double nTmpValue = Double.parseDouble(item.data2);
                            nTmpValue -= nDeductOut;
                            item.data2 = new BigDecimal(nTmpValue).toString();
                        }
                    } else {
                        cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '" + nLedgerIdx + "' AND data10 = 'IN' AND data8 = ? ", dateArgs);
                        while (cursor.moveToNext())
                            nDeductIn = cursor.getDouble(0);

                        try {
                            if (!CommonUtil.nvl(item.data1).equals("")) {
                                double nTmpValue = Double.parseDouble(item.data1);
                                nTmpValue -= nDeductIn;
                                item.data1 = new BigDecimal(nTmpValue).toString();
                            }
                        } catch (Exception e1) {
                        }

                        cursor.close();

                        cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '" + nLedgerIdx + "' AND data10 = 'OUT' AND data8 = ? ", dateArgs);
                        while (cursor.moveToNext())
                            nDeductOut = cursor.getDouble(0);

                        if (!CommonUtil.nvl(item.data2).equals("")) {
                            double nTmpValue = Double.parseDouble(item.data2);
                            nTmpValue -= nDeductOut;
                            item.data2 = new BigDecimal(nTmpValue).toString();
                        }
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return item;
    }

    /**
     * 미완료 일정 전부 가져오기
     */
    public ArrayList<MultiItem> getCustomNotCompSchList(String cur_date, int dday) {
        int tmpDday = dday;
        if (tmpDday == 0) tmpDday = 1;

        // Positive dday is negated and negative dday is kept, so the start offset is never
        // positive. For example, dday 5 gives -5, dday -5 gives -5, and dday 0 gives -1.
        String startDate = CommonUtil.getNextDate_More(cur_date, tmpDday > 0 ? tmpDday - (tmpDday * 2) : tmpDday);
        String endDate = CommonUtil.getNextDate_More(cur_date, -1);
        ArrayList<MultiItem> list = new ArrayList<>();

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            // Rows whose data7 is NULL are also dropped, because NULL <> '1' is not true. The
            // start_date bounds are inclusive and compared as text.
            Cursor cursor = oSQLiteDatabase.rawQuery("SELECT idx, tag_color, title, memo_idx, event_s_time, event_e_time, check_yn, data7, data5, start_date, tag_text_color, CAST(ifnull(data8,'0') as INTEGER) as 'data8', reg_date FROM SCH_T WHERE data7 <> '1' AND check_yn = 0 AND start_date >= ? AND start_date <= ? ORDER BY start_date, event_s_time ASC ",
                    new String[]{String.valueOf(startDate), String.valueOf(endDate)});

            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data1 = cursor.getString(1);
                item.data2 = cursor.getString(2);
                item.data3 = "" + cursor.getInt(3);
                item.data4 = cursor.getString(4);
                item.data5 = cursor.getString(5);
                item.data6 = "" + cursor.getInt(6);
                item.data7 = cursor.getString(7);
                item.data8 = cursor.getString(8);
                item.data9 = cursor.getString(9);
                item.data10 = cursor.getString(10);

                list.add(item);
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return list;
    }

    /**
     * 가계부 목록 가져오기
     */
    public ArrayList<MultiItemExtend> getLedgerCsvList(String start_date, String end_date, int ledgerIdx, String selSort, String main_keyword) {
        ArrayList<MultiItemExtend> list = new ArrayList<>();

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            String sqlKeywordQuery = "";
            String sqlSortQuery;

            // Any selSort other than "ASC", including null, sorts dates newest first. Within a
            // day, order_num sorts data17 numerically.
            if (CommonUtil.nvl(selSort).equals("ASC")) {
                sqlSortQuery = " ORDER BY data16 ASC, order_num ASC ";
            } else {
                sqlSortQuery = " ORDER BY data16 DESC, order_num ASC ";
            }

            if (!CommonUtil.nvl(main_keyword).equals("")) {
                // Quotes are doubled so that the keyword stays inside the LIKE literal.
                sqlKeywordQuery = " AND data9 LIKE '%" + setSinglequoteReplace_String(main_keyword) + "%' ";
            }

            Cursor cursor = null;
            if (ledgerIdx == 0) {
                if (!CommonUtil.nvl(start_date).equals("")) {
                    cursor = oSQLiteDatabase.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 >= ? AND data16 <= ? " + sqlKeywordQuery + " " + sqlSortQuery,
                            new String[]{start_date, String.valueOf(end_date)});
                }
            } else {
                if (!CommonUtil.nvl(start_date).equals("")) {
                    cursor = oSQLiteDatabase.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = " + ledgerIdx + " AND data16 >= ? AND data16 <= ? " + sqlKeywordQuery + " " + sqlSortQuery,
                            new String[]{start_date, String.valueOf(end_date)});
                }
            }

            while (cursor.moveToNext()) {
                MultiItemExtend item = new MultiItemExtend();
                item.idx = cursor.getInt(0);
                item.data1 = cursor.getString(1);//LEDGER_DETAIL_INFO
                item.data2 = cursor.getString(2);//가계부 idx
                item.data3 = cursor.getString(3);
                item.data4 = cursor.getString(4);
                item.data5 = cursor.getString(5);
                item.data6 = cursor.getString(6);
                item.data7 = cursor.getString(7);
                item.data8 = cursor.getString(8);//금액
                item.data9 = cursor.getString(9);
                item.data10 = cursor.getString(10);
                item.data11 = cursor.getString(11);
                item.data12 = cursor.getString(12);
                item.data13 = cursor.getString(13);
                item.data14 = cursor.getString(14);
                item.data15 = cursor.getString(15);
                item.data16 = cursor.getString(16);//날짜
                item.data17 = cursor.getString(17);//순서
                item.data18 = cursor.getString(18);//수입, 지출 IN / OUT
                item.data19 = cursor.getString(19);
                item.data20 = cursor.getString(20);

                list.add(item);
            }

            cursor.close();

            try {
                cursor.close();

                // Joins the fetched idx values with commas, for example "3,7,12", to match
                // deductions whose data3 holds the entry idx.
                String inQuery = "";
                for (int i = 0; i < list.size(); i++) {
                    if (!inQuery.equals("")) inQuery += ",";
                    inQuery += list.get(i).idx;
                }

                ArrayList<MultiItem> deductList = new ArrayList<>();

                cursor = oSQLiteDatabase.rawQuery("SELECT data3, data4, data5, data6 FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'  AND data3 IN (" + inQuery + ") ", null);

                while (cursor.moveToNext()) {
                    MultiItem item1 = new MultiItem();
                    item1.data3 = cursor.getString(0);
                    item1.data4 = cursor.getString(1);
                    item1.data5 = cursor.getString(2);
                    item1.data6 = cursor.getString(3);

                    deductList.add(item1);
                }

                // Apply each deduction to the first matching ledger entry
                for (int i = 0; i < deductList.size(); i++) {
                    if (!CommonUtil.nvl(deductList.get(i).data5).equals("")) {
                        // A data5 that does not parse ends the remaining deductions. Entries
                        // already adjusted keep their new amounts.
                        double dDeductValue = Double.parseDouble(deductList.get(i).data5);

                        for (int j = 0; j < list.size(); j++) {
                            if (deductList.get(i).data3.equals("" + list.get(j).idx)) {
                                if (!CommonUtil.nvl(list.get(j).data8).equals("")) {
                                    double nTmpValue = Double.parseDouble(list.get(j).data8);
                                    nTmpValue -= dDeductValue;
                                    list.get(j).data8 = new BigDecimal(nTmpValue).toString();

                                    // The matched entry records the deduction's data4, data5 and
                                    // data6 so callers can show what was subtracted.
                                    list.get(j).subData1 = deductList.get(i).data4;
                                    list.get(j).subData2 = deductList.get(i).data5;
                                    list.get(j).subData3 = deductList.get(i).data6;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return list;
    }

    /**
     * Doubles every single quote for use inside an SQL string literal, so it's becomes it''s. Null
     * or empty input is returned unchanged.
     */
    private String setSinglequoteReplace_String(String oValue) {
        try {
            if (!CommonUtil.nvl(oValue).equals("")) {
                oValue = oValue.replaceAll("'", "''");
            }
        } catch (Exception e) {

        }

        return oValue;
    }

    /**
     * Values containing both marker substrings are reduced to a file name through
     * RichEditorSetting. Any other value is returned as given, and null or empty input gives "".
     */
    private String getPhotoName(String oPhotoValue) {
        if (CommonUtil.nvl(oPhotoValue).equals("")) {
            return "";
        }
        return CommonUtil.nvl(oPhotoValue).indexOf("ste_7280_char") > -1 && CommonUtil.nvl(oPhotoValue).indexOf("a7to80") > -1
                ? RichEditorSetting.getUrlToFileName(oPhotoValue) : oPhotoValue;
    }

    public int updateGoogleCalendarUpdateDate(String g_date, String g_type) {
        return 1;
    }

}
