package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * 데이터베이스 작업처리 할수있는 클래스.
 */
public class SQLiteProc {

	/**
	 * Each method builds a fresh SQLiteHelper from mContext and closes it on its normal path, so
	 * no connection is held between calls.
	 */
	private Context mContext;

	/**
	 * 태그 갯수 확인
	 */
	public int getNoTagCount(){
		int return_value = 0;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try{
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			String sqlcmd = "SELECT COUNT(idx) FROM TAG_T WHERE level = 999 ";
			c = db.rawQuery(sqlcmd, null);
			// COUNT always returns one row, so this runs once; 0 is returned on any failure.
			while (c.moveToNext()) {
				return_value = c.getInt(0);
			}
			db.close();
			c.close();
			sch.close();
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return return_value;
	}

	/**
	 * 태그 인텍스 값 가지고 오기.
	 */
	public int getNoTagIdx(){
		int return_value = 0;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try{
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			String sqlcmd = "SELECT idx FROM TAG_T WHERE level = 999 ";
			c = db.rawQuery(sqlcmd, null);
			// With several level 999 rows the last one read wins, and no ORDER BY fixes which that
			// is; 0 means none found or the query failed.
			while (c.moveToNext()) {
				return_value = c.getInt(0);
			}
			db.close();
			c.close();
			sch.close();
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return return_value;
	}

	/**
	 * 메모 테그 없을때 업데이트
	 */
	public int memoNoTagUpdate(int tag_idx, String tag, String tag_color, String tag_text_color, int idx) {
		int return_value = -1;
		final SQLiteHelper sch = new SQLiteHelper(mContext);
		final SQLiteDatabase db = sch.getWritableDatabase();
		try {
			db.beginTransaction();
			final String sql = "UPDATE MEMO_T SET tag = ?, tag_color = ?, tag_text_color = ?, tag_idx = "+idx+"  WHERE tag_idx = "+tag_idx;
			// Every memo carrying tag_idx is moved to tag idx and given the new tag text and
			// colors. A null argument is stored as the text "null", not SQL NULL, because
			// String.valueOf turns null into that text.
			db.execSQL(sql, new Object[]{String.valueOf(tag), String.valueOf(tag_color), String.valueOf(tag_text_color)});
			db.setTransactionSuccessful();
			return_value = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			return_value = -1;
		}finally{
			// When an SQLException skipped setTransactionSuccessful, endTransaction rolls the
			// update back and the method returns -1. Only SQLException is caught here.
			if(db != null){ 
				if(db.isOpen()){ 
					if(db.isDbLockedByCurrentThread()){ 
						db.endTransaction(); 
					} 
				} 
			}
		}
		if(db!=null){
			db.close();
		}
		sch.close();
		return return_value;
	}

	/**
	 * 일정 테그 없을때 업데이트
	 */
	public int schNoTagUpdate(int tag_idx, String tag, String tag_color, String tag_text_color, int idx) {
		int return_value = -1;
		final SQLiteHelper sch = new SQLiteHelper(mContext);
		final SQLiteDatabase db = sch.getWritableDatabase();
		try {
			db.beginTransaction();
			final String sql = "UPDATE SCH_T SET tag = ?, tag_color = ?, tag_text_color = ?, tag_idx = "+idx+"  WHERE tag_idx = "+tag_idx;
			db.execSQL(sql, new Object[]{String.valueOf(tag), String.valueOf(tag_color), String.valueOf(tag_text_color)});
			db.setTransactionSuccessful();
			return_value = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			return_value = -1;
		}finally{
			if(db != null){ 
				if(db.isOpen()){ 
					if(db.isDbLockedByCurrentThread()){ 
						db.endTransaction(); 
					} 
				} 
			}
		}
		if(db!=null){
			db.close();
		}
		sch.close();
		return return_value;
	}

	/**
	 * 일정 테그 없을때 데이타 셋팅
	 */
	public int setSchAddMemoNoTagUpdate(String no_tag, String color, String text_color, String color_arr, String idx) {
		int return_value = -1;
		final SQLiteHelper sch = new SQLiteHelper(mContext);
		final SQLiteDatabase db = sch.getWritableDatabase();
		try {
			db.beginTransaction();
			final String sql = "UPDATE SCH_T SET data8 = ?, data9 = ?, data10 = ?, data7 = ?  WHERE data7 = ? ";
			// The bind order differs from the parameter order: color goes to data8, text_color to
			// data9, color_arr to data10, idx to data7, and no_tag, the first parameter, is bound
			// last as the data7 value to match.
			db.execSQL(sql, new Object[]{String.valueOf(color), String.valueOf(text_color), String.valueOf(color_arr), String.valueOf(idx), String.valueOf(no_tag)});
			db.setTransactionSuccessful();
			return_value = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			return_value = -1;
		}finally{
			if(db != null){ 
				if(db.isOpen()){ 
					if(db.isDbLockedByCurrentThread()){ 
						db.endTransaction(); 
					} 
				} 
			}
		}
		if(db!=null){
			db.close();
		}
		sch.close();
		return return_value;
	}

	/**
	 * 디데이 테그 없을때 데이타 셋팅
	 */
	public int setDdayNoTagUpdate(String no_tag, String color, String text_color, String color_arr, String idx) {
		int return_value = -1;
		final SQLiteHelper sch = new SQLiteHelper(mContext);
		final SQLiteDatabase db = sch.getWritableDatabase();
		try {
			db.beginTransaction();
			final String sql = "UPDATE TABLE_2 SET data10 = ?, data11 = ?, data12 = ?, data9 = ?  WHERE data9 = ? AND data1 = 'DDAY' AND data2 = 'DDAY_INFO' ";
			// Same bind order as setSchAddMemoNoTagUpdate, but TABLE_2 keeps the tag in data9 and
			// its colors in data10 to data12, and only DDAY_INFO rows are touched.
			db.execSQL(sql, new Object[]{String.valueOf(color), String.valueOf(text_color), String.valueOf(color_arr), String.valueOf(idx), String.valueOf(no_tag)});
			db.setTransactionSuccessful();
			return_value = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			return_value = -1;
		}finally{
			if(db != null){
				if(db.isOpen()){
					if(db.isDbLockedByCurrentThread()){
						db.endTransaction();
					}
				}
			}
		}
		if(db!=null){
			db.close();
		}
		sch.close();
		return return_value;
	}

	/**
	 * 태그 사용 아이템 갯수 확인
	 */
	public int getTagUseItemCount(int idx){
		int return_value = 0;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try{
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			// Sums the uses of one tag across four tables; each COUNT yields exactly one row, so
			// each loop adds once. For example, 2 memos, 1 schedule, 0 TABLE_1 rows and 3 D-days
			// give 6.
			String sqlcmd = "SELECT COUNT(idx) FROM MEMO_T WHERE tag_idx = "+idx;
			c = db.rawQuery(sqlcmd, null);
			while (c.moveToNext()) {
				return_value = return_value + c.getInt(0);
			}
			sqlcmd = "SELECT COUNT(idx) FROM SCH_T WHERE tag_idx = "+idx;
			c = db.rawQuery(sqlcmd, null);
			while (c.moveToNext()) {
				return_value = return_value + c.getInt(0);
			}
			// TABLE_1 and TABLE_2 keep the tag index as text in data7 and data9, so idx is quoted
			// here, while MEMO_T and SCH_T compare the numeric tag_idx.
			sqlcmd = "SELECT COUNT(idx) FROM TABLE_1 WHERE data7 = '"+idx+"' ";
			c = db.rawQuery(sqlcmd, null);
			while (c.moveToNext()) {
				return_value = return_value + c.getInt(0);
			}
			sqlcmd = "SELECT COUNT(idx) FROM TABLE_2 WHERE data9 = '"+idx+"' AND data1 = 'DDAY' AND data2 = 'DDAY_INFO' ";
			c = db.rawQuery(sqlcmd, null);
			while (c.moveToNext()) {
				return_value = return_value + c.getInt(0);
			}
			db.close();
			c.close();
			sch.close();
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return return_value;
	}
	
	/**
	 * 위젯 셋팅 갯수 확인
	 */
	public int getWidgetSettingCount(){
		int return_value = 0;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try{
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			String sqlcmd = "SELECT COUNT(idx) FROM TABLE_2 WHERE data1 = 'WIDGET_SETTING' ";
			c = db.rawQuery(sqlcmd, null);
			while (c.moveToNext()) {
				return_value = c.getInt(0);
			}
			db.close();
			c.close();
			sch.close();
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return return_value;
	}

	/**
	 * 위젯 셋팅 가지고 오기
	 */
	public MultiItem getWidgetSetting(String key){
		MultiItem item = null;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try{
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			String sqlcmd = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, " +
					"data10, data11, data12, data13, data14, data15, data16, data17, data18, " +
					"data19, data20 FROM TABLE_2 WHERE data1 = 'WIDGET_SETTING' AND data2 = ? ";
			// A null key becomes the text "null" and is matched literally. Returns null when no
			// row matches; with several matches the last one read wins.
			c = db.rawQuery(sqlcmd, new String[]{String.valueOf(key)});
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
			sch.close();
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return item;
	}

	/**
	 * 위젯 셋팅 저장
	 */
	public int setWidgetSetting(MultiItem data) {
		int return_value = -1;
		final SQLiteHelper sch = new SQLiteHelper(mContext);
		final SQLiteDatabase db = sch.getWritableDatabase();
		try {
			db.beginTransaction();
			String sql = "UPDATE TABLE_2 SET data3 = ?, data4 = ?, data5 = ?, data6 = ?, data7 = ?, " +
					"data8 = ?, data9 = ?, data10 = ?, data11 = ?, data12 = ?, " +
					"data13 = ?, data14 = ?, data15 = ?, data16 = ?, data17 = ?, " +
					"data18 = ?, data19 = ?, data20 = ? WHERE " +
					"data1 = 'WIDGET_SETTING' AND data2 = ?";
			// data3 to data20 fill the SET list in order and data2 comes last as the key; data1
			// and idx are never changed. execSQL reports no row count, so 1 is returned even when
			// no row has this key.
			db.execSQL(sql, new Object[]{
					String.valueOf(data.data3), String.valueOf(data.data4), String.valueOf(data.data5), String.valueOf(data.data6), String.valueOf(data.data7),
					String.valueOf(data.data8), String.valueOf(data.data9), String.valueOf(data.data10), String.valueOf(data.data11), String.valueOf(data.data12),
					String.valueOf(data.data13), String.valueOf(data.data14), String.valueOf(data.data15), String.valueOf(data.data16), String.valueOf(data.data17),
					String.valueOf(data.data18), String.valueOf(data.data19), String.valueOf(data.data20),
					String.valueOf(data.data2)});
			db.setTransactionSuccessful();
			return_value = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			return_value = -1;
		}finally{
			if(db != null){ 
				if(db.isOpen()){ 
					if(db.isDbLockedByCurrentThread()){ 
						db.endTransaction(); 
					} 
				} 
			}
		}
		if(db!=null){
			db.close();
		}
		sch.close();
		return return_value;
	}

	/**
	 * 해당 년도 이미지 리스트 가지고 오기
	 */
	public ArrayList<MultiItem> getCalendarPhotoArr(String year){
		ArrayList<MultiItem> return_value = new ArrayList<MultiItem>();
		MultiItem item;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try{
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			// Rows whose data5 is SQL NULL, empty, or the text 'null' in any case all sort as
			// order 1 within the same data3, so rows written through String.valueOf with a null
			// field still get an order. Only rows whose first four characters of data3 equal year
			// exactly are returned.
			String sqlcmd = "SELECT idx, data1, data2, data3, data4, " +
					"CASE lower(data5) when '' then '1' when 'null' then '1' else IFNULL(data5, '1') end 'order_num' " +
					"FROM TABLE_2 WHERE data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO' " +
					"AND SUBSTR(data3,1,4) = ? AND data4 NOT LIKE 'ste_7280_char%' ORDER BY data3, order_num ASC ";
			c = db.rawQuery(sqlcmd, new String[]{String.valueOf(year)});
			while (c.moveToNext()) {
				item = new MultiItem();
				item.idx = c.getInt(0);
				item.data1 = c.getString(1);
				item.data2 = c.getString(2);
				item.data3 = c.getString(3);
				// Only data4 is passed through getPhotoName; the order_num column serves the sort
				// and is not copied into the item.
				item.data4 = getPhotoName(c.getString(4));
				return_value.add(item);
			}
			db.close();
			c.close();
			sch.close();
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return return_value;
	}

	/**
	 * 동기화 플래그(Y)가 설정된 태그 갯수 확인
	 */
	public int getSyncTagCount(){
		int return_value = 0;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try{
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			String sqlcmd = "SELECT COUNT(idx) FROM TAG_T WHERE data2 = 'Y' ";
			c = db.rawQuery(sqlcmd, null);
			while (c.moveToNext()) {
				return_value = c.getInt(0);
			}
			db.close();
			c.close();
			sch.close();
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return return_value;
	}

	/**
	 * SYNC TAG FLAG
	 */
	public int setSyncTagUpdate(int idx) {
		int return_value = -1;
		final SQLiteHelper sch = new SQLiteHelper(mContext);
		final SQLiteDatabase db = sch.getWritableDatabase();
		try {
			db.beginTransaction();
			// 'Y' in data2 is the flag getSyncTagCount counts and getSyncTagStatus reads back.
			final String sql = "UPDATE TAG_T SET data2 = 'Y' WHERE idx = "+idx;
			db.execSQL(sql);
			db.setTransactionSuccessful();
			return_value = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			return_value = -1;
		}finally{
			if(db != null){ 
				if(db.isOpen()){ 
					if(db.isDbLockedByCurrentThread()){ 
						db.endTransaction(); 
					} 
				} 
			}
		}
		if(db!=null){
			db.close();
		}
		sch.close();
		return return_value;
	}

	/**
	 * SYNC 상태 가지고 오기
	 */
	public String getSyncTagStatus(int idx){
		String return_value = "";
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try{
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			String sqlcmd = "SELECT data2 FROM TAG_T WHERE idx = "+idx;
			c = db.rawQuery(sqlcmd, null);
			while (c.moveToNext()) {
				// Returns "" when no row exists or the query fails; a NULL data2 comes back as
				// null from getString.
				return_value = c.getString(0);
			}
			db.close();
			c.close();
			sch.close();
		}catch(Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return return_value;
	}

	/**
	 * 디데이 정보 가지고 오기
	 */
	public ArrayList<MemoItem> getStatusAddDdayList(){
		ArrayList<MemoItem> return_value = new ArrayList<MemoItem>();
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			// ifnull gives 0 for rows with no tag so getInt reads a number; newest idx comes
			// first.
			String sqlcmd = "SELECT idx, data3, data6, data7, data8, ifnull(data9, 0), data10, data11, " +
					"data12  FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' ORDER BY idx DESC"; 
			c = db.rawQuery(sqlcmd, null);
			while (c.moveToNext()) {
				MemoItem item = new MemoItem();
				item.idx = c.getInt(0);
				// Every item from this list carries itemType 100, the same value
				// getCustomStatusBarDdayIdx matches in data12.
				item.itemType = 100;
				item.title = c.getString(1);
				item.data6 = c.getString(2);
				item.data7 = c.getString(3);
				item.data8 = c.getString(4);
				item.tagIdx = c.getInt(5);
				item.tag = c.getString(6);
				item.tagColor = c.getString(7);
				item.tagTextColor = c.getString(8);
				return_value.add(item);
			}
			db.close();
			c.close();
			sch.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());

		}
		return return_value;
	}

	/**
	 * 디데이 일치하는 아이템 확인
	 */
	public int getDeleteDdayCheck(int idx){
		int return_value = 0;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			// A nonzero count means idx still names a D-day row.
			String sqlcmd = "SELECT COUNT(*) FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = " + idx; 
			c = db.rawQuery(sqlcmd, null);
			while (c.moveToNext()) {
				return_value = c.getInt(0);
			}
			db.close();
			c.close();
			sch.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		return return_value;
	}

	/**
	 * 커스텀 상태바 데이터 가지고 오기
	 */
	public int getCustomStatusBarMemoIdx(int type){
		int return_value = -1;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			// type is compared as quoted text against data4; data12 '0' selects the memo entry,
			// and getCustomStatusBarDdayIdx uses '100' for the D-day entry.
			String sqlcmd = "SELECT idx FROM TABLE_2 WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' AND data12 = '0' AND data4 = '"+type+"' "; 
			c = db.rawQuery(sqlcmd, null);
			// Set only after the query ran, so -1 means the lookup failed, 0 means no matching
			// row, and any other value is the idx of the last match.
			return_value = 0;
			while (c.moveToNext()) {
				return_value = c.getInt(0);
			}
			db.close();
			c.close();
			sch.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			return_value = -1;
		}
		return return_value;
	}

	public int getCustomStatusBarDdayIdx(int type){
		int return_value = -1;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			String sqlcmd = "SELECT idx FROM TABLE_2 WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' AND data12 = '100' AND data4 = '"+type+"' "; 
			c = db.rawQuery(sqlcmd, null);
			return_value = 0;
			while (c.moveToNext()) {
				return_value = c.getInt(0);
			}
			db.close();
			c.close();
			sch.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			return_value = -1;
		}
		return return_value;
	}
	
	/**
	 * TODO 셋팅 정보 가지고 오기
	 */
	public MultiItem getTodoSetting(){
		MultiItem item = null;
		SQLiteHelper sch = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			sch = new SQLiteHelper(mContext);
			db = sch.getReadableDatabase();
			String sqlcmd = "SELECT idx, data3, data4, data5, data6, data7, data8, data9, data10, " +
					"data11, data12 FROM TABLE_2 WHERE data1 = 'TODO_SETTING' AND data2 = 'TODO_SETTING_ITEM' "; 
			c = db.rawQuery(sqlcmd, null);
			while (c.moveToNext()) {
				item = new MultiItem();
				item.idx = c.getInt(0);
				item.data3 = c.getString(1);
				item.data4 = c.getString(2);
				item.data5 = c.getString(3);
				item.data6 = c.getString(4);
				item.data7 = c.getString(5);
				item.data8 = c.getString(6);
				item.data9 = c.getString(7);
				item.data10 = c.getString(8);
				item.data11 = c.getString(9);
				item.data12 = c.getString(10);
			}
			db.close();
			c.close();
			sch.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		return item;
	}
	
	/**
	 * TODO 셋팅 업데이트
	 */
	public int updateTodoSetting(MultiItem data) {
		int return_value = -1;
		final SQLiteHelper sch = new SQLiteHelper(mContext);
		final SQLiteDatabase db = sch.getWritableDatabase();
		try {
			db.beginTransaction();
			String sql = "UPDATE TABLE_2 SET data3 = ?, data4 = ?, data5 = ?, data6 = ?, data7 = ?, " +
					"data8 = ?, data9 = ?, data10 = ?, data11 = ?, data12 = ? " +
					"WHERE data1 = 'TODO_SETTING' AND data2 = 'TODO_SETTING_ITEM' AND idx = "+data.idx;
			db.execSQL(sql, new Object[]{
					String.valueOf(data.data3), String.valueOf(data.data4), String.valueOf(data.data5), String.valueOf(data.data6), String.valueOf(data.data7),
					String.valueOf(data.data8), String.valueOf(data.data9), String.valueOf(data.data10), String.valueOf(data.data11), String.valueOf(data.data12)});
			db.setTransactionSuccessful();
			return_value = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			return_value = -1;
		}finally{
			if(db != null){ 
				if(db.isOpen()){ 
					if(db.isDbLockedByCurrentThread()){ 
						db.endTransaction(); 
					} 
				} 
			}
		}
		if(db!=null){
			db.close();
		}
		sch.close();
		return return_value;
	}
	
}
