/*
 * One shop category, with its name and the items listed under it.
 */
package com.valrerel.app.json;

import java.io.Serializable;
import java.util.List;

public class MallItemTypeInfo implements Serializable {
	public String Name;
	public List<MallItemInfo> Items;
}
