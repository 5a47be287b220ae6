package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * Each method opens its own SQLiteHelper and database and closes them before returning. Writes
 * return 1 on commit and -1 on a caught failure, and reads return an empty list, 0 or "" instead.
 * Arguments passed through String.valueOf bind the text "null" when they are null, not SQL NULL,
 * so they only match rows that hold that text.
 */
public class SQLiteProc {

    private Context mContext;

    /**
     * Inserts one row of twenty text fields after a null first column, which leaves idx for SQLite
     * to fill. Returns 1 once the insert is marked successful. Only SQLException is caught, so
     * other runtime errors still reach the caller after the finally block has run.
     */
    public int setMultiInfo4(MultiItem mi){
        int rtn = -1;

        // The database is opened outside the try, so a failure to open is thrown to the caller
        // rather than returned as -1.
        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();
            // String.valueOf keeps null fields stored as the text 'null'
            db.execSQL("INSERT INTO TABLE_4 VALUES (null," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?" +
                    ");",
                    new Object[]{
                            String.valueOf(mi.data1),
                            String.valueOf(mi.data2),
                            String.valueOf(mi.data3),
                            String.valueOf(mi.data4),
                            String.valueOf(mi.data5),
                            String.valueOf(mi.data6),
                            String.valueOf(mi.data7),
                            String.valueOf(mi.data8),
                            String.valueOf(mi.data9),
                            String.valueOf(mi.data10),
                            String.valueOf(mi.data11),
                            String.valueOf(mi.data12),
                            String.valueOf(mi.data13),
                            String.valueOf(mi.data14),
                            String.valueOf(mi.data15),
                            String.valueOf(mi.data16),
                            String.valueOf(mi.data17),
                            String.valueOf(mi.data18),
                            String.valueOf(mi.data19),
                            String.valueOf(mi.data20)
                    });

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-setMultiInfo->"+e.getMessage());
            rtn = -1;
        }finally{
            // endTransaction runs only while this thread still holds the transaction. If
            // setTransactionSuccessful was not reached, ending it rolls the insert back.
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }

        // Closing comes after the finally block so that the transaction has ended before the
        // connection goes.
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    /**
     * Returns BG_PATTERN rows whose data3 lies between the month's first and last day, shifted by
     * -7 and +7 through getNextDate_More. data3 is compared as text, so the range only holds if
     * every stored date uses the same fixed-width format, where string order equals date order.
     */
    public ArrayList<MultiItem> getCalBgPattern(String date){
        ArrayList<MultiItem> mList = new ArrayList<>();
        Cursor cursor = null;

        String curMonth = date+"-"+ CommonUtil.dateNotiFormat(1);
        int lastDay = CommonUtil.getMonthLastDay(date);
        String curMonthLast = date+"-"+CommonUtil.dateNotiFormat(lastDay);

        String beforePatternInfo = CommonUtil.getNextDate_More(curMonth,-7);
        String afterPatternInfo = CommonUtil.getNextDate_More(curMonthLast,7);

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT idx," +
                            " data1, data2, data3," +
                            " data4, data5, data6," +
                            " data7" +
                    " FROM TABLE_4" +
                    " WHERE data1 = 'BG'" +
                    " AND data2 = 'BG_PATTERN'" +
                    " AND data3 >= ?" +
                    " AND data3 <= ? "
                    ,new String[]{String.valueOf(beforePatternInfo), String.valueOf(afterPatternInfo)});
            // Only idx and data1 to data7 are filled, and the other fields of each item stay at
            // their defaults.
            while(cursor.moveToNext()){
                MultiItem item= new MultiItem();
                item.idx = cursor.getInt(0);

                item.data1 = cursor.getString(1);
                item.data2 = cursor.getString(2);
                item.data3 = cursor.getString(3);
                item.data4 = cursor.getString(4);
                item.data5 = cursor.getString(5);
                item.data6 = cursor.getString(6);
                item.data7 = cursor.getString(7);

                mList.add(item);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            // On any error the rows collected so far are returned, which is an empty list if the
            // query itself failed.
            Log.d("myLog", "-->"+e.getMessage());
        }
        return mList;
    }

    /**
     * setData is placed verbatim inside IN (...), so the caller must supply a comma-separated list
     * of SQL literals. For example, "'1','2'" matches those two data3 values. An empty string
     * gives IN (), which SQLite accepts and which matches nothing.
     */
    public ArrayList<MultiItem> getCalShape(String setData){
        ArrayList<MultiItem> mList = new ArrayList<>();
        Cursor cursor = null;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT idx, data3, data4" +
                                 " FROM TABLE_4" +
                                 " WHERE data1 = 'TYPE'" +
                                 " AND data2 = 'TYPE_SHAPE'" +
                                 " AND data3 IN ("+setData+")"
                                 ,null);
            while(cursor.moveToNext()){
                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
                mList.add(item);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }
        return mList;
    }

    /**
     * Changes data5 to data7 of one BG_PATTERN row. Returns 1 even when no row has that idx,
     * because execSQL reports no row count.
     */
    public int calBgPatternUpdate(int idx, String d5, String d6, String d7){
        int rtn = -1;
        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();

            db.execSQL("UPDATE TABLE_4 SET" +
                    " data5 = ?," +
                    " data6 = ?," +
                    " data7 = ?" +
                    " WHERE data1 = 'BG' AND data2 = 'BG_PATTERN'" +
                    " AND idx = "+ idx,
                    new Object[]{String.valueOf(d5), String.valueOf(d6), String.valueOf(d7)});

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }finally{
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    /**
     * Removes every BG_PATTERN row whose data3 equals setData, so repeated entries for the same
     * date all go. Returns 1 whether or not anything matched.
     */
    public int calBgPatternDelete(String setData){
        int rtn = -1;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            db.execSQL("DELETE FROM TABLE_4" +
                    " WHERE data1 = 'BG'" +
                    " AND data2 = 'BG_PATTERN'" +
                    " AND data3 = ? ",
                    new Object[]{String.valueOf(setData)});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();
            rtn =1 ;
        }catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            rtn = -1;
        }
        return rtn;
    }

    public int getTable4LastIdx(){
        Cursor cursor = null;
        int rtn = 0;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // MAX over an empty table still yields one row holding NULL, and getInt reads that as
            // 0. The result is therefore 0 both for an empty table and on error.
            cursor = db.rawQuery("SELECT MAX(idx) FROM TABLE_4 ",null);
            while(cursor.moveToNext()){
                rtn = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch (Exception e){
            Log.d("myLog", "-->" + e.getMessage());
        }

        return rtn;
    }

    /**
     * If several shape rows share data3, the last row read wins. Returns "" when none match, or
     * null if the stored data4 is NULL.
     */
    public String getCalShapeItem(String setData){
        Cursor cursor = null;
        String rst = "";
        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT data4" +
                                 " FROM TABLE_4" +
                                 " WHERE data1 = 'TYPE'" +
                                 " AND data2 = 'TYPE_SHAPE'" +
                                 " AND data3 = ? ",new String[]{String.valueOf(setData)});
            while(cursor.moveToNext()){
                rst = cursor.getString(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }
        return rst;
    }

    /**
     * Rekeys the shape rows matching idx_orig to idx_new and sets their name in data4. Nothing
     * here stops two shape rows from ending up with the same data3. getCalShapeCount reports how
     * many rows already use a key.
     */
    public int calShapeUpdate(String idx_orig, String idx_new, String idx_name){
        int rtn = -1;
        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();

            db.execSQL("UPDATE TABLE_4 SET" +
                    " data3 = ?," +
                    " data4 = ?" +
                    " WHERE data1 = 'TYPE' AND data2 = 'TYPE_SHAPE'" +
                    " AND data3 = ? ",
                    new Object[]{String.valueOf(idx_new), String.valueOf(idx_name), String.valueOf(idx_orig)});

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }finally{
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    /**
     * Deletes every shape row with that data3 and returns 1 even if none existed.
     */
    public int calShapeDelete(String setData){
        int rtn = -1;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            db.execSQL("DELETE FROM TABLE_4" +
                    " WHERE data1 = 'TYPE'" +
                    " AND data2 = 'TYPE_SHAPE'" +
                    " AND data3 = ? ",
                    new Object[]{String.valueOf(setData)});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();
            rtn = 1;
        }catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            rtn = -1;
        }
        return rtn;
    }

    public int getCalShapeCount(String setData){
        Cursor cursor = null;
        int rtn  = 0;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_4" +
                                 " WHERE data1 = 'TYPE'" +
                                 " AND data2 = 'TYPE_SHAPE'" +
                                 " AND data3 = ? ",new String[]{String.valueOf(setData)});
            while(cursor.moveToNext()){
                rtn = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return rtn;
    }

    /**
     * Returns 0 when no SCH_T row has that idx or the query fails, so 0 cannot be told apart from
     * a stored memo_idx of 0.
     */
    public int getSchMemoIdx(int idx){
        Cursor cursor = null;
        int rtn = 0;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT memo_idx FROM SCH_T" +
                            " WHERE idx = "+idx
                    ,null);
            while(cursor.moveToNext()){
                rtn = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }
        return rtn;
    }

    /**
     * Matches start_date by exact text, so setDate must use the same format as the stored value.
     */
    public ArrayList<CalendarItem> getSchInfo(String setDate){
        ArrayList<CalendarItem> mList = new ArrayList<>();
        Cursor cursor = null;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT idx, memo_idx" +
                            " FROM SCH_T" +
                            " WHERE start_date = ? "
                    ,new String[]{String.valueOf(setDate)});
            while(cursor.moveToNext()){
                CalendarItem item = new CalendarItem();

                item.idx = cursor.getInt(0);
                item.memoIdx = cursor.getInt(1);

                mList.add(item);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }
        return mList;
    }

    /**
     * Counts the title-line colour setting rows, which gives 0 when the setting has not been
     * stored yet.
     */
    public int getTitleLineColorCount(){
        int rst = 0;
        Cursor cursor = null;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT COUNT(IDX) FROM TABLE_2" +
                                 " WHERE data1 = 'TITLE_LINE'" +
                                 " AND data2 = 'TITLE_LINE_COLOR'" +
                                 " AND data3 = 'TITLE_LINE_TOP'" +
                                 " AND data4 = 'TITLE_LINE_SETTING' "
                    ,null);

            while(cursor.moveToNext()){
                rst = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return rst;
    }

    /**
     * Returns "" when the setting row is absent. If more than one row exists, the last row read
     * wins.
     */
    public String getTitleLineColor(){
        String colorName = "";
        Cursor cursor = null;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT data5 FROM TABLE_2" +
                            " WHERE data1 = 'TITLE_LINE'" +
                            " AND data2 = 'TITLE_LINE_COLOR'" +
                            " AND data3 = 'TITLE_LINE_TOP'" +
                            " AND data4 = 'TITLE_LINE_SETTING' "
                    ,null);

            while(cursor.moveToNext()){
                colorName = cursor.getString(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();

        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return colorName;
    }

    /**
     * Only updates existing rows and never inserts one. If the setting row is absent, nothing
     * changes and 1 is still returned.
     */
    public int setTitleLineColorUpdate(String colorName){
        int rtn = -1;

        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();

            db.execSQL("UPDATE TABLE_2 SET" +
                       " data5 = ?" +
                       " WHERE data1 = 'TITLE_LINE' AND data2 = 'TITLE_LINE_COLOR'" +
                       " AND data3 = 'TITLE_LINE_TOP' AND data4 = 'TITLE_LINE_SETTING' ",
                       new Object[]{String.valueOf(colorName)});

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }finally{
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    public int deleteTitleLineColor(){
        int rtn = -1;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            db.execSQL("DELETE FROM TABLE_2" +
                    " WHERE data1 = 'TITLE_LINE'" +
                    " AND data2 = 'TITLE_LINE_COLOR'" +
                    " AND data3 = 'TITLE_LINE_TOP'" +
                    " AND data4 = 'TITLE_LINE_SETTING' ");
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();

            rtn=1;
        }catch (Exception e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }

        return rtn;
    }

    /**
     * Keeps only SCH_T rows whose data4 is exactly 'N'. Rows with NULL data4 are also kept,
     * because NULL <> 'N' is not true in SQL.
     */
    public int googleSyncDateAllDelete(){
        int rtn = -1;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            db.execSQL("DELETE FROM SCH_T WHERE data4 <> 'N' ");
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();

            rtn = 1;
        }catch (Exception e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }

        return rtn;
    }

    /**
     * Returns 1 even when no MEMO_T row has that idx.
     */
    public int memoTextColorUpdate(int idx, String colorName){
        int rtn = -1;

        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();

            db.execSQL("UPDATE MEMO_T SET" +
                    " text_color = ?" +
                    " WHERE idx = "+idx,
                    new Object[]{String.valueOf(colorName)});

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }finally{
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    public int addMemoTextColorUpdate(String colorName, String memo_idx){
        int rtn = -1;

        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();

            db.execSQL("UPDATE TABLE_1 SET" +
                    " data5 = ?" +
                    " WHERE data1 = ? ",
                    new Object[]{String.valueOf(memo_idx), String.valueOf(colorName)});

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }finally{
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    /**
     * Returns "" when the setting row is absent.
     */
    public String getTitleAutoSetting(){
        String rst = "";
        Cursor cursor = null;
        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT data3 FROM TABLE_3" +
                                 " WHERE data1 = 'INPUT_AUTO_SETTING'" +
                                 " AND data2 = 'INPUT_AUTO_SETTING_TITLE' "
                    ,null);
            while(cursor.moveToNext()){
                rst = cursor.getString(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return rst;
    }

    /**
     * Prefix match within one category. For example, title "ab" matches "ab" and "abc" but not
     * "xab". The % and _ characters inside title act as LIKE wildcards, and SQLite LIKE ignores
     * case for ASCII letters. GROUP BY data4 makes each distinct text appear once. A null title
     * throws inside the try, which is logged and returns an empty list.
     */
    public ArrayList<String> getTitleNameFilter(String title, String cate){
        ArrayList<String>  mList = new ArrayList<>();
        Cursor cursor = null;
        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT data4 FROM TABLE_3" +
                            " WHERE data1 = 'INPUT_AUTO'" +
                            " AND data2 = 'INPUT_AUTO_TITLE'" +
                            " AND data3 = ?" +
                            " AND Length(data4) >= "+title.length()+" AND data4 LIKE ?" +
                            " GROUP BY data4"
                    ,new String[]{String.valueOf(cate), title + "%"});
            while(cursor.moveToNext()){
                mList.add(cursor.getString(0));
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return mList;
    }

    /**
     * Counts exact matches of category and title, which allows more than one row per pair. Returns
     * 0 on error.
     */
    public int getTitleAutoFilterCount(String category, String title){
        Cursor cursor = null;
        int rtn = 0;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT COUNT(idx)" +
                            " FROM TABLE_3" +
                            " WHERE data1 = 'INPUT_AUTO'" +
                            " AND data2 = 'INPUT_AUTO_TITLE'" +
                            " AND data3 = ?" +
                            " AND data4 = ? "
                    ,new String[]{String.valueOf(category), String.valueOf(title)});
            while(cursor.moveToNext()){
                rtn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();

        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }
        return rtn;
    }

    /**
     * Deletes every row for this category and title pair, including duplicates, and returns 1 even
     * if none matched.
     */
    public int deleteNameFilter(String category, String title){
        int rtn = -1;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            db.execSQL("DELETE FROM TABLE_3" +
                    " WHERE data1 = 'INPUT_AUTO'" +
                    " AND data2 = 'INPUT_AUTO_TITLE'" +
                    " AND data3 = ?" +
                    " AND data4 = ? ",
                    new Object[]{CommonUtil.nvl(category), CommonUtil.nvl(title)});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();
            rtn = 1;
        }catch (Exception e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }
        return rtn;
    }

    /**
     * Returns 0 when the auto-input setting row is absent or the query fails.
     */
    public int getAutoSettingCount(){
        Cursor cursor = null;
        int rtn = 0;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3" +
                                 " WHERE data1 = 'INPUT_AUTO_SETTING'" +
                                 " AND data2 = 'INPUT_AUTO_SETTING_TITLE'  "
                    ,null);

            while(cursor.moveToNext()){
                rtn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return rtn;
    }
}
