package kr.co.cysaria.schmemo.util;

/**
 * A stateless lookup from a 2026 lunar date string to a solar date string. Each call is
 * independent, so it can be used from any thread. The solar results run from 2026-02-17 to
 * 2027-02-06 without a gap, and each solar day appears exactly once. Editing one row without
 * shifting the rows after it would duplicate one solar day and skip another.
 */
public class SolarCheck {

    // Looks up the solar date for a 2026 lunar date (yyyy-MM-dd); returns "" when the date is not in the table.
    public static String getSolar_2026(String date) {
        // This is the result for any key not listed. That includes every other year, day 30 of a
        // 29-day month such as "2026-04-30", month 13 or higher, and any other text. Callers must
        // check for an empty result before parsing it or showing it as a date.
        String solarDate = "";

        // Keys must match character for character. That means a four-digit year, a two-digit month
        // and a two-digit day with zero padding, joined by hyphens with no spaces. So "2026-1-1"
        // or " 2026-01-01" falls through every branch and gets "". A null date throws
        // NullPointerException here, because equals is called on it. The chain is checked in
        // order, so a date that is not listed costs all 355 comparisons.
        if (date.equals("2026-01-01")) {
            // This row anchors the whole table. Every later result equals 2026-02-17 plus the
            // number of lunar days counted before that key.
            solarDate = "2026-02-17";
        } else if (date.equals("2026-01-02")) {
            solarDate = "2026-02-18";
        } else if (date.equals("2026-01-03")) {
            solarDate = "2026-02-19";
        } else if (date.equals("2026-01-04")) {
            solarDate = "2026-02-20";
        } else if (date.equals("2026-01-05")) {
            solarDate = "2026-02-21";
        } else if (date.equals("2026-01-06")) {
            solarDate = "2026-02-22";
        } else if (date.equals("2026-01-07")) {
            solarDate = "2026-02-23";
        } else if (date.equals("2026-01-08")) {
            solarDate = "2026-02-24";
        } else if (date.equals("2026-01-09")) {
            solarDate = "2026-02-25";
        } else if (date.equals("2026-01-10")) {
            solarDate = "2026-02-26";
        } else if (date.equals("2026-01-11")) {
            solarDate = "2026-02-27";
        } else if (date.equals("2026-01-12")) {
            solarDate = "2026-02-28";
        } else if (date.equals("2026-01-13")) {
            solarDate = "2026-03-01";
        } else if (date.equals("2026-01-14")) {
            solarDate = "2026-03-02";
        } else if (date.equals("2026-01-15")) {
            solarDate = "2026-03-03";
        } else if (date.equals("2026-01-16")) {
            solarDate = "2026-03-04";
        } else if (date.equals("2026-01-17")) {
            solarDate = "2026-03-05";
        } else if (date.equals("2026-01-18")) {
            solarDate = "2026-03-06";
        } else if (date.equals("2026-01-19")) {
            solarDate = "2026-03-07";
        } else if (date.equals("2026-01-20")) {
            solarDate = "2026-03-08";
        } else if (date.equals("2026-01-21")) {
            solarDate = "2026-03-09";
        } else if (date.equals("2026-01-22")) {
            solarDate = "2026-03-10";
        } else if (date.equals("2026-01-23")) {
            solarDate = "2026-03-11";
        } else if (date.equals("2026-01-24")) {
            solarDate = "2026-03-12";
        } else if (date.equals("2026-01-25")) {
            solarDate = "2026-03-13";
        } else if (date.equals("2026-01-26")) {
            solarDate = "2026-03-14";
        } else if (date.equals("2026-01-27")) {
            solarDate = "2026-03-15";
        } else if (date.equals("2026-01-28")) {
            solarDate = "2026-03-16";
        } else if (date.equals("2026-01-29")) {
            solarDate = "2026-03-17";
        } else if (date.equals("2026-01-30")) {
            solarDate = "2026-03-18";
        } else if (date.equals("2026-02-01")) {
            solarDate = "2026-03-19";
        } else if (date.equals("2026-02-02")) {
            solarDate = "2026-03-20";
        } else if (date.equals("2026-02-03")) {
            solarDate = "2026-03-21";
        } else if (date.equals("2026-02-04")) {
            solarDate = "2026-03-22";
        } else if (date.equals("2026-02-05")) {
            solarDate = "2026-03-23";
        } else if (date.equals("2026-02-06")) {
            solarDate = "2026-03-24";
        } else if (date.equals("2026-02-07")) {
            solarDate = "2026-03-25";
        } else if (date.equals("2026-02-08")) {
            solarDate = "2026-03-26";
        } else if (date.equals("2026-02-09")) {
            solarDate = "2026-03-27";
        } else if (date.equals("2026-02-10")) {
            solarDate = "2026-03-28";
        } else if (date.equals("2026-02-11")) {
            solarDate = "2026-03-29";
        } else if (date.equals("2026-02-12")) {
            solarDate = "2026-03-30";
        } else if (date.equals("2026-02-13")) {
            solarDate = "2026-03-31";
        } else if (date.equals("2026-02-14")) {
            solarDate = "2026-04-01";
        } else if (date.equals("2026-02-15")) {
            solarDate = "2026-04-02";
        } else if (date.equals("2026-02-16")) {
            solarDate = "2026-04-03";
        } else if (date.equals("2026-02-17")) {
            solarDate = "2026-04-04";
        } else if (date.equals("2026-02-18")) {
            solarDate = "2026-04-05";
        } else if (date.equals("2026-02-19")) {
            solarDate = "2026-04-06";
        } else if (date.equals("2026-02-20")) {
            solarDate = "2026-04-07";
        } else if (date.equals("2026-02-21")) {
            solarDate = "2026-04-08";
        } else if (date.equals("2026-02-22")) {
            solarDate = "2026-04-09";
        } else if (date.equals("2026-02-23")) {
            solarDate = "2026-04-10";
        } else if (date.equals("2026-02-24")) {
            solarDate = "2026-04-11";
        } else if (date.equals("2026-02-25")) {
            solarDate = "2026-04-12";
        } else if (date.equals("2026-02-26")) {
            solarDate = "2026-04-13";
        } else if (date.equals("2026-02-27")) {
            solarDate = "2026-04-14";
        } else if (date.equals("2026-02-28")) {
            solarDate = "2026-04-15";
        } else if (date.equals("2026-02-29")) {
            solarDate = "2026-04-16";
        } else if (date.equals("2026-03-01")) {
            solarDate = "2026-04-17";
        } else if (date.equals("2026-03-02")) {
            solarDate = "2026-04-18";
        } else if (date.equals("2026-03-03")) {
            solarDate = "2026-04-19";
        } else if (date.equals("2026-03-04")) {
            solarDate = "2026-04-20";
        } else if (date.equals("2026-03-05")) {
            solarDate = "2026-04-21";
        } else if (date.equals("2026-03-06")) {
            solarDate = "2026-04-22";
        } else if (date.equals("2026-03-07")) {
            solarDate = "2026-04-23";
        } else if (date.equals("2026-03-08")) {
            solarDate = "2026-04-24";
        } else if (date.equals("2026-03-09")) {
            solarDate = "2026-04-25";
        } else if (date.equals("2026-03-10")) {
            solarDate = "2026-04-26";
        } else if (date.equals("2026-03-11")) {
            solarDate = "2026-04-27";
        } else if (date.equals("2026-03-12")) {
            solarDate = "2026-04-28";
        } else if (date.equals("2026-03-13")) {
            solarDate = "2026-04-29";
        } else if (date.equals("2026-03-14")) {
            solarDate = "2026-04-30";
        } else if (date.equals("2026-03-15")) {
            // As a worked check of the running count, lunar 03-15 comes after 30 + 29 = 59 days of
            // months 1 and 2. Adding 14 more days gives an offset of 73. 2026-02-17 plus 73 days
            // is 2026-05-01.
            solarDate = "2026-05-01";
        } else if (date.equals("2026-03-16")) {
            solarDate = "2026-05-02";
        } else if (date.equals("2026-03-17")) {
            solarDate = "2026-05-03";
        } else if (date.equals("2026-03-18")) {
            solarDate = "2026-05-04";
        } else if (date.equals("2026-03-19")) {
            solarDate = "2026-05-05";
        } else if (date.equals("2026-03-20")) {
            solarDate = "2026-05-06";
        } else if (date.equals("2026-03-21")) {
            solarDate = "2026-05-07";
        } else if (date.equals("2026-03-22")) {
            solarDate = "2026-05-08";
        } else if (date.equals("2026-03-23")) {
            solarDate = "2026-05-09";
        } else if (date.equals("2026-03-24")) {
            solarDate = "2026-05-10";
        } else if (date.equals("2026-03-25")) {
            solarDate = "2026-05-11";
        } else if (date.equals("2026-03-26")) {
            solarDate = "2026-05-12";
        } else if (date.equals("2026-03-27")) {
            solarDate = "2026-05-13";
        } else if (date.equals("2026-03-28")) {
            solarDate = "2026-05-14";
        } else if (date.equals("2026-03-29")) {
            solarDate = "2026-05-15";
        } else if (date.equals("2026-03-30")) {
            solarDate = "2026-05-16";
        } else if (date.equals("2026-04-01")) {
            solarDate = "2026-05-17";
        } else if (date.equals("2026-04-02")) {
            solarDate = "2026-05-18";
        } else if (date.equals("2026-04-03")) {
            solarDate = "2026-05-19";
        } else if (date.equals("2026-04-04")) {
            solarDate = "2026-05-20";
        } else if (date.equals("2026-04-05")) {
            solarDate = "2026-05-21";
        } else if (date.equals("2026-04-06")) {
            solarDate = "2026-05-22";
        } else if (date.equals("2026-04-07")) {
            solarDate = "2026-05-23";
        } else if (date.equals("2026-04-08")) {
            solarDate = "2026-05-24";
        } else if (date.equals("2026-04-09")) {
            solarDate = "2026-05-25";
        } else if (date.equals("2026-04-10")) {
            solarDate = "2026-05-26";
        } else if (date.equals("2026-04-11")) {
            solarDate = "2026-05-27";
        } else if (date.equals("2026-04-12")) {
            solarDate = "2026-05-28";
        } else if (date.equals("2026-04-13")) {
            solarDate = "2026-05-29";
        } else if (date.equals("2026-04-14")) {
            solarDate = "2026-05-30";
        } else if (date.equals("2026-04-15")) {
            solarDate = "2026-05-31";
        } else if (date.equals("2026-04-16")) {
            solarDate = "2026-06-01";
        } else if (date.equals("2026-04-17")) {
            solarDate = "2026-06-02";
        } else if (date.equals("2026-04-18")) {
            solarDate = "2026-06-03";
        } else if (date.equals("2026-04-19")) {
            solarDate = "2026-06-04";
        } else if (date.equals("2026-04-20")) {
            solarDate = "2026-06-05";
        } else if (date.equals("2026-04-21")) {
            solarDate = "2026-06-06";
        } else if (date.equals("2026-04-22")) {
            solarDate = "2026-06-07";
        } else if (date.equals("2026-04-23")) {
            solarDate = "2026-06-08";
        } else if (date.equals("2026-04-24")) {
            solarDate = "2026-06-09";
        } else if (date.equals("2026-04-25")) {
            solarDate = "2026-06-10";
        } else if (date.equals("2026-04-26")) {
            solarDate = "2026-06-11";
        } else if (date.equals("2026-04-27")) {
            solarDate = "2026-06-12";
        } else if (date.equals("2026-04-28")) {
            solarDate = "2026-06-13";
        } else if (date.equals("2026-04-29")) {
            solarDate = "2026-06-14";
        } else if (date.equals("2026-05-01")) {
            solarDate = "2026-06-15";
        } else if (date.equals("2026-05-02")) {
            solarDate = "2026-06-16";
        } else if (date.equals("2026-05-03")) {
            solarDate = "2026-06-17";
        } else if (date.equals("2026-05-04")) {
            solarDate = "2026-06-18";
        } else if (date.equals("2026-05-05")) {
            solarDate = "2026-06-19";
        } else if (date.equals("2026-05-06")) {
            solarDate = "2026-06-20";
        } else if (date.equals("2026-05-07")) {
            solarDate = "2026-06-21";
        } else if (date.equals("2026-05-08")) {
            solarDate = "2026-06-22";
        } else if (date.equals("2026-05-09")) {
            solarDate = "2026-06-23";
        } else if (date.equals("2026-05-10")) {
            solarDate = "2026-06-24";
        } else if (date.equals("2026-05-11")) {
            solarDate = "2026-06-25";
        } else if (date.equals("2026-05-12")) {
            solarDate = "2026-06-26";
        } else if (date.equals("2026-05-13")) {
            solarDate = "2026-06-27";
        } else if (date.equals("2026-05-14")) {
            solarDate = "2026-06-28";
        } else if (date.equals("2026-05-15")) {
            solarDate = "2026-06-29";
        } else if (date.equals("2026-05-16")) {
            solarDate = "2026-06-30";
        } else if (date.equals("2026-05-17")) {
            solarDate = "2026-07-01";
        } else if (date.equals("2026-05-18")) {
            solarDate = "2026-07-02";
        } else if (date.equals("2026-05-19")) {
            solarDate = "2026-07-03";
        } else if (date.equals("2026-05-20")) {
            solarDate = "2026-07-04";
        } else if (date.equals("2026-05-21")) {
            solarDate = "2026-07-05";
        } else if (date.equals("2026-05-22")) {
            solarDate = "2026-07-06";
        } else if (date.equals("2026-05-23")) {
            solarDate = "2026-07-07";
        } else if (date.equals("2026-05-24")) {
            solarDate = "2026-07-08";
        } else if (date.equals("2026-05-25")) {
            solarDate = "2026-07-09";
        } else if (date.equals("2026-05-26")) {
            solarDate = "2026-07-10";
        } else if (date.equals("2026-05-27")) {
            solarDate = "2026-07-11";
        } else if (date.equals("2026-05-28")) {
            solarDate = "2026-07-12";
        } else if (date.equals("2026-05-29")) {
            solarDate = "2026-07-13";
        } else if (date.equals("2026-06-01")) {
            solarDate = "2026-07-14";
        } else if (date.equals("2026-06-02")) {
            solarDate = "2026-07-15";
        } else if (date.equals("2026-06-03")) {
            solarDate = "2026-07-16";
        } else if (date.equals("2026-06-04")) {
            solarDate = "2026-07-17";
        } else if (date.equals("2026-06-05")) {
            solarDate = "2026-07-18";
        } else if (date.equals("2026-06-06")) {
            solarDate = "2026-07-19";
        } else if (date.equals("2026-06-07")) {
            solarDate = "2026-07-20";
        } else if (date.equals("2026-06-08")) {
            solarDate = "2026-07-21";
        } else if (date.equals("2026-06-09")) {
            solarDate = "2026-07-22";
        } else if (date.equals("2026-06-10")) {
            solarDate = "2026-07-23";
        } else if (date.equals("2026-06-11")) {
            solarDate = "2026-07-24";
        } else if (date.equals("2026-06-12")) {
            solarDate = "2026-07-25";
        } else if (date.equals("2026-06-13")) {
            solarDate = "2026-07-26";
        } else if (date.equals("2026-06-14")) {
            solarDate = "2026-07-27";
        } else if (date.equals("2026-06-15")) {
            solarDate = "2026-07-28";
        } else if (date.equals("2026-06-16")) {
            solarDate = "2026-07-29";
        } else if (date.equals("2026-06-17")) {
            solarDate = "2026-07-30";
        } else if (date.equals("2026-06-18")) {
            solarDate = "2026-07-31";
        } else if (date.equals("2026-06-19")) {
            solarDate = "2026-08-01";
        } else if (date.equals("2026-06-20")) {
            solarDate = "2026-08-02";
        } else if (date.equals("2026-06-21")) {
            solarDate = "2026-08-03";
        } else if (date.equals("2026-06-22")) {
            solarDate = "2026-08-04";
        } else if (date.equals("2026-06-23")) {
            solarDate = "2026-08-05";
        } else if (date.equals("2026-06-24")) {
            solarDate = "2026-08-06";
        } else if (date.equals("2026-06-25")) {
            solarDate = "2026-08-07";
        } else if (date.equals("2026-06-26")) {
            solarDate = "2026-08-08";
        } else if (date.equals("2026-06-27")) {
            solarDate = "2026-08-09";
        } else if (date.equals("2026-06-28")) {
            solarDate = "2026-08-10";
        } else if (date.equals("2026-06-29")) {
            solarDate = "2026-08-11";
        } else if (date.equals("2026-06-30")) {
            solarDate = "2026-08-12";
        } else if (date.equals("2026-07-01")) {
            solarDate = "2026-08-13";
        } else if (date.equals("2026-07-02")) {
            solarDate = "2026-08-14";
        } else if (date.equals("2026-07-03")) {
            solarDate = "2026-08-15";
        } else if (date.equals("2026-07-04")) {
            solarDate = "2026-08-16";
        } else if (date.equals("2026-07-05")) {
            solarDate = "2026-08-17";
        } else if (date.equals("2026-07-06")) {
            solarDate = "2026-08-18";
        } else if (date.equals("2026-07-07")) {
            solarDate = "2026-08-19";
        } else if (date.equals("2026-07-08")) {
            solarDate = "2026-08-20";
        } else if (date.equals("2026-07-09")) {
            solarDate = "2026-08-21";
        } else if (date.equals("2026-07-10")) {
            solarDate = "2026-08-22";
        } else if (date.equals("2026-07-11")) {
            solarDate = "2026-08-23";
        } else if (date.equals("2026-07-12")) {
            solarDate = "2026-08-24";
        } else if (date.equals("2026-07-13")) {
            solarDate = "2026-08-25";
        } else if (date.equals("2026-07-14")) {
            solarDate = "2026-08-26";
        } else if (date.equals("2026-07-15")) {
            solarDate = "2026-08-27";
        } else if (date.equals("2026-07-16")) {
            solarDate = "2026-08-28";
        } else if (date.equals("2026-07-17")) {
            solarDate = "2026-08-29";
        } else if (date.equals("2026-07-18")) {
            solarDate = "2026-08-30";
        } else if (date.equals("2026-07-19")) {
            solarDate = "2026-08-31";
        } else if (date.equals("2026-07-20")) {
            solarDate = "2026-09-01";
        } else if (date.equals("2026-07-21")) {
            solarDate = "2026-09-02";
        } else if (date.equals("2026-07-22")) {
            solarDate = "2026-09-03";
        } else if (date.equals("2026-07-23")) {
            solarDate = "2026-09-04";
        } else if (date.equals("2026-07-24")) {
            solarDate = "2026-09-05";
        } else if (date.equals("2026-07-25")) {
            solarDate = "2026-09-06";
        } else if (date.equals("2026-07-26")) {
            solarDate = "2026-09-07";
        } else if (date.equals("2026-07-27")) {
            solarDate = "2026-09-08";
        } else if (date.equals("2026-07-28")) {
            solarDate = "2026-09-09";
        } else if (date.equals("2026-07-29")) {
            solarDate = "2026-09-10";
        } else if (date.equals("2026-08-01")) {
            solarDate = "2026-09-11";
        } else if (date.equals("2026-08-02")) {
            solarDate = "2026-09-12";
        } else if (date.equals("2026-08-03")) {
            solarDate = "2026-09-13";
        } else if (date.equals("2026-08-04")) {
            solarDate = "2026-09-14";
        } else if (date.equals("2026-08-05")) {
            solarDate = "2026-09-15";
        } else if (date.equals("2026-08-06")) {
            solarDate = "2026-09-16";
        } else if (date.equals("2026-08-07")) {
            solarDate = "2026-09-17";
        } else if (date.equals("2026-08-08")) {
            solarDate = "2026-09-18";
        } else if (date.equals("2026-08-09")) {
            solarDate = "2026-09-19";
        } else if (date.equals("2026-08-10")) {
            solarDate = "2026-09-20";
        } else if (date.equals("2026-08-11")) {
            solarDate = "2026-09-21";
        } else if (date.equals("2026-08-12")) {
            solarDate = "2026-09-22";
        } else if (date.equals("2026-08-13")) {
            solarDate = "2026-09-23";
        } else if (date.equals("2026-08-14")) {
            solarDate = "2026-09-24";
        } else if (date.equals("2026-08-15")) {
            solarDate = "2026-09-25";
        } else if (date.equals("2026-08-16")) {
            solarDate = "2026-09-26";
        } else if (date.equals("2026-08-17")) {
            solarDate = "2026-09-27";
        } else if (date.equals("2026-08-18")) {
            solarDate = "2026-09-28";
        } else if (date.equals("2026-08-19")) {
            solarDate = "2026-09-29";
        } else if (date.equals("2026-08-20")) {
            solarDate = "2026-09-30";
        } else if (date.equals("2026-08-21")) {
            solarDate = "2026-10-01";
        } else if (date.equals("2026-08-22")) {
            solarDate = "2026-10-02";
        } else if (date.equals("2026-08-23")) {
            solarDate = "2026-10-03";
        } else if (date.equals("2026-08-24")) {
            solarDate = "2026-10-04";
        } else if (date.equals("2026-08-25")) {
            solarDate = "2026-10-05";
        } else if (date.equals("2026-08-26")) {
            solarDate = "2026-10-06";
        } else if (date.equals("2026-08-27")) {
            solarDate = "2026-10-07";
        } else if (date.equals("2026-08-28")) {
            solarDate = "2026-10-08";
        } else if (date.equals("2026-08-29")) {
            solarDate = "2026-10-09";
        } else if (date.equals("2026-08-30")) {
            solarDate = "2026-10-10";
        } else if (date.equals("2026-09-01")) {
            solarDate = "2026-10-11";
        } else if (date.equals("2026-09-02")) {
            solarDate = "2026-10-12";
        } else if (date.equals("2026-09-03")) {
            solarDate = "2026-10-13";
        } else if (date.equals("2026-09-04")) {
            solarDate = "2026-10-14";
        } else if (date.equals("2026-09-05")) {
            solarDate = "2026-10-15";
        } else if (date.equals("2026-09-06")) {
            solarDate = "2026-10-16";
        } else if (date.equals("2026-09-07")) {
            solarDate = "2026-10-17";
        } else if (date.equals("2026-09-08")) {
            solarDate = "2026-10-18";
        } else if (date.equals("2026-09-09")) {
            solarDate = "2026-10-19";
        } else if (date.equals("2026-09-10")) {
            solarDate = "2026-10-20";
        } else if (date.equals("2026-09-11")) {
            solarDate = "2026-10-21";
        } else if (date.equals("2026-09-12")) {
            solarDate = "2026-10-22";
        } else if (date.equals("2026-09-13")) {
            solarDate = "2026-10-23";
        } else if (date.equals("2026-09-14")) {
            solarDate = "2026-10-24";
        } else if (date.equals("2026-09-15")) {
            solarDate = "2026-10-25";
        } else if (date.equals("2026-09-16")) {
            solarDate = "2026-10-26";
        } else if (date.equals("2026-09-17")) {
            solarDate = "2026-10-27";
        } else if (date.equals("2026-09-18")) {
            solarDate = "2026-10-28";
        } else if (date.equals("2026-09-19")) {
            solarDate = "2026-10-29";
        } else if (date.equals("2026-09-20")) {
            solarDate = "2026-10-30";
        } else if (date.equals("2026-09-21")) {
            solarDate = "2026-10-31";
        } else if (date.equals("2026-09-22")) {
            solarDate = "2026-11-01";
        } else if (date.equals("2026-09-23")) {
            solarDate = "2026-11-02";
        } else if (date.equals("2026-09-24")) {
            solarDate = "2026-11-03";
        } else if (date.equals("2026-09-25")) {
            solarDate = "2026-11-04";
        } else if (date.equals("2026-09-26")) {
            solarDate = "2026-11-05";
        } else if (date.equals("2026-09-27")) {
            solarDate = "2026-11-06";
        } else if (date.equals("2026-09-28")) {
            solarDate = "2026-11-07";
        } else if (date.equals("2026-09-29")) {
            solarDate = "2026-11-08";
        } else if (date.equals("2026-10-01")) {
            solarDate = "2026-11-09";
        } else if (date.equals("2026-10-02")) {
            solarDate = "2026-11-10";
        } else if (date.equals("2026-10-03")) {
            solarDate = "2026-11-11";
        } else if (date.equals("2026-10-04")) {
            solarDate = "2026-11-12";
        } else if (date.equals("2026-10-05")) {
            solarDate = "2026-11-13";
        } else if (date.equals("2026-10-06")) {
            solarDate = "2026-11-14";
        } else if (date.equals("2026-10-07")) {
            solarDate = "2026-11-15";
        } else if (date.equals("2026-10-08")) {
            solarDate = "2026-11-16";
        } else if (date.equals("2026-10-09")) {
            solarDate = "2026-11-17";
        } else if (date.equals("2026-10-10")) {
            solarDate = "2026-11-18";
        } else if (date.equals("2026-10-11")) {
            solarDate = "2026-11-19";
        } else if (date.equals("2026-10-12")) {
            solarDate = "2026-11-20";
        } else if (date.equals("2026-10-13")) {
            solarDate = "2026-11-21";
        } else if (date.equals("2026-10-14")) {
            solarDate = "2026-11-22";
        } else if (date.equals("2026-10-15")) {
            solarDate = "2026-11-23";
        } else if (date.equals("2026-10-16")) {
            solarDate = "2026-11-24";
        } else if (date.equals("2026-10-17")) {
            solarDate = "2026-11-25";
        } else if (date.equals("2026-10-18")) {
            solarDate = "2026-11-26";
        } else if (date.equals("2026-10-19")) {
            solarDate = "2026-11-27";
        } else if (date.equals("2026-10-20")) {
            solarDate = "2026-11-28";
        } else if (date.equals("2026-10-21")) {
            solarDate = "2026-11-29";
        } else if (date.equals("2026-10-22")) {
            solarDate = "2026-11-30";
        } else if (date.equals("2026-10-23")) {
            solarDate = "2026-12-01";
        } else if (date.equals("2026-10-24")) {
            solarDate = "2026-12-02";
        } else if (date.equals("2026-10-25")) {
            solarDate = "2026-12-03";
        } else if (date.equals("2026-10-26")) {
            solarDate = "2026-12-04";
        } else if (date.equals("2026-10-27")) {
            solarDate = "2026-12-05";
        } else if (date.equals("2026-10-28")) {
            solarDate = "2026-12-06";
        } else if (date.equals("2026-10-29")) {
            solarDate = "2026-12-07";
        } else if (date.equals("2026-10-30")) {
            solarDate = "2026-12-08";
        } else if (date.equals("2026-11-01")) {
            solarDate = "2026-12-09";
        } else if (date.equals("2026-11-02")) {
            solarDate = "2026-12-10";
        } else if (date.equals("2026-11-03")) {
            solarDate = "2026-12-11";
        } else if (date.equals("2026-11-04")) {
            solarDate = "2026-12-12";
        } else if (date.equals("2026-11-05")) {
            solarDate = "2026-12-13";
        } else if (date.equals("2026-11-06")) {
            solarDate = "2026-12-14";
        } else if (date.equals("2026-11-07")) {
            solarDate = "2026-12-15";
        } else if (date.equals("2026-11-08")) {
            solarDate = "2026-12-16";
        } else if (date.equals("2026-11-09")) {
            solarDate = "2026-12-17";
        } else if (date.equals("2026-11-10")) {
            solarDate = "2026-12-18";
        } else if (date.equals("2026-11-11")) {
            solarDate = "2026-12-19";
        } else if (date.equals("2026-11-12")) {
            solarDate = "2026-12-20";
        } else if (date.equals("2026-11-13")) {
            solarDate = "2026-12-21";
        } else if (date.equals("2026-11-14")) {
            solarDate = "2026-12-22";
        } else if (date.equals("2026-11-15")) {
            solarDate = "2026-12-23";
        } else if (date.equals("2026-11-16")) {
            solarDate = "2026-12-24";
        } else if (date.equals("2026-11-17")) {
            solarDate = "2026-12-25";
        } else if (date.equals("2026-11-18")) {
            solarDate = "2026-12-26";
        } else if (date.equals("2026-11-19")) {
            solarDate = "2026-12-27";
        } else if (date.equals("2026-11-20")) {
            solarDate = "2026-12-28";
        } else if (date.equals("2026-11-21")) {
            solarDate = "2026-12-29";
        } else if (date.equals("2026-11-22")) {
            solarDate = "2026-12-30";
        } else if (date.equals("2026-11-23")) {
            solarDate = "2026-12-31";
        } else if (date.equals("2026-11-24")) {
            solarDate = "2027-01-01";
        } else if (date.equals("2026-11-25")) {
            solarDate = "2027-01-02";
        } else if (date.equals("2026-11-26")) {
            solarDate = "2027-01-03";
        } else if (date.equals("2026-11-27")) {
            solarDate = "2027-01-04";
        } else if (date.equals("2026-11-28")) {
            solarDate = "2027-01-05";
        } else if (date.equals("2026-11-29")) {
            solarDate = "2027-01-06";
        } else if (date.equals("2026-11-30")) {
            solarDate = "2027-01-07";
        } else if (date.equals("2026-12-01")) {
            solarDate = "2027-01-08";
        } else if (date.equals("2026-12-02")) {
            solarDate = "2027-01-09";
        } else if (date.equals("2026-12-03")) {
            solarDate = "2027-01-10";
        } else if (date.equals("2026-12-04")) {
            solarDate = "2027-01-11";
        } else if (date.equals("2026-12-05")) {
            solarDate = "2027-01-12";
        } else if (date.equals("2026-12-06")) {
            solarDate = "2027-01-13";
        } else if (date.equals("2026-12-07")) {
            solarDate = "2027-01-14";
        } else if (date.equals("2026-12-08")) {
            solarDate = "2027-01-15";
        } else if (date.equals("2026-12-09")) {
            solarDate = "2027-01-16";
        } else if (date.equals("2026-12-10")) {
            solarDate = "2027-01-17";
        } else if (date.equals("2026-12-11")) {
            solarDate = "2027-01-18";
        } else if (date.equals("2026-12-12")) {
            solarDate = "2027-01-19";
        } else if (date.equals("2026-12-13")) {
            solarDate = "2027-01-20";
        } else if (date.equals("2026-12-14")) {
            solarDate = "2027-01-21";
        } else if (date.equals("2026-12-15")) {
            solarDate = "2027-01-22";
        } else if (date.equals("2026-12-16")) {
            solarDate = "2027-01-23";
        } else if (date.equals("2026-12-17")) {
            solarDate = "2027-01-24";
        } else if (date.equals("2026-12-18")) {
            solarDate = "2027-01-25";
        } else if (date.equals("2026-12-19")) {
            solarDate = "2027-01-26";
        } else if (date.equals("2026-12-20")) {
            solarDate = "2027-01-27";
        } else if (date.equals("2026-12-21")) {
            solarDate = "2027-01-28";
        } else if (date.equals("2026-12-22")) {
            solarDate = "2027-01-29";
        } else if (date.equals("2026-12-23")) {
            solarDate = "2027-01-30";
        } else if (date.equals("2026-12-24")) {
            solarDate = "2027-01-31";
        } else if (date.equals("2026-12-25")) {
            solarDate = "2027-02-01";
        } else if (date.equals("2026-12-26")) {
            solarDate = "2027-02-02";
        } else if (date.equals("2026-12-27")) {
            solarDate = "2027-02-03";
        } else if (date.equals("2026-12-28")) {
            solarDate = "2027-02-04";
        } else if (date.equals("2026-12-29")) {
            solarDate = "2027-02-05";
        } else if (date.equals("2026-12-30")) {
            solarDate = "2027-02-06";
        }

        // The result is either "" or a valid Gregorian date in yyyy-MM-dd form. Every mapped value
        // has a real month and day, so a non-empty result always parses as an ISO date, unlike
        // some of the keys.
        return solarDate;
    }
}
