/*
 * Helpers for chat attachments: readable file sizes and opening a received file in another app.
 * openFile finds the MIME type from the lower-cased extension and builds a URI with
 * PhotoUtils.getUriForFile. It then launches an ACTION_VIEW intent and shows a short toast when
 * the file is missing or no app can open it.
 */
package com.renvanix.chat.system.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.utils.PhotoUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 聊天附件工具
 */
public class FileUtil {

    /**
     * 文件大小显示，例如 512 得 "512B"，1536 得 "1.50KB"，3145728 得 "3.00MB"。
     */
    public static String FormetFileSize(long size) {
        // Each branch divides by its unit, so the value shown has two decimals, e.g. 1024 gives
        // "1.00KB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "MB";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /**
     * 用系统中能处理该类型的应用打开文件；MIME 类型按扩展名判断。
     */
    public static void openFile(File file, Context context) {
        if (file == null || !file.exists()) {
            ToastUtils.toastShort("文件不存在");
            return;
        }
        String name = file.getName();
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Uri uri = PhotoUtils.getUriForFile(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the viewer, and the read grant lets the
        // receiving app open the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.toastShort("没有可以打开该文件的应用");
        }
    }
}
