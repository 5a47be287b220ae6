package kr.co.cysaria.schmemo.util;

/**
 * Holds no fields, so the static lookup keeps no state between calls and needs no instance.
 */
public class SolarCheck {

	// Maps a lunar date of 2033 (yyyy-MM-dd) to its solar date; returns "" when no entry matches.
	public static String getSolar_2033(String date) {
		// The empty string is the only not-found result, so callers must test for "" rather than
		// null; this method never returns null.
		String tmp = "";
		// Matching uses exact String.equals. Input must be zero-padded yyyy-MM-dd with hyphens:
		// "2033-1-1", "2033/01/01" or a date with surrounding spaces falls through to "". A null
		// date throws NullPointerException here because equals is called on it. Branches are tried
		// top to bottom, so a lookup near the end of the chain costs several hundred string
		// comparisons.
		if (date.equals("2033-01-01"))		{
			// Worked example: lunar 2033-01-01 gives solar 2033-01-31. Within one lunar month each
			// next lunar day maps to the next solar day, so a new entry is always the previous
			// solar date plus one.
			tmp = "2033-01-31";
		} else if (date.equals("2033-01-02"))		{
			tmp = "2033-02-01";
		} else if (date.equals("2033-01-03"))		{
			tmp = "2033-02-02";
		} else if (date.equals("2033-01-04"))		{
			tmp = "2033-02-03";
		} else if (date.equals("2033-01-05"))		{
			tmp = "2033-02-04";
		} else if (date.equals("2033-01-06"))		{
			tmp = "2033-02-05";
		} else if (date.equals("2033-01-07"))		{
			tmp = "2033-02-06";
		} else if (date.equals("2033-01-08"))		{
			tmp = "2033-02-07";
		} else if (date.equals("2033-01-09"))		{
			tmp = "2033-02-08";
		} else if (date.equals("2033-01-10"))		{
			tmp = "2033-02-09";
		} else if (date.equals("2033-01-11"))		{
			tmp = "2033-02-10";
		} else if (date.equals("2033-01-12"))		{
			tmp = "2033-02-11";
		} else if (date.equals("2033-01-13"))		{
			tmp = "2033-02-12";
		} else if (date.equals("2033-01-14"))		{
			tmp = "2033-02-13";
		} else if (date.equals("2033-01-15"))		{
			tmp = "2033-02-14";
		} else if (date.equals("2033-01-16"))		{
			tmp = "2033-02-15";
		} else if (date.equals("2033-01-17"))		{
			tmp = "2033-02-16";
		} else if (date.equals("2033-01-18"))		{
			tmp = "2033-02-17";
		} else if (date.equals("2033-01-19"))		{
			tmp = "2033-02-18";
		} else if (date.equals("2033-01-20"))		{
			tmp = "2033-02-19";
		} else if (date.equals("2033-01-21"))		{
			tmp = "2033-02-20";
		} else if (date.equals("2033-01-22"))		{
			tmp = "2033-02-21";
		} else if (date.equals("2033-01-23"))		{
			tmp = "2033-02-22";
		} else if (date.equals("2033-01-24"))		{
			tmp = "2033-02-23";
		} else if (date.equals("2033-01-25"))		{
			tmp = "2033-02-24";
		} else if (date.equals("2033-01-26"))		{
			tmp = "2033-02-25";
		} else if (date.equals("2033-01-27"))		{
			tmp = "2033-02-26";
		} else if (date.equals("2033-01-28"))		{
			tmp = "2033-02-27";
		} else if (date.equals("2033-01-29"))		{
			// Lunar month 1 ends at day 29. "2033-01-30" has no branch and returns "".
			tmp = "2033-02-28";
		} else if (date.equals("2033-02-01"))		{
			// Lunar month 2 starts on the solar day after 2033-02-28, which is 03-01, because
			// February 2033 has 28 days (2033 is not a leap year).
			tmp = "2033-03-01";
		} else if (date.equals("2033-02-02"))		{
			tmp = "2033-03-02";
		} else if (date.equals("2033-02-03"))		{
			tmp = "2033-03-03";
		} else if (date.equals("2033-02-04"))		{
			tmp = "2033-03-04";
		} else if (date.equals("2033-02-05"))		{
			tmp = "2033-03-05";
		} else if (date.equals("2033-02-06"))		{
			tmp = "2033-03-06";
		} else if (date.equals("2033-02-07"))		{
			tmp = "2033-03-07";
		} else if (date.equals("2033-02-08"))		{
			tmp = "2033-03-08";
		} else if (date.equals("2033-02-09"))		{
			tmp = "2033-03-09";
		} else if (date.equals("2033-02-10"))		{
			tmp = "2033-03-10";
		} else if (date.equals("2033-02-11"))		{
			tmp = "2033-03-11";
		} else if (date.equals("2033-02-12"))		{
			tmp = "2033-03-12";
		} else if (date.equals("2033-02-13"))		{
			tmp = "2033-03-13";
		} else if (date.equals("2033-02-14"))		{
			tmp = "2033-03-14";
		} else if (date.equals("2033-02-15"))		{
			tmp = "2033-03-15";
		} else if (date.equals("2033-02-16"))		{
			tmp = "2033-03-16";
		} else if (date.equals("2033-02-17"))		{
			tmp = "2033-03-17";
		} else if (date.equals("2033-02-18"))		{
			tmp = "2033-03-18";
		} else if (date.equals("2033-02-19"))		{
			tmp = "2033-03-19";
		} else if (date.equals("2033-02-20"))		{
			tmp = "2033-03-20";
		} else if (date.equals("2033-02-21"))		{
			tmp = "2033-03-21";
		} else if (date.equals("2033-02-22"))		{
			tmp = "2033-03-22";
		} else if (date.equals("2033-02-23"))		{
			tmp = "2033-03-23";
		} else if (date.equals("2033-02-24"))		{
			tmp = "2033-03-24";
		} else if (date.equals("2033-02-25"))		{
			tmp = "2033-03-25";
		} else if (date.equals("2033-02-26"))		{
			tmp = "2033-03-26";
		} else if (date.equals("2033-02-27"))		{
			tmp = "2033-03-27";
		} else if (date.equals("2033-02-28"))		{
			tmp = "2033-03-28";
		} else if (date.equals("2033-02-29"))		{
			tmp = "2033-03-29";
		} else if (date.equals("2033-02-30"))		{
			// Lunar month 2 runs to day 30. Months 2, 5, 7, 9, 10, 11 and 12 have a day-30 entry;
			// months 1, 3, 4, 6 and 8 stop at day 29. A day-30 key for a 29-day month returns "".
			tmp = "2033-03-30";
		} else if (date.equals("2033-03-01"))		{
			tmp = "2033-03-31";
		} else if (date.equals("2033-03-02"))		{
			tmp = "2033-04-01";
		} else if (date.equals("2033-03-03"))		{
			tmp = "2033-04-02";
		} else if (date.equals("2033-03-04"))		{
			tmp = "2033-04-03";
		} else if (date.equals("2033-03-05"))		{
			tmp = "2033-04-04";
		} else if (date.equals("2033-03-06"))		{
			tmp = "2033-04-05";
		} else if (date.equals("2033-03-07"))		{
			tmp = "2033-04-06";
		} else if (date.equals("2033-03-08"))		{
			tmp = "2033-04-07";
		} else if (date.equals("2033-03-09"))		{
			tmp = "2033-04-08";
		} else if (date.equals("2033-03-10"))		{
			tmp = "2033-04-09";
		} else if (date.equals("2033-03-11"))		{
			tmp = "2033-04-10";
		} else if (date.equals("2033-03-12"))		{
			tmp = "2033-04-11";
		} else if (date.equals("2033-03-13"))		{
			tmp = "2033-04-12";
		} else if (date.equals("2033-03-14"))		{
			tmp = "2033-04-13";
		} else if (date.equals("2033-03-15"))		{
			tmp = "2033-04-14";
		} else if (date.equals("2033-03-16"))		{
			tmp = "2033-04-15";
		} else if (date.equals("2033-03-17"))		{
			tmp = "2033-04-16";
		} else if (date.equals("2033-03-18"))		{
			tmp = "2033-04-17";
		} else if (date.equals("2033-03-19"))		{
			tmp = "2033-04-18";
		} else if (date.equals("2033-03-20"))		{
			tmp = "2033-04-19";
		} else if (date.equals("2033-03-21"))		{
			tmp = "2033-04-20";
		} else if (date.equals("2033-03-22"))		{
			tmp = "2033-04-21";
		} else if (date.equals("2033-03-23"))		{
			tmp = "2033-04-22";
		} else if (date.equals("2033-03-24"))		{
			tmp = "2033-04-23";
		} else if (date.equals("2033-03-25"))		{
			tmp = "2033-04-24";
		} else if (date.equals("2033-03-26"))		{
			tmp = "2033-04-25";
		} else if (date.equals("2033-03-27"))		{
			tmp = "2033-04-26";
		} else if (date.equals("2033-03-28"))		{
			tmp = "2033-04-27";
		} else if (date.equals("2033-03-29"))		{
			// Lunar month 3 ends at day 29, so "2033-03-30" is not matched.
			tmp = "2033-04-28";
		} else if (date.equals("2033-04-01"))		{
			// Lunar month 4 starts the day after solar 04-28, so lunar 04-01 gives solar 04-29.
			tmp = "2033-04-29";
		} else if (date.equals("2033-04-02"))		{
			tmp = "2033-04-30";
		} else if (date.equals("2033-04-03"))		{
			tmp = "2033-05-01";
		} else if (date.equals("2033-04-04"))		{
			tmp = "2033-05-02";
		} else if (date.equals("2033-04-05"))		{
			tmp = "2033-05-03";
		} else if (date.equals("2033-04-06"))		{
			tmp = "2033-05-04";
		} else if (date.equals("2033-04-07"))		{
			tmp = "2033-05-05";
		} else if (date.equals("2033-04-08"))		{
			tmp = "2033-05-06";
		} else if (date.equals("2033-04-09"))		{
			tmp = "2033-05-07";
		} else if (date.equals("2033-04-10"))		{
			tmp = "2033-05-08";
		} else if (date.equals("2033-04-11"))		{
			tmp = "2033-05-09";
		} else if (date.equals("2033-04-12"))		{
			tmp = "2033-05-10";
		} else if (date.equals("2033-04-13"))		{
			tmp = "2033-05-11";
		} else if (date.equals("2033-04-14"))		{
			tmp = "2033-05-12";
		} else if (date.equals("2033-04-15"))		{
			tmp = "2033-05-13";
		} else if (date.equals("2033-04-16"))		{
			tmp = "2033-05-14";
		} else if (date.equals("2033-04-17"))		{
			tmp = "2033-05-15";
		} else if (date.equals("2033-04-18"))		{
			tmp = "2033-05-16";
		} else if (date.equals("2033-04-19"))		{
			tmp = "2033-05-17";
		} else if (date.equals("2033-04-20"))		{
			tmp = "2033-05-18";
		} else if (date.equals("2033-04-21"))		{
			tmp = "2033-05-19";
		} else if (date.equals("2033-04-22"))		{
			tmp = "2033-05-20";
		} else if (date.equals("2033-04-23"))		{
			tmp = "2033-05-21";
		} else if (date.equals("2033-04-24"))		{
			tmp = "2033-05-22";
		} else if (date.equals("2033-04-25"))		{
			tmp = "2033-05-23";
		} else if (date.equals("2033-04-26"))		{
			tmp = "2033-05-24";
		} else if (date.equals("2033-04-27"))		{
			tmp = "2033-05-25";
		} else if (date.equals("2033-04-28"))		{
			tmp = "2033-05-26";
		} else if (date.equals("2033-04-29"))		{
			tmp = "2033-05-27";
		} else if (date.equals("2033-05-01"))		{
			tmp = "2033-05-28";
		} else if (date.equals("2033-05-02"))		{
			tmp = "2033-05-29";
		} else if (date.equals("2033-05-03"))		{
			tmp = "2033-05-30";
		} else if (date.equals("2033-05-04"))		{
			tmp = "2033-05-31";
		} else if (date.equals("2033-05-05"))		{
			tmp = "2033-06-01";
		} else if (date.equals("2033-05-06"))		{
			tmp = "2033-06-02";
		} else if (date.equals("2033-05-07"))		{
			tmp = "2033-06-03";
		} else if (date.equals("2033-05-08"))		{
			tmp = "2033-06-04";
		} else if (date.equals("2033-05-09"))		{
			tmp = "2033-06-05";
		} else if (date.equals("2033-05-10"))		{
			tmp = "2033-06-06";
		} else if (date.equals("2033-05-11"))		{
			tmp = "2033-06-07";
		} else if (date.equals("2033-05-12"))		{
			tmp = "2033-06-08";
		} else if (date.equals("2033-05-13"))		{
			tmp = "2033-06-09";
		} else if (date.equals("2033-05-14"))		{
			tmp = "2033-06-10";
		} else if (date.equals("2033-05-15"))		{
			tmp = "2033-06-11";
		} else if (date.equals("2033-05-16"))		{
			tmp = "2033-06-12";
		} else if (date.equals("2033-05-17"))		{
			tmp = "2033-06-13";
		} else if (date.equals("2033-05-18"))		{
			tmp = "2033-06-14";
		} else if (date.equals("2033-05-19"))		{
			tmp = "2033-06-15";
		} else if (date.equals("2033-05-20"))		{
			tmp = "2033-06-16";
		} else if (date.equals("2033-05-21"))		{
			tmp = "2033-06-17";
		} else if (date.equals("2033-05-22"))		{
			tmp = "2033-06-18";
		} else if (date.equals("2033-05-23"))		{
			tmp = "2033-06-19";
		} else if (date.equals("2033-05-24"))		{
			tmp = "2033-06-20";
		} else if (date.equals("2033-05-25"))		{
			tmp = "2033-06-21";
		} else if (date.equals("2033-05-26"))		{
			tmp = "2033-06-22";
		} else if (date.equals("2033-05-27"))		{
			tmp = "2033-06-23";
		} else if (date.equals("2033-05-28"))		{
			tmp = "2033-06-24";
		} else if (date.equals("2033-05-29"))		{
			tmp = "2033-06-25";
		} else if (date.equals("2033-05-30"))		{
			// Lunar month 5 has 30 days and ends on solar 06-26. Month 6 then starts on solar
			// 06-27.
			tmp = "2033-06-26";
		} else if (date.equals("2033-06-01"))		{
			tmp = "2033-06-27";
		} else if (date.equals("2033-06-02"))		{
			tmp = "2033-06-28";
		} else if (date.equals("2033-06-03"))		{
			tmp = "2033-06-29";
		} else if (date.equals("2033-06-04"))		{
			tmp = "2033-06-30";
		} else if (date.equals("2033-06-05"))		{
			tmp = "2033-07-01";
		} else if (date.equals("2033-06-06"))		{
			tmp = "2033-07-02";
		} else if (date.equals("2033-06-07"))		{
			tmp = "2033-07-03";
		} else if (date.equals("2033-06-08"))		{
			tmp = "2033-07-04";
		} else if (date.equals("2033-06-09"))		{
			tmp = "2033-07-05";
		} else if (date.equals("2033-06-10"))		{
			tmp = "2033-07-06";
		} else if (date.equals("2033-06-11"))		{
			tmp = "2033-07-07";
		} else if (date.equals("2033-06-12"))		{
			tmp = "2033-07-08";
		} else if (date.equals("2033-06-13"))		{
			tmp = "2033-07-09";
		} else if (date.equals("2033-06-14"))		{
			tmp = "2033-07-10";
		} else if (date.equals("2033-06-15"))		{
			tmp = "2033-07-11";
		} else if (date.equals("2033-06-16"))		{
			tmp = "2033-07-12";
		} else if (date.equals("2033-06-17"))		{
			tmp = "2033-07-13";
		} else if (date.equals("2033-06-18"))		{
			tmp = "2033-07-14";
		} else if (date.equals("2033-06-19"))		{
			tmp = "2033-07-15";
		} else if (date.equals("2033-06-20"))		{
			tmp = "2033-07-16";
		} else if (date.equals("2033-06-21"))		{
			tmp = "2033-07-17";
		} else if (date.equals("2033-06-22"))		{
			tmp = "2033-07-18";
		} else if (date.equals("2033-06-23"))		{
			tmp = "2033-07-19";
		} else if (date.equals("2033-06-24"))		{
			tmp = "2033-07-20";
		} else if (date.equals("2033-06-25"))		{
			tmp = "2033-07-21";
		} else if (date.equals("2033-06-26"))		{
			tmp = "2033-07-22";
		} else if (date.equals("2033-06-27"))		{
			tmp = "2033-07-23";
		} else if (date.equals("2033-06-28"))		{
			tmp = "2033-07-24";
		} else if (date.equals("2033-06-29"))		{
			// Lunar month 6 ends at day 29 on solar 07-25.
			tmp = "2033-07-25";
		} else if (date.equals("2033-07-01"))		{
			tmp = "2033-07-26";
		} else if (date.equals("2033-07-02"))		{
			tmp = "2033-07-27";
		} else if (date.equals("2033-07-03"))		{
			tmp = "2033-07-28";
		} else if (date.equals("2033-07-04"))		{
			tmp = "2033-07-29";
		} else if (date.equals("2033-07-05"))		{
			tmp = "2033-07-30";
		} else if (date.equals("2033-07-06"))		{
			tmp = "2033-07-31";
		} else if (date.equals("2033-07-07"))		{
			tmp = "2033-08-01";
		} else if (date.equals("2033-07-08"))		{
			tmp = "2033-08-02";
		} else if (date.equals("2033-07-09"))		{
			tmp = "2033-08-03";
		} else if (date.equals("2033-07-10"))		{
			tmp = "2033-08-04";
		} else if (date.equals("2033-07-11"))		{
			tmp = "2033-08-05";
		} else if (date.equals("2033-07-12"))		{
			tmp = "2033-08-06";
		} else if (date.equals("2033-07-13"))		{
			tmp = "2033-08-07";
		} else if (date.equals("2033-07-14"))		{
			tmp = "2033-08-08";
		} else if (date.equals("2033-07-15"))		{
			tmp = "2033-08-09";
		} else if (date.equals("2033-07-16"))		{
			tmp = "2033-08-10";
		} else if (date.equals("2033-07-17"))		{
			tmp = "2033-08-11";
		} else if (date.equals("2033-07-18"))		{
			tmp = "2033-08-12";
		} else if (date.equals("2033-07-19"))		{
			tmp = "2033-08-13";
		} else if (date.equals("2033-07-20"))		{
			tmp = "2033-08-14";
		} else if (date.equals("2033-07-21"))		{
			tmp = "2033-08-15";
		} else if (date.equals("2033-07-22"))		{
			tmp = "2033-08-16";
		} else if (date.equals("2033-07-23"))		{
			tmp = "2033-08-17";
		} else if (date.equals("2033-07-24"))		{
			tmp = "2033-08-18";
		} else if (date.equals("2033-07-25"))		{
			tmp = "2033-08-19";
		} else if (date.equals("2033-07-26"))		{
			tmp = "2033-08-20";
		} else if (date.equals("2033-07-27"))		{
			tmp = "2033-08-21";
		} else if (date.equals("2033-07-28"))		{
			tmp = "2033-08-22";
		} else if (date.equals("2033-07-29"))		{
			tmp = "2033-08-23";
		} else if (date.equals("2033-07-30"))		{
			// Lunar month 7 has 30 days. Its last day falls on solar 08-24, and month 8 starts on
			// 08-25.
			tmp = "2033-08-24";
		} else if (date.equals("2033-08-01"))		{
			tmp = "2033-08-25";
		} else if (date.equals("2033-08-02"))		{
			tmp = "2033-08-26";
		} else if (date.equals("2033-08-03"))		{
			tmp = "2033-08-27";
		} else if (date.equals("2033-08-04"))		{
			tmp = "2033-08-28";
		} else if (date.equals("2033-08-05"))		{
			tmp = "2033-08-29";
		} else if (date.equals("2033-08-06"))		{
			tmp = "2033-08-30";
		} else if (date.equals("2033-08-07"))		{
			tmp = "2033-08-31";
		} else if (date.equals("2033-08-08"))		{
			tmp = "2033-09-01";
		} else if (date.equals("2033-08-09"))		{
			tmp = "2033-09-02";
		} else if (date.equals("2033-08-10"))		{
			tmp = "2033-09-03";
		} else if (date.equals("2033-08-11"))		{
			tmp = "2033-09-04";
		} else if (date.equals("2033-08-12"))		{
			tmp = "2033-09-05";
		} else if (date.equals("2033-08-13"))		{
			tmp = "2033-09-06";
		} else if (date.equals("2033-08-14"))		{
			tmp = "2033-09-07";
		} else if (date.equals("2033-08-15"))		{
			tmp = "2033-09-08";
		} else if (date.equals("2033-08-16"))		{
			tmp = "2033-09-09";
		} else if (date.equals("2033-08-17"))		{
			tmp = "2033-09-10";
		} else if (date.equals("2033-08-18"))		{
			tmp = "2033-09-11";
		} else if (date.equals("2033-08-19"))		{
			tmp = "2033-09-12";
		} else if (date.equals("2033-08-20"))		{
			tmp = "2033-09-13";
		} else if (date.equals("2033-08-21"))		{
			tmp = "2033-09-14";
		} else if (date.equals("2033-08-22"))		{
			tmp = "2033-09-15";
		} else if (date.equals("2033-08-23"))		{
			tmp = "2033-09-16";
		} else if (date.equals("2033-08-24"))		{
			tmp = "2033-09-17";
		} else if (date.equals("2033-08-25"))		{
			tmp = "2033-09-18";
		} else if (date.equals("2033-08-26"))		{
			tmp = "2033-09-19";
		} else if (date.equals("2033-08-27"))		{
			tmp = "2033-09-20";
		} else if (date.equals("2033-08-28"))		{
			tmp = "2033-09-21";
		} else if (date.equals("2033-08-29"))		{
			// Lunar month 8 ends at day 29 on solar 09-22.
			tmp = "2033-09-22";
		} else if (date.equals("2033-09-01"))		{
			tmp = "2033-09-23";
		} else if (date.equals("2033-09-02"))		{
			tmp = "2033-09-24";
		} else if (date.equals("2033-09-03"))		{
			tmp = "2033-09-25";
		} else if (date.equals("2033-09-04"))		{
			tmp = "2033-09-26";
		} else if (date.equals("2033-09-05"))		{
			tmp = "2033-09-27";
		} else if (date.equals("2033-09-06"))		{
			tmp = "2033-09-28";
		} else if (date.equals("2033-09-07"))		{
			tmp = "2033-09-29";
		} else if (date.equals("2033-09-08"))		{
			tmp = "2033-09-30";
		} else if (date.equals("2033-09-09"))		{
			tmp = "2033-10-01";
		} else if (date.equals("2033-09-10"))		{
			tmp = "2033-10-02";
		} else if (date.equals("2033-09-11"))		{
			tmp = "2033-10-03";
		} else if (date.equals("2033-09-12"))		{
			tmp = "2033-10-04";
		} else if (date.equals("2033-09-13"))		{
			tmp = "2033-10-05";
		} else if (date.equals("2033-09-14"))		{
			tmp = "2033-10-06";
		} else if (date.equals("2033-09-15"))		{
			tmp = "2033-10-07";
		} else if (date.equals("2033-09-16"))		{
			tmp = "2033-10-08";
		} else if (date.equals("2033-09-17"))		{
			tmp = "2033-10-09";
		} else if (date.equals("2033-09-18"))		{
			tmp = "2033-10-10";
		} else if (date.equals("2033-09-19"))		{
			tmp = "2033-10-11";
		} else if (date.equals("2033-09-20"))		{
			tmp = "2033-10-12";
		} else if (date.equals("2033-09-21"))		{
			tmp = "2033-10-13";
		} else if (date.equals("2033-09-22"))		{
			tmp = "2033-10-14";
		} else if (date.equals("2033-09-23"))		{
			tmp = "2033-10-15";
		} else if (date.equals("2033-09-24"))		{
			tmp = "2033-10-16";
		} else if (date.equals("2033-09-25"))		{
			tmp = "2033-10-17";
		} else if (date.equals("2033-09-26"))		{
			tmp = "2033-10-18";
		} else if (date.equals("2033-09-27"))		{
			tmp = "2033-10-19";
		} else if (date.equals("2033-09-28"))		{
			tmp = "2033-10-20";
		} else if (date.equals("2033-09-29"))		{
			tmp = "2033-10-21";
		} else if (date.equals("2033-09-30"))		{
			// Lunar months 9 and 10 both run to day 30. Month 9 ends on solar 10-22 and month 10
			// on solar 11-21.
			tmp = "2033-10-22";
		} else if (date.equals("2033-10-01"))		{
			tmp = "2033-10-23";
		} else if (date.equals("2033-10-02"))		{
			tmp = "2033-10-24";
		} else if (date.equals("2033-10-03"))		{
			tmp = "2033-10-25";
		} else if (date.equals("2033-10-04"))		{
			tmp = "2033-10-26";
		} else if (date.equals("2033-10-05"))		{
			tmp = "2033-10-27";
		} else if (date.equals("2033-10-06"))		{
			tmp = "2033-10-28";
		} else if (date.equals("2033-10-07"))		{
			tmp = "2033-10-29";
		} else if (date.equals("2033-10-08"))		{
			tmp = "2033-10-30";
		} else if (date.equals("2033-10-09"))		{
			tmp = "2033-10-31";
		} else if (date.equals("2033-10-10"))		{
			tmp = "2033-11-01";
		} else if (date.equals("2033-10-11"))		{
			tmp = "2033-11-02";
		} else if (date.equals("2033-10-12"))		{
			tmp = "2033-11-03";
		} else if (date.equals("2033-10-13"))		{
			tmp = "2033-11-04";
		} else if (date.equals("2033-10-14"))		{
			tmp = "2033-11-05";
		} else if (date.equals("2033-10-15"))		{
			tmp = "2033-11-06";
		} else if (date.equals("2033-10-16"))		{
			tmp = "2033-11-07";
		} else if (date.equals("2033-10-17"))		{
			tmp = "2033-11-08";
		} else if (date.equals("2033-10-18"))		{
			tmp = "2033-11-09";
		} else if (date.equals("2033-10-19"))		{
			tmp = "2033-11-10";
		} else if (date.equals("2033-10-20"))		{
			tmp = "2033-11-11";
		} else if (date.equals("2033-10-21"))		{
			tmp = "2033-11-12";
		} else if (date.equals("2033-10-22"))		{
			tmp = "2033-11-13";
		} else if (date.equals("2033-10-23"))		{
			tmp = "2033-11-14";
		} else if (date.equals("2033-10-24"))		{
			tmp = "2033-11-15";
		} else if (date.equals("2033-10-25"))		{
			tmp = "2033-11-16";
		} else if (date.equals("2033-10-26"))		{
			tmp = "2033-11-17";
		} else if (date.equals("2033-10-27"))		{
			tmp = "2033-11-18";
		} else if (date.equals("2033-10-28"))		{
			tmp = "2033-11-19";
		} else if (date.equals("2033-10-29"))		{
			tmp = "2033-11-20";
		} else if (date.equals("2033-10-30"))		{
			tmp = "2033-11-21";
		} else if (date.equals("2033-11-01"))		{
			tmp = "2033-11-22";
		} else if (date.equals("2033-11-02"))		{
			tmp = "2033-11-23";
		} else if (date.equals("2033-11-03"))		{
			tmp = "2033-11-24";
		} else if (date.equals("2033-11-04"))		{
			tmp = "2033-11-25";
		} else if (date.equals("2033-11-05"))		{
			tmp = "2033-11-26";
		} else if (date.equals("2033-11-06"))		{
			tmp = "2033-11-27";
		} else if (date.equals("2033-11-07"))		{
			tmp = "2033-11-28";
		} else if (date.equals("2033-11-08"))		{
			tmp = "2033-11-29";
		} else if (date.equals("2033-11-09"))		{
			tmp = "2033-11-30";
		} else if (date.equals("2033-11-10"))		{
			tmp = "2033-12-01";
		} else if (date.equals("2033-11-11"))		{
			tmp = "2033-12-02";
		} else if (date.equals("2033-11-12"))		{
			tmp = "2033-12-03";
		} else if (date.equals("2033-11-13"))		{
			tmp = "2033-12-04";
		} else if (date.equals("2033-11-14"))		{
			tmp = "2033-12-05";
		} else if (date.equals("2033-11-15"))		{
			tmp = "2033-12-06";
		} else if (date.equals("2033-11-16"))		{
			tmp = "2033-12-07";
		} else if (date.equals("2033-11-17"))		{
			tmp = "2033-12-08";
		} else if (date.equals("2033-11-18"))		{
			tmp = "2033-12-09";
		} else if (date.equals("2033-11-19"))		{
			tmp = "2033-12-10";
		} else if (date.equals("2033-11-20"))		{
			tmp = "2033-12-11";
		} else if (date.equals("2033-11-21"))		{
			tmp = "2033-12-12";
		} else if (date.equals("2033-11-22"))		{
			tmp = "2033-12-13";
		} else if (date.equals("2033-11-23"))		{
			tmp = "2033-12-14";
		} else if (date.equals("2033-11-24"))		{
			tmp = "2033-12-15";
		} else if (date.equals("2033-11-25"))		{
			tmp = "2033-12-16";
		} else if (date.equals("2033-11-26"))		{
			tmp = "2033-12-17";
		} else if (date.equals("2033-11-27"))		{
			tmp = "2033-12-18";
		} else if (date.equals("2033-11-28"))		{
			tmp = "2033-12-19";
		} else if (date.equals("2033-11-29"))		{
			tmp = "2033-12-20";
		} else if (date.equals("2033-11-30"))		{
			// Lunar 2033-11-30 gives solar 2033-12-21.
			tmp = "2033-12-21";
		} else if (date.equals("2033-11-01"))		{
			tmp = "2033-12-22";
		} else if (date.equals("2033-11-02"))		{
			tmp = "2033-12-23";
		} else if (date.equals("2033-11-03"))		{
			tmp = "2033-12-24";
		} else if (date.equals("2033-11-04"))		{
			tmp = "2033-12-25";
		} else if (date.equals("2033-11-05"))		{
			tmp = "2033-12-26";
		} else if (date.equals("2033-11-06"))		{
			tmp = "2033-12-27";
		} else if (date.equals("2033-11-07"))		{
			tmp = "2033-12-28";
		} else if (date.equals("2033-11-08"))		{
			tmp = "2033-12-29";
		} else if (date.equals("2033-11-09"))		{
			tmp = "2033-12-30";
		} else if (date.equals("2033-11-10"))		{
			tmp = "2033-12-31";
		} else if (date.equals("2033-11-11"))		{
			tmp = "2034-01-01";
		} else if (date.equals("2033-11-12"))		{
			tmp = "2034-01-02";
		} else if (date.equals("2033-11-13"))		{
			tmp = "2034-01-03";
		} else if (date.equals("2033-11-14"))		{
			tmp = "2034-01-04";
		} else if (date.equals("2033-11-15"))		{
			tmp = "2034-01-05";
		} else if (date.equals("2033-11-16"))		{
			tmp = "2034-01-06";
		} else if (date.equals("2033-11-17"))		{
			tmp = "2034-01-07";
		} else if (date.equals("2033-11-18"))		{
			tmp = "2034-01-08";
		} else if (date.equals("2033-11-19"))		{
			tmp = "2034-01-09";
		} else if (date.equals("2033-11-20"))		{
			tmp = "2034-01-10";
		} else if (date.equals("2033-11-21"))		{
			tmp = "2034-01-11";
		} else if (date.equals("2033-11-22"))		{
			tmp = "2034-01-12";
		} else if (date.equals("2033-11-23"))		{
			tmp = "2034-01-13";
		} else if (date.equals("2033-11-24"))		{
			tmp = "2034-01-14";
		} else if (date.equals("2033-11-25"))		{
			tmp = "2034-01-15";
		} else if (date.equals("2033-11-26"))		{
			tmp = "2034-01-16";
		} else if (date.equals("2033-11-27"))		{
			tmp = "2034-01-17";
		} else if (date.equals("2033-11-28"))		{
			tmp = "2034-01-18";
		} else if (date.equals("2033-11-29"))		{
			tmp = "2034-01-19";
		} else if (date.equals("2033-12-01"))		{
			// Entries for lunar month 12 return solar dates in 2034 even though the key says 2033.
			// Callers must not assume the result year equals the input year. For example, lunar
			// 12-01 gives solar 2034-01-20.
			tmp = "2034-01-20";
		} else if (date.equals("2033-12-02"))		{
			tmp = "2034-01-21";
		} else if (date.equals("2033-12-03"))		{
			tmp = "2034-01-22";
		} else if (date.equals("2033-12-04"))		{
			tmp = "2034-01-23";
		} else if (date.equals("2033-12-05"))		{
			tmp = "2034-01-24";
		} else if (date.equals("2033-12-06"))		{
			tmp = "2034-01-25";
		} else if (date.equals("2033-12-07"))		{
			tmp = "2034-01-26";
		} else if (date.equals("2033-12-08"))		{
			tmp = "2034-01-27";
		} else if (date.equals("2033-12-09"))		{
			tmp = "2034-01-28";
		} else if (date.equals("2033-12-10"))		{
			tmp = "2034-01-29";
		} else if (date.equals("2033-12-11"))		{
			tmp = "2034-01-30";
		} else if (date.equals("2033-12-12"))		{
			tmp = "2034-01-31";
		} else if (date.equals("2033-12-13"))		{
			tmp = "2034-02-01";
		} else if (date.equals("2033-12-14"))		{
			tmp = "2034-02-02";
		} else if (date.equals("2033-12-15"))		{
			tmp = "2034-02-03";
		} else if (date.equals("2033-12-16"))		{
			tmp = "2034-02-04";
		} else if (date.equals("2033-12-17"))		{
			tmp = "2034-02-05";
		} else if (date.equals("2033-12-18"))		{
			tmp = "2034-02-06";
		} else if (date.equals("2033-12-19"))		{
			tmp = "2034-02-07";
		} else if (date.equals("2033-12-20"))		{
			tmp = "2034-02-08";
		} else if (date.equals("2033-12-21"))		{
			tmp = "2034-02-09";
		} else if (date.equals("2033-12-22"))		{
			tmp = "2034-02-10";
		} else if (date.equals("2033-12-23"))		{
			tmp = "2034-02-11";
		} else if (date.equals("2033-12-24"))		{
			tmp = "2034-02-12";
		} else if (date.equals("2033-12-25"))		{
			tmp = "2034-02-13";
		} else if (date.equals("2033-12-26"))		{
			tmp = "2034-02-14";
		} else if (date.equals("2033-12-27"))		{
			tmp = "2034-02-15";
		} else if (date.equals("2033-12-28"))		{
			tmp = "2034-02-16";
		} else if (date.equals("2033-12-29"))		{
			tmp = "2034-02-17";
		} else if (date.equals("2033-12-30"))		{
			// The last lunar day handled here is 12-30, giving solar 2034-02-18. Any other year,
			// and any key not listed above, yields "".
			tmp = "2034-02-18";
		} 
		// Holds either the solar date from the first matching branch or the initial "".
		return tmp;
	}

}
