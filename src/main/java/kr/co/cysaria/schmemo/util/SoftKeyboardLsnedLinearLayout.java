/*
 * Reuses the keyboard check of SoftKeyboardLsnedRelativeLayout: it owns a separate
 * KeyboardWatcher, whose listener list addSoftKeyboardLsner fills, and registers that watcher for
 * global layouts only while attached to a window.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that tells its listeners when the soft keyboard shows or hides, by the same check
 * as SoftKeyboardLsnedRelativeLayout.
 */
public class SoftKeyboardLsnedLinearLayout extends LinearLayout {

    /**
     * Adds no callbacks, and addSoftKeyboardLsner here accepts only this subtype.
     */
    public interface SoftKeyboardLsner extends SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner {
    }

    private final SoftKeyboardLsnedRelativeLayout.KeyboardWatcher watcher = new SoftKeyboardLsnedRelativeLayout.KeyboardWatcher(this);

    public SoftKeyboardLsnedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSoftKeyboardLsner(SoftKeyboardLsner lsner) {
        watcher.lsners.add(lsner);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(watcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so the watcher stops running once the view is detached; attaching
        // again registers it anew.
        getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        super.onDetachedFromWindow();
    }
}
