/*
 * Holds a file string, empty by default, with image and font flags starting false.
 */
package kr.co.cysaria.schmemo.model;

public class RichEditItem {
	public String file = "";
	public boolean isImage = false;
	public boolean isFont = false;
	
}
