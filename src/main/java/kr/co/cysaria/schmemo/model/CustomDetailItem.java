/*
 * Holds two item configurations side by side, one set of fields ending in One and a matching set
 * ending in Two.
 */
package kr.co.cysaria.schmemo.model;

public class CustomDetailItem {

	public int idxOne;
	public String itemTitleOne;
	public String itemTitleIconOne;
	public String todayPinOne;
	public String filterOptionOne;
	public String typeOne;
	public String typeOptionOne;
	public String lineOptionOne;
	public int viewTypeOne;
	public int viewHeightOne;
	/**
	 * Starts false; the Two side keeps its own flag in isUpdateTwo.
	 */
	public boolean isUpdateOne = false;
	
	public int idxTwo;
	public String itemTitleTwo;
	public String itemTitleIconTwo;
	public String todayPinTwo;
	public String filterOptionTwo;
	public String typeTwo;
	public String typeOptionTwo;
	public String lineOptionTwo;
	public int viewTypeTwo;
	public int viewHeightTwo;
	public boolean isUpdateTwo = false;
	
}
