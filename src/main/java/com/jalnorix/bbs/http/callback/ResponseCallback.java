/*
 * Implementers write onResponse; the default onResult forwards every result there unchanged.
 */
package com.jalnorix.bbs.http.callback;

public interface ResponseCallback<T> extends HttpCallback<T> {
	void onResponse(T response);

	@Override
	default void onResult(T result) {
		onResponse(result);
	}
}
