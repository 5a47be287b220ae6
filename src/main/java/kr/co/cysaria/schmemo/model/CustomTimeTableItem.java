/*
 * Holds one timetable entry: ids, title, tag colors, layout values such as eventX and eventWidth,
 * the sTotalMin and eTotalMin values, and two flags starting false.
 */
package kr.co.cysaria.schmemo.model;

public class CustomTimeTableItem {
	
	public int idx;
	public int memoIdx;
	public int groupIdx;
	public String title;
	public String tagColor;
	public String tagTextColor;
	
	public int position;
	public int superIdx;
	public int eventX;
	public int eventWidth;
	public int eventCount;
	public int subGroupIdx;

	public int sTotalMin;
	public int eTotalMin;
	public boolean isEndTime = false;
	
	public boolean isGroupStartEvent = false;
	
}
