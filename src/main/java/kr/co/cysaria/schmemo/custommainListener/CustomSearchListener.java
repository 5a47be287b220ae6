/*
 * Two callbacks: a search with keyword and date string, and three int settings.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomSearchListener {
    void onSearchEvent(String keyWord, String dateInfo);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
}
