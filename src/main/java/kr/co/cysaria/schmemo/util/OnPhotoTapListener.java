package kr.co.cysaria.schmemo.util;

import android.widget.ImageView;

/**
 * Interface definition for a callback to be invoked when the Photo is
 * tapped with a single tap.
 */
public interface OnPhotoTapListener {

    /**
     * Gives the tapped ImageView and the x and y of the tap.
     */
    void onPhotoTap(ImageView view, float x, float y);

}
