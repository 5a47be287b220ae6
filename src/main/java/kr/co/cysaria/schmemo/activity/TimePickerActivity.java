package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Dialog-style time picker. It opens on the "hour" (0-23) and "minute" extras and returns the
 * chosen time in the same two extras with RESULT_OK. Cancel, back or a tap outside set no result.
 * The 24-hour view follows the time format setting (timeNotiType 2 and 3 are 24-hour).
 */
public class TimePickerActivity extends BaseActivity {
    private LinearLayout ll_root;
    private TimePicker time_picker;
    private TextView tv_ok, tv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);

        ll_root = findViewById(R.id.ll_root);
        time_picker = findViewById(R.id.time_picker);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);

        Intent intent = getIntent();
        int hour = intent.getIntExtra("hour", 0);
        int minute = intent.getIntExtra("minute", 0);

        time_picker.setIs24HourView(UserManager.getInstance().timeNotiType >= 2);
        time_picker.setHour(hour);
        time_picker.setMinute(minute);

        setFontStyle();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus commits a value still being typed into a picker field.
                time_picker.clearFocus();
                Intent intent = new Intent();
                intent.putExtra("hour", time_picker.getHour());
                intent.putExtra("minute", time_picker.getMinute());
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    private void setFontStyle() {
        CommonUtil.setFontType(this, tv_ok, 15);
        CommonUtil.setFontType(this, tv_cancel, 15);

        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        if (bgColor != 0) ll_root.setBackgroundColor(bgColor);
        if (textColor != 0) {
            tv_ok.setTextColor(textColor);
            tv_cancel.setTextColor(textColor);
        }
    }
}
