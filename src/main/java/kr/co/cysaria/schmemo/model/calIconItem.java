/*
 * Serializable holder of two int ids and a code string.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class calIconItem implements Serializable {
	public int id;
	public int id2;
	public String code;

}
