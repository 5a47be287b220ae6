/*
 * Broadcast receiver that rebuilds the app's scheduled alarms from the database and then redraws
 * its ongoing status-bar notifications; it does not check the intent action. onReceive keeps the
 * context, opens a SQLiteProc, and runs three steps in a fixed order, each in its own try. The
 * first step, setAlarmSetting, removes past alarms, re-registers each schedule group's alarms, and
 * adds the daily, auto-backup and midnight alarms. The other two steps, setNotification and
 * setMemoNotification, show their notifications only when CommonUtil.paymentCheck passes and the
 * stored setting is on. The RemoteViews, Notification and NotificationManager fields are never
 * assigned here, so the helpers receive null for them.
 */
package kr.co.cysaria.schmemo.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import kr.co.cysaria.schmemo.util.StatusBarNotification;

public class AppUpdateReceiver extends BroadcastReceiver
{
	private Context context;
	private SQLiteProc sqliteProc;
	private RemoteViews rView;
	private Notification notification;
	private NotificationManager notificationManager;
	private RemoteViews rView_memo;
	private Notification notification_memo;
	private NotificationManager notificationManager_memo;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Kept in a field because the three helper methods read it instead of taking it as a
		// parameter.
		this.context = context;
		sqliteProc = new SQLiteProc(context);

		// Each step has its own catch that swallows the exception without logging, so a failing
		// alarm step still lets both notifications refresh.
		try
		{
			setAlarmSetting();
		}
		catch (Exception e) {}

		try
		{
			setNotification();
		}
		catch (Exception e) {}

		try
		{
			setMemoNotification();
		}
		catch (Exception e) {}
	}

	private void setNotification()
	{
		// Does nothing unless CommonUtil.paymentCheck returns true for this context.
		if(CommonUtil.paymentCheck(context))
		{
			try
			{
				SettingItem setItem = sqliteProc.getStatusNoti();
				// Only a notiUse of exactly 1 shows the notification; if getStatusNoti returns
				// null, the field access throws and the catch swallows it.
				if (setItem.notiUse == 1)
				{
					StatusBarNotification.setNotification(context, rView, notification, notificationManager);
				}
			}
			catch (Exception e) {}
		}
	}

	private void setMemoNotification()
	{
		if(CommonUtil.paymentCheck(context))
		{
			try
			{
				MultiItem multiItem = sqliteProc.getMemoNotiStatus();
				// Defaults to N, so a missing row or an empty data3 leaves the memo notification
				// off.
				String use = "N";
				if (multiItem != null && !CommonUtil.nvl(multiItem.data3).equals(""))
				{
					use = multiItem.data3;
				}

				// Needs both the Y flag and a count above zero; for example, data3 Y with
				// getStatusBarNotiCount returning 0 shows nothing.
				if(CommonUtil.nvl(use).equals("Y") && sqliteProc.getStatusBarNotiCount() > 0)
				{
					StatusBarMemoNotification.setNotification(context, rView_memo, notification_memo, notificationManager_memo);
				}
			}
			catch (Exception e) {}
		}
	}

	private void setAlarmSetting()
	{
		// First pass: deletes each stored alarm whose date and time are already past, both from
		// the database and from this list.
		ArrayList<AlarmItem> mList = sqliteProc.getAllAlarm();
		// Minute-precision pattern; alarmDate (yyyy-MM-dd) and alarmTime (HH:mm) are joined with
		// one space to match it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		for (Iterator<AlarmItem> iterator = mList.iterator(); iterator.hasNext(); )
		{
			AlarmItem info = iterator.next();

			try
			{
				// The current time is reparsed with the same pattern, so both sides are cut to the
				// minute; an alarm in the current minute is not older and is kept.
				Date curDate = sdf.parse(CommonUtil.dtCurrent());
				Date setDate = sdf.parse(info.alarmDate + " " + info.alarmTime);

				if (setDate.getTime() < curDate.getTime())
				{
					sqliteProc.alarmDelete(info.idx);
					// Removal has to go through the iterator; calling mList.remove inside this
					// loop would throw ConcurrentModificationException.
					iterator.remove();
				}
			}
			catch (ParseException e)
			{
				// A row that fails to parse is only logged and stays in the database.
				e.printStackTrace();
			}
		}

		// Second pass: for each schedule group, looks up its default schedule index and
		// re-registers each alarm of that schedule.
		ArrayList<AlarmItem> listSG = sqliteProc.getAlarmSchGroupIdx();
		for (int i = 0; i < listSG.size(); i++)
		{
			int defaultSchIdx = sqliteProc.getDefaultAlarmSchIdx(listSG.get(i).schGroupIdx);
			ArrayList<AlarmItem> mList1 = sqliteProc.getAlarmSch(defaultSchIdx);
			for (int j = 0; j < mList1.size(); j++)
			{
				// Cancels and then sets under the same idx, in that order, so a registration left
				// from an earlier run is cleared before the new one is made.
				CommonUtil.alarmCancel(context, mList1.get(j).idx);
				CommonUtil.setAlarm(context, mList1.get(j));
			}
		}

		//오늘 일정 알림
		SettingItem item = sqliteProc.getTodayAlarm();
		// Reads alarmTime only when the row exists, so a null result skips the daily alarm. This
		// block has no try, so an exception here skips the backup and midnight alarms as well.
		String alarm_time = item != null ? item.alarmTime : null;
		if (item != null && item.alarmUse == 1)
		{
			AlarmItem info = new AlarmItem();
			// Fixed idx 0 with the TODAY flag; alarmDate stays empty and only alarmTime is set.
			info.idx = 0;
			info.alarmDate = "";
			info.alarmTime = alarm_time;
			info.schIdx = 0;
			info.schGroupIdx = 0;
			info.alarmFlag = "TODAY";

			CommonUtil.alarmCancel(context, 0);
			CommonUtil.setAlarm(context, info);
		}

		//자동백업 알림
		try
		{
			// The auto-backup alarm uses fixed idx -1 and is set only when data1 is Y and data2
			// holds a non-empty time.
			SettingItem autoBackupItem = sqliteProc.getAutoBackup();
			if (autoBackupItem != null)
			{
				String alarmUse = autoBackupItem.data1;
				String alarmTime = autoBackupItem.data2;

				if (CommonUtil.nvl(alarmUse).equals("Y") && !CommonUtil.nvl(alarmTime).equals(""))
				{
					AlarmItem info = new AlarmItem();
					info.idx = -1;
					info.alarmDate = "";
					info.alarmTime = alarmTime;
					info.schIdx = 0;
					info.schGroupIdx = 0;
					info.alarmFlag = "AUTO_BACKUP";

					CommonUtil.alarmCancel(context, -1);
					CommonUtil.setAlarm(context, info);
				}
			}
		}
		catch (Exception e) {}

		//자정 알람
		try
		{
			// The midnight alarm is re-registered at 00:00 under fixed idx -3 on every run,
			// without checking any user setting.
			AlarmItem info = new AlarmItem();
			info.idx = -3;
			info.alarmDate = "";
			info.alarmTime = "00:00";
			info.schIdx = 0;
			info.schGroupIdx = 0;
			info.alarmFlag = "MIDNIGHT";

			CommonUtil.alarmCancel(context, -3);
			CommonUtil.setAlarm(context, info);
		}
		catch (Exception e) {}
	}
}
