package kr.co.cysaria.schmemo.model;

import java.util.ArrayList;

/**
 * A ledger entry (a MultiItem of TABLE_3) with what the lists show beside it: the category or
 * payment icon, the row type, its photos and the deduction fields.
 */
public class MultiItemExtend extends MultiItem {
	public String iconName;
	public int itemType;
	public ArrayList<MultiItem> photoItemArr;
	public String subData1;
	public String subData2;
	public String subData3;
	public String subData4;
	public String subData5;
}
