/*
 * Shows a dialog-styled screen asking whether to take a newer cloud backup, displaying the backup
 * date and, in some cases, a warning comment. The caller passes fileId, date and isSync as extras,
 * and the answer is sent as a local broadcast on the br_calendar_new_backup_download action rather
 * than as an activity result. OK sends code 400 with resultCode 1, and the cancel button sends
 * code 500 with resultCode 2, both with fileId and date. Tapping outside the body or pressing back
 * sends code 600 with no other extras. setFontStyle must run before the date is formatted, since
 * it fills language, dateNotiType and timeNotiType.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CloudAlertYnSubActivity extends BaseActivity{

    private LinearLayout ll_top;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private LinearLayout ll_bottom;

    private LinearLayout ll_body;
    private TextView tv_date_title;
    private TextView tv_date;

    private TextView tv_title;
    private LinearLayout ll_comment;
    private ImageView iv_comment;
    private TextView tv_comment;
    private TextView tv_btn1;
    private TextView tv_btn2;

    private LinearLayout ll_root;

    private int iconType = 0;
    /**
     * timeNotiType, dateNotiType and language are filled by setFontStyle and then used in onCreate
     * to format the date. They keep these defaults until setFontStyle runs.
     */
    private int timeNotiType = 0;
    private int dateNotiType = 0;
    private String language = "";

    /**
     * Set to true when the backupSyncId stored on this device equals the incoming fileId. When
     * true, it hides the warning comment.
     */
    private boolean isDriveFileMaker = false;

    private String lastUploadFileId = "";
    private String lastDownloadDate = "";
    private String fileId = "";
    private String date = "";

    /**
     * Taken from the isSync extra, defaulting to false. The comment row stays visible only when
     * this is true.
     */
    private boolean isSync = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature works only before content is set, so it runs ahead of
        // setContentView. Any failure is ignored.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            
            }

        setContentView(R.layout.activity_cloud_alert_yn_sub);

        Intent intent = getIntent();
        // A string extra that was not passed arrives as null.
        lastUploadFileId = intent.getStringExtra("lastUploadFileId");
        lastDownloadDate = intent.getStringExtra("lastDownloadDate");
        fileId = intent.getStringExtra("fileId");
        date = intent.getStringExtra("date");

        isSync = intent.getBooleanExtra("isSync", false);

        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_left);
        ll_right = findViewById(R.id.ll_right);
        ll_bottom = findViewById(R.id.ll_bottom);

        ll_body = findViewById(R.id.ll_body);
        tv_date_title = findViewById(R.id.tv_date_title);
        tv_date = findViewById(R.id.tv_date);
        tv_title = findViewById(R.id.tv_title);
        ll_comment = findViewById(R.id.ll_comment);
        iv_comment = findViewById(R.id.iv_comment);
        tv_comment = findViewById(R.id.tv_comment);
        tv_btn1 = findViewById(R.id.tv_btn1);
        tv_btn2 = findViewById(R.id.tv_btn2);
        ll_body = findViewById(R.id.ll_body);

        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        setFontStyle();
        setOnClickEvent();

        // 동기화 기기 구글 드라이브 계정 제작 기킥 값 가져오기
        SharedPreferences backupSyncIdPref = getSharedPreferences("backupSyncIdLocal",  Activity.MODE_PRIVATE);
        String backupSyncId = backupSyncIdPref.getString("backupSyncId", "");

        // A match marks this device as the maker of the backup file, and the comment is hidden
        // further down.
        if(CommonUtil.nvl(backupSyncId).equals(CommonUtil.nvl(fileId))){
            isDriveFileMaker = true;
        } else {
            isDriveFileMaker = false;
        }

        // The date text depends on language and dateNotiType, which setFontStyle set just above.
        // The time is appended only when date is non-empty and parses; on a parse failure, only
        // the date text is shown.
        String dateStr = CommonUtil.getTitleDateFormat(this, language, date, 0, dateNotiType);
        String timeStr = "";
        try{
            if(!CommonUtil.nvl(date).equals("")) {
                Calendar dateCal = CommonUtil.getDateTimeCal(date);

                timeStr = CommonUtil.getNotiTime(this, dateCal.get(Calendar.HOUR_OF_DAY), dateCal.get(Calendar.MINUTE), timeNotiType);

                dateStr += " " + timeStr;
            }
        } catch (Exception e){

        }

        tv_date.setText(dateStr);

        // 동기화 일때만 보여줌
        if(!isSync) ll_comment.setVisibility(View.GONE);

        // The comment shows only when isSync is true and this device is not the maker. Either
        // condition on its own hides it.
        if(isDriveFileMaker) ll_comment.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reads the locale language and theme values, colours the dialog body and texts, and applies
     * fonts and string resources.
     */
    private void setFontStyle(){
        // 언어
        language = CommonUtil.getLocalesLanguage(this);

        // 네이티브 앱 글꼴 스타일 - 앱 상태바, 앱바 적용
        UserManager.getInstance();
        int isDarkMode =  UserManager.isDarkMode;
        UserManager.getInstance();
        iconType =  UserManager.iconType;

        UserManager.getInstance();
        int bgColor =  UserManager.bgColor;
        UserManager.getInstance();
        int textColor =  UserManager.textColor;
        UserManager.getInstance();
        int pointTextColor =  UserManager.pointTextColor;
        UserManager.getInstance();
        int pointBgColor =  UserManager.pointBgColor;
        UserManager.getInstance();
        int disableTextColor =  UserManager.disableTextColor;
        UserManager.getInstance();
        int satTextColor =  UserManager.satTextColor;
        UserManager.getInstance();
        int sunTextColor =  UserManager.sunTextColor;
        UserManager.getInstance();
        int alertDialogColor =  UserManager.alertDialogColor;
        UserManager.getInstance();
        int lineColor =  UserManager.lineColor;
        UserManager.getInstance();
        int focusTextColor =  UserManager.focusTextColor;
        UserManager.getInstance();
        int dialogBgColor =  UserManager.dialogBgColor;

        UserManager.getInstance();
        dateNotiType =  UserManager.dateNotiType;
        UserManager.getInstance();
        timeNotiType =  UserManager.timeNotiType;

        // 전체 배경
        try {
            // The body background must be a GradientDrawable. Otherwise the cast throws and the
            // body keeps its layout colour.
            GradientDrawable dr = (GradientDrawable) ll_body.getBackground();
            dr.setColor(bgColor);
    
        } catch (Exception e){

        }

        // 년.월.일
        CommonUtil.setFontType(this, tv_date_title, 13);
        CommonUtil.setFontType(this, tv_date, 13);

        // 제목
        CommonUtil.setFontType(this, tv_title, 15);
        // 코멘트
        CommonUtil.setFontType(this, tv_comment, 13);

        // 버튼
        CommonUtil.setFontType(this, tv_btn1, 14);
        CommonUtil.setFontType(this, tv_btn2, 14);

        // 색상 설정 적용
        tv_date_title.setTextColor(disableTextColor);
        tv_date.setTextColor(textColor);
        tv_title.setTextColor(textColor);
        tv_comment.setTextColor(focusTextColor);

        tv_btn1.setTextColor(textColor);
        tv_btn2.setTextColor(textColor);

        // 텍스트 적용
        tv_date_title.setText(getResources().getText(R.string.cloud_up_date));
        tv_title.setText(getResources().getText(R.string.cloud_new_version_msg));
        tv_comment.setText(getResources().getText(R.string.calendar_sync_off_msg));

        tv_btn1.setText(getResources().getText(R.string.cancel));
        tv_btn2.setText(getResources().getText(R.string.ok));

        // 아이콘 테마 변경
        if(iconType == 0){
            iv_comment.setImageResource(R.drawable.warning);
        } else {
            iv_comment.setImageResource(R.drawable.warning);
        }
    }

    // 클릭 이벤트
    private void setOnClickEvent(){
        // The four areas around the body act as outside taps. Each one sends the cancel code 600,
        // closes the screen and fades out.
        ll_top.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                alertCancelEvent();
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ll_left.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                alertCancelEvent();
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ll_right.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                alertCancelEvent();
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ll_bottom.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                alertCancelEvent();
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Cancel button: broadcasts code 500 with resultCode 2, fileId and date. Broadcast errors
        // are swallowed, and the screen still closes.
        tv_btn1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                try{
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CloudAlertYnSubActivity.this);
                    Intent localIntent = new Intent();
                    localIntent.setAction("kr.co.cysaria.schmemo.br_calendar_new_backup_download");
                    localIntent.putExtra("code", 500);
                    localIntent.putExtra("resultCode", 2);
                    localIntent.putExtra("fileId", fileId);
                    localIntent.putExtra("date", date);
                    localBroadcastManager.sendBroadcast(localIntent);
                } catch (Exception e){

                }

                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Confirm button: broadcasts code 400 with resultCode 1, fileId and date. The screen
        // closes even if sending fails.
        tv_btn2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                try {
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CloudAlertYnSubActivity.this);
                    Intent localIntent = new Intent();
                    localIntent.setAction("kr.co.cysaria.schmemo.br_calendar_new_backup_download");
                    localIntent.putExtra("code", 400);
                    localIntent.putExtra("resultCode", 1);
                    localIntent.putExtra("fileId", fileId);
                    localIntent.putExtra("date", date);
                    localBroadcastManager.sendBroadcast(localIntent);
                } catch (Exception e){

                }

                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    // 취소에 따른 동기화 값 변경
    private void alertCancelEvent(){
        // Sends only code 600, without resultCode, fileId or date. Outside taps and the back key
        // share this call.
        try{
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CloudAlertYnSubActivity.this);
            Intent localIntent = new Intent();
            localIntent.setAction("kr.co.cysaria.schmemo.br_calendar_new_backup_download");
            localIntent.putExtra("code", 600);
            localBroadcastManager.sendBroadcast(localIntent);
        } catch (Exception e){

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back sends the same 600 cancel as an outside tap and closes with the fade. Returning
            // false here skips super.onKeyDown for this key, so the default back handling does not
            // run. Other keys fall through to super.
            case KeyEvent.KEYCODE_BACK: // 뒤로가기 버튼 클릭

                alertCancelEvent();
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
