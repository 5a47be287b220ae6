package kr.co.cysaria.schmemo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for entering a new schedule entry, copying one, or changing an existing one, with repeat,
 * alarm and notification settings.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private RelativeLayout rl_back, rl_save, rl_option_more, rl_memo, rl_allday, rl_repeat1, rl_repeat2, rl_repeat3, rl_repeat4;
    private RelativeLayout rl_before_alarm, rl_start_alarm, rl_start_repeat, rl_end_alarm, rl_end_repeat;
    private LinearLayout ll_icon, ll_name_filter, ll_name_filter_item, ll_tag, ll_title_bottom, ll_filter_bottom, ll_event_cal, ll_event_check, ll_lunar_event;
    private LinearLayout ll_week, ll_interval, ll_time_more, ll_more_item, ll_before_alarm, ll_start_alarm, ll_start_repeat, ll_start_repeat_setting;
    private LinearLayout ll_end_alarm, ll_end_repeat, ll_end_repeat_setting;
    private LinearLayout ll_root;
    private ScrollView scroll;
    private TextView tv_tag, tv_name_filter_close, tv_allday, tv_repeat1, tv_repeat2, tv_repeat3, tv_repeat4, tv_before_alarm, tv_start_alarm, tv_end_alarm;
    private TextView tv_s_date, tv_e_date, tv_s_time, tv_e_time, tv_repeat_comment, tv_interval;
    private TextView tv_mon, tv_tue, tv_wed, tv_thu, tv_fri, tv_sat, tv_sun, tv_week_empty;
    private TextView tv_before_date, tv_before_time, tv_start_repeat, tv_start_repeat_min, tv_start_repeat_count, tv_end_repeat, tv_end_repeat_min, tv_end_repeat_count;
    private TextView tv_interval_select, tv_date_error, tv_empty, tv_title;
    private EditText et_title, et_comment;
    private ImageView iv_tag, iv_allday, iv_repeat1, iv_repeat2, iv_repeat3, iv_repeat4, iv_time_more, iv_before_alarm, iv_start_alarm, iv_start_repeat;
    private ImageView iv_end_alarm, iv_end_repeat;
    private Typeface normal, bold;
    private SQLiteProc sqliteProc;
    private PopupWindow menuPop;
    private ActivityResultLauncher<Intent> launcher_Tag, launcher_Icon, launcher_CalendarPop, launcher_TimePicker;

    /**
     * isRepeat1 to isRepeat4 mirror repeatType DATE, WEEK, DAY and DAY_YEAR. Each toggle turns the
     * others off, so at most one is true.
     */
    private boolean isRepeat1=false, isRepeat2=false, isRepeat3=false, isRepeat4=false, isMore=false;
    /**
     * Weekdays picked for WEEK repeats, joined into week_cal when an existing entry is saved.
     */
    private boolean isMon=false, isTue=false, isWed=false, isThu=false, isFri=false, isSat=false, isSun=false;
    /**
     * Dates take the "yyyy-MM-dd" form and times "HH:mm", as the end-alarm span parsing expects.
     * Empty means unset.
     */
    private String startDate="", endDate="", startTime="", endTime="";
    /**
     * S_MONTH and E_MONTH count from 0. timeActFlag holds 1, 2, 3 or -100 for the pending
     * time-picker request.
     */
    private int timeActFlag=0, S_YEAR, S_MONTH, S_DATE, E_YEAR, E_MONTH, E_DATE;
    private boolean isAllday=true, isBeforeAlarm=false;
    /**
     * repeatType "" means no repeat.
     */
    private String repeatType="", beforeAlarmTime="";
    /**
     * idx of the chosen before-alarm option, 1 to 7.
     */
    private int beforeType=1;

    /**
     * 0 is none, 1 to 11 is a fixed offset option, and -100 is a custom time.
     */
    private int startBeforeType=0;
    private boolean isStartRepeat=false;
    /**
     * Repeat interval option 1 or 2 and repeat count option 1 to 3, taken from the list idx
     * values.
     */
    private int startBeforeMinType=1, startBeforeCountType=1;

    /**
     * 0 is none, or 1 to 11, limited by the event's length.
     */
    private int endBeforeType=0;
    private boolean isEndRepeat=false;
    private int endBeforeMinType=1, endBeforeCountType=1;

    private boolean isCalNoti=true;
    /**
     * Compared with startDate and endDate on save to tell whether the dates changed.
     */
    private String oriStartDate="", oriEndDate="";


    // Wires up the click and text-change listeners of the edit screen.
    private void setOnClickEvent(){
        // Every listener here dereferences a view field, so this must run after the views are
        // bound.
        ll_event_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Flips the switch, then refreshes its state and its message.
                if(isCalNoti){
                    isCalNoti = false;
                }else{
                    isCalNoti = true;
                }
                setCalNotiOnOff();
                setCalNotiOnOffMsg();
            }
        });

        ll_event_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Same toggle for the check notification switch.
                if(isCheckNoti){
                    isCheckNoti = false;
                }else{
                    isCheckNoti = true;
                }
                setCheckNotiOnOff();
                setCheckNotiOnOffMsg();
            }
        });

        ll_lunar_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Turning lunar off restores the yearly comment from startDate. A malformed
                // startDate leaves the comment unchanged.
                if(lunarUse == 1){
                    lunarUse = 0;

                    try {
                        String ch_month = ""+ Integer.parseInt(startDate.split("-")[1]);
                        String ch_date = ""+ Integer.parseInt(startDate.split("-")[2]);
                        String sch_month = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this, language, ch_month, ch_date, dateNotiType);

                        tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), sch_month));
                    }catch (Exception e){}
                }else{
                    // Turning lunar on recomputes the default date first, then shows the lunar
                    // yearly comment.
                    lunarUse = 1;
                    getDefaultDate();

                    tv_repeat_comment.setText(getResources().getString(R.string.repeat_lunar_yearly_comment));
                    tv_repeat_comment.setVisibility(View.VISIBLE);
                }

                // This always passes true, like the yearly repeat toggle.
                setLunarNotiOnOff(true);
                setLunarNotiOnOffMsg();
            }
        });

        ll_interval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // isRepeat1 selects a list of 1 to 30 day steps. Any other state gets 1 to 10 week
                // steps.
                try {
                    int flag=0;
                    if(isRepeat1){
                        flag = 1;
                    }

                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    if(flag == 1){
                        for(int i=1 ; i<=30 ; i++){
                            MultiItem item = new MultiItem();

                            // A count of 1 uses the singular unit string; all others use the
                            // plural.
                            if(i == 1){
                                item.data1 = i+getResources().getString(R.string.sch_interval_day);
                            }else{
                                item.data1 = i+getResources().getString(R.string.sch_interval_day2);
                            }

                            nameItemArr.add(item);
                        }
                    }else{
                        for(int i=1 ; i<=10 ; i++){
                            MultiItem item = new MultiItem();

                            if(i == 1){
                                item.data1 = i+getResources().getString(R.string.sch_interval_week);
                            }else{
                                item.data1 = i+getResources().getString(R.string.sch_interval_week2);
                            }

                            nameItemArr.add(item);
                        }
                    }


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    // Window styling is best effort. If it fails, the list still shows with
                    // default window decoration.
                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    // The body is tinted only if its background is a GradientDrawable; any other
                    // background keeps its color.
                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

                    // Taps on the root, top and bottom areas dismiss the dialog.
                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // The empty listener makes the body consume taps so they do not reach the
                    // dismissing root.
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);

                    if(flag == 1){
                        tv_title.setText(getResources().getString(R.string.repeat_interval));
                    }else{
                        tv_title.setText(getResources().getString(R.string.repeat_interval_week));
                    }

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // Row position 0 maps to interval 1. The unit label follows isRepeat2,
                            // while the list length above follows isRepeat1.
                            interval = position+1;
                            if(isRepeat2){
                                if(interval == 1){
                                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_week));
                                }else{
                                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_week2));
                                }
                            }else{
                                if(interval == 1){
                                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_day));
                                }else{
                                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_day2));
                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                Intent intent = new Intent(SchEditActivity.this, TagActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task
                // instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_Tag.launch(intent);
                // Called right after launch so the fade replaces the default open animation.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        iv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and the row forward to the label, so all three share one handler.
                tv_tag.performClick();
            }
        });

        ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_tag.performClick();
            }
        });

        ll_title_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping below the title focuses it and asks for the soft keyboard explicitly,
                // because requestFocus alone does not show it.
                et_title.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_title, 0);
            }
        });

        ll_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                Intent intent = new Intent(SchEditActivity.this, IconActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("iconName", iconName);
                launcher_Icon.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_name_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameFilterClose();
            }
        });

        ll_filter_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameFilterClose();
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            String previousString = "";
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_empty.setVisibility(View.GONE);

                // With autocomplete off, typing only hides the empty-title warning, and no lookup
                // runs.
                if(!isAutocomplete) return;

                try {
                    if(s.toString().length() > 0){
                        String filterText = CommonUtil.nvl(s.toString());
                        // Each single quote is doubled, the SQL escape for a quote inside a string
                        // literal, before the text goes to the title lookup.
                        filterText = filterText.replaceAll("'", "''");
                        final ArrayList<String> nameArr = sqliteProc.getTitleNameFilter(filterText, "SCH");

                        if(nameArr.size() > 0) {
                            // Old suggestion rows are dropped before the new ones are added, so
                            // rows never pile up across keystrokes. When nothing matches, the
                            // panel closes and the loop below adds nothing.
                            ll_name_filter_item.removeAllViews();

                            tv_name_filter_close.setVisibility(View.VISIBLE);
                            ll_name_filter.setVisibility(View.VISIBLE);

                            // The comment hint is blanked while suggestions are visible.
                            et_comment.setHint("");
                        }else{
                            nameFilterClose();
                        }

                        // Panel colors follow the theme even when nothing matched.
                        ll_name_filter.setBackgroundColor(bgColor);
                        ll_filter_bottom.setBackgroundColor(bgColor);

                        for(int i=0 ; i<nameArr.size() ; i++){
                            View filter_item = getLayoutInflater().inflate(R.layout.name_filter_item, null);

                            TextView tv_name = (TextView) filter_item.findViewById(R.id.tv_name);
                            LinearLayout ll_name = (LinearLayout) filter_item.findViewById(R.id.ll_name);
                            ImageView iv_del = (ImageView) filter_item.findViewById(R.id.iv_del);
                            RelativeLayout rl_del = (RelativeLayout) filter_item.findViewById(R.id.rl_del);

                            tv_name.setTextColor(textColor);
                            CommonUtil.setFontType(SchEditActivity.this, tv_name, 14);

                            iv_del.setImageResource(R.drawable.delete2_svg);
                            iv_del.setColorFilter(color9);

                            tv_name.setText(nameArr.get(i));
                            // A per-iteration copy lets the click handlers capture the index,
                            // because the loop variable itself cannot be captured.
                            int pos = i;
                            tv_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // setText fires the title watcher again, which may refill and
                                    // reopen the suggestion panel. nameFilterClose runs afterwards
                                    // so the panel ends up closed.
                                    et_title.setText(nameArr.get(pos));

                                    try {
                                        int length = CommonUtil.nvl(nameArr.get(pos)).length();
                                        et_title.setSelection(length);
                                    }catch (Exception e){}

                                    nameFilterClose();
                                }
                            });

                            rl_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The stored name is deleted through sqliteProc under the
                                    // "SCH" group before its row leaves the panel.
                                    sqliteProc.deleteNameFilter("SCH", CommonUtil.nvl(nameArr.get(pos)));

                                    try {
                                        // A child count of 1 means this is the last suggestion, so
                                        // the panel is closed before the row is removed.
                                        if(ll_name_filter_item.getChildCount() == 1){
                                            nameFilterClose();
                                        }
                                    }catch (Exception e){}

                                    try {
                                        ll_name_filter_item.removeView(filter_item);
                                    }catch (Exception e){}
                                }
                            });

                            ll_name_filter_item.addView(filter_item);
                        }
                    }else{
                        nameFilterClose();
                    }
                }catch (Exception e){}
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before every edit so that afterTextChanged can roll back an
                // edit that overflows the line limit.
                previousString = s.toString();
            }
            public void afterTextChanged(Editable s) {
                if(et_title.getLineCount() > 5){
                    // Restoring re-enters this watcher with the text held before this edit, so an
                    // edit that pushes past five lines is undone as a whole rather than trimmed.
                    et_title.setText(previousString);
                    et_title.setSelection(et_title.length());

                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.title_line_over), Toast.LENGTH_SHORT);
                }
            }
        });

        rl_memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // These are the same range checks as the save button. After them, this path saves
                // with mode 0, without the empty-title check or any confirmation dialog.
                int compareDate = CommonUtil.dateCompare(CommonUtil.getNextYear(startDate), endDate);

                // repeatType "" means no repeat.
                if(CommonUtil.nvl(repeatType).equals("")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_normal_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("DATE")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_date_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("WEEK")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_week_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("DAY_YEAR")){
                    // Yearly entries are limited only while lunar dates are on, using the fixed
                    // end bound.
                    if(lunarUse == 1) {
                        if (CommonUtil.dateCompare("2050-12-31", endDate) == 1) {
                            tv_date_error.setVisibility(View.VISIBLE);
                            tv_date_error.setText(R.string.repeat_lunar_year_err_comment);
                            return;
                        }
                    }
                }

                schSaveProc(0);
            }
        });

        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    // With calendarTouchFlag 100 and dates picked in multi-select, saving goes to
                    // multiSelectDateSave and skips the range, title and dialog checks below. An
                    // exception here falls through to the normal save.
                    if(calendarTouchFlag == 100 && multiSelectDate.size() > 0){
                        multiSelectDateSave();
                        return;
                    }
                }catch (Exception e){}

                // One year after the start is compared with the end. A result of 1 blocks saving
                // for no-repeat, DATE and WEEK entries, each with its own message.
                int compareDate = CommonUtil.dateCompare(CommonUtil.getNextYear(startDate), endDate);

                if(CommonUtil.nvl(repeatType).equals("")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_normal_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("DATE")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_date_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("WEEK")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_week_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("DAY_YEAR")){
                    // Yearly entries are checked only while lunar dates are on, and against the
                    // fixed end bound instead of one year after the start.
                    if(lunarUse == 1) {
                        if (CommonUtil.dateCompare("2050-12-31", endDate) == 1) {
                            tv_date_error.setVisibility(View.VISIBLE);
                            tv_date_error.setText(R.string.repeat_lunar_year_err_comment);
                            return;
                        }
                    }
                }

                // An empty title blocks saving. The warning shown here is hidden again by the
                // title watcher on the next keystroke.
                if(CommonUtil.nvl(et_title.getText().toString()).equals("")){
                    tv_empty.setVisibility(View.VISIBLE);
                    return;
                }

                // A positive idx goes through the confirmation dialogs below, and the button
                // chosen there decides the mode passed to schSaveProc.
                if(idx > 0){
                    // ONE_DAY and SECTION are mapped to "" so that they compare equal to
                    // repeatType's no-repeat value. Any other stored flag is compared as is.
                    String ori_event_flag = CommonUtil.nvl(oriEventFlag).equals("ONE_DAY") || CommonUtil.nvl(oriEventFlag).equals("SECTION") ? "" : CommonUtil.nvl(oriEventFlag);

                    // Changing the repeat type of an existing entry that is not a copy offers only
                    // save mode 5 or cancel.
                    if(!schCopy && !CommonUtil.nvl(ori_event_flag).equals(CommonUtil.nvl(repeatType))) {
                        // The last argument equals the number of non-empty button labels. The
                        // cancel label sits in the last filled slot, and that slot's callback does
                        // nothing.
                        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "",
                                getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), "", "", 2);

                        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                            @Override
                            public void onSelectBtn1() {
                                schSaveProc(5);
                            }

                            @Override
                            public void onSelectBtn2() {

                            }

                            @Override
                            public void onSelectBtn3() {

                            }

                            @Override
                            public void onSelectBtn4() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                    }else{
                        // When data6 is "1", the only save choice is mode 3, whatever else
                        // changed.
                        if(CommonUtil.nvl(calendarItem.data6).equals("1")) {
                            SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "",
                                    getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                    getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), "", "", 2);

                            dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                @Override
                                public void onSelectBtn1() {
                                    schSaveProc(3);
                                }

                                @Override
                                public void onSelectBtn2() {

                                }

                                @Override
                                public void onSelectBtn3() {

                                }

                                @Override
                                public void onSelectBtn4() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                        }else{
                            // Selected days are joined in fixed Monday-to-Sunday order. For
                            // example, Monday, Wednesday and Sunday give "mon,wed,sun". The
                            // comparison below is a plain string match, so the same days in
                            // another order would count as a change.
                            String week_cal = "";
                            if(isMon) week_cal = week_cal+"mon";
                            if(isTue){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal + "tue";
                            }
                            if(isWed){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal+"wed";
                            }
                            if(isThu){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal+"thu";
                            }
                            if(isFri){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal+"fri";
                            }
                            if(isSat){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal+"sat";
                            }
                            if(isSun){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal+"sun";
                            }

                            // flag picks the confirmation dialog: 1 for date or weekday changes, 2
                            // when only the calendar or check notification switches changed, 10
                            // for interval or month-start changes, 3 for a copy, and 0 otherwise.
                            // Later assignments override earlier ones, so a copy beats everything
                            // and 10 beats 1 and 2.
                            int flag = 0;

                            // With both dates unchanged, a weekday change on a WEEK entry takes
                            // precedence over a change of the notification switches.
                            if(oriStartDate.equals(startDate) && oriEndDate.equals(endDate)){
                                if(calendarItem.eventFlag.equals("WEEK") && !oriEventWeek.equals(week_cal)){
                                    flag = 1;

                                }else if(isCalNoti != oriCalNoti || isCheckNoti != oriCheckNoti){
                                    flag = 2;
                                }

                            }else{
                                // Any date change on an entry whose flag is not DAY uses the flag
                                // 1 dialogs. A DAY entry with changed dates stays at 0.
                                if(!calendarItem.eventFlag.equals("DAY")) {
                                    flag = 1;
                                }
                            }

                            // notiDate stays empty when start and end format to the same text, so
                            // no range line is shown. A formatting failure also leaves it empty.
                            String notiDate="";
                            try {
                                String title_start_date = CommonUtil.getTitleDateFormat(SchEditActivity.this, language, startDate, 0, dateNotiType);
                                String title_end_date = CommonUtil.getTitleDateFormat(SchEditActivity.this, language, endDate, 0, dateNotiType);

                                if(!CommonUtil.nvl(title_start_date).equals(CommonUtil.nvl(title_end_date))){
                                    notiDate = title_start_date+" - "+title_end_date;
                                }
                            }catch (Exception e){}

                            // For DATE and WEEK entries, a changed interval forces the
                            // single-option dialog.
                            if(CommonUtil.nvl(calendarItem.eventFlag).equals("DATE")){
                                if(interval != lastInterval){
                                    flag = 10;
                                }
                            }

                            if(CommonUtil.nvl(calendarItem.eventFlag).equals("WEEK")){
                                if(interval != lastInterval){
                                    flag = 10;
                                }
                            }

                            // A changed month start date forces the single-option dialog, even
                            // over a weekday or notification change.
                            if(isMonthStartDateChange){
                                flag = 10;
                            }

                            // A copy always goes through the insert confirmation and saves with
                            // mode 4. tv_title here is the activity's title field, not a dialog's.
                            if(schCopy){
                                tv_title.setText(R.string.sch_insert_msg);
                                flag = 3;
                            }

                            // The flag 1 dialog depends on the stored flag. SECTION and ONE_DAY
                            // allow only mode 3. Otherwise, a new start that compares as 1 against
                            // the original, or a WEEK entry whose end compares as 1 against
                            // currentDate, also allows only mode 3. The remaining cases offer mode
                            // 2 or mode 3.
                            if(flag == 1){
                                if(calendarItem.eventFlag.equals("SECTION")) {
                                    SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.sch_update_btn3_v2), getResources().getString(R.string.cancel), "", "", 2);

                                    dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                        @Override
                                        public void onSelectBtn1() {
                                            schSaveProc(3);
                                        }

                                        @Override
                                        public void onSelectBtn2() {

                                        }

                                        @Override
                                        public void onSelectBtn3() {

                                        }

                                        @Override
                                        public void onSelectBtn4() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "SelectOptionDialog");

                                }else if(calendarItem.eventFlag.equals("ONE_DAY")){
                                    SelectYnDialog dialog = SelectYnDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                        @Override
                                        public void onSelectOk() {
                                            schSaveProc(3);
                                        }

                                        @Override
                                        public void onSelectCancel() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");

                                }else if(CommonUtil.dateCompare(startDate, oriStartDate) == 1){
                                    SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), "", "", 2);

                                    dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                        @Override
                                        public void onSelectBtn1() {
                                            schSaveProc(3);
                                        }

                                        @Override
                                        public void onSelectBtn2() {

                                        }

                                        @Override
                                        public void onSelectBtn3() {

                                        }

                                        @Override
                                        public void onSelectBtn4() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "SelectOptionDialog");

                                }else if(calendarItem.eventFlag.equals("WEEK")){

                                    if(CommonUtil.dateCompare(endDate, currentDate) == 1){
                                        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                                getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                                getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), "", "", 2);

                                        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                            @Override
                                            public void onSelectBtn1() {
                                                schSaveProc(3);
                                            }

                                            @Override
                                            public void onSelectBtn2() {

                                            }

                                            @Override
                                            public void onSelectBtn3() {

                                            }

                                            @Override
                                            public void onSelectBtn4() {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");

                                    }else {
                                        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                                getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                                getResources().getString(R.string.sch_update_btn2_v2), getResources().getString(R.string.sch_update_btn5_v2),
                                                getResources().getString(R.string.cancel), "", 3);

                                        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                            @Override
                                            public void onSelectBtn1() {
                                                schSaveProc(2);
                                            }

                                            @Override
                                            public void onSelectBtn2() {
                                                schSaveProc(3);
                                            }

                                            @Override
                                            public void onSelectBtn3() {

                                            }

                                            @Override
                                            public void onSelectBtn4() {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                                    }

                                }else {

                                    SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.sch_update_btn2_v2), getResources().getString(R.string.sch_update_btn5_v2),
                                            getResources().getString(R.string.cancel), "", 3);

                                    dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                        @Override
                                        public void onSelectBtn1() {
                                            schSaveProc(2);
                                        }

                                        @Override
                                        public void onSelectBtn2() {
                                            schSaveProc(3);
                                        }

                                        @Override
                                        public void onSelectBtn3() {

                                        }

                                        @Override
                                        public void onSelectBtn4() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                                }

                            }else if(flag == 2){
                                SelectYnDialog dialog = SelectYnDialog.newInstance(2, notiDate,
                                        getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                    @Override
                                    public void onSelectOk() {
                                        schSaveProc(3);
                                    }

                                    @Override
                                    public void onSelectCancel() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                dialog.show(getSupportFragmentManager(), "SelectYnDialog");

                            }else if(flag == 3){
                                SelectYnDialog dialog = SelectYnDialog.newInstance(2, notiDate,
                                        getResources().getString(R.string.sch_insert_title_v2), getResources().getString(R.string.sch_insert_msg_v2),
                                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                    @Override
                                    public void onSelectOk() {
                                        schSaveProc(4);
                                    }

                                    @Override
                                    public void onSelectCancel() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                dialog.show(getSupportFragmentManager(), "SelectYnDialog");

                            }else if(flag == 10){
                                SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                        getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                        getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), "", "", 2);

                                dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                    @Override
                                    public void onSelectBtn1() {
                                        schSaveProc(3);
                                    }

                                    @Override
                                    public void onSelectBtn2() {

                                    }

                                    @Override
                                    public void onSelectBtn3() {

                                    }

                                    @Override
                                    public void onSelectBtn4() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                dialog.show(getSupportFragmentManager(), "SelectOptionDialog");

                            }else{
                                if(calendarItem.eventFlag.equals("SECTION")) {
                                    SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.sch_update_btn3_v2), getResources().getString(R.string.cancel), "", "", 2);

                                    dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                        @Override
                                        public void onSelectBtn1() {
                                            schSaveProc(3);
                                        }

                                        @Override
                                        public void onSelectBtn2() {

                                        }

                                        @Override
                                        public void onSelectBtn3() {

                                        }

                                        @Override
                                        public void onSelectBtn4() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "SelectOptionDialog");

                                }else if(calendarItem.eventFlag.equals("ONE_DAY")){
                                    SelectYnDialog dialog = SelectYnDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                        @Override
                                        public void onSelectOk() {
                                            schSaveProc(3);
                                        }

                                        @Override
                                        public void onSelectCancel() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");

                                }else {
                                    // Only this default case offers all three modes, 1, 2 and 3,
                                    // with cancel in the fourth slot.
                                    SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.sch_update_btn1_v2), getResources().getString(R.string.sch_update_btn2_v2),
                                            getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), 4);

                                    dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                        @Override
                                        public void onSelectBtn1() {
                                            schSaveProc(1);
                                        }

                                        @Override
                                        public void onSelectBtn2() {
                                            schSaveProc(2);
                                        }

                                        @Override
                                        public void onSelectBtn3() {
                                            schSaveProc(3);
                                        }

                                        @Override
                                        public void onSelectBtn4() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                                }
                            }
                        }
                    }

                }else{
                    // A non-positive idx saves directly with mode 100 and no confirmation dialog.
                    schSaveProc(100);
                }
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                finishProc();
            }
        });

        rl_option_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // A second tap while the menu is showing closes it instead of opening another.
                if(menuPop != null && menuPop.isShowing()){
                    menuPop.dismiss();

                }else{
                    // The popup is placed from the button's absolute screen position, not its
                    // position in the parent.
                    int location_xy[] = new int[2];
                    view.getLocationOnScreen(location_xy);

                    Point point = new Point();
                    point.x = location_xy[0];
                    point.y = location_xy[1];

                    showMenuPopup(point);
                }
            }
        });

        rl_allday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Leaving all-day enables the time fields and the start alarm row.
                if(isAllday){
                    isAllday = false;

                    iv_allday.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_allday.setColorFilter(color9);

                    ll_start_alarm.setVisibility(View.VISIBLE);
                    // The end alarm is offered only when start and end times differ. With equal
                    // times, its type and repeat are reset to none.
                    if(!startTime.equals(endTime)){
                        ll_end_alarm.setVisibility(View.VISIBLE);
                    }else{
                        ll_end_alarm.setVisibility(View.GONE);
                        endBeforeType = 0;
                        isEndRepeat = false;
                    }

                    tv_s_time.setTextColor(textColor);
                    tv_e_time.setTextColor(textColor);

                    tv_start_alarm.setTextColor(textColor);

                }else{
                    isAllday = true;

                    // With no alarmTimeInput, returning to all-day clears both alarm types and
                    // both repeats. With a set alarmTimeInput, the start alarm settings are kept.
                    if(CommonUtil.nvl(alarmTimeInput).equals("")){
                        ll_start_repeat.setVisibility(View.GONE);
                        ll_start_repeat_setting.setVisibility(View.GONE);

                        tv_start_alarm.setText(R.string.no_setting);
                        tv_start_alarm.setTextColor(disableTextColor);

                        startBeforeType = 0;
                        endBeforeType = 0;
                        isStartRepeat = false;
                        isEndRepeat = false;

                        iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                        iv_start_alarm.setColorFilter(color9);

                        iv_start_repeat.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                        iv_start_repeat.setColorFilter(color9);
                        ll_start_repeat_setting.setVisibility(View.GONE);
                    }

                    // The end alarm row is hidden in all-day mode.
                    ll_end_alarm.setVisibility(View.GONE);

                    iv_allday.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_allday.setColorFilter(color9);

                    tv_s_time.setTextColor(disableTextColor);
                    tv_e_time.setTextColor(disableTextColor);
                }
            }
        });

        tv_allday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_allday.performClick();
            }
        });

        tv_s_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                // calendarPopFlag is 100 for a copied DAY or DAY_YEAR entry, 500 when idx equals
                // lastSchIdx, 200 for other repeat types on an existing entry, and 300 for a new
                // one.
                if(idx > 0) {
                    if (CommonUtil.nvl(repeatType).equals("DAY") || CommonUtil.nvl(repeatType).equals("DAY_YEAR")) {
                        if (schCopy) {
                            calendarPopType = 1;
                            calendarPopFlag = 100;

                        } else if(idx != lastSchIdx) {
                            setSchStartYearCalPop();
                            return;

                        }else {
                            calendarPopType = 1;
                            calendarPopFlag = 500;
                        }
                    } else {
                        calendarPopType = 1;
                        calendarPopFlag = 200;
                    }
                }else{
                    calendarPopType = 1;
                    calendarPopFlag = 300;
                }

                // S_MONTH counts from 0, as in java.util.Calendar, hence the +1: S_MONTH 2 is
                // month 3.
                String current_date = S_YEAR+"-"+CommonUtil.dateNotiFormat(S_MONTH+1)+"-"+CommonUtil.dateNotiFormat(S_DATE);

                Intent intent = new Intent(SchEditActivity.this, CalendarPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", CommonUtil.nvl(current_date));
                intent.putExtra("repeatType", repeatType);
                intent.putExtra("idx", idx);
                launcher_CalendarPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_e_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                // End-date picks always use type 2 and flag 400, regardless of repeat type or idx.
                calendarPopType = 2;
                calendarPopFlag = 400;

                // E_MONTH is zero-based like S_MONTH.
                String current_date = E_YEAR+"-"+CommonUtil.dateNotiFormat(E_MONTH+1)+"-"+CommonUtil.dateNotiFormat(E_DATE);

                Intent intent = new Intent(SchEditActivity.this, CalendarPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", CommonUtil.nvl(current_date));
                intent.putExtra("repeatType", repeatType);
                intent.putExtra("idx", idx);
                launcher_CalendarPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_s_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                // A set startTime must be "H:m" digits. An empty one starts the picker at the
                // current local time.
                int hour=0, minute=0;
                if(!CommonUtil.nvl(startTime).equals("")){
                    String[] tmpTime = startTime.split("[:]");
                    hour = Integer.parseInt(tmpTime[0]);
                    minute = Integer.parseInt(tmpTime[1]);

                }else{
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                    minute = cal.get(java.util.Calendar.MINUTE);
                }

                // timeActFlag marks which field asked for a time, because start, end, before-alarm
                // and custom-alarm requests all share launcher_TimePicker.
                timeActFlag = 1;
                Intent intent = new Intent(SchEditActivity.this, TimePickerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("hour", hour);
                intent.putExtra("minute", minute);
                launcher_TimePicker.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_e_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                int hour=0, minute=0;
                if(!CommonUtil.nvl(endTime).equals("")){
                    String[] tmpTime = endTime.split("[:]");
                    hour = Integer.parseInt(tmpTime[0]);
                    minute = Integer.parseInt(tmpTime[1]);

                }else{
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                    minute = cal.get(java.util.Calendar.MINUTE);
                }

                // 2 marks an end-time request.
                timeActFlag = 2;
                Intent intent = new Intent(SchEditActivity.this, TimePickerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("hour", hour);
                intent.putExtra("minute", minute);
                launcher_TimePicker.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_repeat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Every repeat toggle restarts from selectDate, discarding a start date picked
                // earlier.
                startDate = selectDate;

                ll_week.setVisibility(View.GONE);
                tv_date_error.setVisibility(View.GONE);
                tv_week_empty.setVisibility(View.GONE);

                // Any repeat change discards the multi-section selection and turns lunar dates
                // off.
                multiSectionInfoClear();

                lunarUse = 0;
                setLunarNotiOnOff(false);

                if(isRepeat1){
                    repeatType = "";
                    tv_repeat_comment.setVisibility(View.GONE);

                    iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat1.setColorFilter(color9);
                    isRepeat1 = false;

                    ll_interval.setVisibility(View.GONE);
                    // interval is 0 whenever the day repeat is off. Turning it on starts at 1.
                    interval = 0;

                }else{
                    repeatType = "DATE";
                    tv_repeat_comment.setVisibility(View.GONE);

                    isRepeat1 = true;
                    isRepeat2 = false;
                    isRepeat3 = false;
                    isRepeat4 = false;

                    iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_repeat1.setColorFilter(color9);

                    iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat2.setColorFilter(color9);
                    iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat3.setColorFilter(color9);
                    iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat4.setColorFilter(color9);

                    ll_interval.setVisibility(View.VISIBLE);
                    tv_interval.setText(getResources().getString(R.string.repeat_interval));
                    // DATE starts at a 1-day interval.
                    interval = 1;
                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_day));
                }

                // getDefaultDate runs last, after repeatType and the flags hold their new values.
                getDefaultDate();
            }
        });

        rl_repeat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                startDate = selectDate;

                ll_week.setVisibility(View.GONE);
                tv_date_error.setVisibility(View.GONE);
                tv_week_empty.setVisibility(View.GONE);

                multiSectionInfoClear();

                lunarUse = 0;
                setLunarNotiOnOff(false);

                // interval resets before the branch. Only turning WEEK on sets it back to 1.
                ll_interval.setVisibility(View.GONE);
                interval = 0;

                if(isRepeat2){
                    repeatType = "";
                    tv_repeat_comment.setVisibility(View.GONE);

                    iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat2.setColorFilter(color9);
                    isRepeat2 = false;

                }else{
                    isMon=true;
                    isTue=true;
                    isWed=true;
                    isThu=true;
                    isFri=true;
                    isSat=true;
                    isSun=true;

                    // Every day flag is forced to true first so that each performClick toggles it
                    // off. The net effect is that all seven days are cleared and drawn in the
                    // disabled color and normal typeface, and the user then picks days from an
                    // empty week.
                    tv_mon.performClick();
                    tv_tue.performClick();
                    tv_wed.performClick();
                    tv_thu.performClick();
                    tv_fri.performClick();
                    tv_sat.performClick();
                    tv_sun.performClick();

                    ll_week.setVisibility(View.VISIBLE);

                    repeatType = "WEEK";
                    tv_repeat_comment.setVisibility(View.GONE);

                    isRepeat1 = false;
                    isRepeat2 = true;
                    isRepeat3 = false;
                    isRepeat4 = false;

                    iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat1.setColorFilter(color9);

                    iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_repeat2.setColorFilter(color9);

                    iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat3.setColorFilter(color9);
                    iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat4.setColorFilter(color9);

                    ll_interval.setVisibility(View.VISIBLE);
                    tv_interval.setText(getResources().getString(R.string.repeat_interval_week));
                    // WEEK starts at a 1-week interval.
                    interval = 1;
                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_week));
                }

                getDefaultDate();
            }
        });

        rl_repeat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                startDate = selectDate;

                ll_week.setVisibility(View.GONE);
                tv_date_error.setVisibility(View.GONE);
                tv_week_empty.setVisibility(View.GONE);

                multiSectionInfoClear();

                lunarUse = 0;
                setLunarNotiOnOff(false);

                ll_interval.setVisibility(View.GONE);
                interval = 0;

                if(isRepeat3){
                    repeatType = "";
                    tv_repeat_comment.setVisibility(View.GONE);

                    iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat3.setColorFilter(color9);
                    isRepeat3 = false;

                }else{
                    Integer.parseInt(startDate.split("-")[1]);
                    String ch_date = ""+ Integer.parseInt(startDate.split("-")[2]);

                    repeatType = "DAY";
                    // parseInt drops the leading zero, so day "05" is shown as 5.
                    tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), ch_date));
                    tv_repeat_comment.setVisibility(View.VISIBLE);

                    isRepeat1 = false;
                    isRepeat2 = false;
                    isRepeat3 = true;
                    isRepeat4 = false;

                    iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat1.setColorFilter(color9);

                    iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat2.setColorFilter(color9);
                    iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_repeat3.setColorFilter(color9);
                    iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat4.setColorFilter(color9);
                }

                getDefaultDate();
            }
        });

        rl_repeat4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                startDate = selectDate;

                ll_week.setVisibility(View.GONE);
                tv_date_error.setVisibility(View.GONE);
                tv_week_empty.setVisibility(View.GONE);

                multiSectionInfoClear();

                lunarUse = 0;
                // Only the yearly toggle passes true to setLunarNotiOnOff; the other repeat
                // toggles pass false.
                setLunarNotiOnOff(true);

                ll_interval.setVisibility(View.GONE);
                interval = 0;

                if(isRepeat4){
                    repeatType = "";
                    tv_repeat_comment.setVisibility(View.GONE);

                    iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat4.setColorFilter(color9);
                    isRepeat4 = false;

                }else{
                    // Month and day pass through parseInt, so "03" and "07" become 3 and 7 before
                    // formatting.
                    String ch_month = ""+ Integer.parseInt(startDate.split("-")[1]);
                    String ch_date = ""+ Integer.parseInt(startDate.split("-")[2]);
                    String sch_month = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this, language, ch_month, ch_date, dateNotiType);

                    repeatType = "DAY_YEAR";
                    tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), sch_month));
                    tv_repeat_comment.setVisibility(View.VISIBLE);

                    isRepeat1 = false;
                    isRepeat2 = false;
                    isRepeat3 = false;
                    isRepeat4 = true;

                    iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat1.setColorFilter(color9);

                    iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat2.setColorFilter(color9);
                    iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat3.setColorFilter(color9);
                    iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_repeat4.setColorFilter(color9);
                }

                getDefaultDate();
            }
        });

        tv_repeat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_repeat1.performClick();
            }
        });

        tv_repeat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_repeat2.performClick();
            }
        });

        tv_repeat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_repeat3.performClick();
            }
        });

        tv_repeat4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_repeat4.performClick();
            }
        });

        tv_mon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isMon){
                    isMon=false;
                    tv_mon.setTextColor(disableTextColor);
                    tv_mon.setTypeface(normal);

                }else{
                    isMon=true;
                    tv_mon.setTextColor(textColor);
                    tv_mon.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_tue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isTue){
                    isTue=false;
                    tv_tue.setTextColor(disableTextColor);
                    tv_tue.setTypeface(normal);
                }else{
                    isTue=true;
                    tv_tue.setTextColor(textColor);
                    tv_tue.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_wed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isWed){
                    isWed=false;
                    tv_wed.setTextColor(disableTextColor);
                    tv_wed.setTypeface(normal);
                }else{
                    isWed=true;
                    tv_wed.setTextColor(textColor);
                    tv_wed.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_thu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isThu){
                    isThu=false;
                    tv_thu.setTextColor(disableTextColor);
                    tv_thu.setTypeface(normal);
                }else{
                    isThu=true;
                    tv_thu.setTextColor(textColor);
                    tv_thu.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_fri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isFri){
                    isFri=false;
                    tv_fri.setTextColor(disableTextColor);
                    tv_fri.setTypeface(normal);
                }else{
                    isFri=true;
                    tv_fri.setTextColor(textColor);
                    tv_fri.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_sat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isSat){
                    isSat=false;
                    tv_sat.setTextColor(disableTextColor);
                    tv_sat.setTypeface(normal);
                }else{
                    isSat=true;
                    tv_sat.setTextColor(textColor);
                    tv_sat.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isSun){
                    isSun=false;
                    tv_sun.setTextColor(disableTextColor);
                    tv_sun.setTypeface(normal);
                }else{
                    isSun=true;
                    tv_sun.setTextColor(textColor);
                    tv_sun.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        rl_before_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Without alarm permission, the toggle stays as it was.
                if(!checkAlarmPermission()){
                    return;
                }

                if(isBeforeAlarm){
                    isBeforeAlarm = false;
                    iv_before_alarm.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_before_alarm.setColorFilter(color9);

                    ll_before_alarm.setVisibility(View.GONE);
                    tv_before_alarm.setText(R.string.before_alarm_no);

                }else{
                    isBeforeAlarm = true;
                    iv_before_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_before_alarm.setColorFilter(color9);

                    ll_before_alarm.setVisibility(View.VISIBLE);
                    tv_before_alarm.setText(R.string.setting);
                }
            }
        });

        tv_before_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_before_alarm.performClick();
            }
        });

        tv_before_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.before_section1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.before_section2);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 3;
                    item.data1 = getResources().getString(R.string.before_section3);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 4;
                    item.data1 = getResources().getString(R.string.before_section4);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 5;
                    item.data1 = getResources().getString(R.string.before_section5);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 6;
                    item.data1 = getResources().getString(R.string.before_section6);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 7;
                    item.data1 = getResources().getString(R.string.before_section7);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.repeat));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // beforeType takes the item's idx, 1 to 7, not the row position.
                            beforeType = nameItemArr.get(position).idx;
                            tv_before_date.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_before_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                int hour=0, minute=0;
                // A set beforeAlarmTime must be "H:m" digits. An empty one starts the picker at
                // the current time.
                if(!CommonUtil.nvl(beforeAlarmTime).equals("")){
                    String[] tmpTime = beforeAlarmTime.split("[:]");
                    hour = Integer.parseInt(tmpTime[0]);
                    minute = Integer.parseInt(tmpTime[1]);

                }else{
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                    minute = cal.get(java.util.Calendar.MINUTE);
                }

                // 3 marks a before-alarm time request.
                timeActFlag = 3;
                Intent intent = new Intent(SchEditActivity.this, TimePickerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("hour", hour);
                intent.putExtra("minute", minute);
                launcher_TimePicker.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_start_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Without alarm permission, no offset list is shown.
                if(!checkAlarmPermission()){
                    return;
                }

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.alarm_before_section1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.alarm_before_section2);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 3;
                    item.data1 = getResources().getString(R.string.alarm_before_section3);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 4;
                    item.data1 = getResources().getString(R.string.alarm_before_section4);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 5;
                    item.data1 = getResources().getString(R.string.alarm_before_section5);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 6;
                    item.data1 = getResources().getString(R.string.alarm_before_section6);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 7;
                    item.data1 = getResources().getString(R.string.alarm_before_section7);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 8;
                    item.data1 = getResources().getString(R.string.alarm_before_section8);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 9;
                    item.data1 = getResources().getString(R.string.alarm_before_section9);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 10;
                    item.data1 = getResources().getString(R.string.alarm_before_section10);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 11;
                    item.data1 = getResources().getString(R.string.alarm_before_section11);
                    nameItemArr.add(item);

                    // The custom-time entry uses idx -100 and "none" uses idx 0, so fixed offsets
                    // stay 1 to 11.
                    item = new MultiItem();
                    item.idx = -100;
                    item.data1 = getResources().getString(R.string.alarm_time_input);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 0;
                    item.data1 = getResources().getString(R.string.alarm_before_no);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            startBeforeType = nameItemArr.get(position).idx;
                            tv_start_alarm.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            // Type 0 is "none": the repeat rows hide and the repeat is reset to
                            // off.
                            if(startBeforeType == 0){
                                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                                iv_start_alarm.setColorFilter(color9);

                                ll_start_repeat.setVisibility(View.GONE);
                                ll_start_repeat_setting.setVisibility(View.GONE);

                                iv_start_repeat.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                                iv_start_repeat.setColorFilter(color9);
                                isStartRepeat = false;

                            }else if(startBeforeType == -100){
                                int hour=0, minute=0;
                                if(!CommonUtil.nvl(startTime).equals("")){
                                    String[] tmpTime = startTime.split("[:]");
                                    hour = Integer.parseInt(tmpTime[0]);
                                    minute = Integer.parseInt(tmpTime[1]);

                                }else{
                                    java.util.Calendar cal = java.util.Calendar.getInstance();
                                    hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                                    minute = cal.get(java.util.Calendar.MINUTE);
                                }

                                // -100 mirrors the custom-time item idx.
                                timeActFlag = -100;
                                Intent intent = new Intent(SchEditActivity.this, TimePickerActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("hour", hour);
                                intent.putExtra("minute", minute);
                                launcher_TimePicker.launch(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                            }else{
                                // Any fixed offset, 1 to 11, turns all-day off and enables the
                                // time fields.
                                isAllday = false;

                                iv_allday.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                                iv_allday.setColorFilter(color9);

                                tv_s_time.setTextColor(textColor);
                                tv_e_time.setTextColor(textColor);

                                tv_start_alarm.setTextColor(textColor);

                                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                                iv_start_alarm.setColorFilter(color9);

                                ll_start_repeat.setVisibility(View.VISIBLE);


                                // Scrolling waits 200 ms so the row just made visible is laid out.
                                // The value 999999 exceeds any content height, and ScrollView
                                // clamps it to the bottom.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scroll.scrollTo(0, 999999);
                                    }
                                }, 200);
                            }

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_start_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_start_alarm.performClick();
            }
        });

        rl_start_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isStartRepeat){
                    isStartRepeat = false;
                    iv_start_repeat.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_start_repeat.setColorFilter(color9);

                    ll_start_repeat_setting.setVisibility(View.GONE);

                }else{
                    isStartRepeat = true;
                    iv_start_repeat.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_start_repeat.setColorFilter(color9);

                    ll_start_repeat_setting.setVisibility(View.VISIBLE);
                    // Delayed for the same layout reason before scrolling to the bottom.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scroll.scrollTo(0, 999999);
                        }
                    }, 200);
                }
            }
        });

        tv_start_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_start_repeat.performClick();
            }
        });

        tv_start_repeat_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.alarm_before_min1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.alarm_before_min2);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before_min));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // startBeforeMinType is the list idx, 1 or 2.
                            startBeforeMinType = nameItemArr.get(position).idx;
                            tv_start_repeat_min.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_start_repeat_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.alarm_before_count1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.alarm_before_count2);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 3;
                    item.data1 = getResources().getString(R.string.alarm_before_count3);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before_count));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // startBeforeCountType is the list idx, 1 to 3.
                            startBeforeCountType = nameItemArr.get(position).idx;
                            tv_start_repeat_count.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        rl_end_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Without alarm permission, no end offset list is shown.
                if(!checkAlarmPermission()){
                    return;
                }

                // The format is built per click without an explicit locale, hence the lint
                // suppression. Its pattern fixes the expected shape of the date and time fields.
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                long diffM=0;
                try {
                    // Both strings must join into the "yyyy-MM-dd HH:mm" pattern. An empty time
                    // makes parse throw, the catch swallows it, and diffM stays 0.
                    Date start_date = dateFormat.parse(startDate+" "+startTime);
                    Date end_date = dateFormat.parse(endDate+" "+endTime);

                    long diff = end_date.getTime() - start_date.getTime();

                    if(diff > 0){
                        // Converts milliseconds to whole minutes, truncated: 5,400,000 ms gives
                        // 90. diffM stays 0 when the end is not after the start.
                        diffM = (diff / 60000);
                    }
                }catch (Exception e){}


                ArrayList<String> nameList = new ArrayList<String>();
                ArrayList<Integer> idxList = new ArrayList<Integer>();

                // The end-alarm offsets offered depend on the event's length, and each longer span
                // unlocks one more option. For example, 09:00 to 10:30 is 90 minutes, which lands
                // in the 61 to 120 branch and offers options 1 to 6. A zero, negative or
                // unparsable span offers only option 1.
                if(diffM <= 5){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));

                    idxList.add(1);

                }else if(diffM > 5 && diffM <= 10){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));

                    idxList.add(1);
                    idxList.add(2);

                }else if(diffM > 10 && diffM <= 15){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);

                }else if(diffM > 15 && diffM <= 30){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);

                }else if(diffM > 15 && diffM <= 60){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);

                }else if(diffM > 60 && diffM <= 120){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);

                }else if(diffM > 120 && diffM <= 180){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));
                    nameList.add(getResources().getString(R.string.alarm_before_section7));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);
                    idxList.add(7);

                }else if(diffM > 180 && diffM <= 240){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));
                    nameList.add(getResources().getString(R.string.alarm_before_section7));
                    nameList.add(getResources().getString(R.string.alarm_before_section8));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);
                    idxList.add(7);
                    idxList.add(8);

                }else if(diffM > 240 && diffM <= 300){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));
                    nameList.add(getResources().getString(R.string.alarm_before_section7));
                    nameList.add(getResources().getString(R.string.alarm_before_section8));
                    nameList.add(getResources().getString(R.string.alarm_before_section9));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);
                    idxList.add(7);
                    idxList.add(8);
                    idxList.add(9);

                }else if(diffM > 300 && diffM <= 360){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));
                    nameList.add(getResources().getString(R.string.alarm_before_section7));
                    nameList.add(getResources().getString(R.string.alarm_before_section8));
                    nameList.add(getResources().getString(R.string.alarm_before_section9));
                    nameList.add(getResources().getString(R.string.alarm_before_section10));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);
                    idxList.add(7);
                    idxList.add(8);
                    idxList.add(9);
                    idxList.add(10);

                }else if(diffM > 360){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));
                    nameList.add(getResources().getString(R.string.alarm_before_section7));
                    nameList.add(getResources().getString(R.string.alarm_before_section8));
                    nameList.add(getResources().getString(R.string.alarm_before_section9));
                    nameList.add(getResources().getString(R.string.alarm_before_section10));
                    nameList.add(getResources().getString(R.string.alarm_before_section11));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);
                    idxList.add(7);
                    idxList.add(8);
                    idxList.add(9);
                    idxList.add(10);
                    idxList.add(11);
                }

                // The "none" option, idx 0, is always appended last, whatever the span.
                nameList.add(getResources().getString(R.string.alarm_before_no));
                idxList.add(0);


                // nameList and idxList are filled in step, so index i pairs a label with its idx.
                // Both lists always end with the "none" entry, idx 0.
                final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                for(int i=0 ; i<nameList.size() ; i++){
                    MultiItem item = new MultiItem();
                    item.idx = idxList.get(i);
                    item.data1 = nameList.get(i);
                    nameItemArr.add(item);
                }


                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            endBeforeType = nameItemArr.get(position).idx;
                            tv_end_alarm.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            // Type 0 hides the end repeat rows and resets the repeat to off. Any
                            // other type shows the repeat row and scrolls it into view.
                            if(endBeforeType == 0){
                                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                                iv_end_alarm.setColorFilter(color9);

                                ll_end_repeat.setVisibility(View.GONE);
                                ll_end_repeat_setting.setVisibility(View.GONE);

                                iv_end_repeat.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                                iv_end_repeat.setColorFilter(color9);
                                isEndRepeat = false;

                            }else {
                                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                                iv_end_alarm.setColorFilter(color9);

                                ll_end_repeat.setVisibility(View.VISIBLE);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scroll.scrollTo(0, 999999);
                                    }
                                }, 200);
                            }

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_end_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_end_alarm.performClick();
            }
        });

        rl_end_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isEndRepeat){
                    isEndRepeat = false;
                    iv_end_repeat.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_end_repeat.setColorFilter(color9);

                    ll_end_repeat_setting.setVisibility(View.GONE);

                }else{
                    isEndRepeat = true;
                    iv_end_repeat.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_end_repeat.setColorFilter(color9);

                    ll_end_repeat_setting.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scroll.scrollTo(0, 999999);
                        }
                    }, 200);
                }
            }
        });

        tv_end_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_end_repeat.performClick();
            }
        });

        tv_end_repeat_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.alarm_before_min1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.alarm_before_min2);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before_min));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // endBeforeMinType is the list idx, 1 or 2.
                            endBeforeMinType = nameItemArr.get(position).idx;
                            tv_end_repeat_min.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_end_repeat_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.alarm_before_count1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.alarm_before_count2);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 3;
                    item.data1 = getResources().getString(R.string.alarm_before_count3);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before_count));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // endBeforeCountType is the list idx, 1 to 3.
                            endBeforeCountType = nameItemArr.get(position).idx;
                            tv_end_repeat_count.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        ll_time_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // The slide runs for 400 ms over ll_root. If the transition throws, the visibility
                // still changes, just without animation.
                if(isMore){
                    isMore = false;
                    try {
                        Transition transition = new Slide(Gravity.BOTTOM);
                        transition.setDuration(400);
                        transition.addTarget(ll_more_item);
                        TransitionManager.beginDelayedTransition(ll_root, transition);
                        ll_more_item.setVisibility(View.GONE);
                    }catch (Exception e){
                        ll_more_item.setVisibility(View.GONE);
                    }
                    iv_time_more.setImageResource(R.drawable.noti_s_off_svg);
                    iv_time_more.setColorFilter(color9);

                }else{
                    isMore = true;
                    try {
                        Transition transition = new Slide(Gravity.BOTTOM);
                        transition.setDuration(400);
                        transition.addTarget(ll_more_item);
                        TransitionManager.beginDelayedTransition(ll_root, transition);
                        ll_more_item.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        ll_more_item.setVisibility(View.VISIBLE);
                    }
                    iv_time_more.setImageResource(R.drawable.noti_s_on_svg);
                    iv_time_more.setColorFilter(color9);
                }
            }
        });
    }
}
