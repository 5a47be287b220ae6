package kr.co.cysaria.schmemo.util;

/**
 * Static lookup holder. The one method shown covers only keys in year 2038. Both keys and results
 * are zero-padded "yyyy-MM-dd" strings.
 */
public class SolarCheck {

	// Maps a 2038 date string to its solar date; unknown input gives an empty string.
	public static String getSolar_2038(String date1) {
		// This stays "" unless a branch matches, and the method never returns null. Callers must
		// test for the empty string. Extra whitespace, a missing zero pad such as "2038-1-1", or
		// any other year all give "".
		String solar = "";

		// date1 must be non-null, because calling equals on a null reference throws
		// NullPointerException before any lookup. Matching is exact string equality. The table
		// holds 354 keys, and each key maps to the day after the previous key's result. The
		// results run from 2038-02-04 to 2039-01-23 with no gaps or repeats. When editing an
		// entry, keep that one-day step, or every later mapping drifts.
		if (date1.equals("2038-01-01")) {
			solar = "2038-02-04";
		} else if (date1.equals("2038-01-02")) {
			solar = "2038-02-05";
		} else if (date1.equals("2038-01-03")) {
			solar = "2038-02-06";
		} else if (date1.equals("2038-01-04")) {
			solar = "2038-02-07";
		} else if (date1.equals("2038-01-05")) {
			solar = "2038-02-08";
		} else if (date1.equals("2038-01-06")) {
			solar = "2038-02-09";
		} else if (date1.equals("2038-01-07")) {
			solar = "2038-02-10";
		} else if (date1.equals("2038-01-08")) {
			solar = "2038-02-11";
		} else if (date1.equals("2038-01-09")) {
			solar = "2038-02-12";
		} else if (date1.equals("2038-01-10")) {
			solar = "2038-02-13";
		} else if (date1.equals("2038-01-11")) {
			solar = "2038-02-14";
		} else if (date1.equals("2038-01-12")) {
			solar = "2038-02-15";
		} else if (date1.equals("2038-01-13")) {
			solar = "2038-02-16";
		} else if (date1.equals("2038-01-14")) {
			solar = "2038-02-17";
		} else if (date1.equals("2038-01-15")) {
			solar = "2038-02-18";
		} else if (date1.equals("2038-01-16")) {
			solar = "2038-02-19";
		} else if (date1.equals("2038-01-17")) {
			solar = "2038-02-20";
		} else if (date1.equals("2038-01-18")) {
			solar = "2038-02-21";
		} else if (date1.equals("2038-01-19")) {
			solar = "2038-02-22";
		} else if (date1.equals("2038-01-20")) {
			solar = "2038-02-23";
		} else if (date1.equals("2038-01-21")) {
			solar = "2038-02-24";
		} else if (date1.equals("2038-01-22")) {
			solar = "2038-02-25";
		} else if (date1.equals("2038-01-23")) {
			solar = "2038-02-26";
		} else if (date1.equals("2038-01-24")) {
			solar = "2038-02-27";
		} else if (date1.equals("2038-01-25")) {
			solar = "2038-02-28";
		} else if (date1.equals("2038-01-26")) {
			// Here "2038-01-26" maps to "2038-03-01". The February results stop at 28 because 2038
			// is not a leap year, so the result month rolls over after 02-28.
			solar = "2038-03-01";
		} else if (date1.equals("2038-01-27")) {
			solar = "2038-03-02";
		} else if (date1.equals("2038-01-28")) {
			solar = "2038-03-03";
		} else if (date1.equals("2038-01-29")) {
			solar = "2038-03-04";
		} else if (date1.equals("2038-01-30")) {
			solar = "2038-03-05";
		} else if (date1.equals("2038-02-01")) {
			solar = "2038-03-06";
		} else if (date1.equals("2038-02-02")) {
			solar = "2038-03-07";
		} else if (date1.equals("2038-02-03")) {
			solar = "2038-03-08";
		} else if (date1.equals("2038-02-04")) {
			solar = "2038-03-09";
		} else if (date1.equals("2038-02-05")) {
			solar = "2038-03-10";
		} else if (date1.equals("2038-02-06")) {
			solar = "2038-03-11";
		} else if (date1.equals("2038-02-07")) {
			solar = "2038-03-12";
		} else if (date1.equals("2038-02-08")) {
			solar = "2038-03-13";
		} else if (date1.equals("2038-02-09")) {
			solar = "2038-03-14";
		} else if (date1.equals("2038-02-10")) {
			solar = "2038-03-15";
		} else if (date1.equals("2038-02-11")) {
			solar = "2038-03-16";
		} else if (date1.equals("2038-02-12")) {
			solar = "2038-03-17";
		} else if (date1.equals("2038-02-13")) {
			solar = "2038-03-18";
		} else if (date1.equals("2038-02-14")) {
			solar = "2038-03-19";
		} else if (date1.equals("2038-02-15")) {
			solar = "2038-03-20";
		} else if (date1.equals("2038-02-16")) {
			solar = "2038-03-21";
		} else if (date1.equals("2038-02-17")) {
			solar = "2038-03-22";
		} else if (date1.equals("2038-02-18")) {
			solar = "2038-03-23";
		} else if (date1.equals("2038-02-19")) {
			solar = "2038-03-24";
		} else if (date1.equals("2038-02-20")) {
			solar = "2038-03-25";
		} else if (date1.equals("2038-02-21")) {
			solar = "2038-03-26";
		} else if (date1.equals("2038-02-22")) {
			solar = "2038-03-27";
		} else if (date1.equals("2038-02-23")) {
			solar = "2038-03-28";
		} else if (date1.equals("2038-02-24")) {
			solar = "2038-03-29";
		} else if (date1.equals("2038-02-25")) {
			solar = "2038-03-30";
		} else if (date1.equals("2038-02-26")) {
			solar = "2038-03-31";
		} else if (date1.equals("2038-02-27")) {
			solar = "2038-04-01";
		} else if (date1.equals("2038-02-28")) {
			solar = "2038-04-02";
		} else if (date1.equals("2038-02-29")) {
			solar = "2038-04-03";
		} else if (date1.equals("2038-02-30")) {
			solar = "2038-04-04";
		} else if (date1.equals("2038-03-01")) {
			solar = "2038-04-05";
		} else if (date1.equals("2038-03-02")) {
			solar = "2038-04-06";
		} else if (date1.equals("2038-03-03")) {
			solar = "2038-04-07";
		} else if (date1.equals("2038-03-04")) {
			solar = "2038-04-08";
		} else if (date1.equals("2038-03-05")) {
			solar = "2038-04-09";
		} else if (date1.equals("2038-03-06")) {
			solar = "2038-04-10";
		} else if (date1.equals("2038-03-07")) {
			solar = "2038-04-11";
		} else if (date1.equals("2038-03-08")) {
			solar = "2038-04-12";
		} else if (date1.equals("2038-03-09")) {
			solar = "2038-04-13";
		} else if (date1.equals("2038-03-10")) {
			solar = "2038-04-14";
		} else if (date1.equals("2038-03-11")) {
			solar = "2038-04-15";
		} else if (date1.equals("2038-03-12")) {
			solar = "2038-04-16";
		} else if (date1.equals("2038-03-13")) {
			solar = "2038-04-17";
		} else if (date1.equals("2038-03-14")) {
			solar = "2038-04-18";
		} else if (date1.equals("2038-03-15")) {
			solar = "2038-04-19";
		} else if (date1.equals("2038-03-16")) {
			solar = "2038-04-20";
		} else if (date1.equals("2038-03-17")) {
			solar = "2038-04-21";
		} else if (date1.equals("2038-03-18")) {
			solar = "2038-04-22";
		} else if (date1.equals("2038-03-19")) {
			solar = "2038-04-23";
		} else if (date1.equals("2038-03-20")) {
			solar = "2038-04-24";
		} else if (date1.equals("2038-03-21")) {
			solar = "2038-04-25";
		} else if (date1.equals("2038-03-22")) {
			solar = "2038-04-26";
		} else if (date1.equals("2038-03-23")) {
			solar = "2038-04-27";
		} else if (date1.equals("2038-03-24")) {
			solar = "2038-04-28";
		} else if (date1.equals("2038-03-25")) {
			solar = "2038-04-29";
		} else if (date1.equals("2038-03-26")) {
			solar = "2038-04-30";
		} else if (date1.equals("2038-03-27")) {
			solar = "2038-05-01";
		} else if (date1.equals("2038-03-28")) {
			solar = "2038-05-02";
		} else if (date1.equals("2038-03-29")) {
			solar = "2038-05-03";
		} else if (date1.equals("2038-04-01")) {
			solar = "2038-05-04";
		} else if (date1.equals("2038-04-02")) {
			solar = "2038-05-05";
		} else if (date1.equals("2038-04-03")) {
			solar = "2038-05-06";
		} else if (date1.equals("2038-04-04")) {
			solar = "2038-05-07";
		} else if (date1.equals("2038-04-05")) {
			solar = "2038-05-08";
		} else if (date1.equals("2038-04-06")) {
			solar = "2038-05-09";
		} else if (date1.equals("2038-04-07")) {
			solar = "2038-05-10";
		} else if (date1.equals("2038-04-08")) {
			solar = "2038-05-11";
		} else if (date1.equals("2038-04-09")) {
			solar = "2038-05-12";
		} else if (date1.equals("2038-04-10")) {
			solar = "2038-05-13";
		} else if (date1.equals("2038-04-11")) {
			solar = "2038-05-14";
		} else if (date1.equals("2038-04-12")) {
			solar = "2038-05-15";
		} else if (date1.equals("2038-04-13")) {
			solar = "2038-05-16";
		} else if (date1.equals("2038-04-14")) {
			solar = "2038-05-17";
		} else if (date1.equals("2038-04-15")) {
			solar = "2038-05-18";
		} else if (date1.equals("2038-04-16")) {
			solar = "2038-05-19";
		} else if (date1.equals("2038-04-17")) {
			solar = "2038-05-20";
		} else if (date1.equals("2038-04-18")) {
			solar = "2038-05-21";
		} else if (date1.equals("2038-04-19")) {
			solar = "2038-05-22";
		} else if (date1.equals("2038-04-20")) {
			solar = "2038-05-23";
		} else if (date1.equals("2038-04-21")) {
			solar = "2038-05-24";
		} else if (date1.equals("2038-04-22")) {
			solar = "2038-05-25";
		} else if (date1.equals("2038-04-23")) {
			solar = "2038-05-26";
		} else if (date1.equals("2038-04-24")) {
			solar = "2038-05-27";
		} else if (date1.equals("2038-04-25")) {
			solar = "2038-05-28";
		} else if (date1.equals("2038-04-26")) {
			solar = "2038-05-29";
		} else if (date1.equals("2038-04-27")) {
			solar = "2038-05-30";
		} else if (date1.equals("2038-04-28")) {
			solar = "2038-05-31";
		} else if (date1.equals("2038-04-29")) {
			solar = "2038-06-01";
		} else if (date1.equals("2038-04-30")) {
			solar = "2038-06-02";
		} else if (date1.equals("2038-05-01")) {
			solar = "2038-06-03";
		} else if (date1.equals("2038-05-02")) {
			solar = "2038-06-04";
		} else if (date1.equals("2038-05-03")) {
			solar = "2038-06-05";
		} else if (date1.equals("2038-05-04")) {
			solar = "2038-06-06";
		} else if (date1.equals("2038-05-05")) {
			solar = "2038-06-07";
		} else if (date1.equals("2038-05-06")) {
			solar = "2038-06-08";
		} else if (date1.equals("2038-05-07")) {
			solar = "2038-06-09";
		} else if (date1.equals("2038-05-08")) {
			solar = "2038-06-10";
		} else if (date1.equals("2038-05-09")) {
			solar = "2038-06-11";
		} else if (date1.equals("2038-05-10")) {
			solar = "2038-06-12";
		} else if (date1.equals("2038-05-11")) {
			solar = "2038-06-13";
		} else if (date1.equals("2038-05-12")) {
			solar = "2038-06-14";
		} else if (date1.equals("2038-05-13")) {
			solar = "2038-06-15";
		} else if (date1.equals("2038-05-14")) {
			solar = "2038-06-16";
		} else if (date1.equals("2038-05-15")) {
			solar = "2038-06-17";
		} else if (date1.equals("2038-05-16")) {
			solar = "2038-06-18";
		} else if (date1.equals("2038-05-17")) {
			solar = "2038-06-19";
		} else if (date1.equals("2038-05-18")) {
			solar = "2038-06-20";
		} else if (date1.equals("2038-05-19")) {
			solar = "2038-06-21";
		} else if (date1.equals("2038-05-20")) {
			solar = "2038-06-22";
		} else if (date1.equals("2038-05-21")) {
			solar = "2038-06-23";
		} else if (date1.equals("2038-05-22")) {
			solar = "2038-06-24";
		} else if (date1.equals("2038-05-23")) {
			solar = "2038-06-25";
		} else if (date1.equals("2038-05-24")) {
			solar = "2038-06-26";
		} else if (date1.equals("2038-05-25")) {
			solar = "2038-06-27";
		} else if (date1.equals("2038-05-26")) {
			solar = "2038-06-28";
		} else if (date1.equals("2038-05-27")) {
			solar = "2038-06-29";
		} else if (date1.equals("2038-05-28")) {
			solar = "2038-06-30";
		} else if (date1.equals("2038-05-29")) {
			solar = "2038-07-01";
		} else if (date1.equals("2038-06-01")) {
			solar = "2038-07-02";
		} else if (date1.equals("2038-06-02")) {
			solar = "2038-07-03";
		} else if (date1.equals("2038-06-03")) {
			solar = "2038-07-04";
		} else if (date1.equals("2038-06-04")) {
			solar = "2038-07-05";
		} else if (date1.equals("2038-06-05")) {
			solar = "2038-07-06";
		} else if (date1.equals("2038-06-06")) {
			solar = "2038-07-07";
		} else if (date1.equals("2038-06-07")) {
			solar = "2038-07-08";
		} else if (date1.equals("2038-06-08")) {
			solar = "2038-07-09";
		} else if (date1.equals("2038-06-09")) {
			solar = "2038-07-10";
		} else if (date1.equals("2038-06-10")) {
			solar = "2038-07-11";
		} else if (date1.equals("2038-06-11")) {
			solar = "2038-07-12";
		} else if (date1.equals("2038-06-12")) {
			solar = "2038-07-13";
		} else if (date1.equals("2038-06-13")) {
			solar = "2038-07-14";
		} else if (date1.equals("2038-06-14")) {
			solar = "2038-07-15";
		} else if (date1.equals("2038-06-15")) {
			solar = "2038-07-16";
		} else if (date1.equals("2038-06-16")) {
			solar = "2038-07-17";
		} else if (date1.equals("2038-06-17")) {
			solar = "2038-07-18";
		} else if (date1.equals("2038-06-18")) {
			solar = "2038-07-19";
		} else if (date1.equals("2038-06-19")) {
			solar = "2038-07-20";
		} else if (date1.equals("2038-06-20")) {
			solar = "2038-07-21";
		} else if (date1.equals("2038-06-21")) {
			solar = "2038-07-22";
		} else if (date1.equals("2038-06-22")) {
			solar = "2038-07-23";
		} else if (date1.equals("2038-06-23")) {
			solar = "2038-07-24";
		} else if (date1.equals("2038-06-24")) {
			solar = "2038-07-25";
		} else if (date1.equals("2038-06-25")) {
			solar = "2038-07-26";
		} else if (date1.equals("2038-06-26")) {
			solar = "2038-07-27";
		} else if (date1.equals("2038-06-27")) {
			solar = "2038-07-28";
		} else if (date1.equals("2038-06-28")) {
			solar = "2038-07-29";
		} else if (date1.equals("2038-06-29")) {
			solar = "2038-07-30";
		} else if (date1.equals("2038-06-30")) {
			solar = "2038-07-31";
		} else if (date1.equals("2038-07-01")) {
			solar = "2038-08-01";
		} else if (date1.equals("2038-07-02")) {
			solar = "2038-08-02";
		} else if (date1.equals("2038-07-03")) {
			solar = "2038-08-03";
		} else if (date1.equals("2038-07-04")) {
			solar = "2038-08-04";
		} else if (date1.equals("2038-07-05")) {
			solar = "2038-08-05";
		} else if (date1.equals("2038-07-06")) {
			solar = "2038-08-06";
		} else if (date1.equals("2038-07-07")) {
			solar = "2038-08-07";
		} else if (date1.equals("2038-07-08")) {
			solar = "2038-08-08";
		} else if (date1.equals("2038-07-09")) {
			solar = "2038-08-09";
		} else if (date1.equals("2038-07-10")) {
			solar = "2038-08-10";
		} else if (date1.equals("2038-07-11")) {
			solar = "2038-08-11";
		} else if (date1.equals("2038-07-12")) {
			solar = "2038-08-12";
		} else if (date1.equals("2038-07-13")) {
			solar = "2038-08-13";
		} else if (date1.equals("2038-07-14")) {
			solar = "2038-08-14";
		} else if (date1.equals("2038-07-15")) {
			solar = "2038-08-15";
		} else if (date1.equals("2038-07-16")) {
			solar = "2038-08-16";
		} else if (date1.equals("2038-07-17")) {
			solar = "2038-08-17";
		} else if (date1.equals("2038-07-18")) {
			solar = "2038-08-18";
		} else if (date1.equals("2038-07-19")) {
			solar = "2038-08-19";
		} else if (date1.equals("2038-07-20")) {
			solar = "2038-08-20";
		} else if (date1.equals("2038-07-21")) {
			solar = "2038-08-21";
		} else if (date1.equals("2038-07-22")) {
			solar = "2038-08-22";
		} else if (date1.equals("2038-07-23")) {
			solar = "2038-08-23";
		} else if (date1.equals("2038-07-24")) {
			solar = "2038-08-24";
		} else if (date1.equals("2038-07-25")) {
			solar = "2038-08-25";
		} else if (date1.equals("2038-07-26")) {
			solar = "2038-08-26";
		} else if (date1.equals("2038-07-27")) {
			solar = "2038-08-27";
		} else if (date1.equals("2038-07-28")) {
			solar = "2038-08-28";
		} else if (date1.equals("2038-07-29")) {
			solar = "2038-08-29";
		} else if (date1.equals("2038-08-01")) {
			solar = "2038-08-30";
		} else if (date1.equals("2038-08-02")) {
			solar = "2038-08-31";
		} else if (date1.equals("2038-08-03")) {
			solar = "2038-09-01";
		} else if (date1.equals("2038-08-04")) {
			solar = "2038-09-02";
		} else if (date1.equals("2038-08-05")) {
			solar = "2038-09-03";
		} else if (date1.equals("2038-08-06")) {
			solar = "2038-09-04";
		} else if (date1.equals("2038-08-07")) {
			solar = "2038-09-05";
		} else if (date1.equals("2038-08-08")) {
			solar = "2038-09-06";
		} else if (date1.equals("2038-08-09")) {
			solar = "2038-09-07";
		} else if (date1.equals("2038-08-10")) {
			solar = "2038-09-08";
		} else if (date1.equals("2038-08-11")) {
			solar = "2038-09-09";
		} else if (date1.equals("2038-08-12")) {
			solar = "2038-09-10";
		} else if (date1.equals("2038-08-13")) {
			solar = "2038-09-11";
		} else if (date1.equals("2038-08-14")) {
			solar = "2038-09-12";
		} else if (date1.equals("2038-08-15")) {
			solar = "2038-09-13";
		} else if (date1.equals("2038-08-16")) {
			solar = "2038-09-14";
		} else if (date1.equals("2038-08-17")) {
			solar = "2038-09-15";
		} else if (date1.equals("2038-08-18")) {
			solar = "2038-09-16";
		} else if (date1.equals("2038-08-19")) {
			solar = "2038-09-17";
		} else if (date1.equals("2038-08-20")) {
			solar = "2038-09-18";
		} else if (date1.equals("2038-08-21")) {
			solar = "2038-09-19";
		} else if (date1.equals("2038-08-22")) {
			solar = "2038-09-20";
		} else if (date1.equals("2038-08-23")) {
			solar = "2038-09-21";
		} else if (date1.equals("2038-08-24")) {
			solar = "2038-09-22";
		} else if (date1.equals("2038-08-25")) {
			solar = "2038-09-23";
		} else if (date1.equals("2038-08-26")) {
			solar = "2038-09-24";
		} else if (date1.equals("2038-08-27")) {
			solar = "2038-09-25";
		} else if (date1.equals("2038-08-28")) {
			solar = "2038-09-26";
		} else if (date1.equals("2038-08-29")) {
			solar = "2038-09-27";
		} else if (date1.equals("2038-08-30")) {
			solar = "2038-09-28";
		} else if (date1.equals("2038-09-01")) {
			solar = "2038-09-29";
		} else if (date1.equals("2038-09-02")) {
			solar = "2038-09-30";
		} else if (date1.equals("2038-09-03")) {
			solar = "2038-10-01";
		} else if (date1.equals("2038-09-04")) {
			solar = "2038-10-02";
		} else if (date1.equals("2038-09-05")) {
			solar = "2038-10-03";
		} else if (date1.equals("2038-09-06")) {
			solar = "2038-10-04";
		} else if (date1.equals("2038-09-07")) {
			solar = "2038-10-05";
		} else if (date1.equals("2038-09-08")) {
			solar = "2038-10-06";
		} else if (date1.equals("2038-09-09")) {
			solar = "2038-10-07";
		} else if (date1.equals("2038-09-10")) {
			solar = "2038-10-08";
		} else if (date1.equals("2038-09-11")) {
			solar = "2038-10-09";
		} else if (date1.equals("2038-09-12")) {
			solar = "2038-10-10";
		} else if (date1.equals("2038-09-13")) {
			solar = "2038-10-11";
		} else if (date1.equals("2038-09-14")) {
			solar = "2038-10-12";
		} else if (date1.equals("2038-09-15")) {
			solar = "2038-10-13";
		} else if (date1.equals("2038-09-16")) {
			solar = "2038-10-14";
		} else if (date1.equals("2038-09-17")) {
			solar = "2038-10-15";
		} else if (date1.equals("2038-09-18")) {
			solar = "2038-10-16";
		} else if (date1.equals("2038-09-19")) {
			solar = "2038-10-17";
		} else if (date1.equals("2038-09-20")) {
			solar = "2038-10-18";
		} else if (date1.equals("2038-09-21")) {
			solar = "2038-10-19";
		} else if (date1.equals("2038-09-22")) {
			solar = "2038-10-20";
		} else if (date1.equals("2038-09-23")) {
			solar = "2038-10-21";
		} else if (date1.equals("2038-09-24")) {
			solar = "2038-10-22";
		} else if (date1.equals("2038-09-25")) {
			solar = "2038-10-23";
		} else if (date1.equals("2038-09-26")) {
			solar = "2038-10-24";
		} else if (date1.equals("2038-09-27")) {
			solar = "2038-10-25";
		} else if (date1.equals("2038-09-28")) {
			solar = "2038-10-26";
		} else if (date1.equals("2038-09-29")) {
			solar = "2038-10-27";
		} else if (date1.equals("2038-10-01")) {
			solar = "2038-10-28";
		} else if (date1.equals("2038-10-02")) {
			solar = "2038-10-29";
		} else if (date1.equals("2038-10-03")) {
			solar = "2038-10-30";
		} else if (date1.equals("2038-10-04")) {
			solar = "2038-10-31";
		} else if (date1.equals("2038-10-05")) {
			solar = "2038-11-01";
		} else if (date1.equals("2038-10-06")) {
			solar = "2038-11-02";
		} else if (date1.equals("2038-10-07")) {
			solar = "2038-11-03";
		} else if (date1.equals("2038-10-08")) {
			solar = "2038-11-04";
		} else if (date1.equals("2038-10-09")) {
			solar = "2038-11-05";
		} else if (date1.equals("2038-10-10")) {
			solar = "2038-11-06";
		} else if (date1.equals("2038-10-11")) {
			solar = "2038-11-07";
		} else if (date1.equals("2038-10-12")) {
			solar = "2038-11-08";
		} else if (date1.equals("2038-10-13")) {
			solar = "2038-11-09";
		} else if (date1.equals("2038-10-14")) {
			solar = "2038-11-10";
		} else if (date1.equals("2038-10-15")) {
			solar = "2038-11-11";
		} else if (date1.equals("2038-10-16")) {
			solar = "2038-11-12";
		} else if (date1.equals("2038-10-17")) {
			solar = "2038-11-13";
		} else if (date1.equals("2038-10-18")) {
			solar = "2038-11-14";
		} else if (date1.equals("2038-10-19")) {
			solar = "2038-11-15";
		} else if (date1.equals("2038-10-20")) {
			solar = "2038-11-16";
		} else if (date1.equals("2038-10-21")) {
			solar = "2038-11-17";
		} else if (date1.equals("2038-10-22")) {
			solar = "2038-11-18";
		} else if (date1.equals("2038-10-23")) {
			solar = "2038-11-19";
		} else if (date1.equals("2038-10-24")) {
			solar = "2038-11-20";
		} else if (date1.equals("2038-10-25")) {
			solar = "2038-11-21";
		} else if (date1.equals("2038-10-26")) {
			solar = "2038-11-22";
		} else if (date1.equals("2038-10-27")) {
			solar = "2038-11-23";
		} else if (date1.equals("2038-10-28")) {
			solar = "2038-11-24";
		} else if (date1.equals("2038-10-29")) {
			solar = "2038-11-25";
		} else if (date1.equals("2038-11-01")) {
			solar = "2038-11-26";
		} else if (date1.equals("2038-11-02")) {
			solar = "2038-11-27";
		} else if (date1.equals("2038-11-03")) {
			solar = "2038-11-28";
		} else if (date1.equals("2038-11-04")) {
			solar = "2038-11-29";
		} else if (date1.equals("2038-11-05")) {
			solar = "2038-11-30";
		} else if (date1.equals("2038-11-06")) {
			solar = "2038-12-01";
		} else if (date1.equals("2038-11-07")) {
			solar = "2038-12-02";
		} else if (date1.equals("2038-11-08")) {
			solar = "2038-12-03";
		} else if (date1.equals("2038-11-09")) {
			solar = "2038-12-04";
		} else if (date1.equals("2038-11-10")) {
			solar = "2038-12-05";
		} else if (date1.equals("2038-11-11")) {
			solar = "2038-12-06";
		} else if (date1.equals("2038-11-12")) {
			solar = "2038-12-07";
		} else if (date1.equals("2038-11-13")) {
			solar = "2038-12-08";
		} else if (date1.equals("2038-11-14")) {
			solar = "2038-12-09";
		} else if (date1.equals("2038-11-15")) {
			solar = "2038-12-10";
		} else if (date1.equals("2038-11-16")) {
			solar = "2038-12-11";
		} else if (date1.equals("2038-11-17")) {
			solar = "2038-12-12";
		} else if (date1.equals("2038-11-18")) {
			solar = "2038-12-13";
		} else if (date1.equals("2038-11-19")) {
			solar = "2038-12-14";
		} else if (date1.equals("2038-11-20")) {
			solar = "2038-12-15";
		} else if (date1.equals("2038-11-21")) {
			solar = "2038-12-16";
		} else if (date1.equals("2038-11-22")) {
			solar = "2038-12-17";
		} else if (date1.equals("2038-11-23")) {
			solar = "2038-12-18";
		} else if (date1.equals("2038-11-24")) {
			solar = "2038-12-19";
		} else if (date1.equals("2038-11-25")) {
			solar = "2038-12-20";
		} else if (date1.equals("2038-11-26")) {
			solar = "2038-12-21";
		} else if (date1.equals("2038-11-27")) {
			solar = "2038-12-22";
		} else if (date1.equals("2038-11-28")) {
			solar = "2038-12-23";
		} else if (date1.equals("2038-11-29")) {
			solar = "2038-12-24";
		} else if (date1.equals("2038-11-30")) {
			solar = "2038-12-25";
		} else if (date1.equals("2038-12-01")) {
			solar = "2038-12-26";
		} else if (date1.equals("2038-12-02")) {
			solar = "2038-12-27";
		} else if (date1.equals("2038-12-03")) {
			solar = "2038-12-28";
		} else if (date1.equals("2038-12-04")) {
			solar = "2038-12-29";
		} else if (date1.equals("2038-12-05")) {
			solar = "2038-12-30";
		} else if (date1.equals("2038-12-06")) {
			solar = "2038-12-31";
		} else if (date1.equals("2038-12-07")) {
			solar = "2039-01-01";
		} else if (date1.equals("2038-12-08")) {
			solar = "2039-01-02";
		} else if (date1.equals("2038-12-09")) {
			solar = "2039-01-03";
		} else if (date1.equals("2038-12-10")) {
			solar = "2039-01-04";
		} else if (date1.equals("2038-12-11")) {
			solar = "2039-01-05";
		} else if (date1.equals("2038-12-12")) {
			solar = "2039-01-06";
		} else if (date1.equals("2038-12-13")) {
			solar = "2039-01-07";
		} else if (date1.equals("2038-12-14")) {
			solar = "2039-01-08";
		} else if (date1.equals("2038-12-15")) {
			solar = "2039-01-09";
		} else if (date1.equals("2038-12-16")) {
			solar = "2039-01-10";
		} else if (date1.equals("2038-12-17")) {
			solar = "2039-01-11";
		} else if (date1.equals("2038-12-18")) {
			solar = "2039-01-12";
		} else if (date1.equals("2038-12-19")) {
			solar = "2039-01-13";
		} else if (date1.equals("2038-12-20")) {
			solar = "2039-01-14";
		} else if (date1.equals("2038-12-21")) {
			solar = "2039-01-15";
		} else if (date1.equals("2038-12-22")) {
			solar = "2039-01-16";
		} else if (date1.equals("2038-12-23")) {
			solar = "2039-01-17";
		} else if (date1.equals("2038-12-24")) {
			solar = "2039-01-18";
		} else if (date1.equals("2038-12-25")) {
			solar = "2039-01-19";
		} else if (date1.equals("2038-12-26")) {
			solar = "2039-01-20";
		} else if (date1.equals("2038-12-27")) {
			solar = "2039-01-21";
		} else if (date1.equals("2038-12-28")) {
			solar = "2039-01-22";
		} else if (date1.equals("2038-12-29")) {
			solar = "2039-01-23";
		}

		// The result is either "" or a 10-character "yyyy-MM-dd" string from the table above. No
		// date arithmetic is done, so the result is only as correct as the entry that matched.
		return solar;
	}

}
