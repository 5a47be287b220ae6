package kr.co.cysaria.schmemo.util;

/**
 * Holds a fixed lookup for one lunar year. The class has no fields, so nothing carries over
 * between calls and no setup is needed before calling.
 */
public class SolarCheck {

	/**
	 * Maps a lunar date of 2035 (yyyy-MM-dd) to its solar date; returns an empty string for a date
	 * that is not listed.
	 */
	public static String getSolar_2035(String luna_yyyy_dd_mm) {
		// Starts as the empty string so that an input matching none of the 354 keys below comes
		// back as "" rather than null. Callers must test for an empty result, not for null, to
		// detect an unlisted date.
		String Solar = "";
        // The argument is dereferenced before any check, so a null input throws
        // NullPointerException. Matching is exact, character for character. Every key is a
        // four-digit year, a two-digit month, then a two-digit day, joined by hyphens. Inputs such
        // as "2035-1-1", "2035/01/01" or a value with surrounding spaces match no key and yield
        // "". Each key appears once, so the order of the branches never changes the result. An
        // unlisted date, or the last entry, is reached only after up to 354 comparisons.
        if(luna_yyyy_dd_mm.equals("2035-01-01")) {
            // Lunar 01-01 anchors the table: each later entry is this solar date plus the number
            // of lunar days elapsed since 01-01. Example: lunar 03-01 is day 30 + 29 + 1 = 60 of
            // the lunar year, so it maps to 2035-02-08 plus 59 days, which is 2035-04-08.
            Solar = "2035-02-08";
        }else if (luna_yyyy_dd_mm.equals("2035-01-02")) {
            Solar = "2035-02-09";
        }else if (luna_yyyy_dd_mm.equals("2035-01-03")) {
            Solar = "2035-02-10";
        }else if (luna_yyyy_dd_mm.equals("2035-01-04")) {
            Solar = "2035-02-11";
        }else if (luna_yyyy_dd_mm.equals("2035-01-05")) {
            Solar = "2035-02-12";
        }else if (luna_yyyy_dd_mm.equals("2035-01-06")) {
            Solar = "2035-02-13";
        }else if (luna_yyyy_dd_mm.equals("2035-01-07")) {
            Solar = "2035-02-14";
        }else if (luna_yyyy_dd_mm.equals("2035-01-08")) {
            Solar = "2035-02-15";
        }else if (luna_yyyy_dd_mm.equals("2035-01-09")) {
            Solar = "2035-02-16";
        }else if (luna_yyyy_dd_mm.equals("2035-01-10")) {
            Solar = "2035-02-17";
        }else if (luna_yyyy_dd_mm.equals("2035-01-11")) {
            Solar = "2035-02-18";
        }else if (luna_yyyy_dd_mm.equals("2035-01-12")) {
            Solar = "2035-02-19";
        }else if (luna_yyyy_dd_mm.equals("2035-01-13")) {
            Solar = "2035-02-20";
        }else if (luna_yyyy_dd_mm.equals("2035-01-14")) {
            Solar = "2035-02-21";
        }else if (luna_yyyy_dd_mm.equals("2035-01-15")) {
            Solar = "2035-02-22";
        }else if (luna_yyyy_dd_mm.equals("2035-01-16")) {
            Solar = "2035-02-23";
        }else if (luna_yyyy_dd_mm.equals("2035-01-17")) {
            Solar = "2035-02-24";
        }else if (luna_yyyy_dd_mm.equals("2035-01-18")) {
            Solar = "2035-02-25";
        }else if (luna_yyyy_dd_mm.equals("2035-01-19")) {
            Solar = "2035-02-26";
        }else if (luna_yyyy_dd_mm.equals("2035-01-20")) {
            Solar = "2035-02-27";
        }else if (luna_yyyy_dd_mm.equals("2035-01-21")) {
            Solar = "2035-02-28";
        }else if (luna_yyyy_dd_mm.equals("2035-01-22")) {
            // 2035 is not a Gregorian leap year, so the solar side steps from 2035-02-28 straight
            // to 2035-03-01 and never produces 2035-02-29. Any regenerated entries must keep that
            // step or every later date shifts by one.
            Solar = "2035-03-01";
        }else if (luna_yyyy_dd_mm.equals("2035-01-23")) {
            Solar = "2035-03-02";
        }else if (luna_yyyy_dd_mm.equals("2035-01-24")) {
            Solar = "2035-03-03";
        }else if (luna_yyyy_dd_mm.equals("2035-01-25")) {
            Solar = "2035-03-04";
        }else if (luna_yyyy_dd_mm.equals("2035-01-26")) {
            Solar = "2035-03-05";
        }else if (luna_yyyy_dd_mm.equals("2035-01-27")) {
            Solar = "2035-03-06";
        }else if (luna_yyyy_dd_mm.equals("2035-01-28")) {
            Solar = "2035-03-07";
        }else if (luna_yyyy_dd_mm.equals("2035-01-29")) {
            Solar = "2035-03-08";
        }else if (luna_yyyy_dd_mm.equals("2035-01-30")) {
            // Lunar month 1 ends at day 30. Across the table the months run 30, 29, 30, 29, 29,
            // 30, 29, 29, 30, 30, 29, 30 days for months 1 to 12, 354 days in all. A day past a
            // month's end, such as "2035-02-30" or "2035-04-30", has no key and returns "".
            Solar = "2035-03-09";
        }else if (luna_yyyy_dd_mm.equals("2035-02-01")) {
            Solar = "2035-03-10";
        }else if (luna_yyyy_dd_mm.equals("2035-02-02")) {
            Solar = "2035-03-11";
        }else if (luna_yyyy_dd_mm.equals("2035-02-03")) {
            Solar = "2035-03-12";
        }else if (luna_yyyy_dd_mm.equals("2035-02-04")) {
            Solar = "2035-03-13";
        }else if (luna_yyyy_dd_mm.equals("2035-02-05")) {
            Solar = "2035-03-14";
        }else if (luna_yyyy_dd_mm.equals("2035-02-06")) {
            Solar = "2035-03-15";
        }else if (luna_yyyy_dd_mm.equals("2035-02-07")) {
            Solar = "2035-03-16";
        }else if (luna_yyyy_dd_mm.equals("2035-02-08")) {
            Solar = "2035-03-17";
        }else if (luna_yyyy_dd_mm.equals("2035-02-09")) {
            Solar = "2035-03-18";
        }else if (luna_yyyy_dd_mm.equals("2035-02-10")) {
            Solar = "2035-03-19";
        }else if (luna_yyyy_dd_mm.equals("2035-02-11")) {
            Solar = "2035-03-20";
        }else if (luna_yyyy_dd_mm.equals("2035-02-12")) {
            Solar = "2035-03-21";
        }else if (luna_yyyy_dd_mm.equals("2035-02-13")) {
            Solar = "2035-03-22";
        }else if (luna_yyyy_dd_mm.equals("2035-02-14")) {
            Solar = "2035-03-23";
        }else if (luna_yyyy_dd_mm.equals("2035-02-15")) {
            Solar = "2035-03-24";
        }else if (luna_yyyy_dd_mm.equals("2035-02-16")) {
            Solar = "2035-03-25";
        }else if (luna_yyyy_dd_mm.equals("2035-02-17")) {
            Solar = "2035-03-26";
        }else if (luna_yyyy_dd_mm.equals("2035-02-18")) {
            Solar = "2035-03-27";
        }else if (luna_yyyy_dd_mm.equals("2035-02-19")) {
            Solar = "2035-03-28";
        }else if (luna_yyyy_dd_mm.equals("2035-02-20")) {
            Solar = "2035-03-29";
        }else if (luna_yyyy_dd_mm.equals("2035-02-21")) {
            Solar = "2035-03-30";
        }else if (luna_yyyy_dd_mm.equals("2035-02-22")) {
            Solar = "2035-03-31";
        }else if (luna_yyyy_dd_mm.equals("2035-02-23")) {
            Solar = "2035-04-01";
        }else if (luna_yyyy_dd_mm.equals("2035-02-24")) {
            Solar = "2035-04-02";
        }else if (luna_yyyy_dd_mm.equals("2035-02-25")) {
            Solar = "2035-04-03";
        }else if (luna_yyyy_dd_mm.equals("2035-02-26")) {
            Solar = "2035-04-04";
        }else if (luna_yyyy_dd_mm.equals("2035-02-27")) {
            Solar = "2035-04-05";
        }else if (luna_yyyy_dd_mm.equals("2035-02-28")) {
            Solar = "2035-04-06";
        }else if (luna_yyyy_dd_mm.equals("2035-02-29")) {
            // Last day of lunar month 2, which has 29 days. The next key is 03-01, and its solar
            // date continues from 2035-04-07 to 2035-04-08 with no gap.
            Solar = "2035-04-07";
        }else if (luna_yyyy_dd_mm.equals("2035-03-01")) {
            Solar = "2035-04-08";
        }else if (luna_yyyy_dd_mm.equals("2035-03-02")) {
            Solar = "2035-04-09";
        }else if (luna_yyyy_dd_mm.equals("2035-03-03")) {
            Solar = "2035-04-10";
        }else if (luna_yyyy_dd_mm.equals("2035-03-04")) {
            Solar = "2035-04-11";
        }else if (luna_yyyy_dd_mm.equals("2035-03-05")) {
            Solar = "2035-04-12";
        }else if (luna_yyyy_dd_mm.equals("2035-03-06")) {
            Solar = "2035-04-13";
        }else if (luna_yyyy_dd_mm.equals("2035-03-07")) {
            Solar = "2035-04-14";
        }else if (luna_yyyy_dd_mm.equals("2035-03-08")) {
            Solar = "2035-04-15";
        }else if (luna_yyyy_dd_mm.equals("2035-03-09")) {
            Solar = "2035-04-16";
        }else if (luna_yyyy_dd_mm.equals("2035-03-10")) {
            Solar = "2035-04-17";
        }else if (luna_yyyy_dd_mm.equals("2035-03-11")) {
            Solar = "2035-04-18";
        }else if (luna_yyyy_dd_mm.equals("2035-03-12")) {
            Solar = "2035-04-19";
        }else if (luna_yyyy_dd_mm.equals("2035-03-13")) {
            Solar = "2035-04-20";
        }else if (luna_yyyy_dd_mm.equals("2035-03-14")) {
            Solar = "2035-04-21";
        }else if (luna_yyyy_dd_mm.equals("2035-03-15")) {
            Solar = "2035-04-22";
        }else if (luna_yyyy_dd_mm.equals("2035-03-16")) {
            Solar = "2035-04-23";
        }else if (luna_yyyy_dd_mm.equals("2035-03-17")) {
            Solar = "2035-04-24";
        }else if (luna_yyyy_dd_mm.equals("2035-03-18")) {
            Solar = "2035-04-25";
        }else if (luna_yyyy_dd_mm.equals("2035-03-19")) {
            Solar = "2035-04-26";
        }else if (luna_yyyy_dd_mm.equals("2035-03-20")) {
            Solar = "2035-04-27";
        }else if (luna_yyyy_dd_mm.equals("2035-03-21")) {
            Solar = "2035-04-28";
        }else if (luna_yyyy_dd_mm.equals("2035-03-22")) {
            Solar = "2035-04-29";
        }else if (luna_yyyy_dd_mm.equals("2035-03-23")) {
            Solar = "2035-04-30";
        }else if (luna_yyyy_dd_mm.equals("2035-03-24")) {
            Solar = "2035-05-01";
        }else if (luna_yyyy_dd_mm.equals("2035-03-25")) {
            Solar = "2035-05-02";
        }else if (luna_yyyy_dd_mm.equals("2035-03-26")) {
            Solar = "2035-05-03";
        }else if (luna_yyyy_dd_mm.equals("2035-03-27")) {
            Solar = "2035-05-04";
        }else if (luna_yyyy_dd_mm.equals("2035-03-28")) {
            Solar = "2035-05-05";
        }else if (luna_yyyy_dd_mm.equals("2035-03-29")) {
            Solar = "2035-05-06";
        }else if (luna_yyyy_dd_mm.equals("2035-03-30")) {
            Solar = "2035-05-07";
        }else if (luna_yyyy_dd_mm.equals("2035-04-01")) {
            Solar = "2035-05-08";
        }else if (luna_yyyy_dd_mm.equals("2035-04-02")) {
            Solar = "2035-05-09";
        }else if (luna_yyyy_dd_mm.equals("2035-04-03")) {
            Solar = "2035-05-10";
        }else if (luna_yyyy_dd_mm.equals("2035-04-04")) {
            Solar = "2035-05-11";
        }else if (luna_yyyy_dd_mm.equals("2035-04-05")) {
            Solar = "2035-05-12";
        }else if (luna_yyyy_dd_mm.equals("2035-04-06")) {
            Solar = "2035-05-13";
        }else if (luna_yyyy_dd_mm.equals("2035-04-07")) {
            Solar = "2035-05-14";
        }else if (luna_yyyy_dd_mm.equals("2035-04-08")) {
            Solar = "2035-05-15";
        }else if (luna_yyyy_dd_mm.equals("2035-04-09")) {
            Solar = "2035-05-16";
        }else if (luna_yyyy_dd_mm.equals("2035-04-10")) {
            Solar = "2035-05-17";
        }else if (luna_yyyy_dd_mm.equals("2035-04-11")) {
            Solar = "2035-05-18";
        }else if (luna_yyyy_dd_mm.equals("2035-04-12")) {
            Solar = "2035-05-19";
        }else if (luna_yyyy_dd_mm.equals("2035-04-13")) {
            Solar = "2035-05-20";
        }else if (luna_yyyy_dd_mm.equals("2035-04-14")) {
            Solar = "2035-05-21";
        }else if (luna_yyyy_dd_mm.equals("2035-04-15")) {
            Solar = "2035-05-22";
        }else if (luna_yyyy_dd_mm.equals("2035-04-16")) {
            Solar = "2035-05-23";
        }else if (luna_yyyy_dd_mm.equals("2035-04-17")) {
            Solar = "2035-05-24";
        }else if (luna_yyyy_dd_mm.equals("2035-04-18")) {
            Solar = "2035-05-25";
        }else if (luna_yyyy_dd_mm.equals("2035-04-19")) {
            Solar = "2035-05-26";
        }else if (luna_yyyy_dd_mm.equals("2035-04-20")) {
            Solar = "2035-05-27";
        }else if (luna_yyyy_dd_mm.equals("2035-04-21")) {
            Solar = "2035-05-28";
        }else if (luna_yyyy_dd_mm.equals("2035-04-22")) {
            Solar = "2035-05-29";
        }else if (luna_yyyy_dd_mm.equals("2035-04-23")) {
            Solar = "2035-05-30";
        }else if (luna_yyyy_dd_mm.equals("2035-04-24")) {
            Solar = "2035-05-31";
        }else if (luna_yyyy_dd_mm.equals("2035-04-25")) {
            Solar = "2035-06-01";
        }else if (luna_yyyy_dd_mm.equals("2035-04-26")) {
            Solar = "2035-06-02";
        }else if (luna_yyyy_dd_mm.equals("2035-04-27")) {
            Solar = "2035-06-03";
        }else if (luna_yyyy_dd_mm.equals("2035-04-28")) {
            Solar = "2035-06-04";
        }else if (luna_yyyy_dd_mm.equals("2035-04-29")) {
            Solar = "2035-06-05";
        }else if (luna_yyyy_dd_mm.equals("2035-05-01")) {
            Solar = "2035-06-06";
        }else if (luna_yyyy_dd_mm.equals("2035-05-02")) {
            Solar = "2035-06-07";
        }else if (luna_yyyy_dd_mm.equals("2035-05-03")) {
            Solar = "2035-06-08";
        }else if (luna_yyyy_dd_mm.equals("2035-05-04")) {
            Solar = "2035-06-09";
        }else if (luna_yyyy_dd_mm.equals("2035-05-05")) {
            Solar = "2035-06-10";
        }else if (luna_yyyy_dd_mm.equals("2035-05-06")) {
            Solar = "2035-06-11";
        }else if (luna_yyyy_dd_mm.equals("2035-05-07")) {
            Solar = "2035-06-12";
        }else if (luna_yyyy_dd_mm.equals("2035-05-08")) {
            Solar = "2035-06-13";
        }else if (luna_yyyy_dd_mm.equals("2035-05-09")) {
            Solar = "2035-06-14";
        }else if (luna_yyyy_dd_mm.equals("2035-05-10")) {
            Solar = "2035-06-15";
        }else if (luna_yyyy_dd_mm.equals("2035-05-11")) {
            Solar = "2035-06-16";
        }else if (luna_yyyy_dd_mm.equals("2035-05-12")) {
            Solar = "2035-06-17";
        }else if (luna_yyyy_dd_mm.equals("2035-05-13")) {
            Solar = "2035-06-18";
        }else if (luna_yyyy_dd_mm.equals("2035-05-14")) {
            Solar = "2035-06-19";
        }else if (luna_yyyy_dd_mm.equals("2035-05-15")) {
            Solar = "2035-06-20";
        }else if (luna_yyyy_dd_mm.equals("2035-05-16")) {
            Solar = "2035-06-21";
        }else if (luna_yyyy_dd_mm.equals("2035-05-17")) {
            Solar = "2035-06-22";
        }else if (luna_yyyy_dd_mm.equals("2035-05-18")) {
            Solar = "2035-06-23";
        }else if (luna_yyyy_dd_mm.equals("2035-05-19")) {
            Solar = "2035-06-24";
        }else if (luna_yyyy_dd_mm.equals("2035-05-20")) {
            Solar = "2035-06-25";
        }else if (luna_yyyy_dd_mm.equals("2035-05-21")) {
            Solar = "2035-06-26";
        }else if (luna_yyyy_dd_mm.equals("2035-05-22")) {
            Solar = "2035-06-27";
        }else if (luna_yyyy_dd_mm.equals("2035-05-23")) {
            Solar = "2035-06-28";
        }else if (luna_yyyy_dd_mm.equals("2035-05-24")) {
            Solar = "2035-06-29";
        }else if (luna_yyyy_dd_mm.equals("2035-05-25")) {
            Solar = "2035-06-30";
        }else if (luna_yyyy_dd_mm.equals("2035-05-26")) {
            Solar = "2035-07-01";
        }else if (luna_yyyy_dd_mm.equals("2035-05-27")) {
            Solar = "2035-07-02";
        }else if (luna_yyyy_dd_mm.equals("2035-05-28")) {
            Solar = "2035-07-03";
        }else if (luna_yyyy_dd_mm.equals("2035-05-29")) {
            Solar = "2035-07-04";
        }else if (luna_yyyy_dd_mm.equals("2035-06-01")) {
            Solar = "2035-07-05";
        }else if (luna_yyyy_dd_mm.equals("2035-06-02")) {
            Solar = "2035-07-06";
        }else if (luna_yyyy_dd_mm.equals("2035-06-03")) {
            Solar = "2035-07-07";
        }else if (luna_yyyy_dd_mm.equals("2035-06-04")) {
            Solar = "2035-07-08";
        }else if (luna_yyyy_dd_mm.equals("2035-06-05")) {
            Solar = "2035-07-09";
        }else if (luna_yyyy_dd_mm.equals("2035-06-06")) {
            Solar = "2035-07-10";
        }else if (luna_yyyy_dd_mm.equals("2035-06-07")) {
            Solar = "2035-07-11";
        }else if (luna_yyyy_dd_mm.equals("2035-06-08")) {
            Solar = "2035-07-12";
        }else if (luna_yyyy_dd_mm.equals("2035-06-09")) {
            Solar = "2035-07-13";
        }else if (luna_yyyy_dd_mm.equals("2035-06-10")) {
            Solar = "2035-07-14";
        }else if (luna_yyyy_dd_mm.equals("2035-06-11")) {
            Solar = "2035-07-15";
        }else if (luna_yyyy_dd_mm.equals("2035-06-12")) {
            Solar = "2035-07-16";
        }else if (luna_yyyy_dd_mm.equals("2035-06-13")) {
            Solar = "2035-07-17";
        }else if (luna_yyyy_dd_mm.equals("2035-06-14")) {
            Solar = "2035-07-18";
        }else if (luna_yyyy_dd_mm.equals("2035-06-15")) {
            Solar = "2035-07-19";
        }else if (luna_yyyy_dd_mm.equals("2035-06-16")) {
            Solar = "2035-07-20";
        }else if (luna_yyyy_dd_mm.equals("2035-06-17")) {
            Solar = "2035-07-21";
        }else if (luna_yyyy_dd_mm.equals("2035-06-18")) {
            Solar = "2035-07-22";
        }else if (luna_yyyy_dd_mm.equals("2035-06-19")) {
            Solar = "2035-07-23";
        }else if (luna_yyyy_dd_mm.equals("2035-06-20")) {
            Solar = "2035-07-24";
        }else if (luna_yyyy_dd_mm.equals("2035-06-21")) {
            Solar = "2035-07-25";
        }else if (luna_yyyy_dd_mm.equals("2035-06-22")) {
            Solar = "2035-07-26";
        }else if (luna_yyyy_dd_mm.equals("2035-06-23")) {
            Solar = "2035-07-27";
        }else if (luna_yyyy_dd_mm.equals("2035-06-24")) {
            Solar = "2035-07-28";
        }else if (luna_yyyy_dd_mm.equals("2035-06-25")) {
            Solar = "2035-07-29";
        }else if (luna_yyyy_dd_mm.equals("2035-06-26")) {
            Solar = "2035-07-30";
        }else if (luna_yyyy_dd_mm.equals("2035-06-27")) {
            Solar = "2035-07-31";
        }else if (luna_yyyy_dd_mm.equals("2035-06-28")) {
            Solar = "2035-08-01";
        }else if (luna_yyyy_dd_mm.equals("2035-06-29")) {
            Solar = "2035-08-02";
        }else if (luna_yyyy_dd_mm.equals("2035-06-30")) {
            Solar = "2035-08-03";
        }else if (luna_yyyy_dd_mm.equals("2035-07-01")) {
            Solar = "2035-08-04";
        }else if (luna_yyyy_dd_mm.equals("2035-07-02")) {
            Solar = "2035-08-05";
        }else if (luna_yyyy_dd_mm.equals("2035-07-03")) {
            Solar = "2035-08-06";
        }else if (luna_yyyy_dd_mm.equals("2035-07-04")) {
            Solar = "2035-08-07";
        }else if (luna_yyyy_dd_mm.equals("2035-07-05")) {
            Solar = "2035-08-08";
        }else if (luna_yyyy_dd_mm.equals("2035-07-06")) {
            Solar = "2035-08-09";
        }else if (luna_yyyy_dd_mm.equals("2035-07-07")) {
            Solar = "2035-08-10";
        }else if (luna_yyyy_dd_mm.equals("2035-07-08")) {
            Solar = "2035-08-11";
        }else if (luna_yyyy_dd_mm.equals("2035-07-09")) {
            Solar = "2035-08-12";
        }else if (luna_yyyy_dd_mm.equals("2035-07-10")) {
            Solar = "2035-08-13";
        }else if (luna_yyyy_dd_mm.equals("2035-07-11")) {
            Solar = "2035-08-14";
        }else if (luna_yyyy_dd_mm.equals("2035-07-12")) {
            Solar = "2035-08-15";
        }else if (luna_yyyy_dd_mm.equals("2035-07-13")) {
            Solar = "2035-08-16";
        }else if (luna_yyyy_dd_mm.equals("2035-07-14")) {
            Solar = "2035-08-17";
        }else if (luna_yyyy_dd_mm.equals("2035-07-15")) {
            Solar = "2035-08-18";
        }else if (luna_yyyy_dd_mm.equals("2035-07-16")) {
            Solar = "2035-08-19";
        }else if (luna_yyyy_dd_mm.equals("2035-07-17")) {
            Solar = "2035-08-20";
        }else if (luna_yyyy_dd_mm.equals("2035-07-18")) {
            Solar = "2035-08-21";
        }else if (luna_yyyy_dd_mm.equals("2035-07-19")) {
            Solar = "2035-08-22";
        }else if (luna_yyyy_dd_mm.equals("2035-07-20")) {
            Solar = "2035-08-23";
        }else if (luna_yyyy_dd_mm.equals("2035-07-21")) {
            Solar = "2035-08-24";
        }else if (luna_yyyy_dd_mm.equals("2035-07-22")) {
            Solar = "2035-08-25";
        }else if (luna_yyyy_dd_mm.equals("2035-07-23")) {
            Solar = "2035-08-26";
        }else if (luna_yyyy_dd_mm.equals("2035-07-24")) {
            Solar = "2035-08-27";
        }else if (luna_yyyy_dd_mm.equals("2035-07-25")) {
            Solar = "2035-08-28";
        }else if (luna_yyyy_dd_mm.equals("2035-07-26")) {
            Solar = "2035-08-29";
        }else if (luna_yyyy_dd_mm.equals("2035-07-27")) {
            Solar = "2035-08-30";
        }else if (luna_yyyy_dd_mm.equals("2035-07-28")) {
            Solar = "2035-08-31";
        }else if (luna_yyyy_dd_mm.equals("2035-07-29")) {
            Solar = "2035-09-01";
        }else if (luna_yyyy_dd_mm.equals("2035-08-01")) {
            Solar = "2035-09-02";
        }else if (luna_yyyy_dd_mm.equals("2035-08-02")) {
            Solar = "2035-09-03";
        }else if (luna_yyyy_dd_mm.equals("2035-08-03")) {
            Solar = "2035-09-04";
        }else if (luna_yyyy_dd_mm.equals("2035-08-04")) {
            Solar = "2035-09-05";
        }else if (luna_yyyy_dd_mm.equals("2035-08-05")) {
            Solar = "2035-09-06";
        }else if (luna_yyyy_dd_mm.equals("2035-08-06")) {
            Solar = "2035-09-07";
        }else if (luna_yyyy_dd_mm.equals("2035-08-07")) {
            Solar = "2035-09-08";
        }else if (luna_yyyy_dd_mm.equals("2035-08-08")) {
            Solar = "2035-09-09";
        }else if (luna_yyyy_dd_mm.equals("2035-08-09")) {
            Solar = "2035-09-10";
        }else if (luna_yyyy_dd_mm.equals("2035-08-10")) {
            Solar = "2035-09-11";
        }else if (luna_yyyy_dd_mm.equals("2035-08-11")) {
            Solar = "2035-09-12";
        }else if (luna_yyyy_dd_mm.equals("2035-08-12")) {
            Solar = "2035-09-13";
        }else if (luna_yyyy_dd_mm.equals("2035-08-13")) {
            Solar = "2035-09-14";
        }else if (luna_yyyy_dd_mm.equals("2035-08-14")) {
            Solar = "2035-09-15";
        }else if (luna_yyyy_dd_mm.equals("2035-08-15")) {
            Solar = "2035-09-16";
        }else if (luna_yyyy_dd_mm.equals("2035-08-16")) {
            Solar = "2035-09-17";
        }else if (luna_yyyy_dd_mm.equals("2035-08-17")) {
            Solar = "2035-09-18";
        }else if (luna_yyyy_dd_mm.equals("2035-08-18")) {
            Solar = "2035-09-19";
        }else if (luna_yyyy_dd_mm.equals("2035-08-19")) {
            Solar = "2035-09-20";
        }else if (luna_yyyy_dd_mm.equals("2035-08-20")) {
            Solar = "2035-09-21";
        }else if (luna_yyyy_dd_mm.equals("2035-08-21")) {
            Solar = "2035-09-22";
        }else if (luna_yyyy_dd_mm.equals("2035-08-22")) {
            Solar = "2035-09-23";
        }else if (luna_yyyy_dd_mm.equals("2035-08-23")) {
            Solar = "2035-09-24";
        }else if (luna_yyyy_dd_mm.equals("2035-08-24")) {
            Solar = "2035-09-25";
        }else if (luna_yyyy_dd_mm.equals("2035-08-25")) {
            Solar = "2035-09-26";
        }else if (luna_yyyy_dd_mm.equals("2035-08-26")) {
            Solar = "2035-09-27";
        }else if (luna_yyyy_dd_mm.equals("2035-08-27")) {
            Solar = "2035-09-28";
        }else if (luna_yyyy_dd_mm.equals("2035-08-28")) {
            Solar = "2035-09-29";
        }else if (luna_yyyy_dd_mm.equals("2035-08-29")) {
            Solar = "2035-09-30";
        }else if (luna_yyyy_dd_mm.equals("2035-09-01")) {
            Solar = "2035-10-01";
        }else if (luna_yyyy_dd_mm.equals("2035-09-02")) {
            Solar = "2035-10-02";
        }else if (luna_yyyy_dd_mm.equals("2035-09-03")) {
            Solar = "2035-10-03";
        }else if (luna_yyyy_dd_mm.equals("2035-09-04")) {
            Solar = "2035-10-04";
        }else if (luna_yyyy_dd_mm.equals("2035-09-05")) {
            Solar = "2035-10-05";
        }else if (luna_yyyy_dd_mm.equals("2035-09-06")) {
            Solar = "2035-10-06";
        }else if (luna_yyyy_dd_mm.equals("2035-09-07")) {
            Solar = "2035-10-07";
        }else if (luna_yyyy_dd_mm.equals("2035-09-08")) {
            Solar = "2035-10-08";
        }else if (luna_yyyy_dd_mm.equals("2035-09-09")) {
            Solar = "2035-10-09";
        }else if (luna_yyyy_dd_mm.equals("2035-09-10")) {
            Solar = "2035-10-10";
        }else if (luna_yyyy_dd_mm.equals("2035-09-11")) {
            Solar = "2035-10-11";
        }else if (luna_yyyy_dd_mm.equals("2035-09-12")) {
            Solar = "2035-10-12";
        }else if (luna_yyyy_dd_mm.equals("2035-09-13")) {
            Solar = "2035-10-13";
        }else if (luna_yyyy_dd_mm.equals("2035-09-14")) {
            Solar = "2035-10-14";
        }else if (luna_yyyy_dd_mm.equals("2035-09-15")) {
            Solar = "2035-10-15";
        }else if (luna_yyyy_dd_mm.equals("2035-09-16")) {
            Solar = "2035-10-16";
        }else if (luna_yyyy_dd_mm.equals("2035-09-17")) {
            Solar = "2035-10-17";
        }else if (luna_yyyy_dd_mm.equals("2035-09-18")) {
            Solar = "2035-10-18";
        }else if (luna_yyyy_dd_mm.equals("2035-09-19")) {
            Solar = "2035-10-19";
        }else if (luna_yyyy_dd_mm.equals("2035-09-20")) {
            Solar = "2035-10-20";
        }else if (luna_yyyy_dd_mm.equals("2035-09-21")) {
            Solar = "2035-10-21";
        }else if (luna_yyyy_dd_mm.equals("2035-09-22")) {
            Solar = "2035-10-22";
        }else if (luna_yyyy_dd_mm.equals("2035-09-23")) {
            Solar = "2035-10-23";
        }else if (luna_yyyy_dd_mm.equals("2035-09-24")) {
            Solar = "2035-10-24";
        }else if (luna_yyyy_dd_mm.equals("2035-09-25")) {
            Solar = "2035-10-25";
        }else if (luna_yyyy_dd_mm.equals("2035-09-26")) {
            Solar = "2035-10-26";
        }else if (luna_yyyy_dd_mm.equals("2035-09-27")) {
            Solar = "2035-10-27";
        }else if (luna_yyyy_dd_mm.equals("2035-09-28")) {
            Solar = "2035-10-28";
        }else if (luna_yyyy_dd_mm.equals("2035-09-29")) {
            Solar = "2035-10-29";
        }else if (luna_yyyy_dd_mm.equals("2035-09-30")) {
            Solar = "2035-10-30";
        }else if (luna_yyyy_dd_mm.equals("2035-10-01")) {
            // Worked check for a late entry. Lunar 10-01 is 265 days after 01-01
            // (30+29+30+29+29+30+29+29+30). 2035-02-08 is day 39 of the solar year, and 39 + 265 =
            // 304, which is 2035-10-31.
            Solar = "2035-10-31";
        }else if (luna_yyyy_dd_mm.equals("2035-10-02")) {
            Solar = "2035-11-01";
        }else if (luna_yyyy_dd_mm.equals("2035-10-03")) {
            Solar = "2035-11-02";
        }else if (luna_yyyy_dd_mm.equals("2035-10-04")) {
            Solar = "2035-11-03";
        }else if (luna_yyyy_dd_mm.equals("2035-10-05")) {
            Solar = "2035-11-04";
        }else if (luna_yyyy_dd_mm.equals("2035-10-06")) {
            Solar = "2035-11-05";
        }else if (luna_yyyy_dd_mm.equals("2035-10-07")) {
            Solar = "2035-11-06";
        }else if (luna_yyyy_dd_mm.equals("2035-10-08")) {
            Solar = "2035-11-07";
        }else if (luna_yyyy_dd_mm.equals("2035-10-09")) {
            Solar = "2035-11-08";
        }else if (luna_yyyy_dd_mm.equals("2035-10-10")) {
            Solar = "2035-11-09";
        }else if (luna_yyyy_dd_mm.equals("2035-10-11")) {
            Solar = "2035-11-10";
        }else if (luna_yyyy_dd_mm.equals("2035-10-12")) {
            Solar = "2035-11-11";
        }else if (luna_yyyy_dd_mm.equals("2035-10-13")) {
            Solar = "2035-11-12";
        }else if (luna_yyyy_dd_mm.equals("2035-10-14")) {
            Solar = "2035-11-13";
        }else if (luna_yyyy_dd_mm.equals("2035-10-15")) {
            Solar = "2035-11-14";
        }else if (luna_yyyy_dd_mm.equals("2035-10-16")) {
            Solar = "2035-11-15";
        }else if (luna_yyyy_dd_mm.equals("2035-10-17")) {
            Solar = "2035-11-16";
        }else if (luna_yyyy_dd_mm.equals("2035-10-18")) {
            Solar = "2035-11-17";
        }else if (luna_yyyy_dd_mm.equals("2035-10-19")) {
            Solar = "2035-11-18";
        }else if (luna_yyyy_dd_mm.equals("2035-10-20")) {
            Solar = "2035-11-19";
        }else if (luna_yyyy_dd_mm.equals("2035-10-21")) {
            Solar = "2035-11-20";
        }else if (luna_yyyy_dd_mm.equals("2035-10-22")) {
            Solar = "2035-11-21";
        }else if (luna_yyyy_dd_mm.equals("2035-10-23")) {
            Solar = "2035-11-22";
        }else if (luna_yyyy_dd_mm.equals("2035-10-24")) {
            Solar = "2035-11-23";
        }else if (luna_yyyy_dd_mm.equals("2035-10-25")) {
            Solar = "2035-11-24";
        }else if (luna_yyyy_dd_mm.equals("2035-10-26")) {
            Solar = "2035-11-25";
        }else if (luna_yyyy_dd_mm.equals("2035-10-27")) {
            Solar = "2035-11-26";
        }else if (luna_yyyy_dd_mm.equals("2035-10-28")) {
            Solar = "2035-11-27";
        }else if (luna_yyyy_dd_mm.equals("2035-10-29")) {
            Solar = "2035-11-28";
        }else if (luna_yyyy_dd_mm.equals("2035-10-30")) {
            Solar = "2035-11-29";
        }else if (luna_yyyy_dd_mm.equals("2035-11-01")) {
            Solar = "2035-11-30";
        }else if (luna_yyyy_dd_mm.equals("2035-11-02")) {
            Solar = "2035-12-01";
        }else if (luna_yyyy_dd_mm.equals("2035-11-03")) {
            Solar = "2035-12-02";
        }else if (luna_yyyy_dd_mm.equals("2035-11-04")) {
            Solar = "2035-12-03";
        }else if (luna_yyyy_dd_mm.equals("2035-11-05")) {
            Solar = "2035-12-04";
        }else if (luna_yyyy_dd_mm.equals("2035-11-06")) {
            Solar = "2035-12-05";
        }else if (luna_yyyy_dd_mm.equals("2035-11-07")) {
            Solar = "2035-12-06";
        }else if (luna_yyyy_dd_mm.equals("2035-11-08")) {
            Solar = "2035-12-07";
        }else if (luna_yyyy_dd_mm.equals("2035-11-09")) {
            Solar = "2035-12-08";
        }else if (luna_yyyy_dd_mm.equals("2035-11-10")) {
            Solar = "2035-12-09";
        }else if (luna_yyyy_dd_mm.equals("2035-11-11")) {
            Solar = "2035-12-10";
        }else if (luna_yyyy_dd_mm.equals("2035-11-12")) {
            Solar = "2035-12-11";
        }else if (luna_yyyy_dd_mm.equals("2035-11-13")) {
            Solar = "2035-12-12";
        }else if (luna_yyyy_dd_mm.equals("2035-11-14")) {
            Solar = "2035-12-13";
        }else if (luna_yyyy_dd_mm.equals("2035-11-15")) {
            Solar = "2035-12-14";
        }else if (luna_yyyy_dd_mm.equals("2035-11-16")) {
            Solar = "2035-12-15";
        }else if (luna_yyyy_dd_mm.equals("2035-11-17")) {
            Solar = "2035-12-16";
        }else if (luna_yyyy_dd_mm.equals("2035-11-18")) {
            Solar = "2035-12-17";
        }else if (luna_yyyy_dd_mm.equals("2035-11-19")) {
            Solar = "2035-12-18";
        }else if (luna_yyyy_dd_mm.equals("2035-11-20")) {
            Solar = "2035-12-19";
        }else if (luna_yyyy_dd_mm.equals("2035-11-21")) {
            Solar = "2035-12-20";
        }else if (luna_yyyy_dd_mm.equals("2035-11-22")) {
            Solar = "2035-12-21";
        }else if (luna_yyyy_dd_mm.equals("2035-11-23")) {
            Solar = "2035-12-22";
        }else if (luna_yyyy_dd_mm.equals("2035-11-24")) {
            Solar = "2035-12-23";
        }else if (luna_yyyy_dd_mm.equals("2035-11-25")) {
            Solar = "2035-12-24";
        }else if (luna_yyyy_dd_mm.equals("2035-11-26")) {
            Solar = "2035-12-25";
        }else if (luna_yyyy_dd_mm.equals("2035-11-27")) {
            Solar = "2035-12-26";
        }else if (luna_yyyy_dd_mm.equals("2035-11-28")) {
            Solar = "2035-12-27";
        }else if (luna_yyyy_dd_mm.equals("2035-11-29")) {
            Solar = "2035-12-28";
        }else if (luna_yyyy_dd_mm.equals("2035-12-01")) {
            Solar = "2035-12-29";
        }else if (luna_yyyy_dd_mm.equals("2035-12-02")) {
            Solar = "2035-12-30";
        }else if (luna_yyyy_dd_mm.equals("2035-12-03")) {
            Solar = "2035-12-31";
        }else if (luna_yyyy_dd_mm.equals("2035-12-04")) {
            // From lunar 12-04 onward the result falls in 2036, so the returned year can differ
            // from the year in the argument. Code that uses the result must read the year from the
            // returned string, not from the input.
            Solar = "2036-01-01";
        }else if (luna_yyyy_dd_mm.equals("2035-12-05")) {
            Solar = "2036-01-02";
        }else if (luna_yyyy_dd_mm.equals("2035-12-06")) {
            Solar = "2036-01-03";
        }else if (luna_yyyy_dd_mm.equals("2035-12-07")) {
            Solar = "2036-01-04";
        }else if (luna_yyyy_dd_mm.equals("2035-12-08")) {
            Solar = "2036-01-05";
        }else if (luna_yyyy_dd_mm.equals("2035-12-09")) {
            Solar = "2036-01-06";
        }else if (luna_yyyy_dd_mm.equals("2035-12-10")) {
            Solar = "2036-01-07";
        }else if (luna_yyyy_dd_mm.equals("2035-12-11")) {
            Solar = "2036-01-08";
        }else if (luna_yyyy_dd_mm.equals("2035-12-12")) {
            Solar = "2036-01-09";
        }else if (luna_yyyy_dd_mm.equals("2035-12-13")) {
            Solar = "2036-01-10";
        }else if (luna_yyyy_dd_mm.equals("2035-12-14")) {
            Solar = "2036-01-11";
        }else if (luna_yyyy_dd_mm.equals("2035-12-15")) {
            Solar = "2036-01-12";
        }else if (luna_yyyy_dd_mm.equals("2035-12-16")) {
            Solar = "2036-01-13";
        }else if (luna_yyyy_dd_mm.equals("2035-12-17")) {
            Solar = "2036-01-14";
        }else if (luna_yyyy_dd_mm.equals("2035-12-18")) {
            Solar = "2036-01-15";
        }else if (luna_yyyy_dd_mm.equals("2035-12-19")) {
            Solar = "2036-01-16";
        }else if (luna_yyyy_dd_mm.equals("2035-12-20")) {
            Solar = "2036-01-17";
        }else if (luna_yyyy_dd_mm.equals("2035-12-21")) {
            Solar = "2036-01-18";
        }else if (luna_yyyy_dd_mm.equals("2035-12-22")) {
            Solar = "2036-01-19";
        }else if (luna_yyyy_dd_mm.equals("2035-12-23")) {
            Solar = "2036-01-20";
        }else if (luna_yyyy_dd_mm.equals("2035-12-24")) {
            Solar = "2036-01-21";
        }else if (luna_yyyy_dd_mm.equals("2035-12-25")) {
            Solar = "2036-01-22";
        }else if (luna_yyyy_dd_mm.equals("2035-12-26")) {
            Solar = "2036-01-23";
        }else if (luna_yyyy_dd_mm.equals("2035-12-27")) {
            Solar = "2036-01-24";
        }else if (luna_yyyy_dd_mm.equals("2035-12-28")) {
            Solar = "2036-01-25";
        }else if (luna_yyyy_dd_mm.equals("2035-12-29")) {
            Solar = "2036-01-26";
        }else if (luna_yyyy_dd_mm.equals("2035-12-30")) {
            // Lunar 12-30 is the last key. The solar side covers 2035-02-08 through 2036-01-27
            // inclusive, 354 consecutive days with one entry each. Anything not listed falls
            // through with Solar still "", including every input whose year is not 2035.
            Solar = "2036-01-27";
        }
		// The result is one of the listed yyyy-MM-dd literals or "". It is never null, because the
		// variable starts as "" and every branch assigns a literal.
		return Solar;
	}
}
