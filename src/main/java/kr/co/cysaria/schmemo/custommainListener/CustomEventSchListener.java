/*
 * Four event callbacks; touch adds type and image location, and long touch passes only the event
 * index.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomEventSchListener {
    void onEventTouch(int itemIdx, int eventIdx, int eventType, int imageLocation);
    void onEventLongTouch(int eventIdx);
    void onEventCheckClick(int itemIdx, int eventIdx);
    void onEventClick(int itemIdx, int eventIdx);
}
