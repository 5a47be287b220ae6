package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.WeekDateItem;

/**
 * Ledger data access over the shared table TABLE_3, where data1 and data2 select the record kind
 * and data3 to data20 hold its values. Each method opens its own helper and database and closes
 * them before returning. Most failures are logged and turned into a default result instead of
 * being thrown.
 */
public class SQLiteProc {
	
    private Context mContext          = null;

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


}
