package kr.co.cysaria.schmemo.activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.api.services.calendar.model.Events;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import pub.devrel.easypermissions.EasyPermissions;

public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    private SQLiteProc sqliteProc;

    private Disposable backgroundTask;

    private int syncInsertIdx = 0;

    private String NAVI_ID = "";

    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    private com.google.api.services.calendar.Calendar mService = null;

    private Exception mLastError2 = null;

    /**
     * Builds a Google event from the local record at syncInsertIdx, inserts it into the target
     * calendar, then pulls changes and writes the resulting Google IDs and updated times back to
     * the local rows.
     */
    private int syncInsertProc(){
        setProgressMsg(getResources().getString(R.string.sync_step_item2));

        // When no calendar ID is stored, it is looked up by name through getCalendarNameID, which
        // may return null.
        SharedPreferences pref = getSharedPreferences("googleAccount",0);
        String NAVI_CALENDAR_ID = pref.getString("NAVI_CALENDAR_ID","");
        if(CommonUtil.nvl(NAVI_CALENDAR_ID).equals("")){
            NAVI_CALENDAR_ID = getCalendarNameID(NAVI_ID);
        }

        CalendarItem itemInfo = sqliteProc.getSycnInsertInfo(syncInsertIdx);
        try {
            String schNote = "";
            if (!CommonUtil.nvl(itemInfo.memo).equals("")) {
                schNote = itemInfo.memo;
                // Three spellings of the break tag are each turned into a newline.
                schNote = schNote.replaceAll("</br>","\n");
                schNote = schNote.replaceAll("<br>","\n");
                schNote = schNote.replaceAll("<br/>","\n");
                try {
                    // This runs after the three line-break spellings have become "\n". If it ran
                    // first, the break tags would be stripped with every other tag and the memo's
                    // line structure would be lost. A failure here keeps the text as it was after
                    // the break replacement.
                    schNote = schNote.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                    schNote = schNote.replaceAll("&nbsp;", "");
                } catch (Exception e) {
                }
            }

            Event event = new Event()
                    .setSummary(CommonUtil.nvl(itemInfo.title))
                    .setDescription(CommonUtil.nvl(CommonUtil.nvl(itemInfo.comment)) + "\n\n" + CommonUtil.nvl(schNote));

            TimeZone tz = TimeZone.getDefault();
            TimeZone mtz = TimeZone.getTimeZone(tz.getID());
            Date date = new Date();
            DateFormat df = new SimpleDateFormat("Z");
            df.setTimeZone(mtz);
            String getUTCTimeStr = df.format(date);
            // SimpleDateFormat "Z" yields an offset such as "+0900"; inserting a colon gives
            // "+09:00", the RFC 3339 form that is appended to every timed start and end below. The
            // offset is the one in effect at the current instant.
            getUTCTimeStr = getUTCTimeStr.substring(0, 3) + ":" + getUTCTimeStr.substring(3, 5);

            // An empty override list combined with setUseDefault(false) creates the event with no
            // reminders at all, instead of the calendar's defaults.
            EventReminder[] reminderOverrides = new EventReminder[] {
            };

            Event.Reminders reminders = new Event.Reminders()
                    .setUseDefault(false)
                    .setOverrides(Arrays.asList(reminderOverrides));
            event.setReminders(reminders);

            if (itemInfo.eventFlag.equals("ONE_DAY") || itemInfo.eventFlag.equals("SECTION")) {
                String schStartDate = itemInfo.oriEventStartDate;
                String schEndDate = itemInfo.oriEventEndDate;

                if (!CommonUtil.nvl(itemInfo.eventStartTime).equals("")) {//기간일정-시간O
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    String startDateStr = sdf.format(CommonUtil.getDateTimeCal(schStartDate + " " + itemInfo.eventStartTime).getTime());
                    String endDateStr = sdf.format(CommonUtil.getDateTimeCal(schEndDate + " " + itemInfo.eventEndTime).getTime());

                    DateTime startDateTime = new DateTime(startDateStr + getUTCTimeStr);
                    EventDateTime start = new EventDateTime().setDateTime(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);
                    DateTime endDateTime = new DateTime(endDateStr + getUTCTimeStr);
                    EventDateTime end = new EventDateTime().setDateTime(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                } else {//기간일정-연일O

                    Date dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(schEndDate);
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(dateObj);
                    // Google Calendar treats an all-day end date as exclusive, so one day is
                    // added. A range ending on the 31st of a month is sent as ending on the 1st of
                    // the next month, and it still shows the 31st as its last day.
                    cal.add(java.util.Calendar.DATE, 1);
                    // Calendar.MONTH is zero-based, so 1 is added before the value is formatted
                    // back into "yyyy-MM-dd".
                    schEndDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String startDateStr = sdf.format(CommonUtil.getDateCal(schStartDate).getTime());
                    String endDateStr = sdf.format(CommonUtil.getDateCal(schEndDate).getTime());

                    // A plain "yyyy-MM-dd" string produces a date-only DateTime. It goes through
                    // setDate, not setDateTime, which marks the event as all-day.
                    DateTime startDateTime = new DateTime(startDateStr);
                    EventDateTime start = new EventDateTime().setDate(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);
                    DateTime endDateTime = new DateTime(endDateStr);
                    EventDateTime end = new EventDateTime().setDate(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                }

            } else {
                if (!CommonUtil.nvl(itemInfo.eventStartTime).equals("")) {//일반일정-시간O
                    String startDateStr = "";
                    String endDateStr = "";
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

                    if (itemInfo.eventFlag.equals("WEEK")) {
                        String weekData = sqliteProc.getWeekStartDate(syncInsertIdx);
                        startDateStr = sdf.format(CommonUtil.getDateTimeCal(weekData + " " + itemInfo.eventStartTime).getTime());
                        endDateStr = sdf.format(CommonUtil.getDateTimeCal(weekData + " " + itemInfo.eventEndTime).getTime());
                    } else {
                        startDateStr = sdf.format(CommonUtil.getDateTimeCal(itemInfo.oriEventStartDate + " " + itemInfo.eventStartTime).getTime());
                        endDateStr = sdf.format(CommonUtil.getDateTimeCal(itemInfo.oriEventStartDate + " " + itemInfo.eventEndTime).getTime());
                    }

                    DateTime startDateTime = new DateTime(startDateStr + getUTCTimeStr);
                    EventDateTime start = new EventDateTime().setDateTime(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);
                    DateTime endDateTime = new DateTime(endDateStr + getUTCTimeStr);
                    EventDateTime end = new EventDateTime().setDateTime(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                } else {
                    String startDateStr = "";
                    String endDateStr = "";
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    if (itemInfo.eventFlag.equals("WEEK")) {
                        String weekData = sqliteProc.getWeekStartDate(syncInsertIdx);
                        startDateStr = sdf.format(CommonUtil.getDateCal(weekData).getTime());
                        endDateStr = sdf.format(CommonUtil.getDateCal(weekData).getTime());
                    } else {
                        startDateStr = sdf.format(CommonUtil.getDateCal(itemInfo.oriEventStartDate).getTime());
                        endDateStr = sdf.format(CommonUtil.getDateCal(itemInfo.oriEventStartDate).getTime());
                    }

                    DateTime startDateTime = new DateTime(startDateStr);
                    EventDateTime start = new EventDateTime().setDate(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);
                    DateTime endDateTime = new DateTime(endDateStr);
                    EventDateTime end = new EventDateTime().setDate(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                }

                if (itemInfo.eventFlag.equals("DATE")) {//일반일정 일-시간
                    // The recurrence COUNT comes from setLocalSyncSchCount for this schedule.
                    // data10, when present, must parse as an integer or the outer catch returns
                    // -10.
                    int repeatCount = sqliteProc.setLocalSyncSchCount(itemInfo.schIdx);
                    int repeatI = 1;
                    if (!CommonUtil.nvl(itemInfo.data10).equals("")) {
                        repeatI = Integer.parseInt(itemInfo.data10);
                    }
                    if (repeatI > 1) {
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT=" + repeatCount + ";INTERVAL=" + repeatI));
                    } else {
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT=" + repeatCount));
                    }

                } else if (itemInfo.eventFlag.equals("DAY")) {//일반일정 월-일
                    int repeatCount = sqliteProc.setLocalSyncSchCount(itemInfo.schIdx);
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=MONTHLY;COUNT=" + repeatCount));

                } else if (itemInfo.eventFlag.equals("DAY_YEAR")) {//일반일정 연-월-일
                    int repeatCount = sqliteProc.setLocalSyncSchCount(itemInfo.schIdx);
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=YEARLY;COUNT=" + repeatCount));

                } else if (itemInfo.eventFlag.equals("WEEK")) {//일반일정 주-요일
                    // Each comma-separated token is matched by substring against the weekday names
                    // in the order listed, and contributes at most one BYDAY code. Tokens that
                    // match none are skipped. For example, "mon,wed" becomes "MO,WE".
                    String[] weekArr = itemInfo.eventWeek.split(",");
                    String weeks = "";
                    for (int i = 0; i < weekArr.length; i++) {
                        if (weekArr[i].indexOf("sun") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "SU";
                        } else if (weekArr[i].indexOf("mon") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "MO";
                        } else if (weekArr[i].indexOf("tue") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "TU";
                        } else if (weekArr[i].indexOf("wed") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "WE";
                        } else if (weekArr[i].indexOf("thu") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "TH";
                        } else if (weekArr[i].indexOf("fri") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "FR";
                        } else if (weekArr[i].indexOf("sat") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "SA";
                        }
                    }
                    int repeatI = 1;
                    if (!CommonUtil.nvl(itemInfo.data10).equals("")) {
                        repeatI = Integer.parseInt(itemInfo.data10);
                    }
                    if (repeatI > 1) {
                        String endDate = itemInfo.oriEventEndDate;
                        // In an RRULE, UNTIL is written as a compact UTC timestamp. An end date of
                        // "2024-05-31" becomes "20240531T235959Z", which covers the whole last
                        // day.
                        endDate = endDate.replace("-", "") + "T235959Z";
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=WEEKLY;UNTIL=" + endDate + ";BYDAY=" + weeks + ";INTERVAL=" + repeatI));
                    } else {
                        String endDate = itemInfo.oriEventEndDate;
                        endDate = endDate.replace("-", "") + "T235959Z";
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=WEEKLY;UNTIL=" + endDate + ";BYDAY=" + weeks));
                    }
                }
            }

            setProgressMsg(getResources().getString(R.string.sync_step_item3));
            try {
                // Returns -20 when the insert itself fails. Any other exception in this method
                // returns -10, and full completion returns 1.
                event = mService.events().insert(NAVI_CALENDAR_ID, event).execute();
            } catch (Exception e) {
                android.util.Log.d("myLog", "wd--->" + e.getMessage());
                return -20;
            }
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String updatedAt = "";
            try {
                // The server's updated time is rendered in local "yyyy-MM-dd HH:mm:ss". If it is
                // missing or cannot be formatted, updatedAt stays empty.
                String[] updateStr = (sf.format(new Date(event.getUpdated().getValue()))).split(" ");
                updatedAt = updateStr[0] + " " + updateStr[1];
            } catch (Exception e) {
            }

            String eventId = event.getId();


            // Cancelled event IDs go to eventStringArr and are deleted locally below. All other
            // events go to items, where they are matched against local rows. Any failure in this
            // block is swallowed, because the insert has already succeeded.
            List<String> eventStringArr = new ArrayList<String>();
            List<Event> items = new ArrayList<Event>();
            try {
                SharedPreferences pref2 = getSharedPreferences("googleAccount",0);
                // The incremental sync token is stored in the "googleAccount" preferences under
                // the calendar ID itself. Without a token, a full listing is requested.
                String syncToken = pref2.getString(NAVI_CALENDAR_ID,"");
                Calendar.Events.List request = mService.events().list(NAVI_CALENDAR_ID);
                if(!CommonUtil.nvl(syncToken).equals("")) {
                    request.setSyncToken(syncToken);
                }
                Events eventsTock = null;
                String pageToken = null;
                do {
                    request.setPageToken(pageToken)
                            .setMaxResults(200)
                            .setSingleEvents(true);

                    try {
                        eventsTock = request.execute();
                    }catch(GoogleJsonResponseException e) {
                    }

                    if (eventsTock.getItems().size() != 0) {
                        for (int i = 0; i < eventsTock.getItems().size(); i++) {
                            if(CommonUtil.nvl(eventsTock.getItems().get(i).getStatus()).equals("cancelled")){//삭제된 데이터
                                eventStringArr.add(eventsTock.getItems().get(i).getId());
                            }else{
                                // The owning calendar ID is attached to each kept event under the
                                // custom key "calendar_id_7280".
                                eventsTock.getItems().get(i).set("calendar_id_7280",NAVI_CALENDAR_ID);
                                items.add(eventsTock.getItems().get(i));
                            }
                        }
                    }
                    pageToken = eventsTock.getNextPageToken();
                } while (pageToken != null);

                // Only the final page carries nextSyncToken. After the loop, eventsTock holds that
                // last page, and its token is saved for the next incremental listing.
                if(!CommonUtil.nvl(eventsTock.getNextSyncToken()).equals("")){
                    SharedPreferences pref3 = getSharedPreferences("googleAccount",0);
                    SharedPreferences.Editor preferencesEditor = pref3.edit();
                    preferencesEditor.putString(NAVI_CALENDAR_ID,eventsTock.getNextSyncToken());
                    preferencesEditor.commit();
                }
            }catch (Exception er){
            }

            for (int i = 0; i < eventStringArr.size(); i++) {
                boolean deleteAll = false;
                if (sqliteProc.getGoogleCalendarIdCount(eventStringArr.get(i)) == 0) {
                    deleteAll = true;
                }
                sqliteProc.deleteGoogleCalendar(eventStringArr.get(i), deleteAll);
            }

            ArrayList<CalendarItem> arrList = sqliteProc.getSycnInsertInfoArr(syncInsertIdx);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // A range event is a single Google event covering all its local rows. Each row
            // therefore gets the inserted event's ID for both ID columns, plus that event's
            // updated time.
            if (itemInfo.eventFlag.equals("ONE_DAY") || itemInfo.eventFlag.equals("SECTION")) {//기간일정
                for (int i = 0; i < arrList.size(); i++) {
                    updatedAt = "";
                    try {
                        String[] updateStr = (sdf.format(new Date(event.getUpdated().getValue()))).split(" ");
                        updatedAt = updateStr[0] + " " + updateStr[1];
                    } catch (Exception e) {
                    }
                    sqliteProc.updateGoogleCalendarInInfo(arrList.get(i).idx, NAVI_CALENDAR_ID, eventId, eventId, updatedAt);
                }
            } else {
                // Each local row of a repeating schedule is paired with the first expanded
                // instance whose start date equals its eventStartDate. The break stops at that
                // first match. Rows with no matching instance are not updated.
                for (int i = 0; i < arrList.size(); i++) {//반복일정
                    for (int ii = 0; ii < items.size(); ii++) {
                        String startDate = "";
                        // Timed instances carry getDateTime, which is formatted to a local
                        // "yyyy-MM-dd". All-day instances carry only getDate, whose string form is
                        // already "yyyy-MM-dd".
                        if (items.get(ii).getStart().getDateTime() != null) {
                            SimpleDateFormat sddf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            String[] startArr = (sddf.format(new Date(items.get(ii).getStart().getDateTime().getValue()))).split(" ");
                            startDate = startArr[0];
                        } else {
                            startDate = items.get(ii).getStart().getDate().toString();
                        }
                        if (arrList.get(i).eventStartDate.equals(startDate)) {
                            updatedAt = "";
                            try {
                                String[] updateStr = (sdf.format(new Date(items.get(ii).getUpdated().getValue()))).split(" ");
                                StringBuilder updateStrB = new StringBuilder();
                                try {
                                    updateStrB.append(updateStr[0]).append(" ");
                                    updateStrB.append(updateStr[1]);
                                    updatedAt = updateStrB.toString();
                                } catch (Exception e) {
                                    updatedAt = "";
                                }
                            } catch (Exception e) {
                            }
                            sqliteProc.updateGoogleCalendarInInfo(arrList.get(i).idx, NAVI_CALENDAR_ID, eventId, items.get(ii).getId(), updatedAt);
                            break;
                        }
                    }
                }
            }

        } catch(Exception e){
            return -10;
        }


        return 1;
    }

    /**
     * Walks every page of the calendar list and returns the ID of the last entry whose summary
     * equals summary, or null if none matches. An authorization error opens the consent screen
     * through launcher_RequestAuthorization.
     */
    private String getCalendarNameID(String summary){
        String calendarId = null;
        String pageToken = null;
        do {
            CalendarList calendarList = null;
            try {
                calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            }catch (UserRecoverableAuthIOException e) {
                launcher_RequestAuthorization.launch(e.getIntent());
            } catch(IOException e){
                e.printStackTrace();
            }

            List<CalendarListEntry> items = calendarList.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                if(calendarListEntry.getSummary().toString().equals(summary)){
                    calendarId = calendarListEntry.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);
        return calendarId;
    }

    /**
     * Builds the Calendar service with the given credential and runs syncUpdateProc on the IO
     * scheduler. The result is handled on the main thread, and every path ends by dismissing
     * progress and calling finishProc.
     */
    private void UpdateTask(GoogleAccountCredential mCredential) {
        // Cleared so that an error left over from an earlier run is never reported for this one.
        mLastError2 = null;

        final NetHttpTransport transport = new NetHttpTransport();
        final GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, mCredential)
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        backgroundTask = Observable.fromCallable(() -> {

                    int resultData;
                    try {
                        resultData = syncUpdateProc();
                    } catch (Exception e) {
                        mLastError2 = e;
                        // -999999 tells the subscriber that mLastError2 holds the exception to
                        // classify. Other non-1 results get only the generic failure toast.
                        resultData = -999999;
                    }


                    return resultData;
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer resultData) {
                        syncProgressDismiss();
                        if (resultData == 1) {
                            SharedPreferences pref = getSharedPreferences("googleAccount",0);
                            SharedPreferences.Editor preferencesEditor = pref.edit();
                            // The last sync time is recorded only when the result is exactly 1.
                            preferencesEditor.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                            preferencesEditor.commit();

                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                        } else if (resultData == -999999) {
                            if (mLastError2 != null) {
                                if (mLastError2 instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(((GooglePlayServicesAvailabilityIOException) mLastError2).getConnectionStatusCode());
                                } else if (mLastError2 instanceof UserRecoverableAuthIOException) {
                                    // Opens the consent screen so the user can grant calendar
                                    // access.
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError2).getIntent());
                                } else {
                                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                    android.util.Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n" + mLastError2.getMessage());
                                }
                            } else {
                                android.util.Log.d("myLog", "-44->" + "요청 취소됨.");
                            }
                        } else {
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg) + "\n\n" + getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                        }
                        // The task has delivered its single result, so its subscription is
                        // released here.
                        backgroundTask.dispose();
                        finishProc();
                    }
                }, throwable -> {

                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg) + "\n\n" + getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                    syncProgressDismiss();
                    try {
                        finishProc();
                    }catch (Exception e){}
                });
    }

}
