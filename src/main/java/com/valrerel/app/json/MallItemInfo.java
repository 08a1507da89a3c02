/*
 * Serializable, so it can be put into an Intent or a Bundle; Gold and Point together form the
 * price.
 */
package com.valrerel.app.json;

import java.io.Serializable;

/** An item as its category lists it. */
public class MallItemInfo implements Serializable {
	public int Id;
	public String Title;
	public String Img;
	public int Gold;
	public int Point;
}
