package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;

/**
 * Runs schedule queries against the local SQLite database and writes
 * schedule updates back to it.
 */
public class SQLiteProc {

    private Context mContext;

    // Get the schedules whose start date falls in the given range
    public ArrayList<CalendarItem> getSchWeekCalList(String strStartDate, String strEndDate) {
        UserManager userinfo = UserManager.getInstance();
        int checkYn = userinfo.todoCheckSort;
        String strSchCheck = " check_yn ";
        String strWhere = "";
        int schSort = userinfo.schSort;
        String strOrder = "";

        ArrayList<CalendarItem> schList = new ArrayList<CalendarItem>();

        try {
            SQLiteHelper sql = new SQLiteHelper(mContext);
            SQLiteDatabase db = sql.getReadableDatabase();

            Cursor cursor = null;

            // This is the fallback when schSort is not 0, 1 or 2. For those three values the block
            // below overwrites it.
            if (checkYn == 0) {
                strOrder = "data8, event_s_time, reg_date asc";
            } else {
                strOrder = "check_yn, data8, event_s_time, reg_date asc";
            }

            if (schSort == 0) {
                if (checkYn == 0) {
                    strOrder = "data8, event_s_time, reg_date asc";
                } else {
                    strOrder = "check_yn, data8, event_s_time, reg_date asc";
                }
            } else if (schSort == 1) {
                if (checkYn == 0) {
                    strOrder = "data8, reg_date asc";
                } else {
                    strOrder = "check_yn, data8, reg_date asc";
                }
            } else if (schSort == 2) {
                if (checkYn == 0) {
                    // Mode 2 lists newest registrations first within each data8 value. Modes 0 and
                    // 1 list oldest first, and mode 0 also sorts by event_s_time.
                    strOrder = "data8 asc, reg_date desc";
                } else {
                    strOrder = "check_yn, data8 asc, reg_date desc";
                }
            }

            if (checkYn == 0) {
                // Both bounds are inclusive, and only start_date is tested. The bound strings must
                // use the same format as start_date, because the comparison is done on those
                // values.
                strSchCheck = "start_date >= ? AND start_date <= ? ";
                strWhere = "";

                // SECTION rows get sction_order '1' and sort before all other rows ('2'). For the
                // other rows sction_start_date is '', so it does not change their order, and
                // strOrder decides it.
                cursor = db.rawQuery("SELECT * FROM(SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, " +
                        "       start_date, end_date, event_flag, cal_noti_yn, " +
                        "       case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', " +
                        "       reg_date, ori_start_date, ori_end_date, tag_text_color, " +
                        "       case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', " +
                        "       data5, data6, data7, " +
                        "       CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', " +
                        "       case event_flag when 'SECTION' then '1' else '2' end 'sction_order' " +
                        "  FROM SCH_T) AS a " +
                        "WHERE " + strWhere+ strSchCheck +
                        "ORDER BY sction_order, sction_start_date asc, " + strOrder + "", new String[] { strStartDate, strEndDate });
            } else {
                strSchCheck = "start_date >= ? AND start_date <= ? ";
                strWhere = "";

                cursor = db.rawQuery("SELECT * FROM(SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, " +
                        "       start_date, end_date, event_flag, cal_noti_yn, " +
                        "       case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', " +
                        "       reg_date, ori_start_date, ori_end_date, tag_text_color, " +
                        "       case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', " +
                        "       data5, data6, data7, " +
                        "       CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', " +
                        "       case event_flag when 'SECTION' then '1' else '2' end 'sction_order' " +
                        "  FROM SCH_T) AS a " +
                        "WHERE " + strWhere + strSchCheck +
                        "ORDER BY sction_order, sction_start_date asc, " + strOrder + "", new String[] { strStartDate, strEndDate });
            }

            // Column indexes follow the SELECT list of the inner query. Adding or reordering a
            // selected column shifts every index after it.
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
                item.eventStartDate = cursor.getString(10);
                item.eventEndDate = cursor.getString(11);
                item.eventFlag = cursor.getString(12);
                item.calNotiYn = cursor.getInt(13);
                item.sectionStartDate = cursor.getString(14);
                item.regDate = cursor.getString(15);
                item.oriEventStartDate = cursor.getString(16);
                item.oriEventEndDate = cursor.getString(17);
                item.tagTextColor = cursor.getString(18);
                item.checkYn = cursor.getInt(19);
                item.data5 = cursor.getString(20);
                item.data6 = cursor.getString(21);
                item.data7 = cursor.getString(22);
                item.data8 = cursor.getString(23);
                item.data9 = cursor.getString(24);

                schList.add(item);
            }

            db.close();
            cursor.close();
            sql.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return schList;
    }

    // Get the schedules of the given tags around the given month
    public ArrayList<CalendarItem> getSchCalTagList(String strMonth, String strTagIdx) {
        UserManager userinfo = UserManager.getInstance();
        int checkYn = userinfo.todoCheckSort;
        String strSchCheck = " check_yn ";
        String strWhere = "";
        int schSort = userinfo.schSort;
        String strOrder = "";

        ArrayList<CalendarItem> schList = new ArrayList<CalendarItem>();

        try {
            SQLiteHelper sql = new SQLiteHelper(mContext);
            SQLiteDatabase db = sql.getReadableDatabase();

            // One week before the first day to one week after the last day of the month
            String nextDay = CommonUtil.getNextDate_More(strMonth + "-"+CommonUtil.dateNotiFormat(1), -7);
            String nextDay1 = CommonUtil.getNextDate_More(strMonth + "-"+CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(strMonth)), 7);
            Cursor cursor = null;

            if (checkYn == 0) {
                strOrder = "data8, event_s_time, reg_date asc";
            } else {
                strOrder = "check_yn, data8, event_s_time, reg_date asc";
            }

            if (schSort == 0) {
                if (checkYn == 0) {
                    strOrder = "data8, event_s_time, reg_date asc";
                } else {
                    strOrder = "check_yn, data8, event_s_time, reg_date asc";
                }
            } else if (schSort == 1) {
                if (checkYn == 0) {
                    strOrder = "data8, reg_date asc";
                } else {
                    strOrder = "check_yn, data8, reg_date asc";
                }
            } else if (schSort == 2) {
                if (checkYn == 0) {
                    strOrder = "data8 asc, reg_date desc";
                } else {
                    strOrder = "check_yn, data8 asc, reg_date desc";
                }
            }

            if (checkYn == 0) {
                // This starts with AND because it follows the tag_idx IN clause. A row must both
                // start on or after the lower bound and end on or before the upper bound, so an
                // event that crosses either window edge is left out.
                strSchCheck = "               AND start_date >= ? AND end_date <= ? ";
                strWhere = "";

                cursor = db.rawQuery("SELECT * FROM(SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, " +
                        "       start_date, end_date, event_flag, cal_noti_yn, " +
                        "       case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', " +
                        "       reg_date, ori_start_date, ori_end_date, tag_text_color, " +
                        "       case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', " +
                        "       data5, data6, data7, " +
                        "       CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', " +
                        "       case event_flag when 'SECTION' then '1' else '2' end 'sction_order' " +
                        "  FROM SCH_T) AS a " +
                        "WHERE tag_idx in ("+strTagIdx+")" + strWhere+ strSchCheck +
                        "ORDER BY sction_order, sction_start_date asc, " + strOrder + "", new String[] { nextDay, nextDay1 });
            } else {
                strSchCheck = "               AND start_date >= ? AND end_date <= ? ";
                strWhere = "";

                cursor = db.rawQuery("SELECT * FROM(SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, " +
                        "       start_date, end_date, event_flag, cal_noti_yn, " +
                        "       case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', " +
                        "       reg_date, ori_start_date, ori_end_date, tag_text_color, " +
                        "       case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', " +
                        "       data5, data6, data7, " +
                        "       CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', " +
                        "       case event_flag when 'SECTION' then '1' else '2' end 'sction_order' " +
                        "  FROM SCH_T) AS a " +
                        "WHERE tag_idx in ("+strTagIdx+")" + strWhere + strSchCheck +
                        "ORDER BY sction_order, sction_start_date asc, " + strOrder + "", new String[] { nextDay, nextDay1 });
            }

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
                item.eventStartDate = cursor.getString(10);
                item.eventEndDate = cursor.getString(11);
                item.eventFlag = cursor.getString(12);
                item.calNotiYn = cursor.getInt(13);
                item.sectionStartDate = cursor.getString(14);
                item.regDate = cursor.getString(15);
                item.oriEventStartDate = cursor.getString(16);
                item.oriEventEndDate = cursor.getString(17);
                item.tagTextColor = cursor.getString(18);
                item.checkYn = cursor.getInt(19);
                item.data5 = cursor.getString(20);
                item.data6 = cursor.getString(21);
                item.data7 = cursor.getString(22);
                item.data8 = cursor.getString(23);
                item.data9 = cursor.getString(24);

                schList.add(item);
            }

            db.close();
            cursor.close();
            sql.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return schList;
    }

    // Update event
    public int setSchUpdate(CalendarItem item) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            // The single UPDATE runs inside a transaction so that a failure rolls it back.
            // endTransaction commits only if setTransactionSuccessful was reached.
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET title = ?, tag_idx = ?, " +
                    "                       tag = ?, tag_color = ?," +
                    "                       memo_add = ?, memo_idx = ?," +
                    "                       reg_date = ?, sch_comment = ?, " +
                    "                       location_yn = ?, photo_yn = ?, link_yn = ?, checkbox_yn = ?, " +
                    "                       tag_text_color = ?, check_yn = ?, " +
                    "                       data1 = ?, data2 = ?, data3 = ?, data4 = ? " +
                    " WHERE idx = ? ",
                    new Object[] {
                            String.valueOf(item.title), item.tagIdx,
                            item.tag.trim(), String.valueOf(item.tagColor),
                            String.valueOf(item.memoAdd), item.memoIdx,
                            String.valueOf(item.regDate), String.valueOf(item.comment),
                            item.locationYn, item.photoYn, item.linkYn, item.checkboxYn,
                            String.valueOf(item.tagTextColor), item.checkYn,
                            String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3), String.valueOf(item.data4),
                            item.idx });

            db.setTransactionSuccessful();
            // execSQL reports no row count, so 1 is also returned when no row has this idx.
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            // endTransaction is called only while this thread still holds the transaction on an
            // open database. Calling it otherwise would throw from inside finally.
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        sql.close();

        return resultCnt;
    }

    // Update event
    public int setSchUpdateNew(CalendarItem item) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET memo_add = ?, memo_idx = ?," +
                    "                       location_yn = ?, photo_yn = ?, link_yn = ?, checkbox_yn = ?, " +
                    "                       check_yn = ?, " +
                    "                       data1 = ?, data2 = ?, data3 = ?, data4 = ?, " +
                    "                       data8 = ?, reg_date = ? " +
                    " WHERE idx = ? ",
                    new Object[] {
                            String.valueOf(item.memoAdd), item.memoIdx,
                            item.locationYn, item.photoYn, item.linkYn, item.checkboxYn,
                            item.checkYn,
                            String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3), String.valueOf(item.data4),
                            String.valueOf(item.data8), String.valueOf(item.regDate),
                            item.idx });

            db.setTransactionSuccessful();
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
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
        sql.close();

        return resultCnt;
    }

    // Update event
    public int setSchUpdateMemo(CalendarItem item) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET title = ?, tag_idx = ?, " +
                    "                       tag = ?, tag_color = ?," +
                    "                       memo_add = ?, memo_idx = ?," +
                    "                       sch_comment = ?, " +
                    "                       location_yn = ?, photo_yn = ?, link_yn = ?, checkbox_yn = ?, " +
                    "                       tag_text_color = ?, check_yn = ? " +
                    " WHERE idx = ? ",
                    new Object[] {
                            String.valueOf(item.title), item.tagIdx,
                            item.tag.trim(), String.valueOf(item.tagColor),
                            String.valueOf(item.memoAdd), item.memoIdx,
                            String.valueOf(item.comment),
                            item.locationYn, item.photoYn, item.linkYn, item.checkboxYn,
                            String.valueOf(item.tagTextColor), item.checkYn,
                            item.idx });

            db.setTransactionSuccessful();
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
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
        sql.close();

        return resultCnt;
    }

    // All events are updated
    public int setSchAllUpdate(CalendarItem item) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET sch_idx = ?, title = ?, tag_idx = ?, " +
                    "                       tag = ?, tag_color = ?," +
                    "                       memo_add = ?, memo_idx = ?," +
                    "                       reg_date = ?, sch_comment = ?, " +
                    "                       location_yn = ?, photo_yn = ?, link_yn = ?, checkbox_yn = ?, " +
                    "                       event_s_time = ?, event_e_time = ?, " +
                    "                       event_week = ?, repeat_yn = ?, " +
                    "                       start_date = ?, end_date = ?, " +
                    "                       s_alarm_yn = ?, s_alarm_repeat_yn = ?, s_alarm_repeat_minute = ?, s_alarm_repeat_count = ?, s_alarm_before = ?, " +
                    "                       e_alarm_yn = ?, e_alarm_repeat_yn = ?,  e_alarm_repeat_minute = ?, e_alarm_repeat_count = ?, e_alarm_before = ?, b_alarm_yn = ?, b_alarm_type = ?, b_alarm_time = ?, " +
                    "                       tag_text_color = ?, check_yn = ?, " +
                    "                       data1 = ?, data2 = ?, data3 = ?, data4 = ?, " +
                    "                       data5 = ?, data7 = ?, data8 = ?, data9 = ? " +
                    " WHERE idx = ? ",
                    new Object[] {
                            item.schIdx, String.valueOf(item.title), item.tagIdx,
                            CommonUtil.nvl(item.tag).trim(), String.valueOf(item.tagColor),
                            String.valueOf(item.memoAdd), item.memoIdx,
                            String.valueOf(item.regDate), String.valueOf(item.comment),
                            item.locationYn, item.photoYn, item.linkYn, item.checkboxYn,
                            String.valueOf(item.eventStartTime), String.valueOf(item.eventEndTime),
                            CommonUtil.nvl(item.eventWeek), item.repeat_yn,
                            String.valueOf(item.eventStartDate), String.valueOf(item.eventEndDate),
                            item.startAlarmYn, item.startAlarmRepeatYn, item.startAlarmRepeatMinute, item.startAlarmRepeatCount, item.startAlarmBefore,
                            item.endAlarmYn, item.endAlarmRepeatYn, item.endAlarmRepeatMinute, item.endAlarmRepeatCount, item.endAlarmBefore, item.beforeAlarmYn, item.beforeAlarmType, String.valueOf(item.beforeAlarmTime),
                            String.valueOf(item.tagTextColor), item.checkYn,
                            String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3), String.valueOf(item.data4),
                            String.valueOf(item.data5), String.valueOf(item.data7), String.valueOf(item.data8), String.valueOf(item.data9),
                            item.idx });

            db.setTransactionSuccessful();
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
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
        sql.close();

        return resultCnt;
    }

    // Update event dates, alarms and details
    public int setSchDateUpdate(CalendarItem item) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET event_s_time = ?, event_e_time = ?, " +
                    "                       event_week = ?, repeat_yn = ?, " +
                    "                       start_date = ?, end_date = ?, " +
                    "                       s_alarm_yn = ?, s_alarm_repeat_yn = ?, s_alarm_repeat_minute = ?, s_alarm_repeat_count = ?, s_alarm_before = ?, " +
                    "                       e_alarm_yn = ?, e_alarm_repeat_yn = ?,  e_alarm_repeat_minute = ?, e_alarm_repeat_count = ?, e_alarm_before = ?, b_alarm_yn = ?, b_alarm_type = ?, b_alarm_time = ?, " +
                    "                       cal_noti_yn = ?, " +
                    "                       data1 = ?, data2 = ?, data3 = ?, data4 = ?, " +
                    "                       data5 = ?, data7 = ?, data8 = ?, data9 = ?, data10 = ? " +
                    "                       , reg_date = ?, tag_idx = ?, tag = ?, tag_color = ?, tag_text_color = ? " +
                    "                       , title = ?, sch_comment = ? " +
                    " WHERE idx = ? ",
                    new Object[] {
                            String.valueOf(item.eventStartTime), String.valueOf(item.eventEndTime),
                            CommonUtil.nvl(item.eventWeek), item.repeat_yn,
                            String.valueOf(item.eventStartDate), String.valueOf(item.eventEndDate),
                            item.startAlarmYn, item.startAlarmRepeatYn, item.startAlarmRepeatMinute, item.startAlarmRepeatCount, item.startAlarmBefore,
                            item.endAlarmYn, item.endAlarmRepeatYn, item.endAlarmRepeatMinute, item.endAlarmRepeatCount, item.endAlarmBefore, item.beforeAlarmYn, item.beforeAlarmType, String.valueOf(item.beforeAlarmTime),
                            item.calNotiYn,
                            String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3), String.valueOf(item.data4),
                            String.valueOf(item.data5), String.valueOf(item.data7), String.valueOf(item.data8), String.valueOf(item.data9), String.valueOf(item.data10),
                            String.valueOf(item.regDate), item.tagIdx, String.valueOf(item.tag), String.valueOf(item.tagColor), String.valueOf(item.tagTextColor),
                            String.valueOf(item.title), String.valueOf(item.comment),
                            item.idx });
            db.setTransactionSuccessful();
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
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
        sql.close();

        return resultCnt;
    }

    // Change the sch_idx of an event
    public int setSchIdx(int schIdx, int schChgIdx) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET sch_idx = "+ schChgIdx +" " +
                    " WHERE idx = "+ schIdx +" ");

            db.setTransactionSuccessful();
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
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
        sql.close();

        return resultCnt;
    }
}
