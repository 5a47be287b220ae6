/*
 * Serializable holder of a name, a date string, a long datetime and a long size.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class DownloadItem implements Serializable
{
	public String name;
	public String date;
	public long datetime;
	public long size;
}
