/*
 * Called with the row's list position, that row's menu, and the index of the tapped item.
 */
package com.jalnorix.widget.swipemenulistview;

public interface OnMenuItemClickListener {
    boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
