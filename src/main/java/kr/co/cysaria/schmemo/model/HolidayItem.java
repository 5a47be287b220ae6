/*
 * Plain holder of an idx, a date string, a name and a code.
 */
package kr.co.cysaria.schmemo.model;

public class HolidayItem {
	public int idx;
	public String date;
	public String name;
	public String code;
}
