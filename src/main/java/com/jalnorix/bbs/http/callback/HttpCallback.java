/*
 * Marker subtype of Callback with no extra methods; SearchPanelFragment implements it.
 */
package com.jalnorix.bbs.http.callback;

import com.jalnorix.bbs.http.core.Callback;

public interface HttpCallback<T> extends Callback<T> {
}
