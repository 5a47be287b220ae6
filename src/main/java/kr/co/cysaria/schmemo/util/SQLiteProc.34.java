package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.CustomContentItem;
import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * Each method opens its own SQLiteHelper and closes it before returning. Errors are logged and
 * turned into a default result: -1 for writes, 0 or "" for scalars, and a possibly empty list for
 * lists.
 */
public class SQLiteProc {

    private Context mContext;

    public ArrayList<MultiItem> getCustomSchList(String idx) {
        SQLiteDatabase db = null;
        SQLiteHelper schDb = null;
        Cursor cursor = null;
        // The check-sort flag is read once, while schSort is read again inside each branch.
        int todoCheckSort = UserManager.getInstance().todoCheckSort;
        ArrayList<MultiItem> multiItems = new ArrayList<>();
        try {
            schDb = new SQLiteHelper(mContext);
            db = schDb.getReadableDatabase();
            StringBuilder orderStr;

            // a non-zero todoCheckSort orders by check_yn first
            if(todoCheckSort == 0) {
                // schSort 0 or any value other than 1 and 2 falls back to this order. ASC applies
                // to reg_date only, but the other keys default to ascending anyway.
                orderStr = new StringBuilder("ORDER BY data8, event_s_time, reg_date ASC");
                if(UserManager.getInstance().schSort == 1) {
                    orderStr = new StringBuilder("ORDER BY data8, reg_date ASC");
                } else if(UserManager.getInstance().schSort == 2) {
                    // schSort 2 shows the newest reg_date first within each data8 value.
                    orderStr = new StringBuilder("ORDER BY data8 ASC, reg_date DESC");
                }

                // data8 is cast to INTEGER with NULL treated as '0', and ORDER BY data8 picks up
                // this alias. So '9' sorts before '10' and rows without data8 sort with 0. Only
                // columns 0 to 8 are copied below; the cast data8 and reg_date only drive the
                // order.
                cursor = db.rawQuery("SELECT idx, tag_color, title, memo_idx, event_s_time, event_e_time, check_yn, data7, data5, CAST(ifnull(data8,'0') as INTEGER) as 'data8', reg_date FROM SCH_T " +
                        "WHERE start_date = ? " + orderStr + " ", new String[]{String.valueOf(idx)});

            } else {
                orderStr = new StringBuilder("ORDER BY check_yn, data8, event_s_time, reg_date ASC");
                if(UserManager.getInstance().schSort == 1) {
                    orderStr = new StringBuilder("ORDER BY check_yn, data8, reg_date ASC");
                } else if(UserManager.getInstance().schSort == 2) {
                    orderStr = new StringBuilder("ORDER BY check_yn, data8 ASC, reg_date DESC");
                }
                cursor = db.rawQuery("SELECT idx, tag_color, title, memo_idx, event_s_time, event_e_time, check_yn, data7, data5, CAST(ifnull(data8,'0') as INTEGER) as 'data8', reg_date FROM SCH_T " +
                        "WHERE start_date = ? " + orderStr + " ", new String[]{String.valueOf(idx)});
            }

            while (cursor.moveToNext()) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data1 = cursor.getString(1);
                multiItem.data2 = cursor.getString(2);
                // memo_idx and check_yn are read as integers and stored as decimal strings in
                // MultiItem.
                multiItem.data3 = "" + cursor.getInt(3);
                multiItem.data4 = cursor.getString(4);
                multiItem.data5 = cursor.getString(5);
                multiItem.data6 = "" + cursor.getInt(6);
                multiItem.data7 = cursor.getString(7);
                multiItem.data8 = cursor.getString(8);
                multiItems.add(multiItem);
            }

            db.close();
            cursor.close();
            schDb.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
        }

        return multiItems;
    }

    /**
     * Writes each item's orderNum into data5 of its MAIN_CUSTOM_CONTENT row, all in one
     * transaction. Returns 1 on commit and -1 on SQLException. Any other exception propagates
     * after the finally block has rolled back.
     */
    public int setMainContentSort(ArrayList<CustomContentItem> customSortItems) {
        int success = -1;
        SQLiteHelper scrDb = new SQLiteHelper(mContext);
        SQLiteDatabase db = scrDb.getWritableDatabase();
        try {
            db.beginTransaction();
            for(int i = 0; i < customSortItems.size(); i++){
                db.execSQL("UPDATE TABLE_2 SET " +
                        "data5 = '" + customSortItems.get(i).orderNum + "' " +
                        "WHERE idx = " + customSortItems.get(i).idx + " AND data1 = 'MAIN_CUSTOM_CONTENT' AND data2 = 'MAIN_CUSTOM_CONTENT_INFO' ");
            }
            db.setTransactionSuccessful();
            success = 1;
        } catch (SQLException e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        } finally {
            // endTransaction runs only if this thread still holds the transaction. Without
            // setTransactionSuccessful having run, every update in the loop is rolled back
            // together.
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        scrDb.close();
        return success;
    }

    public int updateCustomItemSub(int idx, String data7, String data8) {
        int success = -1;
        SQLiteHelper scrDb = new SQLiteHelper(mContext);
        SQLiteDatabase db = scrDb.getWritableDatabase();
        try {
            db.beginTransaction();

            // String.valueOf turns a null data7 or data8 into the four-letter text "null", which
            // is stored as is. idx is appended as a number, not bound.
            db.execSQL("UPDATE TABLE_2 SET data7 = ?, data8 = ? WHERE data1 = 'MAIN_CUSTOM_SUB_ITEM' AND data2 = 'MAIN_CUSTOM_SUB_ITEM_INFO' AND idx = " + idx,
                    new Object[]{String.valueOf(data7), String.valueOf(data8)});
            db.setTransactionSuccessful();
            success = 1;
        } catch (SQLException e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }

        if (db != null) {
            db.close();
        }
        scrDb.close();

        return success;
    }

    public int getCustomContentCount(int index) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        int cnt = 0;
        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();
            // index is compared as text against data3, so 3 matches rows where data3 = '3'.
            query = "SELECT COUNT(idx) FROM TABLE_2 WHERE data1 = 'MAIN_CUSTOM_CONTENT' AND data2 = 'MAIN_CUSTOM_CONTENT_INFO' AND data3 = '"+ index +"' ";
            cursor = db.rawQuery(query, null);

            // COUNT always yields exactly one row. cnt stays 0 only on error, so an error looks
            // the same as an empty count.
            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    public int getCustomItemCount(int index, String data5) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        int cnt = 0;
        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();
            query = "SELECT COUNT(idx) FROM TABLE_2 WHERE data1 = 'MAIN_CUSTOM_ITEM' AND data2 = 'MAIN_CUSTOM_ITEM_INFO' AND data3 = '"+ index +"' AND data5 = ? ";
            // As elsewhere, a null data5 is bound as the text "null", so it only counts rows
            // storing that text.
            cursor = db.rawQuery(query, new String[]{String.valueOf(data5)});

            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    public ArrayList<MultiItem> getMemoAndTag(String memoList) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        ArrayList<MultiItem> multiItemArrayList = new ArrayList<>();

        String query;
        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();

            // memoList is inserted verbatim into IN (...) and must be a comma-separated id list
            // such as "3,7,12". Row order follows SQLite, not the order of the list.
            query = "SELECT idx, tag_color, title, reg_date FROM MEMO_T WHERE idx IN ("+ memoList +") ";
            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data1 = cursor.getString(1);
                multiItem.data2 = cursor.getString(2);
                multiItem.data3 = cursor.getString(3);
                multiItemArrayList.add(multiItem);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return  multiItemArrayList;
    }

    public ArrayList<MultiItem> getDdayAndTag(String memoList) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        ArrayList<MultiItem> multiItemArrayList = new ArrayList<>();

        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();

            // Columns map data11→data1, data3→data2, data6→data3, data13→data4 on MultiItem.
            query = "SELECT idx, data11, data3, data6, data13 FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx IN ("+ memoList +") ";
            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data1 = cursor.getString(1);
                multiItem.data2 = cursor.getString(2);
                multiItem.data3 = cursor.getString(3);
                multiItem.data4 = cursor.getString(4);
                multiItemArrayList.add(multiItem);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return  multiItemArrayList;
    }

    public MultiItem getMemoPwdHint(int idx) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        // A new item is returned even when no memo has this idx, so callers get default fields
        // rather than null.
        MultiItem multiItem = new MultiItem();

        String query;
        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();

            query = "SELECT idx, data2, data3, capture, content FROM MEMO_T WHERE idx = "+ idx;
            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                multiItem.idx = cursor.getInt(0);
                multiItem.data2 = cursor.getString(1);
                multiItem.data3 = cursor.getString(2);
                multiItem.data4 = cursor.getString(3);
                multiItem.data5 = cursor.getString(4);
            }
            db.close();
            cursor.close();
            dbHelper.close();

        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return multiItem;
    }

    public int deleteCustomItemSubOriIdx(String oriIdx, int id) {
        int success = -1;
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;
        String query;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            // id is compared as text against data7, while oriIdx is bound against data6.
            query = "DELETE FROM TABLE_2 WHERE data1 = 'MAIN_CUSTOM_SUB_ITEM' AND data2 = 'MAIN_CUSTOM_SUB_ITEM_INFO' AND data6 = ? AND data7 = '"+ id +"' ";
            db.execSQL(query, new Object[]{String.valueOf(oriIdx)});

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

            dbHelper.close();
            success =  1;
        } catch (Exception e) {
            success =  -1;
            Log.d("myLog", "-->" + e.getMessage());
        }
        return success;
    }

    /**
     * Returns "" when ledgerIdx is not positive, when no positive budget covers date, or on any
     * error. Otherwise it returns the LEDGER_DEDUCT total dated from the budget start through
     * date.
     */
    public String getBudgetOutDeductSum(int ledgerIdx, String date) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;
        String result = "";
        if(ledgerIdx > 0) {
            double remainMoney = 0;
            double deductMoney = 0;

            String budgetStartDate = "";

            String query1;
            String query2;
            Cursor cursor = null;
            try {
                dbHelper = new SQLiteHelper(mContext);
                db = dbHelper.getReadableDatabase();

                // The SUM runs over every BUDGET row of this ledger whose data6..data7 range
                // contains date, and the result is one row. Dates are compared as text, so data6,
                // data7 and date must share one sortable format.
                query1 = "SELECT SUM(data5), data6 FROM TABLE_3 "
                        + "WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '"+ ledgerIdx +"' AND data6 <= ? AND data7 >= ? ORDER BY idx DESC LIMIT 1 ";
                cursor = db.rawQuery(query1, new String[]{String.valueOf(date), String.valueOf(date)});
                while (cursor.moveToNext()) {
                    // When no budget matches, SUM is NULL, which reads as 0, so the deduction
                    // query below is skipped.
                    remainMoney = cursor.getDouble(0);
                    budgetStartDate = cursor.getString(1);
                }

                if(remainMoney > 0) {
                    // The first cursor is closed here because the variable is about to be
                    // reassigned to the second query.
                    cursor.close();

                    query2 = "SELECT SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '"+ ledgerIdx +"' AND data8 >= ? AND data8 <= ? ";
                    cursor = db.rawQuery(query2, new String[]{String.valueOf(budgetStartDate), String.valueOf(date)});
                    while (cursor.moveToNext()) {
                        deductMoney = cursor.getDouble(0);
                    }

                    // The double is formatted by Java, so 2500 becomes "2500.0". A NULL deduction
                    // sum gives "0.0", not "".
                    result = "" + deductMoney;
                }

                db.close();
                cursor.close();
                dbHelper.close();
            } catch(Exception e) {
                Log.d("myLog", "-->" +e.getMessage());
            }
        }

        return result;
    }

    public ArrayList<CalendarItem> getCalendarSectionCheck(String idxList) {
        ArrayList<CalendarItem> calendarItemArrayList = new ArrayList<>();
        try {
            SQLiteHelper scrDb = new SQLiteHelper(mContext);
            SQLiteDatabase db = scrDb.getReadableDatabase();
            Cursor cursor;
            // Rows are matched on sch_idx, so one entry of idxList can yield several CalendarItem
            // rows.
            cursor = db.rawQuery("SELECT idx, sch_idx, check_yn FROM SCH_T WHERE sch_idx IN ("+ idxList +") ", null);
            while (cursor.moveToNext()) {
                CalendarItem calendarItem = new CalendarItem();
                calendarItem.idx = cursor.getInt(0);
                calendarItem.schIdx = cursor.getInt(1);
                calendarItem.checkYn = cursor.getInt(2);
                calendarItemArrayList.add(calendarItem);
            }

            db.close();
            cursor.close();
            scrDb.close();

        } catch(Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
        }
        return calendarItemArrayList;
    }

    public ArrayList<MultiItem> getCustomColor() {
        SQLiteDatabase db = null;
        SQLiteHelper schDb = null;
        Cursor cursor = null;
        ArrayList<MultiItem> multiItems = new ArrayList<>();
        try {

            schDb = new SQLiteHelper(mContext);
            db = schDb.getReadableDatabase();

            // data5 is only used for ordering and is not copied into the item.
            cursor = db.rawQuery("SELECT idx, data3, data4, data5 FROM TABLE_4 " +
                    "WHERE data1 = 'CUSTOM_COLOR' AND data2 = 'CUSTOM_COLOR_INFO' " +
                    "ORDER BY data5 DESC " , null);

            while (cursor.moveToNext()) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data3 = cursor.getString(1);
                multiItem.data4 = cursor.getString(2);
                multiItems.add(multiItem);
            }

            db.close();
            cursor.close();
            schDb.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
        }
        return multiItems;
    }

    public int deleteCustomColor(int idx) {
        SQLiteDatabase db = null;
        SQLiteHelper schDb = null;
        int success = -1;
        try {
            schDb = new SQLiteHelper(mContext);
            db = schDb.getWritableDatabase();
            db.beginTransaction();
            StringBuilder query = new StringBuilder("DELETE FROM TABLE_4 WHERE data1 = 'CUSTOM_COLOR' AND data2 = 'CUSTOM_COLOR_INFO' ");
            query.append("AND idx = ").append(idx);
            db.execSQL(query.toString());

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

            schDb.close();
            success = 1;
        } catch (Exception e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        }
        return success;
    }

    public int getRecentColorCount() {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        int cnt = 0;
        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();
            query = "SELECT COUNT(idx) FROM TABLE_4 WHERE data1 = 'RECENT_COLOR' AND data2 = 'RECENT_COLOR_INFO' ";
            cursor = db.rawQuery(query, null);

            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }


    /**
     * Deletes each listed id in one transaction. An empty list commits nothing and still returns
     * 1.
     */
    public int deleteRecentColor(ArrayList<Integer> idx) {
        SQLiteHelper scrDb = new SQLiteHelper(mContext);
        SQLiteDatabase db = scrDb.getWritableDatabase();

        int success = -1;
        StringBuilder query;

        try {
            db.beginTransaction();
            for(int i = 0; i < idx.size(); i++){
                query = new StringBuilder("DELETE FROM TABLE_4 WHERE data1 = 'RECENT_COLOR' AND data2 = 'RECENT_COLOR_INFO' ");
                query.append("AND idx = ");
                query.append(String.valueOf(idx.get(i)));
                db.execSQL(query.toString());
            }
            db.setTransactionSuccessful();
            success = 1;
        } catch (SQLException e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        scrDb.close();
        return success;

    }

    /**
     * Returns the idx of the last RECENT_COLOR row visited with this color and gradient pair. It
     * returns 0 when none exists or on error, so 0 must not be a real idx.
     */
    public int getRecentAddColorCheck(String color, String gradient) {
        int idx = 0;
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();
            query = "SELECT idx FROM TABLE_4 WHERE data1 = 'RECENT_COLOR' AND data2 = 'RECENT_COLOR_INFO' AND data3 = ? AND data4 = ? ";
            // color and gradient pass through CommonUtil.nvl before binding, the same as the
            // values written in updateCommentColor.
            cursor = db.rawQuery(query, new String[]{String.valueOf(CommonUtil.nvl(color)), String.valueOf(CommonUtil.nvl(gradient))});

            while (cursor.moveToNext()) {
                idx = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return idx;
    }

    public int deleteRecentColorItem(int idx) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;
        int success = -1;
        String query;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            query = "DELETE FROM TABLE_4 WHERE data1 = 'RECENT_COLOR' AND data2 = 'RECENT_COLOR_INFO' AND idx = "+ idx;
            db.execSQL(query);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

            dbHelper.close();
            success =  1;
        } catch (Exception e) {
            success =  -1;
            Log.d("myLog", "-->" + e.getMessage());
        }
        return success;
    }

    public ArrayList<MultiItem> getRecentColor() {
        SQLiteDatabase db = null;
        SQLiteHelper schDb = null;
        Cursor cursor = null;
        ArrayList<MultiItem> multiItems = new ArrayList<>();
        try {
            schDb = new SQLiteHelper(mContext);
            db = schDb.getReadableDatabase();

            cursor = db.rawQuery("SELECT idx, data3, data4, data5 FROM TABLE_4 " +
                    "WHERE data1 = 'RECENT_COLOR' AND data2 = 'RECENT_COLOR_INFO' " +
                    "ORDER BY data5 DESC " , null);

            while (cursor.moveToNext()) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data3 = cursor.getString(1);
                multiItem.data4 = cursor.getString(2);
                multiItems.add(multiItem);
            }

            db.close();
            cursor.close();
            schDb.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
        }
        return multiItems;
    }

    public int updateCommentColor(MultiItem commentColor) {
        SQLiteHelper scrDb = new SQLiteHelper(mContext);
        SQLiteDatabase db = scrDb.getWritableDatabase();

        int success = -1;
        StringBuilder query;

        try {
            db.beginTransaction();
            query = new StringBuilder("UPDATE TABLE_4 SET ");
            query.append("data3 = ?, ");
            query.append("data4 = ?, ");
            query.append("data5 = ?, ");
            query.append("data6 = ? ");
            // commentColor.idx is appended as a number, and the four data fields are bound in
            // order data3, data4, data5, data6.
            query.append("WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' AND idx = ").append(commentColor.idx).append(" ");
            db.execSQL(query.toString(), new Object[]{
                    String.valueOf(CommonUtil.nvl(commentColor.data3)),
                    String.valueOf(CommonUtil.nvl(commentColor.data4)),
                    String.valueOf(CommonUtil.nvl(commentColor.data5)),
                    String.valueOf(CommonUtil.nvl(commentColor.data6))});
            db.setTransactionSuccessful();
            success = 1;
        } catch (SQLException e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        scrDb.close();
        return success;

    }

    public int commentColorDelete(int idx) {
        SQLiteDatabase db = null;
        SQLiteHelper schDb = null;
        int success = -1;
        try {
            schDb = new SQLiteHelper(mContext);
            db = schDb.getWritableDatabase();
            db.beginTransaction();
            StringBuilder query = new StringBuilder("DELETE FROM TABLE_4 WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' ");
            query.append("AND idx = ").append(idx);
            db.execSQL(query.toString());

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

            schDb.close();
            success = 1;
        } catch (Exception e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        }
        return success;
    }

    public int getCommentColorMaxOrderNum() {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        int cnt = 0;
        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();
            // MAX is taken over data7 cast to INTEGER, so text values compare as numbers: with
            // rows '9' and '10' the result is 11, not 10. With no COMMENT_COLOR rows, MAX is NULL
            // and so is NULL + 1, which reads back here as 0.
            query = "SELECT MAX(CAST(data7 as INTEGER)) + 1 FROM TABLE_4 WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' ";
            cursor = db.rawQuery(query, null);

            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }
}
