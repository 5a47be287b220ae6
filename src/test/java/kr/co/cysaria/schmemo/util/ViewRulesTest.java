/*
 * Runs under Robolectric and checks two things: the direction a SimpleGestureFilter reports for
 * synthetic horizontal flings, and where a FlowLayout places fixed-size children. The fling helper
 * feeds the filter a down, two moves and an up, and reads back what the listener heard. The layout
 * test measures with an exact width, then lays out at the measured height and checks child
 * positions.
 */
package kr.co.cysaria.schmemo.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The swipe filter tells a left fling from a right one; FlowLayout wraps at the right edge. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Flings from fromX to toX in 60 ms and returns the direction reported (0 if none). */
    private int fling(float fromX, float toX) {
        // A one-element array lets the anonymous listener write the result back, since it can only
        // capture effectively final locals.
        final int[] direction = {0};
        SimpleGestureFilter filter = new SimpleGestureFilter(context, new SimpleGestureListener() {
            @Override
            public void onSwipe(int d) {
                direction[0] = d;
            }

            @Override
            public void onDoubleTap() {
            }
        });
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Four evenly spaced points: fling(400, 100) gives x = 400, 300, 200, 100, one every
            // 20 ms, so the move covers 300 px in 60 ms.
            float x = fromX + (toX - fromX) * i / 3f;
            // Every event shares down time 1000 and keeps y at 300, so the gesture is purely
            // horizontal.
            MotionEvent e = MotionEvent.obtain(1000, 1000 + i * 20, actions[i], x, 300, 0);
            filter.onTouchEvent(e);
            e.recycle();
        }
        return direction[0];
    }

    @Test
    public void gestureFilterTellsLeftFromRight() {
        assertEquals(SimpleGestureFilter.SWIPE_LEFT, fling(400, 100));
        assertEquals(SimpleGestureFilter.SWIPE_RIGHT, fling(100, 400));
    }

    @Test
    public void flowLayoutWrapsWhenWidthIsExceeded() {
        FlowLayout flow = new FlowLayout(context);
        View[] chips = new View[3];
        for (int i = 0; i < chips.length; i++) {
            chips[i] = new View(context);
            flow.addView(chips[i], new ViewGroup.MarginLayoutParams(40, 20));
        }
        // The width is exactly 100 and the height is unspecified, so the layout reports the height
        // its rows need.
        flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        // The first two 40-wide chips use 80 of the 100 px, and a third would end at 120. So it
        // starts a second row at top 20, and two 20-high rows give 40.
        assertEquals(40, flow.getMeasuredHeight());
        assertEquals(40, chips[1].getLeft());
        assertEquals(0, chips[1].getTop());
        assertEquals(0, chips[2].getLeft());
        assertEquals(20, chips[2].getTop());
    }
}
