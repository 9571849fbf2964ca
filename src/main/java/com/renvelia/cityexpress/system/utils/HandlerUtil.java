/*
 * Runs delayed Runnables on the main thread through one shared static Handler bound to the main
 * Looper. A caller posts with postDelayed and must call removeCallbacks with the same Runnable
 * instance to cancel it.
 */
package com.renvelia.cityexpress.system.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler：延时任务在主线程执行，页面销毁时用removeCallbacks取消。
 */
public final class HandlerUtil {

    /**
     * Bound to the main Looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private HandlerUtil() {
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        // A null Runnable is ignored, so callers can cancel without checking first.
        if (runnable != null) {
            HANDLER.removeCallbacks(runnable);
        }
    }
}
