/*
 * A dialog with a progress spinner and a message line. Each time a local broadcast with action
 * BR_BACKUP_MSG arrives, the line's text is replaced with that broadcast's "msg" extra. The
 * constructor inflates the layout and registers the receiver. It then applies the user's text,
 * background and spinner colours and the font through UserManager and CommonUtil. onStart
 * registers the receiver again and onStop removes it, so updates reach the dialog from
 * construction until its first stop, and later only while it is started.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kr.co.cysaria.schmemo.R;

public class CustomProgressDialog extends Dialog {
    private TextView tv_msg;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;
    private Context context;

    public CustomProgressDialog(Context context){
        super(context);
        try {
            // requestWindowFeature must come before setContentView. If it fails, the failure is
            // ignored and the default window is kept.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){

        }
        setContentView(R.layout.custom_dialog);
        // context must be set before BroadcastReceiver() runs, because the registration uses it.
        this.context = context;
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        RelativeLayout rl_root = (RelativeLayout) findViewById(R.id.ll_root);

        BroadcastReceiver();


        CommonUtil.loadUserData(context);
        try{
            // The colours are applied only when both are non-zero, so 0 means unset and fully
            // transparent black cannot be chosen.
            if(UserManager.getInstance().textColor != 0 && UserManager.getInstance().bgColor != 0){
                tv_msg.setTextColor(UserManager.getInstance().textColor);
                try {
                    // The cast fails when the layout background is not a GradientDrawable; the
                    // original background then stays as it is.
                    GradientDrawable bgShape = (GradientDrawable) rl_root.getBackground();
                    bgShape.setColor(UserManager.getInstance().bgColor);
                }catch (Exception e){

                }
            }
            if(UserManager.getInstance().color2 != 0){
                try {
                    Drawable mDrawable = progressBar.getIndeterminateDrawable();
                    mDrawable.setColorFilter(UserManager.getInstance().color2, PorterDuff.Mode.MULTIPLY);
                }catch (Exception e){

                }
            }
            CommonUtil.setFontType(context, tv_msg, 14);
        }catch (Exception e){

        }
    }
    private void BroadcastReceiver(){
        try {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();

                    if (action.equals(CommonInfo.BR_BACKUP_MSG)) {
                        String msg = intent.getStringExtra("msg");
                        tv_msg.setText(msg);
                    }
                }
            };
            intentFilter = new IntentFilter();

            intentFilter.addAction(CommonInfo.BR_BACKUP_MSG);

            if(intentFilter != null && broadcastReceiver != null){
                LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
            }
        }catch (Exception e){}
    }

    @Override
    protected void onStart(){
        super.onStart();
        if(intentFilter != null && broadcastReceiver != null){
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
            // Unregistering first keeps a single registration. Otherwise LocalBroadcastManager
            // would add the receiver again and each message would be delivered twice.
            lbm.unregisterReceiver(broadcastReceiver);
            lbm.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    protected void onStop(){
        // Messages sent while the dialog is stopped are not kept; they are simply missed.
        if(broadcastReceiver != null){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        }
        super.onStop();
    }


}
