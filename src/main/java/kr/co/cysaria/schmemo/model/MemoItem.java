/*
 * Holds one memo as plain public fields. Serializable lets a memo be put in an Intent or Bundle
 * extra, which works because every field is an int, a String or a boolean.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

/**
 * A MEMO_T row. itemType and isSelected are list state only.
 */
public class MemoItem implements Serializable {
	public int idx;
	public String title;
	public String content;
	public int favoriteYn;
	public int tagIdx;
	public String tag;
	public String tagColor;
	public String textColor;
	public String bgColor;
	public String capture;
	public int memoYn;
	public String tagTextColor;
	public int pTagIdx;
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
	public int itemType;
	public boolean isSelected;
}
