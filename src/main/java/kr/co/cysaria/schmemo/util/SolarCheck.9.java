package kr.co.cysaria.schmemo.util;

/**
 * Stateless holder for a lunar-to-solar date lookup. The method uses only local variables and
 * string literals, so it can be called statically from any thread without shared state.
 */
public class SolarCheck {

    // Maps a 2027 lunar date to its solar date; unknown dates give an empty string.
    public static String getSolar_2027(String date){
        // Stays "" unless some branch below matches, so the empty string is the only "not found"
        // signal. Callers must test for it (for example with isEmpty()) before parsing the result
        // as a date, since "" is not a date.
        String solar = "";
        // Keys match by exact String.equals, so the input must be zero-padded "yyyy-MM-dd" with
        // hyphens. "2027-1-1", "2027/01/01" or a trailing space all give "". A null date throws
        // NullPointerException here, because equals is called on it. Any year other than 2027 also
        // falls through to "". The key carries no leap-month marker, so a leap month could not be
        // requested here.
        if (date.equals("2027-01-01")) {
            // Lunar 2027-01-01 maps to solar 2027-02-07. The whole table runs one solar day per
            // lunar day from here to lunar 2027-12-30 at solar 2028-01-26, which is 354
            // consecutive days. The lunar month lengths in the keys are
            // 29+30+29+30+29+29+30+29+29+30+30+30 = 354, matching that solar span. Changing one
            // month's length shifts every later entry.
            solar = "2027-02-07";
        }else if (date.equals("2027-01-02")) {
            solar = "2027-02-08";
        }else if (date.equals("2027-01-03")) {
            solar = "2027-02-09";
        }else if (date.equals("2027-01-04")) {
            solar = "2027-02-10";
        }else if (date.equals("2027-01-05")) {
            solar = "2027-02-11";
        }else if (date.equals("2027-01-06")) {
            solar = "2027-02-12";
        }else if (date.equals("2027-01-07")) {
            solar = "2027-02-13";
        }else if (date.equals("2027-01-08")) {
            solar = "2027-02-14";
        }else if (date.equals("2027-01-09")) {
            solar = "2027-02-15";
        }else if (date.equals("2027-01-10")) {
            solar = "2027-02-16";
        }else if (date.equals("2027-01-11")) {
            solar = "2027-02-17";
        }else if (date.equals("2027-01-12")) {
            solar = "2027-02-18";
        }else if (date.equals("2027-01-13")) {
            solar = "2027-02-19";
        }else if (date.equals("2027-01-14")) {
            solar = "2027-02-20";
        }else if (date.equals("2027-01-15")) {
            solar = "2027-02-21";
        }else if (date.equals("2027-01-16")) {
            solar = "2027-02-22";
        }else if (date.equals("2027-01-17")) {
            solar = "2027-02-23";
        }else if (date.equals("2027-01-18")) {
            solar = "2027-02-24";
        }else if (date.equals("2027-01-19")) {
            solar = "2027-02-25";
        }else if (date.equals("2027-01-20")) {
            solar = "2027-02-26";
        }else if (date.equals("2027-01-21")) {
            solar = "2027-02-27";
        }else if (date.equals("2027-01-22")) {
            solar = "2027-02-28";
        }else if (date.equals("2027-01-23")) {
            solar = "2027-03-01";
        }else if (date.equals("2027-01-24")) {
            solar = "2027-03-02";
        }else if (date.equals("2027-01-25")) {
            solar = "2027-03-03";
        }else if (date.equals("2027-01-26")) {
            solar = "2027-03-04";
        }else if (date.equals("2027-01-27")) {
            solar = "2027-03-05";
        }else if (date.equals("2027-01-28")) {
            solar = "2027-03-06";
        }else if (date.equals("2027-01-29")) {
            solar = "2027-03-07";
        }else if (date.equals("2027-02-01")) {
            solar = "2027-03-08";
        }else if (date.equals("2027-02-02")) {
            solar = "2027-03-09";
        }else if (date.equals("2027-02-03")) {
            solar = "2027-03-10";
        }else if (date.equals("2027-02-04")) {
            solar = "2027-03-11";
        }else if (date.equals("2027-02-05")) {
            solar = "2027-03-12";
        }else if (date.equals("2027-02-06")) {
            solar = "2027-03-13";
        }else if (date.equals("2027-02-07")) {
            solar = "2027-03-14";
        }else if (date.equals("2027-02-08")) {
            solar = "2027-03-15";
        }else if (date.equals("2027-02-09")) {
            solar = "2027-03-16";
        }else if (date.equals("2027-02-10")) {
            solar = "2027-03-17";
        }else if (date.equals("2027-02-11")) {
            solar = "2027-03-18";
        }else if (date.equals("2027-02-12")) {
            solar = "2027-03-19";
        }else if (date.equals("2027-02-13")) {
            solar = "2027-03-20";
        }else if (date.equals("2027-02-14")) {
            solar = "2027-03-21";
        }else if (date.equals("2027-02-15")) {
            solar = "2027-03-22";
        }else if (date.equals("2027-02-16")) {
            solar = "2027-03-23";
        }else if (date.equals("2027-02-17")) {
            solar = "2027-03-24";
        }else if (date.equals("2027-02-18")) {
            solar = "2027-03-25";
        }else if (date.equals("2027-02-19")) {
            solar = "2027-03-26";
        }else if (date.equals("2027-02-20")) {
            solar = "2027-03-27";
        }else if (date.equals("2027-02-21")) {
            solar = "2027-03-28";
        }else if (date.equals("2027-02-22")) {
            solar = "2027-03-29";
        }else if (date.equals("2027-02-23")) {
            solar = "2027-03-30";
        }else if (date.equals("2027-02-24")) {
            solar = "2027-03-31";
        }else if (date.equals("2027-02-25")) {
            solar = "2027-04-01";
        }else if (date.equals("2027-02-26")) {
            solar = "2027-04-02";
        }else if (date.equals("2027-02-27")) {
            solar = "2027-04-03";
        }else if (date.equals("2027-02-28")) {
            solar = "2027-04-04";
        }else if (date.equals("2027-02-29")) {
            solar = "2027-04-05";
        }else if (date.equals("2027-02-30")) {
            solar = "2027-04-06";
        }else if (date.equals("2027-03-01")) {
            solar = "2027-04-07";
        }else if (date.equals("2027-03-02")) {
            solar = "2027-04-08";
        }else if (date.equals("2027-03-03")) {
            solar = "2027-04-09";
        }else if (date.equals("2027-03-04")) {
            solar = "2027-04-10";
        }else if (date.equals("2027-03-05")) {
            solar = "2027-04-11";
        }else if (date.equals("2027-03-06")) {
            solar = "2027-04-12";
        }else if (date.equals("2027-03-07")) {
            solar = "2027-04-13";
        }else if (date.equals("2027-03-08")) {
            solar = "2027-04-14";
        }else if (date.equals("2027-03-09")) {
            solar = "2027-04-15";
        }else if (date.equals("2027-03-10")) {
            solar = "2027-04-16";
        }else if (date.equals("2027-03-11")) {
            solar = "2027-04-17";
        }else if (date.equals("2027-03-12")) {
            solar = "2027-04-18";
        }else if (date.equals("2027-03-13")) {
            solar = "2027-04-19";
        }else if (date.equals("2027-03-14")) {
            solar = "2027-04-20";
        }else if (date.equals("2027-03-15")) {
            solar = "2027-04-21";
        }else if (date.equals("2027-03-16")) {
            solar = "2027-04-22";
        }else if (date.equals("2027-03-17")) {
            solar = "2027-04-23";
        }else if (date.equals("2027-03-18")) {
            solar = "2027-04-24";
        }else if (date.equals("2027-03-19")) {
            solar = "2027-04-25";
        }else if (date.equals("2027-03-20")) {
            solar = "2027-04-26";
        }else if (date.equals("2027-03-21")) {
            solar = "2027-04-27";
        }else if (date.equals("2027-03-22")) {
            solar = "2027-04-28";
        }else if (date.equals("2027-03-23")) {
            solar = "2027-04-29";
        }else if (date.equals("2027-03-24")) {
            solar = "2027-04-30";
        }else if (date.equals("2027-03-25")) {
            solar = "2027-05-01";
        }else if (date.equals("2027-03-26")) {
            solar = "2027-05-02";
        }else if (date.equals("2027-03-27")) {
            solar = "2027-05-03";
        }else if (date.equals("2027-03-28")) {
            solar = "2027-05-04";
        }else if (date.equals("2027-03-29")) {
            solar = "2027-05-05";
        }else if (date.equals("2027-04-01")) {
            solar = "2027-05-06";
        }else if (date.equals("2027-04-02")) {
            solar = "2027-05-07";
        }else if (date.equals("2027-04-03")) {
            solar = "2027-05-08";
        }else if (date.equals("2027-04-04")) {
            solar = "2027-05-09";
        }else if (date.equals("2027-04-05")) {
            solar = "2027-05-10";
        }else if (date.equals("2027-04-06")) {
            solar = "2027-05-11";
        }else if (date.equals("2027-04-07")) {
            solar = "2027-05-12";
        }else if (date.equals("2027-04-08")) {
            solar = "2027-05-13";
        }else if (date.equals("2027-04-09")) {
            solar = "2027-05-14";
        }else if (date.equals("2027-04-10")) {
            solar = "2027-05-15";
        }else if (date.equals("2027-04-11")) {
            solar = "2027-05-16";
        }else if (date.equals("2027-04-12")) {
            solar = "2027-05-17";
        }else if (date.equals("2027-04-13")) {
            solar = "2027-05-18";
        }else if (date.equals("2027-04-14")) {
            solar = "2027-05-19";
        }else if (date.equals("2027-04-15")) {
            solar = "2027-05-20";
        }else if (date.equals("2027-04-16")) {
            solar = "2027-05-21";
        }else if (date.equals("2027-04-17")) {
            solar = "2027-05-22";
        }else if (date.equals("2027-04-18")) {
            solar = "2027-05-23";
        }else if (date.equals("2027-04-19")) {
            solar = "2027-05-24";
        }else if (date.equals("2027-04-20")) {
            solar = "2027-05-25";
        }else if (date.equals("2027-04-21")) {
            solar = "2027-05-26";
        }else if (date.equals("2027-04-22")) {
            solar = "2027-05-27";
        }else if (date.equals("2027-04-23")) {
            solar = "2027-05-28";
        }else if (date.equals("2027-04-24")) {
            solar = "2027-05-29";
        }else if (date.equals("2027-04-25")) {
            solar = "2027-05-30";
        }else if (date.equals("2027-04-26")) {
            solar = "2027-05-31";
        }else if (date.equals("2027-04-27")) {
            solar = "2027-06-01";
        }else if (date.equals("2027-04-28")) {
            solar = "2027-06-02";
        }else if (date.equals("2027-04-29")) {
            solar = "2027-06-03";
        }else if (date.equals("2027-04-30")) {
            solar = "2027-06-04";
        }else if (date.equals("2027-05-01")) {
            solar = "2027-06-05";
        }else if (date.equals("2027-05-02")) {
            solar = "2027-06-06";
        }else if (date.equals("2027-05-03")) {
            solar = "2027-06-07";
        }else if (date.equals("2027-05-04")) {
            solar = "2027-06-08";
        }else if (date.equals("2027-05-05")) {
            solar = "2027-06-09";
        }else if (date.equals("2027-05-06")) {
            solar = "2027-06-10";
        }else if (date.equals("2027-05-07")) {
            solar = "2027-06-11";
        }else if (date.equals("2027-05-08")) {
            solar = "2027-06-12";
        }else if (date.equals("2027-05-09")) {
            solar = "2027-06-13";
        }else if (date.equals("2027-05-10")) {
            solar = "2027-06-14";
        }else if (date.equals("2027-05-11")) {
            solar = "2027-06-15";
        }else if (date.equals("2027-05-12")) {
            solar = "2027-06-16";
        }else if (date.equals("2027-05-13")) {
            solar = "2027-06-17";
        }else if (date.equals("2027-05-14")) {
            solar = "2027-06-18";
        }else if (date.equals("2027-05-15")) {
            solar = "2027-06-19";
        }else if (date.equals("2027-05-16")) {
            solar = "2027-06-20";
        }else if (date.equals("2027-05-17")) {
            solar = "2027-06-21";
        }else if (date.equals("2027-05-18")) {
            solar = "2027-06-22";
        }else if (date.equals("2027-05-19")) {
            solar = "2027-06-23";
        }else if (date.equals("2027-05-20")) {
            solar = "2027-06-24";
        }else if (date.equals("2027-05-21")) {
            solar = "2027-06-25";
        }else if (date.equals("2027-05-22")) {
            solar = "2027-06-26";
        }else if (date.equals("2027-05-23")) {
            solar = "2027-06-27";
        }else if (date.equals("2027-05-24")) {
            solar = "2027-06-28";
        }else if (date.equals("2027-05-25")) {
            solar = "2027-06-29";
        }else if (date.equals("2027-05-26")) {
            solar = "2027-06-30";
        }else if (date.equals("2027-05-27")) {
            solar = "2027-07-01";
        }else if (date.equals("2027-05-28")) {
            solar = "2027-07-02";
        }else if (date.equals("2027-05-29")) {
            solar = "2027-07-03";
        }else if (date.equals("2027-06-01")) {
            solar = "2027-07-04";
        }else if (date.equals("2027-06-02")) {
            solar = "2027-07-05";
        }else if (date.equals("2027-06-03")) {
            solar = "2027-07-06";
        }else if (date.equals("2027-06-04")) {
            solar = "2027-07-07";
        }else if (date.equals("2027-06-05")) {
            solar = "2027-07-08";
        }else if (date.equals("2027-06-06")) {
            solar = "2027-07-09";
        }else if (date.equals("2027-06-07")) {
            solar = "2027-07-10";
        }else if (date.equals("2027-06-08")) {
            solar = "2027-07-11";
        }else if (date.equals("2027-06-09")) {
            solar = "2027-07-12";
        }else if (date.equals("2027-06-10")) {
            solar = "2027-07-13";
        }else if (date.equals("2027-06-11")) {
            solar = "2027-07-14";
        }else if (date.equals("2027-06-12")) {
            solar = "2027-07-15";
        }else if (date.equals("2027-06-13")) {
            solar = "2027-07-16";
        }else if (date.equals("2027-06-14")) {
            solar = "2027-07-17";
        }else if (date.equals("2027-06-15")) {
            solar = "2027-07-18";
        }else if (date.equals("2027-06-16")) {
            solar = "2027-07-19";
        }else if (date.equals("2027-06-17")) {
            solar = "2027-07-20";
        }else if (date.equals("2027-06-18")) {
            solar = "2027-07-21";
        }else if (date.equals("2027-06-19")) {
            solar = "2027-07-22";
        }else if (date.equals("2027-06-20")) {
            solar = "2027-07-23";
        }else if (date.equals("2027-06-21")) {
            solar = "2027-07-24";
        }else if (date.equals("2027-06-22")) {
            solar = "2027-07-25";
        }else if (date.equals("2027-06-23")) {
            solar = "2027-07-26";
        }else if (date.equals("2027-06-24")) {
            solar = "2027-07-27";
        }else if (date.equals("2027-06-25")) {
            solar = "2027-07-28";
        }else if (date.equals("2027-06-26")) {
            solar = "2027-07-29";
        }else if (date.equals("2027-06-27")) {
            solar = "2027-07-30";
        }else if (date.equals("2027-06-28")) {
            solar = "2027-07-31";
        }else if (date.equals("2027-06-29")) {
            solar = "2027-08-01";
        }else if (date.equals("2027-07-01")) {
            solar = "2027-08-02";
        }else if (date.equals("2027-07-02")) {
            solar = "2027-08-03";
        }else if (date.equals("2027-07-03")) {
            solar = "2027-08-04";
        }else if (date.equals("2027-07-04")) {
            solar = "2027-08-05";
        }else if (date.equals("2027-07-05")) {
            solar = "2027-08-06";
        }else if (date.equals("2027-07-06")) {
            solar = "2027-08-07";
        }else if (date.equals("2027-07-07")) {
            solar = "2027-08-08";
        }else if (date.equals("2027-07-08")) {
            solar = "2027-08-09";
        }else if (date.equals("2027-07-09")) {
            solar = "2027-08-10";
        }else if (date.equals("2027-07-10")) {
            solar = "2027-08-11";
        }else if (date.equals("2027-07-11")) {
            solar = "2027-08-12";
        }else if (date.equals("2027-07-12")) {
            solar = "2027-08-13";
        }else if (date.equals("2027-07-13")) {
            solar = "2027-08-14";
        }else if (date.equals("2027-07-14")) {
            solar = "2027-08-15";
        }else if (date.equals("2027-07-15")) {
            solar = "2027-08-16";
        }else if (date.equals("2027-07-16")) {
            solar = "2027-08-17";
        }else if (date.equals("2027-07-17")) {
            solar = "2027-08-18";
        }else if (date.equals("2027-07-18")) {
            solar = "2027-08-19";
        }else if (date.equals("2027-07-19")) {
            solar = "2027-08-20";
        }else if (date.equals("2027-07-20")) {
            solar = "2027-08-21";
        }else if (date.equals("2027-07-21")) {
            solar = "2027-08-22";
        }else if (date.equals("2027-07-22")) {
            solar = "2027-08-23";
        }else if (date.equals("2027-07-23")) {
            solar = "2027-08-24";
        }else if (date.equals("2027-07-24")) {
            solar = "2027-08-25";
        }else if (date.equals("2027-07-25")) {
            solar = "2027-08-26";
        }else if (date.equals("2027-07-26")) {
            solar = "2027-08-27";
        }else if (date.equals("2027-07-27")) {
            solar = "2027-08-28";
        }else if (date.equals("2027-07-28")) {
            solar = "2027-08-29";
        }else if (date.equals("2027-07-29")) {
            solar = "2027-08-30";
        }else if (date.equals("2027-07-30")) {
            solar = "2027-08-31";
        }else if (date.equals("2027-08-01")) {
            solar = "2027-09-01";
        }else if (date.equals("2027-08-02")) {
            solar = "2027-09-02";
        }else if (date.equals("2027-08-03")) {
            solar = "2027-09-03";
        }else if (date.equals("2027-08-04")) {
            solar = "2027-09-04";
        }else if (date.equals("2027-08-05")) {
            solar = "2027-09-05";
        }else if (date.equals("2027-08-06")) {
            solar = "2027-09-06";
        }else if (date.equals("2027-08-07")) {
            solar = "2027-09-07";
        }else if (date.equals("2027-08-08")) {
            solar = "2027-09-08";
        }else if (date.equals("2027-08-09")) {
            solar = "2027-09-09";
        }else if (date.equals("2027-08-10")) {
            solar = "2027-09-10";
        }else if (date.equals("2027-08-11")) {
            solar = "2027-09-11";
        }else if (date.equals("2027-08-12")) {
            solar = "2027-09-12";
        }else if (date.equals("2027-08-13")) {
            solar = "2027-09-13";
        }else if (date.equals("2027-08-14")) {
            solar = "2027-09-14";
        }else if (date.equals("2027-08-15")) {
            solar = "2027-09-15";
        }else if (date.equals("2027-08-16")) {
            solar = "2027-09-16";
        }else if (date.equals("2027-08-17")) {
            solar = "2027-09-17";
        }else if (date.equals("2027-08-18")) {
            solar = "2027-09-18";
        }else if (date.equals("2027-08-19")) {
            solar = "2027-09-19";
        }else if (date.equals("2027-08-20")) {
            solar = "2027-09-20";
        }else if (date.equals("2027-08-21")) {
            solar = "2027-09-21";
        }else if (date.equals("2027-08-22")) {
            solar = "2027-09-22";
        }else if (date.equals("2027-08-23")) {
            solar = "2027-09-23";
        }else if (date.equals("2027-08-24")) {
            solar = "2027-09-24";
        }else if (date.equals("2027-08-25")) {
            solar = "2027-09-25";
        }else if (date.equals("2027-08-26")) {
            solar = "2027-09-26";
        }else if (date.equals("2027-08-27")) {
            solar = "2027-09-27";
        }else if (date.equals("2027-08-28")) {
            solar = "2027-09-28";
        }else if (date.equals("2027-08-29")) {
            solar = "2027-09-29";
        }else if (date.equals("2027-09-01")) {
            solar = "2027-09-30";
        }else if (date.equals("2027-09-02")) {
            solar = "2027-10-01";
        }else if (date.equals("2027-09-03")) {
            solar = "2027-10-02";
        }else if (date.equals("2027-09-04")) {
            solar = "2027-10-03";
        }else if (date.equals("2027-09-05")) {
            solar = "2027-10-04";
        }else if (date.equals("2027-09-06")) {
            solar = "2027-10-05";
        }else if (date.equals("2027-09-07")) {
            solar = "2027-10-06";
        }else if (date.equals("2027-09-08")) {
            solar = "2027-10-07";
        }else if (date.equals("2027-09-09")) {
            solar = "2027-10-08";
        }else if (date.equals("2027-09-10")) {
            solar = "2027-10-09";
        }else if (date.equals("2027-09-11")) {
            solar = "2027-10-10";
        }else if (date.equals("2027-09-12")) {
            solar = "2027-10-11";
        }else if (date.equals("2027-09-13")) {
            solar = "2027-10-12";
        }else if (date.equals("2027-09-14")) {
            solar = "2027-10-13";
        }else if (date.equals("2027-09-15")) {
            solar = "2027-10-14";
        }else if (date.equals("2027-09-16")) {
            solar = "2027-10-15";
        }else if (date.equals("2027-09-17")) {
            solar = "2027-10-16";
        }else if (date.equals("2027-09-18")) {
            solar = "2027-10-17";
        }else if (date.equals("2027-09-19")) {
            solar = "2027-10-18";
        }else if (date.equals("2027-09-20")) {
            solar = "2027-10-19";
        }else if (date.equals("2027-09-21")) {
            solar = "2027-10-20";
        }else if (date.equals("2027-09-22")) {
            solar = "2027-10-21";
        }else if (date.equals("2027-09-23")) {
            solar = "2027-10-22";
        }else if (date.equals("2027-09-24")) {
            solar = "2027-10-23";
        }else if (date.equals("2027-09-25")) {
            solar = "2027-10-24";
        }else if (date.equals("2027-09-26")) {
            solar = "2027-10-25";
        }else if (date.equals("2027-09-27")) {
            solar = "2027-10-26";
        }else if (date.equals("2027-09-28")) {
            solar = "2027-10-27";
        }else if (date.equals("2027-09-29")) {
            solar = "2027-10-28";
        }else if (date.equals("2027-10-01")) {
            solar = "2027-10-29";
        }else if (date.equals("2027-10-02")) {
            solar = "2027-10-30";
        }else if (date.equals("2027-10-03")) {
            solar = "2027-10-31";
        }else if (date.equals("2027-10-04")) {
            solar = "2027-11-01";
        }else if (date.equals("2027-10-05")) {
            solar = "2027-11-02";
        }else if (date.equals("2027-10-06")) {
            solar = "2027-11-03";
        }else if (date.equals("2027-10-07")) {
            solar = "2027-11-04";
        }else if (date.equals("2027-10-08")) {
            solar = "2027-11-05";
        }else if (date.equals("2027-10-09")) {
            solar = "2027-11-06";
        }else if (date.equals("2027-10-10")) {
            solar = "2027-11-07";
        }else if (date.equals("2027-10-11")) {
            solar = "2027-11-08";
        }else if (date.equals("2027-10-12")) {
            solar = "2027-11-09";
        }else if (date.equals("2027-10-13")) {
            solar = "2027-11-10";
        }else if (date.equals("2027-10-14")) {
            solar = "2027-11-11";
        }else if (date.equals("2027-10-15")) {
            solar = "2027-11-12";
        }else if (date.equals("2027-10-16")) {
            solar = "2027-11-13";
        }else if (date.equals("2027-10-17")) {
            solar = "2027-11-14";
        }else if (date.equals("2027-10-18")) {
            solar = "2027-11-15";
        }else if (date.equals("2027-10-19")) {
            solar = "2027-11-16";
        }else if (date.equals("2027-10-20")) {
            solar = "2027-11-17";
        }else if (date.equals("2027-10-21")) {
            solar = "2027-11-18";
        }else if (date.equals("2027-10-22")) {
            solar = "2027-11-19";
        }else if (date.equals("2027-10-23")) {
            solar = "2027-11-20";
        }else if (date.equals("2027-10-24")) {
            solar = "2027-11-21";
        }else if (date.equals("2027-10-25")) {
            solar = "2027-11-22";
        }else if (date.equals("2027-10-26")) {
            solar = "2027-11-23";
        }else if (date.equals("2027-10-27")) {
            solar = "2027-11-24";
        }else if (date.equals("2027-10-28")) {
            solar = "2027-11-25";
        }else if (date.equals("2027-10-29")) {
            solar = "2027-11-26";
        }else if (date.equals("2027-10-30")) {
            solar = "2027-11-27";
        }else if (date.equals("2027-11-01")) {
            solar = "2027-11-28";
        }else if (date.equals("2027-11-02")) {
            solar = "2027-11-29";
        }else if (date.equals("2027-11-03")) {
            solar = "2027-11-30";
        }else if (date.equals("2027-11-04")) {
            solar = "2027-12-01";
        }else if (date.equals("2027-11-05")) {
            solar = "2027-12-02";
        }else if (date.equals("2027-11-06")) {
            solar = "2027-12-03";
        }else if (date.equals("2027-11-07")) {
            solar = "2027-12-04";
        }else if (date.equals("2027-11-08")) {
            solar = "2027-12-05";
        }else if (date.equals("2027-11-09")) {
            solar = "2027-12-06";
        }else if (date.equals("2027-11-10")) {
            solar = "2027-12-07";
        }else if (date.equals("2027-11-11")) {
            solar = "2027-12-08";
        }else if (date.equals("2027-11-12")) {
            solar = "2027-12-09";
        }else if (date.equals("2027-11-13")) {
            solar = "2027-12-10";
        }else if (date.equals("2027-11-14")) {
            solar = "2027-12-11";
        }else if (date.equals("2027-11-15")) {
            solar = "2027-12-12";
        }else if (date.equals("2027-11-16")) {
            solar = "2027-12-13";
        }else if (date.equals("2027-11-17")) {
            solar = "2027-12-14";
        }else if (date.equals("2027-11-18")) {
            solar = "2027-12-15";
        }else if (date.equals("2027-11-19")) {
            solar = "2027-12-16";
        }else if (date.equals("2027-11-20")) {
            solar = "2027-12-17";
        }else if (date.equals("2027-11-21")) {
            solar = "2027-12-18";
        }else if (date.equals("2027-11-22")) {
            solar = "2027-12-19";
        }else if (date.equals("2027-11-23")) {
            solar = "2027-12-20";
        }else if (date.equals("2027-11-24")) {
            solar = "2027-12-21";
        }else if (date.equals("2027-11-25")) {
            solar = "2027-12-22";
        }else if (date.equals("2027-11-26")) {
            solar = "2027-12-23";
        }else if (date.equals("2027-11-27")) {
            solar = "2027-12-24";
        }else if (date.equals("2027-11-28")) {
            solar = "2027-12-25";
        }else if (date.equals("2027-11-29")) {
            solar = "2027-12-26";
        }else if (date.equals("2027-11-30")) {
            solar = "2027-12-27";
        }else if (date.equals("2027-12-01")) {
            solar = "2027-12-28";
        }else if (date.equals("2027-12-02")) {
            solar = "2027-12-29";
        }else if (date.equals("2027-12-03")) {
            solar = "2027-12-30";
        }else if (date.equals("2027-12-04")) {
            solar = "2027-12-31";
        }else if (date.equals("2027-12-05")) {
            solar = "2028-01-01";
        }else if (date.equals("2027-12-06")) {
            solar = "2028-01-02";
        }else if (date.equals("2027-12-07")) {
            solar = "2028-01-03";
        }else if (date.equals("2027-12-08")) {
            solar = "2028-01-04";
        }else if (date.equals("2027-12-09")) {
            solar = "2028-01-05";
        }else if (date.equals("2027-12-10")) {
            solar = "2028-01-06";
        }else if (date.equals("2027-12-11")) {
            solar = "2028-01-07";
        }else if (date.equals("2027-12-12")) {
            solar = "2028-01-08";
        }else if (date.equals("2027-12-13")) {
            solar = "2028-01-09";
        }else if (date.equals("2027-12-14")) {
            solar = "2028-01-10";
        }else if (date.equals("2027-12-15")) {
            solar = "2028-01-11";
        }else if (date.equals("2027-12-16")) {
            solar = "2028-01-12";
        }else if (date.equals("2027-12-17")) {
            solar = "2028-01-13";
        }else if (date.equals("2027-12-18")) {
            solar = "2028-01-14";
        }else if (date.equals("2027-12-19")) {
            solar = "2028-01-15";
        }else if (date.equals("2027-12-20")) {
            solar = "2028-01-16";
        }else if (date.equals("2027-12-21")) {
            solar = "2028-01-17";
        }else if (date.equals("2027-12-22")) {
            solar = "2028-01-18";
        }else if (date.equals("2027-12-23")) {
            solar = "2028-01-19";
        }else if (date.equals("2027-12-24")) {
            solar = "2028-01-20";
        }else if (date.equals("2027-12-25")) {
            solar = "2028-01-21";
        }else if (date.equals("2027-12-26")) {
            solar = "2028-01-22";
        }else if (date.equals("2027-12-27")) {
            solar = "2028-01-23";
        }else if (date.equals("2027-12-28")) {
            solar = "2028-01-24";
        }else if (date.equals("2027-12-29")) {
            solar = "2028-01-25";
        }else if (date.equals("2027-12-30")) {
            solar = "2028-01-26";
        }
        // Unmatched input reaches this line only after testing every branch above, which is 354
        // string comparisons. A matched input returns the single solar string assigned by its
        // branch. Each key appears once, so branch order never changes the result.
        return solar;
    }

}
