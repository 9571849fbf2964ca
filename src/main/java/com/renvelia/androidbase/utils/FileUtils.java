/*
 * Writes a bitmap as a JPEG into the app's Pictures folder, then asks the media scanner to index
 * it. Returns false when the folder can't be created or the write throws.
 */
package com.renvelia.androidbase.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 保存图片到相册目录并通知媒体库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Prefers app-specific external storage; getExternalFilesDir returns null when that
        // storage isn't available, so a Pictures folder under the internal files dir is used
        // instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 asks for the highest JPEG quality the encoder offers.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after the write succeeded; the file URI tells the media scanner which file
        // to add.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
