package kr.co.cysaria.schmemo.util;

/**
 * Result code of DriveBackUpManager's local safety copy made before a restore.
 */
public interface DriveRestoreBackUpListener {
    void onRestoreBackUpEvent(int resultCode);
}
