/*
 * Marker subtype of Callback that adds no methods of its own.
 */
package com.jalnorix.bbs.http.callback;

import com.jalnorix.bbs.http.core.Callback;

public interface RequestCallback<T> extends Callback<T> {
}
