/*
 * Single callback, onEditMode, that receives only the item index.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomSettingListener {
    void onEditMode(int itemIdx);
}
