/*
 * Untitled progress dialog whose message text, background and spinner tint follow the colors held
 * in UserManager. Those colors are loaded through CommonUtil.loadUserData before they are read.
 * Each styling step swallows its exceptions, so the dialog still shows with layout defaults when a
 * color or drawable is unavailable.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;

public class LoadingProgressDialog extends Dialog{
    private TextView tv_msg;

    public LoadingProgressDialog(Context context) {
        super(context);

        // Must run before setContentView, since a window feature cannot be requested once content
        // is set.
        try{requestWindowFeature(Window.FEATURE_NO_TITLE);}catch (Exception e){}
        setContentView(R.layout.loading_dialog);

        tv_msg = (TextView) findViewById(R.id.tv_msg);
        RelativeLayout ll_root = (RelativeLayout) findViewById(R.id.ll_root);
        ProgressBar progress = (ProgressBar) findViewById(R.id.progress);

        CommonUtil.loadUserData(context);
        try{
            // Text and background colors are applied only when both are nonzero, and the
            // background tint needs the root background to be a GradientDrawable.
            if(UserManager.getInstance().textColor != 0 &&
                    UserManager.getInstance().bgColor != 0){
                tv_msg.setTextColor(UserManager.getInstance().textColor);
                try{
                    GradientDrawable bgShape = (GradientDrawable)ll_root.getBackground();
                    bgShape.setColor(UserManager.getInstance().bgColor);
                }catch (Exception e){};
            }

            if(UserManager.getInstance().color2 != 0){
                try{progress.getIndeterminateDrawable().setColorFilter(UserManager.getInstance().color2, PorterDuff.Mode.MULTIPLY);}catch (Exception e){}
            }
            CommonUtil.setFontType(context,tv_msg,14);
        }catch (Exception e){}
    }

    public void setMessage(String msg){
        tv_msg.setText(msg);
    }
}
