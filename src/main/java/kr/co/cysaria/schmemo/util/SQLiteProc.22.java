package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.MultiItem;

public class SQLiteProc {

    private Context mContext;

    public MultiItem getBudgetInfo_Date(int with, String searchDate) {

        MultiItem multiItem = null;

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 ");
            sb.append("FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + with + "' ");
            sb.append("AND data8 <= ? AND data9 >= ? ");
            sb.append("ORDER BY idx DESC LIMIT 1 ");

            Cursor cursor = db.rawQuery(sb.toString(), new String[]{searchDate, searchDate});

            while (cursor.moveToNext()) {
                multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data1 = cursor.getString(1);
                multiItem.data2 = cursor.getString(2);
                multiItem.data3 = cursor.getString(3);
                multiItem.data4 = cursor.getString(4);
                multiItem.data5 = cursor.getString(5);
                multiItem.data6 = cursor.getString(6);
                multiItem.data7 = cursor.getString(7);
                multiItem.data8 = cursor.getString(8);
                multiItem.data9 = cursor.getString(9);
                multiItem.data10 = cursor.getString(10);
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return multiItem;
    }

    public int budgetUpdate(MultiItem multiItem) {

        int retInt = -1;

        multiItem.data4 = setSinglequoteReplace_String(multiItem.data4);

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE TABLE_3 ");
            sb.append("SET data3 = '" + multiItem.data3 + "', data4 = '" + multiItem.data4 + "', data5 = '" + multiItem.data5 + "', data6 = '" + multiItem.data6 + "', data7 = '" + multiItem.data7 + "', ");
            sb.append("data8 = '" + multiItem.data8 + "', data9 = '" + multiItem.data9 + "', data10 = '" + multiItem.data10 + "', data11 = '" + multiItem.data11 + "', data12 = '" + multiItem.data12 + "', ");
            sb.append("data13 = '" + multiItem.data13 + "', data14 = '" + multiItem.data14 + "', data15 = '" + multiItem.data15 + "', data16 = '" + multiItem.data16 + "', data17 = '" + multiItem.data17 + "', ");
            sb.append("data18 = '" + multiItem.data18 + "', data19 = '" + multiItem.data19 + "', data20 = '" + multiItem.data20 + "' ");
            sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND idx = " + multiItem.idx);

            db.execSQL(sb.toString());

            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;
    }

    public int getLedgerLastIdx() {

        int retInt = 0;

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT MAX(idx) FROM TABLE_3 ");
            sb.append("WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ");
            Cursor cursor = db.rawQuery(sb.toString(), null);

            while (cursor.moveToNext()) {
                retInt = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());

        }
        return retInt;
    }


    public ArrayList<String> getLedgerDetailNameFilter(String compareStr) {
        ArrayList<String> arrayList = new ArrayList<String>();

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();

            sb.append("SELECT data9 FROM(" +
                    "SELECT data9, (SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'LEDGER_KEYWORD' AND data2 = 'LEDGER_AUTO' AND data3 = A.idx) AS 'CNT' " +
                    "FROM TABLE_3 AS A WHERE data1 = 'LEDGER_DETAIL_INFO' AND Length(data9) >= " + compareStr.length() + " AND data9 LIKE ? " +
                    ")AS B WHERE B.CNT = 0 ");
            sb.append(" GROUP BY data9 ");

            Cursor cursor = db.rawQuery(sb.toString(), new String[]{compareStr + "%"});

            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return arrayList;
    }

    public ArrayList<Integer> getLedgerDetailNameFilterIdx(String filterStr) {

        ArrayList<Integer> arrayList = new ArrayList<Integer>();

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx FROM TABLE_3 ");
            sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND data9 = ? ");

            Cursor cursor = db.rawQuery(sb.toString(), new String[]{filterStr});

            while (cursor.moveToNext()) {
                arrayList.add(cursor.getInt(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return arrayList;
    }

    // Only opens and commits an empty transaction; the escaped value is not used.
    public int ledgerDetailNameFilterExcept(String filterStr) {

        setSinglequoteReplace_String(filterStr);
        int retInt = -1;

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;

    }

    public int ledgerDetailGroupInfoUpdate(int idx, String data11, String data13, String data14) {

        int data15 = idx;

        int retInt = -1;

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE TABLE_3 ");
            sb.append("SET data15 = '" + data15 + "', data11 = '" + data11 + "', data13 = '" + data13 + "', data14 = '" + data14 + "' ");
            sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + idx);

            db.execSQL(sb.toString());

            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;

    }

    public int ledgerDetailGroupInfoUpdate_NextDate(int customIdx, int idx, String data11, String data13, String data14) {

        int data15 = idx;

        int retInt = -1;

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE TABLE_3 ");
            sb.append("SET data15 = '" + data15 + "', data11 = '" + data11 + "', data13 = '" + data13 + "', data14 = '" + data14 + "' ");
            sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + customIdx);

            db.execSQL(sb.toString());

            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;

    }

    public ArrayList<Integer> getLedgerRepeatIdxArr(String data15) {

        ArrayList<Integer> arrayList = new ArrayList<Integer>();

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' ");
            sb.append("AND IFNULL(data11,'') <> '' AND IFNULL(data13,'') <> '' AND IFNULL(data14,'') <> '' AND data15 = ? ");
            sb.append("ORDER BY idx ASC");

            Cursor cursor = db.rawQuery(sb.toString(), new String[]{data15});

            while (cursor.moveToNext()) {
                arrayList.add(cursor.getInt(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    public ArrayList<Integer> getLedgerRepeatIdxArr_NextDate(String data15, String date16) {

        ArrayList<Integer> arrayList = new ArrayList<Integer>();

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' ");
            sb.append("AND IFNULL(data11,'') <> '' AND IFNULL(data13,'') <> '' AND IFNULL(data14,'') <> '' AND data15 = ? AND data16 >= ? ");
            sb.append("ORDER BY idx ASC");

            Cursor cursor = db.rawQuery(sb.toString(), new String[]{data15, date16});

            while (cursor.moveToNext()) {
                arrayList.add(cursor.getInt(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    // data1: budget sum, data2: budget sum minus the OUT amounts since the budget start ("0" without budget)
    public MultiItem getBudgetOutSum(int with, String date) {

        MultiItem retMultiItem = new MultiItem();

        double data1 = 0;
        String data2 = null;
        String data6 = "";
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            Cursor cursor;

            if (with > 0) {
                sb.append("SELECT SUM(data5), data6 FROM TABLE_3 ");
                sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + with + "' AND data6 <= ? AND data7 >= ? ORDER BY idx DESC LIMIT 1 ");
                cursor = db.rawQuery(sb.toString(), new String[]{date, date});
                while (cursor.moveToNext()) {
                    data1 = cursor.getDouble(0);
                    data6 = cursor.getString(1);
                }

                retMultiItem.data1 = new BigDecimal(data1).toString();

                data2 = "0";

                if (data1 > 0) {
                    cursor.close();
                    sb.setLength(0);
                    sb.append("SELECT SUM(data8) FROM TABLE_3 ");
                    sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = '" + with + "' AND data16 >= ? AND data16 <= ? AND data18 = 'OUT'");
                    cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(data6), date});

                    double ledgerSum = 0;
                    while (cursor.moveToNext()) {
                        ledgerSum = cursor.getDouble(0);
                    }
                    data2 = new BigDecimal(data1 - ledgerSum).toString();
                }
                retMultiItem.data2 = "" + data2;

            } else {

                sb.append("SELECT SUM(data5), data6 FROM TABLE_3 ");
                sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data6 <= ? AND data7 >= ? ORDER BY idx DESC LIMIT 1 ");
                cursor = db.rawQuery(sb.toString(), new String[]{date, date});
                while (cursor.moveToNext()) {
                    data1 = cursor.getDouble(0);
                    data6 = cursor.getString(1);
                }

                retMultiItem.data1 = new BigDecimal(data1).toString();


                if (data1 > 0) {
                    cursor.close();
                    sb.setLength(0);
                    sb.append("SELECT SUM(data8) FROM TABLE_3 ");
                    sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 >= ? AND data16 <= ? AND data18 = 'OUT'");
                    cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(data6), date});
                    double ledgerSum = 0;
                    while (cursor.moveToNext()) {
                        ledgerSum = cursor.getDouble(0);
                    }
                    data2 = new BigDecimal(data1 - ledgerSum).toString();
                } else {
                    data2 = "0";
                }
                retMultiItem.data2 = "" + data2;
            }
            db.close();

            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return retMultiItem;
    }

    public int budgetDelete(int idx) {

        int retInt = -1;

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("DELETE FROM TABLE_3 ");
            sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND idx = " + idx);

            db.execSQL(sb.toString());

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            sqLiteHelper.close();
            retInt = 1;
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return retInt;

    }

    public ArrayList<Integer> getAllBudget_LedgerIdx(int with) {

        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx ");
            sb.append("FROM TABLE_3 ");
            sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + with + "' ");

            Cursor cursor = db.rawQuery(sb.toString(), null);
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getInt(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    public ArrayList<Integer> getAllLedgerDetail_LedgerIdx(int with) {

        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx ");
            sb.append("FROM TABLE_3 ");
            sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = '" + with + "' ");

            Cursor cursor = db.rawQuery(sb.toString(), null);
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getInt(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    public int budgetAllDelete(ArrayList<Integer> list) {

        int retInt = -1;

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            StringBuilder sb;

            for (int i = 0; i < list.size(); i++) {
                sb = new StringBuilder();
                sb.append("DELETE FROM TABLE_3 ");
                sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND idx = " + String.valueOf(list.get(i)));

                db.execSQL(sb.toString());
            }
            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;

    }

    public String getLedgerColor(int with) {

        String retString = "";

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT data7 FROM TABLE_3 ");
            sb.append("WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' AND idx = " + with);
            Cursor cursor = db.rawQuery(sb.toString(), null);

            while (cursor.moveToNext()) {
                retString = cursor.getString(0);
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());

        }
        return retString;
    }

    public int LedgerSettingUpdate(MultiItem multiItem) {

        int retInt = -1;

        multiItem.data4 = setSinglequoteReplace_String(multiItem.data4);

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE TABLE_3 ");
            sb.append("SET data3 = '" + multiItem.data3 + "', data4 = '" + multiItem.data4 + "', data5 = '" + multiItem.data5 + "', data6 = '" + multiItem.data6 + "', data7 = '" + multiItem.data7 + "', ");
            sb.append("data8 = '" + multiItem.data8 + "', data9 = '" + multiItem.data9 + "', data10 = '" + multiItem.data10 + "', data11 = '" + multiItem.data11 + "', data12 = '" + multiItem.data12 + "', ");
            sb.append("data13 = '" + multiItem.data13 + "', data14 = '" + multiItem.data14 + "', data15 = '" + multiItem.data15 + "', data16 = '" + multiItem.data16 + "', data17 = '" + multiItem.data17 + "', ");
            sb.append("data18 = '" + multiItem.data18 + "', data19 = '" + multiItem.data19 + "', data20 = '" + multiItem.data20 + "' ");
            sb.append("WHERE data1 = 'LEDGER_SETTING' AND data2 = 'LEDGER_SETTING_INFO' AND idx = " + multiItem.idx);

            db.execSQL(sb.toString());

            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;
    }


    public MultiItem getLedgerSetting() {

        MultiItem multiItem = null;

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 ");
            sb.append("FROM TABLE_3 WHERE data1 = 'LEDGER_SETTING' AND data2 = 'LEDGER_SETTING_INFO' ");

            Cursor cursor = db.rawQuery(sb.toString(), null);

            while (cursor.moveToNext()) {
                multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data1 = cursor.getString(1);
                multiItem.data2 = cursor.getString(2);
                multiItem.data3 = cursor.getString(3);
                multiItem.data4 = cursor.getString(4);
                multiItem.data5 = cursor.getString(5);
                multiItem.data6 = cursor.getString(6);
                multiItem.data7 = cursor.getString(7);
                multiItem.data8 = cursor.getString(8);
                multiItem.data9 = cursor.getString(9);
                multiItem.data10 = cursor.getString(10);
                multiItem.data11 = cursor.getString(11);
                multiItem.data12 = cursor.getString(12);
                multiItem.data13 = cursor.getString(13);
                multiItem.data14 = cursor.getString(14);
                multiItem.data15 = cursor.getString(15);
                multiItem.data16 = cursor.getString(16);
                multiItem.data17 = cursor.getString(17);
                multiItem.data18 = cursor.getString(18);
                multiItem.data19 = cursor.getString(19);
                multiItem.data20 = cursor.getString(20);
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return multiItem;
    }
}
