/*
 * The button asks for confirmation, and on OK reSync checks the saved account and the network,
 * shows a progress dialog and runs refreshSyncKeys on an io thread through RxJava. The result or
 * error comes back on the main thread as a toast. refreshSyncKeys builds an authorised Calendar
 * client, gathers calendar ids over every list page, then pages through each calendar's events to
 * reach the token on the final page. The Disposable and the progress dialog are fields so
 * onDestroy can stop the work and close the dialog.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.GoogleApiRoot;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Google Calendar sync menu → sync key update. Reads every calendar of the connected account
 * (holiday and address-book calendars excepted) in full and stores each calendar's fresh
 * nextSyncToken under its id in the "googleAccount" preferences, where the automatic sync reads it
 * on its next incremental pass. It needs the account chosen earlier in the sync screens
 * ("googleAccount" accountName).
 */
public class CalendarReSyncActivity extends BaseActivity {
    private LinearLayout ll_root, ll_title;
    private RelativeLayout rl_back;
    private ImageView iv_back;
    private TextView tv_title, tv_msg, tv_re_sync;

    /**
     * One dialog at a time: reSync dismisses any earlier one before showing another.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Held so onDestroy can dispose the running refresh, which stops its result callbacks from
     * reaching a destroyed activity.
     */
    private Disposable backgroundTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_re_sync);

        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_msg = findViewById(R.id.tv_msg);
        tv_re_sync = findViewById(R.id.tv_re_sync);

        InsetUtil.applySystemBarsPadding(ll_root);

        setFontStyle();

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_re_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK starts the refresh; cancel and dismissal do nothing.
                SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", "",
                        getString(R.string.calendar_sync_key_update_alert_msg),
                        getString(R.string.ok), getString(R.string.cancel));
                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        reSync();
                    }

                    @Override
                    public void onSelectCancel() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (backgroundTask != null) backgroundTask.dispose();
        progressDismiss();
        super.onDestroy();
    }

    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_msg, 14);
        CommonUtil.setFontType(this, tv_re_sync, 15);

        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int color2 = UserManager.getInstance().color2;
        int color9 = UserManager.getInstance().color9;
        if (bgColor != 0) ll_root.setBackgroundColor(bgColor);
        if (color2 != 0) ll_title.setBackgroundColor(color2);
        if (color9 != 0) iv_back.setColorFilter(color9);
        if (pointBgColor != 0) tv_re_sync.setBackgroundColor(pointBgColor);
        if (textColor != 0) {
            tv_title.setTextColor(textColor);
            tv_msg.setTextColor(textColor);
            tv_re_sync.setTextColor(textColor);
        }
    }

    private void reSync() {
        final String accountName = getSharedPreferences("googleAccount", MODE_PRIVATE).getString("accountName", "");
        if (CommonUtil.nvl(accountName).equals("")) {
            CommonUtil.showToast(this, getString(R.string.scr_re_sync_no_account), Toast.LENGTH_LONG);
            return;
        }
        if (!CommonUtil.isDeviceOnline(this)) {
            CommonUtil.showToast(this, getString(R.string.sync_network_err), Toast.LENGTH_LONG);
            return;
        }

        // Without this, a second run would replace the field and leave the earlier dialog showing.
        progressDismiss();
        try {
            // A failure to show the dialog is ignored, and the refresh still runs without one.
            mProgressDialog = MyProgressDialog.show(this, "", "", true, false, null);
        } catch (Exception e) {}

        // Any exception from refreshSyncKeys, such as an auth or network error, arrives at the
        // error handler on the main thread; the returned count is not used.
        backgroundTask = Observable.fromCallable(() -> refreshSyncKeys(accountName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    progressDismiss();
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_key_update_success), Toast.LENGTH_SHORT);
                }, e -> {
                    progressDismiss();
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_error), Toast.LENGTH_SHORT);
                });
    }

    /**
     * Lists each calendar's events from the start, page by page, and keeps the last page's
     * nextSyncToken. Returns the number of calendars read.
     */
    private int refreshSyncKeys(String accountName) throws Exception {
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                getApplicationContext(), Arrays.asList(CalendarScopes.CALENDAR))
                .setBackOff(new ExponentialBackOff());
        credential.setSelectedAccountName(accountName);

        Calendar service = GoogleApiRoot.apply(new Calendar.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential))
                .setApplicationName(getString(R.string.app_name))
                .build();

        List<String> calendarIds = new ArrayList<>();
        // null asks for the first page; the loop ends when a page reports no next page token.
        String pageToken = null;
        do {
            CalendarList calendarList = service.calendarList().list().setPageToken(pageToken).execute();
            for (CalendarListEntry entry : calendarList.getItems()) {
                String id = CommonUtil.nvl(entry.getId());
                // Holiday and address-book calendars are skipped, so they get no stored key.
                if (id.indexOf("#holiday") > -1 || id.indexOf("addressbook#") > -1) continue;
                calendarIds.add(id);
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);

        // Tokens are gathered in one editor and committed only after every calendar is read, so a
        // failure midway stores none of them.
        SharedPreferences.Editor editor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
        for (String calendarId : calendarIds) {
            Events events;
            // Reset so each calendar's listing starts from its first page.
            pageToken = null;
            do {
                // Only the last page carries nextSyncToken, so each earlier response is dropped.
                // Example: 450 events come back as pages of 200, 200 and 50, and the token comes
                // from the third page.
                events = service.events().list(calendarId).setPageToken(pageToken).setMaxResults(200).execute();
                pageToken = events.getNextPageToken();
            } while (pageToken != null);

            // A missing or empty token leaves any key already stored for this calendar unchanged.
            if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                editor.putString(calendarId, events.getNextSyncToken());
            }
        }
        // commit writes synchronously, which is acceptable because this method runs on the io
        // thread.
        editor.commit();

        // The count includes calendars that returned no token.
        return calendarIds.size();
    }

    /**
     * Any exception from dismiss is swallowed, so the cleanup in onDestroy and in the callbacks
     * cannot throw here.
     */
    private void progressDismiss() {
        try {
            if (mProgressDialog != null) mProgressDialog.dismiss();
        } catch (Exception e) {}
    }
}
