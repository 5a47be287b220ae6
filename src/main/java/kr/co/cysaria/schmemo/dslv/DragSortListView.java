/*
 * Takes gestures in dispatchTouchEvent, before ListView sees them. A touch on a handle records
 * candidatePos, and startDrag, called on down, past the slop or from the long-press runnable,
 * snapshots the row into floatBitmap and sets dragging. While dragging, finger moves and the
 * autoScroll frame loop both update floatPos through updateFloatPos, and dispatchDraw paints the
 * copy and an insertion line over the children. Up and cancel go through cancelDrag, which clears
 * the state and stops both runnables. Only an up that changed the position calls the listener,
 * with header rows subtracted from both positions.
 */
package kr.co.cysaria.schmemo.dslv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import kr.co.cysaria.schmemo.R;

/**
 * ListView whose rows can be reordered by dragging. A drag starts on the row's handle (attribute
 * drag_handle_id; the whole row when unset or absent from the row), on touch down, after moving
 * past the touch slop or after a long press (drag_start_mode 0, 1 or 2). A copy of the row follows
 * the finger, and on release DropListener.drop(from, to) gets the adapter positions. The list
 * itself is not changed: the listener reorders its data and notifies the adapter.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    /**
     * Values of the drag_start_mode attribute.
     */
    private static final int START_ON_DOWN = 0;
    private static final int START_ON_MOVE = 1;
    private static final int START_ON_LONG_PRESS = 2;

    private DropListener dropListener;
    private boolean dragEnabled = true;
    private int dragHandleId;
    private int dragStartMode = START_ON_DOWN;
    /**
     * Paint alpha of the floating copy, 0-255.
     */
    private int floatAlpha = 255;
    /**
     * 0 means no background is painted behind the copy.
     */
    private int floatBgColor;

    private final int touchSlop;
    private final Paint floatPaint = new Paint();
    private final Paint linePaint = new Paint();

    // candidatePos is the row touched on its handle, waiting for the drag to start.
    private int candidatePos = INVALID_POSITION;
    /**
     * lastY is updated on every event and read by both runnables and by dispatchDraw.
     */
    private int downX, downY, lastY;
    private boolean dragging;
    /**
     * List positions, headers included: srcPos is the dragged row, and floatPos is where it would
     * land.
     */
    private int srcPos, floatPos;
    private Bitmap floatBitmap;
    /**
     * touchOffsetY is the finger's distance from the row's top when the drag starts, so the copy
     * keeps its grab point under the finger.
     */
    private int touchOffsetY, floatLeft;

    private final Runnable longPressStart = new Runnable() {
        @Override
        public void run() {
            // Moving past the slop, lifting or cancelling clears the candidate, so a late run
            // starts nothing.
            if (candidatePos != INVALID_POSITION) {
                // Uses the latest y, because the finger may have moved within the slop while
                // waiting.
                startDrag(candidatePos, lastY);
            }
        }
    };

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (!dragging) {
                return;
            }
            // Edge bands are a sixth of the height, and speed grows with depth into a band: height
            // 1200 gives bands of 200, and lastY 40 scrolls by -(160 / 4) = -40 px per frame.
            int edge = getHeight() / 6;
            int dy = 0;
            if (lastY < edge) {
                dy = -Math.max(1, (edge - lastY) / 4);
            } else if (lastY > getHeight() - edge) {
                dy = Math.max(1, (lastY - (getHeight() - edge)) / 4);
            }
            // No scrolling happens at the list's ends. Positions are recomputed because rows slid
            // under the unmoving copy.
            if (dy != 0 && canScrollList(dy > 0 ? 1 : -1)) {
                scrollListBy(dy);
                updateFloatPos();
            }
            // Reposts itself every frame while dragging; cancelDrag removes it.
            postOnAnimation(this);
        }
    };

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragSortListView);
            dragEnabled = a.getBoolean(R.styleable.DragSortListView_drag_enabled, true);
            dragHandleId = a.getResourceId(R.styleable.DragSortListView_drag_handle_id, 0);
            dragStartMode = a.getInt(R.styleable.DragSortListView_drag_start_mode, START_ON_DOWN);
            // The attribute is 0-1: 0.5 gives 128.
            floatAlpha = Math.round(255 * a.getFloat(R.styleable.DragSortListView_float_alpha, 1f));
            floatBgColor = a.getColor(R.styleable.DragSortListView_float_background_color, 0);
            a.recycle();
        }
        linePaint.setColor(0xFF888888);
        // At least 2 px, otherwise 2 dp: 6 px at density 3.
        linePaint.setStrokeWidth(Math.max(2f, getResources().getDisplayMetrics().density * 2));
    }

    public void setDropListener(DropListener l) {
        dropListener = l;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        // Turning drag off mid-drag ends it without calling the listener.
        if (!enabled) {
            cancelDrag();
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        lastY = y;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With drag disabled no candidate is set, and every event goes on to ListView.
                candidatePos = dragEnabled ? handleHitPosition(x, y) : INVALID_POSITION;
                downX = x;
                downY = y;
                if (candidatePos != INVALID_POSITION) {
                    if (dragStartMode == START_ON_DOWN) {
                        startDrag(candidatePos, y);
                        // The down is consumed, so no child sees it.
                        return true;
                    }
                    if (dragStartMode == START_ON_LONG_PRESS) {
                        // In the other modes the down still reaches ListView, so taps and scrolls
                        // work until a drag begins.
                        postDelayed(longPressStart, ViewConfiguration.getLongPressTimeout());
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves are not passed on while dragging, so the list does not scroll with the
                    // finger.
                    updateFloatPos();
                    return true;
                }
                if (candidatePos != INVALID_POSITION
                        && Math.abs(y - downY) + Math.abs(x - downX) > touchSlop) {
                    if (dragStartMode == START_ON_MOVE) {
                        startDrag(candidatePos, y);
                        return true;
                    }
                    // In long-press mode, moving too far turns the gesture into an ordinary scroll
                    // and cancels the pending start.
                    candidatePos = INVALID_POSITION;
                    removeCallbacks(longPressStart);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                candidatePos = INVALID_POSITION;
                removeCallbacks(longPressStart);
                if (dragging) {
                    // A cancel ends the drag without a drop.
                    boolean drop = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    // Adapter positions exclude headers: with one header, list positions 3 and 5
                    // become 2 and 4.
                    int from = srcPos - getHeaderViewsCount();
                    int to = floatPos - getHeaderViewsCount();
                    // State is cleared before the listener runs, so its data change and redraw see
                    // no drag in progress.
                    cancelDrag();
                    // Dropping on the starting row does nothing.
                    if (drop && dropListener != null && from != to) {
                        dropListener.drop(from, to);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** List position of the row whose drag handle is at (x, y), or INVALID_POSITION. */
    private int handleHitPosition(int x, int y) {
        int pos = pointToPosition(x, y);
        // Header and footer rows cannot be dragged.
        if (pos == INVALID_POSITION || pos < getHeaderViewsCount()
                || pos >= getCount() - getFooterViewsCount()) {
            return INVALID_POSITION;
        }
        View row = getChildAt(pos - getFirstVisiblePosition());
        View handle = dragHandleId == 0 ? null : row.findViewById(dragHandleId);
        // With no handle id, or no handle in this row, the whole row acts as the handle.
        if (handle == null) {
            return pos;
        }
        // A hidden handle blocks dragging that row.
        if (!handle.isShown()) {
            return INVALID_POSITION;
        }
        Rect r = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        // Moves the handle's bounds into list coordinates so they can be compared with the touch.
        offsetDescendantRectToMyCoords(handle, r);
        return r.contains(x, y) ? pos : INVALID_POSITION;
    }

    private void startDrag(int pos, int y) {
        View row = getChildAt(pos - getFirstVisiblePosition());
        candidatePos = INVALID_POSITION;
        // The row can be off screen by the time a long press fires, or not yet laid out. The
        // candidate is already cleared, so no drag begins.
        if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
            return;
        }
        floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(floatBitmap);
        // Painted first so transparent parts of the row are not see-through on the copy.
        if (floatBgColor != 0) {
            c.drawColor(floatBgColor);
        }
        row.draw(c);
        floatPaint.setAlpha(floatAlpha);
        touchOffsetY = y - row.getTop();
        floatLeft = row.getLeft();
        srcPos = pos;
        floatPos = pos;
        dragging = true;

        // The rows and the list lose the gesture: no click, long click or press state follows.
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, y, 0);
        // Sent through super because this class's own dispatchTouchEvent would treat a cancel as
        // the end of the drag that has just begun.
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        if (getParent() != null) {
            // Keeps parent views from taking over the gesture while dragging.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        postOnAnimation(autoScroll);
        invalidate();
    }

    /** Target position: the row under the centre of the floating copy. */
    private void updateFloatPos() {
        // The child check guards getChildAt(0) below.
        if (!dragging || getChildCount() == 0) {
            return;
        }
        // Example: lastY 500, touchOffsetY 30 and copy height 120 give a copy top of 470 and a
        // centre of 530.
        int centerY = lastY - touchOffsetY + floatBitmap.getHeight() / 2;
        int first = getHeaderViewsCount();
        int last = getCount() - getFooterViewsCount() - 1;
        int pos = pointToPosition(getWidth() / 2, centerY);
        // The centre can fall on a divider or outside the rows. The nearest visible end is the
        // default, then a row whose span plus the divider below it contains the centre wins.
        if (pos == INVALID_POSITION) {
            View top = getChildAt(0);
            pos = centerY < top.getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (centerY >= child.getTop() && centerY < child.getBottom() + getDividerHeight()) {
                    pos = getFirstVisiblePosition() + i;
                    break;
                }
            }
        }
        // Clamped to draggable rows: one header, ten items and no footer give the range 1 to 10.
        floatPos = Math.max(first, Math.min(last, pos));
        invalidate();
    }

    private void cancelDrag() {
        candidatePos = INVALID_POSITION;
        removeCallbacks(longPressStart);
        removeCallbacks(autoScroll);
        if (dragging) {
            dragging = false;
            // Releases the copy; dispatchDraw draws nothing without it.
            floatBitmap = null;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the line and the copy sit on top.
        super.dispatchDraw(canvas);
        if (!dragging || floatBitmap == null) {
            return;
        }
        // A line marks where the row will land: above the target row when moving up, below it
        // when moving down.
        View target = getChildAt(floatPos - getFirstVisiblePosition());
        // No line is drawn when the target row is scrolled out of view or the copy is over its own
        // row.
        if (target != null && floatPos != srcPos) {
            float lineY = floatPos < srcPos ? target.getTop() : target.getBottom();
            canvas.drawLine(0, lineY, getWidth(), lineY, linePaint);
        }
        // The copy stays at the row's original left and follows the finger vertically.
        canvas.drawBitmap(floatBitmap, floatLeft, lastY - touchOffsetY, floatPaint);
    }
}
