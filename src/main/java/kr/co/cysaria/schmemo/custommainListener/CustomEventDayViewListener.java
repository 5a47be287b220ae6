/*
 * Long touch passes only the event index and more-click only the item index; check and click pass
 * both, and click adds a location.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomEventDayViewListener {
    void onEventLongTouch(int eventIdx);
    void onEventCheckClick(int itemIdx, int eventIdx);
    void onEventClick(int itemIdx, int eventIdx, int eventLocation);
    void onEventMoreClick(int itemIdx);
}
