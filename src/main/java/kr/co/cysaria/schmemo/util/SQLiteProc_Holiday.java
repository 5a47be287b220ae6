/*
 * Reads and writes holiday rows (idx, code, date, name) in the HOLIDAY_T table through
 * SQLiteHelper_Holiday. Each public method opens its own helper and database, runs one statement,
 * copies the rows into HolidayItem objects and closes everything before returning, so calls share
 * no connection. The four readers differ only in their WHERE clause, sort by the date text in
 * ascending order, and return a list that is never null, empty when nothing matches. setHoliday
 * inserts a batch inside one transaction and reports 1 or -1.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.model.HolidayItem;

public class SQLiteProc_Holiday {
    private Context mContext;

    public SQLiteProc_Holiday(Context context) {
        this.mContext = context;
    }

    public ArrayList<HolidayItem> getHoliday(String yearMonth) {
        ArrayList<HolidayItem> holidayArray = new ArrayList<>();
        SQLiteHelper_Holiday helper;
        SQLiteDatabase rdb;
        Cursor cursor;

        HolidayItem holidayItem;
        String sql;

        try {
            helper = new SQLiteHelper_Holiday(mContext);
            rdb = helper.getReadableDatabase();

            // substr(date,1,7) takes the first seven characters, so if dates are stored as
            // YYYY-MM-DD, yearMonth must be given as YYYY-MM to match.
            sql = "SELECT idx, code, date, name FROM HOLIDAY_T WHERE substr(date,1,7) = ? ORDER BY date ASC";

            cursor = rdb.rawQuery(sql, new String[]{yearMonth});

            // Columns are read by position, in the SELECT order idx, code, date, name.
            while (cursor.moveToNext()) {
                holidayItem = new HolidayItem();

                holidayItem.idx = cursor.getInt(0);
                holidayItem.code = cursor.getString(1);
                holidayItem.date = cursor.getString(2);
                holidayItem.name = cursor.getString(3);

                holidayArray.add(holidayItem);
            }

            rdb.close();
            cursor.close();
            helper.close();


        } catch (Exception e) {
            // Any exception is logged, and the rows collected before it are returned, possibly
            // none.
            Log.d("myLog", "-->" + e.getMessage());
        }

        return holidayArray;
    }

    public ArrayList<HolidayItem> getAllHoliday() {
        ArrayList<HolidayItem> holidayArray = new ArrayList<>();
        SQLiteHelper_Holiday helper;
        SQLiteDatabase rdb;
        Cursor cursor;

        HolidayItem holidayItem;
        String sql = "";

        try {
            helper = new SQLiteHelper_Holiday(mContext);
            rdb = helper.getReadableDatabase();

            // There is no filter, so every stored holiday is returned in date text order.
            sql = "SELECT idx, code, date, name FROM HOLIDAY_T ORDER BY date ASC";

            cursor = rdb.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                holidayItem = new HolidayItem();

                holidayItem.idx = cursor.getInt(0);
                holidayItem.code = cursor.getString(1);
                holidayItem.date = cursor.getString(2);
                holidayItem.name = cursor.getString(3);

                holidayArray.add(holidayItem);
            }

            rdb.close();
            cursor.close();
            helper.close();


        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return holidayArray;
    }

    public ArrayList<HolidayItem> getHolidayDate(String date) {
        ArrayList<HolidayItem> holidayArray = new ArrayList<>();
        SQLiteHelper_Holiday helper;
        SQLiteDatabase rdb;
        Cursor cursor;

        HolidayItem holidayItem;
        String sql = "";

        try {
            helper = new SQLiteHelper_Holiday(mContext);
            rdb = helper.getReadableDatabase();

            // The whole date must match as exact text, so the argument must use the same format as
            // the stored values.
            sql = "SELECT idx, code, date, name FROM HOLIDAY_T WHERE date = ? ORDER BY date ASC";

            cursor = rdb.rawQuery(sql, new String[]{date});

            while (cursor.moveToNext()) {
                holidayItem = new HolidayItem();

                holidayItem.idx = cursor.getInt(0);
                holidayItem.code = cursor.getString(1);
                holidayItem.date = cursor.getString(2);
                holidayItem.name = cursor.getString(3);

                holidayArray.add(holidayItem);
            }

            rdb.close();
            cursor.close();
            helper.close();


        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return holidayArray;
    }

    public ArrayList<HolidayItem> getHolidayDateRange(String startDate, String endDate) {
        ArrayList<HolidayItem> holidayArray = new ArrayList<>();
        SQLiteHelper_Holiday helper;
        SQLiteDatabase rdb;
        Cursor cursor;

        HolidayItem holidayItem;
        String sql = "";

        try {
            helper = new SQLiteHelper_Holiday(mContext);
            rdb = helper.getReadableDatabase();

            // Both bounds are inclusive and compared as text, which follows date order only for
            // fixed-width, zero-padded date strings.
            sql = "SELECT idx, code, date, name FROM HOLIDAY_T WHERE date >= ? AND date <= ? ORDER BY date ASC";

            cursor = rdb.rawQuery(sql, new String[]{startDate, endDate});

            while (cursor.moveToNext()) {
                holidayItem = new HolidayItem();

                holidayItem.idx = cursor.getInt(0);
                holidayItem.code = cursor.getString(1);
                holidayItem.date = cursor.getString(2);
                holidayItem.name = cursor.getString(3);

                holidayArray.add(holidayItem);
            }

            rdb.close();
            cursor.close();
            helper.close();


        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return holidayArray;
    }

    /**
     * Returns 1 when all items were inserted and committed, and -1 when an SQLException rolled the
     * whole batch back. An empty list commits nothing and returns 1. Exceptions other than
     * SQLException propagate once the finally block has ended the transaction.
     */
    public int setHoliday(ArrayList<HolidayItem> holidayItems) {
        int result = 1;

        SQLiteHelper_Holiday helper;
        SQLiteDatabase wdb;

        // The writable database is opened outside the try, so a failure to open it propagates to
        // the caller.
        helper = new SQLiteHelper_Holiday(mContext);
        wdb = helper.getWritableDatabase();

        try {
            wdb.beginTransaction();

            for(int i=0; i < holidayItems.size(); i++) {
                // The statement has no column list: null fills the first column so the database
                // supplies idx, and code, date and name bind to the following columns in table
                // order. Existing rows are not checked, so repeated calls insert the same holidays
                // again.
                String sql = "INSERT INTO HOLIDAY_T VALUES (null,?,?,?);";

                wdb.execSQL(sql, new Object[]{
                        holidayItems.get(i).code,
                        holidayItems.get(i).date,
                        holidayItems.get(i).name});
            }

            // Marks the batch for commit; without it, endTransaction in finally rolls back every
            // insert.
            wdb.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            result = -1;
        } finally {
            if (wdb != null) { // 예외 발생했을 대 반드시 해야함
                if (wdb.isOpen()) {
                    // endTransaction runs only while this thread holds the database lock, that is,
                    // while its transaction is still open.
                    if (wdb.isDbLockedByCurrentThread()) {
                        wdb.endTransaction();
                    }
                }
            }
        }

        if (wdb != null) {
            wdb.close();
        }

        helper.close();

        return result;
    }
}
