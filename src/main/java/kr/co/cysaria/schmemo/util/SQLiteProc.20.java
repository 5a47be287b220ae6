package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import kr.co.cysaria.schmemo.model.MultiItem;

@SuppressWarnings("Duplicates")
public class SQLiteProc {
    private Context mContext;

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

}
