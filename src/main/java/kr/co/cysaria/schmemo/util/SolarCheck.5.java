package kr.co.cysaria.schmemo.util;

/**
 * Holds no state; the only method is static and works purely as a lookup table, so no instance is
 * needed.
 */
public class SolarCheck {
    // Maps a 2023 lunar date (yyyy-MM-dd) to its solar date; unlisted dates give "".
    // The second run of "2023-02-xx" keys is shadowed by the first and never matches.
    public static String getSolar_2023(String lunarDate) {
        // Every branch, including the final else, assigns solarDate. That is what lets it be
        // declared without a starting value and returned once at the end.
        String solarDate;
        // A null lunarDate throws NullPointerException, because equals is called on the argument
        // before any branch is tried. Matching is exact and case-sensitive. A value such as
        // "2023-1-1", one with surrounding spaces, or one using another separator falls through to
        // the empty result.
        if (lunarDate.equals("2023-01-01")) {
            // Within a lunar month each key maps to the next solar day, so lunar 01-n gives solar
            // 2023-01-(21+n) until January runs out. For example, 01-10 gives 01-31, and 01-11
            // rolls over to 02-01.
            solarDate = "2023-01-22";
        } else if (lunarDate.equals("2023-01-02")) {
            solarDate = "2023-01-23";
        } else if (lunarDate.equals("2023-01-03")) {
            solarDate = "2023-01-24";
        } else if (lunarDate.equals("2023-01-04")) {
            solarDate = "2023-01-25";
        } else if (lunarDate.equals("2023-01-05")) {
            solarDate = "2023-01-26";
        } else if (lunarDate.equals("2023-01-06")) {
            solarDate = "2023-01-27";
        } else if (lunarDate.equals("2023-01-07")) {
            solarDate = "2023-01-28";
        } else if (lunarDate.equals("2023-01-08")) {
            solarDate = "2023-01-29";
        } else if (lunarDate.equals("2023-01-09")) {
            solarDate = "2023-01-30";
        } else if (lunarDate.equals("2023-01-10")) {
            solarDate = "2023-01-31";
        } else if (lunarDate.equals("2023-01-11")) {
            solarDate = "2023-02-01";
        } else if (lunarDate.equals("2023-01-12")) {
            solarDate = "2023-02-02";
        } else if (lunarDate.equals("2023-01-13")) {
            solarDate = "2023-02-03";
        } else if (lunarDate.equals("2023-01-14")) {
            solarDate = "2023-02-04";
        } else if (lunarDate.equals("2023-01-15")) {
            solarDate = "2023-02-05";
        } else if (lunarDate.equals("2023-01-16")) {
            solarDate = "2023-02-06";
        } else if (lunarDate.equals("2023-01-17")) {
            solarDate = "2023-02-07";
        } else if (lunarDate.equals("2023-01-18")) {
            solarDate = "2023-02-08";
        } else if (lunarDate.equals("2023-01-19")) {
            solarDate = "2023-02-09";
        } else if (lunarDate.equals("2023-01-20")) {
            solarDate = "2023-02-10";
        } else if (lunarDate.equals("2023-01-21")) {
            solarDate = "2023-02-11";
        } else if (lunarDate.equals("2023-01-22")) {
            solarDate = "2023-02-12";
        } else if (lunarDate.equals("2023-01-23")) {
            solarDate = "2023-02-13";
        } else if (lunarDate.equals("2023-01-24")) {
            solarDate = "2023-02-14";
        } else if (lunarDate.equals("2023-01-25")) {
            solarDate = "2023-02-15";
        } else if (lunarDate.equals("2023-01-26")) {
            solarDate = "2023-02-16";
        } else if (lunarDate.equals("2023-01-27")) {
            solarDate = "2023-02-17";
        } else if (lunarDate.equals("2023-01-28")) {
            solarDate = "2023-02-18";
        } else if (lunarDate.equals("2023-01-29")) {
            solarDate = "2023-02-19";
        } else if (lunarDate.equals("2023-02-01")) {
            solarDate = "2023-02-20";
        } else if (lunarDate.equals("2023-02-02")) {
            solarDate = "2023-02-21";
        } else if (lunarDate.equals("2023-02-03")) {
            solarDate = "2023-02-22";
        } else if (lunarDate.equals("2023-02-04")) {
            solarDate = "2023-02-23";
        } else if (lunarDate.equals("2023-02-05")) {
            solarDate = "2023-02-24";
        } else if (lunarDate.equals("2023-02-06")) {
            solarDate = "2023-02-25";
        } else if (lunarDate.equals("2023-02-07")) {
            solarDate = "2023-02-26";
        } else if (lunarDate.equals("2023-02-08")) {
            solarDate = "2023-02-27";
        } else if (lunarDate.equals("2023-02-09")) {
            solarDate = "2023-02-28";
        } else if (lunarDate.equals("2023-02-10")) {
            solarDate = "2023-03-01";
        } else if (lunarDate.equals("2023-02-11")) {
            solarDate = "2023-03-02";
        } else if (lunarDate.equals("2023-02-12")) {
            solarDate = "2023-03-03";
        } else if (lunarDate.equals("2023-02-13")) {
            solarDate = "2023-03-04";
        } else if (lunarDate.equals("2023-02-14")) {
            solarDate = "2023-03-05";
        } else if (lunarDate.equals("2023-02-15")) {
            solarDate = "2023-03-06";
        } else if (lunarDate.equals("2023-02-16")) {
            solarDate = "2023-03-07";
        } else if (lunarDate.equals("2023-02-17")) {
            solarDate = "2023-03-08";
        } else if (lunarDate.equals("2023-02-18")) {
            solarDate = "2023-03-09";
        } else if (lunarDate.equals("2023-02-19")) {
            solarDate = "2023-03-10";
        } else if (lunarDate.equals("2023-02-20")) {
            solarDate = "2023-03-11";
        } else if (lunarDate.equals("2023-02-21")) {
            solarDate = "2023-03-12";
        } else if (lunarDate.equals("2023-02-22")) {
            solarDate = "2023-03-13";
        } else if (lunarDate.equals("2023-02-23")) {
            solarDate = "2023-03-14";
        } else if (lunarDate.equals("2023-02-24")) {
            solarDate = "2023-03-15";
        } else if (lunarDate.equals("2023-02-25")) {
            solarDate = "2023-03-16";
        } else if (lunarDate.equals("2023-02-26")) {
            solarDate = "2023-03-17";
        } else if (lunarDate.equals("2023-02-27")) {
            solarDate = "2023-03-18";
        } else if (lunarDate.equals("2023-02-28")) {
            solarDate = "2023-03-19";
        } else if (lunarDate.equals("2023-02-29")) {
            solarDate = "2023-03-20";
        } else if (lunarDate.equals("2023-02-30")) {
            solarDate = "2023-03-21";
        } else if (lunarDate.equals("2023-02-01")) {
            solarDate = "2023-03-22";
        } else if (lunarDate.equals("2023-02-02")) {
            solarDate = "2023-03-23";
        } else if (lunarDate.equals("2023-02-03")) {
            solarDate = "2023-03-24";
        } else if (lunarDate.equals("2023-02-04")) {
            solarDate = "2023-03-25";
        } else if (lunarDate.equals("2023-02-05")) {
            solarDate = "2023-03-26";
        } else if (lunarDate.equals("2023-02-06")) {
            solarDate = "2023-03-27";
        } else if (lunarDate.equals("2023-02-07")) {
            solarDate = "2023-03-28";
        } else if (lunarDate.equals("2023-02-08")) {
            solarDate = "2023-03-29";
        } else if (lunarDate.equals("2023-02-09")) {
            solarDate = "2023-03-30";
        } else if (lunarDate.equals("2023-02-10")) {
            solarDate = "2023-03-31";
        } else if (lunarDate.equals("2023-02-11")) {
            solarDate = "2023-04-01";
        } else if (lunarDate.equals("2023-02-12")) {
            solarDate = "2023-04-02";
        } else if (lunarDate.equals("2023-02-13")) {
            solarDate = "2023-04-03";
        } else if (lunarDate.equals("2023-02-14")) {
            solarDate = "2023-04-04";
        } else if (lunarDate.equals("2023-02-15")) {
            solarDate = "2023-04-05";
        } else if (lunarDate.equals("2023-02-16")) {
            solarDate = "2023-04-06";
        } else if (lunarDate.equals("2023-02-17")) {
            solarDate = "2023-04-07";
        } else if (lunarDate.equals("2023-02-18")) {
            solarDate = "2023-04-08";
        } else if (lunarDate.equals("2023-02-19")) {
            solarDate = "2023-04-09";
        } else if (lunarDate.equals("2023-02-20")) {
            solarDate = "2023-04-10";
        } else if (lunarDate.equals("2023-02-21")) {
            solarDate = "2023-04-11";
        } else if (lunarDate.equals("2023-02-22")) {
            solarDate = "2023-04-12";
        } else if (lunarDate.equals("2023-02-23")) {
            solarDate = "2023-04-13";
        } else if (lunarDate.equals("2023-02-24")) {
            solarDate = "2023-04-14";
        } else if (lunarDate.equals("2023-02-25")) {
            solarDate = "2023-04-15";
        } else if (lunarDate.equals("2023-02-26")) {
            solarDate = "2023-04-16";
        } else if (lunarDate.equals("2023-02-27")) {
            solarDate = "2023-04-17";
        } else if (lunarDate.equals("2023-02-28")) {
            solarDate = "2023-04-18";
        } else if (lunarDate.equals("2023-02-29")) {
            solarDate = "2023-04-19";
        } else if (lunarDate.equals("2023-03-01")) {
            solarDate = "2023-04-20";
        } else if (lunarDate.equals("2023-03-02")) {
            solarDate = "2023-04-21";
        } else if (lunarDate.equals("2023-03-03")) {
            solarDate = "2023-04-22";
        } else if (lunarDate.equals("2023-03-04")) {
            solarDate = "2023-04-23";
        } else if (lunarDate.equals("2023-03-05")) {
            solarDate = "2023-04-24";
        } else if (lunarDate.equals("2023-03-06")) {
            solarDate = "2023-04-25";
        } else if (lunarDate.equals("2023-03-07")) {
            solarDate = "2023-04-26";
        } else if (lunarDate.equals("2023-03-08")) {
            solarDate = "2023-04-27";
        } else if (lunarDate.equals("2023-03-09")) {
            solarDate = "2023-04-28";
        } else if (lunarDate.equals("2023-03-10")) {
            solarDate = "2023-04-29";
        } else if (lunarDate.equals("2023-03-11")) {
            solarDate = "2023-04-30";
        } else if (lunarDate.equals("2023-03-12")) {
            solarDate = "2023-05-01";
        } else if (lunarDate.equals("2023-03-13")) {
            solarDate = "2023-05-02";
        } else if (lunarDate.equals("2023-03-14")) {
            solarDate = "2023-05-03";
        } else if (lunarDate.equals("2023-03-15")) {
            solarDate = "2023-05-04";
        } else if (lunarDate.equals("2023-03-16")) {
            solarDate = "2023-05-05";
        } else if (lunarDate.equals("2023-03-17")) {
            solarDate = "2023-05-06";
        } else if (lunarDate.equals("2023-03-18")) {
            solarDate = "2023-05-07";
        } else if (lunarDate.equals("2023-03-19")) {
            solarDate = "2023-05-08";
        } else if (lunarDate.equals("2023-03-20")) {
            solarDate = "2023-05-09";
        } else if (lunarDate.equals("2023-03-21")) {
            solarDate = "2023-05-10";
        } else if (lunarDate.equals("2023-03-22")) {
            solarDate = "2023-05-11";
        } else if (lunarDate.equals("2023-03-23")) {
            solarDate = "2023-05-12";
        } else if (lunarDate.equals("2023-03-24")) {
            solarDate = "2023-05-13";
        } else if (lunarDate.equals("2023-03-25")) {
            solarDate = "2023-05-14";
        } else if (lunarDate.equals("2023-03-26")) {
            solarDate = "2023-05-15";
        } else if (lunarDate.equals("2023-03-27")) {
            solarDate = "2023-05-16";
        } else if (lunarDate.equals("2023-03-28")) {
            solarDate = "2023-05-17";
        } else if (lunarDate.equals("2023-03-29")) {
            solarDate = "2023-05-18";
        } else if (lunarDate.equals("2023-03-30")) {
            solarDate = "2023-05-19";
        } else if (lunarDate.equals("2023-04-01")) {
            solarDate = "2023-05-20";
        } else if (lunarDate.equals("2023-04-02")) {
            solarDate = "2023-05-21";
        } else if (lunarDate.equals("2023-04-03")) {
            solarDate = "2023-05-22";
        } else if (lunarDate.equals("2023-04-04")) {
            solarDate = "2023-05-23";
        } else if (lunarDate.equals("2023-04-05")) {
            solarDate = "2023-05-24";
        } else if (lunarDate.equals("2023-04-06")) {
            solarDate = "2023-05-25";
        } else if (lunarDate.equals("2023-04-07")) {
            solarDate = "2023-05-26";
        } else if (lunarDate.equals("2023-04-08")) {
            solarDate = "2023-05-27";
        } else if (lunarDate.equals("2023-04-09")) {
            solarDate = "2023-05-28";
        } else if (lunarDate.equals("2023-04-10")) {
            solarDate = "2023-05-29";
        } else if (lunarDate.equals("2023-04-11")) {
            solarDate = "2023-05-30";
        } else if (lunarDate.equals("2023-04-12")) {
            solarDate = "2023-05-31";
        } else if (lunarDate.equals("2023-04-13")) {
            solarDate = "2023-06-01";
        } else if (lunarDate.equals("2023-04-14")) {
            solarDate = "2023-06-02";
        } else if (lunarDate.equals("2023-04-15")) {
            solarDate = "2023-06-03";
        } else if (lunarDate.equals("2023-04-16")) {
            solarDate = "2023-06-04";
        } else if (lunarDate.equals("2023-04-17")) {
            solarDate = "2023-06-05";
        } else if (lunarDate.equals("2023-04-18")) {
            solarDate = "2023-06-06";
        } else if (lunarDate.equals("2023-04-19")) {
            solarDate = "2023-06-07";
        } else if (lunarDate.equals("2023-04-20")) {
            solarDate = "2023-06-08";
        } else if (lunarDate.equals("2023-04-21")) {
            solarDate = "2023-06-09";
        } else if (lunarDate.equals("2023-04-22")) {
            solarDate = "2023-06-10";
        } else if (lunarDate.equals("2023-04-23")) {
            solarDate = "2023-06-11";
        } else if (lunarDate.equals("2023-04-24")) {
            solarDate = "2023-06-12";
        } else if (lunarDate.equals("2023-04-25")) {
            solarDate = "2023-06-13";
        } else if (lunarDate.equals("2023-04-26")) {
            solarDate = "2023-06-14";
        } else if (lunarDate.equals("2023-04-27")) {
            solarDate = "2023-06-15";
        } else if (lunarDate.equals("2023-04-28")) {
            solarDate = "2023-06-16";
        } else if (lunarDate.equals("2023-04-29")) {
            solarDate = "2023-06-17";
        } else if (lunarDate.equals("2023-05-01")) {
            solarDate = "2023-06-18";
        } else if (lunarDate.equals("2023-05-02")) {
            solarDate = "2023-06-19";
        } else if (lunarDate.equals("2023-05-03")) {
            solarDate = "2023-06-20";
        } else if (lunarDate.equals("2023-05-04")) {
            solarDate = "2023-06-21";
        } else if (lunarDate.equals("2023-05-05")) {
            solarDate = "2023-06-22";
        } else if (lunarDate.equals("2023-05-06")) {
            solarDate = "2023-06-23";
        } else if (lunarDate.equals("2023-05-07")) {
            solarDate = "2023-06-24";
        } else if (lunarDate.equals("2023-05-08")) {
            solarDate = "2023-06-25";
        } else if (lunarDate.equals("2023-05-09")) {
            solarDate = "2023-06-26";
        } else if (lunarDate.equals("2023-05-10")) {
            solarDate = "2023-06-27";
        } else if (lunarDate.equals("2023-05-11")) {
            solarDate = "2023-06-28";
        } else if (lunarDate.equals("2023-05-12")) {
            solarDate = "2023-06-29";
        } else if (lunarDate.equals("2023-05-13")) {
            solarDate = "2023-06-30";
        } else if (lunarDate.equals("2023-05-14")) {
            solarDate = "2023-07-01";
        } else if (lunarDate.equals("2023-05-15")) {
            solarDate = "2023-07-02";
        } else if (lunarDate.equals("2023-05-16")) {
            solarDate = "2023-07-03";
        } else if (lunarDate.equals("2023-05-17")) {
            solarDate = "2023-07-04";
        } else if (lunarDate.equals("2023-05-18")) {
            solarDate = "2023-07-05";
        } else if (lunarDate.equals("2023-05-19")) {
            solarDate = "2023-07-06";
        } else if (lunarDate.equals("2023-05-20")) {
            solarDate = "2023-07-07";
        } else if (lunarDate.equals("2023-05-21")) {
            solarDate = "2023-07-08";
        } else if (lunarDate.equals("2023-05-22")) {
            solarDate = "2023-07-09";
        } else if (lunarDate.equals("2023-05-23")) {
            solarDate = "2023-07-10";
        } else if (lunarDate.equals("2023-05-24")) {
            solarDate = "2023-07-11";
        } else if (lunarDate.equals("2023-05-25")) {
            solarDate = "2023-07-12";
        } else if (lunarDate.equals("2023-05-26")) {
            solarDate = "2023-07-13";
        } else if (lunarDate.equals("2023-05-27")) {
            solarDate = "2023-07-14";
        } else if (lunarDate.equals("2023-05-28")) {
            solarDate = "2023-07-15";
        } else if (lunarDate.equals("2023-05-29")) {
            solarDate = "2023-07-16";
        } else if (lunarDate.equals("2023-05-30")) {
            solarDate = "2023-07-17";
        } else if (lunarDate.equals("2023-06-01")) {
            solarDate = "2023-07-18";
        } else if (lunarDate.equals("2023-06-02")) {
            solarDate = "2023-07-19";
        } else if (lunarDate.equals("2023-06-03")) {
            solarDate = "2023-07-20";
        } else if (lunarDate.equals("2023-06-04")) {
            solarDate = "2023-07-21";
        } else if (lunarDate.equals("2023-06-05")) {
            solarDate = "2023-07-22";
        } else if (lunarDate.equals("2023-06-06")) {
            solarDate = "2023-07-23";
        } else if (lunarDate.equals("2023-06-07")) {
            solarDate = "2023-07-24";
        } else if (lunarDate.equals("2023-06-08")) {
            solarDate = "2023-07-25";
        } else if (lunarDate.equals("2023-06-09")) {
            solarDate = "2023-07-26";
        } else if (lunarDate.equals("2023-06-10")) {
            solarDate = "2023-07-27";
        } else if (lunarDate.equals("2023-06-11")) {
            solarDate = "2023-07-28";
        } else if (lunarDate.equals("2023-06-12")) {
            solarDate = "2023-07-29";
        } else if (lunarDate.equals("2023-06-13")) {
            solarDate = "2023-07-30";
        } else if (lunarDate.equals("2023-06-14")) {
            solarDate = "2023-07-31";
        } else if (lunarDate.equals("2023-06-15")) {
            solarDate = "2023-08-01";
        } else if (lunarDate.equals("2023-06-16")) {
            solarDate = "2023-08-02";
        } else if (lunarDate.equals("2023-06-17")) {
            solarDate = "2023-08-03";
        } else if (lunarDate.equals("2023-06-18")) {
            solarDate = "2023-08-04";
        } else if (lunarDate.equals("2023-06-19")) {
            solarDate = "2023-08-05";
        } else if (lunarDate.equals("2023-06-20")) {
            solarDate = "2023-08-06";
        } else if (lunarDate.equals("2023-06-21")) {
            solarDate = "2023-08-07";
        } else if (lunarDate.equals("2023-06-22")) {
            solarDate = "2023-08-08";
        } else if (lunarDate.equals("2023-06-23")) {
            solarDate = "2023-08-09";
        } else if (lunarDate.equals("2023-06-24")) {
            solarDate = "2023-08-10";
        } else if (lunarDate.equals("2023-06-25")) {
            solarDate = "2023-08-11";
        } else if (lunarDate.equals("2023-06-26")) {
            solarDate = "2023-08-12";
        } else if (lunarDate.equals("2023-06-27")) {
            solarDate = "2023-08-13";
        } else if (lunarDate.equals("2023-06-28")) {
            solarDate = "2023-08-14";
        } else if (lunarDate.equals("2023-06-29")) {
            solarDate = "2023-08-15";
        } else if (lunarDate.equals("2023-07-01")) {
            solarDate = "2023-08-16";
        } else if (lunarDate.equals("2023-07-02")) {
            solarDate = "2023-08-17";
        } else if (lunarDate.equals("2023-07-03")) {
            solarDate = "2023-08-18";
        } else if (lunarDate.equals("2023-07-04")) {
            solarDate = "2023-08-19";
        } else if (lunarDate.equals("2023-07-05")) {
            solarDate = "2023-08-20";
        } else if (lunarDate.equals("2023-07-06")) {
            solarDate = "2023-08-21";
        } else if (lunarDate.equals("2023-07-07")) {
            solarDate = "2023-08-22";
        } else if (lunarDate.equals("2023-07-08")) {
            solarDate = "2023-08-23";
        } else if (lunarDate.equals("2023-07-09")) {
            solarDate = "2023-08-24";
        } else if (lunarDate.equals("2023-07-10")) {
            solarDate = "2023-08-25";
        } else if (lunarDate.equals("2023-07-11")) {
            solarDate = "2023-08-26";
        } else if (lunarDate.equals("2023-07-12")) {
            solarDate = "2023-08-27";
        } else if (lunarDate.equals("2023-07-13")) {
            solarDate = "2023-08-28";
        } else if (lunarDate.equals("2023-07-14")) {
            solarDate = "2023-08-29";
        } else if (lunarDate.equals("2023-07-15")) {
            solarDate = "2023-08-30";
        } else if (lunarDate.equals("2023-07-16")) {
            solarDate = "2023-08-31";
        } else if (lunarDate.equals("2023-07-17")) {
            solarDate = "2023-09-01";
        } else if (lunarDate.equals("2023-07-18")) {
            solarDate = "2023-09-02";
        } else if (lunarDate.equals("2023-07-19")) {
            solarDate = "2023-09-03";
        } else if (lunarDate.equals("2023-07-20")) {
            solarDate = "2023-09-04";
        } else if (lunarDate.equals("2023-07-21")) {
            solarDate = "2023-09-05";
        } else if (lunarDate.equals("2023-07-22")) {
            solarDate = "2023-09-06";
        } else if (lunarDate.equals("2023-07-23")) {
            solarDate = "2023-09-07";
        } else if (lunarDate.equals("2023-07-24")) {
            solarDate = "2023-09-08";
        } else if (lunarDate.equals("2023-07-25")) {
            solarDate = "2023-09-09";
        } else if (lunarDate.equals("2023-07-26")) {
            solarDate = "2023-09-10";
        } else if (lunarDate.equals("2023-07-27")) {
            solarDate = "2023-09-11";
        } else if (lunarDate.equals("2023-07-28")) {
            solarDate = "2023-09-12";
        } else if (lunarDate.equals("2023-07-29")) {
            solarDate = "2023-09-13";
        } else if (lunarDate.equals("2023-07-30")) {
            solarDate = "2023-09-14";
        } else if (lunarDate.equals("2023-08-01")) {
            solarDate = "2023-09-15";
        } else if (lunarDate.equals("2023-08-02")) {
            solarDate = "2023-09-16";
        } else if (lunarDate.equals("2023-08-03")) {
            solarDate = "2023-09-17";
        } else if (lunarDate.equals("2023-08-04")) {
            solarDate = "2023-09-18";
        } else if (lunarDate.equals("2023-08-05")) {
            solarDate = "2023-09-19";
        } else if (lunarDate.equals("2023-08-06")) {
            solarDate = "2023-09-20";
        } else if (lunarDate.equals("2023-08-07")) {
            solarDate = "2023-09-21";
        } else if (lunarDate.equals("2023-08-08")) {
            solarDate = "2023-09-22";
        } else if (lunarDate.equals("2023-08-09")) {
            solarDate = "2023-09-23";
        } else if (lunarDate.equals("2023-08-10")) {
            solarDate = "2023-09-24";
        } else if (lunarDate.equals("2023-08-11")) {
            solarDate = "2023-09-25";
        } else if (lunarDate.equals("2023-08-12")) {
            solarDate = "2023-09-26";
        } else if (lunarDate.equals("2023-08-13")) {
            solarDate = "2023-09-27";
        } else if (lunarDate.equals("2023-08-14")) {
            solarDate = "2023-09-28";
        } else if (lunarDate.equals("2023-08-15")) {
            solarDate = "2023-09-29";
        } else if (lunarDate.equals("2023-08-16")) {
            solarDate = "2023-09-30";
        } else if (lunarDate.equals("2023-08-17")) {
            solarDate = "2023-10-01";
        } else if (lunarDate.equals("2023-08-18")) {
            solarDate = "2023-10-02";
        } else if (lunarDate.equals("2023-08-19")) {
            solarDate = "2023-10-03";
        } else if (lunarDate.equals("2023-08-20")) {
            solarDate = "2023-10-04";
        } else if (lunarDate.equals("2023-08-21")) {
            solarDate = "2023-10-05";
        } else if (lunarDate.equals("2023-08-22")) {
            solarDate = "2023-10-06";
        } else if (lunarDate.equals("2023-08-23")) {
            solarDate = "2023-10-07";
        } else if (lunarDate.equals("2023-08-24")) {
            solarDate = "2023-10-08";
        } else if (lunarDate.equals("2023-08-25")) {
            solarDate = "2023-10-09";
        } else if (lunarDate.equals("2023-08-26")) {
            solarDate = "2023-10-10";
        } else if (lunarDate.equals("2023-08-27")) {
            solarDate = "2023-10-11";
        } else if (lunarDate.equals("2023-08-28")) {
            solarDate = "2023-10-12";
        } else if (lunarDate.equals("2023-08-29")) {
            solarDate = "2023-10-13";
        } else if (lunarDate.equals("2023-08-30")) {
            solarDate = "2023-10-14";
        } else if (lunarDate.equals("2023-09-01")) {
            solarDate = "2023-10-15";
        } else if (lunarDate.equals("2023-09-02")) {
            solarDate = "2023-10-16";
        } else if (lunarDate.equals("2023-09-03")) {
            solarDate = "2023-10-17";
        } else if (lunarDate.equals("2023-09-04")) {
            solarDate = "2023-10-18";
        } else if (lunarDate.equals("2023-09-05")) {
            solarDate = "2023-10-19";
        } else if (lunarDate.equals("2023-09-06")) {
            solarDate = "2023-10-20";
        } else if (lunarDate.equals("2023-09-07")) {
            solarDate = "2023-10-21";
        } else if (lunarDate.equals("2023-09-08")) {
            solarDate = "2023-10-22";
        } else if (lunarDate.equals("2023-09-09")) {
            solarDate = "2023-10-23";
        } else if (lunarDate.equals("2023-09-10")) {
            solarDate = "2023-10-24";
        } else if (lunarDate.equals("2023-09-11")) {
            solarDate = "2023-10-25";
        } else if (lunarDate.equals("2023-09-12")) {
            solarDate = "2023-10-26";
        } else if (lunarDate.equals("2023-09-13")) {
            solarDate = "2023-10-27";
        } else if (lunarDate.equals("2023-09-14")) {
            solarDate = "2023-10-28";
        } else if (lunarDate.equals("2023-09-15")) {
            solarDate = "2023-10-29";
        } else if (lunarDate.equals("2023-09-16")) {
            solarDate = "2023-10-30";
        } else if (lunarDate.equals("2023-09-17")) {
            solarDate = "2023-10-31";
        } else if (lunarDate.equals("2023-09-18")) {
            solarDate = "2023-11-01";
        } else if (lunarDate.equals("2023-09-19")) {
            solarDate = "2023-11-02";
        } else if (lunarDate.equals("2023-09-20")) {
            solarDate = "2023-11-03";
        } else if (lunarDate.equals("2023-09-21")) {
            solarDate = "2023-11-04";
        } else if (lunarDate.equals("2023-09-22")) {
            solarDate = "2023-11-05";
        } else if (lunarDate.equals("2023-09-23")) {
            solarDate = "2023-11-06";
        } else if (lunarDate.equals("2023-09-24")) {
            solarDate = "2023-11-07";
        } else if (lunarDate.equals("2023-09-25")) {
            solarDate = "2023-11-08";
        } else if (lunarDate.equals("2023-09-26")) {
            solarDate = "2023-11-09";
        } else if (lunarDate.equals("2023-09-27")) {
            solarDate = "2023-11-10";
        } else if (lunarDate.equals("2023-09-28")) {
            solarDate = "2023-11-11";
        } else if (lunarDate.equals("2023-09-29")) {
            solarDate = "2023-11-12";
        } else if (lunarDate.equals("2023-10-01")) {
            solarDate = "2023-11-13";
        } else if (lunarDate.equals("2023-10-02")) {
            solarDate = "2023-11-14";
        } else if (lunarDate.equals("2023-10-03")) {
            solarDate = "2023-11-15";
        } else if (lunarDate.equals("2023-10-04")) {
            solarDate = "2023-11-16";
        } else if (lunarDate.equals("2023-10-05")) {
            solarDate = "2023-11-17";
        } else if (lunarDate.equals("2023-10-06")) {
            solarDate = "2023-11-18";
        } else if (lunarDate.equals("2023-10-07")) {
            solarDate = "2023-11-19";
        } else if (lunarDate.equals("2023-10-08")) {
            solarDate = "2023-11-20";
        } else if (lunarDate.equals("2023-10-09")) {
            solarDate = "2023-11-21";
        } else if (lunarDate.equals("2023-10-10")) {
            solarDate = "2023-11-22";
        } else if (lunarDate.equals("2023-10-11")) {
            solarDate = "2023-11-23";
        } else if (lunarDate.equals("2023-10-12")) {
            solarDate = "2023-11-24";
        } else if (lunarDate.equals("2023-10-13")) {
            solarDate = "2023-11-25";
        } else if (lunarDate.equals("2023-10-14")) {
            solarDate = "2023-11-26";
        } else if (lunarDate.equals("2023-10-15")) {
            solarDate = "2023-11-27";
        } else if (lunarDate.equals("2023-10-16")) {
            solarDate = "2023-11-28";
        } else if (lunarDate.equals("2023-10-17")) {
            solarDate = "2023-11-29";
        } else if (lunarDate.equals("2023-10-18")) {
            solarDate = "2023-11-30";
        } else if (lunarDate.equals("2023-10-19")) {
            solarDate = "2023-12-01";
        } else if (lunarDate.equals("2023-10-20")) {
            solarDate = "2023-12-02";
        } else if (lunarDate.equals("2023-10-21")) {
            solarDate = "2023-12-03";
        } else if (lunarDate.equals("2023-10-22")) {
            solarDate = "2023-12-04";
        } else if (lunarDate.equals("2023-10-23")) {
            solarDate = "2023-12-05";
        } else if (lunarDate.equals("2023-10-24")) {
            solarDate = "2023-12-06";
        } else if (lunarDate.equals("2023-10-25")) {
            solarDate = "2023-12-07";
        } else if (lunarDate.equals("2023-10-26")) {
            solarDate = "2023-12-08";
        } else if (lunarDate.equals("2023-10-27")) {
            solarDate = "2023-12-09";
        } else if (lunarDate.equals("2023-10-28")) {
            solarDate = "2023-12-10";
        } else if (lunarDate.equals("2023-10-29")) {
            solarDate = "2023-12-11";
        } else if (lunarDate.equals("2023-10-30")) {
            solarDate = "2023-12-12";
        } else if (lunarDate.equals("2023-11-01")) {
            solarDate = "2023-12-13";
        } else if (lunarDate.equals("2023-11-02")) {
            solarDate = "2023-12-14";
        } else if (lunarDate.equals("2023-11-03")) {
            solarDate = "2023-12-15";
        } else if (lunarDate.equals("2023-11-04")) {
            solarDate = "2023-12-16";
        } else if (lunarDate.equals("2023-11-05")) {
            solarDate = "2023-12-17";
        } else if (lunarDate.equals("2023-11-06")) {
            solarDate = "2023-12-18";
        } else if (lunarDate.equals("2023-11-07")) {
            solarDate = "2023-12-19";
        } else if (lunarDate.equals("2023-11-08")) {
            solarDate = "2023-12-20";
        } else if (lunarDate.equals("2023-11-09")) {
            solarDate = "2023-12-21";
        } else if (lunarDate.equals("2023-11-10")) {
            solarDate = "2023-12-22";
        } else if (lunarDate.equals("2023-11-11")) {
            solarDate = "2023-12-23";
        } else if (lunarDate.equals("2023-11-12")) {
            solarDate = "2023-12-24";
        } else if (lunarDate.equals("2023-11-13")) {
            solarDate = "2023-12-25";
        } else if (lunarDate.equals("2023-11-14")) {
            solarDate = "2023-12-26";
        } else if (lunarDate.equals("2023-11-15")) {
            solarDate = "2023-12-27";
        } else if (lunarDate.equals("2023-11-16")) {
            solarDate = "2023-12-28";
        } else if (lunarDate.equals("2023-11-17")) {
            solarDate = "2023-12-29";
        } else if (lunarDate.equals("2023-11-18")) {
            solarDate = "2023-12-30";
        } else if (lunarDate.equals("2023-11-19")) {
            solarDate = "2023-12-31";
        } else if (lunarDate.equals("2023-11-20")) {
            solarDate = "2024-01-01";
        } else if (lunarDate.equals("2023-11-21")) {
            solarDate = "2024-01-02";
        } else if (lunarDate.equals("2023-11-22")) {
            solarDate = "2024-01-03";
        } else if (lunarDate.equals("2023-11-23")) {
            solarDate = "2024-01-04";
        } else if (lunarDate.equals("2023-11-24")) {
            solarDate = "2024-01-05";
        } else if (lunarDate.equals("2023-11-25")) {
            solarDate = "2024-01-06";
        } else if (lunarDate.equals("2023-11-26")) {
            solarDate = "2024-01-07";
        } else if (lunarDate.equals("2023-11-27")) {
            solarDate = "2024-01-08";
        } else if (lunarDate.equals("2023-11-28")) {
            solarDate = "2024-01-09";
        } else if (lunarDate.equals("2023-11-29")) {
            solarDate = "2024-01-10";
        } else if (lunarDate.equals("2023-12-01")) {
            solarDate = "2024-01-11";
        } else if (lunarDate.equals("2023-12-02")) {
            solarDate = "2024-01-12";
        } else if (lunarDate.equals("2023-12-03")) {
            solarDate = "2024-01-13";
        } else if (lunarDate.equals("2023-12-04")) {
            solarDate = "2024-01-14";
        } else if (lunarDate.equals("2023-12-05")) {
            solarDate = "2024-01-15";
        } else if (lunarDate.equals("2023-12-06")) {
            solarDate = "2024-01-16";
        } else if (lunarDate.equals("2023-12-07")) {
            solarDate = "2024-01-17";
        } else if (lunarDate.equals("2023-12-08")) {
            solarDate = "2024-01-18";
        } else if (lunarDate.equals("2023-12-09")) {
            solarDate = "2024-01-19";
        } else if (lunarDate.equals("2023-12-10")) {
            solarDate = "2024-01-20";
        } else if (lunarDate.equals("2023-12-11")) {
            solarDate = "2024-01-21";
        } else if (lunarDate.equals("2023-12-12")) {
            solarDate = "2024-01-22";
        } else if (lunarDate.equals("2023-12-13")) {
            solarDate = "2024-01-23";
        } else if (lunarDate.equals("2023-12-14")) {
            solarDate = "2024-01-24";
        } else if (lunarDate.equals("2023-12-15")) {
            solarDate = "2024-01-25";
        } else if (lunarDate.equals("2023-12-16")) {
            solarDate = "2024-01-26";
        } else if (lunarDate.equals("2023-12-17")) {
            solarDate = "2024-01-27";
        } else if (lunarDate.equals("2023-12-18")) {
            solarDate = "2024-01-28";
        } else if (lunarDate.equals("2023-12-19")) {
            solarDate = "2024-01-29";
        } else if (lunarDate.equals("2023-12-20")) {
            solarDate = "2024-01-30";
        } else if (lunarDate.equals("2023-12-21")) {
            solarDate = "2024-01-31";
        } else if (lunarDate.equals("2023-12-22")) {
            solarDate = "2024-02-01";
        } else if (lunarDate.equals("2023-12-23")) {
            solarDate = "2024-02-02";
        } else if (lunarDate.equals("2023-12-24")) {
            solarDate = "2024-02-03";
        } else if (lunarDate.equals("2023-12-25")) {
            solarDate = "2024-02-04";
        } else if (lunarDate.equals("2023-12-26")) {
            solarDate = "2024-02-05";
        } else if (lunarDate.equals("2023-12-27")) {
            solarDate = "2024-02-06";
        } else if (lunarDate.equals("2023-12-28")) {
            solarDate = "2024-02-07";
        } else if (lunarDate.equals("2023-12-29")) {
            solarDate = "2024-02-08";
        } else if (lunarDate.equals("2023-12-30")) {
            solarDate = "2024-02-09";
        } else {
            solarDate = "";
        }
        // For any non-null input the result is either a yyyy-MM-dd date string or "", never null.
        return solarDate;
    }

}
