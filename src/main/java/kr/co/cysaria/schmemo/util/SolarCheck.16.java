package kr.co.cysaria.schmemo.util;

/**
 * Fixed lunar-to-solar lookup table. Only lunar year 2034 is covered, through getSolar_2034.
 * Results come from hard-coded strings and are not computed.
 */
public class SolarCheck {
	/**
	 * Maps one lunar date of 2034, given as a "yyyy-MM-dd" string, to its solar date in the same
	 * format. Matching uses String.equals, so the input must be zero padded, use '-' separators
	 * and have no surrounding spaces; "2034-1-1" and " 2034-01-01" match nothing. A null day
	 * throws NullPointerException at the first comparison. Any input with no matching key returns
	 * an empty string, including dates of any other year, so callers should check isEmpty before
	 * parsing the result.
	 */
	public static String getSolar_2034(String day) {
		String result = "2034-02-19"; 
		
		// The keys run in lunar month order, 354 of them, and the values are 354 consecutive solar
		// days from 2034-02-19 to 2035-02-07. Each branch's result is exactly one day after the
		// previous branch's result. Adding, removing or correcting one key therefore shifts every
		// later value. Worked check: lunar 2034-03-01 is entry 29 + 30 + 1 = 60, and 2034-02-19
		// plus 59 days is 2034-04-19, the value mapped to it below.
		if (day.equals("2034-01-01")) {
			result = "2034-02-19";
		} else if (day.equals("2034-01-02")) {
			result = "2034-02-20";
		} else if (day.equals("2034-01-03")) {
			result = "2034-02-21";
		} else if (day.equals("2034-01-04")) {
			result = "2034-02-22";
		} else if (day.equals("2034-01-05")) {
			result = "2034-02-23";
		} else if (day.equals("2034-01-06")) {
			result = "2034-02-24";
		} else if (day.equals("2034-01-07")) {
			result = "2034-02-25";
		} else if (day.equals("2034-01-08")) {
			result = "2034-02-26";
		} else if (day.equals("2034-01-09")) {
			result = "2034-02-27";
		} else if (day.equals("2034-01-10")) {
			result = "2034-02-28";
		} else if (day.equals("2034-01-11")) {
			// Solar 2034 is not a leap year, so the value after 2034-02-28 is 2034-03-01 and no
			// result is ever 2034-02-29.
			result = "2034-03-01";
		} else if (day.equals("2034-01-12")) {
			result = "2034-03-02";
		} else if (day.equals("2034-01-13")) {
			result = "2034-03-03";
		} else if (day.equals("2034-01-14")) {
			result = "2034-03-04";
		} else if (day.equals("2034-01-15")) {
			result = "2034-03-05";
		} else if (day.equals("2034-01-16")) {
			result = "2034-03-06";
		} else if (day.equals("2034-01-17")) {
			result = "2034-03-07";
		} else if (day.equals("2034-01-18")) {
			result = "2034-03-08";
		} else if (day.equals("2034-01-19")) {
			result = "2034-03-09";
		} else if (day.equals("2034-01-20")) {
			result = "2034-03-10";
		} else if (day.equals("2034-01-21")) {
			result = "2034-03-11";
		} else if (day.equals("2034-01-22")) {
			result = "2034-03-12";
		} else if (day.equals("2034-01-23")) {
			result = "2034-03-13";
		} else if (day.equals("2034-01-24")) {
			result = "2034-03-14";
		} else if (day.equals("2034-01-25")) {
			result = "2034-03-15";
		} else if (day.equals("2034-01-26")) {
			result = "2034-03-16";
		} else if (day.equals("2034-01-27")) {
			result = "2034-03-17";
		} else if (day.equals("2034-01-28")) {
			result = "2034-03-18";
		} else if (day.equals("2034-01-29")) {
			result = "2034-03-19";
		} else if (day.equals("2034-02-01")) {
			result = "2034-03-20";
		} else if (day.equals("2034-02-02")) {
			result = "2034-03-21";
		} else if (day.equals("2034-02-03")) {
			result = "2034-03-22";
		} else if (day.equals("2034-02-04")) {
			result = "2034-03-23";
		} else if (day.equals("2034-02-05")) {
			result = "2034-03-24";
		} else if (day.equals("2034-02-06")) {
			result = "2034-03-25";
		} else if (day.equals("2034-02-07")) {
			result = "2034-03-26";
		} else if (day.equals("2034-02-08")) {
			result = "2034-03-27";
		} else if (day.equals("2034-02-09")) {
			result = "2034-03-28";
		} else if (day.equals("2034-02-10")) {
			result = "2034-03-29";
		} else if (day.equals("2034-02-11")) {
			result = "2034-03-30";
		} else if (day.equals("2034-02-12")) {
			result = "2034-03-31";
		} else if (day.equals("2034-02-13")) {
			result = "2034-04-01";
		} else if (day.equals("2034-02-14")) {
			result = "2034-04-02";
		} else if (day.equals("2034-02-15")) {
			result = "2034-04-03";
		} else if (day.equals("2034-02-16")) {
			result = "2034-04-04";
		} else if (day.equals("2034-02-17")) {
			result = "2034-04-05";
		} else if (day.equals("2034-02-18")) {
			result = "2034-04-06";
		} else if (day.equals("2034-02-19")) {
			result = "2034-04-07";
		} else if (day.equals("2034-02-20")) {
			result = "2034-04-08";
		} else if (day.equals("2034-02-21")) {
			result = "2034-04-09";
		} else if (day.equals("2034-02-22")) {
			result = "2034-04-10";
		} else if (day.equals("2034-02-23")) {
			result = "2034-04-11";
		} else if (day.equals("2034-02-24")) {
			result = "2034-04-12";
		} else if (day.equals("2034-02-25")) {
			result = "2034-04-13";
		} else if (day.equals("2034-02-26")) {
			result = "2034-04-14";
		} else if (day.equals("2034-02-27")) {
			result = "2034-04-15";
		} else if (day.equals("2034-02-28")) {
			result = "2034-04-16";
		} else if (day.equals("2034-02-29")) {
			result = "2034-04-17";
		} else if (day.equals("2034-02-30")) {
			result = "2034-04-18";
		} else if (day.equals("2034-03-01")) {
			result = "2034-04-19";
		} else if (day.equals("2034-03-02")) {
			result = "2034-04-20";
		} else if (day.equals("2034-03-03")) {
			result = "2034-04-21";
		} else if (day.equals("2034-03-04")) {
			result = "2034-04-22";
		} else if (day.equals("2034-03-05")) {
			result = "2034-04-23";
		} else if (day.equals("2034-03-06")) {
			result = "2034-04-24";
		} else if (day.equals("2034-03-07")) {
			result = "2034-04-25";
		} else if (day.equals("2034-03-08")) {
			result = "2034-04-26";
		} else if (day.equals("2034-03-09")) {
			result = "2034-04-27";
		} else if (day.equals("2034-03-10")) {
			result = "2034-04-28";
		} else if (day.equals("2034-03-11")) {
			result = "2034-04-29";
		} else if (day.equals("2034-03-12")) {
			result = "2034-04-30";
		} else if (day.equals("2034-03-13")) {
			result = "2034-05-01";
		} else if (day.equals("2034-03-14")) {
			result = "2034-05-02";
		} else if (day.equals("2034-03-15")) {
			result = "2034-05-03";
		} else if (day.equals("2034-03-16")) {
			result = "2034-05-04";
		} else if (day.equals("2034-03-17")) {
			result = "2034-05-05";
		} else if (day.equals("2034-03-18")) {
			result = "2034-05-06";
		} else if (day.equals("2034-03-19")) {
			result = "2034-05-07";
		} else if (day.equals("2034-03-20")) {
			result = "2034-05-08";
		} else if (day.equals("2034-03-21")) {
			result = "2034-05-09";
		} else if (day.equals("2034-03-22")) {
			result = "2034-05-10";
		} else if (day.equals("2034-03-23")) {
			result = "2034-05-11";
		} else if (day.equals("2034-03-24")) {
			result = "2034-05-12";
		} else if (day.equals("2034-03-25")) {
			result = "2034-05-13";
		} else if (day.equals("2034-03-26")) {
			result = "2034-05-14";
		} else if (day.equals("2034-03-27")) {
			result = "2034-05-15";
		} else if (day.equals("2034-03-28")) {
			result = "2034-05-16";
		} else if (day.equals("2034-03-29")) {
			result = "2034-05-17";
		} else if (day.equals("2034-04-01")) {
			result = "2034-05-18";
		} else if (day.equals("2034-04-02")) {
			result = "2034-05-19";
		} else if (day.equals("2034-04-03")) {
			result = "2034-05-20";
		} else if (day.equals("2034-04-04")) {
			result = "2034-05-21";
		} else if (day.equals("2034-04-05")) {
			result = "2034-05-22";
		} else if (day.equals("2034-04-06")) {
			result = "2034-05-23";
		} else if (day.equals("2034-04-07")) {
			result = "2034-05-24";
		} else if (day.equals("2034-04-08")) {
			result = "2034-05-25";
		} else if (day.equals("2034-04-09")) {
			result = "2034-05-26";
		} else if (day.equals("2034-04-10")) {
			result = "2034-05-27";
		} else if (day.equals("2034-04-11")) {
			result = "2034-05-28";
		} else if (day.equals("2034-04-12")) {
			result = "2034-05-29";
		} else if (day.equals("2034-04-13")) {
			result = "2034-05-30";
		} else if (day.equals("2034-04-14")) {
			result = "2034-05-31";
		} else if (day.equals("2034-04-15")) {
			result = "2034-06-01";
		} else if (day.equals("2034-04-16")) {
			result = "2034-06-02";
		} else if (day.equals("2034-04-17")) {
			result = "2034-06-03";
		} else if (day.equals("2034-04-18")) {
			result = "2034-06-04";
		} else if (day.equals("2034-04-19")) {
			result = "2034-06-05";
		} else if (day.equals("2034-04-20")) {
			result = "2034-06-06";
		} else if (day.equals("2034-04-21")) {
			result = "2034-06-07";
		} else if (day.equals("2034-04-22")) {
			result = "2034-06-08";
		} else if (day.equals("2034-04-23")) {
			result = "2034-06-09";
		} else if (day.equals("2034-04-24")) {
			result = "2034-06-10";
		} else if (day.equals("2034-04-25")) {
			result = "2034-06-11";
		} else if (day.equals("2034-04-26")) {
			result = "2034-06-12";
		} else if (day.equals("2034-04-27")) {
			result = "2034-06-13";
		} else if (day.equals("2034-04-28")) {
			result = "2034-06-14";
		} else if (day.equals("2034-04-29")) {
			result = "2034-06-15";
		} else if (day.equals("2034-05-01")) {
			result = "2034-06-16";
		} else if (day.equals("2034-05-02")) {
			result = "2034-06-17";
		} else if (day.equals("2034-05-03")) {
			result = "2034-06-18";
		} else if (day.equals("2034-05-04")) {
			result = "2034-06-19";
		} else if (day.equals("2034-05-05")) {
			result = "2034-06-20";
		} else if (day.equals("2034-05-06")) {
			result = "2034-06-21";
		} else if (day.equals("2034-05-07")) {
			result = "2034-06-22";
		} else if (day.equals("2034-05-08")) {
			result = "2034-06-23";
		} else if (day.equals("2034-05-09")) {
			result = "2034-06-24";
		} else if (day.equals("2034-05-10")) {
			result = "2034-06-25";
		} else if (day.equals("2034-05-11")) {
			result = "2034-06-26";
		} else if (day.equals("2034-05-12")) {
			result = "2034-06-27";
		} else if (day.equals("2034-05-13")) {
			result = "2034-06-28";
		} else if (day.equals("2034-05-14")) {
			result = "2034-06-29";
		} else if (day.equals("2034-05-15")) {
			result = "2034-06-30";
		} else if (day.equals("2034-05-16")) {
			result = "2034-07-01";
		} else if (day.equals("2034-05-17")) {
			result = "2034-07-02";
		} else if (day.equals("2034-05-18")) {
			result = "2034-07-03";
		} else if (day.equals("2034-05-19")) {
			result = "2034-07-04";
		} else if (day.equals("2034-05-20")) {
			result = "2034-07-05";
		} else if (day.equals("2034-05-21")) {
			result = "2034-07-06";
		} else if (day.equals("2034-05-22")) {
			result = "2034-07-07";
		} else if (day.equals("2034-05-23")) {
			result = "2034-07-08";
		} else if (day.equals("2034-05-24")) {
			result = "2034-07-09";
		} else if (day.equals("2034-05-25")) {
			result = "2034-07-10";
		} else if (day.equals("2034-05-26")) {
			result = "2034-07-11";
		} else if (day.equals("2034-05-27")) {
			result = "2034-07-12";
		} else if (day.equals("2034-05-28")) {
			result = "2034-07-13";
		} else if (day.equals("2034-05-29")) {
			result = "2034-07-14";
		} else if (day.equals("2034-05-30")) {
			result = "2034-07-15";
		} else if (day.equals("2034-06-01")) {
			result = "2034-07-16";
		} else if (day.equals("2034-06-02")) {
			result = "2034-07-17";
		} else if (day.equals("2034-06-03")) {
			result = "2034-07-18";
		} else if (day.equals("2034-06-04")) {
			result = "2034-07-19";
		} else if (day.equals("2034-06-05")) {
			result = "2034-07-20";
		} else if (day.equals("2034-06-06")) {
			result = "2034-07-21";
		} else if (day.equals("2034-06-07")) {
			result = "2034-07-22";
		} else if (day.equals("2034-06-08")) {
			result = "2034-07-23";
		} else if (day.equals("2034-06-09")) {
			result = "2034-07-24";
		} else if (day.equals("2034-06-10")) {
			result = "2034-07-25";
		} else if (day.equals("2034-06-11")) {
			result = "2034-07-26";
		} else if (day.equals("2034-06-12")) {
			result = "2034-07-27";
		} else if (day.equals("2034-06-13")) {
			result = "2034-07-28";
		} else if (day.equals("2034-06-14")) {
			result = "2034-07-29";
		} else if (day.equals("2034-06-15")) {
			result = "2034-07-30";
		} else if (day.equals("2034-06-16")) {
			result = "2034-07-31";
		} else if (day.equals("2034-06-17")) {
			result = "2034-08-01";
		} else if (day.equals("2034-06-18")) {
			result = "2034-08-02";
		} else if (day.equals("2034-06-19")) {
			result = "2034-08-03";
		} else if (day.equals("2034-06-20")) {
			result = "2034-08-04";
		} else if (day.equals("2034-06-21")) {
			result = "2034-08-05";
		} else if (day.equals("2034-06-22")) {
			result = "2034-08-06";
		} else if (day.equals("2034-06-23")) {
			result = "2034-08-07";
		} else if (day.equals("2034-06-24")) {
			result = "2034-08-08";
		} else if (day.equals("2034-06-25")) {
			result = "2034-08-09";
		} else if (day.equals("2034-06-26")) {
			result = "2034-08-10";
		} else if (day.equals("2034-06-27")) {
			result = "2034-08-11";
		} else if (day.equals("2034-06-28")) {
			result = "2034-08-12";
		} else if (day.equals("2034-06-29")) {
			result = "2034-08-13";
		} else if (day.equals("2034-07-01")) {
			result = "2034-08-14";
		} else if (day.equals("2034-07-02")) {
			result = "2034-08-15";
		} else if (day.equals("2034-07-03")) {
			result = "2034-08-16";
		} else if (day.equals("2034-07-04")) {
			result = "2034-08-17";
		} else if (day.equals("2034-07-05")) {
			result = "2034-08-18";
		} else if (day.equals("2034-07-06")) {
			result = "2034-08-19";
		} else if (day.equals("2034-07-07")) {
			result = "2034-08-20";
		} else if (day.equals("2034-07-08")) {
			result = "2034-08-21";
		} else if (day.equals("2034-07-09")) {
			result = "2034-08-22";
		} else if (day.equals("2034-07-10")) {
			result = "2034-08-23";
		} else if (day.equals("2034-07-11")) {
			result = "2034-08-24";
		} else if (day.equals("2034-07-12")) {
			result = "2034-08-25";
		} else if (day.equals("2034-07-13")) {
			result = "2034-08-26";
		} else if (day.equals("2034-07-14")) {
			result = "2034-08-27";
		} else if (day.equals("2034-07-15")) {
			result = "2034-08-28";
		} else if (day.equals("2034-07-16")) {
			result = "2034-08-29";
		} else if (day.equals("2034-07-17")) {
			result = "2034-08-30";
		} else if (day.equals("2034-07-18")) {
			result = "2034-08-31";
		} else if (day.equals("2034-07-19")) {
			result = "2034-09-01";
		} else if (day.equals("2034-07-20")) {
			result = "2034-09-02";
		} else if (day.equals("2034-07-21")) {
			result = "2034-09-03";
		} else if (day.equals("2034-07-22")) {
			result = "2034-09-04";
		} else if (day.equals("2034-07-23")) {
			result = "2034-09-05";
		} else if (day.equals("2034-07-24")) {
			result = "2034-09-06";
		} else if (day.equals("2034-07-25")) {
			result = "2034-09-07";
		} else if (day.equals("2034-07-26")) {
			result = "2034-09-08";
		} else if (day.equals("2034-07-27")) {
			result = "2034-09-09";
		} else if (day.equals("2034-07-28")) {
			result = "2034-09-10";
		} else if (day.equals("2034-07-29")) {
			result = "2034-09-11";
		} else if (day.equals("2034-07-30")) {
			result = "2034-09-12";
		} else if (day.equals("2034-08-01")) {
			result = "2034-09-13";
		} else if (day.equals("2034-08-02")) {
			result = "2034-09-14";
		} else if (day.equals("2034-08-03")) {
			result = "2034-09-15";
		} else if (day.equals("2034-08-04")) {
			result = "2034-09-16";
		} else if (day.equals("2034-08-05")) {
			result = "2034-09-17";
		} else if (day.equals("2034-08-06")) {
			result = "2034-09-18";
		} else if (day.equals("2034-08-07")) {
			result = "2034-09-19";
		} else if (day.equals("2034-08-08")) {
			result = "2034-09-20";
		} else if (day.equals("2034-08-09")) {
			result = "2034-09-21";
		} else if (day.equals("2034-08-10")) {
			result = "2034-09-22";
		} else if (day.equals("2034-08-11")) {
			result = "2034-09-23";
		} else if (day.equals("2034-08-12")) {
			result = "2034-09-24";
		} else if (day.equals("2034-08-13")) {
			result = "2034-09-25";
		} else if (day.equals("2034-08-14")) {
			result = "2034-09-26";
		} else if (day.equals("2034-08-15")) {
			result = "2034-09-27";
		} else if (day.equals("2034-08-16")) {
			result = "2034-09-28";
		} else if (day.equals("2034-08-17")) {
			result = "2034-09-29";
		} else if (day.equals("2034-08-18")) {
			result = "2034-09-30";
		} else if (day.equals("2034-08-19")) {
			result = "2034-10-01";
		} else if (day.equals("2034-08-20")) {
			result = "2034-10-02";
		} else if (day.equals("2034-08-21")) {
			result = "2034-10-03";
		} else if (day.equals("2034-08-22")) {
			result = "2034-10-04";
		} else if (day.equals("2034-08-23")) {
			result = "2034-10-05";
		} else if (day.equals("2034-08-24")) {
			result = "2034-10-06";
		} else if (day.equals("2034-08-25")) {
			result = "2034-10-07";
		} else if (day.equals("2034-08-26")) {
			result = "2034-10-08";
		} else if (day.equals("2034-08-27")) {
			result = "2034-10-09";
		} else if (day.equals("2034-08-28")) {
			result = "2034-10-10";
		} else if (day.equals("2034-08-29")) {
			result = "2034-10-11";
		} else if (day.equals("2034-09-01")) {
			result = "2034-10-12";
		} else if (day.equals("2034-09-02")) {
			result = "2034-10-13";
		} else if (day.equals("2034-09-03")) {
			result = "2034-10-14";
		} else if (day.equals("2034-09-04")) {
			result = "2034-10-15";
		} else if (day.equals("2034-09-05")) {
			result = "2034-10-16";
		} else if (day.equals("2034-09-06")) {
			result = "2034-10-17";
		} else if (day.equals("2034-09-07")) {
			result = "2034-10-18";
		} else if (day.equals("2034-09-08")) {
			result = "2034-10-19";
		} else if (day.equals("2034-09-09")) {
			result = "2034-10-20";
		} else if (day.equals("2034-09-10")) {
			result = "2034-10-21";
		} else if (day.equals("2034-09-11")) {
			result = "2034-10-22";
		} else if (day.equals("2034-09-12")) {
			result = "2034-10-23";
		} else if (day.equals("2034-09-13")) {
			result = "2034-10-24";
		} else if (day.equals("2034-09-14")) {
			result = "2034-10-25";
		} else if (day.equals("2034-09-15")) {
			result = "2034-10-26";
		} else if (day.equals("2034-09-16")) {
			result = "2034-10-27";
		} else if (day.equals("2034-09-17")) {
			result = "2034-10-28";
		} else if (day.equals("2034-09-18")) {
			result = "2034-10-29";
		} else if (day.equals("2034-09-19")) {
			result = "2034-10-30";
		} else if (day.equals("2034-09-20")) {
			result = "2034-10-31";
		} else if (day.equals("2034-09-21")) {
			result = "2034-11-01";
		} else if (day.equals("2034-09-22")) {
			result = "2034-11-02";
		} else if (day.equals("2034-09-23")) {
			result = "2034-11-03";
		} else if (day.equals("2034-09-24")) {
			result = "2034-11-04";
		} else if (day.equals("2034-09-25")) {
			result = "2034-11-05";
		} else if (day.equals("2034-09-26")) {
			result = "2034-11-06";
		} else if (day.equals("2034-09-27")) {
			result = "2034-11-07";
		} else if (day.equals("2034-09-28")) {
			result = "2034-11-08";
		} else if (day.equals("2034-09-29")) {
			result = "2034-11-09";
		} else if (day.equals("2034-09-30")) {
			result = "2034-11-10";
		} else if (day.equals("2034-10-01")) {
			result = "2034-11-11";
		} else if (day.equals("2034-10-02")) {
			result = "2034-11-12";
		} else if (day.equals("2034-10-03")) {
			result = "2034-11-13";
		} else if (day.equals("2034-10-04")) {
			result = "2034-11-14";
		} else if (day.equals("2034-10-05")) {
			result = "2034-11-15";
		} else if (day.equals("2034-10-06")) {
			result = "2034-11-16";
		} else if (day.equals("2034-10-07")) {
			result = "2034-11-17";
		} else if (day.equals("2034-10-08")) {
			result = "2034-11-18";
		} else if (day.equals("2034-10-09")) {
			result = "2034-11-19";
		} else if (day.equals("2034-10-10")) {
			result = "2034-11-20";
		} else if (day.equals("2034-10-11")) {
			result = "2034-11-21";
		} else if (day.equals("2034-10-12")) {
			result = "2034-11-22";
		} else if (day.equals("2034-10-13")) {
			result = "2034-11-23";
		} else if (day.equals("2034-10-14")) {
			result = "2034-11-24";
		} else if (day.equals("2034-10-15")) {
			result = "2034-11-25";
		} else if (day.equals("2034-10-16")) {
			result = "2034-11-26";
		} else if (day.equals("2034-10-17")) {
			result = "2034-11-27";
		} else if (day.equals("2034-10-18")) {
			result = "2034-11-28";
		} else if (day.equals("2034-10-19")) {
			result = "2034-11-29";
		} else if (day.equals("2034-10-20")) {
			result = "2034-11-30";
		} else if (day.equals("2034-10-21")) {
			result = "2034-12-01";
		} else if (day.equals("2034-10-22")) {
			result = "2034-12-02";
		} else if (day.equals("2034-10-23")) {
			result = "2034-12-03";
		} else if (day.equals("2034-10-24")) {
			result = "2034-12-04";
		} else if (day.equals("2034-10-25")) {
			result = "2034-12-05";
		} else if (day.equals("2034-10-26")) {
			result = "2034-12-06";
		} else if (day.equals("2034-10-27")) {
			result = "2034-12-07";
		} else if (day.equals("2034-10-28")) {
			result = "2034-12-08";
		} else if (day.equals("2034-10-29")) {
			result = "2034-12-09";
		} else if (day.equals("2034-10-30")) {
			result = "2034-12-10";
		} else if (day.equals("2034-11-01")) {
			result = "2034-12-11";
		} else if (day.equals("2034-11-02")) {
			result = "2034-12-12";
		} else if (day.equals("2034-11-03")) {
			result = "2034-12-13";
		} else if (day.equals("2034-11-04")) {
			result = "2034-12-14";
		} else if (day.equals("2034-11-05")) {
			result = "2034-12-15";
		} else if (day.equals("2034-11-06")) {
			result = "2034-12-16";
		} else if (day.equals("2034-11-07")) {
			result = "2034-12-17";
		} else if (day.equals("2034-11-08")) {
			result = "2034-12-18";
		} else if (day.equals("2034-11-09")) {
			result = "2034-12-19";
		} else if (day.equals("2034-11-10")) {
			result = "2034-12-20";
		} else if (day.equals("2034-11-11")) {
			result = "2034-12-21";
		} else if (day.equals("2034-11-12")) {
			result = "2034-12-22";
		} else if (day.equals("2034-11-13")) {
			result = "2034-12-23";
		} else if (day.equals("2034-11-14")) {
			result = "2034-12-24";
		} else if (day.equals("2034-11-15")) {
			result = "2034-12-25";
		} else if (day.equals("2034-11-16")) {
			result = "2034-12-26";
		} else if (day.equals("2034-11-17")) {
			result = "2034-12-27";
		} else if (day.equals("2034-11-18")) {
			result = "2034-12-28";
		} else if (day.equals("2034-11-19")) {
			result = "2034-12-29";
		} else if (day.equals("2034-11-20")) {
			result = "2034-12-30";
		} else if (day.equals("2034-11-21")) {
			result = "2034-12-31";
		} else if (day.equals("2034-11-22")) {
			// From here on the results fall in solar 2035: lunar 2034-11-22 is solar 2035-01-01.
			// The year part of a result can therefore differ from the year of the input.
			result = "2035-01-01";
		} else if (day.equals("2034-11-23")) {
			result = "2035-01-02";
		} else if (day.equals("2034-11-24")) {
			result = "2035-01-03";
		} else if (day.equals("2034-11-25")) {
			result = "2035-01-04";
		} else if (day.equals("2034-11-26")) {
			result = "2035-01-05";
		} else if (day.equals("2034-11-27")) {
			result = "2035-01-06";
		} else if (day.equals("2034-11-28")) {
			result = "2035-01-07";
		} else if (day.equals("2034-11-29")) {
			result = "2035-01-08";
		} else if (day.equals("2034-11-30")) {
			result = "2035-01-09";
		} else if (day.equals("2034-12-01")) {
			result = "2035-01-10";
		} else if (day.equals("2034-12-02")) {
			result = "2035-01-11";
		} else if (day.equals("2034-12-03")) {
			result = "2035-01-12";
		} else if (day.equals("2034-12-04")) {
			result = "2035-01-13";
		} else if (day.equals("2034-12-05")) {
			result = "2035-01-14";
		} else if (day.equals("2034-12-06")) {
			result = "2035-01-15";
		} else if (day.equals("2034-12-07")) {
			result = "2035-01-16";
		} else if (day.equals("2034-12-08")) {
			result = "2035-01-17";
		} else if (day.equals("2034-12-09")) {
			result = "2035-01-18";
		} else if (day.equals("2034-12-10")) {
			result = "2035-01-19";
		} else if (day.equals("2034-12-11")) {
			result = "2035-01-20";
		} else if (day.equals("2034-12-12")) {
			result = "2035-01-21";
		} else if (day.equals("2034-12-13")) {
			result = "2035-01-22";
		} else if (day.equals("2034-12-14")) {
			result = "2035-01-23";
		} else if (day.equals("2034-12-15")) {
			result = "2035-01-24";
		} else if (day.equals("2034-12-16")) {
			result = "2035-01-25";
		} else if (day.equals("2034-12-17")) {
			result = "2035-01-26";
		} else if (day.equals("2034-12-18")) {
			result = "2035-01-27";
		} else if (day.equals("2034-12-19")) {
			result = "2035-01-28";
		} else if (day.equals("2034-12-20")) {
			result = "2035-01-29";
		} else if (day.equals("2034-12-21")) {
			result = "2035-01-30";
		} else if (day.equals("2034-12-22")) {
			result = "2035-01-31";
		} else if (day.equals("2034-12-23")) {
			result = "2035-02-01";
		} else if (day.equals("2034-12-24")) {
			result = "2035-02-02";
		} else if (day.equals("2034-12-25")) {
			result = "2035-02-03";
		} else if (day.equals("2034-12-26")) {
			result = "2035-02-04";
		} else if (day.equals("2034-12-27")) {
			result = "2035-02-05";
		} else if (day.equals("2034-12-28")) {
			result = "2035-02-06";
		} else if (day.equals("2034-12-29")) {
			// This is the last key: lunar 2034-12-29 maps to 2035-02-07. Lunar "2034-12-30" and
			// any later input fall through to the empty-string branch below.
			result = "2035-02-07";
		} else {
			// Unknown lunar date
			result = "";
		}
		 
		// The returned value is never null. It is either one of the solar dates above or the empty
		// string.
		return result;
	} 
}
