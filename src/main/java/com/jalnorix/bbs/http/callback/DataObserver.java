/*
 * Callback that ObserverAdapter forwards java.util.Observer updates to.
 */
package com.jalnorix.bbs.http.callback;

import java.util.Observable;

public interface DataObserver {
	void onUpdate(Observable observable, Object data);
}
