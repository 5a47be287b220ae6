/*
 * Shows a progress dialog whose look is set in the constructor and whose message text follows
 * local sync broadcasts. The constructor inflates custom_dialog, registers the receiver, loads
 * user data through CommonUtil.loadUserData, and then applies the colors and font held by
 * UserManager. onStop unregisters the receiver and sets it to null, and onStart registers a new
 * one only when it is null. As a result, the first show does not register twice, and a dialog that
 * is stopped and shown again receives messages again.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kr.co.cysaria.schmemo.R;

/**
 * Progress dialog whose message text follows local broadcasts with action
 * kr.co.cysaria.schmemo.br_sync_msg, and which takes its colors and font from user settings.
 */
public class SyncProgressDialog extends Dialog {
    private TextView tv_msg;
    private Context context;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;

    public SyncProgressDialog(Context context) {
        super(context);
        //타이틀 영역 제거
        try{requestWindowFeature(Window.FEATURE_NO_TITLE);}catch(Exception e){}
        setContentView(R.layout.custom_dialog);
        this.context = context;
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        ProgressBar progress = (ProgressBar) findViewById(R.id.progress);
        RelativeLayout ll_root = (RelativeLayout) findViewById(R.id.ll_root);
        //동기화 메시지 수신
        BroadcastReceiver();
        //사용자 설정 조회
        CommonUtil.loadUserData(context);

        try{
            // The text and background colors are applied only together, when both are non-zero; a
            // zero in either keeps the layout's colors. If the root background is not a
            // GradientDrawable, the cast fails quietly and only the text color changes.
            if(UserManager.getInstance().textColor != 0 && UserManager.getInstance().bgColor != 0){
                tv_msg.setTextColor(UserManager.getInstance().textColor);
                try{
                    GradientDrawable dg = (GradientDrawable) ll_root.getBackground();
                    dg.setColor(UserManager.getInstance().bgColor);
                }catch(Exception e){}
            }

            if(UserManager.getInstance().color2 != 0){
                try {
                    // MULTIPLY tints the spinner's indeterminate drawable with color2.
                    progress.getIndeterminateDrawable().setColorFilter(UserManager.getInstance().color2, PorterDuff.Mode.MULTIPLY);
                } catch (Exception e) {}
            }

            CommonUtil.setFontType(context, tv_msg, 14);
        }catch(Exception e){}
    }

    private void BroadcastReceiver(){
        try {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("kr.co.cysaria.schmemo.br_sync_msg")) {
                        String msg = intent.getStringExtra("msg");
                        // A broadcast without a msg extra passes null, which clears the text.
                        tv_msg.setText(msg);
                    }
                }
            };

            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.schmemo.br_sync_msg");

            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
            }
        }catch(Exception e){}
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (broadcastReceiver == null) {
            BroadcastReceiver();
        }
    }

    @Override
    protected void onStop() {
        if (broadcastReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {}
            // Setting the receiver to null is what allows onStart to register a new one the next
            // time the dialog is shown.
            broadcastReceiver = null;
        }
        super.onStop();
    }
}
