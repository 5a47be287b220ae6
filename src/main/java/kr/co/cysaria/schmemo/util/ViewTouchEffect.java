/*
 * Gives a view brief press feedback. Each method applies an effect color at once, then, after a
 * delay posted on the view, restores the given color and runs an optional follow-up action.
 * ImageView uses a color filter, TextView its text color and LinearLayout a GradientDrawable
 * background.
 */
package kr.co.cysaria.schmemo.util;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewTouchEffect {

    /**
     * dimension is the delay in milliseconds. For example, 100 keeps the effect color for about
     * 100 ms before restoring color and calling afterEffect.
     */
    public static void setImageViewTouchEffectAndRun (ImageView imageView, int effectColor, int color, int dimension, Runnable afterEffect) {

        imageView.setColorFilter(effectColor);
        imageView.postDelayed(new Runnable() {                                    // 약간의 delay를 주고 runnalbe을 실행한다
            @Override
            public void run() {                                                    // 실행될 루틴
                // Restoring the color and the follow-up share one try. An exception from
                // setColorFilter therefore skips afterEffect, and exceptions thrown by afterEffect
                // are swallowed.
                try {
                    imageView.setColorFilter(color);
                    if (afterEffect != null) {
                        afterEffect.run();
                    }
                } catch (Exception e){}
            }
        }, dimension);
    }

    public static void setTextViewTouchEffectAndRun (TextView textView, int effectColor, int color, int dimension, Runnable afterEffect) {

        textView.setTextColor(effectColor);
        textView.postDelayed(new Runnable() {                                    // 약간의 delay를 주고 runnalbe을 실행한다
            @Override
            public void run() {                                                    // 실행될 루틴
                try {
                    textView.setTextColor(color);
                    if (afterEffect != null) {
                        afterEffect.run();
                    }
                } catch (Exception e){}
            }
        }, dimension);
    }

    public static void setLinearLayoutTouchEffectAndRun (LinearLayout linearLayout, int effectColor, int color, int dimension, Runnable afterEffect) {

        try {
            // A background that is missing or is not a GradientDrawable only skips the color
            // change.
            GradientDrawable gradientDrawable = (GradientDrawable) linearLayout.getBackground();
            gradientDrawable.setColor(effectColor);
        } catch (Exception e){
            // 혹시 배경이 없는 경우
        }

        linearLayout.postDelayed(new Runnable() {                                    // 약간의 delay를 주고 runnalbe을 실행한다
            @Override
            public void run() {                                                    // 실행될 루틴
                try {
                    GradientDrawable gradientDrawable = (GradientDrawable) linearLayout.getBackground();
                    gradientDrawable.setColor(color);
                } catch (Exception e){}

                // This try is separate from the color restore, so afterEffect still runs when the
                // background could not be recolored.
                try {
                    if (afterEffect != null) {
                        afterEffect.run();
                    }
                } catch (Exception e){}

            }
        }, dimension);
    }


}
