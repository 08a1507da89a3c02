package com.jalnorix.bbs.widget.viewpagerindicator;

/**
 * Implementations return the tab index to use for the given position.
 */
public interface TabPositionProvider {
	public int getTabPosition(int position);
}
