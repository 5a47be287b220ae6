/*
 * Holds one content row of a custom layout: a group and order position plus paired left and right
 * title, color, icon, index and setting values, most defaulting to empty or zero.
 */
package kr.co.cysaria.schmemo.model;

public class CustomContentItem {
	
	public int idx;
	public int groupIdx;
	public int orderNum;
	public String type;
	
	public String leftTitle = "";
	public String rightTitle = "";
	public String leftColor = "";
	public String rightColor = "";
	public String leftIcon = "";
	public String rightIcon = "";
	public int leftIdx = 0;
	public int rightIdx = 0;
	public int leftSetting = 0;
	public int rightSetting = 0;
	
	public String itemType = "";
	
	public String typeOption = "";
	
	public int contentTag = 0;

}
