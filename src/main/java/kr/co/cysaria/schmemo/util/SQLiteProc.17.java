package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * Every method opens its own SQLiteHelper and database and closes them before returning. Writers
 * return 1 on commit and -1 on SQLException. Readers return 0, null or an empty list when nothing
 * is found or the query fails.
 */
public class SQLiteProc {
    private Context mContext;

    public int setLedgerSort(ArrayList<MultiItem> arr) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            // Each category's new position is written to data5, the column getLedgerList sorts by.
            // An empty list commits nothing and still returns 1.
            for(int i = 0 ; i < arr.size() ; i++) {
                db.execSQL("UPDATE TABLE_3 SET data5 = ?" +
                " WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' AND idx = "+arr.get(i).idx,
                        new Object[]{String.valueOf(arr.get(i).data5)});
            }

            db.setTransactionSuccessful();

            // Only SQLException is turned into -1. Any other exception leaves after the finally
            // block has ended the transaction.
            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-->"+e.getMessage());
            result = -1;
        } finally {
            // endTransaction is called only when this thread holds the transaction. A
            // beginTransaction that threw therefore leads to no second call. Without
            // setTransactionSuccessful the end rolls back every update in the loop, so the rows
            // are either all reordered or none are.
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of setLedgerSort

    // 가계부 카테고리 삭제하기
    public int ledgerDelete(int idx) {
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // Only the category row itself is deleted here, inside its own transaction. The result
            // is 1 on success and -1 on any exception.
            db.execSQL("DELETE FROM TABLE_3 WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' " +
            "AND idx = "+idx+"");
            db.setTransactionSuccessful();

            db.endTransaction();
            db.close();
            helper.close();

            return 1;
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
            return -1;
        }
    }//end of ledgerDelete

    // 가계부 세부 내역 MAX순번 값 조회
    public int getLedgerDetailMaxOrder(String ledgerIdx) {
        int itemIdx = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // The alias 'data17' shadows the column in ORDER BY, so the sort is numeric on the
            // cast value. Stored orders "9" and "12" give 12. Returns 0 if the ledger has no
            // detail rows or the query fails.
            Cursor cursor = db.rawQuery("SELECT CAST(data17 as INTEGER) AS 'data17' FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 = ? ORDER BY data17 DESC LIMIT 1"
                    , new String[]{String.valueOf(ledgerIdx)});

            while (cursor.moveToNext()) {
                itemIdx = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return itemIdx;
    }

    public int setMultiInfoArr(ArrayList<MultiItem> arr) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            for(int i = 0 ; i < arr.size() ; i++) {
                // The leading null fills the first column, and the other twenty come from
                // valuesOf. All rows go in one transaction, so one failing insert discards the
                // whole batch.
                db.execSQL("INSERT INTO TABLE_2 VALUES " +
                        "(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                        valuesOf(arr.get(i)));
            }

            db.setTransactionSuccessful();
            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-setMultiInfo->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    }

    // 테마모드 저장하기
    public int setDarkMode(MultiItem item) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            // An idx that matches no row still commits and returns 1, because zero updated rows is
            // not an error.
            db.execSQL("UPDATE TABLE_2 SET data3 = ? WHERE data1 = 'DARK_MODE' " +
            "AND data2 = 'DARK_MODE_SETTING' AND idx = "+item.idx+"",
                    new Object[]{String.valueOf(item.data3)});

            db.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of setDarkMode

    //테마모드 가져오기
    public MultiItem getDarkMode() {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT idx, data3 FROM TABLE_2 WHERE data1 = 'DARK_MODE' " +
                    "AND data2 = 'DARK_MODE_SETTING' ", null);

            // Returns null when the setting row does not exist. If several rows match, the last
            // one read wins.
            while (cursor.moveToNext()) {
                item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return item;
    }//end of getDarkMode

    public int setDarkModeMemo(String str,int idx) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            // The new value goes to data4 of the memo-setting row with this idx. A missing row
            // still returns 1.
            db.execSQL("UPDATE TABLE_2 SET data4 = ? WHERE data1 = 'DARK_MODE_MEMO' " +
                    "AND data2 = 'DARK_MODE_MEMO_SETTING' AND idx = "+idx+"",
                    new Object[]{String.valueOf(str)});

            db.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of setDarkModeMemo

    //테마모드메모 가져오기
    public MultiItem getDarkModeMemo(String searchKeyword) {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT idx, data3, data4 FROM TABLE_2 " +
                    "WHERE data1 = 'DARK_MODE_MEMO' AND data2 = 'DARK_MODE_MEMO_SETTING' AND data3 = ? ",
                    new String[]{String.valueOf(searchKeyword)});

            // The lookup is by data3, not idx. It returns null when nothing matches or the query
            // fails.
            while (cursor.moveToNext()) {
                item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return item;
    }//end of getDarkModeMemo

    // 테마모드 메모 Max idx 값 가져오기
    public int getDarkModeMemoIdx() {
        int itemIdx = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Largest idx among memo-setting rows, or 0 when there are none or the query fails.
            Cursor cursor = db.rawQuery("SELECT idx FROM TABLE_2 WHERE data1 = 'DARK_MODE_MEMO' " +
                    "AND data2 = 'DARK_MODE_MEMO_SETTING' ORDER BY idx DESC LIMIT 1", null);

            while (cursor.moveToNext()) {
                itemIdx = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return itemIdx;
    } //end of getDarkModeMemoIdx

    //테마모드 메모 데이터 정렬하기
    public int setDarkModeMemoNewIdx(ArrayList<MultiItem> arr) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            // Each row is found by its current data3 and gets data10 as its new data3, with data4
            // rewritten. The whole renumbering commits or rolls back as one transaction.
            for(int i = 0 ; i < arr.size() ; i++) {
                db.execSQL("UPDATE TABLE_2 SET data3 = ?" +
                        ", data4 = ?" +
                        " WHERE data1 = 'DARK_MODE_MEMO' AND data2 = 'DARK_MODE_MEMO_SETTING'" +
                        " AND data3 = ? ",
                        new Object[]{String.valueOf(arr.get(i).data10),
                                String.valueOf(arr.get(i).data4),
                                String.valueOf(arr.get(i).data3)});
            }

            db.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of setDarkModeMemoNewIdx

    // 일정 select - memo_idx 값만 가져오기
    public ArrayList<MemoItem> getNewSchMemoIdx(int schIdx) {
        ArrayList<MemoItem> result = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            String tableName = "SCH_T";
            // Each memo_idx is placed in MemoItem.idx. The list is empty when the schedule has no
            // rows or the query fails.
            Cursor cursor = db.rawQuery("SELECT memo_idx FROM " + tableName + " WHERE sch_idx = " + schIdx, null);

            while (cursor.moveToNext()) {
                MemoItem item = new MemoItem();
                item.idx = cursor.getInt(0);

                result.add(item);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return result;
    }//end of getNewSchMemoIdx

    // 가계부 카테고리리스트 MAX순번 값 조회
    public int getLedgerMaxOrder() {
        int itemIdx = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // The cast is aliased back to data6, and SQLite resolves ORDER BY names to output
            // aliases first, so rows sort numerically. For example "10" ranks above "9", where a
            // text sort would put "9" first. Returns 0 when there are no categories or the query
            // fails.
            Cursor cursor = db.rawQuery("SELECT CAST(data6 as INTEGER) AS 'data6' FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ORDER BY data6 DESC LIMIT 1" , null);

            while (cursor.moveToNext()) {
                itemIdx = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return itemIdx;
    }

    // 가계부 카테고리 리스트
    public ArrayList<MultiItem> getLedgerList(String selectDate, boolean search) {
        ArrayList<MultiItem> result = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, " +
                            "data8, data9, data10, data11, data12, data13, data14, " +
                            "data15, data16, data17, data18, data19, data20, CAST(data5 as INTEGER) AS 'order_num' " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ORDER BY order_num ASC" , null);

            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data1 = cursor.getString(1);
                item.data2 = cursor.getString(2);
                item.data3 = cursor.getString(3);
                item.data4 = cursor.getString(4);
                item.data5 = cursor.getString(5);
                item.data6 = cursor.getString(6);
                item.data7 = cursor.getString(7);
                item.data8 = cursor.getString(8);
                item.data9 = cursor.getString(9);
                item.data10 = cursor.getString(10);
                item.data11 = cursor.getString(11);
                item.data12 = cursor.getString(12);
                item.data13 = cursor.getString(13);
                item.data14 = cursor.getString(14);
                item.data15 = cursor.getString(15);
                item.data16 = cursor.getString(16);
                item.data17 = cursor.getString(17);
                item.data18 = cursor.getString(18);
                item.data19 = cursor.getString(19);
                item.data20 = cursor.getString(20);

                result.add(item);
            }
            cursor.close();

            // With a non-empty selectDate and no search, data20 is replaced by the number of
            // LEDGER_DETAIL_INFO rows for this category on that date. Detail rows point to their
            // category through data2, which holds the category idx as text, so the idx is quoted
            // in the comparison.
            if(!CommonUtil.nvl(selectDate).equals("") && !search) {
                for(int i = 0 ; i < result.size() ; i++) {
                    // The cursor variable is reassigned on every pass, and only the last cursor
                    // reaches the close call below.
                    cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 = ?" +
                            " AND data2 = '"+result.get(i).idx+"' ", new String[]{String.valueOf(selectDate)});

                    int sum = 0;
                    while (cursor.moveToNext()) {
                        sum = cursor.getInt(0);
                    }

                    result.get(i).data20 = sum+"";
                }
            } //end of if

            // In search mode each category gets the newest budget (highest idx) whose data6..data7
            // range contains selectDate. The range test compares text, so it holds only when all
            // dates share one fixed-width, most-significant-first format. A category with no
            // matching budget keeps its own column values.
            if(search) {
                for(int i = 0 ; i < result.size() ; i++) {
                    cursor = db.rawQuery("SELECT data6," +
                            " data7, data4, data5, data12 FROM TABLE_3 WHERE data1 = 'BUDGET' " +
                            "AND data2 = 'BUDGET_INFO' AND data3 = '"+result.get(i).idx+"' AND data6 <= ? " +
                            "AND data7 >= ? ORDER BY idx DESC LIMIT 1 ",
                            new String[]{String.valueOf(selectDate), String.valueOf(selectDate)});

                    while (cursor.moveToNext()) {
                        result.get(i).data16 = cursor.getString(0);
                        result.get(i).data17 = cursor.getString(1);
                        result.get(i).data18 = cursor.getString(2);
                        result.get(i).data19 = cursor.getString(3);
                        result.get(i).data14 = cursor.getString(4);
                    }
                } //end of for
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return result;
    }//end of getLedgerList

    // 가계부 상세 select
    public MultiItem getLedgerItem(int item_idx, String selectDate) {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, " +
                            "data8, data9, data10, data11, data12, data13, data14, " +
                            "data15, data16, data17, data18, data19, data20 " +
                            "FROM TABLE_3 WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' " +
                            "AND idx = "+item_idx+"" , null);

            // item stays null when no category has this idx, and the method then returns null.
            while (cursor.moveToNext()) {
                item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data1 = cursor.getString(1);
                item.data2 = cursor.getString(2);
                item.data3 = cursor.getString(3);
                item.data4 = cursor.getString(4);
                item.data5 = cursor.getString(5);
                item.data6 = cursor.getString(6);
                item.data7 = cursor.getString(7);
                item.data8 = cursor.getString(8);
                item.data9 = cursor.getString(9);
                item.data10 = cursor.getString(10);
                item.data11 = cursor.getString(11);
                item.data12 = cursor.getString(12);
                item.data13 = cursor.getString(13);
                item.data14 = cursor.getString(14);
                item.data15 = cursor.getString(15);
                item.data16 = cursor.getString(16);
                item.data17 = cursor.getString(17);
                item.data18 = cursor.getString(18);
                item.data19 = cursor.getString(19);
                item.data20 = cursor.getString(20);
            } //end of while

            if(item != null) {
                // Runs only when the category exists. data15 receives the budget row's idx, cast
                // to text so that it fits the string field. The other budget columns go to
                // data16..data19 and data14.
                cursor = db.rawQuery("SELECT CAST(idx as TEXT), data6," +
                        " data7, data4, data5, data12 FROM TABLE_3 WHERE data1 = 'BUDGET' " +
                        "AND data2 = 'BUDGET_INFO' AND data3 = '"+item.idx+"' AND data6 <= ? " +
                        "AND data7 >= ? ORDER BY idx DESC LIMIT 1 ",
                        new String[]{String.valueOf(selectDate), String.valueOf(selectDate)});

                while (cursor.moveToNext()) {
                    item.data15 = cursor.getString(0);
                    item.data16 = cursor.getString(1);
                    item.data17 = cursor.getString(2);
                    item.data18 = cursor.getString(3);
                    item.data19 = cursor.getString(4);
                    item.data14 = cursor.getString(5);
                }
            } //end of if item != null

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return item;
    } //end of getLedgerItem

    // 가계부 카테고리 수정하기
    public int ledgerUpdate(MultiItem item) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            // All eighteen columns from data3 to data20 are overwritten. A null field is stored as
            // the text "null", because String.valueOf turns null into that word.
            db.execSQL("UPDATE TABLE_3 SET " +
                    "data3 = ?" +
                    ", data4 = ?" +
                    ", data5 = ?" +
                    ", data6 = ?" +
                    ", data7 = ?" +
                    ", data8 = ?" +
                    ", data9 = ?" +
                    ", data10 = ?" +
                    ", data11 = ?" +
                    ", data12 = ?" +
                    ", data13 = ?" +
                    ", data14 = ?" +
                    ", data15 = ?" +
                    ", data16 = ?" +
                    ", data17 = ?" +
                    ", data18 = ?" +
                    ", data19 = ?" +
                    ", data20 = ?" +
                    " WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' " +
                    "AND idx = "+item.idx+"",
                    new Object[]{
                            String.valueOf(item.data3),
                            String.valueOf(item.data4),
                            String.valueOf(item.data5),
                            String.valueOf(item.data6),
                            String.valueOf(item.data7),
                            String.valueOf(item.data8),
                            String.valueOf(item.data9),
                            String.valueOf(item.data10),
                            String.valueOf(item.data11),
                            String.valueOf(item.data12),
                            String.valueOf(item.data13),
                            String.valueOf(item.data14),
                            String.valueOf(item.data15),
                            String.valueOf(item.data16),
                            String.valueOf(item.data17),
                            String.valueOf(item.data18),
                            String.valueOf(item.data19),
                            String.valueOf(item.data20)});

            // Copies the new data3 onto every detail row of this category in the same transaction,
            // so the category row and its details change together or not at all.
            db.execSQL("UPDATE TABLE_3 " +
                    "SET data3 = ? WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                    "AND data2 = '"+item.idx+"' ",
                    new Object[]{String.valueOf(item.data3)});

            db.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of ledgerUpdate

    // TABLE_3 에 데이터 저장하기
    public int setMultiInfo3(MultiItem item) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();
            // Same column layout as setMultiInfoArr, for a single row of TABLE_3.
            db.execSQL("INSERT INTO TABLE_3 VALUES " +
                    "(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                    valuesOf(item));

            db.setTransactionSuccessful();
            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-setMultiInfo->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of setMultiInfo3

    /**
     * Returns data1..data20 in order for the twenty placeholders after the leading null of the
     * INSERT statements. The target table must have exactly 21 columns, or SQLite rejects the
     * statement. Null fields become the text "null".
     */
    private static Object[] valuesOf(MultiItem item) {
        return new Object[]{
                String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3),
                String.valueOf(item.data4), String.valueOf(item.data5), String.valueOf(item.data6),
                String.valueOf(item.data7), String.valueOf(item.data8), String.valueOf(item.data9),
                String.valueOf(item.data10), String.valueOf(item.data11), String.valueOf(item.data12),
                String.valueOf(item.data13), String.valueOf(item.data14), String.valueOf(item.data15),
                String.valueOf(item.data16), String.valueOf(item.data17), String.valueOf(item.data18),
                String.valueOf(item.data19), String.valueOf(item.data20)};
    }

} //end of class
