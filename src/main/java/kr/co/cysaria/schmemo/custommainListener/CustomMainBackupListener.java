/*
 * Three callbacks, drive, move and cancel touches, each receiving only the item index.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomMainBackupListener {
    void onDriveTouch(int itemIdx);
    void onMoveTouch(int itemIdx);
    void onCancelTouch(int itemIdx);
}
