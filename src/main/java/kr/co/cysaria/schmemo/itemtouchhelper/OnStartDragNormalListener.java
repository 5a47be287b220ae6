package kr.co.cysaria.schmemo.itemtouchhelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked by an adapter to start dragging a row, usually from the row's long press.
 */
public interface OnStartDragNormalListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
