package kr.co.cysaria.schmemo.util;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when the View is
 * tapped with a single tap.
 */
public interface OnViewTapListener {

    /**
     * Gives the tapped view and the x and y of the tap.
     */
    void onViewTap(View view, float x, float y);

}
