/*
 * Calendar callbacks keyed by the selected date; the touch also passes the item index and six int
 * codes, and the click adds a title icon string.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomCalendarMainListener {
    void onCalendarTouch(int itemIdx, String selectedDate, int schEvent, int dType, int hType, int adType, int anType, int mType);
    void onCalendarClick(String selectedDate, String itemTitleIcon );
    void onCalendarLongTouch(String selectedDate);
    /**
     * Receives three int settings: background opacity, text colour and icon type.
     */
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
    void onTouchDownEvent();
    void onCalendarDateClick(String selectedDate);
}
