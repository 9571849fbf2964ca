/*
 * Looks for a running process whose name equals a package name, and uses it to tell whether that
 * process exists and whether this app's process is in the foreground. Both checks go through
 * getProcess, which walks the running process list from ActivityManager.
 */
package com.renvelia.global.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用运行状态
 */
public class AppUtils {

    /**
     * 本应用是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = getProcess(context, context.getPackageName());
        // A missing process also counts as background, so this returns true when nothing matches.
        return info == null || info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * 指定包名的应用是否在运行
     */
    public static boolean isAppAlive(Context context, String packageName) {
        return getProcess(context, packageName) != null;
    }

    private static ActivityManager.RunningAppProcessInfo getProcess(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null list both lead to null, the same result as no match.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only an exact match counts, so a process named pkg:remote is not found for
                // package pkg.
                if (info.processName.equals(packageName)) {
                    return info;
                }
            }
        }
        return null;
    }
}
