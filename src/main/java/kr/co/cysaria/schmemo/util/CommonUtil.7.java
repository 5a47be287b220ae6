package kr.co.cysaria.schmemo.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.receiver.AlarmReceiver;

/**
 * Shared helpers for fonts, saving schedule rows and scheduling alarms.
 */
public class CommonUtil {
	/**
	 * fontType 2 to 11 select a bundled font; any other value uses the default typeface. When a
	 * font fails to load, the view keeps its current typeface.
	 */
	public static void setFontType(Context context, TextView textView, int size) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, setFotTypeReSize(size));
		if(UserManager.getInstance().fontType == 2) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_sc_dream4);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 3) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko2);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 4) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko3);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 5) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 6) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja2);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 7) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko4);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 8) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja3);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 9) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko5);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 10) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko6);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 11) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja4);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else
			textView.setTypeface(Typeface.DEFAULT);
	}
	/**
	 * This uses the same fontType mapping as setFontType with bold font files; the fallback is the
	 * default typeface in bold.
	 */
	public static void setFontTypeBold(Context context, TextView textView, int size) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, setFotTypeReSize(size));
		if(UserManager.getInstance().fontType == 2) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_sc_dream5);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 3) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko2_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 4) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko3_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 5) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 6) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja2_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 7) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko4_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 8) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja3_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 9) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko5_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 10) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ko6_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else if(UserManager.getInstance().fontType == 11) {
			Typeface typeface = ResourcesCompat.getFont(context, R.font.font_ja4_bold);
			if(typeface != null)
				textView.setTypeface(typeface);
		}
		else
			textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	}

	/**
	 * Saves a lunar schedule as solar dates. When start equals end, one converted row is saved.
	 * Otherwise, one row is saved for each yearly repeat of the start month-day within the range.
	 */
	public static int setSchDayLunarYear(CalendarItem schItem, String sliderDisplayDay, int memoIdx, int tagIdx, String myschTxt, String tagColor, String tagTextColor, String sliderDisplayDayNoti, String comment, int locationYn, int photoYn, int linkYn, int checkboxYn, SQLiteProc dbProc,  MemoItem memoItem, boolean isUpdate) {
		int lastSchIdx = 0;
		// Single quotes are doubled as in SQL string literals, so "it's" becomes "it''s".
		String tmpComment = nvl(comment).replaceAll("'", "''");

		try {
			// SimpleDateFormat is lenient by default, so "2024-02-30" parses as March 1.
			SimpleDateFormat formatterStart = new SimpleDateFormat("yyyy-MM-dd");
			Date eventStartDate = formatterStart.parse(schItem.eventStartDate);
			Date eventEndDate = formatterStart.parse(schItem.eventEndDate);
			Calendar eventStartCal = Calendar.getInstance();
			Calendar eventEndCal = Calendar.getInstance();
			eventStartCal.setTime(eventStartDate);
			eventEndCal.setTime(eventEndDate);
			String date = schItem.eventStartDate;
			String date2 = schItem.eventEndDate;
			if(schItem.eventStartDate.equals(schItem.eventEndDate)) {
				if(memoItem != null)
				{
					dbProc.setMemo(memoItem);
					memoIdx = dbProc.getMemoLastIdx();
				}
				schItem.eventStartDate = convertLunarToSolar(date);
				schItem.eventEndDate = convertLunarToSolar(date2);
				if (nvl(schItem.eventStartDate).equals("0000-00-00"))
					return 1;
				schItem.tagIdx = tagIdx;
				schItem.title = myschTxt;
				schItem.tag = sliderDisplayDay;
				schItem.tagColor = tagColor;
				schItem.tagTextColor = tagTextColor;
				schItem.memoAdd = sliderDisplayDayNoti;
				schItem.memoIdx = memoIdx;
				if (nvl(schItem.regDate).equals(""))
					schItem.regDate = dtCurrent();
				schItem.comment = tmpComment;
				schItem.locationYn = locationYn;
				schItem.photoYn = photoYn;
				schItem.linkYn = linkYn;
				schItem.schIdx = 0;
				schItem.checkboxYn = checkboxYn;
				// schIdx is 0 on insert, then replaced with the new row's own index.
				int currentId = dbProc.setSchedule(schItem);
				try {
					lastSchIdx = dbProc.getSchLastIdx();
					dbProc.setSchIdx(lastSchIdx, lastSchIdx);
					if(!isUpdate)
						schMemoAddProc(dbProc, sliderDisplayDayNoti, date, lastSchIdx);
				} catch (Exception ignored) {

				}
				return currentId;
			}
			// Returns the id of the last saved row, or 1 when nothing was saved. An exception
			// stops the loop but keeps rows already written.
			int currentId = 1;
			try {
				// Only the days matching the lunar start month-day are saved, each converted to solar
				while (eventStartCal.compareTo(eventEndCal) != 1) {
					String temp = eventStartCal.get(Calendar.YEAR) + "-" + dateNotiFormat(eventStartCal.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(eventStartCal.get(Calendar.DAY_OF_MONTH));
					// For example, a start of "2023-08-15" with an end in 2025 selects 2023-08-15,
					// 2024-08-15 and 2025-08-15.
					if ((date.split("-")[1] + "-" + date.split("-")[2]).equals(dateNotiFormat(eventStartCal.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(eventStartCal.get(Calendar.DAY_OF_MONTH)))) {
						if(memoItem != null)
						{
							dbProc.setMemo(memoItem);
							memoIdx = dbProc.getMemoLastIdx();
						}
						schItem.eventStartDate = convertLunarToSolar(temp);
						schItem.eventEndDate = convertLunarToSolar(temp);
						// "0000-00-00" means the day has no solar date; it is skipped. The
						// calendar must be advanced before continue, or the loop never ends.
						if (nvl(schItem.eventStartDate).equals("0000-00-00"))
						{
							eventStartCal.add(Calendar.DATE, 1);
							continue;
						}
						schItem.tagIdx = tagIdx;
						schItem.title = myschTxt;
						schItem.tag = sliderDisplayDay;
						schItem.tagColor = tagColor;
						schItem.tagTextColor = tagTextColor;
						schItem.memoAdd = sliderDisplayDayNoti;
						schItem.memoIdx = memoIdx;
						if (nvl(schItem.regDate).equals(""))
							schItem.regDate = dtCurrent();
						schItem.comment = tmpComment;
						schItem.locationYn = locationYn;
						schItem.photoYn = photoYn;
						schItem.linkYn = linkYn;
						schItem.schIdx = lastSchIdx;
						schItem.checkboxYn = checkboxYn;
						currentId = dbProc.setSchedule(schItem);
						// The first inserted row gets its own index as schIdx, and every later row
						// in the loop stores that same value, so one schIdx groups the whole
						// series.
						if(lastSchIdx == 0) {
							lastSchIdx = dbProc.getSchLastIdx();
							dbProc.setSchIdx(lastSchIdx, lastSchIdx);
						}
						if(!isUpdate)
							schMemoAddProc(dbProc, sliderDisplayDayNoti, date, lastSchIdx);
					}
					eventStartCal.add(Calendar.DATE, 1);
				}
			} catch (Exception ignored) {

			}
			return currentId;
		}catch (Exception e){
			return 1;
		}
	}
	/**
	 * Saves one row per day from start to end, inclusive. Every row keeps the original start in
	 * sectionStartDate, and all rows share the first row's schIdx.
	 */
	public static int setSchSction(CalendarItem schItem, String sliderDisplayDay, int memoIdx, int tagIdx, String myschTxt, String tagColor, String tagTextColor, String sliderDisplayDayNoti, String comment, int locationYn, int photoYn, int linkYn, int checkboxYn, SQLiteProc dbProc, MemoItem memoItem, boolean isUpdate) {
		int lastSchIdx = 0;
		String tmpComment = nvl(comment).replaceAll("'", "''");
		int currentId = 1;
		try {
			SimpleDateFormat formatterStart = new SimpleDateFormat("yyyy-MM-dd");
			Date eventStartDate = formatterStart.parse(schItem.eventStartDate);
			Date eventEndDate = formatterStart.parse(schItem.eventEndDate);
			Calendar eventStartCal = Calendar.getInstance();
			Calendar eventEndCal = Calendar.getInstance();
			eventStartCal.setTime(eventStartDate);
			eventEndCal.setTime(eventEndDate);
			String date = schItem.eventStartDate;
			while (eventStartCal.compareTo(eventEndCal) != 1) {
				String temp = eventStartCal.get(Calendar.YEAR) + "-" + dateNotiFormat(eventStartCal.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(eventStartCal.get(Calendar.DAY_OF_MONTH));
				// Each day gets its own memo copy, and the row links to it through memoIdx.
				if(memoItem != null) {
					dbProc.setMemo(memoItem);
					memoIdx = dbProc.getMemoLastIdx();
				}
				schItem.eventStartDate = temp;
				schItem.eventEndDate = temp;
				schItem.tagIdx = tagIdx;
				schItem.title = myschTxt;
				schItem.tag = sliderDisplayDay;
				schItem.tagColor = tagColor;
				schItem.tagTextColor = tagTextColor;
				schItem.memoAdd = sliderDisplayDayNoti;
				schItem.memoIdx = memoIdx;
				if (nvl(schItem.regDate).equals(""))
					schItem.regDate = dtCurrent();
				schItem.comment = tmpComment;
				schItem.locationYn = locationYn;
				schItem.photoYn = photoYn;
				schItem.linkYn = linkYn;
				schItem.schIdx = lastSchIdx;
				schItem.checkboxYn = checkboxYn;
				schItem.sectionStartDate = date;
				currentId = dbProc.setSchedule(schItem);
				if (lastSchIdx == 0) {
					lastSchIdx = dbProc.getSchLastIdx();
					dbProc.setSchIdx(lastSchIdx, lastSchIdx);
				}
				if (!isUpdate)
					schMemoAddProc(dbProc, sliderDisplayDayNoti, schItem.eventStartDate, lastSchIdx);
				eventStartCal.add(Calendar.DATE, 1);
			}
		}catch (Exception ignored) {

		}
		// This is the last saved id, or 1 if nothing was saved. Rows written before an exception
		// remain.
		return currentId;
	}
	/**
	 * Saves one row when start equals end. Otherwise it saves one row every data10 days through
	 * the end date, all sharing the first row's schIdx.
	 */
	public static int setSchDate(CalendarItem schItem, String sliderDisplayDay, int memoIdx, int tagIdx, String myschTxt, String tagColor, String tagTextColor, String sliderDisplayDayNoti, String comment, int locationYn, int photoYn, int linkYn, int checkboxYn, SQLiteProc dbProc, MemoItem memoItem, boolean isUpdate) {
		int lastSchIdx = 0;
		String tmpComment = nvl(comment).replaceAll("'", "''");
		try {
			SimpleDateFormat formatterStart = new SimpleDateFormat("yyyy-MM-dd");
			Date eventStartDate = formatterStart.parse(schItem.eventStartDate);
			Date eventEndDate = formatterStart.parse(schItem.eventEndDate);
			Calendar eventStartCal = Calendar.getInstance();
			Calendar eventEndCal = Calendar.getInstance();
			eventStartCal.setTime(eventStartDate);
			eventEndCal.setTime(eventEndDate);
			if (schItem.eventStartDate.equals(schItem.eventEndDate)) {
				if(memoItem != null) {
					dbProc.setMemo(memoItem);
					memoIdx = dbProc.getMemoLastIdx();
				}

				schItem.tagIdx = tagIdx;
				schItem.title = myschTxt;
				schItem.tag = sliderDisplayDay;
				schItem.tagColor = tagColor;
				schItem.tagTextColor = tagTextColor;
				schItem.memoAdd = sliderDisplayDayNoti;
				schItem.memoIdx = memoIdx;
				if (nvl(schItem.regDate).equals(""))
					schItem.regDate = dtCurrent();
				schItem.comment = tmpComment;
				schItem.locationYn = locationYn;
				schItem.photoYn = photoYn;
				schItem.linkYn = linkYn;
				schItem.schIdx = lastSchIdx;
				schItem.checkboxYn = checkboxYn;
				int currentId = dbProc.setSchedule(schItem);
				try {
					lastSchIdx = dbProc.getSchLastIdx();
					dbProc.setSchIdx(lastSchIdx, lastSchIdx);
					if (!isUpdate)
						schMemoAddProc(dbProc, sliderDisplayDayNoti, schItem.eventStartDate, lastSchIdx);
				} catch (Exception ignored) {

				}
				return currentId;
			}
			// data10 holds the day interval between repeats, 1 when empty
			int dayStep = 1;
			if(!nvl(schItem.data10).equals(""))
				dayStep = Integer.parseInt(schItem.data10);
			int currentId = 1;
			try {
				while (eventStartCal.compareTo(eventEndCal) != 1) {
					String temp = eventStartCal.get(Calendar.YEAR) + "-" + dateNotiFormat(eventStartCal.get(Calendar.MONTH) + 1) + "-" + dateNotiFormat(eventStartCal.get(Calendar.DAY_OF_MONTH));
					if(memoItem != null) {
						dbProc.setMemo(memoItem);
						memoIdx = dbProc.getMemoLastIdx();
					}
					schItem.eventStartDate = temp;
					schItem.eventEndDate = temp;
					schItem.tagIdx = tagIdx;
					schItem.title = myschTxt;
					schItem.tag = sliderDisplayDay;
					schItem.tagColor = tagColor;
					schItem.tagTextColor = tagTextColor;
					schItem.memoAdd = sliderDisplayDayNoti;
					schItem.memoIdx = memoIdx;
					if (nvl(schItem.regDate).equals(""))
						schItem.regDate = dtCurrent();
					schItem.comment = tmpComment;
					schItem.locationYn = locationYn;
					schItem.photoYn = photoYn;
					schItem.linkYn = linkYn;
					schItem.schIdx = lastSchIdx;
					schItem.checkboxYn = checkboxYn;
					currentId = dbProc.setSchedule(schItem);
					if (lastSchIdx == 0) {
						lastSchIdx = dbProc.getSchLastIdx();
						dbProc.setSchIdx(lastSchIdx, lastSchIdx);
					}
					if (!isUpdate)
						schMemoAddProc(dbProc, sliderDisplayDayNoti, schItem.eventStartDate, lastSchIdx);
					eventStartCal.add(Calendar.DATE, dayStep);
				}
			} catch (Exception ignored) {

			}
			return currentId;
		}catch (Exception e){
			return 1;
		}
	}

	/**
	 * Schedules a one-time broadcast to AlarmReceiver carrying the alarm's identifiers; a null
	 * item does nothing.
	 */
	public static void setAlarm(Context context, AlarmItem alarmItem) {
		if(alarmItem == null)
			return;
		// alarmTime must split into exactly two parts on ':', for example "07:30". Any other shape
		// schedules nothing. A non-numeric part throws from parseInt.
		String[] timeArry = alarmItem.alarmTime.split("[:]");
		if(timeArry.length != 2)
			return;

		int h = Integer.parseInt(timeArry[0]);
		int m = Integer.parseInt(timeArry[1]);
		Log.d("myLog", "-setAlarm->"+alarmItem.idx+","+h+","+m+","+alarmItem.schIdx+","+alarmItem.schGroupIdx+","+alarmItem.alarmFlag+","+alarmItem.alarmDate+","+alarmItem.alarmTime);

		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("idx", alarmItem.idx );
		intent.putExtra("schIdx", alarmItem.schIdx );
		intent.putExtra("schGroupIdx", alarmItem.schGroupIdx );
		intent.putExtra("alarmFlag", alarmItem.alarmFlag);
		intent.putExtra("alarmDate", alarmItem.alarmDate );
		// alarmCancel builds its intent with this same action and the same request code, which is
		// how it finds this alarm again.
		intent.setAction("kr.co.cysaria.schmemo.alarm");

		PendingIntent pendingIntent;
		if(Build.VERSION.SDK_INT >=23)
			pendingIntent = PendingIntent.getBroadcast(context, alarmItem.idx, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
		else
			pendingIntent = PendingIntent.getBroadcast(context, alarmItem.idx,  intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Only the hour and minute are passed on; alarmDate travels in the extras only.
		AlarmManagerUtil.setOnceAlarm(context, h, m, pendingIntent);
	}



	/**
	 * Cancels the alarm that setAlarm scheduled with request code idx.
	 */
	public static void alarmCancel(Context context, int idx) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction("kr.co.cysaria.schmemo.alarm");

		// The request code, action and target class must equal those used in setAlarm so this
		// PendingIntent matches the scheduled one; extras are not part of that match, so they can
		// be left out.
		PendingIntent pendingIntent;
		if(Build.VERSION.SDK_INT >= 23)
			pendingIntent = PendingIntent.getBroadcast(context, idx, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
		else
			pendingIntent = PendingIntent.getBroadcast(context, idx, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// From API 31, nothing is cancelled when exact alarms are not allowed.
		if(Build.VERSION.SDK_INT >= 31)
			if(!alarmManager.canScheduleExactAlarms())
				return;
		Log.d("myLog", "--alarmCancel-->"+idx);
		alarmManager.cancel(pendingIntent);
	}
}
