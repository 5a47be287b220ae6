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
 * Query and update helpers over TABLE_3, where data1 and data2 hold the record kind (such as
 * 'BUDGET'/'BUDGET_INFO' or 'LEDGER_DETAIL_INFO'). Each method opens its own SQLiteHelper, and
 * read failures are logged and yield 0 or the list built so far.
 */
public class SQLiteProc {
	
	private Context mContext; // context
	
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

} // SQLiteProc
