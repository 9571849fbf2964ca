/*
 * Maps the device manufacturer to one of four system-name constants. Also returns a device key,
 * preferring ANDROID_ID and falling back to the build serial.
 */
package com.renvelia.androidbase.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 手机信息
 */
public class PhoneInfo {

    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_OTHER = "sys_other";

    /**
     * 手机系统（按厂商区分）
     */
    public static String getSystem() {
        // Lowercasing makes the match case-insensitive. Brands are tested by substring in the
        // order below, and the first match wins; a null manufacturer gives SYS_OTHER.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return SYS_EMUI;
        }
        if (manufacturer.contains("xiaomi")) {
            return SYS_MIUI;
        }
        if (manufacturer.contains("meizu")) {
            return SYS_FLYME;
        }
        return SYS_OTHER;
    }

    /**
     * 设备唯一标识
     */
    public static String getDeviceKey(Context context) {
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When context is null, or ANDROID_ID is null or empty, Build.SERIAL is returned instead.
        return TextUtils.isEmpty(androidId) ? Build.SERIAL : androidId;
    }
}
