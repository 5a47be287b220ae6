/*
 * Two callbacks: three int display settings, and a touch carrying an item index.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomDdayListener {
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
    void onDdayTouch(int itemIdx);
}
