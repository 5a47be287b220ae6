package kr.co.cysaria.schmemo.activity;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.util.ExponentialBackOff;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Arrays;
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.api.ApiClient;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.JsonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Home screen with five menu slots (ll_menu_view1..5) whose click action is bound per slot by the
 * *Touch(int) methods, plus cloud backup/restore and calendar sync entry points.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {

    private Disposable backgroundTask;

    /**
     * When true, the popup skips the extra upward shift made for the ad area.
     */
    private boolean isPayment = false;

    private LinearLayout ll_menu_view1;
    private LinearLayout ll_menu_view2;
    private LinearLayout ll_menu_view3;
    private LinearLayout ll_menu_view4;
    private LinearLayout ll_menu_view5;

    // 동기화 버튼
    private ImageView iv_sync;
    // 동기화 프로그레스바
    private ProgressBar progress;

    private String selectedDate = "";

    /**
     * Theme colours for the cloud popup; they stay 0 until set, and 0 gives a transparent fill and
     * invisible text and icons.
     */
    private int bgColor = 0;
    private int textColor = 0;
    private int color9 = 0;
    private int lineColor = 0;

    private PopupWindow cloudPopMenu;

    private ActivityResultLauncher<Intent> launcher_DriveAgree;

    /**
     * 0 means no action has been chosen yet.
     */
    private int driveAction = 0; //1. 업로드 2. 다운로드
    private boolean isAdShow = false;

    // 달력 동기화
    private GoogleAccountCredential mCredential;
    /**
     * Full read/write calendar scope, passed to the credential built in calendarSync().
     */
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/calendar"};
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;

    /**
     * touchId 0..4 selects ll_menu_view1..5; any other value binds nothing. Binding a slot
     * replaces whatever listener it had, so a slot keeps only the last action assigned to it.
     */
    private void ledgerTouch(int touchId) {
        if (touchId == 0) {
            ll_menu_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ledgerTouchProc();
                }
            });
        } else if (touchId == 1) {
            ll_menu_view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ledgerTouchProc();
                }
            });
        } else if (touchId == 2) {
            ll_menu_view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ledgerTouchProc();
                }
            });
        } else if (touchId == 3) {
            ll_menu_view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ledgerTouchProc();
                }
            });
        } else if (touchId == 4) {
            ll_menu_view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ledgerTouchProc();
                }
            });
        }
    }

    private void settingTouch(int touchId) {
        if (touchId == 0) {
            ll_menu_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingTouchProc();
                }
            });
        } else if (touchId == 1) {
            ll_menu_view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingTouchProc();
                }
            });
        } else if (touchId == 2) {
            ll_menu_view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingTouchProc();
                }
            });
        } else if (touchId == 3) {
            ll_menu_view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingTouchProc();
                }
            });
        } else if (touchId == 4) {
            ll_menu_view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingTouchProc();
                }
            });
        }
    }

    /**
     * Same slot mapping as ledgerTouch(), but the listener also passes the tapped view's screen
     * position, which anchors the cloud popup.
     */
    private void cloudTouch(int touchId) {
        if (touchId == 0) {
            ll_menu_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos_x = 0;
                    int pos_y = 0;

                    // If the position lookup throws, the popup is anchored at (0,0) rather than
                    // the tap being ignored.
                    try {
                        int pos[] = new int[2];
                        v.getLocationOnScreen(pos);
                        pos_x = pos[0];
                        pos_y = pos[1];
                    } catch (Exception e) {
                    }

                    cloudTouchProc(pos_x,pos_y);
                }
            });
        } else if (touchId == 1){
            ll_menu_view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos_x = 0;
                    int pos_y = 0;

                    try {
                        int pos[] = new int[2];
                        v.getLocationOnScreen(pos);
                        pos_x = pos[0];
                        pos_y = pos[1];
                    } catch (Exception e) {
                    }

                    cloudTouchProc(pos_x,pos_y);
                }
            });
        } else if (touchId == 2){
            ll_menu_view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos_x = 0;
                    int pos_y = 0;

                    try {
                        int pos[] = new int[2];
                        v.getLocationOnScreen(pos);
                        pos_x = pos[0];
                        pos_y = pos[1];
                    } catch (Exception e) {
                    }

                    cloudTouchProc(pos_x,pos_y);
                }
            });
        } else if (touchId == 3){
            ll_menu_view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos_x = 0;
                    int pos_y = 0;

                    try {
                        int pos[] = new int[2];
                        v.getLocationOnScreen(pos);
                        pos_x = pos[0];
                        pos_y = pos[1];
                    } catch (Exception e) {
                    }

                    cloudTouchProc(pos_x,pos_y);
                }
            });
        } else if (touchId == 4){
            ll_menu_view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos_x = 0;
                    int pos_y = 0;

                    try {
                        int pos[] = new int[2];
                        v.getLocationOnScreen(pos);
                        pos_x = pos[0];
                        pos_y = pos[1];
                    } catch (Exception e) {
                    }

                    cloudTouchProc(pos_x,pos_y);
                }
            });
        }
    }

    private void calAddTouch(int touchId) {
        if (touchId == 0) {
            ll_menu_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calAddTouchProc();
                }
            });
        } else if (touchId == 1){
            ll_menu_view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calAddTouchProc();
                }
            });
        } else if (touchId == 2){
            ll_menu_view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calAddTouchProc();
                }
            });
        } else if (touchId == 3){
            ll_menu_view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calAddTouchProc();
                }
            });
        } else if (touchId == 4){
            ll_menu_view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calAddTouchProc();
                }
            });
        }
    }

    private void memoAddTouchProc() {
        // CLEAR_TOP | SINGLE_TOP: if the target activity is already in the task, the activities
        // above it are finished and that instance receives the intent instead of a second copy
        // being created. Every screen opened from here uses the same flags.
        Intent MemoEditIntent = new Intent(this, MemoEditActivity.class);
        MemoEditIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MemoEditIntent.putExtra("flag","memo");
        MemoEditIntent.putExtra("quickEdit", true);
        startActivity(MemoEditIntent);
    }

    private void memoMainTouchProc() {
        Intent MemoMainIntent = new Intent(this, MemoMainActivity.class);
        MemoMainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(MemoMainIntent);
    }

    private void calendarTouchProc() {
        Intent CalendarIntent = new Intent(this, CalendarViewActivity.class);
        CalendarIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(CalendarIntent);
    }

    private void ledgerTouchProc() {
        Intent LedgerIntent = new Intent(this, LedgerMainActivity.class);
        LedgerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(LedgerIntent);
    }

    private void settingTouchProc() {
        Intent SettingIntent = new Intent(this, SettingActivity.class);
        SettingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(SettingIntent);
    }

    /**
     * While a calendar sync is running, the popup never opens and a toast is shown instead.
     * Otherwise a tap toggles it: a showing popup is dismissed, and in every other case a new one
     * is built.
     */
    private void cloudTouchProc(int pos_x, int pos_y) {

        UserManager.getInstance();
        if(UserManager.isCalSyncLoading) {
            CommonUtil.showToast(this, getString(R.string.sync_loading_msg), 0);
        } else {
            if(cloudPopMenu != null) {
                if(cloudPopMenu.isShowing()) {
                    cloudPopMenu.dismiss();
                } else {
                    Point mPoint = new Point();
                    mPoint.x = pos_x;
                    mPoint.y = pos_y;

                    showCloudPopupView( mPoint );
                }
            } else {
                Point mPoint = new Point();
                mPoint.x = pos_x;
                mPoint.y = pos_y;

                showCloudPopupView( mPoint );
            }
        }
    }

    private void calAddTouchProc() {
        Intent CalAddIntent = new Intent(this, SchEditActivity.class);
        CalAddIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // selectedDate is "" unless it has been set, so the edit screen may receive an empty date.
        CalAddIntent.putExtra("selectDate",selectedDate);
        startActivity(CalAddIntent);
    }

    /**
     * Builds a new PopupWindow on every call and overwrites cloudPopMenu, so only the latest popup
     * can be dismissed through the field.
     */
    private void showCloudPopupView(Point pos){
        View popupView = null;
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.cloud_select_pop, null);

        LinearLayout ll_bg = (LinearLayout)popupView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_upload = (LinearLayout)popupView.findViewById(R.id.ll_cloud_up);
        ImageView iv_upload = (ImageView)popupView.findViewById(R.id.iv_cloud_up);
        TextView tv_upload = (TextView)popupView.findViewById(R.id.tv_cloud_up);

        LinearLayout ll_download = (LinearLayout)popupView.findViewById(R.id.ll_cloud_down);
        ImageView iv_download = (ImageView)popupView.findViewById(R.id.iv_cloud_down);
        TextView tv_download = (TextView)popupView.findViewById(R.id.tv_cloud_down);

        // The cast assumes the background is a GradientDrawable; if it is not, the stroke and fill
        // are skipped and the layout's own background stays.
        try {
            GradientDrawable shape = (GradientDrawable) ll_bg.getBackground();
            shape.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            shape.setColor(bgColor);
        } catch (Exception e) {
        }

        CommonUtil.setFontType(this, tv_upload, 15);
        CommonUtil.setFontType(this, tv_download, 15);

        tv_upload.setTextColor(textColor);
        tv_download.setTextColor(textColor);

        iv_upload.setColorFilter(color9);
        iv_download.setColorFilter(color9);

        ll_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // driveAction is set before the agreement check, so the chosen action is already
                // recorded when the flow detours to DriveAgreeActivity. On that path the method
                // returns before dismiss(), so the popup stays open.
                driveAction = 1;

                SharedPreferences sp = getSharedPreferences("googleDriveAgree", Activity.MODE_PRIVATE);
                if(!sp.getBoolean("isAgree",false)) {
                    Intent WebViewIntent = new Intent(MainActivity.this, DriveAgreeActivity.class);
                    WebViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launcher_DriveAgree.launch(WebViewIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return ;
                }

                driveAccount();
                cloudPopMenu.dismiss();
            }
        });

        ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as upload, except here the popup is dismissed before driveAccount() runs,
                // while upload calls driveAccount() first.
                driveAction = 2;

                SharedPreferences sp = getSharedPreferences("googleDriveAgree", Activity.MODE_PRIVATE);
                if(!sp.getBoolean("isAgree",false)) {
                    Intent WebViewIntent = new Intent(MainActivity.this, DriveAgreeActivity.class);
                    WebViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launcher_DriveAgree.launch(WebViewIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return ;
                }

                cloudPopMenu.dismiss();
                driveAccount();
            }
        });

        cloudPopMenu = new PopupWindow(this);
        cloudPopMenu.setContentView(popupView);
        cloudPopMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        cloudPopMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input, so the back key goes to it first.
        cloudPopMenu.setFocusable(true);

        // The popup is placed 140dp above the top of the tapped slot, or 230dp above it (140 + 90)
        // when no payment is recorded and an ad is shown.
        int OFFSET_X = pos.x;
        int OFFSET_Y = pos.y - (int)CommonUtil.convertDpToPixel(140f, this);
        if(!isPayment) {
            if (isAdShow)
                OFFSET_Y = OFFSET_Y - (int) CommonUtil.convertDpToPixel(90f, this);
        }

        // Clear the default translucent background
        try {
            cloudPopMenu.setBackgroundDrawable(null);
        } catch (Exception e) {
        }

        // Displaying the popup at the specified location, + offsets.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300); // 진행 시간 지정

        DecelerateInterpolator inter = new DecelerateInterpolator();
        scale.setInterpolator(inter); // 순간속도 설정

        // Scales from 80% to full size about the popup's centre over 300 ms; the animation starts
        // just before the window is shown.
        popupView.startAnimation(scale);
        cloudPopMenu.showAtLocation(popupView, Gravity.NO_GRAVITY, OFFSET_X, OFFSET_Y);
    }

    /**
     * Fetches the current notice off the main thread and handles the reply on the main thread.
     */
    private void NoticeInfo(){
        backgroundTask = Observable.fromCallable(() -> {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("","");
            ApiClient apiClient = new ApiClient("https://sch.example/api/noticeInfo.php", params);
            JSONObject jsonObject = apiClient.connect();
            return jsonObject;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject result) {
                if(result != null){
                    try {
                        String code = CommonUtil.nvl(JsonUtil.getString(result, "RESULT_CODE"));
                        // "00": a notice is opened only if its IDX differs from the stored
                        // noticeIdx (default 0), so a given notice is not opened again once that
                        // index has been saved.
                        if(code.equals("00")){
                            SharedPreferences sp = getSharedPreferences("noticeInfo",Context.MODE_PRIVATE);
                            if(sp.getInt("noticeIdx",0)!=JsonUtil.getInt(result,"IDX")) {
                                String url = "";
                                String message = "";
                                String locale = CommonUtil.getLocalesLanguage(MainActivity.this);
                                CommonUtil.getLocalesCountry(MainActivity.this);
                                // Any language other than "ko", including a missing one, uses the
                                // English URL and comment.
                                if(!CommonUtil.nvl(locale).equals("ko")){
                                    url = CommonUtil.nvl(JsonUtil.getString(result, "URL_ENG"));
                                    message = CommonUtil.nvl(JsonUtil.getString(result, "COMMENT_ENG"));
                                } else {
                                    url = CommonUtil.nvl(JsonUtil.getString(result, "URL"));
                                    message = CommonUtil.nvl(JsonUtil.getString(result, "COMMENT"));
                                }

                                // A notice without a URL is never opened, even when its IDX is
                                // new.
                                if(!CommonUtil.nvl(url).equals("")) {
                                    Intent NoticeAPIIntent = new Intent(MainActivity.this, NoticeActivity.class);
                                    NoticeAPIIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    NoticeAPIIntent.putExtra("idx", JsonUtil.getInt(result, "IDX"));
                                    NoticeAPIIntent.putExtra("url", url);
                                    NoticeAPIIntent.putExtra("comment", message);
                                    NoticeAPIIntent.putExtra("downBtn", JsonUtil.getString(result, "DOWN_BTN"));
                                    startActivity(NoticeAPIIntent);
                                    overridePendingTransition(0,0);
                                }
                            }
                        } else if (code.equals("01")) {
                        } else {
                            String message = result.getString("message");
                            if(!CommonUtil.nvl(message).equals("")) {
                                CommonUtil.showToast(MainActivity.this, message, 0);
                            }
                        }
                    } catch (Exception e){ }
                }

                // Sent for every reply, including a null one, so the handler must accept a null
                // obj. On an error the empty error consumer runs instead and no message is sent.
                Message msg = mHandler.obtainMessage();
                msg.what = 20000;
                msg.obj = result;
                mHandler.sendMessage(msg);

                backgroundTask.dispose();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    /**
     * Only a reply with RESULT_CODE "00" reaches the handler (what = 20100). Any other reply, or
     * any exception while reading it, ends silently.
     */
    private void RefundTask(){
        backgroundTask = Observable.fromCallable(() -> {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("key","YOUR_API_KEY");
            ApiClient apiClient = new ApiClient("https://sch.example/api/refundList.php", params);
            JSONObject jsonObject = apiClient.connect();
            return jsonObject;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject result) {
                        try {
                            if(result != null){
                                String code = JsonUtil.getString(result, "RESULT_CODE");
                                if(code.equals("00")){
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = 20100;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        } catch (Exception e){ }

                        backgroundTask.dispose();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Sync starts only if an account name was saved. Without one, the spinner is hidden and the
     * sync button is shown again. A new credential is built on every call.
     */
    private void calendarSync() {
        SharedPreferences sp = getSharedPreferences("googleAccount",Context.MODE_PRIVATE);
        String account = CommonUtil.nvl(sp.getString("accountName",""));
        if(!account.equals("")) {
            // Initialize credentials and service object.
            mCredential = GoogleAccountCredential.usingOAuth2(
                            this, Arrays.asList(SCOPES))
                    .setBackOff(new ExponentialBackOff());

            getResultsFromApi();
        } else {
            progress.setVisibility(View.GONE);
            iv_sync.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in a fixed order: Play services, then account, then network, and only then
     * UpdateTask(). Each failing check stops the chain here. Always returns null.
     */
    private String getResultsFromApi() {
        if (! isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (! isDeviceOnline()) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
        } else {
            UpdateTask(mCredential);
        }
        return null;
    }

    /**
     * Check that Google Play services APK is installed and up to date.
     * @return true if Google Play Services is available and up to
     *     date on this device; false otherwise.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Attempt to resolve a missing, out-of-date, invalid or disabled Google
     * Play Services installation via a user dialog, if possible.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        // The dialog is offered only for errors the user can resolve. Other failures end the sync
        // silently, and the spinner is not reset on this path.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }
    /**
     * Display an error dialog showing that Google Play Services is missing
     * or out of date.
     * @param connectionStatusCode code describing the presence (or lack of)
     *     Google Play Services on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(
            final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // 1002 is the request code reported back when the dialog's resolution activity finishes.
        Dialog dialog = apiAvailability.getErrorDialog(
                MainActivity.this,
                connectionStatusCode,
                1002);
        dialog.show();
    }
    /**
     * Checks whether the device currently has a network connection.
     * @return true if the device has a network connection, false otherwise.
     */
    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(MainActivity.this);
    }
    /**
     * Attempts to set the account used with the API credentials. If an account
     * name was previously saved it will use that one; otherwise an account
     * picker dialog will be shown to the user. Note that the setting the
     * account to use with the credentials object requires the app to have the
     * GET_ACCOUNTS permission, which is requested here if it is not already
     * present. The AfterPermissionGranted annotation indicates that this
     * function will be rerun automatically whenever the GET_ACCOUNTS permission
     * is granted.
     */
    @AfterPermissionGranted(1003)
    private void chooseAccount() {
        // 1003 must match @AfterPermissionGranted(1003) so that EasyPermissions re-runs this
        // method once the permission is granted.
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences sp = getSharedPreferences("googleAccount",Context.MODE_PRIVATE);
            String accountName = sp.getString("accountName", "");
            if (!CommonUtil.nvl(accountName).equals("")) {
                // With an account now selected, getResultsFromApi() skips the account branch, so
                // this call cannot loop back here.
                mCredential.setSelectedAccountName(accountName);
                getResultsFromApi();
            } else {
                // Start a dialog from which the user can choose an account
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.calendar_sync_permi),
                    1003,
                    Manifest.permission.GET_ACCOUNTS);
        }
    }
}
