/*
 * Static facade over one private SharedPreferences file named app_preferences. initPreferences
 * must run before any other method, since each one dereferences the static sp field and would
 * throw NullPointerException otherwise. Writes use apply, which updates the in-memory values at
 * once and saves to disk asynchronously, so a put followed by a get sees the new value.
 */
package com.renvelia.androidbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences工具，使用前需调用initPreferences
 */
public class SPUtils {

    private static final String SP_NAME = "app_preferences";
    private static SharedPreferences sp;

    public static void initPreferences(Context context) {
        // The application context is used so the static field doesn't keep an Activity alive;
        // calling this again simply replaces sp.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return sp.getStringSet(key, defValue);
    }

    public static void putStringSet(String key, Set<String> value) {
        // Each put opens its own editor and applies it, so several puts are saved as separate
        // edits rather than one batch.
        sp.edit().putStringSet(key, value).apply();
    }

    public static boolean contains(String key) {
        return sp.contains(key);
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
