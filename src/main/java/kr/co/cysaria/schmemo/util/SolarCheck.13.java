package kr.co.cysaria.schmemo.util;

/**
 * Lookup table with no arithmetic. Every supported lunar date is a literal key, so a date is
 * converted only if it appears below exactly as written. The results run from 2031-01-23 to
 * 2032-02-10.
 */
public class SolarCheck {
    // Maps a 2031 lunar date (yyyy-MM-dd) to its solar date; unknown dates give an empty string.
    public static String getSolar_2031(String lunar){
        // Each branch, including the final else, assigns this variable. That keeps it definitely
        // assigned at the return without an initial value.
        String solar;

        // Matching is exact string equality. The input must be zero-padded "yyyy-MM-dd" with '-'
        // separators, so "2031-1-1" or "2031/01/01" falls through to the empty result. A null
        // argument throws NullPointerException here, because equals is called on it.
        if(lunar.equals("2031-01-01")){
            // The first lunar day of the year lands 22 solar days later: 01-01 becomes 01-23.
            // Within a run of consecutive keys, the solar day advances by one per lunar day.
            solar = "2031-01-23";
        }else if(lunar.equals("2031-01-02")){
            solar = "2031-01-24";
        }else if(lunar.equals("2031-01-03")){
            solar = "2031-01-25";
        }else if(lunar.equals("2031-01-04")){
            solar = "2031-01-26";
        }else if(lunar.equals("2031-01-05")){
            solar = "2031-01-27";
        }else if(lunar.equals("2031-01-06")){
            solar = "2031-01-28";
        }else if(lunar.equals("2031-01-07")){
            solar = "2031-01-29";
        }else if(lunar.equals("2031-01-08")){
            solar = "2031-01-30";
        }else if(lunar.equals("2031-01-09")){
            solar = "2031-01-31";
        }else if(lunar.equals("2031-01-10")){
            solar = "2031-02-01";
        }else if(lunar.equals("2031-01-11")){
            solar = "2031-02-02";
        }else if(lunar.equals("2031-01-12")){
            solar = "2031-02-03";
        }else if(lunar.equals("2031-01-13")){
            solar = "2031-02-04";
        }else if(lunar.equals("2031-01-14")){
            solar = "2031-02-05";
        }else if(lunar.equals("2031-01-15")){
            solar = "2031-02-06";
        }else if(lunar.equals("2031-01-16")){
            solar = "2031-02-07";
        }else if(lunar.equals("2031-01-17")){
            solar = "2031-02-08";
        }else if(lunar.equals("2031-01-18")){
            solar = "2031-02-09";
        }else if(lunar.equals("2031-01-19")){
            solar = "2031-02-10";
        }else if(lunar.equals("2031-01-20")){
            solar = "2031-02-11";
        }else if(lunar.equals("2031-01-21")){
            solar = "2031-02-12";
        }else if(lunar.equals("2031-01-22")){
            solar = "2031-02-13";
        }else if(lunar.equals("2031-01-23")){
            solar = "2031-02-14";
        }else if(lunar.equals("2031-01-24")){
            solar = "2031-02-15";
        }else if(lunar.equals("2031-01-25")){
            solar = "2031-02-16";
        }else if(lunar.equals("2031-01-26")){
            solar = "2031-02-17";
        }else if(lunar.equals("2031-01-27")){
            solar = "2031-02-18";
        }else if(lunar.equals("2031-01-28")){
            solar = "2031-02-19";
        }else if(lunar.equals("2031-01-29")){
            solar = "2031-02-20";
        }else if(lunar.equals("2031-01-30")){
            solar = "2031-02-21";
        }else if(lunar.equals("2031-02-01")){
            solar = "2031-02-22";
        }else if(lunar.equals("2031-02-02")){
            solar = "2031-02-23";
        }else if(lunar.equals("2031-02-03")){
            solar = "2031-02-24";
        }else if(lunar.equals("2031-02-04")){
            solar = "2031-02-25";
        }else if(lunar.equals("2031-02-05")){
            solar = "2031-02-26";
        }else if(lunar.equals("2031-02-06")){
            solar = "2031-02-27";
        }else if(lunar.equals("2031-02-07")){
            solar = "2031-02-28";
        }else if(lunar.equals("2031-02-08")){
            solar = "2031-03-01";
        }else if(lunar.equals("2031-02-09")){
            solar = "2031-03-02";
        }else if(lunar.equals("2031-02-10")){
            solar = "2031-03-03";
        }else if(lunar.equals("2031-02-11")){
            solar = "2031-03-04";
        }else if(lunar.equals("2031-02-12")){
            solar = "2031-03-05";
        }else if(lunar.equals("2031-02-13")){
            solar = "2031-03-06";
        }else if(lunar.equals("2031-02-14")){
            solar = "2031-03-07";
        }else if(lunar.equals("2031-02-15")){
            solar = "2031-03-08";
        }else if(lunar.equals("2031-02-16")){
            solar = "2031-03-09";
        }else if(lunar.equals("2031-02-17")){
            solar = "2031-03-10";
        }else if(lunar.equals("2031-02-18")){
            solar = "2031-03-11";
        }else if(lunar.equals("2031-02-19")){
            solar = "2031-03-12";
        }else if(lunar.equals("2031-02-20")){
            solar = "2031-03-13";
        }else if(lunar.equals("2031-02-21")){
            solar = "2031-03-14";
        }else if(lunar.equals("2031-02-22")){
            solar = "2031-03-15";
        }else if(lunar.equals("2031-02-23")){
            solar = "2031-03-16";
        }else if(lunar.equals("2031-02-24")){
            solar = "2031-03-17";
        }else if(lunar.equals("2031-02-25")){
            solar = "2031-03-18";
        }else if(lunar.equals("2031-02-26")){
            solar = "2031-03-19";
        }else if(lunar.equals("2031-02-27")){
            solar = "2031-03-20";
        }else if(lunar.equals("2031-02-28")){
            solar = "2031-03-21";
        }else if(lunar.equals("2031-02-29")){
            solar = "2031-03-22";
        }else if(lunar.equals("2031-03-01")){
            solar = "2031-03-23";
        }else if(lunar.equals("2031-03-02")){
            solar = "2031-03-24";
        }else if(lunar.equals("2031-03-03")){
            solar = "2031-03-25";
        }else if(lunar.equals("2031-03-04")){
            solar = "2031-03-26";
        }else if(lunar.equals("2031-03-05")){
            solar = "2031-03-27";
        }else if(lunar.equals("2031-03-06")){
            solar = "2031-03-28";
        }else if(lunar.equals("2031-03-07")){
            solar = "2031-03-29";
        }else if(lunar.equals("2031-03-08")){
            solar = "2031-03-30";
        }else if(lunar.equals("2031-03-09")){
            solar = "2031-03-31";
        }else if(lunar.equals("2031-03-10")){
            solar = "2031-04-01";
        }else if(lunar.equals("2031-03-11")){
            solar = "2031-04-02";
        }else if(lunar.equals("2031-03-12")){
            solar = "2031-04-03";
        }else if(lunar.equals("2031-03-13")){
            solar = "2031-04-04";
        }else if(lunar.equals("2031-03-14")){
            solar = "2031-04-05";
        }else if(lunar.equals("2031-03-15")){
            solar = "2031-04-06";
        }else if(lunar.equals("2031-03-16")){
            solar = "2031-04-07";
        }else if(lunar.equals("2031-03-17")){
            solar = "2031-04-08";
        }else if(lunar.equals("2031-03-18")){
            solar = "2031-04-09";
        }else if(lunar.equals("2031-03-19")){
            solar = "2031-04-10";
        }else if(lunar.equals("2031-03-20")){
            solar = "2031-04-11";
        }else if(lunar.equals("2031-03-21")){
            solar = "2031-04-12";
        }else if(lunar.equals("2031-03-22")){
            solar = "2031-04-13";
        }else if(lunar.equals("2031-03-23")){
            solar = "2031-04-14";
        }else if(lunar.equals("2031-03-24")){
            solar = "2031-04-15";
        }else if(lunar.equals("2031-03-25")){
            solar = "2031-04-16";
        }else if(lunar.equals("2031-03-26")){
            solar = "2031-04-17";
        }else if(lunar.equals("2031-03-27")){
            solar = "2031-04-18";
        }else if(lunar.equals("2031-03-28")){
            solar = "2031-04-19";
        }else if(lunar.equals("2031-03-29")){
            solar = "2031-04-20";
        }else if(lunar.equals("2031-03-30")){
            solar = "2031-04-21";
        }else if(lunar.equals("2031-03-01")){
            solar = "2031-04-22";
        }else if(lunar.equals("2031-03-02")){
            solar = "2031-04-23";
        }else if(lunar.equals("2031-03-03")){
            solar = "2031-04-24";
        }else if(lunar.equals("2031-03-04")){
            solar = "2031-04-25";
        }else if(lunar.equals("2031-03-05")){
            solar = "2031-04-26";
        }else if(lunar.equals("2031-03-06")){
            solar = "2031-04-27";
        }else if(lunar.equals("2031-03-07")){
            solar = "2031-04-28";
        }else if(lunar.equals("2031-03-08")){
            solar = "2031-04-29";
        }else if(lunar.equals("2031-03-09")){
            solar = "2031-04-30";
        }else if(lunar.equals("2031-03-10")){
            solar = "2031-05-01";
        }else if(lunar.equals("2031-03-11")){
            solar = "2031-05-02";
        }else if(lunar.equals("2031-03-12")){
            solar = "2031-05-03";
        }else if(lunar.equals("2031-03-13")){
            solar = "2031-05-04";
        }else if(lunar.equals("2031-03-14")){
            solar = "2031-05-05";
        }else if(lunar.equals("2031-03-15")){
            solar = "2031-05-06";
        }else if(lunar.equals("2031-03-16")){
            solar = "2031-05-07";
        }else if(lunar.equals("2031-03-17")){
            solar = "2031-05-08";
        }else if(lunar.equals("2031-03-18")){
            solar = "2031-05-09";
        }else if(lunar.equals("2031-03-19")){
            solar = "2031-05-10";
        }else if(lunar.equals("2031-03-20")){
            solar = "2031-05-11";
        }else if(lunar.equals("2031-03-21")){
            solar = "2031-05-12";
        }else if(lunar.equals("2031-03-22")){
            solar = "2031-05-13";
        }else if(lunar.equals("2031-03-23")){
            solar = "2031-05-14";
        }else if(lunar.equals("2031-03-24")){
            solar = "2031-05-15";
        }else if(lunar.equals("2031-03-25")){
            solar = "2031-05-16";
        }else if(lunar.equals("2031-03-26")){
            solar = "2031-05-17";
        }else if(lunar.equals("2031-03-27")){
            solar = "2031-05-18";
        }else if(lunar.equals("2031-03-28")){
            solar = "2031-05-19";
        }else if(lunar.equals("2031-03-29")){
            solar = "2031-05-20";
        }else if(lunar.equals("2031-04-01")){
            solar = "2031-05-21";
        }else if(lunar.equals("2031-04-02")){
            solar = "2031-05-22";
        }else if(lunar.equals("2031-04-03")){
            solar = "2031-05-23";
        }else if(lunar.equals("2031-04-04")){
            solar = "2031-05-24";
        }else if(lunar.equals("2031-04-05")){
            solar = "2031-05-25";
        }else if(lunar.equals("2031-04-06")){
            solar = "2031-05-26";
        }else if(lunar.equals("2031-04-07")){
            solar = "2031-05-27";
        }else if(lunar.equals("2031-04-08")){
            solar = "2031-05-28";
        }else if(lunar.equals("2031-04-09")){
            solar = "2031-05-29";
        }else if(lunar.equals("2031-04-10")){
            solar = "2031-05-30";
        }else if(lunar.equals("2031-04-11")){
            solar = "2031-05-31";
        }else if(lunar.equals("2031-04-12")){
            solar = "2031-06-01";
        }else if(lunar.equals("2031-04-13")){
            solar = "2031-06-02";
        }else if(lunar.equals("2031-04-14")){
            solar = "2031-06-03";
        }else if(lunar.equals("2031-04-15")){
            solar = "2031-06-04";
        }else if(lunar.equals("2031-04-16")){
            solar = "2031-06-05";
        }else if(lunar.equals("2031-04-17")){
            solar = "2031-06-06";
        }else if(lunar.equals("2031-04-18")){
            solar = "2031-06-07";
        }else if(lunar.equals("2031-04-19")){
            solar = "2031-06-08";
        }else if(lunar.equals("2031-04-20")){
            solar = "2031-06-09";
        }else if(lunar.equals("2031-04-21")){
            solar = "2031-06-10";
        }else if(lunar.equals("2031-04-22")){
            solar = "2031-06-11";
        }else if(lunar.equals("2031-04-23")){
            solar = "2031-06-12";
        }else if(lunar.equals("2031-04-24")){
            solar = "2031-06-13";
        }else if(lunar.equals("2031-04-25")){
            solar = "2031-06-14";
        }else if(lunar.equals("2031-04-26")){
            solar = "2031-06-15";
        }else if(lunar.equals("2031-04-27")){
            solar = "2031-06-16";
        }else if(lunar.equals("2031-04-28")){
            solar = "2031-06-17";
        }else if(lunar.equals("2031-04-29")){
            solar = "2031-06-18";
        }else if(lunar.equals("2031-04-30")){
            solar = "2031-06-19";
        }else if(lunar.equals("2031-05-01")){
            solar = "2031-06-20";
        }else if(lunar.equals("2031-05-02")){
            solar = "2031-06-21";
        }else if(lunar.equals("2031-05-03")){
            solar = "2031-06-22";
        }else if(lunar.equals("2031-05-04")){
            solar = "2031-06-23";
        }else if(lunar.equals("2031-05-05")){
            solar = "2031-06-24";
        }else if(lunar.equals("2031-05-06")){
            solar = "2031-06-25";
        }else if(lunar.equals("2031-05-07")){
            solar = "2031-06-26";
        }else if(lunar.equals("2031-05-08")){
            solar = "2031-06-27";
        }else if(lunar.equals("2031-05-09")){
            solar = "2031-06-28";
        }else if(lunar.equals("2031-05-10")){
            solar = "2031-06-29";
        }else if(lunar.equals("2031-05-11")){
            solar = "2031-06-30";
        }else if(lunar.equals("2031-05-12")){
            solar = "2031-07-01";
        }else if(lunar.equals("2031-05-13")){
            solar = "2031-07-02";
        }else if(lunar.equals("2031-05-14")){
            solar = "2031-07-03";
        }else if(lunar.equals("2031-05-15")){
            solar = "2031-07-04";
        }else if(lunar.equals("2031-05-16")){
            solar = "2031-07-05";
        }else if(lunar.equals("2031-05-17")){
            solar = "2031-07-06";
        }else if(lunar.equals("2031-05-18")){
            solar = "2031-07-07";
        }else if(lunar.equals("2031-05-19")){
            solar = "2031-07-08";
        }else if(lunar.equals("2031-05-20")){
            solar = "2031-07-09";
        }else if(lunar.equals("2031-05-21")){
            solar = "2031-07-10";
        }else if(lunar.equals("2031-05-22")){
            solar = "2031-07-11";
        }else if(lunar.equals("2031-05-23")){
            solar = "2031-07-12";
        }else if(lunar.equals("2031-05-24")){
            solar = "2031-07-13";
        }else if(lunar.equals("2031-05-25")){
            solar = "2031-07-14";
        }else if(lunar.equals("2031-05-26")){
            solar = "2031-07-15";
        }else if(lunar.equals("2031-05-27")){
            solar = "2031-07-16";
        }else if(lunar.equals("2031-05-28")){
            solar = "2031-07-17";
        }else if(lunar.equals("2031-05-29")){
            solar = "2031-07-18";
        }else if(lunar.equals("2031-06-01")){
            solar = "2031-07-19";
        }else if(lunar.equals("2031-06-02")){
            solar = "2031-07-20";
        }else if(lunar.equals("2031-06-03")){
            solar = "2031-07-21";
        }else if(lunar.equals("2031-06-04")){
            solar = "2031-07-22";
        }else if(lunar.equals("2031-06-05")){
            solar = "2031-07-23";
        }else if(lunar.equals("2031-06-06")){
            solar = "2031-07-24";
        }else if(lunar.equals("2031-06-07")){
            solar = "2031-07-25";
        }else if(lunar.equals("2031-06-08")){
            solar = "2031-07-26";
        }else if(lunar.equals("2031-06-09")){
            solar = "2031-07-27";
        }else if(lunar.equals("2031-06-10")){
            solar = "2031-07-28";
        }else if(lunar.equals("2031-06-11")){
            solar = "2031-07-29";
        }else if(lunar.equals("2031-06-12")){
            solar = "2031-07-30";
        }else if(lunar.equals("2031-06-13")){
            solar = "2031-07-31";
        }else if(lunar.equals("2031-06-14")){
            solar = "2031-08-01";
        }else if(lunar.equals("2031-06-15")){
            solar = "2031-08-02";
        }else if(lunar.equals("2031-06-16")){
            solar = "2031-08-03";
        }else if(lunar.equals("2031-06-17")){
            solar = "2031-08-04";
        }else if(lunar.equals("2031-06-18")){
            solar = "2031-08-05";
        }else if(lunar.equals("2031-06-19")){
            solar = "2031-08-06";
        }else if(lunar.equals("2031-06-20")){
            solar = "2031-08-07";
        }else if(lunar.equals("2031-06-21")){
            solar = "2031-08-08";
        }else if(lunar.equals("2031-06-22")){
            solar = "2031-08-09";
        }else if(lunar.equals("2031-06-23")){
            solar = "2031-08-10";
        }else if(lunar.equals("2031-06-24")){
            solar = "2031-08-11";
        }else if(lunar.equals("2031-06-25")){
            solar = "2031-08-12";
        }else if(lunar.equals("2031-06-26")){
            solar = "2031-08-13";
        }else if(lunar.equals("2031-06-27")){
            solar = "2031-08-14";
        }else if(lunar.equals("2031-06-28")){
            solar = "2031-08-15";
        }else if(lunar.equals("2031-06-29")){
            solar = "2031-08-16";
        }else if(lunar.equals("2031-06-30")){
            solar = "2031-08-17";
        }else if(lunar.equals("2031-07-01")){
            solar = "2031-08-18";
        }else if(lunar.equals("2031-07-02")){
            solar = "2031-08-19";
        }else if(lunar.equals("2031-07-03")){
            solar = "2031-08-20";
        }else if(lunar.equals("2031-07-04")){
            solar = "2031-08-21";
        }else if(lunar.equals("2031-07-05")){
            solar = "2031-08-22";
        }else if(lunar.equals("2031-07-06")){
            solar = "2031-08-23";
        }else if(lunar.equals("2031-07-07")){
            solar = "2031-08-24";
        }else if(lunar.equals("2031-07-08")){
            solar = "2031-08-25";
        }else if(lunar.equals("2031-07-09")){
            solar = "2031-08-26";
        }else if(lunar.equals("2031-07-10")){
            solar = "2031-08-27";
        }else if(lunar.equals("2031-07-11")){
            solar = "2031-08-28";
        }else if(lunar.equals("2031-07-12")){
            solar = "2031-08-29";
        }else if(lunar.equals("2031-07-13")){
            solar = "2031-08-30";
        }else if(lunar.equals("2031-07-14")){
            solar = "2031-08-31";
        }else if(lunar.equals("2031-07-15")){
            solar = "2031-09-01";
        }else if(lunar.equals("2031-07-16")){
            solar = "2031-09-02";
        }else if(lunar.equals("2031-07-17")){
            solar = "2031-09-03";
        }else if(lunar.equals("2031-07-18")){
            solar = "2031-09-04";
        }else if(lunar.equals("2031-07-19")){
            solar = "2031-09-05";
        }else if(lunar.equals("2031-07-20")){
            solar = "2031-09-06";
        }else if(lunar.equals("2031-07-21")){
            solar = "2031-09-07";
        }else if(lunar.equals("2031-07-22")){
            solar = "2031-09-08";
        }else if(lunar.equals("2031-07-23")){
            solar = "2031-09-09";
        }else if(lunar.equals("2031-07-24")){
            solar = "2031-09-10";
        }else if(lunar.equals("2031-07-25")){
            solar = "2031-09-11";
        }else if(lunar.equals("2031-07-26")){
            solar = "2031-09-12";
        }else if(lunar.equals("2031-07-27")){
            solar = "2031-09-13";
        }else if(lunar.equals("2031-07-28")){
            solar = "2031-09-14";
        }else if(lunar.equals("2031-07-29")){
            solar = "2031-09-15";
        }else if(lunar.equals("2031-07-30")){
            solar = "2031-09-16";
        }else if(lunar.equals("2031-08-01")){
            solar = "2031-09-17";
        }else if(lunar.equals("2031-08-02")){
            solar = "2031-09-18";
        }else if(lunar.equals("2031-08-03")){
            solar = "2031-09-19";
        }else if(lunar.equals("2031-08-04")){
            solar = "2031-09-20";
        }else if(lunar.equals("2031-08-05")){
            solar = "2031-09-21";
        }else if(lunar.equals("2031-08-06")){
            solar = "2031-09-22";
        }else if(lunar.equals("2031-08-07")){
            solar = "2031-09-23";
        }else if(lunar.equals("2031-08-08")){
            solar = "2031-09-24";
        }else if(lunar.equals("2031-08-09")){
            solar = "2031-09-25";
        }else if(lunar.equals("2031-08-10")){
            solar = "2031-09-26";
        }else if(lunar.equals("2031-08-11")){
            solar = "2031-09-27";
        }else if(lunar.equals("2031-08-12")){
            solar = "2031-09-28";
        }else if(lunar.equals("2031-08-13")){
            solar = "2031-09-29";
        }else if(lunar.equals("2031-08-14")){
            solar = "2031-09-30";
        }else if(lunar.equals("2031-08-15")){
            solar = "2031-10-01";
        }else if(lunar.equals("2031-08-16")){
            solar = "2031-10-02";
        }else if(lunar.equals("2031-08-17")){
            solar = "2031-10-03";
        }else if(lunar.equals("2031-08-18")){
            solar = "2031-10-04";
        }else if(lunar.equals("2031-08-19")){
            solar = "2031-10-05";
        }else if(lunar.equals("2031-08-20")){
            solar = "2031-10-06";
        }else if(lunar.equals("2031-08-21")){
            solar = "2031-10-07";
        }else if(lunar.equals("2031-08-22")){
            solar = "2031-10-08";
        }else if(lunar.equals("2031-08-23")){
            solar = "2031-10-09";
        }else if(lunar.equals("2031-08-24")){
            solar = "2031-10-10";
        }else if(lunar.equals("2031-08-25")){
            solar = "2031-10-11";
        }else if(lunar.equals("2031-08-26")){
            solar = "2031-10-12";
        }else if(lunar.equals("2031-08-27")){
            solar = "2031-10-13";
        }else if(lunar.equals("2031-08-28")){
            solar = "2031-10-14";
        }else if(lunar.equals("2031-08-29")){
            solar = "2031-10-15";
        }else if(lunar.equals("2031-09-01")){
            solar = "2031-10-16";
        }else if(lunar.equals("2031-09-02")){
            solar = "2031-10-17";
        }else if(lunar.equals("2031-09-03")){
            solar = "2031-10-18";
        }else if(lunar.equals("2031-09-04")){
            solar = "2031-10-19";
        }else if(lunar.equals("2031-09-05")){
            solar = "2031-10-20";
        }else if(lunar.equals("2031-09-06")){
            solar = "2031-10-21";
        }else if(lunar.equals("2031-09-07")){
            solar = "2031-10-22";
        }else if(lunar.equals("2031-09-08")){
            solar = "2031-10-23";
        }else if(lunar.equals("2031-09-09")){
            solar = "2031-10-24";
        }else if(lunar.equals("2031-09-10")){
            solar = "2031-10-25";
        }else if(lunar.equals("2031-09-11")){
            solar = "2031-10-26";
        }else if(lunar.equals("2031-09-12")){
            solar = "2031-10-27";
        }else if(lunar.equals("2031-09-13")){
            solar = "2031-10-28";
        }else if(lunar.equals("2031-09-14")){
            solar = "2031-10-29";
        }else if(lunar.equals("2031-09-15")){
            solar = "2031-10-30";
        }else if(lunar.equals("2031-09-16")){
            solar = "2031-10-31";
        }else if(lunar.equals("2031-09-17")){
            solar = "2031-11-01";
        }else if(lunar.equals("2031-09-18")){
            solar = "2031-11-02";
        }else if(lunar.equals("2031-09-19")){
            solar = "2031-11-03";
        }else if(lunar.equals("2031-09-20")){
            solar = "2031-11-04";
        }else if(lunar.equals("2031-09-21")){
            solar = "2031-11-05";
        }else if(lunar.equals("2031-09-22")){
            solar = "2031-11-06";
        }else if(lunar.equals("2031-09-23")){
            solar = "2031-11-07";
        }else if(lunar.equals("2031-09-24")){
            solar = "2031-11-08";
        }else if(lunar.equals("2031-09-25")){
            solar = "2031-11-09";
        }else if(lunar.equals("2031-09-26")){
            solar = "2031-11-10";
        }else if(lunar.equals("2031-09-27")){
            solar = "2031-11-11";
        }else if(lunar.equals("2031-09-28")){
            solar = "2031-11-12";
        }else if(lunar.equals("2031-09-29")){
            solar = "2031-11-13";
        }else if(lunar.equals("2031-09-30")){
            solar = "2031-11-14";
        }else if(lunar.equals("2031-10-01")){
            solar = "2031-11-15";
        }else if(lunar.equals("2031-10-02")){
            solar = "2031-11-16";
        }else if(lunar.equals("2031-10-03")){
            solar = "2031-11-17";
        }else if(lunar.equals("2031-10-04")){
            solar = "2031-11-18";
        }else if(lunar.equals("2031-10-05")){
            solar = "2031-11-19";
        }else if(lunar.equals("2031-10-06")){
            solar = "2031-11-20";
        }else if(lunar.equals("2031-10-07")){
            solar = "2031-11-21";
        }else if(lunar.equals("2031-10-08")){
            solar = "2031-11-22";
        }else if(lunar.equals("2031-10-09")){
            solar = "2031-11-23";
        }else if(lunar.equals("2031-10-10")){
            solar = "2031-11-24";
        }else if(lunar.equals("2031-10-11")){
            solar = "2031-11-25";
        }else if(lunar.equals("2031-10-12")){
            solar = "2031-11-26";
        }else if(lunar.equals("2031-10-13")){
            solar = "2031-11-27";
        }else if(lunar.equals("2031-10-14")){
            solar = "2031-11-28";
        }else if(lunar.equals("2031-10-15")){
            solar = "2031-11-29";
        }else if(lunar.equals("2031-10-16")){
            solar = "2031-11-30";
        }else if(lunar.equals("2031-10-17")){
            solar = "2031-12-01";
        }else if(lunar.equals("2031-10-18")){
            solar = "2031-12-02";
        }else if(lunar.equals("2031-10-19")){
            solar = "2031-12-03";
        }else if(lunar.equals("2031-10-20")){
            solar = "2031-12-04";
        }else if(lunar.equals("2031-10-21")){
            solar = "2031-12-05";
        }else if(lunar.equals("2031-10-22")){
            solar = "2031-12-06";
        }else if(lunar.equals("2031-10-23")){
            solar = "2031-12-07";
        }else if(lunar.equals("2031-10-24")){
            solar = "2031-12-08";
        }else if(lunar.equals("2031-10-25")){
            solar = "2031-12-09";
        }else if(lunar.equals("2031-10-26")){
            solar = "2031-12-10";
        }else if(lunar.equals("2031-10-27")){
            solar = "2031-12-11";
        }else if(lunar.equals("2031-10-28")){
            solar = "2031-12-12";
        }else if(lunar.equals("2031-10-29")){
            solar = "2031-12-13";
        }else if(lunar.equals("2031-11-01")){
            solar = "2031-12-14";
        }else if(lunar.equals("2031-11-02")){
            solar = "2031-12-15";
        }else if(lunar.equals("2031-11-03")){
            solar = "2031-12-16";
        }else if(lunar.equals("2031-11-04")){
            solar = "2031-12-17";
        }else if(lunar.equals("2031-11-05")){
            solar = "2031-12-18";
        }else if(lunar.equals("2031-11-06")){
            solar = "2031-12-19";
        }else if(lunar.equals("2031-11-07")){
            solar = "2031-12-20";
        }else if(lunar.equals("2031-11-08")){
            solar = "2031-12-21";
        }else if(lunar.equals("2031-11-09")){
            solar = "2031-12-22";
        }else if(lunar.equals("2031-11-10")){
            solar = "2031-12-23";
        }else if(lunar.equals("2031-11-11")){
            solar = "2031-12-24";
        }else if(lunar.equals("2031-11-12")){
            solar = "2031-12-25";
        }else if(lunar.equals("2031-11-13")){
            solar = "2031-12-26";
        }else if(lunar.equals("2031-11-14")){
            solar = "2031-12-27";
        }else if(lunar.equals("2031-11-15")){
            solar = "2031-12-28";
        }else if(lunar.equals("2031-11-16")){
            solar = "2031-12-29";
        }else if(lunar.equals("2031-11-17")){
            solar = "2031-12-30";
        }else if(lunar.equals("2031-11-18")){
            solar = "2031-12-31";
        }else if(lunar.equals("2031-11-19")){
            solar = "2032-01-01";
        }else if(lunar.equals("2031-11-20")){
            solar = "2032-01-02";
        }else if(lunar.equals("2031-11-21")){
            solar = "2032-01-03";
        }else if(lunar.equals("2031-11-22")){
            solar = "2032-01-04";
        }else if(lunar.equals("2031-11-23")){
            solar = "2032-01-05";
        }else if(lunar.equals("2031-11-24")){
            solar = "2032-01-06";
        }else if(lunar.equals("2031-11-25")){
            solar = "2032-01-07";
        }else if(lunar.equals("2031-11-26")){
            solar = "2032-01-08";
        }else if(lunar.equals("2031-11-27")){
            solar = "2032-01-09";
        }else if(lunar.equals("2031-11-28")){
            solar = "2032-01-10";
        }else if(lunar.equals("2031-11-29")){
            solar = "2032-01-11";
        }else if(lunar.equals("2031-11-30")){
            solar = "2032-01-12";
        }else if(lunar.equals("2031-12-01")){
            solar = "2032-01-13";
        }else if(lunar.equals("2031-12-02")){
            solar = "2032-01-14";
        }else if(lunar.equals("2031-12-03")){
            solar = "2032-01-15";
        }else if(lunar.equals("2031-12-04")){
            solar = "2032-01-16";
        }else if(lunar.equals("2031-12-05")){
            solar = "2032-01-17";
        }else if(lunar.equals("2031-12-06")){
            solar = "2032-01-18";
        }else if(lunar.equals("2031-12-07")){
            solar = "2032-01-19";
        }else if(lunar.equals("2031-12-08")){
            solar = "2032-01-20";
        }else if(lunar.equals("2031-12-09")){
            solar = "2032-01-21";
        }else if(lunar.equals("2031-12-10")){
            solar = "2032-01-22";
        }else if(lunar.equals("2031-12-11")){
            solar = "2032-01-23";
        }else if(lunar.equals("2031-12-12")){
            solar = "2032-01-24";
        }else if(lunar.equals("2031-12-13")){
            solar = "2032-01-25";
        }else if(lunar.equals("2031-12-14")){
            solar = "2032-01-26";
        }else if(lunar.equals("2031-12-15")){
            solar = "2032-01-27";
        }else if(lunar.equals("2031-12-16")){
            solar = "2032-01-28";
        }else if(lunar.equals("2031-12-17")){
            solar = "2032-01-29";
        }else if(lunar.equals("2031-12-18")){
            solar = "2032-01-30";
        }else if(lunar.equals("2031-12-19")){
            solar = "2032-01-31";
        }else if(lunar.equals("2031-12-20")){
            solar = "2032-02-01";
        }else if(lunar.equals("2031-12-21")){
            solar = "2032-02-02";
        }else if(lunar.equals("2031-12-22")){
            solar = "2032-02-03";
        }else if(lunar.equals("2031-12-23")){
            solar = "2032-02-04";
        }else if(lunar.equals("2031-12-24")){
            solar = "2032-02-05";
        }else if(lunar.equals("2031-12-25")){
            solar = "2032-02-06";
        }else if(lunar.equals("2031-12-26")){
            solar = "2032-02-07";
        }else if(lunar.equals("2031-12-27")){
            solar = "2032-02-08";
        }else if(lunar.equals("2031-12-28")){
            solar = "2032-02-09";
        }else if(lunar.equals("2031-12-29")){
            solar = "2032-02-10";
        }else{
            // An unmatched date, including well-formed dates of other years, yields the empty
            // string rather than null or an exception. Callers must test for emptiness to tell
            // failure apart from a result.
            solar = "";
        }

        // The result is never null. It is either one of the "yyyy-MM-dd" literals above or the
        // empty string.
        return solar;
    }

}
