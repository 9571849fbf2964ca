/*
 * Helpers for installing the Allinpay plugin: copyApkFromAssets writes a bundled apk to a file
 * path, and installApk asks the user in a dialog and, on confirmation, opens that file as an apk
 * with ACTION_VIEW. On Android N and later the file is shared through an APFileProvider content
 * URI with a read grant; earlier versions use a plain file URI.
 */
package com.renvelia.pay.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.allinpay.appayassistex.APFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ApkUtils {
    /**
     * 提示警告框
     *
     * @param activity    调用支付接口的Activity，用于获取包名和启动通联插件
     * @param message     提示信息
     * @param apkFullPath 需要安装的完整路径
     */
    public static void installApk(final Activity activity, String message, final String apkFullPath) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(apkFullPath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority is the calling app's package name plus .fileProvider, so the
                    // host app's manifest must declare a provider with exactly that authority.
                    Uri contentUri = APFileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    // setFlags replaces any earlier flags, so this branch's intent has only
                    // NEW_TASK and the N branch's has only the read grant.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(intent);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * 拷贝APK文件
     *
     * @param context      上下文
     * @param apkFileName  插件名称
     * @param apkFullPath  插件保存的路径
     * @return true：拷贝成功
     */
    public static boolean copyApkFromAssets(Context context, String apkFileName, String apkFullPath) {
        try {
            InputStream is = context.getAssets().open(apkFileName);
            File file = new File(apkFullPath);
            // Any earlier copy is overwritten: createNewFile leaves an existing file alone and
            // FileOutputStream then truncates it.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Returning false, as when the asset is absent, makes startPlugin skip the install
            // path and start the plugin directly.
            return false;
        }
    }
}
