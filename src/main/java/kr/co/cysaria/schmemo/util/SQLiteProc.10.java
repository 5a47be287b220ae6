package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;

/*
 * Reads and writes schedule rows in the local SQLite database, much of it
 * for syncing with Google calendar entries.
 */
public class SQLiteProc {
	/**
	 * Every method opens its own helper and database handle and closes them before returning, so
	 * no connection outlives a call. Failures are only logged under the "myLog" tag. Writers
	 * report them as -1, and readers as 0, null or an empty list.
	 */
	private Context mContext;
	
	/**
	 * Google Calendar
	 */
	public int deleteGoogleCalendar(String calendarId, boolean flag) {
		// Returns 1 when the delete ran and -1 on any exception. A delete that matches no row
		// still returns 1.
		try {
			
			SQLiteHelper DBHelper = new SQLiteHelper(mContext);
			SQLiteDatabase DB = DBHelper.getWritableDatabase();

			DB.beginTransaction();
			
			// When flag is true, rows are removed by data2, and when it is false, by data3. Both
			// are matched exactly against calendarId.
			if(flag) {
				// String.valueOf turns a null calendarId into the text "null", so a null argument
				// matches rows that stored that text.
				DB.execSQL("DELETE FROM SCH_T WHERE data2 = ?", new Object[] { String.valueOf(calendarId) });
			} else {
				DB.execSQL("DELETE FROM SCH_T WHERE data3 = ?", new Object[] { String.valueOf(calendarId) });
			}
			DB.setTransactionSuccessful();
			DB.endTransaction();
			
			DB.close();
			DBHelper.close();
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
			return -1;
		}
		return 1;
	}
	
	/**
	 * Google Calendar
	 */
	public int getGoogleCalendarIdCount(String calendarId) {
		// Stays 0 when the query fails, so an error reads the same as having no matching row.
		int mCount = 0;
		
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
	        String sql = "SELECT COUNT(idx) FROM SCH_T WHERE data3 = ?";
			Cursor cur = DB.rawQuery(sql, new String[] { String.valueOf(calendarId) });
	        // COUNT always yields exactly one row, so this loop body runs once.
	        while (cur.moveToNext()) {		
	        	mCount = cur.getInt(0);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
			return mCount;
			
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
			return mCount;
		}
	}
	
	/**
	 * Google Calendar
	 */
	public int getGoogleCalendarGroupCount(String calendarId) {
		// Same as getGoogleCalendarIdCount, but matched on data2 instead of data3.
		int mCount = 0;
		
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
	        String sql = "SELECT COUNT(idx) FROM SCH_T WHERE data2 = ?";

			Cursor cur = DB.rawQuery(sql, new String[] { String.valueOf(calendarId) });
	        while (cur.moveToNext()) {		
	        	mCount = cur.getInt(0);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
			return mCount;
			
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
			return mCount;
		}
	}
	
	/**
	 * Google Calendar
	 */
	public int updateGoogleCalendarId(int localIdx, String raw_data1, String raw_data2, String raw_data3, String raw_data4) {
		// The result is 1 unless the UPDATE throws SQLException. Other exceptions leave through
		// the finally block and propagate to the caller.
		int result = 1;
		SQLiteHelper DBHelper = new SQLiteHelper(mContext);
		SQLiteDatabase DB = DBHelper.getWritableDatabase();
		
		try {
			DB.beginTransaction();
			// localIdx is an int, so concatenating it can only put digits into the SQL. The four
			// values fill data3, title, event_s_time and event_e_time in that order, and a null
			// argument is written as the text "null".
			DB.execSQL("UPDATE SCH_T SET data3 = ?, title = ?, event_s_time = ?, event_e_time = ?  WHERE idx = "+ localIdx +"",
					new Object[] { String.valueOf(raw_data1), String.valueOf(raw_data2), String.valueOf(raw_data3), String.valueOf(raw_data4) });
			DB.setTransactionSuccessful();
		} catch (SQLException ee) {
			Log.d("myLog", "-->" + ee.getMessage() );
			result = -1;
		} finally {
			if(DB != null && DB.isOpen()) {
				// This thread holds the lock only while the transaction begun above is open, so
				// endTransaction runs only when there is one to end. Without
				// setTransactionSuccessful, the update rolls back.
				if( DB.isDbLockedByCurrentThread() ) {
					DB.endTransaction();
				}
			}
		}
		if(DB != null) {
			DB.close();
		}
		DBHelper.close();
		
		return result;
	}

	/**
	 * dbs sync
	 */
	public ArrayList<CalendarItem> getNewSchInfo(int schIdx) {
		// Rows come back in idx order. An empty list means either that nothing matched or that the
		// query failed.
		ArrayList<CalendarItem> mList = new ArrayList<CalendarItem>();
		
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
	        String sql = "SELECT idx, sch_idx, start_date, end_date, event_flag, data1, data2, data3 FROM SCH_T WHERE sch_idx = "+ schIdx +" ORDER BY idx ASC";

			Cursor cur = DB.rawQuery(sql, null);
	        while (cur.moveToNext()) {		
	        	CalendarItem item = new CalendarItem();
	        	item.idx = cur.getInt(0);
	        	item.schIdx = cur.getInt(1);
	        	item.eventStartDate = cur.getString(2);
	        	item.eventEndDate = cur.getString(3);
	        	item.eventFlag = cur.getString(4);
	        	item.data1 = cur.getString(5);
	        	item.data2 = cur.getString(6);
	        	item.data3 = cur.getString(7);
	        	mList.add(item);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
		}
		return mList;
	}
	
	public ArrayList<CalendarItem> getNewSchInfoNext(int schIdx, String startDate) {
		ArrayList<CalendarItem> mList = new ArrayList<CalendarItem>();
		
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
	        // start_date is compared as a stored value. For text dates, this follows calendar
	        // order only when every value uses the same zero-padded, largest-unit-first layout.
	        String sql = "SELECT idx, sch_idx, start_date, end_date, event_flag, data1, data2, data3, memo_add FROM SCH_T WHERE sch_idx = "+ schIdx +" AND start_date >= ? ORDER BY idx ASC";

			Cursor cur = DB.rawQuery(sql, new String[] { String.valueOf(startDate) });
	        while (cur.moveToNext()) {		
	        	CalendarItem item = new CalendarItem();
	        	item.idx = cur.getInt(0);
	        	item.schIdx = cur.getInt(1);
	        	item.eventStartDate = cur.getString(2);
	        	item.eventEndDate = cur.getString(3);
	        	item.eventFlag = cur.getString(4);
	        	item.data1 = cur.getString(5);
	        	item.data2 = cur.getString(6);
	        	item.data3 = cur.getString(7);
	        	item.memoAdd = cur.getString(8);
	        	mList.add(item);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
		}
		return mList;
	}
	
	public ArrayList<CalendarItem> getNewSchInfo_EventId(String eventId) {
		ArrayList<CalendarItem> mList = new ArrayList<CalendarItem>();
		
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
	        String sql = "SELECT idx, sch_idx, start_date, end_date, event_flag, data1, data2, data3 FROM SCH_T WHERE data2 like ? ORDER BY idx ASC";

			// LIKE with a trailing % is a prefix match, so any row whose data2 starts with eventId
			// is returned. A % or _ inside eventId acts as a wildcard, and SQLite compares ASCII
			// letters case-insensitively.
			Cursor cur = DB.rawQuery(sql, new String[] { eventId + "%" });
	        while (cur.moveToNext()) {		
	        	CalendarItem item = new CalendarItem();
	        	item.idx = cur.getInt(0);
	        	item.schIdx = cur.getInt(1);
	        	item.eventStartDate = cur.getString(2);
	        	item.eventEndDate = cur.getString(3);
	        	item.eventFlag = cur.getString(4);
	        	item.data1 = cur.getString(5);
	        	item.data2 = cur.getString(6);
	        	item.data3 = cur.getString(7);
	        	mList.add(item);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
		}
		return mList;
	}
	
	/**
	 * dbs sync
	 */
	public CalendarItem getOriSchInfo(String calendarId) {
		// Stays null when no row has this data2 or when the query fails.
		CalendarItem item = null;
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
	        // GROUP BY with LIMIT 1 keeps only the group with the smallest sch_idx. The
	        // non-grouped columns come from whichever row of that group SQLite picks.
	        String sql = "SELECT sch_idx, ori_start_date, ori_end_date, event_week, data2, event_flag, data4  FROM SCH_T WHERE data2 = ? GROUP BY sch_idx, ori_start_date, data2 ORDER BY sch_idx ASC LIMIT 1";

			Cursor cur = DB.rawQuery(sql, new String[] { String.valueOf(calendarId) });
	        while (cur.moveToNext()) {
	        	item = new CalendarItem();
	        	item.schIdx = cur.getInt(0);
	        	item.oriEventStartDate = cur.getString(1);
	        	item.oriEventEndDate = cur.getString(2);
	        	item.eventWeek = cur.getString(3);
	        	item.data2 = cur.getString(4);
	        	item.eventFlag = cur.getString(5);
	        	item.data4 = cur.getString(6);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
		}
		return item;
	}
	
	/**
	 * dbs sync (기존 반복일정(특정하루)만(mSchIdx) 수정)
	 */
	public int updateEventGroupInfo(int mSchIdx, String mEventOriDate, String mEventRepeatFlag, String mEventRepeatWeek, String mEventRepeatCount, String CalendarId) {
		int result = 1;
		SQLiteHelper DBHelper = new SQLiteHelper(mContext);
		SQLiteDatabase DB = DBHelper.getWritableDatabase();
		
		try {
			DB.beginTransaction();
			// Moves every row whose data2 starts with CalendarId into group mSchIdx and marks it
			// as repeating, whatever its data4 holds.
			DB.execSQL("UPDATE SCH_T SET sch_idx = "+ mSchIdx +", ori_start_date = ?, event_flag = ?, event_week = ?, data4 = ?, repeat_yn = 1  WHERE data2 like ? ",
					new Object[] { String.valueOf(mEventOriDate), String.valueOf(mEventRepeatFlag), String.valueOf(mEventRepeatWeek), String.valueOf(mEventRepeatCount), CalendarId + "%" });

			DB.setTransactionSuccessful();
		} catch (SQLException ee) {
			Log.d("myLog", "-->" + ee.getMessage() );
			result = -1;
		} finally {
			if(DB != null && DB.isOpen()) {
				if( DB.isDbLockedByCurrentThread() ) {
					DB.endTransaction();
				}
			}
		}
		if(DB != null) {
			DB.close();
		}
		DBHelper.close();
		return result;
	}
	
	/**
	 * dbs sync (기존 반복일정(전체 반복일)을 수정)
	 */
	public int updateEventGroupInfoAll(int mSchIdx, String mEventOriDate, String mEventRepeatFlag, String mEventRepeatWeek, String mEventRepeatCount, String CalendarId) {
		int result = 1;
		SQLiteHelper DBHelper = new SQLiteHelper(mContext);
		SQLiteDatabase DB = DBHelper.getWritableDatabase();
		
		try {
			DB.beginTransaction();
			// Same as updateEventGroupInfo, but skips rows whose data4 is 'N'. Rows with a NULL
			// data4 are skipped too, because NULL <> 'N' is not true in SQL.
			DB.execSQL("UPDATE SCH_T SET sch_idx = "+ mSchIdx +", ori_start_date = ?, event_flag = ?, event_week = ?, data4 = ?, repeat_yn = 1  WHERE data4 <> 'N' AND data2 like ? ",
					new Object[] { String.valueOf(mEventOriDate), String.valueOf(mEventRepeatFlag), String.valueOf(mEventRepeatWeek), String.valueOf(mEventRepeatCount), CalendarId + "%" });

			DB.setTransactionSuccessful();
		} catch (SQLException ee) {
			Log.d("myLog", "-->" + ee.getMessage() );
			result = -1;
		} finally {
			if(DB != null && DB.isOpen()) {
				if( DB.isDbLockedByCurrentThread() ) {
					DB.endTransaction();
				}
			}
		}
		if(DB != null) {
			DB.close();
		}
		DBHelper.close();
		return result;
	}
	
	/**
	 * dbs sync
	 */
	public int updateOriEventGroupInfo(String mEventOriEndDate, int mSchIdx) {
		int result = 1;
		SQLiteHelper DBHelper = new SQLiteHelper(mContext);
		SQLiteDatabase DB = DBHelper.getWritableDatabase();
		
		try {
			DB.beginTransaction();
			// Sets ori_end_date on every row of the group.
			DB.execSQL("UPDATE SCH_T SET ori_end_date = ? WHERE sch_idx = "+ mSchIdx +"",
					new Object[] { String.valueOf(mEventOriEndDate) });
			DB.setTransactionSuccessful();
		} catch (SQLException ee) {
			Log.d("myLog", "-->" + ee.getMessage() );
			result = -1;
		} finally {
			if(DB != null && DB.isOpen()) {
				if( DB.isDbLockedByCurrentThread() ) {
					DB.endTransaction();
				}
			}
		}
		if(DB != null) {
			DB.close();
		}
		
		DBHelper.close();
		
		return result;
	}
	
	/**
	 * dbs sync
	 */
	public int updateOriEventGroupInfoAll(String mEventOriEndDate, int mSchIdx) {
		int result = 1;
		SQLiteHelper DBHelper = new SQLiteHelper(mContext);
		SQLiteDatabase DB = DBHelper.getWritableDatabase();
		
		try {
			DB.beginTransaction();
			// Like updateOriEventGroupInfo, but leaves out rows whose data4 is 'N' or NULL.
			DB.execSQL("UPDATE SCH_T SET ori_end_date = ? WHERE data4 <> 'N' AND sch_idx = "+ mSchIdx +"",
					new Object[] { String.valueOf(mEventOriEndDate) });
			DB.setTransactionSuccessful();
		} catch (SQLException ee) {
			Log.d("myLog", "-->" + ee.getMessage() );
			result = -1;
		} finally {
			if(DB != null && DB.isOpen()) {
				if( DB.isDbLockedByCurrentThread() ) {
					DB.endTransaction();
				}
			}
		}
		if(DB != null) {
			DB.close();
		}
		
		DBHelper.close();
		
		return result;
	}

	/**
	 * 구글 캘린더용
	 */
	public int updateGoogleCalendarMemo(int localIdx, int mMemoIdx, String mSchTagStr, int mCalNotiYn, int mLocationYn, int mPhotoYn, int mLinkYn, int mCheckBoxYn,
			int mCheckBoxAll, String mEventOriDate, String mEventRepeatWeek, String mEventRepeatFlag, String mEventRepeatStop, String aProviderId) {
		int result = 1;
		SQLiteHelper DBHelper = new SQLiteHelper(mContext);
		SQLiteDatabase DB = DBHelper.getWritableDatabase();
		
		try {
			DB.beginTransaction();
			// Placeholders bind in order: memo_add gets mSchTagStr, data5 the original date, data6
			// the repeat week, data4 the repeat flag, sch_comment the trimmed repeat stop, and
			// data7 the provider id. A data4 of 'N' is what the later sync reads select on. The
			// int flags go into the SQL as digits.
			DB.execSQL("UPDATE SCH_T SET memo_idx = "+ mMemoIdx +", memo_add = ?, cal_noti_yn = "+ mCalNotiYn +", location_yn = "+ mLocationYn +", photo_yn = "+ mPhotoYn +", link_yn = "+ mLinkYn +", checkbox_yn = "+ mCheckBoxYn +", check_yn = "+ mCheckBoxAll +", data5 = ?, data6 = ?, data4 = ?, sch_comment = ?, data7 = ?  WHERE idx = "+ localIdx +"",
					new Object[] { String.valueOf(mSchTagStr), String.valueOf(mEventOriDate), String.valueOf(mEventRepeatWeek), String.valueOf(mEventRepeatFlag), CommonUtil.nvl(mEventRepeatStop).trim(), String.valueOf(aProviderId) });
			
			DB.setTransactionSuccessful();
		} catch (SQLException ee) {
			Log.d("myLog", "-->" + ee.getMessage() );
			result = -1;
		} finally {
			if(DB != null && DB.isOpen()) {
				if( DB.isDbLockedByCurrentThread() ) {
					DB.endTransaction();
				}
			}
		}
		if(DB != null) {
			DB.close();
		}
		DBHelper.close();
		
		return result;
	}
	
	/**
	 * dbs sync
	 */
	public CalendarItem getSycnInsertInfo(int mSchIdx) {
		// Null when the group has no rows or when the query fails.
		CalendarItem item = null;
		
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
	        // Takes the lowest-idx row of the group. content is NULL when memo_idx matches no
	        // MEMO_T row.
	        String sql = "SELECT sch_idx, title, ori_start_date, ori_end_date, event_s_time, event_e_time, event_flag, sch_comment, event_week, data1, data2, data3, (SELECT content FROM MEMO_T WHERE idx = memo_idx) AS 'content', data10  FROM SCH_T WHERE sch_idx = "+ mSchIdx +" ORDER BY idx ASC  LIMIT 1";

			Cursor cur = DB.rawQuery(sql, null);
	        while (cur.moveToNext()) {
	        	item = new CalendarItem();
	        	item.schIdx = cur.getInt(0);
	        	item.title = cur.getString(1);	    	
	        	item.oriEventStartDate = cur.getString(2);
	        	item.oriEventEndDate = cur.getString(3);
	        	item.eventStartTime = cur.getString(4);
	        	item.eventEndTime = cur.getString(5);
	        	item.eventFlag = cur.getString(6);
	        	item.comment = cur.getString(7);
	        	item.eventWeek = cur.getString(8);
	        	item.data1 = cur.getString(9);
	        	item.data2 = cur.getString(10);
	        	item.data3 = cur.getString(11);
	        	item.memo = cur.getString(12);
	        	item.data10 = cur.getString(13);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
		}
		return item;
	}
	
	/**
	 * dbs sync
	 */
	public ArrayList<CalendarItem> getSycnInsertAllInfo() {
		ArrayList<CalendarItem> mList = new ArrayList<CalendarItem>();
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
			// Only rows whose data4 is 'N' are read. The outer select adds nothing beyond the idx
			// ordering.
			String mday ="SELECT idx, sch_idx, title, ori_start_date, ori_end_date, event_s_time, event_e_time, event_flag, sch_comment, event_week, data1, data2, data3, start_date, content  FROM( SELECT idx, sch_idx, title, ori_start_date, ori_end_date, event_s_time, event_e_time, event_flag, sch_comment, event_week, data1, data2, data3, start_date, (SELECT content FROM MEMO_T WHERE idx = memo_idx) AS 'content' FROM SCH_T WHERE data4 = 'N' ) AS A  ORDER BY idx ASC ";

			Cursor cur = DB.rawQuery(mday, null);
	        while (cur.moveToNext()) {
	        	CalendarItem item = new CalendarItem();
	        	item.idx = cur.getInt(0);
	        	item.schIdx = cur.getInt(1);
	        	item.title = cur.getString(2);	    	
	        	item.oriEventStartDate = cur.getString(3);
	        	item.oriEventEndDate = cur.getString(4);
	        	item.eventStartTime = cur.getString(5);
	        	item.eventEndTime = cur.getString(6);
	        	item.eventFlag = cur.getString(7);
	        	item.comment = cur.getString(8);
	        	item.eventWeek = cur.getString(9);
	        	item.data1 = cur.getString(10);
	        	item.data2 = cur.getString(11);
	        	item.data3 = cur.getString(12);
	        	item.eventStartDate = cur.getString(13);
	        	item.memo = cur.getString(14);
	        	mList.add(item);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
		}
		return mList;
	}
	
	/**
	 * dbs sync
	 */
	public ArrayList<CalendarItem> getSycnInsertAllTimeInfo() {
		ArrayList<CalendarItem> mList = new ArrayList<CalendarItem>();
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
			// Returns the same rows as getSycnInsertAllInfo without the memo lookup, so memo is
			// left unset on each item.
			String mday ="SELECT idx, sch_idx, title, ori_start_date, ori_end_date, event_s_time, event_e_time, event_flag, sch_comment, event_week, data1, data2, data3, start_date  FROM( SELECT idx, sch_idx, title, ori_start_date, ori_end_date, event_s_time, event_e_time, event_flag, sch_comment, event_week, data1, data2, data3, start_date FROM SCH_T WHERE data4 = 'N' ) AS A ORDER BY idx ASC ";

			Cursor cur = DB.rawQuery(mday, null);
	        while (cur.moveToNext()) {
	        	CalendarItem item = new CalendarItem();
	        	item.idx = cur.getInt(0);
	        	item.schIdx = cur.getInt(1);
	        	item.title = cur.getString(2);	    	
	        	item.oriEventStartDate = cur.getString(3);
	        	item.oriEventEndDate = cur.getString(4);
	        	item.eventStartTime = cur.getString(5);
	        	item.eventEndTime = cur.getString(6);
	        	item.eventFlag = cur.getString(7);
	        	item.comment = cur.getString(8);
	        	item.eventWeek = cur.getString(9);
	        	item.data1 = cur.getString(10);
	        	item.data2 = cur.getString(11);
	        	item.data3 = cur.getString(12);
	        	item.eventStartDate = cur.getString(13);
	        	mList.add(item);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
		}
		return mList;
	}
	
	/**
	 * dbs sync
	 */
	public ArrayList<CalendarItem> getSycnAllInfo() {
		ArrayList<CalendarItem> mList = new ArrayList<CalendarItem>();
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
			// Excludes both SQL NULL and the text 'null' that String.valueOf writes for a null
			// argument. There is no ORDER BY, so row order is not fixed.
			String mday ="SELECT idx, sch_idx, data1, data2, data3 FROM SCH_T WHERE data3 is not null AND data3 <> 'null' AND data4 = 'N' ";

			Cursor cur = DB.rawQuery(mday, null);
	        while (cur.moveToNext()) {
	        	CalendarItem item = new CalendarItem();
	        	item.idx = cur.getInt(0);
	        	item.schIdx = cur.getInt(1);
	        	item.data1 = cur.getString(2);	    	
	        	item.data2 = cur.getString(3);
	        	item.data3 = cur.getString(4);
	        	mList.add(item);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
		}
		return mList;
	}
	
	/**
	 * dbs sync (동기화)
	 */
	public ArrayList<CalendarItem> getSycnInsertInfoArr(int mSchIdx) {
		ArrayList<CalendarItem> mList = new ArrayList<CalendarItem>();
		
		try {
			SQLiteHelper DBHelper = new SQLiteHelper( mContext );
			SQLiteDatabase DB = DBHelper.getReadableDatabase();
			
	        // Only idx, start_date and data3 are filled. Other fields keep their CalendarItem
	        // defaults.
	        String sql = "SELECT idx, start_date, data3 FROM SCH_T WHERE sch_idx = "+ mSchIdx +" ORDER BY idx ASC";

			Cursor cur = DB.rawQuery(sql, null);
	        while (cur.moveToNext()) {
	        	CalendarItem item = new CalendarItem();
	        	item.idx = cur.getInt(0);
	        	item.eventStartDate = cur.getString(1);
	        	item.data3 = cur.getString(2);
	        	mList.add(item);
	        }
			DB.close();
			cur.close();
			DBHelper.close();
		}
		catch (Exception e)
		{
			Log.d("myLog", "-->" + e.getMessage() );
		}
		return mList;
	}
	
}
