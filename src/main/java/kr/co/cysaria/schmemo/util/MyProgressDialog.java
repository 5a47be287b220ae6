/*
 * Builds and shows a progress dialog entirely in code: a vertical, centred LinearLayout holding a
 * ProgressBar and up to two white TextViews. The window has no title and a transparent background.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Borderless spinner dialog, opened the way ProgressDialog.show opens one. The spinner takes the
 * user's color2 when one is set; a title or message, when not empty, is shown under it.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context) {
        super(context);
    }

    public static MyProgressDialog show(Context context, CharSequence title, CharSequence message,
                                        boolean indeterminate, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(indeterminate);
        // A color2 of 0 counts as unset and leaves the spinner in its theme colour. MULTIPLY tints
        // the indeterminate drawable.
        if (UserManager.color2 != 0) {
            progress.getIndeterminateDrawable().setColorFilter(UserManager.color2, PorterDuff.Mode.MULTIPLY);
        }
        root.addView(progress);

        // The title goes above the message. Each one is skipped when null or empty.
        for (CharSequence text : new CharSequence[]{title, message}) {
            if (TextUtils.isEmpty(text)) continue;
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            root.addView(tv);
        }

        dialog.setContentView(root);
        // A transparent window background lets only the spinner and the white text show over the
        // dimmed screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is already showing when it is returned, so the caller only keeps it in order
        // to dismiss it.
        dialog.show();
        return dialog;
    }
}
