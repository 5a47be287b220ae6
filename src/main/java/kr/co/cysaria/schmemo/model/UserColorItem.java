/*
 * Holds five numbered slots, each made of a color string, a text color string and an int index,
 * kept as separate fields rather than arrays.
 */
package kr.co.cysaria.schmemo.model;

public class UserColorItem{
	
	public String color1;
	public String color2;
	public String color3;
	public String color4;
	public String color5;
	public String textColor1;
	public String textColor2;
	public String textColor3;
	public String textColor4;
	public String textColor5;
	public int idx1;
	public int idx2;
	public int idx3;
	public int idx4;
	public int idx5;

}
