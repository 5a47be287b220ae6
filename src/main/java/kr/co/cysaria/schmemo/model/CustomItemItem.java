/*
 * Serializable settings for one item inside a custom content block, linked by group and content
 * indices, with title, type, filter, line, view and size values; the tag and size ints start at
 * zero.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class CustomItemItem implements Serializable {
	
	public int idx;
	public int groupIdx;
	public int contentIdx;
	public int orderNum;
	public String itemTitle;
	public String itemTitleIcon;
	public String todayPin;
	public String filterOption;
	public String type;
	public String typeOption;
	public String lineOption;
	public int viewType;
	public int viewHeight;
	public int contentTag = 0;
	public int itemTag = 0;
	public int weekViewTag = 0;
	public int itemWidth = 0;
	public int itemHeight = 0;

}
