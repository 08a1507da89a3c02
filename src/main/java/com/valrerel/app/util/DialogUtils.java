/*
 * Both public methods share show(). It loads two string arrays, lists the second array's entries
 * in a dialog, and on a pick stores the first array's entry at the same index under the preference
 * key.
 */
package com.valrerel.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.valrerel.app.R;

/**
 * Setting dialogs: the picked key is stored, its word shown in the given text view.
 */
public class DialogUtils {

	public static void showFontSizeDialog(Context context, TextView label) {
		show(context, label, "font_size", R.array.font_size_label, R.array.font_size_value);
	}

	public static void showImageLoadDialog(Context context, TextView label) {
		show(context, label, "image_load", R.array.image_load_value, R.array.image_load_label);
	}

	private static void show(Context context, final TextView label, final String key, int keysRes, int wordsRes) {
		// The two arrays are matched by index, so they must have the same length and order.
		final String[] keys = context.getResources().getStringArray(keysRes);
		final String[] words = context.getResources().getStringArray(wordsRes);
		new AlertDialog.Builder(context).setItems(words, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Written through PreferenceHelper.putString before the label changes.
				PreferenceHelper.getInstance().putString(key, keys[which]);
				label.setText(words[which]);
			}
		}).show();
	}
}
