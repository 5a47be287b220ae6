package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * All records live in TABLE_3 and are told apart by data1 and data2: LEDGER_DETAIL_INFO entries,
 * LEDGER_CATEGORY/LEDGER_INFO categories, LEDGER_DEDUCT/LEDGER_DEDUCT_INFO deductions, the
 * LEDGER_CALENDAR/LEDGER_CALENDAR_SETTING row and BUDGET/BUDGET_INFO rows. Each method opens and
 * closes its own SQLiteHelper.
 */
public class SQLiteProc {
    private Context mContext;

    /**********************************************************************************************
     * 가계부 내역
     **********************************************************************************************/

    /**
     * 가계부 달력 합산
     */
    public HashMap<String, ArrayList<MultiItem>> getCalLedgerItemTotal(String date) {
        // Builds one month's calendar totals. IN and OUT hold sums per day and category with
        // same-day deductions subtracted, GROUP holds the categories and DATE holds the days that
        // have entries.
        HashMap<String, ArrayList<MultiItem>> resultHashMap = new HashMap<>();

        ArrayList<MultiItem> retInArrayList = new ArrayList<>();    // 수입
        ArrayList<MultiItem> retOutArrayList = new ArrayList<>();   // 지출
        ArrayList<MultiItem> retGroupArrayList = new ArrayList<>(); // 가계부 그룹
        ArrayList<MultiItem> retDateArrayList = new ArrayList<>();  // 가계부 내역이 있는 날짜

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // 수입 설정
            String ledgerInQry = "SELECT A.data16, A.data18, A.data2,  A.data8, A.data3"
                    + " FROM "
                    + "(SELECT data16, data18, data2, SUM(data8)  AS 'data8', data3 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND substr(data16,1,7) = ? AND data18 = 'IN' GROUP BY data16, data18, data2, data3 ORDER BY data16 ASC) AS A"
                    + " INNER JOIN TABLE_3 AS B ON A.data2 = B.idx AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' "
                    + " ORDER BY B.data5 ASC";
            // Only the first seven characters of date are used, and they are compared with the
            // first seven of data16, so both must share that prefix layout. A date shorter than
            // seven characters throws here, and the outer catch leaves every list empty.
            Cursor cursor = db.rawQuery(ledgerInQry, new String[]{date.substring(0, 7)});
            while (cursor.moveToNext()) {
                MultiItem items = new MultiItem();

                items.data1 = cursor.getString(0);
                items.data2 = cursor.getString(1);
                items.data3 = cursor.getString(2);
                // new BigDecimal(double) keeps the exact binary value, so 1500.0 becomes "1500"
                // but 0.1 becomes a long expansion. These strings are read back with
                // Double.parseDouble in the deduction step.
                items.data4 = new BigDecimal(cursor.getDouble(3)).toString();
                items.data5 = cursor.getString(4);

                retInArrayList.add(items);
            }

            // 지출 설정
            String ledgerOutQry = "SELECT A.data16, A.data18, A.data2,  A.data8, A.data3"
                    + " FROM "
                    + "(SELECT data16, data18, data2, SUM(data8)  AS 'data8', data3 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND substr(data16,1,7) = ? AND data18 = 'OUT' GROUP BY data16, data18, data2, data3 ORDER BY data16 ASC) AS A"
                    + " INNER JOIN TABLE_3 AS B ON A.data2 = B.idx AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' "
                    + " ORDER BY B.data5 ASC";
            // Same grouping and ordering as income, limited to OUT rows. The INNER JOIN drops
            // entries whose category idx has no LEDGER_CATEGORY row.
            cursor = db.rawQuery(ledgerOutQry, new String[]{date.substring(0, 7)});
            while (cursor.moveToNext()) {
                MultiItem items = new MultiItem();

                items.data1 = cursor.getString(0);
                items.data2 = cursor.getString(1);
                items.data3 = cursor.getString(2);
                items.data4 = new BigDecimal(cursor.getDouble(3)).toString();
                items.data5 = cursor.getString(4);

                retOutArrayList.add(items);
            }

            // 가계부 그룹
            String ledgerGroupQry = "SELECT idx, data7, data8, CAST(data5 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ORDER BY order_num ASC";
            // Categories are ordered by data5 cast to an integer, so "10" sorts after "9".
            cursor = db.rawQuery(ledgerGroupQry, null);
            while (cursor.moveToNext()) {
                MultiItem items = new MultiItem();

                items.idx = cursor.getInt(0);
                items.data1 = cursor.getString(1);
                items.data2 = cursor.getString(2);

                retGroupArrayList.add(items);
            }

            // 가계부 내역이 있는 날짜
            String ledgerDateQry = "SELECT data16 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND substr(data16,1,7) = ?  AND data18 IN ('IN','OUT') GROUP BY data16 ORDER BY data16 ASC";
            // Each day with at least one IN or OUT entry appears once; transfer rows do not add a
            // day.
            cursor = db.rawQuery(ledgerDateQry, new String[]{date.substring(0, 7)});
            while (cursor.moveToNext()) {
                MultiItem items = new MultiItem();

                items.data1 = cursor.getString(0);

                retDateArrayList.add(items);
            }

            // The inner try keeps the plain sums in the IN and OUT lists when a deduction query or
            // the arithmetic throws. Only the deduction step is lost, not the result.
            try {
                cursor.close();

                //가계부 수입할인 설정
                ArrayList<MultiItem> inDeductArrayList = new ArrayList<>();    // 수입 할인 내역

                String inDeductQry = "SELECT A.data8, A.data10, A.data9,  A.data5"
                        + " FROM "
                        + "(SELECT data8, data10, data9, SUM(data5)  AS 'data5' FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND substr(data8,1,7) = ? AND data10 = 'IN' GROUP BY data8, data10, data9 ORDER BY data8 ASC) AS A"
                        + " INNER JOIN TABLE_3 AS B ON A.data9 = B.idx AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' "
                        + " ORDER BY B.data5 ASC";

                // The deduction amount column data5 is summed per day, kind and category, matching
                // the grouping of the income list.
                cursor = db.rawQuery(inDeductQry, new String[]{date.substring(0, 7)});
                while (cursor.moveToNext()) {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);    // 적용일
                    items.data2 = cursor.getString(1);    // 적용 입출금 구분
                    items.data3 = cursor.getString(2);    // 적용 카테고리
                    items.data4 = new BigDecimal(cursor.getDouble(3)).toString();    // 적용 금액

                    inDeductArrayList.add(items);
                }

                //가계부 수입 연산
                for (int k = 0; k < retInArrayList.size(); k++) {
                    for (int j = 0; j < inDeductArrayList.size(); j++) {
                        if ((CommonUtil.nvl(retInArrayList.get(k).data1).equals(CommonUtil.nvl(inDeductArrayList.get(j).data1)))
                                && (CommonUtil.nvl(retInArrayList.get(k).data3).equals(CommonUtil.nvl(inDeductArrayList.get(j).data3)))) {
                            if (!CommonUtil.nvl(retInArrayList.get(k).data4).equals("")) {
                                double inAmount = Double.parseDouble(retInArrayList.get(k).data4);    // 수입 금액
                                double deductAmount;    // 적용 할인 금액

                                if (!CommonUtil.nvl(inDeductArrayList.get(j).data4).equals("")) {
                                    deductAmount = Double.parseDouble(inDeductArrayList.get(j).data4);

                                    double total = inAmount - deductAmount;
                                    retInArrayList.get(k).data4 = new BigDecimal(total).toString();

                                    break;
                                }
                            }
                        }
                    }
                }

                cursor.close();

                //가계부 지출할인 설정
                ArrayList<MultiItem> outDeductArrayList = new ArrayList<>();    // 지출 할인 내역

                String outDeductQry = "SELECT A.data8, A.data10, A.data9,  A.data5"
                        + " FROM "
                        + "(SELECT data8, data10, data9, SUM(data5)  AS 'data5' FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND substr(data8,1,7) = ? AND data10 = 'OUT' GROUP BY data8, data10, data9 ORDER BY data8 ASC) AS A"
                        + " INNER JOIN TABLE_3 AS B ON A.data9 = B.idx AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' "
                        + " ORDER BY B.data5 ASC";

                cursor = db.rawQuery(outDeductQry, new String[]{date.substring(0, 7)});
                while (cursor.moveToNext()) {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);    // 적용일
                    items.data2 = cursor.getString(1);    // 적용 입출금 구분
                    items.data3 = cursor.getString(2);    // 적용 카테고리
                    items.data4 = new BigDecimal(cursor.getDouble(3)).toString();    // 적용 금액

                    outDeductArrayList.add(items);
                }

                //가계부 지출 연산
                for (int k = 0; k < retOutArrayList.size(); k++) {
                    for (int j = 0; j < outDeductArrayList.size(); j++) {
                        if ((CommonUtil.nvl(retOutArrayList.get(k).data1).equals(CommonUtil.nvl(outDeductArrayList.get(j).data1)))
                                && (CommonUtil.nvl(retOutArrayList.get(k).data3).equals(CommonUtil.nvl(outDeductArrayList.get(j).data3)))) {
                            if (!CommonUtil.nvl(retOutArrayList.get(k).data4).equals("")) {
                                double outAmount = Double.parseDouble(retOutArrayList.get(k).data4);    // 지출 금액
                                double deductAmount;    // 적용 할인 금액

                                if (!CommonUtil.nvl(outDeductArrayList.get(j).data4).equals("")) {
                                    deductAmount = Double.parseDouble(outDeductArrayList.get(j).data4);

                                    double total = outAmount - deductAmount;
                                    retOutArrayList.get(k).data4 = new BigDecimal(total).toString();

                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // 할인 적용에 실패하면 합산 금액을 그대로 사용
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        // The map always carries all four keys, even after an exception, so lookups by these keys
        // never return null.
        resultHashMap.put("IN", retInArrayList);
        resultHashMap.put("OUT", retOutArrayList);
        resultHashMap.put("GROUP", retGroupArrayList);
        resultHashMap.put("DATE", retDateArrayList);

        return resultHashMap;
    }

    /**
     * 가계부 달력 전체 내역 조회
     */
    public ArrayList<MultiItem> getCalLedgerItemAll(String date) {
        // Returns every IN, OUT and transfer row of the month in idx order. data3 is the amount
        // after its deduction and data5 is data7 of the joined category row.
        ArrayList<MultiItem> retArrayList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // 가계부 내역
            String ledgerQry = "SELECT A.data16, A.data18, A.data8, A.data9, B.data7, A.idx, A.data18, A.data20"
                    + " FROM TABLE_3 AS A INNER JOIN TABLE_3 AS B ON B.idx = A.data2 AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' WHERE A.data1 = 'LEDGER_DETAIL_INFO' AND substr(A.data16,1,7) = ? AND A.data18 IN ('IN','OUT','TRANSFER_IN','TRANSFER_OUT') "
                    + " ORDER BY A.idx ASC";
            Cursor cursor = db.rawQuery(ledgerQry, new String[]{date.substring(0, 7)});
            while (cursor.moveToNext()) {
                // Column 6 repeats A.data18 and column 7 is A.data20. A TRANSFER_IN row with a
                // non-empty data20 is left out. TRANSFER_IN rows with an empty data20 are kept, as
                // are all IN, OUT and TRANSFER_OUT rows.
                String data1 = cursor.getString(6);
                String data2 = cursor.getString(7);

                if (CommonUtil.nvl(data1).equals("TRANSFER_IN") && !CommonUtil.nvl(data2).equals("")) {
                    continue;
                } else {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);
                    items.data2 = cursor.getString(1);
                    items.data3 = new BigDecimal(cursor.getDouble(2)).toString();
                    items.data4 = cursor.getString(3);
                    items.data5 = cursor.getString(4);
                    items.idx = cursor.getInt(5);

                    retArrayList.add(items);
                }
            }

            try {
                cursor.close();

                // 가계부 할인 설정
                ArrayList<MultiItem> deductArrayList = new ArrayList<>();    // 할인 내역

                // data3 of a deduction row is cast to an integer and compared with the ledger row
                // idx in the loop below, so it must hold that idx as digits.
                String deductQry = "SELECT A.data8, A.data10, A.data5, CAST(A.data3 as INTEGER) AS 'IDX'"
                        + " FROM TABLE_3 AS A INNER JOIN TABLE_3 AS B ON B.idx = A.data9 AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' WHERE A.data1 = 'LEDGER_DEDUCT' AND A.data2 = 'LEDGER_DEDUCT_INFO' AND substr(A.data8,1,7) = ? AND A.data10 IN ('IN','OUT') "
                        + " ORDER BY A.idx ASC";

                // Only IN and OUT deductions are loaded, so transfer rows keep their original
                // amount.
                cursor = db.rawQuery(deductQry, new String[]{date.substring(0, 7)});
                while (cursor.moveToNext()) {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);    // 적용일
                    items.data2 = cursor.getString(1);    // 적용 입출금 구분
                    items.data3 = new BigDecimal(cursor.getDouble(2)).toString();    // 적용 금액
                    items.idx = cursor.getInt(3);

                    deductArrayList.add(items);
                }

                // 가계부 연산
                for (int k = 0; k < retArrayList.size(); k++) {
                    for (int j = 0; j < deductArrayList.size(); j++) {
                        if (retArrayList.get(k).idx == deductArrayList.get(j).idx) {
                            if (!CommonUtil.nvl(retArrayList.get(k).data3).equals("")) {
                                double MoneyAmount = Double.parseDouble(retArrayList.get(k).data3);    // 입출금 금액
                                double deductAmount;    // 적용 할인 금액

                                if (!CommonUtil.nvl(deductArrayList.get(j).data3).equals("")) {
                                    deductAmount = Double.parseDouble(deductArrayList.get(j).data3);

                                    double total = MoneyAmount - deductAmount;
                                    retArrayList.get(k).data3 = new BigDecimal(total).toString();

                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // 할인 적용에 실패하면 원래 금액을 그대로 사용
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return retArrayList;
    }

    /**
     * 가계부 달력 내역 조회
     */
    public ArrayList<MultiItem> getCalLedgerItem(String date, int groupIdx) {
        // Same as the full month query but restricted to the category idx groupIdx on both entries
        // (A.data2) and deductions (A.data9).
        ArrayList<MultiItem> retArrayList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // 가계부 내역
            String ledgerQry = "SELECT A.data16, A.data18, A.data8, A.data9, B.data7, A.idx, A.data18, A.data20"
                    + " FROM TABLE_3 AS A INNER JOIN TABLE_3 AS B ON B.idx = A.data2 AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' WHERE A.data1 = 'LEDGER_DETAIL_INFO' AND substr(A.data16,1,7) = ? AND A.data2 = " + groupIdx + " AND A.data18 IN ('IN','OUT','TRANSFER_IN','TRANSFER_OUT') "
                    + " ORDER BY A.idx ASC";
            // groupIdx is an int, so only its digits enter the query text.
            Cursor cursor = db.rawQuery(ledgerQry, new String[]{date.substring(0, 7)});
            while (cursor.moveToNext()) {
                String data1 = cursor.getString(6);
                String data2 = cursor.getString(7);

                if (CommonUtil.nvl(data1).equals("TRANSFER_IN") && !CommonUtil.nvl(data2).equals("")) {
                    continue;
                } else {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);
                    items.data2 = cursor.getString(1);
                    items.data3 = new BigDecimal(cursor.getDouble(2)).toString();
                    items.data4 = cursor.getString(3);
                    items.data5 = cursor.getString(4);
                    items.idx = cursor.getInt(5);

                    retArrayList.add(items);
                }
            }

            try {
                cursor.close();

                // 가계부 할인 설정
                ArrayList<MultiItem> deductArrayList = new ArrayList<>();    // 할인 내역

                // Deductions are limited to the same category (A.data9) as the ledger rows above,
                // so only deductions that can match a loaded row are read.
                String deductQry = "SELECT A.data8, A.data10, A.data5, CAST(A.data3 as INTEGER) AS 'IDX'"
                        + " FROM TABLE_3 AS A INNER JOIN TABLE_3 AS B ON B.idx = A.data9 AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' WHERE A.data1 = 'LEDGER_DEDUCT' AND A.data2 = 'LEDGER_DEDUCT_INFO' AND substr(A.data8,1,7) = ? AND A.data9 = " + groupIdx + " AND A.data10 IN ('IN','OUT') "
                        + " ORDER BY A.idx ASC";

                cursor = db.rawQuery(deductQry, new String[]{date.substring(0, 7)});
                while (cursor.moveToNext()) {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);    // 적용일
                    items.data2 = cursor.getString(1);    // 적용 입출금 구분
                    items.data3 = new BigDecimal(cursor.getDouble(2)).toString();    // 적용 금액
                    items.idx = cursor.getInt(3);

                    deductArrayList.add(items);
                }

                // 가계부 연산
                for (int k = 0; k < retArrayList.size(); k++) {
                    for (int j = 0; j < deductArrayList.size(); j++) {
                        if (retArrayList.get(k).idx == deductArrayList.get(j).idx) {
                            if (!CommonUtil.nvl(retArrayList.get(k).data3).equals("")) {
                                double MoneyAmount = Double.parseDouble(retArrayList.get(k).data3);    // 입출금 금액
                                double deductAmount;    // 적용 할인 금액

                                if (!CommonUtil.nvl(deductArrayList.get(j).data3).equals("")) {
                                    deductAmount = Double.parseDouble(deductArrayList.get(j).data3);

                                    double total = MoneyAmount - deductAmount;
                                    retArrayList.get(k).data3 = new BigDecimal(total).toString();

                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // 할인 적용에 실패하면 원래 금액을 그대로 사용
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return retArrayList;
    }

    /**********************************************************************************************
     * 가계부 달력 설정
     **********************************************************************************************/

    /**
     * 가계부 달력 설정 수정
     */
    public int setLedgerCalendarSetting(MultiItem items) {
        // Returns 1 when the UPDATE ran and -1 on SQLException. An UPDATE that matches no idx
        // still returns 1, and other exception types are not caught here.
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            String updateQry = "UPDATE TABLE_3"
                    + " SET data3 = ?, data4 = ?, data5 = ?, data6 = ?, data7 = ?, data8 = ?, data9 = ?, data10 = ?"
                    + ", data11 = ?, data12 = ?, data13 = ?, data14 = ?, data15 = ?, data16 = ?, data17 = ?, data18 = ?, data19 = ?, data20 = ?"
                    + " WHERE data1 = 'LEDGER_CALENDAR' AND data2 = 'LEDGER_CALENDAR_SETTING' AND idx = " + items.idx;
            // 값이 null이면 문자열 "null"로 저장
            db.execSQL(updateQry, new Object[]{
                    String.valueOf(items.data3), String.valueOf(items.data4), String.valueOf(items.data5),
                    String.valueOf(items.data6), String.valueOf(items.data7), String.valueOf(items.data8),
                    String.valueOf(items.data9), String.valueOf(items.data10), String.valueOf(items.data11),
                    String.valueOf(items.data12), String.valueOf(items.data13), String.valueOf(items.data14),
                    String.valueOf(items.data15), String.valueOf(items.data16), String.valueOf(items.data17),
                    String.valueOf(items.data18), String.valueOf(items.data19), String.valueOf(items.data20)});

            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException SE) {
            Log.d("myLog", "-->" + SE.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
                // endTransaction runs only when this thread holds the transaction, that is, when
                // beginTransaction succeeded. If setTransactionSuccessful was not reached, the
                // update is rolled back. The transaction ends before db.close below.
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        helper.close();

        return res;
    }

    /**
     * 가계부 달력 설정 조회
     */
    public MultiItem getLedgerCalendarSetting() {
        MultiItem items = null;

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String calQuery = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                    + " FROM TABLE_3"
                    + " WHERE data1 = 'LEDGER_CALENDAR' AND data2 = 'LEDGER_CALENDAR_SETTING'";

            Cursor cursor = db.rawQuery(calQuery, null);
            // If several calendar setting rows exist, each one overwrites items and the last row
            // read is returned. Returns null when no row exists or the query fails.
            while (cursor.moveToNext()) {
                items = new MultiItem();

                items.idx = cursor.getInt(0);
                items.data1 = cursor.getString(1);
                items.data2 = cursor.getString(2);
                items.data3 = cursor.getString(3);
                items.data4 = cursor.getString(4);
                items.data5 = cursor.getString(5);
                items.data6 = cursor.getString(6);
                items.data7 = cursor.getString(7);
                items.data8 = cursor.getString(8);
                items.data9 = cursor.getString(9);
                items.data10 = cursor.getString(10);
                items.data11 = cursor.getString(11);
                items.data12 = cursor.getString(12);
                items.data13 = cursor.getString(13);
                items.data14 = cursor.getString(14);
                items.data15 = cursor.getString(15);
                items.data16 = cursor.getString(16);
                items.data17 = cursor.getString(17);
                items.data18 = cursor.getString(18);
                items.data19 = cursor.getString(19);
                items.data20 = cursor.getString(20);

            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return items;
    }

    /**********************************************************************************************
     * 예산
     **********************************************************************************************/

    /**
     * 예산 상세 내역
     */
    public MultiItem getBudgetInfo(int idx) {
        MultiItem items = null;

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String budgetQry = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                    + " FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND idx = " + idx;

            Cursor cursor = db.rawQuery(budgetQry, null);
            // Returns null when no BUDGET_INFO row has this idx or the query fails.
            while (cursor.moveToNext()) {
                items = new MultiItem();

                items.idx = cursor.getInt(0);
                items.data1 = cursor.getString(1);
                items.data2 = cursor.getString(2);
                items.data3 = cursor.getString(3);
                items.data4 = cursor.getString(4);
                items.data5 = cursor.getString(5);
                items.data6 = cursor.getString(6);
                items.data7 = cursor.getString(7);
                items.data8 = cursor.getString(8);
                items.data9 = cursor.getString(9);
                items.data10 = cursor.getString(10);
                items.data11 = cursor.getString(11);
                items.data12 = cursor.getString(12);
                items.data13 = cursor.getString(13);
                items.data14 = cursor.getString(14);
                items.data15 = cursor.getString(15);
                items.data16 = cursor.getString(16);
                items.data17 = cursor.getString(17);
                items.data18 = cursor.getString(18);
                items.data19 = cursor.getString(19);
                items.data20 = cursor.getString(20);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return items;
    }
}
