/*
 * Draws a copy of the current section's header over the top of the list after the rows themselves
 * are drawn. dispatchDraw finds the nearest header at or above the first visible row and gets its
 * view from getPinnedView. getPinnedView asks the adapter only when the header position changes
 * and otherwise reuses its cached view. The next visible header sets how far the copy is pushed
 * up. A data-set observer on the adapter drops the cached position, so the next draw rebuilds the
 * view.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header row of the section being scrolled through drawn at its top. Rows
 * whose view type the adapter reports as pinned start a section. The next header pushes the pinned
 * one up as it arrives. The pinned copy is only drawn: touches reach the rows below it.
 */
public class PinnedSectionListView extends ListView {

    /**
     * dispatchDraw pins nothing unless the adapter implements this interface.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * Held so the observer can be unregistered from this adapter when another one is set.
     */
    private ListAdapter sectionAdapter;
    /**
     * Cached header view, its position and its view type. The view is offered back to the adapter
     * as convertView when the view type matches.
     */
    private View pinnedView;
    private int pinnedPosition = -1;
    private int pinnedViewType = -1;
    private GradientDrawable shadowDrawable;
    private int shadowHeight;

    /**
     * A change in the data can move or alter the header, so the position is cleared and the next
     * draw asks the adapter again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedPosition = -1;
        }
    };

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow(true);
    }

    /** Draws a soft shadow under the pinned header, or none. */
    public void initShadow(boolean visible) {
        if (visible) {
            shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0x40000000, 0x00000000});
            // The shadow is 8 dp tall in pixels and is drawn just below the pinned header.
            shadowHeight = (int) (8 * getResources().getDisplayMetrics().density);
        } else {
            shadowDrawable = null;
            shadowHeight = 0;
        }
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter from resetting this list's state after it has
        // been replaced.
        if (sectionAdapter != null) sectionAdapter.unregisterDataSetObserver(dataObserver);
        super.setAdapter(adapter);
        sectionAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(dataObserver);
        pinnedView = null;
        pinnedPosition = -1;
    }

    private boolean isPinned(int position) {
        // The range check lets the scans in dispatchDraw step past either end of the data and get
        // false instead of asking the adapter.
        return position >= 0 && position < sectionAdapter.getCount()
                && ((PinnedSectionListAdapter) sectionAdapter).isItemViewTypePinned(sectionAdapter.getItemViewType(position));
    }

    private View getPinnedView(int position) {
        int viewType = sectionAdapter.getItemViewType(position);
        if (pinnedView == null || position != pinnedPosition) {
            View convertView = viewType == pinnedViewType ? pinnedView : null;
            pinnedView = sectionAdapter.getView(position, convertView, this);
            pinnedPosition = position;
            pinnedViewType = viewType;

            // Measured to the list's inner width exactly. The height is the fixed one from the
            // layout params, or the view's own height when it has none.
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            ViewGroup.LayoutParams lp = pinnedView.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            // Laid out at 0,0 because dispatchDraw moves the canvas to where the copy belongs.
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        return pinnedView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!(sectionAdapter instanceof PinnedSectionListAdapter) || getChildCount() == 0) return;

        int first = getFirstVisiblePosition();
        int section = first;
        while (section >= 0 && !isPinned(section)) section--;
        if (section < 0) return;
        // The header itself still shows whole at the top: nothing to pin.
        if (section == first && getChildAt(0).getTop() >= getPaddingTop()) return;

        View view = getPinnedView(section);
        int top = getPaddingTop();
        int offset = 0;
        // Only the first later header among the visible rows matters. Example: with a 40 px pinned
        // view, top 0 and the next header's top at 25, offset = 25 - 0 - 40 = -15, so the copy is
        // drawn 15 px higher, as if pushed.
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(first + i)) {
                int nextTop = getChildAt(i).getTop();
                if (nextTop < top + view.getHeight()) offset = nextTop - top - view.getHeight();
                break;
            }
        }

        int save = canvas.save();
        // The clip runs from the list's top padding to the bottom of the shifted copy plus its
        // shadow, so a pushed-up copy never draws into the padding.
        canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + view.getHeight() + offset + shadowHeight);
        canvas.translate(getPaddingLeft(), top + offset);
        view.draw(canvas);
        if (shadowDrawable != null) {
            // The shadow bounds are in the copy's own coordinates, just under its bottom edge.
            shadowDrawable.setBounds(0, view.getHeight(), view.getWidth(), view.getHeight() + shadowHeight);
            shadowDrawable.draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}
