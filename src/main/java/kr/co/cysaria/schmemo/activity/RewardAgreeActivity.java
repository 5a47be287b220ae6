/*
 * A modal-style prompt that shows a message and two buttons whose texts come from the titleName,
 * submitName and cancelName intent extras, colored from the UserManager singleton. Agree returns
 * RESULT_OK with isAgree true. Cancel, a tap outside the card, or Back finish without setting a
 * result, so the caller receives the default RESULT_CANCELED. Every exit finishes with the same
 * fade transition.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/** 리워드 동의 안내 모달 처리 **/
public class RewardAgreeActivity extends BaseActivity {
    private RelativeLayout rl_root;
    private LinearLayout ll_body;
    private TextView tv_msg;
    private TextView tv_reward_cancel;
    private TextView tv_reward_agree;
    private LinearLayout ll_reward_cancel;
    private LinearLayout ll_reward_agree;

    private String titleName = "";
    private String submitName = "";
    private String cancelName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature only takes effect before setContentView, which is why it comes
        // first; a failure is swallowed and the layout still loads.
        try{ requestWindowFeature(Window.FEATURE_NO_TITLE);  }catch(Exception e){}
        setContentView(R.layout.activity_reward_agree);

        Intent intent = getIntent();

        // An extra that is missing reads as null; each value passes through CommonUtil.nvl before
        // it is shown.
        titleName = intent.getStringExtra("titleName");
        submitName = intent.getStringExtra("submitName");
        cancelName = intent.getStringExtra("cancelName");

        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_reward_cancel = (TextView) findViewById(R.id.tv_reward_cancel);
        tv_reward_agree = (TextView) findViewById(R.id.tv_reward_agree);
        ll_reward_cancel = (LinearLayout) findViewById(R.id.ll_reward_cancel);
        ll_reward_agree = (LinearLayout) findViewById(R.id.ll_reward_agree);

        /** 상태바 영역 Padding **/
        InsetUtil.applySystemBarsPadding(rl_root);

        tv_msg.setText(CommonUtil.nvl(titleName));
        tv_reward_agree.setText(CommonUtil.nvl(submitName));
        tv_reward_cancel.setText(CommonUtil.nvl(cancelName));

        CommonUtil.setFontType(RewardAgreeActivity.this,tv_msg,16);
        CommonUtil.setFontType(RewardAgreeActivity.this,tv_reward_cancel,15);
        CommonUtil.setFontType(RewardAgreeActivity.this,tv_reward_agree,15);

        int textColor = UserManager.getInstance().textColor;
        int bgColor = UserManager.getInstance().bgColor;

        int color25 = UserManager.getInstance().color25;

        tv_msg.setTextColor(textColor);
        tv_reward_cancel.setTextColor(textColor);
        tv_reward_agree.setTextColor(textColor);

        // The card gets bgColor and both buttons get color25; a background that is not a
        // GradientDrawable throws, the exception is swallowed, and the layout color stays.
        try{
            GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
            drawable.setColor(bgColor);
        }catch(Exception ex){
        }

        try{
            GradientDrawable drawable = (GradientDrawable) ll_reward_cancel.getBackground();
            drawable.setColor(color25);
        }catch(Exception ex){
        }

        try{
            GradientDrawable drawable = (GradientDrawable) ll_reward_agree.getBackground();
            drawable.setColor(color25);
        }catch(Exception ex){
        }

        // Tapping the dimmed area around the card dismisses the prompt like cancel.
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });

        // The empty listener makes the card consume its own taps, so touches inside it do not fall
        // through to rl_root and close the prompt.
        ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ll_reward_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });

        ll_reward_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent retIntent = new Intent();
                retIntent.putExtra("isAgree",true);
                // The result must be set before finish for the caller to receive isAgree.
                setResult(RESULT_OK,retIntent);
                finish();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:{
                finish();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                return true;
            }
            // Consumes the Menu key so it does nothing while the prompt is open.
            case KeyEvent.KEYCODE_MENU:{
                return true;
            }
            default:{
                return super.onKeyDown(keyCode, event);
            }
        }
    }
}
