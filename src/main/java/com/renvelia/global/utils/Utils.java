/*
 * Static helpers for downscaled bitmap decoding and for formatting a millisecond duration as hours
 * and minutes.
 */
package com.renvelia.global.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 按目标宽高缩小解码图片文件（采样率为2的幂）
     */
    public static Bitmap CompressBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while both halved dimensions still reach the target. A 4000x3000
        // image with target 800x600 stops at 4 and decodes at about 1000x750.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 时长（毫秒）格式化为“x小时y分钟”
     */
    public static String formatTime(Long millis) {
        // Null counts as zero and seconds are dropped, so 5,400,000 ms becomes 90 minutes and
        // prints as 1小时30分钟.
        long minutes = millis == null ? 0 : millis / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }
}
