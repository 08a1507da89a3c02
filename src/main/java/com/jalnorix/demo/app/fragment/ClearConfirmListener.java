/*
 * Positive-button handler for clearing favorites. The dialog closes first. When
 * FavoriteStore.clear() reports success, the list is redrawn and hidden and a success toast
 * appears; on failure only a failure toast appears.
 */
package com.jalnorix.demo.app.fragment;

import android.app.Dialog;
import android.view.View;

import com.jalnorix.bbs.common.UiHelper;
import com.jalnorix.lib.widget.DialogClickListener;

class ClearConfirmListener implements DialogClickListener {
    final FavoritesFragment outer;

    ClearConfirmListener(FavoritesFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v, Dialog dlg) {
        dlg.dismiss();
        // 确认执行操作
        if (outer.favoriteStore.clear()) {
            outer.adapter.notifyDataSetChanged();
            outer.listView.setVisibility(View.GONE);
            UiHelper.showToast(outer.context, "清空成功");
        } else
            UiHelper.showToast(outer.context, "清空失败");
    }
}
