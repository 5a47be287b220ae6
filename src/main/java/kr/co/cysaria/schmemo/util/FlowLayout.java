/*
 * Lays children out in wrapped rows, using a measure pass and a layout pass that must agree.
 * onMeasure walks the visible children and wraps each line by the same test onLayout uses. It
 * sizes the group to the widest line plus the summed line heights. onLayout repeats that walk with
 * the measured sizes to place each child. Both passes stop at maxLine, and the layout-param
 * overrides give every child the MarginLayoutParams that both passes cast to.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import kr.co.cysaria.schmemo.R;

/**
 * ViewGroup that places its children left to right with their margins and starts a new line when
 * the next child would pass the right edge. lineSpacing adds space between lines; lines past
 * maxLine are not shown.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Pixels added between two lines, never above the first line or below the last; read from the
     * lineSpacing attribute.
     */
    private int lineSpacing = 0;
    /**
     * Largest number of lines shown; the default of Integer.MAX_VALUE leaves the count unbounded.
     */
    private int maxLine = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view built from code has no attributes, so both fields keep their defaults.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
            try {
                lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
                maxLine = a.getInt(R.styleable.FlowLayout_maxLine, Integer.MAX_VALUE);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit every child fits on the first line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0, height = 0, lineWidth = 0, lineHeight = 0, lines = 1;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Wraps only when the line already holds a child, so a child wider than maxWidth sits
            // alone on its own line rather than leaving an empty one. Example: with maxWidth 100
            // and three children 40 wide including margins, 40 + 40 = 80 fits, and 80 + 40 = 120
            // moves the third child down.
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                // Wrapping past maxLine ends the walk, so the leftover children add nothing to
                // width or height.
                if (lines >= maxLine) break;
                width = Math.max(width, lineWidth);
                height += lineHeight + lineSpacing;
                lineWidth = 0;
                lineHeight = 0;
                lines++;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // The last line is never closed inside the loop, so its width and height are added here.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();

        // Under EXACTLY the spec's size wins, under AT_MOST the smaller of the two, and under
        // UNSPECIFIED the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the final width from layout, with the same test onMeasure used.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, lines = 1;
        boolean hidden = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Once hidden is set it stays true, so every later child is hidden too, even one small
            // enough to fit on the last line.
            if (!hidden && x > 0 && x + cw > maxWidth) {
                if (lines >= maxLine) {
                    hidden = true;
                } else {
                    x = 0;
                    y += lineHeight + lineSpacing;
                    lineHeight = 0;
                    lines++;
                }
            }
            if (hidden) {
                // Children past the last allowed line get no room on screen.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Margins lie outside the child's frame; x advances by cw, the width including
            // margins.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * Only MarginLayoutParams pass this check, which keeps the casts in onMeasure and onLayout
     * valid. Any other params go through generateLayoutParams first.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the layout_margin values from the child's XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
