package kr.co.cysaria.schmemo.itemtouchhelper;

/**
 * Told once a drag has ended, with the adapter positions where the row started and where it was
 * let go. The adapter's list is already in its new order by then.
 */
public interface DragSortListener {
    void onDrop(int from, int to);
}
