package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;

// Query methods that read calendar schedule rows from the local SQLite database
// and map each row onto a CalendarItem.
public class SQLiteProc {
    private Context mContext;

    //스케줄 데이터 로드
    //mode : LIST:리스트, CAL:일정캘린더, SCH:일정그룹(반복일정)
    public ArrayList<CalendarItem> getSchList(String date, String mode, int sch_idx) {
        UserManager mUserManager = UserManager.getInstance();
        int checkSort = mUserManager.todoCheckSort;

        ArrayList<CalendarItem> listData = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String orderBy;
            String orderNo;
            mUserManager = UserManager.getInstance();
            int schCateSort = mUserManager.schSort;

            // date is compared with the first seven characters of both start_date and end_date, so
            // it must be passed in that same prefix form. A row whose start and end fall in
            // different months is not returned in this mode.
            if (mode.equals("CAL")) {
                //캘린더
                orderBy = "substr(start_date,1,7) = ? AND substr(end_date,1,7) = ? ORDER BY sction_start_date ASC";
                // Unlike LIST and SCH, this query selects data8 without the integer cast, so
                // column 47 holds the stored value as is, null included.
                cursor = db.rawQuery(
                        "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10" +
                                " FROM SCH_T WHERE " + orderBy, new String[]{date, date});
            } else if (mode.equals("LIST")) {
                // data8 is cast to INTEGER with null read as '0' so it sorts as a number. For
                // example 2 comes before 10, and a null row sorts together with the 0 rows.
                if (checkSort == 0) {
                    //모두 보기
                    orderNo = "ORDER BY data8, event_s_time, reg_date ASC";
                    // schSort 1 drops event_s_time from the sort, and 2 puts the newest reg_date
                    // first within each data8 value. Any other value keeps the default order set
                    // just above.
                    if (schCateSort == 1) {
                        //항목 순
                        orderNo = "ORDER BY data8, reg_date ASC";
                    } else if (schCateSort == 2) {
                        //최신순
                        orderNo = "ORDER BY data8 ASC, reg_date DESC";
                    }
                    //리스트
                    cursor = db.rawQuery(
                            "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                    ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                    ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                    ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                    ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8', data9, data10" +
                                    " FROM SCH_T WHERE start_date = ? " + orderNo + " ", new String[]{date});
                } else {
                    //미완료 우선
                    orderNo = "ORDER BY check_yn, data8, event_s_time, reg_date ASC";
                    // Ascending check_yn puts rows with the lower check value ahead of the rest.
                    // The data8 and time keys then apply within each check_yn group.
                    if (schCateSort == 1) {
                        //항목 순
                        orderNo = "ORDER BY check_yn, data8, reg_date ASC";
                    } else if (schCateSort == 2) {
                        //최신 순
                        orderNo = "ORDER BY check_yn, data8 ASC, reg_date DESC";
                    }
                    //리스트
                    cursor = db.rawQuery(
                            "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                    ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                    ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                    ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                    ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8', data9, data10" +
                                    " FROM SCH_T WHERE start_date = ? " + orderNo + " ", new String[]{date});
                }
            } else if (mode.equals("SCH")) {
                //일정그룹(반복일정)
                orderBy = "WHERE sch_idx = " + sch_idx + " ORDER BY start_date, idx ASC";
                // sch_idx is an int joined into the SQL text, so no bind arguments are passed.
                // Rows come back in start_date order, and ties are broken by idx.
                cursor = db.rawQuery(
                        "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8', data9, data10" +
                                " FROM SCH_T " + orderBy, null);
            }

            // The indexes below follow the order of the SELECT list. Adding or moving a column in
            // any of the three queries above shifts every later index. All three branches select
            // the same 50 columns in the same order.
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
                //반복일정그룹의 최초날짜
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
                listData.add(item);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return listData;
    }

    //스케줄 필터 데이터 로드
    //isMonth : true면 해당 월 전체, false면 해당 일자만
    public ArrayList<CalendarItem> getSchFilterList(String date, String tagIdx, boolean isMonth) {
        UserManager mUserManager = UserManager.getInstance();
        int checkSort = mUserManager.todoCheckSort;
        String orderNo;
        String orderDate = " ORDER BY start_date ASC, event_s_time ASC";
        String andQuery = "";

        ArrayList<CalendarItem> listData = new ArrayList<>();
        Cursor cursor;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            mUserManager = UserManager.getInstance();
            int schCateSort = mUserManager.schSort;

            String strOn = " start_date = ? ";
            String[] args = new String[]{date};
            if (isMonth) {
                strOn = " substr(start_date,1,7) = ? ";
                // getYearMonthType reduces date to the value compared against the first seven
                // characters of start_date.
                args = new String[]{CommonUtil.getYearMonthType(date)};
            }

            // tagIdx is placed as is inside IN (...), so it must be a comma-separated list of
            // numbers. For example "3,5" gives " AND tag_idx IN (3,5) ". When nvl returns an empty
            // string, no tag condition is added and rows with every tag are returned.
            String nullCheck = CommonUtil.nvl(tagIdx);
            if (!nullCheck.equals("")) {
                andQuery = " AND tag_idx IN (" + tagIdx + ") ";
            }

            // The two branches differ only in the ORDER BY used for single-day queries. The WHERE
            // clause and the bind arguments are the same in both.
            if (checkSort == 0) {
                //모두 보기
                orderNo = "ORDER BY data8, event_s_time, reg_date ASC";
                if (schCateSort == 1) {
                    //항목 순
                    orderNo = "ORDER BY data8, reg_date ASC";
                } else if (schCateSort == 2) {
                    //최신순
                    orderNo = "ORDER BY data8 ASC, reg_date DESC";
                }
                cursor = db.rawQuery(
                        "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8', data9, data10" +
                                " FROM SCH_T WHERE " + strOn + " " + andQuery + " " + ((!isMonth) ? orderNo : orderDate) + " ", args);
            } else {
                //미완료 우선
                orderNo = "ORDER BY check_yn, data8, event_s_time, reg_date ASC";
                if (schCateSort == 1) {
                    //항목 순
                    orderNo = "ORDER BY check_yn, data8, reg_date ASC";
                } else if (schCateSort == 2) {
                    //최신순
                    orderNo = "ORDER BY check_yn, data8 ASC, reg_date DESC";
                }
                cursor = db.rawQuery(
                        "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8', data9, data10" +
                                " FROM SCH_T WHERE " + strOn + " " + andQuery + " " + ((!isMonth) ? orderNo : orderDate) + " ", args);
            }

            // This uses the same 50-column mapping as getSchList, so the indexes follow the SELECT
            // list above.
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
                //반복일정그룹의 최초날짜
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
                listData.add(item);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return listData;
    }

    //캘린더 표시용 일정 로드 (해당 월 앞뒤 7일 포함)
    public ArrayList<CalendarItem> getSchCalList(String ym) {
        // Loads the rows drawn on a month grid, including days just before and after the month.
        // Returns an empty list on any exception.
        UserManager mUserManager = UserManager.getInstance();
        int checkSort = mUserManager.todoCheckSort;
        String orderNo;
        Cursor cursor;
        ArrayList<CalendarItem> listData = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // The window runs from 7 days before day 1 of ym to 7 days after the month's last day.
            // For a 30-day month it covers 44 days, so spillover cells from the neighbouring
            // months still get their items.
            String od = ym + "-" + CommonUtil.dateNotiFormat(1);
            String startDate = CommonUtil.getNextDate_More(od, -7);
            String ed = ym + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(ym));
            String endDate = CommonUtil.getNextDate_More(ed, 7);
            mUserManager = UserManager.getInstance();
            int schCateSort = mUserManager.schSort;

            // A row is kept only when both start_date and end_date lie inside the window. One that
            // starts before it or ends after it is left out.
            if (checkSort == 0) {
                //모두 보기
                orderNo = "data8, event_s_time, reg_date asc";
                // sction_order is '1' for SECTION rows and '2' for all others, so SECTION rows
                // always come first and are ordered by sction_start_date. Other rows have
                // sction_start_date set to '', so for them the order comes only from the keys
                // chosen here.
                if (schCateSort == 1) {
                    //항목 순
                    orderNo = "data8, reg_date asc";
                } else if (schCateSort == 2) {
                    //최신순
                    orderNo = "data8 asc, reg_date desc";
                }
                //캘린더
                cursor = db.rawQuery(
                        "SELECT * FROM(" +
                                "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", start_date, end_date, event_flag, cal_noti_yn, case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date'" +
                                ", reg_date, ori_start_date, ori_end_date, tag_text_color, case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', data5, data6, data7" +
                                ", CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8'" +
                                ", case event_flag when 'SECTION' then '1' else '2' end 'sction_order'" +
                                " FROM SCH_T" +
                                ") AS a WHERE start_date >= ? AND end_date <= ?" +
                                " ORDER BY sction_order, sction_start_date asc, " + orderNo, new String[]{startDate, endDate});
            } else {
                //미완료 우선
                orderNo = "check_yn, data8, event_s_time, reg_date asc";
                // check_yn and data8 are read as 0 for SECTION rows, so the incomplete-first keys
                // never change their order. Those rows are also loaded with checkYn 0.
                if (schCateSort == 1) {
                    //항목 순
                    orderNo = "check_yn, data8, reg_date asc";
                } else if (schCateSort == 2) {
                    //최신 순
                    orderNo = "check_yn, data8 asc, reg_date desc";
                }
                //캘린더
                cursor = db.rawQuery(
                        "SELECT * FROM(" +
                                "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", start_date, end_date, event_flag, cal_noti_yn, case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date'" +
                                ", reg_date, ori_start_date, ori_end_date, tag_text_color, case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', data5, data6, data7" +
                                ", CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8'" +
                                ", case event_flag when 'SECTION' then '1' else '2' end 'sction_order'" +
                                " FROM SCH_T" +
                                ") AS a WHERE start_date >= ? AND end_date <= ?" +
                                " ORDER BY sction_order, sction_start_date asc, " + orderNo, new String[]{startDate, endDate});
            }
            // This query has its own 25-column list, so its indexes differ from those in the other
            // two methods. Fields that are not selected are not set on the item here.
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
                //반복일정그룹의 최초날짜
                item.oriEventStartDate = cursor.getString(16);
                item.oriEventEndDate = cursor.getString(17);
                item.tagTextColor = cursor.getString(18);
                item.checkYn = cursor.getInt(19);
                item.data5 = cursor.getString(20);
                item.data6 = cursor.getString(21);
                item.data7 = cursor.getString(22);
                item.data8 = cursor.getString(23);
                item.data9 = cursor.getString(24);
                listData.add(item);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return listData;
    }

}
