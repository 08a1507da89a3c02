/*
 * Drives the notice ticker together with NoticeScrollRunnable: the runnable sends an empty
 * message, and each message moves outer.noticeScroll one screen and reposts the runnable, so the
 * two keep each other going. Because it uses the no-argument Handler constructor, it binds to the
 * Looper of the thread that creates it.
 */
package com.jalnorix.demo.app.fragment;

import android.os.Handler;
import android.os.Message;

class NoticeScrollHandler extends Handler {
    final UserCenterFragment outer;

    NoticeScrollHandler(UserCenterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int pos = outer.noticeScroll.getCurScreen();
        // Advances until the last child, then wraps to 0. With 4 children: 0→1→2→3→0.
        if (pos <= outer.noticeScroll.getChildCount() - 2) {
            //向左滚动
            pos = pos + 1;
        } else {
            //重置
            pos = 0;
        }
        outer.noticeScroll.snapToScreen(pos);
        // Each handled message schedules the next tick, so scrolling repeats every 3000 ms.
        outer.handler.postDelayed(outer.scrollTask, 3000);
    }
}
