package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

/**
 * Serializable, as lists of it travel in Intent extras.
 */
public class PhotoItem implements Serializable {
	public int idx;
	public String photo;
	public String regDate;
}
