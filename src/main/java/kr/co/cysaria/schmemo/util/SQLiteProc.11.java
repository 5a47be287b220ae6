package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SettingItem;

/**
 * Every method opens its own helper and database and closes them before returning, so no
 * connection is held between calls.
 */
public class SQLiteProc{

	private Context mContext;
	
	
	/******************************************************************************
	 **  구글 일정 strSearch
	 ******************************************************************************/
	public ArrayList<CalendarItem> getGoogelUpdateSchList(String strSearch){
		
		CalendarItem calendarItem = null;
		
		ArrayList<CalendarItem> calendarItems = new ArrayList<CalendarItem>();
		
		try{
			// On any exception the list is returned with whatever rows were read before the
			// failure, so callers cannot tell an error from a short result.
			SQLiteHelper db = new SQLiteHelper(mContext);
			SQLiteDatabase qdb = db.getReadableDatabase();
			
			String sql = null;
			
			// The getInt/getString indexes below follow this column order, 0 through 46. Inserting
			// or removing a column here means renumbering every read after it, in all three copies
			// of this SELECT.
			sql = "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, ";
			sql += "repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, ";
			sql += "s_alarm_repeat_count, s_alarm_before, e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, ";
			sql += "e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time, cal_noti_yn, ";
			sql += "location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ";
			sql += "ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7 ";
			sql += "FROM SCH_T ";
			sql += "WHERE data2 = ? ";
			sql += "ORDER BY start_date, idx ASC";
			
			// String.valueOf on a null strSearch yields the text "null", so a null search matches
			// only rows whose data2 holds that literal text, not rows where data2 is NULL.
			Cursor cursor = qdb.rawQuery(sql, new String[]{String.valueOf(strSearch)});
			while(cursor.moveToNext()){
				
				calendarItem = new CalendarItem();
				calendarItem.idx = cursor.getInt(0);
				calendarItem.schIdx = cursor.getInt(1);
				calendarItem.title = cursor.getString(2);
				calendarItem.memoAdd = cursor.getString(3);
				calendarItem.tagIdx = cursor.getInt(4);
				calendarItem.tag = cursor.getString(5);
				calendarItem.tagColor = cursor.getString(6);
				calendarItem.eventStartTime = cursor.getString(7);
				calendarItem.eventEndTime = cursor.getString(8);
				calendarItem.eventWeek = cursor.getString(9);
				calendarItem.repeat_yn = cursor.getInt(10);
				calendarItem.eventStartDate = cursor.getString(11);
				calendarItem.eventEndDate = cursor.getString(12);
				calendarItem.eventFlag = cursor.getString(13);
				calendarItem.startAlarmYn = cursor.getInt(14);
				calendarItem.startAlarmRepeatYn = cursor.getInt(15);
				calendarItem.startAlarmRepeatMinute = cursor.getInt(16);
				calendarItem.startAlarmRepeatCount = cursor.getInt(17);
				calendarItem.startAlarmBefore = cursor.getInt(18);
				calendarItem.endAlarmYn = cursor.getInt(19);
				calendarItem.endAlarmRepeatYn = cursor.getInt(20);
				calendarItem.endAlarmRepeatMinute = cursor.getInt(21);
				calendarItem.endAlarmRepeatCount = cursor.getInt(22);
				calendarItem.endAlarmBefore = cursor.getInt(23);
				calendarItem.beforeAlarmYn = cursor.getInt(24);
				calendarItem.beforeAlarmType = cursor.getInt(25);
				calendarItem.beforeAlarmTime = cursor.getString(26);
				calendarItem.calNotiYn = cursor.getInt(27);
				calendarItem.locationYn = cursor.getInt(28);
				calendarItem.photoYn = cursor.getInt(29);
				calendarItem.linkYn = cursor.getInt(30);
				calendarItem.checkboxYn = cursor.getInt(31);
				calendarItem.comment = cursor.getString(32);
				calendarItem.sectionStartDate = cursor.getString(33);
				calendarItem.regDate = cursor.getString(34);
				calendarItem.memoIdx = cursor.getInt(35);
				calendarItem.oriEventStartDate = cursor.getString(36);
				calendarItem.oriEventEndDate = cursor.getString(37);
				calendarItem.tagTextColor = cursor.getString(38);
				calendarItem.checkYn = cursor.getInt(39);
				calendarItem.data1 = cursor.getString(40);
				calendarItem.data2 = cursor.getString(41);
				calendarItem.data3 = cursor.getString(42);
				calendarItem.data4 = cursor.getString(43);
				calendarItem.data5 = cursor.getString(44);
				calendarItem.data6 = cursor.getString(45);
				calendarItem.data7 = cursor.getString(46);
				
				calendarItems.add(calendarItem);
			}
			cursor.close();
			
			sql = "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, ";
			sql += "repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, ";
			sql += "s_alarm_repeat_count, s_alarm_before, e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, ";
			sql += "e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time, cal_noti_yn, ";
			sql += "location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ";
			sql += "ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7 ";
			sql += "FROM SCH_T ";
			sql += "WHERE data2 = ? ";
			sql += "ORDER BY start_date, idx ASC";
			
			// The second pass looks up the same data2 column with the event group id derived from
			// strSearch. Its rows are appended after the first pass, so the list is ordered within
			// each pass but not as a whole. If the group id equals strSearch, every matching row
			// is added twice.
			cursor = qdb.rawQuery(sql, new String[]{String.valueOf(CommonUtil.getEventGroupId(strSearch))});
			while(cursor.moveToNext()){
				
				calendarItem = new CalendarItem();
				calendarItem.idx = cursor.getInt(0);
				calendarItem.schIdx = cursor.getInt(1);
				calendarItem.title = cursor.getString(2);
				calendarItem.memoAdd = cursor.getString(3);
				calendarItem.tagIdx = cursor.getInt(4);
				calendarItem.tag = cursor.getString(5);
				calendarItem.tagColor = cursor.getString(6);
				calendarItem.eventStartTime = cursor.getString(7);
				calendarItem.eventEndTime = cursor.getString(8);
				calendarItem.eventWeek = cursor.getString(9);
				calendarItem.repeat_yn = cursor.getInt(10);
				calendarItem.eventStartDate = cursor.getString(11);
				calendarItem.eventEndDate = cursor.getString(12);
				calendarItem.eventFlag = cursor.getString(13);
				calendarItem.startAlarmYn = cursor.getInt(14);
				calendarItem.startAlarmRepeatYn = cursor.getInt(15);
				calendarItem.startAlarmRepeatMinute = cursor.getInt(16);
				calendarItem.startAlarmRepeatCount = cursor.getInt(17);
				calendarItem.startAlarmBefore = cursor.getInt(18);
				calendarItem.endAlarmYn = cursor.getInt(19);
				calendarItem.endAlarmRepeatYn = cursor.getInt(20);
				calendarItem.endAlarmRepeatMinute = cursor.getInt(21);
				calendarItem.endAlarmRepeatCount = cursor.getInt(22);
				calendarItem.endAlarmBefore = cursor.getInt(23);
				calendarItem.beforeAlarmYn = cursor.getInt(24);
				calendarItem.beforeAlarmType = cursor.getInt(25);
				calendarItem.beforeAlarmTime = cursor.getString(26);
				calendarItem.calNotiYn = cursor.getInt(27);
				calendarItem.locationYn = cursor.getInt(28);
				calendarItem.photoYn = cursor.getInt(29);
				calendarItem.linkYn = cursor.getInt(30);
				calendarItem.checkboxYn = cursor.getInt(31);
				calendarItem.comment = cursor.getString(32);
				calendarItem.sectionStartDate = cursor.getString(33);
				calendarItem.regDate = cursor.getString(34);
				calendarItem.memoIdx = cursor.getInt(35);
				calendarItem.oriEventStartDate = cursor.getString(36);
				calendarItem.oriEventEndDate = cursor.getString(37);
				calendarItem.tagTextColor = cursor.getString(38);
				calendarItem.checkYn = cursor.getInt(39);
				calendarItem.data1 = cursor.getString(40);
				calendarItem.data2 = cursor.getString(41);
				calendarItem.data3 = cursor.getString(42);
				calendarItem.data4 = cursor.getString(43);
				calendarItem.data5 = cursor.getString(44);
				calendarItem.data6 = cursor.getString(45);
				calendarItem.data7 = cursor.getString(46);
				
				calendarItems.add(calendarItem);
			}

			qdb.close();
			cursor.close();
			
			db.close();
			
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return calendarItems;
	}
	
	

	/**************************************************************************
	 **  구글 idx로 일정 업데이트
	 **************************************************************************/
	public int updateGoogleCalendarInInfo(int idx, String data1, String data2, String data3, String data4) {
		
		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase qdb = db.getWritableDatabase();
		
		int result;
		
		try
		{
			qdb.beginTransaction();
			
			// idx is an int, so concatenating it cannot inject SQL text. Null data arguments are
			// stored as the text "null". data4 is accepted but not written.
			String sql = "UPDATE SCH_T SET data1 = ?, data2 = ?, data3 = ? WHERE idx = "+idx+" ";
			qdb.execSQL(sql, new Object[]{String.valueOf(data1), String.valueOf(data2), String.valueOf(data3)});
			
			qdb.setTransactionSuccessful();
			
			// An UPDATE that matches no idx raises no error, so 1 is still returned when nothing
			// changed. Only SQLException gives -1; other exceptions propagate past this method.
			result = 1;
		
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			// endTransaction is called only while this thread holds the transaction. When
			// beginTransaction itself failed there is nothing to end.
			if(qdb != null && qdb.isOpen() && qdb.isDbLockedByCurrentThread()){
				qdb.endTransaction();
			}
		}
		
		if(qdb != null){
			qdb.close();
		}
		db.close();
		
		return result;
	}
	
	/**************************************************************************
	 **  구글 SCH 한주 시작 날짜 리턴
	 **************************************************************************/
	public String getWeekStartDate(int sectionIdx){
		
		String date = "";
		
		try{
			SQLiteHelper db = new SQLiteHelper(mContext);
			SQLiteDatabase qdb = db.getReadableDatabase();
			
			String sql = "";
			
			sql = "SELECT start_date ";
			sql += "FROM SCH_T ";
			sql += "WHERE sch_idx = "+sectionIdx+" ";
			// The date comes from the row with the lowest idx in the section, not the earliest
			// start_date. It is "" when the section has no rows or the query fails, and null if
			// that row's start_date is NULL.
			sql += "ORDER BY idx ASC LIMIT 1";
			
			Cursor cursor = qdb.rawQuery(sql, null);
			while(cursor.moveToNext()){
				date = cursor.getString(0);
			}
			
			qdb.close();
			cursor.close();
			db.close();
			
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return date;
	}
	
	/**************************************************************************
	 **  구글 SCH 다음주 시작 날짜 리턴
	 **************************************************************************/
	public String getWeekNextStartDate(int sectionIdx, String date){
		
		String nextDate = "";
		
		try{
			SQLiteHelper db = new SQLiteHelper(mContext);
			SQLiteDatabase qdb = db.getReadableDatabase();
			
			String sql = "";
			
			sql = "SELECT start_date ";
			sql += "FROM SCH_T ";
			sql += "WHERE sch_idx = "+sectionIdx+" ";
			// The bound is inclusive, so a row starting exactly on date is returned. For text
			// dates the comparison is character by character, which matches date order only when
			// every value shares one fixed-width format.
			sql += "AND start_date >= ? ";
			// The match with the lowest idx is returned, not the earliest start_date. Returns ""
			// when no row qualifies or on error.
			sql += "ORDER BY idx ASC LIMIT 1";
			
			Cursor cursor = qdb.rawQuery(sql, new String[]{String.valueOf(date)});
			while(cursor.moveToNext()){
				nextDate = cursor.getString(0);
			}
			
			qdb.close();
			cursor.close();
			db.close();
			
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return nextDate;
	}
	
	
	
	/**************************************************************************
	 **  구글 SCH 동기화 정보 리스트
	 **************************************************************************/
	public ArrayList<CalendarItem> getSycnInfoArr(int sectionIdx){

		ArrayList<CalendarItem> calendarItems = new ArrayList<CalendarItem>();
		CalendarItem calendarItem = null;
		
		try{
			SQLiteHelper db = new SQLiteHelper(mContext);
			SQLiteDatabase qdb = db.getReadableDatabase();
			
			String sql = "";
			
			sql = "SELECT sch_idx, title, start_date, end_date, event_s_time, event_e_time, event_flag, sch_comment, event_week, ";
			// content is NULL when memo_idx points to no MEMO_T row; it is read by position 12,
			// not by its alias.
			sql += "data1, data2, data3, (SELECT content FROM MEMO_T WHERE idx = memo_idx) AS 'content'  ";
			sql += "FROM SCH_T ";
			sql += "WHERE sch_idx = "+sectionIdx+" ";
			sql += "ORDER BY idx ASC ";
			
			Cursor cursor = qdb.rawQuery(sql, null);
			while(cursor.moveToNext()){
				calendarItem = new CalendarItem();
				calendarItem.schIdx = cursor.getInt(0);
				calendarItem.title = cursor.getString(1);
				calendarItem.eventStartDate = cursor.getString(2);
				calendarItem.eventEndDate = cursor.getString(3);
				calendarItem.eventStartTime = cursor.getString(4);
				calendarItem.eventEndTime = cursor.getString(5);
				calendarItem.eventFlag = cursor.getString(6);
				calendarItem.comment = cursor.getString(7);
				calendarItem.eventWeek = cursor.getString(8);
				calendarItem.data1 = cursor.getString(9);
				calendarItem.data2 = cursor.getString(10);
				calendarItem.data3 = cursor.getString(11);
				calendarItem.memo = cursor.getString(12);
				
				calendarItems.add(calendarItem);
			}
			
			qdb.close();
			cursor.close();
			db.close();
			
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return calendarItems;
		
	}
	
	
	/**************************************************************************
	 **  구글 SCH section 일정의 메모 idx 리스트
	 **************************************************************************/
	public ArrayList<CalendarItem> getSectionEventMemo(int sectionIdx){

		ArrayList<CalendarItem> calendarItems = new ArrayList<CalendarItem>();
		CalendarItem calendarItem = null;
		
		try{
			SQLiteHelper db = new SQLiteHelper(mContext);
			SQLiteDatabase qdb = db.getReadableDatabase();
			
			String sql = "";
			
			sql = "SELECT idx, memo_idx, start_date, data3 ";
			sql += "FROM SCH_T ";
			sql += "WHERE sch_idx = "+sectionIdx+" ";
			// Unlike the other section queries, this list is ordered by start_date rather than
			// idx.
			sql += "ORDER BY start_date ASC ";
			
			Cursor cursor = qdb.rawQuery(sql, null);
			while(cursor.moveToNext()){
				calendarItem = new CalendarItem();
				calendarItem.idx = cursor.getInt(0);
				calendarItem.memoIdx = cursor.getInt(1);
				calendarItem.eventStartDate = cursor.getString(2);
				calendarItem.data3 = cursor.getString(3);
				
				calendarItems.add(calendarItem);
			}
			
			qdb.close();
			cursor.close();
			db.close();
			
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return calendarItems;
		
	}
	
	
	/**
	 * 업데이트 해야할 구글 소스들 
	 */
	public ArrayList<CalendarItem> getSyncAllItem(){
		
		ArrayList<CalendarItem> calendarItems = new ArrayList<CalendarItem>();
		CalendarItem calendarItem = null;
		
		try{
			SQLiteHelper db = new SQLiteHelper(mContext);
			SQLiteDatabase qdb = db.getReadableDatabase();
			
			String sql = "";
			
			sql = "SELECT title, data3, reg_date, event_flag, idx, sch_idx ";
			sql += "FROM SCH_T ";
			// Comparisons with NULL are never true in SQL, so rows with NULL data3 or NULL data4
			// are left out along with empty data3 and data4 = 'N'. After setNaviFlagUpdate runs,
			// this returns nothing until some row's data4 is changed away from 'N'.
			sql += "WHERE data3 <> '' AND data4 <> 'N' ";
			
			Cursor cursor = qdb.rawQuery(sql, null);
			while(cursor.moveToNext()){
				calendarItem = new CalendarItem();
				calendarItem.title = cursor.getString(0);
				calendarItem.data3 = cursor.getString(1);
				calendarItem.regDate = cursor.getString(2);
				calendarItem.eventFlag = cursor.getString(3);
				calendarItem.idx = cursor.getInt(4);
				calendarItem.schIdx = cursor.getInt(5);
				
				calendarItems.add(calendarItem);
			}
			
			qdb.close();
			cursor.close();
			db.close();
			
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return calendarItems;
	}
	
	
	
	/**************************************************************************
	 **  멀티 정보 저장
	 **************************************************************************/
	public int setMultiInfo(MultiItem mi) {
		
		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase qdb = db.getWritableDatabase();
		
		int result;
		
		try
		{
			qdb.beginTransaction();
			
			// No column list is given, so TABLE_2 must have exactly 21 columns in this order, with
			// null going to the first. Any null field of mi is stored as the text "null".
			String sql = "INSERT INTO TABLE_2 VALUES (null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
			qdb.execSQL(sql, new Object[]{
						 String.valueOf(mi.data1)
						,String.valueOf(mi.data2)
						,String.valueOf(mi.data3)
						,String.valueOf(mi.data4)
						,String.valueOf(mi.data5)
						,String.valueOf(mi.data6)
						,String.valueOf(mi.data7)
						,String.valueOf(mi.data8)
						,String.valueOf(mi.data9)
						,String.valueOf(mi.data10)
						,String.valueOf(mi.data11)
						,String.valueOf(mi.data12)
						,String.valueOf(mi.data13)
						,String.valueOf(mi.data14)
						,String.valueOf(mi.data15)
						,String.valueOf(mi.data16)
						,String.valueOf(mi.data17)
						,String.valueOf(mi.data18)
						,String.valueOf(mi.data19)
						,String.valueOf(mi.data20)
						});
			
			qdb.setTransactionSuccessful();
			
			result = 1;
		
		} catch (SQLException e) {
			Log.d("myLog", "-setMultiInfo->" + e.getMessage());
			result = -1;
		} finally {
			if(qdb != null && qdb.isOpen() && qdb.isDbLockedByCurrentThread()){
				qdb.endTransaction();
			}
		}
		
		if(qdb != null){
			qdb.close();
		}
		db.close();
		
		return result;

	}
	
	
	/**************************************************************************
	 **  구글 SCH data3로 일정 조회
	 **************************************************************************/
	public CalendarItem getGoogelDeleteSchList(String strSearch) {
		
		CalendarItem calendarItem = null;
		
		try{
			SQLiteHelper db = new SQLiteHelper(mContext);
			SQLiteDatabase qdb = db.getReadableDatabase();
			
			String sql = "";
			
			sql = "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, ";
			sql += "repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, ";
			sql += "s_alarm_repeat_count, s_alarm_before, e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, ";
			sql += "e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time, cal_noti_yn, ";
			sql += "location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ";
			sql += "ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7 ";
			sql += "FROM SCH_T ";
			sql += "WHERE data3 = ? ";
			sql += "ORDER BY start_date, idx ASC";
			
			Cursor cursor = qdb.rawQuery(sql, new String[]{String.valueOf(strSearch)});
			// Each row overwrites the last, so the result is the final row in start_date, idx
			// order, the latest-starting match. It is null when nothing matches or the query
			// fails.
			while(cursor.moveToNext()){
				
				calendarItem = new CalendarItem();
				calendarItem.idx = cursor.getInt(0);
				calendarItem.schIdx = cursor.getInt(1);
				calendarItem.title = cursor.getString(2);
				calendarItem.memoAdd = cursor.getString(3);
				calendarItem.tagIdx = cursor.getInt(4);
				calendarItem.tag = cursor.getString(5);
				calendarItem.tagColor = cursor.getString(6);
				calendarItem.eventStartTime = cursor.getString(7);
				calendarItem.eventEndTime = cursor.getString(8);
				calendarItem.eventWeek = cursor.getString(9);
				calendarItem.repeat_yn = cursor.getInt(10);
				calendarItem.eventStartDate = cursor.getString(11);
				calendarItem.eventEndDate = cursor.getString(12);
				calendarItem.eventFlag = cursor.getString(13);
				calendarItem.startAlarmYn = cursor.getInt(14);
				calendarItem.startAlarmRepeatYn = cursor.getInt(15);
				calendarItem.startAlarmRepeatMinute = cursor.getInt(16);
				calendarItem.startAlarmRepeatCount = cursor.getInt(17);
				calendarItem.startAlarmBefore = cursor.getInt(18);
				calendarItem.endAlarmYn = cursor.getInt(19);
				calendarItem.endAlarmRepeatYn = cursor.getInt(20);
				calendarItem.endAlarmRepeatMinute = cursor.getInt(21);
				calendarItem.endAlarmRepeatCount = cursor.getInt(22);
				calendarItem.endAlarmBefore = cursor.getInt(23);
				calendarItem.beforeAlarmYn = cursor.getInt(24);
				calendarItem.beforeAlarmType = cursor.getInt(25);
				calendarItem.beforeAlarmTime = cursor.getString(26);
				calendarItem.calNotiYn = cursor.getInt(27);
				calendarItem.locationYn = cursor.getInt(28);
				calendarItem.photoYn = cursor.getInt(29);
				calendarItem.linkYn = cursor.getInt(30);
				calendarItem.checkboxYn = cursor.getInt(31);
				calendarItem.comment = cursor.getString(32);
				calendarItem.sectionStartDate = cursor.getString(33);
				calendarItem.regDate = cursor.getString(34);
				calendarItem.memoIdx = cursor.getInt(35);
				calendarItem.oriEventStartDate = cursor.getString(36);
				calendarItem.oriEventEndDate = cursor.getString(37);
				calendarItem.tagTextColor = cursor.getString(38);
				calendarItem.checkYn = cursor.getInt(39);
				calendarItem.data1 = cursor.getString(40);
				calendarItem.data2 = cursor.getString(41);
				calendarItem.data3 = cursor.getString(42);
				calendarItem.data4 = cursor.getString(43);
				calendarItem.data5 = cursor.getString(44);
				calendarItem.data6 = cursor.getString(45);
				calendarItem.data7 = cursor.getString(46);
			}

			qdb.close();
			cursor.close();
			db.close();
			
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return calendarItem;
	}
	
	
	/**************************************************************************
	 **  앱 버전 조회
	 **************************************************************************/
	public SettingItem getAppVersion(){

		SettingItem mSettingItem = null;
		Cursor cursor = null;
		
		try{
			SQLiteHelper db = new SQLiteHelper(mContext);
			SQLiteDatabase qdb = db.getReadableDatabase();
			
			String sql = "";
			
			sql = "SELECT idx, data8 ";
			sql += "FROM SETTING_T ";
			
			cursor = qdb.rawQuery(sql, null);
			// There is no WHERE or ORDER BY, so if SETTING_T holds several rows, the one kept is
			// whichever the cursor yields last. The result is null on an empty table or on error.
			while(cursor.moveToNext()){
				mSettingItem = new SettingItem();
				mSettingItem.idx = cursor.getInt(0);
				mSettingItem.data8 = cursor.getString(1);
			}

			qdb.close();
			cursor.close();
			db.close();
			
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return mSettingItem;
	}
	
	/**
	 * Writes version into data8 of the SETTING_T row with the given idx. Returns 1 on success,
	 * including when no row matches, and -1 on SQLException.
	 */
	public int setAppVersion(int idx, String version) {
		
		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase qdb = db.getWritableDatabase();
		
		int result;
		
		try
		{
			qdb.beginTransaction();
			
			String sql = "UPDATE SETTING_T SET data8 = ? WHERE idx = "+idx+" ";
			qdb.execSQL(sql, new Object[]{String.valueOf(version)});
			
			qdb.setTransactionSuccessful();
			
			result = 1;
		
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if(qdb != null && qdb.isOpen() && qdb.isDbLockedByCurrentThread()){
				qdb.endTransaction();
			}
		}
		
		if(qdb != null){
			qdb.close();
		}
		db.close();
		
		return result;
	}
	
	/**
	 * 전체 일정 Navi 플래그  업데이트
	 */
	public int setNaviFlagUpdate() {
		
		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase qdb = db.getWritableDatabase();
		
		int result;
		
		try
		{
			qdb.beginTransaction();
			
			// With no WHERE clause this marks every SCH_T row, which empties the result of
			// getSyncAllItem.
			String sql = "UPDATE SCH_T SET data4 = 'N' ";
			qdb.execSQL(sql);
			
			qdb.setTransactionSuccessful();
			
			result = 1;
		
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if(qdb != null && qdb.isOpen() && qdb.isDbLockedByCurrentThread()){
				qdb.endTransaction();
			}
		}
		
		if(qdb != null){
			qdb.close();
		}
		db.close();
		
		return result;
	}
	
}
