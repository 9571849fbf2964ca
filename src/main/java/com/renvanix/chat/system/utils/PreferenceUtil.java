/*
 * Typed wrappers over the app's default SharedPreferences. Each call fetches the preferences
 * through the application context, so any Context works, including an activity. The setters use
 * apply, which updates memory at once and saves to disk in the background.
 */
package com.renvanix.chat.system.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * IM 设置读写，存于应用默认的 SharedPreferences。
 */
public class PreferenceUtil {

    private static SharedPreferences getPreferences(Context context) {
        // The application context keeps the same preferences file for any caller; context must be
        // non-null.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, Boolean value) {
        // A null Boolean is stored as false.
        getPreferences(context).edit().putBoolean(key, value != null && value).apply();
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
