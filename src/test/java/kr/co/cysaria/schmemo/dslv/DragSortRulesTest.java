/*
 * Robolectric tests that lay out a drag-sort list and a colour wheel at fixed pixel sizes, feed
 * each a hand-built touch gesture and check what its listener reports. drag() builds a new list on
 * every call, so each case starts from an unscrolled layout with no drag under way, and touch()
 * sends every event through dispatchTouchEvent so the view's own touch handling runs.
 */
package kr.co.cysaria.schmemo.dslv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.cysaria.schmemo.colorpicker.ColorPickerView;
import kr.co.cysaria.schmemo.colorpicker.OnColorSelectedListener;

/** Dragging a row reports drop(from, to); touching the colour wheel picks the colour there. */
@RunWith(RobolectricTestRunner.class)
public class DragSortRulesTest {

    /**
     * Robolectric's application, shared by the adapter's row views and both widgets.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Five 100 px rows in a 480 x 1000 list; returns the last drop as {from, to}. */
    private int[] drag(int downY, int upY) {
        DragSortListView list = new DragSortListView(context);
        // With no divider, row p spans y 100·p to 100·p + 99, so y 260 falls in row 2 and y 150 in
        // row 1, as the expected positions assume.
        list.setDivider(null);
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return 5; }
            public Object getItem(int p) { return p; }
            public long getItemId(int p) { return p; }
            public View getView(int p, View convertView, ViewGroup parent) {
                TextView tv = new TextView(context);
                tv.setText("row " + p);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return tv;
            }
        });
        // Stays {-1, -1} when drop() is never called, which is how the third drag case sees "no
        // drop".
        final int[] dropped = {-1, -1};
        list.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                dropped[0] = from;
                dropped[1] = to;
            }
        });
        // Measuring and laying out gives the list its child rows before any touch; without it the
        // touch coordinates would hit nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1000);

        // All four events share this down time, so the view treats them as one gesture.
        long t = SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, 100, downY);
        // One move at the midpoint before the final one; for drag(50, 260) that is y 155.
        touch(list, t, MotionEvent.ACTION_MOVE, 100, (downY + upY) / 2);
        touch(list, t, MotionEvent.ACTION_MOVE, 100, upY);
        touch(list, t, MotionEvent.ACTION_UP, 100, upY);
        return dropped;
    }

    private static void touch(View v, long downTime, int action, float x, float y) {
        // Meta state 0; the event is recycled once dispatched, since nothing keeps it.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void dragDownAndUpReportsPositions() {
        // Grabbed 50 px into row 0 and let go at y 260: the copy's centre is over row 2.
        assertArrayEquals(new int[]{0, 2}, drag(50, 260));
        // Row 4 dragged up to y 150 lands on row 1.
        assertArrayEquals(new int[]{4, 1}, drag(450, 150));
        // Let go over the row it came from: no drop.
        assertArrayEquals(new int[]{-1, -1}, drag(250, 260));
    }

    @Test
    public void wheelPicksColourUnderTouch() {
        // The flower wheel type with a density of 12 decides which colours the wheel places under
        // each touch point.
        ColorPickerView wheel = new ColorPickerView(context);
        wheel.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        wheel.setDensity(12);
        wheel.setInitialColor(Color.WHITE);
        // The listener stores the last colour reported into this one-slot array, starting at 0.
        final int[] picked = {0};
        wheel.addOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
                picked[0] = selectedColor;
            }
        });
        // At 600 x 600 the centre is (300, 300), so x 599 and y 599 are the right and bottom edges
        // the touches below use.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 600, 600);
        // Before any touch, the selected colour is the initial white.
        assertEquals(Color.WHITE, wheel.getSelectedColor());

        long t = SystemClock.uptimeMillis();
        // Right edge: hue 0, full saturation.
        touch(wheel, t, MotionEvent.ACTION_DOWN, 599, 300);
        touch(wheel, t, MotionEvent.ACTION_UP, 599, 300);
        assertEquals(Color.RED, picked[0]);
        // Bottom edge: hue 90 (angles grow clockwise on screen).
        touch(wheel, t, MotionEvent.ACTION_DOWN, 300, 599);
        touch(wheel, t, MotionEvent.ACTION_UP, 300, 599);
        assertEquals(Color.HSVToColor(new float[]{90f, 1f, 1f}), picked[0]);
        // Centre: no saturation, white.
        touch(wheel, t, MotionEvent.ACTION_DOWN, 300, 300);
        touch(wheel, t, MotionEvent.ACTION_UP, 300, 300);
        assertEquals(Color.WHITE, picked[0]);
    }
}
