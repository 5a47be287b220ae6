package kr.co.cysaria.schmemo.util;

/**
 * Korean lunar calendar (the Korea Astronomy and Space Science Institute reckoning, UTC+9).
 * Set a date on one side with setSolarDate or setLunarDate and read the other side back.
 * Supported: solar 1900-01-31 to 2050-12-31, that is lunar 1900-01-01 to 2050-11-18. A set call
 * outside that range, or of a date that does not exist, returns false and changes nothing.
 */
public class KoreanLunarCalendar {

    private static final int FIRST_YEAR = 1900;
    /** Days from 1970-01-01 to 1900-01-31, which is lunar 1900-01-01. */
    private static final int FIRST_EPOCH_DAY = -25537;
    /** Days from 1970-01-01 to 2050-12-31, the last supported solar date. */
    private static final int LAST_EPOCH_DAY = 29584;

    /**
     * One entry per lunar year from 1900. Bits 0-12: the year's months in order, a leap month
     * standing right after its ordinary month; a set bit is a 30-day month, a clear one 29 days.
     * Bits 13-16: the number of the month that has a leap month after it, 0 for none.
     */
    private static final int[] LUNAR_YEAR_INFO = {
            0x116d2, 0x00752, 0x00ea5, 0x0b64a, 0x0064b, 0x00a9b, 0x09556, 0x0056a,
            0x00b59, 0x05752, 0x00752, 0x0db25, 0x00b25, 0x00a4b, 0x0b29b, 0x00aad,
            0x0056a, 0x04b69, 0x00ba9, 0x0fb52, 0x00d92, 0x00d25, 0x0ba4d, 0x00956,
            0x002b5, 0x095ad, 0x006d4, 0x00da9, 0x05d92, 0x00e92, 0x0cd26, 0x00527,
            0x00a57, 0x0b2b6, 0x00ada, 0x006d4, 0x06ea9, 0x00749, 0x0f693, 0x00a93,
            0x0052b, 0x0ca5b, 0x0096d, 0x00b6a, 0x09b54, 0x00ba4, 0x00b49, 0x05a93,
            0x00a95, 0x0f52b, 0x0052d, 0x00aad, 0x0b56a, 0x00db2, 0x00da4, 0x07d49,
            0x00d4a, 0x11a95, 0x00a96, 0x00556, 0x0cab5, 0x00ad5, 0x006d2, 0x08ea5,
            0x00ea5, 0x00e4a, 0x06c96, 0x00a9b, 0x0f556, 0x0056a, 0x00b59, 0x0b752,
            0x00752, 0x00725, 0x0964b, 0x00a4b, 0x112ab, 0x002ad, 0x0056b, 0x0cb69,
            0x00da9, 0x00d92, 0x09b25, 0x00d25, 0x15a4d, 0x00a56, 0x002b6, 0x0d5ad,
            0x006d4, 0x00da9, 0x0bd92, 0x00e92, 0x00d26, 0x06a56, 0x00a57, 0x112b6,
            0x00b5a, 0x006d4, 0x0aec9, 0x00749, 0x00693, 0x09527, 0x0052b, 0x00a5b,
            0x0555a, 0x0036a, 0x0fb55, 0x00ba4, 0x00b49, 0x0ba93, 0x00a95, 0x0052d,
            0x06a5d, 0x00aad, 0x135aa, 0x005d2, 0x00da5, 0x0bd4a, 0x00d4a, 0x00a95,
            0x0952d, 0x00556, 0x00ab5, 0x055aa, 0x006d2, 0x0cea5, 0x00ea5, 0x00e4a,
            0x0ac96, 0x00c9b, 0x0055a, 0x06ad5, 0x00b69, 0x17752, 0x00752, 0x00b25,
            0x0d64b, 0x00a4b, 0x004ab, 0x0a55b, 0x0056d, 0x00b69, 0x05b52, 0x00d92,
            0x0fd25, 0x00d25, 0x00a4d, 0x0b4ad, 0x002b6, 0x005b5, 0x065a9
    };

    public int solarYear;
    public int solarMonth;
    public int solarDay;

    private int lunarYear;
    private int lunarMonth;
    private int lunarDay;
    private boolean intercalation;

    public static KoreanLunarCalendar getInstance() {
        return new KoreanLunarCalendar();
    }

    public boolean setSolarDate(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1 || day > solarMonthDays(year, month)) return false;
        int epochDay = epochDay(year, month, day);
        if (epochDay < FIRST_EPOCH_DAY || epochDay > LAST_EPOCH_DAY) return false;

        int rest = epochDay - FIRST_EPOCH_DAY;
        int y = FIRST_YEAR;
        while (rest >= lunarYearDays(y)) {
            rest -= lunarYearDays(y);
            y++;
        }
        int info = LUNAR_YEAR_INFO[y - FIRST_YEAR];
        int leapMonth = info >> 13;
        int i = 0;
        while (rest >= lunarMonthDays(info, i)) {
            rest -= lunarMonthDays(info, i);
            i++;
        }

        solarYear = year;
        solarMonth = month;
        solarDay = day;
        lunarYear = y;
        if (leapMonth > 0 && i >= leapMonth) {
            lunarMonth = i;
            intercalation = i == leapMonth;
        } else {
            lunarMonth = i + 1;
            intercalation = false;
        }
        lunarDay = rest + 1;
        return true;
    }

    public boolean setLunarDate(int year, int month, int day, boolean isIntercalation) {
        if (year < FIRST_YEAR || year >= FIRST_YEAR + LUNAR_YEAR_INFO.length || month < 1 || month > 12) return false;
        int info = LUNAR_YEAR_INFO[year - FIRST_YEAR];
        int leapMonth = info >> 13;
        if (isIntercalation && leapMonth != month) return false;

        // position of the month within the year, a leap month counting after its ordinary month
        int i = month - 1;
        if (leapMonth > 0 && (month > leapMonth || isIntercalation)) i++;
        if (day < 1 || day > lunarMonthDays(info, i)) return false;

        int epochDay = FIRST_EPOCH_DAY;
        for (int y = FIRST_YEAR; y < year; y++) epochDay += lunarYearDays(y);
        for (int k = 0; k < i; k++) epochDay += lunarMonthDays(info, k);
        epochDay += day - 1;
        if (epochDay > LAST_EPOCH_DAY) return false;

        lunarYear = year;
        lunarMonth = month;
        lunarDay = day;
        intercalation = isIntercalation;
        // civil date from the day count (days since 1970-01-01)
        int z = epochDay + 719468;
        int era = (z >= 0 ? z : z - 146096) / 146097;
        int doe = z - era * 146097;
        int yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        int doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        int mp = (5 * doy + 2) / 153;
        solarDay = doy - (153 * mp + 2) / 5 + 1;
        solarMonth = mp < 10 ? mp + 3 : mp - 9;
        solarYear = yoe + era * 400 + (solarMonth <= 2 ? 1 : 0);
        return true;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    /** "yyyy-MM-dd", with " Intercalation" after it for a day of a leap month. */
    public String getLunarIsoFormat() {
        return pad(lunarYear, 4) + "-" + pad(lunarMonth, 2) + "-" + pad(lunarDay, 2) + (intercalation ? " Intercalation" : "");
    }

    /** Month and day without padding, "M.d", as the calendar cells split it. */
    public String getLunarMMddFormat() {
        return lunarMonth + "." + lunarDay;
    }

    /** "yyyy-MM-dd" of the solar fields. */
    public String getSolarIsoFormat() {
        return pad(solarYear, 4) + "-" + pad(solarMonth, 2) + "-" + pad(solarDay, 2);
    }

    private static String pad(int value, int width) {
        String s = Integer.toString(value);
        while (s.length() < width) s = "0" + s;
        return s;
    }

    private static int lunarMonthDays(int info, int position) {
        return ((info >> position) & 1) == 1 ? 30 : 29;
    }

    private static int lunarYearDays(int year) {
        int info = LUNAR_YEAR_INFO[year - FIRST_YEAR];
        int months = (info >> 13) > 0 ? 13 : 12;
        int days = 0;
        for (int i = 0; i < months; i++) days += lunarMonthDays(info, i);
        return days;
    }

    private static int solarMonthDays(int year, int month) {
        if (month == 2) return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date. */
    private static int epochDay(int year, int month, int day) {
        int y = month <= 2 ? year - 1 : year;
        int era = (y >= 0 ? y : y - 399) / 400;
        int yoe = y - era * 400;
        int doy = (153 * (month > 2 ? month - 3 : month + 9) + 2) / 5 + day - 1;
        int doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }
}
