package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.model.SchPhotoItem;
import kr.co.cysaria.schmemo.model.WeekDateItem;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import java.math.BigDecimal;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import java.util.HashMap;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import kr.co.cysaria.schmemo.model.CustomContentItem;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;

// Query methods that read calendar schedule rows from the local SQLite database
// and map each row onto a CalendarItem.

/**
 * Runs schedule queries against the local SQLite database and writes
 * schedule updates back to it.
 */

/**
 * Each method opens its own helper and database and closes them before returning, so no connection
 * is kept between calls. Write methods return 1 on commit and -1 after an SQLException.
 */

/**
 * Data access for the schedule, memo, tag and photo tables. Each method opens its own SQLiteHelper
 * and database and closes both before returning on the normal path. Write methods return 1 on
 * success and -1 on a caught failure. Read methods log the error and return an empty list, 0 or ""
 * instead of throwing.
 */

/**
 * Each method opens its own helper and database, runs its statement, and closes both on the normal
 * path. Reads return 0, null, an empty string or an empty list when nothing matches or an error is
 * caught. Writes return 1 or -1.
 */

/**
 * Every method opens its own SQLiteHelper and closes it before returning, so no connection is held
 * between calls. Writes return 1 or -1 and reads fall back to a default rather than throwing.
 */

/**
 * Each method opens its own SQLiteHelper and database with mContext and closes both before
 * returning, so no connection is held between calls. Failures are logged under "myLog" and turned
 * into null, 0, -1 or a partial list instead of being thrown.
 */

/**
 * Each method opens its own SQLiteHelper, runs its statements and closes it again. Readers log
 * failures and return a default value. Writers return 1 on success and -1 on SQLException.
 */

/*
 * Reads and writes schedule rows in the local SQLite database, much of it
 * for syncing with Google calendar entries.
 */

/**
 * Every method opens its own helper and database and closes them before returning, so no
 * connection is held between calls.
 */

/**
 * Each method builds its own SQLiteHelper from mContext, opens the database, and closes it before
 * returning, so no connection is kept between calls. Read methods catch every exception and return
 * their default instead: null, an empty list or 0.
 */

/**
 * Each method opens its own SQLiteHelper and database, and closes them before returning, so no
 * connection is held between calls. Failures are logged and turned into a fallback return value
 * instead of being thrown.
 */

/**
 * Each method creates its own SQLiteHelper from mContext, and no database handle is kept in a
 * field between calls.
 */

/**
 * Each public method opens its own SQLiteHelper and database and closes both before a normal
 * return. TABLE_2 holds several kinds of record told apart by the data1/data2 pair
 * (DDAY/DDAY_INFO, NOTI_CUSTOM/NOTI_CUSTOM_ITEM, WIDGET_SECTION_CONTROL/SECTION_FONT), so every
 * query on it filters on both. Write methods return 1 on success and -1 on SQLException. Read
 * methods log errors and return empty, zero or null, which callers cannot tell apart from having
 * no data.
 */

/**
 * 데이터베이스 작업처리 할수있는 클래스.
 */

/**
 * Every method opens its own SQLiteHelper and database and closes them before returning. Writers
 * return 1 on commit and -1 on SQLException. Readers return 0, null or an empty list when nothing
 * is found or the query fails.
 */

/**
 * Every record lives in TABLE_3. data1 names the record kind, such as LEDGER_DETAIL_INFO or
 * LEDGER_DEDUCT. Each method opens and closes its own helper and database.
 */

/**
 * Ledger data access over the shared table TABLE_3, where data1 and data2 select the record kind
 * and data3 to data20 hold its values. Each method opens its own helper and database and closes
 * them before returning. Most failures are logged and turned into a default result instead of
 * being thrown.
 */

/**
 * All records live in TABLE_3 and are told apart by data1 and data2: LEDGER_DETAIL_INFO entries,
 * LEDGER_CATEGORY/LEDGER_INFO categories, LEDGER_DEDUCT/LEDGER_DEDUCT_INFO deductions, the
 * LEDGER_CALENDAR/LEDGER_CALENDAR_SETTING row and BUDGET/BUDGET_INFO rows. Each method opens and
 * closes its own SQLiteHelper.
 */

/**
 * Query and update helpers over TABLE_3, where data1 and data2 hold the record kind (such as
 * 'BUDGET'/'BUDGET_INFO' or 'LEDGER_DETAIL_INFO'). Each method opens its own SQLiteHelper, and
 * read failures are logged and yield 0 or the list built so far.
 */

/**
 * Each method opens its own helper and closes it before returning. On failure the error is logged
 * and the method's default is returned: 0, "", null, an empty list, or -1 where noted.
 */

/**
 * Each method opens its own SQLiteHelper and closes the database before returning. Errors are
 * logged under "myLog" and swallowed, so callers only see default or partial results.
 */

/**
 * Read helpers over the single generic table TABLE_3, where data1 and data2 tag what kind of
 * record each row holds.
 */

/**
 * Aggregate queries over the ledger rows in TABLE_3 and a widget setting update in TABLE_2. Row
 * kinds are told apart by the text in data1 and data2. Each method opens its own helper and
 * database and closes them at the end of its normal path.
 */

/**
 * Each method opens its own SQLiteHelper and database and closes them before returning. Writes
 * return 1 on commit and -1 on a caught failure, and reads return an empty list, 0 or "" instead.
 * Arguments passed through String.valueOf bind the text "null" when they are null, not SQL NULL,
 * so they only match rows that hold that text.
 */

/**
 * Data access for the app's SQLite tables. Every method opens its own helper and database and
 * closes both before returning, so no connection is kept between calls. Write methods return 1 on
 * success and -1 on failure. Read methods return an empty list, 0 or null when nothing is found or
 * the query fails.
 */

/**
 * Each method reads or writes TABLE_3, where the pair data1/data2 picks the kind of record and the
 * other dataN columns carry its values. Every call opens its own SQLiteHelper and database and
 * closes them before returning.
 */

// Database queries for the main-menu sort, memo list preview, calendar blur,
// calendar photo position and calendar icon settings, each as a read, update,
// delete or index lookup.

/**
 * Each method opens its own SQLiteHelper and closes it before returning, so no connection is held
 * between calls. Read methods log any exception and return their default value. Write methods
 * return 1 on success and -1 on failure.
 */

/**
 * Data-access helper for the custom screen. Groups, contents, items and sub-items all live in
 * TABLE_2, told apart by the data1/data2 tag pair. Every method opens its own SQLiteHelper and
 * closes it before returning. Readers log failures and return 0, an empty list or null instead of
 * throwing.
 */

/**
 * Each method opens its own SQLiteHelper and closes it before returning. Errors are logged and
 * turned into a default result: -1 for writes, 0 or "" for scalars, and a possibly empty list for
 * lists.
 */

/**
 * Each method opens its own helper and database and closes both before returning. Read failures
 * are logged and return whatever was built so far.
 */

@SuppressWarnings("Duplicates")
public class SQLiteProc {

	/**
	 * Every method opens its own helper and database handle and closes them before returning, so
	 * no connection outlives a call. Failures are only logged under the "myLog" tag. Writers
	 * report them as -1, and readers as 0, null or an empty list.
	 */
	/**
	 * Each method builds a fresh SQLiteHelper from mContext and closes it on its normal path, so
	 * no connection is held between calls.
	 */
	// context
	private Context mContext;
	
	public SQLiteProc(Context c) {
		this.mContext = c;
	}
		
	
	public int setMemo(MemoItem data) {
		int result = -1;

		SQLiteHelper helper = new SQLiteHelper(this.mContext);
		SQLiteDatabase db = helper.getWritableDatabase();

		try {

			db.beginTransaction();

			StringBuilder sb_sql = new StringBuilder();
			
			sb_sql.append("INSERT INTO MEMO_T VALUES (null");
			sb_sql.append(",?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?");
			sb_sql.append(");");

			// Callers hand the content in with its single quotes doubled, as for a quoted SQL
			// literal; they are halved here.
			db.execSQL(sb_sql.toString(), new Object[]{
					String.valueOf(data.title), String.valueOf(data.content).replaceAll("''", "'"),
					data.favoriteYn, data.tagIdx, String.valueOf(data.tag), String.valueOf(data.tagColor),
					String.valueOf(data.textColor), String.valueOf(data.bgColor), String.valueOf(data.capture),
					data.memoYn, String.valueOf(data.tagTextColor), data.pTagIdx, String.valueOf(data.regDate),
					String.valueOf(data.data1), String.valueOf(data.data2), String.valueOf(data.data3),
					String.valueOf(data.data4), String.valueOf(data.data5), String.valueOf(data.data6),
					String.valueOf(data.data7), String.valueOf(data.data8), String.valueOf(data.data9),
					String.valueOf(data.data10)});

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
					sb_sql.append(" AND (tag_idx = " + idx + "");
					sb_sql.append(" OR p_tag_idx = " + idx + ")");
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

		SQLiteHelper helper = new SQLiteHelper(this.mContext);
		SQLiteDatabase db = helper.getWritableDatabase();

		try {

			db.beginTransaction();

			StringBuilder sb_sql = new StringBuilder();
			
			sb_sql.append("UPDATE MEMO_T");
			sb_sql.append(" SET title = ?");
			sb_sql.append(", content = ?");
			sb_sql.append(", favorite_yn = ?");
			sb_sql.append(", tag_idx = ?");
			sb_sql.append(", tag = ?");
			sb_sql.append(", tag_color = ?");
			sb_sql.append(", text_color = ?");
			sb_sql.append(", capture = ?");
			sb_sql.append(", memo_yn = ?");
			sb_sql.append(", tag_text_color = ?");
			sb_sql.append(", p_tag_idx = ?");
			sb_sql.append(", reg_date = ?");
			sb_sql.append(", data1 = ?");
			sb_sql.append(", data2 = ?");
			sb_sql.append(", data3 = ?");
			sb_sql.append(" WHERE idx = "+ data.idx +"");
			
			// As in setMemo, the content comes with its single quotes doubled and is stored with them halved.
			db.execSQL(sb_sql.toString(), new Object[]{
					String.valueOf(data.title), String.valueOf(data.content).replaceAll("''", "'"),
					data.favoriteYn, data.tagIdx, String.valueOf(data.tag), String.valueOf(data.tagColor),
					String.valueOf(data.textColor), String.valueOf(data.capture), data.memoYn,
					String.valueOf(data.tagTextColor), data.pTagIdx, String.valueOf(data.regDate),
					String.valueOf(data.data1), String.valueOf(data.data2), String.valueOf(data.data3)});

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
           sb_sql.append(" SET content = ?");
           sb_sql.append(" WHERE idx = " + idx + "");
           
           // As in setMemo, the content comes with its single quotes doubled and is stored with them halved.
           db.execSQL(sb_sql.toString(), new Object[]{String.valueOf(content).replaceAll("''", "'")});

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

    //스케줄 데이터 로드
    //mode : LIST:리스트, CAL:일정캘린더, SCH:일정그룹(반복일정)
    public ArrayList<CalendarItem> getSchList(String date, String mode, int sch_idx) {
        UserManager mUserManager = UserManager.getInstance();
        int checkSort = mUserManager.todoCheckSort;

        ArrayList<CalendarItem> listData = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String orderBy;
            String orderNo;
            mUserManager = UserManager.getInstance();
            int schCateSort = mUserManager.schSort;

            // date is compared with the first seven characters of both start_date and end_date, so
            // it must be passed in that same prefix form. A row whose start and end fall in
            // different months is not returned in this mode.
            if (mode.equals("CAL")) {
                //캘린더
                orderBy = "substr(start_date,1,7) = ? AND substr(end_date,1,7) = ? ORDER BY sction_start_date ASC";
                // Unlike LIST and SCH, this query selects data8 without the integer cast, so
                // column 47 holds the stored value as is, null included.
                cursor = db.rawQuery(
                        "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10" +
                                " FROM SCH_T WHERE " + orderBy, new String[]{date, date});
            } else if (mode.equals("LIST")) {
                // data8 is cast to INTEGER with null read as '0' so it sorts as a number. For
                // example 2 comes before 10, and a null row sorts together with the 0 rows.
                if (checkSort == 0) {
                    //모두 보기
                    orderNo = "ORDER BY data8, event_s_time, reg_date ASC";
                    // schSort 1 drops event_s_time from the sort, and 2 puts the newest reg_date
                    // first within each data8 value. Any other value keeps the default order set
                    // just above.
                    if (schCateSort == 1) {
                        //항목 순
                        orderNo = "ORDER BY data8, reg_date ASC";
                    } else if (schCateSort == 2) {
                        //최신순
                        orderNo = "ORDER BY data8 ASC, reg_date DESC";
                    }
                    //리스트
                    cursor = db.rawQuery(
                            "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                    ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                    ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                    ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                    ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8', data9, data10" +
                                    " FROM SCH_T WHERE start_date = ? " + orderNo + " ", new String[]{date});
                } else {
                    //미완료 우선
                    orderNo = "ORDER BY check_yn, data8, event_s_time, reg_date ASC";
                    // Ascending check_yn puts rows with the lower check value ahead of the rest.
                    // The data8 and time keys then apply within each check_yn group.
                    if (schCateSort == 1) {
                        //항목 순
                        orderNo = "ORDER BY check_yn, data8, reg_date ASC";
                    } else if (schCateSort == 2) {
                        //최신 순
                        orderNo = "ORDER BY check_yn, data8 ASC, reg_date DESC";
                    }
                    //리스트
                    cursor = db.rawQuery(
                            "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                    ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                    ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                    ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                    ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8', data9, data10" +
                                    " FROM SCH_T WHERE start_date = ? " + orderNo + " ", new String[]{date});
                }
            } else if (mode.equals("SCH")) {
                //일정그룹(반복일정)
                orderBy = "WHERE sch_idx = " + sch_idx + " ORDER BY start_date, idx ASC";
                // sch_idx is an int joined into the SQL text, so no bind arguments are passed.
                // Rows come back in start_date order, and ties are broken by idx.
                cursor = db.rawQuery(
                        "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8', data9, data10" +
                                " FROM SCH_T " + orderBy, null);
            }

            // The indexes below follow the order of the SELECT list. Adding or moving a column in
            // any of the three queries above shifts every later index. All three branches select
            // the same 50 columns in the same order.
            while (cursor.moveToNext()) {
                CalendarItem item = new CalendarItem();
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
                //반복일정그룹의 최초날짜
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
                item.data8 = cursor.getString(47);
                item.data9 = cursor.getString(48);
                item.data10 = cursor.getString(49);
                listData.add(item);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return listData;
    }

    //스케줄 필터 데이터 로드
    //isMonth : true면 해당 월 전체, false면 해당 일자만
    public ArrayList<CalendarItem> getSchFilterList(String date, String tagIdx, boolean isMonth) {
        UserManager mUserManager = UserManager.getInstance();
        int checkSort = mUserManager.todoCheckSort;
        String orderNo;
        String orderDate = " ORDER BY start_date ASC, event_s_time ASC";
        String andQuery = "";

        ArrayList<CalendarItem> listData = new ArrayList<>();
        Cursor cursor;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            mUserManager = UserManager.getInstance();
            int schCateSort = mUserManager.schSort;

            String strOn = " start_date = ? ";
            String[] args = new String[]{date};
            if (isMonth) {
                strOn = " substr(start_date,1,7) = ? ";
                // getYearMonthType reduces date to the value compared against the first seven
                // characters of start_date.
                args = new String[]{CommonUtil.getYearMonthType(date)};
            }

            // tagIdx is placed as is inside IN (...), so it must be a comma-separated list of
            // numbers. For example "3,5" gives " AND tag_idx IN (3,5) ". When nvl returns an empty
            // string, no tag condition is added and rows with every tag are returned.
            String nullCheck = CommonUtil.nvl(tagIdx);
            if (!nullCheck.equals("")) {
                andQuery = " AND tag_idx IN (" + tagIdx + ") ";
            }

            // The two branches differ only in the ORDER BY used for single-day queries. The WHERE
            // clause and the bind arguments are the same in both.
            if (checkSort == 0) {
                //모두 보기
                orderNo = "ORDER BY data8, event_s_time, reg_date ASC";
                if (schCateSort == 1) {
                    //항목 순
                    orderNo = "ORDER BY data8, reg_date ASC";
                } else if (schCateSort == 2) {
                    //최신순
                    orderNo = "ORDER BY data8 ASC, reg_date DESC";
                }
                cursor = db.rawQuery(
                        "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8', data9, data10" +
                                " FROM SCH_T WHERE " + strOn + " " + andQuery + " " + ((!isMonth) ? orderNo : orderDate) + " ", args);
            } else {
                //미완료 우선
                orderNo = "ORDER BY check_yn, data8, event_s_time, reg_date ASC";
                if (schCateSort == 1) {
                    //항목 순
                    orderNo = "ORDER BY check_yn, data8, reg_date ASC";
                } else if (schCateSort == 2) {
                    //최신순
                    orderNo = "ORDER BY check_yn, data8 ASC, reg_date DESC";
                }
                cursor = db.rawQuery(
                        "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", repeat_yn, start_date, end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before" +
                                ", e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, b_alarm_time" +
                                ", cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx" +
                                ", ori_start_date, ori_end_date, tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8', data9, data10" +
                                " FROM SCH_T WHERE " + strOn + " " + andQuery + " " + ((!isMonth) ? orderNo : orderDate) + " ", args);
            }

            // This uses the same 50-column mapping as getSchList, so the indexes follow the SELECT
            // list above.
            while (cursor.moveToNext()) {
                CalendarItem item = new CalendarItem();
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
                //반복일정그룹의 최초날짜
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
                item.data8 = cursor.getString(47);
                item.data9 = cursor.getString(48);
                item.data10 = cursor.getString(49);
                listData.add(item);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return listData;
    }

    //캘린더 표시용 일정 로드 (해당 월 앞뒤 7일 포함)
    public ArrayList<CalendarItem> getSchCalList(String ym) {
        // Loads the rows drawn on a month grid, including days just before and after the month.
        // Returns an empty list on any exception.
        UserManager mUserManager = UserManager.getInstance();
        int checkSort = mUserManager.todoCheckSort;
        String orderNo;
        Cursor cursor;
        ArrayList<CalendarItem> listData = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // The window runs from 7 days before day 1 of ym to 7 days after the month's last day.
            // For a 30-day month it covers 44 days, so spillover cells from the neighbouring
            // months still get their items.
            String od = ym + "-" + CommonUtil.dateNotiFormat(1);
            String startDate = CommonUtil.getNextDate_More(od, -7);
            String ed = ym + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(ym));
            String endDate = CommonUtil.getNextDate_More(ed, 7);
            mUserManager = UserManager.getInstance();
            int schCateSort = mUserManager.schSort;

            // A row is kept only when both start_date and end_date lie inside the window. One that
            // starts before it or ends after it is left out.
            if (checkSort == 0) {
                //모두 보기
                orderNo = "data8, event_s_time, reg_date asc";
                // sction_order is '1' for SECTION rows and '2' for all others, so SECTION rows
                // always come first and are ordered by sction_start_date. Other rows have
                // sction_start_date set to '', so for them the order comes only from the keys
                // chosen here.
                if (schCateSort == 1) {
                    //항목 순
                    orderNo = "data8, reg_date asc";
                } else if (schCateSort == 2) {
                    //최신순
                    orderNo = "data8 asc, reg_date desc";
                }
                //캘린더
                cursor = db.rawQuery(
                        "SELECT * FROM(" +
                                "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", start_date, end_date, event_flag, cal_noti_yn, case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date'" +
                                ", reg_date, ori_start_date, ori_end_date, tag_text_color, case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', data5, data6, data7" +
                                ", CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8'" +
                                ", case event_flag when 'SECTION' then '1' else '2' end 'sction_order'" +
                                " FROM SCH_T" +
                                ") AS a WHERE start_date >= ? AND end_date <= ?" +
                                " ORDER BY sction_order, sction_start_date asc, " + orderNo, new String[]{startDate, endDate});
            } else {
                //미완료 우선
                orderNo = "check_yn, data8, event_s_time, reg_date asc";
                // check_yn and data8 are read as 0 for SECTION rows, so the incomplete-first keys
                // never change their order. Those rows are also loaded with checkYn 0.
                if (schCateSort == 1) {
                    //항목 순
                    orderNo = "check_yn, data8, reg_date asc";
                } else if (schCateSort == 2) {
                    //최신 순
                    orderNo = "check_yn, data8 asc, reg_date desc";
                }
                //캘린더
                cursor = db.rawQuery(
                        "SELECT * FROM(" +
                                "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week" +
                                ", start_date, end_date, event_flag, cal_noti_yn, case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date'" +
                                ", reg_date, ori_start_date, ori_end_date, tag_text_color, case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', data5, data6, data7" +
                                ", CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8'" +
                                ", case event_flag when 'SECTION' then '1' else '2' end 'sction_order'" +
                                " FROM SCH_T" +
                                ") AS a WHERE start_date >= ? AND end_date <= ?" +
                                " ORDER BY sction_order, sction_start_date asc, " + orderNo, new String[]{startDate, endDate});
            }
            // This query has its own 25-column list, so its indexes differ from those in the other
            // two methods. Fields that are not selected are not set on the item here.
            while (cursor.moveToNext()) {
                CalendarItem item = new CalendarItem();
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
                item.eventStartDate = cursor.getString(10);
                item.eventEndDate = cursor.getString(11);
                item.eventFlag = cursor.getString(12);
                item.calNotiYn = cursor.getInt(13);
                item.sectionStartDate = cursor.getString(14);
                item.regDate = cursor.getString(15);
                //반복일정그룹의 최초날짜
                item.oriEventStartDate = cursor.getString(16);
                item.oriEventEndDate = cursor.getString(17);
                item.tagTextColor = cursor.getString(18);
                item.checkYn = cursor.getInt(19);
                item.data5 = cursor.getString(20);
                item.data6 = cursor.getString(21);
                item.data7 = cursor.getString(22);
                item.data8 = cursor.getString(23);
                item.data9 = cursor.getString(24);
                listData.add(item);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return listData;
    }

    // Get the schedules whose start date falls in the given range
    public ArrayList<CalendarItem> getSchWeekCalList(String strStartDate, String strEndDate) {
        UserManager userinfo = UserManager.getInstance();
        int checkYn = userinfo.todoCheckSort;
        String strSchCheck = " check_yn ";
        String strWhere = "";
        int schSort = userinfo.schSort;
        String strOrder = "";

        ArrayList<CalendarItem> schList = new ArrayList<CalendarItem>();

        try {
            SQLiteHelper sql = new SQLiteHelper(mContext);
            SQLiteDatabase db = sql.getReadableDatabase();

            Cursor cursor = null;

            // This is the fallback when schSort is not 0, 1 or 2. For those three values the block
            // below overwrites it.
            if (checkYn == 0) {
                strOrder = "data8, event_s_time, reg_date asc";
            } else {
                strOrder = "check_yn, data8, event_s_time, reg_date asc";
            }

            if (schSort == 0) {
                if (checkYn == 0) {
                    strOrder = "data8, event_s_time, reg_date asc";
                } else {
                    strOrder = "check_yn, data8, event_s_time, reg_date asc";
                }
            } else if (schSort == 1) {
                if (checkYn == 0) {
                    strOrder = "data8, reg_date asc";
                } else {
                    strOrder = "check_yn, data8, reg_date asc";
                }
            } else if (schSort == 2) {
                if (checkYn == 0) {
                    // Mode 2 lists newest registrations first within each data8 value. Modes 0 and
                    // 1 list oldest first, and mode 0 also sorts by event_s_time.
                    strOrder = "data8 asc, reg_date desc";
                } else {
                    strOrder = "check_yn, data8 asc, reg_date desc";
                }
            }

            if (checkYn == 0) {
                // Both bounds are inclusive, and only start_date is tested. The bound strings must
                // use the same format as start_date, because the comparison is done on those
                // values.
                strSchCheck = "start_date >= ? AND start_date <= ? ";
                strWhere = "";

                // SECTION rows get sction_order '1' and sort before all other rows ('2'). For the
                // other rows sction_start_date is '', so it does not change their order, and
                // strOrder decides it.
                cursor = db.rawQuery("SELECT * FROM(SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, " +
                        "       start_date, end_date, event_flag, cal_noti_yn, " +
                        "       case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', " +
                        "       reg_date, ori_start_date, ori_end_date, tag_text_color, " +
                        "       case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', " +
                        "       data5, data6, data7, " +
                        "       CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', " +
                        "       case event_flag when 'SECTION' then '1' else '2' end 'sction_order' " +
                        "  FROM SCH_T) AS a " +
                        "WHERE " + strWhere+ strSchCheck +
                        "ORDER BY sction_order, sction_start_date asc, " + strOrder + "", new String[] { strStartDate, strEndDate });
            } else {
                strSchCheck = "start_date >= ? AND start_date <= ? ";
                strWhere = "";

                cursor = db.rawQuery("SELECT * FROM(SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, " +
                        "       start_date, end_date, event_flag, cal_noti_yn, " +
                        "       case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', " +
                        "       reg_date, ori_start_date, ori_end_date, tag_text_color, " +
                        "       case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', " +
                        "       data5, data6, data7, " +
                        "       CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', " +
                        "       case event_flag when 'SECTION' then '1' else '2' end 'sction_order' " +
                        "  FROM SCH_T) AS a " +
                        "WHERE " + strWhere + strSchCheck +
                        "ORDER BY sction_order, sction_start_date asc, " + strOrder + "", new String[] { strStartDate, strEndDate });
            }

            // Column indexes follow the SELECT list of the inner query. Adding or reordering a
            // selected column shifts every index after it.
            while (cursor.moveToNext()) {
                CalendarItem item = new CalendarItem();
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
                item.eventStartDate = cursor.getString(10);
                item.eventEndDate = cursor.getString(11);
                item.eventFlag = cursor.getString(12);
                item.calNotiYn = cursor.getInt(13);
                item.sectionStartDate = cursor.getString(14);
                item.regDate = cursor.getString(15);
                item.oriEventStartDate = cursor.getString(16);
                item.oriEventEndDate = cursor.getString(17);
                item.tagTextColor = cursor.getString(18);
                item.checkYn = cursor.getInt(19);
                item.data5 = cursor.getString(20);
                item.data6 = cursor.getString(21);
                item.data7 = cursor.getString(22);
                item.data8 = cursor.getString(23);
                item.data9 = cursor.getString(24);

                schList.add(item);
            }

            db.close();
            cursor.close();
            sql.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return schList;
    }

    // Get the schedules of the given tags around the given month
    public ArrayList<CalendarItem> getSchCalTagList(String strMonth, String strTagIdx) {
        UserManager userinfo = UserManager.getInstance();
        int checkYn = userinfo.todoCheckSort;
        String strSchCheck = " check_yn ";
        String strWhere = "";
        int schSort = userinfo.schSort;
        String strOrder = "";

        ArrayList<CalendarItem> schList = new ArrayList<CalendarItem>();

        try {
            SQLiteHelper sql = new SQLiteHelper(mContext);
            SQLiteDatabase db = sql.getReadableDatabase();

            // One week before the first day to one week after the last day of the month
            String startDt = CommonUtil.getNextDate_More(strMonth + "-"+CommonUtil.dateNotiFormat(1), -7);
            String endDt = CommonUtil.getNextDate_More(strMonth + "-"+CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(strMonth)), 7);
            Cursor cursor = null;

            if (checkYn == 0) {
                strOrder = "data8, event_s_time, reg_date asc";
            } else {
                strOrder = "check_yn, data8, event_s_time, reg_date asc";
            }

            if (schSort == 0) {
                if (checkYn == 0) {
                    strOrder = "data8, event_s_time, reg_date asc";
                } else {
                    strOrder = "check_yn, data8, event_s_time, reg_date asc";
                }
            } else if (schSort == 1) {
                if (checkYn == 0) {
                    strOrder = "data8, reg_date asc";
                } else {
                    strOrder = "check_yn, data8, reg_date asc";
                }
            } else if (schSort == 2) {
                if (checkYn == 0) {
                    strOrder = "data8 asc, reg_date desc";
                } else {
                    strOrder = "check_yn, data8 asc, reg_date desc";
                }
            }

            if (checkYn == 0) {
                // This starts with AND because it follows the tag_idx IN clause. A row must both
                // start on or after the lower bound and end on or before the upper bound, so an
                // event that crosses either window edge is left out.
                strSchCheck = "               AND start_date >= ? AND end_date <= ? ";
                strWhere = "";

                cursor = db.rawQuery("SELECT * FROM(SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, " +
                        "       start_date, end_date, event_flag, cal_noti_yn, " +
                        "       case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', " +
                        "       reg_date, ori_start_date, ori_end_date, tag_text_color, " +
                        "       case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', " +
                        "       data5, data6, data7, " +
                        "       CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', " +
                        "       case event_flag when 'SECTION' then '1' else '2' end 'sction_order' " +
                        "  FROM SCH_T) AS a " +
                        "WHERE tag_idx in ("+strTagIdx+")" + strWhere+ strSchCheck +
                        "ORDER BY sction_order, sction_start_date asc, " + strOrder + "", new String[] { startDt, endDt });
            } else {
                strSchCheck = "               AND start_date >= ? AND end_date <= ? ";
                strWhere = "";

                cursor = db.rawQuery("SELECT * FROM(SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, " +
                        "       start_date, end_date, event_flag, cal_noti_yn, " +
                        "       case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', " +
                        "       reg_date, ori_start_date, ori_end_date, tag_text_color, " +
                        "       case event_flag when 'SECTION' then 0 else check_yn end 'check_yn', " +
                        "       data5, data6, data7, " +
                        "       CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', " +
                        "       case event_flag when 'SECTION' then '1' else '2' end 'sction_order' " +
                        "  FROM SCH_T) AS a " +
                        "WHERE tag_idx in ("+strTagIdx+")" + strWhere + strSchCheck +
                        "ORDER BY sction_order, sction_start_date asc, " + strOrder + "", new String[] { startDt, endDt });
            }

            while (cursor.moveToNext()) {
                CalendarItem item = new CalendarItem();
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
                item.eventStartDate = cursor.getString(10);
                item.eventEndDate = cursor.getString(11);
                item.eventFlag = cursor.getString(12);
                item.calNotiYn = cursor.getInt(13);
                item.sectionStartDate = cursor.getString(14);
                item.regDate = cursor.getString(15);
                item.oriEventStartDate = cursor.getString(16);
                item.oriEventEndDate = cursor.getString(17);
                item.tagTextColor = cursor.getString(18);
                item.checkYn = cursor.getInt(19);
                item.data5 = cursor.getString(20);
                item.data6 = cursor.getString(21);
                item.data7 = cursor.getString(22);
                item.data8 = cursor.getString(23);
                item.data9 = cursor.getString(24);

                schList.add(item);
            }

            db.close();
            cursor.close();
            sql.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return schList;
    }

    // Update event
    public int setSchUpdate(CalendarItem item) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            // The single UPDATE runs inside a transaction so that a failure rolls it back.
            // endTransaction commits only if setTransactionSuccessful was reached.
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET title = ?, tag_idx = ?, " +
                    "                       tag = ?, tag_color = ?," +
                    "                       memo_add = ?, memo_idx = ?," +
                    "                       reg_date = ?, sch_comment = ?, " +
                    "                       location_yn = ?, photo_yn = ?, link_yn = ?, checkbox_yn = ?, " +
                    "                       tag_text_color = ?, check_yn = ?, " +
                    "                       data1 = ?, data2 = ?, data3 = ?, data4 = ? " +
                    " WHERE idx = ? ",
                    new Object[] {
                            String.valueOf(item.title), item.tagIdx,
                            item.tag.trim(), String.valueOf(item.tagColor),
                            String.valueOf(item.memoAdd), item.memoIdx,
                            String.valueOf(item.regDate), String.valueOf(item.comment),
                            item.locationYn, item.photoYn, item.linkYn, item.checkboxYn,
                            String.valueOf(item.tagTextColor), item.checkYn,
                            String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3), String.valueOf(item.data4),
                            item.idx });

            db.setTransactionSuccessful();
            // execSQL reports no row count, so 1 is also returned when no row has this idx.
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            // endTransaction is called only while this thread still holds the transaction on an
            // open database. Calling it otherwise would throw from inside finally.
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        sql.close();

        return resultCnt;
    }

    // Update event
    public int setSchUpdateNew(CalendarItem item) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET memo_add = ?, memo_idx = ?," +
                    "                       location_yn = ?, photo_yn = ?, link_yn = ?, checkbox_yn = ?, " +
                    "                       check_yn = ?, " +
                    "                       data1 = ?, data2 = ?, data3 = ?, data4 = ?, " +
                    "                       data8 = ?, reg_date = ? " +
                    " WHERE idx = ? ",
                    new Object[] {
                            String.valueOf(item.memoAdd), item.memoIdx,
                            item.locationYn, item.photoYn, item.linkYn, item.checkboxYn,
                            item.checkYn,
                            String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3), String.valueOf(item.data4),
                            String.valueOf(item.data8), String.valueOf(item.regDate),
                            item.idx });

            db.setTransactionSuccessful();
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        sql.close();

        return resultCnt;
    }

    // Update event
    public int setSchUpdateMemo(CalendarItem item) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET title = ?, tag_idx = ?, " +
                    "                       tag = ?, tag_color = ?," +
                    "                       memo_add = ?, memo_idx = ?," +
                    "                       sch_comment = ?, " +
                    "                       location_yn = ?, photo_yn = ?, link_yn = ?, checkbox_yn = ?, " +
                    "                       tag_text_color = ?, check_yn = ? " +
                    " WHERE idx = ? ",
                    new Object[] {
                            String.valueOf(item.title), item.tagIdx,
                            item.tag.trim(), String.valueOf(item.tagColor),
                            String.valueOf(item.memoAdd), item.memoIdx,
                            String.valueOf(item.comment),
                            item.locationYn, item.photoYn, item.linkYn, item.checkboxYn,
                            String.valueOf(item.tagTextColor), item.checkYn,
                            item.idx });

            db.setTransactionSuccessful();
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        sql.close();

        return resultCnt;
    }

    // All events are updated
    public int setSchAllUpdate(CalendarItem item) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET sch_idx = ?, title = ?, tag_idx = ?, " +
                    "                       tag = ?, tag_color = ?," +
                    "                       memo_add = ?, memo_idx = ?," +
                    "                       reg_date = ?, sch_comment = ?, " +
                    "                       location_yn = ?, photo_yn = ?, link_yn = ?, checkbox_yn = ?, " +
                    "                       event_s_time = ?, event_e_time = ?, " +
                    "                       event_week = ?, repeat_yn = ?, " +
                    "                       start_date = ?, end_date = ?, " +
                    "                       s_alarm_yn = ?, s_alarm_repeat_yn = ?, s_alarm_repeat_minute = ?, s_alarm_repeat_count = ?, s_alarm_before = ?, " +
                    "                       e_alarm_yn = ?, e_alarm_repeat_yn = ?,  e_alarm_repeat_minute = ?, e_alarm_repeat_count = ?, e_alarm_before = ?, b_alarm_yn = ?, b_alarm_type = ?, b_alarm_time = ?, " +
                    "                       tag_text_color = ?, check_yn = ?, " +
                    "                       data1 = ?, data2 = ?, data3 = ?, data4 = ?, " +
                    "                       data5 = ?, data7 = ?, data8 = ?, data9 = ? " +
                    " WHERE idx = ? ",
                    new Object[] {
                            item.schIdx, String.valueOf(item.title), item.tagIdx,
                            CommonUtil.nvl(item.tag).trim(), String.valueOf(item.tagColor),
                            String.valueOf(item.memoAdd), item.memoIdx,
                            String.valueOf(item.regDate), String.valueOf(item.comment),
                            item.locationYn, item.photoYn, item.linkYn, item.checkboxYn,
                            String.valueOf(item.eventStartTime), String.valueOf(item.eventEndTime),
                            CommonUtil.nvl(item.eventWeek), item.repeat_yn,
                            String.valueOf(item.eventStartDate), String.valueOf(item.eventEndDate),
                            item.startAlarmYn, item.startAlarmRepeatYn, item.startAlarmRepeatMinute, item.startAlarmRepeatCount, item.startAlarmBefore,
                            item.endAlarmYn, item.endAlarmRepeatYn, item.endAlarmRepeatMinute, item.endAlarmRepeatCount, item.endAlarmBefore, item.beforeAlarmYn, item.beforeAlarmType, String.valueOf(item.beforeAlarmTime),
                            String.valueOf(item.tagTextColor), item.checkYn,
                            String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3), String.valueOf(item.data4),
                            String.valueOf(item.data5), String.valueOf(item.data7), String.valueOf(item.data8), String.valueOf(item.data9),
                            item.idx });

            db.setTransactionSuccessful();
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        sql.close();

        return resultCnt;
    }

    // Update event dates, alarms and details
    public int setSchDateUpdate(CalendarItem item) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET event_s_time = ?, event_e_time = ?, " +
                    "                       event_week = ?, repeat_yn = ?, " +
                    "                       start_date = ?, end_date = ?, " +
                    "                       s_alarm_yn = ?, s_alarm_repeat_yn = ?, s_alarm_repeat_minute = ?, s_alarm_repeat_count = ?, s_alarm_before = ?, " +
                    "                       e_alarm_yn = ?, e_alarm_repeat_yn = ?,  e_alarm_repeat_minute = ?, e_alarm_repeat_count = ?, e_alarm_before = ?, b_alarm_yn = ?, b_alarm_type = ?, b_alarm_time = ?, " +
                    "                       cal_noti_yn = ?, " +
                    "                       data1 = ?, data2 = ?, data3 = ?, data4 = ?, " +
                    "                       data5 = ?, data7 = ?, data8 = ?, data9 = ?, data10 = ? " +
                    "                       , reg_date = ?, tag_idx = ?, tag = ?, tag_color = ?, tag_text_color = ? " +
                    "                       , title = ?, sch_comment = ? " +
                    " WHERE idx = ? ",
                    new Object[] {
                            String.valueOf(item.eventStartTime), String.valueOf(item.eventEndTime),
                            CommonUtil.nvl(item.eventWeek), item.repeat_yn,
                            String.valueOf(item.eventStartDate), String.valueOf(item.eventEndDate),
                            item.startAlarmYn, item.startAlarmRepeatYn, item.startAlarmRepeatMinute, item.startAlarmRepeatCount, item.startAlarmBefore,
                            item.endAlarmYn, item.endAlarmRepeatYn, item.endAlarmRepeatMinute, item.endAlarmRepeatCount, item.endAlarmBefore, item.beforeAlarmYn, item.beforeAlarmType, String.valueOf(item.beforeAlarmTime),
                            item.calNotiYn,
                            String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3), String.valueOf(item.data4),
                            String.valueOf(item.data5), String.valueOf(item.data7), String.valueOf(item.data8), String.valueOf(item.data9), String.valueOf(item.data10),
                            String.valueOf(item.regDate), item.tagIdx, String.valueOf(item.tag), String.valueOf(item.tagColor), String.valueOf(item.tagTextColor),
                            String.valueOf(item.title), String.valueOf(item.comment),
                            item.idx });
            db.setTransactionSuccessful();
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        sql.close();

        return resultCnt;
    }

    // Change the sch_idx of an event
    public int setSchIdx(int schIdx, int schChgIdx) {
        int resultCnt = -1;

        SQLiteHelper sql = new SQLiteHelper(mContext);
        SQLiteDatabase db = sql.getWritableDatabase();

        try {
            db.beginTransaction();

            db.execSQL("UPDATE SCH_T SET sch_idx = "+ schChgIdx +" " +
                    " WHERE idx = "+ schIdx +" ");

            db.setTransactionSuccessful();
            resultCnt = 1;
        } catch (SQLException e) {
            resultCnt = -1;
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        sql.close();

        return resultCnt;
    }

    /**
     * Returns 1 only when the update is committed. Matching zero rows still counts as success.
     */
    public int setSchMemoIdx(int idx, int memoIdx) {
        int iReturn = -1;
        SQLiteHelper mHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            String sSQL = "UPDATE SCH_T SET memo_idx = "+memoIdx+" WHERE idx = " + idx;
            db.execSQL(sSQL);
            db.setTransactionSuccessful();
            iReturn = 1;
        } catch (SQLException e) {
            Log.d("myLog" , "-->"+e.getMessage() );
        } finally{
            // endTransaction commits only if setTransactionSuccessful was reached and rolls back
            // otherwise. The lock check makes sure this thread is holding a transaction before it
            // ends one.
            if( db!=null && db.isOpen() && db.isDbLockedByCurrentThread() )
                db.endTransaction();
        }
        if(db!=null) db.close();
        mHelper.close();

        return iReturn;
    }

    public int setSchTagUpdate(int schIdx , int parnetIdx , String color , String tag , String textColor) {
        int iReturn = -1;
        SQLiteHelper mHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            // This updates every row sharing schIdx, while setSchMemoIdx updates a single row by
            // idx. A null tag or color is stored as the text "null".
            String sSQL = "UPDATE SCH_T SET tag_idx = "+parnetIdx+", tag = ?, tag_color = ?, tag_text_color = ?  WHERE sch_idx = " + schIdx;
            db.execSQL(sSQL, new Object[]{ String.valueOf(tag), String.valueOf(color), String.valueOf(textColor) });
            db.setTransactionSuccessful();
            iReturn = 1;
        } catch (SQLException e) {
            Log.d("myLog" , "-->"+e.getMessage() );
        } finally{
            if( db!=null && db.isOpen() && db.isDbLockedByCurrentThread() )
                db.endTransaction();
        }
        if(db!=null) db.close();
        mHelper.close();

        return iReturn;
    }


    /**
     * MAX gives exactly one row, so the loop runs once. The result stays 0 if any exception is
     * thrown before the read.
     */
    public int getSchLastIdx(){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        int iReturn=0;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            // An empty table still yields one row, holding NULL.
            cursor = db.rawQuery(	"SELECT MAX(idx) " +
                    "FROM SCH_T ", null);
            while (cursor.moveToNext()) {
                iReturn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }
        return iReturn;
    }
    /**
     * Same as getSchLastIdx, but over sch_idx, which several rows can share.
     */
    public int getSchLastSchIdx(){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        int iReturn=0;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT MAX(sch_idx) " +
                    "FROM SCH_T ", null);
            while (cursor.moveToNext()) {
                iReturn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }
        return iReturn;
    }

    /**
     * COUNT(idx) skips rows whose idx is NULL.
     */
    public int getTagCount(){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        int iReturn=0;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT COUNT(idx) " +
                    "FROM TAG_T ", null);
            while (cursor.moveToNext()) {
                iReturn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }
        return iReturn;
    }
    /**
     * All inserts share one transaction, so an SQLException on any row rolls back every earlier
     * row and returns -1. An empty list commits nothing and returns 1. Exceptions other than
     * SQLException are not caught here but still pass through the finally block.
     */
    public int setDefaultTag(ArrayList<TagItem> arrayList) {
        int iReturn = -1;
        SQLiteHelper mHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            for(int i=0; i<arrayList.size(); i++) {
                // There is no column list, so the values must match TAG_T's declared column order
                // and count: 17 values, namely null, tag, level, pTag, then 13 more placeholders.
                // Adding a table column breaks this statement.
                String sSQL =
                        "INSERT INTO TAG_T " +
                                "VALUES " +
                                "(null,?," + arrayList.get(i).level + "," + arrayList.get(i).pTag + ",?,?," +
                                "?," +
                                "?,?,?,?,?,?,?,?,?,?" +
                                ");";
                // Each row carries its own level and pTag as literal numbers in the SQL text. The
                // other fields are bound as parameters.
                db.execSQL(sSQL, tagValues(arrayList.get(i)));
            }
            db.setTransactionSuccessful();
            iReturn = 1;
        } catch (SQLException e) {
            Log.d("myLog" , "-->"+e.getMessage() );
        } finally{
            if( db!=null && db.isOpen() && db.isDbLockedByCurrentThread() )
                db.endTransaction();
        }
        if(db!=null) db.close();
        mHelper.close();

        return iReturn;
    }

    public int setTag(TagItem tagItem) {
        int iReturn = -1;
        SQLiteHelper mHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            String	sSQL =
                    "INSERT INTO TAG_T " +
                            "VALUES " +
                            "(null,?,"+tagItem.level+","+tagItem.pTag+",?,?," +
                            "?," +
                            "?,?,?,?,?,?,?,?,?,?" +
                            ");";
            db.execSQL(sSQL, tagValues(tagItem));
            db.setTransactionSuccessful();
            iReturn = 1;
        } catch (SQLException e) {
            Log.d("myLog" , "-->"+e.getMessage() );
        } finally{
            if( db!=null && db.isOpen() && db.isDbLockedByCurrentThread() )
                db.endTransaction();
        }
        if(db!=null) db.close();
        mHelper.close();

        return iReturn;
    }

    /**
     * This is the first level 1 tag by numeric data1. It returns null when there is no such tag or
     * the query fails.
     */
    public TagItem getDefaultTag(){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        TagItem item = null;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            // The CAST makes ORDER BY sort data1 as a number, so "9" comes before "10". Text order
            // would put "10" first.
            cursor = db.rawQuery(	"SELECT idx, tag, color, text_color, CAST(data1 as INTEGER) AS 'data1' " +
                    "FROM TAG_T " +
                    "WHERE level = 1 ORDER BY data1 ASC LIMIT 1 ", null);
            while (cursor.moveToNext()) {
                item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.color = cursor.getString(2);
                item.textColor = cursor.getString(3);

            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return item;
    }

    /**
     * If several rows match idx, the last one read is kept. With no match, or on error, the result
     * is null.
     */
    public TagItem getTagInfo(int idx){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        TagItem item = null;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT idx, tag, color, text_color " +
                    "FROM TAG_T " +
                    "WHERE idx = "+idx, null);
            while (cursor.moveToNext()) {
                item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.color = cursor.getString(2);
                item.textColor = cursor.getString(3);

            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return item;
    }
    /**
     * Three modes: tagIdx 0 returns every tag and ignores firstFlag. A nonzero tagIdx with
     * firstFlag 1 returns levels 1 and 999. Otherwise it returns the level 2 tags whose p_tag is
     * tagIdx. Each list is ordered by numeric data1.
     */
    public ArrayList<TagItem> getTagInfo(int tagIdx , int firstFlag){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        ArrayList<TagItem> arrayList = new ArrayList<TagItem>();
        TagItem item;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            // firstFlag is only consulted when tagIdx is nonzero.
            if( tagIdx==0 ) {
                cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                "CAST(data1 as INTEGER) AS 'data1' " +
                                "FROM TAG_T " +
                                "ORDER BY data1 ASC ",
                        null);
            }else{
                if( firstFlag==1 ) {
                    cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                    "CAST(data1 as INTEGER) AS 'data1' " +
                                    "FROM TAG_T " +
                                    "WHERE level = 1 OR level = 999 " +
                                    "ORDER BY data1 ASC ",
                            null);
                }else{
                    // 서브태그 불러오기
                    cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                    "CAST(data1 as INTEGER) AS 'data1' " +
                                    "FROM TAG_T " +
                                    "WHERE level = 2 AND p_tag = " + tagIdx +" ORDER BY data1 ASC ",
                            null);
                }
            }
            while (cursor.moveToNext()) {
                item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.level = cursor.getInt(2);
                item.pTag = cursor.getInt(3);
                item.color = cursor.getString(4);
                item.textColor = cursor.getString(5);
                item.regDate = cursor.getString(6);
                // Column 7 is the integer-cast data1, so getString returns its digits, for example
                // "3". Text that does not start with digits casts to 0, and a NULL data1 leaves
                // item.data1 null.
                try{
                    // The nested fallbacks guarantee data1 is set without aborting the loop:
                    // getString, then getInt, then "0".
                    item.data1 = cursor.getString(7);
                }catch(Exception e1){
                    try {
                        item.data1 = ""+cursor.getInt(7);
                    }catch(Exception e2){
                        item.data1 = "0";
                    }
                }

                arrayList.add(item);

            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return arrayList;
    }

    // 일정 / 메모별로 권한 있는 태그만 불러오기 (리스트용)
    public ArrayList<TagItem> getTagInfoFilter(int tagIdx , int firstFlag , String type){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        ArrayList<TagItem> arrayList = new ArrayList<TagItem>();
        TagItem item;
        String data2;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            if( tagIdx==0 ) {
                cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                "CAST(data1 as INTEGER) AS 'data1', data3 " +
                                "FROM TAG_T " +
                                "ORDER BY data1 ASC ",
                        null);
            }else{
                if( firstFlag==1 ) {
                    cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                    "CAST(data1 as INTEGER) AS 'data1', data3 " +
                                    "FROM TAG_T " +
                                    "WHERE level = 1 OR level = 999 " +
                                    "ORDER BY data1 ASC ",
                            null);
                }else{
                    // 서브태그 불러오기
                    cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                                    "CAST(data1 as INTEGER) AS 'data1', data3 " +
                                    "FROM TAG_T " +
                                    "WHERE level = 2 AND p_tag = " + tagIdx +" ORDER BY data1 ASC ",
                            null);
                }
            }
            while (cursor.moveToNext()) {
                // This variable holds column 8, which is data3 in the SELECT.
                data2 = cursor.getString(8);

                // Filtering runs in Java after the query. With type "SCH", rows marked SCH_H or
                // ALL_H are skipped, and with "MEMO", rows marked MEMO_H or ALL_H are skipped. Any
                // other type keeps every row. The data1 order is preserved.
                if( CommonUtil.nvl(type).equals("SCH") ){
                    if( CommonUtil.nvl(data2).equals("SCH_H") || CommonUtil.nvl(data2).equals("ALL_H") ){
                        continue;
                    }
                }else if( CommonUtil.nvl(type).equals("MEMO") ){
                    if( CommonUtil.nvl(data2).equals("MEMO_H") || CommonUtil.nvl(data2).equals("ALL_H") ){
                        continue;
                    }
                }

                item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.level = cursor.getInt(2);
                item.pTag = cursor.getInt(3);
                item.color = cursor.getString(4);
                item.textColor = cursor.getString(5);
                item.regDate = cursor.getString(6);
                try{
                    item.data1 = cursor.getString(7);
                }catch(Exception e1){
                    try {
                        item.data1 = ""+cursor.getInt(7);
                    }catch(Exception e2){
                        item.data1 = "0";
                    }
                }

                arrayList.add(item);

            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return arrayList;
    }

    // [일정/메모]별 권한 태그 리스트 불러오기
    public ArrayList<TagItem> getAllSubTagFilter(String type){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        ArrayList<TagItem> arrayList = new ArrayList<TagItem>();
        TagItem item;
        String data2;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT idx, tag, level, p_tag, color, text_color, reg_date, " +
                            "CAST(data1 as INTEGER) AS 'data1', data3 " +
                            "FROM TAG_T " +
                            "WHERE level = 2 " +
                            "ORDER BY data1 ASC ",
                    null);

            while (cursor.moveToNext()) {
                data2 = cursor.getString(8);

                if( CommonUtil.nvl(type).equals("SCH") ){
                    if( CommonUtil.nvl(data2).equals("SCH_H") || CommonUtil.nvl(data2).equals("ALL_H") ){
                        continue;
                    }
                }else if( CommonUtil.nvl(type).equals("MEMO") ){
                    if( CommonUtil.nvl(data2).equals("MEMO_H") || CommonUtil.nvl(data2).equals("ALL_H") ){
                        continue;
                    }
                }

                item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.level = cursor.getInt(2);
                item.pTag = cursor.getInt(3);
                item.color = cursor.getString(4);
                item.textColor = cursor.getString(5);
                item.regDate = cursor.getString(6);
                try{
                    item.data1 = cursor.getString(7);
                }catch(Exception e1){
                    try {
                        item.data1 = ""+cursor.getInt(7);
                    }catch(Exception e2){
                        item.data1 = "0";
                    }
                }

                arrayList.add(item);

            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return arrayList;
    }

    /**
     * start_date must equal currentDate exactly as text. A null date is bound as the text "null".
     */
    public int getSchCount(String currentDate){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;
        int iReturn=0;

        try {
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT COUNT(idx) " +
                    "FROM SCH_T " +
                    "WHERE start_date= ?" , new String[]{ String.valueOf(currentDate) });
            while (cursor.moveToNext()) {
                iReturn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }
        return iReturn;
    }

    /**
     * Column indexes below follow this SELECT list, 0 to 49. Inserting a column shifts every later
     * index. With no matching row the result is null.
     */
    public CalendarItem getSchItem(int idx){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;

        CalendarItem item = null;

        try{
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT idx, sch_idx, title, memo_add, tag_idx, " +
                    "tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, " +
                    "end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, " +
                    "s_alarm_repeat_count, s_alarm_before, e_alarm_yn, e_alarm_repeat_yn, " +
                    "e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, b_alarm_type, " +
                    "b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, " +
                    "sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, " +
                    "tag_text_color, check_yn, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 " +
                    "FROM SCH_T " +
                    "WHERE idx = "+idx
                ,null);
            while (cursor.moveToNext()) {
                item = new CalendarItem();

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
                item.data8 = cursor.getString(47);
                item.data9 = cursor.getString(48);
                item.data10 = cursor.getString(49);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }
        return item;
    }

    /**
     * start_date is compared as text, so this order matches date order only when dates are stored
     * zero-padded with the largest unit first.
     */
    public ArrayList<CalendarItem> getSectionMemo(int schIdx){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;

        ArrayList<CalendarItem> CalendarArrayList = new ArrayList<CalendarItem>();
        CalendarItem item = null;

        try{
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT idx, memo_idx, start_date " +
                    "FROM SCH_T " +
                    "WHERE sch_idx = "+schIdx+" " +
                    "ORDER BY start_date ASC"
                ,null);
            while (cursor.moveToNext()) {
                item = new CalendarItem();

                item.idx = cursor.getInt(0);
                item.memoIdx = cursor.getInt(1);
                item.eventStartDate = cursor.getString(2);

                CalendarArrayList.add(item);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return CalendarArrayList;
    }

    /**
     * The lower bound is inclusive, so a row whose start_date equals date is returned. The
     * comparison is text-based, like the ORDER BY.
     */
    public ArrayList<CalendarItem> getSectionMemoNext(int schIdx , String date){

        SQLiteHelper mHelper ;
        SQLiteDatabase db;
        Cursor cursor;

        ArrayList<CalendarItem> CalendarArrayList = new ArrayList<CalendarItem>();
        CalendarItem item = null;

        try{
            mHelper = new SQLiteHelper(mContext);
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery(	"SELECT idx, memo_idx, start_date " +
                    "FROM SCH_T " +
                    "WHERE sch_idx = "+schIdx+" " +
                    "AND start_date >= ? " +
                    "ORDER BY start_date ASC"
                , new String[]{ String.valueOf(date) });
            while (cursor.moveToNext()) {
                item = new CalendarItem();

                item.idx = cursor.getInt(0);
                item.memoIdx = cursor.getInt(1);
                item.eventStartDate = cursor.getString(2);

                CalendarArrayList.add(item);
            }
            db.close();
            cursor.close();
            mHelper.close();
        }catch(Exception sqe){
            Log.d("myLog" , "-->"+sqe.getMessage() );
        }

        return CalendarArrayList;
    }

    /**
     * The order must match the INSERT placeholders: tag, color, text color, reg date, then data1
     * to data10, which is 14 values in all. String.valueOf turns a null field into the text
     * "null", not SQL NULL.
     */
    private static Object[] tagValues(TagItem item) {
        return new Object[]{
                String.valueOf(item.tag), String.valueOf(item.color), String.valueOf(item.textColor),
                String.valueOf(item.regDate),
                String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3),
                String.valueOf(item.data4), String.valueOf(item.data5), String.valueOf(item.data6),
                String.valueOf(item.data7), String.valueOf(item.data8), String.valueOf(item.data9),
                String.valueOf(item.data10)
        };
    }

    public ArrayList<CalendarItem> getSectionNextMemo(int sch_idx, String end_date){
        ArrayList<CalendarItem> dataList = new ArrayList<CalendarItem>();
        CalendarItem dateKey = null;
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // Returns rows of series sch_idx whose start_date is on or after end_date, and
            // end_date itself is included. The list is empty when nothing matches or the query
            // fails.
            Cursor rs = db.rawQuery("SELECT idx, memo_idx, start_date, data3 FROM SCH_T WHERE start_date >= ? AND sch_idx = " + sch_idx, new String[]{end_date});

            while(rs.moveToNext()){
                dateKey = new CalendarItem();
                dateKey.idx = rs.getInt(0);
                dateKey.memoIdx = rs.getInt(1);
                dateKey.eventStartDate = rs.getString(2);
                dateKey.data3 = rs.getString(3);

                dataList.add(dateKey);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return dataList;
    }

    public ArrayList<WeekDateItem> getSchEvent(String start_date, String end_date){
        ArrayList<WeekDateItem> dateList = new ArrayList<WeekDateItem>();
        ArrayList<WeekDateItem> checkList = new ArrayList<WeekDateItem>();
        ArrayList<WeekDateItem> noCheckList = new ArrayList<WeekDateItem>();
        WeekDateItem dateKey = null;
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // The row is counted only if both its start_date and its end_date fall inside the
            // range, and the range is inclusive at both ends. Each later query uses the same
            // bounds, so its dates are a subset of these.
            Cursor rs = db.rawQuery("SELECT start_date, COUNT(idx) FROM SCH_T WHERE start_date >= ? AND end_date <= ? group by start_date", new String[]{start_date, end_date});

            while(rs.moveToNext()){
                dateKey = new WeekDateItem();
                dateKey.date = rs.getString(0);
                dateKey.count = rs.getInt(1);
                dateList.add(dateKey);
            }

            // checkCount counts only rows with check_yn = 1.
            Cursor checkRs = db.rawQuery("SELECT start_date, COUNT(idx) FROM SCH_T WHERE check_yn = 1 AND start_date >= ? AND end_date <= ? group by start_date", new String[]{start_date, end_date});

            while(checkRs.moveToNext()){
                dateKey = new WeekDateItem();
                dateKey.date = checkRs.getString(0);
                dateKey.checkCount = checkRs.getInt(1);
                checkList.add(dateKey);
            }

            // noCheck counts only rows whose data7 is the string '1'.
            Cursor noCheckRs = db.rawQuery("SELECT start_date, COUNT(idx) FROM SCH_T WHERE data7 = '1' AND start_date >= ? AND end_date <= ? group by start_date", new String[]{start_date, end_date});

            while(noCheckRs.moveToNext()){
                dateKey = new WeekDateItem();
                dateKey.date = noCheckRs.getString(0);
                dateKey.noCheck = noCheckRs.getInt(1);
                noCheckList.add(dateKey);
            }

            // Merges the three grouped counts by date. A date with no checked or flagged rows
            // keeps the default checkCount or noCheck. A date found only in checkList or
            // noCheckList is dropped, because dateList drives the loop. Example: if dateList holds
            // day A (5) and day B (2), and checkList holds only day A (3), then day A ends with
            // checkCount 3 and day B keeps its default.
            for(int i=0; i<dateList.size() ; i++){
                for(int j=0; j<checkList.size(); j++){
                    // Both dates pass through CommonUtil.nvl before equals, so a null date on
                    // either side does not go straight into equals.
                    if(CommonUtil.nvl(dateList.get(i).date).equals(CommonUtil.nvl(checkList.get(j).date))){
                        dateList.get(i).checkCount = checkList.get(j).checkCount;
                    }
                }
            }

            for(int i=0; i<dateList.size() ; i++){
                for(int j=0; j<noCheckList.size(); j++){
                    if(CommonUtil.nvl(dateList.get(i).date).equals(CommonUtil.nvl(noCheckList.get(j).date))){
                        dateList.get(i).noCheck = noCheckList.get(j).noCheck;
                    }
                }
            }

            db.close();
            noCheckRs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return dateList;
    }

    public int schDelete(int sch_idx) {
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // Removes every row of the series sch_idx. schItemDelete removes one row by idx. Both
            // return 1 even when no row matched.
            db.execSQL("DELETE FROM SCH_T WHERE sch_idx = "+sch_idx);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            helper.close();
            return 1;
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            return -1;
        }
    }

    public int schItemDelete(int idx) {
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            db.execSQL("DELETE FROM SCH_T WHERE idx = "+idx);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            helper.close();
            return 1;
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            return -1;
        }
    }


    public int setTagColor(int idx, String color, String text_color) {
        int res = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        // Only SQLException is caught. Any other exception still runs the finally block and then
        // propagates to the caller. A failure in getWritableDatabase, above this try, also
        // propagates.
        try {
            db.beginTransaction();
            db.execSQL("UPDATE TAG_T SET color = ?, text_color = ? WHERE idx = "+idx, new Object[]{color, text_color});
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            // isDbLockedByCurrentThread is true only while this thread holds the transaction, so
            // endTransaction runs only after beginTransaction succeeded. Without
            // setTransactionSuccessful, endTransaction rolls the change back.
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        helper.close();
        return res;
    }

    public int setTagName(int idx, String tag) {
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            db.execSQL("UPDATE TAG_T SET tag = ? WHERE idx = "+idx, new Object[]{tag});
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        helper.close();
        return res;
    }

    public int tagNameCheck(String tag) {
        int result = 0;

        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Returns how many tags have exactly this name. It is 0 both when none exist and when
            // the query fails, so a caller cannot tell the two apart.
            Cursor rs = db.rawQuery("SELECT COUNT(idx) FROM TAG_T WHERE tag= ? ", new String[]{tag});
            while(rs.moveToNext()){
                result = rs.getInt(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }

    public int getPtagIdx(int idx) {
        int result = 0;
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Returns the p_tag of the matching row. It is 0 when no row matches or the query
            // fails.
            Cursor rs = db.rawQuery("SELECT p_tag FROM TAG_T WHERE idx= "+idx, null);
            while(rs.moveToNext()){
                result = rs.getInt(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }

    public int delSubTag(int idx) {
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // Deletes only this tag row. Any sub-tags pointing to it are left in place, unlike
            // delMainTag.
            db.execSQL("DELETE FROM TAG_T WHERE idx = "+idx);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            return -1;
        }
        return 1;
    }

    public int delMainTag(int idx) {
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // The main tag and every sub-tag whose p_tag points to it are deleted in one
            // transaction. Both deletes take effect together when it commits.
            db.execSQL("DELETE FROM TAG_T WHERE idx = "+idx);
            // The sub-tags are found by p_tag equal to the deleted main tag's idx.
            db.execSQL("DELETE FROM TAG_T WHERE p_tag = "+idx);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            return -1;
        }
        return 1;
    }

    public int memoTagInfoUpdate(int idx, String tag, String tag_color, String tag_text_color) {
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // An empty tag means only the colors change. A non-empty tag changes only the name and
            // leaves the colors as they were. The same rule applies in schTagInfoUpdate.
            if(CommonUtil.nvl(tag).equals("")){
                db.execSQL("UPDATE MEMO_T SET tag_color = ?, tag_text_color = ?  WHERE tag_idx = "+idx, new Object[]{tag_color, tag_text_color});
            }else{
                db.execSQL("UPDATE MEMO_T SET tag = ? WHERE tag_idx = "+idx, new Object[]{tag});
            }
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        helper.close();
        return res;
    }

    public int memoTagAllInfoUpdate(int oldIdx, String tag, String tag_color, String tag_text_color, int newIdx) {
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // Moves every memo from tag oldIdx to newIdx and overwrites its name and colors at the
            // same time. If oldIdx equals newIdx, only the values are rewritten.
            db.execSQL("UPDATE MEMO_T SET tag = ?, tag_color = ?, tag_text_color = ?, tag_idx = "+newIdx+"  WHERE tag_idx = "+oldIdx, new Object[]{tag, tag_color, tag_text_color});
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        helper.close();
        return res;
    }

    public int schTagInfoUpdate(int idx, String tag, String tag_color, String tag_text_color) {
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            if(CommonUtil.nvl(tag).equals("")){
                db.execSQL("UPDATE SCH_T SET tag_color = ?, tag_text_color = ?  WHERE tag_idx = "+idx, new Object[]{tag_color, tag_text_color});
            }else{
                db.execSQL("UPDATE SCH_T SET tag = ?  WHERE tag_idx = "+idx, new Object[]{tag});
            }
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        helper.close();
        return res;
    }

    public int schTagAllInfoUpdate(int oldIdx, String tag, String tag_color, String tag_text_color, int newIdx) {
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // Moves every schedule row from tag oldIdx to newIdx and overwrites its name and
            // colors at the same time.
            db.execSQL("UPDATE SCH_T SET tag = ?, tag_color = ?, tag_text_color = ?, tag_idx = "+newIdx+"  WHERE tag_idx = "+oldIdx, new Object[]{tag, tag_color, tag_text_color});
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        helper.close();
        return res;
    }

    public int setSchCheck(int sch_idx, int check_yn) { // 할일 체크
        int res = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // The parameter named sch_idx is matched against the row's idx column, not the sch_idx
            // column.
            db.execSQL("UPDATE SCH_T SET check_yn = "+check_yn+" WHERE idx = "+sch_idx);
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        helper.close();
        return res;
    }

    public int setSchPhoto(int sch_idx, String files_path, String files_name, String files_size, String data1, String data2, String deleteYn) { // 할일 사진 추가
        int res = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // The values are positional. They must follow PHOTO_T's column order, with the first
            // column passed as null.
            db.execSQL("INSERT INTO PHOTO_T VALUES (null,?,?,?,?,?,?,?);",
                    new Object[]{sch_idx, files_path, files_name, files_size, data1, data2, deleteYn});
            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException ex) {
            Log.d("myLog","-->"+ex.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        helper.close();
        return res;
    }


    public ArrayList<Integer> getMemoIdx(int sch_idx) {
        ArrayList<Integer> dateList = new ArrayList<Integer>();
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Returns one memo_idx per schedule row in the series, so duplicates are kept.
            Cursor rs = db.rawQuery("SELECT memo_idx FROM SCH_T WHERE sch_idx = " + sch_idx, null);
            while(rs.moveToNext()){
                dateList.add(rs.getInt(0));
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return dateList;
    }

    public String getMemoContent(int idx) {
        String result = "";
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // If more than one row matches, the last one read wins. It is "" when no row matches.
            Cursor rs = db.rawQuery("SELECT content FROM MEMO_T WHERE idx = " + idx, null);
            while(rs.moveToNext()){
                result = rs.getString(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }

    public String getAddMemoContent(String content) {
        String result = "";
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // The lookup matches the given content against TABLE_1.data1 and returns that row's
            // data4.
            Cursor rs = db.rawQuery("SELECT data4 FROM TABLE_1 WHERE data1 = ?", new String[]{content});
            while(rs.moveToNext()){
                result = rs.getString(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }

    public String getDeleteMemoContent(int idx) {
        String result = "";
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Only rows tagged with these two fixed data1 and data2 markers are read.
            Cursor rs = db.rawQuery("SELECT data3 FROM TABLE_2 WHERE data1 = 'MEMO_DELETE' AND data2 = 'MEMO_INFO' AND idx = "+idx, null);
            while(rs.moveToNext()){
                result = rs.getString(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }

    public String getTempMemoContent(int idx) {
        String result = "";
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Only rows tagged with these two fixed data1 and data2 markers are read, and the
            // value comes from data5.
            Cursor rs = db.rawQuery("SELECT data5 FROM TABLE_3 WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' AND idx = "+idx, null);
            while(rs.moveToNext()){
                result = rs.getString(0);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }


    public ArrayList<SchPhotoItem> getSchPhoto(int idx) {
        ArrayList<SchPhotoItem> dataList = new ArrayList<SchPhotoItem>();
        SchPhotoItem itemKey = null;
        try{
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // The parameter idx is matched against PHOTO_T.sch_idx, so this returns every photo of
            // one schedule row.
            Cursor rs = db.rawQuery("SELECT idx, photo FROM PHOTO_T WHERE sch_idx = " + idx, null);

            while(rs.moveToNext()){
                itemKey = new SchPhotoItem();
                itemKey.idx = rs.getInt(0);
                itemKey.photo = rs.getString(1);
                dataList.add(itemKey);
            }
            db.close();
            rs.close();
            helper.close();
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
        }
        return dataList;
    }

    public int schPhotoDelete(int idx) {
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // Deletes a single photo by its own idx. It returns 1 even when no row matched.
            db.execSQL("DELETE FROM PHOTO_T WHERE idx = "+idx);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            helper.close();
            return 1;
        } catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            return -1;
        }
    }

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

	//default update
	public int setSchAddMemoUpdate(int idx, String add_memo){
		
		int result = -1;
		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase sqlDB = db.getWritableDatabase(); 
		String query;
		
		// Returns 1 when the UPDATE runs without an SQLException, even if no row has that idx. Any
		// other exception type propagates after the finally block.
		try {
			sqlDB.beginTransaction();


			 query = "UPDATE SCH_T SET memo_add = ? "
					+" WHERE idx = ?";
			sqlDB.execSQL(query, new Object[]{ add_memo, idx });

			// Without this mark, endTransaction rolls the UPDATE back.
			sqlDB.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-setSchAddMemoUpdate->" + e.getMessage());
			result = -1;
		} finally {
			// endTransaction runs only while this thread still holds the transaction. On an
			// SQLException the mark was never set, so the change is rolled back here.
			if (sqlDB != null 
					 && sqlDB.isOpen()
					 && sqlDB.isDbLockedByCurrentThread()) {
				sqlDB.endTransaction();
			}		
		}
		if(sqlDB != null){
			sqlDB.close();
		}
		db.close();
		
		return result;
	}

	/**
	 * Returns data3 of the row whose data1 equals idx. If several rows match, the last one read
	 * wins. Returns "" when none match or the query fails.
	 */
	public String getAddMemoTitle(String idx){
		String result = "";
		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String sql = "";
		Cursor cursor;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getReadableDatabase();

			sql = "SELECT data3 FROM TABLE_1 WHERE data1 = ?";

			cursor = sqlDB.rawQuery(sql, new String[]{ idx });

			while (cursor.moveToNext()) {
				result = cursor.getString(0);
			}

			sqlDB.close();
			cursor.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	/**
	 * Returns the idx column for the row keyed by data1. Returns 0 when no row matches or the
	 * query fails.
	 */
	public int getAddMemoIdx(String idx){
		int result = 0;
		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String sql = "";
		Cursor cursor;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getReadableDatabase();

			sql = "SELECT idx FROM TABLE_1 WHERE data1 = ?";

			cursor = sqlDB.rawQuery(sql, new String[]{ idx });

			while (cursor.moveToNext()) {
				result = cursor.getInt(0);
			}

			sqlDB.close();
			cursor.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	/**
	 * Returns null when no row matches or the query fails. Otherwise it returns a fresh item built
	 * from the last matching row.
	 */
	public MemoAddItem getAddMemo(String idx){
		MemoAddItem items = null;

		String query;
		
		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		Cursor cursor;
		
		try{
		db = new SQLiteHelper(mContext);
		sqlDB = db.getReadableDatabase();
		
		query = "SELECT idx, " 
			+ "data1, "
			+ "data2, "
			+ "data3, " 
			+ "data4, "
			+ "data5, "
			+ "data6, " 
			+ "data7, " 
			+ "data8, " 
			+ "data9, "
			+ "data10, " 
			+ "data11, " 
			+ "data12, " 
			+ "data13, "
			+ "data14, "
			+ "data15, "
			+ "data16, " 
			+ "data17, " 
			+ "data18, " 
			+ "data19, "
			+ "data20 "
			+ "FROM TABLE_1 "
			+ "WHERE data1 = ?";

			cursor = sqlDB.rawQuery(query, new String[]{ idx });

			while (cursor.moveToNext()) {
				
				items = new MemoAddItem();
							
				// Cursor indexes follow the SELECT list order: idx is 0 and dataN is N. Adding or
				// reordering columns shifts every index below.
				items.idx = cursor.getInt(0);
				items.data1 = cursor.getString(1);
				items.data2 = cursor.getString(2);
				items.data3 = cursor.getString(3);
				items.data4 = cursor.getString(4);
				items.data5 = cursor.getString(5);
				items.data6 = cursor.getString(6);
				items.data7 = cursor.getString(7);
				items.data8 = cursor.getString(8);
				items.data9 = cursor.getString(9);
				items.data10 = cursor.getString(10);
				items.data11 = cursor.getString(11);
				items.data12 = cursor.getString(12);
				items.data13 = cursor.getString(13);
				items.data14 = cursor.getString(14);
				items.data15 = cursor.getString(15);
				items.data16 = cursor.getString(16);
				items.data17 = cursor.getString(17);
				items.data18 = cursor.getString(18);
				items.data19 = cursor.getString(19);
				items.data20 = cursor.getString(20);
			}
			
			sqlDB.close();
			cursor.close();
			db.close();
			
		} catch (Exception e){
			Log.d("myLog", "-getAddMemo->" + e.getMessage());
		}
		
		
		return items;
	}

	public ArrayList<MemoAddItem> getAddMemoSchIdx(String schIdx){
		ArrayList<MemoAddItem> list = new ArrayList<MemoAddItem>();

		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String sql = "";
		Cursor cursor;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getReadableDatabase();

			// Rows are grouped by data13, and only idx, data1, data12 and data4 are filled. The
			// other fields of each item stay unset.
			sql = "SELECT idx, "
					+ "data1, "
					+ "data12, "
					+ "data4 "
					+ "FROM TABLE_1 WHERE data13 = ?"
					+ " ORDER BY idx ASC";


			cursor = sqlDB.rawQuery(sql, new String[]{ schIdx });

			while (cursor.moveToNext()) {

				MemoAddItem items = new MemoAddItem();

				items.idx = cursor.getInt(0);
				items.data1 = cursor.getString(1);
				// Index 2 is data12 because it is the third selected column, not column 12 of the
				// table.
				items.data12 = cursor.getString(2);
				items.data4 = cursor.getString(3);

				list.add(items);

			}

			sqlDB.close();
			cursor.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-getAddMemoSchIdx->" + e.getMessage());
		}


		return list;
	}

	public ArrayList<MemoAddItem> getAddMemoSchIdxNext(String schIdx, String startDate){
		ArrayList<MemoAddItem> list = new ArrayList<MemoAddItem>();

		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String sql = "";
		Cursor cursor;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getReadableDatabase();

			// data12 >= startDate is compared by SQLite on the stored values, so startDate must
			// use the same format as data12. A row is kept only when both conditions hold.
			sql = "SELECT idx, "
					+ "data1, "
					+ "data12, "
					+ "data4 "
					+ "FROM TABLE_1 WHERE data13 = ? AND data12 >= ?"
					+ " ORDER BY idx ASC";


			cursor = sqlDB.rawQuery(sql, new String[]{ schIdx, startDate });

			while (cursor.moveToNext()) {

				MemoAddItem items = new MemoAddItem();

				items.idx = cursor.getInt(0);
				items.data1 = cursor.getString(1);
				items.data12 = cursor.getString(2);
				items.data4 = cursor.getString(3);

				list.add(items);

			}

			sqlDB.close();
			cursor.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-getAddMemoSchIdx->" + e.getMessage());
		}


		return list;
	}

	/**
	 * data1, data2, data12, data13 and data14 are not written here. Placeholders bind in array
	 * order, so idx must stay last to fill the WHERE.
	 */
	public int setSchAddMemoInfoUpdate(String idx, MemoAddItem items){
		
		int result = -1;
		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase sqlDB = db.getWritableDatabase(); 
		String query;
		
		try {
			sqlDB.beginTransaction();
			
			
			query = "UPDATE TABLE_1 SET data3 = ?, "
			 +"data4 = ?, "
			 +"data5 = ?, "
			 +"data6 = ?, "
			 +"data7 = ?, "
			 +"data8 = ?, "
			 +"data9 = ?, "
			 +"data10 = ?, "
			 +"data11 = ?, "
			 +"data15 = ?, "
			 +"data16 = ?, "
			 +"data17 = ?, "
			 +"data18 = ?, "
			 +"data19 = ?, "
			 +"data20 = ? "
			 +"WHERE data1 = ?";
			
			sqlDB.execSQL(query, new Object[]{
					items.data3, items.data4, items.data5, items.data6,
					items.data7, items.data8, items.data9, items.data10,
					items.data11, items.data15, items.data16, items.data17,
					items.data18, items.data19, items.data20, idx });
			
			sqlDB.setTransactionSuccessful();
			
			result = 1;
			
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if (sqlDB != null 
					 && sqlDB.isOpen()
					 && sqlDB.isDbLockedByCurrentThread()) {
				sqlDB.endTransaction();
			}		
		}
		if(sqlDB != null){
			sqlDB.close();
		}
		db.close();
		
		return result;
	}

	/**
	 * result starts at 1 and becomes -1 only if an exception is caught. A data1 that matches
	 * nothing still returns 1.
	 */
	public int deleteAddMemo(String idx){

		int result = 1;

		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String query;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getWritableDatabase();

			sqlDB.beginTransaction();

			query = "DELETE FROM TABLE_1 WHERE data1 = ?";


			sqlDB.execSQL(query, new Object[]{ idx });

			sqlDB.setTransactionSuccessful();
			sqlDB.endTransaction();

			sqlDB.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}


	public int setSchAddMemoGroupUpdate(String group, String idx){

		int result = -1;
		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase sqlDB = db.getWritableDatabase();
		String query;

		try {
			sqlDB.beginTransaction();


			query = "UPDATE TABLE_1 SET data13 = ? "
					+" WHERE data1 = ?";
			sqlDB.execSQL(query, new Object[]{ group, idx });

			sqlDB.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-setSchAddMemoUpdate->" + e.getMessage());
			result = -1;
		} finally {
			if (sqlDB != null
					&& sqlDB.isOpen()
					&& sqlDB.isDbLockedByCurrentThread()) {
				sqlDB.endTransaction();
			}
		}
		if(sqlDB != null){
			sqlDB.close();
		}
		db.close();

		return result;
	}

	/**
	 * Deletes by data2, unlike deleteAddMemoGroup, which keys on data13.
	 */
	public int deleteAddMemoSch(String schIdx){

		int result = 1;

		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String query;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getWritableDatabase();

			sqlDB.beginTransaction();

			query = "DELETE FROM TABLE_1 WHERE data2 = ?";


			sqlDB.execSQL(query, new Object[]{ schIdx });

			sqlDB.setTransactionSuccessful();
			sqlDB.endTransaction();

			sqlDB.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}

	public int deleteAddMemoGroup(String group){

		int result = 1;

		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String query;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getWritableDatabase();

			sqlDB.beginTransaction();

			query = "DELETE FROM TABLE_1 WHERE data13 = ?";

			sqlDB.execSQL(query, new Object[]{ group });

			sqlDB.setTransactionSuccessful();
			sqlDB.endTransaction();

			sqlDB.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}

	/**
	 * Removes only rows of the group whose data12 is at or after startDate. startDate is bound
	 * first because its placeholder comes first in the SQL.
	 */
	public int deleteAddMemoNextGroup(String group, String startDate){

		int result = 1;

		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String query;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getWritableDatabase();

			sqlDB.beginTransaction();

			query = "DELETE FROM TABLE_1 WHERE data12 >= ? " +
					"AND data13 = ?";


			sqlDB.execSQL(query, new Object[]{ startDate, group });

			sqlDB.setTransactionSuccessful();
			sqlDB.endTransaction();

			sqlDB.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		}

		return result;
	}

	public int setSchAddMemoContentUpdate(String data4, String idx){

		int result = -1;
		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase sqlDB = db.getWritableDatabase();
		String query;

		try {
			sqlDB.beginTransaction();


			query = "UPDATE TABLE_1 SET data4 = ? "
					+" WHERE data1 = ?";
			sqlDB.execSQL(query, new Object[]{ data4, idx });

			sqlDB.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if (sqlDB != null
					&& sqlDB.isOpen()
					&& sqlDB.isDbLockedByCurrentThread()) {
				sqlDB.endTransaction();
			}
		}
		if(sqlDB != null){
			sqlDB.close();
		}
		db.close();

		return result;
	}

	/**
	 * Substring match: path "a.jpg" counts any data4 containing it. A % or _ inside path acts as a
	 * LIKE wildcard. COUNT always yields one row, so the loop runs once, and the result is 0 on
	 * failure.
	 */
	public int getAddMemoPhotoCount(String path){
		int result = 0;

		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String sql = "";
		Cursor cursor;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getReadableDatabase();

			sql = "SELECT COUNT(idx) FROM TABLE_1 WHERE data4 LIKE ? ";


			cursor = sqlDB.rawQuery(sql, new String[]{ "%" + path + "%" });

			while (cursor.moveToNext()) {

				result = cursor.getInt(0);

			}

			sqlDB.close();
			cursor.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	/**
	 * Same count against MEMO_T, limited to rows with memo_yn = 1. getMemoAddPhotoCount covers
	 * memo_yn = 0.
	 */
	public int getMemoPhotoCount(String path){
		int result = 0;

		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String sql = "";
		Cursor cursor;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getReadableDatabase();

			sql = "SELECT COUNT(idx) FROM MEMO_T WHERE memo_yn = 1 AND content LIKE ? ";


			cursor = sqlDB.rawQuery(sql, new String[]{ "%" + path + "%" });

			while (cursor.moveToNext()) {

				result = cursor.getInt(0);

			}

			sqlDB.close();
			cursor.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	public int getMemoAddPhotoCount(String path){
		int result = 0;

		SQLiteHelper db;
		SQLiteDatabase sqlDB;
		String sql = "";
		Cursor cursor;

		try{
			db = new SQLiteHelper(mContext);
			sqlDB = db.getReadableDatabase();

			sql = "SELECT COUNT(idx) FROM MEMO_T WHERE memo_yn = 0 AND content LIKE ? ";


			cursor = sqlDB.rawQuery(sql, new String[]{ "%" + path + "%" });

			while (cursor.moveToNext()) {

				result = cursor.getInt(0);

			}

			sqlDB.close();
			cursor.close();
			db.close();

		} catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}

		return result;
	}

	/**
	 * Rows are matched on data7, not data1, so every row sharing that data7 value is updated.
	 */
	public int setSchAddMemoTagUpdate(String idx, String data8, String data9, String data10){

		int result = -1;

		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase sqlDB = db.getWritableDatabase();
		String query;

		try {
			sqlDB.beginTransaction();

			// A non-empty data8 (as judged by CommonUtil.nvl) writes only data8. Otherwise only
			// data9 and data10 are written, and data8 is left as stored.
			if(!CommonUtil.nvl(data8).equals("")){

				query = "UPDATE TABLE_1 SET data8 = ?"
						+" WHERE data7 = ?";
				sqlDB.execSQL(query, new Object[]{ data8, idx });

			}else{

				query = "UPDATE TABLE_1 SET data9 = ?, data10 = ?"
						+" WHERE data7 = ?";
				sqlDB.execSQL(query, new Object[]{ data9, data10, idx });


			}

			sqlDB.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if (sqlDB != null
					&& sqlDB.isOpen()
					&& sqlDB.isDbLockedByCurrentThread()) {
				sqlDB.endTransaction();
			}
		}
		if(sqlDB != null){
			sqlDB.close();
		}
		db.close();

		return result;
	}

	/**
	 * Touches only TABLE_2 rows with data1 'DDAY' and data2 'DDAY_INFO', matched on data9. A
	 * non-empty data10 writes only data10; otherwise data11 and data12 are written.
	 */
	public int setDdayTagUpdate(String idx, String data10, String data11, String data12){

		int result = -1;

		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase sqlDB = db.getWritableDatabase();
		String query;

		try {
			sqlDB.beginTransaction();

			if(!CommonUtil.nvl(data10).equals("")){

				query = "UPDATE TABLE_2 SET data10 = ?"
						+" WHERE data9 = ? AND data1 = 'DDAY' AND data2 = 'DDAY_INFO' ";
				sqlDB.execSQL(query, new Object[]{ data10, idx });

			}else{

				query = "UPDATE TABLE_2 SET data11 = ?, data12 = ?"
						+" WHERE data9 = ? AND data1 = 'DDAY' AND data2 = 'DDAY_INFO' ";
				sqlDB.execSQL(query, new Object[]{ data11, data12, idx });


			}

			sqlDB.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if (sqlDB != null
					&& sqlDB.isOpen()
					&& sqlDB.isDbLockedByCurrentThread()) {
				sqlDB.endTransaction();
			}
		}
		if(sqlDB != null){
			sqlDB.close();
		}
		db.close();

		return result;
	}

	/**
	 * data7 is both rewritten and used as the key. Rows found by the old value idx end up keyed by
	 * the new data7, so later calls must use the new value.
	 */
	public int setSchAddMemoAllTagUpdate(String idx, String data8, String data9, String data10, String data7){
		
		int result = -1;

		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase sqlDB = db.getWritableDatabase(); 
		String query;
		
		try {
			sqlDB.beginTransaction();

			query = "UPDATE TABLE_1 SET data8 = ?, "
			 +"data9 = ?, "
			 +"data10 = ?, "
			 +"data7 = ?"
			 +" WHERE data7 = ?";
				// SET values bind first and idx last, so swapping data7 and idx would update the
				// wrong rows.
				sqlDB.execSQL(query, new Object[]{ data8, data9, data10, data7, idx });


			sqlDB.setTransactionSuccessful();
			
			result = 1;
			
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if (sqlDB != null 
					 && sqlDB.isOpen()
					 && sqlDB.isDbLockedByCurrentThread()) {
				sqlDB.endTransaction();
			}		
		}
		if(sqlDB != null){
			sqlDB.close();
		}
		db.close();
		
		return result;
	}

	/**
	 * Same re-keying as setSchAddMemoAllTagUpdate, but on data9 in TABLE_2 DDAY_INFO rows.
	 */
	public int setDdayAllTagUpdate(String idx, String data10, String data11, String data12, String data9){

		int result = -1;

		SQLiteHelper db = new SQLiteHelper(mContext);
		SQLiteDatabase sqlDB = db.getWritableDatabase();
		String query;

		try {
			sqlDB.beginTransaction();

			query = "UPDATE TABLE_2 SET data10 = ?, "
					+"data11 = ?, "
					+"data12 = ?, "
					+"data9 = ?"
					+" WHERE data9 = ? AND data1 = 'DDAY' AND data2 = 'DDAY_INFO' ";
			sqlDB.execSQL(query, new Object[]{ data10, data11, data12, data9, idx });


			sqlDB.setTransactionSuccessful();

			result = 1;

		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if (sqlDB != null
					&& sqlDB.isOpen()
					&& sqlDB.isDbLockedByCurrentThread()) {
				sqlDB.endTransaction();
			}
		}
		if(sqlDB != null){
			sqlDB.close();
		}
		db.close();

		return result;
	}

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

    public ArrayList<MemoItem> getMemoSearchListFavorite(String searchTxt) {

        // Single quotes are doubled so the text stays inside the quoted LIKE literal. For example,
        // it's becomes it''s.
        if (CommonUtil.nvl(searchTxt).indexOf("'") > -1) searchTxt = searchTxt.replace("'", "''");

        ArrayList<MemoItem> memoList = new ArrayList<MemoItem>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            // Comma-separated ids collected from both searches, for example "3,7".
            String idxs = "";

            // 타이틀
            cursor = sqLiteDatabase.rawQuery("SELECT idx FROM MEMO_T WHERE memo_yn = 1 AND favorite_yn = 1 AND title LIKE '%" + searchTxt + "%'", null);
            while(cursor.moveToNext()) {
                // A comma is added only between entries, never before the first one.
                if(!idxs.equals("")) idxs = idxs + ",";
                idxs = idxs + cursor.getInt(0);
            }

            // 컨텐츠(data1로 단어관리)
            cursor = sqLiteDatabase.rawQuery("SELECT idx FROM MEMO_T WHERE memo_yn = 1 AND favorite_yn = 1 AND data1 LIKE '%" + searchTxt + "%'", null);
            while(cursor.moveToNext()) {
                if(!idxs.equals("")) idxs = idxs + ",";
                idxs = idxs + cursor.getInt(0);
            }

            // The id list from both searches feeds one final query. A memo matching in both title
            // and data1 is listed twice, but IN returns each row once. When nothing matched, idxs
            // is empty; SQLite accepts the empty IN list and returns no rows.
            cursor = sqLiteDatabase.rawQuery("SELECT idx, title, favorite_yn, tag_idx, tag, tag_color, text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, data2, data3 FROM MEMO_T WHERE memo_yn = 1 AND idx IN(" + idxs + ") ORDER BY idx DESC", null);
            while(cursor.moveToNext()) {
                MemoItem memoItem = new MemoItem();
                memoItem.idx = cursor.getInt(0);
                memoItem.title = cursor.getString(1);
                memoItem.favoriteYn = cursor.getInt(2);
                memoItem.tagIdx = cursor.getInt(3);
                memoItem.tag = cursor.getString(4);
                memoItem.tagColor = cursor.getString(5);
                memoItem.textColor = cursor.getString(6);
                memoItem.bgColor = cursor.getString(7);
                memoItem.capture = cursor.getString(8);
                memoItem.tagTextColor = cursor.getString(9);
                memoItem.regDate = cursor.getString(10);
                memoItem.pTagIdx = cursor.getInt(11);
                memoItem.data2 = cursor.getString(12);
                memoItem.data3 = cursor.getString(13);
                memoList.add(memoItem);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return memoList;

    }

    // 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 카운트
    public int getMemoKeywordNullCount() {

        int nullCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();

            // This matches the four-letter text 'null', not SQL NULL. Rows whose data1 is SQL NULL
            // are not counted.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(idx) FROM MEMO_T WHERE memo_yn = 1 AND data1 = 'null' ", null);
            // COUNT always returns exactly one row, so the loop runs once.
            while(cursor.moveToNext()) {
                nullCount = cursor.getInt(0);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return nullCount;

    }

    // 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 조회
    public ArrayList<MemoItem> getMemoContentCheck() {

        ArrayList<MemoItem> memoList = new ArrayList<MemoItem>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            cursor = sqLiteDatabase.rawQuery("SELECT idx, title, content FROM MEMO_T WHERE memo_yn = 1 AND data1 = 'null' ORDER BY idx DESC", null);
            while(cursor.moveToNext()) {
                MemoItem memoItem = new MemoItem();
                memoItem.idx = cursor.getInt(0);
                memoItem.title = cursor.getString(1);
                memoItem.content = cursor.getString(2);
                memoList.add(memoItem);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return memoList;

    }
    // 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 업데이트
    public int setMemoKeyword(int idx, String keyword) {

        try {
            // If keyword is null, the exception is swallowed and keyword stays null.
            // StringBuffer.append(null) then writes the text null, so the row is still counted by
            // getMemoKeywordNullCount.
            keyword = keyword.replaceAll("'", "''");
        }catch(Exception e) {

        }

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE MEMO_T SET data1 = '").append(keyword).append("' WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString());

            sqLiteDatabase.setTransactionSuccessful();
            // A result of 1 means the statement ran, even when no row has that idx.
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        // endTransaction commits only if setTransactionSuccessful was reached;
                        // otherwise the UPDATE is rolled back. The lock check makes sure it runs
                        // only while this thread holds the transaction.
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        // The database is closed only after the transaction has ended in finally.
        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 스케줄 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 카운트
    public int getSchMemoKeywordNullCount() {

        int nullCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();

            // memo_yn = 0 selects schedule entries; the memo methods use memo_yn = 1.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(idx) FROM MEMO_T WHERE memo_yn = 0 AND data1 = 'null' ", null);
            while(cursor.moveToNext()) {
                nullCount = cursor.getInt(0);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return nullCount;

    }
    // 스케줄 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 조회
    public ArrayList<MemoItem> getSchMemoContentCheck() {

        ArrayList<MemoItem> memoList = new ArrayList<MemoItem>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            cursor = sqLiteDatabase.rawQuery("SELECT idx, title, content FROM MEMO_T WHERE memo_yn = 0 AND data1 = 'null' ORDER BY idx DESC", null);
            while(cursor.moveToNext()) {
                MemoItem memoItem = new MemoItem();
                memoItem.idx = cursor.getInt(0);
                memoItem.title = cursor.getString(1);
                memoItem.content = cursor.getString(2);
                memoList.add(memoItem);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return memoList;

    }
    // 스케줄 컨텐츠 검색을 위한 data1이 컬럼이 비어있는 데이터 업데이트
    public int setSchMemoKeyword(int idx, String keyword) {

        try {
            keyword = keyword.replaceAll("'", "''");
        }catch(Exception e) {

        }

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE MEMO_T SET data1 = '").append(keyword).append("' WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString());

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 위젯에 쓰일 날짜 뿌려주는 쿼리
    public ArrayList<CalendarItem> getWidgetDate(String getYearMonth) {

        // The lower bound is the month's first day shifted with getNextDate_More by -7. The widget
        // range reaches past the month on both sides.
        String nextDate_More1 = CommonUtil.getNextDate_More(getYearMonth + "-" + CommonUtil.dateNotiFormat(1), -7);
        // The upper bound is the month's last day from getMonthLastDay, shifted by 7.
        String nextDate_More = CommonUtil.getNextDate_More(getYearMonth + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(getYearMonth)), 7);

        ArrayList<CalendarItem> calDateList = new ArrayList<CalendarItem>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            // Dates are compared as text, so the bounds and the stored dates must share one
            // zero-padded format. Only events lying wholly inside the window are returned. GROUP
            // BY gives one row per colour per start day.
            cursor = sqLiteDatabase.rawQuery("SELECT tag_color, start_date FROM SCH_T WHERE cal_noti_yn = 1 AND start_date >= '" + nextDate_More1 + "' AND end_date <= '" + nextDate_More + "' GROUP BY tag_color, start_date ORDER BY data8, event_s_time, reg_date ASC", null);
            while(cursor.moveToNext()) {
                CalendarItem calItem = new CalendarItem();
                calItem.tagColor = cursor.getString(0);
                calItem.eventStartDate = cursor.getString(1);
                calDateList.add(calItem);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return calDateList;

    }

    // 위젯 정렬순서에 따른 내용이 정렬되어서 조회된다.
    public ArrayList<CalendarItem> getWidgetIcon(String getYearMonth) {

        UserManager.getInstance();
        int todoSort = UserManager.todoCheckSort;

        String nextDate_More1 = CommonUtil.getNextDate_More(getYearMonth + "-" + CommonUtil.dateNotiFormat(1), -7);
        String nextDate_More = CommonUtil.getNextDate_More(getYearMonth + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(getYearMonth)), 7);
        ArrayList<CalendarItem> calDateList = new ArrayList<CalendarItem>();

        UserManager.getInstance();
        int oriSchSort = UserManager.schSort;           // 공통 정렬순서

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            if (todoSort == 0){

                String sch_sort_option = "data8, event_s_time, reg_date asc";

                // 1 drops event_s_time from the order, and 2 shows newer reg_date first. Any other
                // value keeps the default.
                if(oriSchSort == 1) {
                    sch_sort_option = "data8, reg_date asc";
                }else if(oriSchSort == 2) {
                    sch_sort_option = "data8 asc, reg_date desc";
                }

                // Each row gets a group key: SECTION rows get sction_order '1' and all others '2',
                // so sections always come first. Only SECTION rows keep sction_start_date; the
                // rest get '' and tie on that key. data8 is cast to INTEGER so 10 sorts after 2,
                // where as text '10' would sort before '2'. A NULL data8 counts as 0, and SECTION
                // rows are forced to 0.
                cursor = sqLiteDatabase.rawQuery("SELECT start_date, event_flag, data5 FROM(SELECT start_date, end_date, event_s_time, event_flag, sction_start_date, reg_date, data5, case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', check_yn, CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', case event_flag when 'SECTION' then '1' else '2' end 'sction_order' FROM SCH_T) AS a WHERE start_date >= '" + nextDate_More1 + "' AND end_date <= '" + nextDate_More + "' ORDER BY sction_order, sction_start_date asc, " + sch_sort_option, null);
            }else {
                // 체크 여부(check_yn)를 먼저 정렬 기준으로 둔다

                String sch_sort_option = "check_yn, data8, event_s_time, reg_date asc";

                if(oriSchSort == 1) {
                    sch_sort_option = "check_yn, data8, reg_date asc";
                }else if(oriSchSort == 2) {
                    sch_sort_option = "check_yn, data8 asc, reg_date desc";
                }

                // check_yn is placed ahead of the user's sort, and SECTION rows count as 0
                // (unchecked). Unlike getWidgetDate, rows are not filtered by cal_noti_yn.
                cursor = sqLiteDatabase.rawQuery("SELECT start_date, event_flag, data5 FROM(SELECT start_date, end_date, event_s_time, event_flag, sction_start_date, reg_date, data5, case event_flag when 'SECTION' then sction_start_date else '' end 'sction_start_date', case event_flag when 'SECTION' then 0 else check_yn end 'check_yn',  CAST(case event_flag when 'SECTION' then '0' else ifnull(data8,'0') end as INTEGER) as 'data8', case event_flag when 'SECTION' then '1' else '2' end 'sction_order' FROM SCH_T) AS a WHERE start_date >= '" + nextDate_More1 + "' AND end_date <= '" + nextDate_More + "' ORDER BY sction_order, sction_start_date asc, " + sch_sort_option, null);
            }

            while(cursor.moveToNext()) {
                CalendarItem calItem = new CalendarItem();
                calItem.eventStartDate = cursor.getString(0);
                calItem.eventFlag = cursor.getString(1);
                calItem.data5 = cursor.getString(2);
                calDateList.add(calItem);
            }


            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return calDateList;

    }

    // 위젯 투명도 불러오기
    public SettingItem getWidgetTrans() {

        // Stays null when SETTING_T has no rows or the query fails. With several rows, the last
        // row read wins.
        SettingItem settingItem = null;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT idx, data3, data4, data5, data7 FROM SETTING_T ", null);
            while(cursor.moveToNext()) {
                settingItem = new SettingItem();
                settingItem.idx = cursor.getInt(0);
                settingItem.data3 = cursor.getString(1);
                settingItem.data4 = cursor.getString(2);
                settingItem.data5 = cursor.getString(3);
                settingItem.data7 = cursor.getString(4);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return settingItem;

    }

    // 위젯 투명도 업데이트
    public int setWidgetTrans(int idx, String widgetTrans) {

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            // The value is bound as an argument, so quotes in it need no escaping. idx is an int,
            // so appending it cannot break the statement.
            sb.append("UPDATE SETTING_T SET data3 = ? WHERE idx = ").append(idx);
            // String.valueOf on a null String returns the text null, and that text is what gets
            // stored.
            sqLiteDatabase.execSQL(sb.toString(), new Object[] { String.valueOf(widgetTrans) });

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 위젯캘린더 기본 사용 업데이트
    public int setWidgetCalDayUse(int idx, String schUse) {

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE SETTING_T SET data4 = ? WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString(), new Object[] { String.valueOf(schUse) });

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 위젯 하단 바 사용 업데이트
    public int setWidgetLine(int idx, String oriLineUse) {

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE SETTING_T SET data5 = ? WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString(), new Object[] { String.valueOf(oriLineUse) });

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 음력 사용 여부 불러오기
    public SettingItem getLunarUse() {

        // Stays null when SETTING_T has no rows or the query fails. With several rows, the last
        // row read wins.
        SettingItem settingItem = null;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT idx, data6 FROM SETTING_T ", null);
            while(cursor.moveToNext()) {
                settingItem = new SettingItem();
                settingItem.idx = cursor.getInt(0);
                settingItem.data6 = cursor.getString(1);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return settingItem;

    }
    // 음력 사용 여부 업데이트
    public int setLunarUse(int idx, String lunarUse) {

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE SETTING_T SET data6 = ? WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString(), new Object[] { String.valueOf(lunarUse) });

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 메모개수 확인
    public int getOriMemoCount() {

        int oriMemoCount = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            // Counts only memos (memo_yn = 1); schedule rows are left out.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(idx) FROM MEMO_T WHERE memo_yn = 1 ", null);
            while(cursor.moveToNext()) {
                oriMemoCount = cursor.getInt(0);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return oriMemoCount;

    }

    // 위젯 배경 업데이트
    public int setWidgetBg(int idx, String widgetBg) {

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        int result;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();

            sqLiteDatabase.beginTransaction();
            sb.append("UPDATE SETTING_T SET data7 = ? WHERE idx = ").append(idx);
            sqLiteDatabase.execSQL(sb.toString(), new Object[] { String.valueOf(widgetBg) });

            sqLiteDatabase.setTransactionSuccessful();
            result = 1;
        }catch(SQLException sqle) {
            Log.d("myLog","-->" + sqle.getMessage());
            result = -1;
        }finally {
            if(sqLiteDatabase != null) {
                if(sqLiteDatabase.isOpen() == true) {
                    if(sqLiteDatabase.isDbLockedByCurrentThread() == true) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }

        if(sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        sqLiteHelper.close();
        return result;

    }

    // 스케줄의 시작 날짜 조회
    public String getUpdateSelectedDate(int selectIdx) {

        // Returns "" when no schedule has selectIdx or the query fails.
        String oldStartDate = "";
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT start_date FROM SCH_T WHERE idx = " + selectIdx, null);
            while(cursor.moveToNext()) {
                oldStartDate = cursor.getString(0);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return oldStartDate;

    }

    // 요청된 날짜로 새로 부여된 idx 조회
    public int getUpdateNewIdx(int upCloudId, String upStartDate) {

        int newIdx = 0;
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            // sch_idx is an int appended directly, and the date is bound. If several rows match,
            // the last one read wins; with no match, 0 is returned.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT idx FROM SCH_T WHERE sch_idx = "+ upCloudId + " AND start_date = ?", new String[] { String.valueOf(upStartDate) });
            while(cursor.moveToNext()) {
                newIdx = cursor.getInt(0);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return newIdx;

    }

    // 구글 캘린더 리스트 리턴
    public ArrayList<String> getGoogleCalendarUid() {

        ArrayList<String> oriGoogleCal = new ArrayList<String>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
            Cursor cursor;

            // Each distinct data2 appears once. Rows with a NULL data2 add a single null entry.
            cursor = sqLiteDatabase.rawQuery("SELECT data2 FROM SCH_T GROUP BY data2 ", null);
            while(cursor.moveToNext()) {
                String oriGoogleCalId = cursor.getString(0);
                oriGoogleCal.add(oriGoogleCalId);
            }

            sqLiteDatabase.close();
            cursor.close();
            sqLiteHelper.close();
        }catch(Exception e) {
            Log.d("myLog","-->" + e.getMessage());
        }

        return oriGoogleCal;

    }
	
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

    /************************************
        # 캘린더 월간 추가내용 쿼리
    ************************************/
    public ArrayList<MultiItem> getCalendarAddItemArr(String date){
        ArrayList<MultiItem> arrayList = new ArrayList<>();
        // 월 시작날짜와 종료날짜 구함, 조회를 위해 +- 7일을 더 구함
        String firstDate = CommonUtil.getNextDate_More(date+"-"+CommonUtil.dateNotiFormat(1), -7);
        String lastDate = CommonUtil.getNextDate_More(date+"-"+CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(date)), +7);

        // Any exception is logged and the rows read so far are returned, so an empty list can mean
        // either no rows or a failure.
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            String sql = "SELECT data3, data4 FROM(";
            sql += "SELECT data3, data4, ";
            // data5 holds the display order as text. An empty string, the text 'null' in any case
            // (lower() is applied) or SQL NULL all count as order '1'. lower(NULL) matches neither
            // WHEN, so IFNULL supplies the '1'.
            sql += "CASE lower(data5) when '' then '1' ";
            sql += "when 'null' then '1' ";
            sql += "else IFNULL(data5, '1') end 'order_num' ";
            sql += " FROM TABLE_2 WHERE data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO' ";
            // data3 is compared as text, so the bounds and stored dates must share one fixed-width
            // format for >= and <= to follow date order.
            sql += " AND data3 >= ? AND data3 <= ? ";
            // Only rows whose order is '1' pass, including unset ones. The match is textual, so a
            // stored '01' or ' 1' is not treated as first.
            sql += ") AS A WHERE order_num = '1' ";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(firstDate), String.valueOf(lastDate)});
            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.data3 = cursor.getString(0); // 날짜
                item.data4 = getPhotoName(cursor.getString(1)); // 사진경로

                arrayList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    /************************************
        # 캘린더 추가내용 쿼리
     ************************************/
    public ArrayList<MultiItem> getCalendarAddItem(String date){
        ArrayList<MultiItem> arrayList = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            String sql = "SELECT idx, data1, data2, data3, data4, data5, ";
            sql += "CAST(CASE lower(data5) when '' then '1' ";
            sql += "when 'null' then '1' ";
            // The CAST makes the sort numeric, so orders '2' and '10' come out as 2 then 10, where
            // a text sort would put '10' first. A non-numeric data5 casts to 0 and sorts before
            // everything.
            sql += "else IFNULL(data5, '1') end as INTEGER) AS 'order_num' ";
            sql += "FROM TABLE_2 WHERE data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO' ";
            sql += "AND data3 = ? ";
            sql += "ORDER BY order_num ASC ";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(date)});
            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data1 = cursor.getString(1); // CALENDAR_ADD
                item.data2 = cursor.getString(2); // CALENDAR_PHOTO
                item.data3 = cursor.getString(3); // date
                item.data4 = getPhotoName(cursor.getString(4));
                item.data5 = cursor.getString(5);
                arrayList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    /************************************
        # 캘린더 추가내용 쿼리 (사진 반영)
     ************************************/
    public int setCalendarAddUpdate(MultiItem item){
        int result = -1;
        SQLiteHelper helper;
        SQLiteDatabase db;
        helper = new SQLiteHelper(mContext);
        db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            String photo = item.data4;
            String sql = "UPDATE TABLE_2 SET data4 = ?";
            // The date must match as well as idx, so an item whose data3 differs from the stored
            // date updates nothing.
            sql += " WHERE idx = "+item.idx+" AND data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO'";
            sql += " AND data3 = ?";
            db.execSQL(sql, new Object[]{String.valueOf(photo), String.valueOf(item.data3)});

            db.setTransactionSuccessful();
            // execSQL does not report affected rows, so 1 only means no SQLException was thrown,
            // not that a row changed.
            result = 1;
        } catch(SQLException e) {
            Log.d("myLog", "-->"+e.getMessage());
            result = -1;
        } finally {
            // Ending the transaction without setTransactionSuccessful rolls it back, so a failed
            // statement leaves the row unchanged. Only SQLException is caught; any other exception
            // still passes through this block and then propagates to the caller.
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if(db != null) db.close();
        helper.close();
        return result;
    }

    /************************************
        # 캘린더 추가내용 쿼리 (정렬)
     ************************************/
    public int setCalendarAddSort(ArrayList<MultiItem> arrayList){
        int result = -1;
        SQLiteHelper helper;
        SQLiteDatabase db;
        helper = new SQLiteHelper(mContext);
        db = helper.getWritableDatabase();
        try {
            // All order updates share one transaction, so either every item gets its new order or
            // none does. An empty list commits nothing and still returns 1.
            db.beginTransaction();
            String sql = "";
            for(int i=0; i<arrayList.size(); i++) {
                String order_num = arrayList.get(i).data5; // 순번
                sql = "UPDATE TABLE_2 SET data5 = ? ";
                sql += " WHERE data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO' ";
                sql += " AND idx = "+arrayList.get(i).idx;
                // A null data5 is written as the text "null", which both calendar read queries
                // treat as order 1.
                db.execSQL(sql, new Object[]{String.valueOf(order_num)});
            }
            db.setTransactionSuccessful();
            result = 1;
        } catch(SQLException e) {
            Log.d("myLog", "-->"+e.getMessage());
            result = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if(db != null) db.close();
        helper.close();
        return result;
    }

    /*******************************************
        # 캘린더 추가내용 쿼리 (사진 삭제)
    ********************************************/
    public int calendarAddDelete(int idx){
        int result = -1;
        try {
            SQLiteHelper helper;
            SQLiteDatabase db;
            helper = new SQLiteHelper(mContext);
            db = helper.getWritableDatabase();

            db.beginTransaction();
            // Returns 1 even when no row has this idx.
            String sql = "DELETE FROM TABLE_2 WHERE data1 = 'CALENDAR_ADD' AND data2 = 'CALENDAR_PHOTO' AND idx = "+idx;
            db.execSQL(sql);
            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
            result = 1;
        } catch (Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
            result = -1;
        }
        return result;
    }

    /************************************
        # 일정 태그 쿼리
     ************************************/
    public ArrayList<CalendarItem> getSchTagList(String queryTagIdx, String queryWhere){
        ArrayList<CalendarItem> arrayList = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            String sql = "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, ";
            sql += "repeat_yn, start_date, end_date, event_flag, ";
            sql += "s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, ";
            sql += "e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, ";
            sql += "b_alarm_yn, b_alarm_type, b_alarm_time, ";
            sql += "cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, ";
            sql += "reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, check_yn, ";
            sql += "data1, data2, data3, data4, data5, data6, data7, data8, data9 ";
            // queryTagIdx is spliced in as a comma-separated list of tag indexes. queryWhere is
            // appended as is, so it must be empty or begin with a clause such as AND or ORDER BY.
            // An empty queryTagIdx gives IN (), which SQLite accepts and which matches no rows.
            sql += "FROM SCH_T WHERE tag_idx in ("+queryTagIdx+") "+queryWhere;
            Cursor cursor = db.rawQuery(sql, null);
            // The column indexes below follow the SELECT list exactly, so adding or moving a
            // column shifts every index after it.
            while (cursor.moveToNext()) {
                CalendarItem item = new CalendarItem();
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
                item.data8 = cursor.getString(47);
                item.data9 = cursor.getString(48);
                arrayList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    /*********************************************
        # 일정 태그 쿼리 (그룹화)
     *********************************************/
    public ArrayList<CalendarItem> getSchTagGroupList(String queryTagIdx, String queryWhere){
        ArrayList<CalendarItem> arrayList = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            String groupIdx = "";
            // Collects each distinct sch_idx among rows with the given tags. For example, rows
            // with sch_idx 3, 3 and 7 yield "3,7".
            String sql_group_by = "SELECT sch_idx ";
            sql_group_by += "FROM SCH_T ";
            sql_group_by += "WHERE tag_idx in ("+queryTagIdx+") ";
            sql_group_by += "GROUP BY sch_idx";
            Cursor cursor_group_by = db.rawQuery(sql_group_by, null);
            while(cursor_group_by.moveToNext()){
                if(groupIdx.equals("")) groupIdx += cursor_group_by.getInt(0);
                else groupIdx += ","+cursor_group_by.getInt(0);
            }
            String sql = "SELECT idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, ";
            sql += "repeat_yn, start_date, end_date, event_flag, ";
            sql += "s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, ";
            sql += "e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, ";
            sql += "b_alarm_yn, b_alarm_type, b_alarm_time, ";
            sql += "cal_noti_yn, location_yn, photo_yn, link_yn, checkbox_yn, sch_comment, sction_start_date, ";
            sql += "reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, check_yn, ";
            sql += "data1, data2, data3, data4, data5, data6, data7, data8, data9 ";
            // The sch_idx values collected above are matched against idx here. queryTagIdx is not
            // applied again, and queryWhere only applies to this second query. If no row had the
            // tags, groupIdx is empty and IN () returns no rows.
            sql += "FROM SCH_T WHERE idx in ("+groupIdx+") "+queryWhere;
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                CalendarItem item = new CalendarItem();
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
                item.data8 = cursor.getString(47);
                item.data9 = cursor.getString(48);
                arrayList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    /************************************
        # 디데이 쿼리
     ************************************/
    public ArrayList<MultiItem> getDdayList(String query, String queryOrderBy){
        ArrayList<MultiItem> arrayList = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor;
            // The search term is bound inside %...%, so a % or _ in it acts as a LIKE wildcard.
            if(!CommonUtil.nvl(query).equals("")){ // 검색어(data3)로 조회
                String group = "";
                String sql_group_by = "SELECT idx FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO'";
                sql_group_by += " AND data3 LIKE ?";
                Cursor cursor_group_by = db.rawQuery(sql_group_by, new String[]{"%"+query+"%"});
                while(cursor_group_by.moveToNext()){
                    if(group.equals("")) group += cursor_group_by.getInt(0);
                    else group += ","+cursor_group_by.getInt(0);
                }
                String sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, ";
                sql += "data8, data9, data10, data11, data12, data13, data14, data15, ";
                sql += "data16, data17, data18, data19, data20 ";
                sql += "FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' ";
                // queryOrderBy is appended as is and must be empty or a complete ORDER BY clause.
                // If no data3 matched, group is empty and IN() returns no rows.
                sql += "AND idx IN("+group+") "+queryOrderBy;
                cursor = db.rawQuery(sql, null);
            }else{
                String sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, ";
                sql += "data8, data9, data10, data11, data12, data13, data14, data15, ";
                sql += "data16, data17, data18, data19, data20 ";
                sql += "FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' ";
                sql += queryOrderBy;
                cursor = db.rawQuery(sql, null);
            }
            while (cursor.moveToNext()) {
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
                item.data11 = cursor.getString(11);
                item.data12 = cursor.getString(12);
                item.data13 = cursor.getString(13);
                item.data14 = cursor.getString(14);
                item.data15 = cursor.getString(15);
                item.data16 = cursor.getString(16);
                item.data17 = cursor.getString(17);
                item.data18 = cursor.getString(18);
                item.data19 = cursor.getString(19);
                item.data20 = cursor.getString(20);
                arrayList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    /************************************
     # 디데이 쿼리 (위치고정 반영)
     ************************************/
    public int setDdayPin(int idx, String pin){
        int result = -1;
        SQLiteHelper helper;
        SQLiteDatabase db;
        helper = new SQLiteHelper(mContext);
        db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            // data14 receives the pin value, and a null pin is stored as the text "null".
            String sql = "UPDATE TABLE_2 SET data14 = ?";
            sql += " WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = "+idx;
            db.execSQL(sql, new Object[]{String.valueOf(pin)});
            db.setTransactionSuccessful();
            result = 1;
        } catch(SQLException e) {
            Log.d("myLog", "-->"+e.getMessage());
            result = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if(db != null) db.close();
        helper.close();
        return result;
    }

    /************************************
     # 디데이 쿼리 (수정 반영)
     ************************************/
    // 기념 데이 수정
    public int setDdayUpdate(MultiItem item){
        int result = -1;
        SQLiteHelper helper;
        SQLiteDatabase db;
        helper = new SQLiteHelper(mContext);
        db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            // data3 through data16 are overwritten in placeholder order, and data17 through data20
            // are left untouched. The 14 placeholders must stay aligned with the 14 bound values.
            String sql = "UPDATE TABLE_2 SET data3 = ?, data4 = ?,";
            sql += " data5 = ?, data6 = ?,";
            sql += " data7 = ?, data8 = ?,";
            sql += " data9 = ?, data10 = ?,";
            sql += " data11 = ?, data12 = ?,";
            sql += " data13 = ?, data14 = ?,";
            sql += " data15 = ?, data16 = ?";
            sql += " WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = "+item.idx;
            // 값은 문자열로 바인딩 (null 은 "null" 문자열로 저장)
            db.execSQL(sql, new Object[]{
                    String.valueOf(item.data3), String.valueOf(item.data4),
                    String.valueOf(item.data5), String.valueOf(item.data6),
                    String.valueOf(item.data7), String.valueOf(item.data8),
                    String.valueOf(item.data9), String.valueOf(item.data10),
                    String.valueOf(item.data11), String.valueOf(item.data12),
                    String.valueOf(item.data13), String.valueOf(item.data14),
                    String.valueOf(item.data15), String.valueOf(item.data16)});
            db.setTransactionSuccessful();
            result = 1;
        } catch(SQLException e) {
            Log.d("myLog", "-->"+e.getMessage());
            result = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if(db != null) db.close();
        helper.close();
        return result;
    }

    // DDay 삭제
    public int deleteDday(int idx) {
        int result = -1;
        try {
            SQLiteHelper helper;
            SQLiteDatabase db;
            helper = new SQLiteHelper(mContext);
            db = helper.getWritableDatabase();

            db.beginTransaction();
            // Returns 1 even when no D-day row has this idx.
            String sql = "DELETE FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = "+idx;
            db.execSQL(sql);
            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
            result = 1;
        } catch (Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
            result = -1;
        }
        return result;
    }

    /**
     * Pinned D-days are those with data14 = 'Y', newest idx first. getDdayCount uses the same
     * filter, so its result matches this list's size.
     */
    public ArrayList<MultiItem> getDdayPinList() {
        ArrayList<MultiItem> list = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT " +
                    "idx, " +
                    "data1, data2, " +
                    "data3, data4, data5, data6, data7, data8, data9, data10, " +
                    "data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 " +
                    "FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND data14 = 'Y' ORDER BY idx DESC", null);

            while (c.moveToNext()) {
                MultiItem item = new MultiItem();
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

                list.add(item);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return list;
    }

    public int getDdayCount() {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT COUNT(IDX) FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND data14 = 'Y' ", null);

            // COUNT always yields exactly one row, so this loop runs once. count stays 0 only if
            // the query throws.
            while (c.moveToNext()) {
                count = c.getInt(0);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    /**
     * Unlike getDdayCount, this ignores data14, so it reports whether a D-day row with this idx
     * exists, pinned or not. 0 also comes back on error.
     */
    public int getDdayCountCheck(int idx) {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT COUNT(IDX) FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = " + idx, null);

            while (c.moveToNext()) {
                count = c.getInt(0);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    /**
     * The loop keeps the last matching row. Returns null when no D-day row has this idx, or on
     * error.
     */
    public MultiItem getDdayItem(int idx) {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT " +
                    "idx, " +
                    "data1, data2, " +
                    "data3, data4, data5, data6, data7, data8, data9, data10, " +
                    "data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 " +
                    "FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx = " + idx, null);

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
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    /**
     * Ordered by data11, the key written by setNotiItemSort. Rows with equal data11 have no fixed
     * order.
     */
    public ArrayList<MultiItem> getNotiItemList() {
        ArrayList<MultiItem> list = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT " +
                    "idx, " +
                    "data1, data2, " +
                    "data3, data4, data5, data6, data7, data8, data9, data10, " +
                    "data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 " +
                    "FROM TABLE_2 WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' order by data11 ASC", null);

            while (c.moveToNext()) {
                MultiItem item = new MultiItem();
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

                list.add(item);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return list;
    }


    /**
     * Rewrites data3 to data10 and data12 of one NOTI_CUSTOM_ITEM row. data11, the sort key, and
     * data13 to data20 are left as they are. The data1/data2 condition stops an idx that belongs
     * to another kind of TABLE_2 row from being changed. Returns 1 even when no row matches idx.
     */
    public int setNotiItemUpdate(MultiItem item) {
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.execSQL("UPDATE TABLE_2" +
                    " SET data3 = ?, " +
                    "data4 = ?, " +
                    "data5 = ?, " +
                    "data6 = ?, " +
                    "data7 = ?, " +
                    "data8 = ?, " +
                    "data9 = ?, " +
                    "data10 = ?, " +
                    "data12 = ? " +
                    "WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' AND idx = " + item.idx,
                    new Object[]{item.data3, item.data4, item.data5, item.data6, item.data7,
                            item.data8, item.data9, item.data10, item.data12});

            db.setTransactionSuccessful();
        } catch(SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            // endTransaction is called only when this thread holds the transaction. If
            // beginTransaction itself failed, no unmatched endTransaction is made, which would
            // throw IllegalStateException. Without setTransactionSuccessful, endTransaction rolls
            // back every change made in the try block.
            if(db != null) {
                if(db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();
        return result;
    }

    /**
     * Only memos with memo_yn = 1, newest idx first. Cursor positions follow the SELECT list:
     * data2 and data3 sit at 12 and 13, and content is last at 14.
     */
    public ArrayList<MemoItem> getAllMemoList() {
        ArrayList<MemoItem> list = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT " +
                    "idx, title, favorite_yn, " +
                    "tag_idx, tag, tag_color, " +
                    "text_color, bg_color, capture, tag_text_color, reg_date, p_tag_idx, " +
                    "data2, data3, content " +
                    "FROM MEMO_T " +
                    "WHERE memo_yn = 1 " +
                    "ORDER BY idx DESC", null);

            while (c.moveToNext()) {
                MemoItem item = new MemoItem();
                item.idx = c.getInt(0);
                item.title = c.getString(1);
                item.favoriteYn = c.getInt(2);
                item.tagIdx = c.getInt(3);
                item.tag = c.getString(4);
                item.tagColor = c.getString(5);
                item.textColor = c.getString(6);
                item.bgColor = c.getString(7);
                item.capture = c.getString(8);
                item.tagTextColor = c.getString(9);
                item.regDate = c.getString(10);
                item.pTagIdx = c.getInt(11);

                item.data2 = c.getString(12);
                item.data3 = c.getString(13);
                item.content = c.getString(14);

                list.add(item);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return list;
    }

    /**
     * All rows are rewritten in one transaction, so on an SQLException no data11 changes. Each
     * data11 is spliced into the SQL unquoted, so it must read as a number. A null value becomes
     * NULL, which sorts first under getNotiItemList's ascending order. An empty list commits
     * nothing and returns 1. A null list throws NullPointerException out of the method, because
     * only SQLException is caught.
     */
    public int setNotiItemSort(ArrayList<MultiItem> list) {
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            for(int i = 0; i < list.size(); i++) {
                db.execSQL("UPDATE TABLE_2" +
                        " SET data11 = " + list.get(i).data11 + " " +
                        "WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' AND idx = " + list.get(i).idx);
            }
            db.setTransactionSuccessful();
        } catch(SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if(db != null) {
                if(db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();
        return result;
    }

    public int getNotiItemCount() {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT COUNT(IDX) FROM TABLE_2 WHERE data1 = 'NOTI_CUSTOM' AND data2 = 'NOTI_CUSTOM_ITEM' ", null);

            while (c.moveToNext()) {
                count = c.getInt(0);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    /**
     * Returns the schedule rows whose start_date equals selectDate exactly as stored text, leaving
     * out rows where data7 is '1'. Rows with NULL data7 are left out too, because NULL <> '1' is
     * not true in SQL. A null selectDate binds the text "null", not SQL NULL. On an error the rows
     * read so far are returned and the error is only logged.
     */
    public ArrayList<CalendarItem> getTotoList(String selectDate) {
        int todoCheckSort = UserManager.getInstance().todoCheckSort;
        ArrayList<CalendarItem> list = new ArrayList<CalendarItem>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            int schSort = UserManager.getInstance().schSort;

            String sortDetail;
            Cursor c;
            if (todoCheckSort == 0) {
                sortDetail = "ORDER BY data8, event_s_time, reg_date asc";
                if (schSort == 1) {
                    sortDetail = "ORDER BY data8, reg_date asc";
                } else if (schSort == 2) {
                    sortDetail = "ORDER BY data8 asc, reg_date desc";
                }
                // data8 is cast to INTEGER and aliased back to data8, so ORDER BY data8 sorts by
                // the alias: numeric order, with NULL treated as 0. As text, '10' would sort
                // before '2'; as integers, 2 comes before 10. This column is selected only for
                // sorting and is not copied into the item.
                c = db.rawQuery("SELECT " +
                        "idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, " +
                        "end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, " +
                        "e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, " +
                        "b_alarm_type, b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, " +
                        "checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, " +
                        "check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8' " +
                        "FROM SCH_T WHERE data7 <> '1' AND start_date = ? " + sortDetail + " ",
                        new String[]{String.valueOf(selectDate)});
            } else {
                // Same three orders as above, each with check_yn in front. Keep both branches'
                // SELECT lists identical, because the cursor below is read by position.
                sortDetail = "ORDER BY check_yn, data8, event_s_time, reg_date asc";
                if (schSort == 1) {
                    sortDetail = "ORDER BY check_yn, data8, reg_date asc";
                } else if (schSort == 2) {
                    sortDetail = "ORDER BY check_yn, data8 asc, reg_date desc";
                }
                c = db.rawQuery("SELECT " +
                        "idx, sch_idx, title, memo_add, tag_idx, tag, tag_color, event_s_time, event_e_time, event_week, repeat_yn, start_date, " +
                        "end_date, event_flag, s_alarm_yn, s_alarm_repeat_yn, s_alarm_repeat_minute, s_alarm_repeat_count, s_alarm_before, " +
                        "e_alarm_yn, e_alarm_repeat_yn, e_alarm_repeat_minute, e_alarm_repeat_count, e_alarm_before, b_alarm_yn, " +
                        "b_alarm_type, b_alarm_time, cal_noti_yn, location_yn, photo_yn, link_yn, " +
                        "checkbox_yn, sch_comment, sction_start_date, reg_date, memo_idx, ori_start_date, ori_end_date, tag_text_color, " +
                        "check_yn, data1, data2, data3, data4, data5, data6, data7, CAST(ifnull(data8,'0') as INTEGER) as 'data8' " +
                        "FROM SCH_T WHERE data7 <> '1' AND start_date = ? " + sortDetail + " ",
                        new String[]{String.valueOf(selectDate)});
            }

            // Column positions 0 to 46 follow the SELECT list. Inserting a column anywhere but the
            // end shifts every later index.
            while (c.moveToNext()) {
                CalendarItem item = new CalendarItem();
                item.idx = c.getInt(0);
                item.schIdx = c.getInt(1);
                item.title = c.getString(2);
                item.memoAdd = c.getString(3);

                item.tagIdx = c.getInt(4);
                item.tag = c.getString(5);
                item.tagColor = c.getString(6);

                item.eventStartTime = c.getString(7);
                item.eventEndTime = c.getString(8);
                item.eventWeek = c.getString(9);
                item.repeat_yn = c.getInt(10);
                item.eventStartDate = c.getString(11);

                item.eventEndDate = c.getString(12);
                item.eventFlag = c.getString(13);

                item.startAlarmYn = c.getInt(14);
                item.startAlarmRepeatYn = c.getInt(15);
                item.startAlarmRepeatMinute = c.getInt(16);
                item.startAlarmRepeatCount = c.getInt(17);
                item.startAlarmBefore = c.getInt(18);

                item.endAlarmYn = c.getInt(19);
                item.endAlarmRepeatYn = c.getInt(20);
                item.endAlarmRepeatMinute = c.getInt(21);
                item.endAlarmRepeatCount = c.getInt(22);
                item.endAlarmBefore = c.getInt(23);

                item.beforeAlarmYn = c.getInt(24);
                item.beforeAlarmType = c.getInt(25);
                item.beforeAlarmTime = c.getString(26);

                item.calNotiYn = c.getInt(27);

                item.locationYn = c.getInt(28);
                item.photoYn = c.getInt(29);
                item.linkYn = c.getInt(30);
                item.checkboxYn = c.getInt(31);
                item.comment = c.getString(32);

                item.sectionStartDate = c.getString(33);
                item.regDate = c.getString(34);

                item.memoIdx = c.getInt(35);
                item.oriEventStartDate = c.getString(36);
                item.oriEventEndDate = c.getString(37);
                item.tagTextColor = c.getString(38);

                item.checkYn = c.getInt(39);

                item.data1 = c.getString(40);
                item.data2 = c.getString(41);
                item.data3 = c.getString(42);
                item.data4 = c.getString(43);
                item.data5 = c.getString(44);
                item.data6 = c.getString(45);
                item.data7 = c.getString(46);

                list.add(item);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return list;
    }

    /**
     * If several SECTION_FONT rows exist, the loop keeps the last one read. Returns null when none
     * exists or on error. Only idx and data3 are filled in.
     */
    public MultiItem getWidgetLineControl() {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            Cursor c;
            c = db.rawQuery("SELECT idx, data3 FROM TABLE_2 WHERE data1 = 'WIDGET_SECTION_CONTROL' AND data2 = 'SECTION_FONT' ", null);
            while (c.moveToNext()) {
                item = new MultiItem();

                item.idx = c.getInt(0);
                item.data3 = c.getString(1);
            }

            db.close();
            c.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    /**
     * data is spliced into the SQL unquoted, so it must be text SQLite reads as a value, such as a
     * number: "3" stores 3. Every SECTION_FONT row is updated, since there is no idx condition.
     * Returns 1 even when no row matches.
     */
    public int setWidgetLineControl(String data) {
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.execSQL("UPDATE TABLE_2" +
                    " SET data3 = " + data + " " +
                    "WHERE data1 = 'WIDGET_SECTION_CONTROL' AND data2 = 'SECTION_FONT'");
            db.setTransactionSuccessful();
        } catch(SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if(db != null) {
                if(db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();
        return result;
    }

    /**
     * data8 is bound as a parameter, so each value is stored as given. getTotoList later reads it
     * through CAST(ifnull(data8,'0') AS INTEGER), so a null data8 sorts as 0. All updates share
     * one transaction.
     */
    public int setCalendarSort(ArrayList<CalendarItem> list) {
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            for(int i = 0; i < list.size(); i++) {
                db.execSQL("UPDATE SCH_T SET data8 = ? WHERE idx = " + list.get(i).idx,
                        new Object[]{list.get(i).data8});
            }
            db.setTransactionSuccessful();
        } catch(SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if(db != null) {
                if(db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();
        return result;
    }

    /**
     * Writes each item's data1 into TAG_T by idx, all in one transaction. An empty list commits
     * nothing and returns 1.
     */
    public int setTagSort(ArrayList<TagItem> list) {
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            for(int i = 0; i < list.size(); i++) {
                db.execSQL("UPDATE TAG_T SET data1 = ? WHERE idx = " + list.get(i).idx,
                        new Object[]{list.get(i).data1});
            }
            db.setTransactionSuccessful();
        } catch(SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if(db != null) {
                if(db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();
        return result;
    }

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
			final String sql = "UPDATE TABLE_1 SET data8 = ?, data9 = ?, data10 = ?, data7 = ?  WHERE data7 = ? ";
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

    public int setLedgerSort(ArrayList<MultiItem> arr) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            // Each category's new position is written to data5, the column getLedgerList sorts by.
            // An empty list commits nothing and still returns 1.
            for(int i = 0 ; i < arr.size() ; i++) {
                db.execSQL("UPDATE TABLE_3 SET data5 = ?" +
                " WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' AND idx = "+arr.get(i).idx,
                        new Object[]{String.valueOf(arr.get(i).data5)});
            }

            db.setTransactionSuccessful();

            // Only SQLException is turned into -1. Any other exception leaves after the finally
            // block has ended the transaction.
            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-->"+e.getMessage());
            result = -1;
        } finally {
            // endTransaction is called only when this thread holds the transaction. A
            // beginTransaction that threw therefore leads to no second call. Without
            // setTransactionSuccessful the end rolls back every update in the loop, so the rows
            // are either all reordered or none are.
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of setLedgerSort

    // 가계부 카테고리 삭제하기
    public int ledgerDelete(int idx) {
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // Only the category row itself is deleted here, inside its own transaction. The result
            // is 1 on success and -1 on any exception.
            db.execSQL("DELETE FROM TABLE_3 WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' " +
            "AND idx = "+idx+"");
            db.setTransactionSuccessful();

            db.endTransaction();
            db.close();
            helper.close();

            return 1;
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
            return -1;
        }
    }//end of ledgerDelete

    // 가계부 세부 내역 MAX순번 값 조회
    public int getLedgerDetailMaxOrder(String ledgerIdx) {
        int itemIdx = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // The alias 'data17' shadows the column in ORDER BY, so the sort is numeric on the
            // cast value. Stored orders "9" and "12" give 12. Returns 0 if the ledger has no
            // detail rows or the query fails.
            Cursor cursor = db.rawQuery("SELECT CAST(data17 as INTEGER) AS 'data17' FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 = ? ORDER BY data17 DESC LIMIT 1"
                    , new String[]{String.valueOf(ledgerIdx)});

            while (cursor.moveToNext()) {
                itemIdx = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return itemIdx;
    }

    public int setMultiInfoArr(ArrayList<MultiItem> arr) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            for(int i = 0 ; i < arr.size() ; i++) {
                // The leading null fills the first column, and the other twenty come from
                // valuesOf. All rows go in one transaction, so one failing insert discards the
                // whole batch.
                db.execSQL("INSERT INTO TABLE_2 VALUES " +
                        "(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                        valuesOf(arr.get(i)));
            }

            db.setTransactionSuccessful();
            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-setMultiInfo->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    }

    // 테마모드 저장하기
    public int setDarkMode(MultiItem item) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            // An idx that matches no row still commits and returns 1, because zero updated rows is
            // not an error.
            db.execSQL("UPDATE TABLE_2 SET data3 = ? WHERE data1 = 'DARK_MODE' " +
            "AND data2 = 'DARK_MODE_SETTING' AND idx = "+item.idx+"",
                    new Object[]{String.valueOf(item.data3)});

            db.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of setDarkMode

    //테마모드 가져오기
    public MultiItem getDarkMode() {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT idx, data3 FROM TABLE_2 WHERE data1 = 'DARK_MODE' " +
                    "AND data2 = 'DARK_MODE_SETTING' ", null);

            // Returns null when the setting row does not exist. If several rows match, the last
            // one read wins.
            while (cursor.moveToNext()) {
                item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return item;
    }//end of getDarkMode

    public int setDarkModeMemo(String str,int idx) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            // The new value goes to data4 of the memo-setting row with this idx. A missing row
            // still returns 1.
            db.execSQL("UPDATE TABLE_2 SET data4 = ? WHERE data1 = 'DARK_MODE_MEMO' " +
                    "AND data2 = 'DARK_MODE_MEMO_SETTING' AND idx = "+idx+"",
                    new Object[]{String.valueOf(str)});

            db.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of setDarkModeMemo

    //테마모드메모 가져오기
    public MultiItem getDarkModeMemo(String searchKeyword) {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT idx, data3, data4 FROM TABLE_2 " +
                    "WHERE data1 = 'DARK_MODE_MEMO' AND data2 = 'DARK_MODE_MEMO_SETTING' AND data3 = ? ",
                    new String[]{String.valueOf(searchKeyword)});

            // The lookup is by data3, not idx. It returns null when nothing matches or the query
            // fails.
            while (cursor.moveToNext()) {
                item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return item;
    }//end of getDarkModeMemo

    // 테마모드 메모 Max idx 값 가져오기
    public int getDarkModeMemoIdx() {
        int itemIdx = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Largest idx among memo-setting rows, or 0 when there are none or the query fails.
            Cursor cursor = db.rawQuery("SELECT idx FROM TABLE_2 WHERE data1 = 'DARK_MODE_MEMO' " +
                    "AND data2 = 'DARK_MODE_MEMO_SETTING' ORDER BY idx DESC LIMIT 1", null);

            while (cursor.moveToNext()) {
                itemIdx = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return itemIdx;
    } //end of getDarkModeMemoIdx

    //테마모드 메모 데이터 정렬하기
    public int setDarkModeMemoNewIdx(ArrayList<MultiItem> arr) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            // Each row is found by its current data3 and gets data10 as its new data3, with data4
            // rewritten. The whole renumbering commits or rolls back as one transaction.
            for(int i = 0 ; i < arr.size() ; i++) {
                db.execSQL("UPDATE TABLE_2 SET data3 = ?" +
                        ", data4 = ?" +
                        " WHERE data1 = 'DARK_MODE_MEMO' AND data2 = 'DARK_MODE_MEMO_SETTING'" +
                        " AND data3 = ? ",
                        new Object[]{String.valueOf(arr.get(i).data10),
                                String.valueOf(arr.get(i).data4),
                                String.valueOf(arr.get(i).data3)});
            }

            db.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of setDarkModeMemoNewIdx

    // 일정 select - memo_idx 값만 가져오기
    public ArrayList<MemoItem> getNewSchMemoIdx(int schIdx) {
        ArrayList<MemoItem> result = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            String tableName = "SCH_T";
            // Each memo_idx is placed in MemoItem.idx. The list is empty when the schedule has no
            // rows or the query fails.
            Cursor cursor = db.rawQuery("SELECT memo_idx FROM " + tableName + " WHERE sch_idx = " + schIdx, null);

            while (cursor.moveToNext()) {
                MemoItem item = new MemoItem();
                item.idx = cursor.getInt(0);

                result.add(item);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return result;
    }//end of getNewSchMemoIdx

    // 가계부 카테고리리스트 MAX순번 값 조회
    public int getLedgerMaxOrder() {
        int itemIdx = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // The cast is aliased back to data5, and SQLite resolves ORDER BY names to output
            // aliases first, so rows sort numerically. For example "10" ranks above "9", where a
            // text sort would put "9" first. Returns 0 when there are no categories or the query
            // fails.
            Cursor cursor = db.rawQuery("SELECT CAST(data5 as INTEGER) AS 'data5' FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ORDER BY data5 DESC LIMIT 1" , null);

            while (cursor.moveToNext()) {
                itemIdx = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return itemIdx;
    }

    // 가계부 카테고리 리스트
    public ArrayList<MultiItem> getLedgerList(String selectDate, boolean search) {
        ArrayList<MultiItem> result = new ArrayList<>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, " +
                            "data8, data9, data10, data11, data12, data13, data14, " +
                            "data15, data16, data17, data18, data19, data20, CAST(data5 as INTEGER) AS 'order_num' " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ORDER BY order_num ASC" , null);

            while (cursor.moveToNext()) {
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
                item.data11 = cursor.getString(11);
                item.data12 = cursor.getString(12);
                item.data13 = cursor.getString(13);
                item.data14 = cursor.getString(14);
                item.data15 = cursor.getString(15);
                item.data16 = cursor.getString(16);
                item.data17 = cursor.getString(17);
                item.data18 = cursor.getString(18);
                item.data19 = cursor.getString(19);
                item.data20 = cursor.getString(20);

                result.add(item);
            }
            cursor.close();

            // With a non-empty selectDate and no search, data20 is replaced by the number of
            // LEDGER_DETAIL_INFO rows for this category on that date. Detail rows point to their
            // category through data2, which holds the category idx as text, so the idx is quoted
            // in the comparison.
            if(!CommonUtil.nvl(selectDate).equals("") && !search) {
                for(int i = 0 ; i < result.size() ; i++) {
                    // The cursor variable is reassigned on every pass, and only the last cursor
                    // reaches the close call below.
                    cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 = ?" +
                            " AND data2 = '"+result.get(i).idx+"' ", new String[]{String.valueOf(selectDate)});

                    int sum = 0;
                    while (cursor.moveToNext()) {
                        sum = cursor.getInt(0);
                    }

                    result.get(i).data20 = sum+"";
                }
            } //end of if

            // In search mode each category gets the newest budget (highest idx) whose data6..data7
            // range contains selectDate. The range test compares text, so it holds only when all
            // dates share one fixed-width, most-significant-first format. A category with no
            // matching budget keeps its own column values.
            if(search) {
                for(int i = 0 ; i < result.size() ; i++) {
                    cursor = db.rawQuery("SELECT data6," +
                            " data7, data4, data5, data12 FROM TABLE_3 WHERE data1 = 'BUDGET' " +
                            "AND data2 = 'BUDGET_INFO' AND data3 = '"+result.get(i).idx+"' AND data6 <= ? " +
                            "AND data7 >= ? ORDER BY idx DESC LIMIT 1 ",
                            new String[]{String.valueOf(selectDate), String.valueOf(selectDate)});

                    while (cursor.moveToNext()) {
                        result.get(i).data16 = cursor.getString(0);
                        result.get(i).data17 = cursor.getString(1);
                        result.get(i).data18 = cursor.getString(2);
                        result.get(i).data19 = cursor.getString(3);
                        result.get(i).data14 = cursor.getString(4);
                    }
                } //end of for
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return result;
    }//end of getLedgerList

    // 가계부 상세 select
    public MultiItem getLedgerItem(int item_idx, String selectDate) {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, " +
                            "data8, data9, data10, data11, data12, data13, data14, " +
                            "data15, data16, data17, data18, data19, data20 " +
                            "FROM TABLE_3 WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' " +
                            "AND idx = "+item_idx+"" , null);

            // item stays null when no category has this idx, and the method then returns null.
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
                item.data9 = cursor.getString(9);
                item.data10 = cursor.getString(10);
                item.data11 = cursor.getString(11);
                item.data12 = cursor.getString(12);
                item.data13 = cursor.getString(13);
                item.data14 = cursor.getString(14);
                item.data15 = cursor.getString(15);
                item.data16 = cursor.getString(16);
                item.data17 = cursor.getString(17);
                item.data18 = cursor.getString(18);
                item.data19 = cursor.getString(19);
                item.data20 = cursor.getString(20);
            } //end of while

            if(item != null) {
                // Runs only when the category exists. data15 receives the budget row's idx, cast
                // to text so that it fits the string field. The other budget columns go to
                // data16..data19 and data14.
                cursor = db.rawQuery("SELECT CAST(idx as TEXT), data6," +
                        " data7, data4, data5, data12 FROM TABLE_3 WHERE data1 = 'BUDGET' " +
                        "AND data2 = 'BUDGET_INFO' AND data3 = '"+item.idx+"' AND data6 <= ? " +
                        "AND data7 >= ? ORDER BY idx DESC LIMIT 1 ",
                        new String[]{String.valueOf(selectDate), String.valueOf(selectDate)});

                while (cursor.moveToNext()) {
                    item.data15 = cursor.getString(0);
                    item.data16 = cursor.getString(1);
                    item.data17 = cursor.getString(2);
                    item.data18 = cursor.getString(3);
                    item.data19 = cursor.getString(4);
                    item.data14 = cursor.getString(5);
                }
            } //end of if item != null

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return item;
    } //end of getLedgerItem

    // 가계부 카테고리 수정하기
    public int ledgerUpdate(MultiItem item) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();

            // All eighteen columns from data3 to data20 are overwritten. A null field is stored as
            // the text "null", because String.valueOf turns null into that word.
            db.execSQL("UPDATE TABLE_3 SET " +
                    "data3 = ?" +
                    ", data4 = ?" +
                    ", data5 = ?" +
                    ", data6 = ?" +
                    ", data7 = ?" +
                    ", data8 = ?" +
                    ", data9 = ?" +
                    ", data10 = ?" +
                    ", data11 = ?" +
                    ", data12 = ?" +
                    ", data13 = ?" +
                    ", data14 = ?" +
                    ", data15 = ?" +
                    ", data16 = ?" +
                    ", data17 = ?" +
                    ", data18 = ?" +
                    ", data19 = ?" +
                    ", data20 = ?" +
                    " WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' " +
                    "AND idx = "+item.idx+"",
                    new Object[]{
                            String.valueOf(item.data3),
                            String.valueOf(item.data4),
                            String.valueOf(item.data5),
                            String.valueOf(item.data6),
                            String.valueOf(item.data7),
                            String.valueOf(item.data8),
                            String.valueOf(item.data9),
                            String.valueOf(item.data10),
                            String.valueOf(item.data11),
                            String.valueOf(item.data12),
                            String.valueOf(item.data13),
                            String.valueOf(item.data14),
                            String.valueOf(item.data15),
                            String.valueOf(item.data16),
                            String.valueOf(item.data17),
                            String.valueOf(item.data18),
                            String.valueOf(item.data19),
                            String.valueOf(item.data20)});

            // Copies the new data3 onto every detail row of this category in the same transaction,
            // so the category row and its details change together or not at all.
            db.execSQL("UPDATE TABLE_3 " +
                    "SET data3 = ? WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                    "AND data2 = '"+item.idx+"' ",
                    new Object[]{String.valueOf(item.data3)});

            db.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of ledgerUpdate

    // TABLE_3 에 데이터 저장하기
    public int setMultiInfo3(MultiItem item) {
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        int result;
        try {
            db.beginTransaction();
            // Same column layout as setMultiInfoArr, for a single row of TABLE_3.
            db.execSQL("INSERT INTO TABLE_3 VALUES " +
                    "(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                    valuesOf(item));

            db.setTransactionSuccessful();
            result = 1;
        } catch (SQLException e) {
            Log.d("myLog","-setMultiInfo->"+e.getMessage());
            result = -1;
        } finally {
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()){
                db.endTransaction();
            }
        }
        if(db != null) {
            db.close();
        }
        helper.close();

        return result;
    } //end of setMultiInfo3

    /**
     * Returns data1..data20 in order for the twenty placeholders after the leading null of the
     * INSERT statements. The target table must have exactly 21 columns, or SQLite rejects the
     * statement. Null fields become the text "null".
     */
    private static Object[] valuesOf(MultiItem item) {
        return new Object[]{
                String.valueOf(item.data1), String.valueOf(item.data2), String.valueOf(item.data3),
                String.valueOf(item.data4), String.valueOf(item.data5), String.valueOf(item.data6),
                String.valueOf(item.data7), String.valueOf(item.data8), String.valueOf(item.data9),
                String.valueOf(item.data10), String.valueOf(item.data11), String.valueOf(item.data12),
                String.valueOf(item.data13), String.valueOf(item.data14), String.valueOf(item.data15),
                String.valueOf(item.data16), String.valueOf(item.data17), String.valueOf(item.data18),
                String.valueOf(item.data19), String.valueOf(item.data20)};
    }

    /**
     * 데이터: 가계부 수입, 지출 정보 추가 업데이트
     */
    public int ledgerDetailUpdate(MultiItem detailItem) {

        // Returns 1 on success and -1 on SQLException. Other exceptions propagate to the caller.
        // An idx that matches no row still returns 1.
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            String sql = "UPDATE TABLE_3 "
                    + "SET data2 = ?"
                    + ", data3 = ?"
                    + ", data4 = ?"
                    + ", data5 = ?"
                    + ", data6 = ?"
                    + ", data7 = ?"
                    + ", data8 = ?"
                    + ", data9 = ?"
                    + ", data10 = ?"
                    + ", data11 = ?"
                    + ", data12 = ?"
                    + ", data13 = ?"
                    + ", data14 = ?"
                    + ", data15 = ?"
                    + ", data16 = ?"
                    + ", data17 = ?"
                    + ", data18 = ?"
                    + ", data19 = ?"
                    + ", data20 = ?"
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + detailItem.idx;

            // Each field is sent as text. A null field is written as the text "null", not as SQL
            // NULL. Argument order must match the SET order data2..data20.
            db.execSQL(sql, new Object[]{
                    String.valueOf(detailItem.data2),
                    String.valueOf(detailItem.data3),
                    String.valueOf(detailItem.data4),
                    String.valueOf(detailItem.data5),
                    String.valueOf(detailItem.data6),
                    String.valueOf(detailItem.data7),
                    String.valueOf(detailItem.data8),
                    String.valueOf(detailItem.data9),
                    String.valueOf(detailItem.data10),
                    String.valueOf(detailItem.data11),
                    String.valueOf(detailItem.data12),
                    String.valueOf(detailItem.data13),
                    String.valueOf(detailItem.data14),
                    String.valueOf(detailItem.data15),
                    String.valueOf(detailItem.data16),
                    String.valueOf(detailItem.data17),
                    String.valueOf(detailItem.data18),
                    String.valueOf(detailItem.data19),
                    String.valueOf(detailItem.data20)
            });

            // Without this call, endTransaction in finally rolls the update back.
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if (db != null) {
                // The transaction is ended only while this thread still holds it, so a closed or
                // released database is not touched.
                if (db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                } else {
                    // Do nothing
                }
            } else {
                // Do nothing
            }
        }

        if (db != null) {
            db.close();
        } else {
            // Do nothing
        }

        helper.close();

        return result;
    }

    /**
     * 데이터: 가계부 상세 정보 가져오기
     */
    public MultiItem getLedgerDetailItem(int idx) {

        // 선택 데이터
        MultiItem selectTopItem = null;

        // Returns the last matching row, or null when nothing matches or any error occurs.
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                    + " FROM TABLE_3 "
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + idx;

            Cursor cursor = db.rawQuery(sql, null);

            // When several rows match, each overwrites the previous one, so the last row wins.
            while (cursor.moveToNext()) {
                int i = 0;

                MultiItem tempItem = new MultiItem();

                tempItem.idx = cursor.getInt(i++);
                tempItem.data1 = cursor.getString(i++);
                tempItem.data2 = cursor.getString(i++);
                tempItem.data3 = cursor.getString(i++);
                tempItem.data4 = cursor.getString(i++);
                tempItem.data5 = cursor.getString(i++);
                tempItem.data6 = cursor.getString(i++);
                tempItem.data7 = cursor.getString(i++);
                tempItem.data8 = cursor.getString(i++);
                tempItem.data9 = cursor.getString(i++);
                tempItem.data10 = cursor.getString(i++);
                tempItem.data11 = cursor.getString(i++);
                tempItem.data12 = cursor.getString(i++);
                tempItem.data13 = cursor.getString(i++);
                tempItem.data14 = cursor.getString(i++);
                tempItem.data15 = cursor.getString(i++);
                tempItem.data16 = cursor.getString(i++);
                tempItem.data17 = cursor.getString(i++);
                tempItem.data18 = cursor.getString(i++);
                tempItem.data19 = cursor.getString(i++);
                tempItem.data20 = cursor.getString(i++);

                selectTopItem = tempItem;
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
        }

        return selectTopItem;
    }


    /**
     * 데이터: 가계부 상세 정보 중 이체 대상에 대한 상세정보
     */
    public MultiItem getLedgerTransferInDetailItem(int dataKey) {

        // 선택 데이터
        MultiItem selectTopItem = null;
        // Finds the TRANSFER_IN row whose data20 equals dataKey as text. With several matches the
        // last row wins; with none, or on any error, the result is null.
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                    + " FROM TABLE_3 "
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' "
                    + " AND data18 = 'TRANSFER_IN' "
                    + " AND data20 = '" + dataKey + "' ";

            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                int i = 0;

                MultiItem tempItem = new MultiItem();

                tempItem.idx = cursor.getInt(i++);
                tempItem.data1 = cursor.getString(i++);
                tempItem.data2 = cursor.getString(i++);
                tempItem.data3 = cursor.getString(i++);
                tempItem.data4 = cursor.getString(i++);
                tempItem.data5 = cursor.getString(i++);
                tempItem.data6 = cursor.getString(i++);
                tempItem.data7 = cursor.getString(i++);
                tempItem.data8 = cursor.getString(i++);
                tempItem.data9 = cursor.getString(i++);
                tempItem.data10 = cursor.getString(i++);
                tempItem.data11 = cursor.getString(i++);
                tempItem.data12 = cursor.getString(i++);
                tempItem.data13 = cursor.getString(i++);
                tempItem.data14 = cursor.getString(i++);
                tempItem.data15 = cursor.getString(i++);
                tempItem.data16 = cursor.getString(i++);
                tempItem.data17 = cursor.getString(i++);
                tempItem.data18 = cursor.getString(i++);
                tempItem.data19 = cursor.getString(i++);
                tempItem.data20 = cursor.getString(i++);

                selectTopItem = tempItem;

            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
        }

        return selectTopItem;
    }

    /**
     * 데이터: 가계부 수입, 지출 상세 정보를 조회 한다
     */
    public ArrayList<MultiItemExtend> getLedgerDetailList(String startdate, String enddate, String date,
                                                          int ledgerType, boolean isSearch, String searchDateOrderDirection, String searchWord) {
        // Returns detail rows with icon, photos and deduction applied. The result is never null;
        // on failure it is empty or partly filled.
        ArrayList<MultiItemExtend> resultArray = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String sql;
            Cursor cursor;

            // 수입, 지출에 대한 카테고리 정보를 먼저 가져온다.
            ArrayList<MultiItem> inoutCategoryArr;
            inoutCategoryArr = new ArrayList<>();

            sql = "SELECT idx, data7"
                    + " FROM TABLE_3 "
                    + " WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' ";

            cursor = db.rawQuery(sql, null);

            // Categories are loaded once, before the detail query, so each detail row is matched
            // in memory instead of with a query per row.
            while (cursor.moveToNext()) {
                int i = 0;

                MultiItem tempItem = new MultiItem();

                tempItem.idx = cursor.getInt(i++);
                tempItem.data7 = cursor.getString(i++);

                inoutCategoryArr.add(tempItem);
            }
            cursor.close();

            // 결제 카테고리에 대한 항목을 가져온다
            ArrayList<MultiItem> payCategoryArr;
            payCategoryArr = new ArrayList<>();

            sql = "SELECT idx, data7"
                    + " FROM TABLE_3 "
                    + " WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' ";

            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                int i = 0;

                MultiItem tempItem = new MultiItem();

                tempItem.idx = cursor.getInt(i++);
                tempItem.data7 = cursor.getString(i++);

                payCategoryArr.add(tempItem);
            }
            cursor.close();

            ArrayList<String> queryArgs = new ArrayList<>();

            // 상세 정보 내용을 가져온다. 검색이 아닌 경우 선택한 날짜만 가져온다
            if (isSearch == false) {
                // ledgerType 0 means no filter on data2. Any other value keeps only rows whose
                // data2 equals it.
                if (ledgerType == 0) {
                    // data17 is text, so order_num casts it for numeric sorting; "10" then sorts
                    // after "9". A value that is not numeric, including "null", casts to 0 and
                    // sorts first.
                    sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                            + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                            + ", CAST(data17 as INTEGER) AS 'order_num'"
                            + " FROM TABLE_3"
                            + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 = ?"
                            + " ORDER BY order_num ASC";
                } else {
                    sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                            + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                            + ", CAST(data17 as INTEGER) AS 'order_num'"
                            + " FROM TABLE_3"
                            + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 = ?"
                            + " AND data2 = " + ledgerType
                            + " ORDER BY order_num ASC";
                }
                // String.valueOf on a null String binds the text "null", not SQL NULL.
                queryArgs.add(String.valueOf(date));
            } else {
                String queryOrderByClause = "";
                String queryWhereClause = "";

                // Only the exact text "ASC" gives ascending dates. Null or any other value gives
                // descending. Within one date, rows always follow order_num ascending.
                if (CommonUtil.nvl(searchDateOrderDirection).equals("ASC")) {
                    queryOrderByClause = " ORDER BY data16 ASC, order_num ASC ";
                } else {
                    queryOrderByClause = " ORDER BY data16 DESC, order_num ASC ";
                }

                if (CommonUtil.nvl(searchWord).equals("") == false) {
                    queryWhereClause = " AND data9 LIKE ? ";
                }

                if (ledgerType == 0) {
                    // An empty startdate falls back to the single date. enddate is used only
                    // together with startdate.
                    if (CommonUtil.nvl(startdate).equals("") == false) {
                        sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                                + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                                + ", CAST(data17 as INTEGER) AS 'order_num'"
                                + " FROM TABLE_3"
                                + " WHERE data1 = 'LEDGER_DETAIL_INFO' "
                                + " AND data16 >= ? AND data16 <= ? "
                                + queryWhereClause
                                + " " + queryOrderByClause;
                        queryArgs.add(String.valueOf(startdate));
                        queryArgs.add(String.valueOf(enddate));
                    } else {
                        sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                                + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                                + ", CAST(data17 as INTEGER) AS 'order_num'"
                                + " FROM TABLE_3"
                                + " WHERE data1 = 'LEDGER_DETAIL_INFO'"
                                + " AND data16 = ? "
                                + queryWhereClause
                                + " " + queryOrderByClause;
                        queryArgs.add(String.valueOf(date));
                    }
                } else {
                    if (CommonUtil.nvl(startdate).equals("") == false) {
                        sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                                + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                                + ", CAST(data17 as INTEGER) AS 'order_num'"
                                + " FROM TABLE_3"
                                + " WHERE data1 = 'LEDGER_DETAIL_INFO'"
                                + " AND data2 = " + ledgerType
                                + " AND data16 >= ? AND data16 <= ? "
                                + queryWhereClause
                                + " " + queryOrderByClause;
                        queryArgs.add(String.valueOf(startdate));
                        queryArgs.add(String.valueOf(enddate));
                    } else {
                        sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                                + ", data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                                + ", CAST(data17 as INTEGER) AS 'order_num'"
                                + " FROM TABLE_3"
                                + " WHERE data1 = 'LEDGER_DETAIL_INFO'"
                                + " AND data2 = " + ledgerType
                                + " AND data16 = ? "
                                + queryWhereClause
                                + " " + queryOrderByClause;
                        queryArgs.add(String.valueOf(date));
                    }
                }

                // The LIKE argument is appended last because its placeholder follows the date
                // placeholders in the SQL. queryArgs must follow placeholder order.
                if (CommonUtil.nvl(searchWord).equals("") == false) {
                    queryArgs.add("%" + searchWord + "%");
                }
            }

            // No rows yields an empty list. Any error before this point also yields an empty list.
            cursor = db.rawQuery(sql, queryArgs.toArray(new String[0]));

            while (cursor.moveToNext()) {
                int i = 0;

                MultiItemExtend tempItem = new MultiItemExtend();

                // Column indexes follow the SELECT column order. Adding or reordering columns in
                // the query means changing these reads in the same order.
                tempItem.idx = cursor.getInt(i++);
                tempItem.data1 = cursor.getString(i++);
                tempItem.data2 = cursor.getString(i++);
                tempItem.data3 = cursor.getString(i++);
                tempItem.data4 = cursor.getString(i++);
                tempItem.data5 = cursor.getString(i++);
                tempItem.data6 = cursor.getString(i++);
                tempItem.data7 = cursor.getString(i++);
                tempItem.data8 = cursor.getString(i++);
                tempItem.data9 = cursor.getString(i++);
                tempItem.data10 = cursor.getString(i++);
                tempItem.data11 = cursor.getString(i++);
                tempItem.data12 = cursor.getString(i++);
                tempItem.data13 = cursor.getString(i++);
                tempItem.data14 = cursor.getString(i++);
                tempItem.data15 = cursor.getString(i++);
                tempItem.data16 = cursor.getString(i++);
                tempItem.data17 = cursor.getString(i++);
                tempItem.data18 = cursor.getString(i++);
                tempItem.data19 = cursor.getString(i++);
                tempItem.data20 = cursor.getString(i++);

                // 대항목에 따라 대분류 카테고리 이미지를 추가
                for (int j = 0; j < inoutCategoryArr.size(); j++) {
                    // Both data4 and the category idx are compared as text, and the first matching
                    // category wins. A missing or unknown data4 leaves iconName unset.
                    if (CommonUtil.nvl(tempItem.data4).equals("" + inoutCategoryArr.get(j).idx)) {
                        // 이미지 파일
                        tempItem.iconName = inoutCategoryArr.get(j).data7;
                        break;
                    }
                }

                // 이체에 대한 카테고리 정보 추가
                if (CommonUtil.nvl(tempItem.data18).equals("TRANSFER_OUT")
                        || CommonUtil.nvl(tempItem.data18).equals("TRANSFER_IN")) {
                    for (int j = 0; j < payCategoryArr.size(); j++) {
                        if (CommonUtil.nvl(tempItem.data6).equals("" + payCategoryArr.get(j).idx)) {
                            tempItem.iconName = payCategoryArr.get(j).data7;
                            break;
                        }
                    }
                }

                resultArray.add(tempItem);
            }
            cursor.close();

            // 사진 정보를 추가한다.
            for (int j = 0; j < resultArray.size(); j++) {
                ArrayList<MultiItem> photoItemArr = new ArrayList<>();

                sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10"
                        + " FROM TABLE_3 "
                        + " WHERE data1 = 'LEDGER_PHOTO' "
                        + " AND data2 = 'LEDGER_PHOTO_INFO' "
                        + " AND data3 = '" + resultArray.get(j).idx + "' "
                        + " ORDER BY idx ASC";

                cursor = db.rawQuery(sql, null);

                while (cursor.moveToNext()) {
                    int i = 0;

                    MultiItem tempItem = new MultiItem();

                    tempItem.idx = cursor.getInt(i++);
                    tempItem.data1 = cursor.getString(i++);
                    tempItem.data2 = cursor.getString(i++);
                    tempItem.data3 = cursor.getString(i++);
                    tempItem.data4 = cursor.getString(i++);
                    tempItem.data5 = cursor.getString(i++);
                    tempItem.data6 = cursor.getString(i++);
                    tempItem.data7 = cursor.getString(i++);
                    tempItem.data8 = cursor.getString(i++);
                    tempItem.data9 = cursor.getString(i++);
                    tempItem.data10 = cursor.getString(i++);

                    photoItemArr.add(tempItem);
                }

                resultArray.get(j).photoItemArr = photoItemArr;
            }

            // Failures while adding deductions stop only this step. The list is still returned,
            // with photos but without deductions.
            try {
                cursor.close();

                // 차감 금액 정보를 추가한다
                String whereOptions = "";

                // Builds a comma-joined idx list for the IN clause. Items with idx 3, 7 and 12
                // give "3,7,12".
                for (int i = 0; i < resultArray.size(); i++) {
                    if (whereOptions.equals("") == false) {
                        whereOptions += ",";
                    }

                    whereOptions += resultArray.get(i).idx;
                }

                ArrayList<MultiItem> deductArr = new ArrayList<>();

                sql = "SELECT data3, data4, data5"
                        + " FROM TABLE_3 "
                        + " WHERE data1 = 'LEDGER_DEDUCT' "
                        + " AND data2 = 'LEDGER_DEDUCT_INFO' "
                        + " AND data3 IN (" + whereOptions + ") ";

                cursor = db.rawQuery(sql, null);

                while (cursor.moveToNext()) {
                    int i = 0;

                    MultiItem tempItem = new MultiItem();

                    tempItem.data3 = cursor.getString(i++);
                    tempItem.data4 = cursor.getString(i++);
                    tempItem.data5 = cursor.getString(i++);

                    deductArr.add(tempItem);
                }

                for (int i = 0; i < deductArr.size(); i++) {
                    if (CommonUtil.nvl(deductArr.get(i).data5).equals("") == false) {
                        // A deduct amount that is not numeric throws here. The inner catch
                        // swallows it, so items adjusted before that row keep their new data8 and
                        // the rest stay unadjusted.
                        double cost = Double.parseDouble(deductArr.get(i).data5);

                        // Each deduct row is subtracted once, from the first detail whose idx
                        // matches. If several deduct rows point at the same detail, all of them
                        // are subtracted, and subData1/subData2 hold the values of the last one.
                        for (int j = 0; j < resultArray.size(); j++) {
                            // This is a text comparison, so data3 must hold the detail idx as
                            // plain digits; for idx 12, "012" never matches. A null data3 throws,
                            // which the inner catch ends silently.
                            if (deductArr.get(i).data3.equals("" + resultArray.get(j).idx)) {
                                if (CommonUtil.nvl(resultArray.get(j).data8).equals("") == false) {
                                    double totalCost = Double.parseDouble(resultArray.get(j).data8);

                                    totalCost = totalCost - cost;

                                    // new BigDecimal(double) prints the exact binary value of the
                                    // double. Whole amounts stay whole: 5000 - 1200 = 3800.0 is
                                    // stored as "3800". A fraction such as 0.1 prints its full
                                    // binary expansion.
                                    BigDecimal totalCostDecimal = new BigDecimal(totalCost);

                                    resultArray.get(j).data8 = totalCostDecimal.toString();
                                    resultArray.get(j).subData1 = deductArr.get(i).data4;
                                    resultArray.get(j).subData2 = deductArr.get(i).data5;

                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // do nothing
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
        }

        return resultArray;
    }

    /**
     * 데이터: 가계부 데이터 한개 삭제
     */
    public int ledgerDetailDelete(int idx) {
        // Deletes only a LEDGER_DETAIL_INFO row. Returns 1 even when idx matches nothing, and -1
        // on any exception.
        int result = 1;

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();

            String sql;

            db.beginTransaction();

            sql = "DELETE FROM TABLE_3"
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + idx;

            db.execSQL(sql);

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
            result = -1;
        }

        return result;
    }

    /**
     * 데이터: 같은 data15 값을 가진 가계부 데이터 모두 삭제
     */
    public int ledgerDetailAllDelete(String allDeleteXY) {
        int result = 1;

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();

            String sql;

            db.beginTransaction();

            // IFNULL maps NULL to '', so a NULL value and an empty value both exclude the row.
            // Rows sharing data15 are deleted only when data11, data13 and data14 are all filled.
            sql = "DELETE FROM TABLE_3 "
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' "
                    + " AND IFNULL(data11,'') <> '' "
                    + " AND IFNULL(data13,'') <> '' "
                    + " AND IFNULL(data14,'') <> '' "
                    + " AND data15 = ?";

            db.execSQL(sql, new Object[]{String.valueOf(allDeleteXY)});

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
            result = -1;
        }

        return result;
    }

    /**
     * 데이터: 같은 data15 값을 가진 가계부 데이터 중 지정 일자부터의 데이터 삭제
     */
    public int ledgerDetailAllDelete_NextDate(String allDeleteXY, String date) {
        // Same filter as ledgerDetailAllDelete, limited to rows whose data16 is at or after date
        // by text order. The given date itself is included.
        int result = 1;

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getWritableDatabase();

            String sql;

            db.beginTransaction();

            sql = "DELETE FROM TABLE_3 "
                    + " WHERE data1 = 'LEDGER_DETAIL_INFO' "
                    + " AND IFNULL(data11,'') <> '' "
                    + " AND IFNULL(data13,'') <> '' "
                    + " AND IFNULL(data14,'') <> '' "
                    + " AND data15 = ? "
                    + " AND data16 >= ? ";

            db.execSQL(sql, new Object[]{String.valueOf(allDeleteXY), String.valueOf(date)});

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
            result = -1;
        }

        return result;
    }

    /**
     * 데이터: 리스트의 SortOrder 순서를 저장한다.
     */
    public int setLedgerDetailSort(ArrayList<MultiItemExtend> arrList) {
        // All data17 writes share one transaction. An SQLException rolls back every row and
        // returns -1.
        int result = 1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            for (int i = 0; i < arrList.size(); i++) {
                String sql = "UPDATE TABLE_3 "
                        + "SET data17 = ?"
                        + " WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + arrList.get(i).idx;

                // A null data17 is stored as "null". It casts to 0 in order_num and sorts ahead of
                // numbered rows.
                db.execSQL(sql, new Object[]{String.valueOf(arrList.get(i).data17)});
            }

            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            result = -1;
            Log.d("myLog", "-->" + ex.getMessage());
        } finally {
            if (db != null) {
                if (db.isOpen() && db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                } else {
                    // Do nothing
                }
            } else {
                // Do nothing
            }
        }

        if (db != null) {
            db.close();
        } else {
            // Do nothing
        }

        helper.close();

        return result;
    }

    /**
     * 데이터: 가계부 수입, 지출 카테고리 정보 가져오기
     */
    public MultiItem getLedgerInoutItem(int idx) {

        // 선택 데이터
        MultiItem selectTopItem = null;

        // Matches only in/out category rows. Returns the last match, or null when there is none or
        // on any error.
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String sql = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                    + " FROM TABLE_3 "
                    + " WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' AND idx = " + idx;

            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                int i = 0;

                MultiItem tempItem = new MultiItem();

                tempItem.idx = cursor.getInt(i++);
                tempItem.data1 = cursor.getString(i++);
                tempItem.data2 = cursor.getString(i++);
                tempItem.data3 = cursor.getString(i++);
                tempItem.data4 = cursor.getString(i++);
                tempItem.data5 = cursor.getString(i++);
                tempItem.data6 = cursor.getString(i++);
                tempItem.data7 = cursor.getString(i++);
                tempItem.data8 = cursor.getString(i++);
                tempItem.data9 = cursor.getString(i++);
                tempItem.data10 = cursor.getString(i++);
                tempItem.data11 = cursor.getString(i++);
                tempItem.data12 = cursor.getString(i++);
                tempItem.data13 = cursor.getString(i++);
                tempItem.data14 = cursor.getString(i++);
                tempItem.data15 = cursor.getString(i++);
                tempItem.data16 = cursor.getString(i++);
                tempItem.data17 = cursor.getString(i++);
                tempItem.data18 = cursor.getString(i++);
                tempItem.data19 = cursor.getString(i++);
                tempItem.data20 = cursor.getString(i++);

                selectTopItem = tempItem;

            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception ex) {
            Log.d("myLog", "-->" + ex.getMessage());
        }

        return selectTopItem;
    }

    //*****************************************************************************************************//
    //******************* LEDGER(가계부) 관련  ***************************************************************//
    //*****************************************************************************************************//
    /* 	- Table Data 설명
	 * 	data1 : 구분
     *  data2 : 구분
     *  data3 ~ data20 : 값 */	
    /*	- Table Name : INOUT_CATEGORY 
     *      	data3 : INOUT 계정명
     *      	data4 : INOUT 정렬값
     *          data6 : 수입 : IN / 지출 : OUT
     * 	- Table Name : LEDGER_DETAIL_INFO 
     *      	data4 : INOUT 계정 IDX
     *      	data5 : INOUT 계정명
     *      	data6 : 결제 방법 IDX
     *      	data7 : 결제 방법 명
     *      	data16: 작성일
     * 	- Table Name : PAY_CATEGORY
     *          data3 : 결제 방법 계정명
     *          data4 : 결제 방법 정렬값
     */

	public ArrayList<MultiItem> getLedgerInoutList(String gubun) {
		// Lists income and expense categories. An empty gubun returns both kinds, while "IN" or
		// "OUT" filters on data6. Any other value leaves the cursor null, so the loop throws and
		// the caught exception yields an empty list.
		String sql = "";
		ArrayList<MultiItem> aList = new ArrayList<MultiItem>();
		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getReadableDatabase();
			Cursor c = null;

			if (CommonUtil.nvl(gubun).equals("")) {
				// data4 is stored as text, so it is cast for sorting. As text "10" comes before
				// "9"; as integers the order is 2, 9, 10.
				sql = " SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, CAST(data4 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' ORDER BY order_num ASC";
				c = oDb.rawQuery(sql, null);
			}
			else if (CommonUtil.nvl(gubun).equals("IN")) {
				sql = " SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, CAST(data4 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' AND data6 = 'IN' ORDER BY order_num ASC";
				c = oDb.rawQuery(sql, null);
			}
			else if (CommonUtil.nvl(gubun).equals("OUT")) {
				sql = " SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, CAST(data4 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' AND data6 = 'OUT' ORDER BY order_num ASC";
				c = oDb.rawQuery(sql, null);
			}

			// Columns are read by position, so these indexes must follow the SELECT list.
			// order_num at index 21 is not copied.
			while ( c.moveToNext() ) {
				MultiItem data = new MultiItem();

				data.idx           = c.getInt(0);
				data.data1         = c.getString(1);
				data.data2         = c.getString(2);
				data.data3         = c.getString(3);
				data.data4         = c.getString(4);
				data.data5         = c.getString(5);
				data.data6         = c.getString(6);
				data.data7         = c.getString(7);
				data.data8         = c.getString(8);
				data.data9         = c.getString(9);
				data.data10        = c.getString(10);
				data.data11        = c.getString(11);
				data.data12        = c.getString(12);
				data.data13        = c.getString(13);
				data.data14        = c.getString(14);
				data.data15        = c.getString(15);
				data.data16        = c.getString(16);
				data.data17        = c.getString(17);
				data.data18        = c.getString(18);
				data.data19        = c.getString(19);
				data.data20        = c.getString(20);

				aList.add(data);
			}

			oDb.close();
			c.close();
			oHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return aList;
	};

	/**
	 * Returns 1 whenever the statement runs, even if no row had that idx.
	 */
	public int ledgerInoutDelete(int idx) {
		int returnValue = -1;

		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getWritableDatabase();
			oDb.beginTransaction();

			String sql = "DELETE FROM TABLE_3 WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' AND idx = " + idx;
			oDb.execSQL(sql);

			oDb.setTransactionSuccessful();
			oDb.endTransaction();
			oDb.close();
			oHelper.close();
			returnValue = 1;
		} catch ( Exception e ) {
			Log.d("myLog", "-->" + e.getMessage());
			returnValue = -1;
		}

		return returnValue;
	};

	/**
	 * Writes each item's data4 as its new sort value and ignores the other fields. All updates
	 * share one transaction, so a failure keeps every old value.
	 */
	public int setLedgerInoutSort(ArrayList<MultiItem> data) {
		int returnValue = -1;

		SQLiteHelper oHelper = new SQLiteHelper(mContext);
		SQLiteDatabase oDb = oHelper.getWritableDatabase();
		try {
			oDb.beginTransaction();

			for(int i=0; i<data.size(); i++) {
				String sql = "UPDATE TABLE_3 SET data4 = ? WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' AND idx = " + data.get(i).idx;
				oDb.execSQL(sql, new Object[] { String.valueOf(data.get(i).data4) });
			}

			oDb.setTransactionSuccessful();
			returnValue = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			returnValue = -1;
		} finally {
			// Ending the transaction without setTransactionSuccessful rolls it back. The lock
			// check means endTransaction runs only on the thread that began it.
			if(oDb != null && oDb.isOpen()) {
				if(oDb.isDbLockedByCurrentThread())
					oDb.endTransaction();
			}
		}

		if(oDb != null)
			oDb.close();

		oHelper.close();
		return returnValue;
	}

	/**
	 * Returns the highest sort value, or 0 when there are no categories or the query fails.
	 */
	public int getLedgerInoutMaxOrder() {
		int returnValue = 0;

		String sql = "";
		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getReadableDatabase();
			Cursor c = null;

			// The alias repeats the column name. SQLite resolves ORDER BY to the alias, so the
			// ordering is numeric rather than textual.
			sql = " SELECT CAST(data4 as INTEGER) AS 'data4' FROM TABLE_3 WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' ORDER BY data4 DESC LIMIT 1";
			c = oDb.rawQuery(sql, null);

			while ( c.moveToNext() ) {
				returnValue = c.getInt(0);
			}

			oDb.close();
			c.close();
			oHelper.close();

		} catch ( Exception e ) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return returnValue;
	}

	/**
	 * Overwrites data3 to data20 of one category. data1, data2 and idx stay unchanged.
	 */
	public int ledgerInoutUpdate(MultiItem data, boolean updateLedgerDetail) {
		int returnValue = -1;
		SQLiteHelper oHelper = new SQLiteHelper(mContext);
		SQLiteDatabase oDb = oHelper.getWritableDatabase();
		try {
			oDb.beginTransaction();

			String sql = "UPDATE TABLE_3 SET data3 = ?, data4 = ?, data5 = ?, data6 = ?, data7 = ?, " +
					"data8 = ?, data9 = ?, data10 = ?, data11 = ?, data12 = ?, " +
					"data13 = ?, data14 = ?, data15 = ?, data16 = ?, " +
					"data17 = ?, data18 = ?, data19 = ?, data20 = ? WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' AND idx = " + data.idx;
			// String.valueOf turns a null field into the text "null", so the row gets that string,
			// not SQL NULL.
			oDb.execSQL(sql, getCategoryUpdateArgs(data));
			// This is set before the detail update, but the catch resets it to -1 if that update
			// fails.
			returnValue = 1;

			// Detail rows keep their own copy of the category name in data5, keyed by the category
			// idx held as text in data4. Renaming them in the same transaction updates both sides
			// or neither.
			if(updateLedgerDetail) {
				sql = "UPDATE TABLE_3 SET data5 = ? WHERE data1 = 'LEDGER_DETAIL_INFO' AND data4 = '" + data.idx + "' ";
				oDb.execSQL(sql, new Object[] { String.valueOf(data.data3) });
			}

			oDb.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			returnValue = -1;
		} finally {
			if(oDb != null && oDb.isOpen()) {
				if(oDb.isDbLockedByCurrentThread())
					oDb.endTransaction();
			}
		}

		if(oDb != null)
			oDb.close();

		oHelper.close();
		return returnValue;
	}

	/**
	 * Eighteen values, data3 to data20 in order. They must line up with the placeholders of both
	 * category UPDATE statements.
	 */
	private Object[] getCategoryUpdateArgs(MultiItem data) {
		return new Object[] {
				String.valueOf(data.data3), String.valueOf(data.data4), String.valueOf(data.data5), String.valueOf(data.data6), String.valueOf(data.data7),
				String.valueOf(data.data8), String.valueOf(data.data9), String.valueOf(data.data10), String.valueOf(data.data11), String.valueOf(data.data12),
				String.valueOf(data.data13), String.valueOf(data.data14), String.valueOf(data.data15), String.valueOf(data.data16),
				String.valueOf(data.data17), String.valueOf(data.data18), String.valueOf(data.data19), String.valueOf(data.data20) };
	}

	/**
	 * Returns null when no row matches or the query fails. If several rows matched, the last one
	 * read wins.
	 */
	public MultiItem getLedgerPayItem(int idx) {
		MultiItem data = null;

		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getReadableDatabase();
			Cursor c = null;

			String sql = " SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 FROM TABLE_3 WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' AND idx = " + idx;
			c = oDb.rawQuery(sql, null);

			while ( c.moveToNext() ) {
				data = new MultiItem();
				data.idx           = c.getInt(0);
				data.data1         = c.getString(1);
				data.data2         = c.getString(2);
				data.data3         = c.getString(3);
				data.data4         = c.getString(4);
				data.data5         = c.getString(5);
				data.data6         = c.getString(6);
				data.data7         = c.getString(7);
				data.data8         = c.getString(8);
				data.data9         = c.getString(9);
				data.data10        = c.getString(10);
				data.data11        = c.getString(11);
				data.data12        = c.getString(12);
				data.data13        = c.getString(13);
				data.data14        = c.getString(14);
				data.data15        = c.getString(15);
				data.data16        = c.getString(16);
				data.data17        = c.getString(17);
				data.data18        = c.getString(18);
				data.data19        = c.getString(19);
				data.data20        = c.getString(20);
			}

			oDb.close();
			c.close();
			oHelper.close();
		} catch ( Exception e ) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return data;
	};

	public ArrayList<MultiItem> getLedgerPayList() {
		String sql = "";
		ArrayList<MultiItem> aList = new ArrayList<MultiItem>();
		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getReadableDatabase();
			Cursor c = null;

			sql = " SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, CAST(data4 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' ORDER BY order_num ASC";
			c = oDb.rawQuery(sql, null);

			while ( c.moveToNext() ) {
				MultiItem data = new MultiItem();
				data.idx           = c.getInt(0);
				data.data1         = c.getString(1);
				data.data2         = c.getString(2);
				data.data3         = c.getString(3);
				data.data4         = c.getString(4);
				data.data5         = c.getString(5);
				data.data6         = c.getString(6);
				data.data7         = c.getString(7);
				data.data8         = c.getString(8);
				data.data9         = c.getString(9);
				data.data10        = c.getString(10);
				data.data11        = c.getString(11);
				data.data12        = c.getString(12);
				data.data13        = c.getString(13);
				data.data14        = c.getString(14);
				data.data15        = c.getString(15);
				data.data16        = c.getString(16);
				data.data17        = c.getString(17);
				data.data18        = c.getString(18);
				data.data19        = c.getString(19);
				data.data20        = c.getString(20);

				aList.add(data);
			}

			oDb.close();
			c.close();
			oHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return aList;
	};

	public int ledgerPayDelete(int idx) {
		int returnValue = -1;

		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getWritableDatabase();
			oDb.beginTransaction();

			String sql = "DELETE FROM TABLE_3 WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' AND idx = " + idx;
			oDb.execSQL(sql);

			oDb.setTransactionSuccessful();
			oDb.endTransaction();
			oDb.close();
			oHelper.close();
			returnValue = 1;
		} catch ( Exception e ) {
			Log.d("myLog", "-->" + e.getMessage());
			returnValue = -1;
		}

		return returnValue;
	};

	public int setLedgerPaySort(ArrayList<MultiItem> data) {
		int returnValue = -1;

		SQLiteHelper oHelper = new SQLiteHelper(mContext);
		SQLiteDatabase oDb = oHelper.getWritableDatabase();
		try {
			oDb.beginTransaction();

			for(int i=0; i<data.size(); i++) {
				String sql = "UPDATE TABLE_3 SET data4 = ? WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' AND idx = " + data.get(i).idx;
				oDb.execSQL(sql, new Object[] { String.valueOf(data.get(i).data4) });
			}

			oDb.setTransactionSuccessful();
			returnValue = 1;
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			returnValue = -1;
		} finally {
			if(oDb != null && oDb.isOpen()) {
				if(oDb.isDbLockedByCurrentThread())
					oDb.endTransaction();
			}
		}

		if(oDb != null)
			oDb.close();

		oHelper.close();
		return returnValue;
	}

	public int getLedgerPayMaxOrder() {
		int returnValue = 0;

		String sql = "";
		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getReadableDatabase();
			Cursor c = null;

			sql = " SELECT CAST(data4 as INTEGER) AS 'data4' FROM TABLE_3 WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' ORDER BY data4 DESC LIMIT 1";
			c = oDb.rawQuery(sql, null);

			while ( c.moveToNext() ) {
				returnValue = c.getInt(0);
			}

			oDb.close();
			c.close();
			oHelper.close();

		} catch ( Exception e ) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return returnValue;
	}

	/**
	 * Works like ledgerInoutUpdate, but detail rows hold the payment method idx in data6 and its
	 * name in data7.
	 */
	public int ledgerPayUpdate(MultiItem data, boolean updateLedgerDetail) {
		int returnValue = -1;
		SQLiteHelper oHelper = new SQLiteHelper(mContext);
		SQLiteDatabase oDb = oHelper.getWritableDatabase();
		try {
			oDb.beginTransaction();

			String sql = "UPDATE TABLE_3 SET data3 = ?, data4 = ?, data5 = ?, data6 = ?, data7 = ?, " +
					"data8 = ?, data9 = ?, data10 = ?, data11 = ?, data12 = ?, " +
					"data13 = ?, data14 = ?, data15 = ?, data16 = ?, " +
					"data17 = ?, data18 = ?, data19 = ?, data20 = ? WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' AND idx = " + data.idx;
			oDb.execSQL(sql, getCategoryUpdateArgs(data));
			returnValue = 1;


			if(updateLedgerDetail) {
				sql = "UPDATE TABLE_3 SET data7 = ? WHERE data1 = 'LEDGER_DETAIL_INFO' AND data6 = '" + data.idx + "' ";
				oDb.execSQL(sql, new Object[] { String.valueOf(data.data3) });
			}

			oDb.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			returnValue = -1;
		} finally {
			if(oDb != null && oDb.isOpen()) {
				if(oDb.isDbLockedByCurrentThread())
					oDb.endTransaction();
			}
		}

		if(oDb != null)
			oDb.close();

		oHelper.close();
		return returnValue;
	}

	/**
	 * Returns one item per day in the range with its count of detail rows; days without rows are
	 * absent. data16 is compared as text, so the bounds hold only for a fixed-width,
	 * most-significant-first date format.
	 */
	public ArrayList<WeekDateItem> getLedgerEvent(String startDate, String endDate){
		String sql = "";
		ArrayList<WeekDateItem> aList = new ArrayList<WeekDateItem>();

		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getReadableDatabase();
			Cursor c = null;

			sql = " SELECT data16, COUNT(idx) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 >= ? AND data16 <= ? group by data16";
			c = oDb.rawQuery(sql, new String[] { String.valueOf(startDate), String.valueOf(endDate) });

			while ( c.moveToNext() ) {
				WeekDateItem data = new WeekDateItem();
				data.date   = c.getString(0);
				data.count  = c.getInt(1);

				aList.add(data);
			}

			oDb.close();
			c.close();
			oHelper.close();
		} catch ( Exception e ) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return aList;
	}

	public int getLedgerSettingCount(){
		int returnValue = 0;

		String sql = "";

		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getReadableDatabase();
			Cursor c = null;

			sql = " SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'LEDGER_SETTING' AND data2 = 'LEDGER_SETTING_INFO' ";
			c = oDb.rawQuery(sql, null);

			while ( c.moveToNext() ) {
				returnValue = c.getInt(0);
			}

			oDb.close();
			c.close();
			oHelper.close();

		} catch ( Exception e ) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return returnValue;
	}

	/**
	 * Takes the largest idx among detail rows only, not across the whole table. It stays 0 if the
	 * query fails.
	 */
	public int getLedgerDetailLastIdx() {
		int returnValue = 0;

		String sql = "SELECT MAX(idx) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' ";

		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getReadableDatabase();

			Cursor c = oDb.rawQuery(sql, null);

			while ( c.moveToNext() ) {
				returnValue = c.getInt(0);
			}

			oDb.close();
			c.close();
			oHelper.close();

		} catch ( Exception e ) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return returnValue;
	}

	/**
	 * Counts photo records whose data4 contains photoName anywhere, so a name that is part of a
	 * longer name also counts. % and _ inside photoName act as LIKE wildcards.
	 */
	public int getUseLedgerPhotoCount(String photoName){
		int returnValue = 0;

		String sql = "";

		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getReadableDatabase();
			Cursor c = null;

			sql = " SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'LEDGER_PHOTO' AND data2 = 'LEDGER_PHOTO_INFO' AND data4 LIKE ? ";
			c = oDb.rawQuery(sql, new String[] { "%" + photoName + "%" });

			while ( c.moveToNext() ) {
				returnValue = c.getInt(0);
			}

			oDb.close();
			c.close();
			oHelper.close();

		} catch ( Exception e ) {
			Log.d("myLog", "-->" + e.getMessage());
		}

		return returnValue;
	}

	/**
	 * Reports 1 even when no row matched the idx.
	 */
	public int deleteLedgerPhoto(int idx) {
		int returnValue = -1;

		try {
			SQLiteHelper oHelper = new SQLiteHelper(mContext);
			SQLiteDatabase oDb = oHelper.getWritableDatabase();
			oDb.beginTransaction();

			String sql = "DELETE FROM TABLE_3 WHERE data1 = 'LEDGER_PHOTO' AND data2 = 'LEDGER_PHOTO_INFO' AND idx = " + idx;
			oDb.execSQL(sql);

			oDb.setTransactionSuccessful();
			oDb.endTransaction();
			oDb.close();
			oHelper.close();
			returnValue = 1;
		} catch ( Exception e ) {
			Log.d("myLog", "-->" + e.getMessage());
			returnValue = -1;
		}

		return returnValue;
	};

    //Ledger
    public ArrayList<MultiItem> getLedgerPhotoList(int groupIdx) {
        ArrayList<MultiItem> itemPhotoList = new ArrayList<>();

        try {
            MultiItem itemPhoto;

            SQLiteHelper helper;
            SQLiteDatabase db;
            Cursor cursor;

            helper = new SQLiteHelper(mContext);
            db = helper.getReadableDatabase();

            cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 FROM TABLE_3 WHERE data1 = 'LEDGER_PHOTO' AND data2 = 'LEDGER_PHOTO_INFO' AND data3 = '" + groupIdx + "' ORDER BY idx ASC", null);
            while (cursor.moveToNext()) {
                itemPhoto = new MultiItem();
                itemPhoto.idx = cursor.getInt(0);
                itemPhoto.data1 = cursor.getString(1);
                itemPhoto.data2 = cursor.getString(2);
                itemPhoto.data3 = cursor.getString(3);
                itemPhoto.data4 = cursor.getString(4);
                itemPhoto.data5 = cursor.getString(5);
                itemPhoto.data6 = cursor.getString(6);
                itemPhoto.data7 = cursor.getString(7);
                itemPhoto.data8 = cursor.getString(8);
                itemPhoto.data9 = cursor.getString(9);
                itemPhoto.data10 = cursor.getString(10);
                itemPhoto.data11 = cursor.getString(11);
                itemPhoto.data12 = cursor.getString(12);
                itemPhoto.data13 = cursor.getString(13);
                itemPhoto.data14 = cursor.getString(14);
                itemPhoto.data15 = cursor.getString(15);
                itemPhoto.data16 = cursor.getString(16);
                itemPhoto.data17 = cursor.getString(17);
                itemPhoto.data18 = cursor.getString(18);
                itemPhoto.data19 = cursor.getString(19);
                itemPhoto.data20 = cursor.getString(20);
                itemPhotoList.add(itemPhoto);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return itemPhotoList;
    }

    /**
     * idxStr is put into the SQL as the inside of an IN list, for example "3,7,12". Only
     * TRANSFER_OUT detail rows whose idx is in that list are returned, with idx, data6 and data7.
     */
    public ArrayList<MultiItem> getLedgerTransferPayNameArr(String idxStr) {
        ArrayList<MultiItem> payNameArr = new ArrayList<>();
        try {
            MultiItem itemLedgerPayName;

            SQLiteHelper helper;
            SQLiteDatabase db;
            Cursor cursor;

            helper = new SQLiteHelper(mContext);
            db = helper.getReadableDatabase();

            cursor = db.rawQuery("SELECT idx, data6, data7 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'TRANSFER_OUT' AND idx IN (" + idxStr + ") ORDER BY idx ASC", null);

            while (cursor.moveToNext()) {
                itemLedgerPayName = new MultiItem();
                itemLedgerPayName.idx = cursor.getInt(0);
                itemLedgerPayName.data6 = cursor.getString(1);
                itemLedgerPayName.data7 = cursor.getString(2);
                payNameArr.add(itemLedgerPayName);

            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return payNameArr;
    }

    /**
     * Unlike the OUT variant, this matches idxStr against data20 rather than idx. It also returns
     * data20 so the caller can tell which listed value each TRANSFER_IN row belongs to.
     */
    public ArrayList<MultiItem> getLedgerTransferInPayNameArr(String idxStr) {
        ArrayList<MultiItem> payNameArr = new ArrayList<>();
        try {
            MultiItem itemLedgerPayName;

            SQLiteHelper helper;
            SQLiteDatabase db;
            Cursor cursor;

            helper = new SQLiteHelper(mContext);
            db = helper.getReadableDatabase();

            cursor = db.rawQuery("SELECT idx, data6, data7, data20 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'TRANSFER_IN' AND data20 IN (" + idxStr + ") ORDER BY idx ASC", null);
            while (cursor.moveToNext()) {
                itemLedgerPayName = new MultiItem();
                itemLedgerPayName.idx = cursor.getInt(0);
                itemLedgerPayName.data6 = cursor.getString(1);
                itemLedgerPayName.data7 = cursor.getString(2);
                itemLedgerPayName.data20 = cursor.getString(3);
                payNameArr.add(itemLedgerPayName);

            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return payNameArr;
    }

    /**
     * Returns data1 for today's IN, data2 for today's OUT, data3 for IN over fromDate..toDate and
     * data4 for OUT over that range, each net of deductions. For example, IN of 1500 with a
     * deduction of 200 gives "1300". A field stays null if its query throws.
     */
    public MultiItem getLedgerMonthData(int groupIdx, String today, String fromDate, String toDate) {
        MultiItem itemMonthData = new MultiItem();
        try {
            SQLiteHelper helper;
            SQLiteDatabase db;
            Cursor cursor;

            helper = new SQLiteHelper(mContext);
            db = helper.getReadableDatabase();

            // A groupIdx of 0 means all groups, so the group filter is left out. Any other value
            // is matched as text against data2 of detail rows and data9 of deduction rows.
            if (groupIdx == 0) {
                cursor = db.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'IN' AND data16 = ? ", new String[]{String.valueOf(today)});
                while (cursor.moveToNext()) {
                    // An aggregate without GROUP BY always returns exactly one row, so this loop
                    // runs once even when no rows match. new BigDecimal(double) prints the exact
                    // binary value: a sum of 1500.0 gives "1500", but 0.1 gives
                    // "0.1000000000000000055511151231257827021181583404541015625".
                    itemMonthData.data1 = new BigDecimal(cursor.getDouble(0)).toString();
                }
                cursor.close();
                cursor = db.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'OUT' AND data16 = ? ", new String[]{String.valueOf(today)});
                while (cursor.moveToNext()) {
                    itemMonthData.data2 = new BigDecimal(cursor.getDouble(0)).toString();
                }
                cursor.close();
                // Both bounds are inclusive. The dates are compared by SQLite value order, which
                // matches calendar order only when they are stored in a fixed-width,
                // most-significant-first format.
                cursor = db.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'IN' AND data16 >= ? AND data16 <= ? ", new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
                while (cursor.moveToNext()) {
                    itemMonthData.data3 = new BigDecimal(cursor.getDouble(0)).toString();
                }
                cursor.close();
                cursor = db.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'OUT' AND data16 >= ? AND data16 <= ? ", new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
                while (cursor.moveToNext()) {
                    itemMonthData.data4 = new BigDecimal(cursor.getDouble(0)).toString();
                }
            } else {
                cursor = db.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'IN' AND data2 = '" + groupIdx + "' AND data16 = ? ", new String[]{String.valueOf(today)});
                while (cursor.moveToNext()) {
                    itemMonthData.data1 = new BigDecimal(cursor.getDouble(0)).toString();
                }
                cursor.close();
                cursor = db.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'OUT' AND data2 = '" + groupIdx + "' AND data16 = ? ", new String[]{String.valueOf(today)});
                while (cursor.moveToNext()) {
                    itemMonthData.data2 = new BigDecimal(cursor.getDouble(0)).toString();
                }
                cursor.close();
                cursor = db.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'IN' AND data2 = '" + groupIdx + "' AND data16 >= ? AND data16 <= ? ", new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
                while (cursor.moveToNext()) {
                    itemMonthData.data3 = new BigDecimal(cursor.getDouble(0)).toString();
                }
                cursor.close();
                cursor = db.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'OUT' AND data2 = '" + groupIdx + "' AND data16 >= ? AND data16 <= ? ", new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
                while (cursor.moveToNext()) {
                    itemMonthData.data4 = new BigDecimal(cursor.getDouble(0)).toString();
                }
            }

            // Errors while subtracting deductions are ignored; the database is still closed below
            try {
                // The four totals above leave their last cursor open, so it is closed here before
                // the deduction queries reuse the variable. From here on, data1 to data4 are
                // turned from gross into net values by subtracting the LEDGER_DEDUCT sums for the
                // same period and direction.
                cursor.close();
                if (groupIdx == 0) {
                    // Deduction rows keep their fields in other columns than detail rows: the
                    // amount is in data5, the date in data8, the group in data9 and the direction
                    // in data10. Detail rows use data8, data16, data2 and data18 for the same
                    // things.
                    cursor = db.rawQuery("SELECT SUM(data5)  FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data10 = 'IN' AND data8 = ? ", new String[]{String.valueOf(today)});//할인 In
                    double deductAmt = 0.0D;
                    while (cursor.moveToNext()) {
                        deductAmt = cursor.getDouble(0);
                    }
                    // If parsing fails, the gross value is kept and the next deduction is still
                    // applied.
                    try {
                        if (!CommonUtil.nvl(itemMonthData.data1).equals("")) {
                            double inAmt = Double.parseDouble(itemMonthData.data1) - deductAmt;
                            itemMonthData.data1 = new BigDecimal(inAmt).toString();
                        }
                    } catch (Exception e) {

                    }
                    cursor.close();
                    cursor = db.rawQuery("SELECT SUM(data5)  FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data10 = 'OUT' AND data8 = ? ", new String[]{String.valueOf(today)});//할인 Out
                    deductAmt = 0.0D;
                    while (cursor.moveToNext()) {
                        deductAmt = cursor.getDouble(0);
                    }
                    try {
                        if (!CommonUtil.nvl(itemMonthData.data2).equals("")) {
                            double inAmt = Double.parseDouble(itemMonthData.data2) - deductAmt;
                            itemMonthData.data2 = new BigDecimal(inAmt).toString();
                        }
                    } catch (Exception e) {

                    }
                    cursor.close();
                    cursor = db.rawQuery("SELECT SUM(data5)  FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data10 = 'IN' AND data8 >= ? AND data8 <= ?", new String[]{String.valueOf(fromDate), String.valueOf(toDate)});//할인 In
                    deductAmt = 0.0D;
                    while (cursor.moveToNext()) {
                        deductAmt = cursor.getDouble(0);
                    }
                    try {
                        if (!CommonUtil.nvl(itemMonthData.data3).equals("")) {
                            double inAmt = Double.parseDouble(itemMonthData.data3) - deductAmt;
                            itemMonthData.data3 = new BigDecimal(inAmt).toString();
                        }
                    } catch (Exception e) {

                    }
                    cursor.close();
                    cursor = db.rawQuery("SELECT SUM(data5)  FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data10 = 'OUT' AND data8 >= ? AND data8 <= ?", new String[]{String.valueOf(fromDate), String.valueOf(toDate)});//할인 Out
                    deductAmt = 0.0D;
                    while (cursor.moveToNext()) {
                        deductAmt = cursor.getDouble(0);
                    }
                    // This step has no inner try, so a failure jumps to the outer catch. data4
                    // then keeps its gross value, and the method still reaches the close calls.
                    if (!CommonUtil.nvl(itemMonthData.data4).equals("")) {
                        double inAmt = Double.parseDouble(itemMonthData.data4) - deductAmt;
                        itemMonthData.data4 = new BigDecimal(inAmt).toString();
                    }
                } else {
                    cursor = db.rawQuery("SELECT SUM(data5)  FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '" + groupIdx + "' AND data10 = 'IN' AND data8 = ? ", new String[]{String.valueOf(today)});
                    double deductAmt = 0.0D;
                    while (cursor.moveToNext()) {
                        deductAmt = cursor.getDouble(0);
                    }
                    try {
                        if (!CommonUtil.nvl(itemMonthData.data1).equals("")) {
                            double inAmt = Double.parseDouble(itemMonthData.data1) - deductAmt;
                            itemMonthData.data1 = new BigDecimal(inAmt).toString();
                        }
                    } catch (Exception e) {

                    }
                    cursor.close();
                    cursor = db.rawQuery("SELECT SUM(data5)  FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '" + groupIdx + "' AND data10 = 'OUT' AND data8 = ? ", new String[]{String.valueOf(today)});
                    deductAmt = 0.0D;
                    while (cursor.moveToNext()) {
                        deductAmt = cursor.getDouble(0);
                    }
                    try {
                        if (!CommonUtil.nvl(itemMonthData.data2).equals("")) {
                            double inAmt = Double.parseDouble(itemMonthData.data2) - deductAmt;
                            itemMonthData.data2 = new BigDecimal(inAmt).toString();
                        }
                    } catch (Exception e) {

                    }
                    cursor.close();
                    cursor = db.rawQuery("SELECT SUM(data5)  FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '" + groupIdx + "' AND data10 = 'IN' AND data8 >= ? AND data8 <= ?", new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
                    deductAmt = 0.0D;
                    while (cursor.moveToNext()) {
                        deductAmt = cursor.getDouble(0);
                    }
                    try {
                        if (!CommonUtil.nvl(itemMonthData.data3).equals("")) {
                            double inAmt = Double.parseDouble(itemMonthData.data3) - deductAmt;
                            itemMonthData.data3 = new BigDecimal(inAmt).toString();
                        }
                    } catch (Exception e) {

                    }
                    cursor.close();
                    cursor = db.rawQuery("SELECT SUM(data5)  FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '" + groupIdx + "' AND data10 = 'OUT' AND data8 >= ? AND data8 <= ?", new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
                    deductAmt = 0.0D;
                    while (cursor.moveToNext()) {
                        deductAmt = cursor.getDouble(0);
                    }
                    if (!CommonUtil.nvl(itemMonthData.data4).equals("")) {
                        double inAmt = Double.parseDouble(itemMonthData.data4) - deductAmt;
                        itemMonthData.data4 = new BigDecimal(inAmt).toString();
                    }
                }
            } catch (Exception e) {

            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return itemMonthData;
    }

    /**
     * Builds per-day IN and OUT totals for the month in nowDate, net of that day's deductions,
     * over all groups. The map always holds both "IN" and "OUT" keys. Their lists are empty, or
     * partly filled, if a query fails.
     */
    public HashMap<String, ArrayList<MultiItem>> getCalLedgerTotal(String nowDate) {
        HashMap<String, ArrayList<MultiItem>> calLedgerTotal = new HashMap<>();
        ArrayList<MultiItem> calInTotal = new ArrayList<>();
        ArrayList<MultiItem> calOutTotal = new ArrayList<>();
        MultiItem itemInOut;

        try {
            SQLiteHelper helper;
            SQLiteDatabase db;
            Cursor cursor;

            helper = new SQLiteHelper(mContext);
            db = helper.getReadableDatabase();

            // Days are matched by the first 7 characters of the stored date and of nowDate. If
            // nowDate is shorter than 7 characters, substring throws, and the catch returns empty
            // lists.
            cursor = db.rawQuery("SELECT data16, data18, SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND substr(data16,1,7) = ? AND data18 = 'IN' GROUP BY data16, data18 ORDER BY data16 ASC", new String[]{nowDate.substring(0, 7)});
            while (cursor.moveToNext()) {
                itemInOut = new MultiItem();
                itemInOut.data1 = cursor.getString(0);
                itemInOut.data2 = cursor.getString(1);
                itemInOut.data3 = new BigDecimal(cursor.getDouble(2)).toString();
                calInTotal.add(itemInOut);
            }

            cursor = db.rawQuery("SELECT data16, data18, SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND substr(data16,1,7) = ? AND data18 = 'OUT' GROUP BY data16, data18 ORDER BY data16 ASC", new String[]{nowDate.substring(0, 7)});
            while (cursor.moveToNext()) {
                itemInOut = new MultiItem();
                itemInOut.data1 = cursor.getString(0);
                itemInOut.data2 = cursor.getString(1);
                itemInOut.data3 = new BigDecimal(cursor.getDouble(2)).toString();
                calOutTotal.add(itemInOut);
            }

            // Errors while subtracting deductions are ignored; the database is still closed below
            try {
                //할인 
                cursor.close();
                ArrayList<MultiItem> calDeductTotalIn = new ArrayList<>();
                // Grouping by data8 with data10 fixed gives at most one deduction row per day. The
                // first match in the loop below is therefore the only one, which is why it breaks
                // there.
                cursor = db.rawQuery("SELECT data8, data10, SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND substr(data8,1,7) = ? AND data10 = 'IN' GROUP BY data8, data10 ORDER BY data8 ASC", new String[]{nowDate.substring(0, 7)});
                while (cursor.moveToNext()) {
                    itemInOut = new MultiItem();
                    itemInOut.data1 = cursor.getString(0);
                    itemInOut.data2 = cursor.getString(1);
                    itemInOut.data3 = new BigDecimal(cursor.getDouble(2)).toString();
                    calDeductTotalIn.add(itemInOut);
                }

                // A day matches only when its date string equals the deduction date exactly. A
                // deduction on a day with no IN row is dropped, because rows are only adjusted,
                // never added.
                for (int i = 0, calInTotalSize=calInTotal.size(); i < calInTotalSize; i++){
                    for (int j = 0; j < calDeductTotalIn.size(); j++){
                        if (CommonUtil.nvl(calInTotal.get(i).data1).equals(CommonUtil.nvl(calDeductTotalIn.get(j).data1))){
                            // A day whose total or deduction text is empty keeps its gross amount.
                            if (!CommonUtil.nvl(calInTotal.get(i).data3).equals("")){
                                double tempAmt = Double.parseDouble(calInTotal.get(i).data3);
                                if (!CommonUtil.nvl(calDeductTotalIn.get(j).data3).equals("")){
                                    tempAmt = tempAmt - Double.parseDouble(calDeductTotalIn.get(j).data3);
                                    calInTotal.get(i).data3 = new BigDecimal(tempAmt).toString();
                                    break;
                                }
                            }
                        }
                    }
                }

                // Out
                cursor.close();
                ArrayList<MultiItem> calDeductTotalOut = new ArrayList<>();
                cursor = db.rawQuery("SELECT data8, data10, SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND substr(data8,1,7) = ? AND data10 = 'OUT' GROUP BY data8, data10 ORDER BY data8 ASC", new String[]{nowDate.substring(0, 7)});
                while (cursor.moveToNext()) {
                    itemInOut = new MultiItem();
                    itemInOut.data1 = cursor.getString(0);
                    itemInOut.data2 = cursor.getString(1);
                    itemInOut.data3 = new BigDecimal(cursor.getDouble(2)).toString();
                    calDeductTotalOut.add(itemInOut);
                }

                // This is the same netting as for IN, applied to the OUT days.
                for (int i = 0, calOutTotalSize=calOutTotal.size(); i < calOutTotalSize; i++){
                    for (int j=0; j<calDeductTotalOut.size(); j++){
                        if (CommonUtil.nvl(calOutTotal.get(i).data1).equals(CommonUtil.nvl(calDeductTotalOut.get(j).data1))){
                            if (!CommonUtil.nvl(calOutTotal.get(i).data3).equals("")){
                                double tempAmt = Double.parseDouble(calOutTotal.get(i).data3);
                                if (!CommonUtil.nvl(calDeductTotalOut.get(j).data3).equals("")){
                                    tempAmt = tempAmt - Double.parseDouble(calDeductTotalOut.get(j).data3);
                                    calOutTotal.get(i).data3 = new BigDecimal(tempAmt).toString();
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        // This runs after the catch, so the map is filled even when a query threw.
        calLedgerTotal.put("IN", calInTotal);
        calLedgerTotal.put("OUT", calOutTotal);
        return calLedgerTotal;
    }

    /**********************************************************************************************
     * 가계부 내역
     **********************************************************************************************/

    /**
     * 가계부 달력 합산
     */
    public HashMap<String, ArrayList<MultiItem>> getCalLedgerItemTotal(String date) {
        // Builds one month's calendar totals. IN and OUT hold sums per day and category with
        // same-day deductions subtracted, GROUP holds the categories and DATE holds the days that
        // have entries.
        HashMap<String, ArrayList<MultiItem>> resultHashMap = new HashMap<>();

        ArrayList<MultiItem> retInArrayList = new ArrayList<>();    // 수입
        ArrayList<MultiItem> retOutArrayList = new ArrayList<>();   // 지출
        ArrayList<MultiItem> retGroupArrayList = new ArrayList<>(); // 가계부 그룹
        ArrayList<MultiItem> retDateArrayList = new ArrayList<>();  // 가계부 내역이 있는 날짜

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // 수입 설정
            String ledgerInQry = "SELECT A.data16, A.data18, A.data2,  A.data8, A.data3"
                    + " FROM "
                    + "(SELECT data16, data18, data2, SUM(data8)  AS 'data8', data3 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND substr(data16,1,7) = ? AND data18 = 'IN' GROUP BY data16, data18, data2, data3 ORDER BY data16 ASC) AS A"
                    + " INNER JOIN TABLE_3 AS B ON A.data2 = B.idx AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' "
                    + " ORDER BY B.data5 ASC";
            // Only the first seven characters of date are used, and they are compared with the
            // first seven of data16, so both must share that prefix layout. A date shorter than
            // seven characters throws here, and the outer catch leaves every list empty.
            Cursor cursor = db.rawQuery(ledgerInQry, new String[]{date.substring(0, 7)});
            while (cursor.moveToNext()) {
                MultiItem items = new MultiItem();

                items.data1 = cursor.getString(0);
                items.data2 = cursor.getString(1);
                items.data3 = cursor.getString(2);
                // new BigDecimal(double) keeps the exact binary value, so 1500.0 becomes "1500"
                // but 0.1 becomes a long expansion. These strings are read back with
                // Double.parseDouble in the deduction step.
                items.data4 = new BigDecimal(cursor.getDouble(3)).toString();
                items.data5 = cursor.getString(4);

                retInArrayList.add(items);
            }

            // 지출 설정
            String ledgerOutQry = "SELECT A.data16, A.data18, A.data2,  A.data8, A.data3"
                    + " FROM "
                    + "(SELECT data16, data18, data2, SUM(data8)  AS 'data8', data3 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND substr(data16,1,7) = ? AND data18 = 'OUT' GROUP BY data16, data18, data2, data3 ORDER BY data16 ASC) AS A"
                    + " INNER JOIN TABLE_3 AS B ON A.data2 = B.idx AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' "
                    + " ORDER BY B.data5 ASC";
            // Same grouping and ordering as income, limited to OUT rows. The INNER JOIN drops
            // entries whose category idx has no LEDGER_CATEGORY row.
            cursor = db.rawQuery(ledgerOutQry, new String[]{date.substring(0, 7)});
            while (cursor.moveToNext()) {
                MultiItem items = new MultiItem();

                items.data1 = cursor.getString(0);
                items.data2 = cursor.getString(1);
                items.data3 = cursor.getString(2);
                items.data4 = new BigDecimal(cursor.getDouble(3)).toString();
                items.data5 = cursor.getString(4);

                retOutArrayList.add(items);
            }

            // 가계부 그룹
            String ledgerGroupQry = "SELECT idx, data7, data8, CAST(data5 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ORDER BY order_num ASC";
            // Categories are ordered by data5 cast to an integer, so "10" sorts after "9".
            cursor = db.rawQuery(ledgerGroupQry, null);
            while (cursor.moveToNext()) {
                MultiItem items = new MultiItem();

                items.idx = cursor.getInt(0);
                items.data1 = cursor.getString(1);
                items.data2 = cursor.getString(2);

                retGroupArrayList.add(items);
            }

            // 가계부 내역이 있는 날짜
            String ledgerDateQry = "SELECT data16 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND substr(data16,1,7) = ?  AND data18 IN ('IN','OUT') GROUP BY data16 ORDER BY data16 ASC";
            // Each day with at least one IN or OUT entry appears once; transfer rows do not add a
            // day.
            cursor = db.rawQuery(ledgerDateQry, new String[]{date.substring(0, 7)});
            while (cursor.moveToNext()) {
                MultiItem items = new MultiItem();

                items.data1 = cursor.getString(0);

                retDateArrayList.add(items);
            }

            // The inner try keeps the plain sums in the IN and OUT lists when a deduction query or
            // the arithmetic throws. Only the deduction step is lost, not the result.
            try {
                cursor.close();

                //가계부 수입할인 설정
                ArrayList<MultiItem> inDeductArrayList = new ArrayList<>();    // 수입 할인 내역

                String inDeductQry = "SELECT A.data8, A.data10, A.data9,  A.data5"
                        + " FROM "
                        + "(SELECT data8, data10, data9, SUM(data5)  AS 'data5' FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND substr(data8,1,7) = ? AND data10 = 'IN' GROUP BY data8, data10, data9 ORDER BY data8 ASC) AS A"
                        + " INNER JOIN TABLE_3 AS B ON A.data9 = B.idx AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' "
                        + " ORDER BY B.data5 ASC";

                // The deduction amount column data5 is summed per day, kind and category, matching
                // the grouping of the income list.
                cursor = db.rawQuery(inDeductQry, new String[]{date.substring(0, 7)});
                while (cursor.moveToNext()) {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);    // 적용일
                    items.data2 = cursor.getString(1);    // 적용 입출금 구분
                    items.data3 = cursor.getString(2);    // 적용 카테고리
                    items.data4 = new BigDecimal(cursor.getDouble(3)).toString();    // 적용 금액

                    inDeductArrayList.add(items);
                }

                //가계부 수입 연산
                for (int k = 0; k < retInArrayList.size(); k++) {
                    for (int j = 0; j < inDeductArrayList.size(); j++) {
                        if ((CommonUtil.nvl(retInArrayList.get(k).data1).equals(CommonUtil.nvl(inDeductArrayList.get(j).data1)))
                                && (CommonUtil.nvl(retInArrayList.get(k).data3).equals(CommonUtil.nvl(inDeductArrayList.get(j).data3)))) {
                            if (!CommonUtil.nvl(retInArrayList.get(k).data4).equals("")) {
                                double inAmount = Double.parseDouble(retInArrayList.get(k).data4);    // 수입 금액
                                double deductAmount;    // 적용 할인 금액

                                if (!CommonUtil.nvl(inDeductArrayList.get(j).data4).equals("")) {
                                    deductAmount = Double.parseDouble(inDeductArrayList.get(j).data4);

                                    double total = inAmount - deductAmount;
                                    retInArrayList.get(k).data4 = new BigDecimal(total).toString();

                                    break;
                                }
                            }
                        }
                    }
                }

                cursor.close();

                //가계부 지출할인 설정
                ArrayList<MultiItem> outDeductArrayList = new ArrayList<>();    // 지출 할인 내역

                String outDeductQry = "SELECT A.data8, A.data10, A.data9,  A.data5"
                        + " FROM "
                        + "(SELECT data8, data10, data9, SUM(data5)  AS 'data5' FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND substr(data8,1,7) = ? AND data10 = 'OUT' GROUP BY data8, data10, data9 ORDER BY data8 ASC) AS A"
                        + " INNER JOIN TABLE_3 AS B ON A.data9 = B.idx AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' "
                        + " ORDER BY B.data5 ASC";

                cursor = db.rawQuery(outDeductQry, new String[]{date.substring(0, 7)});
                while (cursor.moveToNext()) {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);    // 적용일
                    items.data2 = cursor.getString(1);    // 적용 입출금 구분
                    items.data3 = cursor.getString(2);    // 적용 카테고리
                    items.data4 = new BigDecimal(cursor.getDouble(3)).toString();    // 적용 금액

                    outDeductArrayList.add(items);
                }

                //가계부 지출 연산
                for (int k = 0; k < retOutArrayList.size(); k++) {
                    for (int j = 0; j < outDeductArrayList.size(); j++) {
                        if ((CommonUtil.nvl(retOutArrayList.get(k).data1).equals(CommonUtil.nvl(outDeductArrayList.get(j).data1)))
                                && (CommonUtil.nvl(retOutArrayList.get(k).data3).equals(CommonUtil.nvl(outDeductArrayList.get(j).data3)))) {
                            if (!CommonUtil.nvl(retOutArrayList.get(k).data4).equals("")) {
                                double outAmount = Double.parseDouble(retOutArrayList.get(k).data4);    // 지출 금액
                                double deductAmount;    // 적용 할인 금액

                                if (!CommonUtil.nvl(outDeductArrayList.get(j).data4).equals("")) {
                                    deductAmount = Double.parseDouble(outDeductArrayList.get(j).data4);

                                    double total = outAmount - deductAmount;
                                    retOutArrayList.get(k).data4 = new BigDecimal(total).toString();

                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // 할인 적용에 실패하면 합산 금액을 그대로 사용
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        // The map always carries all four keys, even after an exception, so lookups by these keys
        // never return null.
        resultHashMap.put("IN", retInArrayList);
        resultHashMap.put("OUT", retOutArrayList);
        resultHashMap.put("GROUP", retGroupArrayList);
        resultHashMap.put("DATE", retDateArrayList);

        return resultHashMap;
    }

    /**
     * 가계부 달력 전체 내역 조회
     */
    public ArrayList<MultiItem> getCalLedgerItemAll(String date) {
        // Returns every IN, OUT and transfer row of the month in idx order. data3 is the amount
        // after its deduction and data5 is data7 of the joined category row.
        ArrayList<MultiItem> retArrayList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // 가계부 내역
            String ledgerQry = "SELECT A.data16, A.data18, A.data8, A.data9, B.data7, A.idx, A.data18, A.data20"
                    + " FROM TABLE_3 AS A INNER JOIN TABLE_3 AS B ON B.idx = A.data2 AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' WHERE A.data1 = 'LEDGER_DETAIL_INFO' AND substr(A.data16,1,7) = ? AND A.data18 IN ('IN','OUT','TRANSFER_IN','TRANSFER_OUT') "
                    + " ORDER BY A.idx ASC";
            Cursor cursor = db.rawQuery(ledgerQry, new String[]{date.substring(0, 7)});
            while (cursor.moveToNext()) {
                // Column 6 repeats A.data18 and column 7 is A.data20. A TRANSFER_IN row with a
                // non-empty data20 is left out. TRANSFER_IN rows with an empty data20 are kept, as
                // are all IN, OUT and TRANSFER_OUT rows.
                String data1 = cursor.getString(6);
                String data2 = cursor.getString(7);

                if (CommonUtil.nvl(data1).equals("TRANSFER_IN") && !CommonUtil.nvl(data2).equals("")) {
                    continue;
                } else {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);
                    items.data2 = cursor.getString(1);
                    items.data3 = new BigDecimal(cursor.getDouble(2)).toString();
                    items.data4 = cursor.getString(3);
                    items.data5 = cursor.getString(4);
                    items.idx = cursor.getInt(5);

                    retArrayList.add(items);
                }
            }

            try {
                cursor.close();

                // 가계부 할인 설정
                ArrayList<MultiItem> deductArrayList = new ArrayList<>();    // 할인 내역

                // data3 of a deduction row is cast to an integer and compared with the ledger row
                // idx in the loop below, so it must hold that idx as digits.
                String deductQry = "SELECT A.data8, A.data10, A.data5, CAST(A.data3 as INTEGER) AS 'IDX'"
                        + " FROM TABLE_3 AS A INNER JOIN TABLE_3 AS B ON B.idx = A.data9 AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' WHERE A.data1 = 'LEDGER_DEDUCT' AND A.data2 = 'LEDGER_DEDUCT_INFO' AND substr(A.data8,1,7) = ? AND A.data10 IN ('IN','OUT') "
                        + " ORDER BY A.idx ASC";

                // Only IN and OUT deductions are loaded, so transfer rows keep their original
                // amount.
                cursor = db.rawQuery(deductQry, new String[]{date.substring(0, 7)});
                while (cursor.moveToNext()) {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);    // 적용일
                    items.data2 = cursor.getString(1);    // 적용 입출금 구분
                    items.data3 = new BigDecimal(cursor.getDouble(2)).toString();    // 적용 금액
                    items.idx = cursor.getInt(3);

                    deductArrayList.add(items);
                }

                // 가계부 연산
                for (int k = 0; k < retArrayList.size(); k++) {
                    for (int j = 0; j < deductArrayList.size(); j++) {
                        if (retArrayList.get(k).idx == deductArrayList.get(j).idx) {
                            if (!CommonUtil.nvl(retArrayList.get(k).data3).equals("")) {
                                double MoneyAmount = Double.parseDouble(retArrayList.get(k).data3);    // 입출금 금액
                                double deductAmount;    // 적용 할인 금액

                                if (!CommonUtil.nvl(deductArrayList.get(j).data3).equals("")) {
                                    deductAmount = Double.parseDouble(deductArrayList.get(j).data3);

                                    double total = MoneyAmount - deductAmount;
                                    retArrayList.get(k).data3 = new BigDecimal(total).toString();

                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // 할인 적용에 실패하면 원래 금액을 그대로 사용
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return retArrayList;
    }

    /**
     * 가계부 달력 내역 조회
     */
    public ArrayList<MultiItem> getCalLedgerItem(String date, int groupIdx) {
        // Same as the full month query but restricted to the category idx groupIdx on both entries
        // (A.data2) and deductions (A.data9).
        ArrayList<MultiItem> retArrayList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // 가계부 내역
            String ledgerQry = "SELECT A.data16, A.data18, A.data8, A.data9, B.data7, A.idx, A.data18, A.data20"
                    + " FROM TABLE_3 AS A INNER JOIN TABLE_3 AS B ON B.idx = A.data2 AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' WHERE A.data1 = 'LEDGER_DETAIL_INFO' AND substr(A.data16,1,7) = ? AND A.data2 = " + groupIdx + " AND A.data18 IN ('IN','OUT','TRANSFER_IN','TRANSFER_OUT') "
                    + " ORDER BY A.idx ASC";
            // groupIdx is an int, so only its digits enter the query text.
            Cursor cursor = db.rawQuery(ledgerQry, new String[]{date.substring(0, 7)});
            while (cursor.moveToNext()) {
                String data1 = cursor.getString(6);
                String data2 = cursor.getString(7);

                if (CommonUtil.nvl(data1).equals("TRANSFER_IN") && !CommonUtil.nvl(data2).equals("")) {
                    continue;
                } else {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);
                    items.data2 = cursor.getString(1);
                    items.data3 = new BigDecimal(cursor.getDouble(2)).toString();
                    items.data4 = cursor.getString(3);
                    items.data5 = cursor.getString(4);
                    items.idx = cursor.getInt(5);

                    retArrayList.add(items);
                }
            }

            try {
                cursor.close();

                // 가계부 할인 설정
                ArrayList<MultiItem> deductArrayList = new ArrayList<>();    // 할인 내역

                // Deductions are limited to the same category (A.data9) as the ledger rows above,
                // so only deductions that can match a loaded row are read.
                String deductQry = "SELECT A.data8, A.data10, A.data5, CAST(A.data3 as INTEGER) AS 'IDX'"
                        + " FROM TABLE_3 AS A INNER JOIN TABLE_3 AS B ON B.idx = A.data9 AND B.data1 = 'LEDGER_CATEGORY' AND B.data2 = 'LEDGER_INFO' WHERE A.data1 = 'LEDGER_DEDUCT' AND A.data2 = 'LEDGER_DEDUCT_INFO' AND substr(A.data8,1,7) = ? AND A.data9 = " + groupIdx + " AND A.data10 IN ('IN','OUT') "
                        + " ORDER BY A.idx ASC";

                cursor = db.rawQuery(deductQry, new String[]{date.substring(0, 7)});
                while (cursor.moveToNext()) {
                    MultiItem items = new MultiItem();

                    items.data1 = cursor.getString(0);    // 적용일
                    items.data2 = cursor.getString(1);    // 적용 입출금 구분
                    items.data3 = new BigDecimal(cursor.getDouble(2)).toString();    // 적용 금액
                    items.idx = cursor.getInt(3);

                    deductArrayList.add(items);
                }

                // 가계부 연산
                for (int k = 0; k < retArrayList.size(); k++) {
                    for (int j = 0; j < deductArrayList.size(); j++) {
                        if (retArrayList.get(k).idx == deductArrayList.get(j).idx) {
                            if (!CommonUtil.nvl(retArrayList.get(k).data3).equals("")) {
                                double MoneyAmount = Double.parseDouble(retArrayList.get(k).data3);    // 입출금 금액
                                double deductAmount;    // 적용 할인 금액

                                if (!CommonUtil.nvl(deductArrayList.get(j).data3).equals("")) {
                                    deductAmount = Double.parseDouble(deductArrayList.get(j).data3);

                                    double total = MoneyAmount - deductAmount;
                                    retArrayList.get(k).data3 = new BigDecimal(total).toString();

                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // 할인 적용에 실패하면 원래 금액을 그대로 사용
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return retArrayList;
    }

    /**********************************************************************************************
     * 가계부 달력 설정
     **********************************************************************************************/

    /**
     * 가계부 달력 설정 수정
     */
    public int setLedgerCalendarSetting(MultiItem items) {
        // Returns 1 when the UPDATE ran and -1 on SQLException. An UPDATE that matches no idx
        // still returns 1, and other exception types are not caught here.
        int res = -1;

        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            String updateQry = "UPDATE TABLE_3"
                    + " SET data3 = ?, data4 = ?, data5 = ?, data6 = ?, data7 = ?, data8 = ?, data9 = ?, data10 = ?"
                    + ", data11 = ?, data12 = ?, data13 = ?, data14 = ?, data15 = ?, data16 = ?, data17 = ?, data18 = ?, data19 = ?, data20 = ?"
                    + " WHERE data1 = 'LEDGER_CALENDAR' AND data2 = 'LEDGER_CALENDAR_SETTING' AND idx = " + items.idx;
            // 값이 null이면 문자열 "null"로 저장
            db.execSQL(updateQry, new Object[]{
                    String.valueOf(items.data3), String.valueOf(items.data4), String.valueOf(items.data5),
                    String.valueOf(items.data6), String.valueOf(items.data7), String.valueOf(items.data8),
                    String.valueOf(items.data9), String.valueOf(items.data10), String.valueOf(items.data11),
                    String.valueOf(items.data12), String.valueOf(items.data13), String.valueOf(items.data14),
                    String.valueOf(items.data15), String.valueOf(items.data16), String.valueOf(items.data17),
                    String.valueOf(items.data18), String.valueOf(items.data19), String.valueOf(items.data20)});

            db.setTransactionSuccessful();
            res = 1;
        } catch (SQLException SE) {
            Log.d("myLog", "-->" + SE.getMessage());
            res = -1;
        } finally {
            if (db != null && db.isOpen()) {
                // endTransaction runs only when this thread holds the transaction, that is, when
                // beginTransaction succeeded. If setTransactionSuccessful was not reached, the
                // update is rolled back. The transaction ends before db.close below.
                if (db.isDbLockedByCurrentThread()) {
                    db.endTransaction();
                }
            }
        }

        if (db != null) {
            db.close();
        }
        helper.close();

        return res;
    }

    /**
     * 가계부 달력 설정 조회
     */
    public MultiItem getLedgerCalendarSetting() {
        MultiItem items = null;

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String calQuery = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                    + " FROM TABLE_3"
                    + " WHERE data1 = 'LEDGER_CALENDAR' AND data2 = 'LEDGER_CALENDAR_SETTING'";

            Cursor cursor = db.rawQuery(calQuery, null);
            // If several calendar setting rows exist, each one overwrites items and the last row
            // read is returned. Returns null when no row exists or the query fails.
            while (cursor.moveToNext()) {
                items = new MultiItem();

                items.idx = cursor.getInt(0);
                items.data1 = cursor.getString(1);
                items.data2 = cursor.getString(2);
                items.data3 = cursor.getString(3);
                items.data4 = cursor.getString(4);
                items.data5 = cursor.getString(5);
                items.data6 = cursor.getString(6);
                items.data7 = cursor.getString(7);
                items.data8 = cursor.getString(8);
                items.data9 = cursor.getString(9);
                items.data10 = cursor.getString(10);
                items.data11 = cursor.getString(11);
                items.data12 = cursor.getString(12);
                items.data13 = cursor.getString(13);
                items.data14 = cursor.getString(14);
                items.data15 = cursor.getString(15);
                items.data16 = cursor.getString(16);
                items.data17 = cursor.getString(17);
                items.data18 = cursor.getString(18);
                items.data19 = cursor.getString(19);
                items.data20 = cursor.getString(20);

            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return items;
    }

    /**********************************************************************************************
     * 예산
     **********************************************************************************************/

    /**
     * 예산 상세 내역
     */
    public MultiItem getBudgetInfo(int idx) {
        MultiItem items = null;

        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            String budgetQry = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20"
                    + " FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND idx = " + idx;

            Cursor cursor = db.rawQuery(budgetQry, null);
            // Returns null when no BUDGET_INFO row has this idx or the query fails.
            while (cursor.moveToNext()) {
                items = new MultiItem();

                items.idx = cursor.getInt(0);
                items.data1 = cursor.getString(1);
                items.data2 = cursor.getString(2);
                items.data3 = cursor.getString(3);
                items.data4 = cursor.getString(4);
                items.data5 = cursor.getString(5);
                items.data6 = cursor.getString(6);
                items.data7 = cursor.getString(7);
                items.data8 = cursor.getString(8);
                items.data9 = cursor.getString(9);
                items.data10 = cursor.getString(10);
                items.data11 = cursor.getString(11);
                items.data12 = cursor.getString(12);
                items.data13 = cursor.getString(13);
                items.data14 = cursor.getString(14);
                items.data15 = cursor.getString(15);
                items.data16 = cursor.getString(16);
                items.data17 = cursor.getString(17);
                items.data18 = cursor.getString(18);
                items.data19 = cursor.getString(19);
                items.data20 = cursor.getString(20);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return items;
    }

    public MultiItem getBudgetInfo_Date(int with, String searchDate) {

        MultiItem multiItem = null;

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 ");
            sb.append("FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + with + "' ");
            sb.append("AND data6 <= ? AND data7 >= ? ");
            sb.append("ORDER BY idx DESC LIMIT 1 ");

            Cursor cursor = db.rawQuery(sb.toString(), new String[]{searchDate, searchDate});

            while (cursor.moveToNext()) {
                multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data1 = cursor.getString(1);
                multiItem.data2 = cursor.getString(2);
                multiItem.data3 = cursor.getString(3);
                multiItem.data4 = cursor.getString(4);
                multiItem.data5 = cursor.getString(5);
                multiItem.data6 = cursor.getString(6);
                multiItem.data7 = cursor.getString(7);
                multiItem.data8 = cursor.getString(8);
                multiItem.data9 = cursor.getString(9);
                multiItem.data10 = cursor.getString(10);
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return multiItem;
    }

    public int budgetUpdate(MultiItem multiItem) {

        int retInt = -1;

        multiItem.data4 = setSinglequoteReplace_String(multiItem.data4);

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE TABLE_3 ");
            sb.append("SET data3 = '" + multiItem.data3 + "', data4 = '" + multiItem.data4 + "', data5 = '" + multiItem.data5 + "', data6 = '" + multiItem.data6 + "', data7 = '" + multiItem.data7 + "', ");
            sb.append("data8 = '" + multiItem.data8 + "', data9 = '" + multiItem.data9 + "', data10 = '" + multiItem.data10 + "', data11 = '" + multiItem.data11 + "', data12 = '" + multiItem.data12 + "', ");
            sb.append("data13 = '" + multiItem.data13 + "', data14 = '" + multiItem.data14 + "', data15 = '" + multiItem.data15 + "', data16 = '" + multiItem.data16 + "', data17 = '" + multiItem.data17 + "', ");
            sb.append("data18 = '" + multiItem.data18 + "', data19 = '" + multiItem.data19 + "', data20 = '" + multiItem.data20 + "' ");
            sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND idx = " + multiItem.idx);

            db.execSQL(sb.toString());

            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;
    }

    public int getLedgerLastIdx() {

        int retInt = 0;

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT MAX(idx) FROM TABLE_3 ");
            sb.append("WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ");
            Cursor cursor = db.rawQuery(sb.toString(), null);

            while (cursor.moveToNext()) {
                retInt = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());

        }
        return retInt;
    }


    public ArrayList<String> getLedgerDetailNameFilter(String compareStr) {
        ArrayList<String> arrayList = new ArrayList<String>();

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();

            sb.append("SELECT data9 FROM(" +
                    "SELECT data9, (SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'LEDGER_KEYWORD' AND data2 = 'LEDGER_AUTO' AND data3 = A.idx) AS 'CNT' " +
                    "FROM TABLE_3 AS A WHERE data1 = 'LEDGER_DETAIL_INFO' AND Length(data9) >= " + compareStr.length() + " AND data9 LIKE ? " +
                    ")AS B WHERE B.CNT = 0 ");
            sb.append(" GROUP BY data9 ");

            Cursor cursor = db.rawQuery(sb.toString(), new String[]{compareStr + "%"});

            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return arrayList;
    }

    public ArrayList<Integer> getLedgerDetailNameFilterIdx(String filterStr) {

        ArrayList<Integer> arrayList = new ArrayList<Integer>();

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx FROM TABLE_3 ");
            sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND data9 = ? ");

            Cursor cursor = db.rawQuery(sb.toString(), new String[]{filterStr});

            while (cursor.moveToNext()) {
                arrayList.add(cursor.getInt(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return arrayList;
    }

    // Only opens and commits an empty transaction; the escaped value is not used.
    public int ledgerDetailNameFilterExcept(String filterStr) {

        setSinglequoteReplace_String(filterStr);
        int retInt = -1;

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;

    }

    public int ledgerDetailGroupInfoUpdate(int idx, String data11, String data13, String data14) {

        int data15 = idx;

        int retInt = -1;

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE TABLE_3 ");
            sb.append("SET data15 = '" + data15 + "', data11 = '" + data11 + "', data13 = '" + data13 + "', data14 = '" + data14 + "' ");
            sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + idx);

            db.execSQL(sb.toString());

            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;

    }

    public int ledgerDetailGroupInfoUpdate_NextDate(int customIdx, int idx, String data11, String data13, String data14) {

        int data15 = idx;

        int retInt = -1;

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE TABLE_3 ");
            sb.append("SET data15 = '" + data15 + "', data11 = '" + data11 + "', data13 = '" + data13 + "', data14 = '" + data14 + "' ");
            sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND idx = " + customIdx);

            db.execSQL(sb.toString());

            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;

    }

    public ArrayList<Integer> getLedgerRepeatIdxArr(String data15) {

        ArrayList<Integer> arrayList = new ArrayList<Integer>();

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' ");
            sb.append("AND IFNULL(data11,'') <> '' AND IFNULL(data13,'') <> '' AND IFNULL(data14,'') <> '' AND data15 = ? ");
            sb.append("ORDER BY idx ASC");

            Cursor cursor = db.rawQuery(sb.toString(), new String[]{data15});

            while (cursor.moveToNext()) {
                arrayList.add(cursor.getInt(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    public ArrayList<Integer> getLedgerRepeatIdxArr_NextDate(String data15, String date16) {

        ArrayList<Integer> arrayList = new ArrayList<Integer>();

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' ");
            sb.append("AND IFNULL(data11,'') <> '' AND IFNULL(data13,'') <> '' AND IFNULL(data14,'') <> '' AND data15 = ? AND data16 >= ? ");
            sb.append("ORDER BY idx ASC");

            Cursor cursor = db.rawQuery(sb.toString(), new String[]{data15, date16});

            while (cursor.moveToNext()) {
                arrayList.add(cursor.getInt(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    // data1: budget sum, data2: budget sum minus the OUT amounts since the budget start ("0" without budget)
    public MultiItem getBudgetOutSum(int with, String date) {

        MultiItem retMultiItem = new MultiItem();

        double data1 = 0;
        String data2 = null;
        String data6 = "";
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            Cursor cursor;

            if (with > 0) {
                sb.append("SELECT SUM(data5), data6 FROM TABLE_3 ");
                sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + with + "' AND data6 <= ? AND data7 >= ? ORDER BY idx DESC LIMIT 1 ");
                cursor = db.rawQuery(sb.toString(), new String[]{date, date});
                while (cursor.moveToNext()) {
                    data1 = cursor.getDouble(0);
                    data6 = cursor.getString(1);
                }

                retMultiItem.data1 = new BigDecimal(data1).toString();

                data2 = "0";

                if (data1 > 0) {
                    cursor.close();
                    sb.setLength(0);
                    sb.append("SELECT SUM(data8) FROM TABLE_3 ");
                    sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = '" + with + "' AND data16 >= ? AND data16 <= ? AND data18 = 'OUT'");
                    cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(data6), date});

                    double ledgerSum = 0;
                    while (cursor.moveToNext()) {
                        ledgerSum = cursor.getDouble(0);
                    }
                    data2 = new BigDecimal(data1 - ledgerSum).toString();
                }
                retMultiItem.data2 = "" + data2;

            } else {

                sb.append("SELECT SUM(data5), data6 FROM TABLE_3 ");
                sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data6 <= ? AND data7 >= ? ORDER BY idx DESC LIMIT 1 ");
                cursor = db.rawQuery(sb.toString(), new String[]{date, date});
                while (cursor.moveToNext()) {
                    data1 = cursor.getDouble(0);
                    data6 = cursor.getString(1);
                }

                retMultiItem.data1 = new BigDecimal(data1).toString();


                if (data1 > 0) {
                    cursor.close();
                    sb.setLength(0);
                    sb.append("SELECT SUM(data8) FROM TABLE_3 ");
                    sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 >= ? AND data16 <= ? AND data18 = 'OUT'");
                    cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(data6), date});
                    double ledgerSum = 0;
                    while (cursor.moveToNext()) {
                        ledgerSum = cursor.getDouble(0);
                    }
                    data2 = new BigDecimal(data1 - ledgerSum).toString();
                } else {
                    data2 = "0";
                }
                retMultiItem.data2 = "" + data2;
            }
            db.close();

            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return retMultiItem;
    }

    public int budgetDelete(int idx) {

        int retInt = -1;

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("DELETE FROM TABLE_3 ");
            sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND idx = " + idx);

            db.execSQL(sb.toString());

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            sqLiteHelper.close();
            retInt = 1;
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return retInt;

    }

    public ArrayList<Integer> getAllBudget_LedgerIdx(int with) {

        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx ");
            sb.append("FROM TABLE_3 ");
            sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + with + "' ");

            Cursor cursor = db.rawQuery(sb.toString(), null);
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getInt(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    public ArrayList<Integer> getAllLedgerDetail_LedgerIdx(int with) {

        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx ");
            sb.append("FROM TABLE_3 ");
            sb.append("WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = '" + with + "' ");

            Cursor cursor = db.rawQuery(sb.toString(), null);
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getInt(0));
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return arrayList;
    }

    public int budgetAllDelete(ArrayList<Integer> list) {

        int retInt = -1;

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            StringBuilder sb;

            for (int i = 0; i < list.size(); i++) {
                sb = new StringBuilder();
                sb.append("DELETE FROM TABLE_3 ");
                sb.append("WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND idx = " + String.valueOf(list.get(i)));

                db.execSQL(sb.toString());
            }
            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;

    }

    public String getLedgerColor(int with) {

        String retString = "";

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT data7 FROM TABLE_3 ");
            sb.append("WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' AND idx = " + with);
            Cursor cursor = db.rawQuery(sb.toString(), null);

            while (cursor.moveToNext()) {
                retString = cursor.getString(0);
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());

        }
        return retString;
    }

    public int LedgerSettingUpdate(MultiItem multiItem) {

        int retInt = -1;

        multiItem.data4 = setSinglequoteReplace_String(multiItem.data4);

        SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = sqLiteHelper.getWritableDatabase();

        try {
            db.beginTransaction();

            StringBuilder sb = new StringBuilder();
            sb.append("UPDATE TABLE_3 ");
            sb.append("SET data3 = '" + multiItem.data3 + "', data4 = '" + multiItem.data4 + "', data5 = '" + multiItem.data5 + "', data6 = '" + multiItem.data6 + "', data7 = '" + multiItem.data7 + "', ");
            sb.append("data8 = '" + multiItem.data8 + "', data9 = '" + multiItem.data9 + "', data10 = '" + multiItem.data10 + "', data11 = '" + multiItem.data11 + "', data12 = '" + multiItem.data12 + "', ");
            sb.append("data13 = '" + multiItem.data13 + "', data14 = '" + multiItem.data14 + "', data15 = '" + multiItem.data15 + "', data16 = '" + multiItem.data16 + "', data17 = '" + multiItem.data17 + "', ");
            sb.append("data18 = '" + multiItem.data18 + "', data19 = '" + multiItem.data19 + "', data20 = '" + multiItem.data20 + "' ");
            sb.append("WHERE data1 = 'LEDGER_SETTING' AND data2 = 'LEDGER_SETTING_INFO' AND idx = " + multiItem.idx);

            db.execSQL(sb.toString());

            db.setTransactionSuccessful();
            retInt = 1;
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            retInt = -1;
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        sqLiteHelper.close();
        return retInt;
    }


    public MultiItem getLedgerSetting() {

        MultiItem multiItem = null;

        try {
            SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

            StringBuilder sb = new StringBuilder();
            sb.append("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20 ");
            sb.append("FROM TABLE_3 WHERE data1 = 'LEDGER_SETTING' AND data2 = 'LEDGER_SETTING_INFO' ");

            Cursor cursor = db.rawQuery(sb.toString(), null);

            while (cursor.moveToNext()) {
                multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data1 = cursor.getString(1);
                multiItem.data2 = cursor.getString(2);
                multiItem.data3 = cursor.getString(3);
                multiItem.data4 = cursor.getString(4);
                multiItem.data5 = cursor.getString(5);
                multiItem.data6 = cursor.getString(6);
                multiItem.data7 = cursor.getString(7);
                multiItem.data8 = cursor.getString(8);
                multiItem.data9 = cursor.getString(9);
                multiItem.data10 = cursor.getString(10);
                multiItem.data11 = cursor.getString(11);
                multiItem.data12 = cursor.getString(12);
                multiItem.data13 = cursor.getString(13);
                multiItem.data14 = cursor.getString(14);
                multiItem.data15 = cursor.getString(15);
                multiItem.data16 = cursor.getString(16);
                multiItem.data17 = cursor.getString(17);
                multiItem.data18 = cursor.getString(18);
                multiItem.data19 = cursor.getString(19);
                multiItem.data20 = cursor.getString(20);
            }
            db.close();
            cursor.close();
            sqLiteHelper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return multiItem;
    }
	
	/**
	 * 예산 마지막 idx 값 가져오기
	 */
	public int getBudgetLastIdx(){
		
		// Stays 0 when no budget row exists or the query throws, so callers cannot tell "none"
		// from "error".
		int key = 0;
		SQLiteHelper sqLiteHelper;
		SQLiteDatabase db;
		
		// db 에 저장된 값 가져오기
		try{
	
			String sql = "";
			sqLiteHelper = new SQLiteHelper(mContext);
			db = sqLiteHelper.getReadableDatabase();
	
			sql = "SELECT idx FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' ORDER BY idx DESC LIMIT 1";
			Cursor cursor = db.rawQuery(sql, null);
			
			// LIMIT 1 gives at most one row, so this loop runs once or not at all.
			while(cursor.moveToNext()){
				
				key = cursor.getInt(0);
				
			}
		
			db.close();
			cursor.close();
			sqLiteHelper.close();
		
		}catch(Exception e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
		}
		
		return key;
		
	} // getBudgetLastIdx()
	
	
	/**
	 * 가계부 카테고리 몇개 가져오기
	 */
	public int getLedgerCount(){
		
		// Counts category rows, not distinct names; 0 on empty table or failure.
		int cnt = 0;
		SQLiteHelper sqLiteHelper;
		SQLiteDatabase db;
		
		// db 에 저장된 값 가져오기
		try{
	
			String sql = "";
			sqLiteHelper = new SQLiteHelper(mContext);
			db = sqLiteHelper.getReadableDatabase();
			
			sql = "SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ";
			Cursor cursor = db.rawQuery(sql, null);
			
			while(cursor.moveToNext()){
				
				cnt = cursor.getInt(0);
				
			}
		
			db.close();
			cursor.close();
			sqLiteHelper.close();
		
		}catch(Exception e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
		}
		
		return cnt;
		
	} // getLedgerCount()
	
	
	/**
	 * 가계부 수입/지출 차트 데이터 정보 가져오기 - 건별 데이터(타입별 합계)
	 * 
	 * startDate : 기간 시작일
	 * endDate : 기간 종료일
	 * date : 당일 날짜
	 */
	public ArrayList<MultiItem> getChartInoutData(String startDate, String endDate, String date, int categoryIndex, String inoutCode){
		
		// Each item is (group key, group name, summed amount as text), sorted by the pre-deduction
		// sum, largest first.
		ArrayList<MultiItem> inoutList = new ArrayList<MultiItem>();
		
		String sql = "";
		SQLiteHelper sqLiteHelper;
		SQLiteDatabase db;
		Cursor cursor;
		
		try{
			
			sqLiteHelper = new SQLiteHelper(mContext);
			db = sqLiteHelper.getReadableDatabase();
	
			// 해당 카테고리 가져오기
			if(categoryIndex > 0) {
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					sql = "SELECT * FROM (SELECT data4, data5, SUM(data8) as 'data8' FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO' AND data2 = " + categoryIndex + 
							" AND data16 >= ? AND data16 <= ?" + 
							" AND data18 = ? GROUP BY data4, data5) AS D ORDER BY data8 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
					
				// 당일 설정
				}else{
					
					sql = "SELECT * FROM (SELECT data4, data5, SUM(data8) as 'data8' FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO' AND data2 = " + categoryIndex + 
							" AND data16 = ?" + 
							" AND data18 = ? GROUP BY data4, data5) AS D ORDER BY data8 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
					
			// 전체 설정
			}else{
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					sql = "SELECT * FROM (SELECT data4, data5, SUM(data8) as 'data8' FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO'" + 
							" AND data16 >= ? AND data16 <= ?" + 
							" AND data18 = ? GROUP BY data4, data5) AS D ORDER BY data8 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
					
				// 당일 설정
				}else{
					
					sql = "SELECT * FROM (SELECT data4, data5, SUM(data8) as 'data8' FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO'" + 
							" AND data16 = ?" + 
							" AND data18 = ? GROUP BY data4, data5) AS D ORDER BY data8 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
				
			}
			
			while(cursor.moveToNext()){
				
				MultiItem info = new MultiItem();
				
				info.data1 = cursor.getString(0);
				info.data2 = cursor.getString(1);
				// BigDecimal(double) prints the exact binary value: a sum of 50000.0 becomes
				// "50000", but 0.1 becomes a long expansion, so callers should parse this rather
				// than display it.
				info.data3 = new BigDecimal(cursor.getDouble(2)).toString(); // 합계
				
				inoutList.add(info);
					
			} // while
			
		}catch(Exception e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
			// A failure while reading detail rows returns whatever was read so far, and the
			// deduction step does not run.
			return inoutList;
			
		}
		
		try{
			
			cursor.close();
			
			// 차감 금액 가져오기
			ArrayList<MultiItem> payList = new ArrayList<MultiItem>();
			
			// 해당 카테고리 가져오기
			if(categoryIndex > 0) {
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					// The empty NAME column keeps the deduction rows in the same (key, name, sum)
					// layout as the detail rows, so the same read loop fills payList. Deductions
					// use data9 for the category, data8 for the date and data10 for the in/out
					// code.
					sql = "SELECT * FROM (SELECT data11, '' AS 'NAME', SUM(data5) as 'data5' FROM TABLE_3" + 
							" WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'" + 
							" AND data9 = " + categoryIndex + " AND data8 >= ? AND data8 <= ?" + 
							" AND data10 = ? GROUP BY data11) AS D ORDER BY data5 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
					
					
				// 당일 설정
				}else{
					
					sql = "SELECT * FROM (SELECT data11, '' AS 'NAME', SUM(data5) as 'data5' FROM TABLE_3" + 
							" WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'" + 
							" AND data9 = " + categoryIndex + " AND data8 = ?" + 
							" AND data10 = ? GROUP BY data11) AS D ORDER BY data5 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
				
			// 전체 설정
			}else{
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					sql = "SELECT * FROM (SELECT data11, '' AS 'NAME', SUM(data5) as 'data5' FROM TABLE_3" + 
							" WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'" + 
							" AND data8 >= ? AND data8 <= ?" + 
							" AND data10 = ? GROUP BY data11) AS D ORDER BY data5 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
				// 당일 설정
				}else{
					
					sql = "SELECT * FROM (SELECT data11, '' AS 'NAME', SUM(data5) as 'data5' FROM TABLE_3" + 
							" WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'" + 
							" AND data8 = ?" + 
							" AND data10 = ? GROUP BY data11) AS D ORDER BY data5 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
				
			}
			
			
			while(cursor.moveToNext()){
				
				MultiItem info = new MultiItem();
				
				info.data1 = cursor.getString(0);
				info.data2 = cursor.getString(1);
				info.data3 = new BigDecimal(cursor.getDouble(2)).toString(); // 합계
				
				payList.add(info);
				
			} // while
			
			// 차감 금액 뺀 금액으로 저장
			for(int i = 0 ; i < inoutList.size() ; i++){
				
				for(int j = 0 ; j < payList.size() ; j++){
					
					// The same key can appear in several detail groups when data5 differs, and
					// each of those groups gets the full deduction.
					if(CommonUtil.nvl(inoutList.get(i).data1).equals(CommonUtil.nvl(payList.get(j).data1))){
						// Groups with an empty amount keep their value unchanged.
						if(!CommonUtil.nvl(inoutList.get(i).data3).equals("")){
							
							double amt1 = 0.0;
							double amt2 = 0.0;
							
							amt1 = Double.parseDouble(inoutList.get(i).data3);
							
							if(!CommonUtil.nvl(payList.get(j).data3).equals("")){
								
								amt2 = Double.parseDouble(payList.get(j).data3);
								
								amt1 = amt1 - amt2;
								
								// The list is not re-sorted, so after subtraction the order still
								// follows the original sums.
								inoutList.get(i).data3 = new BigDecimal(amt1).toString();
								
							} // if
							
						} // if
						
					} // if
					
				} // for
				
			} // for
			
		}catch(Exception e){
			
			// 차감 금액 반영에 실패하면 그때까지의 목록을 그대로 반환
			
		}
		
		try{
			
			db.close();
			cursor.close();
			sqLiteHelper.close();
		
		}catch(Exception e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
		}
		
		return inoutList;
		
	} // getChartInoutData()
	
	
	
	/**
	 * 가계부 결제수단별/사용자별 사용금액 차트 데이터 정보 가져오기 - 건별 데이터(타입별 합계)
	 * 
	 * startDate : 기간 시작일
	 * endDate : 기간 종료일
	 * date : 당일 날짜
	 */
	public ArrayList<MultiItem> getChartPayData(String startDate, String endDate, String date, int categoryIndex, String inoutCode){
		
		// Same flow as getChartInoutData, but detail rows are grouped by data6/data7 and
		// deductions are keyed by data12.
		ArrayList<MultiItem> payList = new ArrayList<MultiItem>();
		
		String sql = "";
		SQLiteHelper sqLiteHelper;
		SQLiteDatabase db;
		Cursor cursor;
		
		try{
			
			sqLiteHelper = new SQLiteHelper(mContext);
			db = sqLiteHelper.getReadableDatabase();
	
			// 해당 카테고리 가져오기
			if(categoryIndex > 0) {
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					sql = "SELECT * FROM (SELECT data6, data7, SUM(data8) as 'data8' FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO' AND data2 = " + categoryIndex + " " + 
							"AND data16 >= ? AND data16 <= ?" + 
							" AND data18 = ? GROUP BY data6, data7)AS D ORDER BY data8 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
					
				// 당일 설정
				}else{
					
					sql = "SELECT * FROM (SELECT data6, data7, SUM(data8) as 'data8' FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO' AND data2 = " + categoryIndex + " " + 
							"AND data16 = ?" + 
							" AND data18 = ? GROUP BY data6, data7)AS D ORDER BY data8 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
					
			// 전체 설정
			}else{
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					sql = "SELECT * FROM (SELECT data6, data7, SUM(data8) as 'data8' FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO'" + 
							" AND data16 >= ? AND data16 <= ?" + 
							" AND data18 = ? GROUP BY data6, data7)AS D ORDER BY data8 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
				// 당일 설정
				}else{
					
					sql = "SELECT * FROM (SELECT data6, data7, SUM(data8) as 'data8' FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO'" + 
							" AND data16 = ?" + 
							" AND data18 = ? GROUP BY data6, data7)AS D ORDER BY data8 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
				
			}
			
			while(cursor.moveToNext()){
				
				MultiItem info = new MultiItem();
				
				info.data1 = cursor.getString(0);
				info.data2 = cursor.getString(1);
				info.data3 = new BigDecimal(cursor.getDouble(2)).toString(); // 합계
				
				payList.add(info);
					
			} // while
			
		}catch(Exception e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
			// A failure while reading detail rows returns the rows read so far, with no deductions
			// applied.
			return payList;
			
		}
		
		try{
			
			cursor.close();
			
			// 차감 금액 가져오기
			ArrayList<MultiItem> payList2 = new ArrayList<MultiItem>();
			
			// 해당 카테고리 가져오기
			if(categoryIndex > 0) {
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					// The empty NAME column matches the three-column layout read by the loop
					// below.
					sql = "SELECT * FROM (SELECT data12, '' AS 'NAME', SUM(data5) as 'data5' FROM TABLE_3" + 
							" WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'" + 
							" AND data9 = " + categoryIndex + " AND data8 >= ? AND data8 <= ?" + 
							" AND data10 = ? GROUP BY data12) AS D ORDER BY data5 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
					
					
				// 당일 설정
				}else{
					
					sql = "SELECT * FROM (SELECT data12, '' AS 'NAME', SUM(data5) as 'data5' FROM TABLE_3" + 
							" WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'" + 
							" AND data9 = " + categoryIndex + " AND data8 = ?" + 
							" AND data10 = ? GROUP BY data12) AS D ORDER BY data5 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
				
			// 전체 설정
			}else{
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					sql = "SELECT * FROM (SELECT data12, '' AS 'NAME', SUM(data5) as 'data5' FROM TABLE_3" + 
							" WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'" + 
							" AND data8 >= ? AND data8 <= ?" + 
							" AND data10 = ? GROUP BY data12) AS D ORDER BY data5 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
				// 당일 설정
				}else{
					
					sql = "SELECT * FROM (SELECT data12, '' AS 'NAME', SUM(data5) as 'data5' FROM TABLE_3" + 
							" WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'" + 
							" AND data8 = ?" + 
							" AND data10 = ? GROUP BY data12) AS D ORDER BY data5 DESC ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
				
			}
			
			
			while(cursor.moveToNext()){
				
				MultiItem info = new MultiItem();
				
				info.data1 = cursor.getString(0);
				info.data2 = cursor.getString(1);
				info.data3 = new BigDecimal(cursor.getDouble(2)).toString(); // 합계
				
				payList2.add(info);
				
			} // while
			
			// 차감 금액 뺀 금액으로 저장
			for(int i = 0 ; i < payList.size() ; i++){
				
				for(int j = 0 ; j < payList2.size() ; j++){
					
					if(CommonUtil.nvl(payList.get(i).data1).equals(CommonUtil.nvl(payList2.get(j).data1))){
						if(!CommonUtil.nvl(payList.get(i).data3).equals("")){
							
							double amt1 = 0.0;
							double amt2 = 0.0;
							
							amt1 = Double.parseDouble(payList.get(i).data3);
							
							if(!CommonUtil.nvl(payList2.get(j).data3).equals("")){
								
								amt2 = Double.parseDouble(payList2.get(j).data3);
								
								amt1 = amt1 - amt2;
								
								payList.get(i).data3 = new BigDecimal(amt1).toString();
								
							} // if
							
						} // if
						
					} // if
					
				} // for
				
			} // for
			
		}catch(Exception e){
			
			// 차감 금액 반영에 실패하면 그때까지의 목록을 그대로 반환
			
		}
		
		try{
			
			db.close();
			cursor.close();
			sqLiteHelper.close();
		
		}catch(Exception e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
		}
		
		return payList;
		
	} // getChartPayData()
	
	
	/**
	 * 가계부 수입/지출 차트 데이터 정보 가져오기 - 건별 데이터(타입별 합계) 카운트
	 * 
	 * startDate : 기간 시작일
	 * endDate : 기간 종료일
	 * date : 당일 날짜
	 */
	public int getChartInoutCount(String startDate, String endDate, String date, int categoryIndex, String inoutCode){
		
		// Counts detail rows (COUNT(idx)), not the grouped chart entries that getChartInoutData
		// returns, so it can be larger than that list's size.
		int cnt = 0;
		SQLiteHelper sqLiteHelper;
		SQLiteDatabase db;
		
		// db 에 저장된 값 가져오기
		try{
	
			String sql = "";
			sqLiteHelper = new SQLiteHelper(mContext);
			db = sqLiteHelper.getReadableDatabase();
			Cursor cursor;
	
			// 해당 카테고리 가져오기
			if(categoryIndex > 0) {
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					sql = "SELECT COUNT(idx) FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO' AND data2 = " + categoryIndex + 
							" AND data16 >= ? AND data16 <= ?" + 
							" AND data18 = ? ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
					
				// 당일 설정
				}else{
					
					sql = "SELECT COUNT(idx) FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO' AND data2 = " + categoryIndex + 
							" AND data16 = ?" + 
							" AND data18 = ? ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
					
			// 전체 설정
			}else{
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					sql = "SELECT COUNT(idx) FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO' " + 
							"AND data16 >= ? AND data16 <= ?" + 
							" AND data18 = ? ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
					
				// 당일 설정
				}else{
					
					sql = "SELECT COUNT(idx) FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO'" + 
							" AND data16 = ?" + 
							" AND data18 = ? ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
				
			}
			
			while(cursor.moveToNext()){
				
				cnt = cursor.getInt(0);
				
			}
			
			db.close();
			cursor.close();
			sqLiteHelper.close();
		
		}catch(Exception e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
		}
		
		return cnt;
		
	} // getChartInoutCount()
	
	
	/**
	 * 가계부 결제수단별/사용자별 차트 데이터 정보 가져오기 - 건별 데이터(타입별 합계) 카운트
	 * 
	 * startDate : 기간 시작일
	 * endDate : 기간 종료일
	 * date : 당일 날짜
	 */
	public int getChartPayCount(String startDate, String endDate, String date, int categoryIndex, String inoutCode){
		
		// Runs the same four queries as getChartInoutCount, so both methods return the same number
		// for the same arguments.
		int cnt = 0;
		SQLiteHelper sqLiteHelper;
		SQLiteDatabase db;
		
		// db 에 저장된 값 가져오기
		try{
	
			String sql = "";
			sqLiteHelper = new SQLiteHelper(mContext);
			db = sqLiteHelper.getReadableDatabase();
			Cursor cursor;
	
			// 해당 카테고리 가져오기
			if(categoryIndex > 0) {
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					sql = "SELECT COUNT(idx) FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO' AND data2 = " + categoryIndex + 
							" AND data16 >= ? AND data16 <= ?" + 
							" AND data18 = ? ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });

				// 당일 설정
				}else{
					
					sql = "SELECT COUNT(idx) FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO' AND data2 = " + categoryIndex + 
							" AND data16 = ?" + 
							" AND data18 = ? ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
					
			// 전체 설정
			}else{
				
				// 기간 설정
				if(!CommonUtil.nvl(startDate).equals("")){
					
					sql = "SELECT COUNT(idx) FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO'" + 
							" AND data16 >= ? AND data16 <= ?" + 
							" AND data18 = ? ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(startDate), String.valueOf(endDate), String.valueOf(inoutCode) });
					
				// 당일 설정
				}else{
					
					sql = "SELECT COUNT(idx) FROM TABLE_3" + 
							" WHERE data1= 'LEDGER_DETAIL_INFO'" + 
							" AND data16 = ?" + 
							" AND data18 = ? ";
					cursor = db.rawQuery(sql, new String[]{ String.valueOf(date), String.valueOf(inoutCode) });
					
				}
				
			}
			
			while(cursor.moveToNext()){
				
				cnt = cursor.getInt(0);
				
			}
			
			db.close();
			cursor.close();
			sqLiteHelper.close();
		
		}catch(Exception e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
		}
		
		return cnt;
		
	} // getChartPayCount()
	
	
	
	/**
	 * 가계부 수입/지출 분류 아이콘 수정
	 */
	public int ledgerInoutIconUpdate(String path, int categoryIndex){
		
		// Returns 1 when the update ran and -1 on SQLException; other exceptions are not caught
		// here.
		int res = 0;

		SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
		
		// db 에 저장
		try{

			// The update and the success flag live in one transaction; endTransaction commits only
			// if setTransactionSuccessful was reached, otherwise the change is rolled back.
			db.beginTransaction(); // begin transactioin

			// 가계부 수입/지출 분류 아이콘 수정
			String sql = "UPDATE TABLE_3 SET data7 = ? " +
						 "WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO'" + " AND idx = " + categoryIndex + " ";
			
			db.execSQL(sql, new Object[]{ String.valueOf(path) });
			db.setTransactionSuccessful(); // set Transaction Success

			// 성공
			res = 1;

		}catch(SQLException e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
			// 실패
			res = -1;
			
		}finally{
			
			if(db != null) {
				
                // endTransaction is only called when the database is still open and this thread
                // holds its lock from beginTransaction.
                if(db.isOpen() && db.isDbLockedByCurrentThread()){
                	
                    db.endTransaction();
                    
                }
                
            }
			
		}
		
		// close DB
		if(db != null){
			
			db.close();
			
		}
		
		sqLiteHelper.close();
		
		return res;
		
	} // ledgerInoutIconUpdate
	
	
	/**
	 * 예산 개수 가져오기
	 */
	public int budgetCount(int ledgerIdx){
		
		// Stays 0 when no budget matches or the query fails.
		int cnt = 0;
		SQLiteHelper sqLiteHelper;
		SQLiteDatabase db;
		
		// db 에 저장된 값 가져오기
		try{
	
			String sql = "";
			sqLiteHelper = new SQLiteHelper(mContext);
			db = sqLiteHelper.getReadableDatabase();
	
			// data3 is compared as quoted text, so ledgerIdx 3 matches data3 = '3'.
			sql = "SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledgerIdx + "' ";
			Cursor cursor = db.rawQuery(sql, null);
			
			while(cursor.moveToNext()){
				
				cnt = cursor.getInt(0);
				
			}
		
			db.close();
			cursor.close();
			sqLiteHelper.close();
		
		}catch(Exception e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
		}
		
		return cnt;
		
	} // budgetCount()
	
	
	/**
	 * 예산 마지막 idx 값 가져오기
	 */
	public int ledgerBudgetLastIdx(int ledgerIdx){
		
		// Highest budget idx within one ledger; 0 when that ledger has no budgets or the query
		// fails.
		int key = 0;
		SQLiteHelper sqLiteHelper;
		SQLiteDatabase db;
		
		// db 에 저장된 값 가져오기
		try{
	
			String sql = "";
			sqLiteHelper = new SQLiteHelper(mContext);
			db = sqLiteHelper.getReadableDatabase();
	
			sql = "SELECT idx FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledgerIdx + "' ORDER BY idx DESC LIMIT 1";
			Cursor cursor = db.rawQuery(sql, null);
			
			while(cursor.moveToNext()){
				
				key = cursor.getInt(0);
				
			}
		
			db.close();
			cursor.close();
			sqLiteHelper.close();
		
		}catch(Exception e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
		}
		
		return key;
		
	} // ledgerBudgetLastIdx()
	
	
	/**
	 * 예산 반복 설정 값(data10, data11, data12) 초기화
	 */
	public int setBudgetRepeatClear(String idxs){
		
		// Returns 1 on success and -1 on SQLException; updating zero rows still counts as success.
		int res = 0;

		SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
		SQLiteDatabase db = sqLiteHelper.getWritableDatabase();
		
		// db 에 저장
		try{

			db.beginTransaction(); // begin transactioin

			// 예산 반복 설정 초기화
			String sql = "UPDATE TABLE_3 SET " + 
						 "data10 = '', data11 = '', data12 = '' " + 
						 "WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = ?";
			
			// idxs is bound as one value and must equal data3 exactly; a list such as "1,2" would
			// match only a row whose data3 is that whole string.
			db.execSQL(sql, new Object[]{ String.valueOf(idxs) });
			db.setTransactionSuccessful(); // set Transaction Success

			// 성공
			res = 1;

		}catch(SQLException e){
			
			// 로그
			Log.d("myLog", "-->" + e.getMessage());
			
			// 실패
			res = -1;
			
		}finally{
			
			if(db != null) {
				
                // Ends the transaction only when it is still open on this thread; without the
                // success flag the clear is rolled back.
                if(db.isOpen() && db.isDbLockedByCurrentThread()){
                	
                    db.endTransaction();
                    
                }
                
            }
			
		}
		
		// close DB
		if(db != null){
			
			db.close();
			
		}
		
		sqLiteHelper.close();
		
		return res;
		
	} // setBudgetRepeatClear

    public String ledgerBudgetStartDate(int ledger_idx) {
        String date = "";
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Sorting data6 as text returns the earliest start date, provided dates are stored as
            // yyyy-MM-dd. Returns "" when the ledger has no budget.
            Cursor cursor = db.rawQuery("SELECT data6 FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledger_idx + "' ORDER BY data6 ASC LIMIT 1",null);
            while (cursor.moveToNext()) {
                date = cursor.getString(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return date;
    }

    public int budgetUseCount(int ledger_idx) {
        int cnt = 0;
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Counts only repeating budgets (data10 = 'Y') of the given ledger.
            Cursor cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledger_idx + "' AND data10 = 'Y' ",null);
            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    /**
     * Takes the most recently inserted budget by idx, not by date. Returns null when the ledger
     * has none.
     */
    public MultiItem getLastBudgetRepeatDate(int ledger_idx) {
        MultiItem item = null;
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT data6, data7 FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledger_idx + "' ORDER BY idx DESC LIMIT 1 ",null);
            while (cursor.moveToNext()) {
                item = new MultiItem();
                item.data1 = cursor.getString(0);
                item.data2 = cursor.getString(1);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    public int budgetCount_budgetIdx(int budget_idx) {
        int cnt = 0;
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Matches by primary idx, so the result works as an existence check for a budget row.
            Cursor cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND idx = " + budget_idx + " ",null);
            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    /**
     * Returns 0 when the run completes and -1 when the outer block fails. A budget that fails
     * inside the inner catch is skipped without changing the result.
     */
    public int setBudgerRepeatUpdate() { //가계부 리스트에서 업데이트.. 매월 처리 및 가장 최근날
        Calendar calendar_for_now = CommonUtil.getDateCal(CommonUtil.currentDate());
        // The current month as year plus month, the same shape as forDate, so the two can be
        // compared with equals.
        String for_currentDate = calendar_for_now.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((calendar_for_now.get(Calendar.MONTH) + 1));
        String currentDate = CommonUtil.currentDate();

        ArrayList<MultiItem> ledgerItems = new ArrayList<>();
        ArrayList<MultiItem> items = new ArrayList<>();

        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = null;

            cursor = db.rawQuery("SELECT idx FROM TABLE_3 WHERE data1 = 'LEDGER_CATEGORY' AND data2 = 'LEDGER_INFO' ",null);
            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = cursor.getInt(0);
                ledgerItems.add(item);
            }
            cursor.close();

            for(int i = 0; i < ledgerItems.size(); i++) {
                // Only the newest repeating budget (data10 = 'Y') of each ledger serves as the
                // template for new months.
                cursor = db.rawQuery("SELECT data3, data4, data5, data6, data7, data8, data9, data10, data11, data12 FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledgerItems.get(i).idx + "' AND data10 = 'Y' ORDER BY idx DESC LIMIT 1 ",null);
                while (cursor.moveToNext()) {
                    MultiItem item = new MultiItem();
                    item.data3 = cursor.getString(0);
                    item.data4 = cursor.getString(1);
                    item.data5 = cursor.getString(2);
                    item.data6 = cursor.getString(3);
                    item.data7 = cursor.getString(4);
                    item.data8 = cursor.getString(5);
                    item.data9 = cursor.getString(6);
                    item.data10 = cursor.getString(7);
                    item.data11 = cursor.getString(8);
                    item.data12 = cursor.getString(9);
                    items.add(item);
                }
            }
            cursor.close();
//------------------------------------여기서 부터 예산 tag별로 nested if 로 달력 for문 돌리자
            for(int i = 0; i < items.size(); i++) {
                String oldBudgetDate = CommonUtil.nvl(items.get(i).data6);
                String startDate = "";
                // Only a full yyyy-MM-dd start date (10 characters) is used; any other length
                // skips this budget entirely.
                if(oldBudgetDate.length() == 10) {
                    startDate = oldBudgetDate.substring(0, 7);
                }else {
                    continue;
                }

                try {
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDateformat = formatter.parse(startDate + "-01");
                    Date currentDate_dateType = formatter.parse(for_currentDate + "-01");

                    Calendar beginCalendar = Calendar.getInstance();
                    Calendar finishCalendar = Calendar.getInstance();
                    beginCalendar.setTime(startDateformat);
                    finishCalendar.setTime(currentDate_dateType);

                    // Both calendars are pinned to day 01, so this walks whole months from the
                    // budget's start month through the current month, inclusive. A start three
                    // months back visits four months.
                    while(beginCalendar.compareTo(finishCalendar) != 1){
                        String forDate = beginCalendar.get(Calendar.YEAR) + "-"+ CommonUtil.dateNotiFormat(beginCalendar.get(Calendar.MONTH) + 1);
                        // The month is advanced before any continue below, so skipping a month can
                        // never stall the loop.
                        beginCalendar.add(Calendar.MONTH, 1);
                        // The start month itself is skipped because the newest repeating row
                        // already covers it; only the following months get new rows.
                        if(!forDate.equals(startDate)) {
                            //시작 이전의 날짜들은 무조건 다 돌리면 되고
                            int setDate = 0;
                            if(!CommonUtil.nvl(items.get(i).data12).equals("")){
                                setDate = Integer.parseInt(items.get(i).data12);
                            }
                            // An empty or "0" repeat day means the budget does not repeat. A
                            // non-numeric value throws and the inner catch skips the whole budget.
                            if(setDate == 0){ continue; }
                            // In the current month, a repeat day that compares equal to today is
                            // not generated here.
                            if(forDate.equals(for_currentDate)) {
                                if(CommonUtil.dateCompare(forDate + "-" + CommonUtil.dateNotiFormat(items.get(i).data12), currentDate) == 0){                                    continue;
                                }
                            }

                            int filter_cnt = 0;
                            // A row with the same ledger and start date means this month was
                            // already generated. This keeps repeated runs from inserting
                            // duplicates.
                            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = ? AND data6 = ? ",
                                    new String[]{String.valueOf(items.get(i).data3), forDate + "-" +  CommonUtil.dateNotiFormat(items.get(i).data12)});
                            while (cursor.moveToNext()) {
                                filter_cnt = cursor.getInt(0);
                            }
                            cursor.close();
                            if(filter_cnt > 0) { continue; }

                            String newEndDate = "";
                            // Repeat day 1 ends the period on the month's last day. Any other day
                            // ends the period on the day before the repeat day (15 gives 14),
                            // passed through getNextMonthDate.
                            if(setDate == 1) {
                                newEndDate = forDate + "-"
                                        + CommonUtil.getMonthLastDay(forDate);
                            }else {
                                newEndDate = forDate + "-" + CommonUtil.dateNotiFormat(setDate-1);
                                newEndDate = CommonUtil.getNextMonthDate(newEndDate);
                            }

                            MultiItem newItems = new MultiItem();
                            newItems.data1 = "BUDGET";
                            newItems.data2 = "BUDGET_INFO";
                            newItems.data3 = items.get(i).data3;
                            newItems.data4 = items.get(i).data4;
                            newItems.data5 = items.get(i).data5;
                            newItems.data6 = forDate + "-" + CommonUtil.dateNotiFormat(items.get(i).data12);
                            newItems.data7 = newEndDate;
                            newItems.data8 = CommonUtil.dtCurrent();
                            newItems.data9 = CommonUtil.dtCurrent();
                            newItems.data10 = "Y";  // 반복 여부(항상 Y)
                            newItems.data11 = "MONTH"; // 반복 단위
                            newItems.data12 = items.get(i).data12; // 반복 날자
                            Log.d("myLog", "-repeat->" + newItems.data6 + "," + newItems.data7 );
                            // The leading null is passed for idx, followed by twenty values for
                            // data1 to data20. The column order must match TABLE_3.
                            db.execSQL("INSERT INTO TABLE_3 VALUES (null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                    new Object[]{
                                            String.valueOf(newItems.data1), String.valueOf(newItems.data2), String.valueOf(newItems.data3),
                                            String.valueOf(newItems.data4), String.valueOf(newItems.data5), String.valueOf(newItems.data6), String.valueOf(newItems.data7),
                                            String.valueOf(newItems.data8), String.valueOf(newItems.data9), String.valueOf(newItems.data10), String.valueOf(newItems.data11),
                                            String.valueOf(newItems.data12), String.valueOf(newItems.data13), String.valueOf(newItems.data14), String.valueOf(newItems.data15),
                                            String.valueOf(newItems.data16), String.valueOf(newItems.data17), String.valueOf(newItems.data18), String.valueOf(newItems.data19),
                                            String.valueOf(newItems.data20)});
                        }
                    }
                }catch(Exception e) { // 처리 중 오류가 난 예산은 건너뜀
                }
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
            return -1;
        }
        return 0;
    }

    public ArrayList<MultiItem> getBudgetList(int ledger_idx) {
        ArrayList<MultiItem> items = new ArrayList<>();
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Newest budgets first, ordered by idx.
            Cursor cursor = db.rawQuery("SELECT idx, data4, data5, data6, data7, data10, data11, data12 FROM TABLE_3 WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '" + ledger_idx + "' ORDER BY idx DESC ",null);
            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data4 = cursor.getString(1);
                item.data5 = cursor.getString(2);
                item.data6 = cursor.getString(3);
                item.data7 = cursor.getString(4);
                item.data10 = cursor.getString(5);
                item.data11 = cursor.getString(6);
                item.data12 = cursor.getString(7);
                items.add(item);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return items;
    }

    /**
     * A ledger_idx of 0 or less totals every ledger; a positive value limits income and expense to
     * that ledger.
     */
    public ArrayList<ArrayList<MultiItem>> getInoutTotal(ArrayList<MultiItem> budget_month_list_array, int ledger_idx) {
        ArrayList<ArrayList<MultiItem>> items = new ArrayList<>();
        ArrayList<MultiItem> tempItem = new ArrayList<>();
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = null;

            for(int i = 0; i < budget_month_list_array.size(); i++) {
                //입금
                tempItem = new ArrayList<>();
                if(ledger_idx > 0) {
                    // Income is grouped by the first seven characters of data16 and by tag data18.
                    // The range bounds come from data1 and data2 of each element and are compared
                    // as text, inclusive.
                    cursor = db.rawQuery("SELECT data16, SUM(data8), data18 FROM(SELECT substr(data16,1,7) AS data16 , data8 AS data8, data18 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = '" + ledger_idx + "' AND data16 >= ? AND data16 <= ? )AS A GROUP BY data16, data18  ",
                            new String[]{String.valueOf(budget_month_list_array.get(i).data1), String.valueOf(budget_month_list_array.get(i).data2)});
                }else {
                    cursor = db.rawQuery("SELECT data16, SUM(data8), data18 FROM(SELECT substr(data16,1,7) AS data16 , data8 AS data8, data18 FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 >= ? AND data16 <= ? )AS A GROUP BY data16, data18  ",
                            new String[]{String.valueOf(budget_month_list_array.get(i).data1), String.valueOf(budget_month_list_array.get(i).data2)});
                }

                while (cursor.moveToNext()) {
                    MultiItem item = new MultiItem();
                    item.data1 = cursor.getString(0);
                    // new BigDecimal(double) keeps the exact binary value. A sum of 0.1 prints as
                    // 0.1000000000000000055511151231257827021181583404541015625, not 0.1.
                    BigDecimal bd = new BigDecimal(cursor.getDouble(1));
                    item.data2 = bd.toString();
                    item.data3 = cursor.getString(2);
                    tempItem.add(item);
                }
                cursor.close();


                //출금
                ArrayList<MultiItem> tempItem2 = new ArrayList<>();
                try {
                    if(ledger_idx > 0) {
                        cursor = db.rawQuery("SELECT data8, SUM(data5), data10 FROM(SELECT substr(data8,1,7) AS data8 , data5 AS data5, data10 FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '"+ ledger_idx +"' AND data8 >= ? AND data8 <= ? )AS A GROUP BY data8, data10  ",
                                new String[]{String.valueOf(budget_month_list_array.get(i).data1), String.valueOf(budget_month_list_array.get(i).data2)});
                    }else {
                        cursor = db.rawQuery("SELECT data8, SUM(data5), data10 FROM(SELECT substr(data8,1,7) AS data8 , data5 AS data5, data10 FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data8 >= ? AND data8 <= ? )AS A GROUP BY data8, data10  ",
                                new String[]{String.valueOf(budget_month_list_array.get(i).data1), String.valueOf(budget_month_list_array.get(i).data2)});
                    }
                    while (cursor.moveToNext()) {
                        MultiItem item = new MultiItem();
                        item.data1 = cursor.getString(0);
                        BigDecimal bd = new BigDecimal(cursor.getDouble(1));
                        item.data2 = bd.toString();
                        item.data3 = cursor.getString(2);
                        tempItem2.add(item);
                    }

                    //같은 항목끼리 입금 합계에서 출금 합계를 뺌
                    for(int i1 = 0; i1 < tempItem.size(); i1++) {
                        for(int i2 = 0; i2 < tempItem2.size(); i2++) {
                            String tag_code_in = CommonUtil.nvl(tempItem.get(i1).data3);
                            String tag_code_out = CommonUtil.nvl(tempItem2.get(i2).data3);
                            if(tag_code_in.equals(tag_code_out)) {
                                String beforevalue = CommonUtil.nvl(tempItem.get(i1).data2);
                                if(!beforevalue.equals("")) {
                                    double returnData = 0.0, inData = 0.0, outData = 0.0;
                                    inData = Double.parseDouble(tempItem.get(i1).data2);

                                    if(!CommonUtil.nvl(tempItem2.get(i2).data2).equals("")) {
                                        outData = Double.parseDouble(tempItem2.get(i2).data2);
                                        returnData = inData - outData;
                                        BigDecimal bd = new BigDecimal(returnData);
                                        tempItem.get(i1).data2 = bd.toString();
                                        // Stops after the first match, so a second expense row
                                        // with the same tag is ignored.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // 출금 집계에 실패하면 입금 합계만 담음
                }
                cursor.close();

                // One list per requested range, in the same order as the input. A range with no
                // income yields an empty list.
                items.add(tempItem);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return items;
    }

    public MultiItem getPayNoneInfo(){
        MultiItem items = null;
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Returns null when no row has data6 = 'NONE'. If several match, the last one read is
            // returned.
            Cursor cursor = db.rawQuery("SELECT idx, data3 FROM TABLE_3 WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' AND data6 = 'NONE' ",null);
            while (cursor.moveToNext()) {
                items = new MultiItem();
                items.idx = cursor.getInt(0);
                items.data3 = cursor.getString(1);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return items;
    }

    public String getStandardDay(){
        String day = "";
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT data5 FROM TABLE_3 WHERE data1 = 'LEDGER_SETTING' AND data2 = 'LEDGER_SETTING_INFO' ",null);
            while (cursor.moveToNext()) {
                day = cursor.getString(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        // With no setting row, or an empty value, the standard day falls back to "1". If several
        // setting rows exist, the last one read wins.
        if(CommonUtil.nvl(day).equals("")) {
            day = "1";
        }
        return day;
    }

    /**
     * Returns 1 even when no alarm matched sch_idx; -1 only when the delete throws.
     */
    public int alarmItemDelete(int sch_idx) {
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            String query = "DELETE FROM ALARM_T WHERE sch_idx = " + sch_idx;
            db.execSQL(query);
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
            return -1;
        }
        return 1;
    }

    public ArrayList<AlarmItem> getAlarmItem(int sch_idx){
        ArrayList<AlarmItem> items = new ArrayList<>();
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // All alarms of one schedule; an empty list when there are none or the query fails.
            Cursor cursor = db.rawQuery("SELECT idx, sch_idx, sch_group_idx, alarm_flag, alarm_date, alarm_time, reg_date FROM ALARM_T WHERE sch_idx = " + sch_idx,null);
            while (cursor.moveToNext()) {
                AlarmItem item = new AlarmItem();
                item.idx = cursor.getInt(0);
                item.schIdx = cursor.getInt(1);
                item.schGroupIdx = cursor.getInt(2);
                item.alarmFlag = cursor.getString(3);
                item.alarmDate = cursor.getString(4);
                item.alarmTime = cursor.getString(5);
                item.regDate = cursor.getString(6);
                items.add(item);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return items;
    }

    public int getTable4Count() {
        int cnt = 0;
        try {
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Counts every row of TABLE_3, whatever its data1 type.
            Cursor cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3 ",null);
            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    // 태그 하위 데이터 모두 업데이트(폰트 포함)
    public int setAllSubTagColor(int p_tag_idx, String color_code, String text_color_code) {
        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int flag = 1;
        try {
            db.beginTransaction();
            String query = "UPDATE TAG_T " +
                    "SET color = ?, text_color = ? " +
                    "WHERE p_tag = " + p_tag_idx ;
            db.execSQL(query, new Object[]{color_code, text_color_code});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            flag = -1;
        } finally {
            // Ending the transaction without setTransactionSuccessful rolls the update back. The
            // lock check keeps endTransaction from being called on a database that is closed or
            // not in this thread's transaction.
            if(db != null && db.isOpen() && db.isDbLockedByCurrentThread())
                db.endTransaction();
        }

        if(db != null) {
            db.close();
        }
        dbHelper.close();
        return flag;
    }
		
	
	public int getSubTagMaxOrder(int tagParentIdx) {
		int max = 0;
		try {
			SQLiteHelper myDb = new SQLiteHelper(mContext);
			SQLiteDatabase db = myDb.getReadableDatabase();
			Cursor cr = null;
			
			
			// The CAST makes ORDER BY use the integer alias, so text values sort numerically.
			// Without it '9' would outrank '10'. Example: stored '2' and '10' give 10, so 11 is
			// returned. With no matching rows, or on any error, the result stays 0.
			cr = db.rawQuery("SELECT CAST(data1 as INTEGER) AS 'data1' FROM TAG_T WHERE p_tag = "+tagParentIdx+" ORDER BY data1 DESC LIMIT 1",null);
					
			while(cr.moveToNext()) {
				int posIdx = 0;
				max = cr.getInt(posIdx)+1;
			}
			
			
			db.close();
			cr.close();
			myDb.close();
		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return max;
	}
	
	
	public int getMainTagMaxOrder() {
		int max = 0;
		try {
			SQLiteHelper myDb = new SQLiteHelper(mContext);
			SQLiteDatabase db = myDb.getReadableDatabase();
			Cursor cr = null;
			
			
			// Scans every TAG_T row whatever its p_tag or level, and returns the highest data1
			// plus one, or 0 when the table is empty.
			cr = db.rawQuery("SELECT CAST(data1 as INTEGER) AS 'data1' FROM TAG_T ORDER BY data1 DESC LIMIT 1",null);
					
			while(cr.moveToNext()) {
				int posIdx = 0;
				max = cr.getInt(posIdx)+1;
			}
			
			
			db.close();
			cr.close();
			myDb.close();
		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return max;
	}
	
	public int setMainTagChange(int p_tag, int tagIdx, int max_num) {
		SQLiteHelper myDb = new SQLiteHelper(mContext);
		SQLiteDatabase db = myDb.getWritableDatabase();
		int result = 1;
		
		try {
			db.beginTransaction();
			
			// data1 is written as quoted text. The max-order queries cast it back to an integer to
			// sort it.
			db.execSQL("UPDATE TAG_T SET p_tag = "+p_tag+", data1 = '"+max_num+"' WHERE idx = "+tagIdx);
			
        	db.setTransactionSuccessful();
        	
		} catch (SQLException e) {
            // Returns 1 on success and -1 only for an SQLException.
            result = -1;
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
        	// endTransaction runs only while this thread still holds the transaction. It commits
        	// only if setTransactionSuccessful was reached, otherwise the update is rolled back.
        	if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
	            db.endTransaction();
        	}
        }
        if(db != null) {
            db.close();
        }
        myDb.close();
		
		return result;
	}
	
	public int moveToMainTag(int tagIdx, int max_num) {
		SQLiteHelper myDb = new SQLiteHelper(mContext);
		SQLiteDatabase db = myDb.getWritableDatabase();
		int result = 1;
		
		try {
			db.beginTransaction();
			
			// level 1 with p_tag 0 marks a top-level tag, and max_num places it last among them.
			db.execSQL("UPDATE TAG_T SET level = 1, p_tag = 0, data1 = '"+max_num+"' WHERE idx = "+tagIdx);
			
        	db.setTransactionSuccessful();
        	
		} catch (SQLException e) {
            result = -1;
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
        	if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
	            db.endTransaction();
        	}
        }
        if(db != null) {
            db.close();
        }
        myDb.close();
		
		return result;
	}
	
	public int moveToSubTag(int tagIdx, int p_tag, int max_num) {
		SQLiteHelper myDb = new SQLiteHelper(mContext);
		SQLiteDatabase db = myDb.getWritableDatabase();
		int result = 1;
		
		try {
			db.beginTransaction();
			
			// level 2 with a parent p_tag marks a sub tag.
			db.execSQL("UPDATE TAG_T SET level = 2, p_tag = "+p_tag+", data1 = '"+max_num+"' WHERE idx = "+tagIdx);
			
        	db.setTransactionSuccessful();
        	
		} catch (SQLException e) {
            result = -1;
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
        	if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
	            db.endTransaction();
        	}
        }
        if(db != null) {
            db.close();
        }
        myDb.close();
		
		return result;
	}
	
	public ArrayList<ArrayList<MultiItem>> getPayInoutTotal(ArrayList<MultiItem> dateList, int tag_idx, String gubun) {
		ArrayList<ArrayList<MultiItem>> payInoutTotalList = new ArrayList<ArrayList<MultiItem>>();
		
		try {
			SQLiteHelper myDb = new SQLiteHelper(mContext);
			SQLiteDatabase db = myDb.getReadableDatabase();
			Cursor cr = null;
			
			// Builds one inner list per dateList entry, in the same order, so callers can index
			// results by position.
			for (int i=0 ; i<dateList.size() ; i++) {
				ArrayList<MultiItem> eachPayInoutList = new ArrayList<MultiItem>(); 
				// 구분, 시작일, 종료일 (null 값은 기존처럼 문자열 'null'로 비교)
				String[] args = {String.valueOf(gubun), String.valueOf(dateList.get(i).data1), String.valueOf(dateList.get(i).data2)};
					
				if( tag_idx > 0 ) {
					// A positive tag_idx adds a filter on data2, compared as a quoted string.
					// Otherwise every tag's entries are summed.
					cr = db.rawQuery("SELECT data16, SUM(data8), data18 FROM("
							+"SELECT substr(data16,1,7) AS data16 , data8 AS data8, data18 FROM TABLE_3 "
							+"WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = '"+tag_idx+"' AND data6 = ? "
							+"AND data16 >= ? AND data16 <= ? "
							+") "
							+"AS A GROUP BY data16, data18  ",args);
				}else {
					cr = db.rawQuery("SELECT data16, SUM(data8), data18 FROM("
							+"SELECT substr(data16,1,7) AS data16 , data8 AS data8, data18 FROM TABLE_3 "
							+"WHERE data1 = 'LEDGER_DETAIL_INFO' AND data6 = ? "
							+"AND data16 >= ? AND data16 <= ? "
							+") "
							+"AS A GROUP BY data16, data18  ",args);
				}
						    
				while(cr.moveToNext()) {
					MultiItem resData = new MultiItem();
					int posIdx = 0;
					resData.data1 = cr.getString(posIdx++); // 날짜
					// new BigDecimal(double) keeps the exact binary value. Whole sums print
					// plainly, e.g. 38000.0 becomes "38000", but fractions can print long.
					resData.data2 = new BigDecimal(cr.getDouble(posIdx++)).toString(); // 금액
					resData.data3 = cr.getString(posIdx++); // 구분
					
					eachPayInoutList.add(resData);
				}
				
				cr.close();
				
				try {
					ArrayList<MultiItem> deductList = new ArrayList<MultiItem>(); 
					if( tag_idx > 0 ) {
						cr = db.rawQuery("SELECT data8, SUM(data5), data10 FROM("
								+"SELECT substr(data8,1,7) AS data8 , data5 AS data5, data10 FROM TABLE_3 "
								+"WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '"+tag_idx+"' AND data12 = ? "
								+"AND data8 >= ? AND data8 <= ? "
								+") "
								+"AS A GROUP BY data8, data10  ",args);
					}else {
						cr = db.rawQuery("SELECT data8, SUM(data5), data10 FROM("
								+"SELECT substr(data8,1,7) AS data8 , data5 AS data5, data10 FROM TABLE_3 "
								+"WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data12 = ? "
								+"AND data8 >= ? AND data8 <= ? "
								+") "
								+"AS A GROUP BY data8, data10  ",args);
					}	    
					while(cr.moveToNext()) {
						MultiItem resData = new MultiItem();
						int posIdx = 0;
						resData.data1 = cr.getString(posIdx++); // 날짜
						resData.data2 = new BigDecimal(cr.getDouble(posIdx++)).toString(); // 금액
						resData.data3 = cr.getString(posIdx++); // 구분
						
						deductList.add(resData);
					}
				
					// 같은 구분의 공제 금액을 합계에서 뺌
					for(int j=0 ; j<eachPayInoutList.size() ; j++) {
						for(int k=0 ; k<deductList.size() ; k++) {
							// Matching uses data3 alone, not the month in data1. Each total row
							// takes only the first deduction row with the same data3, then stops
							// the inner loop. Example: 50000 minus 12000 gives "38000".
							if( CommonUtil.nvl(eachPayInoutList.get(j).data3).equals(CommonUtil.nvl(deductList.get(k).data3)) ){
								if( !CommonUtil.nvl(eachPayInoutList.get(j).data2).equals("") ) {
										
									double result = Double.parseDouble(eachPayInoutList.get(j).data2);
									if( !CommonUtil.nvl(deductList.get(k).data2).equals("") ) {
										result = result - Double.parseDouble(deductList.get(k).data2);
										eachPayInoutList.get(j).data2 = new BigDecimal(result).toString();
										
										break;
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// 공제 내역 오류 시 공제 전 합계를 그대로 사용
				}
				
				cr.close();
				
				payInoutTotalList.add(eachPayInoutList);
			}
			
			db.close();
			cr.close();
			myDb.close();
		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return payInoutTotalList;
	}
	
	public ArrayList<MultiItem> getLedgerPayTotalList(String start_date, String end_date, String today, String endDay) {
		ArrayList<MultiItem> resData = new ArrayList<MultiItem>();
		
		try {
			SQLiteHelper myDb = new SQLiteHelper(mContext);
			SQLiteDatabase db = myDb.getReadableDatabase();
			Cursor cr = null;
			
			String orderBy = "ORDER BY order_num ASC";
			
			// order_num is the numeric form of data4 and is used only for sorting, so the 21st
			// column is never read.
			cr = db.rawQuery("SELECT idx, data1, data2, data3, data4, "
			+"data5, data6, data7, data8, data9, "
			+"data10, data11, data12, data13, data14, "
			+"data15, data16, data17, data18, data19, "
			+"data20, CAST(data4 as INTEGER) AS 'order_num' FROM TABLE_3 "
			+"WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' "
			+orderBy,null);
					
			while(cr.moveToNext()) {
				MultiItem data = new MultiItem();
				int posIdx = 0;
				
				data.idx = cr.getInt(posIdx++);
				data.data1 = cr.getString(posIdx++);
				data.data2 = cr.getString(posIdx++);
				data.data3 = cr.getString(posIdx++);
				data.data4 = cr.getString(posIdx++);
				data.data5 = cr.getString(posIdx++);
				data.data6 = cr.getString(posIdx++);
				data.data7 = cr.getString(posIdx++);
				data.data8 = cr.getString(posIdx++);
				data.data9 = cr.getString(posIdx++);
				data.data10 = cr.getString(posIdx++);
				data.data11 = cr.getString(posIdx++);
				data.data12 = cr.getString(posIdx++);
				data.data13 = cr.getString(posIdx++);
				data.data14 = cr.getString(posIdx++);
				data.data15 = cr.getString(posIdx++);
				data.data16 = cr.getString(posIdx++);
				data.data17 = cr.getString(posIdx++);
				data.data18 = cr.getString(posIdx++);
				data.data19 = cr.getString(posIdx++);
				data.data20 = cr.getString(posIdx++);
				resData.add(data);
			}
			
			cr.close();
			
			// 시작일, 종료일 (null 값은 기존처럼 문자열 'null'로 비교)
			String[] dateArgs = {String.valueOf(start_date), String.valueOf(end_date)};
			
			for (int i=0 ; i<resData.size() ; i++) {
				ArrayList<MultiItem> eachPayInoutList = new ArrayList<MultiItem>(); 
								
				// Totals are grouped by the first seven characters of data16 and by data18. The
				// date bounds compare as strings, so both must use the same text format as data16.
				cr = db.rawQuery("SELECT data16, SUM(data8), data18 FROM("
						+"SELECT substr(data16,1,7) AS data16 , data8 AS data8, data18 FROM TABLE_3 "
						+"WHERE data1 = 'LEDGER_DETAIL_INFO' AND data6 = '"+resData.get(i).idx+"' "
						+"AND data16 >= ? AND data16 <= ? "
						+") "
						+"AS A GROUP BY data16, data18  ",dateArgs);
						    
				while(cr.moveToNext()) {
					MultiItem eachPay = new MultiItem();
					int posIdx = 0;
					eachPay.data1 = cr.getString(posIdx++); // 날짜
					eachPay.data2 = new BigDecimal(cr.getDouble(posIdx++)).toString(); // 금액
					eachPay.data3 = cr.getString(posIdx++); // 구분
					
					eachPayInoutList.add(eachPay);
				}
				
				// If an exception stops the loop part-way, rows already reduced stay reduced and
				// the rest keep their gross totals.
				try {
					cr.close();
					
					ArrayList<MultiItem> deductList = new ArrayList<MultiItem>(); 
					
					cr = db.rawQuery("SELECT data8, SUM(data5), data10 FROM("
							+"SELECT substr(data8,1,7) AS data8 , data5 AS data5, data10 FROM TABLE_3 "
							+"WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data12 = '"+resData.get(i).idx+"' "
							+"AND data8 >= ? AND data8 <= ? "
							+") "
							+"AS A GROUP BY data8, data10  ",dateArgs);
					
					while(cr.moveToNext()) {
						MultiItem deductPay = new MultiItem();
						int posIdx = 0;
						deductPay.data1 = cr.getString(posIdx++); // 날짜
						deductPay.data2 = new BigDecimal(cr.getDouble(posIdx++)).toString(); // 금액
						deductPay.data3 = cr.getString(posIdx++); // 구분
						
						deductList.add(deductPay);
					}
					
					// 같은 구분의 공제 금액을 합계에서 뺌
					for(int j=0 ; j<eachPayInoutList.size() ; j++) {
						for(int k=0 ; k<deductList.size() ; k++) {
							// Matching uses data3 alone, not the month in data1. Each total row
							// subtracts only the first deduction row with the same data3, then
							// stops the inner loop.
							if( CommonUtil.nvl(eachPayInoutList.get(j).data3).equals(CommonUtil.nvl(deductList.get(k).data3)) ){
								if( !CommonUtil.nvl(eachPayInoutList.get(j).data2).equals("") ) {
									
									double result = Double.parseDouble(eachPayInoutList.get(j).data2);
									if( !CommonUtil.nvl(deductList.get(k).data2).equals("") ) {
										result = result - Double.parseDouble(deductList.get(k).data2);
										eachPayInoutList.get(j).data2 = new BigDecimal(result).toString();
										
										break;
									}
								}
							}
						}
					}
				} catch (Exception e) {
					// 공제 내역 오류 시 공제 전 합계를 그대로 사용
				}
				
				cr.close();
				
				// 입금합, 출금합 계산
				double in_result = 0.0;
				double out_result = 0.0;
				double in_through_result = 0.0;
				double out_through_result = 0.0;
				
				for(int l=0 ; l<eachPayInoutList.size() ; l++) {
					if( CommonUtil.nvl(eachPayInoutList.get(l).data3).equals("IN") ) {
						if( !CommonUtil.nvl(eachPayInoutList.get(l).data2).equals("") ) {
							in_result = in_result + Double.parseDouble(eachPayInoutList.get(l).data2);
						}
					}else if( CommonUtil.nvl(eachPayInoutList.get(l).data3).equals("OUT") ) {
						if( !CommonUtil.nvl(eachPayInoutList.get(l).data2).equals("") ) {
							out_result = out_result + Double.parseDouble(eachPayInoutList.get(l).data2);
						}
					}else if( CommonUtil.nvl(eachPayInoutList.get(l).data3).equals("TRANSFER_IN") ) {
						if( !CommonUtil.nvl(eachPayInoutList.get(l).data2).equals("") ) {
							in_through_result = in_through_result + Double.parseDouble(eachPayInoutList.get(l).data2);
						}
					}else if( CommonUtil.nvl(eachPayInoutList.get(l).data3).equals("TRANSFER_OUT") ) {
						if( !CommonUtil.nvl(eachPayInoutList.get(l).data2).equals("") ) {
							out_through_result = out_through_result + Double.parseDouble(eachPayInoutList.get(l).data2);
						}
					}
				}
				
				// IN and TRANSFER_IN both go into data19, and OUT and TRANSFER_OUT into data20.
				// Any other data3 value is ignored. Example: IN 30000 plus TRANSFER_IN 5000 gives
				// "35000".
				String in_string = new BigDecimal(in_result+in_through_result).toString();
				String out_string = new BigDecimal(out_result+out_through_result).toString();
				
				// This overwrites the data19 and data20 values loaded from the row. data18 is
				// overwritten just below.
				resData.get(i).data19 = CommonUtil.nvl(in_string); // 수입
				resData.get(i).data20 = CommonUtil.nvl(out_string); // 지출 
				// Both sides go through nvl before comparing. A single label is used when the
				// range is one day, otherwise "today~endDay".
				if( CommonUtil.nvl(today).equals(CommonUtil.nvl(endDay)) ) {
					resData.get(i).data18 = today;
				}else {
					resData.get(i).data18 = today+"~"+endDay;
				}
			}
			
			db.close();
			cr.close();
			myDb.close();
		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return resData;
	}
	
	public int orderInfoSave(String orderId, String purchaseToken) {
		SQLiteHelper myDb = new SQLiteHelper(mContext);
		SQLiteDatabase db = null;
		// Returns 0 for both "inserted" and "already stored", and -1 when either step throws.
		int result = 0;
		int count = 0;
		
		try {
			db = myDb.getReadableDatabase();
	    	Cursor cr = null;
	    	
	    	String where = "AND data4 = ? ";
			
			cr = db.rawQuery("SELECT COUNT(idx) FROM TABLE_2 " 
					+" WHERE data1 = 'PAYMENT_INFO' AND data2 = 'INAPP_INFO' AND data3 = 'ORDER_INFO' "+where,new String[] {String.valueOf(orderId)});
			
			while(cr.moveToNext()) {
				count = cr.getInt(0);
			}
				 
	    	if(db != null) {
	    		db.close();
	    		cr.close();
        	}
		} catch (Exception e) {
			result = -1;
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		// The insert runs only when no ORDER_INFO row with this orderId exists, so repeated calls
		// with the same order are no-ops. If the count query failed, count is still 0 and the
		// insert is attempted anyway, yet the method returns -1.
		if( count == 0 ) {
			MultiItem data = new MultiItem();
			data.data1 = "PAYMENT_INFO";
			data.data2 = "INAPP_INFO";
			data.data3 = "ORDER_INFO";
			data.data4 = orderId;
			data.data5 = purchaseToken;
			
			// The read handle was closed above, so a fresh writable handle is opened from the same
			// helper.
			db = myDb.getWritableDatabase();
			
			try {
				db.beginTransaction();
				// 비어 있는 항목도 문자열 'null'로 저장
				db.execSQL("INSERT INTO TABLE_2 "
						+"VALUES (null,?,?,?,?,?,?,?,?,?,"
						+"?,?,?,?,?,?,?,?,?,"
						+"?,?);",
						new Object[] {String.valueOf(data.data1), String.valueOf(data.data2), String.valueOf(data.data3), String.valueOf(data.data4), String.valueOf(data.data5),
								String.valueOf(data.data6), String.valueOf(data.data7), String.valueOf(data.data8), String.valueOf(data.data9), String.valueOf(data.data10),
								String.valueOf(data.data11), String.valueOf(data.data12), String.valueOf(data.data13), String.valueOf(data.data14), String.valueOf(data.data15),
								String.valueOf(data.data16), String.valueOf(data.data17), String.valueOf(data.data18), String.valueOf(data.data19), String.valueOf(data.data20)}); 
				
	        	db.setTransactionSuccessful();
	        	
			} catch (SQLException e) {
	            result = -1;
	            Log.d("myLog", "-->" + e.getMessage());
	        } finally {
	        	if(db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
		            db.endTransaction();
	        	}
	        }
	        if(db != null) {
	            db.close();
	        }
		}
		myDb.close();
		
		return result;
	}
	
	public ArrayList<MultiItem> getPaymentOrderInfo() {
		ArrayList<MultiItem> data = new ArrayList<MultiItem>();
		try {
			SQLiteHelper myDb = new SQLiteHelper(mContext);
			SQLiteDatabase db = myDb.getReadableDatabase();
			Cursor cr = null;
			
			cr = db.rawQuery("SELECT data4, data5 FROM TABLE_2 WHERE data1 = 'PAYMENT_INFO' AND data2 = 'INAPP_INFO' AND data3 = 'ORDER_INFO' ",null);
					
			while(cr.moveToNext()) {
				MultiItem item = new MultiItem();
				int posIdx = 0;
				// Only data4 and data5 are filled in. The other fields of each item are left
				// unset.
				item.data4 = cr.getString(posIdx++);
				item.data5 = cr.getString(posIdx++);
				data.add(item);
			}
							
			db.close();
			cr.close();
			myDb.close();
		}catch (Exception e){
			Log.d("myLog", "-->" + e.getMessage());
		}
		return data;
	}

    /**
     * Returns the ledger detail rows that match the filters, each with its icon name, photos and
     * net amount after deductions. On any exception the items collected so far are returned, which
     * may be an empty or partly filled list.
     */
    public ArrayList<MultiItemExtend> getLedgerDetailList_Filter(String sDate, String eDate, int dataType, boolean dateSearch, String In_Out, String typeIdx, int year, int selectAnnual, String sortDirection, String searchWord){
        ArrayList<MultiItemExtend> db_Item = new ArrayList<MultiItemExtend>();

        try {
            SQLiteHelper sdb = new SQLiteHelper(mContext);
            SQLiteDatabase db = sdb.getReadableDatabase(); //읽기/쓰기
            ArrayList<MultiItem>INCateg = new ArrayList<>();
            ArrayList<MultiItem>PayCateg = new ArrayList<>();

            // Income category names, keyed by idx, are loaded once so each ledger row can look up
            // its icon name without another query.
            Cursor cursor = db.rawQuery("SELECT idx, data7 FROM TABLE_3 WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' ", null);
            while(cursor.moveToNext()){
                MultiItem mi = new MultiItem();

                mi.idx = cursor.getInt(0);
                mi.data7 = cursor.getString(1);

                INCateg.add(mi);
            }
            cursor.close();

            //지출분류명
            cursor = db.rawQuery("SELECT idx, data7 FROM TABLE_3 WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' ", null);
            while(cursor.moveToNext()){
                MultiItem mi = new MultiItem();

                mi.idx = cursor.getInt(0);
                mi.data7 = cursor.getString(1);

                PayCateg.add(mi);
            }
            cursor.close();
            String sorting_clause = "";
            // data16 is compared as text, so dates sort correctly only if they share one
            // fixed-width format. order_num casts data17 to an integer so that ties sort 9 before
            // 10.
            if(CommonUtil.nvl(sortDirection).equals("ASC"))
                sorting_clause = " ORDER BY data16 ASC, order_num ASC ";
            else
                sorting_clause = " ORDER BY data16 DESC, order_num ASC ";

            String words_clause = "";
            // LIKE in SQLite ignores ASCII case. A % or _ typed in the search word acts as a
            // wildcard.
            if(!CommonUtil.nvl(searchWord).equals(""))
                words_clause = " AND data9 LIKE '%' || ? || '%' ";

            // The order of these arguments must match the placeholders in every query below: the
            // category id first, then the start and end dates only when dateSearch is true, then
            // the search word only when it is non-empty. Without dateSearch the year is written
            // into the SQL text instead of being bound, so adding a bound value here would shift
            // every placeholder that follows it.
            ArrayList<String> selectionArgs = new ArrayList<>();
            selectionArgs.add(String.valueOf(typeIdx));
            if(dateSearch) {
                selectionArgs.add(String.valueOf(sDate));
                selectionArgs.add(String.valueOf(eDate));
            }
            if(!CommonUtil.nvl(searchWord).equals(""))
                selectionArgs.add(searchWord);
            String[] args = selectionArgs.toArray(new String[0]);

            // Without dateSearch, only rows whose data16 begins with the four-digit year are
            // returned. With dateSearch, sDate and eDate are inclusive text bounds.
            if(dateSearch==false) {     // 기간 전체
                // A dataType of 0 leaves data2 unfiltered. Any other value must equal data2.
                if (dataType == 0) {    // 수입,지출 전체
                    if (CommonUtil.nvl(In_Out).equals("INOUT")) // 수입,지출 한쪽(단일카테고리)
                        cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data4 = ?"
                                + " AND substr(data16,1,4) = '" + year + "' " + words_clause + " " + sorting_clause, args);
                    else if (CommonUtil.nvl(In_Out).equals("PAY")) // 한쪽(단일카테고리) PAY
                        cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data6 = ?"
                                + " AND substr(data16,1,4) = '" + year + "' " + words_clause + " " + sorting_clause, args);
                }
                else{ // 전체카테고리 수입,지출 분리
                    if (CommonUtil.nvl(In_Out).equals("INOUT")) // 수입
                        cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = " + dataType + "  AND data4 = ?"
                                + " AND substr(data16,1,4) = '" + year + "' " + words_clause + " " + sorting_clause, args);
                    else if (CommonUtil.nvl(In_Out).equals("PAY")) { // 지출
                        cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = " + dataType + "  AND data6 = ?"
                                + " AND substr(data16,1,4) = '" + year + "' " + words_clause + " " + sorting_clause, args);
                    }
                }
            }
            else{ // 기간선택
                if (dataType == 0) {    // 수입,지출 전체
                    if (CommonUtil.nvl(In_Out).equals("INOUT")) // 수입,지출 한쪽(단일카테고리)
                        cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data4 = ?"
                                + " AND data16 >= ? AND data16 <= ? " + words_clause + " " + sorting_clause, args);
                    else if (CommonUtil.nvl(In_Out).equals("PAY")) { // 한쪽(단일카테고리) PAY
                        // selectAnnual picks the data18 filter: 0 applies none, 1 keeps IN and
                        // TRANSFER_IN, and 2 keeps OUT and TRANSFER_OUT. It is only checked for
                        // PAY within a date range.
                        if(selectAnnual==0) // type분류
                            cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                    "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data6 = ?"
                                    + " AND data16 >= ? AND data16 <= ? " + words_clause + " " + sorting_clause, args);
                        else if(selectAnnual==1) // 수입type분류
                            cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                    "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data6 = ?"
                                    + " AND data16 >= ? AND data16 <= ? AND data18 IN ('IN', 'TRANSFER_IN') " + words_clause + " " + sorting_clause, args);
                        else if(selectAnnual==2){ // 지출type분류
                            cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                    "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data6 = ?"
                                    + " AND data16 >= ? AND data16 <= ? AND data18 IN ('OUT', 'TRANSFER_OUT') " + words_clause + " " + sorting_clause, args);
                        }
                    }
                }
                else{ // 전체카테고리 수입,지출 분리
                    if (CommonUtil.nvl(In_Out).equals("INOUT")) // 수입
                        cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = " + dataType + "  AND data4 = ?"
                                + " AND data16 >= ? AND data16 <= ? " + words_clause + " " + sorting_clause, args);
                    else if (CommonUtil.nvl(In_Out).equals("PAY")) { // 지출
                        if(selectAnnual==0) // type분류
                            cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                    "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = " + dataType + "  AND data6 = ?"
                                    + " AND data16 >= ? AND data16 <= ? " + words_clause + " " + sorting_clause, args);
                        else if(selectAnnual==1) // 수입type분류
                            cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                    "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = " + dataType + "  AND data6 = ?"
                                    + " AND data16 >= ? AND data16 <= ? AND data18 IN ('IN', 'TRANSFER_IN') " + words_clause + " " + sorting_clause, args);
                        else if(selectAnnual==2){ // 지출type분류
                            cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                                    "CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = " + dataType + "  AND data6 = ?"
                                    + " AND data16 >= ? AND data16 <= ? AND data18 IN ('OUT', 'TRANSFER_OUT') " + words_clause + " " + sorting_clause, args);
                        }
                    }
                }
            }
            while(cursor.moveToNext()){
                MultiItemExtend mi = new MultiItemExtend();

                mi.idx = cursor.getInt(0);
                mi.data1 = cursor.getString(1);
                mi.data2 = cursor.getString(2);
                mi.data3 = cursor.getString(3);
                mi.data4 = cursor.getString(4);
                mi.data5 = cursor.getString(5);
                mi.data6 = cursor.getString(6);
                mi.data7 = cursor.getString(7);
                mi.data8 = cursor.getString(8);
                mi.data9 =cursor.getString(9);
                mi.data10 = cursor.getString(10);
                mi.data11 = cursor.getString(11);
                mi.data12 = cursor.getString(12);
                mi.data13 = cursor.getString(13);
                mi.data14 = cursor.getString(14);
                mi.data15 = cursor.getString(15);
                mi.data16 = cursor.getString(16);
                mi.data17 = cursor.getString(17);
                mi.data18 = cursor.getString(18);
                mi.data19 = cursor.getString(19);
                mi.data20 = cursor.getString(20);

                // 아이콘이름추가
                for(int i=0;i<INCateg.size();i++){
                    // The category idx is compared as a string with data4, and the first match
                    // wins.
                    if(CommonUtil.nvl(mi.data4).equals(""+ INCateg.get(i).idx)) {
                        mi.iconName = INCateg.get(i).data7;
                        break;
                    }
                }
                // Transfer rows replace the income icon with the icon of the pay category in
                // data6. Other rows keep the match from data4, or null when nothing matches.
                if(CommonUtil.nvl(mi.data18).equals("TRANSFER_OUT") || CommonUtil.nvl(mi.data18).equals("TRANSFER_IN")){ // 자금이체타입
                    for(int i=0;i<PayCateg.size();i++){
                        if(CommonUtil.nvl(mi.data6).equals(""+ PayCateg.get(i).idx)) {
                            mi.iconName = PayCateg.get(i).data7;
                            break;
                        }
                    }
                }

                db_Item.add(mi); // arraylist에 추가
            }
            cursor.close();

            // This runs one query per item. Every item gets a photo list ordered by idx, which is
            // empty rather than null when it has no photos.
            for(int j=0;j<db_Item.size();j++) { // 내역별 사진
                ArrayList<MultiItem>db_Item2 = new ArrayList<>();
                cursor = db.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 FROM TABLE_3 WHERE data1 = 'LEDGER_PHOTO' " +
                        "AND data2 = 'LEDGER_PHOTO_INFO' AND data3 = '" + db_Item.get(j).idx + "' ORDER BY idx ASC", null);

                while(cursor.moveToNext()){
                    MultiItem mi = new MultiItem();

                    mi.idx = cursor.getInt(0);
                    mi.data1 = cursor.getString(1);
                    mi.data2 = cursor.getString(2);
                    mi.data3 = cursor.getString(3);
                    mi.data4 = cursor.getString(4);
                    mi.data5 = cursor.getString(5);
                    mi.data6 = cursor.getString(6);
                    mi.data7 = cursor.getString(7);
                    mi.data8 = cursor.getString(8);
                    mi.data9 = cursor.getString(9);
                    mi.data10 = cursor.getString(10);

                    db_Item2.add(mi);
                }

                db_Item.get(j).photoItemArr =db_Item2;
            }

            // 차감내역 처리 중 오류는 무시하고 계속 진행
            try {
                cursor.close();

                //내역별 차감내역
                String sIdx="";
                // This builds a comma list of item ids for the IN clause, for example "3,7,12".
                // The ids come from getInt, so only digits and commas end up in the SQL.
                for(int i=0;i<db_Item.size();i++){
                    if(!sIdx.equals("")) sIdx += ",";
                    sIdx += db_Item.get(i).idx;
                }

                ArrayList<MultiItem>db_Item3 = new ArrayList<>();
                cursor = db.rawQuery("SELECT data3, data4, data5 FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' " +
                        "AND data2 = 'LEDGER_DEDUCT_INFO'  AND data3 IN (" + sIdx + ") " , null);
                while(cursor.moveToNext()){
                    MultiItem mi = new MultiItem();

                    mi.data3 = cursor.getString(0);
                    mi.data4 = cursor.getString(1);
                    mi.data5 = cursor.getString(2);

                    db_Item3.add(mi);
                }

                // Each deduction row is subtracted from the first item whose idx equals its data3,
                // and only if that item has an amount in data8. If an item has several deductions,
                // all of them are subtracted, and subData1 and subData2 keep the values from the
                // last one.
                for(int k=0;k<db_Item3.size();k++){ //db_Item --> 실제내역, db_Item3 -->차감내역
                    if(!CommonUtil.nvl(db_Item3.get(k).data5).equals("")){
                        double minus_num = Double.parseDouble(db_Item3.get(k).data5);
                        for(int l=0;l<db_Item.size();l++){
                            if(db_Item3.get(k).data3.equals(""+db_Item.get(l).idx)){
                                if(!CommonUtil.nvl(db_Item.get(l).data8).equals("")){
                                    double minus_num2 = Double.parseDouble(db_Item.get(l).data8);
                                    minus_num2 -= minus_num;
                                    // The double result goes through BigDecimal, so 15000 minus
                                    // 3000 gives "12000". A fractional result prints the full
                                    // binary expansion of the double rather than a rounded figure.
                                    db_Item.get(l).data8 = new BigDecimal(minus_num2).toString();
                                    db_Item.get(l).subData1 = db_Item3.get(k).data4;
                                    db_Item.get(l).subData2 = db_Item3.get(k).data5;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {}

            db.close();
            cursor.close();

            sdb.close();
        }
        catch (Exception e) {Log.d("myLog", "-->"+e.getMessage());}

        // Callers always receive a non-null list.
        return db_Item;
    }

    public ArrayList<MultiItem> getLedgerInoutTotalList(String sType
                    , String sStartDt, String sEndDt
                    , String sStartDtWeekend, String sEndtDtWeekend){
        ArrayList<MultiItem> items = new ArrayList<MultiItem>();
        SQLiteHelper mHelper = null;
        SQLiteDatabase mDB = null;
        Cursor cursor = null;
        //=============================================================================
        // 가계부 내역 리스트의 아이템별 기간내 합계를 구한다.
        //=============================================================================
        try {
            mHelper = new SQLiteHelper(mContext);
            mDB = mHelper.getReadableDatabase();



            String query = "";

            // An empty type lists every INOUT_INFO category, while "IN" and "OUT" filter by data6.
            // Rows sort by data4 cast to an integer, so "10" comes after "9".
            if(CommonUtil.nvl(sType).equals(""))
                query = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, " +
                        "data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                        "CAST(data4 as INTEGER) AS 'order_num' " +
                        "FROM TABLE_3 " +
                        "WHERE data1 = 'INOUT_CATEGORY' " +
                        "AND data2 = 'INOUT_INFO' " +
                        "ORDER BY order_num ASC";
            else if(CommonUtil.nvl(sType).equals("IN"))
                query = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, " +
                        "data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                        "CAST(data4 as INTEGER) AS 'order_num' " +
                        "FROM TABLE_3 " +
                        "WHERE data1 = 'INOUT_CATEGORY' " +
                        "AND data2 = 'INOUT_INFO' " +
                        "AND data6 = 'IN' " +
                        "ORDER BY order_num ASC";
            else if(CommonUtil.nvl(sType).equals("OUT"))
                query = "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, " +
                        "data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                        "CAST(data4 as INTEGER) AS 'order_num' " +
                        "FROM TABLE_3 " +
                        "WHERE data1 = 'INOUT_CATEGORY' " +
                        "AND data2 = 'INOUT_INFO' " +
                        "AND data6 = 'OUT' " +
                        "ORDER BY order_num ASC";

            // 알 수 없는 유형이면 cursor가 null로 남아 아래에서 예외로 처리된다.
            if(!query.equals("")) cursor = mDB.rawQuery(query, null);

            while(cursor.moveToNext()){
                MultiItem item = new MultiItem();

                item.idx  = cursor.getInt(0);
                item.data1  = cursor.getString(1);
                item.data2  = cursor.getString(2);
                item.data3  = cursor.getString(3);
                item.data4  = cursor.getString(4);
                item.data5  = cursor.getString(5);
                item.data6  = cursor.getString(6);
                item.data7  = cursor.getString(7);
                item.data8  = cursor.getString(8);
                item.data9  = cursor.getString(9);
                item.data10 = cursor.getString(10);
                item.data11 = cursor.getString(11);
                item.data12 = cursor.getString(12);
                item.data13 = cursor.getString(13);
                item.data14 = cursor.getString(14);
                item.data15 = cursor.getString(15);
                item.data16 = cursor.getString(16);
                item.data17 = cursor.getString(17);
                item.data18 = cursor.getString(18);
                item.data19 = cursor.getString(19);
                item.data20 = cursor.getString(20);

                items.add(item);
            }
            cursor.close();

            //=============================================
            // 각 아이템별 합계를 구한다.
            //=============================================
            ArrayList<MultiItem> items_1;
            ArrayList<MultiItem> items_2;
            // The detail and deduction queries both take the start and end bounds in this order,
            // so one array serves both. The bounds are compared as text, so they must share the
            // stored date format for the range to hold.
            String[] args = new String[]{ String.valueOf(sStartDt), String.valueOf(sEndDt) };

            for(int i = 0; i < items.size(); i++) {

                items_1 = new ArrayList<MultiItem>();
                items_2 = new ArrayList<MultiItem>();

                // Detail rows are grouped by month and data18, so each result row is one month and
                // one IN/OUT value. substr(data16,1,7) keeps the first seven characters, which is
                // "yyyy-MM" from a "yyyy-MM-dd" value. The category idx goes into the text; the
                // date bounds are bound as parameters.
                query = "SELECT data16, SUM(data8), data18 " +
                        "FROM(" +
                        "SELECT substr(data16,1,7) AS data16 , data8 AS data8, data18 " +
                        "FROM TABLE_3 " +
                        "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                        "AND data4 = '" + items.get(i).idx + "' " +
                        "AND data16 >= ? " +
                        "AND data16 <= ? " +
                        ")AS A " +
                        "GROUP BY data16, data18  ";

                cursor = mDB.rawQuery(query, args);

                while (cursor.moveToNext()) {
                    MultiItem item = new MultiItem();

                    item.data1 = cursor.getString(0);
                    // new BigDecimal(double) keeps the exact binary value, so 1500.0 becomes
                    // "1500" while 0.1 becomes a long decimal expansion. Later steps read it back
                    // with Double.parseDouble, so the amount is never rounded on the way.
                    item.data2 = new BigDecimal(cursor.getDouble(1)).toString();
                    item.data3 = cursor.getString(2);

                    items_1.add(item);
                }

                //=============================================
                // 각 아이템별 합계에서 차감금액을 빼준다.
                //=============================================
                try {
                    cursor.close();

                    query = "SELECT data8, SUM(data5), data10 " +
                            "FROM(" +
                            "SELECT substr(data8,1,7) AS data8 , data5 AS data5, data10 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DEDUCT' " +
                            "AND data2 = 'LEDGER_DEDUCT_INFO' " +
                            "AND data11 = '" + items.get(i).idx + "' " +
                            "AND data8 >= ? " +
                            "AND data8 <= ? " +
                            ")AS A " +
                            "GROUP BY data8, data10  ";

                    cursor = mDB.rawQuery(query, args);

                    while (cursor.moveToNext()) {
                        MultiItem item = new MultiItem();

                        item.data1 = cursor.getString(0);
                        item.data2 = new BigDecimal(cursor.getDouble(1)).toString();
                        item.data3 = cursor.getString(2);

                        items_2.add(item);
                    }

                    for(int j = 0; j < items_1.size(); j++){
                        for(int k = 0; k < items_2.size(); k++){
                            // Totals and deductions are paired only by data3, the IN/OUT value.
                            // The month in data1 is not compared. A total row takes at most one
                            // deduction: the first matching row with a non-empty amount is
                            // subtracted, and then the inner loop stops.
                            if(CommonUtil.nvl(items_1.get(j).data3).equals(CommonUtil.nvl(items_2.get(k).data3))){
                                if(!CommonUtil.nvl(items_1.get(j).data2).equals("")){
                                    double dTotal = Double.parseDouble(items_1.get(j).data2);

                                    if(CommonUtil.nvl(items_2.get(k).data2).equals(""))
                                        continue;
                                    else {
                                        dTotal -= Double.parseDouble(items_2.get(k).data2);
                                        items_1.get(j).data2 = new BigDecimal(dTotal).toString();
                                        break;
                                    }
                                }
                            }
                        }
                    }


                }catch (Exception e){}
                //=============================================
                // 각 아이템별 합계에서 차감금액을 빼준 최종 합계를 계산.
                //=============================================
                try {
                    // If the deduction step failed, its exception was swallowed and items_1 still
                    // holds the undeducted totals, which are summed as they stand.
                    cursor.close();

                    double dSum = 0.0;

                    // Empty amounts are skipped, so a category with no rows in the period gets
                    // "0".
                    for(int j = 0; j < items_1.size(); j++){
                        if(!CommonUtil.nvl(items_1.get(j).data2).equals(""))
                            dSum += Double.parseDouble(items_1.get(j).data2);
                    }

                    String strSum = new BigDecimal(dSum).toString();

                    // The values read from data19 and data20 are replaced by the period label and
                    // the net total.
                    items.get(i).data20 = CommonUtil.nvl(strSum);

                    // One label is shown when both weekend bounds are equal; otherwise it reads
                    // "start ~ end".
                    if(CommonUtil.nvl(sStartDtWeekend).equals(CommonUtil.nvl(sEndtDtWeekend)))
                        items.get(i).data19 = sStartDtWeekend;
                    else
                        items.get(i).data19 = sStartDtWeekend + " ~ " + sEndtDtWeekend;

                } catch (Exception e){
                    Log.d("myLog","-->" + e.getMessage());
                    // On failure the list is returned as filled so far. Later categories keep the
                    // data19 and data20 read from the table.
                    return items;
                }

            }


            mDB.close();
            cursor.close();
            mHelper.close();

        } catch (Exception e){
            Log.d("myLog","-->" + e.getMessage());
        }

        return items;
    }
    /**
     * Each period in items gives data1 as start and data2 as end. For each one, category sDataIdx
     * is summed by month and IN/OUT, matching deductions are subtracted, and one list is added to
     * the result in the same order. A period with no rows adds an empty list.
     */
    public ArrayList<ArrayList<MultiItem>> getInoutItemTotal(ArrayList<MultiItem> items
                    , int nNearBy, String sDataIdx){
        ArrayList<ArrayList<MultiItem>> inouts = new ArrayList<ArrayList<MultiItem>>();
        SQLiteHelper mHelper = null;
        SQLiteDatabase mDB = null;
        Cursor cursor = null;
        //=============================================================================
        // 전달받은 기간별로 아이템의 합계를 구한다.
        //=============================================================================
        try {
            mHelper = new SQLiteHelper(mContext);
            mDB = mHelper.getReadableDatabase();


            String query = "";

            ArrayList<MultiItem> items_1;
            ArrayList<MultiItem> items_2;
            String[] args;

            for(int i = 0; i < items.size(); i++) {
                items_1 = new ArrayList<MultiItem>();
                items_2 = new ArrayList<MultiItem>();
                // The order follows the placeholders: category idx, then start, then end. Both
                // queries below use it unchanged.
                args = new String[]{ String.valueOf(sDataIdx), String.valueOf(items.get(i).data1), String.valueOf(items.get(i).data2) };

                //=============================================
                // 아이템 합계를 구한다.
                //=============================================
                if(nNearBy > 0){
                    query = "SELECT data16, SUM(data8), data18 " +
                            "FROM(" +
                            "SELECT substr(data16,1,7) AS data16 , data8 AS data8, data18 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                            "AND data4 = ? " +
                            "AND data2 = '" + nNearBy + "' " +
                            "AND data16 >= ? " +
                            "AND data16 <= ? " +
                            ")AS A " +
                            "GROUP BY data16, data18  ";
                } else {
                    query = "SELECT data16, SUM(data8), data18 " +
                            "FROM(" +
                            "SELECT substr(data16,1,7) AS data16 , data8 AS data8, data18 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                            "AND data4 = ? " +
                            "AND data16 >= ? " +
                            "AND data16 <= ? " +
                            ")AS A " +
                            "GROUP BY data16, data18  ";
                }

                cursor = mDB.rawQuery(query, args);

                while (cursor.moveToNext()) {
                    MultiItem item = new MultiItem();

                    item.data1 = cursor.getString(0);
                    item.data2 = new BigDecimal(cursor.getDouble(1)).toString();
                    item.data3 = cursor.getString(2);

                    items_1.add(item);
                }



                //=============================================
                // 아이템별 차감금액 합계를 구해 합계에서 빼준다.
                //=============================================
                try {
                    cursor.close();


                    if(nNearBy > 0) {
                        query = "SELECT data8, SUM(data5), data10 " +
                                "FROM(" +
                                "SELECT substr(data8,1,7) AS data8 , data5 AS data5, data10 " +
                                "FROM TABLE_3 " +
                                "WHERE data1 = 'LEDGER_DEDUCT' " +
                                "AND data2 = 'LEDGER_DEDUCT_INFO' " +
                                "AND data11 = ? " +
                                "AND data9 = '" + nNearBy + "' " +
                                "AND data8 >= ? " +
                                "AND data8 <= ? " +
                                ")AS A " +
                                "GROUP BY data8, data10  ";
                    } else {
                        query = "SELECT data8, SUM(data5), data10 " +
                                "FROM(" +
                                "SELECT substr(data8,1,7) AS data8 , data5 AS data5, data10 " +
                                "FROM TABLE_3 " +
                                "WHERE data1 = 'LEDGER_DEDUCT' " +
                                "AND data2 = 'LEDGER_DEDUCT_INFO' " +
                                "AND data11 = ? " +
                                "AND data8 >= ? " +
                                "AND data8 <= ? " +
                                ")AS A " +
                                "GROUP BY data8, data10  ";
                    }

                    cursor = mDB.rawQuery(query, args);

                    while (cursor.moveToNext()) {
                        MultiItem item = new MultiItem();

                        item.data1 = cursor.getString(0);
                        item.data2 = new BigDecimal(cursor.getDouble(1)).toString();
                        item.data3 = cursor.getString(2);

                        items_2.add(item);
                    }

                    for(int j = 0; j < items_1.size(); j++){
                        for(int k = 0; k < items_2.size(); k++){
                            if(CommonUtil.nvl(items_1.get(j).data3).equals(CommonUtil.nvl(items_2.get(k).data3))){
                                if(!CommonUtil.nvl(items_1.get(j).data2).equals("")){
                                    double dTotal = Double.parseDouble(items_1.get(j).data2);

                                    if(CommonUtil.nvl(items_2.get(k).data2).equals(""))
                                        continue;
                                    else {
                                        dTotal -= Double.parseDouble(items_2.get(k).data2);
                                        items_1.get(j).data2 = new BigDecimal(dTotal).toString();
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }catch (Exception e){}

                try {
                    cursor.close();
                    inouts.add(items_1);

                } catch (Exception e){
                    Log.d("myLog","-->" + e.getMessage());
                    // Returning here leaves fewer lists than periods, so result indexes no longer
                    // line up with items.
                    return inouts;
                }
            }

            mDB.close();
            cursor.close();
            mHelper.close();

        } catch (Exception e){
            Log.d("myLog","-->" + e.getMessage());
        }

        return inouts;
    }
    /**
     * Returns the IN total in data1 and the OUT total in data2, each net of LEDGER_DEDUCT amounts
     * of the same kind. "MONTH" sums over sStartDt to sEndDt; any other type matches data16
     * exactly against sCurrentDt.
     */
    public MultiItem getWidgetLedgerTotal(String sCurrentDt, String sStartDt, String sEndDt, String sSearchType){
        SQLiteHelper mHelper = null;
        SQLiteDatabase mDB = null;
        MultiItem item = new MultiItem();
        Cursor cursor = null;
        String query = "";
        String[] args = null;

        try {

            mHelper = new SQLiteHelper(mContext);
            mDB = mHelper.getReadableDatabase();

            // The array length must match the chosen query's placeholders: two for the range, one
            // for the exact date.
            if(CommonUtil.nvl(sSearchType).equals("MONTH")) args = new String[]{ String.valueOf(sStartDt), String.valueOf(sEndDt) };
            else args = new String[]{ String.valueOf(sCurrentDt) };

            //=============================================
            // 기간별 가계부의 입출금의 총 합계를 구한다.
            //=============================================
            if(CommonUtil.nvl(sSearchType).equals("MONTH")) query = "SELECT SUM(data8) " +
                    "FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                    "AND data18 = 'IN' " +
                    "AND data16 >= ? " +
                    "AND data16 <= ? ";
            else query = "SELECT SUM(data8) " +
                    "FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                    "AND data18 = 'IN' " +
                    "AND data16 = ? ";

            cursor = mDB.rawQuery(query, args);

            // An aggregate without GROUP BY returns exactly one row, so this loop runs once.
            while(cursor.moveToNext()){
                item.data1 = new BigDecimal(cursor.getDouble(0)).toString();
            }

            cursor.close();


            if(CommonUtil.nvl(sSearchType).equals("MONTH")) query = "SELECT SUM(data8) " +
                    "FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                    "AND data18 = 'OUT' " +
                    "AND data16 >= ? " +
                    "AND data16 <= ? ";
            else query = "SELECT SUM(data8) " +
                    "FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                    "AND data18 = 'OUT' " +
                    "AND data16 = ? ";

            cursor = mDB.rawQuery(query, args);

            while(cursor.moveToNext()){
                item.data2 = new BigDecimal(cursor.getDouble(0)).toString();
            }

        } catch (Exception e){
            Log.d("myLog","-->" + e.getMessage());
            // A failure here returns the totals read so far and skips the deduction step.
            return item;
        }


        //=============================================
        // 가계부 차감내역의 입출금 합계를 빼준다.
        //=============================================
        try {
            // This step has its own try, so a failure in it still reaches the close calls below.
            cursor.close();

            double dInDeduct = 0.0;
            double dOutDeduct = 0.0;

            if(CommonUtil.nvl(sSearchType).equals("MONTH")) query = "SELECT SUM(data5) " +
                    " FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_DEDUCT' " +
                    "AND data2 = 'LEDGER_DEDUCT_INFO' " +
                    "AND data10 = 'IN' " +
                    "AND data8 >= ? " +
                    "AND data8 <= ?";
            else query = "SELECT SUM(data5) " +
                    " FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_DEDUCT' " +
                    "AND data2 = 'LEDGER_DEDUCT_INFO' " +
                    "AND data10 = 'IN' " +
                    "AND data8 = ? ";

            cursor = mDB.rawQuery(query, args);

            while(cursor.moveToNext()){
                dInDeduct = cursor.getDouble(0);

                // A parse failure leaves the IN total undeducted, but the OUT step still runs.
                try {
                    if (!CommonUtil.nvl(item.data1).equals("")) {
                        dInDeduct = Double.parseDouble(item.data1) - dInDeduct;

                        item.data1 = new BigDecimal(dInDeduct).toString();
                    }
                }catch (Exception e){}
            }

            cursor.close();



            if(CommonUtil.nvl(sSearchType).equals("MONTH")) query = "SELECT SUM(data5) " +
                    " FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_DEDUCT' " +
                    "AND data2 = 'LEDGER_DEDUCT_INFO' " +
                    "AND data10 = 'OUT' " +
                    "AND data8 >= ? " +
                    "AND data8 <= ?";
            else query = "SELECT SUM(data5) " +
                    " FROM TABLE_3 " +
                    "WHERE data1 = 'LEDGER_DEDUCT' " +
                    "AND data2 = 'LEDGER_DEDUCT_INFO' " +
                    "AND data10 = 'OUT' " +
                    "AND data8 = ? ";


            cursor = mDB.rawQuery(query, args);

            while(cursor.moveToNext()){
                dOutDeduct = cursor.getDouble(0);

                // The OUT subtraction has no inner catch, so a parse failure ends the step with
                // data2 undeducted.
                if(!CommonUtil.nvl(item.data2).equals("")){
                    dOutDeduct = Double.parseDouble(item.data2) - dOutDeduct;

                    item.data2 = new BigDecimal(dOutDeduct).toString();
                }

            }

        } catch (Exception e){}


        try {
            mDB.close();
            cursor.close();
            mHelper.close();
        } catch (Exception e){
            Log.d("myLog","-->" + e.getMessage());
        }



        return item;

    }

    /**
     * Returns one row per period in items (data1 start, data2 end): a month in data1 and the sum
     * of carry-forward rows in data2. With no matching rows, the month is null.
     */
    public ArrayList<MultiItem> getForwardTotal(ArrayList<MultiItem> items, int nNearBy){
        SQLiteHelper mHelper = null;
        SQLiteDatabase mDB = null;
        Cursor cursor = null;
        ArrayList<MultiItem> lists = new ArrayList<MultiItem>();
        String query = "";

        try {

            mHelper = new SQLiteHelper(mContext);
            mDB = mHelper.getReadableDatabase();

            //=============================================
            // 기간별 이월금액(data4 = '-100')의 합계를 구한다.
            //=============================================
            for(int i = 0; i < items.size(); i++){

                String[] args = new String[]{ String.valueOf(items.get(i).data1), String.valueOf(items.get(i).data2) };

                // Without GROUP BY, the month column comes from one of the matched rows. If a
                // period spans several months, only one of them is shown.
                if(nNearBy > 0) query = "SELECT substr(data16,1,7) AS data16, SUM(data8) AS data8 "+
                        "FROM TABLE_3 " +
                        "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                        "AND data2 = '" + nNearBy + "' " +
                        "AND data16 >= ? " +
                        "AND data16 <= ? " +
                        "AND data4 = '-100'";
                else query = "SELECT substr(data16,1,7) AS data16, SUM(data8) AS data8 "+
                        "FROM TABLE_3 " +
                        "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                        "AND data16 >= ? " +
                        "AND data16 <= ? " +
                        "AND data4 = '-100'";

                cursor = mDB.rawQuery(query, args);

                while(cursor.moveToNext()){
                    MultiItem item = new MultiItem();

                    item.data1 = cursor.getString(0);
                    item.data2 = new BigDecimal(cursor.getDouble(1)).toString();

                    lists.add(item);
                }

            }

            mDB.close();
            cursor.close();
            mHelper.close();

        } catch (Exception e){
            Log.d("myLog","-->" + e.getMessage());
        }



        return lists;

    }

    /**
     * Stores nSize as text in data14 of the WIDGET_SETTING row for the given widget type. Returns
     * 1 on success and also for an unrecognised type, which updates nothing. Returns -1 when the
     * update throws SQLException.
     */
    public int lineWidgetTextSizeUpdate(String sWidgetType, int nSize){
        SQLiteHelper mHelper = null;
        SQLiteDatabase mDB = null;
        mHelper = new SQLiteHelper(mContext);
        // The database is opened outside the try, so a failure to open it reaches the caller.
        mDB = mHelper.getWritableDatabase();
        int nResult = 1;

        try {
            mDB.beginTransaction();


            if(CommonUtil.nvl(sWidgetType).equals("LINE")) mDB.execSQL("UPDATE TABLE_2 " +
                    "SET data14 = '" + nSize + "' " +
                    "WHERE data1 = 'WIDGET_SETTING' " +
                    "AND data2 = 'LINE' ");
            else if(CommonUtil.nvl(sWidgetType).equals("DOT")) mDB.execSQL("UPDATE TABLE_2 " +
                    "SET data14 = '" + nSize + "' " +
                    "WHERE data1 = 'WIDGET_SETTING' " +
                    "AND data2 = 'DOT' ");
            else if(CommonUtil.nvl(sWidgetType).equals("TODAY")) mDB.execSQL("UPDATE TABLE_2 " +
                    "SET data14 = '" + nSize + "' " +
                    "WHERE data1 = 'WIDGET_SETTING' " +
                    "AND data2 = 'TODAY' ");
            else if(CommonUtil.nvl(sWidgetType).equals("DDAY")) mDB.execSQL("UPDATE TABLE_2 " +
                    "SET data14 = '" + nSize + "' " +
                    "WHERE data1 = 'WIDGET_SETTING' " +
                    "AND data2 = 'DDAY' ");
            else if(CommonUtil.nvl(sWidgetType).equals("MEMO")) mDB.execSQL("UPDATE TABLE_2 " +
                    "SET data14 = '" + nSize + "' " +
                    "WHERE data1 = 'WIDGET_SETTING' " +
                    "AND data2 = 'MEMO' ");
            else if(CommonUtil.nvl(sWidgetType).equals("LEDGER")) mDB.execSQL("UPDATE TABLE_2 " +
                    "SET data14 = '" + nSize + "' " +
                    "WHERE data1 = 'WIDGET_SETTING' " +
                    "AND data2 = 'LEDGER' ");

                mDB.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            nResult = -1;
        } finally {
            // endTransaction runs only while this thread holds the transaction from
            // beginTransaction. Without setTransactionSuccessful, the update is rolled back.
            if(mDB != null && mDB.isOpen() && mDB.isDbLockedByCurrentThread()) {
                mDB.endTransaction();
            }
        }

        if(mDB != null) mDB.close();
        mHelper.close();

        return nResult;
    }

    /**
     * Inserts one row of twenty text fields after a null first column, which leaves idx for SQLite
     * to fill. Returns 1 once the insert is marked successful. Only SQLException is caught, so
     * other runtime errors still reach the caller after the finally block has run.
     */
    public int setMultiInfo4(MultiItem mi){
        int rtn = -1;

        // The database is opened outside the try, so a failure to open is thrown to the caller
        // rather than returned as -1.
        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();
            // String.valueOf keeps null fields stored as the text 'null'
            db.execSQL("INSERT INTO TABLE_4 VALUES (null," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?" +
                    ");",
                    new Object[]{
                            String.valueOf(mi.data1),
                            String.valueOf(mi.data2),
                            String.valueOf(mi.data3),
                            String.valueOf(mi.data4),
                            String.valueOf(mi.data5),
                            String.valueOf(mi.data6),
                            String.valueOf(mi.data7),
                            String.valueOf(mi.data8),
                            String.valueOf(mi.data9),
                            String.valueOf(mi.data10),
                            String.valueOf(mi.data11),
                            String.valueOf(mi.data12),
                            String.valueOf(mi.data13),
                            String.valueOf(mi.data14),
                            String.valueOf(mi.data15),
                            String.valueOf(mi.data16),
                            String.valueOf(mi.data17),
                            String.valueOf(mi.data18),
                            String.valueOf(mi.data19),
                            String.valueOf(mi.data20)
                    });

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-setMultiInfo->"+e.getMessage());
            rtn = -1;
        }finally{
            // endTransaction runs only while this thread still holds the transaction. If
            // setTransactionSuccessful was not reached, ending it rolls the insert back.
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }

        // Closing comes after the finally block so that the transaction has ended before the
        // connection goes.
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    /**
     * Returns BG_PATTERN rows whose data3 lies between the month's first and last day, shifted by
     * -7 and +7 through getNextDate_More. data3 is compared as text, so the range only holds if
     * every stored date uses the same fixed-width format, where string order equals date order.
     */
    public ArrayList<MultiItem> getCalBgPattern(String date){
        ArrayList<MultiItem> mList = new ArrayList<>();
        Cursor cursor = null;

        String curMonth = date+"-"+ CommonUtil.dateNotiFormat(1);
        int lastDay = CommonUtil.getMonthLastDay(date);
        String curMonthLast = date+"-"+CommonUtil.dateNotiFormat(lastDay);

        String beforePatternInfo = CommonUtil.getNextDate_More(curMonth,-7);
        String afterPatternInfo = CommonUtil.getNextDate_More(curMonthLast,7);

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT idx," +
                            " data1, data2, data3," +
                            " data4, data5, data6," +
                            " data7" +
                    " FROM TABLE_4" +
                    " WHERE data1 = 'BG'" +
                    " AND data2 = 'BG_PATTERN'" +
                    " AND data3 >= ?" +
                    " AND data3 <= ? "
                    ,new String[]{String.valueOf(beforePatternInfo), String.valueOf(afterPatternInfo)});
            // Only idx and data1 to data7 are filled, and the other fields of each item stay at
            // their defaults.
            while(cursor.moveToNext()){
                MultiItem item= new MultiItem();
                item.idx = cursor.getInt(0);

                item.data1 = cursor.getString(1);
                item.data2 = cursor.getString(2);
                item.data3 = cursor.getString(3);
                item.data4 = cursor.getString(4);
                item.data5 = cursor.getString(5);
                item.data6 = cursor.getString(6);
                item.data7 = cursor.getString(7);

                mList.add(item);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            // On any error the rows collected so far are returned, which is an empty list if the
            // query itself failed.
            Log.d("myLog", "-->"+e.getMessage());
        }
        return mList;
    }

    /**
     * setData is placed verbatim inside IN (...), so the caller must supply a comma-separated list
     * of SQL literals. For example, "'1','2'" matches those two data3 values. An empty string
     * gives IN (), which SQLite accepts and which matches nothing.
     */
    public ArrayList<MultiItem> getCalShape(String setData){
        ArrayList<MultiItem> mList = new ArrayList<>();
        Cursor cursor = null;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT idx, data3, data4" +
                                 " FROM TABLE_4" +
                                 " WHERE data1 = 'TYPE'" +
                                 " AND data2 = 'TYPE_SHAPE'" +
                                 " AND data3 IN ("+setData+")"
                                 ,null);
            while(cursor.moveToNext()){
                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
                mList.add(item);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }
        return mList;
    }

    /**
     * Changes data5 to data7 of one BG_PATTERN row. Returns 1 even when no row has that idx,
     * because execSQL reports no row count.
     */
    public int calBgPatternUpdate(int idx, String d5, String d6, String d7){
        int rtn = -1;
        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();

            db.execSQL("UPDATE TABLE_4 SET" +
                    " data5 = ?," +
                    " data6 = ?," +
                    " data7 = ?" +
                    " WHERE data1 = 'BG' AND data2 = 'BG_PATTERN'" +
                    " AND idx = "+ idx,
                    new Object[]{String.valueOf(d5), String.valueOf(d6), String.valueOf(d7)});

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }finally{
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    /**
     * Removes every BG_PATTERN row whose data3 equals setData, so repeated entries for the same
     * date all go. Returns 1 whether or not anything matched.
     */
    public int calBgPatternDelete(String setData){
        int rtn = -1;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            db.execSQL("DELETE FROM TABLE_4" +
                    " WHERE data1 = 'BG'" +
                    " AND data2 = 'BG_PATTERN'" +
                    " AND data3 = ? ",
                    new Object[]{String.valueOf(setData)});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();
            rtn =1 ;
        }catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            rtn = -1;
        }
        return rtn;
    }

    public int getTable4LastIdx(){
        Cursor cursor = null;
        int rtn = 0;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // MAX over an empty table still yields one row holding NULL, and getInt reads that as
            // 0. The result is therefore 0 both for an empty table and on error.
            cursor = db.rawQuery("SELECT MAX(idx) FROM TABLE_4 ",null);
            while(cursor.moveToNext()){
                rtn = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch (Exception e){
            Log.d("myLog", "-->" + e.getMessage());
        }

        return rtn;
    }

    /**
     * If several shape rows share data3, the last row read wins. Returns "" when none match, or
     * null if the stored data4 is NULL.
     */
    public String getCalShapeItem(String setData){
        Cursor cursor = null;
        String rst = "";
        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT data4" +
                                 " FROM TABLE_4" +
                                 " WHERE data1 = 'TYPE'" +
                                 " AND data2 = 'TYPE_SHAPE'" +
                                 " AND data3 = ? ",new String[]{String.valueOf(setData)});
            while(cursor.moveToNext()){
                rst = cursor.getString(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }
        return rst;
    }

    /**
     * Rekeys the shape rows matching idx_orig to idx_new and sets their name in data4. Nothing
     * here stops two shape rows from ending up with the same data3. getCalShapeCount reports how
     * many rows already use a key.
     */
    public int calShapeUpdate(String idx_orig, String idx_new, String idx_name){
        int rtn = -1;
        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();

            db.execSQL("UPDATE TABLE_4 SET" +
                    " data3 = ?," +
                    " data4 = ?" +
                    " WHERE data1 = 'TYPE' AND data2 = 'TYPE_SHAPE'" +
                    " AND data3 = ? ",
                    new Object[]{String.valueOf(idx_new), String.valueOf(idx_name), String.valueOf(idx_orig)});

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }finally{
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    /**
     * Deletes every shape row with that data3 and returns 1 even if none existed.
     */
    public int calShapeDelete(String setData){
        int rtn = -1;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            db.execSQL("DELETE FROM TABLE_4" +
                    " WHERE data1 = 'TYPE'" +
                    " AND data2 = 'TYPE_SHAPE'" +
                    " AND data3 = ? ",
                    new Object[]{String.valueOf(setData)});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();
            rtn = 1;
        }catch (Exception e){
            Log.d("myLog","-->"+e.getMessage());
            rtn = -1;
        }
        return rtn;
    }

    public int getCalShapeCount(String setData){
        Cursor cursor = null;
        int rtn  = 0;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_4" +
                                 " WHERE data1 = 'TYPE'" +
                                 " AND data2 = 'TYPE_SHAPE'" +
                                 " AND data3 = ? ",new String[]{String.valueOf(setData)});
            while(cursor.moveToNext()){
                rtn = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return rtn;
    }

    /**
     * Returns 0 when no SCH_T row has that idx or the query fails, so 0 cannot be told apart from
     * a stored memo_idx of 0.
     */
    public int getSchMemoIdx(int idx){
        Cursor cursor = null;
        int rtn = 0;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT memo_idx FROM SCH_T" +
                            " WHERE idx = "+idx
                    ,null);
            while(cursor.moveToNext()){
                rtn = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }
        return rtn;
    }

    /**
     * Matches start_date by exact text, so setDate must use the same format as the stored value.
     */
    public ArrayList<CalendarItem> getSchInfo(String setDate){
        ArrayList<CalendarItem> mList = new ArrayList<>();
        Cursor cursor = null;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT idx, memo_idx" +
                            " FROM SCH_T" +
                            " WHERE start_date = ? "
                    ,new String[]{String.valueOf(setDate)});
            while(cursor.moveToNext()){
                CalendarItem item = new CalendarItem();

                item.idx = cursor.getInt(0);
                item.memoIdx = cursor.getInt(1);

                mList.add(item);
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }
        return mList;
    }

    /**
     * Counts the title-line colour setting rows, which gives 0 when the setting has not been
     * stored yet.
     */
    public int getTitleLineColorCount(){
        int rst = 0;
        Cursor cursor = null;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT COUNT(IDX) FROM TABLE_2" +
                                 " WHERE data1 = 'TITLE_LINE'" +
                                 " AND data2 = 'TITLE_LINE_COLOR'" +
                                 " AND data3 = 'TITLE_LINE_TOP'" +
                                 " AND data4 = 'TITLE_LINE_SETTING' "
                    ,null);

            while(cursor.moveToNext()){
                rst = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return rst;
    }

    /**
     * Returns "" when the setting row is absent. If more than one row exists, the last row read
     * wins.
     */
    public String getTitleLineColor(){
        String colorName = "";
        Cursor cursor = null;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT data5 FROM TABLE_2" +
                            " WHERE data1 = 'TITLE_LINE'" +
                            " AND data2 = 'TITLE_LINE_COLOR'" +
                            " AND data3 = 'TITLE_LINE_TOP'" +
                            " AND data4 = 'TITLE_LINE_SETTING' "
                    ,null);

            while(cursor.moveToNext()){
                colorName = cursor.getString(0);
            }

            db.close();
            cursor.close();
            dbHelper.close();

        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return colorName;
    }

    /**
     * Only updates existing rows and never inserts one. If the setting row is absent, nothing
     * changes and 1 is still returned.
     */
    public int setTitleLineColorUpdate(String colorName){
        int rtn = -1;

        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();

            db.execSQL("UPDATE TABLE_2 SET" +
                       " data5 = ?" +
                       " WHERE data1 = 'TITLE_LINE' AND data2 = 'TITLE_LINE_COLOR'" +
                       " AND data3 = 'TITLE_LINE_TOP' AND data4 = 'TITLE_LINE_SETTING' ",
                       new Object[]{String.valueOf(colorName)});

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }finally{
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    public int deleteTitleLineColor(){
        int rtn = -1;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            db.execSQL("DELETE FROM TABLE_2" +
                    " WHERE data1 = 'TITLE_LINE'" +
                    " AND data2 = 'TITLE_LINE_COLOR'" +
                    " AND data3 = 'TITLE_LINE_TOP'" +
                    " AND data4 = 'TITLE_LINE_SETTING' ");
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();

            rtn=1;
        }catch (Exception e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }

        return rtn;
    }

    /**
     * Keeps only SCH_T rows whose data4 is exactly 'N'. Rows with NULL data4 are also kept,
     * because NULL <> 'N' is not true in SQL.
     */
    public int googleSyncDateAllDelete(){
        int rtn = -1;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            db.execSQL("DELETE FROM SCH_T WHERE data4 <> 'N' ");
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();

            rtn = 1;
        }catch (Exception e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }

        return rtn;
    }

    /**
     * Returns 1 even when no MEMO_T row has that idx.
     */
    public int memoTextColorUpdate(int idx, String colorName){
        int rtn = -1;

        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();

            db.execSQL("UPDATE MEMO_T SET" +
                    " text_color = ?" +
                    " WHERE idx = "+idx,
                    new Object[]{String.valueOf(colorName)});

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }finally{
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    public int addMemoTextColorUpdate(String colorName, String memo_idx){
        int rtn = -1;

        SQLiteHelper dbHelper = new SQLiteHelper(mContext);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try{
            db.beginTransaction();

            db.execSQL("UPDATE TABLE_1 SET" +
                    " data5 = ?" +
                    " WHERE data1 = ? ",
                    new Object[]{String.valueOf(colorName), String.valueOf(memo_idx)});

            db.setTransactionSuccessful();
            rtn = 1;
        }catch(SQLException e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }finally{
            if (db != null) {
                if (db.isOpen()) {
                    if (db.isDbLockedByCurrentThread()) {
                        db.endTransaction();
                    }
                }
            }
        }
        if(db != null) db.close();
        dbHelper.close();

        return rtn;
    }

    /**
     * Returns "" when the setting row is absent.
     */
    public String getTitleAutoSetting(){
        String rst = "";
        Cursor cursor = null;
        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT data3 FROM TABLE_3" +
                                 " WHERE data1 = 'INPUT_AUTO_SETTING'" +
                                 " AND data2 = 'INPUT_AUTO_SETTING_TITLE' "
                    ,null);
            while(cursor.moveToNext()){
                rst = cursor.getString(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return rst;
    }

    /**
     * Prefix match within one category. For example, title "ab" matches "ab" and "abc" but not
     * "xab". The % and _ characters inside title act as LIKE wildcards, and SQLite LIKE ignores
     * case for ASCII letters. GROUP BY data4 makes each distinct text appear once. A null title
     * throws inside the try, which is logged and returns an empty list.
     */
    public ArrayList<String> getTitleNameFilter(String title, String cate){
        ArrayList<String>  mList = new ArrayList<>();
        Cursor cursor = null;
        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT data4 FROM TABLE_3" +
                            " WHERE data1 = 'INPUT_AUTO'" +
                            " AND data2 = 'INPUT_AUTO_TITLE'" +
                            " AND data3 = ?" +
                            " AND Length(data4) >= "+title.length()+" AND data4 LIKE ?" +
                            " GROUP BY data4"
                    ,new String[]{String.valueOf(cate), title + "%"});
            while(cursor.moveToNext()){
                mList.add(cursor.getString(0));
            }

            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return mList;
    }

    /**
     * Counts exact matches of category and title, which allows more than one row per pair. Returns
     * 0 on error.
     */
    public int getTitleAutoFilterCount(String category, String title){
        Cursor cursor = null;
        int rtn = 0;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT COUNT(idx)" +
                            " FROM TABLE_3" +
                            " WHERE data1 = 'INPUT_AUTO'" +
                            " AND data2 = 'INPUT_AUTO_TITLE'" +
                            " AND data3 = ?" +
                            " AND data4 = ? "
                    ,new String[]{String.valueOf(category), String.valueOf(title)});
            while(cursor.moveToNext()){
                rtn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();

        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }
        return rtn;
    }

    /**
     * Deletes every row for this category and title pair, including duplicates, and returns 1 even
     * if none matched.
     */
    public int deleteNameFilter(String category, String title){
        int rtn = -1;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            db.execSQL("DELETE FROM TABLE_3" +
                    " WHERE data1 = 'INPUT_AUTO'" +
                    " AND data2 = 'INPUT_AUTO_TITLE'" +
                    " AND data3 = ?" +
                    " AND data4 = ? ",
                    new Object[]{CommonUtil.nvl(category), CommonUtil.nvl(title)});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            dbHelper.close();
            rtn = 1;
        }catch (Exception e){
            Log.d("myLog", "-->"+e.getMessage());
            rtn = -1;
        }
        return rtn;
    }

    /**
     * Returns 0 when the auto-input setting row is absent or the query fails.
     */
    public int getAutoSettingCount(){
        Cursor cursor = null;
        int rtn = 0;

        try{
            SQLiteHelper dbHelper = new SQLiteHelper(mContext);
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT COUNT(idx) FROM TABLE_3" +
                                 " WHERE data1 = 'INPUT_AUTO_SETTING'" +
                                 " AND data2 = 'INPUT_AUTO_SETTING_TITLE'  "
                    ,null);

            while(cursor.moveToNext()){
                rtn = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        }catch(Exception e){
            Log.d("myLog", "-->"+e.getMessage());
        }

        return rtn;
    }


    // auto setting 값 업데이트
    public int setAutoSetting(String data3) {
        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(this.mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            String sql = "UPDATE TABLE_3 SET data3 = ? WHERE data1 = 'INPUT_AUTO_SETTING' AND data2 = 'INPUT_AUTO_SETTING_TITLE' ";
            db.execSQL(sql, new Object[]{data3});
            db.setTransactionSuccessful();
            // An UPDATE that matches no row is not an error, so 1 is also returned when the
            // INPUT_AUTO_SETTING row does not exist.
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                // Only the thread that began the transaction holds the lock, so this check skips
                // endTransaction when beginTransaction itself threw. setTransactionSuccessful is
                // reached only after every execSQL succeeds, so after an SQLException this call
                // rolls the changes back.
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();
        helper.close();
        return intRet;
    }


    // 스케줄 아이템 태그 업데이트
    public int setSchItemTagUpdate(int idx, int tag_idx, String tag_color, String tag, String tag_text_color) {

        int intRet = -1;

        SQLiteHelper helper = new SQLiteHelper(this.mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            // The two ints are concatenated into the SQL. The three strings are bound in the order
            // tag, tag_color, tag_text_color, which is the column order, not the parameter order.
            String sql =  "UPDATE SCH_T SET tag_idx = " + tag_idx  + ", tag = ?, tag_color = ?, tag_text_color = ?  WHERE idx = " + idx;
            db.execSQL(sql, new Object[]{tag, tag_color, tag_text_color});

            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();
        helper.close();
        return intRet;
    }


    // 태그 인덱스 정보 얻기
    public ArrayList<TagItem> getTagInfoArr(String tag_str) {
        ArrayList<TagItem> resultList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // tag_str goes inside IN (...) as it is, so it must be a comma-separated list of idx
            // values such as "2,5,9". An empty string makes invalid SQL; the exception is logged
            // and an empty list is returned. Rows come back in table order, not in the order of
            // tag_str.
            Cursor cursor = db.rawQuery("SELECT idx, tag, color, text_color FROM TAG_T WHERE idx IN (" + tag_str + ") ", null);
            while (cursor.moveToNext()) {

                TagItem item = new TagItem();

                item.idx = cursor.getInt(0);
                item.tag = cursor.getString(1);
                item.color = cursor.getString(2);
                item.textColor = cursor.getString(3);

                resultList.add(item);
            }

            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultList;
    }


    // 커스텀 태그 목록 가져오기 (순서대로)
    public ArrayList<MultiItem> getCustomTag() {

        ArrayList<MultiItem> resultList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // data6 is stored as text, since updateCustomTagSort writes String.valueOf, so it is
            // cast here. The ORDER BY name resolves to this integer alias, not the text column. As
            // text "10" sorts before "9"; as integers 9 comes first. Rows with NULL data6 come
            // first. The cast column is used only for ordering and is not read into the item.
            Cursor cursor = db.rawQuery("SELECT idx, data3, data4, data5, CAST(data6 as INTEGER) AS 'data6'  FROM TABLE_4 WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO' ORDER BY data6 ASC ", null);
            while (cursor.moveToNext()) {

                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
                item.data5 = cursor.getString(3);

                resultList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultList;
    }


    // 커스텀 태그 수정
    public int updateCustomTag(MultiItem item) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            String sql = "UPDATE TABLE_4 SET data3 = ?, data4 = ?, data5 = ? WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO'" +
                    " AND idx = " +item.idx;
            db.execSQL(sql, new Object[]{item.data3, item.data4, item.data5});
            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 커스텀 태그 data3 업데이트
    public int updateCustomTagIdx(String data3, int idx) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            String sql = "UPDATE TABLE_4 SET data3 = ? WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO'" +
                    " AND idx = " +idx;
            db.execSQL(sql, new Object[]{data3});
            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 커스텀 태그 정렬
    public int updateCustomTagSort(ArrayList<MultiItem> arrCustomTag) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // All sort updates share one transaction, so either every row gets its new data6 or,
            // on an SQLException, none does. An empty list commits nothing and still returns 1.
            for(int i=0; i<arrCustomTag.size(); i++) {
                String sql = "UPDATE TABLE_4 SET data6 = ? WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO'" +
                        "  AND idx = " +arrCustomTag.get(i).idx;
                db.execSQL(sql, new Object[]{String.valueOf(arrCustomTag.get(i).data6)});
            }
            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 커스텀 태그 삭제
    public int customTagDelete(int idx) {

        int intRet = -1;

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            // Deleting an idx that no longer exists is not an error, so the method returns 1
            // either way.
            String sql =  "DELETE FROM TABLE_4 WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO' AND idx = "+idx;
            db.execSQL(sql);

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
            intRet = 1;
        } catch (Exception e) {
            intRet = -1;
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;

    }


    // 커스텀 태그 가장큰 순서
    public int getCustomTagMaxOrder() {

        int intRet = 0;

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // This uses the same integer cast as getCustomTag, so the maximum is numeric: with "9"
            // and "10" stored it returns 10. With no custom tag rows the loop never runs and 0 is
            // returned.
            Cursor cursor = db.rawQuery("SELECT CAST(data6 as INTEGER) AS 'data6' FROM TABLE_4 WHERE data1 = 'CUSTOM_TAG' AND data2 = 'CUSTOM_TAG_INFO' ORDER BY data6 DESC LIMIT 1", null);
            while (cursor.moveToNext()) {
                intRet = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;

    }


    // 저장 배경 가져오기
    public ArrayList<MultiItem> getSaveBgInfo(String sort) {

        ArrayList<MultiItem> resultList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // sort is appended verbatim after ORDER BY, so it must be a complete ordering term.
            // Here data7 refers to the integer-cast alias, so ordering is numeric. The cast data7
            // is the seventh column and is not read into the item.
            Cursor cursor = db.rawQuery("SELECT idx, data3, data4, data5, data6, data8, CAST(data7 as INTEGER) AS 'data7'  FROM TABLE_4 WHERE data1 = 'SAVE_BG' AND data2 = 'SAVE_BG_INFO' ORDER BY " + sort, null);
            while (cursor.moveToNext()) {

                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
                item.data5 = cursor.getString(3);
                item.data6 = cursor.getString(4);
                item.data8 = cursor.getString(5);

                resultList.add(item);
            }
            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultList;
    }


    // 배경 순서 업데이트
    public int updateSaveBgSort(ArrayList<MultiItem> arrSaveBgInfo) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            // All order updates share one transaction, so either every row gets its new data7 or
            // none does. The value is written as text, which is why the reads cast data7 to
            // INTEGER.
            for(int i=0; i<arrSaveBgInfo.size(); i++) {
                String sql = "UPDATE TABLE_4 SET data7 = ? WHERE data1 = 'SAVE_BG' AND data2 = 'SAVE_BG_INFO'" +
                        "  AND idx = " +arrSaveBgInfo.get(i).idx;
                db.execSQL(sql, new Object[]{String.valueOf(arrSaveBgInfo.get(i).data7)});
            }
            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 배경 즐겨찾기 업데이트
    public int updateSaveBgFavorite(String data8, int idx) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();
            String sql = "UPDATE TABLE_4 SET data8 = ? WHERE data1 = 'SAVE_BG' AND data2 = 'SAVE_BG_INFO' AND idx = " +idx;
            db.execSQL(sql, new Object[]{data8});
            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // save 배경 삭제
    public int saveBgDelete(ArrayList<Integer> arrIdx) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(this.mContext);

        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            for(int i=0; i<arrIdx.size(); i++) {
                // There is one DELETE per idx, all in a single transaction. An idx with no row
                // deletes nothing without error. An empty list commits nothing and returns 1.
                String sql =  "DELETE FROM TABLE_4 WHERE data1 = 'SAVE_BG' AND data2 = 'SAVE_BG_INFO' AND idx = "+ String.valueOf(arrIdx.get(i));
                db.execSQL(sql);
            }

            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 저장 배경 가장큰 순서
    public int geSaveBgMaxOrder() {

        int intRet = 0;

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();

            // data7 is cast the same way as in getSaveBgInfo, so "10" outranks "9". With no saved
            // backgrounds the result is 0.
            Cursor cursor = db.rawQuery("SELECT CAST(data7 as INTEGER) AS 'data7' FROM TABLE_4 WHERE data1 = 'SAVE_BG' AND data2 = 'SAVE_BG_INFO' ORDER BY data7 DESC LIMIT 1", null);
            while (cursor.moveToNext()) {
                intRet = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;

    }


    // 스케줄 타입 코멘트  업데이트
    public int updateSchTypeComment(String data4, int idx) {

        int intRet = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            db.beginTransaction();

            // The update is limited to SCH_TYPE_COMMENT rows, so an idx belonging to another kind
            // of row is left unchanged and 1 is still returned.
            String sql = "UPDATE TABLE_4 SET data4 = ? WHERE data1 = 'SCH_TYPE_COMMENT' AND data2 = 'SCH_TYPE_SHAPE_COMMENT' AND idx = " +idx;
            db.execSQL(sql, new Object[]{data4});

            db.setTransactionSuccessful();
            intRet = 1;
        } catch (SQLException e){
            intRet = -1;
            Log.d("myLog", "-->"+e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                if (db.isDbLockedByCurrentThread()) db.endTransaction();
            }
        }

        if(db != null) db.close();

        helper.close();

        return intRet;

    }


    // 스케줄 타입 코멘트 삭제
    public int schTypeCommentDelete(int idx) {

        int intRet = -1;

        try {

            SQLiteHelper helper = new SQLiteHelper(this.mContext);

            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();

            String sql =  "DELETE FROM TABLE_4 WHERE data1 = 'SCH_TYPE_COMMENT' AND data2 = 'SCH_TYPE_SHAPE_COMMENT' AND idx = "+idx;
            db.execSQL(sql);

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
            intRet = 1;
        } catch (Exception e) {
            intRet = -1;
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;

    }


    // 스케줄 타입 코멘트 가져오기
    public ArrayList<MultiItem> getSchTypeComment() {

        ArrayList<MultiItem> resultList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // There is no ORDER BY, so comments come back in whatever order SQLite returns them.
            Cursor cursor = db.rawQuery("SELECT idx, data3, data4  FROM TABLE_4 WHERE data1 = 'SCH_TYPE_COMMENT' AND data2 = 'SCH_TYPE_SHAPE_COMMENT' ", null);
            while (cursor.moveToNext()) {

                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);

                resultList.add(item);
            }

            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultList;
    }


    // 메모 임시 저장 리스트 가져오기
    public ArrayList<MultiItem> getMemoTempList() {

        ArrayList<MultiItem> resultList = new ArrayList<>();

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Newest first by data11. This includes rows whose data10 is 'Y', unlike the count and
            // the delete pick below.
            Cursor cursor = db.rawQuery("SELECT idx, data3, data4, data5, data6, data7, data8, data9, data10 FROM TABLE_3 WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' ORDER BY data11 DESC ", null);
            while (cursor.moveToNext()) {

                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
                item.data5 = cursor.getString(3);
                item.data6 = cursor.getString(4);
                item.data7 = cursor.getString(5);
                item.data8 = cursor.getString(6);
                item.data9 = cursor.getString(7);
                item.data10 = cursor.getString(8);

                resultList.add(item);
            }

            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultList;
    }


    // 메모 임시저장 개수 가져오기
    public int getMemoTempCount() {

        int intRet = 0;

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // data10 <> 'Y' is not true when data10 is NULL, so such rows are neither counted here
            // nor picked by getMemoTempDelInfo. getMemoTempList still returns them.
            Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM TABLE_3 WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' AND data10 <> 'Y' ", null);
            while (cursor.moveToNext()) {
                intRet = cursor.getInt(0);
            }

            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;
    }


    // 삭제할 메모 가져오기
    public MultiItem getMemoTempDelInfo() {

        MultiItem item = null;

        try {
            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getReadableDatabase();
            // Picks the oldest entry by data11 among those whose data10 is not 'Y'. LIMIT 1 means
            // the loop runs at most once. The result is null when no row matches or the query
            // fails, so callers must check it.
            Cursor cursor = db.rawQuery("SELECT idx, data6 FROM TABLE_3 WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO'  AND data10 <> 'Y' ORDER BY data11 ASC LIMIT 1 ", null);
            while (cursor.moveToNext()) {
                item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data6 = cursor.getString(1);
            }

            db.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return item;

    }


    // memoTemp 삭제
    public int memoTempDelete(int idx) {

        int intRet = -1;

        try {

            SQLiteHelper helper = new SQLiteHelper(this.mContext);
            SQLiteDatabase db = helper.getWritableDatabase();

            db.beginTransaction();

            // A missing idx deletes nothing and still returns 1.
            String sql =  "DELETE FROM TABLE_3 WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' AND idx = "+idx;
            db.execSQL(sql);

            db.setTransactionSuccessful();
            db.endTransaction();

            db.close();
            helper.close();
            intRet = 1;
        } catch (Exception e) {
            intRet = -1;
            Log.d("myLog", "-->" + e.getMessage());
        }

        return intRet;

    }


    public int setMemoTempPin(int idx, String data10) {
        int rtn = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase mDb = helper.getWritableDatabase();
        try {
            mDb.beginTransaction();

            // A "Y" pin changes data10 only. Any other value also stamps data11 with
            // CommonUtil.dtCurrent(), so data11 moves only when the pin is set to something other
            // than "Y".
            if (CommonUtil.nvl(data10).equals("Y")) {

                // String.valueOf on a null data10 binds the text "null", not SQL NULL.
                mDb.execSQL("UPDATE TABLE_3 SET data10 = ?" +
                        " WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' AND idx = " + idx,
                        new Object[]{String.valueOf(data10)});
            } else {

                mDb.execSQL("UPDATE TABLE_3 SET data10 = ?, data11 = '" + CommonUtil.dtCurrent() + "'" +
                        " WHERE data1 = 'MEMO_U_TEMP' AND data2 = 'MEMO_U_TEMP_INFO' AND idx = " + idx,
                        new Object[]{String.valueOf(data10)});
            }

            mDb.setTransactionSuccessful();
            // 1 means the statement ran without an SQLException, even if no row had this idx.
            // Other exception types are not caught here.
            rtn = 1;

        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            // The thread holds the lock only if beginTransaction succeeded. When
            // setTransactionSuccessful was not reached, endTransaction rolls the update back.
            if (mDb != null && mDb.isOpen() && mDb.isDbLockedByCurrentThread()) {
                mDb.endTransaction();
            }
        }
        // The database is closed after the transaction has ended, on success and on SQLException
        // alike.
        if (mDb != null) {
            mDb.close();
        }
        helper.close();

        return rtn;
    }

    public ArrayList<MultiItem> getMainMenu() {
        ArrayList<MultiItem> menuList = new ArrayList<MultiItem>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data3, data4 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'MAIN_ICON' AND data2 = 'MAIN_ICON_SETTING' "
                    , null);

            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);

                menuList.add(item);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return menuList;
    }

    /**
     * Returns the idx of the last matching row, or 0 when no row matches or the query fails.
     */
    public int getMainMenuCheckIdx(String data3) {
        int idx = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'MAIN_ICON' AND data2 = 'MAIN_ICON_SETTING' AND data3 = ? "
                    , new String[]{String.valueOf(data3)});

            while (cursor.moveToNext()) {
                idx = cursor.getInt(0);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return idx;
    }

    /**
     * 0 is returned both for no match and for a failed query, so the two cannot be told apart.
     */
    public int getMainMenuCheckCount(String data3) {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT COUNT(*) " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'MAIN_ICON' AND data2 = 'MAIN_ICON_SETTING' AND data3 = ? "
                    , new String[]{String.valueOf(data3)});

            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    public int getMainMenuCount() {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT COUNT(*) " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'MAIN_ICON' AND data2 = 'MAIN_ICON_SETTING' "
                    , null);

            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    /**
     * A row is deleted only when both data3 and idx match. 1 is returned even if nothing was
     * deleted, and -1 only when an exception is thrown.
     */
    public int deleteMainMenuSetting(int idx, String data3) {
        int result = -1;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getWritableDatabase();
            mDb.beginTransaction();

            StringBuilder sb = new StringBuilder();


            sb.append("DELETE FROM TABLE_3 ");
            sb.append("WHERE data1 = 'MAIN_ICON' AND data2 = 'MAIN_ICON_SETTING' AND data3 = ?  ");
            sb.append("AND idx = " + idx + " ");

            mDb.execSQL(sb.toString(), new Object[]{String.valueOf(data3)});

            mDb.setTransactionSuccessful();
            // On an exception before this line the transaction is never ended, and the catch does
            // not close the database.
            mDb.endTransaction();

            mDb.close();
            helper.close();

            result = 1;
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return result;
    }

    public int getBackupAlarmCount() {
        int count = 0;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT COUNT(*) " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'BACKUP_NOTI' AND data2 = 'BACKUP_NOTI_SETTING' "
                    , null);

            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return count;
    }

    /**
     * Returns null when no row exists. With several rows, only the last one read is returned.
     */
    public MultiItem getBackupAlarmInfo() {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data3, data4, data5 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'BACKUP_NOTI' AND data2 = 'BACKUP_NOTI_SETTING'  " +
                            " "
                    , null);

            while (cursor.moveToNext()) {
                item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                item.data4 = cursor.getString(2);
                item.data5 = cursor.getString(3);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    /**
     * The update is limited to the BACKUP_NOTI row with this idx. Null arguments are stored as the
     * text "null".
     */
    public int updateBackupAlarm(int idx, String data3, String data4, String data5) {
        int rtn = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase mDb = helper.getWritableDatabase();
        try {
            mDb.beginTransaction();

            // idx is an int, so only digits are concatenated into the statement.
            mDb.execSQL("UPDATE TABLE_3 SET data3 = ?, " +
                    "data4 = ?, " +
                    "data5 = ? " +
                    "WHERE data1 = 'BACKUP_NOTI' AND data2 = 'BACKUP_NOTI_SETTING' " +
                    "AND idx = " + idx,
                    new Object[]{String.valueOf(data3), String.valueOf(data4), String.valueOf(data5)});


            mDb.setTransactionSuccessful();
            rtn = 1;

        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (mDb != null && mDb.isOpen() && mDb.isDbLockedByCurrentThread()) {
                mDb.endTransaction();
            }
        }
        if (mDb != null) {
            mDb.close();
        }
        helper.close();

        return rtn;
    }


    /**
     * Finds ledger entries whose data9 or data10 contains searchKeyword. Each entry is filled with
     * its icon name, its photos, and its amount after deductions. Any failure yields the entries
     * collected so far, or an empty list.
     */
    public ArrayList<MultiItemExtend> getLedgerSearchList(String searchKeyword) {
        ArrayList<MultiItemExtend> itemList = new ArrayList<MultiItemExtend>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            ArrayList<MultiItem> categoryList = new ArrayList<MultiItem>();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data7 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'INOUT_CATEGORY' AND data2 = 'INOUT_INFO' "
                    , null);

            // Categories are loaded once up front, so each entry only needs an in-memory lookup
            // for its icon.
            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data7 = cursor.getString(1);

                categoryList.add(item);
            }
            cursor.close();

            ArrayList<MultiItem> payList = new ArrayList<MultiItem>();

            cursor = mDb.rawQuery(
                    "SELECT idx, data7 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'PAY_CATEGORY' AND data2 = 'PAY_INFO' "
                    , null);

            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data7 = cursor.getString(1);

                payList.add(item);
            }
            cursor.close();

            // searchKeyword is bound, not spliced, but any % or _ inside it still acts as a LIKE
            // wildcard.
            cursor = mDb.rawQuery(
                    "SELECT idx " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DETAIL_INFO' AND data9 LIKE ?"
                    , new String[]{"%" + searchKeyword + "%"});


            // comma-separated idx list of the matching ledger entries
            String idxStr = "";

            while (cursor.moveToNext()) {

                if (!idxStr.equals("")) {
                    idxStr = idxStr + ",";
                }

                idxStr = idxStr + cursor.getInt(0);
            }

            cursor = mDb.rawQuery(
                    "SELECT idx " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DETAIL_INFO' AND data10 LIKE ?"
                    , new String[]{"%" + searchKeyword + "%"});

            while (cursor.moveToNext()) {

                if (!idxStr.equals("")) {
                    idxStr = idxStr + ",";
                }

                idxStr = idxStr + cursor.getInt(0);
            }

            // When neither search matched, idxStr is empty and the list reads "IN()", which SQLite
            // accepts and which matches no rows. An entry found by both searches is listed twice,
            // but IN still returns it only once.
            cursor = mDb.rawQuery(
                    "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, " +
                            "data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, " +
                            "CAST(data17 as INTEGER) AS 'order_num' " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'LEDGER_DETAIL_INFO' " +
                            "AND idx IN(" + idxStr + ") " +
                            "ORDER BY data16 DESC "
                    , null);

            while (cursor.moveToNext()) {
                MultiItemExtend item = new MultiItemExtend();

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
                item.data11 = cursor.getString(11);
                item.data12 = cursor.getString(12);
                item.data13 = cursor.getString(13);
                item.data14 = cursor.getString(14);
                item.data15 = cursor.getString(15);
                item.data16 = cursor.getString(16);
                item.data17 = cursor.getString(17);
                item.data18 = cursor.getString(18);
                item.data19 = cursor.getString(19);
                item.data20 = cursor.getString(20);


                // data4 holds the category idx as text, so it is compared with the idx turned into
                // a string. With no match, iconName keeps whatever value it had.
                for (int j = 0; j < categoryList.size(); j++) {
                    if (CommonUtil.nvl(item.data4).equals("" + categoryList.get(j).idx)) {
                        item.iconName = categoryList.get(j).data7;
                        break;
                    }
                }

                // transfers take their icon from the payment category instead
                if (CommonUtil.nvl(item.data18).equals("TRANSFER_OUT") || CommonUtil.nvl(item.data18).equals("TRANSFER_IN")) {
                    // This runs after the category lookup, so for a transfer a matching payment
                    // icon replaces the category icon. With no payment match, the category icon
                    // stays.
                    for (int j = 0; j < payList.size(); j++) {
                        if (CommonUtil.nvl(item.data6).equals("" + payList.get(j).idx)) {
                            item.iconName = payList.get(j).data7;
                            break;
                        }
                    }
                }

                itemList.add(item);
            }


            // This runs one query per ledger entry. Photos are linked by data3, which holds the
            // entry idx as text, and come back oldest idx first. An entry without photos gets an
            // empty list, never null.
            for (int k = 0; k < itemList.size(); k++) {
                ArrayList<MultiItem> photoItemArr = new ArrayList<MultiItem>();

                cursor = mDb.rawQuery(
                        "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 " +
                                "FROM TABLE_3 " +
                                "WHERE data1 = 'LEDGER_PHOTO' " +
                                "AND data2 = 'LEDGER_PHOTO_INFO' " +
                                "AND data3 = '" + itemList.get(k).idx + "' " +
                                "ORDER BY idx ASC"
                        , null);


                while (cursor.moveToNext()) {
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

                    photoItemArr.add(item);
                }

                itemList.get(k).photoItemArr = photoItemArr;
            }

            // A parse failure or any other error from here on is swallowed without a log. Entries
            // already adjusted stay adjusted, and the list built so far is still returned.
            try {
                cursor.close();

                // This is rebuilt from the entries that were actually loaded, so only those
                // entries are searched for deductions.
                String idx = "";
                for (int i = 0; i < itemList.size(); i++) {
                    if (!idx.equals("")) {
                        idx = idx + ",";
                    }

                    idx = idx + itemList.get(i).idx;
                }


                ArrayList<MultiItem> deductItemList = new ArrayList<MultiItem>();

                cursor = mDb.rawQuery(
                        "SELECT data3, data4, data5 " +
                                "FROM TABLE_3 " +
                                "WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'  " +
                                "AND data3 IN (" + idx + ") "
                        , null);

                while (cursor.moveToNext()) {
                    MultiItem item = new MultiItem();

                    item.data3 = cursor.getString(0);
                    item.data4 = cursor.getString(1);
                    item.data5 = cursor.getString(2);

                    deductItemList.add(item);
                }


                // subtract each deduction from the amount of its ledger entry
                for (int i = 0; i < deductItemList.size(); i++) {
                    // Rows with an empty deduction amount are skipped, so they never set subData1
                    // or subData2.
                    if (!CommonUtil.nvl(deductItemList.get(i).data5).equals("")) {

                        double deductMoney = Double.parseDouble(deductItemList.get(i).data5);
                        for (int j = 0; j < itemList.size(); j++) {
                            if (deductItemList.get(i).data3.equals("" + itemList.get(j).idx)) {
                                // An entry with an empty amount is left as it is, even when a
                                // deduction points at it.
                                if (!CommonUtil.nvl(itemList.get(j).data8).equals("")) {

                                    double rptmoney = Double.parseDouble(itemList.get(j).data8);

                                    double remoney = rptmoney - deductMoney;

                                    itemList.get(j).data8 = (new BigDecimal(remoney)).toString();

                                    itemList.get(j).subData1 = deductItemList.get(i).data4;
                                    itemList.get(j).subData2 = deductItemList.get(i).data5;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return itemList;
    }


    /**
     * Returns null when no sync id row exists. The result holds the last row read.
     */
    public MultiItem getDriveBackupId() {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'BACKUP_SYNC_ID' AND data2 = 'BACKUP_SYNC_ID_INFO' "
                    , null);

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
                item.data9 = cursor.getString(9);
                item.data10 = cursor.getString(10);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    /**
     * 1 means no SQLException was thrown, not that a row with this idx existed.
     */
    public int updateDriveBackupId(int idx, String data3) {
        int rtn = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase mDb = helper.getWritableDatabase();
        try {
            mDb.beginTransaction();

            mDb.execSQL("UPDATE TABLE_3 SET data3 = ? " +
                    "WHERE data1 = 'BACKUP_SYNC_ID' AND data2 = 'BACKUP_SYNC_ID_INFO' " +
                    "AND idx = " + idx,
                    new Object[]{String.valueOf(data3)});


            mDb.setTransactionSuccessful();
            rtn = 1;

        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (mDb != null && mDb.isOpen() && mDb.isDbLockedByCurrentThread()) {
                mDb.endTransaction();
            }
        }
        if (mDb != null) {
            mDb.close();
        }
        helper.close();

        return rtn;
    }

    /**
     * Returns null when no sync date row exists. The result holds the last row read.
     */
    public MultiItem getDriveBackupDate() {
        MultiItem item = null;
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10 " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'BACKUP_SYNC_DATE' AND data2 = 'BACKUP_SYNC_DATE_INFO' "
                    , null);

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
                item.data9 = cursor.getString(9);
                item.data10 = cursor.getString(10);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return item;
    }

    /**
     * Only data3 of the BACKUP_SYNC_DATE row with this idx is replaced. Null is stored as the text
     * "null".
     */
    public int updateDriveBackupDate(int idx, String data3) {
        int rtn = -1;
        SQLiteHelper helper = new SQLiteHelper(mContext);
        SQLiteDatabase mDb = helper.getWritableDatabase();
        try {
            mDb.beginTransaction();

            mDb.execSQL("UPDATE TABLE_3 SET data3 = ? " +
                    "WHERE data1 = 'BACKUP_SYNC_DATE' AND data2 = 'BACKUP_SYNC_DATE_INFO' " +
                    "AND idx = " + idx,
                    new Object[]{String.valueOf(data3)});


            mDb.setTransactionSuccessful();
            rtn = 1;

        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
        } finally {
            if (mDb != null && mDb.isOpen() && mDb.isDbLockedByCurrentThread()) {
                mDb.endTransaction();
            }
        }
        if (mDb != null) {
            mDb.close();
        }
        helper.close();

        return rtn;
    }


    public ArrayList<MultiItem> getMainMenuSort() {
        ArrayList<MultiItem> menuList = new ArrayList<MultiItem>();
        try {
            SQLiteHelper helper = new SQLiteHelper(mContext);
            SQLiteDatabase mDb = helper.getReadableDatabase();

            // data4 is cast so the sort is numeric: "2", "10", "9" come out as 2, 9, 10, where a
            // text sort would give 10, 2, 9. ORDER BY resolves to the cast alias. Text that is not
            // numeric casts to 0, so it sorts first and is read back as "0".
            Cursor cursor = mDb.rawQuery(
                    "SELECT idx, data3, CAST(data4 as INTEGER) AS 'data4' " +
                            "FROM TABLE_3 " +
                            "WHERE data1 = 'MAIN_ICON_SORT' AND data2 = 'MAIN_ICON_SORT_SETTING' ORDER BY data4 ASC"
                    , null);

            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();

                item.idx = cursor.getInt(0);
                item.data3 = cursor.getString(1);
                // This is rebuilt from the integer, so stored values like "07" come back as "7".
                item.data4 = "" + cursor.getInt(2);

                menuList.add(item);
            }
            mDb.close();
            cursor.close();
            helper.close();

        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return menuList;
    }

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

	/**
	 * Returns the idx of the group row whose data7 is 'Y', or 0 when there is none. If several
	 * rows match, the loop keeps overwriting, so the last row read wins.
	 */
	public int getCustomGroupIdx(){
		int value = 0;
		try{
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = sqLiteHelper.getReadableDatabase();
			
			String query = "SELECT idx "
							+ "FROM TABLE_2 "
							+ "WHERE data1 = 'MAIN_CUSTOM_GROUP' "
							+ "AND data2 = 'MAIN_CUSTOM_GROUP_INFO' "
							+ "AND data7 = 'Y' ";
			
			Cursor cursor = myWritableDb.rawQuery(query,null); 
 			while(cursor.moveToNext()){   
 				value = cursor.getInt(0);
            }   
 			myWritableDb.close();
            cursor.close();
            sqLiteHelper.close();
            
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return value;
	}
	

	
	/**
	 * Returns the highest content idx, or 0 when no content rows exist.
	 */
	public int getLastCustomContentIdx(){
		int value = 0;
		try{
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = sqLiteHelper.getReadableDatabase();
			
			String query = "SELECT idx "
							+ "FROM TABLE_2 "
							+ "WHERE data1 = 'MAIN_CUSTOM_CONTENT' "
							+ "AND data2 = 'MAIN_CUSTOM_CONTENT_INFO' "
							+ "ORDER BY idx DESC LIMIT 1 ";
			
			Cursor cursor = myWritableDb.rawQuery(query,null); 
 			while(cursor.moveToNext()){   
 				value = cursor.getInt(0);
            }   
 			myWritableDb.close();
            cursor.close();
            sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return value;
	}
	

	/**
	 * Returns the highest item idx, or 0 when no item rows exist.
	 */
	public int getLastCustomItemIdx(){
		int value = 0;
		try{
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = sqLiteHelper.getReadableDatabase();
			
			String query = "SELECT idx "
							+ "FROM TABLE_2 "
							+ "WHERE data1 = 'MAIN_CUSTOM_ITEM' "
							+ "AND data2 = 'MAIN_CUSTOM_ITEM_INFO' "
							+ "ORDER BY idx DESC LIMIT 1 ";
			
			Cursor cursor = myWritableDb.rawQuery(query,null); 
 			while(cursor.moveToNext()){   
 				value = cursor.getInt(0);
            }   
 			myWritableDb.close();
            cursor.close();
            sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return value;
	}
	

	/**
	 * Returns the largest content order number, or 0 when there are no content rows.
	 */
	public int getCustomContentMaxOrderNum(){
		int value = 0;
		try{
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = sqLiteHelper.getReadableDatabase();
			
			// SQLite resolves ORDER BY data5 to the aliased integer column, so orders compare
			// numerically. For stored '9' and '10' the result is 10, not 9. A null data5 counts as
			// 0.
			String query = "SELECT CAST(ifnull(data5,'0') as INTEGER) as 'data5' "
							+ "FROM TABLE_2 "
							+ "WHERE data1 = 'MAIN_CUSTOM_CONTENT' "
							+ "AND data2 = 'MAIN_CUSTOM_CONTENT_INFO' "
							+ "ORDER BY data5 DESC LIMIT 1 ";
			
			Cursor cursor = myWritableDb.rawQuery(query,null); 
 			while(cursor.moveToNext()){   
 				value = cursor.getInt(0);
            }   
 			myWritableDb.close();
            cursor.close();
            sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return value;
	}
	
	
    /**
     * Lists the contents of one group, sorted by their numeric order.
     */
    public ArrayList<CustomContentItem> getCustomContent(int groupIdx){
    	ArrayList<CustomContentItem> list = new ArrayList<CustomContentItem>();
    	
		try{
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = sqLiteHelper.getReadableDatabase();
			
			// orderNum is selected only for sorting. The value stored on the item is parsed from
			// the raw data5 text at column 2.
			String query = "SELECT idx, data4, data5, CAST(data5 as INTEGER) AS 'orderNum' "
							+ "FROM TABLE_2 "
							+ "WHERE data1 = 'MAIN_CUSTOM_CONTENT' "
							+ "AND data2 = 'MAIN_CUSTOM_CONTENT_INFO' "
							+ "AND data3 = '"+ groupIdx +"' "
							+ "ORDER BY orderNum ASC ";
			
			Cursor cursor = myWritableDb.rawQuery(query,null);     
 			while(cursor.moveToNext()){  
 				CustomContentItem item = new CustomContentItem();
 				item.idx = cursor.getInt(0);
 				item.groupIdx = groupIdx;
 				item.type = cursor.getString(1);
 				String orderNum = cursor.getString(2);
				// A value that nvl turns into an empty string stores 0. A non-numeric value leaves
				// orderNum as the item was constructed, because the parse error is ignored.
				if(!CommonUtil.nvl(orderNum).equals("")){
					try{ item.orderNum = Integer.parseInt(CommonUtil.nvl(orderNum)); } catch(Exception e){}
 				}else{
 					item.orderNum = 0;
 				}
 				
 				list.add(item);
            }   
 			myWritableDb.close();
            cursor.close();
            sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return list;
	}
    
	/**
	 * Lists the items of one group. There is no ORDER BY, so rows come back in whatever order
	 * SQLite returns them.
	 */
	public ArrayList<CustomItemItem> getCustomItem(int groupIdx){
		ArrayList<CustomItemItem> list = new ArrayList<CustomItemItem>();
		try{
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = sqLiteHelper.getReadableDatabase();
			
			// Column order fixes the getXxx indexes below: data4 is contentIdx, data5 type, data6
			// typeOption, data7 todayPin, data8 orderNum, data9 viewType, data10 viewHeight,
			// data11 title, data12 icon, data13 lineOption, data14 filterOption.
			String query = "SELECT idx, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14 "
							+ "FROM TABLE_2 "
							+ "WHERE data1 = 'MAIN_CUSTOM_ITEM' "
							+ "AND data2 = 'MAIN_CUSTOM_ITEM_INFO' "
							+ "AND data3 = '"+ groupIdx +"' ";

			Cursor cursor = myWritableDb.rawQuery(query,null);     
 			while(cursor.moveToNext()){ 
 				CustomItemItem item = new CustomItemItem();
 				item.idx = cursor.getInt(0);
 				item.groupIdx = groupIdx;
 				
 				String contentIdx = cursor.getString(1);
				if(!CommonUtil.nvl(contentIdx).equals("")){
					try{ item.contentIdx = Integer.parseInt(CommonUtil.nvl(contentIdx)); } catch(Exception e){}
 				}else{
 					item.contentIdx = 0;
 				}
 				
 				item.type = cursor.getString(2);
 				item.typeOption = cursor.getString(3);
 				item.todayPin = cursor.getString(4);
 				
 				String orderNum = cursor.getString(5);
				if(!CommonUtil.nvl(orderNum).equals("")){
					try{ item.orderNum = Integer.parseInt(CommonUtil.nvl(orderNum)); } catch(Exception e){}
 				}else{
 					item.orderNum = 0;
 				}
				
 				String viewType = cursor.getString(6);
				if(!CommonUtil.nvl(viewType).equals("")){
					try{ item.viewType = Integer.parseInt(CommonUtil.nvl(viewType)); } catch(Exception e){}
 				}else{
 					item.viewType = 0;
 				}
 				
 				String viewHeight = cursor.getString(7);
				if(!CommonUtil.nvl(viewHeight).equals("")){
					try{ item.viewHeight = Integer.parseInt(CommonUtil.nvl(viewHeight)); } catch(Exception e){}
 				}else{
 					item.viewHeight = 0;
 				}
 				
 				item.itemTitle = cursor.getString(8);
 				item.itemTitleIcon = cursor.getString(9);
 				item.lineOption = cursor.getString(10);
 				item.filterOption = cursor.getString(11);
 				list.add(item);
            }   
 			myWritableDb.close();
            cursor.close();
            sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return list;
	}
	
	
	/**
	 * Returns the single item with this idx, or null when no row matches.
	 */
	public CustomItemItem getCustomItemItem(int idx){
		CustomItemItem item = null;
		
		try{
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = sqLiteHelper.getReadableDatabase();
			
			// data3 is selected out of sequence, after data12. That is why groupIdx is read at
			// index 10 and lineOption and filterOption at 11 and 12.
			String query = "SELECT idx, data4, data5, data6, data7, data8, data9, data10, data11, data12, data3, data13, data14 "
							+ "FROM TABLE_2 "
							+ "WHERE data1 = 'MAIN_CUSTOM_ITEM' "
							+ "AND data2 = 'MAIN_CUSTOM_ITEM_INFO' "
							+ "AND idx = '"+ idx +"' ";
			
			Cursor cursor = myWritableDb.rawQuery(query,null);     
 			while(cursor.moveToNext()){  
 				item = new CustomItemItem();
 				item.idx = cursor.getInt(0);
 				
 				String contentIdx = cursor.getString(1);
				if(!CommonUtil.nvl(contentIdx).equals("")){
					try{ item.contentIdx = Integer.parseInt(CommonUtil.nvl(contentIdx)); } catch(Exception e){}
 				}else{
 					item.contentIdx = 0;
 				}
 				
 				item.type = cursor.getString(2);
 				item.typeOption = cursor.getString(3);
 				item.todayPin = cursor.getString(4);
 				
 				String orderNum = cursor.getString(5);
				if(!CommonUtil.nvl(orderNum).equals("")){
					try{ item.orderNum = Integer.parseInt(CommonUtil.nvl(orderNum)); } catch(Exception e){}
 				}else{
 					item.orderNum = 0;
 				}
				
 				String viewType = cursor.getString(6);
				if(!CommonUtil.nvl(viewType).equals("")){
					try{ item.viewType = Integer.parseInt(CommonUtil.nvl(viewType)); } catch(Exception e){}
 				}else{
 					item.viewType = 0;
 				}
 				
 				String viewHeight = cursor.getString(7);
				if(!CommonUtil.nvl(viewHeight).equals("")){
					try{ item.viewHeight = Integer.parseInt(CommonUtil.nvl(viewHeight)); } catch(Exception e){}
 				}else{
 					item.viewHeight = 0;
 				}
 				
 				item.itemTitle = cursor.getString(8);
 				item.itemTitleIcon = cursor.getString(9);
 				
 				String groupIdx = cursor.getString(10);
				if(!CommonUtil.nvl(groupIdx).equals("")){
					try{ item.groupIdx = Integer.parseInt(CommonUtil.nvl(groupIdx)); } catch(Exception e){}
 				}else{
 					item.groupIdx = 0;
 				}
 				
 				item.lineOption = cursor.getString(11);
 				item.filterOption = cursor.getString(12);
            }   
 			myWritableDb.close();
            cursor.close();
            sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return item;
	}
	
	
    /**
     * Lists sub-items whose data3 equals groupIdx, sorted by their numeric order in data9.
     */
    public ArrayList<CustomItemSubItem> getCustomItemSub(int groupIdx){
    	ArrayList<CustomItemSubItem> list = new ArrayList<CustomItemSubItem>();
    	
		try{
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = sqLiteHelper.getReadableDatabase();
			
			// Only columns 0 to 6 are read. orderNum, at column 7, exists for the ORDER BY.
			String query = "SELECT idx, data4, data5, data6, data7, data8, data9, CAST(data9 as INTEGER) AS 'orderNum' "
							+ "FROM TABLE_2 "
							+ "WHERE data1 = 'MAIN_CUSTOM_SUB_ITEM' "
							+ "AND data2 = 'MAIN_CUSTOM_SUB_ITEM_INFO' "
							+ "AND data3 = '"+ groupIdx +"' "
							+ "ORDER BY orderNum ASC ";
			
			Cursor cursor = myWritableDb.rawQuery(query,null);     
 			while(cursor.moveToNext()){  
 				CustomItemSubItem item = new CustomItemSubItem();
 				item.idx = cursor.getInt(0);
 				item.groupIdx = groupIdx;
 				
 				String contentIdx = cursor.getString(1);
				if(!CommonUtil.nvl(contentIdx).equals("")){
					try{ item.contentIdx = Integer.parseInt(CommonUtil.nvl(contentIdx)); } catch(Exception e){}
 				}else{
 					item.contentIdx = 0;
 				}
 				
 				String itemIdx = cursor.getString(2);
				if(!CommonUtil.nvl(itemIdx).equals("")){
					try{ item.itemIdx = Integer.parseInt(CommonUtil.nvl(itemIdx)); } catch(Exception e){}
 				}else{
 					item.itemIdx = 0;
 				}
 				
 				item.type = cursor.getString(3);
 				item.typeOption = cursor.getString(4);
 				item.typeSubOption = cursor.getString(5);
 				
 				String orderNum = cursor.getString(6);
				if(!CommonUtil.nvl(orderNum).equals("")){
					try{ item.orderNum = Integer.parseInt(CommonUtil.nvl(orderNum)); } catch(Exception e){}
 				}else{
 					item.orderNum = 0;
 				}
 				
 				list.add(item);
            }   
 			myWritableDb.close();
            cursor.close();
            sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return list;
	}
	
	
	/**
	 * Returns 1 when the statement ran, even if no row matched, and -1 only when an exception was
	 * caught.
	 */
	public int deleteCustomContent(int idx){
		int result = -1;
		try{
			SQLiteHelper helper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = helper.getWritableDatabase();
			
			myWritableDb.beginTransaction();
			myWritableDb.execSQL("DELETE FROM TABLE_2 "
								+ " WHERE data1 = 'MAIN_CUSTOM_CONTENT' "
								+ " AND data2 = 'MAIN_CUSTOM_CONTENT_INFO' "
								+ " AND idx = "+ idx);

			myWritableDb.setTransactionSuccessful();
			myWritableDb.endTransaction();
			
			myWritableDb.close();
			helper.close();
			
			result = 1;
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		return result;
	}
	
	
	public int deleteCustomItem(int idx){
		int result = -1;
		try{
			SQLiteHelper helper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = helper.getWritableDatabase();
			
			myWritableDb.beginTransaction();
			myWritableDb.execSQL("DELETE FROM TABLE_2 "
								+ " WHERE data1 = 'MAIN_CUSTOM_ITEM' "
								+ " AND data2 = 'MAIN_CUSTOM_ITEM_INFO' "
								+ " AND idx = "+ idx);

			myWritableDb.setTransactionSuccessful();
			myWritableDb.endTransaction();
			
			myWritableDb.close();
			helper.close();
			
			result = 1;
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		return result;
	}	
	
	
	/**
	 * Matches data5, the column getCustomItemSub reads as itemIdx, not data3. Every sub-item under
	 * that value is removed.
	 */
	public int deleteCustomItemSub(int groupIdx){
		int result = -1;
		try{
			SQLiteHelper helper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = helper.getWritableDatabase();
			
			myWritableDb.beginTransaction();
			// groupIdx is quoted, so data5 is compared against its decimal text, e.g. '12'.
			myWritableDb.execSQL("DELETE FROM TABLE_2 "
								+ " WHERE data1 = 'MAIN_CUSTOM_SUB_ITEM' "
								+ " AND data2 = 'MAIN_CUSTOM_SUB_ITEM_INFO' "
								+ " AND data5 = '"+ groupIdx +"' ");

			myWritableDb.setTransactionSuccessful();
			myWritableDb.endTransaction();
			
			myWritableDb.close();
			helper.close();
			
			result = 1;
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		return result;
	}	
	
	
	public int deleteCustomItemSubIdx(int idx){
		int result = -1;
		try{
			SQLiteHelper helper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = helper.getWritableDatabase();
			
			myWritableDb.beginTransaction();
			myWritableDb.execSQL("DELETE FROM TABLE_2 "
								+ " WHERE data1 = 'MAIN_CUSTOM_SUB_ITEM' "
								+ " AND data2 = 'MAIN_CUSTOM_SUB_ITEM_INFO' "
								+ " AND idx = "+ idx);

			myWritableDb.setTransactionSuccessful();
			myWritableDb.endTransaction();
			
			myWritableDb.close();
			helper.close();
			
			result = 1;
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		return result;
	}	
	
	
	/**
	 * Rewrites every editable item column except data3 to data5. Numbers are stored as their
	 * decimal text, e.g. orderNum 3 becomes "3", which is the form the readers parse back. Returns
	 * 1 on success and -1 on SQLException. Other exceptions propagate to the caller.
	 */
	public int updateCustomItem(CustomItemItem item){
		SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
		SQLiteDatabase myWritableDb = sqLiteHelper.getWritableDatabase();
		int result = 1;
		
		try{
			myWritableDb.beginTransaction();
			// text values are bound so quotes in titles cannot break the statement
			myWritableDb.execSQL("UPDATE TABLE_2 "
								+ "SET data6 = ?, "
								+ "data7 = ?, "
								+ "data8 = ?, "
								+ "data9 = ?, "
								+ "data10 = ?, "
								+ "data11 = ?, "
								+ "data12 = ?, "
								+ "data13 = ?,  "
								+ "data14 = ? "
								+ "WHERE data1 = 'MAIN_CUSTOM_ITEM' "
								+ "AND data2 = 'MAIN_CUSTOM_ITEM_INFO' "
								+ "AND idx = "+ item.idx,
								new Object[]{
									CommonUtil.nvl(item.typeOption),
									CommonUtil.nvl(item.todayPin),
									String.valueOf(item.orderNum),
									String.valueOf(item.viewType),
									String.valueOf(item.viewHeight),
									CommonUtil.nvl(item.itemTitle),
									CommonUtil.nvl(item.itemTitleIcon),
									CommonUtil.nvl(item.lineOption),
									CommonUtil.nvl(item.filterOption)
								});
			// Without this call, endTransaction in finally rolls the update back.
			myWritableDb.setTransactionSuccessful();
			result = 1;
		}catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			// endTransaction runs only while this thread still holds the transaction. If
			// beginTransaction failed, there is nothing to end.
			if(myWritableDb != null && myWritableDb.isOpen()){
				if(myWritableDb.isDbLockedByCurrentThread())
					myWritableDb.endTransaction(); 
			}
		}
		
		if(myWritableDb != null)
			myWritableDb.close();
		sqLiteHelper.close();
		return result;
	}
	
	
	/**
	 * Stores dday in data6, the same column that updateCustomItem writes from typeOption.
	 */
	public int updateCustomItemDday(int idx, int dday){
		SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
		SQLiteDatabase myWritableDb = sqLiteHelper.getWritableDatabase();
		int result = 1;
		
		try{
			myWritableDb.beginTransaction();
			myWritableDb.execSQL("UPDATE TABLE_2 "
								+ "SET data6 = '"+ dday +"' "
								+ "WHERE data1 = 'MAIN_CUSTOM_ITEM' "
								+ "AND data2 = 'MAIN_CUSTOM_ITEM_INFO' "
								+ "AND idx = "+ idx
								);
			myWritableDb.setTransactionSuccessful();
			result = 1;
		}catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if(myWritableDb != null && myWritableDb.isOpen()){
				if(myWritableDb.isDbLockedByCurrentThread())
					myWritableDb.endTransaction(); 
			}
		}
		
		if(myWritableDb != null)
			myWritableDb.close();
		sqLiteHelper.close();
		return result;
	}
	
	
	/**
	 * Counts sub-items whose data5 equals groupIdx. COUNT always yields one row, so the result is
	 * 0 when nothing matches.
	 */
	public int getCustomItemSubCount(int groupIdx){
		int value = 0;
		try{
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = sqLiteHelper.getReadableDatabase();
			
			String query = "SELECT COUNT(idx) "
							+ "FROM TABLE_2 "
							+ "WHERE data1 = 'MAIN_CUSTOM_SUB_ITEM' "
							+ "AND data2 = 'MAIN_CUSTOM_SUB_ITEM_INFO' "
							+ "AND data5 = '"+ groupIdx +"' ";
			
			Cursor cursor = myWritableDb.rawQuery(query,null); 
 			while(cursor.moveToNext()){   
 				value = cursor.getInt(0);
            }   
 			myWritableDb.close();
            cursor.close();
            sqLiteHelper.close();
            
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return value;
	}
	
	
	/**
	 * Writes each sub-item's orderNum to data9 inside one transaction. Either every order is
	 * saved, or, on SQLException, none are. An empty list commits nothing and returns 1. A null
	 * list throws out of the method.
	 */
	public int setCustomItemSubSort(ArrayList<CustomItemSubItem> subItemList){
		SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
		SQLiteDatabase myWritableDb = sqLiteHelper.getWritableDatabase();
		
		int result = 1;
		
		try{
			myWritableDb.beginTransaction();
			
			// Only orderNum and idx are read from each element. Other fields of the list items are
			// ignored.
			for(int i = 0; i < subItemList.size(); i++){
				myWritableDb.execSQL("UPDATE TABLE_2 "
									+ "SET data9 = '"+ subItemList.get(i).orderNum +"' "
									+ "WHERE data1 = 'MAIN_CUSTOM_SUB_ITEM' "
									+ "AND data2 = 'MAIN_CUSTOM_SUB_ITEM_INFO' "
									+ "AND idx = "+ subItemList.get(i).idx
									);
			}

			myWritableDb.setTransactionSuccessful();
			result = 1;
		}catch (SQLException e) {
			Log.d("myLog", "-->" + e.getMessage());
			result = -1;
		} finally {
			if(myWritableDb != null && myWritableDb.isOpen()){
				if(myWritableDb.isDbLockedByCurrentThread())
					myWritableDb.endTransaction(); 
			}
		}
		
		if(myWritableDb != null)
			myWritableDb.close();
		sqLiteHelper.close();
		return result;
	}
	
	
	/**
	 * Returns the largest sub-item order for data5 = groupIdx, or 0 when none exist.
	 */
	public int getCustomItemSubMaxOrderNum(int groupIdx){
		int value = 0;
		try{
			SQLiteHelper sqLiteHelper = new SQLiteHelper(mContext);
			SQLiteDatabase myWritableDb = sqLiteHelper.getReadableDatabase();
			
			// As with contents, ORDER BY data9 refers to the integer alias, so '10' ranks above
			// '9' and null counts as 0.
			String query = "SELECT CAST(ifnull(data9,'0') as INTEGER) as 'data9' "
							+ "FROM TABLE_2 "
							+ "WHERE data1 = 'MAIN_CUSTOM_SUB_ITEM' "
							+ "AND data2 = 'MAIN_CUSTOM_SUB_ITEM_INFO' "
							+ "AND data5 = '"+ groupIdx +"' "
							+ "ORDER BY data9 DESC LIMIT 1 ";
			
			Cursor cursor = myWritableDb.rawQuery(query,null); 
 			while(cursor.moveToNext()){   
 				value = cursor.getInt(0);
            }   
 			myWritableDb.close();
            cursor.close();
            sqLiteHelper.close();
		} catch (Exception e) {
			Log.d("myLog", "-->" + e.getMessage());
		}
		
		return value;
	}

    public ArrayList<MultiItem> getCustomSchList(String idx) {
        SQLiteDatabase db = null;
        SQLiteHelper schDb = null;
        Cursor cursor = null;
        // The check-sort flag is read once, while schSort is read again inside each branch.
        int todoCheckSort = UserManager.getInstance().todoCheckSort;
        ArrayList<MultiItem> multiItems = new ArrayList<>();
        try {
            schDb = new SQLiteHelper(mContext);
            db = schDb.getReadableDatabase();
            StringBuilder orderStr;

            // a non-zero todoCheckSort orders by check_yn first
            if(todoCheckSort == 0) {
                // schSort 0 or any value other than 1 and 2 falls back to this order. ASC applies
                // to reg_date only, but the other keys default to ascending anyway.
                orderStr = new StringBuilder("ORDER BY data8, event_s_time, reg_date ASC");
                if(UserManager.getInstance().schSort == 1) {
                    orderStr = new StringBuilder("ORDER BY data8, reg_date ASC");
                } else if(UserManager.getInstance().schSort == 2) {
                    // schSort 2 shows the newest reg_date first within each data8 value.
                    orderStr = new StringBuilder("ORDER BY data8 ASC, reg_date DESC");
                }

                // data8 is cast to INTEGER with NULL treated as '0', and ORDER BY data8 picks up
                // this alias. So '9' sorts before '10' and rows without data8 sort with 0. Only
                // columns 0 to 8 are copied below; the cast data8 and reg_date only drive the
                // order.
                cursor = db.rawQuery("SELECT idx, tag_color, title, memo_idx, event_s_time, event_e_time, check_yn, data7, data5, CAST(ifnull(data8,'0') as INTEGER) as 'data8', reg_date FROM SCH_T " +
                        "WHERE start_date = ? " + orderStr + " ", new String[]{String.valueOf(idx)});

            } else {
                orderStr = new StringBuilder("ORDER BY check_yn, data8, event_s_time, reg_date ASC");
                if(UserManager.getInstance().schSort == 1) {
                    orderStr = new StringBuilder("ORDER BY check_yn, data8, reg_date ASC");
                } else if(UserManager.getInstance().schSort == 2) {
                    orderStr = new StringBuilder("ORDER BY check_yn, data8 ASC, reg_date DESC");
                }
                cursor = db.rawQuery("SELECT idx, tag_color, title, memo_idx, event_s_time, event_e_time, check_yn, data7, data5, CAST(ifnull(data8,'0') as INTEGER) as 'data8', reg_date FROM SCH_T " +
                        "WHERE start_date = ? " + orderStr + " ", new String[]{String.valueOf(idx)});
            }

            while (cursor.moveToNext()) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data1 = cursor.getString(1);
                multiItem.data2 = cursor.getString(2);
                // memo_idx and check_yn are read as integers and stored as decimal strings in
                // MultiItem.
                multiItem.data3 = "" + cursor.getInt(3);
                multiItem.data4 = cursor.getString(4);
                multiItem.data5 = cursor.getString(5);
                multiItem.data6 = "" + cursor.getInt(6);
                multiItem.data7 = cursor.getString(7);
                multiItem.data8 = cursor.getString(8);
                multiItems.add(multiItem);
            }

            db.close();
            cursor.close();
            schDb.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
        }

        return multiItems;
    }

    /**
     * Writes each item's orderNum into data5 of its MAIN_CUSTOM_CONTENT row, all in one
     * transaction. Returns 1 on commit and -1 on SQLException. Any other exception propagates
     * after the finally block has rolled back.
     */
    public int setMainContentSort(ArrayList<CustomContentItem> customSortItems) {
        int success = -1;
        SQLiteHelper scrDb = new SQLiteHelper(mContext);
        SQLiteDatabase db = scrDb.getWritableDatabase();
        try {
            db.beginTransaction();
            for(int i = 0; i < customSortItems.size(); i++){
                db.execSQL("UPDATE TABLE_2 SET " +
                        "data5 = '" + customSortItems.get(i).orderNum + "' " +
                        "WHERE idx = " + customSortItems.get(i).idx + " AND data1 = 'MAIN_CUSTOM_CONTENT' AND data2 = 'MAIN_CUSTOM_CONTENT_INFO' ");
            }
            db.setTransactionSuccessful();
            success = 1;
        } catch (SQLException e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        } finally {
            // endTransaction runs only if this thread still holds the transaction. Without
            // setTransactionSuccessful having run, every update in the loop is rolled back
            // together.
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        scrDb.close();
        return success;
    }

    public int updateCustomItemSub(int idx, String data7, String data8) {
        int success = -1;
        SQLiteHelper scrDb = new SQLiteHelper(mContext);
        SQLiteDatabase db = scrDb.getWritableDatabase();
        try {
            db.beginTransaction();

            // String.valueOf turns a null data7 or data8 into the four-letter text "null", which
            // is stored as is. idx is appended as a number, not bound.
            db.execSQL("UPDATE TABLE_2 SET data7 = ?, data8 = ? WHERE data1 = 'MAIN_CUSTOM_SUB_ITEM' AND data2 = 'MAIN_CUSTOM_SUB_ITEM_INFO' AND idx = " + idx,
                    new Object[]{String.valueOf(data7), String.valueOf(data8)});
            db.setTransactionSuccessful();
            success = 1;
        } catch (SQLException e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }

        if (db != null) {
            db.close();
        }
        scrDb.close();

        return success;
    }

    public int getCustomContentCount(int index) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        int cnt = 0;
        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();
            // index is compared as text against data3, so 3 matches rows where data3 = '3'.
            query = "SELECT COUNT(idx) FROM TABLE_2 WHERE data1 = 'MAIN_CUSTOM_CONTENT' AND data2 = 'MAIN_CUSTOM_CONTENT_INFO' AND data3 = '"+ index +"' ";
            cursor = db.rawQuery(query, null);

            // COUNT always yields exactly one row. cnt stays 0 only on error, so an error looks
            // the same as an empty count.
            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    public int getCustomItemCount(int index, String data5) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        int cnt = 0;
        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();
            query = "SELECT COUNT(idx) FROM TABLE_2 WHERE data1 = 'MAIN_CUSTOM_ITEM' AND data2 = 'MAIN_CUSTOM_ITEM_INFO' AND data3 = '"+ index +"' AND data5 = ? ";
            // As elsewhere, a null data5 is bound as the text "null", so it only counts rows
            // storing that text.
            cursor = db.rawQuery(query, new String[]{String.valueOf(data5)});

            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    public ArrayList<MultiItem> getMemoAndTag(String memoList) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        ArrayList<MultiItem> multiItemArrayList = new ArrayList<>();

        String query;
        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();

            // memoList is inserted verbatim into IN (...) and must be a comma-separated id list
            // such as "3,7,12". Row order follows SQLite, not the order of the list.
            query = "SELECT idx, tag_color, title, reg_date FROM MEMO_T WHERE idx IN ("+ memoList +") ";
            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data1 = cursor.getString(1);
                multiItem.data2 = cursor.getString(2);
                multiItem.data3 = cursor.getString(3);
                multiItemArrayList.add(multiItem);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return  multiItemArrayList;
    }

    public ArrayList<MultiItem> getDdayAndTag(String memoList) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        ArrayList<MultiItem> multiItemArrayList = new ArrayList<>();

        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();

            // Columns map data11→data1, data3→data2, data6→data3, data13→data4 on MultiItem.
            query = "SELECT idx, data11, data3, data6, data13 FROM TABLE_2 WHERE data1 = 'DDAY' AND data2 = 'DDAY_INFO' AND idx IN ("+ memoList +") ";
            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data1 = cursor.getString(1);
                multiItem.data2 = cursor.getString(2);
                multiItem.data3 = cursor.getString(3);
                multiItem.data4 = cursor.getString(4);
                multiItemArrayList.add(multiItem);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return  multiItemArrayList;
    }

    public MultiItem getMemoPwdHint(int idx) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        // A new item is returned even when no memo has this idx, so callers get default fields
        // rather than null.
        MultiItem multiItem = new MultiItem();

        String query;
        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();

            query = "SELECT idx, data2, data3, capture, content FROM MEMO_T WHERE idx = "+ idx;
            cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                multiItem.idx = cursor.getInt(0);
                multiItem.data2 = cursor.getString(1);
                multiItem.data3 = cursor.getString(2);
                multiItem.data4 = cursor.getString(3);
                multiItem.data5 = cursor.getString(4);
            }
            db.close();
            cursor.close();
            dbHelper.close();

        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return multiItem;
    }

    public int deleteCustomItemSubOriIdx(String oriIdx, int id) {
        int success = -1;
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;
        String query;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            // id is compared as text against data7, while oriIdx is bound against data6.
            query = "DELETE FROM TABLE_2 WHERE data1 = 'MAIN_CUSTOM_SUB_ITEM' AND data2 = 'MAIN_CUSTOM_SUB_ITEM_INFO' AND data6 = ? AND data7 = '"+ id +"' ";
            db.execSQL(query, new Object[]{String.valueOf(oriIdx)});

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

            dbHelper.close();
            success =  1;
        } catch (Exception e) {
            success =  -1;
            Log.d("myLog", "-->" + e.getMessage());
        }
        return success;
    }

    /**
     * Returns "" when ledgerIdx is not positive, when no positive budget covers date, or on any
     * error. Otherwise it returns the LEDGER_DEDUCT total dated from the budget start through
     * date.
     */
    public String getBudgetOutDeductSum(int ledgerIdx, String date) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;
        String result = "";
        if(ledgerIdx > 0) {
            double remainMoney = 0;
            double deductMoney = 0;

            String budgetStartDate = "";

            String query1;
            String query2;
            Cursor cursor = null;
            try {
                dbHelper = new SQLiteHelper(mContext);
                db = dbHelper.getReadableDatabase();

                // The SUM runs over every BUDGET row of this ledger whose data6..data7 range
                // contains date, and the result is one row. Dates are compared as text, so data6,
                // data7 and date must share one sortable format.
                query1 = "SELECT SUM(data5), data6 FROM TABLE_3 "
                        + "WHERE data1 = 'BUDGET' AND data2 = 'BUDGET_INFO' AND data3 = '"+ ledgerIdx +"' AND data6 <= ? AND data7 >= ? ORDER BY idx DESC LIMIT 1 ";
                cursor = db.rawQuery(query1, new String[]{String.valueOf(date), String.valueOf(date)});
                while (cursor.moveToNext()) {
                    // When no budget matches, SUM is NULL, which reads as 0, so the deduction
                    // query below is skipped.
                    remainMoney = cursor.getDouble(0);
                    budgetStartDate = cursor.getString(1);
                }

                if(remainMoney > 0) {
                    // The first cursor is closed here because the variable is about to be
                    // reassigned to the second query.
                    cursor.close();

                    query2 = "SELECT SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '"+ ledgerIdx +"' AND data8 >= ? AND data8 <= ? ";
                    cursor = db.rawQuery(query2, new String[]{String.valueOf(budgetStartDate), String.valueOf(date)});
                    while (cursor.moveToNext()) {
                        deductMoney = cursor.getDouble(0);
                    }

                    // The double is formatted by Java, so 2500 becomes "2500.0". A NULL deduction
                    // sum gives "0.0", not "".
                    result = "" + deductMoney;
                }

                db.close();
                cursor.close();
                dbHelper.close();
            } catch(Exception e) {
                Log.d("myLog", "-->" +e.getMessage());
            }
        }

        return result;
    }

    public ArrayList<CalendarItem> getCalendarSectionCheck(String idxList) {
        ArrayList<CalendarItem> calendarItemArrayList = new ArrayList<>();
        try {
            SQLiteHelper scrDb = new SQLiteHelper(mContext);
            SQLiteDatabase db = scrDb.getReadableDatabase();
            Cursor cursor;
            // Rows are matched on sch_idx, so one entry of idxList can yield several CalendarItem
            // rows.
            cursor = db.rawQuery("SELECT idx, sch_idx, check_yn FROM SCH_T WHERE sch_idx IN ("+ idxList +") ", null);
            while (cursor.moveToNext()) {
                CalendarItem calendarItem = new CalendarItem();
                calendarItem.idx = cursor.getInt(0);
                calendarItem.schIdx = cursor.getInt(1);
                calendarItem.checkYn = cursor.getInt(2);
                calendarItemArrayList.add(calendarItem);
            }

            db.close();
            cursor.close();
            scrDb.close();

        } catch(Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
        }
        return calendarItemArrayList;
    }

    public ArrayList<MultiItem> getCustomColor() {
        SQLiteDatabase db = null;
        SQLiteHelper schDb = null;
        Cursor cursor = null;
        ArrayList<MultiItem> multiItems = new ArrayList<>();
        try {

            schDb = new SQLiteHelper(mContext);
            db = schDb.getReadableDatabase();

            // data5 is only used for ordering and is not copied into the item.
            cursor = db.rawQuery("SELECT idx, data3, data4, data5 FROM TABLE_4 " +
                    "WHERE data1 = 'CUSTOM_COLOR' AND data2 = 'CUSTOM_COLOR_INFO' " +
                    "ORDER BY data5 DESC " , null);

            while (cursor.moveToNext()) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data3 = cursor.getString(1);
                multiItem.data4 = cursor.getString(2);
                multiItems.add(multiItem);
            }

            db.close();
            cursor.close();
            schDb.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
        }
        return multiItems;
    }

    public int deleteCustomColor(int idx) {
        SQLiteDatabase db = null;
        SQLiteHelper schDb = null;
        int success = -1;
        try {
            schDb = new SQLiteHelper(mContext);
            db = schDb.getWritableDatabase();
            db.beginTransaction();
            StringBuilder query = new StringBuilder("DELETE FROM TABLE_4 WHERE data1 = 'CUSTOM_COLOR' AND data2 = 'CUSTOM_COLOR_INFO' ");
            query.append("AND idx = ").append(idx);
            db.execSQL(query.toString());

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

            schDb.close();
            success = 1;
        } catch (Exception e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        }
        return success;
    }

    public int getRecentColorCount() {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        int cnt = 0;
        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();
            query = "SELECT COUNT(idx) FROM TABLE_4 WHERE data1 = 'RECENT_COLOR' AND data2 = 'RECENT_COLOR_INFO' ";
            cursor = db.rawQuery(query, null);

            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }


    /**
     * Deletes each listed id in one transaction. An empty list commits nothing and still returns
     * 1.
     */
    public int deleteRecentColor(ArrayList<Integer> idx) {
        SQLiteHelper scrDb = new SQLiteHelper(mContext);
        SQLiteDatabase db = scrDb.getWritableDatabase();

        int success = -1;
        StringBuilder query;

        try {
            db.beginTransaction();
            for(int i = 0; i < idx.size(); i++){
                query = new StringBuilder("DELETE FROM TABLE_4 WHERE data1 = 'RECENT_COLOR' AND data2 = 'RECENT_COLOR_INFO' ");
                query.append("AND idx = ");
                query.append(String.valueOf(idx.get(i)));
                db.execSQL(query.toString());
            }
            db.setTransactionSuccessful();
            success = 1;
        } catch (SQLException e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        scrDb.close();
        return success;

    }

    /**
     * Returns the idx of the last RECENT_COLOR row visited with this color and gradient pair. It
     * returns 0 when none exists or on error, so 0 must not be a real idx.
     */
    public int getRecentAddColorCheck(String color, String gradient) {
        int idx = 0;
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();
            query = "SELECT idx FROM TABLE_4 WHERE data1 = 'RECENT_COLOR' AND data2 = 'RECENT_COLOR_INFO' AND data3 = ? AND data4 = ? ";
            // color and gradient pass through CommonUtil.nvl before binding, the same as the
            // values written in updateCommentColor.
            cursor = db.rawQuery(query, new String[]{String.valueOf(CommonUtil.nvl(color)), String.valueOf(CommonUtil.nvl(gradient))});

            while (cursor.moveToNext()) {
                idx = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return idx;
    }

    public int deleteRecentColorItem(int idx) {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;
        int success = -1;
        String query;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            query = "DELETE FROM TABLE_4 WHERE data1 = 'RECENT_COLOR' AND data2 = 'RECENT_COLOR_INFO' AND idx = "+ idx;
            db.execSQL(query);

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

            dbHelper.close();
            success =  1;
        } catch (Exception e) {
            success =  -1;
            Log.d("myLog", "-->" + e.getMessage());
        }
        return success;
    }

    public ArrayList<MultiItem> getRecentColor() {
        SQLiteDatabase db = null;
        SQLiteHelper schDb = null;
        Cursor cursor = null;
        ArrayList<MultiItem> multiItems = new ArrayList<>();
        try {
            schDb = new SQLiteHelper(mContext);
            db = schDb.getReadableDatabase();

            cursor = db.rawQuery("SELECT idx, data3, data4, data5 FROM TABLE_4 " +
                    "WHERE data1 = 'RECENT_COLOR' AND data2 = 'RECENT_COLOR_INFO' " +
                    "ORDER BY data5 DESC " , null);

            while (cursor.moveToNext()) {
                MultiItem multiItem = new MultiItem();
                multiItem.idx = cursor.getInt(0);
                multiItem.data3 = cursor.getString(1);
                multiItem.data4 = cursor.getString(2);
                multiItems.add(multiItem);
            }

            db.close();
            cursor.close();
            schDb.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" +e.getMessage());
        }
        return multiItems;
    }

    public int updateCommentColor(MultiItem commentColor) {
        SQLiteHelper scrDb = new SQLiteHelper(mContext);
        SQLiteDatabase db = scrDb.getWritableDatabase();

        int success = -1;
        StringBuilder query;

        try {
            db.beginTransaction();
            query = new StringBuilder("UPDATE TABLE_4 SET ");
            query.append("data3 = ?, ");
            query.append("data4 = ?, ");
            query.append("data5 = ?, ");
            query.append("data6 = ? ");
            // commentColor.idx is appended as a number, and the four data fields are bound in
            // order data3, data4, data5, data6.
            query.append("WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' AND idx = ").append(commentColor.idx).append(" ");
            db.execSQL(query.toString(), new Object[]{
                    String.valueOf(CommonUtil.nvl(commentColor.data3)),
                    String.valueOf(CommonUtil.nvl(commentColor.data4)),
                    String.valueOf(CommonUtil.nvl(commentColor.data5)),
                    String.valueOf(CommonUtil.nvl(commentColor.data6))});
            db.setTransactionSuccessful();
            success = 1;
        } catch (SQLException e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        } finally {
            if (db != null && db.isOpen() && db.isDbLockedByCurrentThread()) {
                db.endTransaction();
            }
        }
        if (db != null) {
            db.close();
        }
        scrDb.close();
        return success;

    }

    public int commentColorDelete(int idx) {
        SQLiteDatabase db = null;
        SQLiteHelper schDb = null;
        int success = -1;
        try {
            schDb = new SQLiteHelper(mContext);
            db = schDb.getWritableDatabase();
            db.beginTransaction();
            StringBuilder query = new StringBuilder("DELETE FROM TABLE_4 WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' ");
            query.append("AND idx = ").append(idx);
            db.execSQL(query.toString());

            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

            schDb.close();
            success = 1;
        } catch (Exception e) {
            success = -1;
            Log.d("myLog", "-->" +e.getMessage());
        }
        return success;
    }

    public int getCommentColorMaxOrderNum() {
        SQLiteDatabase db = null;
        SQLiteHelper dbHelper = null;

        int cnt = 0;
        String query;

        Cursor cursor = null;
        try {
            dbHelper = new SQLiteHelper(mContext);
            db = dbHelper.getReadableDatabase();
            // MAX is taken over data7 cast to INTEGER, so text values compare as numbers: with
            // rows '9' and '10' the result is 11, not 10. With no COMMENT_COLOR rows, MAX is NULL
            // and so is NULL + 1, which reads back here as 0.
            query = "SELECT MAX(CAST(data7 as INTEGER)) + 1 FROM TABLE_4 WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' ";
            cursor = db.rawQuery(query, null);

            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch(Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return cnt;
    }

    /**
     * 느낌 및 컬러라벨 순서 변경
     */
    public int updateCommentColorSort(ArrayList<MultiItem> list) {
        boolean isSuccess = true;
        SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
        SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getWritableDatabase();
        try {
            oSQLiteDatabase.beginTransaction();

            for (int i = 0; i < list.size(); i++) {
                // Items with idx 0 are skipped and never updated.
                if (list.get(i).idx != 0) {
                    oSQLiteDatabase.execSQL("UPDATE TABLE_4 SET data7 = ? WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' AND idx = " + list.get(i).idx,
                            new Object[]{CommonUtil.nvl(list.get(i).data7)});
                }
            }
            // Without this mark, endTransaction rolls back every update made in the loop.
            oSQLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("myLog", "-->" + e.getMessage());
            isSuccess = false;
        } finally {
            if (oSQLiteDatabase != null) {
                // Only the thread that began the transaction may end it, so endTransaction is
                // skipped otherwise.
                if (oSQLiteDatabase.isOpen() && oSQLiteDatabase.isDbLockedByCurrentThread()) {
                    oSQLiteDatabase.endTransaction();
                }
            }
        }

        if (oSQLiteDatabase != null) {
            oSQLiteDatabase.close();
        }
        oSQLiteHelper.close();

        if (!isSuccess) {
            return -1;
        }
        return 1;
    }

    /**
     * 느낌 및 컬러라벨 정보 가져오기
     */
    public ArrayList<MultiItem> getCommentColor() {
        ArrayList<MultiItem> list = new ArrayList<>();

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            // Casting data7 to INTEGER makes ORDER BY sort by number, because the alias data7
            // shadows the text column. For example, values "2" and "10" come back as 2 then 10,
            // where a text sort would give "10" first.
            Cursor cursor = oSQLiteDatabase.rawQuery("SELECT idx, data3, data4, data5, data6, CAST(data7 as INTEGER) AS 'data7' FROM TABLE_4 WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' ORDER BY data7 ASC ", null);

            while (cursor.moveToNext()) {
                MultiItem oItem = new MultiItem();
                oItem.idx = cursor.getInt(0);
                oItem.data3 = cursor.getString(1);
                oItem.data4 = cursor.getString(2);
                oItem.data5 = cursor.getString(3);
                oItem.data6 = cursor.getString(4);
                oItem.data7 = cursor.getString(5);

                list.add(oItem);
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return list;
    }

    /**
     * 느낌 갯수 가져오기
     */
    public int getColorCommentCount() {
        int iCount = 0;

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            // COUNT always returns exactly one row, so iCount is 0 when no rows match or when the
            // query fails.
            Cursor cursor = oSQLiteDatabase.rawQuery("SELECT COUNT(idx) FROM TABLE_4 WHERE data1 = 'COMMENT_COLOR' AND data2 = 'COMMENT_COLOR_INFO' ", null);

            iCount = 0;
            while (cursor.moveToNext()) {
                iCount = cursor.getInt(0);
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return iCount;
    }

    /**
     * 타임테이블 목록
     */
    public ArrayList<CalendarItem> getTimeTableList(String cur_date, String sT) {
        UserManager.getInstance();
        int nTodoCheckSort = UserManager.todoCheckSort;
        ArrayList<CalendarItem> list = new ArrayList<>();

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            UserManager.getInstance();
            int schSort = UserManager.schSort;

            String[] dateArgs = new String[]{String.valueOf(cur_date)};
            Cursor cursor;
            // "TIME" selects only rows that have a start time, ordered by that time. Any other
            // value selects rows without one.
            if (sT.equals("TIME")) {
                cursor = oSQLiteDatabase.rawQuery("SELECT idx, sch_idx, title, tag_idx, tag, tag_color, event_s_time, event_e_time, start_date, end_date, tag_text_color, check_yn, memo_idx FROM SCH_T WHERE start_date = ? AND IFNULL(event_s_time, '') <> '' ORDER BY event_s_time ASC", dateArgs);
            } else {
                String sortQuery;
                if (nTodoCheckSort == 0) {
                    sortQuery = "ORDER BY data8, event_s_time, reg_date ASC";
                    if (schSort == 1) {
                        sortQuery = "ORDER BY data8, reg_date ASC";
                    } else if (schSort == 2) {
                        sortQuery = "ORDER BY data8 ASC, reg_date DESC";
                    }
                } else {
                    sortQuery = "ORDER BY check_yn, data8, event_s_time, reg_date ASC";
                    if (schSort == 1) {
                        sortQuery = "ORDER BY check_yn, data8, reg_date ASC";
                    } else if (schSort == 2) {
                        sortQuery = "ORDER BY check_yn, data8 ASC, reg_date DESC";
                    }
                }

                cursor = oSQLiteDatabase.rawQuery("SELECT idx, sch_idx, title, tag_idx, tag, tag_color, event_s_time, event_e_time, start_date, end_date, tag_text_color, check_yn, memo_idx FROM SCH_T WHERE start_date = ? AND IFNULL(event_s_time, '') = '' " + sortQuery + " ", dateArgs);
            }

            while (cursor.moveToNext()) {
                CalendarItem oItem = new CalendarItem();
                oItem.idx = cursor.getInt(0);
                oItem.schIdx = cursor.getInt(1);
                oItem.title = cursor.getString(2);
                oItem.tagIdx = cursor.getInt(3);
                oItem.tag = cursor.getString(4);
                oItem.tagColor = cursor.getString(5);
                oItem.eventStartTime = cursor.getString(6);
                oItem.eventEndTime = cursor.getString(7);
                oItem.eventStartDate = cursor.getString(8);
                oItem.eventEndDate = cursor.getString(9);
                oItem.tagTextColor = cursor.getString(10);
                oItem.checkYn = cursor.getInt(11);
                oItem.memoIdx = cursor.getInt(12);

                list.add(oItem);
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return list;
    }

    /**
     * 일별 합계 가져오기
     */
    public MultiItem getLedgerDayTotal(int nLedgerIdx, String cur_date) {
        MultiItem item = new MultiItem();

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            String[] dateArgs = new String[]{String.valueOf(cur_date)};
            Cursor cursor;
            if (nLedgerIdx == 0) {
                cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'IN' AND data16 = ? ", dateArgs);
                while (cursor.moveToNext()) {
                    // SUM over no matching rows yields NULL, which getDouble reads as 0.0, so the
                    // result is "0" rather than null. BigDecimal(double) writes the exact binary
                    // value, so 0.1 would come out as
                    // 0.1000000000000000055511151231257827021181583404541015625.
                    item.data1 = new BigDecimal(cursor.getDouble(0)).toString();
                }
                cursor.close();
                cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'OUT' AND data16 = ? ", dateArgs);
                while (cursor.moveToNext()) {
                    item.data2 = new BigDecimal(cursor.getDouble(0)).toString();
                }
            } else {
                cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'IN' AND data2 = '" + nLedgerIdx + "' AND data16 = ? ", dateArgs);

                while (cursor.moveToNext()) {
                    item.data1 = new BigDecimal(cursor.getDouble(0)).toString();
                }

                cursor.close();
                cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data8) FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data18 = 'OUT' AND data2 = '" + nLedgerIdx + "' AND data16 = ? ", dateArgs);
                while (cursor.moveToNext()) {
                    item.data2 = new BigDecimal(cursor.getDouble(0)).toString();
                }
            }

            // A failed close skips the deduction step but still releases the database below
            try {
                cursor.close();

                try {
                    double nDeductIn = 0.0;
                    double nDeductOut = 0.0;

                    if (nLedgerIdx == 0) {
                        // Deduction rows store their date in data8, their ledger in data9, the
                        // direction in data10 and the amount in data5. For example, an income of
                        // 10000 with a 1500 IN deduction becomes "8500".
                        cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data10 = 'IN' AND data8 = ? ", dateArgs);
                        while (cursor.moveToNext())
                            nDeductIn = cursor.getDouble(0);

                        // A bad data1 value leaves the income untouched and moves on to the
                        // expense. A failure in the expense part ends the whole deduction step,
                        // leaving data2 without its deduction.
                        try {
                            if (!CommonUtil.nvl(item.data1).equals("")) {
                                double nTmpValue = Double.parseDouble(item.data1);
                                nTmpValue -= nDeductIn;
                                item.data1 = new BigDecimal(nTmpValue).toString();
                            }
                        } catch (Exception e1) {
                        }

                        cursor.close();

                        cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data10 = 'OUT' AND data8 = ? ", dateArgs);
                        while (cursor.moveToNext())
                            nDeductOut = cursor.getDouble(0);

                        if (!CommonUtil.nvl(item.data2).equals("")) {
                            double nTmpValue = Double.parseDouble(item.data2);
                            nTmpValue -= nDeductOut;
                            item.data2 = new BigDecimal(nTmpValue).toString();
                        }
                    } else {
                        cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '" + nLedgerIdx + "' AND data10 = 'IN' AND data8 = ? ", dateArgs);
                        while (cursor.moveToNext())
                            nDeductIn = cursor.getDouble(0);

                        try {
                            if (!CommonUtil.nvl(item.data1).equals("")) {
                                double nTmpValue = Double.parseDouble(item.data1);
                                nTmpValue -= nDeductIn;
                                item.data1 = new BigDecimal(nTmpValue).toString();
                            }
                        } catch (Exception e1) {
                        }

                        cursor.close();

                        cursor = oSQLiteDatabase.rawQuery("SELECT SUM(data5) FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO' AND data9 = '" + nLedgerIdx + "' AND data10 = 'OUT' AND data8 = ? ", dateArgs);
                        while (cursor.moveToNext())
                            nDeductOut = cursor.getDouble(0);

                        if (!CommonUtil.nvl(item.data2).equals("")) {
                            double nTmpValue = Double.parseDouble(item.data2);
                            nTmpValue -= nDeductOut;
                            item.data2 = new BigDecimal(nTmpValue).toString();
                        }
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return item;
    }

    /**
     * 미완료 일정 전부 가져오기
     */
    public ArrayList<MultiItem> getCustomNotCompSchList(String cur_date, int dday) {
        int tmpDday = dday;
        if (tmpDday == 0) tmpDday = 1;

        // Positive dday is negated and negative dday is kept, so the start offset is never
        // positive. For example, dday 5 gives -5, dday -5 gives -5, and dday 0 gives -1.
        String startDate = CommonUtil.getNextDate_More(cur_date, tmpDday > 0 ? tmpDday - (tmpDday * 2) : tmpDday);
        String endDate = CommonUtil.getNextDate_More(cur_date, -1);
        ArrayList<MultiItem> list = new ArrayList<>();

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            // Rows whose data7 is NULL are also dropped, because NULL <> '1' is not true. The
            // start_date bounds are inclusive and compared as text.
            Cursor cursor = oSQLiteDatabase.rawQuery("SELECT idx, tag_color, title, memo_idx, event_s_time, event_e_time, check_yn, data7, data5, start_date, tag_text_color, CAST(ifnull(data8,'0') as INTEGER) as 'data8', reg_date FROM SCH_T WHERE data7 <> '1' AND check_yn = 0 AND start_date >= ? AND start_date <= ? ORDER BY start_date, event_s_time ASC ",
                    new String[]{String.valueOf(startDate), String.valueOf(endDate)});

            while (cursor.moveToNext()) {
                MultiItem item = new MultiItem();
                item.idx = cursor.getInt(0);
                item.data1 = cursor.getString(1);
                item.data2 = cursor.getString(2);
                item.data3 = "" + cursor.getInt(3);
                item.data4 = cursor.getString(4);
                item.data5 = cursor.getString(5);
                item.data6 = "" + cursor.getInt(6);
                item.data7 = cursor.getString(7);
                item.data8 = cursor.getString(8);
                item.data9 = cursor.getString(9);
                item.data10 = cursor.getString(10);

                list.add(item);
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return list;
    }

    /**
     * 가계부 목록 가져오기
     */
    public ArrayList<MultiItemExtend> getLedgerCsvList(String start_date, String end_date, int ledgerIdx, String selSort, String main_keyword) {
        ArrayList<MultiItemExtend> list = new ArrayList<>();

        try {
            SQLiteHelper oSQLiteHelper = new SQLiteHelper(mContext);
            SQLiteDatabase oSQLiteDatabase = oSQLiteHelper.getReadableDatabase();

            String sqlKeywordQuery = "";
            String sqlSortQuery;

            // Any selSort other than "ASC", including null, sorts dates newest first. Within a
            // day, order_num sorts data17 numerically.
            if (CommonUtil.nvl(selSort).equals("ASC")) {
                sqlSortQuery = " ORDER BY data16 ASC, order_num ASC ";
            } else {
                sqlSortQuery = " ORDER BY data16 DESC, order_num ASC ";
            }

            if (!CommonUtil.nvl(main_keyword).equals("")) {
                // Quotes are doubled so that the keyword stays inside the LIKE literal.
                sqlKeywordQuery = " AND data9 LIKE '%" + setSinglequoteReplace_String(main_keyword) + "%' ";
            }

            Cursor cursor = null;
            if (ledgerIdx == 0) {
                if (!CommonUtil.nvl(start_date).equals("")) {
                    cursor = oSQLiteDatabase.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data16 >= ? AND data16 <= ? " + sqlKeywordQuery + " " + sqlSortQuery,
                            new String[]{start_date, String.valueOf(end_date)});
                }
            } else {
                if (!CommonUtil.nvl(start_date).equals("")) {
                    cursor = oSQLiteDatabase.rawQuery("SELECT idx, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14, data15, data16, data17, data18, data19, data20, CAST(data17 as INTEGER) AS 'order_num' FROM TABLE_3 WHERE data1 = 'LEDGER_DETAIL_INFO' AND data2 = " + ledgerIdx + " AND data16 >= ? AND data16 <= ? " + sqlKeywordQuery + " " + sqlSortQuery,
                            new String[]{start_date, String.valueOf(end_date)});
                }
            }

            while (cursor.moveToNext()) {
                MultiItemExtend item = new MultiItemExtend();
                item.idx = cursor.getInt(0);
                item.data1 = cursor.getString(1);//LEDGER_DETAIL_INFO
                item.data2 = cursor.getString(2);//가계부 idx
                item.data3 = cursor.getString(3);
                item.data4 = cursor.getString(4);
                item.data5 = cursor.getString(5);
                item.data6 = cursor.getString(6);
                item.data7 = cursor.getString(7);
                item.data8 = cursor.getString(8);//금액
                item.data9 = cursor.getString(9);
                item.data10 = cursor.getString(10);
                item.data11 = cursor.getString(11);
                item.data12 = cursor.getString(12);
                item.data13 = cursor.getString(13);
                item.data14 = cursor.getString(14);
                item.data15 = cursor.getString(15);
                item.data16 = cursor.getString(16);//날짜
                item.data17 = cursor.getString(17);//순서
                item.data18 = cursor.getString(18);//수입, 지출 IN / OUT
                item.data19 = cursor.getString(19);
                item.data20 = cursor.getString(20);

                list.add(item);
            }

            cursor.close();

            try {
                cursor.close();

                // Joins the fetched idx values with commas, for example "3,7,12", to match
                // deductions whose data3 holds the entry idx.
                String inQuery = "";
                for (int i = 0; i < list.size(); i++) {
                    if (!inQuery.equals("")) inQuery += ",";
                    inQuery += list.get(i).idx;
                }

                ArrayList<MultiItem> deductList = new ArrayList<>();

                cursor = oSQLiteDatabase.rawQuery("SELECT data3, data4, data5, data6 FROM TABLE_3 WHERE data1 = 'LEDGER_DEDUCT' AND data2 = 'LEDGER_DEDUCT_INFO'  AND data3 IN (" + inQuery + ") ", null);

                while (cursor.moveToNext()) {
                    MultiItem item1 = new MultiItem();
                    item1.data3 = cursor.getString(0);
                    item1.data4 = cursor.getString(1);
                    item1.data5 = cursor.getString(2);
                    item1.data6 = cursor.getString(3);

                    deductList.add(item1);
                }

                // Apply each deduction to the first matching ledger entry
                for (int i = 0; i < deductList.size(); i++) {
                    if (!CommonUtil.nvl(deductList.get(i).data5).equals("")) {
                        // A data5 that does not parse ends the remaining deductions. Entries
                        // already adjusted keep their new amounts.
                        double dDeductValue = Double.parseDouble(deductList.get(i).data5);

                        for (int j = 0; j < list.size(); j++) {
                            if (deductList.get(i).data3.equals("" + list.get(j).idx)) {
                                if (!CommonUtil.nvl(list.get(j).data8).equals("")) {
                                    double nTmpValue = Double.parseDouble(list.get(j).data8);
                                    nTmpValue -= dDeductValue;
                                    list.get(j).data8 = new BigDecimal(nTmpValue).toString();

                                    // The matched entry records the deduction's data4, data5 and
                                    // data6 so callers can show what was subtracted.
                                    list.get(j).subData1 = deductList.get(i).data4;
                                    list.get(j).subData2 = deductList.get(i).data5;
                                    list.get(j).subData3 = deductList.get(i).data6;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            oSQLiteDatabase.close();

            cursor.close();
            oSQLiteHelper.close();
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return list;
    }

    /**
     * Doubles every single quote for use inside an SQL string literal, so it's becomes it''s. Null
     * or empty input is returned unchanged.
     */
    private String setSinglequoteReplace_String(String oValue) {
        try {
            if (!CommonUtil.nvl(oValue).equals("")) {
                oValue = oValue.replaceAll("'", "''");
            }
        } catch (Exception e) {

        }

        return oValue;
    }

    /**
     * Values containing both marker substrings are reduced to a file name through
     * RichEditorSetting. Any other value is returned as given, and null or empty input gives "".
     */
    private String getPhotoName(String oPhotoValue) {
        if (CommonUtil.nvl(oPhotoValue).equals("")) {
            return "";
        }
        return CommonUtil.nvl(oPhotoValue).indexOf("ste_7280_char") > -1 && CommonUtil.nvl(oPhotoValue).indexOf("a7to80") > -1
                ? RichEditorSetting.getUrlToFileName(oPhotoValue) : oPhotoValue;
    }

    public int updateGoogleCalendarUpdateDate(String g_date, String g_type) {
        return 1;
    }
}
