package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks,
        BackPressCloseHandler.FinishListener,
        SimplePointGestureListener,
        MyEventListener {

    private SQLiteProc sqliteProc;

    private ArrayList<TagItem> tagMainArr = new ArrayList<>();
    private boolean isPayment = false;
    private String language = "";

    /**
     * Empty until a date is chosen. It is passed as is to the edit screen and the calendar.
     */
    private String selectedDate = "";
    private boolean selfSync = false;

    /**
     * Passed as the format type when the reminder date is rendered.
     */
    private int dateNotiType = 0;

    private TextView tv_today;
    private RelativeLayout rl_date;
    private RelativeLayout rl_add;
    private RelativeLayout rl_sync;
    private ImageView iv_sync;
    private ProgressBar progress;
    private LinearLayout ll_drive_sync;
    private LinearLayout ll_new_type;
    private LinearLayout ll_old_type;

    private LinearLayout ll_tag1;
    private LinearLayout ll_tag2;
    private LinearLayout ll_tag3;
    private LinearLayout ll_tag4;
    private LinearLayout ll_tag5;
    private LinearLayout ll_tag6;
    private LinearLayout ll_tag7;
    private LinearLayout ll_tag8;
    private LinearLayout ll_tag9;
    private LinearLayout ll_tag10;
    private LinearLayout ll_tag11;
    private LinearLayout ll_tag12;
    private LinearLayout ll_tag13;
    private LinearLayout ll_tag14;
    private LinearLayout ll_tag15;
    private LinearLayout ll_tag16;
    private LinearLayout ll_tag17;
    private LinearLayout ll_tag18;
    private LinearLayout ll_tag19;
    private LinearLayout ll_tag20;
    private LinearLayout ll_tag21;

    private ActivityResultLauncher<Intent> launcher_Tag;

    private LinearLayout ll_main_backup;
    private LinearLayout ll_main_backup_move;
    private LinearLayout ll_main_backup_drive;
    private LinearLayout ll_main_backup_cancel;
    private TextView tv_main_backup;

    private ActivityResultLauncher<Intent> launcher_DriveAgree;
    /**
     * 0 by default. showDriveBackup sets it to 1.
     */
    private int driveAction = 0;

    private String customMainType = "";
    private RelativeLayout rl_custom_main_setting;
    private LinearLayout ll_custom_main_edit;
    private RelativeLayout rl_custom_main_add;

    /**
     * Holds a pending reminder for the custom layout when the banner view is bypassed.
     */
    private boolean showCustomMainBackup = false;
    private String customMainBackupMsg = "";

    private void setOnClickEvent() {
        rl_custom_main_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customMainGroupSort();
            }
        });

        ll_custom_main_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customMainEditMode();
            }
        });

        rl_custom_main_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customMainContentAdd();
            }
        });

        ll_main_backup_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMainBackupNextDate();

                try {
                    // The hide is posted 500 ms later, so the banner is still visible while the
                    // backup screen starts. If posting throws, the error is swallowed and the
                    // banner stays visible.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            ll_main_backup.setVisibility(View.GONE);
                        }
                    }, 500);
                } catch (Exception e) {
                }

                showBackupView();
            }
        });

        ll_main_backup_drive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every banner action first pushes the next reminder date forward, so cancelling,
                // moving and drive backup all silence the reminder in the same way.
                setMainBackupNextDate();
                ll_main_backup.setVisibility(View.GONE);
                showDriveBackup();
            }
        });

        ll_main_backup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMainBackupNextDate();
                ll_main_backup.setVisibility(View.GONE);
            }
        });

        ll_drive_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A non-zero value in the shared upload counter means an upload is running. A
                    // second drive sync then only shows a toast. Any exception in this check is
                    // swallowed.
                    if (UserManager.getInstance().googleDirveUploading == 0) {
                        driveInit();
                    } else {
                        CommonUtil.showToast(MainActivity.this, getString(R.string.drive_uploading), 0);
                    }
                } catch (Exception e) {
                }
            }
        });

        tv_today.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Users who have not paid get the premium prompt instead of the theme popup.
                // Returning true in both branches consumes the long press, so the plain click
                // handler (which jumps to today) does not also fire.
                if (!isPayment) {

                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.thema_quick_change_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intentPayment = new Intent(MainActivity.this, PaymentActivity.class);
                            intentPayment.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intentPayment);
                        }

                        @Override
                        public void onSelectCancel() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");

                    return true;
                }

                int tv_y = 0;
                int tv_x = 0;
                // If the screen position lookup fails, the popup is anchored at 0,0.
                try {
                    int[] location = new int[2];
                    tv_today.getLocationOnScreen(location);
                    tv_x = location[0];
                    tv_y = location[1];
                } catch (Exception e) {
                }

                darkModeChangePop(tv_x, tv_y);

                return true;
            }
        });

        // All 21 tag slots share this pattern. The view tag must hold a boxed Integer. If it is
        // null or of another type, the cast throws, idx stays 0, and getTagInfo ignores the click,
        // so unbound slots do nothing.
        ll_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag1.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag2.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag3.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag4.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag5.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag6.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag7.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag8.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag9.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag10.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag11.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag12.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag13.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag14.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag15.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag16.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag17.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag18.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag19.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag20.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag21.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        rl_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Marks this sync as started by the user. The spinner replaces the sync icon
                    // before calendarSync runs. Any exception leaves the spinner showing.
                    selfSync = true;
                    progress.setVisibility(View.VISIBLE);
                    iv_sync.setVisibility(View.GONE);
                    calendarSync();
                } catch (Exception e) {
                }
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target screen
                // instead of stacking another one. The date is sent under the key "selectDate".
                Intent intent = new Intent(MainActivity.this, SchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("selectDate", selectedDate);
                startActivity(intent);
            }
        });

        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the selection to today, then redraws and scrolls to the top.
                selectedDate = CommonUtil.currentDate();
                mainReplace();
                setTopScroll();
            }
        });

        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarMain(true, selectedDate);
            }
        });

        ll_new_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newTypeViewTouch();
            }
        });

        ll_old_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldTypeViewTouch();
            }
        });

    }

    private void getMainBackupNoti() {
        SharedPreferences mainBackupNotiPref = getSharedPreferences("mainBackupNoti", Context.MODE_PRIVATE);
        // A missing preference reads as 1, so the reminder is on until a 0 is stored. Any failure
        // while building the reminder is swallowed and no banner is shown.
        int mainBackupNotiUse = mainBackupNotiPref.getInt("mainBackupUse", 1);
        if (mainBackupNotiUse == 1) {
            try {
                getMainBackupNotiProc();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Decides whether to show the backup reminder. If no next date is stored yet (first run), it
     * stores a next date and an empty last date and shows nothing. Otherwise it shows the reminder
     * whenever dateCompare of today against the stored next date returns anything other than 1.
     */
    private void getMainBackupNotiProc() {
        SharedPreferences mainBackupNotiPref = getSharedPreferences("mainBackupNoti", Context.MODE_PRIVATE);
        String mainBackupLastDate = mainBackupNotiPref.getString("mainBackupLastDate", "");
        String mainBackupNextDate = mainBackupNotiPref.getString("mainBackupNextDate", "");

        if (!CommonUtil.nvl(mainBackupNextDate).equals("")) {
            if (CommonUtil.dateCompare(CommonUtil.currentDate(), CommonUtil.nvl(mainBackupNextDate)) != 1) {
                String backupNotiMsg = "";
                if (!CommonUtil.nvl(mainBackupLastDate).equals("")) {
                    Calendar mainBackupdateCal = CommonUtil.getDateCal(mainBackupLastDate);
                    // Calendar.MONTH is zero-based. A last date in March gives 2, so 3 is passed
                    // on.
                    int mainBackupMonth = mainBackupdateCal.get(Calendar.MONTH) + 1;
                    int mainBackupDay = mainBackupdateCal.get(Calendar.DAY_OF_MONTH);

                    String backupDateStr = CommonUtil.getTitleMonthDayFormat(MainActivity.this
                            , language
                            , mainBackupMonth + ""
                            , mainBackupDay + ""
                            , dateNotiType);
                    String finalBackupDateStr = CommonUtil.nvl(backupDateStr);
                    backupNotiMsg = CommonUtil.nvl(String.format(getResources().getString(R.string.main_backup_noti_msg), finalBackupDateStr));
                } else {
                    backupNotiMsg = getResources().getString(R.string.main_backup_noti_new_msg);
                }

                // In the custom main layout the banner view is not used. The message is kept in
                // fields for that layout to show later.
                if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                    showCustomMainBackup = true;
                    customMainBackupMsg = CommonUtil.nvl(backupNotiMsg);
                } else {
                    tv_main_backup.setText(CommonUtil.nvl(backupNotiMsg));
                    ll_main_backup.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // An empty last date makes later runs pick the "new" message instead of one quoting a
            // previous backup date.
            setMainBackupNextDate();
            setMainBackupLastDate("");
        }
    }

    private void showBackupView() {
        Intent intent = new Intent(MainActivity.this, BackupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void showDriveBackup() {

        // Set before branching, so it is already 1 whether the flow goes through the agreement
        // screen or straight to driveAccount.
        driveAction = 1;

        SharedPreferences pref = getSharedPreferences("googleDriveAgree", Context.MODE_PRIVATE);
        boolean isAgree = pref.getBoolean("isAgree", false);
        // The agreement flag defaults to false, so on first use the agreement screen is always
        // shown. Its result comes back through launcher_DriveAgree, not here.
        if (!isAgree) {
            Intent intent = new Intent(MainActivity.this, DriveAgreeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            launcher_DriveAgree.launch(intent);

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            driveAccount();
        }
    }

    private void setMainBackupNextDate() {

        // The next reminder date is derived from today and 10 through getNextDate_More.
        String nextDate = CommonUtil.getNextDate_More(CommonUtil.currentDate(), 10);

        SharedPreferences mainBackupNotiPref = getSharedPreferences("mainBackupNoti", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainBackupNotiPref.edit();
        editor.putString("mainBackupNextDate", CommonUtil.nvl(nextDate));
        // commit writes synchronously, so the new date is stored before the banner is hidden or
        // another screen starts.
        editor.commit();

    }

    private void setMainBackupLastDate(String date) {
        SharedPreferences mainBackupNotiPref = getSharedPreferences("mainBackupNoti", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainBackupNotiPref.edit();
        editor.putString("mainBackupLastDate", CommonUtil.nvl(date));
        // A null argument is stored as whatever nvl returns, never as null.
        editor.commit();
    }

    private void getMainTagInfo() {
        // Replaces the whole list rather than merging, then redraws the tag slots from it.
        tagMainArr = sqliteProc.getTagInfoFilter(-1, 1, "SCH");
        setTagInfo();
    }

    private void getTagInfo(int idx) {
        // Ids of 0 or below, including the 0 fallback from the tag click handlers, are ignored.
        if (idx > 0) {
            // Which screen opens depends only on whether getTagInfo with 2 returns rows:
            // TagActivity through launcher_Tag with isFilter, or SchListActivity with pTag.
            if (sqliteProc.getTagInfo(idx, 2).size() > 0) {
                Intent intent = new Intent(MainActivity.this, TagActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                intent.putExtra("isFilter", true);
                launcher_Tag.launch(intent);
                // Called right after launching so the fade applies to this transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            } else {
                Intent intent = new Intent(MainActivity.this, SchListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                intent.putExtra("pTag", true);
                startActivity(intent);
            }
        }
    }

}
