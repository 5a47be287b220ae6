package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * LinearLayout that tells its listeners when the soft keyboard shows or hides. After each layout
 * of the window it compares the root view's height with the visible part of the window: a gap of
 * more than 15% of the root means the keyboard is up. onSoftKeyboardShow gets the keyboard height
 * above the gap seen while it was hidden (the navigation bar).
 */
public class SoftKeyboardLsnedLinearLayout extends LinearLayout {

    public interface SoftKeyboardLsner {
        void onSoftKeyboardShow(int margin);
        void onSoftKeyboardHide();
    }

    private final ArrayList<SoftKeyboardLsner> lsners = new ArrayList<>();
    private final Rect visibleRect = new Rect();
    private boolean isKeyboardShown = false;
    private int hiddenGap = 0;
    private int shownMargin = -1;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkKeyboard();
        }
    };

    public SoftKeyboardLsnedLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyboardLsnedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardLsnedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSoftKeyboardLsner(SoftKeyboardLsner lsner) {
        lsners.add(lsner);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    private void checkKeyboard() {
        int rootHeight = getRootView().getHeight();
        if (rootHeight == 0) return;
        getWindowVisibleDisplayFrame(visibleRect);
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
