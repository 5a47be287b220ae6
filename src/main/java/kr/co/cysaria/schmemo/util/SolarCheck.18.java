package kr.co.cysaria.schmemo.util;

/**
 * Maps lunar date strings (yyyy-MM-dd) to solar dates.
 * The method below handles lunar dates in 2036 and returns the matching solar date, or an empty string.
 */
public class SolarCheck {
    /**
     * Converts one date of the 2036 lunar year to its solar date by exact text match. The key must
     * be exactly ten characters in zero-padded yyyy-MM-dd form. Inputs such as "2036-1-1", "
     * 2036-01-01" or "2036/01/01" match nothing and yield the empty string. A null argument throws
     * NullPointerException at the first equals call, because equals is called on the argument
     * rather than on the literal. The result is never null.
     */
    public static String getSolar_2036(String lunarPureDate) {
        // Stays empty unless a branch below matches, so callers must check for an empty result,
        // not for null, to detect an unknown or out-of-range date.
        String solarPureDate = "";

        // Branches are tried top to bottom and the first equal key wins. Each lookup is a linear
        // scan of up to several hundred string comparisons, and a key repeated further down never
        // takes effect.
        if (lunarPureDate.equals("2036-01-01")) {
            // Lunar new year falls 27 days into solar January here: lunar 01-01 gives solar 01-28,
            // and each later day of this lunar month adds one solar day.
            solarPureDate = "2036-01-28";
        } else if (lunarPureDate.equals("2036-01-02")) {
            solarPureDate = "2036-01-29";
        } else if (lunarPureDate.equals("2036-01-03")) {
            solarPureDate = "2036-01-30";
        } else if (lunarPureDate.equals("2036-01-04")) {
            solarPureDate = "2036-01-31";
        } else if (lunarPureDate.equals("2036-01-05")) {
            solarPureDate = "2036-02-01";
        } else if (lunarPureDate.equals("2036-01-06")) {
            solarPureDate = "2036-02-02";
        } else if (lunarPureDate.equals("2036-01-07")) {
            solarPureDate = "2036-02-03";
        } else if (lunarPureDate.equals("2036-01-08")) {
            solarPureDate = "2036-02-04";
        } else if (lunarPureDate.equals("2036-01-09")) {
            solarPureDate = "2036-02-05";
        } else if (lunarPureDate.equals("2036-01-10")) {
            solarPureDate = "2036-02-06";
        } else if (lunarPureDate.equals("2036-01-11")) {
            solarPureDate = "2036-02-07";
        } else if (lunarPureDate.equals("2036-01-12")) {
            solarPureDate = "2036-02-08";
        } else if (lunarPureDate.equals("2036-01-13")) {
            solarPureDate = "2036-02-09";
        } else if (lunarPureDate.equals("2036-01-14")) {
            solarPureDate = "2036-02-10";
        } else if (lunarPureDate.equals("2036-01-15")) {
            solarPureDate = "2036-02-11";
        } else if (lunarPureDate.equals("2036-01-16")) {
            solarPureDate = "2036-02-12";
        } else if (lunarPureDate.equals("2036-01-17")) {
            solarPureDate = "2036-02-13";
        } else if (lunarPureDate.equals("2036-01-18")) {
            solarPureDate = "2036-02-14";
        } else if (lunarPureDate.equals("2036-01-19")) {
            solarPureDate = "2036-02-15";
        } else if (lunarPureDate.equals("2036-01-20")) {
            solarPureDate = "2036-02-16";
        } else if (lunarPureDate.equals("2036-01-21")) {
            solarPureDate = "2036-02-17";
        } else if (lunarPureDate.equals("2036-01-22")) {
            solarPureDate = "2036-02-18";
        } else if (lunarPureDate.equals("2036-01-23")) {
            solarPureDate = "2036-02-19";
        } else if (lunarPureDate.equals("2036-01-24")) {
            solarPureDate = "2036-02-20";
        } else if (lunarPureDate.equals("2036-01-25")) {
            solarPureDate = "2036-02-21";
        } else if (lunarPureDate.equals("2036-01-26")) {
            solarPureDate = "2036-02-22";
        } else if (lunarPureDate.equals("2036-01-27")) {
            solarPureDate = "2036-02-23";
        } else if (lunarPureDate.equals("2036-01-28")) {
            solarPureDate = "2036-02-24";
        } else if (lunarPureDate.equals("2036-01-29")) {
            solarPureDate = "2036-02-25";
        } else if (lunarPureDate.equals("2036-01-30")) {
            // The first lunar month runs to day 30, so "2036-01-30" is a valid key. It closes the
            // month on solar 02-26, and lunar 02-01 continues on the next solar day, 02-27.
            solarPureDate = "2036-02-26";
        } else if (lunarPureDate.equals("2036-02-01")) {
            solarPureDate = "2036-02-27";
        } else if (lunarPureDate.equals("2036-02-02")) {
            solarPureDate = "2036-02-28";
        } else if (lunarPureDate.equals("2036-02-03")) {
            // 2036 is divisible by 4 and is not a century year, so it is a Gregorian leap year.
            // Lunar 02-03 therefore lands on solar February 29, and lunar 02-04 moves on to March
            // 1.
            solarPureDate = "2036-02-29";
        } else if (lunarPureDate.equals("2036-02-04")) {
            solarPureDate = "2036-03-01";
        } else if (lunarPureDate.equals("2036-02-05")) {
            solarPureDate = "2036-03-02";
        } else if (lunarPureDate.equals("2036-02-06")) {
            solarPureDate = "2036-03-03";
        } else if (lunarPureDate.equals("2036-02-07")) {
            solarPureDate = "2036-03-04";
        } else if (lunarPureDate.equals("2036-02-08")) {
            solarPureDate = "2036-03-05";
        } else if (lunarPureDate.equals("2036-02-09")) {
            solarPureDate = "2036-03-06";
        } else if (lunarPureDate.equals("2036-02-10")) {
            solarPureDate = "2036-03-07";
        } else if (lunarPureDate.equals("2036-02-11")) {
            solarPureDate = "2036-03-08";
        } else if (lunarPureDate.equals("2036-02-12")) {
            solarPureDate = "2036-03-09";
        } else if (lunarPureDate.equals("2036-02-13")) {
            solarPureDate = "2036-03-10";
        } else if (lunarPureDate.equals("2036-02-14")) {
            solarPureDate = "2036-03-11";
        } else if (lunarPureDate.equals("2036-02-15")) {
            solarPureDate = "2036-03-12";
        } else if (lunarPureDate.equals("2036-02-16")) {
            solarPureDate = "2036-03-13";
        } else if (lunarPureDate.equals("2036-02-17")) {
            solarPureDate = "2036-03-14";
        } else if (lunarPureDate.equals("2036-02-18")) {
            solarPureDate = "2036-03-15";
        } else if (lunarPureDate.equals("2036-02-19")) {
            solarPureDate = "2036-03-16";
        } else if (lunarPureDate.equals("2036-02-20")) {
            solarPureDate = "2036-03-17";
        } else if (lunarPureDate.equals("2036-02-21")) {
            solarPureDate = "2036-03-18";
        } else if (lunarPureDate.equals("2036-02-22")) {
            solarPureDate = "2036-03-19";
        } else if (lunarPureDate.equals("2036-02-23")) {
            solarPureDate = "2036-03-20";
        } else if (lunarPureDate.equals("2036-02-24")) {
            solarPureDate = "2036-03-21";
        } else if (lunarPureDate.equals("2036-02-25")) {
            solarPureDate = "2036-03-22";
        } else if (lunarPureDate.equals("2036-02-26")) {
            solarPureDate = "2036-03-23";
        } else if (lunarPureDate.equals("2036-02-27")) {
            solarPureDate = "2036-03-24";
        } else if (lunarPureDate.equals("2036-02-28")) {
            solarPureDate = "2036-03-25";
        } else if (lunarPureDate.equals("2036-02-29")) {
            solarPureDate = "2036-03-26";
        } else if (lunarPureDate.equals("2036-02-30")) {
            // The second lunar month also has 30 days and ends on solar 03-27, so lunar 03-01 is
            // 03-28.
            solarPureDate = "2036-03-27";
        } else if (lunarPureDate.equals("2036-03-01")) {
            solarPureDate = "2036-03-28";
        } else if (lunarPureDate.equals("2036-03-02")) {
            solarPureDate = "2036-03-29";
        } else if (lunarPureDate.equals("2036-03-03")) {
            solarPureDate = "2036-03-30";
        } else if (lunarPureDate.equals("2036-03-04")) {
            solarPureDate = "2036-03-31";
        } else if (lunarPureDate.equals("2036-03-05")) {
            solarPureDate = "2036-04-01";
        } else if (lunarPureDate.equals("2036-03-06")) {
            solarPureDate = "2036-04-02";
        } else if (lunarPureDate.equals("2036-03-07")) {
            solarPureDate = "2036-04-03";
        } else if (lunarPureDate.equals("2036-03-08")) {
            solarPureDate = "2036-04-04";
        } else if (lunarPureDate.equals("2036-03-09")) {
            solarPureDate = "2036-04-05";
        } else if (lunarPureDate.equals("2036-03-10")) {
            solarPureDate = "2036-04-06";
        } else if (lunarPureDate.equals("2036-03-11")) {
            solarPureDate = "2036-04-07";
        } else if (lunarPureDate.equals("2036-03-12")) {
            solarPureDate = "2036-04-08";
        } else if (lunarPureDate.equals("2036-03-13")) {
            solarPureDate = "2036-04-09";
        } else if (lunarPureDate.equals("2036-03-14")) {
            solarPureDate = "2036-04-10";
        } else if (lunarPureDate.equals("2036-03-15")) {
            solarPureDate = "2036-04-11";
        } else if (lunarPureDate.equals("2036-03-16")) {
            solarPureDate = "2036-04-12";
        } else if (lunarPureDate.equals("2036-03-17")) {
            solarPureDate = "2036-04-13";
        } else if (lunarPureDate.equals("2036-03-18")) {
            solarPureDate = "2036-04-14";
        } else if (lunarPureDate.equals("2036-03-19")) {
            solarPureDate = "2036-04-15";
        } else if (lunarPureDate.equals("2036-03-20")) {
            solarPureDate = "2036-04-16";
        } else if (lunarPureDate.equals("2036-03-21")) {
            solarPureDate = "2036-04-17";
        } else if (lunarPureDate.equals("2036-03-22")) {
            solarPureDate = "2036-04-18";
        } else if (lunarPureDate.equals("2036-03-23")) {
            solarPureDate = "2036-04-19";
        } else if (lunarPureDate.equals("2036-03-24")) {
            solarPureDate = "2036-04-20";
        } else if (lunarPureDate.equals("2036-03-25")) {
            solarPureDate = "2036-04-21";
        } else if (lunarPureDate.equals("2036-03-26")) {
            solarPureDate = "2036-04-22";
        } else if (lunarPureDate.equals("2036-03-27")) {
            solarPureDate = "2036-04-23";
        } else if (lunarPureDate.equals("2036-03-28")) {
            solarPureDate = "2036-04-24";
        } else if (lunarPureDate.equals("2036-03-29")) {
            // The third lunar month ends at day 29. There is no "2036-03-30" key, so that input
            // returns the empty string. Lunar 04-01 follows on solar 04-26, the day after 03-29's
            // 04-25.
            solarPureDate = "2036-04-25";
        } else if (lunarPureDate.equals("2036-04-01")) {
            solarPureDate = "2036-04-26";
        } else if (lunarPureDate.equals("2036-04-02")) {
            solarPureDate = "2036-04-27";
        } else if (lunarPureDate.equals("2036-04-03")) {
            solarPureDate = "2036-04-28";
        } else if (lunarPureDate.equals("2036-04-04")) {
            solarPureDate = "2036-04-29";
        } else if (lunarPureDate.equals("2036-04-05")) {
            solarPureDate = "2036-04-30";
        } else if (lunarPureDate.equals("2036-04-06")) {
            // Solar April has 30 days, so lunar 04-06 moves to solar May 1 rather than April 31.
            solarPureDate = "2036-05-01";
        } else if (lunarPureDate.equals("2036-04-07")) {
            solarPureDate = "2036-05-02";
        } else if (lunarPureDate.equals("2036-04-08")) {
            solarPureDate = "2036-05-03";
        } else if (lunarPureDate.equals("2036-04-09")) {
            solarPureDate = "2036-05-04";
        } else if (lunarPureDate.equals("2036-04-10")) {
            solarPureDate = "2036-05-05";
        } else if (lunarPureDate.equals("2036-04-11")) {
            solarPureDate = "2036-05-06";
        } else if (lunarPureDate.equals("2036-04-12")) {
            solarPureDate = "2036-05-07";
        } else if (lunarPureDate.equals("2036-04-13")) {
            solarPureDate = "2036-05-08";
        } else if (lunarPureDate.equals("2036-04-14")) {
            solarPureDate = "2036-05-09";
        } else if (lunarPureDate.equals("2036-04-15")) {
            solarPureDate = "2036-05-10";
        } else if (lunarPureDate.equals("2036-04-16")) {
            solarPureDate = "2036-05-11";
        } else if (lunarPureDate.equals("2036-04-17")) {
            solarPureDate = "2036-05-12";
        } else if (lunarPureDate.equals("2036-04-18")) {
            solarPureDate = "2036-05-13";
        } else if (lunarPureDate.equals("2036-04-19")) {
            solarPureDate = "2036-05-14";
        } else if (lunarPureDate.equals("2036-04-20")) {
            solarPureDate = "2036-05-15";
        } else if (lunarPureDate.equals("2036-04-21")) {
            solarPureDate = "2036-05-16";
        } else if (lunarPureDate.equals("2036-04-22")) {
            solarPureDate = "2036-05-17";
        } else if (lunarPureDate.equals("2036-04-23")) {
            solarPureDate = "2036-05-18";
        } else if (lunarPureDate.equals("2036-04-24")) {
            solarPureDate = "2036-05-19";
        } else if (lunarPureDate.equals("2036-04-25")) {
            solarPureDate = "2036-05-20";
        } else if (lunarPureDate.equals("2036-04-26")) {
            solarPureDate = "2036-05-21";
        } else if (lunarPureDate.equals("2036-04-27")) {
            solarPureDate = "2036-05-22";
        } else if (lunarPureDate.equals("2036-04-28")) {
            solarPureDate = "2036-05-23";
        } else if (lunarPureDate.equals("2036-04-29")) {
            solarPureDate = "2036-05-24";
        } else if (lunarPureDate.equals("2036-04-30")) {
            // The fourth lunar month has 30 days, with 04-30 on solar 05-25, so the fifth month
            // starts on 05-26.
            solarPureDate = "2036-05-25";
        } else if (lunarPureDate.equals("2036-05-01")) {
            solarPureDate = "2036-05-26";
        } else if (lunarPureDate.equals("2036-05-02")) {
            solarPureDate = "2036-05-27";
        } else if (lunarPureDate.equals("2036-05-03")) {
            solarPureDate = "2036-05-28";
        } else if (lunarPureDate.equals("2036-05-04")) {
            solarPureDate = "2036-05-29";
        } else if (lunarPureDate.equals("2036-05-05")) {
            solarPureDate = "2036-05-30";
        } else if (lunarPureDate.equals("2036-05-06")) {
            solarPureDate = "2036-05-31";
        } else if (lunarPureDate.equals("2036-05-07")) {
            solarPureDate = "2036-06-01";
        } else if (lunarPureDate.equals("2036-05-08")) {
            solarPureDate = "2036-06-02";
        } else if (lunarPureDate.equals("2036-05-09")) {
            solarPureDate = "2036-06-03";
        } else if (lunarPureDate.equals("2036-05-10")) {
            solarPureDate = "2036-06-04";
        } else if (lunarPureDate.equals("2036-05-11")) {
            solarPureDate = "2036-06-05";
        } else if (lunarPureDate.equals("2036-05-12")) {
            solarPureDate = "2036-06-06";
        } else if (lunarPureDate.equals("2036-05-13")) {
            solarPureDate = "2036-06-07";
        } else if (lunarPureDate.equals("2036-05-14")) {
            solarPureDate = "2036-06-08";
        } else if (lunarPureDate.equals("2036-05-15")) {
            solarPureDate = "2036-06-09";
        } else if (lunarPureDate.equals("2036-05-16")) {
            solarPureDate = "2036-06-10";
        } else if (lunarPureDate.equals("2036-05-17")) {
            solarPureDate = "2036-06-11";
        } else if (lunarPureDate.equals("2036-05-18")) {
            solarPureDate = "2036-06-12";
        } else if (lunarPureDate.equals("2036-05-19")) {
            solarPureDate = "2036-06-13";
        } else if (lunarPureDate.equals("2036-05-20")) {
            solarPureDate = "2036-06-14";
        } else if (lunarPureDate.equals("2036-05-21")) {
            solarPureDate = "2036-06-15";
        } else if (lunarPureDate.equals("2036-05-22")) {
            solarPureDate = "2036-06-16";
        } else if (lunarPureDate.equals("2036-05-23")) {
            solarPureDate = "2036-06-17";
        } else if (lunarPureDate.equals("2036-05-24")) {
            solarPureDate = "2036-06-18";
        } else if (lunarPureDate.equals("2036-05-25")) {
            solarPureDate = "2036-06-19";
        } else if (lunarPureDate.equals("2036-05-26")) {
            solarPureDate = "2036-06-20";
        } else if (lunarPureDate.equals("2036-05-27")) {
            solarPureDate = "2036-06-21";
        } else if (lunarPureDate.equals("2036-05-28")) {
            solarPureDate = "2036-06-22";
        } else if (lunarPureDate.equals("2036-05-29")) {
            // The fifth lunar month ends at day 29, with 05-29 on solar 06-23. Lunar 06-01
            // therefore falls on solar 06-24, and "2036-05-30" returns the empty string.
            solarPureDate = "2036-06-23";
        } else if (lunarPureDate.equals("2036-06-01")) {
            solarPureDate = "2036-06-24";
        } else if (lunarPureDate.equals("2036-06-02")) {
            solarPureDate = "2036-06-25";
        } else if (lunarPureDate.equals("2036-06-03")) {
            solarPureDate = "2036-06-26";
        } else if (lunarPureDate.equals("2036-06-04")) {
            solarPureDate = "2036-06-27";
        } else if (lunarPureDate.equals("2036-06-05")) {
            solarPureDate = "2036-06-28";
        } else if (lunarPureDate.equals("2036-06-06")) {
            solarPureDate = "2036-06-29";
        } else if (lunarPureDate.equals("2036-06-07")) {
            solarPureDate = "2036-06-30";
        } else if (lunarPureDate.equals("2036-06-08")) {
            solarPureDate = "2036-07-01";
        } else if (lunarPureDate.equals("2036-06-09")) {
            solarPureDate = "2036-07-02";
        } else if (lunarPureDate.equals("2036-06-10")) {
            solarPureDate = "2036-07-03";
        } else if (lunarPureDate.equals("2036-06-11")) {
            solarPureDate = "2036-07-04";
        } else if (lunarPureDate.equals("2036-06-12")) {
            solarPureDate = "2036-07-05";
        } else if (lunarPureDate.equals("2036-06-13")) {
            solarPureDate = "2036-07-06";
        } else if (lunarPureDate.equals("2036-06-14")) {
            solarPureDate = "2036-07-07";
        } else if (lunarPureDate.equals("2036-06-15")) {
            solarPureDate = "2036-07-08";
        } else if (lunarPureDate.equals("2036-06-16")) {
            solarPureDate = "2036-07-09";
        } else if (lunarPureDate.equals("2036-06-17")) {
            solarPureDate = "2036-07-10";
        } else if (lunarPureDate.equals("2036-06-18")) {
            solarPureDate = "2036-07-11";
        } else if (lunarPureDate.equals("2036-06-19")) {
            solarPureDate = "2036-07-12";
        } else if (lunarPureDate.equals("2036-06-20")) {
            solarPureDate = "2036-07-13";
        } else if (lunarPureDate.equals("2036-06-21")) {
            solarPureDate = "2036-07-14";
        } else if (lunarPureDate.equals("2036-06-22")) {
            solarPureDate = "2036-07-15";
        } else if (lunarPureDate.equals("2036-06-23")) {
            solarPureDate = "2036-07-16";
        } else if (lunarPureDate.equals("2036-06-24")) {
            solarPureDate = "2036-07-17";
        } else if (lunarPureDate.equals("2036-06-25")) {
            solarPureDate = "2036-07-18";
        } else if (lunarPureDate.equals("2036-06-26")) {
            solarPureDate = "2036-07-19";
        } else if (lunarPureDate.equals("2036-06-27")) {
            solarPureDate = "2036-07-20";
        } else if (lunarPureDate.equals("2036-06-28")) {
            solarPureDate = "2036-07-21";
        } else if (lunarPureDate.equals("2036-06-29")) {
            solarPureDate = "2036-07-22";
        // The repeated 06-01..06-29 keys below are never matched; the branches above take them first.
        } else if (lunarPureDate.equals("2036-06-01")) {
            solarPureDate = "2036-07-23";
        } else if (lunarPureDate.equals("2036-06-02")) {
            solarPureDate = "2036-07-24";
        } else if (lunarPureDate.equals("2036-06-03")) {
            solarPureDate = "2036-07-25";
        } else if (lunarPureDate.equals("2036-06-04")) {
            solarPureDate = "2036-07-26";
        } else if (lunarPureDate.equals("2036-06-05")) {
            solarPureDate = "2036-07-27";
        } else if (lunarPureDate.equals("2036-06-06")) {
            solarPureDate = "2036-07-28";
        } else if (lunarPureDate.equals("2036-06-07")) {
            solarPureDate = "2036-07-29";
        } else if (lunarPureDate.equals("2036-06-08")) {
            solarPureDate = "2036-07-30";
        } else if (lunarPureDate.equals("2036-06-09")) {
            solarPureDate = "2036-07-31";
        } else if (lunarPureDate.equals("2036-06-10")) {
            solarPureDate = "2036-08-01";
        } else if (lunarPureDate.equals("2036-06-11")) {
            solarPureDate = "2036-08-02";
        } else if (lunarPureDate.equals("2036-06-12")) {
            solarPureDate = "2036-08-03";
        } else if (lunarPureDate.equals("2036-06-13")) {
            solarPureDate = "2036-08-04";
        } else if (lunarPureDate.equals("2036-06-14")) {
            solarPureDate = "2036-08-05";
        } else if (lunarPureDate.equals("2036-06-15")) {
            solarPureDate = "2036-08-06";
        } else if (lunarPureDate.equals("2036-06-16")) {
            solarPureDate = "2036-08-07";
        } else if (lunarPureDate.equals("2036-06-17")) {
            solarPureDate = "2036-08-08";
        } else if (lunarPureDate.equals("2036-06-18")) {
            solarPureDate = "2036-08-09";
        } else if (lunarPureDate.equals("2036-06-19")) {
            solarPureDate = "2036-08-10";
        } else if (lunarPureDate.equals("2036-06-20")) {
            solarPureDate = "2036-08-11";
        } else if (lunarPureDate.equals("2036-06-21")) {
            solarPureDate = "2036-08-12";
        } else if (lunarPureDate.equals("2036-06-22")) {
            solarPureDate = "2036-08-13";
        } else if (lunarPureDate.equals("2036-06-23")) {
            solarPureDate = "2036-08-14";
        } else if (lunarPureDate.equals("2036-06-24")) {
            solarPureDate = "2036-08-15";
        } else if (lunarPureDate.equals("2036-06-25")) {
            solarPureDate = "2036-08-16";
        } else if (lunarPureDate.equals("2036-06-26")) {
            solarPureDate = "2036-08-17";
        } else if (lunarPureDate.equals("2036-06-27")) {
            solarPureDate = "2036-08-18";
        } else if (lunarPureDate.equals("2036-06-28")) {
            solarPureDate = "2036-08-19";
        } else if (lunarPureDate.equals("2036-06-29")) {
            solarPureDate = "2036-08-20";
        } else if (lunarPureDate.equals("2036-06-30")) {
            solarPureDate = "2036-08-21";
        } else if (lunarPureDate.equals("2036-07-01")) {
            solarPureDate = "2036-08-22";
        } else if (lunarPureDate.equals("2036-07-02")) {
            solarPureDate = "2036-08-23";
        } else if (lunarPureDate.equals("2036-07-03")) {
            solarPureDate = "2036-08-24";
        } else if (lunarPureDate.equals("2036-07-04")) {
            solarPureDate = "2036-08-25";
        } else if (lunarPureDate.equals("2036-07-05")) {
            solarPureDate = "2036-08-26";
        } else if (lunarPureDate.equals("2036-07-06")) {
            solarPureDate = "2036-08-27";
        } else if (lunarPureDate.equals("2036-07-07")) {
            solarPureDate = "2036-08-28";
        } else if (lunarPureDate.equals("2036-07-08")) {
            solarPureDate = "2036-08-29";
        } else if (lunarPureDate.equals("2036-07-09")) {
            solarPureDate = "2036-08-30";
        } else if (lunarPureDate.equals("2036-07-10")) {
            solarPureDate = "2036-08-31";
        } else if (lunarPureDate.equals("2036-07-11")) {
            solarPureDate = "2036-09-01";
        } else if (lunarPureDate.equals("2036-07-12")) {
            solarPureDate = "2036-09-02";
        } else if (lunarPureDate.equals("2036-07-13")) {
            solarPureDate = "2036-09-03";
        } else if (lunarPureDate.equals("2036-07-14")) {
            solarPureDate = "2036-09-04";
        } else if (lunarPureDate.equals("2036-07-15")) {
            solarPureDate = "2036-09-05";
        } else if (lunarPureDate.equals("2036-07-16")) {
            solarPureDate = "2036-09-06";
        } else if (lunarPureDate.equals("2036-07-17")) {
            solarPureDate = "2036-09-07";
        } else if (lunarPureDate.equals("2036-07-18")) {
            solarPureDate = "2036-09-08";
        } else if (lunarPureDate.equals("2036-07-19")) {
            solarPureDate = "2036-09-09";
        } else if (lunarPureDate.equals("2036-07-20")) {
            solarPureDate = "2036-09-10";
        } else if (lunarPureDate.equals("2036-07-21")) {
            solarPureDate = "2036-09-11";
        } else if (lunarPureDate.equals("2036-07-22")) {
            solarPureDate = "2036-09-12";
        } else if (lunarPureDate.equals("2036-07-23")) {
            solarPureDate = "2036-09-13";
        } else if (lunarPureDate.equals("2036-07-24")) {
            solarPureDate = "2036-09-14";
        } else if (lunarPureDate.equals("2036-07-25")) {
            solarPureDate = "2036-09-15";
        } else if (lunarPureDate.equals("2036-07-26")) {
            solarPureDate = "2036-09-16";
        } else if (lunarPureDate.equals("2036-07-27")) {
            solarPureDate = "2036-09-17";
        } else if (lunarPureDate.equals("2036-07-28")) {
            solarPureDate = "2036-09-18";
        } else if (lunarPureDate.equals("2036-07-29")) {
            // The seventh lunar month ends at day 29, so "2036-07-30" has no key. Lunar 08-01
            // follows on solar 09-20, one day after 07-29's 09-19.
            solarPureDate = "2036-09-19";
        } else if (lunarPureDate.equals("2036-08-01")) {
            solarPureDate = "2036-09-20";
        } else if (lunarPureDate.equals("2036-08-02")) {
            solarPureDate = "2036-09-21";
        } else if (lunarPureDate.equals("2036-08-03")) {
            solarPureDate = "2036-09-22";
        } else if (lunarPureDate.equals("2036-08-04")) {
            solarPureDate = "2036-09-23";
        } else if (lunarPureDate.equals("2036-08-05")) {
            solarPureDate = "2036-09-24";
        } else if (lunarPureDate.equals("2036-08-06")) {
            solarPureDate = "2036-09-25";
        } else if (lunarPureDate.equals("2036-08-07")) {
            solarPureDate = "2036-09-26";
        } else if (lunarPureDate.equals("2036-08-08")) {
            solarPureDate = "2036-09-27";
        } else if (lunarPureDate.equals("2036-08-09")) {
            solarPureDate = "2036-09-28";
        } else if (lunarPureDate.equals("2036-08-10")) {
            solarPureDate = "2036-09-29";
        } else if (lunarPureDate.equals("2036-08-11")) {
            solarPureDate = "2036-09-30";
        } else if (lunarPureDate.equals("2036-08-12")) {
            solarPureDate = "2036-10-01";
        } else if (lunarPureDate.equals("2036-08-13")) {
            solarPureDate = "2036-10-02";
        } else if (lunarPureDate.equals("2036-08-14")) {
            solarPureDate = "2036-10-03";
        } else if (lunarPureDate.equals("2036-08-15")) {
            solarPureDate = "2036-10-04";
        } else if (lunarPureDate.equals("2036-08-16")) {
            solarPureDate = "2036-10-05";
        } else if (lunarPureDate.equals("2036-08-17")) {
            solarPureDate = "2036-10-06";
        } else if (lunarPureDate.equals("2036-08-18")) {
            solarPureDate = "2036-10-07";
        } else if (lunarPureDate.equals("2036-08-19")) {
            solarPureDate = "2036-10-08";
        } else if (lunarPureDate.equals("2036-08-20")) {
            solarPureDate = "2036-10-09";
        } else if (lunarPureDate.equals("2036-08-21")) {
            solarPureDate = "2036-10-10";
        } else if (lunarPureDate.equals("2036-08-22")) {
            solarPureDate = "2036-10-11";
        } else if (lunarPureDate.equals("2036-08-23")) {
            solarPureDate = "2036-10-12";
        } else if (lunarPureDate.equals("2036-08-24")) {
            solarPureDate = "2036-10-13";
        } else if (lunarPureDate.equals("2036-08-25")) {
            solarPureDate = "2036-10-14";
        } else if (lunarPureDate.equals("2036-08-26")) {
            solarPureDate = "2036-10-15";
        } else if (lunarPureDate.equals("2036-08-27")) {
            solarPureDate = "2036-10-16";
        } else if (lunarPureDate.equals("2036-08-28")) {
            solarPureDate = "2036-10-17";
        } else if (lunarPureDate.equals("2036-08-29")) {
            // The eighth lunar month also stops at day 29, on solar 10-18, and lunar 09-01
            // continues on 10-19.
            solarPureDate = "2036-10-18";
        } else if (lunarPureDate.equals("2036-09-01")) {
            solarPureDate = "2036-10-19";
        } else if (lunarPureDate.equals("2036-09-02")) {
            solarPureDate = "2036-10-20";
        } else if (lunarPureDate.equals("2036-09-03")) {
            solarPureDate = "2036-10-21";
        } else if (lunarPureDate.equals("2036-09-04")) {
            solarPureDate = "2036-10-22";
        } else if (lunarPureDate.equals("2036-09-05")) {
            solarPureDate = "2036-10-23";
        } else if (lunarPureDate.equals("2036-09-06")) {
            solarPureDate = "2036-10-24";
        } else if (lunarPureDate.equals("2036-09-07")) {
            solarPureDate = "2036-10-25";
        } else if (lunarPureDate.equals("2036-09-08")) {
            solarPureDate = "2036-10-26";
        } else if (lunarPureDate.equals("2036-09-09")) {
            solarPureDate = "2036-10-27";
        } else if (lunarPureDate.equals("2036-09-10")) {
            solarPureDate = "2036-10-28";
        } else if (lunarPureDate.equals("2036-09-11")) {
            solarPureDate = "2036-10-29";
        } else if (lunarPureDate.equals("2036-09-12")) {
            solarPureDate = "2036-10-30";
        } else if (lunarPureDate.equals("2036-09-13")) {
            solarPureDate = "2036-10-31";
        } else if (lunarPureDate.equals("2036-09-14")) {
            solarPureDate = "2036-11-01";
        } else if (lunarPureDate.equals("2036-09-15")) {
            solarPureDate = "2036-11-02";
        } else if (lunarPureDate.equals("2036-09-16")) {
            solarPureDate = "2036-11-03";
        } else if (lunarPureDate.equals("2036-09-17")) {
            solarPureDate = "2036-11-04";
        } else if (lunarPureDate.equals("2036-09-18")) {
            solarPureDate = "2036-11-05";
        } else if (lunarPureDate.equals("2036-09-19")) {
            solarPureDate = "2036-11-06";
        } else if (lunarPureDate.equals("2036-09-20")) {
            solarPureDate = "2036-11-07";
        } else if (lunarPureDate.equals("2036-09-21")) {
            solarPureDate = "2036-11-08";
        } else if (lunarPureDate.equals("2036-09-22")) {
            solarPureDate = "2036-11-09";
        } else if (lunarPureDate.equals("2036-09-23")) {
            solarPureDate = "2036-11-10";
        } else if (lunarPureDate.equals("2036-09-24")) {
            solarPureDate = "2036-11-11";
        } else if (lunarPureDate.equals("2036-09-25")) {
            solarPureDate = "2036-11-12";
        } else if (lunarPureDate.equals("2036-09-26")) {
            solarPureDate = "2036-11-13";
        } else if (lunarPureDate.equals("2036-09-27")) {
            solarPureDate = "2036-11-14";
        } else if (lunarPureDate.equals("2036-09-28")) {
            solarPureDate = "2036-11-15";
        } else if (lunarPureDate.equals("2036-09-29")) {
            solarPureDate = "2036-11-16";
        } else if (lunarPureDate.equals("2036-09-30")) {
            // The ninth lunar month reaches day 30, on solar 11-17, and the tenth starts on 11-18.
            solarPureDate = "2036-11-17";
        } else if (lunarPureDate.equals("2036-10-01")) {
            solarPureDate = "2036-11-18";
        } else if (lunarPureDate.equals("2036-10-02")) {
            solarPureDate = "2036-11-19";
        } else if (lunarPureDate.equals("2036-10-03")) {
            solarPureDate = "2036-11-20";
        } else if (lunarPureDate.equals("2036-10-04")) {
            solarPureDate = "2036-11-21";
        } else if (lunarPureDate.equals("2036-10-05")) {
            solarPureDate = "2036-11-22";
        } else if (lunarPureDate.equals("2036-10-06")) {
            solarPureDate = "2036-11-23";
        } else if (lunarPureDate.equals("2036-10-07")) {
            solarPureDate = "2036-11-24";
        } else if (lunarPureDate.equals("2036-10-08")) {
            solarPureDate = "2036-11-25";
        } else if (lunarPureDate.equals("2036-10-09")) {
            solarPureDate = "2036-11-26";
        } else if (lunarPureDate.equals("2036-10-10")) {
            solarPureDate = "2036-11-27";
        } else if (lunarPureDate.equals("2036-10-11")) {
            solarPureDate = "2036-11-28";
        } else if (lunarPureDate.equals("2036-10-12")) {
            solarPureDate = "2036-11-29";
        } else if (lunarPureDate.equals("2036-10-13")) {
            solarPureDate = "2036-11-30";
        } else if (lunarPureDate.equals("2036-10-14")) {
            solarPureDate = "2036-12-01";
        } else if (lunarPureDate.equals("2036-10-15")) {
            solarPureDate = "2036-12-02";
        } else if (lunarPureDate.equals("2036-10-16")) {
            solarPureDate = "2036-12-03";
        } else if (lunarPureDate.equals("2036-10-17")) {
            solarPureDate = "2036-12-04";
        } else if (lunarPureDate.equals("2036-10-18")) {
            solarPureDate = "2036-12-05";
        } else if (lunarPureDate.equals("2036-10-19")) {
            solarPureDate = "2036-12-06";
        } else if (lunarPureDate.equals("2036-10-20")) {
            solarPureDate = "2036-12-07";
        } else if (lunarPureDate.equals("2036-10-21")) {
            solarPureDate = "2036-12-08";
        } else if (lunarPureDate.equals("2036-10-22")) {
            solarPureDate = "2036-12-09";
        } else if (lunarPureDate.equals("2036-10-23")) {
            solarPureDate = "2036-12-10";
        } else if (lunarPureDate.equals("2036-10-24")) {
            solarPureDate = "2036-12-11";
        } else if (lunarPureDate.equals("2036-10-25")) {
            solarPureDate = "2036-12-12";
        } else if (lunarPureDate.equals("2036-10-26")) {
            solarPureDate = "2036-12-13";
        } else if (lunarPureDate.equals("2036-10-27")) {
            solarPureDate = "2036-12-14";
        } else if (lunarPureDate.equals("2036-10-28")) {
            solarPureDate = "2036-12-15";
        } else if (lunarPureDate.equals("2036-10-29")) {
            solarPureDate = "2036-12-16";
        } else if (lunarPureDate.equals("2036-10-30")) {
            // The tenth lunar month also has 30 days and ends on solar 12-17, so lunar 11-01 is
            // 12-18.
            solarPureDate = "2036-12-17";
        } else if (lunarPureDate.equals("2036-11-01")) {
            solarPureDate = "2036-12-18";
        } else if (lunarPureDate.equals("2036-11-02")) {
            solarPureDate = "2036-12-19";
        } else if (lunarPureDate.equals("2036-11-03")) {
            solarPureDate = "2036-12-20";
        } else if (lunarPureDate.equals("2036-11-04")) {
            solarPureDate = "2036-12-21";
        } else if (lunarPureDate.equals("2036-11-05")) {
            solarPureDate = "2036-12-22";
        } else if (lunarPureDate.equals("2036-11-06")) {
            solarPureDate = "2036-12-23";
        } else if (lunarPureDate.equals("2036-11-07")) {
            solarPureDate = "2036-12-24";
        } else if (lunarPureDate.equals("2036-11-08")) {
            solarPureDate = "2036-12-25";
        } else if (lunarPureDate.equals("2036-11-09")) {
            solarPureDate = "2036-12-26";
        } else if (lunarPureDate.equals("2036-11-10")) {
            solarPureDate = "2036-12-27";
        } else if (lunarPureDate.equals("2036-11-11")) {
            solarPureDate = "2036-12-28";
        } else if (lunarPureDate.equals("2036-11-12")) {
            solarPureDate = "2036-12-29";
        } else if (lunarPureDate.equals("2036-11-13")) {
            solarPureDate = "2036-12-30";
        } else if (lunarPureDate.equals("2036-11-14")) {
            solarPureDate = "2036-12-31";
        } else if (lunarPureDate.equals("2036-11-15")) {
            // From lunar 11-15 on, the solar result lies in 2037 while the key still reads 2036.
            // Callers must take the year from the returned string, never from the input. Lunar
            // 11-14 is solar 2036-12-31, and the next lunar day is 2037-01-01.
            solarPureDate = "2037-01-01";
        } else if (lunarPureDate.equals("2036-11-16")) {
            solarPureDate = "2037-01-02";
        } else if (lunarPureDate.equals("2036-11-17")) {
            solarPureDate = "2037-01-03";
        } else if (lunarPureDate.equals("2036-11-18")) {
            solarPureDate = "2037-01-04";
        } else if (lunarPureDate.equals("2036-11-19")) {
            solarPureDate = "2037-01-05";
        } else if (lunarPureDate.equals("2036-11-20")) {
            solarPureDate = "2037-01-06";
        } else if (lunarPureDate.equals("2036-11-21")) {
            solarPureDate = "2037-01-07";
        } else if (lunarPureDate.equals("2036-11-22")) {
            solarPureDate = "2037-01-08";
        } else if (lunarPureDate.equals("2036-11-23")) {
            solarPureDate = "2037-01-09";
        } else if (lunarPureDate.equals("2036-11-24")) {
            solarPureDate = "2037-01-10";
        } else if (lunarPureDate.equals("2036-11-25")) {
            solarPureDate = "2037-01-11";
        } else if (lunarPureDate.equals("2036-11-26")) {
            solarPureDate = "2037-01-12";
        } else if (lunarPureDate.equals("2036-11-27")) {
            solarPureDate = "2037-01-13";
        } else if (lunarPureDate.equals("2036-11-28")) {
            solarPureDate = "2037-01-14";
        } else if (lunarPureDate.equals("2036-11-29")) {
            // The eleventh lunar month ends at day 29, on solar 2037-01-15, and lunar 12-01 is
            // 2037-01-16.
            solarPureDate = "2037-01-15";
        } else if (lunarPureDate.equals("2036-12-01")) {
            solarPureDate = "2037-01-16";
        } else if (lunarPureDate.equals("2036-12-02")) {
            solarPureDate = "2037-01-17";
        } else if (lunarPureDate.equals("2036-12-03")) {
            solarPureDate = "2037-01-18";
        } else if (lunarPureDate.equals("2036-12-04")) {
            solarPureDate = "2037-01-19";
        } else if (lunarPureDate.equals("2036-12-05")) {
            solarPureDate = "2037-01-20";
        } else if (lunarPureDate.equals("2036-12-06")) {
            solarPureDate = "2037-01-21";
        } else if (lunarPureDate.equals("2036-12-07")) {
            solarPureDate = "2037-01-22";
        } else if (lunarPureDate.equals("2036-12-08")) {
            solarPureDate = "2037-01-23";
        } else if (lunarPureDate.equals("2036-12-09")) {
            solarPureDate = "2037-01-24";
        } else if (lunarPureDate.equals("2036-12-10")) {
            solarPureDate = "2037-01-25";
        } else if (lunarPureDate.equals("2036-12-11")) {
            solarPureDate = "2037-01-26";
        } else if (lunarPureDate.equals("2036-12-12")) {
            solarPureDate = "2037-01-27";
        } else if (lunarPureDate.equals("2036-12-13")) {
            solarPureDate = "2037-01-28";
        } else if (lunarPureDate.equals("2036-12-14")) {
            solarPureDate = "2037-01-29";
        } else if (lunarPureDate.equals("2036-12-15")) {
            solarPureDate = "2037-01-30";
        } else if (lunarPureDate.equals("2036-12-16")) {
            solarPureDate = "2037-01-31";
        } else if (lunarPureDate.equals("2036-12-17")) {
            solarPureDate = "2037-02-01";
        } else if (lunarPureDate.equals("2036-12-18")) {
            solarPureDate = "2037-02-02";
        } else if (lunarPureDate.equals("2036-12-19")) {
            solarPureDate = "2037-02-03";
        } else if (lunarPureDate.equals("2036-12-20")) {
            solarPureDate = "2037-02-04";
        } else if (lunarPureDate.equals("2036-12-21")) {
            solarPureDate = "2037-02-05";
        } else if (lunarPureDate.equals("2036-12-22")) {
            solarPureDate = "2037-02-06";
        } else if (lunarPureDate.equals("2036-12-23")) {
            solarPureDate = "2037-02-07";
        } else if (lunarPureDate.equals("2036-12-24")) {
            solarPureDate = "2037-02-08";
        } else if (lunarPureDate.equals("2036-12-25")) {
            solarPureDate = "2037-02-09";
        } else if (lunarPureDate.equals("2036-12-26")) {
            solarPureDate = "2037-02-10";
        } else if (lunarPureDate.equals("2036-12-27")) {
            solarPureDate = "2037-02-11";
        } else if (lunarPureDate.equals("2036-12-28")) {
            solarPureDate = "2037-02-12";
        } else if (lunarPureDate.equals("2036-12-29")) {
            solarPureDate = "2037-02-13";
        } else if (lunarPureDate.equals("2036-12-30")) {
            // Lunar 12-30 is the last key and maps to solar 2037-02-14. Any later date, including
            // the next lunar new year, is not handled here and returns the empty string.
            solarPureDate = "2037-02-14";
        }

        // Returns the empty string for any text not listed above. This includes valid dates of
        // other years, day 30 of the lunar months that stop at day 29, and malformed input. A
        // caller that formats or parses this result has to handle that case.
        return solarPureDate;
    }
}
