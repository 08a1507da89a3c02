/*
 * Receives the broadcasts that reach the receiver built by UiHelper.registerReceiver.
 */
package com.jalnorix.bbs.http.callback;

import android.content.Context;
import android.content.Intent;

public interface BroadcastCallback {
	void onReceive(Context context, Intent intent);
}
