package kr.co.cysaria.schmemo.model;

/**
 * A TABLE_1 row: a memo attached to a schedule, in twenty String slots.
 */
public class MemoAddItem {
	public int idx;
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
	public String data11;
	public String data12;
	public String data13;
	public String data14;
	public String data15;
	public String data16;
	public String data17;
	public String data18;
	public String data19;
	public String data20;
}
