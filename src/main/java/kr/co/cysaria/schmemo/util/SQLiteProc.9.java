package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.SettingItem;

/**
 * Each method opens its own SQLiteHelper, runs its statements and closes it again. Readers log
 * failures and return a default value. Writers return 1 on success and -1 on SQLException.
 */
public class SQLiteProc {

    private Context mContext;

    public ArrayList<MemoItem> getMemoSearchListFavorite(String searchTxt) {

        // Single quotes are doubled so the text stays inside the quoted LIKE literal. For example,
        // it's becomes it''s.
        if (CommonUtil.nvl(searchTxt).indexOf("'") > -1) searchTxt = searchTxt.replace("'", "''");

        ArrayList<MemoItem> memoList = new ArrayList<MemoItem>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            // Comma-separated ids collected from both searches, for example "3,7".
            String idxs = "";

            // 타이틀
            cursor = sqLiteDatabase.rawQuery("SELECT idx FROM MEMO_T WHERE memo_yn = 1 AND favorite_yn = 1 AND title LIKE '%" + searchTxt + "%'", null);
            while(cursor.moveToNext()) {
                // A comma is added only between entries, never before the first one.
                if(!idxs.equals("")) idxs = idxs + ",";
                idxs = idxs + cursor.getInt(0);
            }

            // 컨텐츠(data1로 단어관리)
            cursor = sqLiteDatabase.rawQuery("SELECT idx FROM MEMO_T WHERE memo_yn = 1 AND favorite_yn = 1 AND data1 LIKE '%" + searchTxt + "%'", null);
            while(cursor.moveToNext()) {
                if(!idxs.equals("")) idxs = idxs + ",";
                idxs = idxs + cursor.getInt(0);
            }

            // The id list from both searches feeds one final query. A memo matching in both title
            // and data1 is listed twice, but IN returns each row once. When nothing matched, idxs
            // is empty; SQLite accepts the empty IN list and returns no rows.
            cursor = sqLiteDatabase.rawQuery("SELECT idx, title, favorite_yn, tag_idx, tag, tag_color, text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, data2, data3 FROM MEMO_T WHERE memo_yn = 1 AND idx IN(" + idxs + ") ORDER BY idx DESC", null);
            while(cursor.moveToNext()) {
                MemoItem memoItem = new MemoItem();
                memoItem.idx = cursor.getInt(0);
                memoItem.title = cursor.getString(1);
                memoItem.favoriteYn = cursor.getInt(2);
                memoItem.tagIdx = cursor.getInt(3);
                memoItem.tag = cursor.getString(4);
                memoItem.tagColor = cursor.getString(5);
                memoItem.textColor = cursor.getString(6);
                memoItem.bgColor = cursor.getString(7);
                memoItem.capture = cursor.getString(8);
                memoItem.tagTextColor = cursor.getString(9);
                memoItem.regDate = cursor.getString(10);
                memoItem.pTagIdx = cursor.getInt(11);
                memoItem.data2 = cursor.getString(12);
                memoItem.data3 = cursor.getString(13);
                memoList.add(memoItem);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return memoList;

    }

    // 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 카운트
    public int getMemoKeywordNullCount() {

        int nullCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();

            // This matches the four-letter text 'null', not SQL NULL. Rows whose data1 is SQL NULL
            // are not counted.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(idx) FROM MEMO_T WHERE memo_yn = 1 AND data1 = 'null' ", null);
            // COUNT always returns exactly one row, so the loop runs once.
            while(cursor.moveToNext()) {
                nullCount = cursor.getInt(0);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return nullCount;

    }

    // 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 조회
    public ArrayList<MemoItem> getMemoContentCheck() {

        ArrayList<MemoItem> memoList = new ArrayList<MemoItem>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            cursor = sqLiteDatabase.rawQuery("SELECT idx, title, content FROM MEMO_T WHERE memo_yn = 1 AND data1 = 'null' ORDER BY idx DESC", null);
            while(cursor.moveToNext()) {
                MemoItem memoItem = new MemoItem();
                memoItem.idx = cursor.getInt(0);
                memoItem.title = cursor.getString(1);
                memoItem.content = cursor.getString(2);
                memoList.add(memoItem);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return memoList;

    }
    // 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 업데이트
    public int setMemoKeyword(int idx, String keyword) {

        try {
            // If keyword is null, the exception is swallowed and keyword stays null.
            // StringBuffer.append(null) then writes the text null, so the row is still counted by
            // getMemoKeywordNullCount.
            keyword = keyword.replaceAll("'", "''");
        }catch(Exception e) {

        }

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE MEMO_T SET data1 = '").append(keyword).append("' WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString());

            sqLiteDatabase.setTransactionSuccessful();
            // A result of 1 means the statement ran, even when no row has that idx.
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        // endTransaction commits only if setTransactionSuccessful was reached;
                        // otherwise the UPDATE is rolled back. The lock check makes sure it runs
                        // only while this thread holds the transaction.
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        // The database is closed only after the transaction has ended in finally.
        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 스케줄 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 카운트
    public int getSchMemoKeywordNullCount() {

        int nullCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();

            // memo_yn = 0 selects schedule entries; the memo methods use memo_yn = 1.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(idx) FROM MEMO_T WHERE memo_yn = 0 AND data1 = 'null' ", null);
            while(cursor.moveToNext()) {
                nullCount = cursor.getInt(0);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return nullCount;

    }
    // 스케줄 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 조회
    public ArrayList<MemoItem> getSchMemoContentCheck() {

        ArrayList<MemoItem> memoList = new ArrayList<MemoItem>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            cursor = sqLiteDatabase.rawQuery("SELECT idx, title, content FROM MEMO_T WHERE memo_yn = 0 AND data1 = 'null' ORDER BY idx DESC", null);
            while(cursor.moveToNext()) {
                MemoItem memoItem = new MemoItem();
                memoItem.idx = cursor.getInt(0);
                memoItem.title = cursor.getString(1);
                memoItem.content = cursor.getString(2);
                memoList.add(memoItem);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return memoList;

    }
    // 스케줄 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 업데이트
    public int setSchMemoKeyword(int idx, String keyword) {

        try {
            keyword = keyword.replaceAll("'", "''");
        }catch(Exception e) {

        }

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE MEMO_T SET data1 = '").append(keyword).append("' WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString());

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 위젯에 쓰일 날짜 뿌려주는 쿼리
    public ArrayList<CalendarItem> getWidgetDate(String getYearMonth) {

        // The lower bound is the month's first day shifted with getNextDate_More by -7. The widget
        // range reaches past the month on both sides.
        String nextDate_More1 = CommonUtil.getNextDate_More(getYearMonth + "-" + CommonUtil.dateNotiFormat(1), -7);
        // The upper bound is the month's last day from getMonthLastDay, shifted by 7.
        String nextDate_More = CommonUtil.getNextDate_More(getYearMonth + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(getYearMonth)), 7);

        ArrayList<CalendarItem> calDateList = new ArrayList<CalendarItem>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            // Dates are compared as text, so the bounds and the stored dates must share one
            // zero-padded format. Only events lying wholly inside the window are returned. GROUP
            // BY gives one row per colour per start day.
            cursor = sqLiteDatabase.rawQuery("SELECT tag_color, start_date FROM SCH_T WHERE cal_noti_yn = 1 AND start_date >= '" + nextDate_More1 + "' AND end_date <= '" + nextDate_More + "' GROUP BY tag_color, start_date ORDER BY data8, event_s_time, reg_date ASC", null);
            while(cursor.moveToNext()) {
                CalendarItem calItem = new CalendarItem();
                calItem.tagColor = cursor.getString(0);
                calItem.eventStartDate = cursor.getString(1);
                calDateList.add(calItem);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return calDateList;

    }

    // 위젯 정렬순서에 따른 내용이 정렬되어서 조회된다.
    public ArrayList<CalendarItem> getWidgetIcon(String getYearMonth) {

        UserManager.getInstance();
        int todoSort = UserManager.todoCheckSort;

        String nextDate_More1 = CommonUtil.getNextDate_More(getYearMonth + "-" + CommonUtil.dateNotiFormat(1), -7);
        String nextDate_More = CommonUtil.getNextDate_More(getYearMonth + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(getYearMonth)), 7);
        ArrayList<CalendarItem> calDateList = new ArrayList<CalendarItem>();

        UserManager.getInstance();
        int oriSchSort = UserManager.schSort;           // 공통 정렬순서

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            if (todoSort == 0){

                String sch_sort_option = "data8, event_s_time, reg_date asc";

                // 1 drops event_s_time from the order, and 2 shows newer reg_date first. Any other
                // value keeps the default.
                if(oriSchSort == 1) {
                    sch_sort_option = "data8, reg_date asc";
                }else if(oriSchSort == 2) {
                    sch_sort_option = "data8 asc, reg_date desc";
                }

                // Each row gets a group key: SECTION rows get sction_order '1' and all others '2',
                // so sections always come first. Only SECTION rows keep sction_start_date; the
                // rest get '' and tie on that key. data8 is cast to INTEGER so 10 sorts after 2,
                // where as text '10' would sort before '2'. A NULL data8 counts as 0, and SECTION
                // rows are forced to 0.
                cursor = sqLiteDatabase.rawQuery("SELECT start_date, event_flag, data5 FROM(SELECT start_date, end_date, event_s_time, event_flag, sction_start_date, reg_date, data5, case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', check_yn, CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', case event_flag when 'SECTION' then '1' else '2' end 'sction_order' FROM SCH_T) AS a WHERE start_date >= '" + nextDate_More1 + "' AND end_date <= '" + nextDate_More + "' ORDER BY sction_order, sction_start_date asc, " + sch_sort_option, null);
            }else {
                // 체크 여부(check_yn)를 먼저 정렬 기준으로 둔다

                String sch_sort_option = "check_yn, data8, event_s_time, reg_date asc";

                if(oriSchSort == 1) {
                    sch_sort_option = "check_yn, data8, reg_date asc";
                }else if(oriSchSort == 2) {
                    sch_sort_option = "check_yn, data8 asc, reg_date desc";
                }

                // check_yn is placed ahead of the user's sort, and SECTION rows count as 0
                // (unchecked). Unlike getWidgetDate, rows are not filtered by cal_noti_yn.
                cursor = sqLiteDatabase.rawQuery("SELECT start_date, event_flag, data5 FROM(SELECT start_date, end_date, event_s_time, event_flag, sction_start_date, reg_date, data5, case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', case event_flag when 'SECTION' then 0 else check_yn end 'check_yn',  CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', case event_flag when 'SECTION' then '1' else '2' end 'sction_order' FROM SCH_T) AS a WHERE start_date >= '" + nextDate_More1 + "' AND end_date <= '" + nextDate_More + "' ORDER BY sction_order, sction_start_date asc, " + sch_sort_option, null);
            }

            while(cursor.moveToNext()) {
                CalendarItem calItem = new CalendarItem();
                calItem.eventStartDate = cursor.getString(0);
                calItem.eventFlag = cursor.getString(1);
                calItem.data5 = cursor.getString(2);
                calDateList.add(calItem);
            }


            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return calDateList;

    }

    // 위젯 투명도 불러오기
    public SettingItem getWidgetTrans() {

        // Stays null when SETTING_T has no rows or the query fails. With several rows, the last
        // row read wins.
        SettingItem settingItem = null;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT idx, data3, data4, data5, data7 FROM SETTING_T ", null);
            while(cursor.moveToNext()) {
                settingItem = new SettingItem();
                settingItem.idx = cursor.getInt(0);
                settingItem.data3 = cursor.getString(1);
                settingItem.data4 = cursor.getString(2);
                settingItem.data5 = cursor.getString(3);
                settingItem.data7 = cursor.getString(4);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return settingItem;

    }

    // 위젯 투명도 업데이트
    public int setWidgetTrans(int idx, String widgetTrans) {

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            // The value is bound as an argument, so quotes in it need no escaping. idx is an int,
            // so appending it cannot break the statement.
            sb.append("UPDATE SETTING_T SET data3 = ? WHERE idx = ").append(idx);
            // String.valueOf on a null String returns the text null, and that text is what gets
            // stored.
            sqLiteDatabase.execSQL(sb.toString(), new Object[] { String.valueOf(widgetTrans) });

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 위젯캘린더 기본 사용 업데이트
    public int setWidgetCalDayUse(int idx, String schUse) {

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE SETTING_T SET data4 = ? WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString(), new Object[] { String.valueOf(schUse) });

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 위젯 하단 바 사용 업데이트
    public int setWidgetLine(int idx, String oriLineUse) {

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE SETTING_T SET data5 = ? WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString(), new Object[] { String.valueOf(oriLineUse) });

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 음력 사용 여부 불러오기
    public SettingItem getLunarUse() {

        // Stays null when SETTING_T has no rows or the query fails. With several rows, the last
        // row read wins.
        SettingItem settingItem = null;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT idx, data6 FROM SETTING_T ", null);
            while(cursor.moveToNext()) {
                settingItem = new SettingItem();
                settingItem.idx = cursor.getInt(0);
                settingItem.data6 = cursor.getString(1);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return settingItem;

    }
    // 음력 사용 여부 업데이트
    public int setLunarUse(int idx, String lunarUse) {

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE SETTING_T SET data6 = ? WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString(), new Object[] { String.valueOf(lunarUse) });

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 메모개수 확인
    public int getOriMemoCount() {

        int oriMemoCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            // Counts only memos (memo_yn = 1); schedule rows are left out.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(idx) FROM MEMO_T WHERE memo_yn = 1 ", null);
            while(cursor.moveToNext()) {
                oriMemoCount = cursor.getInt(0);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return oriMemoCount;

    }

    // 위젯 배경 업데이트
    public int setWidgetBg(int idx, String widgetBg) {

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE SETTING_T SET data7 = ? WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString(), new Object[] { String.valueOf(widgetBg) });

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 스케줄의 시작 날짜 조회
    public String getUpdateSelectedDate(int selectIdx) {

        // Returns "" when no schedule has selectIdx or the query fails.
        String oldStartDate = "";
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT start_date FROM SCH_T WHERE idx = " + selectIdx, null);
            while(cursor.moveToNext()) {
                oldStartDate = cursor.getString(0);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return oldStartDate;

    }

    // 요청된 날짜로 새로 부여된 idx 조회
    public int getUpdateNewIdx(int upCloudId, String upStartDate) {

        int newIdx = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            // sch_idx is an int appended directly, and the date is bound. If several rows match,
            // the last one read wins; with no match, 0 is returned.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT idx FROM SCH_T WHERE sch_idx = "+ upCloudId + " AND start_date = ?", new String[] { String.valueOf(upStartDate) });
            while(cursor.moveToNext()) {
                newIdx = cursor.getInt(0);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return newIdx;

    }

    // 구글 캘린더 리스트 리턴
    public ArrayList<String> getGoogleCalendarUid() {

        ArrayList<String> oriGoogleCal = new ArrayList<String>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            // Each distinct data2 appears once. Rows with a NULL data2 add a single null entry.
            cursor = sqLiteDatabase.rawQuery("SELECT data2 FROM SCH_T GROUP BY data2 ", null);
            while(cursor.moveToNext()) {
                String oriGoogleCalId = cursor.getString(0);
                oriGoogleCal.add(oriGoogleCalId);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return oriGoogleCal;

    }

}
