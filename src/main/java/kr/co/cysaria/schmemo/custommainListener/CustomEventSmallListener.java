/*
 * Event touch, check and click callbacks keyed by item and event index, plus three int settings
 * and a touch-down notice.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomEventSmallListener {
    void onEventTouch(int itemIdx, int eventIdx, int eventType, int imageLocation, int editModeType);
    void onEventCheckClick(int itemIdx, int eventIdx);
    void onEventClick(int itemIdx, int eventIdx);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
    void onTouchDownEvent();
}
