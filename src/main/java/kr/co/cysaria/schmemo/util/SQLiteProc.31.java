package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;

// Database queries for the main-menu sort, memo list preview, calendar blur,
// calendar photo position and calendar icon settings, each as a read, update,
// delete or index lookup.
public class SQLiteProc {
    private Context mContext;

    public int getMainMenuSortCount() {
		int count = 0;
		
		try { 
			String sql = "";
			sql += "SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'MAIN_ICON_SORT' AND data2 = 'MAIN_ICON_SORT_SETTING' ";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, null); 
	        
	        while (cursor.moveToNext()) { 
	        	count = cursor.getInt(0); 
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return count;
	}
    
    public int mainMenuSortDelete(int idx, String data3) {
    	int result = 0;
    	
		try {
			SQLiteHelper oSQLiteHelper;
	    	oSQLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDatabase = oSQLiteHelper.getWritableDatabase();
			
			oDatabase.beginTransaction();
	 		
	 		String sql = "";
	 		sql += "DELETE FROM TABLE_3 ";
	 		sql += "WHERE data1 = 'MAIN_ICON_SORT' AND data2 = 'MAIN_ICON_SORT_SETTING' AND data3 = ? AND idx = " + idx;
	 		oDatabase.execSQL(sql, new Object[] { String.valueOf(data3) });
	 		
	 		oDatabase.setTransactionSuccessful();
			oDatabase.endTransaction();
			oDatabase.close();
			oSQLiteHelper.close();

			result = 1;
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}
		
        return result;
	}
    
    public MultiItem getMemoListPreviewSetting() {
		MultiItem oItem = null;
		
		try { 
			String sql = "";
			sql += "SELECT idx, data1, data2, data3 FROM TABLE_3 ";
			sql += "WHERE data1 = 'MEMO_LIST_PREVIEW' AND data2 = 'MEMO_LIST_PREVIEW_SETTING'";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, null); 
	        
	        while (cursor.moveToNext()) { 
	        	oItem = new MultiItem();
	        	
                oItem.idx = cursor.getInt(0);
                oItem.data1 = cursor.getString(1);
                oItem.data2 = cursor.getString(2);
                oItem.data3 = cursor.getString(3);
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return oItem;
	}
    
    public int getMemoListPreviewSettingIdx() {
		int count = 0;
		
		try { 
			String sql = "";
			sql += "SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'MEMO_LIST_PREVIEW' AND data2 = 'MEMO_LIST_PREVIEW_SETTING' ";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, null); 
	        
	        while (cursor.moveToNext()) { 
	        	count = cursor.getInt(0); 
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return count;
	}
    
    public int setMemoListPreviewSetting(int idx, String data3) {
    	int result = 0;
    	SQLiteHelper oSQLiteHelper;
	    	oSQLiteHelper = new SQLiteHelper(mContext);
		
		SQLiteDatabase oDatabase = oSQLiteHelper.getWritableDatabase();
		
		try {
			oDatabase.beginTransaction();
	 		
	 		String sql = "";
	 		sql += "UPDATE TABLE_3 SET data3 = ? ";
	 		sql += "WHERE data1 = 'MEMO_LIST_PREVIEW' AND data2 = 'MEMO_LIST_PREVIEW_SETTING' AND idx = " + idx;
	 		oDatabase.execSQL(sql, new Object[] { String.valueOf(data3) });
	 		
	 		oDatabase.setTransactionSuccessful();
	 		
	 		result = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if (oDatabase != null && oDatabase.isOpen()) {
				if (oDatabase.isDbLockedByCurrentThread()) {
					oDatabase.endTransaction();
				}
			}
		}
		
		if (oDatabase != null) {
			oDatabase.close();
		}
		
		oSQLiteHelper.close();
		
        return result;
	}
    
    public ArrayList<CalendarItem> getSchMemoList(String tagIdxs, String condition) {
		ArrayList<CalendarItem> arrList = new ArrayList<CalendarItem>();
		CalendarItem oItem = null;
		
		try { 
			String sql = "";
			sql += CommonUtil.nvl(tagIdxs).equals("0") ? "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, data8, data9 FROM SCH_T WHERE (memo_idx > 0 OR memo_add <> '') "+ condition +"" : "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, data8, data9 FROM SCH_T WHERE (memo_idx > 0 OR memo_add <> '') AND tag_idx in ("+ tagIdxs +") "+ condition +"";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, null); 
	        
	        while (cursor.moveToNext()) { 
	        	oItem = new CalendarItem();
	        	
                oItem.idx = cursor.getInt(0);
                oItem.schIdx = cursor.getInt(1);
                oItem.title = cursor.getString(2);
                oItem.memoAdd = cursor.getString(3);
                oItem.tagIdx = cursor.getInt(4);
                oItem.tag = cursor.getString(5);
                oItem.tagColor = cursor.getString(6);
                oItem.eventStartTime = cursor.getString(7);
                oItem.eventEndTime = cursor.getString(8);
                oItem.eventWeek = cursor.getString(9);
                oItem.repeat_yn = cursor.getInt(10);
                oItem.eventStartDate = cursor.getString(11);
                oItem.eventEndDate = cursor.getString(12);
                oItem.eventFlag = cursor.getString(13);
                oItem.startAlarmYn = cursor.getInt(14);
                oItem.startAlarmRepeatYn = cursor.getInt(15);
                oItem.startAlarmRepeatMinute = cursor.getInt(16);
                oItem.startAlarmRepeatCount = cursor.getInt(17);
                oItem.startAlarmBefore = cursor.getInt(18);
                oItem.endAlarmYn = cursor.getInt(19);
                oItem.endAlarmRepeatYn = cursor.getInt(20);
                oItem.endAlarmRepeatMinute = cursor.getInt(21);
                oItem.endAlarmRepeatCount = cursor.getInt(22);
                oItem.endAlarmBefore = cursor.getInt(23);
                oItem.beforeAlarmYn = cursor.getInt(24);
                oItem.beforeAlarmType = cursor.getInt(25);
                oItem.beforeAlarmTime = cursor.getString(26);
                oItem.calNotiYn = cursor.getInt(27);
                oItem.locationYn = cursor.getInt(28);
                oItem.photoYn = cursor.getInt(29);
                oItem.linkYn = cursor.getInt(30);
                oItem.checkboxYn = cursor.getInt(31);
                oItem.comment = cursor.getString(32);
                oItem.sectionStartDate = cursor.getString(33);
                oItem.regDate = cursor.getString(34);
                oItem.memoIdx = cursor.getInt(35);
                oItem.oriEventStartDate = cursor.getString(36);
                oItem.oriEventEndDate = cursor.getString(37);
                oItem.tagTextColor = cursor.getString(38);
                oItem.checkYn = cursor.getInt(39);
                oItem.data1 = cursor.getString(40);
                oItem.data2 = cursor.getString(41);
                oItem.data3 = cursor.getString(42);
                oItem.data4 = cursor.getString(43);
                oItem.data5 = cursor.getString(44);
                oItem.data6 = cursor.getString(45);
                oItem.data7 = cursor.getString(46);
                oItem.data8 = cursor.getString(47);
                oItem.data9 = cursor.getString(48);
                
                arrList.add(oItem);
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return arrList;
	}
    
    public MultiItem getCalendarBlurSetring() {
		MultiItem oItem = null;
		
		try { 
			String sql = "";
			sql += "SELECT idx, data1, data2, data3, data4 FROM TABLE_3 WHERE data1 = 'CALENDAR_BLUR' AND data2 = 'CALENDAR_BLUR_SETTING' ";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, null); 
	        
	        while (cursor.moveToNext()) { 
	        	oItem = new MultiItem();
	        	
                oItem.idx = cursor.getInt(0);
                oItem.data1 = cursor.getString(1);
                oItem.data2 = cursor.getString(2);
                oItem.data3 = cursor.getString(3);
                oItem.data4 = cursor.getString(4);
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return oItem;
	}
    
    public int getCalendarBlurSettingIdx() {
		int rtnIdx = 0;
		
		try { 
			String sql = "";
			sql += "SELECT idx FROM TABLE_3 WHERE data1 = 'CALENDAR_BLUR' AND data2 = 'CALENDAR_BLUR_SETTING' ";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, null); 
	        
	        while (cursor.moveToNext()) { 
	        	rtnIdx = cursor.getInt(0);
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return rtnIdx;
	}
    
    public int setCalendarBlurSetring(int idx, String data3, String data4) {
    	int result = 0;
    	SQLiteHelper oSQLiteHelper;
	    	oSQLiteHelper = new SQLiteHelper(mContext);
		
		SQLiteDatabase oDatabase = oSQLiteHelper.getWritableDatabase();
		
		try {
			oDatabase.beginTransaction();
	 		
	 		String sql = "";
	 		sql += "UPDATE TABLE_3 SET data3 = ?, data4 = ? ";
	 		sql += "WHERE data1 = 'CALENDAR_BLUR' AND data2 = 'CALENDAR_BLUR_SETTING' AND idx = " + idx;
	 		oDatabase.execSQL(sql, new Object[] { String.valueOf(data3), String.valueOf(data4) });
	 		
	 		oDatabase.setTransactionSuccessful();
	 		
	 		result = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if (oDatabase != null && oDatabase.isOpen()) {
				if (oDatabase.isDbLockedByCurrentThread()) {
					oDatabase.endTransaction();
				}
			}
		}
		
		if (oDatabase != null) {
			oDatabase.close();
		}
		
		oSQLiteHelper.close();
		
        return result;
	}
    
    public ArrayList<MultiItem> getCalendarPhotoPositionArr(String setDate) {
		ArrayList<MultiItem> arrList = new ArrayList<MultiItem>();
		MultiItem oItem = null;
		
		String startDt = CommonUtil.getNextDate_More(setDate +"-"+ CommonUtil.dateNotiFormat(1), -7);
		String endDt = CommonUtil.getNextDate_More(setDate +"-"+ CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(setDate)), 7);
		
		try { 
			String sql = "";
			sql += "SELECT idx, data1, data2, data3, data4 FROM TABLE_2 WHERE data1 = 'CALENDAR_POSITION' AND data2 = 'CALENDAR_PHOTO_POSITION' AND data3 >= ? AND data3 <= ? ";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(startDt), String.valueOf(endDt) }); 
	        
	        while (cursor.moveToNext()) { 
	        	oItem = new MultiItem();
	        	
                oItem.idx = cursor.getInt(0);
                oItem.data1 = cursor.getString(1);
                oItem.data2 = cursor.getString(2);
                oItem.data3 = cursor.getString(3);
                oItem.data4 = cursor.getString(4);
                
                arrList.add(oItem);
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return arrList;
	}
    
    public String getCalendarPhotoPosition(String setDate) {
		String photoPosition = "";
		
		try { 
			String sql = "";
			sql += "SELECT data4 FROM TABLE_2 WHERE data1 = 'CALENDAR_POSITION' AND data2 = 'CALENDAR_PHOTO_POSITION' AND data3 = ? ";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(setDate) }); 
	        
	        while (cursor.moveToNext()) { 
	            photoPosition = cursor.getString(0);
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return photoPosition;
	}
    
    public int setCalendarPhotoPositionUpdate(MultiItem userData) {
    	int result = 0;
    	SQLiteHelper oSQLiteHelper;
	    	oSQLiteHelper = new SQLiteHelper(mContext);
		
		SQLiteDatabase oDatabase = oSQLiteHelper.getWritableDatabase();
		
		try {
			oDatabase.beginTransaction();
	 		
	 		String sql = "";
	 		sql += "UPDATE TABLE_2 SET data4 = ? WHERE idx = "+ userData.idx +" AND data1 = 'CALENDAR_POSITION' AND data2 = 'CALENDAR_PHOTO_POSITION' AND data3 = ?";
	 		oDatabase.execSQL(sql, new Object[] { String.valueOf(userData.data4), String.valueOf(userData.data3) });
	 		
	 		oDatabase.setTransactionSuccessful();
	 		
	 		result = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if (oDatabase != null && oDatabase.isOpen()) {
				if (oDatabase.isDbLockedByCurrentThread()) {
					oDatabase.endTransaction();
				}
			}
		}
		
		if (oDatabase != null) {
			oDatabase.close();
		}
		
		oSQLiteHelper.close();
		
        return result;
	}
    
    public int calendarPhotoPositionDelete(int rtnIdx) {
    	int result = 0;
    	
		try {
			SQLiteHelper oSQLiteHelper;
	    	oSQLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDatabase = oSQLiteHelper.getWritableDatabase();
			
			oDatabase.beginTransaction();
	 		
	 		String sql = "";
	 		sql += "DELETE FROM TABLE_2 ";
	 		sql += "WHERE data1 = 'CALENDAR_POSITION' AND data2 = 'CALENDAR_PHOTO_POSITION' AND idx = " + rtnIdx;
	 		oDatabase.execSQL(sql);
	 		
	 		oDatabase.setTransactionSuccessful();
			oDatabase.endTransaction();
			oDatabase.close();
			oSQLiteHelper.close();

			result = 1;
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}
		
        return result;
	}
    
    public int calendarPhotoPositionIdx(String setDate) {
		int rtnIdx = 0;
		
		try { 
			String sql = "";
			sql += "SELECT idx FROM TABLE_2 WHERE data1 = 'CALENDAR_POSITION' AND data2 = 'CALENDAR_PHOTO_POSITION' AND data3 = ? ";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(setDate) }); 
	        
	        while (cursor.moveToNext()) { 
	        	rtnIdx = cursor.getInt(0);
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return rtnIdx;
	}
    
    public ArrayList<MultiItem> getCalendarIconArr(String setDate) {
		ArrayList<MultiItem> arrList = new ArrayList<MultiItem>();
		MultiItem oItem = null;
		
		String startDt = CommonUtil.getNextDate_More(setDate +"-"+ CommonUtil.dateNotiFormat(1), -15);
		String endDt = CommonUtil.getNextDate_More(setDate +"-"+ CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(setDate)), 15);
		
		try { 
			String sql = "";
			sql += "SELECT idx, data1, data2, data3, data4 FROM TABLE_2 WHERE data1 = 'CALENDAR_ICON' AND data2 = 'CALENDAR_EVENT_ICON' AND data3 >= ? AND data3 <= ? ";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(startDt), String.valueOf(endDt) }); 
	        
	        while (cursor.moveToNext()) { 
	        	oItem = new MultiItem();
	        	
                oItem.idx = cursor.getInt(0);
                oItem.data1 = cursor.getString(1);
                oItem.data2 = cursor.getString(2);
                oItem.data3 = cursor.getString(3);
                oItem.data4 = cursor.getString(4);
                
                arrList.add(oItem);
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return arrList;
	}
    
    public int setCalendarIconUpdate(MultiItem userData) {
    	int result = 0;
    	
    	SQLiteHelper oSQLiteHelper;
	    	oSQLiteHelper = new SQLiteHelper(mContext);
		SQLiteDatabase oDatabase = oSQLiteHelper.getWritableDatabase();
		
		try {
			oDatabase.beginTransaction();
	 		
	 		String sql = "";
	 		sql += "UPDATE TABLE_2 SET data4 = ? WHERE idx = "+ userData.idx +" AND data1 = 'CALENDAR_ICON' AND data2 = 'CALENDAR_EVENT_ICON' AND data3 = ?";
	 		oDatabase.execSQL(sql, new Object[] { String.valueOf(userData.data4), String.valueOf(userData.data3) });
	 		
	 		oDatabase.setTransactionSuccessful();
	 		
	 		result = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if (oDatabase != null && oDatabase.isOpen()) {
				if (oDatabase.isDbLockedByCurrentThread()) {
					oDatabase.endTransaction();
				}
			}
		}
		
		if (oDatabase != null) {
			oDatabase.close();
		}
		
		oSQLiteHelper.close();
		
        return result;
	}
    
    public int calendarIconDelete(int rtnIdx) {
    	int result = 0;
    	
		try {
			SQLiteHelper oSQLiteHelper;
	    	oSQLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDatabase = oSQLiteHelper.getWritableDatabase();
			
			oDatabase.beginTransaction();
	 		
	 		String sql = "";
	 		sql += "DELETE FROM TABLE_2 ";
	 		sql += "WHERE data1 = 'CALENDAR_ICON' AND data2 = 'CALENDAR_EVENT_ICON' AND idx = " + rtnIdx;
	 		oDatabase.execSQL(sql);
	 		
	 		oDatabase.setTransactionSuccessful();
			oDatabase.endTransaction();
			oDatabase.close();
			oSQLiteHelper.close();

			result = 1;
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}
		
        return result;
	}
    
    public int calendarIconIdx(String setDate) {
		int rtnIdx = 0;
		
		try { 
			String sql = "";
			sql += "SELECT idx FROM TABLE_2 WHERE data1 = 'CALENDAR_ICON' AND data2 = 'CALENDAR_EVENT_ICON' AND data3 = ? ";
			
			SQLiteHelper oSQLiteHelper;
			oSQLiteHelper = new SQLiteHelper(mContext);
		    SQLiteDatabase db = oSQLiteHelper.getReadableDatabase();
	        
	        // 결과값 불러오기 
	        Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(setDate) }); 
	        
	        while (cursor.moveToNext()) { 
	        	rtnIdx = cursor.getInt(0);
	        }
	        
	        db.close();
	        cursor.close();
	        oSQLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage()); 
		} 
		
		return rtnIdx;
	}
}
