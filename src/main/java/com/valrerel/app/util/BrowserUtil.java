/*
 * Opens a URL either in FriendWebActivity, passed as the "url" extra, or through an ACTION_VIEW
 * intent that the system resolves.
 */
package com.valrerel.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalnorix.bbs.ui.FriendWebActivity;

public class BrowserUtil {
	/** inApp opens the page in the app's web screen, otherwise in the system browser. */
	public static void openUrl(Context context, String url, boolean inApp) {
		if (inApp)
			context.startActivity(new Intent(context, FriendWebActivity.class).putExtra("url", url));
		else
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
