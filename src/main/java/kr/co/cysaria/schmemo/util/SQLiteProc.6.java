package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.SettingItem;

/**
 * Each method opens its own helper and database, runs its statement, and closes both on the normal
 * path. Reads return 0, null, an empty string or an empty list when nothing matches or an error is
 * caught. Writes return 1 or -1.
 */
public class SQLiteProc {
	private Context mContext;

	// 알람 입력
	public int setAlarm(ArrayList<AlarmItem> arrayList){
		SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
		SQLiteDatabase db = sqlHelper.getWritableDatabase();
		int result = -1;

		try{
			db.beginTransaction();

			// An empty list runs no insert but still commits and returns 1.
			for (int i = 0; i < arrayList.size(); i++){							
				// With no column list, the values must cover every column of ALARM_T in table
				// order: null for the first, then 16 placeholders matching the 16 array entries
				// below. A new table column needs both a placeholder and a value here.
				String qurry = "INSERT INTO ALARM_T VALUES ("
						+ "null"
						+ ",?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"
						+ ");";
				
				db.execSQL(qurry, new Object[]{
						arrayList.get(i).schIdx,
						arrayList.get(i).schGroupIdx,
						arrayList.get(i).alarmFlag,
						arrayList.get(i).alarmDate,
						arrayList.get(i).alarmTime,
						arrayList.get(i).regDate,
						arrayList.get(i).data1,
						arrayList.get(i).data2,
						arrayList.get(i).data3,
						arrayList.get(i).data4,
						arrayList.get(i).data5,
						arrayList.get(i).data6,
						arrayList.get(i).data7,
						arrayList.get(i).data8,
						arrayList.get(i).data9,
						arrayList.get(i).data10});
			}
			
			db.setTransactionSuccessful();
			// The commit itself happens in the finally block, after result is set.
			result = 1;
		}catch(SQLException e){
			// Only SQLException becomes -1. Other exceptions leave the method after the finally
			// block has ended the transaction.
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached, so after an
			// SQLException every row the loop inserted is rolled back. The lock check skips ending
			// a transaction that beginTransaction never started.
			if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()) db.endTransaction();
		}

		if(db != null) db.close();
		sqlHelper.close();

		return result;
	}

	// 대표 알람 리턴
	public int getDefaultAlarmSchIdx(int schGroupIdx){

		int result = 0;

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			// The group's alarm with the lowest idx is its representative. LIMIT 1 makes the loop
			// run at most once, and 0 means the group has no alarm.
			String QURRY = "SELECT sch_idx FROM ALARM_T WHERE sch_group_idx = "+schGroupIdx+" ORDER BY idx ASC LIMIT 1";

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				result = cursor.getInt(0);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	// 일정 갯수 리턴
	public int getSchCount(int schGroupIdx){

		int result = 0;

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			// COUNT always yields one row, so 0 here means no SCH_T row has this sch_idx, unless
			// an error was caught.
			String QURRY = "SELECT COUNT(idx) FROM SCH_T WHERE sch_idx = "+schGroupIdx;
			
			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				result = cursor.getInt(0);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}


	// 다음 알람 일정 리턴
	public int getNextAlarmSchIdx(int schGroupIdx, int schIdx){

		int result = 0;

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			// Picks the lowest idx among rows with a larger sch_idx, which is not always the
			// smallest larger sch_idx. Returns 0 when no later alarm exists or the query fails.
			String QURRY = "SELECT sch_idx FROM ALARM_T WHERE sch_group_idx = "+schGroupIdx+" AND sch_idx > "+schIdx+" ORDER BY idx ASC LIMIT 1";

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				result = cursor.getInt(0);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	// 적용된 알람 정보 리턴
	public AlarmItem getAlarm(int idx){

		AlarmItem result = null;

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			// Only the first seven columns are read, so the data fields of the returned item are
			// left unset. Returns null when no row has this idx.
			String QURRY = "SELECT idx, sch_idx, sch_group_idx, alarm_flag, alarm_date, alarm_time, reg_date"
					+" FROM ALARM_T WHERE idx = "+idx;

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				result = new AlarmItem();
				result.idx = cursor.getInt(0);
				result.schIdx = cursor.getInt(1);
				result.schGroupIdx = cursor.getInt(2);
				result.alarmFlag = cursor.getString(3);
				result.alarmDate = cursor.getString(4);
				result.alarmTime = cursor.getString(5);
				result.regDate = cursor.getString(6);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	// 적용된 알람 정보 리턴
	public AlarmItem getAlarmSchIdx(int schIdx){

		AlarmItem result = null;

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			String QURRY = "SELECT idx, sch_idx, sch_group_idx, alarm_flag, alarm_date, alarm_time, reg_date"
					+" FROM ALARM_T WHERE sch_idx = "+schIdx;

			Cursor cursor = db.rawQuery(QURRY, null);

			// If several alarms share this sch_idx, each row overwrites the previous one, so the
			// final cursor row is returned. The query has no ORDER BY.
			while(cursor.moveToNext()){
				result = new AlarmItem();
				result.idx = cursor.getInt(0);
				result.schIdx = cursor.getInt(1);
				result.schGroupIdx = cursor.getInt(2);
				result.alarmFlag = cursor.getString(3);
				result.alarmDate = cursor.getString(4);
				result.alarmTime = cursor.getString(5);
				result.regDate = cursor.getString(6);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	// 적용된 알람 정보 리턴
	public ArrayList<AlarmItem> getAlarmSch(int schIdx){

		ArrayList<AlarmItem> arrayList = new ArrayList<AlarmItem>();

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			String QURRY = "SELECT idx, sch_idx, sch_group_idx, alarm_flag, alarm_date, alarm_time, reg_date"
					+" FROM ALARM_T WHERE sch_idx = "+schIdx+" ORDER BY idx ASC";

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				AlarmItem result = new AlarmItem();
				result.idx = cursor.getInt(0);
				result.schIdx = cursor.getInt(1);
				result.schGroupIdx = cursor.getInt(2);
				result.alarmFlag = cursor.getString(3);
				result.alarmDate = cursor.getString(4);
				result.alarmTime = cursor.getString(5);
				result.regDate = cursor.getString(6);

				arrayList.add(result);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return arrayList;
	}

	// 적용된 알람 정보 리턴
	public ArrayList<AlarmItem> getAllAlarm(){

		ArrayList<AlarmItem> arrayList = new ArrayList<AlarmItem>();

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			String QURRY = "SELECT idx, sch_idx, sch_group_idx, alarm_flag, alarm_date, alarm_time, reg_date"
					+" FROM ALARM_T ORDER BY idx ASC";

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				AlarmItem result = new AlarmItem();
				result.idx = cursor.getInt(0);
				result.schIdx = cursor.getInt(1);
				result.schGroupIdx = cursor.getInt(2);
				result.alarmFlag = cursor.getString(3);
				result.alarmDate = cursor.getString(4);
				result.alarmTime = cursor.getString(5);
				result.regDate = cursor.getString(6);

				arrayList.add(result);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return arrayList;
	}

	// 적용된 알람 정보 리턴
	public ArrayList<AlarmItem> getAlarmGroup(int schGroupIdx){

		ArrayList<AlarmItem> arrayList = new ArrayList<AlarmItem>();

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			String QURRY = "SELECT idx, sch_idx, sch_group_idx, alarm_flag, alarm_date, alarm_time, reg_date"
					+" FROM ALARM_T WHERE sch_group_idx = "+schGroupIdx+" ORDER BY idx ASC";

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				AlarmItem result = new AlarmItem();
				result.idx = cursor.getInt(0);
				result.schIdx = cursor.getInt(1);
				result.schGroupIdx = cursor.getInt(2);
				result.alarmFlag = cursor.getString(3);
				result.alarmDate = cursor.getString(4);
				result.alarmTime = cursor.getString(5);
				result.regDate = cursor.getString(6);

				arrayList.add(result);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return arrayList;
	}

	// 적용된 알람 정보 리턴
	public ArrayList<AlarmItem> getRepeatAlarm(int schIdx, String flagKey){

		ArrayList<AlarmItem> arrayList = new ArrayList<AlarmItem>();

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			// 시작/종료 알람 키를 반복 알람 플래그로 변환
			String alarmFlag = "";
			if(CommonUtil.nvl(flagKey).equals("S")
					|| CommonUtil.nvl(flagKey).equals("SR")){
				alarmFlag = "SR";
			}else if(CommonUtil.nvl(flagKey).equals("E")
					|| CommonUtil.nvl(flagKey).equals("ER")){
				alarmFlag = "ER";
			}

			String QURRY = "SELECT idx, sch_idx, sch_group_idx, alarm_flag, alarm_date, alarm_time, reg_date"
					+" FROM ALARM_T WHERE alarm_flag = '"+alarmFlag+"' AND sch_idx = "+schIdx;

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				AlarmItem result = new AlarmItem();
				result.idx = cursor.getInt(0);
				result.schIdx = cursor.getInt(1);
				result.schGroupIdx = cursor.getInt(2);
				result.alarmFlag = cursor.getString(3);
				result.alarmDate = cursor.getString(4);
				result.alarmTime = cursor.getString(5);
				result.regDate = cursor.getString(6);

				arrayList.add(result);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return arrayList;
	}

	// 알람 삭제
	public int alarmDelete(int idx){
		int result = -1;
		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getWritableDatabase();
			db.beginTransaction();

			// execSQL reports no row count, so deleting an idx that does not exist still returns
			// 1.
			String qurry = "DELETE FROM ALARM_T WHERE idx = "+idx;
			db.execSQL(qurry);

			db.setTransactionSuccessful();
			db.endTransaction();

			db.close();
			sqlHelper.close();

			result = 1;
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}

	// 전체 알람 삭제
	public int alarmAllDelete(int schGroupIdx){
		int result = -1;
		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getWritableDatabase();
			db.beginTransaction();

			// Removes every alarm of the group at once, and returns 1 even when the group had
			// none.
			String qurry = "DELETE FROM ALARM_T WHERE sch_group_idx = "+schGroupIdx;
			db.execSQL(qurry);

			db.setTransactionSuccessful();
			db.endTransaction();

			db.close();
			sqlHelper.close();

			result = 1;
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}


	// 알람 대표 스케쥴 리턴
	public ArrayList<AlarmItem> getAlarmSchGroupIdx(){

		ArrayList<AlarmItem> arrayList = new ArrayList<AlarmItem>();

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			// GROUP BY yields each group once, in ascending order. Only schGroupIdx is filled in
			// each item.
			String QURRY = "SELECT sch_group_idx FROM ALARM_T GROUP BY sch_group_idx ORDER BY sch_group_idx ASC";

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				AlarmItem result = new AlarmItem();
				result.schGroupIdx = cursor.getInt(0);

				arrayList.add(result);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return arrayList;
	}

	// 오늘의 일정 설정 입력
	public int setTodayAlarm
			(int todayAlarmUse, String todayAlarmTime, int notiUse,
					String data1, String data2, String data3, String data4,
					String data5, String data6, String data7, String data8,
					String data9, String data10){
		SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
		SQLiteDatabase db = sqlHelper.getWritableDatabase();
		int result = -1;

		try{
			db.beginTransaction();

			// null for the first column plus 13 placeholders, matching the three settings and
			// data1 to data10 in order. Each call adds a new row rather than replacing an existing
			// one.
			String qurry = "INSERT INTO SETTING_T VALUES ("
					+ "null"
					+ ",?,?,?,?,?,?,?,?,?,?,?,?,?"
					+ ");";

			db.execSQL(qurry, new Object[]{
					todayAlarmUse, todayAlarmTime, notiUse,
					data1, data2, data3, data4, data5,
					data6, data7, data8, data9, data10});

			db.setTransactionSuccessful();
			result = 1;
		}catch(SQLException e){
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()) db.endTransaction();
		}

		if(db != null) db.close();
		sqlHelper.close();

		return result;
	}

	// 오늘의 일정 설정 갱신
	public int setTodayAlarmUpdate(int idx, int todayAlarmUse, String todayAlarmTime){
		SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
		SQLiteDatabase db = sqlHelper.getWritableDatabase();
		int result = -1;

		try{
			db.beginTransaction();

			// The two ints are written into the SQL text, and only the time string is bound as an
			// argument. An idx that matches no row changes nothing and still returns 1.
			String qurry = "UPDATE SETTING_T"
					+ " SET "
					+ "today_alarm_use = " + todayAlarmUse
					+ ", today_alarm_time = ?"
					+ " WHERE idx = " + idx;

			db.execSQL(qurry, new Object[]{todayAlarmTime});

			db.setTransactionSuccessful();
			result = 1;
		}catch(SQLException e){
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()) db.endTransaction();
		}

		if(db != null) db.close();
		sqlHelper.close();

		return result;
	}

	// 오늘의 일정 설정 리턴
	public SettingItem getTodayAlarm(){

		SettingItem result = null;

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			String QURRY = "SELECT idx, today_alarm_use, today_alarm_time FROM SETTING_T ";

			Cursor cursor = db.rawQuery(QURRY, null);

			// When SETTING_T holds more than one row, the last row the cursor returns wins. null
			// means the table is empty or the query failed.
			while(cursor.moveToNext()){
				result = new SettingItem();
				result.idx = cursor.getInt(0);
				result.alarmUse = cursor.getInt(1);
				result.alarmTime = cursor.getString(2);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	// 알림 상태 설정 리턴
	public SettingItem getStatusNoti(){

		SettingItem result = null;

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			String QURRY = "SELECT idx, noti_use FROM SETTING_T ";

			Cursor cursor = db.rawQuery(QURRY, null);

			// Same rule as getTodayAlarm: the last row wins, and null means there is none.
			while(cursor.moveToNext()){
				result = new SettingItem();
				result.idx = cursor.getInt(0);
				result.notiUse = cursor.getInt(1);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	// 알림 상태 설정 갱신
	public int setStatusNotiUpdate(int idx, int notiUse){
		SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
		SQLiteDatabase db = sqlHelper.getWritableDatabase();
		int result = -1;

		try{
			db.beginTransaction();

			String qurry = "UPDATE SETTING_T"
					+ " SET"
					+ " noti_use = " + notiUse
					+ " WHERE idx = " + idx;

			db.execSQL(qurry);

			db.setTransactionSuccessful();
			result = 1;
		}catch(SQLException e){
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()) db.endTransaction();
		}

		if(db != null) db.close();
		sqlHelper.close();

		return result;
	}

	// 전체 일정 카운트
	public int getSchCount(){

		int result = 0;

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			// Counts every schedule row, unlike getSchCount(int), which filters by sch_idx.
			String QURRY = "SELECT COUNT(idx) FROM SCH_T ";

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				result = cursor.getInt(0);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}


	// 전체 메모 카운트
	public int getMemoCount(){

		int result = 0;

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			String QURRY = "SELECT COUNT(idx) FROM MEMO_T ";

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				result = cursor.getInt(0);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}


	// 태그 정보 리턴
	public String getTagName(int idx){

		String result = "";

		try{
			SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
			SQLiteDatabase db = sqlHelper.getReadableDatabase();

			String QURRY = "SELECT tag FROM TAG_T WHERE idx = "+idx;

			Cursor cursor = db.rawQuery(QURRY, null);

			while(cursor.moveToNext()){
				// A row whose tag is NULL returns null rather than the empty default.
				result = cursor.getString(0);
			}

			db.close();
			cursor.close();
			sqlHelper.close();

		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}


	// 메모 입력
	public int setAddMemo(MemoAddItem item){
		String data3 = "";
		String data8 = "";

		// 값이 없으면 빈 문자열 유지
		try{
			// Only data3 and data8 become empty strings when null. The other fields are bound as
			// they are and may store NULL.
			if(item.data3 != null) data3 = item.data3;
			if(item.data8 != null) data8 = item.data8;
		} catch (Exception e){
		}

		SQLiteHelper sqlHelper = new SQLiteHelper(mContext);
		SQLiteDatabase db = sqlHelper.getWritableDatabase();
		int result = -1;

		try{
			db.beginTransaction();

			// null for the first column plus 20 placeholders, one per array value below, in
			// TABLE_1 column order.
			String qurry = "INSERT INTO TABLE_1 VALUES ("
					+ "null"
					+ ",?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"
					+ ");";

			db.execSQL(qurry, new Object[]{
					item.data1, item.data2, data3, item.data4, item.data5,
					item.data6, item.data7, data8, item.data9, item.data10,
					item.data11, item.data12, item.data13, item.data14, item.data15,
					item.data16, item.data17, item.data18, item.data19, item.data20});

			db.setTransactionSuccessful();
			result = 1;
		}catch(SQLException e){
			Log.d("myLog", "-setAddMemo->" + e.getMessage());
			result = -1;
		} finally {
			if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()) db.endTransaction();
		}

		if(db != null) db.close();
		sqlHelper.close();

		return result;
	}
}
