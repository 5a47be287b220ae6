package kr.co.cysaria.schmemo.itemtouchhelper;

/**
 * View holder side of a drag: onItemSelected when the row is picked up, onItemClear when it is let
 * go.
 */
public interface ItemTouchNormalHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
