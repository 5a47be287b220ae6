/*
 * A clickable LinearLayout that shows a flat touch color while pressed. It puts its previous
 * background back when the finger lifts or the gesture is cancelled.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class TouchableLinearLayout extends LinearLayout {
    /**
     * Press color, light gray unless setTouchColor changes it. A change takes effect on the next
     * press.
     */
    private int touchColor = Color.LTGRAY;
    private Drawable originalBackground;

    public TouchableLinearLayout(Context context) {
        super(context);
        init();
    }

    public TouchableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Saves the background before replacing it. Because v is this layout,
                        // ACTION_UP restores exactly what was there.
                        originalBackground = v.getBackground();
                        setBackground(new ColorDrawable(touchColor));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setBackground(originalBackground);
                        break;
                }
                // Returning false lets the normal touch handling, including click listeners, still
                // receive the event.
                return false;
            }
        });
    }

    public void setTouchColor(int color) {
        touchColor = color;
    }
}
