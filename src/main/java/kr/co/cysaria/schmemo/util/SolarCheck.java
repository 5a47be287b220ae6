package kr.co.cysaria.schmemo.util;

/**
 * Converts lunar dates ("yyyy-MM-dd") to solar dates by looking them up in per-year tables.
 * Returns an empty string when the date is not in a table.
 */
public class SolarCheck {
    /**
     * Picks a per-year table from the first four characters of the input and returns whatever that
     * table returns. The input must be non-null and at least four characters long. A null input
     * throws NullPointerException, and a string shorter than four characters throws
     * StringIndexOutOfBoundsException from substring, so callers passing unchecked text need to
     * guard first. A prefix outside 2019 to 2042 matches no branch and yields the empty string.
     */
    public static String getSolar(String lunar) {
        // The empty string is the miss value for every path, including an unknown year prefix.
        // Callers must test for "" rather than null.
        String solar= "";
        // These are separate ifs, not an else-if chain, so all twenty-four comparisons run on
        // every call. The prefixes are distinct, so at most one branch assigns and the order of
        // the blocks does not change the result. The prefix read here is the year of the lunar
        // input, so a date is looked up in the table named for its own lunar year. For example,
        // "2019-12-07" goes to getSolar_2019.
        if(lunar.substring(0,4).equals("2019"))
            solar=getSolar_2019(lunar);
        if(lunar.substring(0,4).equals("2020"))
            solar=getSolar_2020(lunar);
        if(lunar.substring(0,4).equals("2021"))
            solar=getSolar_2021(lunar);
        if(lunar.substring(0,4).equals("2022"))
            solar=getSolar_2022(lunar);
        if(lunar.substring(0,4).equals("2023"))
            solar=getSolar_2023(lunar);
        if(lunar.substring(0,4).equals("2024"))
            solar=getSolar_2024(lunar);
        if(lunar.substring(0,4).equals("2025"))
            solar=getSolar_2025(lunar);
        if(lunar.substring(0,4).equals("2026"))
            solar=getSolar_2026(lunar);
        if(lunar.substring(0,4).equals("2027"))
            solar=getSolar_2027(lunar);
        if(lunar.substring(0,4).equals("2028"))
            solar=getSolar_2028(lunar);
        if(lunar.substring(0,4).equals("2029"))
            solar=getSolar_2029(lunar);
        if(lunar.substring(0,4).equals("2030"))
            solar=getSolar_2030(lunar);
        if(lunar.substring(0,4).equals("2031"))
            solar=getSolar_2031(lunar);
        if(lunar.substring(0,4).equals("2032"))
            solar=getSolar_2032(lunar);
        if(lunar.substring(0,4).equals("2033"))
            solar=getSolar_2033(lunar);
        if(lunar.substring(0,4).equals("2034"))
            solar=getSolar_2034(lunar);
        if(lunar.substring(0,4).equals("2035"))
            solar=getSolar_2035(lunar);
        if(lunar.substring(0,4).equals("2036"))
            solar=getSolar_2036(lunar);
        if(lunar.substring(0,4).equals("2037"))
            solar=getSolar_2037(lunar);
        if(lunar.substring(0,4).equals("2038"))
            solar=getSolar_2038(lunar);
        if(lunar.substring(0,4).equals("2039"))
            solar=getSolar_2039(lunar);
        if(lunar.substring(0,4).equals("2040"))
            solar=getSolar_2040(lunar);
        if(lunar.substring(0,4).equals("2041"))
            solar=getSolar_2041(lunar);
        if(lunar.substring(0,4).equals("2042"))
            solar=getSolar_2042(lunar);

        // Holds "" when no year matched or when the chosen table had no row for the date.
        return solar;
    }


//19 년치
    public static String getSolar_2019(String lunar) {
        // Table for solar dates 2019-01-01 through 2020-01-24, keyed by lunar date as zero-padded
        // "yyyy-MM-dd". Matching uses exact String.equals, so "2019-1-5", a date with surrounding
        // spaces or one with another separator finds no row and returns "". A null input throws
        // NullPointerException at the first comparison. Lookup is a linear scan over 389 rows and
        // the first equal key wins, so a duplicated key would shadow any later row with the same
        // text. Each row advances the solar date by exactly one day with no gaps. The row N places
        // after the first therefore yields 2019-01-01 plus N days. For example, the 36th row (N =
        // 35) is lunar 2019-01-01 and yields 2019-02-05.
        String solar= "";
        if(lunar.equals("2018-11-26")) {
            // The first rows carry lunar year 2018 because the table follows the solar year, and
            // solar 2019-01-01 falls on lunar 2018-11-26. Keys with a 2018 prefix sit here rather
            // than in a table named for 2018.
            solar = "2019-01-01";
        }else if(lunar.equals("2018-11-27")) {
            solar = "2019-01-02";
        }else if(lunar.equals("2018-11-28")) {
            solar = "2019-01-03";
        }else if(lunar.equals("2018-11-29")) {
            solar = "2019-01-04";
        }else if(lunar.equals("2018-11-30")) {
            solar = "2019-01-05";
        }else if(lunar.equals("2018-12-01")) {
            solar = "2019-01-06";
        }else if(lunar.equals("2018-12-02")) {
            solar = "2019-01-07";
        }else if(lunar.equals("2018-12-03")) {
            solar = "2019-01-08";
        }else if(lunar.equals("2018-12-04")) {
            solar = "2019-01-09";
        }else if(lunar.equals("2018-12-05")) {
            solar = "2019-01-10";
        }else if(lunar.equals("2018-12-06")) {
            solar = "2019-01-11";
        }else if(lunar.equals("2018-12-07")) {
            solar = "2019-01-12";
        }else if(lunar.equals("2018-12-08")) {
            solar = "2019-01-13";
        }else if(lunar.equals("2018-12-09")) {
            solar = "2019-01-14";
        }else if(lunar.equals("2018-12-10")) {
            solar = "2019-01-15";
        }else if(lunar.equals("2018-12-11")) {
            solar = "2019-01-16";
        }else if(lunar.equals("2018-12-12")) {
            solar = "2019-01-17";
        }else if(lunar.equals("2018-12-13")) {
            solar = "2019-01-18";
        }else if(lunar.equals("2018-12-14")) {
            solar = "2019-01-19";
        }else if(lunar.equals("2018-12-15")) {
            solar = "2019-01-20";
        }else if(lunar.equals("2018-12-16")) {
            solar = "2019-01-21";
        }else if(lunar.equals("2018-12-17")) {
            solar = "2019-01-22";
        }else if(lunar.equals("2018-12-18")) {
            solar = "2019-01-23";
        }else if(lunar.equals("2018-12-19")) {
            solar = "2019-01-24";
        }else if(lunar.equals("2018-12-20")) {
            solar = "2019-01-25";
        }else if(lunar.equals("2018-12-21")) {
            solar = "2019-01-26";
        }else if(lunar.equals("2018-12-22")) {
            solar = "2019-01-27";
        }else if(lunar.equals("2018-12-23")) {
            solar = "2019-01-28";
        }else if(lunar.equals("2018-12-24")) {
            solar = "2019-01-29";
        }else if(lunar.equals("2018-12-25")) {
            solar = "2019-01-30";
        }else if(lunar.equals("2018-12-26")) {
            solar = "2019-01-31";
        }else if(lunar.equals("2018-12-27")) {
            solar = "2019-02-01";
        }else if(lunar.equals("2018-12-28")) {
            solar = "2019-02-02";
        }else if(lunar.equals("2018-12-29")) {
            solar = "2019-02-03";
        }else if(lunar.equals("2018-12-30")) {
            // Last row of lunar 2018. The next key jumps from 2018-12-30 to 2019-01-01, while the
            // solar side still moves by only one day, from 2019-02-04 to 2019-02-05.
            solar = "2019-02-04";
        }else if(lunar.equals("2019-01-01")) {
            // From here on, lunar keys carry year 2019. Lunar 2019-01-01 maps to solar 2019-02-05,
            // so the lunar month-and-day runs about five weeks behind the solar one at this point.
            solar = "2019-02-05";
        }else if(lunar.equals("2019-01-02")) {
            solar = "2019-02-06";
        }else if(lunar.equals("2019-01-03")) {
            solar = "2019-02-07";
        }else if(lunar.equals("2019-01-04")) {
            solar = "2019-02-08";
        }else if(lunar.equals("2019-01-05")) {
            solar = "2019-02-09";
        }else if(lunar.equals("2019-01-06")) {
            solar = "2019-02-10";
        }else if(lunar.equals("2019-01-07")) {
            solar = "2019-02-11";
        }else if(lunar.equals("2019-01-08")) {
            solar = "2019-02-12";
        }else if(lunar.equals("2019-01-09")) {
            solar = "2019-02-13";
        }else if(lunar.equals("2019-01-10")) {
            solar = "2019-02-14";
        }else if(lunar.equals("2019-01-11")) {
            solar = "2019-02-15";
        }else if(lunar.equals("2019-01-12")) {
            solar = "2019-02-16";
        }else if(lunar.equals("2019-01-13")) {
            solar = "2019-02-17";
        }else if(lunar.equals("2019-01-14")) {
            solar = "2019-02-18";
        }else if(lunar.equals("2019-01-15")) {
            solar = "2019-02-19";
        }else if(lunar.equals("2019-01-16")) {
            solar = "2019-02-20";
        }else if(lunar.equals("2019-01-17")) {
            solar = "2019-02-21";
        }else if(lunar.equals("2019-01-18")) {
            solar = "2019-02-22";
        }else if(lunar.equals("2019-01-19")) {
            solar = "2019-02-23";
        }else if(lunar.equals("2019-01-20")) {
            solar = "2019-02-24";
        }else if(lunar.equals("2019-01-21")) {
            solar = "2019-02-25";
        }else if(lunar.equals("2019-01-22")) {
            solar = "2019-02-26";
        }else if(lunar.equals("2019-01-23")) {
            solar = "2019-02-27";
        }else if(lunar.equals("2019-01-24")) {
            // The solar side follows the ordinary Gregorian month lengths. 2019 has no February
            // 29, so solar 2019-02-28 is followed directly by 2019-03-01 on the next row.
            solar = "2019-02-28";
        }else if(lunar.equals("2019-01-25")) {
            solar = "2019-03-01";
        }else if(lunar.equals("2019-01-26")) {
            solar = "2019-03-02";
        }else if(lunar.equals("2019-01-27")) {
            solar = "2019-03-03";
        }else if(lunar.equals("2019-01-28")) {
            solar = "2019-03-04";
        }else if(lunar.equals("2019-01-29")) {
            solar = "2019-03-05";
        }else if(lunar.equals("2019-01-30")) {
            solar = "2019-03-06";
        }else if(lunar.equals("2019-02-01")) {
            solar = "2019-03-07";
        }else if(lunar.equals("2019-02-02")) {
            solar = "2019-03-08";
        }else if(lunar.equals("2019-02-03")) {
            solar = "2019-03-09";
        }else if(lunar.equals("2019-02-04")) {
            solar = "2019-03-10";
        }else if(lunar.equals("2019-02-05")) {
            solar = "2019-03-11";
        }else if(lunar.equals("2019-02-06")) {
            solar = "2019-03-12";
        }else if(lunar.equals("2019-02-07")) {
            solar = "2019-03-13";
        }else if(lunar.equals("2019-02-08")) {
            solar = "2019-03-14";
        }else if(lunar.equals("2019-02-09")) {
            solar = "2019-03-15";
        }else if(lunar.equals("2019-02-10")) {
            solar = "2019-03-16";
        }else if(lunar.equals("2019-02-11")) {
            solar = "2019-03-17";
        }else if(lunar.equals("2019-02-12")) {
            solar = "2019-03-18";
        }else if(lunar.equals("2019-02-13")) {
            solar = "2019-03-19";
        }else if(lunar.equals("2019-02-14")) {
            solar = "2019-03-20";
        }else if(lunar.equals("2019-02-15")) {
            solar = "2019-03-21";
        }else if(lunar.equals("2019-02-16")) {
            solar = "2019-03-22";
        }else if(lunar.equals("2019-02-17")) {
            solar = "2019-03-23";
        }else if(lunar.equals("2019-02-18")) {
            solar = "2019-03-24";
        }else if(lunar.equals("2019-02-19")) {
            solar = "2019-03-25";
        }else if(lunar.equals("2019-02-20")) {
            solar = "2019-03-26";
        }else if(lunar.equals("2019-02-21")) {
            solar = "2019-03-27";
        }else if(lunar.equals("2019-02-22")) {
            solar = "2019-03-28";
        }else if(lunar.equals("2019-02-23")) {
            solar = "2019-03-29";
        }else if(lunar.equals("2019-02-24")) {
            solar = "2019-03-30";
        }else if(lunar.equals("2019-02-25")) {
            solar = "2019-03-31";
        }else if(lunar.equals("2019-02-26")) {
            solar = "2019-04-01";
        }else if(lunar.equals("2019-02-27")) {
            solar = "2019-04-02";
        }else if(lunar.equals("2019-02-28")) {
            solar = "2019-04-03";
        }else if(lunar.equals("2019-02-29")) {
            // Lunar month 2 ends at day 29, so no "2019-02-30" key exists and the next key is
            // 2019-03-01. Looking up "2019-02-30" returns "".
            solar = "2019-04-04";
        }else if(lunar.equals("2019-03-01")) {
            solar = "2019-04-05";
        }else if(lunar.equals("2019-03-02")) {
            solar = "2019-04-06";
        }else if(lunar.equals("2019-03-03")) {
            solar = "2019-04-07";
        }else if(lunar.equals("2019-03-04")) {
            solar = "2019-04-08";
        }else if(lunar.equals("2019-03-05")) {
            solar = "2019-04-09";
        }else if(lunar.equals("2019-03-06")) {
            solar = "2019-04-10";
        }else if(lunar.equals("2019-03-07")) {
            solar = "2019-04-11";
        }else if(lunar.equals("2019-03-08")) {
            solar = "2019-04-12";
        }else if(lunar.equals("2019-03-09")) {
            solar = "2019-04-13";
        }else if(lunar.equals("2019-03-10")) {
            solar = "2019-04-14";
        }else if(lunar.equals("2019-03-11")) {
            solar = "2019-04-15";
        }else if(lunar.equals("2019-03-12")) {
            solar = "2019-04-16";
        }else if(lunar.equals("2019-03-13")) {
            solar = "2019-04-17";
        }else if(lunar.equals("2019-03-14")) {
            solar = "2019-04-18";
        }else if(lunar.equals("2019-03-15")) {
            solar = "2019-04-19";
        }else if(lunar.equals("2019-03-16")) {
            solar = "2019-04-20";
        }else if(lunar.equals("2019-03-17")) {
            solar = "2019-04-21";
        }else if(lunar.equals("2019-03-18")) {
            solar = "2019-04-22";
        }else if(lunar.equals("2019-03-19")) {
            solar = "2019-04-23";
        }else if(lunar.equals("2019-03-20")) {
            solar = "2019-04-24";
        }else if(lunar.equals("2019-03-21")) {
            solar = "2019-04-25";
        }else if(lunar.equals("2019-03-22")) {
            solar = "2019-04-26";
        }else if(lunar.equals("2019-03-23")) {
            solar = "2019-04-27";
        }else if(lunar.equals("2019-03-24")) {
            solar = "2019-04-28";
        }else if(lunar.equals("2019-03-25")) {
            solar = "2019-04-29";
        }else if(lunar.equals("2019-03-26")) {
            solar = "2019-04-30";
        }else if(lunar.equals("2019-03-27")) {
            solar = "2019-05-01";
        }else if(lunar.equals("2019-03-28")) {
            solar = "2019-05-02";
        }else if(lunar.equals("2019-03-29")) {
            solar = "2019-05-03";
        }else if(lunar.equals("2019-03-30")) {
            solar = "2019-05-04";
        }else if(lunar.equals("2019-04-01")) {
            solar = "2019-05-05";
        }else if(lunar.equals("2019-04-02")) {
            solar = "2019-05-06";
        }else if(lunar.equals("2019-04-03")) {
            solar = "2019-05-07";
        }else if(lunar.equals("2019-04-04")) {
            solar = "2019-05-08";
        }else if(lunar.equals("2019-04-05")) {
            solar = "2019-05-09";
        }else if(lunar.equals("2019-04-06")) {
            solar = "2019-05-10";
        }else if(lunar.equals("2019-04-07")) {
            solar = "2019-05-11";
        }else if(lunar.equals("2019-04-08")) {
            solar = "2019-05-12";
        }else if(lunar.equals("2019-04-09")) {
            solar = "2019-05-13";
        }else if(lunar.equals("2019-04-10")) {
            solar = "2019-05-14";
        }else if(lunar.equals("2019-04-11")) {
            solar = "2019-05-15";
        }else if(lunar.equals("2019-04-12")) {
            solar = "2019-05-16";
        }else if(lunar.equals("2019-04-13")) {
            solar = "2019-05-17";
        }else if(lunar.equals("2019-04-14")) {
            solar = "2019-05-18";
        }else if(lunar.equals("2019-04-15")) {
            solar = "2019-05-19";
        }else if(lunar.equals("2019-04-16")) {
            solar = "2019-05-20";
        }else if(lunar.equals("2019-04-17")) {
            solar = "2019-05-21";
        }else if(lunar.equals("2019-04-18")) {
            solar = "2019-05-22";
        }else if(lunar.equals("2019-04-19")) {
            solar = "2019-05-23";
        }else if(lunar.equals("2019-04-20")) {
            solar = "2019-05-24";
        }else if(lunar.equals("2019-04-21")) {
            solar = "2019-05-25";
        }else if(lunar.equals("2019-04-22")) {
            solar = "2019-05-26";
        }else if(lunar.equals("2019-04-23")) {
            solar = "2019-05-27";
        }else if(lunar.equals("2019-04-24")) {
            solar = "2019-05-28";
        }else if(lunar.equals("2019-04-25")) {
            solar = "2019-05-29";
        }else if(lunar.equals("2019-04-26")) {
            solar = "2019-05-30";
        }else if(lunar.equals("2019-04-27")) {
            solar = "2019-05-31";
        }else if(lunar.equals("2019-04-28")) {
            solar = "2019-06-01";
        }else if(lunar.equals("2019-04-29")) {
            solar = "2019-06-02";
        }else if(lunar.equals("2019-05-01")) {
            // This row follows lunar 2019-04-29 directly, because lunar month 4 has 29 days. In
            // this table, lunar months 1, 3, 5, 8 and 10 of 2019 have a day-30 row. Months 2, 4,
            // 6, 7, 9 and 11 stop at day 29. A key for a day past the end of its month, such as
            // "2019-04-30", has no row and returns "".
            solar = "2019-06-03";
        }else if(lunar.equals("2019-05-02")) {
            solar = "2019-06-04";
        }else if(lunar.equals("2019-05-03")) {
            solar = "2019-06-05";
        }else if(lunar.equals("2019-05-04")) {
            solar = "2019-06-06";
        }else if(lunar.equals("2019-05-05")) {
            solar = "2019-06-07";
        }else if(lunar.equals("2019-05-06")) {
            solar = "2019-06-08";
        }else if(lunar.equals("2019-05-07")) {
            solar = "2019-06-09";
        }else if(lunar.equals("2019-05-08")) {
            solar = "2019-06-10";
        }else if(lunar.equals("2019-05-09")) {
            solar = "2019-06-11";
        }else if(lunar.equals("2019-05-10")) {
            solar = "2019-06-12";
        }else if(lunar.equals("2019-05-11")) {
            solar = "2019-06-13";
        }else if(lunar.equals("2019-05-12")) {
            solar = "2019-06-14";
        }else if(lunar.equals("2019-05-13")) {
            solar = "2019-06-15";
        }else if(lunar.equals("2019-05-14")) {
            solar = "2019-06-16";
        }else if(lunar.equals("2019-05-15")) {
            solar = "2019-06-17";
        }else if(lunar.equals("2019-05-16")) {
            solar = "2019-06-18";
        }else if(lunar.equals("2019-05-17")) {
            solar = "2019-06-19";
        }else if(lunar.equals("2019-05-18")) {
            solar = "2019-06-20";
        }else if(lunar.equals("2019-05-19")) {
            solar = "2019-06-21";
        }else if(lunar.equals("2019-05-20")) {
            solar = "2019-06-22";
        }else if(lunar.equals("2019-05-21")) {
            solar = "2019-06-23";
        }else if(lunar.equals("2019-05-22")) {
            solar = "2019-06-24";
        }else if(lunar.equals("2019-05-23")) {
            solar = "2019-06-25";
        }else if(lunar.equals("2019-05-24")) {
            solar = "2019-06-26";
        }else if(lunar.equals("2019-05-25")) {
            solar = "2019-06-27";
        }else if(lunar.equals("2019-05-26")) {
            solar = "2019-06-28";
        }else if(lunar.equals("2019-05-27")) {
            solar = "2019-06-29";
        }else if(lunar.equals("2019-05-28")) {
            solar = "2019-06-30";
        }else if(lunar.equals("2019-05-29")) {
            solar = "2019-07-01";
        }else if(lunar.equals("2019-05-30")) {
            solar = "2019-07-02";
        }else if(lunar.equals("2019-06-01")) {
            solar = "2019-07-03";
        }else if(lunar.equals("2019-06-02")) {
            solar = "2019-07-04";
        }else if(lunar.equals("2019-06-03")) {
            solar = "2019-07-05";
        }else if(lunar.equals("2019-06-04")) {
            solar = "2019-07-06";
        }else if(lunar.equals("2019-06-05")) {
            solar = "2019-07-07";
        }else if(lunar.equals("2019-06-06")) {
            solar = "2019-07-08";
        }else if(lunar.equals("2019-06-07")) {
            solar = "2019-07-09";
        }else if(lunar.equals("2019-06-08")) {
            solar = "2019-07-10";
        }else if(lunar.equals("2019-06-09")) {
            solar = "2019-07-11";
        }else if(lunar.equals("2019-06-10")) {
            solar = "2019-07-12";
        }else if(lunar.equals("2019-06-11")) {
            solar = "2019-07-13";
        }else if(lunar.equals("2019-06-12")) {
            solar = "2019-07-14";
        }else if(lunar.equals("2019-06-13")) {
            solar = "2019-07-15";
        }else if(lunar.equals("2019-06-14")) {
            solar = "2019-07-16";
        }else if(lunar.equals("2019-06-15")) {
            solar = "2019-07-17";
        }else if(lunar.equals("2019-06-16")) {
            solar = "2019-07-18";
        }else if(lunar.equals("2019-06-17")) {
            solar = "2019-07-19";
        }else if(lunar.equals("2019-06-18")) {
            solar = "2019-07-20";
        }else if(lunar.equals("2019-06-19")) {
            solar = "2019-07-21";
        }else if(lunar.equals("2019-06-20")) {
            solar = "2019-07-22";
        }else if(lunar.equals("2019-06-21")) {
            solar = "2019-07-23";
        }else if(lunar.equals("2019-06-22")) {
            solar = "2019-07-24";
        }else if(lunar.equals("2019-06-23")) {
            solar = "2019-07-25";
        }else if(lunar.equals("2019-06-24")) {
            solar = "2019-07-26";
        }else if(lunar.equals("2019-06-25")) {
            solar = "2019-07-27";
        }else if(lunar.equals("2019-06-26")) {
            solar = "2019-07-28";
        }else if(lunar.equals("2019-06-27")) {
            solar = "2019-07-29";
        }else if(lunar.equals("2019-06-28")) {
            solar = "2019-07-30";
        }else if(lunar.equals("2019-06-29")) {
            solar = "2019-07-31";
        }else if(lunar.equals("2019-07-01")) {
            // Lunar 2019-07-01 maps to solar 2019-08-01, so the lunar and solar month-and-day
            // coincide here. The offset is not constant across the table because most lunar months
            // are shorter than the solar months they overlap.
            solar = "2019-08-01";
        }else if(lunar.equals("2019-07-02")) {
            solar = "2019-08-02";
        }else if(lunar.equals("2019-07-03")) {
            solar = "2019-08-03";
        }else if(lunar.equals("2019-07-04")) {
            solar = "2019-08-04";
        }else if(lunar.equals("2019-07-05")) {
            solar = "2019-08-05";
        }else if(lunar.equals("2019-07-06")) {
            solar = "2019-08-06";
        }else if(lunar.equals("2019-07-07")) {
            solar = "2019-08-07";
        }else if(lunar.equals("2019-07-08")) {
            solar = "2019-08-08";
        }else if(lunar.equals("2019-07-09")) {
            solar = "2019-08-09";
        }else if(lunar.equals("2019-07-10")) {
            solar = "2019-08-10";
        }else if(lunar.equals("2019-07-11")) {
            solar = "2019-08-11";
        }else if(lunar.equals("2019-07-12")) {
            solar = "2019-08-12";
        }else if(lunar.equals("2019-07-13")) {
            solar = "2019-08-13";
        }else if(lunar.equals("2019-07-14")) {
            solar = "2019-08-14";
        }else if(lunar.equals("2019-07-15")) {
            solar = "2019-08-15";
        }else if(lunar.equals("2019-07-16")) {
            solar = "2019-08-16";
        }else if(lunar.equals("2019-07-17")) {
            solar = "2019-08-17";
        }else if(lunar.equals("2019-07-18")) {
            solar = "2019-08-18";
        }else if(lunar.equals("2019-07-19")) {
            solar = "2019-08-19";
        }else if(lunar.equals("2019-07-20")) {
            solar = "2019-08-20";
        }else if(lunar.equals("2019-07-21")) {
            solar = "2019-08-21";
        }else if(lunar.equals("2019-07-22")) {
            solar = "2019-08-22";
        }else if(lunar.equals("2019-07-23")) {
            solar = "2019-08-23";
        }else if(lunar.equals("2019-07-24")) {
            solar = "2019-08-24";
        }else if(lunar.equals("2019-07-25")) {
            solar = "2019-08-25";
        }else if(lunar.equals("2019-07-26")) {
            solar = "2019-08-26";
        }else if(lunar.equals("2019-07-27")) {
            solar = "2019-08-27";
        }else if(lunar.equals("2019-07-28")) {
            solar = "2019-08-28";
        }else if(lunar.equals("2019-07-29")) {
            solar = "2019-08-29";
        }else if(lunar.equals("2019-08-01")) {
            // Lunar 2019-08-01 maps to solar 2019-08-30, so the lunar date has fallen behind again
            // by 29 days within the same month number. Do not derive rows by adding a fixed
            // offset; each one has to be read from the table.
            solar = "2019-08-30";
        }else if(lunar.equals("2019-08-02")) {
            solar = "2019-08-31";
        }else if(lunar.equals("2019-08-03")) {
            solar = "2019-09-01";
        }else if(lunar.equals("2019-08-04")) {
            solar = "2019-09-02";
        }else if(lunar.equals("2019-08-05")) {
            solar = "2019-09-03";
        }else if(lunar.equals("2019-08-06")) {
            solar = "2019-09-04";
        }else if(lunar.equals("2019-08-07")) {
            solar = "2019-09-05";
        }else if(lunar.equals("2019-08-08")) {
            solar = "2019-09-06";
        }else if(lunar.equals("2019-08-09")) {
            solar = "2019-09-07";
        }else if(lunar.equals("2019-08-10")) {
            solar = "2019-09-08";
        }else if(lunar.equals("2019-08-11")) {
            solar = "2019-09-09";
        }else if(lunar.equals("2019-08-12")) {
            solar = "2019-09-10";
        }else if(lunar.equals("2019-08-13")) {
            solar = "2019-09-11";
        }else if(lunar.equals("2019-08-14")) {
            solar = "2019-09-12";
        }else if(lunar.equals("2019-08-15")) {
            solar = "2019-09-13";
        }else if(lunar.equals("2019-08-16")) {
            solar = "2019-09-14";
        }else if(lunar.equals("2019-08-17")) {
            solar = "2019-09-15";
        }else if(lunar.equals("2019-08-18")) {
            solar = "2019-09-16";
        }else if(lunar.equals("2019-08-19")) {
            solar = "2019-09-17";
        }else if(lunar.equals("2019-08-20")) {
            solar = "2019-09-18";
        }else if(lunar.equals("2019-08-21")) {
            solar = "2019-09-19";
        }else if(lunar.equals("2019-08-22")) {
            solar = "2019-09-20";
        }else if(lunar.equals("2019-08-23")) {
            solar = "2019-09-21";
        }else if(lunar.equals("2019-08-24")) {
            solar = "2019-09-22";
        }else if(lunar.equals("2019-08-25")) {
            solar = "2019-09-23";
        }else if(lunar.equals("2019-08-26")) {
            solar = "2019-09-24";
        }else if(lunar.equals("2019-08-27")) {
            solar = "2019-09-25";
        }else if(lunar.equals("2019-08-28")) {
            solar = "2019-09-26";
        }else if(lunar.equals("2019-08-29")) {
            solar = "2019-09-27";
        }else if(lunar.equals("2019-08-30")) {
            solar = "2019-09-28";
        }else if(lunar.equals("2019-09-01")) {
            solar = "2019-09-29";
        }else if(lunar.equals("2019-09-02")) {
            // Lunar month 8 has a day-30 row, so lunar 2019-09-02 maps to solar 2019-09-30 here.
            // The next row crosses into solar October.
            solar = "2019-09-30";
        }else if(lunar.equals("2019-09-03")) {
            solar = "2019-10-01";
        }else if(lunar.equals("2019-09-04")) {
            solar = "2019-10-02";
        }else if(lunar.equals("2019-09-05")) {
            solar = "2019-10-03";
        }else if(lunar.equals("2019-09-06")) {
            solar = "2019-10-04";
        }else if(lunar.equals("2019-09-07")) {
            solar = "2019-10-05";
        }else if(lunar.equals("2019-09-08")) {
            solar = "2019-10-06";
        }else if(lunar.equals("2019-09-09")) {
            solar = "2019-10-07";
        }else if(lunar.equals("2019-09-10")) {
            solar = "2019-10-08";
        }else if(lunar.equals("2019-09-11")) {
            solar = "2019-10-09";
        }else if(lunar.equals("2019-09-12")) {
            solar = "2019-10-10";
        }else if(lunar.equals("2019-09-13")) {
            solar = "2019-10-11";
        }else if(lunar.equals("2019-09-14")) {
            solar = "2019-10-12";
        }else if(lunar.equals("2019-09-15")) {
            solar = "2019-10-13";
        }else if(lunar.equals("2019-09-16")) {
            solar = "2019-10-14";
        }else if(lunar.equals("2019-09-17")) {
            solar = "2019-10-15";
        }else if(lunar.equals("2019-09-18")) {
            solar = "2019-10-16";
        }else if(lunar.equals("2019-09-19")) {
            solar = "2019-10-17";
        }else if(lunar.equals("2019-09-20")) {
            solar = "2019-10-18";
        }else if(lunar.equals("2019-09-21")) {
            solar = "2019-10-19";
        }else if(lunar.equals("2019-09-22")) {
            solar = "2019-10-20";
        }else if(lunar.equals("2019-09-23")) {
            solar = "2019-10-21";
        }else if(lunar.equals("2019-09-24")) {
            solar = "2019-10-22";
        }else if(lunar.equals("2019-09-25")) {
            solar = "2019-10-23";
        }else if(lunar.equals("2019-09-26")) {
            solar = "2019-10-24";
        }else if(lunar.equals("2019-09-27")) {
            solar = "2019-10-25";
        }else if(lunar.equals("2019-09-28")) {
            solar = "2019-10-26";
        }else if(lunar.equals("2019-09-29")) {
            solar = "2019-10-27";
        }else if(lunar.equals("2019-10-01")) {
            solar = "2019-10-28";
        }else if(lunar.equals("2019-10-02")) {
            solar = "2019-10-29";
        }else if(lunar.equals("2019-10-03")) {
            solar = "2019-10-30";
        }else if(lunar.equals("2019-10-04")) {
            solar = "2019-10-31";
        }else if(lunar.equals("2019-10-05")) {
            solar = "2019-11-01";
        }else if(lunar.equals("2019-10-06")) {
            solar = "2019-11-02";
        }else if(lunar.equals("2019-10-07")) {
            solar = "2019-11-03";
        }else if(lunar.equals("2019-10-08")) {
            solar = "2019-11-04";
        }else if(lunar.equals("2019-10-09")) {
            solar = "2019-11-05";
        }else if(lunar.equals("2019-10-10")) {
            solar = "2019-11-06";
        }else if(lunar.equals("2019-10-11")) {
            solar = "2019-11-07";
        }else if(lunar.equals("2019-10-12")) {
            solar = "2019-11-08";
        }else if(lunar.equals("2019-10-13")) {
            solar = "2019-11-09";
        }else if(lunar.equals("2019-10-14")) {
            solar = "2019-11-10";
        }else if(lunar.equals("2019-10-15")) {
            solar = "2019-11-11";
        }else if(lunar.equals("2019-10-16")) {
            solar = "2019-11-12";
        }else if(lunar.equals("2019-10-17")) {
            solar = "2019-11-13";
        }else if(lunar.equals("2019-10-18")) {
            solar = "2019-11-14";
        }else if(lunar.equals("2019-10-19")) {
            solar = "2019-11-15";
        }else if(lunar.equals("2019-10-20")) {
            solar = "2019-11-16";
        }else if(lunar.equals("2019-10-21")) {
            solar = "2019-11-17";
        }else if(lunar.equals("2019-10-22")) {
            solar = "2019-11-18";
        }else if(lunar.equals("2019-10-23")) {
            solar = "2019-11-19";
        }else if(lunar.equals("2019-10-24")) {
            solar = "2019-11-20";
        }else if(lunar.equals("2019-10-25")) {
            solar = "2019-11-21";
        }else if(lunar.equals("2019-10-26")) {
            solar = "2019-11-22";
        }else if(lunar.equals("2019-10-27")) {
            solar = "2019-11-23";
        }else if(lunar.equals("2019-10-28")) {
            solar = "2019-11-24";
        }else if(lunar.equals("2019-10-29")) {
            solar = "2019-11-25";
        }else if(lunar.equals("2019-10-30")) {
            solar = "2019-11-26";
        }else if(lunar.equals("2019-11-01")) {
            solar = "2019-11-27";
        }else if(lunar.equals("2019-11-02")) {
            solar = "2019-11-28";
        }else if(lunar.equals("2019-11-03")) {
            solar = "2019-11-29";
        }else if(lunar.equals("2019-11-04")) {
            solar = "2019-11-30";
        }else if(lunar.equals("2019-11-05")) {
            solar = "2019-12-01";
        }else if(lunar.equals("2019-11-06")) {
            solar = "2019-12-02";
        }else if(lunar.equals("2019-11-07")) {
            solar = "2019-12-03";
        }else if(lunar.equals("2019-11-08")) {
            solar = "2019-12-04";
        }else if(lunar.equals("2019-11-09")) {
            solar = "2019-12-05";
        }else if(lunar.equals("2019-11-10")) {
            solar = "2019-12-06";
        }else if(lunar.equals("2019-11-11")) {
            solar = "2019-12-07";
        }else if(lunar.equals("2019-11-12")) {
            solar = "2019-12-08";
        }else if(lunar.equals("2019-11-13")) {
            solar = "2019-12-09";
        }else if(lunar.equals("2019-11-14")) {
            solar = "2019-12-10";
        }else if(lunar.equals("2019-11-15")) {
            solar = "2019-12-11";
        }else if(lunar.equals("2019-11-16")) {
            solar = "2019-12-12";
        }else if(lunar.equals("2019-11-17")) {
            solar = "2019-12-13";
        }else if(lunar.equals("2019-11-18")) {
            solar = "2019-12-14";
        }else if(lunar.equals("2019-11-19")) {
            solar = "2019-12-15";
        }else if(lunar.equals("2019-11-20")) {
            solar = "2019-12-16";
        }else if(lunar.equals("2019-11-21")) {
            solar = "2019-12-17";
        }else if(lunar.equals("2019-11-22")) {
            solar = "2019-12-18";
        }else if(lunar.equals("2019-11-23")) {
            solar = "2019-12-19";
        }else if(lunar.equals("2019-11-24")) {
            solar = "2019-12-20";
        }else if(lunar.equals("2019-11-25")) {
            solar = "2019-12-21";
        }else if(lunar.equals("2019-11-26")) {
            solar = "2019-12-22";
        }else if(lunar.equals("2019-11-27")) {
            solar = "2019-12-23";
        }else if(lunar.equals("2019-11-28")) {
            solar = "2019-12-24";
        }else if(lunar.equals("2019-11-29")) {
            solar = "2019-12-25";
        }else if(lunar.equals("2019-12-01")) {
            solar = "2019-12-26";
        }else if(lunar.equals("2019-12-02")) {
            solar = "2019-12-27";
        }else if(lunar.equals("2019-12-03")) {
            solar = "2019-12-28";
        }else if(lunar.equals("2019-12-04")) {
            solar = "2019-12-29";
        }else if(lunar.equals("2019-12-05")) {
            solar = "2019-12-30";
        }else if(lunar.equals("2019-12-06")) {
            solar = "2019-12-31";
        }else if(lunar.equals("2019-12-07")) {
            // The solar side crosses into 2020 here while the keys stay in lunar 2019. This method
            // can therefore return a 2020 date, and the year in a result does not have to match
            // the year in the method name.
            solar = "2020-01-01";
        }else if(lunar.equals("2019-12-08")) {
            solar = "2020-01-02";
        }else if(lunar.equals("2019-12-09")) {
            solar = "2020-01-03";
        }else if(lunar.equals("2019-12-10")) {
            solar = "2020-01-04";
        }else if(lunar.equals("2019-12-11")) {
            solar = "2020-01-05";
        }else if(lunar.equals("2019-12-12")) {
            solar = "2020-01-06";
        }else if(lunar.equals("2019-12-13")) {
            solar = "2020-01-07";
        }else if(lunar.equals("2019-12-14")) {
            solar = "2020-01-08";
        }else if(lunar.equals("2019-12-15")) {
            solar = "2020-01-09";
        }else if(lunar.equals("2019-12-16")) {
            solar = "2020-01-10";
        }else if(lunar.equals("2019-12-17")) {
            solar = "2020-01-11";
        }else if(lunar.equals("2019-12-18")) {
            solar = "2020-01-12";
        }else if(lunar.equals("2019-12-19")) {
            solar = "2020-01-13";
        }else if(lunar.equals("2019-12-20")) {
            solar = "2020-01-14";
        }else if(lunar.equals("2019-12-21")) {
            solar = "2020-01-15";
        }else if(lunar.equals("2019-12-22")) {
            solar = "2020-01-16";
        }else if(lunar.equals("2019-12-23")) {
            solar = "2020-01-17";
        }else if(lunar.equals("2019-12-24")) {
            solar = "2020-01-18";
        }else if(lunar.equals("2019-12-25")) {
            solar = "2020-01-19";
        }else if(lunar.equals("2019-12-26")) {
            solar = "2020-01-20";
        }else if(lunar.equals("2019-12-27")) {
            solar = "2020-01-21";
        }else if(lunar.equals("2019-12-28")) {
            solar = "2020-01-22";
        }else if(lunar.equals("2019-12-29")) {
            solar = "2020-01-23";
        }else if(lunar.equals("2019-12-30")) {
            // Last row of the table. Lunar 2019-12-30 maps to solar 2020-01-24. Any later lunar
            // date, including a "2020-..." key, finds no row in this method and returns "".
            solar = "2020-01-24";
        }
        // Holds "" when no row matched. That covers valid but uncovered dates, impossible dates
        // such as day 30 of a 29-day month, and malformed text. Callers cannot tell these cases
        // apart from the return value.
        return solar;
    }

}
