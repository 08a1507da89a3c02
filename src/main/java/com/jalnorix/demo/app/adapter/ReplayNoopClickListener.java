/*
 * Click handler that does nothing; it is attached so that clicks on the reply's author row have no
 * effect.
 */
package com.jalnorix.demo.app.adapter;

import android.view.View;

class ReplayNoopClickListener implements View.OnClickListener {
    final ReplayViewHolder holder;
    ReplayNoopClickListener(ReplayViewHolder viewHolder){
        holder = viewHolder;
    }
    @Override
    public void onClick(View view) {
    }
}
