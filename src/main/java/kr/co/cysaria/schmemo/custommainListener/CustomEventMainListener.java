/*
 * Event touches, clicks and check clicks keyed by item and event index, three int settings, a
 * touch-down notice, a page swipe with a direction flag and margin string, and a more-click with a
 * date.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomEventMainListener {
    void onEventTouch(int itemIdx, int eventIdx, int eventType, int imageLocation, int editModeType);
    void onEventLongTouch(int eventIdx);
    void onEventCheckClick(int itemIdx, int eventIdx);
    void onEventClick(int itemIdx, int eventIdx, int editModeType);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
    void onTouchDownEvent();
    void onPageSwipe(boolean isScrollEventUp, int itemIdx, String marginInfo);
    void onEventMoreClick(String selectedDate);
}
