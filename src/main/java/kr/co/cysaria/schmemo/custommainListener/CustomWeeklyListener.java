/*
 * CustomWeekly calls this with the tapped date string and its own weekViewTag.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomWeeklyListener {
    void onDateTouch(String searchDate, int weekViewTag);
}
