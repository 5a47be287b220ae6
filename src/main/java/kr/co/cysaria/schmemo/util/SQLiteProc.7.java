package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.MemoAddItem;

/**
 * Every method opens its own SQLiteHelper and closes it before returning, so no connection is held
 * between calls. Writes return 1 or -1 and reads fall back to a default rather than throwing.
 */
public class SQLiteProc {

	private Context mContext;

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

}
