package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;

/**
 * Read helpers over the single generic table TABLE_3, where data1 and data2 tag what kind of
 * record each row holds.
 */
public class SQLiteProc {

    private Context mContext;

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

}
