package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The holiday database at holiday_databases/holidayDB. The file is normally a copy of a bundled
 * asset or a downloaded one, which already holds HOLIDAY_T; onCreate only makes an empty table
 * when the file had none.
 */
public class SQLiteHelper_Holiday extends SQLiteOpenHelper {

    public SQLiteHelper_Holiday(Context context) {
        super(context, CommonInfo.HOLIDAY_DB_PATH + "/" + CommonInfo.HOLIDAY_DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS HOLIDAY_T (idx INTEGER PRIMARY KEY, code TEXT, date TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
