/*
 * Result callback that BaseApi.submit always invokes on the main thread.
 */
package com.jalnorix.bbs.http.core;

public interface Callback<T> {
	void onResult(T result);
}
