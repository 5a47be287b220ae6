/*
 * Shows a progress dialog with a message line whose text can be replaced while it is open by local
 * broadcasts that carry the action kr.co.cysaria.schmemo.br_back_msg and a msg extra. The
 * constructor builds the view, colors it from UserManager and registers the receiver at once.
 * onStop unregisters the receiver and onStart registers it again, and receiverRegistered pairs
 * each registration with exactly one unregistration.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kr.co.cysaria.schmemo.R;

public class RewardProgressDialog extends Dialog {
    private Context context;
    private TextView tv_msg;
    private RelativeLayout rl_root;

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    /**
     * True while the receiver is registered. For example, construction sets it, the first onStart
     * then skips registering, onStop clears it, and a later onStart registers again.
     */
    private boolean receiverRegistered;

    public RewardProgressDialog(Context context, String msg) {
        super(context);

        //타이틀바 제거
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The title feature is requested before the content is set because Android requires window
        // features to be requested before content is added.
        setContentView(R.layout.reward_dialog);

        this.context = context;
        tv_msg = findViewById(R.id.tv_msg);
        rl_root = findViewById(R.id.rl_root);

        tv_msg.setText(msg);

        CommonUtil.loadUserData(context);
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int color2 = UserManager.getInstance().color2;

        try {
            ((GradientDrawable)rl_root.getBackground()).setColor(bgColor);
        } catch (Exception e) {}
        CommonUtil.setFontType(context, tv_msg, 14);
        tv_msg.setTextColor(textColor);

        ProgressBar progress = (ProgressBar)findViewById(R.id.progress);
        int progressColor = Color.parseColor("#AE74A6");

        // A color2 of 0 is treated as unset and is replaced by the fixed progress color parsed
        // above.
        if(color2 == 0) {
            color2 = progressColor;
        }

        // MULTIPLY tints the indeterminate spinner drawable with the chosen color.
        progress.getIndeterminateDrawable().setColorFilter(color2, PorterDuff.Mode.MULTIPLY);

        BroadcastReceiver();
    }

    private void BroadcastReceiver() {
        try {
            broadcastReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    // Only the registered action updates the text. A missing msg extra yields
                    // null, which leaves the TextView empty.
                    if (intent.getAction().equals("kr.co.cysaria.schmemo.br_back_msg")) {
                        String msg = intent.getStringExtra("msg");

                        tv_msg.setText(msg);
                    }
                }
            };

            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.schmemo.br_back_msg");

            if(intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
                receiverRegistered = true;
            }
        }
        catch (Exception e) {}
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers again only after onStop has unregistered, so the first start after
        // construction does not register a second time.
        if (!receiverRegistered && intentFilter != null && broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }
    }
}
