/*
 * Ordered items for one row; SwipeMenuListView shows them left to right in insertion order.
 */
package com.jalnorix.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The items shown when a row is swiped. */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
