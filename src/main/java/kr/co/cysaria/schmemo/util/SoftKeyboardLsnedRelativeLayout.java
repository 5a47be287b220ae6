package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * RelativeLayout that tells its listeners when the soft keyboard shows or hides. After each layout
 * of the window it compares the root view's height with the visible part of the window: a gap of
 * more than 15% of the root means the keyboard is up. onSoftKeyboardShow gets the keyboard height
 * above the gap seen while it was hidden (the navigation bar).
 */
public class SoftKeyboardLsnedRelativeLayout extends RelativeLayout {

    public interface SoftKeyboardLsner {
        void onSoftKeyboardShow(int margin);
        void onSoftKeyboardHide();
    }

    private final KeyboardWatcher watcher = new KeyboardWatcher(this);

    public SoftKeyboardLsnedRelativeLayout(Context context, AttributeSet attrs) {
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
        getViewTreeObserver().removeOnGlobalLayoutListener(watcher);
        super.onDetachedFromWindow();
    }

    /** The keyboard check of one layout; SoftKeyboardLsnedLinearLayout uses it too. */
    static class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        final ArrayList<SoftKeyboardLsner> lsners = new ArrayList<>();
        private final View view;
        private final Rect visibleRect = new Rect();
        private boolean isKeyboardShown = false;
        private int hiddenGap = 0;
        private int shownMargin = -1;

        KeyboardWatcher(View view) {
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            int rootHeight = view.getRootView().getHeight();
            if (rootHeight == 0) return;
            view.getWindowVisibleDisplayFrame(visibleRect);
            int gap = rootHeight - visibleRect.bottom;

            if (gap > rootHeight * 0.15f) {
                int margin = gap - hiddenGap;
                if (!isKeyboardShown || margin != shownMargin) {
                    isKeyboardShown = true;
                    shownMargin = margin;
                    for (SoftKeyboardLsner lsner : new ArrayList<>(lsners)) lsner.onSoftKeyboardShow(margin);
                }
            } else {
                hiddenGap = Math.max(gap, 0);
                if (isKeyboardShown) {
                    isKeyboardShown = false;
                    shownMargin = -1;
                    for (SoftKeyboardLsner lsner : new ArrayList<>(lsners)) lsner.onSoftKeyboardHide();
                }
            }
        }
    }
}
