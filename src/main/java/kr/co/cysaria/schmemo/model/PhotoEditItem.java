/*
 * Serializable edit state for one photo: id, edit flag, rotation, scale, a float array and a tag.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class PhotoEditItem implements Serializable {
	
	public int photoId;
	public boolean isEdit;
	public float photoRotation;
	public float photoScale;
	public float[] values;
	public int tag;

}
