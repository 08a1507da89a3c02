/*
 * Click handler for the article's play button. It opens the player with the article's videoUrl
 * only when StringUtils reports that URL as not empty.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

import com.jalnorix.lib.util.StringUtils;

class VideoClickListener implements View.OnClickListener{
	
	final DemoArticleActivity activity;
	
	VideoClickListener(DemoArticleActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!StringUtils.isEmpty(activity.videoUrl)) {
			activity.openVideo(activity.videoUrl);
		}
	}
}
