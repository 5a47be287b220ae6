/*
 * Event callbacks: touch passes item, event, type and image location, while long touch and click
 * pass only the event index.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomEventListMediumListener {

    void onEventTouch(int itemIdx, int eventIdx, int eventType, int imageLocation);
    void onEventLongTouch(int eventIdx);
    void onEventCheckClick(int itemIdx, int eventIdx);
    void onEventClick(int eventIdx);
}
