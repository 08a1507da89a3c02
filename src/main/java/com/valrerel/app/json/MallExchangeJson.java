/*
 * The reply to an exchange; ShopDetailActivity toasts ResultDescripts whatever the code is.
 */
package com.valrerel.app.json;

/** ResultCode 0 means the order was placed. */
public class MallExchangeJson {
	public int ResultCode;
	public String ResultDescripts;
}
