package com.valrerel.app.json;

import java.util.List;

public class MallItemTypeInfo {
	public String Name;
	public List<MallItemInfo> Items;
}
