/*
 * Click handler that starts AboutActivity through the settings activity it holds. The settings
 * screen attaches it to the feedback row.
 */
package com.jalnorix.demo.app.ui;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener{
	
	final DemoSettingActivity activity;
	
	AboutClickListener(DemoSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			Intent intent = new Intent(activity.context, AboutActivity.class);
			activity.startActivity(intent);
	}
}
