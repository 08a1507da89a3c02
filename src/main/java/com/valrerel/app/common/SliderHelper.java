/*
 * Routes a tapped slider to the screen that should show its URL.
 */
package com.valrerel.app.common;

import android.content.Context;
import android.content.Intent;

import com.jalnorix.bbs.common.BbsGlobal;
import com.jalnorix.bbs.db.entity.TopicSlider;
import com.valrerel.app.util.BrowserUtil;

public class SliderHelper {
	/** Article pages open in the article screen, other targets through BrowserUtil. */
	public static void open(Context context, TopicSlider slider, boolean inApp) {
		// A slider without a URL does nothing.
		if (slider.Url == null)
			return;
		// A URL containing the article API host goes to BbsGlobal.articleActivityClass as the
		// "url" extra, and every other URL uses the caller's inApp flag.
		if (slider.Url.contains("api.gamesite.example"))
			context.startActivity(new Intent(context, BbsGlobal.articleActivityClass).putExtra("url", slider.Url));
		else
			BrowserUtil.openUrl(context, slider.Url, inApp);
	}
}
