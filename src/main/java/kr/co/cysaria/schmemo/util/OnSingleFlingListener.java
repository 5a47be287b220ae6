/*
 * Fling callback that gets both MotionEvents and the velocities and returns a boolean to its
 * caller.
 */
package kr.co.cysaria.schmemo.util;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
