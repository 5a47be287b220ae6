/*
 * onCreate picks the starting year, applies the user's colours and builds the month grid once;
 * after that the arrows change only the year field and its label. Each month button reads that
 * field when tapped, so the grid never has to be rebuilt after an arrow press.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Month picker of the ledger screens. It opens on the "year" extra (this year when absent); the
 * arrows change the year and a tap on a month returns "year" and "month" (1-12) with RESULT_OK.
 * Back or a tap outside set no result.
 */
public class CalendarMonthPopActivity extends BaseActivity {
    private LinearLayout ll_root, ll_month;
    private TextView tv_prev, tv_year, tv_next;
    private int year = 0;
    private int textColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_month_pop);

        ll_root = findViewById(R.id.ll_root);
        ll_month = findViewById(R.id.ll_month);
        tv_prev = findViewById(R.id.tv_prev);
        tv_year = findViewById(R.id.tv_year);
        tv_next = findViewById(R.id.tv_next);

        // A missing extra reads as 0, and any year of 0 or below falls back to the current
        // calendar year.
        year = getIntent().getIntExtra("year", 0);
        if (year <= 0) year = Calendar.getInstance().get(Calendar.YEAR);

        // A colour of 0 means the user set none, so the layout's own colours stay.
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        if (bgColor != 0) ll_root.setBackgroundColor(bgColor);
        if (textColor != 0) {
            tv_prev.setTextColor(textColor);
            tv_year.setTextColor(textColor);
            tv_next.setTextColor(textColor);
        }
        CommonUtil.setFontTypeBold(this, tv_year, 17);

        // textColor must already be assigned before this call, because setMonthButtons colours
        // each month label with it.
        setMonthButtons();
        tv_year.setText(String.valueOf(year));

        tv_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label changes here; the month buttons pick up the new year when tapped.
                year--;
                tv_year.setText(String.valueOf(year));
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year++;
                tv_year.setText(String.valueOf(year));
            }
        });
    }

    /**
     * Three rows of four months, labelled with the locale's short month names.
     */
    private void setMonthButtons() {
        // Index 0 is January, so month m uses monthNames[m - 1]; getShortMonths can return a
        // thirteenth entry, which is never read.
        String[] monthNames = DateFormatSymbols.getInstance().getShortMonths();
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(this);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 4; col++) {
                // Example: row 1, col 2 gives 1 * 4 + 2 + 1 = 7 (July); the final local lets the
                // click listener capture it.
                final int month = row * 4 + col + 1;
                TextView tv = new TextView(this);
                // Width 0 with weight 1 splits each row into four equal cells; the height is a
                // fixed 48 dp converted to pixels.
                tv.setLayoutParams(new LinearLayout.LayoutParams(0, (int) CommonUtil.dpToPixel(this, 48), 1));
                tv.setGravity(Gravity.CENTER);
                tv.setText(monthNames[month - 1]);
                CommonUtil.setFontType(this, tv, 15);
                if (textColor != 0) tv.setTextColor(textColor);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // year is read at tap time, so it includes every arrow press made since
                        // the grid was built.
                        intent.putExtra("year", year);
                        intent.putExtra("month", month);
                        setResult(RESULT_OK, intent);
                        finish();
                        // Called after finish() so the closing animation becomes a fade.
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
                line.addView(tv);
            }
            ll_month.addView(line);
        }
    }
}
