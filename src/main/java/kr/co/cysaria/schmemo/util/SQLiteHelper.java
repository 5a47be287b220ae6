/*
 * Creates the main database's schema on first open. It builds six named tables, five of which end
 * in data1 to data10, then four tables made only of an idx key and twenty data columns, and then
 * two seed rows in TABLE_2. The version comes from CommonInfo.SQLITE_VERSION, and onUpgrade does
 * nothing, so raising that version changes no tables.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The main database, databases/localDB. SQLiteProc inserts most rows with positional
 * "INSERT INTO T VALUES (null, ...)", so each table's column order below must stay as it is.
 * The data columns are TEXT: the code stores them through String.valueOf and casts them where
 * it sorts by number.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    public SQLiteHelper(Context context) {
        // A bare name puts the file in the app's default database folder, and onCreate runs only
        // when that database is first created.
        super(context, "localDB", null, CommonInfo.SQLITE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // idx is AUTOINCREMENT, so a positional insert that passes null for it gets the next key,
        // and keys of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE SCH_T ("
                + "idx INTEGER PRIMARY KEY AUTOINCREMENT, sch_idx INTEGER, memo_idx INTEGER, title TEXT, memo_add TEXT,"
                + " tag_idx INTEGER, tag TEXT, tag_color TEXT, event_s_time TEXT, event_e_time TEXT, event_week TEXT,"
                + " repeat_yn INTEGER, start_date TEXT, end_date TEXT, event_flag TEXT,"
                + " s_alarm_yn INTEGER, s_alarm_repeat_yn INTEGER, s_alarm_repeat_minute INTEGER, s_alarm_repeat_count INTEGER, s_alarm_before INTEGER,"
                + " e_alarm_yn INTEGER, e_alarm_repeat_yn INTEGER, e_alarm_repeat_minute INTEGER, e_alarm_repeat_count INTEGER, e_alarm_before INTEGER,"
                + " b_alarm_yn INTEGER, b_alarm_type INTEGER, b_alarm_time TEXT,"
                + " cal_noti_yn INTEGER, location_yn INTEGER, photo_yn INTEGER, link_yn INTEGER, checkbox_yn INTEGER,"
                + " sch_comment TEXT, sction_start_date TEXT, ori_start_date TEXT, ori_end_date TEXT, tag_text_color TEXT,"
                + " check_yn INTEGER, reg_date TEXT," + dataColumns(10) + ")");

        db.execSQL("CREATE TABLE MEMO_T ("
                + "idx INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, favorite_yn INTEGER, tag_idx INTEGER,"
                + " tag TEXT, tag_color TEXT, text_color TEXT, bg_color TEXT, capture TEXT, memo_yn INTEGER,"
                + " tag_text_color TEXT, p_tag_idx INTEGER, reg_date TEXT," + dataColumns(10) + ")");

        db.execSQL("CREATE TABLE TAG_T ("
                + "idx INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, level INTEGER, p_tag INTEGER, color TEXT,"
                + " text_color TEXT, reg_date TEXT," + dataColumns(10) + ")");

        db.execSQL("CREATE TABLE ALARM_T ("
                + "idx INTEGER PRIMARY KEY AUTOINCREMENT, sch_idx INTEGER, sch_group_idx INTEGER, alarm_flag TEXT,"
                + " alarm_date TEXT, alarm_time TEXT, reg_date TEXT," + dataColumns(10) + ")");

        // The text before dataColumns already ends with a comma, so data1 follows noti_use
        // directly.
        db.execSQL("CREATE TABLE SETTING_T ("
                + "idx INTEGER PRIMARY KEY AUTOINCREMENT, today_alarm_use INTEGER, today_alarm_time TEXT, noti_use INTEGER,"
                + dataColumns(10) + ")");

        // PHOTO_T lists its two data columns by hand and puts delete_yn after them, so it has no
        // data3 to data10.
        db.execSQL("CREATE TABLE PHOTO_T ("
                + "idx INTEGER PRIMARY KEY AUTOINCREMENT, sch_idx INTEGER, photo TEXT, file_name TEXT, file_size TEXT,"
                + " data1 TEXT, data2 TEXT, delete_yn TEXT)");

        // Each of these four tables is idx followed by data1 to data20 and nothing else, so a
        // row's meaning is set only by the values callers store in it.
        db.execSQL("CREATE TABLE TABLE_1 (idx INTEGER PRIMARY KEY AUTOINCREMENT," + dataColumns(20) + ")");
        db.execSQL("CREATE TABLE TABLE_2 (idx INTEGER PRIMARY KEY AUTOINCREMENT," + dataColumns(20) + ")");
        db.execSQL("CREATE TABLE TABLE_3 (idx INTEGER PRIMARY KEY AUTOINCREMENT," + dataColumns(20) + ")");
        db.execSQL("CREATE TABLE TABLE_4 (idx INTEGER PRIMARY KEY AUTOINCREMENT," + dataColumns(20) + ")");

        // The widget settings read these two rows and only ever update them; the values are the
        // defaults their readers fall back to.
        db.execSQL("INSERT INTO TABLE_2 (data1, data2, data3) VALUES (?,?,?)",
                new Object[]{"WIDGET_SECTION_CONTROL", "SECTION_FONT", "0"});
        db.execSQL("INSERT INTO TABLE_2 (data1, data2, data3) VALUES (?,?,?)",
                new Object[]{"WIDGET_APP_CALL", "WIDGET_DOT", "Y"});
    }

    /**
     * Empty, so an install whose stored version is lower than SQLITE_VERSION keeps its tables as
     * they are, and a table or column added to onCreate appears only in a newly created database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** " data1 TEXT, ..., dataN TEXT" */
    private static String dataColumns(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // dataColumns(2) yields " data1 TEXT, data2 TEXT": the leading space and the missing
            // trailing comma mean callers put a comma before the call and the closing parenthesis
            // right after it.
            sb.append(i == 1 ? " " : ", ").append("data").append(i).append(" TEXT");
        }
        return sb.toString();
    }
}
