package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.SchPhotoItem;
import kr.co.cysaria.schmemo.model.WeekDateItem;

/**
 * Data access for the schedule, memo, tag and photo tables. Each method opens its own SQLiteHelper
 * and database and closes both before returning on the normal path. Write methods return 1 on
 * success and -1 on a caught failure. Read methods log the error and return an empty list, 0 or ""
 * instead of throwing.
 */
public class SQLiteProc {
    private Context mContext;

    public ArrayList<CalendarItem> getSectionNextMemo(int sch_idx, String end_date){
        ArrayList<CalendarItem> dataList = new ArrayList<CalendarItem>();
        CalendarItem dateKey = null;
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // Returns rows of series sch_idx whose start_date is on or after end_date, and
            // end_date itself is included. The list is empty when nothing matches or the query
            // fails.
            Cursor rs = db.rawQuery("SELECT idx, memo_idx, start_date, data3 FROM SCH_T WHERE start_date >= ? AND sch_idx = " + sch_idx, new String[]{end_date});

            while(rs.moveToNext()){
                dateKey = new CalendarItem();
                dateKey.idx = rs.getInt(0);
                dateKey.memoIdx = rs.getInt(1);
                dateKey.eventStartDate = rs.getString(2);
                dateKey.data3 = rs.getString(3);

                dataList.add(dateKey);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return dataList;
    }

    public ArrayList<WeekDateItem> getSchEvent(String start_date, String end_date){
        ArrayList<WeekDateItem> dateList = new ArrayList<WeekDateItem>();
        ArrayList<WeekDateItem> checkList = new ArrayList<WeekDateItem>();
        ArrayList<WeekDateItem> noCheckList = new ArrayList<WeekDateItem>();
        WeekDateItem dateKey = null;
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // The row is counted only if both its start_date and its end_date fall inside the
            // range, and the range is inclusive at both ends. Each later query uses the same
            // bounds, so its dates are a subset of these.
            Cursor rs = db.rawQuery("SELECT start_date, COUNT(idx) FROM SCH_T WHERE start_date >= ? AND end_date <= ? group by start_date", new String[]{start_date, end_date});

            while(rs.moveToNext()){
                dateKey = new WeekDateItem();
                dateKey.date = rs.getString(0);
                dateKey.count = rs.getInt(1);
                dateList.add(dateKey);
            }

            // checkCount counts only rows with check_yn = 1.
            Cursor checkRs = db.rawQuery("SELECT start_date, COUNT(idx) FROM SCH_T WHERE check_yn = 1 AND start_date >= ? AND end_date <= ? group by start_date", new String[]{start_date, end_date});

            while(checkRs.moveToNext()){
                dateKey = new WeekDateItem();
                dateKey.date = checkRs.getString(0);
                dateKey.checkCount = checkRs.getInt(1);
                checkList.add(dateKey);
            }

            // noCheck counts only rows whose data7 is the string '1'.
            Cursor noCheckRs = db.rawQuery("SELECT start_date, COUNT(idx) FROM SCH_T WHERE data7 = '1' AND start_date >= ? AND end_date <= ? group by start_date", new String[]{start_date, end_date});

            while(noCheckRs.moveToNext()){
                dateKey = new WeekDateItem();
                dateKey.date = noCheckRs.getString(0);
                dateKey.noCheck = noCheckRs.getInt(1);
                noCheckList.add(dateKey);
            }

            // Merges the three grouped counts by date. A date with no checked or flagged rows
            // keeps the default checkCount or noCheck. A date found only in checkList or
            // noCheckList is dropped, because dateList drives the loop. Example: if dateList holds
            // day A (5) and day B (2), and checkList holds only day A (3), then day A ends with
            // checkCount 3 and day B keeps its default.
            for(int i=0; i<dateList.size() ; i++){
                for(int j=0; j<checkList.size(); j++){
                    // Both dates pass through CommonUtil.nvl before equals, so a null date on
                    // either side does not go straight into equals.
                    if(CommonUtil.nvl(dateList.get(i).date).equals(CommonUtil.nvl(checkList.get(j).date))){
                        dateList.get(i).checkCount = checkList.get(j).checkCount;
                    }
                }
            }

            for(int i=0; i<dateList.size() ; i++){
                for(int j=0; j<noCheckList.size(); j++){
                    if(CommonUtil.nvl(dateList.get(i).date).equals(CommonUtil.nvl(noCheckList.get(j).date))){
                        dateList.get(i).noCheck = noCheckList.get(j).noCheck;
                    }
                }
            }

            db.close();
            noCheckRs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return dateList;
    }

    public int schDelete(int sch_idx) {
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // Removes every row of the series sch_idx. schItemDelete removes one row by idx. Both
            // return 1 even when no row matched.
            db.execSQL("DELETE FROM SCH_T WHERE sch_idx = "+sch_idx);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            helper.close();
            return 1;
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            return -1;
        }
    }

    public int schItemDelete(int idx) {
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            db.execSQL("DELETE FROM SCH_T WHERE idx = "+idx);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            helper.close();
            return 1;
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            return -1;
        }
    }


    public int setTagColor(int idx, String color, String text_color) {
        int res = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        // Only SQLException is caught. Any other exception still runs the finally block and then
        // propagates to the caller. A failure in getWritableDatabase, above this try, also
        // propagates.
        try {
            db.beginTransaction();
            db.execSQL("UPDATE TAG_T SET color = ?, text_color = ? WHERE idx = "+idx, new Object[]{color, text_color});
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            // isDbLockedByCurrentThread is true only while this thread holds the transaction, so
            // endTransaction runs only after beginTransaction succeeded. Without
            // setTransactionSuccessful, endTransaction rolls the change back.
            if (db != null && db.isOpen()) {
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

    public int setTagName(int idx, String tag) {
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            db.execSQL("UPDATE TAG_T SET tag = ? WHERE idx = "+idx, new Object[]{tag});
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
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

    public int tagNameCheck(String tag) {
        int result = 0;

        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Returns how many tags have exactly this name. It is 0 both when none exist and when
            // the query fails, so a caller cannot tell the two apart.
            Cursor rs = db.rawQuery("SELECT COUNT(idx) FROM TAG_T WHERE tag= ? ", new String[]{tag});
            while(rs.moveToNext()){
                result = rs.getInt(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }

    public int getPtagIdx(int idx) {
        int result = 0;
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Returns the p_tag of the matching row. It is 0 when no row matches or the query
            // fails.
            Cursor rs = db.rawQuery("SELECT p_tag FROM TAG_T WHERE idx= "+idx, null);
            while(rs.moveToNext()){
                result = rs.getInt(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }

    public int delSubTag(int idx) {
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // Deletes only this tag row. Any sub-tags pointing to it are left in place, unlike
            // delMainTag.
            db.execSQL("DELETE FROM TAG_T WHERE idx = "+idx);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            return -1;
        }
        return 1;
    }

    public int delMainTag(int idx) {
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // The main tag and every sub-tag whose p_tag points to it are deleted in one
            // transaction. Both deletes take effect together when it commits.
            db.execSQL("DELETE FROM TAG_T WHERE idx = "+idx);
            // The sub-tags are found by p_tag equal to the deleted main tag's idx.
            db.execSQL("DELETE FROM TAG_T WHERE p_tag = "+idx);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            return -1;
        }
        return 1;
    }

    public int memoTagInfoUpdate(int idx, String tag, String tag_color, String tag_text_color) {
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // An empty tag means only the colors change. A non-empty tag changes only the name and
            // leaves the colors as they were. The same rule applies in schTagInfoUpdate.
            if(CommonUtil.nvl(tag).equals("")){
                db.execSQL("UPDATE MEMO_T SET tag_color = ?, tag_text_color = ?  WHERE tag_idx = "+idx, new Object[]{tag_color, tag_text_color});
            }else{
                db.execSQL("UPDATE MEMO_T SET tag = ? WHERE tag_idx = "+idx, new Object[]{tag});
            }
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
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

    public int memoTagAllInfoUpdate(int oldIdx, String tag, String tag_color, String tag_text_color, int newIdx) {
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // Moves every memo from tag oldIdx to newIdx and overwrites its name and colors at the
            // same time. If oldIdx equals newIdx, only the values are rewritten.
            db.execSQL("UPDATE MEMO_T SET tag = ?, tag_color = ?, tag_text_color = ?, tag_idx = "+newIdx+"  WHERE tag_idx = "+oldIdx, new Object[]{tag, tag_color, tag_text_color});
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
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

    public int schTagInfoUpdate(int idx, String tag, String tag_color, String tag_text_color) {
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            if(CommonUtil.nvl(tag).equals("")){
                db.execSQL("UPDATE SCH_T SET tag_color = ?, tag_text_color = ?  WHERE tag_idx = "+idx, new Object[]{tag_color, tag_text_color});
            }else{
                db.execSQL("UPDATE SCH_T SET tag = ?  WHERE tag_idx = "+idx, new Object[]{tag});
            }
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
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

    public int schTagAllInfoUpdate(int oldIdx, String tag, String tag_color, String tag_text_color, int newIdx) {
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // Moves every schedule row from tag oldIdx to newIdx and overwrites its name and
            // colors at the same time.
            db.execSQL("UPDATE SCH_T SET tag = ?, tag_color = ?, tag_text_color = ?, tag_idx = "+newIdx+"  WHERE tag_idx = "+oldIdx, new Object[]{tag, tag_color, tag_text_color});
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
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

    public int setSchCheck(int sch_idx, int check_yn) { // 할일 체크
        int res = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // The parameter named sch_idx is matched against the row's idx column, not the sch_idx
            // column.
            db.execSQL("UPDATE SCH_T SET check_yn = "+check_yn+" WHERE idx = "+sch_idx);
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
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

    public int setSchPhoto(int sch_idx, String files_path, String files_name, String files_size, String data1, String data2, String deleteYn) { // 할일 사진 추가
        int res = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // The values are positional. They must follow PHOTO_T's column order, with the first
            // column passed as null.
            db.execSQL("INSERT INTO PHOTO_T VALUES (null,?,?,?,?,?,?,?);",
                    new Object[]{sch_idx, files_path, files_name, files_size, data1, data2, deleteYn});
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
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


    public ArrayList<Integer> getMemoIdx(int sch_idx) {
        ArrayList<Integer> dateList = new ArrayList<Integer>();
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Returns one memo_idx per schedule row in the series, so duplicates are kept.
            Cursor rs = db.rawQuery("SELECT memo_idx FROM SCH_T WHERE sch_idx = " + sch_idx, null);
            while(rs.moveToNext()){
                dateList.add(rs.getInt(0));
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return dateList;
    }

    public String getMemoContent(int idx) {
        String result = "";
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // If more than one row matches, the last one read wins. It is "" when no row matches.
            Cursor rs = db.rawQuery("SELECT content FROM MEMO_T WHERE idx = " + idx, null);
            while(rs.moveToNext()){
                result = rs.getString(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }

    public String getAddMemoContent(String content) {
        String result = "";
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // The lookup matches the given content against TABLE_1.data1 and returns that row's
            // data4.
            Cursor rs = db.rawQuery("SELECT data4 FROM TABLE_1 WHERE data1 = ?", new String[]{content});
            while(rs.moveToNext()){
                result = rs.getString(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }

    public String getDeleteMemoContent(int idx) {
        String result = "";
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Only rows tagged with these two fixed data1 and data2 markers are read.
            Cursor rs = db.rawQuery("SELECT data3 FROM TABLE_2 WHERE data1 = 'MEMO_DELETE' AND data2 = 'MEMO_INFO' AND idx = "+idx, null);
            while(rs.moveToNext()){
                result = rs.getString(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }

    public String getTempMemoContent(int idx) {
        String result = "";
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Only rows tagged with these two fixed data1 and data2 markers are read, and the
            // value comes from data5.
            Cursor rs = db.rawQuery("SELECT data5 FROM TABLE_3 WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' AND idx = "+idx, null);
            while(rs.moveToNext()){
                result = rs.getString(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }


    public ArrayList<SchPhotoItem> getSchPhoto(int idx) {
        ArrayList<SchPhotoItem> dataList = new ArrayList<SchPhotoItem>();
        SchPhotoItem itemKey = null;
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // The parameter idx is matched against PHOTO_T.sch_idx, so this returns every photo of
            // one schedule row.
            Cursor rs = db.rawQuery("SELECT idx, photo FROM PHOTO_T WHERE sch_idx = " + idx, null);

            while(rs.moveToNext()){
                itemKey = new SchPhotoItem();
                itemKey.idx = rs.getInt(0);
                itemKey.photo = rs.getString(1);
                dataList.add(itemKey);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return dataList;
    }

    public int schPhotoDelete(int idx) {
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // Deletes a single photo by its own idx. It returns 1 even when no row matched.
            db.execSQL("DELETE FROM PHOTO_T WHERE idx = "+idx);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            helper.close();
            return 1;
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            return -1;
        }
    }

}
