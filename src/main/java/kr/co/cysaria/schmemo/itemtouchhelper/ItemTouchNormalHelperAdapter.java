package kr.co.cysaria.schmemo.itemtouchhelper;

/**
 * Adapter side of a drag: onItemMove is called for each step a dragged row passes another row,
 * onItemDismiss when a row is swiped away.
 */
public interface ItemTouchNormalHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
