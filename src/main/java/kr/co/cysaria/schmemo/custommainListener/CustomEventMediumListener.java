/*
 * Event callbacks with an edit mode on touch, three int settings, a touch-down notice and a page
 * swipe that reports a single string.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomEventMediumListener {
    void onEventTouch(int itemIdx, int eventIdx, int eventType, int imageLocation, int editModeType);
    void onEventLongTouch(int eventIdx);
    void onEventCheckClick(int itemIdx, int eventIdx);
    void onEventClick(int itemIdx, int eventIdx);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
    void onTouchDownEvent();
    void onPageSwipe(String swipeInfo);
}
