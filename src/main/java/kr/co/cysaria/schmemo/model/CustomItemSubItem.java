/*
 * Holds one sub-entry of a custom item, keyed by group, content and item indices, with an update
 * flag starting false.
 */
package kr.co.cysaria.schmemo.model;

public class CustomItemSubItem {

	public int idx;
	public int groupIdx;
	public int contentIdx;
	public int itemIdx;
	public int orderNum;
	public String type;
	public String typeOption;
	public String typeSubOption;
	public String title = "";
	public String tagColor = "";
	public boolean isUpdate = false;

}
