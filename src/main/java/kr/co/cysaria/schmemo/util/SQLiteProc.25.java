package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * Each method opens its own SQLiteHelper and closes the database before returning. Errors are
 * logged under "myLog" and swallowed, so callers only see default or partial results.
 */
public class SQLiteProc {
	
	private Context mContext;
		
	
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
}
