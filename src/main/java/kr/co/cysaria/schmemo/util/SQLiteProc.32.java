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
 * Each method opens its own SQLiteHelper and closes it before returning, so no connection is held
 * between calls. Read methods log any exception and return their default value. Write methods
 * return 1 on success and -1 on failure.
 */
public class SQLiteProc {
    private Context mContext;

    // 아이콘 이름으로 아이콘 가져오기
    public String calendarIconName(String calendarIconName) {
        String iconRes = "";
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            cursor = db.rawQuery("SELECT data4 FROM TABLE_2 WHERE data1 = 'CALENDAR_ICON' AND data2 = 'CALENDAR_EVENT_ICON' AND data3 = ? ", new String[]{String.valueOf(calendarIconName)});

            // Keeps the last matching row. It returns "" when nothing matches or the query fails.
            while (cursor.moveToNext()) {
                iconRes = cursor.getString(0);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return iconRes;
    }


    // 해당일(또는 해당월) 투두 항목 완료/미완료 갯수
    public MultiItem getSchEventTodoCount(String boxDate, boolean isMonth) {
        MultiItem item = null;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            int completeCnt = 0;
            // Month mode compares only the first seven characters of start_date and boxDate. A
            // boxDate shorter than seven characters throws in substring, which is caught, and the
            // method returns null.
            if (isMonth) {
                cursor = db.rawQuery("SELECT COUNT(idx) FROM SCH_T WHERE substr(start_date,1,7) = ? AND data7 = '1' ", new String[]{boxDate.substring(0, 7)});
            } else {
                cursor = db.rawQuery("SELECT COUNT(idx) FROM SCH_T WHERE start_date = ? AND data7 = '1' ", new String[]{String.valueOf(boxDate)});
            }

            // COUNT always yields exactly one row, so this loop reads a single value.
            while (cursor.moveToNext()) {
                completeCnt = cursor.getInt(0);
            }
            cursor.close();

            Cursor cursor2 = null;
            int incompleteCnt = 0;
            // Rows whose data7 is NULL match neither query, because NULL <> '1' is not true in
            // SQL, so the two counts can add up to less than all rows for the period.
            if (isMonth) {
                cursor2 = db.rawQuery("SELECT COUNT(idx) FROM SCH_T WHERE substr(start_date,1,7) = ? AND data7 <> '1' ", new String[]{boxDate.substring(0, 7)});
            } else {
                cursor2 = db.rawQuery("SELECT COUNT(idx) FROM SCH_T WHERE start_date = ? AND data7 <> '1' ", new String[]{String.valueOf(boxDate)});
            }

            while (cursor2.moveToNext()) {
                incompleteCnt = cursor2.getInt(0);
            }


            item = new MultiItem();
            item.data1 = "" + completeCnt;
            item.data2 = "" + incompleteCnt;

            //DB 닫기
            db.close();
            cursor2.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

 
    // 앨범-연 리스트
    public ArrayList<MultiItem> getCalendarPhotoYear() {
        ArrayList<MultiItem> yearList = new ArrayList<MultiItem>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            String sql = "SELECT YEAR, COUNT FROM (SELECT SUBSTR(data3,1,4) AS 'YEAR', COUNT(idx) AS 'COUNT' FROM TABLE_2 WHERE data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO'";
            // ste_7280_char 가 들어간 photo 데이터는 카운트에서 제외
            sql = sql + " AND data4 NOT LIKE '%ste_7280_char%'";
            // Years are grouped on the first four characters of data3 and sorted as text, newest
            // first. The count comes back through getString, so data2 holds it as a string.
            sql = sql + " GROUP BY SUBSTR(data3,1,4)) AS A order by A.YEAR DESC ";

            Cursor cursor = null;
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.data1 = cursor.getString(0);
                item.data2 = cursor.getString(1);
                yearList.add(item);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return yearList;
    }


  

  
    // sch_idx 에 해당되는 일정들의 idx, sch_idx, start_date 가져오기
    public ArrayList<CalendarItem> getMemoAddSchInfo(int idx) {
        ArrayList<CalendarItem> schInfoList = new ArrayList<CalendarItem>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            String sql = "SELECT idx, sch_idx, start_date ";
            // One sch_idx can group several SCH_T rows, so a list is returned. It is empty when
            // nothing matches or on error.
            sql = sql + " FROM SCH_T WHERE sch_idx = " + idx;

            Cursor cursor = null;
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                CalendarItem calendarItem = new CalendarItem();
                calendarItem.idx = cursor.getInt(0);
                calendarItem.schIdx = cursor.getInt(1);
                calendarItem.eventStartDate = cursor.getString(2);

                schInfoList.add(calendarItem);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return schInfoList;
    }



    // 메모연동 - TABLE_1 의 data2 에 메모 idx, data13 에 연동 여부 저장 (data13 이 beforeAddYn 인 경우만)
    // memoIdx >> 연동된 메모의 idx
    public int addMemoEventFlagUpdate(int calendarIdx, int memoIdx, int addYn, int beforeAddYn) {
        boolean flag = true;
        int returnValue = -1;
        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            // The data13 = beforeAddYn condition makes this a conditional switch: if the row's
            // current flag differs, zero rows change but the method still returns 1.
            String sql = "UPDATE TABLE_1 SET data2 = '" + memoIdx + "', data13 = '" + addYn + "' WHERE idx = " + calendarIdx + " AND data13 = " + beforeAddYn;
            db.execSQL(sql);

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            flag = false;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. After an SQLException
            // it rolls back. It is called only while this thread still holds the transaction begun
            // above.
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) db.close();
        sqLiteHelper.close();

        if (flag) {
            returnValue = 1;
        }
        return returnValue;
    }


    // 해당 idx 일정의 memo_idx 를 0 으로 초기화
    public int schEventFlagUpdateMemoClear(int idx) {
        boolean flag = true;
        int returnValue = -1;
        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            // Resetting to 0 detaches the linked memo from this schedule row only.
            String sql = "UPDATE SCH_T SET memo_idx = 0 WHERE idx = " + idx;
            db.execSQL(sql);

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            flag = false;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) db.close();
        sqLiteHelper.close();

        if (flag) {
            returnValue = 1;
        }
        return returnValue;
    }


    // 일정 작성시에 위치정보와 추가한 사진, 링크, 체크박스 여부 저장하기
    public int schEventFlagInfoUpdate(int idx, int addressYn, int photoYn, int linkYn, int checkboxYn) {
        boolean flag = true;
        int returnValue = -1;
        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            // The flags are written as given, with no range check.
            String sql = "UPDATE SCH_T SET location_yn = " + addressYn + ", photo_yn = " + photoYn + ", link_yn = " + linkYn + ", checkbox_yn = " + checkboxYn +
                    "  WHERE idx = " + idx;
            db.execSQL(sql);

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            flag = false;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) db.close();
        sqLiteHelper.close();

        if (flag) {
            returnValue = 1;
        }
        return returnValue;
    }


    // 사진의 sch_idx 값을 변경한다
    public int updatePhotoSchIdx(int schIdx, int maxIdx) {
        boolean flag = true;
        int returnValue = -1;
        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            // Moves all photos from schIdx to maxIdx in one statement. Equal values leave the
            // table unchanged.
            String sql = "UPDATE PHOTO_T SET sch_idx = " + maxIdx + " WHERE sch_idx = " + schIdx;
            db.execSQL(sql);

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            flag = false;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) db.close();
        sqLiteHelper.close();

        if (flag) {
            returnValue = 1;
        }
        return returnValue;
    }


    // 해당 Key값 갯수 가져오기
    public int getPrefKeyCount(String prefKey) {
        int prefKeyCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            // Returns 0 both when the key has no row and when the query fails, so the two cases
            // cannot be told apart.
            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'PREF_DATA' AND data2 = 'PREF_DATA_INFO'  AND data3 = ? ", new String[]{String.valueOf(prefKey)});

            while (cursor.moveToNext()) {
                prefKeyCount = cursor.getInt(0);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return prefKeyCount;
    }


    // PREF 해당 data3에 해당되는 data4 값 저장하기
    public int updatePrefValue(String prefKey, String prefValue) {
        boolean flag = true;
        int returnValue = -1;
        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            String sql = "UPDATE TABLE_3 SET data4 = ? WHERE data1 = 'PREF_DATA' AND data2 = 'PREF_DATA_INFO' AND data3 = ? ";
            // Only an existing key row is updated; nothing is inserted when the key is absent, yet
            // 1 is still returned. A null prefValue is stored as the text "null".
            db.execSQL(sql, new Object[]{String.valueOf(prefValue), String.valueOf(prefKey)});

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            flag = false;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) db.close();
        sqLiteHelper.close();

        if (flag) {
            returnValue = 1;
        }
        return returnValue;
    }


    // PREF 해당 data3에 해당되는 data4 값 가져오기
    public String getPrefValue(String prefKey) {
        String prefValue = "";
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            // Returns "" for a missing key or on error. With duplicate keys, the last row read
            // wins.
            cursor = db.rawQuery("SELECT data4 FROM TABLE_3 WHERE data1 = 'PREF_DATA' AND data2 = 'PREF_DATA_INFO'  AND data3 = ? ", new String[]{String.valueOf(prefKey)});

            while (cursor.moveToNext()) {
                prefValue = cursor.getString(0);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return prefValue;
    }



    // 태그 보이기 여부 설정 변경하기
    public int tagShowSettingUpdate(int tagIdx, String showSetting) {
        boolean flag = true;
        int returnValue = -1;
        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            String sql = "UPDATE TAG_T SET data3 = ? WHERE idx = " + tagIdx;
            // A null showSetting is stored as the text "null" through String.valueOf.
            db.execSQL(sql, new Object[]{String.valueOf(showSetting)});

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            flag = false;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) db.close();
        sqLiteHelper.close();

        if (flag) {
            returnValue = 1;
        }
        return returnValue;
    }


    // 태그 보이기 여부 설정  가져오기
    public String getTagShowSetting(int tagIdx) {
        String showSetting = "";
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            // Returns "" when no tag has this idx or the query fails.
            cursor = db.rawQuery("SELECT data3 FROM TAG_T WHERE idx = " + tagIdx, null);

            while (cursor.moveToNext()) {
                showSetting = cursor.getString(0);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return showSetting;
    }


    // 가계부 세부 항목(LEDGER_DETAIL_INFO) 갯수 가져오기
    public int getLedgerDetailCount() {
        int ledgerDetailCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            // Counts every LEDGER_DETAIL_INFO row regardless of data2.
            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO'  ", null);

            while (cursor.moveToNext()) {
                ledgerDetailCount = cursor.getInt(0);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return ledgerDetailCount;
    }

    // LEDGER_DEDUCT 갯수 가져오기
    public int getLedgerDeductCount() {
        int deductCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'   ", null);

            while (cursor.moveToNext()) {
                deductCount = cursor.getInt(0);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return deductCount;
    }

    // LEDGER_PHOTO 갯수 가져오기
    public int getLedgerPhotoCount() {
        int photoCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'LEDGER_PHOTO' AND data2 = 'LEDGER_PHOTO_INFO'   ", null);

            while (cursor.moveToNext()) {
                photoCount = cursor.getInt(0);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return photoCount;
    }

    // 해당 가계부 idx 의 공제 정보 가져오기
    public MultiItem getLedgerDeduct(int ledgerIdx) {
        MultiItem item = null;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            // data3 stores the ledger idx as text, hence the quoted comparison. Only data1 to
            // data8 are read; data9 to data12 are not loaded. If several rows match, the last one
            // wins. If none match, the result is null.
            cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8 FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data3 = '" + ledgerIdx + "' ", null);

            while (cursor.moveToNext()) {
                item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data1 = cursor.getString(1);
                item.data2 = cursor.getString(2);
                item.data3 = cursor.getString(3);
                item.data4 = cursor.getString(4);
                item.data5 = cursor.getString(5);
                item.data6 = cursor.getString(6);
                item.data7 = cursor.getString(7);
                item.data8 = cursor.getString(8);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }



    // idx 해당되는 공제 정보 삭제하기
    public int ledgerDeductDelete(int idx) {
        // Returns 1 even when no row matched, and -1 only if an exception was thrown.
        int returnValue = 1;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
            db.beginTransaction();
            // The data1 and data2 conditions keep this from deleting a row of another category in
            // TABLE_3 that happens to share the idx.
            String sql = "DELETE FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND idx = " + idx;
            db.execSQL(sql);
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
            returnValue = -1;
        }
        return returnValue;
    }



    // 해당되는 가계부 idx 의 공제 정보 삭제하기
    public int ledgerDeductDelete_LedgerIdx(int ledgerIdx) {
        int returnValue = 1;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
            db.beginTransaction();
            // Removes every deduct row linked to the ledger, not just one. The ledger idx is
            // compared as text, matching how getLedgerDeduct stores it.
            String sql = "DELETE FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data3 = '" + ledgerIdx + "' ";
            db.execSQL(sql);
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
            returnValue = -1;
        }
        return returnValue;
    }


    // 공제 내용 수정하기
    public int updateLedgerDeduct(MultiItem item) {
        boolean flag = true;
        int returnValue = -1;
        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            // data3 is overwritten too, and getLedgerDeduct finds an entry by data3 = ledger idx.
            // The item must carry the ledger idx in data3, or the entry is no longer found for
            // that ledger.
            String sql = "UPDATE TABLE_3 SET data3 = ?, " + "data4 = ?, " +
                    "data5 = ?, " + "data6 = ?, " +
                    "data7 = ?, " + "data8 = ? , " +
                    "data9 = ? , " + "data10 = ?, " +
                    "data11 = ?, " + "data12 = ?  " +
                    " WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND idx = " + item.idx;
            // String.valueOf turns a null field into the text "null", so a null field is stored as
            // that four-letter string rather than SQL NULL.
            db.execSQL(sql, new Object[]{
                    String.valueOf(item.data3), String.valueOf(item.data4),
                    String.valueOf(item.data5), String.valueOf(item.data6),
                    String.valueOf(item.data7), String.valueOf(item.data8),
                    String.valueOf(item.data9), String.valueOf(item.data10),
                    String.valueOf(item.data11), String.valueOf(item.data12)});

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            flag = false;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) db.close();
        sqLiteHelper.close();

        if (flag) {
            returnValue = 1;
        }
        return returnValue;
    }



    // MAIN_CUSTOM_TYPE 갯수 가져오기
    public int getHomeMenuTypeCount() {
        int menuTypeCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_2 WHERE data1 = 'MAIN_CUSTOM_TYPE' AND data2 = 'MAIN_CUSTOM_TYPE_INFO' ", null);

            while (cursor.moveToNext()) {
                menuTypeCount = cursor.getInt(0);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return menuTypeCount;
    }


    // MAIN_CUSTOM_TYPE 의 메뉴 데이터 가져오기
    public String getHomeMenuType() {
        String menuType = "";
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            Cursor cursor = null;
            // Only one row is expected. If there are several, the last one read wins. If there are
            // none, the result is "".
            cursor = db.rawQuery("SELECT data3 FROM TABLE_2 WHERE data1 = 'MAIN_CUSTOM_TYPE' AND data2 = 'MAIN_CUSTOM_TYPE_INFO' ", null);

            while (cursor.moveToNext()) {
                menuType = cursor.getString(0);
            }
            //DB 닫기
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return menuType;
    }


    // 홈 화면 메뉴 구성 변경하기
    public int updateHomeMenuType(String menuType) {
        boolean flag = true;
        int returnValue = -1;
        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
        try {
            db.beginTransaction();

            // Updates every MAIN_CUSTOM_TYPE row. If none exists, nothing is written, and the
            // method still returns 1.
            String sql = "UPDATE TABLE_2 SET data3 = ? WHERE data1 = 'MAIN_CUSTOM_TYPE' AND data2 = 'MAIN_CUSTOM_TYPE_INFO' ";
            db.execSQL(sql, new Object[]{String.valueOf(menuType)});

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            flag = false;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) db.close();
        sqLiteHelper.close();

        if (flag) {
            returnValue = 1;
        }
        return returnValue;
    }



}
