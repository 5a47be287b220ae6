package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;

/**
 * Data access for the app's SQLite tables. Every method opens its own helper and database and
 * closes both before returning, so no connection is kept between calls. Write methods return 1 on
 * success and -1 on failure. Read methods return an empty list, 0 or null when nothing is found or
 * the query fails.
 */
public class SQLiteProc {

    private Context mContext;


    // auto setting 값 업데이트
    public int setAutoSetting(String data3) {
        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(this.mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            String sql = "UPDATE TABLE_3 SET data3 = ? WHERE data1 = 'INPUT_AUTO_SETTING' AND data2 = 'INPUT_AUTO_SETTING_TITLE' ";
            db.execSQL(sql, new Object[]{data3});
            db.setTransactionSuccessful();
            // An UPDATE that matches no row is not an error, so 1 is also returned when the
            // INPUT_AUTO_SETTING row does not exist.
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                // Only the thread that began the transaction holds the lock, so this check skips
                // endTransaction when beginTransaction itself threw. setTransactionSuccessful is
                // reached only after every execSQL succeeds, so after an SQLException this call
                // rolls the changes back.
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();
        helper.close();
        return intRet;
    }


    // 스케줄 아이템 태그 업데이트
    public int setSchItemTagUpdate(int idx, int tag_idx, String tag_color, String tag, String tag_text_color) {

        int intRet = -1;

        SQLiteHelper helper = new SQLiteHelper(this.mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            // The two ints are concatenated into the SQL. The three strings are bound in the order
            // tag, tag_color, tag_text_color, which is the column order, not the parameter order.
            String sql =  "UPDATE SCH_T SET tag_idx = " + tag_idx  + ", tag = ?, tag_color = ?, tag_text_color = ?  WHERE idx = " + idx;
            db.execSQL(sql, new Object[]{tag, tag_color, tag_text_color});

            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();
        helper.close();
        return intRet;
    }


    // 태그 인덱스 정보 얻기
    public ArrayList<TagItem> getTagInfoArr(String tag_str) {
        ArrayList<TagItem> resultList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // tag_str goes inside IN (...) as it is, so it must be a comma-separated list of idx
            // values such as "2,5,9". An empty string makes invalid SQL; the exception is logged
            // and an empty list is returned. Rows come back in table order, not in the order of
            // tag_str.
            Cursor cursor = db.rawQuery("SELECT idx, tag, color, text_color FROM TAG_T WHERE idx IN (" + tag_str + ") ", null);
            while (cursor.moveToNext()) {

                TagItem item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.color = cursor.getString(2);
                item.textColor = cursor.getString(3);

                resultList.add(item);
            }

            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultList;
    }


    // 커스텀 태그 목록 가져오기 (순서대로)
    public ArrayList<MultiItem> getCustomTag() {

        ArrayList<MultiItem> resultList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // data6 is stored as text, since updateCustomTagSort writes String.valueOf, so it is
            // cast here. The ORDER BY name resolves to this integer alias, not the text column. As
            // text "10" sorts before "9"; as integers 9 comes first. Rows with NULL data6 come
            // first. The cast column is used only for ordering and is not read into the item.
            Cursor cursor = db.rawQuery("SELECT idx, data3, data4, data5, CAST(data6 as INTEGER) AS 'data6'  FROM TABLE_4 WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO' ORDER BY data6 ASC ", null);
            while (cursor.moveToNext()) {

                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
                item.data5 = cursor.getString(3);

                resultList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultList;
    }


    // 커스텀 태그 수정
    public int updateCustomTag(MultiItem item) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            String sql = "UPDATE TABLE_4 SET data3 = ?, data4 = ?, data5 = ? WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO'" +
                    " AND idx = " +item.idx;
            db.execSQL(sql, new Object[]{item.data3, item.data4, item.data5});
            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 커스텀 태그 data3 업데이트
    public int updateCustomTagIdx(String data3, int idx) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            String sql = "UPDATE TABLE_4 SET data3 = ? WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO'" +
                    " AND idx = " +idx;
            db.execSQL(sql, new Object[]{data3});
            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 커스텀 태그 정렬
    public int updateCustomTagSort(ArrayList<MultiItem> arrCustomTag) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // All sort updates share one transaction, so either every row gets its new data6 or,
            // on an SQLException, none does. An empty list commits nothing and still returns 1.
            for(int i=0; i<arrCustomTag.size(); i++) {
                String sql = "UPDATE TABLE_4 SET data6 = ? WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO'" +
                        "  AND idx = " +arrCustomTag.get(i).idx;
                db.execSQL(sql, new Object[]{String.valueOf(arrCustomTag.get(i).data6)});
            }
            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 커스텀 태그 삭제
    public int customTagDelete(int idx) {

        int intRet = -1;

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // Deleting an idx that no longer exists is not an error, so the method returns 1
            // either way.
            String sql =  "DELETE FROM TABLE_4 WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO' AND idx = "+idx;
            db.execSQL(sql);

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
            intRet = 1;
        } catch (Exception e) {
            intRet = -1;
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;

    }


    // 커스텀 태그 가장큰 순서
    public int getCustomTagMaxOrder() {

        int intRet = 0;

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // This uses the same integer cast as getCustomTag, so the maximum is numeric: with "9"
            // and "10" stored it returns 10. With no custom tag rows the loop never runs and 0 is
            // returned.
            Cursor cursor = db.rawQuery("SELECT CAST(data6 as INTEGER) AS 'data6' FROM TABLE_4 WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO' ORDER BY data6 DESC LIMIT 1", null);
            while (cursor.moveToNext()) {
                intRet = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;

    }


    // 저장 배경 가져오기
    public ArrayList<MultiItem> getSaveBgInfo(String sort) {

        ArrayList<MultiItem> resultList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // sort is appended verbatim after ORDER BY, so it must be a complete ordering term.
            // Here data7 refers to the integer-cast alias, so ordering is numeric. The cast data7
            // is the seventh column and is not read into the item.
            Cursor cursor = db.rawQuery("SELECT idx, data3, data4, data5, data6, data8, CAST(data7 as INTEGER) AS 'data7'  FROM TABLE_4 WHERE data1 = 'SAVE_BG' AND data2 = 'SAVE_BG_INFO' ORDER BY " + sort, null);
            while (cursor.moveToNext()) {

                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
                item.data5 = cursor.getString(3);
                item.data6 = cursor.getString(4);
                item.data8 = cursor.getString(5);

                resultList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultList;
    }


    // 배경 순서 업데이트
    public int updateSaveBgSort(ArrayList<MultiItem> arrSaveBgInfo) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // All order updates share one transaction, so either every row gets its new data7 or
            // none does. The value is written as text, which is why the reads cast data7 to
            // INTEGER.
            for(int i=0; i<arrSaveBgInfo.size(); i++) {
                String sql = "UPDATE TABLE_4 SET data7 = ? WHERE data1 = 'SAVE_BG' AND data2 = 'SAVE_BG_INFO'" +
                        "  AND idx = " +arrSaveBgInfo.get(i).idx;
                db.execSQL(sql, new Object[]{String.valueOf(arrSaveBgInfo.get(i).data7)});
            }
            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 배경 즐겨찾기 업데이트
    public int updateSaveBgFavorite(String data8, int idx) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            String sql = "UPDATE TABLE_4 SET data8 = ? WHERE data1 = 'SAVE_BG' AND data2 = 'SAVE_BG_INFO' AND idx = " +idx;
            db.execSQL(sql, new Object[]{data8});
            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // save 배경 삭제
    public int saveBgDelete(ArrayList<Integer> arrIdx) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(this.mContext);

        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            for(int i=0; i<arrIdx.size(); i++) {
                // There is one DELETE per idx, all in a single transaction. An idx with no row
                // deletes nothing without error. An empty list commits nothing and returns 1.
                String sql =  "DELETE FROM TABLE_4 WHERE data1 = 'SAVE_BG' AND data2 = 'SAVE_BG_INFO' AND idx = "+ String.valueOf(arrIdx.get(i));
                db.execSQL(sql);
            }

            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 저장 배경 가장큰 순서
    public int geSaveBgMaxOrder() {

        int intRet = 0;

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // data7 is cast the same way as in getSaveBgInfo, so "10" outranks "9". With no saved
            // backgrounds the result is 0.
            Cursor cursor = db.rawQuery("SELECT CAST(data7 as INTEGER) AS 'data7' FROM TABLE_4 WHERE data1 = 'SAVE_BG' AND data2 = 'SAVE_BG_INFO' ORDER BY data7 DESC LIMIT 1", null);
            while (cursor.moveToNext()) {
                intRet = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;

    }


    // 스케줄 타입 코멘트  업데이트
    public int updateSchTypeComment(String data4, int idx) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            // The update is limited to SCH_TYPE_COMMENT rows, so an idx belonging to another kind
            // of row is left unchanged and 1 is still returned.
            String sql = "UPDATE TABLE_4 SET data4 = ? WHERE data1 = 'SCH_TYPE_COMMENT' AND data2 = 'SCH_TYPE_SHAPE_COMMENT' AND idx = " +idx;
            db.execSQL(sql, new Object[]{data4});

            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 스케줄 타입 코멘트 삭제
    public int schTypeCommentDelete(int idx) {

        int intRet = -1;

        try {

            SQLiteHelper helper = new SQLiteHelper(this.mContext);

            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            String sql =  "DELETE FROM TABLE_4 WHERE data1 = 'SCH_TYPE_COMMENT' AND data2 = 'SCH_TYPE_SHAPE_COMMENT' AND idx = "+idx;
            db.execSQL(sql);

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
            intRet = 1;
        } catch (Exception e) {
            intRet = -1;
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;

    }


    // 스케줄 타입 코멘트 가져오기
    public ArrayList<MultiItem> getSchTypeComment() {

        ArrayList<MultiItem> resultList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // There is no ORDER BY, so comments come back in whatever order SQLite returns them.
            Cursor cursor = db.rawQuery("SELECT idx, data3, data4  FROM TABLE_4 WHERE data1 = 'SCH_TYPE_COMMENT' AND data2 = 'SCH_TYPE_SHAPE_COMMENT' ", null);
            while (cursor.moveToNext()) {

                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);

                resultList.add(item);
            }

            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultList;
    }


    // 메모 임시 저장 리스트 가져오기
    public ArrayList<MultiItem> getMemoTempList() {

        ArrayList<MultiItem> resultList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Newest first by data11. This includes rows whose data10 is 'Y', unlike the count and
            // the delete pick below.
            Cursor cursor = db.rawQuery("SELECT idx, data3, data4, data5, data6, data7, data8, data9, data10 FROM TABLE_3 WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' ORDER BY data11 DESC ", null);
            while (cursor.moveToNext()) {

                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
                item.data5 = cursor.getString(3);
                item.data6 = cursor.getString(4);
                item.data7 = cursor.getString(5);
                item.data8 = cursor.getString(6);
                item.data9 = cursor.getString(7);
                item.data10 = cursor.getString(8);

                resultList.add(item);
            }

            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultList;
    }


    // 메모 임시저장 개수 가져오기
    public int getMemoTempCount() {

        int intRet = 0;

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // data10 <> 'Y' is not true when data10 is NULL, so such rows are neither counted here
            // nor picked by getMemoTempDelInfo. getMemoTempList still returns them.
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM TABLE_3 WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' AND data10 <> 'Y' ", null);
            while (cursor.moveToNext()) {
                intRet = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;
    }


    // 삭제할 메모 가져오기
    public MultiItem getMemoTempDelInfo() {

        MultiItem item = null;

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Picks the oldest entry by data11 among those whose data10 is not 'Y'. LIMIT 1 means
            // the loop runs at most once. The result is null when no row matches or the query
            // fails, so callers must check it.
            Cursor cursor = db.rawQuery("SELECT idx, data6 FROM TABLE_3 WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO'  AND data10 <> 'Y' ORDER BY data11 ASC LIMIT 1 ", null);
            while (cursor.moveToNext()) {
                item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data6 = cursor.getString(1);
            }

            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return item;

    }


    // memoTemp 삭제
    public int memoTempDelete(int idx) {

        int intRet = -1;

        try {

            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getWritableDatabase();

            db.beginTransaction();

            // A missing idx deletes nothing and still returns 1.
            String sql =  "DELETE FROM TABLE_3 WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' AND idx = "+idx;
            db.execSQL(sql);

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
            intRet = 1;
        } catch (Exception e) {
            intRet = -1;
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;

    }


}
