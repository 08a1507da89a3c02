/*
 * Gift list reply; GiftListFragment shows each gift's Title and Remain but not its Id.
 */
package com.jalnorix.bbs.ui.libao;

import java.util.List;

public class GiftListJson {
	public List<Gift> List;

	public static class Gift {
		public int Id;
		public String Title;
		public int Remain;
	}
}
