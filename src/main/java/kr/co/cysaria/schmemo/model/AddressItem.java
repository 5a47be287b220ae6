/*
 * Serializable plain data holder for a place or person entry: public mutable fields for
 * coordinates, photos, tag colors, display text, dates, ordering and quick-access values, with no
 * behavior.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class AddressItem implements Serializable{

	public int idx;
	public String name;
	public String photo;
	public String mainPhoto;
	public double lat;
	public double lon;
	public String tagColor;
	public String tagTextColor;
	public String subTitle;
	public String location;
	public String birthday;
	public String date;
	public boolean isQuick;
	public String title;
	public int distance;
	public int order;
	public int quickIdx;
	public String flag;
	public int firstOnoff;
}
