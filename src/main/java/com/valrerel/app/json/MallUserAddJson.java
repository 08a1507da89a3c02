/*
 * The user's saved addresses, which ShopUserAddressActivity lists in this order.
 */
package com.valrerel.app.json;

import java.util.List;

public class MallUserAddJson {
	public List<MallAddressInfo> List;
}
