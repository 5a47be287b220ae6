package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView with fast scrolling on: a long list shows a draggable thumb while it scrolls.
 */
public class FastscrollListView extends ListView {

    public FastscrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFastScrollEnabled(true);
    }
}
