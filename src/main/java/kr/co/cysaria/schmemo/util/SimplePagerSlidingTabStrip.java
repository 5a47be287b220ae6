/*
 * Builds one TextView per MultiItem inside a horizontal LinearLayout that scrolls with the view,
 * and keeps one of them selected. setMultiItemArr rebuilds the tabs and picks the start tab.
 * setPosition recolors the tabs and scrolls the chosen one toward the centre, and onDraw paints an
 * underline beneath it. A tap goes through setPosition and then to the handler from setHandler, if
 * one is set. Colors come from UserManager fields, with fixed fallbacks when a field is 0.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * Scrollable row of text tabs built from a MultiItem list. The tab whose data2 is "Y" starts
 * selected. A tap selects the tab and posts what 3000 to the handler with arg1 the item's idx,
 * arg2 the tab position and obj the tab title. setPosition only moves the selection.
 */
public class SimplePagerSlidingTabStrip extends HorizontalScrollView {
    public static final int MSG_TAB_SELECT = 3000;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Tap listeners read this field when the tap happens rather than capturing it, so they always
     * index the latest list passed in.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    private Handler handler;
    /**
     * Can outlast a shorter list, which is why setMultiItemArr, the posted scroll and onDraw each
     * check it against the current size.
     */
    private int currentPosition = 0;
    private final int indicatorHeight;
    private final int tabPadding;

    public SimplePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and without this the indicator would never be
        // painted.
        setWillNotDraw(false);

        float density = getResources().getDisplayMetrics().density;
        // Truncated to whole pixels: at density 1.5 the indicator is 3px tall and each side
        // padding is 18px.
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        // 0 counts as unset, so a stored color of exactly 0 falls back to the fixed purple.
        indicatorPaint.setColor(UserManager.color2 != 0 ? UserManager.color2 : Color.parseColor("#AE74A6"));

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Title shown on the tab of an item. */
    protected String getTabTitle(MultiItem item) {
        return CommonUtil.nvl(item.data1);
    }

    public void setMultiItemArr(ArrayList<MultiItem> multiItemArr) {
        // A null list is treated as empty: every tab is removed, and setPosition then returns
        // without changing anything.
        this.multiItemArr = multiItemArr == null ? new ArrayList<MultiItem>() : multiItemArr;
        tabsContainer.removeAllViews();

        for (int i = 0; i < this.multiItemArr.size(); i++) {
            final int position = i;
            MultiItem item = this.multiItemArr.get(i);
            // If several items have data2 "Y", the last one wins. If none has it, the previous
            // currentPosition is kept and is reset to 0 below when it no longer fits.
            if ("Y".equals(item.data2)) currentPosition = i;

            TextView tab = new TextView(getContext());
            tab.setText(getTabTitle(item));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            CommonUtil.setFontType(getContext(), tab, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPosition(position);
                    if (handler != null && position < SimplePagerSlidingTabStrip.this.multiItemArr.size()) {
                        MultiItem selected = SimplePagerSlidingTabStrip.this.multiItemArr.get(position);
                        // getTabTitle is called again here, so a subclass that overrides it
                        // changes both the label and the message obj.
                        handler.sendMessage(handler.obtainMessage(MSG_TAB_SELECT, selected.idx, position, getTabTitle(selected)));
                    }
                }
            });

            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Example: with three tabs, none marked, and a position of 5 left from a longer list,
        // selection starts at tab 0.
        if (currentPosition >= this.multiItemArr.size()) currentPosition = 0;
        setPosition(currentPosition);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Marks the tab at position as selected and scrolls it into the middle of the strip. */
    public void setPosition(int position) {
        // An out-of-range position, including any position when there are no tabs, leaves the
        // selection and colors as they were.
        if (position < 0 || position >= tabsContainer.getChildCount()) return;
        currentPosition = position;

        int selectedColor = UserManager.textColor != 0 ? UserManager.textColor : Color.BLACK;
        int otherColor = UserManager.disableTextColor != 0 ? UserManager.disableTextColor : Color.GRAY;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? selectedColor : otherColor);
            tab.getPaint().setFakeBoldText(i == position);
            tab.invalidate();
        }

        // Posted so that it runs after layout has set the tab's left and width. It reads
        // currentPosition at that time, so a later setPosition wins. Example: in a 200px strip, a
        // tab at left 500 with width 80 scrolls to 500 - (200 - 80) / 2 = 440.
        post(new Runnable() {
            @Override
            public void run() {
                if (currentPosition >= tabsContainer.getChildCount()) return;
                View tab = tabsContainer.getChildAt(currentPosition);
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw can run before any tab exists or after the list shrinks, and this skips the
        // indicator in those cases.
        if (currentPosition >= tabsContainer.getChildCount()) return;
        View tab = tabsContainer.getChildAt(currentPosition);
        int bottom = getHeight();
        // The bar spans the tab's left and right within the scrolled content and sits on the
        // strip's bottom edge, indicatorHeight px tall.
        canvas.drawRect(tab.getLeft(), bottom - indicatorHeight, tab.getRight(), bottom, indicatorPaint);
    }
}
