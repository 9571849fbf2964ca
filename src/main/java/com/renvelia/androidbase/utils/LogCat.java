/*
 * Wraps android.util.Log so every level first checks one shared static switch. The message is run
 * through String.format only when arguments are given.
 */
package com.renvelia.androidbase.utils;

import android.util.Log;

/**
 * 日志输出，msg可带String.format参数
 */
public class LogCat {

    /**
     * Shared by all five levels, so setOutputLog(false) silences every call at once.
     */
    private static boolean outputLog = true;

    public static boolean isOutputLog() {
        return outputLog;
    }

    public static void setOutputLog(boolean output) {
        outputLog = output;
    }

    public static void v(String tag, String msg, Object... args) {
        if (outputLog) Log.v(tag, format(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        if (outputLog) Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        if (outputLog) Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        if (outputLog) Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        if (outputLog) Log.e(tag, format(msg, args));
    }

    /**
     * A null msg logs as the text null. If the pattern and args don't fit, the exception is caught
     * and the raw msg is logged, e.g. format("%d", "x") yields "%d".
     */
    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (Exception e) {
            return msg;
        }
    }
}
