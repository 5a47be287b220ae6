package kr.co.cysaria.schmemo.util;

/**
 * Holds a hard-coded date table as a static method. The class has no fields, so calls share no
 * state.
 */
public class SolarCheck {



    /**
     * Looks up one 2032 date string, in the 29/30-day month scheme used by the keys, in a fixed
     * table. It returns the matching Gregorian date as a "yyyy-MM-dd" string. The table covers
     * only the year 2032 on the input side. Its output runs from 2032-02-11 to 2033-01-30, so a
     * result can fall in the following year: every key from "2032-12-01" on returns a 2033 date.
     * Callers that take the year from the input and not from the result will be off by one year
     * for those last 30 keys.
     */
    public static String getSolar_2032(String date) {
        // Starts as "" so an input that matches no branch returns an empty string rather than
        // null.
        String solarDate = "";

        // The keys follow a calendar whose months have only 29 or 30 days: months 1, 4, 6, 7, 9,
        // 10 and 12 run to day 30, and months 2, 3, 5, 8 and 11 stop at day 29. So "2032-02-30"
        // has no key and gives "", while "2032-02-29" matches and gives "2032-04-09". The 355 keys
        // map onto 355 consecutive Gregorian days, 2032-02-11 through 2033-01-30. There are no
        // gaps or repeats, and the first day of each month follows straight on from the last day
        // of the month before. Example: "2032-01-30" gives "2032-03-11" and "2032-02-01" gives
        // "2032-03-12". Any edit to one row shifts this run, so check it against its neighbours.
        // The branch order has no effect while every key is distinct. If a key were added twice,
        // only the earlier branch could ever match.
        if(date.equals("2032-01-01"))
            solarDate = "2032-02-11";
        else if(date.equals("2032-01-02"))
            solarDate = "2032-02-12";
        else if(date.equals("2032-01-03"))
            solarDate = "2032-02-13";
        else if(date.equals("2032-01-04"))
            solarDate = "2032-02-14";
        else if(date.equals("2032-01-05"))
            solarDate = "2032-02-15";
        else if(date.equals("2032-01-06"))
            solarDate = "2032-02-16";
        else if(date.equals("2032-01-07"))
            solarDate = "2032-02-17";
        else if(date.equals("2032-01-08"))
            solarDate = "2032-02-18";
        else if(date.equals("2032-01-09"))
            solarDate = "2032-02-19";
        else if(date.equals("2032-01-10"))
            solarDate = "2032-02-20";
        else if(date.equals("2032-01-11"))
            solarDate = "2032-02-21";
        else if(date.equals("2032-01-12"))
            solarDate = "2032-02-22";
        else if(date.equals("2032-01-13"))
            solarDate = "2032-02-23";
        else if(date.equals("2032-01-14"))
            solarDate = "2032-02-24";
        else if(date.equals("2032-01-15"))
            solarDate = "2032-02-25";
        else if(date.equals("2032-01-16"))
            solarDate = "2032-02-26";
        else if(date.equals("2032-01-17"))
            solarDate = "2032-02-27";
        else if(date.equals("2032-01-18"))
            solarDate = "2032-02-28";
        else if(date.equals("2032-01-19"))
            solarDate = "2032-02-29";
        else if(date.equals("2032-01-20"))
            solarDate = "2032-03-01";
        else if(date.equals("2032-01-21"))
            solarDate = "2032-03-02";
        else if(date.equals("2032-01-22"))
            solarDate = "2032-03-03";
        else if(date.equals("2032-01-23"))
            solarDate = "2032-03-04";
        else if(date.equals("2032-01-24"))
            solarDate = "2032-03-05";
        else if(date.equals("2032-01-25"))
            solarDate = "2032-03-06";
        else if(date.equals("2032-01-26"))
            solarDate = "2032-03-07";
        else if(date.equals("2032-01-27"))
            solarDate = "2032-03-08";
        else if(date.equals("2032-01-28"))
            solarDate = "2032-03-09";
        else if(date.equals("2032-01-29"))
            solarDate = "2032-03-10";
        else if(date.equals("2032-01-30"))
            solarDate = "2032-03-11";

        else if(date.equals("2032-02-01"))
            solarDate = "2032-03-12";
        else if(date.equals("2032-02-02"))
            solarDate = "2032-03-13";
        else if(date.equals("2032-02-03"))
            solarDate = "2032-03-14";
        else if(date.equals("2032-02-04"))
            solarDate = "2032-03-15";
        else if(date.equals("2032-02-05"))
            solarDate = "2032-03-16";
        else if(date.equals("2032-02-06"))
            solarDate = "2032-03-17";
        else if(date.equals("2032-02-07"))
            solarDate = "2032-03-18";
        else if(date.equals("2032-02-08"))
            solarDate = "2032-03-19";
        else if(date.equals("2032-02-09"))
            solarDate = "2032-03-20";
        else if(date.equals("2032-02-10"))
            solarDate = "2032-03-21";
        else if(date.equals("2032-02-11"))
            solarDate = "2032-03-22";
        else if(date.equals("2032-02-12"))
            solarDate = "2032-03-23";
        else if(date.equals("2032-02-13"))
            solarDate = "2032-03-24";
        else if(date.equals("2032-02-14"))
            solarDate = "2032-03-25";
        else if(date.equals("2032-02-15"))
            solarDate = "2032-03-26";
        else if(date.equals("2032-02-16"))
            solarDate = "2032-03-27";
        else if(date.equals("2032-02-17"))
            solarDate = "2032-03-28";
        else if(date.equals("2032-02-18"))
            solarDate = "2032-03-29";
        else if(date.equals("2032-02-19"))
            solarDate = "2032-03-30";
        else if(date.equals("2032-02-20"))
            solarDate = "2032-03-31";
        else if(date.equals("2032-02-21"))
            solarDate = "2032-04-01";
        else if(date.equals("2032-02-22"))
            solarDate = "2032-04-02";
        else if(date.equals("2032-02-23"))
            solarDate = "2032-04-03";
        else if(date.equals("2032-02-24"))
            solarDate = "2032-04-04";
        else if(date.equals("2032-02-25"))
            solarDate = "2032-04-05";
        else if(date.equals("2032-02-26"))
            solarDate = "2032-04-06";
        else if(date.equals("2032-02-27"))
            solarDate = "2032-04-07";
        else if(date.equals("2032-02-28"))
            solarDate = "2032-04-08";
        else if(date.equals("2032-02-29"))
            solarDate = "2032-04-09";

        else if(date.equals("2032-03-01"))
            solarDate = "2032-04-10";
        else if(date.equals("2032-03-02"))
            solarDate = "2032-04-11";
        else if(date.equals("2032-03-03"))
            solarDate = "2032-04-12";
        else if(date.equals("2032-03-04"))
            solarDate = "2032-04-13";
        else if(date.equals("2032-03-05"))
            solarDate = "2032-04-14";
        else if(date.equals("2032-03-06"))
            solarDate = "2032-04-15";
        else if(date.equals("2032-03-07"))
            solarDate = "2032-04-16";
        else if(date.equals("2032-03-08"))
            solarDate = "2032-04-17";
        else if(date.equals("2032-03-09"))
            solarDate = "2032-04-18";
        else if(date.equals("2032-03-10"))
            solarDate = "2032-04-19";
        else if(date.equals("2032-03-11"))
            solarDate = "2032-04-20";
        else if(date.equals("2032-03-12"))
            solarDate = "2032-04-21";
        else if(date.equals("2032-03-13"))
            solarDate = "2032-04-22";
        else if(date.equals("2032-03-14"))
            solarDate = "2032-04-23";
        else if(date.equals("2032-03-15"))
            solarDate = "2032-04-24";
        else if(date.equals("2032-03-16"))
            solarDate = "2032-04-25";
        else if(date.equals("2032-03-17"))
            solarDate = "2032-04-26";
        else if(date.equals("2032-03-18"))
            solarDate = "2032-04-27";
        else if(date.equals("2032-03-19"))
            solarDate = "2032-04-28";
        else if(date.equals("2032-03-20"))
            solarDate = "2032-04-29";
        else if(date.equals("2032-03-21"))
            solarDate = "2032-04-30";
        else if(date.equals("2032-03-22"))
            solarDate = "2032-05-01";
        else if(date.equals("2032-03-23"))
            solarDate = "2032-05-02";
        else if(date.equals("2032-03-24"))
            solarDate = "2032-05-03";
        else if(date.equals("2032-03-25"))
            solarDate = "2032-05-04";
        else if(date.equals("2032-03-26"))
            solarDate = "2032-05-05";
        else if(date.equals("2032-03-27"))
            solarDate = "2032-05-06";
        else if(date.equals("2032-03-28"))
            solarDate = "2032-05-07";
        else if(date.equals("2032-03-29"))
            solarDate = "2032-05-08";

        else if(date.equals("2032-04-01"))
            solarDate = "2032-05-09";
        else if(date.equals("2032-04-02"))
            solarDate = "2032-05-10";
        else if(date.equals("2032-04-03"))
            solarDate = "2032-05-11";
        else if(date.equals("2032-04-04"))
            solarDate = "2032-05-12";
        else if(date.equals("2032-04-05"))
            solarDate = "2032-05-13";
        else if(date.equals("2032-04-06"))
            solarDate = "2032-05-14";
        else if(date.equals("2032-04-07"))
            solarDate = "2032-05-15";
        else if(date.equals("2032-04-08"))
            solarDate = "2032-05-16";
        else if(date.equals("2032-04-09"))
            solarDate = "2032-05-17";
        else if(date.equals("2032-04-10"))
            solarDate = "2032-05-18";
        else if(date.equals("2032-04-11"))
            solarDate = "2032-05-19";
        else if(date.equals("2032-04-12"))
            solarDate = "2032-05-20";
        else if(date.equals("2032-04-13"))
            solarDate = "2032-05-21";
        else if(date.equals("2032-04-14"))
            solarDate = "2032-05-22";
        else if(date.equals("2032-04-15"))
            solarDate = "2032-05-23";
        else if(date.equals("2032-04-16"))
            solarDate = "2032-05-24";
        else if(date.equals("2032-04-17"))
            solarDate = "2032-05-25";
        else if(date.equals("2032-04-18"))
            solarDate = "2032-05-26";
        else if(date.equals("2032-04-19"))
            solarDate = "2032-05-27";
        else if(date.equals("2032-04-20"))
            solarDate = "2032-05-28";
        else if(date.equals("2032-04-21"))
            solarDate = "2032-05-29";
        else if(date.equals("2032-04-22"))
            solarDate = "2032-05-30";
        else if(date.equals("2032-04-23"))
            solarDate = "2032-05-31";
        else if(date.equals("2032-04-24"))
            solarDate = "2032-06-01";
        else if(date.equals("2032-04-25"))
            solarDate = "2032-06-02";
        else if(date.equals("2032-04-26"))
            solarDate = "2032-06-03";
        else if(date.equals("2032-04-27"))
            solarDate = "2032-06-04";
        else if(date.equals("2032-04-28"))
            solarDate = "2032-06-05";
        else if(date.equals("2032-04-29"))
            solarDate = "2032-06-06";
        else if(date.equals("2032-04-30"))
            solarDate = "2032-06-07";

        else if(date.equals("2032-05-01"))
            solarDate = "2032-06-08";
        else if(date.equals("2032-05-02"))
            solarDate = "2032-06-09";
        else if(date.equals("2032-05-03"))
            solarDate = "2032-06-10";
        else if(date.equals("2032-05-04"))
            solarDate = "2032-06-11";
        else if(date.equals("2032-05-05"))
            solarDate = "2032-06-12";
        else if(date.equals("2032-05-06"))
            solarDate = "2032-06-13";
        else if(date.equals("2032-05-07"))
            solarDate = "2032-06-14";
        else if(date.equals("2032-05-08"))
            solarDate = "2032-06-15";
        else if(date.equals("2032-05-09"))
            solarDate = "2032-06-16";
        else if(date.equals("2032-05-10"))
            solarDate = "2032-06-17";
        else if(date.equals("2032-05-11"))
            solarDate = "2032-06-18";
        else if(date.equals("2032-05-12"))
            solarDate = "2032-06-19";
        else if(date.equals("2032-05-13"))
            solarDate = "2032-06-20";
        else if(date.equals("2032-05-14"))
            solarDate = "2032-06-21";
        else if(date.equals("2032-05-15"))
            solarDate = "2032-06-22";
        else if(date.equals("2032-05-16"))
            solarDate = "2032-06-23";
        else if(date.equals("2032-05-17"))
            solarDate = "2032-06-24";
        else if(date.equals("2032-05-18"))
            solarDate = "2032-06-25";
        else if(date.equals("2032-05-19"))
            solarDate = "2032-06-26";
        else if(date.equals("2032-05-20"))
            solarDate = "2032-06-27";
        else if(date.equals("2032-05-21"))
            solarDate = "2032-06-28";
        else if(date.equals("2032-05-22"))
            solarDate = "2032-06-29";
        else if(date.equals("2032-05-23"))
            solarDate = "2032-06-30";
        else if(date.equals("2032-05-24"))
            solarDate = "2032-07-01";
        else if(date.equals("2032-05-25"))
            solarDate = "2032-07-02";
        else if(date.equals("2032-05-26"))
            solarDate = "2032-07-03";
        else if(date.equals("2032-05-27"))
            solarDate = "2032-07-04";
        else if(date.equals("2032-05-28"))
            solarDate = "2032-07-05";
        else if(date.equals("2032-05-29"))
            solarDate = "2032-07-06";

        else if(date.equals("2032-06-01"))
            solarDate = "2032-07-07";
        else if(date.equals("2032-06-02"))
            solarDate = "2032-07-08";
        else if(date.equals("2032-06-03"))
            solarDate = "2032-07-09";
        else if(date.equals("2032-06-04"))
            solarDate = "2032-07-10";
        else if(date.equals("2032-06-05"))
            solarDate = "2032-07-11";
        else if(date.equals("2032-06-06"))
            solarDate = "2032-07-12";
        else if(date.equals("2032-06-07"))
            solarDate = "2032-07-13";
        else if(date.equals("2032-06-08"))
            solarDate = "2032-07-14";
        else if(date.equals("2032-06-09"))
            solarDate = "2032-07-15";
        else if(date.equals("2032-06-10"))
            solarDate = "2032-07-16";
        else if(date.equals("2032-06-11"))
            solarDate = "2032-07-17";
        else if(date.equals("2032-06-12"))
            solarDate = "2032-07-18";
        else if(date.equals("2032-06-13"))
            solarDate = "2032-07-19";
        else if(date.equals("2032-06-14"))
            solarDate = "2032-07-20";
        else if(date.equals("2032-06-15"))
            solarDate = "2032-07-21";
        else if(date.equals("2032-06-16"))
            solarDate = "2032-07-22";
        else if(date.equals("2032-06-17"))
            solarDate = "2032-07-23";
        else if(date.equals("2032-06-18"))
            solarDate = "2032-07-24";
        else if(date.equals("2032-06-19"))
            solarDate = "2032-07-25";
        else if(date.equals("2032-06-20"))
            solarDate = "2032-07-26";
        else if(date.equals("2032-06-21"))
            solarDate = "2032-07-27";
        else if(date.equals("2032-06-22"))
            solarDate = "2032-07-28";
        else if(date.equals("2032-06-23"))
            solarDate = "2032-07-29";
        else if(date.equals("2032-06-24"))
            solarDate = "2032-07-30";
        else if(date.equals("2032-06-25"))
            solarDate = "2032-07-31";
        else if(date.equals("2032-06-26"))
            solarDate = "2032-08-01";
        else if(date.equals("2032-06-27"))
            solarDate = "2032-08-02";
        else if(date.equals("2032-06-28"))
            solarDate = "2032-08-03";
        else if(date.equals("2032-06-29"))
            solarDate = "2032-08-04";
        else if(date.equals("2032-06-30"))
            solarDate = "2032-08-05";

        else if(date.equals("2032-07-01"))
            solarDate = "2032-08-06";
        else if(date.equals("2032-07-02"))
            solarDate = "2032-08-07";
        else if(date.equals("2032-07-03"))
            solarDate = "2032-08-08";
        else if(date.equals("2032-07-04"))
            solarDate = "2032-08-09";
        else if(date.equals("2032-07-05"))
            solarDate = "2032-08-10";
        else if(date.equals("2032-07-06"))
            solarDate = "2032-08-11";
        else if(date.equals("2032-07-07"))
            solarDate = "2032-08-12";
        else if(date.equals("2032-07-08"))
            solarDate = "2032-08-13";
        else if(date.equals("2032-07-09"))
            solarDate = "2032-08-14";
        else if(date.equals("2032-07-10"))
            solarDate = "2032-08-15";
        else if(date.equals("2032-07-11"))
            solarDate = "2032-08-16";
        else if(date.equals("2032-07-12"))
            solarDate = "2032-08-17";
        else if(date.equals("2032-07-13"))
            solarDate = "2032-08-18";
        else if(date.equals("2032-07-14"))
            solarDate = "2032-08-19";
        else if(date.equals("2032-07-15"))
            solarDate = "2032-08-20";
        else if(date.equals("2032-07-16"))
            solarDate = "2032-08-21";
        else if(date.equals("2032-07-17"))
            solarDate = "2032-08-22";
        else if(date.equals("2032-07-18"))
            solarDate = "2032-08-23";
        else if(date.equals("2032-07-19"))
            solarDate = "2032-08-24";
        else if(date.equals("2032-07-20"))
            solarDate = "2032-08-25";
        else if(date.equals("2032-07-21"))
            solarDate = "2032-08-26";
        else if(date.equals("2032-07-22"))
            solarDate = "2032-08-27";
        else if(date.equals("2032-07-23"))
            solarDate = "2032-08-28";
        else if(date.equals("2032-07-24"))
            solarDate = "2032-08-29";
        else if(date.equals("2032-07-25"))
            solarDate = "2032-08-30";
        else if(date.equals("2032-07-26"))
            solarDate = "2032-08-31";
        else if(date.equals("2032-07-27"))
            solarDate = "2032-09-01";
        else if(date.equals("2032-07-28"))
            solarDate = "2032-09-02";
        else if(date.equals("2032-07-29"))
            solarDate = "2032-09-03";
        else if(date.equals("2032-07-30"))
            solarDate = "2032-09-04";

        else if(date.equals("2032-08-01"))
            solarDate = "2032-09-05";
        else if(date.equals("2032-08-02"))
            solarDate = "2032-09-06";
        else if(date.equals("2032-08-03"))
            solarDate = "2032-09-07";
        else if(date.equals("2032-08-04"))
            solarDate = "2032-09-08";
        else if(date.equals("2032-08-05"))
            solarDate = "2032-09-09";
        else if(date.equals("2032-08-06"))
            solarDate = "2032-09-10";
        else if(date.equals("2032-08-07"))
            solarDate = "2032-09-11";
        else if(date.equals("2032-08-08"))
            solarDate = "2032-09-12";
        else if(date.equals("2032-08-09"))
            solarDate = "2032-09-13";
        else if(date.equals("2032-08-10"))
            solarDate = "2032-09-14";
        else if(date.equals("2032-08-11"))
            solarDate = "2032-09-15";
        else if(date.equals("2032-08-12"))
            solarDate = "2032-09-16";
        else if(date.equals("2032-08-13"))
            solarDate = "2032-09-17";
        else if(date.equals("2032-08-14"))
            solarDate = "2032-09-18";
        else if(date.equals("2032-08-15"))
            solarDate = "2032-09-19";
        else if(date.equals("2032-08-16"))
            solarDate = "2032-09-20";
        else if(date.equals("2032-08-17"))
            solarDate = "2032-09-21";
        else if(date.equals("2032-08-18"))
            solarDate = "2032-09-22";
        else if(date.equals("2032-08-19"))
            solarDate = "2032-09-23";
        else if(date.equals("2032-08-20"))
            solarDate = "2032-09-24";
        else if(date.equals("2032-08-21"))
            solarDate = "2032-09-25";
        else if(date.equals("2032-08-22"))
            solarDate = "2032-09-26";
        else if(date.equals("2032-08-23"))
            solarDate = "2032-09-27";
        else if(date.equals("2032-08-24"))
            solarDate = "2032-09-28";
        else if(date.equals("2032-08-25"))
            solarDate = "2032-09-29";
        else if(date.equals("2032-08-26"))
            solarDate = "2032-09-30";
        else if(date.equals("2032-08-27"))
            solarDate = "2032-10-01";
        else if(date.equals("2032-08-28"))
            solarDate = "2032-10-02";
        else if(date.equals("2032-08-29"))
            solarDate = "2032-10-03";

        else if(date.equals("2032-09-01"))
            solarDate = "2032-10-04";
        else if(date.equals("2032-09-02"))
            solarDate = "2032-10-05";
        else if(date.equals("2032-09-03"))
            solarDate = "2032-10-06";
        else if(date.equals("2032-09-04"))
            solarDate = "2032-10-07";
        else if(date.equals("2032-09-05"))
            solarDate = "2032-10-08";
        else if(date.equals("2032-09-06"))
            solarDate = "2032-10-09";
        else if(date.equals("2032-09-07"))
            solarDate = "2032-10-10";
        else if(date.equals("2032-09-08"))
            solarDate = "2032-10-11";
        else if(date.equals("2032-09-09"))
            solarDate = "2032-10-12";
        else if(date.equals("2032-09-10"))
            solarDate = "2032-10-13";
        else if(date.equals("2032-09-11"))
            solarDate = "2032-10-14";
        else if(date.equals("2032-09-12"))
            solarDate = "2032-10-15";
        else if(date.equals("2032-09-13"))
            solarDate = "2032-10-16";
        else if(date.equals("2032-09-14"))
            solarDate = "2032-10-17";
        else if(date.equals("2032-09-15"))
            solarDate = "2032-10-18";
        else if(date.equals("2032-09-16"))
            solarDate = "2032-10-19";
        else if(date.equals("2032-09-17"))
            solarDate = "2032-10-20";
        else if(date.equals("2032-09-18"))
            solarDate = "2032-10-21";
        else if(date.equals("2032-09-19"))
            solarDate = "2032-10-22";
        else if(date.equals("2032-09-20"))
            solarDate = "2032-10-23";
        else if(date.equals("2032-09-21"))
            solarDate = "2032-10-24";
        else if(date.equals("2032-09-22"))
            solarDate = "2032-10-25";
        else if(date.equals("2032-09-23"))
            solarDate = "2032-10-26";
        else if(date.equals("2032-09-24"))
            solarDate = "2032-10-27";
        else if(date.equals("2032-09-25"))
            solarDate = "2032-10-28";
        else if(date.equals("2032-09-26"))
            solarDate = "2032-10-29";
        else if(date.equals("2032-09-27"))
            solarDate = "2032-10-30";
        else if(date.equals("2032-09-28"))
            solarDate = "2032-10-31";
        else if(date.equals("2032-09-29"))
            solarDate = "2032-11-01";
        else if(date.equals("2032-09-30"))
            solarDate = "2032-11-02";

        else if(date.equals("2032-10-01"))
            solarDate = "2032-11-03";
        else if(date.equals("2032-10-02"))
            solarDate = "2032-11-04";
        else if(date.equals("2032-10-03"))
            solarDate = "2032-11-05";
        else if(date.equals("2032-10-04"))
            solarDate = "2032-11-06";
        else if(date.equals("2032-10-05"))
            solarDate = "2032-11-07";
        else if(date.equals("2032-10-06"))
            solarDate = "2032-11-08";
        else if(date.equals("2032-10-07"))
            solarDate = "2032-11-09";
        else if(date.equals("2032-10-08"))
            solarDate = "2032-11-10";
        else if(date.equals("2032-10-09"))
            solarDate = "2032-11-11";
        else if(date.equals("2032-10-10"))
            solarDate = "2032-11-12";
        else if(date.equals("2032-10-11"))
            solarDate = "2032-11-13";
        else if(date.equals("2032-10-12"))
            solarDate = "2032-11-14";
        else if(date.equals("2032-10-13"))
            solarDate = "2032-11-15";
        else if(date.equals("2032-10-14"))
            solarDate = "2032-11-16";
        else if(date.equals("2032-10-15"))
            solarDate = "2032-11-17";
        else if(date.equals("2032-10-16"))
            solarDate = "2032-11-18";
        else if(date.equals("2032-10-17"))
            solarDate = "2032-11-19";
        else if(date.equals("2032-10-18"))
            solarDate = "2032-11-20";
        else if(date.equals("2032-10-19"))
            solarDate = "2032-11-21";
        else if(date.equals("2032-10-20"))
            solarDate = "2032-11-22";
        else if(date.equals("2032-10-21"))
            solarDate = "2032-11-23";
        else if(date.equals("2032-10-22"))
            solarDate = "2032-11-24";
        else if(date.equals("2032-10-23"))
            solarDate = "2032-11-25";
        else if(date.equals("2032-10-24"))
            solarDate = "2032-11-26";
        else if(date.equals("2032-10-25"))
            solarDate = "2032-11-27";
        else if(date.equals("2032-10-26"))
            solarDate = "2032-11-28";
        else if(date.equals("2032-10-27"))
            solarDate = "2032-11-29";
        else if(date.equals("2032-10-28"))
            solarDate = "2032-11-30";
        else if(date.equals("2032-10-29"))
            solarDate = "2032-12-01";
        else if(date.equals("2032-10-30"))
            solarDate = "2032-12-02";

        else if(date.equals("2032-11-01"))
            solarDate = "2032-12-03";
        else if(date.equals("2032-11-02"))
            solarDate = "2032-12-04";
        else if(date.equals("2032-11-03"))
            solarDate = "2032-12-05";
        else if(date.equals("2032-11-04"))
            solarDate = "2032-12-06";
        else if(date.equals("2032-11-05"))
            solarDate = "2032-12-07";
        else if(date.equals("2032-11-06"))
            solarDate = "2032-12-08";
        else if(date.equals("2032-11-07"))
            solarDate = "2032-12-09";
        else if(date.equals("2032-11-08"))
            solarDate = "2032-12-10";
        else if(date.equals("2032-11-09"))
            solarDate = "2032-12-11";
        else if(date.equals("2032-11-10"))
            solarDate = "2032-12-12";
        else if(date.equals("2032-11-11"))
            solarDate = "2032-12-13";
        else if(date.equals("2032-11-12"))
            solarDate = "2032-12-14";
        else if(date.equals("2032-11-13"))
            solarDate = "2032-12-15";
        else if(date.equals("2032-11-14"))
            solarDate = "2032-12-16";
        else if(date.equals("2032-11-15"))
            solarDate = "2032-12-17";
        else if(date.equals("2032-11-16"))
            solarDate = "2032-12-18";
        else if(date.equals("2032-11-17"))
            solarDate = "2032-12-19";
        else if(date.equals("2032-11-18"))
            solarDate = "2032-12-20";
        else if(date.equals("2032-11-19"))
            solarDate = "2032-12-21";
        else if(date.equals("2032-11-20"))
            solarDate = "2032-12-22";
        else if(date.equals("2032-11-21"))
            solarDate = "2032-12-23";
        else if(date.equals("2032-11-22"))
            solarDate = "2032-12-24";
        else if(date.equals("2032-11-23"))
            solarDate = "2032-12-25";
        else if(date.equals("2032-11-24"))
            solarDate = "2032-12-26";
        else if(date.equals("2032-11-25"))
            solarDate = "2032-12-27";
        else if(date.equals("2032-11-26"))
            solarDate = "2032-12-28";
        else if(date.equals("2032-11-27"))
            solarDate = "2032-12-29";
        else if(date.equals("2032-11-28"))
            solarDate = "2032-12-30";
        else if(date.equals("2032-11-29"))
            solarDate = "2032-12-31";
        else if(date.equals("2032-12-01"))
            solarDate = "2033-01-01";
        else if(date.equals("2032-12-02"))
            solarDate = "2033-01-02";
        else if(date.equals("2032-12-03"))
            solarDate = "2033-01-03";
        else if(date.equals("2032-12-04"))
            solarDate = "2033-01-04";
        else if(date.equals("2032-12-05"))
            solarDate = "2033-01-05";
        else if(date.equals("2032-12-06"))
            solarDate = "2033-01-06";
        else if(date.equals("2032-12-07"))
            solarDate = "2033-01-07";
        else if(date.equals("2032-12-08"))
            solarDate = "2033-01-08";
        else if(date.equals("2032-12-09"))
            solarDate = "2033-01-09";
        else if(date.equals("2032-12-10"))
            solarDate = "2033-01-10";
        else if(date.equals("2032-12-11"))
            solarDate = "2033-01-11";
        else if(date.equals("2032-12-12"))
            solarDate = "2033-01-12";
        else if(date.equals("2032-12-13"))
            solarDate = "2033-01-13";
        else if(date.equals("2032-12-14"))
            solarDate = "2033-01-14";
        else if(date.equals("2032-12-15"))
            solarDate = "2033-01-15";
        else if(date.equals("2032-12-16"))
            solarDate = "2033-01-16";
        else if(date.equals("2032-12-17"))
            solarDate = "2033-01-17";
        else if(date.equals("2032-12-18"))
            solarDate = "2033-01-18";
        else if(date.equals("2032-12-19"))
            solarDate = "2033-01-19";
        else if(date.equals("2032-12-20"))
            solarDate = "2033-01-20";
        else if(date.equals("2032-12-21"))
            solarDate = "2033-01-21";
        else if(date.equals("2032-12-22"))
            solarDate = "2033-01-22";
        else if(date.equals("2032-12-23"))
            solarDate = "2033-01-23";
        else if(date.equals("2032-12-24"))
            solarDate = "2033-01-24";
        else if(date.equals("2032-12-25"))
            solarDate = "2033-01-25";
        else if(date.equals("2032-12-26"))
            solarDate = "2033-01-26";
        else if(date.equals("2032-12-27"))
            solarDate = "2033-01-27";
        else if(date.equals("2032-12-28"))
            solarDate = "2033-01-28";
        else if(date.equals("2032-12-29"))
            solarDate = "2033-01-29";
        else if(date.equals("2032-12-30"))
            solarDate = "2033-01-30";

        // The only way to signal "not found" is the empty string left from the initializer. This
        // covers unknown days, other years and badly formatted input. Callers have to test for ""
        // before parsing or displaying the result, since no exception is thrown for an unmatched
        // date.
        return solarDate;
    }


}
