package kr.co.cysaria.schmemo.model;

/**
 * A TAG_T row. count is not stored; lists fill it with the number of items under the tag.
 */
public class TagItem extends MultiItem {
	public String tag;
	public int level;
	public int pTag;
	public String color;
	public String textColor;
	public String regDate;
	public int count;
}
