/*
 * Exercises the data layer on Robolectric's database in three tests. The first writes a schedule,
 * a memo, a tag and a ledger entry through SQLiteProc and reads each back. The second checks
 * CommonUtil's lunar and solar conversion on two fixed dates. The third copies a bundled holiday
 * database to the file SQLiteHelper_Holiday opens, then queries one day and one month from it.
 */
package kr.co.cysaria.schmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonInfo;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;

/** Rows written through SQLiteProc read back; lunar dates convert both ways; a bundled holiday is found. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataLayerTest {

    /**
     * The Robolectric application; each test builds its own SQLiteProc or SQLiteProc_Holiday on
     * it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scheduleMemoTagAndLedgerEntryReadBack() {
        SQLiteProc proc = new SQLiteProc(context);

        CalendarItem sch = new CalendarItem();
        sch.title = "Dentist";
        sch.tag = "Work";
        sch.tagIdx = 1;
        sch.eventStartDate = "2025-03-14";
        sch.eventEndDate = "2025-03-14";
        sch.eventStartTime = "09:30";
        sch.eventEndTime = "10:00";
        sch.eventFlag = "NORMAL";
        sch.regDate = "2025-03-01 08:00:00";
        // The expected 1 is setSchedule's result for one stored row. The read-back goes through
        // getSchLastIdx, so it finds the row just written only if nothing else was inserted in
        // between.
        assertEquals(1, proc.setSchedule(sch));
        CalendarItem schRead = proc.getSchItem(proc.getSchLastIdx());
        assertEquals("Dentist", schRead.title);
        assertEquals("2025-03-14", schRead.eventStartDate);
        assertEquals("09:30", schRead.eventStartTime);
        assertEquals(1, schRead.tagIdx);

        MemoItem memo = new MemoItem();
        memo.title = "Shopping";
        memo.content = "<p>milk</p>";
        memo.tag = "Home";
        memo.tagIdx = 2;
        memo.memoYn = 1;
        memo.regDate = "2025-03-01 08:00:00";
        assertEquals(1, proc.setMemo(memo));
        MemoItem memoRead = proc.getMemoDetail(proc.getMemoLastIdx());
        assertEquals("Shopping", memoRead.title);
        assertEquals("<p>milk</p>", memoRead.content);
        assertEquals(2, memoRead.tagIdx);

        TagItem tag = new TagItem();
        tag.tag = "Travel";
        tag.level = 1;
        tag.pTag = 0;
        tag.color = "#FF8800";
        tag.textColor = "#FFFFFF";
        tag.regDate = "2025-03-01 08:00:00";
        tag.data1 = "1";
        assertEquals(1, proc.setTag(tag));
        // The last entry of getTagInfo(0, 0) is taken as the tag just added, so that call must
        // list it last; its idx then feeds the single-tag lookup.
        ArrayList<TagItem> tags = proc.getTagInfo(0, 0);
        TagItem tagRead = proc.getTagInfo(tags.get(tags.size() - 1).idx);
        assertEquals("Travel", tagRead.tag);
        assertEquals("#FF8800", tagRead.color);

        MultiItem entry = new MultiItem();
        entry.data1 = "LEDGER_DETAIL_INFO";
        entry.data2 = "1";
        entry.data8 = "12000";
        entry.data9 = "Lunch";
        entry.data16 = "2025-03-14";
        entry.data17 = "1";
        entry.data18 = "OUT";
        // Only data8, data9 and data16 are checked after reading back by getLedgerDetailLastIdx;
        // the other fields set here are stored but not compared.
        assertEquals(1, proc.setMultiInfo3(entry));
        MultiItem entryRead = proc.getLedgerDetailItem(proc.getLedgerDetailLastIdx());
        assertEquals("Lunch", entryRead.data9);
        assertEquals("12000", entryRead.data8);
        assertEquals("2025-03-14", entryRead.data16);
    }

    @Test
    public void lunarDatesConvertBothWays() {
        // Seollal 2024 and Chuseok 2025 (Korea Astronomy and Space Science Institute)
        assertEquals("2024-02-10", CommonUtil.convertLunarToSolar("2024-01-01"));
        assertEquals("2025-10-06", CommonUtil.convertLunarToSolar("2025-08-15"));
        // convertLunarToSolar takes and returns yyyy-MM-dd, while converSolarToLunar returns
        // month.day with no year and no zero padding, as in "1.1".
        assertEquals("1.1", CommonUtil.converSolarToLunar("2024-02-10"));
        assertEquals("8.15", CommonUtil.converSolarToLunar("2025-10-06"));
    }

    @Test
    public void bundledHolidayIsFoundAfterTheAppCopiesIt() throws Exception {
        // As SplashActivity.getCountryCode and assetCopyDB: the first asset whose name holds
        // "_kr_" is copied to holiday_databases/holidayDB.
        String name = "";
        // name stays empty when no asset in databases holds "_kr_", and the assertion below then
        // fails before anything is copied.
        for (String f : context.getAssets().list("databases")) {
            if (f.indexOf("_kr_") > -1) {
                name = f;
                break;
            }
        }
        assertTrue(name.length() > 0);
        // The same folder and file name that SQLiteHelper_Holiday joins into its database name, so
        // the helper opens exactly this copy.
        File folder = new File(CommonInfo.HOLIDAY_DB_PATH);
        File outFile = new File(folder, CommonInfo.HOLIDAY_DB_NAME);
        folder.mkdirs();
        outFile.delete();
        try (InputStream in = context.getAssets().open("databases/" + name);
             OutputStream out = new FileOutputStream(outFile)) {
            // Copies in 1024-byte chunks and writes only the count each read returns, so a short
            // last chunk is not padded.
            byte[] buff = new byte[1024];
            int read;
            while ((read = in.read(buff)) != -1) out.write(buff, 0, read);
        }

        // HOLIDAY_T already exists in the copied file, so the IF NOT EXISTS in
        // SQLiteHelper_Holiday.onCreate leaves it as it is.
        ArrayList<HolidayItem> day = new SQLiteProc_Holiday(context).getHolidayDate("2025-10-06");
        assertEquals(1, day.size());
        assertEquals("추석", day.get(0).name);
        // getHoliday takes yyyy-MM, and the test relies on the order of its results: index 0 is
        // checked by name and index 1 by its date.
        ArrayList<HolidayItem> may = new SQLiteProc_Holiday(context).getHoliday("2024-05");
        assertNotNull(may);
        assertEquals("어린이날", may.get(0).name);
        assertEquals("2024-05-06", may.get(1).date);
    }
}
