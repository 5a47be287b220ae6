package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;

/**
 * Each public method opens its own SQLiteHelper and database and closes both before a normal
 * return. TABLE_2 holds several kinds of record told apart by the data1/data2 pair
 * (DDAY/DDAY_INFO, NOTI_CUSTOM/NOTI_CUSTOM_ITEM, WIDGET_SECTION_CONTROL/SECTION_FONT), so every
 * query on it filters on both. Write methods return 1 on success and -1 on SQLException. Read
 * methods log errors and return empty, zero or null, which callers cannot tell apart from having
 * no data.
 */
public class SQLiteProc {

    private Context mContext;

    /**
     * Pinned D-days are those with data14 = 'Y', newest idx first. getDdayCount uses the same
     * filter, so its result matches this list's size.
     */
    public ArrayList<MultiItem> getDdayPinList() {
        ArrayList<MultiItem> list = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT " +
                    "idx, " +
                    "data1, data2, " +
                    "data3, data4, data5, data6, data7, data8, data9, data10, " +
                    "data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 " +
                    "FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND data14 = 'Y' ORDER BY idx DESC", null);

            while (c.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = c.getInt(0);

                item.data1 = c.getString(1);
                item.data2 = c.getString(2);
                item.data3 = c.getString(3);
                item.data4 = c.getString(4);
                item.data5 = c.getString(5);
                item.data6 = c.getString(6);
                item.data7 = c.getString(7);
                item.data8 = c.getString(8);
                item.data9 = c.getString(9);
                item.data10 = c.getString(10);

                item.data11 = c.getString(11);
                item.data12 = c.getString(12);
                item.data13 = c.getString(13);
                item.data14 = c.getString(14);
                item.data15 = c.getString(15);
                item.data16 = c.getString(16);
                item.data17 = c.getString(17);
                item.data18 = c.getString(18);
                item.data19 = c.getString(19);
                item.data20 = c.getString(20);

                list.add(item);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return list;
    }

    public int getDdayCount() {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT COUNT(IDX) FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND data14 = 'Y' ", null);

            // COUNT always yields exactly one row, so this loop runs once. count stays 0 only if
            // the query throws.
            while (c.moveToNext()) {
                count = c.getInt(0);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    /**
     * Unlike getDdayCount, this ignores data14, so it reports whether a D-day row with this idx
     * exists, pinned or not. 0 also comes back on error.
     */
    public int getDdayCountCheck(int idx) {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT COUNT(IDX) FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = " + idx, null);

            while (c.moveToNext()) {
                count = c.getInt(0);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    /**
     * The loop keeps the last matching row. Returns null when no D-day row has this idx, or on
     * error.
     */
    public MultiItem getDdayItem(int idx) {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT " +
                    "idx, " +
                    "data1, data2, " +
                    "data3, data4, data5, data6, data7, data8, data9, data10, " +
                    "data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 " +
                    "FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = " + idx, null);

            while (c.moveToNext()) {
                item = new MultiItem();
                item.idx = c.getInt(0);

                item.data1 = c.getString(1);
                item.data2 = c.getString(2);
                item.data3 = c.getString(3);
                item.data4 = c.getString(4);
                item.data5 = c.getString(5);
                item.data6 = c.getString(6);
                item.data7 = c.getString(7);
                item.data8 = c.getString(8);
                item.data9 = c.getString(9);
                item.data10 = c.getString(10);

                item.data11 = c.getString(11);
                item.data12 = c.getString(12);
                item.data13 = c.getString(13);
                item.data14 = c.getString(14);
                item.data15 = c.getString(15);
                item.data16 = c.getString(16);
                item.data17 = c.getString(17);
                item.data18 = c.getString(18);
                item.data19 = c.getString(19);
                item.data20 = c.getString(20);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    /**
     * Ordered by data11, the key written by setNotiItemSort. Rows with equal data11 have no fixed
     * order.
     */
    public ArrayList<MultiItem> getNotiItemList() {
        ArrayList<MultiItem> list = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT " +
                    "idx, " +
                    "data1, data2, " +
                    "data3, data4, data5, data6, data7, data8, data9, data10, " +
                    "data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 " +
                    "FROM TABLE_2 WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' order by data11 ASC", null);

            while (c.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = c.getInt(0);

                item.data1 = c.getString(1);
                item.data2 = c.getString(2);
                item.data3 = c.getString(3);
                item.data4 = c.getString(4);
                item.data5 = c.getString(5);
                item.data6 = c.getString(6);
                item.data7 = c.getString(7);
                item.data8 = c.getString(8);
                item.data9 = c.getString(9);
                item.data10 = c.getString(10);

                item.data11 = c.getString(11);
                item.data12 = c.getString(12);
                item.data13 = c.getString(13);
                item.data14 = c.getString(14);
                item.data15 = c.getString(15);
                item.data16 = c.getString(16);
                item.data17 = c.getString(17);
                item.data18 = c.getString(18);
                item.data19 = c.getString(19);
                item.data20 = c.getString(20);

                list.add(item);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return list;
    }


    /**
     * Rewrites data3 to data10 and data12 of one NOTI_CUSTOM_ITEM row. data11, the sort key, and
     * data13 to data20 are left as they are. The data1/data2 condition stops an idx that belongs
     * to another kind of TABLE_2 row from being changed. Returns 1 even when no row matches idx.
     */
    public int setNotiItemUpdate(MultiItem item) {
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.execSQL("UPDATE TABLE_2" +
                    " SET data3 = ?, " +
                    "data4 = ?, " +
                    "data5 = ?, " +
                    "data6 = ?, " +
                    "data7 = ?, " +
                    "data8 = ?, " +
                    "data9 = ?, " +
                    "data10 = ?, " +
                    "data12 = ? " +
                    "WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' AND idx = " + item.idx,
                    new Object[]{item.data3, item.data4, item.data5, item.data6, item.data7,
                            item.data8, item.data9, item.data10, item.data12});

            db.setTransactionSuccessful();
        } catch(SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            // endTransaction is called only when this thread holds the transaction. If
            // beginTransaction itself failed, no unmatched endTransaction is made, which would
            // throw IllegalStateException. Without setTransactionSuccessful, endTransaction rolls
            // back every change made in the try block.
            if(db != null) {
                if(db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();
        return result;
    }

    /**
     * Only memos with memo_yn = 1, newest idx first. Cursor positions follow the SELECT list:
     * data2 and data3 sit at 12 and 13, and content is last at 14.
     */
    public ArrayList<MemoItem> getAllMemoList() {
        ArrayList<MemoItem> list = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT " +
                    "idx, title, favorite_yn, " +
                    "tag_idx, tag, tag_color, " +
                    "text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, " +
                    "data2, data3, content " +
                    "FROM MEMO_T " +
                    "WHERE memo_yn = 1 " +
                    "ORDER BY idx DESC", null);

            while (c.moveToNext()) {
                MemoItem item = new MemoItem();
                item.idx = c.getInt(0);
                item.title = c.getString(1);
                item.favoriteYn = c.getInt(2);
                item.tagIdx = c.getInt(3);
                item.tag = c.getString(4);
                item.tagColor = c.getString(5);
                item.textColor = c.getString(6);
                item.bgColor = c.getString(7);
                item.capture = c.getString(8);
                item.tagTextColor = c.getString(9);
                item.regDate = c.getString(10);
                item.pTagIdx = c.getInt(11);

                item.data2 = c.getString(12);
                item.data3 = c.getString(13);
                item.content = c.getString(14);

                list.add(item);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return list;
    }

    /**
     * All rows are rewritten in one transaction, so on an SQLException no data11 changes. Each
     * data11 is spliced into the SQL unquoted, so it must read as a number. A null value becomes
     * NULL, which sorts first under getNotiItemList's ascending order. An empty list commits
     * nothing and returns 1. A null list throws NullPointerException out of the method, because
     * only SQLException is caught.
     */
    public int setNotiItemSort(ArrayList<MultiItem> list) {
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            for(int i = 0; i < list.size(); i++) {
                db.execSQL("UPDATE TABLE_2" +
                        " SET data11 = " + list.get(i).data11 + " " +
                        "WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' AND idx = " + list.get(i).idx);
            }
            db.setTransactionSuccessful();
        } catch(SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if(db != null) {
                if(db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();
        return result;
    }

    public int getNotiItemCount() {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT COUNT(IDX) FROM TABLE_2 WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' ", null);

            while (c.moveToNext()) {
                count = c.getInt(0);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    /**
     * Returns the schedule rows whose start_date equals selectDate exactly as stored text, leaving
     * out rows where data7 is '1'. Rows with NULL data7 are left out too, because NULL <> '1' is
     * not true in SQL. A null selectDate binds the text "null", not SQL NULL. On an error the rows
     * read so far are returned and the error is only logged.
     */
    public ArrayList<CalendarItem> getTotoList(String selectDate) {
        int todoCheckSort = UserManager.getInstance().todoCheckSort;
        ArrayList<CalendarItem> list = new ArrayList<CalendarItem>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            int schSort = UserManager.getInstance().schSort;

            String sortDetail;
            Cursor c;
            if (todoCheckSort == 0) {
                sortDetail = "ORDER BY data8, event_s_time, reg_date asc";
                if (schSort == 1) {
                    sortDetail = "ORDER BY data8, reg_date asc";
                } else if (schSort == 2) {
                    sortDetail = "ORDER BY data8 asc, reg_date desc";
                }
                // data8 is cast to INTEGER and aliased back to data8, so ORDER BY data8 sorts by
                // the alias: numeric order, with NULL treated as 0. As text, '10' would sort
                // before '2'; as integers, 2 comes before 10. This column is selected only for
                // sorting and is not copied into the item.
                c = db.rawQuery("SELECT " +
                        "idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, " +
                        "end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, " +
                        "e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, " +
                        "b_alarm_type, b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, " +
                        "checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, " +
                        "check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8' " +
                        "FROM SCH_T WHERE data7 <> '1' AND start_date = ? " + sortDetail + " ",
                        new String[]{String.valueOf(selectDate)});
            } else {
                // Same three orders as above, each with check_yn in front. Keep both branches'
                // SELECT lists identical, because the cursor below is read by position.
                sortDetail = "ORDER BY check_yn, data8, event_s_time, reg_date asc";
                if (schSort == 1) {
                    sortDetail = "ORDER BY check_yn, data8, reg_date asc";
                } else if (schSort == 2) {
                    sortDetail = "ORDER BY check_yn, data8 asc, reg_date desc";
                }
                c = db.rawQuery("SELECT " +
                        "idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, " +
                        "end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, " +
                        "e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, " +
                        "b_alarm_type, b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, " +
                        "checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, " +
                        "check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8' " +
                        "FROM SCH_T WHERE data7 <> '1' AND start_date = ? " + sortDetail + " ",
                        new String[]{String.valueOf(selectDate)});
            }

            // Column positions 0 to 46 follow the SELECT list. Inserting a column anywhere but the
            // end shifts every later index.
            while (c.moveToNext()) {
                CalendarItem item = new CalendarItem();
                item.idx = c.getInt(0);
                item.schIdx = c.getInt(1);
                item.title = c.getString(2);
                item.memoAdd = c.getString(3);

                item.tagIdx = c.getInt(4);
                item.tag = c.getString(5);
                item.tagColor = c.getString(6);

                item.eventStartTime = c.getString(7);
                item.eventEndTime = c.getString(8);
                item.eventWeek = c.getString(9);
                item.repeat_yn = c.getInt(10);
                item.eventStartDate = c.getString(11);

                item.eventEndDate = c.getString(12);
                item.eventFlag = c.getString(13);

                item.startAlarmYn = c.getInt(14);
                item.startAlarmRepeatYn = c.getInt(15);
                item.startAlarmRepeatMinute = c.getInt(16);
                item.startAlarmRepeatCount = c.getInt(17);
                item.startAlarmBefore = c.getInt(18);

                item.endAlarmYn = c.getInt(19);
                item.endAlarmRepeatYn = c.getInt(20);
                item.endAlarmRepeatMinute = c.getInt(21);
                item.endAlarmRepeatCount = c.getInt(22);
                item.endAlarmBefore = c.getInt(23);

                item.beforeAlarmYn = c.getInt(24);
                item.beforeAlarmType = c.getInt(25);
                item.beforeAlarmTime = c.getString(26);

                item.calNotiYn = c.getInt(27);

                item.locationYn = c.getInt(28);
                item.photoYn = c.getInt(29);
                item.linkYn = c.getInt(30);
                item.checkboxYn = c.getInt(31);
                item.comment = c.getString(32);

                item.sectionStartDate = c.getString(33);
                item.regDate = c.getString(34);

                item.memoIdx = c.getInt(35);
                item.oriEventStartDate = c.getString(36);
                item.oriEventEndDate = c.getString(37);
                item.tagTextColor = c.getString(38);

                item.checkYn = c.getInt(39);

                item.data1 = c.getString(40);
                item.data2 = c.getString(41);
                item.data3 = c.getString(42);
                item.data4 = c.getString(43);
                item.data5 = c.getString(44);
                item.data6 = c.getString(45);
                item.data7 = c.getString(46);

                list.add(item);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return list;
    }

    /**
     * If several SECTION_FONT rows exist, the loop keeps the last one read. Returns null when none
     * exists or on error. Only idx and data3 are filled in.
     */
    public MultiItem getWidgetLineControl() {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            Cursor c;
            c = db.rawQuery("SELECT idx, data3 FROM TABLE_2 WHERE data1 = 'WIDGET_SECTION_CONTROL' AND data2 = 'SECTION_FONT' ", null);
            while (c.moveToNext()) {
                item = new MultiItem();

                item.idx = c.getInt(0);
                item.data3 = c.getString(1);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    /**
     * data is spliced into the SQL unquoted, so it must be text SQLite reads as a value, such as a
     * number: "3" stores 3. Every SECTION_FONT row is updated, since there is no idx condition.
     * Returns 1 even when no row matches.
     */
    public int setWidgetLineControl(String data) {
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.execSQL("UPDATE TABLE_2" +
                    " SET data3 = " + data + " " +
                    "WHERE data1 = 'WIDGET_SECTION_CONTROL' AND data2 = 'SECTION_FONT'");
            db.setTransactionSuccessful();
        } catch(SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if(db != null) {
                if(db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();
        return result;
    }

    /**
     * data8 is bound as a parameter, so each value is stored as given. getTotoList later reads it
     * through CAST(ifnull(data8,'0') AS INTEGER), so a null data8 sorts as 0. All updates share
     * one transaction.
     */
    public int setCalendarSort(ArrayList<CalendarItem> list) {
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            for(int i = 0; i < list.size(); i++) {
                db.execSQL("UPDATE SCH_T SET data8 = ? WHERE idx = " + list.get(i).idx,
                        new Object[]{list.get(i).data8});
            }
            db.setTransactionSuccessful();
        } catch(SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if(db != null) {
                if(db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();
        return result;
    }

    /**
     * Writes each item's data1 into TAG_T by idx, all in one transaction. An empty list commits
     * nothing and returns 1.
     */
    public int setTagSort(ArrayList<TagItem> list) {
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            for(int i = 0; i < list.size(); i++) {
                db.execSQL("UPDATE TAG_T SET data1 = ? WHERE idx = " + list.get(i).idx,
                        new Object[]{list.get(i).data1});
            }
            db.setTransactionSuccessful();
        } catch(SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if(db != null) {
                if(db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();
        return result;
    }
}
