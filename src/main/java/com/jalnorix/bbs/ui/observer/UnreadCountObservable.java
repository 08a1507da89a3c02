/*
 * setUnreadCount alone notifies no one; refresh has to call setChanged first, or notifyObservers
 * sends nothing.
 */
package com.jalnorix.bbs.ui.observer;

import java.util.Observable;

/**
 * Unread message count; refresh tells the observers (the message badges).
 */
public class UnreadCountObservable extends Observable {
	private int count;

	public int getCount() {
		return count;
	}

	public void setUnreadCount(int count) {
		this.count = count;
	}

	public void refresh() {
		setChanged();
		notifyObservers(count);
	}
}
