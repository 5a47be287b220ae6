package kr.co.cysaria.schmemo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.fragment.MonthlyFragment;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.DriveProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private MonthlyFragment mf;
    private String currentDate = "";
    private int baseYear = 0, baseMonth = 0;
    private SQLiteProc sqliteProc;
    private String oriPickColor = "", pickColor = "";
    /**
     * bgType and bgRange hold the background shape and range options.
     */
    private String bgType = "CIRCLE", bgRange = "F";    //option
    /**
     * Alpha level 1 to 3, used to index the prefixes below.
     */
    private int bgAlpha = 3;
    /**
     * Two-digit hex alpha prefixes, from lightest to strongest.
     */
    private String alpah1 = "33", alpah2 = "55", alpah3 = "77";
    private boolean isSync = false;
    private String data1 = "", data2 = "", data3 = "", data4 = "";
    private GoogleAccountCredential mCredential;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private DriveProgressDialog driveProgressDialog;
    private ActivityResultLauncher<Intent> launcher_SaveBg, launcher_Tag, launcher_ColorSelect, launcher_CalendarAdd, launcher_Icon, launcher_RequestAuthorization, launcher_RequestAccountPicker;
    private String addIconDate = "";
    private SchMemoApplication m_app;

    /**
     * Must run before the activity reaches STARTED, since registerForActivityResult throws
     * IllegalStateException if called later. Each launcher keeps its callback for the life of the
     * activity.
     */
    public void setResultLauncher() {
        launcher_ColorSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            oriPickColor = intent.getStringExtra("color");

                            if (!CommonUtil.nvl(oriPickColor).equals("")) {
                                // bgAlpha picks the alpha prefix: 1 gives "33", 2 gives "55", 3
                                // gives "77". For example, "#FF0000" at level 3 becomes
                                // "#77FF0000". Any other level leaves pickColor as it was.
                                if (bgAlpha == 1) {
                                    // replaceAll drops every '#', so "#FF0000" and "FF0000" give
                                    // the same result.
                                    pickColor = oriPickColor.replaceAll("#", "");
                                    pickColor = "#" + alpah1 + pickColor;
                                } else if (bgAlpha == 2) {
                                    pickColor = oriPickColor.replaceAll("#", "");
                                    pickColor = "#" + alpah2 + pickColor;
                                } else if (bgAlpha == 3) {
                                    pickColor = oriPickColor.replaceAll("#", "");
                                    pickColor = "#" + alpah3 + pickColor;
                                }

                                SharedPreferences prefs = getSharedPreferences("shapeColor", 0);
                                SharedPreferences.Editor editor = prefs.edit();
                                // The stored value is the color without alpha, so the alpha level
                                // can change later without touching it. commit() writes
                                // synchronously.
                                editor.putString("lastShapeColor", oriPickColor);
                                editor.commit();
                            }

                            // Runs even when the picker returned no color, so the sample is
                            // redrawn from the current pickColor.
                            setBgSample();
                        }

                    }
                });

        launcher_Tag = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            // A missing tag name means no filter, so every tag is shown.
                            int tagIdx = intent.getIntExtra("tagIdx", 0);
                            boolean isAll = false;
                            if (CommonUtil.nvl(intent.getStringExtra("tag")).equals("")) {
                                isAll = true;
                            }
                            tagFilter(tagIdx, isAll);
                        }
                    }
                });

        launcher_SaveBg = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            String bg_type = intent.getStringExtra("bgType");
                            String bg_range = intent.getStringExtra("bgRange");
                            String bg_ori_pickColor = intent.getStringExtra("oriPickColor");
                            String bg_alpha = intent.getStringExtra("alpha");

                            // All four extras must be present and non-empty. If any is missing,
                            // the whole result is ignored and the current background settings
                            // stay.
                            if (!CommonUtil.nvl(bg_type).equals("") && !CommonUtil.nvl(bg_range).equals("") && !CommonUtil.nvl(bg_ori_pickColor).equals("") && !CommonUtil.nvl(bg_alpha).equals("")) {
                                bgType = bg_type;
                                bgRange = bg_range;
                                oriPickColor = bg_ori_pickColor;

                                // Reverse of the alpah1..alpah3 mapping. Keep both in step if the
                                // levels change.
                                if (CommonUtil.nvl(bg_alpha).equals("33")) {
                                    bgAlpha = 1;
                                } else if (CommonUtil.nvl(bg_alpha).equals("55")) {
                                    bgAlpha = 2;
                                } else if (CommonUtil.nvl(bg_alpha).equals("77")) {
                                    bgAlpha = 3;
                                }

                                pickColor = oriPickColor.replaceAll("#", "");
                                pickColor = "#" + bg_alpha + pickColor;
                                // Only a full ARGB string gets a redrawn sample: "#" plus 2 alpha
                                // digits plus 6 color digits makes 9 characters, e.g. "55" and
                                // "#FF0000" give "#55FF0000". The alpha digits here come straight
                                // from the extra, even when they match none of the three levels
                                // above and bgAlpha keeps its old value.
                                if (CommonUtil.nvl(pickColor).length() == 9) {
                                    setBgSample();
                                }
                            }
                        }
                    }
                });

        launcher_CalendarAdd = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            boolean isSave = intent.getBooleanExtra("isSave", false);
                            // On save the shown month is reloaded. Otherwise the stored calendar
                            // scroll and long-click positions are reset.
                            if (isSave) {
                                //달력 리로드
                                mf.gotoYearMonth(baseYear, baseMonth);

                            } else {
                                // Exceptions are swallowed, so a failure partway leaves the
                                // remaining fields with their old values.
                                try {
                                    UserManager.getInstance();
                                    UserManager.calendarPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarLongClickPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarLongClickDate = "";
                                    UserManager.getInstance();
                                    UserManager.calendarScrollPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarScrollDate = "";
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });

        launcher_Icon = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            boolean isSave = intent.getBooleanExtra("isSave", false);
                            String iconName = intent.getStringExtra("iconName");
                            if (isSave) {
                                //달력 DB 저장
                                int existCalendarIdx = sqliteProc.calendarIconIdx(CommonUtil.nvl(addIconDate));
                                if (!CommonUtil.nvl(iconName).equals("")) {
                                    if (existCalendarIdx > 0) {
                                        //update
                                        MultiItem calendarInfo = new MultiItem();
                                        calendarInfo.data1 = "CALENDAR_ICON";
                                        calendarInfo.data2 = "CALENDAR_EVENT_ICON";
                                        calendarInfo.data3 = CommonUtil.nvl(addIconDate);
                                        calendarInfo.data4 = CommonUtil.nvl(iconName);
                                        calendarInfo.idx = existCalendarIdx;
                                        sqliteProc.setCalendarIconUpdate(calendarInfo);
                                    } else {
                                        MultiItem calendarInfo = new MultiItem();
                                        calendarInfo.data1 = "CALENDAR_ICON";
                                        calendarInfo.data2 = "CALENDAR_EVENT_ICON";
                                        calendarInfo.data3 = CommonUtil.nvl(addIconDate);
                                        calendarInfo.data4 = CommonUtil.nvl(iconName);
                                        sqliteProc.setMultiInfo(calendarInfo);
                                    }
                                } else {
                                    if (existCalendarIdx > 0) {
                                        //delete
                                        sqliteProc.calendarIconDelete(existCalendarIdx);
                                    }
                                }

                                //달력 리로드
                                mf.gotoYearMonth(baseYear, baseMonth);
                            } else {
                                try {
                                    UserManager.getInstance();
                                    UserManager.calendarPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarLongClickPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarLongClickDate = "";
                                    UserManager.getInstance();
                                    UserManager.calendarScrollPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarScrollDate = "";
                                } catch (Exception e) {
                                }
                            }

                            try {
                                // Runs whether or not the icon was saved. The widget refresh waits
                                // 1000 ms, and errors while posting it are ignored.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        widgetUpdate();
                                    }
                                }, 1000);
                            } catch (Exception e) {
                            }
                            if(m_app!=null) {
                                // Tells the main screen to reload the next time it is shown.
                                m_app.mainReload = true;
                            }
                        }
                    }
                });

        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Bundle b = data.getExtras();
                                if (b != null) {
                                    // "authAccount" is the account-name key used by Android's
                                    // account picker. The name is saved in this activity's own
                                    // preferences before the credential uses it, and then the API
                                    // call is retried.
                                    String userId = data.getStringExtra("authAccount");
                                    if (userId != null) {
                                        SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = settings.edit();
                                        editor.putString("accountName", userId);
                                        editor.apply();
                                        mCredential.setSelectedAccountName(userId);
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
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            // Retries only on RESULT_OK. A cancelled consent screen does nothing.
                            getResultsFromApi();
                        }

                    }
                });


    }

    private void progressDismiss() {
        try {
            if (driveProgressDialog != null) {
                if (driveProgressDialog.isShowing()) {
                    driveProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The dialog is not cancelable, so only progressDismiss closes it. A transparent window shows
     * just the dialog's own view.
     */
    private void progressShow(String txt) {
        try {
            driveProgressDialog = new DriveProgressDialog(this, txt);
            driveProgressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            driveProgressDialog.setCancelable(false);
            driveProgressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * The background-to-foreground flag is cleared before sending, so only one backup alarm (code
     * 100) goes out per return to the foreground.
     */
    private void newBackupCheck() {
        try {
            if (m_app != null) {
                if (m_app.isBackToFore) {
                    m_app.isBackToFore = false;

                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                    Intent intent = new Intent();
                    intent.setAction("kr.co.cysaria.schmemo.br_calendar_new_backup_alarm");
                    intent.putExtra("code", 100);
                    localBroadcastManager.sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Listens on the local broadcast bus only. Code 200 on the reload action re-reads the font and
     * tags and jumps to the current month. Code 300 on the loading action shows the progress
     * dialog.
     */
    private void BroadcastReceiver() {
        try {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiveContext, Intent receiveIntent) {
                    if (receiveIntent.getAction().equals("kr.co.cysaria.schmemo.br_calendar_new_backup_reload")) {
                        switch (receiveIntent.getIntExtra("code", 0)) {
                            case 200:
                                setFontStyle();
                                setTagInfo();
                                try {
                                    String homeDate = CommonUtil.currentDate();
                                    String[] yearMonth = homeDate.split("-");

                                    baseYear = Integer.parseInt(yearMonth[0]);
                                    // Months are zero-based here: a month part of "05" gives 4. If
                                    // parsing fails, the previous year and month stay, and the
                                    // calendar still reloads.
                                    baseMonth = (Integer.parseInt(yearMonth[1]) - 1);
                                } catch (Exception e) {
                                }
                                mf.gotoYearMonth(baseYear, baseMonth);
                                break;
                        }

                        // Dismisses on every reload broadcast, whatever its code, so a loading
                        // dialog never outlives a reload.
                        progressDismiss();
                    } else if (receiveIntent.getAction().equals("kr.co.cysaria.schmemo.br_calendar_new_backup_loading")) {
                        //로딩중..
                        switch (receiveIntent.getIntExtra("code", 0)) {
                            case 300:
                                progressShow(getResources().getString(R.string.cloud_loading_msg));
                                break;
                        }

                    }
                }
            };

            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.schmemo.br_calendar_new_backup_reload");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_calendar_new_backup_loading");

            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Waits 500 ms, then clears the move/copy view and closes the progress indicator that matches
     * isSync before reloading the month.
     */
    private void calendarMoveCopyReload() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                eventMoveViewClear();
                if (isSync) {
                    syncProgressDismiss();
                } else {
                    circleProgressDismiss();
                }

                mf.gotoYearMonth(baseYear, baseMonth);
            }
        }, 500);
    }

}
