package com.renvelia.androidbase.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */
public class HandlerUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }
}
