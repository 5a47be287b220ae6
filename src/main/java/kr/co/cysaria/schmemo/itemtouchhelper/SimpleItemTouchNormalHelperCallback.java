/*
 * Links ItemTouchHelper's drag lifecycle to three parties: the adapter, the dragged row's view
 * holder and the drop listener. The only state is dragFrom. onSelectedChanged sets it when a drag
 * starts, onMove passes each swap to the adapter, and clearView reports the start position with
 * the row's current position and then resets it. The adapter has to reorder its list inside
 * onItemMove, because the end position is read back from the holder at clearView and that only
 * reflects moves the adapter has really made.
 */
package kr.co.cysaria.schmemo.itemtouchhelper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback for vertical lists. Drags start only through
 * ItemTouchHelper.startDrag (the adapters call it from their own long press) and swiping is off.
 * Each step of a drag goes to the adapter's onItemMove; when the row is let go the
 * DragSortListener gets onDrop(start position, end position).
 */
public class SimpleItemTouchNormalHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchNormalHelperAdapter mAdapter;
    private final DragSortListener mDragSortListener;
    /**
     * Adapter position where the current drag began. It is NO_POSITION whenever no drag is
     * running, so a clearView that follows no drag start reports nothing.
     */
    private int dragFrom = RecyclerView.NO_POSITION;

    public SimpleItemTouchNormalHelperCallback(ItemTouchNormalHelperAdapter adapter, DragSortListener dragSortListener) {
        mAdapter = adapter;
        mDragSortListener = dragSortListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Rows of different view types never trade places. Returning false tells ItemTouchHelper
        // that no move happened, so the adapter is not called.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper also calls this with a null holder and ACTION_STATE_IDLE when the row is
        // released. Only the start of a drag is recorded here, and clearView handles the end.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragFrom = viewHolder.getAdapterPosition();
            if (viewHolder instanceof ItemTouchNormalHelperViewHolder) {
                ((ItemTouchNormalHelperViewHolder) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchNormalHelperViewHolder) {
            ((ItemTouchNormalHelperViewHolder) viewHolder).onItemClear();
        }
        // dragFrom is reset before the listener runs, so a later clearView on the same holder
        // cannot report the drop a second time. Example: a row picked up at position 2 and moved
        // down past two rows reports onDrop(2, 4).
        if (dragFrom != RecyclerView.NO_POSITION) {
            int from = dragFrom;
            dragFrom = RecyclerView.NO_POSITION;
            if (mDragSortListener != null) {
                mDragSortListener.onDrop(from, viewHolder.getAdapterPosition());
            }
        }
    }
}
