/*
 * Callbacks carrying a date string: a touch that adds six int codes, then reload, click and
 * long-touch notices.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomCalendarListener {
    void onCalendarTouch(String date, int schEvent, int dType, int hType, int adType, int anType, int mType);
    void onCalendarReload(String date);
    void onCalendarClick(String date);
    void onCalendarLongTouch(String date);
}
