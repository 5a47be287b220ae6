package kr.co.cysaria.schmemo.util;

/**
 * Stateless lookup holder. getSolar_2029 answers only for keys whose year part is 2029. For
 * example, "2030-01-01" given as input returns "", even though 2030 dates appear among the
 * results.
 */
public class SolarCheck {
    // Maps a 2029 lunar date (yyyy-MM-dd) to its solar date; returns "" for dates not listed.
    public static String getSolar_2029(String d) {

        // The argument must be non-null, because equals is called on it and a null reference
        // throws NullPointerException before any branch is tried. Matching is exact string
        // equality, so the key must be zero-padded yyyy-MM-dd with nothing around it; "2029-1-1"
        // or " 2029-01-01" returns "". The key format has no field marking a leap (intercalary)
        // month, so only the twelve month numbers listed here can be looked up. Each key appears
        // once, so branch order changes only how many comparisons run, not the result. A late date
        // such as "2029-12-30" is compared against every earlier key first, up to 355 tests.
        if (d.equals("2029-01-01")) {
            // Month 1 begins on solar 2029-02-13, and each later lunar day maps to the next solar
            // day. Within this month, solar = 2029-02-13 plus (day − 1), so day 10 gives
            // 2029-02-22.
            return "2029-02-13";
        } else if (d.equals("2029-01-02")) {
            return "2029-02-14";
        } else if (d.equals("2029-01-03")) {
            return "2029-02-15";
        } else if (d.equals("2029-01-04")) {
            return "2029-02-16";
        } else if (d.equals("2029-01-05")) {
            return "2029-02-17";
        } else if (d.equals("2029-01-06")) {
            return "2029-02-18";
        } else if (d.equals("2029-01-07")) {
            return "2029-02-19";
        } else if (d.equals("2029-01-08")) {
            return "2029-02-20";
        } else if (d.equals("2029-01-09")) {
            return "2029-02-21";
        } else if (d.equals("2029-01-10")) {
            return "2029-02-22";
        } else if (d.equals("2029-01-11")) {
            return "2029-02-23";
        } else if (d.equals("2029-01-12")) {
            return "2029-02-24";
        } else if (d.equals("2029-01-13")) {
            return "2029-02-25";
        } else if (d.equals("2029-01-14")) {
            return "2029-02-26";
        } else if (d.equals("2029-01-15")) {
            return "2029-02-27";
        } else if (d.equals("2029-01-16")) {
            // The solar side follows Gregorian month lengths. 2029 has no February 29, so solar
            // 2029-02-28 (lunar 01-16) is followed directly by 2029-03-01 (lunar 01-17).
            return "2029-02-28";
        } else if (d.equals("2029-01-17")) {
            return "2029-03-01";
        } else if (d.equals("2029-01-18")) {
            return "2029-03-02";
        } else if (d.equals("2029-01-19")) {
            return "2029-03-03";
        } else if (d.equals("2029-01-20")) {
            return "2029-03-04";
        } else if (d.equals("2029-01-21")) {
            return "2029-03-05";
        } else if (d.equals("2029-01-22")) {
            return "2029-03-06";
        } else if (d.equals("2029-01-23")) {
            return "2029-03-07";
        } else if (d.equals("2029-01-24")) {
            return "2029-03-08";
        } else if (d.equals("2029-01-25")) {
            return "2029-03-09";
        } else if (d.equals("2029-01-26")) {
            return "2029-03-10";
        } else if (d.equals("2029-01-27")) {
            return "2029-03-11";
        } else if (d.equals("2029-01-28")) {
            return "2029-03-12";
        } else if (d.equals("2029-01-29")) {
            return "2029-03-13";
        } else if (d.equals("2029-01-30")) {
            // Lunar month 1 ends at day 30. Month 2 starts on the very next solar day, 2029-03-15,
            // with no gap or overlap.
            return "2029-03-14";
        } else if (d.equals("2029-02-01")) {
            return "2029-03-15";
        } else if (d.equals("2029-02-02")) {
            return "2029-03-16";
        } else if (d.equals("2029-02-03")) {
            return "2029-03-17";
        } else if (d.equals("2029-02-04")) {
            return "2029-03-18";
        } else if (d.equals("2029-02-05")) {
            return "2029-03-19";
        } else if (d.equals("2029-02-06")) {
            return "2029-03-20";
        } else if (d.equals("2029-02-07")) {
            return "2029-03-21";
        } else if (d.equals("2029-02-08")) {
            return "2029-03-22";
        } else if (d.equals("2029-02-09")) {
            return "2029-03-23";
        } else if (d.equals("2029-02-10")) {
            return "2029-03-24";
        } else if (d.equals("2029-02-11")) {
            return "2029-03-25";
        } else if (d.equals("2029-02-12")) {
            return "2029-03-26";
        } else if (d.equals("2029-02-13")) {
            return "2029-03-27";
        } else if (d.equals("2029-02-14")) {
            return "2029-03-28";
        } else if (d.equals("2029-02-15")) {
            return "2029-03-29";
        } else if (d.equals("2029-02-16")) {
            return "2029-03-30";
        } else if (d.equals("2029-02-17")) {
            return "2029-03-31";
        } else if (d.equals("2029-02-18")) {
            return "2029-04-01";
        } else if (d.equals("2029-02-19")) {
            return "2029-04-02";
        } else if (d.equals("2029-02-20")) {
            return "2029-04-03";
        } else if (d.equals("2029-02-21")) {
            return "2029-04-04";
        } else if (d.equals("2029-02-22")) {
            return "2029-04-05";
        } else if (d.equals("2029-02-23")) {
            return "2029-04-06";
        } else if (d.equals("2029-02-24")) {
            return "2029-04-07";
        } else if (d.equals("2029-02-25")) {
            return "2029-04-08";
        } else if (d.equals("2029-02-26")) {
            return "2029-04-09";
        } else if (d.equals("2029-02-27")) {
            return "2029-04-10";
        } else if (d.equals("2029-02-28")) {
            return "2029-04-11";
        } else if (d.equals("2029-02-29")) {
            // Lunar months may run to day 29 or 30, so keys such as "2029-02-29" and "2029-02-30"
            // are real entries even though they are not Gregorian dates. Keys must therefore not
            // be checked or normalized as Gregorian dates before lookup, or these entries become
            // unreachable.
            return "2029-04-12";
        } else if (d.equals("2029-02-30")) {
            return "2029-04-13";
        } else if (d.equals("2029-03-01")) {
            return "2029-04-14";
        } else if (d.equals("2029-03-02")) {
            return "2029-04-15";
        } else if (d.equals("2029-03-03")) {
            return "2029-04-16";
        } else if (d.equals("2029-03-04")) {
            return "2029-04-17";
        } else if (d.equals("2029-03-05")) {
            return "2029-04-18";
        } else if (d.equals("2029-03-06")) {
            return "2029-04-19";
        } else if (d.equals("2029-03-07")) {
            return "2029-04-20";
        } else if (d.equals("2029-03-08")) {
            return "2029-04-21";
        } else if (d.equals("2029-03-09")) {
            return "2029-04-22";
        } else if (d.equals("2029-03-10")) {
            return "2029-04-23";
        } else if (d.equals("2029-03-11")) {
            return "2029-04-24";
        } else if (d.equals("2029-03-12")) {
            return "2029-04-25";
        } else if (d.equals("2029-03-13")) {
            return "2029-04-26";
        } else if (d.equals("2029-03-14")) {
            return "2029-04-27";
        } else if (d.equals("2029-03-15")) {
            return "2029-04-28";
        } else if (d.equals("2029-03-16")) {
            return "2029-04-29";
        } else if (d.equals("2029-03-17")) {
            return "2029-04-30";
        } else if (d.equals("2029-03-18")) {
            return "2029-05-01";
        } else if (d.equals("2029-03-19")) {
            return "2029-05-02";
        } else if (d.equals("2029-03-20")) {
            return "2029-05-03";
        } else if (d.equals("2029-03-21")) {
            return "2029-05-04";
        } else if (d.equals("2029-03-22")) {
            return "2029-05-05";
        } else if (d.equals("2029-03-23")) {
            return "2029-05-06";
        } else if (d.equals("2029-03-24")) {
            return "2029-05-07";
        } else if (d.equals("2029-03-25")) {
            return "2029-05-08";
        } else if (d.equals("2029-03-26")) {
            return "2029-05-09";
        } else if (d.equals("2029-03-27")) {
            return "2029-05-10";
        } else if (d.equals("2029-03-28")) {
            return "2029-05-11";
        } else if (d.equals("2029-03-29")) {
            // Lunar month 3 ends at day 29 in this table, so "2029-03-30" matches nothing and
            // returns "". Month lengths here are 30, 30, 29, 30, 30, 29, 29, 30, 29, 29, 30, 30.
            // Adding or removing a day anywhere shifts every later solar result by that much.
            return "2029-05-12";
        } else if (d.equals("2029-04-01")) {
            return "2029-05-13";
        } else if (d.equals("2029-04-02")) {
            return "2029-05-14";
        } else if (d.equals("2029-04-03")) {
            return "2029-05-15";
        } else if (d.equals("2029-04-04")) {
            return "2029-05-16";
        } else if (d.equals("2029-04-05")) {
            return "2029-05-17";
        } else if (d.equals("2029-04-06")) {
            return "2029-05-18";
        } else if (d.equals("2029-04-07")) {
            return "2029-05-19";
        } else if (d.equals("2029-04-08")) {
            return "2029-05-20";
        } else if (d.equals("2029-04-09")) {
            return "2029-05-21";
        } else if (d.equals("2029-04-10")) {
            return "2029-05-22";
        } else if (d.equals("2029-04-11")) {
            return "2029-05-23";
        } else if (d.equals("2029-04-12")) {
            return "2029-05-24";
        } else if (d.equals("2029-04-13")) {
            return "2029-05-25";
        } else if (d.equals("2029-04-14")) {
            return "2029-05-26";
        } else if (d.equals("2029-04-15")) {
            return "2029-05-27";
        } else if (d.equals("2029-04-16")) {
            return "2029-05-28";
        } else if (d.equals("2029-04-17")) {
            return "2029-05-29";
        } else if (d.equals("2029-04-18")) {
            return "2029-05-30";
        } else if (d.equals("2029-04-19")) {
            return "2029-05-31";
        } else if (d.equals("2029-04-20")) {
            return "2029-06-01";
        } else if (d.equals("2029-04-21")) {
            return "2029-06-02";
        } else if (d.equals("2029-04-22")) {
            return "2029-06-03";
        } else if (d.equals("2029-04-23")) {
            return "2029-06-04";
        } else if (d.equals("2029-04-24")) {
            return "2029-06-05";
        } else if (d.equals("2029-04-25")) {
            return "2029-06-06";
        } else if (d.equals("2029-04-26")) {
            return "2029-06-07";
        } else if (d.equals("2029-04-27")) {
            return "2029-06-08";
        } else if (d.equals("2029-04-28")) {
            return "2029-06-09";
        } else if (d.equals("2029-04-29")) {
            return "2029-06-10";
        } else if (d.equals("2029-04-30")) {
            return "2029-06-11";
        } else if (d.equals("2029-05-01")) {
            return "2029-06-12";
        } else if (d.equals("2029-05-02")) {
            return "2029-06-13";
        } else if (d.equals("2029-05-03")) {
            return "2029-06-14";
        } else if (d.equals("2029-05-04")) {
            return "2029-06-15";
        } else if (d.equals("2029-05-05")) {
            return "2029-06-16";
        } else if (d.equals("2029-05-06")) {
            return "2029-06-17";
        } else if (d.equals("2029-05-07")) {
            return "2029-06-18";
        } else if (d.equals("2029-05-08")) {
            return "2029-06-19";
        } else if (d.equals("2029-05-09")) {
            return "2029-06-20";
        } else if (d.equals("2029-05-10")) {
            return "2029-06-21";
        } else if (d.equals("2029-05-11")) {
            return "2029-06-22";
        } else if (d.equals("2029-05-12")) {
            return "2029-06-23";
        } else if (d.equals("2029-05-13")) {
            return "2029-06-24";
        } else if (d.equals("2029-05-14")) {
            return "2029-06-25";
        } else if (d.equals("2029-05-15")) {
            return "2029-06-26";
        } else if (d.equals("2029-05-16")) {
            return "2029-06-27";
        } else if (d.equals("2029-05-17")) {
            return "2029-06-28";
        } else if (d.equals("2029-05-18")) {
            return "2029-06-29";
        } else if (d.equals("2029-05-19")) {
            return "2029-06-30";
        } else if (d.equals("2029-05-20")) {
            return "2029-07-01";
        } else if (d.equals("2029-05-21")) {
            return "2029-07-02";
        } else if (d.equals("2029-05-22")) {
            return "2029-07-03";
        } else if (d.equals("2029-05-23")) {
            return "2029-07-04";
        } else if (d.equals("2029-05-24")) {
            return "2029-07-05";
        } else if (d.equals("2029-05-25")) {
            return "2029-07-06";
        } else if (d.equals("2029-05-26")) {
            return "2029-07-07";
        } else if (d.equals("2029-05-27")) {
            return "2029-07-08";
        } else if (d.equals("2029-05-28")) {
            return "2029-07-09";
        } else if (d.equals("2029-05-29")) {
            return "2029-07-10";
        } else if (d.equals("2029-05-30")) {
            return "2029-07-11";
        } else if (d.equals("2029-06-01")) {
            return "2029-07-12";
        } else if (d.equals("2029-06-02")) {
            return "2029-07-13";
        } else if (d.equals("2029-06-03")) {
            return "2029-07-14";
        } else if (d.equals("2029-06-04")) {
            return "2029-07-15";
        } else if (d.equals("2029-06-05")) {
            return "2029-07-16";
        } else if (d.equals("2029-06-06")) {
            return "2029-07-17";
        } else if (d.equals("2029-06-07")) {
            return "2029-07-18";
        } else if (d.equals("2029-06-08")) {
            return "2029-07-19";
        } else if (d.equals("2029-06-09")) {
            return "2029-07-20";
        } else if (d.equals("2029-06-10")) {
            return "2029-07-21";
        } else if (d.equals("2029-06-11")) {
            return "2029-07-22";
        } else if (d.equals("2029-06-12")) {
            return "2029-07-23";
        } else if (d.equals("2029-06-13")) {
            return "2029-07-24";
        } else if (d.equals("2029-06-14")) {
            return "2029-07-25";
        } else if (d.equals("2029-06-15")) {
            return "2029-07-26";
        } else if (d.equals("2029-06-16")) {
            return "2029-07-27";
        } else if (d.equals("2029-06-17")) {
            return "2029-07-28";
        } else if (d.equals("2029-06-18")) {
            return "2029-07-29";
        } else if (d.equals("2029-06-19")) {
            return "2029-07-30";
        } else if (d.equals("2029-06-20")) {
            return "2029-07-31";
        } else if (d.equals("2029-06-21")) {
            return "2029-08-01";
        } else if (d.equals("2029-06-22")) {
            return "2029-08-02";
        } else if (d.equals("2029-06-23")) {
            return "2029-08-03";
        } else if (d.equals("2029-06-24")) {
            return "2029-08-04";
        } else if (d.equals("2029-06-25")) {
            return "2029-08-05";
        } else if (d.equals("2029-06-26")) {
            return "2029-08-06";
        } else if (d.equals("2029-06-27")) {
            return "2029-08-07";
        } else if (d.equals("2029-06-28")) {
            return "2029-08-08";
        } else if (d.equals("2029-06-29")) {
            // Month 6 also stops at day 29. The solar date still advances by one, from 06-29
            // (2029-08-09) to 07-01 (2029-08-10).
            return "2029-08-09";
        } else if (d.equals("2029-07-01")) {
            return "2029-08-10";
        } else if (d.equals("2029-07-02")) {
            return "2029-08-11";
        } else if (d.equals("2029-07-03")) {
            return "2029-08-12";
        } else if (d.equals("2029-07-04")) {
            return "2029-08-13";
        } else if (d.equals("2029-07-05")) {
            return "2029-08-14";
        } else if (d.equals("2029-07-06")) {
            return "2029-08-15";
        } else if (d.equals("2029-07-07")) {
            return "2029-08-16";
        } else if (d.equals("2029-07-08")) {
            return "2029-08-17";
        } else if (d.equals("2029-07-09")) {
            return "2029-08-18";
        } else if (d.equals("2029-07-10")) {
            return "2029-08-19";
        } else if (d.equals("2029-07-11")) {
            return "2029-08-20";
        } else if (d.equals("2029-07-12")) {
            return "2029-08-21";
        } else if (d.equals("2029-07-13")) {
            return "2029-08-22";
        } else if (d.equals("2029-07-14")) {
            return "2029-08-23";
        } else if (d.equals("2029-07-15")) {
            return "2029-08-24";
        } else if (d.equals("2029-07-16")) {
            return "2029-08-25";
        } else if (d.equals("2029-07-17")) {
            return "2029-08-26";
        } else if (d.equals("2029-07-18")) {
            return "2029-08-27";
        } else if (d.equals("2029-07-19")) {
            return "2029-08-28";
        } else if (d.equals("2029-07-20")) {
            return "2029-08-29";
        } else if (d.equals("2029-07-21")) {
            return "2029-08-30";
        } else if (d.equals("2029-07-22")) {
            return "2029-08-31";
        } else if (d.equals("2029-07-23")) {
            return "2029-09-01";
        } else if (d.equals("2029-07-24")) {
            return "2029-09-02";
        } else if (d.equals("2029-07-25")) {
            return "2029-09-03";
        } else if (d.equals("2029-07-26")) {
            return "2029-09-04";
        } else if (d.equals("2029-07-27")) {
            return "2029-09-05";
        } else if (d.equals("2029-07-28")) {
            return "2029-09-06";
        } else if (d.equals("2029-07-29")) {
            return "2029-09-07";
        } else if (d.equals("2029-08-01")) {
            return "2029-09-08";
        } else if (d.equals("2029-08-02")) {
            return "2029-09-09";
        } else if (d.equals("2029-08-03")) {
            return "2029-09-10";
        } else if (d.equals("2029-08-04")) {
            return "2029-09-11";
        } else if (d.equals("2029-08-05")) {
            return "2029-09-12";
        } else if (d.equals("2029-08-06")) {
            return "2029-09-13";
        } else if (d.equals("2029-08-07")) {
            return "2029-09-14";
        } else if (d.equals("2029-08-08")) {
            return "2029-09-15";
        } else if (d.equals("2029-08-09")) {
            return "2029-09-16";
        } else if (d.equals("2029-08-10")) {
            return "2029-09-17";
        } else if (d.equals("2029-08-11")) {
            return "2029-09-18";
        } else if (d.equals("2029-08-12")) {
            return "2029-09-19";
        } else if (d.equals("2029-08-13")) {
            return "2029-09-20";
        } else if (d.equals("2029-08-14")) {
            return "2029-09-21";
        } else if (d.equals("2029-08-15")) {
            return "2029-09-22";
        } else if (d.equals("2029-08-16")) {
            return "2029-09-23";
        } else if (d.equals("2029-08-17")) {
            return "2029-09-24";
        } else if (d.equals("2029-08-18")) {
            return "2029-09-25";
        } else if (d.equals("2029-08-19")) {
            return "2029-09-26";
        } else if (d.equals("2029-08-20")) {
            return "2029-09-27";
        } else if (d.equals("2029-08-21")) {
            return "2029-09-28";
        } else if (d.equals("2029-08-22")) {
            return "2029-09-29";
        } else if (d.equals("2029-08-23")) {
            return "2029-09-30";
        } else if (d.equals("2029-08-24")) {
            return "2029-10-01";
        } else if (d.equals("2029-08-25")) {
            return "2029-10-02";
        } else if (d.equals("2029-08-26")) {
            return "2029-10-03";
        } else if (d.equals("2029-08-27")) {
            return "2029-10-04";
        } else if (d.equals("2029-08-28")) {
            return "2029-10-05";
        } else if (d.equals("2029-08-29")) {
            return "2029-10-06";
        } else if (d.equals("2029-08-30")) {
            return "2029-10-07";
        } else if (d.equals("2029-09-01")) {
            return "2029-10-08";
        } else if (d.equals("2029-09-02")) {
            return "2029-10-09";
        } else if (d.equals("2029-09-03")) {
            return "2029-10-10";
        } else if (d.equals("2029-09-04")) {
            return "2029-10-11";
        } else if (d.equals("2029-09-05")) {
            return "2029-10-12";
        } else if (d.equals("2029-09-06")) {
            return "2029-10-13";
        } else if (d.equals("2029-09-07")) {
            return "2029-10-14";
        } else if (d.equals("2029-09-08")) {
            return "2029-10-15";
        } else if (d.equals("2029-09-09")) {
            return "2029-10-16";
        } else if (d.equals("2029-09-10")) {
            return "2029-10-17";
        } else if (d.equals("2029-09-11")) {
            return "2029-10-18";
        } else if (d.equals("2029-09-12")) {
            return "2029-10-19";
        } else if (d.equals("2029-09-13")) {
            return "2029-10-20";
        } else if (d.equals("2029-09-14")) {
            return "2029-10-21";
        } else if (d.equals("2029-09-15")) {
            return "2029-10-22";
        } else if (d.equals("2029-09-16")) {
            return "2029-10-23";
        } else if (d.equals("2029-09-17")) {
            return "2029-10-24";
        } else if (d.equals("2029-09-18")) {
            return "2029-10-25";
        } else if (d.equals("2029-09-19")) {
            return "2029-10-26";
        } else if (d.equals("2029-09-20")) {
            return "2029-10-27";
        } else if (d.equals("2029-09-21")) {
            return "2029-10-28";
        } else if (d.equals("2029-09-22")) {
            return "2029-10-29";
        } else if (d.equals("2029-09-23")) {
            return "2029-10-30";
        } else if (d.equals("2029-09-24")) {
            return "2029-10-31";
        } else if (d.equals("2029-09-25")) {
            return "2029-11-01";
        } else if (d.equals("2029-09-26")) {
            return "2029-11-02";
        } else if (d.equals("2029-09-27")) {
            return "2029-11-03";
        } else if (d.equals("2029-09-28")) {
            return "2029-11-04";
        } else if (d.equals("2029-09-29")) {
            return "2029-11-05";
        } else if (d.equals("2029-10-01")) {
            return "2029-11-06";
        } else if (d.equals("2029-10-02")) {
            return "2029-11-07";
        } else if (d.equals("2029-10-03")) {
            return "2029-11-08";
        } else if (d.equals("2029-10-04")) {
            return "2029-11-09";
        } else if (d.equals("2029-10-05")) {
            return "2029-11-10";
        } else if (d.equals("2029-10-06")) {
            return "2029-11-11";
        } else if (d.equals("2029-10-07")) {
            return "2029-11-12";
        } else if (d.equals("2029-10-08")) {
            return "2029-11-13";
        } else if (d.equals("2029-10-09")) {
            return "2029-11-14";
        } else if (d.equals("2029-10-10")) {
            return "2029-11-15";
        } else if (d.equals("2029-10-11")) {
            return "2029-11-16";
        } else if (d.equals("2029-10-12")) {
            return "2029-11-17";
        } else if (d.equals("2029-10-13")) {
            return "2029-11-18";
        } else if (d.equals("2029-10-14")) {
            return "2029-11-19";
        } else if (d.equals("2029-10-15")) {
            return "2029-11-20";
        } else if (d.equals("2029-10-16")) {
            return "2029-11-21";
        } else if (d.equals("2029-10-17")) {
            return "2029-11-22";
        } else if (d.equals("2029-10-18")) {
            return "2029-11-23";
        } else if (d.equals("2029-10-19")) {
            return "2029-11-24";
        } else if (d.equals("2029-10-20")) {
            return "2029-11-25";
        } else if (d.equals("2029-10-21")) {
            return "2029-11-26";
        } else if (d.equals("2029-10-22")) {
            return "2029-11-27";
        } else if (d.equals("2029-10-23")) {
            return "2029-11-28";
        } else if (d.equals("2029-10-24")) {
            return "2029-11-29";
        } else if (d.equals("2029-10-25")) {
            return "2029-11-30";
        } else if (d.equals("2029-10-26")) {
            return "2029-12-01";
        } else if (d.equals("2029-10-27")) {
            return "2029-12-02";
        } else if (d.equals("2029-10-28")) {
            return "2029-12-03";
        } else if (d.equals("2029-10-29")) {
            return "2029-12-04";
        } else if (d.equals("2029-11-01")) {
            return "2029-12-05";
        } else if (d.equals("2029-11-02")) {
            return "2029-12-06";
        } else if (d.equals("2029-11-03")) {
            return "2029-12-07";
        } else if (d.equals("2029-11-04")) {
            return "2029-12-08";
        } else if (d.equals("2029-11-05")) {
            return "2029-12-09";
        } else if (d.equals("2029-11-06")) {
            return "2029-12-10";
        } else if (d.equals("2029-11-07")) {
            return "2029-12-11";
        } else if (d.equals("2029-11-08")) {
            return "2029-12-12";
        } else if (d.equals("2029-11-09")) {
            return "2029-12-13";
        } else if (d.equals("2029-11-10")) {
            return "2029-12-14";
        } else if (d.equals("2029-11-11")) {
            return "2029-12-15";
        } else if (d.equals("2029-11-12")) {
            return "2029-12-16";
        } else if (d.equals("2029-11-13")) {
            return "2029-12-17";
        } else if (d.equals("2029-11-14")) {
            return "2029-12-18";
        } else if (d.equals("2029-11-15")) {
            return "2029-12-19";
        } else if (d.equals("2029-11-16")) {
            return "2029-12-20";
        } else if (d.equals("2029-11-17")) {
            return "2029-12-21";
        } else if (d.equals("2029-11-18")) {
            return "2029-12-22";
        } else if (d.equals("2029-11-19")) {
            return "2029-12-23";
        } else if (d.equals("2029-11-20")) {
            return "2029-12-24";
        } else if (d.equals("2029-11-21")) {
            return "2029-12-25";
        } else if (d.equals("2029-11-22")) {
            return "2029-12-26";
        } else if (d.equals("2029-11-23")) {
            return "2029-12-27";
        } else if (d.equals("2029-11-24")) {
            return "2029-12-28";
        } else if (d.equals("2029-11-25")) {
            return "2029-12-29";
        } else if (d.equals("2029-11-26")) {
            return "2029-12-30";
        } else if (d.equals("2029-11-27")) {
            return "2029-12-31";
        } else if (d.equals("2029-11-28")) {
            // From lunar 11-28 on, results fall in the next solar year. Callers cannot reuse the
            // input's year part for the output.
            return "2030-01-01";
        } else if (d.equals("2029-11-29")) {
            return "2030-01-02";
        } else if (d.equals("2029-11-30")) {
            return "2030-01-03";
        } else if (d.equals("2029-12-01")) {
            return "2030-01-04";
        } else if (d.equals("2029-12-02")) {
            return "2030-01-05";
        } else if (d.equals("2029-12-03")) {
            return "2030-01-06";
        } else if (d.equals("2029-12-04")) {
            return "2030-01-07";
        } else if (d.equals("2029-12-05")) {
            return "2030-01-08";
        } else if (d.equals("2029-12-06")) {
            return "2030-01-09";
        } else if (d.equals("2029-12-07")) {
            return "2030-01-10";
        } else if (d.equals("2029-12-08")) {
            return "2030-01-11";
        } else if (d.equals("2029-12-09")) {
            return "2030-01-12";
        } else if (d.equals("2029-12-10")) {
            return "2030-01-13";
        } else if (d.equals("2029-12-11")) {
            return "2030-01-14";
        } else if (d.equals("2029-12-12")) {
            return "2030-01-15";
        } else if (d.equals("2029-12-13")) {
            return "2030-01-16";
        } else if (d.equals("2029-12-14")) {
            return "2030-01-17";
        } else if (d.equals("2029-12-15")) {
            return "2030-01-18";
        } else if (d.equals("2029-12-16")) {
            return "2030-01-19";
        } else if (d.equals("2029-12-17")) {
            return "2030-01-20";
        } else if (d.equals("2029-12-18")) {
            return "2030-01-21";
        } else if (d.equals("2029-12-19")) {
            return "2030-01-22";
        } else if (d.equals("2029-12-20")) {
            return "2030-01-23";
        } else if (d.equals("2029-12-21")) {
            return "2030-01-24";
        } else if (d.equals("2029-12-22")) {
            return "2030-01-25";
        } else if (d.equals("2029-12-23")) {
            return "2030-01-26";
        } else if (d.equals("2029-12-24")) {
            return "2030-01-27";
        } else if (d.equals("2029-12-25")) {
            return "2030-01-28";
        } else if (d.equals("2029-12-26")) {
            return "2030-01-29";
        } else if (d.equals("2029-12-27")) {
            return "2030-01-30";
        } else if (d.equals("2029-12-28")) {
            return "2030-01-31";
        } else if (d.equals("2029-12-29")) {
            return "2030-02-01";
        } else if (d.equals("2029-12-30")) {
            // This is the last entry. The table holds 355 lunar days, which matches the 355 solar
            // days from 2029-02-13 through 2030-02-02 inclusive. Each branch advances the solar
            // date by exactly one day.
            return "2030-02-02";
        }

        // "" covers every miss: other years, days past a month's end, or a different format. It is
        // not a date, so callers need to test for it before parsing or comparing the result.
        return "";
    }
}
