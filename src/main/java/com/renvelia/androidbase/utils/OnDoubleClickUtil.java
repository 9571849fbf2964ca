/*
 * Blocks repeat taps by making a view unclickable and posting a delayed task on that view that
 * re-enables it 800 ms later.
 */
package com.renvelia.androidbase.utils;

import android.view.View;

/**
 * 防重复点击：点击后短时间内控件不再响应
 */
public class OnDoubleClickUtil {

    private static final long CLICK_INTERVAL = 800;

    public static void confiltClick(final View view) {
        if (view == null) {
            return;
        }
        view.setClickable(false);
        // The runnable runs through the view's message queue, so clickable is restored on the UI
        // thread.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, CLICK_INTERVAL);
    }
}
