package kr.co.cysaria.schmemo.util;

/**
 * Maps each date string of 2037 to one yyyy-MM-dd date string, using a fixed table of 354 entries.
 * Key months hold either 29 or 30 days, so the keys cannot be produced with java.time or any
 * Gregorian date class. Across the whole table the results run one day apart with no gaps, from
 * 2037-02-15 through 2038-02-03.
 */
public class SolarCheck {

    // Looks up the solar date for a 2037 date string; returns an empty string when none matches.
    public static String getSolar_2037(String solar){
        // The result stays "" unless a branch matches, so callers must test for an empty result
        // before parsing it as a date. A key that is well formed but absent, such as "2037-03-30",
        // also yields "".
        String result = "";

        // Matching is by exact String.equals, so the input must be zero-padded yyyy-MM-dd with
        // hyphens. "2037-1-1", "2037/01/01" and strings with surrounding spaces all fall through
        // to "". A null argument throws NullPointerException here, because equals is called on the
        // argument itself. No key appears twice, so the order of branches never changes the
        // answer. A key near the end is only reached after several hundred comparisons.
        if (solar.equals("2037-01-01")) {
            // The first key is 45 days ahead of its own text read as a Gregorian date. January 1
            // to February 15 is 45 days. That gap does not stay fixed, because key months are 29
            // or 30 days long.
            result = "2037-02-15";
        } else if (solar.equals("2037-01-02")) {
            result = "2037-02-16";
        } else if (solar.equals("2037-01-03")) {
            result = "2037-02-17";
        } else if (solar.equals("2037-01-04")) {
            result = "2037-02-18";
        } else if (solar.equals("2037-01-05")) {
            result = "2037-02-19";
        } else if (solar.equals("2037-01-06")) {
            result = "2037-02-20";
        } else if (solar.equals("2037-01-07")) {
            result = "2037-02-21";
        } else if (solar.equals("2037-01-08")) {
            result = "2037-02-22";
        } else if (solar.equals("2037-01-09")) {
            result = "2037-02-23";
        } else if (solar.equals("2037-01-10")) {
            result = "2037-02-24";
        } else if (solar.equals("2037-01-11")) {
            result = "2037-02-25";
        } else if (solar.equals("2037-01-12")) {
            result = "2037-02-26";
        } else if (solar.equals("2037-01-13")) {
            result = "2037-02-27";
        } else if (solar.equals("2037-01-14")) {
            // Results cross a month boundary while the keys do not. Key 2037-01-14 gives
            // 2037-02-28, and the next key, 2037-01-15, gives 2037-03-01. Results follow Gregorian
            // month lengths, and 2037 has no February 29 on the result side.
            result = "2037-02-28";
        } else if (solar.equals("2037-01-15")) {
            result = "2037-03-01";
        } else if (solar.equals("2037-01-16")) {
            result = "2037-03-02";
        } else if (solar.equals("2037-01-17")) {
            result = "2037-03-03";
        } else if (solar.equals("2037-01-18")) {
            result = "2037-03-04";
        } else if (solar.equals("2037-01-19")) {
            result = "2037-03-05";
        } else if (solar.equals("2037-01-20")) {
            result = "2037-03-06";
        } else if (solar.equals("2037-01-21")) {
            result = "2037-03-07";
        } else if (solar.equals("2037-01-22")) {
            result = "2037-03-08";
        } else if (solar.equals("2037-01-23")) {
            result = "2037-03-09";
        } else if (solar.equals("2037-01-24")) {
            result = "2037-03-10";
        } else if (solar.equals("2037-01-25")) {
            result = "2037-03-11";
        } else if (solar.equals("2037-01-26")) {
            result = "2037-03-12";
        } else if (solar.equals("2037-01-27")) {
            result = "2037-03-13";
        } else if (solar.equals("2037-01-28")) {
            result = "2037-03-14";
        } else if (solar.equals("2037-01-29")) {
            result = "2037-03-15";
        } else if (solar.equals("2037-01-30")) {
            // Key month 01 ends at day 30 with no day 31. The next key is 2037-02-01, and its
            // result, 2037-03-17, is the day after 2037-03-16. Edits must keep this one-day step
            // between the last day of one key month and the first day of the next.
            result = "2037-03-16";
        } else if (solar.equals("2037-02-01")) {
            result = "2037-03-17";
        } else if (solar.equals("2037-02-02")) {
            result = "2037-03-18";
        } else if (solar.equals("2037-02-03")) {
            result = "2037-03-19";
        } else if (solar.equals("2037-02-04")) {
            result = "2037-03-20";
        } else if (solar.equals("2037-02-05")) {
            result = "2037-03-21";
        } else if (solar.equals("2037-02-06")) {
            result = "2037-03-22";
        } else if (solar.equals("2037-02-07")) {
            result = "2037-03-23";
        } else if (solar.equals("2037-02-08")) {
            result = "2037-03-24";
        } else if (solar.equals("2037-02-09")) {
            result = "2037-03-25";
        } else if (solar.equals("2037-02-10")) {
            result = "2037-03-26";
        } else if (solar.equals("2037-02-11")) {
            result = "2037-03-27";
        } else if (solar.equals("2037-02-12")) {
            result = "2037-03-28";
        } else if (solar.equals("2037-02-13")) {
            result = "2037-03-29";
        } else if (solar.equals("2037-02-14")) {
            result = "2037-03-30";
        } else if (solar.equals("2037-02-15")) {
            result = "2037-03-31";
        } else if (solar.equals("2037-02-16")) {
            result = "2037-04-01";
        } else if (solar.equals("2037-02-17")) {
            result = "2037-04-02";
        } else if (solar.equals("2037-02-18")) {
            result = "2037-04-03";
        } else if (solar.equals("2037-02-19")) {
            result = "2037-04-04";
        } else if (solar.equals("2037-02-20")) {
            result = "2037-04-05";
        } else if (solar.equals("2037-02-21")) {
            result = "2037-04-06";
        } else if (solar.equals("2037-02-22")) {
            result = "2037-04-07";
        } else if (solar.equals("2037-02-23")) {
            result = "2037-04-08";
        } else if (solar.equals("2037-02-24")) {
            result = "2037-04-09";
        } else if (solar.equals("2037-02-25")) {
            result = "2037-04-10";
        } else if (solar.equals("2037-02-26")) {
            result = "2037-04-11";
        } else if (solar.equals("2037-02-27")) {
            result = "2037-04-12";
        } else if (solar.equals("2037-02-28")) {
            result = "2037-04-13";
        } else if (solar.equals("2037-02-29")) {
            // Keys 2037-02-29 and 2037-02-30 are valid in this table even though they are not
            // Gregorian dates. Key month 02 has 30 days. Validating input as a Gregorian date
            // before this lookup would reject them.
            result = "2037-04-14";
        } else if (solar.equals("2037-02-30")) {
            // Key 2037-02-30 gives 2037-04-15. The following key, 2037-03-01, gives 2037-04-16, so
            // the sequence continues into key month 03 without a gap.
            result = "2037-04-15";
        } else if (solar.equals("2037-03-01")) {
            result = "2037-04-16";
        } else if (solar.equals("2037-03-02")) {
            result = "2037-04-17";
        } else if (solar.equals("2037-03-03")) {
            result = "2037-04-18";
        } else if (solar.equals("2037-03-04")) {
            result = "2037-04-19";
        } else if (solar.equals("2037-03-05")) {
            result = "2037-04-20";
        } else if (solar.equals("2037-03-06")) {
            result = "2037-04-21";
        } else if (solar.equals("2037-03-07")) {
            result = "2037-04-22";
        } else if (solar.equals("2037-03-08")) {
            result = "2037-04-23";
        } else if (solar.equals("2037-03-09")) {
            result = "2037-04-24";
        } else if (solar.equals("2037-03-10")) {
            result = "2037-04-25";
        } else if (solar.equals("2037-03-11")) {
            result = "2037-04-26";
        } else if (solar.equals("2037-03-12")) {
            result = "2037-04-27";
        } else if (solar.equals("2037-03-13")) {
            result = "2037-04-28";
        } else if (solar.equals("2037-03-14")) {
            result = "2037-04-29";
        } else if (solar.equals("2037-03-15")) {
            result = "2037-04-30";
        } else if (solar.equals("2037-03-16")) {
            result = "2037-05-01";
        } else if (solar.equals("2037-03-17")) {
            result = "2037-05-02";
        } else if (solar.equals("2037-03-18")) {
            result = "2037-05-03";
        } else if (solar.equals("2037-03-19")) {
            result = "2037-05-04";
        } else if (solar.equals("2037-03-20")) {
            result = "2037-05-05";
        } else if (solar.equals("2037-03-21")) {
            result = "2037-05-06";
        } else if (solar.equals("2037-03-22")) {
            result = "2037-05-07";
        } else if (solar.equals("2037-03-23")) {
            result = "2037-05-08";
        } else if (solar.equals("2037-03-24")) {
            result = "2037-05-09";
        } else if (solar.equals("2037-03-25")) {
            result = "2037-05-10";
        } else if (solar.equals("2037-03-26")) {
            result = "2037-05-11";
        } else if (solar.equals("2037-03-27")) {
            result = "2037-05-12";
        } else if (solar.equals("2037-03-28")) {
            result = "2037-05-13";
        } else if (solar.equals("2037-03-29")) {
            // Key month 03 has only 29 days, so 2037-03-29 is its last key and 2037-03-30 returns
            // "". Key 2037-04-01 continues the results at 2037-05-15.
            result = "2037-05-14";
        } else if (solar.equals("2037-04-01")) {
            result = "2037-05-15";
        } else if (solar.equals("2037-04-02")) {
            result = "2037-05-16";
        } else if (solar.equals("2037-04-03")) {
            result = "2037-05-17";
        } else if (solar.equals("2037-04-04")) {
            result = "2037-05-18";
        } else if (solar.equals("2037-04-05")) {
            result = "2037-05-19";
        } else if (solar.equals("2037-04-06")) {
            result = "2037-05-20";
        } else if (solar.equals("2037-04-07")) {
            result = "2037-05-21";
        } else if (solar.equals("2037-04-08")) {
            result = "2037-05-22";
        } else if (solar.equals("2037-04-09")) {
            result = "2037-05-23";
        } else if (solar.equals("2037-04-10")) {
            result = "2037-05-24";
        } else if (solar.equals("2037-04-11")) {
            result = "2037-05-25";
        } else if (solar.equals("2037-04-12")) {
            result = "2037-05-26";
        } else if (solar.equals("2037-04-13")) {
            result = "2037-05-27";
        } else if (solar.equals("2037-04-14")) {
            result = "2037-05-28";
        } else if (solar.equals("2037-04-15")) {
            result = "2037-05-29";
        } else if (solar.equals("2037-04-16")) {
            result = "2037-05-30";
        } else if (solar.equals("2037-04-17")) {
            result = "2037-05-31";
        } else if (solar.equals("2037-04-18")) {
            result = "2037-06-01";
        } else if (solar.equals("2037-04-19")) {
            result = "2037-06-02";
        } else if (solar.equals("2037-04-20")) {
            result = "2037-06-03";
        } else if (solar.equals("2037-04-21")) {
            result = "2037-06-04";
        } else if (solar.equals("2037-04-22")) {
            result = "2037-06-05";
        } else if (solar.equals("2037-04-23")) {
            result = "2037-06-06";
        } else if (solar.equals("2037-04-24")) {
            result = "2037-06-07";
        } else if (solar.equals("2037-04-25")) {
            result = "2037-06-08";
        } else if (solar.equals("2037-04-26")) {
            result = "2037-06-09";
        } else if (solar.equals("2037-04-27")) {
            result = "2037-06-10";
        } else if (solar.equals("2037-04-28")) {
            result = "2037-06-11";
        } else if (solar.equals("2037-04-29")) {
            result = "2037-06-12";
        } else if (solar.equals("2037-04-30")) {
            // Key month 04 has 30 days. Its last key, 2037-04-30, gives 2037-06-13, and 2037-05-01
            // gives 2037-06-14.
            result = "2037-06-13";
        } else if (solar.equals("2037-05-01")) {
            result = "2037-06-14";
        } else if (solar.equals("2037-05-02")) {
            result = "2037-06-15";
        } else if (solar.equals("2037-05-03")) {
            result = "2037-06-16";
        } else if (solar.equals("2037-05-04")) {
            result = "2037-06-17";
        } else if (solar.equals("2037-05-05")) {
            result = "2037-06-18";
        } else if (solar.equals("2037-05-06")) {
            result = "2037-06-19";
        } else if (solar.equals("2037-05-07")) {
            result = "2037-06-20";
        } else if (solar.equals("2037-05-08")) {
            result = "2037-06-21";
        } else if (solar.equals("2037-05-09")) {
            result = "2037-06-22";
        } else if (solar.equals("2037-05-10")) {
            result = "2037-06-23";
        } else if (solar.equals("2037-05-11")) {
            result = "2037-06-24";
        } else if (solar.equals("2037-05-12")) {
            result = "2037-06-25";
        } else if (solar.equals("2037-05-13")) {
            result = "2037-06-26";
        } else if (solar.equals("2037-05-14")) {
            result = "2037-06-27";
        } else if (solar.equals("2037-05-15")) {
            result = "2037-06-28";
        } else if (solar.equals("2037-05-16")) {
            result = "2037-06-29";
        } else if (solar.equals("2037-05-17")) {
            result = "2037-06-30";
        } else if (solar.equals("2037-05-18")) {
            result = "2037-07-01";
        } else if (solar.equals("2037-05-19")) {
            result = "2037-07-02";
        } else if (solar.equals("2037-05-20")) {
            result = "2037-07-03";
        } else if (solar.equals("2037-05-21")) {
            result = "2037-07-04";
        } else if (solar.equals("2037-05-22")) {
            result = "2037-07-05";
        } else if (solar.equals("2037-05-23")) {
            result = "2037-07-06";
        } else if (solar.equals("2037-05-24")) {
            result = "2037-07-07";
        } else if (solar.equals("2037-05-25")) {
            result = "2037-07-08";
        } else if (solar.equals("2037-05-26")) {
            result = "2037-07-09";
        } else if (solar.equals("2037-05-27")) {
            result = "2037-07-10";
        } else if (solar.equals("2037-05-28")) {
            result = "2037-07-11";
        } else if (solar.equals("2037-05-29")) {
            // Key months 05 and 06 both end at day 29. Key 2037-05-29 gives 2037-07-12, and key
            // 2037-06-01 gives 2037-07-13.
            result = "2037-07-12";
        } else if (solar.equals("2037-06-01")) {
            result = "2037-07-13";
        } else if (solar.equals("2037-06-02")) {
            result = "2037-07-14";
        } else if (solar.equals("2037-06-03")) {
            result = "2037-07-15";
        } else if (solar.equals("2037-06-04")) {
            result = "2037-07-16";
        } else if (solar.equals("2037-06-05")) {
            result = "2037-07-17";
        } else if (solar.equals("2037-06-06")) {
            result = "2037-07-18";
        } else if (solar.equals("2037-06-07")) {
            result = "2037-07-19";
        } else if (solar.equals("2037-06-08")) {
            result = "2037-07-20";
        } else if (solar.equals("2037-06-09")) {
            result = "2037-07-21";
        } else if (solar.equals("2037-06-10")) {
            result = "2037-07-22";
        } else if (solar.equals("2037-06-11")) {
            result = "2037-07-23";
        } else if (solar.equals("2037-06-12")) {
            result = "2037-07-24";
        } else if (solar.equals("2037-06-13")) {
            result = "2037-07-25";
        } else if (solar.equals("2037-06-14")) {
            result = "2037-07-26";
        } else if (solar.equals("2037-06-15")) {
            result = "2037-07-27";
        } else if (solar.equals("2037-06-16")) {
            result = "2037-07-28";
        } else if (solar.equals("2037-06-17")) {
            result = "2037-07-29";
        } else if (solar.equals("2037-06-18")) {
            result = "2037-07-30";
        } else if (solar.equals("2037-06-19")) {
            result = "2037-07-31";
        } else if (solar.equals("2037-06-20")) {
            result = "2037-08-01";
        } else if (solar.equals("2037-06-21")) {
            result = "2037-08-02";
        } else if (solar.equals("2037-06-22")) {
            result = "2037-08-03";
        } else if (solar.equals("2037-06-23")) {
            result = "2037-08-04";
        } else if (solar.equals("2037-06-24")) {
            result = "2037-08-05";
        } else if (solar.equals("2037-06-25")) {
            result = "2037-08-06";
        } else if (solar.equals("2037-06-26")) {
            result = "2037-08-07";
        } else if (solar.equals("2037-06-27")) {
            result = "2037-08-08";
        } else if (solar.equals("2037-06-28")) {
            result = "2037-08-09";
        } else if (solar.equals("2037-06-29")) {
            result = "2037-08-10";
        } else if (solar.equals("2037-07-01")) {
            result = "2037-08-11";
        } else if (solar.equals("2037-07-02")) {
            result = "2037-08-12";
        } else if (solar.equals("2037-07-03")) {
            result = "2037-08-13";
        } else if (solar.equals("2037-07-04")) {
            result = "2037-08-14";
        } else if (solar.equals("2037-07-05")) {
            result = "2037-08-15";
        } else if (solar.equals("2037-07-06")) {
            result = "2037-08-16";
        } else if (solar.equals("2037-07-07")) {
            result = "2037-08-17";
        } else if (solar.equals("2037-07-08")) {
            result = "2037-08-18";
        } else if (solar.equals("2037-07-09")) {
            result = "2037-08-19";
        } else if (solar.equals("2037-07-10")) {
            result = "2037-08-20";
        } else if (solar.equals("2037-07-11")) {
            result = "2037-08-21";
        } else if (solar.equals("2037-07-12")) {
            result = "2037-08-22";
        } else if (solar.equals("2037-07-13")) {
            result = "2037-08-23";
        } else if (solar.equals("2037-07-14")) {
            result = "2037-08-24";
        } else if (solar.equals("2037-07-15")) {
            result = "2037-08-25";
        } else if (solar.equals("2037-07-16")) {
            result = "2037-08-26";
        } else if (solar.equals("2037-07-17")) {
            result = "2037-08-27";
        } else if (solar.equals("2037-07-18")) {
            result = "2037-08-28";
        } else if (solar.equals("2037-07-19")) {
            result = "2037-08-29";
        } else if (solar.equals("2037-07-20")) {
            result = "2037-08-30";
        } else if (solar.equals("2037-07-21")) {
            result = "2037-08-31";
        } else if (solar.equals("2037-07-22")) {
            result = "2037-09-01";
        } else if (solar.equals("2037-07-23")) {
            result = "2037-09-02";
        } else if (solar.equals("2037-07-24")) {
            result = "2037-09-03";
        } else if (solar.equals("2037-07-25")) {
            result = "2037-09-04";
        } else if (solar.equals("2037-07-26")) {
            result = "2037-09-05";
        } else if (solar.equals("2037-07-27")) {
            result = "2037-09-06";
        } else if (solar.equals("2037-07-28")) {
            result = "2037-09-07";
        } else if (solar.equals("2037-07-29")) {
            result = "2037-09-08";
        } else if (solar.equals("2037-07-30")) {
            // Key month 07 has 30 days and key month 08 has 29. Key 2037-07-30 gives 2037-09-09,
            // and 2037-08-01 gives 2037-09-10.
            result = "2037-09-09";
        } else if (solar.equals("2037-08-01")) {
            result = "2037-09-10";
        } else if (solar.equals("2037-08-02")) {
            result = "2037-09-11";
        } else if (solar.equals("2037-08-03")) {
            result = "2037-09-12";
        } else if (solar.equals("2037-08-04")) {
            result = "2037-09-13";
        } else if (solar.equals("2037-08-05")) {
            result = "2037-09-14";
        } else if (solar.equals("2037-08-06")) {
            result = "2037-09-15";
        } else if (solar.equals("2037-08-07")) {
            result = "2037-09-16";
        } else if (solar.equals("2037-08-08")) {
            result = "2037-09-17";
        } else if (solar.equals("2037-08-09")) {
            result = "2037-09-18";
        } else if (solar.equals("2037-08-10")) {
            result = "2037-09-19";
        } else if (solar.equals("2037-08-11")) {
            result = "2037-09-20";
        } else if (solar.equals("2037-08-12")) {
            result = "2037-09-21";
        } else if (solar.equals("2037-08-13")) {
            result = "2037-09-22";
        } else if (solar.equals("2037-08-14")) {
            result = "2037-09-23";
        } else if (solar.equals("2037-08-15")) {
            result = "2037-09-24";
        } else if (solar.equals("2037-08-16")) {
            result = "2037-09-25";
        } else if (solar.equals("2037-08-17")) {
            result = "2037-09-26";
        } else if (solar.equals("2037-08-18")) {
            result = "2037-09-27";
        } else if (solar.equals("2037-08-19")) {
            result = "2037-09-28";
        } else if (solar.equals("2037-08-20")) {
            result = "2037-09-29";
        } else if (solar.equals("2037-08-21")) {
            result = "2037-09-30";
        } else if (solar.equals("2037-08-22")) {
            result = "2037-10-01";
        } else if (solar.equals("2037-08-23")) {
            result = "2037-10-02";
        } else if (solar.equals("2037-08-24")) {
            result = "2037-10-03";
        } else if (solar.equals("2037-08-25")) {
            result = "2037-10-04";
        } else if (solar.equals("2037-08-26")) {
            result = "2037-10-05";
        } else if (solar.equals("2037-08-27")) {
            result = "2037-10-06";
        } else if (solar.equals("2037-08-28")) {
            result = "2037-10-07";
        } else if (solar.equals("2037-08-29")) {
            result = "2037-10-08";
        } else if (solar.equals("2037-09-01")) {
            result = "2037-10-09";
        } else if (solar.equals("2037-09-02")) {
            result = "2037-10-10";
        } else if (solar.equals("2037-09-03")) {
            result = "2037-10-11";
        } else if (solar.equals("2037-09-04")) {
            result = "2037-10-12";
        } else if (solar.equals("2037-09-05")) {
            result = "2037-10-13";
        } else if (solar.equals("2037-09-06")) {
            result = "2037-10-14";
        } else if (solar.equals("2037-09-07")) {
            result = "2037-10-15";
        } else if (solar.equals("2037-09-08")) {
            result = "2037-10-16";
        } else if (solar.equals("2037-09-09")) {
            result = "2037-10-17";
        } else if (solar.equals("2037-09-10")) {
            result = "2037-10-18";
        } else if (solar.equals("2037-09-11")) {
            result = "2037-10-19";
        } else if (solar.equals("2037-09-12")) {
            result = "2037-10-20";
        } else if (solar.equals("2037-09-13")) {
            result = "2037-10-21";
        } else if (solar.equals("2037-09-14")) {
            result = "2037-10-22";
        } else if (solar.equals("2037-09-15")) {
            result = "2037-10-23";
        } else if (solar.equals("2037-09-16")) {
            result = "2037-10-24";
        } else if (solar.equals("2037-09-17")) {
            result = "2037-10-25";
        } else if (solar.equals("2037-09-18")) {
            result = "2037-10-26";
        } else if (solar.equals("2037-09-19")) {
            result = "2037-10-27";
        } else if (solar.equals("2037-09-20")) {
            result = "2037-10-28";
        } else if (solar.equals("2037-09-21")) {
            result = "2037-10-29";
        } else if (solar.equals("2037-09-22")) {
            result = "2037-10-30";
        } else if (solar.equals("2037-09-23")) {
            result = "2037-10-31";
        } else if (solar.equals("2037-09-24")) {
            result = "2037-11-01";
        } else if (solar.equals("2037-09-25")) {
            result = "2037-11-02";
        } else if (solar.equals("2037-09-26")) {
            result = "2037-11-03";
        } else if (solar.equals("2037-09-27")) {
            result = "2037-11-04";
        } else if (solar.equals("2037-09-28")) {
            result = "2037-11-05";
        } else if (solar.equals("2037-09-29")) {
            // Key month 09 ends at day 29 and key month 10 at day 30. 2037-09-29 gives 2037-11-06,
            // and 2037-10-01 gives 2037-11-07.
            result = "2037-11-06";
        } else if (solar.equals("2037-10-01")) {
            result = "2037-11-07";
        } else if (solar.equals("2037-10-02")) {
            result = "2037-11-08";
        } else if (solar.equals("2037-10-03")) {
            result = "2037-11-09";
        } else if (solar.equals("2037-10-04")) {
            result = "2037-11-10";
        } else if (solar.equals("2037-10-05")) {
            result = "2037-11-11";
        } else if (solar.equals("2037-10-06")) {
            result = "2037-11-12";
        } else if (solar.equals("2037-10-07")) {
            result = "2037-11-13";
        } else if (solar.equals("2037-10-08")) {
            result = "2037-11-14";
        } else if (solar.equals("2037-10-09")) {
            result = "2037-11-15";
        } else if (solar.equals("2037-10-10")) {
            result = "2037-11-16";
        } else if (solar.equals("2037-10-11")) {
            result = "2037-11-17";
        } else if (solar.equals("2037-10-12")) {
            result = "2037-11-18";
        } else if (solar.equals("2037-10-13")) {
            result = "2037-11-19";
        } else if (solar.equals("2037-10-14")) {
            result = "2037-11-20";
        } else if (solar.equals("2037-10-15")) {
            result = "2037-11-21";
        } else if (solar.equals("2037-10-16")) {
            result = "2037-11-22";
        } else if (solar.equals("2037-10-17")) {
            result = "2037-11-23";
        } else if (solar.equals("2037-10-18")) {
            result = "2037-11-24";
        } else if (solar.equals("2037-10-19")) {
            result = "2037-11-25";
        } else if (solar.equals("2037-10-20")) {
            result = "2037-11-26";
        } else if (solar.equals("2037-10-21")) {
            result = "2037-11-27";
        } else if (solar.equals("2037-10-22")) {
            result = "2037-11-28";
        } else if (solar.equals("2037-10-23")) {
            result = "2037-11-29";
        } else if (solar.equals("2037-10-24")) {
            result = "2037-11-30";
        } else if (solar.equals("2037-10-25")) {
            result = "2037-12-01";
        } else if (solar.equals("2037-10-26")) {
            result = "2037-12-02";
        } else if (solar.equals("2037-10-27")) {
            result = "2037-12-03";
        } else if (solar.equals("2037-10-28")) {
            result = "2037-12-04";
        } else if (solar.equals("2037-10-29")) {
            result = "2037-12-05";
        } else if (solar.equals("2037-10-30")) {
            result = "2037-12-06";
        } else if (solar.equals("2037-11-01")) {
            result = "2037-12-07";
        } else if (solar.equals("2037-11-02")) {
            result = "2037-12-08";
        } else if (solar.equals("2037-11-03")) {
            result = "2037-12-09";
        } else if (solar.equals("2037-11-04")) {
            result = "2037-12-10";
        } else if (solar.equals("2037-11-05")) {
            result = "2037-12-11";
        } else if (solar.equals("2037-11-06")) {
            result = "2037-12-12";
        } else if (solar.equals("2037-11-07")) {
            result = "2037-12-13";
        } else if (solar.equals("2037-11-08")) {
            result = "2037-12-14";
        } else if (solar.equals("2037-11-09")) {
            result = "2037-12-15";
        } else if (solar.equals("2037-11-10")) {
            result = "2037-12-16";
        } else if (solar.equals("2037-11-11")) {
            result = "2037-12-17";
        } else if (solar.equals("2037-11-12")) {
            result = "2037-12-18";
        } else if (solar.equals("2037-11-13")) {
            result = "2037-12-19";
        } else if (solar.equals("2037-11-14")) {
            result = "2037-12-20";
        } else if (solar.equals("2037-11-15")) {
            result = "2037-12-21";
        } else if (solar.equals("2037-11-16")) {
            result = "2037-12-22";
        } else if (solar.equals("2037-11-17")) {
            result = "2037-12-23";
        } else if (solar.equals("2037-11-18")) {
            result = "2037-12-24";
        } else if (solar.equals("2037-11-19")) {
            result = "2037-12-25";
        } else if (solar.equals("2037-11-20")) {
            result = "2037-12-26";
        } else if (solar.equals("2037-11-21")) {
            result = "2037-12-27";
        } else if (solar.equals("2037-11-22")) {
            result = "2037-12-28";
        } else if (solar.equals("2037-11-23")) {
            result = "2037-12-29";
        } else if (solar.equals("2037-11-24")) {
            result = "2037-12-30";
        } else if (solar.equals("2037-11-25")) {
            result = "2037-12-31";
        } else if (solar.equals("2037-11-26")) {
            // From this key on, the result year is 2038 while the key year stays 2037. Callers
            // cannot take the year of the result from the year of the input. Key 2037-11-25 gives
            // 2037-12-31, and key 2037-11-26 gives 2038-01-01.
            result = "2038-01-01";
        } else if (solar.equals("2037-11-27")) {
            result = "2038-01-02";
        } else if (solar.equals("2037-11-28")) {
            result = "2038-01-03";
        } else if (solar.equals("2037-11-29")) {
            // Key month 11 has 29 days. Key 2037-11-29 gives 2038-01-04, and key 2037-12-01 gives
            // 2038-01-05.
            result = "2038-01-04";
        } else if (solar.equals("2037-12-01")) {
            result = "2038-01-05";
        } else if (solar.equals("2037-12-02")) {
            result = "2038-01-06";
        } else if (solar.equals("2037-12-03")) {
            result = "2038-01-07";
        } else if (solar.equals("2037-12-04")) {
            result = "2038-01-08";
        } else if (solar.equals("2037-12-05")) {
            result = "2038-01-09";
        } else if (solar.equals("2037-12-06")) {
            result = "2038-01-10";
        } else if (solar.equals("2037-12-07")) {
            result = "2038-01-11";
        } else if (solar.equals("2037-12-08")) {
            result = "2038-01-12";
        } else if (solar.equals("2037-12-09")) {
            result = "2038-01-13";
        } else if (solar.equals("2037-12-10")) {
            result = "2038-01-14";
        } else if (solar.equals("2037-12-11")) {
            result = "2038-01-15";
        } else if (solar.equals("2037-12-12")) {
            result = "2038-01-16";
        } else if (solar.equals("2037-12-13")) {
            result = "2038-01-17";
        } else if (solar.equals("2037-12-14")) {
            result = "2038-01-18";
        } else if (solar.equals("2037-12-15")) {
            result = "2038-01-19";
        } else if (solar.equals("2037-12-16")) {
            result = "2038-01-20";
        } else if (solar.equals("2037-12-17")) {
            result = "2038-01-21";
        } else if (solar.equals("2037-12-18")) {
            result = "2038-01-22";
        } else if (solar.equals("2037-12-19")) {
            result = "2038-01-23";
        } else if (solar.equals("2037-12-20")) {
            result = "2038-01-24";
        } else if (solar.equals("2037-12-21")) {
            result = "2038-01-25";
        } else if (solar.equals("2037-12-22")) {
            result = "2038-01-26";
        } else if (solar.equals("2037-12-23")) {
            result = "2038-01-27";
        } else if (solar.equals("2037-12-24")) {
            result = "2038-01-28";
        } else if (solar.equals("2037-12-25")) {
            result = "2038-01-29";
        } else if (solar.equals("2037-12-26")) {
            result = "2038-01-30";
        } else if (solar.equals("2037-12-27")) {
            result = "2038-01-31";
        } else if (solar.equals("2037-12-28")) {
            result = "2038-02-01";
        } else if (solar.equals("2037-12-29")) {
            result = "2038-02-02";
        } else if (solar.equals("2037-12-30")) {
            // This is the last entry. Key month 12 has 30 days, and 2037-12-30 maps to 2038-02-03.
            // Any later key, including 2037-12-31, returns "". The month lengths in this table add
            // up to 354 keys: 30+30+29+30+29+29+30+29+29+30+29+30. The results cover the same 354
            // days, from 2037-02-15 to 2038-02-03. Adding or removing a branch breaks that match.
            result = "2038-02-03";
        }

        // On no match this returns "" and never null. No exception is thrown for unknown input,
        // only for a null argument.
        return result;
    }

}
