/*
 * Serializable generic record of an integer idx and forty string slots, data1 through data40,
 * whose meaning this class does not fix.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class CustomMultiItem implements Serializable {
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
	
	/**
	 * None of the slots has an initializer, so any slot a caller never assigns reads as null.
	 */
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
	
	public String data21;
	public String data22;
	public String data23;
	public String data24;
	public String data25;
	public String data26;
	public String data27;
	public String data28;
	public String data29;
	public String data30;
	
	public String data31;
	public String data32;
	public String data33;
	public String data34;
	public String data35;
	public String data36;
	public String data37;
	public String data38;
	public String data39;
	public String data40;
	
	
}
