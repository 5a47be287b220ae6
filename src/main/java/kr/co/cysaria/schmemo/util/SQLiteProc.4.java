package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.TagItem;

/**
 * Each method opens its own helper and database and closes them before returning, so no connection
 * is kept between calls. Write methods return 1 on commit and -1 after an SQLException.
 */
public class SQLiteProc {
    private Context mContext;

    /**
     * Returns 1 only when the update is committed. Matching zero rows still counts as success.
     */
    public int setSchMemoIdx(int idx, int memoIdx) {
        int iReturn = -1;
        SQLiteHelper mHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            String sSQL = "UPDATE SCH_T SET memo_idx = "+memoIdx+" WHERE idx = " + idx;
            db.execSQL(sSQL);
            db.setTransactionSuccessful();
            iReturn = 1;
        } catch (SQLException e) {
            Log.d("myLog" , "-->"+e.getMessage() );
        } finally{
            // endTransaction commits only if setTransactionSuccessful was reached and rolls back
            // otherwise. The lock check makes sure this thread is holding a transaction before it
            // ends one.
            if( db!=null && db.isOpen() && db.isDbLockedByCurrentThread() )
                db.endTransaction();
        }
        if(db!=null) db.close();
        mHelper.close();

        return iReturn;
    }

    public int setSchTagUpdate(int schIdx , int parnetIdx , String color , String tag , String textColor) {
        int iReturn = -1;
        SQLiteHelper mHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            // This updates every row sharing schIdx, while setSchMemoIdx updates a single row by
            // idx. A null tag or color is stored as the text "null".
            String sSQL = "UPDATE SCH_T SET tag_idx = "+parnetIdx+", tag = ?, tag_color = ?, tag_text_color = ?  WHERE sch_idx = " + schIdx;
            db.execSQL(sSQL, new Object[]{ String.valueOf(tag), String.valueOf(color), String.valueOf(textColor) });
            db.setTransactionSuccessful();
            iReturn = 1;
        } catch (SQLException e) {
            Log.d("myLog" , "-->"+e.getMessage() );
        } finally{
            if( db!=null && db.isOpen() && db.isDbLockedByCurrentThread() )
                db.endTransaction();
        }
        if(db!=null) db.close();
        mHelper.close();

        return iReturn;
    }


    /**
     * MAX gives exactly one row, so the loop runs once. The result stays 0 if any exception is
     * thrown before the read.
     */
    public int getSchLastIdx(){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        int iReturn=0;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            // An empty table still yields one row, holding NULL.
            cursor = db.rawQuery(	"SELECT MAX(idx) " +
                    "FROM SCH_T ", null);
            while (cursor.moveToNext()) {
                iReturn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }
        return iReturn;
    }
    /**
     * Same as getSchLastIdx, but over sch_idx, which several rows can share.
     */
    public int getSchLastSchIdx(){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        int iReturn=0;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT MAX(sch_idx) " +
                    "FROM SCH_T ", null);
            while (cursor.moveToNext()) {
                iReturn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }
        return iReturn;
    }

    /**
     * COUNT(idx) skips rows whose idx is NULL.
     */
    public int getTagCount(){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        int iReturn=0;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT COUNT(idx) " +
                    "FROM TAG_T ", null);
            while (cursor.moveToNext()) {
                iReturn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }
        return iReturn;
    }
    /**
     * All inserts share one transaction, so an SQLException on any row rolls back every earlier
     * row and returns -1. An empty list commits nothing and returns 1. Exceptions other than
     * SQLException are not caught here but still pass through the finally block.
     */
    public int setDefaultTag(ArrayList<TagItem> arrayList) {
        int iReturn = -1;
        SQLiteHelper mHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            for(int i=0; i<arrayList.size(); i++) {
                // There is no column list, so the values must match TAG_T's declared column order
                // and count: 17 values, namely null, tag, level, pTag, then 13 more placeholders.
                // Adding a table column breaks this statement.
                String sSQL =
                        "INSERT INTO TAG_T " +
                                "VALUES " +
                                "(null,?," + arrayList.get(i).level + "," + arrayList.get(i).pTag + ",?,?," +
                                "?," +
                                "?,?,?,?,?,?,?,?,?,?" +
                                ");";
                // Each row carries its own level and pTag as literal numbers in the SQL text. The
                // other fields are bound as parameters.
                db.execSQL(sSQL, tagValues(arrayList.get(i)));
            }
            db.setTransactionSuccessful();
            iReturn = 1;
        } catch (SQLException e) {
            Log.d("myLog" , "-->"+e.getMessage() );
        } finally{
            if( db!=null && db.isOpen() && db.isDbLockedByCurrentThread() )
                db.endTransaction();
        }
        if(db!=null) db.close();
        mHelper.close();

        return iReturn;
    }

    public int setTag(TagItem tagItem) {
        int iReturn = -1;
        SQLiteHelper mHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            String	sSQL =
                    "INSERT INTO TAG_T " +
                            "VALUES " +
                            "(null,?,"+tagItem.level+","+tagItem.pTag+",?,?," +
                            "?," +
                            "?,?,?,?,?,?,?,?,?,?" +
                            ");";
            db.execSQL(sSQL, tagValues(tagItem));
            db.setTransactionSuccessful();
            iReturn = 1;
        } catch (SQLException e) {
            Log.d("myLog" , "-->"+e.getMessage() );
        } finally{
            if( db!=null && db.isOpen() && db.isDbLockedByCurrentThread() )
                db.endTransaction();
        }
        if(db!=null) db.close();
        mHelper.close();

        return iReturn;
    }

    /**
     * This is the first level 1 tag by numeric data1. It returns null when there is no such tag or
     * the query fails.
     */
    public TagItem getDefaultTag(){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        TagItem item = null;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            // The CAST makes ORDER BY sort data1 as a number, so "9" comes before "10". Text order
            // would put "10" first.
            cursor = db.rawQuery(	"SELECT idx, tag, color, text_color, CAST(data1 as INTEGER) AS 'data1' " +
                    "FROM TAG_T " +
                    "WHERE level = 1 ORDER BY data1 ASC LIMIT 1 ", null);
            while (cursor.moveToNext()) {
                item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.color = cursor.getString(2);
                item.textColor = cursor.getString(3);

            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return item;
    }

    /**
     * If several rows match idx, the last one read is kept. With no match, or on error, the result
     * is null.
     */
    public TagItem getTagInfo(int idx){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        TagItem item = null;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT idx, tag, color, text_color " +
                    "FROM TAG_T " +
                    "WHERE idx = "+idx, null);
            while (cursor.moveToNext()) {
                item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.color = cursor.getString(2);
                item.textColor = cursor.getString(3);

            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return item;
    }
    /**
     * Three modes: tagIdx 0 returns every tag and ignores firstFlag. A nonzero tagIdx with
     * firstFlag 1 returns levels 1 and 999. Otherwise it returns the level 2 tags whose p_tag is
     * tagIdx. Each list is ordered by numeric data1.
     */
    public ArrayList<TagItem> getTagInfo(int tagIdx , int firstFlag){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        ArrayList<TagItem> arrayList = new ArrayList<TagItem>();
        TagItem item;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            // firstFlag is only consulted when tagIdx is nonzero.
            if( tagIdx==0 ) {
                cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                "CAST(data1 as INTEGER) AS 'data1' " +
                                "FROM TAG_T " +
                                "ORDER BY data1 ASC ",
                        null);
            }else{
                if( firstFlag==1 ) {
                    cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                    "CAST(data1 as INTEGER) AS 'data1' " +
                                    "FROM TAG_T " +
                                    "WHERE level = 1 OR level = 999 " +
                                    "ORDER BY data1 ASC ",
                            null);
                }else{
                    // 서브태그 불러오기
                    cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                    "CAST(data1 as INTEGER) AS 'data1' " +
                                    "FROM TAG_T " +
                                    "WHERE level = 2 AND p_tag = " + tagIdx +" ORDER BY data1 ASC ",
                            null);
                }
            }
            while (cursor.moveToNext()) {
                item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.level = cursor.getInt(2);
                item.pTag = cursor.getInt(3);
                item.color = cursor.getString(4);
                item.textColor = cursor.getString(5);
                item.regDate = cursor.getString(6);
                // Column 7 is the integer-cast data1, so getString returns its digits, for example
                // "3". Text that does not start with digits casts to 0, and a NULL data1 leaves
                // item.data1 null.
                try{
                    // The nested fallbacks guarantee data1 is set without aborting the loop:
                    // getString, then getInt, then "0".
                    item.data1 = cursor.getString(7);
                }catch(Exception e1){
                    try {
                        item.data1 = ""+cursor.getInt(7);
                    }catch(Exception e2){
                        item.data1 = "0";
                    }
                }

                arrayList.add(item);

            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return arrayList;
    }

    // 일정 / 메모별로 권한 있는 태그만 불러오기 (리스트용)
    public ArrayList<TagItem> getTagInfoFilter(int tagIdx , int firstFlag , String type){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        ArrayList<TagItem> arrayList = new ArrayList<TagItem>();
        TagItem item;
        String data2;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            if( tagIdx==0 ) {
                cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                "CAST(data1 as INTEGER) AS 'data1', data3 " +
                                "FROM TAG_T " +
                                "ORDER BY data1 ASC ",
                        null);
            }else{
                if( firstFlag==1 ) {
                    cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                    "CAST(data1 as INTEGER) AS 'data1', data3 " +
                                    "FROM TAG_T " +
                                    "WHERE level = 1 OR level = 999 " +
                                    "ORDER BY data1 ASC ",
                            null);
                }else{
                    // 서브태그 불러오기
                    cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                    "CAST(data1 as INTEGER) AS 'data1', data3 " +
                                    "FROM TAG_T " +
                                    "WHERE level = 2 AND p_tag = " + tagIdx +" ORDER BY data1 ASC ",
                            null);
                }
            }
            while (cursor.moveToNext()) {
                // This variable holds column 8, which is data3 in the SELECT.
                data2 = cursor.getString(8);

                // Filtering runs in Java after the query. With type "SCH", rows marked SCH_H or
                // ALL_H are skipped, and with "MEMO", rows marked MEMO_H or ALL_H are skipped. Any
                // other type keeps every row. The data1 order is preserved.
                if( CommonUtil.nvl(type).equals("SCH") ){
                    if( CommonUtil.nvl(data2).equals("SCH_H") || CommonUtil.nvl(data2).equals("ALL_H") ){
                        continue;
                    }
                }else if( CommonUtil.nvl(type).equals("MEMO") ){
                    if( CommonUtil.nvl(data2).equals("MEMO_H") || CommonUtil.nvl(data2).equals("ALL_H") ){
                        continue;
                    }
                }

                item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.level = cursor.getInt(2);
                item.pTag = cursor.getInt(3);
                item.color = cursor.getString(4);
                item.textColor = cursor.getString(5);
                item.regDate = cursor.getString(6);
                try{
                    item.data1 = cursor.getString(7);
                }catch(Exception e1){
                    try {
                        item.data1 = ""+cursor.getInt(7);
                    }catch(Exception e2){
                        item.data1 = "0";
                    }
                }

                arrayList.add(item);

            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return arrayList;
    }

    // [일정/메모]별 권한 태그 리스트 불러오기
    public ArrayList<TagItem> getAllSubTagFilter(String type){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        ArrayList<TagItem> arrayList = new ArrayList<TagItem>();
        TagItem item;
        String data2;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                            "CAST(data1 as INTEGER) AS 'data1', data3 " +
                            "FROM TAG_T " +
                            "WHERE level = 2 " +
                            "ORDER BY data1 ASC ",
                    null);

            while (cursor.moveToNext()) {
                data2 = cursor.getString(8);

                if( CommonUtil.nvl(type).equals("SCH") ){
                    if( CommonUtil.nvl(data2).equals("SCH_H") || CommonUtil.nvl(data2).equals("ALL_H") ){
                        continue;
                    }
                }else if( CommonUtil.nvl(type).equals("MEMO") ){
                    if( CommonUtil.nvl(data2).equals("MEMO_H") || CommonUtil.nvl(data2).equals("ALL_H") ){
                        continue;
                    }
                }

                item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.level = cursor.getInt(2);
                item.pTag = cursor.getInt(3);
                item.color = cursor.getString(4);
                item.textColor = cursor.getString(5);
                item.regDate = cursor.getString(6);
                try{
                    item.data1 = cursor.getString(7);
                }catch(Exception e1){
                    try {
                        item.data1 = ""+cursor.getInt(7);
                    }catch(Exception e2){
                        item.data1 = "0";
                    }
                }

                arrayList.add(item);

            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return arrayList;
    }

    /**
     * start_date must equal currentDate exactly as text. A null date is bound as the text "null".
     */
    public int getSchCount(String currentDate){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        int iReturn=0;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT COUNT(idx) " +
                    "FROM SCH_T " +
                    "WHERE start_date= ?" , new String[]{ String.valueOf(currentDate) });
            while (cursor.moveToNext()) {
                iReturn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }
        return iReturn;
    }

    /**
     * Column indexes below follow this SELECT list, 0 to 49. Inserting a column shifts every later
     * index. With no matching row the result is null.
     */
    public CalendarItem getSchItem(int idx){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;

        CalendarItem item = null;

        try{
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT idx, sch_idx, title, memo_add, tag_idx, " +
                    "tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, " +
                    "end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, " +
                    "s_alarm_repeat_count, s_alarm_before, e_alarm_yn, e_alarm_repeat_yn, " +
                    "e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, " +
                    "b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, " +
                    "sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, " +
                    "tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 " +
                    "FROM SCH_T " +
                    "WHERE idx = "+idx
                ,null);
            while (cursor.moveToNext()) {
                item = new CalendarItem();

                item.idx = cursor.getInt(0);
                item.schIdx = cursor.getInt(1);
                item.title = cursor.getString(2);
                item.memoAdd = cursor.getString(3);
                item.tagIdx = cursor.getInt(4);
                item.tag = cursor.getString(5);
                item.tagColor = cursor.getString(6);
                item.eventStartTime = cursor.getString(7);
                item.eventEndTime = cursor.getString(8);
                item.eventWeek = cursor.getString(9);
                item.repeat_yn = cursor.getInt(10);
                item.eventStartDate = cursor.getString(11);
                item.eventEndDate = cursor.getString(12);
                item.eventFlag = cursor.getString(13);
                item.startAlarmYn = cursor.getInt(14);
                item.startAlarmRepeatYn = cursor.getInt(15);
                item.startAlarmRepeatMinute = cursor.getInt(16);
                item.startAlarmRepeatCount = cursor.getInt(17);
                item.startAlarmBefore = cursor.getInt(18);
                item.endAlarmYn = cursor.getInt(19);
                item.endAlarmRepeatYn = cursor.getInt(20);
                item.endAlarmRepeatMinute = cursor.getInt(21);
                item.endAlarmRepeatCount = cursor.getInt(22);
                item.endAlarmBefore = cursor.getInt(23);
                item.beforeAlarmYn = cursor.getInt(24);
                item.beforeAlarmType = cursor.getInt(25);
                item.beforeAlarmTime = cursor.getString(26);
                item.calNotiYn = cursor.getInt(27);
                item.locationYn = cursor.getInt(28);
                item.photoYn = cursor.getInt(29);
                item.linkYn = cursor.getInt(30);
                item.checkboxYn = cursor.getInt(31);
                item.comment = cursor.getString(32);
                item.sectionStartDate = cursor.getString(33);
                item.regDate = cursor.getString(34);
                item.memoIdx = cursor.getInt(35);
                item.oriEventStartDate = cursor.getString(36);
                item.oriEventEndDate = cursor.getString(37);
                item.tagTextColor = cursor.getString(38);
                item.checkYn = cursor.getInt(39);
                item.data1 = cursor.getString(40);
                item.data2 = cursor.getString(41);
                item.data3 = cursor.getString(42);
                item.data4 = cursor.getString(43);
                item.data5 = cursor.getString(44);
                item.data6 = cursor.getString(45);
                item.data7 = cursor.getString(46);
                item.data8 = cursor.getString(47);
                item.data9 = cursor.getString(48);
                item.data10 = cursor.getString(49);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }
        return item;
    }

    /**
     * start_date is compared as text, so this order matches date order only when dates are stored
     * zero-padded with the largest unit first.
     */
    public ArrayList<CalendarItem> getSectionMemo(int schIdx){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;

        ArrayList<CalendarItem> CalendarArrayList = new ArrayList<CalendarItem>();
        CalendarItem item = null;

        try{
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT idx, memo_idx, start_date " +
                    "FROM SCH_T " +
                    "WHERE sch_idx = "+schIdx+" " +
                    "ORDER BY start_date ASC"
                ,null);
            while (cursor.moveToNext()) {
                item = new CalendarItem();

                item.idx = cursor.getInt(0);
                item.memoIdx = cursor.getInt(1);
                item.eventStartDate = cursor.getString(2);

                CalendarArrayList.add(item);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return CalendarArrayList;
    }

    /**
     * The lower bound is inclusive, so a row whose start_date equals date is returned. The
     * comparison is text-based, like the ORDER BY.
     */
    public ArrayList<CalendarItem> getSectionMemoNext(int schIdx , String date){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;

        ArrayList<CalendarItem> CalendarArrayList = new ArrayList<CalendarItem>();
        CalendarItem item = null;

        try{
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT idx, memo_idx, start_date " +
                    "FROM SCH_T " +
                    "WHERE sch_idx = "+schIdx+" " +
                    "AND start_date >= ? " +
                    "ORDER BY start_date ASC"
                , new String[]{ String.valueOf(date) });
            while (cursor.moveToNext()) {
                item = new CalendarItem();

                item.idx = cursor.getInt(0);
                item.memoIdx = cursor.getInt(1);
                item.eventStartDate = cursor.getString(2);

                CalendarArrayList.add(item);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return CalendarArrayList;
    }

    /**
     * The order must match the INSERT placeholders: tag, color, text color, reg date, then data1
     * to data10, which is 14 values in all. String.valueOf turns a null field into the text
     * "null", not SQL NULL.
     */
    private static Object[] tagValues(TagItem item) {
        return new Object[]{
                String.valueOf(item.tag), String.valueOf(item.color), String.valueOf(item.textColor),
                String.valueOf(item.regDate),
                String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3),
                String.valueOf(item.data4), String.valueOf(item.data5), String.valueOf(item.data6),
                String.valueOf(item.data7), String.valueOf(item.data8), String.valueOf(item.data9),
                String.valueOf(item.data10)
        };
    }
}
