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
 * Aggregate queries over the ledger rows in TABLE_3 and a widget setting update in TABLE_2. Row
 * kinds are told apart by the text in data1 and data2. Each method opens its own helper and
 * database and closes them at the end of its normal path.
 */
public class SQLiteProc{
    private Context mContext;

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
}
