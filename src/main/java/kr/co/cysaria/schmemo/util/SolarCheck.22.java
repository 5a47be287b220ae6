package kr.co.cysaria.schmemo.util;

/**
 * Lookup table of fixed date-string pairs, all keyed on the year 2040. There is no arithmetic, so
 * nothing here carries over to other years. Supporting another year means adding another table
 * with its own pairs.
 */
public class SolarCheck {

    /**
     * Maps a "yyyy-MM-dd" string to a "yyyy-MM-dd" string by exact equals() matching, so
     * "2040-1-1", "2040-01-01 " or "2040/01/01" all miss. A null date throws NullPointerException
     * at the first comparison, and any unmatched input yields "" rather than null. The chain has
     * 355 entries and scans from the top, so a late key costs up to 355 string comparisons.
     */
    public static String getSolar_2040(String date) {
        // Key rule: every input month from 01 to 12 stops at day 29 or 30, never 31. The 30-day
        // months are 01, 03, 04, 06, 07, 09 and 11; the 29-day months are 02, 05, 08, 10 and 12.
        // That gives 30+29+30+30+29+30+30+29+30+29+30+29 = 355 keys. Keys such as "2040-01-31" or
        // "2040-02-30" fall through to "". A date that is valid on the ordinary calendar is not
        // necessarily a key.
        if (date.equals("2040-01-01")) {
            // Value rule: taken in key order, the returned dates are consecutive calendar days
            // with no gap or repeat. They run from 2040-02-12 to 2041-01-31 inclusive, and 18 days
            // in February plus the months through January add to 355. Editing any entry means
            // shifting every later value to keep that run unbroken.
            return "2040-02-12";
        } else if (date.equals("2040-01-02")) {
            return "2040-02-13";
        } else if (date.equals("2040-01-03")) {
            return "2040-02-14";
        } else if (date.equals("2040-01-04")) {
            return "2040-02-15";
        } else if (date.equals("2040-01-05")) {
            return "2040-02-16";
        } else if (date.equals("2040-01-06")) {
            return "2040-02-17";
        } else if (date.equals("2040-01-07")) {
            return "2040-02-18";
        } else if (date.equals("2040-01-08")) {
            return "2040-02-19";
        } else if (date.equals("2040-01-09")) {
            return "2040-02-20";
        } else if (date.equals("2040-01-10")) {
            return "2040-02-21";
        } else if (date.equals("2040-01-11")) {
            return "2040-02-22";
        } else if (date.equals("2040-01-12")) {
            return "2040-02-23";
        } else if (date.equals("2040-01-13")) {
            return "2040-02-24";
        } else if (date.equals("2040-01-14")) {
            return "2040-02-25";
        } else if (date.equals("2040-01-15")) {
            return "2040-02-26";
        } else if (date.equals("2040-01-16")) {
            return "2040-02-27";
        } else if (date.equals("2040-01-17")) {
            return "2040-02-28";
        } else if (date.equals("2040-01-18")) {
            // 2040 is a leap year, so the run of values passes through 2040-02-29 before reaching
            // 2040-03-01. Dropping this pair would make each later value one day off relative to
            // its key.
            return "2040-02-29";
        } else if (date.equals("2040-01-19")) {
            // The value crosses a month boundary while the key stays in month 01. Key and value
            // months move independently, so neither can be derived from the other by a fixed
            // offset.
            return "2040-03-01";
        } else if (date.equals("2040-01-20")) {
            return "2040-03-02";
        } else if (date.equals("2040-01-21")) {
            return "2040-03-03";
        } else if (date.equals("2040-01-22")) {
            return "2040-03-04";
        } else if (date.equals("2040-01-23")) {
            return "2040-03-05";
        } else if (date.equals("2040-01-24")) {
            return "2040-03-06";
        } else if (date.equals("2040-01-25")) {
            return "2040-03-07";
        } else if (date.equals("2040-01-26")) {
            return "2040-03-08";
        } else if (date.equals("2040-01-27")) {
            return "2040-03-09";
        } else if (date.equals("2040-01-28")) {
            return "2040-03-10";
        } else if (date.equals("2040-01-29")) {
            return "2040-03-11";
        } else if (date.equals("2040-01-30")) {
            // Last key of input month 01, which has 30 days. The next key is 2040-02-01, and its
            // value is 2040-03-13, exactly one day after this value of 2040-03-12.
            return "2040-03-12";
        } else if (date.equals("2040-02-01")) {
            return "2040-03-13";
        } else if (date.equals("2040-02-02")) {
            return "2040-03-14";
        } else if (date.equals("2040-02-03")) {
            return "2040-03-15";
        } else if (date.equals("2040-02-04")) {
            return "2040-03-16";
        } else if (date.equals("2040-02-05")) {
            return "2040-03-17";
        } else if (date.equals("2040-02-06")) {
            return "2040-03-18";
        } else if (date.equals("2040-02-07")) {
            return "2040-03-19";
        } else if (date.equals("2040-02-08")) {
            return "2040-03-20";
        } else if (date.equals("2040-02-09")) {
            return "2040-03-21";
        } else if (date.equals("2040-02-10")) {
            return "2040-03-22";
        } else if (date.equals("2040-02-11")) {
            return "2040-03-23";
        } else if (date.equals("2040-02-12")) {
            return "2040-03-24";
        } else if (date.equals("2040-02-13")) {
            return "2040-03-25";
        } else if (date.equals("2040-02-14")) {
            return "2040-03-26";
        } else if (date.equals("2040-02-15")) {
            return "2040-03-27";
        } else if (date.equals("2040-02-16")) {
            return "2040-03-28";
        } else if (date.equals("2040-02-17")) {
            return "2040-03-29";
        } else if (date.equals("2040-02-18")) {
            return "2040-03-30";
        } else if (date.equals("2040-02-19")) {
            return "2040-03-31";
        } else if (date.equals("2040-02-20")) {
            return "2040-04-01";
        } else if (date.equals("2040-02-21")) {
            return "2040-04-02";
        } else if (date.equals("2040-02-22")) {
            return "2040-04-03";
        } else if (date.equals("2040-02-23")) {
            return "2040-04-04";
        } else if (date.equals("2040-02-24")) {
            return "2040-04-05";
        } else if (date.equals("2040-02-25")) {
            return "2040-04-06";
        } else if (date.equals("2040-02-26")) {
            return "2040-04-07";
        } else if (date.equals("2040-02-27")) {
            return "2040-04-08";
        } else if (date.equals("2040-02-28")) {
            return "2040-04-09";
        } else if (date.equals("2040-02-29")) {
            // "2040-02-29" appears here as a key only because input month 02 has 29 days. This is
            // not the calendar leap day, which occurs among the values on an earlier line.
            return "2040-04-10";
        } else if (date.equals("2040-03-01")) {
            return "2040-04-11";
        } else if (date.equals("2040-03-02")) {
            return "2040-04-12";
        } else if (date.equals("2040-03-03")) {
            return "2040-04-13";
        } else if (date.equals("2040-03-04")) {
            return "2040-04-14";
        } else if (date.equals("2040-03-05")) {
            return "2040-04-15";
        } else if (date.equals("2040-03-06")) {
            return "2040-04-16";
        } else if (date.equals("2040-03-07")) {
            return "2040-04-17";
        } else if (date.equals("2040-03-08")) {
            return "2040-04-18";
        } else if (date.equals("2040-03-09")) {
            return "2040-04-19";
        } else if (date.equals("2040-03-10")) {
            return "2040-04-20";
        } else if (date.equals("2040-03-11")) {
            return "2040-04-21";
        } else if (date.equals("2040-03-12")) {
            return "2040-04-22";
        } else if (date.equals("2040-03-13")) {
            return "2040-04-23";
        } else if (date.equals("2040-03-14")) {
            return "2040-04-24";
        } else if (date.equals("2040-03-15")) {
            return "2040-04-25";
        } else if (date.equals("2040-03-16")) {
            return "2040-04-26";
        } else if (date.equals("2040-03-17")) {
            return "2040-04-27";
        } else if (date.equals("2040-03-18")) {
            return "2040-04-28";
        } else if (date.equals("2040-03-19")) {
            return "2040-04-29";
        } else if (date.equals("2040-03-20")) {
            return "2040-04-30";
        } else if (date.equals("2040-03-21")) {
            return "2040-05-01";
        } else if (date.equals("2040-03-22")) {
            return "2040-05-02";
        } else if (date.equals("2040-03-23")) {
            return "2040-05-03";
        } else if (date.equals("2040-03-24")) {
            return "2040-05-04";
        } else if (date.equals("2040-03-25")) {
            return "2040-05-05";
        } else if (date.equals("2040-03-26")) {
            return "2040-05-06";
        } else if (date.equals("2040-03-27")) {
            return "2040-05-07";
        } else if (date.equals("2040-03-28")) {
            return "2040-05-08";
        } else if (date.equals("2040-03-29")) {
            return "2040-05-09";
        } else if (date.equals("2040-03-30")) {
            return "2040-05-10";
        } else if (date.equals("2040-04-01")) {
            return "2040-05-11";
        } else if (date.equals("2040-04-02")) {
            return "2040-05-12";
        } else if (date.equals("2040-04-03")) {
            return "2040-05-13";
        } else if (date.equals("2040-04-04")) {
            return "2040-05-14";
        } else if (date.equals("2040-04-05")) {
            return "2040-05-15";
        } else if (date.equals("2040-04-06")) {
            return "2040-05-16";
        } else if (date.equals("2040-04-07")) {
            return "2040-05-17";
        } else if (date.equals("2040-04-08")) {
            return "2040-05-18";
        } else if (date.equals("2040-04-09")) {
            return "2040-05-19";
        } else if (date.equals("2040-04-10")) {
            return "2040-05-20";
        } else if (date.equals("2040-04-11")) {
            return "2040-05-21";
        } else if (date.equals("2040-04-12")) {
            return "2040-05-22";
        } else if (date.equals("2040-04-13")) {
            return "2040-05-23";
        } else if (date.equals("2040-04-14")) {
            return "2040-05-24";
        } else if (date.equals("2040-04-15")) {
            return "2040-05-25";
        } else if (date.equals("2040-04-16")) {
            return "2040-05-26";
        } else if (date.equals("2040-04-17")) {
            return "2040-05-27";
        } else if (date.equals("2040-04-18")) {
            return "2040-05-28";
        } else if (date.equals("2040-04-19")) {
            return "2040-05-29";
        } else if (date.equals("2040-04-20")) {
            return "2040-05-30";
        } else if (date.equals("2040-04-21")) {
            return "2040-05-31";
        } else if (date.equals("2040-04-22")) {
            return "2040-06-01";
        } else if (date.equals("2040-04-23")) {
            return "2040-06-02";
        } else if (date.equals("2040-04-24")) {
            return "2040-06-03";
        } else if (date.equals("2040-04-25")) {
            return "2040-06-04";
        } else if (date.equals("2040-04-26")) {
            return "2040-06-05";
        } else if (date.equals("2040-04-27")) {
            return "2040-06-06";
        } else if (date.equals("2040-04-28")) {
            return "2040-06-07";
        } else if (date.equals("2040-04-29")) {
            return "2040-06-08";
        } else if (date.equals("2040-04-30")) {
            return "2040-06-09";
        } else if (date.equals("2040-05-01")) {
            return "2040-06-10";
        } else if (date.equals("2040-05-02")) {
            return "2040-06-11";
        } else if (date.equals("2040-05-03")) {
            return "2040-06-12";
        } else if (date.equals("2040-05-04")) {
            return "2040-06-13";
        } else if (date.equals("2040-05-05")) {
            return "2040-06-14";
        } else if (date.equals("2040-05-06")) {
            return "2040-06-15";
        } else if (date.equals("2040-05-07")) {
            return "2040-06-16";
        } else if (date.equals("2040-05-08")) {
            return "2040-06-17";
        } else if (date.equals("2040-05-09")) {
            return "2040-06-18";
        } else if (date.equals("2040-05-10")) {
            return "2040-06-19";
        } else if (date.equals("2040-05-11")) {
            return "2040-06-20";
        } else if (date.equals("2040-05-12")) {
            return "2040-06-21";
        } else if (date.equals("2040-05-13")) {
            return "2040-06-22";
        } else if (date.equals("2040-05-14")) {
            return "2040-06-23";
        } else if (date.equals("2040-05-15")) {
            return "2040-06-24";
        } else if (date.equals("2040-05-16")) {
            return "2040-06-25";
        } else if (date.equals("2040-05-17")) {
            return "2040-06-26";
        } else if (date.equals("2040-05-18")) {
            return "2040-06-27";
        } else if (date.equals("2040-05-19")) {
            return "2040-06-28";
        } else if (date.equals("2040-05-20")) {
            return "2040-06-29";
        } else if (date.equals("2040-05-21")) {
            return "2040-06-30";
        } else if (date.equals("2040-05-22")) {
            return "2040-07-01";
        } else if (date.equals("2040-05-23")) {
            return "2040-07-02";
        } else if (date.equals("2040-05-24")) {
            return "2040-07-03";
        } else if (date.equals("2040-05-25")) {
            return "2040-07-04";
        } else if (date.equals("2040-05-26")) {
            return "2040-07-05";
        } else if (date.equals("2040-05-27")) {
            return "2040-07-06";
        } else if (date.equals("2040-05-28")) {
            return "2040-07-07";
        } else if (date.equals("2040-05-29")) {
            // Input month 05 ends at day 29, so "2040-05-30" is not a key. The next key,
            // 2040-06-01, maps to 2040-07-09, one day after this value of 2040-07-08.
            return "2040-07-08";
        } else if (date.equals("2040-06-01")) {
            return "2040-07-09";
        } else if (date.equals("2040-06-02")) {
            return "2040-07-10";
        } else if (date.equals("2040-06-03")) {
            return "2040-07-11";
        } else if (date.equals("2040-06-04")) {
            return "2040-07-12";
        } else if (date.equals("2040-06-05")) {
            return "2040-07-13";
        } else if (date.equals("2040-06-06")) {
            return "2040-07-14";
        } else if (date.equals("2040-06-07")) {
            return "2040-07-15";
        } else if (date.equals("2040-06-08")) {
            return "2040-07-16";
        } else if (date.equals("2040-06-09")) {
            return "2040-07-17";
        } else if (date.equals("2040-06-10")) {
            return "2040-07-18";
        } else if (date.equals("2040-06-11")) {
            return "2040-07-19";
        } else if (date.equals("2040-06-12")) {
            return "2040-07-20";
        } else if (date.equals("2040-06-13")) {
            return "2040-07-21";
        } else if (date.equals("2040-06-14")) {
            return "2040-07-22";
        } else if (date.equals("2040-06-15")) {
            return "2040-07-23";
        } else if (date.equals("2040-06-16")) {
            return "2040-07-24";
        } else if (date.equals("2040-06-17")) {
            return "2040-07-25";
        } else if (date.equals("2040-06-18")) {
            return "2040-07-26";
        } else if (date.equals("2040-06-19")) {
            return "2040-07-27";
        } else if (date.equals("2040-06-20")) {
            return "2040-07-28";
        } else if (date.equals("2040-06-21")) {
            return "2040-07-29";
        } else if (date.equals("2040-06-22")) {
            return "2040-07-30";
        } else if (date.equals("2040-06-23")) {
            return "2040-07-31";
        } else if (date.equals("2040-06-24")) {
            return "2040-08-01";
        } else if (date.equals("2040-06-25")) {
            return "2040-08-02";
        } else if (date.equals("2040-06-26")) {
            return "2040-08-03";
        } else if (date.equals("2040-06-27")) {
            return "2040-08-04";
        } else if (date.equals("2040-06-28")) {
            return "2040-08-05";
        } else if (date.equals("2040-06-29")) {
            return "2040-08-06";
        } else if (date.equals("2040-06-30")) {
            return "2040-08-07";
        } else if (date.equals("2040-07-01")) {
            return "2040-08-08";
        } else if (date.equals("2040-07-02")) {
            return "2040-08-09";
        } else if (date.equals("2040-07-03")) {
            return "2040-08-10";
        } else if (date.equals("2040-07-04")) {
            return "2040-08-11";
        } else if (date.equals("2040-07-05")) {
            return "2040-08-12";
        } else if (date.equals("2040-07-06")) {
            return "2040-08-13";
        } else if (date.equals("2040-07-07")) {
            return "2040-08-14";
        } else if (date.equals("2040-07-08")) {
            return "2040-08-15";
        } else if (date.equals("2040-07-09")) {
            return "2040-08-16";
        } else if (date.equals("2040-07-10")) {
            return "2040-08-17";
        } else if (date.equals("2040-07-11")) {
            return "2040-08-18";
        } else if (date.equals("2040-07-12")) {
            return "2040-08-19";
        } else if (date.equals("2040-07-13")) {
            return "2040-08-20";
        } else if (date.equals("2040-07-14")) {
            return "2040-08-21";
        } else if (date.equals("2040-07-15")) {
            return "2040-08-22";
        } else if (date.equals("2040-07-16")) {
            return "2040-08-23";
        } else if (date.equals("2040-07-17")) {
            return "2040-08-24";
        } else if (date.equals("2040-07-18")) {
            return "2040-08-25";
        } else if (date.equals("2040-07-19")) {
            return "2040-08-26";
        } else if (date.equals("2040-07-20")) {
            return "2040-08-27";
        } else if (date.equals("2040-07-21")) {
            return "2040-08-28";
        } else if (date.equals("2040-07-22")) {
            return "2040-08-29";
        } else if (date.equals("2040-07-23")) {
            return "2040-08-30";
        } else if (date.equals("2040-07-24")) {
            return "2040-08-31";
        } else if (date.equals("2040-07-25")) {
            return "2040-09-01";
        } else if (date.equals("2040-07-26")) {
            return "2040-09-02";
        } else if (date.equals("2040-07-27")) {
            return "2040-09-03";
        } else if (date.equals("2040-07-28")) {
            return "2040-09-04";
        } else if (date.equals("2040-07-29")) {
            return "2040-09-05";
        } else if (date.equals("2040-07-30")) {
            // Input month 07 has 30 days, the same as month 06. This is the only place where two
            // 30-day input months sit back to back, so key 07-30 leads straight into key 08-01.
            return "2040-09-06";
        } else if (date.equals("2040-08-01")) {
            return "2040-09-07";
        } else if (date.equals("2040-08-02")) {
            return "2040-09-08";
        } else if (date.equals("2040-08-03")) {
            return "2040-09-09";
        } else if (date.equals("2040-08-04")) {
            return "2040-09-10";
        } else if (date.equals("2040-08-05")) {
            return "2040-09-11";
        } else if (date.equals("2040-08-06")) {
            return "2040-09-12";
        } else if (date.equals("2040-08-07")) {
            return "2040-09-13";
        } else if (date.equals("2040-08-08")) {
            return "2040-09-14";
        } else if (date.equals("2040-08-09")) {
            return "2040-09-15";
        } else if (date.equals("2040-08-10")) {
            return "2040-09-16";
        } else if (date.equals("2040-08-11")) {
            return "2040-09-17";
        } else if (date.equals("2040-08-12")) {
            return "2040-09-18";
        } else if (date.equals("2040-08-13")) {
            return "2040-09-19";
        } else if (date.equals("2040-08-14")) {
            return "2040-09-20";
        } else if (date.equals("2040-08-15")) {
            return "2040-09-21";
        } else if (date.equals("2040-08-16")) {
            return "2040-09-22";
        } else if (date.equals("2040-08-17")) {
            return "2040-09-23";
        } else if (date.equals("2040-08-18")) {
            return "2040-09-24";
        } else if (date.equals("2040-08-19")) {
            return "2040-09-25";
        } else if (date.equals("2040-08-20")) {
            return "2040-09-26";
        } else if (date.equals("2040-08-21")) {
            return "2040-09-27";
        } else if (date.equals("2040-08-22")) {
            return "2040-09-28";
        } else if (date.equals("2040-08-23")) {
            return "2040-09-29";
        } else if (date.equals("2040-08-24")) {
            return "2040-09-30";
        } else if (date.equals("2040-08-25")) {
            return "2040-10-01";
        } else if (date.equals("2040-08-26")) {
            return "2040-10-02";
        } else if (date.equals("2040-08-27")) {
            return "2040-10-03";
        } else if (date.equals("2040-08-28")) {
            return "2040-10-04";
        } else if (date.equals("2040-08-29")) {
            return "2040-10-05";
        } else if (date.equals("2040-09-01")) {
            return "2040-10-06";
        } else if (date.equals("2040-09-02")) {
            return "2040-10-07";
        } else if (date.equals("2040-09-03")) {
            return "2040-10-08";
        } else if (date.equals("2040-09-04")) {
            return "2040-10-09";
        } else if (date.equals("2040-09-05")) {
            return "2040-10-10";
        } else if (date.equals("2040-09-06")) {
            return "2040-10-11";
        } else if (date.equals("2040-09-07")) {
            return "2040-10-12";
        } else if (date.equals("2040-09-08")) {
            return "2040-10-13";
        } else if (date.equals("2040-09-09")) {
            return "2040-10-14";
        } else if (date.equals("2040-09-10")) {
            return "2040-10-15";
        } else if (date.equals("2040-09-11")) {
            return "2040-10-16";
        } else if (date.equals("2040-09-12")) {
            return "2040-10-17";
        } else if (date.equals("2040-09-13")) {
            return "2040-10-18";
        } else if (date.equals("2040-09-14")) {
            return "2040-10-19";
        } else if (date.equals("2040-09-15")) {
            return "2040-10-20";
        } else if (date.equals("2040-09-16")) {
            return "2040-10-21";
        } else if (date.equals("2040-09-17")) {
            return "2040-10-22";
        } else if (date.equals("2040-09-18")) {
            return "2040-10-23";
        } else if (date.equals("2040-09-19")) {
            return "2040-10-24";
        } else if (date.equals("2040-09-20")) {
            return "2040-10-25";
        } else if (date.equals("2040-09-21")) {
            return "2040-10-26";
        } else if (date.equals("2040-09-22")) {
            return "2040-10-27";
        } else if (date.equals("2040-09-23")) {
            return "2040-10-28";
        } else if (date.equals("2040-09-24")) {
            return "2040-10-29";
        } else if (date.equals("2040-09-25")) {
            return "2040-10-30";
        } else if (date.equals("2040-09-26")) {
            return "2040-10-31";
        } else if (date.equals("2040-09-27")) {
            return "2040-11-01";
        } else if (date.equals("2040-09-28")) {
            return "2040-11-02";
        } else if (date.equals("2040-09-29")) {
            return "2040-11-03";
        } else if (date.equals("2040-09-30")) {
            return "2040-11-04";
        } else if (date.equals("2040-10-01")) {
            return "2040-11-05";
        } else if (date.equals("2040-10-02")) {
            return "2040-11-06";
        } else if (date.equals("2040-10-03")) {
            return "2040-11-07";
        } else if (date.equals("2040-10-04")) {
            return "2040-11-08";
        } else if (date.equals("2040-10-05")) {
            return "2040-11-09";
        } else if (date.equals("2040-10-06")) {
            return "2040-11-10";
        } else if (date.equals("2040-10-07")) {
            return "2040-11-11";
        } else if (date.equals("2040-10-08")) {
            return "2040-11-12";
        } else if (date.equals("2040-10-09")) {
            return "2040-11-13";
        } else if (date.equals("2040-10-10")) {
            return "2040-11-14";
        } else if (date.equals("2040-10-11")) {
            return "2040-11-15";
        } else if (date.equals("2040-10-12")) {
            return "2040-11-16";
        } else if (date.equals("2040-10-13")) {
            return "2040-11-17";
        } else if (date.equals("2040-10-14")) {
            return "2040-11-18";
        } else if (date.equals("2040-10-15")) {
            return "2040-11-19";
        } else if (date.equals("2040-10-16")) {
            return "2040-11-20";
        } else if (date.equals("2040-10-17")) {
            return "2040-11-21";
        } else if (date.equals("2040-10-18")) {
            return "2040-11-22";
        } else if (date.equals("2040-10-19")) {
            return "2040-11-23";
        } else if (date.equals("2040-10-20")) {
            return "2040-11-24";
        } else if (date.equals("2040-10-21")) {
            return "2040-11-25";
        } else if (date.equals("2040-10-22")) {
            return "2040-11-26";
        } else if (date.equals("2040-10-23")) {
            return "2040-11-27";
        } else if (date.equals("2040-10-24")) {
            return "2040-11-28";
        } else if (date.equals("2040-10-25")) {
            return "2040-11-29";
        } else if (date.equals("2040-10-26")) {
            return "2040-11-30";
        } else if (date.equals("2040-10-27")) {
            return "2040-12-01";
        } else if (date.equals("2040-10-28")) {
            return "2040-12-02";
        } else if (date.equals("2040-10-29")) {
            return "2040-12-03";
        } else if (date.equals("2040-11-01")) {
            return "2040-12-04";
        } else if (date.equals("2040-11-02")) {
            return "2040-12-05";
        } else if (date.equals("2040-11-03")) {
            return "2040-12-06";
        } else if (date.equals("2040-11-04")) {
            return "2040-12-07";
        } else if (date.equals("2040-11-05")) {
            return "2040-12-08";
        } else if (date.equals("2040-11-06")) {
            return "2040-12-09";
        } else if (date.equals("2040-11-07")) {
            return "2040-12-10";
        } else if (date.equals("2040-11-08")) {
            return "2040-12-11";
        } else if (date.equals("2040-11-09")) {
            return "2040-12-12";
        } else if (date.equals("2040-11-10")) {
            return "2040-12-13";
        } else if (date.equals("2040-11-11")) {
            return "2040-12-14";
        } else if (date.equals("2040-11-12")) {
            return "2040-12-15";
        } else if (date.equals("2040-11-13")) {
            return "2040-12-16";
        } else if (date.equals("2040-11-14")) {
            return "2040-12-17";
        } else if (date.equals("2040-11-15")) {
            return "2040-12-18";
        } else if (date.equals("2040-11-16")) {
            return "2040-12-19";
        } else if (date.equals("2040-11-17")) {
            return "2040-12-20";
        } else if (date.equals("2040-11-18")) {
            return "2040-12-21";
        } else if (date.equals("2040-11-19")) {
            return "2040-12-22";
        } else if (date.equals("2040-11-20")) {
            return "2040-12-23";
        } else if (date.equals("2040-11-21")) {
            return "2040-12-24";
        } else if (date.equals("2040-11-22")) {
            return "2040-12-25";
        } else if (date.equals("2040-11-23")) {
            return "2040-12-26";
        } else if (date.equals("2040-11-24")) {
            return "2040-12-27";
        } else if (date.equals("2040-11-25")) {
            return "2040-12-28";
        } else if (date.equals("2040-11-26")) {
            return "2040-12-29";
        } else if (date.equals("2040-11-27")) {
            return "2040-12-30";
        } else if (date.equals("2040-11-28")) {
            return "2040-12-31";
        } else if (date.equals("2040-11-29")) {
            // The first value in 2041. From this key onward the returned year differs from the
            // input year, so callers must not assume the year part is unchanged.
            return "2041-01-01";
        } else if (date.equals("2040-11-30")) {
            return "2041-01-02";
        } else if (date.equals("2040-12-01")) {
            return "2041-01-03";
        } else if (date.equals("2040-12-02")) {
            return "2041-01-04";
        } else if (date.equals("2040-12-03")) {
            return "2041-01-05";
        } else if (date.equals("2040-12-04")) {
            return "2041-01-06";
        } else if (date.equals("2040-12-05")) {
            return "2041-01-07";
        } else if (date.equals("2040-12-06")) {
            return "2041-01-08";
        } else if (date.equals("2040-12-07")) {
            return "2041-01-09";
        } else if (date.equals("2040-12-08")) {
            return "2041-01-10";
        } else if (date.equals("2040-12-09")) {
            return "2041-01-11";
        } else if (date.equals("2040-12-10")) {
            return "2041-01-12";
        } else if (date.equals("2040-12-11")) {
            return "2041-01-13";
        } else if (date.equals("2040-12-12")) {
            return "2041-01-14";
        } else if (date.equals("2040-12-13")) {
            return "2041-01-15";
        } else if (date.equals("2040-12-14")) {
            return "2041-01-16";
        } else if (date.equals("2040-12-15")) {
            return "2041-01-17";
        } else if (date.equals("2040-12-16")) {
            return "2041-01-18";
        } else if (date.equals("2040-12-17")) {
            return "2041-01-19";
        } else if (date.equals("2040-12-18")) {
            return "2041-01-20";
        } else if (date.equals("2040-12-19")) {
            return "2041-01-21";
        } else if (date.equals("2040-12-20")) {
            return "2041-01-22";
        } else if (date.equals("2040-12-21")) {
            return "2041-01-23";
        } else if (date.equals("2040-12-22")) {
            return "2041-01-24";
        } else if (date.equals("2040-12-23")) {
            return "2041-01-25";
        } else if (date.equals("2040-12-24")) {
            return "2041-01-26";
        } else if (date.equals("2040-12-25")) {
            return "2041-01-27";
        } else if (date.equals("2040-12-26")) {
            return "2041-01-28";
        } else if (date.equals("2040-12-27")) {
            return "2041-01-29";
        } else if (date.equals("2040-12-28")) {
            return "2041-01-30";
        } else if (date.equals("2040-12-29")) {
            // Final pair; key 2040-12-29 is the last day of input month 12, which has 29 days.
            // Every other input, including "2040-12-30", dates in other years and empty strings,
            // falls to the empty-string return on the next line. A caller has to test for ""
            // before parsing the result.
            return "2041-01-31";
        } else return "";
    }
}
