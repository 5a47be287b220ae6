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
 * Each method reads or writes TABLE_3, where the pair data1/data2 picks the kind of record and the
 * other dataN columns carry its values. Every call opens its own SQLiteHelper and database and
 * closes them before returning.
 */
public class SQLiteProc {

    private Context mContext;


    public int setMemoTempPin(int idx, String data10) {
        int rtn = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase mDb = helper.getWritableDatabase();
        try {
            mDb.beginTransaction();

            // A "Y" pin changes data10 only. Any other value also stamps data11 with
            // CommonUtil.dtCurrent(), so data11 moves only when the pin is set to something other
            // than "Y".
            if (CommonUtil.nvl(data10).equals("Y")) {

                // String.valueOf on a null data10 binds the text "null", not SQL NULL.
                mDb.execSQL("UPDATE TABLE_3 SET data10 = ?" +
                        " WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' AND idx = " + idx,
                        new Object[]{String.valueOf(data10)});
            } else {

                mDb.execSQL("UPDATE TABLE_3 SET data10 = ?, data11 = '" + CommonUtil.dtCurrent() + "'" +
                        " WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' AND idx = " + idx,
                        new Object[]{String.valueOf(data10)});
            }

            mDb.setTransactionSuccessful();
            // 1 means the statement ran without an SQLException, even if no row had this idx.
            // Other exception types are not caught here.
            rtn = 1;

        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            // The thread holds the lock only if beginTransaction succeeded. When
            // setTransactionSuccessful was not reached, endTransaction rolls the update back.
            if (mDb != null && mDb.isOpen() && mDb.isDbLockedByCurrentThread()) {
                mDb.endTransaction();
            }
        }
        // The database is closed after the transaction has ended, on success and on SQLException
        // alike.
        if (mDb != null) {
            mDb.close();
        }
        helper.close();

        return rtn;
    }

    public ArrayList<MultiItem> getMainMenu() {
        ArrayList<MultiItem> menuList = new ArrayList<MultiItem>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data3, data4 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'MAIN_ICON' AND data2 = 'MAIN_ICON_SETTING' "
                    , null);

            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);

                menuList.add(item);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return menuList;
    }

    /**
     * Returns the idx of the last matching row, or 0 when no row matches or the query fails.
     */
    public int getMainMenuCheckIdx(String data3) {
        int idx = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'MAIN_ICON' AND data2 = 'MAIN_ICON_SETTING' AND data3 = ? "
                    , new String[]{String.valueOf(data3)});

            while (cursor.moveToNext()) {
                idx = cursor.getInt(0);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return idx;
    }

    /**
     * 0 is returned both for no match and for a failed query, so the two cannot be told apart.
     */
    public int getMainMenuCheckCount(String data3) {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT COUNT(*) " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'MAIN_ICON' AND data2 = 'MAIN_ICON_SETTING' AND data3 = ? "
                    , new String[]{String.valueOf(data3)});

            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    public int getMainMenuCount() {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT COUNT(*) " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'MAIN_ICON' AND data2 = 'MAIN_ICON_SETTING' "
                    , null);

            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    /**
     * A row is deleted only when both data3 and idx match. 1 is returned even if nothing was
     * deleted, and -1 only when an exception is thrown.
     */
    public int deleteMainMenuSetting(int idx, String data3) {
        int result = -1;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getWritableDatabase();
            mDb.beginTransaction();

            StringBuilder sb = new StringBuilder();


            sb.append("DELETE FROM TABLE_3 ");
            sb.append("WHERE data1 = 'MAIN_ICON' AND data2 = 'MAIN_ICON_SETTING' AND data3 = ?  ");
            sb.append("AND idx = " + idx + " ");

            mDb.execSQL(sb.toString(), new Object[]{String.valueOf(data3)});

            mDb.setTransactionSuccessful();
            // On an exception before this line the transaction is never ended, and the catch does
            // not close the database.
            mDb.endTransaction();

            mDb.close();
            helper.close();

            result = 1;
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return result;
    }

    public int getBackupAlarmCount() {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT COUNT(*) " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'BACKUP_NOTI' AND data2 = 'BACKUP_NOTI_SETTING' "
                    , null);

            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    /**
     * Returns null when no row exists. With several rows, only the last one read is returned.
     */
    public MultiItem getBackupAlarmInfo() {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data3, data4, data5 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'BACKUP_NOTI' AND data2 = 'BACKUP_NOTI_SETTING'  " +
                            " "
                    , null);

            while (cursor.moveToNext()) {
                item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
                item.data5 = cursor.getString(3);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    /**
     * The update is limited to the BACKUP_NOTI row with this idx. Null arguments are stored as the
     * text "null".
     */
    public int updateBackupAlarm(int idx, String data3, String data4, String data5) {
        int rtn = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase mDb = helper.getWritableDatabase();
        try {
            mDb.beginTransaction();

            // idx is an int, so only digits are concatenated into the statement.
            mDb.execSQL("UPDATE TABLE_3 SET data3 = ?, " +
                    "data4 = ?, " +
                    "data5 = ? " +
                    "WHERE data1 = 'BACKUP_NOTI' AND data2 = 'BACKUP_NOTI_SETTING' " +
                    "AND idx = " + idx,
                    new Object[]{String.valueOf(data3), String.valueOf(data4), String.valueOf(data5)});


            mDb.setTransactionSuccessful();
            rtn = 1;

        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (mDb != null && mDb.isOpen() && mDb.isDbLockedByCurrentThread()) {
                mDb.endTransaction();
            }
        }
        if (mDb != null) {
            mDb.close();
        }
        helper.close();

        return rtn;
    }


    /**
     * Finds ledger entries whose data9 or data10 contains searchKeyword. Each entry is filled with
     * its icon name, its photos, and its amount after deductions. Any failure yields the entries
     * collected so far, or an empty list.
     */
    public ArrayList<MultiItemExtend> getLedgerSearchList(String searchKeyword) {
        ArrayList<MultiItemExtend> itemList = new ArrayList<MultiItemExtend>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            ArrayList<MultiItem> categoryList = new ArrayList<MultiItem>();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data7 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' "
                    , null);

            // Categories are loaded once up front, so each entry only needs an in-memory lookup
            // for its icon.
            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data7 = cursor.getString(1);

                categoryList.add(item);
            }
            cursor.close();

            ArrayList<MultiItem> payList = new ArrayList<MultiItem>();

            cursor = mDb.rawQuery(
                    "SELECT idx, data7 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' "
                    , null);

            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data7 = cursor.getString(1);

                payList.add(item);
            }
            cursor.close();

            // searchKeyword is bound, not spliced, but any % or _ inside it still acts as a LIKE
            // wildcard.
            cursor = mDb.rawQuery(
                    "SELECT idx " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DETAIL_INFO' AND data9 LIKE ?"
                    , new String[]{"%" + searchKeyword + "%"});


            // comma-separated idx list of the matching ledger entries
            String idxStr = "";

            while (cursor.moveToNext()) {

                if (!idxStr.equals("")) {
                    idxStr = idxStr + ",";
                }

                idxStr = idxStr + cursor.getInt(0);
            }

            cursor = mDb.rawQuery(
                    "SELECT idx " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DETAIL_INFO' AND data10 LIKE ?"
                    , new String[]{"%" + searchKeyword + "%"});

            while (cursor.moveToNext()) {

                if (!idxStr.equals("")) {
                    idxStr = idxStr + ",";
                }

                idxStr = idxStr + cursor.getInt(0);
            }

            // When neither search matched, idxStr is empty and the list reads "IN()", which SQLite
            // accepts and which matches no rows. An entry found by both searches is listed twice,
            // but IN still returns it only once.
            cursor = mDb.rawQuery(
                    "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, " +
                            "data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                            "CAST(data17 as INTEGER) AS 'order_num' " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                            "AND idx IN(" + idxStr + ") " +
                            "ORDER BY data16 DESC "
                    , null);

            while (cursor.moveToNext()) {
                MultiItemExtend item = new MultiItemExtend();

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


                // data4 holds the category idx as text, so it is compared with the idx turned into
                // a string. With no match, iconName keeps whatever value it had.
                for (int j = 0; j < categoryList.size(); j++) {
                    if (CommonUtil.nvl(item.data4).equals("" + categoryList.get(j).idx)) {
                        item.iconName = categoryList.get(j).data7;
                        break;
                    }
                }

                // transfers take their icon from the payment category instead
                if (CommonUtil.nvl(item.data18).equals("TRANSFER_OUT") || CommonUtil.nvl(item.data18).equals("TRANSFER_IN")) {
                    // This runs after the category lookup, so for a transfer a matching payment
                    // icon replaces the category icon. With no payment match, the category icon
                    // stays.
                    for (int j = 0; j < payList.size(); j++) {
                        if (CommonUtil.nvl(item.data6).equals("" + payList.get(j).idx)) {
                            item.iconName = payList.get(j).data7;
                            break;
                        }
                    }
                }

                itemList.add(item);
            }


            // This runs one query per ledger entry. Photos are linked by data3, which holds the
            // entry idx as text, and come back oldest idx first. An entry without photos gets an
            // empty list, never null.
            for (int k = 0; k < itemList.size(); k++) {
                ArrayList<MultiItem> photoItemArr = new ArrayList<MultiItem>();

                cursor = mDb.rawQuery(
                        "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 " +
                                "FROM TABLE_3 " +
                                "WHERE data1 = 'LEDGER_PHOTO' " +
                                "AND data2 = 'LEDGER_PHOTO_INFO' " +
                                "AND data3 = '" + itemList.get(k).idx + "' " +
                                "ORDER BY idx ASC"
                        , null);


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

                    photoItemArr.add(item);
                }

                itemList.get(k).photoItemArr = photoItemArr;
            }

            // A parse failure or any other error from here on is swallowed without a log. Entries
            // already adjusted stay adjusted, and the list built so far is still returned.
            try {
                cursor.close();

                // This is rebuilt from the entries that were actually loaded, so only those
                // entries are searched for deductions.
                String idx = "";
                for (int i = 0; i < itemList.size(); i++) {
                    if (!idx.equals("")) {
                        idx = idx + ",";
                    }

                    idx = idx + itemList.get(i).idx;
                }


                ArrayList<MultiItem> deductItemList = new ArrayList<MultiItem>();

                cursor = mDb.rawQuery(
                        "SELECT data3, data4, data5 " +
                                "FROM TABLE_3 " +
                                "WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'  " +
                                "AND data3 IN (" + idx + ") "
                        , null);

                while (cursor.moveToNext()) {
                    MultiItem item = new MultiItem();

                    item.data3 = cursor.getString(0);
                    item.data4 = cursor.getString(1);
                    item.data5 = cursor.getString(2);

                    deductItemList.add(item);
                }


                // subtract each deduction from the amount of its ledger entry
                for (int i = 0; i < deductItemList.size(); i++) {
                    // Rows with an empty deduction amount are skipped, so they never set subData1
                    // or subData2.
                    if (!CommonUtil.nvl(deductItemList.get(i).data5).equals("")) {

                        double deductMoney = Double.parseDouble(deductItemList.get(i).data5);
                        for (int j = 0; j < itemList.size(); j++) {
                            if (deductItemList.get(i).data3.equals("" + itemList.get(j).idx)) {
                                // An entry with an empty amount is left as it is, even when a
                                // deduction points at it.
                                if (!CommonUtil.nvl(itemList.get(j).data8).equals("")) {

                                    double rptmoney = Double.parseDouble(itemList.get(j).data8);

                                    double remoney = rptmoney - deductMoney;

                                    itemList.get(j).data8 = (new BigDecimal(remoney)).toString();

                                    itemList.get(j).subData1 = deductItemList.get(i).data4;
                                    itemList.get(j).subData2 = deductItemList.get(i).data5;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return itemList;
    }


    /**
     * Returns null when no sync id row exists. The result holds the last row read.
     */
    public MultiItem getDriveBackupId() {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'BACKUP_SYNC_ID' AND data2 = 'BACKUP_SYNC_ID_INFO' "
                    , null);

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
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    /**
     * 1 means no SQLException was thrown, not that a row with this idx existed.
     */
    public int updateDriveBackupId(int idx, String data3) {
        int rtn = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase mDb = helper.getWritableDatabase();
        try {
            mDb.beginTransaction();

            mDb.execSQL("UPDATE TABLE_3 SET data3 = ? " +
                    "WHERE data1 = 'BACKUP_SYNC_ID' AND data2 = 'BACKUP_SYNC_ID_INFO' " +
                    "AND idx = " + idx,
                    new Object[]{String.valueOf(data3)});


            mDb.setTransactionSuccessful();
            rtn = 1;

        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (mDb != null && mDb.isOpen() && mDb.isDbLockedByCurrentThread()) {
                mDb.endTransaction();
            }
        }
        if (mDb != null) {
            mDb.close();
        }
        helper.close();

        return rtn;
    }

    /**
     * Returns null when no sync date row exists. The result holds the last row read.
     */
    public MultiItem getDriveBackupDate() {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'BACKUP_SYNC_DATE' AND data2 = 'BACKUP_SYNC_DATE_INFO' "
                    , null);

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
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    /**
     * Only data3 of the BACKUP_SYNC_DATE row with this idx is replaced. Null is stored as the text
     * "null".
     */
    public int updateDriveBackupDate(int idx, String data3) {
        int rtn = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase mDb = helper.getWritableDatabase();
        try {
            mDb.beginTransaction();

            mDb.execSQL("UPDATE TABLE_3 SET data3 = ? " +
                    "WHERE data1 = 'BACKUP_SYNC_DATE' AND data2 = 'BACKUP_SYNC_DATE_INFO' " +
                    "AND idx = " + idx,
                    new Object[]{String.valueOf(data3)});


            mDb.setTransactionSuccessful();
            rtn = 1;

        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (mDb != null && mDb.isOpen() && mDb.isDbLockedByCurrentThread()) {
                mDb.endTransaction();
            }
        }
        if (mDb != null) {
            mDb.close();
        }
        helper.close();

        return rtn;
    }


    public ArrayList<MultiItem> getMainMenuSort() {
        ArrayList<MultiItem> menuList = new ArrayList<MultiItem>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            // data4 is cast so the sort is numeric: "2", "10", "9" come out as 2, 9, 10, where a
            // text sort would give 10, 2, 9. ORDER BY resolves to the cast alias. Text that is not
            // numeric casts to 0, so it sorts first and is read back as "0".
            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data3, CAST(data4 as INTEGER) AS 'data4' " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'MAIN_ICON_SORT' AND data2 = 'MAIN_ICON_SORT_SETTING' ORDER BY data4 ASC"
                    , null);

            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                // This is rebuilt from the integer, so stored values like "07" come back as "7".
                item.data4 = "" + cursor.getInt(2);

                menuList.add(item);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return menuList;
    }



}
