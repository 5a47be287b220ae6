/*
 * Touch and click carry an edit mode and long touch only the event index, plus three int settings,
 * a touch-down notice and a swipe string.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomNotCompMediumListener {
    void onEventTouch(int itemIdx, int eventIdx, int eventType, int imageLocation, int editModeType);
    void onEventLongTouch(int eventIdx);
    void onEventCheckClick(int itemIdx, int eventIdx);
    void onEventClick(int eventIdx, int editModeType);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
    void onTouchDownEvent();
    void onPageSwipe(String swipeInfo);
}
