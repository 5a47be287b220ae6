package kr.co.cysaria.schmemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private LinearLayout ll_multi_date;
    private EditText et_title;
    private TextView tv_empty;
    private TextView tv_date_error;

    // schedule start/end date and time
    private String startDate = "", endDate = "", startTime = "", endTime = "";

    private int calendarTouchFlag = 0;

    private ArrayList<String> multiSelectDate = new ArrayList<>();
    private ArrayList<Integer> multiSelectIdx = new ArrayList<>();

    private int idx = 0;
    private boolean multiSaveStart = false;
    private int multiDateCount = 0;
    private int multiInsertCount = 0;


    /**
     * Resets all multi-select state and hides the multi-date area, so the next selection starts
     * from zero counts and empty lists.
     */
    private void multiSectionInfoClear() {
        calendarTouchFlag = 0;
        multiSaveStart = false;
        multiDateCount = 0;
        multiInsertCount = 0;
        multiSelectIdx.clear();
        multiSelectDate.clear();
        ll_multi_date.setVisibility(View.GONE);
    }

    // schedule save process when multi select mode
    private void multiSelectDateSave(){
        // A blank title stops here: the hint is shown and no confirmation dialog opens.
        if(CommonUtil.nvl(et_title.getText().toString()).equals("")) {
            tv_empty.setVisibility(View.VISIBLE);
            return;
        }

        multiSaveStart = false;
        multiDateCount = 0;
        multiInsertCount = 0;
        multiSelectIdx.clear();
        // The counters are zeroed first and then the expected count is set to the number of
        // selected dates, e.g. 3 dates give multiDateCount 3.
        multiDateCount = multiSelectDate.size();

        String dataCount = "" + multiSelectDate.size();
        // display multi schedule count to dialog message
        String msg = String.format(getResources().getString(R.string.multi_sch_save_msg_v2), dataCount);

        SelectOptionDialog mSelectOptionDialog = SelectOptionDialog.newInstance(2,"",
                                                                             getResources().getString(R.string.multi_sch_save_title_v2),
                                                                             msg,
                                                                             getResources().getString(R.string.ok),
                                                                             getResources().getString(R.string.cancel),
                                                                                "","", 2);
        mSelectOptionDialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {

            @Override
            public void onSelectBtn1() {
                // Each selected date is saved as a one-day schedule (start equals end). Only the
                // first call sees multiSaveStart true, which marks the start of the batch.
                for (int i = 0; i < multiSelectDate.size(); i++) {
                    if (i == 0) {
                        multiSaveStart = true;
                    } else {
                        multiSaveStart = false;
                    }

                    startDate = multiSelectDate.get(i);
                    endDate = multiSelectDate.get(i);

                    schSaveProc(200);
                }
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
        mSelectOptionDialog.show(getSupportFragmentManager(), "SelectOptionDialog");
    }

    // validate start/end date input
    private boolean dateInputCheck() {
        boolean isError = false;

        tv_date_error.setVisibility(View.GONE);

        // Only result 0 counts as an error; 1, 2 and any other value pass.
        int checkResult = CommonUtil.dateCompare(startDate, endDate);
        switch (checkResult){
            case 1:
            case 2:
                break;

            case 0:
                isError = true;
                tv_date_error.setText(R.string.end_date_over);
                tv_date_error.setVisibility(View.VISIBLE);
                break;
        }

        // Returns true on error, not on success.
        return isError;
    }

    // validate start/end time input
    private boolean timeInputCheck() {
        boolean isError = false;

        // Times are compared only on a single-day schedule, as plain numbers, e.g. "09:30" gives
        // 930 and "14:00" gives 1400. Equal times pass. A time that is not digits after removing
        // ':' makes parseInt throw.
        if(startDate.equals(endDate)) {
            String startTimeS = startTime.replaceAll(":","");
            String endTimeS = endTime.replaceAll(":","");

            int startTimeI = Integer.parseInt(startTimeS);
            int endTimeI = Integer.parseInt(endTimeS);

            if(startTimeI > endTimeI) {
                isError = true;

                CommonUtil.showToast(this, getString(R.string.end_time_over), Toast.LENGTH_SHORT);
            }
        }

        return isError;
    }
	
	private void schSaveProc(final int type) {
        // type 200 : save when multi select mode
        // when idx is set, the save is posted with a short delay

        if(idx > 0) {
            try{
                // When idx is set, the save runs 100 ms later on mHandler. Any exception from
                // posting is swallowed.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        schInfoSaveProc(type);
                    }
                }, 100);
            }catch (Exception e){
            }
        }else{
            schInfoSaveProc(type);
        }
    }
	

}
