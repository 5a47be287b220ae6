/*
 * Plain pair of an order id string and a token string.
 */
package kr.co.cysaria.schmemo.model;

public class PurchaseItem {

	public String orderId;
	public String token;
	
	
}
