/*
 * Data holder whose public fields can be used directly or through the accessors. Each getter or
 * setter only reads or writes its matching field, so the two styles are interchangeable. Accessors
 * exist only for some slots, and the remaining slots are reached through the fields. Being
 * Serializable lets rows be put in Intent extras. Subclasses inherit the twenty slots and notiUse,
 * and their own fields are serialized with them.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

/**
 * Serializable row of the generic tables (TABLE_2, TABLE_3, TABLE_4): idx and twenty String
 * slots whose meaning depends on the row's data1/data2 keys. notiUse carries the status-bar
 * setting when a SettingItem is read through this type.
 */
public class MultiItem implements Serializable {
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
	/**
	 * An int, unlike the String slots, so a row that never sets it reads 0.
	 */
	public int notiUse;

	public String getData1() {
		return data1;
	}

	public String getData3() {
		return data3;
	}

	public String getData4() {
		return data4;
	}

	public String getData5() {
		return data5;
	}

	public String getData6() {
		return data6;
	}

	public String getData7() {
		return data7;
	}

	public String getData8() {
		return data8;
	}

	public String getData9() {
		return data9;
	}

	public String getData11() {
		return data11;
	}

	public void setData1(String data1) {
		this.data1 = data1;
	}

	public void setData2(String data2) {
		this.data2 = data2;
	}

	public void setData3(String data3) {
		this.data3 = data3;
	}

	public void setData4(String data4) {
		this.data4 = data4;
	}

	public void setData5(String data5) {
		this.data5 = data5;
	}

	public void setData6(String data6) {
		this.data6 = data6;
	}

	public void setData7(String data7) {
		this.data7 = data7;
	}

	public void setData8(String data8) {
		this.data8 = data8;
	}

	public void setData9(String data9) {
		this.data9 = data9;
	}

	public void setData10(String data10) {
		this.data10 = data10;
	}

	public void setData11(String data11) {
		this.data11 = data11;
	}

	public void setData12(String data12) {
		this.data12 = data12;
	}
}
