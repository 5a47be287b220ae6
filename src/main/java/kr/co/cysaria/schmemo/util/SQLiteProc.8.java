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
import kr.co.cysaria.schmemo.model.TagItem;

/**
 * Each method opens its own SQLiteHelper and database with mContext and closes both before
 * returning, so no connection is held between calls. Failures are logged under "myLog" and turned
 * into null, 0, -1 or a partial list instead of being thrown.
 */
public class SQLiteProc {
	private Context mContext;

	// 동기화 일정 조회 (data2 기준, 시작일이 가장 빠른 1건)
	public CalendarItem getSyncSchItem(String str) {
		CalendarItem rItem = null;

		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();

			String strQuery = "";
			strQuery += "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, ";
			strQuery += "event_s_time, event_e_time, event_week, repeat_yn, start_date, end_date, event_flag, ";
			strQuery += "s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, ";
			strQuery += "e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, ";
			strQuery += "b_alarm_yn, b_alarm_type, b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, ";
			strQuery += "sction_start_date, reg_date, memo_idx, ";
			strQuery += "ori_start_date, ori_end_date, ";
			strQuery += "tag_text_color, ";
			strQuery += "check_yn, data1, data2 ";
			// data1 <> '' also drops rows where data1 is NULL, because a comparison with NULL is
			// never true.
			strQuery += "FROM SCH_T WHERE data1 <> '' AND data2 = ? ";
			strQuery += "ORDER BY start_date ASC LIMIT 1";

			// String.valueOf turns a null argument into the text "null", so a null str matches
			// only rows that store that literal.
			Cursor cursor = database.rawQuery(strQuery, new String[] { String.valueOf(str) });

			// With LIMIT 1 this loop runs at most once. rItem stays null when nothing matches or
			// the query throws.
			while (cursor.moveToNext()) {
				rItem = new CalendarItem();

				// These indexes follow the SELECT column order above. Adding or moving a column
				// shifts every index after it.
				rItem.idx = cursor.getInt(0);
				rItem.schIdx = cursor.getInt(1);
				rItem.title = cursor.getString(2);
				rItem.memoAdd = cursor.getString(3);
				rItem.tagIdx = cursor.getInt(4);
				rItem.tag = cursor.getString(5);
				rItem.tagColor = cursor.getString(6);
				rItem.eventStartTime = cursor.getString(7);
				rItem.eventEndTime = cursor.getString(8);
				rItem.eventWeek = cursor.getString(9);
				rItem.repeat_yn = cursor.getInt(10);
				rItem.eventStartDate = cursor.getString(11);
				rItem.eventEndDate = cursor.getString(12);
				rItem.eventFlag = cursor.getString(13);
				rItem.startAlarmYn = cursor.getInt(14);
				rItem.startAlarmRepeatYn = cursor.getInt(15);
				rItem.startAlarmRepeatMinute = cursor.getInt(16);
				rItem.startAlarmRepeatCount = cursor.getInt(17);
				rItem.startAlarmBefore = cursor.getInt(18);
				rItem.endAlarmYn = cursor.getInt(19);
				rItem.endAlarmRepeatYn = cursor.getInt(20);
				rItem.endAlarmRepeatMinute = cursor.getInt(21);
				rItem.endAlarmRepeatCount = cursor.getInt(22);
				rItem.endAlarmBefore = cursor.getInt(23);
				rItem.beforeAlarmYn = cursor.getInt(24);
				rItem.beforeAlarmType = cursor.getInt(25);
				rItem.beforeAlarmTime = cursor.getString(26);
				rItem.calNotiYn = cursor.getInt(27);
				rItem.locationYn = cursor.getInt(28);
				rItem.photoYn = cursor.getInt(29);
				rItem.linkYn = cursor.getInt(30);
				rItem.checkboxYn = cursor.getInt(31);
				rItem.comment = cursor.getString(32);
				rItem.sectionStartDate = cursor.getString(33);
				rItem.regDate = cursor.getString(34);
				rItem.memoIdx = cursor.getInt(35);
				rItem.oriEventStartDate = cursor.getString(36);
				rItem.oriEventEndDate = cursor.getString(37);
				rItem.tagTextColor = cursor.getString(38);
				rItem.checkYn = cursor.getInt(39);
				rItem.data1 = cursor.getString(40);
				rItem.data2 = cursor.getString(41);
			}

			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return rItem;
	}

	// 동기화 일정 중 가장 늦은 원본 종료일 조회
	public CalendarItem getSyncLastEndDate(String str) {
		CalendarItem rItem = null;

		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();

			String strQuery = "";
			strQuery += "SELECT ori_end_date ";
			strQuery += "FROM SCH_T WHERE data1 <> '' AND data2 = ? ";
			// Dates are compared as text, so DESC picks the latest date only when the stored
			// format sorts lexically. The <> '' filter also drops NULL dates.
			strQuery += "AND ori_end_date <> '' ORDER BY ori_end_date DESC LIMIT 1";

			Cursor cursor = database.rawQuery(strQuery, new String[] { String.valueOf(str) });

			while (cursor.moveToNext()) {
				rItem = new CalendarItem();

				rItem.oriEventEndDate = cursor.getString(0);
			}

			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return rItem;
	}

	// 동기화 일정 업데이트
	public int setSyncSchUpdate(String data2, int schIdx, int tagIdx,String tag, String tagColor, String tagTextColor, String oriStartDate,String oriEndDate) {
		int returnValue = -1;

		SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
		SQLiteDatabase database = sqLiteHelper.getWritableDatabase();

		try {
			database.beginTransaction();

			String strSQL = "";
			strSQL = "UPDATE SCH_T SET sch_idx = " + schIdx + ", ";
			strSQL += "tag_idx = " + tagIdx + ", ";
			strSQL += "tag = ?, ";
			strSQL += "tag_color = ?, ";
			strSQL += "tag_text_color = ?, ";
			strSQL += "ori_start_date = ?, ";
			strSQL += "ori_end_date = ? ";
			// Every row sharing this data2 is updated, not just one.
			strSQL += "WHERE data2 = ?";
			database.execSQL(strSQL, new Object[] { String.valueOf(tag), String.valueOf(tagColor),
					String.valueOf(tagTextColor), String.valueOf(oriStartDate), String.valueOf(oriEndDate),
					String.valueOf(data2) });

			database.setTransactionSuccessful();
			// 1 means the statement ran, not that a row changed. execSQL reports no row count, so
			// a data2 that matches nothing still returns 1.
			returnValue = 1;
		} catch (SQLException e) {
			// Only SQLException is caught here; any other runtime exception reaches the caller
			// after the finally block.
			Log.d("myLog", "-->" + e.getMessage());
			returnValue = -1;
		} finally {
			// endTransaction without a prior setTransactionSuccessful rolls back, so a failed
			// update leaves SCH_T unchanged. The checks skip the call when no transaction is held
			// by this thread.
			if (database != null && database.isOpen()
					&& database.isDbLockedByCurrentThread())
				database.endTransaction();
		}

		if (database != null)
			database.close();

		sqLiteHelper.close();

		return returnValue;
	}

	// data1 기준 일정 수량 조회
	public int getCalendarSyncCount(String str){
		int rowCount=0;
		
		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();

			String strQuery = "";
			// COUNT always yields exactly one row, so rowCount becomes the match count. It stays 0
			// when the query throws.
			strQuery += "SELECT COUNT(idx) FROM SCH_T WHERE data1 = ? ";

			Cursor cursor = database.rawQuery(strQuery, new String[] { String.valueOf(str) });

			rowCount=0;
			while (cursor.moveToNext()) {
				rowCount=cursor.getInt(0);
			}

			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return rowCount;
	}

	// 기준 등록일 이후의 동기화 대상 로컬 일정 조회
	public ArrayList<CalendarItem> getLocalSycnData(String str) {
		ArrayList<CalendarItem> returnList = new ArrayList<CalendarItem>();

		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();

			String strQuery = "";
			strQuery += "SELECT B.sch_idx, B.title, B.ori_start_date, B.ori_end_date, ";
			strQuery += "B.event_s_time, B.event_e_time, B.event_flag, B.sch_comment, B.event_week, ";
			strQuery += "B.data2, B.data3, B.data4, ";
			// content is null when memo_idx has no matching MEMO_T row.
			strQuery += "(SELECT content FROM MEMO_T WHERE idx = B.memo_idx) AS 'content', ";
			// Unqualified, this resolves to B.data10 because A exposes only sch_idx.
			strQuery += "data10 ";
			// GROUP BY keeps each sch_idx once, so the join returns each target row at most once
			// even when many rows share it. The join matches the grouped sch_idx values against
			// B.idx, not B.sch_idx. reg_date is compared as text, so "after" holds only when the
			// stored format sorts lexically.
			strQuery += " FROM ( SELECT sch_idx FROM SCH_T WHERE data4 = 'N' AND reg_date > ? GROUP BY sch_idx )AS A";
			strQuery += " INNER JOIN SCH_T AS B ON A.sch_idx = B.idx AND B.data4 = 'N'" ;

			Cursor cursor = database.rawQuery(strQuery, new String[] { String.valueOf(str) });

			while (cursor.moveToNext()) {
				CalendarItem rItem = new CalendarItem();

				rItem.schIdx = cursor.getInt(0);
				rItem.title = cursor.getString(1);
				rItem.oriEventStartDate = cursor.getString(2);
				rItem.oriEventEndDate = cursor.getString(3);
				rItem.eventStartTime = cursor.getString(4);
				rItem.eventEndTime = cursor.getString(5);
				rItem.eventFlag = cursor.getString(6);
				rItem.comment = cursor.getString(7);
				rItem.eventWeek = cursor.getString(8);
				
				rItem.data2 = cursor.getString(9);
				rItem.data3 = cursor.getString(10);
				rItem.data4 = cursor.getString(11);
				rItem.memo = cursor.getString(12);
				rItem.data10 = cursor.getString(13);
				

				returnList.add(rItem);
			}

			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			// On failure the caller gets the rows read before the exception, with no error signal.
			Log.d("myLog", "-->" + e.getMessage());
		}

		return returnList;
	}

	// data3 기준 일정 상세 조회
	public CalendarItem getLocalSycnDataItem(String str) {
		CalendarItem rItem = null;

		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();

			String strQuery = "";
			strQuery += "SELECT sch_idx, title, ori_start_date, ori_end_date, ";
			strQuery += "event_s_time, event_e_time, event_flag, sch_comment, event_week, ";
			strQuery += "data2, data3, data4, ";
			strQuery += "(SELECT content FROM MEMO_T WHERE idx = memo_idx) AS 'content' ";
			strQuery += " FROM SCH_T WHERE data3 = ?";

			Cursor cursor = database.rawQuery(strQuery, new String[] { String.valueOf(str) });

			// If several rows share data3, the last row read wins.
			while (cursor.moveToNext()) {
				rItem = new CalendarItem();

				rItem.schIdx = cursor.getInt(0);
				rItem.title = cursor.getString(1);
				rItem.oriEventStartDate = cursor.getString(2);
				rItem.oriEventEndDate = cursor.getString(3);
				rItem.eventStartTime = cursor.getString(4);
				rItem.eventEndTime = cursor.getString(5);
				rItem.eventFlag = cursor.getString(6);
				rItem.comment = cursor.getString(7);
				rItem.eventWeek = cursor.getString(8);
				
				rItem.data2 = cursor.getString(9);
				rItem.data3 = cursor.getString(10);
				rItem.data4 = cursor.getString(11);
				rItem.memo = cursor.getString(12);
			}

			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return rItem;
	}

	// 로컬 일정 동기화 업데이트
	public int setLocalSyncSchUpdate(String data2, String data3, int schIdx) {
		int returnValue = -1;

		SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
		SQLiteDatabase database = sqLiteHelper.getWritableDatabase();

		try {
			database.beginTransaction();

			String strSQL = "";
			strSQL = "UPDATE SCH_T SET data2 = ?, ";
			strSQL += "data3 = ? ";
			// Updates every row sharing schIdx in one statement.
			strSQL += "WHERE sch_idx = " + schIdx;
			database.execSQL(strSQL, new Object[] { String.valueOf(data2), String.valueOf(data3) });

			database.setTransactionSuccessful();
			returnValue = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			returnValue = -1;
		} finally {
			if (database != null && database.isOpen()
					&& database.isDbLockedByCurrentThread())
				database.endTransaction();
		}

		if (database != null)
			database.close();

		sqLiteHelper.close();

		return returnValue;
	}

	// 일정 고유번호별 수량 조회 (동기화 중복 체크)
	public int setLocalSyncSchCount(int schIdx){
		int rowCount=0;
		
		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();

			String strQuery = "";
			// Counts every row with this sch_idx. A result above 0 means the id is already
			// present.
			strQuery += "SELECT COUNT(idx) FROM SCH_T WHERE sch_idx = " + schIdx;

			Cursor cursor = database.rawQuery(strQuery, null);

			rowCount=0;
			while (cursor.moveToNext()) {
				rowCount=cursor.getInt(0);
			}

			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return rowCount;
	}
	
	/**
	 * 동기화 플래그가 설정된 1단계 태그 조회
	 * @return 동기화 태그 (없으면 null)
	 */
	public TagItem getSyncTag(){
		TagItem rItem = null;
		
		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();
			
			String strQuery = "";
			strQuery += "SELECT idx, tag, color, text_color FROM TAG_T WHERE level = 1 AND data2 = 'Y' ";//동기화 태그 플래그 체크
			
			Cursor cursor = database.rawQuery(strQuery, null);
			
			// There is no LIMIT here, so if several level-1 tags have data2 = 'Y', the last row
			// read is returned.
			while (cursor.moveToNext()) {
				rItem = new TagItem();
				
				rItem.idx = cursor.getInt(0);
				rItem.tag = cursor.getString(1);
				rItem.color = cursor.getString(2);
				rItem.textColor = cursor.getString(3);
			}
			
			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		return rItem;
	}

	/**
	 * 가장 최근에 등록된 1단계 태그 조회
	 * @return 고유번호가 가장 큰 1단계 태그 (없으면 null)
	 */
	public TagItem getSyncTag_old(){
		TagItem rItem = null;
		
		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();
			
			String strQuery = "";
			strQuery += "SELECT idx, tag, color, text_color FROM TAG_T WHERE level = 1 ";
			strQuery += "ORDER BY idx DESC LIMIT 1 ";
			
			Cursor cursor = database.rawQuery(strQuery, null);
			
			while (cursor.moveToNext()) {
				rItem = new TagItem();
				
				rItem.idx = cursor.getInt(0);
				rItem.tag = cursor.getString(1);
				rItem.color = cursor.getString(2);
				rItem.textColor = cursor.getString(3);
			}
			
			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		return rItem;
	}
	
	/**
	 * 자동 백업 설정 가져오기
	 * @return 자동 백업 설정 값 (없으면 null)
	 */
	public SettingItem getAutoBackup(){
		SettingItem rItem = null;
		
		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();
			
			String strQuery = "";
			strQuery += "SELECT idx, data1, data2 FROM SETTING_T ";
			
			Cursor cursor = database.rawQuery(strQuery, null);
			
			// With several SETTING_T rows, the last one read is returned.
			while (cursor.moveToNext()) {
				rItem = new SettingItem();
				
				rItem.idx = cursor.getInt(0);
				rItem.data1 = cursor.getString(1);
				rItem.data2 = cursor.getString(2);
			}
			
			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		return rItem;
	}
	
	/**
	 * 자동 백업 설정 업데이트
	 * @param idx 설정 고유번호
	 * @param lastDate data1 에 저장할 값
	 * @param lastUseDate data2 에 저장할 값
	 * @return 업데이트 결과값 (성공 1, 실패 -1)
	 */
	public int setAutoBackupUpdate(int idx, String lastDate, String lastUseDate) {
		int returnValue = -1;
		SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
		SQLiteDatabase database = sqLiteHelper.getWritableDatabase();
		try {
			database.beginTransaction();
			
			String strSQL = "";
			strSQL = "UPDATE SETTING_T SET data1 = ?, ";
			strSQL += "data2 = ? ";
			// Only the row with this idx is changed; an idx with no row still returns 1.
			strSQL += "WHERE idx = " + idx;
			database.execSQL(strSQL, new Object[] { String.valueOf(lastDate), String.valueOf(lastUseDate) });
			
			database.setTransactionSuccessful();
			returnValue = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			returnValue = -1;
		} finally {
			if (database != null && database.isOpen()
					&& database.isDbLockedByCurrentThread())
				database.endTransaction();
		}
		
		if (database != null)
			database.close();
		
		sqLiteHelper.close();
		
		return returnValue;
	}
	
	/**
	 * 메모 검색
	 * @param keyword 검색 키워드 : 메모 제목 또는 data1
	 * @return 메모 리스트
	 */
	public ArrayList<MemoItem> getMemoSearchList(String keyword) {
		
		ArrayList<MemoItem> returnList = new ArrayList<MemoItem>();
		
		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();
			
			String idList = "";
			Cursor cursor;
			
			// SQLite LIKE ignores case for ASCII letters, and % or _ inside keyword act as
			// wildcards. An empty keyword matches every non-null title.
			cursor = database.rawQuery("SELECT idx FROM MEMO_T WHERE memo_yn = 1 AND title LIKE '%' || ? || '%'", new String[] { String.valueOf(keyword) });
			while (cursor.moveToNext()) {
				if(!idList.equals("")){
					idList += ",";
				}
				idList += cursor.getInt(0);
			}
			
			cursor = database.rawQuery("SELECT idx FROM MEMO_T WHERE memo_yn = 1 AND data1 LIKE '%' || ? || '%'", new String[] { String.valueOf(keyword) });
			while (cursor.moveToNext()) {
				if(!idList.equals("")){
					idList += ",";
				}
				idList += cursor.getInt(0);
			}

			String strQuery = "";
			strQuery += "SELECT idx, title, favorite_yn, tag_idx, tag, tag_color, text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, data2, data3 ";
			// An empty idList yields "idx IN()", which SQLite accepts as matching nothing, so the
			// result is then an empty list. A memo that matches on both title and data1 is listed
			// twice in idList, but IN still returns it only once.
			strQuery += "FROM MEMO_T WHERE memo_yn = 1 AND idx IN("+idList+") ORDER BY idx DESC";
			
			cursor = database.rawQuery(strQuery, null);
			
			while (cursor.moveToNext()) {
				MemoItem rItem = new MemoItem();
				
				rItem.idx = cursor.getInt(0);
				rItem.title = cursor.getString(1);
				rItem.favoriteYn = cursor.getInt(2);
				rItem.tagIdx = cursor.getInt(3);
				rItem.tag = cursor.getString(4);
				rItem.tagColor = cursor.getString(5);
				rItem.textColor = cursor.getString(6);
				rItem.bgColor = cursor.getString(7);
				rItem.capture = cursor.getString(8);
				rItem.tagTextColor = cursor.getString(9);
				rItem.regDate = cursor.getString(10);
				rItem.pTagIdx = cursor.getInt(11);
				rItem.data2 = cursor.getString(12);
				rItem.data3 = cursor.getString(13);
				
				returnList.add(rItem);
			}
			
			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return returnList;
	}
	
	/**
	 * 태그별 메모 검색
	 * @param keyword 검색 키워드 : 메모 제목 또는 data1
	 * @param tagIdx 선택한 태그 고유번호 (태그 또는 상위 태그)
	 * @return 메모 리스트
	 */
	public ArrayList<MemoItem> getMemoSearchListTag(String keyword, int tagIdx) {
		
		ArrayList<MemoItem> returnList = new ArrayList<MemoItem>();
		
		try {
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase database = sqLiteHelper.getReadableDatabase();
			
			String idList = "";
			Cursor cursor;
			
			// tagIdx matches either the memo's own tag or its parent tag, so memos under child
			// tags of a selected top tag are included. tagIdx is an int, so only digits and a sign
			// go into the query text.
			cursor = database.rawQuery("SELECT idx FROM MEMO_T WHERE memo_yn = 1 AND (tag_idx = "+tagIdx+" OR p_tag_idx = "+tagIdx+") AND title LIKE '%' || ? || '%'", new String[] { String.valueOf(keyword) });
			while (cursor.moveToNext()) {
				if(!idList.equals("")){
					idList += ",";
				}
				idList += cursor.getInt(0);
			}
			
			cursor = database.rawQuery("SELECT idx FROM MEMO_T WHERE memo_yn = 1 AND (tag_idx = "+tagIdx+" OR p_tag_idx = "+tagIdx+") AND data1 LIKE '%' || ? || '%'", new String[] { String.valueOf(keyword) });
			while (cursor.moveToNext()) {
				if(!idList.equals("")){
					idList += ",";
				}
				idList += cursor.getInt(0);
			}
			
			String strQuery = "";
			strQuery += "SELECT idx, title, favorite_yn, tag_idx, tag, tag_color, text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, data2, data3 ";
			// As in getMemoSearchList, an empty idList gives an empty result, and ids added by
			// both queries come back once.
			strQuery += "FROM MEMO_T WHERE memo_yn = 1 AND idx IN("+idList+") ORDER BY idx DESC";
			
			cursor = database.rawQuery(strQuery, null);
			
			while (cursor.moveToNext()) {
				MemoItem rItem = new MemoItem();
				
				rItem.idx = cursor.getInt(0);
				rItem.title = cursor.getString(1);
				rItem.favoriteYn = cursor.getInt(2);
				rItem.tagIdx = cursor.getInt(3);
				rItem.tag = cursor.getString(4);
				rItem.tagColor = cursor.getString(5);
				rItem.textColor = cursor.getString(6);
				rItem.bgColor = cursor.getString(7);
				rItem.capture = cursor.getString(8);
				rItem.tagTextColor = cursor.getString(9);
				rItem.regDate = cursor.getString(10);
				rItem.pTagIdx = cursor.getInt(11);
				rItem.data2 = cursor.getString(12);
				rItem.data3 = cursor.getString(13);
				
				returnList.add(rItem);
			}
			
			database.close();
			cursor.close();
			sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return returnList;
	}
	
}
