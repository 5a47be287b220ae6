/*
 * Touch with edit mode, click with order, year, month and create flag, three int settings,
 * touch-down, and a swipe string.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomLedgerMediumListener {
    void onEventTouch(int itemIdx, int eventIdx, int eventType, int imageLocation, int editModeType);
    void onEventClick(int itemIdx, String orderBy, int selectedYear, String selectedMonth, boolean isCreate);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
    void onTouchDownEvent();
    void onPageSwipe(String swipeInfo);
}
