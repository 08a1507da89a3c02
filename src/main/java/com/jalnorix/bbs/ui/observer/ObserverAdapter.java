/*
 * Lets a DataObserver be added to a java.util.Observable such as AppState.messageNotifier by
 * forwarding both update arguments unchanged.
 */
package com.jalnorix.bbs.ui.observer;

import com.jalnorix.bbs.http.callback.DataObserver;

import java.util.Observable;
import java.util.Observer;

public class ObserverAdapter implements Observer {
	private final DataObserver observer;

	public ObserverAdapter(DataObserver observer) {
		this.observer = observer;
	}

	@Override
	public void update(Observable observable, Object data) {
		observer.onUpdate(observable, data);
	}
}
