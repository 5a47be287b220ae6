package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;

/**
 * Every record lives in TABLE_3. data1 names the record kind, such as LEDGER_DETAIL_INFO or
 * LEDGER_DEDUCT. Each method opens and closes its own helper and database.
 */
public class SQLiteProc {

    private Context mContext;

    /**
     * 데이터: 가계부 수입, 지출 정보 추가 업데이트
     */
    public int ledgerDetailUpdate(MultiItem detailItem) {

        // Returns 1 on success and -1 on SQLException. Other exceptions propagate to the caller.
        // An idx that matches no row still returns 1.
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            String sql = "UPDATE TABLE_3 "
                    + "SET data2 = ?"
                    + ", data3 = ?"
                    + ", data4 = ?"
                    + ", data5 = ?"
                    + ", data6 = ?"
                    + ", data7 = ?"
                    + ", data8 = ?"
                    + ", data9 = ?"
                    + ", data10 = ?"
                    + ", data11 = ?"
                    + ", data12 = ?"
                    + ", data13 = ?"
                    + ", data14 = ?"
                    + ", data15 = ?"
                    + ", data16 = ?"
                    + ", data17 = ?"
                    + ", data18 = ?"
                    + ", data19 = ?"
                    + ", data20 = ?"
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + detailItem.idx;

            // Each field is sent as text. A null field is written as the text "null", not as SQL
            // NULL. Argument order must match the SET order data2..data20.
            db.execSQL(sql, new Object[]{
                    String.valueOf(detailItem.data2),
                    String.valueOf(detailItem.data3),
                    String.valueOf(detailItem.data4),
                    String.valueOf(detailItem.data5),
                    String.valueOf(detailItem.data6),
                    String.valueOf(detailItem.data7),
                    String.valueOf(detailItem.data8),
                    String.valueOf(detailItem.data9),
                    String.valueOf(detailItem.data10),
                    String.valueOf(detailItem.data11),
                    String.valueOf(detailItem.data12),
                    String.valueOf(detailItem.data13),
                    String.valueOf(detailItem.data14),
                    String.valueOf(detailItem.data15),
                    String.valueOf(detailItem.data16),
                    String.valueOf(detailItem.data17),
                    String.valueOf(detailItem.data18),
                    String.valueOf(detailItem.data19),
                    String.valueOf(detailItem.data20)
            });

            // Without this call, endTransaction in finally rolls the update back.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if (db != null) {
                // The transaction is ended only while this thread still holds it, so a closed or
                // released database is not touched.
                if (db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                } else {
                    // Do nothing
                }
            } else {
                // Do nothing
            }
        }

        if (db != null) {
            db.close();
        } else {
            // Do nothing
        }

        helper.close();

        return result;
    }

    /**
     * 데이터: 가계부 상세 정보 가져오기
     */
    public MultiItem getLedgerDetailItem(int idx) {

        // 선택 데이터
        MultiItem selectTopItem = null;

        // Returns the last matching row, or null when nothing matches or any error occurs.
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                    + " FROM TABLE_3 "
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + idx;

            Cursor cursor = db.rawQuery(sql, null);

            // When several rows match, each overwrites the previous one, so the last row wins.
            while (cursor.moveToNext()) {
                int i = 0;

                MultiItem tempItem = new MultiItem();

                tempItem.idx = cursor.getInt(i++);
                tempItem.data1 = cursor.getString(i++);
                tempItem.data2 = cursor.getString(i++);
                tempItem.data3 = cursor.getString(i++);
                tempItem.data4 = cursor.getString(i++);
                tempItem.data5 = cursor.getString(i++);
                tempItem.data6 = cursor.getString(i++);
                tempItem.data7 = cursor.getString(i++);
                tempItem.data8 = cursor.getString(i++);
                tempItem.data9 = cursor.getString(i++);
                tempItem.data10 = cursor.getString(i++);
                tempItem.data11 = cursor.getString(i++);
                tempItem.data12 = cursor.getString(i++);
                tempItem.data13 = cursor.getString(i++);
                tempItem.data14 = cursor.getString(i++);
                tempItem.data15 = cursor.getString(i++);
                tempItem.data16 = cursor.getString(i++);
                tempItem.data17 = cursor.getString(i++);
                tempItem.data18 = cursor.getString(i++);
                tempItem.data19 = cursor.getString(i++);
                tempItem.data20 = cursor.getString(i++);

                selectTopItem = tempItem;
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
        }

        return selectTopItem;
    }


    /**
     * 데이터: 가계부 상세 정보 중 이체 대상에 대한 상세정보
     */
    public MultiItem getLedgerTransferInDetailItem(int dataKey) {

        // 선택 데이터
        MultiItem selectTopItem = null;
        // Finds the TRANSFER_IN row whose data20 equals dataKey as text. With several matches the
        // last row wins; with none, or on any error, the result is null.
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                    + " FROM TABLE_3 "
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' "
                    + " AND data18 = 'TRANSFER_IN' "
                    + " AND data20 = '" + dataKey + "' ";

            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                int i = 0;

                MultiItem tempItem = new MultiItem();

                tempItem.idx = cursor.getInt(i++);
                tempItem.data1 = cursor.getString(i++);
                tempItem.data2 = cursor.getString(i++);
                tempItem.data3 = cursor.getString(i++);
                tempItem.data4 = cursor.getString(i++);
                tempItem.data5 = cursor.getString(i++);
                tempItem.data6 = cursor.getString(i++);
                tempItem.data7 = cursor.getString(i++);
                tempItem.data8 = cursor.getString(i++);
                tempItem.data9 = cursor.getString(i++);
                tempItem.data10 = cursor.getString(i++);
                tempItem.data11 = cursor.getString(i++);
                tempItem.data12 = cursor.getString(i++);
                tempItem.data13 = cursor.getString(i++);
                tempItem.data14 = cursor.getString(i++);
                tempItem.data15 = cursor.getString(i++);
                tempItem.data16 = cursor.getString(i++);
                tempItem.data17 = cursor.getString(i++);
                tempItem.data18 = cursor.getString(i++);
                tempItem.data19 = cursor.getString(i++);
                tempItem.data20 = cursor.getString(i++);

                selectTopItem = tempItem;

            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
        }

        return selectTopItem;
    }

    /**
     * 데이터: 가계부 수입, 지출 상세 정보를 조회 한다
     */
    public ArrayList<MultiItemExtend> getLedgerDetailList(String startdate, String enddate, String date,
                                                          int ledgerType, boolean isSearch, String searchDateOrderDirection, String searchWord) {
        // Returns detail rows with icon, photos and deduction applied. The result is never null;
        // on failure it is empty or partly filled.
        ArrayList<MultiItemExtend> resultArray = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String sql;
            Cursor cursor;

            // 수입, 지출에 대한 카테고리 정보를 먼저 가져온다.
            ArrayList<MultiItem> inoutCategoryArr;
            inoutCategoryArr = new ArrayList<>();

            sql = "SELECT idx, data7"
                    + " FROM TABLE_3 "
                    + " WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' ";

            cursor = db.rawQuery(sql, null);

            // Categories are loaded once, before the detail query, so each detail row is matched
            // in memory instead of with a query per row.
            while (cursor.moveToNext()) {
                int i = 0;

                MultiItem tempItem = new MultiItem();

                tempItem.idx = cursor.getInt(i++);
                tempItem.data7 = cursor.getString(i++);

                inoutCategoryArr.add(tempItem);
            }
            cursor.close();

            // 결제 카테고리에 대한 항목을 가져온다
            ArrayList<MultiItem> payCategoryArr;
            payCategoryArr = new ArrayList<>();

            sql = "SELECT idx, data7"
                    + " FROM TABLE_3 "
                    + " WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' ";

            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                int i = 0;

                MultiItem tempItem = new MultiItem();

                tempItem.idx = cursor.getInt(i++);
                tempItem.data7 = cursor.getString(i++);

                payCategoryArr.add(tempItem);
            }
            cursor.close();

            ArrayList<String> queryArgs = new ArrayList<>();

            // 상세 정보 내용을 가져온다. 검색이 아닌 경우 선택한 날짜만 가져온다
            if (isSearch == false) {
                // ledgerType 0 means no filter on data2. Any other value keeps only rows whose
                // data2 equals it.
                if (ledgerType == 0) {
                    // data17 is text, so order_num casts it for numeric sorting; "10" then sorts
                    // after "9". A value that is not numeric, including "null", casts to 0 and
                    // sorts first.
                    sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                            + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                            + ", CAST(data17 as INTEGER) AS 'order_num'"
                            + " FROM TABLE_3"
                            + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 = ?"
                            + " ORDER BY order_num ASC";
                } else {
                    sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                            + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                            + ", CAST(data17 as INTEGER) AS 'order_num'"
                            + " FROM TABLE_3"
                            + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 = ?"
                            + " AND data2 = " + ledgerType
                            + " ORDER BY order_num ASC";
                }
                // String.valueOf on a null String binds the text "null", not SQL NULL.
                queryArgs.add(String.valueOf(date));
            } else {
                String queryOrderByClause = "";
                String queryWhereClause = "";

                // Only the exact text "ASC" gives ascending dates. Null or any other value gives
                // descending. Within one date, rows always follow order_num ascending.
                if (CommonUtil.nvl(searchDateOrderDirection).equals("ASC")) {
                    queryOrderByClause = " ORDER BY data16 ASC, order_num ASC ";
                } else {
                    queryOrderByClause = " ORDER BY data16 DESC, order_num ASC ";
                }

                if (CommonUtil.nvl(searchWord).equals("") == false) {
                    queryWhereClause = " AND data9 LIKE ? ";
                }

                if (ledgerType == 0) {
                    // An empty startdate falls back to the single date. enddate is used only
                    // together with startdate.
                    if (CommonUtil.nvl(startdate).equals("") == false) {
                        sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                                + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                                + ", CAST(data17 as INTEGER) AS 'order_num'"
                                + " FROM TABLE_3"
                                + " WHERE data1 = 'LEDGER_DETAIL_INFO' "
                                + " AND data16 >= ? AND data16 <= ? "
                                + queryWhereClause
                                + " " + queryOrderByClause;
                        queryArgs.add(String.valueOf(startdate));
                        queryArgs.add(String.valueOf(enddate));
                    } else {
                        sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                                + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                                + ", CAST(data17 as INTEGER) AS 'order_num'"
                                + " FROM TABLE_3"
                                + " WHERE data1 = 'LEDGER_DETAIL_INFO'"
                                + " AND data16 = ? "
                                + queryWhereClause
                                + " " + queryOrderByClause;
                        queryArgs.add(String.valueOf(date));
                    }
                } else {
                    if (CommonUtil.nvl(startdate).equals("") == false) {
                        sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                                + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                                + ", CAST(data17 as INTEGER) AS 'order_num'"
                                + " FROM TABLE_3"
                                + " WHERE data1 = 'LEDGER_DETAIL_INFO'"
                                + " AND data2 = " + ledgerType
                                + " AND data16 >= ? AND data16 <= ? "
                                + queryWhereClause
                                + " " + queryOrderByClause;
                        queryArgs.add(String.valueOf(startdate));
                        queryArgs.add(String.valueOf(enddate));
                    } else {
                        sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                                + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                                + ", CAST(data17 as INTEGER) AS 'order_num'"
                                + " FROM TABLE_3"
                                + " WHERE data1 = 'LEDGER_DETAIL_INFO'"
                                + " AND data2 = " + ledgerType
                                + " AND data16 = ? "
                                + queryWhereClause
                                + " " + queryOrderByClause;
                        queryArgs.add(String.valueOf(date));
                    }
                }

                // The LIKE argument is appended last because its placeholder follows the date
                // placeholders in the SQL. queryArgs must follow placeholder order.
                if (CommonUtil.nvl(searchWord).equals("") == false) {
                    queryArgs.add("%" + searchWord + "%");
                }
            }

            // No rows yields an empty list. Any error before this point also yields an empty list.
            cursor = db.rawQuery(sql, queryArgs.toArray(new String[0]));

            while (cursor.moveToNext()) {
                int i = 0;

                MultiItemExtend tempItem = new MultiItemExtend();

                // Column indexes follow the SELECT column order. Adding or reordering columns in
                // the query means changing these reads in the same order.
                tempItem.idx = cursor.getInt(i++);
                tempItem.data1 = cursor.getString(i++);
                tempItem.data2 = cursor.getString(i++);
                tempItem.data3 = cursor.getString(i++);
                tempItem.data4 = cursor.getString(i++);
                tempItem.data5 = cursor.getString(i++);
                tempItem.data6 = cursor.getString(i++);
                tempItem.data7 = cursor.getString(i++);
                tempItem.data8 = cursor.getString(i++);
                tempItem.data9 = cursor.getString(i++);
                tempItem.data10 = cursor.getString(i++);
                tempItem.data11 = cursor.getString(i++);
                tempItem.data12 = cursor.getString(i++);
                tempItem.data13 = cursor.getString(i++);
                tempItem.data14 = cursor.getString(i++);
                tempItem.data15 = cursor.getString(i++);
                tempItem.data16 = cursor.getString(i++);
                tempItem.data17 = cursor.getString(i++);
                tempItem.data18 = cursor.getString(i++);
                tempItem.data19 = cursor.getString(i++);
                tempItem.data20 = cursor.getString(i++);

                // 대항목에 따라 대분류 카테고리 이미지를 추가
                for (int j = 0; j < inoutCategoryArr.size(); j++) {
                    // Both data4 and the category idx are compared as text, and the first matching
                    // category wins. A missing or unknown data4 leaves iconName unset.
                    if (CommonUtil.nvl(tempItem.data4).equals("" + inoutCategoryArr.get(j).idx)) {
                        // 이미지 파일
                        tempItem.iconName = inoutCategoryArr.get(j).data7;
                        break;
                    }
                }

                // 이체에 대한 카테고리 정보 추가
                if (CommonUtil.nvl(tempItem.data18).equals("TRANSFER_OUT")
                        || CommonUtil.nvl(tempItem.data18).equals("TRANSFER_IN")) {
                    for (int j = 0; j < payCategoryArr.size(); j++) {
                        if (CommonUtil.nvl(tempItem.data6).equals("" + payCategoryArr.get(j).idx)) {
                            tempItem.iconName = payCategoryArr.get(j).data7;
                            break;
                        }
                    }
                }

                resultArray.add(tempItem);
            }
            cursor.close();

            // 사진 정보를 추가한다.
            for (int j = 0; j < resultArray.size(); j++) {
                ArrayList<MultiItem> photoItemArr = new ArrayList<>();

                sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                        + " FROM TABLE_3 "
                        + " WHERE data1 = 'LEDGER_PHOTO' "
                        + " AND data2 = 'LEDGER_PHOTO_INFO' "
                        + " AND data3 = '" + resultArray.get(j).idx + "' "
                        + " ORDER BY idx ASC";

                cursor = db.rawQuery(sql, null);

                while (cursor.moveToNext()) {
                    int i = 0;

                    MultiItem tempItem = new MultiItem();

                    tempItem.idx = cursor.getInt(i++);
                    tempItem.data1 = cursor.getString(i++);
                    tempItem.data2 = cursor.getString(i++);
                    tempItem.data3 = cursor.getString(i++);
                    tempItem.data4 = cursor.getString(i++);
                    tempItem.data5 = cursor.getString(i++);
                    tempItem.data6 = cursor.getString(i++);
                    tempItem.data7 = cursor.getString(i++);
                    tempItem.data8 = cursor.getString(i++);
                    tempItem.data9 = cursor.getString(i++);
                    tempItem.data10 = cursor.getString(i++);

                    photoItemArr.add(tempItem);
                }

                resultArray.get(j).photoItemArr = photoItemArr;
            }

            // Failures while adding deductions stop only this step. The list is still returned,
            // with photos but without deductions.
            try {
                cursor.close();

                // 차감 금액 정보를 추가한다
                String whereOptions = "";

                // Builds a comma-joined idx list for the IN clause. Items with idx 3, 7 and 12
                // give "3,7,12".
                for (int i = 0; i < resultArray.size(); i++) {
                    if (whereOptions.equals("") == false) {
                        whereOptions += ",";
                    }

                    whereOptions += resultArray.get(i).idx;
                }

                ArrayList<MultiItem> deductArr = new ArrayList<>();

                sql = "SELECT data3, data4, data5"
                        + " FROM TABLE_3 "
                        + " WHERE data1 = 'LEDGER_DEDUCT' "
                        + " AND data2 = 'LEDGER_DEDUCT_INFO' "
                        + " AND data3 IN (" + whereOptions + ") ";

                cursor = db.rawQuery(sql, null);

                while (cursor.moveToNext()) {
                    int i = 0;

                    MultiItem tempItem = new MultiItem();

                    tempItem.data3 = cursor.getString(i++);
                    tempItem.data4 = cursor.getString(i++);
                    tempItem.data5 = cursor.getString(i++);

                    deductArr.add(tempItem);
                }

                for (int i = 0; i < deductArr.size(); i++) {
                    if (CommonUtil.nvl(deductArr.get(i).data5).equals("") == false) {
                        // A deduct amount that is not numeric throws here. The inner catch
                        // swallows it, so items adjusted before that row keep their new data8 and
                        // the rest stay unadjusted.
                        double cost = Double.parseDouble(deductArr.get(i).data5);

                        // Each deduct row is subtracted once, from the first detail whose idx
                        // matches. If several deduct rows point at the same detail, all of them
                        // are subtracted, and subData1/subData2 hold the values of the last one.
                        for (int j = 0; j < resultArray.size(); j++) {
                            // This is a text comparison, so data3 must hold the detail idx as
                            // plain digits; for idx 12, "012" never matches. A null data3 throws,
                            // which the inner catch ends silently.
                            if (deductArr.get(i).data3.equals("" + resultArray.get(j).idx)) {
                                if (CommonUtil.nvl(resultArray.get(j).data8).equals("") == false) {
                                    double totalCost = Double.parseDouble(resultArray.get(j).data8);

                                    totalCost = totalCost - cost;

                                    // new BigDecimal(double) prints the exact binary value of the
                                    // double. Whole amounts stay whole: 5000 - 1200 = 3800.0 is
                                    // stored as "3800". A fraction such as 0.1 prints its full
                                    // binary expansion.
                                    BigDecimal totalCostDecimal = new BigDecimal(totalCost);

                                    resultArray.get(j).data8 = totalCostDecimal.toString();
                                    resultArray.get(j).subData1 = deductArr.get(i).data4;
                                    resultArray.get(j).subData2 = deductArr.get(i).data5;

                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // do nothing
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
        }

        return resultArray;
    }

    /**
     * 데이터: 가계부 데이터 한개 삭제
     */
    public int ledgerDetailDelete(int idx) {
        // Deletes only a LEDGER_DETAIL_INFO row. Returns 1 even when idx matches nothing, and -1
        // on any exception.
        int result = 1;

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();

            String sql;

            db.beginTransaction();

            sql = "DELETE FROM TABLE_3"
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + idx;

            db.execSQL(sql);

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
            result = -1;
        }

        return result;
    }

    /**
     * 데이터: 같은 data15 값을 가진 가계부 데이터 모두 삭제
     */
    public int ledgerDetailAllDelete(String allDeleteXY) {
        int result = 1;

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();

            String sql;

            db.beginTransaction();

            // IFNULL maps NULL to '', so a NULL value and an empty value both exclude the row.
            // Rows sharing data15 are deleted only when data11, data13 and data14 are all filled.
            sql = "DELETE FROM TABLE_3 "
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' "
                    + " AND IFNULL(data11,'') <> '' "
                    + " AND IFNULL(data13,'') <> '' "
                    + " AND IFNULL(data14,'') <> '' "
                    + " AND data15 = ?";

            db.execSQL(sql, new Object[]{String.valueOf(allDeleteXY)});

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
            result = -1;
        }

        return result;
    }

    /**
     * 데이터: 같은 data15 값을 가진 가계부 데이터 중 지정 일자부터의 데이터 삭제
     */
    public int ledgerDetailAllDelete_NextDate(String allDeleteXY, String date) {
        // Same filter as ledgerDetailAllDelete, limited to rows whose data16 is at or after date
        // by text order. The given date itself is included.
        int result = 1;

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();

            String sql;

            db.beginTransaction();

            sql = "DELETE FROM TABLE_3 "
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' "
                    + " AND IFNULL(data11,'') <> '' "
                    + " AND IFNULL(data13,'') <> '' "
                    + " AND IFNULL(data14,'') <> '' "
                    + " AND data15 = ? "
                    + " AND data16 >= ? ";

            db.execSQL(sql, new Object[]{String.valueOf(allDeleteXY), String.valueOf(date)});

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
            result = -1;
        }

        return result;
    }

    /**
     * 데이터: 리스트의 SortOrder 순서를 저장한다.
     */
    public int setLedgerDetailSort(ArrayList<MultiItemExtend> arrList) {
        // All data17 writes share one transaction. An SQLException rolls back every row and
        // returns -1.
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            for (int i = 0; i < arrList.size(); i++) {
                String sql = "UPDATE TABLE_3 "
                        + "SET data17 = ?"
                        + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + arrList.get(i).idx;

                // A null data17 is stored as "null". It casts to 0 in order_num and sorts ahead of
                // numbered rows.
                db.execSQL(sql, new Object[]{String.valueOf(arrList.get(i).data17)});
            }

            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if (db != null) {
                if (db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                } else {
                    // Do nothing
                }
            } else {
                // Do nothing
            }
        }

        if (db != null) {
            db.close();
        } else {
            // Do nothing
        }

        helper.close();

        return result;
    }

    /**
     * 데이터: 가계부 수입, 지출 카테고리 정보 가져오기
     */
    public MultiItem getLedgerInoutItem(int idx) {

        // 선택 데이터
        MultiItem selectTopItem = null;

        // Matches only in/out category rows. Returns the last match, or null when there is none or
        // on any error.
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                    + " FROM TABLE_3 "
                    + " WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' AND idx = " + idx;

            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                int i = 0;

                MultiItem tempItem = new MultiItem();

                tempItem.idx = cursor.getInt(i++);
                tempItem.data1 = cursor.getString(i++);
                tempItem.data2 = cursor.getString(i++);
                tempItem.data3 = cursor.getString(i++);
                tempItem.data4 = cursor.getString(i++);
                tempItem.data5 = cursor.getString(i++);
                tempItem.data6 = cursor.getString(i++);
                tempItem.data7 = cursor.getString(i++);
                tempItem.data8 = cursor.getString(i++);
                tempItem.data9 = cursor.getString(i++);
                tempItem.data10 = cursor.getString(i++);
                tempItem.data11 = cursor.getString(i++);
                tempItem.data12 = cursor.getString(i++);
                tempItem.data13 = cursor.getString(i++);
                tempItem.data14 = cursor.getString(i++);
                tempItem.data15 = cursor.getString(i++);
                tempItem.data16 = cursor.getString(i++);
                tempItem.data17 = cursor.getString(i++);
                tempItem.data18 = cursor.getString(i++);
                tempItem.data19 = cursor.getString(i++);
                tempItem.data20 = cursor.getString(i++);

                selectTopItem = tempItem;

            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
        }

        return selectTopItem;
    }

}
