/*
 * Handles taps on the memo buttons of a notification. It reads the memo's idx, pwd, hint, content
 * and capture extras and passes them to NotiMemoDummyActivity when idx is set. It then closes the
 * system dialogs so the notification shade collapses.
 */
package kr.co.cysaria.schmemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.cysaria.schmemo.activity.NotiMemoDummyActivity;
import kr.co.cysaria.schmemo.util.CommonUtil;

public class NotificationMemoReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The extras are read before the action check because every memo button is handled the
		// same way.
		String idx = intent.getStringExtra("idx");
		String pwd = intent.getStringExtra("pwd");
		String hint = intent.getStringExtra("hint");
		String content = intent.getStringExtra("content");
		String capture = intent.getStringExtra("capture");
		
		// 메모 버튼별로 따로 처리하는 것은 없다.
        if (intent.getAction().equals("kr.co.cysaria.schmemo.noti_memo1")) {
        	
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.noti_memo2")) {
        	
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.noti_memo3")) {
        	
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.noti_memo4")) {
        	
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.noti_memo5")) {
        	
        } else if(intent.getAction().equals("kr.co.cysaria.schmemo.noti_memo6")) {
        	
        }
        
        // No activity is started when idx is empty after nvl, but the shade is still closed below.
        if(! CommonUtil.nvl(idx).equals("")) {
        	Intent newintent = new Intent(context, NotiMemoDummyActivity.class);
			// A receiver has no activity task of its own, so starting an activity from its context
			// needs FLAG_ACTIVITY_NEW_TASK.
			newintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			newintent.putExtra("idx", idx);
			newintent.putExtra("pwd", pwd);
			newintent.putExtra("hint", hint);
			newintent.putExtra("content", content);
			newintent.putExtra("capture", capture);
			context.startActivity(newintent);
        }
                
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		context.getApplicationContext().sendBroadcast(it);
	}

}
