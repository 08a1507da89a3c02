/*
 * Static shortcuts the screens use for toasts, opening other screens and broadcasts. Each screen
 * launcher builds an Intent with the extras its target reads. openArticle and openCheckinPage put
 * a full "url" built on BbsConfig.apiBaseUrl, and showUserInfo puts "userid". The broadcast
 * helpers send by action name. registerReceiver wraps a BroadcastCallback in a new receiver and
 * returns it, so the caller has to keep it to unregister it later.
 */
package com.jalnorix.bbs.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import com.jalnorix.bbs.http.callback.BroadcastCallback;
import com.jalnorix.bbs.ui.FriendWebActivity;
import com.jalnorix.bbs.ui.user.UserForumActivity;
import com.jalnorix.demo.app.ui.WebQQLoginActivity;

import java.io.Serializable;
import java.util.Map;

public class UiHelper {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void openLogin(Context context) {
		context.startActivity(new Intent(context, WebQQLoginActivity.class));
	}

	public static void openArticle(Context context, int id) {
		// Relies on BbsGlobal.articleActivityClass being set before the first call; for example,
		// id 42 gives the url apiBaseUrl + "/Article/42".
		context.startActivity(new Intent(context, BbsGlobal.articleActivityClass)
				.putExtra("url", BbsConfig.apiBaseUrl + "/Article/" + id));
	}

	/** userId 0 is the signed-in user. */
	public static void showUserInfo(Context context, int userId) {
		context.startActivity(new Intent(context, UserForumActivity.class).putExtra("userid", userId));
	}

	public static void openCheckinPage(Context context) {
		context.startActivity(new Intent(context, FriendWebActivity.class)
				.putExtra("url", String.format("%s/Checkin?ak=%s&dk=%s", BbsConfig.apiBaseUrl, AppState.accessKey, AppState.deviceKey)));
	}

	public static void sendBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}

	public static void sendBroadcastWithExtras(Context context, String action, Map<String, Object> extras) {
		Intent intent = new Intent(action);
		// Each value is cast to Serializable, so a value of any other type throws
		// ClassCastException before anything is sent.
		for (Map.Entry<String, Object> e : extras.entrySet())
			intent.putExtra(e.getKey(), (Serializable) e.getValue());
		context.sendBroadcast(intent);
	}

	public static BroadcastReceiver registerReceiver(Context context, String action, final BroadcastCallback callback) {
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				callback.onReceive(c, intent);
			}
		};
		IntentFilter filter = new IntentFilter(action);
		// From API 33 a receiver registered at runtime has to state whether it is exported; older
		// versions take no flag.
		if (Build.VERSION.SDK_INT >= 33)
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			context.registerReceiver(receiver, filter);
		return receiver;
	}
}
