package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for editing a schedule's start and end dates. Each date is kept twice: as a
 * "year-month-day" string and as separate int fields whose month is zero-based.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private LinearLayout   ll_root;

    private TextView tv_date_error;

    private TextView tv_repeat_comment;
    private TextView tv_title;

    /**
     * S_MONTH and E_MONTH are zero-based as in java.util.Calendar, while the date strings carry
     * month + 1. For example, "2024-03-15" goes with a month field of 2.
     */
    private int S_YEAR = 0;     // 시작 년
    private int S_MONTH = 0;    // 시작 월
    private int S_DATE = 0;     // 시작 일
    private int E_YEAR = 0;     // 종료 년
    private int E_MONTH = 0;    // 종료 월
    private int E_DATE = 0;     // 종료 일

    private String startDate = "";
    private String endDate = "";

    private String repeatType = "";   // 반복 타입

    private boolean isMonthStartDateChange = false;

    private int lunarUse = 0;

    private int idx = 0;

    private String data1     = "";

    private int textColor   = 0;
    private int dateNotiType = 0;
    private int bgColor      = 0;

    private String lastEventFlag = "";

    /**
     * Used as the end date of a yearly repeat when lunarUse is 1, instead of the start date plus
     * 30 years.
     */
    private String MAX_LUNAR_DATE = "2050-12-31";

    private String language = "";

    private boolean schCopy = false;

    private CalendarItem item = null;


    /**
     * Returns true below API 33, since POST_NOTIFICATIONS is only a runtime permission from
     * TIRAMISU on. When it is not granted, a dialog is shown and false is returned at once. The
     * user's answer arrives later under request code 9000. A failure while showing the dialog is
     * swallowed, and false is still returned.
     */
    public boolean checkAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
                    != PackageManager.PERMISSION_GRANTED) {
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        "android.permission.POST_NOTIFICATIONS");
                try {
                    // Both branches show the same dialog, so the rationale flag does not change
                    // what the user sees.
                    if (shouldShowRequestPermissionRationale) {
                        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.alarm_permi_alert_title), getResources().getString(R.string.alarm_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                ActivityCompat.requestPermissions(SchEditActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 9000);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelectCancel() {

                            }
                        });
                        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    } else {
                        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.alarm_permi_alert_title), getResources().getString(R.string.alarm_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                ActivityCompat.requestPermissions(SchEditActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 9000);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelectCancel() {

                            }
                        });
                        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                } catch (Exception e) {
                }
                return false;
            }else {
                return true;
            }
        }
        return true;
    }

    /**
     * 종료일자 선택 팝업
     * @param year
     * @param month
     * @param date
     */
    private void setSchEndCalPop(int year, int month, int date) {

        // The month is zero-based here, so it is written as month + 1.
        endDate = year + "-" + CommonUtil.dateNotiFormat((month+1)) + "-" + CommonUtil.dateNotiFormat(date);
        setEndDate();

        E_YEAR = year;
        E_MONTH = month;
        E_DATE = date;

        int compare = CommonUtil.dateCompare(startDate, year + "-" + CommonUtil.dateNotiFormat((month + 1)) + "-" + CommonUtil.dateNotiFormat(date));

        // Results 1 and 2 both hide the error text. Any other result leaves its visibility as it
        // was.
        if (compare == 1) {
            tv_date_error.setVisibility(View.GONE);
        } else if (compare == 2) {
            tv_date_error.setVisibility(View.GONE);
        }
    }

    /**
     * 시작일자 선택 팝업
     * @param year
     * @param month
     * @param date
     */
    private void setSchStartInsertCalPop(int year, int month, int date) {

        startDate = year + "-" + CommonUtil.dateNotiFormat((month+1)) + "-" + CommonUtil.dateNotiFormat(date);
        setStartDate();

        CommonUtil.dateCompare(CommonUtil.currentDate(), startDate);

        S_YEAR = year;
        S_MONTH = month;
        S_DATE = date;

        // When idx is positive, the existing end date is kept and only compared. Otherwise the end
        // date is reset from the repeat type.
        if (idx > 0) {
            int compare = CommonUtil.dateCompare(year + "-" + CommonUtil.dateNotiFormat((month + 1)) + "-" + CommonUtil.dateNotiFormat(date), endDate);

            if (compare == 1) {
                tv_date_error.setVisibility(View.GONE);
            } else if (compare == 2) {
                tv_date_error.setVisibility(View.GONE);
            }
        } else {
            // Default end dates by repeat type: DATE uses getNextDate_More with 7, WEEK uses
            // getNextMonthDate, DAY two years and DAY_YEAR 30 years, or MAX_LUNAR_DATE when
            // lunarUse is 1. Any other type ends on the start date.
            if (CommonUtil.nvl(repeatType).equals("DATE")) {
                endDate = CommonUtil.getNextDate_More(startDate, 7);
            } else if (CommonUtil.nvl(repeatType).equals("WEEK")) {
                endDate = CommonUtil.getNextMonthDate(startDate);
            } else if (CommonUtil.nvl(repeatType).equals("DAY")) {
                endDate = CommonUtil.getNextYear_More(startDate, 2);   // 종료기간 2년
            } else if (CommonUtil.nvl(repeatType).equals("DAY_YEAR")) {
                if (lunarUse == 1) {
                    endDate = MAX_LUNAR_DATE;       // 양력 변환가능 날짜중 가장 큰값
                } else {
                    endDate = CommonUtil.getNextYear_More(startDate, 30);   // 종료기간 30년
                }
            } else {
                endDate = startDate;
            }

            setEndDate();

            // E_* are re-read from the computed endDate so the int fields match the string. If
            // parsing fails, the previous E_* values stay.
            try {
                java.util.Calendar ca_cal = CommonUtil.getDateCal(endDate);
                E_YEAR = ca_cal.get(java.util.Calendar.YEAR);
                E_MONTH = ca_cal.get(java.util.Calendar.MONTH);
                E_DATE = ca_cal.get(java.util.Calendar.DATE);
            } catch (Exception e) {

            }
        }

        // 안내 텍스트 변경
        String cur_start_month = "" + Integer.parseInt(startDate.split("-")[1] + "");
        // The day part is parsed as an int so a leading zero is dropped. For example, "05" is
        // shown as "5" in the hint text.
        String cur_start_date = "" + Integer.parseInt(startDate.split("-")[2] + "");

        // DATE and WEEK hide the hint. DAY shows the day of the month, and DAY_YEAR shows month
        // and day. Any other type leaves the hint untouched.
        if (repeatType.equals("DATE")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("WEEK")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("DAY")) {
            tv_repeat_comment.setVisibility(View.VISIBLE);
            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), cur_start_date));
        } else if (repeatType.equals("DAY_YEAR")) {

            tv_repeat_comment.setVisibility(View.VISIBLE);

            String date2 = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this,language, cur_start_month, cur_start_date, dateNotiType);

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), date2));
        }
    }

    /**
     * 시작일자 선택 팝업
     * @param year
     * @param month
     * @param date
     */
    private void setSchStartCalPop(int year, int month, int date) {

        startDate = year + "-" + CommonUtil.dateNotiFormat((month+1)) + "-" + CommonUtil.dateNotiFormat(date);
        setStartDate();

        CommonUtil.dateCompare(CommonUtil.currentDate(), startDate);

        S_YEAR = year;
        S_MONTH = month;
        S_DATE = date;

        if (idx > 0) {
            int compare = CommonUtil.dateCompare(year + "-" + CommonUtil.dateNotiFormat((month + 1)) + "-" + CommonUtil.dateNotiFormat(date), endDate);

            if (compare == 1) {
                tv_date_error.setVisibility(View.GONE);
            } else if (compare == 2) {
                tv_date_error.setVisibility(View.GONE);
            }

            // When copying, the end date is recalculated from the repeat type. A type not listed
            // keeps the current endDate.
            if (schCopy) {
                if (CommonUtil.nvl(repeatType).equals("DATE")) {
                    endDate = CommonUtil.getNextDate_More(startDate, 7);
                } else if (CommonUtil.nvl(repeatType).equals("WEEK")) {
                    endDate = CommonUtil.getNextMonthDate(startDate);
                } else if (CommonUtil.nvl(repeatType).equals("DAY")) {
                    endDate = CommonUtil.getNextYear_More(startDate, 2);   // 종료기간 2년
                } else if (CommonUtil.nvl(repeatType).equals("DAY_YEAR")) {
                    if(lunarUse == 1){
                        endDate = MAX_LUNAR_DATE;       // 양력 변환가능 날짜중 가장 큰값
                    }else {
                        endDate = CommonUtil.getNextYear_More(startDate, 30);   // 종료기간 30년
                    }
                }

                setEndDate();

                E_YEAR = year;
                E_MONTH = month;
                E_DATE = date;
            }

            // This runs after the copy step, so a ONE_DAY event always ends on its start date,
            // even when the copy step just set a later end.
            if(CommonUtil.nvl(lastEventFlag).equals("ONE_DAY")){
                endDate = startDate;
                setEndDate();
            }
        } else {

            // Unlike setSchStartInsertCalPop, a start date without a positive idx always gives a
            // one-day range, whatever the repeat type.
            endDate = startDate;
            setEndDate();

            E_YEAR = year;
            E_MONTH = month;
            E_DATE = date;

        }


        // 안내 텍스트 변경
        String cur_start_month = "" + Integer.parseInt(startDate.split("-")[1] + "");
        // Month and day are parsed to ints so the hint shows them without leading zeros.
        String cur_start_date = "" + Integer.parseInt(startDate.split("-")[2] + "");


        if (repeatType.equals("DATE")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("WEEK")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("DAY")) {
            tv_repeat_comment.setVisibility(View.VISIBLE);
            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), cur_start_date));
        } else if (repeatType.equals("DAY_YEAR")) {

            tv_repeat_comment.setVisibility(View.VISIBLE);

            String date2 = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this,language, cur_start_month, cur_start_date, dateNotiType);

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), date2));
        }
    }

    /**
     * 시작일자 선택 팝업 - 월별
     * @param year
     * @param month
     * @param date
     */
    private void setSchMonthStartCalPop(int year, int month, int date) {

        startDate = year + "-" + CommonUtil.dateNotiFormat((month+1)) + "-" + CommonUtil.dateNotiFormat(date);
        setStartDate();

        S_YEAR = year;
        S_MONTH = month;
        S_DATE = date;

        if (idx > 0) {
            int compare = CommonUtil.dateCompare(year + "-" + CommonUtil.dateNotiFormat((month + 1)) + "-" + CommonUtil.dateNotiFormat(date), endDate);

            if (compare == 1) {
                tv_date_error.setVisibility(View.GONE);
            } else if (compare == 2) {
                tv_date_error.setVisibility(View.GONE);
            }
        }

        // 안내 텍스트 변경
        String cur_start_month = "" + Integer.parseInt(startDate.split("-")[1] + "");
        String cur_start_date = "" + Integer.parseInt(startDate.split("-")[2] + "");


        if (repeatType.equals("DATE")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("WEEK")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("DAY")) {
            tv_repeat_comment.setVisibility(View.VISIBLE);
            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), cur_start_date));
        } else if (repeatType.equals("DAY_YEAR")) {

            tv_repeat_comment.setVisibility(View.VISIBLE);

            String date2 = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this,language, cur_start_month, cur_start_date, dateNotiType);

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), date2));
        }

        // Set only here; it records that the start date came from the monthly picker.
        isMonthStartDateChange = true;
    }

    /**
     * 시작일자 선택 팝업
     */
    private void setSchStartYearCalPop() {

        // Any failure while building the dialog means no dialog is shown and startDate is
        // unchanged.
        try {

            final ArrayList<MultiItem> nameItemArr = new ArrayList<>();

            // "01" ~ "31" 일자 목록
            for (int i = 1; i <= 31; i++) {
                MultiItem multiItem = new MultiItem();
                // Zero-padded to two digits: 5 becomes "05" and 12 stays "12".
                multiItem.data1 = (i < 10 ? "0" : "") + i;
                nameItemArr.add(multiItem);
            }

            int layResId = R.style.AppDialog;

            AlertDialog.Builder builder = new AlertDialog.Builder(this, layResId);
            View aView = getLayoutInflater().inflate(R.layout.alert_list_view, null);
            builder.setView(aView);

            final AlertDialog dialog = builder.create();

            // Failures while styling the window are ignored, and the dialog is still shown with
            // default styling.
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // Hide title
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle; // Set Style
            } catch (Exception e) {
            }

            ListView lv_info = (ListView) aView.findViewById(R.id.lv_info);
            TextView tv_title = (TextView) aView.findViewById(R.id.tv_title);
            final LinearLayout ll_body = (LinearLayout) aView.findViewById(R.id.ll_body);
            // 화면 터치이벤트 예외처리
            LinearLayout ll_top = (LinearLayout) aView.findViewById(R.id.ll_top);
            LinearLayout ll_bottom = (LinearLayout) aView.findViewById(R.id.ll_bottom);
            final LinearLayout ll_root = (LinearLayout) aView.findViewById(R.id.ll_root);

            // If the body background is not a GradientDrawable, the cast fails, is caught, and the
            // layout's own color stays.
            try {
                // 배경 색상 지정
                GradientDrawable gd = (GradientDrawable) ll_body.getBackground(); // Shape 를 가져온다.
                gd.setColor(bgColor);
            } catch (Exception e) {
            }


            // A tap outside the body, on root, top or bottom, dismisses the dialog.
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

            // This empty listener makes the body clickable, so taps inside it are consumed and do
            // not reach ll_root's dismiss listener.
            ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 화면 바탕 클릭시 종료 제한
                }
            });

            tv_title.setTextColor(textColor);
            CommonUtil.setFontTypeBold(this, tv_title, 17);
            tv_title.setText(SchEditActivity.this.getResources().getString(R.string.repeat_start_date_title));


            final AlertListAdapter listAdapter = new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler);
            // Listview Adapter 등록
            lv_info.setAdapter(listAdapter);

            lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // startDate must already be "year-month-day". A parse failure skips the
                    // update, but the dialog is still dismissed below.
                    try {
                        S_YEAR = Integer.parseInt(startDate.split("-")[0]);
                        S_MONTH = Integer.parseInt(startDate.split("-")[1]) - 1;

                        // Parses the padded list text, so "05" becomes 5.
                        S_DATE = Integer.parseInt("" + nameItemArr.get(position).data1);

                        startDate = S_YEAR + "-" + CommonUtil.dateNotiFormat((S_MONTH+1)) + "-" + CommonUtil.dateNotiFormat(S_DATE);

                        setStartDate();

                        // 안내 텍스트 변경
                        String cur_start_month = "" + Integer.parseInt(startDate.split("-")[1] + "");
                        String cur_start_date = "" + Integer.parseInt(startDate.split("-")[2] + "");

                        // Only DAY and DAY_YEAR update the hint here. Other types leave it as it
                        // was.
                        if (repeatType.equals("DAY")) {
                            tv_repeat_comment.setVisibility(View.VISIBLE);
                            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), cur_start_date));
                        } else if (repeatType.equals("DAY_YEAR")) {

                            tv_repeat_comment.setVisibility(View.VISIBLE);

                            String date = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this,language, cur_start_month, cur_start_date, dateNotiType);

                            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), date));
                        }
                    } catch (Exception e) {

                    }

                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e){}
    }

    /**
     * 시작일자 선택 팝업
     * @param year
     * @param month
     * @param date
     */
    private void setSchStartYearCopyCalPop(int year, int month, int date) {

        startDate = year + "-" + CommonUtil.dateNotiFormat((month+1)) + "-" + CommonUtil.dateNotiFormat(date);
        setStartDate();

        CommonUtil.dateCompare(CommonUtil.currentDate(), startDate);

        S_YEAR = year;
        S_MONTH = month;
        S_DATE = date;

        if (idx > 0) {
            int compare = CommonUtil.dateCompare(year + "-" + CommonUtil.dateNotiFormat((month + 1)) + "-" + CommonUtil.dateNotiFormat(date), endDate);

            if (compare == 1) {
                tv_date_error.setVisibility(View.GONE);
            } else if (compare == 2) {
                tv_date_error.setVisibility(View.GONE);
            }

            // Copy branch: the end date follows the repeat type, and unlisted types keep the
            // current endDate.
            if (schCopy) {
                if (CommonUtil.nvl(repeatType).equals("DATE")) {
                    endDate = CommonUtil.getNextDate_More(startDate, 7);
                } else if (CommonUtil.nvl(repeatType).equals("WEEK")) {
                    endDate = CommonUtil.getNextMonthDate(startDate);
                } else if (CommonUtil.nvl(repeatType).equals("DAY")) {
                    endDate = CommonUtil.getNextYear_More(startDate, 2);   // 종료기간 2년
                } else if (CommonUtil.nvl(repeatType).equals("DAY_YEAR")) {
                    if(lunarUse == 1){
                        endDate = MAX_LUNAR_DATE;       // 양력 변환가능 날짜중 가장 큰값
                    }else {
                        endDate = CommonUtil.getNextYear_More(startDate, 30);   // 종료기간 30년
                    }
                }

                setEndDate();

                E_YEAR = year;
                E_MONTH = month;
                E_DATE = date;
            }
        } else {
            endDate = startDate;
            setEndDate();

            E_YEAR = year;
            E_MONTH = month;
            E_DATE = date;
        }

        // 안내 텍스트 변경
        String cur_start_month = "" + Integer.parseInt(startDate.split("-")[1] + "");
        // The day is parsed to an int so the hint drops a leading zero.
        String cur_start_date = "" + Integer.parseInt(startDate.split("-")[2] + "");


        if (repeatType.equals("DATE")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("WEEK")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("DAY")) {
            tv_repeat_comment.setVisibility(View.VISIBLE);
            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), cur_start_date));
        } else if (repeatType.equals("DAY_YEAR")) {
            tv_repeat_comment.setVisibility(View.VISIBLE);

            String date2 = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this,language, cur_start_month, cur_start_date, dateNotiType);

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), date2));
        }
    }

}
