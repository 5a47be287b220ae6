/*
 * Serializable mutable record of one calendar event as it is passed around the app. It holds dates
 * and times as strings, tag colors, start and end alarm settings, numbered generic data slots,
 * sync copies of several flags, and layout fields for list display. Fields are public and read or
 * written directly; only startDate also has a getter and setter. Several strings start as empty
 * rather than null, so they can be compared without a null check.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;
import java.util.Date;

public class CalendarItem implements Serializable {
	
	public Date startDate;
	public String eventFlag;
	public int idx;
	public String title;
	public String tag;
	public int tagIdx;
	public String tagColor;
	public String tagTextColor;
	public String eventStartDate;
	public String eventEndDate;
	public String eventStartTime;
	public String eventEndTime;
	public int schIdx;
	public String eventWeek;
	public int repeat_yn;
	public String data1;
	public String data2;
	public String data3;
	public String data4;
	public String data5;
	public String data6;
	public String data7;
	public int startAlarmYn;
	public int startAlarmBefore;
	public int startAlarmRepeatYn;
	public int startAlarmRepeatMinute;
	public int startAlarmRepeatCount;
	
	public int endAlarmYn;
	public int endAlarmBefore;
	public int endAlarmRepeatYn;
	public int endAlarmRepeatMinute;
	public int endAlarmRepeatCount;
	public String oriEventStartDate;
	public String oriEventEndDate;
	
	public String data8;
	public String data9;
	public String data10;
	
	public int beforeAlarmYn;
	public int beforeAlarmType;
	public String beforeAlarmTime;

	public String sectionStartDate;
	public int lineCount;
	public boolean oneEvent;

	public String startItemDate;
	public boolean startItem;
	public String endItemDate;
	public boolean endItem;
	public int memoIdx;
	public String memoAdd;
	public boolean isOneUpdate;
	
	public String memo = "";
	public int calNotiYn;
	public int locationYn;
	public int photoYn;
	public int linkYn;
	public int checkboxYn;
	public int checkYn;
	public String data5Sync = "";
	public String data6Sync = "";
	public String data4Sync = "";
	public String data7Sync = "";

	public String recurrence;
	public String googleGroupId = "";
	public String googleUpdatDate = "";
	public String googleEventId = "";
	public String comment;
	
	public String oriEventFlag = "";

	/**
	 * Sync counterparts of memoAdd, memoIdx and the Yn flags above; the string starts empty and
	 * the ints start at zero.
	 */
	public String memoAddSync = "";
	public int memoIdxSync = 0;
	public int calNotiYnSync = 0;
	public int locationYnSync = 0;
	public int photoYnSync = 0;
	public int linkYnSync = 0;
	
	public int checkboxYnSync = 0;
	public int checkYnSync = 0;
	public String regDate;
	
	public int itemType = 0;	//0:일정,1:이틀이상일정 섹션,3:반복일정 그룹(스케줄)
	public int sectionIndex = 0;
	
	public boolean isSort = false;
	public int sectionY = 0;
	public String schNotiType = "";

	public boolean isSelected = false;

	/**
	 * Returns the stored Date reference itself, so a caller that changes it changes this item too.
	 */
	public Date getStartDate() {
		return startDate;
	}
	/**
	 * Stores the given reference as is, with no copy; null is accepted.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	
	
	
}
