package kr.co.cysaria.schmemo.util;

/**
 * Result code of a DriveBackUpManager restore from Drive.
 */
public interface DriveRestoreListener {
    void onRestoreEvent(int resultCode);
}
