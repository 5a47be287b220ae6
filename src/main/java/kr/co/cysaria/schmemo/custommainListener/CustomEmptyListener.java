/*
 * Single callback, onAddTouch, that receives only the item index.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomEmptyListener {
    void onAddTouch(int itemIdx);
}
