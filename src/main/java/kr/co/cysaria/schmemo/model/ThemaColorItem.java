/*
 * Serializable set of seven int theme colors, each zero until assigned, including the sat and sun
 * text colors.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class ThemaColorItem implements Serializable {
	
	public int bgColor = 0;
	public int textColor = 0;
	public int pointTextColor = 0;
	public int pointBgColor = 0;
	public int disableTextColor = 0;
	public int satTextColor = 0;
	public int sunTextColor = 0;

}
