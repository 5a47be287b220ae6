/*
 * Two callbacks: an event touch, and a click carrying sort order, year, month string and a create
 * flag.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomLedgerListMediumListener {
    void onEventTouch(int itemIdx, int eventIdx, int eventType, int imageLocation);
    void onEventClick(int itemIdx, String orderBy, int selectedYear, String selectedMonth, boolean isCreate);
}
