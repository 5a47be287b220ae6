/*
 * Serializable holder of a date string with count, checkCount and noCheck integers.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class WeekDateItem implements Serializable {
	public String date;
	public int count;
	public int checkCount;
	public int noCheck;

}
