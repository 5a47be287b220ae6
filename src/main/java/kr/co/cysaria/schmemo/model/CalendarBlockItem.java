/*
 * Plain holder of a position, date string, y value and section flag.
 */
package kr.co.cysaria.schmemo.model;

public class CalendarBlockItem {
	public int position;
	public String date;
	public int y;
	public boolean isSection;

}
