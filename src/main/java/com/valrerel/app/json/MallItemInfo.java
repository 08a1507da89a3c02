package com.valrerel.app.json;

/** An item as its category lists it. */
public class MallItemInfo {
	public int Id;
	public String Title;
	public String Img;
	public int Gold;
	public int Point;
}
