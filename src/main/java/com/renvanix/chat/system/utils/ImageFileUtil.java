/*
 * Checks external storage and writes bitmaps as JPEG files, creating parent folders as needed.
 */
package com.renvanix.chat.system.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.renvelia.androidbase.utils.LogCat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具
 */
public class ImageFileUtil {

    /**
     * SD 卡是否可用
     */
    public static boolean isCanUseSD() {
        // Only a mounted state counts; read-only or missing storage returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 把图片按 JPEG 写到 path，父目录不存在时创建；overwrite 为 false 且文件已存在时不写。
     */
    public static boolean writeBitmapJpgToSD(String path, Bitmap bitmap, boolean overwrite) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        // An existing file with overwrite off returns false, the same result as a failed write.
        if (file.exists() && !overwrite) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; a folder that could not be made shows up as an
            // IOException when the stream opens, which returns false.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            LogCat.e("ImageFileUtil", e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogCat.e("ImageFileUtil", e.getMessage());
                }
            }
        }
    }
}
