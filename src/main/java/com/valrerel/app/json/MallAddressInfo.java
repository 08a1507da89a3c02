/*
 * One saved delivery address; its Id goes back to ShopDetailActivity as "address_id".
 */
package com.valrerel.app.json;

public class MallAddressInfo {
	public int Id;
	public String Name;
	public String Phone;
	public String Address;
}
