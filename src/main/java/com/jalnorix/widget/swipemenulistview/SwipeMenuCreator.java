/*
 * Called once for each newly built row, to fill that row's empty menu.
 */
package com.jalnorix.widget.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
