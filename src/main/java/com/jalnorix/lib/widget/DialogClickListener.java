/*
 * Callback for a dialog button, given the tapped view and the dialog it belongs to.
 */
package com.jalnorix.lib.widget;

import android.app.Dialog;
import android.view.View;

public interface DialogClickListener {
    void onClick(View v, Dialog dlg);
}
