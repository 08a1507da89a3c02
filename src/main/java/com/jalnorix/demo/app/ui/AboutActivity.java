/*
 * Shows a single text view built in code, reading the app name, then " V", then the version name
 * that MainApp captured at startup.
 */
package com.jalnorix.demo.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnorix.demo.app.R;
import com.valrerel.app.BaseActivity;
import com.valrerel.app.MainApp;

public class AboutActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getString(R.string.app_name) + " V" + MainApp.versionName);
		setContentView(text);
	}
}
