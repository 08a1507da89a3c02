/*
 * Builds a plain Dialog in code with a message and two equal-width buttons, and exposes a fluent
 * setup. create must run first, because it makes the dialog and the message view that setMessage
 * and show use. Listeners may be set before or after create, since each button looks up its
 * listener only when tapped. A listener receives the button and the dialog and must dismiss the
 * dialog itself if it should close.
 */
package com.jalnorix.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with "取消" and "确定" buttons; a button without a listener just closes the dialog. */
public class ConfirmDialog {
    private final Context context;
    private Dialog dialog;
    private TextView messageView;
    private DialogClickListener negative, positive;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog create() {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels; each button gets width 0 and weight 1 below, so the two split the
        // row evenly. Calling create again replaces the dialog and the message view.
        root.setPadding(40, 40, 40, 20);
        messageView = new TextView(context);
        messageView.setTextSize(16);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(newButton("取消", false), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(newButton("确定", true), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        return this;
    }

    private Button newButton(String text, final boolean isPositive) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            // The flag picks which field to read at click time, so a listener set after create
            // still applies to a button that already exists.
            DialogClickListener l = isPositive ? positive : negative;
            if (l != null)
                l.onClick(v, dialog);
            else
                dialog.dismiss();
        });
        return button;
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setNegativeListener(DialogClickListener listener) {
        negative = listener;
        return this;
    }

    public ConfirmDialog setPositiveListener(DialogClickListener listener) {
        positive = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
