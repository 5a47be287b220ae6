/*
 * Restores the app's alarms after the device finishes booting. onReceive acts only on
 * ACTION_BOOT_COMPLETED and, from API level TIRAMISU on, only when notification permission is
 * granted; it then runs setAlarmSetting once and swallows any exception. setAlarmSetting opens its
 * own SQLiteProc and deletes stored alarms that are already past. It then re-registers each
 * schedule group's alarms, followed by the daily, auto-backup, midnight and backup-notice alarms
 * under fixed idx values of 0 and below. It repeats the alarm steps of AppUpdateReceiver and adds
 * the backup-notice alarm, which that receiver does not set.
 */
package kr.co.cysaria.schmemo.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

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

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		
		
		// Any other broadcast delivered to this receiver is ignored.
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
		{
			// Without the permission nothing is restored, not even the midnight alarm.
			if(checkAlarmPermission(context))
			{		
				try
				{
					setAlarmSetting(context);
				}
				catch (Exception e)
				{}
			}
		}
	}
	
	/**
	 * The later blocks each have their own try, so one failing setting does not stop the rest. The
	 * pruning and group passes have none, so a runtime error in them ends the whole method.
	 */
	private void setAlarmSetting(Context context)
	{
		SQLiteProc sqliteProc = new SQLiteProc(context);

		//알림
		ArrayList<AlarmItem> mList = sqliteProc.getAllAlarm();
		// Both sides are parsed with this minute pattern, so an alarm set for the current minute
		// counts as not past and is kept.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		for (Iterator<AlarmItem> iterator = mList.iterator(); iterator.hasNext();)
		{
			AlarmItem info = iterator.next();
			
			try {
				Date curDate = sdf.parse(CommonUtil.dtCurrent());
				Date setDate = sdf.parse(info.alarmDate + " " + info.alarmTime);
				
				if(setDate.getTime() < curDate.getTime())
				{
					sqliteProc.alarmDelete(info.idx);
					// Removing through the iterator keeps the loop valid while the list shrinks.
					iterator.remove();
				}
				
			} catch (ParseException e) {

				e.printStackTrace();
			}
			
		}

		ArrayList<AlarmItem> listSG = sqliteProc.getAlarmSchGroupIdx();
		for(int i=0; i<listSG.size(); i++)
		{
			// Each group's alarms come only from its default schedule index.
			int defaultSchIdx = sqliteProc.getDefaultAlarmSchIdx(listSG.get(i).schGroupIdx);
			ArrayList<AlarmItem> mList1 = sqliteProc.getAlarmSch(defaultSchIdx);		
			for(int j=0; j<mList1.size(); j++)
			{
				CommonUtil.alarmCancel(context, mList1.get(j).idx);
				CommonUtil.setAlarm(context,mList1.get(j));
			}
		}
		
		//오늘 일정 알림
		try
		{

			SettingItem item = sqliteProc.getTodayAlarm();
			// A null row skips the daily alarm; here the block is wrapped in a try, unlike the
			// same step in AppUpdateReceiver.
			if (item != null)
			{
				String alarm_time = item.alarmTime;
				if (item.alarmUse == 1)
				{
					AlarmItem info = new AlarmItem();
					info.idx = 0;
					info.alarmDate = "";
					info.alarmTime = alarm_time;
					info.schIdx = 0;
					info.schGroupIdx = 0;
					info.alarmFlag = "TODAY";

					CommonUtil.alarmCancel(context, 0);
					CommonUtil.setAlarm(context, info);
				}
			}
		}
		catch (Exception e){}
		
		//자동백업 알림
		try 
		{
			SettingItem autoBackupItem = sqliteProc.getAutoBackup();
			if(autoBackupItem != null)
			{
				String alarmUse = autoBackupItem.data1;
				String alarmTime = autoBackupItem.data2;
				
				if(CommonUtil.nvl(alarmUse).equals("Y") && !CommonUtil.nvl(alarmTime).equals(""))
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
		
			AlarmItem info = new AlarmItem();
			// Cancelled and then set at 00:00 on every boot, without checking any user setting.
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
		
		//백업 알림 알람
		try
		{
			// The backup-notice alarm is considered only when getBackupAlarmCount is above zero
			// and getBackupAlarmInfo returns a row whose data3 is Y and whose data4 is non-empty.
			if(sqliteProc.getBackupAlarmCount() > 0)
			{
				MultiItem backupAlarmItem = sqliteProc.getBackupAlarmInfo();
				if(backupAlarmItem != null)
				{			
					String alarmUse = backupAlarmItem.data3;
					String alarmTime = backupAlarmItem.data4;
					
					if(CommonUtil.nvl(alarmUse).equals("Y") && !CommonUtil.nvl(alarmTime).equals(""))
					{
						AlarmItem info = new AlarmItem();
						// idx -10 is reserved for this alarm; the other fixed slots used here are
						// 0, -1 and -3.
						info.idx = -10;
						info.alarmDate = "";
						info.alarmTime = alarmTime;
						info.schIdx = 0;
						info.schGroupIdx = 0;
						info.alarmFlag = "BACKUP_NOTI_ALARM";

						CommonUtil.alarmCancel(context, -10);
						CommonUtil.setAlarm(context, info);
					}
				}
			}
		}
		catch (Exception e) {}
	}
	
	/**
	 * Below API level TIRAMISU this returns true without a check; from that level on, it returns
	 * true only when POST_NOTIFICATIONS is granted.
	 */
	public boolean checkAlarmPermission(Context context)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			int chkAlarm = ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS);
			if(chkAlarm != PackageManager.PERMISSION_GRANTED)
			{
				return false;
			}
		}
		
		return true;
	}
}
