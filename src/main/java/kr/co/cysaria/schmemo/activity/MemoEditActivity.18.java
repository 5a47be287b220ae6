package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import pub.devrel.easypermissions.EasyPermissions;

public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private int syncInsertIdx = 0;
    private Disposable backgroundTask;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    private SQLiteProc sqliteProc;
    private String NAVI_ID = "";


    private Calendar mService = null;
    private Exception mLastError2 = null;

    /**
     * 구글캘린더 신규 저장 실행
     */
    private int syncInsertProc() {
        int result = 1;
        String descTxt;
        setProgressMsg(getResources().getString(R.string.sync_step_item1));

        SharedPreferences sharedPref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        String calendarId = sharedPref.getString("NAVI_CALENDAR_ID", "");
        // With no stored calendar id, the id is looked up by the calendar whose name equals
        // NAVI_ID.
        if (CommonUtil.nvl(calendarId).equals("")) {
            calendarId = getCalendarNameID(NAVI_ID);
        }

        CalendarItem sqliteItem = null;
        sqliteItem = sqliteProc.getSycnInsertInfo(syncInsertIdx);

        try {
            Event event = null;
            String memoTxt = CommonUtil.nvl(sqliteItem.memo);
            String timeZoneId = "";

            // Line breaks are turned into newlines before the generic tag strip below. Stripping
            // first would remove every break tag and join the lines.
            memoTxt = memoTxt.replaceAll("</br>", "\n");
            memoTxt = memoTxt.replaceAll("<br>", "\n");
            memoTxt = memoTxt.replaceAll("<br/>", "\n");
            try {
                // This removes any remaining open, close or self-closing tag, with or without
                // attributes, e.g. "<span class=x>" or "</p>". "&nbsp;" is dropped, not turned
                // into a space.
                memoTxt = memoTxt.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                memoTxt = memoTxt.replaceAll("&nbsp;", "");
            } catch (Exception e) {
            }

            // The description is the comment, a blank line, then the cleaned memo. Either part may
            // be empty.
            descTxt = CommonUtil.nvl(sqliteItem.comment) + "\n\n" + CommonUtil.nvl(memoTxt);

            event = new Event()
                    .setSummary(sqliteItem.title)
                    .setDescription(descTxt);

            TimeZone tz = TimeZone.getDefault();
            TimeZone timeZone = TimeZone.getTimeZone(tz.getID());

            Date date = new Date();
            DateFormat df = new SimpleDateFormat("Z");
            df.setTimeZone(timeZone);
            timeZoneId = df.format(date);

            // The "Z" pattern gives an offset such as "+0900". RFC 3339 needs a colon, so it
            // becomes "+09:00": the first three characters, a colon, then characters 3 to 4. The
            // offset is the one in force now, and it is applied to every start and end below.
            timeZoneId = timeZoneId.substring(0, 3) + ":" + timeZoneId.substring(3, 5);

            // An empty override list with useDefault false means the event is created with no
            // reminders at all.
            EventReminder[] reminderOverrides = new EventReminder[]{};
            event.setReminders(new Event.Reminders()
                    .setUseDefault(false)
                    .setOverrides(Arrays.asList(reminderOverrides)));


            // ONE_DAY and SECTION events span their own start and end dates and get no recurrence.
            // Every other flag is built from a single first occurrence and then repeated by an
            // RRULE.
            if (sqliteItem.eventFlag.equals("ONE_DAY") || sqliteItem.eventFlag.equals("SECTION")) {
                String s_date = sqliteItem.oriEventStartDate;
                String e_date = sqliteItem.oriEventEndDate;
                if (!CommonUtil.nvl(sqliteItem.eventStartTime).equals("")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    // Date and time are joined and reformatted without an offset. The local offset
                    // is then appended, e.g. "...T14:30:00" + "+09:00".
                    String startDate = sdf.format(CommonUtil.getDateTimeCal(s_date + " " + sqliteItem.eventStartTime).getTime());//시작일시
                    String endDate = sdf.format(CommonUtil.getDateTimeCal(e_date + " " + sqliteItem.eventEndTime).getTime());//종료일시

                    DateTime startDateTime = new DateTime(startDate + timeZoneId);
                    EventDateTime start = new EventDateTime().setDateTime(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);

                    DateTime endDateTime = new DateTime(endDate + timeZoneId);
                    EventDateTime end = new EventDateTime().setDateTime(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                } else {
                    // For an all-day event the end date is exclusive, so one day is added to the
                    // stored end date. Calendar.add rolls over months and years, e.g. the 31st
                    // becomes the 1st of the next month.
                    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
                    java.util.Date curDate = sdf.parse(e_date);
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(curDate);
                    cal.add(java.util.Calendar.DATE, 1);
                    e_date = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));
                    sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String startDate = sdf.format(CommonUtil.getDateCal(s_date).getTime());//시작일시
                    String endDate = sdf.format(CommonUtil.getDateCal(e_date).getTime());//종료일시

                    // A date-only DateTime is set with setDate, which makes the event all-day.
                    DateTime startDateTime = new DateTime(startDate);
                    EventDateTime start = new EventDateTime().setDate(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);

                    DateTime endDateTime = new DateTime(endDate);
                    EventDateTime end = new EventDateTime().setDate(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                }
            } else {
                if (!CommonUtil.nvl(sqliteItem.eventStartTime).equals("")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    String startDate = "";
                    String endDate = "";
                    if (sqliteItem.eventFlag.equals("WEEK")) {
                        // For WEEK the first occurrence is taken from getWeekStartDate for this
                        // insert index, not from oriEventStartDate.
                        String weekStartDate = sqliteProc.getWeekStartDate(syncInsertIdx);
                        startDate = sdf.format(CommonUtil.getDateTimeCal(weekStartDate + " " + sqliteItem.eventStartTime).getTime());//시작일시
                        endDate = sdf.format(CommonUtil.getDateTimeCal(weekStartDate + " " + sqliteItem.eventEndTime).getTime());//종료일시
                    } else {
                        startDate = sdf.format(CommonUtil.getDateTimeCal(sqliteItem.oriEventStartDate + " " + sqliteItem.eventStartTime).getTime());//시작일시
                        endDate = sdf.format(CommonUtil.getDateTimeCal(sqliteItem.oriEventStartDate + " " + sqliteItem.eventEndTime).getTime());//종료일시
                    }

                    DateTime startDateTime = new DateTime(startDate + timeZoneId);
                    EventDateTime start = new EventDateTime().setDateTime(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);

                    DateTime endDateTime = new DateTime(endDate + timeZoneId);
                    EventDateTime end = new EventDateTime().setDateTime(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);


                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String startDate = "";
                    String endDate = "";
                    if (sqliteItem.eventFlag.equals("WEEK")) {
                        String weekStartDate = sqliteProc.getWeekStartDate(syncInsertIdx);
                        startDate = sdf.format(CommonUtil.getDateCal(weekStartDate).getTime());//시작일시
                        endDate = sdf.format(CommonUtil.getDateCal(weekStartDate).getTime());//종료일시
                    } else {
                        startDate = sdf.format(CommonUtil.getDateCal(sqliteItem.oriEventStartDate).getTime());//시작일시
                        endDate = sdf.format(CommonUtil.getDateCal(sqliteItem.oriEventStartDate).getTime());//종료일시
                    }

                    DateTime startDateTime = new DateTime(startDate);
                    EventDateTime start = new EventDateTime().setDate(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);

                    DateTime endDateTime = new DateTime(endDate);
                    EventDateTime end = new EventDateTime().setDate(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                }

                // The repeat count comes from setLocalSyncSchCount for this schedule. INTERVAL is
                // added only above 1, since 1 is the RRULE default. A non-numeric data10 throws,
                // and the whole insert returns -10.
                if (sqliteItem.eventFlag.equals("DATE")) {
                    int scheCount = sqliteProc.setLocalSyncSchCount(sqliteItem.schIdx);//반복갯수
                    int interval = 1;
                    if (!CommonUtil.nvl(sqliteItem.data10).equals("")) {
                        interval = Integer.parseInt(sqliteItem.data10);
                    }
                    if (interval > 1) {
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT=" + scheCount + ";INTERVAL=" + interval));
                    } else {
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT=" + scheCount));
                    }
                } else if (sqliteItem.eventFlag.equals("DAY")) {
                    // Only DATE and WEEK read an interval from data10. DAY and DAY_YEAR always
                    // repeat every month or year.
                    int scheCount = sqliteProc.setLocalSyncSchCount(sqliteItem.schIdx);//반복갯수
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=MONTHLY;COUNT=" + scheCount));
                } else if (sqliteItem.eventFlag.equals("DAY_YEAR")) {
                    int scheCount = sqliteProc.setLocalSyncSchCount(sqliteItem.schIdx);//반복갯수
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=YEARLY;COUNT=" + scheCount));
                } else if (sqliteItem.eventFlag.equals("WEEK")) {
                    // Each comma-separated token is matched by substring, in the order given:
                    // "mon,wed" gives "MO,WE". A token that contains no weekday name is skipped.
                    String[] weekSplit = sqliteItem.eventWeek.split(",");

                    String byDay = "";
                    for (int i = 0; i < weekSplit.length; i++) {
                        if (weekSplit[i].indexOf("sun") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "SU";
                        } else if (weekSplit[i].indexOf("mon") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "MO";
                        } else if (weekSplit[i].indexOf("tue") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "TU";
                        } else if (weekSplit[i].indexOf("wed") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "WE";
                        } else if (weekSplit[i].indexOf("thu") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "TH";
                        } else if (weekSplit[i].indexOf("fri") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "FR";
                        } else if (weekSplit[i].indexOf("sat") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "SA";
                        }
                    }

                    int interval = 1;
                    if (!CommonUtil.nvl(sqliteItem.data10).equals("")) {
                        interval = Integer.parseInt(sqliteItem.data10);
                    }


                    if (interval > 1) {
                        // WEEK repeats until the stored end date, not a count. The date loses its
                        // dashes and gets "T235959Z", i.e. 23:59:59 UTC of that day.
                        String lastDate = sqliteItem.oriEventEndDate;
                        lastDate = lastDate.replace("-", "");
                        lastDate += "T235959Z";
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=WEEKLY;UNTIL=" + lastDate + ";BYDAY=" + byDay + ";INTERVAL=" + interval));
                    } else {
                        String lastDate = sqliteItem.oriEventEndDate;
                        lastDate = lastDate.replace("-", "");
                        lastDate += "T235959Z";
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=WEEKLY;UNTIL=" + lastDate + ";BYDAY=" + byDay));
                    }
                }
            }

            setProgressMsg(getResources().getString(R.string.sync_step_item2));

            /* 구글 캘린더에 이벤트 삽입 */
            Event insertEvent = null;
            String insertEventGLocalId = "";
            try {
                // If the insert fails, -20 is returned before any local row is changed.
                insertEvent = mService.events().insert(calendarId, event).execute();
                insertEventGLocalId = insertEvent.getId();//등록 이벤트 ID
            } catch (Exception e) {
                Log.d("myLog", "wd--->" + e.getMessage());
                return -20;
            }

            String caludarUpdated = "";//최종 업데이트된 시간
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // The server's updated time is formatted in the device zone as "yyyy-MM-dd
                // HH:mm:ss". If it is missing, caludarUpdated stays empty.
                String[] updatedSplit = sdf.format(new Date(insertEvent.getUpdated().getValue())).split(" ");

                caludarUpdated = updatedSplit[0] + " " + updatedSplit[1];
            } catch (Exception ex) {
            }

            List<Event> items = new ArrayList<>();

            List<String> deleteItems = new ArrayList<>();//삭제할 ID

            try {
                String pageToken = null;

                // Sync tokens are stored per calendar under the calendar id as key in
                // "googleAccount". With no token the listing returns every event; with one, only
                // changes since the last sync.
                String syncToken = getSharedPreferences("googleAccount", MODE_PRIVATE).getString(calendarId, "");

                Events eventsList = null;

                Calendar.Events.List calEventList = mService.events().list(calendarId);
                if (!CommonUtil.nvl(syncToken).equals("")) {
                    calEventList.setSyncToken(syncToken);
                }
                do {
                    // singleEvents(true) expands recurring events into separate instances. Each
                    // instance has its own id and start, which the matching below relies on.
                    calEventList.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);

                    try {
                        eventsList = calEventList.execute();
                    } catch (GoogleJsonResponseException e) {
                    }

                    if (eventsList.getItems().size() != 0) {
                        for (int j = 0; j < eventsList.getItems().size(); j++) {
                            // Cancelled entries are only collected as ids here. The rest are
                            // tagged with the calendar id under "calendar_id_7280".
                            if (CommonUtil.nvl(eventsList.getItems().get(j).getStatus()).equals("cancelled")) {//삭제이면
                                deleteItems.add(eventsList.getItems().get(j).getId());
                            } else {
                                eventsList.getItems().get(j).set("calendar_id_7280", calendarId);
                                items.add(eventsList.getItems().get(j));//안드로이드 용 캘린더 아이디 추가
                            }
                        }
                    }

                    pageToken = eventsList.getNextPageToken();
                } while (pageToken != null);

                // The next sync token is read from the last page fetched and saved only when the
                // paging loop completes. An exception anywhere in this block leaves the stored
                // token unchanged.
                if (CommonUtil.nvl(eventsList.getNextSyncToken()).equals("") == false) {
                    SharedPreferences.Editor editor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();

                    editor.putString(calendarId, eventsList.getNextSyncToken());
                    editor.commit();
                }

            } catch (Exception e) {
            }

            for (int i = 0; i < deleteItems.size(); i++) {
                // The flag passed on is whether getGoogleCalendarIdCount reports zero rows for
                // that id.
                boolean allDeleteFlag = sqliteProc.getGoogleCalendarIdCount(deleteItems.get(i)) == 0;
                sqliteProc.deleteGoogleCalendar(deleteItems.get(i), allDeleteFlag);
            }

            ArrayList<CalendarItem> sqliteItems = sqliteProc.getSycnInsertInfoArr(syncInsertIdx);//반복된 이벤트일경우
            // For ONE_DAY and SECTION, every local row gets the inserted event id in both id
            // arguments, plus the insert's updated time.
            if (sqliteItem.eventFlag.equals("ONE_DAY") || sqliteItem.eventFlag.equals("SECTION")) {
                for (int i = 0; i < sqliteItems.size(); i++) {
                    sqliteProc.updateGoogleCalendarInInfo(sqliteItems.get(i).idx, calendarId, insertEventGLocalId, insertEventGLocalId, caludarUpdated);
                }
            } else {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // For repeating events, each local row is matched to the first fetched instance
                // with the same start day ("yyyy-MM-dd", device zone). It stores that instance's
                // id and updated time. A row with no matching instance is left unchanged.
                for (int i = 0; i < sqliteItems.size(); i++) {
                    String addMapSda = sqliteItems.get(i).eventStartDate;
                    for (int j = 0; j < items.size(); j++) {
                        String eventStartDate = "";
                        if (items.get(j).getStart().getDateTime() != null) {
                            eventStartDate = sdf.format(new Date(items.get(j).getStart().getDateTime().getValue())).split(" ")[0];
                        } else {
                            // All-day instances have only a date, whose string form is already
                            // "yyyy-MM-dd".
                            eventStartDate = items.get(j).getStart().getDate().toString();
                        }
                        String localEventId = "";
                        try {
                            String[] updatedSplit = sdf.format(new Date(items.get(j).getUpdated().getValue())).split(" ");

                            localEventId = updatedSplit[0] + " " + updatedSplit[1];
                        } catch (Exception ex) {
                        }
                        if (addMapSda.equals(eventStartDate)) {
                            sqliteProc.updateGoogleCalendarInInfo(sqliteItems.get(i).idx, calendarId, insertEventGLocalId, items.get(j).getId(), localEventId);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure while building or storing returns -10. The return codes are 1 for
            // success, -20 for a failed insert and -10 for anything else.
            result = -10;
        }

        return result;
    }

    /**
     * 저장될 캘린더 아이디 조회
     */
    private String getCalendarNameID(String aName) {
        // This pages through the whole calendar list. It returns the id of the last calendar whose
        // summary equals aName, or null if none does.
        String pageToken = null;
        String calendarNameId = null;
        do {
            CalendarList calendarList = null;
            try {
                calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            } catch (UserRecoverableAuthIOException e) {
                // For a recoverable auth error, the consent screen is launched through
                // launcher_RequestAuthorization.
                launcher_RequestAuthorization.launch(e.getIntent());
            } catch (IOException e) {
                e.printStackTrace();
            }

            List<CalendarListEntry> items = calendarList.getItems();
            Iterator<CalendarListEntry> iter = items.iterator();

            while (iter.hasNext()) {
                CalendarListEntry current = iter.next();
                if (current.getSummary().toString().equals(aName)) {
                    calendarNameId = current.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();

        } while (pageToken != null);

        return calendarNameId;
    }

    /**
     * 백그라운드 작업
     */
    private void UpdateTask(GoogleAccountCredential credential) {
        // The previous error is cleared so the result handler never reacts to an exception from an
        // earlier run.
        mLastError2 = null;

        NetHttpTransport httpTransport = new NetHttpTransport();
        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = new Calendar.Builder(
                httpTransport,
                jsonFactory,
                credential)
                .setApplicationName("Google Calendar API Android Quickstart")
                .build();


        // The sync runs on the io scheduler and the result is handled on the main thread, since it
        // touches the UI and finishes the activity.
        backgroundTask = Observable.fromCallable(() -> {
                    // -999999 is the marker for an exception from syncUpdateProc. The exception
                    // itself is kept in mLastError2.
                    int result = -999999;
                    try {
                        result = syncUpdateProc();
                    } catch (Exception e) {
                        mLastError2 = e;
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) {
                        syncProgressDismiss();

                        // Only a result of 1 records the sync time in "NAVI_SYNC_DATE".
                        if (result == 1) {
                            SharedPreferences sharedPref = getSharedPreferences("googleAccount", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                            editor.commit();
                            CommonUtil.showToast(MemoEditActivity.this, getString(R.string.update_msg), 0);
                        } else if (result == -999999) {
                            // A marker result without a stored exception is only logged as a
                            // cancelled request.
                            if (mLastError2 != null) {
                                if (mLastError2 instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(
                                            ((GooglePlayServicesAvailabilityIOException) mLastError2)
                                                    .getConnectionStatusCode());
                                } else if (mLastError2 instanceof UserRecoverableAuthIOException) {
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError2).getIntent());
                                } else {
                                    CommonUtil.showToast(MemoEditActivity.this, getString(R.string.google_sync_fail), 0);
                                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n" + mLastError2.getMessage());
                                }
                            } else {
                                Log.d("myLog", "-44->요청 취소됨.");
                            }
                        } else {
                            CommonUtil.showToast(MemoEditActivity.this, getString(R.string.update_msg) + "\n\n" + getString(R.string.google_sync_fail), 0);
                        }

                        // Every branch, including the ones that open a dialog or the consent
                        // screen, ends by finishing with RESULT_OK.
                        backgroundTask.dispose();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, throwable -> {
                    CommonUtil.showToast(MemoEditActivity.this, getString(R.string.update_msg) + "\n\n" + getString(R.string.google_sync_fail), 0);
                    syncProgressDismiss();
                    try {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                    }
                });

    }
}
