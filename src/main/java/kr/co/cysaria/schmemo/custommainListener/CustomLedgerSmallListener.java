/*
 * Two callbacks: a touch with the selected date, and three int settings.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomLedgerSmallListener {
    void onLedgerTouch(String selectedDate);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
}
