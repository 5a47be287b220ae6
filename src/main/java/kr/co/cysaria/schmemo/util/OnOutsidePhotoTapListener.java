/*
 * Single-method callback that hands the implementer the affected ImageView.
 */
package kr.co.cysaria.schmemo.util;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
