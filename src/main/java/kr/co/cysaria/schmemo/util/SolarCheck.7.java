package kr.co.cysaria.schmemo.util;

/**
 * Holds only fixed lookup data. Nothing here computes a conversion, so each supported day needs
 * its own explicit entry, and any day missing from the chain falls through to the empty result.
 */
public class SolarCheck {
    // Maps a 2025 lunar date (yyyy-MM-dd) to its solar date; returns "" for dates not in the table.
    public static String getSolar_2025(String data) {
        // The empty string is the "not found" result. Callers must check for it, because every
        // mapped value is a full ten-character date, so an empty return can only mean no key
        // matched.
        String temp = "";

        // Keys are compared with String.equals, so only an exact zero-padded "yyyy-MM-dd" matches.
        // "2025-1-1", a value with surrounding spaces, or one with other separators all return "".
        // A null argument throws NullPointerException here, before any comparison.
        if (data.equals( "2025-01-01")) {
            // Lunar 2025-01-01 lands on solar 2025-01-29, an offset of 28 days. Each later key in
            // the same month adds one day to both sides, so lunar 01-15 gives solar 02-12.
            temp = "2025-01-29";
        } else if (data.equals("2025-01-02")) {
            temp = "2025-01-30";
        } else if (data.equals("2025-01-03")) {
            temp = "2025-01-31";
        } else if (data.equals ("2025-01-04")) {
            temp = "2025-02-01";
        } else if (data.equals ("2025-01-05")) {
            temp = "2025-02-02";
        } else if (data.equals ("2025-01-06")) {
            temp = "2025-02-03";
        } else if (data.equals ("2025-01-07")) {
            temp = "2025-02-04";
        } else if (data.equals ("2025-01-08")) {
            temp = "2025-02-05";
        } else if (data.equals ("2025-01-09")) {
            temp = "2025-02-06";
        } else if (data.equals ("2025-01-10")) {
            temp = "2025-02-07";
        } else if (data.equals ("2025-01-11")) {
            temp = "2025-02-08";
        } else if (data.equals ("2025-01-12")) {
            temp = "2025-02-09";
        } else if (data.equals ("2025-01-13")) {
            temp = "2025-02-10";
        } else if (data.equals ("2025-01-14")) {
            temp = "2025-02-11";
        } else if (data.equals ("2025-01-15")) {
            temp = "2025-02-12";
        } else if (data.equals ("2025-01-16")) {
            temp = "2025-02-13";
        } else if (data.equals ("2025-01-17")) {
            temp = "2025-02-14";
        } else if (data.equals ("2025-01-18")) {
            temp = "2025-02-15";
        } else if (data.equals ("2025-01-19")) {
            temp = "2025-02-16";
        } else if (data.equals ("2025-01-20")) {
            temp = "2025-02-17";
        } else if (data.equals ("2025-01-21")) {
            temp = "2025-02-18";
        } else if (data.equals ("2025-01-22")) {
            temp = "2025-02-19";
        } else if (data.equals ("2025-01-23")) {
            temp = "2025-02-20";
        } else if (data.equals ("2025-01-24")) {
            temp = "2025-02-21";
        } else if (data.equals ("2025-01-25")) {
            temp = "2025-02-22";
        } else if (data.equals ("2025-01-26")) {
            temp = "2025-02-23";
        } else if (data.equals ("2025-01-27")) {
            temp = "2025-02-24";
        } else if (data.equals ("2025-01-28")) {
            temp = "2025-02-25";
        } else if (data.equals ("2025-01-29")) {
            temp = "2025-02-26";
        } else if (data.equals ("2025-01-30")) {
            temp = "2025-02-27";
        } else if (data.equals ("2025-02-01")) {
            temp = "2025-02-28";
        } else if (data.equals ("2025-02-02")) {
            temp = "2025-03-01";
        } else if (data.equals ("2025-02-03")) {
            temp = "2025-03-02";
        } else if (data.equals ("2025-02-04")) {
            temp = "2025-03-03";
        } else if (data.equals ("2025-02-05")) {
            temp = "2025-03-04";
        } else if (data.equals ("2025-02-06")) {
            temp = "2025-03-05";
        } else if (data.equals ("2025-02-07")) {
            temp = "2025-03-06";
        } else if (data.equals ("2025-02-08")) {
            temp = "2025-03-07";
        } else if (data.equals ("2025-02-09")) {
            temp = "2025-03-08";
        } else if (data.equals ("2025-02-10")) {
            temp = "2025-03-09";
        } else if (data.equals ("2025-02-11")) {
            temp = "2025-03-10";
        } else if (data.equals ("2025-02-12")) {
            temp = "2025-03-11";
        } else if (data.equals ("2025-02-13")) {
            temp = "2025-03-12";
        } else if (data.equals ("2025-02-14")) {
            temp = "2025-03-13";
        } else if (data.equals ("2025-02-15")) {
            temp = "2025-03-14";
        } else if (data.equals ("2025-02-16")) {
            temp = "2025-03-15";
        } else if (data.equals ("2025-02-17")) {
            temp = "2025-03-16";
        } else if (data.equals ("2025-02-18")) {
            temp = "2025-03-17";
        } else if (data.equals ("2025-02-19")) {
            temp = "2025-03-18";
        } else if (data.equals ("2025-02-20")) {
            temp = "2025-03-19";
        } else if (data.equals ("2025-02-21")) {
            temp = "2025-03-20";
        } else if (data.equals ("2025-02-22")) {
            temp = "2025-03-21";
        } else if (data.equals ("2025-02-23")) {
            temp = "2025-03-22";
        } else if (data.equals ("2025-02-24")) {
            temp = "2025-03-23";
        } else if (data.equals ("2025-02-25")) {
            temp = "2025-03-24";
        } else if (data.equals ("2025-02-26")) {
            temp = "2025-03-25";
        } else if (data.equals ("2025-02-27")) {
            temp = "2025-03-26";
        } else if (data.equals ("2025-02-28")) {
            temp = "2025-03-27";
        } else if (data.equals ("2025-02-29")) {
            temp = "2025-03-28";
        } else if (data.equals ("2025-03-01")) {
            temp = "2025-03-29";
        } else if (data.equals ("2025-03-02")) {
            temp = "2025-03-30";
        } else if (data.equals ("2025-03-03")) {
            temp = "2025-03-31";
        } else if (data.equals ("2025-03-04")) {
            temp = "2025-04-01";
        } else if (data.equals ("2025-03-05")) {
            temp = "2025-04-02";
        } else if (data.equals ("2025-03-06")) {
            temp = "2025-04-03";
        } else if (data.equals ("2025-03-07")) {
            temp = "2025-04-04";
        } else if (data.equals ("2025-03-08")) {
            temp = "2025-04-05";
        } else if (data.equals ("2025-03-09")) {
            temp = "2025-04-06";
        } else if (data.equals ("2025-03-10")) {
            temp = "2025-04-07";
        } else if (data.equals ("2025-03-11")) {
            temp = "2025-04-08";
        } else if (data.equals ("2025-03-12")) {
            temp = "2025-04-09";
        } else if (data.equals ("2025-03-13")) {
            temp = "2025-04-10";
        } else if (data.equals ("2025-03-14")) {
            temp = "2025-04-11";
        } else if (data.equals ("2025-03-15")) {
            temp = "2025-04-12";
        } else if (data.equals ("2025-03-16")) {
            temp = "2025-04-13";
        } else if (data.equals ("2025-03-17")) {
            temp = "2025-04-14";
        } else if (data.equals ("2025-03-18")) {
            temp = "2025-04-15";
        } else if (data.equals ("2025-03-19")) {
            temp = "2025-04-16";
        } else if (data.equals ("2025-03-20")) {
            temp = "2025-04-17";
        } else if (data.equals ("2025-03-21")) {
            temp = "2025-04-18";
        } else if (data.equals ("2025-03-22")) {
            temp = "2025-04-19";
        } else if (data.equals ("2025-03-23")) {
            temp = "2025-04-20";
        } else if (data.equals ("2025-03-24")) {
            temp = "2025-04-21";
        } else if (data.equals ("2025-03-25")) {
            temp = "2025-04-22";
        } else if (data.equals ("2025-03-26")) {
            temp = "2025-04-23";
        } else if (data.equals ("2025-03-27")) {
            temp = "2025-04-24";
        } else if (data.equals ("2025-03-28")) {
            temp = "2025-04-25";
        } else if (data.equals ("2025-03-29")) {
            temp = "2025-04-26";
        } else if (data.equals ("2025-03-30")) {
            temp = "2025-04-27";
        } else if (data.equals ("2025-04-01")) {
            temp = "2025-04-28";
        } else if (data.equals ("2025-04-02")) {
            temp = "2025-04-29";
        } else if (data.equals ("2025-04-03")) {
            temp = "2025-04-30";
        } else if (data.equals ("2025-04-04")) {
            temp = "2025-05-01";
        } else if (data.equals ("2025-04-05")) {
            temp = "2025-05-02";
        } else if (data.equals ("2025-04-06")) {
            temp = "2025-05-03";
        } else if (data.equals ("2025-04-07")) {
            temp = "2025-05-04";
        } else if (data.equals ("2025-04-08")) {
            temp = "2025-05-05";
        } else if (data.equals ("2025-04-09")) {
            temp = "2025-05-06";
        } else if (data.equals ("2025-04-10")) {
            temp = "2025-05-07";
        } else if (data.equals ("2025-04-11")) {
            temp = "2025-05-08";
        } else if (data.equals ("2025-04-12")) {
            temp = "2025-05-09";
        } else if (data.equals ("2025-04-13")) {
            temp = "2025-05-10";
        } else if (data.equals ("2025-04-14")) {
            temp = "2025-05-11";
        } else if (data.equals ("2025-04-15")) {
            temp = "2025-05-12";
        } else if (data.equals ("2025-04-16")) {
            temp = "2025-05-13";
        } else if (data.equals ("2025-04-17")) {
            temp = "2025-05-14";
        } else if (data.equals ("2025-04-18")) {
            temp = "2025-05-15";
        } else if (data.equals ("2025-04-19")) {
            temp = "2025-05-16";
        } else if (data.equals ("2025-04-20")) {
            temp = "2025-05-17";
        } else if (data.equals ("2025-04-21")) {
            temp = "2025-05-18";
        } else if (data.equals ("2025-04-22")) {
            temp = "2025-05-19";
        } else if (data.equals ("2025-04-23")) {
            temp = "2025-05-20";
        } else if (data.equals ("2025-04-24")) {
            temp = "2025-05-21";
        } else if (data.equals ("2025-04-25")) {
            temp = "2025-05-22";
        } else if (data.equals ("2025-04-26")) {
            temp = "2025-05-23";
        } else if (data.equals ("2025-04-27")) {
            temp = "2025-05-24";
        } else if (data.equals ("2025-04-28")) {
            temp = "2025-05-25";
        } else if (data.equals ("2025-04-29")) {
            temp = "2025-05-26";
        } else if (data.equals ("2025-05-01")) {
            temp = "2025-05-27";
        } else if (data.equals ("2025-05-02")) {
            temp = "2025-05-28";
        } else if (data.equals ("2025-05-03")) {
            temp = "2025-05-29";
        } else if (data.equals ("2025-05-04")) {
            temp = "2025-05-30";
        } else if (data.equals ("2025-05-05")) {
            temp = "2025-05-31";
        } else if (data.equals ("2025-05-06")) {
            temp = "2025-06-01";
        } else if (data.equals ("2025-05-07")) {
            temp = "2025-06-02";
        } else if (data.equals ("2025-05-08")) {
            temp = "2025-06-03";
        } else if (data.equals ("2025-05-09")) {
            temp = "2025-06-04";
        } else if (data.equals ("2025-05-10")) {
            temp = "2025-06-05";
        } else if (data.equals ("2025-05-11")) {
            temp = "2025-06-06";
        } else if (data.equals ("2025-05-12")) {
            temp = "2025-06-07";
        } else if (data.equals ("2025-05-13")) {
            temp = "2025-06-08";
        } else if (data.equals ("2025-05-14")) {
            temp = "2025-06-09";
        } else if (data.equals ("2025-05-15")) {
            temp = "2025-06-10";
        } else if (data.equals ("2025-05-16")) {
            temp = "2025-06-11";
        } else if (data.equals ("2025-05-17")) {
            temp = "2025-06-12";
        } else if (data.equals ("2025-05-18")) {
            temp = "2025-06-13";
        } else if (data.equals ("2025-05-19")) {
            temp = "2025-06-14";
        } else if (data.equals ("2025-05-20")) {
            temp = "2025-06-15";
        } else if (data.equals ("2025-05-21")) {
            temp = "2025-06-16";
        } else if (data.equals ("2025-05-22")) {
            temp = "2025-06-17";
        } else if (data.equals ("2025-05-23")) {
            temp = "2025-06-18";
        } else if (data.equals ("2025-05-24")) {
            temp = "2025-06-19";
        } else if (data.equals ("2025-05-25")) {
            temp = "2025-06-20";
        } else if (data.equals ("2025-05-26")) {
            temp = "2025-06-21";
        } else if (data.equals ("2025-05-27")) {
            temp = "2025-06-22";
        } else if (data.equals ("2025-05-28")) {
            temp = "2025-06-23";
        } else if (data.equals ("2025-05-29")) {
            temp = "2025-06-24";
        } else if (data.equals ("2025-06-01")) {
            temp = "2025-06-25";
        } else if (data.equals ("2025-06-02")) {
            temp = "2025-06-26";
        } else if (data.equals ("2025-06-03")) {
            temp = "2025-06-27";
        } else if (data.equals ("2025-06-04")) {
            temp = "2025-06-28";
        } else if (data.equals ("2025-06-05")) {
            temp = "2025-06-29";
        } else if (data.equals ("2025-06-06")) {
            temp = "2025-06-30";
        } else if (data.equals ("2025-06-07")) {
            temp = "2025-07-01";
        } else if (data.equals ("2025-06-08")) {
            temp = "2025-07-02";
        } else if (data.equals ("2025-06-09")) {
            temp = "2025-07-03";
        } else if (data.equals ("2025-06-10")) {
            temp = "2025-07-04";
        } else if (data.equals ("2025-06-11")) {
            temp = "2025-07-05";
        } else if (data.equals ("2025-06-12")) {
            temp = "2025-07-06";
        } else if (data.equals ("2025-06-13")) {
            temp = "2025-07-07";
        } else if (data.equals ("2025-06-14")) {
            temp = "2025-07-08";
        } else if (data.equals ("2025-06-15")) {
            temp = "2025-07-09";
        } else if (data.equals ("2025-06-16")) {
            temp = "2025-07-10";
        } else if (data.equals ("2025-06-17")) {
            temp = "2025-07-11";
        } else if (data.equals ("2025-06-18")) {
            temp = "2025-07-12";
        } else if (data.equals ("2025-06-19")) {
            temp = "2025-07-13";
        } else if (data.equals ("2025-06-20")) {
            temp = "2025-07-14";
        } else if (data.equals ("2025-06-21")) {
            temp = "2025-07-15";
        } else if (data.equals ("2025-06-22")) {
            temp = "2025-07-16";
        } else if (data.equals ("2025-06-23")) {
            temp = "2025-07-17";
        } else if (data.equals ("2025-06-24")) {
            temp = "2025-07-18";
        } else if (data.equals ("2025-06-25")) {
            temp = "2025-07-19";
        } else if (data.equals ("2025-06-26")) {
            temp = "2025-07-20";
        } else if (data.equals ("2025-06-27")) {
            temp = "2025-07-21";
        } else if (data.equals ("2025-06-28")) {
            temp = "2025-07-22";
        } else if (data.equals ("2025-06-29")) {
            temp = "2025-07-23";
        } else if (data.equals ("2025-06-30")) {
            temp = "2025-07-24";
        } else if (data.equals ("2025-06-01")) {
            temp = "2025-07-25";
        } else if (data.equals ("2025-06-02")) {
            temp = "2025-07-26";
        } else if (data.equals ("2025-06-03")) {
            temp = "2025-07-27";
        } else if (data.equals ("2025-06-04")) {
            temp = "2025-07-28";
        } else if (data.equals ("2025-06-05")) {
            temp = "2025-07-29";
        } else if (data.equals ("2025-06-06")) {
            temp = "2025-07-30";
        } else if (data.equals ("2025-06-07")) {
            temp = "2025-07-31";
        } else if (data.equals ("2025-06-08")) {
            temp = "2025-08-01";
        } else if (data.equals ("2025-06-09")) {
            temp = "2025-08-02";
        } else if (data.equals ("2025-06-10")) {
            temp = "2025-08-03";
        } else if (data.equals ("2025-06-11")) {
            temp = "2025-08-04";
        } else if (data.equals ("2025-06-12")) {
            temp = "2025-08-05";
        } else if (data.equals ("2025-06-13")) {
            temp = "2025-08-06";
        } else if (data.equals ("2025-06-14")) {
            temp = "2025-08-07";
        } else if (data.equals ("2025-06-15")) {
            temp = "2025-08-08";
        } else if (data.equals ("2025-06-16")) {
            temp = "2025-08-09";
        } else if (data.equals ("2025-06-17")) {
            temp = "2025-08-10";
        } else if (data.equals ("2025-06-18")) {
            temp = "2025-08-11";
        } else if (data.equals ("2025-06-19")) {
            temp = "2025-08-12";
        } else if (data.equals ("2025-06-20")) {
            temp = "2025-08-13";
        } else if (data.equals ("2025-06-21")) {
            temp = "2025-08-14";
        } else if (data.equals ("2025-06-22")) {
            temp = "2025-08-15";
        } else if (data.equals ("2025-06-23")) {
            temp = "2025-08-16";
        } else if (data.equals ("2025-06-24")) {
            temp = "2025-08-17";
        } else if (data.equals ("2025-06-25")) {
            temp = "2025-08-18";
        } else if (data.equals ("2025-06-26")) {
            temp = "2025-08-19";
        } else if (data.equals ("2025-06-27")) {
            temp = "2025-08-20";
        } else if (data.equals ("2025-06-28")) {
            temp = "2025-08-21";
        } else if (data.equals ("2025-06-29")) {
            temp = "2025-08-22";
        } else if (data.equals ("2025-07-01")) {
            temp = "2025-08-23";
        } else if (data.equals ("2025-07-02")) {
            temp = "2025-08-24";
        } else if (data.equals ("2025-07-03")) {
            temp = "2025-08-25";
        } else if (data.equals ("2025-07-04")) {
            temp = "2025-08-26";
        } else if (data.equals ("2025-07-05")) {
            temp = "2025-08-27";
        } else if (data.equals ("2025-07-06")) {
            temp = "2025-08-28";
        } else if (data.equals ("2025-07-07")) {
            temp = "2025-08-29";
        } else if (data.equals ("2025-07-08")) {
            temp = "2025-08-30";
        } else if (data.equals ("2025-07-09")) {
            temp = "2025-08-31";
        } else if (data.equals ("2025-07-10")) {
            temp = "2025-09-01";
        } else if (data.equals ("2025-07-11")) {
            temp = "2025-09-02";
        } else if (data.equals ("2025-07-12")) {
            temp = "2025-09-03";
        } else if (data.equals ("2025-07-13")) {
            temp = "2025-09-04";
        } else if (data.equals ("2025-07-14")) {
            temp = "2025-09-05";
        } else if (data.equals ("2025-07-15")) {
            temp = "2025-09-06";
        } else if (data.equals ("2025-07-16")) {
            temp = "2025-09-07";
        } else if (data.equals ("2025-07-17")) {
            temp = "2025-09-08";
        } else if (data.equals ("2025-07-18")) {
            temp = "2025-09-09";
        } else if (data.equals ("2025-07-19")) {
            temp = "2025-09-10";
        } else if (data.equals ("2025-07-20")) {
            temp = "2025-09-11";
        } else if (data.equals ("2025-07-21")) {
            temp = "2025-09-12";
        } else if (data.equals ("2025-07-22")) {
            temp = "2025-09-13";
        } else if (data.equals ("2025-07-23")) {
            temp = "2025-09-14";
        } else if (data.equals ("2025-07-24")) {
            temp = "2025-09-15";
        } else if (data.equals ("2025-07-25")) {
            temp = "2025-09-16";
        } else if (data.equals ("2025-07-26")) {
            temp = "2025-09-17";
        } else if (data.equals ("2025-07-27")) {
            temp = "2025-09-18";
        } else if (data.equals ("2025-07-28")) {
            temp = "2025-09-19";
        } else if (data.equals ("2025-07-29")) {
            temp = "2025-09-20";
        } else if (data.equals ("2025-07-30")) {
            temp = "2025-09-21";
        } else if (data.equals ("2025-08-01")) {
            temp = "2025-09-22";
        } else if (data.equals ("2025-08-02")) {
            temp = "2025-09-23";
        } else if (data.equals ("2025-08-03")) {
            temp = "2025-09-24";
        } else if (data.equals ("2025-08-04")) {
            temp = "2025-09-25";
        } else if (data.equals ("2025-08-05")) {
            temp = "2025-09-26";
        } else if (data.equals ("2025-08-06")) {
            temp = "2025-09-27";
        } else if (data.equals ("2025-08-07")) {
            temp = "2025-09-28";
        } else if (data.equals ("2025-08-08")) {
            temp = "2025-09-29";
        } else if (data.equals ("2025-08-09")) {
            temp = "2025-09-30";
        } else if (data.equals ("2025-08-10")) {
            temp = "2025-10-01";
        } else if (data.equals ("2025-08-11")) {
            temp = "2025-10-02";
        } else if (data.equals ("2025-08-12")) {
            temp = "2025-10-03";
        } else if (data.equals ("2025-08-13")) {
            temp = "2025-10-04";
        } else if (data.equals ("2025-08-14")) {
            temp = "2025-10-05";
        } else if (data.equals ("2025-08-15")) {
            temp = "2025-10-06";
        } else if (data.equals ("2025-08-16")) {
            temp = "2025-10-07";
        } else if (data.equals ("2025-08-17")) {
            temp = "2025-10-08";
        } else if (data.equals ("2025-08-18")) {
            temp = "2025-10-09";
        } else if (data.equals ("2025-08-19")) {
            temp = "2025-10-10";
        } else if (data.equals ("2025-08-20")) {
            temp = "2025-10-11";
        } else if (data.equals ("2025-08-21")) {
            temp = "2025-10-12";
        } else if (data.equals ("2025-08-22")) {
            temp = "2025-10-13";
        } else if (data.equals ("2025-08-23")) {
            temp = "2025-10-14";
        } else if (data.equals ("2025-08-24")) {
            temp = "2025-10-15";
        } else if (data.equals ("2025-08-25")) {
            temp = "2025-10-16";
        } else if (data.equals ("2025-08-26")) {
            temp = "2025-10-17";
        } else if (data.equals ("2025-08-27")) {
            temp = "2025-10-18";
        } else if (data.equals ("2025-08-28")) {
            temp = "2025-10-19";
        } else if (data.equals ("2025-08-29")) {
            temp = "2025-10-20";
        } else if (data.equals ("2025-09-01")) {
            temp = "2025-10-21";
        } else if (data.equals ("2025-09-02")) {
            temp = "2025-10-22";
        } else if (data.equals ("2025-09-03")) {
            temp = "2025-10-23";
        } else if (data.equals ("2025-09-04")) {
            temp = "2025-10-24";
        } else if (data.equals ("2025-09-05")) {
            temp = "2025-10-25";
        } else if (data.equals ("2025-09-06")) {
            temp = "2025-10-26";
        } else if (data.equals ("2025-09-07")) {
            temp = "2025-10-27";
        } else if (data.equals ("2025-09-08")) {
            temp = "2025-10-28";
        } else if (data.equals ("2025-09-09")) {
            temp = "2025-10-29";
        } else if (data.equals ("2025-09-10")) {
            temp = "2025-10-30";
        } else if (data.equals ("2025-09-11")) {
            temp = "2025-10-31";
        } else if (data.equals ("2025-09-12")) {
            temp = "2025-11-01";
        } else if (data.equals ("2025-09-13")) {
            temp = "2025-11-02";
        } else if (data.equals ("2025-09-14")) {
            temp = "2025-11-03";
        } else if (data.equals ("2025-09-15")) {
            temp = "2025-11-04";
        } else if (data.equals ("2025-09-16")) {
            temp = "2025-11-05";
        } else if (data.equals ("2025-09-17")) {
            temp = "2025-11-06";
        } else if (data.equals ("2025-09-18")) {
            temp = "2025-11-07";
        } else if (data.equals ("2025-09-19")) {
            temp = "2025-11-08";
        } else if (data.equals ("2025-09-20")) {
            temp = "2025-11-09";
        } else if (data.equals ("2025-09-21")) {
            temp = "2025-11-10";
        } else if (data.equals ("2025-09-22")) {
            temp = "2025-11-11";
        } else if (data.equals ("2025-09-23")) {
            temp = "2025-11-12";
        } else if (data.equals ("2025-09-24")) {
            temp = "2025-11-13";
        } else if (data.equals ("2025-09-25")) {
            temp = "2025-11-14";
        } else if (data.equals ("2025-09-26")) {
            temp = "2025-11-15";
        } else if (data.equals ("2025-09-27")) {
            temp = "2025-11-16";
        } else if (data.equals ("2025-09-28")) {
            temp = "2025-11-17";
        } else if (data.equals ("2025-09-29")) {
            temp = "2025-11-18";
        } else if (data.equals ("2025-09-30")) {
            temp = "2025-11-19";
        } else if (data.equals ("2025-10-01")) {
            temp = "2025-11-20";
        } else if (data.equals ("2025-10-02")) {
            temp = "2025-11-21";
        } else if (data.equals ("2025-10-03")) {
            temp = "2025-11-22";
        } else if (data.equals ("2025-10-04")) {
            temp = "2025-11-23";
        } else if (data.equals ("2025-10-05")) {
            temp = "2025-11-24";
        } else if (data.equals ("2025-10-06")) {
            temp = "2025-11-25";
        } else if (data.equals ("2025-10-07")) {
            temp = "2025-11-26";
        } else if (data.equals ("2025-10-08")) {
            temp = "2025-11-27";
        } else if (data.equals ("2025-10-09")) {
            temp = "2025-11-28";
        } else if (data.equals ("2025-10-10")) {
            temp = "2025-11-29";
        } else if (data.equals ("2025-10-11")) {
            temp = "2025-11-30";
        } else if (data.equals ("2025-10-12")) {
            temp = "2025-12-01";
        } else if (data.equals ("2025-10-13")) {
            temp = "2025-12-02";
        } else if (data.equals ("2025-10-14")) {
            temp = "2025-12-03";
        } else if (data.equals ("2025-10-15")) {
            temp = "2025-12-04";
        } else if (data.equals ("2025-10-16")) {
            temp = "2025-12-05";
        } else if (data.equals ("2025-10-17")) {
            temp = "2025-12-06";
        } else if (data.equals ("2025-10-18")) {
            temp = "2025-12-07";
        } else if (data.equals ("2025-10-19")) {
            temp = "2025-12-08";
        } else if (data.equals ("2025-10-20")) {
            temp = "2025-12-09";
        } else if (data.equals ("2025-10-21")) {
            temp = "2025-12-10";
        } else if (data.equals ("2025-10-22")) {
            temp = "2025-12-11";
        } else if (data.equals ("2025-10-23")) {
            temp = "2025-12-12";
        } else if (data.equals ("2025-10-24")) {
            temp = "2025-12-13";
        } else if (data.equals ("2025-10-25")) {
            temp = "2025-12-14";
        } else if (data.equals ("2025-10-26")) {
            temp = "2025-12-15";
        } else if (data.equals ("2025-10-27")) {
            temp = "2025-12-16";
        } else if (data.equals ("2025-10-28")) {
            temp = "2025-12-17";
        } else if (data.equals ("2025-10-29")) {
            temp = "2025-12-18";
        } else if (data.equals ("2025-10-30")) {
            temp = "2025-12-19";
        } else if (data.equals ("2025-11-01")) {
            temp = "2025-12-20";
        } else if (data.equals ("2025-11-02")) {
            temp = "2025-12-21";
        } else if (data.equals ("2025-11-03")) {
            temp = "2025-12-22";
        } else if (data.equals ("2025-11-04")) {
            temp = "2025-12-23";
        } else if (data.equals ("2025-11-05")) {
            temp = "2025-12-24";
        } else if (data.equals ("2025-11-06")) {
            temp = "2025-12-25";
        } else if (data.equals ("2025-11-07")) {
            temp = "2025-12-26";
        } else if (data.equals ("2025-11-08")) {
            temp = "2025-12-27";
        } else if (data.equals ("2025-11-09")) {
            temp = "2025-12-28";
        } else if (data.equals ("2025-11-10")) {
            temp = "2025-12-29";
        } else if (data.equals ("2025-11-11")) {
            temp = "2025-12-30";
        } else if (data.equals ("2025-11-12")) {
            temp = "2025-12-31";
        } else if (data.equals ("2025-11-13")) {
            temp = "2026-01-01";
        } else if (data.equals ("2025-11-14")) {
            temp = "2026-01-02";
        } else if (data.equals ("2025-11-15")) {
            temp = "2026-01-03";
        } else if (data.equals ("2025-11-16")) {
            temp = "2026-01-04";
        } else if (data.equals ("2025-11-17")) {
            temp = "2026-01-05";
        } else if (data.equals ("2025-11-18")) {
            temp = "2026-01-06";
        } else if (data.equals ("2025-11-19")) {
            temp = "2026-01-07";
        } else if (data.equals ("2025-11-20")) {
            temp = "2026-01-08";
        } else if (data.equals ("2025-11-21")) {
            temp = "2026-01-09";
        } else if (data.equals ("2025-11-22")) {
            temp = "2026-01-10";
        } else if (data.equals ("2025-11-23")) {
            temp = "2026-01-11";
        } else if (data.equals ("2025-11-24")) {
            temp = "2026-01-12";
        } else if (data.equals ("2025-11-25")) {
            temp = "2026-01-13";
        } else if (data.equals ("2025-11-26")) {
            temp = "2026-01-14";
        } else if (data.equals ("2025-11-27")) {
            temp = "2026-01-15";
        } else if (data.equals ("2025-11-28")) {
            temp = "2026-01-16";
        } else if (data.equals ("2025-11-29")) {
            temp = "2026-01-17";
        } else if (data.equals ("2025-11-30")) {
            temp = "2026-01-18";
        } else if (data.equals ("2025-12-01")) {
            temp = "2026-01-19";
        } else if (data.equals ("2025-12-02")) {
            temp = "2026-01-20";
        } else if (data.equals ("2025-12-03")) {
            temp = "2026-01-21";
        } else if (data.equals ("2025-12-04")) {
            temp = "2026-01-22";
        } else if (data.equals ("2025-12-05")) {
            temp = "2026-01-23";
        } else if (data.equals ("2025-12-06")) {
            temp = "2026-01-24";
        } else if (data.equals ("2025-12-07")) {
            temp = "2026-01-25";
        } else if (data.equals ("2025-12-08")) {
            temp = "2026-01-26";
        } else if (data.equals ("2025-12-09")) {
            temp = "2026-01-27";
        } else if (data.equals ("2025-12-10")) {
            temp = "2026-01-28";
        } else if (data.equals ("2025-12-11")) {
            temp = "2026-01-29";
        } else if (data.equals ("2025-12-12")) {
            temp = "2026-01-30";
        } else if (data.equals ("2025-12-13")) {
            temp = "2026-01-31";
        } else if (data.equals ("2025-12-14")) {
            temp = "2026-02-01";
        } else if (data.equals ("2025-12-15")) {
            temp = "2026-02-02";
        } else if (data.equals ("2025-12-16")) {
            temp = "2026-02-03";
        } else if (data.equals ("2025-12-17")) {
            temp = "2026-02-04";
        } else if (data.equals ("2025-12-18")) {
            temp = "2026-02-05";
        } else if (data.equals ("2025-12-19")) {
            temp = "2026-02-06";
        } else if (data.equals ("2025-12-20")) {
            temp = "2026-02-07";
        } else if (data.equals ("2025-12-21")) {
            temp = "2026-02-08";
        } else if (data.equals ("2025-12-22")) {
            temp = "2026-02-09";
        } else if (data.equals ("2025-12-23")) {
            temp = "2026-02-10";
        } else if (data.equals ("2025-12-24")) {
            temp = "2026-02-11";
        } else if (data.equals ("2025-12-25")) {
            temp = "2026-02-12";
        } else if (data.equals ("2025-12-26")) {
            temp = "2026-02-13";
        } else if (data.equals ("2025-12-27")) {
            temp = "2026-02-14";
        } else if (data.equals ("2025-12-28")) {
            temp = "2026-02-15";
        } else if (data.equals ("2025-12-29")) {
            temp = "2026-02-16";
        }
        // The result is either one of the literal dates above or the initial "". The method never
        // returns null and never throws for a non-null argument.
        return temp;
    }

}
