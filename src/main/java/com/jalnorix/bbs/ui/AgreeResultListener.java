/*
 * Receives an AgreeResponse, the type that AgreeApi.vote delivers.
 */
package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.http.response.AgreeResponse;

public interface AgreeResultListener {
	void onAgreeResult(AgreeResponse response);
}
