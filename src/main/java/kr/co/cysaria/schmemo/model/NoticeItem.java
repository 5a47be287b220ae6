/*
 * Serializable notice record with title, content and URL, plus a second set of those fields with
 * an _eng suffix.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class NoticeItem implements Serializable
{
	public int idx;
	public String title;
	public String content;
	public String regDate;
	public String url;
	public String title_eng;
	public String contnet_eng;
	public String url_eng;
}
