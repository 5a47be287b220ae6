package kr.co.cysaria.schmemo.util;

/**
 * Lunar-to-solar conversion here is a hard-coded lookup, not a calculation. Each lunar day of the
 * year is listed once with its solar date, so correcting any result means editing the table by
 * hand.
 */
public class SolarCheck {

    /**
     * Converts a 2022 lunar date in yyyy-MM-dd form to its solar date in the same form.
     * Returns an empty string for dates not in the table.
     */
    public static String getSolar_2022(String date) {
        // The empty string is the "not found" result and is never replaced when nothing matches. A
        // null date throws NullPointerException on the first equals call. Matching is exact and
        // zero-padded, so "2022-1-1", " 2022-01-01" or "2022/01/01" all fall through to the empty
        // string.
        String solar_s = "";
        // The chain lists 355 lunar days in calendar order, and the solar dates advance by exactly
        // one day per entry, from 2022-02-01 to 2023-01-21. Shifting one mapping therefore means
        // shifting every later one too. Because this is an else-if chain, the first equal key
        // wins, and a duplicate key placed further down would never be reached.
        if (date.equals("2022-01-01")) {
            // Lunar month lengths in this table are 30, 29, 30, 29, 30, 30, 29, 30, 29, 30, 29,
            // 30, which sum to 355. A lunar day past its month's length, such as 02-30, has no
            // entry and yields the empty string.
            solar_s = "2022-02-01"; } else if (date.equals("2022-01-02")) {
            solar_s = "2022-02-02"; } else if (date.equals("2022-01-03")) {
            solar_s = "2022-02-03"; } else if (date.equals("2022-01-04")) {
            solar_s = "2022-02-04"; } else if (date.equals("2022-01-05")) {
            solar_s = "2022-02-05"; } else if (date.equals("2022-01-06")) {
            solar_s = "2022-02-06"; } else if (date.equals("2022-01-07")) {
            solar_s = "2022-02-07"; } else if (date.equals("2022-01-08")) {
            solar_s = "2022-02-08"; } else if (date.equals("2022-01-09")) {
            solar_s = "2022-02-09"; } else if (date.equals("2022-01-10")) {
            solar_s = "2022-02-10"; } else if (date.equals("2022-01-11")) {
            solar_s = "2022-02-11"; } else if (date.equals("2022-01-12")) {
            solar_s = "2022-02-12"; } else if (date.equals("2022-01-13")) {
            solar_s = "2022-02-13"; } else if (date.equals("2022-01-14")) {
            solar_s = "2022-02-14"; } else if (date.equals("2022-01-15")) {
            solar_s = "2022-02-15"; } else if (date.equals("2022-01-16")) {
            solar_s = "2022-02-16"; } else if (date.equals("2022-01-17")) {
            solar_s = "2022-02-17"; } else if (date.equals("2022-01-18")) {
            solar_s = "2022-02-18"; } else if (date.equals("2022-01-19")) {
            solar_s = "2022-02-19"; } else if (date.equals("2022-01-20")) {
            solar_s = "2022-02-20"; } else if (date.equals("2022-01-21")) {
            solar_s = "2022-02-21"; } else if (date.equals("2022-01-22")) {
            solar_s = "2022-02-22"; } else if (date.equals("2022-01-23")) {
            solar_s = "2022-02-23"; } else if (date.equals("2022-01-24")) {
            solar_s = "2022-02-24"; } else if (date.equals("2022-01-25")) {
            solar_s = "2022-02-25"; } else if (date.equals("2022-01-26")) {
            solar_s = "2022-02-26"; } else if (date.equals("2022-01-27")) {
            solar_s = "2022-02-27"; } else if (date.equals("2022-01-28")) {
            solar_s = "2022-02-28"; } else if (date.equals("2022-01-29")) {
            // Lunar 01-29 maps to 2022-03-01 rather than a February date because solar February
            // 2022 has 28 days; 2022 is not divisible by 4. So 01-28 is the last lunar day that
            // falls in February.
            solar_s = "2022-03-01"; } else if (date.equals("2022-01-30")) {
            // Lunar month 1 has 30 days, ending at 01-30 on 2022-03-02. Lunar 02-01 therefore
            // starts on the next solar day, 2022-03-03, so the solar day-of-month is offset by two
            // from the lunar one.
            solar_s = "2022-03-02"; } else if (date.equals("2022-02-01")) {
            solar_s = "2022-03-03"; } else if (date.equals("2022-02-02")) {
            solar_s = "2022-03-04"; } else if (date.equals("2022-02-03")) {
            solar_s = "2022-03-05"; } else if (date.equals("2022-02-04")) {
            solar_s = "2022-03-06"; } else if (date.equals("2022-02-05")) {
            solar_s = "2022-03-07"; } else if (date.equals("2022-02-06")) {
            solar_s = "2022-03-08"; } else if (date.equals("2022-02-07")) {
            solar_s = "2022-03-09"; } else if (date.equals("2022-02-08")) {
            solar_s = "2022-03-10"; } else if (date.equals("2022-02-09")) {
            solar_s = "2022-03-11"; } else if (date.equals("2022-02-10")) {
            solar_s = "2022-03-12"; } else if (date.equals("2022-02-11")) {
            solar_s = "2022-03-13"; } else if (date.equals("2022-02-12")) {
            solar_s = "2022-03-14"; } else if (date.equals("2022-02-13")) {
            solar_s = "2022-03-15"; } else if (date.equals("2022-02-14")) {
            solar_s = "2022-03-16"; } else if (date.equals("2022-02-15")) {
            solar_s = "2022-03-17"; } else if (date.equals("2022-02-16")) {
            solar_s = "2022-03-18"; } else if (date.equals("2022-02-17")) {
            solar_s = "2022-03-19"; } else if (date.equals("2022-02-18")) {
            solar_s = "2022-03-20"; } else if (date.equals("2022-02-19")) {
            solar_s = "2022-03-21"; } else if (date.equals("2022-02-20")) {
            solar_s = "2022-03-22"; } else if (date.equals("2022-02-21")) {
            solar_s = "2022-03-23"; } else if (date.equals("2022-02-22")) {
            solar_s = "2022-03-24"; } else if (date.equals("2022-02-23")) {
            solar_s = "2022-03-25"; } else if (date.equals("2022-02-24")) {
            solar_s = "2022-03-26"; } else if (date.equals("2022-02-25")) {
            solar_s = "2022-03-27"; } else if (date.equals("2022-02-26")) {
            solar_s = "2022-03-28"; } else if (date.equals("2022-02-27")) {
            solar_s = "2022-03-29"; } else if (date.equals("2022-02-28")) {
            // Lunar month 2 has only 29 days, so 02-29 is its last entry. An input of "2022-02-30"
            // matches nothing and returns the empty string.
            solar_s = "2022-03-30"; } else if (date.equals("2022-02-29")) {
            // Lunar month 3 starts on 2022-04-01, directly after 02-29 on 2022-03-31. Within month
            // 3 the solar day equals the lunar day, one solar month ahead.
            solar_s = "2022-03-31"; } else if (date.equals("2022-03-01")) {
            solar_s = "2022-04-01"; } else if (date.equals("2022-03-02")) {
            solar_s = "2022-04-02"; } else if (date.equals("2022-03-03")) {
            solar_s = "2022-04-03"; } else if (date.equals("2022-03-04")) {
            solar_s = "2022-04-04"; } else if (date.equals("2022-03-05")) {
            solar_s = "2022-04-05"; } else if (date.equals("2022-03-06")) {
            solar_s = "2022-04-06"; } else if (date.equals("2022-03-07")) {
            solar_s = "2022-04-07"; } else if (date.equals("2022-03-08")) {
            solar_s = "2022-04-08"; } else if (date.equals("2022-03-09")) {
            solar_s = "2022-04-09"; } else if (date.equals("2022-03-10")) {
            solar_s = "2022-04-10"; } else if (date.equals("2022-03-11")) {
            solar_s = "2022-04-11"; } else if (date.equals("2022-03-12")) {
            solar_s = "2022-04-12"; } else if (date.equals("2022-03-13")) {
            solar_s = "2022-04-13"; } else if (date.equals("2022-03-14")) {
            solar_s = "2022-04-14"; } else if (date.equals("2022-03-15")) {
            solar_s = "2022-04-15"; } else if (date.equals("2022-03-16")) {
            solar_s = "2022-04-16"; } else if (date.equals("2022-03-17")) {
            solar_s = "2022-04-17"; } else if (date.equals("2022-03-18")) {
            solar_s = "2022-04-18"; } else if (date.equals("2022-03-19")) {
            solar_s = "2022-04-19"; } else if (date.equals("2022-03-20")) {
            solar_s = "2022-04-20"; } else if (date.equals("2022-03-21")) {
            solar_s = "2022-04-21"; } else if (date.equals("2022-03-22")) {
            solar_s = "2022-04-22"; } else if (date.equals("2022-03-23")) {
            solar_s = "2022-04-23"; } else if (date.equals("2022-03-24")) {
            solar_s = "2022-04-24"; } else if (date.equals("2022-03-25")) {
            solar_s = "2022-04-25"; } else if (date.equals("2022-03-26")) {
            solar_s = "2022-04-26"; } else if (date.equals("2022-03-27")) {
            solar_s = "2022-04-27"; } else if (date.equals("2022-03-28")) {
            solar_s = "2022-04-28"; } else if (date.equals("2022-03-29")) {
            solar_s = "2022-04-29"; } else if (date.equals("2022-03-30")) {
            // Lunar month 3 has 30 days, ending at 03-30 on 2022-04-30. Lunar 04-01 starts on
            // 2022-05-01.
            solar_s = "2022-04-30"; } else if (date.equals("2022-04-01")) {
            solar_s = "2022-05-01"; } else if (date.equals("2022-04-02")) {
            solar_s = "2022-05-02"; } else if (date.equals("2022-04-03")) {
            solar_s = "2022-05-03"; } else if (date.equals("2022-04-04")) {
            solar_s = "2022-05-04"; } else if (date.equals("2022-04-05")) {
            solar_s = "2022-05-05"; } else if (date.equals("2022-04-06")) {
            solar_s = "2022-05-06"; } else if (date.equals("2022-04-07")) {
            solar_s = "2022-05-07"; } else if (date.equals("2022-04-08")) {
            solar_s = "2022-05-08"; } else if (date.equals("2022-04-09")) {
            solar_s = "2022-05-09"; } else if (date.equals("2022-04-10")) {
            solar_s = "2022-05-10"; } else if (date.equals("2022-04-11")) {
            solar_s = "2022-05-11"; } else if (date.equals("2022-04-12")) {
            solar_s = "2022-05-12"; } else if (date.equals("2022-04-13")) {
            solar_s = "2022-05-13"; } else if (date.equals("2022-04-14")) {
            solar_s = "2022-05-14"; } else if (date.equals("2022-04-15")) {
            solar_s = "2022-05-15"; } else if (date.equals("2022-04-16")) {
            solar_s = "2022-05-16"; } else if (date.equals("2022-04-17")) {
            solar_s = "2022-05-17"; } else if (date.equals("2022-04-18")) {
            solar_s = "2022-05-18"; } else if (date.equals("2022-04-19")) {
            solar_s = "2022-05-19"; } else if (date.equals("2022-04-20")) {
            solar_s = "2022-05-20"; } else if (date.equals("2022-04-21")) {
            solar_s = "2022-05-21"; } else if (date.equals("2022-04-22")) {
            solar_s = "2022-05-22"; } else if (date.equals("2022-04-23")) {
            solar_s = "2022-05-23"; } else if (date.equals("2022-04-24")) {
            solar_s = "2022-05-24"; } else if (date.equals("2022-04-25")) {
            solar_s = "2022-05-25"; } else if (date.equals("2022-04-26")) {
            solar_s = "2022-05-26"; } else if (date.equals("2022-04-27")) {
            solar_s = "2022-05-27"; } else if (date.equals("2022-04-28")) {
            solar_s = "2022-05-28"; } else if (date.equals("2022-04-29")) {
            // Lunar month 4 has 29 days and ends at 04-29 on 2022-05-29, so "2022-04-30" returns
            // the empty string. From here the lunar and solar day numbers drift apart: lunar 05-01
            // is 2022-05-30.
            solar_s = "2022-05-29"; } else if (date.equals("2022-05-01")) {
            solar_s = "2022-05-30"; } else if (date.equals("2022-05-02")) {
            solar_s = "2022-05-31"; } else if (date.equals("2022-05-03")) {
            solar_s = "2022-06-01"; } else if (date.equals("2022-05-04")) {
            solar_s = "2022-06-02"; } else if (date.equals("2022-05-05")) {
            solar_s = "2022-06-03"; } else if (date.equals("2022-05-06")) {
            solar_s = "2022-06-04"; } else if (date.equals("2022-05-07")) {
            solar_s = "2022-06-05"; } else if (date.equals("2022-05-08")) {
            solar_s = "2022-06-06"; } else if (date.equals("2022-05-09")) {
            solar_s = "2022-06-07"; } else if (date.equals("2022-05-10")) {
            solar_s = "2022-06-08"; } else if (date.equals("2022-05-11")) {
            solar_s = "2022-06-09"; } else if (date.equals("2022-05-12")) {
            solar_s = "2022-06-10"; } else if (date.equals("2022-05-13")) {
            solar_s = "2022-06-11"; } else if (date.equals("2022-05-14")) {
            solar_s = "2022-06-12"; } else if (date.equals("2022-05-15")) {
            solar_s = "2022-06-13"; } else if (date.equals("2022-05-16")) {
            solar_s = "2022-06-14"; } else if (date.equals("2022-05-17")) {
            solar_s = "2022-06-15"; } else if (date.equals("2022-05-18")) {
            solar_s = "2022-06-16"; } else if (date.equals("2022-05-19")) {
            solar_s = "2022-06-17"; } else if (date.equals("2022-05-20")) {
            solar_s = "2022-06-18"; } else if (date.equals("2022-05-21")) {
            solar_s = "2022-06-19"; } else if (date.equals("2022-05-22")) {
            solar_s = "2022-06-20"; } else if (date.equals("2022-05-23")) {
            solar_s = "2022-06-21"; } else if (date.equals("2022-05-24")) {
            solar_s = "2022-06-22"; } else if (date.equals("2022-05-25")) {
            solar_s = "2022-06-23"; } else if (date.equals("2022-05-26")) {
            solar_s = "2022-06-24"; } else if (date.equals("2022-05-27")) {
            solar_s = "2022-06-25"; } else if (date.equals("2022-05-28")) {
            solar_s = "2022-06-26"; } else if (date.equals("2022-05-29")) {
            solar_s = "2022-06-27"; } else if (date.equals("2022-05-30")) {
            // Lunar month 5 has 30 days, ending at 05-30 on 2022-06-28. Lunar 06-01 starts on
            // 2022-06-29.
            solar_s = "2022-06-28"; } else if (date.equals("2022-06-01")) {
            solar_s = "2022-06-29"; } else if (date.equals("2022-06-02")) {
            solar_s = "2022-06-30"; } else if (date.equals("2022-06-03")) {
            solar_s = "2022-07-01"; } else if (date.equals("2022-06-04")) {
            solar_s = "2022-07-02"; } else if (date.equals("2022-06-05")) {
            solar_s = "2022-07-03"; } else if (date.equals("2022-06-06")) {
            solar_s = "2022-07-04"; } else if (date.equals("2022-06-07")) {
            solar_s = "2022-07-05"; } else if (date.equals("2022-06-08")) {
            solar_s = "2022-07-06"; } else if (date.equals("2022-06-09")) {
            solar_s = "2022-07-07"; } else if (date.equals("2022-06-10")) {
            solar_s = "2022-07-08"; } else if (date.equals("2022-06-11")) {
            solar_s = "2022-07-09"; } else if (date.equals("2022-06-12")) {
            solar_s = "2022-07-10"; } else if (date.equals("2022-06-13")) {
            solar_s = "2022-07-11"; } else if (date.equals("2022-06-14")) {
            solar_s = "2022-07-12"; } else if (date.equals("2022-06-15")) {
            solar_s = "2022-07-13"; } else if (date.equals("2022-06-16")) {
            solar_s = "2022-07-14"; } else if (date.equals("2022-06-17")) {
            solar_s = "2022-07-15"; } else if (date.equals("2022-06-18")) {
            solar_s = "2022-07-16"; } else if (date.equals("2022-06-19")) {
            solar_s = "2022-07-17"; } else if (date.equals("2022-06-20")) {
            solar_s = "2022-07-18"; } else if (date.equals("2022-06-21")) {
            solar_s = "2022-07-19"; } else if (date.equals("2022-06-22")) {
            solar_s = "2022-07-20"; } else if (date.equals("2022-06-23")) {
            solar_s = "2022-07-21"; } else if (date.equals("2022-06-24")) {
            solar_s = "2022-07-22"; } else if (date.equals("2022-06-25")) {
            solar_s = "2022-07-23"; } else if (date.equals("2022-06-26")) {
            solar_s = "2022-07-24"; } else if (date.equals("2022-06-27")) {
            solar_s = "2022-07-25"; } else if (date.equals("2022-06-28")) {
            solar_s = "2022-07-26"; } else if (date.equals("2022-06-29")) {
            solar_s = "2022-07-27"; } else if (date.equals("2022-06-30")) {
            // Lunar month 6 has 30 days, ending at 06-30 on 2022-07-28. Lunar 07-01 starts on
            // 2022-07-29.
            solar_s = "2022-07-28"; } else if (date.equals("2022-07-01")) {
            solar_s = "2022-07-29"; } else if (date.equals("2022-07-02")) {
            solar_s = "2022-07-30"; } else if (date.equals("2022-07-03")) {
            solar_s = "2022-07-31"; } else if (date.equals("2022-07-04")) {
            solar_s = "2022-08-01"; } else if (date.equals("2022-07-05")) {
            solar_s = "2022-08-02"; } else if (date.equals("2022-07-06")) {
            solar_s = "2022-08-03"; } else if (date.equals("2022-07-07")) {
            solar_s = "2022-08-04"; } else if (date.equals("2022-07-08")) {
            solar_s = "2022-08-05"; } else if (date.equals("2022-07-09")) {
            solar_s = "2022-08-06"; } else if (date.equals("2022-07-10")) {
            solar_s = "2022-08-07"; } else if (date.equals("2022-07-11")) {
            solar_s = "2022-08-08"; } else if (date.equals("2022-07-12")) {
            solar_s = "2022-08-09"; } else if (date.equals("2022-07-13")) {
            solar_s = "2022-08-10"; } else if (date.equals("2022-07-14")) {
            solar_s = "2022-08-11"; } else if (date.equals("2022-07-15")) {
            solar_s = "2022-08-12"; } else if (date.equals("2022-07-16")) {
            solar_s = "2022-08-13"; } else if (date.equals("2022-07-17")) {
            solar_s = "2022-08-14"; } else if (date.equals("2022-07-18")) {
            solar_s = "2022-08-15"; } else if (date.equals("2022-07-19")) {
            solar_s = "2022-08-16"; } else if (date.equals("2022-07-20")) {
            solar_s = "2022-08-17"; } else if (date.equals("2022-07-21")) {
            solar_s = "2022-08-18"; } else if (date.equals("2022-07-22")) {
            solar_s = "2022-08-19"; } else if (date.equals("2022-07-23")) {
            solar_s = "2022-08-20"; } else if (date.equals("2022-07-24")) {
            solar_s = "2022-08-21"; } else if (date.equals("2022-07-25")) {
            solar_s = "2022-08-22"; } else if (date.equals("2022-07-26")) {
            solar_s = "2022-08-23"; } else if (date.equals("2022-07-27")) {
            solar_s = "2022-08-24"; } else if (date.equals("2022-07-28")) {
            solar_s = "2022-08-25"; } else if (date.equals("2022-07-29")) {
            // Lunar month 7 has 29 days, ending at 07-29 on 2022-08-26, so "2022-07-30" returns
            // the empty string. Lunar 08-01 starts on 2022-08-27.
            solar_s = "2022-08-26"; } else if (date.equals("2022-08-01")) {
            solar_s = "2022-08-27"; } else if (date.equals("2022-08-02")) {
            solar_s = "2022-08-28"; } else if (date.equals("2022-08-03")) {
            solar_s = "2022-08-29"; } else if (date.equals("2022-08-04")) {
            solar_s = "2022-08-30"; } else if (date.equals("2022-08-05")) {
            solar_s = "2022-08-31"; } else if (date.equals("2022-08-06")) {
            solar_s = "2022-09-01"; } else if (date.equals("2022-08-07")) {
            solar_s = "2022-09-02"; } else if (date.equals("2022-08-08")) {
            solar_s = "2022-09-03"; } else if (date.equals("2022-08-09")) {
            solar_s = "2022-09-04"; } else if (date.equals("2022-08-10")) {
            solar_s = "2022-09-05"; } else if (date.equals("2022-08-11")) {
            solar_s = "2022-09-06"; } else if (date.equals("2022-08-12")) {
            solar_s = "2022-09-07"; } else if (date.equals("2022-08-13")) {
            solar_s = "2022-09-08"; } else if (date.equals("2022-08-14")) {
            solar_s = "2022-09-09"; } else if (date.equals("2022-08-15")) {
            solar_s = "2022-09-10"; } else if (date.equals("2022-08-16")) {
            solar_s = "2022-09-11"; } else if (date.equals("2022-08-17")) {
            solar_s = "2022-09-12"; } else if (date.equals("2022-08-18")) {
            solar_s = "2022-09-13"; } else if (date.equals("2022-08-19")) {
            solar_s = "2022-09-14"; } else if (date.equals("2022-08-20")) {
            solar_s = "2022-09-15"; } else if (date.equals("2022-08-21")) {
            solar_s = "2022-09-16"; } else if (date.equals("2022-08-22")) {
            solar_s = "2022-09-17"; } else if (date.equals("2022-08-23")) {
            solar_s = "2022-09-18"; } else if (date.equals("2022-08-24")) {
            solar_s = "2022-09-19"; } else if (date.equals("2022-08-25")) {
            solar_s = "2022-09-20"; } else if (date.equals("2022-08-26")) {
            solar_s = "2022-09-21"; } else if (date.equals("2022-08-27")) {
            solar_s = "2022-09-22"; } else if (date.equals("2022-08-28")) {
            solar_s = "2022-09-23"; } else if (date.equals("2022-08-29")) {
            solar_s = "2022-09-24"; } else if (date.equals("2022-08-30")) {
            // Lunar month 8 has 30 days, ending at 08-30 on 2022-09-25. Lunar 09-01 starts on
            // 2022-09-26.
            solar_s = "2022-09-25"; } else if (date.equals("2022-09-01")) {
            solar_s = "2022-09-26"; } else if (date.equals("2022-09-02")) {
            solar_s = "2022-09-27"; } else if (date.equals("2022-09-03")) {
            solar_s = "2022-09-28"; } else if (date.equals("2022-09-04")) {
            solar_s = "2022-09-29"; } else if (date.equals("2022-09-05")) {
            solar_s = "2022-09-30"; } else if (date.equals("2022-09-06")) {
            solar_s = "2022-10-01"; } else if (date.equals("2022-09-07")) {
            solar_s = "2022-10-02"; } else if (date.equals("2022-09-08")) {
            solar_s = "2022-10-03"; } else if (date.equals("2022-09-09")) {
            solar_s = "2022-10-04"; } else if (date.equals("2022-09-10")) {
            solar_s = "2022-10-05"; } else if (date.equals("2022-09-11")) {
            solar_s = "2022-10-06"; } else if (date.equals("2022-09-12")) {
            solar_s = "2022-10-07"; } else if (date.equals("2022-09-13")) {
            solar_s = "2022-10-08"; } else if (date.equals("2022-09-14")) {
            solar_s = "2022-10-09"; } else if (date.equals("2022-09-15")) {
            solar_s = "2022-10-10"; } else if (date.equals("2022-09-16")) {
            solar_s = "2022-10-11"; } else if (date.equals("2022-09-17")) {
            solar_s = "2022-10-12"; } else if (date.equals("2022-09-18")) {
            solar_s = "2022-10-13"; } else if (date.equals("2022-09-19")) {
            solar_s = "2022-10-14"; } else if (date.equals("2022-09-20")) {
            solar_s = "2022-10-15"; } else if (date.equals("2022-09-21")) {
            solar_s = "2022-10-16"; } else if (date.equals("2022-09-22")) {
            solar_s = "2022-10-17"; } else if (date.equals("2022-09-23")) {
            solar_s = "2022-10-18"; } else if (date.equals("2022-09-24")) {
            solar_s = "2022-10-19"; } else if (date.equals("2022-09-25")) {
            solar_s = "2022-10-20"; } else if (date.equals("2022-09-26")) {
            solar_s = "2022-10-21"; } else if (date.equals("2022-09-27")) {
            solar_s = "2022-10-22"; } else if (date.equals("2022-09-28")) {
            solar_s = "2022-10-23"; } else if (date.equals("2022-09-29")) {
            // Lunar month 9 has 29 days, ending at 09-29 on 2022-10-24, so "2022-09-30" returns
            // the empty string. Lunar 10-01 starts on 2022-10-25.
            solar_s = "2022-10-24"; } else if (date.equals("2022-10-01")) {
            solar_s = "2022-10-25"; } else if (date.equals("2022-10-02")) {
            solar_s = "2022-10-26"; } else if (date.equals("2022-10-03")) {
            solar_s = "2022-10-27"; } else if (date.equals("2022-10-04")) {
            solar_s = "2022-10-28"; } else if (date.equals("2022-10-05")) {
            solar_s = "2022-10-29"; } else if (date.equals("2022-10-06")) {
            solar_s = "2022-10-30"; } else if (date.equals("2022-10-07")) {
            solar_s = "2022-10-31"; } else if (date.equals("2022-10-08")) {
            solar_s = "2022-11-01"; } else if (date.equals("2022-10-09")) {
            solar_s = "2022-11-02"; } else if (date.equals("2022-10-10")) {
            solar_s = "2022-11-03"; } else if (date.equals("2022-10-11")) {
            solar_s = "2022-11-04"; } else if (date.equals("2022-10-12")) {
            solar_s = "2022-11-05"; } else if (date.equals("2022-10-13")) {
            solar_s = "2022-11-06"; } else if (date.equals("2022-10-14")) {
            solar_s = "2022-11-07"; } else if (date.equals("2022-10-15")) {
            solar_s = "2022-11-08"; } else if (date.equals("2022-10-16")) {
            solar_s = "2022-11-09"; } else if (date.equals("2022-10-17")) {
            solar_s = "2022-11-10"; } else if (date.equals("2022-10-18")) {
            solar_s = "2022-11-11"; } else if (date.equals("2022-10-19")) {
            solar_s = "2022-11-12"; } else if (date.equals("2022-10-20")) {
            solar_s = "2022-11-13"; } else if (date.equals("2022-10-21")) {
            solar_s = "2022-11-14"; } else if (date.equals("2022-10-22")) {
            solar_s = "2022-11-15"; } else if (date.equals("2022-10-23")) {
            solar_s = "2022-11-16"; } else if (date.equals("2022-10-24")) {
            solar_s = "2022-11-17"; } else if (date.equals("2022-10-25")) {
            solar_s = "2022-11-18"; } else if (date.equals("2022-10-26")) {
            solar_s = "2022-11-19"; } else if (date.equals("2022-10-27")) {
            solar_s = "2022-11-20"; } else if (date.equals("2022-10-28")) {
            solar_s = "2022-11-21"; } else if (date.equals("2022-10-29")) {
            solar_s = "2022-11-22"; } else if (date.equals("2022-10-30")) {
            // Lunar month 10 has 30 days, ending at 10-30 on 2022-11-23. Lunar 11-01 starts on
            // 2022-11-24.
            solar_s = "2022-11-23"; } else if (date.equals("2022-11-01")) {
            solar_s = "2022-11-24"; } else if (date.equals("2022-11-02")) {
            solar_s = "2022-11-25"; } else if (date.equals("2022-11-03")) {
            solar_s = "2022-11-26"; } else if (date.equals("2022-11-04")) {
            solar_s = "2022-11-27"; } else if (date.equals("2022-11-05")) {
            solar_s = "2022-11-28"; } else if (date.equals("2022-11-06")) {
            solar_s = "2022-11-29"; } else if (date.equals("2022-11-07")) {
            solar_s = "2022-11-30"; } else if (date.equals("2022-11-08")) {
            solar_s = "2022-12-01"; } else if (date.equals("2022-11-09")) {
            solar_s = "2022-12-02"; } else if (date.equals("2022-11-10")) {
            solar_s = "2022-12-03"; } else if (date.equals("2022-11-11")) {
            solar_s = "2022-12-04"; } else if (date.equals("2022-11-12")) {
            solar_s = "2022-12-05"; } else if (date.equals("2022-11-13")) {
            solar_s = "2022-12-06"; } else if (date.equals("2022-11-14")) {
            solar_s = "2022-12-07"; } else if (date.equals("2022-11-15")) {
            solar_s = "2022-12-08"; } else if (date.equals("2022-11-16")) {
            solar_s = "2022-12-09"; } else if (date.equals("2022-11-17")) {
            solar_s = "2022-12-10"; } else if (date.equals("2022-11-18")) {
            solar_s = "2022-12-11"; } else if (date.equals("2022-11-19")) {
            solar_s = "2022-12-12"; } else if (date.equals("2022-11-20")) {
            solar_s = "2022-12-13"; } else if (date.equals("2022-11-21")) {
            solar_s = "2022-12-14"; } else if (date.equals("2022-11-22")) {
            solar_s = "2022-12-15"; } else if (date.equals("2022-11-23")) {
            solar_s = "2022-12-16"; } else if (date.equals("2022-11-24")) {
            solar_s = "2022-12-17"; } else if (date.equals("2022-11-25")) {
            solar_s = "2022-12-18"; } else if (date.equals("2022-11-26")) {
            solar_s = "2022-12-19"; } else if (date.equals("2022-11-27")) {
            solar_s = "2022-12-20"; } else if (date.equals("2022-11-28")) {
            solar_s = "2022-12-21"; } else if (date.equals("2022-11-29")) {
            // Lunar month 11 has 29 days, ending at 11-29 on 2022-12-22, so "2022-11-30" returns
            // the empty string. Lunar 12-01 starts on 2022-12-23.
            solar_s = "2022-12-22"; } else if (date.equals("2022-12-01")) {
            solar_s = "2022-12-23"; } else if (date.equals("2022-12-02")) {
            solar_s = "2022-12-24"; } else if (date.equals("2022-12-03")) {
            solar_s = "2022-12-25"; } else if (date.equals("2022-12-04")) {
            solar_s = "2022-12-26"; } else if (date.equals("2022-12-05")) {
            solar_s = "2022-12-27"; } else if (date.equals("2022-12-06")) {
            solar_s = "2022-12-28"; } else if (date.equals("2022-12-07")) {
            solar_s = "2022-12-29"; } else if (date.equals("2022-12-08")) {
            solar_s = "2022-12-30"; } else if (date.equals("2022-12-09")) {
            solar_s = "2022-12-31"; } else if (date.equals("2022-12-10")) {
            // From lunar 12-10 onward the solar result lies in 2023, even though the input year is
            // 2022. Callers must take the year from the returned string rather than assume it
            // matches the input. For example, lunar 12-10 gives 2023-01-01.
            solar_s = "2023-01-01"; } else if (date.equals("2022-12-11")) {
            solar_s = "2023-01-02"; } else if (date.equals("2022-12-12")) {
            solar_s = "2023-01-03"; } else if (date.equals("2022-12-13")) {
            solar_s = "2023-01-04"; } else if (date.equals("2022-12-14")) {
            solar_s = "2023-01-05"; } else if (date.equals("2022-12-15")) {
            solar_s = "2023-01-06"; } else if (date.equals("2022-12-16")) {
            solar_s = "2023-01-07"; } else if (date.equals("2022-12-17")) {
            solar_s = "2023-01-08"; } else if (date.equals("2022-12-18")) {
            solar_s = "2023-01-09"; } else if (date.equals("2022-12-19")) {
            solar_s = "2023-01-10"; } else if (date.equals("2022-12-20")) {
            solar_s = "2023-01-11"; } else if (date.equals("2022-12-21")) {
            solar_s = "2023-01-12"; } else if (date.equals("2022-12-22")) {
            solar_s = "2023-01-13"; } else if (date.equals("2022-12-23")) {
            solar_s = "2023-01-14"; } else if (date.equals("2022-12-24")) {
            solar_s = "2023-01-15"; } else if (date.equals("2022-12-25")) {
            solar_s = "2023-01-16"; } else if (date.equals("2022-12-26")) {
            solar_s = "2023-01-17"; } else if (date.equals("2022-12-27")) {
            solar_s = "2023-01-18"; } else if (date.equals("2022-12-28")) {
            solar_s = "2023-01-19"; } else if (date.equals("2022-12-29")) {
            // Lunar 12-30 is the last key, so lunar month 12 has 30 days. Any later lunar date, or
            // any lunar date of another year, is absent and returns the empty string.
            solar_s = "2023-01-20"; } else if (date.equals("2022-12-30")) {
            // This is the final solar date of the table, 2023-01-21. It is 354 days after the
            // first entry's 2022-02-01, which confirms that no day is skipped or repeated across
            // the 355 entries.
            solar_s = "2023-01-21";

        }

        // The result is either one of the table's ten-character solar dates or the empty string.
        // It is never null, so callers can test it with isEmpty before parsing.
        return solar_s;
    }
}
