/*
 * Single callback, onMoreTouch, that receives only the item index.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomMoreListener {
    void onMoreTouch(int itemIdx);
}
