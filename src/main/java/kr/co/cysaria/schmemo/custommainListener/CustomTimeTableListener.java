/*
 * Touch with item, event, type, image location and edit mode; click with type and edit mode; then
 * settings, a touch-down notice and a swipe margin string.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomTimeTableListener {
    void onEventTouch(int itemIdx, int eventIdx, int eventType, int imageLocation, int editModeType);
    void onEventClick(int eventType, int editModeType);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
    void onTouchDownEvent();
    void onPageSwipe(String marginInfo);
}
