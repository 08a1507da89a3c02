/*
 * Shows at most one ProgressDialog through a shared static field: each show first dismisses and
 * clears the previous dialog, and dismiss does nothing when none is held.
 */
package com.jalnorix.bbs.widget;

import android.app.ProgressDialog;
import android.content.Context;

/** One progress dialog at a time. */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        // Defaults to a cancelable dialog.
        show(context, message, true);
    }

    public static void show(Context context, String message, boolean cancelable) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
