package kr.co.cysaria.schmemo.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;

/**
 * Progress dialog shown during Google Drive backup and restore, with a fixed message. Coloured
 * from the user's settings like the other progress dialogs.
 */
public class DriveProgressDialog extends Dialog {

    public DriveProgressDialog(Context context, String msg) {
        super(context);

        // requestWindowFeature must run before setContentView.
        try{requestWindowFeature(Window.FEATURE_NO_TITLE);}catch (Exception e){}
        setContentView(R.layout.custom_dialog);

        TextView tv_msg = (TextView) findViewById(R.id.tv_msg);
        RelativeLayout ll_root = (RelativeLayout) findViewById(R.id.ll_root);
        ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
        tv_msg.setText(msg);

        CommonUtil.loadUserData(context);
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int color2 = UserManager.getInstance().color2;

        // Colour 0 counts as unset: the layout's own colours stay.
        if (textColor != 0 && bgColor != 0) {
            tv_msg.setTextColor(textColor);
            try {
                ((GradientDrawable) ll_root.getBackground()).setColor(bgColor);
            } catch (Exception e) {}
        }
        if (color2 == 0) {
            color2 = Color.parseColor("#AE74A6");
        }
        try {
            progress.getIndeterminateDrawable().setColorFilter(color2, PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {}
        CommonUtil.setFontType(context, tv_msg, 14);
    }
}
