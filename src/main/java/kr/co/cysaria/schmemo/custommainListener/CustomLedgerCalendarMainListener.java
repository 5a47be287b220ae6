/*
 * Calendar callbacks keyed by the selected date; the touch also passes the item index and six int
 * codes, plus settings and a touch-down notice.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomLedgerCalendarMainListener {
    void onCalendarTouch(int itemIdx, String selectedDate, int schEvent, int dType, int hType, int adType, int anType, int mType);
    void onCalendarClick(String selectedDate);
    void onCalendarLongTouch(String selectedDate);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
    void onTouchDownEvent();
    void onCalendarDateClick(String selectedDate);
}
