/*
 * Base for the app's activities. finishSetup subscribes to the push-message broadcast and
 * onDestroy removes that subscription; initWindow hides the status bar with the full-screen flag.
 */
package com.valrerel.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.bbs.http.callback.BroadcastCallback;

public class BaseActivity extends FragmentActivity {
	/** Broadcast when a push message arrives; set by the game's AppConfig. */
	public static String messageReceivedAction;
	private BroadcastReceiver messageReceiver;

	/** Full screen, for the splash. */
	protected void initWindow() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** Counts each arriving message into the unread count. */
	protected void finishSetup() {
		// Each broadcast raises the notifier's unread count by one and refreshes it, so 4 becomes
		// 5. The receiver is kept so onDestroy can unregister it.
		messageReceiver = UiHelper.registerReceiver(this, messageReceivedAction, new BroadcastCallback() {
			@Override
			public void onReceive(Context context, Intent intent) {
				AppState.messageNotifier.setUnreadCount(AppState.messageNotifier.getCount() + 1);
				AppState.messageNotifier.refresh();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The receiver is null when finishSetup was never called, and nothing is unregistered
		// then.
		if (messageReceiver != null)
			unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
}
