/*
 * Builds a plain-text ACTION_SEND intent and shows it in a chooser titled with the share title.
 * The one-argument form shares the app name as both subject and text.
 */
package com.jalnorix.lib.share;

import android.app.Activity;
import android.content.Intent;

import com.jalnorix.demo.app.R;
import com.jalnorix.lib.share.entity.ShareInfoEntity;

/**
 * Shares through Android's share chooser.
 */
public class ShareHelper {

	public static void share(Activity activity) {
		ShareInfoEntity info = new ShareInfoEntity();
		info.Title = activity.getString(R.string.app_name);
		info.Text = activity.getString(R.string.app_name);
		share(activity, info);
	}

	public static void share(Activity activity, ShareInfoEntity info) {
		// Url is appended only when present: Text "Hi" with a null Url sends "Hi", and with a Url
		// it sends Text, a space, then the Url.
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, info.Title)
				.putExtra(Intent.EXTRA_TEXT, info.Url == null ? info.Text : info.Text + " " + info.Url);
		activity.startActivity(Intent.createChooser(intent, info.Title));
	}
}
