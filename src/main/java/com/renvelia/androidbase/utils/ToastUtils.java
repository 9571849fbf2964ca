/*
 * Shows toasts with the application context saved by init. When called off the main thread it
 * posts to a main-looper Handler, so callers on any thread can toast.
 */
package com.renvelia.androidbase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具，使用前需调用init；可在任意线程调用
 */
public class ToastUtils {

    private static Context context;
    private static Handler handler;

    public static void init(Context ctx) {
        // The application context keeps the static field from holding an Activity.
        context = ctx.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public static void toastShort(int resId) {
        // Before init, context is null, so the resId overloads throw NullPointerException at
        // getString, while the text overloads return silently in show.
        show(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void toastShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void toastLong(int resId) {
        show(context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void toastLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // A plain worker thread has a null myLooper and falls to the post branch, so the toast is
        // created on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }
}
