package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoItem;

public class SQLiteProc {

	private Context mContext;
	
	public SQLiteProc(Context c) {
		this.mContext = c;
	}
		
	
	public int setMemo(MemoItem data) {
		int result = -1;

		try {

			// 문자열 변환
			data.title = data.title.replaceAll("'", "''");
			data.tag = data.tag.replaceAll("'", "''");
			data.data1 = data.data1.replaceAll("'", "''");
			data.data2 = data.data2.replaceAll("'", "''");
			data.data3 = data.data3.replaceAll("'", "''");

		} catch (Exception e) {}
		
		SQLiteHelper helper = new SQLiteHelper(this.mContext);
		SQLiteDatabase db = helper.getWritableDatabase();

		try {

			db.beginTransaction();

			StringBuilder sb_sql = new StringBuilder();
			
			sb_sql.append("INSERT INTO MEMO_T VALUES (null");
			sb_sql.append(",'" + data.title + "'");
			sb_sql.append(",'" + data.content + "'");
			sb_sql.append("," + data.favoriteYn + "");
			sb_sql.append("," + data.tagIdx + "");
			sb_sql.append(",'" + data.tag + "'");
			sb_sql.append(",'" + data.tagColor + "'");
			sb_sql.append(",'" + data.textColor + "'");
			sb_sql.append(",'" + data.bgColor + "'");
			sb_sql.append(",'" + data.capture + "'");
			sb_sql.append("," + data.memoYn + "");
			sb_sql.append(",'" + data.tagTextColor + "'");
			sb_sql.append("," + data.pTagIdx + "");
			sb_sql.append(",'" + data.regDate + "'");
			sb_sql.append(",'" + data.data1 + "'");
			sb_sql.append(",'" + data.data2 + "'");
			sb_sql.append(",'" + data.data3 + "'");
			sb_sql.append(",'" + data.data4 + "'");
			sb_sql.append(",'" + data.data5 + "'");
			sb_sql.append(",'" + data.data6 + "'");
			sb_sql.append(",'" + data.data7 + "'");
			sb_sql.append(",'" + data.data8 + "'");
			sb_sql.append(",'" + data.data9 + "'");
			sb_sql.append(",'" + data.data10 + "'");
			sb_sql.append(");");

			db.execSQL(sb_sql.toString());

			db.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());

			result = -1;			
		} finally {
          if(db != null && db.isOpen() && db.isDbLockedByCurrentThread())
              db.endTransaction();
		}

		if (db != null) db.close();

		helper.close();

		return result;
	}	
	
	
	public ArrayList<MemoItem> getMemoList(int idx, String order_type, boolean search_flag) {
		ArrayList<MemoItem> memo_item_list = new ArrayList<MemoItem>();

		try {

			SQLiteHelper helper = new SQLiteHelper(this.mContext);
			SQLiteDatabase db = helper.getReadableDatabase();

			StringBuilder sb_sql = new StringBuilder();
			
			Cursor cursor = null;
			if (idx > 0) {
				if (search_flag) {
					sb_sql.append("SELECT idx, title, favorite_yn, tag_idx, tag, tag_color, text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, data2, data3 FROM MEMO_T"); 
					sb_sql.append(" WHERE 1=1");
					sb_sql.append(" AND memo_yn = 1");
					sb_sql.append(" AND tag_idx = " + idx + " ");
					sb_sql.append(" ORDER BY " + order_type + "");
					cursor = db.rawQuery(sb_sql.toString(), null);
					
				} else {
					sb_sql.append("SELECT idx, title, favorite_yn, tag_idx, tag, tag_color, text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, data2, data3 FROM MEMO_T"); 
					sb_sql.append(" WHERE 1=1");
					sb_sql.append(" AND memo_yn = 1");
					sb_sql.append(" AND tag_idx = " + idx + "");
					sb_sql.append(" OR p_tag_idx = " + idx + "");
					sb_sql.append(" ORDER BY " + order_type + "");
					cursor = db.rawQuery(sb_sql.toString(), null);
				}
			} else if (idx == -1) {
				sb_sql.append("SELECT idx, title, favorite_yn, tag_idx, tag, tag_color, text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, data2, data3 FROM MEMO_T"); 
				sb_sql.append(" WHERE 1=1");
				sb_sql.append(" AND memo_yn = 1");
				sb_sql.append(" AND favorite_yn = 1");
				sb_sql.append(" ORDER BY " + order_type + "");
				cursor = db.rawQuery(sb_sql.toString(), null);
				
			} else {
				sb_sql.append("SELECT idx, title, favorite_yn, tag_idx, tag, tag_color, text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, data2, data3 FROM MEMO_T"); 
				sb_sql.append(" WHERE 1=1");
				sb_sql.append(" AND memo_yn = 1");
				sb_sql.append(" ORDER BY " + order_type + "");
				cursor = db.rawQuery(sb_sql.toString(), null);
				
			}
                 
            while (cursor.moveToNext()) {
            	MemoItem item = new MemoItem();
            	
            	item.idx = cursor.getInt(0);
            	item.title = cursor.getString(1);
            	item.favoriteYn = cursor.getInt(2);
            	item.tagIdx = cursor.getInt(3);
            	item.tag = cursor.getString(4);
            	item.tagColor = cursor.getString(5);
            	item.textColor = cursor.getString(6);
            	item.bgColor = cursor.getString(7);
            	item.capture = cursor.getString(8);
            	item.tagTextColor = cursor.getString(9);
            	item.regDate = cursor.getString(10);
            	item.pTagIdx = cursor.getInt(11);
            	item.data2 = cursor.getString(12);
            	item.data3 = cursor.getString(13);
            	
            	memo_item_list.add(item);
            }
            
            db.close();
            cursor.close();

            helper.close();

        } catch (Exception e) {
        	Log.d("myLog", "-->" + e.getMessage());
        }
		
		return memo_item_list;		
	}
	
	
    public ArrayList<MemoItem> getMemoListTag() {
		ArrayList<MemoItem> memo_item_list = new ArrayList<MemoItem>();
		
		try {
			SQLiteHelper helper = new SQLiteHelper(this.mContext);
			SQLiteDatabase db = helper.getReadableDatabase();

            StringBuilder sb_sql = new StringBuilder();

            Cursor cursor = null;
            
            sb_sql.append("SELECT idx, tag_idx, tag, tag_color, tag_text_color, p_tag_idx FROM MEMO_T");
            sb_sql.append(" WHERE 1=1");
            sb_sql.append(" AND memo_yn = 1");
            sb_sql.append(" ORDER BY idx DESC");
            cursor = db.rawQuery(sb_sql.toString(), null);

            while (cursor.moveToNext()) {
            	MemoItem item = new MemoItem();
                
            	item.idx = cursor.getInt(0);
            	item.tagIdx = cursor.getInt(1);
            	item.tag = cursor.getString(2);
            	item.tagColor = cursor.getString(3);
            	item.tagTextColor = cursor.getString(4);
            	item.pTagIdx = cursor.getInt(5);
            	
            	memo_item_list.add(item);
            }
            
            db.close();
            cursor.close();

            helper.close();

        } catch (Exception e) {
        	Log.d("myLog", "-->" + e.getMessage());
        }
		
		return memo_item_list;
	}
    
    
    public ArrayList<MemoItem> getMemoFavoriteListTag() {
		ArrayList<MemoItem> memo_item_list = new ArrayList<MemoItem>();
		
		try {
			SQLiteHelper helper = new SQLiteHelper(this.mContext);
			SQLiteDatabase db = helper.getReadableDatabase();

            StringBuilder sb_sql = new StringBuilder();
            Cursor cursor = null;
            
            sb_sql.append("SELECT idx, tag_idx, tag, tag_color, tag_text_color, p_tag_idx FROM MEMO_T"); 
            sb_sql.append(" WHERE 1=1");
            sb_sql.append(" AND memo_yn = 1");
            sb_sql.append(" AND favorite_yn = 1");
            sb_sql.append(" ORDER BY idx DESC");
            cursor = db.rawQuery(sb_sql.toString(), null);
            
            while (cursor.moveToNext()) {
            	MemoItem item = new MemoItem();
            	
            	item.idx = cursor.getInt(0);
            	item.tagIdx = cursor.getInt(1);
            	item.tag = cursor.getString(2);
            	item.tagColor = cursor.getString(3);
            	item.tagTextColor = cursor.getString(4);
            	item.pTagIdx = cursor.getInt(5);
            	
            	memo_item_list.add(item);
            }
            
            db.close();
            cursor.close();

            helper.close();

        } catch (Exception e) {
        	Log.d("myLog", "-->" + e.getMessage());
        }
		
		return memo_item_list;
	}
    
    
    public ArrayList<MemoItem> getMemoListSubTag(int p_tag_idx) {
		ArrayList<MemoItem> memo_item_list = new ArrayList<MemoItem>();
		
		try {

			SQLiteHelper helper = new SQLiteHelper(this.mContext);
			SQLiteDatabase db = helper.getReadableDatabase();

            StringBuilder sb_sql = new StringBuilder();

            Cursor cursor = null;
            
            sb_sql.append("SELECT idx, tag_idx, tag, tag_color, tag_text_color, p_tag_idx FROM MEMO_T");
            sb_sql.append(" WHERE 1=1");
            sb_sql.append(" AND memo_yn = 1");
            sb_sql.append(" AND p_tag_idx = " + p_tag_idx + "");
            sb_sql.append(" ORDER BY idx DESC");
            cursor = db.rawQuery(sb_sql.toString(), null);

            while (cursor.moveToNext()) {
            	MemoItem item = new MemoItem();
                
            	item.idx = cursor.getInt(0);
            	item.tagIdx = cursor.getInt(1);
            	item.tag = cursor.getString(2);
            	item.tagColor = cursor.getString(3);
            	item.tagTextColor = cursor.getString(4);
            	item.pTagIdx = cursor.getInt(5);
            	
            	memo_item_list.add(item);
            }
            
            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
        	Log.d("myLog", "-->" + e.getMessage());
        }
		
		return memo_item_list;
	}
    
    
    public int getFavoriteMemo() {
		int favoriteMemoCnt = 0;
		
		try {

			SQLiteHelper helper = new SQLiteHelper(this.mContext);
			SQLiteDatabase db = helper.getReadableDatabase();

            StringBuilder sb_sql = new StringBuilder();

            Cursor cursor = null;
            
            sb_sql.append("SELECT COUNT(IDX) FROM MEMO_T");
            sb_sql.append(" WHERE 1=1");
            sb_sql.append(" AND memo_yn = 1");
            sb_sql.append(" AND favorite_yn = 1 ");
            cursor = db.rawQuery(sb_sql.toString(), null);

            while (cursor.moveToNext()) {
            	favoriteMemoCnt = cursor.getInt(0);
            }
            
            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
        	Log.d("myLog", "-->" + e.getMessage());
        }
		
		return favoriteMemoCnt;
	}    
    
    
	public MemoItem getMemoDetail(int idx) {
		MemoItem memo_item = null;
		
		try {

			SQLiteHelper helper = new SQLiteHelper(this.mContext);
			SQLiteDatabase db = helper.getReadableDatabase();

            StringBuilder sb_sql = new StringBuilder();

            Cursor cursor = null;
            
            sb_sql.append("SELECT idx, title, content, favorite_yn, tag_idx, tag, tag_color, text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, data2, data3 FROM MEMO_T");
            sb_sql.append(" WHERE 1=1");
            sb_sql.append(" AND idx = " + idx);
            cursor = db.rawQuery(sb_sql.toString(), null);

            while (cursor.moveToNext()) {
            	memo_item = new MemoItem();
                
            	memo_item.idx = cursor.getInt(0);
            	memo_item.title = cursor.getString(1);
            	memo_item.content = cursor.getString(2);
            	memo_item.favoriteYn = cursor.getInt(3);
            	memo_item.tagIdx = cursor.getInt(4);
            	memo_item.tag = cursor.getString(5);
            	memo_item.tagColor = cursor.getString(6);
            	memo_item.textColor = cursor.getString(7);
            	memo_item.bgColor = cursor.getString(8);
            	memo_item.capture = cursor.getString(9);
            	memo_item.tagTextColor = cursor.getString(10);
            	memo_item.regDate = cursor.getString(11);
            	memo_item.pTagIdx = cursor.getInt(12);
            	memo_item.data2 = cursor.getString(13);
            	memo_item.data3 = cursor.getString(14);

            }
            
            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
        	Log.d("myLog", "-->" + e.getMessage());
        }
		
		return memo_item;
	}	
	
	
	public int setMemoUpdate(MemoItem data) {
		int result = -1;

		try {

			// 문자열 변환
			data.title = data.title.replaceAll("'", "''");
			data.tag = data.tag.replaceAll("'", "''");
			data.data1 = data.data1.replaceAll("'", "''");
			data.data3 = data.data3.replaceAll("'", "''");

		} catch (Exception e) {}
		
		SQLiteHelper helper = new SQLiteHelper(this.mContext);
		SQLiteDatabase db = helper.getWritableDatabase();

		try {

			db.beginTransaction();

			StringBuilder sb_sql = new StringBuilder();
			
			sb_sql.append("UPDATE MEMO_T");
			sb_sql.append(" SET title = '"+ data.title +"'");
			sb_sql.append(", content = '"+ data.content +"'");
			sb_sql.append(", favorite_yn = "+ data.favoriteYn +"");
			sb_sql.append(", tag_idx = "+ data.tagIdx +"");
			sb_sql.append(", tag = '"+ data.tag +"'");
			sb_sql.append(", tag_color = '"+ data.tagColor +"'");
			sb_sql.append(", text_color = '"+ data.textColor +"'");
			sb_sql.append(", capture = '"+ data.capture +"'");
			sb_sql.append(", memo_yn = "+ data.memoYn +"");
			sb_sql.append(", tag_text_color = '"+ data.tagTextColor +"'");
			sb_sql.append(", p_tag_idx = "+ data.pTagIdx +"");
			sb_sql.append(", reg_date = '"+ data.regDate +"'");
			sb_sql.append(", data1 = '"+ data.data1 +"'");
			sb_sql.append(", data2 = '"+ data.data2 +"'");
			sb_sql.append(", data3 = '"+ data.data3 +"'");
			sb_sql.append(" WHERE idx = "+ data.idx +"");
			
			db.execSQL(sb_sql.toString());

			db.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());

			result = -1;			
		} finally {
          if(db != null && db.isOpen() && db.isDbLockedByCurrentThread())
              db.endTransaction();
		}

		if (db != null) db.close();

		helper.close();

		return result;
	}	
	
	
    public int setCheckUpdate(int idx, String content) {
       
       int result = -1;
       
       SQLiteHelper helper = new SQLiteHelper(this.mContext);
       SQLiteDatabase db = helper.getWritableDatabase();

       try {

           db.beginTransaction();

           StringBuilder sb_sql = new StringBuilder();
           
           sb_sql.append("UPDATE MEMO_T");
           sb_sql.append(" SET content = '" + content + "'");
           sb_sql.append(" WHERE idx = " + idx + "");
           
           db.execSQL(sb_sql.toString());

           db.setTransactionSuccessful();

           result = 1;

       } catch (SQLException e) {
          Log.d("myLog", "-->" + e.getMessage());
          
          result = -1;         
       } finally {
         if(db != null && db.isOpen() && db.isDbLockedByCurrentThread())
             db.endTransaction();
       }

       if (db != null) db.close();

       helper.close();

       return result;

    }
    
    
    public int setCaptureUpdate(int idx, String capture) {
       
       int result = -1;
       
       SQLiteHelper helper = new SQLiteHelper(this.mContext);
       SQLiteDatabase db = helper.getWritableDatabase();

       try {

           db.beginTransaction();

           StringBuilder sb_sql = new StringBuilder();
           
           sb_sql.append("UPDATE MEMO_T");
           sb_sql.append(" SET capture = '" + capture + "'");
           sb_sql.append(" WHERE idx = " + idx + "");
           
           db.execSQL(sb_sql.toString());

           db.setTransactionSuccessful();

           result = 1;

       } catch (SQLException e) {
          Log.d("myLog", "-->" + e.getMessage());
          
          result = -1;         
       } finally {
         if(db != null && db.isOpen() && db.isDbLockedByCurrentThread())
             db.endTransaction();
       }

       if (db != null) db.close();

       helper.close();

       return result;
    }
    
    
    public int setFavoriteUpdate(int idx, int favoriteYn) {
       
       int result = -1;
       
       SQLiteHelper helper = new SQLiteHelper(this.mContext);
       SQLiteDatabase db = helper.getWritableDatabase();

       try {

           db.beginTransaction();

           StringBuilder sb_sql = new StringBuilder();
           
           sb_sql.append("UPDATE MEMO_T");
           sb_sql.append(" SET favorite_yn = " + favoriteYn + "");
           sb_sql.append(" WHERE idx = " + idx + "");
           
           db.execSQL(sb_sql.toString());

           db.setTransactionSuccessful();

           result = 1;

       } catch (SQLException e) {
          Log.d("myLog", "-->" + e.getMessage());
          
          result = -1;         
       } finally {
         if(db != null && db.isOpen() && db.isDbLockedByCurrentThread())
             db.endTransaction();
       }

       if (db != null) db.close();

       helper.close();

       return result;
    }
    
    
    public int deleteMemo(int idx) {
       int result = -1;
       
 		try {
       
       SQLiteHelper helper = new SQLiteHelper(mContext);
       SQLiteDatabase db = helper.getWritableDatabase();

       db.beginTransaction();
       
       db.execSQL("DELETE FROM MEMO_T WHERE idx = " + idx);
       db.execSQL("DELETE FROM TABLE_2 WHERE data1 = 'DARK_MODE_MEMO' AND data2 = 'DARK_MODE_MEMO_SETTING' AND data3 = '"+ idx +"' ");
       
       db.setTransactionSuccessful();

       db.endTransaction();

       db.close();

       helper.close();

        result = 1;

   } catch (Exception e) {
       Log.d("myLog", "-->" + e.getMessage());
       
        result = -1;
   }

       return result;
   } 
    
    
    public int deleteMemo_Update(int idx) {
        int result = -1;

  		try {

  			SQLiteHelper helper = new SQLiteHelper(mContext);
  			SQLiteDatabase db = helper.getWritableDatabase();

  			db.beginTransaction();
  			db.execSQL("DELETE FROM MEMO_T WHERE idx = "+ idx);
  			db.setTransactionSuccessful();

  			db.endTransaction();

  			db.close();

  			helper.close();

  			result = 1;

  		} catch (Exception e) {
  			Log.d("myLog", "-->" + e.getMessage());

  			result = -1;
  		}

  		return result;
  	}     
    
    
    public int getMemoLastIdx() {
		int lastIdx = 0;

		try {

			SQLiteHelper helper = new SQLiteHelper(this.mContext);
			SQLiteDatabase db = helper.getReadableDatabase();

            StringBuilder sb_sql = new StringBuilder();

            Cursor cursor = null;
            
            sb_sql.append("SELECT MAX(idx) FROM MEMO_T");
            cursor = db.rawQuery(sb_sql.toString(), null);

            while (cursor.moveToNext()) {
            	// 마지막인덱스
            	lastIdx = cursor.getInt(0);
            }
            
            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
        	Log.d("myLog", "-->" + e.getMessage());
        }
		
		return lastIdx;
	}    
    
	
    public String getMemoTitle(int idx) {
		String title = null;
		
		try {

			SQLiteHelper helper = new SQLiteHelper(this.mContext);
			SQLiteDatabase db = helper.getReadableDatabase();

            StringBuilder sb_sql = new StringBuilder();

            Cursor cursor = null;
            
            sb_sql.append("SELECT title FROM MEMO_T");
            sb_sql.append(" WHERE 1=1");
            sb_sql.append(" AND idx = " + idx); 
            cursor = db.rawQuery(sb_sql.toString(), null);

            while (cursor.moveToNext()) {
            	title = cursor.getString(0);
            }
            
            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
        	Log.d("myLog", "-->" + e.getMessage());
        }
		
		return title;
	}
    
    
	public int setSchedule(CalendarItem data) {
		int result = -1;

		try {

			// 문자열 변환
			data.title = data.title.replaceAll("'", "''");
			data.tag = data.tag.replaceAll("'", "''");

		} catch (Exception e) {}
		
		SQLiteHelper helper = new SQLiteHelper(this.mContext);
		SQLiteDatabase db = helper.getWritableDatabase();

		try {

			db.beginTransaction();

			StringBuilder sb_sql = new StringBuilder();
			
			sb_sql.append("INSERT INTO SCH_T VALUES (null");
			sb_sql.append("," + data.schIdx + "");
			sb_sql.append("," + data.memoIdx + "");
			sb_sql.append(",'" + data.title + "'");
			sb_sql.append(",'" + data.memoAdd + "'");
			sb_sql.append("," + data.tagIdx + "");
			sb_sql.append(",'" + data.tag + "'");
			sb_sql.append(",'" + data.tagColor + "'");
			sb_sql.append(",'" + data.eventStartTime + "'");
			sb_sql.append(",'" + data.eventEndTime + "'");
			sb_sql.append(",'" + CommonUtil.nvl(data.eventWeek) + "'");
			sb_sql.append("," + data.repeat_yn + "");
			sb_sql.append(",'" + data.eventStartDate + "'");
			sb_sql.append(",'" + data.eventEndDate + "'");
			sb_sql.append(",'" + data.eventFlag + "'");
			sb_sql.append("," + data.startAlarmYn + "");
			sb_sql.append("," + data.startAlarmRepeatYn + "");
			sb_sql.append("," + data.startAlarmRepeatMinute + "");
			sb_sql.append("," + data.startAlarmRepeatCount + "");
			sb_sql.append("," + data.startAlarmBefore + "");
			sb_sql.append("," + data.endAlarmYn + "");
			sb_sql.append("," + data.endAlarmRepeatYn + "");
			sb_sql.append("," + data.endAlarmRepeatMinute + "");
			sb_sql.append("," + data.endAlarmRepeatCount + "");
			sb_sql.append("," + data.endAlarmBefore + "");
			sb_sql.append("," + data.beforeAlarmYn + "");
			sb_sql.append("," + data.beforeAlarmType + "");
			sb_sql.append(",'" + data.beforeAlarmTime + "'");
			sb_sql.append("," + data.calNotiYn + "");
			sb_sql.append("," + data.locationYn + "");
			sb_sql.append("," + data.photoYn + "");
			sb_sql.append("," + data.linkYn + "");
			sb_sql.append("," + data.checkboxYn + "");
			sb_sql.append(",'" + data.comment + "'");
			sb_sql.append(",'" + CommonUtil.nvl(data.sectionStartDate) + "'");
			sb_sql.append(",'" + data.oriEventStartDate + "'");
			sb_sql.append(",'" + data.oriEventEndDate + "'");
			sb_sql.append(",'" + data.tagTextColor + "'");
			sb_sql.append("," + data.checkYn + "");
			sb_sql.append(",'" + data.regDate + "'");
			sb_sql.append(",'" + data.data1 + "'");
			sb_sql.append(",'" + data.data2 + "'");
			sb_sql.append(",'" + data.data3 + "'");
			sb_sql.append(",'" + CommonUtil.nvl(data.data4) + "'");
			sb_sql.append(",'" + data.data5 + "'");
			sb_sql.append(",'" + data.data6 + "'");
			sb_sql.append(",'" + data.data7 + "'");
			sb_sql.append(",'" + data.data8 + "'");
			sb_sql.append(",'" + data.data9 + "'");
			sb_sql.append(",'" + data.data10 + "'");

			sb_sql.append(");");
			
			db.execSQL(sb_sql.toString());

			db.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());

			result = -1;			
		} finally {
          if(db != null && db.isOpen() && db.isDbLockedByCurrentThread())
              db.endTransaction();
		}

		if (db != null) db.close();

		helper.close();

		return result;
	}


}
