/*
 * Opens the system package installer for a downloaded APK file. A null or missing file does
 * nothing.
 */
package com.renvanix.mobilestation.system.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import java.io.File;

/**
 * 安装下载好的升级包
 */
public class VersionUtil {

    public static void installApk(File file, Context context) {
        if (file == null || !file.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 以 file:// 交给安装器，需放开文件 Uri 检查
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The MIME type makes the installer, not some other viewer, handle the file Uri.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
