/*
 * Serializable pair of an app string and a URL string.
 */
package kr.co.cysaria.schmemo.model;

import java.io.Serializable;

public class AppsItem implements Serializable
{
	public String app;
	public String url;
}
