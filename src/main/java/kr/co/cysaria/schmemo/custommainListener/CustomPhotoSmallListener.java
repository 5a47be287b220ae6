/*
 * Callbacks for a touch by item index, an add touch with a photo index, and three int settings.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomPhotoSmallListener {
    void onTouchEvent(int itemIdx);
    void onAddTouch(int itemIdx, int photoIdx);
    void onSettingClick(int backgroundOpa, int textColor, int iconType);
}
