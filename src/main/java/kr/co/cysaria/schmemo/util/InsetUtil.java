/*
 * Pads a view by the system bar insets on API 35 and later; on earlier versions nothing is
 * registered.
 */
package kr.co.cysaria.schmemo.util;

import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class InsetUtil {

    public static void applySystemBarsPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(view, (insetView, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Left and right padding are overwritten with 0. Returning the insets unconsumed
                // lets children still receive them.
                insetView.setPadding(0, systemBars.top, 0, systemBars.bottom);
                return insets;
            });
        }
    }
}
