/*
 * Carries one alarm row as public fields with no logic: integer keys, a flag, date and time
 * strings, a registration date and ten spare String slots.
 */
package kr.co.cysaria.schmemo.model;

/**
 * An ALARM_T row.
 */
public class AlarmItem {
	public int idx;
	public int schIdx;
	public int schGroupIdx;
	public String alarmFlag;
	public String alarmDate;
	public String alarmTime;
	public String regDate;
	public String data1;
	public String data2;
	public String data3;
	public String data4;
	public String data5;
	public String data6;
	public String data7;
	public String data8;
	public String data9;
	public String data10;
}
