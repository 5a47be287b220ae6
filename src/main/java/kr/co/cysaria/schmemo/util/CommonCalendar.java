/*
 * Converts a batch of Google Calendar events into local schedule records and reconciles them with
 * the local database. setCalendarInfo first reduces tmpArr to one event per group id. It then
 * turns each event in arr into a CalendarItem to insert, plus a paired sync record carrying values
 * copied from matching items in localArr. Non-repeating items are inserted one by one, while each
 * recurring group is inserted once through a single representative item, dispatched by eventFlag
 * to a CommonUtil.setSch* call. After each insert, the rows SQLiteProc returns are matched back to
 * the sync records to store Google ids and memo fields; duplicate rows are queued and deleted at
 * the end, and with allSync, rows whose instance id no longer appears are removed.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.api.services.calendar.model.Event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.TagItem;

/**
 * Holds only the static setCalendarInfo and keeps no state between calls.
 */
public class CommonCalendar {
    /**
     * Takes the event instances to import (arr), the events whose getRecurrence is read (tmpArr),
     * the local items already known (localArr) and the fallback tag, and writes the result through
     * SQLiteProc. tmpArr is changed in place, so the caller sees it deduplicated afterwards.
     * allSync selects the ...All update variants and turns on the final removal of rows missing
     * from arr. Returns 1 whenever it runs to the end; exceptions thrown outside the local try
     * blocks propagate.
     */
    public static int setCalendarInfo(Context context, TagItem firstTagItem, List<Event> arr, List<Event> tmpArr, ArrayList<CalendarItem> localArr, boolean allSync) {
        // Schedule idx values to delete, collected during the insert loop and removed only after
        // every item is processed, so the later lookups in that loop still see those rows.
        ArrayList<Integer> dSchIdxArr = new ArrayList<>();

        // tmpArr is copied and cleared, then refilled with the first event of each group id in
        // original order, so later loops find at most one tmpArr entry per group. Example: ids
        // whose groups are A, A, B leave two entries, the first A and the B.
        List<Event> start = new ArrayList<>();
        start.addAll(tmpArr);
        tmpArr.clear();

        for (int i = 0; i < start.size(); i++) {
            int cnt = 0;
            for (int j = 0; j < tmpArr.size(); j++) {
                if (CommonUtil.getEventGroupId(start.get(i).getId()).equals(CommonUtil.getEventGroupId(tmpArr.get(j).getId()))) {
                    cnt++;
                    break;
                }
            }
            if (cnt == 0) {
                tmpArr.add(start.get(i));
            }
        }

        // One SQLiteProc serves every read and write below and is also handed to the
        // CommonUtil.setSch* calls.
        SQLiteProc sqlite = new SQLiteProc(context);
        ArrayList<CalendarItem> syncArr = new ArrayList<>();
        ArrayList<CalendarItem> calendarArr = new ArrayList<>();

        String start_date;
        String start_time;
        String end_date;
        String end_time;
        String google_id;
        String title;
        String memo;
        // Formats in the device default locale and time zone; the pattern has exactly one space,
        // so splitting on it yields the date part and the HH:mm:ss part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // tagItem is reset to firstTagItem for each event and replaced only when the event
        // matches a local group.
        TagItem tagItem = firstTagItem;

        String memoAddSync;
        String data4Sync;
        String data5Sync;
        String data6Sync;
        String data7Sync;

        int memoIdxSync;
        int calNotiYnSync;
        int locationYnSync;
        int photoYnSync;
        int linkYnSync;
        int checkMemoYnSync;
        int checkMemoYn;
        int schIdx;

        // First pass: one CalendarItem and one sync record per event in arr, stored at the same
        // index in calendarArr and syncArr.
        for (int i = 0; i < arr.size(); i++) {
            title = arr.get(i).getSummary();
            // When CommonUtil.nvl of the summary is empty, the localized no_title string is used
            // instead.
            if (CommonUtil.nvl(title).equals("")) title = context.getResources().getString(R.string.no_title);

            // A timed start becomes a date and time pair; an all-day start has only a date, whose
            // toString gives the yyyy-MM-dd form, and leaves the time empty. That empty start time
            // is what later marks an item as all-day.
            if (arr.get(i).getStart().getDateTime() != null) {
                // 시작일 존재
                String[] start_arr = sdf.format(new Date(arr.get(i).getStart().getDateTime().getValue())).split(" ");
                start_date = start_arr[0];
                start_time = start_arr[1];
            } else {
                // 종일인 경우
                start_date = arr.get(i).getStart().getDate().toString();
                start_time = "";
            }

            // For all-day events the end is the date Google reports, which is the day after the
            // last day; the insert pass moves it back one day.
            if (arr.get(i).getEnd().getDateTime() != null) {
                // 종료일 존재
                String[] last_arr = sdf.format(new Date(arr.get(i).getEnd().getDateTime().getValue())).split(" ");
                end_date = last_arr[0];
                end_time = last_arr[1];
            } else {
                // 종일인 경우
                end_date = arr.get(i).getEnd().getDate().toString();
                end_time = "";
            }

            // google_id becomes the id of the tmpArr event in this event's group, so every
            // instance of one series carries the same value in data2. It stays empty when no
            // tmpArr event matches or the group id is empty.
            google_id = "";
            for (int j = 0; j < tmpArr.size(); j++) {
                if (CommonUtil.getEventGroupId(arr.get(i).getId()).equals(CommonUtil.getEventGroupId(tmpArr.get(j).getId()))) {
                    if (!CommonUtil.getEventGroupId(arr.get(i).getId()).equals("")) {
                        google_id = tmpArr.get(j).getId();
                        break;
                    }
                }
            }

            memo = "";
            // A null description throws inside this block and leaves memo empty. Tags are stripped
            // and &nbsp; is removed without a space, so "<b>Hi</b>&nbsp;there" becomes "Hithere".
            try {
                String regex1 = "</br>";
                memo = arr.get(i).getDescription().replaceAll(regex1, "\n");
                String regex2 = "<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>";
                memo = memo.replaceAll(regex2, "");
                memo = memo.replaceAll("&nbsp;", "");
            } catch (Exception e) {
            }

            // Defaults used when no local item matches, reset per event so values from the
            // previous event do not carry over: calNotiYnSync is 1, the other flags 0, strings
            // empty.
            memoIdxSync = 0;
            memoAddSync = "";
            data4Sync = "";
            data5Sync = "";
            data6Sync = "";
            data7Sync = "";
            schIdx = 0;
            calNotiYnSync = 1;
            locationYnSync = 0;
            photoYnSync = 0;
            linkYnSync = 0;
            checkMemoYnSync = 0;
            checkMemoYn = 0;

            tagItem = firstTagItem;
            try {
                // Local items with an empty data2 are skipped. Any item in the same group sets the
                // tag, and the loop stops at the first item that also has the same start date,
                // copying its memo, flag and data fields. The tag therefore comes from the last
                // group match seen up to that point. Exceptions are logged and keep whatever was
                // already copied.
                for (int j = 0; j < localArr.size(); j++) {
                    if (CommonUtil.nvl(localArr.get(j).data2).equals("")) continue;

                    if (CommonUtil.getEventGroupId(google_id).equals(CommonUtil.getEventGroupId(localArr.get(j).data2))) {
                        // 같은 그룹 아이디일 경우
                        tagItem = sqlite.getTagInfo(localArr.get(j).tagIdx);
                    }

                    if (CommonUtil.nvl(start_date).equals(localArr.get(j).eventStartDate) && CommonUtil.getEventGroupId(google_id).equals(CommonUtil.getEventGroupId(localArr.get(j).data2))) {
                        // 같은 이벤트일 경우
                        memoIdxSync = localArr.get(j).memoIdx;
                        memoAddSync = localArr.get(j).memoAdd;
                        calNotiYnSync = localArr.get(j).calNotiYn;
                        locationYnSync = localArr.get(j).locationYn;
                        photoYnSync = localArr.get(j).photoYn;
                        linkYnSync = localArr.get(j).linkYn;
                        checkMemoYnSync = localArr.get(j).checkboxYn;
                        checkMemoYn = localArr.get(j).checkYn;
                        data5Sync = localArr.get(j).data5;
                        data6Sync = localArr.get(j).data6;
                        data7Sync = localArr.get(j).data7;
                        data4Sync = localArr.get(j).data4;

                        schIdx = localArr.get(j).schIdx;

                        break;
                    }
                }
            } catch (Exception e) {
                Log.d("myLog", "-11->" + e.getMessage());
            }

            // The item to insert: alarm fields are zeroed, calNotiYn is 1 and memoAdd is empty,
            // while values copied from localArr go only into the *Sync fields. The ori dates start
            // equal to the event dates. regDate and data1 are read from extra keys on the event
            // object and cast to String.
            CalendarItem calendarItem = new CalendarItem();
            calendarItem.title = title;
            calendarItem.eventStartDate = start_date;
            calendarItem.eventStartTime = start_time;
            calendarItem.eventEndDate = end_date;
            calendarItem.eventEndTime = end_time;
            calendarItem.tagIdx = tagItem.idx;
            calendarItem.tag = tagItem.tag;
            calendarItem.tagColor = tagItem.color;
            calendarItem.tagTextColor = tagItem.textColor;
            calendarItem.regDate = (String) arr.get(i).get("update_date_7280");
            calendarItem.startAlarmYn = 0;
            calendarItem.startAlarmBefore = 0;
            calendarItem.startAlarmRepeatYn = 0;
            calendarItem.startAlarmRepeatMinute = 0;
            calendarItem.startAlarmRepeatCount = 0;
            calendarItem.endAlarmYn = 0;
            calendarItem.endAlarmBefore = 0;
            calendarItem.endAlarmRepeatYn = 0;
            calendarItem.endAlarmRepeatMinute = 0;
            calendarItem.endAlarmRepeatCount = 0;
            calendarItem.beforeAlarmYn = 0;
            calendarItem.beforeAlarmType = 0;
            calendarItem.beforeAlarmTime = "";
            calendarItem.oriEventStartDate = start_date;
            calendarItem.oriEventEndDate = end_date;
            calendarItem.data1 = (String) arr.get(i).get("calendar_id_7280");   // 내부 캘린더 아이디
            calendarItem.data2 = google_id;
            calendarItem.data3 = arr.get(i).getId();
            calendarItem.memo = memo;
            calendarItem.calNotiYn = 1;
            calendarItem.memoAdd = "";
            calendarItem.memoAddSync = memoAddSync;
            calendarItem.memoIdxSync = memoIdxSync;
            calendarItem.calNotiYnSync = calNotiYnSync;
            calendarItem.locationYnSync = locationYnSync;
            calendarItem.photoYnSync = photoYnSync;
            calendarItem.linkYnSync = linkYnSync;
            calendarItem.checkboxYnSync = checkMemoYnSync;
            calendarItem.checkYnSync = checkMemoYn;
            calendarItem.data5Sync = data5Sync;
            calendarItem.data6Sync = data6Sync;
            calendarItem.data7Sync = data7Sync;
            calendarItem.data4Sync = data4Sync;


            // The sync record keeps what the matching step needs after insertion: the group-level
            // id in data2 and the start date to find new rows, and the instance id in data3 to
            // write back and to test presence when allSync is set.
            CalendarItem syncItem = new CalendarItem();
            syncItem.data2 = google_id;
            syncItem.data3 = arr.get(i).getId();
            syncItem.eventStartDate = start_date;
            syncItem.title = title;
            syncItem.eventStartTime = start_time;
            syncItem.eventEndTime = end_time;
            syncItem.memoIdxSync = memoIdxSync;
            syncItem.memoAddSync = memoAddSync;
            syncItem.calNotiYnSync = calNotiYnSync;
            syncItem.locationYnSync = locationYnSync;
            syncItem.photoYnSync = photoYnSync;
            syncItem.linkYnSync = linkYnSync;
            syncItem.checkboxYnSync = checkMemoYnSync;
            syncItem.checkYnSync = checkMemoYn;
            syncItem.data5Sync = data5Sync;
            syncItem.data6Sync = data6Sync;
            syncItem.data7Sync = data7Sync;
            syncItem.data4Sync = data4Sync;
            syncItem.memo = memo;
            syncItem.schIdx = schIdx;

            // 반복 이벤트일 경우 타입 저장
            if (arr.get(i).getRecurringEventId() != null) {
                calendarItem.repeat_yn = 1;
                for (int j = 0; j < tmpArr.size(); j++) {
                    if (CommonUtil.getEventGroupId(arr.get(i).getId()).equals(CommonUtil.getEventGroupId(tmpArr.get(j).getId()))) {

                        if (tmpArr.get(j).getRecurrence() == null) continue;
                        if (tmpArr.get(j).getRecurrence().size() <= 0) continue;

                        // Because tmpArr holds one event per group, at most one entry matches
                        // here. Only the first recurrence string is inspected, tested for YEARLY,
                        // MONTHLY, DAILY and WEEKLY in that order. A rule with none of these
                        // leaves eventFlag null but still stores recurrence.
                        if (tmpArr.get(j).getRecurrence().get(0).indexOf("YEARLY") > -1) {
                            // 매해 n월 n일
                            calendarItem.eventFlag = "DAY_YEAR";
                        } else if (tmpArr.get(j).getRecurrence().get(0).indexOf("MONTHLY") > -1) {
                            // 매달 n일 (시작~n일 종료)
                            calendarItem.eventFlag = "DAY";
                        } else if (tmpArr.get(j).getRecurrence().get(0).indexOf("DAILY") > -1) {
                            // 매일
                            calendarItem.eventFlag = "DATE";
                        } else if (tmpArr.get(j).getRecurrence().get(0).indexOf("WEEKLY") > -1) {
                            // 매주
                            calendarItem.eventFlag = "WEEK";
                        }

                        calendarItem.recurrence = tmpArr.get(j).getRecurrence().get(0);
                        calendarItem.oriEventFlag = calendarItem.eventFlag;
                    }
                }
            } else {
                calendarItem.repeat_yn = 0;
                // 날짜가 같을 경우
                if (calendarItem.eventStartDate.equals(calendarItem.eventEndDate)) {
                    calendarItem.eventFlag = "ONE_DAY";
                } else {
                    calendarItem.eventFlag = "SECTION";
                }
            }

            // A recurring instance still without a flag is stored as a plain event, for example
            // one whose group has no tmpArr entry with a recurrence. repeat_yn drops to 0, and it
            // becomes ONE_DAY or SECTION by comparing start and end dates.
            if (calendarItem.eventFlag == null) {
                // 반복이 종료된 이후의 동일 일정
                if (arr.get(i).getRecurringEventId() != null) {
                    calendarItem.repeat_yn = 0;
                    // 날짜가 같을 경우
                    if (calendarItem.eventStartDate.equals(calendarItem.eventEndDate)) {
                        calendarItem.eventFlag = "ONE_DAY";
                    } else {
                        calendarItem.eventFlag = "SECTION";
                    }
                }
            }

            syncArr.add(syncItem);
            calendarArr.add(calendarItem);

            // Progress for the first pass, sent as sync_step4 followed by (n/total); a failed
            // broadcast is ignored and does not stop the sync.
            try {
                LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                Intent intent = new Intent();
                intent.setAction("kr.co.cysaria.schmemo.br_sync_msg");
                intent.putExtra("msg", context.getString(R.string.sync_step4) + " (" + (i + 1) + "/" + arr.size() + ")");
                broadcaster.sendBroadcast(intent);
            } catch (Exception e) {
            }

        }

        // Builds the insert list: every non-repeating item as it is, then one representative per
        // recurring group.
        ArrayList<CalendarItem> calendarInsertItem = new ArrayList<>();


        for (int i = 0; i < calendarArr.size(); i++) {
            if (calendarArr.get(i).repeat_yn == 0) {
                calendarInsertItem.add(calendarArr.get(i));
            }
        }


        // 반복 일정은 그룹별 첫 항목 하나만 추가하고 종료일을 비교해 갱신
        for (int f = 0; f < tmpArr.size(); f++) {
            if (tmpArr.get(f).getRecurrence() == null) continue;
            if (tmpArr.get(f).getRecurrence().size() <= 0) continue;

            // The representative is the first item in calendarArr whose data2 falls in this group.
            // It is the same object as in calendarArr, so edits change both. Its end date is
            // overwritten with another member's end date whenever CommonUtil.dateCompare returns 1
            // for the pair; the first comparison is the item against itself. tmpArr events without
            // a recurrence add nothing here.
            int cnt = 0;
            CalendarItem calendarItem = null;
            for (int e = 0; e < calendarArr.size(); e++) {

                if (CommonUtil.getEventGroupId(tmpArr.get(f).getId()).equals(CommonUtil.getEventGroupId(calendarArr.get(e).data2))) {
                    // 첫번째 아이템 인 경우

                    if (cnt == 0) {
                        calendarItem = calendarArr.get(e);
                    }

                    if (CommonUtil.dateCompare(calendarItem.eventEndDate, calendarArr.get(e).eventEndDate) == 1) {
                        calendarItem.oriEventEndDate = calendarArr.get(e).eventEndDate;
                        calendarItem.eventEndDate = calendarArr.get(e).eventEndDate;
                    }
                    cnt++;
                }
            }

            if (calendarItem != null) {
                calendarInsertItem.add(calendarItem);
            }
        }


        for (int i = 0; i < calendarInsertItem.size(); i++) {

            // 종일 일정은 종료일을 하루 앞당김
            if (calendarInsertItem.get(i).eventFlag.equals("ONE_DAY") ||
                    calendarInsertItem.get(i).eventFlag.equals("SECTION") ||
                    calendarInsertItem.get(i).eventFlag.equals("DATE") ||
                    calendarInsertItem.get(i).eventFlag.equals("DAY") ||
                    calendarInsertItem.get(i).eventFlag.equals("DAY_YEAR")) {

                // Applies only to items with an empty start time, i.e. all-day items; WEEK items
                // are not adjusted. The end is parsed as yyyy-MM-dd, moved back one day and
                // rebuilt through CommonUtil.dateNotiFormat. Example: an all-day item starting on
                // day D with reported end D+1 ends on D, and the check below then turns a SECTION
                // into ONE_DAY. A parse failure is logged and leaves the end date unchanged.
                if (CommonUtil.nvl(calendarInsertItem.get(i).eventStartTime).equals("") && calendarInsertItem.get(i).eventEndDate != null) {
                    try {
                        String endDate = calendarInsertItem.get(i).eventEndDate;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date d = dateFormat.parse(endDate);

                        Calendar now = Calendar.getInstance();
                        now.setTime(d);
                        now.add(Calendar.DATE, -1);

                        String tmp_end_date = now.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(now.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(now.get(Calendar.DAY_OF_MONTH));

                        calendarInsertItem.get(i).eventEndDate = tmp_end_date;
                        calendarInsertItem.get(i).oriEventEndDate = tmp_end_date;

                    } catch (Exception e) {
                        Log.d("myLog", "--ee->" + e.getMessage());
                    }
                }
            }

            // 동일 날짜일 경우 ONE_DAY로 바꿔줌
            if (calendarInsertItem.get(i).eventFlag.equals("SECTION")) {
                if (calendarInsertItem.get(i).eventStartDate.equals(calendarInsertItem.get(i).eventEndDate)) {
                    calendarInsertItem.get(i).eventFlag = "ONE_DAY";
                }
            }


            // Each flag goes to its own CommonUtil.setSch* call with the same argument layout: the
            // item, its tag fields, title and colors, fixed empty strings and zeros, the shared
            // SQLiteProc, null and true.
            if (calendarInsertItem.get(i).eventFlag.equals("ONE_DAY")) {
                CommonUtil.setSchOneday(calendarInsertItem.get(i), calendarInsertItem.get(i).tag, 0, calendarInsertItem.get(i).tagIdx, calendarInsertItem.get(i).title, calendarInsertItem.get(i).tagColor, calendarInsertItem.get(i).tagTextColor, "", "", 0, 0, 0, 0, sqlite, null, true);
            } else if (calendarInsertItem.get(i).eventFlag.equals("WEEK")) {
                try {
                    String week = "";
                    if (calendarInsertItem.get(i).recurrence != null) {
                        // Without BYDAY, the weekday comes from CommonUtil.getICalDateDay of the
                        // original start date, mapped by substring to a lowercase three-letter
                        // name; an unmatched result leaves eventWeek empty.
                        if (calendarInsertItem.get(i).recurrence.indexOf("BYDAY=") <= -1) {
                            // BYDAY 가 없으면 시작일의 요일 사용
                            String tmpWeek = CommonUtil.getICalDateDay(calendarInsertItem.get(i).oriEventStartDate);
                            week = "";
                            if (tmpWeek.indexOf("SU") > -1) week = "sun";
                            else if (tmpWeek.indexOf("MO") > -1) week = "mon";
                            else if (tmpWeek.indexOf("TU") > -1) week = "tue";
                            else if (tmpWeek.indexOf("WE") > -1) week = "wed";
                            else if (tmpWeek.indexOf("TH") > -1) week = "thu";
                            else if (tmpWeek.indexOf("FR") > -1) week = "fri";
                            else if (tmpWeek.indexOf("SA") > -1) week = "sat";
                            calendarInsertItem.get(i).eventWeek = week;

                        } else {
                            // The BYDAY clause, up to the next ";", is split on commas, and each token is
                            // matched by substring. "BYDAY=MO,WE" gives "mon,wed".
                            String[] tmpWeekArr = calendarInsertItem.get(i).recurrence.split("BYDAY=");
                            String[] weekArr = tmpWeekArr[1].split(";")[0].split(",");

                            // Tokens are matched by substring, so an ordinal prefix such as 1MO
                            // still yields mon; unknown tokens are skipped without adding a comma.
                            for (int z = 0; z < weekArr.length; z++) {
                                if (weekArr[z].indexOf("SU") > -1) {
                                    if (!week.equals("")) week += ",";
                                    week += "sun";
                                } else if (weekArr[z].indexOf("MO") > -1) {
                                    if (!week.equals("")) week += ",";
                                    week += "mon";
                                } else if (weekArr[z].indexOf("TU") > -1) {
                                    if (!week.equals("")) week += ",";
                                    week += "tue";
                                } else if (weekArr[z].indexOf("WE") > -1) {
                                    if (!week.equals("")) week += ",";
                                    week += "wed";
                                } else if (weekArr[z].indexOf("TH") > -1) {
                                    if (!week.equals("")) week += ",";
                                    week += "thu";
                                } else if (weekArr[z].indexOf("FR") > -1) {
                                    if (!week.equals("")) week += ",";
                                    week += "fri";
                                } else if (weekArr[z].indexOf("SA") > -1) {
                                    if (!week.equals("")) week += ",";
                                    week += "sat";
                                }
                            }

                            calendarInsertItem.get(i).eventWeek = week;
                        }
                    }

                    try {
                        if (calendarInsertItem.get(i).recurrence != null) {
                            // Weekly interval: the rule is split on ';' and the value after
                            // INTERVAL= is kept in data10, so FREQ=WEEKLY;INTERVAL=2;BYDAY=MO
                            // gives 2. A failure here is swallowed so that setSchWeek still runs.
                            if (calendarInsertItem.get(i).recurrence.indexOf("INTERVAL=") > -1) {
                                // INTERVAL=2

                                String[] interArr = calendarInsertItem.get(i).recurrence.split(";");

                                for (int t = 0; t < interArr.length; t++) {
                                    if (CommonUtil.nvl(interArr[t]).indexOf("INTERVAL=") > -1) {
                                        String[] interCycleArr = interArr[t].split("INTERVAL=");
                                        String interCycle = interCycleArr[1];
                                        if (!CommonUtil.nvl(interCycle).equals("")) {
                                            calendarInsertItem.get(i).data10 = interCycle;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    // Any exception from the weekday parsing or setSchWeek is ignored, and
                    // processing of this item continues with the matching step below.
                    CommonUtil.setSchWeek(calendarInsertItem.get(i), calendarInsertItem.get(i).tag, 0, calendarInsertItem.get(i).tagIdx, calendarInsertItem.get(i).title, calendarInsertItem.get(i).tagColor, calendarInsertItem.get(i).tagTextColor, "", "", 0, 0, 0, 0, sqlite, null, true);
                } catch (Exception e) {
                }
            } else if (calendarInsertItem.get(i).eventFlag.equals("DAY")) {
                CommonUtil.setSchDay(calendarInsertItem.get(i), calendarInsertItem.get(i).tag, 0, calendarInsertItem.get(i).tagIdx, calendarInsertItem.get(i).title, calendarInsertItem.get(i).tagColor, calendarInsertItem.get(i).tagTextColor, "", "", 0, 0, 0, 0, sqlite, null, true);
            } else if (calendarInsertItem.get(i).eventFlag.equals("DAY_YEAR")) {
                CommonUtil.setSchDayYear(calendarInsertItem.get(i), calendarInsertItem.get(i).tag, 0, calendarInsertItem.get(i).tagIdx, calendarInsertItem.get(i).title, calendarInsertItem.get(i).tagColor, calendarInsertItem.get(i).tagTextColor, "", "", 0, 0, 0, 0, sqlite, null, true);
            } else if (calendarInsertItem.get(i).eventFlag.equals("SECTION")) {
                CommonUtil.setSchSction(calendarInsertItem.get(i), calendarInsertItem.get(i).tag, 0, calendarInsertItem.get(i).tagIdx, calendarInsertItem.get(i).title, calendarInsertItem.get(i).tagColor, calendarInsertItem.get(i).tagTextColor, "", "", 0, 0, 0, 0, sqlite, null, true);
            } else if (calendarInsertItem.get(i).eventFlag.equals("DATE")) {

                try {
                    if (calendarInsertItem.get(i).recurrence != null) {
                        if (calendarInsertItem.get(i).recurrence.indexOf("INTERVAL=") > -1) {
                            //FREQ=MONTHLY;COUNT=5;INTERVAL=2;BYDAY=MO;WKST=SU
                            String[] interArr = calendarInsertItem.get(i).recurrence.split("INTERVAL=");
                            String interCycle = interArr[1].split(";")[0];
                            if (!CommonUtil.nvl(interCycle).equals("")) {
                                calendarInsertItem.get(i).data10 = interCycle;
                            }
                        }
                    }

                    CommonUtil.setSchDate(calendarInsertItem.get(i), calendarInsertItem.get(i).tag, 0, calendarInsertItem.get(i).tagIdx, calendarInsertItem.get(i).title, calendarInsertItem.get(i).tagColor, calendarInsertItem.get(i).tagTextColor, "", "", 0, 0, 0, 0, sqlite, null, true);
                } catch (Exception e) {
                }
            }


            // 동기화 매칭
            int idx = 0;
            String google_id2 = "";
            int lastSchIdx = 0;
            try {
                lastSchIdx = sqlite.getSchLastSchIdx();
                ArrayList<CalendarItem> arrItem = sqlite.getNewSchInfo(lastSchIdx);

                for (int j = 0; j < arrItem.size(); j++) {
                    for (int f = 0; f < syncArr.size(); f++) {
                        if (CommonUtil.nvl(arrItem.get(j).data2).equals(syncArr.get(f).data2) && arrItem.get(j).eventStartDate.equals(syncArr.get(f).eventStartDate)) {

                            // 반복 일정의 첫 idx 와 구글 아이디 기억
                            if (!calendarInsertItem.get(i).eventFlag.equals("SECTION")) {
                                // For repeating flags, the first matched row's idx and its
                                // instance id are kept. ONE_DAY and SECTION items never set idx,
                                // so they skip the duplicate cleanup below.
                                if (!calendarInsertItem.get(i).eventFlag.equals("ONE_DAY") && idx == 0) {
                                    idx = arrItem.get(j).idx;
                                    google_id2 = syncArr.get(f).data3;
                                }
                            }

                            // Writes the instance id, title and times onto the row, then the
                            // copied local fields and the memo. The memo has its single quotes
                            // doubled, as in a SQL string literal, and the doubled text stays in
                            // syncArr.
                            sqlite.updateGoogleCalendarId(arrItem.get(j).idx, syncArr.get(f).data3, syncArr.get(f).title, syncArr.get(f).eventStartTime, syncArr.get(f).eventEndTime);
                            syncArr.get(f).memo = syncArr.get(f).memo.replaceAll("'", "''");
                            sqlite.updateGoogleCalendarMemo(arrItem.get(j).idx, syncArr.get(f).memoIdxSync, syncArr.get(f).memoAddSync, syncArr.get(f).calNotiYnSync, syncArr.get(f).locationYnSync, syncArr.get(f).photoYnSync, syncArr.get(f).linkYnSync, syncArr.get(f).checkboxYnSync, syncArr.get(f).checkYnSync, syncArr.get(f).data5Sync, syncArr.get(f).data6Sync, syncArr.get(f).data4Sync, syncArr.get(f).memo, syncArr.get(f).data7Sync);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("myLog", "-33->" + e.getMessage());
            }

            // Other rows from the same lookup that carry the kept row's instance id are queued for
            // deletion. Example: rows 10, 11 and 12 all hold id X, idx 10 is kept, so 11 and 12
            // are queued.
            if (idx > 0) {
                ArrayList<CalendarItem> arrItem2 = sqlite.getNewSchInfo(lastSchIdx);
                for (int j = 0; j < arrItem2.size(); j++) {
                    if (idx != arrItem2.get(j).idx && CommonUtil.nvl(arrItem2.get(j).data3).equals(google_id2)) {
                        // 삭제 목록에 넣음
                        dSchIdxArr.add(arrItem2.get(j).idx);
                    }
                }
            }

            // 같은 이벤트 idx 최초의 idx 찾기
            try {
                // Only data2 values containing '_' are treated this way. Their group id selects
                // the original row via getOriSchInfo, whose schIdx, start date, flag, week and
                // data4 are written back to the group. ONE_DAY keeps that row's own original end
                // date; other flags use this item's, which for recurring groups is the end chosen
                // in the representative step.
                if (!CommonUtil.nvl(calendarInsertItem.get(i).data2).equals("")) {

                    if (calendarInsertItem.get(i).data2.indexOf("_") > -1) {
                        // 구글 아이디 형식인지 확인

                        String google_id3 = CommonUtil.getEventGroupId(calendarInsertItem.get(i).data2);
                        if (!CommonUtil.nvl(google_id3).equals("")) {
                            CalendarItem updateItem = sqlite.getOriSchInfo(google_id3);
                            if (updateItem != null) {
                                if (!allSync) {
                                    sqlite.updateEventGroupInfo(updateItem.schIdx, updateItem.oriEventStartDate, updateItem.eventFlag, updateItem.eventWeek, updateItem.data4, google_id3);

                                    if (calendarInsertItem.get(i).eventFlag.equals("ONE_DAY")) {
                                        sqlite.updateOriEventGroupInfo(updateItem.oriEventEndDate, updateItem.schIdx);
                                    } else {
                                        sqlite.updateOriEventGroupInfo(calendarInsertItem.get(i).oriEventEndDate, updateItem.schIdx);
                                    }
                                } else {
                                    sqlite.updateEventGroupInfoAll(updateItem.schIdx, updateItem.oriEventStartDate, updateItem.eventFlag, updateItem.eventWeek, updateItem.data4, google_id3);

                                    if (calendarInsertItem.get(i).eventFlag.equals("ONE_DAY")) {
                                        sqlite.updateOriEventGroupInfoAll(updateItem.oriEventEndDate, updateItem.schIdx);
                                    } else {
                                        sqlite.updateOriEventGroupInfoAll(calendarInsertItem.get(i).oriEventEndDate, updateItem.schIdx);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("myLog", "-44->" + e.getMessage());
            }


            // Progress for the insert pass, counted against calendarInsertItem rather than arr.
            try {
                LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
                Intent intent = new Intent();
                intent.setAction("kr.co.cysaria.schmemo.br_sync_msg");
                intent.putExtra("msg", context.getString(R.string.sync_step5) + " (" + (i + 1) + "/" + calendarInsertItem.size() + ")");
                broadcaster.sendBroadcast(intent);
            } catch (Exception e) {
            }
        }

        // When the row found has a group id in data2, local rows with the same start date and
        // group are removed first, then the row itself is removed by idx. The second delete runs
        // even when getLocalDeleteItem returns null.
        for (int i = 0; i < dSchIdxArr.size(); i++) {
            CalendarItem local_calendarItem = sqlite.getLocalDeleteItem(dSchIdxArr.get(i));
            if (local_calendarItem != null) {
                if (!CommonUtil.nvl(local_calendarItem.data2).equals("")) {
                    sqlite.deleteSyncLocalSch(local_calendarItem.eventStartDate, CommonUtil.getEventGroupId(local_calendarItem.data2));
                }
            }

            sqlite.deleteSyncSch(dSchIdxArr.get(i));
        }

        // 전체 동기화일 경우 구글에 없는 이벤트 모두 삭제
        if (allSync) {
            try {
                // Rows whose data3 matches no sync record's instance id are deleted by idx. The
                // whole pass shares one try, so an exception ends it silently.
                ArrayList<CalendarItem> dGoogleArrItem = sqlite.getGoogleEventArr();

                for (int g = 0; g < dGoogleArrItem.size(); g++) {
                    int chk = 0;
                    for (int k = 0; k < syncArr.size(); k++) {
                        if (dGoogleArrItem.get(g).data3.equals(syncArr.get(k).data3)) {
                            chk++;
                            break;
                        }
                    }

                    if (chk == 0) {
                        sqlite.deleteSyncSch(dGoogleArrItem.get(g).idx);
                    }
                }
            } catch (Exception e) {
            }
        }

        // The result is constant; failures inside the guarded blocks are only logged or ignored,
        // so callers cannot tell them from success.
        return 1;
    }
}
