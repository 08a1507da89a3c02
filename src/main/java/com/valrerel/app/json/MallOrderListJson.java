/*
 * One page of the user's orders, held in the field named List.
 */
package com.valrerel.app.json;

import java.util.List;

public class MallOrderListJson {
	public List<MallOrderInfo> List;
}
