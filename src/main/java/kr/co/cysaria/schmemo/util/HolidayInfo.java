/*
 * Supplies a built-in calendar of public holidays as lists of HolidayItem records, each holding a
 * code, a date string and a name. getHoliday is the entry point: it tests its argument against
 * "KO" and either delegates to getKO or returns an empty list. getKO writes out every record from
 * string literals, one record per holiday day, in ascending date order from the 2009 block to the
 * 2037 block, so nothing is computed or read at run time. The class has no fields and caches
 * nothing, so every call builds new objects and the calls need no particular order.
 */
package kr.co.cysaria.schmemo.util;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.model.HolidayItem;

/**
 * Has only static methods and no fields, so an instance would carry nothing. The data exists only
 * in the lists those methods build on demand, and each caller receives a list of its own to read,
 * sort or trim without affecting later calls.
 */
public class HolidayInfo {
    /**
     * Chooses which data set to return from a code string. The match uses String.equals, which is
     * exact and case-sensitive, so "ko" or "KO " get the empty result rather than the getKO
     * entries. The method is called on the argument, so passing null throws NullPointerException
     * before any list is returned. Example: getHoliday("KO") yields the list built by getKO, whose
     * first element has date "2009-01-01", while getHoliday("XX") yields a list whose size() is 0.
     */
    public static ArrayList<HolidayItem> getHoliday(String code) {
        // This is the fallback result for codes with no data. Returning an empty list instead of
        // null lets callers loop over the result or call size() without a null check. The list is
        // also modifiable, since it is a plain ArrayList.
        ArrayList<HolidayItem> list = new ArrayList<HolidayItem>();

        // Returns getKO's list directly without copying it. No copy is needed, because getKO
        // allocates a new list on every call. Supporting another code means adding another equals
        // test of this form, placed above the return below so that it is checked before the
        // fallback.
        if (code.equals("KO")) return getKO();

        // Reached for every code other than "KO". The caller gets an empty list and no error, so
        // from the result alone an unsupported code looks the same as a code that has no holidays.
        return list;
    }

    /**
     * Builds the full list of entries carrying the code "KO". Every block below keeps these rules.
     * Each entry covers one day, so a holiday lasting several days, such as the three-day 설날 and
     * 추석 spans, appears as one entry per day. When two holidays fall on the same day, they share
     * one entry whose name joins both with a comma, so no date appears twice. Entries are appended
     * in ascending date order, so list index order is date order. The method is public, so it can
     * also be called directly, skipping the code check in getHoliday.
     */
    public static ArrayList<HolidayItem> getKO() {
        // Starts empty with ArrayList's default capacity and grows as entries are appended. The
        // list order is exactly the order of the blocks below. Some code depends on that order,
        // such as a scan that stops once it passes the wanted date, or Collections.binarySearch
        // with a comparator on date. For that reason, a new entry has to go between the two
        // neighbours it sorts between, not at the end of the method.
        ArrayList<HolidayItem> list = new ArrayList<HolidayItem>();

        // Each block constructs a new HolidayItem before filling it. The list stores the
        // reference, not a snapshot of the fields. If a block only reassigned the fields of the
        // previous object, the element already added would change as well. For example, without
        // the new object in the next block, the first element would end up with date "2009-01-25"
        // and the same object would sit in the list twice.
        HolidayItem item = new HolidayItem();
        // The code value equals the string that getHoliday tests, so entries from this method
        // carry the same code the caller asked for. Every block below sets this same value.
        item.code = "KO";
        // Dates are zero-padded yyyy-MM-dd strings of ten characters, so String.compareTo orders
        // them the same way as the calendar. For example, "2009-01-01".compareTo("2009-01-25") is
        // negative because the first difference, at index 8, is '0' against '2'. The year is
        // date.substring(0, 4), here "2009", and the month is substring(5, 7). Lookups with equals
        // need the same padding, so "2009-1-1" would match nothing.
        item.date = "2009-01-01";
        // 신정 (New Year's Day) sits at month-day 01-01 in every yearly block. It is always the
        // block's first entry, since no date in a year sorts before it.
        item.name = "신정";
        list.add(item);

        // 설날 (Lunar New Year) is written as three entries with the same name on consecutive days,
        // here 01-25 to 01-27. Grouping the list by name gives one 설날 group per year holding three
        // dates. Counting entries gives three holiday days.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-01-25";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-01-26";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-01-27";
        item.name = "설날";
        list.add(item);

        // 삼일절 is fixed at 03-01 in every block. By contrast, the 설날 dates before it move between
        // January and February from year to year.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-03-01";
        item.name = "삼일절";
        list.add(item);

        // 석가탄신일 (Buddha's Birthday) has a different month-day in each block, so this code can't
        // derive it from the year and lists it literally. Its place in a block follows its date.
        // Here 05-02 sorts before 어린이날's 05-05, while in the next block 05-21 sorts after it.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-05-02";
        item.name = "석가탄신일";
        list.add(item);

        // 어린이날 (Children's Day) is at 05-05 in every block. In the 2025 block, that entry's name
        // also carries 석가탄신일, so an exact equals match on "어린이날" misses that year while
        // contains("어린이날") finds it.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-05-05";
        item.name = "어린이날";
        list.add(item);

        // 현충일 keeps month-day 06-06 in every block, just as 광복절 keeps 08-15 in the entry after it.
        // A lookup for either by month-day alone therefore works for any year from 2009 to 2037.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-08-15";
        item.name = "광복절";
        list.add(item);

        // 추석 (Chuseok) spans three consecutive days, here 10-02 to 10-04. Its month-day shifts
        // between September and October across the blocks, so a month filter for September finds
        // it in some years and not in others.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-10-02";
        item.name = "추석";
        list.add(item);

        // This day is both the middle 추석 day and 개천절, so it is stored as one entry named "추석,개천절"
        // instead of two entries with the same date. That merge is what keeps every date unique in
        // the list. Splitting on the comma recovers both names: "추석,개천절".split(",") gives {"추석",
        // "개천절"}. The same joined form appears in the 2017, 2028 and 2036 blocks.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-10-03";
        item.name = "추석,개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-10-04";
        item.name = "추석";
        list.add(item);

        // 성탄절 at 12-25 closes every block, so the last entry of any year is its 12-25 entry and
        // the next entry is the following year's 01-01.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2009-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2010 entries start here. All entries of one year are contiguous, so
        // date.startsWith("2010-") selects exactly this run. A month filter such as
        // startsWith("2010-09") returns the three 추석 days, 09-21 to 09-23.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-02-13";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-02-14";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-02-15";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-05-05";
        item.name = "어린이날";
        list.add(item);

        // 석가탄신일 comes after 어린이날 in this block because "2010-05-21" sorts after "2010-05-05". In
        // the 2009 block they are the other way round.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-05-21";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-09-21";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-09-22";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-09-23";
        item.name = "추석";
        list.add(item);

        // Here 추석 ended on 09-23, so 개천절 keeps its own entry on 10-03. The two merge into one
        // entry only when they fall on the same date.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2010-12-25";
        item.name = "성탄절";
        list.add(item);

        // Like the 2010 block, the 2011 block has fourteen entries and no entry at 10-09. Only 설날,
        // 석가탄신일 and 추석 change month-day against the previous year.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-02-02";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-02-03";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-02-04";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-05-10";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-09-11";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-09-12";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-09-13";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2011-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2012 block, 설날 falls entirely in January (01-22 to 01-24). A filter for "2012-02"
        // therefore returns nothing from that holiday.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-01-22";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-01-23";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-01-24";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-05-28";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-08-15";
        item.name = "광복절";
        list.add(item);

        // This 추석 run crosses a month: 09-29, 09-30, 10-01. Advancing a date by raising the day
        // field turns "2012-09-30" into "2012-09-31", which isn't a calendar date and isn't in the
        // list. Stepping with LocalDate.parse(date).plusDays(1) gives 2012-10-01, the next entry.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-09-29";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-09-30";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-10-01";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2012-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2013 block is the first with fifteen entries, because the 10-09 entry further down
        // is new in this year.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-02-09";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-02-10";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-02-11";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-05-17";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-09-18";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-09-19";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-09-20";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-10-03";
        item.name = "개천절";
        list.add(item);

        // 한글날 (Hangul Day) appears here for the first time, at 10-09. Blocks before 2013 have no
        // entry on that day, and every block from here to 2037 has one. A check for 10-09
        // therefore answers differently before and after 2013.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2013-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2014 block is the first with a 대체휴일 entry, giving it sixteen entries.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-01-01";
        item.name = "신정";
        list.add(item);

        // This 설날 run spans 01-30, 01-31 and 02-01. A filter for startsWith("2014-01") returns
        // only two of its three days.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-01-30";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-01-31";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-02-01";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-05-06";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-09-07";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-09-08";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-09-09";
        item.name = "추석";
        list.add(item);

        // 대체휴일 (substitute holiday) falls on the day after the last 추석 day, 09-09. It has its own
        // name, so grouping by name keeps it out of the 추석 group even though the dates are
        // adjacent. Stepping day by day from 09-07, by contrast, runs through four consecutive
        // entries ending at 09-10.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-09-10";
        item.name = "대체휴일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2014-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2015 block, 설날 falls on 02-18 to 02-20. The name-to-date relation for the movable
        // holidays holds only within a block.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-02-18";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-02-19";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-02-20";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-05-25";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-09-26";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-09-27";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-09-28";
        item.name = "추석";
        list.add(item);

        // This 대체휴일 directly follows the last 추석 day: 09-28 plus one day is 09-29.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-09-29";
        item.name = "대체휴일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2015-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2016 block, the 대체휴일 entry belongs to the 설날 run rather than to 추석.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-02-07";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-02-08";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-02-09";
        item.name = "설날";
        list.add(item);

        // This 대체휴일 follows 설날 (02-07 to 02-09, then 02-10). The name by itself doesn't say which
        // holiday the entry belongs with; only its position among the dates does.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-02-10";
        item.name = "대체휴일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-05-14";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-09-14";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-09-15";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-09-16";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2016-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2017 block holds two 대체휴일 entries, 01-30 after 설날 and 10-06 after 추석. It also has
        // 석가탄신일 at 05-03, ahead of 어린이날.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-01-27";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-01-28";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-01-29";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-01-30";
        item.name = "대체휴일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-03-01";
        item.name = "삼일절";
        list.add(item);

        // 05-03 sorts before 05-05, so this entry precedes 어린이날. Keeping date order means the
        // holiday sequence within a year isn't the same in every block.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-05-03";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-08-15";
        item.name = "광복절";
        list.add(item);

        // 추석 starts on the merged day 10-03 and continues on 10-04 and 10-05. A filter for
        // startsWith("2017-10") returns five entries: 10-03, 10-04, 10-05, the 10-06 entry below,
        // and 10-09.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-10-03";
        item.name = "추석,개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-10-04";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-10-05";
        item.name = "추석";
        list.add(item);

        // The second 대체휴일 of the year is the day after the last 추석 day, 10-05.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-10-06";
        item.name = "대체휴일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2017-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2018 block, the 대체휴일 entry follows 어린이날 rather than a multi-day holiday.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-02-15";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-02-16";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-02-17";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-05-05";
        item.name = "어린이날";
        list.add(item);

        // This 대체휴일 at 05-07 is two days after 어린이날 at 05-05, and 05-06 has no entry. A 대체휴일 entry
        // therefore isn't always the day after the entry before it.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-05-07";
        item.name = "대체휴일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-05-22";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-09-24";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-09-25";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-09-26";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2018-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2019 block again has a 대체휴일 next to 어린이날, this time on the adjacent day.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-02-04";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-02-05";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-02-06";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-05-05";
        item.name = "어린이날";
        list.add(item);

        // 05-06 directly follows 05-05. Compare the 2018 block, where one unlisted day lies
        // between them.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-05-06";
        item.name = "대체휴일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-05-12";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-09-12";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-09-13";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-09-14";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2019-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2020 block, the first run has four entries: 설날 on 01-24 to 01-26 and a 대체휴일 on
        // 01-27.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-01-24";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-01-25";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-01-26";
        item.name = "설날";
        list.add(item);

        // This is the last 대체휴일 entry in the list. Entries with that name occur only in the 2014
        // to 2020 blocks, and this method adds none for other years.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-01-27";
        item.name = "대체휴일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-03-01";
        item.name = "삼일절";
        list.add(item);

        // 국회의원선거 (National Assembly election) appears in no other block. A legend or count built
        // from the set of names meets it exactly once.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-04-15";
        item.name = "국회의원선거";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-04-30";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-08-15";
        item.name = "광복절";
        list.add(item);

        // 추석 on 09-30, 10-01 and 10-02 runs straight into 개천절 on 10-03, yet these stay four
        // entries under two names because their dates differ. Merging happens only on an identical
        // date, as on the 2009-10-03 entry.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-09-30";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-10-01";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-10-02";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2020-12-25";
        item.name = "성탄절";
        list.add(item);

        // From the 2021 block to the end, every name is a recurring holiday or a comma join of two
        // recurring holidays.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-02-11";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-02-12";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-02-13";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-05-19";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-09-20";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-09-21";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-09-22";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2021-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2022 block, 석가탄신일 falls on 05-08, three days after 어린이날.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-01-01";
        item.name = "신정";
        list.add(item);

        // This 설날 run spans 01-31, 02-01 and 02-02. A month filter for January catches only the
        // first day, and one for February catches the other two.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-01-31";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-02-01";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-02-02";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-05-08";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-09-09";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-09-10";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-09-11";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2022-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2023 block has the fifteen-entry layout: fixed days, three-day 설날 and 추석 runs, 석가탄신일
        // and 한글날.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-01-21";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-01-22";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-01-23";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-05-27";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-08-15";
        item.name = "광복절";
        list.add(item);

        // 추석 ends on 09-30 here. The three days between it and 개천절 on 10-03 have no entries.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-09-28";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-09-29";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-09-30";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2023-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2024 block has the same fifteen-entry layout, with 설날 on 02-09 to 02-11.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-02-09";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-02-10";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-02-11";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-05-15";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-09-16";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-09-17";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-09-18";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2024-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2025 block has only fourteen entries. The 05-05 entry carries two names, and 추석
        // comes after 개천절.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-01-28";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-01-29";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-01-30";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-03-01";
        item.name = "삼일절";
        list.add(item);

        // Both holidays share 05-05, so this is one entry with the joined name. Splitting gives
        // {"어린이날", "석가탄신일"}. An equals-based count of 석가탄신일 entries finds none for 2025.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-05-05";
        item.name = "어린이날,석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-08-15";
        item.name = "광복절";
        list.add(item);

        // 개천절 on 10-03 precedes 추석 on 10-05 to 10-07 in this block, the reverse of most blocks,
        // because entry order follows the date string and not the holiday.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-10-05";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-10-06";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-10-07";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2025-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2026 block returns to fifteen entries, with 설날 on 02-16 to 02-18.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-02-16";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-02-17";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-02-18";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-05-24";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-09-24";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-09-25";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-09-26";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2026-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2027 block, 설날 falls on 02-06 to 02-08 and 추석 on 09-14 to 09-16.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-02-06";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-02-07";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-02-08";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-05-13";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-09-14";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-09-15";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-09-16";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2027-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2028 block has fourteen entries because of a merged 10-03 entry.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-01-26";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-01-27";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-01-28";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-03-01";
        item.name = "삼일절";
        list.add(item);

        // 석가탄신일 at 05-02 precedes 어린이날 at 05-05, as it also does in the 2009, 2017 and 2036
        // blocks.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-05-02";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-10-02";
        item.name = "추석";
        list.add(item);

        // This is the merged middle day of a 10-02 to 10-04 추석 run, the same pattern as
        // 2009-10-03. Testing each split name for "추석" finds all three days.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-10-03";
        item.name = "추석,개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-10-04";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2028-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2029 block uses the fifteen-entry layout, with 추석 on 09-21 to 09-23.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-02-12";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-02-13";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-02-14";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-05-20";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-09-21";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-09-22";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-09-23";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2029-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2030 block, 설날 falls on 02-02 to 02-04 and 석가탄신일 on 05-09.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-02-02";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-02-03";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-02-04";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-05-09";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-09-11";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-09-12";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-09-13";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2030-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2031 block, 설날 falls on 01-22 to 01-24 and 석가탄신일 on 05-28.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-01-22";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-01-23";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-01-24";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-05-28";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-08-15";
        item.name = "광복절";
        list.add(item);

        // The 추석 days 09-30, 10-01 and 10-02 are followed by 개천절 on 10-03. A filter for
        // startsWith("2031-10") returns 10-01, 10-02, 10-03 and 10-09, leaving the first 추석 day in
        // September.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-09-30";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-10-01";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-10-02";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2031-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2032 block, 설날 falls on 02-10 to 02-12 and 추석 on 09-18 to 09-20.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-02-10";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-02-11";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-02-12";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-05-16";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-09-18";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-09-19";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-09-20";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2032-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2033 block, 설날 crosses the month boundary again (01-30, 01-31, 02-01), like the
        // 2014 block.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-01-30";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-01-31";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-02-01";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-05-05";
        item.name = "어린이날";
        list.add(item);

        // 석가탄신일 at 05-06 sits on the day right after 어린이날. The two entries stay separate because
        // their dates differ.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-05-06";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-09-07";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-09-08";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-09-09";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2033-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2034 block, 설날 falls on 02-18 to 02-20 and 추석 on 09-26 to 09-28.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-02-18";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-02-19";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-02-20";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-05-25";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-09-26";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-09-27";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-09-28";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2034-12-25";
        item.name = "성탄절";
        list.add(item);

        // In the 2035 block, 설날 falls on 02-07 to 02-09 and 추석 on 09-15 to 09-17.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-02-07";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-02-08";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-02-09";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-05-15";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-09-15";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-09-16";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-09-17";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2035-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2036 block has fourteen entries: 석가탄신일 falls on 05-03, and 10-03 is merged again.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-01-27";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-01-28";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-01-29";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-05-03";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-08-15";
        item.name = "광복절";
        list.add(item);

        // Here the merged day is the first 추석 day, followed by 10-04 and 10-05. A 추석 span search
        // has to split names to see it start on 10-03.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-10-03";
        item.name = "추석,개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-10-04";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-10-05";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-10-09";
        item.name = "한글날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2036-12-25";
        item.name = "성탄절";
        list.add(item);

        // The 2037 block is the last one, so any date lookup past its final entry, such as a 2038
        // day, finds no entry. Covering more years means appending blocks after this one, in date
        // order.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-01-01";
        item.name = "신정";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-02-14";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-02-15";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-02-16";
        item.name = "설날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-03-01";
        item.name = "삼일절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-05-05";
        item.name = "어린이날";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-05-22";
        item.name = "석가탄신일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-06-06";
        item.name = "현충일";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-08-15";
        item.name = "광복절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-09-23";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-09-24";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-09-25";
        item.name = "추석";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-10-03";
        item.name = "개천절";
        list.add(item);

        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-10-09";
        item.name = "한글날";
        list.add(item);

        // This is the last element, so list.get(list.size() - 1).date is "2037-12-25". Because of
        // the ascending order, it is also the latest date in the list.
        item = new HolidayItem();
        item.code = "KO";
        item.date = "2037-12-25";
        item.name = "성탄절";
        list.add(item);

        // Hands the list over without a copy. Nothing else keeps a reference to it, so the caller
        // may sort, filter or clear it, and later calls still get every entry because each call
        // rebuilds them.
        return list;
    }
}
