/*
 * Turns notification button presses into launches of NotiDummyActivity. The broadcast action is
 * mapped to a flag string, and the memo extras are copied across unchanged. The activity is then
 * started in a new task, and the notification shade is closed afterwards.
 */
package kr.co.cysaria.schmemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.cysaria.schmemo.activity.NotiDummyActivity;

public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 버튼을 눌렀을 때 버튼에 따라서 플래그 값을 다르게 전송한다.
		String flag = "0";
		
        // Each known action gets its own flag: for example, "kr.co.cysaria.schmemo.sch" gives "20"
        // and "kr.co.cysaria.schmemo.ledger" gives "70".
        if (intent.getAction().equals("kr.co.cysaria.schmemo.memo")) {
        	flag = "10";
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.sch")) {
        	flag = "20";
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.memoview")) {
        	flag = "30";
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.schview")) {
        	flag = "40";
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.schtoday")) {
        	flag = "50";
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.schtodo")) {
        	flag = "60";
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.ledger")) {
        	flag = "70";
        } else if(!intent.getAction().equals("kr.co.cysaria.schmemo.notimemoview1")
        		&& !intent.getAction().equals("kr.co.cysaria.schmemo.notimemoview2")
        		&& !intent.getAction().equals("kr.co.cysaria.schmemo.notimemoview3")
        		&& !intent.getAction().equals("kr.co.cysaria.schmemo.notimemoview4")
        		&& !intent.getAction().equals("kr.co.cysaria.schmemo.notimemoview5")) {
        	flag = "";
        }
        
        // Extras are copied as read, so the activity receives null for any extra the sender left
        // out, including itemType, which the memo receiver does not pass.
        String idx = intent.getStringExtra("idx");
        String pwd = intent.getStringExtra("pwd");
        String hint = intent.getStringExtra("hint");
        String content = intent.getStringExtra("content");
        String capture = intent.getStringExtra("capture");
        String itemType = intent.getStringExtra("itemType");
        
        // Started for every action, unlike the memo receiver, which needs an idx.
        Intent newintent = new Intent(context, NotiDummyActivity.class);
		newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		newintent.putExtra("flag", flag);
		newintent.putExtra("idx", idx);
		newintent.putExtra("pwd", pwd);
		newintent.putExtra("hint", hint);
		newintent.putExtra("content", content);
		newintent.putExtra("capture", capture);
		newintent.putExtra("itemType", itemType);
		context.startActivity(newintent);
                
        // Broadcasting ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade so the started
        // activity is in view.
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		context.getApplicationContext().sendBroadcast(it);
	}

}
