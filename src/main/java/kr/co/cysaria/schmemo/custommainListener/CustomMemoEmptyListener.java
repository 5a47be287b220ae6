/*
 * Add and delete touch callbacks, both keyed by item index and tag index.
 */
package kr.co.cysaria.schmemo.custommainListener;

public interface CustomMemoEmptyListener {
    void onAddTouch(int itemIdx, int tagIdx);
    void onDeleteTouch(int itemIdx, int tagIdx);
}
