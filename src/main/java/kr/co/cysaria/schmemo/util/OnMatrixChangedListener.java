/*
 * Callback that receives a RectF each time its caller reports a matrix change.
 */
package kr.co.cysaria.schmemo.util;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
