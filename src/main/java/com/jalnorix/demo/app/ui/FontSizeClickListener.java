/*
 * Click handler that opens DialogUtils' font-size dialog with the clicked view's context, passing
 * it the settings screen's fontSizeText.
 */
package com.jalnorix.demo.app.ui;

import android.view.View;

import com.valrerel.app.util.DialogUtils;

class FontSizeClickListener implements View.OnClickListener{
	
	final DemoSettingActivity activity;
	
	FontSizeClickListener(DemoSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.showFontSizeDialog(v.getContext(), activity.fontSizeText);
	}

}
