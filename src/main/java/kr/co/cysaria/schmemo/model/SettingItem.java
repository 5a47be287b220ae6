package kr.co.cysaria.schmemo.model;

/**
 * The SETTING_T row: the today alarm (alarmUse, alarmTime), the status-bar switch (notiUse,
 * inherited) and data1 to data8.
 */
public class SettingItem extends MultiItem {
	public int alarmUse;
	public String alarmTime;
}
