package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CustomContentItem;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;

/**
 * Data-access helper for the custom screen. Groups, contents, items and sub-items all live in
 * TABLE_2, told apart by the data1/data2 tag pair. Every method opens its own SQLiteHelper and
 * closes it before returning. Readers log failures and return 0, an empty list or null instead of
 * throwing.
 */
public class SQLiteProc {
    private Context mContext;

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

}
