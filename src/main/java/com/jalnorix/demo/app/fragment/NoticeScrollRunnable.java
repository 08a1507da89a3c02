/*
 * Posted with a delay by NoticeScrollHandler, it turns each scheduled tick back into a handler
 * message, which closes the scrolling loop.
 */
package com.jalnorix.demo.app.fragment;

class NoticeScrollRunnable implements Runnable {
    final UserCenterFragment outer;

    NoticeScrollRunnable(UserCenterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Posts an empty message. The scrolling happens when the handler processes it.
        outer.handler.sendEmptyMessage(0);
    }
}
