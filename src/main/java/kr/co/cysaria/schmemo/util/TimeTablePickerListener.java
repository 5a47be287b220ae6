/*
 * Callback that receives the confirmed start and end hours from TimeTablePickerDialog.
 */
package kr.co.cysaria.schmemo.util;

public interface TimeTablePickerListener {

    void onTimeTouch(int startTime, int endTime);

}
