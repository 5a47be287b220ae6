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
 * Each method creates its own SQLiteHelper from mContext, and no database handle is kept in a
 * field between calls.
 */
public class SQLiteProc {

    private Context mContext = null;

    /************************************
        # 캘린더 월간 추가내용 쿼리
    ************************************/
    public ArrayList<MultiItem> getCalendarAddItemArr(String date){
        ArrayList<MultiItem> arrayList = new ArrayList<>();
        // 월 시작날짜와 종료날짜 구함, 조회를 위해 +- 7일을 더 구함
        String firstDate = CommonUtil.getNextDate_More(date+"-"+CommonUtil.dateNotiFormat(1), -7);
        String lastDate = CommonUtil.getNextDate_More(date+"-"+CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(date)), +7);

        // Any exception is logged and the rows read so far are returned, so an empty list can mean
        // either no rows or a failure.
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            String sql = "SELECT data3, data4 FROM(";
            sql += "SELECT data3, data4, ";
            // data5 holds the display order as text. An empty string, the text 'null' in any case
            // (lower() is applied) or SQL NULL all count as order '1'. lower(NULL) matches neither
            // WHEN, so IFNULL supplies the '1'.
            sql += "CASE lower(data5) when '' then '1' ";
            sql += "when 'null' then '1' ";
            sql += "else IFNULL(data5, '1') end 'order_num' ";
            sql += " FROM TABLE_2 WHERE data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO' ";
            // data3 is compared as text, so the bounds and stored dates must share one fixed-width
            // format for >= and <= to follow date order.
            sql += " AND data3 >= ? AND data3 <= ? ";
            // Only rows whose order is '1' pass, including unset ones. The match is textual, so a
            // stored '01' or ' 1' is not treated as first.
            sql += ") AS A WHERE order_num = '1' ";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(firstDate), String.valueOf(lastDate)});
            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.data3 = cursor.getString(0); // 날짜
                item.data4 = getPhotoName(cursor.getString(1)); // 사진경로

                arrayList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    /************************************
        # 캘린더 추가내용 쿼리
     ************************************/
    public ArrayList<MultiItem> getCalendarAddItem(String date){
        ArrayList<MultiItem> arrayList = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            String sql = "SELECT idx, data1, data2, data3, data4, data5, ";
            sql += "CAST(CASE lower(data5) when '' then '1' ";
            sql += "when 'null' then '1' ";
            // The CAST makes the sort numeric, so orders '2' and '10' come out as 2 then 10, where
            // a text sort would put '10' first. A non-numeric data5 casts to 0 and sorts before
            // everything.
            sql += "else IFNULL(data5, '1') end as INTEGER) AS 'order_num' ";
            sql += "FROM TABLE_2 WHERE data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO' ";
            sql += "AND data3 = ? ";
            sql += "ORDER BY order_num ASC ";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(date)});
            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data1 = cursor.getString(1); // CALENDAR_ADD
                item.data2 = cursor.getString(2); // CALENDAR_PHOTO
                item.data3 = cursor.getString(3); // date
                item.data4 = getPhotoName(cursor.getString(4));
                item.data5 = cursor.getString(5);
                arrayList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    /************************************
        # 캘린더 추가내용 쿼리 (사진 반영)
     ************************************/
    public int setCalendarAddUpdate(MultiItem item){
        int result = -1;
        SQLiteHelper helper;
        SQLiteDatabase db;
        helper = new SQLiteHelper(mContext);
        db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            String photo = item.data4;
            String sql = "UPDATE TABLE_2 SET data4 = ?";
            // The date must match as well as idx, so an item whose data3 differs from the stored
            // date updates nothing.
            sql += " WHERE idx = "+item.idx+" AND data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO'";
            sql += " AND data3 = ?";
            db.execSQL(sql, new Object[]{String.valueOf(photo), String.valueOf(item.data3)});

            db.setTransactionSuccessful();
            // execSQL does not report affected rows, so 1 only means no SQLException was thrown,
            // not that a row changed.
            result = 1;
        } catch(SQLException e) {
            Log.d("myLog", "-->"+e.getMessage());
            result = -1;
        } finally {
            // Ending the transaction without setTransactionSuccessful rolls it back, so a failed
            // statement leaves the row unchanged. Only SQLException is caught; any other exception
            // still passes through this block and then propagates to the caller.
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if(db != null) db.close();
        helper.close();
        return result;
    }

    /************************************
        # 캘린더 추가내용 쿼리 (정렬)
     ************************************/
    public int setCalendarAddSort(ArrayList<MultiItem> arrayList){
        int result = -1;
        SQLiteHelper helper;
        SQLiteDatabase db;
        helper = new SQLiteHelper(mContext);
        db = helper.getWritableDatabase();
        try {
            // All order updates share one transaction, so either every item gets its new order or
            // none does. An empty list commits nothing and still returns 1.
            db.beginTransaction();
            String sql = "";
            for(int i=0; i<arrayList.size(); i++) {
                String order_num = arrayList.get(i).data5; // 순번
                sql = "UPDATE TABLE_2 SET data5 = ? ";
                sql += " WHERE data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO' ";
                sql += " AND idx = "+arrayList.get(i).idx;
                // A null data5 is written as the text "null", which both calendar read queries
                // treat as order 1.
                db.execSQL(sql, new Object[]{String.valueOf(order_num)});
            }
            db.setTransactionSuccessful();
            result = 1;
        } catch(SQLException e) {
            Log.d("myLog", "-->"+e.getMessage());
            result = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if(db != null) db.close();
        helper.close();
        return result;
    }

    /*******************************************
        # 캘린더 추가내용 쿼리 (사진 삭제)
    ********************************************/
    public int calendarAddDelete(int idx){
        int result = -1;
        try {
            SQLiteHelper helper;
            SQLiteDatabase db;
            helper = new SQLiteHelper(mContext);
            db = helper.getWritableDatabase();

            db.beginTransaction();
            // Returns 1 even when no row has this idx.
            String sql = "DELETE FROM TABLE_2 WHERE data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO' AND idx = "+idx;
            db.execSQL(sql);
            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
            result = 1;
        } catch (Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
            result = -1;
        }
        return result;
    }

    /************************************
        # 일정 태그 쿼리
     ************************************/
    public ArrayList<CalendarItem> getSchTagList(String queryTagIdx, String queryWhere){
        ArrayList<CalendarItem> arrayList = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            String sql = "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, ";
            sql += "repeat_yn, start_date, end_date, event_flag, ";
            sql += "s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, ";
            sql += "e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, ";
            sql += "b_alarm_yn, b_alarm_type, b_alarm_time, ";
            sql += "cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, ";
            sql += "reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, check_yn, ";
            sql += "data1, data2, data3, data4, data5, data6, data7, data8, data9 ";
            // queryTagIdx is spliced in as a comma-separated list of tag indexes. queryWhere is
            // appended as is, so it must be empty or begin with a clause such as AND or ORDER BY.
            // An empty queryTagIdx gives IN (), which SQLite accepts and which matches no rows.
            sql += "FROM SCH_T WHERE tag_idx in ("+queryTagIdx+") "+queryWhere;
            Cursor cursor = db.rawQuery(sql, null);
            // The column indexes below follow the SELECT list exactly, so adding or moving a
            // column shifts every index after it.
            while (cursor.moveToNext()) {
                CalendarItem item = new CalendarItem();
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
                arrayList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    /*********************************************
        # 일정 태그 쿼리 (그룹화)
     *********************************************/
    public ArrayList<CalendarItem> getSchTagGroupList(String queryTagIdx, String queryWhere){
        ArrayList<CalendarItem> arrayList = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            String groupIdx = "";
            // Collects each distinct sch_idx among rows with the given tags. For example, rows
            // with sch_idx 3, 3 and 7 yield "3,7".
            String sql_group_by = "SELECT sch_idx ";
            sql_group_by += "FROM SCH_T ";
            sql_group_by += "WHERE tag_idx in ("+queryTagIdx+") ";
            sql_group_by += "GROUP BY sch_idx";
            Cursor cursor_group_by = db.rawQuery(sql_group_by, null);
            while(cursor_group_by.moveToNext()){
                if(groupIdx.equals("")) groupIdx += cursor_group_by.getInt(0);
                else groupIdx += ","+cursor_group_by.getInt(0);
            }
            String sql = "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, ";
            sql += "repeat_yn, start_date, end_date, event_flag, ";
            sql += "s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, ";
            sql += "e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, ";
            sql += "b_alarm_yn, b_alarm_type, b_alarm_time, ";
            sql += "cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, ";
            sql += "reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, check_yn, ";
            sql += "data1, data2, data3, data4, data5, data6, data7, data8, data9 ";
            // The sch_idx values collected above are matched against idx here. queryTagIdx is not
            // applied again, and queryWhere only applies to this second query. If no row had the
            // tags, groupIdx is empty and IN () returns no rows.
            sql += "FROM SCH_T WHERE idx in ("+groupIdx+") "+queryWhere;
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                CalendarItem item = new CalendarItem();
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
                arrayList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    /************************************
        # 디데이 쿼리
     ************************************/
    public ArrayList<MultiItem> getDdayList(String query, String queryOrderBy){
        ArrayList<MultiItem> arrayList = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor;
            // The search term is bound inside %...%, so a % or _ in it acts as a LIKE wildcard.
            if(!CommonUtil.nvl(query).equals("")){ // 검색어(data3)로 조회
                String group = "";
                String sql_group_by = "SELECT idx FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO'";
                sql_group_by += " AND data3 LIKE ?";
                Cursor cursor_group_by = db.rawQuery(sql_group_by, new String[]{"%"+query+"%"});
                while(cursor_group_by.moveToNext()){
                    if(group.equals("")) group += cursor_group_by.getInt(0);
                    else group += ","+cursor_group_by.getInt(0);
                }
                String sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, ";
                sql += "data8, data9, data10, data11, data12, data13, data14, data15, ";
                sql += "data16, data17, data18, data19, data20 ";
                sql += "FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' ";
                // queryOrderBy is appended as is and must be empty or a complete ORDER BY clause.
                // If no data3 matched, group is empty and IN() returns no rows.
                sql += "AND idx IN("+group+") "+queryOrderBy;
                cursor = db.rawQuery(sql, null);
            }else{
                String sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, ";
                sql += "data8, data9, data10, data11, data12, data13, data14, data15, ";
                sql += "data16, data17, data18, data19, data20 ";
                sql += "FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' ";
                sql += queryOrderBy;
                cursor = db.rawQuery(sql, null);
            }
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
                arrayList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    /************************************
     # 디데이 쿼리 (위치고정 반영)
     ************************************/
    public int setDdayPin(int idx, String pin){
        int result = -1;
        SQLiteHelper helper;
        SQLiteDatabase db;
        helper = new SQLiteHelper(mContext);
        db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            // data14 receives the pin value, and a null pin is stored as the text "null".
            String sql = "UPDATE TABLE_2 SET data14 = ?";
            sql += " WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = "+idx;
            db.execSQL(sql, new Object[]{String.valueOf(pin)});
            db.setTransactionSuccessful();
            result = 1;
        } catch(SQLException e) {
            Log.d("myLog", "-->"+e.getMessage());
            result = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if(db != null) db.close();
        helper.close();
        return result;
    }

    /************************************
     # 디데이 쿼리 (수정 반영)
     ************************************/
    // 기념 데이 수정
    public int setDdayUpdate(MultiItem item){
        int result = -1;
        SQLiteHelper helper;
        SQLiteDatabase db;
        helper = new SQLiteHelper(mContext);
        db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            // data3 through data16 are overwritten in placeholder order, and data17 through data20
            // are left untouched. The 14 placeholders must stay aligned with the 14 bound values.
            String sql = "UPDATE TABLE_2 SET data3 = ?, data4 = ?,";
            sql += " data5 = ?, data6 = ?,";
            sql += " data7 = ?, data8 = ?,";
            sql += " data9 = ?, data10 = ?,";
            sql += " data11 = ?, data12 = ?,";
            sql += " data13 = ?, data14 = ?,";
            sql += " data15 = ?, data16 = ?";
            sql += " WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = "+item.idx;
            // 값은 문자열로 바인딩 (null 은 "null" 문자열로 저장)
            db.execSQL(sql, new Object[]{
                    String.valueOf(item.data3), String.valueOf(item.data4),
                    String.valueOf(item.data5), String.valueOf(item.data6),
                    String.valueOf(item.data7), String.valueOf(item.data8),
                    String.valueOf(item.data9), String.valueOf(item.data10),
                    String.valueOf(item.data11), String.valueOf(item.data12),
                    String.valueOf(item.data13), String.valueOf(item.data14),
                    String.valueOf(item.data15), String.valueOf(item.data16)});
            db.setTransactionSuccessful();
            result = 1;
        } catch(SQLException e) {
            Log.d("myLog", "-->"+e.getMessage());
            result = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if(db != null) db.close();
        helper.close();
        return result;
    }

    // DDay 삭제
    public int deleteDday(int idx) {
        int result = -1;
        try {
            SQLiteHelper helper;
            SQLiteDatabase db;
            helper = new SQLiteHelper(mContext);
            db = helper.getWritableDatabase();

            db.beginTransaction();
            // Returns 1 even when no D-day row has this idx.
            String sql = "DELETE FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = "+idx;
            db.execSQL(sql);
            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
            result = 1;
        } catch (Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
            result = -1;
        }
        return result;
    }
}
