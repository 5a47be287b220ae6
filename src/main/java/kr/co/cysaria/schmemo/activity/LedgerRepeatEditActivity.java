/*
 * Lets the user set a repeat rule for a ledger entry (weekly, monthly or yearly), with a start
 * date, an end date and a repeat count, and hands the choice back to the caller. onCreate reads
 * the dates, type and ids from the launching intent, applies the theme, derives the count from the
 * two dates and wires every listener. From then on, dates and count are kept in step both ways: a
 * new date recomputes the count through setWeeklyCount, setMonthlyCount or setYearlyCount, and a
 * new count recomputes the end date through setRepeatEndDate. All state lives in fields: at most
 * one of isRepeat1/2/3 is true and mirrors repeatType, and calendarPopFlag tells the shared
 * calendar callback which date it is answering. Only tv_ok returns data with RESULT_OK, after the
 * range checks pass; the other exits finish without setting a result.
 */
package kr.co.cysaria.schmemo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerRepeatEditActivity extends BaseActivity {
    /**
     * View references bound once in onCreate. The dialogs reuse the same id names on their own
     * inflated layout through local variables, so these fields always point at the activity's
     * layout.
     */
    private LinearLayout ll_root, ll_top, ll_left, ll_right, ll_body, ll_bottom, ll_count, ll_repeat;
    private TextView tv_ok, tv_title, tv_count, tv_s_date, tv_e_date, tv_repeat1, tv_repeat2, tv_repeat3, tv_repeat_comment, tv_date_error, tv_dash;
    private ImageView iv_count, iv_repeat1, iv_repeat2, iv_repeat3;
    private RelativeLayout rl_repeat1, rl_repeat2, rl_repeat3;

    /**
     * All dates here are year-month-day strings that the code splits on "-" and reads by position:
     * [0] year, [1] month, [2] day.
     */
    private String price = "";
    private String repeatType = "";
    private String language = "";
    /**
     * repeatCount is kept as a decimal string so it can feed the count label's format directly.
     * currentNewDate is only filled by the two start-day picker dialogs and is returned as-is
     * (possibly empty) in the result.
     */
    private String repeatStartDate = "", repeatEndDate = "", repeatCount = "1", currentNewDate = "";

    /**
     * Theme values copied from the UserManager singleton by setFontStyle. color9 tints every check
     * icon, so setFontStyle must run before any icon is tinted.
     */
    private int alertDialogColor = 0, textColor = 0, iconType = 0, pointTextColor = 0, pointBgColor = 0, bgColor = 0, dateNotiType = 0, color9 = 0, disableTextColor = 0;

    /**
     * Selection flags for the weekly, monthly and yearly rows. The click handlers and onCreate
     * keep at most one of them true and set repeatType to the matching string.
     */
    private boolean  isRepeat1 = false, isRepeat2 = false, isRepeat3 = false;

    private ActivityResultLauncher<Intent> launcher_CalendarPop;

    /**
     * Tags the pending calendar request: 100 for the start date when idx is 0, 200 for the end
     * date, 300 for the start date of the entry whose idx matches repeatIdx. It is read in the
     * launcher callback to decide which field the returned "date" replaces.
     */
    private int calendarPopFlag = 0;

    /**
     * Main-looper handler handed to each AlertListAdapter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * idx defaults to 0 when the extra is absent. At 0 the start date is picked freely and a
     * repeat type can be unchecked; above 0 the start-date tap goes through the day pickers unless
     * repeatIdx equals idx, and a checked type cannot be turned off.
     */
    private int idx = 0;
    private String repeatIdx = "";
    private String currentDate = "";


    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras read below may be null when absent; the date and type reads further on
        // mostly pass them through CommonUtil.nvl before comparing or computing.
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView. Any exception it throws is
        // ignored so the screen still opens with a title area.
        try{
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){}

        setContentView(R.layout.activity_ledger_repeat_edit);

        Intent in= getIntent();
        price = in.getStringExtra("price");
        repeatStartDate = in.getStringExtra("repeatStartDate");
        repeatEndDate = in.getStringExtra("repeatEndDate");
        repeatType = in.getStringExtra("repeatType");
        idx = in.getIntExtra("idx", 0);
        repeatIdx = in.getStringExtra("repeatIdx");
        currentDate = in.getStringExtra("currentDate");

        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_left);
        ll_right = findViewById(R.id.ll_right);
        ll_bottom = findViewById(R.id.ll_bottom);

        tv_ok = findViewById(R.id.tv_ok);
        tv_title = findViewById(R.id.tv_title);
        tv_count = findViewById(R.id.tv_count);
        iv_count = findViewById(R.id.iv_count);
        tv_s_date = findViewById(R.id.tv_s_date);
        tv_e_date = findViewById(R.id.tv_e_date);
        ll_count = findViewById(R.id.ll_count);
        ll_body = findViewById(R.id.ll_body);
        tv_dash = findViewById(R.id.tv_dash);

        ll_repeat = findViewById(R.id.ll_repeat);

        rl_repeat1 = findViewById(R.id.rl_repeat1);
        rl_repeat2 = findViewById(R.id.rl_repeat2);
        rl_repeat3 = findViewById(R.id.rl_repeat3);

        iv_repeat1 = findViewById(R.id.iv_repeat1);
        iv_repeat2 = findViewById(R.id.iv_repeat2);
        iv_repeat3 = findViewById(R.id.iv_repeat3);

        tv_repeat1 = findViewById(R.id.tv_repeat1);
        tv_repeat2 = findViewById(R.id.tv_repeat2);
        tv_repeat3 = findViewById(R.id.tv_repeat3);
        tv_repeat_comment = findViewById(R.id.tv_repeat_comment);
        tv_date_error = findViewById(R.id.tv_date_error);

        ll_root = findViewById(R.id.ll_root);
        // Pads the root layout by the system bar insets so the content is not drawn under the
        // status or navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        // Order matters: setFontStyle loads color9 and dateNotiType before the date labels are
        // formatted and before the icons are tinted below. setResultLauncher registers the
        // calendar launcher while the activity is still being created, which
        // registerForActivityResult requires.
        setFontStyle();
        setStartDate();
        setEndDate();
        setResultLauncher();

        // A non-empty incoming type means an existing rule: the count is derived back from the
        // stored start and end dates. For example, monthly from 2024-01-10 to 2024-04-10 gives 4.
        if(!CommonUtil.nvl(repeatType).equals("")) {
            if (CommonUtil.nvl(repeatType).equals("REPEAT_WEEKLY"))
                isRepeat1 = true;
            else if (CommonUtil.nvl(repeatType).equals("REPEAT_MONTHLY"))
                isRepeat2 = true;
            else if (CommonUtil.nvl(repeatType).equals("REPEAT_YEARLY"))
                isRepeat3 = true;

            if (isRepeat1) {
                repeatCount = setWeeklyCount();
                tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
                iv_repeat1.setImageResource(R.drawable.check_on_svg);
                iv_repeat1.setColorFilter(color9);
            } else if (isRepeat2) {
                repeatCount = setMonthlyCount();
                tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
                iv_repeat2.setImageResource(R.drawable.check_on_svg);
                iv_repeat2.setColorFilter(color9);
            } else if (isRepeat3) {
                repeatCount = setYearlyCount();
                tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
                iv_repeat3.setImageResource(R.drawable.check_on_svg);
                iv_repeat3.setColorFilter(color9);
            }
            // The label is set once more after the type branches. If repeatType was an
            // unrecognised string, no flag is set, repeatCount keeps its field default "1", and
            // the count row is still shown.
            tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
            ll_count.setVisibility(View.VISIBLE);
            setRepeatComment();
        }else{
            // With no incoming type the screen defaults to monthly with a count of 1. The end date
            // is not recomputed here, so tv_e_date keeps showing the incoming repeatEndDate until
            // the user changes something.
            isRepeat2 = true;
            repeatType = "REPEAT_MONTHLY";
            iv_repeat2.setImageResource(R.drawable.check_on_svg);
            iv_repeat2.setColorFilter(color9);
            repeatCount = "1";
            tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
            setRepeatComment();
            ll_count.setVisibility(View.VISIBLE);
        }

        setOnClickEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("InflateParams")
    private void setOnClickEvent() {

        tv_s_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an existing entry (idx > 0) whose repeatIdx matches idx, the full calendar
                // is offered under flag 300. For other existing entries, only the day of the week
                // (weekly) or the day of the month (any other type) can be changed, through the
                // in-place pickers, which do not use the launcher.
                if(idx > 0){
                    if(CommonUtil.nvl(repeatIdx).equals(Integer.toString(idx))) {
                        calendarPopFlag = 300;

                        Intent intent_photo = new Intent(LedgerRepeatEditActivity.this, CalendarPopActivity.class);
                        intent_photo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The calendar receives the current date (nvl turns null into a safe
                        // value) and the "ONE_DAY" mode; its answer comes back as the "date" extra
                        // in setResultLauncher's callback.
                        intent_photo.putExtra("date", CommonUtil.nvl(repeatStartDate));
                        intent_photo.putExtra("repeatType", "ONE_DAY");
                        launcher_CalendarPop.launch(intent_photo);
                        // Replaces the default activity transition with a fade; the same pair is
                        // used on every open and close in this screen.
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }else{
                        if(CommonUtil.nvl(repeatType).equals("REPEAT_WEEKLY"))
                            setStartWeekCalPop();
                        else
                            setStartYearCalPop();
                    }
                }else {
                    // New entries (idx 0) always get the full calendar for the start date.
                    calendarPopFlag = 100;

                    Intent intent_photo = new Intent(LedgerRepeatEditActivity.this, CalendarPopActivity.class);
                    intent_photo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent_photo.putExtra("date", CommonUtil.nvl(repeatStartDate));
                    intent_photo.putExtra("repeatType", "ONE_DAY");
                    launcher_CalendarPop.launch(intent_photo);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        tv_e_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end date is always picked from the full calendar, whatever idx is. The
                // callback then recomputes the count from the new range.
                calendarPopFlag = 200;

                Intent intent_photo = new Intent(LedgerRepeatEditActivity.this, CalendarPopActivity.class);
                intent_photo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent_photo.putExtra("date", CommonUtil.nvl(repeatEndDate));
                intent_photo.putExtra("repeatType", "ONE_DAY");
                launcher_CalendarPop.launch(intent_photo);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_count.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                // Builds the 100 count choices: data1 is the display label (the singular string
                // for 1, the plural unit string otherwise) and data2 is the number "1" to "100"
                // that a tap stores into repeatCount.
                final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();
                for(int i=0; i<100; i++){
                    MultiItem nameItem = new MultiItem();

                    if(i == 0)
                        nameItem.data1 = String.format(getResources().getString(R.string.ledger_repeat_unit_one), (i + 1)+"");
                    else
                        nameItem.data1 = String.format(getResources().getString(R.string.ledger_repeat_unit), (i + 1)+"");
                    nameItem.data2 = (i + 1)+"";
                    nameItemArr.add(nameItem);
                }

                try {
                    AlertDialog.Builder alert = new AlertDialog.Builder(LedgerRepeatEditActivity.this, R.style.AppDialog);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.alert_list_view, null);
                    alert.setView(dialogLayout);
                    final AlertDialog dialog = alert.create();
                    try {
                        // A transparent window background lets the layout's own shaped body show.
                        // requestFeature on an already created dialog can throw, so failures here
                        // are ignored and only cost styling.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    } catch (Exception e) {}

                    ListView lv_info = dialogLayout.findViewById(R.id.lv_info);
                    TextView tv_title = dialogLayout.findViewById(R.id.tv_title);
                    LinearLayout ll_body = dialogLayout.findViewById(R.id.ll_body);
                    LinearLayout ll_top = dialogLayout.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = dialogLayout.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = dialogLayout.findViewById(R.id.ll_root);

                    try {
                        // The body background is recoloured only if it is a GradientDrawable; a
                        // cast failure or a null background is swallowed and the layout's colour
                        // stays.
                        GradientDrawable shape = (GradientDrawable) ll_body.getBackground();
                        shape.setColor(bgColor);
                    } catch (Exception e) {}

                    // The root, top and bottom areas surround the body, so a tap outside the list
                    // closes the dialog.
                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // The empty listener consumes taps on the body so they do not fall through to
                    // ll_root and dismiss the dialog.
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(LedgerRepeatEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.ledger_repeat_count));

                    AlertListAdapter lunaDialogAdapter = new AlertListAdapter(LedgerRepeatEditActivity.this, nameItemArr, mHandler);
                    lv_info.setAdapter(lunaDialogAdapter);

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                            // A new count always moves the end date to match it, so any earlier
                            // range error is hidden first.
                            tv_date_error.setVisibility(View.GONE);
                            repeatCount = CommonUtil.nvl(nameItemArr.get(position).data2);

                            // Recomputes repeatEndDate from the start date, the count and the
                            // selected type, then refreshes both the count and end-date labels.
                            setRepeatEndDate();

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                } catch (Exception e) {}
            }
        });

        rl_repeat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All three check icons are cleared first; each branch below then re-checks the
                // icon that should stay on.
                repeatCheckClear();

                // Tapping the row that is already selected: for a new entry (idx 0) this turns
                // repeating off, collapses the end date onto the start date and resets the count
                // to 1. For an existing entry the selection cannot be removed, so the icon is just
                // checked again.
                if(isRepeat1){
                    if(idx == 0) {
                        isRepeat1 = false;
                        repeatType = "";
                        tv_repeat_comment.setVisibility(View.GONE);
                        ll_count.setVisibility(View.GONE);
                        repeatEndDate = repeatStartDate;
                        setEndDate();
                        repeatCount = "1";
                        tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
                    }else{
                        iv_repeat1.setImageResource(R.drawable.check_on_svg);
                        iv_repeat1.setColorFilter(color9);
                    }
                }else{
                    // Selecting weekly resets the count to 1 and derives the end date from it, so
                    // the range always starts as a single occurrence.
                    isRepeat1 = true;
                    isRepeat2 = false;
                    isRepeat3 = false;
                    repeatType = "REPEAT_WEEKLY";
                    repeatCount = "1";
                    setRepeatComment();
                    iv_repeat1.setImageResource(R.drawable.check_on_svg);
                    iv_repeat1.setColorFilter(color9);
                    ll_count.setVisibility(View.VISIBLE);
                    setRepeatEndDate();
                    tv_date_error.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle logic as the weekly row, for the monthly type.
        rl_repeat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatCheckClear();

                if(isRepeat2){
                    if(idx == 0) {
                        isRepeat2 = false;
                        repeatType = "";
                        tv_repeat_comment.setVisibility(View.GONE);
                        ll_count.setVisibility(View.GONE);
                        repeatEndDate = repeatStartDate;
                        setEndDate();
                        repeatCount = "1";
                        tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
                    }else{
                        iv_repeat2.setImageResource(R.drawable.check_on_svg);
                        iv_repeat2.setColorFilter(color9);
                    }
                }else{
                    isRepeat1 = false;
                    isRepeat2 = true;
                    isRepeat3 = false;
                    repeatType = "REPEAT_MONTHLY";
                    repeatCount = "1";
                    setRepeatComment();
                    iv_repeat2.setImageResource(R.drawable.check_on_svg);
                    iv_repeat2.setColorFilter(color9);
                    ll_count.setVisibility(View.VISIBLE);
                    setRepeatEndDate();
                    tv_date_error.setVisibility(View.GONE);
                }
            }
        });

        // Same toggle logic as the weekly row, for the yearly type.
        rl_repeat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatCheckClear();

                if(isRepeat3){
                    if(idx == 0) {
                        isRepeat3 = false;
                        repeatType = "";
                        tv_repeat_comment.setVisibility(View.GONE);
                        ll_count.setVisibility(View.GONE);
                        repeatEndDate = repeatStartDate;
                        setEndDate();
                        repeatCount = "1";
                        tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
                    }else{
                        iv_repeat3.setImageResource(R.drawable.check_on_svg);
                        iv_repeat3.setColorFilter(color9);
                    }
                }else{
                    isRepeat1 = false;
                    isRepeat2 = false;
                    isRepeat3 = true;
                    repeatType = "REPEAT_YEARLY";
                    repeatCount = "1";
                    setRepeatComment();
                    iv_repeat3.setImageResource(R.drawable.check_on_svg);
                    iv_repeat3.setColorFilter(color9);
                    ll_count.setVisibility(View.VISIBLE);
                    setRepeatEndDate();
                    tv_date_error.setVisibility(View.GONE);
                }
            }
        });

        // The label texts forward to their rows so a tap anywhere on the row runs the same toggle
        // logic.
        tv_repeat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_repeat1.performClick();
            }
        });

        tv_repeat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_repeat2.performClick();
            }
        });

        tv_repeat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_repeat3.performClick();
            }
        });

        // Every area outside the card closes the screen without calling setResult, so the caller
        // receives RESULT_CANCELED and the rule is left unchanged.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops when dateInputCheck reports an error; the message has already been shown
                // by that method.
                if(dateInputCheck()) {
                    return;
                }

                // Range limit per type: weekly rules are checked against start plus 3 years, every
                // other type (including an empty one) against start plus 100 years. A compare
                // result of 1 against the end date shows the type's error message and keeps the
                // screen open.
                if(CommonUtil.nvl(repeatType).equals("REPEAT_WEEKLY")) {
                    String oneYearDate = CommonUtil.getNextYear_More(repeatStartDate, 3);
                    if (CommonUtil.dateCompare(oneYearDate, repeatEndDate) == 1) {
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.ledger_repeat_week_err_msg);
                        return;
                    }
                }else{
                    String oneYearDate = CommonUtil.getNextYear_More(repeatStartDate, 100);
                    if (CommonUtil.dateCompare(oneYearDate, repeatEndDate) == 1) {
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.ledger_repeat_month_err_msg);
                        return;
                    }
                }

                // An empty or zero count collapses the range onto the start date. A zero count
                // comes from setWeeklyCount when the dates compare equal, or from the count
                // helpers clamping a negative difference.
                if(CommonUtil.nvl(repeatCount).equals(""))
                    repeatEndDate = repeatStartDate;

                if(CommonUtil.nvl(repeatCount).equals("0"))
                    repeatEndDate = repeatStartDate;

                // The result carries only the start date, end date, type and currentNewDate; the
                // count is not returned and can be derived again from the dates.
                Intent intent = new Intent();
                intent.putExtra("repeatStartDate", repeatStartDate);
                intent.putExtra("repeatEndDate", repeatEndDate);
                intent.putExtra("repeatType", repeatType);
                intent.putExtra("currentNewDate", currentNewDate);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    private void setFontStyle() {

        // Locals here are read from UserManager but only the fields keep values for later use in
        // this activity.
        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        color9 = UserManager.getInstance().color9;

        // Sizes passed to the font helpers are the text sizes used for each label: bold for the
        // title, OK button, dates and count, regular for the options and the hint and error lines.
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_ok, 15);
        CommonUtil.setFontTypeBold(this, tv_s_date, 14);
        CommonUtil.setFontTypeBold(this, tv_e_date, 14);
        CommonUtil.setFontTypeBold(this, tv_count, 16);

        CommonUtil.setFontType(this, tv_repeat1, 15);
        CommonUtil.setFontType(this, tv_repeat2, 15);
        CommonUtil.setFontType(this, tv_repeat3, 15);

        CommonUtil.setFontType(this, tv_repeat_comment, 13);
        CommonUtil.setFontType(this, tv_date_error, 13);

        tv_title.setTextColor(textColor);
        tv_ok.setTextColor(textColor);
        tv_s_date.setTextColor(textColor);
        tv_e_date.setTextColor(textColor);
        tv_count.setTextColor(textColor);
        tv_dash.setTextColor(textColor);
        tv_repeat1.setTextColor(textColor);
        tv_repeat2.setTextColor(textColor);
        tv_repeat3.setTextColor(textColor);
        // The hint under the options uses the disabled colour; the error line reuses the Sunday
        // text colour.
        tv_repeat_comment.setTextColor(disableTextColor);
        tv_date_error.setTextColor(sunTextColor);

        try{
            // Same guarded recolouring as in the dialogs: only a GradientDrawable background takes
            // bgColor, and any failure is ignored.
            GradientDrawable shape = (GradientDrawable) ll_body.getBackground();
            shape.setColor(bgColor);
        }catch (Exception e){}
        iv_count.setColorFilter(color9);
        iv_repeat1.setColorFilter(color9);
        iv_repeat2.setColorFilter(color9);
        iv_repeat3.setColorFilter(color9);
    }

    /**
     * Derives the end date as the start date shifted by count - 1 periods of the selected type, so
     * a count of 1 passes an offset of 0.
     */
    private void setRepeatEndDate() {

        int count = 0;
        try {
            // A count that is not numeric leaves count at 0. The label then reads 0 and every
            // offset below becomes -1 period.
            count = Integer.parseInt(CommonUtil.nvl(repeatCount));
        }catch (Exception e){}

        tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), count+""));
        if (isRepeat1){
            // Weekly offsets are in days: count 3 passes (3 - 1) * 7 = 14.
            repeatEndDate = CommonUtil.getNextDate_More(CommonUtil.nvl(repeatStartDate), (count-1)*7);
        }else if (isRepeat2){
            // Monthly and yearly offsets are passed as whole months or years: count 5 passes 4.
            repeatEndDate = CommonUtil.getNextMonth_More(CommonUtil.nvl(repeatStartDate), count-1);
        }else if (isRepeat3){
            repeatEndDate = CommonUtil.getNextYear_More(CommonUtil.nvl(repeatStartDate), count-1);
        }

        // If no type flag is set, repeatEndDate is unchanged and only the label is refreshed.
        String _date = CommonUtil.getTitleDateFormat(this, language, repeatEndDate, 0, dateNotiType);
        tv_e_date.setText(_date);
    }

    /**
     * Unchecks all three type icons and re-applies the tint, since the new drawable is tinted
     * again with color9.
     */
    private void repeatCheckClear() {
        iv_repeat1.setImageResource(R.drawable.check_off_svg);
        iv_repeat2.setImageResource(R.drawable.check_off_svg);
        iv_repeat3.setImageResource(R.drawable.check_off_svg);
        iv_repeat1.setColorFilter(color9);
        iv_repeat2.setColorFilter(color9);
        iv_repeat3.setColorFilter(color9);
    }

    /**
     * Writes the description of the chosen rule from the start date: the weekday name for weekly,
     * the day number for monthly, a formatted month and day for yearly. A parse failure is
     * swallowed and leaves the previous text and visibility.
     */
    private void setRepeatComment() {

        if(isRepeat1){
            try{
                String dateDay = CommonUtil.getDateDayTextOri(CommonUtil.nvl(repeatStartDate), LedgerRepeatEditActivity.this);
                tv_repeat_comment.setText(String.format(getResources().getString(R.string.ledger_repeat_type_msg1), dateDay));
                tv_repeat_comment.setVisibility(View.VISIBLE);
            }catch (Exception e) {}
        }else if(isRepeat2){
            try{
                // Monthly uses only the day part: "2024-03-07" gives 7.
                int date = Integer.parseInt(repeatStartDate.split("-")[2]);
                tv_repeat_comment.setText(String.format(getResources().getString(R.string.ledger_repeat_type_msg2), date +""));
                tv_repeat_comment.setVisibility(View.VISIBLE);
            }catch (Exception e) {}
        }else if(isRepeat3){
            try{
                // Yearly uses the month and day parts: "2024-03-07" gives 3 and 7, then formats
                // them for the current language and dateNotiType.
                int month = Integer.parseInt(repeatStartDate.split("-")[1]);
                int day = Integer.parseInt(repeatStartDate.split("-")[2]);

                String monthDay = CommonUtil.getTitleMonthDayFormat(this, language, month + "", day + "", dateNotiType);

                tv_repeat_comment.setText(String.format(getResources().getString(R.string.ledger_repeat_type_msg3), monthDay));
                tv_repeat_comment.setVisibility(View.VISIBLE);
            }catch (Exception e) {}
        }
    }

    /**
     * Shows repeatStartDate formatted for the device language and the user's date style; it runs
     * after every change to the start date.
     */
    private void setStartDate() {
        String _date = CommonUtil.getTitleDateFormat(this, language, repeatStartDate, 0, dateNotiType);
        tv_s_date.setText(_date);
    }

    /**
     * Shows repeatEndDate in the same style; setRepeatEndDate formats it itself instead of calling
     * this.
     */
    private void setEndDate() {
        String _date = CommonUtil.getTitleDateFormat(this, language, repeatEndDate, 0, dateNotiType);
        tv_e_date.setText(_date);
    }

    /**
     * Weekly count is 1 plus the number of whole weeks that calDateBetweenAandB reports between
     * the dates. The cast applies to the call's result before the integer division: 20 gives 20 /
     * 7 = 2, so the count is 3.
     */
    private String setWeeklyCount() {
        int weekDiff = (int) CommonUtil.calDateBetweenAandB(CommonUtil.nvl(repeatStartDate), CommonUtil.nvl(repeatEndDate)) / 7;
        weekDiff = weekDiff + 1;
        // A compare result of 0 forces the count to 0, and any negative count is clamped to 0.
        int same = CommonUtil.dateCompare(CommonUtil.nvl(repeatStartDate), CommonUtil.nvl(repeatEndDate));
        if(same == 0)
            weekDiff = 0;

        if(weekDiff < 0)
            weekDiff = 0;

        return weekDiff +"";
    }

    /**
     * Monthly count is 1 plus the month difference, minus one when the end day falls before the
     * start day. Example: 2024-01-31 to 2024-03-15 gives 1 + (0 * 12 + 2) = 3, and 31 > 15 drops
     * it to 2.
     */
    private String setMonthlyCount() {
        int monthDiff = 1;
        try{
            int year = Integer.parseInt(repeatStartDate.split("-")[0]);
            int month = Integer.parseInt(repeatStartDate.split("-")[1]);
            int day = Integer.parseInt(repeatStartDate.split("-")[2]);

            int year2 = Integer.parseInt(repeatEndDate.split("-")[0]);
            int month2 = Integer.parseInt(repeatEndDate.split("-")[1]);
            int day2 = Integer.parseInt(repeatEndDate.split("-")[2]);

            monthDiff = 1 + ((year2 - year) * 12 + (month2 - month));

            if(day > day2)
                monthDiff = monthDiff - 1;
        }catch (Exception e) {}

        if(monthDiff < 0)
            monthDiff = 0;
        return monthDiff +"";
    }

    /**
     * Yearly count is 1 plus the year difference, minus one when the end's month-day comes before
     * the start's. Example: 2020-03-15 to 2023-03-10 gives 1 + 3 = 4, and 315 > 310 drops it to 3.
     */
    private String setYearlyCount() {
        int yearDiff = 1;
        try{
            int year = Integer.parseInt(repeatStartDate.split("-")[0]);
            String month = repeatStartDate.split("-")[1];
            String day = repeatStartDate.split("-")[2];

            int year2 = Integer.parseInt(repeatEndDate.split("-")[0]);
            String month2 = repeatEndDate.split("-")[1];
            String day2 = repeatEndDate.split("-")[2];

            yearDiff = 1 + (year2 - year);

            int md1 = 0;
            int md2 = 0;

            try{
                // Month and day strings are concatenated and then parsed, so "03" + "15" becomes
                // 315. This orders month then day only when both parts are two-digit strings; a
                // part that fails to parse leaves its value at 0.
                md1 = Integer.parseInt(month + day);
            }catch (Exception e) {}

            try{
                md2 = Integer.parseInt(month2 + day2);
            }catch (Exception e) {}

            if(md1 > md2)
                yearDiff = yearDiff - 1;

        }catch (Exception e) {}

        if(yearDiff < 0)
            yearDiff = 0;
        return yearDiff +"";
    }

    /**
     * Returns true (block saving) only when dateCompare gives 0, after showing the end_date_over
     * message. Results of 1 and any other value return false and let tv_ok continue to its range
     * limits.
     */
    private boolean dateInputCheck() {

        tv_date_error.setVisibility(View.GONE);
        int same = CommonUtil.dateCompare(repeatStartDate, repeatEndDate);

        if(same == 1){
            return false;
        }else if(same == 0){
            tv_date_error.setText(R.string.end_date_over);
            tv_date_error.setVisibility(View.VISIBLE);
            return true;
        }

        return false;
    }

    /**
     * Days in the given month, with month counted from 1. Calendar months start at 0, hence month
     * - 1; clear() drops the current time so only the year, month and day set here count. For
     * example (2024, 2) gives 29.
     */
    private static int daysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void setResultLauncher() {
        // One launcher serves both calendar buttons. The callback reads calendarPopFlag to decide
        // whether the returned "date" replaces the start date (100 or 300, handled the same way)
        // or the end date (200).
        launcher_CalendarPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled calendar returns anything other than RESULT_OK and leaves
                        // every date untouched.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();

                            if(calendarPopFlag == 100) {
                                repeatStartDate = intent.getStringExtra("date");
                                setStartDate();
                                setRepeatComment();
                            }else if(calendarPopFlag == 200) {
                                repeatEndDate = intent.getStringExtra("date");
                                setEndDate();
                            }else if(calendarPopFlag == 300) {
                                repeatStartDate = intent.getStringExtra("date");
                                setStartDate();
                                setRepeatComment();
                            }

                            // After any date change the count is derived from the new range, so
                            // the count row always matches the shown dates.
                            if(isRepeat1) {
                                repeatCount = setWeeklyCount();
                                tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
                            }else if(isRepeat2) {
                                repeatCount = setMonthlyCount();
                                tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
                            }else if(isRepeat3) {
                                repeatCount = setYearlyCount();
                                tv_count.setText(String.format(getResources().getString(R.string.ledger_repeat_unit), repeatCount));
                            }

                            // Hides any earlier error, since the range it was about has just
                            // changed.
                            tv_date_error.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    private void setStartWeekCalPop() {

        // 한주의 시작: 월요일, 한주의 끝: 일요일
        String sun = CommonUtil.getCurSunday(CommonUtil.nvl(currentDate)); // 일요일
        // Each weekday entry holds two dates: data2 in the week of currentDate and data3 in the
        // week of repeatStartDate, both taken as offsets of -6 to 0 days from that week's Sunday.
        // Picking an item moves both dates to the same weekday.
        String sun2 = CommonUtil.getCurSunday(CommonUtil.nvl(repeatStartDate)); // 일요일

        try{
            final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();
            MultiItem nameItem = new MultiItem();
            nameItem.data1 = getResources().getString(R.string.mon_full);
            nameItem.data2 = CommonUtil.getNextDate_More(sun, -6);
            nameItem.data3 = CommonUtil.getNextDate_More(sun2, -6);
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = getResources().getString(R.string.tue_full);
            nameItem.data2 = CommonUtil.getNextDate_More(sun, -5);
            nameItem.data3 = CommonUtil.getNextDate_More(sun2, -5);
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = getResources().getString(R.string.wed_full);
            nameItem.data2 = CommonUtil.getNextDate_More(sun, -4);
            nameItem.data3 = CommonUtil.getNextDate_More(sun2, -4);
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = getResources().getString(R.string.thu_full);
            nameItem.data2 = CommonUtil.getNextDate_More(sun, -3);
            nameItem.data3 = CommonUtil.getNextDate_More(sun2, -3);
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = getResources().getString(R.string.fri_full);
            nameItem.data2 = CommonUtil.getNextDate_More(sun, -2);
            nameItem.data3 = CommonUtil.getNextDate_More(sun2, -2);
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = getResources().getString(R.string.sat_full);
            nameItem.data2 = CommonUtil.getNextDate_More(sun, -1);
            nameItem.data3 = CommonUtil.getNextDate_More(sun2, -1);
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = getResources().getString(R.string.sun_full);
            nameItem.data2 = sun;
            nameItem.data3 = sun2;
            // Seven items, Monday first and Sunday last, matching the week layout described above.
            nameItemArr.add(nameItem);

            AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AppDialog);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.alert_list_view, null);
            alert.setView(dialogLayout);
            final AlertDialog dialog = alert.create();
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
            } catch (Exception e) {}

            ListView lv_info = dialogLayout.findViewById(R.id.lv_info);
            TextView tv_title = dialogLayout.findViewById(R.id.tv_title);
            LinearLayout ll_body = dialogLayout.findViewById(R.id.ll_body);
            LinearLayout ll_top = dialogLayout.findViewById(R.id.ll_top);
            LinearLayout ll_bottom = dialogLayout.findViewById(R.id.ll_bottom);
            LinearLayout ll_root = dialogLayout.findViewById(R.id.ll_root);

            try {
                GradientDrawable shape = (GradientDrawable) ll_body.getBackground();
                shape.setColor(bgColor);
            } catch (Exception e) {}

            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            tv_title.setTextColor(textColor);
            CommonUtil.setFontTypeBold(LedgerRepeatEditActivity.this, tv_title, 17);
            tv_title.setText(getResources().getString(R.string.repeat_start_date_title));

            AlertListAdapter lunaDialogAdapter = new AlertListAdapter(this, nameItemArr, mHandler);
            lv_info.setAdapter(lunaDialogAdapter);

            lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    try {
                        // The picked weekday sets the start date within its current week and
                        // records the matching day of currentDate's week for the result. The count
                        // and end date are not recomputed here.
                        repeatStartDate = CommonUtil.nvl(nameItemArr.get(position).data3);
                        currentNewDate = CommonUtil.nvl(nameItemArr.get(position).data2);
                        setStartDate();
                        setRepeatComment();
                    } catch (Exception e) {}

                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Exception e) {}
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    private void setStartYearCalPop() {

        try{
            final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

            MultiItem nameItem = new MultiItem();
            // Day choices "01" to "31"; Integer.parseInt reads the leading zero as a plain number,
            // so "01" gives 1.
            nameItem.data1 = "01";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "02";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "03";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "04";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "05";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "06";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "07";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "08";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "09";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "10";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "11";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "12";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "13";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "14";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "15";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "16";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "17";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "18";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "19";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "20";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "21";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "22";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "23";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "24";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "25";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "26";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "27";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "28";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "29";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "30";
            nameItemArr.add(nameItem);

            nameItem = new MultiItem();
            nameItem.data1 = "31";
            nameItemArr.add(nameItem);

            AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AppDialog);
            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.alert_list_view, null);
            alert.setView(dialogLayout);
            final AlertDialog dialog = alert.create();
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
            } catch (Exception e) {}

            ListView lv_info = dialogLayout.findViewById(R.id.lv_info);
            TextView tv_title = dialogLayout.findViewById(R.id.tv_title);
            LinearLayout ll_body = dialogLayout.findViewById(R.id.ll_body);
            LinearLayout ll_top = dialogLayout.findViewById(R.id.ll_top);
            LinearLayout ll_bottom = dialogLayout.findViewById(R.id.ll_bottom);
            LinearLayout ll_root = dialogLayout.findViewById(R.id.ll_root);

            try {
                GradientDrawable shape = (GradientDrawable) ll_body.getBackground();
                shape.setColor(bgColor);
            } catch (Exception e) {}

            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            tv_title.setTextColor(textColor);
            CommonUtil.setFontTypeBold(LedgerRepeatEditActivity.this, tv_title, 17);
            tv_title.setText(getResources().getString(R.string.repeat_start_date_title));

            AlertListAdapter lunaDialogAdapter = new AlertListAdapter(this, nameItemArr, mHandler);
            lv_info.setAdapter(lunaDialogAdapter);

            lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    try {
                        // 기존 날짜의 년-월은 유지하고 선택한 일로 변경
                        String[] ymd = repeatStartDate.split("-");
                        int y = Integer.parseInt(ymd[0]);
                        int m = Integer.parseInt(ymd[1]);
                        // Clamping keeps the date valid in short months: start 2024-02-10 with a
                        // pick of "31" gives min(31, 29) = 29, so the month and year stay and the
                        // day becomes 29.
                        int d = Math.min(Integer.parseInt(nameItemArr.get(position).data1), daysInMonth(y, m));
                        // Month and day are passed through CommonUtil.dateNotiFormat before the
                        // parts are joined with "-".
                        repeatStartDate = y +"-"+ CommonUtil.dateNotiFormat(m) +"-"+ CommonUtil.dateNotiFormat(d);

                        // currentNewDate gets the picked day, capped at the month's last day, in
                        // currentDate's year and month. With currentDate 2024-07-03 and a pick of
                        // "20", the numbers are 2024, 7 and 20.
                        String[] ymd2 = currentDate.split("-");
                        int y2 = Integer.parseInt(ymd2[0]);
                        int m2 = Integer.parseInt(ymd2[1]);
                        int d2 = Math.min(Integer.parseInt(nameItemArr.get(position).data1), daysInMonth(y2, m2));

                        currentNewDate =  y2 +"-"+ CommonUtil.dateNotiFormat(m2) +"-"+ CommonUtil.dateNotiFormat(d2);

                        setStartDate();
                        setRepeatComment();
                    } catch (Exception e) {}

                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Exception e) {}
    }

    @Override
    public void onBackPressed() {
        // Leaving with back never sets a result, so the caller receives RESULT_CANCELED; finish
        // and the fade transition match the other close paths.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
