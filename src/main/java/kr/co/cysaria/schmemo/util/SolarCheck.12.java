package kr.co.cysaria.schmemo.util;

// 음력 -> 양력
public class SolarCheck {

    /**
     * Converts a lunar date of lunar year 2030 to its solar date by exact string lookup. The key
     * must be "yyyy-MM-dd" with zero padding. "2030-1-1", a time suffix or extra spaces match no
     * case. The table runs one solar day per entry with no gaps, 354 keys in all. Example: lunar
     * 2030-07-01 lies 29+30+29+30+30+29 = 177 days after lunar 01-01, and solar 2030-02-03 plus
     * 177 days is 2030-07-30, which is what the 07-01 case returns.
     */
    public static String getSolar_2030(String schDate){
        // This stays the result for any key not listed, such as another year, lunar day 30 of a
        // 29-day month or a badly formatted string. Callers must treat "" as "no conversion"
        // rather than as a date.
        String res = "";

        // A Java switch on a String throws NullPointerException when schDate is null, so callers
        // must not pass null. Matching uses String equality, so only the exact keys below hit.
        switch(schDate){
            // The first key maps lunar new year's day to solar 2030-02-03, and every later result
            // is that date plus the key's day offset in the lunar year. Adding or dropping one
            // case breaks the day-by-day run of every entry after it.
            case "2030-01-01":
                res = "2030-02-03";
                break;
            case "2030-01-02":
                res = "2030-02-04";
                break;
            case "2030-01-03":
                res = "2030-02-05";
                break;
            case "2030-01-04":
                res = "2030-02-06";
                break;
            case "2030-01-05":
                res = "2030-02-07";
                break;
            case "2030-01-06":
                res = "2030-02-08";
                break;
            case "2030-01-07":
                res = "2030-02-09";
                break;
            case "2030-01-08":
                res = "2030-02-10";
                break;
            case "2030-01-09":
                res = "2030-02-11";
                break;
            case "2030-01-10":
                res = "2030-02-12";
                break;
            case "2030-01-11":
                res = "2030-02-13";
                break;
            case "2030-01-12":
                res = "2030-02-14";
                break;
            case "2030-01-13":
                res = "2030-02-15";
                break;
            case "2030-01-14":
                res = "2030-02-16";
                break;
            case "2030-01-15":
                res = "2030-02-17";
                break;
            case "2030-01-16":
                res = "2030-02-18";
                break;
            case "2030-01-17":
                res = "2030-02-19";
                break;
            case "2030-01-18":
                res = "2030-02-20";
                break;
            case "2030-01-19":
                res = "2030-02-21";
                break;
            case "2030-01-20":
                res = "2030-02-22";
                break;
            case "2030-01-21":
                res = "2030-02-23";
                break;
            case "2030-01-22":
                res = "2030-02-24";
                break;
            case "2030-01-23":
                res = "2030-02-25";
                break;
            case "2030-01-24":
                res = "2030-02-26";
                break;
            case "2030-01-25":
                res = "2030-02-27";
                break;
            case "2030-01-26":
                res = "2030-02-28";
                break;
            case "2030-01-27":
                res = "2030-03-01";
                break;
            case "2030-01-28":
                res = "2030-03-02";
                break;
            case "2030-01-29":
                res = "2030-03-03";
                break;
            // Lunar month 1 ends at day 29 and there is no "2030-01-30" key. Month 2 therefore
            // starts the solar day after 01-29's result, 2030-03-03 plus one.
            case "2030-02-01":
                res = "2030-03-04";
                break;
            case "2030-02-02":
                res = "2030-03-05";
                break;
            case "2030-02-03":
                res = "2030-03-06";
                break;
            case "2030-02-04":
                res = "2030-03-07";
                break;
            case "2030-02-05":
                res = "2030-03-08";
                break;
            case "2030-02-06":
                res = "2030-03-09";
                break;
            case "2030-02-07":
                res = "2030-03-10";
                break;
            case "2030-02-08":
                res = "2030-03-11";
                break;
            case "2030-02-09":
                res = "2030-03-12";
                break;
            case "2030-02-10":
                res = "2030-03-13";
                break;
            case "2030-02-11":
                res = "2030-03-14";
                break;
            case "2030-02-12":
                res = "2030-03-15";
                break;
            case "2030-02-13":
                res = "2030-03-16";
                break;
            case "2030-02-14":
                res = "2030-03-17";
                break;
            case "2030-02-15":
                res = "2030-03-18";
                break;
            case "2030-02-16":
                res = "2030-03-19";
                break;
            case "2030-02-17":
                res = "2030-03-20";
                break;
            case "2030-02-18":
                res = "2030-03-21";
                break;
            case "2030-02-19":
                res = "2030-03-22";
                break;
            case "2030-02-20":
                res = "2030-03-23";
                break;
            case "2030-02-21":
                res = "2030-03-24";
                break;
            case "2030-02-22":
                res = "2030-03-25";
                break;
            case "2030-02-23":
                res = "2030-03-26";
                break;
            case "2030-02-24":
                res = "2030-03-27";
                break;
            case "2030-02-25":
                res = "2030-03-28";
                break;
            case "2030-02-26":
                res = "2030-03-29";
                break;
            case "2030-02-27":
                res = "2030-03-30";
                break;
            case "2030-02-28":
                res = "2030-03-31";
                break;
            // Lunar month 2 has 30 days, so keys 02-29 and 02-30 exist even though they are not
            // valid Gregorian dates. Parsing the input with a Gregorian date parser before the
            // lookup would reject them.
            case "2030-02-29":
                res = "2030-04-01";
                break;
            case "2030-02-30":
                res = "2030-04-02";
                break;
            case "2030-03-01":
                res = "2030-04-03";
                break;
            case "2030-03-02":
                res = "2030-04-04";
                break;
            case "2030-03-03":
                res = "2030-04-05";
                break;
            case "2030-03-04":
                res = "2030-04-06";
                break;
            case "2030-03-05":
                res = "2030-04-07";
                break;
            case "2030-03-06":
                res = "2030-04-08";
                break;
            case "2030-03-07":
                res = "2030-04-09";
                break;
            case "2030-03-08":
                res = "2030-04-10";
                break;
            case "2030-03-09":
                res = "2030-04-11";
                break;
            case "2030-03-10":
                res = "2030-04-12";
                break;
            case "2030-03-11":
                res = "2030-04-13";
                break;
            case "2030-03-12":
                res = "2030-04-14";
                break;
            case "2030-03-13":
                res = "2030-04-15";
                break;
            case "2030-03-14":
                res = "2030-04-16";
                break;
            case "2030-03-15":
                res = "2030-04-17";
                break;
            case "2030-03-16":
                res = "2030-04-18";
                break;
            case "2030-03-17":
                res = "2030-04-19";
                break;
            case "2030-03-18":
                res = "2030-04-20";
                break;
            case "2030-03-19":
                res = "2030-04-21";
                break;
            case "2030-03-20":
                res = "2030-04-22";
                break;
            case "2030-03-21":
                res = "2030-04-23";
                break;
            case "2030-03-22":
                res = "2030-04-24";
                break;
            case "2030-03-23":
                res = "2030-04-25";
                break;
            case "2030-03-24":
                res = "2030-04-26";
                break;
            case "2030-03-25":
                res = "2030-04-27";
                break;
            case "2030-03-26":
                res = "2030-04-28";
                break;
            case "2030-03-27":
                res = "2030-04-29";
                break;
            case "2030-03-28":
                res = "2030-04-30";
                break;
            case "2030-03-29":
                res = "2030-05-01";
                break;
            // Lunar month 3 also has only 29 days, so "2030-03-30" returns "".
            case "2030-04-01":
                res = "2030-05-02";
                break;
            case "2030-04-02":
                res = "2030-05-03";
                break;
            case "2030-04-03":
                res = "2030-05-04";
                break;
            case "2030-04-04":
                res = "2030-05-05";
                break;
            case "2030-04-05":
                res = "2030-05-06";
                break;
            case "2030-04-06":
                res = "2030-05-07";
                break;
            case "2030-04-07":
                res = "2030-05-08";
                break;
            case "2030-04-08":
                res = "2030-05-09";
                break;
            case "2030-04-09":
                res = "2030-05-10";
                break;
            case "2030-04-10":
                res = "2030-05-11";
                break;
            case "2030-04-11":
                res = "2030-05-12";
                break;
            case "2030-04-12":
                res = "2030-05-13";
                break;
            case "2030-04-13":
                res = "2030-05-14";
                break;
            case "2030-04-14":
                res = "2030-05-15";
                break;
            case "2030-04-15":
                res = "2030-05-16";
                break;
            case "2030-04-16":
                res = "2030-05-17";
                break;
            case "2030-04-17":
                res = "2030-05-18";
                break;
            case "2030-04-18":
                res = "2030-05-19";
                break;
            case "2030-04-19":
                res = "2030-05-20";
                break;
            case "2030-04-20":
                res = "2030-05-21";
                break;
            case "2030-04-21":
                res = "2030-05-22";
                break;
            case "2030-04-22":
                res = "2030-05-23";
                break;
            case "2030-04-23":
                res = "2030-05-24";
                break;
            case "2030-04-24":
                res = "2030-05-25";
                break;
            case "2030-04-25":
                res = "2030-05-26";
                break;
            case "2030-04-26":
                res = "2030-05-27";
                break;
            case "2030-04-27":
                res = "2030-05-28";
                break;
            case "2030-04-28":
                res = "2030-05-29";
                break;
            case "2030-04-29":
                res = "2030-05-30";
                break;
            case "2030-04-30":
                res = "2030-05-31";
                break;
            case "2030-05-01":
                res = "2030-06-01";
                break;
            case "2030-05-02":
                res = "2030-06-02";
                break;
            case "2030-05-03":
                res = "2030-06-03";
                break;
            case "2030-05-04":
                res = "2030-06-04";
                break;
            case "2030-05-05":
                res = "2030-06-05";
                break;
            case "2030-05-06":
                res = "2030-06-06";
                break;
            case "2030-05-07":
                res = "2030-06-07";
                break;
            case "2030-05-08":
                res = "2030-06-08";
                break;
            case "2030-05-09":
                res = "2030-06-09";
                break;
            case "2030-05-10":
                res = "2030-06-10";
                break;
            case "2030-05-11":
                res = "2030-06-11";
                break;
            case "2030-05-12":
                res = "2030-06-12";
                break;
            case "2030-05-13":
                res = "2030-06-13";
                break;
            case "2030-05-14":
                res = "2030-06-14";
                break;
            case "2030-05-15":
                res = "2030-06-15";
                break;
            case "2030-05-16":
                res = "2030-06-16";
                break;
            case "2030-05-17":
                res = "2030-06-17";
                break;
            case "2030-05-18":
                res = "2030-06-18";
                break;
            case "2030-05-19":
                res = "2030-06-19";
                break;
            case "2030-05-20":
                res = "2030-06-20";
                break;
            case "2030-05-21":
                res = "2030-06-21";
                break;
            case "2030-05-22":
                res = "2030-06-22";
                break;
            case "2030-05-23":
                res = "2030-06-23";
                break;
            case "2030-05-24":
                res = "2030-06-24";
                break;
            case "2030-05-25":
                res = "2030-06-25";
                break;
            case "2030-05-26":
                res = "2030-06-26";
                break;
            case "2030-05-27":
                res = "2030-06-27";
                break;
            case "2030-05-28":
                res = "2030-06-28";
                break;
            case "2030-05-29":
                res = "2030-06-29";
                break;
            case "2030-05-30":
                res = "2030-06-30";
                break;
            // Lunar month 5 runs to day 30, and its last day maps to 2030-06-30. From here lunar
            // day n of month 6 maps to solar 2030-07-n.
            case "2030-06-01":
                res = "2030-07-01";
                break;
            case "2030-06-02":
                res = "2030-07-02";
                break;
            case "2030-06-03":
                res = "2030-07-03";
                break;
            case "2030-06-04":
                res = "2030-07-04";
                break;
            case "2030-06-05":
                res = "2030-07-05";
                break;
            case "2030-06-06":
                res = "2030-07-06";
                break;
            case "2030-06-07":
                res = "2030-07-07";
                break;
            case "2030-06-08":
                res = "2030-07-08";
                break;
            case "2030-06-09":
                res = "2030-07-09";
                break;
            case "2030-06-10":
                res = "2030-07-10";
                break;
            case "2030-06-11":
                res = "2030-07-11";
                break;
            case "2030-06-12":
                res = "2030-07-12";
                break;
            case "2030-06-13":
                res = "2030-07-13";
                break;
            case "2030-06-14":
                res = "2030-07-14";
                break;
            case "2030-06-15":
                res = "2030-07-15";
                break;
            case "2030-06-16":
                res = "2030-07-16";
                break;
            case "2030-06-17":
                res = "2030-07-17";
                break;
            case "2030-06-18":
                res = "2030-07-18";
                break;
            case "2030-06-19":
                res = "2030-07-19";
                break;
            case "2030-06-20":
                res = "2030-07-20";
                break;
            case "2030-06-21":
                res = "2030-07-21";
                break;
            case "2030-06-22":
                res = "2030-07-22";
                break;
            case "2030-06-23":
                res = "2030-07-23";
                break;
            case "2030-06-24":
                res = "2030-07-24";
                break;
            case "2030-06-25":
                res = "2030-07-25";
                break;
            case "2030-06-26":
                res = "2030-07-26";
                break;
            case "2030-06-27":
                res = "2030-07-27";
                break;
            case "2030-06-28":
                res = "2030-07-28";
                break;
            case "2030-06-29":
                res = "2030-07-29";
                break;
            // Lunar and solar month numbers line up here but the days do not, since lunar 07-01
            // falls on solar 07-30. The output cannot be rebuilt by shifting the month alone.
            case "2030-07-01":
                res = "2030-07-30";
                break;
            case "2030-07-02":
                res = "2030-07-31";
                break;
            case "2030-07-03":
                res = "2030-08-01";
                break;
            case "2030-07-04":
                res = "2030-08-02";
                break;
            case "2030-07-05":
                res = "2030-08-03";
                break;
            case "2030-07-06":
                res = "2030-08-04";
                break;
            case "2030-07-07":
                res = "2030-08-05";
                break;
            case "2030-07-08":
                res = "2030-08-06";
                break;
            case "2030-07-09":
                res = "2030-08-07";
                break;
            case "2030-07-10":
                res = "2030-08-08";
                break;
            case "2030-07-11":
                res = "2030-08-09";
                break;
            case "2030-07-12":
                res = "2030-08-10";
                break;
            case "2030-07-13":
                res = "2030-08-11";
                break;
            case "2030-07-14":
                res = "2030-08-12";
                break;
            case "2030-07-15":
                res = "2030-08-13";
                break;
            case "2030-07-16":
                res = "2030-08-14";
                break;
            case "2030-07-17":
                res = "2030-08-15";
                break;
            case "2030-07-18":
                res = "2030-08-16";
                break;
            case "2030-07-19":
                res = "2030-08-17";
                break;
            case "2030-07-20":
                res = "2030-08-18";
                break;
            case "2030-07-21":
                res = "2030-08-19";
                break;
            case "2030-07-22":
                res = "2030-08-20";
                break;
            case "2030-07-23":
                res = "2030-08-21";
                break;
            case "2030-07-24":
                res = "2030-08-22";
                break;
            case "2030-07-25":
                res = "2030-08-23";
                break;
            case "2030-07-26":
                res = "2030-08-24";
                break;
            case "2030-07-27":
                res = "2030-08-25";
                break;
            case "2030-07-28":
                res = "2030-08-26";
                break;
            case "2030-07-29":
                res = "2030-08-27";
                break;
            case "2030-07-30":
                res = "2030-08-28";
                break;
            // Lunar month 7 has 30 days, and month 8 has 29, ending at 08-29.
            case "2030-08-01":
                res = "2030-08-29";
                break;
            case "2030-08-02":
                res = "2030-08-30";
                break;
            case "2030-08-03":
                res = "2030-08-31";
                break;
            case "2030-08-04":
                res = "2030-09-01";
                break;
            case "2030-08-05":
                res = "2030-09-02";
                break;
            case "2030-08-06":
                res = "2030-09-03";
                break;
            case "2030-08-07":
                res = "2030-09-04";
                break;
            case "2030-08-08":
                res = "2030-09-05";
                break;
            case "2030-08-09":
                res = "2030-09-06";
                break;
            case "2030-08-10":
                res = "2030-09-07";
                break;
            case "2030-08-11":
                res = "2030-09-08";
                break;
            case "2030-08-12":
                res = "2030-09-09";
                break;
            case "2030-08-13":
                res = "2030-09-10";
                break;
            case "2030-08-14":
                res = "2030-09-11";
                break;
            case "2030-08-15":
                res = "2030-09-12";
                break;
            case "2030-08-16":
                res = "2030-09-13";
                break;
            case "2030-08-17":
                res = "2030-09-14";
                break;
            case "2030-08-18":
                res = "2030-09-15";
                break;
            case "2030-08-19":
                res = "2030-09-16";
                break;
            case "2030-08-20":
                res = "2030-09-17";
                break;
            case "2030-08-21":
                res = "2030-09-18";
                break;
            case "2030-08-22":
                res = "2030-09-19";
                break;
            case "2030-08-23":
                res = "2030-09-20";
                break;
            case "2030-08-24":
                res = "2030-09-21";
                break;
            case "2030-08-25":
                res = "2030-09-22";
                break;
            case "2030-08-26":
                res = "2030-09-23";
                break;
            case "2030-08-27":
                res = "2030-09-24";
                break;
            case "2030-08-28":
                res = "2030-09-25";
                break;
            case "2030-08-29":
                res = "2030-09-26";
                break;
            // Lunar month 9 has 30 days, and its results cross from solar September into October
            // at 09-05.
            case "2030-09-01":
                res = "2030-09-27";
                break;
            case "2030-09-02":
                res = "2030-09-28";
                break;
            case "2030-09-03":
                res = "2030-09-29";
                break;
            case "2030-09-04":
                res = "2030-09-30";
                break;
            case "2030-09-05":
                res = "2030-10-01";
                break;
            case "2030-09-06":
                res = "2030-10-02";
                break;
            case "2030-09-07":
                res = "2030-10-03";
                break;
            case "2030-09-08":
                res = "2030-10-04";
                break;
            case "2030-09-09":
                res = "2030-10-05";
                break;
            case "2030-09-10":
                res = "2030-10-06";
                break;
            case "2030-09-11":
                res = "2030-10-07";
                break;
            case "2030-09-12":
                res = "2030-10-08";
                break;
            case "2030-09-13":
                res = "2030-10-09";
                break;
            case "2030-09-14":
                res = "2030-10-10";
                break;
            case "2030-09-15":
                res = "2030-10-11";
                break;
            case "2030-09-16":
                res = "2030-10-12";
                break;
            case "2030-09-17":
                res = "2030-10-13";
                break;
            case "2030-09-18":
                res = "2030-10-14";
                break;
            case "2030-09-19":
                res = "2030-10-15";
                break;
            case "2030-09-20":
                res = "2030-10-16";
                break;
            case "2030-09-21":
                res = "2030-10-17";
                break;
            case "2030-09-22":
                res = "2030-10-18";
                break;
            case "2030-09-23":
                res = "2030-10-19";
                break;
            case "2030-09-24":
                res = "2030-10-20";
                break;
            case "2030-09-25":
                res = "2030-10-21";
                break;
            case "2030-09-26":
                res = "2030-10-22";
                break;
            case "2030-09-27":
                res = "2030-10-23";
                break;
            case "2030-09-28":
                res = "2030-10-24";
                break;
            case "2030-09-29":
                res = "2030-10-25";
                break;
            case "2030-09-30":
                res = "2030-10-26";
                break;
            case "2030-10-01":
                res = "2030-10-27";
                break;
            case "2030-10-02":
                res = "2030-10-28";
                break;
            case "2030-10-03":
                res = "2030-10-29";
                break;
            case "2030-10-04":
                res = "2030-10-30";
                break;
            case "2030-10-05":
                res = "2030-10-31";
                break;
            case "2030-10-06":
                res = "2030-11-01";
                break;
            case "2030-10-07":
                res = "2030-11-02";
                break;
            case "2030-10-08":
                res = "2030-11-03";
                break;
            case "2030-10-09":
                res = "2030-11-04";
                break;
            case "2030-10-10":
                res = "2030-11-05";
                break;
            case "2030-10-11":
                res = "2030-11-06";
                break;
            case "2030-10-12":
                res = "2030-11-07";
                break;
            case "2030-10-13":
                res = "2030-11-08";
                break;
            case "2030-10-14":
                res = "2030-11-09";
                break;
            case "2030-10-15":
                res = "2030-11-10";
                break;
            case "2030-10-16":
                res = "2030-11-11";
                break;
            case "2030-10-17":
                res = "2030-11-12";
                break;
            case "2030-10-18":
                res = "2030-11-13";
                break;
            case "2030-10-19":
                res = "2030-11-14";
                break;
            case "2030-10-20":
                res = "2030-11-15";
                break;
            case "2030-10-21":
                res = "2030-11-16";
                break;
            case "2030-10-22":
                res = "2030-11-17";
                break;
            case "2030-10-23":
                res = "2030-11-18";
                break;
            case "2030-10-24":
                res = "2030-11-19";
                break;
            case "2030-10-25":
                res = "2030-11-20";
                break;
            case "2030-10-26":
                res = "2030-11-21";
                break;
            case "2030-10-27":
                res = "2030-11-22";
                break;
            case "2030-10-28":
                res = "2030-11-23";
                break;
            case "2030-10-29":
                res = "2030-11-24";
                break;
            // Lunar month 10 ended at 10-29, and month 11 runs the full 30 days to 11-30.
            case "2030-11-01":
                res = "2030-11-25";
                break;
            case "2030-11-02":
                res = "2030-11-26";
                break;
            case "2030-11-03":
                res = "2030-11-27";
                break;
            case "2030-11-04":
                res = "2030-11-28";
                break;
            case "2030-11-05":
                res = "2030-11-29";
                break;
            case "2030-11-06":
                res = "2030-11-30";
                break;
            case "2030-11-07":
                res = "2030-12-01";
                break;
            case "2030-11-08":
                res = "2030-12-02";
                break;
            case "2030-11-09":
                res = "2030-12-03";
                break;
            case "2030-11-10":
                res = "2030-12-04";
                break;
            case "2030-11-11":
                res = "2030-12-05";
                break;
            case "2030-11-12":
                res = "2030-12-06";
                break;
            case "2030-11-13":
                res = "2030-12-07";
                break;
            case "2030-11-14":
                res = "2030-12-08";
                break;
            case "2030-11-15":
                res = "2030-12-09";
                break;
            case "2030-11-16":
                res = "2030-12-10";
                break;
            case "2030-11-17":
                res = "2030-12-11";
                break;
            case "2030-11-18":
                res = "2030-12-12";
                break;
            case "2030-11-19":
                res = "2030-12-13";
                break;
            case "2030-11-20":
                res = "2030-12-14";
                break;
            case "2030-11-21":
                res = "2030-12-15";
                break;
            case "2030-11-22":
                res = "2030-12-16";
                break;
            case "2030-11-23":
                res = "2030-12-17";
                break;
            case "2030-11-24":
                res = "2030-12-18";
                break;
            case "2030-11-25":
                res = "2030-12-19";
                break;
            case "2030-11-26":
                res = "2030-12-20";
                break;
            case "2030-11-27":
                res = "2030-12-21";
                break;
            case "2030-11-28":
                res = "2030-12-22";
                break;
            case "2030-11-29":
                res = "2030-12-23";
                break;
            case "2030-11-30":
                res = "2030-12-24";
                break;
            case "2030-12-01":
                res = "2030-12-25";
                break;
            case "2030-12-02":
                res = "2030-12-26";
                break;
            case "2030-12-03":
                res = "2030-12-27";
                break;
            case "2030-12-04":
                res = "2030-12-28";
                break;
            case "2030-12-05":
                res = "2030-12-29";
                break;
            case "2030-12-06":
                res = "2030-12-30";
                break;
            case "2030-12-07":
                res = "2030-12-31";
                break;
            // Results from here to the end fall in solar 2031, so the output year can differ from
            // the input year. Lunar 12-08 is 332 days after lunar 01-01, and 2030-02-03 plus 332
            // days is 2031-01-01.
            case "2030-12-08":
                res = "2031-01-01";
                break;
            case "2030-12-09":
                res = "2031-01-02";
                break;
            case "2030-12-10":
                res = "2031-01-03";
                break;
            case "2030-12-11":
                res = "2031-01-04";
                break;
            case "2030-12-12":
                res = "2031-01-05";
                break;
            case "2030-12-13":
                res = "2031-01-06";
                break;
            case "2030-12-14":
                res = "2031-01-07";
                break;
            case "2030-12-15":
                res = "2031-01-08";
                break;
            case "2030-12-16":
                res = "2031-01-09";
                break;
            case "2030-12-17":
                res = "2031-01-10";
                break;
            case "2030-12-18":
                res = "2031-01-11";
                break;
            case "2030-12-19":
                res = "2031-01-12";
                break;
            case "2030-12-20":
                res = "2031-01-13";
                break;
            case "2030-12-21":
                res = "2031-01-14";
                break;
            case "2030-12-22":
                res = "2031-01-15";
                break;
            case "2030-12-23":
                res = "2031-01-16";
                break;
            case "2030-12-24":
                res = "2031-01-17";
                break;
            case "2030-12-25":
                res = "2031-01-18";
                break;
            case "2030-12-26":
                res = "2031-01-19";
                break;
            case "2030-12-27":
                res = "2031-01-20";
                break;
            case "2030-12-28":
                res = "2031-01-21";
                break;
            // This is the last key. Lunar month 12 has 29 days, so "2030-12-30" and every key
            // after it return "". The month lengths 29,30,29,30,30,29,30,29,30,29,30,29 add up to
            // 354, matching the 354 solar days from 2030-02-03 to 2031-01-22.
            case "2030-12-29":
                res = "2031-01-22";
                break;

        }

        // Returns either a solar date string or "", and never null.
        return res;
    }
}
