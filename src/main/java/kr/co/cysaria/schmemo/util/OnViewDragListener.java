/*
 * Single-method callback that receives the dx and dy float deltas of a drag step.
 */
package kr.co.cysaria.schmemo.util;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
