/*
 * Serves as the base for the app's screens, reloading stored user settings and raising the unlock
 * screen on request. onCreate loads user data through CommonUtil and registers a local broadcast
 * receiver for the password-check action. onResume reloads the data, and onDestroy unregisters the
 * receiver. When the broadcast arrives, the lock password is read from SQLite and, if one is set,
 * UnLockActivity is started shortly afterward from this activity. Each live subclass instance
 * registers its own receiver, so every open screen reacts to the same broadcast.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

public abstract class BaseActivity extends AppCompatActivity {
    private SchMemoApplication m_app;

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;

    /**
     * The handler is bound to the main looper, so the delayed unlock launch posted from the
     * receiver runs on the UI thread; it handles no message types itself.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                default :
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_app = (SchMemoApplication)getApplication();

        // Settings are loaded inside super.onCreate, so they are ready before a subclass reads
        // UserManager values after its super call.
        CommonUtil.loadUserData(this);

        BroadcastReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User data is reloaded on every resume, so values changed while this screen was in the
        // background are picked up.
        CommonUtil.loadUserData(this);
    }

    @Override
    protected void onDestroy() {

        try
        {
            // Both fields are set only after the registration code has run; the null check and the
            // catch keep onDestroy from failing when it did not.
            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            }
        }catch(Exception e){}

        super.onDestroy();
    }

    private void BroadcastReceiver(){

        try
        {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String pwd = "";
                    if (intent.getAction().equals("kr.co.cysaria.schmemo.br_pwd_check"))
                    {
                        try
                        {
                            SQLiteProc db = new SQLiteProc(BaseActivity.this);
                            // The lock password is kept in MultiItem.data3, and nvl turns a
                            // missing value into an empty string. A database error also leaves pwd
                            // empty, and then no unlock screen is shown.
                            MultiItem item = db.getLockInfo();
                            if(item != null){
                                pwd = CommonUtil.nvl(item.data3);
                            }
                        }catch(Exception e){}

                        try
                        {
                            // A lock password is set: show the unlock screen
                            if (!CommonUtil.nvl(pwd).equals("")) {
                                // The launch is posted through mHandler after a 50 ms delay.
                                // FLAG_ACTIVITY_SINGLE_TOP keeps a second UnLockActivity from
                                // being created when one is already on top, and
                                // overridePendingTransition(0,0) shows it without animation.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent i = new Intent(BaseActivity.this, UnLockActivity.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                        startActivity(i);
                                        //activity transition effect
                                        overridePendingTransition(0,0);
                                    }
                                }, 50);

                            }
                        }catch(Exception e){}
                    }

                }
            };

            //bc receiver action setting
            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.schmemo.br_pwd_check");
            //bc receiver listener setting
            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
            }
        }catch(Exception e){}

    }

}
