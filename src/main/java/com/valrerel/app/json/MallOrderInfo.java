/*
 * One placed order as the orders list shows it, with its gold and point cost.
 */
package com.valrerel.app.json;

/** Time: unix seconds; Address is empty for virtual items. */
public class MallOrderInfo {
	public String Title;
	public int Gold;
	public int Point;
	public String Time;
	public String Address;
}
