package kr.co.cysaria.schmemo.activity;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.SchTypeAdapter;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for editing one schedule entry. Dates, times, alarm, tag, icon and display type are
 * picked in child screens, whose results come back through the launchers registered below.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private LinearLayout ll_multi_date;
    private TextView tv_multi_date;
    private SchMemoApplication m_app;
    private ListView schTypeList;
    private SchTypeAdapter schTypeAdapter;

    private String startDate = "", endDate = "", startTime = "", endTime = "";
    private int timeActFlag = 0;
    private boolean isAllday = true;  //하루종일1
    private String beforeAlarmTime = "";  // 시작시간 알람
    private int endBeforeType = 0;
    private boolean isEndRepeat = false;
    private int calendarTouchFlag = 0;
    private ArrayList<String> multiSelectDate = new ArrayList<>();
    private ImageView iv_allday, iv_start_alarm;
    private TextView tv_s_time, tv_e_time, tv_before_time, tv_tag, tv_start_alarm;
    private LinearLayout ll_start_alarm, ll_end_alarm, ll_start_repeat;
    private int idx = 0;
    private String data1 = "";
    private String data2 = "";
    private String data3 = "";
    private String data4 = "";
    private String iconName = "";
    private int tagIdx = 0;
    private String tagColor = "";
    private String tagTextColor = "";
    private String tag = "";
    private SQLiteProc sqliteProc;
    private ArrayList<MultiItem> schTypeItemArr = new ArrayList<>();
    private ScrollView scroll;
    private ImageView iv_icon;
    private int color9 = 0, textColor  = 0;
    private int  isDarkMode = 0;
    private RelativeLayout rl_tag;
    private ImageView iv_tag;
    private String alarmTimeInput = "";
    private String schNotiType = "";
    private int timeNotiType = 0;
    private int calendarPopType = 0;
    private int calendarPopFlag = 0;
    private CalendarItem item = null;
    private ActivityResultLauncher<Intent> launcher_CalendarPop;
    private ActivityResultLauncher<Intent> launcher_Tag;
    private ActivityResultLauncher<Intent> launcher_Icon;
    private ActivityResultLauncher<Intent> launcher_TimePicker;
    private ActivityResultLauncher<Intent> launcher_MemoEdit;
    private ActivityResultLauncher<Intent> launcher_SchTypeCommentEdit;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;

	private GoogleAccountCredential mCredential;

    /**
     * Registers every result launcher. androidx only accepts registerForActivityResult before the
     * activity reaches STARTED, so this must be called during creation and not from a click
     * handler.
     */
    public void setResultLauncher() {
        launcher_CalendarPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();

                        // 100 means several dates were picked, 200 means a period repeat, and
                        // anything else means a single date.
                        calendarTouchFlag = intent.getIntExtra("calendarTouchFlag", 0);
                        // Clears the old multi-date selection and hides its label before
                        // branching, so a single or period result drops an earlier multi
                        // selection.
                        multiSelectDate.clear();
                        ll_multi_date.setVisibility(View.GONE);
                        if (calendarTouchFlag == 100) {
                            // Replaces the list with the returned one instead of appending to it.
                            multiSelectDate = (ArrayList<String>) intent.getSerializableExtra("multiSelectDate");
                            String date = "";
                            // An empty list leaves date empty, so the parse below fails and the
                            // zero check returns.
                            if (multiSelectDate.size() > 0) {
                                date = CommonUtil.nvl(multiSelectDate.get(0));
                            }

                            // Calendar.MONTH is zero-based, so a March date gives month 2; the
                            // setters receive that zero-based month.
                            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            int year = 0, month = 0, day = 0;
                            try {
                                Date date2 = simpledateformat.parse(date);
                                java.util.Calendar c = java.util.Calendar.getInstance();
                                c.setTime(date2);
                                year = c.get(java.util.Calendar.YEAR);
                                month = c.get(java.util.Calendar.MONTH);
                                day = c.get(java.util.Calendar.DAY_OF_MONTH);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // All three values stay 0 only when parsing failed, because a parsed
                            // date always has a day of at least 1. In that case nothing is
                            // applied.
                            if (year == 0 && month == 0 && day == 0) {
                                return;
                            }
                            // With several dates, start and end are both set to the first picked
                            // date; the label below shows how many were picked.
                            setSchStartCalPop(year, month, day);
                            setSchEndCalPop(year, month, day);

                            tv_multi_date.setText(String.format(getResources().getString(R.string.multi_sch_date_select), multiSelectDate.size() + ""));
                            ll_multi_date.setVisibility(View.VISIBLE);
                        } else if (calendarTouchFlag == 200) {
                            //기간반복
                            String startDate = intent.getStringExtra("startDate");
                            // These locals hide the startDate and endDate fields of the same name;
                            // nothing here assigns those fields directly.
                            String endDate = intent.getStringExtra("endDate");

                            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            int year = 0, month = 0, day = 0;
                            try {
                                Date date2 = simpledateformat.parse(startDate);
                                java.util.Calendar c = java.util.Calendar.getInstance();
                                c.setTime(date2);
                                year = c.get(java.util.Calendar.YEAR);
                                month = c.get(java.util.Calendar.MONTH);
                                day = c.get(java.util.Calendar.DAY_OF_MONTH);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // If the start date fails to parse, the end date is not applied
                            // either.
                            if (year == 0 && month == 0 && day == 0) {
                                return;
                            }
                            setSchStartCalPop(year, month, day);

                            // The values are reset so that a failed end-date parse is caught by
                            // the zero check instead of reusing the start values. By this point
                            // the start date has already been applied.
                            simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            year = 0;
                            month = 0;
                            day = 0;
                            try {
                                Date date2 = simpledateformat.parse(endDate);
                                java.util.Calendar c = java.util.Calendar.getInstance();
                                c.setTime(date2);
                                year = c.get(java.util.Calendar.YEAR);
                                month = c.get(java.util.Calendar.MONTH);
                                day = c.get(java.util.Calendar.DAY_OF_MONTH);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (year == 0 && month == 0 && day == 0) {
                                return;
                            }
                            setSchEndCalPop(year, month, day);
                        } else {
                            String selected_date = intent.getStringExtra("date");

                            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            int year = 0, month = 0, day = 0;
                            try {
                                Date date = simpledateformat.parse(selected_date);
                                java.util.Calendar c = java.util.Calendar.getInstance();
                                c.setTime(date);
                                year = c.get(java.util.Calendar.YEAR);
                                month = c.get(java.util.Calendar.MONTH);
                                day = c.get(java.util.Calendar.DAY_OF_MONTH);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (year == 0 && month == 0 && day == 0) {
                                return;
                            }

                            // calendarPopType and calendarPopFlag record which picker opened the
                            // calendar. Type 1 sends the date to one of the start-date setters by
                            // flag, type 2 only accepts flag 400 for the end date, and any other
                            // pair ignores the date.
                            if (calendarPopType == 1) {
                                if (calendarPopFlag == 100) {
                                    setSchStartYearCopyCalPop(year, month, day);
                                } else if (calendarPopFlag == 200) {
                                    setSchStartCalPop(year, month, day);
                                } else if (calendarPopFlag == 300) {
                                    setSchStartInsertCalPop(year, month, day);
                                } else if (calendarPopFlag == 500) {
                                    setSchMonthStartCalPop(year, month, day);
                                }
                            } else if (calendarPopType == 2) {
                                if (calendarPopFlag == 400) {
                                    setSchEndCalPop(year, month, day);
                                }
                            }
                        }
                    }
                }
            });
        launcher_Tag = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        tagIdx = intent.getIntExtra("tagIdx", 0);
                        tag = intent.getStringExtra("tag");
                        tagColor = intent.getStringExtra("tagColor");
                        tagTextColor = intent.getStringExtra("tagTextColor");

                        // An empty or missing tag name keeps the previous label text, but the
                        // index and colors are still overwritten.
                        if (!CommonUtil.nvl(tag).equals("")) {
                            tv_tag.setText(tag);
                        }

                        // Values 1 to 12 each pick their own clear-tag drawable; any other value,
                        // 0 included, uses clear_tag.
                        if (isDarkMode == 1) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
                        } else if (isDarkMode == 2) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag1);
                        } else if (isDarkMode == 3) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag2);
                        } else if (isDarkMode == 4) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag3);
                        } else if (isDarkMode == 5) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag4);
                        } else if (isDarkMode == 6) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag5);
                        } else if (isDarkMode == 7) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag6);
                        } else if (isDarkMode == 8) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag7);
                        } else if (isDarkMode == 9) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag8);
                        } else if (isDarkMode == 10) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag9);
                        } else if (isDarkMode == 11) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag10);
                        } else if (isDarkMode == 12) {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag11);
                        } else {
                            iv_tag.setBackgroundResource(R.drawable.clear_tag);
                        }

                        if (!CommonUtil.nvl(tagColor).equals("")) {
                            try {
                                // Color.parseColor throws on a string it cannot read; the
                                // exception is swallowed, so the background keeps its previous
                                // color.
                                rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                            } catch (Exception ign) {}
                        }

                        // Redraws the type sample so it picks up the new tag colors.
                        setOndayTypeSample(schNotiType);
                    }
                }
            });
        launcher_Icon = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        // Without isSave the icon is left unchanged.
                        if (intent.getBooleanExtra("isSave", false)) {
                            iconName = intent.getStringExtra("iconName");
                            int drawable = intent.getIntExtra("icon", 0);

                            // An empty name means no icon. The placeholder is tinted with color9,
                            // while a chosen icon has its tint removed so its own colors show.
                            if (!CommonUtil.nvl(iconName).equals("")) {
                                iv_icon.setImageResource(drawable);
                                try {
                                    iv_icon.setColorFilter(null);
                                } catch (Exception ign) {
                                }
                            } else {
                                iv_icon.setImageResource(R.drawable.special_off_svg);
                                iv_icon.setColorFilter(color9);
                            }
                        }
                    }
                }
            });
        launcher_TimePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        int hour = intent.getIntExtra("hour", 0);
                        int min = intent.getIntExtra("minute", 0);

                        // timeActFlag says which field the picker was opened for: 1 start time, 2
                        // end time, 3 before-alarm time, -100 start alarm time.
                        if (timeActFlag == 1) {
                            startTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(min);
                            tv_s_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, hour, min, timeNotiType));
                            // Choosing a start time also moves the end time to the same value, so
                            // the end can never fall before the start.
                            endTime = startTime;
                            tv_e_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, hour, min, timeNotiType));
                            isAllday = false;
                            iv_allday.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                            iv_allday.setColorFilter(color9);
                            tv_s_time.setTextColor(textColor);
                            tv_e_time.setTextColor(textColor);
                            tv_start_alarm.setTextColor(textColor);
                            ll_start_alarm.setVisibility(View.VISIBLE);
                        } else if (timeActFlag == 2) {
                            // Assumes startTime already holds an HH:mm value. Removing the colon
                            // gives a number for comparison, e.g. 09:30 becomes 930 and an end of
                            // 08:15 becomes 815, which is rejected.
                            String[] s_time_arr = startTime.split("[:]");
                            int n_s_time = Integer.parseInt(s_time_arr[0] + s_time_arr[1]);

                            int n_e_time = Integer.parseInt(CommonUtil.dateNotiFormat(hour) + CommonUtil.dateNotiFormat(min));

                            // Only same-day entries are checked. When the dates differ an earlier
                            // end time is allowed, and an equal time is always allowed.
                            if (CommonUtil.nvl(startDate).equals(CommonUtil.nvl(endDate))) {
                                if (n_s_time > n_e_time) {
                                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.end_time_over), Toast.LENGTH_SHORT);
                                    return;
                                }
                            }

                            endTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(min);
                            tv_e_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, hour, min, timeNotiType));

                            // The end alarm row appears only when the entry spans a time range.
                            // Equal times hide it and reset its settings so stale values are not
                            // kept.
                            if (!startTime.equals(endTime)) {
                                ll_end_alarm.setVisibility(View.VISIBLE);
                            } else {
                                ll_end_alarm.setVisibility(View.GONE);
                                endBeforeType = 0;
                                isEndRepeat = false;
                            }
                            // Picking any start or end time turns all-day off and shows the start
                            // alarm row.
                            isAllday = false;
                            iv_allday.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                            iv_allday.setColorFilter(color9);
                            tv_s_time.setTextColor(textColor);
                            tv_e_time.setTextColor(textColor);
                            tv_start_alarm.setTextColor(textColor);
                            ll_start_alarm.setVisibility(View.VISIBLE);
                        } else if (timeActFlag == 3) {
                            beforeAlarmTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(min);
                            tv_before_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, hour, min, timeNotiType));
                        } else if (timeActFlag == -100) {
                            alarmTimeInput = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(min);
                            tv_start_alarm.setText(CommonUtil.getNotiTime(SchEditActivity.this, hour, min, timeNotiType));
                            tv_start_alarm.setTextColor(textColor);
                            iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                            iv_start_alarm.setColorFilter(color9);
                            ll_start_repeat.setVisibility(View.VISIBLE);
                            // The delay lets the newly visible repeat row be laid out before
                            // scrolling. ScrollView clamps the oversized offset, so this simply
                            // scrolls to the bottom.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scroll.scrollTo(0, 999999);
                                }
                            },200);
                        }
                    }
                }
            });
        launcher_MemoEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Only the OK result matters here; the returned data is not read.
                        result.getData();  // 결과값 있음
                        // Sets the reload flags so the memo, main and calendar screens refresh,
                        // then updates the widget and closes this screen.
                        if (m_app != null) {
                            m_app.memoReload = true;
                            m_app.mainReload = true;
                            m_app.isCalendarReload = true;
                        }
                        widgetUpdate();
                        finishProc();
                    }
                }
            });
        launcher_SchTypeCommentEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        intent.getStringExtra("type");
                        intent.getIntExtra("idx", 0);
                        intent.getStringExtra("memo");

                        // The list is rebuilt from scratch with seven fixed types in a fixed
                        // order, all sharing the same label.
                        schTypeItemArr.clear();

                        MultiItem multiItem = new MultiItem();
                        multiItem.data1 = "RECT";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "ROUND";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "LINE";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "RECT_L";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "HIGH_LIGHTER";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "TEXT";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "TEXT_TAG";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        // Saved comments are matched to types by comparing the type key with their
                        // data3. The first match wins, and a type with no saved row keeps its
                        // default data3 and idx.
                        ArrayList<MultiItem> typeMemoArr = sqliteProc.getSchTypeComment();

                        for (int i=0; i<schTypeItemArr.size(); i++) {
                            for (int j=0; j<typeMemoArr.size(); j++) {
                                if (CommonUtil.nvl(schTypeItemArr.get(i).data1).equals(CommonUtil.nvl(typeMemoArr.get(j).data3))) {
                                    schTypeItemArr.get(i).data3 = typeMemoArr.get(j).data4;
                                    schTypeItemArr.get(i).idx = typeMemoArr.get(j).idx;
                                    break;
                                }
                            }
                        }

                        // A new adapter is built so the list uses the current tag colors.
                        schTypeAdapter = new SchTypeAdapter(SchEditActivity.this, schTypeItemArr, mHandler, tagColor, tagTextColor);
                        schTypeList.setAdapter(schTypeAdapter);
                        schTypeAdapter.notifyDataSetChanged();
                    }
                }
            });
        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        // A missing intent, missing extras or missing account name is ignored
                        // without a retry.
                        if (intent != null) {
                            if (intent.getExtras() != null) {
                                String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                                if (accountName != null) {
                                    // getPreferences is scoped to this activity class, so the
                                    // stored account name is only visible under this activity's
                                    // preference file.
                                    SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString("accountName", accountName);
                                    editor.apply();
                                    // The account is saved before the API call is retried, so the
                                    // retry uses the chosen account.
                                    mCredential.setSelectedAccountName(accountName);
                                    getResultsFromApi();
                                }
                            }
                        }
                    }
                }
            });
        launcher_RequestAuthorization = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an approved authorization retries the API call; any other result leaves
                    // it as it is.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        result.getData();  // 결과값 있음
                        getResultsFromApi();
                    }
                }
            });

    }

}
