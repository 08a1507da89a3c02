/*
 * Full detail of one shop item; ShopDetailActivity reads Type to decide whether an address is
 * needed.
 */
package com.valrerel.app.json;

/** Type 0 virtual, 1 physical; Descript is HTML. */
public class MallItemAllInfo {
	public String Title;
	public int Type;
	public int RemainCount;
	public int Gold;
	public int Point;
	public String Descript;
}
