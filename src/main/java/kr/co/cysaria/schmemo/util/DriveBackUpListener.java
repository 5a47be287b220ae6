package kr.co.cysaria.schmemo.util;

/**
 * Result code of a DriveBackUpManager upload.
 */
public interface DriveBackUpListener {
    void onBackupEvent(int resultCode);
}
