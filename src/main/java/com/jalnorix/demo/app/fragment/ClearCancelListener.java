/*
 * Negative-button handler for the clear-favorites confirmation: it only dismisses the dialog,
 * leaving the stored favorites untouched.
 */
package com.jalnorix.demo.app.fragment;

import android.app.Dialog;
import android.view.View;

import com.jalnorix.lib.widget.DialogClickListener;

class ClearCancelListener implements DialogClickListener {
    final FavoritesFragment outer;

    ClearCancelListener(FavoritesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v, Dialog dlg) {
        dlg.dismiss();
    }
}
