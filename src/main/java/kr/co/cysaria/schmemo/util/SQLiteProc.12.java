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
 * Each method builds its own SQLiteHelper from mContext, opens the database, and closes it before
 * returning, so no connection is kept between calls. Read methods catch every exception and return
 * their default instead: null, an empty list or 0.
 */
public class SQLiteProc {

	private Context mContext;

	// 네비 데이터 동기화 - 일정
	// 일정 데이터 가져오기 (SCH_T)
	public CalendarItem getSchSyncItem(int sch_idx) {

		// 객체생성
		CalendarItem calendarItem = null;
		CalendarItem item = null;

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT sch_idx, title, ori_start_date, ori_end_date, event_s_time, event_e_time, event_flag, sch_comment, event_week, data2, data3, data4, (SELECT content FROM MEMO_T WHERE idx = memo_idx) AS 'content' " +
					" FROM SCH_T WHERE idx = " + sch_idx;
			// The argument is matched against column idx. The sch_idx column is only read back
			// into item.schIdx.
			cursor = db.rawQuery(sql, null);

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				item = new CalendarItem();
				item.schIdx = cursor.getInt(0);
				item.title = cursor.getString(1);
				item.oriEventStartDate = cursor.getString(2);
				item.oriEventEndDate = cursor.getString(3);
				item.eventStartTime = cursor.getString(4);
				item.eventEndTime = cursor.getString(5);
				item.eventFlag = cursor.getString(6);	// 양력,음력 값
				item.comment = cursor.getString(7);
				item.eventWeek = cursor.getString(8);
				item.data2 = cursor.getString(9);
				item.data3 = cursor.getString(10);
				item.data4 = cursor.getString(11);
				// The subquery gives NULL when no MEMO_T row has idx equal to this row's memo_idx,
				// so memo can be null while the rest is filled.
				item.memo = cursor.getString(12);

				// If several rows match, the last row read is kept.
				calendarItem = item;
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		// null means no matching row or a failed query. Callers cannot tell the two apart.
		return calendarItem;
	}

	//	삭제된 데이터 idx 배열
	public ArrayList<MultiItem> getNaviDeleteArr(String lastSync) {

		// 객체생성
		ArrayList<MultiItem> resultArr = new ArrayList<MultiItem>();

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT data3 FROM TABLE_2 " +
					" WHERE data1 = 'NAVI_SYNC' " +
					" AND data2 = 'DELETE' " +
					" AND data4 > ?";
			// The filter is strict: a row whose data4 equals lastSync is left out. The value is
			// bound as text, so with text values SQLite compares character by character; "9" >
			// "10" is true. lastSync must use the same format as data4 for the order to hold. A
			// null lastSync makes the bind throw IllegalArgumentException, and the result is an
			// empty list.
			cursor = db.rawQuery(sql, new String[]{lastSync});

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				MultiItem item = new MultiItem();
				item.data3 = cursor.getString(0);

				resultArr.add(item);
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		// An empty list can mean either no changes or a failed query.
		return resultArr;
	}

	//	수정된 데이터 idx 배열
	public ArrayList<MultiItem> getNaviUpdateArr(String lastSync) {

		// 객체생성
		ArrayList<MultiItem> resultArr = new ArrayList<MultiItem>();

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT data3 FROM TABLE_2 " +
					" WHERE data1 = 'NAVI_SYNC' " +
					" AND data2 = 'UPDATE' " +
					" AND data4 > ?";
			// Same strict data4 > lastSync rule as getNaviDeleteArr; only the data2 value 'UPDATE'
			// differs.
			cursor = db.rawQuery(sql, new String[]{lastSync});

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				MultiItem item = new MultiItem();
				item.data3 = cursor.getString(0);

				resultArr.add(item);
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return resultArr;
	}

	//	수정된 메모 데이터 idx 배열
	public ArrayList<MultiItem> getNaviMemoUpdateArr(String lastSync) {

		// 객체생성
		ArrayList<MultiItem> resultArr = new ArrayList<MultiItem>();

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT data3 FROM TABLE_2 " +
					" WHERE data1 = 'NAVI_SYNC' " +
					" AND data2 = 'MEMO_UPDATE' " +
					" AND data4 > ?";
			// Same strict data4 > lastSync rule as getNaviDeleteArr, with data2 = 'MEMO_UPDATE'.
			cursor = db.rawQuery(sql, new String[]{lastSync});

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				MultiItem item = new MultiItem();
				item.data3 = cursor.getString(0);

				resultArr.add(item);
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return resultArr;
	}

	//	구글 행사 이벤트 ID 배열
	public ArrayList<CalendarItem> getUpdateEventIdArr(String idx) {

		// 객체생성
		ArrayList<CalendarItem> resultArr = new ArrayList<CalendarItem>();

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT data3 FROM SCH_T WHERE data3 <> '' AND sch_idx = " + idx;
			// data3 <> '' also drops rows where data3 is NULL, because a NULL comparison is never
			// true. idx goes into the SQL text, so a non-numeric value makes the query fail and an
			// empty list is returned.
			cursor = db.rawQuery(sql, null);

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				CalendarItem item = new CalendarItem();
				item.data3 = cursor.getString(0);

				resultArr.add(item);
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return resultArr;
	}

	//	이전 네비게이션 동기화 기록 삭제
	public int deleteSyncInfo() {

		// 데이터 넣기 (result : 1 성공, -1 fail)
		int result = 0;

		// helper를 통해서 sqllite 데이터 베이스로 접속
		SQLiteHelper helper = null;
		SQLiteDatabase db = null;
		String sql = "";

		try {
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getWritableDatabase();
			// 트랜잭션 시작
			db.beginTransaction();

			// delete query
			sql = "DELETE FROM TABLE_2 WHERE data1 = 'NAVI_SYNC' ";
			// Removes every NAVI_SYNC row whatever its data2 is, so the DELETE, UPDATE and
			// MEMO_UPDATE lists above all become empty.
			db.execSQL(sql);

			// commit
			db.setTransactionSuccessful();
			// 트랜젝션 종료
			db.endTransaction();

			// db닫음
			db.close();
			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

			// The result is 1 even when no row matched. Only an exception gives -1, so the initial
			// 0 is never returned.
			result = 1;

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}

	//	네비 일정 삭제
	public int deleteSyncSch(int idx) {

		// 데이터 넣기 (result : 1 성공, -1 fail)
		int result = 0;

		// helper를 통해서 sqllite 데이터 베이스로 접속
		SQLiteHelper helper = null;
		SQLiteDatabase db = null;
		String sql = "";

		try {
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getWritableDatabase();
			// 트랜잭션 시작
			db.beginTransaction();

			// delete query
			sql = "DELETE FROM SCH_T WHERE idx = " + idx;
			db.execSQL(sql);

			// commit
			db.setTransactionSuccessful();
			// 트랜젝션 종료
			db.endTransaction();

			// db닫음
			db.close();
			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

			result = 1;

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}

	//	이전 동기화된 행사일정 삭제
	public int deleteSyncLocalSch(String eventDate, String eventInfo) {

		// 데이터 넣기 (result : 1 성공, -1 fail)
		int result = 0;

		// helper를 통해서 sqllite 데이터 베이스로 접속
		SQLiteHelper helper = null;
		SQLiteDatabase db = null;
		String sql = "";

		try {
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getWritableDatabase();
			// 트랜잭션 시작
			db.beginTransaction();

			// delete query
			sql = "DELETE FROM SCH_T WHERE start_date = ? AND data2 like ?";
			// The pattern is eventInfo followed by '%', so data2 only needs to start with
			// eventInfo. A '%' or '_' inside eventInfo acts as a wildcard, and a null eventInfo
			// becomes the text "null%". A null eventDate binds as NULL, matches nothing, and the
			// method still returns 1.
			db.execSQL(sql, new Object[]{eventDate, eventInfo + "%"});

			// commit
			db.setTransactionSuccessful();
			// 트랜젝션 종료
			db.endTransaction();

			// db닫음
			db.close();
			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

			result = 1;

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}

	//	로컬에서 삭제한 일정 날짜 가져오기
	public CalendarItem getLocalDeleteItem(int schIdx) {

		// 객체생성
		CalendarItem calendarItem = null;
		CalendarItem item = null;

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT start_date, data2 FROM SCH_T WHERE idx = " + schIdx;

			cursor = db.rawQuery(sql, null);

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				item = new CalendarItem();
				// Reads start_date, not ori_start_date as getSchSyncItem does.
				item.eventStartDate = cursor.getString(0);
				item.data2 = cursor.getString(1);

				calendarItem = item;
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		// null when no row has this idx or the query fails.
		return calendarItem;
	}
	// 네비 데이터 동기화 - 일정

	// 구글 캘린더 연동 기능
	// 구글 캘린더 이벤트 Arr 가져오기
	public ArrayList<CalendarItem> getGoogleEventArr() {

		// 객체생성
		ArrayList<CalendarItem> resultArr = new ArrayList<CalendarItem>();

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT idx, data3 FROM SCH_T WHERE data4 <> 'N' ";
			// data4 <> 'N' excludes rows whose data4 is NULL as well as those equal to 'N'.
			cursor = db.rawQuery(sql, null);

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				CalendarItem item = new CalendarItem();
				item.idx = cursor.getInt(0);
				item.data3 = cursor.getString(1);

				resultArr.add(item);
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return resultArr;
	}
	// 구글 캘린더 연동 기능

	// 네비 운행중 데이터 수정 기능
	// 네비 차량 lock 정보 가져오기
	public MultiItem getLockInfo() {

		// 객체생성
		MultiItem multiItem = null;
		MultiItem item = null;

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT data3, data4 FROM TABLE_2 WHERE data1 = 'NAVI_LOCK' AND data2 = 'LOCK_INFO' ";
			cursor = db.rawQuery(sql, null);

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				item = new MultiItem();
				item.data3 = cursor.getString(0);
				item.data4 = cursor.getString(1);

				// Only the last NAVI_LOCK/LOCK_INFO row is kept. null if none exists.
				multiItem = item;
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return multiItem;
	}

	//	네비 차량 lock 업데이트
	public int setLockUpdate(String data3, String data4) {

		// 데이터 넣기 (result : 1 성공, -1 fail)
		int result = -1;

		// helper를 통해서 sqllite 데이터 베이스로 접속
		SQLiteHelper helper = new SQLiteHelper(mContext);

		// db를 가져옴(읽기+쓰기)
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "";

		// The helper and database are opened outside the try. A failure to open reaches the
		// caller, and only SQLException is caught below.
		try {

			// 트랜잭션 시작
			db.beginTransaction();

			//	네비차 Lock 업데이트
			sql = "UPDATE TABLE_2 SET data3 = ?, data4 = ?" +
					" WHERE data1 = 'NAVI_LOCK' AND data2 = 'LOCK_INFO' ";

			// This only changes an existing LOCK_INFO row. If none exists, nothing is written and
			// result is still 1.
			db.execSQL(sql, new Object[]{data3, data4});

			// commit
			db.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
		} finally {
			// 트랜젝션 종료
			if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
				// When execSQL throws, setTransactionSuccessful is skipped, so this endTransaction
				// rolls the update back and result stays -1.
				db.endTransaction();
			}
		}

		if (db != null) {
			// db를 닫아줌(끊음)
			db.close();
		}

		// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
		helper.close();

		return result;
	}

	//	네비 lock 해제
	public int deleteLockInfo() {

		// 데이터 넣기 (result : 1 성공, -1 fail)
		int result = 0;

		// helper를 통해서 sqllite 데이터 베이스로 접속
		SQLiteHelper helper = null;
		SQLiteDatabase db = null;
		String sql = "";

		try {
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getWritableDatabase();
			// 트랜잭션 시작
			db.beginTransaction();

			// delete query
			sql = "DELETE FROM TABLE_2 WHERE data1 = 'NAVI_LOCK' AND data2 = 'LOCK_INFO' ";
			// Deleting the row means getLockInfo returns null afterwards, and setLockUpdate then
			// writes nothing until a LOCK_INFO row exists again.
			db.execSQL(sql);

			// commit
			db.setTransactionSuccessful();
			// 트랜젝션 종료
			db.endTransaction();

			// db닫음
			db.close();
			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

			result = 1;

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}
	// 네비 운행중 데이터 수정 기능

	// 위젯 dot 앱콜 기능
	// 위젯 dot 정보 가져오기
	public MultiItem getWidgetDotAppCall() {

		// 객체생성
		MultiItem multiItem = null;
		MultiItem item = null;

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT data3 FROM TABLE_2 WHERE data1 = 'WIDGET_APP_CALL' AND data2 = 'WIDGET_DOT' ";
			cursor = db.rawQuery(sql, null);

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				item = new MultiItem();
				item.data3 = cursor.getString(0);

				// The last matching row wins. null if there is no WIDGET_APP_CALL/WIDGET_DOT row.
				multiItem = item;
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return multiItem;
	}

	//	위젯 dot 앱콜 업데이트
	public int setWidgetDotAppCall(String api_level) {

		// 데이터 넣기 (result : 1 성공, -1 fail)
		int result = -1;

		// helper를 통해서 sqllite 데이터 베이스로 접속
		SQLiteHelper helper = new SQLiteHelper(mContext);

		// db를 가져옴(읽기+쓰기)
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "";

		try {

			// 트랜잭션 시작
			db.beginTransaction();

			//	위젯 dot 업데이트
			sql = "UPDATE TABLE_2 SET data3 = ?" +
					" WHERE data1 = 'WIDGET_APP_CALL' AND data2 = 'WIDGET_DOT' ";

			// Update only: with no WIDGET_DOT row, api_level is not stored and result is still 1.
			db.execSQL(sql, new Object[]{api_level});

			// commit
			db.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
		} finally {
			// 트랜젝션 종료
			if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
				db.endTransaction();
			}
		}

		if (db != null) {
			// db를 닫아줌(끊음)
			db.close();
		}

		// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
		helper.close();

		return result;
	}
	// 위젯 dot 앱콜 기능

	// 메모알림기능
	//	특정 메모 알림노출 유무 가져오기
	public int getStatusBarNotiUse(String pack_name) {

		// 객체생성
		int idx = 0;

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT idx FROM TABLE_2 WHERE data1 = 'MEMO_NOTI' AND data2 = 'MEMO_DETAIL' AND data4 = ? ";
			// pack_name is compared with data4, the same column setStatusBarNotiUpdate uses as its
			// key.
			cursor = db.rawQuery(sql, new String[]{pack_name});

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				idx = cursor.getInt(0);
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		// Returns the idx of the last matching row. 0 means no row or a failed query, and so does
		// a row whose idx is 0.
		return idx;
	}

	//	메모 알림 삭제
	public int deleteStatusBarNoti(int idx) {

		// 데이터 넣기 (result : 1 성공, -1 fail)
		int result = 0;

		// helper를 통해서 sqllite 데이터 베이스로 접속
		SQLiteHelper helper = null;
		SQLiteDatabase db = null;
		String sql = "";

		try {
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getWritableDatabase();
			// 트랜잭션 시작
			db.beginTransaction();

			// delete query
			sql = "DELETE FROM TABLE_2 WHERE data1 = 'MEMO_NOTI' AND data2 = 'MEMO_DETAIL' AND idx = " + idx;
			// The data1/data2 filter keeps an idx from another category from being deleted here.
			db.execSQL(sql);

			// commit
			db.setTransactionSuccessful();
			// 트랜젝션 종료
			db.endTransaction();

			// db닫음
			db.close();
			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

			result = 1;

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}

	//	메모 알림 Arr 가져오기
	public ArrayList<MultiItem> getStatusBarMemoList() {

		// 객체생성
		ArrayList<MultiItem> resultArr = new ArrayList<MultiItem>();

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 FROM TABLE_2 WHERE data1 = 'MEMO_NOTI' AND data2 = 'MEMO_DETAIL' ORDER BY idx ASC ";
			// The cursor column order (idx, then data1 to data10) is what the getter indexes 0 to
			// 10 below rely on. Rows come in ascending idx.
			cursor = db.rawQuery(sql, null);

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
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

				resultArr.add(item);
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return resultArr;
	}

	//	메모 알림 등록 개수
	public int getStatusBarNotiCount() {

		// 객체생성
		int count = 0;

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT COUNT(*) FROM TABLE_2 WHERE data1 = 'MEMO_NOTI' AND data2 = 'MEMO_DETAIL' ";
			cursor = db.rawQuery(sql, null);

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// COUNT(*) always gives exactly one row, so this runs once. count stays 0 only on
				// failure or when there are no rows.
				count = cursor.getInt(0);
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return count;
	}

	//	유저 노티 개수
	public int getStatusBarCustomNotiCount() {

		// 객체생성
		int count = 0;

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT COUNT(*) FROM TABLE_2 WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' AND (data12 = '0' OR data12 = '100') ";
			// Only rows whose data12 is the text '0' or '100' are counted. NULL or other values
			// are not.
			cursor = db.rawQuery(sql, null);

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				count = cursor.getInt(0);
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return count;
	}

	//	특정 메모 모든 정보 업데이트
	public int setStatusBarNotiUpdate(String statusBarNotiIdx, String subject, String content,
									  String use_yn, String memo_noti_user, String lyrics_reg, String memo_noti_tag, String json_data) {

		// 데이터 넣기 (result : 1 성공, -1 fail)
		int result = -1;

		// helper를 통해서 sqllite 데이터 베이스로 접속
		SQLiteHelper helper = new SQLiteHelper(mContext);

		// db를 가져옴(읽기+쓰기)
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "";

		try {

			// 트랜잭션 시작
			db.beginTransaction();

			// 해당 메모 업데이트
			sql = "UPDATE TABLE_2 " +
					"SET data3 = ?, data7 = ?, data8 = ?, data5 = ?, data6 = ?, data9 = ?, data10 = ?" +
					" WHERE data4 = ? AND data1 = 'MEMO_NOTI' AND data2 = 'MEMO_DETAIL' ";

			// Arguments bind in placeholder order, not column order: data3 = subject, data7 =
			// content, data8 = use_yn, data5 = memo_noti_user, data6 = lyrics_reg, data9 =
			// memo_noti_tag, data10 = json_data, and statusBarNotiIdx is matched against data4.
			// Reordering either list swaps stored columns.
			db.execSQL(sql, new Object[]{subject, content, use_yn, memo_noti_user, lyrics_reg, memo_noti_tag, json_data, statusBarNotiIdx});

			// commit
			db.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
		} finally {
			// 트랜젝션 종료
			if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
				db.endTransaction();
			}
		}

		if (db != null) {
			// db를 닫아줌(끊음)
			db.close();
		}

		// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
		helper.close();

		return result;
	}

	//	특정 메모 태그 정보 업데이트
	public int setStatusBarTagUpdate(String json_data, String statusBarNotiIdx) {

		// 데이터 넣기 (result : 1 성공, -1 fail)
		int result = -1;

		// helper를 통해서 sqllite 데이터 베이스로 접속
		SQLiteHelper helper = new SQLiteHelper(mContext);

		// db를 가져옴(읽기+쓰기)
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "";

		try {

			// 트랜잭션 시작
			db.beginTransaction();

			// 해당 메모 태그 업데이트
			sql = "UPDATE TABLE_2 SET data9 = ? WHERE data10 = ? AND data1 = 'MEMO_NOTI' AND data2 = 'MEMO_DETAIL' ";

			// The key is matched against data10, the column setStatusBarNotiUpdate fills from its
			// json_data argument, not against data4.
			db.execSQL(sql, new Object[]{json_data, statusBarNotiIdx});

			// commit
			db.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
		} finally {
			// 트랜젝션 종료
			if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
				db.endTransaction();
			}
		}

		if (db != null) {
			// db를 닫아줌(끊음)
			db.close();
		}

		// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
		helper.close();

		return result;
	}

	//	특정 유저 노티 태그 정보 업데이트
	public int setStatusBarCustomTagUpdate(String json_data, String statusBarNotiIdx) {

		// 데이터 넣기 (result : 1 성공, -1 fail)
		int result = -1;

		// helper를 통해서 sqllite 데이터 베이스로 접속
		SQLiteHelper helper = new SQLiteHelper(mContext);

		// db를 가져옴(읽기+쓰기)
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "";

		try {

			// 트랜잭션 시작
			db.beginTransaction();

			// 해당 유저 노티 태그 업데이트
			sql = "UPDATE TABLE_2 SET data9 = ? WHERE data10 = ? AND data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' ";

			// Same data10 key as setStatusBarTagUpdate, but limited to
			// NOTI_CUSTOM/NOTI_CUSTOM_ITEM rows. Returns 1 even if no row matched.
			db.execSQL(sql, new Object[]{json_data, statusBarNotiIdx});

			// commit
			db.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
		} finally {
			// 트랜젝션 종료
			if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
				db.endTransaction();
			}
		}

		if (db != null) {
			// db를 닫아줌(끊음)
			db.close();
		}

		// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
		helper.close();

		return result;
	}

	//	메모 어플 켜짐 유무
	public MultiItem getMemoNotiStatus() {

		// 객체생성
		MultiItem multiItem = null;
		MultiItem item = null;

		try {
			SQLiteHelper helper;
			SQLiteDatabase db;
			Cursor cursor;

			String sql = "";

			// 객체생성
			helper = new SQLiteHelper(mContext);

			// db를 가져옴(읽기+쓰기)
			db = helper.getReadableDatabase();

			// query를 날리고 결과를 catsor로 받음.
			sql = "SELECT data3 FROM TABLE_2 WHERE data1 = 'MEMO_NOTI_SETTING' AND data2 = 'MEMO_NOTI' ";
			cursor = db.rawQuery(sql, null);

			// Move Cursor till next not exists
			while (cursor.moveToNext()) {

				// 값 넣어주기
				item = new MultiItem();
				item.data3 = cursor.getString(0);

				// The last MEMO_NOTI_SETTING row wins. null if the setting row does not exist or
				// the query fails.
				multiItem = item;
			}

			// db닫음
			db.close();

			// cursor 닫음
			cursor.close();

			// db를 열어놓고 갯신할게 있으면 업데이트 해야하므로 업데이트 마치고 닫음.
			helper.close();

		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return multiItem;
	}

	// 메모알림기능
}
