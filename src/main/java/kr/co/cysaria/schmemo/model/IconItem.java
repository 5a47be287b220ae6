/*
 * Serializable pair of an integer id and a name string.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class IconItem implements Serializable {
	public int id;
	public String name;
}
