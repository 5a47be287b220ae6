/*
 * Serializable pair of an integer idx and a photo string.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class SchPhotoItem implements Serializable {
	
	public int idx;
	public String photo;

	
}
