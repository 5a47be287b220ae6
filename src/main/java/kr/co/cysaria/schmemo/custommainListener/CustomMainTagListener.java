/*
 * Two callbacks: a tag event by tag index, and three int settings.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomMainTagListener {
    void onTagEvent(int tagIdx);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
}
