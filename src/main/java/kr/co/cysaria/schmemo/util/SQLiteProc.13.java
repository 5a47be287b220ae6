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

/**
 * Each method opens its own SQLiteHelper and database, and closes them before returning, so no
 * connection is held between calls. Failures are logged and turned into a fallback return value
 * instead of being thrown.
 */
public class SQLiteProc {
    private Context mContext;

    public int setMemoNotiStatus(String val) {
		int resultCode = 1;
		
		SQLiteHelper sqliteHelper = new SQLiteHelper(mContext);
		SQLiteDatabase db=sqliteHelper.getWritableDatabase();
		
		try {
			db.beginTransaction();
			// String.valueOf on a null val yields the text "null", so null is stored as that word
			// and not as SQL NULL.
			db.execSQL("UPDATE TABLE_2 SET data3 = ? WHERE data1 = 'MEMO_NOTI_SETTING' AND data2 = 'MEMO_NOTI' ", new Object[] { String.valueOf(val) });	
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			resultCode = -1;
		} finally {
			if ( db != null && db.isOpen() ) {
				// endTransaction is only called while this thread still holds the transaction. If
				// setTransactionSuccessful was not reached, the update is rolled back.
				if ( db.isDbLockedByCurrentThread() ) {
					db.endTransaction();
				}
			}
		}
		
		if ( db != null ) {
			db.close();
		}
		sqliteHelper.close();
		
		// 1 on success, -1 when the UPDATE throws an SQLException. A statement that matches no row
		// still returns 1.
		return resultCode;
	}
    
    // 검색
 	public ArrayList<CalendarItem> getSchSearchList(String strKeyword, String query) {
 		// The keyword is wrapped as %keyword% for a substring match. Any % or _ inside the keyword
 		// also acts as a LIKE wildcard.
 		String likeKeyword = "%" + strKeyword + "%";
 		
 		ArrayList<CalendarItem> results = new ArrayList<CalendarItem>();
 		try {
 			SQLiteHelper sqliteHelper = new SQLiteHelper(mContext);
 	        SQLiteDatabase db=sqliteHelper.getReadableDatabase();
 	        
 	        // #.---------------------------------------------- 제목 일정 고유번호 추출
 	        Cursor cursor;
 	        cursor=db.rawQuery("SELECT idx FROM SCH_T WHERE title LIKE ?" , new String[] { likeKeyword });
 	        
 	        String schIdxs = "";
 	        while(cursor.moveToNext()) {
 	        	if ( !schIdxs.equals("") ) {
 	        		schIdxs += ",";
 	        	}
 	        	schIdxs += cursor.getInt(0);
 	        }
 	        
 	        // #.---------------------------------------------- 일정 본문 고유번호 추출
 	        cursor = db.rawQuery("SELECT idx FROM SCH_T WHERE sch_comment LIKE ?" , new String[] { likeKeyword });
 	        while(cursor.moveToNext()) {
 	        	if ( !schIdxs.equals("") ) {
 	        		schIdxs += ",";
 	        	}
 	        	schIdxs += cursor.getInt(0);
 	        }
 	        
 	        // #.---------------------------------------------- 메모 본문 고유번호 추출
 	        cursor = db.rawQuery("SELECT idx FROM MEMO_T WHERE memo_yn = 0 AND content LIKE ?" , new String[] { likeKeyword });
 	        
 	        String memoIdxs = "";
 	        while(cursor.moveToNext()) {
 	        	if ( !memoIdxs.equals("") ) {
 	        		memoIdxs += ",";
 	        	}
 	        	memoIdxs += cursor.getInt(0);
 	        }
 	        
 	        // #.---------------------------------------------- 메모연동 일정 고유번호 추출
 	        cursor = db.rawQuery("SELECT idx FROM SCH_T WHERE memo_idx IN(" + memoIdxs + ") " , null);
 	        while(cursor.moveToNext()) {
 	        	if ( !schIdxs.equals("") ) {
 	        		schIdxs += ",";
 	        	}
 	        	schIdxs += cursor.getInt(0);
 	        }
 	        
 	        // #.---------------------------------------------- 일정 검색
 	        cursor = db.rawQuery("SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7 FROM SCH_T WHERE idx IN(" + schIdxs + ") " + query, null);
 			while (cursor.moveToNext()) {
 				CalendarItem item =new CalendarItem();
 				
 				// Columns are read by position. Any change to the SELECT list has to keep this
 				// 0..46 order, or fields are filled from the wrong columns.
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
				
				results.add(item);
 			}
     		db.close();
     		cursor.close();
     		sqliteHelper.close();
 		} catch (Exception e) {
 			// On any exception the list is returned as it stands: empty, or holding the rows added
 			// before the failure.
 			Log.d("myLog", "-->" + e.getMessage());
 		} 
 		
 		return results;
 	}
 	
 	// 검색(그룹일정)
 	public ArrayList<CalendarItem> getSchSearchGroupList(String strKeyword, String query) {
 		String likeKeyword = "%" + strKeyword + "%";
 		
 		ArrayList<CalendarItem> results = new ArrayList<CalendarItem>();
 		try {
 			SQLiteHelper sqliteHelper = new SQLiteHelper(mContext);
 	        SQLiteDatabase db=sqliteHelper.getReadableDatabase();
 	        
 	        // #.---------------------------------------------- 제목 일정 고유번호 추출
 	        Cursor cursor;
 	        // The group search collects sch_idx values, grouped so that each group contributes one
 	        // value per source.
 	        cursor = db.rawQuery("SELECT sch_idx FROM SCH_T WHERE title LIKE ? GROUP BY sch_idx" , new String[] { likeKeyword });
 	        
 	        String schIdxs = "";
 	        while(cursor.moveToNext()) {
 	        	if ( !schIdxs.equals("") ) {
 	        		schIdxs += ",";
 	        	}
 	        	schIdxs += cursor.getInt(0);
 	        }
 	        
 	        // #.---------------------------------------------- 일정 본문 고유번호 추출
 	        cursor = db.rawQuery("SELECT sch_idx FROM SCH_T WHERE sch_comment LIKE ? GROUP BY sch_idx" , new String[] { likeKeyword });
 	        while(cursor.moveToNext()) {
 	        	if ( !schIdxs.equals("") ) {
 	        		schIdxs += ",";
 	        	}
 	        	schIdxs += cursor.getInt(0);
 	        }
 	        
 	        // #.---------------------------------------------- 메모 본문 고유번호 추출
 	        cursor = db.rawQuery("SELECT idx FROM MEMO_T WHERE memo_yn = 0 AND content LIKE ?" , new String[] { likeKeyword });
 	        
 	        String memoIdxs = "";
 	        while(cursor.moveToNext()) {
 	        	if ( !memoIdxs.equals("") ) {
 	        		memoIdxs += ",";
 	        	}
 	        	memoIdxs += cursor.getInt(0);
 	        }
 	        
 	        // #.---------------------------------------------- 메모연동 일정 고유번호 추출
 	        cursor = db.rawQuery("SELECT sch_idx FROM SCH_T WHERE memo_idx IN(" + memoIdxs + ") GROUP BY sch_idx " , null);
 	        while(cursor.moveToNext()) {
 	        	if ( !schIdxs.equals("") ) {
 	        		schIdxs += ",";
 	        	}
 	        	schIdxs += cursor.getInt(0);
 	        }
 	        
 	        // #.---------------------------------------------- 일정 검색
 	        cursor = db.rawQuery("SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7 FROM SCH_T WHERE idx IN(" + schIdxs + ") " + query, null);
 			while (cursor.moveToNext()) {
 				CalendarItem item =new CalendarItem();
 				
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
				
				results.add(item);
 			}
     		db.close();
     		cursor.close();
     		sqliteHelper.close();
 		} catch (Exception e) {
 			Log.d("myLog", "-->" + e.getMessage());
 		} 
 		
 		return results;
 	}
 	
 	// 검색 시 그룹일정 추출
	public ArrayList<CalendarItem> getSchSearchGroupItem(int schIdx) {
		ArrayList<CalendarItem> results = new ArrayList<CalendarItem>();
		try {
			SQLiteHelper sqliteHelper = new SQLiteHelper(mContext);
	        SQLiteDatabase db=sqliteHelper.getReadableDatabase();
	        Cursor cursor;
	        // Returns every row sharing the given sch_idx, in the order the table yields them.
	        cursor=db.rawQuery("SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7 FROM SCH_T WHERE sch_idx = " + schIdx , null);
			while (cursor.moveToNext()) {
				CalendarItem item =new CalendarItem();
				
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
				
				results.add(item);
			}
     		db.close();
     		cursor.close();
     		sqliteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		} 	
		
		return results;
	}
	
	// 메모 상세 전체 항목 추출
 	public MemoItem getMemoAllDetail(int memoIdx) {
 		// Stays null when no memo has this idx or when the query fails, so callers must handle
 		// null.
 		MemoItem result = null;
 		
 		try {
 			SQLiteHelper sqliteHelper = new SQLiteHelper(mContext);
	        SQLiteDatabase db=sqliteHelper.getReadableDatabase();
	        Cursor cursor;
	        cursor=db.rawQuery("SELECT idx, title, content, favorite_yn, tag_idx, tag, tag_color, text_color, bg_color, capture, tag_text_color, p_tag_idx, reg_date, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 FROM MEMO_T WHERE idx = " + memoIdx , null);
			while (cursor.moveToNext()) {
				MemoItem item =new MemoItem();
				
				item.idx = cursor.getInt(0);
				item.title = cursor.getString(1);
				item.content = cursor.getString(2);
				item.favoriteYn = cursor.getInt(3);
				item.tagIdx = cursor.getInt(4);
				item.tag = cursor.getString(5);
				item.tagColor = cursor.getString(6);
				item.textColor = cursor.getString(7);
				item.bgColor = cursor.getString(8);
				item.capture = cursor.getString(9);
				item.tagTextColor = cursor.getString(10);
				item.pTagIdx = cursor.getInt(11);
				
				item.regDate = cursor.getString(12);
				
				item.data1 = cursor.getString(13);
				item.data2 = cursor.getString(14);
				item.data3 = cursor.getString(15);
				item.data4 = cursor.getString(16);
				item.data5 = cursor.getString(17);
				item.data6 = cursor.getString(18);
				item.data7 = cursor.getString(19);
				item.data8 = cursor.getString(20);
				item.data9 = cursor.getString(21);
				item.data10 = cursor.getString(22);
				
				// If several rows matched, the last one read is kept.
				result = item;
			}
			db.close();
     		cursor.close();
     		sqliteHelper.close();
 		} catch (Exception e) {
 			Log.d("myLog", "-->" + e.getMessage());
 		} 
 		
 		return result;
 	}
 	
 	// 삭제된 메모 체크
 	public int getDeleteMemoCheck(int memoIdx) {
 		// The count is 0 both for a missing memo and when the query throws, so 0 alone does not
 		// tell the two apart.
 		int result = 0;
 		
 		try {
 			SQLiteHelper sqliteHelper = new SQLiteHelper(mContext);
 	        SQLiteDatabase db=sqliteHelper.getReadableDatabase();
 	        Cursor cursor1;
 	        cursor1=db.rawQuery("SELECT COUNT(*) FROM MEMO_T WHERE idx = " + memoIdx, null);
 	        while (cursor1.moveToNext()) {
 	        	result = cursor1.getInt(0);
 	        }
 	        db.close();
 	        cursor1.close();
 	        sqliteHelper.close();
 		} catch (Exception e) {
 			Log.d("myLog", "-->" + e.getMessage());
 		}
 		return result;
 	}
 	
 	// 삭제된 메모 리스트
 	public ArrayList<MultiItem> getDeleteMemoList() {
 		
 		ArrayList<MultiItem> list = new ArrayList<MultiItem>();
 		
 		try {
 			SQLiteHelper sqliteHelper = new SQLiteHelper(mContext);
	        SQLiteDatabase db=sqliteHelper.getReadableDatabase();
	        Cursor cursor;
	        // Deleted-memo entries live in TABLE_2 under the MEMO_DELETE / MEMO_INFO keys. The
	        // highest idx comes first.
	        cursor=db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7 FROM TABLE_2 WHERE data1 = 'MEMO_DELETE' AND data2 = 'MEMO_INFO' ORDER BY idx DESC ", null);
			while (cursor.moveToNext()) {
				MultiItem item =new MultiItem();
				
				item.idx = cursor.getInt(0);
				item.data1 = cursor.getString(1);
				item.data2 = cursor.getString(2);
				item.data3 = cursor.getString(3);
				item.data4 = cursor.getString(4);
				item.data5 = cursor.getString(5);
				item.data6 = cursor.getString(6);
				item.data7 = cursor.getString(7);
				
				list.add(item);
			}
			db.close();
     		cursor.close();
     		sqliteHelper.close();
 		} catch (Exception e) {
 			Log.d("myLog", "-->" + e.getMessage());
 		}
 		return list;
 	}
 	
 	// 휴지통 물리 삭제
 	public int memoPhysicalDelete(int memoIdx) {
 		// Returns 1 even when no row has this idx, since DELETE matching nothing is not an error.
 		// Returns -1 only on an exception.
 		int resultCode = 1;
 		try {
 			SQLiteHelper sqliteHelper = new SQLiteHelper(mContext);
 			SQLiteDatabase db=sqliteHelper.getWritableDatabase();
 			db.beginTransaction();
 			
 			db.execSQL("DELETE FROM TABLE_2 WHERE data1 = 'MEMO_DELETE' AND data2 = 'MEMO_INFO' AND idx = " + memoIdx);	
 			// Without this call, endTransaction would roll the DELETE back.
 			db.setTransactionSuccessful();
 			db.endTransaction();
 			
 			db.close();
 			sqliteHelper.close();
 		} catch (Exception e) {
 			Log.d("myLog", "-->" + e.getMessage());
 			resultCode = -1;
 		}
 		return resultCode;
 	}
 	
 	// 삭제된 메모 이미지 카운트
 	public int getDelMemoPhotoCount(String idx) {
 		// Stays 0 when nothing matches or the query throws.
 		int result = 0;
 		
 		try {
 			SQLiteHelper sqliteHelper = new SQLiteHelper(mContext);
 	        SQLiteDatabase db=sqliteHelper.getReadableDatabase();
 	        Cursor cursor1;
 	        // data3 is matched as a substring. For example, idx "3" also counts entries whose
 	        // data3 contains "13" or "30".
 	        cursor1=db.rawQuery("SELECT COUNT(idx) FROM TABLE_2 WHERE data1 = 'MEMO_DELETE' AND data2 = 'MEMO_INFO' AND data3 LIKE ? ", new String[] { "%" + idx + "%" });
 	        while (cursor1.moveToNext()) {
 	        	result = cursor1.getInt(0);
 	        }
 	        db.close();
 	        cursor1.close();
 	        sqliteHelper.close();
 		} catch (Exception e) {
 			Log.d("myLog", "-->" + e.getMessage());
 		}
 		return result;
 	}

}
