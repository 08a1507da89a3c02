/*
 * Fills the screen with a single ImageView and lets ImageUtils load the "url" extra into it,
 * passing R.drawable.loading along.
 */
package com.jalnorix.bbs.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.jalnorix.demo.app.R;
import com.jalnorix.lib.util.ImageUtils;
import com.valrerel.app.BaseActivity;

/**
 * Shows the "url" image.
 */
public class ImageActivity extends BaseActivity {
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(this);
		setContentView(imageView);
		ImageUtils.displayImage(imageView, getIntent().getStringExtra("url"), R.drawable.loading);
	}
}
